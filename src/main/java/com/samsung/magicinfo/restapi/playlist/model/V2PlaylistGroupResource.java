/*
 * Describes a playlist group for API responses, with defaults so that every field has a value
 * before any setter runs. Boxed ids and the name get values from their initializers. The
 * constructor fills the rest: createDate with a Timestamp at millisecond zero, empty strings for
 * user, user group and data type, and zero for the organization id and count. Setters store values
 * without checks. organizationId and userGroupId are held separately, so nothing keeps them in
 * step.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@ApiModel(description = "(createDate) is based on server local time.")
public class V2PlaylistGroupResource {
	
	/**
	 * Starts at -10 rather than 0; being a boxed Long, it can still be set to null.
	 */
	@ApiModelProperty(dataType = "long", value = "Index value of playlist group")
	private Long index = -10L;
	
	@ApiModelProperty(dataType = "long", value = "ID of the group")
	private Long groupId = 0L;
	
	@ApiModelProperty(dataType = "long", value = "ID of the parent group that is one level above the group to be created")
	private Long parentGroupId = 0L;
	
	@ApiModelProperty(dataType = "long", value = "Depth value of the group")
	private Long groupDepth = 0L;
	
	@ApiModelProperty(dataType = "string", example = "newGroup", value = "Name of the group")
	private String groupName = "";
	
	@ApiModelProperty(dataType = "string", value = "Creator (author) ID of the group")
	private String creatorId = "";
	
	/**
	 * Set in the constructor rather than here, so it is not null unless setCreateDate stores null.
	 */
	@ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "timestamp", value = "Creation date of the group")
	private Timestamp createDate;
	
	/**
	 * Primitive, so it cannot be null and reads 0 when never set.
	 */
	@ApiModelProperty(dataType = "long", value = "ID of the organization to which the user belongs")
	private long organizationId;
	
	@ApiModelProperty(dataType = "string", value = "Login user ID")
	private String userId;
	
	@ApiModelProperty(dataType = "string", value = "ID of the organization to which the user belongs. Same as 'organizationId'")
	private String userGroupId;

	@ApiModelProperty(dataType = "string", value = "Value for classification of resource\r\n"
			+ "(PLAYLIST_ORGANIZATION, PLAYLIST_GROUP, PLAYLIST_USER)")
	private String responseDataType;

	@ApiModelProperty(dataType = "int", value = "The number of playlist belonging to the group")
	private int resourceCount;
	
	
	public V2PlaylistGroupResource() {
		
		// Timestamp(0) is the epoch instant, so a group without a real creation date shows that
		// fixed time rather than null.
		Timestamp tmp = new Timestamp(0);
		this.createDate = tmp;
		this.organizationId = 0;
		this.userId = "";
		this.userGroupId = "";

		this.resourceCount = 0;
		this.responseDataType = "";
	}

	public Long getIndex() {
		return index;
	}


	public void setIndex(Long index) {
		this.index = index;
	}


	public Long getGroupId() {
		return groupId;
	}


	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}


	public Long getParentGroupId() {
		return parentGroupId;
	}


	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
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


	public Timestamp getCreateDate() {
		return createDate;
	}


	/**
	 * Stores the given Timestamp reference; Timestamp is mutable, so later changes by the caller
	 * show here.
	 */
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}


	public long getOrganizationId() {
		return organizationId;
	}


	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}


	public String getUserId() {
		return userId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public String getUserGroupId() {
		return userGroupId;
	}


	public void setUserGroupId(String userGroupId) {
		this.userGroupId = userGroupId;
	}


	public int getResourceCount() {
		return resourceCount;
	}


	/**
	 * No lower bound is enforced, so a negative count is stored as given.
	 */
	public void setResourceCount(int resourceCount) {
		this.resourceCount = resourceCount;
	}

	public String getResponseDataType() {
		return responseDataType;
	}


	public void setResponseDataType(String responseDataType) {
		this.responseDataType = responseDataType;
	}
}
