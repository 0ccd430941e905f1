/*
 * Describes one remote job of a device: its identity, name and type, its outcome and execution
 * time, attached file data, and schedule fields for start and stop date, start time and repeat
 * settings. All fields are reference types and read null until set, and the setters store values
 * without checks.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A remote job of a device.
 */
public class RemoteJob implements Serializable {

    static final long serialVersionUID = 1L;

    private Long jobId;
    private String jobName;
    private String jobType;
    private String deviceId;
    /**
     * This is a Boolean wrapper, so a job has three states here: null when no result was set, or
     * true or false. Unboxing it into a boolean throws NullPointerException when it is null.
     */
    private Boolean result;
    /**
     * The execution time is a Timestamp, while startDate, stopDate and startTime below are
     * Strings, so comparing the two kinds needs parsing.
     */
    private Timestamp exeDate;
    private String resultFileName;
    private String fileName;
    /**
     * This is a Long, so an unknown file size reads null, not 0.
     */
    private Long fileSize;
    private String startDate;
    private String stopDate;
    private String startTime;
    private String repeatType;
    /**
     * Weekdays and monthdays are each held as a single String, and the format of the days inside
     * is not checked here.
     */
    private String weekdays;
    private String monthdays;

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Timestamp getExeDate() {
        return exeDate;
    }

    public void setExeDate(Timestamp exeDate) {
        this.exeDate = exeDate;
    }

    public String getResultFileName() {
        return resultFileName;
    }

    public void setResultFileName(String resultFileName) {
        this.resultFileName = resultFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getMonthdays() {
        return monthdays;
    }

    public void setMonthdays(String monthdays) {
        this.monthdays = monthdays;
    }
}
