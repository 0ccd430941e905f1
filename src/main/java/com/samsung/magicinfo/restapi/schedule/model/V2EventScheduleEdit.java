/*
 * Holds the body of an event schedule edit: the schedule name, its event group id and name, the
 * device groups to deploy to and the condition list. Jackson fills it through the setters, and
 * bean validation walks into both lists.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

public class V2EventScheduleEdit {

	/**
	 * required = true only marks the field in the API documentation; no constraint annotation here
	 * rejects a missing name.
	 */
	@ApiModelProperty(example = "testEvent", required = true, dataType = "string", value = "Name of the event schedule")
	String eventScheduleName;

	@ApiModelProperty(example = "2", required = true, dataType = "stirng", value = "Id of the event schedule group")
	String eventGroupId;

	@ApiModelProperty(example = "NewEventGroupName", dataType = "stirng", value = "Name of the event schedule group")
	String eventGroupName;

	@Valid
	@ApiModelProperty(value = "Device group Id list to deploy.", dataType = "list", reference = "TTV2DeviceGroupInfo")
	private List<TTV2DeviceGroupInfo> deviceGroups; 

	/**
	 * Every EventScheduleCondition in the list is validated the same way, and a null list also
	 * passes.
	 */
	@Valid
	@ApiModelProperty(dataType = "list", reference = "EventScheduleCondition")
	List<EventScheduleCondition> conditionList;

	public List<TTV2DeviceGroupInfo> getDeviceGroups() {
		return deviceGroups;
	}

	public void setDeviceGroups(List<TTV2DeviceGroupInfo> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}

	public String getEventScheduleName() {
		return eventScheduleName;
	}

	public void setEventScheduleName(String eventScheduleName) {
		this.eventScheduleName = eventScheduleName;
	}

	public String getEventGroupId() {
		return eventGroupId;
	}

	public void setEventGroupId(String eventGroupId) {
		this.eventGroupId = eventGroupId;
	}

	public String getEventGroupName() {
		return eventGroupName;
	}

	public void setEventGroupName(String eventGroupName) {
		this.eventGroupName = eventGroupName;
	}
	
	public List<EventScheduleCondition> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<EventScheduleCondition> conditionList) {
		this.conditionList = conditionList;
	}
	
	
}
