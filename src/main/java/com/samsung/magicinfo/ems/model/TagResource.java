/*
 * Carries one page of tags together with the start index and page size used to read it. Each tag
 * is a raw Map with no type parameters, so its keys and values are unchecked Objects.
 */
package com.samsung.magicinfo.ems.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * A page of tags: the paging asked for and the tags found.
 */
public class TagResource {

	private int startIndex;
	private int pageSize;
	private ArrayList<Map> tagList;

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public ArrayList<Map> getTagList() {
		return tagList;
	}

	public void setTagList(ArrayList<Map> tagList) {
		this.tagList = tagList;
	}
}
