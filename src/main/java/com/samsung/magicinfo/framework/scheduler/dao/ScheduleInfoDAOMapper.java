/*
 * Declares the MyBatis mapper that the scheduler data layer calls to read and write programs,
 * frames, channels, content schedules, sync and dynamic-tag records, publish status and ad slots.
 * At runtime MyBatis builds a proxy for this interface. Each call runs the mapped statement whose
 * id is the method name, and every argument reaches the SQL under its @Param name. The interface
 * holds no state, so its methods share only the database rows they touch. Many statements come in
 * numbered families with a shared suffix, such as insert to insert7 of _addProgram. Nothing here
 * orders a family, so the calling code sets the sequence and any transaction around it.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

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
import com.samsung.magicinfo.restapi.common.model.V2ParentsScheduleGroup;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis keys statements by the method's fully qualified name, so two overloads here would bind
 * to one statement; each name must stay unique, and renaming a method means renaming its mapped
 * statement too.
 */
public interface ScheduleInfoDAOMapper {

  /**
   * A single-entity return makes MyBatis run the statement as selectOne: no matching row gives
   * null and more than one row raises TooManyResultsException, so programId has to pick out at
   * most one row.
   */
  ProgramEntity getProgram(@Param("programId") String programId)
      throws SQLException;

  /**
   * Each element is one result row as a map from column label to value, so callers that read these
   * maps depend on the exact aliases in the statement; no rows gives an empty list, never null.
   */
  List<Map<String, Object>> getDeviceProgramMapList(
      @Param("programId") String programId) throws SQLException;

  /**
   * A boolean return from an insert, update or delete statement is true only when the affected row
   * count is above zero, so false means nothing changed rather than a failure; from a select it is
   * the mapped column value instead.
   */
  boolean mapDeviceGroupWithDefault(@Param("deviceGroupId") Long deviceGroupId,
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  List<Map<String, Object>> getDeviceGroupIdsAndName(
      @Param("programId") String programId) throws SQLException;

  /**
   * groupId is a primitive long, so a caller cannot pass null here, unlike the boxed Long ids used
   * by other methods; a missing group yields a null String.
   */
  String getGroupNameByGroupId(@Param("groupId") long groupId)
      throws SQLException;

  /**
   * An int return from an insert or update is the affected row count, e.g. 1 when one frame row is
   * written and 0 when the statement's conditions match nothing.
   */
  int insert_addFrame(@Param("frame") FrameEntity frame) throws SQLException;

  /**
   * Same frame entity as insert_addFrame plus userGroupId, which the SQL reads as #{userGroupId}
   * next to properties reached through #{frame.property}.
   */
  int insert2_addFrame(@Param("frame") FrameEntity frame,
      @Param("userGroupId") long userGroupId) throws SQLException;

  /**
   * Keys mix snake_case and camelCase (program_id, groupId, default_content, bgm_content_id); the
   * mapped SQL must use exactly these spellings, and a mismatch only fails when the statement
   * runs.
   */
  void addDeviceGroupMappedInProgramTemp(
      @Param("program_id") String programId, @Param("groupId") long groupId,
      @Param("groupName") String groupName,
      @Param("default_content") String defaultContent,
      @Param("bgm_content_id") String bgmContentId) throws SQLException;

  /**
   * The id keys here are program_id and device_group_id, not the programId or groupId that other
   * methods use, so statements cannot be copied between methods without renaming keys.
   */
  void addDeviceGroupMappedInProgram(@Param("program_id") String programId,
      @Param("device_group_id") long deviceGroupId) throws SQLException;

  void deleteDeviceGroupMappedInProgramTempByProgramId(
      @Param("program_id") String programId) throws SQLException;

  void deleteDeviceGroupMappedInProgramByProgramId(
      @Param("program_id") String programId) throws SQLException;

  /**
   * Raw List<Map> rows are untyped, so callers cast each value; under MyBatis defaults a column
   * whose value is NULL is left out of the row map unless callSettersOnNulls is on, so callers
   * should not assume every key exists.
   */
  List<Map> getDeviceGroupMappedInProgramTemp(
      @Param("program_id") String programId) throws SQLException;

  List<Map> getDeviceGroupMappedInProgram(
      @Param("program_id") String programId) throws SQLException;

  /**
   * Returns one String per row; a program with no matches gives an empty list.
   */
  List<String> getDevicesMappedInProgram(
      @Param("program_id") String programId) throws SQLException;

  /**
   * Takes program_id first and group_id second; both are boxed or object types, so null may reach
   * the SQL as a NULL bind value.
   */
  void updateDeviceGroupMappedInProgramAsDefault(
      @Param("program_id") String programId, @Param("group_id") Long groupId)
      throws SQLException;

  /**
   * Same two keys as updateDeviceGroupMappedInProgramAsDefault but in reversed Java order, so a
   * call reads (groupId, programId); MyBatis binds by name, so the SQL sees the same keys either
   * way, but swapping the Java arguments would put a group id into program_id.
   */
  void updateDeviceGroupMappedInProgramAsDefaultByPid(
      @Param("group_id") Long groupId, @Param("program_id") String programId)
      throws SQLException;

  /**
   * This and the other _addProgram statements are independent calls; the interface enforces no
   * order, so the caller decides the sequence and whether they share one transaction.
   */
  int insert_addProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  int insert2_addProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  /**
   * Returns one row as a map keyed by column label, null when deviceId matches nothing; deviceId
   * is a boxed Long, so a null argument reaches the SQL as NULL.
   */
  Map select_addProgram(@Param("deviceId") Long deviceId) throws SQLException;

  void delete_addProgram(@Param("defaultProgramId") String defaultProgramId)
      throws SQLException;

  int update_addProgram(@Param("defaultProgramId") String defaultProgramId)
      throws SQLException;

  void delete2_addProgram(@Param("deviceId") Long deviceId)
      throws SQLException;

  /**
   * Returns the affected row count; program_id is the same key the sessionId-based inserts in this
   * family use, while deviceId keeps camelCase.
   */
  int insert3_addProgram(@Param("program_id") String programId,
      @Param("deviceId") Long deviceId) throws SQLException;

  /**
   * insert4, insert5, insert6 and insertIntoMiCdsInfoChannel_addProgram share the same
   * (program_id, sessionId) keys, so all of them act on rows scoped by both program and session.
   */
  void insert4_addProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void insert5_addProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void insert6_addProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void insertIntoMiCdsInfoChannel_addProgram(
      @Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * delete3 to delete5 mirror the sessionId-keyed inserts of this family with identical keys, so a
   * caller can clear exactly the program-and-session scope those inserts wrote.
   */
  void delete3_addProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete4_addProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete5_addProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * The Tmp variant is keyed by program and session, while deleteFromMiCdsInfoChannel below takes
   * only program_id and so covers that program regardless of session.
   */
  void deleteFromMiCdsInfoChannelTmp(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void deleteFromMiCdsInfoChannel(@Param("program_id") String programId)
      throws SQLException;

  /**
   * The log row's id is passed in as logId rather than generated by this statement, so the caller
   * must obtain a fresh id first; the log text and ipAddress come in as plain strings.
   */
  int insert7_addProgram(@Param("logId") long logId,
      @Param("program") ProgramEntity program,
      @Param("logProgramCreate") String logProgramCreate,
      @Param("ipAddress") String ipAddress) throws SQLException;

  int insert_addDefaultProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  /**
   * Binds a whole ChannelEntity under "channel", so the SQL reads its fields as
   * #{channel.property}.
   */
  int insert_miCdsInfoChannelTemp_addDefaultProgram(
      @Param("channel") ChannelEntity channel) throws SQLException;

  void delete_addDefaultProgram(@Param("deviceId") Long deviceId)
      throws SQLException;

  /**
   * Uses device_id in snake_case with a primitive long, while delete_addDefaultProgram takes a
   * boxed deviceId; callers unbox before this call.
   */
  int insert2_addDefaultProgram(@Param("program_id") String programId,
      @Param("device_id") long deviceId) throws SQLException;

  int insert3_addDefaultProgram(@Param("frame") FrameEntity frame)
      throws SQLException;

  /**
   * Boxed Long, so an organization name with no match comes back as null; a caller unboxing it
   * into a long without a check gets a NullPointerException.
   */
  Long select_addDefaultProgram(@Param("orgName") String orgName)
      throws SQLException;

  /**
   * orgGroupId is boxed, so a null from select_addDefaultProgram passed straight through becomes a
   * NULL bind value rather than an error.
   */
  void insert4_addDefaultProgram(@Param("program_id") String programId,
      @Param("orgGroupId") Long orgGroupId) throws SQLException;

  /**
   * Same shape as insert7_addProgram: the caller supplies logId, the program, the log text and
   * ipAddress.
   */
  int insert5_addDefaultProgram(@Param("logId") long logId,
      @Param("program") ProgramEntity program,
      @Param("logProgramCreate") String logProgramCreate,
      @Param("ipAddress") String ipAddress) throws SQLException;

  /**
   * This and the other _updateProgram statements are separate calls with no ordering imposed here;
   * several delete statements take only program_id while the matching inserts also take sessionId.
   */
  int update_updateProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  int update2_updateProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  Map select_updateProgram(@Param("deviceId") Long deviceId)
      throws SQLException;

  void delete_updateProgram(@Param("defaultProgramId") String defaultProgramId)
      throws SQLException;

  int update3_updateProgram(@Param("defaultProgramId") String defaultProgramId)
      throws SQLException;

  void delete2_updateProgram(@Param("deviceId") Long deviceId)
      throws SQLException;

  int insert_updateProgram(@Param("program_id") String programId,
      @Param("device_id") long deviceId) throws SQLException;

  /**
   * delete3, delete4 and delete5 take only program_id, whereas delete6 to delete8 also take
   * sessionId, so the first three cover every session of the program.
   */
  void delete3_updateProgram(@Param("program_id") String programId)
      throws SQLException;

  void insert2_updateProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete4_updateProgram(@Param("program_id") String programId)
      throws SQLException;

  void insert3_updateProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete5_updateProgram(@Param("program_id") String programId)
      throws SQLException;

  void insert4_updateProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete6_updateProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete7_updateProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete8_updateProgram(@Param("program_id") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * Log insert in the _addProgram shape, but the text key is logProgramEdit, so the SQL must
   * reference #{logProgramEdit}.
   */
  int insert5_updateProgram(@Param("logId") long logId,
      @Param("program") ProgramEntity program,
      @Param("logProgramEdit") String logProgramEdit,
      @Param("ipAddress") String ipAddress) throws SQLException;

  /**
   * Argument order is name first, id second; reversing them would rename a program whose id equals
   * the passed name.
   */
  int updateProgramName(@Param("program_name") String programName,
      @Param("programId") String programId) throws SQLException;

  boolean updateReservedSchedule(@Param("program") ProgramEntity program)
      throws SQLException;

  /**
   * Binds the schedule under "schedule"; the int result is the row count of the update.
   */
  int update_addContentSchedule(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  /**
   * Returns one row as a map, null when none, and fails if the statement matches several rows.
   */
  Map select_addContentSchedule(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  /**
   * priority is a primitive long, so the caller must already hold a value; a null from a preceding
   * map lookup would throw when unboxed.
   */
  int insert2_addContentSchedule(
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("priority") long priority) throws SQLException;

  /**
   * The _transferProgramDataToMain statements pair deletes keyed by programId with inserts keyed
   * by programId and sessionId; delete4 to delete6 also take sessionId, so the session scope can
   * be cleared separately.
   */
  void delete_transferProgramDataToMain(@Param("programId") String programId)
      throws SQLException;

  int update_transferProgramDataToMain(@Param("programId") String programId)
      throws SQLException;

  void insert_transferProgramDataToMain(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete2_transferProgramDataToMain(@Param("programId") String programId)
      throws SQLException;

  void insert2_transferProgramDataToMain(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete3_transferProgramDataToMain(@Param("programId") String programId)
      throws SQLException;

  void insert3_transferProgramDataToMain(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete4_transferProgramDataToMain(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete5_transferProgramDataToMain(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete6_transferProgramDataToMain(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * Unlike the other log inserts this one takes userId instead of ipAddress, and its text key is
   * logContentScheduleEdit.
   */
  int insert4_transferProgramDataToMain(@Param("logId") long logId,
      @Param("programId") String programId,
      @Param("logContentScheduleEdit") String logContentScheduleEdit,
      @Param("userId") String userId) throws SQLException;

  /**
   * Three inserts keyed by programId and sessionId; there is no delete counterpart in this suffix
   * family.
   */
  void insert_transferProgramDataToTemp(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void insert2_transferProgramDataToTemp(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void insert3_transferProgramDataToTemp(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * Keyed by scheduleId rather than programId, so it acts on one schedule's rows; true only if at
   * least one row was affected.
   */
  boolean transferSyncScheduleMatchInfoToTemp(
      @Param("scheduleId") String scheduleId,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * Returns all matching schedules as entities, or an empty list.
   */
  List<ContentsScheduleEntity> select_transferScheduleDataToTempWithNewId(
      @Param("programId") String programId) throws SQLException;

  /**
   * Takes the new program id, session, source schedule and a separate scheduleId, so the caller
   * chooses the id each copied row gets.
   */
  int insert_transferScheduleDataToTempWithNewId(
      @Param("newProgramId") String newProgramId,
      @Param("sessionId") String sessionId,
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * The frame counterpart of select_transferScheduleDataToTempWithNewId, returning entities for
   * one program.
   */
  List<FrameEntity> select2_transferScheduleDataToTempWithNewId(
      @Param("programId") String programId) throws SQLException;

  /**
   * As with schedules, frameId is passed apart from the frame entity, so the caller fixes the id
   * of each copied frame row.
   */
  int insert2_transferScheduleDataToTempWithNewId(
      @Param("newProgramId") String newProgramId,
      @Param("sessionId") String sessionId, @Param("frame") FrameEntity frame,
      @Param("frameId") String frameId) throws SQLException;

  /**
   * The update, select and update2 statements of _updateContentSchedule have the same shapes as
   * the _addContentSchedule ones.
   */
  int update_updateContentSchedule(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  Map select_updateContentSchedule(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  int update2_updateContentSchedule(
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("priority") long priority) throws SQLException;

  /**
   * Takes a ScheduleEntity rather than a ContentsScheduleEntity, so the SQL can only use
   * properties that ScheduleEntity exposes.
   */
  int addPanelOrZeroFrameSchedule(@Param("schedule") ScheduleEntity schedule)
      throws SQLException;

  int updatePanelOrZeroFrameSchedule(
      @Param("schedule") ScheduleEntity schedule) throws SQLException;

  /**
   * Returns the number of rows removed; 0 means no row matched that program and schedule id.
   */
  int deleteTempSchedule(@Param("programId") String programId,
      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * The key here is session_id with an underscore, unlike sessionId elsewhere, and the SQL must
   * use that spelling.
   */
  void delete_deleteTempFrame(@Param("programId") String programId,
      @Param("session_id") String sessionId) throws SQLException;

  void delete2_deleteTempFrame(@Param("programId") String programId,
      @Param("session_id") String sessionId) throws SQLException;

  /**
   * is_delete is a boxed Boolean, so null reaches the SQL as NULL; screenIndex and frameIndex are
   * primitive ints and cannot be null.
   */
  int deleteFrame(@Param("sessionId") String sessionId,
      @Param("programId") String programId,
      @Param("screenIndex") int screenIndex,
      @Param("frameIndex") int frameIndex, @Param("is_delete") Boolean isDelete)
      throws SQLException;

  /**
   * delete and delete2 return nothing, while delete3 returns the row count, so only the last step
   * of _deleteProgram reports whether anything matched.
   */
  void delete_deleteProgram(@Param("programId") String programId)
      throws SQLException;

  void delete2_deleteProgram(@Param("programId") String programId)
      throws SQLException;

  int delete3_deleteProgram(@Param("programId") String programId)
      throws SQLException;

  /**
   * Despite the delete in its name this is an insert keyed by session and schedule with an
   * is_delete flag; its int is the number of rows written.
   */
  int insert_deleteSchedule(@Param("sessionId") String sessionId,
      @Param("scheduleId") String scheduleId,
      @Param("is_delete") Boolean isDelete) throws SQLException;

  /**
   * Narrows by program, session, channel and frame index together; 0 means no rows matched that
   * combination.
   */
  int deleteTempScheduleForFrameIndex(@Param("programId") String programId,
      @Param("sessionId") String sessionId, @Param("channelNo") int channelNo,
      @Param("frameIndex") int frameIndex) throws SQLException;

  /**
   * Filters by channel and screen index; getFrame below drops the screen filter and still returns
   * a list, possibly of many frames.
   */
  List<FrameEntity> getFrames(@Param("programId") String programId,
      @Param("channelNo") int channelNo,
      @Param("screenIndex") int screenIndex) throws SQLException;

  List<FrameEntity> getFrame(@Param("programId") String programId,
      @Param("channelNo") int channelNo) throws SQLException;

  List<FrameEntity> getFramesInfo(@Param("programId") String programId,
      @Param("screenIndex") int screenIndex) throws SQLException;

  /**
   * Keys are programId, channelNo and session_id with an underscore.
   */
  List<FrameEntity> select_getTempFrames(
      @Param("programId") String programId, @Param("channelNo") int channelNo,
      @Param("session_id") String sessionId) throws SQLException;

  /**
   * Returns untyped row maps for a single frame_id within a session, program and channel.
   */
  List<Map> select2_getTempFrames(@Param("session_id") String sessionId,
      @Param("programId") String programId, @Param("channelNo") int channelNo,
      @Param("frame_id") String frameId) throws SQLException;

  /**
   * Single-entity select: null when no frame has that index and an exception if several do, for
   * instance the same frame index on two channels; select_getFrameDataWithChannelNo adds channelNo
   * to narrow the match.
   */
  FrameEntity select_getFrameDate(@Param("programId") String programId,
      @Param("frame_index") int frameIndex) throws SQLException;

  FrameEntity select_getFrameDataWithChannelNo(
      @Param("programId") String programId,
      @Param("frame_index") int frameIndex,
      @Param("channelNo") int channelNo) throws SQLException;

  List<Map> select2_getFrameData(@Param("programId") String programId,
      @Param("frame_id") String frameId) throws SQLException;

  /**
   * A primitive long return cannot take NULL, so MyBatis raises a binding error if the statement
   * yields no row or a NULL value; a COUNT query always returns one row, which keeps it safe to
   * call.
   */
  long getTempFrameCount(@Param("programId") String programId,
      @Param("session_id") String sessionId) throws SQLException;

  /**
   * Same count shape filtered only by program, and getTempFrameCountForSession only by session.
   */
  long getTempFrameCountForProgram(@Param("programId") String programId)
      throws SQLException;

  long getTempFrameCountForSession(@Param("session_id") String sessionId)
      throws SQLException;

  String getProgramName(@Param("programId") String programId)
      throws SQLException;

  /**
   * The three deletet_ statements take no parameters, so they act on whatever rows their SQL
   * selects, with no program or session key.
   */
  void deletet_deleteAllProgramTempData() throws SQLException;

  void deletet2_deleteAllProgramTempData() throws SQLException;

  void deletet3_deleteAllProgramTempData() throws SQLException;

  /**
   * The _deleteProgramTempDataWithId statements take only programId; the WithSession variants
   * below take only sessionId, and _deleteProgramTempData takes both in part of its family.
   */
  void delete_deleteProgramTempDataWithId(@Param("programId") String programId)
      throws SQLException;

  void delete_deleteProgramDataWithId(@Param("programId") String programId)
      throws SQLException;

  void delete2_deleteProgramTempDataWithId(
      @Param("programId") String programId) throws SQLException;

  void delete3_deleteProgramTempDataWithId(
      @Param("programId") String programId) throws SQLException;

  void delete_deleteProgramTempDataWithSession(
      @Param("sessionId") String sessionId) throws SQLException;

  void delete2_deleteProgramTempDataWithSession(
      @Param("sessionId") String sessionId) throws SQLException;

  void delete3_deleteProgramTempDataWithSession(
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * In the _deleteProgramTempData family delete to delete3 take programId and sessionId, but
   * delete4 takes only programId, so it reaches the program's rows in every session.
   */
  void delete_deleteProgramTempData(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete_deleteProgramData(@Param("programId") String programId)
      throws SQLException;

  void delete2_deleteProgramTempData(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete2_deleteProgramData(@Param("programId") String programId)
      throws SQLException;

  void delete3_deleteProgramTempData(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void delete3_deleteProgramData(@Param("programId") String programId)
      throws SQLException;

  void delete4_deleteProgramTempData(@Param("programId") String programId)
      throws SQLException;

  void delete4_deleteProgramData(@Param("programId") String programId)
      throws SQLException;

  List<ProgramEntity> getProgramList(@Param("map") Map<String, Object> map)
      throws SQLException;

  int getProgramListCount(@Param("map") Map<String, Object> map)
      throws SQLException;

  /**
   * Returns null when the program has no matching row.
   */
  String getBGMContentName(@Param("programId") String programId)
      throws SQLException;

  /**
   * Same five parameters as getContentListFromProgramidandChannel; they are separate statements,
   * so a change to one query does not reach the other.
   */
  List<ContentsScheduleEntity> getContentSchedules(
      @Param("programId") String programId,
      @Param("channelNo") int channelNo,
      @Param("screenIndex") int screenIndex,
      @Param("frameIndex") int frameIndex,
      @Param("contentScheduleType") String contentScheduleType)
      throws SQLException;

  List<ContentsScheduleEntity> getContentListFromProgramidandChannel(
      @Param("programId") String programId,
      @Param("channelNo") int channelNo,
      @Param("screenIndex") int screenIndex,
      @Param("frameIndex") int frameIndex,
      @Param("contentScheduleType") String contentScheduleType)
      throws SQLException;

  /**
   * Drops the channel, screen and frame filters and keeps only program and schedule type; the
   * ChannelId variant adds channelNo back.
   */
  List<ContentsScheduleEntity> getContentSchedulesForProgramId(
      @Param("programId") String programId,
      @Param("contentScheduleType") String contentScheduleType)
      throws SQLException;

  List<ContentsScheduleEntity> getContentSchedulesForProgramIdAndChannelId(
      @Param("programId") String programId, @Param("channelNo") int channelNo,
      @Param("contentScheduleType") String contentScheduleType)
      throws SQLException;

  /**
   * The Temp variant has the same parameters and return type, so callers choose the source by
   * which method they call.
   */
  List<ScheduleEntity> getPanelOrZeroFrameSchedules(
      @Param("programId") String programId,
      @Param("scheduleType") String scheduleType) throws SQLException;

  List<ScheduleEntity> getPanelOrZeroFrameTempSchedules(
      @Param("programId") String programId,
      @Param("scheduleType") String scheduleType) throws SQLException;

  /**
   * Keyed by program and session and returns entities, possibly an empty list.
   */
  List<ContentsScheduleEntity> selAllSchedule(
      @Param("programId") String programId, @Param("sessionId") String sessionId)
      throws SQLException;

  /**
   * The flag key is spelled isZeroFrameindex here, isZeroframeIndex in the week query and
   * isZeroFrameIndex in the day query; each statement must use its own method's exact spelling.
   */
  List<ContentsScheduleEntity> selAllScheduleByMonth(
      @Param("map") Map map, @Param("frameIndex") int frameIndex,
      @Param("channelNo") int channelNo,
      @Param("isZeroFrameindex") boolean isZeroFrameIndex) throws SQLException;

  /**
   * weekDates is an array, so the SQL can iterate it with a foreach over collection weekDates; the
   * extra constants map is read as #{constants.key}.
   */
  List<ContentsScheduleEntity> selAllScheduleByWeek(
      @Param("map") Map map, @Param("weekDates") String[] weekDates,
      @Param("frameIndex") int frameIndex, @Param("channelNo") int channelNo,
      @Param("isZeroframeIndex") boolean isZeroFrameIndex,
      @Param("constants") Map<String, Object> constants) throws SQLException;

  /**
   * The date arrives as a String under the key date, so its format must match what the SQL
   * compares it with.
   */
  List<ContentsScheduleEntity> selAllScheduleByDay(@Param("map") Map map,
	      @Param("frameIndex") int frameIndex,
	      @Param("channelNo") int channelNo,
	      @Param("isZeroFrameIndex") boolean isZeroFrameIndex,
	      @Param("date") String dateStr,
	      @Param("constants") Map<String, Object> constants) throws SQLException;

  /**
   * One entity from a raw map of filters; null when nothing matches and an exception when several
   * rows do.
   */
  ContentsScheduleEntity getScheduleData(@Param("map") Map map)
      throws SQLException;

  /**
   * getScheduleListPage and getScheduleListCnt, getScheduleList and getScheduleListCount, and
   * getHWConstraintList with its count form list-and-total pairs over the same filter map.
   */
  List<ContentsScheduleEntity> getScheduleListPage(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getScheduleListCnt(@Param("map") Map map) throws SQLException;

  List<ContentsScheduleEntity> getScheduleList(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getScheduleListCount(@Param("map") Map<String, Object> map)
      throws SQLException;

  List<ContentsScheduleEntity> getHWConstraintList(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getHWConstraintListCount(@Param("map") Map<String, Object> map)
      throws SQLException;

  /**
   * delete and delete2 of _setProgram take program_id in snake_case, while delete3 and insert2
   * take deviceId and the entity methods read #{program.property}.
   */
  void delete_setProgram(@Param("program_id") String programId)
      throws SQLException;

  void delete2_setProgram(@Param("program_id") String programId)
      throws SQLException;

  int update_setProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  int insert_setProgram(@Param("program") ProgramEntity program)
      throws SQLException;

  void delete3_setProgram(@Param("deviceId") long deviceId)
      throws SQLException;

  int insert2_setProgram(@Param("program_id") String programId,
      @Param("deviceId") long deviceId) throws SQLException;

  /**
   * Returns rows updated; 0 means no program had that id.
   */
  int programVersionUp(@Param("programId") String programId)
      throws SQLException;

  /**
   * Returns one Long per row; note the generic type is not checked at runtime, so the values are
   * whatever numeric type MyBatis maps from the column.
   */
  List<Long> getDeviceGroupIds(@Param("programId") String programId)
      throws SQLException;

  List<Map> getProgramGroupIdAndName(@Param("programId") String programId)
      throws SQLException;

  /**
   * The update takes version first and programId second, while insert_setActiveProgramVersion
   * takes them in the reverse order, so argument order must follow each signature.
   */
  int update_setActiveProgramVersion(@Param("version") long version,
      @Param("programId") String programId) throws SQLException;

  int insert_setActiveProgramVersion(@Param("programId") String programId,
      @Param("version") long version) throws SQLException;

  /**
   * Boxed Long, so a program without a stored version yields null; getProgramVersion behaves the
   * same way.
   */
  Long getActiveProgramVersion(@Param("programId") String programId)
      throws SQLException;

  Long getProgramVersion(@Param("programId") String programId)
      throws SQLException;

  List<Map<String, String>> getProgramByContentId(
      @Param("contentId") String contentId) throws SQLException;

  List<Map> getProgramByPlaylistId(@Param("playlistId") String playlistId)
      throws SQLException;

  /**
   * A boolean from a select is read from the single returned column, so the SQL must yield one
   * boolean-compatible value; too many rows raises an exception.
   */
  boolean isProgramNameUnique(@Param("map") Map<String, Object> map)
      throws SQLException;

  /**
   * Both group ids are primitive ints here, while other group ids in this interface are long or
   * Long.
   */
  List<Map> getChildGroupIdList(@Param("group_id") int groupId,
      @Param("nonApprovalGroupId") int nonApprovalGroupId) throws SQLException;

  /**
   * Returns the root row as a map, or null if groupId matches nothing.
   */
  Map getProgramGroupRoot(@Param("groupId") int groupId) throws SQLException;

  /**
   * True only when the statement changed at least one row.
   */
  boolean setProgramDeployTime(@Param("programId") String programId)
      throws SQLException;

  /**
   * device_id is a String here, unlike the numeric device ids in the program statements.
   */
  List<DownloadContentEntity> getDownloadContentList(
      @Param("programId") String programId,
      @Param("device_id") String deviceId) throws SQLException;

  /**
   * The three download list statements each pair with a count statement over the same map, so page
   * and total stay consistent when built from the same filter.
   */
  List<DownloadContentEntity> getDownloadStatusPagedList(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getDownloadStatusListCount(@Param("map") Map<String, Object> map)
      throws SQLException;

  List<DownloadContentEntity> getDownloadContentPagedList(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getDownloadContentPagedListCount(@Param("map") Map<String, Object> map)
      throws SQLException;

  List<DownloadContentEntity> getDownloadStatusContentList(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getDownloadStatusContenCount(@Param("map") Map<String, Object> map)
      throws SQLException;

  /**
   * start_time and end_time are bound as Timestamp values; the result is a primitive long, so the
   * statement must always return one non-NULL row, as a COUNT does.
   */
  long getContentScheduleCntToday(@Param("start_time") Timestamp startTime,
      @Param("end_time") Timestamp endTime) throws SQLException;

  /**
   * Generic type arguments are erased, so MyBatis fills these maps with whatever type each column
   * yields; a value declared Long may arrive as another numeric type.
   */
  List<Map<String, Long>> getContentScheduleTodayGroupId(
      @Param("start_time") Timestamp startTime,
      @Param("end_time") Timestamp endTime) throws SQLException;

  long getContentScheduleCntThisWeek(@Param("start_time") Timestamp startTime,
      @Param("end_time") Timestamp endTime) throws SQLException;

  /**
   * Takes no filter, so the count covers every row the SQL selects; getAllScheduleGroupId is its
   * grouped counterpart.
   */
  long getAllScheduleCount() throws SQLException;

  List<Map<String, Long>> getAllScheduleGroupId() throws SQLException;

  /**
   * Returns one row as a map despite the predicate-like name, or null when no program matches.
   */
  Map isDelete(@Param("programId") String programId) throws SQLException;

  /**
   * Mapped and not-mapped counts each come with a grouped list; all four take no parameters.
   */
  long getMappedScheduleCount() throws SQLException;

  List<Map<String, Long>> getMapedScheduleGroupId() throws SQLException;

  long getNotMapedScheduleCount() throws SQLException;

  List<Map<String, Long>> getNotMapedScheduleGroupId() throws SQLException;

  /**
   * The _onProgramLayoutChange statements share programId, session_id and channelNo, so each one
   * acts on the same channel within one session.
   */
  void delete_onProgramLayoutChange(@Param("programId") String programId,
      @Param("session_id") String sessionId,
      @Param("channelNo") int channelNo) throws SQLException;

  void delete2_onProgramLayoutChange(@Param("programId") String programId,
      @Param("session_id") String sessionId,
      @Param("channelNo") int channelNo) throws SQLException;

  /**
   * Resolutions are doubles and the new line data is a String; the int result tells how many rows
   * took the new layout.
   */
  int update_onProgramLayoutChange(@Param("programId") String programId,
      @Param("session_id") String sessionId,
      @Param("channelNo") int channelNo,
      @Param("resolution_x") double resolutionX,
      @Param("resolution_y") double resolutionY,
      @Param("line_data") String lineData) throws SQLException;

  /**
   * The three template selects differ only in filters: type and organization, type alone, or type,
   * organization and resolution.
   */
  List<FrameTemplateEntity> select_getFrameTemplates(
      @Param("template_type") String templateType,
      @Param("organization") String organization) throws SQLException;

  List<FrameTemplateEntity> select2_getFrameTemplates(
      @Param("template_type") String templateType) throws SQLException;

  List<FrameTemplateEntity> select3_getFrameTemplates(
      @Param("template_type") String templateType,
      @Param("organization") String organization,
      @Param("resolution") String resolution) throws SQLException;

  /**
   * The template id is supplied by the caller rather than generated by this statement; the entity
   * is read as #{fte.property}.
   */
  int saveFrameTemplate(@Param("templateId") long templateId,
      @Param("fte") FrameTemplateEntity fte) throws SQLException;

  /**
   * template_id is a boxed Long, so null binds as NULL and simply matches no row.
   */
  int deleteFrameTemplate(@Param("template_id") Long templateId)
      throws SQLException;

  /**
   * Seven separate select statements each return a primitive long; an aggregate such as SUM over
   * zero rows gives NULL, which MyBatis cannot put into a long, so each statement has to return a
   * non-NULL value.
   */
  long select_checkAvailableDiskSpace(@Param("programId") String programId)
      throws SQLException;

  long select2_checkAvailableDiskSpace(@Param("programId") String programId)
      throws SQLException;

  /**
   * Adds session_id and curr_date, a date passed as a String, so its format must match what the
   * SQL compares against.
   */
  long select3_checkAvailableDiskSpace(@Param("programId") String programId,
      @Param("session_id") String sessionId,
      @Param("curr_date") String currDate) throws SQLException;

  long select4_checkAvailableDiskSpace(@Param("programId") String programId)
      throws SQLException;

  long select5_checkAvailableDiskSpace(@Param("programId") String programId)
      throws SQLException;

  long select6_checkAvailableDiskSpace(@Param("programId") String programId)
      throws SQLException;

  long select7_checkAvailableDiskSpace(@Param("programId") String programId)
      throws SQLException;

  /**
   * Single String select: null when no program has that name and an exception when several share
   * it.
   */
  String getProgramIdByProgramName(@Param("programName") String programName)
      throws SQLException;

  int deleteFrameByFrameId(@Param("frameId") String frameId)
      throws SQLException;

  int deleteContentScheduleByScheduleId(@Param("scheduleId") String scheduleId)
      throws SQLException;

  /**
   * The _addProgramWithBasicInformation statements mirror _addProgram, though the log insert
   * (insert6) takes no ipAddress and insert7 adds a channel row.
   */
  int insert_addProgramWithBasicInformation(
      @Param("program") ProgramEntity program) throws SQLException;

  int insert2_addProgramWithBasicInformation(
      @Param("program") ProgramEntity program) throws SQLException;

  Map select_addProgramWithBasicInformation(
      @Param("deviceId") Long deviceId) throws SQLException;

  void delete_addProgramWithBasicInformation(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  int update_addProgramWithBasicInformation(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  void delete2_addProgramWithBasicInformation(@Param("deviceId") Long deviceId)
      throws SQLException;

  /**
   * Uses device_id with a primitive long, while delete2 of the same family takes a boxed deviceId.
   */
  int insert3_addProgramWithBasicInformation(
      @Param("program_id") String programId,
      @Param("device_id") long deviceId) throws SQLException;

  int insert4_addProgramWithBasicInformation(
      @Param("frame") FrameEntity frame) throws SQLException;

  int insert5_addProgramWithBasicInformation(
      @Param("frame") FrameEntity frame,
      @Param("userGroupId") long userGroupId) throws SQLException;

  int insert6_addProgramWithBasicInformation(@Param("logId") long logId,
      @Param("program") ProgramEntity program,
      @Param("logProgramCreate") String logProgramCreate) throws SQLException;

  /**
   * The _modifyProgramWithFrameAndHWControlAndContent family covers program, default-program
   * mapping, frame, schedule and log statements, each run as its own call.
   */
  int update_modifyProgramWithFrameAndHWControlAndContent(
      @Param("program") ProgramEntity program) throws SQLException;

  int update2_modifyProgramWithFrameAndHWControlAndContent(
      @Param("program") ProgramEntity program) throws SQLException;

  Map select_modifyProgramWithFrameAndHWControlAndContent(
      @Param("groupId") Long groupId) throws SQLException;

  void delete_modifyProgramWithFrameAndHWControlAndContent(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  int update3_modifyProgramWithFrameAndHWControlAndContent(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  void delete2_modifyProgramWithFrameAndHWControlAndContent(
      @Param("groupId") Long groupId) throws SQLException;

  /**
   * groupId is a boxed Long, so a null from select_modifyProgramWithFrameAndHWControlAndContent
   * binds as NULL.
   */
  int insert_modifyProgramWithFrameAndHWControlAndContent(
      @Param("program_id") String programId, @Param("groupId") Long groupId)
      throws SQLException;

  int update4_modifyProgramWithFrameAndHWControlAndContent(
      @Param("frame") FrameEntity frame) throws SQLException;

  int insert2_modifyProgramWithFrameAndHWControlAndContent(
      @Param("frame") FrameEntity frame,
      @Param("userGroupId") Long userGroupId) throws SQLException;

  int update5_modifyProgramWithFrameAndHWControlAndContent(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  Map select2_modifyProgramWithFrameAndHWControlAndContent(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  /**
   * priority is primitive, so it has to be resolved before the call, e.g. from the row map that
   * select2 returns.
   */
  int update6_modifyProgramWithFrameAndHWControlAndContent(
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("priority") long priority) throws SQLException;

  int insert3_modifyProgramWithFrameAndHWControlAndContent(
      @Param("logId") long logId, @Param("program") ProgramEntity program,
      @Param("logProgramEdit") String logProgramEdit) throws SQLException;

  /**
   * The _addProgramWithFrameAndHWControlAndContent family uses deviceGroupId where the modify
   * family uses groupId, so statement keys differ between the two.
   */
  int insert_addProgramWithFrameAndHWControlAndContent(
      @Param("program") ProgramEntity program) throws SQLException;

  int insert2_addProgramWithFrameAndHWControlAndContent(
      @Param("program") ProgramEntity program) throws SQLException;

  Map select_addProgramWithFrameAndHWControlAndContent(
      @Param("deviceGroupId") Long deviceGroupId) throws SQLException;

  void delete_addProgramWithFrameAndHWControlAndContent(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  int update_addProgramWithFrameAndHWControlAndContent(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  void delete2_addProgramWithFrameAndHWControlAndContent(
      @Param("deviceGroupId") Long deviceGroupId) throws SQLException;

  int insert3_addProgramWithFrameAndHWControlAndContent(
      @Param("program_id") String programId,
      @Param("deviceGroupId") Long deviceGroupId) throws SQLException;

  int insert4_addProgramWithFrameAndHWControlAndContent(
      @Param("frame") FrameEntity frame) throws SQLException;

  int insert5_addProgramWithFrameAndHWControlAndContent(
      @Param("frame") FrameEntity frame,
      @Param("userGroupId") Long userGroupId) throws SQLException;

  Map select2_addProgramWithFrameAndHWControlAndContent(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  int insert6_addProgramWithFrameAndHWControlAndContent(
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("priority") long priority) throws SQLException;

  int insert7_addProgramWithFrameAndHWControlAndContent(
      @Param("logId") long logId, @Param("program") ProgramEntity program,
      @Param("logProgramCreate") String logProgramCreate) throws SQLException;

  /**
   * The _modifyProgramWithBasicInformation family has three deletes with different keys:
   * program_id, defaultProgramId and deviceGroupId.
   */
  int update_modifyProgramWithBasicInformation(
      @Param("program") ProgramEntity program) throws SQLException;

  int update2_modifyProgramWithBasicInformation(
      @Param("program") ProgramEntity program) throws SQLException;

  void delete_modifyProgramWithBasicInformation(
      @Param("program_id") String programId) throws SQLException;

  Map select_modifyProgramWithBasicInformation(
      @Param("deviceGroupId") Long deviceGroupId) throws SQLException;

  void delete2_modifyProgramWithBasicInformation(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  int update3_modifyProgramWithBasicInformation(
      @Param("defaultProgramId") String defaultProgramId) throws SQLException;

  void delete3_modifyProgramWithBasicInformation(
      @Param("deviceGroupId") Long deviceGroupId) throws SQLException;

  int insert_modifyProgramWithBasicInformation(
      @Param("program_id") String programId,
      @Param("deviceGroupId") Long deviceGroupId) throws SQLException;

  int insert2_modifyProgramWithBasicInformation(
      @Param("logId") long logId, @Param("program") ProgramEntity program,
      @Param("logProgramEdit") String logProgramEdit) throws SQLException;

  Map select_addContentScheduleWithoutTemp(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  /**
   * Adds playerSingleMode as a String key beside the schedule and priority, so the SQL can store
   * it with the schedule row.
   */
  int insert_addContentScheduleWithoutTemp(
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("priority") long priority,
      @Param("playerSingleMode") String playerSingleMode) throws SQLException;

  /**
   * defaultChannelNo is a primitive int supplied by the caller rather than read from the schedule
   * entity.
   */
  int insert_addHWConstraint(@Param("schedule") ContentsScheduleEntity schedule,
      @Param("defaultChannelNo") int defaultChannelNo) throws SQLException;

  int update_modifyContentScheduleWithoutTemp(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  Map select_modifyContentScheduleWithoutTemp(
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  int update2_modifyContentScheduleWithoutTemp(
      @Param("schedule") ContentsScheduleEntity schedule,
      @Param("priority") long priority) throws SQLException;

  /**
   * Returns the row count of the update; 0 means no constraint row matched the schedule.
   */
  int update_modifyHWConstraint(@Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  /**
   * Returns one map per schedule row that references the frame, or an empty list.
   */
  List<Map<String, String>> getContentScheduleIdByFrameId(
      @Param("frameId") String frameId) throws SQLException;

  int insert_addFrameWithoutTemp(@Param("frame") FrameEntity frame)
      throws SQLException;

  int insert2_addFrameWithoutTemp(@Param("frame") FrameEntity frame,
      @Param("userGroupId") long userGroupId) throws SQLException;

  /**
   * Boxed Long, so an unknown frame id yields null instead of failing as a primitive would.
   */
  Long getFrameIndexByFrameId(@Param("frameId") String frameId)
      throws SQLException;

  String getDeviceTypeByProgramId(@Param("programId") String programId)
      throws SQLException;

  /**
   * lineData comes first, then programId and channelNo; setLinedataToZeroFrame takes no line data.
   */
  int setLinedataByProgramId(@Param("lineData") String lineData,
      @Param("programId") String programId,
      @Param("channelNo") int channelNo) throws SQLException;

  int setLinedataToZeroFrame(@Param("programId") String programId,
      @Param("channelNo") int channelNo) throws SQLException;

  String getProgramIdByFrameId(@Param("frameId") String frameId)
      throws SQLException;

  /**
   * Returns a list of maps, since a schedule id may match more than one row.
   */
  List<Map<String, String>> getProgramIdByByScheduleId(
      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * Keys are device_group_id and device_type in snake_case.
   */
  int updateDefaultProgramDeviceType(
      @Param("device_group_id") Long deviceGroupId,
      @Param("device_type") String deviceType) throws SQLException;

  String getCreatorIdByProgramId(@Param("programId") String programId)
      throws SQLException;

  void deleteChannel(@Param("programId") String programId) throws SQLException;

  /**
   * Returns the number of rows copied; copyChannelFromOriginToTmpTable goes the other way with the
   * same keys, and deleteChannelTmp clears the session's copy.
   */
  int copyChannelFromTmpToOriginTable(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  void deleteChannelTmp(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  int copyChannelFromOriginToTmpTable(@Param("programId") String programId,
      @Param("sessionId") String sessionId) throws SQLException;

  List<ChannelEntity> selectChannelsWithProgramId(
      @Param("programId") String programId) throws SQLException;

  /**
   * The new program id is passed apart from the channel entity, so copied rows take the caller's
   * id rather than the entity's.
   */
  int insertIntoChannelTmpTable(@Param("newProgramId") String newProgramId,
      @Param("sessionId") String sessionId,
      @Param("channel") ChannelEntity channel) throws SQLException;

  List<ContentsScheduleEntity> selectSchedulesWithSheduleId(
      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * Program, session, schedule id and channel number are all explicit, so the copy can differ from
   * the entity's own values.
   */
  int insertScheduleTmp(@Param("programId") String programId,
      @Param("sessionId") String sessionId,
      @Param("scheduleId") String scheduleId,
      @Param("channelNo") int channelNo,
      @Param("schedule") ContentsScheduleEntity schedule) throws SQLException;

  /**
   * True only when rows were removed, so false simply means the channel had no matching rows.
   */
  boolean deleteTempScheduleByChannelNo(@Param("programId") String programId,
      @Param("sessionId") String sessionId,
      @Param("channelNo") int channelNo) throws SQLException;

  boolean deleteTempFrameByChannelNo(@Param("programId") String programId,
      @Param("sessionId") String sessionId,
      @Param("channelNo") int channelNo) throws SQLException;

  List<ChannelEntity> getChannels(@Param("programId") String programId)
      throws SQLException;

  /**
   * Adds channelNo to the program-and-session temp frame count; the primitive return needs one
   * non-NULL row.
   */
  long getTempFrameCountWithChannelNoCondition(
      @Param("programId") String programId,
      @Param("channelNo") int channelNo,
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * Each Tmp channel delete returns true only when rows were removed; deleteAllChannelsTmp has no
   * key and acts on every row its SQL selects.
   */
  boolean deleteFromMiCdsInfoChannelTmpWithSessionId(
      @Param("sessionId") String sessionId) throws SQLException;

  boolean deleteFromMiCdsInfoChannelTmpWithProgramId(
      @Param("programId") String programId) throws SQLException;

  boolean deleteAllChannelsTmp() throws SQLException;

  /**
   * Gets the device type version by program id.
   * 
   * @param programId the program id
   * @return the device type version by program id
   * @throws SQLException the SQL exception
   */
  Float getDeviceTypeVersionByProgramId(@Param("programId") String programId)
      throws SQLException;

  /**
   * Gets the program list by sch org id.
   * 
   * @param tempGroupList the temp group list
   * @return the program list by sch org id
   * @throws SQLException the SQL exception
   */
  List<ProgramEntity> getProgramListBySchOrgId(
      @Param("tempGroupList") List<ProgramGroup> tempGroupList)
      throws SQLException;

  /**
   * Delete frame by channel no.
   * 
   * @param programId the program id
   * @param channelNo the channel no
   * @return true, if successful
   * @throws SQLException the SQL exception
   */
  boolean deleteFrameByChannelNo(@Param("programId") String programId,
      @Param("channelNo") int channelNo) throws SQLException;

  /**
   * Channel-scoped counterpart of deleteFrameByChannelNo; false when no schedule was on that
   * channel.
   */
  boolean deleteScheduleByChannelNo(@Param("programId") String programId,
      @Param("channelNo") int channelNo) throws SQLException;

  /**
   * Returns rows updated; groupId is a primitive long.
   */
  int update_setDefaultProgramId(@Param("programId") String programId,
      @Param("groupId") long groupId) throws SQLException;

  int insert7_addProgramWithBasicInformation(
      @Param("channel") ChannelEntity channel) throws SQLException;

  /**
   * Declares no checked exception, unlike most methods here, so callers need no SQLException
   * handling around it.
   */
  List<EventEntity> getEventList(@Param("scheduleId") String scheduleId);

  /**
   * Paged form of getEventList: sort and direction arrive as strings, and startPos and pageSize as
   * ints; getEventCountByScheduleId gives the matching total.
   */
  List<EventEntity> getEventListPaged(@Param("scheduleId") String scheduleId,
      @Param("sort") String sort, @Param("direction") String direction,
      @Param("startPos") int startPos, @Param("pageSize") int pageSize);

  /**
   * Boxed Integer, so a null result is possible and must be checked before unboxing.
   */
  Integer getEventCountByScheduleId(@Param("scheduleId") String scheduleId);

  /**
   * Event-schedule pair of download list and count over one filter map.
   */
  List<DownloadContentEntity> getDownloadContentPagedListForEventSchedule(
      @Param("map") Map<String, Object> map) throws SQLException;

  int getDownloadContentPagedListCountForEventSchedule(
      @Param("map") Map<String, Object> map) throws SQLException;

  /**
   * deviceTypeVersion is a primitive float, while getDeviceTypeVersionByProgramId returns a boxed
   * Float.
   */
  int modifyProgramDeviceTypeAndVersion(
      @Param("programId") String programId,
      @Param("deviceType") String deviceType,
      @Param("deviceTypeVersion") float deviceTypeVersion)
      throws SQLException;

  /**
   * The entity is bound under the lowercase key syncschedule, so the SQL reads
   * #{syncschedule.property}.
   */
  int insertSyncScheduleMatchInfoTemp(@Param("syncschedule") SyncSchedule syncSchedule) throws SQLException;
  
  /**
   * Keyed only by scheduleId, so the statement chooses which rows to copy using that id alone.
   */
  int insertSyncScheduleMatchInfo(
	      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * True when at least one row was deleted; deleteSyncScheduleMatchInfo has the same shape.
   */
  boolean deleteSyncScheduleMatchInfoTemp(
	      @Param("scheduleId") String scheduleId) throws SQLException;

  boolean deleteSyncScheduleMatchInfo(@Param("scheduleId") String scheduleId)
      throws SQLException;

  List<SyncSchedule> getSyncScheduleMatchInfoTemp(@Param("scheduleId") String scheduleId)
	      throws SQLException;
	  
  List<SyncSchedule> getSyncScheduleMatchInfo(@Param("scheduleId") String scheduleId)
	      throws SQLException;

  /**
   * The count pair returns primitive ints, so each statement must yield one non-NULL value.
   */
  int countSyncScheduleMatchInfoTemp(
		  @Param("scheduleId") String scheduleId) throws SQLException;
	  
  int countSyncScheduleMatchInfo(@Param("scheduleId") String scheduleId)
	      throws SQLException;
	  
  List<String> getScheduleIdListByProgramId(
	      @Param("programId") String programId) throws SQLException;

  List<String> getSyncGroupListPerSchedule(
	      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * Narrows by schedule, playlist and sync play id together.
   */
  List<String> getSyncDeviceIdListPerSchedule(
	      @Param("scheduleId") String scheduleId, @Param("playlistId") String playlistId, @Param("syncPlayId") String syncPlayId)
	      throws SQLException;

  /**
   * Keys are programId and device_group_id, with a primitive long group id; no checked exception
   * is declared.
   */
  List<DetailDownloadContentEntity> getScheduleDetailPublishStatusList(
		      @Param("programId") String programId, @Param("device_group_id") long deviceGroupId);

  List<String> getContentListInSchedule(String scheduleId);
  
  /**
   * The entity is read as #{entity.property}; the count and progress methods below take the same
   * entity shape.
   */
  void addContentPublishData(@Param("entity") DetailDownloadContentEntity entity)
	      throws SQLException;

  void deleteContentPublishData(@Param("programId") String programId)
	      throws SQLException;
	
  int getContentPublishDataCount(@Param("entity") DetailDownloadContentEntity entity)
	      throws SQLException;

  void updateContentPublishDataProgress(
	      @Param("entity") DetailDownloadContentEntity entity)throws SQLException;

  /**
   * Same parameters as getScheduleDetailPublishStatusList but a separate statement, so the two
   * queries can differ.
   */
  List<DetailDownloadContentEntity> getSchedulePublishStatusList(
		      @Param("programId") String programId, @Param("device_group_id") long deviceGroupId);

  /**
   * Returns a primitive int without a checked exception.
   */
  int getCheckContentPublishCount(@Param("programId") String programId);
  
  /**
   * The DynaminTag statements use the names as they stand; the Temp insert and list insert both
   * take an entity, while addDynaminTagInfo takes schedule and session ids.
   */
  int addDynaminTagInfoTemp(@Param("entity") DynamicTagEntity entity) throws SQLException;

  int addDynaminTagInfoList(@Param("entity") DynamicTagEntity entity) throws SQLException;

  int addDynaminTagInfo(@Param("scheduleId") String scheduleId, @Param("sessionId") String sessionId)
      throws SQLException;

  boolean deleteDynaminTagInfoTemp(@Param("scheduleId") String scheduleId)
      throws SQLException;

  boolean deleteDynaminTagInfo(@Param("scheduleId") String scheduleId)
      throws SQLException;

  List<DynamicTagEntity> getDynaminTagInfo(@Param("scheduleId") String scheduleId)
      throws SQLException;

  /**
   * Keyed by session first, then schedule.
   */
  List<DynamicTagEntity> getDynaminTagInfoTemp(@Param("sessionId") String sessionId,
      @Param("scheduleId") String scheduleId) throws SQLException;

  boolean deleteDynaminTagInfoTempWithSession(
      @Param("sessionId") String sessionId) throws SQLException;

  /**
   * transferToDynaminTagInfoTempWithNewId adds a newScheduleId, so copied rows can carry a
   * schedule id other than the source's.
   */
  int transferToDynaminTagInfoTemp(@Param("scheduleId") String scheduleId, @Param("sessionId") String sessionId)
	      throws SQLException;
  
  /**
   * versionId is a primitive long; getTagListForContent swaps it for syncPlayId.
   */
  List<Integer> getTagListWithIsSync(@Param("scheduleId") String scheduleId, @Param("playlistId") String playlistId,
	  	  @Param("versionId") long versionId)	throws SQLException;
  
  List<Integer> getTagListForContent(@Param("scheduleId") String scheduleId, @Param("playlistId") String playlistId,
	  	  @Param("syncPlayId") String syncPlayId)	throws SQLException;
  
  int transferToDynaminTagInfoTempWithNewId(	@Param("scheduleId") String scheduleId, @Param("newScheduleId") String newScheduleId,
		  @Param("sessionId") String sessionId) throws SQLException;

  /**
   * delete1 to delete3 of _deleteProgramDataWithId take only programId and run as separate calls.
   */
  void delete1_deleteProgramDataWithId(@Param("programId") String programId) throws SQLException;

  void delete2_deleteProgramDataWithId(@Param("programId") String programId) throws SQLException;

  void delete3_deleteProgramDataWithId(@Param("programId") String programId) throws SQLException;

  void deleteAdSlotList(@Param("programId") String programId) throws SQLException;

  void deleteAdScheduleList(@Param("programId") String programId) throws SQLException;

  /**
   * True when any channel row was removed.
   */
  boolean deleteAllChannelsWithId(@Param("programId") String programId) throws SQLException;

  boolean addNewVersionProgram(ProgramEntity program, String sessionId) throws SQLException;

  /**
   * Declares a broader throws Exception, unlike the SQLException used by most methods.
   */
  List<String> getScheduleDetailProgress(@Param("programId") String programId)
      throws Exception;

  /**
   * Returns a primitive int, so the statement must yield one row.
   */
  int getScheduleContentCount(@Param("programId") String programId, @Param("contentId") String contentId)
      throws SQLException;

  /**
   * Keyed by organization only.
   */
  List<Map<String, String>> getDeletedProgramIdList( @Param("organization") String organization) throws SQLException;
  
  /**
   * True when the update changed at least one row.
   */
  boolean updateProgramView(@Param("program") ProgramEntity program)	throws SQLException;

  boolean updateProgramGroupId(@Param("programId") String programId, @Param("groupId") long groupId)
      throws SQLException;

  /**
   * Returns untyped maps per row, filtered by program and schedule type.
   */
  List<Map> getScheduleMappedContentTotalSize(
        @Param("programId") String programId, @Param("contentScheduleType") String contentScheduleType) throws SQLException;
  
  /**
   * Single-entity select: null when no template has that id.
   */
  FrameTemplateEntity getTemplateEntity(@Param("templateId") long templateId) throws Exception;

  /**
   * Both ad inserts return true only when a row was written.
   */
  boolean insertSlot(@Param("slot") AdSlotEntity slot) throws SQLException;

  boolean insertAdSchedule(@Param("schedule") AdScheduleEntity schedule) throws SQLException;

  /**
   * getAdSlotList filters by program and frame, getAdSlotListFromProgramId by program alone.
   */
  List<AdSlotEntity> getAdSlotList(@Param("programId") String programId, @Param("frameId") String frameId)
      throws SQLException;

  List<AdScheduleEntity> getAdScheduleList(@Param("programId") String programId, @Param("slotId") String slotId)
      throws SQLException;

  List<AdSlotEntity> getAdSlotListFromProgramId(@Param("programId") String programId)
      throws SQLException;

  /**
   * Returns one row as a map, or null for an unknown content id.
   */
  Map getContentName(@Param("contentId") String contentId) throws SQLException;

  boolean updateTemplate(@Param("template") FrameTemplateEntity template) throws Exception;

  /**
   * Takes no parameters, so it returns every row its SQL selects.
   */
  List<ProgramEntity> getReserveScheduleList() throws Exception;

  List<Map<String, String>> getProgramIdListForVWL() throws Exception;

  /**
   * Sets the type of one program; the FromProgramType variant changes every program of one type to
   * another.
   */
  boolean updateProgramTypeFromProgramId(@Param("programId") String programId,
      @Param("programType") String programType) throws Exception;

  boolean updateProgramTypeFromProgramType(@Param("fromProgramType") String fromProgramType,
      @Param("toProgramType") String toProgramType) throws Exception;

  /**
   * The SyncPlay and Advertisement variants each take the type to set, with the selection of rows
   * fixed in their SQL.
   */
  boolean updateProgramTypeFromSyncPlay(@Param("programType") String programType) throws Exception;
  
  boolean updateProgramTypeFromAdvertisement(@Param("programType") String programType) throws Exception;

  /**
   * Returns a primitive int count for one program type.
   */
  int getCountProgram(@Param("programType") String programType) throws Exception;

  /**
   * Returns untyped maps filtered by program and content type.
   */
  List<Map> getTagPlaylistIdVersion(@Param("programId") String programId,
      @Param("contentType") String contentType) throws Exception;

  /**
   * Returns a primitive int, so the statement must yield one non-NULL row.
   */
  int getCountProgramIdByGroupId(@Param("groupId") long groupId) throws Exception;

  /**
   * stopDate arrives as a String, so its format must match what the SQL compares it with; the AD
   * variant has the same shape.
   */
  List<String> getContentListInScheduleWithStopDate(@Param("programId") String programId,
      @Param("stopDate") String stopDate) throws Exception;
  
  List<String> getContentListInADScheduleWithStopDate(@Param("programId") String programId,
	      @Param("stopDate") String stopDate) throws Exception;

  /**
   * Keyed only by programId.
   */
  void deleteDownloadStatus(@Param("programId") String programId) throws SQLException;

  /**
   * Filters by schedule and playlist together and returns untyped rows.
   */
  List<Map> getDynamicTagByScheduleIdIdAndPlaylistId(@Param("scheduleId") String scheduleId,@Param("playlistId") String playlistId) throws SQLException;

  String getOrganiationByProgramId(@Param("programId") String programId) throws SQLException;

  /**
   * Returns a primitive long, so the statement must yield one non-NULL value, such as a count.
   */
  long existsProgramId(@Param("programId") String programId) throws SQLException;

  /**
   * Single-entity select: null when the id is unknown.
   */
  ProgramEntity getProgramWithGroupIdAndNameByProgramId(
      @Param("programId") String programId) throws SQLException;

  /**
   * groupList is a List, so the SQL can iterate it with foreach; condition is bound as an object
   * read through #{condition.property}.
   */
  int getCountScheduleToExpire(@Param("groupList") List<ProgramGroup> groupList,
      @Param("userId") String userId, @Param("stopDate") String stopDate,
      @Param("condition") SelectCondition condition) throws SQLException;

  /**
   * Same filters as getCountScheduleToExpire.
   */
  int getDeviceCountByScheduleToExpire(@Param("groupList") List<ProgramGroup> groupList,
      @Param("userId") String userId, @Param("stopDate") String stopDate,
      @Param("condition") SelectCondition condition) throws SQLException;

  /**
   * Paged list of expiring schedules: startPos and pageSize are ints, and unlike the count this
   * list takes no userId.
   */
  List<ScheduleAdminEntity> getListScheduleToExpire(@Param("startPos") int startPos,
      @Param("pageSize") int pageSize, @Param("groupList") List<ProgramGroup> groupList,
      @Param("stopDate") String stopDate, @Param("condition") SelectCondition condition)
      throws SQLException;

  /**
   * Device rows matching the expiring-schedule filters, returned as untyped maps.
   */
  List<Map> getDeviceListByScheduleToExpire(@Param("startPos") int startPos,
      @Param("pageSize") int pageSize, @Param("groupList") List<ProgramGroup> groupList,
      @Param("stopDate") String stopDate, @Param("condition") SelectCondition condition)
      throws SQLException;

  /**
   * Boxed Long, so a program with no schedules can come back as null instead of failing as a
   * primitive would; getMinPriorityByProgramId behaves the same.
   */
  Long getMaxPriorityByProgramId(@Param("programId") String programId) throws SQLException;

  Long getMinPriorityByProgramId(@Param("programId") String programId) throws SQLException;

  /**
   * Boxed Long, so an unknown schedule id yields null.
   */
  Long getPriorityByScheduleId(@Param("programId") String programId,
      @Param("scheduleId") String scheduleId) throws SQLException;

  /**
   * One map per schedule row; generic types are erased, so the values come back as whatever types
   * MyBatis maps.
   */
  List<Map<String, Object>> getScheduleIdAndPriorityByProgramId(
      @Param("programId") String programId) throws SQLException;

  /**
   * priority is a boxed Long, so null binds as NULL; 0 means no schedule matched.
   */
  int updateSchedulePriorityByProgramId(@Param("programId") String programId,
      @Param("scheduleId") String scheduleId, @Param("priority") Long priority) throws SQLException;

  List<Map<String, String>> getProgramByExpiredContentId(@Param("contentId") String contentId)
      throws SQLException;

  /**
   * The three expired-content deletes each return true only when rows were removed.
   */
  boolean deleteExpiredContentInProgram(@Param("programId") String programId,
      @Param("contentId") String contentId) throws SQLException;

  boolean deleteExpiredContentInFrame(@Param("programId") String programId,
      @Param("channelNo") int channelNo, @Param("screenIndex") int screenIndex,
      @Param("frameId") String frameId, @Param("contentId") String contentId) throws SQLException;

  boolean deleteExpiredContentInSchedule(@Param("scheduleId") String scheduleId,
      @Param("contentId") String contentId) throws SQLException;

  /**
   * Filters by program type, schedule and playlist together.
   */
  boolean deletePlaylistInSchedule(@Param("programType") String programType,
      @Param("scheduleId") String scheduleId, @Param("playlistId") String playlistId)
          throws SQLException;

  List<Map<String, String>> getPlaylistByExpiredContentId(@Param("contentId") String contentId)
      throws SQLException;
  
  /**
   * A raw List, so the element type depends on the statement's result map.
   */
  List getContentListByProgramId(@Param("programId") String programId)
          throws SQLException;

  /**
   * Returns untyped row maps for one playlist id.
   */
  List<Map> getScheduleByPlaylistId(@Param("playlistId") String playlistId)
		throws SQLException;
  
  List<Map> getContentIdByEventScheduleId(@Param("scheduleId") String scheduleId)
	throws SQLException;
  
  List<String> getFrameContentsByProgramId(@Param("programId") String programId)
	throws Exception;

  /**
   * A table name cannot be bound as a JDBC parameter, so the statement can only use tableName by
   * substituting it as text; the caller picks the table.
   */
  List<ProgramGroup> getScheduleGroupBySearchText(@Param("searchText") String searchText,
      @Param("organizationName") String organizationName, @Param("tableName") String tableName)
          throws SQLException;

  /**
   * pGroupId is a primitive int, and tableName is used in the same way as in
   * getScheduleGroupBySearchText.
   */
  List<V2ParentsScheduleGroup> getParentsGroupList(@Param("pGroupId") int pGroupId, 
  	@Param("tableName") String tableName) 
  		throws SQLException;

  /**
   * Takes no parameters and returns one untyped map per result row.
   */
  List<Map> getProgramCountByProgramType() throws SQLException;

  /**
   * Returns the number of rows the statement changed for the given content id.
   */
  int deleteBgmContentInProgram(@Param("contentId") String contentId) throws SQLException;
	
}
