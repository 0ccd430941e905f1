/*
 * Carries a device's general profile as returned by
 * DeviceNocDaoMapper.getDeviceInfoListByDeviceId. It covers identity, network address, model,
 * organization and group, software versions, hardware sizes, display, time zone, server, proxy,
 * FTP, interval and content-progress settings, tags and disk space. Construction reads the server
 * IP from CommonConfig, so every instance starts with that value. Almost every accessor just
 * stores or returns its field. The exception is the pair of organization setters, which keep the
 * composite organization string in step with organization_name and organization_id. Property names
 * use underscores, and bean-style mapping sees the getter and setter names derived from them.
 */
package com.samsung.magicinfo.framework.device.noc.entity;

import com.samsung.common.config.CommonConfig;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.Timestamp;

public class DeviceGeneral {

    /**
     * Set from configuration in the constructor and replaced only if setServer_ip is called.
     */
    private String server_ip;
    private String device_id;
    private String device_name;
    private String device_type;
    private Float device_type_version;
    private String ip_address;
    private String device_model_name;
    private String location;
    private String organization_name;
    /**
     * organization_name and organization_id are the two inputs to organization; assigning either
     * one through its setter rebuilds the composite.
     */
    private Long organization_id;
    /**
     * Both organization setters derive this as name + ":" + id, so a value stored directly through
     * setOrganization is overwritten the next time either of them runs.
     */
    private String organization;
    private String group_name;
    private Long group_id;
    private String firmware_version;
    private String application_version;
    private String os_image_version;
    private String cpu_type;
    private Long hdd_size;
    private Long mem_size;
    private Timestamp create_date;
    private Timestamp mdc_update_time;
    private String screen_size;
    private String resolution;
    private String serial_decimal;
    private Boolean day_light_saving;
    private String time_zone_index;
    private String magicinfo_server_url;
    private String proxy_setting;
    private String ftp_connect_mode;
    private Integer connection_limit_time;
    private Integer bandwidth;
    private Integer trigger_interval;
    private Integer monitoring_interval;
    private Integer screen_capture_interval;
    private String system_restart_interval;
    private Boolean contents_progress_enable;
    private String contents_progress_unit;
    private Integer contents_progress_interval;
    private Integer contents_download_mode;
    private Boolean only_dn_server;
    private Timestamp pop_request_time;
    private String tag_name_list;
    private String dn_server_address;
    private String disk_space_available;
    private String disk_space_usage;

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    /**
     * Looks up magicinfo.server.ip in CommonConfig on every construction. A ConfigException is
     * caught and dropped, leaving server_ip null, so construction does not fail on that exception;
     * getServer_ip then returns null until setServer_ip is called.
     */
    public DeviceGeneral() {
        String misIp = null;
        try {
            misIp = CommonConfig.get("magicinfo.server.ip");
        } catch (ConfigException e) {
        }
        server_ip = misIp;
    }

    public Long getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(Long organization_id) {
        this.organization_id = organization_id;
        // String concatenation turns a null name into the text null. With no name yet,
        // setOrganization_id(5L) gives "null:5"; once setOrganization_name("HQ") follows,
        // organization becomes "HQ:5".
        setOrganization(organization_name + ":" + this.organization_id);
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
        // Mirror of setOrganization_id, so both orders end in the same composite once both values
        // are set. For example, name "HQ" first gives "HQ:null", then id 5 gives "HQ:5".
        setOrganization(this.organization_name + ":" + organization_id);
    }

    public String getServer_ip() {
        return server_ip;
    }

    /**
     * Overrides the configured address; nothing else in the class writes server_ip after
     * construction.
     */
    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getDisk_space_available() {
        return disk_space_available;
    }

    public void setDisk_space_available(String disk_space_available) {
        this.disk_space_available = disk_space_available;
    }

    public String getDisk_space_usage() {
        return disk_space_usage;
    }

    public void setDisk_space_usage(String disk_space_usage) {
        this.disk_space_usage = disk_space_usage;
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

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the composite last built by an organization setter, or whatever setOrganization
     * stored if it ran after them; it is null if none has run.
     */
    public String getOrganization() {
        return organization;
    }

    /**
     * Public and unguarded, so any text can be stored here, but the value lasts only until the
     * next organization name or id assignment.
     */
    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    /**
     * hdd_size and mem_size are Long wrappers, so an unset size reads as null rather than 0, and
     * unboxing it into a long throws NullPointerException.
     */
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

    /**
     * Timestamp getters hand back the stored object itself; java.sql.Timestamp is mutable, so
     * changes made through the returned value alter this instance.
     */
    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public Timestamp getMdc_update_time() {
        return mdc_update_time;
    }

    public void setMdc_update_time(Timestamp mdc_update_time) {
        this.mdc_update_time = mdc_update_time;
    }

    public String getScreen_size() {
        return screen_size;
    }

    public void setScreen_size(String screen_size) {
        this.screen_size = screen_size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSerial_decimal() {
        return serial_decimal;
    }

    public void setSerial_decimal(String serial_decimal) {
        this.serial_decimal = serial_decimal;
    }

    public String getTime_zone_index() {
        return time_zone_index;
    }

    public void setTime_zone_index(String time_zone_index) {
        this.time_zone_index = time_zone_index;
    }

    public String getMagicinfo_server_url() {
        return magicinfo_server_url;
    }

    public void setMagicinfo_server_url(String magicinfo_server_url) {
        this.magicinfo_server_url = magicinfo_server_url;
    }

    public String getProxy_setting() {
        return proxy_setting;
    }

    public void setProxy_setting(String proxy_setting) {
        this.proxy_setting = proxy_setting;
    }

    public String getFtp_connect_mode() {
        return ftp_connect_mode;
    }

    public void setFtp_connect_mode(String ftp_connect_mode) {
        this.ftp_connect_mode = ftp_connect_mode;
    }

    /**
     * The interval, limit and mode settings are Integer wrappers; null means never set, and
     * auto-unboxing a null into int throws NullPointerException.
     */
    public Integer getConnection_limit_time() {
        return connection_limit_time;
    }

    public void setConnection_limit_time(Integer connection_limit_time) {
        this.connection_limit_time = connection_limit_time;
    }

    public Integer getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Integer bandwidth) {
        this.bandwidth = bandwidth;
    }

    public Integer getTrigger_interval() {
        return trigger_interval;
    }

    public void setTrigger_interval(Integer trigger_interval) {
        this.trigger_interval = trigger_interval;
    }

    public Integer getMonitoring_interval() {
        return monitoring_interval;
    }

    public void setMonitoring_interval(Integer monitoring_interval) {
        this.monitoring_interval = monitoring_interval;
    }

    public Integer getScreen_capture_interval() {
        return screen_capture_interval;
    }

    public void setScreen_capture_interval(Integer screen_capture_interval) {
        this.screen_capture_interval = screen_capture_interval;
    }

    /**
     * Unlike the other interval settings, system_restart_interval is held as a String, so it is
     * stored and returned without any numeric parsing.
     */
    public String getSystem_restart_interval() {
        return system_restart_interval;
    }

    public void setSystem_restart_interval(String system_restart_interval) {
        this.system_restart_interval = system_restart_interval;
    }

    public String getContents_progress_unit() {
        return contents_progress_unit;
    }

    public void setContents_progress_unit(String contents_progress_unit) {
        this.contents_progress_unit = contents_progress_unit;
    }

    public Integer getContents_progress_interval() {
        return contents_progress_interval;
    }

    public void setContents_progress_interval(Integer contents_progress_interval) {
        this.contents_progress_interval = contents_progress_interval;
    }

    public Integer getContents_download_mode() {
        return contents_download_mode;
    }

    public void setContents_download_mode(Integer contents_download_mode) {
        this.contents_download_mode = contents_download_mode;
    }

    public Timestamp getPop_request_time() {
        return pop_request_time;
    }

    public void setPop_request_time(Timestamp pop_request_time) {
        this.pop_request_time = pop_request_time;
    }

    public String getTag_name_list() {
        return tag_name_list;
    }

    public void setTag_name_list(String tag_name_list) {
        this.tag_name_list = tag_name_list;
    }

    public String getDn_server_address() {
        return dn_server_address;
    }

    public void setDn_server_address(String dn_server_address) {
        this.dn_server_address = dn_server_address;
    }

    /**
     * Boolean wrapper properties use the get prefix because bean introspection accepts is only for
     * primitive boolean; getDay_light_saving is therefore how the property is found.
     */
    public Boolean getDay_light_saving() {
        return day_light_saving;
    }

    public void setDay_light_saving(Boolean day_light_saving) {
        this.day_light_saving = day_light_saving;
    }

    public Boolean getContents_progress_enable() {
        return contents_progress_enable;
    }

    public void setContents_progress_enable(Boolean contents_progress_enable) {
        this.contents_progress_enable = contents_progress_enable;
    }

    public Boolean getOnly_dn_server() {
        return only_dn_server;
    }

    public void setOnly_dn_server(Boolean only_dn_server) {
        this.only_dn_server = only_dn_server;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * Held as a Float wrapper, unlike the String version fields above, so it is numeric and stays
     * null until set.
     */
    public Float getDevice_type_version() {
        return device_type_version;
    }

    public void setDevice_type_version(Float device_type_version) {
        this.device_type_version = device_type_version;
    }

}
