/*
 * Describes a content schedule's channels for editing: the default channel's number, name and
 * frame id, plus one map per channel with its number, name and description.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class V2ScheduleEditChannelResource {

    /**
     * A primitive int, so an unset default channel number reads 0. The class has no JsonInclude
     * rule, so null string fields are written as null.
     */
    @ApiModelProperty(dataType = "int", value = "Default channel number of the content schedule")
    private int defaultChannelNo;
    
    @ApiModelProperty(dataType = "string", value = "Default channel name of the content schedule")
    private String defaultChannelName;
    
    @ApiModelProperty(dataType = "string", value = "Id of default frame of the content schedule")
    private String defaultFrameId;
    
    /**
     * The raw LinkedHashMap entries carry no key or value types, so any keys pass through
     * unchecked. Insertion order is kept, so each map's keys serialize in the order they were put.
     */
    @ApiModelProperty(dataType = "list", value = "List of data consisting of channel number, name and description information")    
    private ArrayList<LinkedHashMap> channelMap;

    public int getDefaultChannelNo() {
        return defaultChannelNo;
    }

    public void setDefaultChannelNo(int defaultChannelNo) {
        this.defaultChannelNo = defaultChannelNo;
    }

    public String getDefaultChannelName() {
        return defaultChannelName;
    }

    public void setDefaultChannelName(String defaultChannelName) {
        this.defaultChannelName = defaultChannelName;
    }

    public String getDefaultFrameId() {
        return defaultFrameId;
    }

    public void setDefaultFrameId(String defaultFrameId) {
        this.defaultFrameId = defaultFrameId;
    }
    
    public ArrayList<LinkedHashMap> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(ArrayList<LinkedHashMap> channelMap) {
        this.channelMap = channelMap;
    }
}
