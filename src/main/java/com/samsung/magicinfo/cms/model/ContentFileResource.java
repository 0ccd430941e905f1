package com.samsung.magicinfo.cms.model;

/**
 * An uploaded file and the content it belongs to.
 */
public class ContentFileResource {
	private String contentId;
	/**
	 * Neither id is validated here, and both may be null.
	 */
	private String fileId;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
}
