/*
 * Carries the state of one device record as a mutable bean. The record covers version strings,
 * hardware sizes, network and proxy settings, timers, storage folders, group data, map and video
 * wall placement, child counts and third application details. Fields are read and written through
 * plain getter/setter pairs, and the Gson @Expose and XStream @XStreamOmitField marks decide which
 * of them appear in JSON and XML. Only a few methods hold logic: the has_child accessors override
 * the stored value when device_type names a signage type, setDefaultDBValues writes fixed
 * defaults, and a String overload parses a timestamp. Callers should set device_type before
 * has_child and call setDefaultDBValues before filling in other values.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.google.gson.annotations.Expose;
import com.samsung.common.utils.CopyNotNull;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Declares no constructor, so the implicit no-argument one gives an instance with every reference
 * field null and is_overwrite_device_name false. Values then come only from the setters or from
 * setDefaultDBValues.
 */
public class Device implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization treating older streams of this class as
	 * compatible when fields are added or removed. A field missing from a stream is left at its
	 * default, null here, and a stream field no longer declared is ignored. Changing this number
	 * makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 4813843202933659330L;
	
	@Expose
	protected String device_id;
	@Expose
	protected String device_model_code;
	@Expose
	protected String device_model_name;
	
	@Expose
	@CdataField
	protected String device_name;
	
	@Expose
	protected String serial_decimal;
	@Expose
	protected String screen_size;
	@Expose
	@CdataField
	protected String firmware_version;
	protected String firmware_indicators;
	@Expose
	@CdataField
	protected String application_version;
	@Expose
	@CdataField
	protected String player_version;
	@Expose
	@CdataField
	protected String rule_version;
	@Expose
	@CdataField
	protected String os_image_version;
	@Expose
	protected String cpu_type;
	/**
	 * Numeric fields use boxed Long, so null stands for a value that was never set. Unboxing a
	 * null into a primitive long, for example in arithmetic on getHdd_size(), throws
	 * NullPointerException.
	 */
	@Expose
	protected Long hdd_size;
	@Expose
	protected Long mem_size;
	@Expose
	protected String video_adapter;
	@Expose
	protected Long video_memory;
	@Expose
	protected String video_driver;
	@Expose
	protected String network_adapter;
	@Expose
	protected String network_driver;
	@Expose
	protected String mac_address;
	@Expose
	protected String ip_setting_type;
	@Expose
	protected String ip_address;
	@Expose
	protected String subnet_mask;
	@Expose
	protected String gateway;
	@Expose
	protected String dns_server_main;
	@Expose
	protected String dns_server_sub;
	@Expose
	protected Long port;
	@Expose
	protected Long trigger_interval;
	@Expose
	protected Long monitoring_interval;
	/**
	 * Timestamp is mutable and the getter hands back the stored instance itself, so calling
	 * setTime on the returned object alters this entity too.
	 */
	@Expose
	protected Timestamp last_connection_time;
	@Expose
	@CdataField
	protected String location;
	/**
	 * Boolean flags have three states: true, false, and null before any setter or
	 * setDefaultDBValues runs; setDefaultDBValues sets this one to false. Using getIs_approved()
	 * directly as an if condition throws NullPointerException in the null case.
	 */
	@Expose
	protected Boolean is_approved;
	@Expose
	protected String tunneling_server;
	@Expose
	protected String bg_color;
	@Expose
	protected Boolean auto_time_setting;
	@Expose
	protected Boolean on_timer_setting;
	
	@Expose
	protected Boolean off_timer_setting;
	@Expose
	protected String time_zone_index;
	@Expose
	protected Boolean day_light_saving;
	@Expose
	protected String day_light_saving_manual;
	@Expose
	protected String ftp_connect_mode;
	@Expose
	@CdataField
	protected String repository_path;
	@Expose
	@CdataField
	protected String magicinfo_server_url;
	@Expose
	protected String cabinet_group_layout;
	@Expose
	protected Long screen_capture_interval;

	@Expose
	protected Boolean ewf_state;
	@Expose
	@CdataField
	protected String resolution;
	
	protected String device_series;
	protected String device_hw_platform;
	private String peripherals;
	
	/**
	 * No third application field is exposed to Gson in expose-only mode. The last-updated time has
	 * two setters, one taking a Timestamp and one parsing a String.
	 */
	protected String third_application_version;
	protected Timestamp third_application_last_updated;
	protected Long third_application_log_size;
	protected String third_application_update_domain;
	
	/**
	 * Besides being plain data, this value decides how has_child is read and stored: "SIGNAGE" or
	 * "RSIGNAGE", in any letter case, forces has_child to true.
	 */
	@Expose
	protected String device_type;
	
	/**
	 * Stored as a Float rather than a string; setDefaultDBValues sets it to 1.0.
	 */
	@Expose
	protected Float device_type_version;
	
	@Expose
	protected Boolean is_reverse;
	
	@Expose
	protected String proxy_setting;
	
	/**
	 * Paired with proxy_setting and proxy_exclude_list as independent strings; setting one does
	 * not touch the others.
	 */
	@Expose
	protected String proxy_setting_authorization;
	
	@Expose
	@CopyNotNull
	protected String proxy_exclude_list;
	
	@Expose
	protected Long connection_limit_time;
	
	@Expose
	@CdataField
	protected String mnt_folder_path;
	
	@Expose
	protected String system_restart_interval;
	
	@Expose
	protected String log_mnt;
	
	@Expose
	protected String proof_of_play_mnt;
	
	@Expose
	protected String content_mnt;
	
	@Expose
	protected Long screen_rotation;
	
	@Expose
	protected Long play_mode;
	
	@Expose
	protected Long reset_password;
	
	@Expose
	protected String disk_space_available;
	
	@Expose
	protected String time_zone_version;
	
	@Expose
	protected Long disk_space_repository;

	@Expose
	@CdataField
	protected String creator_id;
	
	@Expose
	protected Timestamp create_date;
	
	@CdataField
	@Expose
	protected String group_name;
	
	/**
	 * group_id and group_name are separate fields, and setting one does not update the other, so
	 * callers must keep them consistent themselves.
	 */
	@Expose
	protected Long group_id;

	/**
	 * Coordinates are kept as Strings, not numbers, and no setter checks their range or format.
	 */
	@Expose
	protected String latitude;
	
	@Expose
	protected String longitude;
	
	@Expose
	protected String altitude;
	
	@Expose
	protected String captured_file_name;
	
	@Expose
	protected Timestamp captured_date;
	
	@Expose
	protected Boolean auto_ip_set;
	
	@Expose
	protected Boolean auto_computer_name_set;
	
	@Expose
	protected String computer_name;
	
	@Expose
	protected String vnc_password;
	
	@Expose
	protected Boolean use_mpplayer;
	
	/**
	 * From here most fields are private rather than protected, so a subclass must use the getters
	 * and setters to read or change them.
	 */
	@Expose
	private Long filedata_del_size;
	
	@Expose
	private Long content_ready_interval;
	
	@Expose
	private Long player_start_timeout;
	
	@Expose
	private Boolean contents_progress_enable;
	
	@Expose
	private String contents_progress_unit;
	
	@Expose
	private Long contents_progress_interval;
	
	@Expose
	private Long contents_download_mode;
	
	private String url_launcher;
	
	@Expose
	private String error_flag;
	
	@Expose
	private Boolean webcam;
	
	@Expose
	private String ams_play_mode;
	
	@Expose
	private String player_resolution;
	
	@Expose
	protected String map_id;
	
	@Expose
	private Long position_x;
	
	@Expose
	private Long position_y;
	

	@Expose
	private Long width;
	
	@Expose
	private Long height;
	
	@Expose
	private Long angle;
	
	@Expose
	@CopyNotNull
	protected String vwt_id;
	
	@Expose
	private Long bezel_leftright;
	
	@Expose
	private Long bezel_topbottom;

	@Expose
	private String last_sent_event;
	
	@Expose
	private String switch_time;
	
	@Expose
	private Long software_update_version;
	
	@Expose
	private Long bandwidth;
	
	@Expose
	private String support_flag;
	
	/**
	 * The only primitive flag in the class: it starts false and can never be null, unlike the
	 * Boolean fields around it. Its accessors use the getIs_ prefix, so bean introspection sees a
	 * property named is_overwrite_device_name.
	 */
	@Expose
	private boolean is_overwrite_device_name;
	
	@XStreamOmitField
	@Expose
	private Long child_cnt;
	
	/**
	 * setDefaultDBValues sets both child counters to 0. Nothing in this class relates them to each
	 * other or to has_child.
	 */
	@XStreamOmitField
	@Expose
	private Long conn_child_cnt;

	@XStreamOmitField
	@Expose
	private Boolean is_child;
	
	/**
	 * Stored value only: for signage types the getter ignores it and returns true. Reading this
	 * field reflectively, as Gson does, can therefore disagree with getHas_child().
	 */
	@Expose
	private Boolean has_child;
	
	@XStreamOmitField
	@Expose
	private String map_location;
	
	@XStreamOmitField
	@Expose
	@CopyNotNull
	private String led_vwt_id;
	
	/**
	 * Has neither a Gson nor an XStream mark, so XStream still writes it while Gson in expose-only
	 * mode skips it.
	 */
	private Timestamp bootstrap_time;
	
	@XStreamOmitField
	@Expose
	private String led_vwt_file_name;
	
	private String pin_code;

	private String pre_config_version;
	
	private String rm_rule_version;
	
	private Long protocol_priority;
	
	private Long rm_data_setting;
	
	private Long smart_download;

	public String getMap_location(){
		return this.map_location;
	}
	
	public void setMap_location(String map_location){
		this.map_location = map_location;
	}

	/**
	 * Setters store their argument as given, with no validation, trimming or copying. Only
	 * setHas_child and the String overload of setThird_application_last_updated transform their
	 * input.
	 */
	public String getSupport_flag() {
		return support_flag;
	}

	public void setSupport_flag(String support_flag) {
		this.support_flag = support_flag;
	}

	public boolean getIs_overwrite_device_name(){
		return is_overwrite_device_name;
	}
	
	public void setIs_overwrite_device_name(boolean is_overwrite_device_name){
		this.is_overwrite_device_name=is_overwrite_device_name;
	}
	
	/**
	 * These two accessors use camelCase names, so bean introspection exposes the property as
	 * softwareUpdateVersion, not software_update_version like the snake_case pairs elsewhere.
	 * Anything that maps properties by name must use that spelling.
	 */
	public Long getSoftwareUpdateVersion(){
		return software_update_version;
	}
	
	public void setSoftwareUpdateVersion(Long software_update){
		this.software_update_version = software_update;
	}
	
	/**
	 * setDefaultDBValues puts -1 here, so a defaulted instance never returns null from this
	 * getter.
	 */
	public Long getBandwidth(){
		return  bandwidth;
	}
	
	public void setBandwidth(Long bandwidth){
		this.bandwidth = bandwidth;
	}
	
	public String getSwitch_time(){
		return  switch_time;
	}
	
	public void setSwitch_time(String switch_time){
		this.switch_time = switch_time;
	}
	
	public String getMap_id () {
		return map_id;
	}

	public void setMap_id (String map_id) {
		this.map_id = map_id;
	}

	public Long getPosition_x () {
		return position_x;
	}

	public void setPosition_x (Long position_x) {
		this.position_x = position_x;
	}

	public Long getPosition_y () {
		return position_y;
	}

	public void setPosition_y (Long position_y) {
		this.position_y = position_y;
	}

	public Long getWidth () {
		return width;
	}

	public void setWidth (Long width) {
		this.width = width;
	}

	public Long getHeight () {
		return height;
	}

	public void setHeight (Long height) {
		this.height = height;
	}

	public Long getAngle () {
		return angle;
	}

	public void setAngle (Long angle) {
		this.angle = angle;
	}
	
	public String getVwt_id () {
		return vwt_id;
	}

	public void setVwt_id (String vwt_id) {
		this.vwt_id = vwt_id;
	}
	
	public Long getBezel_leftright () {
		return bezel_leftright;
	}
	
	public void setBezel_leftright (Long bezel_leftright) {
		this.bezel_leftright = bezel_leftright;
	}
	
	public Long getBezel_topbottom () {
		return bezel_topbottom;
	}

	public void setBezel_topbottom (Long bezel_topbottom) {
		this.bezel_topbottom = bezel_topbottom;
	}
	
	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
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

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public String getSerial_decimal() {
		return serial_decimal;
	}

	public void setSerial_decimal(String serial_decimal) {
		this.serial_decimal = serial_decimal;
	}

	public String getScreen_size() {
		return screen_size;
	}

	public void setScreen_size(String screen_size) {
		this.screen_size = screen_size;
	}

	public String getFirmware_version() {
		return firmware_version;
	}

	public void setFirmware_version(String firmware_version) {
		this.firmware_version = firmware_version;
	}

	public String getFirmware_indicators() {
		return firmware_indicators;
	}

	public void setFirmware_indicators(String firmware_indicators) {
		this.firmware_indicators = firmware_indicators;
	}
	
	public String getApplication_version() {
		return application_version;
	}

	public void setApplication_version(String application_version) {
		this.application_version = application_version;
	}
	
	public String getRule_version() {
		return rule_version;
	}

	public void setRule_version(String rule_version) {
		this.rule_version = rule_version;
	}
	
	public String getOs_image_version() {
		return os_image_version;
	}

	public void setOs_image_version(String os_image_version) {
		this.os_image_version = os_image_version;
	}

	public String getCpu_type() {
		return cpu_type;
	}

	public void setCpu_type(String cpu_type) {
		this.cpu_type = cpu_type;
	}

	public Long getHdd_size() {
		return hdd_size;
	}

	public void setHdd_size(Long hdd_size) {
		this.hdd_size = hdd_size;
	}

	public Long getMem_size() {
		return mem_size;
	}

	public void setMem_size(Long mem_size) {
		this.mem_size = mem_size;
	}

	public String getVideo_adapter() {
		return video_adapter;
	}

	public void setVideo_adapter(String video_adapter) {
		this.video_adapter = video_adapter;
	}

	public Long getVideo_memory() {
		return video_memory;
	}

	public void setVideo_memory(Long video_memory) {
		this.video_memory = video_memory;
	}

	public String getVideo_driver() {
		return video_driver;
	}

	public void setVideo_driver(String video_driver) {
		this.video_driver = video_driver;
	}

	public String getNetwork_adapter() {
		return network_adapter;
	}

	public void setNetwork_adapter(String network_adapter) {
		this.network_adapter = network_adapter;
	}

	public String getNetwork_driver() {
		return network_driver;
	}

	public void setNetwork_driver(String network_driver) {
		this.network_driver = network_driver;
	}

	public String getMac_address() {
		return mac_address;
	}

	public void setMac_address(String mac_address) {
		this.mac_address = mac_address;
	}

	public String getIp_setting_type() {
		return ip_setting_type;
	}

	public void setIp_setting_type(String ip_setting_type) {
		this.ip_setting_type = ip_setting_type;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public String getSubnet_mask() {
		return subnet_mask;
	}

	public void setSubnet_mask(String subnet_mask) {
		this.subnet_mask = subnet_mask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDns_server_main() {
		return dns_server_main;
	}

	public void setDns_server_main(String dns_server_main) {
		this.dns_server_main = dns_server_main;
	}

	public String getDns_server_sub() {
		return dns_server_sub;
	}

	public void setDns_server_sub(String dns_server_sub) {
		this.dns_server_sub = dns_server_sub;
	}

	public Long getPort() {
		return port;
	}

	public void setPort(Long port) {
		this.port = port;
	}
	
	public Long getTrigger_interval() {
		return trigger_interval;
	}

	public void setTrigger_interval(Long trigger_interval) {
		this.trigger_interval = trigger_interval;
	}

	public Long getMonitoring_interval() {
		return monitoring_interval;
	}

	public void setMonitoring_interval(Long monitoring_interval) {
		this.monitoring_interval = monitoring_interval;
	}
	
	public Timestamp getLast_connection_time() {
		return last_connection_time;
	}

	public void setLast_connection_time(Timestamp last_connection_time) {
		this.last_connection_time = last_connection_time;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Boolean getIs_approved() {
		return is_approved;
	}

	public void setIs_approved(Boolean is_approved) {
		this.is_approved = is_approved;
	}
	
	public String getTunneling_server() {
		return tunneling_server;
	}

	public void setTunneling_server(String tunneling_server) {
		this.tunneling_server = tunneling_server;
	}
	
	public String getBg_color() {
		return bg_color;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}
	
	public Boolean getAuto_time_setting() {
		return auto_time_setting;
	}

	public void setAuto_time_setting(Boolean auto_time_setting) {
		this.auto_time_setting = auto_time_setting;
	}

	public Boolean getOn_timer_setting() {
		return on_timer_setting;
	}

	public void setOn_timer_setting(Boolean on_timer_setting) {
		this.on_timer_setting = on_timer_setting;
	}

	public Boolean getOff_timer_setting() {
		return off_timer_setting;
	}

	public void setOff_timer_setting(Boolean off_timer_setting) {
		this.off_timer_setting = off_timer_setting;
	}

	public String getTime_zone_index() {
		return time_zone_index;
	}

	public void setTime_zone_index(String time_zone_index) {
		this.time_zone_index = time_zone_index;
	}

	public Boolean getDay_light_saving() {
		return day_light_saving;
	}

	public void setDay_light_saving(Boolean day_light_saving) {
		this.day_light_saving = day_light_saving;
	}

	public String getDay_light_saving_manual() {
		return day_light_saving_manual;
	}

	public void setDay_light_saving_manual(String day_light_saving_manual) {
		this.day_light_saving_manual = day_light_saving_manual;
	}

	public String getFtp_connect_mode() {
		return ftp_connect_mode;
	}

	public void setFtp_connect_mode(String ftp_connect_mode) {
		this.ftp_connect_mode = ftp_connect_mode;
	}

	public String getRepository_path() {
		return repository_path;
	}

	public void setRepository_path(String repository_path) {
		this.repository_path = repository_path;
	}

	public String getMagicinfo_server_url() {
		return magicinfo_server_url;
	}

	public void setMagicinfo_server_url(String magicinfo_server_url) {
		this.magicinfo_server_url = magicinfo_server_url;
	}

	public String getCabinet_group_layout() {
		return cabinet_group_layout;
	}

	public void setCabinet_group_layout(String cabinet_group_layout) {
		this.cabinet_group_layout = cabinet_group_layout;
	}

	public Long getScreen_capture_interval() {
		return screen_capture_interval;
	}

	public void setScreen_capture_interval(Long screen_capture_interval) {
		this.screen_capture_interval = screen_capture_interval;
	}

	public Boolean getEwf_state() {
		return ewf_state;
	}

	public void setEwf_state(Boolean ewf_state) {
		this.ewf_state = ewf_state;
	}
	
	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public Boolean getIs_reverse() {
		return is_reverse;
	}

	public void setIs_reverse(Boolean is_reverse) {
		this.is_reverse = is_reverse;
	}

	public String getProxy_setting() {
		return proxy_setting;
	}

	public void setProxy_setting(String proxy_setting) {
		this.proxy_setting = proxy_setting;
	}

	public String getProxy_exclude_list() {
		return proxy_exclude_list;
	}

	public void setProxy_exclude_list(String proxy_exclude_list) {
		this.proxy_exclude_list = proxy_exclude_list;
	}

	public Long getConnection_limit_time() {
		return connection_limit_time;
	}

	public void setConnection_limit_time(Long connection_limit_time) {
		this.connection_limit_time = connection_limit_time;
	}

	public String getMnt_folder_path() {
		return mnt_folder_path;
	}

	public void setMnt_folder_path(String mnt_folder_path) {
		this.mnt_folder_path = mnt_folder_path;
	}

	public String getSystem_restart_interval() {
		return system_restart_interval;
	}

	public void setSystem_restart_interval(String system_restart_interval) {
		this.system_restart_interval = system_restart_interval;
	}
	
	public String getLog_mnt() {
		return log_mnt;
	}

	public void setLog_mnt(String log_mnt) {
		this.log_mnt = log_mnt;
	}
	
	public String getProof_of_play_mnt() {
		return proof_of_play_mnt;
	}

	public void setProof_of_play_mnt(String proof_of_play_mnt) {
		this.proof_of_play_mnt = proof_of_play_mnt;
	}
	
	public String getContent_mnt() {
		return content_mnt;
	}

	public void setContent_mnt(String content_mnt) {
		this.content_mnt = content_mnt;
	}
	
	public Long getScreen_rotation() {
		return screen_rotation;
	}

	public void setScreen_rotation(Long screen_rotation) {
		this.screen_rotation = screen_rotation;
	}

	public Long getPlay_mode() {
		return play_mode;
	}

	public void setPlay_mode(Long play_mode) {
		this.play_mode = play_mode;
	}

	public Long getReset_password() {
		return reset_password;
	}

	public void setReset_password(Long reset_password) {
		this.reset_password = reset_password;
	}

	public String getTime_zone_version() {
		return time_zone_version;
	}

	public void setTime_zone_version(String time_zone_version) {
		this.time_zone_version = time_zone_version;
	}

	public Long getDisk_space_repository() {
		return disk_space_repository;
	}

	public void setDisk_space_repository(Long disk_space_repository) {
		this.disk_space_repository = disk_space_repository;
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
	
	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String groupName) {
		this.group_name = groupName;
	}
	
	public Long getGroup_id() {
		return group_id;
	}
	
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	
	public String getLatitude() {
		return latitude;
	}
	
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	
	public String getLongitude() {
		return longitude;
	}
	
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public String getAltitude() {
		return altitude;
	}
	
	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}
	
	public String getCaptured_file_name() {
		return captured_file_name;
	}
	
	public void setCaptured_file_name(String capturedFileName) {
		this.captured_file_name = capturedFileName;
	}
	
	public Timestamp getCaptured_date() {
		return captured_date;
	}
	
	public void setCaptured_date(Timestamp capturedDate) {
		this.captured_date = capturedDate;
	}
	
	public Boolean getAuto_ip_set() {
		return auto_ip_set;
	}
	
	public void setAuto_ip_set(Boolean auto_ip_set) {
		this.auto_ip_set = auto_ip_set;
	}
	
	public Boolean getAuto_computer_name_set() {
		return auto_computer_name_set;
	}
	
	public void setAuto_computer_name_set(Boolean auto_computer_name_set) {
		this.auto_computer_name_set = auto_computer_name_set;
	}
	
	public String getComputer_name() {
		return computer_name;
	}
	
	public void setComputer_name(String computer_name) {
		this.computer_name = computer_name;
	}
	
	public String getVnc_password() {
		return vnc_password;
	}
	
	/**
	 * Returns vnc_password unchanged, the same value getVnc_password returns.
	 */
	public String getEncVnc_password() {
		return vnc_password;
	}
	
	
	public void setVnc_password(String vnc_password) {
		this.vnc_password = vnc_password;
	}
	
	public Boolean getUse_mpplayer() {
		return use_mpplayer;
	}
	
	public void setUse_mpplayer(Boolean use_mpplayer) {
		this.use_mpplayer = use_mpplayer;
	}
	
	public Long getFiledata_del_size() {
		return filedata_del_size;
	}

	public void setFiledata_del_size(Long filedata_del_size) {
		this.filedata_del_size = filedata_del_size;
	}
	
	public Long getContent_ready_interval() {
		return content_ready_interval;
	}
	
	public void setContent_ready_interval(Long content_ready_interval) {
		this.content_ready_interval = content_ready_interval;
	}
	
	public Long getPlayer_start_timeout() {
		return player_start_timeout;
	}
	
	public void setPlayer_start_timeout(Long player_start_timeout) {
		this.player_start_timeout = player_start_timeout;
	}
	
	public Boolean getContents_progress_enable() {
		return contents_progress_enable;
	}
	
	public void setContents_progress_enable(Boolean contents_progress_enable) {
		this.contents_progress_enable = contents_progress_enable;
	}
	
	public String getContents_progress_unit() {
		return contents_progress_unit;
	}

	public void setContents_progress_unit(String contents_progress_unit) {
		this.contents_progress_unit = contents_progress_unit;
	}
	
	public Long getContents_progress_interval() {
		return contents_progress_interval;
	}
	
	public void setContents_progress_interval(Long contents_progress_interval) {
		this.contents_progress_interval = contents_progress_interval;
	}
	
	public Long getContents_download_mode() {
		return contents_download_mode;
	}
	
	public void setContents_download_mode(Long contents_download_mode) {
		this.contents_download_mode = contents_download_mode;
	}
	
	public String getError_flag() {
		return error_flag;
	}

	public void setError_flag(String error_flag) {
		this.error_flag = error_flag;
	}
	
	public Boolean getWebcam() {
		return webcam;
	}

	public void setWebcam(Boolean webcam) {
		this.webcam = webcam;
	}
	
	public String getAms_play_mode() {
		return ams_play_mode;
	}
	
	public void setAms_play_mode(String ams_play_mode) {
		this.ams_play_mode = ams_play_mode;
	}
	
	public String getLast_sent_event() {
		return last_sent_event;
	}

	public void setLast_sent_event(String last_sent_event) {
		this.last_sent_event = last_sent_event;
	}
	
	public String getPlayer_resolution() {
		return player_resolution;
	}
	
	public void setPlayer_resolution(String player_resolution) {
		this.player_resolution = player_resolution;
	}

	public Float getDevice_type_version() {
		return device_type_version;
	}
	
	public void setDevice_type_version(Float device_type_version) {
		this.device_type_version = device_type_version;
	}
	
	public Long getChild_cnt() {
		return child_cnt;
	}

	public void setChild_cnt(Long child_cnt) {
		this.child_cnt = child_cnt;
	}
	
	public Boolean getIs_child() {
		return is_child;
	}

	public void setIs_child(Boolean is_child) {
		this.is_child = is_child;
	}
	
	public Long getConn_child_cnt() {
		return conn_child_cnt;
	}

	public void setConn_child_cnt(Long conn_child_cnt) {
		this.conn_child_cnt = conn_child_cnt;
	}
	
	// Signage devices always report that they have children
	public Boolean getHas_child() {
		
		// The constant sits on the left of equalsIgnoreCase, so a null device_type simply compares
		// false and falls to the else branch instead of throwing. For example, device_type
		// "signage" yields true whatever has_child holds.
		if("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)){
			return true;
		} else {
			// For other types, or when device_type is null, the stored Boolean is returned. It is
			// null if neither setHas_child nor a reflective reader ever set it, and
			// setDefaultDBValues does not set it.
			return has_child;
		}
	}
	
	/**
	 * The check uses device_type as it is at call time. Calling setHas_child(false) and then
	 * setDevice_type("SIGNAGE") leaves false stored while the getter reports true. Conversely, a
	 * true forced here stays stored after device_type later changes to another type. Setting
	 * device_type first keeps field and getter in agreement.
	 */
	public void setHas_child(Boolean has_child) {
		if("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)){
			this.has_child = true;
		} else {
			this.has_child = has_child;
		}
	}
	
	/**
	 * Overwrites these thirteen fields unconditionally, so calling it after a device has been
	 * populated resets values such as is_approved. Example: new Device() followed by this call
	 * gives getBandwidth() of -1, getDevice_type_version() of 1.0, getIs_reverse() true and
	 * getChild_monitoring_interval() 60. device_id, device_type, has_child and every field not
	 * listed stay null.
	 */
	public void setDefaultDBValues() {
		this.bandwidth				= -1L;
		this.is_approved			= false;
		this.auto_time_setting		= false;
		this.on_timer_setting		= false;
		this.off_timer_setting		= false;
		this.day_light_saving		= false;
		this.ewf_state				= false;
		this.device_type_version	= 1F;
		// is_reverse is the only flag defaulted to true here; every other Boolean flag in this
		// method gets false.
		this.is_reverse				= true;
		this.child_cnt				= 0L;
		this.conn_child_cnt			= 0L;
		this.is_child				= false;
		// child_monitoring_interval is declared near the end of the class. Field order does not
		// matter for assignments inside instance methods, so this line behaves like the others.
		this.child_monitoring_interval	= 60L;
	}

	public String getUrl_launcher() {
		return url_launcher;
	}

	public void setUrl_launcher(String url_launcher) {
		this.url_launcher = url_launcher;
	}
	
	public String getLed_vwt_id() {
		return led_vwt_id;
	}

	public void setLed_vwt_id(String led_vwt_id) {
		this.led_vwt_id = led_vwt_id;
	}
	
	public String getLed_vwt_file_name() {
		return led_vwt_file_name;
	}

	public void setLed_vwt_file_name(String led_vwt_file_name) {
		this.led_vwt_file_name = led_vwt_file_name;
	}
	
	public Timestamp getBootstrap_time() {
		return bootstrap_time;
	}

	public void setBootstrap_time(Timestamp bootstrap_time) {
		this.bootstrap_time = bootstrap_time;
	}
	public String getPin_code() {
		return pin_code;
	}

	public void setPin_code(String pin_code) {
		this.pin_code = pin_code;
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
	
	public String getDevice_series() {
		return device_series;
	}

	public String getDevice_hw_platform() {
		return device_hw_platform;
	}
	
	public void setDevice_series(String device_series) {
		this.device_series = device_series;
	}
	
	public void setDevice_hw_platform(String device_hw_platform) {
		this.device_hw_platform = device_hw_platform;
	}
	
	public String getPeripherals() {
		return peripherals;
	}
	
	public void setPeripherals(String peripherals) {
		this.peripherals = peripherals;
	}
	
	public String getThird_application_version() {
		return third_application_version;
	}

	public void setThird_application_version(String third_application_version) {
		this.third_application_version = third_application_version;
	}
	
	public Timestamp getThird_application_last_updated() {
		return third_application_last_updated;
	}

	/**
	 * This overload stores the argument as is, including null, so it can clear the field, which
	 * the String overload cannot.
	 */
	public void setThird_application_last_updated(
			Timestamp third_application_last_updated) {
		this.third_application_last_updated = third_application_last_updated;
	}
	
	/**
	 * String overload. It parses with the pattern "yyyy-MM-dd.HH:mm:ss", which has a dot between
	 * date and time. If parsing fails or the input is null, the exception is caught and the field
	 * keeps its previous value. A null literal argument needs a cast to pick between the two
	 * overloads.
	 */
	public void setThird_application_last_updated(
			String third_application_last_updated) {
		try {
            // A new SimpleDateFormat is built on each call, so no formatter state is shared
            // between calls or threads. It uses the JVM default time zone and is lenient by
            // default, so out-of-range parts roll over: a month of 13 becomes January of the
            // following year instead of failing.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd.HH:mm:ss");
            // parse(String) reads from the start and stops after the seconds field. Trailing text,
            // such as fractional digits after the seconds, is ignored rather than rejected.
            Date parsedDate = dateFormat.parse(third_application_last_updated);
			// The pattern has no milliseconds field, so the result has whole-second precision and
			// getTime() returns epoch milliseconds ending in 000.
			this.third_application_last_updated = new java.sql.Timestamp(parsedDate.getTime());
		} catch(Exception e) {}
	}
	
	public Long getThird_application_log_size() {
		return third_application_log_size;
	}
	
	public void setThird_application_log_size(Long third_application_log_size) {
		this.third_application_log_size = third_application_log_size;
	}
	
	/**
	 * Stored as given; no method here checks that the value is a domain name.
	 */
	public String getThird_application_update_domain() {
		return third_application_update_domain;
	}
	
	public void setThird_application_update_domain(String third_application_update_domain) {
		this.third_application_update_domain = third_application_update_domain;
	}

	public Long getProtocol_priority() {
		return protocol_priority;
	}

	public void setProtocol_priority(Long protocol_priority) {
		this.protocol_priority = protocol_priority;
	}
	
	public Long getRm_data_setting() {
		return rm_data_setting;
	}

	public void setRm_data_setting(Long rm_data_setting) {
		this.rm_data_setting = rm_data_setting;
	}
	
	public String getPlayer_version() {
		return player_version;
	}

	public void setPlayer_version(String player_version) {
		this.player_version = player_version;
	}

    public String getProxy_setting_authorization() {
        return proxy_setting_authorization;
    }

    public void setProxy_setting_authorization(String proxy_setting_authorization) {
        this.proxy_setting_authorization = proxy_setting_authorization;
    }

	public Long getSmart_download() {
		return smart_download;
	}

	public void setSmart_download(Long smart_download) {
		this.smart_download = smart_download;
	}
	
	/**
	 * Kept as a String, unlike the Long disk_space_repository, so the two disk values need parsing
	 * before any numeric comparison.
	 */
	public String getDisk_space_available() {
		return disk_space_available;
	}
	
	public void setDisk_space_available(String disk_space_available) {
		this.disk_space_available = disk_space_available;
	}
	
	/**
	 * Declared after the methods but otherwise an ordinary exposed field. setDefaultDBValues gives
	 * it 60, and it stays null on an instance that never had that call or its setter.
	 */
	@Expose
	private Long child_monitoring_interval;
	
	public Long getChild_monitoring_interval() {
		return child_monitoring_interval;
	}

	public void setChild_monitoring_interval(Long child_monitoring_interval) {
		this.child_monitoring_interval = child_monitoring_interval;
	}

}
