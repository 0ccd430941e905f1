/*
 * Serves two directions. The User constructor fills the nine profile and display fields for
 * reading, while the organization, password, role and admin hand-over fields are set only through
 * setters, so a resource built from a User holds null in them. Nothing here compares password with
 * passwordConfirm or checks any other value.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.user.entity.User;

/**
 * The signed-in user's own account: profile and display settings, a password change, and the hand-over of an admin role.
 */
public class V2SettingMyAccountResource {

	private String userName;
	private String team;
	/**
	 * Filled from User.getJob_position in the User constructor.
	 */
	private String position;
	private String phoneNum;
	private String mobileNum;
	private String email;
	/**
	 * Filled from the user's schedule first-day setting and kept as text.
	 */
	private String firstDay;
	private String dateFormat;
	private String timeFormat;
	private Long organizationId;
	/**
	 * The three password fields are never copied from a User, so they hold only what a request
	 * supplies.
	 */
	private String currentPassword;
	private String password;
	private String passwordConfirm;
	/**
	 * Boxed, like organizationId, so either one stays null when not supplied.
	 */
	private Long newRoleId;
	/**
	 * A user id as text, stored without any check that such a user exists.
	 */
	private String nextAdminId;

	public V2SettingMyAccountResource() {
	}

	/**
	 * Copies nine fields from the user by plain assignment; user must not be null. organizationId,
	 * newRoleId and nextAdminId are not taken from the user.
	 */
	public V2SettingMyAccountResource(User user) {
		this.userName = user.getUser_name();
		this.team = user.getTeam();
		this.position = user.getJob_position();
		this.phoneNum = user.getPhone_num();
		this.mobileNum = user.getMobile_num();
		this.email = user.getEmail();
		this.firstDay = user.getSchedule_first_day();
		this.dateFormat = user.getDate_format();
		this.timeFormat = user.getTime_format();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstDay() {
		return firstDay;
	}

	public void setFirstDay(String firstDay) {
		this.firstDay = firstDay;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getCurrentPassword() {
		return currentPassword;
	}

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordConfirm() {
		return passwordConfirm;
	}

	public void setPasswordConfirm(String passwordConfirm) {
		this.passwordConfirm = passwordConfirm;
	}

	public Long getNewRoleId() {
		return newRoleId;
	}

	public void setNewRoleId(Long newRoleId) {
		this.newRoleId = newRoleId;
	}

	public String getNextAdminId() {
		return nextAdminId;
	}

	public void setNextAdminId(String nextAdminId) {
		this.nextAdminId = nextAdminId;
	}
}
