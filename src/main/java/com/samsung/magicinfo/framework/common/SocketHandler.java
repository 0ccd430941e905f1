package com.samsung.magicinfo.framework.common;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.logging.log4j.Logger;

/**
 * Receiver of the local cache's monitoring events (bean "webSocketHandler", used by
 * EhCacheEventActor). No web socket endpoint is registered by the server, so the events are
 * written to the log.
 */
public class SocketHandler {
	Logger logger = LoggingManagerV2.getLogger(SocketHandler.class);

	public void sendMessage(String message) {
		// Events are only logged at info level, with the message as given.
		logger.info("[SocketHandler] cache event " + message);
	}
}
