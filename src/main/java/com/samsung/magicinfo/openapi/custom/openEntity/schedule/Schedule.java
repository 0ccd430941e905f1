/*
 * Base schedule bean holding what schedule entries share: program and schedule ids, type, start
 * time, duration, repeat type and weekdays, owner and timestamps. ContentSchedule extends it and
 * inherits these accessors.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;
import java.sql.Timestamp;

public class Schedule implements Serializable {
	
	/**
	 * Fixed so serialized Schedule state, including that of subclasses, stays readable; changing
	 * it breaks existing serialized data.
	 */
	static final long serialVersionUID = -7995017354235549177L;
	
	protected String programId;
	/**
	 * Only this field is private; subclasses must use getScheduleType and setScheduleType, while
	 * the others are protected and reachable directly.
	 */
	private String scheduleType;
	protected String scheduleId;
	/**
	 * Start time and weekdays are plain strings with no format checked here.
	 */
	protected String startTime;
	/**
	 * An unset duration reads as 0.
	 */
	protected int duration;
	protected String repeatType;
	protected String weekdays;
	protected String userId;
	protected Timestamp createDate;
	protected Timestamp modifyDate;
	
	public String getProgramId() {
		return programId;
	}
	
	public void setProgramId(String program_id) {
		this.programId = program_id;
	}
	
	public String getScheduleType() {
		return scheduleType;
	}
	
	public void setScheduleType(String schedule_type) {
		this.scheduleType = schedule_type;
	}
	
	public String getScheduleId() {
		return scheduleId;
	}
	
	public void setScheduleId(String schedule_id) {
		this.scheduleId = schedule_id;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public void setStartTime(String start_time) {
		this.startTime = start_time;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public String getRepeatType() {
		return repeatType;
	}
	
	public void setRepeatType(String repeat_type) {
		this.repeatType = repeat_type;
	}
	
	public String getWeekdays() {
		return weekdays;
	}
	
	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String user_id) {
		this.userId = user_id;
	}
	
	public Timestamp getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(Timestamp create_date) {
		this.createDate = create_date;
	}
	
	public Timestamp getModifyDate() {
		return modifyDate;
	}
	
	public void setModifyDate(Timestamp modify_date) {
		this.modifyDate = modify_date;
	}

}
