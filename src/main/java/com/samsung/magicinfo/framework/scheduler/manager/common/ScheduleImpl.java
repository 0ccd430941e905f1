/*
 * Serves as a single entry point for schedule and program operations, implementing
 * ScheduleInterface by forwarding nearly every call unchanged to one of two singletons:
 * ScheduleInfoImpl for program editing, frames, content schedules, sync match info and dynamic
 * tags, and ScheduleAdminInfoImpl for admin paged lists, deletion, recovery and group changes.
 * Each method looks up its delegate at call time and returns the delegate's result, so the only
 * state held here is this class's own lazily created instance. A few methods do their own work:
 * getPagedList picks a delegate from the section string, getFrameCount counts frames itself, two
 * methods build a ScheduleInfoDAO directly, and several return fixed values. This class enforces
 * no order of calls between the temp-side and main-side methods; any sequencing belongs to the
 * delegates and callers.
 */
package com.samsung.magicinfo.framework.scheduler.manager.common;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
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
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ActionNotSupportedException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class ScheduleImpl implements ScheduleInterface
{
	/**
	 * Holds the one shared instance, typed as the interface so callers never depend on this class.
	 * It is volatile so that a thread reading it without the lock in getInstance sees either null
	 * or a fully constructed object, never a partially built one.
	 */
	private static volatile ScheduleInterface commonScheduleInfo = null;

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private ScheduleImpl()
	{
	}

	/**
	 * Lazily creates the singleton with double-checked locking. The unlocked first check keeps the
	 * common case lock-free once the instance exists. The second check inside the lock matters
	 * when two threads both see null: the first to enter creates the instance, and the second then
	 * finds it set and creates nothing.
	 */
	public static ScheduleInterface getInstance()
	{
		if (commonScheduleInfo == null)
		{
			synchronized (ScheduleImpl.class)
			{
				if (commonScheduleInfo == null)
				{
					commonScheduleInfo = new ScheduleImpl();
				}
			}
		}
		return commonScheduleInfo;
	}

	@Override
	public long getTempFrameCount(String programId) throws SQLException
	{
		// Every forwarding method fetches the delegate singleton on each call rather than caching
		// it in a field, so this class never holds a reference that could differ from what the
		// delegate's getInstance returns.
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getTempFrameCount(programId);
	}
	@Override
	public FrameEntity getFrameData(String programId, int frame_index)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getFrameData(programId, frame_index);
	}
	@Override
	public String getBGMContentName(String programId) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getBGMContentName(programId);
	}
	@Override
	public boolean deleteProgramTempDataWithId(String programId) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteProgramTempDataWithId(programId);
	}
	@Override
	public boolean transferProgramDataToTemp(String programId, String sessionId)
			throws SQLException, ConfigException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.transferProgramDataToTemp(programId, sessionId);
	}

	@Override
	public boolean transferScheduleDataToTempWithNewId(String newProgramId, String programId, String sessionId)
			throws SQLException , ConfigException{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.transferScheduleDataToTempWithNewId(newProgramId, programId, sessionId);
	}

	/**
	 * Forwards all five arguments unchanged; copySchedule and mode are not interpreted here, so
	 * their allowed values are whatever the delegate accepts.
	 */
	@Override
	public boolean transferScheduleDataToTempWithNewIdForImport(
			String progId, String schedule_id, String sessionId,String copySchedule, int mode)
					throws SQLException, ConfigException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.transferScheduleDataToTempWithNewIdForImport(progId, schedule_id, sessionId,copySchedule, mode);
	}

	/**
	 * addFrame and addFrameWithoutTemp reach different delegate methods with the same FrameEntity;
	 * which storage each writes to is decided by the delegate, not here.
	 */
	@Override
	public boolean addFrame(FrameEntity frame) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addFrame(frame);
	}

	@Override
	public boolean addFrameWithoutTemp(FrameEntity frame) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addFrameWithoutTemp(frame);
	}

	@Override
	public CommonProgramEntity getProgram(String programId) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getProgram(programId);
	}

	/**
	 * Returns a raw Map and, in the next methods, raw Lists; the element types come from the
	 * delegate and are not checked here.
	 */
	@Override
	public Map getDeviceGroupIdsAndName(String programId) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getDeviceGroupIdsAndName(programId);
	}

	@Override
	public List getProgramGroupIdAndName(String programId)
			throws SQLException {
		ScheduleInfo ScheduleInfo = ScheduleInfoImpl.getInstance();
		return ScheduleInfo.getProgramGroupIdAndName(programId);
	}

	@Override
	public List getDeviceGroupMappedInProgramTemp(String program_id)
			throws SQLException {
		ScheduleInfo ScheduleInfo = ScheduleInfoImpl.getInstance();
		return ScheduleInfo.getDeviceGroupMappedInProgramTemp(program_id);
	}

	@Override
	public boolean deleteDeviceGroupMappedInProgramTempByProgramId(
			String program_id) throws SQLException {
		ScheduleInfo ScheduleInfo = ScheduleInfoImpl.getInstance();
		return ScheduleInfo.deleteDeviceGroupMappedInProgramTempByProgramId(program_id);
	}

	@Override
	public boolean addDeviceGroupMappedInProgramTemp(String program_id,
			String device_group_id, String device_groups,String default_content ,String bgm_content_id) throws SQLException {
		ScheduleInfo ScheduleInfo = ScheduleInfoImpl.getInstance();
		return ScheduleInfo.addDeviceGroupMappedInProgramTemp(program_id, device_group_id, device_groups, default_content, bgm_content_id );
	}

	@Override
	public long getTempFrameCountForSession(String session_id) throws SQLException {
		ScheduleInfo ScheduleInfo = ScheduleInfoImpl.getInstance();
		return ScheduleInfo.getTempFrameCountForSession(session_id);
	}

	/**
	 * The three getTempFrameCount overloads narrow the count in steps: by program only, then by
	 * program and session, then by program, channel and session. All three forward directly with
	 * no defaults filled in.
	 */
	@Override
	public long getTempFrameCount(String programId,String session_id) throws SQLException
	{
		ScheduleInfo ScheduleInfo = ScheduleInfoImpl.getInstance();
		return ScheduleInfo.getTempFrameCount(programId,session_id);
	}

	@Override
	public long getTempFrameCount(String programId,int channelNo,String session_id) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getTempFrameCount(programId,channelNo,session_id);
	}

	@Override
	public boolean addProgram(CommonProgramEntity program,String sessionId)
			throws SQLException , ConfigException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		// The cast runs before the delegate is called, so a CommonProgramEntity that is not a
		// ProgramEntity fails here with ClassCastException; the same holds for every method below
		// that casts to ProgramEntity.
		return scheduleInfo.addProgram((ProgramEntity)program,sessionId);
	}

	@Override
	public boolean addNewVersionProgram(CommonProgramEntity program,String sessionId, String ipAddress)
			throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addNewVersionProgram((ProgramEntity)program,sessionId,ipAddress);
	}

	/**
	 * Forwards to the delegate's addNewADProgram, so the interface name and the delegate name
	 * differ for this operation.
	 */
	@Override
	public boolean addNewADVersionProgram(CommonProgramEntity program, String sessionId,
			String ipAddress) throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addNewADProgram((ProgramEntity) program, sessionId, ipAddress);
	}

	@Override
	public boolean checkDeviceMapping(String program_id,
			String device_group_ids) throws Exception {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.checkDeviceMapping(program_id,device_group_ids);
	}

	@Override
	public boolean updateProgram(CommonProgramEntity program,String sessionId)
			throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.updateProgram((ProgramEntity)program,sessionId);
	}

	@Override
	public boolean updateADNewVersionProgram(CommonProgramEntity program,
			String sessionId, String ipAddress) throws SQLException,
			ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.updateADNewVersionProgram((ProgramEntity)program,sessionId,ipAddress);
	}

	@Override
	public boolean updateNewVersionProgram(CommonProgramEntity program,
			String sessionId, String ipAddress) throws SQLException,
			ConfigException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.updateNewVersionProgram((ProgramEntity)program,sessionId,ipAddress);
	}

	@Override
	public long getProgramVersion(String program_id) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getProgramVersion(program_id);
	}

	@Override
	public boolean reserveSchedule(CommonProgramEntity program)
			throws Exception {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.reserveSchedule((ProgramEntity)program);
	}

	/**
	 * Routes a paged query by section name: two admin sections go to ScheduleAdminInfo and three
	 * program sections go to ScheduleInfo, with all paging arguments passed through unchanged.
	 * Both delegates are fetched before the section is examined, even though at most one is used.
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition,String section)
			throws Exception
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		// A null section skips both branches and falls through to the null return instead of
		// throwing.
		if(section != null)
		{
			// Matching ignores case, so "PROGRAM_LIST" and "program_list" take the same branch;
			// for example section "getScheduleByUser" goes to the admin delegate, while
			// "getScheduleSearchList" goes to the ScheduleInfo delegate.
			if(section.equalsIgnoreCase("getScheduleAdminInfo") || section.equalsIgnoreCase("getScheduleByUser"))
			{
				return scheduleAdminInfo.getPagedList(startPos, pageSize, condition, section);
			}
			else if(section.equalsIgnoreCase("PROGRAM_LIST") || section.equalsIgnoreCase("getScheduleSearchList") || section.equalsIgnoreCase("getDownloadContentList")){
				return scheduleInfo.getPagedList(startPos, pageSize, condition, section);
			}
		}
		// Reached for a null section or any name outside the five recognised ones, so callers must
		// handle a null PagedListInfo.
		return null;
	}
	@Override
	public List getDistinctFrames(SelectConditionScheduleAdmin conditionList)
			throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.getDistinctFrames(conditionList);
	}

	@Override
	public List getProgramFramesInfo(SelectConditionScheduleAdmin conditionList)
			throws SQLException, ConfigException{
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.getProgramFramesInfo(conditionList);
	}
	@Override
	public boolean recoverSchedule(String strProgId, String progGrpId) throws SQLException{
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.recoverSchedule(strProgId, progGrpId);
	}

	/**
	 * Two deleteSchedule overloads exist; this one carries no ipAddress and reaches the delegate's
	 * two-argument form, while the next passes ipAddress through as a third argument.
	 */
	@Override
	public boolean deleteSchedule(String strProgId, String userId)
			throws SQLException, ConfigException
	{
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.deleteSchedule(strProgId, userId);
	}

	@Override
	public boolean deleteSchedule(String strProgId, String userId,
			String ipAddress) throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.deleteSchedule(strProgId, userId,ipAddress);
	}
	/**
	 * The Perm variants reach separate delegate methods from deleteSchedule and deleteAllSchedule;
	 * what separates the two kinds of deletion is decided by the delegate.
	 */
	@Override
	public boolean deleteSchedulePerm(String strProgId, String userId,String ipAddress)
			throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.deleteSchedulePerm(strProgId, userId,ipAddress);
	}
	@Override
	public boolean deleteAllSchedule(String groupId, String userOrg, String userId,String ipAddress)
			throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.deleteAllSchedule(groupId, userOrg, userId,ipAddress);
	}
	@Override
	public boolean deleteAllSchedulePerm(String groupId, String userOrg,String userId, String ipAddress)
			throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.deleteAllSchedulePerm(groupId, userOrg, userId,ipAddress);
	}
	@Override
	public boolean checkProgGroupChange(String strProgIds, String strNewGroup)
			throws SQLException, ActionNotSupportedException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.checkProgGroupChange(strProgIds, strNewGroup);
	}
	@Override
	public boolean updateDeviceGroup(String strGroupId, String strProgId,String userId, String ipAddress)
			throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.updateDeviceGroup(strGroupId, strProgId, userId,ipAddress);
	}

	/**
	 * getType, checkContent and getContentVersion do no lookup: they return null, null and -1
	 * regardless of input, so callers get no data from this implementation. Because checkContent
	 * returns a Boolean object, unboxing its result throws NullPointerException.
	 */
	@Override
	public String getType(String console_id) throws SQLException {
		return null;
	}
	@Override
	public Boolean checkContent(String content_id) throws SQLException {
		return null;
	}
	@Override
	public long getContentVersion(String content_id) throws SQLException
	{
		return -1;
	}

	@Override
	public boolean updateProgramGroup(String strGroupId, String strProgId,
			String userId, String ipAddress) throws SQLException,
			ConfigException
	{
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.updateProgramGroup(strGroupId, strProgId, userId,ipAddress);
	}
	@Override
	public boolean updateModifyDate(String strProgId) throws SQLException, ConfigException {
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		return scheduleAdminInfo.updateModifyDate(strProgId);
	}

	/**
	 * The frame-level delete needs program, session, channel and frame index together; all four
	 * are forwarded without range checks.
	 */
	@Override
	public boolean deleteTempScheduleForFrameIndex(String programId,String session_id,int channel_no, int frameIndex)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteTempScheduleForFrameIndex(programId, session_id,channel_no, frameIndex);
	}

	@Override
	public List <FrameEntity> getTempFrames(String programId,int channelNo,String session_id)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getTempFrames(programId,channelNo,session_id);
	}

	/**
	 * deleteTempFrame works on a whole program and session, while deleteTempFrameByChannelNo adds
	 * a channel number to narrow the delete; both pass arguments unchanged.
	 */
	@Override
	public boolean deleteTempFrame(String programId, String session_id)
			throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteTempFrame(programId,session_id);
	}

	@Override
	public boolean deleteTempFrameByChannelNo(String programId,
			String session_id,int channelNo) throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteTempFrameByChannelNo(programId,session_id,channelNo);
	}

	@Override
	public boolean updateContentSchedule(ContentsScheduleEntity schedule)
			throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.updateContentSchedule(schedule);
	}

	@Override
	public boolean addContentSchedule(ContentsScheduleEntity schedule)
			throws ConfigException, SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addContentSchedule(schedule);
	}

	/**
	 * The month, week and day queries each take an untyped parameter map whose required keys are
	 * defined by the delegate; this class neither adds nor validates keys.
	 */
	@Override
	public List<ContentsScheduleEntity> selAllScheduleByMonth(Map pmap)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.selAllScheduleByMonth(pmap);

	}

	@Override
	public List<ContentsScheduleEntity> selAllScheduleByWeek(Map pmap)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.selAllScheduleByWeek(pmap);
	}

	@Override
	public List<ContentsScheduleEntity> selAllScheduleByDay(Map pmap)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.selAllScheduleByDay(pmap);
	}

	@Override
	public boolean deleteTempSchedule(String programId, String scheduleId)
			throws ConfigException, SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteTempSchedule(programId, scheduleId);
	}
	@Override
	public boolean deleteTempScheduleByChannelNo(String programId, String sessionId,int channelNo)
			throws ConfigException, SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteTempScheduleByChannelNo(programId, sessionId,channelNo);
	}

	@Override
	public ContentsScheduleEntity getScheduleData(Map pmap)
			throws SQLException, ConfigException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getScheduleData(pmap);
	}

	@Override
	public List getDeviceGroupMappedInProgram(String program_id)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getDeviceGroupMappedInProgram(program_id);
	}

	/**
	 * The temp flag and curr_date are forwarded as given; the returned long comes straight from
	 * the delegate.
	 */
	@Override
	public long checkAvailableDiskSpace(String program_id, String session_id,
			String curr_date, boolean temp) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.checkAvailableDiskSpace(program_id,session_id,curr_date,temp);
	}

	@Override
	public List getProgramByPlaylistId(String playlistId) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getProgramByPlaylistId(playlistId);
	}

	/**
	 * Takes a userId that the temp-side transfer and delete methods do not take, and forwards it
	 * unchanged with the program and session ids.
	 */
	@Override
	public boolean transferProgramDataToMain(String programId,
			String sessionId,String userId) throws SQLException,
			ConfigException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.transferProgramDataToMain(programId, sessionId,userId);
	}

	@Override
	public boolean deleteProgramTempData(String programId, String sessionId)
			throws SQLException{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.deleteProgramTempData(programId, sessionId);
	}

	@Override
	public boolean deleteProgramData(String programId) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.deleteProgramData(programId);
	}
	@Override
	public List<FrameTemplateEntity> getFrameTemplates(String template_type,String resolution,String organization)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.getFrameTemplates(template_type, resolution, organization);
	}
	@Override
	public boolean saveFrameTemplate(FrameTemplateEntity fte) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.saveFrameTemplate(fte);
	}
	/**
	 * Only template_id reaches the delegate; template_name is accepted for the interface signature
	 * but not forwarded.
	 */
	@Override
	public boolean deleteFrameTemplate(Long template_id,String template_name) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.deleteFrameTemplate(template_id);
	}
	/**
	 * The panel-or-zero-frame schedule methods take the general ScheduleEntity rather than
	 * ContentsScheduleEntity, and the temp lookup filters by the scheduleType string the caller
	 * supplies.
	 */
	@Override
	public boolean addPanelOrZeroFrameSchedule(ScheduleEntity schedule)
			throws ConfigException, SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addPanelOrZeroFrameSchedule(schedule);
	}
	@Override
	public List<ScheduleEntity> getPanelOrZeroFrameTempSchedules(String programId,String scheduleType)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.getPanelOrZeroFrameTempSchedules(programId, scheduleType);
	}
	@Override
	public boolean updatePanelOrZeroFrameSchedule(ScheduleEntity schedule)
			throws ConfigException, SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.updatePanelOrZeroFrameSchedule(schedule);
	}

	@Override
	public List<ContentsScheduleEntity> getContentSchedules(String programId)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.getContentSchedules(programId);
	}

	/**
	 * Overload that adds a channel filter to getContentSchedules; both forms forward directly.
	 */
	@Override
	public List<ContentsScheduleEntity> getContentSchedules(String programId, int channelNo)
			throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
        return scheduleInfo.getContentSchedules(programId,channelNo);
	}

	/**
	 * Returns false regardless of input and touches no delegate, so any caller treating false as
	 * failure will see this call fail every time.
	 */
	@Override
	public boolean updateProgramDevices(String strDeviceIds, String strProgId,String userId) throws SQLException {
		return false;
	}

	@Override
	public String isDeleted(String programId) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.isDeleted(programId);
	}

	@Override
	public List getProgramByContentId(String contentId) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getProgramByContentId(contentId);
	}

	/**
	 * The parameter is named playlistId but is passed as the program id argument of
	 * getCreatorIdByProgramId.
	 */
	@Override
	public String getCreatorIdByProgramId(String playlistId) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getCreatorIdByProgramId(playlistId);
	}

	@Override
	public void deploySchedule(String deviceId, String programId, long version) throws Exception {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		scheduleInfo.deploySchedule(deviceId, programId, version);

	}

	/**
	 * Overload adding schedulerType; the four-argument form reaches the delegate's matching
	 * four-argument deploySchedule, and the three-argument form above reaches the three-argument
	 * one.
	 */
	@Override
	public void deploySchedule(String deviceId, String programId, long version, String schedulerType) throws Exception {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		scheduleInfo.deploySchedule(deviceId, programId, version, schedulerType);

	}

	@Override
	public List<ProgramEntity> getProgramListBySchOrgId(int schOrgId) throws SQLException
	{
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		return schInfo.getProgramListBySchOrgId(schOrgId);
	}

	@Override
	public List<ChannelEntity> getChannelListByProgramId(String program_id) throws SQLException {
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		return schInfo.getChannelListByProgramId(program_id);
	}

	@Override
	public String getProgramName(String programId) throws SQLException
	{
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		return schInfo.getProgramName(programId);
	}

	/**
	 * Declares Exception alongside SQLException and ConfigException, so callers must handle any
	 * checked exception the delegate throws.
	 */
	@Override
	public String createDefaultProgram(String dev_group_name,
			String dev_group_id, String user_id) throws SQLException,
			ConfigException, Exception {
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		return schInfo.createDefaultProgram(dev_group_name,dev_group_id,user_id);

	}

	/**
	 * Counts frames locally instead of forwarding a count: the delegate returns the frame list and
	 * frames whose line data equals "ZeroFrameOnly" (ignoring case) are left out of the total.
	 */
	@Override
	public long getFrameCount(String program_id) throws SQLException {
		long frameCount=0L;
		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		// The delegate's getFrameCount returns a list of FrameEntity, not a number; a null list
		// would throw NullPointerException on size().
		List<FrameEntity> frameList=schInfo.getFrameCount(program_id);
		for(int i=0; i <frameList.size(); i++){

			String tempLineData= frameList.get(i).getLine_data();
			// Each frame must have non-null line data, because equalsIgnoreCase is called on it.
			// Example: three frames with line data "ZeroFrameOnly", "zeroframeonly" and any other
			// value give a count of 1, since both spellings match ignoring case.
			if(!tempLineData.equalsIgnoreCase("ZeroFrameOnly")){
				frameCount++;
			}
		}
		// An empty frame list returns 0.
		return frameCount;
	}

	/**
	 * The sync match methods come in pairs, one with a Temp suffix and one without; each member of
	 * a pair reaches the identically named delegate method, so the two stores are never mixed
	 * here.
	 */
	@Override
	public boolean addSyncMatchInfoTemp(SyncSchedule scheduleItem) throws SQLException {
	ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
	return scheduleInfo.addSyncMatchInfoTemp(scheduleItem);
}

	@Override
	public boolean addSyncMatchInfo(String schedule_id) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addSyncMatchInfo(schedule_id);
	}

	/**
	 * Both count methods return an int from the delegate; this class adds no caching, so repeated
	 * calls query again.
	 */
	@Override
	public int countSyncScheduleMatchInfoTemp(String schedule_id) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.countSyncScheduleMatchInfoTemp(schedule_id);
	}

	@Override
	public int countSyncScheduleMatchInfo(String schedule_id) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.countSyncScheduleMatchInfo(schedule_id);
	}

	@Override
	public boolean deleteSyncScheduleMatchInfoTemp(String schedule_id) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteSyncScheduleMatchInfoTemp(schedule_id);
	}

	@Override
	public boolean deleteSyncScheduleMatchInfo(String schedule_id) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteSyncScheduleMatchInfo(schedule_id);
	}

	@Override
	public List<SyncSchedule> getSyncScheduleMatchInfoTemp(String schedule_id) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getSyncScheduleMatchInfoTemp(schedule_id);
	}

	@Override
	public List<SyncSchedule> getSyncScheduleMatchInfo(String schedule_id) throws SQLException
	{
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getSyncScheduleMatchInfo(schedule_id);
	}

	/**
	 * Takes a programId in addition to the schedule_id, unlike the other sync match methods which
	 * take only the schedule id.
	 */
	@Override
	public boolean transferSyncScheduleMatchInfoToTemp(String programId, String schedule_id) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.transferSyncScheduleMatchInfoToTemp(programId, schedule_id);
	}

	/**
	 * The dynamic tag methods keep the "Dynamin" spelling of the delegate methods they call; the
	 * names must match the delegate exactly.
	 */
	@Override
	public boolean deleteDynaminTagInfoTemp(String schedule_id) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.deleteDynaminTagInfoTemp(schedule_id);
	}

	/**
	 * Returns an int from the delegate rather than a boolean, unlike the other add methods here.
	 */
	@Override
	public int addDynaminTagInfoTemp(DynamicTagEntity dynamicTag) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.addDynaminTagInfoTemp(dynamicTag);
	}

	@Override
	public List<DynamicTagEntity> getDynaminTagInfo(String scheduleId) throws SQLException {
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		return scheduleInfo.getDynaminTagInfo(scheduleId);
	}
	/**
	 * Unlike the other methods, this builds a new ScheduleInfoDAO on each call and queries it
	 * directly instead of going through the ScheduleInfo singleton.
	 */
	@Override
	public List<DynamicTagEntity> getDynaminTagInfoTemp(String programId, String scheduleId) throws SQLException {
		ScheduleInfoDAO scheduleInfoDAO = new ScheduleInfoDAO();
		return scheduleInfoDAO.getDynaminTagInfoTemp(	programId,  scheduleId);
	}
	public List<Map> getScheduleMappedContentTotalSize(String pid) throws SQLException {
		ScheduleInfoDAO scheduleInfoDAO = new ScheduleInfoDAO();
		return scheduleInfoDAO.getScheduleMappedContentTotalSize(pid);
	}
}
