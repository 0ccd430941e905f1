/*
 * Carries the query options of V2OrganizationGroupService.listGroupInquiry, which answers with a
 * V2PageResource page: a search text, a sort key with its direction, and a window given by start
 * index and page size.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * Filter of the organization group list: text, sort, direction and page.
 */
public class V2ListGroupInquiryFilter {

	private String searchText;
	private String sort;
	private String dir;
	/**
	 * Both paging fields are primitive ints, so a request that leaves them out reaches the service
	 * as 0 rather than null.
	 */
	private int startIndex;
	private int pageSize;

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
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
