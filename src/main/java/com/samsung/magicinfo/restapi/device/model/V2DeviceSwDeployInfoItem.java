/*
 * Describes one device's row in a software deployment status listing: which device and group,
 * which software and version, the service start and end times, progress, download and failure
 * states, registration time and power state. It is a flat holder with paired accessors and no
 * logic. The class-level note says the two service dates and the registration time are in the
 * user's local time, so whoever fills it converts them first.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

/**
 * Null fields are left out of the JSON, but power is a primitive boolean and so is always written,
 * as false when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "(serviceStartDate, serviceEndDate, registTime) are based on user local time.")
public class V2DeviceSwDeployInfoItem {

  @ApiModelProperty(value = "Id of specific device")
  private String deviceId;

  @ApiModelProperty(value = "Name of specific device")
  private String deviceName;

  @ApiModelProperty(value = "Model name of specific device")
  private String deviceModelName;

  @ApiModelProperty(value = "Name of specific device group")
  private String groupName;

  @ApiModelProperty(value = "Software name of specific device")
  private String softwareName;

  /**
   * Service dates are held as preformatted strings, not date types, so Jackson writes them
   * verbatim and any formatting or time-zone conversion must happen before the setter is called.
   */
  @ApiModelProperty(value = "Software distribution start time")
  private String serviceStartDate;

  @ApiModelProperty(value = "Software distribution end time")
  private String serviceEndDate;

  @ApiModelProperty(value = "Software application version")
  private String applicationVersion;

  @ApiModelProperty(value = "Software distribution status")
  private String progress;

  @ApiModelProperty(value = "Software download status")
  private String downloadStatus;

  @ApiModelProperty(value = "Software deployment failure status")
  private String failStatus;

  /**
   * registTime, by contrast, is a java.sql.Timestamp, so its JSON form comes from the mapper's
   * date settings rather than from a string the caller builds.
   */
  @ApiModelProperty(value = "Software distribution registration time")
  private Timestamp registTime;

  @ApiModelProperty(value = "Software deployed device power state")
  private boolean power;

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getDeviceModelName() {
    return deviceModelName;
  }

  public void setDeviceModelName(String deviceModelName) {
    this.deviceModelName = deviceModelName;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getSoftwareName() {
    return softwareName;
  }

  public void setSoftwareName(String softwareName) {
    this.softwareName = softwareName;
  }

  public String getServiceStartDate() {
    return serviceStartDate;
  }

  public void setServiceStartDate(String serviceStartDate) {
    this.serviceStartDate = serviceStartDate;
  }

  public String getServiceEndDate() {
    return serviceEndDate;
  }

  public void setServiceEndDate(String serviceEndDate) {
    this.serviceEndDate = serviceEndDate;
  }

  public String getApplicationVersion() {
    return applicationVersion;
  }

  public void setApplicationVersion(String applicationVersion) {
    this.applicationVersion = applicationVersion;
  }

  public String getProgress() {
    return progress;
  }

  public void setProgress(String progress) {
    this.progress = progress;
  }

  public String getDownloadStatus() {
    return downloadStatus;
  }

  public void setDownloadStatus(String downloadStatus) {
    this.downloadStatus = downloadStatus;
  }

  public String getFailStatus() {
    return failStatus;
  }

  public void setFailStatus(String failStatus) {
    this.failStatus = failStatus;
  }

  public Timestamp getRegistTime() {
    return registTime;
  }

  public void setRegistTime(Timestamp registTime) {
    this.registTime = registTime;
  }

  /**
   * The is-prefixed getter makes Jackson expose this as the property power.
   */
  public boolean isPower() {
    return power;
  }

  public void setPower(boolean power) {
    this.power = power;
  }

}
