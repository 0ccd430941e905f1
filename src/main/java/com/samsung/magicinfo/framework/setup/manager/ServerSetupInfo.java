/*
 * Declares the server setup operations used across the framework, on top of the list paging from
 * DBListExecuter. They cover server-wide and per-organization settings, multi-factor
 * authentication, redundancy, health tracking of external servers, LDAP and SMTP options,
 * rule-manager and notification organizations, KPI records, system logs and database schema
 * checks. Most calls declare SQLException, and the schema-check loaders declare ConfigException.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.setup.entity.DbSchemeCheckEntity;
import com.samsung.magicinfo.framework.setup.entity.MiTable;
import com.samsung.magicinfo.framework.setup.entity.ServerManagementEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public interface ServerSetupInfo extends DBListExecuter {

    public Map getServerCommonInfo();

    public List<Map> getAllServerInfo() throws SQLException;

    /**
     * Looks up the settings of one organization by id, while getServerCommonInfo takes no key.
     */
    public Map getServerInfoByOrgId(Long orgId) throws SQLException;

    public List<MFA> getServerMfaInfo(String usePurpose) throws SQLException;

    public Integer updateServerMfaInfo(MFA mfaInfo) throws SQLException;

    /**
     * Takes a primitive id, so a null organization cannot be passed here, unlike the Long-based
     * lookups.
     */
    public Boolean addDefaultServerInfo(long orgId) throws SQLException;

    public Boolean updateServerInfo(Map serverInfo) throws SQLException;

    public Boolean checkPermissionsDeviceByOrgId(Long orgId) throws SQLException;

    public Boolean changePermissionsFunc(boolean locked) throws SQLException;

    public Integer getRedundancyEnabledCnt();

    public Boolean isRedundancyEnable();

    public List<Map> getDisconnectEmailAlarmEnabledOrg();

    /**
     * This and the next five methods take the same usePurpose and ip pair to pick one monitored
     * external server; only the add call also takes a port.
     */
    public Boolean updateExternalServerStatus(String usePurpose, String ip, boolean healthCheck) throws SQLException;

    public Integer getExternalServerErrCount(String usePurpose, String ip) throws SQLException;

    /**
     * Answers with an Integer rather than a Boolean, so callers compare the number instead of
     * testing a flag.
     */
    public Integer isExistExternalServer(String usePurpose, String ip) throws SQLException;

    public Boolean addExternalServerForMonitoring(String usePurpose, String ip, Integer port) throws SQLException;

    public Boolean deleteExternalServerForMonitoring(String usePurpose, String ip) throws SQLException;

    public Boolean setLastErrTime(String usePurpose, String ip) throws SQLException;

    public Timestamp getLastErrTime(String usePurpose, String ip) throws SQLException;

    public Boolean isLdapEnable(Long orgId) throws SQLException;

    public Boolean isLdapUseServerSetting(Long orgId) throws SQLException;

    public Boolean hasApplyLdapServerSetting() throws SQLException;

    public Boolean hasApplySmtpServerSetting() throws SQLException;

    public Boolean isLdapSeparateSettings() throws SQLException;

    public Boolean isSmtpSeparateSettings() throws SQLException;

    /**
     * Takes an int organization id, while the LDAP checks above take a Long.
     */
    public String getSecretValue(int orgId) throws SQLException;

    public List<Map> getRuleMangerEnabledOrgID() throws SQLException;

    public Boolean resetRuleMangerEnabledOrg() throws SQLException;

    public Boolean updateRuleMangerEnabledOrg(Long ruleMngPri) throws SQLException;

    public List<Map<String, Object>> getNotificationEnabledOrgList() throws SQLException;

    public ServerManagementEntity getRecentServerManagementInfo() throws SQLException;

    /**
     * Selects a record by vm_name, while getRecentServerManagementInfo takes no key.
     */
    public ServerManagementEntity getServerManagementInfo(String vm_name) throws SQLException;

    public void refreshServerManagementInfo();

    public Boolean addLogInfo(SystemLogEntity logEntity) throws SQLException;

    public Boolean updateServerSetupKpi(Map kpiInfo) throws SQLException;

    public Map getServerSetupKpi() throws SQLException;
    
    public Boolean addServerSetupKpi(Map kpiInfo) throws SQLException;

    /**
     * createTableSchema and readTableSchema both yield MiTable lists that can be passed to
     * compareTableSchema as its old and new arguments; its result groups tables under string keys.
     */
    public List<MiTable> createTableSchema();

    public List<MiTable> readTableSchema(String schemaName, String tableName);

    public Map<String, List<MiTable>> compareTableSchema(List<MiTable> oldTables, List<MiTable> newTables);

    /**
     * This and loadDbSchemeCheckList report failures as ConfigException rather than SQLException.
     */
    public void checkCheckingItemsFromJson() throws ConfigException;

    public List<DbSchemeCheckEntity> loadDbSchemeCheckList() throws ConfigException;

}
