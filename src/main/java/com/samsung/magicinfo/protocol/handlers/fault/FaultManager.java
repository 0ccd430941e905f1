package com.samsung.magicinfo.protocol.handlers.fault;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.constants.SOAPConstants;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.handlers.modules.addressing.AddressingHeaderTranslator;
import com.samsung.magicinfo.protocol.handlers.modules.addressing.AddressingHeaderTranslatorImpl;
import com.samsung.magicinfo.protocol.util.AddressInfoUtil;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3.x2003.x05.soapEnvelope.Envelope;
import org.w3.x2003.x05.soapEnvelope.EnvelopeDocument;
import org.w3.x2003.x05.soapEnvelope.Fault;
import org.w3.x2003.x05.soapEnvelope.FaultDocument;

/**
* Fault Manager
*/

public class FaultManager {
	
	Logger logger = LoggingManagerV2.getLogger(FaultManager.class);

	/** 
	 * MagicInfo error type 
	 */
	private BasicException basicException = null;

	/**
	 * contructor
	 * @param basicException MagicInfo error type
	 */
	public FaultManager(BasicException basicException){
		this.basicException = basicException;
	}
	
	/**
	 *create Fault document
	 * @param reqAddressInfo reqAddressInfo
	 * @return response document
	 */
	public EnvelopeDocument createFaultDocument(WSAddressInfo reqAddressInfo){
		
		EnvelopeDocument envelopeDocument = null;
		try{
			 // Starts from the namespace template constant so the envelope carries the expected
			 // SOAP namespace before the body and header are added.
			 envelopeDocument = EnvelopeDocument.Factory.parse(SOAPConstants.WS_ENVELOPE_NAMESPACE);
			Envelope envelope = envelopeDocument.getEnvelope();
			
			// Create Fault body
			org.w3.x2003.x05.soapEnvelope.Body body = envelope.addNewBody();
			body.set( createFaultXml() );
			
			// Addressing headers are added only when request addressing is known; otherwise the
			// fault has a body alone.
			if (reqAddressInfo != null ){
				envelope.addNewHeader();
				WSAddressInfo resAddressInfo = createFaultAddress( reqAddressInfo ) ;
				AddressingHeaderTranslator addressingHeaderTranslator = new AddressingHeaderTranslatorImpl();
				addressingHeaderTranslator.createAddressingHeaderMessage(envelopeDocument,resAddressInfo);
			}
		}catch(Exception e){
			// Any failure is only logged. The caller may get null if parsing failed, or a partly
			// built envelope if a later step failed.
			logger.error("",e);
		}
		return envelopeDocument;
	}
	
	/**
	 *create Fault document
	 * @return response document
	 */
	public EnvelopeDocument createFaultDocument( ){
		
		EnvelopeDocument envelopeDocument = null;
		try{
			 // Only XmlException is caught here, so runtime errors from building the fault body
			 // reach the caller.
			 envelopeDocument = EnvelopeDocument.Factory.parse(SOAPConstants.WS_ENVELOPE_NAMESPACE);
			 Envelope envelope = envelopeDocument.getEnvelope();
			
		// Create Fault body
			org.w3.x2003.x05.soapEnvelope.Body body = envelope.addNewBody();
			body.set( createFaultXml() );

		}catch(XmlException e){
			logger.error("",e);
		}
		return envelopeDocument;
	}
	
	/**
	* create Fault Xml
	* @return Xml
	*/
	public XmlObject createFaultXml(){
		
		FaultDocument faultDocument = FaultDocument.Factory.newInstance();
		Fault fault = faultDocument.addNewFault();
		
		org.w3.x2003.x05.soapEnvelope.Faultcode faultCode = fault.addNewCode(); //Fault > Code
		// QName.valueOf accepts either a bare local part or the "{namespace}local" form. The
		// exception's code strings must follow one of these forms.
		QName codeQName = QName.valueOf( basicException.getCode() );
		faultCode.setValue( codeQName);	

		org.w3.x2003.x05.soapEnvelope.Subcode subCode = faultCode.addNewSubcode(); //Fault > Code > Subcode
		QName subcodeQName = QName.valueOf( basicException.getSubCode() );
		subCode.setValue( subcodeQName );
		
		org.w3.x2003.x05.soapEnvelope.Faultreason faultReason = fault.addNewReason(); //Fault > Reason
		org.w3.x2003.x05.soapEnvelope.Reasontext reasonText = faultReason.addNewText(); //Fault > Reason > Text
		// The reason text is always tagged en-US, whatever language the exception's reason is in.
		reasonText.setLang("en-US");
		reasonText.setStringValue(
				basicException.getReason()
						);
		
		return faultDocument;
	}

	/**
	 *create Fault address 
	 * @param reqAddressInfo reqAddressInfo
	 * @return response address
	 * @throws MalformedURLException MalformedURLException
	 */
	public WSAddressInfo createFaultAddress(WSAddressInfo reqAddressInfo) throws MalformedURLException{
		
		WSAddressInfo retAddressInfo = new WSAddressInfo( );
		retAddressInfo.setDeviceSN( reqAddressInfo.getDeviceSN() );
		retAddressInfo.setFrom( AddressInfoUtil.getFrom() );
		// Each fault gets a new random message ID, so it never reuses the request's ID.
		retAddressInfo.setMessageID( UUID.randomUUID().toString() );
		retAddressInfo.setReplyTo(AddressInfoUtil.getReplyTo());
		retAddressInfo.setServerID( AddressInfoUtil.getServerID() );

		// The From address of the request is preferred as the fault's destination, then ReplyTo.
		// To and Url are set only when one of them is present.
		EndpointReferenceType endpoint = reqAddressInfo.getFrom();
		if ( endpoint == null ){
			endpoint = reqAddressInfo.getReplyTo();
		}
		if ( endpoint != null ){
			retAddressInfo.setTo(endpoint.getAddress().getStringValue());
			// Throws MalformedURLException if the chosen address is not a valid URL;
			// createFaultDocument then only logs it.
			URL url = new URL(endpoint.getAddress().getStringValue());
			retAddressInfo.setUrl(url);
		}
		
		// RelatesTo links the fault to the request's message ID, so a null request ID leaves it
		// null.
		retAddressInfo.setRelatesTo(reqAddressInfo.getMessageID());

		// The fault action is entry 20 of the shared action list, so reordering that list changes
		// the action used here.
		retAddressInfo.setAction(OperationConstants.ACTION_LIST[20]);
	
		return retAddressInfo;
	}
}
