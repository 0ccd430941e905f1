/*
 * Pairs a category name with error and warning counts. Its fields, types and accessors match
 * V2DeviceCategoryErrorWarningResource, so code can copy values between the two field by field.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2GetDeviceCategoryErrorWarningResource {
    /**
     * NON_EMPTY leaves a null category out of the JSON; the int counts start at 0 and cannot be
     * null.
     */
    @ApiModelProperty(value = "Indicates the error number in the dashboard device state.", dataType = "String")
    private String category;
    @ApiModelProperty(value = "Indicates the error number in the dashboard device state.", dataType = "int")
    private int error;
    @ApiModelProperty(value = "Indicates the number of warnings in the dashboard unit state.", dataType = "int")
    private int warning;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

}
