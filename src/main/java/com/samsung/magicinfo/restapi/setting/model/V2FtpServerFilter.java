/*
 * Request body that carries an action, a server port and an IP list, each held as a plain String
 * with a getter and setter.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("V2FtpServerFilter")
public class V2FtpServerFilter {

    public V2FtpServerFilter (){

    }

    /**
     * Each field starts with the same value as its Swagger example, so an object made by the
     * no-arg constructor keeps that value until a setter replaces it.
     */
    @ApiModelProperty( example = "START")
    private String action = "START";

    @ApiModelProperty( example = "21")
    private String serverPort = "21";

    @ApiModelProperty( example = "172.21.101.194")
    private String ipList = "172.21.101.194";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getIpList() {
        return ipList;
    }

    public void setIpList(String ipList) {
        this.ipList = ipList;
    }
}
