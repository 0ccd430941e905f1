/*
 * Pairs an event schedule name with its modification time, documented as server local time, in a
 * bean whose null fields Jackson omits from the JSON. The accessors only read and store the
 * values.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "(modifyDate) is based on server local time.")
public class V2DeviceEventEntity {

	@ApiModelProperty("Event schedule name of specific device")
	private String eventName;

	@ApiModelProperty("Event schedule modification date of specific device")
	private Timestamp modifyDate;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public Timestamp getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
	}
}
