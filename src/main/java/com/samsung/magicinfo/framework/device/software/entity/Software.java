/*
 * Carries the data of one software or firmware package as a serializable bean: its file, target
 * models and versions, creator and deploy options. Fields marked @Expose are the ones Gson writes
 * and reads when it is set to honor only exposed fields. The rest, such as create_date, rsv_date,
 * transfer_mode, status, type, firmware_indicators and deviceIds, are then left out. The
 * no-argument constructor fills most fields with empty strings, zeros or false, while the long
 * constructor sets only the fields it assigns and leaves the others at Java defaults.
 * SoftwareReservation extends this class and shadows several of these fields.
 */
package com.samsung.magicinfo.framework.device.software.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class Software implements Serializable{
	private static final long serialVersionUID = 1850171817146663864L;
	@Expose
	private Long software_id;
	@Expose
	private String software_version;
	@Expose
	private String software_name;
	@Expose
	private String software_type;
	@Expose
	private String file_name;
	@Expose
	private String file_path;
	@Expose
	private Long file_size;
	@Expose
	private String mime_type;
	@Expose
	private Boolean is_auto_update; 
	@Expose
	private String str_auto_update; // UI용 auto_update값
	/**
	 * The setter stores, and the getter returns, this same array object, so changes a caller makes
	 * to the array show up here.
	 */
	@Expose
	private String []applied_ver;
	@Expose
	private String device_model_name;
	@Expose
	private String deploy_applied_ver; // UI용 applied_ver값
	private Timestamp rsv_date;
	@Expose
	private String applied_type; // UI용 제품군 target_name값
	@Expose
	private String creator_id;
	@Expose
	private String subscriber_id;
	private Timestamp create_date;
	@Expose
	private String device_type;
	
	@Expose
	private boolean isDeleteContent;
	
	@Expose
	private String upgrade_version;
	
	/**
	 * Starts as null under both constructors, unlike most other strings here, which the
	 * no-argument constructor sets to empty.
	 */
	@Expose
	private String passphrase;
	
	private String transfer_mode;
	private String status;
	/**
	 * Primitive, so it is 0 rather than null when unset, even though its accessors use Long.
	 */
	private long type;//plain firmware or install content
	@Expose
	private String device_group;
	
	private String firmware_indicators;
	
	List<String> deviceIds;

	/**
	 * Sets empty-string, zero and false defaults so most getters return non-null values on a fresh
	 * object. software_name, str_auto_update, deploy_applied_ver, rsv_date, applied_type,
	 * subscriber_id, device_group, firmware_indicators and deviceIds still start as null.
	 */
	public Software(){
		software_id = 0L;
		software_version = "";
		software_type = "";
		file_name = "";
		file_path = "";
		file_size = 0L;
		mime_type = "";
		is_auto_update = false;
		creator_id = "";
		applied_ver = null;
		device_model_name = null;
		// Time zero in milliseconds, the epoch, rather than null, so code that reads the date can
		// call methods on it.
		create_date = new Timestamp(0); 
		device_type = "";
		isDeleteContent = false;
		upgrade_version = "";	
		transfer_mode = "";
		status = "";
		type = 0;
		passphrase = null;
	}
	
	/**
	 * Copies the given values into the matching fields. Fields not assigned here keep Java
	 * defaults instead of the empty-string defaults of the no-argument constructor: status and
	 * passphrase are null, type is 0 and isDeleteContent is false.
	 */
	public Software(Long software_id, String software_version, String software_type, String software_name, String file_name,
			String file_path, Long file_size, String mime_type, String description, String file_url, String down_type,
			Boolean is_auto_update, String []applied_ver, String device_model_name, String creator_id, Timestamp create_date, String device_type, String upgrade_version,
			String transfer_mode) {
		this.software_id = software_id;
		this.software_version = software_version;
		this.software_name = software_name;
		this.software_type = software_type;
		this.file_name = file_name;
		this.file_path = file_path;
		this.file_size = file_size;
		this.mime_type = mime_type;
		this.create_date = create_date;
		this.is_auto_update = is_auto_update;
		this.applied_ver = applied_ver;
		this.device_model_name = device_model_name;
		this.creator_id = creator_id;
		this.create_date = create_date;
		this.device_type = device_type;
		this.upgrade_version = upgrade_version;	
		this.transfer_mode = transfer_mode;
	}

	public void setStatus(String status){
		this.status = status;
	}
	
	public String getStatus(){
		return status;
	}
	
	public void setTransfer_mode(String transfer_mode){
		this.transfer_mode = transfer_mode;
	}
	
	public String getTransfer_mode(){
		return transfer_mode;
	}
	
	/**
	 * Boxes the primitive flag, so it never returns null; the setter takes a primitive and so
	 * cannot be passed null.
	 */
	public Boolean getIsDeleteContent() {
		return isDeleteContent;
	}
	
	public void setIsDeleteContent(boolean isDeleteContent) {
		this.isDeleteContent = isDeleteContent;
	}
	
	public Long getSoftware_id() {
		return software_id;
	}

	public void setSoftware_id(Long software_id) {
		this.software_id = software_id;
	}

	public String getSoftware_version() {
		return software_version;
	}

	public void setSoftware_version(String software_version) {
		this.software_version = software_version;
	}	

	public String getSoftware_name() {
		return software_name;
	}

	public void setSoftware_name(String software_name) {
		this.software_name = software_name;
	}

	public String getSoftware_type() {
		return software_type;
	}

	public void setSoftware_type(String software_type) {
		this.software_type = software_type;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}
	
	public Long getFile_size() {
		return file_size;
	}

	public void setFile_size(Long file_size) {
		this.file_size = file_size;
	}

	public String getMime_type() {
		return mime_type;
	}

	public void setMime_type(String mime_type) {
		this.mime_type = mime_type;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Boolean getIs_auto_update() {
		return is_auto_update;
	}

	public void setIs_auto_update(Boolean is_auto_update) {
		this.is_auto_update = is_auto_update;
	}

	public String[] getApplied_ver() {
		return applied_ver;
	}

	public void setApplied_ver(String[] applied_ver) {
		this.applied_ver = applied_ver;
	}

	public String getDevice_model_name() {
		return device_model_name;
	}

	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}

	public String getDeploy_applied_ver() {
		return deploy_applied_ver;
	}

	public void setDeploy_applied_ver(String deploy_applied_ver) {
		this.deploy_applied_ver = deploy_applied_ver;
	}

	public Timestamp getRsv_date() {
		return rsv_date;
	}

	public void setRsv_date(Timestamp rsv_date) {
		this.rsv_date = rsv_date;
	}

	public String getApplied_type() {
		return applied_type;
	}

	public void setApplied_type(String applied_type) {
		this.applied_type = applied_type;
	}

	/**
	 * Static accessor for the serialization version constant; it does not depend on any instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getSubscriber_id() {
		return subscriber_id;
	}

	public void setSubscriber_id(String subscriber_id) {
		this.subscriber_id = subscriber_id;
	}
	
	public String getStr_auto_update() {
		return str_auto_update;
	}

	public void setStr_auto_update(String str_auto_update) {
		this.str_auto_update = str_auto_update;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public void setUpgrade_version(String upgrade_version) {
		this.upgrade_version = upgrade_version;
	}

	public String getUpgrade_version() {
		return upgrade_version;
	}

	/**
	 * Boxes the primitive type field, so the result is never null.
	 */
	public Long getType() {
		return type;
	}

	/**
	 * Unboxes its argument, so passing null throws NullPointerException; SoftwareReservation
	 * overrides both accessors with a Long field that may hold null.
	 */
	public void setType(Long type) {
		this.type = type;
	}

	public void setDevice_group(String device_group) {
		this.device_group = device_group;
	}

	public String getDevice_group() {
		return device_group;
	}

	public String getFirmware_indicators() {
		return firmware_indicators;
	}

	public void setFirmware_indicators(String firmware_indicators) {
		this.firmware_indicators = firmware_indicators;
	}

	public List<String> getDeviceIds() {
		return deviceIds;
	} 
	
	public void setDeviceIds(List<String> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}
}
