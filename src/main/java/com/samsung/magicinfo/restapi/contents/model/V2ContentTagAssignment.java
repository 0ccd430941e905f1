/*
 * Request or response body that attaches a list of tag assignments to the content IDs inherited
 * from V2ContentIds; each tag entry is validated through cascading validation, and a null or empty
 * list is left out of the JSON.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.setting.model.V2TagAssignment;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentTagAssignment extends V2ContentIds {

	@Valid
	@ApiModelProperty(dataType = "list" ,value = "List of content tag data", reference = "V2TagAssignment")
	private List<V2TagAssignment> tags;
	public List<V2TagAssignment> getTags() {
		return tags;
	}
	public void setTags(List<V2TagAssignment> tags) {
		this.tags = tags;
	}

}
