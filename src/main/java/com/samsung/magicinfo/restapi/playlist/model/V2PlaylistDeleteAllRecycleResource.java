/*
 * Holds three lists tied to emptying the playlist recycle bin: the playlists, those that could not
 * be deleted and the schedules that refer to them. All three are raw collections with no defaults,
 * so they start null, and the setters store the caller's list as it is.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

public class V2PlaylistDeleteAllRecycleResource {
    @Valid
    @ApiModelProperty(value = "Resource of playlistList ", dataType = "list")
    private List playlistList;
    @Valid
    @ApiModelProperty(value = "Resource of indelible playlist ", dataType = "list")
    private ArrayList cannotDelPlaylistList;
    @Valid
    @ApiModelProperty(value = "Resource of ref ScheduleList ", dataType = "list")
    private ArrayList refScheduleList;

    public List getPlaylistList() {
        return playlistList;
    }

    public void setPlaylistList(List playlistList) {
        this.playlistList = playlistList;
    }

    public ArrayList getCannotDelPlaylistList() {
        return cannotDelPlaylistList;
    }

    public void setCannotDelPlaylistList(ArrayList cannotDelPlaylistList) {
        this.cannotDelPlaylistList = cannotDelPlaylistList;
    }

    public ArrayList getRefScheduleList() {
        return refScheduleList;
    }

    public void setRefScheduleList(ArrayList refScheduleList) {
        this.refScheduleList = refScheduleList;
    }
}
