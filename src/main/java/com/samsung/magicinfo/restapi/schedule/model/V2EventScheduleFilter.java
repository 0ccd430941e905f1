/*
 * Holds the criteria a client sends to narrow an event-schedule list, on top of whatever the
 * inherited list-query filter carries. Every field is a plain value behind a getter and setter
 * pair, with no checks or conversions, so what a caller or binder writes is exactly what the list
 * query reads back. Fields start with defaults: groupType "All", searchId "-1", productType
 * "PREMIUM", empty strings for groupId and both dates, and null for deviceType and devGroupIds. A
 * request that leaves a field out keeps that default, because its setter is never called.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.annotation.Nullable;

/**
 * This class is container class of the filter for event schedule lists.
 */
@ApiModel(description = "Event-schedule's detailed filter container.\r\n"
		+ "(startModifiedDate, endModifiedDate) are based on server local time.")
public class V2EventScheduleFilter extends V2ListQueryFilter {

	/**
	 * Group type
	 */
	@ApiModelProperty(example = "All", allowableValues = "All , MANAGE, TRASH", value = "Group type. (All, MANAGE, TRASH)")
	private String groupType = "All";

	/**
	 * Device type
	 */
	@Nullable
	@ApiModelProperty(dataType = "string", value = "Device type of the event schedule", example = "SPLAYER")
	private String deviceType = null;

	/**
	 * Search id. It's not exactly known where we use.
	 */
	@ApiModelProperty(dataType = "string", example = "-1", value = "Not exactly known")
	private String searchId = "-1";

	/**
	 * Group id
	 */
	@ApiModelProperty(dataType = "string", value = "Id of the group", example = "2")
	private String groupId = "";

	/**
	 * Start date
	 */
	@ApiModelProperty(dataType = "string", value = "Date the modification started", example = "2020-01-01")
	private String startModifiedDate = "";

	/**
	 * End date
	 */
	@ApiModelProperty(dataType = "string", value = "Date the modification ended", example = "2020-12-31")
	private String endModifiedDate = "";

	/**
	 * Device group ids
	 */
	@ApiModelProperty(dataType = "list", value = "Ids of the device group")
	private List<Long> devGroupIds = null;

	/**
	 * Product type
	 */
	@ApiModelProperty(dataType = "string", value = "Only PREMIUM are available.", example = "PREMIUM")
	private String productType = "PREMIUM";

	/**
	 * Defaults to "All" with that capitalisation, while the message-schedule filter uses "ALL", so
	 * code shared between the two filters cannot assume a single spelling.
	 */
	public String getGroupType() {
		return this.groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	/**
	 * Returns null unless a device type was set, so callers have to handle the unset case.
	 */
	public String getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getSearchId() {
		return this.searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getStartModifiedDate() {
		return this.startModifiedDate;
	}

	public void setStartModifiedDate(String startModifiedDate) {
		this.startModifiedDate = startModifiedDate;
	}

	public String getEndModifiedDate() {
		return this.endModifiedDate;
	}

	public void setEndModifiedDate(String endModifiedDate) {
		this.endModifiedDate = endModifiedDate;
	}

	/**
	 * Null, not an empty list, when no device group ids were supplied.
	 */
	public List<Long> getDevGroupIds() {
		return this.devGroupIds;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through this
	 * filter.
	 */
	public void setDevGroupIds(List<Long> devGroupIds) {
		this.devGroupIds = devGroupIds;
	}

	public String getProductType() {
		return this.productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

}
