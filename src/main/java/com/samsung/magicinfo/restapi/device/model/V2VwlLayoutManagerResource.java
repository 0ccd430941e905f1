package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * There is no NON_NULL rule here, unlike the sibling models, so unset fields are written to the
 * JSON as null.
 */
public class V2VwlLayoutManagerResource {

	@ApiModelProperty(value = "Id of specific device group")
	private Long groupId;
	@ApiModelProperty(value = "V2VwlLayoutResource reference")
	private List<VwlLayout> vwlLayoutList;
	@ApiModelProperty(value = "Current video wall layout Id for a specific device")
	private String currVwtId;

	/**
	 * Returns the groupId.
	 *
	 * @return the groupId
	 */
	public Long getGroupId() {
		return groupId;
	}

	/**
	 * Sets the groupId.
	 *
	 * @param groupId the groupId to set
	 */
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	/**
	 * Returns the vwlLayoutList.
	 *
	 * @return the vwlLayoutList
	 */
	public List<VwlLayout> getVwlLayoutList() {
		// Returns the stored list itself, so changes made by a caller are visible through this
		// object.
		return vwlLayoutList;
	}

	/**
	 * Sets the vwlLayoutList.
	 *
	 * @param vwlLayoutList the vwlLayoutList to set
	 */
	public void setVwlLayoutList(List<VwlLayout> vwlLayoutList) {
		this.vwlLayoutList = vwlLayoutList;
	}

	public String getCurrVwtId() {
		return currVwtId;
	}

	/**
	 * The field name becomes the JSON key, so renaming it changes the API.
	 */
	public void setCurrVwtId(String currVwtId) {
		this.currVwtId = currVwtId;
	}
}
