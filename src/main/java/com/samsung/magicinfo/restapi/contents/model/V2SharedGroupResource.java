/*
 * Shared-folder view for the logged-in user: the folder name and ID, the user's root group ID and
 * a list of organization data entries. All fields start null, and NON_EMPTY omits them until they
 * are set.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class V2SharedGroupResource {

	@ApiModelProperty(dataType = "string", value = "Name of the shared folder")
	private String shareFolderName;
	/**
	 * Held as a Long and null until set, like curOrgId, so a missing ID stays distinct from 0.
	 */
	@ApiModelProperty(dataType = "string", value = "ID of the shared folder")
	private Long shareFolderId;
	@ApiModelProperty(dataType = "string", value = "ID of the root group for login user")
	private Long curOrgId;
	/**
	 * Valid makes Bean Validation descend into each organization entry, and a null list is
	 * skipped.
	 */
	@Valid
	@ApiModelProperty(dataType = "list", value = "List of the organization data", reference = "V2CommonOgranizationData")
	private List<V2CommonOrganizationData> organizationDataList;

	public String getShareFolderName() {
		return shareFolderName;
	}

	public void setShareFolderName(String shareFolderName) {
		this.shareFolderName = shareFolderName;
	}

	public Long getShareFolderId() {
		return shareFolderId;
	}

	public void setShareFolderId(Long shareFolderId) {
		this.shareFolderId = shareFolderId;
	}

	public Long getCurOrgId() {
		return curOrgId;
	}

	public void setCurOrgId(Long curOrgId) {
		this.curOrgId = curOrgId;
	}

	public List<V2CommonOrganizationData> getOrganizationDataList() {
		return organizationDataList;
	}

	public void setOrganizationDataList(List<V2CommonOrganizationData> organizationDataList) {
		this.organizationDataList = organizationDataList;
	}

}
