/*
 * Holds one display device's system-setup settings as a mutable bean that is carried through Gson
 * (fields tagged @Expose), Jackson, XStream (fields not tagged @XStreamOmitField) and Java
 * serialization. Nearly every member is a plain accessor. The members with logic read device_type,
 * so device_type (or setModelType) should be set before calling getHas_child, setHas_child or
 * initParamsForJson. setDefaultDBValues, setEmptyProperties and initParamsForJson each overwrite a
 * group of fields in bulk. The tag lists and the per-device time-zone maps accumulate rather than
 * replace, and clone gives a shallow copy that shares those collections.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.gson.annotations.Expose;
import com.samsung.common.utils.CopyNotNull;
import com.samsung.magicinfo.framework.common.serializer.NumberBooleanDeserializer;
import com.samsung.magicinfo.framework.common.serializer.NumberBooleanSerializer;
import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * XStream writes and reads this class under the element name DeviceSystemSetupConf; implementing
 * Cloneable is what lets the clone method below call Object.clone without an exception.
 */
@XStreamAlias("DeviceSystemSetupConf")
public class DeviceSystemSetupConf implements Serializable, Cloneable {
    /**
     * Fixed stream identifier, so Java-serialized instances stay readable after compatible edits;
     * it is a primitive long, so setEmptyProperties, which matches only the boxed Long type, never
     * touches it.
     */
    private static final long serialVersionUID = -4287990330865983919L;
    @Expose private String device_id;
    @Expose @CdataField private String device_name;
    /**
     * Exposed to Gson but skipped by XStream, so XML output never carries the model name even
     * though setModelType fills it.
     */
    @Expose @XStreamOmitField private String device_model_name;
    @Expose private String device_type;
    @Expose private String time_zone_index;
    /**
     * Boxed Boolean, so null means not set; setDefaultDBValues and setEmptyProperties both turn it
     * to false.
     */
    @Expose private Boolean day_light_saving;
    @Expose private String day_light_saving_manual;
    @Expose private Boolean auto_time_setting;
    @Expose private Boolean on_timer_setting;
    @Expose private Boolean off_timer_setting;
    @Expose private String magicinfo_server_url;
    @Expose private String cabinet_group_layout;
    @Expose private Boolean is_reverse;
    @Expose private String tunneling_server;
    @Expose private Long trigger_interval;
    @Expose private String ftp_connect_mode;
    private String error_flag;
    @Expose @CdataField private String repository_path;
    @Expose private Long screen_capture_interval;
    @Expose private String bg_color;
    @Expose private Long monitoring_interval;
    @Expose private Long child_monitoring_interval;
    /**
     * java.sql.Timestamp is not one of the types setEmptyProperties handles, so that method leaves
     * this value as it was.
     */
    @Expose private java.sql.Timestamp last_connection_time;
    @Expose private String proxy_setting;
    @Expose private String proxy_setting_authorization;
    @Expose @CopyNotNull private String proxy_exclude_list;
    @Expose private Long connection_limit_time;
    private String vwt_id;
    @Expose @CdataField private String mnt_folder_path;
    @Expose private String system_restart_interval;
    @Expose private String log_mnt;
    @Expose private String proof_of_play_mnt;
    @Expose private String content_mnt;
    @Expose private Long screen_rotation;
    @Expose private Long play_mode;
    @Expose private Long reset_password;
    @Expose private String time_zone_version;
    @Expose private Boolean reboot_flag;
    @Expose private String last_sent_event;
    @Expose private Boolean auto_ip_set;
    @Expose private Boolean auto_computer_name_set;
    @Expose private String computer_name;
    @Expose private String vnc_password;
    @Expose private Boolean use_mpplayer;
    @Expose private Long ftp_port;
    /**
     * Created eagerly so addTag_id_list and setTag_id_list can append without a null check;
     * neither setter swaps this instance for another list.
     */
    @Expose private List<String> tag_id_list = new ArrayList<String>();
    @Expose private String tag_value;
    /**
     * Unlike tag_id_list, starts as null and is created only on the first non-null
     * setTag_condition_list call.
     */
    private List<String> tag_condition_list;
    @Expose private Long filedata_del_size;
    @Expose private Long content_ready_interval;
    @Expose private Long player_start_timeout;
    @Expose private String datalink_server;
    @Expose @JsonSerialize(using=NumberBooleanSerializer.class) @JsonDeserialize(using=NumberBooleanDeserializer.class)
    private Boolean contents_progress_enable;
    @Expose private String contents_progress_unit;
    @Expose private Long contents_progress_interval;
    @Expose private Long contents_download_mode;
    private String url_launcher;
    private String pin_code;
    private Long protocol_priority;
    private Long rm_data_setting;
    /**
     * setDefaultDBValues starts it at 1.0, while setEmptyProperties sets it to -1.0.
     */
    @Expose private Float device_type_version;
    @Expose private String switch_time;
    /**
     * Both setDefaultDBValues and setEmptyProperties put -1 here.
     */
    @Expose private Long   bandwidth;
    @Expose private String cpu_type;
    /**
     * Its name starts with a capital letter, and Gson and XStream use field names as keys by
     * default, so the key is StatisticsFileRefresh exactly as written.
     */
    @Expose private String StatisticsFileRefresh;
    private Long icon_error_sw;
    private Long icon_error_hw;
    private Long icon_alarm;
    private Long icon_process_content_download;
    private Long icon_process_log;
    private Long icon_process_sw_download;
    private Long icon_memo;
    private Long icon_backup;
    /**
     * The child count and child flags here are exposed to Gson but skipped by XStream.
     */
    @Expose @XStreamOmitField private Long child_cnt;
    @Expose private Boolean is_redundancy;
    @Expose @XStreamOmitField private Long conn_child_cnt;
    @Expose @XStreamOmitField private Boolean is_child;
    @Expose @XStreamOmitField private Boolean has_child;
    private String pre_config_version;
    private String rm_rule_version;
    private Long smart_download;
    private String third_application_update_domain;
    private String cabinet_group_setting;
    @XStreamOmitField private Boolean webcam;
    @XStreamOmitField private String ams_play_mode;
    @XStreamOmitField @CopyNotNull private String download_server;

    @XStreamOmitField private Boolean only_dn_server;
    private java.sql.Timestamp expiration_date;

    public void setCpu_type(String cpu_type) {
        this.cpu_type = cpu_type;
    }

    public String getCpu_type() {
        return cpu_type;
    }

    public void setDevice_type_version(Float device_type_version) {
        this.device_type_version = device_type_version;
    }

    public Float getDevice_type_version() {
        return device_type_version;
    }

    public String getStatisticsFileRefresh() {
        return StatisticsFileRefresh;
    }

    public void setStatisticsFileRefresh(String pStatisticsFileRefresh) {
        this.StatisticsFileRefresh = pStatisticsFileRefresh;
    }
    /**
     * setDefaultDBValues sets it to false, and the LPLAYER branch of initParamsForJson clears it
     * to null.
     */
    public Boolean getOnly_dn_server() {
        return only_dn_server;
    }

    public void setOnly_dn_server(Boolean only_dn_server) {
        this.only_dn_server = only_dn_server;
    }

    /**
     * Per-device values keyed by device id, held alongside the single time_zone_index and
     * day_light_saving fields; setEmptyProperties leaves both maps alone, and clone shares them
     * with the copy.
     */
    private HashMap<String, String> multi_time_zone_index  = new HashMap<String, String>();
    private HashMap<String, Boolean> multi_day_light_saving  = new HashMap<String, Boolean>();

    /**
     * Returns null when nothing was stored for that id, so callers cannot tell a missing id from a
     * stored null.
     */
    public String getMulti_time_zone_index(String device_id) {
        return multi_time_zone_index.get(device_id);
    }

    public Boolean getMulti_day_light_saving(String device_id) {
        return multi_day_light_saving.get(device_id);
    }

    /**
     * A later put for the same device id overwrites the earlier value; HashMap accepts a null id
     * and a null value.
     */
    public void setMulti_time_zone_index(String device_id, String time_zone_index) {
        this.multi_time_zone_index.put(device_id, time_zone_index);
    }

    public void setMulti_day_light_saving(String device_id, Boolean day_light_saving) {
        this.multi_day_light_saving.put(device_id, day_light_saving);
    }

    public String getDevice_id() {
        return device_id;
    }
    public void setDevice_id(String deviceId) {
        this.device_id = deviceId;
    }
    public String getDevice_name() {
        return device_name;
    }
    public void setDevice_name(String deviceName) {
        this.device_name = deviceName;
    }
    public String getDevice_model_name() {
        return device_model_name;
    }
    public void setDevice_model_name(String deviceModelName) {
        this.device_model_name = deviceModelName;
    }
    public String getDevice_type() {
        return device_type;
    }
    public void setDevice_type(String deviceType) {
        this.device_type = deviceType;
    }
    public String getTime_zone_index() {
        return time_zone_index;
    }
    public void setTime_zone_index(String timeZoneIndex) {
        this.time_zone_index = timeZoneIndex;
    }
    public Boolean getDay_light_saving() {
        return day_light_saving;
    }
    public void setDay_light_saving(Boolean dayLightSaving) {
        this.day_light_saving = dayLightSaving;
    }
    public String getDay_light_saving_manual() {
        return day_light_saving_manual;
    }
    public void setDay_light_saving_manual(String dayLightSavingManual) {
        this.day_light_saving_manual = dayLightSavingManual;
    }
    public Boolean getAuto_time_setting() {
        return auto_time_setting;
    }
    public void setAuto_time_setting(Boolean autoTimeSetting) {
        this.auto_time_setting = autoTimeSetting;
    }
    public Boolean getOn_timer_setting() {
        return on_timer_setting;
    }
    public void setOn_timer_setting(Boolean onTimerSetting) {
        this.on_timer_setting = onTimerSetting;
    }
    public Boolean getOff_timer_setting() {
        return off_timer_setting;
    }
    public void setOff_timer_setting(Boolean offTimerSetting) {
        this.off_timer_setting = offTimerSetting;
    }
    public String getMagicinfo_server_url() {
        return magicinfo_server_url;
    }
    public void setMagicinfo_server_url(String magicinfoServerUrl) {
        this.magicinfo_server_url = magicinfoServerUrl;
    }
    public String getCabinet_group_layout() {
        return cabinet_group_layout;
    }
    public void setCabinet_group_layout(String cabinetGroupLayout) {
        this.cabinet_group_layout = cabinetGroupLayout;
    }
    public Boolean getIs_reverse() {
        return is_reverse;
    }
    public void setIs_reverse(Boolean isReverse) {
        this.is_reverse = isReverse;
    }
    public String getTunneling_server() {
        return tunneling_server;
    }
    public void setTunneling_server(String tunnelingServer) {
        this.tunneling_server = tunnelingServer;
    }
    public Long getTrigger_interval() {
        return trigger_interval;
    }
    public void setTrigger_interval(Long triggerInterval) {
        this.trigger_interval = triggerInterval;
    }
    public String getFtp_connect_mode() {
        return ftp_connect_mode;
    }
    public void setFtp_connect_mode(String ftpConnectMode) {
        this.ftp_connect_mode = ftpConnectMode;
    }
    public String getRepository_path() {
        return repository_path;
    }
    public void setRepository_path(String repositoryPath) {
        this.repository_path = repositoryPath;
    }
    public Long getScreen_capture_interval() {
        return screen_capture_interval;
    }
    public void setScreen_capture_interval(Long screenCaptureInterval) {
        this.screen_capture_interval = screenCaptureInterval;
    }
    public String getBg_color() {
        return bg_color;
    }
    public void setBg_color(String bgColor) {
        this.bg_color = bgColor;
    }
    public Long getMonitoring_interval() {
        return monitoring_interval;
    }
    public void setMonitoring_interval(Long monitoringInterval) {
        this.monitoring_interval = monitoringInterval;
    }
    public Long getChild_monitoring_interval() {
        return child_monitoring_interval;
    }
    public void setChild_monitoring_interval(Long childMonitoringInterval) {
        this.child_monitoring_interval = childMonitoringInterval;
    }
    public java.sql.Timestamp getLast_connection_time() {
        return last_connection_time;
    }
    public void setLast_connection_time(java.sql.Timestamp lastConnectionTime) {
        this.last_connection_time = lastConnectionTime;
    }
    public String getProxy_setting() {
        return proxy_setting;
    }
    public void setProxy_setting(String proxySetting) {
        this.proxy_setting = proxySetting;
    }
    public String getProxy_setting_authorization() {
        return proxy_setting_authorization;
    }
    public void setProxy_setting_authorization(String proxySettingAurhorization) {
        this.proxy_setting_authorization = proxySettingAurhorization;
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
    public void setMnt_folder_path(String mntFolderPath) {
        this.mnt_folder_path = mntFolderPath;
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
    public void setContent_mnt(String contentMnt) {
        this.content_mnt = contentMnt;
    }
    public Long getScreen_rotation() {
        return screen_rotation;
    }
    public void setScreen_rotation(Long screenRotation) {
        this.screen_rotation = screenRotation;
    }
    public Long getPlay_mode() {
        return play_mode;
    }
    public void setPlay_mode(Long playMode) {
        this.play_mode = playMode;
    }
    public Long getReset_password() {
        return reset_password;
    }
    public void setReset_password(Long resetPassword) {
        this.reset_password = resetPassword;
    }
    public Boolean getReboot_flag() {
        return reboot_flag;
    }
    public void setReboot_flag(Boolean rebootFlag) {
        this.reboot_flag = rebootFlag;
    }
    public String getTime_zone_version() {
        return time_zone_version;
    }
    public void setTime_zone_version(String time_zone_version) {
        this.time_zone_version = time_zone_version;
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
     * Returns the stored vnc_password field unchanged, the same value getVnc_password gives.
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
	public String getVwt_id() {
		return vwt_id;
	}

	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}

    public Long getFtp_port() {
        return ftp_port;
    }

    public void setFtp_port(Long ftp_port) {
        this.ftp_port = ftp_port;
    }

	/**
	 * Returns the live list, so a caller that edits it changes this object's tags, and a clone's
	 * too, since clone shares the list.
	 */
	public List<String> getTag_id_list() {
		return tag_id_list;
	}
	/**
	 * Appends rather than replaces: with [a] stored, passing [b] leaves [a, b]; duplicates are
	 * kept, and a null argument changes nothing.
	 */
	public void setTag_id_list(List<String> tag_id_list) {
		if (tag_id_list != null) {
			this.tag_id_list.addAll(tag_id_list);
		}
	}
	/**
	 * Appends one id, null included, with no duplicate check.
	 */
	public void addTag_id_list(String tag_id) {
		this.tag_id_list.add(tag_id);
	}
	/**
	 * Null until setTag_condition_list has been given a non-null list.
	 */
	public List<String> getTag_condition_list() {
		return tag_condition_list;
	}
	/**
	 * Creates the list lazily on the first non-null argument, then appends as setTag_id_list does;
	 * a null argument changes nothing, so this setter cannot clear the list.
	 */
	public void setTag_condition_list(List<String> tag_condition_list) {
		if (tag_condition_list != null) {
			if (this.tag_condition_list == null) {
				this.tag_condition_list = new ArrayList<String>();
			}
			this.tag_condition_list.addAll(tag_condition_list);
		}
	}
	public String getTag_value() {
		return tag_value;
	}
	public void setTag_value(String tag_value) {
		this.tag_value = tag_value;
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

    public String getDatalink_server() {
        return datalink_server;
    }

    public void setDatalink_server(String datalink_server) {
        this.datalink_server = datalink_server;
    }

    public Boolean getContents_progress_enable() {
        return contents_progress_enable;
    }

    public void setContents_progress_enable(Boolean contents_progress_mode) {
        this.contents_progress_enable = contents_progress_mode;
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

    /**
     * Reads download_server, the field written by setDownload_server; the getter and setter carry
     * different property names, so tools that pair accessors by name see them as two properties.
     */
    public String getEdgeServer() {
        return download_server;
    }

    public void setDownload_server(String download_server) {
        this.download_server = download_server;
    }

	public String getLast_sent_event() {
		return last_sent_event;
	}

	public void setLast_sent_event(String last_sent_event) {
		this.last_sent_event = last_sent_event;
	}

    public java.sql.Timestamp getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(java.sql.Timestamp expiration_date) {
        this.expiration_date = expiration_date;
    }
    public void setSwitch_time(String pSwitch_time) {
        this.switch_time = pSwitch_time;
    }

    public String getSwitch_time() {
        return switch_time;
    }
    public Long getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Long bandwidth) {
        this.bandwidth = bandwidth;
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
     * For device types SIGNAGE and RSIGNAGE in any letter case this reports true whatever was
     * stored. For other types it returns the stored Boolean, which stays null until set. Example:
     * device_type "signage" with has_child false still yields true.
     */
    public Boolean getHas_child() {
        if ("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)) {
            return true;
        }
        return has_child;
    }
    /**
     * Applies the same forcing on write, reading device_type at call time: for those two types the
     * stored value becomes true regardless of the argument. Changing device_type later does not
     * revise the stored value, though the getter still forces true for those types.
     */
    public void setHas_child(Boolean has_child) {
        if ("SIGNAGE".equalsIgnoreCase(device_type) || "RSIGNAGE".equalsIgnoreCase(device_type)) {
            this.has_child = true;
        } else {
            this.has_child = has_child;
        }
    }

    /**
	 * Default Values
	 */
	public void setDefaultDBValues() {
		// Fills a fixed subset of fields with starting values. Any field not assigned here keeps
		// its current value, so data copied in afterwards overrides these defaults while data set
		// before the call may be overwritten.
		bandwidth = -1L;

		this.day_light_saving = false;
        this.auto_time_setting = false;
        this.on_timer_setting = false;
        this.off_timer_setting = false;
        // is_reverse starts as true, while every other Boolean set here starts as false, except
        // contents_progress_enable.
        this.is_reverse = true;
        this.auto_ip_set = false;
        this.auto_computer_name_set = false;
        this.contents_progress_enable = true;
        this.device_type_version = 1.0F;
        this.webcam = false;
        this.only_dn_server = false;
        child_cnt = 0L;
        is_child = false;
        // child_monitoring_interval starts at 60; the unit is not defined in this class.
        child_monitoring_interval = 60L;
	}

	public Long getContents_download_mode() {
		return contents_download_mode;
	}

	public void setContents_download_mode(Long contents_download_mode) {
		this.contents_download_mode = contents_download_mode;
	}

	public Boolean getIs_redundancy() {
        return is_redundancy;
    }

    public void setIs_redundancy(Boolean is_redundancy) {
        this.is_redundancy = is_redundancy;
    }

    public String getPlayer_resolution() {
        return player_resolution;
    }
    public void setPlayer_resolution(String player_resolution) {
        this.player_resolution = player_resolution;
    }
    /**
     * Declared after its accessors; Java does not depend on field order, and XStream skips this
     * field.
     */
    @XStreamOmitField private String player_resolution;
    /**
     * Json에서 사용할 Parameter 초기화
     */
    public void initParamsForJson() {
    	// device_type must be non-null here, or equalsIgnoreCase throws NullPointerException. The
    	// match ignores case, so "aplayer" counts. For APLAYER devices this branch clears the
    	// settings listed below, and Gson, which skips null fields by default, then leaves them
    	// out of the JSON.
    	if (device_type.equalsIgnoreCase("APLAYER")) {
    		this.proxy_setting 				 = null;
    		this.tunneling_server 			 = null;
    		this.vnc_password 				 = null;
    		this.auto_ip_set				 = null;
    		this.auto_computer_name_set 	 = null;
    		this.contents_progress_enable 	 = null;
    		this.contents_progress_interval  = null;
    		this.contents_progress_unit		 = null;
    		this.reset_password              = null;
    		this.bg_color                    = null;
    	} else if (device_type.equalsIgnoreCase("LPLAYER")) {
    		// LPLAYER clears a larger set, including the server URL, storage and mount paths,
    		// tunneling and download-server settings. A device type other than these two leaves
    		// every field as it is.
    		this.magicinfo_server_url = null;
    		this.proxy_setting        = null;
    		this.screen_capture_interval = null;
    		this.repository_path      = null;
    		this.mnt_folder_path      = null;
    		this.content_mnt          = null;
    		this.log_mnt              = null;
    		this.proof_of_play_mnt    = null;
    		this.tunneling_server	  = null;
    		this.vnc_password		  = null;
    		this.auto_ip_set		  = null;
    		this.auto_computer_name_set		  						= null;
    		this.contents_progress_enable		    = null;
    		this.contents_progress_interval      = null;
    		this.contents_progress_unit	    	= null;
    		this.only_dn_server 				= null;
    		this.download_server	  			= null;
    		this.reset_password					= null;
    		this.bg_color                 	    = null;
    	}
    }


    /**
     * Walks, by reflection, the fields declared in this class only and overwrites each boxed
     * String, Long, Float, Double, Integer or Boolean field with a fixed value: "" for text, -1
     * for numbers and false for flags. Lists, maps, Timestamps and the primitive serialVersionUID
     * keep their values. Example: a null device_id becomes "", a bandwidth of 300 becomes -1, and
     * tag_id_list keeps its entries. The declared exceptions come from Field.set.
     */
    public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
    	Field[] fields = this.getClass().getDeclaredFields();
        for (Field f : fields) {
            // setAccessible lets private fields be written; resetting it to false afterwards
            // affects only the Field object returned by this call to getDeclaredFields.
            f.setAccessible(true);
            if (f.getType().equals(String.class)) {
                f.set(this, "");
            } else if (f.getType().equals(Long.class)) {
                f.set(this, new Long(-1L));
            } else if (f.getType().equals(Float.class)) {
                f.set(this, new Float(-1.0f));
            } else if (f.getType().equals(Double.class)) {
                // Builds -1.0 as a float literal that is then widened to double, which gives
                // exactly -1.0.
                f.set(this, new Double(-1.0f));
            } else if (f.getType().equals(Integer.class) ) {
                f.set(this, new Integer(-1));
            } else if (f.getType().equals(Boolean.class) ) {
                // Every Boolean becomes false here, including is_reverse and
                // contents_progress_enable, which setDefaultDBValues sets to true.
                f.set(this, new Boolean(false));
            }
            f.setAccessible(false);
        }
    }

    /**
     * Shallow copy from Object.clone: scalar and String fields are copied, but tag_id_list,
     * tag_condition_list and both multi maps are shared, so adding a tag on a clone also changes
     * the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
         return super.clone();
    }

	public String getError_flag() {
		return error_flag;
	}

	public void setError_flag(String error_flag) {
		this.error_flag = error_flag;
	}

    public String getUrl_launcher() {
        return url_launcher;
    }

    public void setUrl_launcher(String url_launcher) {
        this.url_launcher = url_launcher;
    }

    public String getPin_code() {
        return pin_code;
    }

    public void setPin_code(String pin_code) {
        this.pin_code = pin_code;
    }

    /**
     * Writes one value into both device_model_name and device_type, so it also decides the
     * SIGNAGE/RSIGNAGE handling of has_child and the APLAYER/LPLAYER branches of
     * initParamsForJson.
     */
    public void setModelType(String modelType) {
    	this.device_model_name = modelType;
    	this.device_type = modelType;
    }

	public String getPre_config_version() {
		return pre_config_version;
	}

	public String getRm_rule_version() {
		return rm_rule_version;
	}
	public void setPre_config_version(String pre_config_version) {
		this.pre_config_version = pre_config_version;
	}

	public void setRm_rule_version(String rm_rule_version) {
		this.rm_rule_version = rm_rule_version;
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

	public Long getSmart_download() {
        return smart_download;
    }

    public void setSmart_download(Long smart_download) {
        this.smart_download = smart_download;
    }

    public String getThird_application_update_domain() {
        return third_application_update_domain;
    }

    public void setThird_application_update_domain(String third_application_update_domain) {
        this.third_application_update_domain = third_application_update_domain;
    }

    public String getCabinet_group_setting() {
        return cabinet_group_setting;
    }

    public void setCabinet_group_setting(String cabinet_group_setting) {
        this.cabinet_group_setting = cabinet_group_setting;
    }
}
