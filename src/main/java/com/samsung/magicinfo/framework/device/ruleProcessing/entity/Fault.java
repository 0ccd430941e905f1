package com.samsung.magicinfo.framework.device.ruleProcessing.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.sql.Timestamp;

/**
 * Fault 정보 모델링
 *
 */

public class Fault extends Alarm{
	
	private static final long	serialVersionUID	= -306560302630002261L;
	
	/**
	 * This hides Alarm.fault_id. getFault_id and setFault_id on a Fault use this field, so the
	 * parent's copy stays null.
	 */
	private Long			fault_id;			// fault_id 정보
	private String			fault_level;		// 장애 등급
	private Timestamp		receipt_date;		// 장애 유입 시간
	private Timestamp		process_date;		// 장애 처리 시간
	
	private String			as_state;			// 처리 진행 상태
	private String			receiptor_id;		// 분석 담당자 adminId
	private String			processor_id;		// 장애 처리 담당자 adminId
	
	/**
	 * This is a Boolean, while Alarm uses the String mail_send_yn, so the two mail flags are kept
	 * separately.
	 */
	private Boolean			send_mail_yn;		// 메일 전송 여부

	@CdataField
	private String			vendor;				// 제조사
	@CdataField
	private String			application_version;// App Version
	@CdataField
	private String			firmware_version;	// Firmware Version
	
	public Fault(){
		
	}
		
	/**
	 * Does not call setters on Alarm, so the inherited alarm fields start null.
	 */
	public Fault(Long fault_id, String fault_level, Timestamp receipt_date,
			Timestamp process_date, String as_state, String receiptor_id,
			String processor_id, Boolean send_mail_yn) {
		super();
		this.fault_id		= fault_id;
		this.fault_level	= fault_level;
		this.receipt_date	= receipt_date;
		this.process_date	= process_date;
		this.receiptor_id	= receiptor_id;
		this.processor_id	= processor_id;
		this.as_state		= as_state;
		this.send_mail_yn	= send_mail_yn;
	}

	/**
	 * @return the fault_id
	 */
	@Override
	public Long getFault_id() {
		return fault_id;
	}

	/**
	 * @param fault_id the fault_id to set
	 */
	@Override
	public void setFault_id(Long fault_id) {
		this.fault_id = fault_id;
	}

	/**
	 * @param fault_id the fault_id to set
	 */
	public void setFault_id(long fault_id) {
		this.fault_id = new Long(fault_id);
	}
	
	/**
	 * @return the process_date
	 */
	public Timestamp getProcess_date() {
		return process_date;
	}

	/**
	 * @param process_date the process_date to set
	 */
	public void setProcess_date(Timestamp process_date) {
		this.process_date = process_date;
	}

	/**
	 * @return the fault_level
	 */
	public String getFault_level() {
		return fault_level;
	}

	/**
	 * @param fault_level the fault_level to set
	 */
	public void setFault_level(String fault_level) {
		this.fault_level = fault_level;
	}

	/**
	 * @return the receipt_date
	 */
	public Timestamp getReceipt_date() {
		return receipt_date;
	}

	/**
	 * @param receipt_date the receipt_date to set
	 */
	public void setReceipt_date(Timestamp receipt_date) {
		this.receipt_date = receipt_date;
	}

	public String getAs_state() {
		return as_state;
	}

	/**
	 * @param as_state the as_state to set
	 */
	public void setAs_state(String as_state) {
		this.as_state = as_state;
	}

	/**
	 * @return the receiptor_id
	 */
	public String getReceiptor_id() {
		return receiptor_id;
	}

	/**
	 * @param receiptor_id the receiptor_id to set
	 */
	public void setReceiptor_id(String receiptor_id) {
		this.receiptor_id = receiptor_id;
	}

	/**
	 * @return the processor_id
	 */
	public String getProcessor_id() {
		return processor_id;
	}

	/**
	 * @param processor_id the processor_id to set
	 */
	public void setProcessor_id(String processor_id) {
		this.processor_id = processor_id;
	}

	public Boolean getSend_mail_yn() {
		return send_mail_yn;
	}

	public void setSend_mail_yn(Boolean send_mail_yn) {
		this.send_mail_yn = send_mail_yn;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getApplication_version() {
		return application_version;
	}

	public void setApplication_version(String application_version) {
		this.application_version = application_version;
	}

	public String getFirmware_version() {
		return firmware_version;
	}

	public void setFirmware_version(String firmware_version) {
		this.firmware_version = firmware_version;
	}
}
