/*
 * Holds one Boolean flag, a wrapper so that it can also be null when never set, exposed through a
 * plain getter and setter.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2ServerConfig {

    @ApiModelProperty(value = "Check preset server settings")
    private Boolean serverConfig;

    public Boolean getServerConfig() {
        return serverConfig;
    }

    public void setServerConfig(Boolean serverConfig) {
        this.serverConfig = serverConfig;
    }
}
