/*
 * Identifies the target of a content schedule delete: the program id, channel number, frame id and
 * schedule id inside an event. Every field is a plain string with no default or validation, so
 * unset fields stay null.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

public class V2scheduleDelResource {
    /** 컨텐츠 스케줄의 ID */
    @ApiModelProperty(dataType = "string", value = "Id of the content schedule")
    private String programId;

    /** 컨텐츠 스케줄의 채널 번호 */
    @ApiModelProperty(dataType = "string", value = "Channel number of the content schedule")
    private String channelNo;

    /** 프레임의 ID */
    @ApiModelProperty(dataType = "string", value = "Frame Id of the frame")
    private String frameId;

    /** 이벤트에서 스케줄의 ID */
    @ApiModelProperty(dataType = "string", value = "Schedule Id in the event")
    private String scheduleId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    /**
     * Here channelNo is a string with no range check, unlike the int field limited to 1 through
     * 100 in the channel resource. Any numeric parsing or bounds checking is left to whoever reads
     * it.
     */
    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
