/*
 * Sends requests from the client side and handles replies that arrive later. asyncRequest and
 * syncProcess both need a non-empty destination URL in the request's address info, then hand the
 * request to the client operation manager chosen by its operation. onComplete converts an incoming
 * message context into an MOMsg. Fault messages become a BasicException built from the SOAP
 * fault's code, subcode and reason; other messages go to the response manager chosen by their
 * addressing action. Each getInstance call returns a new instance.
 */
package com.samsung.magicinfo.protocol.interfaces;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.AddressInfoException;
import com.samsung.magicinfo.protocol.operation.client.ClientOPManager;
import com.samsung.magicinfo.protocol.operation.client.ClientOPManagerFactory;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.util.WSFTranslator;
import com.samsung.magicinfo.protocol.util.WebServiceUtils;

import java.net.URL;

import org.w3.x2003.x05.soapEnvelope.FaultDocument;
import org.w3.x2003.x05.soapEnvelope.Reasontext;
import org.w3c.dom.Node;

public class SRMClientInterfaceImpl implements SRMClientInterface {

	private static final long serialVersionUID = -4531835774300076330L;


	public static SRMClientInterface getInstance() {
		return new SRMClientInterfaceImpl();
	}

	public void asyncRequest(AppBO appBO) throws BasicException {
		ClientOPManager manager = null;

		// The address info and its URL must be set. An empty URL string is rejected with an
		// AddressInfoException built from APP719 before any manager is looked up.
		URL url = appBO.getAddressInfo().getUrl();
		String to = url.toString();
		if ((to == null) || to.equals("")) {
			throw new AddressInfoException(ExceptionCode.APP719[0],
					ExceptionCode.APP719[1], ExceptionCode.APP719[2]);
		}
		manager = ClientOPManagerFactory.getClientOPManager(appBO
				.getOperation());

		manager.asyncRequest(appBO);
	}

	public AppBO syncProcess(AppBO appBO) throws BasicException {
		ClientOPManager manager = null;

		URL url = appBO.getAddressInfo().getUrl();
		String to = url.toString();
		if ((to == null) || to.equals("")) {
			throw new AddressInfoException(ExceptionCode.APP719[0],
					ExceptionCode.APP719[1], ExceptionCode.APP719[2]);
		}
		manager = ClientOPManagerFactory.getClientOPManager(appBO
				.getOperation());
		// Unlike asyncRequest, this returns the manager's reply to the caller.
		return manager.process(appBO);
	}
	
	/**
	 * Builds a BasicException from a SOAP 1.2 fault: the code is the text of the first child
	 * element of the fault's Code node, the subcode comes from Subcode/Value, and the reason is
	 * the first Reason text.
	 */
	private BasicException createException(MOMsg moMsg)
    {
        FaultDocument faultDocument = (FaultDocument) moMsg.getFaultXML();
        
        /* Retrieving the fault code*/
        Node codeNode = faultDocument.getFault().getCode()
                                     .getDomNode();
        Node valueNode = WebServiceUtils.getFirstChildNode(codeNode.getChildNodes()); 
        String code = valueNode.getFirstChild()
                               .getNodeValue();
        
        /* Retrieving the fault subcode */
        String subcode = faultDocument.getFault().getCode().getSubcode().getValue().toString();
        
        /* Retrieving the fault reason */
        Reasontext reasonText = faultDocument.getFault().getReason().getTextArray(0);
        String reason = reasonText.getStringValue();
        BasicException basicException = new BasicException(code, subcode, reason);
        return basicException; 
    }
	
    private void asyncResponse(MOMsg moMsg)
    throws BasicException
    {       
        /* Fault messages (type 2) are raised as exceptions */
      
        if(moMsg.getType() == OperationConstants.FAULT_TYPE)
        {
            BasicException exception = createException(moMsg);            
            throw exception;
        }       
        
        ClientOPManager manager = null;
        // Replies are routed by the action in their addressing info, not by the operation.
        manager = ClientOPManagerFactory.getResponseClientOPManager(moMsg.getWsAddressInfo().getAction());
        manager.asyncResponse(moMsg);
    }

	@Override
	public void onComplete(LogicalMessageContext logicalContext)
			throws BasicException 
	{		
		WSFTranslator translator = new WSFTranslator();
		MOMsg moMsg = translator.convertContextToMOMsg(logicalContext, "CLIENT");
		asyncResponse(moMsg);		
	}


}
