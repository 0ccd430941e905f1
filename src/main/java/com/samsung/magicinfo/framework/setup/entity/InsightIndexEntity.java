/*
 * Bean for an insight index record: id, name, owning organization, description, activation flag
 * and timestamps. Each accessor reads or writes its field without checks.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.sql.Timestamp;

/**
 * An insight index: a named list of values that contents can be tagged with.
 */
public class InsightIndexEntity {

	private String index_id;
	private String index_name;
	/**
	 * A boxed Long, so an unset organization stays null rather than 0.
	 */
	private Long organization_id;
	private String description;
	/**
	 * A Boolean has three states: null when unset, then true or false. Unboxing a null value
	 * throws NullPointerException.
	 */
	private Boolean activated;
	/**
	 * Both timestamps are stored as given; nothing here sets them or keeps the modified date after
	 * the create date.
	 */
	private Timestamp create_date;
	private Timestamp last_modified_date;

	public String getIndex_id() {
		return index_id;
	}

	public void setIndex_id(String index_id) {
		this.index_id = index_id;
	}

	public String getIndex_name() {
		return index_name;
	}

	public void setIndex_name(String index_name) {
		this.index_name = index_name;
	}

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getActivated() {
		return activated;
	}

	public void setActivated(Boolean activated) {
		this.activated = activated;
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
}
