/*
 * Group record returned by a group search. It combines the group's IDs, depth, name, creator,
 * creation time, organization and description with a list of its parent entries. Every field
 * defaults to 0 or "", except createDate and the parent list, which start null. With NON_EMPTY,
 * nulls and empty strings or lists are left out of the JSON, so a group without a description or
 * parents serializes without those keys.
 */
package com.samsung.magicinfo.restapi.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

import javax.validation.Valid;

//@formatter:off
/**
 * @description 
 *Group information returned by a group search
 **/
//@formatter:on
@ApiModel
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2SearchGroup {

	@ApiModelProperty(dataType = "long", value = "ID of the searched group")
	private Long groupId = 0L;

	@ApiModelProperty(dataType = "long", value = "Parent group ID of the searched group")
	private Long pGroupId = 0L;

	@ApiModelProperty(dataType = "long", value = "Depth value of the searched group")
	private Long groupDepth = 0L;

	@ApiModelProperty(dataType = "string", value = "Name of the searched group")
	private String groupName = "";

	@ApiModelProperty(dataType = "string", value = "Creator ID of the searched group")
	private String creatorId = "";

	/**
	 * No format annotation is present, so the JSON form of this timestamp follows the mapper's
	 * date settings, and a null value is omitted.
	 */
	@ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "timestamp", value = "Timestamp type value as the creation date of the searched group.")
	private Timestamp createDate;

	/**
	 * This is a primitive long, so it cannot hold null and defaults to 0.
	 */
	@ApiModelProperty(dataType = "string", value = "ID of the organization to whitch the searched group belongs")
	private long organizationId = 0L;
	
	@Valid
	@ApiModelProperty(dataType = "list", value = "List of all parent group information of the searched group")
	private List<V2ParentsGroup> parentsGroupIds;

	@ApiModelProperty(dataType = "string", value = "description of the searched group")
	private String description = "";

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	/**
	 * The accessor names keep the lower-case p, so the bean property is named pGroupId, matching
	 * the parent entry type.
	 */
	public Long getpGroupId() {
		return pGroupId;
	}

	public void setpGroupId(Long pGroupId) {
		this.pGroupId = pGroupId;
	}

	public Long getGroupDepth() {
		return groupDepth;
	}

	public void setGroupDepth(Long groupDepth) {
		this.groupDepth = groupDepth;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	
	public List<V2ParentsGroup> getParentsGroupIds() {
		return parentsGroupIds;
	}

	public void setParentsGroupIds(List<V2ParentsGroup> parentsGroupIds) {
		this.parentsGroupIds = parentsGroupIds;
	}

}
