/*
 * Carries one widget's id and its on/off flag, and is the element type of the list that
 * V2ActiveWidgets receives in a request body.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ActiveWidgetResource {

    @ApiModelProperty(value = "Indicates the Id of the widget.", dataType = "int")
    
    private int widgetId;
    @ApiModelProperty(value = "Indicates the active status of widget.", dataType = "boolean")
    
    private boolean active;

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * The getter is named getActive rather than isActive, but Jackson still pairs it with
     * setActive under the JSON property active.
     */
    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
