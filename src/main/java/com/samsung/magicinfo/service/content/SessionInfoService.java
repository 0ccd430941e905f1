/*
 * Forwards session updates and deletions for a target id and type to the session DAO, which is
 * fetched again on each call. Both methods log exceptions instead of rethrowing them.
 */
package com.samsung.magicinfo.service.content;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class SessionInfoService {
	private Logger logger = LoggingManagerV2.getLogger(SessionInfoService.class);
	
	public void updateSession(String targetId, String targetType, String sessionId) {

		SessionInfo sessionInfo = SessionInfoImpl.getInstance();

		try {
			// ConfigException and SQLException are logged and swallowed, so the caller gets no
			// signal that the update failed.
			sessionInfo.updateSession(targetId, targetType, sessionId);
		}catch(ConfigException e) {
			logger.error("",e);
		}catch(SQLException e) {
			logger.error("",e);
		}
	}

	public void deleteSession(String targetId, String targetType, String sessionId) {

		SessionInfo sessionInfo = SessionInfoImpl.getInstance();

		try {
			// Only SQLException is caught here; any unchecked exception still reaches the caller.
			sessionInfo.deleteSession(targetId, targetType, sessionId);
		}catch(SQLException e) {
			logger.error("",e);
		}
		
	}

}
