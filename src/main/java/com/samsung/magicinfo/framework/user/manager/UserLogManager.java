package com.samsung.magicinfo.framework.user.manager;

import com.samsung.magicinfo.framework.user.entity.UserLog;

import java.sql.SQLException;

/**
 * Records users' sign-ins; UserLogManagerImpl implements it.
 */
public interface UserLogManager {

	public void addLoginLog(UserLog log) throws SQLException;
}
