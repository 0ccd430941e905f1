/*
 * Holds the criteria for narrowing a message-schedule list, added to whatever the inherited
 * list-query filter carries. The constructor supplies defaults: groupType "ALL", productType
 * "PREMIUM", and empty strings for groupId and both dates. A request that omits a field keeps its
 * default, because the setter is never called. Accessors store and return values as given, with no
 * format check on the yyyy-MM-dd dates.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.annotation.Nullable;

/**
 * This class is container class of the filter for message schedule lists.
 */
@ApiModel(description = "Message-schedule's detailed filter container.\r\n"
		+ "(startModifiedDate, endModifiedDate) are based on server local time.")
public class V2MessageScheduleFilter extends V2ListQueryFilter {

	/**
	 * Group type
	 */
	@ApiModelProperty(example = "ALL", dataType = "string", value = "Group type. (TRASH, ALL)", allowableValues = "ALL,TRASH")
	private String groupType;

	/**
	 * Group id
	 */
	@ApiModelProperty(example = "5", value = "Id of the group")
	private String groupId;

	/**
	 * Device type
	 */
	@Nullable
	@ApiModelProperty(dataType = "string", example = "iPLAYER", value = "Minimum supported device type")
	private String deviceType = null;

	/**
	 * Product type
	 */
	@ApiModelProperty(example = "PREMIUM", dataType = "string", value = "Only PREMIUM are available.")
	private String productType;

	/**
	 * Start date(startModifiedDate)
	 */
	@ApiModelProperty(dataType = "string", value = "Date the modification started. (format : yyyy-MM-dd)", example = "2020-01-01")
	private String startModifiedDate;

	/**
	 * End date(endModifiedDate)
	 */
	@ApiModelProperty(dataType = "string", notes = "Date the modification ended. (format : yyyy-MM-dd)", example = "2020-12-31")
	private String endModifiedDate;

	/**
	 * Device group ids
	 */
	@ApiModelProperty(example = "13,360", dataType = "list", value = "Ids of device groups")
	private List<Long> devGroupIds;

	/**
	 * Constructor
	 */
	public V2MessageScheduleFilter() {
		// Defaults are set here rather than at the declarations; they run after the field
		// initializers, so deviceType's explicit null and devGroupIds' implicit null remain.
		this.groupId = "";
		// Upper-case "ALL", unlike the "All" default of the event-schedule filter.
		this.groupType = "ALL";
		this.productType = "PREMIUM";
		// Empty strings rather than null, so both dates can be tested for emptiness without a null
		// check.
		this.endModifiedDate = "";
		this.startModifiedDate = "";
	}

	public String getGroupType() {
		return this.groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getProductType() {
		return this.productType;
	}

	public String getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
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
	 * Null when no device group ids were given, since neither a declaration nor the constructor
	 * sets it; the documented example "13,360" lists two ids.
	 */
	public List<Long> getDevGroupIds() {
		return this.devGroupIds;
	}

	public void setDevGroupIds(List<Long> devGroupIds) {
		this.devGroupIds = devGroupIds;
	}

}
