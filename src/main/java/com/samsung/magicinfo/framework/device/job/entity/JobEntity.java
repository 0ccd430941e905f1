/*
 * Describes one remote job as a serializable bean. It holds who owns the job, its type and
 * options, its targets, a repeat rule made of repeat type, month days and week days, a start and
 * stop schedule, the file to use, a cancel flag, a device count and creation and modification
 * timestamps. Every accessor only stores or returns its field, so consistency between the fields
 * is left to the code that fills the bean.
 */
package com.samsung.magicinfo.framework.device.job.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A remote job (command, reboot, download, ...) with its repeat rule and target file.
 */
public class JobEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so a job whose id was never set reads as 0 rather than null.
	 */
	private long job_id;
	private String job_name;
	private String user_id;
	private String job_type;
	private String job_option;
	/**
	 * Both target and job_target are free strings; this class neither relates nor validates them.
	 */
	private String target;
	private String job_target;
	/**
	 * The repeat rule is kept as three raw strings, and nothing here checks that monthdays or
	 * weekdays agree with repeat_type.
	 */
	private String repeat_type;
	private String monthdays;
	private String weekdays;
	/**
	 * Start date, start time and stop date are strings, not timestamps, so no parsing and no
	 * start-before-stop check happens here; only create_date and modify_date are typed.
	 */
	private String start_date;
	private String start_time;
	private String stop_date;
	private String file_id;
	private String file_location;
	private String exe_file;
	/**
	 * Primitive boolean, so it defaults to false when never set.
	 */
	private boolean is_canceled;
	/**
	 * Boxed, so null means the count was never set, which is distinct from a count of zero.
	 */
	private Long device_count;
	private Timestamp create_date;
	private Timestamp modify_date;

	public long getJob_id() {
		return job_id;
	}

	public void setJob_id(long job_id) {
		this.job_id = job_id;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getJob_type() {
		return job_type;
	}

	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}

	public String getJob_option() {
		return job_option;
	}

	public void setJob_option(String job_option) {
		this.job_option = job_option;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getJob_target() {
		return job_target;
	}

	public void setJob_target(String job_target) {
		this.job_target = job_target;
	}

	public String getRepeat_type() {
		return repeat_type;
	}

	public void setRepeat_type(String repeat_type) {
		this.repeat_type = repeat_type;
	}

	public String getMonthdays() {
		return monthdays;
	}

	public void setMonthdays(String monthdays) {
		this.monthdays = monthdays;
	}

	public String getWeekdays() {
		return weekdays;
	}

	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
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

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public String getFile_location() {
		return file_location;
	}

	public void setFile_location(String file_location) {
		this.file_location = file_location;
	}

	public String getExe_file() {
		return exe_file;
	}

	public void setExe_file(String exe_file) {
		this.exe_file = exe_file;
	}

	/**
	 * Named isIs_canceled, so bean introspection strips "is" and reports a property called
	 * is_canceled that matches the field.
	 */
	public boolean isIs_canceled() {
		return is_canceled;
	}

	public void setIs_canceled(boolean is_canceled) {
		this.is_canceled = is_canceled;
	}

	public Long getDevice_count() {
		return device_count;
	}

	public void setDevice_count(Long device_count) {
		this.device_count = device_count;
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
