/*
 * Describes one event for event-schedule requests: its id, name, type, description and conditions,
 * a data link switch, the data link input and a server address. Every string field starts as an
 * empty string rather than null, and NON_EMPTY keeps those untouched strings out of the JSON
 * output. The class has plain accessors only. The required=true markers in the Swagger annotations
 * document the API but are not enforced by any constraint here.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(value = "V2ScheduleEventFilter", description="Schedule List Filter Model")
public class V2ScheduleEventFilter {
	@ApiModelProperty(example = "94f6cb1b-6297-406c-9cd8-89117a257a07", dataType = "string", value = "Id of the event")
	private String eventId="";

	@ApiModelProperty(example = "test", required=true, dataType="string", value="Name of the event")
	private String eventName="";

	@ApiModelProperty(example = "Text", required=true, dataType="string", value="Type of the event")
	private String eventType="";

	@ApiModelProperty(example = "", required=true, dataType="string", value="Description of the event")
	private String eventDescription="";

	@ApiModelProperty(required = true, reference = "TTV2EventConditionResource", dataType = "list")
	@Valid
	List<TTV2EventConditionResource> eventConditionList;

	/**
	 * The switch is held as a string rather than a boolean, as in the example "true"; nothing here
	 * checks its content.
	 */
	@ApiModelProperty(example = "true", required=true, dataType="string")
	private String datalinkEnable="";

	@ApiModelProperty(example = "", required=false, dataType="string")
	private String datalink_input="";

	@ApiModelProperty(example = "", required=false, dataType="string")
	private String server_address="";

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public String getDatalinkEnable() {
		return datalinkEnable;
	}

	public void setDatalinkEnable(String datalinkEnable) {
		this.datalinkEnable = datalinkEnable;
	}

	/**
	 * The getter name keeps the underscore, so Jackson maps it to the JSON property
	 * datalink_input; server_address below follows the same rule.
	 */
	public String getDatalink_input() {
		return datalink_input;
	}

	public void setDatalink_input(String datalink_input) {
		this.datalink_input = datalink_input;
	}

	public String getServer_address() {
		return server_address;
	}

	public void setServer_address(String server_address) {
		this.server_address = server_address;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public List<TTV2EventConditionResource> getEventConditionList() {
		return eventConditionList;
	}

	public void setEventConditionList(List<TTV2EventConditionResource> eventConditionList) {
		this.eventConditionList = eventConditionList;
	}

}
