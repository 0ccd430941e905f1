/*
 * Result of a multi-item delete: the deleted IDs as strings, and the entries that failed to
 * delete.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * NON_NULL drops a list that was never set from the JSON, while an empty list is still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2CommonDeleteResult {
	private List<String> deletedSuccessList;
	private List<V2CommonDeleteFail> deletedFailList;

	public List<String> getDeletedSuccessList() {
		return deletedSuccessList;
	}

	public void setDeletedSuccessList(List<String> deletedSuccessList) {
		this.deletedSuccessList = deletedSuccessList;
	}

	public List<V2CommonDeleteFail> getDeletedFailList() {
		return deletedFailList;
	}

	public void setDeletedFailList(List<V2CommonDeleteFail> deletedFailList) {
		this.deletedFailList = deletedFailList;
	}

}
