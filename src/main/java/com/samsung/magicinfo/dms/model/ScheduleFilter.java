/*
 * Query settings for listing schedules: paging, sort column and order, text and id searches, a
 * modified-date range, device and product type, and group selection. Defaults come first from the
 * field initializers and then from the constructor, which turns several search fields from null
 * into "". The fields still null after construction are sortColumn, searchText, frameCount,
 * deviceType, selectId, isSelect, groupName and groupId, and @JsonInclude(NON_NULL) omits those
 * when serialized. The int fields are always written.
 */
package com.samsung.magicinfo.dms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ScheduleFilter {

	/**
	 * Defaults are startIndex 1 and pageSize 10. Neither value is range-checked here, so 0 or
	 * negative values are kept as given.
	 */
	private int startIndex = 1;// 시작 Index
	private int pageSize = 10; // 가져올 갯수

	/**
	 * Exactly "modify_date" passes; "create_date" fails. The field starts null, and null passes.
	 */
	@ApiModelProperty(example = "modify_date")
	@Pattern(regexp = "modify_date", message = "[ScheduleFilter][sortColumn] Only modify_date are available.")
	private String sortColumn; // 정렬할 키, 예) 'modify_date'
	/**
	 * The match is case-sensitive: "asc" and "desc" pass, "DESC" fails.
	 */
	@ApiModelProperty(example = "desc")
	@Pattern(regexp = "desc|asc", message = "[ScheduleFilter][sortOrder] Only asc, desc are available.")
	private String sortOrder = "desc"; // 정렬 기준. 예) 'asc' 또는 'desc'
	private int results; // 최종적으로 가져올 연산 결과값
	/**
	 * A 21-character search text fails validation; null, the default, passes.
	 */
	@ApiModelProperty(example = "test")
	@Size(max = 20, message = "[ScheduleFilter][searchText] max size is 20.")
	private String searchText; // 검색할 텍스트
	private String searchContentIds; // 특정 컨텐트를 가지고 있는 스케줄 조회
	private String searchDevGroupIds; // 특정 디바이스 그룹에만 올라가 있는 스케줄 조회

	@ApiModelProperty(example = "ALL")
	private String groupType = "ALL"; // 최상위부터 아래로 모두 조회.
	/**
	 * Digits only, with the empty string allowed: "1" and "" pass, "-1" fails.
	 */
	@ApiModelProperty(example = "1")
	@Pattern(regexp = "^[0-9]*$", message = "[ScheduleFilter][frameCount] Only number is available.")
	private String frameCount; // FrameCount 갯수

	private String endModifiedDate;
	private String startModifiedDate;

	@ApiModelProperty(example = "LFD")
	private String scheduleType;
	private int orderNumber = 7;
	@ApiModelProperty(example = "-1")
	private String searchId;

	@ApiModelProperty(example = "SPLAYER")
	private String deviceType;
	private String selectId;// 특정 스케줄을 포함하고 있는 디바이스 조회
	private String isSelect;// 특정 스케줄을 포함하고 있는 디바이스 조회
	/**
	 * Only the exact string "PREMIUM" passes, so "premium" fails. The constructor's default
	 * satisfies the pattern.
	 */
	@ApiModelProperty(example = "PREMIUM")
	@Pattern(regexp = "PREMIUM", message = "[ScheduleFilter][productType] Only PREMIUM are available.")
	private String productType;

	/**
	 * At most 100 characters; null passes.
	 */
	@ApiModelProperty(example = "test")
	@Size(max = 100, message = "[ScheduleFilter][groupName] max size is 100.")
	private String groupName;

	/**
	 * Unlike frameCount, this field has no digits-only pattern.
	 */
	@ApiModelProperty(example = "0")
	private String groupId;

	/**
	 * The body runs after the field initializers. sortOrder keeps the same "desc", searchId gets
	 * "-1", productType gets "PREMIUM", and the date, content, device-group and schedule-type
	 * fields become "". Code reading those fields without a setter call gets "" rather than null.
	 */
	public ScheduleFilter() {
		sortOrder = "desc";
		searchId = "-1";
		endModifiedDate = "";
		startModifiedDate = "";
		searchContentIds = "";
		searchDevGroupIds = "";
		scheduleType = "";
		productType = "PREMIUM";
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getResults() {
		return results;
	}

	public void setResults(int results) {
		this.results = results;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getFrameCount() {
		return frameCount;
	}

	public void setFrameCount(String frameCount) {
		this.frameCount = frameCount;
	}

	public String getEndModifiedDate() {
		return endModifiedDate;
	}

	public void setEndModifiedDate(String endModifiedDate) {
		this.endModifiedDate = endModifiedDate;
	}

	public String getStartModifiedDate() {
		return startModifiedDate;
	}

	public void setStartModifiedDate(String startModifiedDate) {
		this.startModifiedDate = startModifiedDate;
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

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public String getSelectId() {
		return selectId;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
