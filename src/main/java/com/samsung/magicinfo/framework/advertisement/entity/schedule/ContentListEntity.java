/*
 * Holds one booked content row of an ad schedule time slot as mutable fields. It ties a user and a
 * schedule to a time slot id, an area ad type, a date range and start and end hours and minutes,
 * plus the main file, its thumbnail and play settings. Dates, hours and minutes are strings, while
 * the slot id, play time and repeat count are ints that read as 0 until set.
 */
package com.samsung.magicinfo.framework.advertisement.entity.schedule;

/**
 * A content booked in an ad schedule time slot. Hours and minutes are numeric strings.
 */
public class ContentListEntity {
	private String user_id;
	private String schedule_id;
	private int schedule_time_id;
	private String area_ad_type_name;
	private String start_date;
	private String end_date;
	/**
	 * Start and end times are split into separate hour and minute strings, so a start of 9:30 is
	 * held as start_hour 9 and start_minute 30. Nothing here checks that the end comes after the
	 * start.
	 */
	private String start_hour;
	private String start_minute;
	private String end_hour;
	private String end_minute;
	/**
	 * The main file and its thumbnail are held by separate ids, with the thumbnail's name kept
	 * alongside.
	 */
	private String main_file_id;
	private String thumb_nail_id;
	private String thumb_nail_name;
	/**
	 * play_time and play_repeat are plain ints with no bounds, so a negative value is stored as
	 * given.
	 */
	private int play_time;
	private int play_repeat;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSchedule_id() {
		return schedule_id;
	}

	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}

	public int getSchedule_time_id() {
		return schedule_time_id;
	}

	public void setSchedule_time_id(int schedule_time_id) {
		this.schedule_time_id = schedule_time_id;
	}

	public String getArea_ad_type_name() {
		return area_ad_type_name;
	}

	public void setArea_ad_type_name(String area_ad_type_name) {
		this.area_ad_type_name = area_ad_type_name;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getStart_hour() {
		return start_hour;
	}

	public void setStart_hour(String start_hour) {
		this.start_hour = start_hour;
	}

	public String getStart_minute() {
		return start_minute;
	}

	public void setStart_minute(String start_minute) {
		this.start_minute = start_minute;
	}

	public String getEnd_hour() {
		return end_hour;
	}

	public void setEnd_hour(String end_hour) {
		this.end_hour = end_hour;
	}

	public String getEnd_minute() {
		return end_minute;
	}

	public void setEnd_minute(String end_minute) {
		this.end_minute = end_minute;
	}

	public String getMain_file_id() {
		return main_file_id;
	}

	public void setMain_file_id(String main_file_id) {
		this.main_file_id = main_file_id;
	}

	public String getThumb_nail_id() {
		return thumb_nail_id;
	}

	public void setThumb_nail_id(String thumb_nail_id) {
		this.thumb_nail_id = thumb_nail_id;
	}

	public String getThumb_nail_name() {
		return thumb_nail_name;
	}

	public void setThumb_nail_name(String thumb_nail_name) {
		this.thumb_nail_name = thumb_nail_name;
	}

	public int getPlay_time() {
		return play_time;
	}

	public void setPlay_time(int play_time) {
		this.play_time = play_time;
	}

	public int getPlay_repeat() {
		return play_repeat;
	}

	public void setPlay_repeat(int play_repeat) {
		this.play_repeat = play_repeat;
	}
}
