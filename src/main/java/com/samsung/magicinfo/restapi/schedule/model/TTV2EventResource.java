/*
 * Describes one event, its data link settings and its list of conditions for the event endpoints
 * of the REST API. Jackson maps it to and from JSON, and because of NON_EMPTY it skips null and
 * empty values on output. Validation cascades from here into each TTV2EventConditionResource in
 * eventConditions. The getters and setters only read and write the fields.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

/**
 * On serialization, null fields and empty strings or lists are left out, so an event with no
 * conditions set returns no eventConditions key.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(value = "TTV2EventResource", description = "Event resource")
public class TTV2EventResource {
	
	@ApiModelProperty(value = "Id of the event", dataType = "string")
	private String eventId = "";
	
	@LogProperty(valueType = "NAME")
	@ApiModelProperty(required = true, value = "Name of the event", dataType = "string")
	private String eventName = "";
	
	/**
	 * The default empty string does not match TEXT|NUMBER|BOOL, so a validated request must send
	 * exactly one of those three; null passes, since Bean Validation treats it as valid.
	 */
	@Pattern(
		regexp = "TEXT|NUMBER|BOOL",
		message = "[position] Only TEXT, NUMBER, BOOL are available."
	)
	@ApiModelProperty(
		value = "Event type", 
		allowableValues = "TEXT, NUMBER, BOOL",
		dataType = "string", 
		required = true
	)
	private String eventType = "";

	@ApiModelProperty(value = "Description of the event", dataType = "string")
	private String eventDescription = "";

	/**
	 * Read through getIsDatalinkEnabled, so Jackson names the JSON key isDatalinkEnabled.
	 */
	@ApiModelProperty(value = "\"true\" if you are using a data link", example = "false", dataType = "boolean")
	private boolean isDatalinkEnabled = false;
	
	@ApiModelProperty(value = "Not exactly known (If this value is null or empty, then 'isDatalinkEnabled' is 'false'.)", example = "false", dataType = "string")
	private String datalinkInput = "";
	
	@ApiModelProperty(value = "Datalink server address", dataType = "string")
	private String datalinkServerAddress = "";
	
	@ApiModelProperty(value = "Event version number", dataType = "long")
	private long version = 0;
	
	@ApiModelProperty(value = "Login user Id", dataType = "string")
	private String userId = "";
	
	@ApiModelProperty(value = "Organization Id of the event", dataType = "int")
	private int organId = -1;
	
	/**
	 * Stays null until setModifiedDate is called, and NON_EMPTY then omits it from output.
	 */
	@ApiModelProperty(value = "2019-01-01 00:00:00", dataType = "String")
	private Timestamp modifiedDate = null;
	
	@Valid
	@ApiModelProperty(required = true)
	List<TTV2EventConditionResource> eventConditions = null;

	/**
	 * Leaves every field at its initializer value; modifiedDate stays null.
	 */
	public TTV2EventResource() {
		modifiedDate = null;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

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

	public boolean getIsDatalinkEnabled() {
		return isDatalinkEnabled;
	}

	public void setIsDatalinkEnabled(boolean isDatalinkEnabled) {
		this.isDatalinkEnabled = isDatalinkEnabled;
	}

	public String getDatalinkInput() {
		return datalinkInput;
	}

	public void setDatalinkInput(String datalinkInput) {
		this.datalinkInput = datalinkInput;
	}

	public String getDatalinkServerAddress() {
		return datalinkServerAddress;
	}

	public void setDatalinkServerAddress(String datalinkServerAddress) {
		this.datalinkServerAddress = datalinkServerAddress;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public int getOrganId() {
		return organId;
	}
	
	public void setOrganId(int organId) {
		this.organId = organId;
	}

	public List<TTV2EventConditionResource> getEventConditions() {
		return eventConditions;
	}

	public void setEventConditions(List<TTV2EventConditionResource> eventConditions) {
		this.eventConditions = eventConditions;
	}

	public Timestamp getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Timestamp modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
