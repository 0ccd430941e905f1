/*
 * Summarizes one group of servers for a dashboard widget: a total, a running count and a list of
 * V2ServerListinfo entries. The counts have separate setters, so nothing here checks that
 * runningCnt stays at or below totalServerCnt or matches the list length. Null or empty values are
 * dropped from the JSON.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2ServerListResource {

    /**
     * The only field without API documentation; as a String it starts null and is omitted until
     * set.
     */
    private String id;

    @ApiModelProperty(value = "Indicates the total number of dashboards servers.", dataType = "int")
    private int totalServerCnt;

    @ApiModelProperty(value = "Indicates the server that is running the dashboard.", dataType = "int")
    private int runningCnt;

    @ApiModelProperty(value = "Indicates the dashboard server name, server IP, and current date time.", dataType = "list")
    private List<V2ServerListinfo> severInfolist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalServerCnt() {
        return totalServerCnt;
    }

    public void setTotalServerCnt(int totalServerCnt) {
        this.totalServerCnt = totalServerCnt;
    }

    public int getRunningCnt() {
        return runningCnt;
    }

    public void setRunningCnt(int runningCnt) {
        this.runningCnt = runningCnt;
    }

    public List<V2ServerListinfo> getSeverInfolist() {
        return severInfolist;
    }

    public void setSeverInfolist(List<V2ServerListinfo> severInfolist) {
        this.severInfolist = severInfolist;
    }
    
    
}
