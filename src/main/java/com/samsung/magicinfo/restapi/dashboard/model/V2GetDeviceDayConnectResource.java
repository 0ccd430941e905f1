/*
 * Holds two lists for the dashboard, one of today's device connections and one of yesterday's. A
 * list left null or empty is dropped from the JSON.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2GetDeviceDayConnectResource {
    public V2GetDeviceDayConnectResource() {
    }

    /**
     * A raw List with no element type, so any objects the service puts here are serialized as they
     * are.
     */
    @ApiModelProperty(value = "Dashboards indicate devices connected today.", dataType = "list")
    private List today;

    @ApiModelProperty(value = "Dashboards indicate devices connected yesterday.", dataType = "list")
    private List yesterday;

    public List getToday() {
        return today;
    }

    public void setToday(List today) {
        this.today = today;
    }

    public List getYesterday() {
        return yesterday;
    }

    public void setYesterday(List yesterday) {
        this.yesterday = yesterday;
    }


}
