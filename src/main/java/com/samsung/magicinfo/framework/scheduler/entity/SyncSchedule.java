/*
 * Holds the ids that link a sync play to its schedule, playlist, device group and device, along
 * with a session id. It is Serializable and aliased for XStream as "SyncSchedule". Every field is
 * marked @XStreamOmitField, so XStream writes no child elements and sets no fields on reading; of
 * the two mechanisms, only Java serialization carries the values.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("SyncSchedule")
public class SyncSchedule implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = -1297976770815041789L;
	public SyncSchedule(){
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getSchedule_id() {
		return schedule_id;
	}

	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}

	public String getPlaylist_id() {
		return playlist_id;
	}

	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}

	public String getSync_play_id() {
		return sync_play_id;
	}

	public void setSync_play_id(String sync_play_id) {
		this.sync_play_id = sync_play_id;
	}

	public Long getDevice_group_id() {
		return device_group_id;
	}

	public void setDevice_group_id(Long device_group_id) {
		this.device_group_id = device_group_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	@XStreamOmitField
	private String session_id;
	@XStreamOmitField
	private String schedule_id;
	@XStreamOmitField
	private String playlist_id;
	@XStreamOmitField 
	private String sync_play_id;
	/**
	 * Boxed Long, so it may be null; unboxing it to a long without a check would throw.
	 */
	@XStreamOmitField
	private Long device_group_id;
	@XStreamOmitField
	private String device_id;

}
