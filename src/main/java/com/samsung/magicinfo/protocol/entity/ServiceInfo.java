/*
 * Describes one service as a plain bean: its id, name, a manager class name held as text, and a
 * logging flag. The no-argument constructor leaves the Strings null and logging false, and nothing
 * here loads or checks the class name.
 */
package com.samsung.magicinfo.protocol.entity;

public class ServiceInfo {
	private String service_id = null;
	private String service_name = null;
	private String service_manager_class = null;
	
	/**
	 * Primitive boolean, so unlike the String fields it can never be null.
	 */
	private boolean logging = false;

	public ServiceInfo(){}
	
	public ServiceInfo(String service_id, String service_name, String service_manager_class, boolean logging){
		this.service_id = service_id;
		this.service_name = service_name;
		this.service_manager_class = service_manager_class;
		this.logging = logging;
	}
	
	public String getService_manager_class() {
		return service_manager_class;
	}
	public void setService_manager_class(String service_manager_class) {
		this.service_manager_class = service_manager_class;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public boolean isLogging() {
		return logging;
	}

	public void setLogging(boolean logging) {
		this.logging = logging;
	}
	
	
	
}
