/*
 * Carries the user ID and dashboard card name that identify the card. Both are plain strings with
 * no checks in this class.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * The dashboard card removed from a user's dashboard.
 */
public class V2DeleteDashboardResource {

	private String userId;
	private String dashboardName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDashboardName() {
		return dashboardName;
	}

	public void setDashboardName(String dashboardName) {
		this.dashboardName = dashboardName;
	}
}
