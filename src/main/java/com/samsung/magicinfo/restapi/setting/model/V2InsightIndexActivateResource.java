/*
 * Pairs a list of index IDs with a single activated flag; both are null until set.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.util.List;

public class V2InsightIndexActivateResource {
	private List<String> indexIdList;
	/**
	 * Boolean rather than boolean, so a missing flag stays null instead of reading as false.
	 */
	private Boolean activated;

	public List<String> getIndexIdList() {
		return indexIdList;
	}

	public void setIndexIdList(List<String> indexIdList) {
		this.indexIdList = indexIdList;
	}

	public Boolean getActivated() {
		return activated;
	}

	public void setActivated(Boolean activated) {
		this.activated = activated;
	}
}
