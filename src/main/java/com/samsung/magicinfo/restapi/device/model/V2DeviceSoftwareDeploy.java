/*
 * Carries a request to deploy one software item. It holds when to deploy, which version set to
 * apply, whether targets are chosen by model or by group, and the group and device ids. Values are
 * plain Strings and lists stored as given. The required flags only document the API; nothing in
 * this class enforces them.
 */
package com.samsung.magicinfo.restapi.device.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description="(rsvDate) is based on user local time")
public class V2DeviceSoftwareDeploy {

    @ApiModelProperty(value="Software identification ID of the device", required=true)
	private String softwareId;
    /**
     * Stored unparsed, so whether it holds a keyword like the documented example or a time string
     * is settled wherever it is read.
     */
    @ApiModelProperty(value="Reservation deployment time", example = "NOW", required=true)
	private String rsvDate;
    @ApiModelProperty(value="Deployment Version", example = "VERSION_ALL", required=true)
	private String deployAppliedVer;
    @ApiModelProperty(value="Select device to apply(MODEL or GROUP)", example = "MODEL", required=true)
	private String appliedType;
    /**
     * The class does not link this list to appliedType, so a GROUP request with null groupIds is
     * accepted here; setGroupIds keeps the caller's list by reference.
     */
    @ApiModelProperty(value="Group Id selected when deploying by group", example = "", required=false)
    private List<String> groupIds;
	@ApiModelProperty(value="Ids of specific device", example = "", required=true)
    private List<String> deviceIds;

    
	public String getRsvDate() {
		return rsvDate;
	}
	public void setRsvDate(String rsvDate) {
		this.rsvDate = rsvDate;
	}
	public String getDeployAppliedVer() {
		return deployAppliedVer;
	}
	public void setDeployAppliedVer(String deployAppliedVer) {
		this.deployAppliedVer = deployAppliedVer;
	}
	public String getAppliedType() {
		return appliedType;
	}
	public void setAppliedType(String appliedType) {
		this.appliedType = appliedType;
	}
	
	public List<String> getGroupIds() {
		return groupIds;
	}
	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}
	/**
	 * @return the softwareId
	 */
	public String getSoftwareId() {
		return softwareId;
	}
	/**
	 * @param softwareId the softwareId to set
	 */
	public void setSoftwareId(String softwareId) {
		this.softwareId = softwareId;
	}
	/**
	 * @return the deviceIds
	 */
	public List<String> getDeviceIds() {
		return deviceIds;
	}
	/**
	 * @param deviceIds the deviceIds to set
	 */
	public void setDeviceIds(List<String> deviceIds) {
		// Stores the list reference itself, so changes the caller makes to that list after this
		// call alter this request.
		this.deviceIds = deviceIds;
	}
}
