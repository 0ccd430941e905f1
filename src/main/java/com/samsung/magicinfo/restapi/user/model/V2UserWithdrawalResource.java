/*
 * Reports a withdrawal of several users: the reason given, the ids that succeeded and a list of
 * failures.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;

import java.util.List;

/**
 * Result of a withdrawal: the users withdrawn and the failures.
 */
public class V2UserWithdrawalResource {

	private String reason;
	private List<String> withdrawalSuccessList;
	/**
	 * Failures use V2CommonDeleteFail, the same shape V2RoleServiceImpl.deleteRole fills with an
	 * id, a reason text and a reason code.
	 */
	private List<V2CommonDeleteFail> withdrawalFailList;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public List<String> getWithdrawalSuccessList() {
		return withdrawalSuccessList;
	}

	public void setWithdrawalSuccessList(List<String> withdrawalSuccessList) {
		this.withdrawalSuccessList = withdrawalSuccessList;
	}

	public List<V2CommonDeleteFail> getWithdrawalFailList() {
		return withdrawalFailList;
	}

	public void setWithdrawalFailList(List<V2CommonDeleteFail> withdrawalFailList) {
		this.withdrawalFailList = withdrawalFailList;
	}
}
