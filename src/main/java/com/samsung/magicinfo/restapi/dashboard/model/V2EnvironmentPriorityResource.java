/*
 * Carries one int for each of fifteen dashboard cards: the sign, notice, content, playlist,
 * schedule, device, user and storage info cards; the downloadServer, rm and datalink server cards;
 * and deviceConnect, deviceDayConnect, deviceErrorWarning and softwareDeployStatus. Every field
 * starts at 0 and, as an int, cannot be null, so a client that leaves a card out gets 0, which
 * cannot be told apart from an explicit 0. Unlike the other models here, it has no @JsonInclude,
 * so any rule for leaving fields out comes only from the mapper's own settings.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import io.swagger.annotations.ApiModelProperty;

public class V2EnvironmentPriorityResource {

    /**
     * Each Swagger example value is distinct, and across the fifteen fields they run from 1 to 15
     * with no gaps or repeats; they affect only the docs.
     */
    @ApiModelProperty(example = "1")
    
    private int signInfoDashboard = 0;
    @ApiModelProperty(example = "2")
    
    private int noticeInfoDashboard = 0;
    @ApiModelProperty(example = "3")
    
    private int contentInfoDashboard = 0;
    @ApiModelProperty(example = "4")
    
    private int playlistInfoDashboard = 0;
    @ApiModelProperty(example = "5")
    
    private int scheduleInfoDashboard = 0;
    @ApiModelProperty(example = "6")
    
    private int deviceInfoDashboard = 0;
    @ApiModelProperty(example = "7")
    
    private int userInfoDashboard = 0;
    @ApiModelProperty(example = "8")
    
    private int storageInfoDashboard = 0;
    /**
     * The three server cards follow; their names are kept exactly as they stand.
     */
    @ApiModelProperty(example = "9")
    
    private int downloadServerDashboard = 0;
    @ApiModelProperty(example = "10")
    
    private int rmServerDashboard = 0;
    @ApiModelProperty(example = "11")
    
    private int datalinkServerDashboard = 0;
    /**
     * The last four fields cover device connection, daily connection, error and warning, and
     * software deploy status cards.
     */
    @ApiModelProperty(example = "12")
    
    private int deviceConnect = 0;
    @ApiModelProperty(example = "13")
    
    private int deviceDayConnect = 0;
    @ApiModelProperty(example = "14")
    
    private int deviceErrorWarning = 0;
    @ApiModelProperty(example = "15")
    
    private int softwareDeployStatus = 0;

    public int getSignInfoDashboard() {
        return signInfoDashboard;
    }

    /**
     * Every setter accepts any int, including negatives and values already held by another field;
     * nothing in this class keeps the values unique or within a range.
     */
    public void setSignInfoDashboard(int signInfoDashboard) {
        this.signInfoDashboard = signInfoDashboard;
    }

    public int getNoticeInfoDashboard() {
        return noticeInfoDashboard;
    }

    public void setNoticeInfoDashboard(int noticeInfoDashboard) {
        this.noticeInfoDashboard = noticeInfoDashboard;
    }

    public int getContentInfoDashboard() {
        return contentInfoDashboard;
    }

    public void setContentInfoDashboard(int contentInfoDashboard) {
        this.contentInfoDashboard = contentInfoDashboard;
    }

    public int getPlaylistInfoDashboard() {
        return playlistInfoDashboard;
    }

    public void setPlaylistInfoDashboard(int playlistInfoDashboard) {
        this.playlistInfoDashboard = playlistInfoDashboard;
    }

    public int getScheduleInfoDashboard() {
        return scheduleInfoDashboard;
    }

    public void setScheduleInfoDashboard(int scheduleInfoDashboard) {
        this.scheduleInfoDashboard = scheduleInfoDashboard;
    }

    public int getDeviceInfoDashboard() {
        return deviceInfoDashboard;
    }

    public void setDeviceInfoDashboard(int deviceInfoDashboard) {
        this.deviceInfoDashboard = deviceInfoDashboard;
    }

    public int getUserInfoDashboard() {
        return userInfoDashboard;
    }

    public void setUserInfoDashboard(int userInfoDashboard) {
        this.userInfoDashboard = userInfoDashboard;
    }

    public int getStorageInfoDashboard() {
        return storageInfoDashboard;
    }

    public void setStorageInfoDashboard(int storageInfoDashboard) {
        this.storageInfoDashboard = storageInfoDashboard;
    }

    public int getDownloadServerDashboard() {
        return downloadServerDashboard;
    }

    public void setDownloadServerDashboard(int downloadServerDashboard) {
        this.downloadServerDashboard = downloadServerDashboard;
    }

    public int getRmServerDashboard() {
        return rmServerDashboard;
    }

    public void setRmServerDashboard(int rmServerDashboard) {
        this.rmServerDashboard = rmServerDashboard;
    }

    public int getDatalinkServerDashboard() {
        return datalinkServerDashboard;
    }

    public void setDatalinkServerDashboard(int datalinkServerDashboard) {
        this.datalinkServerDashboard = datalinkServerDashboard;
    }

    /**
     * The deviceErrorWarning accessors come before the deviceConnect ones, although the fields are
     * declared in a different order; each pair still binds by name to its own field.
     */
    public int getDeviceErrorWarning() {
        return deviceErrorWarning;
    }

    public void setDeviceErrorWarning(int deviceErrorWarning) {
        this.deviceErrorWarning = deviceErrorWarning;
    }

    public int getDeviceConnect() {
        return deviceConnect;
    }

    public void setDeviceConnect(int deviceConnect) {
        this.deviceConnect = deviceConnect;
    }

    public int getDeviceDayConnect() {
        return deviceDayConnect;
    }

    public void setDeviceDayConnect(int deviceDayConnect) {
        this.deviceDayConnect = deviceDayConnect;
    }

    /**
     * Fields are private, so a new card needs at least a public getter before Jackson's default
     * visibility will see it.
     */
    public int getSoftwareDeployStatus() {
        return softwareDeployStatus;
    }

    public void setSoftwareDeployStatus(int softwareDeployStatus) {
        this.softwareDeployStatus = softwareDeployStatus;
    }



}
