package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A warning rule as stored after it was created or changed.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceWarningRuleElementResoruce extends V2DeviceWarningRuleElement {
	/**
	 * Set once the rule is stored. The request body this class extends has no such field.
	 */
	private Long ruleId;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}
}
