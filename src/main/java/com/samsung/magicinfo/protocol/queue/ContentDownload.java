/*
 * Holds one download record as four values fixed at construction. There are no setters, so a
 * changed download needs a new instance, and toString prints all four in braces for log lines.
 */
package com.samsung.magicinfo.protocol.queue;

/**
 * One content download in progress: the device, the file and when it started (milliseconds).
 */
public class ContentDownload {

  private String deviceId;

  private String fileId;

  private String fileName;

  private long startTime;

  /**
   * No argument is checked, so nulls are kept as given and toString prints them as null.
   */
  public ContentDownload(String deviceId, String fileId, String fileName, long startTime) {
    this.deviceId = deviceId;
    this.fileId = fileId;
    this.fileName = fileName;
    this.startTime = startTime;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getFileId() {
    return fileId;
  }

  public String getFileName() {
    return fileName;
  }

  public long getStartTime() {
    return startTime;
  }

  public String toString() {
    return "{deviceId=" + deviceId + ", fileId=" + fileId + ", fileName=" + fileName + ", startTime=" + startTime + "}";
  }
}
