/*
 * Describes one content entry in a frame as a serializable bean. It holds the frame's index and
 * name, whether the frame is the main frame, and the content's id and name plus its thumbnail
 * file's id and name.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;

public class ContentList implements Serializable {

	private static final long	serialVersionUID	= -4221146258300949390L;

	private String		frameIndex;
	@CdataField
	private String		frameName;
	private boolean		isMainFrame;
	private String		contentId;
	@CdataField
	private String		contentName;
	private String		thumbnailFileId;
	@CdataField
	private String		thumbnailFileName;

	public String getFrameIndex() {
		return frameIndex;
	}

	public void setFrameIndex(String frameIndex) {
		this.frameIndex = frameIndex;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getFrameName() {
		return frameName;
	}

	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}

	/**
	 * Under bean naming rules these accessors expose the property mainFrame, not isMainFrame, even
	 * though the field is called isMainFrame.
	 */
	public boolean isMainFrame() {
		return isMainFrame;
	}

	public void setMainFrame(boolean isMainFrame) {
		this.isMainFrame = isMainFrame;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getThumbnailFileId() {
		return thumbnailFileId;
	}

	public void setThumbnailFileId(String thumbnailFileId) {
		this.thumbnailFileId = thumbnailFileId;
	}

	public String getThumbnailFileName() {
		return thumbnailFileName;
	}

	public void setThumbnailFileName(String thumbnailFileName) {
		this.thumbnailFileName = thumbnailFileName;
	}

}
