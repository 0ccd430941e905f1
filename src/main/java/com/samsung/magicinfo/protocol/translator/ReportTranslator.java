/*
 * Converts between REPORT operation XML and application objects in both directions.
 * translate2AppBO reads the command id, result, command time and optional description of an
 * incoming REPORT document into an MOReportNode wrapped in an AppBO. translate2MOMsg builds a
 * REPORTResponse carrying only the result, and copies the AppBO's address info onto the outgoing
 * message. A failure in either direction is logged and rethrown as a TranslatingException with
 * code SRM600.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.ws.MOReportNode;
import com.samsung.wsrm.schemas.operation.REPORTDocument;
import com.samsung.wsrm.schemas.operation.REPORTResponseDocument;
import com.samsung.wsrm.schemas.operation.RESULTTYPE;

import java.util.Calendar;

import org.apache.logging.log4j.Logger;

public class ReportTranslator implements MOTranslatorIF {

	static Logger logger = LoggingManagerV2.getLogger(ReportTranslator.class);
	
	@Override
	public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
		logger.debug("ReportTranslator.translate2AppBO");
		
		try {
			// The cast expects the message's operation XML to be a REPORTDocument. Any other type
			// throws a ClassCastException, which the catch below turns into SRM600.
			REPORTDocument reportDoc = (REPORTDocument)moMsg.getOperationXML();
			
			String commandId = reportDoc.getREPORT().getCOMMANDID();
			// Result and command time are turned into text with toString. An absent RESULT or
			// COMMANDTIME element leaves null here, so the call fails into the catch.
			String result = reportDoc.getREPORT().getRESULT().toString();
			Calendar commandTime = reportDoc.getREPORT().getCOMMANDTIME();
			String desc = reportDoc.getREPORT().getDESC();
			
			MOReportNode moReportNode = null;
			
			// A null description and an empty one both take the three-argument constructor. Only a
			// non-empty description reaches the four-argument form.
			if(desc == null || desc.equals("")) {	//desc 없음
				
				moReportNode = new MOReportNode(commandId, result, commandTime.toString());
				AppBO appBO = new AppBO();
				appBO.setMONode(moReportNode);
				return appBO;
			}
			else {									//desc 포함
				
				moReportNode = new MOReportNode(commandId, result, commandTime.toString(), desc);
			}
			
			// Reached only from the description branch, because the first branch returns early
			// with the same wrapping.
			AppBO appBO = new AppBO();
			appBO.setMONode(moReportNode);
			
			return appBO;
			
		} catch (Exception ex) {
			logger.error("", ex);
			// The original exception is only logged; the thrown TranslatingException carries just
			// the SRM600 code parts.
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}

	@Override
	public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
		logger.debug("ReportTranslator.translate2MOMsg");
		
		try	{
			// The AppBO must hold an MOReportNode; only its result is read.
			MOReportNode moReportNode = (MOReportNode)appBO.getMONode();
			REPORTResponseDocument reportRespDoc =  REPORTResponseDocument.Factory.newInstance();
			REPORTResponseDocument.REPORTResponse  reportResp = reportRespDoc.addNewREPORTResponse();
			
			// The node's result text is mapped back to the schema enum by its exact string, so it
			// has to match a RESULTTYPE value name.
			RESULTTYPE.Enum result = RESULTTYPE.Enum.forString(moReportNode.getResult());
			reportResp.setRESULT(result);
			
			MOMsg moMsg = new MOMsg();
			// The AppBO's address info must be a WSAddressInfo. Unlike the request builders in the
			// other translators here, this response also sets address info on the message.
			moMsg.setWsAddressInfo((WSAddressInfo)appBO.getAddressInfo());
			moMsg.setOperationXML(reportRespDoc);
			
			return moMsg;
		}catch(Exception e) {
			logger.error("", e);
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}
}
