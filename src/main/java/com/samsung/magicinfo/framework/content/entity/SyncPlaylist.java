/*
 * Holds one content entry of a sync playlist and is serialized by XStream under the element name
 * SyncPlaylist. Four identity and flag fields are marked omitted, so the XML carries only the
 * content, file, order, type, play time and duration fields. Apart from those annotations it is a
 * plain bean of getters and setters.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("SyncPlaylist")
public class SyncPlaylist {
    /**
     * XStream skips this field and the next three, so they never appear in the XML; the initial
     * values "", 0L, "0" and "Y" apply to instances built with new.
     */
    @XStreamOmitField
	private String playlist_id = ""; 
    @XStreamOmitField
	private Long version_id = 0L; 
    @XStreamOmitField
	private String sync_play_id = "0"; 
    @XStreamOmitField
	private String is_sync = "Y"; 
	private String content_id; 
	private String file_name; 
	private String file_id; 
	private String content_order; 
	private String playlist_type; 
	private String play_time; 
	
	/**
	 * Primitive long, so it is written as 0 when never set, while the other content fields,
	 * including content_order and play_time, are Strings.
	 */
	private long content_duration;
	
	/**
	 * @return the content_duration
	 */
	public long getContent_duration() {
		return content_duration;
	}
	/**
	 * @param content_duration the content_duration to set
	 */
	public void setContent_duration(long content_duration) {
		this.content_duration = content_duration;
	}
	public String getPlay_time() {
		return play_time;
	}
	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}
	public String getPlaylist_type() {
		return playlist_type;
	}
	public void setPlaylist_type(String playlist_type) {
		this.playlist_type = playlist_type;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getContent_order() {
		return content_order;
	}
	public void setContent_order(String content_order) {
		this.content_order = content_order;
	}
	public String getFile_id() {
		return file_id;
	}
	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getPlaylist_id() {
		return playlist_id;
	}
	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}
	public Long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}
	public String getSync_play_id() {
		return sync_play_id;
	}
	public void setSync_play_id(String sync_play_id) {
		this.sync_play_id = sync_play_id;
	}
	public String getIs_sync() {
		return is_sync;
	}
	public void setIs_sync(String is_sync) {
		this.is_sync = is_sync;
	}		
}
