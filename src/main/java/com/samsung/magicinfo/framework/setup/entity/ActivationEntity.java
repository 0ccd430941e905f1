/*
 * Mutable bean for one activation code, with its organization id and name, expiry, creation and
 * last-modified timestamps, and a deletion flag. The accessors follow the snake_case field names,
 * so readers see properties such as organ_id and expired_date.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.sql.Timestamp;

public class ActivationEntity {

    private String activation_code;
	private Long organ_id;
	private String organ_name;
	/**
	 * The timestamps are java.sql types and start null. Nothing here checks that expired_date
	 * falls after create_date.
	 */
	private Timestamp expired_date;
	private Timestamp create_date;

	private Timestamp last_modified_date;
	/**
	 * The deletion flag is a String rather than a boolean, so it holds whatever text is assigned,
	 * and it stays null until set.
	 */
	private String is_deleted;

    public ActivationEntity() {}

	public String getActivation_code() {
		return activation_code;
	}

	public void setActivation_code(String activation_code) {
		this.activation_code = activation_code;
	}

    public Long getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(Long organ_id) {
		this.organ_id = organ_id;
	}


	public Timestamp getExpired_date() {
		return expired_date;
	}

	public void setExpired_date(Timestamp expired_date) {
		this.expired_date = expired_date;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getLast_modified_date() {
		return last_modified_date;
	}

    public void setLast_modified_date(Timestamp last_modified_date) {
        this.last_modified_date = last_modified_date;
    }

	public String getOrgan_name() {
		return organ_name;
	}

	public void setOrgan_name(String organ_name) {
		this.organ_name = organ_name;
	}

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
