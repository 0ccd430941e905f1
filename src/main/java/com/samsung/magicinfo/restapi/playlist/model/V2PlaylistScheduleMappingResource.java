/*
 * A plain bean linking one playlist id to one schedule, given by its id and name; each of the
 * three strings is unchecked and stays null until set.
 */
package com.samsung.magicinfo.restapi.playlist.model;

/**
 * A schedule that plays a playlist.
 */
public class V2PlaylistScheduleMappingResource {
	private String playlistId;
	private String scheduleId;
	private String scheduleName;

	public String getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}
}
