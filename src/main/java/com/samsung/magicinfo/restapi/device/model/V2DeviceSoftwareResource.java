/*
 * Carries one device software package's details for the REST API: identifiers, type, target model
 * or models, version, file name, a firmware indicator string and a CRC value, plus a version list
 * and a date. Every field is a plain value set and read through paired accessors, with no checks
 * or derived values, so callers fill it before Jackson writes it out. Because of the NON_NULL
 * rule, any field left unset is dropped from the JSON rather than sent as null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Jackson skips null properties on output, so a response only shows the fields the caller set; an
 * empty list or empty string is not null and still appears.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSoftwareResource {
  @ApiModelProperty(value = "Type of specific device")
  private String deviceType;

  @ApiModelProperty(value = "Software Id of specific device")
  private String softwareId;

  @ApiModelProperty(value = "Software name of specific device")
  private String softwareName;

  @ApiModelProperty(value = "Software type of specific device")
  private String softwareType;

  @ApiModelProperty(value = "Model name of specific device")
  private String deviceModelName;

  @ApiModelProperty(value = "Software version of specific device")
  private String softwareVersion;

  /**
   * Holds several model names alongside the single deviceModelName; the two are stored
   * independently and nothing here keeps them consistent.
   */
  @ApiModelProperty(value = "List for model name of specific device")
  private List<String> deviceModelNameList;

  @ApiModelProperty(value = "Software file name of specific device")
  private String softwareFileName;

  @ApiModelProperty(value = "firmwareIndicators")
  private String firmwareIndicators;

  @ApiModelProperty(value = "Software CRC(cyclic Redundancy Check) information of specific device")
  private String crc;

  /**
   * Unlike the fields above, these two carry no Swagger description, so the generated API docs
   * list them without text.
   */
  private List<String> versionList;

  private Date currentDate;

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public String getSoftwareId() {
    return softwareId;
  }

  public void setSoftwareId(String softwareId) {
    this.softwareId = softwareId;
  }

  public String getSoftwareName() {
    return softwareName;
  }

  public void setSoftwareName(String softwareName) {
    this.softwareName = softwareName;
  }

  public String getSoftwareType() {
    return softwareType;
  }

  public void setSoftwareType(String softwareType) {
    this.softwareType = softwareType;
  }

  public String getDeviceModelName() {
    return deviceModelName;
  }

  public void setDeviceModelName(String deviceModelName) {
    this.deviceModelName = deviceModelName;
  }

  public String getSoftwareVersion() {
    return softwareVersion;
  }

  public void setSoftwareVersion(String softwareVersion) {
    this.softwareVersion = softwareVersion;
  }

  /**
   * Returns the stored list reference itself, so changes a caller makes through it show up in this
   * object and in its JSON.
   */
  public List<String> getDeviceModelNameList() {
    return deviceModelNameList;
  }

  public void setDeviceModelNameList(List<String> deviceModelNameList) {
    this.deviceModelNameList = deviceModelNameList;
  }

  public String getSoftwareFileName() {
    return softwareFileName;
  }

  public void setSoftwareFileName(String softwareFileName) {
    this.softwareFileName = softwareFileName;
  }

  public String getCrc() {
    return crc;
  }

  public void setCrc(String crc) {
    this.crc = crc;
  }

  public List<String> getVersionList() {
    return versionList;
  }

  public void setVersionList(List<String> versionList) {
    this.versionList = versionList;
  }

  public Date getCurrentDate() {
    return currentDate;
  }

  public void setCurrentDate(Date currentDate) {
    this.currentDate = currentDate;
  }

  public String getFirmwareIndicators() {
    return firmwareIndicators;
  }

  public void setFirmwareIndicators(String firmwareIndicators) {
    this.firmwareIndicators = firmwareIndicators;
  }
}
