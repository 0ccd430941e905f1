/*
 * Links a tag, by tag_id and a match_type string, to one playlist content entry named by
 * content_id, playlist_id, version_id and content_order.
 */
package com.samsung.magicinfo.framework.content.entity;

/**
 * Tag assigned to a content of a playlist
 */

public class PlaylistContentTag {
	
	/**
	 * No field has an initializer and there is no constructor, so every getter returns null until
	 * its setter runs.
	 */
	private String		content_id				;
	private String		playlist_id				;
	private Long		version_id				;
	private Long		content_order			;
	private Long     	tag_id;
	private String      match_type;
	
	
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getPlaylist_id() {
		return playlist_id;
	}
	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}
	public Long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}
	public Long getContent_order() {
		return content_order;
	}
	public void setContent_order(Long content_order) {
		this.content_order = content_order;
	}
	public Long getTag_id() {
		return tag_id;
	}
	public void setTag_id(Long tag_id) {
		this.tag_id = tag_id;
	}

	public String getMatch_type() {
		return match_type;
	}
	public void setMatch_type(String match_type) {
		this.match_type = match_type;
	}
	
	
}
