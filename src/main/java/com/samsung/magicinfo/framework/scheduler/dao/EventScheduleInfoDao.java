/*
 * Stores and queries event schedules, together with their program-group and device-group mappings,
 * versions, event links and deletion log. Multi-step changes such as delete, recover, group moves
 * and device remapping open their own non-autocommit session and run mapper calls in order. They
 * then write an event log row whose id comes from SequenceDB and commit, rolling back when a
 * checked step changes no rows or throws SQLException. Whenever a device group loses its schedule
 * mapping, the private unmapping helpers push the default event schedule to that group's child
 * devices through EventScheduleInfoImpl. The paged list methods turn a
 * SelectConditionScheduleAdmin into a parameter map, and widen the group filter to every
 * descendant of the user's organization root found by getChildGroupIdList.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleSearch;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.SchSearchInfo;
import com.samsung.magicinfo.framework.scheduler.manager.SchSearchInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * Single-statement reads and writes call getMapper() with no explicit session. Each method that
 * calls openNewSession(false) closes that session in its finally block.
 */
public class EventScheduleInfoDao extends SqlSessionBaseDao<EventScheduleInfoDaoMapper> {

	/**
	 * Used by the catch blocks below, which log the error and return false instead of rethrowing.
	 */
	Logger logger = LoggingManagerV2.getLogger(EventScheduleInfoDao.class);

    public EventScheduleInfoDao() {

    }

	/**
	 * Hands the caller's session to the base class, which getMapper then uses.
	 */
	public EventScheduleInfoDao(SqlSession session) {
		super(session);
	}

	/**
	 * Returns true when every colon-separated schedule id sits under a program group whose
	 * top-level ancestor has the same GROUP_NAME as strNewGroup's, ignoring case. It returns false
	 * at the first id that does not match, and a null or empty id list gives true. Roots are
	 * compared by name, not id. For example, if the new group's root is "A" and the schedules'
	 * roots are "a" and "B", the first id passes and the second returns false.
	 */
	public boolean checkProgGroupChange(String eventScheduleIds, String strNewGroup) throws SQLException {
		// This is resolved before the empty-list check, so strNewGroup must parse as an integer
		// even when there is nothing to compare.
		String newRootGroup = getProgramGroupRoot(Integer.valueOf(strNewGroup));
		if (eventScheduleIds != null && !"".equals(eventScheduleIds)) {
			String[] ids = eventScheduleIds.split(":");
			int len = ids.length;
	        for (int i = 0; i < len; i++) {
	        	String strProg = ids[i];
				int iOldGroup = getProgramGroupById(strProg).intValue();
				String oldRootGroup = getProgramGroupRoot(iOldGroup);
				if (!oldRootGroup.equalsIgnoreCase(newRootGroup)) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Recovers a schedule in one transaction: it clears the deleted flag, drops the schedule's
	 * device mappings, then maps the schedule into progGrpId. A zero count from the first or third
	 * step rolls back everything and returns false. The device-mapping delete is not counted, so a
	 * schedule with no device rows still recovers. SQLException is logged and becomes false, but a
	 * progGrpId that is not a number throws NumberFormatException uncaught.
	 */
	public boolean recoverSchedule(String eventScheduleId, String progGrpId) throws SQLException {
		SqlSession sqlSession = openNewSession(false);
		EventScheduleInfoDaoMapper infoDaoMapper = getMapper(sqlSession);
		try {
			int cnt = infoDaoMapper.updateEventScheduleSetNoDel(eventScheduleId);
			if (cnt <= 0) {
				sqlSession.rollback();
				return false;
			}

			infoDaoMapper.deleteDevicesForSchedule(eventScheduleId);
			cnt = infoDaoMapper.updateEventMapScheduleGroupSetGroup(eventScheduleId, Long.parseLong(progGrpId));
			if (cnt <= 0) {
				sqlSession.rollback();
				return false;
			}
			sqlSession.commit();
			return true;
		} catch (SQLException e) {
			logger.error(String.format("Exception when recover event schedule with id:%s", eventScheduleId ), e);
			sqlSession.rollback();
			return false;
		}finally{
			sqlSession.close();
		}
	}

	/**
	 * A null or empty id returns false before any session is opened. Otherwise it runs the
	 * mapper's deleteSchedule, clears the schedule's device-group mappings and redeploys the
	 * default schedule, writes a type 02 log row and commits. A zero count from deleteSchedule
	 * rolls back and returns false.
	 */
	public boolean deleteSchedule(String eventScheduleId, String userId) throws SQLException {
    	int cnt = 0;
    	if(eventScheduleId == null || eventScheduleId.equals("")){
    		return false;
    	}
    	SqlSession sqlSession = openNewSession(false);
    	EventScheduleInfoDaoMapper infoDaoMapper = getMapper(sqlSession);
    	try {
        	cnt = infoDaoMapper.deleteSchedule(eventScheduleId);

        	// The helper receives no session and passes null to getMapper instead of using
        	// sqlSession. It also runs before the count check below.
        	unmappingDeviceGroupAndDeployDefaultSchedule(eventScheduleId);

        	if (cnt <= 0) {
				sqlSession.rollback();
				return false;
			}

        	// Each log row takes the next value of the MI_EVENT_LOG_SCHEDULE sequence as its id.
        	long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
        	EventScheduleLog log = new EventScheduleLog();
			log.setLogId(logId);
			log.setScheduleId(eventScheduleId);
			log.setEventType("02");
			log.setUserId(userId);
			infoDaoMapper.addEventScheduleLog(log);

			sqlSession.commit();
        	return true;
		} catch (SQLException e) {
			logger.error(String.format("Exception when try to delete schedule with id:%s", eventScheduleId), e);
			sqlSession.rollback();
			return false;
		}finally{
			sqlSession.close();
		}
    }

    /**
     * Removes the schedule's info row, its event rows and its program-group map, clears device
     * mappings with a default redeploy, logs type 04 and commits. To succeed, the info and event
     * deletes must remove at least one row between them, because cnt sums both. For example, 0
     * info rows plus 3 event rows still counts as success. The group-map delete is not counted.
     */
    public boolean deleteSchedulePerm(String eventScheduleId, String userId) throws SQLException {
    	int cnt = 0;
    	if(eventScheduleId == null || eventScheduleId.isEmpty()){
    		return false;
    	}
    	SqlSession sqlSession = openNewSession(false);
    	EventScheduleInfoDaoMapper infoDaoMapper = getMapper(sqlSession);
    	try {
			cnt = infoDaoMapper.deleteEventInfoSchedule(eventScheduleId);
			cnt += infoDaoMapper.deleteEventScheduleEvent(eventScheduleId);
			infoDaoMapper.deleteScheduleGroupMap(eventScheduleId);

			unmappingDeviceGroupAndDeployDefaultSchedule(eventScheduleId);

			if (cnt <= 0) {
				sqlSession.rollback();
                return false;
            }

			long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
        	EventScheduleLog log = new EventScheduleLog();
			log.setLogId(logId);
			log.setScheduleId(eventScheduleId);
			log.setEventType("04");
			log.setUserId(userId);
			infoDaoMapper.addEventScheduleLog(log);

			sqlSession.commit();
	        return true;
		} catch (SQLException e) {
			logger.error(String.format("Exception when delete event schedule perm with event id:%s", eventScheduleId ), e);
			sqlSession.rollback();
			return false;
		}finally{
			sqlSession.close();
		}
    }

    /**
     * 1.pid find
     * 2.update or delete
     * 3.insert history logstore
     * @param groupId : program group id, or "all" / "trash"
     * @param userOrg : login user's organization
     * @param userId :login user's id
     * @return true on success
     * @throws SQLException
     */
    public boolean deleteAllSchedule(String groupId, String userOrg, String userId) throws SQLException {
    	// Each schedule is committed on its own inside the loop. If a later schedule fails, the
    	// method rolls back only the current one and returns false, and schedules already handled
    	// stay deleted.
    	SqlSession sqlSession = openNewSession(false);
    	EventScheduleInfoDaoMapper infoDaoMapper = getMapper(sqlSession);
		int cnt = 0;
		try {
			List programIdList =null;
			programIdList = getAllProgramIdsForGroup(groupId, userOrg);
			int len = programIdList.size();
			for (int i = 0; i < len; i++) {
				Map map = (Map) programIdList.get(i);
				String eventScheduleId = (String) map.get("SCHEDULE_ID");
				// Rows whose SCHEDULE_ID is an empty string are skipped.
				if(!eventScheduleId.equals("")){
					EventScheduleEntity scheduleEntity = infoDaoMapper.getEventSchedule(eventScheduleId);
					String strStatus = scheduleEntity.getDeleted();

					// A schedule whose deleted flag is N goes through the mapper's deleteSchedule,
					// has its device mappings cleared and is moved to its organization's program
					// group. Any other flag value takes the permanent branch: it drops the group
					// map and info row and then removes the scheduled job via
					// CommonUtils.deleteScheduleJob. Both branches log type 04.
					if("N".equalsIgnoreCase(strStatus)){
						cnt = infoDaoMapper.deleteSchedule(eventScheduleId);

						unmappingDeviceGroupAndDeployDefaultSchedule(eventScheduleId);

						// This is looked up after deleteSchedule. When a program group is still
						// found, the schedule is remapped to the organization group that
						// ProgramGroupDao resolves from it; when none is found, the remap is
						// skipped.
						Long groupId1 = infoDaoMapper.getProgramGroupById(eventScheduleId);
						if(groupId1 != null){
                            //通过consoleuser下root group id得到organization id
                            ProgramGroupDao groupDao = new ProgramGroupDao();
                            int orgGroupId = groupDao.getProgramOrgGroupId(groupId1.intValue());
                            //重置回归属组
                            infoDaoMapper.updateEventMapScheduleGroupSetGroup(eventScheduleId, (long) orgGroupId);
						}

						EventScheduleLog log = new EventScheduleLog();
						long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
			        	log.setLogId(logId);
						log.setScheduleId(eventScheduleId);
						log.setEventType("04");
						log.setUserId(userId);
						cnt = infoDaoMapper.addEventScheduleLog(log);

						// At this point cnt holds the log insert count, not the count from
						// deleteSchedule, so only a failed log insert aborts this branch.
						if (cnt <= 0) {
							sqlSession.rollback();
			                return false;
			            }
						sqlSession.commit();

					}else{
						infoDaoMapper.deleteScheduleGroupMap(eventScheduleId);

						unmappingDeviceGroupAndDeployDefaultSchedule(eventScheduleId);

						cnt = infoDaoMapper.deleteEventInfoSchedule(eventScheduleId);
						if (cnt <= 0) {
							sqlSession.rollback();
			                return false;
			            }

						EventScheduleLog log = new EventScheduleLog();
						long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
			        	log.setLogId(logId);
						log.setScheduleId(eventScheduleId);
						log.setEventType("04");
						log.setUserId(userId);
						cnt = infoDaoMapper.addEventScheduleLog(log);
						if (cnt <= 0) {
							sqlSession.rollback();
			                return false;
			            }
						sqlSession.commit();
						// when schedule delete all
						CommonUtils.deleteScheduleJob(eventScheduleId);
					}
				}
			}
			// With an empty list the loop never runs, and the method returns true after this
			// commit.
			sqlSession.commit();
		} catch (SQLException e) {
			sqlSession.rollback();
			logger.error(String.format("Exception when delete all schedules" ), e);
			return false;
		}finally{
			sqlSession.close();
		}
		return true;
    }


    /**
     * Permanently removes every schedule returned for groupId, committing per schedule and
     * removing its scheduled job, as the permanent branch of deleteAllSchedule does. For a
     * schedule whose flag is N, each device group from getDeviceGroupInfo is first unmapped with a
     * default redeploy. Every schedule then loses its group map, device mappings and info row, and
     * gets a type 04 log. An info delete of zero rows rolls back the current schedule and returns
     * false, while earlier ones stay committed.
     */
    public boolean deleteAllSchedulePerm(String groupId, String userOrg, String userId) throws SQLException {
		int cnt = 0;
		SqlSession sqlSession = openNewSession(false);
		EventScheduleInfoDaoMapper mapper = getMapper(sqlSession);
		try {
			List programIdList =null;
			programIdList = getAllProgramIdsForGroup(groupId, userOrg);
			int len = programIdList.size();
			for (int i = 0; i < len; i++) {
				Map map = (Map) programIdList.get(i);
				String eventScheduleId = (String) map.get("SCHEDULE_ID");
				if(!eventScheduleId.equals("")){
					EventScheduleEntity scheduleEntity = mapper.getEventSchedule(eventScheduleId);
					String strStatus = scheduleEntity.getDeleted();

					if("N".equalsIgnoreCase(strStatus)){
						// schedule delete all, device group unmapping
						List<Map<String, Object>> groups = mapper.getDeviceGroupInfo(eventScheduleId);
						if (groups != null) {
							int length = groups.size();
			                for (int index = 0; index < length; index++) {
			                	// The query row key here is uppercase DEVICE_GROUP_ID, unlike the
			                	// lowercase key read by the unmapping helper.
			                	Long devGroup = (Long) groups.get(index).get("DEVICE_GROUP_ID");
			                	unmappingDeviceGroupAndDeployDefaultSchedule(devGroup, true);
			                }
						}
					}
					mapper.deleteScheduleGroupMap(eventScheduleId);
					unmappingDeviceGroupAndDeployDefaultSchedule(eventScheduleId);
					cnt = mapper.deleteEventInfoSchedule(eventScheduleId);
					if (cnt <= 0) {
						sqlSession.rollback();
		                return false;
		            }

					long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
		        	EventScheduleLog log = new EventScheduleLog();
					log.setLogId(logId);
					log.setScheduleId(eventScheduleId);
					log.setEventType("04");
					log.setUserId(userId);
					mapper.addEventScheduleLog(log);
					if (cnt <= 0) {
						sqlSession.rollback();
		                return false;
		            }
					sqlSession.commit();
					CommonUtils.deleteScheduleJob(eventScheduleId);
				}
			}
			sqlSession.commit();
		} catch (SQLException e) {
			logger.error(String.format("Exception when delete all schedules perm" ), e);
			sqlSession.rollback();
			return false;
		}finally{
			sqlSession.close();
		}
		return true;
    }

	/**
	 * groupId is lowercased first, so "ALL" and "Trash" also match. For "trash" or "all" the
	 * method resolves the organization's root program group and all of its descendants, and
	 * childGroups stays empty if the organization has no root. For any other value group_id stays
	 * -1 and the mapper gets only the lowercased groupId. The rows come back as maps, which the
	 * delete-all methods read by SCHEDULE_ID.
	 */
	private List getAllProgramIdsForGroup(String groupId, String rootGrpOrg) throws SQLException {
		groupId = groupId.toLowerCase();
		int group_id = -1;
		List<Long> childGroups = new ArrayList<Long>();
		if (groupId != null && !"".equals(groupId) && ("trash".equals(groupId) || "all".equals(groupId))) {
			group_id = getProgramGroupForUser(rootGrpOrg);
			if (group_id != -1)
				childGroups = getChildGroupIdList(group_id, true);
		}
		List list = getMapper().getAllProgramIdsForGroup(groupId, group_id, childGroups);
		return list;
	}


    /**
     * 1.pid find
     * 2.update
     * 3.insert history logstore
     * @param strGroupId : target program group id
     * @param eventScheduleIds : schedule ids separated by ':'
     * @param userId : login user's id
     * @return true on success
     * @throws SQLException
     */
	public boolean updateProgramGroup(String strGroupId, String eventScheduleIds, String userId)
			throws SQLException {
		int cnt = 0;
        if (eventScheduleIds == null || "".equals(eventScheduleIds)) {
        	return false;
        }
        SqlSession session = openNewSession(false);
        EventScheduleInfoDaoMapper mapper = getMapper(session);
        try {
			String[] ids = eventScheduleIds.split(":");
			int len = ids.length;
	        for (int i = 0; i < len; i++) {
	        	String eventScheduleId = ids[i];
	        	if(!eventScheduleId.equals("")){
		        	// This must run before updateProgramGroup. Afterwards the schedule's current
		        	// group already is strGroupId, and the roots would always match.
		        	boolean compatible =  checkProgGroupChange(eventScheduleId, strGroupId);

		        	// strGroupId must parse as a long; a NumberFormatException here is not caught
		        	// by the SQLException handler.
		        	cnt = mapper.updateProgramGroup(new Long(strGroupId), eventScheduleId);
		        	if (cnt <= 0) {
						session.rollback();
						return false;
					}

		        	// Moving a schedule to a different organization root drops its device
		        	// mappings, pushes the default schedule to those devices, logs the change and
		        	// commits immediately.
		        	if(!compatible) {
		        		unmappingDeviceGroupAndDeployDefaultSchedule(eventScheduleId);

		        		long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
		            	EventScheduleLog log = new EventScheduleLog();
		    			log.setLogId(logId);
		    			log.setScheduleId(eventScheduleId);
		    			log.setEventType("02");
		    			log.setUserId(userId);
		    			mapper.addEventScheduleLog(log);
		    			session.commit();
		        	}
				}
	        	//insert history logstore
	        	long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
            	// A type 02 history row is written for each id after the move and is committed by
            	// the final commit below.
            	EventScheduleLog log = new EventScheduleLog();
    			log.setLogId(logId);
    			log.setScheduleId(eventScheduleId);
    			log.setEventType("02");
    			log.setUserId(userId);
    			mapper.addEventScheduleLog(log);
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			logger.error("", e);
			session.rollback();
			return false;
		}finally{
			session.close();
		}
	}


	/**
	 * Replaces the device groups mapped to a schedule with the comma-separated ids in strGroupId,
	 * inside one session. Groups mapped now but missing from the new list are unmapped and get the
	 * default schedule. Each new group is first unmapped without a redeploy, which drops whatever
	 * schedule it had, and then mapped to this schedule. For example, with groups 3 and 5 mapped
	 * and strGroupId "5,7", group 3 is unmapped with a redeploy, and groups 5 and 7 are unmapped
	 * without one and then inserted. A zero insert count rolls back and returns false.
	 */
	public boolean updateDeviceGroup(String strGroupId, String eventScheduleId, String userId, String ipAddress) throws SQLException {
		int cnt = 0;
		String[] newDevGrpIds = strGroupId.split(",");
		// checkDeviceMapping runs before the session is opened and uses its own DAO. Its result
		// decides below whether the changes are logged and committed or rolled back.
		boolean devMapping = checkDeviceMapping(eventScheduleId, strGroupId);

		if (eventScheduleId == null || "".equals(eventScheduleId)) {
			return false;
		}
		SqlSession session = openNewSession(false);
		EventScheduleInfoDaoMapper mapper = getMapper(session);
		try {
			// Get device groups currently mapped to this schedule
			List<Map<String, Object>> originalDevGrpIds = mapper.getDeviceGroupInfo(eventScheduleId);
			if (originalDevGrpIds != null) {
				int length = originalDevGrpIds.size();
				for (int index = 0; index < length; index++) {
					Long targetDevGrpId = (Long) originalDevGrpIds.get(index).get("DEVICE_GROUP_ID");
					boolean isUnmappedDevGrpId = true;
					for (String newDevGrpId : newDevGrpIds) {
						// Ids are compared as text, so " 5" or "05" does not match group 5.
						if (newDevGrpId.equalsIgnoreCase(targetDevGrpId + "")) {
							isUnmappedDevGrpId = false;
						}
					}
					if (isUnmappedDevGrpId) {
						unmappingDeviceGroupAndDeployDefaultSchedule(targetDevGrpId, true/*deploy*/, session);
					}
				}
			}

			int len = newDevGrpIds.length;
			for (int i = 0; i < len; i++) {
				String newDevGrpId = newDevGrpIds[i];
				// Empty entries, such as the middle one in "5,,7", are skipped.
				if (!newDevGrpId.equals("")) {
					unmappingDeviceGroupAndDeployDefaultSchedule(Long.valueOf(Long.parseLong(newDevGrpId)), false, session);

					cnt = mapper.insertEventMapScheduleDevice(eventScheduleId, new Long(newDevGrpId));

					if (cnt <= 0) {
						session.rollback();
						return false;
					}
				}
			}

			// Unlike the other logs in this DAO, this type 01 row records the caller's IP address
			// as well as the user.
			if (devMapping) {
				long logId = SequenceDB.getNextValue("MI_EVENT_LOG_SCHEDULE");
				EventScheduleLog log = new EventScheduleLog();
				log.setLogId(logId);
				log.setScheduleId(eventScheduleId);
				log.setEventType("01");
				log.setUserId(userId);
				log.setIp_address(ipAddress);
				getMapper(session).addEventScheduleLog(log);
				session.commit();

				return true;
			} else {
				session.rollback();
				return false;
			}
		} catch (SQLException e) {
			logger.error("", e);
			session.rollback();
			return false;
		} finally {
			session.close();
		}
	}

	/**
	 * Reads the schedule's current device mappings through a separate EventScheduleInfoDao. For
	 * each mapped group whose id is not in the comma-separated device_group_ids, it unmaps the
	 * group and pushes the default schedule. Ids are compared as exact strings. It returns true on
	 * every path, including a null device_group_ids and no previous mappings.
	 */
	private boolean checkDeviceMapping(String program_id, String device_group_ids) throws SQLException {
		if (device_group_ids != null) {
			String dGroupIdsArray[] = device_group_ids.split(",");

			// 2. get previous mapping device list
			EventScheduleInfoDao dao = new EventScheduleInfoDao();
			List prev_dev_map_list = dao.getDeviceProgramMapList(program_id);

			// 3. compare dGroupIdsArray with prev_dev_map_list, if there's no
			// device group id, then remove corresponding device program maping
			if (prev_dev_map_list != null && prev_dev_map_list.size() > 0) {
				for (int i = 0; i < prev_dev_map_list.size(); i++) {
					Map dev_map = (Map) prev_dev_map_list.get(i);
					boolean match = false;

					// A missing device_group_id key turns into the text "null", which matches no
					// requested id.
					String prev_dev_id = dev_map.get("device_group_id")+ "";

					for (int count = 0; count < dGroupIdsArray.length; count++) {
						if (dGroupIdsArray[count].equals(prev_dev_id)) {
							match = true;
						}
					}

					if (!match) {
						unmappingDeviceGroupAndDeployDefaultSchedule((Long) dev_map.get("device_group_id"), true /* deploy */);
					}
				}
				return true;
			}
			return true;
		}
		// if there's no changed return true
		return true;
	}

	/**
	 * Passes a null session through to getMapper.
	 */
	private void unmappingDeviceGroupAndDeployDefaultSchedule(String event_schedule_id)
			throws SQLException {
		unmappingDeviceGroupAndDeployDefaultSchedule(event_schedule_id, null);
	}

	/**
	 * The group ids mapped to the schedule are collected before the mappings are removed, because
	 * the lookup would find none after removeScheduleDeviceMappingsByScheduleId. The default
	 * schedule is then deployed to each group's child devices. A deploy failure in one group is
	 * logged and the loop continues. getChildDeviceIdList runs outside the try, so its exceptions
	 * still propagate.
	 */
	private void unmappingDeviceGroupAndDeployDefaultSchedule(String event_schedule_id, SqlSession session)
			throws SQLException {
		List<Long> unmappedGroupIdList = new ArrayList<Long>();
		List<Map<String, Object>> groupIdList = null;
		groupIdList = getMapper(session).getDeviceGroupsMappingByScheduleId(event_schedule_id);

		if (groupIdList != null) {
			for (int i = 0; i < groupIdList.size(); i++) {
				Long group = (Long) groupIdList.get(i).get("device_group_id");
				unmappedGroupIdList.add(group);
			}
		}

		getMapper(session).removeScheduleDeviceMappingsByScheduleId(event_schedule_id);

		// deploy the default event schedule to the devices of every unmapped group
		for (Long groupId : unmappedGroupIdList) {
			DeviceGroupInfo d = DeviceGroupInfoImpl.getInstance();
			List<String> devList = d.getChildDeviceIdList(groupId.intValue());
			EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();

			try {
				esInfo.deployDefaultEventSchedule(devList);
			} catch (Exception e) {
				logger.error("", e);
			}
		}
	}
	/**
	 * Clears one device group's schedule mapping, and only when deploy is true sends the default
	 * event schedule to the group's child devices. updateDeviceGroup passes false for groups it is
	 * about to map to a schedule. Errors from deployDefaultEventSchedule are logged and swallowed,
	 * and the child device list is fetched even when deploy is false.
	 */
	private void unmappingDeviceGroupAndDeployDefaultSchedule(Long device_group_id,
			boolean deploy, SqlSession session) throws SQLException {

		getMapper(session).unmappingDeviceGroupAndDeployDefaultSchedule(device_group_id);
		DeviceGroupInfo d = DeviceGroupInfoImpl.getInstance();
		List<String> devList = d.getChildDeviceIdList(device_group_id.intValue());
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		try {
			if (deploy) {
				esInfo.deployDefaultEventSchedule(devList);
			}
		} catch (Exception e) {
			logger.error("", e);
		}
	}



	/**
	 * Same as the three-argument form with a null session.
	 */
	private void unmappingDeviceGroupAndDeployDefaultSchedule(Long device_group_id,
			boolean deploy) throws SQLException {
		unmappingDeviceGroupAndDeployDefaultSchedule(device_group_id, deploy, null);
	}

	@Deprecated
    public List<ScheduleAdminEntity> getDistinctFrames(SelectConditionScheduleAdmin condObj) throws SQLException {
    	throw new SQLException("table MI_EVENT_INFO_FRAME does not exist");
    }

    /**
     * Builds one parameter map from the condition object, runs a page query and a count query with
     * it, and returns both as a PagedListInfo. The group filter depends on groupType. A numeric
     * group id adds its descendants only when that group is top level. "all" and "trash" add the
     * descendants of the user's organization root, or, when the user has none, of every
     * organization group the logged-in user manages. Outside the trash view, each returned
     * schedule also gets comma-joined device group names and ids.
     */
    public PagedListInfo getScheduleAdminInfo(int startPos, int pageSize, Map condition) throws SQLException {
    	SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");

    	String sort = condObj.getSort_name();
    	if(sort != null){
    		sort = sort.toUpperCase();
    	}
    	String dir = condObj.getOrder_dir();
    	if(dir != null){
    		dir = dir.toUpperCase();
    	}
        String strNameLike = condObj.getNameLike();
        if(strNameLike != null){
        	strNameLike = strNameLike.replaceAll("_", "\u2193_");
        }
        String strGroup = condObj.getGroupType();
        String device_type = condObj.getDevice_type();
        String selId = condObj.getSelId();
        if (selId != null) {
            selId = selId.toLowerCase();
        }
        boolean isSelect = CommonUtils.checkNull(condObj.getIsSelect());

        String strRootGroup = condObj.getUserRootGroup();

        int group_id = -1;
    	if(strRootGroup != null) {
            group_id = getProgramGroupForUser(strRootGroup);
        }
        List<Long> childGroups = new ArrayList<Long>();

        // strGroup must be "all", "trash" or a numeric id. Any other value goes to
        // Integer.parseInt, so a null or non-numeric value throws NumberFormatException.
        if (!"all".equalsIgnoreCase(strGroup) && !"trash".equalsIgnoreCase(strGroup)) {
            EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
            ProgramGroup programGroup = esGroupInfo.getGroup(Integer.parseInt(strGroup));
            // Only a group whose parent id is 0 or -1 contributes child groups. For a nested group
            // childGroups stays empty, and the query gets just strGroup.
            if (programGroup.getP_group_id()==0 || programGroup.getP_group_id()== -1) {
                childGroups = getChildGroupIdList(programGroup.getGroup_id().intValue(), true);
            }
        } else if (strGroup.equalsIgnoreCase("ALL")) {
            if (group_id != -1) {
                childGroups = getChildGroupIdList(group_id, true);
            }else { //add manage others
                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                // When the user has no organization root, the descendants of each organization the
                // user manages are appended, with the organization group found by its group name.
                List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());

                if (manageGroupList!=null && manageGroupList.size() > 0) {
                    for (UserGroup userGroup : manageGroupList) {
                        EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
                        int orgId = eventScheduleGroupInfo.getOrgGroupIdByOrgGroupName(userGroup.getGroup_name());
                        childGroups.addAll(getChildGroupIdList(orgId, true));
                    }
                }
            }
        } else if (strGroup.equalsIgnoreCase("TRASH")) {
            if (group_id != -1) {
                childGroups = getChildGroupIdList(group_id, true);
            }else { //add manage others
                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());

                if (manageGroupList!=null && manageGroupList.size() > 0) {
                    for (UserGroup userGroup : manageGroupList) {
                        EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
                        int orgId = eventScheduleGroupInfo.getOrgGroupIdByOrgGroupName(userGroup.getGroup_name());
                        childGroups.addAll(getChildGroupIdList(orgId, true));
                    }
                }
            }

        }

        String arrDeviceType[] = new String[0];
        if(device_type != null && !device_type.equals("")){
        	arrDeviceType = device_type.split(",");
        }

        Map<String, Object> queryParameterMap = new HashMap<String, Object>();

        queryParameterMap.put("strGroup", strGroup);
        queryParameterMap.put("group_id", group_id);
        queryParameterMap.put("childGroups", childGroups);
        queryParameterMap.put("isSelect", isSelect);
        queryParameterMap.put("selId", selId);
        queryParameterMap.put("arrDeviceType", arrDeviceType);
        queryParameterMap.put("strNameLike", strNameLike);
        queryParameterMap.put("sort", sort);
        queryParameterMap.put("dir", dir);
        // startPos is converted by DaoTools.offsetStartPost here, whereas the two search methods
        // below pass startPos unchanged.
        queryParameterMap.put("startPos", DaoTools.offsetStartPost(startPos));
        queryParameterMap.put("pageSize", pageSize);

        //devGroupIds
        if(condObj.getSelect_devgroup_ids() != null && !condObj.getSelect_devgroup_ids().isEmpty()){
        	String devGroupIds_array[] = condObj.getSelect_devgroup_ids().split(",");

        	if(devGroupIds_array != null && devGroupIds_array.length > 0){
        		List<Integer> devGroupIdsArr=new ArrayList<Integer>();
	        	for(int i=0; i < devGroupIds_array.length; i ++){
	        		// Each selected device group id must parse as an integer, so a blank entry
	        		// throws NumberFormatException.
	        		devGroupIdsArr.add(new Integer(devGroupIds_array[i]));
	        	}
	        	queryParameterMap.put("deviceGroupId", devGroupIdsArr);
        	}
        }
        if(condObj.getStart_modified_date() != null && !condObj.getStart_modified_date().isEmpty()) {
        	// Adding the start and end times of day makes the modified-date range cover both whole
        	// days.
        	queryParameterMap.put("startModifyDate", condObj.getStart_modified_date() + " 00:00:00");
        }
        if(condObj.getEnd_modified_date() != null && !condObj.getEnd_modified_date().isEmpty()) {
        	queryParameterMap.put("endModifyDate", condObj.getEnd_modified_date() + " 23:59:59");
        }
        List<EventScheduleEntity> scheduleAdminInfo = getMapper().getScheduleAdminInfo(queryParameterMap);
    	Long scheduleAdminInfoCount = getMapper().getScheduleAdminInfoCount(queryParameterMap);
    	int intCount = scheduleAdminInfoCount.intValue();

        // This costs one extra query per schedule on the page. In the trash view these device
        // group fields are left unset.
        if (!"trash".equalsIgnoreCase(strGroup)){
            //device_group_name, device_group_id
            Iterator<EventScheduleEntity> pgIt = scheduleAdminInfo.iterator();
            while (pgIt.hasNext()) {
                EventScheduleEntity tmp = pgIt.next();
                StringBuffer groupStr = new StringBuffer();
                StringBuffer groupIdStr = new StringBuffer();
                String progId = tmp.getSchedule_id();

                List<Map<String, Object>> groups = getMapper().getScheduleAdminInfoGroups(progId);

                Iterator<Map<String, Object>> groupIt = groups.iterator();
                // The first group is appended without a comma and the rest with one. For example,
                // rows (A,1) and (B,2) give names "A,B" and ids "1,2", and no rows give empty
                // strings.
                if (groupIt.hasNext()) {
                    Map data = groupIt.next();
                    groupStr.append(data.get("GROUP_NAME"));
                    groupIdStr.append(data.get("GROUP_ID"));
                }
                while (groupIt.hasNext()) {
                    Map data = groupIt.next();
                    groupStr.append(",").append(data.get("GROUP_NAME"));
                    groupIdStr.append(",").append(data.get("GROUP_ID"));
                }
                tmp.setDevice_group_name(groupStr.toString());
                tmp.setDevice_group_id(groupIdStr.toString());
            }
        }

       PagedListInfo pgInfo = new PagedListInfo(scheduleAdminInfo, intCount);
    	return pgInfo;
    }


    /**
     * Pages schedules for a group view. For "all" or "trash", strGroup is passed as text along
     * with the organization's descendant groups. Any other value is passed as a Long, so it must
     * be a numeric id, and a null value throws NumberFormatException. Unlike getScheduleAdminInfo,
     * sort is not uppercased and underscores in the name filter are prefixed with "^". A null
     * count becomes 0.
     */
    public PagedListInfo getScheduleByUser(int startPos, int pageSize, Map condition) throws SQLException {
    	SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");

    	String sort = condObj.getSort_name();
    	String dir = condObj.getOrder_dir();
        String strNameLike = condObj.getNameLike();
        String strGroup = condObj.getGroupType();
        String device_type = condObj.getDevice_type();
        String selId = condObj.getSelId();
        String isSelect = condObj.getIsSelect();
        String arrDeviceType[] = new String[0];
        if(device_type != null && !device_type.equals("")){
        	arrDeviceType = device_type.split(",");
        }

        if(dir != null){
        	dir = dir.toUpperCase();
        }
        if(strNameLike != null){
        	strNameLike = strNameLike.replaceAll("_", "^_");
        }

        int group_id = -1;
        List<Long> childGroups = new ArrayList<Long>();

        Map<String, Object> queryParameterMap = new HashMap<String, Object>();
        if(strGroup != null && !strGroup.equals("")
                && ("trash".equalsIgnoreCase(strGroup) || "all".equalsIgnoreCase(strGroup))) {
	        String strRootGroup = condObj.getUserRootGroup();
	        group_id = getProgramGroupForUser(strRootGroup);
	        if (group_id != -1) {
	            childGroups = getChildGroupIdList(group_id, true);
	        }
	        queryParameterMap.put("strGroup", strGroup);
        }else{
        	queryParameterMap.put("strGroup", Long.valueOf(strGroup));
        }
        queryParameterMap.put("childGroups", childGroups);
        queryParameterMap.put("isSelect", isSelect);
        queryParameterMap.put("selId", selId);
        queryParameterMap.put("arrDeviceType", arrDeviceType);
        queryParameterMap.put("strNameLike", strNameLike);
        queryParameterMap.put("sort", sort);
        queryParameterMap.put("dir", dir);
        queryParameterMap.put("startPos", DaoTools.offsetStartPost(startPos));
        queryParameterMap.put("pageSize", pageSize);
        // The root group id goes under groupId here, while getScheduleAdminInfo uses group_id. It
        // stays -1 for numeric groups.
        queryParameterMap.put("groupId", group_id);

    	Long count = getMapper().getScheduleByUserCount(queryParameterMap);
    	int totalCnt = 0;
        if (count!=null){
        	totalCnt = count.intValue();
        }

        List<EventScheduleEntity> pgList = getMapper().getScheduleByUser(queryParameterMap);
       PagedListInfo pgInfo = new PagedListInfo(pgList, totalCnt);
       return pgInfo;
    }

	/**
	 * Runs a saved search. When the search id is non-null and not "-1", the stored ScheduleSearch
	 * supplies the content, date-range, device group, content id and mapping criteria. Only "all"
	 * widens the group filter to the organization's descendants; "trash" and numeric groups keep
	 * group_id -1 and no child groups. dir is uppercased only when both sort and dir are
	 * non-empty.
	 */
	public PagedListInfo getScheduleAdminInfoSearch(int startPos, int pageSize, Map condition) throws SQLException {
		SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");

        String sort = condObj.getSort_name();
        String dir = condObj.getOrder_dir();
        String strGroup = condObj.getGroupType();
        String strSearchId = condObj.getSearch_id();
        String device_type = condObj.getDevice_type();

        SchSearchInfo searchInfo = SchSearchInfoImpl.getInstance();
        ScheduleSearch search = null;
        if(strSearchId != null && !"-1".equals(strSearchId)){
        	search = searchInfo.getSchSearchBySearchId(Long.parseLong(strSearchId));
        }
        int group_id = -1;
        if (strGroup != null && !"".equals(strGroup) && "all".equalsIgnoreCase(strGroup)) {
            String strRootGroup = condObj.getUserRootGroup();
            group_id = getProgramGroupForUser(strRootGroup);
        }
        List<Long> childGroups = new ArrayList<Long>();
        if (group_id != -1)
            childGroups = getChildGroupIdList(group_id, true);

        String arrDeviceType[] = new String[0];
        if(device_type != null && !device_type.equals("")){
        	arrDeviceType = device_type.split(",");
        }

        if(sort != null && !sort.equals("") && dir != null && !dir.equals("")){
        	dir = dir.toUpperCase();
        }

        Map<String, Object> queryParams = new HashMap<String, Object>();
        if(search != null){
        	queryParams.put("content", search.getContent());
        	queryParams.put("create_start_date", search.getCreate_start_date());
        	queryParams.put("create_end_date", search.getCreate_end_date());
        	queryParams.put("modify_start_date", search.getModify_start_date());
        	queryParams.put("modify_end_date", search.getModify_end_date());
        	queryParams.put("deviceGroupId", search.getDevice_group());
        	queryParams.put("contentId", search.getContent_id());
        	queryParams.put("mapping", search.getMapping());
        }
        queryParams.put("arrDeviceType", arrDeviceType);
        queryParams.put("childGroups", childGroups);
        queryParams.put("dir", dir);
        queryParams.put("sort", sort);
        queryParams.put("strGroup", strGroup);
        queryParams.put("startPos", startPos);
        queryParams.put("pageSize", pageSize);
        queryParams.put("group_id", group_id);

        Long tmpCnt = getMapper().getScheduleAdminInfoSearchCount(queryParams);
        int totalCnt = 0;
        if (tmpCnt!=null){
        	totalCnt = tmpCnt.intValue();
        }

        List<ScheduleAdminEntity> pgList = getMapper().getScheduleAdminInfoSearch(queryParams);
       PagedListInfo<ScheduleAdminEntity> pgInfo = new PagedListInfo<ScheduleAdminEntity>(pgList, totalCnt);
       return pgInfo;
	}

	/**
	 * Follows the same saved-search flow as getScheduleAdminInfoSearch, adding a name filter. The
	 * search id must not be null, since equals is called on it. arrDeviceType stays null, rather
	 * than an empty array, when no device type is given. sort and dir are both uppercased when
	 * both are non-empty, and the root group goes under groupId.
	 */
	public PagedListInfo getScheduleByUserSearch(int startPos, int pageSize, Map condition) throws SQLException {
		SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");

		String sort = condObj.getSort_name();
		String dir = condObj.getOrder_dir();
        String strGroup = condObj.getGroupType();
        String strSearchId = condObj.getSearch_id();
        String device_type = condObj.getDevice_type();
        String strNameLike = condObj.getNameLike();
        if(strNameLike != null){
        	strNameLike = strNameLike.replaceAll("_", "\u2193_");
        }

        SchSearchInfo searchInfo = SchSearchInfoImpl.getInstance();
        ScheduleSearch search = null;
        if(!strSearchId.equals("-1")){
            search = searchInfo.getSchSearchBySearchId(Long.parseLong(strSearchId));
        }

        String arrDeviceType[] = null;
        if(device_type != null && !device_type.equals("")){
        	arrDeviceType = device_type.split(",");
        }

        int group_id = -1;
        List<Long> childGroups = new ArrayList<Long>();
        if(strGroup != null && !strGroup.equals("") && "all".equalsIgnoreCase(strGroup)) {
            String strRootGroup = condObj.getUserRootGroup();
            group_id = getProgramGroupForUser(strRootGroup);
            if (group_id != -1) {
                childGroups = getChildGroupIdList(group_id, true);
            }
        }

        if(sort != null && !sort.equals("") && dir != null && !dir.equals("")){
        	sort = sort.toUpperCase();
        	dir = dir.toUpperCase();
        }

        Map<String, Object> queryParams = new HashMap<String, Object>();
        if(search != null){
        	queryParams.put("content", search.getContent());
        	queryParams.put("create_start_date", search.getCreate_start_date());
        	queryParams.put("create_end_date", search.getCreate_end_date());
        	queryParams.put("modify_start_date", search.getModify_start_date());
        	queryParams.put("modify_end_date", search.getModify_end_date());
        	queryParams.put("deviceGroupId", search.getDevice_group());
        	queryParams.put("contentId", search.getContent_id());
        	queryParams.put("mapping", search.getMapping());
        }
        queryParams.put("arrDeviceType", arrDeviceType);
        queryParams.put("childGroups", childGroups);
        queryParams.put("dir", dir);
        queryParams.put("sort", sort);
        queryParams.put("strGroup", strGroup);
        queryParams.put("startPos", startPos);
        queryParams.put("pageSize", pageSize);
        queryParams.put("groupId", group_id);
        queryParams.put("strNameLike", strNameLike);

        Long tmpCnt = getMapper().getScheduleByUserSearchCount(queryParams);
        int totalCnt = 0;
        if (tmpCnt!=null){
        	totalCnt = tmpCnt.intValue();
        }

        List<ScheduleAdminEntity> pgList = getMapper().getScheduleByUserSearch(queryParams);
       PagedListInfo<ScheduleAdminEntity> pgInfo = new PagedListInfo<ScheduleAdminEntity>(pgList, totalCnt);
       return pgInfo;
	}

	/**
	 * Returns -1 when the organization has no program group. Callers treat -1 as having no root
	 * and skip the descendant lookup.
	 */
	private int getProgramGroupForUser(String strOrg) throws SQLException {
		Long group = getMapper().getProgramGroupForUser(strOrg);
		if (group == null)
			return -1;
		return group.intValue();
	}

	/**
	 * Lists the direct children of group_id, or, when recursive is true, all descendants in
	 * depth-first order, each child followed by its own subtree; group_id itself is not included.
	 * For example, if group 1 has children 2 and 3 and group 2 has child 4, the recursive result
	 * is [2, 4, 3]. The recursive form issues one query per group visited.
	 */
	public List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
		List<Long> rtList = new ArrayList<Long>();

		List<Map<String, Object>> groupIdList = null;
		groupIdList = getMapper().getChildGroupIdList(group_id, new Long(999999));

		if (groupIdList != null) {
			for (int i = 0; i < groupIdList.size(); i++) {
				if (recursive) {
					Long group = (Long) groupIdList.get(i).get("group_id");
					rtList.add(group);

					List<Long> temp = getChildGroupIdList(group.intValue(),
							recursive);

					if (temp != null && temp.size() != 0)
						rtList.addAll(temp);

				}

				else
					rtList.add((Long) groupIdList.get(i).get("group_id"));

			}
		}

		return rtList;
	}

	private Long getProgramGroupById(String programId) throws SQLException {
		return getMapper().getProgramGroupById(programId);
	}

	/**
	 * Walks up P_GROUP_ID with one query per level until it reaches a group whose parent is 0, and
	 * returns that group's GROUP_NAME. For example, group 9 with parent 4, and group 4 with parent
	 * 0 named Sales, gives Sales.
	 */
	private String getProgramGroupRoot(int groupId) throws SQLException {
		Map<String, Object> info = getMapper().getProgramGroupRoot(groupId);
		int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();

		if(newGroupParentId != 0) {
			return getProgramGroupRoot(newGroupParentId);
		} else {
			return (String)info.get("GROUP_NAME");
		}
	}

	/**
	 * Does the same upward walk as getProgramGroupRoot, but through the device group query.
	 */
	private String getDeviceGroupRoot(int groupId) throws SQLException {
		Map<String, Object> info = getMapper().getDeviceGroupRoot(groupId);
		String strName = null;

		int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();

		if(newGroupParentId != 0) {
			return getDeviceGroupRoot(newGroupParentId);
		} else {
			strName = (String)info.get("GROUP_NAME");
			return strName;
		}
	}

	/**
	 * Any exception from the mapper, not only SQLException, is logged and reported as false
	 * instead of thrown.
	 */
	public boolean addEventSchedule(EventScheduleEntity eventScheduleEntity) throws SQLException {
		try{
			getMapper().addEventSchedule(eventScheduleEntity);
			return true;
		}catch(Exception e){
			logger.error("", e);
			return false;
		}
	}
	/**
	 * Keeps the same false-on-exception contract as addEventSchedule, as do the two event methods
	 * below.
	 */
	public boolean updateEventSchedule(EventScheduleEntity eventScheduleEntity) throws SQLException {
		try{
			getMapper().updateEventSchedule(eventScheduleEntity);
			return true;
		}catch(Exception e){
			logger.error("", e);
			return false;
		}
	}

	public boolean addEventScheduleEvent(EventScheduleEventEntity eventScheduleEventEntity) throws SQLException {
		try{
			getMapper().addEventScheduleEvent(eventScheduleEventEntity);
			return true;
		}catch(Exception e){
			logger.error("", e);
			return false;
		}
	}

	public boolean deleteEventScheduleEvent(String schedule_id) throws SQLException {
		try{
			getMapper().deleteEventScheduleEvent(schedule_id);
			return true;
		}catch(Exception e){
			logger.error("", e);
			return false;
		}
	}
	public EventScheduleEntity getEventSchedule(String schedule_id) throws SQLException {
		return getMapper().getEventSchedule(schedule_id);
	}
	public EventScheduleEventEntity getEventScheudleWidhscheduleIdWidthEventId(String scheduleId, String eventId) throws SQLException {
		return getMapper().getEventScheudleWidhscheduleIdWidthEventId(scheduleId, eventId);
	}
	public List<EventScheduleEventEntity> getEventScheduleEventByEventScheduleId(String schedule_id) throws SQLException {
		return getMapper().getEventScheduleEventByEventScheduleId(schedule_id);
	}
	/**
	 * Updates first and inserts only when no row was updated, so the call works whether or not an
	 * active version row exists yet.
	 */
	public boolean setActiveScheduleVersion(String schedule_id, long version) throws SQLException {
		int cnt = getMapper().updateActiveScheduleVersion(schedule_id, version);
		if(cnt >0){
			return true;
		}else{
			cnt = getMapper().insertActiveScheduleVersion(schedule_id, version);
			return cnt > 0;
		}
	}
	/**
	 * -1 means no active version is stored for the schedule.
	 */
	public long getActiveScheduleVersion(String schedule_id) throws SQLException {
		Long ver = getMapper().getActiveScheduleVersion(schedule_id);
		if(ver != null){
			return ver.longValue();
		}else{
			return -1;
		}
	}
	/**
	 * -1 when the mapper returns no version.
	 */
	public long getScheduleVersion(String schedule_id) throws SQLException {
		Long ver = getMapper().getScheduleVersion(schedule_id);
		if(ver != null){
			return ver.longValue();
		}else{
			return -1;
		}
	}
	/**
	 * Joins ids and names in list order with commas. For example, rows (7, Lobby) and (9, Hall)
	 * give "7,9" and "Lobby,Hall", and an empty list gives two empty strings.
	 */
	public Map<String, String> getDeviceGroupIdsAndName(String schedule_id) throws SQLException {
		List<Map<String, Object>> list = getMapper().getDeviceGroupIdsAndName(schedule_id);
		int count = 0;
		String group_ids = "";
		String group_names = "";
		for(count = 0; count < list.size(); count ++){
			Map<String, Object> m = list.get(count);
			if(count > 0){
				group_ids += ",";
				group_names += ",";
			}
			group_ids += m.get("device_group_id");
			group_names += (String)m.get("group_name");
		}
		Map<String, String> rt = new HashMap<String, String>();
		rt.put("device_group_ids", group_ids);
		rt.put("group_names", group_names);
		return rt;
	}
	/**
	 * This and the map add and delete methods below report true only when the mapper changed at
	 * least one row.
	 */
	public boolean setScheduleDeployTime(String schedule_id) throws SQLException {
		int cnt = getMapper().setScheduleDeployTime(schedule_id);
		return cnt > 0;
	}
	public List getDeviceProgramMapList(String programId) throws SQLException {
		return getMapper().getDeviceProgramMapList(programId);
	}
	public boolean isProgramNameUnique(String program_name, String program_id, int prog_group_id) throws SQLException {
		return true;
	}
	public List getProgramGroupIdAndName(String schedule_id) throws SQLException {

		return getMapper().getProgramGroupIdAndName(schedule_id);

	}
	public boolean addScheduleGroupMap(String schedule_id, long program_group_id) throws SQLException {
		int cnt = getMapper().addScheduleGroupMap(schedule_id, program_group_id);
		return cnt > 0;
	}
	public boolean addScheduleDeviceGroupMap(String schedule_id, long device_group_id) throws SQLException {
		int cnt = getMapper().addScheduleDeviceGroupMap(schedule_id, device_group_id);
		return cnt > 0;
	}
	public boolean deleteScheduleGroupMap(String schedule_id) throws SQLException {
		int cnt = getMapper().deleteScheduleGroupMap(schedule_id);
		return cnt > 0;
	}
	public List<String> getEventScheduleIdListByEventId(String event_id) throws SQLException {
		return getMapper().getEventScheduleIdListByEventId(event_id);
	}
	public List getEventStartIndexListByEventId(String event_id) throws SQLException {
		return getMapper().getEventStartIndexListByEventId(event_id);
	}
	public List getEventEndIndexListByEventId(String event_id) throws SQLException {
		return getMapper().getEventEndIndexListByEventId(event_id);
	}
	public List<EventScheduleEntity> getEventScheduleList() throws SQLException {
		return getMapper().getEventScheduleList();
	}
	/**
	 * When there is no row, or its schedule_id is null or empty, the fixed id literal below is
	 * returned instead of null.
	 */
	public String getEventScheduleIdByDeviceId(String deviceId) throws SQLException {
		Map result = getMapper().getEventScheduleIdByDeviceId(deviceId);
		if(result == null || (String)result.get("schedule_id") == null || ((String)result.get("schedule_id")).equals("")){
			return "00000000-0000-0000-0000-000000000000";
		}else{
			return (String)result.get("schedule_id");
		}
	}
	/**
	 * The fixed id returned by getEventScheduleIdByDeviceId matches here ignoring case and gives
	 * -1 without a query. Otherwise the row's version is returned, and eventScheduleId must not be
	 * null.
	 */
	public long getVersionByEventScheduleId(String eventScheduleId) throws SQLException {
		if(eventScheduleId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
			return -1;
		}
		Map result = getMapper().getVersionByEventScheduleId(eventScheduleId);
		return ((Long)result.get("version")).longValue();
	}

	public String getEventScheduleName(String eventScheduleId) throws SQLException {

		return getMapper().getEventScheduleName(eventScheduleId);
	}
	public List<Map<String, String>> getFilteringDeviceTypeList() throws SQLException {
		return getMapper().getFilteringDeviceTypeList();
	}

	public List<Map<String, Object>> getEventScheduleViewList(String scheduleId) throws SQLException {
		return getMapper().getEventScheduleViewList(scheduleId);
	}

	public int getEventScheduleListCount(Long groupId){
		return getMapper().getEventScheduleListCount(groupId);
	}

	public List<Map<String, String>> getDeletedEventList() throws SQLException {
		return getMapper().getDeletedEventList();
	}
	/**
	 * Returns an empty string rather than null when no creator is found;
	 * getCreatorIdByEventManagerId below does the same.
	 */
	public String getCreatorIdByEventScheduleId(String eventScheduleId) throws SQLException
	{
		String retVal = "";
		String result = getMapper().getCreatorIdByEventScheduleId(eventScheduleId);
		if( result != null ) {
			retVal = result;
		}
		return retVal;
	}
	public String getCreatorIdByEventManagerId(String eventManagerId) throws SQLException
	{
		String retVal = "";
		String result = getMapper().getCreatorIdByEventManagerId(eventManagerId);
		if( result != null ) {
			retVal = result;
		}
		return retVal;
	}
}
