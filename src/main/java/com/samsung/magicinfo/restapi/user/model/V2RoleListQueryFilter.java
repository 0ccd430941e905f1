/*
 * Query options that V2RoleServiceImpl.roleListQuery hands unchanged to V2RoleListAjaxService: an
 * organization, a search text, a sort column and order, a page window and a search flag.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * Filter of the role list: organization, text, sort and page.
 */
public class V2RoleListQueryFilter {

	/**
	 * organizationId is a boxed Long and may be null, while the paging ints and the search flag
	 * fall back to 0 and false when absent.
	 */
	private Long organizationId;
	private String searchText;
	private String sortColumn;
	private String sortOrder;
	private int startIndex;
	private int pageSize;
	private boolean search;

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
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

	public boolean isSearch() {
		return search;
	}

	public void setSearch(boolean search) {
		this.search = search;
	}
}
