/*
 * Plain data holder for one dashboard entry of a user, filled through its setters and read by
 * DashboardDao and DashboardManagerImpl through its getters.
 */
package com.samsung.magicinfo.framework.dashboard.entity;

public class UserDashboardEntity {
	
	String user_id;
	String dashboard_name;
	int dashboard_id;
	/**
	 * Display position; DashboardDao.addDashboardWidget sets it to one above the mapper's
	 * getPriority value.
	 */
	int priority;
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getDashboard_name() {
		return dashboard_name;
	}
	public void setDashboard_name(String dashboard_name) {
		this.dashboard_name = dashboard_name;
	}
	
	public int getDashboard_id() {
		return dashboard_id;
	}
	public void setDashboard_id(int dashboard_id) {
		this.dashboard_id = dashboard_id;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
}
