/*
 * Describes a download server: host name, public address and ports, server type, schedule file
 * path, and a private-network address, ports and mode. Accessors only store and return fields and
 * there are no defaults, so each value is null until set. Its fields match EdgeServerMenuResource
 * apart from that class's Cval, so the two can be filled from each other accessor by accessor,
 * though this class carries no JSON inclusion setting.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2DownloadServerEntity {

    private String hostName;
    private String ipAddress;
    private String webPort;
    private String ftpPort;
    private String serverType;
    private String scheduleFilePath;
    /**
     * Private fields differ in type from the public ones: the ports are Long and the mode is a
     * Boolean, each of which may be null.
     */
    private String privateIpAddress;
    private Long privateWebPort;
    private Long privateFtpPort;
    private Boolean privateMode;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getWebPort() {
        return webPort;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }

    public String getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(String ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getScheduleFilePath() {
        return scheduleFilePath;
    }

    public void setScheduleFilePath(String scheduleFilePath) {
        this.scheduleFilePath = scheduleFilePath;
    }

    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    public Long getPrivateWebPort() {
        return privateWebPort;
    }

    public void setPrivateWebPort(Long privateWebPort) {
        this.privateWebPort = privateWebPort;
    }

    public Long getPrivateFtpPort() {
        return privateFtpPort;
    }

    public void setPrivateFtpPort(Long privateFtpPort) {
        this.privateFtpPort = privateFtpPort;
    }

    public Boolean getPrivateMode() {
        return privateMode;
    }

    public void setPrivateMode(Boolean privateMode) {
        this.privateMode = privateMode;
    }



}
