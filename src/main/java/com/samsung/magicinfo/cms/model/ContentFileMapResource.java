package com.samsung.magicinfo.cms.model;

import com.samsung.magicinfo.framework.content.entity.ContentFile;
import java.util.List;

/**
 * A content file and the ids of the contents that use it.
 */
public class ContentFileMapResource {
	private ContentFile contentFile;
	/**
	 * One file can be used by several contents, and the id of each of them is listed here.
	 */
	private List<String> contentIds;

	public ContentFile getContentFile() {
		return contentFile;
	}

	public void setContentFile(ContentFile contentFile) {
		this.contentFile = contentFile;
	}

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}
}
