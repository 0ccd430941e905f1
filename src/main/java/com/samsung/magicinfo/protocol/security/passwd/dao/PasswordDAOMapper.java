/*
 * MyBatis mapper for device password rows; the @Param names bind the values in the mapped SQL.
 */
package com.samsung.magicinfo.protocol.security.passwd.dao;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface PasswordDAOMapper {
	int countInfoPassByDeviceId(@Param("deviceID") String deviceID) throws SQLException;
	
	boolean insertInfoPass(@Param("deviceID")String deviceID, @Param("devicePass") String devicePass) throws SQLException;
	
	boolean updateInfoPass(@Param("deviceID")String deviceID, @Param("devicePass") String devicePass) throws SQLException;
	
	String getDevicePasswd(@Param("deviceID") String deviceID) throws SQLException;
	
	/**
	 * Returns a count, which the DAO treats as in-domain only when it equals one.
	 */
	int isDeviceInDomain(@Param("deviceID") String deviceID) throws SQLException;
}
