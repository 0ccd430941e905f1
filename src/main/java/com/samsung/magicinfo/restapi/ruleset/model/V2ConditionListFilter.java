/*
 * A bean for condition list queries. The Swagger annotations document allowed values and defaults
 * for the API docs but do not check what a setter receives.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import io.swagger.annotations.ApiModelProperty;

/**
 * Paging, sorting and search options for condition lists.
 */
public class V2ConditionListFilter {
	@ApiModelProperty(allowableValues = "name, creator, last_modified_date", dataType = "string", notes = "criteria for sorting lists")
	private String orderBy;
	@ApiModelProperty(allowableValues = "desc, asc", dataType = "string", notes = "ascending or descending")
	private String sortDirection;
	/**
	 * The field initializers give 1 and 10 when these fields are never set. A request may still
	 * set 0 or a negative value, because nothing here enforces the documented range starting at 1.
	 */
	@ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "int", value = "1")
	private int startIndex = 1;
	@ApiModelProperty(allowableValues = "range[1, infinity]", dataType = "int", value = "10")
	private int pageSize = 10;
	@ApiModelProperty(dataType = "string", notes = "text for filtering")
	private String searchText;
	/**
	 * The boxed Boolean leaves three states: null when omitted, or true or false when given.
	 */
	@ApiModelProperty(dataType = "boolean")
	private Boolean isPublic;

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(String sortDirection) {
		this.sortDirection = sortDirection;
	}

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

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}
}
