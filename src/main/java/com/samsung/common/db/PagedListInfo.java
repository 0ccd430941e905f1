package com.samsung.common.db;

import java.util.List;

/**
 * One page of a list read from the database, with the row count of the whole list.
 */
public class PagedListInfo<T> {
	private List<T> pagedResultList;
	/**
	 * Rows of the whole list; pagedResultList holds only this page.
	 */
	private int totalRowCount;

	public PagedListInfo(List<T> pagedResultList, int totalRowCount) {
		// The list is kept as given, not copied.
		this.pagedResultList = pagedResultList;
		this.totalRowCount = totalRowCount;
	}

	public List<T> getPagedResultList() {
		return pagedResultList;
	}

	public int getTotalRowCount() {
		return totalRowCount;
	}
}
