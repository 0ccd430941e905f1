/*
 * Carries the filters, sort and paging values of a remote job search as a mutable bean with
 * unchecked setters.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * Search condition of the remote job list (an OpenAPI request parameter).
 */
public class JobCondition implements Serializable {

    static final long serialVersionUID = 1L;

    private String deviceId;
    private String jobName;
    private String jobType;
    /**
     * Here the result filter is a String, while RemoteJob holds its result as a Boolean, so the
     * two types differ.
     */
    private String result;
    /**
     * Sort name and sort direction are free text, and the setters accept any value, null included.
     */
    private String sortName;
    private String sortDir;
    /**
     * Unset ints read 0, so a condition built without setStartPos or setPageSize carries a start
     * position of 0 and a page size of 0.
     */
    private int startPos;
    private int pageSize;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortDir() {
        return sortDir;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
