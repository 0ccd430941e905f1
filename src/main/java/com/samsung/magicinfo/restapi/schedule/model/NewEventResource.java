/*
 * Carries identifiers for an event, its group, its event schedule and a session, plus a list of
 * free-form maps under eventIdList. Fields start null and change only through the setters or
 * Jackson. Under NON_EMPTY, null strings, empty strings and an empty list are left out of the JSON
 * output.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class NewEventResource
{	
	@ApiModelProperty(dataType = "string", value = "Id of the event group", example = "")
	String eventGroupId;
	
	@ApiModelProperty(dataType = "string", value = "Name of the event group", example = "")
	String eventGroupName;
	
	@ApiModelProperty(dataType = "string", value = "Name of the event", example = "")
	String eventName;
	
	@ApiModelProperty(dataType = "string", value = "Id of the event", example = "")
	String eventId;
	
	/**
	 * Each element is a LinkedHashMap, so Jackson keeps the key order of each JSON object. The
	 * class fixes neither the keys nor the value types, so readers must cast the Object values.
	 */
	@ApiModelProperty(example = "", dataType = "list")
	List<LinkedHashMap<String, Object>> eventIdList;
	
	@ApiModelProperty(dataType = "string", value = "Id of the event schedule", example = "")
	String eventScheduleId;
	
	@ApiModelProperty(dataType = "string", example = "")
	String sessionId;
	
	public String getEventGroupId()
	{
		return eventGroupId;
	}

	public void setEventGroupId(String eventGroupId)
	{
		this.eventGroupId = eventGroupId;
	}

	public String getEventGroupName()
	{
		return eventGroupName;
	}

	public void setEventGroupName(String eventGroupName)
	{
		this.eventGroupName = eventGroupName;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public String getEventId()
	{
		return eventId;
	}

	public void setEventId(String eventId)
	{
		this.eventId = eventId;
	}

	public List<LinkedHashMap<String, Object>> getEventIdList()
	{
		return eventIdList;
	}

	/**
	 * Keeps the given list reference, so the maps stay shared with the code that built them.
	 */
	public void setEventIdList(List<LinkedHashMap<String, Object>> eventIdList)
	{
		this.eventIdList = eventIdList;
	}

	public String getEventScheduleId()
	{
		return eventScheduleId;
	}

	public void setEventScheduleId(String eventScheduleId)
	{
		this.eventScheduleId = eventScheduleId;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}
}
