package com.samsung.magicinfo.framework.advertisement.entity;

/**
 * View count and duration totals of a face statistics key; the add methods sum them over rows.
 */
public class FaceInfoEntity {
	private int duration;
	private int view_count;

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getView_count() {
		return view_count;
	}

	public void setView_count(int view_count) {
		this.view_count = view_count;
	}

	/**
	 * This sums in int with no overflow check. A total above Integer.MAX_VALUE wraps to a negative
	 * value.
	 */
	public void addDuration(int duration) {
		this.duration += duration;
	}

	/**
	 * Counts add up across rows, e.g. 3 then 4 leaves view_count at 7.
	 */
	public void addViewCount(int count) {
		this.view_count += count;
	}
}
