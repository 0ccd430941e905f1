/*
 * Holds one remote job log row as a plain bean with a getter and setter for each field. The fields
 * keep snake_case names, so the accessors are named like getJob_id, and the property names match
 * those spellings. Three text fields, job_name, str_result and file_name, carry the CdataField
 * annotation.
 */
package com.samsung.magicinfo.framework.device.log.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.sql.Timestamp;

public class RemoteJobLogEntity {
    private Long job_id;
    @CdataField
	private String job_name;
	private String device_id;
	/**
	 * Boxed, so it can be null as well as true or false; a text form of the result is kept apart
	 * in str_result.
	 */
	private Boolean result;
	@CdataField
	private String str_result;
	/**
	 * exe_date is a Timestamp, while the schedule fields below (start_date, stop_date, start_time)
	 * are kept as Strings, with no parsing or format check in this class.
	 */
	private Timestamp exe_date;
	@CdataField
	private String file_name;
	private Long file_size;
	private String result_file_name;
	private String job_type;
	private String start_date;
	private String stop_date;
	private String start_time;
	/**
	 * repeat_type, weekdays and monthdays are also free Strings; nothing here checks that they
	 * agree with one another.
	 */
	private String repeat_type;
	private String weekdays;
	private String monthdays;
	
	public Long getJob_id() {
		return job_id;
	}
	public void setJob_id(Long job_id) {
		this.job_id = job_id;
	}
	
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public Boolean getResult() {
		return result;
	}
	public void setResult(Boolean result) {
		this.result = result;
	}
	public Timestamp getExe_date() {
		return exe_date;
	}
	public void setExe_date(Timestamp exe_date) {
		this.exe_date = exe_date;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getJob_name() {
		return job_name;
	}
	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}
	public Long getFile_size() {
		return file_size;
	}
	public void setFile_size(Long file_size) {
		this.file_size = file_size;
	}
	public String getResult_file_name() {
		return result_file_name;
	}
	public void setResult_file_name(String result_file_name) {
		this.result_file_name = result_file_name;
	}
	public String getJob_type() {
		return job_type;
	}
	public void setJob_type(String job_type) {
		this.job_type = job_type;
	}
	public String getStr_result() {
		return str_result;
	}
	public void setStr_result(String str_result) {
		this.str_result = str_result;
	}
	public String getStart_date() {
		return start_date;
	}
	/**
	 * The schedule setters use camelCase parameter names, which do not shadow the fields, so they
	 * assign without this.
	 */
	public void setStart_date(String startDate) {
		start_date = startDate;
	}
	public String getStop_date() {
		return stop_date;
	}
	public void setStop_date(String stopDate) {
		stop_date = stopDate;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String startTime) {
		start_time = startTime;
	}
	public String getRepeat_type() {
		return repeat_type;
	}
	public void setRepeat_type(String repeatType) {
		repeat_type = repeatType;
	}
	public String getWeekdays() {
		return weekdays;
	}
	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}
	public String getMonthdays() {
		return monthdays;
	}
	public void setMonthdays(String monthdays) {
		this.monthdays = monthdays;
	} 
}
