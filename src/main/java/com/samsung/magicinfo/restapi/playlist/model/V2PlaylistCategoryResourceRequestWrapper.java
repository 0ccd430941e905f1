/*
 * A request body pairing a list of playlist ids with a list of category ids. The Swagger
 * annotations only document the fields, while the validation constraints apply when the body is
 * validated.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import javax.validation.constraints.NotNull;

/**
 * The categories to set on several playlists.
 */
public class V2PlaylistCategoryResourceRequestWrapper {
	/**
	 * NotNull rejects a missing list but still accepts an empty one, and the ids inside are not
	 * checked.
	 */
	@ApiModelProperty(dataType = "list", required = true, value = "List of playlist IDs")
	@NotNull(message = "playlistIds cannot be null")
	private List<String> playlistIds;
	@ApiModelProperty(dataType = "list", required = true, value = "List of category IDs")
	@NotNull(message = "categoryIds cannot be null")
	private List<Long> categoryIds;

	public List<String> getPlaylistIds() {
		return playlistIds;
	}

	public void setPlaylistIds(List<String> playlistIds) {
		this.playlistIds = playlistIds;
	}

	public List<Long> getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(List<Long> categoryIds) {
		this.categoryIds = categoryIds;
	}
}
