/*
 * Pairs a service id with an mo_path and an operation as three String fields. They are filled by
 * the three-argument constructor or one at a time by the setters; each starts null and nothing
 * here checks its value.
 */
package com.samsung.magicinfo.protocol.entity;

public class ServiceOpMap {
	private String service_id = null;
	private String mo_path = null;
	private String operation = null;
	
	public ServiceOpMap(){
		
	}
	
	public ServiceOpMap(String service_id, String mo_path, String operation){
		this.service_id = service_id;
		this.mo_path = mo_path;
		this.operation = operation;
	} 
	
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getMo_path() {
		return mo_path;
	}
	public void setMo_path(String mo_path) {
		this.mo_path = mo_path;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	
}
