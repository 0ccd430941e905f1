/*
 * Holds one device's security policy. It covers Long lock and block switches, icon settings, a
 * whitelist and a source lock as strings, device identity and type version, an MDC update time,
 * and four hierarchy values that XStream skips. Beyond getters and setters, setEmptyProperties
 * resets every String, Long, Float and Boolean field by reflection, setDefaultDBValues fills child
 * and version defaults, initParamsForJson nulls four lock fields for APLAYER devices, and clone
 * makes a shallow copy. initParamsForJson reads device_type, so that field must be set before it
 * runs.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;

/**
 * 장치-보안정책 DTO
 * <ul>
 * <li>com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf.java</li>
 * </ul>
 */
public class DeviceSecurityConf implements Serializable, Cloneable {

	/**
	 * Fixed stream version id for Java serialization of this class.
	 */
	private static final long serialVersionUID = 8957592273431816027L;

	/**
	 * The four XStreamOmitField fields are skipped when XStream writes or reads XML for this
	 * object. They still take part in Java serialization and are copied by clone.
	 */
	@XStreamOmitField
	private Long child_cnt;
	@XStreamOmitField
	private Long conn_child_cnt;
	@XStreamOmitField
	private Boolean is_child;
	@XStreamOmitField
	private Boolean has_child;
	private String  device_name;
	private String  device_type;						/* 장치 유형 */
	/**
	 * Float wrapper; setDefaultDBValues sets it to 1.0f and setEmptyProperties sets it to -1.0f.
	 */
	private Float   device_type_version;				/* 장치 유형 버전 */
	private String 	device_id;							/* 장치 ID */
	/**
	 * Timestamp is not one of the types setEmptyProperties handles, so that method leaves this
	 * field as it was.
	 */
	private Timestamp mdc_update_time;
	/**
	 * Each Long switch may be null when unset; setEmptyProperties puts -1 in every one of them.
	 */
	private Long mnt_safety_lock;						/* 시설물 관리 Safety Lock 사용 여부 */
	private Long misc_remocon;							/* 리모콘 사용 여부 */
	private Long misc_panel_lock;						/* 패널 사용 여부 */
	private Long misc_all_lock;							/* 모든 버튼 잠금 */
	private Long touch_control_lock;					/* 터치 제어 잠금 */
	private Long misc_block_usb_port;					/* USB 포트 막기 */
	private Long misc_block_network_connection;			/* 네트워크 접속 차단 */
	private Long misc_server_network_setting;			/* 서버 연결 설정 활성화 */
	private String misc_white_list;						/* MISC 화이트리스트 */	
	private Boolean is_init_security;
	private Long capture_lock;							/* L/F 변동 캡처 */
	private Long bluetooth_lock;
	private Long wifi_lock;
	/**
	 * source_lock is a String, unlike the other lock fields, so setEmptyProperties gives it ""
	 * instead of -1.
	 */
	private String source_lock;							/* 입력변동 금지 */
	private Long screen_monitoring_lock;				/* 화면 모니터링 */
	private Long remote_control_server_lock;			/* 원격제어 서버 접속 여부 */
	private Long icon_error_sw;							/* ICON ERROR (SW) */
	private Long icon_error_hw;							/* ICON ERROR (HW) */
	private Long icon_alarm;							/* ICON ALARM */
	private Long icon_process_content_download;			/* ICON PROCESSING (CONTENT DOWNLOAD) */
	private Long icon_process_log;						/* ICON PROCESSING (LOG) */
	private Long icon_process_sw_download;				/* ICON PROCESSING (SW DOWNLOAD) */
	private Long icon_memo;								/* ICON MEMO */
	private Long icon_backup;							/* ICON BACKUP */

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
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

	public Boolean getHas_child() {
		return has_child;
	}

	public void setHas_child(Boolean has_child) {
		this.has_child = has_child;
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

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public Long getMnt_safety_lock() {
		return mnt_safety_lock;
	}

	public void setMnt_safety_lock(Long mnt_safety_lock) {
		this.mnt_safety_lock = mnt_safety_lock;
	}

	public Long getMisc_remocon() {
		return misc_remocon;
	}

	public void setMisc_remocon(Long misc_remocon) {
		this.misc_remocon = misc_remocon;
	}

	public Long getMisc_panel_lock() {
		return misc_panel_lock;
	}

	public void setMisc_panel_lock(Long misc_panel_lock) {
		this.misc_panel_lock = misc_panel_lock;
	}

	public Long getMisc_all_lock() {
		return misc_all_lock;
	}

	public void setMisc_all_lock(Long misc_all_lock) {
		this.misc_all_lock = misc_all_lock;
	}

	public Long getMisc_block_usb_port() {
		return misc_block_usb_port;
	}

	public void setMisc_block_usb_port(Long misc_block_usb_port) {
		this.misc_block_usb_port = misc_block_usb_port;
	}

	public Long getMisc_block_network_connection() {
		return misc_block_network_connection;
	}

	public void setMisc_block_network_connection(Long misc_block_network_connection) {
		this.misc_block_network_connection = misc_block_network_connection;
	}

	public String getMisc_white_list() {
		return misc_white_list;
	}

	public void setMisc_white_list(String misc_white_list) {
		this.misc_white_list = misc_white_list;
	}

	public Boolean getIs_init_security() {
		return is_init_security;
	}

	public void setIs_init_security(Boolean is_init_security) {
		this.is_init_security = is_init_security;
	}

	/**
	 * Overwrites fields by declared type: String becomes "", Long becomes -1, Float becomes -1.0f
	 * and Boolean becomes false. Example: after the call, device_name is "", mnt_safety_lock is
	 * -1, device_type_version is -1.0f and is_child is false, while mdc_update_time keeps its
	 * value.
	 */
	public void setEmptyProperties() throws IllegalArgumentException, IllegalAccessException {
		// getClass() is the runtime class and getDeclaredFields lists only that class's own
		// fields, including static ones. The static serialVersionUID is a primitive long, matches
		// no branch and is never written.
		for(Field f : this.getClass().getDeclaredFields()){
			// Needed because every field here is private; without it, set throws
			// IllegalAccessException.
			f.setAccessible(true);
			if(f.getType().equals(String.class)) {
				f.set(this, "");
			} else if(f.getType().equals(Long.class)) {
				f.set(this, new Long(-1));
			} else if(f.getType().equals(Float.class)) {
				f.set(this, new Float(-1));
			} else if(f.getType().equals(Double.class)) {
				f.set(this, new Double(-1));
			} else if(f.getType().equals(Integer.class)) {
				f.set(this, new Integer(-1));
			} else if(f.getType().equals(Boolean.class)) {
				f.set(this, new Boolean(false));
			}
			// Restores the accessibility flag. If set throws first, this step is skipped and the
			// fields already handled stay overwritten.
			f.setAccessible(false);
		}
	}

	/**
	 * Object.clone copies every field reference, so the copy shares the same mutable Timestamp in
	 * mdc_update_time. Implementing Cloneable is what keeps super.clone from throwing.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public Long getTouch_control_lock() {
		return touch_control_lock;
	}

	public void setTouch_control_lock(Long touch_control_lock) {
		this.touch_control_lock = touch_control_lock;
	}

	/**
	 * @return the mdc_update_time
	 */
	public Timestamp getMdc_update_time() {
		return mdc_update_time;
	}

	/**
	 * @param mdc_update_time the mdc_update_time to set
	 */
	public void setMdc_update_time(Timestamp mdc_update_time) {
		this.mdc_update_time = mdc_update_time;
	}
	
	/**
	 * APLAYER 유형일 때 JSON 파라미터에서 일부 보안정책 값 제외
	 */
	public void initParamsForJson() {
		// device_type must be non-null here or equalsIgnoreCase throws NullPointerException. The
		// outer test ignores case, but the inner one does not, so only exactly "APLAYER" clears
		// values; "aplayer" passes the outer test and changes nothing.
		if(!device_type.equalsIgnoreCase("LPLAYER") && !device_type.equalsIgnoreCase("SIG_CHILD")) {
			if(device_type.equals("APLAYER")) {
				// Only these four fields become null. Touch, USB, network, capture and all other
				// settings keep their values.
				this.mnt_safety_lock = null;
				this.misc_remocon = null;
				this.misc_panel_lock = null;
				this.misc_all_lock = null;
			}
		}
	}

	/**
	 * 하위 장치 없음, 장치 유형 버전 값으로 기본값 설정
	 */
	public void setDefaultDBValues() {
		// Only child_cnt, is_child and device_type_version are set; conn_child_cnt and has_child
		// keep whatever they held.
		this.child_cnt 			 = 0L;
		this.is_child  			 = false;
		this.device_type_version = 1.0f;
	}

	/**
	 * Writes the same field as setDevice_type, so whichever of the two is called last decides
	 * device_type.
	 */
	public void setModelType(String model_type) {
		this.device_type = model_type;
	}

	public Long getCapture_lock() {
		return capture_lock;
	}

	public void setCapture_lock(Long capture_lock) {
		this.capture_lock = capture_lock;
	}

	public Long getMisc_server_network_setting() {
		return misc_server_network_setting;
	}

	public void setMisc_server_network_setting(Long misc_server_network_setting) {
		this.misc_server_network_setting = misc_server_network_setting;
	}

	public Long getBluetooth_lock() {
		return bluetooth_lock;
	}

	public void setBluetooth_lock(Long bluetooth_lock) {
		this.bluetooth_lock = bluetooth_lock;
	}

	public Long getWifi_lock() {
		return wifi_lock;
	}

	public void setWifi_lock(Long wifi_lock) {
		this.wifi_lock = wifi_lock;
	}

	public String getSource_lock() {
		return source_lock;
	}

	public void setSource_lock(String source_lock) {
		this.source_lock = source_lock;
	}

	public Long getScreen_monitoring_lock() {
		return screen_monitoring_lock;
	}

	public void setScreen_monitoring_lock(Long screen_monitoring_lock) {
		this.screen_monitoring_lock = screen_monitoring_lock;
	}

	public Long getRemote_control_server_lock() {
		return remote_control_server_lock;
	}

	public void setRemote_control_server_lock(Long remote_control_server_lock) {
		this.remote_control_server_lock = remote_control_server_lock;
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
}
