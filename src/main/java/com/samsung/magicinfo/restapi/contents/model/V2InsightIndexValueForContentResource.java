package com.samsung.magicinfo.restapi.contents.model;

/**
 * A value of an insight index, and whether it is assigned to the content.
 */
public class V2InsightIndexValueForContentResource {
	private Long valueId;
	private String value;
	/**
	 * Defaults to false. Jackson reads getSelected as the property "selected".
	 */
	private boolean selected;

	public Long getValueId() {
		return valueId;
	}

	public void setValueId(Long valueId) {
		this.valueId = valueId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
