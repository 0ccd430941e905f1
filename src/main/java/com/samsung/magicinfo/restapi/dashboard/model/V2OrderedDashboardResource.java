package com.samsung.magicinfo.restapi.dashboard.model;

/**
 * A dashboard card of a user, with its place in the user's order.
 */
public class V2OrderedDashboardResource extends V2BaseDashboard {

    /**
     * The card's position in the user's order. It is a primitive, so it reads 0 when unset.
     */
    private int priority;
    private String userId;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
