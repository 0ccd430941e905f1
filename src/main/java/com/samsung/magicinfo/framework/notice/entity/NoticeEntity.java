/*
 * Carries one notice's columns as private fields behind paired accessors; each setter stores its
 * argument unchanged and nothing checks ranges, nulls or date order, so any rule such as the start
 * coming before the end must be kept by the code that fills it.
 */
package com.samsung.magicinfo.framework.notice.entity;

import java.sql.Timestamp;

/**
 * A notice shown on the dashboard; notices that came from the updates feed are marked is_update.
 */
public class NoticeEntity {

	private int notice_id;
	private int notice_list_id;
	private String notice_title;
	private String notice_subject;
	private String user_id;
	private Timestamp write_date;
	private Timestamp start_date;
	private Timestamp end_date;
	private int priority;
	private int show_range;
	/**
	 * Kept apart from start_date and end_date: nothing here sets or clears it when those dates
	 * change, so callers must keep the flag and the dates in step.
	 */
	private boolean has_limit;
	private String file_path;
	private String original_path;
	/**
	 * A plain int that starts at 0; the entity only stores a count and has no increment, so any
	 * counting happens wherever rows are written.
	 */
	private int read_count;
	private boolean is_update;

	public int getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(int notice_id) {
		this.notice_id = notice_id;
	}

	public int getNotice_list_id() {
		return notice_list_id;
	}

	public void setNotice_list_id(int notice_list_id) {
		this.notice_list_id = notice_list_id;
	}

	public String getNotice_title() {
		return notice_title;
	}

	public void setNotice_title(String notice_title) {
		this.notice_title = notice_title;
	}

	public String getNotice_subject() {
		return notice_subject;
	}

	public void setNotice_subject(String notice_subject) {
		this.notice_subject = notice_subject;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public Timestamp getWrite_date() {
		return write_date;
	}

	public void setWrite_date(Timestamp write_date) {
		this.write_date = write_date;
	}

	public Timestamp getStart_date() {
		return start_date;
	}

	public void setStart_date(Timestamp start_date) {
		this.start_date = start_date;
	}

	public Timestamp getEnd_date() {
		return end_date;
	}

	public void setEnd_date(Timestamp end_date) {
		this.end_date = end_date;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getShow_range() {
		return show_range;
	}

	public void setShow_range(int show_range) {
		this.show_range = show_range;
	}

	public boolean getHas_limit() {
		return has_limit;
	}

	public void setHas_limit(boolean has_limit) {
		this.has_limit = has_limit;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getOriginal_path() {
		return original_path;
	}

	public void setOriginal_path(String original_path) {
		this.original_path = original_path;
	}

	public int getRead_count() {
		return read_count;
	}

	public void setRead_count(int read_count) {
		this.read_count = read_count;
	}

	/**
	 * Named with a check prefix rather than get or is, so JavaBeans property discovery and tools
	 * built on it find only the setter and treat is_update as write-only; code must call this
	 * method directly to read the flag.
	 */
	public boolean checkIs_update() {
		return is_update;
	}

	public void setIs_update(boolean is_update) {
		this.is_update = is_update;
	}
}
