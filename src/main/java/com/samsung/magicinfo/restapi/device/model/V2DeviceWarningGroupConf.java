/*
 * Request body naming one warning rule by id and the device groups to place under it; Jackson
 * leaves any null field out of the JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * Device groups to put under a warning rule.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceWarningGroupConf {
	private Long ruleId;
	private List<Long> groupIds;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	public List<Long> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<Long> groupIds) {
		this.groupIds = groupIds;
	}
}
