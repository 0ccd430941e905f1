package com.samsung.magicinfo.framework.device.ruleProcessing.entity;

import java.sql.Timestamp;

/**
 * Resources entity
 *
 */

public class Resources {
	/**
	 * Table name constant. PK names the key column spelled as "Ararm_id", which matches the field
	 * spelling here.
	 */
	public static final String	TABLE_NAME	= new String("RESOURCES");
	/** 테이블에서의 Primary Key */
	public static final String[] PK			= { "Ararm_id" };
	
	/**
	 * The field is spelled ararm_id, and its accessors keep that spelling, so property-name
	 * binding must use it too.
	 */
	private String ararm_id;
	/**
	 * These send flags are Strings, not Booleans.
	 */
	private String mail_send_yn;
	private String sms_send_yn;
	private Timestamp process_date;		// 처리 시간
	
	public Resources(){ }

	public Resources(String ararm_id, String mail_send_yn, String sms_send_yn, Timestamp process_date) {
		this.ararm_id		= ararm_id;
		this.mail_send_yn	= mail_send_yn;
		this.sms_send_yn	= sms_send_yn;
		this.process_date	= process_date;
	}

	/**
	 * @return the ararm_id
	 */
	public String getArarm_id() {
		return ararm_id;
	}

	/**
	 * @param ararm_id the ararm_id to set
	 */
	public void setArarm_id(String ararm_id) {
		this.ararm_id = ararm_id;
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
	 * @return the sms_send_yn
	 */
	public String getSms_send_yn() {
		return sms_send_yn;
	}

	/**
	 * @param sms_send_yn the sms_send_yn to set
	 */
	public void setSms_send_yn(String sms_send_yn) {
		this.sms_send_yn = sms_send_yn;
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
	
	
	
}
