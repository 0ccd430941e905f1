/*
 * Request body that names a dashboard and gives its display priority; Jackson sets a field only
 * when the client sends it, so any field left out keeps its initial value.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2AddDashboardResource {

    /**
     * A missing name stays "", and NON_EMPTY leaves "" out of any JSON written from this object.
     */
    @ApiModelProperty(value = "Indicates the name of the dashboard.", dataType = "string")
    
    private String dashboardName = "";
    /**
     * Defaults to 0, and its description points clients to the all-cards endpoint.
     */
    @ApiModelProperty(
            value = "Indicates the priority shown in the dashboard view. "
                    + "Reference to [GET] /restapi/v2.0/ems/dashboard/all-cards", dataType = "int")
    
    private int priority = 0;

    public String getDashboardName() {
        return dashboardName;
    }

    public void setDashboardName(String dashboardName) {
        this.dashboardName = dashboardName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
