/*
 * Declares the database contract for schedule programs and the parts they hold: device-group
 * mappings, frames, content and panel schedules, sync match info, frame templates, dynamic tags,
 * ad slots and schedule priorities. Many operations come as pairs whose names differ only by Temp.
 * The transfer methods take both a temp id and a main program id, which lets callers move a
 * program's data between the Temp and non-Temp sets. Most methods declare SQLException, and many
 * also declare ConfigException, so callers must catch or rethrow these checked failures.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DetailDownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DynamicTagEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SyncSchedule;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2ParentsScheduleGroup;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.SqlSession;

/**
 * Extends DBListExecuter, so any implementing class must also provide that interface's members.
 * Every method below is implicitly public and abstract, whether or not public is written; some
 * near the end omit it.
 */
public interface ScheduleInfo extends DBListExecuter {
    /**
     * orgId is a String here, while setDefaultProgramId takes a long and
     * updateDefaultProgramDeviceType takes a boxed Long, so callers convert the organisation id to
     * whatever type each method declares.
     */
    public boolean addProgram(ProgramEntity entity, String orgId) throws SQLException, ConfigException;

    public boolean addDeviceGroupMappedInProgram(String programId, String groupId) throws SQLException;

    /**
     * The Temp variant takes orgId, deviceType and orgLocale on top of the program and group ids
     * that addDeviceGroupMappedInProgram takes.
     */
    public boolean addDeviceGroupMappedInProgramTemp(String programId, String groupId, String orgId, String deviceType, String orgLocale) throws SQLException;

    public boolean deleteDeviceGroupMappedInProgramTempByProgramId(String programId) throws SQLException;

    public boolean deleteDeviceGroupMappedInProgramByProgramId(String programId) throws SQLException;

    public boolean setDefaultProgramId(long orgId, String programId) throws SQLException;

    /**
     * Returns a raw List, so the compiler does not check element types and callers cast each
     * element themselves; the same applies to the other raw List and Map results in this
     * interface.
     */
    public List getDeviceGroupMappedInProgramTemp(String programId) throws SQLException;

    public List getDeviceGroupMappedInProgram(String programId) throws SQLException;

    public List getDevicesMappedInProgram(String programId) throws SQLException;

    public boolean updateProgram(ProgramEntity entity, String orgId) throws SQLException, ConfigException;

    public ProgramEntity getProgram(String programId) throws SQLException;

    public String getProgramName(String programId) throws SQLException;

    public boolean deleteProgram(String programId) throws SQLException;

    /**
     * Unlike updateProgram, this takes the program id as a separate argument and declares no
     * orgId.
     */
    public boolean setProgram(String programId, ProgramEntity programEntity) throws ConfigException, SQLException;

    public boolean addFrame(FrameEntity entity) throws SQLException;

    /**
     * This overload takes a channel range, from startChannel to endChannel. The overload below
     * takes a single channel number.
     */
    public List<FrameEntity> getFrames(String programId, int startChannel, int endChannel) throws SQLException;

    public List<FrameEntity> getFrames(String programId, int channelNumber) throws SQLException;

    public List<FrameEntity> getFramesInfo(String programId, int channelNumber) throws SQLException;

    /**
     * The Temp read also needs orgId, which the non-Temp getFrames overloads do not take.
     */
    public List<FrameEntity> getTempFrames(String programId, int channelNumber, String orgId) throws SQLException;

    /**
     * Both a frameId and a channel range identify what is deleted.
     */
    public boolean deleteFrame(String programId, String frameId, int startChannel, int endChannel) throws SQLException;

    public boolean deleteTempFrame(String programId, String orgId) throws SQLException, ConfigException;

    public boolean deleteTempFrameByChannelNo(String programId, String orgId, int channelNo) throws SQLException, ConfigException;

    public boolean deleteTempScheduleForFrameIndex(String programId, String orgId, int channelNo, int frameIndex) throws SQLException;

    public boolean addContentSchedule(ContentsScheduleEntity entity) throws ConfigException, SQLException;

    public boolean addSyncMatchInfoTemp(SyncSchedule syncInfo) throws SQLException;

    public boolean addSyncMatchInfo(String scheduleId) throws SQLException;

    /**
     * Takes a MyBatis SqlSession from the caller. The overload of the same name further down has
     * no session parameter.
     */
    public boolean updateDefaultProgramDeviceType(Long orgId, String lastOrgLocale, SqlSession sqlSession) throws SQLException;

    public boolean updateContentSchedule(ContentsScheduleEntity entity) throws SQLException, ConfigException;

    /**
     * Three getContentSchedules overloads exist: by scheduleId and frameIndex, by programId with a
     * channel range and scheduleType, and by programId alone.
     */
    public List<ContentsScheduleEntity> getContentSchedules(String scheduleId, int frameIndex) throws SQLException;

    /**
     * Has the same parameter list as the getContentSchedules overload that follows. Only the
     * method name tells the two apart.
     */
    public List<ContentsScheduleEntity> getContentListFromProgramidandChannel(String programId, int startChannel, int endchannel, int scheduleType) throws SQLException;

    public List<ContentsScheduleEntity> getContentSchedules(String programId, int startChannel, int endchannel, int scheduleType) throws SQLException;

    /**
     * Counts are returned as int here, while most other count methods in this interface return
     * long.
     */
    public int countSyncScheduleMatchInfoTemp(String scheduleId) throws SQLException;

    public int countSyncScheduleMatchInfo(String scheduleId) throws SQLException;

    public boolean deleteSyncScheduleMatchInfoTemp(String scheduleId) throws SQLException;

    public boolean deleteSyncScheduleMatchInfo(String scheduleId) throws SQLException;

    public List<SyncSchedule>  getSyncScheduleMatchInfoTemp(String scheduleId) throws SQLException;

    public List<SyncSchedule>  getSyncScheduleMatchInfo(String scheduleId) throws SQLException;
    /**
     * 컨텐츠 스케쥴 정보 가져오기.
     * @param programId
     * @throws SQLException
     */
    public List<ContentsScheduleEntity> getContentSchedules(String programId) throws SQLException;

    public boolean addPanelOrZeroFrameSchedule(com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity entity) throws ConfigException, SQLException;

    public boolean updatePanelOrZeroFrameSchedule(com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity entity) throws ConfigException, SQLException;

    public boolean deleteTempSchedule(String scheduleId, String programId) throws ConfigException, SQLException;

    /**
     * The channel parameter is named channenlNo in the declaration; only its int type matters to
     * callers.
     */
    public boolean deleteTempScheduleByChannelNo(String scheduleId, String programId, int channenlNo) throws ConfigException, SQLException;

    /**
     * Temp-data deletion comes in four forms: by programId and orgId here, by orgId alone
     * (WithSession), by programId alone (WithId), and with no argument (deleteAllProgramTempData).
     */
    public boolean deleteProgramTempData(String programId, String orgId) throws SQLException;

    public boolean deleteProgramData(String programId) throws SQLException;

    public boolean deleteProgramTempDataWithSession(String orgId) throws SQLException;

    public boolean deleteProgramTempDataWithId(String programId) throws SQLException;

    public boolean deleteAllProgramTempData() throws SQLException;

    public List<com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity> getPanelOrZeroFrameSchedules(String scheduleId, String deviceType) throws SQLException;

    public List<com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity> getPanelOrZeroFrameTempSchedules(String programId, String orgId) throws SQLException;

    /**
     * Three overloads narrow the count differently: by programId and orgId, by programId plus
     * channelNo and orgId, or by programId alone. All return a primitive long.
     */
    public long getTempFrameCount(String programId, String orgId) throws SQLException;

    public long getTempFrameCount(String programId, int channelNo, String orgId) throws SQLException;

    public long getTempFrameCount(String programId) throws SQLException;

    public long getTempFrameCountForSession(String orgId) throws SQLException;

    /**
     * With channelNo only this returns one FrameEntity. The overload below adds frameNo to select
     * a single frame within the channel.
     */
    public FrameEntity getFrameData(String programId, int channelNo) throws SQLException;

    /**
     * Despite the name, the result is a list of FrameEntity objects, not a number.
     */
    public List<FrameEntity> getFrameCount(String programId) throws SQLException;

    public FrameEntity getFrameData(String programId, int channelNo, int frameNo) throws SQLException;

    public String getBGMContentName(String bgmContentId) throws SQLException;

    public Map getDeviceGroupIdsAndName(String programId) throws SQLException;

    public List getProgramGroupIdAndName(String programId) throws SQLException;

    /**
     * 스케줄 관리자 월간 스케줄 불러오기.
     * @param map
     * @throws SQLException
     */
    public List<ContentsScheduleEntity> selAllScheduleByMonth(Map map) throws SQLException;

    /**
     * 스케줄 관리자 주간 스케줄 불러오기.
     * @param map
     * @throws SQLException
     */
    public List<ContentsScheduleEntity> selAllScheduleByWeek(Map map) throws SQLException;

    /**
     * 스케줄 관리자 일간 스케줄 불러오기.
     * @param map
     * @throws SQLException
     */
    public List<ContentsScheduleEntity> selAllScheduleByDay(Map map) throws SQLException;

    /**
     * The argument is an untyped Map whose keys the signature does not fix, so the caller and the
     * implementation must agree on key names and value types.
     */
    public ContentsScheduleEntity getScheduleData(Map map) throws SQLException, ConfigException;

    public boolean deleteSchedule(String scheduleId, String programId) throws SQLException;

    /**
     * Parameter order is temp program id, temp schedule id, then main program id. The opposite
     * direction, transferProgramDataToTemp, takes only the main program id and schedule id.
     */
    public boolean transferProgramDataToMain(String tempProgramId, String tempScheduleId, String programId) throws SQLException, ConfigException;

    public boolean transferProgramDataToTemp(String programId, String scheduleId) throws SQLException, ConfigException;

    public boolean transferSyncScheduleMatchInfoToTemp(String programId, String scheduleId) throws SQLException;

    /**
     * Takes the same three ids as transferProgramDataToMain. The ForImport variant below also
     * takes deviceType and an int version.
     */
    public boolean transferScheduleDataToTempWithNewId(String tempProgramId, String tempScheduleId, String programId) throws SQLException, ConfigException;

    public boolean transferScheduleDataToTempWithNewIdForImport(String tempProgramId, String tempScheduleId, String programId, String deviceType, int version) throws SQLException, ConfigException;

    /**
     * 작성된 스케줄을 예약한다.
     * @param entity
     */
    public boolean reserveSchedule(ProgramEntity entity) throws Exception;

    /**
     * Overload that also receives the caller's SqlSession. Both overloads declare plain Exception,
     * so callers must handle any checked exception.
     */
    public boolean reserveSchedule(ProgramEntity entity, SqlSession sqlSession) throws Exception;

    /**
     * 맵핑 여부를 체크한다.
     */
    public boolean checkDeviceMapping(String deviceGroupId, String deviceId) throws Exception;

    public boolean changeDefaultProgramName(String programId, String orgId) throws SQLException;

    /**
     * Returns a String, the only non-boolean result among the program-creation methods here.
     * Declaring Exception already covers the SQLException and ConfigException listed with it.
     */
    public String createDefaultProgram(String scheduleName, String scheduleType, String deviceVersion) throws SQLException, ConfigException, Exception;

    /**
     * 컨텐츠 아이디에 해당하는 프로그램을 가져온다.
     *
     * @param contentId
     * @throws java.sql.SQLException
     */
    public List getProgramByContentId(String contentId) throws SQLException;

    public List getProgramByPlaylistId(String playlistId) throws SQLException;

    /**
     * 컨텐츠 아이디에 해당하는 트리거를 발생시킨다..
     * @param contentId
     */
    public void setContentTrigger(String contentId) throws Exception ;

    /**
     * 플레이리스트 아이디에 해당하는 트리거를 발생시킨다..
     * @param playlistId
     */
    public void setPlaylistTrigger(String playlistId) throws Exception ;

    /**
     * Overload of setPlaylistTrigger with an extra isLoadSchedule flag. The single-argument form
     * takes only the playlist id.
     */
    public void setPlaylistTrigger(String playlistId, boolean isLoadSchedule) throws Exception ;

    /**
     * 트리거를 발생시킨다..
     * @param scheduleId
     */
    public void setScheduleTrigger(String scheduleId) throws Exception ;

    /**
     * The two deploySchedule overloads differ in the second id, a device group or a device, and in
     * the extra orgId. Both take a long step.
     */
    public void deploySchedule(String programId, String deviceGroupId, long step) throws Exception;

    public void deploySchedule(String pid, String deviceId, long step, String orgId) throws Exception;

    /**
     * isName is a String and isBurnReserved an int, not booleans, so callers pass those types as
     * declared.
     */
    public boolean isProgramNameUnique(String isName, String name, int isBurnReserved) throws SQLException;

    public List<DownloadContentEntity> getDownloadContentList(String scheduleId, String programId) throws SQLException;

    public List<EventEntity> getEventList(String programId) throws SQLException;

    public long getProgramVersion(String programId) throws SQLException;

    /**
     * The count methods from here on come in pairs, one with no argument and one taking a String
     * orgId, except getContentScheduleCntThisWeek, which has only the no-argument form.
     */
    public long getContentScheduleCntToday() throws SQLException;

    public long getContentScheduleCntToday(String orgId) throws SQLException;

    public long getContentScheduleCntThisWeek() throws SQLException;

    public long getAllScheduleCount() throws SQLException;

    public long getAllScheduleCount(String orgId) throws SQLException;

    public long getMapedScheduleCount() throws SQLException;

    public long getMapedScheduleCount(String orgId) throws SQLException;

    public long getNotMapedScheduleCount() throws SQLException;

    public long getNotMapedScheduleCount(String orgId) throws SQLException;

    /**
     * Layout dimensions are passed as doubles together with an int returnVal and a sessionId; the
     * result is only a boolean.
     */
    public boolean onProgramLayoutChange(String programId, String orgId, int returnVal, String sessionId, double width, double height) throws SQLException;

    public List<FrameTemplateEntity> getFrameTemplates(String orgId, String orgLocale, String type) throws SQLException;

    public boolean saveFrameTemplate(FrameTemplateEntity entity) throws SQLException;

    /**
     * createFrameTemplate returns a long while saveFrameTemplate returns a boolean.
     * deleteFrameTemplate takes a boxed Long, so passing null compiles.
     */
    public long createFrameTemplate(FrameTemplateEntity entity) throws SQLException;

    public boolean deleteFrameTemplate(Long templateId) throws SQLException;

    /**
     * channelNo is a String here, although most other methods take channel numbers as int. isTemp
     * selects between the temp and main data sets.
     */
    public long checkAvailableDiskSpace(String deviceId, String programId, String channelNo, boolean isTemp) throws SQLException;

    public boolean updateDeviceGroupMappedInProgramAsDefault(String groupId) throws SQLException;

    public boolean updateDeviceGroupMappedInProgramAsDefaultByPid(String programId) throws SQLException;


    public List getDeviceProgramMapList(String token) throws SQLException;

    public boolean mapDeviceGroupWithDefault(Long groupId, String programId) throws SQLException;

    public String getProgramIdByProgramName(String programName) throws SQLException;

    public boolean deleteFrameByFrameId(String id) throws SQLException;

    public boolean deleteContentScheduleByScheduleId(String id) throws SQLException;

    /**
     * The isDrop and isHost flags also appear on the add and modify WithoutTemp content-schedule
     * overloads. The shorter overloads omit them.
     */
    public boolean deleteContentScheduleByScheduleId(String id, boolean isDrop, boolean isHost) throws SQLException;

    public List getContentScheduleIdByFrameId(String id) throws SQLException;

    public boolean addProgramWithFrameAndHWControlAndContent(ProgramEntity programEntity, FrameEntity frameEntity, ContentsScheduleEntity contentsScheduleEntity, String orgId) throws SQLException, ConfigException;

    public boolean modifyProgramWithFrameAndHWControlAndContent(ProgramEntity programEntity, FrameEntity frameEntity, ContentsScheduleEntity contentsScheduleEntity, String orgId) throws SQLException, ConfigException;

    public boolean addProgramWithBasicInformation(ProgramEntity programEntity, String orgId) throws SQLException, ConfigException;

    public boolean modifyProgramWithBasicInformation(ProgramEntity programEntity, String orgId) throws SQLException, ConfigException;

    /**
     * Along with the database and configuration exceptions, this declares the checked
     * OpenApiServiceException, which callers must also handle.
     */
    public boolean addContentScheduleWithoutTemp(ContentsScheduleEntity entity) throws SQLException, ConfigException, OpenApiServiceException;
    public boolean addContentScheduleWithoutTemp(ContentsScheduleEntity entity, boolean isDrop, boolean isHost) throws SQLException, ConfigException, OpenApiServiceException;

    public boolean modifyContentScheduleWithoutTemp(ContentsScheduleEntity entity) throws SQLException, ConfigException, OpenApiServiceException;
    public boolean modifyContentScheduleWithoutTemp(ContentsScheduleEntity entity, boolean isDrop, boolean isHost) throws SQLException, ConfigException, OpenApiServiceException;

    public boolean addHWConstraint(ContentsScheduleEntity contentsScheduleEntity) throws SQLException, ConfigException;

    public boolean modifyHWConstraint(ContentsScheduleEntity contentsScheduleEntity) throws SQLException, ConfigException;

    public boolean addFrameWithoutTemp(FrameEntity frameEntity) throws SQLException;

    public String getDeviceTypeByProgramId(String programId) throws SQLException;

    /**
     * Returns a boxed Float, so the result may be null, and unboxing a null into a float throws
     * NullPointerException. modifyProgramDeviceTypeAndVersion takes a primitive float instead.
     */
    public Float getDeviceTypeVersionByProgramId(String programId) throws SQLException;

    public int getFrameIndexByFrameId(String frameId) throws SQLException;

    public int setLinedataByProgramId(String programId, int frameIndex, String frameLineData) throws SQLException;

    /**
     * lineData is an int here but a String frameLineData in setLinedataByProgramId. Both methods
     * return an int.
     */
    public int setLinedataToZeroFrame(String programId, int lineData) throws SQLException;

    public String getProgramIdByFrameId(String id) throws SQLException;
    public boolean deleteFrameByChannelNo(String programId, int channelNo) throws SQLException, ConfigException;
    public boolean deleteScheduleByChannelNo(String programId, int channelNo) throws SQLException;

    public boolean updateDefaultProgramDeviceType(Long orgId, String lastOrgLocale) throws SQLException;

    public String isDeleted(String programId) throws SQLException;

    public String getCreatorIdByProgramId(String programId) throws SQLException;

    public List<ProgramEntity> getProgramListBySchOrgId(int schOrgId) throws SQLException;

    public List<ChannelEntity> getChannelListByProgramId(String programId) throws SQLException;

    public boolean modifyProgramDeviceTypeAndVersion(String programId, String deviceType, float version) throws SQLException;

    public List<String> getSyncGroupListPerSchedule(String programId) throws SQLException;

    public List<String> getSyncDeviceIdListPerSchedule(String programId, String scheduleId, String groupId) throws SQLException;

    /**
     * Declares no checked exception, so callers need no try block; the same holds for
     * getContentListInSchedule and getAuthorityFromFrame.
     */
    public List<DetailDownloadContentEntity> getScheduleDetailPublishStatusList(String programId, long administratorId);

    public List<String> getContentListInSchedule(String programId);

    public void addContentPublishData(@Param("entity") DetailDownloadContentEntity entity) throws SQLException;

    public void deleteContentPublishData(@Param("programId") String programId) throws SQLException;

    /**
     * Returns an int, while the other dynamic-tag write methods return boolean.
     */
    public int addDynaminTagInfoTemp(DynamicTagEntity dynamicTagEntity) throws SQLException;

    public boolean deleteDynaminTagInfoTemp(String programId) throws SQLException;

    public List<DynamicTagEntity> getDynaminTagInfo(String programId) throws SQLException;

    public List<DynamicTagEntity> getDynaminTagInfoTemp(String orgId, String programId) throws SQLException;

    public boolean deleteAllProgramData(String programId) throws ConfigException, SQLException;

    public boolean programVersionUp(String contentId) throws Exception;

    public boolean addNewVersionProgram(ProgramEntity programEntity, String orgId, String programId) throws ConfigException, SQLException;

    public boolean updateNewVersionProgram(ProgramEntity programEntity, String programId, String orgId) throws SQLException;

    public boolean deleteDynaminTagInfo(String pid) throws SQLException;

    /**
     * Takes a whole List of tag entities in one call. The Temp add takes a single entity.
     */
    public boolean addDynaminTagInfo(List<DynamicTagEntity> tagEntities) throws SQLException;

    /**
     * Takes a String token, as getDeviceProgramMapList does, and returns a list of
     * string-to-string maps.
     */
    public List<Map<String, String>> getDeletedProgramIdList(String token) throws Exception;

    public boolean updateProgramView(ProgramEntity entity) throws SQLException;

    public List<Map> getScheduleMappedContentTotalSize(String programId) throws Exception ;

    public FrameTemplateEntity getTemplateEntity(long templateId) throws Exception;

    /**
     * Takes a tempProgramId after orgId, whereas addNewVersionProgram takes a plain programId in
     * that position.
     */
    public boolean addNewADProgram(ProgramEntity programEntity, String orgId, String tempProgramId) throws ConfigException, SQLException;

    public List<AdSlotEntity> getSlotListFromProgramIdWithFrameId(String programId, String frameID) throws Exception ;

    public List<AdScheduleEntity> getAdScheduleListFromProgramIdWithSlotId(String scheduleId, String slotId) throws Exception;

    public boolean updateADNewVersionProgram(ProgramEntity programEntity, String programId, String orgId) throws SQLException;

    public List<AdSlotEntity> getSlotListFromProgramId(String programId) throws Exception;

    public boolean updateTemplate(FrameTemplateEntity entity) throws Exception ;

    public List<Long> getAuthorityFromFrame(String programId, String orgId);

    public List<ProgramEntity> getReserveSchedule()throws Exception;

    /**
     * Declared without public but still public, because interface methods always are.
     */
    int getCountProgramIdByGroupId(long groupId) throws Exception;

    public List<String> getContentListInScheduleWithStopDate(String scheduleId, String startDate) throws Exception;

    public List<String> getContentListInADScheduleWithStopDate(String scheduleId, String startDate) throws Exception;

    List<Map> getTagPlaylistIdVersion(String playlistId) throws Exception;

    public boolean chkOrganizationByProgramId(String programId, String organizationId) throws Exception;

    List<Map> getDynamicTagByScheduleIdIdAndPlaylistId(String scheduleId, String tagId) throws Exception;

    public boolean existsProgramId(String programId)throws  Exception;

    ProgramEntity getProgramWithGroupIdAndNameByProgramId(String scheduleId) throws SQLException;

    /**
     * The expire queries share filterType, a boxed Long deviceGroupId, userId and SelectCondition.
     * Passing null for deviceGroupId compiles, unlike a primitive.
     */
    int getCountScheduleToExpire(String filterType, Long deviceGroupId,
            String userId, SelectCondition condition) throws SQLException;

    int getDeviceCountByScheduleToExpire(String filterType, Long deviceGroupId,
                                   String userId, SelectCondition condition) throws SQLException;

    /**
     * Paged by recordCountPerPage and offset. For example, with 20 records per page the third page
     * would be requested with offset 40 if offset counts rows.
     */
    List<ScheduleAdminEntity> getListScheduleToExpire(int recordCountPerPage,
            int offset, String filterType, Long deviceGroupId,
            String userId, SelectCondition condition) throws SQLException;

    List<Map> getDeviceListByScheduleToExpire(int recordCountPerPage,
                                           int offset, String filterType, Long deviceGroupId,
                                           String userId, SelectCondition condition) throws SQLException;

    /**
     * Priorities are returned as boxed Long, so the result may be null, and auto-unboxing a null
     * to long throws NullPointerException.
     */
    Long getMaxPriorityByProgramId(String programId) throws SQLException;

    Long getMinPriorityByProgramId(String programId) throws SQLException;

    Long getPriorityByScheduleId(String programId, String scheduleId) throws SQLException;

    List<Map<String, Object>> getScheduleIdAndPriorityByProgramId(String programId) throws SQLException;

    /**
     * Takes a list of maps in the same shape that getScheduleIdAndPriorityByProgramId returns, so
     * that result can be modified and passed back in.
     */
    boolean updateSchedulePriorityByProgramId(String programId, List<Map<String, Object>> list) throws SQLException;

    /**
     * Both expired-content triggers take a triggerSource String, one for a program id and one for
     * a playlist id.
     */
    public void setExpiredContentTrigger(String programId, String triggerSource) throws Exception;

    public void setPlaylistWithExpiredContentTrigger(String playlistId, String triggerSource) throws Exception;

    public List getContentListByProgramId(String programId) throws SQLException;

    public List getFrameContentList(String programId) throws Exception ;

    /**
     * page is passed as a String here but as part of an int-and-String pair in
     * getParentsGroupList.
     */
    public List<ProgramGroup> getScheduleGroupBySearchText(String searchText, String page, String orderField) throws SQLException;

    public List<V2ParentsScheduleGroup> getParentsGroupList(int groupId, String page) throws SQLException;

    public List<Map> getProgramCountByProgramType() throws SQLException;
}
