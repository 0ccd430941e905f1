package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.TypeFilterPagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.scheduler.entity.MessageAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.MesgSearchInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MesgSearchInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class MessageInfoDAO extends SqlSessionBaseDao<MessageInfoDAOMapper> {

	/**
	 * Apache Log4j logger
	 */
	private static final Logger LOGGER = LoggingManagerV2.getLogger(MessageInfoDAO.class);
	
	/**
	 * The constructor. 
	 * 
	 * Without SqlSession parameter.
	 */	
	public MessageInfoDAO() {
	}
	
	/**
	 * The constructor. 
	 * 
	 * With SqlSession parameter.
	 * 
	 * @param sqlSession SQL session
	 */	
	public MessageInfoDAO(SqlSession sqlSession) {
		super(sqlSession);
	}

	/**
	 * Checks if the groupId that message belongs to and a selected group is under the same rootId.
	 * 
	 * @param strMsgIds Selected messages.
	 * @param strNewGroup New group.
	 * @return <code>true</code> if the messages have this group.
	 * @throws SQLException
	 */
	public boolean checkMesgGroupChange(String strMsgIds, String strNewGroup) throws SQLException  {
		
		// The target root is resolved before the empty check, so an unknown or non-numeric group
		// id fails even when no messages are given.
		String newRootGroup = getMessageGroupRoot(Integer.valueOf(strNewGroup));

		if(strMsgIds == null || "".equals(strMsgIds)) {
			return true;}
		
		String[] ids = strMsgIds.split(",");
		int len = ids.length;
		
		// Every entry is checked: for "a,b,c", "a", "b" and "c" are each looked up.
		for(int i=0; i<len;i++){
			String strMessage = ids[i];

			//Messages that already exist while the root id is changed
			MessageEntity message = getMessage(strMessage, 0);

			// Group ids are narrowed to int, because the root lookup takes an int.
			int iOldGroup = Long.valueOf(message.getMessage_group_id()).intValue();
			String oldRootGroup = getMessageGroupRoot(iOldGroup);  
			// The comparison uses root group names, ignoring case. Two different roots with the
			// same name count as the same root.
			if(!oldRootGroup.equalsIgnoreCase(newRootGroup)) {
				return false;
			}		
		}
		return true;	
	}
	
	/**
	 * Inserts a message.
	 * 
	 * @param message Message.
	 * @return <code>true</code> if inserted.
	 * @see #getStartTimeFromMessage(MessageEntity)
	 */
	public boolean addMessage(MessageEntity message) throws SQLException {
		// All writes share one session that is not auto-committed, so the message, its group
		// mapping and its device mappings commit together or not at all.
		SqlSession sqlSession= openNewSession(false);
		try {
			MessageInfoDAOMapper mapper = getMapper(sqlSession);
			// SSP_MESSAGE
			mapper.createMessage(message, this.getStartTimeFromMessage(message));
			// SSP_MESSAGE_GRP_MAPPING
			mapper.deleteMessageGroup(message.getMessage_id());
			mapper.createMessageGroup(message.getMessage_id(),
					message.getMessage_group_id());
			// SSP_MESSAGE_MACHINE_MAPPING
			int cnt;
			for(int i=0; i < message.getDevice_groups().size(); i++) {
				long deviceGroupId = message.getDevice_groups().get(i).getDevice_group_id();
				// Each device group is first unmapped from whatever message it held, so a device
				// group ends up mapped to at most this one message.
				mapper.deleteMessageDeviceByDeviceId(deviceGroupId);
				cnt = mapper.createMessageDevice(message.getMessage_id(), 
						message.getDevice_groups().get(i).getDevice_group_id());
				// Any device mapping that does not insert exactly one row rolls back the whole
				// insert, including the message row and its group mapping.
				if(cnt != 1) {
					sqlSession.rollback();
					return false;
				}
			}

			sqlSession.commit();
			
		} catch(SQLException e) {
			sqlSession.rollback();
			LOGGER.error("An unexpected error occurred during message add.", e);
			return false;
			
		} finally {
			sqlSession.close();
		}
		return true;

	}

	/**
	 * Returns the date from messages.
	 * 
	 * @param message Message.
	 * @return The date from messages.
	 */
	private Timestamp getStartTimeFromMessage(MessageEntity message) {
		String start_time_str = message.getStart_time();
		// The start time must be in JDBC timestamp form, "yyyy-mm-dd hh:mm:ss[.f...]". Any other
		// form makes valueOf throw IllegalArgumentException.
		Timestamp startTime = java.sql.Timestamp.valueOf(start_time_str);
		return startTime;
	}

	/**
	 * Returns the list of all messages .
	 * 
	 * @param messageId Message id.
	 * @return The list of all messages .
	 */
	public List<MessageEntity> getMessageList(String messageId) throws SQLException {
		List<MessageEntity> mList = getMapper().getMessageListByMessageId(messageId);
		Map<String,Object> message_group = getMapper().getMessageGroup(messageId);
		MessageEntity mEntity = null;
		List<MessageEntity> messageList = new ArrayList<MessageEntity>();
		Iterator<MessageEntity> it = mList.iterator();
		while(it.hasNext()) {
			mEntity = it.next();
			// The same group, looked up once by message id, is applied to every row returned for
			// that id.
			if(message_group!=null) {
				mEntity.setMessage_group_id((Long)message_group.get("group_id"));
				mEntity.setMessage_group_name((String)message_group.get("group_name"));
			}

			if(mEntity.getStart_time() != null) {
				// Keeps only the part after the first space. A value of "2020-01-31 09:30:00"
				// becomes "09:30:00". A value with no space throws ArrayIndexOutOfBoundsException.
				mEntity.setStart_time(mEntity.getStart_time().split(" ",2)[1]);
			}

			if( mEntity.getMessage_text() != null) {
				String text = mEntity.getMessage_text();
				// Removes every backslash from the text, not only escaping ones.
				mEntity.setMessage_text(text.replace("\\", ""));
			}

			messageList.add(mEntity);
		}
		return messageList;
	}	

	/**
	 * Returns a specified message.
	 * 
	 * @param messageId Message id.
	 * @param idx Index for search.
	 * @return A specified message.
	 */
	public MessageEntity getMessage(String messageId, int idx) throws SQLException {
		MessageEntity message = this.getMapper().getMessage(messageId, idx);
		Map<String,Object> message_group = getMapper().getMessageGroup(messageId);
		if(message_group!=null && message!=null) {
			message.setMessage_group_id((Long)message_group.get("group_id"));
			message.setMessage_group_name((String)message_group.get("group_name"));
		}
		if(message!=null && message.getMessage_text() != null)
			message.setMessage_text(message.getMessage_text().replace("\\", ""));
		return message;
	}	

	/**
	 * Returns a list of the messages according to selected messages ids.
	 * 
	 * @param messageIds Messages ids.
	 * @return A list of the messages according to selected messages ids.
	 * @throws SQLException 
	 */
	public List<MessageEntity> getMessageListByMessageIds(String messageIds) throws SQLException{
		if(messageIds == null || "".equals(messageIds)) {
			// Empty or null input returns null, not an empty list. Callers must handle both.
			return null;}

		MessageInfoDAOMapper mapper = getMapper();
		List<MessageEntity>  msgList = new ArrayList<MessageEntity>();
		
		// Ids here are separated by ':'. Empty segments, such as from "a::b", are skipped.
		String[] ids = messageIds.split(":");
		for(int i=0;i<ids.length;i++) {
		
			if (ids[i]== null || ids[i].equals("") )
				continue;
			
			MessageEntity message = mapper.getMessageByMessageId(ids[i]);
			
			if(message != null) {
			   // The message text is assumed non-null here, unlike in getMessage.
			   message.setMessage_text(message.getMessage_text().replace("\\", ""));
			   msgList.add(message);
			}
			
		}
		return msgList;
	}
	
	/**
	 * Returns a list of message's device group ids and names according to selected message id.
	 * 
	 * @param messageId Message id.
	 * @return A list of message's device group ids and names according to selected message id.
	 * @throws SQLException 
	 */
	public Map getDeviceGroupIdsAndName(String messageId) throws SQLException{
		List result = getMapper().getMessageDeviceGroup(messageId);
		int count = 0;
		StringBuilder group_ids = new StringBuilder();
		StringBuilder group_names = new StringBuilder();
		Map map;		
		while(result.size() > count){
			map = (Map)result.get(count);
			// Separators go before every entry after the first, so one group gives "5" and two
			// give "5,7". No rows give empty strings.
			if(count > 0){
				group_ids.append(",");
				group_names.append(",");
			}
			group_ids.append(String.valueOf(map.get("DEVICE_GROUP_ID")));
			group_names.append(map.get("DEVICE_GROUP_NAME"));
			count = count + 1;
		}
		Map rt = new HashMap();
		rt.put("device_group_ids", group_ids.toString());
		rt.put("group_names", group_names.toString());
		return rt;
	}	

	/**
	 * Updates an input message.
	 * 
	 * @param message Message.
	 * @return Returns <code>true</code> if updated.
	 */
	public boolean setMessage(MessageEntity message) throws SQLException {
		SqlSession sqlSession = null;
		try {
			sqlSession = openNewSession(false);
			MessageInfoDAOMapper mapper = getMapper(sqlSession);
			// SSP_MESSAGE
			mapper.deleteMessageGroup(message.getMessage_id());
			mapper.deleteMessageDevice(message.getMessage_id());
			// Only the message row insert is checked for exactly one row. Group and device mapping
			// results are not checked.
			int cnt = mapper.createMessage(message, getStartTimeFromMessage(message));			
			if(cnt != 1) {
				sqlSession.rollback();
				return false;
			}
			mapper.createMessageGroup(message.getMessage_id(),
					message.getMessage_group_id());
			// SSP_MESSAGE_MACHINE_MAPPING
			for(int i=0; i < message.getDevice_groups().size(); i++) {
				long deviceGroupId = message.getDevice_groups().get(i).getDevice_group_id();
				mapper.deleteMessageDeviceByDeviceId(deviceGroupId);
				mapper.createMessageDevice(message.getMessage_id(), deviceGroupId);
			}
			sqlSession.commit();
			
		} catch(SQLException e) {
			if(sqlSession != null) {
				sqlSession.rollback();
			}
			return false;
		} finally {
			if(sqlSession != null) {
				sqlSession.close();
			}
		}
		return true;
	}

	/**
	 * Deletes an input message.
	 * 
	 * @param messageId Message id.
	 * @return Returns <code>true</code> if deleted.
	 */	
	public boolean deleteMessage(String messageId) throws SQLException {
		SqlSession sqlSession = null;
		try {
			int cnt = 0;
			// Empty or null input counts as success, with nothing deleted.
			if(messageId == null || "".equals(messageId)) {
				return true;
			}	

			sqlSession = openNewSession(false);
			MessageInfoDAOMapper mapper = getMapper(sqlSession);				
			
			String[] ids = messageId.split(":");
			for(String id:ids){
				if("".equals(id))
					continue;
				mapper.deleteMessageGroup(id);
				mapper.deleteMessageDevice(id);
				// Mappings are removed before the message row. If a row is missing, everything
				// deleted in this call so far is rolled back.
				cnt = mapper.deleteMessage(id);
				if(cnt < 1) {
					sqlSession.rollback();
					return false;
				}
			}					
			sqlSession.commit();
		} 
		catch(SQLException e) {
			if(sqlSession  != null) {
				sqlSession.rollback();
			}
			// Unlike the other write methods, a database failure here is rethrown after rollback,
			// not turned into false.
			throw e;
		}
		finally {
			if(sqlSession != null) {
				sqlSession.close();
			}
		}
		return true;
	}

	/**
	 * Returns the list of all messages by groupType, search id, device type, unique search condition, page index and page size.
	 * 
	 * @param map groupType, search id, device type, unique search condition.
	 * @param startPos Page index.
	 * @param pageSize Page size.
	 * @return The list of all messages by groupType, search id, device type, unique search condition, page index and page size.
	 * @throws SQLException 
	 */
	public PagedListInfo getMessageList(Map map, int startPos, int pageSize) throws SQLException {
		SqlSession sqlSession = openNewSession(false);
		try {
			MessageInfoDAOMapper mapper = getMapper(sqlSession);

			// A copy is taken so that the escaping and date suffixes below do not change the
			// caller's condition object.
			SelectConditionMessageAdmin condition = MessageInfoDAO.copy((SelectConditionMessageAdmin) map.get("condition"));

			String sortCol = condition.getSort_name(); 
			String order = condition.getOrder_dir();

			String groupType = condition.getGroupType(); // all
			String strSearchId = condition.getSearch_id(); // --1
		    String device_type = condition.getDevice_type(); // SPLAYER,WPLAYER,APLAYer => 장치타입 검색 
			
			List<String> deviceTypes = null;
			List<Long> childGroups = null;		
			MessageSearch messageSearch = null;

			//Queries with a LIKE clause are processed by escaping the _ character, 
			//since it causes the wrong query to be run.
			if( condition.getNameLike() != null && !condition.getNameLike().equals("") ) {
				// Escapes '_' with '^' so it matches literally in LIKE. This relies on the query
				// declaring '^' as the escape character.
				condition.setNameLike( condition.getNameLike().replaceAll("_", "^_") );
			}
			if( condition.getSelect_devgroup_ids() != null && !condition.getSelect_devgroup_ids().equals("") ) {
				String[] devGroupArr = condition.getSelect_devgroup_ids().split(",");
				if(devGroupArr != null && devGroupArr.length > 0) {
					List<Integer> devGroupIdsArr = new ArrayList<Integer>();
					for(int i=0; i<devGroupArr.length; i++) {
						// Every comma-separated entry must be an integer. A blank or non-numeric
						// entry throws NumberFormatException.
						devGroupIdsArr.add(new Integer(devGroupArr[i]));
					}
					condition.setSelect_devgroup_list(devGroupIdsArr);
				}			
			}
			if( condition.getStart_modified_date() != null && !condition.getStart_modified_date().equals("") ) {
				// Date-only bounds are widened to cover whole days, for example "2020-01-31"
				// becomes "2020-01-31 00:00:00" up to "2020-01-31 23:59:59".
				condition.setStart_modified_date( condition.getStart_modified_date() + " 00:00:00");			
			}
			if( condition.getEnd_modified_date() != null && !condition.getEnd_modified_date().equals("") ) {
				condition.setEnd_modified_date(condition.getEnd_modified_date() + " 23:59:59");
			}
			
			if(device_type != null && !device_type.equals("") ) {
				deviceTypes = Arrays.asList(device_type.split(","));
			}			

			if("all".equalsIgnoreCase(groupType)){// 트리 최상위 노드
				// -1 means no message group matched the user's organisation, and then no group
				// filter is applied. 0 selects the groups the login user manages.
				int group_id = getMessageGroupForUser(condition.getUserRootGroup());
				if(group_id != -1){
					if(group_id == 0){
						UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
						List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
						MessageGroupDao messageGroupDao = new MessageGroupDao();
						if(manageGroupList != null && manageGroupList.size() > 0) {
							childGroups = new ArrayList<Long>();
							for(UserGroup userGroup: manageGroupList) {
								int messageOrgId = messageGroupDao.getMessageGroupForOrg(userGroup.getGroup_name());
								// Child groups of every managed organisation are merged. The
								// organisation groups themselves are not added here.
								childGroups.addAll(getChildGroupIdList(messageOrgId, true));
							}
						}
						else {
							// With no managed groups listed, this falls back to the children of
							// group 0.
							childGroups = getChildGroupIdList(group_id, true);
						}
					}else{
						childGroups = getChildGroupIdList(group_id, true);
					}
				}
			}
			else if("trash".equalsIgnoreCase(groupType)){// 휴지통에서 하위그룹 선택
				
			} else {
				// 왼쪽 트리 그룹 선택 시
				MessageGroupDao grpDao = new MessageGroupDao();
				// Any other group type must be a numeric group id. Only a top-level group (parent
				// 0) widens the filter to its descendants. A sub-group leaves childGroups null.
				MessageGroup messageGroup = grpDao.getGroup(Integer.parseInt(groupType));
				if(messageGroup.getP_group_id() == 0)
					childGroups = this.getChildGroupIdList(messageGroup.getGroup_id().intValue(), true);
			}
			 
			// For trash, the filter holds the organisation groups themselves, not their
			// descendants.
			if (groupType.equalsIgnoreCase("trash")) {
				
				int group_id = getMessageGroupForUser(condition.getUserRootGroup());
				if(group_id != -1){
					childGroups = new ArrayList<Long>();
					if(group_id == 0) {
						UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
						List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
						MessageGroupDao messageGroupDao = new MessageGroupDao();
						if(manageGroupList != null && manageGroupList.size() > 0) {
							for(UserGroup userGroup:manageGroupList) {
								int messageOrgId = messageGroupDao.getMessageGroupForOrg(userGroup.getGroup_name());
								childGroups.add(Long.valueOf(messageOrgId));
							}
						}else{
							childGroups = getChildGroupIdList(group_id, true);
						}
					} else {
						childGroups.add(Long.valueOf(group_id));
					}
				}				
			}

			// "-1" means no saved custom search. Any other value must parse as a long. A null
			// search id throws here.
			if(! strSearchId.equals("-1")) {
				messageSearch = getWhereClauseByCustomSearch(Long.parseLong(strSearchId));
			}
			/*
			 *  메시지 조회시 스케줄수와  장치구분별 카운트 처리
			 */

			Map commonsMap = new HashMap();
			// These type names and version constants are passed to the mapped queries for the
			// per-device-type counts.
			commonsMap.put("TYPE_APLAYER","APLAYER");
			commonsMap.put("TYPE_WPLAYER","WPLAYER");
			commonsMap.put("TYPE_SOC","SPLAYER");
			commonsMap.put("TYPE_SOC2","S2PLAYER");
			commonsMap.put("TYPE_SOC3","S3PLAYER");
			commonsMap.put("TYPE_PREMIUM","iPLAYER");
			commonsMap.put("TYPE_VERSION_1_0",CommonDataConstants.TYPE_VERSION_1_0);
			commonsMap.put("TYPE_VERSION_2_0",CommonDataConstants.TYPE_VERSION_2_0);
			commonsMap.put("TYPE_VERSION_3_0",CommonDataConstants.TYPE_VERSION_3_0);

			// The total, the type-filter counts and the page all use the same filter arguments, so
			// they describe the same result set.
			long totalCnt = mapper.getMessageCount(condition, deviceTypes, childGroups, messageSearch, commonsMap);
			
			List<Map> typeFilterMapList = mapper.getTypeFilterMap(condition, deviceTypes, childGroups, messageSearch, commonsMap);
			List<Map> pgList = mapper.getMessageListMap(condition, deviceTypes, childGroups, messageSearch, sortCol, order,
	                pageSize, DaoTools.offsetStartPost(startPos),
	                commonsMap);
			
			// 기기 그룹 출력을 위해 messageList 정보 가져오기

			List<Map> newList = new ArrayList<Map>();
			Iterator<Map> it = pgList.iterator();
			while (it.hasNext()) {
				Map tmp = it.next(); // 기본메시지 row 

				String messageId = (String)tmp.get("message_id");
				
				List<Map> groups = mapper.getMessageListGroup(messageId);
				Iterator<Map> gIt = groups.iterator();
				StringBuffer groupStr = new StringBuffer();
				StringBuffer groupIdStr = new StringBuffer();
				Map tmpDeviceGroup = null; // 장치그룹별 row
				while (gIt.hasNext()) {
					tmpDeviceGroup = gIt.next();
					// Names are joined with ", " and ids with ",", for example "Lobby, Hall" and
					// "3,8".
					if (groupStr.length() == 0) {
						groupStr.append(tmpDeviceGroup.get("group_name"));
						groupIdStr.append(tmpDeviceGroup.get("group_id"));
					} else {
						groupStr.append(", ").append(tmpDeviceGroup.get("group_name"));
						groupIdStr.append(",").append(tmpDeviceGroup.get("group_id"));
					}
				}
				
				tmp.put("device_group", groupStr.toString()); // 기본메시지에 매핑된 장치그룹이란 컬럼명으로 key설정 그룹명칭을 전부다 넣음
				tmp.put("device_group_id", groupIdStr.toString());
				
				String text = (String) tmp.get("message_text");
				// Assumes every row has non-null message text.
				tmp.put("message_text", text.replace("\\", ""));

				newList.add(tmp);
			}
			
			// The long total is narrowed to int for the page info.
			TypeFilterPagedListInfo pgInfo = new TypeFilterPagedListInfo( newList, (int)totalCnt, typeFilterMapList);
			return pgInfo;
			
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Returns the list of all messages by condition, page index and page size.
	 * 
	 * @param condition A list of conditions for slecting the messages.
	 * @param startPos Page index.
	 * @param pageSize Page size.
	 * @return The list of all messages by condition, page index and page size.
	 * @throws SQLException 
	 */
	public List<Map> getMessageListByCondition(SelectConditionMessageAdmin condition, int startPos, int pageSize) throws SQLException {
		SqlSession sqlSession = openNewSession(false);
		
		try {
			MessageInfoDAOMapper mapper = getMapper(sqlSession);

			String sortCol = condition.getSort_name(); 
			String order = condition.getOrder_dir();

			String groupType = condition.getGroupType(); // all
			String strSearchId = condition.getSearch_id(); // --1
		    String device_type = condition.getDevice_type(); // SPLAYER,WPLAYER,APLAYer => 장치타입 검색 
			
			List<String> deviceTypes = null;
			// Starts as an empty list, so the 'c' branch can add to it. The trash type keeps it
			// empty.
			List<Long> childGroups = new ArrayList<Long>();		
			MessageSearch messageSearch = null;

			//Queries with a LIKE clause are processed by escaping the _ character, 
			//since it causes the wrong query to be run.
			if( condition.getNameLike() != null && !condition.getNameLike().equals("") ) {
				condition.setNameLike( condition.getNameLike().replaceAll("_", "^_") );
			}
			if( condition.getSelect_devgroup_ids() != null && !condition.getSelect_devgroup_ids().equals("") ) {
				String[] devGroupArr = condition.getSelect_devgroup_ids().split(",");
				if(devGroupArr != null && devGroupArr.length > 0) {
					List<Integer> devGroupIdsArr = new ArrayList<Integer>();
					for(int i=0; i<devGroupArr.length; i++) {
						devGroupIdsArr.add(new Integer(devGroupArr[i]));
					}
					condition.setSelect_devgroup_list(devGroupIdsArr);
				}			
			}
			if( condition.getStart_modified_date() != null && !condition.getStart_modified_date().equals("") ) {
				condition.setStart_modified_date( condition.getStart_modified_date() + " 00:00:00");			
			}
			if( condition.getEnd_modified_date() != null && !condition.getEnd_modified_date().equals("") ) {
				condition.setEnd_modified_date(condition.getEnd_modified_date() + " 23:59:59");
			}
			
			if(device_type != null && !device_type.equals("") ) {
				deviceTypes = Arrays.asList(device_type.split(","));
			}			

			if("all".equalsIgnoreCase(groupType)){// 트리 최상위 노드
				int group_id = getMessageGroupForUser(condition.getUserRootGroup());
				if(group_id != -1){
					childGroups = getChildGroupIdList(group_id, true);
				}
			}
			else if(!"trash".equalsIgnoreCase(groupType)){
				// 왼쪽 감시 트리 그룹 선택 시
				if( groupType.indexOf("c") != -1 ) {
					String tempGroupId = "";
					String[] tempGroupIdArr = groupType.split(",");
					for(int i=0; i<tempGroupIdArr.length; i++) {
						tempGroupId = tempGroupIdArr[i];
						if(tempGroupId.length() > 1) {
							tempGroupId = tempGroupId.substring(0, tempGroupId.length()-1);
							List<Long> tempChildGroups = this.getChildGroupIdList(Integer.parseInt(tempGroupId), true);
							childGroups.add(Long.valueOf(tempGroupId));
							if(tempChildGroups.size() > 0) {
								childGroups.addAll(tempChildGroups);
							}
						}
					}
				} else {
					MessageGroupDao grpDao = new MessageGroupDao();
					MessageGroup messageGroup = grpDao.getGroup(Integer.parseInt(groupType));
					if(messageGroup.getP_group_id() == 0)
						childGroups = this.getChildGroupIdList(messageGroup.getGroup_id().intValue(), true);
				}
			}

			if(! strSearchId.equals("-1")) {
				messageSearch = getWhereClauseByCustomSearch(Long.parseLong(strSearchId));
			}
			/*
			 *  메시지 조회시 스케줄수와  장치구분별 카운트 처리
			 */

			Map commonsMap = new HashMap();
			commonsMap.put("TYPE_APLAYER","APLAYER");
			commonsMap.put("TYPE_WPLAYER","WPLAYER");
			commonsMap.put("TYPE_SOC","SPLAYER");
			commonsMap.put("TYPE_SOC2","S2PLAYER");
			commonsMap.put("TYPE_SOC3","S3PLAYER");
			commonsMap.put("TYPE_PREMIUM","iPLAYER");
			commonsMap.put("TYPE_VERSION_1_0",CommonDataConstants.TYPE_VERSION_1_0);
			commonsMap.put("TYPE_VERSION_2_0",CommonDataConstants.TYPE_VERSION_2_0);
			commonsMap.put("TYPE_VERSION_3_0",CommonDataConstants.TYPE_VERSION_3_0);

			// The count and type-filter results are discarded here, so only the page of rows is
			// returned.
			mapper.getMessageCount(condition, deviceTypes, childGroups, messageSearch, commonsMap);
			
			mapper.getTypeFilterMap(condition, deviceTypes, childGroups, messageSearch, commonsMap);
			
			List<Map> pgList = mapper.getMessageListMap(condition, deviceTypes, childGroups, messageSearch, sortCol, order,
	                pageSize, DaoTools.offsetStartPost(startPos),
	                commonsMap);			
			
			// 기기 그룹 출력을 위해 messageList 정보 가져오기
			List<Map> newList = new ArrayList<Map>();
			Iterator<Map> it = pgList.iterator();
			while (it.hasNext()) {
				Map tmp = it.next(); // 기본메시지 row 

				String messageId = (String)tmp.get("message_id");
				
				List<Map> groups = mapper.getMessageListGroup(messageId);
				Iterator<Map> gIt = groups.iterator();
				StringBuffer groupStr = new StringBuffer();
				StringBuffer groupIdStr = new StringBuffer();
				Map tmpDeviceGroup = null; // 장치그룹별 row
				while (gIt.hasNext()) {
					tmpDeviceGroup = gIt.next();
					if (groupStr.length() == 0) {
						groupStr.append(tmpDeviceGroup.get("group_name"));
						groupIdStr.append(tmpDeviceGroup.get("group_id"));
					} else {
						groupStr.append(", ").append(tmpDeviceGroup.get("group_name"));
						groupIdStr.append(",").append(tmpDeviceGroup.get("group_id"));
					}
				}
				
				tmp.put("device_group", groupStr.toString()); // 기본메시지에 매핑된 장치그룹이란 컬럼명으로 key설정 그룹명칭을 전부다 넣음
				tmp.put("device_group_id", groupIdStr.toString());
				
				String text = (String) tmp.get("message_text");
				tmp.put("message_text", text.replace("\\", ""));

				newList.add(tmp);
			}
			
			return newList;
			
		} finally {
			sqlSession.close();
		}		
	}
	
	/**
	 * Returns the number of the total list of the messages by condition, page index and page size.
	 * 
	 * @param condition A list of conditions for slecting the messages.
	 * @param startPos Page index.
	 * @param pageSize Page size.
	 * @return the number of the total list of the messages by condition, page index and page size.
	 * @throws SQLException 
	 */
	public Long getMessageListCntByCondition(SelectConditionMessageAdmin condition, int startPos, int pageSize) throws SQLException {
		SqlSession sqlSession = openNewSession(false);
		try {
			MessageInfoDAOMapper mapper = getMapper(sqlSession);

			// These reads are not used. Sorting plays no part in a count.
			condition.getSort_name();
			condition.getOrder_dir();

			String groupType = condition.getGroupType(); // all
			String strSearchId = condition.getSearch_id(); // --1
		    String device_type = condition.getDevice_type(); // SPLAYER,WPLAYER,APLAYer => 장치타입 검색 
			
			List<String> deviceTypes = null;
			List<Long> childGroups = new ArrayList<Long>();		
			MessageSearch messageSearch = null;

			//Queries with a LIKE clause are processed by escaping the _ character, 
			//since it causes the wrong query to be run.
			if( condition.getNameLike() != null && !condition.getNameLike().equals("") ) {
				condition.setNameLike( condition.getNameLike().replaceAll("_", "^_") );
			}
			if( condition.getSelect_devgroup_ids() != null && !condition.getSelect_devgroup_ids().equals("") ) {
				String[] devGroupArr = condition.getSelect_devgroup_ids().split(",");
				if(devGroupArr != null && devGroupArr.length > 0) {
					List<Integer> devGroupIdsArr = new ArrayList<Integer>();
					for(int i=0; i<devGroupArr.length; i++) {
						devGroupIdsArr.add(new Integer(devGroupArr[i]));
					}
					condition.setSelect_devgroup_list(devGroupIdsArr);
				}			
			}
			if( condition.getStart_modified_date() != null && !condition.getStart_modified_date().equals("") ) {
				condition.setStart_modified_date( condition.getStart_modified_date() + " 00:00:00");			
			}
			if( condition.getEnd_modified_date() != null && !condition.getEnd_modified_date().equals("") ) {
				condition.setEnd_modified_date(condition.getEnd_modified_date() + " 23:59:59");
			}
			
			if(device_type != null && !device_type.equals("") ) {
				deviceTypes = Arrays.asList(device_type.split(","));
			}			

			if("all".equalsIgnoreCase(groupType)){// 트리 최상위 노드
				int group_id = getMessageGroupForUser(condition.getUserRootGroup());
				if(group_id != -1){
					childGroups = getChildGroupIdList(group_id, true);
				}
			}
			else if(!"trash".equalsIgnoreCase(groupType)){
				// 왼쪽 감시 트리 그룹 선택 시
				if( groupType.indexOf("c") != -1 ) {
					String tempGroupId = "";
					String[] tempGroupIdArr = groupType.split(",");
					for(int i=0; i<tempGroupIdArr.length; i++) {
						tempGroupId = tempGroupIdArr[i];
						if(tempGroupId.length() > 1) {
							tempGroupId = tempGroupId.substring(0, tempGroupId.length()-1);
							List<Long> tempChildGroups = this.getChildGroupIdList(Integer.parseInt(tempGroupId), true);
							childGroups.add(Long.valueOf(tempGroupId));
							if(tempChildGroups.size() > 0) {
								childGroups.addAll(tempChildGroups);
							}
						}
					}
				} else {
					MessageGroupDao grpDao = new MessageGroupDao();
					MessageGroup messageGroup = grpDao.getGroup(Integer.parseInt(groupType));
					if(messageGroup.getP_group_id() == 0)
						childGroups = this.getChildGroupIdList(messageGroup.getGroup_id().intValue(), true);
				}
			}

			if(! strSearchId.equals("-1")) {
				messageSearch = getWhereClauseByCustomSearch(Long.parseLong(strSearchId));
			}
			/*
			 *  메시지 조회시 스케줄수와  장치구분별 카운트 처리
			 */

			Map commonsMap = new HashMap();
			commonsMap.put("TYPE_APLAYER","APLAYER");
			commonsMap.put("TYPE_WPLAYER","WPLAYER");
			commonsMap.put("TYPE_SOC","SPLAYER");
			commonsMap.put("TYPE_SOC2","S2PLAYER");
			commonsMap.put("TYPE_SOC3","S3PLAYER");
			commonsMap.put("TYPE_PREMIUM","iPLAYER");
			commonsMap.put("TYPE_VERSION_1_0",CommonDataConstants.TYPE_VERSION_1_0);
			commonsMap.put("TYPE_VERSION_2_0",CommonDataConstants.TYPE_VERSION_2_0);
			commonsMap.put("TYPE_VERSION_3_0",CommonDataConstants.TYPE_VERSION_3_0);

			long totalCnt = mapper.getMessageCount(condition, deviceTypes, childGroups, messageSearch, commonsMap);
			
			return totalCnt;
			
		} finally {
			sqlSession.close();
		}		
	}	
	
	public List<MessageAdminEntity> getMessageList(SelectConditionMessageAdmin condObj) throws SQLException {

		SqlSession sqlSession = openNewSession(false);
		
		try {
			MessageInfoDAOMapper mapper = getMapper(sqlSession);

			SelectConditionMessageAdmin condition = MessageInfoDAO.copy(condObj);

			String sortCol = condition.getSort_name(); 
			String order = condition.getOrder_dir();

			String groupType = condition.getGroupType(); // all
			String strSearchId = condition.getSearch_id(); // --1
		    String device_type = condition.getDevice_type(); // SPLAYER,WPLAYER,APLAYer => 장치타입 검색 
			
			List<String> deviceTypes = null;
			List<Long> childGroups = null;		
			MessageSearch messageSearch = null;

			//Queries with a LIKE clause are processed by escaping the _ character, 
			//since it causes the wrong query to be run.
			if( condition.getNameLike() != null && !condition.getNameLike().equals("") ) {
				condition.setNameLike( condition.getNameLike().replaceAll("_", "^_") );
			}
			
			if(device_type != null && !device_type.equals("") ) {
				deviceTypes = Arrays.asList(device_type.split(","));
			}			

			if("all".equalsIgnoreCase(groupType)){// 트리 최상위 노드
				int group_id = getMessageGroupForUser(condition.getUserRootGroup());
				if(group_id != -1){
					childGroups = getChildGroupIdList(group_id, true);
				}
			}
			else if("trash".equalsIgnoreCase(groupType)){// 휴지통에서 하위그룹 선택
				
			}
			else {
				// 왼쪽 감시 트리 그룹 선택 시
				MessageGroupDao grpDao = new MessageGroupDao();
				MessageGroup messageGroup = grpDao.getGroup(Integer.parseInt(groupType));
				if(messageGroup.getP_group_id() == 0)
					childGroups = this.getChildGroupIdList(messageGroup.getGroup_id().intValue(), true);
			}

			// Unlike the paged variants, a null search id is treated as no custom search.
			if(strSearchId != null && !strSearchId.equals("-1")) {
				messageSearch = getWhereClauseByCustomSearch(Long.parseLong(strSearchId));
			}

			// No paging is applied, so every matching message is returned.
			List pgList = mapper.getMessageList(condition, deviceTypes, childGroups, messageSearch, sortCol, order);
			
			// 기기 그룹 출력을 위해 messageList 정보 가져오기
			List<MessageAdminEntity> newList = new ArrayList<MessageAdminEntity>();
			Iterator<MessageAdminEntity> it = pgList.iterator();
			while (it.hasNext()) {
				MessageAdminEntity tmp = it.next();
				String messageId = tmp.getMessage_id();
				List<Map> groups = mapper.getMessageListGroup(messageId);
				Iterator<Map> gIt = groups.iterator();
				StringBuffer groupStr = new StringBuffer();
				StringBuffer groupIdStr = new StringBuffer();
				Map tmpDeviceGroup = null;
				while (gIt.hasNext()) {
					tmpDeviceGroup = gIt.next();
					if (groupStr.length() == 0) {
						groupStr.append(tmpDeviceGroup.get("group_name"));
						groupIdStr.append(tmpDeviceGroup.get("group_id"));
					} else {
						groupStr.append(", ").append(tmpDeviceGroup.get("group_name"));
						groupIdStr.append(",").append(tmpDeviceGroup.get("group_id"));
					}
				}
				
				tmp.setDevice_group_name(groupStr.toString());
				tmp.setDevice_group_id(groupIdStr.toString());

				String text = null;
				text = tmp.getMessage_text();
				tmp.setMessage_text(text.replace("\\", ""));

				newList.add(tmp);
			}
			
			return newList;
			
		} finally {
			sqlSession.close();
		}	
	}
	
	private MessageSearch getWhereClauseByCustomSearch(Long searchId) throws SQLException {
		MesgSearchInfo searchInfo = MesgSearchInfoImpl.getInstance();
		MessageSearch messageSearch = searchInfo.getMesgSearchBySearchId(searchId);
		
		//Queries with a LIKE clause are processed by escaping the _ character, 
		//since it causes the wrong query to be run.
		if( messageSearch.getMesg_name() != null && !messageSearch.getMesg_name().equals("") ) {
			messageSearch.setMesg_name( messageSearch.getMesg_name().replaceAll("_", "^_") );
		}
		if( messageSearch.getUser_name() != null && !messageSearch.getUser_name().equals("") ) {
			messageSearch.setUser_name( messageSearch.getUser_name().replaceAll("_", "^_") );
		}
		
		return messageSearch;
	}
	
	/**
	 * Returns a list of devices according to the input message.
	 * 
	 * @param messageId Message id.
	 * @return a list of devices according to the input message.
	 * @throws SQLException 
	 */
	public List<Device> getDevcieByMessageId(String messageId) throws SQLException {
		return getMapper().getDevicesByMessageId(messageId);
	}	

	/**
	 * Updates messages group.
	 * 
	 * @param groupId Group id.
	 * @param strMesgId Message id array.
	 * @return Returns <code>true</code> if updated.
	 * @throws SQLException 
	 */	
	public boolean updateMessageGroup(String groupId, String strMesgId) throws SQLException {	
		SqlSession sqlSession = openNewSession(false);
		
		try {	
			if(strMesgId == null || "".equals(strMesgId)) {
				return false;
			}	
			
			int cnt = 0;

			MessageInfoDAOMapper mapper = getMapper(sqlSession);
			
			String[] ids = strMesgId.split(",");
			int len = ids.length;
			for(int i=0; i<len; i++) {						
				String messageId = ids[i];
				if("".equals(messageId)){
					continue;
				}
				// Compatibility must be checked before the group is updated, because the check
				// reads the message's current group.
				boolean compatible = this.checkMesgGroupChange(messageId, groupId);
				cnt = mapper.updateMessageGroup(Long.valueOf(groupId), messageId);
				// An update that touches no row rolls back every message handled so far in this
				// call.
				if(cnt <= 0) {
					sqlSession.rollback();
					return false;			
				}
				// If the move crosses to a different root group, the message's device mappings are
				// removed rather than carried across roots.
				if(!compatible) {
					mapper.deleteMessageDevice(messageId);
				}
			}
			sqlSession.commit();
		} 
		catch(Exception e) {
			LOGGER.error("An unexpected error occurred during the persistence operation.", e);
			sqlSession.rollback();
			return false;
		} 
		finally {
			sqlSession.close();
		}
		return true;
	}
	
	/**
	 * Deletes messages from the database which are input as a parameter.
	 * 
	 * @param strMesgId Message id array to delete.
	 * @return Returns <code>true</code> if deleted.
	 * @throws SQLException 
	 */	
	public boolean setDeleteMessage(String strMesgId) throws SQLException {	
		SqlSession sqlSession=null;
		
		try {	
			if(strMesgId == null || "".equals(strMesgId)) {
				return false;
			}	
			
			int cnt = 0;
			sqlSession = openNewSession(false);

			MessageInfoDAOMapper mapper = getMapper(sqlSession);
			
			// Ids here are separated by ':', while updateMessageGroup and checkMesgGroupChange
			// expect ','.
			String[] ids = strMesgId.split(":");
			int len = ids.length;
						
			for(int i=0; i<len; i++) {
				String messageId = ids[i];
				if("".equals(messageId)){
					continue;
				}
				// 삭제여부는 휴지통 변경
				cnt = mapper.markMessageDeleted(messageId);
				if(cnt <= 0) {
					sqlSession.rollback();
					return false;
				}
				// 메시지에 소속된 그룹아이디 읽어온 후
				Long groupId = mapper.getMessageGroupId(messageId);
				// 그룹아이디로 그룹 조회하여 원본그룹원복
				MessageGroupDao grpDao = new MessageGroupDao();
				int orgGrpId = grpDao.getMessageOrgGroupId(groupId.intValue());
				mapper.updateMessageGroup(orgGrpId, messageId);
				// The message id is reset only after it has been moved back to its organisation
				// group.
				mapper.resetMessageId(messageId);
			}
			sqlSession.commit();	
		} 
		catch(SQLException e) {
			LOGGER.error("An unexpected error occurred during the persistence operation.", e);
			if(sqlSession != null) {
				sqlSession.rollback();
			}
			return false;
		} 
		finally {
			if(sqlSession != null) {
				sqlSession.close();
			}
		}
		return true;
	}
	
	/**
	 * Updates message mapped group id to system default. (message id : all 0)
	 * 
	 * @param groupId Group id.
	 * @return Returns <code>true</code> if updated.
	 * @throws SQLException
	 */	
	public boolean unmappMessageId(long groupId) throws SQLException {
		int cnt;
		// The all-zero id is the message id written by the unmapping query, as the Javadoc states.
		String messageId = "00000000-0000-0000-0000-000000000000";					
		MessageInfoDAOMapper mapper = getMapper();
		cnt = mapper.unmappMessageId(messageId, groupId);

		// Success requires exactly one row updated. Zero or several rows return false.
		if(cnt != 1) {
			return false;
		}

		return true;
	}	
	
	// Returns the idx values of the message joined by commas
	public String getMessageIdx(String messageId) throws SQLException {	
		String result  = "";
		
		MessageInfoDAOMapper mapper = getMapper();
		List<String> idxList = mapper.getMessageIdx(messageId) ;
		// Ids are joined with commas, for example ["0","1","2"] gives "0,1,2". No rows give "".
		int loopSize = idxList.size();
		for(int i=0;i<loopSize;i++){
			if(i==0){
				result = idxList.get(i);
			}else{
				result = result +","+ idxList.get(i);
			}
		}
		return result;
	}
	
	//Checks the user's message group
	public int getMessageGroupForUser(String strOrg) throws SQLException {
		MessageInfoDAOMapper mapper = getMapper();
		Integer group =  mapper.getMessageGroupForUser(strOrg);
		// A missing group is reported as -1, which callers treat as "no group filter".
		if(group == null) {
			return -1;
		}
		return group.intValue();
	}

	/**
	 * Returns a list of child groups' ids according to the the group id input as a parameter.
	 * 
	 * @param group_id Group id to get child's groups id.
	 * @param recursive Boolean to decide if get recursive child groups.
	 * @return a list of child groups' ids according to the the group id input as a parameter.
	 * @throws SQLException 
	 */
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
		List<Long> rtList = new ArrayList<Long>();
		MessageInfoDAOMapper mapper = getMapper();
		
		// The second argument is passed to the query as is.
		List<Long> groupIdList = mapper.getChildGroupIdList(group_id,999999);
		if(groupIdList != null) {
			for (Long aGroupIdList : groupIdList) {
				if (!recursive) {
					rtList.add(aGroupIdList);
					continue;
				}
				rtList.add(aGroupIdList);
				// Recursion is depth-first, so each child id is followed by all of its
				// descendants. A cycle in the parent links would recurse without end.
				List<Long> temp = this.getChildGroupIdList(aGroupIdList.intValue(), recursive);
				if (temp == null ||temp.size() == 0) continue;
				rtList.addAll(temp);
			}
		}
		return rtList;
	}
	
	//Returns the root group of message group
	public String getMessageGroupRoot(int groupId) throws SQLException {
		MessageInfoDAOMapper mapper = getMapper();
		Map<String,Object> info = mapper.getMessageGroupRoot(groupId);

		// The walk goes up through parent ids until it reaches a group whose parent is 0. A
		// missing row causes a NullPointerException.
		int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
		if (newGroupParentId != 0)
			return this.getMessageGroupRoot(newGroupParentId);

		return (String)info.get("GROUP_NAME");
	}

	//returns the root id of the message group
	public Long getMessageGroupRootId(int groupId) throws SQLException {
		MessageInfoDAOMapper mapper = getMapper();
		Map<String,Object> info = mapper.getMessageGroupRoot(groupId);

		int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
		if (newGroupParentId != 0)
			return this.getMessageGroupRootId(newGroupParentId);

		return (Long)info.get("GROUP_ID");
	}	
	
	//Returns the root group of the device group
	public String getDeviceGroupRoot(int groupId) throws SQLException {
		MessageInfoDAOMapper mapper = getMapper();
		Map<String,Object> info = mapper.getDeviceGroupRoot(groupId);

		int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
		if (newGroupParentId != 0)
			return this.getDeviceGroupRoot(newGroupParentId);

		return (String)info.get("GROUP_NAME");
	}
	
	/**
	 * Check is message name unique.
	 * 
	 * @param message_name Message name.
	 * @param message_id Message id.
	 * @param messGrpId Message group id.
	 * @return Returns <code>true</code> if the name is unique.
	 * @throws SQLException 
	 */	
	public boolean isMessageNameUnique(String message_name, String message_id, int messGrpId) throws SQLException {
		List<Long> childGroups = null;
		try{
			long root_group_id = getMessageGroupRootId(messGrpId);
			// The root id comes from a Long, so this check does not stand for a missing root.
			if(root_group_id != -1) {
				childGroups = getChildGroupIdList((int)root_group_id, true);
				// The root itself is added so names are checked across the whole root tree, not
				// only its descendants.
				childGroups.add(Long.valueOf(root_group_id));			
			}			
			int iPow = getMapper().isMessageNameUnique(message_id, message_name, childGroups);
			// The name is unique when no other message in those groups has it.
			return (iPow == 0);
		} catch(SQLException e) {
			throw e;
		}	
	}
	
	/**
	 * Recovers deleted message and moves to input group.
	 * 
	 * @param strMessageId Message id to recover.
	 * @param messageGrpId Message group id to move recovered message.
	 * @return Returns <code>true</code> if recovered.
	 * @throws SQLException 
	 */	
	public boolean recoverSchedule(String strMessageId, String messageGrpId) throws SQLException {
		SqlSession sqlSession = openNewSession(false);
		
		int cnt;
		try {			
			MessageInfoDAOMapper mapper = getMapper(sqlSession);
			cnt = mapper.unmarkMessageDeleted(strMessageId);
			if(cnt <= 0) {
				sqlSession.rollback();
				return false;
			}
			// Device mappings are always dropped on recovery, so a recovered message starts
			// without devices.
			mapper.deleteMessageDevice(strMessageId);		
			
			// The group id must be numeric. A bad value is caught below and reported as false
			// after rollback.
			cnt = mapper.updateMessageGroup(Long.valueOf(messageGrpId), strMessageId);
			if(cnt <= 0) {
				sqlSession.rollback();
				return false;			
			}
			sqlSession.commit();
		} 
		catch(Exception e) {
			LOGGER.error("An unexpected error occurred during the persistence operation.", e);
			sqlSession.rollback();
			return false;
		}
		finally {
			sqlSession.close();
		}
		
		return true;
	}	
	
	/**
	 * Returns a list of device group ids mapped to the message of the input message id.
	 * 
	 * @param message_id Message id.
	 * @return a list of device group ids mapped to the message of the input message id.
	 * @throws SQLException 
	 */
	public List<Long> getDeviceMessageMapList(String message_id) throws SQLException {
		return getMapper().getDeviceMessageMapList(message_id);
	} 

	/**
	 * Map message with device group.
	 * 
	 * @param dev_grp_id Device group id.
	 * @param message_id Message id.
	 * @return Returns <code>true</code> if success.
	 * @throws SQLException 
	 */
	public boolean mapDeviceGroupWithDefaultMessage(Long dev_grp_id, String message_id) throws SQLException {
		int result = getMapper().createMessageDevice(message_id, dev_grp_id);
		return (result == 1);
	}

	public List getMappedMessageIdByGroupId(String group_id) throws SQLException {
		return getMapper().getMappedMessageIdByGroupId(Long.parseLong(group_id));
	}
	
	public String getIsInstantByMessageId(String message_id)  throws SQLException {
		return getMapper().isInstant(message_id);
	}

	private static SelectConditionMessageAdmin copy(SelectConditionMessageAdmin condition) {
		try {
			SelectConditionMessageAdmin copy = new SelectConditionMessageAdmin();
			BeanUtils.copyProperties(copy, condition);
			return copy;
		} catch (IllegalAccessException e) {
			throw new RuntimeException("Could not copy the properties of the predicate object.");
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Could not copy the properties of the predicate object.");
		}
	}
	
	public String getDeviceTypeByMessageId(String message_id) throws SQLException {
		// Falls back to "SPLAYER" when the lookup is empty, null or fails. Failures are logged,
		// not thrown.
		String returnValue = "SPLAYER";
		String result = "";
		try {
			result = getMapper().getDeviceTypeByMessageId(message_id);
			if (result != null && result.length() > 0) returnValue = result;
		} 
		catch (Exception e) {
			LOGGER.error("An unexpected error occurred during the persistence operation.", e);
		}
		return returnValue;
	}
	
	public Float getDeviceTypeVersionByMessageId(String message_id) throws SQLException {
		Float returnValue = CommonDataConstants.TYPE_VERSION_1_0;
		Float result = 0.0f;
		try {
			result = getMapper().getDeviceTypeVersionByMessageId(message_id);
			// Only positive versions replace the default. Null, zero or a failed lookup give
			// TYPE_VERSION_1_0.
			if (result != null && result > 0) returnValue = result;
		} 
		catch (Exception e) {
			LOGGER.error("An unexpected error occurred during the persistence operation.", e);
		}
		return returnValue;
	}

	public boolean updateDeviceGroup(String strGroupId, String strProgId, String userId) throws SQLException {
		int cnt = 0;

		if(strProgId == null || "".equals(strProgId)) {
			return false;
		}
		
		try {
			// Runs without a shared session, so a failure partway leaves earlier deletes and
			// inserts in place. Errors return false and are not logged. A null group string also
			// returns false.
			cnt=getMapper().deleteMessageDevice(strProgId);
			String[] ids = strGroupId.split(",");
			int len = ids.length;
			for(int i=0; i<len; i++){
				String strGroup = ids[i];
				if(!strGroup.equals("")){
					// 현재디바이스그룹 제외하고 전부 삭제
					getMapper().deleteMessageDeviceByDeviceId(Long.valueOf(strGroup));
					cnt = getMapper().createMessageDevice(strProgId, Long.valueOf(strGroup));
					if (cnt <= 0)
						return false;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}	
	
	/**
	 * Deletes a message of the input message id and idx
	 * 
	 * @param message_id Message id.
	 * @param idx Message idx.
	 * @return Returns <code>true</code> if deleted.
	 */
	public boolean deleteMessageWithIdx(String message_id, int idx) throws SQLException {
		try	{
			MessageInfoDAOMapper mapper = getMapper();
			// The count is read before the delete, so it still includes the removed entry. That is
			// why the shift loop runs up to idxCnt.
			long idxCnt = mapper.countMessagesById(message_id);
			// With only one entry left, the delete is refused and false is returned, so this
			// method never removes a message's last entry.
			if(idxCnt == 1){
				//(FYI) (DO NOT DELETE) when only one message exists, this query will delete that one message
				return false;
			}
			
			int cnt = mapper.deleteMessageWithIdx(message_id, idx);
			if (cnt == 0){
				return false;
			}

			// After removing entry idx, each later entry is shifted down by one so the indexes
			// stay contiguous. With 4 entries and idx 1, entries 2 and 3 become 1 and 2.
			for(int i=idx+1;i<idxCnt;i++){
				mapper.decreaseMessageIdx(message_id, i);
			}
			
		} catch(SQLException e) {
			throw e;
		}
		return true;
	}
	
	/**
	 * Updates a message of the input message.
	 * 
	 * @param message Message to update.
	 * @return Returns <code>true</code> if updated.
	 * @throws SQLException 
	 */
	public boolean setMessageWithIdx(MessageEntity message) throws SQLException {
		// The date and time are joined with one space, for example "2020-01-31" and "09:30:00"
		// become "2020-01-31 09:30:00".
		String start_time_str = message.getStart_date() + " " + message.getStart_time();
		Timestamp startTime = java.sql.Timestamp.valueOf(start_time_str);

		// SSP_MESSAGE_GRP_MAPPING
		getMapper().deleteMessageGroup(message.getMessage_id());
		getMapper().deleteMessageDevice(message.getMessage_id());	
		getMapper().createMessageGroup(message.getMessage_id(), message.getMessage_group_id());
		// SSP_MESSAGE_MACHINE_MAPPING
		for(int i=0; i < message.getDevice_groups().size(); i++) {
			long deviceGroupId = message.getDevice_groups().get(i).getDevice_group_id();
			getMapper().deleteMessageDeviceByDeviceId(deviceGroupId);
			getMapper().createMessageDevice(message.getMessage_id(), 
					message.getDevice_groups().get(i).getDevice_group_id());
		}
		// SSP_MESSAGE
		getMapper().setMessageWithIdx(message, startTime);
		
		return true;
	}	
	
	/**
	 * Returns the number of all messages.
	 * 
	 * @return The number of all messages.
	 * @throws SQLException  
	 */
	public long getAllScheduleCount() throws SQLException {
		return getMapper().getAllScheduleCount();
	}
	
	/**
	 * Returns a list of all messages.
	 * 
	 * @return a list of all messages.
	 * @throws SQLException  
	 */
	public List<Map<String,Long>> getAllScheduleGroupId() throws SQLException {

		return getMapper().getAllScheduleGroupId();
	}
	
	/**
	 * Returns a list of message id which is deleted.
	 * 
	 * @return a list of message id which is deleted.
	 * @throws SQLException
	 */
	public List<Map<String,String>> getDeletedMessageIdList() throws SQLException {
		return getMapper().getDeletedMessageIdList();
	}
	
	/**
	 * Updates the parameter message.
	 * 
	 * @param message Message to update.
	 * @return Returns <code>true</code> if updated.
	 */
	public boolean updateMessageView(MessageEntity message)  {

		SqlSession sqlSession= openNewSession(false);
		try {
			MessageInfoDAOMapper mapper = getMapper(sqlSession);
			
			// SSP_MESSAGE 수정
			mapper.updateMessageView(message);

			// SSP_MESSAGE_GRP_MAPPING 수정
			// message_group_id
			mapper.updateMessagesGroupId(message.getMessage_id(), message.getMessage_group_id());

			sqlSession.commit();
		} catch (Exception e) {
			sqlSession.rollback();
			LOGGER.error("An unexpected error occurred during message update .", e);
			return false;
		} finally {
			sqlSession.close();
		}
		
		return true;
	}	
	
	public boolean updateMessageModifiedDate(String messageId) throws SQLException {
	  return getMapper().updateMessageModifiedDate(messageId);
	}
	
	/**
	 * Returns the name of the organization the message belongs to.
	 * 
	 * @param messageId Message id.
	 * @return The name of the organization the message belongs to.
	 * @throws SQLException
	 */
	public String getOrganiationByMessageId(String messageId) throws SQLException {
		return getMapper().getOrganiationByMessageId(messageId);		
	}

	/**
	 * Returns account id of creator from message mapped device
	 * 
	 * @param messageId Message id.
	 * @return account id of creator from message mapped device
	 * @throws SQLException
	 */	
	public String getCreatorIdByMessageId(String messageId) throws SQLException {
		String retVal = "";
		String result = getMapper().getCreatorIdByMessageId(messageId);
		// A missing creator gives "" rather than null.
		if (null != result) retVal = result;
		return retVal;	
	}

	/**
	 * Returns the group id of the message.
	 * 
	 * @param messageId
	 * @return The group id of the message.
	 * @throws SQLException
	 */	
	public long getGroupIdByMessageId(String messageId) throws SQLException {
		// The mapped value is unboxed to long, so a message with no group fails here.
		return getMapper().getGroupIdByMessageId(messageId);
	}
	
	/**
	 * Deletes a message of the input device group id.
	 * 
	 * @param session SQL session to use.
	 * @param groupId Device group id to delete message.
	 * @return Returns <code>true</code> if updated.
	 * @throws SQLException 
	 */
	public boolean deleteMessageByDeviceGroupId(SqlSession session, Long groupId) throws SQLException {
		// A caller-supplied session is used but never committed or closed here. The caller keeps
		// that responsibility.
		SqlSession sqlSession = session;
		boolean ownSession = false;
		if(sqlSession == null) {
			sqlSession = openNewSession(false);
			ownSession = true;
		}
		
		try {
			getMapper(sqlSession).deleteMessageDeviceByDeviceId(groupId);
			// a session opened here is committed and closed here
			if(ownSession) {
				sqlSession.commit();
			}
		} finally {
			if(ownSession) {
				sqlSession.close();
			}
		}
		return true;
	}	
	
}
