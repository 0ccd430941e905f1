/*
 * Request body pairing content IDs with paging values and a product type. Three fields start with
 * defaults that an omitted JSON field leaves in place.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * Contents to add to a playlist, and the page of playlists that can take them.
 */
public class V2PlaylistAddData {
	@ApiModelProperty(dataType = "list", required = true, value = "List of content IDs")
	private List<String> contentIds;
	/**
	 * The value attribute only puts "1" into the API docs. The real default is the initializer, so
	 * a request without startIndex gets 1 and one without pageSize gets 10.
	 */
	@ApiModelProperty(dataType = "int", value = "1")
	private int startIndex = 1;
	@ApiModelProperty(dataType = "int", value = "10")
	private int pageSize = 10;
	/**
	 * Defaults to PREMIUM. An explicit JSON null replaces it with null.
	 */
	@ApiModelProperty(dataType = "string", example = "PREMIUM")
	private String productType = "PREMIUM";

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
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

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
