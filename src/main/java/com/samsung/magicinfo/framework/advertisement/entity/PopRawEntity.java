package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

/**
 * One proof-of-play record: when a file played, its name and how long.
 */
public class PopRawEntity {
	private Timestamp time;
	private String name;
	/**
	 * duration is an int and reads 0 when not set; time and name read null.
	 */
	private int duration;

	public Timestamp getTime() {
		return time;
	}

	public void setTime(Timestamp time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
