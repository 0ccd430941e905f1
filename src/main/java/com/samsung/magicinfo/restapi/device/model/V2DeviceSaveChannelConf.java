/*
 * Pairs a list of device ids with one channel number that applies to all of them, as a plain
 * holder.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * Channel number to set on several devices.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSaveChannelConf {
	private List<String> deviceIds;
	/**
	 * Boxed Long, so a channel that is never set stays null and is omitted from JSON.
	 */
	private Long channelNo;

	public List<String> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public Long getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(Long channelNo) {
		this.channelNo = channelNo;
	}
}
