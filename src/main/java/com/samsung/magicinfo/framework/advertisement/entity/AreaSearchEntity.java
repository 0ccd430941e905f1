/*
 * Stores a saved area search. It holds an id, an owner user id, a shared flag, three class names
 * and an area name. It also holds separate date and time bounds, a saved date, a play time, a
 * device-count range, two type ids and a button column string. It is a mutable bean with no checks
 * between fields, so callers must keep its bounds consistent themselves.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

public class AreaSearchEntity {
	
	/**
	 * Starts at -1, which marks a search that has not yet been given a list id.
	 */
	private int search_list_id = -1;
	/**
	 * The boolean getter is named getIs_shared rather than isIs_shared. Name-based bean tools
	 * therefore see a property called Is_shared through this get-style accessor.
	 */
	private boolean is_shared = false; 
	private String user_id = null;
	private String class_1_name = null;
	private String class_2_name = null;
	private String class_3_name = null;
	private String area_name = null;
	/**
	 * The date bounds and the time-of-day bounds are four separate Timestamps. Nothing here checks
	 * that a start comes before its finish, or that the time fields hold only a time of day.
	 */
	private Timestamp start_date = null;
	private Timestamp finish_date = null;
	private Timestamp start_time = null;
	private Timestamp finish_time = null;
	private Timestamp saved_date = null;
	private int play_time = 0;
	/**
	 * Both device counts default to 0, and nothing enforces min <= max. For example, setting the
	 * minimum to 10 and the maximum to 5 is stored as given.
	 */
	private int min_device_num = 0;
	private int max_device_num = 0;
	/**
	 * Type filters default to -1, so a search that never set them keeps a value that no valid id
	 * of 0 or above can match.
	 */
	private int area_type_id = -1;
	private int area_ad_type_id = -1;
	/**
	 * A free string with no format applied; it stays null until it is set.
	 */
	private String button_column = null;
	
	public int getSearch_list_id() {
		return search_list_id;
	}
	public void setSearch_list_id(int search_list_id) {
		this.search_list_id = search_list_id;
	}
	public boolean getIs_shared() {
		return is_shared;
	}
	public void setIs_shared(boolean is_shared) {
		this.is_shared = is_shared;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getClass_1_name() {
		return class_1_name;
	}
	public void setClass_1_name(String class_1_name) {
		this.class_1_name = class_1_name;
	}
	public String getClass_2_name() {
		return class_2_name;
	}
	public void setClass_2_name(String class_2_name) {
		this.class_2_name = class_2_name;
	}
	public String getClass_3_name() {
		return class_3_name;
	}
	public void setClass_3_name(String class_3_name) {
		this.class_3_name = class_3_name;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public Timestamp getStart_date() {
		return start_date;
	}
	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
	}
	public Timestamp getFinish_date() {
		return finish_date;
	}
	public void setFinish_date(Timestamp finish_date) {
		this.finish_date = finish_date;
	}
	public Timestamp getStart_time() {
		return start_time;
	}
	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}
	public Timestamp getFinish_time() {
		return finish_time;
	}
	public void setFinish_time(Timestamp finish_time) {
		this.finish_time = finish_time;
	}
	public Timestamp getSaved_date() {
		return saved_date;
	}
	public void setSaved_date(Timestamp saved_date) {
		this.saved_date = saved_date;
	}
	public int getPlay_time() {
		return play_time;
	}
	public void setPlay_time(int play_time) {
		this.play_time = play_time;
	}
	public int getMin_device_num() {
		return min_device_num;
	}
	public void setMin_device_num(int min_device_num) {
		this.min_device_num = min_device_num;
	}
	public int getMax_device_num() {
		return max_device_num;
	}
	public void setMax_device_num(int max_device_num) {
		this.max_device_num = max_device_num;
	}
	public int getArea_type_id() {
		return area_type_id;
	}
	public void setArea_type_id(int area_type_id) {
		this.area_type_id = area_type_id;
	}
	public int getArea_ad_type_id() {
		return area_ad_type_id;
	}
	public void setArea_ad_type_id(int area_ad_type_id) {
		this.area_ad_type_id = area_ad_type_id;
	}
	public String getButton_column() {
		return button_column;
	}
	public void setButton_column(String button_column) {
		this.button_column = button_column;
	}
	
	
}
