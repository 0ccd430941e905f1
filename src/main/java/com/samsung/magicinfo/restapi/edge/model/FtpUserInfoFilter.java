/*
 * Carries a start index and page size for paging; as primitive ints they default to 0 and, never
 * being null, always appear in the JSON despite NON_NULL.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Paging of the FTP user list of edge servers.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FtpUserInfoFilter {
	private int startIndex;
	private int pageSize;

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
}
