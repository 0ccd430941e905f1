/*
 * Carries the sign-up switch for the login page; in JSON it is read and written as useSignUp while
 * the Java field stays sign_up_enable, and null means no value was supplied.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

public class V2SettingCommonResource {
	@JsonProperty(value = "useSignUp")
	@ApiModelProperty(dataType = "boolean", example = "false", value = "option for using sign-up on login page or not")
	private Boolean sign_up_enable;

	public Boolean getSign_up_enable() {
		return sign_up_enable;
	}

	public void setSign_up_enable(Boolean sign_up_enable) {
		this.sign_up_enable = sign_up_enable;
	}

}
