/*
 * Holds connection details for a server: a name, public and private addresses and ports,
 * private-mode and SSL flags, a connection value and a server device check value. Every field is a
 * String or a wrapper type and starts null. Getters return exactly what the setters stored, and no
 * field is derived from another.
 */
package com.samsung.magicinfo.restapi.setting.model;

/**
 * Remote Management Server Information
 */
public class V2RmServerEntity {
    private String serverName;
    private String ipAddress;
    private String privateIpAddress;
    /**
     * port is protected while the other fields are private, so a subclass or any class in this
     * package can read and write it directly without going through setPort.
     */
    protected Long port;
    private Long privatePort;
    /**
     * privateMode, privatePort and privateIpAddress describe the private route; privateSsl and
     * useSsl are separate flags, so SSL can be on for one route and off for the other.
     */
    private Boolean privateMode;
    private Boolean privateSsl;
    private Boolean useSsl;
    /**
     * connection and serverDeviceChk are Long wrappers, so a value never supplied stays null and
     * stays distinct from 0.
     */
    private Long connection;
    private Long serverDeviceChk;

    public Long getServerDeviceChk() {
        return serverDeviceChk;
    }

    public void setServerDeviceChk(Long serverDeviceChk) {
        this.serverDeviceChk = serverDeviceChk;
    }
    
    public Long getConnection() {
        return connection;
    }

    public void setConnection(Long connection) {
        this.connection = connection;
    }

    public Long getPort() {
        return port;
    }

    public void setPort(Long port) {
        this.port = port;
    }
    

    /**
     * Server Name
     *
     * @return string
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Server IP Address
     *
     * @return string
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Server Private IP Address
     *
     * @return string
     */
    public String getPrivateIpAddress() {
        return privateIpAddress;
    }

    public void setPrivateIpAddress(String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }

    /**
     * Server Private Port
     */
    public Long getPrivatePort() {
        return privatePort;
    }

    public void setPrivatePort(Long privatePort) {
        this.privatePort = privatePort;
    }

    /**
     * Server Private Mode
     */
    public Boolean getPrivateMode() {
        return privateMode;
    }

    public void setPrivateMode(Boolean privateMode) {
        this.privateMode = privateMode;
    }

    /**
     * Private Server SSL
     */
    public Boolean getPrivateSsl() {
        return privateSsl;
    }

    public void setPrivateSsl(Boolean privateSsl) {
        this.privateSsl = privateSsl;
    }

    /**
     * Server SSL
     */
    public Boolean getUseSsl() {
        return useSsl;
    }

    public void setUseSsl(Boolean useSsl) {
        this.useSsl = useSsl;
    }
}
