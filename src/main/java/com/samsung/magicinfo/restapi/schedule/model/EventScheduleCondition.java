/*
 * Carries the start and end conditions for scheduling one event. The condition indexes and the
 * duration are primitive longs and the flags are primitive booleans, so a field missing from the
 * request becomes 0 or false rather than null. Code reading this bean cannot tell an absent value
 * from an explicit 0 or false.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Refer to GET .../dms/event-schedules/events/{eventId}")
public class EventScheduleCondition 
{
	@ApiModelProperty(dataType = "string", value = "Id of the event", required = true)
	private String eventId;
	
	@ApiModelProperty(dataType = "string", value = "Start date of the event")
	private String startDate;
	
	@ApiModelProperty(dataType = "string", value = "Stop date of the event")
	private String stopDate;
	
	/**
	 * Per the model text, -1 means unspecified, but an omitted value binds to 0, so a sender must
	 * pass -1 explicitly to mean no condition.
	 */
	@ApiModelProperty(dataType = "long", value = "Spedifies the condition to use. \"-1\" means unspecified.", required = true)
	private long startConditionIndex;
	
	@ApiModelProperty(dataType = "long", value = "Specifies the condition to use. \"-1\" means unspecified.", required = true)
	private long endConditionIndex;
	
	/**
	 * Counted in seconds, and the description ties it to endConditionIndex being zero or below.
	 * The field itself starts at 0 when the request leaves it out.
	 */
	@ApiModelProperty(dataType = "long", value = "The duration of the stop condition to be executed. If the endConditionIndex value is set to zero or below, the duration must be set. Default value is 1 minute and the unit is \"sec\".")
	private long duration;
	
	/**
	 * The three on* flags are independent booleans; any combination, including all false, is
	 * accepted here.
	 */
	@ApiModelProperty(dataType = "boolean", value = "Whether a value exists in the content")
	private boolean onContent;
	
	@ApiModelProperty(dataType = "boolean", value = "Whether a value exits in the message")
	private boolean onMessage;
	
	@ApiModelProperty(dataType = "boolean", value = "Whether a value exists in the channel")
	private boolean onChannel;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStopDate() {
		return stopDate;
	}

	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}

	public long getStartConditionIndex() {
		return startConditionIndex;
	}

	public void setStartConditionIndex(long startConditionIndex) {
		this.startConditionIndex = startConditionIndex;
	}

	public long getEndConditionIndex() {
		return endConditionIndex;
	}

	public void setEndConditionIndex(long endConditionIndex) {
		this.endConditionIndex = endConditionIndex;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public boolean isOnContent() {
		return onContent;
	}

	public void setOnContent(boolean onContent) {
		this.onContent = onContent;
	}

	public boolean isOnMessage() {
		return onMessage;
	}

	public void setOnMessage(boolean onMessage) {
		this.onMessage = onMessage;
	}

	public boolean isOnChannel() {
		return onChannel;
	}

	public void setOnChannel(boolean onChannel) {
		this.onChannel = onChannel;
	}
}
