/*
 * Bundles one approved device's name, three path strings and an FTP user and password into a
 * single serializable bean with no logic of its own.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import java.io.Serializable;

/**
 * What a device needs after its approval: its name, its server paths and its FTP account.
 */
public class ApprovalResult implements Serializable {

    static final long serialVersionUID = 1L;

    private String deviceName;
    /**
     * The three paths are plain Strings stored as given; nothing here joins, normalizes or checks
     * them.
     */
    private String contentsPath;
    private String schedulePath;
    private String capturePath;
    /**
     * ftpUser and ftpPwd are plain Strings that take part in Java serialization like the other
     * fields, since none of them is marked transient.
     */
    private String ftpUser;
    private String ftpPwd;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getContentsPath() {
        return contentsPath;
    }

    public void setContentsPath(String contentsPath) {
        this.contentsPath = contentsPath;
    }

    public String getSchedulePath() {
        return schedulePath;
    }

    public void setSchedulePath(String schedulePath) {
        this.schedulePath = schedulePath;
    }

    public String getCapturePath() {
        return capturePath;
    }

    public void setCapturePath(String capturePath) {
        this.capturePath = capturePath;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }
}
