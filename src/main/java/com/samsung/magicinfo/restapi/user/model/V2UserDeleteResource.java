/*
 * Request body naming several users by id, with one reason text for all of them.
 */
package com.samsung.magicinfo.restapi.user.model;

import java.util.List;

/**
 * Users to withdraw or delete, with the reason.
 */
public class V2UserDeleteResource {

	private List<String> ids;
	private String reason;

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
