/*
 * Declares the MyBatis statements for session rows; each @Param name is the placeholder that the
 * mapped SQL binds to, and the DAO passes the results straight to its callers.
 */
package com.samsung.magicinfo.framework.content.dao;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SessionDaoMapper {

	int addSessionData(@Param("targetId") String targetId, @Param("targetType") String targetType, @Param("sessionId") String sessionId) throws SQLException;

	/**
	 * The DAO supplies ContentConstants.SESSION_TIME_GAP as the gap; the returned list is untyped.
	 */
	List getOldSession(@Param("sessionTimeGap") int sessionTimeGap) throws SQLException;

	int updateSessionDate(@Param("targetId") String targetId) throws SQLException;

	int resetSessionData() throws SQLException;

	int deleteSessionData(@Param("targetId") String targetId) throws SQLException;

	boolean isExistTarget(@Param("targetId") String targetId) throws SQLException;

	String getSessionIdByTargetId(@Param("targetId") String targetId) throws SQLException;

	int setUnlockBySessionID(@Param("sessionId") String sessionId) throws SQLException;
}
