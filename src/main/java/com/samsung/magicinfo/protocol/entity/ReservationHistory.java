/*
 * Holds one reservation record as a plain mutable bean: a service booked for a device, its start
 * and end time, cycle, repeat count, booking time, content type and state. Callers fill it through
 * one of the two all-field constructors or field by field through the setters. They read it back
 * through getters named after the underscore field names. No method checks or derives a value.
 */
package com.samsung.magicinfo.protocol.entity;

import java.sql.Timestamp;

public class ReservationHistory {
	private String reservation_id = null;
	private String service_id = null;
	private String device_id = null;
	private String device_model_code = null;
	private String device_model_name = null;
	
	private Timestamp service_start_date = null;
	private Timestamp service_end_date = null;
	/**
	 * Boxed Long, like service_repeate_count below, so the getter returns null when no value was
	 * set, and unboxing that null into a long throws NullPointerException.
	 */
	private Long service_cycle = null;
	private Long service_repeate_count = null;
	private Timestamp reservation_date = null;
	/**
	 * No constructor takes this value, so it stays null until setContents_type_code is called.
	 */
	private String contents_type_code = null; 

	private String state = null;

	public ReservationHistory(){}
	
	/**
	 * Leaves device_model_name null; use the eleven-argument form when the model name is known.
	 * Every field keeps the reference passed in, and no argument is checked, so a null is stored
	 * as given.
	 */
	public ReservationHistory(String reservation_id, String service_id, String device_id, String device_model_code, Timestamp service_start_date, 
			   Timestamp service_end_date, Long service_cycle, Long service_repeate_count, Timestamp reservation_date, String state){
		this.reservation_id = reservation_id;
		this.service_id = service_id;
		this.device_id = device_id;
		this.device_model_code = device_model_code;
		this.service_start_date = service_start_date;
		this.service_end_date = service_end_date;
		this.service_cycle = service_cycle;
		this.service_repeate_count = service_repeate_count;
		this.reservation_date = reservation_date;
		this.state = state;
	}
	
	/**
	 * Same as the ten-argument form plus device_model_name, which comes right after
	 * device_model_code. Both are String, so swapping them at a call site still compiles and
	 * silently stores each value in the other field.
	 */
	public ReservationHistory(String reservation_id, String service_id, String device_id,  String device_model_code, String device_model_name, Timestamp service_start_date, 
			   Timestamp service_end_date, Long service_cycle, Long service_repeate_count, Timestamp reservation_date, String state){
		this.reservation_id = reservation_id;
		this.service_id = service_id;
		this.device_id = device_id;
		this.device_model_code = device_model_code;
		this.device_model_name = device_model_name;
		this.service_start_date = service_start_date;
		this.service_end_date = service_end_date;
		this.service_cycle = service_cycle;
		this.service_repeate_count = service_repeate_count;
		this.reservation_date = reservation_date;
		this.state = state;
	}
	
	public String getDevice_model_code() {
		return device_model_code;
	}
	public void setDevice_model_code(String device_model_code) {
		this.device_model_code = device_model_code;
	}
	public Timestamp getReservation_date() {
		return reservation_date;
	}
	public void setReservation_date(Timestamp reservation_date) {
		this.reservation_date = reservation_date;
	}
	public String getReservation_id() {
		return reservation_id;
	}
	public void setReservation_id(String reservation_id) {
		this.reservation_id = reservation_id;
	}
	public Long getService_cycle() {
		return service_cycle;
	}
	public void setService_cycle(Long service_cycle) {
		this.service_cycle = service_cycle;
	}
	public Timestamp getService_end_date() {
		return service_end_date;
	}
	public void setService_end_date(Timestamp service_end_date) {
		this.service_end_date = service_end_date;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public Long getService_repeate_count() {
		return service_repeate_count;
	}
	public void setService_repeate_count(Long service_repeate_count) {
		this.service_repeate_count = service_repeate_count;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public Timestamp getService_start_date() {
		return service_start_date;
	}
	public void setService_start_date(Timestamp service_start_date) {
		this.service_start_date = service_start_date;
	}

	public String getContents_type_code() {
		return contents_type_code;
	}

	public void setContents_type_code(String contents_type_code) {
		this.contents_type_code = contents_type_code;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDevice_model_name() {
		return device_model_name;
	}

	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
}
