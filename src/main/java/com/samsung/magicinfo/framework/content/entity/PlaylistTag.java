/*
 * Describes one tag attached to a playlist version: tag id, order, duration and condition, plus
 * start and expiry values held both as Timestamp dates and as separate time strings. It implements
 * Serializable, so instances can be written by Java serialization. The class has no logic beyond
 * getters and setters.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.io.Serializable;
import java.sql.Timestamp;

public class PlaylistTag implements Serializable {
	/**
	 * Java serialization checks this value on read, so changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private String playlist_id;
	/**
	 * The numeric fields are primitives, so an unset value reads as 0 rather than null, unlike the
	 * boxed Long ids in PlaylistTagCondition.
	 */
	private long version_id;
	private long tag_id;
	private long tag_order;
	private long tag_condition_id;
	private long tag_duration;
	private String tag_condition;
	/**
	 * Held as a String although tag_duration is a long, so any arithmetic on it needs a parse
	 * first.
	 */
	private String content_duration_milli;
	private String number_str;
	private Timestamp start_date;
	private Timestamp expired_date;

	/**
	 * Kept apart from the start_date and expired_date timestamps; the setters do not keep the two
	 * forms in step.
	 */
	private String start_time;
	private String expired_time;
	
	public String getNumber_str() {
		return number_str;
	}
	public void setNumber_str(String number_str) {
		this.number_str = number_str;
	}
	public long getTag_duration() {
		return tag_duration;
	}
	public void setTag_duration(long tag_duration) {
		this.tag_duration = tag_duration;
	}
	public String getTag_condition() {
		return tag_condition;
	}
	public void setTag_condition(String tag_condition) {
		this.tag_condition = tag_condition;
	}
	public long getTag_condition_id() {
		return tag_condition_id;
	}
	public void setTag_condition_id(long tag_condition_id) {
		this.tag_condition_id = tag_condition_id;
	}
	public long getTag_order() {
		return tag_order;
	}
	public void setTag_order(long tag_order) {
		this.tag_order = tag_order;
	}
	public String getPlaylist_id() {
		return playlist_id;
	}
	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}
	public long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(long version_id) {
		this.version_id = version_id;
	}
	public long getTag_id() {
		return tag_id;
	}
	public void setTag_id(long tag_id) {
		this.tag_id = tag_id;
	}
	public String getContent_duration_milli() {
		return content_duration_milli;
	}
	public void setContent_duration_milli(String content_duration_milli) {
		this.content_duration_milli = content_duration_milli;
	}
	public Timestamp getStart_date() {
		return start_date;
	}
	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
	}
	public Timestamp getExpired_date() {
		return expired_date;
	}
	public void setExpired_date(Timestamp expired_date) {
		this.expired_date = expired_date;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getExpired_time() {
		return expired_time;
	}
	public void setExpired_time(String expired_time) {
		this.expired_time = expired_time;
	}
}
