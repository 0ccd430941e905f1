/*
 * Serves the open API's schedule reads: a program list, one program's details and frames, a frame
 * list, a frame's content schedules and a program group's child groups. Each method loads
 * framework entities through the scheduler and user singletons and copies them field by field into
 * open API objects. setToken must run before getProgramList, which reads the user resolved from
 * the token. Every method except getGroupList catches any Exception, logs it and returns the
 * partly filled result. getGroupList catches only SQLException.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramCondition;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleCondition;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.ContentSchedule;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.Frame;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.Program;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.ProgramDetail;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.ProgramGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * Prototype scope gives each injection its own instance, so the token and user fields set on one
 * instance are not shared with other callers.
 */
@Service("openApiScheduleService")
@Scope("prototype")
public class ScheduleService {
	/**
	 * Entries are logged under the ContentService class's logger name, not this class's.
	 */
	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);

	String token = null;
	/**
	 * Stays null until setToken runs; getProgramList dereferences it without a check.
	 */
	private UserContainer user = null;

	public String getToken() {
		return token;
	}

	/**
	 * Looks up the object registered for the token and casts it to UserContainer, replacing any
	 * user from an earlier call on this instance.
	 */
	public void setToken(String token) {
		this.token = token;
		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		this.user = ((UserContainer) tr.getUserObject(token));
	}

	/**
	 * Users who also hold the write check get the whole organization's list; others get only their
	 * own user group's list. Both calls receive the same condition and the same "iPLAYER"
	 * argument. If the manager returns null, an empty ResultList is returned with no list and no
	 * count set.
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Read Authority')")
	public ResultList getProgramList(String userId, ProgramCondition condition) {
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;

		try {
			ScheduleIF mgr = ScheduleImpl.getInstance();

			if (user.checkAuthority("Content Schedule Write")) {
				// 전체 조회
				pagedList = mgr.getScheduleList(user.getUser().getOrganization(), condition, "iPLAYER");
			} else {
				// 부분 조회
				pagedList = mgr.getUserScheduleList(user.getUser().getOrganization(), user.getUser().getGroup_id()
						.toString(), condition, "iPLAYER");
			}

			if (pagedList != null) {
				// The raw list is cast element by element; an element of another type throws
				// ClassCastException, which the catch below logs, leaving the result empty.
				List tmpList = pagedList.getPagedResultList();
				List<Program> scheduleList = new ArrayList<Program>();
				for (int i = 0; i < tmpList.size(); i++) {
					ScheduleAdminEntity tmpSch = (ScheduleAdminEntity) tmpList.get(i);
					Program sch = new Program();
					sch.setProgramId(tmpSch.getProgram_id());
					sch.setProgramName(tmpSch.getProgram_name());
					sch.setContentMapped(tmpSch.getContent_id());
					sch.setCreateDate(tmpSch.getCreate_date());
					sch.setCreatorGroupAttached(tmpSch.getCreator_group_attached());
					sch.setDeviceGroupId(tmpSch.getDevice_group_id());
					sch.setDeviceGroupName(tmpSch.getDevice_group_name());
					sch.setFrameCount(tmpSch.getFrameCount());
					sch.setGroupId(tmpSch.getGroup_id());
					sch.setGroupName(tmpSch.getGroup_name());
					sch.setLastdeployDate(tmpSch.getLastdeploy_date());
					sch.setModifyDate(tmpSch.getModify_date());
					sch.setTemplate(tmpSch.getTemplate());

					scheduleList.add(sch);
				}
				resultList.setResultList(scheduleList);
				// The count comes from the paged info, not from the size of the list built here,
				// so the two can differ when the condition selects one page of a larger set.
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return resultList;
	}

	/**
	 * Combines the program mapping of getProgramInfo with the frame loading of getFrameList; a
	 * change to either mapping should be made in both places. If the program lookup returns null,
	 * the first getter throws, the catch logs it and an empty ProgramDetail is returned.
	 */
	public ProgramDetail getProgramAndFrameInfo(String programId) {
		ProgramDetail result = new ProgramDetail();
		try {

			ScheduleInfo mgr = ScheduleInfoImpl.getInstance();
			ProgramEntity tmp = mgr.getProgram(programId);

			result.setProgramId(tmp.getProgram_id());
			result.setProgramName(tmp.getProgram_name());
			result.setProgramType(tmp.getProgram_type());
			result.setProgramGroupId(tmp.getProgram_group_id());
			result.setProgramGroupName(tmp.getProgram_group_name());
			result.setUserId(tmp.getUser_id());
			result.setVersion(tmp.getVersion());
			result.setResolution(tmp.getResolution());
			result.setScheduleLimit(tmp.getSchedult_limit());
			result.setScreenCount(tmp.getScreen_count());
			result.setTemplate(tmp.getTemplate());
			result.setAspectRatio(tmp.getAspect_ratio());
			result.setBgmContentId(tmp.getBgm_content_id());
			result.setCreateDate(tmp.getCreate_date());
			result.setIsDeleted(tmp.getDeleted());
			result.setDeployTime(tmp.getDeploy_time());
			result.setDescription(tmp.getDescription());
			result.setDeviceGroupIds(tmp.getDevice_group_ids());
			result.setDeviceGroups(tmp.getDevice_groups());
			result.setFrameLayoutType(tmp.getFrame_layout_type());
			result.setIsBgmWithContent(tmp.getIs_bgm_with_content());
			result.setIsDefault(tmp.getIs_default());
			result.setIsMediaMerchant(tmp.getIs_media_merchant());
			result.setIsPredeployment(tmp.getIs_predeployment());
			result.setLastdeployDate(tmp.getLastdeploy_date());
			result.setModifyDate(tmp.getModify_date());

			// The summary list supplies only frame indexes; each frame is then reloaded in full by
			// getFrameData, so a program with three frames costs one list call plus three detail
			// calls.
			List<FrameEntity> tmpFrameList = mgr.getFrames(programId, 1, 0);
			if (tmpFrameList != null) {
				List<Frame> frameList = new ArrayList<Frame>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					int idx = tmpFrameList.get(i).getFrame_index();

					FrameEntity tmpFrame = mgr.getFrameData(programId, idx);
					Frame frame = new Frame();
					frame.setAuthority(tmpFrame.getAuthority());
					frame.setContent_name(tmpFrame.getContent_name());
					frame.setDefault_content_duration(tmpFrame.getDefault_content_duration());
					frame.setDefault_content_id(tmpFrame.getDefault_content_id());
					frame.setDefault_content_names(tmpFrame.getDefault_content_names());
					frame.setFrame_id(tmpFrame.getFrame_id());
					frame.setFrame_index(tmpFrame.getFrame_index());
					frame.setFrame_name(tmpFrame.getFrame_name());
					frame.setHeight(tmpFrame.getHeight());
					frame.setIs_main_frame(tmpFrame.getIs_main_frame());
					frame.setLine_data(tmpFrame.getLine_data());
					frame.setProgram_id(tmpFrame.getProgram_id());
					frame.setScreen_index(tmpFrame.getScreen_index());
					frame.setUser_group_ids(tmpFrame.getUser_group_ids());
					frame.setUser_groups(tmpFrame.getUser_groups());
					frame.setVersion(tmpFrame.getVersion());
					frame.setWidth(tmpFrame.getWidth());
					frame.setX(tmpFrame.getX());
					frame.setY(tmpFrame.getY());

					frameList.add(frame);
				}
				// Set only after the loop ends, so an exception on any frame leaves the detail
				// without a frame list at all rather than with a partial one.
				result.setFrameList(frameList);
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return result;
	}

	/**
	 * Same field copy as getProgramAndFrameInfo without the frames. A missing program makes the
	 * first getter throw, and an empty ProgramDetail is returned after logging.
	 */
	public ProgramDetail getProgramInfo(String programId) {
		ProgramDetail result = new ProgramDetail();
		try {

			ScheduleInfo mgr = ScheduleInfoImpl.getInstance();
			ProgramEntity tmp = mgr.getProgram(programId);

			result.setProgramId(tmp.getProgram_id());
			result.setProgramName(tmp.getProgram_name());
			result.setProgramType(tmp.getProgram_type());
			result.setProgramGroupId(tmp.getProgram_group_id());
			result.setProgramGroupName(tmp.getProgram_group_name());
			result.setUserId(tmp.getUser_id());
			result.setVersion(tmp.getVersion());
			result.setResolution(tmp.getResolution());
			result.setScheduleLimit(tmp.getSchedult_limit());
			result.setScreenCount(tmp.getScreen_count());
			result.setTemplate(tmp.getTemplate());
			result.setAspectRatio(tmp.getAspect_ratio());
			result.setBgmContentId(tmp.getBgm_content_id());
			result.setCreateDate(tmp.getCreate_date());
			result.setIsDeleted(tmp.getDeleted());
			result.setDeployTime(tmp.getDeploy_time());
			result.setDescription(tmp.getDescription());
			result.setDeviceGroupIds(tmp.getDevice_group_ids());
			result.setDeviceGroups(tmp.getDevice_groups());
			result.setFrameLayoutType(tmp.getFrame_layout_type());
			result.setIsBgmWithContent(tmp.getIs_bgm_with_content());
			result.setIsDefault(tmp.getIs_default());
			result.setIsMediaMerchant(tmp.getIs_media_merchant());
			result.setIsPredeployment(tmp.getIs_predeployment());
			result.setLastdeployDate(tmp.getLastdeploy_date());
			result.setModifyDate(tmp.getModify_date());
		} catch (Exception ex) {
			logger.error(ex);
		}
		return result;
	}

	/**
	 * Loads frames the same way as getProgramAndFrameInfo. The count is the number of frames
	 * built, because this list is not paged.
	 */
	public ResultList getFrameList(String programId) {
		ResultList resultList = new ResultList();
		try {

			ScheduleInfo mgr = ScheduleInfoImpl.getInstance();

			List<FrameEntity> tmpFrameList = mgr.getFrames(programId, 1, 0);
			if (tmpFrameList != null) {
				List<Frame> frameList = new ArrayList<Frame>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					int idx = tmpFrameList.get(i).getFrame_index();

					FrameEntity tmpFrame = mgr.getFrameData(programId, idx);
					Frame frame = new Frame();
					frame.setAuthority(tmpFrame.getAuthority());
					frame.setContent_name(tmpFrame.getContent_name());
					frame.setDefault_content_duration(tmpFrame.getDefault_content_duration());
					frame.setDefault_content_id(tmpFrame.getDefault_content_id());
					frame.setDefault_content_names(tmpFrame.getDefault_content_names());
					frame.setFrame_id(tmpFrame.getFrame_id());
					frame.setFrame_index(tmpFrame.getFrame_index());
					frame.setFrame_name(tmpFrame.getFrame_name());
					frame.setHeight(tmpFrame.getHeight());
					frame.setIs_main_frame(tmpFrame.getIs_main_frame());
					frame.setLine_data(tmpFrame.getLine_data());
					frame.setProgram_id(tmpFrame.getProgram_id());
					frame.setScreen_index(tmpFrame.getScreen_index());
					frame.setUser_group_ids(tmpFrame.getUser_group_ids());
					frame.setUser_groups(tmpFrame.getUser_groups());
					frame.setVersion(tmpFrame.getVersion());
					frame.setWidth(tmpFrame.getWidth());
					frame.setX(tmpFrame.getX());
					frame.setY(tmpFrame.getY());

					frameList.add(frame);
				}
				resultList.setResultList(frameList);
				resultList.setTotalCount(frameList.size());
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return resultList;
	}

	/**
	 * Fetches the content schedules of one frame through the open API manager, passing 1 as the
	 * second argument just as the frame calls do. A null paged list throws on the next line and
	 * yields an empty ResultList after logging.
	 */
	public ResultList getContentScheduleList(String programId, int frameIndex, ScheduleCondition condition) {
		ResultList resultList = new ResultList();
		try {
			ScheduleIF openMgr = ScheduleImpl.getInstance();

			PagedListInfo pagedList = openMgr.getContentScheduleList(programId, 1, frameIndex, condition);
			// Unchecked assignment: the elements are assumed to be ContentsScheduleEntity; another
			// type fails in the loop and is caught below.
			List<ContentsScheduleEntity> tmpSchList = pagedList.getPagedResultList();
			if (tmpSchList != null) {
				List<ContentSchedule> schList = new ArrayList<ContentSchedule>();
				for (int j = 0; j < tmpSchList.size(); j++) {
					ContentsScheduleEntity tmpSch = tmpSchList.get(j);
					ContentSchedule sch = new ContentSchedule();
					sch.setContentDuration(tmpSch.getContent_duration());
					sch.setContentId(tmpSch.getContent_id());
					sch.setContentName(tmpSch.getContent_name());
					sch.setContentType(tmpSch.getContent_type());
					sch.setCreateDate(tmpSch.getCreate_date());
					sch.setDuration(tmpSch.getDuration());
					sch.setFrameIndex(tmpSch.getFrame_index());
					sch.setInEffectDirection(tmpSch.getIn_effect_direction());
					sch.setInEffectDuration(tmpSch.getIn_effect_duration());
					sch.setInEffectType(tmpSch.getIn_effect_type());
					sch.setIsStreaming(tmpSch.getIs_streaming());
					sch.setModifyDate(tmpSch.getModify_date());
					sch.setMonthdays(tmpSch.getMonthdays());
					sch.setOutEffectDirection(tmpSch.getOut_effect_direction());
					sch.setOutEffectDuration(tmpSch.getOut_effect_duration());
					sch.setOutEffectType(tmpSch.getOut_effect_type());
					sch.setPlaylistName(tmpSch.getPlaylist_name());
					sch.setPriority(tmpSch.getPriority());
					sch.setProgramId(tmpSch.getProgram_id());
					sch.setRepeatTime(tmpSch.getRepeat_time());
					sch.setRepeatType(tmpSch.getRepeat_type());
					sch.setScheduleId(tmpSch.getSchedule_id());
					sch.setScheduleType(tmpSch.getSchedule_type());
					sch.setScreenIndex(tmpSch.getScreen_index());
					sch.setStartDate(tmpSch.getStart_date());
					sch.setStartTime(tmpSch.getStart_time());
					sch.setStopDate(tmpSch.getStop_date());
					sch.setStreamingAllowed(tmpSch.getStreaming_allowed());
					sch.setUserId(tmpSch.getUser_id());
					sch.setWeekdays(tmpSch.getWeekdays());

					schList.add(sch);
				}
				resultList.setResultList(schList);
				// As in getProgramList, the count is the paged total, not the size of schList.
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}

		} catch (Exception ex) {
			logger.error(ex);
		}
		return resultList;
	}

	/**
	 * Only the read role is accepted here, unlike getProgramList, which also accepts the write
	 * role. groupId must not be null: its intValue call would throw a NullPointerException, which
	 * escapes because only SQLException is caught. The same holds if no user is found for userId.
	 */
	@PreAuthorize("hasRole('Content Schedule Read Authority')")
	public ResultList getGroupList(String userId, Long groupId, Boolean recursive) {
		// 입력된 groupId 하위 그룹 리스트 조회
		UserInfo userDao = UserInfoImpl.getInstance();
		ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
		ResultList resultList = new ResultList();

		List<ProgramGroup> groupList = new ArrayList<ProgramGroup>();
		try {
			// The user's root group id serves as the organization id; the user record is fetched
			// again below to compare organization names.
			Long orgId = userDao.getAllByUserId(userId).getRoot_group_id();

			// compOrgId stays 0 unless the group's organization matches the user's, so a mismatch
			// can only produce an empty result.
			Long compOrgId = new Long(0);
			if (groupId.intValue() != 0 && orgId != null && orgId.intValue() != 0) {
				// Program group ids are not user group ids: the group's organization node is matched to the
				// user's organization by name. A ROOT user (organization 0) keeps 0 and may list any group.
				int programOrgId = groupDao.getProgramOrgGroupId(groupId.intValue());
				if (groupDao.getGroup(programOrgId).getGroup_name().equals(userDao.getAllByUserId(userId).getOrganization()))
					compOrgId = orgId;
			}

			List<com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup> programGroup = null;
			// Worked cases: a user with orgId 5 asking for a group whose organization node is
			// named like the user's organization gets compOrgId 5, and the children are listed.
			// The same user with groupId 0, or with a group from another organization, keeps
			// compOrgId 0, and 5 is not 0, so the result stays empty. A user with orgId 0 skips
			// the check, and 0 equals 0, so any group is listed.
			if ((orgId != null) && (compOrgId != null) && (orgId.intValue() == compOrgId.intValue())) {
				// A null recursive flag is treated as false.
				if (recursive != null)
					programGroup = groupDao.getChildGroupList(groupId.intValue(), recursive.booleanValue());
				else {
					programGroup = groupDao.getChildGroupList(groupId.intValue(), false);
				}
			}

			// When the organization check fails, programGroup stays null, and the ResultList is
			// returned with neither list nor count set.
			if (programGroup != null) {
				// Model 객체를 Entity 객체로 전환
				com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup sourceEntity = null;
				ProgramGroup targetEntity = null;
				for (int i = 0; i < programGroup.size(); i++) {
					sourceEntity = programGroup.get(i);
					targetEntity = new ProgramGroup();
					targetEntity.setGroupId(sourceEntity.getGroup_id());
					targetEntity.setpGroupId(sourceEntity.getP_group_id());
					targetEntity.setGroupDepth(sourceEntity.getGroup_depth());
					targetEntity.setGroupName(sourceEntity.getGroup_name());
					targetEntity.setDescription(sourceEntity.getDescription());
					targetEntity.setIsRoot(sourceEntity.getIs_root());
					targetEntity.setCreatorId(sourceEntity.getCreator_id());
					groupList.add(targetEntity);
				}
				resultList.setResultList(groupList);
				// The count is the number of groups copied, as this list is not paged.
				resultList.setTotalCount(groupList.size());
			}
		} catch (SQLException e) {
			logger.error(e);
		}

		return resultList;
	}
}
