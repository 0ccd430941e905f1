/*
 * Groups the server-wide settings into one bean of thirteen sections, each typed by its own config
 * model from the config package. The sections are independent of each other. No field has an
 * initializer, so a section that is never supplied stays null. Setters store the given reference
 * as-is and check nothing. Unlike the organization resource, it has a single SMTP slot and a
 * single LDAP slot. Its general and alarm-mailing sections use V2GeneralSettings and
 * V2AlarmMailingSettings rather than the organ variants of those types.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.restapi.setting.model.config.V2AlarmMailingSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2AutoTimezoneSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2ExternalServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2GeneralSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2InsightServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2LdapServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2LogManagementSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2LoginPageSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2PasswordPolicySettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2PrivacyPolicySettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2SmtpServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2StatisticsDataSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2ThirdpartServiceSettings;

public class V2SettingServerResource {

    /**
     * Uses V2GeneralSettings, not the V2OrganGeneralSettings type of the organization resource, so
     * the two general sections have different shapes.
     */
    private V2GeneralSettings general;
    private V2PasswordPolicySettings passwordPolicy;
    private V2LogManagementSettings logManagement;
    /**
     * Same V2SmtpServerSettings type that the organization resource uses for both of its SMTP
     * slots.
     */
    private V2SmtpServerSettings smtpServer;
    /**
     * Uses V2AlarmMailingSettings, which differs from the V2OrganAlarmMailingSettings type on the
     * organization side.
     */
    private V2AlarmMailingSettings alarmMailing;
    /**
     * Same V2LdapServerSettings type that the organization resource uses for both of its LDAP
     * slots; here there is only one slot.
     */
    private V2LdapServerSettings ldapServer;
    private V2ExternalServerSettings externalServer;
    private V2StatisticsDataSettings statisticsData;
    private V2AutoTimezoneSettings autoTimezone;
    /**
     * The name "thirdpart" is repeated in the getter and setter. Renaming those accessors changes
     * the property name that any bean-based mapper reads or writes.
     */
    private V2ThirdpartServiceSettings thirdpartService;
    private V2PrivacyPolicySettings privacyPolicy;
    private V2InsightServerSettings insightServer;
    /**
     * Like every other section, this one stays null unless setLoginPage is called.
     */
    private V2LoginPageSettings loginPage;

    public V2GeneralSettings getGeneral() {
        return general;
    }

    public void setGeneral(V2GeneralSettings general) {
        this.general = general;
    }

    public V2PasswordPolicySettings getPasswordPolicy() {
        return passwordPolicy;
    }

    public void setPasswordPolicy(V2PasswordPolicySettings passwordPolicy) {
        this.passwordPolicy = passwordPolicy;
    }

    public V2LogManagementSettings getLogManagement() {
        return logManagement;
    }

    public void setLogManagement(V2LogManagementSettings logManagement) {
        this.logManagement = logManagement;
    }

    public V2SmtpServerSettings getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer(V2SmtpServerSettings smtpServer) {
        this.smtpServer = smtpServer;
    }

    public V2AlarmMailingSettings getAlarmMailing() {
        return alarmMailing;
    }

    public void setAlarmMailing(V2AlarmMailingSettings alarmMailing) {
        this.alarmMailing = alarmMailing;
    }

    public V2LdapServerSettings getLdapServer() {
        return ldapServer;
    }

    public void setLdapServer(V2LdapServerSettings ldapServer) {
        this.ldapServer = ldapServer;
    }

    public V2ExternalServerSettings getExternalServer() {
        return externalServer;
    }

    public void setExternalServer(V2ExternalServerSettings externalServer) {
        this.externalServer = externalServer;
    }

    public V2StatisticsDataSettings getStatisticsData() {
        return statisticsData;
    }

    public void setStatisticsData(V2StatisticsDataSettings statisticsData) {
        this.statisticsData = statisticsData;
    }

    public V2AutoTimezoneSettings getAutoTimezone() {
        return autoTimezone;
    }

    public void setAutoTimezone(V2AutoTimezoneSettings autoTimezone) {
        this.autoTimezone = autoTimezone;
    }

    public V2ThirdpartServiceSettings getThirdpartService() {
        return thirdpartService;
    }

    public void setThirdpartService(V2ThirdpartServiceSettings thirdpartService) {
        this.thirdpartService = thirdpartService;
    }

    public V2PrivacyPolicySettings getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(V2PrivacyPolicySettings privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public V2InsightServerSettings getInsightServer() {
        return insightServer;
    }

    public void setInsightServer(V2InsightServerSettings insightServer) {
        this.insightServer = insightServer;
    }

    public V2LoginPageSettings getLoginPage() {
        return loginPage;
    }

    public void setLoginPage(V2LoginPageSettings loginPage) {
        this.loginPage = loginPage;
    }
}
