/*
 * Static helpers behind the REST device API: approving a single unapproved device, building the
 * list query for device pages, listing input sources, collecting device tags and checking device
 * ids, protocol and auth tokens. approveDevice checks licenses, moves the device out of the
 * unapproved group, and then runs the follow-up steps: caching, monitoring reloads,
 * schedule/message/job deployment, pushing the name to a connected device, the expiration job, the
 * statistics request time, preconfig and NOC registration. It calls makeExpirationJob and
 * isSupportNOC for two of those steps and shares the static logger and motMgr with them.
 * makeDeviceListCondition turns a V2DeviceFilter into a SelectCondition, after checking the user's
 * rights on the group.
 */
package com.samsung.magicinfo.restapi.device.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.constants.GroupConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.entity.ServerLogEntity;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.util.ExpirationDeviceJob;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupIds;
import com.samsung.magicinfo.restapi.setting.model.V2TagResource;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import org.apache.commons.lang.StringUtils;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;

/**
 * Device util for REST
 */

public class RESTDeviceUtils {

	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);
	
	static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
	/**
	 * Parallel to INPUTSOURCE_CODE: both arrays hold 29 entries and are paired by index, so
	 * "HDMI1" at index 9 goes with code "33". Adding a source means inserting into both arrays at
	 * the same position.
	 */
	public static final String[] INPUTSOURCE_NAME = {"PC", "BNC", "DVI",
			"AV", "S-Video", "Component",
			"MagicInfo", "MagicInfo-Lite/S", "Plug In Module",
			"HDMI1", "HDMI2", "HDMI3", "HDMI4",
			"HDMI1_PC", "HDMI2_PC", "HDMI3_PC", "HDMI4_PC",
			"Display_Port", "Display_Port2",
			"ATV", "DTV",
			"DVI_VIDEO", "AV2",
			"Ext",
			"HDBaseT",
			"WiDi",
			"WebBrowser", "URL Launcher", "KIOSK"
			};
	
	public static final String[] INPUTSOURCE_CODE = {"20", "30", "24",
			"12", "4", "8",
			"32", "96", "80",
			"33", "35", "49", "51",
			"34", "36", "50", "52",
			"37", "38",
			"48", "64",
			"31",
			"13",
			"14",
			"85", "97", "101", "99", "103"};
	
	/**
	 * Pairs code[i] with str[i] into a map with keys "code" and "text", so index 0 of the defaults
	 * gives {code=20, text=PC}. The loop is bounded by code.length, so str must be at least as
	 * long or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static List<HashMap<String, Object>> getInputSourceList(String[] code , String[] str){
		List<HashMap<String, Object>> inputSourceList = new ArrayList<HashMap<String, Object>>();
		for(int i = 0; i < code.length; i++){
			HashMap<String, Object> inputSource = new HashMap<String, Object>();
			inputSource.put("code", code[i]);
			inputSource.put("text", str[i]);
			inputSourceList.add(inputSource);
		}
		return inputSourceList;
	}
	
	public static List<HashMap<String, Object>> getInputSourceList(){
		return getInputSourceList(INPUTSOURCE_CODE, INPUTSOURCE_NAME);
	}
	
	/**
	 * Six groups of two ASCII letters or digits joined by hyphens: "AB-12-cd-34-EF-56" matches,
	 * while colons or a missing group fail.
	 */
	public static final String regexForValidDeviceId = "^([a-zA-Z0-9]{2}-){5}[a-zA-Z0-9]{2}$";

	public static final int SHA_512 = 5;

	public static final int SHA_256 = 2;


	/**
	 * 디바이스 승인 처리 로직
	 * @param groupId
	 * @param deviceName
	 * @param location
	 * @param selDeviceId
	 * @param locale
	 * @param sessionId
	 * @return
	 * @throws Exception
	 */
	public static String approveDevice(Long groupId, String deviceName, String location, String selDeviceId, 
			Locale locale, String sessionId, String userId, String calDate, String organization, String ipAddress, boolean flag)
	throws Exception {

		ServerLogEntity logEntity = new ServerLogEntity();
		DeviceLogManagerImpl.getInstance();
		User loginUser = null;
		SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();
		
		String message = null;
		String deviceModelName = null;
		String deviceId = selDeviceId;
		
		// A null or empty locale falls back to Locale.US.
		if (locale == null || locale.toString().equals("")) locale = Locale.US;
		
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		
		groupDao.getOrgIdByGroupId(groupId);
		String eventType = "TEXT_TITLE_NON_APPROVAL_DEVICE_APPROVAL_P";
		
		String strMenu = "MENU";
		String strMenuName = "Unapproved";
		
		int cntRemainLicenseByDeviceType = 0;
		int nowCntApproval = 0;
		String deviceType = null;
		Float deviceTypeVersion = 1.0F;
		
		List<String> approvedList = new ArrayList<String>();
		// Exactly one device is approved per call, so nowCntApproval is 1 and at least one
		// remaining license is needed.
		nowCntApproval++;
		Device tmpDevice = deviceInfo.getDevice(selDeviceId);
		deviceType = tmpDevice.getDevice_type();
		deviceTypeVersion = tmpDevice.getDevice_type_version();


		// A server admin is checked against all remaining licenses for the device type; any other
		// user only against those left for the given organization.
		loginUser = SecurityUtils.getUserContainer().getUser();
		if (RoleUtils.isServerAdminRole(loginUser)) {
			cntRemainLicenseByDeviceType = licenseMgr.getRemainLicenseCountByDeviceType(deviceType);
		} else {
			cntRemainLicenseByDeviceType = licenseMgr.getRemainLicenseCountByDeviceTypeWithOrg(deviceType, organization);
		}
		logger.error("[MagicInfo_DeviceUtils][APPROVAL] devices approval modelName:" + deviceModelName 
				+ ", deviceType:" + deviceType + ", cntRemainLicenseByDeviceType:" + cntRemainLicenseByDeviceType
				+ ", nowCount : " + nowCntApproval);
		// The migration-license check comes first: any result of 0 or more blocks approval. Only
		// after that does the license count apply, e.g. 0 remaining < 1 needed gives
		// "device_approval_max_connection_over".
		if(licenseMgr.hasMigrationLicense() >= 0){
			message = "device_approval_fail_by_migration_license";
		}
		else if (cntRemainLicenseByDeviceType < nowCntApproval) {
			message = "device_approval_max_connection_over";
		}
		else {
			if(deviceId != null && !deviceId.equals("")) {
				Device device = deviceInfo.getDevice(deviceId);
				// "∞" stands for no expiration; it becomes "" so that makeExpirationJob only
				// removes an existing job and schedules none.
				if(calDate.equals("∞")){
					calDate = "";
				}
				// current_group_id marks the source group as the unapproved group, and group_id is
				// the target group the device moves into.
				Map param = new HashMap();
				param.put("device_id", deviceId);
				param.put("device_name", deviceName);
				param.put("device_type", device.getDevice_type());
				param.put("group_id", groupId);
				param.put("current_group_id", GroupConstants.NON_APPROVAL_GROUP_ID);
				param.put("device_model_name", deviceModelName);
				param.put("location", location);
				param.put("is_approved", true);
				param.put("calDate", calDate);
				param.put("organization", organization);
				

				
				// With flag set, the sequence returned by setApprovalWithSeq is appended to the
				// name, e.g. "Lobby" with seq 3 becomes "Lobby_3". A non-negative seq counts as
				// a successful approval.
				boolean result;
				if(flag){
					int seq = deviceInfo.setApprovalWithSeq(param);
					deviceName = deviceName +"_"+ seq;
					result = seq > -1;
				} else {
					result = deviceInfo.setDeviceForApproval(param);
				}
				// Every follow-up step below runs only after the approval write succeeded.
				if(result) {
					approvedList.add(deviceId);
					
					//device info caching
					DeviceGeneralConf deviceTemp = deviceInfo.getDeviceGeneralConf(deviceId, true);
					DBCacheUtils.setDeviceGeneralConf(deviceTemp, deviceId);
					
					//MOT exist and not exist => update or insert
					motMgr.connectionReload(deviceId, 1);
					motMgr.scheduleReload(deviceId, 1);
					
					//Content.. deploy schedule
					ScheduleInfoEntity schEntity = motMgr.getScheduleStatus(deviceId);
					// When saas.eu.enable is TRUE (any case), the content schedule and message are
					// not deployed. Each deploy has its own try, so a failed schedule neither
					// stops the message deploy nor fails the approval.
					if(!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE")) {
						if(schEntity != null) {
							try {
								ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
								schInfo.deploySchedule(deviceId, schEntity.getScheduleId(), schEntity.getScheduleVersion());
							}catch(Exception e) {
								logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping content schedule while approving device " + deviceId);
							}
							try {
								MessageInfo msgInfo = MessageInfoImpl.getInstance();
								msgInfo.deployMessage(deviceId, schEntity.getMessageId(), schEntity.getMessageVersion());
							}catch(Exception e) {
								logger.fatal("[MagicInfo_DeviceUtils][APPROVAL] Error of mapping message mschedule while approving device " + deviceId);
							}
						}
					}
					
					//deploy job schedule
					JobManager jobMgr = JobManagerImpl.getInstance();
					// Runs for every approved device, whether or not the content schedule was
					// deployed.
					jobMgr.deployJobSchedule("", device);
					
					//sets player request flag
					WSCall.setPlayerRequest(deviceId, "device approval");
            		
					// Only a connected device is sent its general settings, with the name after
					// any "_seq" suffix was added, using the caller's sessionId.
					if(motMgr.isConnected(deviceId)){
						DeviceGeneralConf info = new DeviceGeneralConf();
		            	info.setDevice_id(deviceId);
		            	info.setDevice_name(deviceName);
		        		DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
		        		confManager.reqSetGeneralToDevice(info, sessionId);
		            }
					
					//schedules the device expiration job
					makeExpirationJob(deviceId, calDate);

	        		// Success is set before the statistics step, so errors there are only logged
	        		// and do not change the result.
	        		message = "device_approval_success";
					
					//statistics check
					try {
						Float deviceTypeVerseion = device.getDevice_type_version();
						// && binds tighter than ||, so every iPLAYER qualifies, while SPLAYER
						// needs a version of at least ALL_DEVICE_TYPE_VERSION_ARRAY[2].
						boolean isSupportStatistics = deviceType.equalsIgnoreCase("iPLAYER")
								|| deviceType.equalsIgnoreCase("SPLAYER")
								&& deviceTypeVerseion >= CommonDataConstants.ALL_DEVICE_TYPE_VERSION_ARRAY[2];
						
						// Short-circuit order: the request time is inserted only when the device
						// type qualifies and no request time exists yet.
						if (isSupportStatistics 
								&& !deviceInfo.isRequestTimeExist(deviceId)
								&& deviceInfo.addStatRequestTimeInsertCurrent(deviceId)){
							logger.info("[MagicInfo_DeviceUtils][APPROVAL] Statistics Requesttiem is Inserted deivce: " + deviceId);
						}
					} 
					catch (Exception e) {
						logger.error("", e);
					}
	        		
				} else {
					message = "device_approval_fail";
				}
				
				//sends send preconfig.
				try {
					// Runs after both success and failure of the approval write, since it sits
					// outside the result check; errors are only logged.
					DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
					preconfigInfo.deployToDevice(device);
				}
				catch (Exception e) {
					logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
				}
				
				//sends regi info to NOC module.
				if(message != null && message.equalsIgnoreCase("device_approval_success") 
						&& approvedList != null 
						&& approvedList.size() > 0
						&& isSupportNOC()){
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
					boolean nocGroup = nocDao.isNocSupportGroup(groupId);
					if(nocGroup){
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxCreateDevice(approvedList);
					}
				}
				
			} else {
				message = "device_approval_fail";
			}
		}
		// Returns a message key: "device_approval_success", "device_approval_fail",
		// "device_approval_max_connection_over" or "device_approval_fail_by_migration_license".
		return message;
	}


/**
 * One Quartz job per device, named "ExpirationDevice_<deviceId>" in group "ExpirationDevice". The
 * old job is deleted first, so calling again replaces it, and a null or empty calDate only removes
 * it. The trigger starts at calDate parsed as "yyyy-MM-dd". Only SchedulerException is caught and
 * logged.
 */
public static void makeExpirationJob(String deviceId, String calDate)
	{
		Scheduler scheduler = ScheduleManager.getSchedulerInstance();
		String schedulerJobName = "ExpirationDevice" + "_" + deviceId;
		String schedulerJobGroup = "ExpirationDevice";
		try {
			CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);
			if (calDate == null || calDate.equals("")) {
				return;
			}
			JobDetail jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, ExpirationDeviceJob.class);
			SimpleTrigger trigger = CommonUtils.getSimpleTrigger(
					schedulerJobName, 
					schedulerJobGroup,
					DateUtils.string2Timestamp(calDate, "yyyy-MM-dd"), 
					null, 
					0, 1L);
			scheduler.scheduleJob(jobdetail, trigger);
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * True only when both thingworx.update.ui and thingworx.update.enable are set and parse as
	 * true (Boolean.parseBoolean ignores case, so "TRUE" counts). A missing key or a
	 * ConfigException gives false.
	 */
	public static Boolean isSupportNOC(){
		try{
			if(CommonConfig.get("thingworx.update.ui") != null &&
					CommonConfig.get("thingworx.update.enable") != null
	    			&& Boolean.parseBoolean(CommonConfig.get("thingworx.update.ui")) == true
	    			&& Boolean.parseBoolean(CommonConfig.get("thingworx.update.enable")) == true){
	    		return true;
	    	}
		}catch (ConfigException e1) {
			return false;
		}
		return false;
	}
	
	/**
	 * Collects the device tag of each device in the given groups.
	 * @param ids
	 * @return
	 * @throws SQLException
	 */
	public static List<V2TagResource> getDeviceTagsByGroupIds(V2CommonGroupIds ids) throws SQLException{
		// Walks every device of every requested group and adds a resource for the first tag row of
		// each tagged device. Untagged devices are skipped, and a tag shared by several devices
		// appears once per device.
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		DeviceSystemSetupConfManager SystemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
		TagInfo tagDao = TagInfoImpl.getInstance();
				
		List<V2TagResource> resources = new ArrayList<V2TagResource>();
		for(long groupId : ids.getIds()){
			List<Map> deviceList = deviceDao.getDeviceAndGroupInfoByGroupId(groupId);
			if(deviceList != null){
				for(int j=0; j <deviceList.size(); j++){
					String deviceId = deviceList.get(j).get("device_id").toString();
					List<Map> tmp = SystemSetupDao.getDeviceTag(deviceId);
					if(tmp != null && tmp.size() > 0){
						int tagId = Integer.parseInt(tmp.get(0).get("tag_id").toString());
						TagEntity tagEntity = tagDao.getTag(tagId);
						V2TagResource resource = V2TagResource.convert(tagEntity, null);
						resources.add(resource);
					}
				}
			}
		
		}
		return resources;
	}

	/**
	 * to check deviceId is valid.
	 * @param deviceId
	 * @return
	 */
	public static boolean isValidDeviceId(String deviceId){
		// Pattern.matches compiles the pattern on every call and requires the whole id to match,
		// not just a part of it.
		return Pattern.matches(regexForValidDeviceId, deviceId);
	}

	/**
	 * Whether the player uses the new protocol, judged by its hash algorithm.
	 * @param hashAlgo
	 * @param deviceType
	 * @param deviceVersion
	 * @return
	 */
	public static boolean isSupportNewProtocol(String hashAlgo, String deviceType, Float deviceVersion){
		// Only hashAlgo; deviceType and deviceVersion are ignored. "1" and "" give false; any
		// other value, null included, gives true, e.g. "2" gives true.
		if (!"1".equals(hashAlgo) && !"".equals(hashAlgo)) {
			return true;
		}
		return false;
	}
	/**
	 * getAuthToken already catches its own exceptions and UnsatisfiedLinkError and returns "", so
	 * an empty token means the native call failed or the library was not loaded.
	 */
	public static String makeToken(String deviceId) throws Exception{
		String token = "";
		try {
			token = DeviceSecurityManager.getAuthToken(deviceId);
		} catch (Exception e) {
			logger.error(e);
		}
		return token;
	}

	/**
	 * Builds the list condition of a device list page (display, security, ...) from the V2 filter:
	 * the group asked for (checked against the user's rights) or else the user's organization,
	 * the connection status with its disconnection period, and the tag, alarm, function, source
	 * and type filters.
	 */
	public static SelectCondition makeDeviceListCondition(V2DeviceFilter filter) throws Exception {
		User user = SecurityUtils.getUserContainer().getUser();
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		// An explicit group is checked against the user's device rights. Without one, the group is
		// the organization group named after the user's root group.
		String groupId = StrUtils.nvl(filter.getGroupId());
		if (!groupId.equals("")) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
		} else {
			UserInfo userInfo = UserInfoImpl.getInstance();
			String organName = userInfo.getOrganNameByRootGroupId(user.getRoot_group_id());
			groupId = String.valueOf(deviceGroupDao.getOrganGroupIdByName(organName));
		}

		boolean isRoot = false;
		// isRoot is true when the group's organization record has this same GROUP_ID, that is,
		// when the group is itself an organization group.
		Map res = deviceGroupDao.getDeviceOrganizationByGroupId(Integer.parseInt(groupId));
		if (res != null && res.get("GROUP_ID") != null && Long.parseLong(groupId) == ((Long) res.get("GROUP_ID")).longValue()) {
			isRoot = true;
		}

		// Sorting defaults to device_name when no column is given; the filter object itself is
		// changed.
		if (StrUtils.nvl(filter.getSortColumn()).equals("")) {
			filter.setSortColumn("device_name");
		}

		String connectionStatus = StrUtils.nvl(filter.getConnectionStatus()).equals("") ? "device_status_view_all" : filter.getConnectionStatus();
		String disconnectPeriod = null;
		// Splits at the last underscore: "device_status_view_disconnection_3" gives status
		// "device_status_view_disconnection" and period "3". "device_status_view_all" has the
		// prefix "device_status_view", so it stays as is. A value without "_" makes lastIndex -1,
		// and substring then throws.
		int lastindex = connectionStatus.lastIndexOf("_");
		if (connectionStatus.substring(0, lastindex).equals("device_status_view_disconnection")) {
			disconnectPeriod = connectionStatus.substring(lastindex + 1);
			connectionStatus = connectionStatus.substring(0, lastindex);
		}

		String searchText = StrUtils.nvl(filter.getSearchText());
		// Prefixes "[", "]" and "%" with "^" in this order, e.g. "50%[a]" becomes "50^%^[a^]".
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");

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
		// Expiration and custom input filters are fixed to "all" and "0" here, whatever the filter
		// holds.
		condition.setExpiration_date("device_status_view_all");
		condition.setCustom_input_val("0");
		// Group ids become a comma list, or "" when absent, while missing tag ids leave the tag
		// filter null.
		condition.setFilter_group_ids(filter.getGroupIds() != null ? StringUtils.join(filter.getGroupIds(), ",") : "");
		condition.setRole_name(user.getRole_name());
		condition.setUser_id(user.getUser_id());
		condition.setTagFilter(filter.getTagIds() != null ? StringUtils.join(filter.getTagIds(), ",") : null);
		if (filter.getAlarmTypes() != null && !filter.getAlarmTypes().isEmpty()) {
			condition.setAlarmFiltersByString(StringUtils.join(filter.getAlarmTypes(), ","));
		}
		if (filter.getFunctionTypes() != null && !filter.getFunctionTypes().isEmpty()) {
			condition.setFunctionFiltersByString(StringUtils.join(filter.getFunctionTypes(), ","));
		}
		if (StringUtils.isNotBlank(searchText)) {
			condition.setCommonSearchKeyword(searchText);
		}
		if (filter.getDeviceType() != null && !filter.getDeviceType().isEmpty()) {
			condition.setDevice_type(StringUtils.join(filter.getDeviceType(), ","));
		}
		// Sources are stored both as a comma string and as Long values. A source that is not
		// numeric throws NumberFormatException.
		if (filter.getInputSources() != null && !filter.getInputSources().isEmpty()) {
			condition.setSourceFilter(StringUtils.join(filter.getInputSources(), ","));
			List<Long> sourceList = new ArrayList<Long>();
			for (String source : filter.getInputSources()) {
				sourceList.add(Long.parseLong(source));
			}
			condition.setSourceFilterList(sourceList);
		}
		return condition;
	}
}
