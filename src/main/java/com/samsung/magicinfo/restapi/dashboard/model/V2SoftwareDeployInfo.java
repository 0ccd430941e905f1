/*
 * Holds five counters for the dashboard's software deployment summary: upgradeSuccess,
 * upgradeFail, downloading, standBy and downloadFinished. All five are primitive longs starting at
 * 0, so none can be null and a fresh instance reads as all zeros. The setters accept any long and
 * check neither its range nor that the counters add up to a total.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class V2SoftwareDeployInfo {

    @ApiModelProperty(value = "Indicates the success of the dashboard software upgrade.", dataType = "long")
    private long upgradeSuccess = 0;

    @ApiModelProperty(value = "Indicates the dashboard software upgrade failure.", dataType = "long")
    private long upgradeFail = 0;

    @ApiModelProperty(value = "Indicates the dashboard software download.", dataType = "long")
    private long downloading = 0;

    /**
     * Its description calls it a sum, yet nothing here derives it from the other counters;
     * whatever the caller sets is returned unchanged.
     */
    @ApiModelProperty(value = "Indicates the sum of the dashboard software.", dataType = "long")
    private long standBy = 0;

    @ApiModelProperty(value = "Indicates the completion of the dashboard software.", dataType = "long")
    private long downloadFinished = 0;

    public long getUpgradeSuccess() {
        return upgradeSuccess;
    }

    public void setUpgradeSuccess(long upgradeSuccess) {
        this.upgradeSuccess = upgradeSuccess;
    }

    public long getUpgradeFail() {
        return upgradeFail;
    }

    public void setUpgradeFail(long upgradeFail) {
        this.upgradeFail = upgradeFail;
    }

    public long getDownloading() {
        return downloading;
    }

    public void setDownloading(long downloading) {
        this.downloading = downloading;
    }

    public long getStandBy() {
        return standBy;
    }

    public void setStandBy(long standBy) {
        this.standBy = standBy;
    }

    public long getDownloadFinished() {
        return downloadFinished;
    }

    public void setDownloadFinished(long downloadFinished) {
        this.downloadFinished = downloadFinished;
    }

}
