/*
 * Holds a device's current clock reading split into separate string parts: day, hour, minute,
 * month, the year as two two-digit halves, and an AM/PM flag. Each part starts as an empty string,
 * so an unset part reads as "" rather than null. The accessors store and return values with no
 * range checks or parsing.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeviceTimeCurrentDate {

  @ApiModelProperty(value = "Value of the current time day of specific device", example = "4")
  private String clockDay = "";

  @ApiModelProperty(value = "Value of the current time Hour of specific device", example = "7")
  private String clockH = "";

  @ApiModelProperty(value = "Value of the current time Minute of specific device", example = "50")
  private String clockM = "";

  @ApiModelProperty(value = "Value of the current time Month of specific device", example = "11")
  private String clockMon = "";

  /**
   * Per the descriptions, the year is split in two: for 2021, clockY1 holds 20 and clockY2 holds
   * 21, so a caller rebuilds the year as clockY1 followed by clockY2.
   */
  @ApiModelProperty(value = "Value for the first two digits of the year from the current time on specific device(ex : 2021 -> 20)", example = "7")
  private String clockY1 = "";

  @ApiModelProperty(value = "Value for the last two digits of the year from the current time on specific device(ex : 2021 -> 21)", example = "227")
  private String clockY2 = "";

  /**
   * Per the description, 0 means AM and 1 means PM; the hour is stored separately in clockH, and
   * nothing here combines the two.
   */
  @ApiModelProperty(value = "AM or PM value from the current time on a specific device(AM : 0 , PM : 1)", example = "1")
  private String clockAmpm = "";

  public String getClockDay() {
    return clockDay;
  }

  public void setClockDay(String clockDay) {
    this.clockDay = clockDay;
  }

  public String getClockH() {
    return clockH;
  }

  public void setClockH(String clockH) {
    this.clockH = clockH;
  }

  public String getClockM() {
    return clockM;
  }

  public void setClockM(String clockM) {
    this.clockM = clockM;
  }

  public String getClockMon() {
    return clockMon;
  }

  public void setClockMon(String clockMon) {
    this.clockMon = clockMon;
  }

  public String getClockY1() {
    return clockY1;
  }

  public void setClockY1(String clockY1) {
    this.clockY1 = clockY1;
  }

  public String getClockY2() {
    return clockY2;
  }

  public void setClockY2(String clockY2) {
    this.clockY2 = clockY2;
  }

  public String getClockAmpm() {
    return clockAmpm;
  }

  public void setClockAmpm(String clockAmpm) {
    this.clockAmpm = clockAmpm;
  }

}
