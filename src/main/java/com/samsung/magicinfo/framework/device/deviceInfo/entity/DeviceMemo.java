/*
 * Holds one memo written on a device as a plain serializable bean. It stores the device id, the id
 * of the user who wrote it, the memo text and a registration timestamp, each read and written
 * through its own accessor with no checks or defaults.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A memo left on a device by a user.
 */
public class DeviceMemo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deviceId;
	private String userId;
	private String memo;
	/**
	 * Typed as a Timestamp rather than a string, so it needs no parsing here; it stays null until
	 * a setter assigns it.
	 */
	private Timestamp reg_date;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Timestamp getReg_date() {
		return reg_date;
	}

	public void setReg_date(Timestamp reg_date) {
		this.reg_date = reg_date;
	}
}
