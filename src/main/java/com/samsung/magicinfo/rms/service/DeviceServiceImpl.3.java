package com.samsung.magicinfo.rms.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.model.DeviceSystemSetupConfResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.model.SettingResultByTime;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {

	protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);
	/**
	 * These managers are shared singletons taken once for this service. The monitoring manager is
	 * requested for the "PREMIUM" type.
	 */
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	MonitoringManagerInfo deviceMonitoringDao = MonitoringManagerInfoImpl.getInstance("PREMIUM");


	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedTimeInfoResult(String deviceId, String requestId) {
		ResponseBody responseBody = new ResponseBody<>();
		try{
			// The result is looked up by device id, request id and the "SET_DEVICE_TIME_CONF"
			// request type together.
			Map<String,String> resultMap = confManager.getSettingResultByTime(deviceId,requestId,"SET_DEVICE_TIME_CONF");
			SettingResultByTime settingResultByTime = new SettingResultByTime();
			if(!StringUtils.isEmpty(resultMap.get("on_time"))) { settingResultByTime.setOn_time((resultMap.get("on_time")));}
			if(!StringUtils.isEmpty(resultMap.get("off_time"))) { settingResultByTime.setOn_time((resultMap.get("off_time")));}
			if(!StringUtils.isEmpty(resultMap.get("current_time"))) { settingResultByTime.setOn_time((resultMap.get("current_time")));}
			if(!StringUtils.isEmpty(resultMap.get("clock"))) { settingResultByTime.setOn_time((resultMap.get("clock")));}
			if(!StringUtils.isEmpty(resultMap.get("timer1"))) { settingResultByTime.setOn_time((resultMap.get("timer1")));}
			if(!StringUtils.isEmpty(resultMap.get("timer2"))) { settingResultByTime.setOn_time((resultMap.get("timer2")));}
			if(!StringUtils.isEmpty(resultMap.get("timer3"))) { settingResultByTime.setOn_time((resultMap.get("timer3")));}
			if(!StringUtils.isEmpty(resultMap.get("timer4"))) { settingResultByTime.setOn_time((resultMap.get("timer4")));}
			if(!StringUtils.isEmpty(resultMap.get("timer5"))) { settingResultByTime.setOn_time((resultMap.get("timer5")));}
			if(!StringUtils.isEmpty(resultMap.get("timer6"))) { settingResultByTime.setOn_time((resultMap.get("timer6")));}
			if(!StringUtils.isEmpty(resultMap.get("timer7"))) { settingResultByTime.setOn_time((resultMap.get("timer7")));}
			if(!StringUtils.isEmpty(resultMap.get("holiday"))) { settingResultByTime.setOn_time((resultMap.get("holiday")));}
			if (resultMap != null) {
				responseBody.setStatus("Success");
				responseBody.setItems(settingResultByTime);
			} else {
				responseBody.setStatus("Fail");
			}
		} catch (NullPointerException e){
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
		}
		return responseBody;
	}

	@Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateSetupInfo(String deviceId, DeviceSystemSetupConfResource param) {
		ResponseBody responseBody = new ResponseBody<>();
		DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
		String productType = "iPLAYER";
		// A fresh id is made for each call. The caller passes it to getUpdatedSetupInfoResult to
		// read the outcome.
		String requestId = UUID.randomUUID().toString();
		DeviceSystemSetupConf obj = DeviceModelConverter.convertSystemSetupConfToSnakeStyle(param);
		try {
			// The device id is set on a clone, so the converted object obj is left without it. The
			// statistics check below reads obj.
			DeviceSystemSetupConf deviceSystemSetupConf = (DeviceSystemSetupConf) obj.clone();
			deviceSystemSetupConf.setDevice_id(deviceId);
			confManager.reqSetSystemSetupToDevice(deviceSystemSetupConf, requestId, productType);
		
			// A statistics refresh is requested only when the field is non-null and non-empty. A
			// failure while requesting it returns Fail, even though the setup request has already
			// gone out.
			if (obj.getStatisticsFileRefresh()!=null && !obj.getStatisticsFileRefresh().isEmpty()) {
				try {
					confMgr.reqGetRequestStatistics(deviceId, "");
				} catch (Exception e) {
					logger.error("Error while sending request for refresh of statistic file", e);
					responseBody.setStatus("Fail");
					responseBody.setErrorMessage(e.getMessage());
					return responseBody;
				} finally {
					// the request time is recorded whether or not the refresh request went out
					try {
						// A device gets one stat request time row: it is inserted the first time
						// and updated after that.
						boolean requestTimeExist = deviceDao.isRequestTimeExist(deviceId);
						if(!requestTimeExist) {
							deviceDao.addStatRequestTimeInsertCurrent(deviceId);
						} else {
							deviceMonitoringDao.setStatRequestTimeByDeviceId(deviceId);
						}
					} catch (Exception e) {
						logger.error("Error while updating requested time of statistic file", e);
						responseBody.setStatus("Fail");
						responseBody.setErrorMessage(e.getMessage());
						return responseBody;
					}
				}
			}
			responseBody.setStatus("Success");
			GeneralInfoResource data = new GeneralInfoResource();
			data.setRequestId(requestId);
			responseBody.setItems(data);
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedSetupInfoResult(String deviceId, String requestId) {
		ResponseBody responseBody = new ResponseBody<>();
		try {
			String productType = "PREMIUM";
			DeviceConfManager confMgr = DeviceConfManagerImpl.getInstance();
			DeviceSystemSetupConf info = confMgr.getSettingResultBySystemSetup(deviceId, requestId, "SET_DEVICE_SYSTEM_SETUP_CONF" );
			// A null result means the device has not yet reported back for this request id, which
			// is reported as RES910.
			if(info == null){
				responseBody.setStatus("Fail");
				responseBody.setErrorCode(ExceptionCode.RES910[0]);
				responseBody.setErrorMessage(ExceptionCode.RES910[2]);
				return responseBody;
			}
			// The returned items come from the stored setup values for the device, not from the
			// result object fetched above.
			DeviceSystemSetupConfResource systemSetupCamel = getDeviceSetupInfoFromDB(deviceId);

			responseBody.setStatus("Success");
			responseBody.setItems(systemSetupCamel);
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}
		return responseBody;
	}


	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateDisplayInfo(String deviceId, DeviceDisplayConfResource param) throws Exception {
		ResponseBody responseBody = new ResponseBody<>();

		DeviceDisplayConf deviceDisplayConf = null;
		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		Device device = null;
		String deviceModelCode = null;
		String modelKind = null;
		int timerCnt = 0;
		try {
			// A NullPointerException here, for example when no device row is found, ends the call
			// with RES905. An SQLException is only logged and the update continues with device
			// still null.
			device = deviceDao.getDeviceMinInfo(deviceId);
			deviceModelCode = device.getDevice_model_code();
			modelKind = MDCTimeStrUtils.getModelKind(deviceModelCode);
			timerCnt = MDCTimeStrUtils.getTimerCnt(deviceModelCode);
		}catch (SQLException e1) {
			logger.error("", e1);
		}catch(NullPointerException e){
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
			return responseBody;
		}

		GeneralInfoResource data = new GeneralInfoResource();

		deviceDisplayConf = DeviceModelConverter.convertDisplayConfToSnakeStyle(param);

		String reuqestId = UUID.randomUUID().toString();
		try {
			deviceDisplayConf.setDevice_id(deviceId);
			// The request id is returned to the caller so it can poll getUpdatedDisplayInfoResult
			// with it.
			confManager.reqSetDisplayToDevice(deviceDisplayConf, reuqestId, "ALL_MDC");
			data.setRequestId(reuqestId);
			if (deviceDisplayConf.getBasic_power() != null) {
				// Power "0" marks the device disconnected right away, and power "1" also sends a
				// wake-on-LAN packet, because a powered-off device may not receive the display
				// request. Any other value only goes out in the display request.
				if (deviceDisplayConf.getBasic_power().equals("0")) {
					DeviceUtils.setDisconnected(deviceId);
				} else if (deviceDisplayConf.getBasic_power().equals("1")) {
					CurrentPlayingEntity cpe = motMgr.getPlayingContent(deviceId);
					WakeOnLan wol = new WakeOnLan();
					// Wake-on-LAN is sent when nothing is playing or the current input source is
					// anything other than 1000. When the source is 1000, powering on relies on the
					// display request alone.
					if (cpe == null || (cpe != null && cpe.getInputSource() != 1000)) {
						wol.wol(device.getIp_address(), device.getSubnet_mask(), device.getDevice_id());
					}
				}
			}
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody getUpdatedDisplayInfoResult(String deviceId, String reuqestId) {
		ResponseBody responseBody = new ResponseBody<>();
		try {
			DeviceDisplayConf deviceDisplayConf = confManager.getSettingResultByDisplay(deviceId, reuqestId, "SET_DEVICE_DISPLAY_CONF");
			// A null result means no display reply exists yet for the request id, which is
			// reported as RES905.
			if (deviceDisplayConf != null) {
				DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.convertDisplayInfoToCamelStyle(deviceDisplayConf);
				String inputSourceCode = "20:30:24:12:4:8:32:96:80:31:33:35:49:51:34:36:50:52:37:38:48:64:31:13:14:85:97";
				String inputSourceText = "PC:BNC:DVI:AV:S-Video:Component:MagicInfo:MagicInfo-Lite/S:Plug In Module:DVI_VIDEO:HDMI1:HDMI2:HDMI3:HDMI4:HDMI1_PC:HDMI2_PC:HDMI3_PC:HDMI4_PC:Display_Port:Display_Port2:ATV:DTV:DVI_VIDEO:AV2:Ext:HDBaseT:WiDi";

				String codeArr[] = inputSourceCode.split(":");
				String textArr[] = inputSourceText.split(":");
				HashMap<String,Object> inputSource;
				List<HashMap<String,Object>> inputSourceList = new ArrayList<>();
				// Codes and texts are paired by position, so both colon lists must keep the same
				// number of entries. A longer code list would index past the text array, and that
				// exception is not caught here. Code 31 appears twice with the text DVI_VIDEO each
				// time, so the list can hold duplicates.
				for(int i = 0; i <= codeArr.length-1; i++) {
					inputSource = new HashMap<>();
					inputSource.put("code",codeArr[i]);
					inputSource.put("text",textArr[i]);
					inputSourceList.add(inputSource);
				}
				displayInfoCamel.setInputSourceList(inputSourceList);
				responseBody.setStatus("Success");
				responseBody.setItems(displayInfoCamel);
			} else {
				responseBody.setErrorCode(ExceptionCode.RES905[0]);
				responseBody.setErrorMessage(ExceptionCode.RES905[2]);
				responseBody.setStatus("Fail");
			}
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		}
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateSecurityInfo(String deviceId, DeviceSecurityConfResource param) {
		ResponseBody responseBody = new ResponseBody<>();
		DeviceSecurityConf deviceSecurityConf = null;
		GeneralInfoResource data = new GeneralInfoResource();

		deviceSecurityConf = DeviceModelConverter.convertSecurityConfToSnakeStyle(param);

		String reuqestId = UUID.randomUUID().toString();
		try {
			deviceSecurityConf.setDevice_id(deviceId) ;
			// The request id is returned only when the security request was queued without an
			// exception.
			confManager.reqSetSecurityToDevice(deviceSecurityConf, reuqestId, "ALL_MDC");
			data.setRequestId(reuqestId);
		} catch (CloneNotSupportedException e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		responseBody.setItems(data);
		responseBody.setStatus("Success");
		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateCabinetInfo(String deviceId, DeviceLedCabinetResource param) {

		ResponseBody responseBody = new ResponseBody<>();

		try {

			// A null or empty device id is rejected before any request is built.
			if (deviceId != null && !deviceId.equals("")) {

				DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
				DeviceDisplayConf deviceDisplayConf = new DeviceDisplayConf();
				DeviceDisplayConfManager displayConfMgr = DeviceDisplayConfManagerImpl.getInstance();

				LedCabinet ledCabinet = new LedCabinet();
				boolean sendSetMo = false;
				if (param.getAbl() != null) {
					ledCabinet.setAbl(param.getAbl());
					sendSetMo = true;
				}
				if (param.getInputSource() != null) {
					ledCabinet.setInput_source(param.getInputSource());
					sendSetMo = true;
				}
				if (param.getGamut() != null) {
					ledCabinet.setGamut(param.getGamut());
					sendSetMo = true;
				}
				if (param.getBacklight() != null) {
					ledCabinet.setBacklight(param.getBacklight());
					sendSetMo = true;
				}
				if (param.getPixelRgbCc() != null) {
					ledCabinet.setPixel_rgb_cc(param.getPixelRgbCc());
					sendSetMo = true;
				}
				if (param.getModuleRgbCc() != null) {
					ledCabinet.setModule_rgb_cc(param.getModuleRgbCc());
					sendSetMo = true;
				}
				if (param.getEdgeCorrection() != null) {
					ledCabinet.setEdge_correction(param.getEdgeCorrection());
					sendSetMo = true;
				}
				// The child alarm temperature is written straight to the stored display
				// configuration instead of being sent as a device request, so it takes effect even
				// when no cabinet request follows.
				if (param.getChildAlarmTemperature() != null) {
					DeviceDisplayConf conf = new DeviceDisplayConf();
					conf.setDevice_id(deviceId);
					conf.setChild_alarm_temperature(param.getChildAlarmTemperature());
					displayConfMgr.setDeviceDisplayConf(conf);
				}

				if (deviceDisplayConf.getAuto_brightness() != null && deviceId != null && !deviceId.equals("")) {
					DeviceDisplayConf conf = new DeviceDisplayConf();
					String reuqestId = UUID.randomUUID().toString();

					conf.setDevice_id(deviceId);
					conf.setAuto_brightness(deviceDisplayConf.getAuto_brightness());
					confManager.reqSetDisplayToDevice(deviceDisplayConf, reuqestId, "ADVANCED_MDC");

				}
				// The cabinet request is sent only when at least one cabinet field was supplied. A
				// call that carries nothing but the child alarm temperature never reaches the
				// device.
				if (sendSetMo) {
					List<String> childIds = new ArrayList<>();
					String reuqestId = UUID.randomUUID().toString();
					// A null or empty child list sends the cabinet settings once with a null child
					// list, addressed only by the parent id.
					if (param.getChildIdList() == null || param.getChildIdList().size() == 0) {
						ledCabinet.setParent_device_id(deviceId);
						confManager.reqSetCabinetConfToDevice(ledCabinet,null,reuqestId, "CABINET_MDC");
					} else {
						ledCabinet.setParent_device_id(deviceId);
						// child ids are sent in groups by the number before the first '-'
						for (int i = 1; i <= 4; i++) {

							childIds.clear();

							for (String temp : param.getChildIdList()) {
								String childId = temp;
								// The comparison is against the decimal text of i, so a prefix
								// such as "01" will not match group 1.
								if (childId.split("-")[0].equals(i + "")) {

									childIds.add(childId);
								}
							}

							// A group with no matching ids produces no request, so at most four
							// requests go out.
							if (childIds.size() > 0) {
								confManager.reqSetCabinetConfToDevice(ledCabinet, childIds, reuqestId, "CABINET_MDC");
							}

						}
					}
				}

				responseBody.setStatus("Success");
			} else {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("deviceId is null");
			}
		} catch (Exception e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());

		}
		return responseBody;
	}


}
