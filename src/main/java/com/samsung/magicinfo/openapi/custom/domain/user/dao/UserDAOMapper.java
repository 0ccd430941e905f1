/*
 * MyBatis mapper interface; the @Param name userID is the name the mapped SQL must use for the
 * argument.
 */
package com.samsung.magicinfo.openapi.custom.domain.user.dao;

import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface UserDAOMapper {
	// Get user info using userID
	public User getUserInfo(@Param("userID") String userID) throws SQLException;
}
