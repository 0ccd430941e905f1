package com.samsung.common.utils;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.apache.logging.log4j.Logger;

public class DeviceUtils {

	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);
	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	static MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

	static Boolean alwaysFullSize = null;

	/**
	 * Builds the URLs and labels shown for one device: captureUrl, thumbUrl, scheduleName and
	 * contentName. The thumbnail and labels depend on the input source the device reports. With no
	 * playing entity the device is treated as disconnected.
	 */
	public static HashMap<String, String> getDeviceStatusInfos(String contextPath, DeviceMonitoring monitoring, boolean getResizedImg) {

		// A non-null true alwaysFullSize overrides the caller and forces full-size images. With
		// null the caller's choice stands.
		if (alwaysFullSize != null && alwaysFullSize == true) {
			getResizedImg = false;
		}

		String captureUrl = null; String thumbUrl = null;
		String scheduleName = null; String contentName = null;
		boolean monitoringStatus = DeviceUtils.isConnected(monitoring.getDevice_id());

		CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(monitoring.getDevice_id());
		// 32 is used when there is no playing entity. It matches no case, so a device with no
		// entity always takes the default branch.
		int basicSource = 32;
		if (playingEntity == null) {
			monitoringStatus = false;
		} else {
			basicSource = playingEntity.getInputSource();
		}
		switch(basicSource) {
	
			case 4:
				scheduleName = "S-Video"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_s_video" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 8:
				scheduleName = "Component"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_component" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 12:
				scheduleName = "AV"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_av" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 20:
				scheduleName = "PC"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_pc" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 24:
			case 31:
				scheduleName = "DVI"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_dvi" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 30:
				scheduleName = "BNC"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_bnc" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 33:
			case 34:
				scheduleName = "HDMI1"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_hdmi1" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 35:
			case 36:
				scheduleName = "HDMI2"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_hdmi2" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 37:
				scheduleName = "Display Port"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_display_port" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 48:
			case 64:
				// The channel string is split on ';'. With 6 fields the name is field 3 and field
				// 5 joined by '-'. With 5 fields it is field 3 alone. Any other count, or a null
				// channel, leaves contentName null.
				if (playingEntity.getDirectChannel() != null) {
					String[] arrCh = playingEntity.getDirectChannel().split(";");
					if (arrCh.length == 6) {
						contentName = arrCh[3] + "-" + arrCh[5];
					} else if (arrCh.length == 5) {
						contentName = arrCh[3];
					}
				}
				scheduleName = "TV";
				captureUrl = thumbUrl = contextPath + "/images/device/device_tv" + (monitoringStatus ? "_on" : "") + ".png";
				break;
	
			case 1000:
				scheduleName = "Network Standby"; contentName = "";
				captureUrl = thumbUrl = contextPath + "/images/device/device_network_standby.png";
				break;
				
			default:
				
				if (monitoringStatus) { //기기 전원 on

					// The content entity is fetched again here, replacing the one read above. Only
					// the first entry that is frame "0" with a non-empty name, or that is a main
					// frame, is copied into monitoring.
					playingEntity = DeviceUtils.getPlayingContent(monitoring.getDevice_id());
					if (playingEntity != null) {
						List<ContentList> playingContentList = playingEntity.getContentLists();

						for (int j = 0; playingContentList != null && j < playingContentList.size(); j++) {
							ContentList playingContent = playingContentList.get(j);
							if ((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName() != null && !playingContent.getContentName().equals("")) || playingContent.getFrameIndex() != null && playingContent.isMainFrame()) {
								monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
								monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
								monitoring.setContent_id(StrUtils.nvl(playingContent.getContentId()));
								monitoring.setContent_name(StrUtils.nvl(playingContent.getContentName()));
								monitoring.setProgram_name(playingEntity.getProgramName());
								break;
							}
						}
					}

					// 패널 오프 모드일 경우 별도의 이미지 사용
					if (playingEntity != null && playingEntity.getPanelStatus() == 1) {
						captureUrl = thumbUrl = contextPath + "/images/device/panel_off.png";
					} else {
						captureUrl = thumbUrl = contextPath + "/images/device/device_on.png";

						// A content thumbnail URL is built only when both the file id and the file
						// name are non-empty. The trailing timestamp makes every URL unique.
						if (!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")) {
							Date now = new Date();
							try {
								String thumbnailFailName = monitoring.getThumb_file_name() + (getResizedImg ? "_MEDIUM.PNG" : "");
								thumbUrl = contextPath + "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+ URLEncoder.encode(thumbnailFailName, "UTF-8")+"&"+now.getTime(); 
							} catch (Exception e) {
								thumbUrl = contextPath + "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+monitoring.getThumb_file_name()+"&"+now.getTime(); 
							}
						}
					}
				} else {
					thumbUrl = captureUrl = contextPath + "/image/img/thumb_img_power.png";
				}
				
				scheduleName = StrUtils.nvl(monitoring.getProgram_name());
				contentName = StrUtils.nvl(monitoring.getContent_name());
				break;
		}

		// This runs after the switch and overrides it. A FLIP device always gets a fixed image for
		// both URLs, whatever the source.
		if (monitoring.getDevice_type().equals("FLIP")) {
			captureUrl = thumbUrl = contextPath + (monitoringStatus ? "/images/device/device_flip_on.png" : "/image/img/thumb_img_power.png");
		} else { // 플레이어 썸네일
			if (monitoringStatus) { // 기기 전원 ON 시
				ScreenCaptureDAO scDao = new ScreenCaptureDAO();
				try {
					ScreenCaptureEntity scInfo = scDao.selInfoById(monitoring.getDevice_id());
					if (scInfo != null) {
						// Only the parts before and after the first dot are kept. A file name with
						// no dot throws ArrayIndexOutOfBoundsException, which the SQLException
						// catch does not handle.
						String[] fileName = scInfo.getFile_name().split("\\.");
						Date now = new Date();
						captureUrl = contextPath+"/servlet/ContentThumbnail?content_id=undefined&page_no=CAPTURE&thumb_filename="+fileName[0]+"."+fileName[1] + (getResizedImg ? "&width=200&height=112" : "") + "&" + now.getTime();
					}
				} catch (SQLException e) {
					// If the capture lookup fails, captureUrl keeps the image chosen by the
					// switch.
					logger.error("",e);
				}
			}
		}
		
		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);

		return resultMap;
	}


	/**
	 * Builds the same status data as getDeviceStatusInfos but returns an image base name in
	 * thumbFileName instead of a full URL. thumbUrl stays null unless a content thumbnail is
	 * found, and then thumbFileName is emptied so callers can tell which one to use.
	 */
	public static HashMap<String, String> getRmsStatusInfos(String contextPath, DeviceMonitoring monitoring, boolean getResizedImg) {

		if (alwaysFullSize != null && alwaysFullSize == true) {
			getResizedImg = false;
		}

		String captureUrl = null; String thumbUrl = null;
		String scheduleName = null; String contentName = null;
		String thumbFileName = null;
		boolean monitoringStatus = DeviceUtils.isConnected(monitoring.getDevice_id());

		CurrentPlayingEntity playingEntity = motMgr.getPlayingContent(monitoring.getDevice_id());
		int basicSource = 32;
		if (playingEntity == null) {
			monitoringStatus = false;
		} else {
			basicSource = playingEntity.getInputSource();
			// Sets the default image for a connected device. A matched source case overwrites it,
			// so it only survives in the default branch.
			if (monitoringStatus) {
				if (playingEntity.getPanelStatus() == 1) {
					thumbFileName = "pannel-off";
				} else {
					thumbFileName = "device_on";
				}
			}
		}
		switch(basicSource) {
	
			case 4:
				scheduleName = "S-Video"; contentName = "";
				thumbFileName = "device_s_video" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 8:
				scheduleName = "Component"; contentName = "";
				thumbFileName = "device_component" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 12:
				scheduleName = "AV"; contentName = "";
				thumbFileName = "device_av" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 20:
				scheduleName = "PC"; contentName = "";
				thumbFileName = "device_pc" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 24:
			case 31:
				scheduleName = "DVI"; contentName = "";
				thumbFileName = "device_dvi" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 30:
				scheduleName = "BNC"; contentName = "";
				thumbFileName = "device_bnc" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 33:
			case 34:
				scheduleName = "HDMI1"; contentName = "";
				thumbFileName = "device_hdmi1" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 35:
			case 36:
				scheduleName = "HDMI2"; contentName = "";
				thumbFileName = "device_hdmi2" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 37:
				scheduleName = "Display Port"; contentName = "";
				thumbFileName = "device_display_port" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 48:
			case 64:
				if (playingEntity.getDirectChannel() != null) {
					String[] arrCh = playingEntity.getDirectChannel().split(";");
					if (arrCh.length == 6) {
						contentName = arrCh[3] + "-" + arrCh[5];
					} else if (arrCh.length == 5) {
						contentName = arrCh[3];
					}
				}
				scheduleName = "TV";
				thumbFileName = "device_tv" + (monitoringStatus ? "_on" : "") + "";
				break;
	
			case 1000:
				scheduleName = "Network Standby"; contentName = "";
				thumbFileName = "device_network_standby";
				break;
				
			default:
				
				if (monitoringStatus) { //기기 전원 on

					playingEntity = DeviceUtils.getPlayingContent(monitoring.getDevice_id());
					if (playingEntity != null) {
						List<ContentList> playingContentList = playingEntity.getContentLists();

						for (int j = 0; playingContentList != null && j < playingContentList.size(); j++) {
							ContentList playingContent = playingContentList.get(j);
							if ((playingContent.getFrameIndex() != null && playingContent.getFrameIndex().equals("0") && playingContent.getContentName() != null && !playingContent.getContentName().equals("")) || playingContent.getFrameIndex() != null && playingContent.isMainFrame()) {
								monitoring.setThumb_file_id(StrUtils.nvl(playingContent.getThumbnailFileId()));
								monitoring.setThumb_file_name(StrUtils.nvl(playingContent.getThumbnailFileName()));
								monitoring.setContent_id(StrUtils.nvl(playingContent.getContentId()));
								monitoring.setContent_name(StrUtils.nvl(playingContent.getContentName()));
								monitoring.setProgram_name(playingEntity.getProgramName());
								break;
							}
						}
					}
						
					if (!StrUtils.nvl(monitoring.getThumb_file_id()).equals("") && !StrUtils.nvl(monitoring.getThumb_file_name()).equals("")) {
						Date now = new Date();
						// Unlike getDeviceStatusInfos, the file name here is not URL-encoded, and
						// the resized suffix is appended after it in lowercase.
						thumbUrl = contextPath + "/servlet/ContentThumbnail?thumb_id="+monitoring.getThumb_file_id()+"&thumb_filename="+monitoring.getThumb_file_name()+ (getResizedImg ? "_MEDIUM.png" : "") + "&"+now.getTime(); 
						thumbFileName = "";
					}
					
				} else {
					thumbFileName = "thumb_img_power";
				}
				
				scheduleName = StrUtils.nvl(monitoring.getProgram_name());
				contentName = StrUtils.nvl(monitoring.getContent_name());
				break;
		}

		if (monitoring.getDevice_type().equals("FLIP")) {
			thumbFileName = monitoringStatus ? "device_flip_on" : "thumb_img_power";
		} else { // 플레이어 썸네일
			if (monitoringStatus) { // 기기 전원 ON 시
				ScreenCaptureDAO scDao = new ScreenCaptureDAO();
				try {
					ScreenCaptureEntity scInfo = scDao.selInfoById(monitoring.getDevice_id());
					if (scInfo != null) {
						String[] fileName = scInfo.getFile_name().split("\\.");
						Date now = new Date();
						captureUrl = contextPath+"/servlet/ContentThumbnail?content_id=undefined&page_no=CAPTURE&thumb_filename="+fileName[0]+"."+fileName[1] + (getResizedImg ? "&width=200&height=112" : "") + "&" + now.getTime();
					}
				} catch (SQLException e) {
					logger.error("",e);
				}
			}
		}
		HashMap<String, String> resultMap = new HashMap<String, String>();
		resultMap.put("captureUrl", captureUrl);
		resultMap.put("thumbFileName", thumbFileName);
		resultMap.put("thumbUrl", thumbUrl);
		resultMap.put("scheduleName", scheduleName);
		resultMap.put("contentName", contentName);

		return resultMap;
	}

	/**
	 * Walks the group tree starting below groupId. A child group the user has no permission on is
	 * skipped, but its own children are still searched. Each group that is added gets pGroupId as
	 * its parent, so the tree is flattened under one parent. Results are added to list, which is
	 * also returned.
	 */
	public static List<DeviceGroup> getDeviceGroupList(List<DeviceGroup> list, String userId, Long groupId, long pGroupId) throws SQLException {

		DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();
		List<DeviceGroup> childList = groupDao.getGroupById("PREMIUM", "DEVICE", groupId, false);

		for (DeviceGroup deviceGroup : childList) {
			if (groupDao.checkChildPermissions2(userId, deviceGroup.getGroup_id()) == 0) {
				getDeviceGroupList(list, userId, deviceGroup.getGroup_id(), pGroupId);
			} else {
				deviceGroup.setP_group_id(pGroupId);
				list.add(deviceGroup);
			}
		}
		return list;
	}
	
	// 해당 라이센스의 수가 충분한지 체크
	public static boolean checkLicenseCountToMove(String deviceId, long groupId, long index) throws Exception {
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		int orgId = deviceGroupDao.getDeviceOrgGroupId((int) groupId);
		long groupIdOfDevice = deviceGroupDao.getGroupByDeviceId(deviceId).getGroup_id();
		long orgIdOfDevice = deviceGroupDao.getDeviceOrgGroupId((int) groupIdOfDevice);
		
		String deviceType = DeviceUtils.getDeviceType(deviceId);

		if (orgId == orgIdOfDevice) return true; // 같은 조직 내 이동
		
		SlmLicenseManager licenseMgr = SlmLicenseManagerImpl.getInstance();

		// root 조직이 아니고, 양쪽 조직 모두 라이센스 수가 설정되지 않은 경우 이동 가능
		if (orgIdOfDevice != 999999
				&& !licenseMgr.isOrgSetLicenseNum(deviceType, orgId)
				&& !licenseMgr.isOrgSetLicenseNum(deviceType, orgIdOfDevice)
				) return true;
		
		// 그 외에는 이동할 조직에서 이동 가능한 최대 수와 비교
		return licenseMgr.getMaximumNumMovable(DeviceUtils.getDeviceType(deviceId), orgId) >= index;
	}
	
	/**
	 * Checks whether the devices can be moved into groupId. Failures are reported in a fixed
	 * order: unavailable priority, then redundancy, then VWT, then sync play, then lower priority.
	 * Any exception is logged and gives FAIL_UNKNOWN_ERROR.
	 */
	public static String checkGroupStatusToMove(String deviceIds, String selDeviceId, Long groupId) throws SQLException {
		
		try {
			DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
			
			boolean isLowerPriorityDevice = false;
			boolean isLowerPriorityDeviceTmp = false;
			boolean isRedundancyGroup = deviceGroupDao.isRedundancyGroup(groupId.intValue());
			boolean isSyncPlayGroup = deviceGroupDao.isSyncPlayGroup(groupId.intValue());
			boolean isVwtDevice = false;
			
			boolean confirmMinusPriority = true;
			boolean confirmMinusPriorityTmp = true; //min priority값을 음수를 지원 해서 priority check 를 따로 처리.
			
			// With no single selected device, every device in the ';'-separated deviceIds is
			// checked. A null deviceIds throws a NullPointerException when chkInfo is read, and
			// this ends in FAIL_UNKNOWN_ERROR.
			if(selDeviceId==null || selDeviceId.equals("")){
				String[] chkInfo = null;
				if(deviceIds != null)
			        chkInfo = deviceIds.split(";");
				
				for (int i=0; i<chkInfo.length; i++) { 
					isLowerPriorityDeviceTmp = DeviceUtils.comparePriority(groupId, chkInfo[i]);
					
					confirmMinusPriorityTmp = DeviceUtils.checkMinusPriority(groupId.toString(), chkInfo[i]);
					
					// Once a lower-priority device is found, the flag stays true for the rest of
					// the list.
					if(isLowerPriorityDeviceTmp == true){
						isLowerPriorityDevice = isLowerPriorityDeviceTmp;
					}
					
					if(confirmMinusPriorityTmp == false){
						confirmMinusPriority = confirmMinusPriorityTmp;
						break;
					}
					
					Device device = deviceInfo.getDevice(chkInfo[i]);
					// Any failure while reading the device's current group, such as a null device
					// or a group id that is not a number, is expected and ignored.
					try {
						if (!"".equals(deviceInfo.getIsRedundancy(Integer.parseInt(deviceInfo.getDeviceGroupIdByDeviceId(device.getDevice_id()))))) {
							isRedundancyGroup = true;
							break;
						}
					} catch (Exception ex) {
						// 예외처리 필요없음(정상 상황임)												
					}
					
					if (deviceInfo.isRedundancyDevice(chkInfo[i])) {
						isRedundancyGroup = true;
						break;
					}
					
					if (device != null && device.getVwt_id() != null && !device.getVwt_id().equals("")) {
						isVwtDevice = true;
						break;
					}
				}	   
			}
			else
	        {
	        	// With a selected device, only the priority is compared. The redundancy, VWT and
	        	// minus-priority checks are skipped.
	        	isLowerPriorityDevice = DeviceUtils.comparePriority(groupId, selDeviceId);
	        }
			
			if(confirmMinusPriority == false) return "FAIL_UNAVAILABLE_GROUP";
		    if (isRedundancyGroup) return "FAIL_IS_REDUNDANCY_GROUP";
		    if (isVwtDevice) return "FAIL_VWT_DEVICE";
		    if (isSyncPlayGroup) return "FAIL_SYNCPLAY_GROUP";
		    if (!isLowerPriorityDevice) return "SUCCESS";
		    
		    return "FAIL_LOWER_PRIRORITY_DEVICE";
		    
		} catch (Exception e) {
			logger.error(e);
		}
		
		return "FAIL_UNKNOWN_ERROR";
	}

}
