/*
 * Pairs a thumbnail file id with its file name for an ad schedule event.
 */
package com.samsung.magicinfo.restapi.schedule.model;

/**
 * Thumbnail file of a content of an ad schedule event.
 */
public class TTV2AdScheduleThumbnailInfo {
	private String fileId;
	private String fileName;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public TTV2AdScheduleThumbnailInfo() {
	}

	/**
	 * Stores both values as given, with no null check.
	 */
	public TTV2AdScheduleThumbnailInfo(String fileId, String fileName) {
		this.fileId = fileId;
		this.fileName = fileName;
	}
}
