package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Jackson omits null and empty values on output, so the empty strings set by the constructor and
 * empty lists never appear in the serialized JSON.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2ContentScheduleResource {

    @ApiModelProperty(example = "SPLAYER", required = true, dataType = "string", value = "Device type of the content schedule")
    String deviceType;

    @ApiModelProperty(example = "2.0", required = true, dataType = "float", value = "Device type version of the content schedule")
    float deviceTypeVersion;


    @ApiModelProperty(example = "false", dataType = "boolean")
    boolean syncPlay;

    @ApiModelProperty(example = "false", dataType = "boolean")
    boolean vwlType;


    @ApiModelProperty(example = "2", required = true, dataType = "string", value = "ID of the schedule group")
    @Pattern(regexp = "^[0-9]*$", message = "[V2ContentScheduleResource][scheduleGroupId]Only number is available.")
    String scheduleGroupId;

    /**
     * Left null by the constructor, unlike the string fields, so callers must handle a missing
     * list.
     */
    @ApiModelProperty(example = "", dataType = "list")
    List<Long> deviceGroupIds;

    /**
     * Only the upper bound is enforced; an empty name is still valid.
     */
    @ApiModelProperty(example = "Name", dataType = "string", value = "Name of the schedule")
    @Size(max = 100, message = "[V2ContentScheduleResource][scheduleName]max size is 100.")
    String scheduleName;

    @ApiModelProperty(example = "", dataType = "string")
    String description;

    /**
     * Kept as a string rather than a boolean; the match is case-sensitive and whole-string, so
     * "True" fails, and null skips the check.
     */
    @ApiModelProperty(example = "false", dataType = "string")
    @Pattern(regexp = "true|false|", message = "[V2ContentScheduleResource][deployReserve] Only true, false are available.")
    String deployReserve;

    /**
     * Raw map with no declared key or value types; the getter and setter expose it under the
     * spelling deployReserveResource.
     */
    @ApiModelProperty(dataType = "map")
    Map deloyReserveResource;

    @ApiModelProperty(example = "0", dataType = "string")
    String contentSyncOn;

    @ApiModelProperty(example = "0", dataType = "string")
    String resume;

    @ApiModelProperty(example = "", dataType = "string")
    String contentMute;

    @ApiModelProperty(example = "", dataType = "string")
    String backgroundMusic;

    @ApiModelProperty(example = "", dataType = "string")
    String ipAddress;

    @ApiModelProperty(example = "0", dataType = "string")
    String priority;

    @Valid
    @ApiModelProperty(dataType = "list", reference = "V2ContentScheduleItemResource")
    List<V2ContentScheduleItemResource> itemList;

    /**
     * Strings start as "" instead of null so getters return a value even when the request omits a
     * field; combined with NON_EMPTY these defaults stay out of responses.
     */
    public V2ContentScheduleResource() {
        this.backgroundMusic = "";
        this.contentMute = "";
        this.contentSyncOn = "";
        this.deployReserve = "";
        this.description = "";
        this.deviceType = "";
        // Zero is the default when the request has no version; nothing here rejects it even though
        // the field is marked required.
        this.deviceTypeVersion = 0.0f;
        this.ipAddress = "";
        this.priority = "";
        this.resume = "";
        this.scheduleGroupId = "";
        this.scheduleName = "";
        this.syncPlay = false;
        this.vwlType = false;
    }

    /**
     * @return the itemList
     */
    public List<V2ContentScheduleItemResource> getItemList() {
        return itemList;
    }

    /**
     * @param itemList
     *            the itemList to set
     */
    public void setItemList(List<V2ContentScheduleItemResource> itemList) {
        this.itemList = itemList;
    }

    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType
     *            the deviceType to set
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return the deviceTypeVersion
     */
    public float getDeviceTypeVersion() {
        return deviceTypeVersion;
    }

    /**
     * @param deviceTypeVersion
     *            the deviceTypeVersion to set
     */
    public void setDeviceTypeVersion(float deviceTypeVersion) {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    /**
     * @return the syncPlay
     */
    public boolean isSyncPlay() {
        return syncPlay;
    }

    /**
     * @param syncPlay
     *            the syncPlay to set
     */
    public void setSyncPlay(boolean syncPlay) {
        this.syncPlay = syncPlay;
    }

    /**
     * @return the vwlType
     */
    public boolean isVwlType() {
        return vwlType;
    }

    /**
     * @param vwlType
     *            the vwlType to set
     */
    public void setVwlType(boolean vwlType) {
        this.vwlType = vwlType;
    }

    /**
     * @return the scheduleGroupId
     */
    public String getScheduleGroupId() {
        return scheduleGroupId;
    }

    /**
     * @param scheduleGroupId
     *            the scheduleGroupId to set
     */
    public void setScheduleGroupId(String scheduleGroupId) {
        this.scheduleGroupId = scheduleGroupId;
    }

    /**
     * @return the deviceGroupIds
     */
    public List<Long> getDeviceGroupIds() {
        return deviceGroupIds;
    }

    /**
     * @param deviceGroupIds
     *            the deviceGroupIds to set
     */
    public void setDeviceGroupIds(List<Long> deviceGroupIds) {
        this.deviceGroupIds = deviceGroupIds;
    }

    /**
     * @return the scheduleName
     */
    public String getScheduleName() {
        return scheduleName;
    }

    /**
     * @param scheduleName
     *            the scheduleName to set
     */
    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the deployReserve
     */
    public String getDeployReserve() {
        return deployReserve;
    }

    /**
     * @param deployReserve
     *            the deployReserve to set
     */
    public void setDeployReserve(String deployReserve) {
        this.deployReserve = deployReserve;
    }

    /**
     * @return the deployReserveResource
     */
    public Map getDeployReserveResource() {
        return deloyReserveResource;
    }

    /**
     * @param deloyReserveResource the deployReserveResource to set
     */
    public void setDeployReserveResource(Map deloyReserveResource) {
        this.deloyReserveResource = deloyReserveResource;
    }

    /**
     * @return the contentSyncOn
     */
    public String getContentSyncOn() {
        return contentSyncOn;
    }

    /**
     * @param contentSyncOn
     *            the contentSyncOn to set
     */
    public void setContentSyncOn(String contentSyncOn) {
        this.contentSyncOn = contentSyncOn;
    }

    /**
     * @return the resume
     */
    public String getResume() {
        return resume;
    }

    /**
     * @param resume
     *            the resume to set
     */
    public void setResume(String resume) {
        this.resume = resume;
    }


    /**
     * @return the contentMute
     */
    public String getContentMute() {
        return contentMute;
    }

    /**
     * @param contentMute the contentMute to set
     */
    public void setContentMute(String contentMute) {
        this.contentMute = contentMute;
    }

    /**
     * @return the backgroundMusic
     */
    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    /**
     * @param backgroundMusic the backgroundMusic to set
     */
    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @param ipAddress
     *            the ipAddress to set
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * @return the priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * @param priority
     *            the priority to set
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

}
