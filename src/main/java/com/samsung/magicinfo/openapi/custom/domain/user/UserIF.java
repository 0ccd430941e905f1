/*
 * Declares one lookup that returns the User for a user ID and may throw SQLException.
 */
package com.samsung.magicinfo.openapi.custom.domain.user;

import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;

public interface UserIF {
	
	public User getUserInfo(String userID) throws SQLException;
	
}
