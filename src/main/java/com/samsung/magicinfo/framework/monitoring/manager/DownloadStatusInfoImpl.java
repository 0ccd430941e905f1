/*
 * Keeps download and deploy status for devices in two places: rows handled by a shared
 * DownloadStatusDAO, and a cache entry per device under "DOWNLOAD_STATUS_BY_DEVICE" plus the
 * device id. That cache entry maps a program/content pair to a progress string. Most methods pass
 * straight through to the DAO. The cache methods read the device's map, edit it, and write the
 * whole map back under the same key. The two getDownloadStatusListByProgramId overloads fold
 * status rows into per-device counts and return a summary code with a count map, and
 * getContentScheduleStatus reduces program status rows to a single publishing state.
 */
package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.dao.DownloadStatusDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ProgramStatus;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusAndCountInfoVO;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusContentType;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadStatusesVO;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DownloadStatusInfoImpl implements DownloadStatusInfo {
    Logger logger = LoggingManagerV2.getLogger(DownloadStatusInfoImpl.class);

    /**
     * Both fields are static and shared by every caller, so a DAO set through either getInstacne
     * overload is used by all later calls on the instance.
     */
    private static DownloadStatusInfoImpl instance = null;
    private static DownloadStatusDAO dao = null;

    /**
     * Creates the singleton and the default DAO only when they are null. A DAO already set,
     * including one bound to a session by the other overload, is kept.
     */
    public static DownloadStatusInfoImpl getInstacne() {
        if (instance == null) {
            synchronized (DownloadStatusInfoImpl.class) {
                instance = new DownloadStatusInfoImpl();
            }
        }
        if (dao == null) {
            synchronized (DownloadStatusDAO.class) {
                dao = new DownloadStatusDAO();
            }
        }
        return instance;
    }

    public static DownloadStatusInfoImpl getInstacne(SqlSession session) {
        // Replaces the shared DAO on every call, before the instance check, so the given session
        // backs all later DAO calls until another replacement.
        dao = new DownloadStatusDAO(session);
        if (instance == null) {
            synchronized (DownloadStatusInfoImpl.class) {
                instance = new DownloadStatusInfoImpl();
            }
        }
        return instance;
    }

    @Override
    public void deleteDownloadStatusInCache(String deviceId){
        // A null content list sends the two-argument form down its branch that deletes the whole
        // cache entry.
        deleteDownloadStatusInCache(deviceId, null);
    }

    @Override
    public void deleteDownloadStatusInCache(String deviceId, List<String> contentIds){
        try {
            // With a non-empty content list only matching entries are pruned from the cached map.
            // With a null or empty list the device's whole cache entry is deleted. If nothing is
            // cached, the pruning branch does nothing.
            if (contentIds != null && contentIds.size() > 0) {
                Map<DownloadStatusContentType, String> downloadStatus = null;
                Object obj = CacheFactory.getCache().get("DOWNLOAD_STATUS_BY_DEVICE" + deviceId);
                if (obj != null) {
                    Set<String> contentSet = new HashSet<>(contentIds);
                    downloadStatus = (Map) obj;
                    EventInfo eventInfo = EventInfoImpl.getInstance();
                    // Entries are removed through the iterator so the map can change while it is
                    // walked. Removing through the map itself inside the loop would throw
                    // ConcurrentModificationException on a HashMap.
                    Iterator<DownloadStatusContentType> iterator = downloadStatus.keySet().iterator();
                    while (iterator.hasNext()) {
                        DownloadStatusContentType downloadStatusContentType = iterator.next();
                        boolean isEvent = eventInfo.isEventSchedule(downloadStatusContentType.getProgram_id());
                        // Entries of event schedules are always kept, and so are entries whose
                        // content is not in the list. For example, list {A} with entries (event
                        // P1, A), (P2, A) and (P2, B) keeps (P1, A) and (P2, B) and drops (P2, A).
                        if (isEvent || !contentSet.contains(downloadStatusContentType.getContent_id())) continue;
                        iterator.remove();
                    }
                    // The pruned map is stored again under the same key.
                    CacheFactory.getCache().set("DOWNLOAD_STATUS_BY_DEVICE" + deviceId, downloadStatus);
                }
            } else {
                CacheFactory.getCache().delete("DOWNLOAD_STATUS_BY_DEVICE" + deviceId);
            }
        } catch (Exception e) {
            // Any cache or event lookup failure is logged and swallowed, so the caller never sees
            // an exception from this method.
            logger.error("[DownloadStatusInfoImpl][" + deviceId
                + "] error to delete download status in cache e : " + e.getMessage());
        }
    }

    @Override
    public void deleteDownloadStatusWithoutContentIds(String deviceId, List<String> contentIds) throws SQLException{
        // no content list given: leave the download status untouched
        if (contentIds == null) {
            return;
        }
        dao.deleteDownloadStatusWithoutContentIdsByDeviceId(deviceId, contentIds);
    }

    @Override
    public void deleteDownloadStatus(String programId, SqlSession session) throws SQLException{
        dao.deleteDownloadStatus(programId, session);
    }

    @Override
    public void deleteDownloadStatus(String programId) throws SQLException{
        dao.deleteDownloadStatus(programId);
    }

    @Override
    public boolean updateProgressByProgramId(String programId) throws SQLException{
        return dao.updateProgressByProgramId(programId);
    }

    @Override
    public void deleteDownloadStatusByDeviceId(String deviceId) throws SQLException{
        dao.deleteDownloadStatusByDeviceId(deviceId);
    }

    @Override
    public String getStatusByProgramIdAndDeviceId(String deviceId, String programId) throws SQLException{
        return dao.getStatusByProgramIdAndDeviceId(deviceId, programId);
    }

    @Override
    public void deleteDownloadStatus(String deviceId, String activeType) throws SQLException{
        dao.deleteDownloadStatus(deviceId, activeType);
    }

    @Override
    public void initDownloadStatus(String programId,
                                   List<Device> deviceList,
                                   List<String> contentList,
                                   boolean needToDeleteProgress,
                                   String activeType,
                                   String downloadType) throws SQLException{

        // The DAO gets its arguments as one map under these fixed keys. Note that the device list
        // goes under "device".
        Map<String, Object> downloadStatus = new HashMap<>();
        downloadStatus.put("programId",programId);
        downloadStatus.put("contentList",contentList);
        downloadStatus.put("device",deviceList);
        downloadStatus.put("needToDeleteProgress",needToDeleteProgress);
        downloadStatus.put("activeType",activeType);
        downloadStatus.put("downloadType",downloadType);

        dao.initDownloadStatus(downloadStatus);
    }

    @Override
    public void addDownloadStatus(String programId, List<Device> deviceList, List<String> contentList) throws SQLException{
        dao.addDownloadStatus(programId, deviceList, contentList);
    }

    @Override
    public Object[] getDownloadStatusListByProgramId(String programId) throws SQLException{
        // Each returned row names one device. The rows are folded below into one
        // DownloadStatusAndCountInfoVO per device id.
        List<DownloadStatusesVO> downloadStatuses = dao.getDownloadStatusesByProgramId(programId);
        DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
        List<DeviceGroup> deviceGroupList = null;
        // The target devices come from the device groups mapped to the program, not from the
        // status rows. Target devices that have no status row therefore still count in the totals
        // below.
        deviceGroupList = deviceGroupDao.getScheduleMappingDeviceGroupAuth(programId, null, true);
        List<String> deviceIds = new ArrayList<>();
        if (deviceGroupList != null) {
            for (DeviceGroup deviceGroup : deviceGroupList) {
                List<String> groupDeviceIds = deviceGroupDao.getDeviceInDeviceGroup(deviceGroup.getGroup_id().intValue());
                deviceIds.addAll(groupDeviceIds);
            }
        }

        Map<String, DownloadStatusAndCountInfoVO> downloadMap = new HashMap<>();
        for (DownloadStatusesVO downloadStatusesVO : downloadStatuses) {
            String deviceId = downloadStatusesVO.getDevice_id();
            // A device's status string comes from the first row seen for it. Later rows for the
            // same device only change its counts.
            DownloadStatusAndCountInfoVO downloadStatusAndCountInfoVO = downloadMap.get(deviceId) != null ? downloadMap.get(deviceId) : new DownloadStatusAndCountInfoVO(deviceId, downloadStatusesVO.getStatus());
            // A row that lacks a content id, progress or active type adds one to the total. It
            // earns a complete count only through the SUCCESS check further down.
            if (StringUtils.isEmpty(downloadStatusesVO.getContent_id()) || StringUtils.isEmpty(downloadStatusesVO.getProgress()) || StringUtils.isEmpty(downloadStatusesVO.getActive_type())) {
                downloadStatusAndCountInfoVO.setTotalCount(downloadStatusAndCountInfoVO.getTotalCount() + 1);
            }

            // Each "content" row adds one to the total and one to either complete (progress
            // exactly "100 %") or fail. For example, progresses "100 %" and "40 %" give total 2,
            // complete 1 and fail 1.
            if ("content".equals(downloadStatusesVO.getActive_type())) {
                downloadStatusAndCountInfoVO.setTotalCount(downloadStatusAndCountInfoVO.getTotalCount() + 1);
                downloadStatusAndCountInfoVO.setCompleteCount("100 %".equals(downloadStatusesVO.getProgress()) ? downloadStatusAndCountInfoVO.getCompleteCount() + 1 : downloadStatusAndCountInfoVO.getCompleteCount());
                downloadStatusAndCountInfoVO.setFailCount(!"100 %".equals(downloadStatusesVO.getProgress()) ? downloadStatusAndCountInfoVO.getFailCount() + 1 : downloadStatusAndCountInfoVO.getFailCount());
            }

            // A row with a null content id and SUCCESS status was already counted once in the
            // total above. This complete count balances it, so a device with only such a row
            // counts as complete.
            if (downloadStatusesVO.getContent_id() == null && downloadStatusesVO.getStatus().equals("SUCCESS")) {
                downloadStatusAndCountInfoVO.setCompleteCount(downloadStatusAndCountInfoVO.getCompleteCount() + 1);
            }
            downloadMap.put(deviceId, downloadStatusAndCountInfoVO);
        }

        Object[] rtn = new Object[2];
        // Code 4 means the program maps to no devices. rtn[1] stays null in that case, so callers
        // must check the code first.
        if (deviceIds.isEmpty()) {
            rtn[0] = 4;
        } else {
            // A device counts as complete when its complete count equals its total. For example,
            // total 2 with complete 1 does not count.
            int completeCount = downloadMap.entrySet().stream().filter(download ->
                download.getValue().getCompleteCount() == download.getValue().getTotalCount()).toArray().length;
            int successStatusCount = downloadMap.entrySet().stream().filter(download -> "SUCCESS".equals(download.getValue().getStatus())).toArray().length;
            // Failed devices are the target devices minus the complete ones. Target devices
            // without any status row therefore count as failed.
            int failCount = deviceIds.size() - completeCount;

            // The code is 0 when some device reports SUCCESS and every target device is complete,
            // 1 when some device reports SUCCESS but not all are complete, and 2 when no device
            // reports SUCCESS.
            if (successStatusCount > 0) {
                if (completeCount == deviceIds.size()) {
                    rtn[0] = 0;
                } else {
                    rtn[0] = 1;
                }
            } else {
                rtn[0] = 2;
            }

            Map<String, Object> map = new HashMap();
            map.put("deviceCount", deviceIds.size());
            map.put("completeCount", completeCount);
            map.put("failCount", failCount);
            map.put("deviceList", deviceIds);
            rtn[1] = map;
        }

        return rtn;
    }

    @Override
    public Object[] getDownloadStatusListByProgramId(String programId, int deviceCount) throws SQLException{
        List<DownloadStatusesVO> downloadStatuses = dao.getDownloadStatusesByProgramId(programId);
        Map<String, DownloadStatusAndCountInfoVO> downloadMap = new HashMap<>();

        for (DownloadStatusesVO downloadStatusesVO : downloadStatuses) {
            String deviceId = downloadStatusesVO.getDevice_id();
            DownloadStatusAndCountInfoVO downloadStatusAndCountInfoVO = downloadMap.get(deviceId) != null ? downloadMap.get(deviceId) : new DownloadStatusAndCountInfoVO(deviceId, downloadStatusesVO.getStatus());
            String progress = downloadStatusesVO.getProgress();

            if (StringUtils.isEmpty(downloadStatusesVO.getContent_id()) || StringUtils.isEmpty(progress) || StringUtils.isEmpty(downloadStatusesVO.getActive_type())) {
                downloadStatusAndCountInfoVO.setTotalCount(downloadStatusAndCountInfoVO.getTotalCount() + 1);
            }

            if ("content".equals(downloadStatusesVO.getActive_type())) {
                downloadStatusAndCountInfoVO.setTotalCount(downloadStatusAndCountInfoVO.getTotalCount() + 1);
                downloadStatusAndCountInfoVO.setCompleteCount("100 %".equals(progress) ? downloadStatusAndCountInfoVO.getCompleteCount() + 1 : downloadStatusAndCountInfoVO.getCompleteCount());
                downloadStatusAndCountInfoVO.setFailCount(!"100 %".equals(progress) ? downloadStatusAndCountInfoVO.getFailCount() + 1 : downloadStatusAndCountInfoVO.getFailCount());
            }

            if (downloadStatusesVO.getContent_id() == null && downloadStatusesVO.getStatus().equals("SUCCESS")) {
                downloadStatusAndCountInfoVO.setCompleteCount(downloadStatusAndCountInfoVO.getCompleteCount() + 1);
            }

            downloadMap.put(deviceId, downloadStatusAndCountInfoVO);
        }

        Object[] rtn = new Object[2];
        // A deviceCount of 0 gives code 4 with a null rtn[1]. For example, deviceCount 3 with two
        // complete devices gives failCount 1, and code 1 if any device reports SUCCESS.
        if (deviceCount == 0) {
            rtn[0] = 4;
        } else {
            int completeCount = downloadMap.entrySet().stream().filter(download -> download.getValue().getCompleteCount() == download.getValue().getTotalCount()).toArray().length;
            int successStatusCount = downloadMap.entrySet().stream().filter(download -> "SUCCESS".equals(download.getValue().getStatus())).toArray().length;
            int failCount = deviceCount - completeCount;


            if (successStatusCount > 0) {
                if (completeCount == deviceCount) {
                    rtn[0] = 0;
                } else {
                    rtn[0] = 1;
                }
            } else {
                rtn[0] = 2;
            }

            Map<String, Object> map = new HashMap();
            map.put("deviceCount", deviceCount);
            map.put("completeCount", completeCount);
            map.put("failCount", failCount);
            rtn[1] = map;
        }

        return rtn;
    }

    @Override
    public List<Map> getProgressInfoByDeviceId(String programId, List<String> deviceList) throws SQLException{
        // The active type is always passed as "content".
        return dao.getProgressInfoByDeviceId(programId, deviceList, "content");
    }

    @Override
    public int getCntDownloadStatusByDeviceId(String device_id, String content_id) throws SQLException{
        return dao.getCntDownloadStatusByDeviceId(device_id, content_id);
    }

    @Override
    public int updateScheduleDeployStatusByDeviceId(String deviceId, String status) throws SQLException{
        return dao.updateScheduleDeployStatusByDeviceId(deviceId, status);
    }

    @Override
    public void deleteScheduleDeployStatusByDeviceId(String deviceId) throws SQLException{
        dao.deleteScheduleDeployStatusByDeviceId(deviceId);
    }

    @Override
    public void addScheduleDeployStatusWithDevices(String programId, List<Device> deviceList, String status) throws SQLException{
        dao.addScheduleDeployStatusWithDevices(programId, deviceList, status);
    }

    @Override
    public void deleteDownloadStatusByProgramId(String programId) throws SQLException{
        dao.deleteDownloadStatusByProgramId(programId);
    }

    @Override
    public String getDownloadProgress(String device_id, String content_id, String activeType) throws SQLException{
        String rtn = dao.getDownloadProgress(device_id, content_id, activeType);
        // A null or empty progress is reported as "-", the same placeholder the cache rebuild
        // uses.
        if (rtn == null || rtn.equals("")) {
            return "-";
        } else {
            return rtn;
        }
    }

    @Override
    public void updateProgressByDeviceIdsAndContentId(String deviceId, String contentId, String progress) throws SQLException{
        // The active type passed to countStatus is null here. When no row exists for this device
        // and content, a new row is inserted; otherwise the existing row's progress is updated.
        int count = dao.countStatus(deviceId, contentId, null);
        if (count < 1) {
            DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
            DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
            // A new row is tagged with the device's current program id and its group id, with
            // active type "content".
            String programId = deviceInfo.getProgramIdByDeviceId(deviceId);
            DeviceGroup deviceGroup = deviceGroupInfo.getGroupByDeviceId(deviceId);
            dao.addDownloadStatusWithProgramIdNGroupId(programId, deviceId, contentId, "content", deviceGroup.getGroup_id(), progress);
        } else {
            dao.updateStatus(deviceId, contentId, progress);
        }
    }

    @Override
    public void updateProgressByDeviceIdsAndContentIdAndProgramId(String deviceId, String contentId, String progress, String programId, String scheduleType) throws SQLException{
        // With a null scheduleType the content-only update runs first. The count and
        // insert-or-update below then still run, with a null type.
        if (scheduleType == null) {
            updateProgressByDeviceIdsAndContentId(deviceId, contentId, progress);
        }
        // Counts rows for this device, content and schedule type. If there are none, a row is
        // inserted with the caller's program id; otherwise progress is updated for that type.
        int count = dao.countStatus(deviceId, contentId, scheduleType);
        if (count < 1) {
            DeviceInfoImpl.getInstance();
            DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
            DeviceGroup deviceGroup = deviceGroupInfo.getGroupByDeviceId(deviceId);
            dao.addDownloadStatusWithProgramIdNGroupId(programId, deviceId, contentId, scheduleType, deviceGroup.getGroup_id(), progress);
        } else {
            dao.updateStatus(deviceId, contentId, progress, scheduleType);
        }
    }

    @Override
    public Map<DownloadStatusContentType, String> getContentDownloadsByDeviceId(String deviceId, String programId) throws SQLException {
        Map<DownloadStatusContentType, String> downloadStatus = null;
        try{
            // A failed cache read is logged and treated as a miss, which falls back to the
            // database.
            Object downloadStatusObj = CacheFactory.getCache().get("DOWNLOAD_STATUS_BY_DEVICE" + deviceId);
            downloadStatus = (Map<DownloadStatusContentType, String>)downloadStatusObj;
        } catch(Exception e){
            logger.error("[ContentDownloadManager][" + deviceId + "] fail to get cache");
        }

        // On a cache miss the map is rebuilt from database rows, and this method does not store it
        // in the cache.
        if(downloadStatus == null) {
            downloadStatus = new HashMap<>();
            List<Map> result = dao.getContentsDownloadStatusByDeviceId(deviceId);
            for (int i = 0; i < result.size(); i++) {
                String contentId = (String) result.get(i).get("content_id");
                String progress = (String) result.get(i).get("progress");
                DownloadStatusContentType downloadStatusContentType = new DownloadStatusContentType();
                downloadStatusContentType.setContent_id(contentId);
                // Every rebuilt key carries the caller's program id, not one taken from the row.
                downloadStatusContentType.setProgram_id(programId);

                // Blank progress is stored as "-".
                if (StringUtils.isBlank(progress)) progress = "-";
                downloadStatus.put(downloadStatusContentType, progress);
            }
        }
        return downloadStatus;
    }

    @Override
    public void updateContentDownloadsProgressByDeviceId(String deviceId, Map<DownloadStatusContentType, String> downloadStatus){
        try {
            // Replaces the device's whole cached map. Failures are only logged.
            CacheFactory.getCache().set("DOWNLOAD_STATUS_BY_DEVICE" + deviceId,downloadStatus);
        } catch(Exception e){
            logger.error("[ContentDownloadManager][" + deviceId + "] fail to cache update with content progress ");
        }
    }

    @Override
    public void updateContentDownloadsProgressByDeviceIdAndContentIds(String deviceId, List<String> contentIds, String progress, String programId) {
        try {
            Map<DownloadStatusContentType, String> downloadStatus = null;

            // Starts from the cached map, or from an empty map when none is cached, so entries for
            // other contents are kept.
            Object obj = CacheFactory.getCache().get("DOWNLOAD_STATUS_BY_DEVICE" + deviceId);
            if (obj != null) {
                downloadStatus = (Map) obj;
            } else {
                downloadStatus = new HashMap<>();
            }

            // Every listed content gets the same progress under the given program. A null list
            // throws inside the try and is only logged, leaving the cache unchanged.
            for (String contentId : contentIds) {
                DownloadStatusContentType downloadStatusContentType = new DownloadStatusContentType();
                downloadStatusContentType.setProgram_id(programId);
                downloadStatusContentType.setContent_id(contentId);

                downloadStatus.put(downloadStatusContentType, progress);
            }

            CacheFactory.getCache().set("DOWNLOAD_STATUS_BY_DEVICE" + deviceId, downloadStatus);
        } catch(Exception e){
            logger.error("[ContentDownloadManager][" + deviceId + "] fail to cache update with content progress ");
        }
    }

    @Override
    public int getContentScheduleStatus(String programId){
        // A program with no status rows yields NODEVICE.
        List<ProgramStatus> programStatuses = dao.getProgramStatusByProgramId(programId);
        if (!programStatuses.isEmpty()) {
            // Rows are counted per status string. For example, SUCCESS, SUCCESS and WAITING give
            // {SUCCESS=2, WAITING=1}.
            Map<String, Long> counted = programStatuses.stream()
                .collect(Collectors.groupingBy(ProgramStatus::getStatus, Collectors.counting()));

            try {

                if (counted.isEmpty()) return WAITING;

                // The result is WAITING only when every row is WAITING.
                if (counted.get("WAITING") != null && counted.get("WAITING").longValue() == programStatuses.size()) {
                    return WAITING;
                }

                // The result is PUBLISHED only when every row is SUCCESS; any other mix is
                // PUBLISHING. With {SUCCESS=2, WAITING=1} over 3 rows the result is PUBLISHING.
                if (counted.get("SUCCESS") == null || counted.get("SUCCESS").longValue() != programStatuses.size()) {
                    return PUBLISHING;
                }

                return PUBLISHED;
            } catch (Exception e) {
                // Any exception during these checks yields WAITING.
                return WAITING;
            }
        } else {
            return NODEVICE;
        }
    }

    public void deleteDownloadStatusDetailByDeviceId(String deviceId) throws SQLException {
        dao.deleteDownloadStatusDetailByDeviceId(deviceId);
    }

    /**
     * First inserts a deploy status for each given device that has no program status row yet,
     * then updates the status of every existing row.
     */
    @Override
    public void updateScheduleDeployStatusWithDevices(String programId, List<Device> devices, String status) throws SQLException {
        List<ProgramStatus> programStatusList = dao.getProgramStatusByProgramId(programId);
        // When the program has no status rows yet, nothing is inserted or updated, not even for
        // the given devices.
        if(CollectionUtils.isNotEmpty(programStatusList)) { 
            // Keeps the ids of given devices that match no existing row by device id. Each device
            // is checked against every row.
            List<String> deviceIds =
                devices.stream().filter(d -> !programStatusList.stream().filter(programStatus -> programStatus.getDevice_id().equals(d.getDevice_id())).findFirst().isPresent())
                    .map(d -> d.getDevice_id()).collect(Collectors.toList());

            if (CollectionUtils.isNotEmpty(deviceIds))  {
                for(String deviceId : deviceIds) {
                    dao.addScheduleDeployStatus(programId, deviceId, status);
                }
            }
            
            // Loops over the rows read before the inserts, so newly inserted devices are not
            // updated a second time.
            for(ProgramStatus programStatus : programStatusList) {
                dao.updateScheduleDeployStatus(programId, programStatus.getDevice_id(), status);
            }
        }
        
    }

    @Override
    public void addScheduleDeployStatus(String programId, List<Device> deviceList) throws SQLException {
        dao.addScheduleDeployStatus(programId, deviceList);       
    }

    @Override
    public List<DownloadStatusesVO> getDownloadStatusesByProgramId(String programId) throws SQLException {
        return dao.getDownloadStatusesByProgramId(programId);      
    }

}
