/*
 * Summarizes a software deployment as six per-state counts plus the list of reserved-software
 * entries behind them. It is a JSON bean with no logic beyond its accessors.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * NON_NULL can omit only reservedDevices, because the six counts are primitive ints that always
 * appear, as 0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2SoftwareDeploymentStatus{
    @ApiModelProperty(value = "Count for reserved software")
    int countOfReserved;
    @ApiModelProperty(value = "Count of software distribution waits")
    int countOfStandBy;
    @ApiModelProperty(value = "Count for software download")
    int countOfDownloading;
    @ApiModelProperty(value = "Count on completion of software download")
    int countOfDownloadFinished;
    @ApiModelProperty(value = "Count on software upgrade success")
    int countOfUpgradeSuccess;
    @ApiModelProperty(value = "Count for software upgrade failure")
    int countOfUpgradeFail;


    /**
     * The setter stores the caller's own list reference, so later changes to that list show up
     * here. Nothing ties the list's size to any of the counts.
     */
    List<V2ReservedSoftwareResource> reservedDevices;

    public int getCountOfReserved() {return countOfReserved;}

    public void setCountOfReserved(int countOfReserved) {this.countOfReserved = countOfReserved;}

    public int getCountOfStandBy() {return countOfStandBy;}

    public void setCountOfStandBy(int countOfStandBy) {this.countOfStandBy = countOfStandBy;}

    public int getCountOfDownloading() {return countOfDownloading;}

    public void setCountOfDownloading(int countOfDownloading) {this.countOfDownloading = countOfDownloading;}

    public int getCountOfDownloadFinished() {return countOfDownloadFinished;}

    public void setCountOfDownloadFinished(int countOfDownloadFinished) {this.countOfDownloadFinished = countOfDownloadFinished;}

    public int getCountOfUpgradeSuccess() {return countOfUpgradeSuccess;}

    public void setCountOfUpgradeSuccess(int countOfUpgradeSuccess) {this.countOfUpgradeSuccess = countOfUpgradeSuccess;}

    public int getCountOfUpgradeFail() {return countOfUpgradeFail;}

    public void setCountOfUpgradeFail(int countOfUpgradeFail) {this.countOfUpgradeFail = countOfUpgradeFail;}

    public List<V2ReservedSoftwareResource> getReservedDevices() { return reservedDevices;}

    public void setReservedDevices(List<V2ReservedSoftwareResource> reservedDevices) {this.reservedDevices = reservedDevices;}
}
