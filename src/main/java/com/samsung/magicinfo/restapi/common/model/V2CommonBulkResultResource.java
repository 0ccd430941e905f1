/*
 * Generic holder for the result of a multi-item operation, pairing succeeded items of type T1 with
 * failed items of type T2; both lists are null until set.
 */
package com.samsung.magicinfo.restapi.common.model;

import java.util.List;

public class V2CommonBulkResultResource<T1, T2> {

	private List<T1> successList;

	private List<T2> failList;

	public List<T1> getSuccessList() {
		return successList;
	}

	public void setSuccessList(List<T1> successList) {
		this.successList = successList;
	}

	public List<T2> getFailList() {
		return failList;
	}

	public void setFailList(List<T2> failList) {
		this.failList = failList;
	}

}
