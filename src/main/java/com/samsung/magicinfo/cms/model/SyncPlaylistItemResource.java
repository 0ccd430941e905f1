/*
 * Holds one item of a sync play group as plain fields: a content id, its order and its duration
 * string. Nothing parses or checks the values on set.
 */
package com.samsung.magicinfo.cms.model;

/**
 * One content of a sync play group; contentDuration is "hh:mm:ss".
 */
public class SyncPlaylistItemResource {
	private String contentId;
	/**
	 * Boxed Long, so an unset order reads as null rather than 0.
	 */
	private Long contentOrder;
	private String contentDuration;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public Long getContentOrder() {
		return contentOrder;
	}

	public void setContentOrder(Long contentOrder) {
		this.contentOrder = contentOrder;
	}

	public String getContentDuration() {
		return contentDuration;
	}

	public void setContentDuration(String contentDuration) {
		this.contentDuration = contentDuration;
	}
}
