/*
 * Holds three user counts for a dashboard as primitive ints, so each reads as zero until set.
 * Nothing here relates the counts to each other or keeps them from going negative.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * User counts of the dashboard: users, withdrawn users and users waiting for approval.
 */
public class V2DashboardUserInfoResource {

	private int totalInCount;
	private int totalOutCount;
	private int unapprovedCount;

	public int getTotalInCount() {
		return totalInCount;
	}

	public void setTotalInCount(int totalInCount) {
		this.totalInCount = totalInCount;
	}

	public int getTotalOutCount() {
		return totalOutCount;
	}

	public void setTotalOutCount(int totalOutCount) {
		this.totalOutCount = totalOutCount;
	}

	public int getUnapprovedCount() {
		return unapprovedCount;
	}

	public void setUnapprovedCount(int unapprovedCount) {
		this.unapprovedCount = unapprovedCount;
	}
}
