/*
 * Pairs a ProgramEntity, the content schedule itself, with the id of its default frame when a
 * schedule's frames are updated. The class declares no validation or inclusion rules, so both
 * fields pass through as given.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;

import io.swagger.annotations.ApiModelProperty;

public class V2ScheduleUpdateFrameResource {
    /** 컨텐츠스케줄 리소스 */
    @ApiModelProperty(value = "Resource of the content schedule")
    private ProgramEntity program;

    /** default 프레임의 ID */
    @ApiModelProperty(value = "Id of the default frame", dataType = "string")
    private String defaultFrameId;

    public ProgramEntity getProgram() {
        return program;
    }

    /**
     * The entity is stored by reference, so later changes the caller makes to it are visible
     * through getProgram.
     */
    public void setProgram(ProgramEntity program) {
        this.program = program;
    }

    public String getDefaultFrameId() {
        return defaultFrameId;
    }

    public void setDefaultFrameId(String defaultFrameId) {
        this.defaultFrameId = defaultFrameId;
    }
}
