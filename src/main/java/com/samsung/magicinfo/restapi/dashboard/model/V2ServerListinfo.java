/*
 * Describes one server entry inside V2ServerListResource: its status string, name, IP address and
 * the server's local time when read. The strings default to empty and the Timestamp to null, so
 * Jackson omits any of them that was never filled.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(currentDate) is based on server local time.")
public class V2ServerListinfo {

    /**
     * The getter is getIsServerChk, so the JSON key keeps the is prefix and reads isServerChk.
     */
    @ApiModelProperty(value = "When the dashboard server is running, it's not \"NORMAL\" or \"ERR\" web color is running green and not green", dataType = "string")
    private String isServerChk = "";

    @ApiModelProperty(value = "Indicates the dashboard server default server name.", dataType = "string")
    private String serverName = "";

    /**
     * The field name is capitalized, but Jackson finds this private property through its getter,
     * so the JSON key is ipAddress.
     */
    @ApiModelProperty(value = "Indicates the dashboard server default Ip address.", dataType = "string")
    private String IpAddress = "";

    @ApiModelProperty(value = "Indicates dashboard currentDate.", dataType = "timestamp")
    private Timestamp currentDate = null;

    public String getIsServerChk() {
        return isServerChk;
    }

    public void setIsServerChk(String isServerChk) {
        this.isServerChk = isServerChk;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String ipAddress) {
        IpAddress = ipAddress;
    }
    
    public Timestamp getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(Timestamp currentDate) {
		this.currentDate = currentDate;
	}

}
