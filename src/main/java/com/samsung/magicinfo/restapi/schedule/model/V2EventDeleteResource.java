/*
 * Holds three string fields with plain getters and setters; nothing is checked, so each stays null
 * until set.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * An event schedule that uses a deleted event.
 */
public class V2EventDeleteResource {
	private String scheduleId;
	private String scheduleName;
	/**
	 * Written with an upper-case ID, so its bean property is scheduleUserID, unlike the Id in
	 * scheduleId.
	 */
	private String scheduleUserID;

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getScheduleUserID() {
		return scheduleUserID;
	}

	public void setScheduleUserID(String scheduleUserID) {
		this.scheduleUserID = scheduleUserID;
	}
}
