/*
 * Response value holding a thumbnail's image source, file ID, file name, width and height. It is
 * filled either by the five-argument constructor or by setters after the no-argument one.
 */
package com.samsung.magicinfo.restapi.contents.model;

/**
 * A thumbnail of a content as a data URI, with its file and size.
 */
public class V2ContentThumbnailResource {
	private String src;
	private String thumbFileId;
	private String thumbFileName;
	private int width;
	private int height;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getThumbFileId() {
		return thumbFileId;
	}

	public void setThumbFileId(String thumbFileId) {
		this.thumbFileId = thumbFileId;
	}

	public String getThumbFileName() {
		return thumbFileName;
	}

	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Needed for bean-style creation. The fields stay null, and width and height stay 0, until
	 * set.
	 */
	public V2ContentThumbnailResource() {
	}

	/**
	 * Both sizes are adjacent int parameters, so swapping width and height still compiles. Pass
	 * width first, then height.
	 */
	public V2ContentThumbnailResource(String src, String thumbFileId, String thumbFileName, int width, int height) {
		this.src = src;
		this.thumbFileId = thumbFileId;
		this.thumbFileName = thumbFileName;
		this.width = width;
		this.height = height;
	}
}
