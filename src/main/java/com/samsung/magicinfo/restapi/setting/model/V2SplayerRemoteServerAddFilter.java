/*
 * Request body for adding a remote server entry. It holds a server name, an address, a web port
 * and an SSL flag, plus a private host name, port and SSL setting with a flag that enables them.
 * Every field is a String with an initializer, so a deserializer that sets only the fields present
 * in a request leaves the rest at these initial values instead of null. Ports and flags are
 * strings too, so any numeric or boolean parsing happens wherever this filter is consumed.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("V2SplayerRemoteServerAddFilter")
public class V2SplayerRemoteServerAddFilter {

    @ApiModelProperty(example="remoteServer", required = true)
    private String serverName = "remoteServer";

    @ApiModelProperty(example="10.10.10.20", required = true)
    private String ip = "10.10.10.70";

    @ApiModelProperty(example="20", required = true)
    private String webPort = "70";

    /**
     * Marked required in the documentation, but it starts as an empty string, so an omitted value
     * arrives as empty, not null.
     */
    @ApiModelProperty(example = "''", required = true)
    private String useSsl = "";

    /**
     * This and the other private-side fields are optional in the documentation and default to
     * empty strings.
     */
    @ApiModelProperty(example = "''")
    private String usePrivate = "";

    @ApiModelProperty(example = "''")
    private String privateHostName = "";

    @ApiModelProperty(example = "''")
    private String privateWebPort = "";

    @ApiModelProperty(example = "''")
    private String privateSsl = "";

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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
