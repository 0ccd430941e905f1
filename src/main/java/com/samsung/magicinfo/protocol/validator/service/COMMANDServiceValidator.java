/*
 * Validates a COMMAND operation against the model's MO tree twice: validateAppBO checks a parsed
 * RMQL request before the exec XML is built, and validateMOMsg checks the COMMAND XML carried by a
 * message. Both join an optional base path to each parameter path, resolve it with the inherited
 * validateMOPath and type-check its values. Each throws an InvalidMOFormat exception with an SRM
 * code at the first failure and returns true otherwise. Only the message side checks access
 * rights, using the operation name fixed by setOperation.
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
import com.samsung.magicinfo.protocol.rmql.ws.MOCommandNode;
import com.samsung.magicinfo.protocol.validator.MOValidator;
import com.samsung.wsrm.schemas.operation.COMMANDDocument;
import com.samsung.wsrm.schemas.operation.MOPATHDocument;
import com.samsung.wsrm.schemas.operation.MOTYPE;

import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class COMMANDServiceValidator extends MOValidator {

	static Logger logger = LoggingManagerV2.getLogger(COMMANDServiceValidator.class);

	public COMMANDServiceValidator(String modelId) throws NotFoundMOTreeException {
		super(modelId);
	}

	@Override
	protected void setOperation() {
		// This name is what validateMOMsg passes to validateMOAccessType, so access rules are
		// judged for the COMMAND operation.
		operation = "COMMAND";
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

		MOCommandNode moCmdNode = (MOCommandNode) appBO.getMONode(); 		

		// 1. Validate MO Path of MO Command
		String cmd = moCmdNode.getMoCmd();
		// The command path is resolved only after the null check, and the node it returns is
		// replaced by the parameter lookups below.
		// A missing command, or an unknown command path that resolves to a null node, is rejected
		// here.
		if(cmd == null || (moTreeNode = validateMOPath(cmd)) == null) {
			logger.error("InvalidMOFormatPathException : " + cmd);
			throw new InvalidMOFormatPathException(
					ExceptionCode.SRM601[0], 
					ExceptionCode.SRM601[1], 
					ExceptionCode.SRM601[2]);
		}
		
		// 2. Validate MO Path of Params in MO Command
		moBasePath = moCmdNode.getBasePath();		
		// A non-empty base path gets a trailing dot so parameters sit beneath it: base "a.b" with
		// parameter "c" gives "a.b.c", while a null or "" base leaves "c" unchanged.
		if( moBasePath != null && !moBasePath.equals("")) moBasePath += "."; else moBasePath = "";
		if( moCmdNode.getMOArray().length > 0 ) {
			for( int i = 0; i < moCmdNode.getMOArray().length; i++ ) {
				mo = moCmdNode.getMOArray();
				moPath =  moBasePath + mo[i].getPath();
				
				// The first parameter path that does not resolve ends the loop with SRM601, so
				// later parameters are not checked.
				moTreeNode = validateMOPath(moPath);
				
				if(moTreeNode == null) {
					logger.error("InvalidMOFormatPathException : " + moPath);
					throw new InvalidMOFormatPathException(
							ExceptionCode.SRM601[0], 
							ExceptionCode.SRM601[1], 
							ExceptionCode.SRM601[2]);
				}

				// 3. Validate Type
				if(!mo[i].getHasValues()) {
					try {
						// A failure to read the value is reported with SRM602, the same code as a
						// type mismatch.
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
					// Only the map's values are type-checked, never its keys, and each is cast to
					// String; an empty map passes.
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
		// True here means the command and every parameter resolved and every value fit its node
		// type; access rights are not checked on this side.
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
		String moBasePath = null;
		String moPath = null;
		String moValue = null;
		MOTreeNode moTreeNode = null;

		// The cast requires the message to carry a COMMAND document.
		COMMANDDocument getDoc = (COMMANDDocument) moMsg.getOperationXML();

		String cmd = getDoc.getCOMMAND().getMOCMD();
 		// A missing command name is reported with SRM604, unlike the request side, which uses
 		// SRM601; the command path itself is not resolved against the tree here.
 		if(cmd == null) {
			logger.error("InvalidMOFormatPathException " + cmd);
			throw new InvalidMOFormatPathException(
					ExceptionCode.SRM604[0], 
					ExceptionCode.SRM604[1], 
					ExceptionCode.SRM604[2]);
		}

		// 2.mo Path 가 없을 때 
		COMMANDDocument.COMMAND command = getDoc.getCOMMAND();
 
		// The MO sequence is optional; without it, the message passes once the command name is
		// present.
		if(command.isSetMOSEQUENCE()) {
			MOTYPE[] moRespArray = getDoc.getCOMMAND().getMOSEQUENCE().getMOArray();
			moBasePath = getDoc.getCOMMAND().getMOBASEPATH();
			if(moBasePath != null && !moBasePath.equals("")) moBasePath += "."; else moBasePath = "";
			for (int i = 0; i < moRespArray.length; i++) {

				MOPATHDocument.MOPATH path = moRespArray[i].getMOPATH();
				// The parameter path is the raw value of the MOPATH element's first DOM child, its
				// text node, and the base path is prepended to it.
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

				// 3.mo Path 에 대한 access 가 없을 때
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
						// Each MOVALUE is serialized and parsed again as a standalone XmlObject so
						// its text content can be read; a parse failure maps to SRM602.
						simpleValueDoc =(SimpleValue) XmlObject.Factory.parse(moValueArrayDoc[j].xmlText());
					} catch(XmlException ex) {
						logger.error("", ex);
						throw new InvalidMOFormatException(
								ExceptionCode.SRM602[0], 
								ExceptionCode.SRM602[1], 
								ExceptionCode.SRM602[2]);
					}
					moValue = simpleValueDoc.getStringValue(); 
					
					// MO entries with no MOVALUE pass after the path and access checks; otherwise
					// each value must fit the node's type.
					if(moTreeNode.getType() != null && !validateMOType(moTreeNode.getType(),moValue)) {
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
