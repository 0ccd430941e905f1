/*
 * Collects paging, sorting and search options for listing event schedules, keeping every value as
 * a string and giving most fields a default in their initializers. A request that omits a field
 * keeps its default, so an empty filter asks for group type "All", start index "0", page size "25"
 * and column "5" sorted descending. Numeric fields are not parsed here, so invalid text reaches
 * whatever code converts it.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

public class EventScheduleFilter {	
	
	/**
	 * Defaults come from field initializers, so Jackson overwrites only the fields present in the
	 * JSON; a field sent explicitly as null becomes null, not its default.
	 */
	@ApiModelProperty(example = "All")
	private String groupType = "All";
	
	@ApiModelProperty(example = "")
	private String deviceType = null;
	
	@ApiModelProperty(example = "0")
	private String startIndex = "0";
	
	@ApiModelProperty(example = "25")
	private String pageSize = "25";
	
	@ApiModelProperty(example = "")
	private String nameLike = null;
	
	@ApiModelProperty(example = "")
	private String frameCount = null;
	
	/**
	 * searchId defaults to "-1", groupId to the empty string and most other filters to null, so a
	 * check for no value has to differ from field to field.
	 */
	@ApiModelProperty(example = "-1")
	private String searchId = "-1";
	
	@ApiModelProperty(example = "")
	private String groupId = "";
	
	@ApiModelProperty(example = "")
	private String startModifiedDate = null;
	
	@ApiModelProperty(example = "")
	private String endModifiedDate = null;
	
	@ApiModelProperty(example = "")
	private String searchContentIds = null;
	
	@ApiModelProperty(example = "")
	private String searchDevGroupIds = null;
	
	@ApiModelProperty(example = "")
	private String selId = null;
	
	@ApiModelProperty(example = "")
	private String isSelect = null;
	
	/**
	 * results keeps its own default of "25" apart from pageSize; setting one does not change the
	 * other.
	 */
	@ApiModelProperty(example = "25")
	private String results = "25";
	
	@ApiModelProperty(example = "5")
	private String orderColumn = "5";
	
	/**
	 * orderDir defaults to "desc", and the setter accepts any text, so case and spelling are not
	 * normalized here.
	 */
	@ApiModelProperty(example = "desc")
	private String orderDir = "desc";

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getNameLike() {
		return nameLike;
	}

	public void setNameLike(String nameLike) {
		this.nameLike = nameLike;
	}

	public String getFrameCount() {
		return frameCount;
	}

	public void setFrameCount(String frameCount) {
		this.frameCount = frameCount;
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getStartModifiedDate() {
		return startModifiedDate;
	}

	public void setStartModifiedDate(String startModifiedDate) {
		this.startModifiedDate = startModifiedDate;
	}

	public String getEndModifiedDate() {
		return endModifiedDate;
	}

	public void setEndModifiedDate(String endModifiedDate) {
		this.endModifiedDate = endModifiedDate;
	}

	public String getSearchContentIds() {
		return searchContentIds;
	}

	public void setSearchContentIds(String searchContentIds) {
		this.searchContentIds = searchContentIds;
	}

	public String getSearchDevGroupIds() {
		return searchDevGroupIds;
	}

	public void setSearchDevGroupIds(String searchDevGroupIds) {
		this.searchDevGroupIds = searchDevGroupIds;
	}

	public String getSelId() {
		return selId;
	}

	public void setSelId(String selId) {
		this.selId = selId;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public String getOrderColumn() {
		return orderColumn;
	}

	public void setOrderColumn(String orderColumn) {
		this.orderColumn = orderColumn;
	}

	public String getOrderDir() {
		return orderDir;
	}

	public void setOrderDir(String orderDir) {
		this.orderDir = orderDir;
	}
}
