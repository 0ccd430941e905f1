package com.samsung.magicinfo.framework.statistics.entity.content;

import java.sql.Timestamp;

/**
 * One row of face-based audience data per content, device and start time, split by gender and age.
 */
public class FaceAudienceBasedEntity {
	private String content_id;
	/**
	 * A java.sql.Timestamp here, while the download entity keeps start_time as a String.
	 */
	private Timestamp start_time;
	private String device_id;
	/**
	 * gender and age are free Strings; this class does not restrict their values.
	 */
	private String gender;
	private String age;
	/**
	 * total_count and the attention and dwell values have no initializer. Java defaults them to 0,
	 * so unset and truly zero look alike.
	 */
	private int total_count;
	private int dwell_time;
	private int attention_count;
	private int attention_time;
	/**
	 * play_dow, log_quarter and week_of_year start at an explicit 0. That 0 is also what an unset
	 * value reads as.
	 */
	private int play_dow = 0;
	private int log_quarter = 0;
	private String content_name;
	private String device_name;
	private int week_of_year = 0;
	
	/**
	 * @return the week_of_year
	 */
	public int getWeek_of_year() {
		return week_of_year;
	}
	/**
	 * @param week_of_year the week_of_year to set
	 */
	public void setWeek_of_year(int week_of_year) {
		this.week_of_year = week_of_year;
	}
	
	/**
	 * @return the content_id
	 */
	public String getContent_id() {
		return content_id;
	}
	/**
	 * @param content_id the content_id to set
	 */
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	/**
	 * @return the start_time
	 */
	public Timestamp getStart_time() {
		return start_time;
	}
	/**
	 * @param start_time the start_time to set
	 */
	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}
	/**
	 * @return the device_id
	 */
	public String getDevice_id() {
		return device_id;
	}
	/**
	 * @param device_id the device_id to set
	 */
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}
	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}
	/**
	 * @return the age
	 */
	public String getAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	public void setAge(String age) {
		this.age = age;
	}
	/**
	 * @return the total_count
	 */
	public int getTotal_count() {
		return total_count;
	}
	/**
	 * @param total_count the total_count to set
	 */
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	/**
	 * @return the dwell_time
	 */
	public int getDwell_time() {
		return dwell_time;
	}
	/**
	 * @param dwell_time the dwell_time to set
	 */
	public void setDwell_time(int dwell_time) {
		this.dwell_time = dwell_time;
	}
	/**
	 * @return the play_dow
	 */
	public int getPlay_dow() {
		return play_dow;
	}
	/**
	 * @param play_dow the play_dow to set
	 */
	public void setPlay_dow(int play_dow) {
		this.play_dow = play_dow;
	}
	/**
	 * @return the log_quarter
	 */
	public int getLog_quarter() {
		return log_quarter;
	}
	/**
	 * @param log_quarter the log_quarter to set
	 */
	public void setLog_quarter(int log_quarter) {
		this.log_quarter = log_quarter;
	}
	/**
	 * @return the attention_count
	 */
	public int getAttention_count() {
		return attention_count;
	}
	/**
	 * @param attention_count the attention_count to set
	 */
	public void setAttention_count(int attention_count) {
		this.attention_count = attention_count;
	}
	/**
	 * @return the attention_time
	 */
	public int getAttention_time() {
		return attention_time;
	}
	/**
	 * @param attention_time the attention_time to set
	 */
	public void setAttention_time(int attention_time) {
		this.attention_time = attention_time;
	}
	/**
	 * @return the content_name
	 */
	public String getContent_name() {
		return content_name;
	}
	/**
	 * @param content_name the content_name to set
	 */
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	/**
	 * @return the device_name
	 */
	public String getDevice_name() {
		return device_name;
	}
	/**
	 * @param device_name the device_name to set
	 */
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
}
