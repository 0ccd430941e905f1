/*
 * Request body for saving a datalink server's details, with every value as a string. Public
 * address, ports, period and SSL get defaults from field initializers, while the private-option
 * fields are set to empty strings in the constructor; either way an object created with new starts
 * with no null field. The Swagger annotations only document example values and required flags.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="V2DatalinkServerDetailSaveFilter", description="Setting V2ActivationsSaveFilter activationsSave method Filter Model")
public class V2DatalinkServerDetailSaveFilter {


    @ApiModelProperty(example="172.21.101.4", required=true)
    private String ip = "172.21.101.4";

    @ApiModelProperty(example="20", required=true)
    private String webPort = "20";


    @ApiModelProperty(example="20", required=true)
    private String ftpPort = "20";


    @ApiModelProperty(example="30", required=true)
    private String period = "30";


    /**
     * Empty by default; any string is accepted, so interpreting it as an SSL choice is left to the
     * reader.
     */
    @ApiModelProperty(example="''")
    private String ssl = "";


    // Private Option
    @ApiModelProperty(example="''")
    private String privateModeChk;


    /**
     * usePrivate and privateModeChk are separate strings; this class does not keep them in step,
     * so callers must decide which one they read.
     */
    @ApiModelProperty(example="''")
    private String usePrivate = "";

    @ApiModelProperty(example="''")
    private String privateHostName;

    @ApiModelProperty(example="''")
    private String privatePort;


    @ApiModelProperty(example="''")
    private String privateSsl;


    /**
     * Runs after the field initializers, so the four private fields that have no initializer
     * become empty strings; without these assignments they would stay null whenever the binder
     * does not supply them.
     */
    public V2DatalinkServerDetailSaveFilter() {
        this.privateModeChk = "";
        this.privateHostName = "";
        this.privatePort = "";
        this.privateSsl = "";
    }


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


    public String getFtpPort() {
        return ftpPort;
    }


    public void setFtpPort(String ftpPort) {
        this.ftpPort = ftpPort;
    }


    public String getPeriod() {
        return period;
    }


    public void setPeriod(String period) {
        this.period = period;
    }


    public String getSsl() {
        return ssl;
    }


    public void setSsl(String ssl) {
        this.ssl = ssl;
    }


    public String getUsePrivate() {
        return usePrivate;
    }


    public void setUsePrivate(String usePrivate) {
        this.usePrivate = usePrivate;
    }


    public String getPrivateModeChk() {
        return privateModeChk;
    }


    public void setPrivateModeChk(String privateModeChk) {
        this.privateModeChk = privateModeChk;
    }


    public String getPrivateHostName() {
        return privateHostName;
    }


    public void setPrivateHostName(String privateHostName) {
        this.privateHostName = privateHostName;
    }


    public String getPrivatePort() {
        return privatePort;
    }


    public void setPrivatePort(String privatePort) {
        this.privatePort = privatePort;
    }


    public String getPrivateSsl() {
        return privateSsl;
    }


    public void setPrivateSsl(String privateSsl) {
        this.privateSsl = privateSsl;
    }






}
