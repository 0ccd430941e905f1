/*
 * Carries five device counts for a dashboard summary (connected, disconnected, not approved,
 * faulty and alarmed), set together through the constructor and changeable afterwards through
 * setters.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.io.Serializable;

public class DashboardEntity implements Serializable {
    
    private static final long serialVersionUID = -2971468289259248630L;
    private long connectionCount;
    private long disconnectionCount;
    /**
     * The only boxed count, so it alone can be null; getNonApprovalCount then returns null, and
     * unboxing that into an int throws NullPointerException.
     */
    private Integer nonApprovalCount;
    private long faultDeviceCount;
    private long alarmDeviceCount;

    /**
     * The sole constructor takes all five values in field order, so there is no no-argument
     * constructor; for example new DashboardEntity(10, 2, null, 1, 3) gives 10 connected, 2
     * disconnected, no non-approval count, 1 fault and 3 alarms.
     */
    public DashboardEntity(long connect, long disconnect, Integer nonApproval, long faultDevice, long alarmDevice) {
        connectionCount = connect;
        disconnectionCount = disconnect;
        nonApprovalCount = nonApproval;
        faultDeviceCount = faultDevice;
        alarmDeviceCount = alarmDevice;
    }

    public long getConnectionCount() {
        return connectionCount;
    }

    public void setConnectionCount(long connectionCount) {
        this.connectionCount = connectionCount;
    }

    public long getDisconnectionCount() {
        return disconnectionCount;
    }

    public void setDisconnectionCount(long disconnectionCount) {
        this.disconnectionCount = disconnectionCount;
    }

    public Integer getNonApprovalCount() {
        return nonApprovalCount;
    }

    public void setNonApprovalCount(Integer nonApprovalCount) {
        this.nonApprovalCount = nonApprovalCount;
    }

    public long getFaultDeviceCount() {
        return faultDeviceCount;
    }

    public void setFaultDeviceCount(long faultDeviceCount) {
        this.faultDeviceCount = faultDeviceCount;
    }
    
    public long getAlarmDeviceCount() {
        return alarmDeviceCount;
    }

    public void setAlarmDeviceCount(long alarmDeviceCount) {
        this.alarmDeviceCount = alarmDeviceCount;
    }
}
