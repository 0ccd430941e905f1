/*
 * Carries three strings for editing a tag: name, description and type. The type here is a String,
 * unlike the Integer tagType of Tag, so the two are not interchangeable without conversion.
 */
package com.samsung.magicinfo.ems.model;

/**
 * New name, description and type of a tag.
 */
public class EditTagInfoFilter {

	private String tagName;
	private String tagDescription;
	private String tagType;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagDescription() {
		return tagDescription;
	}

	public void setTagDescription(String tagDescription) {
		this.tagDescription = tagDescription;
	}

	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}
}
