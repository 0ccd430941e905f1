package com.samsung.magicinfo.framework.device.service.deviceConf;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * Reads device replies that the service status manager holds per session, service and device, and
 * starts device requests through the WSRM dispatcher. Every reader returns null when no reply is
 * stored for the given key.
 */
public class DeviceConfManagerImpl implements DeviceConfManager {

	private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

	@Override
	public Map<String, String> getSettingResultByTime(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDeviceMinInfo(deviceId);
		} catch (SQLException e1) {
			logger.error("", e1);
		}

		// The model code decides how many timer slots are read below.
		String deviceModelCode = device.getDevice_model_code();
		int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

		// The result stays null when no reply is stored or reading it fails.
		Map<String, String> map = null;
		int cnt = 0;
		try {
			if (rs != null) {
				map = new HashMap<String, String>();

				if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) {
					map.put("on_time", rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) {
					map.put("off_time", rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
					map.put("current_time", rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
					map.put("clock", rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1") != null) {
					map.put("timer1", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2") != null) {
					map.put("timer2", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2"));
					cnt++;
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3") != null) {
					map.put("timer3", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3"));
					cnt++;
				}

				// Timers four to seven are read only for models whose timer count is 7. For any
				// other count, those keys are ignored even if the reply holds them.
				if (timerCnt == 7) {
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4") != null) {
						map.put("timer4", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4"));
						cnt++;
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5") != null) {
						map.put("timer5", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5"));
						cnt++;
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6") != null) {
						map.put("timer6", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6"));
						cnt++;
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7") != null) {
						map.put("timer7", rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7"));
						cnt++;
					}
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY") != null) {
					map.put("holiday", rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY"));
					cnt++;
				}

				// A map with no entries becomes null, so callers see "no timer data" the same way
				// whether the reply is missing or just empty. For example, a reply carrying only
				// CLOCK returns a one-entry map, not null.
				if (cnt < 1)
					map = null;
			}
		} catch (RMQLException e) {
			logger.error("", e);

		}

		return map;
	}

	@Override
	public DeviceSystemInfoConf getSystemInfoResultSet(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);

		DeviceSystemInfoConf info = null;
		try {
			if (rs != null) {
				info = new DeviceSystemInfoConf();
				info.setCpu_usage(rs.getLong(".MO.DEVICE_CONF.SYSTEM_INFO.CPU_USAGE"));
				info.setRam_usage(rs.getLong(".MO.DEVICE_CONF.SYSTEM_INFO.RAM_USAGE"));
				info.setNetwork_usage(rs.getLong(".MO.DEVICE_CONF.SYSTEM_INFO.NETWORK_USAGE"));
				info.setDisk_space_available(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE"));
				info.setDisk_space_usage(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE"));
				Timestamp system_time = null;
				try {
					system_time = DateUtils.dateTime2TimeStamp(rs.getDate(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME"));
					info.setSystem_time(system_time);
				} catch (ParseException e) {
					logger.error("", e);
				}
			}
		} catch (RMQLException e) {
			logger.error("", e);
		}
		return info;
	}

	@Override
	public DeviceTimeConf getTimeResultSet(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);

		DeviceTimeConf info = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		try {
			device = deviceDao.getDeviceMinInfo(deviceId);
		} catch (SQLException e1) {
			logger.error("", e1);
		}
		String deviceModelCode = device.getDevice_model_code();
		int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

		try {
			if (rs != null) {
				info = new DeviceTimeConf();
				if (rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME") != null) {
					info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME") != null) {
					info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME") != null) {
					info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK") != null) {
					info.setTimer_clock(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1") != null) {
					info.setTimer_timer1(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1"));
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2") != null) {
					info.setTimer_timer2(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2"));
				}
				if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3") != null) {
					info.setTimer_timer3(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3"));
				}

				// As in the map reader, timers four to seven apply only to seven-timer models.
				if (timerCnt == 7) {
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4") != null) {
						info.setTimer_timer4(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5") != null) {
						info.setTimer_timer5(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6") != null) {
						info.setTimer_timer6(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6"));
					}
					if (rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7") != null) {
						info.setTimer_timer7(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7"));
					}
				}

				if (rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY") != null) {
					info.setTimer_holiday(rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY"));
				}
			}
		} catch (RMQLException e) {
			logger.error("", e);
		}
		return info;
	}

	@Override
	public Object getNewTimeZoneListByDeviceId(String deviceId, String sessionId, String serviceId) {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, serviceId, deviceId);
		try {
			if (rs != null) {
				if (rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_LIST") != null) {
				}

			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return null;
	}

	@Override
	public Object reqGetCabinetConfFromDevice(String deviceId, List<String> childIds, String sessionId, String mode)
			throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		// The list is copied to an array because the dispatcher parameter holds a String[].
		if (childIds != null && childIds.size() > 0) {
			childIndex = (String[]) childIds.toArray(new String[childIds.size()]);
		}

		Device device = deviceDao.getDeviceMinInfo(deviceId);

		// Before dispatching, one status entry per child is stored under the key
		// "<deviceId>_<childId>" with a null result, so a later read for any child finds the
		// pending slot rather than an older reply. An empty session id skips this step.
		if (!sessionId.equals("") && childIds != null) {
			for (String childId : childIds) {
				// The null result set marks the request as sent but not yet answered.
				statusManager.setResultset(sessionId, "GET_LED_CABINET_CONF", deviceId + "_" + childId, rs);
			}
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("device", device);
		params.put("session_id", sessionId);
		params.put("led_cabinet_view_mode", mode);
		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		// The dispatcher's return value is handed back to the caller unchanged.
		Object rtnObj = dispatcher.startService("GET_LED_CABINET_CONF", params);

		return rtnObj;
	}

	@Override
	public Object reqGetDisplayFromDevice(String deviceId, String sessionId, String mode) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		// An id such as "DEV01_3" is split into the parent "DEV01" and a one-element child index
		// {"3"}. Only the first two underscore-separated parts are used, so "A_B_C" yields parent
		// "A" and child "B".
		if (deviceId.contains("_")) {
			childIndex = new String[1];
			childIndex[0] = deviceId.split("_")[1];
			deviceId = deviceId.split("_")[0];
		}
		Device device = deviceDao.getDeviceMinInfo(deviceId);

		// The pending entry is keyed by the parent id left after the split, not by the combined id
		// passed in.
		if (!sessionId.equals("")) {
			statusManager.setResultset(sessionId, "GET_DEVICE_DISPLAY_CONF", deviceId, rs);
		}

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);
		params.put("device_display_view_mode", mode);

		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_DISPLAY_CONF", params);

		return rtnObj;
	}

	@Override
	public Object reqGetSecurityFromDevice(String deviceId, String sessionId, String mode) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		if (deviceId.contains("_")) {
			childIndex = new String[1];
			childIndex[0] = deviceId.split("_")[1];
			deviceId = deviceId.split("_")[0];
		}
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		if (!sessionId.equals("")) {
			statusManager.setResultset(sessionId, "GET_DEVICE_SECURITY_CONF", deviceId, rs);
		}
		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);

		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_SECURITY_CONF", params);

		return rtnObj;
	}

	@Override
	public Object reqGetGeneralFromDevice(String deviceId, String sessionId) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		String[] childIndex = null;

		if (deviceId.contains("_")) {
			childIndex = new String[1];
			childIndex[0] = deviceId.split("_")[1];
			deviceId = deviceId.split("_")[0];
		}
		Device device = deviceDao.getDeviceMinInfo(deviceId);
		// Unlike the display and security requests, this stores the pending entry even when the
		// session id is empty.
		statusManager.setResultset(sessionId, "GET_DEVICE_GENERAL_CONF", deviceId, rs);

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);

		if (childIndex != null) {
			params.put("childIndex", childIndex);
		}
		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_GENERAL_CONF", params);

		return rtnObj;
	}

	@Override
	public DeviceGeneralConf getGeneralResultSet(String deviceId, String sessionId) throws Exception {

		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = statusManager.getResultset(sessionId, "GET_DEVICE_GENERAL_CONF", deviceId);

		if (rs == null) {
			return null;
		}
		DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
		try {
			String device_name = rs.getString(".MO.DEVICE_CONF.GENERAL.DEVICE_NAME");
			String serial_decimal = rs.getString(".MO.DEVICE_CONF.GENERAL.SERIAL_DECIMAL");
			String screen_size = rs.getString(".MO.DEVICE_CONF.GENERAL.SCREEN_SIZE");
			String resolution = rs.getString(".MO.DEVICE_CONF.GENERAL.RESOLUTION");
			String firmware_version = rs.getString(".MO.DEVICE_CONF.GENERAL.FIRMWARE_VERSION");
			String os_image_version = rs.getString(".MO.DEVICE_CONF.GENERAL.OS_VERSION");
			String video_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_ADAPTER");
			Long video_memory = rs.getLong(".MO.DEVICE_CONF.GENERAL.VIDEO_MEMORY");
			String video_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.VIDEO_DRIVER");
			String network_adapter = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_ADPATER");
			String network_driver = rs.getString(".MO.DEVICE_CONF.GENERAL.NETWORK_DRIVER ");
			Boolean ewf_state = rs.getBoolean(".MO.DEVICE_CONF.GENERAL.EWF_STATE");

			// Peripherals are set only when the value is non-empty, so an empty string leaves any
			// default on the object untouched.
			if (rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS") != null
					&& !rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS").equals("")) {
				String peripherals = rs.getString(".MO.DEVICE_CONF.GENERAL.PERIPHERALS");
				deviceGeneralConf.setPeripherals(peripherals);
			}
			
			Long thirdApplicationLogSize = null;
			// The log size is parsed only when the value is present and non-empty. Otherwise it
			// stays null rather than being read as a number.
			if (rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE") != null
					&& !rs.getString(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE").equals("")) {
				thirdApplicationLogSize = rs.getLong(".MO.DEVICE_CONF.GENERAL.THIRD_APPLICATION_LOG_SIZE");
			}

			deviceGeneralConf.setDevice_name(device_name);
			deviceGeneralConf.setSerial_decimal(serial_decimal);
			// A screen size that is not an integer string is stored as null.
			deviceGeneralConf.setScreen_size(CommonUtils.isInteger(screen_size) ? screen_size : null);
			deviceGeneralConf.setResolution(resolution);
			deviceGeneralConf.setFirmware_version(firmware_version);
			deviceGeneralConf.setOs_image_version(os_image_version);
			deviceGeneralConf.setVideo_adapter(video_adapter);
			deviceGeneralConf.setVideo_memory(video_memory);
			deviceGeneralConf.setVideo_driver(video_driver);
			deviceGeneralConf.setNetwork_adapter(network_adapter);
			deviceGeneralConf.setNetwork_driver(network_driver);
			deviceGeneralConf.setEwf_state(ewf_state);
			deviceGeneralConf.setThird_application_log_size(thirdApplicationLogSize);

			// Disk figures come from system-info keys, not general keys. They are copied only when
			// the same reply also carries them.
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE") != null) {
				deviceGeneralConf.setDisk_space_usage(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE"));
			}
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE") != null) {
				deviceGeneralConf.setDisk_space_available(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE"));
			}

			// The cache is updated only after every field has been set, so a failure part way
			// through leaves the earlier cached value in place.
			DBCacheUtils.setDeviceGeneralConf(deviceGeneralConf, deviceId);
			return deviceGeneralConf;
		} catch (Exception e) {
			logger.error("", e);
			return null;
		}

	}

	@Override
	public Object reqGetNetworkFromDevice(String deviceId, String sessionId) throws Exception {
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		ResultSet rs = null;

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

		Device device = deviceDao.getDeviceMinInfo(deviceId);
		// The pending entry is stored even for an empty session id.
		statusManager.setResultset(sessionId, "GET_DEVICE_NETWORK_CONF", deviceId, rs);

		HashMap params = new HashMap();
		params.put("device", device);
		params.put("session_id", sessionId);

		ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
		Object rtnObj = dispatcher.startService("GET_DEVICE_NETWORK_CONF", params);

		return rtnObj;
	}

}
