/*
 * Adds a required delete method to the fields inherited from V2CommonIds.
 */
package com.samsung.magicinfo.restapi.schedule.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ScheduleDeleteParam extends V2CommonIds {

	@NotNull(message = "deleteMethod cannot be null")
	@NotEmpty(message= "deleteMethod cannot be empty")
	@ApiModelProperty(example = "GO_TO_RECYCLEBIN", required = true, allowableValues = "GO_TO_RECYCLEBIN,DELETE_FORCE", dataType = "string", value = "Delete option (GO_TO_RECYCLEBIN, DELETE_FORCE)")
	private String deleteMethod;

	public String getDeleteMethod() {
		return deleteMethod;
	}

	public void setDeleteMethod(String deleteMethod) {
		this.deleteMethod = deleteMethod;
	}

}
