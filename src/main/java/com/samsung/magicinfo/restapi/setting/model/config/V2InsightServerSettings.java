/*
 * Carries an insight server's connection settings (address, HTTP and HTTPS ports, security key and
 * an on/off flag) between the REST API and the stored InsightServerEntity.
 * setFromInsightServerEntity fills every field from the entity. updateNullValueFrom lets a partly
 * filled instance take only its missing values from another instance. Used together, one object
 * can be loaded from the entity and a second, partial one completed from it.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.framework.setup.entity.InsightServerEntity;

import io.swagger.annotations.ApiModelProperty;

public class V2InsightServerSettings {
    @JsonProperty("ip")
    @ApiModelProperty(dataType = "String", example = "10.10.10.10", value = "ip of insight server")
    private String ip;

    @JsonProperty("httpPort")
    @ApiModelProperty(dataType = "int", value = "HTTP port of insight server", example = "8080")
    private Integer http_port;

    @JsonProperty("httpsPort")
    @ApiModelProperty(dataType = "int", value = "HTTPS port of insight server", example = "8081")
    private Integer https_port;

    @JsonProperty("securityKey")
    @ApiModelProperty(value = "security key of insight server", example = "AFAB6AEB00474B56")
    private String security_key;

    @JsonProperty("useServer")
    @ApiModelProperty(value = "whether to use", example = "false")
    private Boolean use_server;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getHttp_port() {
        return http_port;
    }

    public void setHttp_port(Integer http_port) {
        this.http_port = http_port;
    }

    public Integer getHttps_port() {
        return https_port;
    }

    public void setHttps_port(Integer https_port) {
        this.https_port = https_port;
    }

    public String getSecurity_key() {
        return security_key;
    }

    public void setSecurity_key(String security_key) {
        this.security_key = security_key;
    }

    /**
     * Returns the wrapper, so callers get null when the flag was never set and must handle that
     * before unboxing.
     */
    public Boolean isUse_server() {
        return use_server;
    }

    public void setUse_server(Boolean use_server) {
        this.use_server = use_server;
    }

    //////////////////////////////////////////////////////////////////
    //  custom method
    //////////////////////////////////////////////////////////////////

    public void setFromInsightServerEntity(InsightServerEntity insightServerEntity) {
        // A null entity leaves every current value untouched rather than clearing the fields.
        if (null == insightServerEntity) {
            return;
        }
        // Each copy overwrites unconditionally, so a null in the entity replaces a value already
        // held here.
        this.ip = insightServerEntity.getIp();
        this.http_port = insightServerEntity.getHttp_port();
        this.https_port = insightServerEntity.getHttps_port();
        this.security_key = insightServerEntity.getSecurity_key();
        this.use_server = insightServerEntity.isUse_server();
    }

    public void updateNullValueFrom(V2InsightServerSettings v2InsightServerSettings) {
        if (null == this.ip) {
            this.setIp(v2InsightServerSettings.getIp());
        }

        if (null == this.http_port) {
            this.setHttp_port(v2InsightServerSettings.getHttp_port());
        }

        if (null == this.https_port) {
            this.setHttps_port(v2InsightServerSettings.getHttps_port());
        }

        if (null == this.security_key) {
            this.setSecurity_key(v2InsightServerSettings.getSecurity_key());
        }

        if (null == this.use_server) {
            this.setUse_server(v2InsightServerSettings.isUse_server());
        }
    }

}
