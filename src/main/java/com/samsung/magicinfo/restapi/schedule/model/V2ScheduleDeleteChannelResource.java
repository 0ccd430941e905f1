/*
 * Names one content schedule and one channel number to remove from it.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * NON_EMPTY omits programId from the output while it is null or still its initial empty string.
 */
@ApiModel(description = "Content-schedule's delete channel detailed container")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleDeleteChannelResource {
    
    @ApiModelProperty(dataType="string", value="Id of the content schedule")	
    private String programId="";
    
    /**
     * Starts at 0, which is also what a request without this field leaves behind.
     */
    @ApiModelProperty(dataType = "int", value = "Channel number to delete in the content schedule")
    private int removeChannel=0;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getRemoveChannel() {
        return removeChannel;
    }

    public void setRemoveChannel(int removeChannel) {
        this.removeChannel = removeChannel;
    }
}
