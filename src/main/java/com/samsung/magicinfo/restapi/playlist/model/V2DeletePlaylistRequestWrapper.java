/*
 * Request body for deleting playlists. It extends V2CommonIds with a required deleteMethod string
 * that chooses how the delete is carried out. The nested enum lists three method names.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

public class V2DeletePlaylistRequestWrapper extends V2CommonIds {

    /**
     * Nothing in this class converts deleteMethod to this enum, so the field stays a plain String.
     */
    public enum PLAYLIST_DELETE_METHOD {
        GO_TO_RECYCLE_BIN,
        DELETE_FORCE,
        GO_TO_RECYCLEBIN_FORCE,
    }

    @NotNull(message = "deleteMethod cannot be null")
    @NotEmpty(message = "deleteMethod cannot be empty")
    @ApiModelProperty(value = "GO_TO_RECYCLEBIN : Move the playlist to recycle bin\r\nGo_TO_RECYCLEBIN_FORCE : Force move the playlist to recycle bin\r\nDELETE_FORCE : Force the playlist deletion", required = true, dataType = "string", example = "GO_TO_RECYCLEBIN", allowableValues = "GO_TO_RECYCLEBIN,Go_TO_RECYCLEBIN_FORCE,DELETE_FORCE")
    private String deleteMethod;

    public String getDeleteMethod() {
        return deleteMethod;
    }

    public void setDeleteMethod(String deleteMethod) {
        this.deleteMethod = deleteMethod;
    }
}
