/*
 * Bundles a page of deployment rows with per-state tallies of devices for a software deployment:
 * total, standing by, downloading, finished, upgrade success and upgrade failure, plus a
 * powered-on figure. The counts are stored as given, and nothing here sums them or checks them
 * against the list size, so the caller keeps them consistent.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Only the list can be null and dropped from the JSON; the int counters are primitives, so each is
 * always written, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSwDeployInfoResource {

  @ApiModelProperty(value = "V2DeviceSwDeployInfoItem reference")
  private List<V2DeviceSwDeployInfoItem> list;

  /**
   * recordsPowerOn is a separate int from the item-level power flags, and its value is whatever
   * the caller computed.
   */
  @ApiModelProperty(value = "Software Id of specific device")
  private int recordsPowerOn;

  @ApiModelProperty(value = "Count for reserved software")
  private int cntDevices;

  @ApiModelProperty(value = "Count of software distribution waits")
  private int cntStandBy;

  @ApiModelProperty(value = "Count for software download")
  private int cntDownloading;

  @ApiModelProperty(value = "Count on completion of software download")
  private int cntFinished;

  @ApiModelProperty(value = "Count on software upgrade success")
  private int cntUpgradeSuccess;

  @ApiModelProperty(value = "Count for software upgrade failure")
  private int cntUpgradeFail;

  public List<V2DeviceSwDeployInfoItem> getList() {
    return list;
  }

  public void setList(List<V2DeviceSwDeployInfoItem> list) {
    this.list = list;
  }

  public int getRecordsPowerOn() {
    return recordsPowerOn;
  }

  public void setRecordsPowerOn(int recordsPowerOn) {
    this.recordsPowerOn = recordsPowerOn;
  }

  public int getCntDevices() {
    return cntDevices;
  }

  public void setCntDevices(int cntDevices) {
    this.cntDevices = cntDevices;
  }

  public int getCntStandBy() {
    return cntStandBy;
  }

  public void setCntStandBy(int cntStandBy) {
    this.cntStandBy = cntStandBy;
  }

  public int getCntDownloading() {
    return cntDownloading;
  }

  public void setCntDownloading(int cntDownloading) {
    this.cntDownloading = cntDownloading;
  }

  public int getCntFinished() {
    return cntFinished;
  }

  public void setCntFinished(int cntFinished) {
    this.cntFinished = cntFinished;
  }

  public int getCntUpgradeSuccess() {
    return cntUpgradeSuccess;
  }

  public void setCntUpgradeSuccess(int cntUpgradeSuccess) {
    this.cntUpgradeSuccess = cntUpgradeSuccess;
  }

  public int getCntUpgradeFail() {
    return cntUpgradeFail;
  }

  public void setCntUpgradeFail(int cntUpgradeFail) {
    this.cntUpgradeFail = cntUpgradeFail;
  }

}
