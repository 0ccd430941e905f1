/*
 * Carries the device dashboard's connection tallies as a JSON body, and Jackson leaves out any
 * property that is null. As a result, nonApprovalCount appears only after a caller sets it.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2GetDeviceConnectResource {

    /**
     * Boxed Long that starts at 0 rather than null, so a fresh instance reports zero;
     * disconnectionCount below follows the same rule.
     */
    @ApiModelProperty(value = "Device dashboard Indicates connected device.", dataType = "long")
    private Long connectionCount = 0L;

    @ApiModelProperty(value = "Device dashboard Indicates disconnected device.", dataType = "long")
    private Long disconnectionCount = 0L;

    /**
     * An Integer, unlike the two Long counts, and null until set, which keeps it out of the JSON.
     */
    @ApiModelProperty(value = "Indicates device that has not been approved for the device dashboard.", dataType = "int")
    private Integer nonApprovalCount = null;

    public Long getConnectionCount() {
        return connectionCount;
    }

    public void setConnectionCount(Long connectionCount) {
        this.connectionCount = connectionCount;
    }

    public Long getDisconnectionCount() {
        return disconnectionCount;
    }

    public void setDisconnectionCount(Long disconnectionCount) {
        this.disconnectionCount = disconnectionCount;
    }

    public Integer getNonApprovalCount() {
        return nonApprovalCount;
    }

    public void setNonApprovalCount(Integer nonApprovalCount) {
        this.nonApprovalCount = nonApprovalCount;
    }
}
