/*
 * Passes each security read or write straight to the mapper obtained from SqlSessionBaseDao,
 * adding no logic or caching.
 */
package com.samsung.magicinfo.framework.security.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.magicinfo.framework.security.entity.SecurityInfoEntity;

import java.sql.SQLException;

public class SecurityDao extends SqlSessionBaseDao<SecurityDaoMapper> {
	public void addSecurityInfo(SecurityInfoEntity entity) throws SQLException {
		getMapper().addSecurityInfo(entity);
	}

	public void setSecretKey(String key) throws SQLException {
		getMapper().setSecretKey(key);
	}

	public SecurityInfoEntity getSecurityInfo() throws SQLException {
		return getMapper().getSecurityInfo();
	}

	public String getSecretKey() throws SQLException {
		return getMapper().getSecretKey();
	}

	/**
	 * Reachable only through this DAO, since the SecurityInfo interface does not declare it.
	 */
	public String getUpdatesKey() throws SQLException {
		return getMapper().getUpdatesKey();
	}
}
