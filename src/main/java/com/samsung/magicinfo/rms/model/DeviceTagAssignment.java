/*
 * Carries a tag type and two lists of ids to assign to a device, tag ids and tag condition ids,
 * with no checks. Jackson omits null lists, but an empty list is still written as [].
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * Tags (and tag conditions) to assign to a device.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeviceTagAssignment {
	private String tagType;
	private List<String> tagIds;
	private List<String> tagConditionIds;

	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public List<String> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<String> tagIds) {
		this.tagIds = tagIds;
	}

	public List<String> getTagConditionIds() {
		return tagConditionIds;
	}

	public void setTagConditionIds(List<String> tagConditionIds) {
		this.tagConditionIds = tagConditionIds;
	}
}
