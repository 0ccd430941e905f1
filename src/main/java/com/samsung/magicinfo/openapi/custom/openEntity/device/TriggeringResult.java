/*
 * Holds a single soapMessage string, marked with CdataField, through one getter and setter.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.device;

import com.samsung.magicinfo.openapi.annotation.CdataField;

public class TriggeringResult {
	@CdataField
	private String soapMessage;

	public String getSoapMessage() {
		return soapMessage;
	}

	public void setSoapMessage(String soapMessage) {
		this.soapMessage = soapMessage;
	}
}
