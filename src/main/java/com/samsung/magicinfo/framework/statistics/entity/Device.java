/*
 * Carries one device's descriptive and configuration values as a mutable JavaBean: identity and
 * model, hardware, versions, network settings, connection timing, approval, clock and timer
 * options, content server settings and creation details. Every field is private and is reached
 * only through a get/set pair that reads or stores the value as given, with no validation,
 * conversion or copying. All fields are reference types that stay null until set, so an unset
 * value can be told apart from zero or false. Nothing in the class requires an order of calls or
 * links one field to another.
 */
package com.samsung.magicinfo.framework.statistics.entity;

import java.sql.Timestamp;

public class Device {
	
	/**
	 * Identifier and model fields are free-form strings. No check ties device_model_code to
	 * device_model_name, so the two can disagree if they are set separately.
	 */
	private String device_id;
	private String device_model_code;
	private String device_model_name;
	private String device_name;
	
	/**
	 * serial_decimal and screen_size are kept as text, so any numeric meaning must be parsed by
	 * the caller.
	 */
	private String serial_decimal;
	private String screen_size;
	private String firmware_version;
	private String application_version;
	
	/**
	 * Version strings are never compared here, so ordering them needs caller logic. Plain string
	 * order would put 1.10 before 1.9, because the character 1 sorts before 9.
	 */
	private String rule_version;
	private String os_image_version;

	private String cpu_type;
	
	/**
	 * Sizes use Long rather than long so that a missing value stays null. Unboxing a null into a
	 * primitive, as in long h = getHdd_size(), throws NullPointerException.
	 */
	private Long hdd_size;
	private Long mem_size;
	private String video_adapter;
	private Long video_memory;
	
	private String video_driver;
	private String network_adapter;
	private String network_driver;

	/**
	 * mac_address is stored as given, so its separator style and letter case depend on whoever
	 * sets it.
	 */
	private String mac_address;
	
	
	/**
	 * IP settings are strings with no format check, so a well-formed address and a malformed one
	 * are stored alike. subnet_mask and gateway are never checked against ip_address.
	 */
	private String ip_setting_type;
	private String ip_address;
	private String subnet_mask;
	private String gateway;
	
	private String dns_server_main;
	private String dns_server_sub;

	/**
	 * port is a Long with no range check, so values outside 0 to 65535, as well as null, are
	 * accepted.
	 */
	private Long port;
	/**
	 * The interval fields carry no unit in the code, so callers must agree on one.
	 */
	private Long trigger_interval;
	private Long monitoring_interval;
	/**
	 * java.sql.Timestamp is mutable and the getter returns the stored reference, so changing the
	 * returned object changes this entity too. The same holds for create_date.
	 */
	private Timestamp last_connection_time;
	
	private String location;

	/**
	 * is_approved is a Boolean, so it has three states: true, false and null. The getter uses the
	 * get prefix because the is prefix is recognised only for primitive boolean, so bean tools see
	 * a property named is_approved.
	 */
	private Boolean is_approved;
	private String tunneling_server;
	private String bg_color;
	private String log_path;

	/**
	 * The clock and timer flags are independent Booleans, and nothing here enforces any
	 * combination of them. time_zone_index is a string rather than a number, so any lookup by
	 * index must parse it first.
	 */
	private Boolean auto_time_setting;
	private Boolean on_timer_setting;
	private Boolean off_timer_setting;
	private String time_zone_index;
	private Boolean day_light_saving;
	
	/**
	 * content_server_port is a Long separate from port, so the two ports can hold different
	 * values. None of the URL fields are parsed or checked.
	 */
	private String content_server_url;
	private Long content_server_port;
	private String download_method;
	private String ftp_connect_mode;
	private String repository_path;
	private String magicinfo_server_url;
	/**
	 * screen_capture_interval, like the other intervals, accepts zero, negative values or null
	 * unchanged.
	 */
	private Long screen_capture_interval;
	
	/**
	 * ewf_state and system_message are nullable Booleans, so a test such as if (getEwf_state())
	 * throws NullPointerException when the value is unset.
	 */
	private Boolean ewf_state;
	/**
	 * resolution and device_type are free text, and no fixed set of values is enforced here.
	 */
	private String resolution;
	private Boolean system_message;
	private String device_type;
	
	/**
	 * Like is_approved, is_reverse is exposed through getIs_reverse, so bean tools see a property
	 * named is_reverse.
	 */
	private Boolean is_reverse;
	/**
	 * The class never fills create_date itself, so it stays null unless a caller assigns it
	 * through the setter.
	 */
	private String creator_id;
	private Timestamp create_date;
	
	/**
	 * Every getter returns its field directly, so a null field yields null rather than a default
	 * value.
	 */
	public String getDevice_id() {
		return device_id;
	}

	/**
	 * Setters overwrite unconditionally, so passing null clears a previously stored value.
	 */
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


	public String getLog_path() {
		return log_path;
	}

	public void setLog_path(String log_path) {
		this.log_path = log_path;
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


	public String getContent_server_url() {
		return content_server_url;
	}

	public void setContent_server_url(String content_server_url) {
		this.content_server_url = content_server_url;
	}

	public Long getContent_server_port() {
		return content_server_port;
	}

	public void setContent_server_port(Long content_server_port) {
		this.content_server_port = content_server_port;
	}

	public String getDownload_method() {
		return download_method;
	}

	public void setDownload_method(String download_method) {
		this.download_method = download_method;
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

	public Boolean getSystem_message() {
		return system_message;
	}

	public void setSystem_message(Boolean system_message) {
		this.system_message = system_message;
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

}
