/*
 * Carries a request to change an FTP account password: an account id plus oldEncPassword and
 * newEncPassword, stored as the caller supplies them. All three are marked required with an empty
 * example, but only in the API documentation. The class itself checks nothing, so missing values
 * arrive as null.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The published model name differs from the class name, so generated API documentation lists this
 * model under that name.
 */
@ApiModel(value = "V2GetTagThumbFilter", description = "Setting FTP ACCOUNT Filter Model")
public class V2SettingsetFtpAccountFilter {

    @ApiModelProperty(example = "", required = true)
    private String id;

    @ApiModelProperty(example = "", required = true)
    private String oldEncPassword;

    @ApiModelProperty(example = "", required = true)
    private String newEncPassword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldEncPassword() {
        return oldEncPassword;
    }

    public void setOldEncPassword(String oldEncPassword) {
        this.oldEncPassword = oldEncPassword;
    }

    public String getNewEncPassword() {
        return newEncPassword;
    }

    public void setNewEncPassword(String newEncPassword) {
        this.newEncPassword = newEncPassword;
    }
}
