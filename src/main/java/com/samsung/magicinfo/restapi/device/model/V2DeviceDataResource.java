/*
 * Response bundle of device data from several sources: fault entries, the schedule of content
 * being played, and download status for content and for events. A caller fills whichever lists it
 * has through the setters, and Jackson writes only the non-null ones. A missing section therefore
 * means it was not set, while an empty list is still sent.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceDataResource {

	@ApiModelProperty(value = "not used")
	private Map<String, Object> menu;

	/**
	 * Fault entries reuse the monitoring ClientFaultEntity type directly, so that entity's own
	 * properties shape this part of the JSON.
	 */
	@ApiModelProperty(value = "List of device error information")
	private List<ClientFaultEntity> errorList;
	
	@ApiModelProperty(value = "Schedule of device play content")
	private List<V2DevicePlayContentSchConf> playingContentScheduleList;

	/**
	 * Content status and event status share the V2DownloadContentResource element type and differ
	 * only in which list holds them.
	 */
	@ApiModelProperty(value = "Content download status of the device")
	private List<V2DownloadContentResource> contentDownloadStatus;

	@ApiModelProperty(value = "Event download status of the device")
	private List<V2DownloadContentResource> eventDownloadStatus;
	
	public Map<String, Object> getMenu() {
		return menu;
	}

	public void setMenu(Map<String, Object> menu) {
		this.menu = menu;
	}

	public List<ClientFaultEntity> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<ClientFaultEntity> errorList) {
		this.errorList = errorList;
	}

	public List<V2DevicePlayContentSchConf> getPlayingContentScheduleList() {
		return playingContentScheduleList;
	}

	public void setPlayingContentScheduleList(List<V2DevicePlayContentSchConf> playingContentScheduleList) {
		this.playingContentScheduleList = playingContentScheduleList;
	}

	public List<V2DownloadContentResource> getContentDownloadStatus() {
		return contentDownloadStatus;
	}

	public void setContentDownloadStatus(List<V2DownloadContentResource> contentDownloadStatus) {
		this.contentDownloadStatus = contentDownloadStatus;
	}

	public List<V2DownloadContentResource> getEventDownloadStatus() {
		return eventDownloadStatus;
	}

	public void setEventDownloadStatus(List<V2DownloadContentResource> eventDownloadStatus) {
		this.eventDownloadStatus = eventDownloadStatus;
	}

}
