/*
 * Summarizes a program: name and id, the device group and group it belongs to, creation,
 * modification and last deploy timestamps, frame count and a few string flags. All accessors are
 * plain field reads and writes with camelCase names, so bean properties match the field names.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;
import java.sql.Timestamp;

public class Program implements Serializable {

	/**
	 * Must stay unchanged for serialized Program objects to remain readable.
	 */
	static final long serialVersionUID = 7446020403501985356L;
	
	private String programName;
	private String programId;
	/**
	 * deviceGroupId is a String but groupId is a Long, so the two ids use different types and
	 * either may be null.
	 */
	private String deviceGroupName;
	private String groupName;
	/**
	 * Timestamps are mutable and are stored and returned without copying, so a caller that changes
	 * one changes this object too.
	 */
	private Timestamp modifyDate; 
	private Timestamp createDate;
	private Timestamp lastdeployDate;
	private String deviceGroupId;
	private Long groupId;
	/**
	 * Boxed Long, so an unset count is null rather than 0.
	 */
	private Long frameCount;
	/**
	 * Flags like contentMapped are strings with no fixed set of values checked here.
	 */
	private String contentMapped;
	private String creatorGroupAttached;
	private String template;
	
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	
	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	
	public String getDeviceGroupName() {
		return deviceGroupName;
	}
	public void setDeviceGroupName(String deviceGroupName) {
		this.deviceGroupName = deviceGroupName;
	}
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public Timestamp getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	
	public Timestamp getLastdeployDate() {
		return lastdeployDate;
	}
	public void setLastdeployDate(Timestamp lastdeployDate) {
		this.lastdeployDate = lastdeployDate;

	}
	public String getDeviceGroupId() {
		return deviceGroupId;
	}
	public void setDeviceGroupId(String deviceGroupId) {
		this.deviceGroupId = deviceGroupId;
	}
	
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	
	public Long getFrameCount() {
		return frameCount;
	}
	public void setFrameCount(Long frameCount) {
		this.frameCount = frameCount;
	}
	
	public String getContentMapped() {
		return contentMapped;
	}
	public void setContentMapped(String contentMapped) {
		this.contentMapped = contentMapped;
	}
	
	public String getCreatorGroupAttached() {
		return creatorGroupAttached;
	}
	public void setCreatorGroupAttached(String creatorGroupAttached) {
		this.creatorGroupAttached = creatorGroupAttached;
	}
	
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
}
