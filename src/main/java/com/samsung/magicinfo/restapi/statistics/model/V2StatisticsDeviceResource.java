/*
 * Carries device statistics for the REST API in one flat class that several reports share:
 * connection and disconnection counts with panel and server summaries, per-device connection
 * history rows, boot and shutdown records, and approval summaries plus an approval-request chart
 * held as parallel arrays. Unset fields are left out of the JSON, so each report sends just the
 * keys it fills. Accessors read and write fields directly, with no checks and no copies of arrays
 * or nested objects.
 */
package com.samsung.magicinfo.restapi.statistics.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Null fields are omitted when serialized. The time fields are plain strings, so whoever sets them
 * must already have applied the server-local formatting that the model description mentions.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@ApiModel(description = "(connected, disconnected, bootTime, shutdownTime) are based on server local time.")
public class V2StatisticsDeviceResource {
	
	/**
	 * Boxed counts, so a report that is not about connections leaves both keys out instead of
	 * sending 0.
	 */
	@ApiModelProperty(value = "Number of connected devices")
	private Integer connection;
	
	@ApiModelProperty(value = "Number of disconnected devices")
	private Integer disconnection;
	
	@ApiModelProperty(value = "Device data in pannel on state")
	private V2StatisticsSummaryStatusData pannelOn;
	
	@ApiModelProperty(value = "Device data in pannel off state")
	private V2StatisticsSummaryStatusData pannelOff;
	
	@ApiModelProperty(value = "Device data in server disconnected")
	private V2StatisticsSummaryStatusData serverDisconnectedData;
	
	@ApiModelProperty(value = "Mac address of the device with the connection history")
	private String macAdd;
	
	@ApiModelProperty(value = "The name of the device with the connection record")
	private String deviceName;
	
	@ApiModelProperty(value = "Group name of the device with the connection history")
	private String deviceGroup;

	@ApiModelProperty(value = "Last connected time")
	private String connected;
	
	@ApiModelProperty(value = "Last disconnected time")
	private String disconnected;

	/**
	 * Duration is preformatted text here, unlike the Integer duration on the content resource.
	 */
	@ApiModelProperty(value = "Device connection duration")
	private String duration;
	
	/**
	 * These four boot and shutdown fields have no ApiModelProperty. They still serialize through
	 * their getters when set, but they get no description in the generated API model.
	 */
	private String bootReason;
	private String shutdownReason;
	private String bootTime;
	private String shutdownTime;
	
	@ApiModelProperty(value = "Approved device data")
	private V2StatisticsSummaryStatusData approvedData;
	
	@ApiModelProperty(value = "Unapproved device data")
	private V2StatisticsSummaryStatusData unapprovedData;
	
	@ApiModelProperty(value = "Device approval request date")
	private String date;
	
	/**
	 * Although it is a count, this field is a String, so a number has to be turned into text
	 * before it is set and is sent as a JSON string.
	 */
	@ApiModelProperty(value = "Number of devices requesting approval")
	private String count;
	
	/**
	 * data and label form one chart series by index: label[i] is the date for the count data[i].
	 * With two labels and data {3, 0}, the second date plots 0. Nothing checks that the two arrays
	 * have equal length.
	 */
	@ApiModelProperty(value = "Number of approval request devices for charts")
	private int[] data;
	
	@ApiModelProperty(value = "Date of device approval request for chart")
	private String[] label;
	
	
	public Integer getConnection() {
		return connection;
	}
	public void setConnection(Integer connection) {
		this.connection = connection;
	}
	public Integer getDisconnection() {
		return disconnection;
	}
	public void setDisconnection(Integer disconnection) {
		this.disconnection = disconnection;
	}
	public V2StatisticsSummaryStatusData getPannelOn() {
		return pannelOn;
	}
	public void setPannelOn(V2StatisticsSummaryStatusData pannelOn) {
		this.pannelOn = pannelOn;
	}
	public V2StatisticsSummaryStatusData getPannelOff() {
		return pannelOff;
	}
	public void setPannelOff(V2StatisticsSummaryStatusData pannelOff) {
		this.pannelOff = pannelOff;
	}
	public V2StatisticsSummaryStatusData getServerDisconnectedData() {
		return serverDisconnectedData;
	}
	public void setServerDisconnectedData(V2StatisticsSummaryStatusData serverDisconnectedData) {
		this.serverDisconnectedData = serverDisconnectedData;
	}
	public String getMacAdd() {
		return macAdd;
	}
	public void setMacAdd(String macAdd) {
		this.macAdd = macAdd;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceGroup() {
		return deviceGroup;
	}
	
	public void setDeviceGroup(String deviceGroup) {
		this.deviceGroup = deviceGroup;
	}
	public String getConnected() {
		return connected;
	}
	public void setConnected(String connected) {
		this.connected = connected;
	}
	public String getDisconnected() {
		return disconnected;
	}
	public void setDisconnected(String disconnected) {
		this.disconnected = disconnected;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getBootReason() {
		return bootReason;
	}
	public void setBootReason(String bootReason) {
		this.bootReason = bootReason;
	}
	public String getShutdownReason() {
		return shutdownReason;
	}
	public void setShutdownReason(String shutdownReason) {
		this.shutdownReason = shutdownReason;
	}
	public String getBootTime() {
		return bootTime;
	}
	public void setBootTime(String bootTime) {
		this.bootTime = bootTime;
	}
	public String getShutdownTime() {
		return shutdownTime;
	}
	public void setShutdownTime(String shutdownTime) {
		this.shutdownTime = shutdownTime;
	}
	
	public V2StatisticsSummaryStatusData getApprovedData() {
		return approvedData;
	}
	public void setApprovedData(V2StatisticsSummaryStatusData approvedData) {
		this.approvedData = approvedData;
	}
	public V2StatisticsSummaryStatusData getUnapprovedData() {
		return unapprovedData;
	}
	public void setUnapprovedData(V2StatisticsSummaryStatusData unapprovedData) {
		this.unapprovedData = unapprovedData;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	/**
	 * Returns the stored array itself, so writes into it change what this object serializes.
	 */
	public int[] getData() {
		return data;
	}
	public void setData(int[] data) {
		this.data = data;
	}
	public String[] getLabel() {
		return label;
	}
	public void setLabel(String[] label) {
		this.label = label;
	}
	
	
}
