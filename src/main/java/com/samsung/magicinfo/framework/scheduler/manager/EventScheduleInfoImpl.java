/*
 * Provides the scheduler's event-schedule operations, mostly by passing each call to the
 * EventScheduleInfoDao held by the instance. getInstance() returns one shared instance created on
 * first use, while getInstance(SqlSession) builds a new instance bound to the given session.
 * Deployment runs from reserveSchedule to publishEventSchedule: a schedule file is created, the
 * active version and deploy time are recorded, and each device in the schedule's device groups
 * gets a DEPLOY_EVENT_SCHEDULE reservation and a schedule reload. When the schedule has on-content
 * events, each device's "event" download status is also rebuilt from getContentsByEventScheduleId.
 * deployEventSchedule and deployDefaultEventSchedule queue the same reservation directly for given
 * devices, using the default schedule id as a fallback.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.dao.DownloadStatusDAO;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventScheduleInfoDao;
import com.samsung.magicinfo.framework.scheduler.dao.MessageGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ProgramGroupDao;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class EventScheduleInfoImpl implements EventScheduleInfo {
    private Logger logger = LoggingManagerV2.getLogger(EventScheduleInfoImpl.class);
    private EventScheduleInfoDao dao = null;
    /**
     * Volatile so that the double-checked locking in getInstance() lets other threads see only a
     * fully built instance.
     */
    private static volatile EventScheduleInfo eventScheduleInfo = null;

    private EventScheduleInfoImpl() {
        this.dao = new EventScheduleInfoDao();
    }

    private EventScheduleInfoImpl(SqlSession session) {
        this.dao = new EventScheduleInfoDao(session);
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static EventScheduleInfo getInstance() {
        if (eventScheduleInfo == null) {
            synchronized (EventScheduleInfoImpl.class) {
                if (eventScheduleInfo == null) {
                    eventScheduleInfo = new EventScheduleInfoImpl();
                }
            }
        }

        return eventScheduleInfo;
    }

    /**
     * Not cached: every call returns a new instance whose DAO uses the given session, separate
     * from the shared instance.
     */
    public static EventScheduleInfo getInstance(SqlSession session) {
        return new EventScheduleInfoImpl(session);
    }

    public boolean recoverSchedule(String strProgId, String progGrpId) throws SQLException {
        boolean rt = false;
        rt = this.dao.recoverSchedule(strProgId, progGrpId);
        return rt;
    }

    public boolean checkProgGroupChange(String strProgIds, String strNewGroup) throws SQLException, ActionNotSupportedException, ConfigException {
        boolean rt = false;
        rt = this.dao.checkProgGroupChange(strProgIds, strNewGroup);
        return rt;
    }

    public boolean deleteSchedule(String strProgId, String userId) throws SQLException, ConfigException {
        return this.dao.deleteSchedule(strProgId, userId);
    }

    public boolean deleteSchedulePerm(String strProgId, String userId) throws SQLException, ConfigException {
        return this.dao.deleteSchedulePerm(strProgId, userId);
    }

    public boolean deleteAllSchedule(String groupId, String userOrg, String userId) throws SQLException, ConfigException {
        return this.dao.deleteAllSchedule(groupId, userOrg, userId);
    }

    public boolean deleteAllSchedulePerm(String groupId, String userOrg, String userId) throws SQLException, ConfigException {
        return this.dao.deleteAllSchedulePerm(groupId, userOrg, userId);
    }

    public boolean updateProgramGroup(String strGroupId, String strProgId, String userId) throws SQLException, ConfigException {
        return this.dao.updateProgramGroup(strGroupId, strProgId, userId);
    }

    public boolean updateDeviceGroup(String strGroupId, String strProgId, String userId, String ipAddress) throws SQLException, ConfigException {
        return this.dao.updateDeviceGroup(strGroupId, strProgId, userId, ipAddress);
    }

    /**
     * The condition map must hold a SelectConditionScheduleAdmin under the key "condition". A
     * search id of null or "-1" picks the unfiltered query; any other value picks the search query
     * (for example, "-1" with section "getScheduleByUser" goes to getScheduleByUser). A section
     * other than the two handled ones returns null.
     */
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws SQLException, ConfigException {
        PagedListInfo pagedListInfo = null;
        if (section.equals("getScheduleAdminInfo")) {
            SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");
            String strSearchId = condObj.getSearch_id();
            if (strSearchId != null && !strSearchId.equals("-1")) {
                pagedListInfo = this.dao.getScheduleAdminInfoSearch(startPos, pageSize, condition);
            } else {
                pagedListInfo = this.dao.getScheduleAdminInfo(startPos, pageSize, condition);
            }
        } else if (section.equals("getScheduleByUser")) {
            SelectConditionScheduleAdmin condObj = (SelectConditionScheduleAdmin) condition.get("condition");
            String strSearchId = condObj.getSearch_id();
            if (strSearchId != null && !strSearchId.equals("-1")) {
                pagedListInfo = this.dao.getScheduleByUserSearch(startPos, pageSize, condition);
            } else {
                pagedListInfo = this.dao.getScheduleByUser(startPos, pageSize, condition);
            }
        }

        return pagedListInfo;
    }

    public List getDistinctFrames(SelectConditionScheduleAdmin conditionList) throws SQLException, ConfigException {
        List<ScheduleAdminEntity> frameList = this.dao.getDistinctFrames(conditionList);
        return frameList;
    }

    /**
     * Both DAO checks run before the test, so both queries always execute; the result is true only
     * when program groups and message groups both allow the deletion.
     */
    public boolean canDeleteOrgGroups(String strOrg) throws SQLException {
        ProgramGroupDao prog = new ProgramGroupDao();
        MessageGroupDao mesg = new MessageGroupDao();
        boolean result1 = prog.canDeleteOrgGroups(strOrg);
        boolean result2 = mesg.canDeleteOrgGroups(strOrg);
        if (result1 && result2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean addEventSchedule(EventScheduleEntity eventScheduleEntity) throws SQLException {
        return this.dao.addEventSchedule(eventScheduleEntity);
    }

    public boolean updateEventSchedule(EventScheduleEntity eventScheduleEntity) throws SQLException {
        return this.dao.updateEventSchedule(eventScheduleEntity);
    }

    public boolean addEventScheduleEvent(EventScheduleEventEntity eventScheduleEventEntity) throws SQLException {
        return this.dao.addEventScheduleEvent(eventScheduleEventEntity);
    }

    public boolean deleteEventScheduleEvent(String schedule_id) throws SQLException {
        return this.dao.deleteEventScheduleEvent(schedule_id);
    }

    /**
     * Returns null without the second query when the schedule is not found. Otherwise the program
     * group id and name are copied from the group rows; with several rows, each non-null value
     * overwrites the last, so the final row wins.
     */
    public EventScheduleEntity getEventSchedule(String schedule_id) throws SQLException {
        EventScheduleEntity eventEntity = this.dao.getEventSchedule(schedule_id);

        if (eventEntity != null) {
            List<Map<String, Object>> list = this.dao.getProgramGroupIdAndName(schedule_id);

            if (list != null) {
                for (Map<String, Object> map : list) {
                    if (map.get("group_id") != null)
                        eventEntity.setProgram_group_id((Long) map.get("group_id"));

                    if (map.get("group_name") != null)
                        eventEntity.setProgram_group_name((String) map.get("group_name"));
                }
            }
        }

        return eventEntity;
    }

    public Map<String, String> getDeviceGroupIdsAndName(String schedule_id) throws SQLException {
        return this.dao.getDeviceGroupIdsAndName(schedule_id);
    }

    public List getProgramGroupIdAndName(String schedule_id) throws SQLException {
        return this.dao.getProgramGroupIdAndName(schedule_id);
    }

    public EventScheduleEventEntity getEventScheudleWidhscheduleIdWidthEventId(String scheudleId, String eventId) throws SQLException {
        return this.dao.getEventScheudleWidhscheduleIdWidthEventId(scheudleId, eventId);
    }

    public List<EventScheduleEventEntity> getEventScheduleEventByEventScheduleId(String schedule_id) throws SQLException {
        return this.dao.getEventScheduleEventByEventScheduleId(schedule_id);
    }

    /**
     * For each device, clears its "event" download status, then queues DEPLOY_EVENT_SCHEDULE with
     * the default id and version 1. Unlike publishEventSchedule, it sets no scheduler type,
     * triggers no reload and catches nothing. A null device from getDeviceMinInfo throws at
     * getDevice_id() and stops the devices left in the list.
     */
    public void deployDefaultEventSchedule(List<String> devList) throws Exception {
        // deployEventSchedule treats this same fixed id as the default schedule.
        String eventScheduleId = "00000000-0000-0000-0000-000000000000";
        long version = 1;

        for (String deviceId : devList) {
            DownloadStatusDAO dnStatusDao = new DownloadStatusDAO();
            dnStatusDao.delete(deviceId, "event");

            DeviceInfo devInfo = DeviceInfoImpl.getInstance();
            Device device = devInfo.getDeviceMinInfo(deviceId);

            HashMap<String, Object> params = new HashMap();
            params.put("event_schedule_id", eventScheduleId);
            params.put("event_schedule_version", version);
            params.put("device", device);

            ScheduleReservation schReservation = new ScheduleReservation();
            schReservation.setService_id("DEPLOY_EVENT_SCHEDULE");
            schReservation.setDevice_id(device.getDevice_id());
            schReservation.setDevice_model_name(device.getDevice_model_name());
            schReservation.setService_params(params);

            ReservationManager reserveManager = ReservationManagerImpl.getInstance();
            reserveManager.insert(schReservation);
        }

        // Logged once after the loop, even for an empty device list.
        this.logger.info("[Event Schedule] Default Event Schedule  Reservation : DEPLOY_CONTENT_SCHEDULE");
    }

    public void deployEventSchedule(String deviceId, String eventScheduleId, long version) throws Exception {
        this.deployEventSchedule(deviceId, eventScheduleId, version, "");
    }

    /**
     * The schedule is looked up through the shared getInstance(), not this instance's DAO, so an
     * instance bound to a session still reads through the shared one.
     */
    public void deployEventSchedule(String deviceId, String eventScheduleId, long version, String schedulerType) throws Exception {
        this.logger.info("DeploySchedule in EventSchInfo : " + deviceId + " " + eventScheduleId + " ");
        EventScheduleInfo esInfo = getInstance();
        // 빈 아이디나 삭제된 이벤트 스케줄이면 기본 이벤트 스케줄로 대체함.
        EventScheduleEntity esEntity = eventScheduleId.equals("") || eventScheduleId.equals("00000000-0000-0000-0000-000000000000") ? null : esInfo.getEventSchedule(eventScheduleId);
        // Falls back to the default id with version 1 for an empty id, or for another id whose
        // schedule is missing or marked deleted "Y". Example: unknown id "abc" gives esEntity
        // null, so the default is sent with version 1. If the default id is passed directly, the
        // caller's version is kept.
        if (eventScheduleId.equals("") || !eventScheduleId.equals("00000000-0000-0000-0000-000000000000") && (esEntity == null || esEntity.getDeleted().equals("Y"))) {
            eventScheduleId = "00000000-0000-0000-0000-000000000000";
            version = 1L;
        }
        DeviceInfo devInfo = DeviceInfoImpl.getInstance();
        Device device = devInfo.getDeviceMinInfo(deviceId);
        // Passes null content ids, so publishEventSchedule queues the reservation and reload but
        // leaves download status untouched.
        this.publishEventSchedule(device, eventScheduleId, version, schedulerType, (List) null);
    }

    /**
     * Returns false only when no schedule file could be created, before any state changes. The
     * file is created before versions and deployments are touched, so a failed file leaves the
     * database as it was.
     */
    public boolean reserveSchedule(EventScheduleEntity schedule) throws Exception {
        EventScheduleFileManager fileMgr = new EventScheduleFileManager();
        File scheduleFile = null;
        scheduleFile = fileMgr.createScheduleFile(schedule.getSchedule_id());
        if (scheduleFile == null) {
            return false;
        } else {
            // Copies the stored schedule version into the active version before any device is
            // published.
            this.setActiveScheduleVersion(schedule.getSchedule_id(), this.getScheduleVersion(schedule.getSchedule_id()));
            Map deviceGroupMap = this.getDeviceGroupIdsAndName(schedule.getSchedule_id());
            // A comma-separated list of group ids; an empty or null value skips both the deploy
            // time and publishing, but the method still returns true.
            String deviceGroupIds = (String) deviceGroupMap.get("device_group_ids");
            List contentIds = null;

            // contentIds stays null when there are no contents, which tells publishEventSchedule
            // to skip the download-status reset.
            List<Content> contents = getContentsByEventScheduleId(schedule.getSchedule_id());
            if(CollectionUtils.isNotEmpty(contents)){
                contentIds = contents.stream().map(content -> content.getContent_id()).collect(Collectors.toList());
            }

            if (deviceGroupIds != null && !deviceGroupIds.equals("")) {
                this.setScheduleDeployTime(schedule.getSchedule_id());
                String[] groupArray = deviceGroupIds.split(",");
                MonitoringManagerImpl.getInstance();

                for (int i = 0; i < groupArray.length; ++i) {
                    DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();
                    // Each id is trimmed and parsed as a long, then narrowed to int. Example: "3,
                    // 7" publishes to the child devices of groups 3 and 7. A non-numeric entry
                    // throws NumberFormatException and stops the loop.
                    List<Device> deviceList = groupInfo.getChildDeviceList((int) Long.parseLong(groupArray[i].trim()));
                    Iterator deviceIt = deviceList.iterator();

                    while (deviceIt.hasNext()) {
                        Device device = (Device) deviceIt.next();
                        // Publishes with the version carried by the passed entity, not the value
                        // read from the DAO at the active-version step.
                        this.publishEventSchedule(device, schedule.getSchedule_id(), schedule.getVersion(), "", contentIds);
                    }
                }
            }

            return true;
        }
    }

    /**
     * Any exception is logged and swallowed, so reserveSchedule moves on to the next device and
     * never sees a failure. The reservation is inserted before the reload is requested.
     */
    private void publishEventSchedule(Device device, String eventScheduleId, long version, String schedulerType, List<String> contentIds) throws Exception {
        MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
        DownloadStatusInfo downloadStatusInfo = DownloadStatusInfoImpl.getInstacne();
        DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

        try {
            HashMap<String, Object> params = new HashMap();
            params.put("event_schedule_id", eventScheduleId);
            params.put("event_schedule_version", version);
            params.put("device", device);
            ScheduleReservation schReservation = new ScheduleReservation();
            schReservation.setService_id("DEPLOY_EVENT_SCHEDULE");
            schReservation.setDevice_id(device.getDevice_id());
            schReservation.setDevice_model_name(device.getDevice_model_name());
            schReservation.setService_params(params);
            schReservation.setScheduler_type(schedulerType);
            ReservationManager reserveManager = ReservationManagerImpl.getInstance();
            reserveManager.insert(schReservation);
            monMgr.scheduleReload(device.getDevice_id(), 1);

            this.logger.info("[MagicInfo] publish event schedule");

            // Old "event" download rows for the device are deleted before new ones are created for
            // these contents, so the device is left with one set.
            if(CollectionUtils.isNotEmpty(contentIds)){
                downloadStatusInfo.deleteDownloadStatus(device.getDevice_id(),"event");
                // Sets the group id on the caller's Device object, so the device is changed for
                // the caller too.
                device.setGroup_id(Long.valueOf(deviceInfo.getDeviceGroupIdByDeviceId(device.getDevice_id())));
                List<Device> devices = Arrays.asList(device);
                downloadStatusInfo.initDownloadStatus(eventScheduleId, devices, contentIds, false, "event","INIT_DOWNLOAD_FROM_NEW_OR_EDIT_SCHEDULE");
            }
        } catch (Exception e) {
            logger.error("", e);
        }

    }

    private void setScheduleDeployTime(String schedule_id) throws ConfigException, SQLException {
        this.dao.setScheduleDeployTime(schedule_id);
    }

    private boolean setActiveScheduleVersion(String schedule_id, long scheduleVersion) throws SQLException {
        return this.dao.setActiveScheduleVersion(schedule_id, scheduleVersion);
    }

    private long getScheduleVersion(String schedule_id) throws SQLException {
        return this.dao.getScheduleVersion(schedule_id);
    }

    public boolean checkDeviceMapping(String program_id, String device_group_ids) throws Exception {
        String[] dGroupIdsArray = device_group_ids.split(",");
        List prev_dev_map_list = this.dao.getDeviceProgramMapList(program_id);
        if (prev_dev_map_list != null && prev_dev_map_list.size() > 0) {
            for (int i = 0; i < prev_dev_map_list.size(); ++i) {
                Map dev_map = (Map) prev_dev_map_list.get(i);
                boolean match = false;
                String prev_dev_id = "" + dev_map.get("device_group_id");
                if (!device_group_ids.equals("")) {
                    for (int count = 0; count < dGroupIdsArray.length; ++count) {
                        if (dGroupIdsArray[count].equals(prev_dev_id)) {
                            match = true;
                        }
                    }
                }
            }
        }

        return true;
    }

    public boolean isProgramNameUnique(String program_name, String program_id, int prog_group_id) throws SQLException {
        return this.dao.isProgramNameUnique(program_name, program_id, prog_group_id);
    }

    public boolean addScheduleGroupMap(String schedule_id, long program_group_id) throws SQLException {
        return this.dao.addScheduleGroupMap(schedule_id, program_group_id);
    }

    public boolean addScheduleDeviceGroupMap(String schedule_id, long device_group_id) throws SQLException {
        return this.dao.addScheduleDeviceGroupMap(schedule_id, device_group_id);
    }

    public boolean deleteScheduleGroupMap(String schedule_id) throws SQLException {
        return this.dao.deleteScheduleGroupMap(schedule_id);
    }

    public List getEventScheduleIdListByEventId(String event_id) throws SQLException {
        return this.dao.getEventScheduleIdListByEventId(event_id);
    }

    public List getEventStartIndexListByEventId(String event_id) throws SQLException {
        return this.dao.getEventStartIndexListByEventId(event_id);
    }

    public List getEventEndIndexListByEventId(String event_id) throws SQLException {
        return this.dao.getEventEndIndexListByEventId(event_id);
    }

    public String getEventScheduleIdByDeviceId(String deviceId) throws SQLException {
        return this.dao.getEventScheduleIdByDeviceId(deviceId);
    }

    public long getVersionByEventScheduleId(String eventScheduleId) throws SQLException {
        return this.dao.getVersionByEventScheduleId(eventScheduleId);
    }

    public String getEventScheduleName(String eventScheduleId) throws SQLException {
        return this.dao.getEventScheduleName(eventScheduleId);
    }

    /**
     * Keeps rows in query order and drops those whose device_type is null or empty; duplicate
     * types are kept as returned.
     */
    public List<String> getFilteringDeviceTypeList() throws SQLException {
        List list = this.dao.getFilteringDeviceTypeList();
        List<String> deviceTypeList = new ArrayList();

        for (int i = 0; i < list.size(); ++i) {
            Map deviceTypeListMap = (Map) list.get(i);
            String deviceType = (String) deviceTypeListMap.get("device_type");
            if (deviceType != null && deviceType.length() > 0) {
                deviceTypeList.add(deviceType);
            }
        }

        return deviceTypeList;
    }

    public List<EventScheduleEntity> getEventScheduleList() throws SQLException {
        return this.dao.getEventScheduleList();
    }

    public List<Map<String, String>> getDeletedEventList() throws SQLException {
        return this.dao.getDeletedEventList();
    }

    /**
     * True only when the schedule's creator id equals userId. A SQLException is swallowed and
     * yields false; a null userId throws NullPointerException, which is not caught.
     */
    public boolean checkEventSchedulePermission(String userId, String eventScheduleId) {
        boolean rtn = false;

        try {
            if (userId.equals(this.dao.getCreatorIdByEventScheduleId(eventScheduleId))) {
                rtn = true;
            }
        } catch (SQLException e) {
        }

        return rtn;
    }

    /**
     * Same rule as checkEventSchedulePermission, applied to the event manager's creator.
     */
    public boolean checkEventManagerPermission(String userId, String eventManagerId) {
        boolean rtn = false;

        try {
            if (userId.equals(this.dao.getCreatorIdByEventManagerId(eventManagerId))) {
                rtn = true;
            }
        } catch (SQLException e) {
        }

        return rtn;
    }

    /**
     * 이벤트 스케줄에 속해있는 이벤트의 시작 컨디션에 지정된 컨텐츠 또는 플레이리스트의 컨텐츠 들을 가져옴.
     */
    @Override
    public List<Content> getContentsByEventScheduleId(String scheduleId) throws SQLException {
        // Filled from inside the lambdas below; duplicates are not removed, so a content used by
        // two events appears twice.
        List<Content> contents = new ArrayList<>();
        EventInfo eventInfo = EventInfoImpl.getInstance();
        ContentInfo contentInfo = ContentInfoImpl.getInstance();
        PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();


        /**
         * 이벤트 스케줄로 이벤트를 찾아 조회함.
         * */
        List<EventScheduleEventEntity> eventScheduleEventList = getEventScheduleEventByEventScheduleId(scheduleId);


        /**
         * 이벤트 스케줄에 속한 이벤트를 순회하면서,
         * 이벤트 스케줄 이벤트의 (start condition index) 로 부터 시작 컨디션을 가져오고 그 컨디션에서는 컨텐츠 아이디 또는 플레이리스트 아이디를 이용해서
         * 플레이리스트 에 해당하는 콘텐츠 리스트 또는 컨텐츠 항목을 가져옴.
         * */
        eventScheduleEventList.stream().forEach(event -> {
            EventConditionEntity startCondition = null;
            try {
                // The start condition is fetched for every event, even when on_content is false
                // and it goes unused.
                startCondition = eventInfo.getConditionByEventIdAndIndex(event.getEvent_id(), (int) event.getStart_condition_index());
                if (event.isOn_content()) {  // on_content 가 설정된 이벤트일 때만 적용함.

                    // A null condition throws NullPointerException here; only SQLException is
                    // caught, so it ends the whole method.
                    String targetContentId = startCondition.getContent_id();
                    String targetPlaylistId = startCondition.getPlaylist_id();


                    // A condition can name both a content and a playlist; both are added, the
                    // single content first.
                    if (!StringUtils.isEmpty(targetContentId)) {
                        // Contents with no active version come back null and are skipped.
                        Content content = contentInfo.getContentActiveVerInfo(targetContentId);
                        if (content != null) {
                            contents.add(content);
                        }
                    }

                    if (!StringUtils.isEmpty(targetPlaylistId)) {
                        List<PlaylistContent> contentList = playlistInfo.getActiveVerContentList(targetPlaylistId);
                        // A SQLException for one playlist item is logged and only that item is
                        // skipped; the other items are still added.
                        contentList.stream().forEach(eventPlaylistContent -> {
                            try {
                                Content content1 = contentInfo.getContentActiveVerInfo(eventPlaylistContent.getContent_id());
                                if (content1 != null) {
                                    contents.add(content1);
                                }
                            } catch (SQLException throwables) {
                                logger.error("", throwables);
                            }
                        });
                    }
                }

            } catch (SQLException throwables) {
                // A SQLException while reading one event skips that event; the contents already
                // collected are kept.
                logger.error("", throwables);
            }
        });
        return contents;
    }
}
