/*
 * Holds one REST response as a plain bean whose getters and setters Jackson uses to read and write
 * its fields.
 */
package com.samsung.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Body of the REST responses: API version, "Success"/"Fail" status, error code and message,
 * the items, and for lists the paging values. Unset values are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResponseBody<T> {
	private String apiVersion;
	private String status;
	private String errorCode;
	private String errorMessage;
	/**
	 * Generic, so items can be a single object or a list, as the endpoint needs.
	 */
	private T items;
	/**
	 * Boxed types, so a response that sets no paging leaves them null and omitted, where an int
	 * would always write 0.
	 */
	private Integer startIndex;
	private Integer pageSize;
	private Integer totalCount;
	/**
	 * Jackson takes the property name from getIsOutDoorSBox by dropping "get" and lowering the
	 * first letter, so the JSON key is isOutDoorSBox.
	 */
	private Boolean isOutDoorSBox;

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public T getItems() {
		return items;
	}

	public void setItems(T items) {
		this.items = items;
	}

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(Integer startIndex) {
		this.startIndex = startIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Boolean getIsOutDoorSBox() {
		return isOutDoorSBox;
	}

	public void setIsOutDoorSBox(Boolean isOutDoorSBox) {
		this.isOutDoorSBox = isOutDoorSBox;
	}
}
