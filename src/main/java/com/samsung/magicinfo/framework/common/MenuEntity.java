/*
 * Bundles a named set of menu entries with a status, a message, a write-permission flag and
 * message properties into one result object built up through setters and put methods.
 */
package com.samsung.magicinfo.framework.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MenuEntity {

	private String menuName;
	/**
	 * LinkedHashMap keeps entries in order of first insertion; putting an existing key replaces
	 * its Menu but keeps its original position.
	 */
	private Map<String, Menu> menu = new LinkedHashMap<String, Menu>();
	private String status;
	private String message;
	private Map<String, String> messageProperties = new HashMap<String, String>();
	/**
	 * Defaults to true, so write access stays allowed unless setCanWrite(false) is called.
	 */
	private boolean canWrite = true;

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuName() {
		return this.menuName;
	}
	
	public Map<String, Menu> getMenu() {
		return menu;
	}
	
	public void putMenu(String key, Menu leftMenu) {
		this.menu.put(key, leftMenu);
	}
	
	public void putMessageProperties(String key, String value) {
		this.messageProperties.put(key, value);
	}

	public void setStatus(String status) {
		this.status = status;		
	}
	
	public String getStatus() {
		return this.status;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public boolean isCanWrite() {
		return canWrite;
	}

	public void setCanWrite(boolean canWrite) {
		this.canWrite = canWrite;
	}

}
