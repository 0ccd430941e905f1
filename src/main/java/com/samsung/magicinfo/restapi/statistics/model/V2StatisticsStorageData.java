package com.samsung.magicinfo.restapi.statistics.model;

/**
 * Storage used by one organization, in bytes and as a share of the total.
 */
public class V2StatisticsStorageData {

	private String name;
	/**
	 * Value and percent are both kept as text, so any rounding or formatting must be done before
	 * they are set.
	 */
	private String value;
	private String percent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}
}
