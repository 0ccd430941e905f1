/*
 * Request body for adding a datalink server, holding every value as a string so whoever consumes
 * it parses ports, interval and flags itself. Each field starts at the same value shown as its
 * Swagger example, so a binder that builds it with the no-arg constructor and calls setters only
 * for supplied properties leaves those defaults in place. The required flags in the annotations
 * document the API; nothing in this class checks them.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="V2AddDatalinkServerFilter", description="Setting V2AddDatalinkServerFilter addDatalinkServer method Filter Model")
public class V2AddDatalinkServerFilter {

    @ApiModelProperty(example="datalinkMainServer", required=true)
    private String serverName = "datalinkMainServer"; // 데이터링크 서버명
    @ApiModelProperty(example="10.10.10.10", required=true)
    private String remoteHostName = "10.10.10.10";    // 데이터링크 호스트주소
    @ApiModelProperty(example="22", required=true)
    private String webPort = "22";                    // 데이터링크 웹포트
    /**
     * Empty string, not null, is the default for the optional private-mode, private host, private
     * port and SSL values, so code reading them can call string methods without a null check
     * unless a caller explicitly sets null.
     */
    @ApiModelProperty(example="''")
    private String usePrivate = "";                   // 사설모드사용
    @ApiModelProperty(example="''")
    private String privateHostName = "";              // 사설IP
    @ApiModelProperty(example="''")
    private String privateWebPort = "";               // 사설포트
    @ApiModelProperty(example="22", required=true)
    private String ftpPort = "22";                    // 데이터링크 FTP포트
    /**
     * Kept as text like the ports; a value such as "30" has to be parsed to a number by whoever
     * reads it, and a non-numeric string passes through this class unchanged.
     */
    @ApiModelProperty(example="30", required=true)
    private String period = "30";                     // 상태 Interval
    @ApiModelProperty(example="''")
    private String useSsl = "";                       // SSL 사용

    public String getServerName() {
        return serverName;
    }
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    public String getRemoteHostName() {
        return remoteHostName;
    }
    public void setRemoteHostName(String remoteHostName) {
        this.remoteHostName = remoteHostName;
    }
    public String getWebPort() {
        return webPort;
    }
    public void setWebPort(String webPort) {
        this.webPort = webPort;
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
    public String getUseSsl() {
        return useSsl;
    }
    public void setUseSsl(String useSsl) {
        this.useSsl = useSsl;
    }


}
