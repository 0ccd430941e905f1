/*
 * Groups the alarm mailing options into device-status entries and other entries, each a list of
 * NotificationTypeEntity; V2LdapGroupDetailResource nests it as notificationList.
 */
package com.samsung.magicinfo.restapi.user.model;

import com.samsung.magicinfo.framework.setup.entity.NotificationTypeEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* 알람 메일링 서비스 항목 목록 Resource
* <pre>
* 
*
* </pre>
*/
public class V2LdapNotificationListResource {
	
	@ApiModelProperty(value = "List of device status items of the alarm mailing service")
	private List<NotificationTypeEntity> deviceStatus;
	/**
	 * Holds the remaining alarm items, kept apart from the deviceStatus list.
	 */
	@ApiModelProperty(value = "List of alarm items in the alarm mailing service")
	private List<NotificationTypeEntity> etc;
	
	//getters and setters
	public List<NotificationTypeEntity> getDeviceStatus() {
		return deviceStatus;
	}
	public void setDeviceStatus(List<NotificationTypeEntity> deviceStatus) {
		this.deviceStatus = deviceStatus;
	}
	public List<NotificationTypeEntity> getEtc() {
		return etc;
	}
	public void setEtc(List<NotificationTypeEntity> etc) {
		this.etc = etc;
	}
}
