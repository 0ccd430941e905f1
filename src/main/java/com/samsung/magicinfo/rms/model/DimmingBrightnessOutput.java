/*
 * Holds three brightness values as Long, stored as given. Nothing here checks that minValue is at
 * most defaultValue, or that defaultValue is at most maxValue. Values left unset stay null and
 * Jackson omits them.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * LED dimming brightness output: default, max and min.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DimmingBrightnessOutput {
	private Long defaultValue;
	private Long maxValue;
	private Long minValue;

	public Long getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Long defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Long getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Long maxValue) {
		this.maxValue = maxValue;
	}

	public Long getMinValue() {
		return minValue;
	}

	public void setMinValue(Long minValue) {
		this.minValue = minValue;
	}
}
