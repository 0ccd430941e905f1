/*
 * Carries the fields of one schedule event as plain mutable state: which frame and channel it
 * targets, what content it plays, when it runs and how it repeats, plus play options. Dates,
 * times, durations, flags and repeat rules are all held as strings, so nothing here parses or
 * validates them. The two int fields, channelNo and priority, read as 0 until set, while every
 * string field reads as null.
 */
package com.samsung.magicinfo.dms.model;

/**
 * One content or playlist event to put on a frame of a content schedule.
 */
public class ContentScheduleItemResource {
	/**
	 * The event is placed by both a frame id and a channel number; an unset channel reads as 0.
	 */
	private String frameId;
	private int channelNo;
	private String contentId;
	private String contentName;
	private String contentType;
	private String startDate;
	private String stopDate;
	private String startTime;
	private String duration;
	/**
	 * weekdays and monthday are free strings kept beside repeatType, and nothing here ties them to
	 * the repeat rule or to each other.
	 */
	private String repeatType;
	private String weekdays;
	private String monthday;
	private String scheduleType;
	private String inputSource;
	/**
	 * isSync and safetyLock are strings rather than booleans, so readers compare their text, not a
	 * boolean value.
	 */
	private String isSync;
	private String cifsSlideTime;
	private String playerMode;
	private String safetyLock;
	/**
	 * Primitive int, so an unset priority cannot be told apart from an explicit 0.
	 */
	private int priority;

	public String getFrameId() {
		return frameId;
	}

	public void setFrameId(String frameId) {
		this.frameId = frameId;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStopDate() {
		return stopDate;
	}

	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public String getWeekdays() {
		return weekdays;
	}

	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}

	public String getMonthday() {
		return monthday;
	}

	public void setMonthday(String monthday) {
		this.monthday = monthday;
	}

	public String getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(String scheduleType) {
		this.scheduleType = scheduleType;
	}

	public String getInputSource() {
		return inputSource;
	}

	public void setInputSource(String inputSource) {
		this.inputSource = inputSource;
	}

	public String getIsSync() {
		return isSync;
	}

	public void setIsSync(String isSync) {
		this.isSync = isSync;
	}

	public String getCifsSlideTime() {
		return cifsSlideTime;
	}

	public void setCifsSlideTime(String cifsSlideTime) {
		this.cifsSlideTime = cifsSlideTime;
	}

	public String getPlayerMode() {
		return playerMode;
	}

	public void setPlayerMode(String playerMode) {
		this.playerMode = playerMode;
	}

	public String getSafetyLock() {
		return safetyLock;
	}

	public void setSafetyLock(String safetyLock) {
		this.safetyLock = safetyLock;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
