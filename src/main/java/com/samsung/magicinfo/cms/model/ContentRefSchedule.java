/*
 * Holds only the schedule's id and name, both null until set; the content being referred to is not
 * stored in this bean.
 */
package com.samsung.magicinfo.cms.model;

/**
 * A content schedule that refers to a content.
 */
public class ContentRefSchedule {
	private String scheduleId;
	private String scheduleName;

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
}
