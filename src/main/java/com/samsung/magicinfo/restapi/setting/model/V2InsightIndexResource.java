/*
 * Represents one insight index with its organization, description, activation flag and timestamps.
 * It can be built from an InsightIndexEntity, copied from another resource, or filled through
 * setters. Only the copy constructor carries the organization name across.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;

import java.sql.Timestamp;

/**
 * An insight index as the REST API shows it.
 */
public class V2InsightIndexResource {
	private String indexId;
	private String indexName;
	private Long organizationId;
	private String organizationName;
	private String description;
	/**
	 * Boolean rather than boolean, so null stays distinct from false.
	 */
	private Boolean activated;
	private Timestamp createDate;
	private Timestamp lastModifiedDate;

	public V2InsightIndexResource() {
	}

	/**
	 * Copies seven fields from the entity; organizationName is not among them, so it stays null
	 * until setOrganizationName is called. entity must not be null.
	 */
	public V2InsightIndexResource(InsightIndexEntity entity) {
		this.indexId = entity.getIndex_id();
		this.indexName = entity.getIndex_name();
		this.organizationId = entity.getOrganization_id();
		this.description = entity.getDescription();
		this.activated = entity.getActivated();
		this.createDate = entity.getCreate_date();
		this.lastModifiedDate = entity.getLast_modified_date();
	}

	/**
	 * Copies all eight fields, organizationName included, by reference, so both objects share the
	 * same Timestamp instances and changing one of those timestamps in place shows in both.
	 */
	public V2InsightIndexResource(V2InsightIndexResource resource) {
		this.indexId = resource.indexId;
		this.indexName = resource.indexName;
		this.organizationId = resource.organizationId;
		this.organizationName = resource.organizationName;
		this.description = resource.description;
		this.activated = resource.activated;
		this.createDate = resource.createDate;
		this.lastModifiedDate = resource.lastModifiedDate;
	}

	public String getIndexId() {
		return indexId;
	}

	public void setIndexId(String indexId) {
		this.indexId = indexId;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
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

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
}
