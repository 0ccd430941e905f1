/*
 * Holds a max and a min value as Long, with no check that min does not exceed max; unset values
 * are null and Jackson leaves them out.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * LED dimming eco sensor range ("maxValue;minValue").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DimmingEcoSensor {
	private Long maxValue;
	private Long minValue;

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
