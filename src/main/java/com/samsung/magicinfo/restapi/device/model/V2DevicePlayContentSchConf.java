/*
 * Describes the content schedule a device is currently playing: frame, content name, content id,
 * media type and creation time. It is a plain bean with no logic, and each getter returns the
 * stored value directly.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

public class V2DevicePlayContentSchConf {
 
    @ApiModelProperty(value = "Play content schedule frame name of specific device")
    private String playingSchFrameName;

    @ApiModelProperty(value = "Play content schedule name of specific device")
    private String playingSchContentName;
    
    /**
     * None of these fields is marked required in the API description, and nothing here sets
     * defaults, so each may be null.
     */
    @ApiModelProperty(value = "Play content schedule Id of a specific device")
    private String playingSchContentId;

    @ApiModelProperty(value = "Play content schedule media type of specific device")
    private String playingSchMediaType;
    
    /**
     * java.sql.Timestamp is mutable, and the getter and setter pass the same instance, so a caller
     * who changes the returned object changes this one too.
     */
    @ApiModelProperty(value = "Play content schedule create date of specific device")
    private Timestamp playingSchCreateDate;

	public String getPlayingSchFrameName() {
		return playingSchFrameName;
	}

	public void setPlayingSchFrameName(String playingSchFrameName) {
		this.playingSchFrameName = playingSchFrameName;
	}

	public String getPlayingSchContentName() {
		return playingSchContentName;
	}

	public void setPlayingSchContentName(String playingSchContentName) {
		this.playingSchContentName = playingSchContentName;
	}

	public String getPlayingSchContentId() {
		return playingSchContentId;
	}

	public void setPlayingSchContentId(String playingSchContentId) {
		this.playingSchContentId = playingSchContentId;
	}

	public String getPlayingSchMediaType() {
		return playingSchMediaType;
	}

	public void setPlayingSchMediaType(String playingSchMediaType) {
		this.playingSchMediaType = playingSchMediaType;
	}

	public Timestamp getPlayingSchCreateDate() {
		return playingSchCreateDate;
	}

	public void setPlayingSchCreateDate(Timestamp playingSchCreateDate) {
		this.playingSchCreateDate = playingSchCreateDate;
	}
}
