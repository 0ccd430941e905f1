/*
 * Wraps a list of string-to-string maps; because each map is a LinkedHashMap, any iteration sees
 * its keys in the order they were put.
 */
package com.samsung.magicinfo.ems.model;

import java.util.LinkedHashMap;
import java.util.List;

public class DashboardEnvironmentStorageResource {

	public List<LinkedHashMap<String, String>> storageList;

	public List<LinkedHashMap<String, String>> getStorageList() {
		return storageList;
	}

	public void setStorageList(List<LinkedHashMap<String, String>> storageList) {
		this.storageList = storageList;
	}
	
}
