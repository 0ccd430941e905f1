/*
 * Serves as the scheduling service layer: most methods hand their arguments straight to a
 * ScheduleInfoDAO and return its result, while the rest combine DAO calls with deployment work. A
 * change to a schedule usually bumps the program version, reloads the program and, when its deploy
 * time is not a reservation, calls reserveSchedule to push it to devices. reserveSchedule either
 * registers a Quartz cron job for reserved programs, or builds the program file, resets download
 * and deploy status and inserts per-device reservations on a thread pool; default programs go
 * through deployDefaultSchedule instead. Expired-content and playlist triggers walk the affected
 * programs, playlists and rulesets and redeploy them, recursing upward through nested playlists.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.dao.DownloadStatusDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ProgramStatus;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RulesetUtils;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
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
import com.samsung.magicinfo.framework.scheduler.entity.ProgramFile;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SyncSchedule;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;
import com.samsung.magicinfo.restapi.common.model.V2ParentsScheduleGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * The shared instance from getInstance() holds a DAO built with no SqlSession, while
 * getInstance(SqlSession) builds separate instances tied to a caller's session; some lookups
 * inside these methods still go through the shared instance.
 */
public class ScheduleInfoImpl
  implements ScheduleInfo
{
  /**
   * Instance field, so every instance, including each session-bound one, holds its own logger
   * reference.
   */
  Logger logger = LoggingManagerV2.getLogger(ScheduleInfoImpl.class);
  /**
   * Static message source shared by every instance; only setPlaylistTrigger reads from it, and it
   * sets the basename to resource/messages right before each read.
   */
  static ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
  
  /**
   * Lazily created shared instance; volatile lets the double-checked locking in getInstance() see
   * a fully constructed object from any thread.
   */
  private static volatile ScheduleInfo sInfo;
  /**
   * DAO that every pass-through method forwards to; it is set once in the constructor and never
   * replaced.
   */
  private ScheduleInfoDAO dao;
  
  /**
   * Builds the DAO over the given session; the shared instance passes null here, leaving session
   * handling to the DAO.
   */
  private ScheduleInfoImpl(SqlSession session)
  {
    if (this.dao == null) {
      this.dao = new ScheduleInfoDAO(session);
    }
  }
  
  /**
   * Double-checked locking: the first unsynchronized test skips the lock once the instance exists,
   * and the second test inside the lock stops two threads that both saw null from each creating an
   * instance.
   */
  public static ScheduleInfo getInstance()
  {
    if (sInfo == null) {
      synchronized (ScheduleInfoImpl.class)
      {
        if (sInfo == null) {
          sInfo = new ScheduleInfoImpl(null);
        }
      }
    }
    return sInfo;
  }
  
  /**
   * Returns a new instance on every call and never caches it, so DAO work done through the result
   * runs on the caller's session rather than the shared one.
   */
  public static ScheduleInfo getInstance(SqlSession session)
  {
    return new ScheduleInfoImpl(session);
  }
  
  public boolean addFrame(FrameEntity frame)
    throws SQLException
  {
    return this.dao.addFrame(frame);
  }
  
  public boolean addDeviceGroupMappedInProgram(String program_id, String device_group_id)
    throws SQLException
  {
    return this.dao.addDeviceGroupMappedInProgram(program_id, device_group_id);
  }
  
  public boolean addDeviceGroupMappedInProgramTemp(String program_id, String device_group_id, String device_groups, String default_content, String bgm_content_id)
    throws SQLException
  {
    return this.dao.addDeviceGroupMappedInProgramTemp(program_id, device_group_id, device_groups, default_content, bgm_content_id);
  }
  
  public boolean deleteDeviceGroupMappedInProgramTempByProgramId(String program_id)
    throws SQLException
  {
    return this.dao.deleteDeviceGroupMappedInProgramTempByProgramId(program_id);
  }
  
  public boolean deleteDeviceGroupMappedInProgramByProgramId(String program_id)
    throws SQLException
  {
    return this.dao.deleteDeviceGroupMappedInProgramByProgramId(program_id);
  }
  
  public boolean setDefaultProgramId(long groupId, String programId)
    throws SQLException
  {
    return this.dao.setDefaultProgramId(groupId, programId);
  }
  
  public List getDeviceGroupMappedInProgramTemp(String program_id)
    throws SQLException
  {
    return this.dao.getDeviceGroupMappedInProgramTemp(program_id);
  }
  
  public List getDeviceGroupMappedInProgram(String program_id)
    throws SQLException
  {
    return this.dao.getDeviceGroupMappedInProgram(program_id);
  }
  
  public List getDevicesMappedInProgram(String program_id)
    throws SQLException
  {
    return this.dao.getDevicesMappedInProgram(program_id);
  }
  
  public boolean addProgram(ProgramEntity program, String sessionId)
    throws ConfigException, SQLException
  {
    return this.dao.addProgram(program, sessionId);
  }
  
  public boolean addNewVersionProgram(ProgramEntity program, String sessionId, String ipAddress)
    throws ConfigException, SQLException
  {
    return this.dao.addNewVersionProgram(program, sessionId, ipAddress);
  }
  
  public List<Long> getAuthorityFromFrame(String programId, String frameId)
  {
    return this.dao.getAuthorityFromFrame(programId, frameId);
  }
  
  public boolean addNewADProgram(ProgramEntity program, String sessionId, String ipAddress)
    throws ConfigException, SQLException
  {
    return this.dao.addNewADProgram(program, sessionId, ipAddress);
  }
  
  public boolean updateProgram(ProgramEntity program, String sessionId)
    throws SQLException, ConfigException
  {
    return this.dao.updateProgram(program, sessionId);
  }
  
  public boolean updateProgramView(ProgramEntity program)
    throws SQLException
  {
    return this.dao.updateProgramView(program);
  }
  
  public boolean updateNewVersionProgram(ProgramEntity program, String sessionId, String ipAddress)
    throws SQLException
  {
    return this.dao.updateNewVersionProgram(program, sessionId, ipAddress);
  }
  
  public boolean updateADNewVersionProgram(ProgramEntity program, String sessionId, String ipAddress)
    throws SQLException
  {
    return this.dao.updateADNewVersionProgram(program, sessionId, ipAddress);
  }
  
  public boolean addContentSchedule(ContentsScheduleEntity schedule)
    throws ConfigException, SQLException
  {
    return this.dao.addContentSchedule(schedule);
  }
  
  public boolean addSyncMatchInfoTemp(SyncSchedule syncschedule)
    throws SQLException
  {
    return this.dao.addSyncMatchInfoTemp(syncschedule);
  }
  
  public int countSyncScheduleMatchInfoTemp(String scheduleId)
    throws SQLException
  {
    return this.dao.countSyncScheduleMatchInfoTemp(scheduleId);
  }
  
  public int countSyncScheduleMatchInfo(String scheduleId)
    throws SQLException
  {
    return this.dao.countSyncScheduleMatchInfo(scheduleId);
  }
  
  public boolean deleteSyncScheduleMatchInfoTemp(String scheduleId)
    throws SQLException
  {
    return this.dao.deleteSyncScheduleMatchInfoTemp(scheduleId);
  }
  
  public boolean deleteSyncScheduleMatchInfo(String scheduleId)
    throws SQLException
  {
    return this.dao.deleteSyncScheduleMatchInfo(scheduleId);
  }
  
  public List<SyncSchedule> getSyncScheduleMatchInfoTemp(String scheduleId)
    throws SQLException
  {
    return this.dao.getSyncScheduleMatchInfoTemp(scheduleId);
  }
  
  public List<SyncSchedule> getSyncScheduleMatchInfo(String scheduleId)
    throws SQLException
  {
    return this.dao.getSyncScheduleMatchInfo(scheduleId);
  }
  
  public boolean addSyncMatchInfo(String scheduleId)
    throws SQLException
  {
    return this.dao.addSyncMatchInfo(scheduleId);
  }
  
  public List<String> getSyncGroupListPerSchedule(String scheduleId)
    throws SQLException
  {
    return this.dao.getSyncGroupListPerSchedule(scheduleId);
  }
  
  public List<String> getSyncDeviceIdListPerSchedule(String scheduleId, String playlistId, String syncPlayId)
    throws SQLException
  {
    return this.dao.getSyncDeviceIdListPerSchedule(scheduleId, playlistId, syncPlayId);
  }
  
  public boolean updateContentSchedule(ContentsScheduleEntity schedule)
    throws SQLException, ConfigException
  {
    return this.dao.updateContentSchedule(schedule);
  }
  
  public boolean addPanelOrZeroFrameSchedule(ScheduleEntity schedule)
    throws ConfigException, SQLException
  {
    return this.dao.addPanelOrZeroFrameSchedule(schedule);
  }
  
  public boolean updatePanelOrZeroFrameSchedule(ScheduleEntity schedule)
    throws ConfigException, SQLException
  {
    return this.dao.updatePanelOrZeroFrameSchedule(schedule);
  }
  
  public boolean deleteTempSchedule(String programId, String scheduleId)
    throws ConfigException, SQLException
  {
    return this.dao.deleteTempSchedule(programId, scheduleId);
  }
  
  public boolean deleteTempScheduleByChannelNo(String programId, String sessionId, int channelNo)
    throws ConfigException, SQLException
  {
    return this.dao.deleteTempScheduleByChannelNo(programId, sessionId, channelNo);
  }
  
  public boolean deleteProgram(String programId)
    throws SQLException
  {
    return this.dao.deleteProgram(programId);
  }
  
  public boolean deleteSchedule(String sessionId, String scheduleId)
    throws SQLException
  {
    return this.dao.deleteSchedule(sessionId, scheduleId);
  }
  
  public boolean deleteTempFrame(String programId, String session_id)
    throws SQLException, ConfigException
  {
    return this.dao.deleteTempFrame(programId, session_id);
  }
  
  public boolean deleteTempFrameByChannelNo(String programId, String session_id, int channelNo)
    throws SQLException, ConfigException
  {
    return this.dao.deleteTempFrameByChannelNo(programId, session_id, channelNo);
  }
  
  public boolean deleteTempScheduleForFrameIndex(String programId, String sessionId, int channel_no, int frameIndex)
    throws SQLException
  {
    return this.dao.deleteTempScheduleForFrameIndex(programId, sessionId, channel_no, frameIndex);
  }
  
  public boolean deleteProgramTempData(String programId, String sessionId)
    throws SQLException
  {
    return this.dao.deleteProgramTempData(programId, sessionId);
  }
  
  public boolean deleteProgramData(String programId)
    throws SQLException
  {
    return this.dao.deleteProgramData(programId);
  }
  
  public boolean deleteProgramTempDataWithSession(String sessionId)
    throws SQLException
  {
    return this.dao.deleteProgramTempDataWithSession(sessionId);
  }
  
  public boolean deleteProgramTempDataWithId(String programId)
    throws SQLException
  {
    return this.dao.deleteProgramTempDataWithId(programId);
  }
  
  public boolean deleteAllProgramTempData()
    throws SQLException
  {
    return this.dao.deleteAllProgramTempData();
  }
  
  public List<FrameEntity> getFrames(String programId, int channelNo, int screenIndex)
    throws SQLException
  {
    return this.dao.getFrames(programId, channelNo, screenIndex);
  }
  
  public List<FrameEntity> getFrames(String programId, int channelNo)
    throws SQLException
  {
    return this.dao.getFrames(programId, channelNo);
  }
  
  public List<FrameEntity> getFramesInfo(String programId, int screenIndex)
    throws SQLException
  {
    return this.dao.getFramesInfo(programId, screenIndex);
  }
  
  public List<FrameEntity> getTempFrames(String programId, int channelNo, String session_id)
    throws SQLException
  {
    return this.dao.getTempFrames(programId, channelNo, session_id);
  }
  
  public FrameEntity getFrameData(String programId, int frame_index)
    throws SQLException
  {
    return this.dao.getFrameData(programId, frame_index);
  }
  
  public List<FrameEntity> getFrameCount(String programId)
    throws SQLException
  {
    return this.dao.getFrameCount(programId);
  }
  
  public FrameEntity getFrameData(String programId, int frame_index, int channelNo)
    throws SQLException
  {
    return this.dao.getFrameData(programId, frame_index, channelNo);
  }
  
  public String getBGMContentName(String programId)
    throws SQLException
  {
    return this.dao.getBGMContentName(programId);
  }
  
  public Map getDeviceGroupIdsAndName(String programId)
    throws SQLException
  {
    return this.dao.getDeviceGroupIdsAndName(programId);
  }
  
  public List getProgramGroupIdAndName(String programId)
    throws SQLException
  {
    return this.dao.getProgramGroupIdAndName(programId);
  }
  
  public long getTempFrameCount(String programId, String session_id)
    throws SQLException
  {
    return this.dao.getTempFrameCount(programId, session_id);
  }
  
  public long getTempFrameCount(String programId, int channelNo, String session_id)
    throws SQLException
  {
    return this.dao.getTempFrameCount(programId, channelNo, session_id);
  }
  
  public long getTempFrameCount(String programId)
    throws SQLException
  {
    return this.dao.getTempFrameCount(programId);
  }
  
  public long getTempFrameCountForSession(String session_id)
    throws SQLException
  {
    return this.dao.getTempFrameCountForSession(session_id);
  }
  
  public ProgramEntity getProgramWithGroupIdAndNameByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getProgramWithGroupIdAndNameByProgramId(programId);
  }
  
  /**
   * Returns null when the DAO has no such program; otherwise copies the group id and name from the
   * first row of the group lookup onto the entity, defaulting to 0 and an empty name when there
   * are no rows. Example: rows [{group_id=12, group_name=Lobby}] give group id 12 and name Lobby;
   * further rows are ignored.
   */
  public ProgramEntity getProgram(String programId)
    throws SQLException
  {
    // The program row comes from this instance's DAO, but the group lookup goes through the shared
    // instance, even when this one is session-bound.
    ScheduleInfo scheduleInfo = getInstance();
    ProgramEntity programEntity = this.dao.getProgram(programId);
    if (programEntity == null) {
      return null;
    }
    List list = scheduleInfo.getProgramGroupIdAndName(programId);
    Long program_group_id = Long.valueOf(0L);
    String program_group_name = "";
    if ((list != null) && (list.size() != 0))
    {
      Map p = (Map)list.get(0);
      program_group_id = (Long)p.get("group_id");
      program_group_name = (String)p.get("group_name");
    }
    programEntity.setProgram_group_id(program_group_id);
    programEntity.setProgram_group_name(program_group_name);
    
    return programEntity;
  }
  
  public String getProgramName(String programId)
    throws SQLException
  {
    return this.dao.getProgramName(programId);
  }
  
  public List<ContentsScheduleEntity> getContentSchedules(String programId, int channelNo, int screenIndex, int frameIndex)
    throws SQLException
  {
    return this.dao.getContentSchedules(programId, channelNo, screenIndex, frameIndex);
  }
  
  public List<ContentsScheduleEntity> getContentListFromProgramidandChannel(String programId, int channelNo, int screenIndex, int frameIndex)
    throws SQLException
  {
    return this.dao.getContentListFromProgramidandChannel(programId, channelNo, screenIndex, frameIndex);
  }
  
  public List<ContentsScheduleEntity> getContentSchedules(String programId, int channelNo)
    throws SQLException
  {
    return this.dao.getContentSchedules(programId, channelNo);
  }
  
  public List<ContentsScheduleEntity> getContentSchedules(String programId)
    throws SQLException
  {
    return this.dao.getContentSchedules(programId);
  }
  
  public List<ScheduleEntity> getPanelOrZeroFrameSchedules(String programId, String scheduleType)
    throws SQLException
  {
    return this.dao.getPanelOrZeroFrameSchedules(programId, scheduleType);
  }
  
  public List<ScheduleEntity> getPanelOrZeroFrameTempSchedules(String programId, String scheduleType)
    throws SQLException
  {
    return this.dao.getPanelOrZeroFrameTempSchedules(programId, scheduleType);
  }
  
  public List<ContentsScheduleEntity> selAllScheduleByMonth(Map pmap)
    throws SQLException
  {
    return this.dao.selAllScheduleByMonth(pmap);
  }
  
  public List<ContentsScheduleEntity> selAllScheduleByWeek(Map pmap)
    throws SQLException
  {
    return this.dao.selAllScheduleByWeek(pmap);
  }
  
  public List<ContentsScheduleEntity> selAllScheduleByDay(Map pmap)
    throws SQLException
  {
    return this.dao.selAllScheduleByDay(pmap);
  }
  
  public ContentsScheduleEntity getScheduleData(Map pmap)
    throws SQLException, ConfigException
  {
    return this.dao.getScheduleData(pmap);
  }
  
  public boolean setProgram(String sessionId, ProgramEntity program)
    throws ConfigException, SQLException
  {
    return this.dao.setProgram(sessionId, program);
  }
  
  public boolean transferProgramDataToMain(String programId, String sessionId, String userId)
    throws SQLException, ConfigException
  {
    return this.dao.transferProgramDataToMain(programId, sessionId, userId);
  }
  
  public boolean transferProgramDataToTemp(String programId, String sessionId)
    throws SQLException, ConfigException
  {
    return this.dao.transferProgramDataToTemp(programId, sessionId);
  }
  
  public boolean transferSyncScheduleMatchInfoToTemp(String scheduleId, String sessionId)
    throws SQLException
  {
    return this.dao.transferSyncScheduleMatchInfoToTemp(scheduleId, sessionId);
  }
  
  public boolean transferScheduleDataToTempWithNewId(String newProgramId, String programId, String sessionId)
    throws SQLException, ConfigException
  {
    return this.dao.transferScheduleDataToTempWithNewId(newProgramId, programId, sessionId);
  }
  
  public boolean transferScheduleDataToTempWithNewIdForImport(String programId, String schedule_id, String sessionId, String frame_index, int channel_no)
    throws SQLException, ConfigException
  {
    return this.dao.transferScheduleDataToTempWithNewIdForImport(programId, schedule_id, sessionId, frame_index, channel_no);
  }
  
  public long getProgramVersion(String program_id)
    throws SQLException
  {
    return this.dao.getProgramVersion(program_id);
  }
  
  /**
   * Dispatches on the section name to exactly one DAO query; a null or unrecognized section falls
   * through every branch and returns null. Only the schedule search builds its PagedListInfo here,
   * the other sections get a finished one from the DAO.
   */
  public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section)
    throws Exception
  {
    PagedListInfo pageListInfo = null;
    
    if ((section != null) && (section.equals("PROGRAM_LIST")))
    {
      pageListInfo = this.dao.getProgramList(condition, startPos, pageSize);
    }
    else if ((section != null) && (section.equals("getScheduleSearchList")))
    {
      // The total is counted by a separate query so it covers every match, while the second query
      // returns only the requested page starting at startPos.
      int totCount = this.dao.getScheduleListCnt(condition);
      List retList = this.dao.getScheduleListPage(condition, startPos, pageSize);
      pageListInfo = new PagedListInfo(retList, totCount);
    }
    else if ((section != null) && (section.equals("getDownloadContentListForContentSchedule")))
    {
      pageListInfo = this.dao.getDownloadContentPagedListForContentSchedule(startPos, pageSize, condition);
    }
    else if ((section != null) && (section.equals("getDownloadStatus")))
    {
      pageListInfo = this.dao.getDownloadStatus(startPos, pageSize, condition);
    }
    else if ((section != null) && (section.equals("getDownloadContentListForEventSchedule")))
    {
      pageListInfo = this.dao.getDownloadContentPagedListForEventSchedule(startPos, pageSize, condition);
    }
    else if ((section != null) && (section.equals("getEventList")))
    {
      pageListInfo = this.dao.getEventList(startPos, pageSize, condition);
    }
    else if ((section != null) && (section.equals("getDownloadContentList")))
    {
      pageListInfo = this.dao.getDownloadContentList(startPos, pageSize, condition);
    }
    return pageListInfo;
  }
  
  /**
   * Reverts device groups that are no longer mapped to the program. Every currently mapped group
   * whose id is not in the comma-separated new list is remapped to its own default program, and
   * that default program is redeployed. Example: mapped groups 3 and 7 with new list "3,5" leave 3
   * alone and send 7 back to its default; group 5 is not touched here. Always returns true;
   * exceptions propagate to the caller.
   */
  public boolean checkDeviceMapping(String program_id, String device_group_ids)
    throws Exception
  {
    String[] dGroupIdsArray = device_group_ids.split(",");
    
    List prev_dev_map_list = this.dao.getDeviceProgramMapList(program_id);
    if ((prev_dev_map_list != null) && (prev_dev_map_list.size() > 0))
    {
      for (int i = 0; i < prev_dev_map_list.size(); i++)
      {
        Map dev_map = (Map)prev_dev_map_list.get(i);
        boolean match = false;
        // The stored id is turned into text so it can be compared with the strings produced by
        // split.
        String prev_dev_id = "" + dev_map.get("device_group_id");
        // With an empty list no comparison is made, so match stays false and every mapped group
        // reverts.
        if (!device_group_ids.equals(""))
        {
          int count = 0;
          for (count = 0; count < dGroupIdsArray.length; count++) {
            if (dGroupIdsArray[count].equals(prev_dev_id)) {
              match = true;
            }
          }
        }
        if (!match)
        {
          this.dao.mapDeviceGroupWithDefault((Long)dev_map.get("device_group_id"), (String)dev_map.get("default_program_id"));
          
          // The default program is reloaded and given the group ids currently mapped to it, so
          // reserveSchedule targets the groups it now serves.
          ProgramEntity program = getProgram((String)dev_map.get("default_program_id"));
          
          Map m = getDeviceGroupIdsAndName((String)dev_map.get("default_program_id"));
          program.setDevice_group_ids((String)m.get("device_group_ids"));
          reserveSchedule(program);
        }
      }
    }
    return true;
  }
  
  /**
   * Uses the same "<group name>_default" pattern as createDefaultProgram, so a renamed group's
   * default program keeps a matching name.
   */
  public boolean changeDefaultProgramName(String dev_group_name, String programId)
    throws SQLException
  {
    String program_name = dev_group_name + "_" + "default";
    return this.dao.updateProgramName(program_name, programId);
  }
  
  /**
   * Builds and stores a default program for one device group: version 1, one screen, LFD type at
   * 16:9 and 1280*720, one channel numbered 1 and one main frame covering the whole area (x and y
   * 0, width and height 100) with ZeroFrameOnly line data. Returns the new program id, or null
   * when the DAO insert reports failure; the result of the deployment that follows is assigned but
   * not checked.
   */
  public String createDefaultProgram(String dev_group_name, String dev_group_id, String user_id)
    throws SQLException, ConfigException, Exception
  {
    boolean ret = false;
    ProgramEntity program=new ProgramEntity();
    String program_id = UUID.randomUUID().toString();
    
    String program_name = dev_group_name + "_" + "default";
    program.setProgram_id(program_id);
    program.setVersion(1L);
    program.setSynchronization("0");
    program.setResume("0");
    program.setProgram_name(program_name);
    // The literal text "null" is what isReservedSchedule reads as no reservation, so the program
    // is deployed immediately.
    program.setDeploy_time("null");
    program.setSchedult_limit(0L);
    // Is_default "Y" routes the reserveSchedule call below to deployDefaultSchedule instead of the
    // cron or thread-pool paths.
    program.setIs_default("Y");
    program.setIs_media_merchant("N");
    program.setScreen_count(1L);
    program.setIs_bgm_with_content("N");
    program.setDescription("Default Schedule");
    program.setAspect_ratio("16:9");
    program.setResolution("1280*720");
    program.setFrame_layout_type("fixed");
    program.setProgram_type("LFD");
    program.setDeleted("N");
    program.setDevice_group_ids(dev_group_id);
    program.setDevice_groups(dev_group_name);
    program.setUser_id(user_id);
    
    ChannelEntity ce = new ChannelEntity();
    ce.setChannel_no(1);
    ce.setProgram_id(program_id);
    
    FrameEntity fe = new FrameEntity();
    fe.setProgram_id(program_id);
    fe.setChannel_no(1);
    fe.setScreen_index(0);
    fe.setFrame_id(UUID.randomUUID().toString());
    fe.setFrame_index(0);
    fe.setIs_main_frame("Y");
    fe.setX(0.0D);
    fe.setY(0.0D);
    fe.setWidth(100.0D);
    fe.setHeight(100.0D);
    fe.setLine_data("ZeroFrameOnly");
    fe.setVersion(1L);
    fe.setFrame_name("Frame 0");
    
    // The program, channel and frame are stored in one DAO call together with the caller's IP
    // address from RequestUtils.
    ret = this.dao.addDefaultProgram(program, ce, fe, RequestUtils.getIpAddress());
    if (!ret) {
      return null;
    }
    ret = reserveSchedule(program);
    return program_id;
  }
  
  /**
   * A deploy time counts as a reservation only when it is non-null, non-empty and not the text
   * "null" in any letter case.
   */
  private boolean isReservedSchedule(String deployTime)
  {
    return (deployTime != null) && (!"null".equalsIgnoreCase(deployTime)) && (!deployTime.equals(""));
  }
  
  /**
   * Deploys with no caller session, so the thread-pool path returns without waiting for
   * reservations to be inserted.
   */
  public boolean reserveSchedule(ProgramEntity program)
    throws Exception
  {
    return reserveSchedule(program, null);
  }
  
  public boolean reserveSchedule(ProgramEntity program, SqlSession session)
    throws Exception
  {
    return reserveSchedule(program, null, null, session);
  }
  
  /**
   * Main deployment entry. A default or null program goes to deployDefaultSchedule and its boolean
   * is returned. A reserved deploy time registers a Quartz cron job named after the program id in
   * ScheduleJobGroup that runs ReservedScheduleJob, and nothing is sent to devices now. Any other
   * program is deployed immediately to its mapped devices, or to the one given device. Both of
   * those paths return true, and exceptions from their setup steps propagate.
   */
  public boolean reserveSchedule(ProgramEntity program, String deviceId, String schedulerType, SqlSession session)
    throws Exception
  {
    // "Y".endsWith(x) holds when is_default is "Y" and also when it is an empty string; a null
    // program short-circuits before the call.
    if ((program == null) || ("Y".endsWith(program.getIs_default()))) {
      return deployDefaultSchedule(program, deviceId, schedulerType);
    }
    // schedulable schedule
    String cronExpression = null;
    Date startTime = null;
    Date endTime = null;
    boolean isRepublishSchedule = false;
    if (isReservedSchedule(program.getDeploy_time()))
    {
      // The deploy time is split as hour:minute, so "09:30" gives hour "09" in timeStr[0] and
      // minute "30" in timeStr[1].
      String[] timeStr = program.getDeploy_time().split(":");
      if ((program.getReservation_start_date() != null) && (!program.getReservation_start_date().equals("")))
      {
        // The start date is read as year-month-day, and one is taken off the month because
        // Calendar months count from 0, so month 3 becomes index 2; the time of day is set to
        // midnight.
        String[] startDateStr = program.getReservation_start_date().split("-");
        
        Calendar myCal = Calendar.getInstance();
        // Milliseconds are not cleared and keep the current clock value.
        myCal.set(Calendar.YEAR, Integer.valueOf(startDateStr[0]).intValue());
        myCal.set(Calendar.MONTH, Integer.valueOf(startDateStr[1]).intValue() - 1);
        myCal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(startDateStr[2]).intValue());
        myCal.set(Calendar.HOUR_OF_DAY, 0);
        myCal.set(Calendar.MINUTE, 0);
        myCal.set(Calendar.SECOND, 0);
        startTime = myCal.getTime();
      }
      if ((program.getReservation_end_date() != null) && (!program.getReservation_end_date().equals("")))
      {
        // The end date is set to 23:59:59 so that firings during the whole last day are still
        // allowed.
        String[] startEndStr = program.getReservation_end_date().split("-");
        
        Calendar myCal = Calendar.getInstance();
        myCal.set(Calendar.YEAR, Integer.valueOf(startEndStr[0]).intValue());
        myCal.set(Calendar.MONTH, Integer.valueOf(startEndStr[1]).intValue() - 1);
        myCal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(startEndStr[2]).intValue());
        myCal.set(Calendar.HOUR_OF_DAY, 23);
        myCal.set(Calendar.MINUTE, 59);
        myCal.set(Calendar.SECOND, 59);
        endTime = myCal.getTime();
      }
      // Quartz cron fields are seconds, minutes, hours, day of month, month, day of week. With
      // "09:30": daily gives "0 30 09 * * ?"; weekly with reservation_weekly "MON,FRI" gives "0 30
      // 09 ? * MON,FRI"; monthly with reservation_monthly "15" gives "0 30 09 15 * ?". The "?"
      // fills whichever day field is not used, since Quartz does not allow both day fields to be
      // set.
      if (program.getReservation_repeat_type().equals("daily")) {
        cronExpression = "0 " + timeStr[1] + " " + timeStr[0] + " * * ?";
      } else if (program.getReservation_repeat_type().equals("weekly")) {
        cronExpression = "0 " + timeStr[1] + " " + timeStr[0] + " ? * " + program.getReservation_weekly();
      } else if (program.getReservation_repeat_type().equals("monthly")) {
        cronExpression = "0 " + timeStr[1] + " " + timeStr[0] + " " + program.getReservation_monthly() + " * ?";
      } else if (program.getReservation_repeat_type().equals("once")) {
        cronExpression = "0 " + timeStr[1] + " " + timeStr[0] + " * * ?";
      }
      Scheduler scheduler = com.samsung.magicinfo.protocol.scheduler.ScheduleManager.getSchedulerInstance();
      
      String jobName = program.getProgram_id();
      String jobGroupName = "ScheduleJobGroup";
      
      // Any earlier job under the same name and group is removed first, because Quartz refuses to
      // schedule a job whose key already exists.
      CommonUtils.deleteJob(jobName, jobGroupName);
      
      // startAt and endAt take the dates built above. A null startTime starts now, and a null
      // endTime is passed to the Quartz builder as is.
      CronTrigger trigger = TriggerBuilder.newTrigger().withIdentity(jobName, jobGroupName).withSchedule(CronScheduleBuilder.cronSchedule(cronExpression)).startAt(startTime != null ? startTime : new Date()).endAt(endTime).build();
      
      JobDetail jobdetail = CommonUtils.getJobDetail(jobName, jobGroupName, ReservedScheduleJob.class);
      
      scheduler.scheduleJob(jobdetail, trigger);
      // After the job is scheduled, any existing download status rows for the program are
      // refreshed and then deleted; a failure here is only logged, and the job stays scheduled.
      DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
      DownloadStatusDAO downloadDao = new DownloadStatusDAO();
      try
      {
        List<ProgramStatus> statusList = downloadDao.getProgramStatusByProgramId(program.getProgram_id());
        if ((statusList != null) && (!statusList.isEmpty()))
        {
          downloadInfo.updateProgressByProgramId(program.getProgram_id());
          downloadDao.deleteDownloadStatusByProgramId(jobName);
        }
      }
      catch (Exception e)
      {
        this.logger.error("exception " + e);
      }
    }
    else
    {
      try
      {
        // Immediate-deployment path.
        String jobName = program.getProgram_id();
        String jobGroupName = "ScheduleJobGroup";
        // The existing cron job is removed only when StrUtils.isNull reports no repeat type;
        // failures are logged and deployment carries on.
        if (StrUtils.isNull(program.getReservation_repeat_type())) {
          CommonUtils.deleteJob(jobName, jobGroupName);
        }
      }
      catch (Exception e)
      {
        this.logger.error("exception " + e);
      }
      
      // The program file is built first, and its content ids later drive both the download-status
      // rows and the cache clean-up for each device.
      ProgramFileManager programFileManager = ProgramFileManagerImpl.getInstance();
      ProgramFile programFile = programFileManager.create(program);
      DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
      DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
      List<Device> devices = null;
      // With no device id, download status is cleared for the whole program; with one, only that
      // device's status is cleared.
      if (deviceId == null) {
        downloadInfo.deleteDownloadStatus(program.getProgram_id());
      } else {
        downloadInfo.deleteDownloadStatusByDeviceId(deviceId);
      }
      // The active version is set to the version now stored for the program, which is the one
      // produced by the caller's latest version bump.
      this.dao.setActiveProgramVersion(program.getProgram_id(), this.dao.getProgramVersion(program.getProgram_id()));
      if (deviceId == null)
      {
        // Without a device id every device mapped to the program is targeted, and each one's
        // download status is also cleared by device id.
        devices = deviceInfo.getDevicesByProgramId(program.getProgram_id());
        for (Device device : devices) {
          downloadInfo.deleteDownloadStatusByDeviceId(device.getDevice_id());
        }
      }
      else
      {
        // Single-device republish: the device is loaded and given the group id of its group, so
        // later steps see the same fields as devices loaded by program, and the status reason
        // becomes the re-publish one.
        DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
        Device device = deviceInfo.getDevice(deviceId);
        DeviceGroup deviceGroup = deviceGroupInfo.getGroupByDeviceId(deviceId);
        device.setGroup_id(deviceGroup.getGroup_id());
        downloadInfo.deleteDownloadStatusByDeviceId(deviceId);
        devices = new ArrayList();
        devices.add(device);
        isRepublishSchedule = true;
      }
      // The deploy time is stamped only when at least one device is targeted.
      boolean initScheduleStatus = (devices != null) && (devices.size() > 0);
      if (initScheduleStatus) {
        this.dao.setProgramDeployTime(program.getProgram_id());
      }
      // Download status rows are created only when the program file lists content and there are
      // devices to download it.
      if ((programFile.getContentIds() != null) && (programFile.getContentIds().size() > 0) && (initScheduleStatus)) {
        downloadInfo.initDownloadStatus(program.getProgram_id(), devices, programFile.getContentIds(), false, "content", isRepublishSchedule ? "INIT_DOWNLOAD_FROM_RE_PUBLISH" : "INIT_DOWNLOAD_FROM_NEW_OR_EDIT_SCHEDULE");
      }
      // Deploy-status rows are written in slices of at most 699 devices. Example: 1500 devices
      // give slices of 699, 699 and 102.
      int batchSize = 699;
      for (int i = 0; i < devices.size(); i += batchSize)
      {
        List<Device> batchAuditStatusDevice = devices.subList(i, Math.min(i + batchSize, devices.size()));
        downloadInfo.addScheduleDeployStatus(program.getProgram_id(), batchAuditStatusDevice);
      }
      MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
      if (CollectionUtils.isNotEmpty(devices))
      {
        // One pool thread per available processor, with a batch size of ceil(devices /
        // processors). Example: 10 devices on 4 processors give batch size 3, so tasks cover
        // devices 0-2, 3-5, 6-8 and 9.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        int batchSizeForMultiThreading = (int)Math.ceil((double)devices.size() / availableProcessors);
        // A new pool is created for each call. shutdown in finally lets submitted tasks finish.
        // Without a caller session it neither waits for them nor checks the futures, so this
        // method returns before the reservations are inserted.
        ExecutorService executor = Executors.newFixedThreadPool(availableProcessors);
        List<Future<?>> futures = new ArrayList();
        try
        {
          for (int i = 0; i < devices.size(); i += batchSizeForMultiThreading)
          {
            int end = Math.min(i + batchSizeForMultiThreading, devices.size());
            List<Device> batch = devices.subList(i, end);
            // Each task, for every device in its batch, inserts a DEPLOY_CONTENT_SCHEDULE
            // reservation carrying the program id, version and device, asks monitoring for a
            // schedule reload, and drops that device's cached download status for the program's
            // content. After its batch it sleeps one second. A failed insert is logged and
            // rethrown, which ends that task before its remaining devices.
            futures.add(executor.submit(() -> {
              for (Device device1 : batch)
              {
                HashMap params = new HashMap();
                params.put("program_id", program.getProgram_id());
                params.put("program_version", program.getVersion());
                params.put("device", device1);
                
                ScheduleReservation schReservation = new ScheduleReservation();
                schReservation.setService_id("DEPLOY_CONTENT_SCHEDULE");
                schReservation.setDevice_id(device1.getDevice_id());
                schReservation.setDevice_model_name(device1.getDevice_model_name());
                schReservation.setService_params(params);
                schReservation.setScheduler_type(schedulerType);
                // No start date, end date or expression is set, so the reservation carries no
                // timing of its own.
                schReservation.setService_start_date((Date)null);
                schReservation.setService_end_date((Date)null);
                schReservation.setExpression(null);
                
                ReservationManager reserveManager = ReservationManagerImpl.getInstance();
                try
                {
                  reserveManager.insert(schReservation);
                }
                catch (Exception e)
                {
                  this.logger.error("Failed to insert schReservation for DeviceId: " + device1.getDevice_id() + ", ProgramID: " + program.getProgram_id() + ", ProgramVersion: " + program.getVersion());
                  throw new RuntimeException(e);
                }
                // Reload goes through the caller's SqlSession, which may be null. A given session
                // is used by one thread at a time.
                if (session != null) {
                  synchronized (session) {
                    monMgr.scheduleReload(device1.getDevice_id(), 1, session);
                  }
                } else {
                  monMgr.scheduleReload(device1.getDevice_id(), 1, session);
                }
                downloadInfo.deleteDownloadStatusInCache(device1.getDevice_id(), programFile.getContentIds());
              }
              try
              {
                Thread.sleep(1000L);
              }
              catch (InterruptedException e)
              {
                Thread.currentThread().interrupt();
              }
            }));
          }
          // Only when a caller session is given does the method wait for every task; a task
          // failure is logged and waiting continues with the next future, while an interrupt
          // during the wait propagates out of the method.
          if (session != null) {
            for (Future<?> future : futures) {
              try {
                future.get();
              } catch (ExecutionException e) {
                this.logger.error("", e);
              }
            }
          }
        }
        finally
        {
          executor.shutdown();
        }
      }
    }
    return true;
  }
  
  /**
   * Deploys a default program, or none when program is null. Targets are the given device, loaded
   * with minimal info, or otherwise every device mapped to the program. For a program id it
   * rebuilds the program file and clears download status, and it sets the active version only when
   * the version is above 0. It then inserts a reservation and requests a reload for each device in
   * turn, on the calling thread. Any exception is logged and turns the result into false.
   */
  public boolean deployDefaultSchedule(ProgramEntity program, String deviceId, String schedulerType)
  {
    try
    {
      String programId = (program != null) && (program.getProgram_id() != null) ? program.getProgram_id() : null;
      // A null program is sent out with a null program id and version -1, and the active-version
      // step is skipped for it.
      Long version = program != null ? program.getVersion() : -1L;
      DeviceInfo devInfo = DeviceInfoImpl.getInstance();
      DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
      DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
      List<Device> devices = null;
      if (StringUtils.isNotEmpty(deviceId))
      {
        Device device = devInfo.getDeviceMinInfo(deviceId);
        
        devices = new ArrayList();
        devices.add(device);
      }
      if (StringUtils.isNotEmpty(programId))
      {
        ProgramFileManager programFileManager = ProgramFileManagerImpl.getInstance();
        programFileManager.create(program);
        downloadInfo.deleteDownloadStatus(programId);
        if (StringUtils.isNotEmpty(deviceId)) {
          downloadInfo.deleteDownloadStatusByDeviceId(deviceId);
        } else {
          // The program's mapped devices replace the target list only when no device id was given;
          // with neither id the list stays null, the loop throws, and the catch returns false.
          devices = deviceInfo.getDevicesByProgramId(programId);
        }
      }
      if ((StringUtils.isNotEmpty(programId)) && (version.longValue() > 0L))
      {
        // A new session-less ScheduleInfoDAO is used here, not this instance's DAO, so this write
        // does not go through a caller's session.
        ScheduleInfoDAO scheduleInfoDAO = new ScheduleInfoDAO();
        scheduleInfoDAO.setActiveProgramVersion(programId, version.longValue());
      }
      for (Device device : devices)
      {
        HashMap params = new HashMap();
        params.put("program_id", programId);
        params.put("program_version", version);
        params.put("device", device);
        
        ScheduleReservation schReservation = new ScheduleReservation();
        schReservation.setService_id("DEPLOY_CONTENT_SCHEDULE");
        schReservation.setDevice_id(device.getDevice_id());
        schReservation.setDevice_model_name(device.getDevice_model_name());
        schReservation.setService_params(params);
        schReservation.setScheduler_type(schedulerType);
        
        ReservationManager reserveManager = ReservationManagerImpl.getInstance();
        reserveManager.insert(schReservation);
        
        MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
        // The reload is requested without a session, unlike the thread-pool path in
        // reserveSchedule.
        monMgr.scheduleReload(device.getDevice_id(), 1);
      }
    }
    catch (Exception e)
    {
      this.logger.error("[MagicInfo_deploySchedule] fail deploySchedule! e : " + e.getMessage());
      return false;
    }
    return true;
  }
  
  /**
   * An empty program id together with version -1 means the device's group default: the group's
   * default program id and that program's stored version replace the arguments before deploying.
   */
  public void deploySchedule(String deviceId, String programId, long version)
    throws Exception
  {
    if (("".equals(programId)) && (version == -1L))
    {
      DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
      DeviceGroup deviceGroup = deviceGroupInfo.getGroupByDeviceId(deviceId);
      programId = deviceGroup.getDefault_program_id();
      
      ScheduleInfo scheduleInfo = getInstance();
      ProgramEntity programEntity = scheduleInfo.getProgram(programId);
      version = programEntity.getVersion();
    }
    deploySchedule(deviceId, programId, version, "");
  }
  
  /**
   * Reloads the program by id and redeploys it to this one device with no caller session, so the
   * thread-pool path returns without waiting. Errors are logged and not rethrown, so callers never
   * learn of a failed deployment.
   */
  public void deploySchedule(String deviceId, String programId, long version, String schedulerType)
    throws Exception
  {
    try
    {
      ScheduleInfo scheduleInfo = getInstance();
      ProgramEntity program = scheduleInfo.getProgram(programId);
      reserveSchedule(program, deviceId, schedulerType, null);
    }
    catch (Exception e)
    {
      this.logger.error("[MagicInfo_deploySchedule] fail deploySchedule! e : " + e.getMessage());
    }
  }
  
  public List getProgramByContentId(String contentId)
    throws SQLException
  {
    return this.dao.getProgramByContentId(contentId);
  }
  
  public List getProgramByPlaylistId(String playlistId)
    throws SQLException
  {
    return this.dao.getProgramByPlaylistId(playlistId);
  }
  
  /**
   * Starts a new thread running SchedulePublishThread with code 1 and the content id, then returns
   * at once; the caller gets no result or error from the publish.
   */
  public void setContentTrigger(String contentId)
    throws Exception
  {
    SchedulePublishThread thread = new SchedulePublishThread(1, contentId);
    
    Thread t = new Thread(thread);
    t.start();
  }
  
  /**
   * Same fire-and-forget pattern as setContentTrigger, with code 2 and the playlist id.
   */
  public void setPlaylistTrigger(String playlistId)
    throws Exception
  {
    SchedulePublishThread thread = new SchedulePublishThread(2, playlistId);
    
    Thread t = new Thread(thread);
    t.start();
  }
  
  /**
   * Republishes on the calling thread. Every program that uses the playlist gets a version bump
   * and, when its deploy time is not a reservation, an immediate deployment; rulesets referencing
   * the playlist are then refreshed. With leaveFileLog, one log line per program is written at
   * error level.
   */
  public void setPlaylistTrigger(String playlistId, boolean leaveFileLog)
    throws Exception
  {
    PlaylistInfo playlistDao = PlaylistInfoImpl.getInstance();
    
    Playlist playlist = playlistDao.getPlaylistActiveVerInfo(playlistId);
    UserContainer userContainer = null;
    rms.setBasename("resource/messages");
    String noLogInInfo = rms.getMessage("TEXT_UNKNOWN_P", null, new Locale("en")) + rms.getMessage("TEXT_TITLE_USER_P", null, new Locale("en"));
    try
    {
      userContainer = SecurityUtils.getUserContainer();
    }
    catch (Exception e)
    {
      this.logger.error("[MagicInfo_setPlaylistTrigger] fail get UserContainer. e : " + e.getMessage());
    }
    // For type "6" playlists, programs come from the linked-playlist lookup, and rulesets are
    // refreshed for each linked playlist id rather than for this one.
    if ((playlist.getPlaylist_type() != null) && (playlist.getPlaylist_type().equals("6")))
    {
      List<String> list = playlistDao.getListLinkedPlaylistProgramId(playlistId);
      for (String programId : list)
      {
        this.dao.programVersionUp(programId);
        ProgramEntity program = this.dao.getProgram(programId);
        // The program counts as not reserved when its deploy time is null, empty or exactly the
        // text "null".
        if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
        {
          reserveSchedule(program);
        }
        if (leaveFileLog)
        {
          String logMsg = "playlistName[" + playlist.getPlaylist_name() + "]";
          logMsg = logMsg + ",playlistId[" + playlistId + "]";
          logMsg = logMsg + ",programName[" + program.getProgram_name() + "]";
          logMsg = logMsg + ",programId[" + programId + "]";
          logMsg = logMsg + ",programType[" + program.getProgram_type() + "]";
          this.logger.error("[INFO][MagicInfo_ExpiredContentJob] will DEPLOY PROGRAM = " + logMsg);
        }
      }
      List<String> playlistList = playlistDao.getListLinkedPlaylistPlaylistId(playlistId);
      for (String pId : playlistList) {
        setRulesetTrigger(pId, "playlist");
      }
    }
    else
    {
      // Any other type uses the programs that reference the playlist directly, then refreshes
      // rulesets for this playlist id.
      List programList = this.dao.getProgramByPlaylistId(playlistId);
      for (int i = 0; i < programList.size(); i++)
      {
        String programId = (String)((Map)programList.get(i)).get("program_id");
        this.dao.programVersionUp(programId);
        ProgramEntity program = this.dao.getProgram(programId);
        if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
        {
          reserveSchedule(program);
        }
        if (leaveFileLog)
        {
          String logMsg = "playlistName[" + playlist.getPlaylist_name() + "]";
          logMsg = logMsg + ",playlistId[" + playlistId + "]";
          logMsg = logMsg + ",programName[" + program.getProgram_name() + "]";
          logMsg = logMsg + ",programId[" + programId + "]";
          logMsg = logMsg + ",programType[" + program.getProgram_type() + "]";
          this.logger.error("[INFO][MagicInfo_ExpiredContentJob] will DEPLOY PROGRAM = " + logMsg);
        }
      }
      setRulesetTrigger(playlistId, "playlist");
    }
  }
  
  /**
   * Same fire-and-forget pattern as setContentTrigger, with code 3 and the given id.
   */
  public void setScheduleTrigger(String contentId)
    throws Exception
  {
    SchedulePublishThread thread = new SchedulePublishThread(3, contentId);
    
    Thread t = new Thread(thread);
    t.start();
  }
  
  /**
   * For each ruleset that references the id: its meta file is rebuilt for the id's new state, the
   * ruleset is pointed at the new file, and the old file is deleted only when that update
   * succeeded and the old id is not blank, with delete errors logged. Every such ruleset is then
   * republished through setContentTrigger with its own ruleset id, whether or not the update
   * succeeded.
   */
  private void setRulesetTrigger(String contentId, String type)
    throws Exception
  {
    // The type is lowercased before reaching RulesetUtils, so "Playlist" and "playlist" behave the
    // same.
    type = type.toLowerCase();
    new HashSet<>();
    RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();
    List<RuleSet> rulesetList = rulesetInfo.getRulesetUsingContents(contentId);
    for (RuleSet ruleset : rulesetList)
    {
      String rulesetId = ruleset.getRuleset_id();
      ContentFile ruleMetaFile = RulesetUtils.updateContentInRuleset(rulesetId, contentId, type);
      String oldFileId = ruleset.getFile_id();
      if (rulesetInfo.updateRulesetMetaFile(rulesetId, ruleMetaFile.getFile_id())) {
        try
        {
          if (StringUtils.isNotBlank(oldFileId))
          {
            ContentInfo contentInfo = ContentInfoImpl.getInstance();
            contentInfo.deleteFile(oldFileId);
          }
        }
        catch (Exception e)
        {
          this.logger.error(e);
        }
      }
      setContentTrigger(rulesetId);
    }
  }
  
  public boolean isProgramNameUnique(String program_name, String program_id, int prog_group_id)
    throws SQLException
  {
    return this.dao.isProgramNameUnique(program_name, program_id, prog_group_id);
  }
  
  public List<DownloadContentEntity> getDownloadContentList(String program_id, String device_id)
    throws SQLException
  {
    return this.dao.getDownloadContentList(program_id, device_id);
  }
  
  public List<EventEntity> getEventList(String scheduleId)
    throws SQLException
  {
    return this.dao.getEventList(scheduleId);
  }
  
  public long getContentScheduleCntToday()
    throws SQLException
  {
    return this.dao.getContentScheduleCntToday();
  }
  
  /**
   * Counts today's schedule group rows whose group belongs to the organization, compared ignoring
   * case; groups with no organization name are skipped. Each row counts once. Example: rows for
   * groups 4, 4 and 9, with group 4 in the organization, give 2.
   */
  public long getContentScheduleCntToday(String orgName)
    throws SQLException
  {
    long cnt = 0L;
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    
    List<Map<String, Long>> groupIdList = this.dao.getContentScheduleTodayGroupId();
    if (groupIdList != null) {
      for (Map<String, Long> groupId : groupIdList)
      {
        String programOrganName = programGroupInfo.getOrgNameByGroupId(groupId.get("group_id"));
        if ((programOrganName != null) && (programOrganName.equalsIgnoreCase(orgName))) {
          cnt += 1L;
        }
      }
    }
    return cnt;
  }
  
  public long getContentScheduleCntThisWeek()
    throws SQLException
  {
    return this.dao.getContentScheduleCntThisWeek();
  }
  
  public long getAllScheduleCount()
    throws SQLException
  {
    return this.dao.getAllScheduleCount();
  }
  
  /**
   * Same per-row organization filter as getContentScheduleCntToday, applied to the group rows of
   * all schedules.
   */
  public long getAllScheduleCount(String orgName)
    throws SQLException
  {
    long cnt = 0L;
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    
    List<Map<String, Long>> groupIdList = this.dao.getAllScheduleGroupId();
    if (groupIdList != null) {
      for (Map<String, Long> groupId : groupIdList)
      {
        String programOrganName = programGroupInfo.getOrgNameByGroupId(groupId.get("group_id"));
        if ((programOrganName != null) && (programOrganName.equalsIgnoreCase(orgName))) {
          cnt += 1L;
        }
      }
    }
    return cnt;
  }
  
  public long getMapedScheduleCount()
    throws SQLException
  {
    return this.dao.getMapedScheduleCount();
  }
  
  /**
   * Same per-row organization filter, applied to the group rows of mapped schedules.
   */
  public long getMapedScheduleCount(String orgName)
    throws SQLException
  {
    long cnt = 0L;
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    
    List<Map<String, Long>> groupIdList = this.dao.getMapedScheduleGroupId();
    if (groupIdList != null) {
      for (Map<String, Long> groupId : groupIdList)
      {
        String programOrganName = programGroupInfo.getOrgNameByGroupId(groupId.get("group_id"));
        if ((programOrganName != null) && (programOrganName.equalsIgnoreCase(orgName))) {
          cnt += 1L;
        }
      }
    }
    return cnt;
  }
  
  public long getNotMapedScheduleCount()
    throws SQLException
  {
    return this.dao.getNotMapedScheduleCount();
  }
  
  /**
   * Same per-row organization filter, applied to the group rows of unmapped schedules.
   */
  public long getNotMapedScheduleCount(String orgName)
    throws SQLException
  {
    long cnt = 0L;
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    
    List<Map<String, Long>> groupIdList = this.dao.getNotMapedScheduleGroupId();
    if (groupIdList != null) {
      for (Map<String, Long> groupId : groupIdList)
      {
        String programOrganName = programGroupInfo.getOrgNameByGroupId(groupId.get("group_id"));
        if ((programOrganName != null) && (programOrganName.equalsIgnoreCase(orgName))) {
          cnt += 1L;
        }
      }
    }
    return cnt;
  }
  
  public boolean onProgramLayoutChange(String program_id, String session_id, int channelNo, String layout_type, double resolution_x, double resolution_y)
    throws SQLException
  {
    return this.dao.onProgramLayoutChange(program_id, session_id, channelNo, layout_type, resolution_x, resolution_y);
  }
  
  public List<FrameTemplateEntity> getFrameTemplates(String template_type, String resolution, String organization)
    throws SQLException
  {
    return this.dao.getFrameTemplates(template_type, resolution, organization);
  }
  
  public boolean saveFrameTemplate(FrameTemplateEntity fte)
    throws SQLException
  {
    return this.dao.saveFrameTemplate(fte);
  }
  
  public long createFrameTemplate(FrameTemplateEntity fte)
    throws SQLException
  {
    return this.dao.createFrameTemplate(fte);
  }
  
  public boolean deleteFrameTemplate(Long template_id)
    throws SQLException
  {
    return this.dao.deleteFrameTemplate(template_id);
  }
  
  public long checkAvailableDiskSpace(String program_id, String session_id, String curr_date, boolean temp)
    throws SQLException
  {
    return this.dao.checkAvailableDiskSpace(program_id, session_id, curr_date, temp);
  }
  
  public boolean updateDeviceGroupMappedInProgramAsDefault(String group_id)
    throws SQLException
  {
    return this.dao.updateDeviceGroupMappedInProgramAsDefault(group_id);
  }
  
  public boolean updateDeviceGroupMappedInProgramAsDefaultByPid(String program_id)
    throws SQLException
  {
    return this.dao.updateDeviceGroupMappedInProgramAsDefaultByPid(program_id);
  }
  
  public List getDeviceProgramMapList(String programId)
    throws SQLException
  {
    return this.dao.getDeviceProgramMapList(programId);
  }
  
  public boolean mapDeviceGroupWithDefault(Long devGrp, String defaultProgramId)
    throws SQLException
  {
    return this.dao.mapDeviceGroupWithDefault(devGrp, defaultProgramId);
  }
  
  public String getProgramIdByProgramName(String programName)
    throws SQLException
  {
    return this.dao.getProgramIdByProgramName(programName);
  }
  
  public boolean deleteFrameByFrameId(String frameId)
    throws SQLException
  {
    return this.dao.deleteFrameByFrameId(frameId);
  }
  
  /**
   * The program id is read before the delete because it is looked up through the schedule row.
   * After a successful delete the program is versioned up and, when not reserved, redeployed; a
   * deployment failure turns the result false even though the delete has already been stored.
   */
  public boolean deleteContentScheduleByScheduleId(String scheduleId)
    throws SQLException
  {
    boolean retVal = false;
    String program_id = this.dao.getProgramIdByByScheduleId(scheduleId);
    
    retVal = this.dao.deleteContentScheduleByScheduleId(scheduleId);
    if ((retVal) && (program_id != null))
    {
      this.dao.programVersionUp(program_id);
      ProgramEntity program = getProgram(program_id);
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        try
        {
          reserveSchedule(program);
        }
        catch (Exception e)
        {
          retVal = false;
          this.logger.error("", e);
        }
      }
    }
    
    return retVal;
  }
  
  /**
   * Same flow as the single-argument form, except that programVersionUp false skips the version
   * bump and deployProgram false stores the deletion without pushing it to devices.
   */
  public boolean deleteContentScheduleByScheduleId(String scheduleId, boolean programVersionUp, boolean deployProgram)
    throws SQLException
  {
    boolean retVal = false;
    String program_id = this.dao.getProgramIdByByScheduleId(scheduleId);
    
    retVal = this.dao.deleteContentScheduleByScheduleId(scheduleId);
    if ((retVal) && (program_id != null))
    {
      if (programVersionUp) {
        this.dao.programVersionUp(program_id);
      }
      ProgramEntity program = getProgram(program_id);
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        try
        {
          if (deployProgram) {
            reserveSchedule(program);
          }
        }
        catch (Exception e)
        {
          retVal = false;
          this.logger.error("", e);
        }
      }
    }
    
    return retVal;
  }
  
  public List getContentScheduleIdByFrameId(String frameId)
    throws SQLException
  {
    return this.dao.getContentScheduleIdByFrameId(frameId);
  }
  
  public boolean addProgramWithFrameAndHWControlAndContent(ProgramEntity program, FrameEntity frame, ContentsScheduleEntity schedule, String sessionId)
    throws SQLException, ConfigException
  {
    return this.dao.addProgramWithFrameAndHWControlAndContent(program, frame, schedule, sessionId);
  }
  
  /**
   * A missing or empty program id is replaced with a random UUID, written back onto the entity so
   * the caller can read it. After a successful insert the program is deployed immediately unless
   * its deploy time is a reservation; a deployment failure returns false although the program is
   * already stored.
   */
  public boolean addProgramWithBasicInformation(ProgramEntity program, String sessionId)
    throws SQLException, ConfigException
  {
    boolean retVal = false;
    String program_id = null;
    // A missing or empty id is generated.
    if ((program.getProgram_id() == null) || ("".equals(program.getProgram_id())))
    {
      program_id = UUID.randomUUID().toString();
      program.setProgram_id(program_id);
    }
    retVal = this.dao.addProgramWithBasicInformation(program, sessionId);
    if ((retVal) && ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals(""))))
    {
      try
      {
        reserveSchedule(program);
      }
      catch (Exception e)
      {
        retVal = false;
        this.logger.error("", e);
      }
    }
    return retVal;
  }
  
  public boolean modifyProgramWithFrameAndHWControlAndContent(ProgramEntity program, FrameEntity frame, ContentsScheduleEntity schedule, String sessionId)
    throws SQLException, ConfigException
  {
    return this.dao.modifyProgramWithFrameAndHWControlAndContent(program, frame, schedule, sessionId);
  }
  
  /**
   * Same deploy-after-write flow as addProgramWithBasicInformation, with the existing program id
   * kept.
   */
  public boolean modifyProgramWithBasicInformation(ProgramEntity program, String sessionId)
    throws SQLException, ConfigException
  {
    boolean retVal = false;
    retVal = this.dao.modifyProgramWithBasicInformation(program, sessionId);
    if ((retVal) && ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals(""))))
    {
      try
      {
        reserveSchedule(program);
      }
      catch (Exception e)
      {
        retVal = false;
        this.logger.error("", e);
      }
    }
    return retVal;
  }
  
  /**
   * Always gives the schedule a fresh random id, replacing any value the caller set. After storing
   * it, the program is versioned up and reloaded; a missing program raises the S009
   * OpenApiServiceException after the schedule and the version bump have already been written. A
   * deployment failure is logged and returns false.
   */
  public boolean addContentScheduleWithoutTemp(ContentsScheduleEntity schedule)
    throws SQLException, ConfigException, OpenApiServiceException
  {
    boolean retVal = false;
    
    schedule.setSchedule_id(UUID.randomUUID().toString());
    retVal = this.dao.addContentScheduleWithoutTemp(schedule);
    if ((retVal) || (retVal))
    {
      String program_id = schedule.getProgram_id();
      this.dao.programVersionUp(program_id);
      ProgramEntity program = getProgram(program_id);
      if (program == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.S009[0], OpenApiExceptionCode.S009[1]);
      }
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        try
        {
          reserveSchedule(program);
        }
        catch (Exception e)
        {
          retVal = false;
          this.logger.error("", e);
        }
      }
    }
    
    return retVal;
  }
  
  public boolean addContentScheduleWithoutTemp(ContentsScheduleEntity schedule, boolean programVersionUp, boolean deployProgram)
    throws SQLException, ConfigException, OpenApiServiceException
  {
    boolean retVal = false;
    // The caller's schedule id is kept only when the saas.eu.enable setting equals "TRUE" in any
    // letter case; otherwise a fresh random id replaces it.
    if (!StrUtils.nvl(CommonConfig.get("saas.eu.enable")).equalsIgnoreCase("TRUE")) {
      schedule.setSchedule_id(UUID.randomUUID().toString());
    }
    retVal = this.dao.addContentScheduleWithoutTemp(schedule);
    if ((retVal) || (retVal))
    {
      // After storing, the flags choose whether to bump the version and whether to deploy; a
      // missing program still raises S009 either way.
      String program_id = schedule.getProgram_id();
      if (programVersionUp) {
        this.dao.programVersionUp(program_id);
      }
      ProgramEntity program = getProgram(program_id);
      if (program == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.S009[0], OpenApiExceptionCode.S009[1]);
      }
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        if (deployProgram) {
          try
          {
            reserveSchedule(program);
          }
          catch (Exception e)
          {
            retVal = false;
            this.logger.error("", e);
          }
        }
      }
    }
    return retVal;
  }
  
  public boolean addHWConstraint(ContentsScheduleEntity schedule)
    throws SQLException, ConfigException
  {
    boolean retVal = false;
    
    schedule.setSchedule_id(UUID.randomUUID().toString());
    if (retVal)
    {
      String program_id = schedule.getProgram_id();
      this.dao.programVersionUp(program_id);
      ProgramEntity program = getProgram(program_id);
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        try
        {
          reserveSchedule(program);
        }
        catch (Exception e)
        {
          retVal = false;
          this.logger.error("", e);
        }
      }
    }
    return retVal;
  }
  
  /**
   * Same store, version-up, reload and deploy flow as addContentScheduleWithoutTemp, but the
   * schedule keeps its own id.
   */
  public boolean modifyContentScheduleWithoutTemp(ContentsScheduleEntity schedule)
    throws SQLException, ConfigException, OpenApiServiceException
  {
    boolean retVal = false;
    
    retVal = this.dao.modifyContentScheduleWithoutTemp(schedule);
    if ((retVal) || (retVal))
    {
      String program_id = schedule.getProgram_id();
      this.dao.programVersionUp(program_id);
      ProgramEntity program = getProgram(program_id);
      if (program == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.S009[0], OpenApiExceptionCode.S009[1]);
      }
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        try
        {
          reserveSchedule(program);
        }
        catch (Exception e)
        {
          retVal = false;
          this.logger.error("", e);
        }
      }
    }
    return retVal;
  }
  
  /**
   * Flag-controlled form of modifyContentScheduleWithoutTemp: programVersionUp false skips the
   * bump, and deployProgram false stores the change without deploying it.
   */
  public boolean modifyContentScheduleWithoutTemp(ContentsScheduleEntity schedule, boolean programVersionUp, boolean deployProgram)
    throws SQLException, ConfigException, OpenApiServiceException
  {
    boolean retVal = false;
    
    retVal = this.dao.modifyContentScheduleWithoutTemp(schedule);
    if ((retVal) || (retVal))
    {
      String program_id = schedule.getProgram_id();
      if (programVersionUp) {
        this.dao.programVersionUp(program_id);
      }
      ProgramEntity program = getProgram(program_id);
      if (program == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.S009[0], OpenApiExceptionCode.S009[1]);
      }
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        if (deployProgram) {
          try
          {
            reserveSchedule(program);
          }
          catch (Exception e)
          {
            retVal = false;
            this.logger.error("", e);
          }
        }
      }
    }
    return retVal;
  }
  
  /**
   * After a successful update, the program is versioned up, reloaded and, when not reserved,
   * redeployed; a deployment failure is logged and returns false.
   */
  public boolean modifyHWConstraint(ContentsScheduleEntity schedule)
    throws SQLException, ConfigException
  {
    boolean retVal = false;
    
    retVal = this.dao.modifyHWConstraint(schedule);
    if (retVal)
    {
      String program_id = schedule.getProgram_id();
      this.dao.programVersionUp(program_id);
      ProgramEntity program = getProgram(program_id);
      if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
      {
        try
        {
          reserveSchedule(program);
        }
        catch (Exception e)
        {
          retVal = false;
          this.logger.error("", e);
        }
      }
    }
    return retVal;
  }
  
  public String getDeviceTypeByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getDeviceTypeByProgramId(programId);
  }
  
  public Float getDeviceTypeVersionByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getDeviceTypeVersionByProgramId(programId);
  }
  
  public boolean addFrameWithoutTemp(FrameEntity frame)
    throws SQLException
  {
    return this.dao.addFrameWithoutTemp(frame);
  }
  
  public int getFrameIndexByFrameId(String frameId)
    throws SQLException
  {
    return this.dao.getFrameIndexByFrameId(frameId);
  }
  
  public int setLinedataByProgramId(String programId, int channelNo, String lineData)
    throws SQLException
  {
    return this.dao.setLinedataByProgramId(programId, channelNo, lineData);
  }
  
  public int setLinedataToZeroFrame(String programId, int channelNo)
    throws SQLException
  {
    return this.dao.setLinedataToZeroFrame(programId, channelNo);
  }
  
  public String getProgramIdByFrameId(String frameId)
    throws SQLException
  {
    return this.dao.getProgramIdByFrameId(frameId);
  }
  
  public boolean updateDefaultProgramDeviceType(Long device_group_id, String device_type)
    throws SQLException
  {
    return this.dao.updateDefaultProgramDeviceType(device_group_id, device_type);
  }
  
  public boolean updateDefaultProgramDeviceType(Long device_group_id, String device_type, SqlSession session)
    throws SQLException
  {
    return this.dao.updateDefaultProgramDeviceType(device_group_id, device_type, session);
  }
  
  public String isDeleted(String programId)
    throws SQLException
  {
    return this.dao.isDelete(programId);
  }
  
  public String getCreatorIdByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getCreatorIdByProgramId(programId);
  }
  
  public boolean deleteFrame(String sessionId, String programId, int screenIndex, int frameIndex)
    throws SQLException
  {
    return false;
  }
  
  public List<ProgramEntity> getProgramListBySchOrgId(int schOrgId)
    throws SQLException
  {
    return this.dao.getProgramListBySchOrgId(schOrgId);
  }
  
  public List<ChannelEntity> getChannelListByProgramId(String program_id)
    throws SQLException
  {
    return this.dao.getChannelListByProgramId(program_id);
  }
  
  public boolean deleteFrameByChannelNo(String programId, int channelNo)
    throws SQLException, ConfigException
  {
    return this.dao.deleteFrameByChannelNo(programId, channelNo);
  }
  
  public boolean deleteScheduleByChannelNo(String programId, int channelNo)
    throws SQLException
  {
    return this.dao.deleteScheduleByChannelNo(programId, channelNo);
  }
  
  public boolean modifyProgramDeviceTypeAndVersion(String programId, String deviceType, float deviceTypeVersion)
    throws SQLException
  {
    return this.dao.modifyProgramDeviceTypeAndVersion(programId, deviceType, deviceTypeVersion);
  }
  
  public List<DetailDownloadContentEntity> getScheduleDetailPublishStatusList(String programId, long device_group_id)
  {
    return this.dao.getScheduleDetailPublishStatusList(programId, device_group_id);
  }
  
  public List<String> getContentListInSchedule(String programId)
  {
    return this.dao.getContentListInSchedule(programId);
  }
  
  public List<String> getContentListInScheduleWithStopDate(String programId, String stopDate)
    throws Exception
  {
    return this.dao.getContentListInScheduleWithStopDate(programId, stopDate);
  }
  
  public List<String> getContentListInADScheduleWithStopDate(String programId, String stopDate)
    throws Exception
  {
    return this.dao.getContentListInADScheduleWithStopDate(programId, stopDate);
  }
  
  public void addContentPublishData(DetailDownloadContentEntity detailDownloadContentEntity)
    throws SQLException
  {
    this.dao.addContentPublishData(detailDownloadContentEntity);
  }
  
  public void deleteContentPublishData(String programId)
    throws SQLException
  {
    this.dao.deleteContentPublishData(programId);
  }
  
  public boolean addDynaminTagInfo(List<DynamicTagEntity> tagList)
    throws SQLException
  {
    return this.dao.addDynaminTagInfoList(tagList);
  }
  
  public int addDynaminTagInfoTemp(DynamicTagEntity entity)
    throws SQLException
  {
    return this.dao.addDynaminTagInfoTemp(entity);
  }
  
  public boolean deleteDynaminTagInfo(String scheduleId)
    throws SQLException
  {
    return this.dao.deleteDynaminTagInfo(scheduleId);
  }
  
  public boolean deleteDynaminTagInfoTemp(String scheduleId)
    throws SQLException
  {
    return this.dao.deleteDynaminTagInfoTemp(scheduleId);
  }
  
  public List<DynamicTagEntity> getDynaminTagInfo(String scheduleId)
    throws SQLException
  {
    return this.dao.getDynaminTagInfo(scheduleId);
  }
  
  public List<DynamicTagEntity> getDynaminTagInfoTemp(String sessionId, String scheduleId)
    throws SQLException
  {
    return this.dao.getDynaminTagInfoTemp(sessionId, scheduleId);
  }
  
  public boolean deleteAllProgramData(String programId)
    throws ConfigException, SQLException
  {
    return this.dao.deleteAllProgramData(programId);
  }
  
  public boolean programVersionUp(String programId)
    throws Exception
  {
    boolean ret = this.dao.programVersionUp(programId);
    return ret;
  }
  
  public List<Map<String, String>> getDeletedProgramIdList(String organization)
    throws Exception
  {
    return this.dao.getDeletedProgramIdList(organization);
  }
  
  public List<Map> getScheduleMappedContentTotalSize(String programId)
    throws Exception
  {
    return this.dao.getScheduleMappedContentTotalSize(programId);
  }
  
  public FrameTemplateEntity getTemplateEntity(long templateId)
    throws Exception
  {
    return this.dao.getTemplateEntity(templateId);
  }
  
  public List<AdSlotEntity> getSlotListFromProgramIdWithFrameId(String programId, String frameId)
    throws Exception
  {
    return this.dao.getAdSlotList(programId, frameId);
  }
  
  public List<AdSlotEntity> getSlotListFromProgramId(String programId)
    throws Exception
  {
    return this.dao.getAdSlotList(programId);
  }
  
  public List<AdScheduleEntity> getAdScheduleListFromProgramIdWithSlotId(String programId, String slotId)
    throws Exception
  {
    return this.dao.getAdScheduleList(programId, slotId);
  }
  
  public boolean updateTemplate(FrameTemplateEntity template)
    throws Exception
  {
    return this.dao.updateTemplate(template);
  }
  
  public List<ProgramEntity> getReserveSchedule()
    throws Exception
  {
    return this.dao.getReserveScheduleList();
  }
  
  public int getCountProgramIdByGroupId(long groupId)
    throws Exception
  {
    return this.dao.getCountProgramIdByGroupId(groupId);
  }
  
  public List<Map> getTagPlaylistIdVersion(String programid)
    throws Exception
  {
    return this.dao.getTagPlaylistIdVersion(programid);
  }
  
  /**
   * Decides membership in two steps. First the root of the program's group is found (from the
   * first group row, or group 0 when there are none) and its name is compared to the organization.
   * Failing that, the organization recorded for the program is compared. Both comparisons are
   * case-sensitive. Example: group 12 whose root group is named OrgA gives true for "OrgA" and
   * false for "orga" unless the program's own organization matches.
   */
  public boolean chkOrganizationByProgramId(String organization, String programId)
    throws Exception
  {
    String scheduleOrganization = "";
    
    List list = this.dao.getProgramGroupIdAndName(programId);
    long program_group_id = 0L;
    if ((list != null) && (list.size() != 0))
    {
      Map p = (Map)list.get(0);
      program_group_id = ((Long)p.get("group_id")).longValue();
    }
    // The group id is cast to int for the root lookup.
    long p_group_id = this.dao.getProgramGroupRoot((int)program_group_id);
    scheduleOrganization = this.dao.getGroupNameByGroupId(p_group_id);
    if (organization.equals(scheduleOrganization)) {
      return true;
    }
    scheduleOrganization = this.dao.getOrganiationByProgramId(programId);
    if (organization.equals(scheduleOrganization)) {
      return true;
    }
    return false;
  }
  
  public List<Map> getDynamicTagByScheduleIdIdAndPlaylistId(String programId, String playlistId)
    throws Exception
  {
    return this.dao.getDynamicTagByScheduleIdIdAndPlaylistId(programId, playlistId);
  }
  
  /**
   * True when the DAO's count for the id is above zero.
   */
  public boolean existsProgramId(String programId)
    throws Exception
  {
    if (this.dao.existsProgramId(programId) > 0L) {
      return true;
    }
    return false;
  }
  
  /**
   * Resolves the program groups in scope for the user under the given group, then counts within
   * that list; the three methods below resolve the scope the same way.
   */
  public int getCountScheduleToExpire(String userId, Long groupId, String stopDate, SelectCondition condition)
    throws SQLException
  {
    ProgramGroupInfo groupInfo = ProgramGroupInfoImpl.getInstance();
    List<ProgramGroup> groupList = groupInfo.getGroupIdsByOrgManagerUserId(userId, groupId);
    
    return this.dao.getCountScheduleToExpire(groupList, userId, stopDate, condition);
  }
  
  public int getDeviceCountByScheduleToExpire(String userId, Long groupId, String stopDate, SelectCondition condition)
    throws SQLException
  {
    ProgramGroupInfo groupInfo = ProgramGroupInfoImpl.getInstance();
    List<ProgramGroup> groupList = groupInfo.getGroupIdsByOrgManagerUserId(userId, groupId);
    
    return this.dao.getDeviceCountByScheduleToExpire(groupList, userId, stopDate, condition);
  }
  
  public List<ScheduleAdminEntity> getListScheduleToExpire(int startPos, int pageSize, String userId, Long groupId, String stopDate, SelectCondition condition)
    throws SQLException
  {
    ProgramGroupInfo groupInfo = ProgramGroupInfoImpl.getInstance();
    List<ProgramGroup> groupList = groupInfo.getGroupIdsByOrgManagerUserId(userId, groupId);
    
    return this.dao.getListScheduleToExpire(startPos, pageSize, groupList, userId, stopDate, condition);
  }
  
  public List<Map> getDeviceListByScheduleToExpire(int startPos, int pageSize, String userId, Long groupId, String stopDate, SelectCondition condition)
    throws SQLException
  {
    ProgramGroupInfo groupInfo = ProgramGroupInfoImpl.getInstance();
    List<ProgramGroup> groupList = groupInfo.getGroupIdsByOrgManagerUserId(userId, groupId);
    
    return this.dao.getDeviceListByScheduleToExpire(startPos, pageSize, groupList, userId, stopDate, condition);
  }
  
  public Long getMaxPriorityByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getMaxPriorityByProgramId(programId);
  }
  
  public Long getMinPriorityByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getMinPriorityByProgramId(programId);
  }
  
  public Long getPriorityByScheduleId(String programId, String scheduleId)
    throws SQLException
  {
    return this.dao.getPriorityByScheduleId(programId, scheduleId);
  }
  
  public List<Map<String, Object>> getScheduleIdAndPriorityByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getScheduleIdAndPriorityByProgramId(programId);
  }
  
  public boolean updateSchedulePriorityByProgramId(String programId, List<Map<String, Object>> scheduleMapList)
    throws SQLException
  {
    return this.dao.updateSchedulePriorityByProgramId(programId, scheduleMapList);
  }
  
  /**
   * For each row that references the expired content, removes it at the level named by the row's
   * type: the whole program, one frame (channel, screen and frame id), or one schedule. The
   * version bump and redeployment happen once at the last row of each consecutive run with the
   * same program id. Example: rows for programs A, A, B bump A after the second row and B after
   * the third; if a program's rows are not adjacent, it is bumped once for each run.
   */
  public void setExpiredContentTrigger(String contentId, String contentName)
    throws Exception
  {
    List programList = this.dao.getProgramByExpiredContentId(contentId);
    for (int i = 0; i < programList.size(); i++)
    {
      Map programInfo = (Map)programList.get(i);
      String type = programInfo.get("type").toString();
      String programId = programInfo.get("program_id").toString();
      String programName = programInfo.get("program_name").toString();
      
      // Channel, screen, frame and schedule columns are read for every row, including rows whose
      // branch does not use them.
      int channelNo = Integer.parseInt(programInfo.get("channel_no").toString());
      int screenIndex = Integer.parseInt(programInfo.get("screen_index").toString());
      String frameId = programInfo.get("frame_id").toString();
      
      String scheduleId = programInfo.get("schedule_id").toString();
      if ("program".equals(type))
      {
        String logMsg = "contentName[" + contentName + "]";
        logMsg = logMsg + ",contentId[" + contentId + "]";
        logMsg = logMsg + ",type[" + type + "]";
        logMsg = logMsg + ",programId[" + programId + "]";
        logMsg = logMsg + ",programName[" + programName + "]";
        this.logger.error("[INFO][MagicInfo_ExpiredContentJob] DELETE IN PROGRAM = " + logMsg);
        
        this.dao.deleteExpiredContentInProgram(programId, contentId);
      }
      else if ("frame".equals(type))
      {
        String logMsg = "contentName[" + contentName + "]";
        logMsg = logMsg + ",contentId[" + contentId + "]";
        logMsg = logMsg + ",type[" + type + "]";
        logMsg = logMsg + ",programId[" + programId + "]";
        logMsg = logMsg + ",programName[" + programName + "]";
        logMsg = logMsg + ",channelNo[" + channelNo + "]";
        logMsg = logMsg + ",screenIndex[" + screenIndex + "]";
        logMsg = logMsg + ",frameId[" + frameId + "]";
        this.logger.error("[INFO][MagicInfo_ExpiredContentJob] DELETE IN FRAME = " + logMsg);
        
        this.dao.deleteExpiredContentInFrame(programId, channelNo, screenIndex, frameId, contentId);
      }
      else if ("schedule".equals(type))
      {
        String logMsg = "contentName[" + contentName + "]";
        logMsg = logMsg + ",contentId[" + contentId + "]";
        logMsg = logMsg + ",type[" + type + "]";
        logMsg = logMsg + ",programId[" + programId + "]";
        logMsg = logMsg + ",programName[" + programName + "]";
        logMsg = logMsg + ",scheduleId[" + scheduleId + "]";
        this.logger.error("[INFO][MagicInfo_ExpiredContentJob] DELETE IN SCHEDULE = " + logMsg);
        
        this.dao.deleteExpiredContentInSchedule(scheduleId, contentId);
      }
      else
      {
        String logMsg = "contentName[" + contentName + "]";
        logMsg = logMsg + ",contentId[" + contentId + "]";
        logMsg = logMsg + ",type[" + type + "]";
        this.logger.error("[MagicInfo_ExpiredContentJob] DELETE - Type Error = " + logMsg);
        // A row with an unknown type skips the run-end check, so when it is the last row of its
        // program's run, that program is not bumped at this row.
        continue;
      }
      if ((i + 1 == programList.size()) || (!programId.equals(((Map)programList.get(i + 1)).get("program_id").toString())))
      {
        this.dao.programVersionUp(programId);
        ProgramEntity program = this.dao.getProgram(programId);
        if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
        {
          reserveSchedule(program);
        }
        String logMsg = "contentName[" + contentName + "]";
        logMsg = logMsg + ",contentId[" + contentId + "]";
        logMsg = logMsg + ",type[" + type + "]";
        logMsg = logMsg + ",programId[" + programId + "]";
        logMsg = logMsg + ",programName[" + programName + "]";
        this.logger.error("[INFO][MagicInfo_ExpiredContentJob] will DEPLOY PROGRAM = " + logMsg);
      }
    }
  }
  
  /**
   * Each playlist that holds the expired content is handled by the private setPlaylistTrigger.
   */
  public void setPlaylistWithExpiredContentTrigger(String contentId, String contentName)
    throws Exception
  {
    List playlistList = this.dao.getPlaylistByExpiredContentId(contentId);
    for (int i = 0; i < playlistList.size(); i++)
    {
      Map mapPlaylistInfo = (Map)playlistList.get(i);
      String playlistId = mapPlaylistInfo.get("playlist_id").toString();
      setPlaylistTrigger(playlistId, contentId, contentName);
    }
  }
  
  /**
   * Removes expired content from one playlist at its active version; when no playlist is found
   * nothing happens. For type "5", the content's tag info is deleted and an empty tag playlist
   * sets cnt to -2; other types take cnt from deleteContentFromPlaylist. A cnt of -2, from either
   * source, takes the removal path; any other value republishes the playlist through
   * setPlaylistTrigger(playlistId, true).
   */
  private void setPlaylistTrigger(String playlistId, String contentId, String contentName)
    throws Exception
  {
    PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
    TagInfo tagInfo = TagInfoImpl.getInstance();
    Long curActiveVersionId = playlistInfo.getPlaylistActiveVersionId(playlistId);
    Playlist playlist = playlistInfo.getPlaylistVerInfo(playlistId, curActiveVersionId);
    int cnt = 0;
    if (playlist == null) {
      return;
    }
    if ("5".equals(playlist.getPlaylist_type()))
    {
      String logMsg = "contentName[" + contentName + "]";
      logMsg = logMsg + ",contentId[" + contentId + "]";
      logMsg = logMsg + ",playlistName[" + playlist.getPlaylist_name() + "]";
      logMsg = logMsg + ",playlistId[" + playlistId + "]";
      logMsg = logMsg + ",playlistType[" + playlist.getPlaylist_type() + "]";
      this.logger.error("[INFO][MagicInfo_ExpiredContentJob] DELETE IN TAG-PLAYLIST = " + logMsg);
      
      tagInfo.deleteTagInfoFromContentId(contentId);
      if (playlistInfo.getContentCountInTagPlaylist(playlistId) <= 0) {
        cnt = -2;
      }
    }
    else
    {
      String logMsg = "contentName[" + contentName + "]";
      logMsg = logMsg + ",contentId[" + contentId + "]";
      logMsg = logMsg + ",playlistName[" + playlist.getPlaylist_name() + "]";
      logMsg = logMsg + ",playlistId[" + playlistId + "]";
      logMsg = logMsg + ",playlistType[" + playlist.getPlaylist_type() + "]";
      this.logger.error("[INFO][MagicInfo_ExpiredContentJob] DELETE IN NON-TAG-PLAYLIST = " + logMsg);
      
      cnt = playlistInfo.deleteContentFromPlaylist(playlistId, contentId);
    }
    
    if (cnt == -2)
    {
      // Every schedule that uses the playlist loses it, and each program is bumped and redeployed
      // once per consecutive run of its rows, as in setExpiredContentTrigger.
      List programList = this.dao.getScheduleByPlaylistId(playlistId);
      for (int j = 0; j < programList.size(); j++)
      {
        Map programInfo = (Map)programList.get(j);
        String programId = programInfo.get("program_id").toString();
        String programName = programInfo.get("program_name").toString();
        String scheduleId = programInfo.get("schedule_id").toString();
        String programType = programInfo.get("program_type").toString();
        
        this.dao.deletePlaylistInSchedule(programType, scheduleId, playlistId);
        if ((j + 1 == programList.size()) || (!programId.equals(((Map)programList.get(j + 1)).get("program_id").toString())))
        {
          this.dao.programVersionUp(programId);
          ProgramEntity program = this.dao.getProgram(programId);
          if ((program.getDeploy_time() == null) || (program.getDeploy_time().equals("null")) || (program.getDeploy_time().equals("")))
          {
            reserveSchedule(program);
          }
          String logMsg = "contentName[" + contentName + "]";
          logMsg = logMsg + "contentId[" + contentId + "]";
          logMsg = logMsg + ",playlistName[" + playlist.getPlaylist_name() + "]";
          logMsg = logMsg + ",playlistId[" + playlistId + "]";
          logMsg = logMsg + ",programName[" + programName + "]";
          logMsg = logMsg + ",programId[" + programId + "]";
          logMsg = logMsg + ",scheduleId[" + scheduleId + "]";
          logMsg = logMsg + ",programType[" + programType + "]";
          this.logger.error("[INFO][MagicInfo_ExpiredContentJob] will DEPLOY PROGRAM = " + logMsg);
        }
      }
      // For type "6", each upper playlist goes through this same method with this playlist as the
      // removed item, so removal can cascade up through several nesting levels.
      if ("6".equals(playlist.getPlaylist_type()))
      {
        List upperPlaylistList = playlistInfo.getUpperPlaylist(playlistId);
        for (int i = 0; i < upperPlaylistList.size(); i++)
        {
          Map UpperPlaylistInfo = (Map)upperPlaylistList.get(i);
          String upperPlaylistId = UpperPlaylistInfo.get("upper_playlist_id").toString();
          setPlaylistTrigger(upperPlaylistId, playlistId, playlist.getPlaylist_name());
        }
      }
      try
      {
        // Finally the playlist itself is deleted as user "admin" under a random session id, only
        // when isDeletablePlaylist allows it; failures are logged and do not stop the caller.
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
        String sessionId = UUID.randomUUID().toString();
        String userId = "admin";
        if (pInfo.isDeletablePlaylist(playlistId, userId, sessionId))
        {
          pInfo.deletePlaylist(playlistId, userId, sessionId);
          pInfo.deletePlaylistCompletely(playlistId);
        }
        else
        {
          this.logger.error("[INFO][MagicInfo_ExpiredContentJob] Playlist: " + playlistId + " will not be deleted as it is in use somewhere else");
        }
      }
      catch (Exception e)
      {
        this.logger.error("[INFO][MagicInfo_ExpiredContentJob] Could not delete the playlist: " + playlistId + ". Exception:- " + e);
      }
    }
    else
    {
      setPlaylistTrigger(playlistId, true);
    }
  }
  
  public List getContentListByProgramId(String programId)
    throws SQLException
  {
    return this.dao.getContentListByProgramId(programId);
  }
  
  public List getFrameContentList(String programId)
    throws Exception
  {
    return this.dao.getFrameContentsByProgramId(programId);
  }
  
  public List<ProgramGroup> getScheduleGroupBySearchText(String searchText, String organizationName, String table)
    throws SQLException
  {
    return this.dao.getScheduleGroupBySearchText(searchText, organizationName, table);
  }
  
  public List<V2ParentsScheduleGroup> getParentsGroupList(int pGroupId, String table)
    throws SQLException
  {
    return this.dao.getParentsGroupList(pGroupId, table);
  }
  
  public List<Map> getProgramCountByProgramType()
    throws SQLException
  {
    return this.dao.getProgramCountByProgramType();
  }
}
