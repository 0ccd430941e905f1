/*
 * Bean counting errors of one event type in one device group; event_number is a primitive int, so
 * an unset count reads 0, and nothing here keeps it non-negative.
 */
package com.samsung.magicinfo.framework.statistics.entity.error;

/**
 * Number of errors of one type in one device group.
 */
public class PeriodGroupTypeErrorEntity {

	private String group_name;
	private String event_name;
	private int event_number;

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getEvent_name() {
		return event_name;
	}

	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	public int getEvent_number() {
		return event_number;
	}

	public void setEvent_number(int event_number) {
		this.event_number = event_number;
	}
}
