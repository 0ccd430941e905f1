/*
 * Holds a latitude and longitude as Float and a ramp time as Long, with no range check on any of
 * them. Unset values are null and Jackson omits them. A Float keeps only about seven significant
 * digits of a coordinate.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * LED dimming by sunrise and sunset: location and ramp time ("latitude;longitude;rampTime").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DimmingSunriseSunset {
	private Float latitude;
	private Float longitude;
	private Long rampTime;

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public Long getRampTime() {
		return rampTime;
	}

	public void setRampTime(Long rampTime) {
		this.rampTime = rampTime;
	}
}
