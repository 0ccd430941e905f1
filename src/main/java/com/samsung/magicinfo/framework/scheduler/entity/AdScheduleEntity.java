/*
 * Holds one ad schedule row plus its thumbnail list as a Serializable bean with plain accessors;
 * the schedule's dates and times are kept as separate Strings while the audit times are
 * Timestamps, and nothing here parses, checks or orders them.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * One playlist event in an ad slot of a frame (AdSlotEntity), with the thumbnails of its contents.
 */
public class AdScheduleEntity implements Serializable {

	/**
	 * Fixing the serial version keeps the stream identity stable across recompiles; a field change
	 * that breaks compatibility with stored or sent streams must be paired with a new value.
	 */
	private static final long serialVersionUID = 1L;

	private String program_id;
	private String slot_id;
	private String schedule_id;
	private String content_id;
	private String content_name;
	private String content_type;
	/**
	 * start_date, start_time, stop_date and stop_time are kept as unparsed text, so comparing or
	 * sorting them as Strings works only if every value uses one fixed-width format.
	 */
	private String start_date;
	private String start_time;
	private String stop_date;
	private String stop_time;
	/**
	 * duration is a primitive int that reads 0 when unset, while file_size is a boxed Long that
	 * can be null, so callers must guard it before unboxing.
	 */
	private int duration;
	private Long file_size;
	private String fileId;
	private String fileName;
	/**
	 * The setter stores the caller's list itself, so edits through either reference show in both;
	 * Java serialization of this entity also requires that list implementation to be serializable.
	 */
	private List<AdThumbnailEntity> thumbnailList;
	private String user_id;
	private Timestamp create_date;
	private Timestamp modify_date;

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public String getSlot_id() {
		return slot_id;
	}

	public void setSlot_id(String slot_id) {
		this.slot_id = slot_id;
	}

	public String getSchedule_id() {
		return schedule_id;
	}

	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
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

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStop_date() {
		return stop_date;
	}

	public void setStop_date(String stop_date) {
		this.stop_date = stop_date;
	}

	public String getStop_time() {
		return stop_time;
	}

	public void setStop_time(String stop_time) {
		this.stop_time = stop_time;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public Long getFile_size() {
		return file_size;
	}

	public void setFile_size(Long file_size) {
		this.file_size = file_size;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public List<AdThumbnailEntity> getThumbnailList() {
		return thumbnailList;
	}

	public void setThumbnailList(List<AdThumbnailEntity> thumbnailList) {
		this.thumbnailList = thumbnailList;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getModify_date() {
		return modify_date;
	}

	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}
}
