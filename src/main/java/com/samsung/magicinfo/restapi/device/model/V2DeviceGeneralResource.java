/*
 * Device detail response wrapping a general configuration object. Alongside it sit the approval
 * time, a memo, a play recommendation flag, a video wall layout and a license flag.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlDeviceLayout;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;

/**
 * General information of a device with its memo, layout and licence state.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGeneralResource {
	private DeviceGeneralConfResource generalConf;
	/**
	 * Primitive long, so NON_NULL never omits it, and an unset value is written as 0.
	 */
	private long approvedDate;
	private String memo;
	/**
	 * Primitive boolean, like hasE2ELicense, so it is always written and reads false when unset.
	 */
	private boolean recommendPlay;
	/**
	 * Nested layout object, left out of the JSON when null.
	 */
	private VwlDeviceLayout vwlDeviceLayout;
	private boolean hasE2ELicense;

	public DeviceGeneralConfResource getGeneralConf() {
		return generalConf;
	}

	public void setGeneralConf(DeviceGeneralConfResource generalConf) {
		this.generalConf = generalConf;
	}

	public long getApprovedDate() {
		return approvedDate;
	}

	public void setApprovedDate(long approvedDate) {
		this.approvedDate = approvedDate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public boolean isRecommendPlay() {
		return recommendPlay;
	}

	public void setRecommendPlay(boolean recommendPlay) {
		this.recommendPlay = recommendPlay;
	}

	public VwlDeviceLayout getVwlDeviceLayout() {
		return vwlDeviceLayout;
	}

	public void setVwlDeviceLayout(VwlDeviceLayout vwlDeviceLayout) {
		this.vwlDeviceLayout = vwlDeviceLayout;
	}

	/**
	 * The is prefix gives the bean property name hasE2ELicense, matching the field name.
	 */
	public boolean isHasE2ELicense() {
		return hasE2ELicense;
	}

	public void setHasE2ELicense(boolean hasE2ELicense) {
		this.hasE2ELicense = hasE2ELicense;
	}
}
