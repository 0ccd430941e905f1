/*
 * Pairs the channels to take out of a content schedule with the channels to put in. Both are lists
 * of channel numbers written as strings, such as "1".
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "V2ScheduleEditChannelFilter", description="Schedule List Filter Model")
public class V2ScheduleEditChannelFilter {

    /**
     * Holds the original channels. The class has no JsonInclude rule, so a null list is written as
     * null.
     */
    @ApiModelProperty(dataType="list", value="List of channels to remove from the content schedule (original channels)", example="1")	
    private List<String> removeChannelList;

    @ApiModelProperty(dataType="list", value="List of channels to add to the content schedule (new channels)", example="1")
    private List<String> newChannelList;

	public List<String> getRemoveChannelList() {
        return removeChannelList;
    }

    public void setRemoveChannelList(List<String> removeChannelList) {
        this.removeChannelList = removeChannelList;
    }

    public List<String> getNewChannelList() {
        return newChannelList;
    }

    public void setNewChannelList(List<String> newChannelList) {
        this.newChannelList = newChannelList;
    }

}
