/*
 * One per-playlist result entry, holding the playlist and group ids and, when set, a reason and
 * its code. Fields are filled through setters. @JsonInclude(NON_NULL) leaves any field that is
 * still null out of the JSON, so an entry with only ids set has no reason fields in the output.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2PlaylistCommonResource {
    @ApiModelProperty(value = "Id of specific playlist , gets the Id of the playlist.", dataType = "string"
            , example = "00000000-0000-0000-0000-000000000000")
    private String playlistId;


    @ApiModelProperty(value = "ID of the group", dataType = "long")
    private String groupId;

    /**
     * reason stays out of the serialized JSON until it is set to a non-null value, and the same
     * holds for reasonCode.
     */
    @ApiModelProperty(value = "Reason for failure", dataType = "string")
    private String reason;

    @ApiModelProperty(value = "Code number corresponding to the reason", dataType = "string")
    private String reasonCode;

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
}
