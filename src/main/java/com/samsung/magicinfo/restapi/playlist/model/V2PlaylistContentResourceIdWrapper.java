/*
 * A request body pairing playlist ids with content ids, both held as string lists, for validation
 * and Swagger documentation.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import javax.validation.constraints.NotEmpty;

/**
 * Contents to add to several playlists.
 */
public class V2PlaylistContentResourceIdWrapper {
	/**
	 * NotEmpty rejects both a null list and an empty one, so each list needs at least one id when
	 * the body is validated. The ids themselves, blanks or duplicates, are not checked.
	 */
	@ApiModelProperty(dataType = "list", required = true, value = "List of playlist IDs")
	@NotEmpty(message = "playlistIds cannot be empty")
	private List<String> playlistIds;
	@ApiModelProperty(dataType = "list", required = true, value = "List of content IDs")
	@NotEmpty(message = "contentIds cannot be empty")
	private List<String> contentIds;

	public List<String> getPlaylistIds() {
		return playlistIds;
	}

	public void setPlaylistIds(List<String> playlistIds) {
		this.playlistIds = playlistIds;
	}

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}
}
