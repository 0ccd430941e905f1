package com.samsung.magicinfo.framework.setup.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;

import java.sql.SQLException;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * LDAP server configuration per organization; organization id 0 holds the server-wide setting.
 */
public class LdapServerDao extends SqlSessionBaseDao<LdapServerDaoMapper> {
	private static final Logger LOGGER = LoggingManagerV2.getLogger(DatalinkServerDao.class);

	/**
	 * Get server configuration for Ldap Server.
	 *
	 * @return server configuration, or null on error
	 */
	public Map getLdapServerInfo(Long orgId) {
		// Stays null on any error or when no row is found.
		Map result = null;
		try {
			ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();
			// 개별 LDAP 설정을 사용하지 않거나 이 조직이 전체 설정과 같은 설정을 사용하면 전체 설정을 얻어옴
			if(!serverSetupInfo.isLdapSeparateSettings() || serverSetupInfo.isLdapUseServerSetting(orgId)) {
				result = getMapper().getLdapServerInfoByOrgId(0L);
			} else {
				result = getMapper().getLdapServerInfoByOrgId(orgId);
			}
		} catch (Exception e) {
			LOGGER.error("An unexpected error occurred.", e);
		}
		return result;
	}

	public boolean getLdapServerStatus(Long orgId) {
		try {
			ServerSetupInfo serverSetupInfo = ServerSetupInfoImpl.getInstance();

			int totCnt = 0;
			// Must choose the same org id as getLdapServerInfo so status and settings refer to one
			// row.
			if(!serverSetupInfo.isLdapSeparateSettings() || serverSetupInfo.isLdapUseServerSetting(orgId)) {
				totCnt =  getMapper().getLdapServerStatus(0L);
			} else {
				totCnt =  getMapper().getLdapServerStatus(orgId);
			}

			boolean result = false;
			// Any matching row counts as configured; errors give false.
			if(totCnt > 0) result = true;
			return result;
		} catch (Exception e) {
			LOGGER.error("An unexpected error occurred.", e);
			return false;
		}
	}

	/**
	 * Update server configuration for Ldap Server.
	 *
	 * @return whether any row was updated
	 */
	public boolean updateLdapServerInfo(Long orgId, String server, String root_dn, String manager_dn, String manager_password) {
		int resultCnt = 0;
		try {
			resultCnt = getMapper().updateLdapServerInfo(orgId, server, root_dn, manager_dn, manager_password);
		} catch (Exception e) {
			LOGGER.error("An unexpected error occurred.", e);
		}
		// Errors are logged and give false, the same as zero rows updated.
		return resultCnt > 0;
	}

	/**
	 * Insert server configuration for Ldap Server.
	 *
	 * @return the mapper result, or -1 on SQL error
	 */
	public int insertLdapServerInfo(Long orgId, String server, String root_dn, String manager_dn, String manager_password) {
		try {
			// Only SQLException is caught here; other exceptions reach the caller.
			return getMapper().insertLdapServerInfo(orgId, server, root_dn, manager_dn, manager_password);
		} catch (SQLException e) {
			LOGGER.error("", e);
			return -1;
		}
	}

	/**
	 * Delete server configuration for Ldap Server.
	 *
	 * @return whether any row was deleted
	 */
	public boolean deleteLdapServerInfo(Long orgId) {
		int cnt = 0;
		try {
			cnt = getMapper().deleteLdapServerInfo(orgId);
		} catch (Exception e) {
			LOGGER.error("An unexpected error occurred.", e);
		}
		return cnt > 0;
	}
}
