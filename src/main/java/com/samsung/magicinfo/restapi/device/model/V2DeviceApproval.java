/*
 * Request body for device approval. It carries the ids to approve, the target group, a device name
 * and an expiry, plus optional location, LED cabinet, device type and E2E licence fields. The
 * @NotEmpty constraints are checked only when the object is validated, for example through @Valid
 * on a controller parameter; until then any field can be null. There is no @JsonInclude, so fields
 * left unset are written as null if the object is serialized.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotEmpty;

/**
 * <pre>
 * < Model Class >
 * Provides model information used in 'V2DeviceController'.
 * </pre>
 *
 */
@ApiModel(description = "Device approval model. Refer to POST .../rms/devices/filter\r\n(expiredDate) is based on user local time.")
public class V2DeviceApproval {
	@LogProperty(valueType = "ID_LIST")
	@NotEmpty(message = "'deviceIds' must not be empty.")
	@ApiModelProperty(value = "Ids of specific device", example = "", required = true)
    private List<String> deviceIds;
	@NotEmpty(message = "'groupId' must not be empty.")
	@ApiModelProperty(value = "Id of specific device group, Refer to GET .../rms/devices/groups", example = "2", required = true)
	private String groupId;
	/**
	 * deviceName is required in the same way: null or a length-0 value fails validation, while
	 * whitespace alone passes.
	 */
	@NotEmpty(message = "'deviceName' must not be empty.")
	@ApiModelProperty(value = "Value of device name", example = "IPlayer6_4218", required = true)
	private String deviceName;
	@ApiModelProperty(value = "Value of location", example = "22A-03", required = false)
	private String location;
	/**
	 * expiredDate stays a String, meant to be either the literal INFINITE or a yyyy-MM-dd date
	 * according to the API example. Only non-emptiness is checked here, so a malformed date string
	 * passes validation.
	 */
	@NotEmpty(message = "'expiredDate' must not be empty.")
	@ApiModelProperty(value = "Value of expired date", example = "INFINITE or yyyy-MM-dd", required = true)
    private String expiredDate;
	/**
	 * Each element is a cabinet count held as a String. The documented allowed values are 1, 2, 3
	 * and 4, but no constraint on this field checks them.
	 */
	@ApiModelProperty(value = "Number of cabinets per cabinet group for LED type devices", allowableValues="1;4;3;2", required = false)
	private List<String> slaveNumber;
	@KPI
	@ApiModelProperty(value = "Value of device type", example = "", required = false)
	private String deviceType;
	/**
	 * cabinetIP and autoSetID are optional lists; they stay null when the client omits them, so
	 * readers must handle null as well as an empty list.
	 */
	@ApiModelProperty(value = "Value of device cabinet IP", example = "", required = false)
    private List<String> cabinetIP;
	@ApiModelProperty(value = "Value of device auto set Id", example = "", required = false)
    private List<String> autoSetID;
	/**
	 * The five E2E licence fields, from here through secorgId, are optional Strings with no
	 * validation of their own.
	 */
	@ApiModelProperty(value = "Value for E2E license", example = "", required = false)
    private String accountCode;
	@ApiModelProperty(value = "Value for E2E license", example = "", required = false)
    private String brandCode;
	@ApiModelProperty(value = "Value for E2E license", example = "", required = false)
    private String modelCd;
	@ApiModelProperty(value = "Value for E2E license", example = "", required = false)
    private String soldToCodeId;
	@ApiModelProperty(value = "Value for E2E license", example = "", required = false)
    private String secorgId;

	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getExpiredDate() {
		return expiredDate;
	}
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	public List<String> getSlaveNumber() {
		return slaveNumber;
	}
	public void setSlaveNumber(List<String> slaveNumber) {
		this.slaveNumber = slaveNumber;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public List<String> getCabinetIP() {
		return cabinetIP;
	}
	public void setCabinetIP(List<String> cabinetIP) {
		this.cabinetIP = cabinetIP;
	}
	public List<String> getAutoSetID() {
		return autoSetID;
	}
	public void setAutoSetID(List<String> autoSetID) {
		this.autoSetID = autoSetID;
	}
	public List<String> getDeviceIds() {
		return deviceIds;
	}
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}
	public String getAccountCode() {
		return accountCode;
	}
	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public String getModelCd() {
		return modelCd;
	}
	public void setModelCd(String modelCd) {
		this.modelCd = modelCd;
	}
	public String getSoldToCodeId() {
		return soldToCodeId;
	}
	public void setSoldToCodeId(String soldToCodeId) {
		this.soldToCodeId = soldToCodeId;
	}
	public String getSecorgId() {
		return secorgId;
	}
	public void setSecorgId(String secorgId) {
		this.secorgId = secorgId;
	}

	
	
}
