/*
 * Represents an event schedule for editing as a bean with its id, name, group id and name, device
 * groups and condition list. Unlike V2EventScheduleEdit, it also carries the schedule id and tags
 * the name with @LogProperty.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

/**
 * NON_NULL omits every field left null, so an object without eventScheduleId or eventGroupName
 * serializes without those keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2EventScheduleEditResource {

	@ApiModelProperty(dataType = "string", value = "Id of the event schedule", example = "00000000-0000-0000-0000-000000000000")
	private String eventScheduleId;
	@LogProperty(valueType = "NAME")
	@ApiModelProperty(example = "testEvent", dataType = "string", value = "Name of the event schedule", required = true)
	private String eventScheduleName;
	@ApiModelProperty(example = "2", dataType = "string", value = "Id of the event schedule group")
	private String eventGroupId;
	@ApiModelProperty(dataType = "string", value = "Name of the event schedule group")
	private String eventGroupName;
	@Valid
	@ApiModelProperty(dataType = "list", reference = "TTV2DeviceGroupInfo", value = "Device group information resource.")
	private List<TTV2DeviceGroupInfo> deviceGroups;
	@Valid
	@ApiModelProperty(dataType = "list", reference = "EventScheduleCondition", required = true)
	private List<EventScheduleCondition> conditionList;

	public String getEventScheduleId() {
		return eventScheduleId;
	}

	public void setEventScheduleId(String eventScheduleId) {
		this.eventScheduleId = eventScheduleId;
	}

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

	/**
	 * Returns the stored list itself, so changes made through it change this object.
	 */
	public List<EventScheduleCondition> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<EventScheduleCondition> conditionList) {
		this.conditionList = conditionList;
	}

}
