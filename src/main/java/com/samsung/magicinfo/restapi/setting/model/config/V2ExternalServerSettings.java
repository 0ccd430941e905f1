/*
 * Holds the settings for monitoring external servers, exchanged as JSON under camelCase names: a
 * check interval, an error count threshold, and one on/off flag for each of three server kinds.
 * All fields are boxed and have no defaults, so any property missing from a request stays null.
 */
package com.samsung.magicinfo.restapi.setting.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

/**
 * Model : External Server Monitoring
 *
 */
public class V2ExternalServerSettings {

    @JsonProperty("monitoringInterval")
    @ApiModelProperty(dataType = "long", example = "10", value = "Interval for monitoring each external server (1-100 min)")
    private Long ext_server_mon_interval;

    @JsonProperty("errorOccurenceCount")
    @ApiModelProperty(dataType = "int", example = "10", value = "Base value for error to send alarm")
    private Integer ext_server_err_chk;

    @JsonProperty("useDatalinkMonitoring")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use alarm for DataLink server")
    private Boolean ext_server_dl_mon_enable;

    @JsonProperty("useEdgeMonitoring")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use alarm for Edge server")
    private Boolean ext_server_dn_mon_enable;

    @JsonProperty("useRmMonitoring")
    @ApiModelProperty(dataType = "boolean", example = "false", value = "Option to use alarm for RM server")
    private Boolean ext_server_rm_mon_enable;

    public Long getExt_server_mon_interval() {
        return ext_server_mon_interval;
    }
    public void setExt_server_mon_interval(Long ext_server_mon_interval) {
        this.ext_server_mon_interval = ext_server_mon_interval;
    }

    public Integer getExt_server_err_chk() {
        return ext_server_err_chk;
    }
    public void setExt_server_err_chk(Integer ext_server_err_chk) {
        this.ext_server_err_chk = ext_server_err_chk;
    }

    public Boolean getExt_server_dl_mon_enable() {
        return ext_server_dl_mon_enable;
    }
    public void setExt_server_dl_mon_enable(Boolean ext_server_dl_mon_enable) {
        this.ext_server_dl_mon_enable = ext_server_dl_mon_enable;
    }

    public Boolean getExt_server_dn_mon_enable() {
        return ext_server_dn_mon_enable;
    }
    public void setExt_server_dn_mon_enable(Boolean ext_server_dn_mon_enable) {
        this.ext_server_dn_mon_enable = ext_server_dn_mon_enable;
    }

    public Boolean getExt_server_rm_mon_enable() {
        return ext_server_rm_mon_enable;
    }
    public void setExt_server_rm_mon_enable(Boolean ext_server_rm_mon_enable) {
        this.ext_server_rm_mon_enable = ext_server_rm_mon_enable;
    }
}
