/*
 * Request body holding the IDs of contents to remove and a delete method string, both read back
 * through plain getters.
 */
package com.samsung.magicinfo.restapi.contents.model;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import javax.validation.constraints.NotEmpty;

/**
 * Contents to delete and how: GO_TO_RECYCLEBIN, GO_TO_RECYCLEBIN_FORCE or DELETE_FORCE.
 */
public class V2ContentDeleteParam {
	@ApiModelProperty(dataType = "list", required = true, value = "List of content IDs")
	@NotEmpty(message = "contentIds cannot be empty")
	private List<String> contentIds;
	/**
	 * The three allowed values appear only in the API docs. The field has no validation
	 * constraint, so setDeleteMethod keeps any string, including null.
	 */
	@ApiModelProperty(dataType = "string", required = true, allowableValues = "GO_TO_RECYCLEBIN,GO_TO_RECYCLEBIN_FORCE,DELETE_FORCE")
	private String deleteMethod;

	public List<String> getContentIds() {
		return contentIds;
	}

	public void setContentIds(List<String> contentIds) {
		this.contentIds = contentIds;
	}

	public String getDeleteMethod() {
		return deleteMethod;
	}

	public void setDeleteMethod(String deleteMethod) {
		this.deleteMethod = deleteMethod;
	}
}
