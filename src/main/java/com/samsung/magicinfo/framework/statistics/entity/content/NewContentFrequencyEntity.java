/*
 * Bean for one content's play count and play time in a period; some numbers have a text twin
 * (duration and duration_string, play_dow and play_dow_string), and each pair is set separately
 * with no code keeping the two in step.
 */
package com.samsung.magicinfo.framework.statistics.entity.content;

import java.sql.Timestamp;

/**
 * Play count and play time of a content in one period.
 */
public class NewContentFrequencyEntity {

	private String content_id;
	private String content_name;
	private String device_name;
	/**
	 * Timestamp is mutable and is held and returned by reference.
	 */
	private Timestamp start_time;
	/**
	 * The int fields are primitives, so unset ones read 0, which can't be told apart from a real
	 * zero count or duration.
	 */
	private int play_count;
	private int duration;
	private String duration_string;
	private int play_dow;
	private String play_dow_string;
	/**
	 * Nothing here bounds log_quarter; any int that is set is kept as given.
	 */
	private int log_quarter;
	private String time_string;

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

	public Timestamp getStart_time() {
		return start_time;
	}

	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}

	public int getPlay_count() {
		return play_count;
	}

	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getDuration_string() {
		return duration_string;
	}

	public void setDuration_string(String duration_string) {
		this.duration_string = duration_string;
	}

	public int getPlay_dow() {
		return play_dow;
	}

	public void setPlay_dow(int play_dow) {
		this.play_dow = play_dow;
	}

	public String getPlay_dow_string() {
		return play_dow_string;
	}

	public void setPlay_dow_string(String play_dow_string) {
		this.play_dow_string = play_dow_string;
	}

	public int getLog_quarter() {
		return log_quarter;
	}

	public void setLog_quarter(int log_quarter) {
		this.log_quarter = log_quarter;
	}

	public String getTime_string() {
		return time_string;
	}

	public void setTime_string(String time_string) {
		this.time_string = time_string;
	}
}
