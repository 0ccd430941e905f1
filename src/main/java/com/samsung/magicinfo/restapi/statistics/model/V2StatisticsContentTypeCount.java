/*
 * Pairs a content type string with its count. The count is a primitive int, so it reads as zero
 * until set, while the type reads as null.
 */
package com.samsung.magicinfo.restapi.statistics.model;

/**
 * Number of contents of one content type.
 */
public class V2StatisticsContentTypeCount {

	private String contentType;
	private int count;

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
