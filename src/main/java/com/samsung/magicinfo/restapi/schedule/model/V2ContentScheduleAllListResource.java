/*
 * Holds one row of a content-schedule listing as a flat, mutable bean: the server fills it through
 * the setters, and Jackson writes it out through the getters, so each getter/setter pair becomes
 * one JSON property. The class has no JsonInclude setting, so every property is written: unset
 * objects as null, unset numbers as 0 and onVWLMenu as false. Nothing here computes, cross-checks
 * or converts a value. The counts, status text, Y/N flags and group fields stay as the caller set
 * them, and validation reaches the nested device groups only through the Valid mark on that list.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;

@ApiModel(description = "Content-schedule's detailed container, Used by \"[GET] /restapi/v2.0/dms/content-schedules\" and \"[POST] /restapi/v2.0/dms/content-schedules/filter\".\r\n" +
"(modifyDate, lastdeployDate) are based on server local time.")
public class V2ContentScheduleAllListResource {
  /**
   * The Swagger example is an empty string, but the field itself starts as null and is written as
   * null until set.
   */
  @ApiModelProperty(value = "Schedule list check box",dataType = "string", example = "")
  private String checkbox;
  
  /**
   * allowableValues only documents the three player names for Swagger; the field accepts and
   * stores any string.
   */
  @ApiModelProperty(value = "Minimum supported deviceType (iPLAYER, SPLAYER, WPLAYER)", dataType = "string", allowableValues = "iPLAYER, SPLAYER, WPLAYER")
  private String deviceType;
  
  /**
   * This is a boxed Float, so an unknown version can stay null and is written as null rather than
   * 0.0.
   */
  @ApiModelProperty(value = "Version of minimum supported deviceType (1.0, 2.0, 3.0, 4.0, ...)", dataType = "float")
  private Float deviceTypeVersion;
  
  @ApiModelProperty(value = "Name of the content schedule", dataType = "string")
  private String programName;
  
  @ApiModelProperty(value = "Id of the content schedule", dataType = "string")
  private String programId;
  
  /**
   * This is one plain string, and the four type names are documented but not enforced. The class
   * does not derive isSync, isVwl or isAdSchedule from it, so the caller must set those flags to
   * match.
   */
  @ApiModelProperty(value = "Type of the content schedule (LFD, VWL, SYNC, ADV)", dataType = "string", allowableValues = "LFD,VWL,SYNC,ADV")
  private String scheduleTypes;
  
  /**
   * Primitive int, so a row whose count was never set reports 0, not null.
   */
  @ApiModelProperty(value = "Total devices targeted for deployment",dataType = "int")
  private int publishTotalCount;
  
  @ApiModelProperty(value = "Number of devices currently deployed",dataType = "int")
  private int publishCurrentCount;
  
  /**
   * This text is set on its own. No code here builds it from publishCurrentCount and
   * publishTotalCount, so changing a count leaves this string as it was.
   */
  @ApiModelProperty(value = "Content schedule distribution status", dataType = "string", example = "publishStatus : \"0 / 1\"")
  private String publishStatus;
  
  /**
   * java.sql.Timestamp is mutable, and the getter returns the stored instance itself, so a caller
   * that changes the returned object also changes this row. The same holds for lastdeployDate.
   */
  @ApiModelProperty(value = "Modify date of the content schedule", dataType = "timestamp")
  private Timestamp modifyDate;
  
  /**
   * The Y/N flags are strings, not booleans, so an unset flag is written as null and clients can
   * see three states. Getters named getIsSync, getIsVwl and getIsAdSchedule give the JSON keys
   * isSync, isVwl and isAdSchedule.
   */
  @ApiModelProperty(value = "If this is sync play schedule type, will be response \"Y\"", dataType = "string", allowableValues = "Y, N")
  private String isSync;
  
  @ApiModelProperty(value = "If this is video wall schedule type, will be response \"Y\"", dataType = "string", allowableValues = "Y, N")
  private String isVwl;
  
  @ApiModelProperty(value = "If this is advertisement schedule type, will be response \"Y\"", dataType = "string", allowableValues = "Y, N")
  private String isAdSchedule;
  
  /**
   * Valid makes a validator check each TTV2DeviceGroupInfo in the list. Without NotNull, a null
   * list passes, because the cascade skips null.
   */
  @Valid
  @ApiModelProperty(value = "Device groupId list to deploy.", dataType = "list", reference = "TTV2DeviceGroupInfo")
  private List<TTV2DeviceGroupInfo> deviceGroups;
  
  /**
   * This is a primitive boolean read through isOnVWLMenu, so Jackson names the property onVWLMenu
   * and writes false when it was never set.
   */
  @ApiModelProperty(value = "If there is onVWLMenu, will be response \"true\"", dataType = "boolean", allowableValues = "true, false")
  private boolean onVWLMenu;
  
  @ApiModelProperty(value = "Content scheduling device usage", dataType = "int")
  private int deviceCount;
  
  @ApiModelProperty(value = "Name of the group", dataType = "string")
  private String groupName;
  
  @ApiModelProperty(value = "Id of the group", dataType = "string")
  private String groupId;
  
  /**
   * Primitive long, so it is always written, and an unset count shows as 0.
   */
  @ApiModelProperty(value = "Number of channels the content schedule has", dataType = "long")
  private long channelCount;
  
  @ApiModelProperty(value = "Checks whether the content exists. \"Exist\" if it exists, \"Does Not Exist\" if it does not.", dataType = "string")
  private String contentId;
  
  @ApiModelProperty(value = "Unknown feature", dataType = "string")
  private String creatorMapped;
  
  /**
   * This keeps the raw colon-separated text shown in the example; the class never splits or checks
   * it.
   */
  @ApiModelProperty(dataType = "string", example = "1:2:3:4:5:6:7:10")
  private String framevals;
  
  @ApiModelProperty(value = "Checks whether the content exists. \"Exist\" if it exists, \"Does Not Exist\" if it does not.", dataType = "string")
  private String contentExist;
  
  /**
   * This is a plain string: the example shows an hour:minute:second shape, but nothing parses or
   * checks it.
   */
  @ApiModelProperty(value = "Schedule distribution time", dataType = "string", example = "00:00:00")
  private String deployTime;
  
  /**
   * This is another Y/N string, separate from isSync; setting one does not change the other.
   */
  @ApiModelProperty(value = "If useSyncPlay is used, will be response \"Y\"", dataType = "string", allowableValues = "Y, N", example = "Y or N")
  private String useSyncPlay;

  @ApiModelProperty(value = "Last deploy date of the content scheudle", dataType = "timestamp", example = "1585552573522")
  private Timestamp lastdeployDate;

  public String getCheckbox() {
    return checkbox;
  }

  public void setCheckbox(String checkbox) {
    this.checkbox = checkbox;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public Float getDeviceTypeVersion() {
    return deviceTypeVersion;
  }

  public void setDeviceTypeVersion(Float deviceTypeVersion) {
    this.deviceTypeVersion = deviceTypeVersion;
  }

  public String getProgramName() {
    return programName;
  }

  public void setProgramName(String programName) {
    this.programName = programName;
  }

  public int getPublishTotalCount() {
    return publishTotalCount;
  }

  public void setPublishTotalCount(int publishTotalCount) {
    this.publishTotalCount = publishTotalCount;
  }

  public int getPublishCurrentCount() {
    return publishCurrentCount;
  }

  public void setPublishCurrentCount(int publishCurrentCount) {
    this.publishCurrentCount = publishCurrentCount;
  }

  public String getPublishStatus() {
    return publishStatus;
  }

  public void setPublishStatus(String publishStatus) {
    this.publishStatus = publishStatus;
  }

  public Timestamp getModifyDate() {
    return modifyDate;
  }

  public void setModifyDate(Timestamp modifyDate) {
    this.modifyDate = modifyDate;
  }

  public Timestamp getLastdeployDate() {
    return lastdeployDate;
  }

  public void setLastdeployDate(Timestamp lastdeployDate) {
    this.lastdeployDate = lastdeployDate;
  }

  public String getIsSync() {
    return isSync;
  }

  public void setIsSync(String isSync) {
    this.isSync = isSync;
  }

  public String getIsVwl() {
    return isVwl;
  }

  public void setIsVwl(String isVwl) {
    this.isVwl = isVwl;
  }

  public String getIsAdSchedule() {
    return isAdSchedule;
  }

  public void setIsAdSchedule(String isAdSchedule) {
    this.isAdSchedule = isAdSchedule;
  }

  public String getProgramId() {
    return programId;
  }

  public void setProgramId(String programId) {
    this.programId = programId;
  }

  public String getScheduleTypes() {
    return scheduleTypes;
  }

  public void setScheduleTypes(String scheduleTypes) {
    this.scheduleTypes = scheduleTypes;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it show up in this row;
   * the result may be null.
   */
  public List<TTV2DeviceGroupInfo> getDeviceGroups() {
    return deviceGroups;
  }

  public void setDeviceGroups(List<TTV2DeviceGroupInfo> deviceGroups) {
    this.deviceGroups = deviceGroups;
  }

  public boolean isOnVWLMenu() {
    return onVWLMenu;
  }

  public void setOnVWLMenu(boolean onVWLMenu) {
    this.onVWLMenu = onVWLMenu;
  }

  public int getDeviceCount() {
    return deviceCount;
  }

  public void setDeviceCount(int deviceCount) {
    this.deviceCount = deviceCount;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGroupId() {
    return groupId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public long getChannelCount() {
    return channelCount;
  }

  public void setChannelCount(long channelCount) {
    this.channelCount = channelCount;
  }

  public String getContentId() {
    return contentId;
  }

  public void setContentId(String contentId) {
    this.contentId = contentId;
  }

  public String getCreatorMapped() {
    return creatorMapped;
  }

  public void setCreatorMapped(String creatorMapped) {
    this.creatorMapped = creatorMapped;
  }

  public String getFramevals() {
    return framevals;
  }

  public void setFramevals(String framevals) {
    this.framevals = framevals;
  }

  public String getContentExist() {
    return contentExist;
  }

  public void setContentExist(String contentExist) {
    this.contentExist = contentExist;
  }

  public String getDeployTime() {
    return deployTime;
  }

  public void setDeployTime(String deployTime) {
    this.deployTime = deployTime;
  }

  public String getUseSyncPlay() {
    return useSyncPlay;
  }

  public void setUseSyncPlay(String useSyncPlay) {
    this.useSyncPlay = useSyncPlay;
  }

}
