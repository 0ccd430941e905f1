/*
 * Holds SMTP server settings exchanged as JSON: whether SMTP is used, server address and port,
 * optional sign-in credentials with a password version, SSL use, and flags choosing separate or
 * server-wide settings. Every Boolean starts as false, so a JSON body that omits those keys leaves
 * them false, while the String and Integer fields stay null. A key sent with an explicit null
 * still overwrites the default.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2SmtpServerSettings {
    /**
     * Defaults to false, so reading a body without useSmtpServer yields off instead of null.
     * getSmtp_enable can still return null if a setter or the JSON passes null.
     */
    @JsonProperty("useSmtpServer")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use SMTP")
    private Boolean smtp_enable = false;

    @JsonProperty("smtpServerAddress")
    @ApiModelProperty(dataType = "string", example = "smtp.gmail.com", value = "SMTP server address")
    private String smtp_address;

    @JsonProperty("useSmtpAuth")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use SMTP authorization")
    private Boolean smtp_auth_enable = false;

    /**
     * Clients must use the key smtpSingInId exactly as written, because Jackson matches keys by
     * name.
     */
    @JsonProperty("smtpSingInId")
    @ApiModelProperty(dataType = "string", example = "admin", value = "Id for SMTP Authorization")
    private String smtp_auth_id;

    /**
     * Held as plain String text, and getSmtp_auth_pwd returns it unchanged, so serializing this
     * object writes it out under smtpPassword.
     */
    @JsonProperty("smtpPassword")
    @ApiModelProperty(dataType = "string", example = "password", value = "Password for SMTP Authorization")
    private String smtp_auth_pwd;

    /**
     * Exposed under the key smtpServerPort. It has no default port, so it stays null when absent.
     */
    @JsonProperty("smtpServerPort")
    @ApiModelProperty(dataType = "int", example = "587", value = "Port for SMTP server")
    private Integer smtp_auth_port;

    @JsonProperty("useSmtpSSL")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use SSL for SMTP Server")
    private Boolean smtp_auth_ssl_enable = false;

    @JsonProperty("useSmtpSeparateSettings")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use separate settings for SMTP server")
    private Boolean smtp_separate_settings = false;

    @JsonProperty("useSmtpServerSetting")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use server settings for SMTP server")
    private Boolean smtp_use_server_setting = false;

    /**
     * Documented as the password version. Unlike the flags it has no default, so it is null when
     * absent.
     */
    @JsonProperty("smtpEncVersion")
    @ApiModelProperty(dataType = "int", example = "1", value = "Password Version for SMTP Authorization")
    private Integer smtp_enc_version;

    /**
     * Documented as true when other organizations use these SMTP settings, and defaults to false
     * like the other flags.
     */
    @JsonProperty("isUsedSettings")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "It is true if Smtp settings is used on other organizations")
    private Boolean is_used_settings = false;

    public Boolean getSmtp_enable() {
        return smtp_enable;
    }

    public void setSmtp_enable(Boolean smtp_enable) {
        this.smtp_enable = smtp_enable;
    }

    public String getSmtp_address() {
        return smtp_address;
    }

    public void setSmtp_address(String smtp_address) {
        this.smtp_address = smtp_address;
    }

    public Boolean getSmtp_auth_enable() {
        return smtp_auth_enable;
    }

    public void setSmtp_auth_enable(Boolean smtp_auth_enable) {
        this.smtp_auth_enable = smtp_auth_enable;
    }

    public String getSmtp_auth_id() {
        return smtp_auth_id;
    }

    public void setSmtp_auth_id(String smtp_auth_id) {
        this.smtp_auth_id = smtp_auth_id;
    }

    public String getSmtp_auth_pwd() {
        return smtp_auth_pwd;
    }

    public void setSmtp_auth_pwd(String smtp_auth_pwd) {
        this.smtp_auth_pwd = smtp_auth_pwd;
    }

    public Boolean getSmtp_auth_ssl_enable() {
        return smtp_auth_ssl_enable;
    }

    public void setSmtp_auth_ssl_enable(Boolean smtp_auth_ssl_enable) {
        this.smtp_auth_ssl_enable = smtp_auth_ssl_enable;
    }

    public Boolean getSmtp_separate_settings() {
        return smtp_separate_settings;
    }

    public void setSmtp_separate_settings(Boolean smtp_separate_settings) {
        this.smtp_separate_settings = smtp_separate_settings;
    }

    public Boolean getSmtp_use_server_setting() {
        return smtp_use_server_setting;
    }

    public void setSmtp_use_server_setting(Boolean smtp_use_server_setting) {
        this.smtp_use_server_setting = smtp_use_server_setting;
    }

    public Integer getSmtp_auth_port() {
        return smtp_auth_port;
    }

    public void setSmtp_auth_port(Integer smtp_auth_port) {
        this.smtp_auth_port = smtp_auth_port;
    }

    public Boolean getIs_used_settings() {
        return is_used_settings;
    }

    public void setIs_used_settings(Boolean is_used_settings) {
        this.is_used_settings = is_used_settings;
    }

    public Integer getSmtp_enc_version() {
        return smtp_enc_version;
    }

    public void setSmtp_enc_version(Integer smtp_enc_version) {
        this.smtp_enc_version = smtp_enc_version;
    }
}
