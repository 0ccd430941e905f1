/*
 * Extends the LDAP server entity with six Boolean flags for the REST API: LDAP use, LDAP over SSL,
 * organization sync, separate settings, server settings, and whether the settings are used by
 * other organizations. Each flag starts as false, so a new object, or a JSON body that omits a
 * key, reads false rather than null.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.framework.setup.entity.LdapServerEntity;

import io.swagger.annotations.ApiModelProperty;

public class V2LdapServerSettings extends LdapServerEntity {
    /**
     * The false default comes from the field initializer and holds until a setter runs, while a
     * key sent explicitly as JSON null still stores null.
     */
    @JsonProperty("useLdap")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use LDAP")
    private Boolean ldap_enable = false;

    @JsonProperty("useLdapSSL")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use LDAP SSL")
    private Boolean use_ldap_ssl = false;

    @JsonProperty("useOrganizationSync")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use LDAP sync")
    private Boolean ldap_sync_enable = false;

    @JsonProperty("useLdapSeparateSettings")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to use separate settings for LDAP")
    private Boolean ldap_separate_settings = false;

    @JsonProperty("useLdapServerSettings")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "Option to use server settings for LDAP")
    private Boolean ldap_use_server_setting = false;

    /**
     * Exposed through getIs_used_settings rather than an is-prefixed getter, and it keeps the same
     * false default as the other flags.
     */
    @JsonProperty("isUsedSettings")
    @ApiModelProperty(dataType = "boolean", example = "false",
            value = "It is true if LDAP settings is used on other organizations")
    private Boolean is_used_settings = false;

    /**
     * All six accessors store and return the wrapper as given, so after a setter receives null the
     * matching getter returns null despite the false default.
     */
    public Boolean getLdap_enable() {
        return ldap_enable;
    }

    public void setLdap_enable(Boolean ldap_enable) {
        this.ldap_enable = ldap_enable;
    }

    public Boolean getUse_ldap_ssl() {
        return use_ldap_ssl;
    }

    public void setUse_ldap_ssl(Boolean use_ldap_ssl) {
        this.use_ldap_ssl = use_ldap_ssl;
    }

    public Boolean getLdap_sync_enable() {
        return ldap_sync_enable;
    }

    public void setLdap_sync_enable(Boolean ldap_sync_enable) {
        this.ldap_sync_enable = ldap_sync_enable;
    }

    public Boolean getLdap_separate_settings() {
        return ldap_separate_settings;
    }

    public void setLdap_separate_settings(Boolean ldap_separate_settings) {
        this.ldap_separate_settings = ldap_separate_settings;
    }

    public Boolean getLdap_use_server_setting() {
        return ldap_use_server_setting;
    }

    public void setLdap_use_server_setting(Boolean ldap_use_server_setting) {
        this.ldap_use_server_setting = ldap_use_server_setting;
    }

    public Boolean getIs_used_settings() {
        return is_used_settings;
    }

    public void setIs_used_settings(Boolean is_used_settings) {
        this.is_used_settings = is_used_settings;
    }
}
