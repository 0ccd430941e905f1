/*
 * Converts between a LogicalMessageContext and an MOMsg in both directions. Inbound,
 * convertContextToMOMsg reads the attachment list and address info from context properties and
 * runs the body through a client or service processor chosen by the action. It then stores the
 * result as fault or operation XML, together with the first attachment. Outbound,
 * convertMOMsgToContext reverses this, so both methods depend on the same "WS_MIME_PROPERTY" and
 * "WS_ADDRESSINFO_PROPERTY" keys. Both log the message to that device's own logger when device
 * logging is on, and to the class logger otherwise.
 */
package com.samsung.magicinfo.protocol.util;

import com.samsung.common.exception.BasicException;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceLogger;
import com.samsung.magicinfo.protocol.constants.OperationConstants;
import com.samsung.magicinfo.protocol.context.LogicalMessage;
import com.samsung.magicinfo.protocol.context.LogicalMessageContext;
import com.samsung.magicinfo.protocol.entity.DownloadFile;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.entity.WSAddressInfo;
import com.samsung.magicinfo.protocol.processor.client.ClientProcessor;
import com.samsung.magicinfo.protocol.processor.client.ClientProcessorFactory;
import com.samsung.magicinfo.protocol.processor.service.ServiceProcessor;
import com.samsung.magicinfo.protocol.processor.service.ServiceProcessorFactory;

import java.util.ArrayList;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

/**
 * WebServiceFramework Translator
 *
 */
public class WSFTranslator {
	Logger logger = LoggingManagerV2.getLogger(WSFTranslator.class);

	/**
	 * MOMsg 생성
	 * 1. LogicalMessageContext에서 attach file & addressinfo객체 추출
	 * 2. operation message Object 추출
	 * 3. 각각을 MOMsg에 저장
	 * 4. Fault일경우 MOMsg의 type을 2, faultXML에 operation message object 설정
	 * 5. Operation일경우 MOMsg의 type을 1, operationXML에 operation message object 설정
	 * 
	 * @param type : CLIENT or SERVICE
	 * @return
	 * @throws BasicException
	 */
	public MOMsg convertContextToMOMsg(LogicalMessageContext logicalContext, String type) throws BasicException {
		
		MOMsg moMsg = new MOMsg();
		
		// 1
		ArrayList attachmentList  = (ArrayList) logicalContext.getProperty("WS_MIME_PROPERTY");
		// The address info is needed: getAction is called on it without a null check, and inside
		// the try a missing value ends up as the SRM600 exception.
		WSAddressInfo addressInfo = (WSAddressInfo) logicalContext.getProperty("WS_ADDRESSINFO_PROPERTY");
		XmlObject bodyObj = logicalContext.getLogicalMessage().getMessage();
		
		// obj stays null when the client action is ACTION_LIST[11] or a processor returns null;
		// the MOMsg then carries null XML.
		XmlObject obj = null;
		try {
			// 2
			if ("CLIENT".equals(type)) {
				String action = addressInfo.getAction();
				
				// InvokeServiceNotify는 SRM에서 수신처리할 필요 없음
				if (!OperationConstants.ACTION_LIST[11].equals(action)) {
					ClientProcessor clientProcessor = ClientProcessorFactory.getInstance().newProcessor(addressInfo.getAction());
					obj = clientProcessor.processOperation(bodyObj);
				}
			} else {
				ServiceProcessor serviceProcessor = ServiceProcessorFactory.getInstance().newProcessor(addressInfo.getAction());
				 /**
				  * obj return type => Endpoint같은 경우 Handler내에서 별 처리가 없어서 Null이 올수도...
				  */
				obj = serviceProcessor.processOperation(bodyObj);
			}
		} catch (Exception e) {
			// Any failure in picking or running a processor surfaces as SRM600, and no MOMsg is
			// returned.
			throw new BasicException(ExceptionCode.SRM600[0], ExceptionCode.SRM600[1], ExceptionCode.SRM600[2]);
		}
		
		// 3
		// 4
		if (addressInfo.getAction().equals(OperationConstants.ACTION_LIST[20])) {
			// Only the action at ACTION_LIST[20] marks a fault; every other action, including the
			// skipped ACTION_LIST[11], is stored as an operation.
			logger.debug("Fault SET");
			moMsg.setType(OperationConstants.FAULT_TYPE);
			moMsg.setFaultXML(obj);
		// 5
		} else {
			moMsg.setType(OperationConstants.OPERATION_TYPE);
			moMsg.setOperationXML(obj);
		}
		
		if (attachmentList != null && attachmentList.size() > 0) {
			// Only the first attachment is kept, and it must be a DownloadFile or the cast throws.
			moMsg.setDownloadFile((DownloadFile) attachmentList.get(0));
		}
		
		moMsg.setWsAddressInfo(addressInfo);
		
		// The per-device logger is chosen by device serial, so enabling device logging moves this
		// entry out of the class log.
		if (DeviceLogger.isDeviceLoggerOn(addressInfo.getDeviceSN())) {
			Logger d_logger = DeviceLogger.getDeviceLogger(addressInfo.getDeviceSN());
			d_logger.info("[MagicInfo_MO][" + addressInfo.getDeviceSN() +"][DeviceLogger:Recv] = " + moMsg.toString());
		} else {
			logger.info("[MagicInfo_MO][" + addressInfo.getDeviceSN() +"][SRM:Recv] MOMsg = " + moMsg.toString());
		}
		
		return moMsg;
		
	}
	
	
	/**
	 * Context 생성
	 * 1. MOMsg의 attach file, addressinfo객체를 LogicalMessageContext의 property로 설정
	 * 2. operationXML 또는 faultXML로 LogicalMessage 설정
	 * 
	 * @param moMsg
	 * @return LogicalMessageContext
	 */	
	
	public LogicalMessageContext convertMOMsgToContext(MOMsg moMsg) {
		
		WSAddressInfo addressInfo = moMsg.getWsAddressInfo();
		
		// A null address info is only logged here, and the context then gets no address property.
		if (addressInfo == null) {
			logger.info("[MagicInfo_MO] addressInfo is null");
		} else if (DeviceLogger.isDeviceLoggerOn(addressInfo.getDeviceSN())) {
			Logger d_logger = DeviceLogger.getDeviceLogger(addressInfo.getDeviceSN());
			d_logger.info("[MagicInfo_MO][" + addressInfo.getDeviceSN() +"][DeviceLogger:Send] = " + moMsg.toString());
		} else {
			logger.info("[MagicInfo_MO][" + addressInfo.getDeviceSN() +"][SRM:Send] MOMsg = " + moMsg.toString());
		}
		
		LogicalMessageContext logicalContext = new LogicalMessageContext();
		
		if (moMsg.getDownloadFile() != null ) {
			// The single download file is wrapped in a one-element list, matching how the inbound
			// path reads index 0.
			ArrayList attachmentList  = new ArrayList();
			attachmentList.add(moMsg.getDownloadFile());
			logicalContext.setProperty("WS_MIME_PROPERTY", attachmentList);
		}
		
		if (moMsg.getWsAddressInfo() != null) {
			logicalContext.setProperty("WS_ADDRESSINFO_PROPERTY", moMsg.getWsAddressInfo());
		}
		
		// Operation XML wins when both are set; when neither is set, no logical message is
		// attached to the context.
		if (moMsg.getOperationXML() != null) {
			logicalContext.setLogicalMessage(new LogicalMessage(moMsg.getOperationXML()));
		} else if (moMsg.getFaultXML() != null) {
			logicalContext.setLogicalMessage(new LogicalMessage(moMsg.getFaultXML()));
		}
		
		return logicalContext;
		
	}
	
	
	


}
