/*
 * Response model that pairs a device's server URL with a connection-status result string, added to
 * whatever V2CommonReasonConfig contributes. It has no logic beyond getters and setters.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.restapi.common.model.V2CommonReasonConfig;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceServerStatus extends V2CommonReasonConfig {
    @ApiModelProperty(value = "Server URL of specific device")
    private String serverUrl;

    @ApiModelProperty(value = "Server connection status result")
    private String result;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
