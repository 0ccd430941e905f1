/*
 * Carries display details for one playlist content entry as plain fields with defaults, set by
 * callers and read back unchanged.
 */
package com.samsung.magicinfo.framework.content.entity;

/**
 * Tooltip data for a content of a playlist
 */

public class PlaylistContentTooltip {
	private String	 	content_id = "";
	private int  		content_order = 0;
	private String		main_file_name = "";
	/**
	 * last_modified_date and resolution are Strings defaulting to "", so callers store them
	 * already formatted; nothing here parses or checks them.
	 */
	private String		last_modified_date = "";
	private String		resolution = "";
	/**
	 * Effect names default to "none", unlike PlaylistContent, where they default to "".
	 */
	private String		effect_in_name = "none";
	private String		effect_out_name = "none";
	
	public String getContent_id() { return content_id; }
	public void setContent_id(String content_id) { this.content_id = content_id;}
	
	public int getContent_order() { return content_order; }
	public void setContent_order(int content_order) {this.content_order = content_order;}
	
	public String getMain_file_name() { return main_file_name; }
	public void setMain_file_name(String main_file_name) { this.main_file_name = main_file_name; }
	
	public String getLast_modified_date() { return last_modified_date; }
	public void setLast_modified_date(String last_modified_date) { this.last_modified_date = last_modified_date; }
	
	public String getResolution() { return resolution; }
	public void setResolution(String resolution) { this.resolution = resolution; }
	
	public String getEffect_in_name() {	return effect_in_name; }
	public void setEffect_in_name(String effect_in_name) { this.effect_in_name = effect_in_name; }
	
	public String getEffect_out_name() { return effect_out_name; }
	public void setEffect_out_name(String effect_out_name) { this.effect_out_name = effect_out_name; }
}
