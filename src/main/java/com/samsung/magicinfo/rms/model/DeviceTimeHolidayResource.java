/*
 * Plain bean for one holiday period of a device: the owning device id, a sequence number, and two
 * month/day pairs held as strings. Nothing checks the ranges of the pairs or how they are ordered.
 * Jackson omits null strings; holidaySeq is a primitive and is always written, 0 when never set.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One holiday period of a device's timer settings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceTimeHolidayResource {
	private String deviceId;
	private int holidaySeq;
	private String month1;
	private String day1;
	private String month2;
	private String day2;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getHolidaySeq() {
		return holidaySeq;
	}

	public void setHolidaySeq(int holidaySeq) {
		this.holidaySeq = holidaySeq;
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
