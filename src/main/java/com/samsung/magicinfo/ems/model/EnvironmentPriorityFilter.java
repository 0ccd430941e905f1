/*
 * Holds one integer priority per dashboard, eleven in all: sign, notice, content, playlist,
 * schedule, device, user and storage information, plus the download, rmServer and datalink server
 * dashboards. Each field starts at 0 and changes only through its setter, so a dashboard never set
 * reads 0. The Swagger examples number the fields 1 to 11 in declaration order; they document
 * expected values but are never applied at runtime.
 */
package com.samsung.magicinfo.ems.model;

import io.swagger.annotations.ApiModelProperty;

public class EnvironmentPriorityFilter {

	/**
	 * The initializer makes 0 the starting value; the example 1 is documentation only, so a new
	 * filter reports 0 here, not 1.
	 */
	@ApiModelProperty(example = "1")
	private int signInfoDashboard= 0;
	
	@ApiModelProperty(example = "2")
	private int noticeInfoDashboard= 0;
	
	@ApiModelProperty(example = "3")
	private int contentInfoDashboard= 0;
	
	@ApiModelProperty(example = "4")
	private int playlistInfoDashboard= 0;
	
	@ApiModelProperty(example = "5")
	private int scheduleInfoDashboard= 0;
	
	@ApiModelProperty(example = "6")
	private int deviceInfoDashboard= 0;	
	
	@ApiModelProperty(example = "7")
	private int userInfoDashboard= 0;
	
	@ApiModelProperty(example = "8")
	private int storageInfoDashboard=0;
	
	/**
	 * The last three fields spell DashBoard with a capital B, and their getter and setter names
	 * follow that spelling, so property names taken from the accessors differ in case from the
	 * eight fields above.
	 */
	@ApiModelProperty(example = "9")
	private int downloadServerDashBoard = 0;
	
	@ApiModelProperty(example = "10")
	private int rmServerDashBoard = 0;	
	
	@ApiModelProperty(example = "11")
	private int datalinkServerDashBoard= 0;

	public int getSignInfoDashboard() {
		return signInfoDashboard;
	}

	public void setSignInfoDashboard(int signInfoDashboard) {
		this.signInfoDashboard = signInfoDashboard;
	}

	public int getNoticeInfoDashboard() {
		return noticeInfoDashboard;
	}

	public void setNoticeInfoDashboard(int noticeInfoDashboard) {
		this.noticeInfoDashboard = noticeInfoDashboard;
	}

	public int getContentInfoDashboard() {
		return contentInfoDashboard;
	}

	public void setContentInfoDashboard(int contentInfoDashboard) {
		this.contentInfoDashboard = contentInfoDashboard;
	}

	public int getPlaylistInfoDashboard() {
		return playlistInfoDashboard;
	}

	public void setPlaylistInfoDashboard(int playlistInfoDashboard) {
		this.playlistInfoDashboard = playlistInfoDashboard;
	}

	public int getScheduleInfoDashboard() {
		return scheduleInfoDashboard;
	}

	public void setScheduleInfoDashboard(int scheduleInfoDashboard) {
		this.scheduleInfoDashboard = scheduleInfoDashboard;
	}

	public int getDeviceInfoDashboard() {
		return deviceInfoDashboard;
	}

	public void setDeviceInfoDashboard(int deviceInfoDashboard) {
		this.deviceInfoDashboard = deviceInfoDashboard;
	}

	public int getUserInfoDashboard() {
		return userInfoDashboard;
	}

	public void setUserInfoDashboard(int userInfoDashboard) {
		this.userInfoDashboard = userInfoDashboard;
	}

	public int getStorageInfoDashboard() {
		return storageInfoDashboard;
	}

	public void setStorageInfoDashboard(int storageInfoDashboard) {
		this.storageInfoDashboard = storageInfoDashboard;
	}

	public int getDownloadServerDashBoard() {
		return downloadServerDashBoard;
	}

	public void setDownloadServerDashBoard(int downloadServerDashBoard) {
		this.downloadServerDashBoard = downloadServerDashBoard;
	}

	public int getRmServerDashBoard() {
		return rmServerDashBoard;
	}

	public void setRmServerDashBoard(int rmServerDashBoard) {
		this.rmServerDashBoard = rmServerDashBoard;
	}

	public int getDatalinkServerDashBoard() {
		return datalinkServerDashBoard;
	}

	public void setDatalinkServerDashBoard(int datalinkServerDashBoard) {
		this.datalinkServerDashBoard = datalinkServerDashBoard;
	}	

}
