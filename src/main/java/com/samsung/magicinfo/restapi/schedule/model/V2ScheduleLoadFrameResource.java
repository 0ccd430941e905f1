/*
 * Holds the state for loading a frame of a content schedule: the user's permission flags, the
 * resolution, the selected channel, and loosely typed lists of events, frames and channels. The
 * three list fields carry @Valid, so Bean Validation cascades into their elements whenever this
 * object is validated. All values come in through setters and go out unchanged through getters.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;
import java.util.List;

import javax.validation.Valid;

/**
 * NON_EMPTY drops null or empty lists and null or empty strings from the JSON, so an unset
 * resolution or an empty frame list does not appear at all.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleLoadFrameResource {
    /** remote 로그인사용자의 프로그램관리 능력 유무 */
    @ApiModelProperty(dataType = "boolean")
    private boolean				managerAbility;
    /** 해당 프로그램에 대해서 현재 로그인 사용자의 권한여부 */
    @ApiModelProperty(dataType = "boolean")
    private boolean				authority;
    /** 컨텐츠 스케줄의 해상도 */
    @ApiModelProperty(dataType = "string", value = "Resolution of the content schedule")
    private String				resolution;
    /** 기본 프레임 여부(true : 기본프레임 / false : 일반 메뉴 프레임) */
    @ApiModelProperty(dataType = "boolean")
    private boolean			 	isDefaultFrame;
    /** 컨텐츠 스케줄의 이벤트 목록 */
    @Valid
    @ApiModelProperty(dataType = "list")
    private List<LinkedHashMap<String, Object>>	events;
    /** 컨텐츠 스케줄의 선택된 채널 번호 */
    @ApiModelProperty(dataType = "int")          
    private int					selectedNo;
    /** 컨텐츠 스케줄의 선택된 채널 이름 */
    @ApiModelProperty(dataType = "string")
    private String				selectedName;
    /** 컨텐츠 스케줄의 프레임 목록 */
    @Valid
    @ApiModelProperty(dataType = "list")
    private List<LinkedHashMap<String, Object>>					frameLists;
    /** 컨텐츠 스케줄의 채널 목록 */
    @Valid
    @ApiModelProperty(dataType = "list")
    private List<LinkedHashMap<String, Object>>					channelList;

    /**
     * A get-prefixed getter on a boolean is still a valid bean getter, so Jackson exposes this as
     * the property managerAbility.
     */
    public boolean getManagerAbility() {
        return managerAbility;
    }
    public void setManagerAbility(boolean scheduleManager) {
        this.managerAbility = scheduleManager;
    }
    public boolean getAuthority() {
        return authority;
    }
    public void setAuthority(boolean authorityChk) {
        this.authority = authorityChk;
    }
    public String getResolution() {
        return resolution;
    }
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
    /**
     * Because the getter is isDefaultFrame and the setter is setDefaultFrame, Jackson names the
     * JSON property defaultFrame, not isDefaultFrame; a client that sends isDefaultFrame will not
     * reach this setter.
     */
    public boolean isDefaultFrame() {
        return isDefaultFrame;
    }
    public void setDefaultFrame(boolean isDefaultFrame) {
        this.isDefaultFrame = isDefaultFrame;
    }
    public List<LinkedHashMap<String, Object>> getEvents() {
        return events;
    }
    public void setEvents(List<LinkedHashMap<String, Object>> events) {
        this.events = events;
    }
    /**
     * selectedNo is a primitive int, so it reads 0 until the setter is called and can never be
     * null.
     */
    public int getSelectedNo() {
        return selectedNo;
    }
    public void setSelectedNo(int selectNo) {
        this.selectedNo = selectNo;
    }
    public String getSelectedName() {
        return selectedName;
    }
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }
    public List<LinkedHashMap<String, Object>> getFrameLists() {
        return frameLists;
    }
    public void setFrameLists(List<LinkedHashMap<String, Object>> frameLists) {
        this.frameLists = frameLists;
    }
    public List<LinkedHashMap<String, Object>> getChannelList() {
        return channelList;
    }
    public void setChannelList(List<LinkedHashMap<String, Object>> channelList) {
        this.channelList = channelList;
    }
}
