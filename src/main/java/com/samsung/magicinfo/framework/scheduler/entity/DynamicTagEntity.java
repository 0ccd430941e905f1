/*
 * Plain serializable bean that ties an int tag id and a match type string to session, schedule,
 * playlist and sync-play ids, storing whatever its setters receive.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

/**
 * 
 * Dynamic Tag Entity
 * 
 */
public class DynamicTagEntity implements Serializable {

	/**
	 * Fixed stream id, so Java serialization reads back saved instances while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -1297976770815041789L;
	/**
	 * Every field carries XStreamOmitField, so XStream output omits all of them, while Java
	 * serialization still keeps them.
	 */
	@XStreamOmitField
	private String session_id;

	@XStreamOmitField
	private String schedule_id;

	@XStreamOmitField
	private String playlist_id;

	@XStreamOmitField
	private String sync_play_id;

	/**
	 * Primitive int, so an unset tag reads back as 0, not null.
	 */
	@XStreamOmitField
	private int tag_id;

	@XStreamOmitField
	private String match_type;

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

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

	public String getMatch_type() {
		return match_type;
	}

	public void setMatch_type(String match_type) {
		this.match_type = match_type;
	}

}
