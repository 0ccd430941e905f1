/*
 * Carries one dashboard's name and an integer priority; the fields are public and can be written
 * directly, and an unset priority stays 0.
 */
package com.samsung.magicinfo.ems.model;

public class DashboardEnvironmentResource {

	public String dashboardName;
	
	public int priority;

	public String getDashboardName() {
		return dashboardName;
	}

	public void setDashboardName(String dashboardName) {
		this.dashboardName = dashboardName;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
