/*
 * Groups a playlist id, a version id, a tag id and a tag condition id as one plain bean with
 * getters and setters.
 */
package com.samsung.magicinfo.framework.content.entity;

public class PlaylistTagCondition {

	private String playlist_id;
	/**
	 * The boxed Long ids start null, so a condition can be built with any of them unset, unlike
	 * the primitive longs in PlaylistTag.
	 */
	private Long version_id;
	private Long tag_id;
	private Long tag_condition_id;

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

	public Long getTag_id() {
		return tag_id;
	}

	public void setTag_id(Long tag_id) {
		this.tag_id = tag_id;
	}

	public Long getTag_condition_id() {
		return tag_condition_id;
	}

	public void setTag_condition_id(Long tag_condition_id) {
		this.tag_condition_id = tag_condition_id;
	}

}
