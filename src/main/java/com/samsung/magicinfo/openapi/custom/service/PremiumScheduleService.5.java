package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumScheduleService")
@Scope(value = "prototype")
public class PremiumScheduleService {

  static Logger logger = LoggingManagerV2.getLogger(ContentService.class);

  String token = null;

  private UserContainer user = null;

  /**
   * Add Content Schedule And return generated SchID.
   *
   * @param schedule
   *
   * @return returnMsg
   * @throws Exception
   */
  @PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
  public String addContentScheduleAndRtnGenSchIdForMega(ContentsScheduleEntity schedule,
                                                        boolean returnGeneratedSchId,
                                                        boolean programVersionUp,
                                                        boolean deployProgram) throws Exception {

    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();
    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      logger.error("This user id does not exist :" + userId);
    }

    schedule.setSchedule_id(UUID.randomUUID().toString());
    schedule.setUser_id(userId);
    schedule.setSession_id(token);
    if (schedule.getRepeat_type() == null || schedule.getRepeat_type().equals("")) {
      schedule.setRepeat_type("once");
    }

    if (schedule.getContent_id() == null) {
      throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
    } else if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
      schedule.setContent_duration(schedule.getDuration());
      schedule.setContent_name(schedule.getPlaylist_name());
      schedule.setContent_type("PLAYLIST");
    } else {
      ContentInfo mgr = ContentInfoImpl.getInstance();
      Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
      if (content == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
      } else if (content.getExpiration_date() != null
              && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1]
                                                                        + "- ContentName - " + content.getContent_name());
      } else {
        schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
        schedule.setContent_name(content.getContent_name());
        schedule.setContent_type(content.getMedia_type());
        schedule.setPlaylist_name("");
      }
    }

    schedule.setSchedule_type("00");

    if (schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
      schedule.setIs_streaming("N"); //Default
    }

    if (schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
      schedule.setStreaming_allowed("N");
    }

    if (schedule.getChannel_no() == 0) {
      schedule.setChannel_no(1);
    }

    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;

    try {

      result = scheduleInfo.addContentScheduleWithoutTemp(schedule, programVersionUp, deployProgram);
      if (!result) {
        throw new OpenApiServiceException(OpenApiExceptionCode.S204[0], OpenApiExceptionCode.S204[1]);
      }
      if (returnGeneratedSchId) {
        returnMsg = schedule.getSchedule_id();
      } else {
        returnMsg = "Operation successful";
      }

    } catch (Exception ex) {
      logger.error(ex);
      throw ex;
    }

    return returnMsg;
  }

  /**
   * Add a new Hardware constraint to schedule.
   *
   * @param schedule
   *
   * @return returnMsg
   * @throws OpenApiServiceException, SQLException
   */
  @PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
  public String addHWConstraint(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {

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

    //Set default value
    schedule.setScreen_index(0);
    schedule.setStart_date("");
    schedule.setStop_date("");
    schedule.setPriority(0L);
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

    // A hardware constraint must not use the content schedule type "00"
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
      result = scheduleInfo.addHWConstraint(schedule);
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

  @PreAuthorize("hasRole('Content Schedule Write Authority')")
  public String addFrameTemplate(FrameTemplateEntity frameTemplate) throws OpenApiServiceException {

    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;

    //Set Create User ID & Organization
    frameTemplate.setCreate_user_id(user.getUser().getUser_id());
    frameTemplate.setOrganization(user.getUser().getOrganization());

    try {
      result = scheduleInfo.saveFrameTemplate(frameTemplate);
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

  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessageGroup(MessageGroup messageGroup) throws OpenApiServiceException {

    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String returnMsg = "";
    MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();

    int result = -1;
    try {
      if ((messageGroup.getGroup_id() != null && messageGroup.getGroup_id() != 0)
              && (messageGroup.getP_group_id() != null && messageGroup.getP_group_id() >= 1)
              && (messageGroup.getGroup_depth() != null && messageGroup.getGroup_depth() > 1)
              && (messageGroup.getGroup_name() != null && !messageGroup.getGroup_name().equals(""))) {

        //Set creator ID and default description
        messageGroup.setCreator_id(user.getUser().getUser_id());
        messageGroup.setDescription("Default Group");

        result = messageGroupInfo.addGroup(messageGroup);
        if (result != -1) {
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

  public String addMessage(MessageEntity message, String deviceType) throws OpenApiServiceException, SQLException, ConfigException {
    return addMessageWithIdx(message, 0, deviceType, false);
  }

  /**
   * Add a new message
   *
   * @param message
   * @param idx
   *
   * @return returnMsg
   * @throws OpenApiServiceException, SQLException
   */
  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessageWithIdx(MessageEntity message, int idx, String deviceType
          , boolean returnGeneratedMessageId)
          throws OpenApiServiceException, SQLException, ConfigException {

    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();

    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      logger.error("", e);
    }

    String returnMsg = "";
    boolean result = false;

    MessageInfo messageInfo = MessageInfoImpl.getInstance();
    if (message.getMessage_id() != null && !message.getMessage_id().equalsIgnoreCase("")) {//edit

      MessageEntity originalMsg = messageInfo.getMessage(message.getMessage_id(), 0);
      message.setDevice_type(originalMsg.getDevice_type());
      message.setDevice_type_version(originalMsg.getDevice_type_version());
    } else {//new message_id
      message.setMessage_id(UUID.randomUUID().toString());
    }

    if (message.getIs_deleted() == null || message.getIs_deleted().equals("")) {
      message.setIs_deleted(null);
    }

    if (message.getSpeed() == null || message.getSpeed().equals("")) {
      message.setSpeed(null);
    }

    message.setMessage_text(message.getMessage_text().replace("\\", " "));
    message.setUser_id(userId);
    Date today = new Date();
    message.setCreate_date(new Timestamp(today.getTime()));
    message.setModify_date(new Timestamp(today.getTime()));
    Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;

    //Map the player name to device type and version, e.g. S2PLAYER -> SPLAYER 2.0
    if (deviceType.equals("iPLAYER")) {
      deviceType = "iPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
    } else if (deviceType.equals("SPLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
    } else if (deviceType.equals("S2PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
    } else if (deviceType.equals("S3PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_3_0;
    } else if (deviceType.equals("S4PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_4_0;
    } else if (deviceType.equals("S5PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_5_0;
    } else if (deviceType.equals("S6PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_6_0;
    } else if (deviceType.equals("S7PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_7_0;
    } else if (deviceType.equals("S9PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_9_0;
    } else if (deviceType.equals("S10PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_10_0;
    }

    message.setIdx(idx);
    message.setDevice_type(deviceType);
    message.setDevice_type_version(deviceTypeVersion);

    if (message.getWeekdays() == null) {
      message.setWeekdays("");
    }
    if (message.getMonthdays() == null) {
      message.setMonthdays("");
    }

    String start_time_str = null;
    if (message.getDevice_type().equalsIgnoreCase("SPLAYER") && message.getDevice_type_version() < 2.0f) {
      start_time_str = message.getStart_time();
    } else {
      start_time_str = message.getStart_date() + " " + message.getStart_time();
    }
    message.setStart_time(start_time_str);

    try {
      result = messageInfo.addMessage(message);
      if (result) {
        //SPLAYER 1.0 messages are not deployed
        if (!deviceType.equalsIgnoreCase("SPLAYER") || deviceTypeVersion != CommonDataConstants.TYPE_VERSION_1_0) {
          messageInfo.deployMessage(message);
        }

        if (returnGeneratedMessageId) {
          returnMsg = message.getMessage_id();
        } else {
          returnMsg = "Operation successful";
          if (!returnMsg.equals("Operation successful")) {
            openMgr.throwErrorMessage(returnMsg);
          }
        }
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
      openMgr.throwErrorMessage(returnMsg);
    }

    if (!returnGeneratedMessageId && !returnMsg.equals("Operation successful")) {
      openMgr.throwErrorMessage(returnMsg);
    }

    return returnMsg;
  }

  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessageWithIdxForMega(MessageEntity message, int idx, String deviceType
          , boolean deployMessage)
          throws OpenApiServiceException, SQLException, ConfigException {

    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();

    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      logger.error("", e);
    }

    String returnMsg = "";
    boolean result = false;

    MessageInfo messageInfo = MessageInfoImpl.getInstance();
    if(message.getMessage_id() != null && !message.getMessage_id().equalsIgnoreCase("")) {//edit

      MessageEntity originalMsg = messageInfo.getMessage(message.getMessage_id(), 0);
      message.setDevice_type(originalMsg.getDevice_type());
      message.setDevice_type_version(originalMsg.getDevice_type_version());
    }else {//new message_id
      message.setMessage_id(UUID.randomUUID().toString());
    }

    if (message.getIs_deleted() == null || message.getIs_deleted().equals("")) {
      message.setIs_deleted(null);
    }

    if (message.getSpeed() == null || message.getSpeed().equals("")) {
      message.setSpeed(null);
    }

    message.setMessage_text(message.getMessage_text().replace("\\", " "));
    message.setUser_id(userId);
    Date today = new Date();
    message.setCreate_date(new Timestamp(today.getTime()));
    message.setModify_date(new Timestamp(today.getTime()));

    //Always S2PLAYER
    message.setDevice_type("SPLAYER");
    message.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);
    message.setIdx(idx);

    try {
      result = messageInfo.addMessage(message);
      if (result) {

        if(deployMessage) {
          messageInfo.deployMessage(message);
        }

        returnMsg = message.getMessage_id();
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
      openMgr.throwErrorMessage(returnMsg);
    }

    return returnMsg;
  }

  @PreAuthorize("hasRole('Content Schedule Read Authority')")
  public String modifyProgramGroup(ProgramGroup programGroup) {

    UserInfoImpl.getInstance();
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

    String returnMsg = "";
    boolean result = false;

    try {
      programGroup.setCreator_id(user.getUser().getUser_id());
      programGroup.setDescription("Default Group");
      programGroup.setIs_root(false);
      programGroup.setIs_shared(false);
      result = programGroupInfo.setGroup(programGroup);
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

  @PreAuthorize("hasRole('Content Schedule Read Authority')")
  public String modifyProgramGroupName(ProgramGroup progGroup) {
    UserInfoImpl.getInstance();
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    String returnMsg = "";
    boolean result = false;

    try {
      result = programGroupInfo.updateGroupName(progGroup);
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

  @PreAuthorize("hasRole('Content Schedule Write Authority')")
  public String modifyProgramWithBasicInformation(ProgramEntity program, String deviceType) {

    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;
    String sessionId = token;
    try {
      // validation check : older devices cannot assign schedule of newer FW.
      DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
      ProgramEntity xProgram = scheduleInfo.getProgram(program.getProgram_id());
      Long xPriority = deviceGroupInfo.getPriority(xProgram.getDevice_type(), xProgram.getDevice_type_version());


      String device_group_ids = program.getDevice_group_ids();
      Long minimumPriority = deviceGroupInfo.getMinimumPriority(device_group_ids);


      if (device_group_ids == null || device_group_ids.equalsIgnoreCase("")) {
        return "Enter Device Group Ids";
      } else if (minimumPriority < xPriority) {
        return "This Schedule cannot be assign to old version device.";
      }

      program.setUser_id(user.getUser().getUser_id());
      result = scheduleInfo.modifyProgramWithBasicInformation(program, sessionId);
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



  @PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
  public String modifyContentSchedule(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {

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
    } else if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
      schedule.setContent_duration(schedule.getDuration());
      schedule.setContent_name(schedule.getPlaylist_name());
      schedule.setContent_type("PLAYLIST");
    } else {
      ContentInfo mgr = ContentInfoImpl.getInstance();
      Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
      if (content == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
      } else if (content.getExpiration_date() != null
              && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1]
                                                                        + "- ContentName - " + content.getContent_name());
      } else {
        schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
        schedule.setContent_name(content.getContent_name());
        schedule.setContent_type(content.getMedia_type());
        schedule.setPlaylist_name("");
      }
    }

    schedule.setSchedule_type("00");

    if (schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
      schedule.setIs_streaming("N"); //Default
    }
    if (schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
      schedule.setStreaming_allowed("N");
    }
    String returnMsg = "";
    if (schedule.getChannel_no() == 0) {
      schedule.setChannel_no(1);
    }
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;

    try {
      result = scheduleInfo.modifyContentScheduleWithoutTemp(schedule);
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


}
