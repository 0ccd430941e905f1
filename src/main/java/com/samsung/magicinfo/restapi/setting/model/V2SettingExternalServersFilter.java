/*
 * Filter for external server settings that carries an organization ID, checked and unchecked
 * values and a server error type, all Strings that stay null until set.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "V2SettingExternalServersFilter", description = "Setting Filter Model")
public class V2SettingExternalServersFilter {

	/**
	 * orgId is a String here, unlike the long in V2SettingEmailResource, so a numeric ID arrives
	 * as text. required = false lets a request leave any of these fields out, and the examples
	 * only document them.
	 */
	@ApiModelProperty(example = "0", required = false)
	private String orgId;

	@ApiModelProperty(example = "admin", required = false)
	private String checked;
	@ApiModelProperty(example = "", required = false)
	private String unchecked;
	@ApiModelProperty(example = "DL_SERVER_ERROR", required = false)
	private String serverErrorType;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getUnchecked() {
		return unchecked;
	}

	public void setUnchecked(String unchecked) {
		this.unchecked = unchecked;
	}

	public String getServerErrorType() {
		return serverErrorType;
	}

	public void setServerErrorType(String serverErrorType) {
		this.serverErrorType = serverErrorType;
	}
}
