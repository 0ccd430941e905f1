/*
 * Carries list paging and ordering as four text fields; any field left unset stays null and
 * NON_NULL drops it from the JSON.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Paging and sort order of the edge server list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EdgeServerFilter {
	/**
	 * Start index and page size are held as strings, and nothing here checks their format or
	 * range.
	 */
	private String startIndex;
	private String pageSize;
	private String orderCol;
	private String orderDir;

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

	public String getOrderCol() {
		return orderCol;
	}

	public void setOrderCol(String orderCol) {
		this.orderCol = orderCol;
	}

	public String getOrderDir() {
		return orderDir;
	}

	public void setOrderDir(String orderDir) {
		this.orderDir = orderDir;
	}
}
