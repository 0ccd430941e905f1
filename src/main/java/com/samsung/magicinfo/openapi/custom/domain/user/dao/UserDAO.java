/*
 * Looks up a User by ID by handing the ID to the UserDAOMapper that getMapper from
 * SqlSessionBaseDao returns.
 */
package com.samsung.magicinfo.openapi.custom.domain.user.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;

public class UserDAO extends SqlSessionBaseDao<UserDAOMapper>{

	// Get user info using userID
	public User getUserInfo(String userID) throws SQLException {
		return getMapper().getUserInfo(userID);
	}

}
