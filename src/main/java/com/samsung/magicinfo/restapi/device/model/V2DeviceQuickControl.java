/*
 * Request body for a quick control command sent to one or more devices. It names the devices, the
 * menu to act on and the value to apply. Validation checks the three required fields, and the
 * product type falls back to a default.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.kpi.annotation.KPI;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@ApiModel(value = "V2DeviceQuickControl", description = "Device Quick Control Model")
public class V2DeviceQuickControl {	
	@NotEmpty(message="'deviceIds' must not be empty.")
	@ApiModelProperty(value = "Ids of a specific device", example = "[00-00-00-00-00-00]", required = true)
	private List<String> deviceIds;
	
	@KPI
	@NotEmpty(message="'menu' must not be empty.")
	@ApiModelProperty(value = "menu values \u200b\u200bsuch as power and panel status of the quick controller", example = "power", allowableValues = "power,panel,safety,remote,save_source,save_sch_channel,save_sound,save_mute", required = true)
	private String menu;
	
	/**
	 * The value is kept as a String and not parsed here, so "0", "1" or any other non-empty text
	 * gets past validation.
	 */
	@NotEmpty(message="'value' must not be empty.")
	@ApiModelProperty(value = "Status value according to menu (power, panel, safety, remote, input source, schedule channel, volume) 0 or 1", example = "1", required = true)
	private String value;
	
	/**
	 * If the JSON leaves productType out, this default stays in place; an explicit null in the
	 * JSON replaces it with null.
	 */
	private String productType = "PREMIUM";

	public List<String> getDeviceIds() {
		return deviceIds;
	}
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}
	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
}
