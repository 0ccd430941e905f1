/*
 * Reports one ruleset that failed deletion: its id and name, a reason text, and the schedules that
 * still refer to it as id and name pairs in RefScheduleInfo.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import java.util.List;

/**
 * A ruleset that could not be moved to the recycle bin, and the schedules that still use it.
 */
public class V2RulesetDeleteFail {
	private String rulesetId;
	private String rulesetName;
	/**
	 * Free text set by the caller; the class does not check it.
	 */
	private String reason;
	/**
	 * Null until set; it can hold any number of referring schedules.
	 */
	private List<RefScheduleInfo> refScheduleList;

	public String getRulesetId() {
		return rulesetId;
	}

	public void setRulesetId(String rulesetId) {
		this.rulesetId = rulesetId;
	}

	public String getRulesetName() {
		return rulesetName;
	}

	public void setRulesetName(String rulesetName) {
		this.rulesetName = rulesetName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public List<RefScheduleInfo> getRefScheduleList() {
		return refScheduleList;
	}

	public void setRefScheduleList(List<RefScheduleInfo> refScheduleList) {
		this.refScheduleList = refScheduleList;
	}

	/**
	 * Id and name of one schedule that still refers to the ruleset.
	 */
	public static class RefScheduleInfo {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
