/*
 * Describes a reservation or deployment of a software package to a device or group. It adds
 * schedule dates, deploy type, reservation and download states, a CRC result and per-state device
 * counts to the fields of Software. It redeclares device_model_name, create_date, type,
 * software_version and deploy_applied_ver and overrides their accessors, so on this class those
 * getters and setters use the new fields and the inherited fields of the same name stay hidden.
 * None of its own fields carry @Expose, so Gson limited to exposed fields writes the inherited
 * exposed fields, including the hidden parent copies, not these.
 */
package com.samsung.magicinfo.framework.device.software.entity;

import java.sql.Timestamp;

public class SoftwareReservation extends Software{
	private static final long serialVersionUID = 9122981535706636573L;
	/**
	 * Fields here are package-private and have no initializers, so each starts as null until its
	 * setter runs; the defaults from the Software constructor reach only the hidden parent fields.
	 */
	Long software_rsv_id;
	String reservation_id;
	Timestamp service_start_date;	// 예약시작 날짜
	Timestamp service_end_date;	// 예약 끝난 날짜
	Timestamp reservation_date;		// 관리자가 그룹에 배포한 날짜
	String deploy_type; 	// 배포타입: 즉시 배포[ORDER_TYPE_REALTIME], 예약[ORDER_TYPE_RESERVED] 매일 매일[ORDER_TYPE_RESERVED_EVERY_DAY]
						// 매주[ORDER_TYPE_RESERVED_EVERY_WEEK] 매달[ORDER_TYPE_RESERVED_EVERY_MONTH], 매년[ORDER_TYPE_RESERVED_EVERY_YEAR]
	String reservation_status;	// 예약 상태: 예약 대기[APP_RESERVATION_STATUS_READY]=0, 예약 중[APP_RESERVATION_STATUS_RESERVING]=1, 예약 완료[APP_RESERVATION_STATUS_COMPLETE]=2
	String device_id;
	String device_name;// 디바이스id:일련번호
	/**
	 * Shadows the Software field of the same name; the overridden getter and setter below use this
	 * one.
	 */
	String device_model_name; // 모델명
	Long group_id;
	String group_name;
	String download_status;	// 다운로드 상태: 다운로드 대기[STATUS_DOWNLOAD_WAITING]= 0
							// 다운로드 중[STATUS_DOWNLOAD_DOWNLOADING]= 1
							// 다운로드 완료[STATUS_DOWNLOAD_COMPLETE]= 2
							// 다운로드 에러 발생[STATUS_DOWNLOAD_ERROR]= -1
	
	String crcInfo;   // 업그레이드 완료 후 crc 검증 결과:-3(file open error), -2(갯수안맞음), -1(crc fail),0(검증 대기중), 1(성공)
	
	/**
	 * Boxed Long counters, null rather than 0 until set.
	 */
	Long cnt_wait_state; // 장비 업그레이드 상태 대기 갯수
	Long cnt_finish_state; // 장비 업그레이드 상태 완료 갯수
	Long cnt_downloading_state; // 장비 업그레이드 상태 다운로드 중 수
	Long cnt_download_finished_state; // 장비 업그레이드 상태 다운로드 완료 수
	Long cnt_all_state; // 장비 업그레이드 상태 전체  수
	Long cnt_upgrade_fail_state; // 장비 업그레이드 상태 컨텐츠 업그레이드 실패 수
	
	String progress; // 장비 업그레이드 진행도 관련
	String fail_status; // 웹 delay 등록 및 reservation 관련 status 
	/**
	 * Shadows the parent's create_date, so getCreate_date on a fresh object returns null, not the
	 * epoch Timestamp that the Software constructor sets.
	 */
	Timestamp create_date;
	/**
	 * A Long, unlike the parent's primitive field, so getType can return null here.
	 */
	Long type;
	String application_version;
	/**
	 * For example, new SoftwareReservation().getSoftware_version() returns null, because the empty
	 * string from the Software constructor went to the hidden parent field.
	 */
	String software_version;
	String organization;
	String applied_group;
	 
	Timestamp regist_time;
	String deploy_applied_ver;
	/**
	 * Reads and writes this class's own deploy_applied_ver, not the one Software declares.
	 */
	@Override
	public String getDeploy_applied_ver() {
		return deploy_applied_ver;
	}
	@Override
	public void setDeploy_applied_ver(String deploy_applied_ver) {
		this.deploy_applied_ver = deploy_applied_ver;
	}
	public Timestamp getRegist_time() {
		return regist_time;
	}
	public void setRegist_time(Timestamp regist_time) {
		this.regist_time = regist_time;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}	
	
	public String getApplication_version() {
		return application_version;
	}
	public void setApplication_version(String application_version) {
		this.application_version = application_version;
	}
	public String GetFail_status() {
		return fail_status;
	}
	public void setFail_status(String fail_status) {
		this.fail_status = fail_status;
	}
	public Long getSoftware_rsv_id() {
		return software_rsv_id;
	}
	public void setSoftware_rsv_id(Long software_rsv_id) {
		this.software_rsv_id = software_rsv_id;
	}
	public String getReservation_id() {
		return reservation_id;
	}
	public void setReservation_id(String reservation_id) {
		this.reservation_id = reservation_id;
	}
	public Timestamp getService_start_date() {
		return service_start_date;
	}
	public void setService_start_date(Timestamp service_start_date) {
		this.service_start_date = service_start_date;
	}
	public Timestamp getService_end_date() {
		return service_end_date;
	}
	public void setService_end_date(Timestamp service_end_date) {
		this.service_end_date = service_end_date;
	}
	public Timestamp getReservation_date() {
		return reservation_date;
	}
	public void setReservation_date(Timestamp reservation_date) {
		this.reservation_date = reservation_date;
	}
	public String getDeploy_type() {
		return deploy_type;
	}
	public void setDeploy_type(String deploy_type) {
		this.deploy_type = deploy_type;
	}
	public String getReservation_status() {
		return reservation_status;
	}
	public void setReservation_status(String reservation_status) {
		this.reservation_status = reservation_status;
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
	@Override
	public String getDevice_model_name() {
		return device_model_name;
	}
	@Override
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public String getDownload_status() {
		return download_status;
	}
	public void setDownload_status(String download_status) {
		this.download_status = download_status;
	}
	public String getCrcInfo() {
		return crcInfo;
	}
	public void setCrcInfo(String crcInfo) {
		this.crcInfo = crcInfo;
	}
	public Long getCnt_wait_state() {
		return cnt_wait_state;
	}
	public void setCnt_wait_state(Long cnt_wait_state) {
		this.cnt_wait_state = cnt_wait_state;
	}
	public Long getCnt_finish_state() {
		return cnt_finish_state;
	}
	public void setCnt_finish_state(Long cnt_finish_state) {
		this.cnt_finish_state = cnt_finish_state;
	}	
	/**
	 * Overridden, so the version is stored in this class's field; the parent's field of the same
	 * name keeps its own value.
	 */
	@Override
	public void setSoftware_version(String software_version) {
		this.software_version = software_version;
	}	
	
	@Override
	public String getSoftware_version() {
		return software_version;
	}
	public String getOrganization() {
		return organization;
	}
	
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	
	@Override
	public Timestamp getCreate_date() {
		return create_date;
	}
	@Override
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	
	@Override
	public Long getType() {
		return type;
	}
	
	/**
	 * Stores the Long as given, so null is accepted here, unlike the parent's setter, which
	 * unboxes its argument.
	 */
	@Override
	public void setType(Long type) {
		this.type = type;
	}
	public Long getCnt_downloading_state() {
		return cnt_downloading_state;
	}
	public void setCnt_downloading_state(Long cnt_downloading_state) {
		this.cnt_downloading_state = cnt_downloading_state;
	}
	public Long getCnt_download_finished_state() {
		return cnt_download_finished_state;
	}
	public void setCnt_download_finished_state(Long cnt_download_finished_state) {
		this.cnt_download_finished_state = cnt_download_finished_state;
	}
	public Long getCnt_all_state() {
		return cnt_all_state;
	}
	public void setCnt_all_state(Long cnt_all_state) {
		this.cnt_all_state = cnt_all_state;
	}
	public Long getCnt_upgrade_fail_state() {
		return cnt_upgrade_fail_state;
	}
	public void setCnt_upgrade_fail_state(Long cnt_upgrade_fail_state) {
		this.cnt_upgrade_fail_state = cnt_upgrade_fail_state;
	}
	
	public void setApplied_group(String applied_group) {
		this.applied_group = applied_group;
	}
	public String getApplied_group() {
		return applied_group;
	}
}
