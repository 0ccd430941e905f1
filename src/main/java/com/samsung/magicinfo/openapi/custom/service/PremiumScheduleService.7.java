package com.samsung.magicinfo.openapi.custom.service;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.dao.EventScheduleInfoDao;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventManager;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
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
import com.samsung.magicinfo.openapi.custom.domain.log.LogIF;
import com.samsung.magicinfo.openapi.custom.domain.log.LogImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumScheduleService")
@Scope("prototype")
public class PremiumScheduleService {
	static Logger			logger				= LoggingManagerV2.getLogger(ContentService.class);
	
	String token = null;
	
	private UserContainer user = null;
	
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String deleteMessageWithIdx(String messageId, int idx) throws OpenApiServiceException, SQLException {
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		
		boolean result = false;
		
			result = messageInfo.deleteMessageWithIdx(messageId, idx);	
			
			if(result) {
				return "Operation successful";
			} else {
				return "Operation failed";
			}
	}

	
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">remove program for deleted programs</description>
		</unprotected>
		<variable>
		<qname name="program_id">parameter</qname>
		<description name="program_id">program_id for program.</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public String removeProgram(String programId) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		
		String returnMsg = "";
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		boolean result = false;
		try {
			if(programId==null || programId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				if(!(scheduleInfo.getProgram(programId).getDeleted().equals("Y"))) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}
				result = scheduleInfo.deleteProgram(programId);
				
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		} 
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">restore program for deleted programs</description>
		</unprotected>
		<variable>
		<qname name="program_id">parameter</qname>
		<description name="program_id">program_id for program.</description>
		</variable>
		<variable>
		<qname name="group_id">parameter</qname>
		<description name="group_id">group id for schedule</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public String restoreProgram(String programId, String groupId) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		
		String returnMsg = "";
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		
		boolean result = false;
		try {
			if(programId==null || programId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				boolean is_deleted = scheduleInfo.getProgram(programId).getDeleted().equals("Y");
				if(!(is_deleted)) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}	
				Long targetGroupId = 0L;
				List list = scheduleInfo.getProgramGroupIdAndName(programId);
				if(list == null || list.size() == 0) {
					// NULL
				} else {
					Map p = (Map) list.get(0);
					targetGroupId = (Long) p.get("group_id");
				}
				
				if("Organization".equals(programGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription()) || "root node".equals(programGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription())) {
					returnMsg = "Invalid target group_id - Org id does not accepted";
					return returnMsg;	
				}
				int destOrg = programGroupInfo.getProgramOrgGroupId(Integer.parseInt(groupId));
				
				if(targetGroupId.intValue() != destOrg) {
					returnMsg = "Invalid target group_id - Cannot restore to another organization";
					return returnMsg;
				}
				result = scheduleAdminInfo.recoverSchedule(programId, groupId);
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">remove message for deleted messages</description>
		</unprotected>
		<variable>
		<qname name="message_id">parameter</qname>
		<description name="message_id">message_id for message.</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String removeMessage(String messageId) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		boolean result = false;
		try {
			if(messageId==null || messageId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				if(!(messageInfo.getMessage(messageId,0).getIs_deleted().equals("Y"))) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}
				result = messageInfo.deleteMessage(messageId);	
				
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}								
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		} 
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">restore message for deleted messages</description>
		</unprotected>
		<variable>
		<qname name="message_id">parameter</qname>
		<description name="message_id">message_id for message.</description>
		</variable>
		<variable>
		<qname name="group_id">parameter</qname>
		<description name="group_id">group id for message</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String restoreMessage(String messageId, String groupId) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
		
		boolean result = false;
		try {
			if(messageId==null || messageId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				boolean is_deleted = messageInfo.getMessage(messageId,0).getIs_deleted().equals("Y");
				if(!(is_deleted)) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}
				Long targetMsgGid = messageInfo.getMessage(messageId,0).getMessage_group_id();
				
				if("Organization".equals(messageGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription()) || "root node".equals(messageGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription())) {
					returnMsg = "Invalid target group_id - Org id does not accepted";
					return returnMsg;
				}
				int destOrg = messageGroupInfo.getMessageOrgGroupId(Integer.parseInt(groupId));
				
				if(targetMsgGid.intValue() != destOrg) {
					returnMsg = "Invalid target group_id - Cannot restore to another organization";
					return returnMsg;
				}
				result = messageInfo.recoverSchedule(messageId, groupId);	
				
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">get program id by name</description>
		</unprotected>
		<variable>
		<qname name="program_name">parameterName</qname>
		<description name="program_name">program_name for program.</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String getProgramIdByProgramName(String programName) throws OpenApiServiceException {
		ScheduleImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		String returnMsg = "";
		try {
			if(programName==null || programName.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				returnMsg = scheduleInfo.getProgramIdByProgramName(programName);
			}
		} catch (Exception ex) {
			logger.error(ex);
		} 
		return returnMsg;
	}
	
	@PreAuthorize("hasRole('Content Schedule Read Authority')")
	public String getMappedMessageIdByGroupId(String group_id) throws OpenApiServiceException {
		MessageInfo mgr = MessageInfoImpl.getInstance();
		String message_id = null;
		try {
			List list = mgr.getMappedMessageIdByGroupId(group_id);
			if(list.size() == 0) {
				//NULL
			} else {
				Map mlist = (Map) list.get(0);
				message_id = mlist.get("message_id").toString();	
				
			}
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.M001[0],OpenApiExceptionCode.M001[1]);
		}
		return message_id;
	}
	
	public ResultList getEventScheduleList( int startPos, int pageSize) throws OpenApiServiceException {
		EventScheduleInfoDao dao = new EventScheduleInfoDao();
		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		
		conditionList.setSearch_id("-1");
		conditionList.setSort_name("modify_date");
		conditionList.setOrder_dir("desc");
		conditionList.setNameLike(null);
		conditionList.setGroupType("ALL");
		conditionList.setFrameCount(null);
		conditionList.setUserRootGroup(user.getUser().getOrganization());
		
		Map condition = new HashMap();
		condition.put("condition", conditionList);
		
		PagedListInfo pagedListInfo = null;
		try {
			pagedListInfo = dao.getScheduleAdminInfo(startPos, pageSize, condition);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		@SuppressWarnings("unchecked")
		List<EventScheduleEntity> eseList = pagedListInfo.getPagedResultList();
		
		resultList.setResultList(eseList);
		resultList.setTotalCount(pagedListInfo.getTotalRowCount());
		
		return resultList;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		  <description name="desc">
			출력콘텐츠중 이벤트들을 재생해야 할 디스플레이 리스트를 가지고 있는 스케줄 아이디가 필요하다.
		  </description>
		</unprotected>
		<variable>
		  <qname name="schedule_id">parameter</qname>
		  <description name="schedule_id">Event를 받을 디스플레이 리스트가 있는 스케줄 아이디가 필요(schedule_id)</description>
		</variable>
		<variable>
		  <qname name="event_id">parameter</qname>
		  <description name="event_id">보낼 이벤트의 아이디</description>
		</variable>
		<variable>
		  <qname name="event_value">parameter</qname>
		  <description name="event_value">보낼 이벤트의 값</description>
		</variable>
	</parameter>
	</service>
	*/
	public Boolean sendEventValue(String schedule_id, String event_id, String event_value) {
		EventManager eManager = new EventManager();
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		
		try {
			//device_group_ids 를 가져와야 한다.
			Map<String, String> m = esInfo.getDeviceGroupIdsAndName(schedule_id);
			String deviceGroupIds = m.get("device_group_ids");
			
			DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
			
			if(deviceGroupIds != null && !deviceGroupIds.equals("")) {
				String[] arrDeviceGroupId = deviceGroupIds.split(",");
				for(int i=0; i<arrDeviceGroupId.length; i++ ) {
					
					List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[i]),false);
		
					if(event_id.length() > 0 && event_value.length() > 0 && arrDeviceId != null && arrDeviceId.size() > 0) { 
						eManager.sendEventToDevice(event_id, event_value, token.toString(), arrDeviceId.toArray(new String[arrDeviceId.size()]));
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
			return false;
		}
		return true; 
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		  <description name="desc">
				각 스케줄 아이디로 세부 디스플레이 들을 알아낸다.(device_group 들)
				그 다음 device_group들로 하위의 모든 디스플레이들을 구한다.
				구한 디스플레이들에 이벤트 중지를 보낸다.
		  </description>
		</unprotected>
		<variable>
		  <qname name="schedule_ids">parameterName</qname>
		  <description name="schedule_id">스케줄 아이디 ;로 분리하여 복수개 넘길수 있도록 한다. </description>
		</variable>
	</parameter>
	</service>
	 */
	public Boolean stopEventSchedule(String schedule_ids) {
		String[] target_schedule_id_arr = schedule_ids.split(";");
		 
		try {
			for(int j=0; j < target_schedule_id_arr.length; j++){
				EventManager eManager = new EventManager();
				EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
				
				//device_group_ids 를 가져와야 한다.
				Map<String, String> m = esInfo.getDeviceGroupIdsAndName(target_schedule_id_arr[j]);
				String deviceGroupIds = m.get("device_group_ids");
			
				DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
			
				if(deviceGroupIds != null && !deviceGroupIds.equals("")) {
					
					String[] arrDeviceGroupId = deviceGroupIds.split(",");
				
					for(int i=0; i<arrDeviceGroupId.length; i++ ) {
						List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[i]),false);
						  
						eManager.sendForstStopEventToDevice(token, arrDeviceId.toArray(new String[arrDeviceId.size()]));
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
			return false;
		}
		return true; 
	}

	/*
	<service>
	<parameter>
		<unprotected>
		  <description name="desc">
				각 이벤트 아이디로 스케줄 들을 알아낸다.
				스케줄 아이디로 세부 디스플레이 들을 알아낸다.(device_group 들)
				그 다음 device_group들로 하위의 모든 디스플레이들을 구한다.
				구한 디스플레이들에 이벤트 중지를 보낸다.
		  </description>
		</unprotected>
		<variable>
		  <qname name="event_ids">parameterName</qname>
		  <description name="event_ids">이벤트 아이디들 ;로 분리하여 복수개 넘길수 있도록 한다. </description>
		</variable>
	</parameter>
	</service>
 */
	public Boolean stopEvent(String event_ids) {
		EventManager eManager = new EventManager();
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		String[] event_id_arr = event_ids.split(";");
		
		try {
			for(int idx=0; idx< event_id_arr.length; idx++){
				String event_id = event_id_arr[idx];
				List eventScheduleIdList = esInfo.getEventScheduleIdListByEventId(event_id);
				 
				for(int i=0; i < eventScheduleIdList.size(); i++) {
					String event_schedule_id = (String)((Map) eventScheduleIdList.get(i)).get("schedule_id");

					if(event_schedule_id != null && event_schedule_id.length() > 0 && !event_schedule_id.equals("")){
						//device_group_ids 를 가져와야 한다.
						Map m = esInfo.getDeviceGroupIdsAndName(event_schedule_id);
						String deviceGroupIds = (String) m.get("device_group_ids");
						DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
					
						if(deviceGroupIds != null && !deviceGroupIds.equals("")) {
							String[] arrDeviceGroupId = deviceGroupIds.split(",");
							
							for(int j=0; j<arrDeviceGroupId.length; j++ ) {
								List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[j]),false);
								eManager.sendForstStopEventToDevice(token, arrDeviceId.toArray(new String[arrDeviceId.size()]));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
			return false;
		}
		return true; 
	}
	
	public ResultList getConditionListByEventId(String event_id) throws OpenApiServiceException {
		EventInfo eInfo = EventInfoImpl.getInstance();
		
		List<EventConditionEntity> eceList = null;
		try {
			eceList = eInfo.getConditionListByEventId(event_id);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		resultList.setResultList(eceList);
		
		return resultList;
	}

	public ResultList getUsingEventListByEventScheduleId(String schedule_id) throws OpenApiServiceException {
		EventScheduleInfo dao = EventScheduleInfoImpl.getInstance();
		
		List<EventScheduleEventEntity> ese = null;
		try {
			ese = dao.getEventScheduleEventByEventScheduleId(schedule_id);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		resultList.setResultList(ese);
		
		return resultList;
	}
	
	public ResultList getEventList(int startPos, int pageSize) throws OpenApiServiceException {
		EventInfoDao dao = new EventInfoDao();
		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		
		conditionList.setSearch_id("-1");
		conditionList.setSort_name("modify_date");
		conditionList.setOrder_dir("desc");
		conditionList.setNameLike(null);
		conditionList.setGroupType("manage");
		conditionList.setFrameCount(null);
		conditionList.setUserRootGroup(user.getUser().getOrganization());
		
		Map condition = new HashMap();
		condition.put("condition", conditionList);
		
		PagedListInfo pagedListInfo = null;
		try {
			pagedListInfo = dao.getEventList(condition, startPos, pageSize);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		
		List<EventEntity> eventList = pagedListInfo.getPagedResultList();
		
		resultList.setResultList(eventList);
		resultList.setTotalCount(pagedListInfo.getTotalRowCount());
		
		return resultList;
	}
	
	@PreAuthorize("hasRole('Schedule Log Authority')")
	public ResultList getContentScheduleLogList(SelectConditionContentLog condition) throws Exception {
		LogIF mgr = LogImpl.getInstance();
		ResultList resultList = new ResultList();
		
		String userOrg = user.getUser().getOrganization();
		user.getUser().getUser_id();
		
		int startPos = condition.getStart_index();
		int pageSize = condition.getPage_size();
		
		String strFromHour = (!StrUtils.nvl(condition.getFromHour()).equals("") && !StrUtils.nvl(condition.getFromHour()).equals("-1") )? condition.getFromHour() : "0";
		String strToHour = (!StrUtils.nvl(condition.getToHour()).equals("") && !StrUtils.nvl(condition.getToHour()).equals("-1") )? condition.getToHour() : "23";
		condition.setFromHour(strFromHour);
		condition.setToHour(strToHour);
		condition.setUserRootGroup(userOrg);
		
		PagedListInfo pagedList = mgr.getScheduleLogList(condition, startPos, pageSize);
		
		if(pagedList != null) {
			List tmpList = pagedList.getPagedResultList();
			
			new ArrayList<>();
			
			System.currentTimeMillis();
			
			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		
		return resultList;
	}
	
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getChannelList(String programId) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			
			List<ChannelEntity> tmpChannelList = scheduleInfo.getChannelListByProgramId(programId);
			
			if(tmpChannelList != null) {
				List<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
				
				for(int i = 0 ; i < tmpChannelList.size() ; i++) {
					ChannelEntity tmpChannel = tmpChannelList.get(i);
					
					ChannelEntity channel = new ChannelEntity();
					channel.setChannel_no(tmpChannel.getChannel_no());
					channel.setChannel_name(tmpChannel.getChannel_name());
					channel.setChannel_description(tmpChannel.getChannel_description());
					
					channelList.add(channel);
				}
			
				resultList.setResultList(channelList);
				resultList.setTotalCount(channelList.size());
			}
		} catch (Exception ex) {
			logger.error(ex);
		} 
		
		return resultList;
	}
}
