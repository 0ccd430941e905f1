/*
 * Holds only the playlist's id and name, both null until set; the content being referred to is not
 * stored in this bean.
 */
package com.samsung.magicinfo.cms.model;

/**
 * A playlist that refers to a content.
 */
public class ContentRefPlaylist {
	private String playlistId;
	private String playlistName;

	public String getPlaylistId() {
		return playlistId;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public String getPlaylistName() {
		return playlistName;
	}

	public void setPlaylistName(String playlistName) {
		this.playlistName = playlistName;
	}
}
