package com.samsung.magicinfo.rms.service;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceModel;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceGeneralConfResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.DeviceTimeHolidayResource;
import com.samsung.magicinfo.rms.model.DeviceTimeconfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {
	
	protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);

	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance("PREMIUM");
	
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getTimeInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		DeviceTimeConf timeConf = null;
		try {
			String deviceModelCode;
			Device device = deviceDao.getDeviceMinInfo(deviceId);
			deviceModelCode = device.getDevice_model_code();
			int timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
			String modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			
			// "NEW" model kinds read the per-timer configuration sized by timerCnt and expand the
			// clock and timer values into separate fields. Other kinds use the old single-record
			// layout.
			if("NEW".equalsIgnoreCase(modelKind)) {    // DB에서 기기정보를 읽어온다.
				timeConf = deviceConf.getDeviceNewTimeConf(deviceId, timerCnt);
				timeConf.fillTimeClock();
				timeConf.fillTimerValues();
			}else {
				timeConf = deviceConf.getDeviceOldTimeConf(deviceId);
			}
			
			DeviceTimeconfResource timeConfCamel = DeviceModelConverter.convertTimeinfoToCamelStyle(timeConf);
			timeConfCamel.setTimerCount(timerCnt);
			
			List<DeviceTimeHolidayConf> tmpHolidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
			if( tmpHolidayList != null && tmpHolidayList.size() > 0 ) {
				for(int i = 0; i < tmpHolidayList.size(); i++) {
					DeviceTimeHolidayConf tmp = tmpHolidayList.get(i);
					DeviceTimeHolidayResource holiday = new DeviceTimeHolidayResource();
					
					holiday.setDeviceId(tmp.getDevice_id());
					holiday.setMonth1(tmp.getMonth1());
					holiday.setMonth2(tmp.getMonth2());
					holiday.setDay1(tmp.getDay1());
					holiday.setDay2(tmp.getDay2());
					// The holiday sequence is always reported as 0, not taken from the stored
					// record.
					holiday.setHolidaySeq(0);
					
					timeConfCamel.addDeviceTimeHolidayResource(holiday);
				}
			} 
			
			// These two colon-separated lists are paired by position, so both must keep the same
			// number of entries in the same order. The code list repeats "31", so a code does not
			// identify a single entry.
			String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
			String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";
			
			String[] codeArr = inputSourceCode.split(":");
			String[] textArr = inputSourceText.split(":");
			
			List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
			// The loop is bounded by codeArr only; if textArr were shorter this would throw
			// ArrayIndexOutOfBoundsException, which none of the catches below handle.
			for(int i = 0; i < codeArr.length; i++) {
				HashMap<String, Object> inputSource = new HashMap<>();
				inputSource.put("code", codeArr[i]);
				inputSource.put("text", textArr[i]);
				inputSourceList.add(inputSource);
			}
			timeConfCamel.setInputSourceList(inputSourceList);
			
			responseBody.setStatus("Success");
			responseBody.setItems(timeConfCamel);
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		} catch (ConfigException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getSetupInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		try {
			DeviceSystemSetupConfResource systemSetupCamel  = getDeviceSetupInfoFromDB(deviceId);
			responseBody.setStatus("Success");
			responseBody.setItems(systemSetupCamel);
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getDisplayControlInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");

		try {
			DeviceDisplayConf deviceDisplayConf =  displayDao.getDeviceDisplayConf(deviceId);
			DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.convertDisplayInfoToCamelStyle(deviceDisplayConf);
			
			// DeviceConstants.INPUTSOURCE_CODE and INPUTSOURCE_NAME are paired by index, and
			// textArr must be at least as long as codeArr.
			String[] codeArr = DeviceConstants.INPUTSOURCE_CODE;
			String[] textArr = DeviceConstants.INPUTSOURCE_NAME;
			
			List<HashMap<String, Object>> inputSourceList = new ArrayList<>();
			for(int i = 0; i < codeArr.length; i++) {
				HashMap<String, Object> inputSource = new HashMap<>();
				inputSource.put("code", codeArr[i]);
				inputSource.put("text", textArr[i]);
				inputSourceList.add(inputSource);
			}
			displayInfoCamel.setInputSourceList(inputSourceList);

			// When no basic source is set, the display is reported as being in PC mode.
			boolean isPcMode = true;
			if(displayInfoCamel.getBasicSource() != null)
				isPcMode = DeviceUtils.checkPcMode(displayInfoCamel.getBasicSource());
			displayInfoCamel.setPcMode(isPcMode);

			responseBody.setStatus("Success");
			responseBody.setItems(displayInfoCamel);
			return responseBody;
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public ResponseBody getSecurityControlInfo(String deviceId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");

		try {
			DeviceSecurityConf deviceSecurityConf = securityDao.getDeviceSecurityConf(deviceId);
			DeviceSecurityConfResource securityInfoCamel = DeviceModelConverter.convertSecurityInfoToCamelStyle(deviceSecurityConf);
			responseBody.setStatus("Success");
			responseBody.setItems(securityInfoCamel);
			return responseBody;
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateGeneralInfo(String deviceId, DeviceGeneralConfResource obj) {
		ResponseBody responseBody = new ResponseBody();
		GeneralInfoResource data = new GeneralInfoResource();
		String request_id = UUID.randomUUID().toString();
		DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
		deviceGeneralConf.setDevice_id(deviceId);
		String device_name = null;
		String device_model_name = null;
		String location = null;

		Boolean result = false;
		try {
			// device_name, location and model name are all still null here, and obj is never read.
			// The response echoes those nulls back on success.
			result = deviceDao.setDeviceNameAndLocation(
											deviceId, device_name,location,null, device_model_name);
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			return responseBody;
		}
		if (result) {
			data.setLocation(location);
			data.setDeviceModelName(device_model_name);
			responseBody.setItems(data);
			responseBody.setStatus("Success");
			return responseBody;
		} else {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES909[0]);
			responseBody.setErrorMessage(ExceptionCode.RES909[2]);
			return responseBody;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateGeneral(String deviceId, DeviceGeneralConfResource obj) {
		ResponseBody responseBody = new ResponseBody();
		GeneralInfoResource data = new GeneralInfoResource();
		String request_id = UUID.randomUUID().toString();

		
		DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
		deviceGeneralConf.setDevice_id(deviceId);
		String device_name = null;
		String device_model_name = null;
		String location = null;
		
		if ( obj.getDeviceName() != null ) {
			device_name = obj.getDeviceName();
			deviceGeneralConf.setDevice_name(device_name);
		}

		if ( obj.getDeviceModelName() != null ) {
			// A "LITE_" prefix is removed before storing, so "LITE_X" is saved as "X". A name that
			// is exactly "LITE_" becomes the empty string.
			if ( obj.getDeviceModelName().startsWith("LITE_") == true )
				device_model_name = obj.getDeviceModelName().substring(5);
			else
				device_model_name = obj.getDeviceModelName();
			deviceGeneralConf.setDevice_model_name(device_model_name);
		}

		if ( obj.getLocation() != null ) {
			location = obj.getLocation();
			deviceGeneralConf.setLocation(location);
		}
		
		try {
			// The DB row is keyed by obj.getDeviceId(), while the device request and cleanup
			// command use the deviceId path argument. If the two differ, they act on different
			// devices.
			deviceDao.setDeviceNameAndLocation(obj.getDeviceId(), device_name,location,null, device_model_name);
			// Only fields that were non-null in the request are set on deviceGeneralConf, so
			// absent fields are left out of the device request.
			confManager.reqSetGeneralToDevice(deviceGeneralConf, request_id);
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}

		// getSendCleanStorageFlag is unboxed if it returns Boolean, so a null flag would throw
		// NullPointerException here, outside any catch. The cleanup command shares request_id with
		// the general update.
		if ( obj.getSendCleanStorageFlag() ){
			try {
				confManager.reqGetDevicePredefinedCmd(deviceId, "CLEANUP_STORAGE_DATA", request_id);
			} catch (Exception e) {
				logger.error("", e);
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage(e.getMessage());
				return responseBody;
			}
		}
		
		// The caller uses this request_id to poll getUpdatedGeneralInfoResult.
		data.setRequestId(request_id);
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedGeneralInfoResult(String deviceId, String requestId) {
		ResponseBody responseBody = new ResponseBody();
		try {
			DeviceGeneralConf deviceGeneralConf = deviceDao.getDeviceGeneralConf(deviceId);
			if(deviceGeneralConf != null) {
				DeviceGeneralConfResource generalInfoCamel = DeviceModelConverter.convertGeneralInfoToCamelStyle(deviceGeneralConf);

				List<String> tmpModelNameList = new ArrayList<>();
				List<DeviceModel> modelNameList = deviceDao.getModelNameListByDeviceId(deviceId);
				if(modelNameList != null) {
					// LPLAYER devices have their model names passed through getLiteDeviceModelName
					// before being returned, and the other types return names as stored.
					if ("LPLAYER".equalsIgnoreCase(deviceGeneralConf.getDevice_type())) {
						for(int i = 0; i < modelNameList.size(); i++) {
							tmpModelNameList.add(StrUtils.getLiteDeviceModelName(modelNameList.get(i).getDevice_model_name()));
						}
					} else {
						for(int i = 0; i < modelNameList.size(); i++) {
							tmpModelNameList.add(modelNameList.get(i).getDevice_model_name());
						}
					}
				}
				generalInfoCamel.setModelNameList(tmpModelNameList);
				generalInfoCamel.setPower(monMgr.isConnected(deviceId));
				
				responseBody.setStatus("Success");
				responseBody.setItems(generalInfoCamel);
			} else {
				responseBody.setStatus("Fail");
				// A missing general configuration is reported as a timeout.
				responseBody.setErrorMessage("Get timeout.");
			}
		} catch (SQLException e) {
			logger.error("", e);
		}
		return responseBody;
	}
	

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateTimeInfo(String deviceId, DeviceTimeconfResource obj) {
		ResponseBody responseBody = new ResponseBody();
		String productType = "PREMIUM";

		// timer 분리모드인지 확인
		Device device = null;
		String deviceModelCode = null;
		String modelKind = null;
		int timerCnt = 0;
		
		DeviceTimeConf deviceTimeConf = null;
		
		try {
			device = deviceDao.getDeviceMinInfo(deviceId);
			deviceModelCode = device.getDevice_model_code();
			modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			timerCnt  = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		}catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		} catch (SQLException e) {
			// An SQLException is only logged here, not returned, so the method goes on with
			// modelKind null and timerCnt 0.
			logger.error("", e);
		}

		try {
			// The 15-to-13 conversion runs only for "NEW" model kinds whose request is not marked
			// separatable. If the model lookup failed with SQLException, modelKind stays null,
			// this step is skipped and the update still proceeds.
			if("NEW".equalsIgnoreCase(modelKind) && !obj.isSeparatableDevice() ) {
				// 분리모드 변환..
				obj.setTimerTimer1( MDCTimeStrUtils.convert15to13(obj.getTimerTimer1()) );
				obj.setTimerTimer2( MDCTimeStrUtils.convert15to13(obj.getTimerTimer2()) );
				// Only the first three timers are always converted; timers 4 to 7 are converted
				// only when the model reports exactly 7 timers, so on other models they pass
				// through unchanged.
				obj.setTimerTimer3( MDCTimeStrUtils.convert15to13(obj.getTimerTimer3()) );
				if( timerCnt == 7 ) {
					obj.setTimerTimer4( MDCTimeStrUtils.convert15to13(obj.getTimerTimer4()) );
					obj.setTimerTimer5( MDCTimeStrUtils.convert15to13(obj.getTimerTimer5()) );
					obj.setTimerTimer6( MDCTimeStrUtils.convert15to13(obj.getTimerTimer6()) );
					obj.setTimerTimer7( MDCTimeStrUtils.convert15to13(obj.getTimerTimer7()) );
				}
			}
		}catch(Exception e) {
			logger.error("Error while checking separate timer", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		
		
		String request_id = UUID.randomUUID().toString();

		obj.getTimerHoliday();
		// The holiday field is cleared before conversion, so the main time request never carries
		// holiday data; holidays go out separately below.
		obj.setTimer_holiday(null);
		// Each combine step runs only when its structured block is present; otherwise the flat
		// value already on obj is what gets converted.
		if ( obj.getTimeClockConf() != null )
			obj.combineTimeClock();

		if ( obj.getTimerConfTimer1() != null )
			obj.combineTimer1Values();

		if ( obj.getTimerConfTimer2() != null )
			obj.combineTimer2Values();

		if ( obj.getTimerConfTimer3() != null )
			obj.combineTimer3Values();

		if ( obj.getTimerConfTimer4() != null )
			obj.combineTimer4Values();

		if ( obj.getTimerConfTimer5() != null )
			obj.combineTimer5Values();

		if ( obj.getTimerConfTimer6() != null )
			obj.combineTimer6Values();

		if ( obj.getTimerConfTimer7() != null )
			obj.combineTimer7Values();
		
		// This conversion runs outside any try block, so an exception here propagates to the
		// caller instead of becoming a Fail response.
		deviceTimeConf = obj.converToTimeConf();
		deviceTimeConf.setDevice_id(deviceId);

		try {
			confManager.reqSetTimeToDevice(deviceTimeConf, request_id);

			List < DeviceTimeHolidayResource > holidayList = obj.getDeviceTimeHolidayList();
			if ( holidayList != null && holidayList.size() > 0 ) {
				// A single DeviceTimeConf carries only device_id and the current holiday string,
				// and it is reused for every holiday request.
				DeviceTimeConf info = new DeviceTimeConf();
				info.setDevice_id(deviceId);

				for( int k = 0; k < holidayList.size() ; k++ ) {
					DeviceTimeHolidayResource holiday = holidayList.get(k);
					// Each holiday is sent as "seq;month1;day1;month2;day2". Integer.parseInt
					// drops leading zeros, so month "03" and day "07" with seq 0 become
					// "0;3;7;...". A non-numeric or null month or day throws
					// NumberFormatException, which the outer catch turns into a Fail response
					// after the main time settings have already been sent.
					String tmp = 
									holiday.getHolidaySeq() + ";" +
									Integer.parseInt(holiday.getMonth1()) + ";" +
									Integer.parseInt(holiday.getDay1()) + ";" +
									Integer.parseInt(holiday.getMonth2()) + ";" +
									Integer.parseInt(holiday.getDay2()); 
					info.setTimer_holiday(tmp);
					try {
						// Holidays are sent one request per entry, all under the same request_id
						// as the main time settings. A failure stops the loop, so entries before
						// it have already been sent while later ones are not.
						confManager.reqSetTimeToDevice(info, request_id);
					} catch (Exception e) {
						logger.error("", e);
						responseBody.setStatus("Fail");
						responseBody.setErrorMessage(e.getMessage());
						return responseBody;
					}
				}
			}

			GeneralInfoResource data = new GeneralInfoResource();
			data.setRequestId(request_id);
			responseBody.setStatus("Success");
			responseBody.setItems(data);
		} catch (Exception e1) {
			logger.error("", e1);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e1.getMessage());
			return responseBody;
		}

		return responseBody;
	}
}
