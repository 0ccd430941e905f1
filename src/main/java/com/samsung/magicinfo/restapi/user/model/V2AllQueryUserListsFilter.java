/*
 * Mutable filter for listing users, filled field by field and read back unchanged. Only the status
 * has a default. The other object fields read as null until set, and the two paging ints read as
 * zero.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * Filter of the user list: status, group, organization, role, creation dates, text, sort and page.
 */
public class V2AllQueryUserListsFilter {

	/** The plain list (GET /users) names no status: the approved users. */
	private String userStatus = "APPROVED";
	/**
	 * The group id is a numeric Long, while the organization id below is a string, so the two are
	 * supplied in different forms.
	 */
	private Long groupId;
	private String organizationId;
	private String roleName;
	private String searchText;
	/**
	 * The creation date bounds are unparsed strings, and either may stay null; nothing here checks
	 * that the start comes before the end.
	 */
	private String startCreatedDate;
	private String endCreatedDate;
	/**
	 * The sort column and order are free strings, with no allowed values enforced here.
	 */
	private String sortColumn;
	private String sortOrder;
	/**
	 * Primitive ints, so an unset start index and page size are both zero; there is no range
	 * check, so negative values are stored as given.
	 */
	private int startIndex;
	private int pageSize;

	public String getUserStatus() {
		return userStatus;
	}

	/**
	 * Setting null replaces the default, so the status then reads as null instead of falling back
	 * to the approved value.
	 */
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getStartCreatedDate() {
		return startCreatedDate;
	}

	public void setStartCreatedDate(String startCreatedDate) {
		this.startCreatedDate = startCreatedDate;
	}

	public String getEndCreatedDate() {
		return endCreatedDate;
	}

	public void setEndCreatedDate(String endCreatedDate) {
		this.endCreatedDate = endCreatedDate;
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
