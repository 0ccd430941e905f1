package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.openapi.impl.DeviceUtil;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import java.sql.SQLException;
import java.util.List;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumDeviceService")
@Scope("prototype")
public class PremiumDeviceService {
	/**
	 * The logger is registered under the DeviceService class name, so messages from this class
	 * appear under that category.
	 */
	static Logger logger = LoggingManagerV2.getLogger(DeviceService.class);

	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceSystemSetupConf modifyDeviceSystemSetupInfo(DeviceSystemSetupConf info, int reqTimeOut) throws OpenApiServiceException, ConfigException {
		String [] rtnCode = null;
		// When the saas.eu.enable setting is TRUE (any case), entity validation is skipped
		// entirely and only the device id check below applies.
		if(null != CommonConfig.get("saas.eu.enable") && CommonConfig.get("saas.eu.enable").equalsIgnoreCase("TRUE")) {
			rtnCode = null;
		} else {
			rtnCode = DeviceUtil.checkDeviceSystemSetupConfEntity(info, 1);
		}
		if (rtnCode != null) {
			throw new OpenApiServiceException(rtnCode[0], rtnCode [1]);
		}
		
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
	
		// A timeout below 1 would skip polling and fail at once, so it falls back to 10 tries,
		// about ten seconds.
		if(reqTimeOut < 1){
			reqTimeOut = 10;
		}

		DeviceInfo deviceDao = null;
		Device device = null;

		if(info.getDevice_id() == null || info.getDevice_id().equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}

		try {
			deviceDao = DeviceInfoImpl.getInstance();
			device =deviceDao.getDeviceMinInfo(info.getDevice_id());
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+"(Check Device)");
		}else{
			boolean isConn = true;
			try {
				isConn = getDeviceConnection(info.getDevice_id());
			} catch (Exception e) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if(!isConn){
				throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
			}else{
				try {
					confMgr.reqSetSystemSetupToDevice(info, getToken());
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}

				// Poll once per second for the device's answer, up to reqTimeOut tries
				DeviceSystemSetupConf resultEntity = null;
				int i=0;
				// Each try that finds no result sleeps one second, so a timeout of 10 waits about
				// ten seconds before reporting a timeout.
				while(i<reqTimeOut){
					try {
						resultEntity = confMgr.getSettingResultBySystemSetup(info.getDevice_id(), getToken(),"SET_DEVICE_SYSTEM_SETUP_CONF");
					} catch (Exception e) {
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
					}
					if(resultEntity != null){
						break;
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							logger.error(e);
							throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
						}
					}
					i++;
				}
				// The loop only exits without a result once every try is used, so reaching here
				// with a null result means the device never answered in time.
				if(resultEntity == null && i>=reqTimeOut){
					throw new OpenApiServiceException(OpenApiExceptionCode.D016[0], OpenApiExceptionCode.D016[1]);
				}
				return resultEntity;
			}
		}
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public DeviceTimeConf modifyDeviceTimeInfo(DeviceTimeConf info, int reqTimeOut) throws OpenApiServiceException {
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		Device device = null;
		String deviceId = info.getDevice_id();

		// deviceId is read from info before this check, so a null info fails with a
		// NullPointerException and never reaches this error code.
		if(info == null || deviceId == null || deviceId.equals("")){
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}

		try {
			device =deviceDao.getDeviceMinInfo(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+"(Check Device)");
		}else{
			boolean isConn = true;
			try {
				isConn = getDeviceConnection(deviceId);
			} catch (Exception e) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if(!isConn){
				throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
			}else{
				DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
				DeviceTimeConf conf =new DeviceTimeConf();

				conf.setDevice_id(deviceId);

				String deviceModelCode = "";
				try{
					deviceModelCode = deviceDao.getDeviceModelCodeByDeviceId(deviceId);
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
				}

				// The model kind decides which field set applies: NEW models use clock and
				// numbered timers, others use current, on and off times.
				String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
				int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);

				// At least one timer field must be non-empty; each non-null field is then copied,
				// so an empty string is still passed on and can clear a value.
				if(modelKind.equalsIgnoreCase("NEW")){
					// Only 3 and 7 timer counts are handled; any other count for a NEW model
					// copies no timers, and only the holiday value goes out.
					if(timerCnt == 3){
						if( (info.getTimer_clock() == null || info.getTimer_clock().equals("")) && 
								(info.getTimer_timer1() == null || info.getTimer_timer1().equals("")) &&
								(info.getTimer_timer2() == null || info.getTimer_timer2().equals("")) &&
								(info.getTimer_timer3() == null || info.getTimer_timer3().equals("")) && 
								(info.getTimer_holiday() == null || info.getTimer_holiday().equals(""))){
							throw new OpenApiServiceException(OpenApiExceptionCode.D009[0], OpenApiExceptionCode.D009[1]+"(New Timer Model)");
						}else{
							if(info.getTimer_clock() != null ) conf.setTimer_clock(info.getTimer_clock()); 
							if(info.getTimer_timer1() != null ) conf.setTimer_timer1(info.getTimer_timer1());
							if(info.getTimer_timer2() != null ) conf.setTimer_timer2(info.getTimer_timer2());
							if(info.getTimer_timer3() != null ) conf.setTimer_timer3(info.getTimer_timer3());
						}
					}else if(timerCnt == 7){
						if( (info.getTimer_clock() == null || info.getTimer_clock().equals("")) && 
								(info.getTimer_timer1() == null || info.getTimer_timer1().equals("")) &&
								(info.getTimer_timer2() == null || info.getTimer_timer2().equals("")) &&
								(info.getTimer_timer3() == null || info.getTimer_timer3().equals("")) &&
								(info.getTimer_timer4() == null || info.getTimer_timer4().equals("")) &&
								(info.getTimer_timer5() == null || info.getTimer_timer5().equals("")) &&
								(info.getTimer_timer6() == null || info.getTimer_timer6().equals("")) &&
								(info.getTimer_timer7() == null || info.getTimer_timer7().equals("")) && 
								(info.getTimer_holiday() == null || info.getTimer_holiday().equals(""))){
							throw new OpenApiServiceException(OpenApiExceptionCode.D009[0],OpenApiExceptionCode.D009[1]+"(New Timer Model)");
						}else{
							if(info.getTimer_clock() != null ) conf.setTimer_clock(info.getTimer_clock());
							if(info.getTimer_timer1() != null )conf.setTimer_timer1(info.getTimer_timer1());
							if(info.getTimer_timer2() != null ) conf.setTimer_timer2(info.getTimer_timer2());
							if(info.getTimer_timer3() != null ) conf.setTimer_timer3(info.getTimer_timer3());
							if(info.getTimer_timer4() != null ) conf.setTimer_timer4(info.getTimer_timer4());
							if(info.getTimer_timer5() != null ) conf.setTimer_timer5(info.getTimer_timer5());
							if(info.getTimer_timer6() != null ) conf.setTimer_timer6(info.getTimer_timer6());
							if(info.getTimer_timer7() != null ) conf.setTimer_timer7(info.getTimer_timer7());
						}
					}
					// Holiday is copied for every NEW model, even when the timer count matches
					// neither branch.
					if(info.getTimer_holiday() != null ) conf.setTimer_holiday(info.getTimer_holiday());
				}else{
					if( (info.getTime_current_time() == null || info.getTime_current_time().equals("")) && 
							(info.getTime_on_time() == null || info.getTime_on_time().equals("")) &&
							(info.getTime_off_time() == null || info.getTime_off_time().equals(""))){
						throw new OpenApiServiceException(OpenApiExceptionCode.D009[0],OpenApiExceptionCode.D009[1]+"(Old Timer Model)");
					}else{
						if(info.getTime_current_time() != null) conf.setTime_current_time(info.getTime_current_time()); 
						if(info.getTime_on_time() != null) conf.setTime_on_time(info.getTime_on_time());
						if(info.getTime_off_time() != null) conf.setTime_off_time(info.getTime_off_time());	
					}
				}

				try {
					conf.setDevice_model_code(deviceModelCode);
					confMgr.reqSetTimeToDevice(conf, getToken());
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}
				// Poll once per second for the device's answer, up to reqTimeOut tries
				DeviceTimeConf resultEntity = null;
				int i=0;
				// Unlike the system setup call, a timeout here raises no error; the result of this
				// loop is ignored and the returned value is read again from the device.
				while(i<reqTimeOut){
					try {
						resultEntity = confMgr.getTimeResultSet(deviceId, getToken(),"SET_DEVICE_TIME_CONF");
					} catch (Exception e) {
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
					}
					if(resultEntity != null){
						break;
					}else{
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							logger.error(e);
							throw new OpenApiServiceException(OpenApiExceptionCode.D008[0], OpenApiExceptionCode.D008[1]);
						}
					}
					i++;
				}
				
				// The same reqTimeOut is passed on, so a call can wait up to twice that many
				// seconds overall; no lower bound is applied to it here.
				return 	getDeviceTimeInfoByRealTime(deviceId, reqTimeOut);	
			}
		}
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public Boolean modifyMagicInfoServer(String deviceId, String serverUrl) throws OpenApiServiceException {
		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
		
		DeviceSystemSetupConf info = new DeviceSystemSetupConf();
		info.setDevice_id(deviceId);
		info.setMagicinfo_server_url(serverUrl);
		
		boolean result = false;
		Device device = null;
		try {
			device =deviceMgr.getDeviceMinInfo(deviceId);
		} catch (Exception e) {
			throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
		}
		if(device == null){
			throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]+"(Check Device)");
		}else{
			boolean isConn = true;
			try {
				isConn = getDeviceConnection(deviceId);
			} catch (Exception e) {
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
			if(!isConn){
				throw new OpenApiServiceException(OpenApiExceptionCode.D015[0], OpenApiExceptionCode.D015[1]);
			}else{
				try {
					confManager.reqSetSystemSetupToDevice(info, getToken());
					// The device record is deleted right after the new server URL is sent, and an
					// agent restart is requested only when the delete reports success.
					result = deviceMgr.deleteDevice(deviceId);
				} catch (Exception e) {
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}
				if(result){
					try {	
						WSCall.setPlayerRequest(deviceId, "agent restart");
					} catch (Exception e) {
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D012[0], OpenApiExceptionCode.D012[1]);
					}
				}
				// False means the delete did not report success; the URL request was already sent
				// either way.
				return result;
			}
		}		
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean modifyMultiDeviceDisplayInfo(DeviceDisplayConf info, String deviceIds, String groupId) throws OpenApiServiceException { 
		String [] arrDeviceIds = null;
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		
		// A null info skips all work and still returns true.
		if(info != null) {
			// A group id is used only when no device ids are given; explicit ids always win.
			if(groupId != null && !groupId.equals("") && (deviceIds == null || deviceIds.equals(""))){
				DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
				try{
					// A non-numeric group id throws NumberFormatException, which the SQLException
					// handler does not catch.
					List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
					String[] arrTemp = null;
					
					// An empty group leaves the id array null, which is then reported as a missing
					// device id.
					if(devIds != null && devIds.size()>0){
						arrTemp = new String [devIds.size()];
						for(int i=0;i<devIds.size();i++){
							arrTemp[i] = devIds.get(i);
						}
						arrDeviceIds = arrTemp;
					}
				} 
				catch (SQLException e) {
					result = false; 
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
				}
			}else if(deviceIds != null && !deviceIds.equals("")){
				// Ids are separated by semicolons; an input like "a;;b" yields an empty id in the
				// middle that is still sent.
				arrDeviceIds = deviceIds.split(";");
			}

			if(arrDeviceIds == null){
				result = false;
				throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
			}else{
				for(int j=0;j<arrDeviceIds.length;j++){
					try {
						DeviceDisplayConf conf = new DeviceDisplayConf();
						// The assignment discards the new object, so conf is the caller's info
						// itself; each pass overwrites its device id, and after the loop info
						// carries the last id in the list.
						conf = info;
						conf.setDevice_id(arrDeviceIds[j]);
						
						// The first failing device aborts the loop, so devices earlier in the list
						// keep their new settings and later ones are never sent.
						confMgr.reqSetDisplayToDevice(conf, getToken(),"ALL_MDC");
					} catch (Exception e) {
						result = false;
						logger.error(e);
						throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
					}
				}
			}		
		}
		return result;
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean modifyMultiDeviceTimeInfo(DeviceTimeConf info, String deviceIds, String groupId) throws OpenApiServiceException {
		// Validation runs before any id parsing, so a bad entity fails even when the id list is
		// empty.
		String [] rtnCode = DeviceUtil.checkDeviceTimeConfEntity(info, 1);
		if (rtnCode != null) {
			throw new OpenApiServiceException(rtnCode[0], rtnCode [1]);
		}
		
		String [] arrDeviceIds = null;	
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		
		if(groupId != null && !groupId.equals("") && (deviceIds == null || deviceIds.equals(""))){
			DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
			try{
				List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
				String[] arrTemp = null;
				
				if(devIds != null && devIds.size()>0){
					arrTemp = new String [devIds.size()];
					for(int i=0;i<devIds.size();i++){
						arrTemp[i] = devIds.get(i);
					}
					arrDeviceIds = arrTemp;
				}
			} 
			catch (SQLException e) {
				result = false; 
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
		}else if(deviceIds != null && !deviceIds.equals("")){
			arrDeviceIds = deviceIds.split(";");
		}
		// As with display settings, the first send failure throws, leaving earlier devices already
		// updated.
		if(arrDeviceIds != null){
			for(int j=0;j<arrDeviceIds.length;j++){
				DeviceTimeConf conf = new DeviceTimeConf();
				// conf is the caller's info, not a copy; every iteration rewrites the device id on
				// that shared object, so the caller sees the last id afterwards.
				conf = info;
				conf.setDevice_id(arrDeviceIds[j]);
			
				try {
					confMgr.reqSetTimeToDevice(conf, getToken());
				} catch (Exception e) {
					result = false;
					logger.error(e);
					throw new OpenApiServiceException(OpenApiExceptionCode.D007[0], OpenApiExceptionCode.D007[1]);
				}
			}
			return result;
		}else{
			result = false;
			throw new OpenApiServiceException(OpenApiExceptionCode.D005[0], OpenApiExceptionCode.D005[1]);
		}
	}

	@PreAuthorize("hasRole('Device Write Authority')")
	public boolean modifyMultiDeviceSystemSetupInfo(DeviceSystemSetupConf info, String deviceIds, String groupId) throws OpenApiServiceException {
		String [] rtnCode = DeviceUtil.checkDeviceSystemSetupConfEntity(info, 1);
		if (rtnCode != null) {
			throw new OpenApiServiceException(rtnCode[0], rtnCode [1]);
		}
		
		String [] arrDeviceIds = null;	
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		boolean result = true;
		
		if(groupId != null && !groupId.equals("") && (deviceIds == null || deviceIds.equals(""))){
			DeviceGroupInfo groupMgr = DeviceGroupInfoImpl.getInstance();
			try{
				List<String> devIds = groupMgr.getChildDeviceIdList(Integer.parseInt(groupId));
				String[] arrTemp = null;
				
				if(devIds != null && devIds.size()>0){
					arrTemp = new String [devIds.size()];
					for(int i=0;i<devIds.size();i++){
						arrTemp[i] = devIds.get(i);
					}
					arrDeviceIds = arrTemp;
				}
			} 
			catch (SQLException e) {
				result = false; 
				logger.error(e);
				throw new OpenApiServiceException(OpenApiExceptionCode.D999[0], OpenApiExceptionCode.D999[1]);
			}
		}else if(deviceIds != null && !deviceIds.equals("")){
			arrDeviceIds = deviceIds.split(";");
		}
		if(arrDeviceIds != null){
			for(int j=0;j < arrDeviceIds.length;j++){
				try {
					DeviceSystemSetupConf conf = new DeviceSystemSetupConf();
					// conf aliases info, so each pass changes the caller's object; a failure here
					// is only logged and the loop goes on, making the return false while later
					// devices are still sent.
					conf = info;
					conf.setDevice_id(arrDeviceIds[j]);
					confMgr.reqSetSystemSetupToDevice(conf, getToken());
				} catch (Exception e) {
					result = false;
					logger.error(e);
				}
			}
			return result;
		}else{
			result = false;
			// A missing id list here reports D013, unlike the time and display variants, which
			// report D005.
			throw new OpenApiServiceException(OpenApiExceptionCode.D013[0], OpenApiExceptionCode.D013[1]);
		}
	}

}
