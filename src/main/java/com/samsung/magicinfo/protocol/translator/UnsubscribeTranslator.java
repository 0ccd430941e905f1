/*
 * Builds an Unsubscribe request carrying the subscription id taken from an MOSubscribeNode. The
 * response direction reads nothing from the incoming message and returns an AppBO with no node
 * set. Request failures are logged and rethrown as an SRM600 TranslatingException.
 */
package com.samsung.magicinfo.protocol.translator;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.protocol.entity.MOMsg;
import com.samsung.magicinfo.protocol.exception.TranslatingException;
import com.samsung.magicinfo.protocol.rmql.AppBO;
import com.samsung.magicinfo.protocol.rmql.ws.MOSubscribeNode;
import com.samsung.wsrm.schemas.eventing.UnsubscribeDocument;

import org.apache.logging.log4j.Logger;

public class UnsubscribeTranslator  implements MOTranslatorIF {

	static Logger logger = LoggingManagerV2.getLogger(UnsubscribeTranslator.class);
	@Override
	public MOMsg translate2MOMsg(AppBO appBO) throws TranslatingException {
		
		logger.debug("UnsubscribeTranslator.translate2MOMsg");
		logger.debug("==================================================");
		logger.debug("\n");
		
		try {
			
			// The same MOSubscribeNode type used for subscribing carries the id here, and only the
			// id is read.
			MOSubscribeNode moUNSubscribeNode = (MOSubscribeNode)appBO.getMONode();
			String id = moUNSubscribeNode.getId();
			UnsubscribeDocument unSubscribeDoc = UnsubscribeDocument.Factory.newInstance();
			UnsubscribeDocument.Unsubscribe unSubscribe = unSubscribeDoc.addNewUnsubscribe();
			unSubscribe.setId(id);
			
			MOMsg moMsg = new MOMsg();
			moMsg.setOperationXML(unSubscribeDoc);
			
			return moMsg;
			
		}catch(Exception ex) {
			logger.error("", ex);
			throw new TranslatingException(ExceptionCode.SRM600[0],ExceptionCode.SRM600[1],ExceptionCode.SRM600[2]);
		}
	}

	@Override
	public AppBO translate2AppBO(MOMsg moMsg) throws TranslatingException {
		
		logger.debug("UnsubscribeTranslator.translate2AppBO");
		
		// The incoming message is ignored and nothing here can throw; callers receive an AppBO
		// whose node was never set.
		AppBO appBO = new AppBO();
		return appBO;
	}
}
