/*
 * Request model for a content schedule: device target (type, version, group ids), schedule
 * metadata, playback options kept as strings, an optional reservation map and the list of schedule
 * items. Its only validation comes from the annotations, @Pattern on the group id and deploy flag
 * and @Size on the name. These apply only when a caller runs Bean Validation on the object; the
 * setters store whatever they are given.
 */
package com.samsung.magicinfo.dms.model;

import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class ContentScheduleResource {

	@KPI
	@ApiModelProperty(example = "SPLAYER", required = true)
	String deviceType;
	/**
	 * Primitive float, so it reads 0.0, never null, until set; an absent value cannot be told
	 * apart from an explicit 0.
	 */
	@ApiModelProperty(example = "2.0", required = true)
	float deviceTypeVersion;
	@KPI
	@ApiModelProperty(example = "false")
	boolean syncPlay;
	@KPI
	@ApiModelProperty(example = "false")
	boolean vwlType;

	@ApiModelProperty(example = "2", required = true)
	@Pattern(regexp = "^[0-9]*$", message = "[ContentScheduleResource][scheduleGroupId]Only number is available.")
	String scheduleGroupId;

	@ApiModelProperty(example = "")
	String deviceGroupIds;

	/**
	 * A 101-character name fails validation; null passes.
	 */
	@ApiModelProperty(example = "Name")
	@Size(max = 100, message = "[ContentScheduleResource][scheduleName]max size is 100.")
	String scheduleName;
	@ApiModelProperty(example = "")
	String description;
	/**
	 * The whole string must match and case counts: "true" passes, "True" and "yes" fail.
	 */
	@ApiModelProperty(example = "false")
	@Pattern(regexp = "true|false", message = "[ContentScheduleResource][deployReserve] Only true, false are available.")
	String deployReserve;
	/**
	 * The accessors expose this field as deployReserveResource. The Map is raw, so its keys and
	 * values are not typed or checked here.
	 */
	Map deloyReserveResource; // Map 타입으로 받는다.

	@ApiModelProperty(example = "0")
	String contentSyncOn; // 동기모드
	@ApiModelProperty(example = "0")
	String resume;
	@ApiModelProperty(example = "")
	String backgroundMusic;
	@ApiModelProperty(example = "")
	String contentMute;

	List<ContentScheduleItemResource> itemList;
	String ipAddress;

	/**
	 * Kept as a string; no pattern restricts it to digits.
	 */
	@ApiModelProperty(example = "0")
	String priority;

	public List<ContentScheduleItemResource> getItemList() {
		return itemList;
	}

	public void setItemList(List<ContentScheduleItemResource> itemList) {
		this.itemList = itemList;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public boolean isSyncPlay() {
		return syncPlay;
	}

	public void setSyncPlay(boolean syncPlay) {
		this.syncPlay = syncPlay;
	}

	public boolean isVwlType() {
		return vwlType;
	}

	public void setVwlType(boolean vwlType) {
		this.vwlType = vwlType;
	}

	public String getScheduleGroupId() {
		return scheduleGroupId;
	}

	public void setScheduleGroupId(String scheduleGroupId) {
		this.scheduleGroupId = scheduleGroupId;
	}

	public String getDeviceGroupIds() {
		return deviceGroupIds;
	}

	public void setDeviceGroupIds(String deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDeployReserve() {
		return deployReserve;
	}

	public void setDeployReserve(String deployReserve) {
		this.deployReserve = deployReserve;
	}

	public Map getDeployReserveResource() {
		return deloyReserveResource;
	}

	public void setDeployReserveResource(Map deloyReserveResource) {
		this.deloyReserveResource = deloyReserveResource;
	}

	public String getContentSyncOn() {
		return contentSyncOn;
	}

	public void setContentSyncOn(String contentSyncOn) {
		this.contentSyncOn = contentSyncOn;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getContentMute() {
		return contentMute;
	}

	public void setContentMute(String contentMute) {
		this.contentMute = contentMute;
	}

	public String getBackgroundMusic() {
		return backgroundMusic;
	}

	public void setBackgroundMusic(String backgroundMusic) {
		this.backgroundMusic = backgroundMusic;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}
	
}
