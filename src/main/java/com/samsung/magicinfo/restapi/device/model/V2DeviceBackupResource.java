/*
 * Name and id pair for one backup player, sent in responses with null fields left out by Jackson.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceBackupResource {
    /**
     * Both fields start as null, so a field the caller never sets does not appear in the JSON at
     * all.
     */
    @ApiModelProperty(value = "Name of specific device backup player")
    private String backupPlayerName;

    @ApiModelProperty(value = "Id of specific device backup player")
    private String backupPlayerId;

    public String getBackupPlayerName() {
        return this.backupPlayerName;
    }

    public void setBackupPlayerName(String backupPlayerName) {
        this.backupPlayerName = backupPlayerName;
    }

    public String getBackupPlayerId() {
        return this.backupPlayerId;
    }

    public void setBackupPlayerId(String backupPlayerId) {
        this.backupPlayerId = backupPlayerId;
    }
}
