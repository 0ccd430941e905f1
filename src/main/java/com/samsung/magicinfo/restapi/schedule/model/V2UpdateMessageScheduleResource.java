/*
 * Reports the result of moving a message schedule to another group: the moved schedule's id, the
 * target group id and, on failure, a reason. Each field starts as "", and NON_EMPTY removes every
 * field still empty when the object is serialized.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * Because NON_EMPTY drops empty strings, a reason left at "" is absent from the JSON. A response
 * containing only selectedMesgId and newMesgGroup is therefore one where no reason was set.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2UpdateMessageScheduleResource {
    /** 이동시킨 메세지 스케줄의 Id */
    @ApiModelProperty(dataType = "string", value = "Id of the message schedule")
    private String selectedMesgId = "";
    /** 이동시킨 스케줄의 그룹 Id */
    @ApiModelProperty(dataType = "string", value = "Group Id of the message schedule")
    private String newMesgGroup = "";

    /** Move에 실패했을때 사유 */
    @ApiModelProperty(dataType = "string", value = "Reason for failure")
    private String reason = "";

    public String getSelectedMesgId() {
        return selectedMesgId;
    }

    public void setSelectedMesgId(String selectedMesgId) {
        this.selectedMesgId = selectedMesgId;
    }

    public String getNewMesgGroup() {
        return newMesgGroup;
    }

    public void setNewMesgGroup(String newMesgGroup) {
        this.newMesgGroup = newMesgGroup;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
