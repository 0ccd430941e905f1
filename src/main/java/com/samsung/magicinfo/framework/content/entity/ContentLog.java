/*
 * Records one event about a content item: which content and version, its name and thumbnail, when
 * and what kind of event happened, the user and creator involved, organization, tag, IP address
 * and a description. The class only holds values and has no logic beyond its getters and setters.
 * The constructor sets most object fields to null, so readers must expect null for anything not
 * filled in.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.sql.Timestamp;

public class ContentLog {
	private Long log_id;

	private String content_id;
	
	private Long version_id;
	
	private String content_name;
	
	private String thumb_file_id;
	
	private String thumb_file_name;
	
	private Timestamp event_time;
	
	private String event_type;
	
	private String creator_id;
	
	private String user_id;
	
	private String media_type;
	
	/**
	 * Primitive long, so an unset organization or tag reads as 0 rather than null.
	 */
	private long organization_id;
	
	private long tag_id;
	
    private String ip_address;
	
	private String event_desc;
	
	private String tag_name;
	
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
	
	public String getTag_name() {
		return tag_name;
	}
	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	public long getTag_id() {
		return tag_id;
	}
	public void setTag_id(long tag_id) {
		this.tag_id = tag_id;
	}
		
	public Long getLog_id() {
		return log_id;
	}
	public void setLog_id(Long log_id) {
		this.log_id = log_id;
	}
	
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	
	public Long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}
	
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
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
	
	public String getMedia_type() {
		return media_type;
	}
	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}
	
	public long getOrganization_id() {
		return organization_id;
	}
	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}
	
	/**
	 * log_id and version_id start at 0 and event_desc at an empty string; the other object fields
	 * are set to null. tag_id and tag_name are not assigned here and keep their defaults of 0 and
	 * null.
	 */
	public ContentLog(){
		log_id = 0L;
		content_id = null;
		version_id = 0L;
		content_name = null;
		thumb_file_id = null;
		thumb_file_name = null;
		event_time = null;
		event_type = null;
		creator_id = null;
		user_id = null;
		media_type = null;
		organization_id = 0;
		ip_address = null;
		event_desc = "";
	}
	
}
