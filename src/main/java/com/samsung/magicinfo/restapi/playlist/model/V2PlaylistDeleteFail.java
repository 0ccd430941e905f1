/*
 * Describes one playlist that could not be deleted: its id and name, a reason text and code, and
 * optionally the references held in a V2PlaylistDeleteCheckResource. Jackson's NON_EMPTY inclusion
 * leaves out fields that are null or empty strings, so unset parts do not appear in the JSON.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2PlaylistDeleteFail {
	
	@ApiModelProperty(dataType = "string", value = "ID of the playlist that failed to delete")
	private String id;
	@ApiModelProperty(dataType = "string", value = "Reason for deletion failure")
	private String reason;
	@ApiModelProperty(dataType = "string", value = "Name of the playlist that failed to delete")
	private String playlistName;
	/**
	 * Stays null, and so absent from the output, unless the caller attaches the reference lists.
	 */
	@ApiModelProperty(dataType = "V2PlaylistDeleteCheckResource", value = "Resource information referencing the playlist")
	private V2PlaylistDeleteCheckResource checkResource;
	/**
	 * Kept as a string, so it is serialized as a JSON string.
	 */
	@ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason")
	private String reasonCode;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	public V2PlaylistDeleteCheckResource getCheckResource() {
		return checkResource;
	}
	public void setCheckResource(V2PlaylistDeleteCheckResource checkResource) {
		this.checkResource = checkResource;
	}
	public String getPlaylistName() {
		return playlistName;
	}
	public void setPlaylistName(String playlistName) {
		this.playlistName = playlistName;
	}
	public String getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	
	
}
