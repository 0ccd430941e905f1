/*
 * Pairs a file id with a file name for one thumbnail, and is Serializable so it can travel inside
 * the thumbnail list of a serialized ad schedule.
 */
package com.samsung.magicinfo.framework.scheduler.entity;

import java.io.Serializable;

/**
 * Thumbnail file of a content shown for an ad schedule.
 */
public class AdThumbnailEntity implements Serializable {

	private static final long serialVersionUID = 1L;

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
}
