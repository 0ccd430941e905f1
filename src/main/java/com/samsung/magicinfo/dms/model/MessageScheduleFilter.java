/*
 * Holds paging, sorting and search criteria for a message schedule list query as mutable fields.
 * Paging defaults to start index 1 with 10 rows, and sort order defaults to descending. sortColumn
 * and every search field default to null, so each reads as null until set. deviceType and
 * deviceTypeVersion both describe the device.
 */
package com.samsung.magicinfo.dms.model;

/**
 * Paging, sort and search filter of the message schedule list.
 */
public class MessageScheduleFilter {
	private int startIndex = 1;
	private int pageSize = 10;
	/**
	 * Unlike sortOrder, the sort column has no default and reads as null until set.
	 */
	private String sortColumn;
	private String sortOrder = "desc";
	private String searchText;
	private String messageId;
	private String groupId;
	private String groupName;
	private String status;
	private String deviceType;
	/**
	 * Boxed Float, so an unset version reads as null, not 0.0.
	 */
	private Float deviceTypeVersion;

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

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}
}
