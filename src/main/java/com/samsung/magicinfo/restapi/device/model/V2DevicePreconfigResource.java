/*
 * Presents a stored device preset in API responses. It adds the preset id and group id to the
 * fields of the request model and uses the framework entities DeviceControl and DeviceServiceConf
 * directly. With JsonInclude NON_NULL, any field left null is omitted from the JSON rather than
 * written as null, so clients must treat a missing key as unset. It is a plain bean, and its
 * setters keep the references they receive.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description="(createDate, updateTime) are based on server local time.")
public class V2DevicePreconfigResource {
    
    @ApiModelProperty(value="Id of the preset")
    private String preconfigId;
    
    @ApiModelProperty(value="Name of the preset")
    private String name;
    
    /**
     * The description says the version rises by 1 on each edit. This class does not perform that
     * increment; it only carries the number it is given.
     */
    @ApiModelProperty(value="Version of the preset. Increased by 1 when editing")
    private Long version;               

    @ApiModelProperty(value="Description of the preset")
    private String description;                     
    
    /**
     * Unlike V2DevicePreconfigData, no JsonFormat pattern is set on the timestamps here, so their
     * JSON form follows the mapper's configuration.
     */
    @ApiModelProperty(value="Creation date of the preset")       
    private Timestamp createDate;
    
    @ApiModelProperty(value="The time when the preset was changed")
    private Timestamp updateTime;
    
    @ApiModelProperty(value="Organization Id of the preset")
    private Long organizationId;
    
    @ApiModelProperty(value="Organization name of the preset")
    private String organizationName;
    
    @ApiModelProperty(value="Setting data of the preset")
    private DeviceControl deviceControl;
    
    @ApiModelProperty(value="Id of the device group to which the preset will be deployed")
    private List<String> deviceGroupIds;

    /**
     * This is the only field without an ApiModelProperty annotation, so it gets no description in
     * the API documentation.
     */
    private List<DeviceServiceConf> deviceServiceConfs;

    /**
     * These are named completedDeployCount and totalDeployCount here but completedCount and
     * totalCount in V2DevicePreconfigData. The JSON keys therefore differ between request and
     * response, and values must be copied field by field.
     */
    @ApiModelProperty(value="Count of deploys completed")
    private Long completedDeployCount;
    
    @ApiModelProperty(value="Total deploy count")
    private Long totalDeployCount;
    
    /**
     * A single numeric group id, alongside the String list deviceGroupIds above.
     */
    @ApiModelProperty(value="Device group id of the preset")
    private Long groupId;
    
	public String getPreconfigId() {
		return preconfigId;
	}
	public void setPreconfigId(String preconfigId) {
		this.preconfigId = preconfigId;
	}
    
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getVersion() {
		return version;
	}
	public void setVersion(Long version) {
		this.version = version;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public Timestamp getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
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
	public DeviceControl getDeviceControl() {
		return deviceControl;
	}
	public void setDeviceControl(DeviceControl deviceControl) {
		this.deviceControl = deviceControl;
	}
	public List<String> getDeviceGroupIds() {
		return deviceGroupIds;
	}
	public void setDeviceGroupIds(List<String> deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}
	public List<DeviceServiceConf> getDeviceServiceConfs() {
		return deviceServiceConfs;
	}
	public void setDeviceServiceConfs(List<DeviceServiceConf> deviceServiceConfs) {
		this.deviceServiceConfs = deviceServiceConfs;
	}
	public Long getCompletedDeployCount() {
		return completedDeployCount;
	}
	/**
	 * The parameter is named completedCount, but the setter writes to completedDeployCount, which
	 * is also what fixes the JSON key.
	 */
	public void setCompletedDeployCount(Long completedCount) {
		this.completedDeployCount = completedCount;
	}
	public Long getTotalDeployCount() {
		return totalDeployCount;
	}
	public void setTotalDeployCount(Long totalDeployCount) {
		this.totalDeployCount = totalDeployCount;
	}
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
    
}
