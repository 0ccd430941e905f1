/*
 * Holds two playlist counts for a dashboard, a total and a used count, set and read through plain
 * accessors that check nothing.
 */
package com.samsung.magicinfo.cms.model;

public class DashboardPlaylistResource {
	private int totalCount;
	private int usedCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}
}
