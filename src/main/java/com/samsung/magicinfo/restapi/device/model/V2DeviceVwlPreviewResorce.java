/*
 * Describes a video wall group preview: its vwtId, a linear flag, grid counts, document size, and
 * the list of displays, each a V2DeviceSubVwlPreviewResource. It is a plain holder with no logic.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * Preview of a video wall group: grid size, document size and its displays.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceVwlPreviewResorce {
	private String vwtId;
	private boolean linear;
	/**
	 * Counts and sizes are Strings here, not longs as in V2DeviceVwlLayoutResource, so callers
	 * must parse them before doing arithmetic; null values are omitted from JSON.
	 */
	private String xCount;
	private String yCount;
	private String documentWidth;
	private String documentHeight;
	private List<V2DeviceSubVwlPreviewResource> monitorList;

	public String getVwtId() {
		return vwtId;
	}

	public void setVwtId(String vwtId) {
		this.vwtId = vwtId;
	}

	public boolean isLinear() {
		return linear;
	}

	public void setLinear(boolean linear) {
		this.linear = linear;
	}

	public String getxCount() {
		return xCount;
	}

	public void setxCount(String xCount) {
		this.xCount = xCount;
	}

	public String getyCount() {
		return yCount;
	}

	public void setyCount(String yCount) {
		this.yCount = yCount;
	}

	public String getDocumentWidth() {
		return documentWidth;
	}

	public void setDocumentWidth(String documentWidth) {
		this.documentWidth = documentWidth;
	}

	public String getDocumentHeight() {
		return documentHeight;
	}

	public void setDocumentHeight(String documentHeight) {
		this.documentHeight = documentHeight;
	}

	public List<V2DeviceSubVwlPreviewResource> getMonitorList() {
		return monitorList;
	}

	public void setMonitorList(List<V2DeviceSubVwlPreviewResource> monitorList) {
		this.monitorList = monitorList;
	}
}
