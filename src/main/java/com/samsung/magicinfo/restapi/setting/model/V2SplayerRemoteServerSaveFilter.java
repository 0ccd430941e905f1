/*
 * Request body for saving remote server connection settings. It has the same address, port, SSL
 * and private-host fields as the add filter, but no server name. Every field is a String with an
 * initializer, so a field missing from a request keeps its initial value instead of becoming null.
 * The getters and setters pass values through unchanged.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("V2SplayerRemoteServerSaveFilter")
public class V2SplayerRemoteServerSaveFilter {

    @ApiModelProperty(example = "10.10.10.70", required = true)
    private String ip = "10.10.10.70";

    @ApiModelProperty(example = "70", required = true)
    private String webPort = "70";

    /**
     * The documented example is two literal quote characters, while the field itself starts as an
     * empty string.
     */
    @ApiModelProperty(example = "''", required = true)
    private String useSsl = "";

    @ApiModelProperty(example = "''")
    private String usePrivate = "";

    @ApiModelProperty(example = "''")
    private String privateHostName = "";

    @ApiModelProperty(example = "''")
    private String privateWebPort = "";

    /**
     * Like the other private-side fields, this is optional and starts empty.
     */
    @ApiModelProperty(example = "''")
    private String privateSsl = "";


    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getWebPort() {
        return webPort;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }

    public String getUseSsl() {
        return useSsl;
    }

    public void setUseSsl(String useSsl) {
        this.useSsl = useSsl;
    }

    public String getUsePrivate() {
        return usePrivate;
    }

    public void setUsePrivate(String usePrivate) {
        this.usePrivate = usePrivate;
    }

    public String getPrivateHostName() {
        return privateHostName;
    }

    public void setPrivateHostName(String privateHostName) {
        this.privateHostName = privateHostName;
    }

    public String getPrivateWebPort() {
        return privateWebPort;
    }

    public void setPrivateWebPort(String privateWebPort) {
        this.privateWebPort = privateWebPort;
    }

    public String getPrivateSsl() {
        return privateSsl;
    }

    public void setPrivateSsl(String privateSsl) {
        this.privateSsl = privateSsl;
    }




}
