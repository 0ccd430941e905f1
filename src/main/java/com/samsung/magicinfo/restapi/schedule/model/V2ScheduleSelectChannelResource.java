/*
 * Describes one channel of a content schedule together with one of its frames: identity, position
 * and size, line data type and modify permission. On the request side, Bean Validation limits
 * channelNo to 1 through 100. On the response side, NON_EMPTY together with the constructor's
 * defaults decides which fields reach the JSON. The geometry fields start at -1, so they are
 * always written unless they are set to something else.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@ApiModel(description = "Content-schedule's channel container")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleSelectChannelResource {
    /** 컨텐츠 스케줄의 채널 번호 */
    @ApiModelProperty(required = true, example = "1", value = "Channel number of the content schedule", allowableValues = "range[1, 100]", dataType = "int")
    @Min(value = 1, message = "[channels.channelNo] Allowable minimum value is 1.")
    @Max(value = 100, message = "[channels.channelNo] Allowable maximum value is 100.")
    private int channelNo;
    
    /** 컨텐츠 스케줄의 채널 이름 */
    @ApiModelProperty(dataType = "string", value = "Channel name of the content schedule")
    private String channelName;

    /** 컨텐츠 스케줄의 채널 설명 */
    @ApiModelProperty(dataType = "string", value = "Channel description of the content schedule")
    private String channelDes;

    /** 컨텐츠 스케줄의 프레임 ID */
    @ApiModelProperty(dataType = "string", value = "Frame Id of the content schedule")
    private String frameId;
    
    /** 컨텐츠 스케줄의 프레임 이름 */
    @ApiModelProperty(dataType = "string", value = "Frame name of the content schedule")
    private String frameName;
    
    /** 컨텐츠 스케줄의 프레임 순서 */
    @ApiModelProperty(dataType = "int", value = "Frame sequence of the content schedule")
    private int frameIndex;
    
    /** 해당 프레임이 메인 프레임인지 여부 (Y or N) */
    @ApiModelProperty(dataType = "string", value = "Whether the frame is the main frame (\"Y\" or \"N\")")
    private String isMainFrame;

    /** 프레임의 x축 (top-left기준) */
    @ApiModelProperty(dataType = "double", value = "The 'x' coordinate of the frame's location (relative to the top-left)")
    private double x = -1;
    
    /** 프레임의 y축 (top-left기준) */
    @ApiModelProperty(dataType = "double", value = "The 'y' coordinate of the frame's location (relative to the top-left)")
    private double y = -1;
    
    /** 프레임의 width */
    @ApiModelProperty(dataType = "double", value = "Frame Width")
    private double width = -1;
    
    /** 프레임의 height */
    @ApiModelProperty(dataType = "double", value = "Frame Height")
    private double height = -1;
    
    /** 프레임에서 사용하는 라인 데이터 종류 */
    @ApiModelProperty(dataType = "string", value = "Line data type (ZeroFrameOnly, fixed, CustomLayout,'')")
    private String lineData;
    
    /** 스케줄 채널의 수정권한 */
    @ApiModelProperty(dataType = "string", value = "The permission to modify the frame schedule. (Anyone can modify the schedule, if this value is null.)")
    private String authority;

    public V2ScheduleSelectChannelResource() {
        this.channelNo = 0;
        this.channelName = "";
        this.frameIndex = 0;
        this.lineData = "";
        this.frameId = "";
        this.frameName = "";
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDes() {
        return channelDes;
    }

    public void setChannelDes(String channelDes) {
        this.channelDes = channelDes;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * The getter is named getIsMainFrame, so Jackson exposes the property as isMainFrame. The
     * value is a string, and this class does not restrict it to any set of values.
     */
    public String getIsMainFrame() {
        return isMainFrame;
    }

    public void setIsMainFrame(String isMainFrame) {
        this.isMainFrame = isMainFrame;
    }

    /**
     * x, y, width and height are primitive doubles that start at -1 through their field
     * initializers. NON_EMPTY never treats them as empty, so they always appear in the JSON.
     */
    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getLineData() {
        return lineData;
    }

    /**
     * An empty lineData is left out of the JSON by NON_EMPTY, so a client sees no lineData key at
     * all rather than an empty string.
     */
    public void setLineData(String lineData) {
        this.lineData = lineData;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
