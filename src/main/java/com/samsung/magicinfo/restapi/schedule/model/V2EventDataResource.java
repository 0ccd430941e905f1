/*
 * Wraps one event schedule together with a flag saying whether the requesting user may access it,
 * exposed to Jackson through plain accessors.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModelProperty;

public class V2EventDataResource {
    @ApiModelProperty(example = "", dataType = "V2EventScheduleResource")
    private V2EventScheduleResource data;
    /**
     * A Boolean wrapper rather than boolean, so it stays null until setPermission is called.
     */
    @ApiModelProperty(example = "", dataType = "boolean", value = "Whether the user has permission to the event schedule")
    private Boolean permission;

    public V2EventScheduleResource getData() {
        return data;
    }

    public void setData(V2EventScheduleResource data) {
        this.data = data;
    }

    public Boolean getPermission() {
        return permission;
    }

    public void setPermission(Boolean permission) {
        this.permission = permission;
    }
}
