package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

/**
 * Play count and duration totals of a proof-of-play period (hour, day, month or year); the add methods sum them over rows.
 */
public class PopInfoEntity {
	private Timestamp logDateStr;
	private int duration;
	private int play_count;

	public Timestamp getLogDateStr() {
		return logDateStr;
	}

	public void setLogDateStr(Timestamp logDateStr) {
		this.logDateStr = logDateStr;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getPlay_count() {
		return play_count;
	}

	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}

	/**
	 * This adds to the running total; rows of 30 and 45 leave duration at 75. The int sum wraps
	 * past Integer.MAX_VALUE.
	 */
	public void addDuration(int duration) {
		this.duration += duration;
	}

	public void addPlayCount(int count) {
		this.play_count += count;
	}
}
