/*
 * Carries one LDAP connection setup: server address, root DN, manager DN and password, and a
 * version number for the password encoding. Jackson reads and writes each field under a camelCase
 * name such as ldapRootDN, while org_id is left out of JSON entirely. The setters store values
 * exactly as given, with no encryption or trimming, so any encoding of the password has to happen
 * before or after this object.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class LdapServerEntity {

    @ApiModelProperty(
            dataType = "string",
            example = "''",
            value = "LDAP server address"
    )
    @JsonProperty("ldapServerAddress")
    private String ldap_server;

    @ApiModelProperty(
            dataType = "string",
            example = "''",
            value = "LDAP Root DN"
    )
    @JsonProperty("ldapRootDN")
    private String ldap_root_dn;

    @ApiModelProperty(
            dataType = "string",
            example = "''",
            value = "LDAP Manager DN"
    )
    @JsonProperty("ldapManagerDN")
    private String ldap_manager_dn;

    @ApiModelProperty(
            dataType = "string",
            example = "''",
            value = "LDAP Manager Password"
    )
    @JsonProperty("ldapManagerPassword")
    private String ldap_manager_password;

    /**
     * Boxed, so a request without a version leaves null rather than 0.
     */
    @ApiModelProperty(
            dataType = "int",
            example = "1",
            value = "Password Version for LDAP Authorization"
    )
    @JsonProperty("ldapEncVersion")
    private Integer ldap_enc_version;

    @JsonIgnore
    private Long org_id;

    public String getLdap_server() {
        return ldap_server;
    }

    public void setLdap_server(String ldap_server) {
        this.ldap_server = ldap_server;
    }

    public String getLdap_root_dn() {
        return ldap_root_dn;
    }

    public void setLdap_root_dn(String ldap_root_dn) {
        this.ldap_root_dn = ldap_root_dn;
    }

    public String getLdap_manager_dn() {
        return ldap_manager_dn;
    }

    public void setLdap_manager_dn(String ldap_manager_dn) {
        this.ldap_manager_dn = ldap_manager_dn;
    }

    public String getLdap_manager_password() {
        return ldap_manager_password;
    }

    public void setLdap_manager_password(String ldap_manager_password) {
        this.ldap_manager_password = ldap_manager_password;
    }

    public Integer getLdap_enc_version() {
        return ldap_enc_version;
    }

    public void setLdap_enc_version(Integer ldap_enc_version) {
        this.ldap_enc_version = ldap_enc_version;
    }

    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

}
