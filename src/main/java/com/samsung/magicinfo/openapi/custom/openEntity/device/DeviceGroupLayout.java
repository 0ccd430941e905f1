/*
 * Pairs a vwt_id with a vwt_file_name, both Strings marked @CdataField, and exposes them through
 * snake_case accessors. Unlike its sibling beans, this class is not Serializable.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import com.samsung.magicinfo.openapi.annotation.CdataField;

public class DeviceGroupLayout {

	@CdataField
	private String vwt_id;

	@CdataField
	private String vwt_file_name;

	public String getVwt_id() {
		return vwt_id;
	}

	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}

	public String getVwt_file_name() {
		return vwt_file_name;
	}

	public void setVwt_file_name(String vwt_file_name) {
		this.vwt_file_name = vwt_file_name;
	}

}
