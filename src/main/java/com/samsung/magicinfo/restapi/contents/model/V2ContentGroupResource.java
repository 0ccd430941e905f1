/*
 * Describes a content group in one bean that serves three roles. It carries group creation and
 * lookup input (parent, name, depth, creator, owning organization and user). It also carries
 * response output (status, reason, reasonCode, resourceCount, responseDataType) and group query
 * parameters (groupType, sharedGroupId). It has no logic beyond accessors, so callers decide which
 * subset to fill. NON_EMPTY drops null and empty-string fields from the JSON, so a response
 * normally carries only the String fields a caller set.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(createDate) is based on server local time.")
public class V2ContentGroupResource {
    /**
     * Defaults to -10 rather than null, so unlike groupId it is non-null from the start and stays
     * in serialized output unless a caller sets it to null.
     */
    @ApiModelProperty(dataType = "long", value = "Index value of content group")
	private Long index = -10L;
    /**
     * Defaults to 0, and groupDepth also starts at 0. Nothing in this class derives one from the
     * other, so a caller that sets a parent must set the depth too.
     */
    @ApiModelProperty(dataType = "long", value = "ID of the parent group that is one level above the group to be created")
	private Long parentGroupId = 0L;
    @ApiModelProperty(dataType = "String", value = "Name of the group")
	private String groupName = "";
    /**
     * Null by default, so it stays out of the JSON until a caller assigns an ID.
     */
    @ApiModelProperty(dataType = "long", value = "ID of the group")
	private Long groupId = null;
    @ApiModelProperty(dataType = "long", value = "Depth value of the group")
	private Long groupDepth = 0L;
    @ApiModelProperty(dataType = "string", value = "Creator (author) ID of the group")
	private String creatorId = "";
    /**
     * Defaults to Timestamp(0), the Unix epoch, instead of null, so this field is present in
     * output even when never set. The setter accepts null, which NON_EMPTY then omits.
     */
    @ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "timestamp", value = "Creation date of the group")
	private Timestamp createDate = new Timestamp(0);
    /**
     * This primitive long defaults to 0. The String fields userGroupId and userOrganizationId are
     * documented as the same value, but they are separate fields and nothing here keeps them in
     * sync with it.
     */
    @ApiModelProperty(dataType = "long", value = "ID of the organization to which the user belongs")
	private long organizationId = 0;
    @ApiModelProperty(dataType = "string", value = "Login user ID")
	private String userId = "";
	@ApiModelProperty(dataType = "string", value = "ID of the organization to which the user belongs. Same as 'organizationId'")
	private String userGroupId = "";
	@ApiModelProperty(dataType = "string", value = "ID of the organization to which the user belongs. Same as 'organizationId'")
	private String userOrganizationId = "";
	// Response
	@ApiModelProperty(dataType = "string", value = "Processing status for request ('Success' or 'Fail'). This parameter is only used by response data.")
	private String status = "";
	@ApiModelProperty(dataType = "string", value = "Reason for failure. This parameter is only used by response data.")
	private String reason = "";
	/**
	 * Primitive int, so it cannot be null and is 0 when a caller never sets it.
	 */
	@ApiModelProperty(dataType = "int", value = "The number of content belonging to the group. This parameter is only used by response data.")
	private int resourceCount = 0;
    /**
     * Free text. The listed classification values are documentation only and are not checked here.
     */
    @ApiModelProperty(dataType = "string", value = "Value for classification of resource\r\n" +
			"(CONTENT_USER, CONTENT_GROUP, CONTENT_ORGANIZATION, TEMPLATE_ORGANIZATION)")
    private String responseDataType = "";
    @ApiModelProperty(dataType = "string", value = "Code number corresponding to the reason. This parameter is only used by response data.")
	private String reasonCode = "";
	// For Group Query
    @ApiModelProperty(dataType = "string", allowableValues = "MY_CONTENT_GROUP, SHARED_GROUP, TEMPLATE_GROUP, ORGANIZATION", value = "Group type")    
	private String groupType = "";
    /**
     * Held as a String while groupId is a Long, and no conversion between the two happens in this
     * class.
     */
    @ApiModelProperty(dataType = "string", value = "shared group id")
	private String sharedGroupId = "";


	public V2ContentGroupResource() {
		super();
	}

	public Long getIndex() {
		return index;
	}

	public void setIndex(Long index) {
		this.index = index;
	}

	public Long getParentGroupId() {
		return this.parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getGroupId() {
		return this.groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return this.reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Long getGroupDepth() {
		return this.groupDepth;
	}

	public void setGroupDepth(Long groupDepth) {
		this.groupDepth = groupDepth;
	}

	public String getCreatorId() {
		return this.creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public Timestamp getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public long getOrganizationId() {
		return this.organizationId;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}	
	
	public String getGroupType() {
		return this.groupType;
	}
	
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	
	public String getSharedGroupId() {
		return this.sharedGroupId;
	}
	
	public void setSharedGroupId(String sharedGroupId) {
		this.sharedGroupId = sharedGroupId;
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

	public String getUserOrganizationId() {
		return userOrganizationId;
	}

	public void setUserOrganizationId(String userOrganizationId) {
		this.userOrganizationId = userOrganizationId;
	}

	public int getResourceCount() {
		return resourceCount;
	}

	public void setResourceCount(int resourceCount) {
		this.resourceCount = resourceCount;
	}

	public String getResponseDataType() {
		return responseDataType;
	}

	public void setResponseDataType(String responseDataType) {
		this.responseDataType = responseDataType;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
}
