/*
 * Holds error, warning and resolved counts for a single date, and is the element type of
 * V2DeviceSummaryResource's deviceHealthByDate list.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DeviceHealthByDateResource {

    /**
     * The three counts are primitive ints, so they start at 0 and can never be null.
     */
    @ApiModelProperty(value = "Indicates the error number in the dashboard device state.", dataType = "int")
    
    private int error;
    @ApiModelProperty(value = "Indicates the number of warnings in the dashboard unit state.", dataType = "int")
    
    private int warning;
    @ApiModelProperty(value = "Indicates the number resolved in the dashboard device state.", dataType = "int")
    
    private int resolved;
    /**
     * A java.sql.Timestamp carries both date and time; it stays null until it is set, and
     * NON_EMPTY then leaves it out of the JSON.
     */
    @ApiModelProperty(value = "Indicates the date in the dashboard device state.", dataType = "Timestamp")
    
    private Timestamp date;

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

    public int getResolved() {
        return resolved;
    }

    public void setResolved(int resolved) {
        this.resolved = resolved;
    }

    public Timestamp getDate() {
        return date;
    }

    public void setDate(Timestamp date) {
        this.date = date;
    }


}
