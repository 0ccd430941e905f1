/*
 * Fetches a display's on/off time or timer settings and keeps the stored timers for that device in
 * step with them. setRMQL picks either the TIME or the TIMER subtree by model code. response
 * builds a DeviceTimeConf and then saves it or deletes all stored timers. It publishes the result
 * set when a UI session is waiting and, when NOC support is on and the device's group is
 * NOC-enabled, passes the time data to the NOC manager.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class GetDeviceTimeConfActivity extends ClientOpActivity {

	Logger logger = LoggingManagerV2.getLogger(GetDeviceTimeConfActivity.class);
	/**
	 * Set in response only for model codes other than "9999" and "9998".
	 */
	boolean isLiteDevice = false;

	@SuppressWarnings("rawtypes")
	@Override
	protected void doPreprocess(HashMap paramMap) {

	}

	/**
	 * RMQLException and SQLException are logged and swallowed, and every path that completes
	 * returns null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected Object response(ResultSet rs) throws ServiceException {

		try {
			DeviceTimeConf info = new DeviceTimeConf();

			String strClock = rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK");
			String strCurrent_time = rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME");

			info.setTime_on_time(rs.getString(".MO.DISPLAY_CONF.TIME.ON_TIME"));
			info.setTime_off_time(rs.getString(".MO.DISPLAY_CONF.TIME.OFF_TIME"));
			info.setTime_current_time(rs.getString(".MO.DISPLAY_CONF.TIME.CURRENT_TIME"));
			info.setTimer_clock(rs.getString(".MO.DISPLAY_CONF.TIMER.CLOCK"));
			info.setTimer_timer1(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER1"));
			info.setTimer_timer2(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER2"));
			info.setTimer_timer3(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER3"));

			// Models with any other timer count leave timers 4 to 7 unset.
			if (MDCTimeStrUtils.getTimerCnt(this.ctxt.getDevice().getDevice_model_code()) == 7) {	// 타이머 7개를 사용하는 모델
				info.setTimer_timer4(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER4"));
				info.setTimer_timer5(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER5"));
				info.setTimer_timer6(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER6"));
				info.setTimer_timer7(rs.getString(".MO.DISPLAY_CONF.TIMER.TIMER7"));
			}
			
			info.setTimer_holiday(rs.getString(".MO.DISPLAY_CONF.TIMER.HOLIDAY"));
			info.setDevice_id(this.ctxt.getDevice().getDevice_id());
			info.setDevice_model_code(this.ctxt.getDevice().getDevice_model_code());

			DeviceTimeConfManager timeDao = DeviceTimeConfManagerImpl.getInstance();

			boolean isVwl = false;

			// Model codes "9999" and "9998" set isVwl and skip the device-type check.
			if (!this.ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9999))
					&& !this.ctxt.getDevice().getDevice_model_code().equals(String.valueOf(9998))) {

				isLiteDevice = (this.ctxt.getDevice().getDevice_type().equals("LPLAYER"));

			} else {
				isVwl = true;
			}

			/*
			 * Current Time 값이 있는 경우에만 저장
			 */

			if (info.getTime_current_time() != null) {

				if (strCurrent_time.indexOf("255") < 0) {
					try {
						timeDao.setDeviceLfdOldTimer(info);
					} catch (Exception e) {
						logger.error("", e);
					}
				} else {
					timeDao.delDeviceLfdTimerAll(info.getDevice_id());
				}
			} else {

				/*
				 * 현재 시간 정보가 없는 경우 Timer 정보(CLOCK)를 파싱해서 저장.
				 */
				String[] arr = strClock.split(";");
				// 255 : Off
				if (!arr[4].equals("255")) {
					try {
						timeDao.setDeviceLfdNewTimer(info);
					} catch (Exception e) {
						logger.error("", e);
					}
				} else {
					timeDao.delDeviceLfdTimerAll(info.getDevice_id());
				}
			}

			/*
			 * UI 에서 타이머 조회 한 경우만
			 */
			if (!this.ctxt.getServiceParamMap().get("session_id").toString().equals("")) {
				System.out.println("[Time GetResponse] TIME GET Response by UI !!!");

				// f) UI 결과 전송
				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
				statusManager.setResultset(this.ctxt.getServiceParamMap().get("session_id").toString(),
						this.ctxt.getServiceID(), this.ctxt.getDevice().getDevice_id(), rs);
			}

			/*
			 * Thingworx 장비 시간 정보 업데이트
			 */

			try {
				if (DeviceUtils.isSupportNOC()) {
					DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
					String groupId = deviceDao.getDeviceGroupIdByDeviceId(info.getDevice_id());
					boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));

					if (nocGroup) {
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxUpdateTime(info);
						logger.error("[GetDeviceTimeConfActivity] success to updated time information : "
								+ info.getDevice_id());
					}
				}
			} catch (Exception e) {
				logger.error(
						"[GetDeviceTimeConfActivity] failed to updated time information : " + info.getDevice_id());
			}

		} catch (RMQLException e) {
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap paramMap) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);
		// "DEFAULT" in any letter case requests TIME. A numeric code from 56 to 6999 requests
		// TIMER, and any other number requests TIME; for example, "100" gives TIMER and "7000"
		// gives TIME. A code that is neither "DEFAULT" nor a number makes parseInt throw out of
		// this method.
		if (device.getDevice_model_code().toUpperCase().equals("DEFAULT")) {
			rmql.addMO(".MO.DISPLAY_CONF.TIME", "");
		} else if (Integer.parseInt(device.getDevice_model_code()) > 55
				&& Integer.parseInt(device.getDevice_model_code()) < 7000) {
			rmql.addMO(".MO.DISPLAY_CONF.TIMER", "");
		} else {
			// OnTime/OffTime
			rmql.addMO(".MO.DISPLAY_CONF.TIME", "");
		}
		return rmql;
	}
}
