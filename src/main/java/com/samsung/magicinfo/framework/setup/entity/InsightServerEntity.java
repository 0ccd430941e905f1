/*
 * Carries the settings for reaching an insight server: its address, separate HTTP and HTTPS ports,
 * a security key and a switch for whether it is used. Each field pairs a Swagger description with
 * a Jackson camelCase name, so JSON uses httpPort where Java uses http_port. Every field is a
 * boxed type with no initializer, so anything not supplied stays null.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class InsightServerEntity {

    @ApiModelProperty(
            dataType = "String",
            example = "10.10.10.10",
            value = "ip of insight server"
    )
    @JsonProperty("ip")
    private String ip;
    /**
     * Ports are Integer rather than int, so a request that omits one leaves null instead of 0.
     */
    @ApiModelProperty(
            dataType = "int",
            value = "HTTP port of insight server",
            example = "8080"
    )
    @JsonProperty("httpPort")
    private Integer http_port;
    @ApiModelProperty(
            dataType = "int",
            value = "HTTPS port of insight server",
            example = "8081"
    )
    @JsonProperty("httpsPort")
    private Integer https_port;
    @ApiModelProperty(
            value = "security key of insight server",
            example = "AFAB6AEB00474B56"
    )
    @JsonProperty("securityKey")
    private String security_key;
    @ApiModelProperty(
            value = "whether to use",
            example = "false"
    )
    @JsonProperty("useServer")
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
     * Returns the boxed flag as is, which is null until set, and unboxing it without a check
     * throws.
     */
    public Boolean isUse_server() {
        return use_server;
    }

    public void setUse_server(Boolean use_server) {
        this.use_server = use_server;
    }
}
