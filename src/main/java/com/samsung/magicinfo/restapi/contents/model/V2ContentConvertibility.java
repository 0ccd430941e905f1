/*
 * Reports whether one content item can be converted to a template resource and, in responses,
 * gives the reason as text and as a code.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2ContentConvertibility {

	/**
	 * The required flag is Swagger documentation only and adds no runtime check; the id still
	 * defaults to "".
	 */
	@ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string", value = "ID of specific content", required = true)
	private String contentId = "";

	@ApiModelProperty(dataType = "boolean", value = "Whether it can be converted to template resource")
	private boolean isConvertible = false;

	/**
	 * reason and reasonCode default to "", so under NON_EMPTY they appear only in responses where
	 * they were set.
	 */
	@ApiModelProperty(dataType = "string", value = "Reason why conversion is not possible. This parameter is only used by response data.")
	private String reason = "";

	@ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason. This parameter is only used by response data.")
	private String reasonCode = "";

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * Jackson derives the property from isConvertible and setConvertible, so the JSON key is
	 * convertible rather than the field name isConvertible.
	 */
	public boolean isConvertible() {
		return isConvertible;
	}

	public void setConvertible(boolean convertible) {
		isConvertible = convertible;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
}
