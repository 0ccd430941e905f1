/*
 * Query bean whose fields start with defaults, so a filter built without setters asks for ten
 * items from index 1, sorted by last modification date descending, from all groups. String
 * criteria default to the empty string rather than null. The three flags are strings, with isMain
 * and isThumbnail starting as "false". tagInputType is the only field that starts as null.
 */
package com.samsung.magicinfo.cms.model;

/**
 * Filter of the content list. Every criterion left out keeps its default, which lists everything.
 */
public class ContentFilter {
	/**
	 * Default index is 1, not 0; nothing in this class checks that a value given to the setter is
	 * positive.
	 */
	private int startIndex = 1;
	/**
	 * No bound is enforced, so zero, negative or very large sizes are stored as given.
	 */
	private int pageSize = 10;
	/**
	 * Sort column and order are free strings with no allowed-value check in this class; any text
	 * the setters receive is kept.
	 */
	private String sortColumn = "last_modified_date";
	private String sortOrder = "desc";
	/**
	 * "ALL" pairs with the empty groupId, so no single group is selected by default.
	 */
	private String groupType = "ALL";
	private String mediaType = "";
	private String groupId = "";
	private String searchText = "";
	private String selectId = "";
	private String mediaTypeFilter = "";
	/**
	 * Dates are plain strings whose format is not fixed here; the empty default sets no bound.
	 */
	private String startDate = "";
	private String endDate = "";
	private String deviceType = "";
	private String deviceTypeVersion = "";
	private String category = "";
	private String tag = "";
	/**
	 * The only field without a default, so it reads null when left out, whereas tag reads as the
	 * empty string.
	 */
	private String tagInputType;
	/**
	 * Flags held as text rather than booleans, so callers compare strings, and any value the
	 * setter receives is kept as given.
	 */
	private String isMain = "false";
	private String isThumbnail = "false";
	/**
	 * Unlike isMain and isThumbnail, this flag defaults to the empty string, not "false".
	 */
	private String isUsedContent = "";
	/**
	 * Creation-date range, separate from startDate and endDate; both ends default to empty,
	 * meaning no bound.
	 */
	private String createdDateFrom = "";
	private String createdDateTo = "";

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

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getSelectId() {
		return selectId;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public String getMediaTypeFilter() {
		return mediaTypeFilter;
	}

	public void setMediaTypeFilter(String mediaTypeFilter) {
		this.mediaTypeFilter = mediaTypeFilter;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTagInputType() {
		return tagInputType;
	}

	public void setTagInputType(String tagInputType) {
		this.tagInputType = tagInputType;
	}

	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public String getIsThumbnail() {
		return isThumbnail;
	}

	public void setIsThumbnail(String isThumbnail) {
		this.isThumbnail = isThumbnail;
	}

	public String getIsUsedContent() {
		return isUsedContent;
	}

	public void setIsUsedContent(String isUsedContent) {
		this.isUsedContent = isUsedContent;
	}

	public String getCreatedDateFrom() {
		return createdDateFrom;
	}

	public void setCreatedDateFrom(String createdDateFrom) {
		this.createdDateFrom = createdDateFrom;
	}

	public String getCreatedDateTo() {
		return createdDateTo;
	}

	public void setCreatedDateTo(String createdDateTo) {
		this.createdDateTo = createdDateTo;
	}
}
