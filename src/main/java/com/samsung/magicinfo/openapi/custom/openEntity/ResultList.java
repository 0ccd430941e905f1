/*
 * Pairs a raw result list with a boxed total count; the two are set independently, so totalCount
 * need not match the list's size and is null until set.
 */
package com.samsung.magicinfo.openapi.custom.openEntity;

import java.util.List;

public class ResultList {
	private Integer totalCount;
	private List resultList;

	public Integer getTotalCount() {
		return totalCount;
	}

	
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

	public List getResultList() {
		return this.resultList;
	}

}
