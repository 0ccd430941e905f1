/*
 * Gathers the settings linking an Lft content and a Dlk content: their ids, the Dlk file id and
 * version, a template file object, from and to file strings, content data text and a polling
 * interval, all as a plain bean.
 */
package com.samsung.magicinfo.framework.content.entity;

public class TemplateContentSetting {
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly without going through the setters.
	 */
	String contentLftId;
	String contentDlkId;
	String contentDlkFileId;
	ContentFile templateLftFile;
	String fromLftFile;
	String toDlkFile;
	String contentData;
	/**
	 * Boxed, so it can be null, while pollingInterval is a primitive int that reads 0 when unset.
	 */
	Long dlkVersionId;
	int pollingInterval;
	
	public String getContentLftId() {
		return contentLftId;
	}
	public void setContentLftId(String contentLftId) {
		this.contentLftId = contentLftId;
	}
	public String getContentDlkId() {
		return contentDlkId;
	}
	public void setContentDlkId(String contentDlkId) {
		this.contentDlkId = contentDlkId;
	}
	public String getContentDlkFileId() {
		return contentDlkFileId;
	}
	public void setContentDlkFileId(String contentDlkFileId) {
		this.contentDlkFileId = contentDlkFileId;
	}
	public ContentFile getTemplateLftFile() {
		return templateLftFile;
	}
	public void setTemplateLftFile(ContentFile templateLftFile) {
		this.templateLftFile = templateLftFile;
	}
	public String getFromLftFile() {
		return fromLftFile;
	}
	public void setFromLftFile(String fromLftFile) {
		this.fromLftFile = fromLftFile;
	}
	public String getToDlkFile() {
		return toDlkFile;
	}
	public void setToDlkFile(String toDlkFile) {
		this.toDlkFile = toDlkFile;
	}
	public String getContentData() {
		return contentData;
	}
	public void setContentData(String contentData) {
		this.contentData = contentData;
	}
	public Long getDlkVersionId() {
		return dlkVersionId;
	}
	public void setDlkVersionId(Long dlkVersionId) {
		this.dlkVersionId = dlkVersionId;
	}
	public int getPollingInterval() {
		return pollingInterval;
	}
	public void setPollingInterval(int pollingInterval) {
		this.pollingInterval = pollingInterval;
	}
}
