/*
 * Describes one frame of a program's layout: its owning program, screen and frame indexes,
 * position and size, default content and related user groups. Accessors use snake_case names such
 * as getProgram_id, so JavaBeans introspection exposes properties like program_id rather than the
 * camelCase field names. Several fields start with fixed defaults instead of Java's zero or null.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;

public class Frame implements Serializable {
	
	/**
	 * Changing this breaks deserialization of Frame objects serialized under the old value.
	 */
	static final long serialVersionUID = 2153183633866442695L;
	
	private String programId;
	private int screenIndex;
	private long version;
	private int frameIndex;
	private String frameId;
	/**
	 * Starts as "N" rather than null, so getIs_main_frame returns "N" until a setter changes it.
	 */
	private String isMainFrame = "N";
	/**
	 * The array is stored and returned as given, so callers share it and can change its elements
	 * in place.
	 */
	private String[] authority;
	/**
	 * Geometry starts at -1, so a frame whose position or size was never set reports -1 instead of
	 * 0.
	 */
	private double x = -1;
	private double y = -1;
	private double width = -1;
	private double height = -1;
	private String defaultContentId;
	private String defaultContentNames;
	private int defaultContentDuration = 0;
	private String contentName;
	private String lineData;
	private String frameName;
	private String userGroups;
	private String userGroupIds;
	
	/**
	 * Because of the underscore, a property mapper that relies on getter names looks for
	 * program_id, not programId.
	 */
	public String getProgram_id() {
		return programId;
	}
	
	public void setProgram_id(String program_id) {
		this.programId = program_id;
	}
	
	public int getScreen_index() {
		return screenIndex;
	}
	
	public void setScreen_index(int screen_index) {
		this.screenIndex = screen_index;
	}
	
	public long getVersion() {
		return version;
	}
	
	public void setVersion(long version) {
		this.version = version;
	}
	
	public int getFrame_index() {
		return frameIndex;
	}
	
	public void setFrame_index(int frame_index) {
		this.frameIndex = frame_index;
	}
	
	public String getFrame_id() {
		return frameId;
	}
	
	public void setFrame_id(String frame_id) {
		this.frameId = frame_id;
	}
	
	public String getIs_main_frame() {
		return isMainFrame;
	}
	
	public void setIs_main_frame(String is_main_frame) {
		this.isMainFrame = is_main_frame;
	}
	
	public String[] getAuthority() {
		return authority;
	}
	
	public void setAuthority(String[] authority) {
		this.authority = authority;
	}
	
	public double getX() {
		return x;
	}
	
	public void setX(double x) {
		this.x = x;
	}
	
	public double getY() {
		return y;
	}
	
	public void setY(double y) {
		this.y = y;
	}
	
	public double getWidth() {
		return width;
	}
	
	public void setWidth(double width) {
		this.width = width;
	}
	
	public double getHeight() {
		return height;
	}
	
	public void setHeight(double height) {
		this.height = height;
	}
	
	public String getDefault_content_id() {
		return defaultContentId;
	}
	
	public void setDefault_content_id(String default_content_id) {
		this.defaultContentId = default_content_id;
	}
	
	public String getDefault_content_names() {
		return defaultContentNames;
	}
	
	public void setDefault_content_names(String default_content_names) {
		this.defaultContentNames = default_content_names;
	}
	
	public String getContent_name() {
		return contentName;
	}
	
	public void setContent_name(String content_name) {
		this.contentName = content_name;
	}
	
	public int getDefault_content_duration() {
		return defaultContentDuration;
	}
	
	public void setDefault_content_duration(int default_content_duration) {
		this.defaultContentDuration = default_content_duration;
	}
	
	public String getLine_data() {
		return lineData;
	}
	
	public void setLine_data(String line_data) {
		this.lineData = line_data;
	}
	
	public String getFrame_name() {
		return frameName;
	}

	public void setFrame_name(String frame_name) {
		this.frameName = frame_name;
	}
	
	public String getUser_groups() {
		return userGroups;
	}

	/**
	 * Unlike most setters here, the parameter is camelCase; the property name still comes from the
	 * method name, giving user_groups.
	 */
	public void setUser_groups(String userGroups) {
		this.userGroups = userGroups;
	}

	public String getUser_group_ids() {
		return userGroupIds;
	}

	public void setUser_group_ids(String userGroupIds) {
		this.userGroupIds = userGroupIds;
	}

}
