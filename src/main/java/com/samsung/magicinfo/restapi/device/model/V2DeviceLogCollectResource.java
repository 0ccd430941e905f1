/*
 * Response model for a device's log collection state: collection settings, enable flags, counters
 * and the list of collected log files, all filled through setters and serialized to JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Null wrapper fields are left out of the JSON, but availableCnt and freeSizeLong are primitives
 * and always appear, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceLogCollectResource {

    @ApiModelProperty("Refer to V2DeviceEntityResources")
    private V2DeviceEntityResources collectInfo;

    @ApiModelProperty("Enable log collection for specific devices")
    private Boolean isEnable;

    @ApiModelProperty("Check Remote Logger from Config")
    private Boolean isRemoteLoggerEnable;

    @ApiModelProperty("Valid log count for a specific device")
    private int availableCnt;

    @ApiModelProperty("Log file size of specific device")
    private long freeSizeLong;

    /**
     * The setter stores the caller's list itself, so later changes to that list show up in the
     * response.
     */
    @ApiModelProperty("List of collected log files on specific device")
    private List<V2DeviceLogFileResource> collectedLogList;

    public V2DeviceEntityResources getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(V2DeviceEntityResources collectInfo) {
        this.collectInfo = collectInfo;
    }

    /**
     * Jackson strips the get prefix here, so the property is named isEnable, matching the field.
     */
    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public Boolean getIsRemoteLoggerEnable() {
        return isRemoteLoggerEnable;
    }

    public void setIsRemoteLoggerEnable(Boolean isRemoteLoggerEnable) {
        this.isRemoteLoggerEnable = isRemoteLoggerEnable;
    }

    public int getAvailableCnt() {
        return availableCnt;
    }

    public void setAvailableCnt(int availableCnt) {
        this.availableCnt = availableCnt;
    }

    public long getFreeSizeLong() {
        return freeSizeLong;
    }

    public void setFreeSizeLong(long freeSizeLong) {
        this.freeSizeLong = freeSizeLong;
    }

    public List<V2DeviceLogFileResource> getCollectedLogList() {
        return collectedLogList;
    }

    public void setCollectedLogList(List<V2DeviceLogFileResource> collectedLogList) {
        this.collectedLogList = collectedLogList;
    }

}
