package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Dehumidify setting of a display: on/off and the time it starts ("enable;HH:mm").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Dehumidify {
	/**
	 * Boxed Long fields stay null when not set, so NON_NULL leaves them out of the JSON.
	 */
	private Long enable;
	private Long hour;
	private Long minute;

	public Long getEnable() {
		return enable;
	}

	public void setEnable(Long enable) {
		this.enable = enable;
	}

	public Long getHour() {
		return hour;
	}

	public void setHour(Long hour) {
		this.hour = hour;
	}

	public Long getMinute() {
		return minute;
	}

	public void setMinute(Long minute) {
		this.minute = minute;
	}
}
