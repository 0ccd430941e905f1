/*
 * @NotNull on both lists rejects a missing list but accepts an empty one, e.g.
 * {"contentIds":[],"categoryIds":[]} passes validation. The IDs are strings and are not checked
 * for format or duplicates here.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import javax.validation.constraints.NotNull;

/**
 * The categories to set on several contents.
 */
public class V2ContentCategoryResourceRequestWrapper {
	@ApiModelProperty(dataType = "list", required = true, value = "List of content IDs")
	@NotNull(message = "contentIds cannot be null")
	private List<String> contentIds;
	@ApiModelProperty(dataType = "list", required = true, value = "List of category IDs")
	@NotNull(message = "categoryIds cannot be null")
	private List<String> categoryIds;

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}

	public List<String> getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(List<String> categoryIds) {
		this.categoryIds = categoryIds;
	}
}
