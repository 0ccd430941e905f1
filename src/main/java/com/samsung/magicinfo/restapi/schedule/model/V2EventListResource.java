/*
 * Carries a list of event ids in a request body.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

public class V2EventListResource {
    @Valid
    @ApiModelProperty(example = "", reference = "V2EventIdResource", dataType = "list")
    List<V2EventIdResource> eventIdList;

    public List<V2EventIdResource> getEventIdList() {
        return eventIdList;
    }

    public void setEventIdList(List<V2EventIdResource> eventIdList) {
        this.eventIdList = eventIdList;
    }
}
