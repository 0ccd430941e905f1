/*
 * Akka actor that passes each String message it receives to the Spring bean named
 * "webSocketHandler" through sendMessage. Messages of any other type are dropped.
 */
package com.samsung.magicinfo.framework.common;

import akka.actor.UntypedActor;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

public class EhCacheEventActor extends UntypedActor {
	Logger logger = LoggingManagerV2.getLogger(EhCacheEventActor.class);

	/**
	 * Read once, when the actor is constructed, so the web application context must already be
	 * available at that time.
	 */
	WebApplicationContext ctx = ContextLoader.getCurrentWebApplicationContext();
	@Override
	public void onReceive(Object message) throws Exception {
		// The bean is looked up on every message, before the type check, including messages that
		// are then ignored.
		SocketHandler handler = (SocketHandler) ctx.getBean("webSocketHandler");
		if (message instanceof String) {
			
			handler.sendMessage((String) message);
		}
	}
}
