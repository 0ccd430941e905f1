/*
 * Holds one condition as a numeric id and a text value; conditionId is a primitive long, so an
 * absent id reads 0, while a missing value stays null.
 */
package com.samsung.magicinfo.restapi.setting.model;

/**
 * One condition of a tag: its id and value.
 */
public class V2TagConditionResource {

	private long conditionId;
	private String conditionValue;

	public long getConditionId() {
		return conditionId;
	}

	public void setConditionId(long conditionId) {
		this.conditionId = conditionId;
	}

	public String getConditionValue() {
		return conditionValue;
	}

	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}
}
