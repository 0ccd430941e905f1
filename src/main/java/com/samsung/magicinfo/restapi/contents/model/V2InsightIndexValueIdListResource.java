package com.samsung.magicinfo.restapi.contents.model;

import java.util.List;

/**
 * The values of one insight index to assign to a content.
 */
public class V2InsightIndexValueIdListResource {
	/**
	 * The index id is a string, while its value ids are numeric.
	 */
	private String indexId;
	private List<Long> valueIds;

	public String getIndexId() {
		return indexId;
	}

	public void setIndexId(String indexId) {
		this.indexId = indexId;
	}

	public List<Long> getValueIds() {
		return valueIds;
	}

	public void setValueIds(List<Long> valueIds) {
		this.valueIds = valueIds;
	}
}
