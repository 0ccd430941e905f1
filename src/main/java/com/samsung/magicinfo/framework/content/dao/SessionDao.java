/*
 * Keeps session rows keyed by target id, each with a target type and session id, through a MyBatis
 * mapper. Most methods forward to the mapper and return its result. The delete and unlock calls
 * wrap the mapper in a retry loop that sleeps one millisecond between attempts.
 */
package com.samsung.magicinfo.framework.content.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class SessionDao extends SqlSessionBaseDao<SessionDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(SessionDao.class);

	public SessionDao() {
		super();
	}

	public SessionDao(SqlSession session) {
		super(session);
	}

	public int addSessionData(String targetId, String targetType, String sessionId) throws SQLException {
		return getMapper().addSessionData(targetId, targetType, sessionId);
	}

	public int updateSessionDate(String targetId) throws SQLException {
		return getMapper().updateSessionDate(targetId);
	}

	public int resetSessionData() throws SQLException {
		return getMapper().resetSessionData();
	}

	// Retries up to 5 times on SQL failure, rethrowing the last error.
	public int deleteSessionData(String targetId) throws SQLException {
		int retry = 5;
		while (retry > 0) {
			try {
				// A success returns straight out of the loop; the exception escapes only when
				// retry is 1, on the fifth failure.
				return getMapper().deleteSessionData(targetId);
			} catch (SQLException ex) {
				if (retry == 1) {
					throw ex;
				}
			}

			try {
				// The counter drops before the sleep, so an interrupted sleep is logged but still
				// uses up an attempt.
				-- retry;
				Thread.sleep(1);
			} catch (InterruptedException ex) {
				logger.error(ex.getMessage(), ex);
			}
		}
		return 0;
	}

	public Boolean isExistTarget(String targetId) throws SQLException {
		// The mapper's primitive boolean is boxed here, so the result is never null.
		return getMapper().isExistTarget(targetId);
	}

	/**
	 * Looks up sessions older than the session time gap.
	 * @return old session list.
	 */
	public List getOldSession() throws SQLException {
		return getMapper().getOldSession(ContentConstants.SESSION_TIME_GAP);
	}

	public String getSessionIdByTargetId(String targetId) throws SQLException {
		return getMapper().getSessionIdByTargetId(targetId);
	}

	// Retries up to 5 times on SQL failure, rethrowing the last error.
	public int setUnlockBySessionID(String sessionID) throws SQLException {
		// Stays -1 only if no attempt completes; a success stores the mapper's count and sets
		// retry to 0 to end the loop.
		int result = -1;
		int retry = 5;
		while (retry > 0) {
			try {
				result = getMapper().setUnlockBySessionID(sessionID);
				retry = 0;
			} catch (SQLException ex) {
				if (retry == 1) {
					throw ex;
				}

				try {
					-- retry;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		return result;
	}
}
