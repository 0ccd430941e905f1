package com.samsung.magicinfo.framework.device.ruleProcessing.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Class to model MagicInfo alarm information.
 *
 */

public class Alarm implements Serializable{
	
	/**
	 * Fault sets its own serialVersionUID, so changing this one affects only Alarm streams.
	 */
	private static final long	serialVersionUID	= -1271661593258647882L;
	
	/**
	 * Alarm ids are strings, while fault ids below are Long.
	 */
	private String	alarm_id;				// Alarm Id
	private String	device_id;				// Device id
	private String	event_id;				// Event Id
	private String	mo_event;				// Event Mo String
	/**
	 * CdataField marks text that may contain markup, so the API writes it as CDATA.
	 */
	@CdataField
	private String	event_name;				// Event 명
	private Timestamp event_date;			// Event 발생 시간
	@CdataField
	private String	event_description;		// Event 에 대한 설명
	/**
	 * Fault declares its own fault_id and overrides the accessors, so on a Fault this field stays
	 * unset unless set through super.
	 */
	private Long	fault_id;				// fault_id 정보
	private Long	alarm_detail_list_id;	// alarm detail id
	@CdataField
	private String	mopath;					// 알람 정보
	@CdataField
	private String	movalue;				// 알람 값
	
	private String alarm_type;				// 알람 분류
	
	private String alarm_status;			// 알람 상태
	private String	mail_send_yn;			// mail send yn
	/**
	 * This is a primitive int, so it defaults to 0 when no count is mapped.
	 */
	private int		event_count;			// alarm 등록 갯수
	@CdataField
	private String device_name;				// Device Name
	
	private String device_model_name;
	
	public Alarm(){}

	/**
	 * The device_sn argument is stored as device_id.
	 */
	public Alarm(String alarm_id, String device_sn, String event_id, String mo_event, String event_name, Timestamp event_date, String event_description, Long fault_id, String mail_send_yn) {
		super();
		this.alarm_id			= alarm_id;
		this.device_id			= device_sn;
		this.event_id			= event_id;
		this.mo_event			= mo_event;
		this.event_name			= event_name;
		this.event_date			= event_date;
		this.event_description	= event_description;
		this.fault_id			= fault_id;
		this.mail_send_yn		= mail_send_yn;		
	}
	
	/**
	 * This constructor is used for detail rows and sets only the id, detail id, mopath and
	 * movalue; everything else stays null or 0.
	 */
	public Alarm(String ararm_id, Long alarm_detail_list_id, String mopath, String movalue){
		this.alarm_id				= ararm_id;
		this.alarm_detail_list_id	= alarm_detail_list_id;
		this.mopath					= mopath;
		this.movalue				= movalue;
	}


	public String getAlarm_id() {
		return alarm_id;
	}

	public void setAlarm_id(String alarm_id) {
		this.alarm_id = alarm_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getMo_event() {
		return mo_event;
	}

	public void setMo_event(String mo_event) {
		this.mo_event = mo_event;
	}

	public String getEvent_name() {
		return event_name;
	}

	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	public Timestamp getEvent_date() {
		return event_date;
	}

	public void setEvent_date(Timestamp event_date) {
		this.event_date = event_date;
	}

	public String getEvent_description() {
		return event_description;
	}

	public void setEvent_description(String event_description) {
		this.event_description = event_description;
	}

	public Long getFault_id() {
		return fault_id;
	}

	public void setFault_id(Long fault_id) {
		this.fault_id = fault_id;
	}

	/**
	 * @return the alarm_detail_list_id
	 */
	public Long getAlarm_detail_list_id() {
		return alarm_detail_list_id;
	}

	/**
	 * @param alarm_detail_list_id the alarm_detail_list_id to set
	 */
	public void setAlarm_detail_list_id(Long alarm_detail_list_id) {
		this.alarm_detail_list_id = alarm_detail_list_id;
	}

	/**
	 * @return the mopath
	 */
	public String getMopath() {
		return mopath;
	}

	/**
	 * @param mopath the mopath to set
	 */
	public void setMopath(String mopath) {
		this.mopath = mopath;
	}

	/**
	 * @return the movalue
	 */
	public String getMovalue() {
		return movalue;
	}

	/**
	 * @param movalue the movalue to set
	 */
	public void setMovalue(String movalue) {
		this.movalue = movalue;
	}

	/**
	 * @return the mail_send_yn
	 */
	public String getMail_send_yn() {
		return mail_send_yn;
	}

	/**
	 * @param mail_send_yn the mail_send_yn to set
	 */
	public void setMail_send_yn(String mail_send_yn) {
		this.mail_send_yn = mail_send_yn;
	}

	/**
	 * @return the event_count
	 */
	public int getEvent_count() {
		return event_count;
	}

	/**
	 * @param event_count the event_count to set
	 */
	public void setEvent_count(int event_count) {
		this.event_count = event_count;
	}

	/**
	 * @return the device_name
	 */
	public String getDevice_name() {
		return device_name;
	}

	/**
	 * @param device_name the device_name to set
	 */
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	/**
	 * @return the device_model_name
	 */
	public String getDevice_model_name() {
		return device_model_name;
	}

	/**
	 * @param device_model_name the device_model_name to set
	 */
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}

	public String getAlarm_type() {
		return alarm_type;
	}
	
	public void setAlarm_type(String alarm_type) {
		this.alarm_type = alarm_type;
	}

	public String getAlarm_status() {
		return alarm_status;
	}

	public void setAlarm_status(String alarm_status) {
		this.alarm_status = alarm_status;
	}
}
