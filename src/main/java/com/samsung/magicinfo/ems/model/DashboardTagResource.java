package com.samsung.magicinfo.ems.model;

import java.util.Map;

/**
 * Result of creating tags: the outcome of the last tag handled.
 */
public class DashboardTagResource {

	/**
	 * Only one outcome map is held, so results of earlier tags are not kept.
	 */
	private Map<String, Object> data;

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}
