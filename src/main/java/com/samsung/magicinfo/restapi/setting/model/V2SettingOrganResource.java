/*
 * Holds one organization's settings as a plain bean: a general section, an alarm-mailing section,
 * a server entity, and two slots each of SMTP and LDAP server settings. Each field is read and
 * written only through its own getter and setter, with no validation, defaulting or copying. A
 * field never set stays null, so callers must check for that. The SMTP slots share one settings
 * type but are stored separately, and so are the LDAP slots; setting one slot never touches the
 * other.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.setup.entity.ESLServerEntity;
import com.samsung.magicinfo.restapi.setting.model.config.V2LdapServerSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2OrganAlarmMailingSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2OrganGeneralSettings;
import com.samsung.magicinfo.restapi.setting.model.config.V2SmtpServerSettings;

public class V2SettingOrganResource {

    private V2OrganGeneralSettings general;
    private V2SmtpServerSettings smtpServer;
    /**
     * Same type as smtpServer but its own slot, so a caller that wants both filled must set each
     * one.
     */
    private V2SmtpServerSettings smtpServerMain;
    private V2OrganAlarmMailingSettings alarmMailing;
    private V2LdapServerSettings ldapServer;
    private V2LdapServerSettings ldapServerMain;
    /**
     * Typed by the framework entity class itself rather than by a config model like the other
     * fields, so its JSON shape follows that entity.
     */
    private ESLServerEntity eslServer;

    public V2OrganGeneralSettings getGeneral() {
        return general;
    }

    public void setGeneral(V2OrganGeneralSettings general) {
        this.general = general;
    }

    public V2SmtpServerSettings getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer(V2SmtpServerSettings smtpServer) {
        this.smtpServer = smtpServer;
    }

    public V2OrganAlarmMailingSettings getAlarmMailing() {
        return alarmMailing;
    }

    public void setAlarmMailing(V2OrganAlarmMailingSettings alarmMailing) {
        this.alarmMailing = alarmMailing;
    }

    public V2LdapServerSettings getLdapServer() {
        return ldapServer;
    }

    public void setLdapServer(V2LdapServerSettings ldapServer) {
        this.ldapServer = ldapServer;
    }

    public ESLServerEntity getEslServer() {
        return eslServer;
    }

    public void setEslServer(ESLServerEntity eslServer) {
        this.eslServer = eslServer;
    }

    public V2SmtpServerSettings getSmtpServerMain() {
        return smtpServerMain;
    }

    public void setSmtpServerMain(V2SmtpServerSettings smtpServerMain) {
        this.smtpServerMain = smtpServerMain;
    }

    public V2LdapServerSettings getLdapServerMain() {
        return ldapServerMain;
    }

    public void setLdapServerMain(V2LdapServerSettings ldapServerMain) {
        this.ldapServerMain = ldapServerMain;
    }
}
