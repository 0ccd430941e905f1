/*
 * Returns a content schedule's frame data: the list of frames, a flag for whether frames exist,
 * the default frame id, the resolution, and the schedule-wide default content and authority group.
 * The class declares no inclusion rule, so the mapper's defaults decide how null fields are
 * written. It only stores what callers set; nothing is computed here.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Jackson takes property names from the accessors, so the JSON uses the names frmaeLists,
 * frameChk, defaultFrameId and so on, exactly as spelled in the getters.
 */
@ApiModel(description = "Content-schedule's frame detailed container")
public class V2SchedulegetFrameResource {
    /** 프레임 데이터 리스트 */
    @ApiModelProperty(dataType = "list", value = "List of frame data")
    private List<LinkedHashMap<String, Object>> frmaeLists;

    /** 프레임 여부 체크 */
    @ApiModelProperty(dataType = "boolean", value = "Check if you have frames")
    private boolean frameChk;

    /** default 프레임의 ID */
    @ApiModelProperty(dataType = "string", value = "Id of the default frame")
    private String defaultFrameId;

    /** 프레임의 해상도 */
    @ApiModelProperty(dataType = "string", value = "Resolution of the frame")
    private String resolution;

    /** 프레임의 전체 기본 컨텐츠 Id */
    @ApiModelProperty(dataType = "string", value = "The overall default content ID of the frame")
    private String allDefaultContentId;

    /** 프레임의 전체 기본 컨텐츠 이름 */
    @ApiModelProperty(dataType = "string", value = "Full default content name for the frame")
    @LogProperty(valueType = "NAME")
    private String allDefaultContentName;

    /** 프레임의 전체 기본 권한이 있는 그룹 Id */
    @ApiModelProperty(dataType = "string",example="136", value = "Id of the entire user group that has authority for the frame")
    private String allAuthorityId;

    /** 프레임의 전체 기본 권한이 있는 그룹 이름 */
    @ApiModelProperty(dataType = "string", value = "Name of the entire user group that has authority for the frame")
    private String allAuthorityName;

    public String getAllDefaultContentId() {
        return allDefaultContentId;
    }

    public void setAllDefaultContentId(String allDefaultContentId) {
        this.allDefaultContentId = allDefaultContentId;
    }

    public String getAllDefaultContentName() {
        return allDefaultContentName;
    }

    public void setAllDefaultContentName(String allDefaultContentName) {
        this.allDefaultContentName = allDefaultContentName;
    }

    /**
     * The example 136 in the API annotation only feeds the generated documentation; the field
     * itself has no default and stays null until it is set.
     */
    public String getAllAuthorityId() {
        return allAuthorityId;
    }

    public void setAllAuthorityId(String allAuthorityId) {
        this.allAuthorityId = allAuthorityId;
    }

    public String getAllAuthorityName() {
        return allAuthorityName;
    }

    public void setAllAuthorityName(String allAuthorityName) {
        this.allAuthorityName = allAuthorityName;
    }

    /**
     * The JSON property is frmaeLists, spelled as in this getter. A client that sends or expects
     * frameLists will not match this field.
     */
    public List<LinkedHashMap<String, Object>> getFrmaeLists() {
        return frmaeLists;
    }

    public void setFrmaeLists(List<LinkedHashMap<String, Object>> frmaeLists) {
        this.frmaeLists = frmaeLists;
    }

    /**
     * frameChk is a primitive boolean, so it reads false until setFrameChk(true) is called,
     * whatever the frame list holds.
     */
    public boolean isFrameChk() {
        return frameChk;
    }

    public void setFrameChk(boolean frameChk) {
        this.frameChk = frameChk;
    }

    public String getDefaultFrameId() {
        return defaultFrameId;
    }

    public void setDefaultFrameId(String defaultFrameId) {
        this.defaultFrameId = defaultFrameId;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
