/*
 * Serves the REST v2 device system-setup operations. It can push a setup change to a batch of
 * displays, ask displays to report their current setup, collect those reports by request id, read
 * stored setups, and list setup rows page by page for a device group. Each batch call first checks
 * device authority for every id, and the first denial hands off to throwAuthException before any
 * device is contacted. Devices are then handled one at a time and sorted into success and fail
 * lists. Send-style calls reject the whole batch when any device is offline, and they return a
 * request id only when some device succeeded; the client later passes that id to
 * getCurrentStatusSetupWithRequestId. Stored rows become API shapes through
 * getDeviceSetupInfoFromDB for detail views and through writeData for list rows, and both unpack
 * semicolon-joined setting strings.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManager;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSettingListResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil.AuthorityCheckType;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring manages this class and the transaction annotation sits at class level, so each public
 * method runs in a transaction. The fields below belong to the one service instance and are shared
 * by all concurrent requests.
 */
@Service("V2DeviceSettingService")
@Transactional
public class V2DeviceSettingServiceImpl implements V2DeviceSettingService {

	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceSettingServiceImpl.class);
	private Boolean rsm_enabled = false;

	private static final int BUF_SIZE = 1048576; // define 1M size buffer
	private static final int EOF = -1;
	
	/**
	 * These manager and DAO handles are taken once, when the service is created, from getInstance
	 * factories or direct construction, and every call reuses them.
	 */
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	DeviceGroupDao devGroupDao = new DeviceGroupDao();
	DeviceLogManager logMgr = DeviceLogManagerImpl.getInstance();
	DeviceDao dao = new DeviceDao(null);
	AlarmManager alarmManager = AlarmManagerImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	JobManager jobMgr = JobManagerImpl.getInstance();
	MonitoringManagerInfo deviceMonitoringDao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
	DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance("PREMIUM");
	DeviceSystemSetupConfManager deviceSetupConf = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");

	MessageInfo msgInfo = MessageInfoImpl.getInstance();
	ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
	ContentInfo contentDao = ContentInfoImpl.getInstance();
	ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();

	final String ALL_MDC = "ALL_MDC";
	
	final String MODEL_KIND_NEW = "NEW";

	final String REQUEST_ID = "requestId";

	/**
	 * Product type passed to the DeviceSystemSetupConfManager factory in filterDeviceSettingList
	 * and handed down to writeData. updateSetupInfo and getCurrentStatusSetupWithRequestId each
	 * declare a local productType that shadows this field.
	 */
	String productType = "PREMIUM";
	//보조 함수, isValidSystemRestartInterval "sun;mon;tue 14:30" 또는 "14:30"
	private static boolean isValidSystemRestartInterval(String str) {
		// Accepts either a bare time, or a day list followed by one space and a time. Traces:
		// "14:30" gives one part; "sun;mon 9:05" gives two parts whose days are both known; "sun
		// mon 14:30" gives three parts and is rejected. A leading space, as in " 14:30", yields an
		// empty first part, which is treated as an empty day list and passes.
		String []temp = str.split(" ");
		String systemRestartTime = "";
		switch(temp.length) {
		case 1:
			//HH:MM 패턴만 있음.
			systemRestartTime = temp[0];
			break;
		case 2:
			//요일 목록(;로 구분)과 HH:MM 패턴 확인
			systemRestartTime = temp[1];
			String [] systemRestartDays = temp[0].split(";");
			List<String> validDays = Arrays.asList("sun", "mon", "tue", "wed", "thu", "fri", "sat");
			for(String systemRestartDay: systemRestartDays) {
				// Empty entries from doubled or trailing separators, as in "mon;;tue;", are
				// skipped rather than rejected. Day names are compared case-sensitively, so "Mon"
				// fails the check.
				if(!systemRestartDay.isEmpty()) {
					if(!validDays.contains(systemRestartDay)) {
						return false;
					}					
				}
			}
			break;
		default:
			//지원하지 않는 형식
			return false;
		}
		// An empty input splits into one empty part, takes the single-part branch, and is rejected
		// here.
		if( systemRestartTime.isEmpty()) {
			return false;
		}
		//HH:MM만 남았으므로 정상적인 시간 문자열인지 Validation. hh:mm
		Pattern timeInHHMM = Pattern.compile("([01]?\\d|2[0-3]):[0-5]\\d");
		// The pattern allows hours 0 to 23 with an optional leading zero and minutes 00 to 59, and
		// matches() requires the whole string to fit. "9:05" and "23:59" pass; "24:00" and "12:5"
		// fail.
		Matcher m = timeInHHMM.matcher(systemRestartTime);
		return m.matches();
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceReqServiceResource<String, String> updateSetupInfo(DeviceSystemSetupConfResource param) throws Exception {

		// Authority is checked for every id before any device is touched. The first denial ends
		// the loop, and the flag sends the request to throwAuthException before the connectivity
		// check or any send.
		boolean checkFlag = false;
		List<String> deviceIds = param.getDeviceIds();

		//권한 확인
		for(String deviceId: deviceIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.DEVICE, deviceId);
			} catch (Exception e1) {
				checkFlag = true;
				break;
			}
		}
		//권한이 체크에 실패가 있는지 확인
		if(checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.DEVICE);
		}
		
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();

		// 연결되지 않은 디바이스가 있으면 전체를 실패로 반환
		for (String deviceId : deviceIds) {
			// Connectivity is all-or-nothing. One offline device puts every requested id in the
			// fail list and returns without a request id, so nothing is sent to the connected
			// devices either.
			if (!DeviceUtils.isConnected(deviceId)) {
				resource.setFailList(deviceIds);
				logger.error("The device is not connected.");
				return resource;
			}
		}

		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		// This local value shadows the service's productType field, so the set request below goes
		// out with "iPLAYER" for every device.
		String productType = "iPLAYER";
		// One request id covers the whole batch. getCurrentStatusSetupWithRequestId later uses it
		// to find each device's result.
		String requestId = UUID.randomUUID().toString();


		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();

		// Change param to DeviceSystemSetupConf POJO to snake style.
		DeviceSystemSetupConf obj = DeviceModelConverter.newConvertSystemSetupConfToSnakeStyle(param);
		for (String deviceId : deviceIds) {
			try {
				// The API model is converted once before the loop. Each device then works on its
				// own clone, so setting the device id and rewriting the proxy fields do not carry
				// over to the next device.
				DeviceSystemSetupConf deviceSystemSetupConf = (DeviceSystemSetupConf) obj.clone();
				deviceSystemSetupConf.setDevice_id(deviceId);

				//proxy_setting_authorization proxy authorization 처리
				if (deviceSystemSetupConf.getProxy_setting() != null) {
					DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
					DeviceSystemSetupConf original = systemSetupDao.getDeviceSystemSetupConf(deviceId);
					if (original.getProxy_setting_authorization() != null) {
						//Proxy Setting 문자열에서 사용자 ID, 암호를 분리하여 authorization 값으로 저장
						String[] temp = DeviceUtils.splitter(deviceSystemSetupConf.getProxy_setting(), 5);
						try {
							deviceSystemSetupConf.setProxy_setting_authorization(temp[3] + ":" + temp[4]);
							deviceSystemSetupConf.setProxy_setting(temp[0] + ";" + temp[1] + ";" + temp[2] + ";;");
						} catch (Exception e) {
							logger.error("proxy_setting_authorization Failed", e);
						}
					}
				}

				//시스템 재시작 설정 값의 유효성을 확인
				if( deviceSystemSetupConf.getSystem_restart_interval() != null && !isValidSystemRestartInterval(deviceSystemSetupConf.getSystem_restart_interval())) {
					//시스템 재시작 설정 정보가 있는데 유효하지 않은 요청 값을 확인하고 오류를 전달함.
					deviceSystemSetupConf.setSystem_restart_interval(null);
					logger.error("Invalid system_restart_interval");
					// This exception is caught by the per-device catch below. An invalid interval
					// therefore fails only this device, and the loop moves on to the next one.
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_SYSTEM_RESTART_INTERVAL);
				}
				// The setup request goes out before the statistics step. A device whose later
				// time-recording fails is listed as failed even though its setup request was
				// already sent.
				confManager.reqSetSystemSetupToDevice(deviceSystemSetupConf, requestId, productType);
				
				//statistic 파일 Refresh 요청 처리
				if (obj.getStatisticsFileRefresh() != null && !obj.getStatisticsFileRefresh().isEmpty()) {

					// The refresh request is best effort: if it fails, the error is only logged,
					// and the finally block still records the request time.
					try {
						//statistic 파일 Refresh를 위한 요청
						confMgr.reqGetRequestStatistics(deviceId, "");
					} catch (Exception e) {
						//Refresh 요청 오류를 기록함.
						logger.error("Error while sending request for refresh of statistic file", e);
					} finally {
						//실패, 성공에 따라 DB에 요청 시간을 기록함.

						boolean requestTimeExist = false;
						// Records when statistics were last requested. A device with no row gets
						// one inserted; otherwise the existing row is updated. If this bookkeeping
						// fails, the device goes to the fail list and continue skips the success
						// add below.
						try {
							requestTimeExist = deviceDao.isRequestTimeExist(deviceId);
							if (!requestTimeExist) {
								deviceDao.addStatRequestTimeInsertCurrent(deviceId);
							} else {
								deviceMonitoringDao.setStatRequestTimeByDeviceId(deviceId);
							}
						} catch (Exception e1) {
    						logger.error("Error while updating requested time of statistic file", e1);
							failList.add(deviceId);
							continue;
						}
					}	
				}
			} catch (CloneNotSupportedException e) {
				// A clone failure, or any other exception, including the restart-interval
				// rejection above, puts only this device in the fail list, and the batch
				// continues.
				logger.error("[REST_v2.0][DEVICE SETTING SERVICE][updateSetupInfo]" + ExceptionCode.RES909[2], e);
				failList.add(deviceId);
				continue;
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SETTING SERVICE][updateSetupInfo]", e);
				failList.add(deviceId);
				continue;
			}
			// Reached only when neither catch nor the continue in the finally block fired for this
			// device.
			successList.add(deviceId);
		}

		resource.setSuccessList(successList);
		resource.setFailList(failList);

		// When every device failed, no request id is attached, so clients get a request id only
		// when there are results to look up.
		if (successList.size() > 0) {
			resource.setRequestId(requestId);
		}

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<DeviceSystemSetupConfResource, String> getSetupInfo(V2CommonIds deviceIds)
			throws Exception {
		// Every id is authority-checked before any read. The first denial ends the loop and goes
		// to throwAuthException.
		boolean checkFlag = false;
		//조회 권한 확인
		for(String deviceId: deviceIds.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.DEVICE, deviceId);	
			} catch (Exception e1) {
				checkFlag = true;
				break;
			}
		}

		//권한이 체크에 실패가 있는지 확인
		if(checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.DEVICE);
		}

		V2CommonBulkResultResource<DeviceSystemSetupConfResource, String> resource = new V2CommonBulkResultResource<DeviceSystemSetupConfResource, String>();
		List<DeviceSystemSetupConfResource> successList = new ArrayList<DeviceSystemSetupConfResource>();
		List<String> failList = new ArrayList<String>();

		// Unlike the send-style calls, this one has no connectivity check, because values come
		// from stored data. The setup comes from getDeviceSetupInfoFromDB and the preconfig
		// details come from the device's monitoring view. An exception for one device only puts
		// that id in the fail list.
		for(String deviceId: deviceIds.getIds()) {
			try {
				DeviceSystemSetupConfResource result = getDeviceSetupInfoFromDB(deviceId);			
				Device device = deviceDao.getMonitoringViewDevice(deviceId);
				// pre_config_version is semicolon-joined as version;succeeded;failed. Trace:
				// "3.0;5;1" gives version "3.0" with counts 5 and 1. A version of "-" sets the
				// version to "-" and leaves the preconfig and counts unset. When the field is
				// empty, none of the preconfig values are touched.
				if(StringUtils.isNotEmpty(device.getPre_config_version())) {
					String [] temp = device.getPre_config_version().split(";");
					String preconfigVersion = temp[0];
					if(preconfigVersion!=null && preconfigVersion.length()>0 && !"-".equals(preconfigVersion)) {
						DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
						DevicePreconfig preconfig = preconfigInfo.getPreconfigByDeviceId(deviceId);
						Integer preconfigSuccess = 0;
						Integer preconfigFailed = 0;
						
						// Missing or non-numeric counts, such as "3.0" with nothing after it,
						// throw here, and both counts fall back to 0.
						try {
							preconfigSuccess = Integer.valueOf(temp[1]);
							preconfigFailed = Integer.valueOf(temp[2]);
						}catch(Exception e){
							preconfigSuccess = 0;
							preconfigFailed = 0;
						}
					
						// If a version is recorded on the device but no preconfig is found for it,
						// the version is reported as "-", though the preconfig object and counts
						// are still set.
						if(preconfig==null)
							result.setPreconfigVersion("-");
						else
							result.setPreconfigVersion(preconfigVersion);
							
						result.setPreconfig(preconfig);
						result.setPreconfigSuccess(preconfigSuccess);
						result.setPreconfigFailed(preconfigFailed);
						
					}else {
						result.setPreconfigVersion("-");
					}
				}
				successList.add(result);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SETTING SERVICE][getSetupInfo]", e);			
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);

		return resource;
	}
	
	//Devicd Setup 정보를 DB에서 가져오고, api 출력 형태로 가공
	public DeviceSystemSetupConfResource getDeviceSetupInfoFromDB(String deviceId) throws SQLException {

		// With no setup row for the id, the method returns an empty resource whose time-zone list
		// is empty. Otherwise the stored row has its proxy merged, is converted to camel case, and
		// is decorated below.
		DeviceSystemSetupConf systemSetup = deviceSetupConf.getDeviceSystemSetupConf(deviceId);

		DeviceSystemSetupConfResource systemSetupCamel = new DeviceSystemSetupConfResource();

		List<HashMap<String, Object>> timzoneList = new ArrayList<HashMap<String, Object>>();

		String deviceType = null;

		if (systemSetup != null) {

			//Proxy 설정 값은 DB에  authorization 값이 추가로 저장되었음.
			//응답 시 proxy 값과 authorization을 합쳐진 형식으로 반환함.
			if (systemSetup.getProxy_setting() != null && systemSetup.getProxy_setting_authorization() != null) {
				String[] arrProxy = DeviceUtils.splitter(systemSetup.getProxy_setting(), 5);
				try {
					String[] temp = systemSetup.getProxy_setting_authorization().split(":");
					if (temp.length >= 2) {
						arrProxy[3] = temp[0];
						arrProxy[4] = temp[1];
					}
				} catch (Exception e) {
					logger.error("proxy_setting_authoriztion has failed.", e);
				}
				systemSetup.setProxy_setting(String.join(";", arrProxy));
			}

			// Conversion comes after the proxy merge, so the API resource carries the combined
			// proxy string.
			systemSetupCamel = DeviceModelConverter.newConvertSystemSetupToCamelStyle(systemSetup);

			deviceType = systemSetup.getDevice_type();

			List<Map> timeZoneListItem = deviceSetupConf.getTimeZoneMapList(systemSetup.getTime_zone_version());
			// Time-zone choices come from the table for the row's time_zone_version. iPLAYER rows
			// take each entry's DST flag from the table, while every other device type, including
			// a null type, gets dst true on every entry.
			if (deviceType != null && deviceType.equalsIgnoreCase("iPLAYER")) {
				for (int i = 0; i < timeZoneListItem.size(); i++) {
					Map tmpTimezone = timeZoneListItem.get(i);
					HashMap<String, Object> timezone = new HashMap<String, Object>();
					timezone.put("index", tmpTimezone.get("display").toString());
					timezone.put("dst", tmpTimezone.get("is_day_light_saving"));
					timzoneList.add(timezone);
				}
			} else {
				for (int i = 0; i < timeZoneListItem.size(); i++) {
					Map tmpTimezone = timeZoneListItem.get(i);
					HashMap<String, Object> timezone = new HashMap<String, Object>();
					timezone.put("index", tmpTimezone.get("display").toString());
					timezone.put("dst", true);
					timzoneList.add(timezone);
				}
			}
		}

		// Set even when no row was found, so the response always carries a list, empty in that
		// case.
		systemSetupCamel.setTimeZoneList(timzoneList);

		// dayLightSavingManual 형식:
		// start_month;start_week;start_day;start_time;end_month;end_week;end_day;end_time;time_difference
		// 예) 12;5;0;02:00;1;1;0;02:00;60
		if (systemSetupCamel.getDayLightSaving() != null) {
			String dstManual = systemSetupCamel.getDayLightSavingManual();
			if (dstManual != null && dstManual.length() > 0) {
				String[] dstArr = dstManual.split(";");
				// Only a manual DST string with at least nine fields is unpacked; a shorter one
				// leaves every dst* field unset. A start or end time without a colon makes the
				// index into its split throw out of this method.
				if (dstArr.length > 8) {
					systemSetupCamel.setDstStartMonth(dstArr[0]);
					systemSetupCamel.setDstStartWeek(dstArr[1]);
					systemSetupCamel.setDstStartDay(dstArr[2]);
					String[] starttimearr = dstArr[3].split(":");
					String dstStartTime = StrUtils.getLeftFilledString(starttimearr[0], "0", 2) + ":"
							+ StrUtils.getLeftFilledString(starttimearr[1], "0", 2);
					systemSetupCamel.setDstStartTime(dstStartTime);

					systemSetupCamel.setDstEndMonth(dstArr[4]);
					systemSetupCamel.setDstEndWeek(dstArr[5]);
					systemSetupCamel.setDstEndDay(dstArr[6]);
					String[] endtimearr = dstArr[7].split(":");
					String dstEndTime = StrUtils.getLeftFilledString(endtimearr[0], "0", 2) + ":"
							+ StrUtils.getLeftFilledString(endtimearr[1], "0", 2);
					systemSetupCamel.setDstEndTime(dstEndTime);

					systemSetupCamel.setDstTimeDifference(dstArr[8]);
				}
			} else {
				// When DST is present but the manual string is empty, it is normalised to null and
				// the dst* fields stay unset.
				systemSetupCamel.setDayLightSavingManual(null);
			}

		}
		return systemSetupCamel;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceSettingListResource> filterDeviceSettingList(V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// Builds one page of setup rows for a device group. The group is either the requested one,
		// after an authority check, or the caller's organization group. The filter is turned into
		// a SelectCondition, the paged query runs, and each parent row is followed by rows for its
		// stored child devices.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		//권한이 없는 device에 대한 사용을 막아야 함.
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		// An explicit groupId must be numeric, because Long.valueOf and the later Integer.parseInt
		// throw on anything else. An id above Integer.MAX_VALUE passes the authority check but
		// fails the parseInt below.
		String groupId = StrUtils.nvl(filter.getGroupId());
		if(!groupId.equals(""))
		{
			//그룹에 대해 권한 체크(그룹권한이 아닌 자신이 권한가진 그룹인지 확인해야함)
			RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.DEVICE, Long.valueOf(groupId));	
		}
		else {
			// Without a group in the filter, the caller's organization name is resolved from their
			// root group id, and that organization's group id is used instead.
			UserInfo userInfo = UserInfoImpl.getInstance();
			String temp = userInfo.getOrganNameByRootGroupId(userContainer.getUser().getRoot_group_id());
			groupId = String.valueOf(deviceGroupDao.getOrganGroupIdByName(temp));
		}

		V2PageResource<V2DeviceSettingListResource> result = new V2PageResource<V2DeviceSettingListResource>();
		
		// isRoot is true when the selected group equals the GROUP_ID of the organization record
		// returned for it. The value reaches the query through the condition.
		boolean isRoot = false;
		Map res = deviceGroupDao.getDeviceOrganizationByGroupId(Integer.parseInt(groupId));
		if (res != null) {
			if (res.get("GROUP_ID") != null) {
				if (Long.parseLong(groupId) == ((Long) res.get("GROUP_ID")).longValue()) {
					isRoot = true;
				}
			}
		}
		// Sort
		if (StrUtils.nvl(filter.getSortColumn()).equals("")) {
			// The default sort is written back into the filter object, so later reads of
			// filter.getSortColumn() see device_name.
			filter.setSortColumn("device_name");
		}

		// Connection Status

		String connectionStatus = StrUtils.nvl(filter.getConnectionStatus()).equals("") ? "device_status_view_all" : filter.getConnectionStatus();
		String disconnectPeriod = null;
		// A disconnection status carries its period as a suffix after the last underscore. Trace:
		// "device_status_view_disconnection_24" becomes status "device_status_view_disconnection"
		// with period "24". "device_status_view_all" is unchanged, because its prefix
		// "device_status_view" does not match. A value with no underscore makes substring(0, -1)
		// throw.
		int lastindex = connectionStatus.lastIndexOf("_");
		//disconnection_24 처럼 날짜 정보가 뒤에 붙어서 DB에서 원하는 값을 가져오기 어려워 처리함.
		if (connectionStatus.substring(0, lastindex).equals("device_status_view_disconnection")) {
			disconnectPeriod = connectionStatus.substring(lastindex + 1);
			connectionStatus = connectionStatus.substring(0, lastindex);
		}

		// Expiration Date
		String expirationDate = "device_status_view_all";
		// Expiration filtering is fixed, not read from the filter: all dates, with custom input
		// value "0".
		String customInputVal = "0";


		// List Condition
		String groupIds = "";
		// List filters are flattened with convertString. When absent, group, alarm, function,
		// source and type filters default to "", but the tag filter stays null.
		if (filter.getGroupIds() != null) {
			groupIds = convertString(filter.getGroupIds());
		}
		String tagIds = null;
		if (filter.getTagIds() != null) {
			tagIds = convertString(filter.getTagIds());
		}
		String alarmTypes = "";
		if (filter.getAlarmTypes() != null) {
			alarmTypes = convertString(filter.getAlarmTypes());
		}
		String functionTypes = "";
		if (filter.getFunctionTypes() != null) {
			functionTypes = convertString(filter.getFunctionTypes());
		}
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
		// Each [, ] and % in the search text gets a ^ in front. Trace: "50%[a]" becomes
		// "50^%^[a^]". This escaped text is used both as src_name and as the common search
		// keyword.
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");

		String inputSources = "";
		if(filter.getInputSources() != null) {
			inputSources = convertString(filter.getInputSources());	
		}
		
		String deviceType = "";
		if(filter.getDeviceType() != null) {
			deviceType = convertString(filter.getDeviceType());	
		}

		// Data Access Object
		DeviceSystemSetupConfManager dao = DeviceSystemSetupConfManagerImpl.getInstance(productType);

		//////////////////////////////////////////////////////////////////////////////////////////////
		// Page list
		//////////////////////////////////////////////////////////////////////////////////////////////
		int i = 0;
		int j = 0;

		// This local dao shadows the DeviceDao field. It backs both the paged
		// "getDeviceSystemSetupConfList" query run through ListManager and the child lookups
		// further down.
		ListManager listMgr = new ListManager(dao, "commonlist");
		SelectCondition condition = new SelectCondition();
		condition.setSort_name(filter.getSortColumn());
		condition.setOrder_dir(filter.getSortOrder());
		condition.setGroup_id(Long.valueOf(groupId));
		condition.setSrc_name(searchText);
		condition.setIsRoot(isRoot);
		condition.setStatus_view_mode(connectionStatus);
		if (disconnectPeriod != null) {
			condition.setDisconn_period(disconnectPeriod);
		}
		condition.setExpiration_date(expirationDate);
		condition.setCustom_input_val(customInputVal);
		condition.setFilter_group_ids(groupIds);
		condition.setRole_name(SecurityUtils.getUserContainer().getUser().getRole_name());
		condition.setUser_id(SecurityUtils.getUserContainer().getUser().getUser_id());
		condition.setTagFilter(tagIds);
		condition.setSourceFilter(inputSources);
		if (StringUtils.isNotBlank(alarmTypes)) {
			condition.setAlarmFiltersByString(alarmTypes);
		}
		if (StringUtils.isNotBlank(functionTypes)) {
			condition.setFunctionFiltersByString(functionTypes);
		}
		if (StringUtils.isNotBlank(searchText)) {
			condition.setCommonSearchKeyword(searchText);
		}
		
		
		//Display Device type select
		if(deviceType != null) {
			if (!deviceType.equals("")) {
				condition.setDevice_type(deviceType);
			}
		}
		
		// The source filter string is parsed back into numbers for the condition. Trace: input
		// sources [20, 33] become "20,33" and then the list 20, 33. A non-numeric entry throws
		// NumberFormatException and aborts the listing.
		if (StringUtils.isNotBlank(condition.getSourceFilter())) {
			List<Long> sourceList = new ArrayList<Long>();
			String[] arrSourceFilter = condition.getSourceFilter().split(",");
			for (String tag : arrSourceFilter) {
				sourceList.add(Long.parseLong(tag));
			}
			condition.setSourceFilterList(sourceList);
		}

		PageManager pageMgr = null;

		List<DeviceSystemSetupConf> list = null;

		listMgr.addSearchInfo("condition", condition);
		listMgr.setLstSize(Integer.valueOf(filter.getPageSize()));
		listMgr.setSection("getDeviceSystemSetupConfList");

		// Runs the paged query. Afterwards, listMgr's PageManager holds the total row count used
		// for recordsTotal and recordsFiltered.
		list = listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());

		pageMgr = listMgr.getPageManager();

		response.setContentType("application/json;charset=UTF-8");

		List<V2DeviceSettingListResource> settingList = new ArrayList<V2DeviceSettingListResource>();

		result.setRecordsReturned(list.size());
		result.setRecordsTotal(pageMgr.getTotalRowCount());
		result.setRecordsFiltered(pageMgr.getTotalRowCount());

		if (filter.getSortColumn() != null && !filter.getSortColumn().equals("")) {
			result.setSortColumn(filter.getSortColumn());
			result.setSortOrder(filter.getSortOrder());
		}

		result.setPageSize(pageMgr.getInfo().getPageSize());

		// cnt numbers every emitted row, parents and children alike, and is passed to writeData as
		// the row's tag id. totalChildCount adds up child counts across parents.
		int totalChildCount = 0;
		int cnt = 0;

		for (i = 0; i < list.size(); i++) {
			V2DeviceSettingListResource resource = new V2DeviceSettingListResource();
			DeviceSystemSetupConf info = list.get(i);

			resource = writeData(cnt + "", productType, info, request);
			cnt++;

			if (info.getHas_child() != null && info.getHas_child()) {
				totalChildCount += info.getChild_cnt();
			}

			// Marks the row invalid when its device code says so. Without a device code the flag
			// stays unset.
			DeviceCode deviceCode = deviceDao.getDeviceCode(info.getDevice_id());

			if (deviceCode != null) {
				resource.setInvalidDevice(!deviceCode.checkIs_valid());
			}

			// Replaces the per-device child count set by writeData with the running total so far.
			// Trace: parents with 2 and 3 children show 2 and 5, and a parent without children
			// shows the total of those before it.
			resource.setChildCount(totalChildCount);
			settingList.add(resource);

			if (info.getHas_child() != null && info.getHas_child()) {
				// Child ids are derived, not queried: parent "AA" with child_cnt 2 is followed by
				// "AA_1" and "AA_2". A child with no stored setup is skipped and does not use up a
				// row number.
				for (j = 0; j < info.getChild_cnt(); j++) {
					DeviceSystemSetupConf childDevice = dao.getDeviceSystemSetupConf(info.getDevice_id() + "_" + (j + 1));					

					if (childDevice != null) {
						V2DeviceSettingListResource childResource = new V2DeviceSettingListResource();
						childResource = writeData(cnt + "", productType, childDevice, request);

						settingList.add(childResource);
						cnt++;
					}
				}				
			}
		}
		// The response is rebuilt from the collected rows and the page manager, and then the start
		// index from the request is attached.
		result = V2PageResource.createPageResource(settingList, pageMgr);
		result.setStartIndex(filter.getStartIndex());
		return result;
	}
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<String, String> getCurrentStatusSetup(V2CommonIds deviceIds) throws Exception {
		
		// Asks each device to report its current setup. The results are collected afterwards
		// through getCurrentStatusSetupWithRequestId, using the request id returned here.
		boolean checkFlag = false;
		//조회 권한 확인
		for(String deviceId: deviceIds.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.DEVICE, deviceId);	
			} catch (Exception e1) {
				checkFlag = true;
				break;
			}
		}
		//권한이 체크에 실패가 있는지 확인
		if(checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.DEVICE);
		}
		
		// One session id serves as the request id for the whole batch.
		String sessionId = java.util.UUID.randomUUID().toString();		
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String,String>();
		
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		
		for (String deviceId : deviceIds.getIds()) {
			// As in updateSetupInfo, one offline device fails the entire batch, and no request is
			// sent to any device.
			if (!DeviceUtils.isConnected(deviceId)) {
				resource.setFailList(deviceIds.getIds());
				logger.error("The device is not connected.");
				return resource;
			}
		}
		

		for (String deviceId : deviceIds.getIds()) {
			GeneralInfoResource generalInfo = new GeneralInfoResource();
			try {				
				// A device whose request throws is listed as failed, and the remaining devices
				// still get their requests.
				confManager.reqGetSystemSetupFromDevice(deviceId, sessionId);							 
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error(e);
				failList.add(deviceId);
			}
		}

		if( successList.size() > 0) {
			resource.setRequestId(sessionId);
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<DeviceSystemSetupConfResource,String> getCurrentStatusSetupWithRequestId(V2DeviceReqServiceConf body) throws Exception {
		
		// Collects the outcome of an earlier get or set request. No connectivity check is made
		// here. The ticket result is looked up per device by request id, but the values returned
		// are read from the stored configuration, not from that result.
		List<String> deviceIds = body.getDeviceIds();
		
		// Defaults to false when the body leaves the flag out. When true, a missing ticket result
		// does not count as a failure, so callers that only asked for statistics still receive the
		// stored setup.
		Boolean isOnlyRequestStatistic = false;
		if(body.getIsRequestStatistics() != null) {
			isOnlyRequestStatistic  = body.getIsRequestStatistics(); 
		}
		
		boolean checkFlag = false;
		//조회 권한 확인
		for(String deviceId: deviceIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(AuthorityCheckType.DEVICE, deviceId);	
			} catch (Exception e1) {
				checkFlag = true;
				break;
			}
		}
		//권한이 체크에 실패가 있는지 확인
		if(checkFlag) {
			RestAPIAuthorityCheckUtil.throwAuthException(AuthorityCheckType.DEVICE);
		}
		
		V2CommonBulkResultResource<DeviceSystemSetupConfResource,String> resource = new V2CommonBulkResultResource<DeviceSystemSetupConfResource,String>();
		List<DeviceSystemSetupConfResource> successList = new ArrayList<DeviceSystemSetupConfResource>();
		List<String> failList = new ArrayList<String>();
		
		String requestId = body.getRequestId();
		
		for(String deviceId: deviceIds) {
			String productType = "PREMIUM";
			DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
			
			// A request ticket stores the display's answer under the GET service, a change under the SET one.
			DeviceSystemSetupConf info = confMgr.getSettingResultBySystemSetup(deviceId, requestId, "GET_DEVICE_SYSTEM_SETUP_CONF");
			// Because of the fallback, the same request id works whether it came from
			// getCurrentStatusSetup or from updateSetupInfo.
			if(info == null) {
				info = confMgr.getSettingResultBySystemSetup(deviceId, requestId, "SET_DEVICE_SYSTEM_SETUP_CONF");
			}

			// 통계 요청만 한 경우가 아니면 결과가 없을 때 실패로 반환
			if(info == null && !isOnlyRequestStatistic) {
				failList.add(deviceId);
				continue;
			}			
			try {
				// Only a SQLException is caught here. Any other exception from reading or
				// converting the stored setup propagates out of the whole call.
				DeviceSystemSetupConfResource systemSetupCamel = getDeviceSetupInfoFromDB(deviceId);
				systemSetupCamel.setDeviceId(deviceId);
				successList.add(systemSetupCamel);	
			} catch (SQLException e) {
				logger.error("", e);
				failList.add(deviceId);
			}		 
		}
						
		resource.setSuccessList(successList);
		resource.setFailList(failList);

		return resource;
	}
	
	/**
	 * Flattens one stored setup row into a list row, turning codes and semicolon-joined fields
	 * into display text. The first argument is the row number from filterDeviceSettingList and is
	 * used as the tag id. productType selects the manager used for the tag lookup. LPLAYER rows
	 * get "N/A" for the fields that only apply to other players.
	 */
	private V2DeviceSettingListResource writeData(String i, String productType, DeviceSystemSetupConf info, HttpServletRequest request) throws Exception {
		V2DeviceSettingListResource resource = new V2DeviceSettingListResource();
		
		String strReverse = "Asynchronous";
		String strNormal = "Normal";
		String strOn = "ON";
		String strOff = "OFF";
		String strDay = "Day";

		resource.setCheck("");
		resource.setDeviceId(info.getDevice_id());
		resource.setDeviceType(info.getDevice_type());
		resource.setDeviceName(info.getDevice_name());
		resource.setDeviceTypeVersion(info.getDevice_type_version());
		boolean power = DeviceUtils.isConnected(info.getDevice_id());

		// 자식 디바이스는 부모 디바이스도 연결되어 있어야 전원 on으로 표시
		if (power && info.getIs_child()) {
			// The parent id is the text before the first underscore, so "AA_2" checks "AA".
			power = DeviceUtils.isConnected(info.getDevice_id().split("_")[0]);
		}

		resource.setPower(power);

		if (info.getError_flag() != null) {
			resource.setErrorFlag(info.getError_flag());
		}

		// Interval and limit values are turned into strings, with "" used for null so these
		// columns always hold text.
		if (info.getTrigger_interval() != null) {
			resource.setTriggerInterval(info.getTrigger_interval().toString());
		} else {
			resource.setTriggerInterval("");
		}

		if (info.getMonitoring_interval() != null) {
			resource.setMonitoringInterval(info.getMonitoring_interval().toString());	
		} else {
			resource.setMonitoringInterval("");
		}

		if (info.getConnection_limit_time() != null) {
			resource.setConnectionLimitTime(String.valueOf(info.getConnection_limit_time()));
		} else {
			resource.setConnectionLimitTime("");
		}

		if (info.getFtp_connect_mode() != null) {
			resource.setFtpConnectMode(info.getFtp_connect_mode());
		} else {
			resource.setFtpConnectMode("");
		}

		// Only the timestamp itself reaches the row; a null expiration date is sent as null.
		if (info.getExpiration_date() != null) {
			String arrDate[] = info.getExpiration_date().toString().split(" ");

			//Date Format
			String formatedDate;
			DateUtils dateUtils = new DateUtils();

			String str_diffdate = null;
			String format = "yyyy-MM-dd";
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			Date today = new Date();
			Timestamp exdate = info.getExpiration_date();
			String fontcolor = "#000000";

			if (exdate != null && !exdate.toString().equals("")) {
				String str_today = dateFormat.format(today);
				String date = dateFormat.format(exdate);

				str_diffdate = DateUtils.getDayDiff(str_today, date, format);

				if (Integer.parseInt(str_diffdate) <= 7) {
					fontcolor = "#FF0000";
				} else {
					fontcolor = "#000000";
				}
			} else {
				str_diffdate = "";
			}

			formatedDate = StrUtils.convertDateFormat(arrDate[0], format, SecurityUtils.getUserDateFormat());
			resource.setExpirationDate(exdate);
		} else {
			resource.setExpirationDate(null);
		}

		resource.setVwtId(info.getVwt_id());
		resource.setIconErrorSw(info.getIcon_error_sw());
		resource.setIconErrorHw(info.getIcon_error_hw());
		resource.setIconAlarm(info.getIcon_alarm());
		resource.setIconProcessContentDownload(info.getIcon_process_content_download());
		resource.setIconProcessLog(info.getIcon_process_log());
		resource.setIconProcessSwDownload(info.getIcon_process_sw_download());
		resource.setIconMemo(info.getIcon_memo());
		resource.setIconBackup(info.getIcon_backup());
		resource.setWebcam(info.getWebcam());
		// The raw proxy string set here remains the displayed value for any mode other than 0, 1
		// or 2.
		resource.setProxySetting(info.getProxy_setting());
		resource.setBgColor(info.getBg_color());


		if (info.getProxy_setting() != null && !info.getProxy_setting().equals("")) {
			String[] arrProxy = info.getProxy_setting().split(";");
			if (arrProxy.length > 0) {
				if (Integer.parseInt(arrProxy[0]) == 0) {
					resource.setProxySetting("Do not use");
				} else if (Integer.parseInt(arrProxy[0]) == 1) {
					resource.setProxySetting("Use Browser Settings");
				}
				if (Integer.parseInt(arrProxy[0]) == 2) {
					String table1 = "";
					if (arrProxy.length > 1) {
						table1 = "Address:" + arrProxy[1];
						if (arrProxy.length > 2) {
							table1 += ",Port:" + arrProxy[2];
							if (arrProxy.length > 3) {
								table1 += ",User ID:" + arrProxy[3];
								if (arrProxy.length > 4) {
									table1 += ",Password:" + arrProxy[4];
								}
							}
						}
					}
					resource.setProxySetting(table1);
				}
			}
		} else {
			resource.setProxySetting("");
		}

		resource.setScreenCaptureInterval(info.getScreen_capture_interval() == null ? "" : info.getScreen_capture_interval().toString());

		// proof_of_play_mnt is "term;size", and any other field count leaves both values unset.
		// Trace: "30;500" sets term "30" and size "500".
		if (info.getProof_of_play_mnt() != null) {
			String[] arrProof = info.getProof_of_play_mnt().split(";");
			if (arrProof.length == 2) {
				resource.setPlayRecordTerm(arrProof[0]);
				resource.setPlayRecordSize(arrProof[1]);
			}
		}
		resource.setScreenRotation(String.valueOf(info.getScreen_rotation()));
		// time_zone_version이 "0"인 경우 N/A 로 표시
		if ("0".equalsIgnoreCase(info.getTime_zone_version())) {
			// On every row other than LPLAYER, the time-zone index set in this block is replaced
			// further down, so "N/A" survives only on LPLAYER rows. The DST value set here is kept
			// for all rows.
			resource.setTimeZoneIndex("N/A");
			resource.setDayLightSaving("N/A");
		} else {
			if (info.getTime_zone_index() != null) {
				resource.setTimeZoneIndex(info.getTime_zone_index());
			} else {
				resource.setTimeZoneIndex("N/A");
			}

			if (info.getDay_light_saving() != null) {
				if (info.getDay_light_saving()) {
					resource.setDayLightSaving(strOn);
				} else {
					resource.setDayLightSaving(strOff);
				}
			} else {
				resource.setDayLightSaving(strOff);
			}
		}

		// Smart Download
		if (info.getSmart_download() != null && info.getSmart_download() != 0) {
			// Any nonzero value counts as ON. A null value leaves the field unset rather than
			// showing OFF.
			resource.setSmartDownload(strOn);
		} else if (info.getSmart_download() != null && info.getSmart_download() == 0) {
			resource.setSmartDownload(strOff);
		}

		if (info.getProtocol_priority() != null) {
			// Unknown codes and a null priority both give a null protocol, not an empty string as
			// most text fields here do.
			switch (info.getProtocol_priority().intValue()) {
			case 0:
				resource.setContentDownloadProtocol("HTTP");
				break;
			case 1:
				resource.setContentDownloadProtocol("FTP/HTTP");
				break;
			case 2:
				resource.setContentDownloadProtocol("FTP");
				break;
			default:
				resource.setContentDownloadProtocol(null);
				break;
			}
		} else {
			resource.setContentDownloadProtocol(null);
		}

		resource.setMagicinfoServerUrl(StrUtils.nvl(info.getMagicinfo_server_url()));
		resource.setCpuType(info.getDevice_type_version());

		// AMS text is filled only for devices with a webcam. An unset mode defaults to "0", shown
		// as "Not Used", and a mode outside 0 to 3 leaves the message unset.
		String tempAmsMode = "0";
		// AMS Setting
		if (info.getWebcam() != null && info.getWebcam()) {
			if (info.getAms_play_mode() != null) {
				tempAmsMode = info.getAms_play_mode();
			}
			resource.setAudienceStatistics("Audience Statistics");
			resource.setMode("Mode");
			//Need translate..
			String none = "Not Used";
			String traffic = "Traffic";
			String audience = "Audience Measurement";
			String traffic_and_audience = "Traffic & Audience Measurement";

			if (tempAmsMode.equals("0"))
				resource.setMsg(none);
			else if (tempAmsMode.equals("1"))
				resource.setMsg(traffic);
			else if (tempAmsMode.equals("2"))
				resource.setMsg(audience);
			else if (tempAmsMode.equals("3"))
				resource.setMsg(traffic_and_audience);					
		}
		resource.setIsBackupPlayer(info.getIs_redundancy());

		// Download Server
		if (info.getEdgeServer() != null) {
			resource.setDownloadServer(info.getEdgeServer());
		} else {
			resource.setDownloadServer(""); //none
		}

		resource.setSystemRestartInterval(info.getSystem_restart_interval() == null ? "" : info.getSystem_restart_interval());

		// The LPLAYER test dereferences the device type, so a null type throws
		// NullPointerException here.
		if (!info.getDevice_type().equals("LPLAYER")) {

			DeviceSystemSetupConfManager dao = null;
			dao = DeviceSystemSetupConfManagerImpl.getInstance(productType);
			String tagIdList = dao.getTagValueListString(info.getDevice_id());

			// Tags come back from the setup manager as one comma-joined string. SPLAYER rows whose
			// type version equals TYPE_VERSION_1_0 get only the row number as tag id. Other rows
			// also get the split tag list, so "3,7" gives ["3","7"].
			if (info.getDevice_type().equals("SPLAYER") && info.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_1_0) {
				resource.setTagId(i);
			} else {
				List<String> tempList = new ArrayList<String>();
				String [] tempStr = tagIdList.split(",");
				for(int j =0 ; j< tempStr.length; j++) {
					tempList.add(tempStr[j]);
				}
				resource.setTagId(i);
				resource.setTagList(tempList);
			}

			// A null reverse flag shows Normal, and null auto-time and timer flags below show OFF,
			// so none of these columns is ever left empty.
			if (info.getIs_reverse() != null) {
				if (info.getIs_reverse()) {
					resource.setIsReverse(strReverse);
				} else {
					resource.setIsReverse(strNormal);
				}
			} else {
				resource.setIsReverse(strNormal);
			}

			if (info.getAuto_time_setting() != null) {
				if (info.getAuto_time_setting()) {
					resource.setAutoTimeSetting(strOn);
				} else {
					resource.setAutoTimeSetting(strOff);
				}
			} else {
				resource.setAutoTimeSetting(strOff);
			}
			// Backslashes are doubled, so a stored path C:\media is sent as C:\\media; the mount
			// folder path below gets the same treatment.
			if (info.getRepository_path() != null) {
				resource.setRepositoryPath(info.getRepository_path().replace("\\", "\\\\"));
			} else {
				resource.setRepositoryPath("");
			}

			if (info.getMnt_folder_path() != null) {
				resource.setMntFolderPath(info.getMnt_folder_path().replace("\\", "\\\\"));
			} else {
				resource.setMntFolderPath("");
			}

			if (info.getTime_zone_index() != null) {
				// Only the index values "4" and "5" are passed through changeTimezone. Other
				// values are copied as stored, and a null index becomes an empty string.
				if (info.getTime_zone_index().equals("4") || info.getTime_zone_index().equals("5")) {
					String timezone = changeTimezone(info.getTime_zone_index());
					resource.setTimeZoneIndex(timezone);
				} else {
					resource.setTimeZoneIndex(info.getTime_zone_index());
				}
			} else {
				resource.setTimeZoneIndex("");
			}

			resource.setTunnelingServer(info.getTunneling_server() == null ? "" : info.getTunneling_server());

			if (info.getOn_timer_setting() != null) {
				if (info.getOn_timer_setting()) {
					resource.setOnTimerSetting(strOn);
				} else {
					resource.setOnTimerSetting(strOff);
				}
			} else {
				resource.setOnTimerSetting(strOff);
			}
			if (info.getOff_timer_setting() != null) {
				if (info.getOff_timer_setting()) {
					resource.setOffTimerSetting(strOn);
				} else {
					resource.setOffTimerSetting(strOff);
				}
			} else {
				resource.setOffTimerSetting(strOff);
			}

			// log_mnt is "level;term;size" with exactly three fields. Trace: "1;7;100" gives level
			// Developer, term 7 and size 100. A level outside 0 to 2 shows as empty, and a
			// non-numeric level throws.
			if (info.getLog_mnt() != null && !info.getLog_mnt().equals("")) {
				String arrLog[] = info.getLog_mnt().split(";");
				if (arrLog.length == 3) {

					String logLevel = "";

					switch (Integer.parseInt(arrLog[0])) {
					case 0:
						logLevel = "User";
						break;
					case 1:
						logLevel = "Developer";
						break;
					case 2:
						logLevel = "Debugger";
						break;
					default:
						logLevel = "";
						break;
					}

					resource.setLogLevel(logLevel);


					resource.setLogTerm(arrLog[1]);

					resource.setLogSize(arrLog[2]);

				}
			}

			// content_mnt must split into exactly two fields, term then size; otherwise both stay
			// unset.
			if (info.getContent_mnt() != null) {
				String arrContent[] = info.getContent_mnt().split(";");
				if (arrContent.length == 2) {

					resource.setContentTerm(arrContent[0]);
					resource.setContentSize(arrContent[1]);
				}
			}
			resource.setDeviceModelName(info.getDevice_model_name());
			resource.setHasChild(info.getHas_child());
			// A null child count becomes 0 here. On parent rows, filterDeviceSettingList then
			// overwrites it with its running total.
			if (info.getChild_cnt() != null) {
				resource.setChildCount(info.getChild_cnt());
			} else {
				resource.setChildCount(0L);
			}

			// is_child is dereferenced unconditionally here, so a null value throws
			// NullPointerException even for a disconnected device.
			resource.setIsChild(info.getIs_child().toString());

			if (info.getLast_connection_time() != null) {
				String strTime = "";

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				strTime = formatter.format(info.getLast_connection_time());

				resource.setLastConnectionTime(info.getLast_connection_time());
			}		

		} else {
			// LPLAYER rows carry "N/A" for the tag, reverse, time, path, tunneling and timer
			// fields. Only the expiration timestamp is copied, as in the other branch.
			resource.setTagId("N/A");
			resource.setIsReverse("N/A");
			resource.setAutoTimeSetting("N/A");
			resource.setRepositoryPath("N/A");
			resource.setMntFolderPath("N/A");
			resource.setTunnelingServer("N/A");
			resource.setOnTimerSetting("N/A");
			resource.setOffTimerSetting("N/A");

			if (info.getExpiration_date() != null) {
				String arrDate[] = info.getExpiration_date().toString().split(" ");

				DateUtils dateUtils = new DateUtils();

				String str_diffdate = null;
				String format = "yyyy-MM-dd";
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				Date today = new Date();
				Timestamp exdate = info.getExpiration_date();
				String fontcolor = "#000000";

				if (exdate != null && !exdate.toString().equals("")) {
					String str_today = dateFormat.format(today);
					String date = dateFormat.format(exdate);

					str_diffdate = DateUtils.getDayDiff(str_today, date, format);

					if (Integer.parseInt(str_diffdate) <= 7) {
						fontcolor = "#FF0000";
					} else {
						fontcolor = "#000000";
					}


				} else {
					str_diffdate = "";

				}

				resource.setExpirationDate(exdate);
			} else {
				resource.setExpirationDate(null);
			}
		}		
		return resource;
	}
	
	
	/**
	 * Joins the items' string forms with commas and no spaces: [3, 7, 9] gives "3,7,9", and an
	 * empty list gives "". A null list throws, and the callers in this class check for null before
	 * calling.
	 */
	public String convertString(List list) {
		// Convert List to String By comma seperated
		String result = "";
		if (!list.isEmpty() && list.size() > 0) {
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				strBuf.append(list.get(i));
				if (i < list.size() - 1) {
					strBuf.append(",");
				}
			}
			result = strBuf.toString();
		}
		return result;
	}
	
	/**
	 * Maps a time-zone index code to its display label by exact string match. A null argument
	 * throws NullPointerException, because a switch on a String dereferences it.
	 */
	public static String changeTimezone(String timezoneIdx) {
		String temp = "";
		switch (timezoneIdx) {
		case "c00000000":
			temp = "(GMT-12:00) International Date Line West";
			break;
		case "c00000001":
			temp = "(GMT-11:00) Midway Island, Samoa";
			break;
		case "c00000002":
			temp = "(GMT-10:00) Hawaii";
			break;
		case "c00000003":
			temp = "(GMT-09:00) Alaska";
			break;
		case "c00000004":
			temp = "(GMT-08:00) Pacific Time (US & Canada)";
			break;
		case "c0000000a":
			temp = "(GMT-07:00) Mountain Time (US & Canada)";
			break;
		case "c0000000d":
			temp = "(GMT-07:00) Chihuahua, La Paz, Mazatlan - Old";
			break;
		case "c0000000f":
			temp = "(GMT-07:00) Arizona";
			break;
		case "c00000014":
			temp = "(GMT-06:00) Central Time (US & Canada)";
			break;
		case "c00000019":
			temp = "(GMT-06:00) Saskatchewan";
			break;
		case "c0000001e":
			temp = "(GMT-06:00) Guadalajara, Mexico City, Monterrey - Old";
			break;
		case "c00000021":
			temp = "(GMT-06:00) Central America";
			break;
		case "c00000023":
			temp = "(GMT-05:00) Eastern Time (US & Canada)";
			break;
		case "c00000028":
			temp = "(GMT-05:00) Indiana (East)";
			break;
		case "c0000002d":
			temp = "(GMT-05:00) Bogota, Lima, Quito, Rio Branco";
			break;
		case "c00000032":
			temp = "(GMT-04:00) Atlantic Time (Canada)";
			break;
		case "c00000037":
			temp = "(GMT-04:00) La Paz";
			break;
		case "c00000038":
			temp = "(GMT-04:00) Santiago";
			break;
		case "c0000003c":
			temp = "(GMT-03:30) Newfoundland";
			break;
		case "c00000041":
			temp = "(GMT-03:00) Brasilia";
			break;
		case "c00000046":
			temp = "(GMT-03:00) Buenos Aires, Georgetown";
			break;
		case "c00000046_new":
			// Codes with a _new suffix are separate keys with their own labels, so the caller must
			// pass the exact code, suffix included.
			temp = "(GMT-03:00) Georgetown";
			break;
		case "c00000049":
			temp = "(GMT-03:00) Greenland";
			break;
		case "c0000004b":
			temp = "(GMT-02:00) Mid-Atlantic";
			break;
		case "c00000050":
			temp = "(GMT-01:00) Azores";
			break;
		case "c00000053":
			temp = "(GMT-01:00) Cape Verde Is.";
			break;
		case "c00000055":
			temp = "(GMT) Greenwich Mean Time : Dublin, Edinburgh, Lisbon, London";
			break;
		case "c0000005a":
			temp = "(GMT) Casablanca, Monrovia, Reykjavik";
			break;
		case "c0000005a_new":
			temp = "(GMT) Monrovia, Reykjavik";
			break;
		case "c0000005f":
			temp = "(GMT+01:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague";
			break;
		case "c00000064":
			temp = "(GMT+01:00) Sarajevo, Skopje, Warsaw, Zagreb";
			break;
		case "c00000069":
			temp = "(GMT+01:00) Brussels, Copenhagen, Madrid, Paris";
			break;
		case "c0000006e":
			temp = "(GMT+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna";
			break;
		case "c00000071":
			temp = "(GMT+01:00) West Central Africa";
			break;
		case "c00000073":
			temp = "(GMT+02:00) Minsk";
			break;
		case "c00000078":
			temp = "(GMT+02:00) Cairo";
			break;
		case "c0000007d":
			temp = "(GMT+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius";
			break;
		case "c00000082":
			temp = "(GMT+02:00) Athens, Bucharest";
			break;
		case "c00000087":
			temp = "(GMT+02:00) Jerusalem";
			break;
		case "c0000008c":
			temp = "(GMT+02:00) Harare, Pretoria";
			break;
		case "c00000091":
			temp = "(GMT+03:00) Moscow, St. Petersburg, Volgograd";
			break;
		case "c00000096":
			temp = "(GMT+03:00) Kuwait, Riyadh, Istanbul";
			break;
		case "c0000009b":
			temp = "(GMT+03:00) Nairobi";
			break;
		case "c0000009e":
			temp = "(GMT+03:00) Baghdad";
			break;
		case "c000000a0":
			temp = "(GMT+03:30) Tehran";
			break;
		case "c000000a5":
			temp = "(GMT+04:00) Abu Dhabi, Muscat";
			break;
		case "c000000aa":
			temp = "(GMT+04:00) Caucasus Standard Time";
			break;
		case "c000000af":
			temp = "(GMT+04:30) Kabul";
			break;
		case "c000000b4":
			temp = "(GMT+05:00) Ekaterinburg";
			break;
		case "c000000b9":
			temp = "(GMT+05:00) Islamabad, Karachi, Tashkent";
			break;
		case "c000000b9_new":
			temp = "(GMT+05:00) Tashkent";
			break;
		case "c000000be":
			temp = "(GMT+05:30) Chennai, Kolkata, Mumbai, New Delhi";
			break;
		case "c000000c1":
			temp = "(GMT+05:45) Kathmandu";
			break;
		case "c000000c3":
			temp = "(GMT+06:00) Astana, Dhaka";
			break;
		case "c000000c8":
			temp = "(GMT+05:30) Sri Jayawardenepura";
			break;
		case "c000000c9":
			temp = "(GMT+06:00) Almaty, Novosibirsk";
			break;
		case "c000000cb":
			temp = "(GMT+06:30) Yangon (Rangoon)";
			break;
		case "c000000cd":
			temp = "(GMT+07:00) Bangkok, Hanoi, Jakarta";
			break;
		case "c000000cf":
			temp = "(GMT+07:00) Krasnoyarsk";
			break;
		case "c000000d2":
			temp = "(GMT+08:00) Beijing, Chongqing, Hong Kong, Urumqi";
			break;
		case "c000000d7":
			temp = "(GMT+08:00) Kuala Lumpur, Singapore";
			break;
		case "c000000dc":
			temp = "(GMT+08:00) Taipei";
			break;
		case "c000000e1":
			temp = "(GMT+08:00) Perth";
			break;
		case "c000000e3":
			temp = "(GMT+08:00) Irkutsk, Ulaan Bataar";
			break;
		case "c000000e6":
			temp = "(GMT+09:00) Seoul";
			break;
		case "c000000eb":
			temp = "(GMT+09:00) Osaka, Sapporo, Tokyo";
			break;
		case "c000000f0":
			temp = "(GMT+09:00) Yakutsk";
			break;
		case "c000000f5":
			temp = "(GMT+09:30) Darwin";
			break;
		case "c000000fa":
			temp = "(GMT+09:30) Adelaide";
			break;
		case "c000000ff":
			temp = "(GMT+10:00) Canberra, Melbourne, Sydney";
			break;
		case "c00000104":
			temp = "(GMT+10:00) Brisbane";
			break;
		case "c00000109":
			temp = "(GMT+10:00) Hobart";
			break;
		case "c0000010e":
			temp = "(GMT+10:00) Vladivostok";
			break;
		case "c00000113":
			temp = "(GMT+10:00) Guam, Port Moresby";
			break;
		case "c00000118":
			temp = "(GMT+11:00) Magadan, Solomon Is., New Caledonia";
			break;
		case "c0000011d":
			temp = "(GMT+12:00) Fiji, Kamchatka, Marshall Is.";
			break;
		case "c00000122":
			temp = "(GMT+12:00) Auckland, Wellington";
			break;
		case "c0000012c":
			temp = "(GMT+13:00) Nuku'alofa";
			break;
		// 추가 항목
		case "c80000040":
			// Codes in this second group are matched the same way as the first; each case is an
			// exact key, so their order does not matter.
			temp = "(GMT+04:00) Baku";
			break;
		case "c80000041":
			temp = "(GMT+02:00) Beirut";
			break;
		case "c80000042":
			temp = "(GMT+02:00) Amman";
			break;
		case "c80000043":
			temp = "(GMT-06:00) Guadalajara, Mexico City, Monterrey - New";
			break;
		case "c80000044":
			temp = "(GMT-07:00) Chihuahua, La Paz, Mazatlan - New";
			break;
		case "c80000045":
			temp = "(GMT-08:00) Tijuana, Baja California";
			break;
		case "c80000046":
			temp = "(GMT+02:00) Windhoek";
			break;
		case "c80000047":
			temp = "(GMT+03:00) Tbilisi";
			break;
		case "c80000048":
			temp = "(GMT-04:00) Manaus";
			break;
		case "c80000049":
			temp = "(GMT-03:00) Montevideo";
			break;
		case "c8000004a":
			temp = "(GMT+04:00) Yerevan";
			break;
		case "c8000004b":
			temp = "(GMT-04:30) Caracas";
			break;
		case "c8000004c":
			temp = "(GMT-03:00) Buenos Aires";
			break;
		case "c8000004d":
			temp = "(GMT) Casablanca";
			break;
		case "c8000004e":
			temp = "(GMT+05:00) Islamabad, Karachi";
			break;
		}
		// A code with no matching case falls through every branch and returns the initial empty
		// string.
		return temp;
	}


}
