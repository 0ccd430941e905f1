/*
 * MyBatis mapper for password history rows. In UserPasswordHistoryDao, the log id passed to the
 * insert comes from a sequence, and a returned count of zero or less is turned into -1. The int
 * results are affected-row counts, and the reads return one string per matching row.
 */
package com.samsung.magicinfo.framework.user.dao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *
 * 패스워드 히스토리 관련 mapper
 */
public interface UserPasswordHistoryDaoMapper {
	public int addUserPasswordHistory(@Param("logId")Integer logId, @Param("userId")String userId
									, @Param("password")String password)  throws SQLException;

	public int deleteUserPasswordHistoryByUser(@Param("userId")String userId)  throws SQLException;
	public int deleteOldestUserPasswordHistoryByUser(@Param("userId")String userId, @Param("passwordHistoryCount")int passwordHistoryCount)  throws SQLException;

	public int deleteUserPasswordHistoryBatch(@Param("passwordChangeDate")Timestamp passwordChangeDate) throws SQLException;

	public int deleteUserPasswordHistory() throws SQLException;

	public List<String> selectUserPasswordHistory(@Param("userId")String userId, @Param("passwordChangeDate")Timestamp passwordChangeDate) throws SQLException;

}
