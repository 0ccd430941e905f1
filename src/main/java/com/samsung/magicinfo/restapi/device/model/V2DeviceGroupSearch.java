/*
 * Carries the options for building a device group tree: mode and search text, an organization and
 * priority scope, several boolean switches, and the ids of groups to start checked. It is a
 * mutable holder that is filled through its setters and read back through its getters. No method
 * checks or combines the values. Under NON_NULL, null Strings, Longs, allGroup and the list are
 * left out of JSON, while the five primitive booleans are always written, as false when never set.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * What the device group tree is wanted for (mode, search text, checked groups) and which groups it may offer.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupSearch {
	private String mode;
	private String searchKey;
	private String searchText;
	private String programId;
	private Long priority;
	private Long organizationId;
	/**
	 * Boxed Boolean, unlike the flags below, so it has a third state: null, which means not given
	 * and is dropped from JSON output.
	 */
	private Boolean allGroup;
	/**
	 * Primitive flags stay false when never set, so an omitted flag and an explicit false cannot
	 * be told apart here.
	 */
	private boolean videoWallMode;
	private boolean syncMode;
	private boolean allEnabled;
	private boolean disableByExistOfDevice;
	private boolean possibleSelectOrganization;
	/**
	 * Stored by reference: the setter keeps the caller's list and the getter hands that same list
	 * back, so changes to it show through this object.
	 */
	private List<Long> defaultCheckedIds;
	private String feature;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public Long getPriority() {
		return priority;
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public Boolean getAllGroup() {
		return allGroup;
	}

	public void setAllGroup(Boolean allGroup) {
		this.allGroup = allGroup;
	}

	public boolean isVideoWallMode() {
		return videoWallMode;
	}

	public void setVideoWallMode(boolean videoWallMode) {
		this.videoWallMode = videoWallMode;
	}

	public boolean isSyncMode() {
		return syncMode;
	}

	public void setSyncMode(boolean syncMode) {
		this.syncMode = syncMode;
	}

	public boolean isAllEnabled() {
		return allEnabled;
	}

	public void setAllEnabled(boolean allEnabled) {
		this.allEnabled = allEnabled;
	}

	public boolean isDisableByExistOfDevice() {
		return disableByExistOfDevice;
	}

	public void setDisableByExistOfDevice(boolean disableByExistOfDevice) {
		this.disableByExistOfDevice = disableByExistOfDevice;
	}

	public boolean isPossibleSelectOrganization() {
		return possibleSelectOrganization;
	}

	public void setPossibleSelectOrganization(boolean possibleSelectOrganization) {
		this.possibleSelectOrganization = possibleSelectOrganization;
	}

	public List<Long> getDefaultCheckedIds() {
		return defaultCheckedIds;
	}

	public void setDefaultCheckedIds(List<Long> defaultCheckedIds) {
		this.defaultCheckedIds = defaultCheckedIds;
	}

	/**
	 * The one accessor without a get or is prefix, so callers read the value as feature(), not
	 * getFeature().
	 */
	public String feature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}
}
