/*
 * Declares the MyBatis statements for the security record and secret key, whose SQL binds
 * parameters by the @Param names given here.
 */
package com.samsung.magicinfo.framework.security.dao;

import com.samsung.magicinfo.framework.security.entity.SecurityInfoEntity;

import java.sql.SQLException;

import org.apache.ibatis.annotations.Param;

public interface SecurityDaoMapper {
	/**
	 * The SQL refers to fields as securityInfo.<property>.
	 */
	void addSecurityInfo(@Param("securityInfo") SecurityInfoEntity entity) throws SQLException;

	void setSecretKey(@Param("secretKey") String key) throws SQLException;

	String getSecretKey() throws SQLException;
	SecurityInfoEntity getSecurityInfo() throws SQLException;
	String getUpdatesKey() throws SQLException;
}
