/*
 * Carries the criteria for a device list query, extending V2ListQueryFilter with group,
 * connection, type, tag, alarm, function, input source, product, firmware and polling filters.
 * Almost every accessor stores and returns values unchanged. setDeviceType alone rewrites its
 * input, normalizing device type names to the casing listed in the allowed values. groupType
 * starts as "approved" rather than null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(value = "V2DeviceFilter", description = "Device model management filter")
public class V2DeviceFilter extends V2ListQueryFilter {

	@ApiModelProperty(value = "Id of specific device group", example = "0")
	private String groupId;

	/**
	 * The connection filter is a free String; the allowable values are documentation only, and
	 * nothing here rejects other text.
	 */
	@ApiModelProperty(value = "Device connection status", allowableValues = "device_status_view_all, device_status_view_connection, device_status_view_disconnection, device_status_view_disconnection_30, device_status_view_disconnection_60, device_status_view_disconnection_90")
	private String connectionStatus;

	@ApiModelProperty(value = "Ids of specific device group")
	private List<String> groupIds;

	@ApiModelProperty(value = "Thumbnail or screen capture", example = "Thumbnail")
	private String imageViewMode;

	/**
	 * Holds the names after setDeviceType has normalized them, unless a null or empty list was
	 * given.
	 */
	@ApiModelProperty(value = "device type for filter", allowableValues = "iPLAYER,S3PLAYER,S4PLAYER,SIGNAGE4,SIGNAGE6,LEDBOX4,LEDBOX6,RSPLAYER4,RSPLAYER7,RSIGNAGE6,S5PLAYER,S6PLAYER,S7PLAYER,LPLAYER,FLIP,FLIP2,FLIP3,FLIP4,WPLAYER")
	private List<String> deviceType;

	@ApiModelProperty(value = "Group mode", example = "ALL")
	private String groupMode;

	@ApiModelProperty(value = "Ids of specific tag", example = "80")
	private List<String> tagIds;

	@ApiModelProperty(value = "List of alarm types", allowableValues = "has_alarm_no_timezone, has_alarm_not_enough_storage, has_alarm_no_schedule_deployed, has_alarm_failed_schedule_deploy, has_alarm_content_download, has_alarm_invalid, filter_default_content")
	private List<String> alarmTypes;

	@ApiModelProperty(value = "Functional type of device(is_videowall or '')", example = "")
	private List<String> functionTypes;

	/**
	 * The initializer runs for every new instance, so a filter deserialized from a request without
	 * groupType keeps "approved". An explicit null passed through the setter replaces it.
	 */
	@ApiModelProperty(value = "Disapproved Approval Category('' or unapproval)", example = "")
	private String groupType = "approved";  // default categorating approved device

	@ApiModelProperty(value = "List of input sources (List of code values mapped with hardware input sources.)", example = "20")
	private List<String> inputSources;

	@ApiModelProperty(value = "Currently 'PREMIUM' is fixed to one value", example = "PREMIUM")
	private String productType;

	/**
	 * searchId is kept as a String; the example -1 is not interpreted anywhere in this class.
	 */
	@ApiModelProperty(value = "Id of specific search", example = "-1")
    private String searchId;

	/**
	 * Stored by reference, with no check that the ids exist or are unique.
	 */
	@ApiModelProperty(value = "Refer to deviceId list in API [GET] /restapi/v2.0/rms/devices.")
	private List<String> pollingDeviceIds;

	/**
	 * A single String, unlike the list-valued filters, and not case-normalized as device types
	 * are.
	 */
	@ApiModelProperty(value = "firmwareIndicators", example = "T-KTM2ELAKUC")
	private String firmwareIndicators;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getConnectionStatus() {
		return connectionStatus;
	}

	public void setConnectionStatus(String connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	public String getImageViewMode() {
		return imageViewMode;
	}

	public void setImageViewMode(String imageViewMode) {
		this.imageViewMode = imageViewMode;
	}

	@ApiModelProperty(value = "device type for filter", allowableValues = "iPLAYER,S3PLAYER,S4PLAYER,SIGNAGE4,SIGNAGE6,LEDBOX4,LEDBOX6,RSPLAYER4,RSPLAYER7,RSIGNAGE6,S5PLAYER,S6PLAYER,S7PLAYER,LPLAYER,FLIP,FLIP2,FLIP3,FLIP4,WPLAYER")
	public List<String> getDeviceType() {
		return deviceType;
	}

	/**
	 * Upper-cases each entry and copies it into a new ArrayList, except that any casing of IPLAYER
	 * becomes iPLAYER, the one allowed value with a lower-case letter. For example, [s7player,
	 * IPlayer] is stored as [S7PLAYER, iPLAYER]. A null or empty list is stored as given. Each
	 * element must be non-null, since toUpperCase is called on it.
	 */
	public void setDeviceType(List<String> deviceType) {
		if( deviceType != null && deviceType.size() > 0 ) {
			List<String> tempList = new ArrayList<>();
			for (String temp : deviceType) {
				if (temp.toUpperCase().equals("IPLAYER")) {
					tempList.add("iPLAYER");
				} else {
					tempList.add(temp.toUpperCase());
				}
			}
			// Replacing the parameter means a non-empty input is never kept by reference, so later
			// changes to the caller's list do not reach this filter.
			deviceType = tempList;
		}
		this.deviceType = deviceType;
	}

	public String getGroupMode() {
		return groupMode;
	}

	public void setGroupMode(String groupMode) {
		this.groupMode = groupMode;
	}

	public List<String> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<String> tagIds) {
		this.tagIds = tagIds;
	}

	public List<String> getAlarmTypes() {
		return alarmTypes;
	}

	public void setAlarmTypes(List<String> alarmTypes) {
		this.alarmTypes = alarmTypes;
	}

	public List<String> getFunctionTypes() {
		return functionTypes;
	}

	public void setFunctionTypes(List<String> functionTypes) {
		this.functionTypes = functionTypes;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public List<String> getInputSources() {
		return inputSources;
	}

	public void setInputSources(List<String> inputSources) {
		this.inputSources = inputSources;
	}

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

	public List<String> getPollingDeviceIds() {
		return pollingDeviceIds;
	}

	public void setPollingDeviceIds(List<String> pollingDeviceIds) {
		this.pollingDeviceIds = pollingDeviceIds;
	}

	public String getFirmwareIndicators() {
		return firmwareIndicators;
	}

	public void setFirmwareIndicators(String firmwareIndicators) {
		this.firmwareIndicators = firmwareIndicators;
	}
}
