/*
 * Request body that pairs a list of device ids with one license expiration value that applies to
 * all of them. It only carries the two values and does no parsing or checking of either field.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "Device License Expriation Date Model\r\n" +
                        "(calDate) is based on user local time.")
public class V2DeviceLicenseConf {

    @ApiModelProperty(value = "Ids of specific device"
                    , example = ""
                    , required = true)
    private List<String> deviceIds;

    /**
     * Either a date string or the literal INFINITY, kept as plain text so both forms fit in one
     * field.
     */
    @ApiModelProperty(value = "License expiration date"
                    , example = "Date format data (ex> 2020-02-10) or 'INFINITY'"
                    , required = true)
    private String calDate;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getCalDate() {
        return calDate;
    }

    public void setCalDate(String calDate) {
        this.calDate = calDate;
    }
}
