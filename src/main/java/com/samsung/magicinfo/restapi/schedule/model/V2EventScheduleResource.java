/*
 * Carries one event schedule back to the client: its id and name, its group, the last modification
 * time, the device groups it targets and two lists of events held as ordered key/value maps.
 * Because of the NON_EMPTY inclusion rule, Jackson leaves out null values and empty strings or
 * collections when writing it. As a result, the constructor's empty-string defaults and a null
 * timestamp produce no keys in the response. Every accessor stores and returns values directly,
 * without copying or validation.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.List;

import javax.validation.Valid;

/**
 * This class is container class of the event schedule response data.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(lastModifiedDate) is based on server local time.")
public class V2EventScheduleResource {

	/**
	 * Event list
	 */
	@Valid
	@ApiModelProperty(example = "", dataType = "list")
	private List<LinkedHashMap<String, Object>> eventIdList;

	/**
	 * Selected event list
	 */
	@Valid
	@ApiModelProperty(example = "", dataType = "list")
	private List<LinkedHashMap<String, Object>> selectedEventList;

	/**
	 * Event schedule id
	 */
	@ApiModelProperty(dataType = "string", value = "Id of the event schedule")
	private String eventScheduleId;

	/**
	 * Event schedule name
	 */
	@ApiModelProperty(dataType = "string", value = "Name of the event schedule")
	private String eventScheduleName;

	/**
	 * Event group id
	 */
	@ApiModelProperty(dataType = "long", value = "Id of the event schedule group")
	private long eventGroupId = 0;

	/**
	 * Event group name
	 */
	@ApiModelProperty(dataType = "string", value = "Name of the event schedule group")
	private String eventGroupName = "";

	/**
	 * Event modification date
	 */
	@ApiModelProperty(dataType = "string", value = "Last modification date of the event schedule")
	private Timestamp lastModifiedDate;

	/**
	 * Event schedule device group(s)
	 */
	@Valid
	@ApiModelProperty(dataType = "list", reference = "TTV2DeviceGroupInfo")
	private List<TTV2DeviceGroupInfo> deviceGroups;

	/**
	 * Constructor
	 */
	public V2EventScheduleResource() {
		// Empty strings rather than null keep these getters from returning null, while NON_EMPTY
		// still drops them from the JSON until a real id and name are set.
		this.eventScheduleId = "";
		this.eventScheduleName = "";
		// Null until set, so a resource without a modification time is written without a
		// lastModifiedDate key.
		this.lastModifiedDate = null;
	}

	public List<LinkedHashMap<String, Object>> getEventIdList() {
		return this.eventIdList;
	}

	/**
	 * Each event is a LinkedHashMap, so its keys are serialized in the order they were put in.
	 */
	public void setEventIdList(List<LinkedHashMap<String, Object>> eventIdList) {
		this.eventIdList = eventIdList;
	}

	public List<LinkedHashMap<String, Object>> getSelectedEventList() {
		return this.selectedEventList;
	}

	public void setSelectedEventList(List<LinkedHashMap<String, Object>> selectedEventList) {
		this.selectedEventList = selectedEventList;
	}

	public String getEventScheduleId() {
		return this.eventScheduleId;
	}

	public void setEventScheduleId(String eventScheduleId) {
		this.eventScheduleId = eventScheduleId;
	}

	public String getEventScheduleName() {
		return this.eventScheduleName;
	}

	public void setEventScheduleName(String eventScheduleName) {
		this.eventScheduleName = eventScheduleName;
	}

	/**
	 * Primitive long, so this never returns null, and a group that was never set reads as 0.
	 */
	public long getEventGroupId() {
		return this.eventGroupId;
	}

	public void setEventGroupId(long eventGroupId) {
		this.eventGroupId = eventGroupId;
	}

	public List<TTV2DeviceGroupInfo> getDeviceGroups() {
		return this.deviceGroups;
	}

	public void setDeviceGroups(List<TTV2DeviceGroupInfo> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}

	public String getEventGroupName() {
		return this.eventGroupName;
	}

	public void setEventGroupName(String eventGroupName) {
		this.eventGroupName = eventGroupName;
	}

	public Timestamp getLastModifiedDate() {
		return this.lastModifiedDate;
	}

	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
}
