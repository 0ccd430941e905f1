/*
 * Bean for a contract row with a getter and setter per field and no checks.
 */
package com.samsung.magicinfo.framework.user.entity;

import java.sql.Timestamp;

/**
 * Sign-up contract row and its approval state.
 */
public class UserContract {

	private String contract_id;
	private String user_id;
	/**
	 * A String rather than a boolean, so this class sets no allowed values for it, and an unset
	 * state reads null rather than false.
	 */
	private String is_approved;
	private Timestamp create_date;

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIs_approved() {
		return is_approved;
	}

	public void setIs_approved(String is_approved) {
		this.is_approved = is_approved;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
}
