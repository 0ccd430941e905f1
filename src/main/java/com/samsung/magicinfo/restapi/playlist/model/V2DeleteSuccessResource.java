/*
 * Response item naming one playlist that a delete removed. Its single id is null until the setter
 * is called.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModelProperty;

public class V2DeleteSuccessResource {
    @ApiModelProperty(value = "Deleted Id of specific playlist , gets the deleted Id of the playlist.", dataType = "string"
            , example = "00000000-0000-0000-0000-000000000000")
    private String deletedPlaylistId;

    public String getDeletedPlaylistId() {
        return deletedPlaylistId;
    }

    public void setDeletedPlaylistId(String deletedPlaylistId) {
        this.deletedPlaylistId = deletedPlaylistId;
    }
}
