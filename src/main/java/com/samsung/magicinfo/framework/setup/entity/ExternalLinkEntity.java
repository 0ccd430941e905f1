/*
 * Bean for one external link of an organization: a link id that also serves as the link's name,
 * and its URL, each described for Swagger.
 */
package com.samsung.magicinfo.framework.setup.entity;

import io.swagger.annotations.ApiModelProperty;

public class ExternalLinkEntity {

	@ApiModelProperty(dataType = "long", example = "1", value = "Organization Id, Organization ID of specified External Link.")
	private Long organizationId;

	@ApiModelProperty(dataType = "String", example = "MySite", value = "Link ID, the ID of a External Link. And it is a name of External Link.")
	private String linkId;

	@ApiModelProperty(dataType = "String", example = "http://127.0.0.1", value = "Link URL, the url of specified External Link.")
	private String linkUrl;

	/**
	 * The no-argument constructor leaves the organization id null but sets both strings to empty,
	 * so a blank instance returns "" rather than null for the link fields.
	 */
	public ExternalLinkEntity() {
		organizationId  = null;
		linkId = "";
		linkUrl  = "";
	}

	/**
	 * Stores the arguments as given, nulls included. super() only runs Object's constructor.
	 */
	public ExternalLinkEntity(Long organizationId, String linkId, String linkUrl) {
		super();
		this.organizationId = organizationId;
		this.linkId = linkId;
		this.linkUrl = linkUrl;
	}
	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getLinkId() {
		return linkId;
	}
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
