/*
 * Converts eventing subscription requests and responses. Outgoing, the node's notify-to address
 * becomes the Address of the NotifyTo endpoint reference in a Subscribe document. Incoming, a
 * SubscribeResponse's Id and Expires become a new MOSubscribeNode inside an AppBO. Errors in
 * either direction are logged and rethrown as an SRM600 TranslatingException.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.ws.MOSubscribeNode;
import com.samsung.wsrm.schemas.addressing.AttributedURI;
import com.samsung.wsrm.schemas.addressing.EndpointReferenceType;
import com.samsung.wsrm.schemas.eventing.SubscribeDocument;
import com.samsung.wsrm.schemas.eventing.SubscribeResponseDocument;

import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlCalendar;

public class SubscribeTranslator implements MOTranslatorIF {

	static Logger logger = LoggingManagerV2.getLogger(SubscribeTranslator.class);
	@Override
	public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
		logger.debug("SubscribeTanslator.translate2MOMsg");
		logger.debug("===============================================");
		logger.debug("\n\n\n");
		
		try {
			
			// The AppBO must hold an MOSubscribeNode. Only its notify-to address is used, so no
			// other Subscribe fields are written.
			MOSubscribeNode moSubscribeNode = (MOSubscribeNode)appBO.getMONode();
			SubscribeDocument subscribeDoc = SubscribeDocument.Factory.newInstance();
			SubscribeDocument.Subscribe subscribe = subscribeDoc.addNewSubscribe();
			EndpointReferenceType epr = subscribe.addNewNotifyTo();
			AttributedURI attributeURI = epr.addNewAddress();
			String notifyToAddress = moSubscribeNode.getNotifyTo();
			attributeURI.setStringValue(notifyToAddress);

			MOMsg moMsg = new MOMsg();
    		// Only the XML is set; no address info is attached to this message.
    		moMsg.setOperationXML(subscribeDoc);
			
			return moMsg;
			
		}catch(Exception ex)	{
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}

	@Override
	public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
		logger.debug("SubscribeTanslator.translate2AppBO");
		logger.debug("===============================================");
		logger.debug("\n\n\n");
		
		try {
			
			// The cast expects a SubscribeResponseDocument; other types fail into the catch.
			SubscribeResponseDocument subscribeResp = (SubscribeResponseDocument)moMsg.getOperationXML();
			SubscribeResponseDocument.SubscribeResponse subscribeResponse = subscribeResp.getSubscribeResponse();
			
			String id = subscribeResponse.getId();
			
			// The Expires value is cast to XmlCalendar and stored as its toString text. A response
			// without Expires leaves null, so toString fails into the catch.
			XmlCalendar expires = (XmlCalendar)subscribeResponse.getExpires();
			String expiresDateTime = expires.toString();
			
			MOSubscribeNode moSubscribeNode = new MOSubscribeNode(id, expiresDateTime);
			
			AppBO appBO = new AppBO();
			appBO.setMONode(moSubscribeNode);
			
			return appBO;

		}catch(Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}

}
