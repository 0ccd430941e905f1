/*
 * Request body that names a content schedule by its string id and gives a channel number to add to
 * it, with plain accessors and no validation.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Content-schedule's channel add container")
public class V2ScheduleAddChannelResource {
    
    @ApiModelProperty(dataType="string", value="Id of the content schedule")	
    private String programId;
    
    /**
     * A primitive int, so a request that omits the field leaves it at 0.
     */
    @ApiModelProperty(dataType = "int", value = "Add channel number of the content schedule")
    private int channelNum;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

}
