/*
 * Reports how far one content download has got on a device, as a bean whose null fields Jackson
 * omits.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Download progress of one content on a device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DownloadContentResource {
	private String contentId;
	private String contentName;
	/**
	 * Boxed, so an unknown size is left out of the JSON rather than sent as 0.
	 */
	private Long totalSize;
	/**
	 * Progress is text, not a number, so its format is set by whoever fills it.
	 */
	private String progress;
	/**
	 * A string flag rather than a boolean.
	 */
	private String isRuleset;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getIsRuleset() {
		return isRuleset;
	}

	public void setIsRuleset(String isRuleset) {
		this.isRuleset = isRuleset;
	}
}
