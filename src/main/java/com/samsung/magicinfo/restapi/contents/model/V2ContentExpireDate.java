/*
 * Request body pairing a list of content IDs with one expiration date string.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import javax.validation.constraints.NotEmpty;

/**
 * A new expiration date for several contents.
 */
public class V2ContentExpireDate {
	@ApiModelProperty(dataType = "list", required = true, value = "List of content IDs")
	@NotEmpty(message = "contentIds cannot be empty")
	private List<String> contentIds;
	/**
	 * Marked required only in the API docs, so no constraint rejects a null date. The value stays
	 * an unparsed string such as 20291231.
	 */
	@ApiModelProperty(dataType = "string", required = true, example = "20291231")
	private String expirationDate;

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
}
