/*
 * Checks the NOTIFY XML carried by a message against the model's MO tree, while validateAppBO
 * accepts every request. The MOEVENT path must resolve and allow the NOTIFY operation set by
 * setOperation. Each parameter in the optional MO sequence must resolve and have values that fit
 * its node type. The first failure throws an InvalidMOFormat exception with an SRM code; otherwise
 * the method returns true.
 */
package com.samsung.magicinfo.protocol.validator.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.exception.InvalidMOFormatAccessException;
import com.samsung.magicinfo.exception.InvalidMOFormatException;
import com.samsung.magicinfo.exception.InvalidMOFormatPathException;
import com.samsung.magicinfo.exception.InvalidMOFormatTypeException;
import com.samsung.magicinfo.exception.NotFoundMOTreeException;
import com.samsung.magicinfo.protocol.compiler.MOTreeNode;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.validator.MOValidator;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOTYPE;
import com.samsung.wsrm.schemas.operation.NOTIFYDocument;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class NOTIFYValidator extends MOValidator {

	static Logger logger = LoggingManagerV2.getLogger(NOTIFYValidator.class);

	public NOTIFYValidator(String modelId) throws NotFoundMOTreeException {
		super(modelId);
	}
	
	@Override
	protected void setOperation() {
		// This name is passed to validateMOAccessType when the event node's access is checked.
		operation = "NOTIFY";
	}
	
	/***
	 * Exec XML 생성 전에 RMQL Parsing 값을 검증
	 */
	@Override
	public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
		// No request-side rule exists for NOTIFY, so every AppBO passes.
		return true;
	}
	
	/***
	 * Exec XML Respose 로부터 mo response가 없거나 .. 
	 * 1. mo path 가 없을 때
	 * 2. mo path에 대한 access 가 없을 때
	 * 3. mo data 가 지원되지 않는 타입이거나 data size가 적절하지 않을 때
	 */
	@Override
	public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {

		//Initialize
		String moPath = null;
		String moValue = null;
		MOTreeNode moTreeNode = null;

		NOTIFYDocument notifyDoc = (NOTIFYDocument)moMsg.getOperationXML();
		
		// 1. MOEVENT Validate
		NOTIFYDocument.NOTIFY notify = notifyDoc.getNOTIFY();
		String moEvent = notify.getMOEVENT();
		moTreeNode = validateMOPath(moEvent);
		
		// 2. Validate Access
		if(moEvent == null || moTreeNode == null) {
			logger.error("InvalidMOFormatPathException : " + moEvent);
			throw new InvalidMOFormatPathException(
					ExceptionCode.SRM601[0], 
					ExceptionCode.SRM601[1], 
					ExceptionCode.SRM601[2]);
		}
		
		// An access type of 0 skips the check; otherwise the event node must allow NOTIFY.
		if(moTreeNode.getAccessType() != 0 && !validateMOAccessType(operation, moTreeNode.getAccessType(), moTreeNode.getAccess())) {
			logger.error("InvalidMOFormatAccessException : Current Operation [" + this.operation + "] / Access [" + moTreeNode.getAccess() + "]");
			throw new InvalidMOFormatAccessException(
					ExceptionCode.SRM603[0], 
					ExceptionCode.SRM603[1], 
					ExceptionCode.SRM603[2]);
		}
		
		// 3. Validate MO Path of Params in MO Notify
		if(notifyDoc.getNOTIFY().getMOSEQUENCE() != null) {
			MOTYPE[] moReqArray = notifyDoc.getNOTIFY().getMOSEQUENCE().getMOArray();
			if( moReqArray.length > 0 ) {
	
				for (int i = 0; i < moReqArray.length; i++) {

					MOPATHDocument.MOPATH path = moReqArray[i].getMOPATH();
					// No base path is joined here, so each parameter path is used as the full tree
					// path, read from the MOPATH element's text node.
					moPath = path.getDomNode().getFirstChild().getNodeValue();
					
					moTreeNode = validateMOPath(moPath);
					
					if(moTreeNode == null) {
						logger.error("InvalidMOFormatPathException " + moPath);
						throw new InvalidMOFormatPathException(
								ExceptionCode.SRM601[0], 
								ExceptionCode.SRM601[1], 
								ExceptionCode.SRM601[2]);
					}
	
					// 4. Validate Type of Params in MO Notify
					MOTYPE.MOVALUE[] moRespValueArrayDoc = moReqArray[i].getMOVALUEArray();
					if( moRespValueArrayDoc.length > 0 ) {
						for( int j = 0; j < moRespValueArrayDoc.length; j++) {
							
							SimpleValue simpleValueDoc = null;
							
							try{
								// Each MOVALUE is reparsed as a standalone XmlObject; a parse
								// failure maps to SRM602.
								simpleValueDoc =(SimpleValue) XmlObject.Factory.parse(moRespValueArrayDoc[j].xmlText());
							} catch(XmlException ex) {
								logger.error("", ex);
								throw new InvalidMOFormatException(
										ExceptionCode.SRM602[0], 
										ExceptionCode.SRM602[1], 
										ExceptionCode.SRM602[2]);
							}
							// Serialized text that begins with an xml-fragment wrapper is reduced
							// to its string content, so "<xml-fragment>10</xml-fragment>" gives
							// "10"; any other text is checked as the parsed object's full XML
							// text.
							if(moRespValueArrayDoc[j].xmlText().trim().startsWith("<xml-fragment")) {
								moValue = simpleValueDoc.getStringValue();
							} else {
								moValue = simpleValueDoc.xmlText(); 
							}
							// A node with a null type accepts any value; unlike the event,
							// parameter nodes get no access check.
							if(moTreeNode.getType() != null && !validateMOType(moTreeNode.getType(), moValue)) {
								logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType() + "] / Value [" + moValue + "]");
								throw new InvalidMOFormatTypeException(
										ExceptionCode.SRM602[0], 
										ExceptionCode.SRM602[1], 
										ExceptionCode.SRM602[2]);
							}
						}
					}
									
				}
			}
		}
		return true;
	}
}
