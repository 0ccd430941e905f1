package com.samsung.magicinfo.cms.model;

import java.util.List;
import java.util.Map;

/**
 * The tags assigned to one content.
 */
public class ContentTagMappingResource {
	private String contentId;
	/**
	 * Each tag is an untyped map whose keys this class does not fix; the setter stores the given
	 * list itself, not a copy.
	 */
	private List<Map<String, Object>> tag;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public List<Map<String, Object>> getTag() {
		return tag;
	}

	public void setTag(List<Map<String, Object>> tag) {
		this.tag = tag;
	}
}
