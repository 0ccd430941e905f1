package com.samsung.magicinfo.restapi.schedule.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DisplayResolution;
import com.samsung.magicinfo.restapi.schedule.model.TTV2FrameTemplateResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2LayoutDivisionFrameInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2PublishingDeviceStatus;
import com.samsung.magicinfo.restapi.schedule.model.TTV2PublishingProgress;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleCommonDeletionResource;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ScheduleContentService")
@Transactional
public class V2ScheduleContentServiceImpl implements V2ScheduleContentService {

	protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	private void updateDevicePublishedStatus(List<TTV2PublishingDeviceStatus> deviceStatuses, List<String> deviceIds,
			DownloadStatusInfo downloadInfo, String programId, MonitoringManager motMgr, String status, int completeCountValue) throws SQLException {
		// The fallback path counts each device as one unit of work. Complete is 1 only for a
		// connected device in the SUCCESS pass, and 0 in every other case.
		int totalCount = 1;
		int completeCount = 0;

		for (String deviceId : deviceIds) {
			completeCount = 0;
			// A device is added when its recorded status equals status. When status is not
			// SUCCESS, a device with no recorded status is added too, so devices never reported
			// end up in the WAITING pass.
			if ((status != "SUCCESS" && downloadInfo.getStatusByProgramIdAndDeviceId(deviceId, programId) == null)
					|| (status != null && status.equals(downloadInfo.getStatusByProgramIdAndDeviceId(deviceId, programId)))) {
				TTV2PublishingDeviceStatus deviceStatus = new TTV2PublishingDeviceStatus();

				DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
				Map group = deviceGroupInfo.getGroupNameByDeviceId(deviceId);

				String groupName = (String) group.get("group_name");

				DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
				String deviceName = deviceDao.getDeviceNameById(deviceId);

				boolean isPowerOn = motMgr.isConnected(deviceId);
				deviceStatus.setIsPowerOn(isPowerOn);
				
				if (isPowerOn) {
					completeCount = completeCountValue;
				}
				
				deviceStatus.setDeviceId(deviceId);
				deviceStatus.setDeviceName(deviceName);
				deviceStatus.setDeviceGroupName(groupName);
				deviceStatus.setTotalCount(totalCount);
				deviceStatus.setCompleteCount(completeCount);

				deviceStatuses.add(deviceStatus);
			}
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public TTV2PublishingProgress getPublishingProgress(String programId) throws Exception {

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);

		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
		Object[] downloadStatus = downloadInfo.getDownloadStatusListByProgramId(programId);

		TTV2PublishingProgress progress = new TTV2PublishingProgress();

		try {
			if (null != downloadStatus && downloadStatus.length > 1) {
				Map countInfoMap = (Map) downloadStatus[1];
				if(null != countInfoMap) {
					int total = 0;
					int complete = 0;

					if (countInfoMap.containsKey("deviceCount") && countInfoMap.get("deviceCount") != null) {
						total = (int) countInfoMap.get("deviceCount");
						progress.setTotalDeviceCount(total);
					}

					if (countInfoMap.containsKey("completeCount") && countInfoMap.get("completeCount") != null) {
						complete = (int) countInfoMap.get("completeCount");
						progress.setCompleteDeviceCount(complete);
					}

					if (total > 0) {
						// Guarded by total > 0 to avoid dividing by zero. For example, 3 of 8
						// complete gives "37.5".
						float percentage = (float) complete / (float) total * 100;
						progress.setCompletePercentage(String.format("%.1f", percentage));
					}
					if (countInfoMap.containsKey("deviceList") && countInfoMap.get("deviceList") != null) {
						List<String> deviceList = (List<String>) countInfoMap.get("deviceList");

						if (deviceList != null && !deviceList.isEmpty()) {
							// Device ids are queried in chunks of at most 699. For example, 1500
							// devices make three calls of 699, 699 and 102.
							int batchSize = 699;

							int deviceListSize = deviceList.size();
							List<Map> deviceStatusMapList = new ArrayList();
							for (int i = 0; i < deviceListSize; i += batchSize) {
								List<Map> deviceStatusList = new ArrayList();
								deviceStatusList = downloadInfo.getProgressInfoByDeviceId(programId,
										deviceList.subList(i, Math.min(i + batchSize, deviceList.size())));
								deviceStatusMapList.addAll(deviceStatusList);
							}

							List<TTV2PublishingDeviceStatus> deviceStatuses = new ArrayList<>();

							if (deviceStatusMapList != null && !deviceStatusMapList.isEmpty()) {
								for (Map deviceStatusMap : deviceStatusMapList) {
									String deviceId = (String) deviceStatusMap.get("device_id");
									String deviceName = (String) deviceStatusMap.get("device_name");
									String deviceGroupName = (String) deviceStatusMap.get("device_group_name");
									String tmpTotal = "0";
									String tmpComplete = "0";

									boolean isPowerOn = motMgr.isConnected(deviceId);

									if (deviceStatusMap.containsKey("total") && deviceStatusMap.get("total") != null) {
										tmpTotal = String.valueOf(deviceStatusMap.get("total"));
										tmpTotal = tmpTotal.isEmpty() ? "0" : tmpTotal;
										// A missing total stays "0", but an empty or zero total
										// becomes 1. This keeps a present-but-zero total from
										// reading as a device with nothing to do.
										tmpTotal = tmpTotal.equals("0") ? "1" : tmpTotal;
									}
									
									// Completed counts are read only for connected devices, so a
									// disconnected device always shows 0 complete.
									if (isPowerOn) {
										if (deviceStatusMap.containsKey("complete") && deviceStatusMap.get("complete") != null) {
											tmpComplete = String.valueOf(deviceStatusMap.get("complete"));
											tmpComplete = tmpComplete.isEmpty() ? "0" : tmpComplete;
										}
									}

									BigDecimal bdTotal = new BigDecimal(tmpTotal);
									BigDecimal bdComplete = new BigDecimal(tmpComplete);

									// BigDecimal.intValue drops any fraction, so "2.7" becomes 2.
									// A non-numeric value throws NumberFormatException, which the
									// outer catch absorbs.
									int totalCount = CommonUtils.safeLongToInt(bdTotal.intValue());
									int completeCount = CommonUtils.safeLongToInt(bdComplete.intValue());

									TTV2PublishingDeviceStatus deviceStatus = new TTV2PublishingDeviceStatus();
									deviceStatus.setDeviceId(deviceId);
									deviceStatus.setDeviceName(deviceName);
									deviceStatus.setDeviceGroupName(deviceGroupName);
									deviceStatus.setTotalCount(totalCount);
									deviceStatus.setCompleteCount(completeCount);
									deviceStatus.setIsPowerOn(isPowerOn);
									deviceStatuses.add(deviceStatus);

									// devices left in the list after this loop are filled in below
									// from their download status, with a total count of 1
									deviceList.remove(deviceId);
								}
							}

							// Two passes over the devices that got no progress row. SUCCESS
							// devices come first, then waiting or unreported ones, each with a
							// total of 1. Both passes see the same sub-lists, batched at the same
							// size as the query above.
							for (int j = 0; j < deviceList.size(); j += batchSize) {
								updateDevicePublishedStatus(deviceStatuses, deviceList.subList(j, Math.min(j + batchSize, deviceList.size())), downloadInfo, programId, motMgr, "SUCCESS", 1);
								updateDevicePublishedStatus(deviceStatuses, deviceList.subList(j, Math.min(j + batchSize, deviceList.size())), downloadInfo, programId, motMgr, "WAITING", 0);
							}

							progress.setDeviceStatuses(deviceStatuses);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and the partly filled progress is still returned. Device
			// statuses are set only after both loops finish, so a failure inside them leaves that
			// list unset.
			logger.error("[PUBLISHING PROGRESS]  : " + e.getMessage());
			logger.error("[PUBLISHING PROGRESS]  : " + e.getClass());
			if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
				logger.error("[PUBLISHING PROGRESS] : Line Number" + e.getStackTrace()[0].getLineNumber());
			} else {
				logger.error("[PUBLISHING PROGRESS] : Stack Trace is Empty");
			}
		}

		return progress;
	}

	/**
	 * Fills the given frame in place and returns it. Screen index is always 0, the default content
	 * id is empty, and the name is "Frame " plus the index.
	 */
	private FrameEntity createNewFrame(FrameEntity frame, String programId, String frameId, int channel, String mainFrame, int index, int version, float x, float y, float width, float height,
			String lineData) {
		frame.setProgram_id(programId);
		frame.setFrame_id(frameId);
		frame.setChannel_no(channel);
		frame.setScreen_index(0);
		frame.setFrame_name("Frame " + index);
		frame.setFrame_index(index);
		frame.setVersion(version);
		frame.setIs_main_frame(mainFrame);
		frame.setDefault_content_id("");
		frame.setX(x);
		frame.setY(y);
		frame.setWidth(width);
		frame.setHeight(height);
		frame.setLine_data(lineData);

		return frame;
	}

	private LinkedHashMap<String, Object> createFrameMap(long frameId, String frameName, String type, String resolution, float x, float y, float width, float height) {
		LinkedHashMap<String, Object> frameMap = new LinkedHashMap();

		// Long.MIN_VALUE marks "no id", and the "id" key is then left out of the map.
		if (frameId != Long.MIN_VALUE) {
			frameMap.put("id", frameId);
		}

		frameMap.put("frameName", frameName);
		frameMap.put("templateType", type);
		frameMap.put("resolution", resolution);

		frameMap.put("x", x);
		frameMap.put("y", y);
		frameMap.put("width", width);
		frameMap.put("height", height);

		return frameMap;
	}

	private TTV2FrameTemplateResource createDefaultFrameTemplateResource(String templateName, String templateType, int resolutionW, int resolutionH) {
		TTV2DisplayResolution resolution = new TTV2DisplayResolution();
		resolution.setWidth(resolutionW);
		resolution.setHeight(resolutionH);

		TTV2FrameTemplateResource resource = new TTV2FrameTemplateResource();
		resource.setTemplateName(templateName);

		// Any type other than custom or customFixed, including fixed and unknown values, maps to
		// FIXED. A null type throws NullPointerException.
		if (templateType.equals("custom")){
			resource.setTemplateType("CUSTOM");
		}else if (templateType.equals("customFixed")){
			resource.setTemplateType("CUSTOM_FIXED");
		}else if (templateType.equals("fixed")){
			resource.setTemplateType("FIXED");
		}else{
			resource.setTemplateType("FIXED");
		}

		resource.setResolution(resolution);

		return resource;
	}

	private TTV2LayoutDivisionFrameInfo createDefaultFrameInfo(String frameName, String frameType, float x, float y, float width, float height) {
		TTV2LayoutDivisionFrameInfo frameInfo = new TTV2LayoutDivisionFrameInfo();
		frameInfo.setIndex(0);
		frameInfo.setFrameName(frameName);
		if (frameType.equals("custom")){
			frameInfo.setFrameType("CUSTOM");
		}else if (frameType.equals("customFixed")){
			frameInfo.setFrameType("CUSTOM_FIXED");
		}else if (frameType.equals("fixed")){
			frameInfo.setFrameType("FIXED");
		}else{
			frameInfo.setFrameType("FIXED");
		}
		frameInfo.setX(x);
		frameInfo.setY(y);
		frameInfo.setWidth(width);
		frameInfo.setHeight(height);

		return frameInfo;
	}

	private LinkedHashMap<String, Object> createFrameMap(String frameName, String frameId, String templateType, String resolution, boolean mainFrame, String defaultContentId,
			String defaultContentName, String userGroupName, String userGroupId, float x, float y, float width, float height, String lineData) {
		LinkedHashMap<String, Object> frameMap = new LinkedHashMap();

		frameMap.put("frameName", frameName);
		frameMap.put("frameId", frameId);
		frameMap.put("templateType", templateType);
		frameMap.put("resolution", resolution);
		frameMap.put("mainFrame", mainFrame);
		frameMap.put("defaultContentId", defaultContentId);
		frameMap.put("defaultContentName", defaultContentName);
		frameMap.put("userGroupName", userGroupName);
		frameMap.put("userGroupId", userGroupId);
		frameMap.put("x", x);
		frameMap.put("y", y);
		frameMap.put("width", width);
		frameMap.put("height", height);
		frameMap.put("lineData", lineData);

		return frameMap;
	}

	/**
	 * Returns {startX, startY, endX, endY} where a straight cut line from sp to ep crosses this
	 * frame, with -1 for an edge it does not reach. The end is only set once a start was found.
	 * Example: frame x=0, y=0, w=100, h=50 with sp=(-10,20), ep=(150,20) gives {0,20,100,20}.
	 */
	private float[] returnFramePostion(LinkedHashMap<String, Object> customFrame, String type, float[] sp, float[] ep) {
		float[] rtn = new float[4];

		float startix = -1;
		float startiy = -1;
		float endix = -1;
		float endiy = -1;

		LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) customFrame;

		// The casts need the map values stored as boxed Float, as createFrameMap stores them; any
		// other number type throws ClassCastException.
		float x = (float) map.get("x");
		float y = (float) map.get("y");
		float width = (float) map.get("width");
		float height = (float) map.get("height");

		if (type.equals("horizontal")) {
			if (sp[0] < ep[0]) {
				if (sp[0] <= x && ep[0] > x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				if (ep[0] >= x + width && startix != -1) {
					endix = x + width;
					endiy = sp[1];
				}
			} else {
				// When the line runs right to left, the start still lies on the left edge and the
				// end on the right edge, so the result is ordered the same way in both directions.
				if (sp[0] > x && ep[0] <= x && y < sp[1] && sp[1] < y + height) {
					startix = x;
					startiy = sp[1];
				}
				if (sp[0] >= x + width && startix != -1) {
					endix = x + width;
					endiy = sp[1];
				}
			}
		} else if (type.equals("vertical")) {
			if (sp[1] < ep[1]) {
				if (sp[1] <= y && ep[1] > y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				if (ep[1] >= y + height && startix != -1) {
					endix = sp[0];
					endiy = y + height;
				}
			} else {
				if (sp[1] > y && ep[1] <= y && x < sp[0] && sp[0] < x + width) {
					startix = sp[0];
					startiy = y;
				}
				if (sp[1] >= y + height && startix != -1) {
					endix = sp[0];
					endiy = y + height;
				}
			}
		}

		rtn[0] = startix;
		rtn[1] = startiy;
		rtn[2] = endix;
		rtn[3] = endiy;

		return rtn;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public V2ScheduleCommonDeletionResource deleteAllInRecycleBin() throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User loginUser = SecurityUtils.getLoginUser();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");

		List<NotificationData> notiDataList = new ArrayList<>();
		
		
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		List<Map<String, String>> programList = schInfo.getDeletedProgramIdList(loginUser.getOrganization());
		boolean flag = false;
		// Every program is checked before any is deleted. One failed editor or authority check
		// aborts the whole request with an authorization error, and nothing is removed.
		if (programList != null && programList.size() > 0) {
			for (Map<String, String> programMap : programList) {
				if (programMap.get("program_id") == null) {
					continue;
				}
				String programId = programMap.get("program_id");
				if(!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programId, RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE)) {
					flag = true;
					break;
				} else {
					try {
						RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE, programId);
					} catch (Exception e) {
						flag = true;
						break;
					}
				}
			}
		}
		
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT_SCHEDULE);
		}

		V2ScheduleCommonDeletionResource result = new V2ScheduleCommonDeletionResource();
		if (programList != null && programList.size() > 0) {
			for (Map<String, String> programMap : programList) {
				if (programMap.get("program_id") == null) {
					continue;
				}
				String programId = programMap.get("program_id");
				result.getItemIds().add(programId);
				
				ProgramEntity program;
				NotificationData notiData = null;
				
				// Program details are read before the delete call. A failed lookup is only logged
				// and does not stop the deletion.
				try {
					program = scheduleInfo.getProgram(programId);
					if (program != null) {

						programGroupInfo.getOrgNameByGroupId(program.getProgram_group_id());
						notiData = new NotificationData();

						notiData.setName(program.getProgram_name());
						notiData.setOrgName(program.getProgram_group_name());
						notiData.setUserName(loginUser.getUser_id());
					} else {
						logger.error("program is null");
					}
				} catch (Exception e) {
					logger.error(e);
				}
				
				// A false return or an exception both record the id as not deleted. Only
				// successful deletions queue a notification.
				try {
					if (!infoDao.deleteSchedulePerm(programId, userContainer.getUser().getUser_id(), "REST API v2.0")) {
						result.getNotDeletedItemIds().add(programId);
					} else {
						
						try {
							if(notiData != null) {
								notiDataList.add(notiData);
							} else {
								logger.error("notiData is null");
							}
						} catch (Exception e) {
							logger.error(e);
						}
					}
				} catch (Exception e) {
					logger.error(e);
					result.getNotDeletedItemIds().add(programId);
				}
			}
			// All notifications go out in one mail after the loop, and no mail is sent when
			// nothing was deleted.
			if (notiDataList.size() > 0) {
				MailUtil.sendContentScheduleEventMail(notiDataList, "04");
			}
			return result;
		}
		// Reached only when the recycle bin list is null or empty. A list whose entries all lack
		// program_id returns an empty result instead.
		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
	}
}
