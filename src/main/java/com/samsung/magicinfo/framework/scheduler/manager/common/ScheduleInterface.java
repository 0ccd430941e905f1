/*
 * Declares the data-access operations for schedule programs and the records around them: frames,
 * per-content schedule entries, device-group and program-group mappings, sync-schedule match info,
 * dynamic tag info and frame templates. Many operations come as a plain method and a twin whose
 * name ends in Temp, with a matching parameter list or one extra user id. The transfer methods
 * take both an old and a new program id. Every method declares SQLException or the broader
 * Exception, so each call needs handling for a checked database failure.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DynamicTagEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.entity.SyncSchedule;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Extending DBListExecuter means an implementation must also meet that interface's contract on top
 * of the methods declared here.
 */
public interface ScheduleInterface extends DBListExecuter
{
	/**
	 * Overloaded with the two-String and three-argument forms further down, which narrow the count
	 * by session id and then also by channel number.
	 */
	public long getTempFrameCount(String programId) throws SQLException;

	/**
	 * The frame is picked by an int index within the program, not by a frame id.
	 */
	public FrameEntity getFrameData(String programId, int frameIndex)
			throws SQLException;

	public String getBGMContentName(String programId) throws SQLException;

	public boolean deleteProgramTempDataWithId(String programId)
			throws SQLException;

	/**
	 * Both ids are plain Strings; the new id is supplied by the caller rather than generated and
	 * returned, since the result is only a boolean.
	 */
	public boolean transferProgramDataToTemp(String programId,
			String programNewId) throws SQLException, ConfigException;

	public boolean transferSyncScheduleMatchInfoToTemp(String programId, String programNewId)
			throws SQLException;

	public boolean transferScheduleDataToTempWithNewId(String programId,
			String programNewId, String useType) throws SQLException,
			ConfigException;

	/**
	 * Compared with transferScheduleDataToTempWithNewId, this takes a name, group id and channel
	 * number in place of the useType string.
	 */
	public boolean transferScheduleDataToTempWithNewIdForImport(
			String programId, String programNewId, String programName, String groupId, int channelNo) throws SQLException, ConfigException;

	public boolean addFrame(FrameEntity frame) throws SQLException;

	public boolean addFrameWithoutTemp(FrameEntity frame) throws SQLException;

	public CommonProgramEntity getProgram(String programId) throws SQLException;

	/**
	 * Returns a raw Map and the next method a raw List, so callers must cast the entries
	 * themselves.
	 */
	public Map getDeviceGroupIdsAndName(String programId) throws SQLException;

	public List getProgramGroupIdAndName(String programId) throws SQLException;

	public List getDeviceGroupMappedInProgramTemp(String programId)
			throws SQLException;

	public String getProgramName(String programId) throws SQLException;

	/**
	 * Declaring Exception already covers SQLException and ConfigException, so callers in practice
	 * must catch Exception.
	 */
	public String createDefaultProgram(String programId, String userId, String userName) throws SQLException, ConfigException, Exception;

	public boolean deleteDeviceGroupMappedInProgramTempByProgramId(
			String programId) throws SQLException;

	public boolean addDeviceGroupMappedInProgramTemp(String programId,
			String devGroupId, String devGroupName, String userId, String deviceType) throws SQLException;

	/**
	 * Needs its own name because a getTempFrameCount(String) overload already exists, and Java
	 * cannot tell two single-String signatures apart.
	 */
	public long getTempFrameCountForSession(String sessionId)
			throws SQLException;

	public long getTempFrameCount(String programId, String sessionId)
			throws SQLException;

	public long getTempFrameCount(String programId, int channelNo,
			String sessionId) throws SQLException;

	public boolean addProgram(CommonProgramEntity schEntity, String userId)
			throws SQLException, ConfigException;

    /**
     * Declares only Exception, so unlike its neighbours it forces a catch of Exception rather than
     * SQLException.
     */
    public boolean checkDeviceMapping(String contentId, String deviceId)throws Exception;
	public boolean updateProgram(CommonProgramEntity schEntity, String userId)
			throws SQLException, ConfigException;

	public long getProgramVersion(String programId) throws SQLException;

	/**
	 * Receives the whole program entity rather than an id, and declares Exception.
	 */
	public boolean reserveSchedule(CommonProgramEntity commonProgInfo)
			throws Exception;

	/**
	 * Both this and getProgramFramesInfo take the same condition object and return raw lists.
	 */
	public List getDistinctFrames(
			SelectConditionScheduleAdmin selectConditionScheduleAdmin)
			throws SQLException, ConfigException;

	public List getProgramFramesInfo(
			SelectConditionScheduleAdmin selectConditionScheduleAdmin)
			throws SQLException, ConfigException;

	public boolean recoverSchedule(String programId, String userId)
			throws SQLException;

	/**
	 * The two deleteSchedule overloads differ only in arity: two Strings for program and user,
	 * three for program, device group and org.
	 */
	public boolean deleteSchedule(String programId, String userId)
			throws SQLException, ConfigException;

	public boolean deleteSchedule(String programId, String deviceGroupId,
			String orgId) throws SQLException, ConfigException;

	/**
	 * The Perm variants repeat the parameter lists of deleteSchedule and deleteAllSchedule
	 * exactly, so the method name alone selects the variant.
	 */
	public boolean deleteSchedulePerm(String programId, String deviceGroupId,
			String orgId) throws SQLException, ConfigException;

	public boolean deleteAllSchedule(String programId, String deviceGroupId,
			String orgId, String userId) throws SQLException,
			ConfigException;

	public boolean deleteAllSchedulePerm(String programId,
			String deviceGroupId, String orgId, String userId)
			throws SQLException, ConfigException;

	public boolean checkProgGroupChange(String contentId, String contentGroupId)
			throws SQLException, ActionNotSupportedException, ConfigException;

	public boolean updateDeviceGroup(String programId, String deviceGroupId,
			String deviceGroupName, String userId) throws SQLException,
			ConfigException;

	public boolean updateProgramGroup(String programId, String programGroupId,
			String programGroupName, String userId) throws SQLException,
			ConfigException;

	public boolean updateModifyDate(String programId) throws SQLException,
			ConfigException;

	public boolean deleteTempScheduleForFrameIndex(String programId,
			String userId, int frIndex, int channelNo) throws SQLException;

	/**
	 * Returns a typed List<FrameEntity>, unlike the raw lists returned by most query methods here.
	 */
	public List<FrameEntity> getTempFrames(String programId, int channelNo,
			String userId) throws SQLException;

	public boolean deleteTempFrame(String customType, String customId)
			throws SQLException, ConfigException;

    public boolean updateContentSchedule(ContentsScheduleEntity scheduleEntity) throws SQLException, ConfigException;

    public boolean addContentSchedule(ContentsScheduleEntity schEntity)throws ConfigException, SQLException;

    /**
     * The month, week and day queries all take an untyped Map, so the expected keys are not fixed
     * by this declaration.
     */
    public List<ContentsScheduleEntity> selAllScheduleByMonth(Map params) throws SQLException;

    public List<ContentsScheduleEntity> selAllScheduleByWeek(Map params) throws SQLException;

    public List<ContentsScheduleEntity> selAllScheduleByDay(Map params) throws SQLException;
    public boolean deleteTempSchedule(String contentId, String userId) throws ConfigException, SQLException;
    /**
     * Same arguments as deleteTempFrameByChannelNo further down; the two differ only in name.
     */
    public boolean deleteTempScheduleByChannelNo(String programId, String userId, int channelNo) throws ConfigException, SQLException ;

    public ContentsScheduleEntity getScheduleData(Map params) throws SQLException, ConfigException;
    public List getDeviceGroupMappedInProgram(String contentId) throws SQLException;

	/**
	 * The boolean picks between a device target and a group target; both ids are passed either
	 * way.
	 */
	public long checkAvailableDiskSpace(String contentId, String deviceId, String groupId, boolean isDeviceDeploy)
			throws SQLException;
	
	public List getProgramByPlaylistId(String contentId) throws SQLException;
	public boolean transferProgramDataToMain(String programId, String programNewId, String userId) throws SQLException, ConfigException;
	public boolean deleteProgramTempData(String programId, String userId) throws SQLException ;
	public boolean deleteProgramData(String programId) throws SQLException ;

	/**
	 * The author ids arrive packed into one String rather than as a list.
	 */
	public List<FrameTemplateEntity> getFrameTemplates(String scheduleType,
			String userId, String authorIdListString) throws SQLException;
	public boolean saveFrameTemplate(FrameTemplateEntity template) throws SQLException;
	/**
	 * The template id is a boxed Long, so null compiles as an argument.
	 */
	public boolean deleteFrameTemplate(Long templateId, String userId) throws SQLException;
	
	public boolean addPanelOrZeroFrameSchedule(ScheduleEntity schEntity) throws ConfigException, SQLException;
	public List<ScheduleEntity> getPanelOrZeroFrameTempSchedules(String programId, String userId) throws SQLException ;
	
    public String getType(String programId) throws SQLException;
    
	/**
	 * The boxed Boolean return type allows null as well as true and false.
	 */
	public Boolean checkContent(String contentId) throws SQLException;
	public long getContentVersion(String contentId) throws SQLException;
	
	public boolean updateProgramDevices(String programId, String userId, String enableMulti) throws SQLException;
	
	public List<ContentsScheduleEntity> getContentSchedules(String programId) throws SQLException;
	public List<ContentsScheduleEntity> getContentSchedules(String programId, int channelNo) throws SQLException;
	
	public boolean updatePanelOrZeroFrameSchedule(ScheduleEntity scheduleEntity) throws ConfigException, SQLException;
	/**
	 * Reports deletion as a String, not a boolean.
	 */
	public String isDeleted(String programId) throws SQLException;
	
	public List getProgramByContentId(String contentId) throws SQLException;
	
	public String getCreatorIdByProgramId(String programId) throws SQLException ;
	public boolean deleteTempFrameByChannelNo(String programId, String userId, int channelNo)throws SQLException, ConfigException;
	
	/**
	 * Returns void, so a failed deploy can surface only as an exception; the second overload adds
	 * a reboot flag String.
	 */
	public void deploySchedule(String program_id, String device_id, long version) throws Exception;
	public void deploySchedule(String program_id, String device_id, long version, String rebootFlag)throws Exception ;

	public List<ProgramEntity> getProgramListBySchOrgId(int schOrgId) throws SQLException;
	public List<ChannelEntity> getChannelListByProgramId(String programId) throws SQLException;
	
	public long getFrameCount(String programId) throws SQLException;
	
	public boolean addSyncMatchInfoTemp(SyncSchedule syncSchedule) throws SQLException;
	/**
	 * The main-table add takes only a match id, while the Temp add takes a whole SyncSchedule.
	 */
	public boolean addSyncMatchInfo(String syncMatchId) throws SQLException;
	
	/**
	 * The count, delete and get methods below come in Temp and main pairs that take the same
	 * single program id.
	 */
	public int countSyncScheduleMatchInfoTemp(String programId) throws SQLException;
	public int countSyncScheduleMatchInfo(String programId) throws SQLException;
	public boolean deleteSyncScheduleMatchInfoTemp(String programId) throws SQLException;
	public boolean deleteSyncScheduleMatchInfo(String programId) throws SQLException;
	public List<SyncSchedule> getSyncScheduleMatchInfoTemp(String programId) throws SQLException;
	public List<SyncSchedule> getSyncScheduleMatchInfo(String programId) throws SQLException;
	
	public boolean deleteDynaminTagInfoTemp(String programId) throws SQLException;
	/**
	 * Returns an int rather than the boolean used by most add methods.
	 */
	public int addDynaminTagInfoTemp(DynamicTagEntity dynamicTagInfo) throws SQLException;
	public List<DynamicTagEntity> getDynaminTagInfo(String programId) throws SQLException;
	/**
	 * Reading the Temp tags also needs a user id, while the main read needs only the program id.
	 */
	public List<DynamicTagEntity> getDynaminTagInfoTemp(String programId,
			String userId) throws SQLException;
	
	/**
	 * These four methods share one parameter list of entity, user id and org id; addProgram and
	 * updateProgram take no org id.
	 */
	public boolean addNewVersionProgram(CommonProgramEntity schEntity,
			String userId, String orgId) throws SQLException, ConfigException;
	
	public boolean updateNewVersionProgram(CommonProgramEntity schEntity,
			String userId, String orgId) throws SQLException, ConfigException;
	
	public boolean addNewADVersionProgram(CommonProgramEntity schEntity,
			String userId, String orgId) throws SQLException, ConfigException;
	
	public boolean updateADNewVersionProgram(CommonProgramEntity schEntity,
			String userId, String orgId) throws SQLException, ConfigException;
}
