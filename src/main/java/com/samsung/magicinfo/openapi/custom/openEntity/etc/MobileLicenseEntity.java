/*
 * Holds a license flag and a boxed Long connection value, both required by the single constructor
 * and replaceable afterwards through setters.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.etc;

public class MobileLicenseEntity {

	private boolean mobileLicense;
	private Long connection;
	
	/**
	 * There is no no-arg constructor, so callers must supply both values, and the connection may
	 * be passed as null.
	 */
	public MobileLicenseEntity(boolean isLicense, Long connection){
		this.mobileLicense = isLicense;
		this.connection = connection;
	}
	
	public boolean isMobileLicense() {
		return mobileLicense;
	}

	public void setMobileLicense(boolean mobileLicense) {
		this.mobileLicense = mobileLicense;
	}
	
	public Long getConnection() {
		return connection;
	}

	public void setConnection(Long connection) {
		this.connection = connection;
	}
	
}
