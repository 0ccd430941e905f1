/*
 * Carries paging, sort, search text and a date-time window for one list query, with plain
 * accessors and no checks.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * Search condition of the content schedule list of a frame.
 */
public class ScheduleCondition {
	/**
	 * startPos and pageSize read 0 when unset, and nothing here rejects negative values.
	 */
	private int startPos;
	private int pageSize;
	private String sortName;
	/**
	 * sortName and sortDir are kept as given, so checking them against allowed values is left to
	 * the code that uses them.
	 */
	private String sortDir;
	private String searchText;
	/**
	 * The window's start and end are each split into separate date and time Strings; nothing here
	 * parses them or checks that the end follows the start.
	 */
	private String startDate;
	private String startTime;
	private String endDate;
	private String endTime;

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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
