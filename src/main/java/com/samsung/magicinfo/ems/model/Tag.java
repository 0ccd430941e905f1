/*
 * Holds a tag's name, type, value and description. tagType is a boxed Integer, so an unset type
 * reads as null, and unboxing it into an int would throw a NullPointerException. The value string
 * is kept exactly as given and is not split here.
 */
package com.samsung.magicinfo.ems.model;

/**
 * A tag to create; for type 0 the value is a comma-separated list of conditions.
 */
public class Tag {

	private String tagName;
	private Integer tagType;
	private String tagValue;
	private String tagDescription;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public Integer getTagType() {
		return tagType;
	}

	public void setTagType(Integer tagType) {
		this.tagType = tagType;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

	public String getTagDescription() {
		return tagDescription;
	}

	public void setTagDescription(String tagDescription) {
		this.tagDescription = tagDescription;
	}
}
