/*
 * Five string properties with plain accessors; nothing here parses or checks them, so a caller
 * that needs startIndex and pageSize as numbers must convert them itself and handle null or
 * non-numeric text.
 */
package com.samsung.magicinfo.restapi.setting.model;

/**
 * Paging, sorting and search input for the remote server list; numbers are kept as text.
 */
public class RemoteServerListFilter {

	private String startIndex;
	private String pageSize;
	/**
	 * Snake_case, so its bean property is search_text, unlike the camel-case names of the other
	 * four.
	 */
	private String search_text;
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

	public String getSearch_text() {
		return search_text;
	}

	public void setSearch_text(String search_text) {
		this.search_text = search_text;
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
