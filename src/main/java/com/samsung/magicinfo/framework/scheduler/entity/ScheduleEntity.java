/*
 * Holds one schedule entry, linking a program_id with a start time, duration, repeat rule and
 * hardware input settings, as a mutable bean. Most fields are protected so subclasses can read
 * them directly, while channel_no, schedule_type, player_mode and safetyLock are private and
 * reachable only through accessors. Four fields carry XStreamOmitField and are dropped from the
 * XML form, though Java serialization still includes them.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Maps this class to an XML element named ScheduleEntity when XStream processes its annotations.
 */
@XStreamAlias("ScheduleEntity")
public class ScheduleEntity implements Serializable {

	private static final long serialVersionUID = -1297976770815041663L;

	protected String session_id;
	protected String program_id;
	/**
	 * Omitted from XStream XML, so a schedule read back from XML leaves channel_no at its int
	 * default of 0.
	 */
	@XStreamOmitField
	private int channel_no;
	private String schedule_type;
	protected String schedule_id;
	/**
	 * Start time, repeat type and weekdays are plain Strings; their format is neither checked nor
	 * parsed in this class.
	 */
	protected String start_time;
	/**
	 * Primitive int, so an unset duration reads as 0; no range check rejects negative values.
	 */
	protected int	 duration;
	protected String repeat_type;
	protected String weekdays; 
	protected String user_id;
	protected Timestamp create_date;
	protected Timestamp modify_date;
	/**
	 * player_mode, safetyLock and hw_sch_ch are also left out of XStream output, so after an XML
	 * round trip they come back null.
	 */
	@XStreamOmitField
	private String player_mode;	
	@XStreamOmitField
	private String safetyLock;
	/**
	 * The hw_ fields are all Strings, including channel numbers and volume, so numeric settings
	 * are held as text without conversion or bounds.
	 */
	protected String hw_input_source;
	protected String hw_AtvDtv;
	protected String hw_AirCable;
	protected String hw_MajorCH;
	protected String hw_MinorCH;
	protected String hw_Volume;
	@XStreamOmitField
	protected String hw_sch_ch;

	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getProgram_id() {
		return program_id;
	}
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}
	public int getChannel_no() {
		return channel_no;
	}
	public void setChannel_no(int channel_no) {
		this.channel_no = channel_no;
	}
	public String getSchedule_type() {
		return schedule_type;
	}
	public void setSchedule_type(String schedule_type) {
		this.schedule_type = schedule_type;
	}
	public String getSchedule_id() {
		return schedule_id;
	}
	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public String getRepeat_type() {
		return repeat_type;
	}
	public void setRepeat_type(String repeat_type) {
		this.repeat_type = repeat_type;
	}
	public String getWeekdays() {
		return weekdays;
	}
	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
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
	public String getPlayer_mode() {
		return player_mode;
	}
	public void setPlayer_mode(String player_mode) {
		this.player_mode = player_mode;
	}
	public String getHw_AirCable() {
		return hw_AirCable;
	}
	public void setHw_AirCable(String hw_AirCable) {
		this.hw_AirCable = hw_AirCable;
	}
	public String getHw_AtvDtv() {
		return hw_AtvDtv;
	}
	public void setHw_AtvDtv(String hw_AtvDtv) {
		this.hw_AtvDtv = hw_AtvDtv;
	}
	public String getHw_input_source() {
		return hw_input_source;
	}
	public void setHw_input_source(String hw_input_source) {
		this.hw_input_source = hw_input_source;
	}
	public String getHw_MajorCH() {
		return hw_MajorCH;
	}
	public void setHw_MajorCH(String hw_MajorCH) {
		this.hw_MajorCH = hw_MajorCH;
	}
	public String getHw_MinorCH() {
		return hw_MinorCH;
	}
	public void setHw_MinorCH(String hw_MinorCH) {
		this.hw_MinorCH = hw_MinorCH;
	}
	public String getHw_Volume() {
		return hw_Volume;
	}
	public void setHw_Volume(String hw_Volume) {
		this.hw_Volume = hw_Volume;
	}
	public String getHw_sch_ch() {
		return hw_sch_ch;
	}
	public void setHw_sch_ch(String hw_sch_ch) {
		this.hw_sch_ch = hw_sch_ch;
	}
	public String getSafetyLock() {
		return safetyLock;
	}
	public void setSafetyLock(String safetyLock) {
		this.safetyLock = safetyLock;
	}
}
