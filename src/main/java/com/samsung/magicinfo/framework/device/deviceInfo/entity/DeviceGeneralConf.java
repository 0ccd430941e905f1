/*
 * Holds one device's general configuration and status as a serializable bean: identity and
 * grouping, model and versions, hardware, network settings, placement (position, size, angle,
 * bezel), status icon counters, and what the device is playing. Almost every member is a getter
 * and setter pair over a nullable wrapper field, so unset values read as null;
 * sendCleanStorageFlag, which starts false, is the one exception. Four members carry logic:
 * has_child is forced to true for SIGNAGE and RSIGNAGE device types, setDefaultDBValues fills four
 * fields, initParamsForJson blanks eighteen fields for APLAYER devices, and a String overload of
 * the third-application timestamp setter parses text. The has_child rule and initParamsForJson
 * both read device_type, so device_type should be set before either is used.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能      : 设备基础信息实例 <br>
 *****************************************************************************
 */
public class DeviceGeneralConf implements Serializable {

    /** id */
    private static final long serialVersionUID = 4601921243387640680L;

    /** 设备id */
    private String device_id;

    /** 组id */
    private Long group_id;

    /** 域 */
    private String organization;

    @CdataField
    private String group_name;

    @CdataField
    private String device_name;

    /**
     * Drives the only type-dependent logic in the class. getHas_child and setHas_child force true
     * when this equals SIGNAGE or RSIGNAGE, ignoring case. initParamsForJson clears fields when it
     * equals APLAYER. A value such as "signage" therefore counts as SIGNAGE. A null value matches
     * neither signage name and makes initParamsForJson throw.
     */
    @CdataField
    private String device_type;

    /** 设备类型版本 */
    private Float device_type_version;

    /** 设备model代码 */
    private String device_model_code;

    /** 设备model名称 */
    private String device_model_name;

    /** serial number(十进制) */
    private String serial_decimal;

    /** 屏幕大小 */
    private String screen_size;

    @CdataField
    private String application_version;

    private String rule_version;

    private String resolution;

    /** 错误标识 */
    private String error_flag;

    @CdataField
    private String firmware_version;

    @CdataField
    private String os_image_version;

    /** 播放器版本 */
    private String player_version;

    /** video adapter */
    private String video_adapter;

    /** video memory */
    private Long video_memory;

    /** video driver */
    private String video_driver;

    /** EWF Status */
    private Boolean ewf_state;

    /** 隧道服务器 */
    private String tunneling_server;

    /**
     * Free text with no link to map_location or to the latitude, longitude and altitude strings.
     * No method in the class derives one from another or checks its format, so each must be filled
     * separately.
     */
    private String location;

    /**
     * Separate from third_application_version. No method copies a value between the two, so each
     * has to be set through its own setter.
     */
    @CdataField
    private String third_party_app_ver;

    private Timestamp create_date;

    private String latitude;

    private String longitude;

    private String altitude;

    /**
     * network_adapter, mac_address and ip_address survive initParamsForJson for APLAYER devices.
     * network_driver, subnet_mask, gateway and both DNS servers are set to null there, so an
     * APLAYER object keeps only its adapter name and addresses.
     */
    private String network_adapter;

    private String network_driver;

    private String mac_address;

    private String ip_address;

    /**
     * Unlike ewf_state and is_child, this gets no value from setDefaultDBValues, so it stays null
     * until set.
     */
    private Boolean reboot_flag;

    private String ip_setting_type;

    /** 子网掩码 */
    private String subnet_mask;

    private String gateway;

    /** DNS首选服务器地址 */
    private String dns_server_main;

    /** DNS备用服务器地址 */
    private String dns_server_sub;

    /** 端口地址 */
    private Long port;

    private Long monitoring_interval;

    private Timestamp last_connection_time;

    private String cpu_type;

    /**
     * No unit or range is enforced on these sizes. Any Long, including null, zero or a negative
     * number, is stored as given.
     */
    private Long mem_size;

    private Long hdd_size;

    /** 磁盘空间占用情况 */
    private String disk_space_usage;

    /** 磁盘可用空间信息 */
    private String disk_space_available;

    /** 最小磁盘剩余空间 */
    private Long min_disk_space_available;

    /** map id */
    private String map_id;

    /**
     * position_x through bezel_topbottom hold placement and size. initParamsForJson nulls all
     * seven together for APLAYER devices. setBezel_topbottom, whose parameter is named
     * bezel_ltopbottom, is the setter for the last of them.
     */
    private Long position_x;

    private Long position_y;

    private Long width;

    private Long height;

    private Long angle;

    private Long bezel_leftright;

    private Long bezel_topbottom;

    /** vwt id */
    private String vwt_id;

    /** webcam */
    private Boolean webcam;

    /**
     * The icon_* counters from here to icon_backup are plain Long values with no default, so each
     * reads null until set. Nothing in the class sums or compares them.
     */
    private Long icon_error_sw;

    private Long icon_error_hw;

    private Long icon_alarm;

    private Long icon_process_content_download;

    private Long icon_process_log;

    private Long icon_process_sw_download;

    private Long icon_memo;

    private Long icon_backup;

    /** 播放器存储区的空间占用 */
    private Long disk_space_repository;

    /**
     * 是否需要清理空间
     */
    private Boolean sendCleanStorageFlag = false;

    /**
     * XStreamOmitField makes XStream leave this field and the next three out of its XML on write
     * and ignore them on read, so they carry only values set in memory. setDefaultDBValues starts
     * this count at 0.
     */
    @XStreamOmitField
    private Long child_cnt;

    /**
     * Gets no default from setDefaultDBValues, so it can still be null while child_cnt is 0.
     */
    @XStreamOmitField
    private Long conn_child_cnt;

    /**
     * setDefaultDBValues sets this to false. No code ties it to has_child or device_type.
     */
    @XStreamOmitField
    private Boolean is_child;

    /**
     * The stored value may differ from what getHas_child returns. For SIGNAGE or RSIGNAGE the
     * getter answers true whatever this field holds, so read it through the getter.
     */
    @XStreamOmitField
    private Boolean has_child;

    /** MDC 更新时间 */
    private Timestamp mdc_update_time;

    /**
     * 设备支持标识
     */
    private String support_flag;

    /**
     * 设备在地图上的位置
     */
    private String map_location;

    /**
     * 设备推荐播放标识
     */
    private Boolean recommend_play;

    /**
     * 设备当前播放的缩略图信息
     */
    private String thumb_file_id;

    /**
     * 设备当前正在播放的缩略图的名字
     */
    private String thumb_file_name;

    /**
     * 设备当前正在播放的模板或区域id
     */
    private String content_id;

    /**
     * 设备当前正在播放的模板或区域的name
     */
    private String content_name;

    /**
     * 设备当前正在播放的播放列表的名字
     */
    private String program_name;


    /**
     * 设备当前屏幕的角度
     */
    private Long screen_rotation;

    /**
     * 固件指示灯状态
     */
    private String firmware_indicators;

    private String third_application_version;

    /**
     * Set either directly as a Timestamp or from text through the String overload of its setter.
     * Both overloads write this same field.
     */
    private Timestamp third_application_last_updated;

    private Long third_application_log_size;

    /**
     * Stored as one opaque string. The class does not split or parse it.
     */
    private String peripherals;

    public String getSupport_flag() {
        return support_flag;
    }

    public void setSupport_flag(String support_flag) {
        this.support_flag = support_flag;
    }

    public String getDisk_space_usage() {
        return disk_space_usage;
    }

    public void setDisk_space_usage(String disk_space_usage) {
        this.disk_space_usage = disk_space_usage;
    }

    public String getDisk_space_available() {
        return disk_space_available;
    }

    public void setDisk_space_available(String disk_space_available) {
        this.disk_space_available = disk_space_available;
    }

    /**
     * Only stored. No method compares it with disk_space_available or disk_space_repository, and
     * disk_space_available is a String, so any comparison needs parsing first.
     */
    public Long getMin_disk_space_available() {
        return min_disk_space_available;
    }

    public void setMin_disk_space_available(Long min_disk_space_available) {
        this.min_disk_space_available = min_disk_space_available;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    public Float getDevice_type_version() {
        return device_type_version;
    }

    public void setDevice_type_version(Float device_type_version) {
        this.device_type_version = device_type_version;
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

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public String getOs_image_version() {
        return os_image_version;
    }

    public void setOs_image_version(String os_image_version) {
        this.os_image_version = os_image_version;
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

    public String getCpu_type() {
        return cpu_type;
    }

    public void setCpu_type(String cpu_type) {
        this.cpu_type = cpu_type;
    }

    public Long getMem_size() {
        return mem_size;
    }

    public void setMem_size(Long mem_size) {
        this.mem_size = mem_size;
    }

    public Long getHdd_size() {
        return hdd_size;
    }

    public void setHdd_size(Long hdd_size) {
        this.hdd_size = hdd_size;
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

    public Boolean getEwf_state() {
        return ewf_state;
    }

    public void setEwf_state(Boolean ewf_state) {
        this.ewf_state = ewf_state;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean getReboot_flag() {
        return reboot_flag;
    }

    public void setReboot_flag(Boolean reboot_flag) {
        this.reboot_flag = reboot_flag;
    }

    public Timestamp getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Timestamp create_date) {
        this.create_date = create_date;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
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

    public String getTunneling_server() {
        return tunneling_server;
    }

    public void setTunneling_server(String tunneling_server) {
        this.tunneling_server = tunneling_server;
    }

    public String getThird_party_app_ver() {
        return third_party_app_ver;
    }

    /**
     * Assigns without "this." because the parameter thirdPartyAppVer differs from the field name.
     * If the parameter were renamed to third_party_app_ver without adding "this.", the line would
     * assign the parameter to itself and the field would never change.
     */
    public void setThird_party_app_ver(String thirdPartyAppVer) {
        third_party_app_ver = thirdPartyAppVer;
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

    public String getIp_setting_type() {
        return ip_setting_type;
    }

    public void setIp_setting_type(String ip_setting_type) {
        this.ip_setting_type = ip_setting_type;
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

    public String getMap_id() {
        return map_id;
    }

    public void setMap_id(String map_id) {
        this.map_id = map_id;
    }

    public Long getPosition_x() {
        return position_x;
    }

    public void setPosition_x(Long position_x) {
        this.position_x = position_x;
    }

    public Long getPosition_y() {
        return position_y;
    }

    public void setPosition_y(Long position_y) {
        this.position_y = position_y;
    }

    public Long getWidth() {
        return width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public Long getAngle() {
        return angle;
    }

    public void setAngle(Long angle) {
        this.angle = angle;
    }

    public Long getBezel_leftright() {
        return bezel_leftright;
    }

    public void setBezel_leftright(Long bezel_leftright) {
        this.bezel_leftright = bezel_leftright;
    }

    public Long getBezel_topbottom() {
        return bezel_topbottom;
    }

    /**
     * The parameter is named bezel_ltopbottom, but the assignment targets the field through
     * "this.", so the setter works despite the mismatch.
     */
    public void setBezel_topbottom(Long bezel_ltopbottom) {
        this.bezel_topbottom = bezel_ltopbottom;
    }

    public String getVwt_id() {
        return vwt_id;
    }

    public void setVwt_id(String vwt_id) {
        this.vwt_id = vwt_id;
    }

    public Boolean getWebcam() {
        return webcam;
    }

    public void setWebcam(Boolean webcam) {
        this.webcam = webcam;
    }

    /**
     * Starts as false from the field initializer. The setter accepts null, after which this
     * returns null and unboxing the result would throw.
     */
    public Boolean getSendCleanStorageFlag() {
        return sendCleanStorageFlag;
    }

    public void setSendCleanStorageFlag(Boolean sendCleanStorageFlag) {
        this.sendCleanStorageFlag = sendCleanStorageFlag;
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
     * Answers true for device_type SIGNAGE or RSIGNAGE in any letter case, whatever has_child
     * holds. For any other type, including a null device_type, it returns the stored field, which
     * may be null. For example, device_type "RSignage" with has_child false yields true, while
     * "APLAYER" with has_child unset yields null.
     */
    public Boolean getHas_child() {
        if ("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)) {
            return true;
        } else {
            return has_child;
        }
    }

    /**
     * Reads device_type at call time, so call order matters. With device_type already SIGNAGE or
     * RSIGNAGE, the argument is ignored and true is stored, even if null was passed. If
     * device_type is set afterwards, the field keeps the passed value, but getHas_child still
     * reports true for those types.
     */
    public void setHas_child(Boolean has_child) {
        if ("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)) {
            this.has_child = true;
        } else {
            this.has_child = has_child;
        }
    }

    public Timestamp getMdc_update_time() {
        return mdc_update_time;
    }

    public void setMdc_update_time(Timestamp mdc_update_time) {
        this.mdc_update_time = mdc_update_time;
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

    public void setIcon_process_content_download(Long icon_process_content_download) {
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

    /**
     * Overwrites ewf_state with true, child_cnt with 0, is_child with false and
     * device_type_version with 1.0, discarding any values already there. Every other field,
     * including has_child and conn_child_cnt, is left as it is. Call it before applying real
     * values, not after.
     */
    public void setDefaultDBValues() {
        ewf_state = true;
        child_cnt = 0L;
        is_child = false;
        device_type_version = 1.0F;
    }

    /**
     * Acts only when device_type is APLAYER, matched ignoring case; any other type leaves the
     * object unchanged. The cleared values are not kept anywhere, so the object cannot be restored
     * and should not be reused where those fields are still needed.
     */
    public void initParamsForJson() {
        // device_type is the receiver of equalsIgnoreCase here, so it must be non-null before this
        // is called. A null type throws NullPointerException, unlike the check in getHas_child,
        // which puts the literal first.
        if (device_type.equalsIgnoreCase("APLAYER")) {
            network_driver = null;
            subnet_mask = null;
            gateway = null;
            dns_server_main = null;
            dns_server_sub = null;
            // After five network fields come the three video fields, ewf_state, serial_decimal,
            // vwt_id and every placement field from position_x to bezel_leftright. Eighteen fields
            // in total end up null.
            video_adapter = null;
            video_memory = null;
            video_driver = null;
            // This undoes the true that setDefaultDBValues writes here. Calling setDefaultDBValues
            // afterwards would restore ewf_state but none of the other cleared fields.
            ewf_state = null;
            serial_decimal = null;
            vwt_id = null;
            position_x = null;
            position_y = null;
            width = null;
            height = null;
            angle = null;
            bezel_topbottom = null;
            bezel_leftright = null;
        }
    }

    public String getError_flag() {
        return error_flag;
    }

    public void setError_flag(String error_flag) {
        this.error_flag = error_flag;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public Boolean getRecommend_play() {
        return recommend_play;
    }

    public void setRecommend_play(Boolean recommend_play) {
        this.recommend_play = recommend_play;
    }

    public String getPlayer_version() {
        return player_version;
    }

    public void setPlayer_version(String player_version) {
        this.player_version = player_version;
    }

    public Long getDisk_space_repository() {
        return disk_space_repository;
    }

    public void setDisk_space_repository(Long disk_space_repository) {
        this.disk_space_repository = disk_space_repository;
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

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

   
    public Long getScreen_rotation() {
        return screen_rotation;
    }

    public void setScreen_rotation(Long screen_rotation) {
        this.screen_rotation = screen_rotation;
    }

    public String getFirmware_indicators() {
        return firmware_indicators;
    }

    public void setFirmware_indicators(String firmware_indicators) {
        this.firmware_indicators = firmware_indicators;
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

    public void setThird_application_last_updated(Timestamp third_application_last_updated) {
        this.third_application_last_updated = third_application_last_updated;
    }
    

    /**
     * Parses text in the pattern yyyy-MM-dd.HH:mm:ss (a dot between date and time) in the JVM's
     * default time zone and stores it as a Timestamp. On any exception, including a null argument
     * or text that does not match, the field keeps its previous value and nothing is reported.
     * Both overloads accept null, so a bare setThird_application_last_updated(null) call does not
     * compile without a cast.
     */
    public void setThird_application_last_updated(String third_application_last_updated) {
        try{
            // A new formatter is created on each call, so no SimpleDateFormat instance is shared
            // between threads. It is lenient by default: out-of-range parts roll over, so month 13
            // becomes January of the next year, and text after a matching prefix is ignored.
            SimpleDateFormat   dateFormat=new   SimpleDateFormat( "yyyy-MM-dd.HH:mm:ss");
            Date   parsedDate=dateFormat.parse(third_application_last_updated);
            // getTime gives milliseconds since the epoch. The pattern has no fraction, so the
            // resulting Timestamp holds whole seconds with zero nanos.
            this.third_application_last_updated = new   Timestamp(parsedDate.getTime());
        }catch(Exception e){
            // 解析失败时保留原值
        }
    }

    public Long getThird_application_log_size() {
        return third_application_log_size;
    }

    /**
     * No bound is checked; zero, negative or null sizes are stored as given.
     */
    public void setThird_application_log_size(Long third_application_log_size) {
        this.third_application_log_size = third_application_log_size;
    }

    public String getPeripherals() {
        return peripherals;
    }

    public void setPeripherals(String peripherals) {
        this.peripherals = peripherals;
    }
}
