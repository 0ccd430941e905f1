/*
 * Response describing a content schedule deletion: whether the caller had permission, and which
 * item ids were not deleted.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

/**
 * NON_EMPTY drops notDeletedList from the output when it is null or empty.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleDeleteResource {

	@ApiModelProperty(dataType="boolean", value="Check permission to delete content schedule")
	private boolean permission;
	
	@Valid
	@ApiModelProperty(dataType="list", value="List of item Ids that failed to be deleted.\nOnly used in 'content-schedules' case")
	private List<String> notDeletedList;

	/**
	 * The getter is named getPermission rather than isPermission; Jackson still maps it to the
	 * permission property.
	 */
	public boolean getPermission() {
		return permission;
	}

	public void setPermission(boolean permission) {
		this.permission = permission;
	}

    public List<String> getNotDeletedList() {
        return notDeletedList;
    }

    public void setNotDeletedList(List<String> notDeletedList) {
        this.notDeletedList = notDeletedList;
    }
}
