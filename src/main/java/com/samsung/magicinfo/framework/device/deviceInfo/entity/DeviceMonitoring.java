/*
 * Carries one device's monitoring snapshot: identity and network fields, its group, the program,
 * frame and content shown, model and version strings, Long icon_* fields, and child counters.
 * Nearly every accessor reads or writes its field directly. Three spots add rules: getPower turns
 * a missing value into false, setDefaultDBValues fills is_redundancy and device_type_version, and
 * the has_child accessors force true for SIGNAGE and RSIGNAGE device types. Fields marked
 * XStreamOmitField are left out of XStream serialization.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;

public class DeviceMonitoring implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after recompilation, as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 5597328496039544152L;
	
	private String device_id;
	private String device_name;
	private String device_type;
	private String ip_address;
	private String tunneling_server;
	private Long group_id;
	private String program_id;
	private String description;
	private String program_name;
	private Long frame_index;
	private String frame_name;
	/**
	 * x, y, width and height are primitive doubles, so they read 0.0 until set and cannot
	 * represent a missing value, unlike the boxed fields around them.
	 */
	private double x;
	private double y;
	private double width;
	private double height;
	private String default_content_id;
	private String content_id;
	private String content_name;
	private String media_type;
	private Long version_id;
	private Timestamp create_date;
	private String thumb_file_id;
	private String thumb_file_name;
	private String device_model_code;
	private String device_model_name;
	private Timestamp expiration_date;
	private String vwt_id;
	/**
	 * is_redundancy and device_type_version start as null; setDefaultDBValues is the only code
	 * here that gives them non-null values.
	 */
	private Boolean is_redundancy;
	private Float device_type_version;
	private Long disk_space_repository;

	private String group_name;
	private Long min_priority;
	private String firmware_version;
	private String application_version;
	private String player_version;
	private String error_flag;
	
	private Boolean webcam;

	/**
	 * The icon_* fields are boxed Long and stay null until set, so a caller unboxing one into a
	 * long must handle null first.
	 */
	private Long icon_error_sw;
	private Long icon_error_hw;
	private Long icon_alarm;
	private Long icon_process_content_download;
	private Long icon_process_log;
	private Long icon_process_sw_download;
	private Long icon_memo;
	private Long icon_backup;
	
	private Boolean recommend_play;
	/**
	 * screen_rotation, child_cnt, conn_child_cnt, is_child, has_child and map_location are neither
	 * written nor read by XStream and come back null after a round trip. getHas_child still
	 * reports true for SIGNAGE types because it derives that from device_type.
	 */
	@XStreamOmitField private Long screen_rotation;
	@XStreamOmitField private Long child_cnt;
	@XStreamOmitField private Long conn_child_cnt;
	@XStreamOmitField private Boolean is_child;
	@XStreamOmitField private Boolean has_child;
    /**
     * Stored as a nullable Boolean; only getPower converts null to false.
     */
    private Boolean power;
    @XStreamOmitField private String map_location;
    private String device_series;
    private String device_hw_platform;
    private String rm_rule_version;
    private String pre_config_version;
    
	/**
	 * Returns the stored value as is, so it may be null, unlike getPower.
	 */
	public Boolean getRecommend_play() {
		return recommend_play;
	}
	public void setRecommend_play(Boolean recommend_play) {
		this.recommend_play = recommend_play;
	}
	public String getMap_location() {
		return map_location;
	}
	public void setMap_location(String map_location) {
		this.map_location = map_location;
	}
	public Boolean getPower() {
		// A null or false value yields false and only true yields true, so callers never get null
		// and cannot tell an unset value from false through this getter.
		return power != null && power.booleanValue();
	}
	public void setPower(Boolean power) {
		this.power = power;
	}

	public Long getDisk_space_repository() {
		return disk_space_repository;
	}
	public void setDisk_space_repository(Long disk_space_repository) {
		this.disk_space_repository = disk_space_repository;
	}
	public Float getDevice_type_version() {
		return device_type_version;
	}
	public void setDevice_type_version(Float device_type_version) {
		this.device_type_version = device_type_version;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public String getDevice_type() {
		return device_type;
	}
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	public String getIp_address() {
		return ip_address;
	}
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	public String getTunneling_server() {
		return tunneling_server;
	}
	public void setTunneling_server(String tunneling_server) {
		this.tunneling_server = tunneling_server;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public String getProgram_id() {
		return program_id;
	}
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}
	public String getProgram_name() {
		return program_name;
	}
	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}
	public Long getFrame_index() {
		return frame_index;
	}
	public void setFrame_index(Long frame_index) {
		this.frame_index = frame_index;
	}
	public String getFrame_name() {
		return frame_name;
	}
	public void setFrame_name(String frame_name) {
		this.frame_name = frame_name;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public double getWidth() {
		return width;
	}
	public void setWidth(double width) {
		this.width = width;
	}
	public double getHeight() {
		return height;
	}
	public void setHeight(double height) {
		this.height = height;
	}
	public String getDefault_content_id() {
		return default_content_id;
	}
	public void setDefault_content_id(String default_content_id) {
		this.default_content_id = default_content_id;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public String getMedia_type() {
		return media_type;
	}
	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}
	public Long getVersion_id() {
		return version_id;
	}
	public void setVersion_id(Long version_id) {
		this.version_id = version_id;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public String getThumb_file_id() {
		return thumb_file_id;
	}
	public void setThumb_file_id(String thumb_file_id) {
		this.thumb_file_id = thumb_file_id;
	}
	public String getThumb_file_name() {
		return thumb_file_name;
	}
	public void setThumb_file_name(String thumb_file_name) {
		this.thumb_file_name = thumb_file_name;
	}
	public String getDevice_model_code() {
		return device_model_code;
	}
	public void setDevice_model_code(String device_model_code) {
		this.device_model_code = device_model_code;
	}
	public String getDevice_model_name() {
		return device_model_name;
	}
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Timestamp getExpiration_date() {
		return expiration_date;
	}
	public void setExpiration_date(Timestamp expiration_date) {
		this.expiration_date = expiration_date;
	}
	public String getVwt_id() {
		return vwt_id;
	}
	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}
	public Boolean getIs_redundancy() {
		return is_redundancy;
	}
	public void setIs_redundancy(Boolean is_redundancy) {
		this.is_redundancy = is_redundancy;
	}
	/**
	 * Overwrites only these two fields: is_redundancy becomes false and device_type_version 1.0.
	 * Calling it after the setters replaces values already set on them and leaves every other
	 * field untouched.
	 */
	public void setDefaultDBValues(){
		this.is_redundancy = false;
		// 1.0F is a float literal that is autoboxed into the Float field.
		this.device_type_version = 1.0F;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setMin_priority(Long min_priority) {
		this.min_priority = min_priority;
	}
	public Long getMin_priority() {
		return min_priority;
	}
	public String getFirmware_version() {
		return firmware_version;
	}
	public void setFirmware_version(String firmware_version) {
		this.firmware_version = firmware_version;
	}
	
	public Boolean getWebcam() {
		return webcam;
	}
	public void setWebcam(Boolean webcam) {
		this.webcam = webcam;
	}
	public Long getIcon_error_sw() {
		return icon_error_sw;
	}
	public void setIcon_error_sw(Long icon_error_sw) {
		this.icon_error_sw = icon_error_sw;
	}
	public Long getIcon_error_hw() {
		return icon_error_hw;
	}
	public void setIcon_error_hw(Long icon_error_hw) {
		this.icon_error_hw = icon_error_hw;
	}
	public Long getIcon_alarm() {
		return icon_alarm;
	}
	public void setIcon_alarm(Long icon_alarm) {
		this.icon_alarm = icon_alarm;
	}
	public Long getIcon_process_content_download() {
		return icon_process_content_download;
	}
	public void setIcon_process_content_download(
			Long icon_process_content_download) {
		this.icon_process_content_download = icon_process_content_download;
	}
	public Long getIcon_process_log() {
		return icon_process_log;
	}
	public void setIcon_process_log(Long icon_process_log) {
		this.icon_process_log = icon_process_log;
	}
	public Long getIcon_process_sw_download() {
		return icon_process_sw_download;
	}
	public void setIcon_process_sw_download(Long icon_process_sw_download) {
		this.icon_process_sw_download = icon_process_sw_download;
	}
	public Long getIcon_memo() {
		return icon_memo;
	}
	public void setIcon_memo(Long icon_memo) {
		this.icon_memo = icon_memo;
	}
	public Long getIcon_backup() {
		return icon_backup;
	}
	public void setIcon_backup(Long icon_backup) {
		this.icon_backup = icon_backup;
	}

	public Long getScreen_rotation() {
		return screen_rotation;
	}
	public void setScreen_rotation(Long screen_rotation) {
		this.screen_rotation = screen_rotation;
	}
	public Long getChild_cnt() {
		return child_cnt;
	}
	public void setChild_cnt(Long child_cnt) {
		this.child_cnt = child_cnt;
	}
	public Long getConn_child_cnt() {
		return conn_child_cnt;
	}
	public void setConn_child_cnt(Long conn_child_cnt) {
		this.conn_child_cnt = conn_child_cnt;
	}
	public Boolean getIs_child() {
		return is_child;
	}
	public void setIs_child(Boolean is_child) {
		this.is_child = is_child;
	}

	/**
	 * global SmartSignage Server는 deviceType이 SIGNAGE, RSIGNAGE 일 경우 자식이 있다.
	 */
	public Boolean getHas_child() {
		// device_type is read at call time and compared case-insensitively. With device_type
		// "signage" this returns true even when has_child is null or false. For any other
		// device_type, including null, it returns the stored has_child, which may be null.
		if (!"SIGNAGE".equalsIgnoreCase(device_type) && !"RSIGNAGE".equalsIgnoreCase(device_type)) {
			return has_child;
		}
		// Reached only for SIGNAGE or RSIGNAGE, whatever has_child holds.
		return true;
	}
	public void setHas_child(Boolean has_child) {
		// The stored value depends on device_type at the moment of the call, so setter order
		// matters. Calling setHas_child(false) before setDevice_type("RSIGNAGE") stores false,
		// although getHas_child then returns true. Calling it afterwards stores true, and that
		// true stays stored even if device_type later changes to another value.
		if ("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)) {
			this.has_child = true;
		}else{
			// For other device types the argument is stored as given, null included.
			this.has_child = has_child;
		}
	}
	
	public String getError_flag() {
		return error_flag;
	}
	public void setError_flag(String error_flag) {
		this.error_flag = error_flag;
	}
	public String getDevice_series() {
		return device_series;
	}
	public void setDevice_series(String device_series) {
		this.device_series = device_series;
	}
	public String getDevice_hw_platform() {
		return device_hw_platform;
	}
	public void setDevice_hw_platform(String device_hw_platform) {
		this.device_hw_platform = device_hw_platform;
	}
	public String getRm_rule_version() {
		return rm_rule_version;
	}
	public void setRm_rule_version(String rm_rule_version) {
		this.rm_rule_version = rm_rule_version;
	}
	public String getPre_config_version() {
		return pre_config_version;
	}
	public void setPre_config_version(String pre_config_version) {
		this.pre_config_version = pre_config_version;
	}
	public String getApplication_version() {
		return application_version;
	}
	public void setApplication_version(String application_version) {
		this.application_version = application_version;
	}
	public String getPlayer_version() {
		return player_version;
	}
	public void setPlayer_version(String player_version) {
		this.player_version = player_version;
	}
}
