/*
 * Carries the selected content schedule id, a group id and the login user id for a device deletion
 * request, all as strings with plain accessors.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY leaves out any of the three ids that is null or an empty string when the object is
 * written to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleDeleteDevReousrce {
	@ApiModelProperty(dataType="string", value="Id of the content schedule")	
    private String selectedProgId;
	
	@ApiModelProperty(dataType="string", value="Grou Id of the content schedule")	
    private String groupId;
	
	@ApiModelProperty(dataType="string", value="Login user Id")	
	private String userId;

	public String getSelectedProgId() {
		return selectedProgId;
	}

	public void setSelectedProgId(String selectedProgId) {
		this.selectedProgId = selectedProgId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
