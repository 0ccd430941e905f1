/*
 * Describes one error or warning on a device by the ids of its first and last faults, a level, a
 * recovered flag and time, a code, the last fault object, and first and last reported values held
 * as strings. The three constructors fill none, four or five of these fields; everything else is
 * set through setters.
 */
package com.samsung.magicinfo.framework.monitoring.entity;

import java.util.Date;

public class ErrorWarning {
	private String device_id;
	private Integer first_fault_id;
	private Integer last_fault_id;
	private String level;
	private Boolean recovered;
	private Date recovered_time;
	private String code;
	private ClientFaultEntity last_fault;
	private String first_reported;
	private String last_reported;
	
	/**
	 * Leaves every field null, for code that fills the object through setters.
	 */
	public ErrorWarning(){
		
	}
	
	/**
	 * recovered stays null here, so getRecovered can return null and must not be unboxed without a
	 * check.
	 */
	public ErrorWarning(String deviceId, Integer firstFaultId, Integer lastFaultId, String level){
		this.device_id = deviceId;
		this.first_fault_id = firstFaultId;
		this.last_fault_id = lastFaultId;
		this.level = level;
	}
	
	/**
	 * The primitive recovered argument is autoboxed, so objects built this way hold a non-null
	 * recovered flag until setRecovered(null) is called.
	 */
	public ErrorWarning(String deviceId, Integer firstFaultId, Integer lastFaultId, String level, boolean recovered){
		this.device_id = deviceId;
		this.first_fault_id = firstFaultId;
		this.last_fault_id = lastFaultId;
		this.level = level;
		this.recovered = recovered;
	}

	
	
	
	public String getDevice_id() {
		return device_id;
	}

	public Integer getFirst_fault_id() {
		return first_fault_id;
	}

	public Integer getLast_fault_id() {
		return last_fault_id;
	}

	public Boolean getRecovered() {
		return recovered;
	}

	public Date getRecovered_time() {
		return recovered_time;
	}

	public String getCode() {
		return code;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setFirst_fault_id(Integer first_fault_id) {
		this.first_fault_id = first_fault_id;
	}

	public void setLast_fault_id(Integer last_fault_id) {
		this.last_fault_id = last_fault_id;
	}

	public void setRecovered(Boolean recovered) {
		this.recovered = recovered;
	}

	public void setRecovered_time(Date recovered_time) {
		this.recovered_time = recovered_time;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ClientFaultEntity getLast_fault() {
		return last_fault;
	}

	public void setLast_fault(ClientFaultEntity last_fault) {
		this.last_fault = last_fault;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getFirst_reported() {
		return first_reported;
	}

	public String getLast_reported() {
		return last_reported;
	}

	public void setFirst_reported(String first_reported) {
		this.first_reported = first_reported;
	}

	public void setLast_reported(String last_reported) {
		this.last_reported = last_reported;
	}
	
	
	
	
}
