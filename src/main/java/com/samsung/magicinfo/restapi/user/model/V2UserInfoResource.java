/*
 * Carries a user's id and password with name, e-mail, team, job position and two phone numbers,
 * all as plain strings; V2UserResource embeds it as userInfo.
 */
package com.samsung.magicinfo.restapi.user.model;

/**
 * A user's personal information.
 */
public class V2UserInfoResource {

	private String userId;
	/**
	 * The password is stored and returned as given; this class neither hashes nor masks it.
	 */
	private String password;
	private String userName;
	private String email;
	private String team;
	private String jobPosition;
	/**
	 * Phone and mobile numbers are kept as text with no format check.
	 */
	private String phoneNum;
	private String mobileNum;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getJobPosition() {
		return jobPosition;
	}

	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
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
}
