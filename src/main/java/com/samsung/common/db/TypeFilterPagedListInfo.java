package com.samsung.common.db;

import java.util.List;
import java.util.Map;

/**
 * A page of a list that also carries the type filter rows shown beside the list.
 */
public class TypeFilterPagedListInfo extends PagedListInfo {
	private List<Map> typeFilter;

	public TypeFilterPagedListInfo(List pagedResultList, int totalRowCount, List<Map> typeFilter) {
		// The super type is raw, so nothing checks the element type of the rows.
		super(pagedResultList, totalRowCount);
		this.typeFilter = typeFilter;
	}

	public List<Map> getTypeFilter() {
		return typeFilter;
	}
}
