/*
 * Carries five device counters for the dashboard as a bean with no logic.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * Device counts of the dashboard.
 */
public class DashBoard implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * connectCount, disconnectCount and faultCount are long while nonApprovalCount and alarmCount
     * are int, so the last two hold at most 2,147,483,647; all default to 0, and nothing here
     * checks that they are non-negative or sums them.
     */
    private long connectCount;
    private long disconnectCount;
    private long faultCount;
    private int nonApprovalCount;
    private int alarmCount;

    public long getConnectCount() {
        return connectCount;
    }

    public void setConnectCount(long connectCount) {
        this.connectCount = connectCount;
    }

    public long getDisconnectCount() {
        return disconnectCount;
    }

    public void setDisconnectCount(long disconnectCount) {
        this.disconnectCount = disconnectCount;
    }

    public long getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(long faultCount) {
        this.faultCount = faultCount;
    }

    public int getNonApprovalCount() {
        return nonApprovalCount;
    }

    public void setNonApprovalCount(int nonApprovalCount) {
        this.nonApprovalCount = nonApprovalCount;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }
}
