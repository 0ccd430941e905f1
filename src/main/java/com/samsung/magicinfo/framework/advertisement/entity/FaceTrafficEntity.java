/*
 * Holds traffic totals for one start time, content and device. It also has day-of-week, quarter
 * and week-of-year integers and a string copy of the start time. The six-argument constructor
 * fills the identity fields and the count. The remaining fields start at 0 or null and are set by
 * separate setters. addTotalCount lets callers merge several samples into one entry.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

public class FaceTrafficEntity {
	
	private Timestamp start_time = null;
	private String content_id = null;
	private String content_name= null;
	private String device_id = null;
	private String device_name= null;
	private int total_count = 0;
	private int play_dow = 0;
	private int log_quarter = 0;
	private int week_of_year = 0;
	/**
	 * A string kept apart from the start_time Timestamp. Nothing keeps the two in step, so
	 * changing one does not update the other.
	 */
	private String start_time_download = null;
	
	/**
	 * Reassigns start_time, device_id and total_count to the same null and 0 values their
	 * initializers already hold. The other fields keep their own defaults.
	 */
	public FaceTrafficEntity() {
		super();
		start_time = null;
		device_id = null;
		total_count = 0;
	}
	
	/**
	 * Sets only the six listed fields. play_dow, log_quarter and week_of_year stay 0 and
	 * start_time_download stays null until their setters run.
	 */
	public FaceTrafficEntity(Timestamp start_time, String content_id, String content_name, String device_id, String device_name, int total_count) {
		super();
		this.start_time = start_time;
		this.content_id = content_id;
		this.content_name = content_name;
		this.device_id = device_id;
		this.device_name = device_name;
		this.total_count = total_count;
	}
	
	public Timestamp getStart_time() {
		return start_time;
	}
	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	/**
	 * Adds to the current total instead of replacing it. For example, a total of 10 becomes 13
	 * after addTotalCount(3), and a sum past Integer.MAX_VALUE wraps to a negative value.
	 */
	public void addTotalCount(int viewCount) {
		this.total_count += viewCount;
	}
	public int getPlay_dow() {
		return play_dow;
	}
	public void setPlay_dow(int play_dow) {
		this.play_dow = play_dow;
	}
	public int getLog_quarter() {
		return log_quarter;
	}
	public void setLog_quarter(int log_quarter) {
		this.log_quarter = log_quarter;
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
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public int getWeek_of_year() {
		return week_of_year;
	}
	public void setWeek_of_year(int week_of_year) {
		this.week_of_year = week_of_year;
	}
	public String getStart_time_download() {
		return start_time_download;
	}
	public void setStart_time_download(String start_time_download) {
		this.start_time_download = start_time_download;
	}
}
