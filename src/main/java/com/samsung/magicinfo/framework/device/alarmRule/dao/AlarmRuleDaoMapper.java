package com.samsung.magicinfo.framework.device.alarmRule.dao;

import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRule;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRuleReservation;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AlarmRuleDaoMapper {
    
    /**
     * alarm rule 신규 등록
     */
    public int addAlarmRule(AlarmRule req) throws SQLException;
    
    /**
     * alarm rule 코드별 적용대상모델 타입, 마지막버전 여부, 범위 업데이트
     */
    public int setModelApplyRuleUpdate(AlarmRule req) throws SQLException;
    
    /**
     * alarm rule reservation 신규 등록
     */
    public int addReservationInfo(AlarmRuleReservation req) throws SQLException;
    
    /**
     * alarm rule reservation 신규 등록2
     */
    public int addRsvInfoToDevice(AlarmRuleReservation req) throws SQLException;
    
    /**
     * Alarm rule 버전 업데이트 맵 등록
     */
    public int addRuleVersionMap(@Param("ruleId") Long ruleId, @Param("version") String version, @Param("deviceModelName") String deviceModelName) throws SQLException;

    /**
     * Alarm Rule 및 Rule-버전맵 삭제
     */
    public int delAlarmRuleMapRule(Long req) throws SQLException;
    
    /**
     * Alarm Rule 및 Rule-버전맵 삭제2
     */
    public int delAlarmRuleMapDevice(Long req) throws SQLException;
    
    /**
     * Alarm Rule 및 Rule-버전맵 삭제3
     */
    public int delAlarmRuleInfoRule(Long req) throws SQLException;
    
    /**
     * Alarm Rule Reservation 및 Reservation-버전맵 삭제
     */
    public int deleteReservationInfo(@Param("ruleRsvId")Long ruleRsvId) throws SQLException;
    
    /**
     * MME, RME, TME, TUE Alarm Rule 조회
     */
    public AlarmRule getAlarmRule(@Param("ruleId")Long ruleId) throws SQLException;
    
    /**
     * 업데이트 룰 내보내기 목록
     */
    public List<AlarmRule> getAlarmRuleListToExport(Map<String, Object> params) throws SQLException;
    
    /**
     * 로컬 업데이트 RME 룰
     */
    public List<AlarmRule> getAlarmRuleModel(@Param("ruleId")Long ruleId) throws SQLException;
     
    /**
     * Lite Alarm Rule 조회 Rule id 를 가져온다
     */
    public List<AlarmRule> getLiteAlarmRuleListToExport(Map<String, Object> params) throws SQLException;
    
    /**
     * Lite Alarm Rule Reservation 조회 Reservation id 를 가져온다
     */
    public List<AlarmRuleReservation> getLiteReservationListToExport(Map<String, Object> params) throws SQLException;
    
    /**
     * Lite 목록대상 Rule 조회
     */
    public List<AlarmRule> getLiteRuleList(Map<String, Object> params) throws SQLException;
    
    /**
     * Lite 목록대상 Rule 수
     */
    public int getLiteRuleCount(Map<String, Object> params) throws SQLException;
    
    /**
     * Lite 예약목록 대상 Rule Reservation 조회
     */
    public List<AlarmRuleReservation> getLiteRuleReservationList(Map<String, Object> params) throws SQLException;

    /**
     * Lite 예약목록 대상 Rule Reservation 수
     */
    public int getLiteRuleReservationCount(Map<String, Object> params) throws SQLException;
    
    /**
     * 메모리풀 MME, RME, TME, TUE 등록가능 여부 조회
     */
    public List<Map<String, Object>> getMemoryCreateAlarmRule(@Param("ruleType") String ruleType) throws SQLException;
    
    /**
     * 메모리풀 MME, RME, TME, TUE 처리가능 여부 조회
     */
    public List<Map<String, Object>> getMemoryProcessAlarmRule(@Param("ruleType") String ruleType) throws SQLException;

    /**
     * RME 대상 Reservation id를 가지고 온다 
     */
    public String getReservationIdByRSVId(@Param("ruleReservationId")Long ruleReservationId, @Param("deviceId")String deviceId) throws SQLException;

    /**
     * Alarm Rule Reservation 조회
     */
    public AlarmRuleReservation getReservationInfo(@Param("ruleRsvId") Long req) throws SQLException;
   
    /**
     * 예약 내보기 목록
     */
    public List<AlarmRuleReservation> getReservationListToExport(Map<String, Object> params) throws SQLException;
    
    /**
     * RME 대상 그룹명 목록
     */
    public List<Map<String, String>> getRsvGroupName(@Param("ruleReservationId")Long ruleReservationId) throws SQLException;
    
    /**
     * 예약 Rule 별 대상 그룹 목록
     */
    public List<AlarmRuleReservation> getRsvMapListByRuleRsvId(@Param("ruleReservationId")Long ruleReservationId) throws SQLException;
   
    /**
     * MME, RME, TME, TUE Alarm Rule 목록 조회
     */
    public List<AlarmRule> getRuleList(Map<String, Object> params) throws SQLException;
   
    /**
     * MME, RME, TME, TUE Alarm Rule 목록 개수 조회
     */
    public int getRuleCount(Map<String, Object> params) throws SQLException;
    
    /**
     * MME, RME, TME, TUE Alarm Rule 예약목록 조회
     */
    public List<AlarmRuleReservation> getRuleReservationList(Map<String, Object> params) throws SQLException;
    
    /**
     * MME, RME, TME, TUE Alarm Rule Reservation 목록 개수 조회
     */
    public int getRuleReservationCount(Map<String, Object> params) throws SQLException;
    
    /**
     * RME 대상 룰 버전 목록
     */
    public List<Map<String, String>> getRuleVerListById(@Param("ruleId") Long ruleId) throws SQLException;
    
    /**
     * 업데이트 Rule 내보내기 목록
     */
    public List<AlarmRule> getUVAlarmRuleListToExport(Map params) throws SQLException;
    
    /**
     * 업데이트 reservation 내보내기 목록
     */
    public List<AlarmRuleReservation> getUVReservationListToExport(Map params) throws SQLException;
    
    /**
     * RME Alarm Rule 업데이트 대상 목록 조회
     */
    public List<AlarmRule> getUVRuleList(Map params) throws SQLException;
    
    /**
     * RME Alarm Rule 업데이트 대상 개수 조회
     */
    public int getUVRuleCount(Map params) throws SQLException;
    
    /**
     * RME Alarm Rule 업데이트대상 예약목록
     */
    public List<AlarmRuleReservation> getUVRuleReservationList(Map params) throws SQLException;
    
    /**
     * RME Alarm Rule 업데이트대상 예약목록 개수
     */
    public int getUVRuleReservationCount(Map params) throws SQLException;
    
    /**
     * Alarm Rule edit 업데이트.
     */
    public int setAlarmRule(AlarmRule req)  throws SQLException;
    
    
    /**
     * 룰에 대한 버전 삭제후 alarm_rule 삭제
     */
    public int setAlarmRuleAndMapDelete(@Param("ruleId") Long ruleId)  throws SQLException;
    
    /**
     * 룰에 대한 버전 삭제후 alarm_rule 삭제2
     */
    public int setAlarmRuleAndMapDelete2(@Param("version") String version,@Param("deviceModelName") String deviceModelName)throws SQLException;
    
    /**
     * 룰에 대한 버전 insert
     */
    public int setAlarmRuleAndMapInsert(Map<String, Object> params)  throws SQLException;
  
    /**
     * 마지막버전, 적용대상 타입, 적용대상 데이터 업데이트 alarm_rule
     */
    public int setDeviceModelApplyRule(@Param("ruleId") Long ruleId, @Param("deviceModelName") String deviceModelName, @Param("isLastVersion") Boolean isLastVersion, @Param("isAutoUpdate") Boolean isAutoUpdate) throws SQLException;
    
    /**
     * rule에 대한 모델 필터 업데이트
     */
    public int setDeviceModelRuleMatchUpdate(@Param("ruleId") Long ruleId, @Param("deviceModelName") String deviceModelName) throws SQLException;
    
    /**
     * rule에 대한 모델 필터 insert
     */
    public int setDeviceModelRuleMatchInsert(@Param("ruleId") Long ruleId, @Param("deviceModelName") String deviceModelName) throws SQLException;
   
    /**
     * RME 모델별 디바이스 다운로드 상태 업데이트
     */
    public int setDownloadStatus(@Param("ruleReservationId")Long ruleReservationId,@Param("deviceId") String deviceId,@Param("downloadStatus") String downloadStatus) throws SQLException;
    
    /**
     * 최신 버전 Rule count 가져오기
     */
    public int setProcessRuleLastVersionPreQuery(@Param("deviceModelName") String deviceModelName) throws SQLException;
    
    /**
     * 최신 버전 Rule apply 여부 업데이트
     */
    public int setProcessRuleLastVersion(@Param("deviceModelName") String deviceModelName,@Param("ruleId")  Long ruleId) throws SQLException;
    
    /**
     * RME 예약시간 현재날짜로 업데이트
     */
    public int setReservationDateToNow(@Param("ruleRsvId") Long ruleRsvId) throws SQLException;
    
    /**
     * RME  예약 업데이트
     */
    public int setReservationInfo(AlarmRuleReservation req)  throws SQLException;
    
    /**
     * 모델별 Rule 자동 업데이트 해제
     */
    public void setRuleAutoUpdateN(@Param("deviceModelName")String deviceModelName,@Param("ruleId") Long ruleId) throws SQLException;
    
    /**
     * 모델별 이전 버전 Rule 맵 삭제
     */
    public void deleteMapRuleVersion(@Param("beforeVersion")String beforeVersion,@Param("deviceModelName") String deviceModelName) throws SQLException;
}
