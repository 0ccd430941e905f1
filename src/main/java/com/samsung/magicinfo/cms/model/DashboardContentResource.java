/*
 * Four int counts of contents: total, used, unapproved and rejected. Each reads 0 until set, and
 * nothing here checks that the other counts stay within the total.
 */
package com.samsung.magicinfo.cms.model;

public class DashboardContentResource {
	private int totalCount;
	private int usedCount;
	private int unapprovedCount;
	private int rejectCount;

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

	public int getUnapprovedCount() {
		return unapprovedCount;
	}

	public void setUnapprovedCount(int unapprovedCount) {
		this.unapprovedCount = unapprovedCount;
	}

	public int getRejectCount() {
		return rejectCount;
	}

	public void setRejectCount(int rejectCount) {
		this.rejectCount = rejectCount;
	}
}
