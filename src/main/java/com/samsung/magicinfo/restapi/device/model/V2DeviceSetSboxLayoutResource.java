/*
 * Plain carrier of six strings: a user id and password, a token, a language value, a layout path
 * and a device group id. It stores them through setters and returns them through getters
 * unchanged, with no validation, defaults or cross-field rules.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL omits any of the six fields left null from the JSON output; an empty string is still
 * written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSetSboxLayoutResource {

    @ApiModelProperty(value = "User Id accessed")
    private String userId;

    @ApiModelProperty(value = "Value of the accessed user token")
    private String token;

    @ApiModelProperty(value = "Author's layout path")
    private String layoutAuthorPath;

    @ApiModelProperty(value = "Value of user language accessed")
    private String language;

    @ApiModelProperty(value = "Group Id for a specific device")
    private String deviceGroupId;

    /**
     * Like every other field, this one has both a getter and a setter, so Jackson reads and writes
     * it as the property userPassword.
     */
    @ApiModelProperty(value = "User Password accessed")
    private String userPassword;

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLayoutAuthorPath() {
        return layoutAuthorPath;
    }

    public void setLayoutAuthorPath(String layoutAuthorPath) {
        this.layoutAuthorPath = layoutAuthorPath;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    public void setDeviceGroupId(String deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }
}
