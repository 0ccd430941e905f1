/*
 * Carries one log row as fields with plain accessors and no logic.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

/**
 * A row of the event schedule log: who did what ("02", "04", ...) to which event schedule.
 */
public class EventScheduleLog {
	/**
	 * logId is a primitive long, so it reads 0 until set.
	 */
	private long logId;
	private String scheduleId;
	private String eventType;
	private String userId;
	/**
	 * Its accessors give the bean property name ip_address, while the other fields give camelCase
	 * names, so mappers that bind by property must use that exact spelling.
	 */
	private String ip_address;

	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
}
