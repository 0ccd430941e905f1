package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * DAO for event schedules and their conditions; each call runs on the shared mapper except
 * deleteEventWithCondition, which uses its own session.
 */
public class EventInfoDao extends SqlSessionBaseDao<EventInfoDaoMapper> {
    private Logger logger = LoggingManagerV2.getLogger(this.getClass());

    public EventEntity getEvent(String eventId) throws SQLException {
        return getMapper().getEvent(eventId);
    }


    /**
     * Fails soft: any exception is logged and null is returned instead of a page, so callers must
     * check for null.
     */
    @Deprecated
    public PagedListInfo getEventList(Map map, int startPos, int pageSize) throws SQLException {
        try {
            String[] deviceTypeArr = null;
            String sort = null;
            String dir = null;
            long organId = -1;
            // A missing map or condition leaves every filter unset: no device types, default sort
            // and organId -1.
            if(map != null && map.get("condition") != null) {
                SelectConditionScheduleAdmin s = (SelectConditionScheduleAdmin) map.get("condition");
                if (s != null) {
                    String deviceType = s.getDevice_type();
                    // An empty device type string leaves deviceTypeArr null rather than an array
                    // holding one empty string; "a,b" becomes two types.
                    if (deviceType != null && deviceType.length() > 0) {
                        // split by comma
                        deviceTypeArr = deviceType.split(",");
                    }
                    sort = s.getSort_name();
                    dir = s.getOrder_dir();
                    // Only a non-negative organization id replaces the -1 sentinel, which triggers
                    // the managed-organization lookup below.
                    if (s.getOrgan_id() > -1)
                        organId = s.getOrgan_id();
                }
            }
            // Without a selected organization, restrict the list to the organizations the user manages
            List<Long> orgList = null;
            // orgList stays null when the user manages no groups, so the mapper receives no
            // organization list at all.
            if(organId == -1) {
                UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
                List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
                if (manageGroupList != null && manageGroupList.size() > 0) {
                    orgList = new ArrayList<Long>();
                    EventScheduleGroupInfo eventScheduleGroupInfo = EventScheduleGroupInfoImpl.getInstance();
                    for (UserGroup userGroup : manageGroupList) {
                        // Each managed group name is mapped to an event schedule organization id;
                        // a name "ROOT" gives 0 and an unknown name gives -1, which is still
                        // added.
                        orgList.add(Long.valueOf(eventScheduleGroupInfo.getOrgGroupIdByOrgGroupName(userGroup.getGroup_name())));
                    }
                }
            }

            // get List
            List<EventEntity> pgList = getMapper().getEventList(DaoTools.offsetStartPost(startPos), pageSize, sort, dir, organId, deviceTypeArr, orgList);
            // The count uses the same device type, organization and list filters as the page
            // query, so the total matches the paged rows.
            int count = getMapper().getEventListCountByOrg(deviceTypeArr, organId, orgList);
            return new PagedListInfo(pgList, count);

        } catch (Exception e) {
            logger.error("", e);
            return null;
        }

    }

    /**
     * deviceType is ignored and root_group is always passed as 0.
     */
    @Deprecated
    public List<EventEntity> getEventListBySchOrgId(int schOrgId, boolean isAdminOrg, String deviceType) throws SQLException {
        return getMapper().getEventListBySchOrgId(schOrgId,isAdminOrg, 0);
    }

    /**
     * Always returns null.
     */
    public List<ContentsScheduleEntity> getScheduleListPage(Map pmap, int startPos, int pageSize) throws SQLException {
        List object = null;
        return object;
    }

    /**
     * Always returns 0.
     */
    public int getScheduleListCnt(Map pmap) throws SQLException {
        return 0;
    }

    /**
     * Returns the list of the group list.
     *
     * @param group_id
     * @param recursive
     * @return an empty list of group ids.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    private List<Long> getChildGroupIdList(int group_id, boolean recursive) throws SQLException {
        // Always returns an empty list; group_id and recursive are ignored.
        List<Long> rtList = new ArrayList<Long>();
        return rtList;
    }

    /**
     * @param startPos:
     * @param pageSize:
     * @param condition:
     * @return: DownloadContentPagedList : List with Pagination
     */
    @SuppressWarnings("unchecked")
    public PagedListInfo getDownloadContentPagedList(int startPos, int pageSize, Map condition) throws SQLException {

        // condition must not be null; each value is cast to String, so a non-String value throws
        // ClassCastException.
        String program_id = (String) condition.get("program_id");
        String device_id = (String) condition.get("device_id");
        String sort = (String) condition.get("sort");
        String dir = (String) condition.get("dir");
        String currDateStr = (String) condition.get("stop_date");

        // A missing or empty stop_date falls back to today as "yyyy-MM-dd", e.g. "2024-03-05"
        // formatted from the current time.
        if (currDateStr == null || currDateStr.equals("")) {
            Date currDate = new Date(System.currentTimeMillis());
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            currDateStr = sf.format(currDate);
        }

        List<DownloadContentEntity> result = getMapper().getDownloadContentPagedList(device_id, program_id, currDateStr, sort, dir, DaoTools.offsetStartPost(startPos), pageSize);
        // The count takes the same device, program and date filters as the page, without sort or
        // paging.
        int size = getMapper().getDownloadContentPagedListCount(device_id, program_id, currDateStr);

        return new PagedListInfo(result, size);
    }

    /**
     * This method will add the event entity.
     */
    public boolean addEvent(EventEntity eventEntity) throws SQLException {
        return getMapper().addEvent(eventEntity);
    }

    /**
     * This method will adds the string of the condition.
     */
    public boolean addCondition(EventConditionEntity eventConditionEntity) throws SQLException {
        return getMapper().addCondition(eventConditionEntity);
    }

    /**
     * This method will retrieve the list of the condition.
     */
    public List<EventConditionEntity> getConditionListByEventId(String eventId) throws SQLException {
        return getMapper().getConditionListByEventId(eventId);
    }

    /**
     * This method will retrieve the list of the eventCondition Index.
     */
    public EventConditionEntity getConditionByEventIdAndIndex(String eventId, int index) throws SQLException {
        return getMapper().getConditionByEventIdAndIndex(eventId, index);
    }

    /**
     * This method will remove the event.
     */
    public boolean deleteEvent(String eventId) throws SQLException {
        return getMapper().deleteEvent(eventId);
    }

    /**
     * This method will delete the condition of the event id.
     */
    public boolean deleteConditionByEventId(String eventId) throws SQLException {
        return getMapper().deleteConditionByEventId(eventId);
    }

    /**
     * @return : the list of the device type.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public List getFilteringDeviceTypeList() throws SQLException {
        return getMapper().getFilteringDeviceTypeList();
    }

    /**
     * This method will retrieve the list of the event id by the content id.
     */
    public List getEventIdListByContentId(String contentId) throws SQLException {
        return getMapper().getEventIdListByContentId(contentId);
    }

    /**
     * This method will retrieve the list of the content id by the play list id.
     */
    public List getEventIdListByPlaylistId(String contentId) throws SQLException {
        return getMapper().getEventIdListByPlaylistId(contentId);
    }

    /**
     * @param eventId
     * @return
     * @throws SQLException
     */
    public boolean eventVersionUp(String eventId) throws SQLException {
        return getMapper().eventVersionUp(eventId);
    }

    /**
     * This method will retrieve event name for the uniqueness.
     */
    public boolean isProgramNameUnique(String eventName) throws SQLException {
        boolean isUnique;
        long count = getMapper().isProgramNameUnique(eventName);
        // Unique only when no existing event has the name; a count of 1 or more means taken.
        isUnique = (count <= 0);
        return isUnique;
    }

    /**
     * This method will remove the group conditional branches content if the content is deleted.
     * @param contentId
     * @throws SQLException
     */
    public void deleteContentIdFromEventCondition(String contentId) throws SQLException {
        getMapper().deleteContentIdFromEventCondition(contentId);
    }

    /**
     * This method will be returned the number of the event schedule assigned for the event id.
     */
    @SuppressWarnings("unchecked")
    public long getAllScheduleCount() throws SQLException {
        return getMapper().getAllScheduleCount();
    }

    /**
     * This method will check if it is the event schedule id.
     */
    public boolean isEventSchedule(String eventScheduleId) throws SQLException {
        return getMapper().isEventSchedule(eventScheduleId);
    }

    /**
     * @return : List of the group id by all the schedule id.
     * [{SCHEDULE_ID=183222101, GROUP_ID=1}, {SCHEDULE_ID=683210520, GROUP_ID=1}, {SCHEDULE_ID=1586595139, GROUP_ID=1}]
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Long>> getAllScheduleGroupId() throws SQLException {
        // Each map holds SCHEDULE_ID and GROUP_ID as in the example above.
        return getMapper().getAllScheduleGroupId();
    }

    /**
     * This method will remove the condition of the event id and the event.
     */
    public boolean deleteEventWithCondition(String event_id) throws SQLException {
        boolean rtn = false;
        // A dedicated non-autocommit session so the event and its conditions are removed together
        // or not at all.
        SqlSession session = openNewSession(false);
        try {
            rtn = getMapper(session).deleteEvent(event_id);
            // Conditions are deleted only when the event delete reported success; otherwise the
            // commit below has nothing to apply and false is returned.
            if (rtn) {
                rtn = getMapper(session).deleteConditionByEventId(event_id);
            }
            // Commits even when rtn is false, since any failed step made no change.
            session.commit();
        } catch (SQLException e) {
            logger.error("", e);
            rtn = false;
            // Rollback before rethrowing so a half-finished delete is never kept; close still runs
            // in finally.
            session.rollback();
            throw e;
        } finally {
            session.close();
        }
        return rtn;
    }

    /**
     * This method will return the organization group name by the event schedule group id.
     */
    public String getOrganiationByEventScheduleId(String eventScheduleId) throws SQLException {
        return getMapper().getOrganiationByEventScheduleId(eventScheduleId);
    }

    /**
     * @param eventScheduleId
     * @return :
     * @throws SQLException
     */
    public long getGroupIdByEventScheduleId(String eventScheduleId) throws SQLException {
        return getMapper().getGroupIdByEventScheduleId(eventScheduleId);
    }


    /**
     * @param group_id_init :
     * @return
     * @throws SQLException
     */
    public String getEventScheduleGroupRoot(int group_id_init) throws SQLException {

        // Walks up the parents one level per call until P_GROUP_ID is 0, then returns that root's
        // name; throws if a group id has no row.
        Map info = this.getMapper().getEventScheduleGroupRoot(group_id_init);
        // The mapper row must carry P_GROUP_ID as a Long, or the cast fails.
        int newGroupParentId = ((Long) info.get("P_GROUP_ID")).intValue();

        if (newGroupParentId != 0) {
            return getEventScheduleGroupRoot(newGroupParentId);
        } else {
            return (String) info.get("GROUP_NAME");
        }
    }

}
