package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.SlmLicenseDao;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class DeviceUtils {

	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);

	static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

	static SlmLicenseManager slmlicenseMgr = SlmLicenseManagerImpl.getInstance();

	static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

	public static String swapDeviceForE2E(String oldDeviceId, String newDeviceId, String userId) throws Exception {

		Device oldDevice = deviceDao.getDevice(oldDeviceId);
		Device newDevice = deviceDao.getDevice(newDeviceId);

		// Both type and type version must match exactly, otherwise the license cannot be carried
		// over. A missing device yields null and fails here with a NullPointerException before
		// anything is changed.
		if(!oldDevice.getDevice_type().equals(newDevice.getDevice_type()) || !oldDevice.getDevice_type_version().equals(newDevice.getDevice_type_version())  ){
			throw new Exception("Deivce Type must be same");
		}

		DeviceGroup oldDeviceGroup = deviceGroupDao.getGroupByDeviceId(oldDeviceId);
		String organization = deviceGroupDao.getOrgNameByGroupId(oldDeviceGroup.getGroup_id());
		long oldDeviceGroupId = oldDeviceGroup.getGroup_id();

		SlmLicenseDao licenseDao= new SlmLicenseDao();
		SlmLicenseEntity slmLicenseEntity = licenseDao.getSlmLicenseForE2EByDeviceId(oldDeviceId);

		MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
		DeviceLogManagerImpl.getInstance();


		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, Locale.ENGLISH);
		rms.getMessage("COM_SID_MENU", null, Locale.ENGLISH);
		rms.getMessage("COM_TEXT_MONITORING_P", null, Locale.ENGLISH);
		String strCommand = rms.getMessage("TEXT_TITLE_DELETE_DEVICE_P", null, Locale.ENGLISH);

		boolean isRedundancy = false;
		boolean isVwtDevice = false;
		// A device is treated as redundant if it is flagged itself or if its group is a redundancy
		// group; a failed group lookup is logged and counts as not redundant.
		boolean tempIsRedundancy = deviceDao.isRedundancyDevice(oldDeviceId);
		isRedundancy = isRedundancy || tempIsRedundancy;
		boolean isRedundancyGroupTarget = false;
		try {
			isRedundancyGroupTarget = deviceGroupDao.isRedundancyGroup(Integer.parseInt(deviceDao
					.getDeviceGroupIdByDeviceId(oldDeviceId)));

		} catch (Exception e) {
			logger.error("", e);
		}

		isRedundancy = isRedundancy || isRedundancyGroupTarget;

		if (oldDevice != null && oldDevice.getVwt_id() != null && !oldDevice.getVwt_id().equals("")) {
			isVwtDevice = true;
		}

		// Video-wall and redundancy devices are refused before any license or DB change is made.
		if(isVwtDevice) {
			throw new Exception("Check VWL Group");
		}

		if(isRedundancy) {
			throw new Exception("Check Redundancy Group");
		}

		try{
			boolean swapCallresult = false;
			// Any configured license system other than the PBP one (compared upper-cased) takes
			// the SLM-direct path; an unset key falls to the else branch and also uses
			// swapProcessForE2E.
			if(CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)){
				swapCallresult = slmlicenseMgr.swapProcessForE2E_SLMDirect(slmLicenseEntity, newDeviceId, oldDevice.getLocation(), oldDevice.getDevice_name());
			}else{
				swapCallresult = slmlicenseMgr.swapProcessForE2E(slmLicenseEntity, newDeviceId, oldDevice.getLocation(), oldDevice.getDevice_name());
			}

			if(!swapCallresult){
				throw new Exception("swap fail - " + oldDeviceId);
			}

			boolean res = licenseDao.deleteLicenseInfoForE2EByDeviceId(oldDeviceId);
			if(!res) {
				logger.error("Success deactivation but fail to delete lincse info on DB"+oldDeviceId);
				throw new Exception("deactivaion fail - " + oldDeviceId);
			}
		}catch(Exception e){
			logger.error("", e);
			throw new Exception("deactivaion exception - " + oldDeviceId);
		}


		// Runs only after the license has moved to the new device; if this delete fails, the
		// license is already swapped and the method throws without restoring it.
		boolean result = deviceDao.deleteDevice(oldDeviceId);

		if (result) {

			new ServerLogEntity();

			monMgr.connectionReload(oldDeviceId, 0);
			monMgr.scheduleReload(oldDeviceId, 0);
			monMgr.deleteConnectionInfo(oldDeviceId);
			WSCall.setPlayerRequest(oldDeviceId, "agent restart");

			DBCacheUtils.deletePreAssignedGroup(oldDeviceId);
		} else {
			throw new Exception("deactivaion success, delete from DB fail - " +oldDeviceId);
		}

		List<String> approvedList = new ArrayList<String>();


		String deviceType = newDevice.getDevice_type();

		Map param = new HashMap();
		param.put("device_id", newDeviceId);
		param.put("device_name", oldDevice.getDevice_name());
		param.put("device_type", newDevice.getDevice_type());
		param.put("group_id", oldDeviceGroupId);
		// Same fixed current_group_id value used by approveAndreplace; keep the two approval maps
		// in step.
		param.put("current_group_id", 999999);
		param.put("device_model_name", null);
		param.put("location", oldDevice.getLocation());
		// The new device inherits the old device's name, location and group, so the swap is
		// invisible to group membership and naming.
		param.put("is_approved", true);
		param.put("calDate", "");
		param.put("organization", organization);

		boolean result1 = deviceDao.setDeviceForApproval(param);

		if (result1) {
			approvedList.add(newDeviceId);
			DeviceGeneralConf deviceTemp = deviceDao.getDeviceGeneralConf(newDeviceId, true);
			DBCacheUtils.setDeviceGeneralConf(deviceTemp, newDeviceId);

			DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
			// The group count grows by one for the new device; nothing in this method lowers it
			// for the deleted old device, which is left to deleteDevice.
			groupInfo.addGroupTotalCount(oldDeviceGroupId, 1L);

			motMgr.connectionReload(newDeviceId, 1);
			motMgr.scheduleReload(newDeviceId, 1);

			ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(newDeviceId);

			//content 및 messageschedule 매핑 (saas env가 아닐때만 동작)
			if(!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE") && schEntity != null){
				try {
					ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
					schInfo.deploySchedule(newDeviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
				} catch (Exception e) {
					logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device "+newDeviceId);
				}
				try{
					MessageInfo msgInfo = MessageInfoImpl.getInstance();
					msgInfo.deployMessage(newDeviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
				} catch (Exception e) {
					logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device "+newDeviceId);
				}
			}

			JobManager jobMgr = JobManagerImpl.getInstance();
			jobMgr.deployJobSchedule("", newDevice);

			WSCall.setPlayerRequest(newDeviceId, "device approval");

			// General settings are pushed only to a device that is connected now; an offline
			// device gets no name push here.
			if (motMgr.isConnected(newDeviceId)) {
				DeviceGeneralConf info = new DeviceGeneralConf();

				info.setDevice_id(newDeviceId);
				info.setDevice_name(oldDevice.getDevice_name());
				DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
				confManager.reqSetGeneralToDevice(info, "");
			}

			makeExpirationJob(newDeviceId, "");

			strCommand = rms.getMessage("TEXT_TITLE_DEVICE_APPROVAL_P", null, Locale.ENGLISH);
			String message = "device_approval_success";

			//채널 통계 정보 Insert
			try{
				Float deviceTypeVerseion =newDevice.getDevice_type_version();
				// Statistics apply to every iPLAYER, and to SPLAYER only from the version held at
				// index 2 of ALL_DEVICE_TYPE_VERSION_ARRAY upward. A null type version throws on
				// unboxing and is caught below, so approval still succeeds.
				boolean isSupportStatistics = ((deviceType.equalsIgnoreCase("iPLAYER")) || (deviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]));
				// The request-time row is inserted only once per device; an existing row is left
				// as is.
				if(isSupportStatistics && !deviceDao.isRequestTimeExist(newDeviceId)){
					if(deviceDao.addStatRequestTimeInsertCurrent(newDeviceId)){
						logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: "+newDeviceId);
					}
				}
			}catch(Exception e){
				logger.error("", e);
			}

			if(message != null && message.equalsIgnoreCase("device_approval_success")){

				//NOC related process
				if(approvedList != null && approvedList.size()>0 && isSupportNOC()){
					//check groupid's noc
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();

					boolean nocGroup = nocDao.isNocSupportGroup(oldDeviceGroupId);
					if(nocGroup){
						//make TW
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxCreateDevice(approvedList);
					}
				}
			}

			return message;
		} else {
			throw new Exception("activaion success, approval to DB fail - " +newDeviceId);
		}
	}

	public static String approveAndreplace(String deviceIds, Long groupId, String deviceName, String location,
											  String selDeviceId, Locale locale, String sessionId, String userId, String calDate, String organization, String ipAddress) throws Exception {
		String deviceId ="";
		String message = null;
		DeviceLogManagerImpl.getInstance();
		SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

		new ServerLogEntity();
		String deviceModelName = null;
		String[] chkInfo = null;

		if (deviceIds != null && !deviceIds.equals("")) {
			chkInfo = deviceIds.split(";");
		}

		if (locale == null || locale.toString().equals(""))
			locale = Locale.US;


		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		groupDao.getOrgIdByGroupId(groupId);

		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";
		rms.getMessage("COM_SID_MENU", null, locale);
		rms.getMessage("COM_TV_SID_UNAPPROVED", null, locale);

		int cntRemainLicenseByDeviceType = 0;
		int nowCntApproval = 0;
		String deviceType = null;
		Float deviceTypeVersion = 1.0f;
		List<String> approvedList = new ArrayList<String>();

		//장비 정보를 가져오기 위해서 유효성을 먼저 체크
		if (chkInfo != null) {
			// Every id in the semicolon list counts against the license pool, but the type checked
			// is taken from selDeviceId when given, otherwise from the first id only. Mixed types
			// in one list are therefore checked against one type's pool.
			nowCntApproval = chkInfo.length;
			String tmpDeviceId = "";
			if (selDeviceId != null && !selDeviceId.equals("")) {
				tmpDeviceId = selDeviceId;
			} else {
				tmpDeviceId = chkInfo[0];
			}
			Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);

			deviceTypeVersion = tmpDevice.getDevice_type_version();
			deviceType = tmpDevice.getDevice_type();
		} else {
			// With no list, only a non-empty selDeviceId counts; if both are empty deviceType
			// stays null and nowCntApproval is 0.
			if (selDeviceId != null && !selDeviceId.equals("")) {
				nowCntApproval++;
				String tmpDeviceId = selDeviceId;
				Device tmpDevice = deviceInfo.getDevice(tmpDeviceId);

				deviceType = tmpDevice.getDevice_type();
				deviceTypeVersion = tmpDevice.getDevice_type_version();
			}
		}

		cntRemainLicenseByDeviceType = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);

		logger.error("[MagicInfo_DeviceUtils][APPROVAL] devices approval modelName:" + deviceModelName
				+ ", deviceType:" + deviceType + ", cntRemainLicenseByDeviceType:" + cntRemainLicenseByDeviceType
				+ ", nowCount : " + nowCntApproval );

		// Approval is refused when fewer licenses remain than devices requested, e.g. 2 remaining
		// and 3 ids gives the max-over message.
		if (cntRemainLicenseByDeviceType < nowCntApproval) {
			rms.getMessage("TEXT_MAX_OVER_DEVICE_APPROVAL_P", null, locale);
			message = "device_approval_max_connection_over";
		} else {

			// Only selDeviceId is ever approved here; the list in deviceIds feeds the license
			// count, but none of its devices is approved by this method. When selDeviceId is
			// empty, message stays null.
			if (selDeviceId != null && !selDeviceId.equals("")) {

				if (selDeviceId != null && !selDeviceId.equals("")) {
					deviceId = selDeviceId;
				} else if (chkInfo != null) {
					deviceId = chkInfo[0];
				}

				Device device = deviceInfo.getDevice(deviceId);
				// The infinity sign from the UI means no expiry and is stored as an empty date.
				// calDate must not be null or this throws.
				if(calDate.equals("\u221E")) {
					calDate ="";
				}

				Map param = new HashMap();
				param.put("device_id", deviceId);
				param.put("device_name", deviceName);
				param.put("device_type", device.getDevice_type());
				param.put("group_id", groupId);
				param.put("current_group_id", 999999);
				param.put("device_model_name", deviceModelName);
				param.put("location", location);
				param.put("is_approved", true);
				param.put("calDate", calDate);
				param.put("organization", organization);

				boolean result = deviceInfo.setDeviceForApproval(param);

				if (result) {
					approvedList.add(deviceId);
					DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
					DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
					groupDao.addGroupTotalCount(groupId, 1L);

					motMgr.connectionReload(deviceId, 1);
					motMgr.scheduleReload(deviceId, 1);

					WSCall.setPlayerRequest(deviceId, "device approval");

					if (motMgr.isConnected(deviceId)) {
						DeviceGeneralConf info = new DeviceGeneralConf();

						info.setDevice_id(deviceId);
						info.setDevice_name(deviceName);
						DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
						confManager.reqSetGeneralToDevice(info, sessionId);
					}

					makeExpirationJob(deviceId, calDate);

					message = "device_approval_success";

					//채널 통계 정보 Insert
					try{
						Float deviceTypeVerseion =device.getDevice_type_version();
						// Uses deviceType from the pre-check, which came from selDeviceId here, so
						// it matches the approved device.
						boolean isSupportStatistics = ((deviceType.equalsIgnoreCase("iPLAYER")) || (deviceType.equalsIgnoreCase("SPLAYER") && deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2]));
						if(isSupportStatistics && !deviceInfo.isRequestTimeExist(deviceId)){
							if(deviceInfo.addStatRequestTimeInsertCurrent(deviceId)){
								logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: "+deviceId);
							}
						}
					}catch(Exception e){
						logger.error("", e);
					}


				} else {
					message = "device_approval_fail";
				}
			}

			if(message != null && message.equalsIgnoreCase("device_approval_success")){

				//NOC related process
				if(approvedList != null && approvedList.size()>0 && isSupportNOC()){
					//check groupid's noc
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();

					boolean nocGroup = nocDao.isNocSupportGroup(groupId);
					if(nocGroup){
						//make TW
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxCreateDevice(approvedList);
					}
				}

			}
		}

		return message;
	}

	/**
	 * selDeviceId takes precedence; the array is used only when it is empty. A null or empty array
	 * with no selected id changes nothing and still reports success.
	 */
	public static String changeExpiration(String[] deviceIdArr, String selDeviceId, String calDate) throws Exception {
		String message = null;

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		//사전 조건 판별
		if (selDeviceId != null && !selDeviceId.equals("")) {

			Device device = deviceInfo.getDevice(selDeviceId);
			Map param = new HashMap();
			param.put("device_id", selDeviceId);
			param.put("calDate", calDate);
			param.put("is_approved", true);
			param.put("device_type", device.getDevice_type());
			deviceInfo.setNameDeviceAndModel(param);

			//만료 만들기;
			makeExpirationJob(selDeviceId, calDate);
		} else {

			if (deviceIdArr != null && deviceIdArr.length > 0) {

				Device device = null;
				String deviceId = null;
				for (int i = 0; i < deviceIdArr.length; i++) {
					deviceId = deviceIdArr[i];

					// An unknown id makes getDevice return nothing usable and throws, stopping the
					// loop with earlier devices already updated.
					device = deviceInfo.getDevice(deviceId);
					Map param = new HashMap();
					param.put("device_id", deviceId);
					param.put("calDate", calDate);
					param.put("is_approved", true);
					param.put("device_type", device.getDevice_type());
					deviceInfo.setNameDeviceAndModel(param);

					//만료 만들기;
					makeExpirationJob(deviceId, calDate);
				}
			}
		}

		message = "device_approval_success";
		return message;

	}

	/**
	 * Returns true only for SPLAYER, S2PLAYER or LPLAYER when at least one of the two time zone
	 * collections is non-empty. deviceType must not be null.
	 */
	public static boolean useSocTimeZone(String deviceType, List<Map> timeZoneList,
		HashMap<String,List<Map>> timeZoneListMulti)
	{
		boolean result = false;

		// only these player types take the time zone lists into account
		if( deviceType.equalsIgnoreCase("SPLAYER")
			|| deviceType.equalsIgnoreCase("S2PLAYER")
			|| deviceType.equalsIgnoreCase("LPLAYER")) {
			if( timeZoneList != null && timeZoneList.size() > 0 )
				result = true;

			if( timeZoneListMulti != null && timeZoneListMulti.size() > 0 )
				result = true;
		}

		return result;
	}
}
