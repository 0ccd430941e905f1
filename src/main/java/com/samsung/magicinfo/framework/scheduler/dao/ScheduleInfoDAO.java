/*
 * Data access for scheduling programs and everything hung under them: channels, frames, content
 * schedules, ad slots and ad schedules, device group mappings, sync-play match rows, dynamic tags,
 * frame templates and publish status, all through one MyBatis mapper. Writes that span several
 * statements open their own non-auto-commit session with openNewSession(false) and run the mapper
 * calls in a fixed order. When a checked insert or update does not report exactly one row they
 * roll back and return false; otherwise they commit and close the session in finally. Edits are
 * staged in temp tables keyed by a session id: transfer methods copy a program into them and later
 * copy the session's rows back to the main tables and clear the temp rows. Reads and
 * single-statement writes call getMapper() without opening a session. Paged lists turn a 1-based
 * start position into a 0-based offset and only use sort values that map from a fixed set or pass
 * isSortColumn and isSortOrder.
 */
package com.samsung.magicinfo.framework.scheduler.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DaoTools;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.scheduler.constants.ScheduleConstants;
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
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2ParentsScheduleGroup;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

/**
 * ScheduleInfo Table CRUD 기능을 제공한다.
 */

public class ScheduleInfoDAO extends SqlSessionBaseDao<ScheduleInfoDAOMapper> {

	/**
	 * Creates the DAO without a caller session; the transactional methods below still open their
	 * own session with openNewSession(false), whichever constructor was used.
	 */
	public ScheduleInfoDAO()
	{
		super();
	}

	/**
	 * Hands the caller's SqlSession to the base class. Methods that call openNewSession(false)
	 * still work in a separate session of their own, so only the getMapper() paths can use this
	 * one.
	 */
	public ScheduleInfoDAO(SqlSession session)
	{
		super(session);
	}

	/**
	 * Instance logger used by the catch blocks that log and then either rethrow, return a fallback
	 * value or swallow the error, such as addNewADProgram, getDownloadStatus and the lookups near
	 * the end of the class.
	 */
	Logger logger = LoggingManagerV2.getLogger(ScheduleInfoDAO.class);
	
	/**
	 * Inserts a frame row and then one authority row for each id in the frame's comma-separated
	 * user_group_ids, all in one transaction. Any insert that does not report exactly one row
	 * rolls everything back, so a frame is never stored with only part of its group list. A
	 * non-numeric id throws NumberFormatException from Long.parseLong; this method does not catch
	 * it, so finally closes the session without a commit.
	 */
	public boolean addFrame(FrameEntity frame) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if (getMapper(session).insert_addFrame(frame) != 1) {
				session.rollback();
				return false;
			}
			String userGroupIds = frame.getUser_group_ids();
			// A null, empty or whitespace-only list skips the group inserts. For example "3,7"
			// gives two inserts, one with group id 3 and one with group id 7.
			if(StringUtils.isNotBlank(userGroupIds))
			{
				String[] userGroupIdArr = userGroupIds.split(",");
				for(String userGroupId : userGroupIdArr)
				{
					if (getMapper(session).insert2_addFrame(frame,Long.parseLong(userGroupId)) != 1) {
						session.rollback();
						return false;
					}
				}
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * program_temp의 default content필드 = mapping된 디바이스.
	 */
	public boolean addDeviceGroupMappedInProgramTemp(String program_id, String device_group_id, String device_groups, String default_content, String bgm_content_id) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The id list and the name list are split on commas and paired by position, so "5,9"
			// with "Lobby,Hall" maps group 5 to Lobby and group 9 to Hall. If the name list has
			// fewer entries, the index access throws. That exception, like a bad number, reaches
			// the generic catch, which rolls back and returns false.
			String[] dGroupIdsArray = device_group_id.split(",");
			String[] dGroupNamesArray = device_groups.split(",");

			for(int i = 0; i < dGroupIdsArray.length; i++){
				// Ids and names are trimmed before use, so "5, 9" parses the same as "5,9". Every
				// group gets the same default content and BGM content ids.
				long groupId = Long.parseLong(dGroupIdsArray[i].trim());
				String groupName = dGroupNamesArray[i].trim();
				getMapper(session).addDeviceGroupMappedInProgramTemp(program_id, groupId, groupName, default_content, bgm_content_id);
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e) {
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * device_program_map 필드 = mapping된 디바이스.
	 */
	public boolean addDeviceGroupMappedInProgram(String program_id, String device_group_id) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The group's existing rows are removed with delete2_addProgram before the new mapping
			// is added. The add-program methods use the same order for each group, so the group is
			// mapped afresh rather than given an extra row. A non-numeric group id fails parsing
			// and returns false after rollback.
			long deviceGroupId = Long.parseLong(device_group_id);
			getMapper(session).delete2_addProgram(deviceGroupId);
			getMapper(session).addDeviceGroupMappedInProgram(program_id, deviceGroupId);
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e) {
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * program_id로 mapped된 디바이스를 삭제한다.(program_temp 테이블)
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public boolean deleteDeviceGroupMappedInProgramTempByProgramId(String program_id) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).deleteDeviceGroupMappedInProgramTempByProgramId(program_id);
			// The delete count is ignored, so true is returned even when the program had no mapped
			// rows in the temp table.
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/**
	 * program_id로 mapped된 디바이스를 삭제한다.
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public boolean deleteDeviceGroupMappedInProgramByProgramId(String program_id) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).deleteDeviceGroupMappedInProgramByProgramId(program_id);
			// The delete count is ignored, so true is returned even when nothing was mapped to the
			// program.
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	

	/**
	 * 디바이스 그룹의 프로그램 매핑을 삭제한다.
	 */
	public boolean deleteDeviceGroupMappingByDeviceGroupId(Long groupId) throws SQLException {
		// Passes a null session so the two-argument overload opens, commits and closes a session
		// of its own.
		return deleteDeviceGroupMappingByDeviceGroupId(null, groupId);
	}

	/**
	 * 디바이스 그룹의 프로그램 매핑을 삭제한다.
	 */
	public boolean deleteDeviceGroupMappingByDeviceGroupId(SqlSession sqlSession, Long groupId) throws SQLException {
		// ownSession records whether this call opened the session. Only then does the method
		// commit and close. A caller that passes its own session keeps control of commit, rollback
		// and closing, and the delete joins that caller's transaction.
		boolean ownSession = false;
		if(sqlSession == null){
			sqlSession = openNewSession(false);
			ownSession = true;
		}
		try {
			getMapper(sqlSession).delete2_addProgramWithBasicInformation(groupId);
			if(ownSession){
				sqlSession.commit();
			}
		} finally {
			if(ownSession){
				sqlSession.close();
			}
		}
		// Returns true whenever no exception propagates; the number of deleted rows is not
		// checked.
		return true;
	}

	/**
	 * program_temp의 default content필드.
	 */
	public List getDeviceGroupMappedInProgramTemp(String program_id) throws SQLException {
		try {
			// The catch only rethrows, so the caller gets the mapper's list or its SQLException
			// unchanged.
			return getMapper().getDeviceGroupMappedInProgramTemp(program_id);
		} catch (SQLException e) {
			throw e;
		}
	}

	/**
	 * device_program_map테이블 레코드.
	 */
	public List getDeviceGroupMappedInProgram(String program_id) throws SQLException {
		return getMapper().getDeviceGroupMappedInProgram(program_id);
	}

	/**
	 * device_program_map테이블 디바이스 아이디리스트.
	 */
	public List getDevicesMappedInProgram(String program_id) throws SQLException {
		return getMapper().getDevicesMappedInProgram(program_id);
	}

	/**
	 * device_group_id mapping된 디바이스를 default mode로 만든다.
	 * @param group_id
	 * @return
	 */
	public boolean updateDeviceGroupMappedInProgramAsDefault(String group_id) throws SQLException {
		// Every call writes the same fixed content id. group_id is converted with Long.valueOf, so
		// a non-numeric value throws NumberFormatException before any update runs. The update goes
		// through getMapper() with no explicit commit here, and the method returns true whatever
		// the row count.
		String default_content_id = "dd328c1a-19ab-4bd8-a604-5073dadd1383";

		getMapper().updateDeviceGroupMappedInProgramAsDefault(default_content_id, Long.valueOf(group_id));
		return true;
	}

	/**
	 * default_program변경.
	 * @param program_id
	 * @return
	 */
	public boolean updateDeviceGroupMappedInProgramAsDefaultByPid(String program_id) throws SQLException {
		// program_id is converted with Long.valueOf, so it must be a numeric string. The fixed id
		// is passed as the new default program, and true is returned regardless of how many rows
		// changed.
		String default_program_id = "dd328c1a-19ab-4bd8-a604-5073dadd1383";

		getMapper().updateDeviceGroupMappedInProgramAsDefaultByPid(Long.valueOf(program_id), default_program_id);
		return true;
	}

	/**
	 * Creates a program from a fully built ProgramEntity in one transaction. It writes the main
	 * and temp program rows, then the device group mappings, then each channel, its frames, the
	 * frames' authority rows and their content schedules. Next come a program log row with code
	 * "00" and, when use_sync_play is "Y", dynamic tag rows for every schedule of the program. A
	 * checked insert that does not report one row rolls back and returns false; an SQLException is
	 * rethrown after rollback; any other exception returns false.
	 */
	public boolean addNewVersionProgram(ProgramEntity program, String sessionId, String ipAddress) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블 insert  */
			if (getMapper(session).insert_addProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블insert  */
			if (getMapper(session).insert2_addProgram(program) != 1) {
				session.rollback();
				return false;
			}

			// For each comma-separated group id, select_addProgram returns a map with
			// default_program_id and program_id for that group. When both are present and equal,
			// the group currently runs its default program. delete_addProgram then runs for that
			// default program id, followed by update_addProgram if getProgram still finds the
			// program. Only after that is the group remapped.
			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					Long deviceIdL = Long.parseLong(deviceId);
					Map map = getMapper(session).select_addProgram(deviceIdL);
					if(map != null){
						// The values are cast to String, so both columns must come back as
						// strings; a missing key yields null and skips the default-program branch.
						String defaultProgramId = (String)map.get("default_program_id");
						String programId = (String)map.get("program_id");
						if(defaultProgramId != null && programId != null){
							if(defaultProgramId.equals(programId)){
								getMapper(session).delete_addProgram(defaultProgramId);
								if(getMapper(session).getProgram(defaultProgramId) != null) {
									if (getMapper(session).update_addProgram(defaultProgramId) != 1) {
										session.rollback();
										return false;
									}
								}
							}
						}
					}
					// The group's old mapping rows are deleted before insert3_addProgram maps it
					// to the new program. An insert count other than one aborts the whole
					// creation, including rows already written for earlier groups.
					getMapper(session).delete2_addProgram(deviceIdL);
					if (getMapper(session).insert3_addProgram(program.getProgram_id(), deviceIdL) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			/* MI_CDS_INFO_CHANNEL테이블insert */
			/* MI_CDS_INFO_FRAME테이블insert */
			/* MI_CDS_INFO_HW_CONTROL테이블insert */
			/* MI_CDS_INFO_CONTENT_SCHEDULE테이블insert */
			if(program != null)
			{
				// Channels are inserted before their frames, and each frame before its authority
				// and schedule rows, so every child row is written after its parent within the
				// same transaction.
				List<ChannelEntity> channelList = program.getChannelList();
				if(channelList != null)
				{
					for(int c = 0; c < channelList.size(); c++)
					{
						ChannelEntity channel = channelList.get(c);
						if (getMapper(session).insert7_addProgramWithBasicInformation(channel) != 1) {
							session.rollback();
							session.close();
							return false;
						}

						List<FrameEntity> frameList = channel.getFrameList();
						if(frameList != null)
						{
							for(int i = 0; i < frameList.size(); i++)
							{
								FrameEntity frame = frameList.get(i);
								if (getMapper(session).insert4_addProgramWithBasicInformation(frame) != 1) {
									session.rollback();
									session.close();
									return false;
								}

								// getAuthority returns user group ids as a String array. Each
								// element is parsed as a long and written as one authority row for
								// the frame, and a non-numeric element ends in the generic catch
								// with a false result.
								String[] frameAuthority = frame.getAuthority();
								if(frameAuthority != null && !frameAuthority.equals(""))
								{
									for(String groupIdStr : frameAuthority)
									{
										if (getMapper(session).insert5_addProgramWithBasicInformation(frame,Long.parseLong(groupIdStr)) != 1) {
											session.rollback();
											session.close();
											return false;
										}
									}
								}

								List<ContentsScheduleEntity> scheduleList = frame.getScheduleList();
								if(scheduleList != null)
								{
									for(int j = 0; j < scheduleList.size(); j++)
									{
										ContentsScheduleEntity schedule = scheduleList.get(j);
										// Each content schedule is inserted with the priority
										// already held in the entity. addContentSchedule and
										// addProgramWithFrameAndHWControlAndContent instead
										// compute one from the highest stored value.
										if (getMapper(session).insert6_addProgramWithFrameAndHWControlAndContent(schedule, schedule.getPriority()) != 1) {
											session.rollback();
											return false;
										}
									}
								}
							}
						}
					}
				}
			}

			// insert6_addProgram runs once with the program id and session id after the entity's
			// tree has been written. Its row count is not checked.
			getMapper(session).insert6_addProgram(program.getProgram_id(),sessionId);

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The log id is taken from SequenceDB before the insert, with action code "00" and the
			// caller's IP address. A failed log insert rolls back the whole program creation,
			// although the sequence value has already been consumed.
			if(getMapper(session).insert7_addProgram(logId,program,"00", ipAddress) != 1){
				session.rollback();
				return false;
			}

			//add tag info
			if(program.getUse_sync_play() != null && program.getUse_sync_play().equals("Y")) {
				// Only programs with use_sync_play "Y" write dynamic tag info: one
				// addDynaminTagInfo call per schedule id found for the program, keyed by the
				// editing session id.
				List<String> scheduleIdList = getMapper(session).getScheduleIdListByProgramId(program.getProgram_id());
				for(int j=0; j< scheduleIdList.size(); j++) {
					String scheduleId = scheduleIdList.get(j);
					getMapper(session).addDynaminTagInfo(scheduleId,sessionId);
				}
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Creates an advertisement program. It follows the same program, temp-row, group-mapping and
	 * channel/frame steps as addNewVersionProgram, but each frame carries ad slots whose ad
	 * schedules are inserted instead of content schedules. No frame authority or dynamic tag rows
	 * are written. Errors are logged before rollback; an SQLException is rethrown and any other
	 * exception returns false.
	 */
	public boolean addNewADProgram(ProgramEntity program, String sessionId, String ipAddress) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블 insert  */
			if (getMapper(session).insert_addProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블insert  */
			if (getMapper(session).insert2_addProgram(program) != 1) {
				session.rollback();
				return false;
			}

			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					Long deviceIdL = Long.parseLong(deviceId);
					Map map = getMapper(session).select_addProgram(deviceIdL);
					if(map != null){
						String defaultProgramId = (String)map.get("default_program_id");
						String programId = (String)map.get("program_id");
						if(defaultProgramId != null && programId != null){
							if(defaultProgramId.equals(programId)){
								getMapper(session).delete_addProgram(defaultProgramId);
								// Unlike addNewVersionProgram, this update is not guarded by a
								// getProgram lookup. The creation therefore fails whenever the old
								// default program's update does not report exactly one row.
								if (getMapper(session).update_addProgram(defaultProgramId) != 1) {
									session.rollback();
									return false;
								}
							}
						}
					}
					getMapper(session).delete2_addProgram(deviceIdL);
					if (getMapper(session).insert3_addProgram(program.getProgram_id(), deviceIdL) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			/* MI_CDS_INFO_CHANNEL테이블insert */
			/* MI_CDS_INFO_FRAME테이블insert */
			/* MI_CDS_INFO_HW_CONTROL테이블insert */
			/* MI_CDS_INFO_CONTENT_SCHEDULE테이블insert */
			if(program != null)
			{
				List<ChannelEntity> channelList = program.getChannelList();
				if(channelList != null)
				{
					for(int c = 0; c < channelList.size(); c++)
					{
						ChannelEntity channel = channelList.get(c);
						/* MI_CDS_INFO_CHANNEL테이블insert */
						if (getMapper(session).insert7_addProgramWithBasicInformation(channel) != 1) {
							session.rollback();
							session.close();
							return false;
						}

						List<FrameEntity> frameList = channel.getFrameList();
						if(frameList != null)
						{
							for(int i = 0; i < frameList.size(); i++)
							{
								FrameEntity frame = frameList.get(i);
								/* MI_CDS_INFO_FRAME테이블insert */
								if (getMapper(session).insert4_addProgramWithBasicInformation(frame) != 1) {
									session.rollback();
									session.close();
									return false;
								}

								// A frame without a slot list is stored with no slots; each slot
								// is inserted before its own schedules, so schedules always follow
								// their slot.
								List<AdSlotEntity> slotList = frame.getSlotList();
								if(slotList != null)
								{
									for(AdSlotEntity slot : slotList)
									{
										// insertSlot and insertAdSchedule return a success flag
										// rather than a row count; false from either aborts the
										// creation and rolls back everything written so far.
										boolean insertSuccess = getMapper(session).insertSlot(slot);
										if(!insertSuccess)
										{
											session.rollback();
											session.close();
											return false;
										}
										List<AdScheduleEntity> scheduleList = slot.getScheduleList();
										if(scheduleList != null)
										{
											for(AdScheduleEntity scheudle : scheduleList)
											{
												if (!getMapper(session).insertAdSchedule(scheudle)) {
													session.rollback();
													session.close();
													return false;
												}
											}
										}
									}
								}

							}
						}
					}
				}
			}

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The log row uses action code "00" and the caller's address, as for the
			// content-schedule variant.
			if(getMapper(session).insert7_addProgram(logId,program,"00",ipAddress) != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			logger.error("", e);
			session.rollback();
			throw e;
		} catch (Exception e){
			logger.error("", e);
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Publishes a program whose channels, frames and schedules were prepared under sessionId.
	 * After the two program rows and the device group mappings are written, four insert calls
	 * keyed by program id and session id run, then four delete calls with the same keys. The log
	 * row follows, and for sync-play programs the tag rows are refreshed. The entity's own channel
	 * list is not read here, which is how this differs from addNewVersionProgram.
	 */
	public boolean addProgram(ProgramEntity program, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블 insert  */
			if (getMapper(session).insert_addProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블insert  */
			if (getMapper(session).insert2_addProgram(program) != 1) {
				session.rollback();
				return false;
			}

			// The group remapping is the same as in addNewADProgram: an equal default and current
			// program triggers delete_addProgram and an update that must change exactly one row.
			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					Long deviceIdL = Long.parseLong(deviceId);
					Map map = getMapper(session).select_addProgram(deviceIdL);
					if(map != null){
						String defaultProgramId = (String)map.get("default_program_id");
						String programId = (String)map.get("program_id");
						if(defaultProgramId != null && programId != null){
							if(defaultProgramId.equals(programId)){
								getMapper(session).delete_addProgram(defaultProgramId);
								if (getMapper(session).update_addProgram(defaultProgramId) != 1) {
									session.rollback();
									return false;
								}
							}
						}
					}
					getMapper(session).delete2_addProgram(deviceIdL);
					if (getMapper(session).insert3_addProgram(program.getProgram_id(), deviceIdL) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			// These inserts run before the matching deletes below; both sets are keyed by the same
			// program and session ids, and none of their counts is checked.
			getMapper(session).insert4_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).insert5_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).insert6_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).insertIntoMiCdsInfoChannel_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).delete3_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).delete4_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).delete5_addProgram(program.getProgram_id(), sessionId);

			getMapper(session).deleteFromMiCdsInfoChannelTmp(program.getProgram_id(), sessionId);

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The literal "undefined" is written in the address position of the log row, since
			// this method receives no IP address.
			if(getMapper(session).insert7_addProgram(logId,program,"00","undefined") != 1){
				session.rollback();
				return false;
			}

			//add tag info
			if(program.getUse_sync_play() != null && program.getUse_sync_play().equals("Y")) {
				// For sync-play programs each schedule's tags are replaced in three steps:
				// existing rows deleted, rows added for this session, then the session's temp tag
				// rows deleted. transferSyncTagDataToMain and updateProgram use the same sequence.
				List<String> scheduleIdList = getMapper(session).getScheduleIdListByProgramId(program.getProgram_id());
				for(int j=0; j< scheduleIdList.size(); j++) {
					String scheduleId = scheduleIdList.get(j);
					getMapper(session).deleteDynaminTagInfo(scheduleId);
					getMapper(session).addDynaminTagInfo(scheduleId,sessionId);
					getMapper(session).deleteDynaminTagInfoTemp(scheduleId);
				}
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Returns the sync group list for one schedule straight from the mapper.
	 */
	public List<String> getSyncGroupListPerSchedule(String scheduleId) throws SQLException{
		return getMapper().getSyncGroupListPerSchedule(scheduleId);
	}

	/**
	 * Returns the device ids in sync play for the schedule, playlist and sync-play id combination
	 * given.
	 */
	public List<String> getSyncDeviceIdListPerSchedule(String scheduleId,String playlistId,String syncPlayId) throws SQLException{
		return getMapper().getSyncDeviceIdListPerSchedule(scheduleId,playlistId,syncPlayId);
	}

	/**
	 * default program add(insert) MI_CDS_INFO_PROGRAM TABLE, MI_CDS_INFO_PROGRAM_TEMP TABLE , MI_CDS_LOG_PROGRAM TABLE
	 * 관련 query: select , insert, delete
	 * @param program
	 * @param channel
	 * @param frame
	 * @param ipAddress
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean addDefaultProgram(ProgramEntity program, ChannelEntity channel, FrameEntity frame, String ipAddress) throws SQLException {
		// Everything from the program row to the log row runs in this one session.
		SqlSession session = openNewSession(false);

		try {
			if(getMapper(session).insert_addDefaultProgram(program) != 1) {
				session.rollback();
				return false;
			}

			if(getMapper(session).insert_miCdsInfoChannelTemp_addDefaultProgram(channel) != 1) {
				session.rollback();
				return false;
			}

			// orgName ends up holding the organization of the last group in the list; after the
			// loop it selects the organization group that also gets a mapping row. It stays empty
			// when no group ids are given.
			String orgName = "";
			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				// DeviceGroupDao is constructed with this session, and its calls are given the
				// same session, so its name lookup and setDefaultProgramId update take part in
				// this transaction.
				DeviceGroupDao devGrpDao = new DeviceGroupDao(session);
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceGroupId : deviceGroupIdArr){
					deviceGroupId = deviceGroupId.trim();
					// Each trimmed group id is parsed once per call here; a non-numeric id throws
					// NumberFormatException, which the generic catch turns into rollback and
					// false.
					orgName = devGrpDao.getOrgNameByGroupId(Long.parseLong(deviceGroupId),session);
					getMapper(session).delete_addDefaultProgram(Long.parseLong(deviceGroupId));
					devGrpDao.setDefaultProgramId(Long.parseLong(deviceGroupId),program.getProgram_id(),session);
					if(getMapper(session).insert2_addDefaultProgram(program.getProgram_id(),Long.parseLong(deviceGroupId)) != 1){
						session.rollback();
						return false;
					}
				}
			}

			if(getMapper(session).insert3_addDefaultProgram(frame) != 1){
				session.rollback();
				return false;
			}

			// select_addDefaultProgram turns the organization name into a group id. A null result
			// skips the organization mapping, and insert4's row count is not checked.
			Long orgGroupId = getMapper(session).select_addDefaultProgram(orgName);
			if(orgGroupId != null){
				getMapper(session).insert4_addDefaultProgram(program.getProgram_id(), orgGroupId);
			}

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The default program's log row uses action code "00" and the caller's address.
			if(getMapper(session).insert5_addDefaultProgram(logId,program,"00", ipAddress) != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * program update
	 * 관련query: update , select, insert, delete
	 * @param program
	 * @return
	 * @throws SQLException
	 */
	public boolean updateProgram(ProgramEntity program, String sessionId) throws SQLException {
		// Commits an edit held under sessionId. Both program rows are updated and each listed
		// device group is remapped. Then the program's frame schedules, channels, frames and
		// schedules are each deleted from the main tables and refilled by a call keyed by
		// sessionId. Finally the per-session rows are deleted, tags are refreshed for sync play,
		// and log code "01" is written. SQLException is rethrown after rollback; other failures
		// return false.
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM_TEMP테이블update  */
			if (getMapper(session).update_updateProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블update  */
			if (getMapper(session).update2_updateProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* DEVICE_GROUP_INFO테이블 select, 만일 default program미매핑인 디바이스가 있다면 조건에 해당하는 아이디리스트. */
			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					Long deviceIdL = Long.parseLong(deviceId);
					// The same lookup as in the add paths, but here a listed group must already
					// have both values.
					Map map = getMapper(session).select_updateProgram(deviceIdL);
					if(map != null){
						String defaultProgramId = (String)map.get("default_program_id");
						String programId = (String)map.get("program_id");
						// A listed group missing its default program or current program, or with
						// an empty program id, aborts the update. The bare Exception thrown here
						// is caught below, rolled back and reported as false after the three error
						// logs.
						if(defaultProgramId == null||programId == null||programId.equals("")){
							//program編輯時, 關聯的device不能沒有program, 檢查發現沒有; 修改後再試看
							logger.error("[Content Schedule] default_program_id or programId is null of dev_group id is " + deviceId.trim());
							logger.error("defaultProgramId : " + defaultProgramId);
							logger.error("programId : " + programId);
							throw new Exception();
						}
						// After the guard above this null check always holds; only the equality
						// decides whether the default program is cleared and updated.
						if(defaultProgramId != null && programId != null){
							if(defaultProgramId.equals(programId)){
								//defaultprogramid==programId일 경우에만 mapped program삭제
								getMapper(session).delete_updateProgram(defaultProgramId);
								if (getMapper(session).update3_updateProgram(defaultProgramId) != 1) {
									session.rollback();
									return false;
								}
							}
						}
					}

					// The group's old mapping is removed and replaced by one for this program; the
					// insert must report one row or the update rolls back.
					getMapper(session).delete2_updateProgram(deviceIdL);
					if (getMapper(session).insert_updateProgram(program.getProgram_id(), deviceIdL) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			//frame schedule list delete.
			getMapper(session).delete3_updateProgram(program.getProgram_id());
			// Each main-table delete is followed by a call keyed by sessionId, so the program's
			// main rows are replaced rather than merged. Keep each delete before its matching
			// insert.
			getMapper(session).insert2_updateProgram(program.getProgram_id(), sessionId);

			// 기존 채널 정보를 삭제한다.
			getMapper(session).deleteChannel(program.getProgram_id());

			// 임시 채널 정보를 원래의 채널 정보로 옮긴다.
			getMapper(session).copyChannelFromTmpToOriginTable(program.getProgram_id(), sessionId);

			// 기존 프레임 정보를 삭제한다.
			getMapper(session).delete4_updateProgram(program.getProgram_id());
			getMapper(session).insert3_updateProgram(program.getProgram_id(), sessionId);

			// 기존 스케줄 정보를 삭제한다.
			getMapper(session).delete5_updateProgram(program.getProgram_id());
			getMapper(session).insert4_updateProgram(program.getProgram_id(), sessionId);

			// 임시 채널 정보를 삭제한다.
			getMapper(session).deleteChannelTmp(program.getProgram_id(), sessionId);

			// The three trailing deletes are keyed by the same program and session ids and run
			// after every insert that uses those keys.
			getMapper(session).delete6_updateProgram(program.getProgram_id(), sessionId);

			getMapper(session).delete7_updateProgram(program.getProgram_id(), sessionId);

			getMapper(session).delete8_updateProgram(program.getProgram_id(), sessionId);

			//tag
			if(program.getUse_sync_play() != null && program.getUse_sync_play().equals("Y")) {
				// Tag rows are refreshed per schedule only when sync play is enabled, in the same
				// delete, add, delete-temp order as addProgram.
				List<String> scheduleIdList = getMapper(session).getScheduleIdListByProgramId(program.getProgram_id());
				for(int j=0; j< scheduleIdList.size(); j++) {
					String scheduleId = scheduleIdList.get(j);
					getMapper(session).deleteDynaminTagInfo(scheduleId);
					getMapper(session).addDynaminTagInfo(scheduleId,sessionId);
					getMapper(session).deleteDynaminTagInfoTemp(scheduleId);
				}
			}

			/* MI_CDS_LOG_PROGRAM테이블insert */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// This path writes an empty string in the address position of the log row with action
			// code "01".
			if(getMapper(session).insert5_updateProgram(logId,program,"01","") != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();

		}
	}

	/**
	 * program update
	 * 관련query: update , select, insert, delete
	 * @param program
	 * @return
	 * @throws SQLException
	 */
	public boolean updateNewVersionProgram(ProgramEntity program, String sessionId, String ipAddress) throws SQLException {
		// Updates a program from a fully built ProgramEntity rather than from rows held under the
		// session. The program rows are updated, all existing group mappings of the program are
		// removed and the listed groups remapped, and the program's frame schedules, channels,
		// frames and schedules are deleted. The entity's channel tree is then inserted again as in
		// addNewVersionProgram. Log code "01" records the caller's address.
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM_TEMP테이블update  */
			if (getMapper(session).update_updateProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블update  */
			if (getMapper(session).update2_updateProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* device group mapping */
			/* DEVICE_GROUP_INFO테이블 select, 만일 default program미매핑인 디바이스가 있다면 조건에 해당하는 아이디리스트. */
			String deviceGroupIds = program.getDevice_group_ids();
			// Clearing every mapping of the program first means groups left out of
			// device_group_ids lose their mapping, while listed groups are added back in the loop.
			getMapper(session).deleteDeviceGroupMappedInProgramByProgramId(program.getProgram_id());
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					Long deviceIdL = Long.parseLong(deviceId);
					Map map = getMapper(session).select_updateProgram(deviceIdL);
					if(map != null){
						String defaultProgramId = (String)map.get("default_program_id");
						String programId = (String)map.get("program_id");
						if(defaultProgramId == null||programId == null||programId.equals("")){
							//program編輯時, 關聯的device不能沒有program, 檢查發現沒有; 修改後再試看
							logger.error("[Content Schedule] default_program_id or programId is null of dev_group id is " + deviceId.trim());
							logger.error("defaultProgramId : " + defaultProgramId);
							logger.error("programId : " + programId);
							throw new Exception();
						}
						if(defaultProgramId != null && programId != null){
							if(defaultProgramId.equals(programId)){
								//defaultprogramid==programId일 경우에만 mapped program삭제
								getMapper(session).delete_updateProgram(defaultProgramId);
								// The old default program is only updated when getProgram still
								// finds it, so a default program that no longer exists does not
								// fail the update.
								if(getMapper(session).getProgram(defaultProgramId) != null) {
									if (getMapper(session).update3_updateProgram(defaultProgramId) != 1) {
										session.rollback();
										return false;
									}
								}
							}
						}
					}

					getMapper(session).delete2_updateProgram(deviceIdL);
					if (getMapper(session).insert_updateProgram(program.getProgram_id(), deviceIdL) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			//frame schedule list delete.
			getMapper(session).delete3_updateProgram(program.getProgram_id());

			// 기존 채널 정보를 삭제한다.
			getMapper(session).deleteChannel(program.getProgram_id());

			// 기존 프레임 정보를 삭제한다.
			getMapper(session).delete4_updateProgram(program.getProgram_id());

			// 기존 스케줄 정보를 삭제한다.
			getMapper(session).delete5_updateProgram(program.getProgram_id());

			//add channel, frame, schedule, hw.
			if(program != null)
			{
				// The rebuild inserts channels, frames, authority rows and schedules in the same
				// parent-first order as addNewVersionProgram, each schedule keeping its own
				// priority.
				List<ChannelEntity> channelList = program.getChannelList();
				if(channelList != null)
				{
					for(int c = 0; c < channelList.size(); c++)
					{
						ChannelEntity channel = channelList.get(c);
						if (getMapper(session).insert7_addProgramWithBasicInformation(channel) != 1) {
							session.rollback();
							session.close();
							return false;
						}

						List<FrameEntity> frameList = channel.getFrameList();
						if(frameList != null)
						{
							for(int i = 0; i < frameList.size(); i++)
							{
								FrameEntity frame = frameList.get(i);
								if (getMapper(session).insert4_addProgramWithBasicInformation(frame) != 1) {
									session.rollback();
									session.close();
									return false;
								}
								String[] frameAuthority = frame.getAuthority();
								if(frameAuthority != null && !frameAuthority.equals(""))
								{
									for(String groupIdStr : frameAuthority)
									{
										if (getMapper(session).insert5_addProgramWithBasicInformation(frame,Long.parseLong(groupIdStr)) != 1) {
											session.rollback();
											session.close();
											return false;
										}
									}
								}
								List<ContentsScheduleEntity> scheduleList = frame.getScheduleList();
								if(scheduleList != null)
								{
									for(int j = 0; j < scheduleList.size(); j++){
										ContentsScheduleEntity schedule = scheduleList.get(j);
										if (getMapper(session).insert6_addProgramWithFrameAndHWControlAndContent(schedule, schedule.getPriority()) != 1) {
											session.rollback();
											return false;
										}
									}
								}
							}
						}
					}
				}
			}

			/* MI_CDS_LOG_PROGRAM테이블insert */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The log row for this update uses action code "01" and the caller's address.
			if(getMapper(session).insert5_updateProgram(logId,program,"01", ipAddress) != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();

		}
	}

	/**
	 * program update
	 * 관련query: update , select, insert, delete
	 * @param program
	 * @return
	 * @throws SQLException
	 */
	public boolean updateADNewVersionProgram(ProgramEntity program, String sessionId, String ipAddress) throws SQLException {
		// Advertisement counterpart of updateNewVersionProgram. It updates both program rows,
		// clears and remaps device groups with the same null checks, deletes the program's ad
		// slots, ad schedules, channels and frames, and rebuilds them from the entity as
		// addNewADProgram does. An update of an old default program that does not change exactly
		// one row aborts the whole edit.
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM_TEMP테이블update  */
			if (getMapper(session).update_updateProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블update  */
			if (getMapper(session).update2_updateProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* device group mapping */
			/* DEVICE_GROUP_INFO테이블 select, 만일 default program미매핑인 디바이스가 있다면 조건에 해당하는 아이디리스트. */
			String deviceGroupIds = program.getDevice_group_ids();
			// All mappings of the program are removed before the listed groups are remapped, so
			// the final set matches device_group_ids.
			getMapper(session).deleteDeviceGroupMappedInProgramByProgramId(program.getProgram_id());
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					Long deviceIdL = Long.parseLong(deviceId);
					Map map = getMapper(session).select_updateProgram(deviceIdL);
					if(map != null){
						String defaultProgramId = (String)map.get("default_program_id");
						String programId = (String)map.get("program_id");
						if(defaultProgramId == null||programId == null||programId.equals("")){
							//program編輯時, 關聯的device不能沒有program, 檢查發現沒有; 修改後再試看
							logger.error("[Content Schedule] default_program_id or programId is null of dev_group id is " + deviceId.trim());
							logger.error("defaultProgramId : " + defaultProgramId);
							logger.error("programId : " + programId);
							throw new Exception();
						}
						if(defaultProgramId != null && programId != null){
							if(defaultProgramId.equals(programId)){
								//defaultprogramid==programId일 경우에만 mapped program삭제
								getMapper(session).delete_updateProgram(defaultProgramId);
								if (getMapper(session).update3_updateProgram(defaultProgramId) != 1) {
									session.rollback();
									return false;
								}
							}
						}
					}
					getMapper(session).delete2_updateProgram(deviceIdL);
					if (getMapper(session).insert_updateProgram(program.getProgram_id(), deviceIdL) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			//frame schedule list delete
			getMapper(session).deleteAdSlotList(program.getProgram_id());
			// Ad slots and ad schedules are removed before channels and frames, and the rebuild
			// below inserts slots before the schedules that belong to them.
			getMapper(session).deleteAdScheduleList(program.getProgram_id());

			// 기존 채널 정보를 삭제한다.
			getMapper(session).deleteChannel(program.getProgram_id());

			// 기존 프레임 정보를 삭제한다.
			getMapper(session).delete4_updateProgram(program.getProgram_id());

			//add channel, frame, slot, schedule
			if(program != null)
			{
				List<ChannelEntity> channelList = program.getChannelList();
				if(channelList != null)
				{
					for(int c = 0; c < channelList.size(); c++)
					{
						ChannelEntity channel = channelList.get(c);
						if (getMapper(session).insert7_addProgramWithBasicInformation(channel) != 1) {
							session.rollback();
							session.close();
							return false;
						}

						List<FrameEntity> frameList = channel.getFrameList();
						if(frameList != null)
						{
							for(int i = 0; i < frameList.size(); i++)
							{
								FrameEntity frame = frameList.get(i);
								if (getMapper(session).insert4_addProgramWithBasicInformation(frame) != 1) {
									session.rollback();
									session.close();
									return false;
								}
								List<AdSlotEntity> slotList = frame.getSlotList();
								if(slotList != null)
								{
									for(AdSlotEntity slot : slotList)
									{
										boolean insertSuccess = getMapper(session).insertSlot(slot);
										if(!insertSuccess)
										{
											session.rollback();
											session.close();
											return false;
										}
										List<AdScheduleEntity> scheduleList = slot.getScheduleList();
										if(scheduleList != null)
										{
											for(AdScheduleEntity scheudle : scheduleList)
											{
												if (!getMapper(session).insertAdSchedule(scheudle)) {
													session.rollback();
													session.close();
													return false;
												}
											}
										}
									}
								}

							}
						}
					}
				}
			}

			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The log row uses action code "01"; a failure here undoes the whole rebuild.
			if(getMapper(session).insert5_updateProgram(logId,program,"01", ipAddress) != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();

		}
	}

	/**
	 * 프로그램 이름 변경.
	 * @param program_name
	 * @param programId
	 * @return
	 */
	public boolean updateProgramName(String program_name, String programId) throws SQLException{
		// True only when exactly one row was renamed; no explicit session or commit is used here.
		return getMapper().updateProgramName(program_name, programId) == 1;
	}

	/**
	 * Passes the whole entity to the mapper and returns its success flag unchanged.
	 */
	public boolean updateReservedSchedule(ProgramEntity program) throws SQLException{
		return getMapper().updateReservedSchedule(program);
	}

	/**
	 * Adds a content schedule. update_addContentSchedule must first touch exactly one row, and
	 * then the schedule is inserted one above the PRIORITY value select_addContentSchedule
	 * returns, or at 1 when no row comes back. Both steps share one transaction.
	 */
	public boolean addContentSchedule(ContentsScheduleEntity schedule) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if (getMapper(session).update_addContentSchedule(schedule) != 1) {
				session.rollback();
				return false;
			}
			long priority = 0;
			/* MI_CDS_INFO_CONTENT_SCHEDULE_TEMP테이블select */
			Map map = getMapper(session).select_addContentSchedule(schedule);
			if(map != null && map.size() > 0){
				// PRIORITY must arrive as a Long for this cast. Example: a stored PRIORITY of 4
				// gives the new schedule priority 5, and an empty result leaves priority 0 so the
				// insert uses 1.
				priority = (Long)map.get("PRIORITY");
			}
			int cnt = getMapper(session).insert2_addContentSchedule(schedule, priority + 1);
			if(cnt != 1){
				session.rollback();
				return false;
			}
			session.commit();
			// cnt is known to be 1 at this point, so the method returns true.
			return cnt>0;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Inserts one temp sync-play match row in its own transaction; a count other than one rolls
	 * back and returns false.
	 */
	public boolean addSyncMatchInfoTemp(SyncSchedule syncschedule) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			if (getMapper(session).insertSyncScheduleMatchInfoTemp(syncschedule) != 1) {
				session.rollback();
				return false;
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * insertSyncScheduleMatchInfo takes only the schedule id and must report exactly one row; any
	 * other count rolls back and returns false.
	 */
	public boolean addSyncMatchInfo(String scheduleId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {

			if (getMapper(session).insertSyncScheduleMatchInfo(scheduleId) != 1) {
				session.rollback();
				return false;
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Returns the mapper's count directly; the zero initialisation is replaced before use.
	 */
	public int countSyncScheduleMatchInfoTemp(String scheduleId) throws SQLException{

		int cnt = 0;
		cnt = getMapper().countSyncScheduleMatchInfoTemp(scheduleId);
		return cnt;
	}

	public int countSyncScheduleMatchInfo(String scheduleId) throws SQLException
	{
		int cnt = 0;
		cnt = getMapper().countSyncScheduleMatchInfo(scheduleId);
		return cnt;
	}

	/**
	 * Runs without an explicit session and returns true regardless of how many rows were deleted.
	 */
	public boolean deleteSyncScheduleMatchInfoTemp(String scheduleId) throws SQLException {
		getMapper().deleteSyncScheduleMatchInfoTemp(scheduleId);
		return true;
	}

	/**
	 * Deletes the schedule's match rows in its own session; the mapper's boolean result decides
	 * between commit and rollback.
	 */
	public boolean deleteSyncScheduleMatchInfo(String scheduleId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The success path commits before returning, and the session is closed in
			// finally.
			if (getMapper(session).deleteSyncScheduleMatchInfo(scheduleId)) {
				session.commit();
				return true;
			} else {
				session.rollback();
				return false;
			}
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Returns the temp match rows for the schedule; getSyncScheduleMatchInfo below reads the
	 * committed ones.
	 */
	public  List<SyncSchedule>  getSyncScheduleMatchInfoTemp(String scheduleId) throws SQLException {
		
		return getMapper().getSyncScheduleMatchInfoTemp(scheduleId);
	}

	public  List<SyncSchedule>  getSyncScheduleMatchInfo(String scheduleId) throws SQLException {
		
		return getMapper().getSyncScheduleMatchInfo(scheduleId);
	}
	
	/**
	 * 임시 테이블의 프로그램 데이터를 메인 테이블로 옮긴다.
	 * @param programId
	 * @param sessionId
	 * @param userId
	 * @return
	 */
	public boolean transferProgramDataToMain(String programId, String sessionId, String userId) throws SQLException{
		// Moves one program's data from the temp tables to the main tables in one transaction.
		// Main rows are deleted and the program row is updated. Then three insert calls keyed by
		// session id, each with a matching delete, rebuild the program's main rows, and the
		// channels are replaced. The remaining per-session rows are cleared and a log row with
		// code "03" and the user id is written. Only the program update and the log insert are
		// count-checked.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_transferProgramDataToMain(programId);

			// update_transferProgramDataToMain must change exactly one row, so a program with no
			// such row aborts before anything is copied; the rollback also undoes the delete just
			// above.
			if (getMapper(session).update_transferProgramDataToMain(programId) != 1) {
				session.rollback();
				return false;
			}

			// Each insert keyed by sessionId is followed by a delete for the program, and the next
			// insert comes after it; their counts are not checked.
			getMapper(session).insert_transferProgramDataToMain(programId, sessionId);
			getMapper(session).delete2_transferProgramDataToMain(programId);
			getMapper(session).insert2_transferProgramDataToMain(programId, sessionId);
			getMapper(session).delete3_transferProgramDataToMain(programId);
			getMapper(session).insert3_transferProgramDataToMain(programId, sessionId);

			// 임시 채널 정보를 원래의 채널 정보로 옮긴다.
			getMapper(session).deleteChannel(programId);
			getMapper(session).copyChannelFromTmpToOriginTable(programId, sessionId);

			// 임시 채널 정보를 삭제한다.
			getMapper(session).deleteChannelTmp(programId, sessionId);

			getMapper(session).delete4_transferProgramDataToMain(programId, sessionId);

			getMapper(session).delete5_transferProgramDataToMain(programId, sessionId);

			getMapper(session).delete6_transferProgramDataToMain(programId, sessionId);

			/* MI_CDS_LOG_PROGRAM테이블insert */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The log row records action code "03" with the user id in the position the other
			// methods use for an address.
			if(getMapper(session).insert4_transferProgramDataToMain(logId,programId,"03", userId) != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * For every schedule of the program this replaces its dynamic tag rows in order: delete the
	 * committed rows, add rows for sessionId, delete the temp rows, all in one commit. An
	 * SQLException rolls back and is rethrown; any other exception closes the session without a
	 * commit.
	 */
	public boolean transferSyncTagDataToMain(String programId, String sessionId) throws Exception{
		SqlSession session = openNewSession(false);
		try {

			//add tag info
			List<String> scheduleIdList = getMapper(session).getScheduleIdListByProgramId(programId);
			for(int j=0; j< scheduleIdList.size(); j++) {
				String scheduleId = scheduleIdList.get(j);
				getMapper(session).deleteDynaminTagInfo(scheduleId);
				getMapper(session).addDynaminTagInfo(scheduleId,sessionId);
				getMapper(session).deleteDynaminTagInfoTemp(scheduleId);
			}
			// The commit covers every schedule at once, so an SQLException on a later schedule
			// undoes the tag changes already made for earlier ones.
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * MI_CDS_INFO_PROGRAM_TEMP로 데이터를 전송한다.
	 * @param programId
	 * @param sessionId
	 * @return
	 */
	public boolean transferProgramDataToTemp(String programId, String sessionId) throws SQLException{
		// Runs three inserts and a channel copy keyed by program id and session id in one
		// transaction; none of their counts is checked, and only an SQLException causes a
		// rollback.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).insert_transferProgramDataToTemp(programId, sessionId);

			getMapper(session).insert2_transferProgramDataToTemp(programId, sessionId);

			getMapper(session).insert3_transferProgramDataToTemp(programId, sessionId);

			getMapper(session).copyChannelFromOriginToTmpTable(programId, sessionId);

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Writes the schedule's dynamic tag rows to the temp tag table for sessionId in a single
	 * committed call.
	 */
	public boolean transferSyncScheduleMatchInfoToTemp(String scheduleId, String sessionId) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).transferToDynaminTagInfoTemp(scheduleId, sessionId);
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * MI_CDS_INFO_PROGRAM_TEMP로 데이터를 전송한다.
	 * session_id,schedule_id 변경.
	 * @param newProgramId
	 * @param programId
	 * @param sessionId
	 * @return
	 */
	public boolean transferScheduleDataToTempWithNewId(String newProgramId, String programId, String sessionId) throws SQLException{
		// Clones a program into the temp tables under newProgramId. Each schedule and each frame
		// read from programId is inserted for newProgramId and sessionId with a fresh random UUID
		// as its new id, and each channel is inserted as read. Schedules are inserted before
		// frames, and any insert not reporting one row rolls back the whole clone.
		SqlSession session = openNewSession(false);
		try {
			List<ContentsScheduleEntity> scheduleList = getMapper(session).select_transferScheduleDataToTempWithNewId(programId);
			for(ContentsScheduleEntity schedule:scheduleList){

				// A new UUID is generated per row, so clones never share ids with the source
				// program's rows.
				if(getMapper(session).insert_transferScheduleDataToTempWithNewId(newProgramId, sessionId, schedule, UUID.randomUUID().toString()) != 1){
					session.rollback();
					return false;
				}
			}

			List<FrameEntity> frameList = getMapper(session).select2_transferScheduleDataToTempWithNewId(programId);
			for(FrameEntity frame:frameList){

				if(getMapper(session).insert2_transferScheduleDataToTempWithNewId(newProgramId, sessionId, frame, UUID.randomUUID().toString()) != 1){
					session.rollback();
					return false;
				}
			}

			// Channels keep their values and are only re-keyed to newProgramId and sessionId.
			List<ChannelEntity> channelList = getMapper(session).selectChannelsWithProgramId(programId);
			for(ChannelEntity channel : channelList){
				if(getMapper(session).insertIntoChannelTmpTable(newProgramId, sessionId, channel) != 1){
					session.rollback();
					return false;
				}
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Returns the frame list read by the same query the cloning method uses; the count is the size
	 * of that list.
	 */
	public List<FrameEntity> getFrameCount( String programId) throws SQLException{
		return getMapper().select2_transferScheduleDataToTempWithNewId(programId);
	}

	/**
	 * Copies every schedule row found for schedule_id into the temp schedule table for programId
	 * and sessionId on channel channel_no, giving each a new random UUID. The whole import commits
	 * together or rolls back on the first insert that does not report one row.
	 */
	public boolean transferScheduleDataToTempWithNewIdForImport(String programId, String schedule_id, String sessionId, String frame_index,int channel_no) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			List<ContentsScheduleEntity> rt = getMapper(session).selectSchedulesWithSheduleId(schedule_id);

			for(int count=0; count<rt.size(); count++){
				ContentsScheduleEntity schedule = rt.get(count);
				// channel_no is applied to every copied row, so all imported schedules land on the
				// same channel.
				if(getMapper(session).insertScheduleTmp(programId, sessionId, UUID.randomUUID().toString(),channel_no, schedule) != 1){
					session.rollback();
					return false;
				}
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Updates a schedule. The first update must hit one row; the priority is then recomputed as
	 * PRIORITY plus one from select_updateContentSchedule and written by the second update.
	 */
	public boolean updateContentSchedule(ContentsScheduleEntity schedule) throws SQLException {
		SqlSession session = openNewSession(false);
		try {

			if (getMapper(session).update_updateContentSchedule(schedule) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_CONTENT_SCHEDULE_TEMP테이블select */
			long priority = 0;
			Map map = getMapper(session).select_updateContentSchedule(schedule);
			if(map != null && map.size() > 0){
				// Example: PRIORITY 7 gives 8. With no row the priority stays 0, not 1 as in
				// addContentSchedule.
				priority = (Long)map.get("PRIORITY") + 1;
			}

			/* MI_CDS_INFO_CONTENT_SCHEDULE_TEMP테이블update */
			int cnt = getMapper(session).update2_updateContentSchedule(schedule, priority);


			// The commit happens even when the second update changed no row; the result is then
			// false while the first update stays committed.
			session.commit();
			return cnt>0;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}



	/**
	 * MI_CDS_INFO_PANEL_SCHEDULE 테이블 Insert 및 MI_CDS_INFO_PANEL_SCHEDULE_TEMP 테이블 Auto Insert.
	 */
	public boolean addPanelOrZeroFrameSchedule(ScheduleEntity schedule) throws SQLException {
		// True when the mapper reports at least one inserted row.
		return getMapper().addPanelOrZeroFrameSchedule(schedule)>0;
	}

	public boolean updatePanelOrZeroFrameSchedule(ScheduleEntity schedule) throws SQLException {
		return getMapper().updatePanelOrZeroFrameSchedule(schedule)>0;
	}

	/**
	 * True when at least one temp schedule row for the program and schedule id was deleted.
	 */
	public boolean deleteTempSchedule(String programId, String scheduleId) throws SQLException{
		return getMapper().deleteTempSchedule(programId, scheduleId)>0;
	}

	public boolean deleteTempScheduleByChannelNo(String programId, String sessionId, int channelNo) throws SQLException{
		return getMapper().deleteTempScheduleByChannelNo(programId, sessionId, channelNo);
	}

	/**
	 * Both deletes for the program and session run in one transaction and their counts are
	 * ignored.
	 */
	public boolean deleteTempFrame(String programId, String session_id) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteTempFrame(programId, session_id);
			getMapper(session).delete2_deleteTempFrame(programId, session_id);
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Returns the mapper's boolean for the channel-scoped temp frame delete.
	 */
	public boolean deleteTempFrameByChannelNo(String programId, String session_id, int channelNo) throws SQLException{
		return getMapper().deleteTempFrameByChannelNo(programId, session_id, channelNo);
	}

	/**
	 * 현재 프로그램과 관계된 device group mapping을 삭제한다.
	 * @param programId
	 * @return
	 */
	public boolean deleteProgram(String programId) throws SQLException
	{
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteProgram(programId);
			getMapper(session).delete2_deleteProgram(programId);
			// Only the third delete is checked. If it removes no row, the first two deletes are
			// rolled back and false is returned.
			if (getMapper(session).delete3_deleteProgram(programId) < 1) {
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * 컨텐츠 스케줄을 삭제한다.
	 */
	public boolean deleteSchedule(String sessionId, String scheduleId) throws SQLException {
		// The deletion is recorded through insert_deleteSchedule with the flag true; any positive
		// row count counts as success.
		return getMapper().insert_deleteSchedule(sessionId, scheduleId, true)>0;
	}

	/**
	 * True when at least one temp schedule row matched the program, session, channel and frame
	 * index.
	 */
	public boolean deleteTempScheduleForFrameIndex(String programId, String sessionId, int channel_no, int frameIndex) throws SQLException {
		return getMapper().deleteTempScheduleForFrameIndex(programId, sessionId, channel_no, frameIndex)>0;
	}

	public List<ChannelEntity> getChannels(String program_id) throws SQLException{
		return getMapper().getChannels(program_id);
	}

	public List<FrameEntity> getFrames(String program_id, int channelNo, int screenIndex) throws SQLException{
		return getMapper().getFrames(program_id, channelNo, screenIndex);
	}
	/**
	 * Collects the user_group_id values of the frame's authority rows. The result is an empty list
	 * when there are none and null when the query throws SQLException, so callers must tell the
	 * two apart.
	 */
	public List<Long> getAuthorityFromFrame(String programId, String frame_id){
		List<Long> groupIds = new ArrayList<Long>();
		try {
			List<Map> mapList = getMapper().select2_getFrameData(programId, frame_id);
			if(mapList != null){
				for(Map userGroup : mapList){
					groupIds.add((Long)userGroup.get("user_group_id"));
				}
			}
		} catch (SQLException e) {
			// The SQLException is not rethrown or logged; null is the only signal of failure.
			groupIds = null;
		}
		return groupIds;
	}
	/**
	 * Loads a channel's frames and fills in, for each frame, its authority ids and names from its
	 * user group rows and, when it has a default content id, that content's name. Example: rows
	 * (3, "A") and (8, "B") give authority {"3","8"} and names {"A","B"}. The two arrays are built
	 * in step, so the same index refers to the same row.
	 */
	public List<FrameEntity> getFrames(String program_id, int channelNo) throws SQLException{
		List<FrameEntity> frameList = getMapper().getFrame(program_id, channelNo);

		for(int index = 0; index < frameList.size(); index++)
		{
			FrameEntity frame = frameList.get(index);
			if(frame != null)
			{
				List<Map> mapList = getMapper().select2_getFrameData(program_id, frame.getFrame_id());
				// When the mapper returns null the frame's authority fields stay as loaded; an
				// empty list sets both to null.
				if(mapList != null){
					List<Long> authorityList = new ArrayList<Long>();
					List<String> authorityNameList = new ArrayList<String>();
					for(Map userGroup : mapList){
						authorityList.add((Long)userGroup.get("user_group_id"));
						authorityNameList.add((String)userGroup.get("group_name"));
					}

					if(authorityList.size() > 0)
					{
						String userGroupIds[] = new String[authorityList.size()];
						String userGroupNames[] = new String[authorityList.size()];
						for(int i = 0; i < authorityList.size(); i++)
						{
							userGroupIds[i] = String.valueOf(authorityList.get(i));
							userGroupNames[i] = authorityNameList.get(i);
						}
						frame.setAuthority(userGroupIds);
						frame.setAuthorityNames(userGroupNames);
					} else {
						frame.setAuthority(null);
						frame.setAuthorityNames(null);
					}
				}

				// Only a non-empty default content id triggers the name lookup, and a missing
				// content row leaves the name unset.
				if(frame.getDefault_content_id() != null && !frame.getDefault_content_id().equals(""))
				{
					Map map = getMapper().getContentName(frame.getDefault_content_id());

					if(map != null)
					{
						String contntName = (String) map.get("content_name");
						frame.setDefault_content_names(contntName);
					}
				}
			}
		}
		return frameList;
	}

	public List<FrameEntity> getFramesInfo(String program_id, int screenIndex) throws SQLException{
		return getMapper().getFramesInfo(program_id, screenIndex);
	}

	/**
	 * TempSchedule만 Search
	 */
	public List<FrameEntity> getTempFrames(String program_id, int channelNo, String session_id) throws SQLException{
		// Reads a channel's temp frames for one session and flattens each frame's user group rows
		// into two comma-separated strings.
		List<FrameEntity> frameEntities = getMapper().select_getTempFrames(program_id, channelNo, session_id);
		for(FrameEntity frameEntity:frameEntities){
			StringBuilder userGroupIds = new StringBuilder();
			StringBuilder userGroupNames = new StringBuilder();
			for(Map userGroup : getMapper().select2_getTempFrames(session_id, program_id, channelNo, frameEntity.getFrame_id())){
				// A comma is added only once both builders are non-blank, so rows (3, "A") then
				// (8, "B") give "3,8" and "A,B"; a frame with no rows gets two empty strings.
				if(StringUtils.isNotBlank(userGroupIds.toString()) && StringUtils.isNotBlank(userGroupNames.toString())){
					userGroupIds.append(",");
					userGroupNames.append(",");
				}
				userGroupIds.append(userGroup.get("user_group_id"));
				userGroupNames.append(userGroup.get("group_name"));
			}
			frameEntity.setUser_group_ids(userGroupIds.toString());
			frameEntity.setUser_groups(userGroupNames.toString());
		}
		return frameEntities;
	}

	public FrameEntity getFrameData(String program_id, int frame_index) throws SQLException{
		// Applies the same flattening to the single main-table frame found for the program and
		// frame index; returns null when no frame matches.
		FrameEntity frameEntity = getMapper().select_getFrameDate(program_id, frame_index);
		if(frameEntity != null){
			StringBuilder userGroupIds = new StringBuilder();
			StringBuilder userGroupNames = new StringBuilder();
			for(Map userGroup : getMapper().select2_getFrameData(program_id, frameEntity.getFrame_id())){
				if(StringUtils.isNotBlank(userGroupIds.toString()) && StringUtils.isNotBlank(userGroupNames.toString())){
					userGroupIds.append(",");
					userGroupNames.append(",");
				}
				userGroupIds.append(userGroup.get("user_group_id"));
				userGroupNames.append(userGroup.get("group_name"));
			}
			frameEntity.setUser_group_ids(userGroupIds.toString());
			frameEntity.setUser_groups(userGroupNames.toString());
		}
		return frameEntity;
	}


	public FrameEntity getFrameData(String program_id, int frame_index, int channel_no) throws SQLException{
		// Like the two-argument overload, but the frame is also matched on channel number; the
		// group rows are still read by program and frame id.
		FrameEntity frameEntity = getMapper().select_getFrameDataWithChannelNo(program_id, frame_index, channel_no);
		if(frameEntity != null){
			StringBuilder userGroupIds = new StringBuilder();
			StringBuilder userGroupNames = new StringBuilder();
			for(Map userGroup : getMapper().select2_getFrameData(program_id, frameEntity.getFrame_id())){
				if(StringUtils.isNotBlank(userGroupIds.toString()) && StringUtils.isNotBlank(userGroupNames.toString())){
					userGroupIds.append(",");
					userGroupNames.append(",");
				}
				userGroupIds.append(userGroup.get("user_group_id"));
				userGroupNames.append(userGroup.get("group_name"));
			}
			frameEntity.setUser_group_ids(userGroupIds.toString());
			frameEntity.setUser_groups(userGroupNames.toString());
		}
		return frameEntity;
	}

	/**
	 * The getTempFrameCount overloads count temp frames by program and session, by program,
	 * channel and session, or by program alone; getTempFrameCountForSession counts by session
	 * only.
	 */
	public long getTempFrameCount(String program_id, String session_id) throws SQLException{
		return getMapper().getTempFrameCount(program_id, session_id);
	}

	public long getTempFrameCount(String program_id, int channelNo, String session_id) throws SQLException{
		return getMapper().getTempFrameCountWithChannelNoCondition(program_id, channelNo, session_id);
	}

	public long getTempFrameCount(String program_id) throws SQLException{
		return getMapper().getTempFrameCountForProgram(program_id);
	}

	public long getTempFrameCountForSession(String session_id) throws SQLException{
		return getMapper().getTempFrameCountForSession(session_id);
	}

	/**
	 * Removes one program's rows for one session, including its temp channels, then runs delete4
	 * with the program id alone, all in one transaction; counts are ignored.
	 */
	public boolean deleteProgramTempData(String programId, String sessionId) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteProgramTempData(programId, sessionId);
			getMapper(session).deleteFromMiCdsInfoChannelTmp(programId, sessionId);
			getMapper(session).delete2_deleteProgramTempData(programId, sessionId);
			getMapper(session).delete3_deleteProgramTempData(programId, sessionId);
			getMapper(session).delete4_deleteProgramTempData(programId);
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/**
	 * Deletes the program's main rows in one transaction; no counts are checked and true is
	 * returned on success.
	 */
	public boolean deleteProgramData(String programId) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteProgramData(programId); //MI_CDS_INFO_PROGRAM
			getMapper(session).deleteFromMiCdsInfoChannel(programId); //MI_CDS_INFO_CHANNEL
			getMapper(session).delete2_deleteProgramData(programId); //MI_CDS_INFO_FRAME
			getMapper(session).delete3_deleteProgramData(programId); //MI_CDS_INFO_CONTENT_SCHEDULE
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * 세션에 해당하는 임시 테이블들의 정보들을 모두 제거한다. (Edit하다가 취소한경우)
	 */
	public boolean deleteProgramTempDataWithSession(String sessionId) throws SQLException{
		// Clears every temp row of the session across all programs, including its temp channels
		// and temp dynamic tags, in one transaction.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteProgramTempDataWithSession(sessionId);
			getMapper(session).deleteFromMiCdsInfoChannelTmpWithSessionId(sessionId);
			getMapper(session).delete2_deleteProgramTempDataWithSession(sessionId);
			getMapper(session).delete3_deleteProgramTempDataWithSession(sessionId);
			getMapper(session).deleteDynaminTagInfoTempWithSession(sessionId);
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * 특정 프로그램에 대한 임시 테이블들의 정보들을 모두 제거한다.
	 */
	public boolean deleteProgramTempDataWithId(String programId) throws SQLException{
		// Clears the temp rows of one program across all sessions; unlike the session variant,
		// temp dynamic tags are not touched.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteProgramTempDataWithId(programId);
			getMapper(session).deleteFromMiCdsInfoChannelTmpWithProgramId(programId);
			getMapper(session).delete2_deleteProgramTempDataWithId(programId);
			getMapper(session).delete3_deleteProgramTempDataWithId(programId);
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Clears the three temp tables and all temp channels in one transaction. An SQLException is
	 * logged and rolled back.
	 */
	public boolean deleteAllProgramTempData() {
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).deletet_deleteAllProgramTempData();
			getMapper(session).deletet2_deleteAllProgramTempData();
			getMapper(session).deletet3_deleteAllProgramTempData();
			getMapper(session).deleteAllChannelsTmp();
			session.commit();
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			// true is returned on the SQLException path as well as on success, so callers cannot
			// detect the failure from the result.
			return true;
		} finally {
			session.close();
		}
		return true;		
	}

	/**
	 * ProgramInfo를 검색 한다.
	 * @param programId
	 * @return
	 */
	public ProgramEntity getProgram(String programId) throws SQLException{
		// Reads through getMapper() without a caller session.
		return getMapper().getProgram(programId);
	}

	/**
	 * ProgramInfo를 검색 한다.
	 * @param programId
	 * @return
	 */
	public ProgramEntity getProgram(String programId, SqlSession session) throws SQLException{
		// Runs the lookup on the caller's session so it sees that transaction's uncommitted
		// changes.
		return getMapper(session).getProgram(programId);
	}
	public String getProgramName(String programId) throws SQLException{
		return getMapper().getProgramName(programId);
	}
	
	/**
	 * 프로그램 목록을 가지고 온다.
	 * @param condition
	 * @param startPos
	 * @param pageSize
	 * @return 프로그램엔티리목록.
	 */
	@SuppressWarnings("unchecked")
	public PagedListInfo getProgramList(Map condition, int startPos, int pageSize) throws SQLException {
		// Builds the paging map. startPos is 1-based, so startPos 21 with pageSize 20 gives offset
		// 20 and limit 20, and any startPos of 0 or less gives offset 0. The same map feeds both
		// the page query and the total count, so both see the same filters.
		Map paramsMap = new HashMap();
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		if(MapUtils.isNotEmpty(condition)){
			if(condition.get("screen_count") != null){
				paramsMap.put("screen_count",condition.get("screen_count"));
			}
			if(condition.get("device_group_id") != null){
				paramsMap.put("device_group_id",condition.get("device_group_id"));
			}
			// screen_count and device_group_id are copied only when present; program_id is
			// upper-cased and copied only when it is not blank.
			if(StringUtils.isNotBlank((String)condition.get("program_id"))){
				paramsMap.put("program_id", ((String)condition.get("program_id")).toUpperCase());
			}
		}
		List<ProgramEntity> lst = getMapper().getProgramList(paramsMap);
		Integer totCnt = getMapper().getProgramListCount(paramsMap);
		PagedListInfo programiList = new PagedListInfo(lst, totCnt);
		return programiList;
	}
	
	/**
	 * program_temp테이블 bgm_content_id -> content_name mapping.
	 * @param program_id
	 * @return content_name
	 */
	public String getBGMContentName(String program_id) throws SQLException{
		// Returns the mapper's name for the program's BGM content.
		return getMapper().getBGMContentName(program_id);
	}

	/**
	 * ContentSchedule Search
	 */
	public List<ContentsScheduleEntity> getContentSchedules(String program_id, int channelNo, int screenIndex, int frame_index) throws SQLException{
		// The literal "00" is passed as the last argument, the same value the program-only and
		// channel overloads below pass.
		return getMapper().getContentSchedules(program_id, channelNo, screenIndex, frame_index,"00");
	}
	
	/**
	 * ContentSchedule Search
	 */
	public List<ContentsScheduleEntity> getContentListFromProgramidandChannel(String programid, int channelNo,
			int screenIndex, int frame_index) throws SQLException {
		return getMapper().getContentListFromProgramidandChannel(programid, channelNo, screenIndex, frame_index, "00");
	}

	public List<ContentsScheduleEntity> getContentSchedules(String program_id) throws SQLException{
		return getMapper().getContentSchedulesForProgramId(program_id,"00");
	}

	public List<ContentsScheduleEntity> getContentSchedules(String program_id, int channelNo) throws SQLException{
		return getMapper().getContentSchedulesForProgramIdAndChannelId(program_id, channelNo,"00");
	}

	public List<ScheduleEntity> getPanelOrZeroFrameSchedules(String program_id, String schedule_type)throws SQLException{
		return getMapper().getPanelOrZeroFrameSchedules(program_id,schedule_type);
	}

	public List<ScheduleEntity> getPanelOrZeroFrameTempSchedules(String program_id, String schedule_type)throws SQLException{
		return getMapper().getPanelOrZeroFrameTempSchedules(program_id,schedule_type);
	}

	public List<ContentsScheduleEntity> selAllSchedule(String programId, String sessionId) throws SQLException{
		return getMapper().selAllSchedule(programId, sessionId);
	}

	public List<ContentsScheduleEntity> selAllScheduleByMonth(Map map) throws SQLException{
		// frame_index and channel_no arrive as strings. frame_index is required, because
		// Integer.parseInt(null) throws NumberFormatException; channel_no defaults to 1. Frame
		// index 0 is also passed as a separate true flag.
		int frame_index = Integer.parseInt((String)map.get("frame_index"));
		int channelNo = 1;
		if(map.get("channel_no") != null)
			channelNo = Integer.parseInt((String)map.get("channel_no"));
		return getMapper().selAllScheduleByMonth(map, frame_index, channelNo, frame_index==0);
	}

	public List<ContentsScheduleEntity> selAllScheduleByWeek(Map map) throws SQLException{
		// weekDates is a comma-separated string split into an array, and the constants map from
		// ScheduleConstants is passed along for the query.
		String weekDates[] = ((String)map.get("weekDates")).split(",");
		int channelNo = 1;
		if(map.get("channel_no") != null)
			channelNo = Integer.parseInt((String)map.get("channel_no"));
		int frame_index = Integer.parseInt((String)map.get("frame_index"));

		return getMapper().selAllScheduleByWeek(map, weekDates, frame_index, channelNo, frame_index==0,getConstants());
	}

	public List<ContentsScheduleEntity> selAllScheduleByDay(Map map) throws SQLException{
		String datestr = (String)map.get("spdate");
		// spdate must have at least ten characters. The characters at index 8 and 9 are parsed as
		// a number and padded back to two digits, so "07" gives 7 and then "07" again, and "15"
		// stays "15".
		int monthday = Integer.parseInt(datestr.substring(8, 10));
		String date = "" + monthday;
		if(monthday < 10)
			date = "0" + monthday;
		int frame_index = Integer.parseInt((String)map.get("frame_index"));
		int channelNo = 1;
		// channel_no goes through NumberUtils.toInt with default 1, so "undefined" or any other
		// non-numeric string falls back to channel 1 instead of throwing, unlike the month and
		// week variants.
		if(map.get("channel_no") != null && !map.get("channel_no").equals("undefined"))
			channelNo = NumberUtils.toInt((String)map.get("channel_no"), 1);

		return getMapper().selAllScheduleByDay(map, frame_index, channelNo, frame_index==0, date,getConstants());
	}

	/**
	 * 조건에 해당하는 contentSchedule을 가지고 온다.
	 */
	public ContentsScheduleEntity getScheduleData(Map map) throws SQLException {
		return getMapper().getScheduleData(map);
	}

	public List<ContentsScheduleEntity> getScheduleListPage(Map map, int startPos, int pageSize) throws SQLException {
		Map paramsMap = new HashMap();
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		// frame_index is required and parsed from a string; channel_no defaults to 1 when absent.
		paramsMap.put("frame_index",Integer.parseInt((String)map.get("frame_index")));
		paramsMap.put("program_id",map.get("program_id"));
		paramsMap.put("session_id",map.get("session_id"));

		int channelNo = 1;
		if(map.get("channel_no") != null)
			channelNo = Integer.parseInt((String)map.get("channel_no"));
		paramsMap.put("channel_no",channelNo);

		String epdate = (String) map.get("epdate");
		String spdate = (String) map.get("spdate");
		// Date and time ranges are added only when both ends are non-blank, so a single bound is
		// ignored rather than applied open-ended.
		if(StringUtils.isNotBlank(spdate) && StringUtils.isNotBlank(epdate)){
			paramsMap.put("spdate",spdate);
			paramsMap.put("epdate",epdate);
		}
		String sptime = (String) map.get("sptime");
		String eptime = (String) map.get("eptime");
		if(StringUtils.isNotBlank(sptime) && StringUtils.isNotBlank(eptime)){
			paramsMap.put("sptime",sptime);
			paramsMap.put("eptime",eptime);
		}
		// UI sort keys map case-insensitively to columns: PERIOD to S.START_DATE, TIME to
		// S.START_TIME, CREATE_DATE to S.CREATE_DATE, SCH_INFO to C.CONTENT_NAME. Any other key
		// leaves sortColumn unset; with no key the default is S.START_DATE DESC.
		String sortColumn = (String) map.get("sortColumn");
		if(StringUtils.isNotBlank(sortColumn)){
			if(sortColumn.toUpperCase().equals("PERIOD"))
				paramsMap.put("sortColumn", "S.START_DATE");
			else if(sortColumn.toUpperCase().equals("TIME"))
				paramsMap.put("sortColumn", "S.START_TIME");
			else if(sortColumn.toUpperCase().equals("CREATE_DATE"))
				paramsMap.put("sortColumn", "S.CREATE_DATE");
			else if(sortColumn.toUpperCase().equals("SCH_INFO"))
				paramsMap.put("sortColumn", "C.CONTENT_NAME");
			String sortOrder = (String) map.get("sortOrder");
			// The sort order is added only when it is ASC or DESC in any case, and it is
			// upper-cased first.
			if(isSortOrder(sortOrder)){
				paramsMap.put("sortOrder", sortOrder.toUpperCase());
			}
		}else{
			paramsMap.put("sortColumn", "S.START_DATE");
			paramsMap.put("sortOrder", "DESC");
		}
		return getMapper().getScheduleListPage(paramsMap);
	}

	/**
	 * Builds the same filter map as getScheduleListPage, without limit, offset or sorting, so the
	 * count covers the same rows the pages are cut from.
	 */
	public int getScheduleListCnt(Map map) throws SQLException{
		Map paramsMap = new HashMap();
		paramsMap.put("frame_index",Integer.parseInt((String)map.get("frame_index")));
		paramsMap.put("program_id",map.get("program_id"));
		paramsMap.put("session_id",map.get("session_id"));

		int channelNo = 1;
		if(map.get("channel_no") != null)
			channelNo = Integer.parseInt((String)map.get("channel_no"));
		paramsMap.put("channel_no",channelNo);

		String epdate = (String) map.get("epdate");
		String spdate = (String) map.get("spdate");
		if(StringUtils.isNotBlank(spdate) && StringUtils.isNotBlank(epdate)){
			paramsMap.put("spdate",spdate);
			paramsMap.put("epdate",epdate);
		}
		String sptime = (String) map.get("sptime");
		String eptime = (String) map.get("eptime");
		if(StringUtils.isNotBlank(sptime) && StringUtils.isNotBlank(eptime)){
			paramsMap.put("sptime",sptime);
			paramsMap.put("eptime",eptime);
		}

		return getMapper().getScheduleListCnt(paramsMap);
	}

	/**
	 * content schedule list.
	 * @param program_id
	 * @param channelNo
	 * @param frame_index
	 * @param map
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public PagedListInfo getScheduleList(String program_id, int channelNo, int frame_index, Map map) throws SQLException {
		Map paramsMap = new HashMap();
		// pageSize and startPos must be Integer values in the map; a missing key makes the
		// unboxing throw NullPointerException. The offset rule is the same 1-based conversion as
		// getProgramList.
		int pageSize = (Integer) map.get("pageSize");
		paramsMap.put("limit", pageSize);
		int startPos = (Integer) map.get("startPos");
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		paramsMap.put("frame_index",frame_index);
		paramsMap.put("program_id",program_id);
		paramsMap.put("channel_no",channelNo);

		String searchText = (String) map.get("searchText");
		if(StringUtils.isNotBlank(searchText)){
			// searchText is upper-cased and each underscore is prefixed with ^, so "MY_AD" becomes
			// "MY^_AD".
			paramsMap.put("searchText", searchText.toUpperCase().replaceAll("_", "^_"));
		}
		String epdate = (String) map.get("epdate");
		String spdate = (String) map.get("spdate");
		if(StringUtils.isNotBlank(spdate) && StringUtils.isNotBlank(epdate)){
			paramsMap.put("spdate",spdate);
			paramsMap.put("epdate",epdate);
		}
		String sptime = (String) map.get("sptime");
		String eptime = (String) map.get("eptime");
		if(StringUtils.isNotBlank(sptime) && StringUtils.isNotBlank(eptime)){
			paramsMap.put("sptime",sptime);
			paramsMap.put("eptime",eptime);
		}

		// Accepted sort keys here are START_DATE, START_TIME, CREATE_DATE and CONTENT_NAME, mapped
		// to the S. and C. columns. Unknown keys leave sortColumn unset, and with no key the
		// default is S.START_DATE DESC.
		String sortColumn = (String) map.get("sortColumn");
		if(StringUtils.isNotBlank(sortColumn)){
			if(sortColumn.toUpperCase().equals("START_DATE"))
				paramsMap.put("sortColumn", "S.START_DATE");
			else if(sortColumn.toUpperCase().equals("START_TIME"))
				paramsMap.put("sortColumn", "S.START_TIME");
			else if(sortColumn.toUpperCase().equals("CREATE_DATE"))
				paramsMap.put("sortColumn", "S.CREATE_DATE");
			else if(sortColumn.toUpperCase().equals("CONTENT_NAME"))
				paramsMap.put("sortColumn", "C.CONTENT_NAME");
			String sortOrder = (String) map.get("sortOrder");
			if(isSortOrder(sortOrder)){
				paramsMap.put("sortOrder", sortOrder.toUpperCase());
			}
		}else{
			paramsMap.put("sortColumn", "S.START_DATE");
			paramsMap.put("sortOrder", "DESC");
		}
		List<ContentsScheduleEntity> lst = getMapper().getScheduleList(paramsMap);
		Integer totCnt = getMapper().getScheduleListCount(paramsMap);
		PagedListInfo scheduleList = new PagedListInfo(lst, totCnt);
		return scheduleList;
	}

	/**
	 * hardware constraint list.
	 * @param program_id
	 * @param map
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public PagedListInfo getHWConstraintList(String program_id, Map map) throws SQLException {
		// Follows the same paging, search and date-time rules as getScheduleList, but the sort key
		// is read from sortName and only START_DATE, START_TIME and CREATE_DATE are mapped.
		Map paramsMap = new HashMap();
		int pageSize = (Integer) map.get("pageSize");
		paramsMap.put("limit", pageSize);
		int startPos = (Integer) map.get("startPos");
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		paramsMap.put("program_id",program_id);

		String searchText = (String) map.get("searchText");
		if(StringUtils.isNotBlank(searchText)){
			paramsMap.put("searchText", searchText.toUpperCase().replaceAll("_", "^_"));
		}
		String epdate = (String) map.get("epdate");
		String spdate = (String) map.get("spdate");
		if(StringUtils.isNotBlank(spdate) && StringUtils.isNotBlank(epdate)){
			paramsMap.put("spdate",spdate);
			paramsMap.put("epdate",epdate);
		}
		String sptime = (String) map.get("sptime");
		String eptime = (String) map.get("eptime");
		if(StringUtils.isNotBlank(sptime) && StringUtils.isNotBlank(eptime)){
			paramsMap.put("sptime",sptime);
			paramsMap.put("eptime",eptime);
		}

		String sortColumn = (String) map.get("sortName");
		if(StringUtils.isNotBlank(sortColumn)){
			if(sortColumn.toUpperCase().equals("START_DATE"))
				paramsMap.put("sortColumn", "S.START_DATE");
			else if(sortColumn.toUpperCase().equals("START_TIME"))
				paramsMap.put("sortColumn", "S.START_TIME");
			else if(sortColumn.toUpperCase().equals("CREATE_DATE"))
				paramsMap.put("sortColumn", "S.CREATE_DATE");
			
			String sortOrder = (String) map.get("sortOrder");
			if(isSortOrder(sortOrder)){
				paramsMap.put("sortOrder", sortOrder.toUpperCase());
			}
		}else{
			paramsMap.put("sortColumn", "S.START_DATE");
			paramsMap.put("sortOrder", "DESC");
		}

		List<ContentsScheduleEntity> lst = getMapper().getHWConstraintList(paramsMap);
		Integer totCnt = getMapper().getHWConstraintListCount(paramsMap);
		PagedListInfo scheduleList = new PagedListInfo(lst, totCnt);
		return scheduleList;
	}

	/**
	 * MI_CDS_INFO_PROGRAM TABLE, MI_CDS_INFO_PROGRAM_TEMP TABLE delete,
	 * MI_CDS_INFO_PROGRAM_TEMP TABLE update, MI_CDS_INFO_PROGRAM TABLE insert, device group mapping
	 * @param sessionId
	 * @param program
	 * @return
	 * @throws SQLException
	 */
	public boolean setProgram(String sessionId, ProgramEntity program) throws  SQLException {
		// Runs two deletes for the program id; then update_setProgram and insert_setProgram must
		// each report one row. After that each listed group's mapping is cleared and inserted
		// again for this program. Unlike the add paths, the group's current default program is not
		// consulted before remapping.
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM TABLE DELETE */
			getMapper(session).delete_setProgram(program.getProgram_id());

			/* MI_CDS_INFO_PROGRAM_TEMP TABLE DELETE */
			getMapper(session).delete2_setProgram(program.getProgram_id());

			/* MI_CDS_INFO_PROGRAM_TEMP TABLE UPDATE */
			if (getMapper(session).update_setProgram(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM TABLE INSERT */
			if (getMapper(session).insert_setProgram(program) != 1) {
				session.rollback();
				return false;
			}

			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceId : deviceGroupIdArr){
					// A non-numeric group id throws NumberFormatException, which is not caught
					// here, so finally closes the session without a commit.
					long dId = Long.parseLong(deviceId);
					getMapper(session).delete3_setProgram(dId);
					if (getMapper(session).insert2_setProgram(program.getProgram_id(), dId) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * version up
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public boolean programVersionUp (String program_id) throws SQLException{
		// True when at least one row's version was raised.
		return getMapper().programVersionUp(program_id) > 0;
	}

	/**
	 * get deviceih list
	 * 관련쿼리 : select
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public List<Long> getDeviceGroupIds(String program_id) throws SQLException{
		// Returns the ids of the device groups mapped to the program.
		return getMapper().getDeviceGroupIds(program_id);
	}
	
	/**
	 * 해당 개발들의 default_program_id필드
	 * 관련쿼리 : select
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public List getDeviceProgramMapList(String program_id) throws SQLException{
		// Delegates with a null session so the read runs through getMapper().
		return getDeviceProgramMapList(program_id, null);
	}

	/**
	 * 해당 개발들의 default_program_id필드
	 * 관련쿼리 : select
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public List<Map<String, Object>> getDeviceProgramMapList(String program_id, SqlSession session) throws SQLException{
		// A null session falls back to getMapper(); a given session lets the read share the
		// caller's transaction.
		ScheduleInfoDAOMapper mapper = session!=null? getMapper(session) : getMapper();
		List<Map<String, Object>> list = mapper.getDeviceProgramMapList(program_id);
		return list;
	}

	/**
	 * device_group_info default_program_id업데이트
	 * 관련쿼리 : update
	 * @param devGrp
	 * @param defaultProgram
	 * @return
	 * @throws SQLException
	 */
	public boolean mapDeviceGroupWithDefault(Long devGrp,String defaultProgram) throws SQLException{
		// Delegates with a null session so the update runs through getMapper().
		return mapDeviceGroupWithDefault(devGrp, defaultProgram, null);
	}
	
	/**
	 * device_group_info default_program_id업데이트
	 * 관련쿼리 : update
	 * @param devGrp
	 * @param defaultProgram
	 * @return
	 * @throws SQLException
	 */
	public boolean mapDeviceGroupWithDefault(Long devGrp,String defaultProgram, SqlSession session) throws SQLException{
		// Returns the mapper's success flag for writing defaultProgram as the group's default
		// program, on the caller's session when one is given.
		ScheduleInfoDAOMapper mapper = session!=null ?getMapper(session):getMapper();
		return mapper.mapDeviceGroupWithDefault(devGrp, defaultProgram);
	}

	/**
	 * group name 가져오기
	 * 관련쿼리 : select
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public Map getDeviceGroupIdsAndName(String program_id, SqlSession session) throws SQLException {
		// Joins the program's group ids and names into two comma-separated strings under the keys
		// device_group_ids and group_names. For example rows (4, "Lobby") and (9, "Hall") give
		// "4,9" and "Lobby,Hall"; no rows give two empty strings.
		ScheduleInfoDAOMapper mapper = null;
		if(session==null){
			mapper = getMapper();
		}else{
			mapper = getMapper(session);
		}
		List<Map<String, Object>> list = mapper.getDeviceGroupIdsAndName(program_id);
		StringBuilder group_ids = new StringBuilder();
		StringBuilder group_names = new StringBuilder();
		for(Map<String, Object> m:list){
			// A comma is added to both builders once either has text, which keeps the id and name
			// positions aligned.
			if(group_ids.length()>0 || group_names.length()>0 ){
				group_ids.append(",");
				group_names.append(",");
			}
			group_ids.append(m.get("device_group_id"));
			group_names.append((String) m.get("group_name"));
		}
		Map<String, String> rt = new HashMap<String, String>();
		rt.put("device_group_ids", group_ids.toString());
		rt.put("group_names", group_names.toString());
		return rt;
	}

	public String getGroupNameByGroupId( long group_id) throws SQLException {
		ScheduleInfoDAOMapper mapper = null;

		mapper = getMapper();

		return mapper.getGroupNameByGroupId(group_id);
	}

	/**
	 * group name 가져오기
	 * 관련쿼리 : select
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public Map getDeviceGroupIdsAndName(String program_id) throws SQLException{
		// Delegates with a null session.
		return getDeviceGroupIdsAndName(program_id, null);
	}

	/**
	 * 현재 program에서 group id and name을 모두 가지고 온다.
	 */
	public List<Map> getProgramGroupIdAndName(String program_id)
			throws SQLException {
		// Returns every group id and name row of the program as raw maps.
		return getMapper().getProgramGroupIdAndName(program_id);
	}

	/**
	 * device_program_log 테이블에서 play_started, deploy_finished UPDATE
	 * 관련쿼리 : update, insert
	 * @param program_id
	 * @param version
	 * @return
	 * @throws SQLException
	 */
	public boolean setActiveProgramVersion(String program_id, long version) throws SQLException{
		// Tries the update first and inserts only when the update did not change exactly one row.
		// The || short-circuits, so a successful update skips the insert, and the result is true
		// if either step affected one row.
		return (getMapper().update_setActiveProgramVersion(version, program_id) == 1
				|| getMapper().insert_setActiveProgramVersion(program_id, version) == 1);
	}
	
	/**
	 * device_program_log 테이블에서 play_started의 마지막 디바이스 값을 가지온다.
	 * 쿼리 : select
	 * @param program_id
	 * @return
	 * @throws SQLException
	 */
	public long getActiveProgramVersion(String program_id) throws SQLException{
		// Returns -1 when no active version is recorded, so callers can tell it apart from a real
		// version number.
		Long ver = getMapper().getActiveProgramVersion(program_id);
		if(ver != null){
			return ver;
		}
		return -1;
	}

	/**
	 * MI_CDS_INFO_PROGRAM TABLE에서 deployed Program program_version을 가지고 온다.
	 * @param program_id
	 * @return
	 */
	public long getProgramVersion(String program_id) throws SQLException{
		// Returns -1 when the program has no version; that case is also logged at fatal level with
		// the program id.
		Long ver = getMapper().getProgramVersion(program_id);
		if(ver != null){
			return ver;
		}
		logger.fatal("Critical error in logic - programId: " + program_id);
		return -1;
	}

	/**
	 * content_id로 program_id name을 가지고 온다.
	 * @param content_id
	 * @return
	 * @throws SQLException
	 */
	public List<Map<String, String>> getProgramByContentId(String content_id) throws SQLException{
		return getMapper().getProgramByContentId(content_id);
	}

	/**
	 * ExpiredPlaylist가 존재하는 program_id를 반환한다. ((program_id, program_name))
	 * @param playlist_id
	 * @return
	 * @throws SQLException
	 */
	public List<Map> getProgramByPlaylistId(String playlist_id) throws SQLException{
		return getMapper().getProgramByPlaylistId(playlist_id);
	}

	/**
	 * 프로그램이름 유일성 검증.
	 * @param program_name
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean isProgramNameUnique(String program_name, String program_id, int group_id) throws SQLException{
		// The name is checked within the whole program group tree that contains group_id. The root
		// is found, all its descendants are collected recursively, and the root itself is appended
		// to that list.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", program_id);
		paramsMap.put("program_name", program_name);
		long root_group_id = getProgramGroupRoot(group_id);
		if(root_group_id != -1){
			// The root id is narrowed to int for the recursive lookup but added to the list as the
			// original long.
			List<Long> childGroupIdList = getChildGroupIdList((int)root_group_id, true);
			childGroupIdList.add(root_group_id);
			paramsMap.put("childGroupIds", childGroupIdList);
		}
		// The mapper's result is negated, so true means the mapper found no conflicting program
		// for the name, ignoring program_id's own row as the query decides.
		return !getMapper().isProgramNameUnique(paramsMap);
	}

	/**
	 * select all child group id
	 * @param group_id
	 * @return
	 */
	public List<Long> getChildGroupIdList(int group_id, boolean recursively) throws SQLException
	{
		// Collects child group ids depth-first. With recursively true, each child is added before
		// its own descendants: root 1 with children 2 and 3, where 2 has child 4, gives [2, 4, 3].
		// With false only direct children are returned, and a null mapper result gives an empty
		// list.
		List<Long> rtList = new ArrayList<Long>();
		List<Map> groupIdList =  getMapper().getChildGroupIdList(group_id, 999999);
		if(groupIdList != null){
			for(Map groupId : groupIdList){
				Long group = (Long)groupId.get("group_id");
				if(recursively){
					rtList.add(group);
					// Each recursive call issues another mapper query, so deep or wide trees cost
					// one query per group.
					List<Long> temp = getChildGroupIdList(group.intValue(), recursively);
					if(temp != null && temp.size() != 0)
						rtList.addAll(temp);
				}else{
					rtList.add(group);
				}
			}
		}
		return rtList;
	}

	/**
	 * program group의 최상위 root id를 반환한다.
	 */
	public long getProgramGroupRoot(int group_id) throws SQLException{


		// Walks up the parents one query at a time until P_GROUP_ID is 0 and returns that group's
		// GROUP_ID. Example: group 7 with parent 3, whose parent is 0, returns 3. Both values must
		// come back as Long for the casts.
		Map info = getMapper().getProgramGroupRoot(group_id);

		int newGroupParentId = ((Long)info.get("P_GROUP_ID")).intValue();
		if(newGroupParentId != 0){
			return getProgramGroupRoot(newGroupParentId);
		}else{
			return (Long)info.get("GROUP_ID");
		}
	}
	
	/**
	 * Returns only the direct parent id from the same query, which is 0 for a top-level group.
	 */
	public long getProgramGroupParentId(int group_id) throws SQLException{
		Map info = getMapper().getProgramGroupRoot(group_id);
		return ((Long)info.get("P_GROUP_ID")).intValue();
	}

	/**
	 * update program deploy time field
	 * 관련쿼리 : update
	 * @param program_id
	 */
	public boolean setProgramDeployTime(String program_id) throws SQLException{
		// Returns the mapper's success flag for stamping the program's deploy time.
		return getMapper().setProgramDeployTime(program_id);
	}


	public List<DownloadContentEntity> getDownloadContentList(String program_id, String device_id) throws SQLException{
		return getMapper().getDownloadContentList(program_id, device_id);
	}
	
	
	public List<EventEntity> getEventList(String schedule_id) throws SQLException{
		List<EventEntity> rt = getMapper().getEventList(schedule_id);
		return rt;
	}

	/**
	 * MI_CDS_LOG_DEVICE_DOWNLOAD_LOG TABLE Search.
	 */
	@SuppressWarnings("unchecked")
	public PagedListInfo getDownloadContentList(int startPos, int pageSize, Map condition) throws SQLException{
		// sort and dir are used only if both pass the checks: the column must look like an
		// identifier with optional dots, and the order must be ASC or DESC. Otherwise
		// A.CONTENT_NAME ASC is used, so one bad value discards both.
		Map paramsMap = new HashMap();
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		// Both values are upper-cased after passing the checks, so "a.content_name" and "desc"
		// become "A.CONTENT_NAME" and "DESC".
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}
		List<DownloadContentEntity> lst = getMapper().getDownloadStatusContentList(paramsMap);
		Integer totCnt = getMapper().getDownloadStatusContenCount(paramsMap);
		PagedListInfo pageList = new PagedListInfo(lst, totCnt);
		return pageList;
	}
		
	/**
	 * download status page list.
	 * @param startPos
	 * @param pageSize
	 * @param condition
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public PagedListInfo getDownloadStatus(int startPos, int pageSize, Map condition) throws SQLException{
		// Sorting and offset follow the same rules as getDownloadContentList, with program_id
		// added as a filter.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}
		PagedListInfo pageInfo = null;
		// Any exception from the two queries is logged and null is returned instead of a page, so
		// callers get null rather than an exception when a query fails.
		try {
		List<DownloadContentEntity> lst = getMapper().getDownloadStatusPagedList(paramsMap);
		Integer totCnt = getMapper().getDownloadStatusListCount(paramsMap);
		pageInfo = new PagedListInfo(lst, totCnt);
		} catch (Exception e) {
			logger.error("", e);
		}
		return pageInfo;
	}

	public PagedListInfo getDownloadContentPagedListForContentSchedule(int startPos, int pageSize, Map condition) throws SQLException {

		// Same program, device, stop-date, paging and sort handling as the event-schedule variant,
		// plus an expired_date filter.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("stop_date", condition.get("stop_date"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		// expired_date is today's date as yyyy-MM-dd in the JVM's default time zone, added next to
		// the caller's stop_date.
		long time = System.currentTimeMillis();
		SimpleDateFormat dayTime = new SimpleDateFormat("yyyy-MM-dd");
		String str = dayTime.format(new Date(time));
		paramsMap.put("expired_date",str);

		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}
		PagedListInfo pageList = new PagedListInfo( getMapper().getDownloadContentPagedList(paramsMap), getMapper().getDownloadContentPagedListCount(paramsMap));
		return pageList;

	}

	public PagedListInfo getDownloadContentPagedListForEventSchedule(int startPos, int pageSize, Map condition) throws SQLException {

		// Same map as the content-schedule list without the expired_date filter.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("stop_date", condition.get("stop_date"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}
		// When an event schedule id is given, the first row's content_id from
		// getContentIdByEventScheduleId is added as a filter; an empty or null result leaves
		// content filtering off.
		if(condition.get("event_schedule_id") != null){
			String event_schedule_id = condition.get("event_schedule_id").toString();
			List<Map> content_list = getMapper().getContentIdByEventScheduleId(event_schedule_id);
			String content_id = null;
			if(content_list != null && content_list.size() > 0 && content_list.get(0) != null ){
				content_id = content_list.get(0).get("content_id").toString();
				paramsMap.put("content_id", content_id);
			}
		}
		PagedListInfo pageList = new PagedListInfo( getMapper().getDownloadContentPagedListForEventSchedule(paramsMap), getMapper().getDownloadContentPagedListCountForEventSchedule(paramsMap));
		return pageList;

	}

	public List<DownloadContentEntity> getDownloadStatusForEventSchedule(int startPos, int pageSize, Map condition) throws SQLException {

		// Builds the same map as getDownloadContentPagedListForEventSchedule, including limit and
		// offset, but returns only the page list, without the event content filter or a total
		// count.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("stop_date", condition.get("stop_date"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}

		return getMapper().getDownloadContentPagedListForEventSchedule(paramsMap);

	}

	public List<DownloadContentEntity> getDownloadStatusForContentSchedule(int startPos, int pageSize, Map condition) throws SQLException {

		// Builds the content-schedule map and returns only the page from
		// getDownloadStatusPagedList.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("stop_date", condition.get("stop_date"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}

		return getMapper().getDownloadStatusPagedList(paramsMap);

	}

	public int getCntDownloadStatusForContentSchedule(int startPos, int pageSize, Map condition) throws SQLException {

		// Builds the same map as the content-schedule list and returns
		// getDownloadContentPagedListCount for it.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("stop_date", condition.get("stop_date"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}

		return getMapper().getDownloadContentPagedListCount(paramsMap);

	}

	public int getCntDownloadStatusForEventSchedule(int startPos, int pageSize, Map condition) throws SQLException {

		// Builds the same map as the event-schedule list, without the content filter, and returns
		// its count.
		Map paramsMap = new HashMap();
		paramsMap.put("program_id", condition.get("program_id"));
		paramsMap.put("device_id", condition.get("device_id"));
		paramsMap.put("stop_date", condition.get("stop_date"));
		paramsMap.put("limit", pageSize);
		paramsMap.put("offset", startPos > 0 ? startPos - 1 : 0);
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");
		if(isSortColumn(sort) && isSortOrder(dir)){
			paramsMap.put("sortColumn", sort.toUpperCase());
			paramsMap.put("sortOrder", dir.toUpperCase());
		}else{
			paramsMap.put("sortColumn", "A.CONTENT_NAME");
			paramsMap.put("sortOrder", "ASC");
		}

		return getMapper().getDownloadContentPagedListCountForEventSchedule(paramsMap);
	}

	public PagedListInfo getEventList(int startPos, int pageSize, Map condition) throws SQLException{
		// scheduleId, sort and dir come from the condition map; unlike the download lists there is
		// no default sort.
		String scheduleId = (String)condition.get("scheduleId");
		String sort = (String)condition.get("sort");
		String dir = (String)condition.get("dir");

		String currDateStr = (String) condition.get("stop_date");
		// A missing or empty stop_date is replaced with today's date in yyyy-MM-dd form.
		if(currDateStr == null || currDateStr.equals("")){
			Date currDate = new Date(System.currentTimeMillis());
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			currDateStr = sf.format(currDate);
		}
		// An invalid or missing sort column or order throws SQLException instead of falling back;
		// the offset comes from DaoTools.offsetStartPost.
		if(!isSortColumn(sort) || !isSortOrder(dir)){
			throw new SQLException("Invalid sort condition");
		}
		//get paged event list
		List<EventEntity> result = getMapper().getEventListPaged(scheduleId, sort.toUpperCase(),
				dir.toUpperCase(), DaoTools.offsetStartPost(startPos),
				pageSize);
		//get event count number by scheduleId
		Integer totCnt = getMapper().getEventCountByScheduleId(scheduleId);
		return new PagedListInfo(result, totCnt);
	}

	/**
	 * Content Schedule Start Date가 오늘인 Schedule의 개수를 Return 한다.
	 */
	public long getContentScheduleCntToday() throws SQLException{
		// Builds today's range from local midnight to 23:59:59 in the default time zone.
		// Milliseconds are zero because clear() resets every field before the date parts are set.
		Calendar curr_date = Calendar.getInstance();
		Calendar start_date = Calendar.getInstance();
		start_date.clear();
		start_date.set(Calendar.YEAR, curr_date.get(Calendar.YEAR));
		start_date.set(Calendar.MONTH, curr_date.get(Calendar.MONTH));
		start_date.set(Calendar.DAY_OF_MONTH, curr_date.get(Calendar.DAY_OF_MONTH));
		start_date.set(Calendar.HOUR_OF_DAY, 0);
		start_date.set(Calendar.MINUTE, 0);
		start_date.set(Calendar.SECOND, 0);

		Calendar end_date = Calendar.getInstance();
		end_date.clear();
		end_date.set(Calendar.YEAR, curr_date.get(Calendar.YEAR));
		end_date.set(Calendar.MONTH, curr_date.get(Calendar.MONTH));
		end_date.set(Calendar.DAY_OF_MONTH, curr_date.get(Calendar.DAY_OF_MONTH));
		end_date.set(Calendar.HOUR_OF_DAY, 23);
		end_date.set(Calendar.MINUTE, 59);
		end_date.set(Calendar.SECOND, 59);

		Timestamp start_time = new Timestamp(start_date.getTimeInMillis());
		Timestamp end_time = new Timestamp(end_date.getTimeInMillis());
		return getMapper().getContentScheduleCntToday(start_time, end_time);
	}
	
	public List<Map<String, Long>> getContentScheduleTodayGroupId() throws SQLException{
		// Uses the same today range as getContentScheduleCntToday, but returns the mapper's group
		// id rows instead of a count.
		Calendar curr_date = Calendar.getInstance();
		Calendar start_date = Calendar.getInstance();
		start_date.clear();
		start_date.set(Calendar.YEAR, curr_date.get(Calendar.YEAR));
		start_date.set(Calendar.MONTH, curr_date.get(Calendar.MONTH));
		start_date.set(Calendar.DAY_OF_MONTH, curr_date.get(Calendar.DAY_OF_MONTH));
		start_date.set(Calendar.HOUR_OF_DAY, 0);
		start_date.set(Calendar.MINUTE, 0);
		start_date.set(Calendar.SECOND, 0);

		Calendar end_date = Calendar.getInstance();
		end_date.clear();
		end_date.set(Calendar.YEAR, curr_date.get(Calendar.YEAR));
		end_date.set(Calendar.MONTH, curr_date.get(Calendar.MONTH));
		end_date.set(Calendar.DAY_OF_MONTH, curr_date.get(Calendar.DAY_OF_MONTH));
		end_date.set(Calendar.HOUR_OF_DAY, 23);
		end_date.set(Calendar.MINUTE, 59);
		end_date.set(Calendar.SECOND, 59);

		Timestamp start_time = new Timestamp(start_date.getTimeInMillis());
		Timestamp end_time = new Timestamp(end_date.getTimeInMillis());
		return getMapper().getContentScheduleTodayGroupId(start_time, end_time);
	}

	/**
	 * Content Schedule Start Date가 최근 7일 이내인 Schedule의 개수를 Return 한다.
	 */
	public long getContentScheduleCntThisWeek() throws SQLException{

		// The range ends today at 23:59:59 and starts six days earlier at midnight.
		Calendar curr_date = Calendar.getInstance();
		Calendar start_date = Calendar.getInstance();
		start_date.clear();
		start_date.set(Calendar.YEAR, curr_date.get(Calendar.YEAR));
		start_date.set(Calendar.MONTH, curr_date.get(Calendar.MONTH));
		start_date.set(Calendar.DAY_OF_MONTH, curr_date.get(Calendar.DAY_OF_MONTH));
		start_date.set(Calendar.HOUR_OF_DAY, 0);
		start_date.set(Calendar.MINUTE, 0);
		start_date.set(Calendar.SECOND, 0);
		// Moving back six days makes the range seven calendar days including today; on the 10th it
		// runs from the 4th at 00:00:00. Calendar.add carries across month and year boundaries.
		start_date.add(Calendar.DAY_OF_MONTH, -6);

		Calendar end_date = Calendar.getInstance();
		end_date.clear();
		end_date.set(Calendar.YEAR, curr_date.get(Calendar.YEAR));
		end_date.set(Calendar.MONTH, curr_date.get(Calendar.MONTH));
		end_date.set(Calendar.DAY_OF_MONTH, curr_date.get(Calendar.DAY_OF_MONTH));
		end_date.set(Calendar.HOUR_OF_DAY, 23);
		end_date.set(Calendar.MINUTE, 59);
		end_date.set(Calendar.SECOND, 59);

		Timestamp start_time = new Timestamp(start_date.getTimeInMillis());
		Timestamp end_time = new Timestamp(end_date.getTimeInMillis());
		return getMapper().getContentScheduleCntThisWeek(start_time, end_time);
	}
	
	/**
	 * 전체 Schedule의 개수를 Return 한다.
	 */
	public long getAllScheduleCount() throws SQLException{
		return getMapper().getAllScheduleCount();
	}
	
	public List<Map<String, Long>> getAllScheduleGroupId() throws SQLException{
		return getMapper().getAllScheduleGroupId();
	}
	
	public String isDelete(String programId) throws SQLException{
		// Returns the deleted column from the single-row map the mapper gives for the program.
		Map map=getMapper().isDelete(programId);
		return (String) map.get("deleted");
	}
	
	/**
	 * Returns the mapper's count of mapped schedules.
	 */
	public long getMapedScheduleCount() throws SQLException{
		return getMapper().getMappedScheduleCount();
	}
	
	public List<Map<String, Long>> getMapedScheduleGroupId() throws SQLException{
		return getMapper().getMapedScheduleGroupId();
	}
	
	public long getNotMapedScheduleCount() throws SQLException{
		return getMapper().getNotMapedScheduleCount();
	}
	
	public List<Map<String, Long>> getNotMapedScheduleGroupId() throws SQLException{
		return getMapper().getNotMapedScheduleGroupId();
	}

	/**	MI_CDS_LOG_DEVICE_DOWNLOAD_LOG DELETE 후 MI_CDS_INFO_PROGRAM여러 컬럼 Update.
	 */
	public boolean onProgramLayoutChange(String program_id, String session_id, int channel_no, String layoutType, double resolutionX, double resolutionY) throws SQLException {
		// Clears the channel's rows for this program and session with two deletes, then updates
		// the layout line data and resolution. The update must change exactly one row, or both
		// deletes are rolled back.
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_onProgramLayoutChange(program_id, session_id, channel_no);
			getMapper(session).delete2_onProgramLayoutChange(program_id, session_id, channel_no);
			String lineData = "";
			// layoutType "custom", in any case, stores CustomLayout; every other value stores
			// ZeroFrameOnly.
			if(layoutType.equalsIgnoreCase("custom")){
				lineData = "CustomLayout";
			}else{
				lineData = "ZeroFrameOnly";
			}
			if(getMapper(session).update_onProgramLayoutChange(program_id, session_id, channel_no, resolutionX, resolutionY, lineData) != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Frame template search.
	 */
	public List<FrameTemplateEntity> getFrameTemplates(String template_type, String resolution, String organization) throws SQLException{
		// FIXED templates are filtered by organization unless the organization is ROOT, in which
		// case every FIXED template is read. Any other type is filtered by organization and
		// resolution, and the comparisons ignore case.
		if(template_type.equalsIgnoreCase("FIXED") && !organization.equalsIgnoreCase("ROOT")){
			return getMapper().select_getFrameTemplates(template_type, organization);
		}else if(template_type.equalsIgnoreCase("FIXED") && organization.equalsIgnoreCase("ROOT")){
			return getMapper().select2_getFrameTemplates(template_type);
		}else{
			return getMapper().select3_getFrameTemplates(template_type, organization, resolution);
		}
	}

	/**
	 * frametemplate insert.
	 */
	public boolean saveFrameTemplate(FrameTemplateEntity fte) throws SQLException {
		// The template id is taken from SequenceDB before the insert, so a failed insert still
		// consumes a sequence value.
		long templateId = SequenceDB.getNextValue("MI_CDS_INFO_FRAME_TEMPLATE");
		return getMapper().saveFrameTemplate(templateId, fte)==1;
	}

	/**
	 * frametemplate insert.
	 */
	public long createFrameTemplate(FrameTemplateEntity fte) throws SQLException {
		long templateId = SequenceDB.getNextValue("MI_CDS_INFO_FRAME_TEMPLATE");
		// Returns the new template id, or -1 when the insert did not report exactly one row.
		return getMapper().saveFrameTemplate(templateId, fte)==1? templateId : -1;
	}

	/**
	 * template delete.
	 */
	public boolean deleteFrameTemplate(Long template_id) throws SQLException {
		// True only when exactly one template row was deleted.
		return getMapper().deleteFrameTemplate(template_id)==1;
	}
	
	/**
	 * 현재 디바이스의 디스크를 체크.
	 * Temp schedule을 추가하기전 resource excess체크 필수.
	 * @param program_id
	 * @param session_id
	 * @param curr_date
	 * @param temp : 임시데이터인지 메인데이터인지 구분.
	 * @return 현재 디스크의 가용 용량
	 */
	public long checkAvailableDiskSpace(String program_id, String session_id, String curr_date, boolean temp) throws SQLException{
		// temp chooses between the temp-table and main-table query for device space and for the
		// default and BGM content sizes.
		long device_space = 0;
		if(temp){
			device_space = getMapper().select_checkAvailableDiskSpace(program_id);
		}else{
			device_space = getMapper().select2_checkAvailableDiskSpace(program_id);
		}
		// The content size query always takes the session id and date, whichever tables temp
		// selects.
		long content_size = getMapper().select3_checkAvailableDiskSpace(program_id, session_id, curr_date);
		long default_content_size = 0;
		try {
			if(temp){
				default_content_size = getMapper().select4_checkAvailableDiskSpace(program_id);
			}else{
				default_content_size = getMapper().select5_checkAvailableDiskSpace(program_id);
			}
		} catch (Exception ex) {
		}
		long bgm_content_size = 0;
		try {
			if(temp){
				bgm_content_size = getMapper().select6_checkAvailableDiskSpace(program_id);
			}else{
				bgm_content_size = getMapper().select7_checkAvailableDiskSpace(program_id);
			}
		} catch (Exception ex) {
		}
		// Remaining space is device space minus content, default content and BGM sizes. Example:
		// 10000, 6000, 1500 and 500 leave 2000. A failed default or BGM lookup counts as 0, and a
		// negative result means the content exceeds the space.
		return device_space - content_size - default_content_size - bgm_content_size;
	}
	
	public String getProgramIdByProgramName(String program_name) throws SQLException{
		return getMapper().getProgramIdByProgramName(program_name);
	}

	/**
	 * Frame Data Row를 삭제한다.
	 */
	public boolean deleteFrameByFrameId(String frame_id) throws SQLException {
		// True only when exactly one frame row was deleted.
		return getMapper().deleteFrameByFrameId(frame_id)==1;
	}

	/**
	 * ContentSchedule Data를 삭제한다.
	 */
	public boolean deleteContentScheduleByScheduleId(String schedule_id) throws SQLException {
		// True only when exactly one schedule row was deleted.
		return getMapper().deleteContentScheduleByScheduleId(schedule_id)==1;
	}

	/**
	 * Creates a program with one frame and one content schedule in one transaction. It writes the
	 * program and temp rows, remaps groups as addProgram does, then inserts the frame and its
	 * user-group rows. The schedule follows, one above the highest PRIORITY, and then a log row
	 * with code "00".
	 */
	public boolean addProgramWithFrameAndHWControlAndContent(ProgramEntity program, FrameEntity frame, ContentsScheduleEntity schedule, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블insert */
			if (getMapper(session).insert_addProgramWithFrameAndHWControlAndContent(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블insert */
			if (getMapper(session).insert2_addProgramWithFrameAndHWControlAndContent(program) != 1) {
				session.rollback();
				return false;
			}

			/* DEVICE_PROGRAM_MAP테이블insert */
			String deviceGroupIds = program.getDevice_group_ids();
			if(StringUtils.isNotBlank(deviceGroupIds)){
				String[] deviceGroupIdArr = deviceGroupIds.split(",");
				for(String deviceGroupIdStr : deviceGroupIdArr){
					Long deviceGroupId = Long.parseLong(deviceGroupIdStr);
					Map map = getMapper(session).select_addProgramWithFrameAndHWControlAndContent(deviceGroupId);
					if(MapUtils.isNotEmpty(map)){
						if(map.get("default_program_id") != null && map.get("program_id") != null){
							String defaultProgramId = (String)map.get("default_program_id");
							String programId = (String)map.get("program_id");
							if(defaultProgramId.equals(programId)){
								getMapper(session).delete_addProgramWithFrameAndHWControlAndContent(defaultProgramId);
								if (getMapper(session).update_addProgramWithFrameAndHWControlAndContent(defaultProgramId) != 1) {
									session.rollback();
									return false;
								}
							}
						}
					}
					getMapper(session).delete2_addProgramWithFrameAndHWControlAndContent(deviceGroupId);
					if (getMapper(session).insert3_addProgramWithFrameAndHWControlAndContent(program.getProgram_id(), deviceGroupId) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			/* MI_CDS_INFO_FRAME테이블insert */
			/* MI_CDS_INFO_FRAME_TEMP테이블insert */
			if (getMapper(session).insert4_addProgramWithFrameAndHWControlAndContent(frame) != 1) {
				session.rollback();
				return false;
			}

			// A null or empty list skips the group inserts; each id is parsed with Long.valueOf,
			// and a non-numeric id ends in the generic catch with a false result.
			String userGroupIds = frame.getUser_group_ids();
			if(userGroupIds != null && !userGroupIds.equals(""))
			{
				String[] userGroupIdArr = userGroupIds.split(",");
				if(userGroupIdArr.length > 0)
				{
					for(String userGroupIdStr : userGroupIdArr)
					{
						Long userGroupId = Long.valueOf(userGroupIdStr);
						if (getMapper(session).insert5_addProgramWithFrameAndHWControlAndContent(frame, userGroupId) != 1) {
							session.rollback();
							return false;
						}
					}
				}
			}

			/* MI_CDS_INFO_CONTENT_SCHEDULE테이블insert */
			/* MI_CDS_INFO_CONTENT_SCHEDULE_TEMP테이블insert */
			long priority = 0;
			// The schedule's priority is taken relative to the PRIORITY value select2 returns for
			// it.
			Map map = getMapper(session).select2_addProgramWithFrameAndHWControlAndContent(schedule);
			if(MapUtils.isNotEmpty(map)){
				priority = (Long)map.get("PRIORITY");
			}
			// ++priority increments before the call, so PRIORITY 2 gives 3 and an empty result
			// gives 1.
			if (getMapper(session).insert6_addProgramWithFrameAndHWControlAndContent(schedule, ++priority) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// This log insert takes no address argument and uses action code "00".
			if(getMapper(session).insert7_addProgramWithFrameAndHWControlAndContent(logId,program,"00") != 1){
				session.rollback();
				return false;
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Creates a program with a default layout. It writes the program and temp rows and the group
	 * mappings, then channel 1 named "Channel" and one main frame, followed by a log row with code
	 * "00". There is no finally block: every return and catch path closes the session itself after
	 * commit or rollback.
	 */
	@SuppressWarnings({ "deprecation", "resource" })
	public boolean addProgramWithBasicInformation(ProgramEntity program, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블insert */
			if (getMapper(session).insert_addProgramWithBasicInformation(program) != 1) {
				session.rollback();
				session.close();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블insert */
			if (getMapper(session).insert2_addProgramWithBasicInformation(program) != 1) {
				session.rollback();
				session.close();
				return false;
			}

			/* DEVICE_PROGRAM_MAP테이블insert */
			if (program.getDevice_group_ids() != null)
			{
				// A null or empty device_group_ids skips group mapping. A whitespace-only value
				// reaches Long.parseLong and ends in the generic catch with a false result.
				String deviceGroupIds = program.getDevice_group_ids();
				if(!deviceGroupIds.equals(""))
				{
					String[] deviceIdArr = deviceGroupIds.split(",");
					for(String deviceIdStr : deviceIdArr)
					{
						Long deviceId = Long.parseLong(deviceIdStr);
						Map map = getMapper(session).select_addProgramWithBasicInformation(deviceId);
						if(map != null)
						{
							if(map.get("default_program_id") != null && map.get("program_id") != null)
							{
								String defaultProgramId = (String)map.get("default_program_id");
								String programId = (String)map.get("program_id");
								if(defaultProgramId.equals(programId))
								{
									getMapper(session).delete_addProgramWithBasicInformation(defaultProgramId);
									if (getMapper(session).update_addProgramWithBasicInformation(defaultProgramId) != 1) {
										session.rollback();
										session.close();
										return false;
									}
								}
							}
						}
						getMapper(session).delete2_addProgramWithBasicInformation(deviceId);
						if (getMapper(session).insert3_addProgramWithBasicInformation(program.getProgram_id(), deviceId) != 1) {
							session.rollback();
							session.close();
							return false;
						}
					}
				}
			}


			// The single channel is always number 1 with an empty description, and the frame below
			// is placed on that same channel.
			ChannelEntity channel = new ChannelEntity();
			channel.setProgram_id(program.getProgram_id());
			channel.setChannel_no(1);
			channel.setChannel_name("Channel");
			channel.setChannel_description("");

			/* MI_CDS_INFO_CHANNEL테이블insert */
			/* MI_CDS_INFO_CHANNEL_TEMP테이블insert */
			if (getMapper(session).insert7_addProgramWithBasicInformation(channel) != 1) {
				session.rollback();
				session.close();
				return false;
			}

			// 초기 Frame을 만든다.

			FrameEntity frame = new FrameEntity();
			// The frame has a random UUID, screen and frame index 0, origin 0,0, width and height
			// 100, ZeroFrameOnly line data, version 1 and the name "Frame 0".
			frame.setProgram_id(program.getProgram_id());
			frame.setScreen_index(0);
			frame.setFrame_id(UUID.randomUUID().toString());
			frame.setFrame_index(0);
			frame.setIs_main_frame("Y");
			frame.setX(0);
			frame.setY(0);
			frame.setWidth(100);
			frame.setHeight(100);
			frame.setLine_data("ZeroFrameOnly");
			frame.setVersion(1);
			frame.setFrame_name("Frame 0");
			frame.setChannel_no(1);

			/* MI_CDS_INFO_FRAME테이블insert */
			/* MI_CDS_INFO_FRAME_TEMP테이블insert */
			if (getMapper(session).insert4_addProgramWithBasicInformation(frame) != 1) {
				session.rollback();
				session.close();
				return false;
			}
			String userGroupIds = frame.getUser_group_ids();
			if(StringUtils.isNotBlank(userGroupIds))
			{
				String[] userGroupIdArr = userGroupIds.split(",");
				for(String userGroupId : userGroupIdArr)
				{
					if (getMapper(session).insert5_addProgramWithBasicInformation(frame,Long.parseLong(userGroupId)) != 1) {
						session.rollback();
						session.close();
						return false;
					}
				}
			}

			//Add program log
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			// The log row is written last, so a failed log insert also undoes the channel and
			// frame.
			if(getMapper(session).insert6_addProgramWithBasicInformation(logId,program,"00") != 1){
				session.rollback();
				session.close();
				return false;
			}
			session.commit();
			session.close();
			return true;
		} catch (SQLException e) {
			session.rollback();
			session.close();
			throw e;
		} catch (Exception e){
			session.rollback();
			session.close();
			return false;
		}
	}

	/**
	 * Updates a program together with one frame and one content schedule in one transaction: both
	 * program rows, the group mappings, the frame, its user-group rows, the schedule and its
	 * priority, then a log row with code "01".
	 */
	public boolean modifyProgramWithFrameAndHWControlAndContent(ProgramEntity program, FrameEntity frame, ContentsScheduleEntity schedule, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블update */
			if (getMapper(session).update_modifyProgramWithFrameAndHWControlAndContent(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블update */
			if (getMapper(session).update2_modifyProgramWithFrameAndHWControlAndContent(program) != 1) {
				session.rollback();
				return false;
			}

			/* DEVICE_PROGRAM_MAP테이블update */
			if (program.getDevice_group_ids() != null)
			{
				String deviceGroupIds = program.getDevice_group_ids();
				if(!deviceGroupIds.equals(""))
				{
					String[] deviceGroupIdArr = deviceGroupIds.split(",");
					for(String groupIdStr : deviceGroupIdArr)
					{
						// Group ids are parsed with Long.valueOf; a non-numeric id ends in the
						// generic catch with a false result.
						Long groupId = Long.valueOf(groupIdStr);
						Map map = getMapper(session).select_modifyProgramWithFrameAndHWControlAndContent(groupId);
						if(map != null)
						{
							if(map.get("default_program_id") != null && map.get("program_id") != null)
							{
								String defaultProgramId = (String)map.get("default_program_id");
								String programId = (String)map.get("program_id");
								if(defaultProgramId.equals(programId))
								{
									getMapper(session).delete_modifyProgramWithFrameAndHWControlAndContent(defaultProgramId);
									if (getMapper(session).update3_modifyProgramWithFrameAndHWControlAndContent(defaultProgramId) != 1) {
										session.rollback();
										return false;
									}
								}
							}
						}

						getMapper(session).delete2_modifyProgramWithFrameAndHWControlAndContent(groupId);
						if (getMapper(session).insert_modifyProgramWithFrameAndHWControlAndContent(program.getProgram_id(), groupId) != 1) {
							session.rollback();
							return false;
						}
					}
				}
			}

			/* MI_CDS_INFO_FRAME_TEMP테이블update */
			if (getMapper(session).update4_modifyProgramWithFrameAndHWControlAndContent(frame) != 1) {
				session.rollback();
				return false;
			}

			String userGroupIds = frame.getUser_group_ids();
			if(StringUtils.isNotBlank(userGroupIds))
			{
				String[] userGroupIdArr = userGroupIds.split(",");
				for(String userGroupId : userGroupIdArr)
				{
					if (getMapper(session).insert2_modifyProgramWithFrameAndHWControlAndContent(frame,Long.valueOf(userGroupId)) != 1) {
						session.rollback();
						return false;
					}
				}
			}

			/* MI_CDS_INFO_CONTENT_SCHEDULE_TEMP테이블update */
			long priority = 0;

			// The schedule update must hit exactly one row before its priority is recomputed.
			if (getMapper(session).update5_modifyProgramWithFrameAndHWControlAndContent(schedule) != 1) {
				session.rollback();
				return false;
			}

			Map map = getMapper(session).select2_modifyProgramWithFrameAndHWControlAndContent(schedule);
			if(map != null && map.size() > 0){
				// The new priority is PRIORITY plus one, or 0 when no row comes back, the same
				// rule updateContentSchedule uses.
				priority = (Long)map.get("PRIORITY") + 1;
			}

			/* MI_CDS_INFO_CONTENT_SCHEDULE_TEMP테이블update */
			if (getMapper(session).update6_modifyProgramWithFrameAndHWControlAndContent(schedule, priority) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			if(getMapper(session).insert3_modifyProgramWithFrameAndHWControlAndContent(logId,program,"01") != 1){
				session.rollback();
				return false;
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/**
	 * Updates both program rows, rebuilds the program's device group mappings and writes a log row
	 * with code "01", all in one transaction.
	 */
	public boolean modifyProgramWithBasicInformation(ProgramEntity program, String sessionId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_PROGRAM테이블update */
			if (getMapper(session).update_modifyProgramWithBasicInformation(program) != 1) {
				session.rollback();
				return false;
			}

			/* MI_CDS_INFO_PROGRAM_TEMP테이블update */
			if (getMapper(session).update2_modifyProgramWithBasicInformation(program) != 1) {
				session.rollback();
				return false;
			}

			// This delete runs for the program id before any group checks, whatever
			// device_group_ids holds, even null or empty.
			getMapper(session).delete_modifyProgramWithBasicInformation(program.getProgram_id());
			/* DEVICE_PROGRAM_MAP테이블update */
			if (program.getDevice_group_ids() != null)
			{
				String deviceGroupIds = program.getDevice_group_ids();
				if(!deviceGroupIds.equals(""))
				{
					String[] deviceGroupIdArr = deviceGroupIds.split(",");
					for(String deviceGroupIdStr : deviceGroupIdArr)
					{
						Long deviceGroupId = Long.valueOf(deviceGroupIdStr);
						Map map = getMapper(session).select_modifyProgramWithBasicInformation(deviceGroupId);
						if(map != null)
						{
							if(map.get("default_program_id") != null && map.get("program_id") != null)
							{
								String defaultProgramId = (String)map.get("default_program_id");
								String programId = (String)map.get("program_id");
								if(defaultProgramId.equals(programId))
								{
									getMapper(session).delete2_modifyProgramWithBasicInformation(defaultProgramId);
									if (getMapper(session).update3_modifyProgramWithBasicInformation(defaultProgramId) != 1) {
										session.rollback();
										return false;
									}
								}
							}
						}

						// MI_CDS_INFO_PROGRAM_TEMP DELETE DEVICE_PROGRAM_MAP TABLE INSERT
						getMapper(session).delete3_modifyProgramWithBasicInformation(deviceGroupId);
						if (getMapper(session).insert_modifyProgramWithBasicInformation(program.getProgram_id(), deviceGroupId) != 1) {
							session.rollback();
							return false;
						}
					}
				}
			}

			/* MI_CDS_LOG_PROGRAM테이블 insert  */
			long logId = SequenceDB.getNextValue("MI_CDS_LOG_PROGRAM");
			if(getMapper(session).insert2_modifyProgramWithBasicInformation(logId,program,"01") != 1){
				session.rollback();
				return false;
			}

			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		} catch (Exception e){
			session.rollback();
			return false;
		}
		finally{
			session.close();
		}
	}

	/*V2 Method Add & Update*/
	
	public boolean addContentScheduleWithoutTemp(ContentsScheduleEntity schedule) throws SQLException {
		// Inserts straight into the schedule table at PRIORITY plus one, or at 1 when no row comes
		// back.
		SqlSession session = openNewSession(false);
		try {
			long priority = 0;
		
			Map map = getMapper(session).select_addContentScheduleWithoutTemp(schedule);
			if(map != null && map.size() > 0){
				priority = (Long)map.get("PRIORITY");
			}
			int cntForCS = 0;
			// A null player mode is stored as "single".
			if(schedule.getPlayer_mode() != null){
				cntForCS = getMapper(session).insert_addContentScheduleWithoutTemp(schedule, priority + 1,schedule.getPlayer_mode());
			}else{
				cntForCS = getMapper(session).insert_addContentScheduleWithoutTemp(schedule, priority + 1,"single");
			}
			if(cntForCS !=1){
				session.rollback();
				return false;
			}
			session.commit();
			return cntForCS>0;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/*Add HW Constraint*/
	public boolean addHWConstraint(ContentsScheduleEntity schedule) throws SQLException {
		// Hardware constraint rows are inserted with a fixed priority of 1 and must report one
		// row.
		SqlSession session = openNewSession(false);
		try {
			int cntForCS = getMapper(session).insert_addHWConstraint(schedule, 1);
			if(cntForCS !=1){
				session.rollback();
				return false;
			}
			session.commit();
			return cntForCS>0;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/**
	 * The first update must hit one row, then the priority becomes PRIORITY plus one (0 when no
	 * row), and the second update must also report one row or everything rolls back.
	 */
	public boolean modifyContentScheduleWithoutTemp(ContentsScheduleEntity schedule) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			long priority = 0;

			if (getMapper(session).update_modifyContentScheduleWithoutTemp(schedule) != 1) {
				session.rollback();
				return false;
			}

			Map map = getMapper(session).select_modifyContentScheduleWithoutTemp(schedule);
			if(map != null && map.size() > 0){
				priority = (Long)map.get("PRIORITY") + 1;
			}

			int cntForCS = getMapper(session).update2_modifyContentScheduleWithoutTemp(schedule, priority);
			if(cntForCS !=1){
				session.rollback();
				return false;
			}
			
			session.commit();
			return cntForCS>0;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/*Modify HW Constraint*/
	public boolean modifyHWConstraint(ContentsScheduleEntity schedule) throws SQLException {
		// A single update that must change exactly one row, or it is rolled back and false is
		// returned.
		SqlSession session = openNewSession(false);
		try {
			int cntForCS = getMapper(session).update_modifyHWConstraint(schedule);
			if(cntForCS !=1){
				session.rollback();
				return false;
			}
			
			session.commit();
			return cntForCS>0;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/**
	 * Returns the schedule id rows of the frame straight from the mapper.
	 */
	public List<Map<String, String>> getContentScheduleIdByFrameId(String frameid) throws SQLException{
		return getMapper().getContentScheduleIdByFrameId(frameid);
	}
	
	/**
	 * 임시 테이블 없이 Frame과 Frame의 user group 정보를 Insert 한다.
	 */
	public boolean addFrameWithoutTemp(FrameEntity frame) throws SQLException {
		// Same steps as addFrame but with the insert_ and insert2_addFrameWithoutTemp statements;
		// a non-numeric group id is not caught and the session closes without commit.
		SqlSession session = openNewSession(false);
		try {
			/* MI_CDS_INFO_FRAME테이블insert */
			if (getMapper(session).insert_addFrameWithoutTemp(frame) != 1) {
				session.rollback();
				return false;
			}

			String userGroupIds = frame.getUser_group_ids();
			if(StringUtils.isNotBlank(userGroupIds))
			{
				String[] userGroupIdArr = userGroupIds.split(",");
				for(String userGroupId : userGroupIdArr)
				{
					if (getMapper(session).insert2_addFrameWithoutTemp(frame,Long.parseLong(userGroupId)) != 1) {
						session.rollback();
						return false;
					}
				}
			}
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/**
	 * Any exception from the lookup is logged and leaves the default 0 in place.
	 */
	public int getFrameIndexByFrameId(String frameId) throws SQLException
	{
		Long result = new Long(0);
		try{
			result = getMapper().getFrameIndexByFrameId(frameId);			
		}catch(Exception e){
			logger.error("",e);
		}
		return result.intValue();
	}
	
	/**
	 * Falls back to SPLAYER both when the lookup throws, after logging, and when it returns a
	 * blank value.
	 */
	public String getDeviceTypeByProgramId(String programId) throws SQLException
	{
		String result = new String();
		try{
			result = getMapper().getDeviceTypeByProgramId(programId);			
		}catch(Exception e){
			logger.error("",e);
		}
		
		if(StringUtils.isNotBlank(result)){
			return result;
		}else{
			return "SPLAYER"; // if device type is null. return SPLAYER
		}
	}	
	
	/**
	 * Returns TYPE_VERSION_1_0 unless the lookup yields a positive value; a failed lookup is
	 * logged and also gives the default.
	 */
	public Float getDeviceTypeVersionByProgramId(String programId)  
	{
		Float returnValue = CommonDataConstants.TYPE_VERSION_1_0; //default version is 1.0.
		Float result = new Float(0);
		try{
			result = getMapper().getDeviceTypeVersionByProgramId(programId);			
		}catch(Exception e){
			logger.error("",e);
		}
		
		if(result != null && result > 0){
			returnValue = result;
		}
		
		return returnValue;
	}	
	
	/**
	 * Returns the updated row count, or 0 after logging when the update throws.
	 */
	public int setLinedataByProgramId(String programId, int channel_no, String linedata) throws SQLException{
		try{
			return getMapper().setLinedataByProgramId(linedata,programId, channel_no);			
		}catch(Exception e){
			logger.error("",e);
		}
		return 0;
	}
	
	/**
	 * Returns the updated row count, or 0 after logging when the update throws.
	 */
	public int setLinedataToZeroFrame(String programId, int channel_no) throws SQLException{
		try{
			return getMapper().setLinedataToZeroFrame(programId, channel_no);			
		}catch(Exception e){
			logger.error("",e);
		}
		return 0;
	}
	
	public String getProgramIdByFrameId(String frame_id) throws SQLException{
		return getMapper().getProgramIdByFrameId(frame_id);
	}
	
	/**
	 * Returns the program_id of the first row, or null when the schedule maps to no program.
	 */
	public String getProgramIdByByScheduleId(String schedule_id) throws SQLException{
		List<Map<String, String>> programId = getMapper().getProgramIdByByScheduleId(schedule_id);
		if(CollectionUtils.isNotEmpty(programId)){
			return programId.get(0).get("program_id");
		}
		return null;
	}
	
	/**
	 * True only when exactly one group row was updated.
	 */
	public boolean updateDefaultProgramDeviceType(Long group_id, String device_type) throws SQLException { 
		return getMapper().updateDefaultProgramDeviceType(group_id, device_type) == 1;
	}
	/**
	 * Runs on the caller's session so the update joins that transaction.
	 */
	public boolean updateDefaultProgramDeviceType(Long group_id, String device_type, SqlSession session) throws SQLException { 
		return getMapper(session).updateDefaultProgramDeviceType(group_id, device_type) == 1;
	}
	
	/**
	 * Returns an empty string rather than null when the program has no creator id.
	 */
	public String getCreatorIdByProgramId(String program_id) throws SQLException{
		String retVal = "";
		String result = getMapper().getCreatorIdByProgramId(program_id);
		
		if(result != null){
			retVal = result;
		}
		
		return retVal;
	}
	    
	/**
	 * Expands the organization group into its program groups recursively through
	 * ProgramGroupInfoImpl, then lists the programs in those groups.
	 */
	public List<ProgramEntity> getProgramListBySchOrgId(int schOrgId) throws SQLException{
		List<ProgramGroup> tempGroupList = new ArrayList<ProgramGroup>();
		//get program group id list by group id
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		tempGroupList = programGroupInfo.getChildGroupList(schOrgId, true);
		// Returns null, not an empty list, when there are no groups.
		if(tempGroupList.size() < 1) return null;
		
		return getMapper().getProgramListBySchOrgId(tempGroupList);
	}
	
	public List<ChannelEntity> getChannelListByProgramId(String program_id) throws SQLException{
		return getMapper().getChannels(program_id);
	}
	
	public boolean deleteFrameByChannelNo(String program_id, int channel_no) throws SQLException{
		// The delete count is ignored and true is always returned.
		getMapper().deleteFrameByChannelNo(program_id, channel_no);		
		return true;
	}
	
	public boolean deleteScheduleByChannelNo(String program_id, int channel_no) throws SQLException{
		return getMapper().deleteScheduleByChannelNo(program_id, channel_no);
	}
	
	/**
	 * True only when exactly one group row took the new default program id.
	 */
	public boolean setDefaultProgramId(long groupId, String programId) throws SQLException{
		return getMapper().update_setDefaultProgramId(programId, groupId) == 1;
	}
	/**
	 * True only when exactly one program row was changed.
	 */
	public boolean modifyProgramDeviceTypeAndVersion(String program_id, String device_type, float type_version)throws SQLException{
		return getMapper().modifyProgramDeviceTypeAndVersion(program_id, device_type, type_version)==1;
	}
	
	/**
	 * Shared constant map passed into the week and day schedule queries.
	 */
	public Map<String, Object> getConstants(){
		return ScheduleConstants.getConstantsMap();
	}
	
	public List<DetailDownloadContentEntity> getScheduleDetailPublishStatusList(String programId, long groupId){
		return getMapper().getScheduleDetailPublishStatusList(programId, groupId);
	}
	
	/**
	 * MI_CDS_INFO_CONTENT_SCHEDULE 테이블 테이블에서 Schedule에 해당하는 Content ID List 가져옴.
	 */
	public List<String> getContentListInSchedule(String program_id){
		return getMapper().getContentListInSchedule(program_id);
	}
	
	/**
	 * Inserts or updates by count: when a matching row exists its progress is updated, otherwise a
	 * new row is inserted. The check and the write are separate calls with no shared transaction
	 * here.
	 */
	public void addContentPublishData(DetailDownloadContentEntity detailDown) throws SQLException{
		//Data 유무
		int cnt = getMapper().getContentPublishDataCount(detailDown);
		
		if(cnt > 0){
			getMapper().updateContentPublishDataProgress(detailDown);
		}else{
			getMapper().addContentPublishData(detailDown);
		}
	}
	
	/**
	 * Each non-empty entry's text before the first space is parsed as an integer and summed.
	 */
	public int getScheduleDetailProgress(String programId) throws Exception{
		int progress = 0;

		List<String> lists = getMapper().getScheduleDetailProgress(programId);
		for(int i =0; i < lists.size(); i++){
			if(lists.get(i) != null && !lists.get(i).isEmpty()){
				String[] temp = (lists.get(i)).split(" ");
				progress += Integer.valueOf(temp[0]);
			}
		}

		// The sum is divided by the number of entries, counting null or empty ones, with integer
		// division. Example: "100 x", "50 y" and null give 150 / 3 = 50, and no entries give 0.
		if(lists.size() > 0)
			progress = progress/lists.size();

		return progress;
	}
	
	public void deleteContentPublishData(String programId) throws SQLException{
		getMapper().deleteContentPublishData(programId);
	}
	
	public int getContentPublishDataCount(DetailDownloadContentEntity detailDown) throws SQLException{
		return getMapper().getContentPublishDataCount(detailDown);
	}
	
	public List<DetailDownloadContentEntity> getSchedulePublishStatusList(String programId, long groupId){
		return getMapper().getSchedulePublishStatusList(programId, groupId);
	}
	
	public int getCheckContentPublishCount(String programId){
		return getMapper().getCheckContentPublishCount(programId);
	}
	
	public int addDynaminTagInfoTemp(DynamicTagEntity entity) throws SQLException {
		return getMapper().addDynaminTagInfoTemp(entity);		
	}
	
	public int addDynaminTagInfo(String scheduleId, String sessionId) throws SQLException {
		return getMapper().addDynaminTagInfo(scheduleId, sessionId);		
	}
	
	public boolean deleteDynaminTagInfoTemp(String scheduleId) throws SQLException {
		return getMapper().deleteDynaminTagInfoTemp(scheduleId);		
	}
	
	public boolean deleteDynaminTagInfo(String scheduleId) throws SQLException {
		return getMapper().deleteDynaminTagInfo(scheduleId);		
	}
	
	public List<DynamicTagEntity> getDynaminTagInfo(String scheduleId) throws SQLException{
		return getMapper().getDynaminTagInfo(scheduleId);
	}
	
	public List<DynamicTagEntity> getDynaminTagInfoTemp(String sessionId,String scheduleId) throws SQLException{
		return getMapper().getDynaminTagInfoTemp(sessionId,scheduleId);
	}
	
	public List<Integer> getTagListWithIsSync(String scheduleId, String playlistId,long versionId) throws SQLException{
		return getMapper().getTagListWithIsSync(scheduleId, playlistId, versionId);
	}
	
	public List<Integer> getTagListForContent(String scheduleId, String playlistId,String syncPlayId) throws SQLException{
		return getMapper().getTagListForContent(scheduleId, playlistId, syncPlayId);
	}
	
	/**
	 * Deletes the program's rows and channels in one transaction; true is returned both on success
	 * and after a logged SQLException.
	 */
	public boolean deleteAllProgramData(String program_id) {
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).delete_deleteProgramDataWithId(program_id);
			getMapper(session).delete1_deleteProgramDataWithId(program_id);
			getMapper(session).delete2_deleteProgramDataWithId(program_id);
			getMapper(session).delete3_deleteProgramDataWithId(program_id);
			getMapper(session).deleteAllChannelsWithId(program_id);
			session.commit();
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return true;
		} finally {
			session.close();
		}
		return true;		
	}
	
	/**
	 * Inserts each tag in one transaction with counts unchecked; an SQLException is logged and
	 * rolled back, and true is still returned.
	 */
	public boolean addDynaminTagInfoList(List<DynamicTagEntity> tagList) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			for(DynamicTagEntity tagEntity : tagList) {
				getMapper(session).addDynaminTagInfoList(tagEntity);		
			}	
			session.commit();
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return true;
		} finally {
			session.close();
		}
		return true;		
	}

	public List<Map<String,String>> getDeletedProgramIdList(String organization) throws SQLException{
		return getMapper().getDeletedProgramIdList(organization);
	}
	
	/**
	 * Updates the program's view fields and its group id together. An SQLException rolls both back
	 * without logging, and the result is true in every case.
	 */
	public boolean updateProgramView(ProgramEntity program) throws SQLException{
		SqlSession session = openNewSession(false);
		try {
			getMapper(session).updateProgramView(program);
			getMapper(session).updateProgramGroupId(program.getProgram_id(), program.getProgram_group_id());
			session.commit();
		} catch (SQLException e) {
			session.rollback();
			return true;
		} finally {
			session.close();
		}
		return true;	
	}

	/**
	 * Returns the mapper's success flag for moving the program into group_id.
	 */
	public boolean updateProgramGroupId(String program_id, long group_id) throws SQLException{
		return getMapper().updateProgramGroupId(program_id, group_id);
	}
	
	/**
	 * Passes the same literal "00" as the content schedule reads above.
	 */
	public List<Map> getScheduleMappedContentTotalSize(String program_id) throws SQLException {
		return getMapper().getScheduleMappedContentTotalSize(program_id, "00");
	}

	/**
	 * Returns the template row for the id, as read by the mapper.
	 */
	public FrameTemplateEntity getTemplateEntity(long templateId) throws Exception{
		return getMapper().getTemplateEntity(templateId);
	}
	/**
	 * Returns the ad slots of one frame in the program.
	 */
	public List<AdSlotEntity> getAdSlotList(String programId, String frameId) throws SQLException{
		return getMapper().getAdSlotList(programId, frameId);
	}
	/**
	 * Returns the ad slots of every frame in the program.
	 */
	public List<AdSlotEntity> getAdSlotList(String programId) throws SQLException{
		return getMapper().getAdSlotListFromProgramId(programId);
	}
	
	public List<AdScheduleEntity> getAdScheduleList(String programId, String slotId) throws SQLException{
		return getMapper().getAdScheduleList(programId, slotId);
	}

	public boolean updateTemplate(FrameTemplateEntity template) throws Exception {
		return getMapper().updateTemplate(template);
	}
	public List<ProgramEntity> getReserveScheduleList() throws Exception {
		return getMapper().getReserveScheduleList();
	}

	public List<Map<String,String>> getProgramIdListForVWL() throws Exception {
		return getMapper().getProgramIdListForVWL();
	}
	
	/**
	 * Sets the type of one program and returns the mapper's success flag.
	 */
	public boolean updateProgramType(String programId, String programType) throws Exception {
		return getMapper().updateProgramTypeFromProgramId(programId, programType);
	}
	
	/**
	 * Changes every program of type fromProgramType to toProgramType.
	 */
	public boolean updateProgramTypeFromLFD(String fromProgramType,String toProgramType) throws Exception {
		return getMapper().updateProgramTypeFromProgramType(fromProgramType, toProgramType);
	}

	public boolean updateProgramTypeFromSyncPlay(String programType) throws Exception {
		return getMapper().updateProgramTypeFromSyncPlay(programType);
	}
	
	public boolean updateProgramTypeFromAdvertisement(String programType) throws Exception {
		return getMapper().updateProgramTypeFromAdvertisement(programType);
	}	
	
	public int getCountProgram(String programType)  throws Exception{
		return getMapper().getCountProgram(programType);
	}
	
	public List<Map> getTagPlaylistIdVersion(String programid)  throws Exception{
		return getMapper().getTagPlaylistIdVersion(programid,"PLAYLIST");
	}
	
	public int getCountProgramIdByGroupId(long groupId) throws Exception{
		return getMapper().getCountProgramIdByGroupId(groupId);
	}
	
	public List<String> getContentListInScheduleWithStopDate( String programId, String stopDate) throws Exception{
		return getMapper().getContentListInScheduleWithStopDate(programId, stopDate);
	}
	
	public List<String> getContentListInADScheduleWithStopDate( String programId, String stopDate) throws Exception{
		return getMapper().getContentListInADScheduleWithStopDate(programId, stopDate);
	}
	
	public List<Map> getDynamicTagByScheduleIdIdAndPlaylistId(String programId,String playlistId) throws Exception{
		return getMapper().getDynamicTagByScheduleIdIdAndPlaylistId(programId,playlistId);
	}
	
	public String getOrganiationByProgramId(String programId) throws SQLException {
		return getMapper().getOrganiationByProgramId(programId);
	}
	
	/**
	 * Returns the mapper's numeric result for the program id as a long.
	 */
	public long existsProgramId(String programId) throws SQLException {
		return getMapper().existsProgramId(programId);
	}

	public ProgramEntity getProgramWithGroupIdAndNameByProgramId(String programId)
			throws SQLException {
		return getMapper().getProgramWithGroupIdAndNameByProgramId(programId);
	}
	
	/**
	 * Counts schedules close to expiry within the given organization groups, user, expiry day and
	 * conditions.
	 */
	public int getCountScheduleToExpire( List<ProgramGroup> orgGroup, String userId, String expireDay, SelectCondition paramMap) throws SQLException{
		return getMapper().getCountScheduleToExpire(orgGroup, userId, expireDay, paramMap);
	}
	
	public int getDeviceCountByScheduleToExpire( List<ProgramGroup> orgGroup, String userId, String expireDay, SelectCondition paramMap) throws SQLException{
		return getMapper().getDeviceCountByScheduleToExpire(orgGroup, userId, expireDay, paramMap);
	}
	public List<ScheduleAdminEntity> getListScheduleToExpire( int offset, int limit, List<ProgramGroup> orgGroup, String userId, String expireDay, SelectCondition paramMap) throws SQLException{
		return getMapper().getListScheduleToExpire(offset, limit, orgGroup, expireDay, paramMap);
	}
	
	public List<Map> getDeviceListByScheduleToExpire( int offset, int limit, List<ProgramGroup> orgGroup, String userId, String expireDay, SelectCondition paramMap) throws SQLException{
		return getMapper().getDeviceListByScheduleToExpire(offset, limit, orgGroup, expireDay, paramMap);
	}
	
	/**
	 * Returns the highest schedule priority stored for the program, as a nullable Long.
	 */
	public Long getMaxPriorityByProgramId(String programId) throws SQLException{
		return getMapper().getMaxPriorityByProgramId(programId);
	}
	
	public Long getMinPriorityByProgramId(String programId) throws SQLException{
		return getMapper().getMinPriorityByProgramId(programId);
	}
	
	public Long getPriorityByScheduleId(String programId, String scheduleId) throws SQLException{
		return getMapper().getPriorityByScheduleId(programId, scheduleId);
	}
	
	public List<Map<String,Object>> getScheduleIdAndPriorityByProgramId(String programId) throws SQLException{
		return getMapper().getScheduleIdAndPriorityByProgramId(programId);
	}
	
	/**
	 * Applies each schedule_id and priority pair in one transaction. Any update that does not
	 * change exactly one row rolls back every earlier priority change.
	 */
	public boolean updateSchedulePriorityByProgramId(String programId, List<Map<String,Object>> scheduleIdAndPriorityList) throws SQLException {
		SqlSession session = openNewSession(false);
		
		try {
			for (Map<String, Object> scheduleMapItem : scheduleIdAndPriorityList) {
				String scheduleId = scheduleMapItem.get("schedule_id").toString();
				// Both values are read through toString, so priority may arrive as a number or a
				// numeric string, such as 5 or "5".
				Long priority = Long.parseLong(scheduleMapItem.get("priority").toString());
				if(getMapper(session).updateSchedulePriorityByProgramId(programId, scheduleId, priority) != 1) {
					session.rollback();
					return false;
				}
			}
			
			session.commit();
			return true;
		} catch (SQLException e) {
			session.rollback();
			throw e;
		}
		finally{
			session.close();
		}
	}
	
	/**
	 * 해당 프로그램에서 삭제된 콘텐츠가 존재하는 프로그램 id
	 * @param content_id
	 * @return program_id
	 * @throws SQLException
	 */
	public List<Map<String, String>> getProgramByExpiredContentId(String content_id) throws SQLException {
		// Returns the programs that still reference the given content as raw rows.
		return getMapper().getProgramByExpiredContentId(content_id);
	}
	
	/**
	 * 스케쥴 삭제된 콘텐츠 remove
	 * @param program_id
	 * @param content_id
	 * @return
	 * @throws SQLException
	 */
	public boolean deleteExpiredContentInProgram(String program_id, String content_id) throws SQLException {
		// Returns the mapper's success flag for removing the content from the program.
		return getMapper().deleteExpiredContentInProgram(program_id, content_id);
	}
	
	public boolean deleteExpiredContentInFrame(String program_id, int channel_no, int screenIndex, String frame_id, String contentId) throws SQLException {
		return getMapper().deleteExpiredContentInFrame(program_id, channel_no, screenIndex, frame_id, contentId);
	}
	
	public boolean deleteExpiredContentInSchedule(String schedule_id, String content_id) throws SQLException {
		return getMapper().deleteExpiredContentInSchedule(schedule_id, content_id);
	}
	
	/**
	 * programType is passed to the mapper together with the schedule and playlist ids.
	 */
	public boolean deletePlaylistInSchedule(String programType, String schedule_id, String playlistId) throws SQLException {
		return getMapper().deletePlaylistInSchedule(programType, schedule_id, playlistId);
	}

	public List<Map<String, String>> getPlaylistByExpiredContentId(String content_id) throws SQLException {
		return getMapper().getPlaylistByExpiredContentId(content_id);
	}
	
	public List getContentListByProgramId(String program_id) throws SQLException {
		return getMapper().getContentListByProgramId(program_id);
	}
	
	public List<Map> getScheduleByPlaylistId(String playlist_id) throws SQLException{		
		return getMapper().getScheduleByPlaylistId(playlist_id);
	}
	
	public List<String> getFrameContentsByProgramId(String programId) throws Exception {
		return getMapper().getFrameContentsByProgramId(programId);
	}

	public List<ProgramGroup> getScheduleGroupBySearchText(String searchText, String organizationName, String table)
			throws SQLException {
		return getMapper().getScheduleGroupBySearchText(searchText, organizationName, table);
	}
	
	public List<V2ParentsScheduleGroup> getParentsGroupList(int pGroupId, String table) throws SQLException {
		return getMapper().getParentsGroupList(pGroupId, table);
	}

	public List<Map> getProgramCountByProgramType() throws SQLException {
		return getMapper().getProgramCountByProgramType();
	}
	
	/**
	 * Returns the number of program rows changed for the BGM content id.
	 */
	public int deleteBgmContentInProgram(String contentId) throws SQLException {
		return getMapper().deleteBgmContentInProgram(contentId);
	}

	/**
	 * Accepts identifiers that start with a letter or underscore and continue with letters,
	 * digits, underscores or dots. "A.CONTENT_NAME" passes, while "name desc", "1col" and null
	 * fail.
	 */
	private static boolean isSortColumn(String column) {
		return column != null && column.matches("[A-Za-z_][A-Za-z0-9_.]*");
	}

	/**
	 * Case-insensitive ASC or DESC; null returns false without an exception, because
	 * equalsIgnoreCase is called on the literal.
	 */
	private static boolean isSortOrder(String order) {
		return "ASC".equalsIgnoreCase(order) || "DESC".equalsIgnoreCase(order);
	}
}
