/*
 * Holds one content's ad type id and name, content id and name, play time and play number as a
 * mutable bean. Unset strings are null, the type id is -1, and both numbers are 0 until they are
 * set.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

public class ContentInfoEntity {
	
	/**
	 * A value of -1 marks an unset ad type, separate from a real id of 0. The name field is not
	 * derived from the id and is set on its own.
	 */
	private int area_ad_type_id = -1;
	private String area_ad_type_name = null;
	private String content_id = null;
	private String content_name = null;
	/**
	 * Play time and play number are independent ints. Nothing here computes one from the other or
	 * rejects negative values.
	 */
	private int content_play_time = 0;
	private int content_play_number = 0;
	
	public int getArea_ad_type_id() {
		return area_ad_type_id;
	}
	public void setArea_ad_type_id(int area_ad_type_id) {
		this.area_ad_type_id = area_ad_type_id;
	}
	public String getArea_ad_type_name() {
		return area_ad_type_name;
	}
	public void setArea_ad_type_name(String area_ad_type_name) {
		this.area_ad_type_name = area_ad_type_name;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public int getContent_play_time() {
		return content_play_time;
	}
	public void setContent_play_time(int content_play_time) {
		this.content_play_time = content_play_time;
	}
	public int getContent_play_number() {
		return content_play_number;
	}
	public void setContent_play_number(int content_play_number) {
		this.content_play_number = content_play_number;
	}
	
}
