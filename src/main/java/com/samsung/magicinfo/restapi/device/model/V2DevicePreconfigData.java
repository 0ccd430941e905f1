/*
 * Carries a device preset as sent to or received from the API: name and version, timestamps,
 * owning organization, the nested setting tree in V2DevicePresetConfig, target device groups,
 * service settings and deploy counters. It holds no logic, and its setters store references, so
 * nested objects and lists are shared with the caller. The model note says both timestamps use
 * server local time, and the JsonFormat patterns fix their text form.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

@ApiModel(description="(createDate, updateTime) are based on server local time.")
public class V2DevicePreconfigData implements Serializable, Cloneable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across field changes. Changing
     * the number makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5353681075506642344L;	

    @ApiModelProperty(example="preset name", value="Name value of specific preset", required=true)
    private String name;
    
    @ApiModelProperty(example="1", value="Version information of a specific preset")
    private Long version;               

    @ApiModelProperty(example="preset description", value="Description information of a specific preset")
    private String description;                     
    
    /**
     * With this pattern Jackson reads and writes the date as text such as 2020-01-01 00:00:00,
     * without milliseconds or zone. Input must follow the same pattern.
     */
    @ApiModelProperty(example="2020-01-01 00:00:00", value="Creation date of a specific preset")       
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Timestamp createDate;
    
    @ApiModelProperty(example="2020-01-01 00:00:00", value="The time when the preset was changed")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Timestamp updateTime;
    
    /**
     * name and organizationId are the fields flagged as required. The flag only documents the API
     * and is not enforced here.
     */
    @ApiModelProperty(example="87", value="Organization Id value of a specific preset", required=true)
    private Long organizationId;
    
    @ApiModelProperty(example="a", value="Organization name value of a specific preset")
    private String organizationName;
    
    /**
     * The nested setting tree. Its sections are themselves null by default, so readers must check
     * each level.
     */
    @ApiModelProperty(value="Setting data of the preset")
    private V2DevicePresetConfig deviceControl;
    
    @ApiModelProperty(value="Id of the device group to which the preset will be deployed")
    private List<String> deviceGroupIds;

    @ApiModelProperty(value="Preset service related configuration list")
    private List<V2DeviceServiceConf> deviceServiceConfs;

    /**
     * The counters are boxed Long, so an absent count is null rather than 0, and unboxing it
     * without a check throws NullPointerException.
     */
    @ApiModelProperty(value="Count of deploys completed")
    private Long completedCount;
    
    @ApiModelProperty(value="Total deploy count")
    private Long totalCount;
    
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
	public V2DevicePresetConfig getDeviceControl() {
		return deviceControl;
	}
	public void setDeviceControl(V2DevicePresetConfig deviceControl) {
		this.deviceControl = deviceControl;
	}
	public List<String> getDeviceGroupIds() {
		return deviceGroupIds;
	}
	public void setDeviceGroupIds(List<String> deviceGroupIds) {
		this.deviceGroupIds = deviceGroupIds;
	}
	public List<V2DeviceServiceConf> getDeviceServiceConfs() {
		return deviceServiceConfs;
	}
	public void setDeviceServiceConfs(List<V2DeviceServiceConf> deviceServiceConfs) {
		this.deviceServiceConfs = deviceServiceConfs;
	}
	public Long getCompletedCount() {
		return completedCount;
	}
	public void setCompletedCount(Long completedCount) {
		this.completedCount = completedCount;
	}
	public Long getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}        
}
