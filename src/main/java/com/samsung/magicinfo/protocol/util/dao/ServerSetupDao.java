/*
 * Reads and writes per-organization server setup rows, external-server monitoring counters, secret
 * values, server management records and KPI records through the MyBatis mapper that the base class
 * supplies. Most methods pass straight to the mapper: some catch SQLException, log it and return
 * null, 0 or false, while others let it propagate to the caller. getServerInfoByOrgId is the main
 * composite read. It writes defaults for missing columns through updateServerInfo, reads the row
 * again, decrypts the SMTP auth id, and overlays the SMTP and LDAP columns of organization 0 when
 * those settings are not kept separately. updateServerInfo encrypts the SMTP auth id before
 * writing, so the two methods round-trip that value.
 */
package com.samsung.magicinfo.protocol.util.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.setup.entity.ServerManagementEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.protocol.util.BeanUtils;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ServerSetupDao extends SqlSessionBaseDao<ServerSetupDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(ServerSetupDao.class);

	/**
	 * On SQLException the error is logged with its stack trace and null is returned, so callers
	 * must handle a null list.
	 */
	public List<Map> getAllServerInfo() {
		List<Map> result = null;
		try {
			result = getMapper().getAllServerInfo();
		} catch (SQLException indb) {
			logger.error("", indb);
		}
		return result;
	}

	/**
	 * Failures are logged and yield null, as in getAllServerInfo.
	 */
	public Map getServerCommonInfo() {
		Map result = null;
		try {
			result = getMapper().getServerCommonInfo();
		} catch (SQLException indb) {
			logger.error("", indb);
		}
		return result;
	}

	/**
	 * Unlike the readers above, this lets SQLException reach the caller.
	 */
	public Boolean checkPermissionsDevice() throws SQLException {
		return getMapper().checkPermissionsDevice();
	}
	/**
	 * Returns null when the organization has no row or when the first query fails. Example: a row
	 * with only EXT_SERVER_ERR_CHK and NOTIFICATION_ENABLE null gives flag 2. That writes
	 * {EXT_SERVER_ERR_CHK: 3, NOTIFICATION_ENABLE: true, ORGANIZATION_ID: orgId}, and the row is
	 * then read back.
	 */
	public Map getServerInfoByOrgId(Long orgId) {
		Map<String, Comparable> result = null;
		Map<String, Comparable> nullCheckMap = new HashMap<String, Comparable>();
		// The manager is looked up by bean name, and every decryption below checks it for null
		// first; without it SMTP_AUTH_ID is returned as stored.
		PIIDataManager piiDataManager = (PIIDataManager) BeanUtils.getBean("PIIDataManager");
		// Counts how many monitored columns were filled with defaults, so the write and re-read
		// happen only when something was missing.
		int flag = 0;
		Long defaultErrCnt = 3L;
		Boolean defaultExtServerEnable = false;
		Boolean defaultNotificationEnable = true;

		try {
			result = getMapper().getServerInfoByOrgId(orgId);

			if (result != null) {
				if (result.get("EXT_SERVER_ERR_CHK") == null) {
					nullCheckMap.put("EXT_SERVER_ERR_CHK", defaultErrCnt);
					flag++;
				}
				if (result.get("EXT_SERVER_DN_MON_ENABLE") == null) {
					nullCheckMap.put("EXT_SERVER_DN_MON_ENABLE", defaultExtServerEnable);
					flag++;
				}
				if (result.get("EXT_SERVER_DL_MON_ENABLE") == null) {
					nullCheckMap.put("EXT_SERVER_DL_MON_ENABLE", defaultExtServerEnable);
					flag++;
				}
				if (result.get("EXT_SERVER_RM_MON_ENABLE") == null) {
					nullCheckMap.put("EXT_SERVER_RM_MON_ENABLE", defaultExtServerEnable);
					flag++;
				}
				if (result.get("NOTIFICATION_ENABLE") == null) {
					nullCheckMap.put("NOTIFICATION_ENABLE", defaultNotificationEnable);
					flag++;
				}
				// ORGANIZATION_ID is added only here because updateServerInfo needs it to pick the
				// row. For organization 0 the default map carries no SMTP keys, so that method's
				// second, SMTP-wide write is skipped. The row is read again so the result shows
				// what is now stored rather than the partial map.
				if (flag > 0) {
					nullCheckMap.put("ORGANIZATION_ID", orgId);
					updateServerInfo(nullCheckMap);
					result = getMapper().getServerInfoByOrgId(orgId);
				}
				// updateServerInfo stores this value encrypted, so it is decrypted before the map
				// is handed back.
				if (null != piiDataManager && result.get("SMTP_AUTH_ID") != null) {
					result.put("SMTP_AUTH_ID", piiDataManager.decryptData( result.get("SMTP_AUTH_ID").toString() ));
				}

				// Without separate SMTP settings, a non-root org shows the root's SMTP values. A
				// column that is null at the root is removed from the result instead of being
				// kept. The root's SMTP_AUTH_ID is decrypted the same way as the org's own value
				// above.
				if( (orgId != 0) && !(isSmtpSeparateSettings()) ) {
					Map<String, Comparable> rootOrgInfo = getMapper().getServerInfoByOrgId(0L);

					String[] smtpInfoColumnNames = {
						"SMTP_ENABLE"
						,"SMTP_ADDRESS"
						, "SMTP_AUTH_ENABLE"
						, "SMTP_AUTH_ID"
						, "SMTP_AUTH_PWD"
						, "SMTP_AUTH_PORT"
						, "SMTP_AUTH_SSL_ENABLE"
					};
					for( String smtpColumnName : smtpInfoColumnNames ) {
						if(rootOrgInfo.get(smtpColumnName) == null) {
							result.remove(smtpColumnName);
						} else if (null != piiDataManager && "SMTP_AUTH_ID".equals(smtpColumnName)) {
							result.put(smtpColumnName, piiDataManager.decryptData( rootOrgInfo.get(smtpColumnName).toString() ));
						} else {
							result.put(smtpColumnName, rootOrgInfo.get(smtpColumnName));
						}
					}
				}
				// Same overlay as the SMTP block for three LDAP columns, with no decryption; it
				// reads the root row again rather than reusing the SMTP block's copy.
				if( (orgId != 0) && !(isLdapSeparateSettings()) ) {
					Map<String, Comparable> rootOrgInfo = getMapper().getServerInfoByOrgId(0L);

					String[] ldapInfoColumnNames = {
						"LDAP_ENABLE"
						, "LDAP_USE_SERVER_SETTING"
						, "LDAP_SYNC_ENABLE"
					};

					for( String ldapColumnName : ldapInfoColumnNames ) {
						if(rootOrgInfo.get(ldapColumnName) == null) {
							result.remove(ldapColumnName);
						} else {
							result.put(ldapColumnName, rootOrgInfo.get(ldapColumnName));
						}
					}
				}
			}
		} catch (SQLException indb) {
			// Logged at info level without the exception. If a later query fails after the first
			// read, the map built so far is returned rather than null.
			logger.info("MI_SYSTEM_INFO_SETUP sql error!");
		}
		return result;
	}

	/**
	 * Logs only the message and returns null on failure.
	 */
	public List<MFA> getServerMFAInfo(String mfaType) {
		try {
			return getMapper().getServerMFAInfo(mfaType);
		} catch (SQLException indb) {
			logger.error(indb.getMessage());
		}
		return null;
	}

	/**
	 * Null on failure, not 0, so callers can tell a failed update from one that matched no rows.
	 */
	public Integer updateServerMFAInfo(MFA mfa) {
		try {
			return getMapper().updateServerMFAInfo(mfa);
		} catch (SQLException indb) {
			logger.error(indb.getMessage());
		}
		return null;
	}

	/**
	 * Mutates the caller's map: SMTP_AUTH_ID is replaced by its encrypted form, of type "email".
	 * ORGANIZATION_ID must be present, because it is read with toString and parsed as a long after
	 * the first write.
	 */
	public Boolean updateServerInfo(Map map) {
		boolean result = false;

		try {
			PIIDataManager piiDataManager = (PIIDataManager) BeanUtils.getBean("PIIDataManager");
			if (map.get("SMTP_AUTH_ID") != null) {
				map.put("SMTP_AUTH_ID", piiDataManager.encryptData(map.get("SMTP_AUTH_ID").toString(), "email"));
			}
			getMapper().updateServerInfo(map);

			String organization_id = map.get("ORGANIZATION_ID").toString();
			// For organization 0, the non-null SMTP fields are written a second time in a separate
			// map with UPDATE_ALL_SMTP_USE_SERVER_SETTING set. Because the map was already
			// modified, SMTP_AUTH_ID goes into that write already encrypted.
			if(Long.parseLong(organization_id) == 0L) {
				Map<String, Object> smtpInfoMap = new HashMap<String, Object>();

				if (map.get("SMTP_ADDRESS") != null) {
					smtpInfoMap.put("SMTP_ADDRESS", map.get("SMTP_ADDRESS"));
				}

				if (map.get("SMTP_AUTH_ENABLE") != null) {
					smtpInfoMap.put("SMTP_AUTH_ENABLE", map.get("SMTP_AUTH_ENABLE"));
				}

				if (map.get("SMTP_AUTH_ID") != null) {
					smtpInfoMap.put("SMTP_AUTH_ID", map.get("SMTP_AUTH_ID"));
				}

				if (map.get("SMTP_AUTH_PWD") != null) {
					smtpInfoMap.put("SMTP_AUTH_PWD", map.get("SMTP_AUTH_PWD"));
				}

				if (map.get("SMTP_AUTH_PORT") != null) {
					smtpInfoMap.put("SMTP_AUTH_PORT", map.get("SMTP_AUTH_PORT"));
				}

				if (map.get("SMTP_AUTH_SSL_ENABLE") != null) {
					smtpInfoMap.put("SMTP_AUTH_SSL_ENABLE", map.get("SMTP_AUTH_SSL_ENABLE"));
				}

				// Example: a root update carrying only SMTP_ADDRESS sends {SMTP_ADDRESS,
				// UPDATE_ALL_SMTP_USE_SERVER_SETTING: true}. This map has no ORGANIZATION_ID key;
				// a root update with no SMTP fields sends nothing more.
				if(smtpInfoMap.size() > 0) {
					smtpInfoMap.put("UPDATE_ALL_SMTP_USE_SERVER_SETTING", Boolean.TRUE);
					getMapper().updateServerInfo(smtpInfoMap);
				}
			}
		} catch (SQLException indb) {
			logger.error("", indb);
		}

		return result;
	}

	public Boolean checkPermissionsDeviceByOrgId(Long orgId ) throws SQLException {
		return getMapper().checkPermissionsDeviceByOrgId(orgId );
	}

    /**
     * True only when the mapper reports exactly 1.
     */
    public Boolean changePermissionsFunc(boolean check ) throws SQLException {
        return getMapper().changePermissionsFunc(check ) == 1;
    }

    /**
     * A failure is logged and reported as 0, the same as a count of none.
     */
    public Integer getRedundancyEnabledCnt() {
        try {
            return getMapper().getRedundancyEnabledCnt();
        } catch (SQLException indb) {
            logger.error("", indb);
         }
        return 0;
    }

	public Boolean isRedundancyEnable() {
		return getMapper().isRedundancyEnable();
	}

    /**
     * The SQLException is swallowed without logging and null is returned.
     */
    public List<Map> getDisconnectEmailAlarmEnabledOrg() {
        try {
			return getMapper().getDisconnectEmailAlarmEnabledOrg();
		} catch (SQLException e) {
		}
		return null;
    }

    public Boolean addDefaultServerInfo(long orgId) {
        return getMapper().addDefaultServerInfo(orgId);
    }

	/**
	 * This method and the ones through getLastErrTime pass serverType and ipAddress, which
	 * together key the monitored external server. No checked exceptions are declared here, so
	 * mapper failures reach callers unchecked.
	 */
	public Boolean resetExternalServerErrCount(String serverType, String ipAddress) {
		return getMapper().resetExternalServerErrCount(serverType, ipAddress);
	}

	public Boolean addExternalServerErrCount(String serverType, String ipAddress) {
		return getMapper().addExternalServerErrCount(serverType, ipAddress);
	}

	public Integer getExternalServerErrCount(String serverType, String ipAddress) {
		return getMapper().getExternalServerErrCount(serverType, ipAddress);
	}

	public  Boolean addExternalServerForMonitoring(String serverType, String ipAddress, Integer defaultErrorCount ) {
		return getMapper().addExternalServerForMonitoring(serverType, ipAddress, defaultErrorCount);
	}

	public Integer isExistExternalServer(String serverType, String ipAddress) {
		return getMapper().isExistExternalServer(serverType, ipAddress);
	}

	public Boolean deleteExternalServerForMonitoring( String serverType, String ipAddress ) {
		return getMapper().deleteExternalServerForMonitoring(serverType, ipAddress);
	}

	public Boolean setLastErrTime( String serverType, String ipAddress) {
		return getMapper().setLastErrTime( serverType, ipAddress );
	}

	public Timestamp getLastErrTime( String serverType, String ipAddress) {
		return getMapper().getLastErrTime( serverType, ipAddress );
	}

	/**
	 * Without separate LDAP settings, the root organization's flag (id 0) answers for every
	 * organization, matching the overlay in getServerInfoByOrgId.
	 */
	public Boolean isLdapEnable( Long orgId ) throws SQLException {
		if( !isLdapSeparateSettings() ) {
			orgId = 0L;
		}
		return getMapper().isLdapEnable(orgId);
	}

	/**
	 * No substitution of organization 0 here; the given orgId is always queried.
	 */
	public Boolean isLdapUseServerSetting( Long orgId ) throws SQLException {
		return getMapper().isLdapUseServerSetting(orgId);
	}

	/**
	 * The mapper returns a count, and any positive count means true.
	 */
	public Boolean hasApplyLdapServerSetting() throws SQLException {
		int result = getMapper().hasApplyLdapServerSetting();

		return (result > 0);
	}

	public Boolean hasApplySmtpServerSetting() throws SQLException {
		int result = getMapper().hasApplySmtpServerSetting();

		return (result > 0);
	}

	public Boolean isLdapSeparateSettings() throws SQLException {
		return getMapper().isLdapSeparateSettings();
	}

	public Boolean isSmtpSeparateSettings() throws SQLException {
		return getMapper().isSmtpSeparateSettings();
	}

	/**
	 * Fetches the whole secret row on each call and picks one column by key type: 0, 1, 3, 4 and 5
	 * each map to a column. Any other type is logged at fatal level and returns null.
	 */
	public String getSecretValue(int key_type) throws SQLException {
		Map<String, String> secvalues = getMapper().getSecretValue();
		String ret = null;

		switch (key_type) {
			case 0:
                ret = secvalues.get("SECRET_VALUE");
				break;
			case 1:
                ret = secvalues.get("FTP_PASSWORD_KEY");
				break;
                case 3:
                    ret = secvalues.get("DEF_MAC");
                    break;
                case 4:
                    ret = secvalues.get("DEF_CPUID");
                    break;
                case 5:
                    ret = secvalues.get("DEF_BOARDID");
                    break;
			default:
				logger.fatal("Invalid secret key type!! Fatal error"+key_type);
		}

		return ret;
	}

	public List<Map> getRuleMangerEnabledOrgID() throws SQLException {
		return getMapper().getRuleMangerEnabledOrgID();
	}

	public Boolean resetRuleMangerEnabledOrg() throws SQLException {
		return getMapper().resetRuleMangerEnabledOrg();
	}

	public Boolean updateRuleMangerEnabledOrg( Long orgId ) throws SQLException {
		return getMapper().updateRuleMangerEnabledOrg(orgId);
	}

	public List<Map<String, Object>> getNotificationEnabledOrgList() throws SQLException {
		return getMapper().getNotificationEnabledOrgList();
	}

	public Boolean addLogInfo(SystemLogEntity systemLogEntity) {
		return getMapper().addLogInfo(systemLogEntity);
	}

	public Boolean addServerManagementInfo(ServerManagementEntity entity) throws SQLException {
		return getMapper().addServerManagementInfo(entity);
	}

	public ServerManagementEntity getServerManagementInfo(String managementId) throws SQLException {
		return getMapper().getServerManagementInfo(managementId);
	}

	public Boolean updateServerManagementInfo(ServerManagementEntity entity) throws SQLException {
		return getMapper().updateServerManagementInfo(entity);
	}

	public Boolean updateServerSetupKpi(Map map) throws SQLException {
		return getMapper().updateServerSetupKpi(map);
	}

	public Map getServerSetupKpi() throws SQLException {
		return getMapper().getServerSetupKpi();
	}

	public Boolean addServerSetupKpi(Map map) throws SQLException{
		return getMapper().addServerSetupKpi(map);
	}

	/**
	 * Runs on the caller-supplied session instead of the DAO's default mapper, so the update goes
	 * through whatever transaction that session holds.
	 */
	public Integer hideUserIdInLogs(SqlSession session, String userId) throws SQLException {
		return getMapper(session).hideUserIdInLogs(userId);
	}

	public String getDefaultPassword() throws SQLException {
		return getMapper().getDefaultPassword();
	}
}
