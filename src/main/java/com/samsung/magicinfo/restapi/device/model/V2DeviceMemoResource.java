/*
 * Holds a device memo together with the id of the user who wrote it and its registration time, as
 * plain accessors with no logic.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * The memo of a device, who wrote it and when.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceMemoResource {
	private String userId;
	private String memo;
	/**
	 * A java.sql.Timestamp; when null it is left out of JSON like the other fields.
	 */
	private Timestamp regDate;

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

	public Timestamp getRegDate() {
		return regDate;
	}

	public void setRegDate(Timestamp regDate) {
		this.regDate = regDate;
	}
}
