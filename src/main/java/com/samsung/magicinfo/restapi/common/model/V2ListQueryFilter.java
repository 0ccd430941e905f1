/*
 * Base filter for list queries, bound from request data, that carries paging, sorting and a search
 * string. The defaults ask for the first page of 25 entries in DESC order, with no sort column and
 * no search text. Bean validation keeps startIndex at 1 or more and pageSize at 0 or more. The
 * setters do not enforce these limits. sortColumn is protected so subclasses can read or replace
 * it directly.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;

//@formatter:off
/**
 * @description
 * Basic filter class which has common fields used to query any list with complex filtering conditions.
 **/
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "Basic filter class which has common fields used to query any list with complex filtering conditions.")
public class V2ListQueryFilter {

	@ApiModelProperty(required = true, dataType = "int", example = "1", allowableValues = "range[1, infinity]", notes = "Index of list to query")
	@Min(value = 1, message = "[startIndex] Minimum value is 1.")
	private int startIndex = 1;

	/**
	 * A pageSize of 0 passes validation; if the client omits the field, the default of 25 applies.
	 */
	@ApiModelProperty(required = true, dataType = "int", example = "10", allowableValues = "range[0, infinity]", notes = "Size of list from startIndex to query")
	@Min(value = 0, message = "[pageSize] Minimum value is 0.")
	private int pageSize = 25;

	/**
	 * The sort order is free text, and nothing in this class limits it to particular values.
	 */
	@ApiModelProperty(dataType = "string", example = "DESC")
	private String sortOrder = "DESC";

	@ApiModelProperty(dataType = "string")
	protected String sortColumn = "";

	@ApiModelProperty(dataType = "string", value = "'like' based search (Id, name, etc.)")
	private String searchText = "";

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

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getSortColumn() {
		return this.sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
