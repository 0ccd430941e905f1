/*
 * Holds the counts for one dashboard list card: a resource type, total and running counts, and
 * optional counts of unapproved, rejected and reserved items and of devices with no schedule set.
 * Fields are public and also have getters and setters, so callers may assign them either way.
 * Under NON_EMPTY, the nullable Integer counts stay out of the JSON until a caller sets them, so
 * one class can serve cards that report different subsets.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2DashboardListResource {

    @ApiModelProperty(value = "Indicates the resource type in the dashboard view.", dataType = "String")
    
    public String resourceType;
    /**
     * The two int counts start at 0 and cannot be null, so they never reach the unset state that
     * keeps the Integer counts below out of the JSON.
     */
    @ApiModelProperty(value = "Indicates the total number of lists visible in the dashboard view.", dataType = "int")
    
    public int allListCnt = 0;
    
    @ApiModelProperty(value = "Indicates the number of running leases visible in the dashboard view.", dataType = "int")
    public int runningListCnt = 0;

    /**
     * null means this count was never set, and its key is then left out of the JSON; the Integer
     * setters accept null, which restores that state.
     */
    @ApiModelProperty(value = "Number of dashboard content unapproved content", dataType = "int")
    public Integer unApprovedCnt = null;
    @ApiModelProperty(value = "Number of dashboard approved and rejected content.", dataType = "int")
    public Integer rejectCnt = null;
    @ApiModelProperty(value = "Dashboards Schedule Current Scheduled Number of Schedule", dataType = "int")
    public Integer reservedCnt = null;


    
    @ApiModelProperty(value = "Dashboard Scheduling Device Number of Unset Schedules", dataType = "int")
    public Integer notSetDeviceCnt = null;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getAllListCnt() {
        return allListCnt;
    }

    public void setAllListCnt(int counter) {
        this.allListCnt = counter;
    }

    public int getRunningListCnt() {
        return runningListCnt;
    }

    public void setRunningListCnt(int runningListCnt) {
        this.runningListCnt = runningListCnt;
    }

    public Integer getUnApprovedCnt() {
        return unApprovedCnt;
    }
    public void setUnApprovedCnt(Integer unAppCnt) {
        this.unApprovedCnt = unAppCnt;
    }
    public Integer getRejectCnt() {
        return rejectCnt;
    }
    public void setRejectCnt(Integer rejectCnt) {
        this.rejectCnt = rejectCnt;
    }
    public Integer getReservedCnt() {
        return reservedCnt;
    }
    public void setReservedCnt(Integer reservedCnt) {
        this.reservedCnt = reservedCnt;
    }

    public Integer getNotSetDeviceCnt() {
        return notSetDeviceCnt;
    }
    public void setNotSetDeviceCnt(Integer notSetDeviceCnt) {
        this.notSetDeviceCnt = notSetDeviceCnt;
    }
}
