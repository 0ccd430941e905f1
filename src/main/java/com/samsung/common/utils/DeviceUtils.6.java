package com.samsung.common.utils;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleAdminDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.scheduler.ScheduleManager;
import com.samsung.magicinfo.protocol.util.ExpirationDeviceJob;
import com.samsung.magicinfo.protocol.util.mail.MailConfigurationManager;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.magicinfo.protocol.util.mail.MailManagerInterface;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;

public class DeviceUtils {
	static Logger logger = LoggingManagerV2.getLogger(DeviceUtils.class);
	static DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	static DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

	/**
	 * Any existing job for the device is removed first, so an empty or null date only cancels the
	 * expiration.
	 */
	public static void makeExpirationJob(String deviceId, String calDate) {

		Scheduler scheduler = ScheduleManager.getSchedulerInstance();

		String schedulerJobName = "ExpirationDevice_" + deviceId;
		String schedulerJobGroup = "ExpirationDevice";

		try {
			CommonUtils.deleteJob(schedulerJobName, schedulerJobGroup);

			if (!(calDate == null || calDate.equals(""))) {

				JobDetail jobdetail = CommonUtils.getJobDetail(schedulerJobName, schedulerJobGroup, ExpirationDeviceJob.class);
				// calDate must be yyyy-MM-dd; the trigger fires once at that date.
				SimpleTrigger trigger = CommonUtils.getSimpleTrigger(schedulerJobName, schedulerJobGroup, DateUtils.string2Timestamp(calDate, "yyyy-MM-dd"), null, 0, 1L);

				scheduler.scheduleJob(jobdetail, trigger);
			}
		} catch (SchedulerException e) {
			logger.error(e);
		}
	}

	/**
	 * Sends nothing when SMTP is disabled for the org or the server info can't be read; send
	 * failures are only logged.
	 */
	public static void makeMail(String message, String mailContent, String toUserIdList, long orgId, String attachedFileName) {
		Boolean mailEnable = false;
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map infoMap = null;
		try {
			infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			mailEnable = (Boolean)infoMap.get("SMTP_ENABLE");
		} catch (Exception e1) {
			logger.error("DeviceUtils: makeMail " + e1.getMessage(),e1);
		}
		if(attachedFileName!=null && !attachedFileName.equals("") && infoMap != null) {
			infoMap.put("attachedFileName", attachedFileName);
		}
		// mailEnable stays false when the lookup fails, so the null check guards the map use
		// below.
		if (!mailEnable || infoMap == null) {
			return;
		}
		MailConfigurationManager mailComposer = null;
		Mail mail = null;
		MailManagerInterface mailManager = MailManager.getInstance();
		try {
			mailComposer = new MailConfigurationManager();
			mail = mailComposer.makeMail(toUserIdList, null, message, mailContent, null);
			mailManager.sendEmail(mail, infoMap);
		} catch (Exception e) {
			logger.error("DeviceUtils-makeMail " + e.getMessage(), e);
		}
	}

	/**
	 * Updates the group priority from its devices, unmaps the group's schedule
	 * and deploys its default program when the schedule no longer fits, then
	 * updates the group type.
	 * 
	 * @param groupId
	 * @param deviceId
	 * @throws Exception
	 */
	public static List<ProgramEntity> refreshPriorityByDeviceType(Long groupId, String deviceId) throws Exception {
		return refreshPriorityByDeviceType(groupId, deviceId, null);
	}

	public static List<ProgramEntity> refreshPriorityByDeviceType(Long groupId, String deviceId, SqlSession session) throws Exception {
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance(session);
		MessageInfo mInfo = MessageInfoImpl.getInstance();
		DeviceInfo deviceDao = DeviceInfoImpl.getInstance(session);
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance(session);
		ScheduleInfoDAO dao = new ScheduleInfoDAO(session);
		ScheduleAdminDao scheduleAdminDao = new ScheduleAdminDao(session);
		List<ProgramEntity> deployDefaultPrograms = null;

		int scheduleCount;
		ProgramEntity scheduleInfo = null, deploidScheduleInfo = null;
		ScheduleAdminInfo scheduleAdmin;
		String defaultProgramId, deployedProgramId;
		// May be null for a group without devices; the comparisons below unbox it, so that case is
		// only reached through the 999999 branch or with a null schedule priority.
		Long updatePriority = deviceDao.getMinimalPriorityByGroupId(groupId);
		Long schePriority = null;
		defaultProgramId = null;
		deployedProgramId = null;
		ProgramEntity program = null;
		logger.error("[Device Update]-Refresh Group Priority  groupId: " + groupId + " deviceId: " + deviceId);
		// 999999 is the group basic priority (DEV_GROUP_BASIC_PRIORITY); such a group skips the
		// schedule check below but still gets its priority and type updated.
		if (groupId.longValue() != 999999L) {
			// scheduleCount picks the source of the schedule priority: the program deployed to the
			// group when schedules are mapped, else the group's default program.
			scheduleCount = schInfo.getCountProgramIdByGroupId(groupId);
			defaultProgramId = deviceGroupDao.getDefaultProgramId(groupId);

			if (scheduleCount > 0) {
				scheduleAdmin = ScheduleAdminInfoImpl.getInstance();
				deployedProgramId = scheduleAdmin.getProgramIdByDeviceGroupId(groupId);
				deploidScheduleInfo = schInfo.getProgram(deployedProgramId);

			} else {
				scheduleInfo = schInfo.getProgram(defaultProgramId);
			}

			if (scheduleCount > 0 && deploidScheduleInfo != null) {
				schePriority = deviceGroupDao.getPriority(deploidScheduleInfo.getDevice_type(), deploidScheduleInfo.getDevice_type_version());
			} else if (scheduleInfo != null) {
				schePriority = deviceGroupDao.getPriority(scheduleInfo.getDevice_type(), scheduleInfo.getDevice_type_version());
			}
			String deviceType = getDeviceType(deviceId);
			// A lower priority number ranks higher here: when the group's new minimum is above the
			// mapped schedule's priority, the schedule still fits and nothing is unmapped.
			if (scheduleCount > 0 && schePriority != null && updatePriority.longValue() != 999999L && (updatePriority > schePriority)) {
				// do nothing here
				logger.error("[MagicInfo_GroupPriorityUpdate] current group priority : " + updatePriority + " schedule priority : " + schePriority);
			} else if (schePriority != null && CommonDataConstants.SCHEDULE_SUPPORTED_DEVICE_TYPES.contains(deviceType) && updatePriority.longValue() != 999999L
					&& (updatePriority < schePriority)) {
				logger.error("[MagicInfo_GroupPriorityUpdate] Unmapping Schedule(deploy default progmra, message) groupId: " + groupId + " deviceId: " + deviceId);
				schInfo.setDefaultProgramId(groupId, defaultProgramId);
				mInfo.unmappMessageId(groupId);
				if (deviceId != null && !deviceId.equals("")) {
					// The all-zero id with 1L sends the device an empty message after the group's
					// messages are unmapped.
					mInfo.deployMessage(deviceId, "00000000-0000-0000-0000-000000000000", 1L);
				}
				// program is dereferenced right away, so defaultProgramId must resolve to a
				// program in this session, otherwise this throws NullPointerException.
				program = dao.getProgram(defaultProgramId);
				program.setDevice_group_ids(groupId.toString());//Use to set which group need to refresh default programs
				deployDefaultPrograms = new ArrayList<ProgramEntity>();
				deployDefaultPrograms.add(program);
				// With a session the caller owns the transaction and must deploy the returned list
				// itself; without one it is deployed here and null is returned.
				if (session == null) { // Whether transaction, we should update database in other place
					scheduleAdminDao.deployDefaultPrograms(deployDefaultPrograms);
				}
			} else {
				logger.error("[MagicInfo_GroupPriorityUpdate] current group priority : " + updatePriority + " schedule priority : " + schePriority);
			}
		}

		if (updatePriority != null) {
			logger.error("[Device Update]-Update Group Priority updatePriority: " + updatePriority + " groupId: " + groupId);
			deviceGroupDao.updateDeviceGroupPriority(updatePriority, groupId, session);
		}

		// Runs last so the group type reflects the device set after the priority update, inside
		// the same session when one is given.
		checkGroupType(groupId, deviceGroupDao, session);
		// Null whenever no session was passed, even if defaults were deployed above.
		return (session != null ? deployDefaultPrograms : null);
	}

	public static void checkGroupType(Long groupId, DeviceGroupInfo deviceGroupDao) throws SQLException {
		checkGroupType(groupId, deviceGroupDao, null);
	}

	public static void checkGroupType(Long groupId, DeviceGroupInfo deviceGroupDao, SqlSession session) throws SQLException {
		List<String> deviceTypeList = deviceGroupDao.getDeviceTypesMapGroup(groupId);


		String deviceGroupType = null;

		// An empty group, or a mixed group that is not exactly SPLAYER-plus-SIGNAGE, gets the
		// default group type.
		if (!deviceTypeList.isEmpty()) {
			// A multi-type group counts as SPLAYER only when both SPLAYER and SIGNAGE occur; any
			// extra type is ignored by this check.
			if (deviceTypeList.size() > 1) {
				boolean isSamePlatform = true;
				String[] deviceTypeSplayerCheckList = new String[] { "SPLAYER", "SIGNAGE" };

				for (int i = 0; i < deviceTypeSplayerCheckList.length; i++) {
					if (deviceTypeList.contains(deviceTypeSplayerCheckList[i]) == false) {
						isSamePlatform = false;
						break;
					}
				}

				if (isSamePlatform) {
					deviceGroupType = "SPLAYER";
				}
			} else {
				deviceGroupType = deviceTypeList.get(0);
			}
		}

		if (deviceGroupType == null) {
			deviceGroupDao.setGroupTypeDefault(groupId);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: null");
		} else if ("LPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "LPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: LPLAYER");
		} else if ("SPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "SPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: SPLAYER");
		} else if ("S4PLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "S4PLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: S4PLAYER");
		} else if ("S5PLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "S5PLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: S5PLAYER");
		} else if ("SIGNAGE".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "SIGNAGE", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: SIGNAGE");
		} else if ("iPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "iPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: iPLAYER");
		} else if ("3rdPartyPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "3rdPartyPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: 3rd PLAYER");
		} else if ("MPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "MPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: MPLAYER");
		} else if ("APLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "APLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: APLAYER");
		} else if ("RSPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RSPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RSPLAYER");
		} else if ("RIPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RIPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RIPLAYER");
		} else if ("LEDBOX".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "LEDBOX", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: LEDBOX");
		} else if ("FLIP".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "FLIP", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: FLIP");
		} else if ("RLEDBOX".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RLEDBOX", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RLEDBOX");
		} else if ("RSIGNAGE".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RSIGNAGE", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RSIGNAGE");
		} else if ("WPLAYER".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "WPLAYER", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: WPLAYER");
		} else if ("RKIOSK".equalsIgnoreCase(deviceGroupType)) {
			deviceGroupDao.setDeviceGroupType(groupId.intValue(), "RKIOSK", session);
			logger.error("[Device Update]- Update Group Type groupId: " + groupId + " groupType: RKIOSK");
		} else {
			logger.fatal("[Device Update]- CAN NOT UPDATE GROUP groupId: " + groupId + " groupType: NOT MATCHED - " + deviceGroupType);
		}
	}

	// return : true => comparing schedule Priority if (devicePriority <
	// schePriority)
	// return : false => ignore schedule
	public static boolean comparePriority(Long groupId, String deviceId) throws SQLException {
		logger.error("[Device Update]- comparePriority  groupId: " + groupId + " deviceId: " + deviceId);
		DeviceGeneralConf deviceGeneral = deviceDao.getDeviceGeneralConf(deviceId);
		Long groupPriority = deviceDao.getDeviceGroupPriority(groupId); // group is empty => basic priority 999999
		long programPriority = 0;
		try {
			// Any failure here is treated as 0, meaning no program is mapped, and makes the method
			// return false.
			programPriority = deviceDao.getProgramDeviceTypeByGroupId(groupId);
		} catch (Exception e) {
			programPriority = 0;
		}

		String deviceType = deviceGeneral.getDevice_type();
		// A device without a type version is priced as version 1.0.
		Float deviceTypeVersion = 1.0f;
		if (deviceGeneral.getDevice_type_version() != null)
			deviceTypeVersion = deviceGeneral.getDevice_type_version();

		Long devicePriority = deviceGroupDao.getPriority(deviceType, deviceTypeVersion);

		// A group at basic priority is empty, so the device is compared with the mapped program
		// directly; a negative device priority never wins.
		if (groupPriority.equals(DeviceConstants.DEV_GROUP_BASIC_PRIORITY)) {
			logger.error("[Device Update]- groupPriority is 999999");
			try {
				// Group has basic priority: compare the device priority
				// with the priority of the program mapped to the group
				logger.error("[Device Update]- goint to checking mapping schedule on device group");
				if (programPriority == 0)
					return false;
				logger.error("[Device Update]- schePriority: " + programPriority);

				if (devicePriority < programPriority && devicePriority >= 0) {
					logger.error("[Device Update]- devicePriority: " + devicePriority + " < schePriority: " + programPriority);
					return true;
				} else {
					logger.error("[Device Update]- devicePriority: " + devicePriority + " => schePriority: " + programPriority);
					return false;
				}
			} catch (Exception e) {
				return false;
			}

		} else if (groupPriority.longValue() != DeviceConstants.DEV_GROUP_BASIC_PRIORITY.longValue() && groupPriority > devicePriority) {

		} else {
			// groupPriority <= devicePriority: keep current priority
			return false;
		}

		// Example: program 5, device 3 returns true; device 5 or -1 returns false.
		if (programPriority != 0 && programPriority > devicePriority && devicePriority >= 0) {
			return true;
		} else
			return false;
	}

	/**
	 * check priority between device and group
	 * 
	 * @param groupId
	 * @param deviceId
	 * @return boolean allowLowPriority
	 * @throws SQLException
	 */
	public static boolean checkMinusPriority(String groupId, String deviceId) throws SQLException {

		DeviceGeneralConf deviceGeneral = deviceDao.getDeviceGeneralConf(deviceId);
		if (deviceGeneral == null) {
			return false;
		}

		String deviceType = deviceGeneral.getDevice_type();
		Float deviceTypeVersion = 1.0f;
		if (deviceGeneral.getDevice_type_version() != null) {
			deviceTypeVersion = deviceGeneral.getDevice_type_version();
		}

		Long devicePriority = deviceGroupDao.getPriority(deviceType, deviceTypeVersion);
		Long groupPriority = deviceGroupDao.getMinimumPriority(groupId);

		if (devicePriority == null || groupPriority == null) {
			return false;
		}

		// An empty group accepts any device.
		if (groupPriority.longValue() == 999999L) {
			return true; // allowLowPriority
		}

		// Priorities of matching sign are compatible, mixed signs are not; only both negative goes
		// further.
		if (devicePriority > 0 && groupPriority > 0) {
			return true;
		} else if (devicePriority > 0 && groupPriority < 0) {
			return false;
		} else if (devicePriority < 0 && groupPriority > 0) {
			return false;
		}

		// For RSPLAYER and RSIGNAGE a device at or above the group minimum is accepted regardless
		// of group type; groupPriority is negative here.
		if (deviceType.equalsIgnoreCase("RSPLAYER") || deviceType.equalsIgnoreCase("RSIGNAGE"))
		{
			if (devicePriority >= groupPriority) {
				return true;
			}
		}

		if (devicePriority < 0 && groupPriority < 0) {
			// Both negative: allowed only when the group has the device's type
			String groupDeviceType = deviceGroupDao.getDeviceTypeByGroupId(Long.valueOf(groupId));
			if (deviceType != null && deviceType.equalsIgnoreCase(groupDeviceType)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Resets the group's schedule to its default program.
	 */
	public static void deleteMapSchedule(Long groupId) throws SQLException {
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		String defaultProgramId = deviceGroupDao.getDefaultProgramId(groupId);

		schInfo.setDefaultProgramId(groupId, defaultProgramId);
	}
}
