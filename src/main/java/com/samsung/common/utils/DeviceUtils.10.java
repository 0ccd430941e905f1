package com.samsung.common.utils;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.servicemanager.ServiceDispatcher;
import com.samsung.magicinfo.protocol.servicemanager.WSRMServiceDispatcher;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ftpserver.db.DownloadInfo;
import org.apache.ftpserver.db.DownloadInfoImpl;
import org.apache.logging.log4j.Logger;

public class DeviceUtils {
	
	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);
	static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	static LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();
	
	/** 
	  * Return message by device or group move and approval
	  *  
	  * @return HashMap<String,String>
	  */
	public static HashMap<String,String> checkGroupStatus(String type, String deviceId, Long groupId)throws Exception {
		String selDeviceId = null;
		
		if(deviceId != null){
			deviceId.replaceAll(",", ";");//$NON-NLS-1$//$NON-NLS-2$
			if(deviceId.indexOf(";")<0) {  //$NON-NLS-1$
				selDeviceId = deviceId;
			}
		}
		// The license count is checked before any group rule, so a license shortage is reported
		// ahead of every group conflict.
		if(!checkLicenseCountToMove(deviceId, groupId,1L) ){
			HashMap<String,String> resultMap = new HashMap<String,String>();
			resultMap.put("status","failure");
			resultMap.put("reason","FAIL_INSUFFICIENT_LICENSE");
			return resultMap;
		}else{
			String checkResult = checkGroupStatusToMove(deviceId, selDeviceId, groupId);
			// A null result from checkGroupStatusToMove is reported the same as
			// FAIL_UNAVAILABLE_GROUP.
			if(checkResult != null && (checkResult == null || !checkResult.equalsIgnoreCase("FAIL_UNAVAILABLE_GROUP"))){ //$NON-NLS-1$
				if(checkResult.equalsIgnoreCase("FAIL_VWT_DEVICE")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","failure");
					resultMap.put("reason","vwllayout_device_move_fail");
					return resultMap;
				}else if(checkResult.equalsIgnoreCase("FAIL_IS_REDUNDANCY_GROUP")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","failure");
					if(type.equals("move")){
						resultMap.put("reason","redundancy_group_fail_move");
					}else if(type.equals("approve")){
						resultMap.put("reason","redundancy_group_APPROVAL_FAIL");
					}
					return resultMap;
				}else if(checkResult.equalsIgnoreCase("FAIL_SYNCPLAY_GROUP")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","failure");
					resultMap.put("reason","syncplay_group_approval_fail");
					return resultMap;
				}else if(checkResult.equalsIgnoreCase("FAIL_LOWER_PRIRORITY_DEVICE")){
					HashMap<String,String> resultMap = new HashMap<String,String>();
					resultMap.put("status","check");
					resultMap.put("reason","init_schedule");
					return resultMap;					
				}else{
					// Only reached when no device-level conflict was found. A target group used by
					// a video wall layout still refuses the move or approval.
					DeviceGroupDao devGroupDao = new DeviceGroupDao();			
					boolean isVwlGroup = devGroupDao.getBooleanVwlGroupId(groupId);
					
					if(isVwlGroup){
						HashMap<String,String> resultMap = new HashMap<String,String>();
						resultMap.put("status","failure");
						if(type.equals("move")){
							resultMap.put("reason","vwllayout_group_move_fail");
						}else if(type.equals("approve")){
							resultMap.put("reason","vwllayout_group_APPROVAL_FAIL");
						}
						return resultMap;
					}else{
						HashMap<String,String> resultMap = new HashMap<String,String>();
						resultMap.put("status","success");
						return resultMap;
					}
				}
			}else{
				HashMap<String,String> resultMap = new HashMap<String,String>();
				resultMap.put("status","failure");
				resultMap.put("reason","FAIL_UNAVAILABLE_GROUP");
				return resultMap;
			}
		}
	}
	
	/**
	 * Starts the POST_BOOTSTRAP_SERVICE for the device
	 * 
	 * @param deviceId
	 * @return boolean true: success / false: failure
	 */
	public static boolean sendPostboot(String deviceId){
		return sendPostboot(deviceId, null);
	}
	
	/**
	 * Starts the POST_BOOTSTRAP_SERVICE for the device
	 * 
	 * @param deviceId
	 * @param step optional step passed to the service, omitted when null
	 * @return boolean true: success / false: failure
	 */
    public static boolean sendPostboot(String deviceId, String step){
    	try{
    		Device device = deviceDao.getDeviceMinInfo(deviceId);
    		HashMap<String, Object> params = new HashMap<String, Object>();
    		if (device != null) {
    			params.put("device", device);
    			if(null!=step)
    				params.put("step", step);
    			params.put("application_version", device.getApplication_version());
    			
    			ServiceDispatcher dispatcher = WSRMServiceDispatcher.getInstance();
    			dispatcher.startService("POST_BOOTSTRAP_SERVICE", params);
    			return true;
    		}else{
    			logger.error("[DeviceUtils][sendPostboot] The device is not existed in device table. : " + deviceId);
    			return false;
    		}
    	}catch(Exception e){
    		logger.error("[DeviceUtils][sendPostboot][1] Failed to enqueue for postboot : "+deviceId + " " +e);
    		return false;
    	}
    }

    /**
     * True for input source codes 20, 30, 24, 32, 34, 36, 37 and 80. By getInputSource these are
     * PC, BNC, DVI, MagicInfo, HDMI1_PC, HDMI2_PC, DisplayPort and PlugInModule. Codes 50 and 52
     * (HDMI3_PC, HDMI4_PC) are not in this set.
     */
    public static boolean checkPcMode(long inputSource){
    	if(inputSource == 20L || inputSource == 30L
    			|| inputSource == 24L || inputSource == 32L 
    			|| inputSource == 34L 
    			|| inputSource == 36L 
    			|| inputSource == 37L 
    			|| inputSource == 80L){
    		return true;
    	} else {
    		return false;
    	}
    }

	/**
	 * Maps a numeric code to a display name. An unknown code returns "N/A(code)", for example
	 * "N/A(7)". A null argument throws, since a switch on a null String does.
	 */
	public static String getInputSource(String inputsource) {
		switch (inputsource) {
			case "20":
				return "PC"; //$NON-NLS-1$
			case "30":
				return "BNC"; //$NON-NLS-1$
			case "24":
				return "DVI"; //$NON-NLS-1$
			case "12":
				return "AV"; //$NON-NLS-1$
			case "4":
				return "S-Video"; //$NON-NLS-1$
			case "8":
				return "Component"; //$NON-NLS-1$
			case "32":
				return "MagicInfo"; //$NON-NLS-1$
			case "96":
				return "MagicInfo-Lite/S"; //$NON-NLS-1$
			case "80":
				return "PlugInModule"; //$NON-NLS-1$
			case "33":
				return "HDMI1"; //$NON-NLS-1$
			case "35":
				return "HDMI2"; //$NON-NLS-1$
			case "49":
				return "HDMI3"; //$NON-NLS-1$
			case "51":
				return "HDMI4"; //$NON-NLS-1$
			case "34":
				return "HDMI1_PC"; //$NON-NLS-1$
			case "36":
				return "HDMI2_PC"; //$NON-NLS-1$
			case "50":
				return "HDMI3_PC"; //$NON-NLS-1$
			case "52":
				return "HDMI4_PC"; //$NON-NLS-1$
			case "37":
				return "DisplayPort"; //$NON-NLS-1$
			case "38":
				return "DisplayPort2"; //$NON-NLS-1$
			case "64":
				return "DTV"; //$NON-NLS-1$
			case "31":
				return "DVI_VIDEO"; //$NON-NLS-1$
			case "13":
				return "AV2"; //$NON-NLS-1$
			case "14":
				return "Ext"; //$NON-NLS-1$
			case "85":
				return "HDBaseT"; //$NON-NLS-1$
			case "97":
				return "WiFi"; //$NON-NLS-1$
			case "48":
				return "ATV"; //$NON-NLS-1$
			case "101":
				return "WebBrowser"; //$NON-NLS-1$
			case "102":
				return "SamsungWorkspace";
			case "99":
				return "URLLauncher";
			case "1000":
				return "PanelOff";
			default:
				return "N/A(" + inputsource + ")"; //$NON-NLS-1$
		}
	}

	/**
	 * Converts in both directions: a code gives its upper-case name and a name gives its code, for
	 * example "33" to "HDMI1" and "HDMI1" back to "33". The names differ from getInputSource
	 * ("S-VIDEO" here, "S-Video" there). Null or unknown input returns "".
	 */
	public static String convertInputSource(String codeOrName) {
		if (codeOrName == null) {
			return ""; //$NON-NLS-1$
		}

		switch (codeOrName) {
			//convert a code to a name
			case "20":
				return "PC"; //$NON-NLS-1$
			case "30":
				return "BNC"; //$NON-NLS-1$
			case "24":
				return "DVI"; //$NON-NLS-1$
			case "12":
				return "AV"; //$NON-NLS-1$
			case "4":
				return "S-VIDEO"; //$NON-NLS-1$
			case "8":
				return "COMPONENT"; //$NON-NLS-1$
			case "32":
				return "MAGICINFO"; //$NON-NLS-1$
			case "96":
				return "MAGICINFO-LITE"; //$NON-NLS-1$
			case "80":
				return "PLUGIN_MODULE"; //$NON-NLS-1$
			case "33":
				return "HDMI1"; //$NON-NLS-1$
			case "35":
				return "HDMI2"; //$NON-NLS-1$
			case "49":
				return "HDMI3"; //$NON-NLS-1$
			case "51":
				return "HDMI4"; //$NON-NLS-1$
			case "34":
				return "HDMI1_PC"; //$NON-NLS-1$
			case "36":
				return "HDMI2_PC"; //$NON-NLS-1$
			case "50":
				return "HDMI3_PC"; //$NON-NLS-1$
			case "52":
				return "HDMI4_PC"; //$NON-NLS-1$
			case "37":
				return "DISPLAY_PORT"; //$NON-NLS-1$
			case "38":
				return "DISPLAY_PORT2"; //$NON-NLS-1$
			case "64":
				return "DTV"; //$NON-NLS-1$
			case "31":
				return "DVI_VIDEO"; //$NON-NLS-1$
			case "13":
				return "AV2"; //$NON-NLS-1$
			case "14":
				return "EXT"; //$NON-NLS-1$
			case "85":
				return "HD_BASE_T"; //$NON-NLS-1$
			case "97":
				return "WIFI"; //$NON-NLS-1$
			case "48":
				return "ATV"; //$NON-NLS-1$
			case "101":
				return "WEB_BROWSER"; //$NON-NLS-1$
			case "102":
				return "SAMSUNG_WORKSPACE";
			case "99":
				return "URL_LAUNCHER";
			case "1000":
				return "PANEL_OFF";
			//convert a name to a code
			case "PC":
				return "20"; //$NON-NLS-1$
			case "BNC":
				return "30"; //$NON-NLS-1$
			case "DVI":
				return "24"; //$NON-NLS-1$
			case "AV":
				return "12"; //$NON-NLS-1$
			case "S-VIDEO":
				return "4"; //$NON-NLS-1$
			case "COMPONENT":
				return "8"; //$NON-NLS-1$
			case "MAGICINFO":
				return "32"; //$NON-NLS-1$
			case "MAGICINFO-LITE":
				return "96"; //$NON-NLS-1$
			case "PLUGIN_MODULE":
				return "80"; //$NON-NLS-1$
			case "HDMI1":
				return "33"; //$NON-NLS-1$
			case "HDMI2":
				return "35"; //$NON-NLS-1$
			case "HDMI3":
				return "49"; //$NON-NLS-1$
			case "HDMI4":
				return "51"; //$NON-NLS-1$
			case "HDMI1_PC":
				return "34"; //$NON-NLS-1$
			case "HDMI2_PC":
				return "36"; //$NON-NLS-1$
			case "HDMI3_PC":
				return "50"; //$NON-NLS-1$
			case "HDMI4_PC":
				return "52"; //$NON-NLS-1$
			case "DISPLAY_PORT":
				return "37"; //$NON-NLS-1$
			case "DISPLAY_PORT2":
				return "38"; //$NON-NLS-1$
			case "DTV":
				return "64"; //$NON-NLS-1$
			case "DVI_VIDEO":
				return "31"; //$NON-NLS-1$
			case "AV2":
				return "13"; //$NON-NLS-1$
			case "EXT":
				return "14"; //$NON-NLS-1$
			case "HD_BASE_T":
				return "85"; //$NON-NLS-1$
			case "WIFI":
				return "97"; //$NON-NLS-1$
			case "ATV":
				return "48"; //$NON-NLS-1$
			case "WEB_BROWSER":
				return "101"; //$NON-NLS-1$
			case "SAMSUNG_WORKSPACE":
				return "102";
			case "URL_LAUNCHER":
				return "99";
			case "PANEL_OFF":
				return "1000";
			default:
				return "";
		}
	}

	/**
	 * True only when both thingworx.update.ui and thingworx.update.enable are present and parse as
	 * true. A ConfigException also gives false.
	 */
	public static Boolean isSupportNOC(){

		try {
			if(CommonConfig.get("thingworx.update.ui") != null &&
					CommonConfig.get("thingworx.update.enable") != null &&
						Boolean.parseBoolean(CommonConfig.get("thingworx.update.ui")) && 
							Boolean.parseBoolean(CommonConfig.get("thingworx.update.enable"))) {
				return true;
			}
		} catch (ConfigException e1) {
			return false;
		}
		return false;
	}
	
	/**
	 * Returns the cabinet counts per LED cabinet group in group order, comma-joined. For example,
	 * groups with 3 and 5 cabinets give "3,5". No groups, or an SQLException, gives "".
	 */
	public static String countLedCabinet(String parentDeviceId){
		String cabinetCnt="";
		try {
			List<Long> groupList = ledCabinetMgr.getLedCabinetGroupIds(parentDeviceId);
			if(groupList != null && groupList.size() > 0){
				for (int i = 0; i < groupList.size(); i++) {
					Long groupId = groupList.get(i);
					int count = ledCabinetMgr.getLedCabinetCountByGroup(parentDeviceId, groupId);
					if(cabinetCnt != null && cabinetCnt.length() > 0)
						cabinetCnt += ",";
					cabinetCnt += count;
				}
			}			
		} catch (SQLException e) {
			logger.error("",e);
		}
		return cabinetCnt;
	}
	
	/**
	 * Maps each user-managed group to the device organization id with the same name. Returns null,
	 * not an empty list, when the user manages no groups.
	 */
	public static List<Long> getOrgGroupIdByUserId(String userId) throws SQLException{
		
		UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
		DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
		
		List<UserGroup> list = userInfo.getUserManageGroupListByUserId(userId);
		
		List<Long>  deviceorgIds = null;
		
		if(list != null && list.size() > 0 ){
			deviceorgIds = new ArrayList<Long>();
			for(UserGroup user : list){
				deviceorgIds.add(Long.valueOf(deviceInfo.getOrganGroupIdByName(user.getGroup_name())));
			}
		}
		
		return deviceorgIds;
		
	}
	
	/**
	 * Same lookup as getOrgGroupIdByUserId, but each id is wrapped in a DeviceGroup with only
	 * group_id set. Null when the user manages no groups.
	 */
	public static List<DeviceGroup> getDeviceGroupByUserId(String userId) throws SQLException{
		
		UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
		DeviceGroupInfo deviceInfo = DeviceGroupInfoImpl.getInstance();
		
		List<UserGroup> list = userInfo.getUserManageGroupListByUserId(userId);
		
		List<DeviceGroup> userGroup = null;
		
		if(list != null && list.size() > 0 ){
			userGroup = new ArrayList<DeviceGroup>();
			for(UserGroup user : list){
				DeviceGroup group = new DeviceGroup();
				group.setGroup_id(deviceInfo.getOrganGroupIdByName(user.getGroup_name()));
				userGroup.add(group);
			}
		}
		
		return userGroup;
		
	}
	
	/**
	 * For groupId 0, a user with managed organizations gets every device group under those
	 * organizations. Otherwise the child groups of the logged-in user's organization are used.
	 * Null when nothing is found.
	 */
	public static List<Long> getGroupIdsByOrgManagerUserId(Long groupId,String userId) throws SQLException{
		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		UserInfoImpl.getInstance();
		
		if(groupId == 0){
			List<Long> deviceOrgIds = getOrgGroupIdByUserId(userId);
			if(deviceOrgIds != null && deviceOrgIds.size() > 0){
				
				List<DeviceGroup> groupList = groupDao.getAllDeviceGroups(deviceOrgIds);
				if (CollectionUtils.isNotEmpty(groupList)){
					List<Long> groupIds = new ArrayList<Long>();
					for (DeviceGroup deviceGroup : groupList) {
						groupIds.add(deviceGroup.getGroup_id());
					}
					return groupIds;
				}
				
			}else{
				String orgName = SecurityUtils.getLoginUser().getOrganization();
				String deviceOrgId =String.valueOf(deviceGroupDao.getOrganGroupIdByName(orgName)) ;
				List<DeviceGroup> groupList = groupDao.getChildGroupList(Integer.valueOf(deviceOrgId), true);
				if(groupList!= null && groupList.size() > 0){
					List<Long> groupIdList = new ArrayList<Long>();
					for(int i=0;i<groupList.size();i++){
						groupIdList.add(groupList.get(i).getGroup_id());
					}
					return groupIdList;
					
				}else{
					return null;
				}
			}
		}else{
			String orgName = SecurityUtils.getLoginUser().getOrganization();
			
			String deviceOrgId =String.valueOf(deviceGroupDao.getOrganGroupIdByName(orgName)) ;
			List<DeviceGroup> groupList = groupDao.getChildGroupList(Integer.valueOf(deviceOrgId), true);
			if(groupList!= null && groupList.size() > 0){
				List<Long> groupIdList = new ArrayList<Long>();
				for(int i=0;i<groupList.size();i++){
					groupIdList.add(groupList.get(i).getGroup_id());
				}
				return groupIdList;
				
			}else{
				return null;
			}
		}
		
		
		return null;
	}
	
	/**
	 * Only groupId 0 yields a list: the non-empty names of the groups the user manages. Any other
	 * groupId returns null.
	 */
	public static List<String> getOrgByOrgManagerUserId(Long groupId,String userId) throws SQLException{
		List<String> organizationList = null;
		if(groupId == 0l){
			UserGroupInfo userInfo = UserGroupInfoImpl.getInstance();
			List<UserGroup> list = userInfo.getMngGroupListByUserId(userId);
			if(list != null && list.size() > 0 ){
				organizationList = new ArrayList<String>();
				for(UserGroup group : list){
					if(!StringUtils.isEmpty(group.getGroup_name())){
						organizationList.add(group.getGroup_name());
					}
				}
			}
		}
		return organizationList;
	}

	/**
	 * These device types report false. Every other type, including unlisted ones, reports true.
	 */
	public static Boolean isSupportPlayingSchedule(String deviceType, Float deviceTypeVersion){
		switch (deviceType) {
			case "RMS":
			case "FLIP":
			case "RSPLAYER":
			case "RIPLAYER":
			case "RLEDBOX":
			case "RSIGNAGE":
				return false;
			default:
				return true;
		}
	}
	
	/**
	 * Returns the DAO result, or -1 when preconfigId is null or the mapping fails.
	 */
	public static int setPreconfigGroupMap(String preconfigId, String groupId){
		
		int result = -1;
		
		try{
			if(preconfigId != null){
			
				DevicePreconfigInfo preconfigDao = DevicePreconfigInfoImpl.getInstance();
				result = preconfigDao.addPreconfigGroupMappingList(preconfigId, groupId);
					
			}

		}catch(Exception e){
			logger.error("[DeviceUtils:setPreconfigGroupMap] fail, "+e.getMessage());
		}
		
		return result;
		
	}
	
	/**
	 * groupIds is a comma-separated list, and each entry is trimmed. Only connected devices in
	 * each group receive the preconfig. A failure on one device is logged and the rest still go
	 * ahead. The per-device results are only logged.
	 */
	public static int deployPreconfig(String preconfigId, String groupIds){
		
        int result = -1;
        try{
        	
         DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
		 DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
        	
    		 if(groupIds != null && groupIds.length() > 0){
    			 
    			 String[] groupArray = groupIds.split(",");
    			 
     			for(String groupId : groupArray){
					// The group id is parsed as a long and then narrowed to int for the lookup.
					List<Device> deviceList =	groupInfo.getChildDeviceList((int) Long.parseLong(groupId.trim()));
					if(deviceList != null && deviceList.size() > 0) {
						
						for (Device device : deviceList) {
								try {
									int ret = 0;
										
										if(isConnected(device.getDevice_id())) {
											ret = preconfigInfo.deployToDevice(device);
											logger.info("Deploy Preconfig ret : "+ret+", device : "+device.getDevice_id());
										}else{
											logger.info("Deploy Preconfig Failed : Device is not connected. "+device.getDevice_id());
										}
									} 
								catch (Exception e) {
									logger.error("Failed to send preconfig. " + device.getDevice_id(), e);
								}
						}
						
					}
				 }
	         }
	        } catch (Exception e) {
	        	// A bad group id, such as non-numeric text, ends the whole loop here, so later
	        	// groups are skipped.
	        	logger.error("[DeviceUtils:setPreconfigGroupMap] fail, "+e.getMessage());
	     }
			return result;		
		}
		  
		/**
		 * Checks a device's Basic credentials. The header is "Basic " followed by Base64 of
		 * "id:password". The decoded id must equal the device id before the password is checked. A
		 * null header, too few decoded parts or a mismatched id returns false.
		 */
		public static boolean checkDeviceAuthorization(String authorization, String deviceId) {
			
			if(authorization == null) {
				return false;
			}
			
			boolean ret = false;
			try {
				
				// Takes the token after the first space. A header of just "Basic" with no token
				// throws ArrayIndexOutOfBoundsException, which the catch below turns into false.
				if(authorization.startsWith("Basic")) {
					authorization = authorization.split(" ")[1];
				}
				
				// Device ids may hold colons (for example "aa:bb:cc"), but the credential id is
				// compared in the dashed form ("aa-bb-cc"), so colons are rewritten first.
				deviceId	= deviceId.replace(":", "-");
			
				byte[] decoded = Base64.decodeBase64(authorization);
				// The split is on every colon, so a password containing ":" only reaches the check
				// up to its first colon.
				String [] authstr = new String(decoded).split(":");
				
				// Both an id and a password are needed. With fewer than two parts the caller gets
				// false without a lookup.
				if(authstr != null && authstr.length >= 2) {
					if(deviceId.equals(authstr[0]) == false) {
						return false;
					}
				}else { 
					return false;
				}
				
				ret = checkDeviceAuthorizationUtil(authstr[0],authstr[1]);
				
				if(ret == false){
					logger.info("Authorization Failed : " + authstr[0]);
				}
			} catch (ArrayIndexOutOfBoundsException ae) {
				logger.error("", ae);
				ret = false;
			}
			
			return ret;
		}

		/**
		 * Looks up the stored password for the id through DownloadInfo and matches it against the
		 * given one. Any exception, such as an unknown id, is logged and yields false.
		 */
		public static boolean checkDeviceAuthorizationUtil(String id, String pw) {
			try {
				DownloadInfo downloadInfo = DownloadInfoImpl.getInstance();
				String userpw = downloadInfo.getPassword(id);

				return SecurityUtils.matchPassword(pw, userpw);

			} catch(Exception e) {
				logger.error("Device Authorization Failed. " + e.getMessage());
			}

			return false;
		}

}
