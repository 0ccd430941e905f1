/*
 * Reports how far schedule publishing has gone: total and completed device counts, a completion
 * percentage and a per-device status list. Unset fields keep their defaults, and a null list is
 * left out of the JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(value = Include.NON_EMPTY)
@ApiModel
public class TTV2PublishingProgress {
	@ApiModelProperty(value = "Total number of devices that have published the schedule", example = "0")
	private int totalDeviceCount = 0;
	@ApiModelProperty(value = "Number of devices for which schedule publishing has been completed", example = "0")
	private int completeDeviceCount = 0;
	/**
	 * Kept as a String, so any number formatting happens before it is set; the "0" default is not
	 * empty, so it is still serialized.
	 */
	@ApiModelProperty(value = "Completion rate (percentage)", example = "0.0")
	private String completePercentage = "0";
	@ApiModelProperty(value = "Publishing stauts for each device")
	private List<TTV2PublishingDeviceStatus> deviceStatuses = null;
}
