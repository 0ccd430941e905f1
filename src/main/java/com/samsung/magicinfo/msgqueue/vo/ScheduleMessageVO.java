/*
 * Holds the three values a schedule deploy message carries; ScheduleMessageProducer fills it and
 * converts it through its JmsTemplate.
 */
package com.samsung.magicinfo.msgqueue.vo;

public class ScheduleMessageVO {
	private String programId;
	/**
	 * Boxed Long, so an unset version stays null and toString prints "null".
	 */
	private Long programVersion;
	private String deviceId;

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public Long getProgramVersion() {
		return programVersion;
	}

	public void setProgramVersion(Long programVersion) {
		this.programVersion = programVersion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Prints one aligned label-value line per field.
	 */
	@Override
	public String toString() {
		String retVal = "programId      : " + this.programId + "\n"
				+ "programVersion : " + this.programVersion + "\n"
				+ "deviceId       : " + this.deviceId + "\n";

		return retVal;
	}
}
