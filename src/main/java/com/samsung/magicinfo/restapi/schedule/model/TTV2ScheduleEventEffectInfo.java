/*
 * Describes a transition effect for a schedule event by type, duration in seconds and direction.
 * Lombok supplies the accessors, and empty strings or nulls are omitted from the JSON.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(value = Include.NON_EMPTY)
@ApiModel
public class TTV2ScheduleEventEffectInfo {
	@ApiModelProperty(dataType = "string", value = "Type of the event effect")
	private String effectType = "";
	/**
	 * There is no range constraint; the duration defaults to 0 seconds.
	 */
	@ApiModelProperty(dataType = "int", value = "Duration of the event effect")
	private int durationInSeconds = 0;
	@ApiModelProperty(dataType = "string", value = "Direction of the event effect")
	private String direction = "";
}
