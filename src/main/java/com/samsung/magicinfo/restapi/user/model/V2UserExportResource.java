/*
 * Holds the criteria of a user list export: group type, search text, organization and group ids,
 * role name, a creation date range and a sort column and order.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * Filter of the user list export.
 */
public class V2UserExportResource {

	private String groupType;
	private String searchText;
	private Long organizationId;
	/**
	 * Both ids are boxed Longs, so an unset id stays null instead of becoming 0.
	 */
	private Long groupId;
	private String roleName;
	/**
	 * The creation date bounds are plain strings; this class checks neither their format nor that
	 * start comes before end.
	 */
	private String startCreatedDate;
	private String endCreatedDate;
	/**
	 * Sort column and order are free strings, stored exactly as received.
	 */
	private String sortColumn;
	private String sortOrder;

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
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
}
