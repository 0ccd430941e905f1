/*
 * Wraps a list of V2ActiveWidgetResource entries so that the active flags of several widgets
 * travel in one request body, which Jackson fills through setActiveWidgetResources.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Use this model when need multi Ids Input")
public class V2ActiveWidgets {

    @LogProperty(valueType = "ID_LIST")
    @Valid
    @NotNull(message = "Ids cannot be null")
    @ApiModelProperty(value = "active status info of widget", required = true, dataType = "list")
    private List<V2ActiveWidgetResource> activeWidgetResources = null;

    public List<V2ActiveWidgetResource> getActiveWidgetResources() {
        return activeWidgetResources;
    }

    public void setActiveWidgetResources(List<V2ActiveWidgetResource> activeWidgetResources) {
        this.activeWidgetResources = activeWidgetResources;
    }


}
