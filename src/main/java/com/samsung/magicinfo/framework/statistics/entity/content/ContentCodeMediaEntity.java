/*
 * Bean holding a single media type string, which is null until set.
 */
package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * A content media type.
 */
public class ContentCodeMediaEntity {

	private String media_type;

	public String getMedia_type() {
		return media_type;
	}

	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}
}
