/*
 * Describes one group in a tree of groups: id, parent id, depth, name, creator, creation time,
 * organization, an index and a response data type. Jackson renames four of the fields in JSON, and
 * Swagger documents the response type with its four allowed values.
 */
package com.samsung.magicinfo.framework.content.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

public class Group {

	/**
	 * Gives create_date the epoch, Timestamp(0), and responseDataType an empty string, so neither
	 * is null on a fresh object; organization_id is set to 0.
	 */
	public Group() {
		Timestamp tmp = new Timestamp(0);
		create_date = tmp;
		organization_id = 0;
		responseDataType = "";
	}

	/**
	 * Starts at -10 and carries no JSON or Swagger annotation, unlike the id fields below it.
	 */
	private Long index = -10l;

	/**
	 * Jackson reads and writes these fields under camelCase names, groupId, pGroupId, groupDepth
	 * and groupName; each defaults to 0 or an empty string.
	 */
	@JsonProperty("groupId")
	private Long group_id = 0l;

	@JsonProperty("pGroupId")
	private Long p_group_id = 0l;

	@JsonProperty("groupDepth")
	private Long group_depth = 0l;

	@JsonProperty("groupName")
	private String group_name = "";

	/**
	 * The creator defaults to an empty string, while create_date is left for the constructor to
	 * fill.
	 */
	private String creator_id = "";
	private Timestamp create_date;
	private long organization_id;

	/**
	 * The value text is only Swagger documentation; the setter itself accepts any string.
	 */
	@ApiModelProperty(dataType = "string", value = "Value for classification of resource\r\n"
			+ "(CONTENT_USER, CONTENT_GROUP, CONTENT_ORGANIZATION, TEMPLATE_ORGANIZATION)")
	private String responseDataType;

	public Long getIndex() {
		return index;
	}

	public void setIndex(Long index) {
		this.index = index;
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public Long getP_group_id() {
		return p_group_id;
	}

	public void setP_group_id(Long p_group_id) {
		this.p_group_id = p_group_id;
	}

	public Long getGroup_depth() {
		return group_depth;
	}

	public void setGroup_depth(Long group_depth) {
		this.group_depth = group_depth;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(long organization_id) {
		this.organization_id = organization_id;
	}

	public String getResponseDataType() {
		return responseDataType;
	}

	public void setResponseDataType(String responseDataType) {
		this.responseDataType = responseDataType;
	}
}
