/*
 * Holds the filter, sort and paging options of a device monitoring list request as a flat bean of
 * String fields. No field is parsed or checked here: page size, the root flag and the id lists all
 * arrive as text, and the code that uses the filter interprets them. The swagger annotations only
 * describe the API. The required=true flag on each field does not reject a missing value, so any
 * getter can return null.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "V2DeviceMonitoringFilter", description = "Device Monitoring Filter Model")
public class V2DeviceMonitoringFilter {

	@ApiModelProperty(example = "", required = true)
	private String productType;
	/**
	 * Three fields keep snake_case names. Under default Jackson naming, the getters getSrc_name,
	 * getDevice_group_ids and getDevice_type map to the JSON keys src_name, device_group_ids and
	 * device_type, so renaming a field or getter changes the request format.
	 */
	@ApiModelProperty(example = "", required = true)
	private String src_name;
	@ApiModelProperty(example = "", required = true)
	private String sort;
	@ApiModelProperty(example = "", required = true)
	private String dir;

	/**
	 * A single group id as text, separate from the multi-id device_group_ids field below.
	 */
	@ApiModelProperty(example = "", required = true)
	private String groupId;
	@ApiModelProperty(example = "", required = true)
	private String statusViewMode;
	@ApiModelProperty(example = "", required = true)
	private String groupMode;
	/**
	 * Several group ids travel in this one String rather than in a list, and splitting them is
	 * left to the caller.
	 */
	@ApiModelProperty(example = "", required = true)
	private String device_group_ids;
	
	@ApiModelProperty(example = "", required = true)
	private String expirationDateMode;
	@ApiModelProperty(example = "", required = true)
	private String customInputMode;
	@ApiModelProperty(example = "", required = true)
	private String tagFilter;
	@ApiModelProperty(example = "", required = true)
	private String alarmFilter;
	@ApiModelProperty(example = "", required = true)
	private String functionFilter;
	@ApiModelProperty(example = "", required = true)
	private String sourceFilter;
	/**
	 * A String, not a boolean. The getter getIsRoot gives the JSON key isRoot, and callers compare
	 * the text themselves.
	 */
	@ApiModelProperty(example = "", required = true)
	private String isRoot;
	
	@ApiModelProperty(example = "", required = true)
	private String viewMode;
	/**
	 * Page size is kept as text, so a non-numeric value is only detected where a caller converts
	 * it.
	 */
	@ApiModelProperty(example = "", required = true)
	private String pageSize;

	@ApiModelProperty(example = "", required = true)
	private String device_type;
	/**
	 * Like device_group_ids, a set of device ids packed into one String.
	 */
	@ApiModelProperty(example = "", required = true)
	private String pollingDeviceIds;
	@ApiModelProperty(example = "", required = true)
	private String commonSearchKeyword;


	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSrc_name() {
		return src_name;
	}

	public void setSrc_name(String src_name) {
		this.src_name = src_name;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getStatusViewMode() {
		return statusViewMode;
	}

	public void setStatusViewMode(String statusViewMode) {
		this.statusViewMode = statusViewMode;
	}

	public String getGroupMode() {
		return groupMode;
	}

	public void setGroupMode(String groupMode) {
		this.groupMode = groupMode;
	}

	public String getDevice_group_ids() {
		return device_group_ids;
	}

	public void setDevice_group_ids(String device_group_ids) {
		this.device_group_ids = device_group_ids;
	}

	public String getExpirationDateMode() {
		return expirationDateMode;
	}

	public void setExpirationDateMode(String expirationDateMode) {
		this.expirationDateMode = expirationDateMode;
	}

	public String getCustomInputMode() {
		return customInputMode;
	}

	public void setCustomInputMode(String customInputMode) {
		this.customInputMode = customInputMode;
	}

	public String getTagFilter() {
		return tagFilter;
	}

	public void setTagFilter(String tagFilter) {
		this.tagFilter = tagFilter;
	}

	public String getAlarmFilter() {
		return alarmFilter;
	}

	public void setAlarmFilter(String alarmFilter) {
		this.alarmFilter = alarmFilter;
	}

	public String getFunctionFilter() {
		return functionFilter;
	}

	public void setFunctionFilter(String functionFilter) {
		this.functionFilter = functionFilter;
	}

	public String getSourceFilter() {
		return sourceFilter;
	}

	public void setSourceFilter(String sourceFilter) {
		this.sourceFilter = sourceFilter;
	}

	public String getIsRoot() {
		return isRoot;
	}

	public void setIsRoot(String isRoot) {
		this.isRoot = isRoot;
	}

	public String getViewMode() {
		return viewMode;
	}

	public void setViewMode(String viewMode) {
		this.viewMode = viewMode;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getPollingDeviceIds() {
		return pollingDeviceIds;
	}

	public void setPollingDeviceIds(String pollingDeviceIds) {
		this.pollingDeviceIds = pollingDeviceIds;
	}

	public String getCommonSearchKeyword() {
		return commonSearchKeyword;
	}

	/**
	 * Setters assign the value as given, with no trimming or validation, so a null or blank
	 * keyword is kept as it is.
	 */
	public void setCommonSearchKeyword(String commonSearchKeyword) {
		this.commonSearchKeyword = commonSearchKeyword;
	}
}
