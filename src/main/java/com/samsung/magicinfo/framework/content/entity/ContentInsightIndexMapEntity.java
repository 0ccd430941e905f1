/*
 * Links a content_id to an index_id and a Long value_id; with no constructor, all three are null
 * until set.
 */
package com.samsung.magicinfo.framework.content.entity;

public class ContentInsightIndexMapEntity {
	private String content_id;
	private String index_id;
	private Long value_id;
	
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getIndex_id() {
		return index_id;
	}
	public void setIndex_id(String index_id) {
		this.index_id = index_id;
	}
	public Long getValue_id() {
		return value_id;
	}
	public void setValue_id(Long value_id) {
		this.value_id = value_id;
	}
	

}
