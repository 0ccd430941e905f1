/*
 * Validates a DOWNLOAD operation against the model's MO tree, once on the parsed RMQL request
 * before the exec XML is built and once on the DOWNLOAD XML carried by a message. Both sides
 * prefix each parameter path with the optional base path, resolve it through the inherited
 * validateMOPath and type-check its values, throwing an InvalidMOFormat exception with an SRM code
 * at the first failure. The message side also resolves the MODOWNLOAD target and checks access to
 * it and to each parameter for the DOWNLOAD operation set by setOperation. A message with neither
 * a target nor an MO sequence passes without any check.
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
import com.samsung.magicinfo.protocol.rmql.MO;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ws.MOLargeDataNode;
import com.samsung.magicinfo.protocol.validator.MOValidator;
import com.samsung.wsrm.schemas.operation.DOWNLOADDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOTYPE;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class DOWNLOADServiceValidator extends MOValidator {

	static Logger logger = LoggingManagerV2.getLogger(DOWNLOADServiceValidator.class);

	public DOWNLOADServiceValidator(String modelId) throws NotFoundMOTreeException {
		super(modelId);
	}
	
	@Override
	protected void setOperation() {
		// This name is passed to validateMOAccessType in validateMOMsg, so node access is judged
		// for DOWNLOAD.
		operation = "DOWNLOAD";
	}
	
	/***
	 * Exec XML 생성 전에 RMQL Parsing 값을 검증
	 */
	@Override
	public boolean validateAppBO(AppBO appBO) throws InvalidMOFormatException {
		
		//Initialize
		String moBasePath = null;
		MO[] mo = null;
		Map moValues = null;
		String moPath = null;
		MOTreeNode moTreeNode = null;
		String moValue = null;
		
		// load MO from compiledMO

		MOLargeDataNode moLargeDataNode = (MOLargeDataNode) appBO.getMONode(); 		

		// 1. DOWNLOAD MO path
		String moDownload = moLargeDataNode.getMoDownload();
		if(moDownload != null) {
			moTreeNode = validateMOPath(moDownload);
		}

		// 2. MO PATH 가 잘못되거나 지원되지 않을 때 
		moBasePath = moLargeDataNode.getBasePath();
		
		// A non-empty base path gets a trailing dot: base "dev.app" with parameter "file" gives
		// "dev.app.file", while a null or "" base leaves "file" as is.
		if( moBasePath != null && !moBasePath.equals("")) moBasePath += "."; else moBasePath = "";
		// A null or empty parameter array skips the loop, so a request with only a download target
		// returns true.
		if(moLargeDataNode.getMOArray() != null &&  moLargeDataNode.getMOArray().length > 0 ) {
			for( int i = 0; i < moLargeDataNode.getMOArray().length; i++ ) {
				mo = moLargeDataNode.getMOArray();
				moPath =  moBasePath + mo[i].getPath();
				
				// The first parameter path that does not resolve stops validation with SRM601.
				moTreeNode = validateMOPath(moPath);
				
				if(moTreeNode == null) {
					logger.error("InvalidMOFormatPathException : " + moPath);
					throw new InvalidMOFormatPathException(
							ExceptionCode.SRM601[0], 
							ExceptionCode.SRM601[1], 
							ExceptionCode.SRM601[2]);
				}

				// 3. 요청 값이 지원되지 않는 타입일 때 
				if(!mo[i].getHasValues()) {
					try {
						// A failure to read the value is reported with SRM602, the code also used
						// for a type mismatch.
						moValue = mo[i].getValue();
					} catch (RMQLException e) {
						logger.error(e);
						throw new InvalidMOFormatException(
								ExceptionCode.SRM602[0], 
								ExceptionCode.SRM602[1], 
								ExceptionCode.SRM602[2]);
					}
					if(moTreeNode.getType() != null && !validateMOType(moTreeNode.getType(),moValue)) {
						logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType() + "] / Value [" + moValue + "]");
						throw new InvalidMOFormatTypeException(
								ExceptionCode.SRM602[0], 
								ExceptionCode.SRM602[1], 
								ExceptionCode.SRM602[2]);
					}
				}
				else {
					try {
						moValues = mo[i].getValues();
					} catch (RMQLException e) {
						logger.error(e);
						throw new InvalidMOFormatException(
								ExceptionCode.SRM602[0], 
								ExceptionCode.SRM602[1], 
								ExceptionCode.SRM602[2]);
					}
					// Each map value, not key, is cast to String and checked against the node
					// type; an empty map passes.
					Iterator iter = moValues.values().iterator();
					String value = null;
					while( iter.hasNext() ) {
						value = (String)iter.next();
						if(moTreeNode.getType() != null && !validateMOType(moTreeNode.getType(),value)) {
							logger.error("InvalidMOFormatTypeException : Current Type [" + moTreeNode.getType() + "] / Value [" + value + "]");
							throw new InvalidMOFormatTypeException(
									ExceptionCode.SRM602[0], 
									ExceptionCode.SRM602[1], 
									ExceptionCode.SRM602[2]);
						}
					}
				}
								
			}
		}
		// Access rights are not checked on the request side; that happens only in validateMOMsg.
		return true;
	}
	
	/***
	 * Exec XML Respose 로부터 mo Response가 없거나 ..
	 * 1. mo path 가 없을 때
	 * 2. mo path에 대한 access 가 없을 때
	 * 3. mo data 가 지원되지 않는 타입이거나 data size가 적절하지 않을 때
	 */
	@Override
	public boolean validateMOMsg(MOMsg moMsg) throws InvalidMOFormatException {
		
		//Initialize
		String moBasePath = null;
		String moPath = null;
		String moValue = null;
		MOTreeNode moTreeNode = null;

		// The cast requires the message to carry a DOWNLOAD document.
		DOWNLOADDocument downDoc = (DOWNLOADDocument) moMsg.getOperationXML();
		
		// 1. Validate MODOWNLOAD path
		DOWNLOADDocument.DOWNLOAD download = downDoc.getDOWNLOAD();
		String moDownload = download.getMODOWNLOAD();
		// The download target is optional: a null or empty MODOWNLOAD skips both its path check
		// and its access check.
		if(moDownload != null && !moDownload.equals("")){
			moTreeNode = validateMOPath(moDownload);
			if(moTreeNode == null) {
				logger.error("InvalidMOFormatPathException " + moDownload);
				throw new InvalidMOFormatPathException(
						ExceptionCode.SRM601[0], 
						ExceptionCode.SRM601[1], 
						ExceptionCode.SRM601[2]);
			}
			
			// 2. Validate Access
			if(moTreeNode.getAccessType() != 0 && !validateMOAccessType(this.operation, moTreeNode.getAccessType(), moTreeNode.getAccess())) {
				logger.error("InvalidMOFormatAccessException : Current Operation [" + this.operation + "] / Access [" + moTreeNode.getAccess() + "]");
				throw new InvalidMOFormatAccessException(
						ExceptionCode.SRM603[0], 
						ExceptionCode.SRM603[1], 
						ExceptionCode.SRM603[2]);
			}
		}
		// 3.mo Path 가 있을때
		//MO 하위 엘리먼트 확인 
		if(download.isSetMOSEQUENCE()) {
			MOTYPE[] moRespArray = downDoc.getDOWNLOAD().getMOSEQUENCE().getMOArray();
			moBasePath = downDoc.getDOWNLOAD().getMOBASEPATH();
			if(moBasePath != null && !moBasePath.equals("")) moBasePath += "."; else moBasePath = "";
			for (int i = 0; i < moRespArray.length; i++) {

				MOPATHDocument.MOPATH path = moRespArray[i].getMOPATH();
				// The path is the raw value of the MOPATH element's first DOM child, its text
				// node, joined to the base path prepared above.
				String moPathtmp = path.getDomNode().getFirstChild().getNodeValue();
				moPath = moBasePath + moPathtmp;
				
				moTreeNode = validateMOPath(moPath);
				
				if(moTreeNode == null) {
					logger.error("InvalidMOFormatPathException " + moPath);
					throw new InvalidMOFormatPathException(
							ExceptionCode.SRM601[0], 
							ExceptionCode.SRM601[1], 
							ExceptionCode.SRM601[2]);
				}

				// mo Path 에 대한 access 가 없을 때
				if(moTreeNode.getAccessType() != 0 && !validateMOAccessType(this.operation, moTreeNode.getAccessType(), moTreeNode.getAccess())) {
					logger.error("InvalidMOFormatAccessException : Current Operation [" + this.operation + "] / Access [" + moTreeNode.getAccess() + "]");
					throw new InvalidMOFormatAccessException(
							ExceptionCode.SRM603[0], 
							ExceptionCode.SRM603[1], 
							ExceptionCode.SRM603[2]);
				}

				// 4.mo value 가 지원되지 않는 경우 
				MOTYPE.MOVALUE[] moValueArrayDoc = moRespArray[i].getMOVALUEArray();
				for(int j = 0; j< moValueArrayDoc.length ; j++) {
					SimpleValue simpleValueDoc = null;
					
					try{
						// Each MOVALUE is serialized and reparsed as a standalone XmlObject to
						// read its text; a parse failure maps to SRM602.
						simpleValueDoc =(SimpleValue) XmlObject.Factory.parse(moValueArrayDoc[j].xmlText());
					} catch(XmlException ex) {
						logger.error("", ex);
						throw new InvalidMOFormatException(
								ExceptionCode.SRM602[0], 
								ExceptionCode.SRM602[1], 
								ExceptionCode.SRM602[2]);
					}
					moValue = simpleValueDoc.getStringValue(); 
					
					// A node with a null type accepts any value; otherwise the first value that
					// does not fit stops validation with SRM602.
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
		return true;
	}

}
