/*
 * Describes one editable device property: category, title, id, current value and option metadata.
 * The constructor stores propertyName as id and replaces a null optionType, optionValues or
 * unitRmsId with the string "none", so those getters never return null.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

public class DeviceModifyInformation {
	/**
	 * The fields are package-private and have no setters, so only code in this package can change
	 * them after construction.
	 */
	String category;
	String title;
	String id;
	Object value;
	String optionType;
	String optionValues;
	String unitRmsId;
	
	public DeviceModifyInformation(String category, String title, String propertyName, Object value, String optionType, String optionValues, String unitRmsId) {
		this.category = category;
		this.title = title;
		this.id = propertyName;
		this.value = value;
		
		if(optionType == null) {
			this.optionType = "none";
		} else {
			this.optionType = optionType;
		}
		
		if(optionValues == null) {
			this.optionValues = "none";
		} else {
			this.optionValues = optionValues;
		}
		
		if(unitRmsId == null) {
			this.unitRmsId = "none";
		} else {
			this.unitRmsId = unitRmsId;
		}

	}
	
	public String getCategory() {
		return category;
	}
	public String getTitle() {
		return title;
	}
	public String getId() {
		return id;
	}
	public Object getValue() {
		return value;
	}
	public String getOptionType() {
		return optionType;
	}
	public String getOptionValues() {
		return optionValues;
	}
	public String getUnitRmsId() {
		return unitRmsId;
	}
	
}
