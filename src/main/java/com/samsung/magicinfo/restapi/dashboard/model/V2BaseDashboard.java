/*
 * Base holder for dashboard card data: an int id and a name. V2OrderedDashboardResource extends it
 * to add a priority and a user ID.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * A dashboard card: its id and name.
 */
public class V2BaseDashboard {

    private int dashboardId;
    private String dashboardName;

    public int getDashboardId() {
        return dashboardId;
    }

    public void setDashboardId(int dashboardId) {
        this.dashboardId = dashboardId;
    }

    public String getDashboardName() {
        return dashboardName;
    }

    public void setDashboardName(String dashboardName) {
        this.dashboardName = dashboardName;
    }
}
