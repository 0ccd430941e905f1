package com.samsung.magicinfo.framework.device.alarmRule.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRule;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRuleReservation;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for alarm rule storage, version mapping and the deploy reservations that push a rule to
 * devices. Paged listing comes through the DBListExecuter method, keyed by a method name string.
 */
public interface AlarmRuleManager extends DBListExecuter {
	
	/** 알람 규칙 추가 */
	public AlarmRule addAlarmRule(AlarmRule rule) throws SQLException, ConfigException;
						
	/** 알람 규칙 적용시 버전 맵핑 추가 */
	public boolean addAlarmRuleAndMap(AlarmRule rule, String[] versionId) throws SQLException, ConfigException;
		
	/** 알람 규칙 전송 예약 추가 */
	public Long addReservationInfo(AlarmRuleReservation rsvInfo) throws SQLException, ConfigException;
	
	/** 알람 규칙 전송 예약 디바이스 맵핑 추가 */
	public boolean addRsvInfoToDevice(AlarmRuleReservation rsvInfo) throws SQLException;
	
	/** 알람 규칙 버전 맵핑 추가 */
	public boolean addRuleVersionMap(Long rule_id, String rule_version, String model_name) throws SQLException;
	
	/** 알람 규칙 삭제 */
	public boolean delAlarmRule(Long rule_id) throws SQLException;
	
	/** 알람 규칙 예약 삭제 */
	public boolean deleteReservation(Long rule_rsv_id) throws Exception;
	
	/** 알람 규칙 예약 정보 삭제 */
	public boolean deleteReservationInfo(Long rule_rsv_id) throws SQLException;
	
	/** 알람 규칙 디바이스 적용 예약 (insert) */
	public Long deployRuleToDevices(AlarmRule rule, HttpServletRequest req) throws Exception;
	
	/** 알람 규칙 정보 get */
	public AlarmRule getAlarmRule(Long rule_id) throws SQLException;

	/** 엑셀/리포트 출력을 위한 알람 규칙 리스트 */
	public List<AlarmRule> getAlarmRuleListToExport(Map exportCondition) throws SQLException, ConfigException;
	
	/** 알람 규칙의 특정 모델 정보(적용 예약, 관련 명령 정보) get */
	public List<AlarmRule> getAlarmRuleModel(Long rule_id) throws SQLException;

	/** 메모리에 등록된 규칙 리스트 */
	public List getMemoryCreateAlarmRule() throws SQLException;
	
	/** 메모리에 등록된 규칙 리스트 */
	public List getMemoryProcessAlarmRule() throws SQLException;
	
	/** reservation_id 조회 */
	public String getReservationIdByRSVId(Long rule_rsv_id, String device_id) throws SQLException;
	
	/** 알람 규칙 예약 */
	public AlarmRuleReservation getReservationInfo(Long rule_rsv_id) throws SQLException;

	/** 엑셀/리포트 출력을 위한 정책 예약 리스트 */
	public List<AlarmRuleReservation> getReservationListToExport(Map exportCondition) throws SQLException, ConfigException;
	
	/** 알람 규칙 예약 그룹 조회 */
	public List<Map<String, String>> getRsvGroupName(Long rule_reservation_id) throws SQLException;
	
	/** 알람 규칙 예약 Map list 조회 */
	public List<AlarmRuleReservation> getRsvMapListByRuleRsvId(Long rule_reservation_id) throws SQLException;	
	
	/** 알람 규칙 버전 리스트 */
	public List<Map<String, String>> getRuleVerListById(String rule_id) throws SQLException;
	
	/** 알람 규칙 수정  */
	public boolean setAlarmRule(AlarmRule rule) throws SQLException, ConfigException;
	
	/** 알람 규칙 수정 및 적용 */
	public boolean setAlarmRuleAndMap(AlarmRule rule) throws SQLException, ConfigException;
	
	/** 알람 규칙 플레이어 적용 정보 수정 */
	public boolean setDeviceModelApplyRule(Long rule_id, String model_name, Boolean is_last_version, Boolean is_auto_update) throws SQLException;
	
	/** 알람 규칙 플레이어 적용 정보 수정 */
	public boolean setDeviceModelRuleMatch(Long rule_id, String model_name) throws SQLException;
	
	/** 디바이스 알람 규칙 다운로드 상태 변경 */
	public boolean setDownloadStatus(Long rule_rsv_id, String device_id, String download_status) throws SQLException;
	
	/** 최종 규칙 버전 수정 */
	public boolean setProcessRuleLastVersion(String model_name, Long rule_id) throws SQLException;
	
	/** 예약일을 Now로 변경 */
	public boolean setReservationDateToNow(Long reservation_id) throws SQLException, ConfigException;
			
	/** 알람 규칙 예약 수정 */
	public boolean setReservationInfo(AlarmRuleReservation rsvInfo) throws SQLException, ConfigException;
	
	/** device model 별 is_auto_update = N 처리 */
	public void setRuleAutoUpdateN(String device_model_name, Long rule_id) throws SQLException;
	
	/** 알람 규칙 예약 업데이트 */
	public boolean updateReservation(AlarmRuleReservation rsvInfo) throws SQLException, ConfigException;
}
