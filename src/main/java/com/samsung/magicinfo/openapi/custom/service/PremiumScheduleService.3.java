package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service(value="openApiPremiumScheduleService")
@Scope("prototype")
public class PremiumScheduleService {

	static Logger logger=LoggingManagerV2.getLogger(ContentService.class);

	private UserContainer user = null;

	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public MessageEntity getMessageInfoWithIdAndIdx( String messageId, int idx) throws OpenApiServiceException{
		MessageEntity result = new MessageEntity();
		try {
						
			MessageInfo messageInfo = MessageInfoImpl.getInstance();			
			// The message is looked up by id together with the given idx; the other single-message
			// methods always pass 0.
			MessageEntity tmp = messageInfo.getMessage(messageId, idx);
			result.setMessage_id(tmp.getMessage_id());
			String tmpStr = null;
			tmpStr = tmp.getMessage_name();
			if(tmpStr != null){
				// The escaped text is written back into tmp first so the copies below pick up the
				// escaped form.
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_name(tmpStr);
			}			
			tmpStr = null;
			tmpStr = tmp.getMessage_text();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_text(tmpStr);
			}			
			result.setMessage_name(tmp.getMessage_name());
			result.setMessage_text(tmp.getMessage_text());
			result.setMessage_group_id(tmp.getMessage_group_id());
			result.setMessage_group_name(tmp.getMessage_group_name());
			result.setVersion(tmp.getVersion());
			result.setFont(tmp.getFont());
			result.setSize(tmp.getSize());
			result.setBold(tmp.getBold());
			result.setUnderline(tmp.getUnderline());
			result.setItalic(tmp.getItalic());
			result.setColor(tmp.getColor());
			result.setPosition(tmp.getPosition());
			result.setBg_image(tmp.getBg_image());
			result.setBg_color(tmp.getBg_color());
			result.setBg_transparency(tmp.getBg_transparency());
			result.setDirection(tmp.getDirection());
			result.setSpeed(tmp.getSpeed());
			result.setStart_time(tmp.getStart_time());
			result.setDuration(tmp.getDuration());
			result.setUser_id(tmp.getUser_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setModify_date(tmp.getModify_date());
			result.setIs_deleted(tmp.getIs_deleted());
			result.setIs_instant(tmp.getIs_instant());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setRepeat_type(tmp.getRepeat_type());
			result.setWeekdays(tmp.getWeekdays());
			result.setMonthdays(tmp.getMonthdays());
			result.setEnd_date(tmp.getEnd_date());
			result.setDevice_type(tmp.getDevice_type());
			// Device group names and ids come from a separate lookup keyed by "group_names" and
			// "device_group_ids".
			Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
			if (m.size() > 0 && (m != null)) {
				result.setDevice_groups_names(m.get("group_names"));
				result.setDevice_groups_ids(m.get("device_group_ids"));
			} 
		} catch (Exception ex){
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public MessageEntity getMessageInfoWithDeviceType( String messageId) throws OpenApiServiceException{
		ScheduleImpl.getInstance();
		MessageEntity result = new MessageEntity();
		try {
						
			MessageInfo messageInfo = MessageInfoImpl.getInstance();			
			MessageEntity tmp = messageInfo.getMessage(messageId, 0);
			result.setMessage_id(tmp.getMessage_id());
			String tmpStr = null;
			tmpStr = tmp.getMessage_name();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_name(tmpStr);
			}			
			tmpStr = null;
			tmpStr = tmp.getMessage_text();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_text(tmpStr);
			}			

			result.setMessage_name(tmp.getMessage_name());
			result.setMessage_text(tmp.getMessage_text());
			result.setMessage_group_id(tmp.getMessage_group_id());
			result.setMessage_group_name(tmp.getMessage_group_name());
			result.setVersion(tmp.getVersion());
			result.setFont(tmp.getFont());
			result.setSize(tmp.getSize());
			result.setBold(tmp.getBold());
			result.setUnderline(tmp.getUnderline());
			result.setItalic(tmp.getItalic());
			result.setColor(tmp.getColor());
			result.setPosition(tmp.getPosition());
			result.setBg_image(tmp.getBg_image());
			result.setBg_color(tmp.getBg_color());
			result.setBg_transparency(tmp.getBg_transparency());
			result.setEnd_date(tmp.getEnd_date());
			result.setDirection(tmp.getDirection());
			result.setSpeed(tmp.getSpeed());
			result.setStart_time(tmp.getStart_time());
			result.setDuration(tmp.getDuration());
			result.setUser_id(tmp.getUser_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setModify_date(tmp.getModify_date());
			result.setIs_deleted(tmp.getIs_deleted());
			result.setIs_instant(tmp.getIs_instant());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setDevice_type(tmp.getDevice_type());
			Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
			if (m.size() > 0 && (m != null)) {
				result.setDevice_groups_names(m.get("group_names"));
				result.setDevice_groups_ids(m.get("device_group_ids"));
			}  
		} catch (Exception ex){
			logger.error(ex);
		}
		return result;
	}
		
	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getMessageListWithDeviceType(SelectConditionMessageAdmin condition, String deviceType) throws OpenApiServiceException {

		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();

		try {
			String userOrg = user.getUser().getOrganization();
			String userId = user.getUser().getUser_id();		
			int startPos = condition.getStart_index();
			int pageSize = condition.getPage_size();
	
			// A failure in checkUserInfo is only logged; the listing still runs for that user.
			try {
				mgr.checkUserInfo(userId);
			} catch (Exception e) {
				logger.error("",e);
			}
			// The literal "ALL" in any letter case is sent on as an empty device type; any other
			// value goes into the condition unchanged.
			if(deviceType.equalsIgnoreCase("ALL")){
				deviceType = "";
			}
			// User id and root organization always come from the logged-in user and overwrite
			// whatever the caller put in the condition.
			condition.setUserId(userId);
			condition.setUserRootGroup(userOrg);
			condition.setDevice_type(deviceType);
		
			// Paging uses the caller's start index and page size unchanged; total count comes from
			// the paged result, not from the size of this page.
			PagedListInfo pagedList = mgr.getMessageList(condition, startPos, pageSize);
			// When no paged result comes back, the result list stays empty with no total count
			// set.
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList() ;
				List<MessageEntity> messageList = new ArrayList<MessageEntity>();
				// One clock reading is taken for the whole page so that every row's status is
				// judged against the same instant.
				long currTime = System.currentTimeMillis();
				String tmpStr = null;
				//fill up messageList with tmpList
				for (int i=0; i <tmpList.size(); i++) {
					Map tmpMsg = (Map)tmpList.get(i);
					MessageEntity msg = new MessageEntity();
					msg.setCreate_date((Timestamp)tmpMsg.get("create_date"));
					msg.setDevice_groups_names((String)tmpMsg.get("device_group"));

					msg.setDuration((Long)tmpMsg.get("duration"));
					msg.setMessage_id((String)tmpMsg.get("message_id"));
					
					// Only angle brackets are escaped: "a<b>" becomes "a&lt;b&gt;"; ampersands and
					// quotes pass through unchanged.
					tmpStr = (String)tmpMsg.get("message_name");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}					
					msg.setMessage_name(tmpStr);
					
					tmpStr = (String)tmpMsg.get("message_text");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}	
					msg.setMessage_text(tmpStr);
					
					msg.setModify_date((Timestamp)tmpMsg.get("modify_date"));
					msg.setVersion((Long)tmpMsg.get("version"));
					msg.setIs_deleted((String)tmpMsg.get("is_deleted"));
					msg.setMessage_group_id((Long)tmpMsg.get("group_id"));

					msg.setStart_time(String.valueOf( (Timestamp) tmpMsg.get("start_time")));
					
					// String.valueOf turns a missing background value into the text "null", not a
					// null field.
					msg.setBg_image(String.valueOf( (String) tmpMsg.get("bg_image")));
					msg.setBg_color(String.valueOf( (String) tmpMsg.get("bg_color")));
					
										
					//set message display status
					// 1) if the device_group value is empty, the status should be unused
					// 2) if the message is reservation or already displayed, the status has different strings
					String strMsgStatus = null;
					// Start time goes through String.valueOf and back through Timestamp.valueOf.
					// The row must carry a start_time, or parsing the text "null" throws and the
					// catch below returns the list without results.
					Timestamp start_time = Timestamp.valueOf(msg.getStart_time());
					Long duration = msg.getDuration();
					// A message with no device group is "no_used" whatever its times; the time
					// checks apply only when at least one group name is present.
					if(msg.getDevice_groups_names() == null || msg.getDevice_groups_names().equals("") ){
						strMsgStatus = "no_used";
					} else if(start_time.getTime() > currTime){
						strMsgStatus =  "reservation";
					} else if(start_time.getTime() + duration*1000 > currTime){
						strMsgStatus =  "displaying";
					} else {
						strMsgStatus =  "completed";
					}
					msg.setStatus(strMsgStatus);
					
					msg.setDevice_type((String)tmpMsg.get("device_type"));
					// device_type_version must be present in every row; its text form is parsed as
					// a float, so 2.0 or "2.0" both become 2.0f.
					msg.setDevice_type_version(Float.parseFloat(tmpMsg.get("device_type_version").toString()));
					messageList.add(msg);
				}

				resultList.setResultList(messageList);
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex){
			logger.error(ex);
		}
		return resultList;
	}
	
	
	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public MessageEntity getMessageInfo( String messageId) throws OpenApiServiceException{
		ScheduleImpl.getInstance();
		MessageEntity result = new MessageEntity();
		try {
						
			MessageInfo messageInfo = MessageInfoImpl.getInstance();			
			MessageEntity tmp = messageInfo.getMessage(messageId, 0);
			result.setMessage_id(tmp.getMessage_id());
			String tmpStr = null;
			tmpStr = tmp.getMessage_name();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_name(tmpStr);
			}			
			tmpStr = tmp.getMessage_text();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_text(tmpStr);
			}			

			result.setMessage_name(tmp.getMessage_name());
			result.setMessage_text(tmp.getMessage_text());
			result.setMessage_group_id(tmp.getMessage_group_id());
			result.setMessage_group_name(tmp.getMessage_group_name());
			result.setVersion(tmp.getVersion());
			result.setFont(tmp.getFont());
			result.setSize(tmp.getSize());
			result.setBold(tmp.getBold());
			result.setUnderline(tmp.getUnderline());
			result.setItalic(tmp.getItalic());
			result.setColor(tmp.getColor());
			result.setPosition(tmp.getPosition());
			result.setBg_image(tmp.getBg_image());
			result.setDirection(tmp.getDirection());
			result.setSpeed(tmp.getSpeed());
			result.setStart_time(tmp.getStart_time());
			result.setDuration(tmp.getDuration());
			result.setUser_id(tmp.getUser_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setModify_date(tmp.getModify_date());
			result.setIs_deleted(tmp.getIs_deleted());
			result.setIs_instant(tmp.getIs_instant());
			result.setDevice_groups(tmp.getDevice_groups());
			Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
			if (m.size() > 0 && (m != null)) {
				result.setDevice_groups_names(m.get("group_names"));
				result.setDevice_groups_ids(m.get("device_group_ids"));
			}  
		} catch (Exception ex){
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getMessageList(SelectConditionMessageAdmin condition, String deviceType) throws OpenApiServiceException {

		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();

		try {
			String userOrg = user.getUser().getOrganization();
			String userId = user.getUser().getUser_id();		
			int startPos = condition.getStart_index();
			int pageSize = condition.getPage_size();
	
			try {
				mgr.checkUserInfo(userId);
			} catch (Exception e) {
				logger.error("",e);
			}
			if(deviceType.equalsIgnoreCase("ALL")){
				deviceType = "";
			}
			condition.setUserId(userId);
			condition.setUserRootGroup(userOrg);
			condition.setDevice_type(deviceType);
			
			PagedListInfo pagedList = mgr.getMessageList(condition, startPos, pageSize);
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList() ;
				List<MessageEntity> messageList = new ArrayList<MessageEntity>();
				long currTime = System.currentTimeMillis();
				String tmpStr = null;
				//fill up messageList with tmpList
				for (int i=0; i <tmpList.size(); i++) {
					Map tmpMsg = (Map)tmpList.get(i);
					MessageEntity msg = new MessageEntity();
					msg.setCreate_date((Timestamp)tmpMsg.get("create_date"));
					msg.setDevice_groups_names((String)tmpMsg.get("device_group"));

					msg.setDuration((Long)tmpMsg.get("duration"));
					msg.setMessage_id((String)tmpMsg.get("message_id"));
					
					tmpStr = (String)tmpMsg.get("message_name");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}					
					msg.setMessage_name(tmpStr);
					
					tmpStr = (String)tmpMsg.get("message_text");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}	
					msg.setMessage_text(tmpStr);
					
					msg.setModify_date((Timestamp)tmpMsg.get("modify_date"));
					msg.setVersion((Long)tmpMsg.get("version"));
					msg.setIs_deleted((String)tmpMsg.get("is_deleted"));
					msg.setMessage_group_id((Long)tmpMsg.get("group_id"));

					msg.setStart_time(String.valueOf( (Timestamp) tmpMsg.get("start_time")));

										
					//set message display status
					// 1) if the device_group value is empty, the status should be unused
					// 2) if the message is reservation or already displayed, the status has different strings
					String strMsgStatus = null;
					Timestamp start_time = Timestamp.valueOf(msg.getStart_time());
					Long duration = msg.getDuration();
					if(msg.getDevice_groups_names() == null || msg.getDevice_groups_names().equals("") ){
						strMsgStatus = "no_used";
					} else if(start_time.getTime() > currTime){
						strMsgStatus =  "reservation";
					} else if(start_time.getTime() + duration*1000 > currTime){
						strMsgStatus =  "displaying";
					} else {
						strMsgStatus =  "completed";
					}
					msg.setStatus(strMsgStatus);
					
					messageList.add(msg);
				}

				resultList.setResultList(messageList);
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex){
			logger.error(ex);
		}
		return resultList;
	}
	
	
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addProgramGroup(ProgramGroup programGroup) throws OpenApiServiceException {
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		String returnMsg = "";
		int result = 0;
		
		try {
			// Accepted only if group id is set and non-zero, parent id is set and at least 0,
			// depth is set and at least 1, and the name is non-empty. Otherwise nothing is stored.
			if (programGroup.getGroup_id() == null || programGroup.getGroup_id() == 0 || programGroup.getP_group_id() == null || programGroup.getP_group_id()<0 || programGroup.getGroup_depth() == null || programGroup.getGroup_depth()<=0
					|| programGroup.getGroup_name() == null || programGroup.getGroup_name().equals("")) {
				returnMsg = "Invalid parameters";
			} else {
				// The creator is always the logged-in user and the description is always "Default
				// Group", replacing any values the caller sent.
				programGroup.setCreator_id(user.getUser().getUser_id());
				programGroup.setDescription("Default Group");
				result=programGroupInfo.addGroup(programGroup);
				// Any result of 0 or more from addGroup is reported as success; only negative
				// values count as failure.
				if(result>-1) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
			
				
		} catch(Exception ex) {
			logger.error(ex);
		}
		return returnMsg;
	}
	
}
