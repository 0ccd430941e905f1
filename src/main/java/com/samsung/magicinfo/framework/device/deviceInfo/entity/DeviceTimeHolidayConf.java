/*
 * Holds one holiday period for a device's timer as a serializable bean: a device id plus start and
 * end month and day. All five values are stored as strings and passed through unchanged.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;

/**
 * One holiday period of a device's timer settings, from month1/day1 to month2/day2.
 */
public class DeviceTimeHolidayConf implements Serializable {
	private static final long serialVersionUID = 1L;

	private String device_id;
	/**
	 * Month and day are kept as strings, so no range or calendar check is made; the period is
	 * whatever the four strings say, and nothing here orders the start before the end.
	 */
	private String month1;
	private String day1;
	private String month2;
	private String day2;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getMonth1() {
		return month1;
	}

	public void setMonth1(String month1) {
		this.month1 = month1;
	}

	public String getDay1() {
		return day1;
	}

	public void setDay1(String day1) {
		this.day1 = day1;
	}

	public String getMonth2() {
		return month2;
	}

	public void setMonth2(String month2) {
		this.month2 = month2;
	}

	public String getDay2() {
		return day2;
	}

	public void setDay2(String day2) {
		this.day2 = day2;
	}
}
