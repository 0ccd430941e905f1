/*
 * Carries paging, search and sort options for listing presets, set and read through plain
 * accessors.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Paging, search and sort of the preset list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePresetFilter {
	/**
	 * Primitive ints, so they are always written to JSON; if neither is ever set, both startIndex
	 * and pageSize read as 0.
	 */
	private int startIndex;
	private int pageSize;
	private String searchText;
	/**
	 * Sort column and order are free Strings; no allowed values are checked here.
	 */
	private String sortColumn;
	private String sortOrder;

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
}
