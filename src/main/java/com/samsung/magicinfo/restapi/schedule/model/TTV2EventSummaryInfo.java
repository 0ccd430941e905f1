/*
 * Holds the name and group Id used to modify an event schedule's summary. Its constraints reject a
 * missing or empty name, a name longer than 100 characters and a missing group Id.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Container to modify summary information of event-schedule.")
public class TTV2EventSummaryInfo {
	
	@NotNull
	@NotEmpty
	@Size(
		max = 100, 
		message = "[eventScheduleName] Max length of name is 100."
	)
	@ApiModelProperty(dataType = "string", required = true)
	private String eventScheduleName = "";
	
	@NotNull(message = "[eventScheduleGroupId] eventScheduleGroupId can not be null.")
	@ApiModelProperty(
		value = "Event schedule group is the same as schedule group.\r\n"
				+ "You can check it at GET .../dms/event-schedules/groups.", 
		dataType = "long",
		required = true
	)
	private Long eventScheduleGroupId = null;

	public String getEventScheduleName() {
		return eventScheduleName;
	}
	public void setEventScheduleName(String eventScheduleName) {
		this.eventScheduleName = eventScheduleName;
	}
	public Long getEventScheduleGroupId() {
		return eventScheduleGroupId;
	}
	public void setEventScheduleGroupId(Long eventScheduleGroupId) {
		this.eventScheduleGroupId = eventScheduleGroupId;
	}
}
