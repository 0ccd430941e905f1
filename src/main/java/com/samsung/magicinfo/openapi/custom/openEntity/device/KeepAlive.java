/*
 * Holds device status values as text: panel status, input source, current content and message
 * identifiers with versions, a job modification time and repository disk space. Unlike the other
 * device classes here, it does not implement Serializable.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

public class KeepAlive {

    private String deviceId;
    private String panelStatus;
    /**
     * The accessors keep this field's spelling, getInputSorce and setInputSorce, so tools that
     * derive property names from accessors see inputSorce. Renaming either the field or the
     * accessors changes that name.
     */
    private String inputSorce;
    private String contentProgramId;
    private String contentVersion;
    private String contentId;
    private String messageId;
    private String messageVersion;
    /**
     * Stored as a String, not a timestamp, so comparing or ordering these times needs parsing by
     * the caller.
     */
    private String jobLastModifyTime;
    /**
     * This is also text with no numeric form kept, and null means the value was never set.
     */
    private String diskSpaceRepository;

    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getPanelStatus() {
        return panelStatus;
    }
    public void setPanelStatus(String panelStatus) {
        this.panelStatus = panelStatus;
    }
    public String getInputSorce() {
        return inputSorce;
    }
    public void setInputSorce(String inputSorce) {
        this.inputSorce = inputSorce;
    }
    public String getContentProgramId() {
        return contentProgramId;
    }
    public void setContentProgramId(String contentProgramId) {
        this.contentProgramId = contentProgramId;
    }
    public String getContentVersion() {
        return contentVersion;
    }
    public void setContentVersion(String contentVersion) {
        this.contentVersion = contentVersion;
    }
    public String getContentId() {
        return contentId;
    }
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    public String getMessageId() {
        return messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public String getMessageVersion() {
        return messageVersion;
    }
    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }
    public String getJobLastModifyTime() {
        return jobLastModifyTime;
    }
    public void setJobLastModifyTime(String jobLastModifyTime) {
        this.jobLastModifyTime = jobLastModifyTime;
    }
    public String getDiskSpaceRepository() {
        return diskSpaceRepository;
    }
    public void setDiskSpaceRepository(String diskSpaceRepository) {
        this.diskSpaceRepository = diskSpaceRepository;
    }
}
