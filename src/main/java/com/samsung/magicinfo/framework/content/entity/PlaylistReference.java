/*
 * Carries a delete's outcome for one playlist: its id and name, the schedules listed as using it
 * and the result flag, with no logic.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.util.List;

/**
 * Result of a playlist delete: whether it was deleted, and the schedules that still use it.
 */
public class PlaylistReference {
	private String playlist_id;
	private String playlist_name;
	/**
	 * Kept as the list passed in, not copied; it is null until set.
	 */
	private List<String> refScheduleList;
	/**
	 * A Boolean object, so it is null until set, which is neither true nor false.
	 */
	private Boolean delete_result;

	public String getPlaylist_id() {
		return playlist_id;
	}

	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}

	public String getPlaylist_name() {
		return playlist_name;
	}

	public void setPlaylist_name(String playlist_name) {
		this.playlist_name = playlist_name;
	}

	public List<String> getRefScheduleList() {
		return refScheduleList;
	}

	public void setRefScheduleList(List<String> refScheduleList) {
		this.refScheduleList = refScheduleList;
	}

	public Boolean getDelete_result() {
		return delete_result;
	}

	public void setDelete_result(Boolean delete_result) {
		this.delete_result = delete_result;
	}
}
