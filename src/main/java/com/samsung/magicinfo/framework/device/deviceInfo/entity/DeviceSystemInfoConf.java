/*
 * Holds one device's system snapshot as a serializable bean that XStream maps to an element named
 * DeviceSystemInfoConf. The snapshot covers hardware figures, usage values, timestamps, status
 * icons and hierarchy counters. Apart from plain storage, the behaviour sits in three places.
 * Setting the semicolon-separated disk string also derives the minimum free-space number. The
 * has_child accessors force true for SIGNAGE and RSIGNAGE device types, and setDefaultDBValues
 * fills three columns with starting values. Because the has_child setter reads device_type,
 * device_type must be set first for the signage rule to apply when the flag is stored.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 
 * System Info에 대한 Config
 *
 */
@XStreamAlias("DeviceSystemInfoConf")
public class DeviceSystemInfoConf implements Serializable {
    
    private static final long serialVersionUID = -6197208554654305480L;

    // Device Base Info
    private String device_id;
    
    @CdataField 
    private String device_name;
    
    @XStreamOmitField
    private String device_model_name;
    
    /**
     * Like device_model_name, XStream skips this field both when writing and when reading XML. An
     * instance built from XML therefore has a null device_type, and the signage rule in the
     * has_child accessors does not fire for it.
     */
    @XStreamOmitField
    private String device_type;
    
    private Float device_type_version;
    
    private Long group_id;
    
    // System Info
    private String cpu_type;
    
    private Long mem_size;
    
    private Long hdd_size;
    
    private String video_adapter;
    
    private Long video_memory;
    
    private String video_driver;
    
    private Long cpu_usage;
        
    private Long ram_usage;
    
    private String disk_space_usage;
    
    /**
     * Free space per drive as one string, for example C:10;D:20;E:100; its setter keeps
     * min_disk_space_available in step with it.
     */
    private String disk_space_available;
    
    // disk_space_available 중 최소 가용공간
    private Long min_disk_space_available;
    
    private Long network_usage;
    
    private Timestamp system_time;
    
    private Long monitoring_interval;
    
    private Timestamp last_connection_time;
    
    private String error_flag;
    
    private Boolean reboot_flag;
    
    private Boolean webcam;
    private String vwt_id;
    
    // icon
    private Long icon_error_sw;
    private Long icon_error_hw;
    private Long icon_alarm;
    private Long icon_process_content_download;
    private Long icon_process_log;
    private Long icon_process_sw_download;
    private Long icon_memo;
    private Long icon_backup;
    
    private Timestamp mdc_update_time;

    /*************** Device Hierarchy ***************/
    @XStreamOmitField
    private Long child_cnt; // 1:다 모델의 자식 객체 개수
    
    @XStreamOmitField
    private Long conn_child_cnt; // 1:다 모델의 접속 중인 자식 객체 개수
    
    @XStreamOmitField
    private Boolean is_child; // 다:1 모델에 부모 객체가 있는지
    
    @XStreamOmitField
    private Boolean has_child; // 1:다 모델에 자식 객체가 있는지
    
    /*************** getter, setter ***************/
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

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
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

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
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

    public Long getCpu_usage() {
        return cpu_usage;
    }

    public void setCpu_usage(Long cpu_usage) {
        this.cpu_usage = cpu_usage;
    }

    public Long getRam_usage() {
        return ram_usage;
    }

    public void setRam_usage(Long ram_usage) {
        this.ram_usage = ram_usage;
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

    /**
     * Stores the raw string and recomputes the smallest free-space value from it. The two fields
     * only agree if the minimum is not overwritten afterwards through setMin_disk_space_available.
     */
    public void setDisk_space_available(String disk_space_available) {
        this.disk_space_available = disk_space_available;
        // A null string clears the derived minimum instead of leaving a stale value from an
        // earlier call.
        if ( disk_space_available == null ) {
            this.min_disk_space_available = null;
        } else {
            // 가용공간 중 빈 공간 값 중 낮은 값 세팅
            // Example: C:10;D:20;E:100
            String[] arrUsages = disk_space_available.split(";");
            Long minSpace = null;
            for ( String targetStr : arrUsages ) {
                // An entry whose number fails to parse, such as C:abc, throws inside this try and
                // is skipped, so minSpace keeps its earlier value.
                try {
                    // Entries without a colon are skipped, including the single empty entry that
                    // an empty string yields. When an entry has extra colons, as in C:10:5, only
                    // the piece after the first colon (10) is read.
                    if ( targetStr.split(":").length > 1 ) {
                        Long targetSpace = Long.parseLong(targetStr.split(":")[1]);                    
                        if ( minSpace == null ) {
                            minSpace = targetSpace;
                        } else if ( minSpace > targetSpace ) {
                            minSpace = targetSpace;
                        }
                    }
                } catch (Exception e) {
                    //ignore
                }                
            }
            // If no entry produced a number, the minimum is null rather than zero. This keeps a
            // missing or unparseable reading distinct from a drive reporting 0 free.
            if ( minSpace == null ) {
                this.min_disk_space_available = null;
            } else {
                this.min_disk_space_available = minSpace;
            }
        }        
    }

    public Long getMin_disk_space_available() {
        return min_disk_space_available;
    }

    public Long getNetwork_usage() {
        return network_usage;
    }

    public void setNetwork_usage(Long network_usage) {
        this.network_usage = network_usage;
    }

    public Timestamp getSystem_time() {
        return system_time;
    }

    public void setSystem_time(Timestamp system_time) {
        this.system_time = system_time;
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

    public Boolean getReboot_flag() {
        return reboot_flag;
    }

    public void setReboot_flag(Boolean reboot_flag) {
        this.reboot_flag = reboot_flag;
    }

    public Timestamp getMdc_update_time() {
        return mdc_update_time;
    }

    public void setMdc_update_time(Timestamp mdc_update_time) {
        this.mdc_update_time = mdc_update_time;
    }

    public Boolean getWebcam() {
        return webcam;
    }

    public void setWebcam(Boolean webcam) {
        this.webcam = webcam;
    }

    public String getVwt_id() {
        return vwt_id;
    }

    public void setVwt_id(String vwt_id) {
        this.vwt_id = vwt_id;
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
     * Writes the derived minimum directly. A later setDisk_space_available call overwrites it, and
     * calling this after that setter leaves the two fields out of step.
     */
    public void setMin_disk_space_available(Long min_disk_space_available) {
        this.min_disk_space_available = min_disk_space_available;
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
     * For SIGNAGE or RSIGNAGE, compared ignoring case, this returns true whatever was stored. For
     * other types it returns the stored value, which is null if the flag was never set.
     */
    public Boolean getHas_child() {
        if ( "SIGNAGE".equalsIgnoreCase(this.device_type) || "RSIGNAGE".equalsIgnoreCase(this.device_type) ) {
            // Signage or Remote Signage는 항상 Parent
            return true;
        }    
        return has_child;
    }

    /**
     * For signage types the argument is ignored and true is stored. The check uses device_type at
     * call time, so changing device_type later does not revise the stored flag, although the
     * getter applies the rule again on every read.
     */
    public void setHas_child(Boolean has_child) {
        if ( "SIGNAGE".equalsIgnoreCase(this.device_type) || "RSIGNAGE".equalsIgnoreCase(this.device_type) ) {
            // Signage or Remote Signage는 항상 Parent
            this.has_child = true;
        } else {
            this.has_child = has_child;
        }
    }
    
    /**
     * Sets child_cnt to 0, is_child to false and device_type_version to 1.0. It leaves every other
     * field untouched, including conn_child_cnt and has_child, so it can run after other setters
     * without clearing their values.
     */
    public void setDefaultDBValues() {
    	child_cnt = 0L;
    	is_child = false;
    	device_type_version = 1.0f;
    }

	public String getError_flag() {
		return error_flag;
	}

	public void setError_flag(String error_flag) {
		this.error_flag = error_flag;
	}	
}
