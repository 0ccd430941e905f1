package com.samsung.magicinfo.framework.user.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 *
 * 패스워드 히스토리 관련 dao
 */
public class UserPasswordHistoryDao extends SqlSessionBaseDao<UserPasswordHistoryDaoMapper> {

	private Logger logger = LoggingManagerV2.getLogger(UserPasswordHistoryDao.class);

	public UserPasswordHistoryDao() {}

	public UserPasswordHistoryDao(SqlSession session) {
		super(session);
	}

	/**
	 * 사용자 password history 저장
	 * @param userId
	 * @param password
	 * @return 저장된 log id, 실패시 -1
	 * @throws SQLException
	 */
	public int addUserPasswordHistory(String userId, String password) throws SQLException {
		try {
			int logId = 0;
			// The sequence value is taken before the input check, so a rejected call still uses
			// one up.
			logId = SequenceDB.getNextValue("MI_USER_PASSWORD_HISTORY");

			// Only empty strings are rejected here; a null userId or password goes on to the
			// insert.
			if(logId == -1 || "".equals(userId) || "".equals(password)) {
				return -1;
			}

			int cnt = getMapper().addUserPasswordHistory(logId, userId, password);

			// Returns -1 when the insert touched no rows. A SQLException is logged and rethrown,
			// not turned into -1.
			if(cnt <= 0) {
				return -1;
			}

			return logId;
		} catch(SQLException e) {
			logger.error("", e);
			throw e;
		}
	}

	/**
	 * 사용자 패스워드 히스토리를 batch를 이용하여 삭제할 때 사용합니다.
	 * @param passwordChangeDate
	 * @return
	 * @throws SQLException
	 */
	public int deleteUserPasswordHistoryBatch(Timestamp passwordChangeDate) throws SQLException {
		return getMapper().deleteUserPasswordHistoryBatch(passwordChangeDate);
	}

	/**
	 * 사용자 아이디를 기준으로 모든 패스워드 히스토리를 삭제할 때 사용합니다.
	 * @param userId
	 * @return
	 * @throws SQLException
	 */
	public int deleteUserPasswordHistoryByUser(String userId) throws SQLException {
		return getMapper().deleteUserPasswordHistoryByUser(userId);
	}



	/**
	 * passwordHistoryCount is passed unchanged; its meaning is set by the mapped statement.
	 */
	public int deleteOldestUserPasswordHistoryByUser(String userId, int passwordHistoryCount) throws SQLException {
		return getMapper().deleteOldestUserPasswordHistoryByUser(userId, passwordHistoryCount);
	}

	public int deleteUserPasswordHistory() throws SQLException {
		return getMapper().deleteUserPasswordHistory();
	}


	/**
	 * 사용자 password history 조회
	 * @param userId
	 * @param passwordChangeDate
	 * @return
	 * @throws SQLException
	 */
	public List<String> selectUserPasswordHistorys(String userId, Timestamp passwordChangeDate) throws SQLException {
		return getMapper().selectUserPasswordHistory(userId, passwordChangeDate);
	}
}
