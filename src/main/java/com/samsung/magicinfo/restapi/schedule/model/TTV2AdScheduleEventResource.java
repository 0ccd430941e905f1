/*
 * Describes one event booked in an ad slot: the program, slot and schedule it belongs to, the
 * content played, its start and stop dates and times as strings, its duration, an infinite-play
 * flag, the file size, thumbnails and audit fields. It carries data only. Nothing here derives
 * isInfinitePlay from the stop date, or checks that start precedes stop.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import java.sql.Timestamp;
import java.util.List;

/**
 * A playlist event of an ad slot. An event ending 2999-12-31 23:59:59 plays without end.
 */
public class TTV2AdScheduleEventResource {
	private String programId;
	private String slotId;
	private String scheduleId;
	private String contentId;
	private String contentName;
	private String contentType;
	/**
	 * Dates and times are kept as separate strings with no parsing or format check in this class.
	 */
	private String startDate;
	private String startTime;
	private String stopDate;
	private String stopTime;
	/**
	 * A primitive int, so an unset duration reads as 0 rather than null.
	 */
	private int durationInSeconds;
	/**
	 * A primitive boolean that defaults to false. Its getter getIsInfinitePlay gives the property
	 * name isInfinitePlay, matching the setter.
	 */
	private boolean isInfinitePlay;
	/**
	 * A Long, unlike durationInSeconds, so an unknown size can be null.
	 */
	private Long fileSize;
	/**
	 * Null until set, and may hold several thumbnail files.
	 */
	private List<TTV2AdScheduleThumbnailInfo> thumbnails;
	private String userId;
	/**
	 * createdDate and modifiedDate are set by the caller; this class never stamps them.
	 */
	private Timestamp createdDate;
	private Timestamp modifiedDate;

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStopDate() {
		return stopDate;
	}

	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public int getDurationInSeconds() {
		return durationInSeconds;
	}

	public void setDurationInSeconds(int durationInSeconds) {
		this.durationInSeconds = durationInSeconds;
	}

	public boolean getIsInfinitePlay() {
		return isInfinitePlay;
	}

	public void setIsInfinitePlay(boolean isInfinitePlay) {
		this.isInfinitePlay = isInfinitePlay;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public List<TTV2AdScheduleThumbnailInfo> getThumbnails() {
		return thumbnails;
	}

	public void setThumbnails(List<TTV2AdScheduleThumbnailInfo> thumbnails) {
		this.thumbnails = thumbnails;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public Timestamp getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Timestamp modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
