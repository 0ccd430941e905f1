package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Memo text to store on a device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceMemo {
	/**
	 * A null memo is omitted from the JSON. Otherwise the text is stored as given.
	 */
	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
