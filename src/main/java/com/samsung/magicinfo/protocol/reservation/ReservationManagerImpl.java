/*
 * Schedules reserved service jobs for devices and reads, changes and removes them again. insert
 * either sends a content schedule as an ActiveMQ message or registers a job with a schedule
 * manager and writes a reservation history record. The job's data map carries the service
 * parameters under "job_service_params" and a ReservationInfo under "job_reservation_info". Every
 * query, update and delete method reads those two keys back from the jobs in group
 * "ReservedServiceGroup", so both sides must use the same keys and value types. One instance is
 * shared through getInstance, and the two queue flags are set once when the class loads.
 */
package com.samsung.magicinfo.protocol.reservation;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitor;
import com.samsung.magicinfo.msgqueue.monitor.BrokerMonitorImpl;
import com.samsung.magicinfo.msgqueue.producer.ScheduleMessageProducer;
import com.samsung.magicinfo.msgqueue.util.AMQUtil;
import com.samsung.magicinfo.protocol.entity.ActivityContext;
import com.samsung.magicinfo.protocol.entity.ReservationHistory;
import com.samsung.magicinfo.protocol.entity.Rule;
import com.samsung.magicinfo.protocol.entity.Software;
import com.samsung.magicinfo.protocol.reservation.dao.ReservationHistoryDAO;
import com.samsung.magicinfo.protocol.scheduler.ScheduleInfo;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManagerFactory;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManagerInterface;
import com.samsung.magicinfo.protocol.servicemanager.ServiceFactory;
import com.samsung.magicinfo.protocol.servicemanager.ServiceManager;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.jms.JmsException;

public class ReservationManagerImpl implements ReservationManager {
	
	static Logger logger = LoggingManagerV2.getLogger(ReservationManagerImpl.class);
	/**
	 * Declared volatile so that a thread which skips the lock in getInstance still sees a fully
	 * built instance.
	 */
	private static volatile ReservationManager reserveManager = null;
	
	/**
	 * Set only by the static block, from AMQUtil.useAMQ(); insert tries the message queue only
	 * when this flag and isEnableScheduleQueue are both true.
	 */
	private static boolean isSetMessageQueue = false;
	private static boolean isEnableScheduleQueue = false;
	
	static {
		// If either AMQUtil call throws, the error is logged and any flag not yet set stays false,
		// so insert always takes the scheduler path.
		try {
			if(AMQUtil.useAMQ()) {
				logger.info("[ReservationManagerImpl] Active MQ Enabled");
				isSetMessageQueue = true;
			}
			if(AMQUtil.isEnabledSchedule()) {
				logger.info("[ReservationManagerImpl] Active MQ Schedule Queue Enabled");
				isEnableScheduleQueue = true;
			}
		} catch (Exception e) {
			logger.error("[ReservationManagerImpl] fail to get config by "+e.getMessage());
		}
	}
	
	public static ReservationManager getInstance() {
		
		// The outer check skips locking once the instance exists; the inner check stops two
		// threads that both saw null from each creating one.
		if(reserveManager == null) {
			synchronized(ReservationManagerImpl.class) {
				if(reserveManager == null) {
					reserveManager = new ReservationManagerImpl();
				}
			}
		}
		return reserveManager;
	}
	
	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private ReservationManagerImpl() {
		
	}
	
	/**
	 * insert job to sheduler
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ScheduleReservation insert(ScheduleReservation reservation) throws Exception 
	{
		// A null reservation fails before any queue or scheduler work.
		if (reservation == null)
			throw new Exception("Reservation Information required");
		
		// The queue path needs all of the following: the service id is exactly
		// "DEPLOY_CONTENT_SCHEDULE", both flags are set, the start and end dates are not both
		// present, and AMQUtil.isAlive() is true. isAlive is evaluated last, so it runs only when
		// every other condition holds. For example, a content schedule that has both start and end
		// dates goes straight to the scheduler.
		if(StringUtils.isNotBlank(reservation.getService_id()) && 
				reservation.getService_id().equals("DEPLOY_CONTENT_SCHEDULE") &&
				isSetMessageQueue && isEnableScheduleQueue &&
				!isReservedSchedule(reservation) &&
				AMQUtil.isAlive()) {
			//ActiveMQ를 시작으로 처리
			try {
				//Scheduler 에서 요청이 들어온 경우 AMQ 사용
				ScheduleMessageProducer producer = ScheduleMessageProducer.getInstance();
				// program_id is converted with toString and program_version is cast to Long. If
				// program_id is missing, a NullPointerException is thrown; if the version is not a
				// Long, a ClassCastException is thrown. Neither is a JmsException, so both leave
				// insert instead of falling back to the scheduler.
				producer.send(
						reservation.getDevice_id(),
						reservation.getService_params().get("program_id").toString(),
						(Long) reservation.getService_params().get("program_version"));
				
				// Returns the caller's own object. No reservation name is set and no history
				// record is written on this path.
				return reservation;
			}catch(JmsException e) {
				//fail to active MQ (quartz로 전환)
				boolean amqAlive = false;
				// The broker monitor is queried only to report liveness in the log; if it throws,
				// the broker is reported as dead. After logging, control falls through to the
				// scheduler path below.
				try {
					BrokerMonitor brokerMonitor = BrokerMonitorImpl.getInstance();
					amqAlive = brokerMonitor.isAlive();
				}catch(Exception ex) {
					logger.error(ex);
				}
				logger.error("Active MQ Error. (Active MQ is "+(amqAlive?"alive":"dead")+".) Deploy with Quartz. "+e.getMessage());
			}
		}

		ServiceFactory factory = WSRMServiceFactory.getInstance();
		// The service manager chosen by service id supplies both the job to run and the
		// ActivityContext stored with it.
		ServiceManager service = factory.getServiceInstance(reservation.getService_id());

		HashMap datamap = new HashMap();
		// The parameters are copied into a new map, so adding "device" below does not touch the
		// caller's service_params map. A null params map makes this constructor throw.
		HashMap params = new HashMap(reservation.getService_params());
		
		Device deviceInfo = (Device)params.get("device");
		// When no Device object was passed in, it is looked up by device id, and a missing device
		// id is rejected. Whatever getDevice returns is stored under "device".
		if ( deviceInfo == null ){
			String deviceId = reservation.getDevice_id();
			if ( deviceId == null ) {
				throw new Exception("DeviceSN is required");
			}
			
			DeviceInfo deviceInfoManager = DeviceInfoImpl.getInstance();
			deviceInfo = deviceInfoManager.getDevice(deviceId);
			params.put("device", deviceInfo);
		}
		
		// These three datamap keys are the ones the select, update and delete methods read back
		// from each job.
		datamap.put("job_service_params", params);

		ActivityContext context = service.getContext();
		datamap.put("job_activity_ctxt", context);

		// A missing reservation date defaults to the current time.
		ReservationInfo reservationInfo = new  ReservationInfo(reservation.getService_id(),
										reservation.getSubscriber(),
										reservation.getDevice_id(),
										reservation.getDevice_model_name(),
										reservation.getReservation_date() == null ? new Date() : reservation.getReservation_date());
		datamap.put("job_reservation_info", reservationInfo);

		// The scheduler implementation is chosen by the reservation's scheduler type.
		ScheduleManagerInterface scheduleManager = ScheduleManagerFactory.getScheduleManager(reservation.getScheduler_type());
		ScheduleInfo scheduleInfo = scheduleManager.addSchedule(service, 
				datamap, 
				reservation.getService_start_date(),
				reservation.getService_end_date(),
				reservation.getService_cycle(),
				reservation.getService_repeat_count(),
				1 , reservation.getExpression());
		
		ScheduleReservation newReservation = new ScheduleReservation(reservation);
		// If addSchedule returns null, the reservation is returned without a job name and no
		// history is written. Otherwise the job name becomes the reservation name, which
		// selectDetail, update and delete use as the key.
		if (scheduleInfo != null) {
			newReservation.setReservation_name(scheduleInfo.getJobName());
			newReservation.setReservation_date(new Date(System.currentTimeMillis()));
			
			ReservationHistoryDAO reservationHistroyDAO = new ReservationHistoryDAO();
			ReservationHistory reservationHistory = new ReservationHistory();
			reservationHistory.setDevice_model_name(reservation.getDevice_model_name());
			reservationHistory.setReservation_date(new Timestamp(System.currentTimeMillis()));
			reservationHistory.setReservation_id(scheduleInfo.getJobName());
			// Cycle and repeat count are taken from the ScheduleInfo the scheduler returned, not
			// from the request.
			reservationHistory.setService_cycle(new Long(scheduleInfo.getCycle()));
			reservationHistory.setService_id(reservation.getService_id());
			reservationHistory.setService_repeate_count(new Long(scheduleInfo.getMaxCount()));
			reservationHistory.setDevice_id(reservation.getDevice_id());
			reservationHistory.setContents_type_code(reservation.getContents_type_code());
			
			// The history start and end dates are set only when the scheduler reports them;
			// otherwise they stay unset.
			if (scheduleInfo.getStartDate() != null)
				reservationHistory.setService_start_date(new Timestamp(scheduleInfo.getStartDate().getTime()));	
			if (scheduleInfo.getFinishDate() != null)
				reservationHistory.setService_end_date(new Timestamp(scheduleInfo.getFinishDate().getTime()));
	
			reservationHistroyDAO.addHistoryRecord(reservationHistory);
		}
		return newReservation;
	}
	
	//AMQ인 경우 예약키 있는지 체크
	private boolean isReservedSchedule(ScheduleReservation reservation) {
		// A reservation counts as reserved only when both start and end dates are present; such
		// reservations never go through the message queue.
		return reservation.getService_start_date() != null && reservation.getService_end_date() != null;
	}
	
	public ScheduleReservation[] insert(ScheduleReservation[] reservationList) throws Exception 
	{
		if (reservationList == null)
			throw new Exception("Reservation Information required");
		
		// Each element is inserted independently. The array is updated in place and the same array
		// is returned. If one insert throws, the exception is swallowed, that element keeps its
		// incoming name and date, and the loop goes on to the next element.
		for ( int i = 0; i < reservationList.length; i++ ) {
			try {
				ScheduleReservation newReservation = insert(reservationList[i]);
				reservationList[i].setReservation_name(newReservation.getReservation_name());
				reservationList[i].setReservation_date(newReservation.getReservation_date());
			} catch ( Exception e ) {
			}
		}
		
		return reservationList;
	}
	
	/**
	 * Runs insert once per device of the given model. A model name is required; a reservation
	 * without one throws.
	 */
	public ScheduleReservation[] insertByDeviceModel(ScheduleReservation reservation) throws Exception {
		if (reservation == null)
			throw new Exception("Reservation Information required");
		
		String deviceModelName = reservation.getDevice_model_name();
		
		if ( deviceModelName == null ) {
			throw new Exception("Device Model ID required");
		}
		
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		// The returned array has one slot per device in this list. An exception from any insert
		// stops the remaining devices and propagates.
		List<Device> devicelist_in_model = deviceInfo.getDeviceListByModelName(deviceModelName);
		
		ListIterator<Device> iterator = devicelist_in_model.listIterator();
		
		ScheduleReservation reservationList[] =  new ScheduleReservation[devicelist_in_model.size()];
		
		int count = 0;
		while ( iterator.hasNext()) {
			Device device = iterator.next();
			if ( deviceInfo == null )
				continue;
			// The same reservation object is reused on every pass with only its device id
			// overwritten. After the loop it holds the last device's id.
			reservation.setDevice_id(device.getDevice_id());
			ScheduleReservation newReservation = insert(reservation);
			reservationList[count] = newReservation;
			count++;
		}
		
		return reservationList;
	}
	
	/*
	 * reservationName을 가진 reservation 정보를 리턴한다.
	 */	
	public ScheduleReservation selectDetail(String reservation_name) {
		// Returns null both for a null name and for a name with no job in the group.
		if ( reservation_name == null )
			return null;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance(); 
		ScheduleInfo sinfo = scheduleManager.getSchedule(reservation_name, "ReservedServiceGroup");
		if ( sinfo == null ) {
			return null;
		}

		Map jobParams = sinfo.getJobParams();
		// rinfo may be null; makeScheduleReservationInfo then leaves the device, service,
		// subscriber, date and model fields unset.
		ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
		
		ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
		return srinfo;
	}
	
	/**
	 * 전체 스케줄들의 job 정보를 리턴한다.
	 * @return 전체 Job List를 담은 Reservation Array
	 */
	public ScheduleReservation[] selectList() {
		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance(); 
		// One result per job name, in the order getJobNames returns them.
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		ScheduleReservation[] reservationList = new ScheduleReservation[jobNames.length];
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
			reservationList[i] = srinfo;
		}
		
		return reservationList;
	}
	
	/**
	 * 해당 DeviceSN의 job 정보를 리턴한다.
	 * 
	 * @return 해당 DeviceID를 가진 Job List
	 */
	public List selectListByDeviceSN(String deviceSN ) {
		if ( deviceSN == null )
			return null;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance(); 
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
	
		List reservationList = new ArrayList();
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");

			// Device ids are matched exactly and case-sensitively with compareTo. Jobs with no
			// device id are skipped.
			if ( rinfo.getDeviceId() == null || rinfo.getDeviceId().compareTo(deviceSN) != 0 )
				continue;
			
			ScheduleReservation srinfo= makeScheduleReservationInfo(sinfo, rinfo);
			reservationList.add(srinfo);
		}
		
		return reservationList;
	}

	/**
	 * 해당 Service Id의 Job 정보를 리턴한다.
	 * 
	 * @return 해당 service Id의 Job List  
	 */
	public List selectListByServiceId(String service_id) {
		if ( service_id == null )
			return null;
		
		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		List reservationList = new ArrayList();
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			// Service ids are matched ignoring case, so "update_device_rule" matches
			// "UPDATE_DEVICE_RULE".
			if ( rinfo.getReservedServiceId() == null || rinfo.getReservedServiceId().equalsIgnoreCase(service_id) == false )
				continue;
			
			ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
			reservationList.add(srinfo);
		}
		
		return reservationList;
	}

	public List getListByServiceIdAndDeviceSN(String service_id, String deviceSN) {
		if ( service_id == null || deviceSN == null )
			return null;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		List reservationList = new ArrayList();
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			// The service id is matched ignoring case, but the device is matched as a substring
			// with indexOf. For example, deviceSN "AB" matches a job whose device id is "XABY".
			if ( rinfo.getReservedServiceId() == null || rinfo.getDeviceId() == null ||
					rinfo.getReservedServiceId().equalsIgnoreCase(service_id) == false || 
					rinfo.getDeviceId().indexOf(deviceSN) == -1 )
				continue;
			
			ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
			reservationList.add(srinfo);
		}
		
		return reservationList;

	}
	
	public List getListByServiceIdAndModel(String service_id, String device_model_name) {
		if ( service_id == null || device_model_name == null )
			return null;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		List reservationList = new ArrayList();
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			// The service id is matched ignoring case; the model name must match exactly and
			// case-sensitively.
			if ( rinfo.getReservedServiceId() == null || rinfo.getDeviceModelName() == null ||
					rinfo.getReservedServiceId().equalsIgnoreCase(service_id) == false || 
					rinfo.getDeviceModelName().compareTo(device_model_name) != 0 )
				continue;
			
			ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
			reservationList.add(srinfo);
		}
		
		return reservationList;
	}
	
	public List getListByServiceIdAndDeviceSNAndModel(String service_id, String deviceSN, String device_model_name) {
		if ( service_id == null || deviceSN == null || device_model_name == null )
			return null;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		List reservationList = new ArrayList();
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			// A job is kept only if the service id matches ignoring case, the device id contains
			// deviceSN, and the model name matches exactly.
			if ( rinfo.getReservedServiceId() == null || rinfo.getDeviceId() == null ||
					rinfo.getReservedServiceId().equalsIgnoreCase(service_id) == false || 
					rinfo.getDeviceId().indexOf(deviceSN) == -1 || 
					rinfo.getReservedServiceId().equalsIgnoreCase(service_id) == false || 
					rinfo.getDeviceModelName() == null ||
					rinfo.getDeviceModelName().compareTo(device_model_name) != 0 )
				continue;
			
			ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
			reservationList.add(srinfo);
		}
		
		return reservationList;
	}

	public List getListByServiceIdAndContents(String service_id,
			int contetnsSeq) {
		
		// A negative sequence returns null rather than an empty list.
		if ( service_id == null ||  contetnsSeq < 0 )
			return null;
		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		List reservationList = new ArrayList();
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			// equalsIgnoreCase(null) is false, so jobs without a service id are skipped.
			if ( service_id.equalsIgnoreCase(rinfo.getReservedServiceId())) {
				Map serviceParams = (Map) jobParams.get("job_service_params");
				if ( serviceParams != null ) {
					// Only the two rule service ids and the two software service ids can match.
					// Any other service id yields an empty list.
					if ( service_id.equalsIgnoreCase("UPDATE_DEVICE_RULE") || 
							service_id.equalsIgnoreCase("UPDATE_DEVICE_RULE_PULL")) {
						Rule rule = (Rule) serviceParams.get("rule");

						// Matches on the Rule's rule_seq. For example, a job whose rule has seq 7
						// is returned for contetnsSeq 7.
						if ( rule != null && rule.getRule_seq().intValue() == contetnsSeq ) {
							ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
							reservationList.add(srinfo);
						}
					} else if ( service_id.equalsIgnoreCase("UPDATE_DEVICE_SOFTWARE") || 
							service_id.equalsIgnoreCase("UPDATE_DEVICE_SOFTWARE_PUSH")) {
						Software software = (Software)serviceParams.get("software");
						
						if ( software != null && software.getSoftware_seq().intValue() == contetnsSeq ) {
							ScheduleReservation srinfo = makeScheduleReservationInfo(sinfo, rinfo);
							reservationList.add(srinfo);
						}
					}
				}
			}
		}
		return reservationList;
	}

	/**
	 * reservation 정보를 수정한다.
	 * 
	 * @param reservation Job List 정보
	 * @return 수정 결과  1이면 성공, -1이면 실패, 0이면 해당 스케줄 없음 
	 * @throws SQLException 
	 */
	public int update( ScheduleReservation reservation ) throws SQLException {
		// Return codes: -1 for a null reservation or a rejected change, 0 when no job has this
		// name, and 1 when setSchedule succeeds.
		if ( reservation == null )
			return -1;
		boolean result;
		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		ReservationHistoryDAO reservationHistroyDAO = new ReservationHistoryDAO();
		
		ScheduleInfo sinfo = scheduleManager.getSchedule(reservation.getReservation_name(), "ReservedServiceGroup");
		if ( sinfo == null ) {
			return 0;
		}
		// All four schedule fields are overwritten from the reservation, including any null
		// values.
		sinfo.setStartDate(reservation.getService_start_date());
		sinfo.setFinishDate(reservation.getService_end_date());
		sinfo.setCycle(reservation.getService_cycle());
		sinfo.setMaxCount(reservation.getService_repeat_count());
		result = scheduleManager.setSchedule(sinfo);
		
		// History is updated only after the scheduler accepts the change. An SQLException thrown
		// here leaves the schedule already changed.
		if ( result )
			reservationHistroyDAO.updateHistoryDate(reservation.getReservation_name(), reservation.getReservation_date(), reservation.getService_start_date());
		
		return result == false ? -1 : 1;
	}

	/**
	 * Moves the start time of every matching rule or software job. It returns -1 for bad input, 0
	 * when there are no jobs or no matches, 1 if at least one setSchedule succeeded, and -1 if all
	 * of them failed. For example, 3 matches with 1 success gives 1.
	 */
	public int updateByServiceIdAndContents(Timestamp new_start_time, String service_id, int contetnsSeq) {
		if ( service_id == null ||  contetnsSeq < 0 )
			return -1;

		boolean result = false;
		int exeCount = 0;
		int succcessCount = 0;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		if ( jobNames.length == 0 )
			return 0;
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			if ( service_id.equalsIgnoreCase(rinfo.getReservedServiceId())) {
				Map serviceParams = (Map) jobParams.get("job_service_params");
				if ( serviceParams != null ) {
					if ( service_id.equalsIgnoreCase("UPDATE_DEVICE_RULE") || 
							service_id.equalsIgnoreCase("UPDATE_DEVICE_RULE_PULL")) {
						Rule rule = (Rule) serviceParams.get("rule");

						if ( rule != null && rule.getRule_seq().intValue() == contetnsSeq ) {
							exeCount++;
							// Only the start date changes; cycle, count and end date keep their
							// current values.
							sinfo.setStartDate(new_start_time);
							result = scheduleManager.setSchedule(sinfo);
							if ( result )
								succcessCount++;
						}
					} else if ( service_id.equalsIgnoreCase("UPDATE_DEVICE_SOFTWARE") || 
							service_id.equalsIgnoreCase("UPDATE_DEVICE_SOFTWARE_PUSH")) {
						Software software = (Software)serviceParams.get("software");
						
						if ( software != null && software.getSoftware_seq().intValue() == contetnsSeq ) {
							exeCount++;
							sinfo.setStartDate(new_start_time);
							result = scheduleManager.setSchedule(sinfo);
							if ( result )
								succcessCount++;						}
					}
				}
			}
		}
		
		if ( exeCount == 0 )
			return 0;
		
		return succcessCount == 0 ? -1 : 1;
	}

	/**
	 * reservation 정보를 삭제한다.
	 * 
	 * @param reservation_name ReservationName
	 * @return 삭제 결과  1이면 성공, -1이면 실패 
	 */
	public int delete(String reservation_name) {
		if ( reservation_name == null )
			return -1;
		ScheduleManagerInterface schduleManager = ScheduleManager.getInstance();
		boolean result = schduleManager.removeSchedule(reservation_name, "ReservedServiceGroup");
		return result == false ? -1 : 1;
	}

	/**
	 * Removes every matching job and returns the same codes as updateByServiceIdAndContents. The
	 * loop walks the name array obtained before any removal.
	 */
	public int deleteByServiceIdAndContents(String service_id, long contetnsSeq) {
		
		if ( service_id == null ||  contetnsSeq < 0 )
			return -1;

		boolean result = false;
		int exeCount = 0;
		int succcessCount = 0;

		ScheduleManagerInterface scheduleManager = ScheduleManager.getInstance();
		String[] jobNames = scheduleManager.getJobNames("ReservedServiceGroup");
		
		if ( jobNames.length == 0 )
			return 0;
		
		for ( int i = 0; i < jobNames.length; i++ ) {
			ScheduleInfo sinfo = scheduleManager.getSchedule(jobNames[i], "ReservedServiceGroup");
			Map jobParams = sinfo.getJobParams();
			ReservationInfo rinfo = (ReservationInfo) jobParams.get("job_reservation_info");
			
			if ( service_id.equalsIgnoreCase(rinfo.getReservedServiceId())) {
				Map serviceParams = (Map) jobParams.get("job_service_params");
				if ( serviceParams != null ) {
					if ( service_id.equalsIgnoreCase("UPDATE_DEVICE_RULE") || 
							service_id.equalsIgnoreCase("UPDATE_DEVICE_RULE_PULL")) {
						Rule rule = (Rule) serviceParams.get("rule");

						// contetnsSeq is a long here, so the int from intValue is widened before
						// the comparison.
						if ( rule != null && rule.getRule_seq().intValue() == contetnsSeq ) {
							exeCount++;
							result = scheduleManager.removeSchedule(sinfo.getJobName(), "ReservedServiceGroup");
							if ( result )
								succcessCount++;
						}
					} else if ( service_id.equalsIgnoreCase("UPDATE_DEVICE_SOFTWARE") || 
							service_id.equalsIgnoreCase("UPDATE_DEVICE_SOFTWARE_PUSH")) {
						Software software = (Software)serviceParams.get("software");
						
						if ( software != null && software.getSoftware_seq().intValue() == contetnsSeq ) {
							exeCount++;
							result = scheduleManager.removeSchedule(sinfo.getJobName(), "ReservedServiceGroup");
							if ( result )
								succcessCount++;
						}
					}
				}
			}
		}
		
		if ( exeCount == 0 )
			return 0;
		
		return succcessCount == 0 ? -1 : 1;

	}
	
	/**
	 * ScheduleInfo와 ReservationInfo를 merge하여 ScheduleReservation을 리턴
	 * 
	 * @return 병합된 ScheduleReservation, sinfo가 null이면 null 
	 */
	private ScheduleReservation makeScheduleReservationInfo(ScheduleInfo sinfo, ReservationInfo rinfo) {
		// A null ScheduleInfo gives null; a null ReservationInfo still gives a result holding only
		// the schedule-side fields.
		if ( sinfo == null )
			return null;
		
		ScheduleReservation srinfo = new ScheduleReservation();

		if ( rinfo != null ) {
			srinfo.setDevice_id(rinfo.getDeviceId());
			srinfo.setService_id(rinfo.getReservedServiceId());
			srinfo.setSubscriber(rinfo.getSubscriber());
			srinfo.setReservation_date(rinfo.getReservationDate());
			srinfo.setDevice_model_name(rinfo.getDeviceModelName());
		}
		
		// Name, dates, repeat count and cycle always come from the scheduler's view of the job.
		srinfo.setReservation_name(sinfo.getJobName());
		srinfo.setService_start_date(sinfo.getStartDate());
		srinfo.setService_end_date(sinfo.getFinishDate());
		srinfo.setService_repeat_count(sinfo.getMaxCount());
		srinfo.setService_cycle(sinfo.getCycle());
		
		Map jobParams = sinfo.getJobParams();
		
		// Service parameters are copied over only when the job has them; otherwise that field
		// keeps whatever the no-argument constructor gave it.
		if ( jobParams != null ) {
			Map serviceParams = (Map) jobParams.get("job_service_params");
			if ( serviceParams != null ) {
				srinfo.setService_params(serviceParams);
			}
		}

		return srinfo;
	}


	/**
	 * Pages in memory over the full selectList result. A startPos at or past the end returns null
	 * instead of an empty page.
	 */
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) {
		
		ScheduleReservation[] schedules = selectList();
		
		int size = schedules.length;
		if (startPos >= size) {
			return null;
		}
		List result = new ArrayList();
		
		// The loop stops at whichever bound comes first. For example, 25 jobs with startPos 20 and
		// pageSize 10 give the five items at indexes 20 to 24.
		for(int i = startPos; i < startPos + pageSize && i < size; i++) {
			result.add(schedules[i]);
		}
		
		// totalCount is the number of jobs, not the size of this page. For example, 25 jobs with
		// startPos 20 and pageSize 10 gives 25.
		int totalCount = size;
		
		return new PagedListInfo(result, totalCount);
	}	
}
