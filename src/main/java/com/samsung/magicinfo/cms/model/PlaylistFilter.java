/*
 * Carries paging, sorting and search criteria for a playlist list request as mutable fields with
 * preset defaults. Each getter returns the field as it was last set. No setter checks or
 * normalises its value, so a null, empty or out-of-range value passes through unchanged to
 * whatever reads the filter.
 */
package com.samsung.magicinfo.cms.model;

/**
 * Filter of the playlist list. Every criterion left out keeps its default, which lists everything.
 */
public class PlaylistFilter {
	/**
	 * Default paging is start 1 with 10 rows per page, so the start is 1 rather than 0. Neither
	 * setter rejects zero or negative values.
	 */
	private int startIndex = 1;
	private int pageSize = 10;
	/**
	 * Default sort is descending on last_modified_date, so the newest change comes first. Column
	 * and direction are separate strings, and each keeps its default unless set.
	 */
	private String sortColumn = "last_modified_date";
	private String sortOrder = "desc";
	/**
	 * listType is the only text criterion with a non-empty default.
	 */
	private String listType = "ALL";
	/**
	 * These criteria default to an empty string rather than null, so a fresh filter can be tested
	 * with isEmpty without a null check; that holds only until a setter stores null.
	 */
	private String groupId = "";
	private String deviceType = "";
	private String playlistType = "";
	private String searchText = "";
	private String startDate = "";
	private String endDate = "";
	private String category = "";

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

	public String getListType() {
		return listType;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getPlaylistType() {
		return playlistType;
	}

	public void setPlaylistType(String playlistType) {
		this.playlistType = playlistType;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
