/*
 * Holds one preset's identity (a String id, a name and a Long version), its description, its
 * creation and update times, and the owning organization's id and name. It is a plain holder
 * without logic; with NON_NULL, unset fields are left out of JSON.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.sql.Timestamp;

/**
 * A device preset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DevicePreconfig {
	private String preconfigId;
	private String name;
	/**
	 * Long version: null is omitted from output instead of being sent as 0.
	 */
	private Long version;
	private String description;
	private Timestamp createDate;
	private Timestamp updateTime;
	/**
	 * The organization's id and name are held separately; nothing here keeps the two consistent
	 * with each other.
	 */
	private Long organizationId;
	private String organizationName;

	public String getPreconfigId() {
		return preconfigId;
	}

	public void setPreconfigId(String preconfigId) {
		this.preconfigId = preconfigId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
