package com.samsung.magicinfo.protocol.entity;

/**
 * One row of the service management list: service id, name, the class that serves it and
 * whether its calls are logged.
 */
public class ServiceManageList {
	/**
	 * All fields start null or false and the setters store values unchecked, so a row reads back
	 * exactly what was last set, including null.
	 */
	private String service_id = null;
	private String service_name = null;
	private String class_name = null;
	private boolean logging = false;

	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public String getClass_name() {
		return class_name;
	}
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	public boolean isLogging() {
		return logging;
	}
	public void setLogging(boolean logging) {
		this.logging = logging;
	}
}
