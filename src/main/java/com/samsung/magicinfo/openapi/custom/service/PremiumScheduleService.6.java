package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.MessageInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumScheduleService")
@Scope("prototype")
public class PremiumScheduleService {

	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);

	String token = null;

	private UserContainer user = null;

	/***********************************************************
	 * MODIFY Operation
	 ***********************************************************/

	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String modifyContentScheduleForMega(ContentsScheduleEntity schedule, boolean programVersionUp, boolean deployProgram) throws OpenApiServiceException, SQLException {

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String userId = user.getUser().getUser_id();
		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}
		schedule.setUser_id(userId);
		schedule.setSession_id(token);

		if (schedule.getContent_id() == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
		}

		if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
			schedule.setContent_duration(schedule.getDuration());
			schedule.setContent_name(schedule.getPlaylist_name());
			schedule.setContent_type("PLAYLIST");
		} else {
			ContentInfo mgr = ContentInfoImpl.getInstance();
			Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
			if (content == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
			}
			// check expiration date
			if (content.getExpiration_date() != null) {
				if (content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
					throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());
				}
			}
			schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
			schedule.setContent_name(content.getContent_name());
			schedule.setContent_type(content.getMedia_type());
			schedule.setPlaylist_name("");
		}

		schedule.setSchedule_type("00");
		if (schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
			schedule.setIs_streaming("N");
		}

		if (schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
			schedule.setStreaming_allowed("N");
		}

		String returnMsg = "";
		if (schedule.getChannel_no() == 0)
			schedule.setChannel_no(1);

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {

			result = scheduleInfo.modifyContentScheduleWithoutTemp(schedule, programVersionUp, deployProgram);
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}

		return returnMsg;

	}

	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String modifyHWConstraint(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String userId = user.getUser().getUser_id();

		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}

		schedule.setUser_id(userId);
		schedule.setSession_id(token);

		schedule.setRepeat_type("day_of_week");
		schedule.setScreen_index(0);
		schedule.setStart_date("");
		schedule.setStop_date("");
		schedule.setPriority(0l);
		schedule.setIs_streaming("N");

		schedule.setPlaylist_name("");
		schedule.setContent_id("");
		schedule.setContent_duration(0);
		schedule.setContent_name("");
		schedule.setContent_type("");
		schedule.setFrame_index(0);
		schedule.setRepeat_time(0);
		schedule.setIn_effect_direction("");
		schedule.setIn_effect_duration(0);
		schedule.setIn_effect_type("");
		schedule.setOut_effect_direction("");
		schedule.setOut_effect_duration(0);
		schedule.setOut_effect_type("");
		schedule.setMonthdays("");
		schedule.setStreaming_allowed("N");

		if (schedule.getSchedule_type().equals("00")) {
			throw new OpenApiServiceException(OpenApiExceptionCode.S101[0], OpenApiExceptionCode.S101[1]);
		}
		if (schedule.getWeekdays() == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.S101[0], OpenApiExceptionCode.S101[1]);
		}

		String returnMsg = "";

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			result = scheduleInfo.modifyHWConstraint(schedule);
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;

	}

	/***********************************************************
	 * Message
	 ***********************************************************/
	public String modifyMessageGroup(MessageGroup messageGroup) {

		String returnMsg = "";

		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();

		boolean result = false;
		try {
			result = messageGroupInfo.setGroup(messageGroup);
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;

	}

	public String modifyMessage(MessageEntity message, String deviceType) {
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		boolean result = false;
		try {
			messageInfo.checkDeviceMapping(message.getMessage_id(), message.getDevice_groups_ids());

			message.setDevice_type(deviceType);
			result = messageInfo.setMessage(message);

			if (result) {
				if (!deviceType.equalsIgnoreCase("SPLAYER"))
					messageInfo.deployMessage(message);

				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;

	}

	public String modifyMessageWithIdx(MessageEntity message, int idx) {
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		boolean result = false;

		try {
			messageInfo.checkDeviceMapping(message.getMessage_id(), message.getDevice_groups_ids());

			MessageEntity xMessage = messageInfo.getMessage(message.getMessage_id(), 0);
			Timestamp create_date = xMessage.getCreate_date();
			String device_group_ids = message.getDevice_groups_ids();
			DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

			String deviceType;
			Float deviceTypeVersion = null;

			if (device_group_ids != null && !device_group_ids.equalsIgnoreCase("")) {
				Long minimumPriority = deviceGroupInfo.getMinimumPriority(device_group_ids);

				deviceType = deviceGroupInfo.getDeviceTypeByMinimumPriority(minimumPriority);
				deviceTypeVersion = deviceGroupInfo.getDeviceTypeVersionByMinimumPriority(minimumPriority);
			} else {
				deviceType = "SPLAYER";
				deviceTypeVersion = 1.0F;
			}

			message.setDevice_type(deviceType);
			message.setDevice_type_version(deviceTypeVersion);
			message.setCreate_date(create_date);

			Date today = new Date();
			message.setModify_date(new Timestamp(today.getTime()));
			message.setIdx(idx);

			if (message.getWeekdays() == null) {
				message.setWeekdays("");
			}

			if (message.getMonthdays() == null) {
				message.setMonthdays("");
			}

			result = messageInfo.setMessageWithIdx(message);

			if (result) {
				if (!deviceType.equalsIgnoreCase("SPLAYER") || deviceTypeVersion != CommonDataConstants.TYPE_VERSION_1_0)
					messageInfo.deployMessage(message);

				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;
	}

	public String modifyMessageWithIdxForMega(MessageEntity message, int idx, boolean deployMessage) {
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		message.setDevice_type("SPLAYER");
		message.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);
		boolean result = false;

		try {
			messageInfo.checkDeviceMapping(message.getMessage_id(), message.getDevice_groups_ids());

			MessageEntity xMessage = messageInfo.getMessage(message.getMessage_id(), 0);
			Timestamp create_date = xMessage.getCreate_date();
			String device_group_ids = message.getDevice_groups_ids();
			DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

			String deviceType;
			Float deviceTypeVersion = null;

			if (device_group_ids != null && !device_group_ids.equalsIgnoreCase("")) {
				Long minimumPriority = deviceGroupInfo.getMinimumPriority(device_group_ids);

				deviceType = deviceGroupInfo.getDeviceTypeByMinimumPriority(minimumPriority);
				deviceTypeVersion = deviceGroupInfo.getDeviceTypeVersionByMinimumPriority(minimumPriority);
			} else {
				deviceType = "SPLAYER";
				deviceTypeVersion = 1.0F;
			}

			message.setDevice_type(deviceType);
			message.setDevice_type_version(deviceTypeVersion);
			message.setCreate_date(create_date);

			Date today = new Date();
			message.setModify_date(new Timestamp(today.getTime()));
			message.setIdx(idx);

			result = messageInfo.setMessageWithIdx(message);

			if (result) {
				if (deployMessage) {
					messageInfo.deployMessage(message);
				}

				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;
	}

	/***********************************************************
	 * DELETE Operation
	 ***********************************************************/
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteProgramGroup(int group_id) throws OpenApiServiceException {

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		String returnMsg = "";
		boolean result = false;

		String userId = user.getUser().getUser_id();
		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}

		try {
			result = programGroupInfo.delGroup(group_id, userId);

			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}

		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteProgram(String programId) throws OpenApiServiceException, ConfigException, SQLException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();

		boolean result = false;

		result = scheduleAdminInfo.deleteSchedule(programId, user.getUser().getUser_id());

		if (result) {
			returnMsg = "Operation successful";
		} else {
			returnMsg = "Operation failed";
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String deleteContentSchedule(String scheduleId) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			if (scheduleId != null && !scheduleId.equals("")) {
				result = scheduleInfo.deleteContentScheduleByScheduleId(scheduleId);

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	/**
	 * MagicInfo MEGA: deletes a content schedule, optionally raising the program version
	 * and deploying the program.
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String deleteContentScheduleForMega(String scheduleId, boolean programVersionUp, boolean deployProgram) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			if (scheduleId != null && !scheduleId.equals("")) {
				result = scheduleInfo.deleteContentScheduleByScheduleId(scheduleId, programVersionUp, deployProgram);

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteHWConstraint(String scheduleId) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			if (scheduleId != null && !scheduleId.equals("")) {
				result = scheduleInfo.deleteContentScheduleByScheduleId(scheduleId);

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteFrame(String frameId) throws OpenApiServiceException, SQLException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		String programId = scheduleInfo.getProgramIdByFrameId(frameId);
		// check a frame is zero frame.
		if (scheduleInfo.getFrameIndexByFrameId(frameId) == 0) {
			throw new OpenApiServiceException(OpenApiExceptionCode.S010[0], OpenApiExceptionCode.S010[1]);
		}

		try {
			// delete content schedule using frame id
			List contentScheduleId = scheduleInfo.getContentScheduleIdByFrameId(frameId);
			if (contentScheduleId != null && contentScheduleId.size() > 0) {
				for (int i = 0; i < contentScheduleId.size(); i++) {
					Map dev_map = (Map) contentScheduleId.get(i);
					scheduleInfo.deleteContentScheduleByScheduleId(dev_map.get("schedule_id").toString());
				}
			}
			// delete frame
			result = scheduleInfo.deleteFrameByFrameId(frameId);

			if (result) {
				returnMsg = "Operation successful";
				// set line data to the zero frame when it is the only frame left in a channel
				List<ChannelEntity> cList = scheduleInfo.getChannelListByProgramId(programId);
				for (ChannelEntity ce : cList) {
					List<FrameEntity> frameList = scheduleInfo.getFrames(programId, ce.getChannel_no(), 0);
					if (frameList.size() == 1) {
						scheduleInfo.setLinedataToZeroFrame(programId, ce.getChannel_no());
					}
				}
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteFrameTemplate(Long template_id, String template_name) throws OpenApiServiceException {

		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;

		try {
			result = scheduleInfo.deleteFrameTemplate(template_id);

			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;
	}

	/***********************************************************
	 * Message
	 ***********************************************************/
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String deleteMessageGroup(Long groupId) throws OpenApiServiceException {

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String userId = user.getUser().getUser_id();

		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}

		String returnMsg = "";

		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();

		boolean result = false;
		try {
			result = messageGroupInfo.delGroup(groupId.intValue());
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}

		return returnMsg;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String deleteMessage(String messageId) throws OpenApiServiceException, SQLException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		MessageInfoDAO dao = new MessageInfoDAO();
		List<Device> deviceList = dao.getDevcieByMessageId(messageId);
		boolean result = false;

		try {
			if (messageId != null && !messageId.equals("")) {
				result = messageInfo.setDeleteMessage(messageId);
				// deploy the all-zero message id to every device that used the deleted message
				for (int i = 0; i < deviceList.size(); i++) {
					messageInfo.deployMessage(deviceList.get(i).getDevice_id(), "00000000-0000-0000-0000-000000000000", 1l);
				}

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
}
