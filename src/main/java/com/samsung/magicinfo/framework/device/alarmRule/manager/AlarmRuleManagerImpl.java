package com.samsung.magicinfo.framework.device.alarmRule.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.alarmRule.dao.AlarmRuleDao;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRule;
import com.samsung.magicinfo.framework.device.alarmRule.entity.AlarmRuleReservation;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.protocol.reservation.dao.ReservationHistoryDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class AlarmRuleManagerImpl implements AlarmRuleManager {
	/**
	 * A new instance is created on every call, so there is no singleton. The Connection overload
	 * ignores its argument.
	 */
	public static AlarmRuleManager getInstance() {
		return new AlarmRuleManagerImpl();
	}
	
	public static AlarmRuleManager getInstance(Connection conn) {
		return new AlarmRuleManagerImpl();
	}
	
	Logger logger = LoggingManagerV2.getLogger(AlarmRuleManager.class);
	
	private AlarmRuleDao dao = null;
	
	/** AlarmRuleManagerImpl 생성자 */
	private AlarmRuleManagerImpl() {
		dao=new AlarmRuleDao();
	}
	
	@Override
	public AlarmRule addAlarmRule(AlarmRule rule) throws SQLException, ConfigException {
		return dao.addAlarmRule(rule);
	}

	@Override
	public boolean addAlarmRuleAndMap(AlarmRule rule, String[] versionId) throws SQLException, ConfigException {
		return dao.addAlarmRuleAndMap(rule, versionId);
	}
	
	@Override
	public Long addReservationInfo(AlarmRuleReservation rsvInfo) throws SQLException, ConfigException {
		return dao.addReservationInfo(rsvInfo);
	}
	
	@Override
	public boolean addRsvInfoToDevice(AlarmRuleReservation rsvInfo) throws SQLException {
		return dao.addRsvInfoToDevice(rsvInfo);
	}

	@Override
	public boolean addRuleVersionMap(Long rule_id, String rule_version, String model_name) throws SQLException {
		return dao.addRuleVersionMap(rule_id, rule_version, model_name);
	}
	
	@Override
	public boolean delAlarmRule(Long rule_id) throws SQLException {
		return dao.delAlarmRule(rule_id);
	}
	
	@Override
	public boolean deleteReservation(Long rule_rsv_id) throws Exception {
		// Returns false if the ledger has no device rows, or if any single schedule delete removes
		// nothing. All rows are still attempted.
		boolean result = true;
		ReservationManager rsvMgr = ReservationManagerImpl.getInstance();
		
		ReservationHistoryDAO rsvHistoryDao = new ReservationHistoryDAO();
		
		List<AlarmRuleReservation> reservationList = dao.getRsvMapListByRuleRsvId(rule_rsv_id);
		
		if(reservationList != null && reservationList.size() > 0) {
			for (int i = 0; i < reservationList.size(); i++) {
				AlarmRuleReservation reservation = reservationList.get(i);
				String reservation_id = reservation.getReservation_id();

				int cnt = rsvMgr.delete(reservation_id);
				
				// History is marked Cancelled only when the scheduled reservation was actually
				// deleted.
				if(cnt > 0) {
					// 전송 예약 이력 상태를 취소로 변경
					rsvHistoryDao.updateHistroyState(reservation_id, "Cancelled", new Timestamp(new Date().getTime()));
				} else {
					result = false;
				}
			}
		} else {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean deleteReservationInfo(Long rule_rsv_id) throws SQLException {
		return dao.deleteReservationInfo(rule_rsv_id);
	}
	
	/**
	 * <p> [알람 규칙] Rule을 적용하기 위해 전송 예약 생성(now or reservation) 
	 * <ul>
	 * 	 <li> 내부적으로 deviceInfoManager, deviceGroupInfoManager 를 호출 </li>
	 * 	 <li> Now일 경우 현재 시간으로, 접속된 디바이스에만 예약 등록 </li>
	 * 	 <li> Reservation 일 경우 지정 시간으로 전송 예약 생성 </li>
	 * </ul>
	 * @param alarmRule	정책 클래스 객체
	 * @param req		요청 객체
	 * @return long		(성공) 예약 대장 id, (실패) -1
	 */
	@Override
	public Long deployRuleToDevices(AlarmRule alarmRule, HttpServletRequest req) throws Exception {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		
		ScheduleReservation schRsv = new ScheduleReservation();				// 스케쥴 예약 전송 객체
		schRsv.setSubscriber(alarmRule.getSubscriber_id());
		ReservationManager rsvManager = ReservationManagerImpl.getInstance();		// 예약 실행 객체
		
		DeviceLogManagerImpl.getInstance();
		ServerLogEntity entity = new ServerLogEntity();
		
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");	
		
		String eventCode		= "TEXT_TITLE_OCCUR_RULE_FILE_DEPLOY_P";
		String type				= rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
		String objCode			= rms.getMessage("TEXT_TITLE_OCCUR_RULE_REG_DEPLOY_P", null, Locale.ENGLISH);
		String content			= rms.getMessage("TEXT_TITLE_ALARM_RULE_DEPLOYMENT_RESERVATION_P", null, Locale.ENGLISH);
		HashMap params = null;
		
		Device device = null;
		schRsv.setService_id("UPDATE_DEVICE_RULE");		// device rule update service id : UPDATE_DEVICE_RULE
		
		Date rsvDate = null;
		boolean isReserve = false;
		
		// A start time already in the past means deploy now: the start is taken as the current
		// time and only connected devices are targeted. A future time keeps the given time and
		// every matching device gets a reservation whether connected or not.
		if(alarmRule.getRsv_date().getTime() < System.currentTimeMillis()) {	// 지난 시간 -> 즉시 실행
			rsvDate = new Date(System.currentTimeMillis());
		} else {													// 미래 시간 -> 예약
			rsvDate = new Date(alarmRule.getRsv_date().getTime());
			isReserve = true;										// 예약 실행(스캐줄링)
		}
		
		boolean result = true;						// 전송 결과 true/false
		int cntRsv = 0;
		
		AlarmRuleReservation reservation = new AlarmRuleReservation();		// 전송 예약 객체
		reservation.setRule_id(alarmRule.getRule_id());							// 규칙 고유 id
		reservation.setFile_name(alarmRule.getFile_name());						// 파일 이름
		reservation.setVersion(alarmRule.getVersion());							// 버전 값
		reservation.setDeploy_type(alarmRule.getApplied_type());					// 적용 타입 값
		reservation.setSubscriber_id(alarmRule.getSubscriber_id());						// 서브스크라이버 id 계정 id
		reservation.setDeploy_applied_ver(alarmRule.getDeploy_applied_ver());			// 적용 버전 값
		
		// [알람 규칙] 예약 대장 등록
		Long rule_rsv_id = dao.addReservationInfo(reservation);		//-- 전송 정보 입력 (이력을 남기기 위한 테이블, 전송 진행 상태)
		reservation.setRule_rsv_id(rule_rsv_id);
		
		// A negative id from the ledger insert skips all scheduling. Then cntRsv stays 0 and the
		// cleanup below returns -1.
		if(rule_rsv_id.intValue() > -1) {
			// Applied types other than MODEL or GROUP (case-insensitive) schedule nothing, so they
			// end in cleanup and a -1 result.
			if(alarmRule.getApplied_type().toUpperCase().equals("MODEL")) {
				List<Device> devices = deviceDao.getDeviceListByModelName(alarmRule.getDevice_model_name());		// device list 구하기
				ScheduleReservation rsvInfo = null;
				
				for (int i = 0; i < devices.size(); i ++) {
					device = devices.get(i);
					
					// Only devices whose current rule version equals deploy_applied_ver are
					// targeted. Devices with a null rule version are always skipped.
					if(device.getRule_version() != null && device.getRule_version().equals(alarmRule.getDeploy_applied_ver())) {
						// 접속 연결 여부 (now only)
						boolean isConnect = motMgr.isConnected(device.getDevice_id());
						
						// Reads as: reserved deploys ignore connection state, while immediate
						// deploys need a live connection.
						if((!isReserve && isConnect) || isReserve) {
							// The same ScheduleReservation object is reused for every device. Each
							// field is overwritten before every insert, so none of these setters
							// may be skipped.
							schRsv.setDevice_id(device.getDevice_id());
							
							params = new HashMap();
							params.put("rule", alarmRule);
							params.put("device", device);
							schRsv.setService_params(params);
							
							schRsv.setDevice_model_name(alarmRule.getDevice_model_name());
							
							// 10건마다 시작 시간을 5분씩 늦춤
							if(i != 0 && i % 10 == 0) {
								Date nDate = rsvDate;
								
								nDate = new Date(nDate.getTime() + 300000L);
								rsvDate = nDate;
							}
							
							schRsv.setService_start_date(rsvDate);
							
							// A null result marks the whole deploy as failed. Loop keeps going, so
							// reservations already inserted are not undone.
							rsvInfo = rsvManager.insert(schRsv);								// 스케줄 예약 등록
							if(rsvInfo != null) {
								reservation.setDevice_id(device.getDevice_id());
								reservation.setReservation_id(rsvInfo.getReservation_name());
								reservation.setDevice_name(device.getDevice_name());
								reservation.setGroup_name(groupDao.getGroupByDeviceId(device.getDevice_id()).getGroup_name());
								
								// The same reservation object is reused for each device row, with
								// only the device-specific fields changed before each insert.
								dao.addRsvInfoToDevice(reservation);					// 전송 정보 입력 (이력을 남기기 위한 테이블, 전송 사용함)
								cntRsv++;												// 전송 카운트 (등록 예약 수)
							} else {
								result = false;
							}
						}
						
					}
				}
			} else if(alarmRule.getApplied_type().toUpperCase().equals("GROUP")) {
				ScheduleReservation rsvInfo = null;
				String[] deviceGroups = alarmRule.getApplied_group();
				
				for (int i = 0; i < deviceGroups.length; i++) {
					// Group ids must be numeric strings, or parseInt throws NumberFormatException
					// and aborts the deploy after the ledger row has been written. The false
					// argument is passed through as given to getChildDeviceList.
					List<Device> devices = groupDao.getChildDeviceList(Integer.parseInt(deviceGroups[i]), false);		// group 안의 device 리스트
					
					for (int j = 0; j < devices.size(); j ++) {
						device = devices.get(j);
						
						// 전송 model 과 적용 버전이 일치하는 디바이스만 대상
						if(device.getDevice_model_name().equals(alarmRule.getDevice_model_name())) {
							if(device.getRule_version() != null && device.getRule_version().equals(alarmRule.getDeploy_applied_ver())) {
								// 접속 연결 여부 (now only)
								boolean isConnect = motMgr.isConnected(device.getDevice_id());
								
								if((!isReserve && isConnect) || isReserve) {		// 예약 접속 조사 안함.
									schRsv.setDevice_id(device.getDevice_id());
									
									params = new HashMap();
									params.put("rule", alarmRule);
									params.put("device", device);
									// Unlike the MODEL branch, group deploys also pass the ledger
									// id in the service params.
									params.put("rule_reservation_id", rule_rsv_id);
									schRsv.setService_params(params);
									
									schRsv.setDevice_model_name(alarmRule.getDevice_model_name());
									
									// The stagger here uses i, the group index, not j, the device
									// index. The start time moves 5 minutes only at the start of
									// the 11th, 21st and later group, and only when a device in
									// that group is scheduled.
									if(i != 0 && i % 10 == 0) {
										Date nDate = rsvDate;
										
										nDate = new Date(nDate.getTime() + 300000L);
										rsvDate = nDate;
									}
									
									schRsv.setService_start_date(rsvDate);
									rsvInfo = rsvManager.insert(schRsv);		// 스케줄 예약 등록
									
									if(rsvInfo != null) {
										reservation.setDevice_id(device.getDevice_id());
										reservation.setReservation_id(rsvInfo.getReservation_name());
										reservation.setDevice_name(device.getDevice_name());
										reservation.setGroup_name(groupDao.getGroupByDeviceId(device.getDevice_id()).getGroup_name());
										
										dao.addRsvInfoToDevice(reservation);		// 전송 정보 입력 (이력을 남기기 위한 테이블, 전송 사용함)
										cntRsv++;									// 전송 카운트 (등록 예약 수)
									} else {
										result = false;
									}
								}
							}
						}
					}
				}
			}
		}
		
		// 등록된 예약이 없을 때 (rollback)
		if(!result || cntRsv < 1) {
			dao.deleteReservationInfo(rule_rsv_id);
			result = false;
		}

		return result ? rule_rsv_id : -1L;
	}
	
	/**알람 규칙 정보 조회 
	 * @param rule_id 알람 규칙의 고유 id
	 * @return 알람 규칙 객체
	 * */
	@Override
	public AlarmRule getAlarmRule (Long rule_id) throws SQLException {
		return dao.getAlarmRule(rule_id);
	}
	
	/** 엑셀/리포트 출력을 위한 알람 규칙 리스트 */
	@Override
	public List<AlarmRule> getAlarmRuleListToExport(Map exportCondition) throws SQLException, ConfigException {
		return dao.getAlarmRuleListToExport(exportCondition);
	}
	
	/** 알람 규칙의 특정 모델 정보(적용 예약, 관련 명령 정보) get */
	@Override
	public List<AlarmRule> getAlarmRuleModel(Long rule_id) throws SQLException {
		return dao.getAlarmRuleModel(rule_id);
	}
	
	/** 메모리에 등록된 규칙 리스트 */
	@Override
	public List getMemoryCreateAlarmRule() throws SQLException { 
		return dao.getMemoryCreateAlarmRule();
	}
	
	/** 메모리에 등록된 규칙 리스트 */
	@Override
	public List getMemoryProcessAlarmRule() throws SQLException { 
		return dao.getMemoryProcessAlarmRule();
	}
	
	/**
	 * Alarm page 위한 페이징 처리된 alarm 리스트 반환 
	 * @param startPos		페이지 첫 offset
	 * @param recordCnt		보여지는 list의 수
	 * @param fixParam		필터 변수
	 * @param methodKey		수행할 작업명
	 * @return	페이지 객체(PagedListInfo)
	 */
	public PagedListInfo getPagedList(int startPos, int recordCnt, Map fixParam, String methodKey) throws Exception {
		// An unknown methodKey returns null rather than throwing. A null methodKey throws
		// NullPointerException.
		PagedListInfo pagedListInfo = null;
		
		if(methodKey.equals("getAlarmRuleList")) {
			pagedListInfo = dao.getRuleList(startPos, recordCnt, fixParam);
		} else if(methodKey.equals("getLiteAlarmRuleList")) {
			pagedListInfo = dao.getLiteRuleList(startPos, recordCnt, fixParam);
		} else if(methodKey.equals("getAlarmRuleReservationList")) {
			pagedListInfo = dao.getRuleReservationList(startPos, recordCnt, fixParam);
		} else if(methodKey.equals("getLiteAlarmRuleReservationList")) {
			pagedListInfo = dao.getLiteRuleReservationList(startPos, recordCnt, fixParam);
		}
		
		return pagedListInfo;
	}
	
	/** reservation_id 조회 */
	@Override
	public String getReservationIdByRSVId(Long rule_rsv_id, String device_id) throws SQLException {
		return dao.getReservationIdByRSVId(rule_rsv_id, device_id);
	}
	
	/** 알람 규칙 예약 */
	@Override
	public AlarmRuleReservation getReservationInfo(Long rule_rsv_id) throws SQLException {
		return dao.getReservationInfo(rule_rsv_id);
	}
	
	/** 엑셀/리포트 출력을 위한 알람 규칙 예약 리스트 */
	@Override
	public List<AlarmRuleReservation> getReservationListToExport(Map exportCondition) throws SQLException, ConfigException {
		return dao.getReservationListToExport(exportCondition);
	}

	@Override
	public List<Map<String, String>> getRsvGroupName(Long rule_reservation_id) throws SQLException {
		return dao.getRsvGroupName(rule_reservation_id);
	}
	
	/** 알람 규칙 예약 Map list 조회 */
	@Override
	public List<AlarmRuleReservation> getRsvMapListByRuleRsvId(Long rule_reservation_id) throws SQLException {
		return dao.getRsvMapListByRuleRsvId(rule_reservation_id);
	}
	
	/** 알람 규칙 버전 리스트 */
	@Override
	public List<Map<String, String>> getRuleVerListById(String id) throws SQLException {
		return dao.getRuleVerListById(id);
	}
	
	/** 알람 규칙 수정  */
	public boolean setAlarmRule (AlarmRule rule) throws SQLException, ConfigException {
		return dao.setAlarmRule(rule);
	}
	
	/** 알람 규칙 수정 및 적용 */
	public boolean setAlarmRuleAndMap (AlarmRule rule) throws SQLException, ConfigException {
		return dao.setAlarmRuleAndMap(rule);
	}
	
	/** 알람 규칙 플레이어 적용 정보 수정 */
	@Override
	public boolean setDeviceModelApplyRule(Long rule_id, String model_name, Boolean is_last_version, Boolean is_auto_update) throws SQLException {
		return dao.setDeviceModelApplyRule(rule_id, model_name, is_last_version, is_auto_update);
	}
	
	/** 알람 규칙 플레이어 적용 정보 수정 */
	@Override
	public boolean setDeviceModelRuleMatch(Long rule_id, String model_name) throws SQLException {
		return dao.setDeviceModelRuleMatch(rule_id, model_name);
	}
	
	/** 디바이스 알람 규칙 다운로드 상태 변경 */
	@Override
	public boolean setDownloadStatus(Long rule_rsv_id, String device_id, String download_status) throws SQLException {
		return dao.setDownloadStatus(rule_rsv_id, device_id, download_status);
	}
	
	@Override
	public boolean setProcessRuleLastVersion(String model_name, Long rule_id) throws SQLException {
		return dao.setProcessRuleLastVersion(model_name, rule_id);
	}
	
	@Override
	public boolean setReservationDateToNow(Long reservation_id) throws SQLException, ConfigException{
		return dao.setReservationDateToNow(reservation_id);
	}
	
	/** 알람 규칙 예약 수정 */
	@Override
	public boolean setReservationInfo(AlarmRuleReservation rsvInfo) throws SQLException, ConfigException {
		return dao.setReservationInfo(rsvInfo);
	}
	
	/** device model 별 is_auto_update = N 처리 */
	@Override
	public void setRuleAutoUpdateN(String device_model_name, Long rule_id) throws SQLException {
		dao.setRuleAutoUpdateN(device_model_name, rule_id);
	}
	
	/**
	 * 모든 디바이스에 상태 변경을 위해 전송 예약 업데이트 진행.
	 *   */
	@Override
	public boolean updateReservation(AlarmRuleReservation rsvInfo) throws SQLException, ConfigException {
		// Applies the new start time to every per-device schedule under this ledger id. An empty
		// list returns true and still stamps the ledger date.
		List<AlarmRuleReservation> reservationList = dao.getRsvMapListByRuleRsvId(rsvInfo.getRule_rsv_id());
		
		// 하나라도 실패하면 false
		boolean result = true;
		
		for (int i = 0; i < reservationList.size(); i ++) {
			AlarmRuleReservation rsvMap = reservationList.get(i);
			
			ReservationManager rsvMgr = ReservationManagerImpl.getInstance();
			ScheduleReservation schRsv = rsvMgr.selectDetail(rsvMap.getReservation_id());
			
			if(schRsv != null) {
				// The start time is copied into a new Date so the schedule does not share the
				// caller's mutable Date. The reservation date is set to the edit time.
				schRsv.setService_start_date(new Date(rsvInfo.getService_start_date().getTime()));
				schRsv.setReservation_date(new Date());
				
				int cnt = rsvMgr.update(schRsv);

				// Only a negative count counts as failure, so an update that affects 0 rows still
				// counts as success.
				if(cnt < 0) {
					result = false;
				}
			} else {
				result = false;
			}
		}
		
		// The ledger date is stamped only when every schedule was found and updated. Partial
		// updates stay applied even when the result is false.
		if(result) {
			dao.setReservationDateToNow(rsvInfo.getRule_rsv_id());
		}
		
		return result;
	}
	
}
