/*
 * Gathers the paging, search and sort settings of one list query with plain accessors and no
 * checks.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Search condition of the program (content schedule) list.
 */
public class ProgramCondition {
	/**
	 * startPos and pageSize are primitives, so both read 0 when unset, and nothing here rejects
	 * negative values.
	 */
	private int startPos;
	private int pageSize;
	private String searchType;
	private String searchText;
	/**
	 * searchFrameCount is text, not a number, so a query that uses it as a count must parse it.
	 */
	private String searchFrameCount;
	private String sortName;
	/**
	 * sortName and sortDir are stored unvalidated, so any check against allowed columns or
	 * directions happens where they are used.
	 */
	private String sortDir;

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getSearchFrameCount() {
		return searchFrameCount;
	}

	public void setSearchFrameCount(String searchFrameCount) {
		this.searchFrameCount = searchFrameCount;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortDir() {
		return sortDir;
	}

	public void setSortDir(String sortDir) {
		this.sortDir = sortDir;
	}
}
