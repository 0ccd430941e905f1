/*
 * Records one event on a playlist, that is, which playlist and version, its thumbnail, who acted,
 * for which organization, from which address, when and what, as a mutable bean. The constructor
 * resets almost every field to null or 0, and the accessors pass values through unchanged.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.sql.Timestamp;

/**
 * PLAYLIST_LOG table entity
 */
public class PlaylistLog {
	/**
	 * log_id and version_id are boxed Longs starting at 0; their setters accept null, so readers
	 * that unbox them must guard.
	 */
	private Long 			log_id				=	(long) 0;
	private String 		playlist_id;
	private Long 			version_id			=	(long) 0;
	private String 		playlist_name;
	private String 		thumb_file_id;
	private String 		thumb_file_name;
	private Timestamp 		event_time;
	private String 		event_type;
	private String 		creator_id;
	private String 		user_id;
	private long 			organization_id;
	private String 		ip_address;
	/**
	 * The only String field that defaults to "" instead of null.
	 */
	private String 		event_desc			=	"";

	public Long getLog_id() {
		return log_id;
	}

	public void setLog_id(Long log_id) {
		this.log_id = log_id;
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

	public String getPlaylist_name() {
		return playlist_name;
	}

	public void setPlaylist_name(String playlist_name) {
		this.playlist_name = playlist_name;
	}

	public String getThumb_file_id() {
		return thumb_file_id;
	}

	public void setThumb_file_id(String thumb_file_id) {
		this.thumb_file_id = thumb_file_id;
	}

	public String getThumb_file_name() {
		return thumb_file_name;
	}

	public void setThumb_file_name(String thumb_file_name) {
		this.thumb_file_name = thumb_file_name;
	}

	public Timestamp getEvent_time() {
		return event_time;
	}

	public void setEvent_time(Timestamp event_time) {
		this.event_time = event_time;
	}

	public String getEvent_type() {
		return event_type;
	}

	public void setEvent_type(String event_type) {
		this.event_type = event_type;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getEvent_desc() {
		return event_desc;
	}

	public void setEvent_desc(String event_desc) {
		this.event_desc = event_desc;
	}

	/**
	 * Leaves version_id alone, so it keeps 0 from its initializer; log_id and organization_id
	 * become 0, event_desc becomes "", and every other field becomes null, so event_time and
	 * event_type stay null until set.
	 */
	public PlaylistLog(){
		this.log_id				= 0L;
		this.playlist_id		= null;
		this.playlist_name		= null;
		this.thumb_file_id		= null;
		this.thumb_file_name	= null;
		this.event_time			= null;
		this.event_type			= null;
		this.creator_id			= null;
		this.user_id			= null;
		this.organization_id	= 0;
		this.ip_address			= null;
		this.event_desc			= "";
	}
}
