/*
 * Wraps a single public boolean licenseCheck, read through isLicenseCheck and false until set.
 */
package com.samsung.magicinfo.ems.model;

public class LicenceCheckResource {
	
	public boolean licenseCheck;

	public boolean isLicenseCheck() {
		return licenseCheck;
	}

	public void setLicenseCheck(boolean licenseCheck) {
		this.licenseCheck = licenseCheck;
	}

}
