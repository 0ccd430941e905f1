/*
 * Plain carrier for one place where a content item is used: a playlist (name, organization, ID)
 * and a schedule (name, organization, program ID). Every field starts as an empty string, so
 * getters return "" rather than null until a setter is called.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;

/**
 * There is no JsonInclude setting, so fields still holding "" are serialized as empty strings
 * rather than omitted.
 */
public class V2ContentUse {

    @Valid
    @ApiModelProperty(dataType = "String", value = "Name of Playlist using this content.")
    private String playlistName = "";
    
    @Valid
    @ApiModelProperty(dataType = "String", value = "Organization of Playlist using this content.")
    private String playlistOrganization = "";
    
    @Valid
    @ApiModelProperty(dataType = "String", value = "PlaylistId of Playlist using this content.")
    private String playlistId = "";

    @Valid
    @ApiModelProperty(dataType = "String", value = "Name of Schedule containing this content.")
    private String scheduleName = "";

    @Valid
    @ApiModelProperty(dataType = "String", value = "Organization of Schedule using this content.")
    private String scheduleOrganization = "";
    
    @Valid
    @ApiModelProperty(dataType = "String", value = "ProgramId of Schedule using this content.")
    private String programId = "";


    /**
     * Under Jackson's default visibility the private field is not picked up, so this getter and
     * its setter expose the playlist name as the JSON property "playlist", not "playlistName".
     */
    public String getPlaylist() {
        return playlistName;
    }

    public void setPlaylist(String playlist) {
        this.playlistName = playlist;
    }

	public String getPlaylistOrganization() {
		return playlistOrganization;
	}

	public void setPlaylistOrganization(String playlistOrganization) {
		this.playlistOrganization = playlistOrganization;
	}

	public String getScheduleOrganization() {
		return scheduleOrganization;
	}

	public String getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public void setScheduleOrganization(String scheduleOrganization) {
		this.scheduleOrganization = scheduleOrganization;
	}

	/**
	 * These accessors follow the same naming as the playlist ones, so the schedule name is read
	 * and written as the JSON property "schedule".
	 */
	public String getSchedule() {
		return scheduleName;
	}

	public void setSchedule(String schedule) {
		this.scheduleName = schedule;
	}

}
