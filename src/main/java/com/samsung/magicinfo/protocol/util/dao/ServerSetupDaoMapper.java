/*
 * MyBatis mapper interface behind ServerSetupDao. No method carries a statement annotation, so the
 * SQL lives in a separate mapping keyed by these method names, and each @Param name becomes the
 * placeholder name that statement uses. Several methods declare no SQLException; with MyBatis,
 * database errors on those still surface as unchecked exceptions.
 */
package com.samsung.magicinfo.protocol.util.dao;

import com.samsung.magicinfo.framework.setup.entity.ServerManagementEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ServerSetupDaoMapper {

    Map getServerCommonInfo() throws SQLException;
    
    /**
     * Returns one row as a column-name map. ServerSetupDao reads keys such as SMTP_AUTH_ID and
     * ORGANIZATION_ID from it and writes them back.
     */
    Map getServerInfoByOrgId(
            @Param("orgId") Long orgId ) throws SQLException;
    /**
     * The whole map is bound under "map", so the statement reads entries through that prefix.
     * ServerSetupDao passes partial maps here, including the root-wide SMTP map.
     */
    Integer updateServerInfo(
            @Param("map") Map map) throws SQLException;


    List<MFA> getServerMFAInfo(@Param("mfaType") String mfaType) throws SQLException;

    Integer updateServerMFAInfo(
        @Param("mfa") MFA mfa) throws SQLException;

    Boolean checkPermissionsDeviceByOrgId(
            @Param("orgId") Long orgId) throws SQLException;

    /**
     * The returned count is compared with 1 by ServerSetupDao.changePermissionsFunc.
     */
    Integer changePermissionsFunc(
        @Param("check") Boolean check) throws SQLException;

    Integer getRedundancyEnabledCnt() throws SQLException;

    Boolean isRedundancyEnable();

    List<Map> getDisconnectEmailAlarmEnabledOrg() throws SQLException;

    Boolean addDefaultServerInfo(long orgId);

	Boolean checkPermissionsDevice() throws SQLException;

    List<Map> getAllServerInfo() throws SQLException;

	Boolean resetExternalServerErrCount(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	Boolean addExternalServerErrCount(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	Integer getExternalServerErrCount(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	/**
	 * defaultErrorCount is the starting error count for a newly monitored server.
	 */
	Boolean addExternalServerForMonitoring(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress,
			@Param("defaultErrorCount") Integer defaultErrorCount);

	/**
	 * Returned as an Integer count rather than a Boolean; callers decide what counts as existing.
	 */
	Integer isExistExternalServer(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	Boolean deleteExternalServerForMonitoring(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	Boolean setLastErrTime(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	Timestamp getLastErrTime(
			@Param("serverType") String serverType,
			@Param("ipAddress") String ipAddress);

	/**
	 * This pair and updateRuleMangerEnabledOrg bind the organization as org_id, while
	 * getServerInfoByOrgId and checkPermissionsDeviceByOrgId use orgId.
	 */
	Boolean isLdapEnable(@Param("org_id") Long org_id) throws SQLException;
	Boolean isLdapUseServerSetting(@Param("org_id") Long org_id) throws SQLException;

	/**
	 * ServerSetupDao treats any count above zero as true.
	 */
	Integer hasApplyLdapServerSetting();
	Integer hasApplySmtpServerSetting() throws SQLException;

	Boolean isLdapSeparateSettings() throws SQLException;
	Boolean isSmtpSeparateSettings() throws SQLException;

	/**
	 * Returns a single row whose column names are the keys ServerSetupDao.getSecretValue selects
	 * from.
	 */
	Map<String, String> getSecretValue() throws SQLException;

	List<Map> getRuleMangerEnabledOrgID() throws SQLException;

	Boolean resetRuleMangerEnabledOrg() throws SQLException;
	Boolean updateRuleMangerEnabledOrg(@Param("org_id") Long org_id) throws SQLException;
	List<Map<String, Object>> getNotificationEnabledOrgList() throws SQLException;

	Boolean addLogInfo(
			@Param("systemLogEntity") SystemLogEntity systemLogEntity);

	Boolean addServerManagementInfo(
			@Param("entity") ServerManagementEntity entity) throws SQLException;
	ServerManagementEntity getServerManagementInfo(
			@Param("management_id") String managementId ) throws SQLException;
	Boolean updateServerManagementInfo(
			@Param("entity") ServerManagementEntity entity) throws SQLException;

	Boolean updateServerSetupKpi(
			@Param("map") Map map ) throws SQLException;
	Map getServerSetupKpi() throws SQLException;
	Boolean addServerSetupKpi(
			@Param("map") Map map ) throws SQLException;

	/**
	 * Called through a caller-supplied session, so it runs inside that session's work.
	 */
	Integer hideUserIdInLogs(@Param("userId")String userId) throws SQLException;

	String getDefaultPassword() throws SQLException;
}
