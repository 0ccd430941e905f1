package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleCondition;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ChannelInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ChannelInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * <p>PremiumScheduleService Service Class</p>
 */
@Service("openApiPremiumScheduleService")
@Scope(value = "prototype")
public class PremiumScheduleService {
	
	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);
	private UserContainer user = null;

	/**
     * <p>add channel.</p>
     *
     * @param  channel ChannelEntity
     * @return String result message
     * @throws SQLException SQL exception
	 * @throws OpenApiServiceException MagicInfo Open API exception
     */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addChannel(ChannelEntity channel) throws OpenApiServiceException, SQLException {

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		boolean bRet = false;
		String result = "";

		String programId = channel.getProgram_id();

		try {
			if(scheduleInfo.getDeviceTypeVersionByProgramId(programId).equals(CommonDataConstants.TYPE_VERSION_1_0)
					&& scheduleInfo.getDeviceTypeByProgramId(programId).equals("SPLAYER")){
				return "Old Type schedule does not support.";
			}

			// check channel order
			List<ChannelEntity> channelList = scheduleInfo.getChannelListByProgramId(channel.getProgram_id());

			int loopSize = channelList.size();
			int channelNo = channel.getChannel_no();

			if(channelNo > 999 || channelNo < 0) {
				return "channel NO must from 1 to 999";
			}

			for(int i = 0; i < loopSize ; i++ ) {
				if(channelNo == channelList.get(i).getChannel_no()){
					return "Already exist channel";
				}
			}


			ChannelInfo cInfo = ChannelInfoImpl.getInstance();

			if(channel.getChannel_name() == null){
				channel.setChannel_name("Channel");
			}
			if(channel.getChannel_description() == null){
				channel.setChannel_description("");
			}
			bRet = cInfo.addChannelForOpenAPI(channel);

		}catch (Exception e) {
			logger.error("",e);
		}

		if(bRet){
			result = "Operation successful";
		}else{
			result = "Operation failed";
		}

		return result;
	}


	/**
     * <p>set channel.</p>
     *
     * @param programId String
     * @param targetChannelNo int
     * @param  channel ChannelEntity
     * @return String result message
     * @throws SQLException SQL exception
	 * @throws OpenApiServiceException MagicInfo Open API exception
     */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String setChannel(String programId, int targetChannelNo, ChannelEntity channel) throws OpenApiServiceException, SQLException {

		final boolean canReadAuth = user.checkAuthority("Content Schedule Write");

		ScheduleIF openMgr = ScheduleImpl.getInstance();

		if(!canReadAuth) openMgr.throwErrorMessage("No permission");

		boolean bRet = false;

		String result = "";

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		try {
			if (scheduleInfo.getProgramVersion(programId) == -1) {
				return "No program id";
			}

			if(scheduleInfo.getDeviceTypeVersionByProgramId(programId).equals(CommonDataConstants.TYPE_VERSION_1_0)
					&& scheduleInfo.getDeviceTypeByProgramId(programId).equals("SPLAYER")){
				return "Old Type schedule does not support.";
			}
			if(targetChannelNo > 999 || targetChannelNo < 0) {
				return "channel must from 1 to 999";
			}

			ChannelInfo cInfo = ChannelInfoImpl.getInstance();

			if(channel.getChannel_name() == null){
				channel.setChannel_name("Channel");
			}
			if(channel.getChannel_description() == null){
				channel.setChannel_description("");
			}
			bRet = cInfo.setChannelForOpenAPI(programId, targetChannelNo, channel);

		}catch (Exception e) {
			logger.error("",e);
		}

		if(bRet){
			result = "Operation successful";
		}else{
			result = "Operation failed";
		}

		return result;
	}


	/**
     * <p>delete channel.</p>
     *
     * @param programId String
     * @param channelNo int
     * @return String result message
     * @throws SQLException SQL exception
	 * @throws OpenApiServiceException MagicInfo Open API exception
	 * @throws ConfigException Configuration exception
     */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteChannel(String programId, int channelNo) throws OpenApiServiceException, SQLException, ConfigException {

		final boolean canReadAuth = user.checkAuthority("Content Schedule Write");

		ScheduleIF openMgr = ScheduleImpl.getInstance();

		if(!canReadAuth) openMgr.throwErrorMessage("No permission");

		boolean bRet = false;
		String result = "";
		boolean chInProgram = false;


		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		List<ChannelEntity> channelList = scheduleInfo.getChannelListByProgramId(programId);
		int loopSize = channelList.size();
		if(loopSize == 1) {
			return "you cannot delete all channel, at least 1";
		}


		for(int i = 0; i < loopSize ; i++ ) {
			if(channelNo == channelList.get(i).getChannel_no()){
				chInProgram = true;
			}
		}

		if(!chInProgram){
			return "No channel in Program";
		}


		//delete schedule and frame
		scheduleInfo.deleteFrameByChannelNo(programId, channelNo);
		scheduleInfo.deleteScheduleByChannelNo(programId, channelNo);


		ChannelInfo cInfo = ChannelInfoImpl.getInstance();

		bRet = cInfo.deleteChannelForOpenAPI(programId, channelNo);


		if(bRet){
			result = "Operation successful";
		}else{
			result = "Operation failed";
		}

		return result;
	}

	/**
     * <p>
     * add Event Info.
     * </p>
     *
     * @param eventEntity EventEntity
     * @return String event_id
     * @throws ConfigException Configuration exception
     * @throws SQLException SQL exception
     */
	public String addEvent(EventEntity eventEntity) throws ConfigException, SQLException {
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean result = false;
		String eventId = UUID.randomUUID().toString();
		eventEntity.setEvent_id(eventId);
		eventEntity.setVersion(1L);
		eventEntity.setUser_id(user.getUser().getUser_id());
		result = eventInfo.addEvent(eventEntity);
		if(result)
			return eventId;
		else
			return "Fail to add event";
	}

	/**
     * <p>
     * add Event Condition.
     * </p>
     *
     * @param eventConditionEntity EventConditionEntity
     * @return String condition_index
     * @throws SQLException SQL exception
     * @throws ConfigException Configuration exception
     */
	public String addEventCondition(EventConditionEntity eventConditionEntity) throws SQLException, ConfigException {
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean result = false;
		result = eventInfo.addCondition(eventConditionEntity);
		if(result)
			return String.valueOf(eventConditionEntity.getCondition_index());
		else
			return "Fail to add event Condition";
	}


	/**
     * <p>
     * add EventSchedule Info.
     * </p>
     *
     * @param eventScheduleName String
     * @param programGroupId String
     * @return String schedule_id
     * @throws SQLException SQL exception
     */
	public String addEventSchedule(String eventScheduleName, String programGroupId) throws SQLException {
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		String eventSchId = UUID.randomUUID().toString();
		boolean result = false;
		EventScheduleEntity eventScheduleEntity = new EventScheduleEntity();
		eventScheduleEntity.setSchedule_id(eventSchId);
		eventScheduleEntity.setSchedule_name(eventScheduleName);
		eventScheduleEntity.setDevice_type("SPLAYER");
		eventScheduleEntity.setUser_id(user.getUser().getUser_id());
		eventScheduleEntity.setVersion(1L);
		eventScheduleEntity.setDeleted("N");

		eventScheduleInfo.addScheduleGroupMap(eventScheduleEntity.getSchedule_id(),Long.parseLong(programGroupId));
		result = eventScheduleInfo.addEventSchedule(eventScheduleEntity);
        if(result)
            return eventSchId;
        else
            return "Fail to add event schedult";
    }

	/**
     * <p>
     * Attach Event to Schedule
     * </p>
     *
     * @param eventScheduleEventEntity EventScheduleEventEntity
     * @return boolean
     * @throws SQLException SQL exception
     */
	public boolean attachEventToSchedule(EventScheduleEventEntity eventScheduleEventEntity) throws SQLException {
		boolean result = false;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		result = eventScheduleInfo.addEventScheduleEvent(eventScheduleEventEntity);
		return result;
	}


	/**
     * <p>
     * modify Event Info.
     * </p>
     *
     * @param eventEntity EventEntity
     * @return String SUCCESS => Operation successful.
     * @throws ConfigException Configuration exception
     * @throws SQLException SQL exception
     */
	public String modifyEvent(EventEntity eventEntity) throws ConfigException, SQLException {
		boolean result = false;
		EventInfo eventInfo = EventInfoImpl.getInstance();
		EventEntity event = eventInfo.getEvent(eventEntity.getEvent_id());
		eventInfo.deleteEvent(eventEntity.getEvent_id());
		eventEntity.setEvent_id(eventEntity.getEvent_id());
		//Increase the version of event
		eventEntity.setVersion(event.getVersion() + 1);
		eventEntity.setUser_id(user.getUser().getUser_id());
		result = eventInfo.addEvent(eventEntity);
		if(result)
			return "SUCCESS";
		else
			return "Fail to modify event";
	}

	/**
     * <p>
     * modify Event Condition.
     * </p>
     *
     * @param eventConditionEntity EventConditionEntity
     * @return String SUCCESS => Operation successful.
     * @throws SQLException SQL exception
     * @throws ConfigException Configuration exception
     */
	public String modifyEventCondition(EventConditionEntity eventConditionEntity) throws SQLException, ConfigException {
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean result = false;
		eventInfo.deleteConditionByEventId(eventConditionEntity.getEvent_id());
		result = eventInfo.addCondition(eventConditionEntity);
		if(result)
			return "SUCCESS";
		else
			return "Fail to modify event";
	}



	/**
     * <p>
     * modify EventSchedule Info.
     * </p>
     *
     * @param eventSchuduleId String
     * @param eventScheduleName String
     * @param programGroupId String
     * @return String SUCCESS => Operation successful.
     * @throws SQLException SQL exception
     */
	public String modifyEventSchedule(String eventSchuduleId, String eventScheduleName, String programGroupId) throws SQLException {
		boolean result = false;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		//Delete Schedule Group Map
		eventScheduleInfo.deleteScheduleGroupMap(eventSchuduleId);
		//Add Group Map
		eventScheduleInfo.addScheduleGroupMap(eventSchuduleId,Long.parseLong(programGroupId));
		//Get ScheduleEntity
		EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(eventSchuduleId);
		long originVer = eventScheduleEntity.getVersion();
		eventScheduleEntity.setVersion(originVer+1);
		eventScheduleEntity.setDeleted("N");
		if(eventScheduleName != null){
			eventScheduleEntity.setSchedule_name(eventScheduleName);
		}
        //Update
		result = eventScheduleInfo.updateEventSchedule(eventScheduleEntity);
        if(result)
            return "SUCCESS";
        else
            return "Fail to add event schedult";
    }

    /**
     * <p>
     * Delete Event
     * </p>
     *
     * @param eventId String
     * @return String SUCCESS => Operation successful.
     * @throws SQLException sql exception
     */
    public String deleteEvent(String eventId) throws SQLException {
		boolean result = false;
        EventInfo eventInfo = EventInfoImpl.getInstance();
		result = eventInfo.deleteEventWithCondition(eventId);
		if(result)
            return "SUCCESS";
        else
            return "Fail to delete event";
    }

	/**
     * <p>
     * Delete Event Condition
     * </p>
     *
     * @param eventId String
     * @return String SUCCESS => Operation successful.
     * @throws SQLException SQL exception
     */
	public String deleteEventCondition(String eventId) throws SQLException {
		boolean result = false;
        EventInfo eventInfo = EventInfoImpl.getInstance();
		result = eventInfo.deleteConditionByEventId(eventId);
		if(result)
            return "SUCCESS";
        else
            return "Fail to delete event condition";
    }


    /**
     * <p>
     * Delete Event Schedule
     * </p>
     *
     * @param eventSchuduleId String
     * @return String SUCCESS => Operation successful.
     * @throws ConfigException Configuration exception
     * @throws SQLException SQL exception
     */
    public String deleteEventSchedule(String eventSchuduleId) throws ConfigException, SQLException {
		boolean result = false;
        EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		result = eventScheduleInfo.deleteSchedulePerm(eventSchuduleId, user.getUser().getId());

		if(result)
            return "SUCCESS";
        else
            return "Fail to delete event schedule";
    }




	/**
     * <p>
     * deploy Event Schedule
     * </p>
     *
     * @param deviceGroupIds String
     * @param eventScheduleId String
     * @return String
     * @throws Exception Service Exception
     */
	public String deployEventSchedule(String deviceGroupIds, String eventScheduleId) throws Exception {
        EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
        EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(eventScheduleId);
        eventScheduleInfo.updateDeviceGroup(deviceGroupIds, eventScheduleId, user.getUser().getUser_id(), "OpenAPI");
        Map m = eventScheduleInfo.getDeviceGroupIdsAndName(eventScheduleId);
        eventScheduleEntity.setDevice_group_ids((String)m.get("device_group_ids"));
        eventScheduleInfo.reserveSchedule(eventScheduleEntity);
        return "SUCCESS";
    }


	/**
     * <p>get program id by device group ID.</p>
     *
     * @param deviceGroupId long
     * @return String
     * @throws Exception Service Exception
     */
	@PreAuthorize("hasRole('Content Schedule Read Authority')")
	public String getProgramIdByDeviceGroupId(long deviceGroupId) throws Exception {

	    ScheduleImpl.getInstance();
        ScheduleAdminInfo sInfo = ScheduleAdminInfoImpl.getInstance();

	    String pId = sInfo.getProgramIdByDeviceGroupId(deviceGroupId);

	    return pId;
	}



	/**
     * <p>modify program device Type.</p>
     *
     * @param programId String
     * @param deviceType String
     * @return String
     * @throws SQLException SQL exception
     * @throws ConfigException Configuration exception
     */
	public String modifyProgramDeviceType(String programId, String deviceType) throws SQLException, ConfigException{
		Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;



		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		ProgramEntity xProgram = scheduleInfo.getProgram(programId);
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		boolean result = false;


		//Basic Channel
		ChannelInfo cInfo = ChannelInfoImpl.getInstance();
		ChannelEntity ce = new ChannelEntity();
		ce.setProgram_id(programId);
		ce.setChannel_no(Integer.parseInt("1"));
		ce.setChannel_name("Default channel");
		ce.setChannel_description("");

		//Basic Frame
		FrameEntity fe = new FrameEntity();
		fe.setProgram_id(programId);
		fe.setIs_main_frame("Y");
		fe.setFrame_name("Default Frame 0");
		fe.setChannel_no(Integer.parseInt("1"));
		fe.setFrame_index(0);
		fe.setX(0.0);
		fe.setY(0.0);
		fe.setWidth(100.0);
		fe.setHeight(100.0);
		fe.setLine_data("ZeroFrameOnly");
		fe.setDefault_content_id("");
		fe.setUser_group_ids("");
		fe.setUser_groups("");
		fe.setFrame_id(UUID.randomUUID().toString());

		if(deviceType.equalsIgnoreCase("SPLAYER")){
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		} else if (deviceType.equals("S2PLAYER") ){
			deviceType="SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
		}

		long newPriority = deviceGroupInfo.getPriority(deviceType, deviceTypeVersion);
		long xPriority = deviceGroupInfo.getPriority(xProgram.getDevice_type(), xProgram.getDevice_type_version());

		//New device type has the higher priority
		if(newPriority > xPriority){
			//Reset the mapped device groups to their default programs
			List groupIdDevice = scheduleInfo.getDeviceGroupMappedInProgram(xProgram.getProgram_id());

			String defaultProgramId = null;
			for(int i = 0 ; i < groupIdDevice.size() ; i++){
				Map groupIds = (Map)groupIdDevice.get(i);
				String groupId = String.valueOf(groupIds.get("device_group_id"));
				defaultProgramId = deviceGroupDao.getDefaultProgramId(Long.parseLong(groupId));
				scheduleInfo.setDefaultProgramId(Long.parseLong(groupId),defaultProgramId);
			}
			//delete DeviceGroup Mapped in program
			scheduleInfo.deleteDeviceGroupMappedInProgramByProgramId(xProgram.getProgram_id());

			//Modify deviceType and Priority
			scheduleInfo.modifyProgramDeviceTypeAndVersion(xProgram.getProgram_id(), deviceType, deviceTypeVersion);
		}
		//Current device type has the higher priority
		else if(xPriority > newPriority){

			//delete all frame, schedule and channel
		    int chSize = cInfo.getChannels(programId).size();

			for (int i= 1; i <= chSize; i++) {
				scheduleInfo.deleteFrameByChannelNo(programId, i);
				scheduleInfo.deleteScheduleByChannelNo(programId, i);
				cInfo.deleteChannelForOpenAPI(programId, i);
			}

			// add default channel
			result = cInfo.addChannelForOpenAPI(ce);
			if(!result){
				return "add basic channel fail";
			}

			//add default frame
			result = scheduleInfo.addFrameWithoutTemp(fe);
			if(!result){
				return "add basic frame fail";
			}

			//Modify deviceType and Priority
			scheduleInfo.modifyProgramDeviceTypeAndVersion(programId, deviceType, deviceTypeVersion);


		}
		return "Operation success";
	}


	/**
     * <p>Get the Id of the Program Group by Program Group Name.</p>
     *
     * @param groupName Program Group Name
     * @return Program Group ID
     * @throws Exception Service Exception
     */
	public Long getProgramGroupIdByProgramGroupName(String groupName) throws Exception {
		Long programGroupId = null;

		ResultList resList = getProgramGroupList();
		List<?> grouplist = resList.getResultList();
		for (Object elem : grouplist) {
			if (!(elem instanceof ProgramGroup))
				continue;

			ProgramGroup pGroup = (ProgramGroup)elem;
			String name = pGroup.getGroup_name();
			if(groupName.equals(name)) {
				programGroupId = pGroup.getGroup_id();
				break;
			}
		}

		return programGroupId;
	}


	/**
     * <p>Return Event ID from Event Name.</p>
     *
     * @param eventName Event Name
     * @return Event ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getEventIdByEventName(String eventName) throws OpenApiServiceException {
		String eventId = "";

		ResultList resList = getEventList(0, Integer.MAX_VALUE);
		List<?> eventList = resList.getResultList();
		for (Object elem : eventList) {
			if (!(elem instanceof EventEntity))
				continue;

			EventEntity event = (EventEntity)elem;
			String name = event.getEvent_name();
			if(eventName.equals(name)) {
				eventId = event.getEvent_id();
				break;
			}
		}

		return eventId;
	}


	/**
     * <p>Return Schedule ID from Schedule Name.</p>
     *
     * @param scheduleName Schedule Name
     * @param frameIndex Frame Index
     * @return Schedule ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getScheduleIdByScheduleName(String scheduleName, int frameIndex) throws OpenApiServiceException {
		String scheduleId = "";

		String programId = getProgramIdByProgramName(scheduleName);

		ScheduleCondition schedCondition = new ScheduleCondition();
		schedCondition.setStartPos(1);
		schedCondition.setPageSize(Integer.MAX_VALUE);

		ResultList resList = getContentScheduleList(programId, frameIndex, schedCondition);

		List<?> schedList = resList.getResultList();
		for (Object elem : schedList) {
			if (!(elem instanceof ContentsScheduleEntity))
				continue;

			ContentsScheduleEntity schedule = (ContentsScheduleEntity)elem;
			scheduleId = schedule.getSchedule_id();

			break;
		}

		return scheduleId;
	}


	/**
     * <p>Return Event Schedule ID from Event Schedule Name.</p>
     *
     * @param scheduleName Schedule Name
     * @return Schedule ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getEventScheduleIdByScheduleName(String scheduleName) throws OpenApiServiceException {
		String scheduleId = "";

		ResultList resList = getEventScheduleList(1, Integer.MAX_VALUE);

		List<?> schedList = resList.getResultList();
		for (Object elem : schedList) {
			if (!(elem instanceof EventScheduleEntity))
				continue;

			EventScheduleEntity schedule = (EventScheduleEntity)elem;
			String name = schedule.getSchedule_name();
			if(name.equals(scheduleName)){
				scheduleId = schedule.getSchedule_id();
				break;
			}
		}

		return scheduleId;
	}


	/**
     * <p>Return Frame ID from Frame Name.</p>
     *
     * @param programName Program Name
     * @param frameName Frame Name
     * @return Frame ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getFrameIdByProgramFrameName(String programName, String frameName) throws OpenApiServiceException {
		String frameId = "";

		String programId = getProgramIdByProgramName(programName);

		ResultList resList = getFrameList(programId);

		List<?> schedList = resList.getResultList();
		for (Object elem : schedList) {
			if (!(elem instanceof FrameEntity))
				continue;

			FrameEntity frame = (FrameEntity)elem;
			String name = frame.getFrame_name();
			if(name.equals(frameName)){
				frameId = frame.getFrame_id();
				break;
			}
		}

		return frameId;
	}


	/**
     * <p>Return Message ID from Message Name.</p>
     *
     * @param messageName Message Name
     * @param searchId Search ID
     * @param deviceType Device Type
     * @return Message ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getMessageIdByMessageName(String messageName, String searchId, String deviceType) throws OpenApiServiceException {
		String msgId = "";

		final SelectConditionMessageAdmin msgCondition= new SelectConditionMessageAdmin();

		msgCondition.setOrder_dir("asc");
		msgCondition.setPage_size(Integer.MAX_VALUE);
		msgCondition.setStart_index(1);
		msgCondition.setSearch_id(searchId);

		ResultList resList = getMessageList(msgCondition, deviceType);

		List<?> msgList = resList.getResultList();
		for (Object elem : msgList) {
			if (!(elem instanceof MessageEntity))
				continue;

			MessageEntity msg = (MessageEntity)elem;
			String name = msg.getMessage_name();
			if(name.equals(messageName)){
				msgId = msg.getMessage_id();
				break;
			}
		}

		return msgId;
	}


	/**
     * <p>Return Message Group ID from Message Group Name.</p>
     *
     * @param messageGroupName Message Group Name
     * @return Message Group ID
     * @throws Exception Service Exception
     */
	public Long getMessageGroupIdByMessageGroupName(String messageGroupName) throws Exception {
		Long msgGroupId = null;

		ResultList resList = getMessageGroupList();

		List<?> msgList = resList.getResultList();
		for (Object elem : msgList) {
			if (!(elem instanceof MessageGroup))
				continue;

			MessageGroup msgGroup = (MessageGroup)elem;
			String name = msgGroup.getGroup_name();
			if(name.equals(messageGroupName)){
				msgGroupId = msgGroup.getGroup_id();
				break;
			}
		}

		return msgGroupId;
	}


}
