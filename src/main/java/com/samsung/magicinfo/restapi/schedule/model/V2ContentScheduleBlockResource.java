/*
 * Holds the fields of one content-schedule block as a mutable bean that Jackson reads and writes:
 * file and content ids and names, start, end and stop times, repeat rules and display values. The
 * no-argument constructor sets every string field to "" and the numeric fields to 0. Because the
 * class omits only null properties from JSON, a fresh block writes every property except ranges.
 * Jackson builds incoming objects through that constructor, so fields missing from a request stay
 * "" instead of null. Times, days and flags are plain strings, and nothing here parses them or
 * keeps related fields in step.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * NON_NULL drops only nulls, so empty strings, zeros and false are still written. This differs
 * from the NON_EMPTY classes in this package, which also drop empty strings and empty lists.
 */
@ApiModel(description = "(startDate, endDate, stopDate) are based on server local time.")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class V2ContentScheduleBlockResource {
  @ApiModelProperty(value = "Id of the content schedule", dataType = "string", example = "00000000-0000-0000-0000-000000000000")
  private String scheduleId;
  @ApiModelProperty(value="Uploaded file ID", dataType = "string", example = "00000000-0000-0000-0000-000000000000")
  private String fileId;
  @ApiModelProperty(value="Uploaded file name", dataType = "string")
  private String fileName;
  @ApiModelProperty(value = "Type of the content (MOVIE,IMAGE,PLAYLIST,HW_IS,DLK,LFD,VWL)", dataType = "string", allowableValues = "MOVIE,IMAGE,PLAYLIST,HW_IS,DLK,LFD,VWL", example = "IMAGE")
  private String contentType;
  @ApiModelProperty(value = "Id of the content", dataType = "string", example = "00000000-0000-0000-0000-000000000000")
  private String contentId;
  @ApiModelProperty(value = "Input source type of the connected device. For example, 'DVI', 'DTV', Component, ...", dataType = "string")
  private String title;
  /**
   * This is a string that per its documentation holds "true" or "false", not a boolean. The
   * constructor sets it to "", which is neither value.
   */
  @ApiModelProperty(value = "Schedule generation lock check plane true", dataType = "string", allowableValues = "true, false")
  private String safetyLock;
  @ApiModelProperty(dataType = "string", value = "Location of the thumbnail to reference when displaying thumbnails of the content")
  private String thumbnailPath;
  /**
   * By the documentation, repeatType decides whether weekDays, monthDays or ranges apply. This
   * class accepts any string and does not clear or check the other fields.
   */
  @ApiModelProperty(value = "Repeat cycle (once, daily, day_of_week(mon,tue,wed,thu,fri,sat,sun), day_of_month)", dataType = "string", example = "once")
  private String repeatType;
  @ApiModelProperty(value = "Show date when day_of_week in repeatType", dataType = "string", example = "mon,tue,wed,thu,fri,sat,sun", allowableValues = "mon,tue,wed,thu,fri,sat,sun")
  private String weekDays;
  @ApiModelProperty(value = "Display the date_of_month in repeatType", dataType = "string")
  private String monthDays;
  @ApiModelProperty(value = "Not exactly known (single/vwl)", dataType = "string", example = "single")
  private String playerMode;
  /**
   * startDate, endDate and stopDate are strings that are never parsed or compared here, so nothing
   * stops an end that falls before its start.
   */
  @ApiModelProperty(value = "Schedule generation start time", dataType = "string")
  private String startDate;
  @ApiModelProperty(value = "Schedule generation end time", dataType = "string")
  private String endDate;
  @ApiModelProperty(value = "Stop date of the content schedule", dataType = "string")
  private String stopDate;
  /**
   * This is the only reference field the constructor leaves null. Under NON_NULL it is missing
   * from the JSON until set, and a request without it leaves it null, so code that iterates it
   * must check for null first.
   */
  @ApiModelProperty(value = "Range when repeatType is day_of_month", dataType = "list", reference = "V2ContentScheduleRangeResource")
  private List<V2ContentScheduleRangeResource> ranges;
  /**
   * dayOfWeek, weekDays and dow are three separate day strings; setting one does not update the
   * others.
   */
  @ApiModelProperty(value = "Not exactly known ", dataType = "string")
  private String dayOfWeek;
  /**
   * Primitive long, so it is always written, and a block whose index was never set looks the same
   * as one set to 0.
   */
  @ApiModelProperty(value = "Frame sequence", dataType = "long", example = "1")
  private long index;
  @ApiModelProperty(dataType = "string", example = "#ff92b1")
  private String color;
  /**
   * fileSize and size are separate longs, and neither is filled from the other.
   */
  @ApiModelProperty(value = "Uploaded file size", dataType = "long")
  private long fileSize;
  /**
   * This is set to false at the field, not in the constructor. As a primitive boolean it is always
   * written, under the name allDay, through isAllDay.
   */
  @ApiModelProperty(value = "True when selected 24 hours", dataType = "boolean", example = "true/fasle")
  private boolean allDay = false;
  @ApiModelProperty(dataType = "int", example = "0")
  private int slideTransitionTime;
  @ApiModelProperty(value = "Name of the content schedule", dataType = "string")
  private String contentName;
  @ApiModelProperty(value = "Not exactly known", dataType = "string")
  private String playlistType;
  /**
   * start and end are separate from startDate and endDate; the class keeps no link between the two
   * pairs.
   */
  @ApiModelProperty(value = "Content start time", dataType = "string", example = "2020-04-01 10:30:00")
  private String start;
  @ApiModelProperty(value = "Content end time", dataType = "string", example = "2020-04-01 12:29:59")
  private String end;
  @ApiModelProperty(dataType = "string", example = "[0,1,2,3,4,5,6]")
  private String dow;
  @ApiModelProperty(dataType = "long", example = "101874092")
  private long size;
  /**
   * This is set to 0 here rather than in the constructor; as a primitive it is always present in
   * the JSON.
   */
  @ApiModelProperty(dataType = "int", example = "0")
  private int cifsSlideTime = 0;
  @ApiModelProperty(dataType = "string", example = "de9f126d-747a-435e-b85a-556c847fbee5")
  private String id;
  /**
   * Jackson runs this before copying request values in, so any field the request omits keeps the
   * value set here. The numeric zeros match Java's defaults. The empty strings keep these fields
   * non-null, so they appear in NON_NULL output.
   */
  public V2ContentScheduleBlockResource() {
    color ="";
    contentId ="";
    contentName ="";
    contentType ="";
    dayOfWeek ="";
    dow ="";
    end ="";
    endDate ="";
    fileId ="";
    fileName ="";
    fileSize =0;
    id ="";
    index =0;
    monthDays ="";
    playerMode ="";
    playlistType ="";
    repeatType ="";
    safetyLock ="";
    scheduleId ="";
    size =0;
    slideTransitionTime =0;
    start ="";
    startDate ="";
    stopDate ="";
    thumbnailPath ="";
    title ="";
    weekDays ="";
  }

  public String getScheduleId() {
    return scheduleId;
  }
  public void setScheduleId(String scheduleId) {
    this.scheduleId = scheduleId;
  }
  public String getFileId() {
    return fileId;
  }
  public void setFileId(String fileId) {
    this.fileId = fileId;
  }
  public String getFileName() {
    return fileName;
  }
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
  public String getContentType() {
    return contentType;
  }
  public void setContentType(String contentType) {
    this.contentType = contentType;
  }
  public String getContentId() {
    return contentId;
  }
  public void setContentId(String contentId) {
    this.contentId = contentId;
  }
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public String getSafetyLock() {
    return safetyLock;
  }
  public void setSafetyLock(String safetyLock) {
    this.safetyLock = safetyLock;
  }
  public String getThumbnailPath() {
    return thumbnailPath;
  }
  public void setThumbnailPath(String thumbnailPath) {
    this.thumbnailPath = thumbnailPath;
  }
  public String getRepeatType() {
    return repeatType;
  }
  public void setRepeatType(String repeatType) {
    this.repeatType = repeatType;
  }
  public String getWeekDays() {
    return weekDays;
  }
  public void setWeekDays(String weekDays) {
    this.weekDays = weekDays;
  }
  public String getMonthDays() {
    return monthDays;
  }
  public void setMonthDays(String monthDays) {
    this.monthDays = monthDays;
  }
  public String getPlayerMode() {
    return playerMode;
  }
  public void setPlayerMode(String playerMode) {
    this.playerMode = playerMode;
  }
  public String getStartDate() {
    return startDate;
  }
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }
  public String getEndDate() {
    return endDate;
  }
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }
  public String getStopDate() {
    return stopDate;
  }
  public void setStopDate(String stopDate) {
    this.stopDate = stopDate;
  }
  /**
   * Returns the stored list itself, which is null unless a setter or request supplied one.
   */
  public List<V2ContentScheduleRangeResource> getRanges() {
    return ranges;
  }
  public void setRanges(List<V2ContentScheduleRangeResource> ranges) {
    this.ranges = ranges;
  }
  public String getDayOfWeek() {
    return dayOfWeek;
  }
  public void setDayOfWeek(String dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }
  public long getIndex() {
    return index;
  }
  public void setIndex(long index) {
    this.index = index;
  }
  public String getColor() {
    return color;
  }
  public void setColor(String color) {
    this.color = color;
  }
  public long getFileSize() {
    return fileSize;
  }
  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }
  public boolean isAllDay() {
    return allDay;
  }
  public void setAllDay(boolean allDay) {
    this.allDay = allDay;
  }
  public int getSlideTransitionTime() {
    return slideTransitionTime;
  }
  public void setSlideTransitionTime(int slideTransitionTime) {
    this.slideTransitionTime = slideTransitionTime;
  }
  public String getContentName() {
    return contentName;
  }
  public void setContentName(String contentName) {
    this.contentName = contentName;
  }
  public String getPlaylistType() {
    return playlistType;
  }
  public void setPlaylistType(String playlistType) {
    this.playlistType = playlistType;
  }
  public String getStart() {
    return start;
  }
  public void setStart(String start) {
    this.start = start;
  }
  public String getEnd() {
    return end;
  }
  public void setEnd(String end) {
    this.end = end;
  }
  public String getDow() {
    return dow;
  }
  public void setDow(String dow) {
    this.dow = dow;
  }
  public long getSize() {
    return size;
  }
  public void setSize(long size) {
    this.size = size;
  }
  public int getCifsSlideTime() {
    return cifsSlideTime;
  }
  public void setCifsSlideTime(int cifsSlideTime) {
    this.cifsSlideTime = cifsSlideTime;
  }
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
}
