package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;

import java.sql.Timestamp;
import java.util.List;

/**
 * This interface provides functions to save and to load device on / off history.
 *
 */
public interface DeviceConnHistoryInfo {

	/* Public Methods */
	
	/**
	 * This method adds connected time.
	 * @param device_id the {@link String} object is a device id to check connection history
	 * @param connectedTime the {@link Timestamp} time when user want to add connection history.
	 * @param bootReason boot reason
	 * @param bootTime timestamp get from boot
	 * @return the {@link boolean} value of successful or not
	 */
	public boolean addConnectedTime(String device_id, Timestamp connectedTime, String bootReason, Timestamp bootTime);
	
	/**
	 * This method adds disconnected time if it is possible
	 * @param device_id the {@link String} object is a device id to check connection history
	 * @param connectedTime the {@link Timestamp} time when user want to add connection history.
	 * @param shutdownReason shutdown reason
	 * @param shutdownTime timestamp get from shutdown
	 * @param isAbnormal is abnormal disconnection or not
	 * @return the {@link boolean} value of successful or not
	 */
	public boolean addDisconnectedTime(String device_id, Timestamp connectedTime, String shutdownReason, Timestamp shutdownTime, boolean isAbnormal);
	
	/**
	 * This method allows you to check if the last connection history has already been stored. <br>
	 * Results can be confirmed within the connection and disconnection.
	 * @param device_id the {@link String} object is a device id to check connection history
	 * @param isConnected the {@link Boolean} check whether you want to obtain conducted or disconnected
	 * @return the {@link Long} value of last connected information index
	 */
	public Long getIndexOfLastConnectedHistory(String device_id, Boolean isConnected);
	
	/**
	 * This method gets specific history from history information
	 * @param index the {@link Long} object is a index to search <br> index value can be obtained through getIndexOfLastConnectedHistory.
	 * @return the {@link DeviceConnHistoryEntity} object of device connected history information
	 */
	public DeviceConnHistoryEntity getDeviceConnHistoryByIndex(Long index);
	
	/**
	 * This method is for obtaining a period of connectivity information
	 * @param start_date {@link String} object is fetching start date
	 * @param end_date {@link String} object is fetching end date
	 * @param deviceIdList deviceIdList list of deviceIds
	 * @param limit limit for maximum size
	 * @return the {@link DeviceConnHistoryEntity} list of connection history
	 */
	public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryData(String start_date, String end_date, String[] deviceIdList, long limit);
	
	/**
	 * This method is for obtaining a period of all devices' connectivity information
	 * @param start_date {@link String} object is fetching start date
	 * @param end_date {@link String} object is fetching end date
	 * @return the {@link DeviceConnHistoryEntity} list of connection history
	 */
	public List<DeviceConnHistoryEntity> getPeriodDeviceConnHistoryDataAllDevices(String start_date, String end_date);
	

}
