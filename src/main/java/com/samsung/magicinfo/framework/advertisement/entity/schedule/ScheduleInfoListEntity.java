/*
 * A flat row holder for the ad schedule list. It has fourteen fields, each with a plain getter and
 * setter and no logic, so whatever a caller sets is returned unchanged.
 */
package com.samsung.magicinfo.framework.advertisement.entity.schedule;

/**
 * A row of the ad schedule list as shown to the user.
 */
public class ScheduleInfoListEntity {
	/**
	 * Property names keep their underscores as written, so bean-style access uses "user_id",
	 * "schedule_id" and so on, not camel case. Renaming a getter or setter renames the property.
	 */
	private String user_id;
	private String schedule_id;
	/**
	 * This is an int, so a row that never had it set reads 0, the same as a real 0.
	 */
	private int schedule_time_id;
	private String area_ad_type_name;
	/**
	 * Dates and times are kept as Strings. Nothing here parses, checks or orders them, so any
	 * format, or a start after the end, passes through.
	 */
	private String start_date;
	private String end_date;
	private String start_time;
	private String end_time;
	private String file_name;
	private String file_type;
	private String thumb_nail_image;
	/**
	 * The three int times default to 0 when unset and are not checked against each other or for
	 * sign.
	 */
	private int running_time;
	private int requested_play_time;
	private int expected_play_time;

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

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFile_type() {
		return file_type;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public String getThumb_nail_image() {
		return thumb_nail_image;
	}

	public void setThumb_nail_image(String thumb_nail_image) {
		this.thumb_nail_image = thumb_nail_image;
	}

	public int getRunning_time() {
		return running_time;
	}

	public void setRunning_time(int running_time) {
		this.running_time = running_time;
	}

	public int getRequested_play_time() {
		return requested_play_time;
	}

	public void setRequested_play_time(int requested_play_time) {
		this.requested_play_time = requested_play_time;
	}

	public int getExpected_play_time() {
		return expected_play_time;
	}

	public void setExpected_play_time(int expected_play_time) {
		this.expected_play_time = expected_play_time;
	}
}
