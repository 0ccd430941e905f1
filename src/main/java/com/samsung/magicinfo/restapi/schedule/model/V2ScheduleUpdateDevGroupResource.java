/*
 * Reports the outcome of changing the device group of one content schedule: its id, name and group
 * id, whether the permission check passed, and a failure reason. Every string field starts as ""
 * and permission starts as false, so any field the caller never sets still has a defined value.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * NON_NULL omits only nulls. Because the strings default to "", an unset reason is still written
 * as "" unless a setter explicitly stores null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2ScheduleUpdateDevGroupResource {
    /** 컨텐츠 스케줄의 Id */
    @ApiModelProperty(dataType = "string", value = "Id of the content schedule")
    private String programId = "";

    /** 컨텐츠 스케줄의 이름 */
    @ApiModelProperty(dataType = "string", value = "Name of the content schedule")
    private String programName = "";

    /** 컨텐츠 스케줄의 그룹 Id */
    @ApiModelProperty(dataType = "string", value = "Group Id of the content schedule")
    private String groupId = "";

    /** 그룹 수정에 대한 권한 체크 여부*/
    @ApiModelProperty(dataType = "boolean", value = "Check permission to update the group")
    private boolean permission = false;

    /** 수정을 실패한 이유 */
    @ApiModelProperty(dataType = "string", value = "Reason for failure")
    private String reason = "";

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public boolean isPermission() {
        return permission;
    }

    /**
     * permission is a primitive boolean read through isPermission, so Jackson names the property
     * permission, and it reads false until this setter is called.
     */
    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
