/*
 * Holds four strings describing a signed-in user for display: id, name, role and last sign-in
 * time. The sign-in time is kept as text, so its format is whatever the caller stored.
 */
package com.samsung.magicinfo.ems.model;

/**
 * The signed-in user as the dashboard shows it.
 */
public class DashboardLoginResource {

	private String userId;
	private String userName;
	private String role;
	private String lastSignIn;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLastSignIn() {
		return lastSignIn;
	}

	public void setLastSignIn(String lastSignIn) {
		this.lastSignIn = lastSignIn;
	}
}
