/*
 * Contract for reading and adding the security record and for obtaining the secret key,
 * implemented by SecurityInfoImpl.
 */
package com.samsung.magicinfo.framework.security.manager;

import com.samsung.magicinfo.framework.security.entity.SecurityInfoEntity;

import java.sql.SQLException;

public interface SecurityInfo {
	SecurityInfoEntity getSecurityInfo() throws Exception;

	void addSecurityInfo(SecurityInfoEntity securityInfoEntity) throws SQLException;

	String getSecretKey() throws Exception;
}
