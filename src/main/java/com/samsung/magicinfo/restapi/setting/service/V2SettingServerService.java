/*
 * Declares server-wide and per-organization settings calls: reading and updating server and
 * organization configuration, testing an LDAP connection, listing, downloading and stopping
 * collection of server log files, and reading database details, privacy policies, the HTTP warning
 * page, common settings and ICP information.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.restapi.setting.model.V2CommonConfigResource;
import com.samsung.magicinfo.restapi.setting.model.V2PrivacyPolicyResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingCommonResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFileResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingOrganResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingServerResource;
import com.samsung.magicinfo.restapi.setting.model.config.V2LdapServerSettings;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Function: SETTING / SERVER / ORGAN FUNCTIONS<br>
 */
public interface V2SettingServerService {
    V2CommonConfigResource getCommonConfig() throws Exception;

    V2SettingServerResource getServerSettings() throws Exception;

    /**
     * Per-organization settings keyed by organization id, as opposed to the server-wide settings
     * read and written by getServerSettings and updateServerSettings.
     */
    V2SettingOrganResource getOrganSettings(Long organizationId) throws Exception;

    V2SettingServerResource updateServerSettings(V2SettingServerResource serverModel) throws Exception;

    V2SettingOrganResource updateOrganSettings(Long organizationId, V2SettingOrganResource organModel) throws Exception;
    
    /**
     * Takes LDAP server settings and reports the outcome of a connection test as a Boolean.
     */
    Boolean checkLdapConnection(V2LdapServerSettings ldapModel) throws Exception;

    /**
     * One overload takes a String flag named includeIcpLog; the other below takes page and rows,
     * and both return log file entries.
     */
    List<V2SettingLogFileResource> getServerLogFileList(String includeIcpLog) throws Exception;

    List<V2SettingLogFileResource> getServerLogFileList(Integer page, Integer rows) throws Exception;

    /**
     * Returns nothing; the file is identified by name and type and written through the servlet
     * request and response.
     */
    void downloadLogfile(String logFileName, String type, HttpServletRequest request, HttpServletResponse response) throws Exception;

    void stopLogCollect() throws Exception;
    
    Map<String, String> getDatabaseInformation() throws Exception;
    
    List<V2PrivacyPolicyResource> getPrivacyPolicyList () throws Exception;
    
    String getHTTPWarningPage () throws Exception;
    
    V2PrivacyPolicyResource getPrivacyPolicy (String privacyOption) throws Exception;
    
    V2SettingCommonResource getCommonSettings() throws Exception;
    
    Map<String, String> getIcpInfo() throws Exception;
    
    /**
     * Filters privacy policies by a start and end bound, both passed as strings.
     */
    List<V2PrivacyPolicyResource> getPrivacyPolicyListByDate(String start, String end) throws Exception;
}
