/*
 * Holds one device's clock reading as separate text fields for year, month, day, hour, minute and
 * clockAmpm, each with a plain getter and setter.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

public class DeviceTimeClockInfo implements Serializable {

	/**
	 * Has the same numeric value as the serialVersionUID in DeviceTimeInfo and
	 * DeviceTimeTimerInfo. Java checks this value per class, so the shared number links nothing.
	 */
	static final long serialVersionUID = 1515858130805766836L;
	private String deviceId;
	/**
	 * Every part is a String with no format check, so values such as "07" and "7" are stored
	 * exactly as given, and null means unset.
	 */
	private String clockYear;
	private String clockMonth;
	private String clockDay;
	private String clockHour;
	private String clockMinute;
	private String clockAmpm;
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getClockDay() {
		return clockDay;
	}
	public void setClockDay(String clockDay) {
		this.clockDay = clockDay;
	}
	public String getClockHour() {
		return clockHour;
	}
	public void setClockHour(String clockHour) {
		this.clockHour = clockHour;
	}
	public String getClockMinute() {
		return clockMinute;
	}
	public void setClockMinute(String clockMinute) {
		this.clockMinute = clockMinute;
	}
	public String getClockMonth() {
		return clockMonth;
	}
	public void setClockMonth(String clockMonth) {
		this.clockMonth = clockMonth;
	}
	public String getClockYear() {
		return clockYear;
	}
	public void setClockYear(String clockYear) {
		this.clockYear = clockYear;
	}
    public String getClockAmpm() {
        return clockAmpm;
    }
    public void setClockAmpm(String clockAmpm) {
        this.clockAmpm = clockAmpm;
    }
}
