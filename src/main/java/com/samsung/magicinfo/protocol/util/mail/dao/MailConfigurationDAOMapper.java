/*
 * MyBatis mapper in which each @Param name binds its argument into the matching SQL, and each
 * query returns one row as a Map.
 */
package com.samsung.magicinfo.protocol.util.mail.dao;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * MagicINFO Mybatis DAO Class.
 */
public interface MailConfigurationDAOMapper {
	
	public Map getDeviceFaultInfo(@Param("faultSeq") Integer faultSeq) throws SQLException;
	
	public Map getDeviceInfo(@Param("deviceSN") String deviceSN) throws SQLException;
}
