/*
 * Carries a tag assigned to a device, or a set of tags, for the REST API: the device's id and
 * name, a single tag's id, type, name, condition and condition id, comma-separated id, name and
 * condition lists, and a description. Per the field notes, the list fields are single strings in
 * the form a,b,c rather than JSON arrays, so callers split and join them themselves. Accessors
 * read and write the fields directly with no parsing.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

/**
 * Null fields are dropped from the JSON, yet tagIdList and tagNameList start as empty strings, so
 * they appear as "" even when never set, while tagConditionList starts null and is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceTag {

  private static final long serialVersionUID = 4813843202933416510L;

  /**
   * Fields are protected, so subclasses and classes in this package can reach them directly,
   * bypassing the accessors.
   */
  @ApiModelProperty(value = "Id of specific device")
  protected String deviceId;

  @ApiModelProperty(value = "Name of specific device")
  protected String deviceName;

  @ApiModelProperty(value = "Tag Id of specific device")
  protected Long tagId;

  @ApiModelProperty(value = "Tag type of specific device")
  protected Long tagType;

  @ApiModelProperty(value = "Tag name of specific device")
  protected String tagName;

  @ApiModelProperty(value = "Tag condition of specific device")
  protected String tagCondition;

  @ApiModelProperty(value = "Tag condition Id of specific device")
  protected Long tagConditionId;

  @ApiModelProperty(value = "List for tag id of specific device.\r\n"
      + "usage: [tagId],[tagId],[tagId],...", example = "80,81,82")
  protected String tagIdList = "";

  @ApiModelProperty(value = "List for tag name of specific device.\r\n"
      + "usage: [tagName],[tagName],[tagName],...", example = "tag1,tag2,tag3")
  protected String tagNameList = "";

  @ApiModelProperty(value = "List for tag condition of specific device.\r\n"
      + "usage: [tagCondition],[tagCondition],[tagCondition],...")
  protected String tagConditionList;

  @ApiModelProperty(value = "Tag description of specific device")
  protected String tagDesc;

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

  public Long getTagId() {
    return tagId;
  }

  public void setTagId(Long tagId) {
    this.tagId = tagId;
  }

  public Long getTagType() {
    return tagType;
  }

  public void setTagType(Long tagType) {
    this.tagType = tagType;
  }

  public String getTagName() {
    return tagName;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public String getTagCondition() {
    return tagCondition;
  }

  public void setTagCondition(String tagCondition) {
    this.tagCondition = tagCondition;
  }

  public Long getTagConditionId() {
    return tagConditionId;
  }

  public void setTagCondition_id(Long tagConditionId) {
    this.tagConditionId = tagConditionId;
  }

  /**
   * Returns the raw comma-separated string, for example "80,81,82"; splitting it on commas gives
   * the three ids 80, 81 and 82.
   */
  public String getTagIdList() {
    return tagIdList;
  }

  public void setTagIdList(String tagIdList) {
    this.tagIdList = tagIdList;
  }

  public String getTagNameList() {
    return tagNameList;
  }

  public void setTagNameList(String tagNameList) {
    this.tagNameList = tagNameList;
  }

  public String getTagConditionList() {
    return tagConditionList;
  }

  public void setTagConditionList(String tagConditionList) {
    this.tagConditionList = tagConditionList;
  }

  public String getTagDesc() {
    return tagDesc;
  }

  public void setTagDesc(String tagDesc) {
    this.tagDesc = tagDesc;
  }



}
