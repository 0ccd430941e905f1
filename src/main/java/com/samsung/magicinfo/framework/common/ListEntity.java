/*
 * A page of list data plus paging values, all set independently. No setter checks or derives
 * another, so the counts, start index and page size agree only if the caller makes them agree.
 */
package com.samsung.magicinfo.framework.common;

import java.util.List;

/**
 * One page of a list for the web client: the rows (data) with their counts, the paging and
 * sort values, and the type filter of the list.
 */
public class ListEntity {
	/**
	 * The wildcard element type lets any list fit, and readers must cast its rows themselves. It
	 * is null until set.
	 */
	private List<?> data;
	/**
	 * Not tied to data.size(); a caller must set it to match.
	 */
	private int recordsReturned;
	private int totalRecords;
	private int recordsFiltered;
	private int startIndex;
	private int results;
	/**
	 * Sort and dir are stored as given and are not checked against column names or direction
	 * values.
	 */
	private String sort;
	private String dir;
	/**
	 * A single String; nothing here splits or checks it.
	 */
	private String typeFilterList;

	public List<?> getData() {
		return data;
	}

	public void setData(List<?> data) {
		this.data = data;
	}

	public int getRecordsReturned() {
		return recordsReturned;
	}

	public void setRecordsReturned(int recordsReturned) {
		this.recordsReturned = recordsReturned;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public int getRecordsFiltered() {
		return recordsFiltered;
	}

	public void setRecordsFiltered(int recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getResults() {
		return results;
	}

	public void setResults(int results) {
		this.results = results;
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

	public String getTypeFilterList() {
		return typeFilterList;
	}

	public void setTypeFilterList(String typeFilterList) {
		this.typeFilterList = typeFilterList;
	}
}
