/*
 * Category group node for the REST layer. Each field carries a Swagger description and a camelCase
 * JSON name, while the Java names stay snake_case. Fields and getters use the com.fasterxml
 * Jackson annotations, but the setters use the older org.codehaus JsonSetter. Under a
 * com.fasterxml mapper the JSON key for each property therefore comes from the field and getter
 * annotations. Either way a key such as groupId still reaches setGroup_id.
 */
package com.samsung.magicinfo.framework.setup.entity;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

import org.codehaus.jackson.annotate.JsonSetter;

public class CategoryEntity {

	@ApiModelProperty(dataType = "long", example = "1", value = "GroupId, group ID of specified category")
	@JsonProperty("groupId")
	private Long group_id;

	/**
	 * The parent id and group_depth together place the node in the tree. The Swagger example shows
	 * 0 for the parent of a top-level group and 1 for its depth.
	 */
	@ApiModelProperty(dataType = "long", example = "0", value = "ParentGroupId, parent group ID of specified group for category")
	@JsonProperty("pGroupId")
	private Long p_group_id;

	@ApiModelProperty(dataType = "long", example = "1", value = "GroupDepth, the depth of a group in the tree")
	@JsonProperty("groupDepth")
	private Long group_depth;

	@ApiModelProperty(dataType = "string", example = "group1", value = "GroupName, the name of a group")
	@JsonProperty("groupName")
	private String group_name;

	/**
	 * The Swagger example for description is an empty string, so an empty memo is an expected
	 * value.
	 */
	@ApiModelProperty(dataType = "string", example = "", value = "Description, a memo or comment for the category")
	@JsonProperty("description")
	private String description;

	@ApiModelProperty(dataType = "string", example = "admin", value = "CreatorId, user id who create the category")
	@JsonProperty("creatorId")
	private String creator_id;

	/**
	 * Swagger describes createDate as set automatically, but nothing in this class sets it. It
	 * stays null until a caller or mapper assigns it.
	 */
	@ApiModelProperty(dataType = "Timestamp", example = "2016-01-01 00:00:00", value = "CreateDate, it will be set automatically")
	@JsonProperty("createDate")
	private Timestamp create_date;

	@JsonGetter("groupId")
	public Long getGroup_id() {
		return group_id;
	}

	/**
	 * This JsonSetter belongs to the org.codehaus package, which a com.fasterxml mapper does not
	 * read. The groupId name for this setter comes from the field's JsonProperty.
	 */
	@JsonSetter("groupId")
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	@JsonGetter("pGroupId")
	public Long getP_group_id() {
		return p_group_id;
	}

	@JsonSetter("pGroupId")
	public void setP_group_id(Long p_group_id) {
		this.p_group_id = p_group_id;
	}

	@JsonGetter("groupDepth")
	public Long getGroup_depth() {
		return group_depth;
	}

	@JsonSetter("groupDepth")
	public void setGroup_depth(Long group_depth) {
		this.group_depth = group_depth;
	}

	@JsonGetter("groupName")
	public String getGroup_name() {
		return group_name;
	}

	@JsonSetter("groupName")
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	@JsonGetter("description")
	public String getDescription() {
		return description;
	}

	@JsonSetter("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonGetter("creatorId")
	public String getCreator_id() {
		return creator_id;
	}

	@JsonSetter("creatorId")
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	@JsonGetter("createDate")
	public Timestamp getCreate_date() {
		return create_date;
	}

	@JsonSetter("createDate")
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

}
