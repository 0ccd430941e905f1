/*
 * Bundles a raw deviceList, an afterDay long that defaults to 0, and a typed list of
 * invalid-license maps; the raw List accepts any element type, so callers cast its entries
 * themselves.
 */
package com.samsung.magicinfo.ems.model;

import java.util.List;
import java.util.Map;

public class LicenseDetailResource {
	
	public List deviceList;
	
	public long afterDay;
	
	public List getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List deviceList) {
		this.deviceList = deviceList;
	}

	public long getAfterDay() {
		return afterDay;
	}

	public void setAfterDay(long afterDay) {
		this.afterDay = afterDay;
	}
	
	/**
	 * Each entry maps names to arbitrary Object values, so readers must cast what they take out.
	 */
	public List<Map<String,Object>> invalidLicenseList;

	public void setInvalidLicenseList(List<Map<String,Object>> invalidLicenseList) {
		this.invalidLicenseList = invalidLicenseList;
	}

	public List<Map<String, Object>> getInvalidLicenseList() {
		return invalidLicenseList;
	}	

}
