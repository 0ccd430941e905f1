/*
 * Tells the client whether three device menus should be shown: the video wall layout manager,
 * backup play and the analytics store setting. Each is held as a Menu object. With no
 * @JsonInclude, a menu left unset is written as null rather than omitted.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.common.Menu;

import io.swagger.annotations.ApiModelProperty;

/**
 * This is the model class for Device API Group.
 * Provides model information used in "Device's available function menu function"
 */
public class V2DeviceAvailableMenuResource {
	@ApiModelProperty(value = "Check display for video wall manager menu button")
	private Menu vwlLayoutMng;
	@ApiModelProperty(value = "Check display for backup play menu button")
	private Menu backupPlay;
	@ApiModelProperty(value = "Check display for analyticsStoreSetting menu button")
	private Menu analyticsStoreSetting;


	public Menu getVwlLayoutMng() {
		return vwlLayoutMng;
	}
	public void setVwlLayoutMng(Menu vwlLayoutMng) {
		this.vwlLayoutMng = vwlLayoutMng;
	}
	public Menu getBackupPlay() {
		return backupPlay;
	}
	public void setBackupPlay(Menu backupPlay) {
		this.backupPlay = backupPlay;
	}
	public Menu getAnalyticsStoreSetting() {
		return analyticsStoreSetting;
	}
	public void setAnalyticsStoreSetting(Menu analyticsStoreSetting) {
		this.analyticsStoreSetting = analyticsStoreSetting;
	}
}
