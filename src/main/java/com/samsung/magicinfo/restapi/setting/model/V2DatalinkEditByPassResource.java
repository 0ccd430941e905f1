/*
 * Pairs a datalink server name with its bypass flag; the Boolean wrapper can be null as well as
 * true or false.
 */
package com.samsung.magicinfo.restapi.setting.model;

public class V2DatalinkEditByPassResource {

    private String serverName;
    private Boolean bypass;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public Boolean getBypass() {
        return bypass;
    }

    public void setBypass(Boolean bypass) {
        this.bypass = bypass;
    }


}
