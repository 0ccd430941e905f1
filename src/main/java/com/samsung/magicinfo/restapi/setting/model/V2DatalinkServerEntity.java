/*
 * Holds a stored datalink server's settings: name, address, web and FTP ports, status period, SSL
 * and bypass flags, and a private-network address, port and mode. Its accessors read and write
 * fields with no conversion or checks. It has the same fields and defaults as V2DatalinkResource,
 * so values map across one accessor at a time.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2DatalinkServerEntity {

    private String serverName;
    private String ipAddress;
    /**
     * Protected like ftpPort and privateWebPort, so subclasses in any package and classes in this
     * package can use it directly.
     */
    protected Long port;
    private Long period;
    private Boolean useSsl;
    protected Long ftpPort;
    /**
     * Boolean wrappers here start null, unlike privateMode, so a reader must handle three states:
     * null, true and false.
     */
    private Boolean bypass;
    private String privateIpAddress = "";
    protected Long privateWebPort = 0L;
    private Boolean privateMode = false;



    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Long getPort() {
        return port;
    }

    public void setPort(Long port) {
        this.port = port;
    }

    public Long getPeriod() {
        return period;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public Boolean getUseSsl() {
        return useSsl;
    }

    public void setUseSsl(Boolean useSsl) {
        this.useSsl = useSsl;
    }

    public Long getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(Long ftpPort) {
        this.ftpPort = ftpPort;
    }

    public Boolean getBypass() {
        return bypass;
    }

    public void setBypass(Boolean bypass) {
        this.bypass = bypass;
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

    public Boolean getPrivateMode() {
        return privateMode;
    }

    public void setPrivateMode(Boolean privateMode) {
        this.privateMode = privateMode;
    }

}
