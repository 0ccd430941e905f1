package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramCondition;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleIF;
import com.samsung.magicinfo.openapi.custom.domain.schedule.ScheduleImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

@Service("openApiPremiumScheduleService")
@Scope("prototype")
public class PremiumScheduleService {
	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);
	String token = null;
	private UserContainer user = null;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		user = (UserContainer) tr.getUserObject(token);
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getProgramListWithDeviceType(ProgramCondition condition, String deviceType) throws OpenApiServiceException {
		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		try {
			String userId = user.getUser().getUser_id();
			String userOrg = user.getUser().getOrganization();
			String userGroupId = user.getUser().getGroup_id().toString();
			mgr.checkUserInfo(userId);
			if (deviceType.equalsIgnoreCase("ALL")) {
				deviceType = "";
			}

			if (user.checkAuthority("Content Schedule Write")) {
				pagedList = mgr.getScheduleList(userOrg, condition, deviceType);
			} else {
				pagedList = mgr.getUserScheduleList(userOrg, userGroupId, condition, deviceType);
			}
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList();
				List<ScheduleAdminEntity> scheduleList = new ArrayList<ScheduleAdminEntity>();
				String tmpStr = null;

				for (int i = 0; i < tmpList.size(); i++) {
					ScheduleAdminEntity tmpSch = (ScheduleAdminEntity) tmpList.get(i);
					ScheduleAdminEntity sch = new ScheduleAdminEntity();
					sch.setProgram_id(tmpSch.getProgram_id());
					tmpStr = tmpSch.getProgram_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					sch.setProgram_name(tmpStr);
					sch.setContent_id(tmpSch.getContent_id());
					sch.setCreate_date(tmpSch.getCreate_date());
					sch.setCreator_group_attached(tmpSch.getCreator_group_attached());
					sch.setDevice_group_id(tmpSch.getDevice_group_id());
					sch.setDevice_group_name(tmpSch.getDevice_group_name());
					sch.setFrameCount(tmpSch.getFrameCount());
					sch.setGroup_id(tmpSch.getGroup_id());
					sch.setGroup_name(tmpSch.getGroup_name());
					sch.setModify_date(tmpSch.getModify_date());
					sch.setLastdeploy_date(tmpSch.getLastdeploy_date());
					sch.setTemplate(tmpSch.getTemplate());
					sch.setDevice_type(tmpSch.getDevice_type());
					sch.setDevice_type_version(tmpSch.getDevice_type_version());

					scheduleList.add(sch);
				}
				resultList.setResultList(scheduleList);
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex) {
			logger.error(ex);
			mgr.throwErrorMessage("");
		}

		return resultList;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramAndFrameInfoWithDeviceType(String programId) throws OpenApiServiceException {
		return getProgramAndFrameInfoByChannelNo(programId, 1);
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getProgramList(ProgramCondition condition, String deviceType) throws OpenApiServiceException {
		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		try {
			String userId = user.getUser().getUser_id();
			String userOrg = user.getUser().getOrganization();
			String userGroupId = user.getUser().getGroup_id().toString();
			mgr.checkUserInfo(userId);
			if (deviceType.equalsIgnoreCase("ALL")) {
				deviceType = "";
			}
			if (user.checkAuthority("Content Schedule Write")) {
				pagedList = mgr.getScheduleList(userOrg, condition, deviceType);
			} else {
				pagedList = mgr.getUserScheduleList(userOrg, userGroupId, condition, deviceType);
			}
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList();
				List<ScheduleAdminEntity> scheduleList = new ArrayList<ScheduleAdminEntity>();
				String tmpStr = null;

				for (int i = 0; i < tmpList.size(); i++) {
					ScheduleAdminEntity tmpSch = (ScheduleAdminEntity) tmpList.get(i);
					ScheduleAdminEntity sch = new ScheduleAdminEntity();
					sch.setProgram_id(tmpSch.getProgram_id());
					tmpStr = tmpSch.getProgram_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					sch.setProgram_name(tmpStr);
					sch.setContent_id(tmpSch.getContent_id());
					sch.setCreate_date(tmpSch.getCreate_date());
					sch.setCreator_group_attached(tmpSch.getCreator_group_attached());
					sch.setDevice_group_id(tmpSch.getDevice_group_id());
					sch.setDevice_group_name(tmpSch.getDevice_group_name());
					sch.setFrameCount(tmpSch.getFrameCount());
					sch.setGroup_id(tmpSch.getGroup_id());
					sch.setGroup_name(tmpSch.getGroup_name());
					sch.setModify_date(tmpSch.getModify_date());
					sch.setLastdeploy_date(tmpSch.getLastdeploy_date());
					sch.setTemplate(tmpSch.getTemplate());
					scheduleList.add(sch);
				}
				resultList.setResultList(scheduleList);
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex) {
			logger.error(ex);
			mgr.throwErrorMessage("");
		}
		return resultList;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramAndFrameInfo(String programId) throws OpenApiServiceException {
		ProgramEntity result = new ProgramEntity();
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			ProgramEntity tmp = scheduleInfo.getProgram(programId);
			result.setProgram_id(tmp.getProgram_id());
			String tmpStr = null;
			tmpStr = tmp.getProgram_name();
			if (tmpStr != null)
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
			result.setProgram_name(tmpStr);
			result.setProgram_type(tmp.getProgram_type());
			result.setProgram_group_id(tmp.getProgram_group_id());
			result.setProgram_group_name(tmp.getProgram_group_name());
			result.setUser_id(tmp.getUser_id());
			result.setVersion(tmp.getVersion());
			result.setResolution(tmp.getResolution());
			result.setSchedult_limit(tmp.getSchedult_limit());
			result.setScreen_count(tmp.getScreen_count());
			result.setTemplate(tmp.getTemplate());
			result.setAspect_ratio(tmp.getAspect_ratio());
			result.setBgm_content_id(tmp.getBgm_content_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setDeleted(tmp.getDeleted());
			if (tmp.getSynchronization() == null) {
				result.setSynchronization("null");
			} else {
				result.setSynchronization(tmp.getSynchronization());
			}
			result.setResume(tmp.getResume());
			result.setDescription(tmp.getDescription());
			result.setDevice_group_ids(tmp.getDevice_group_ids());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setFrame_layout_type(tmp.getFrame_layout_type());
			result.setIs_bgm_with_content(tmp.getIs_bgm_with_content());
			result.setIs_default(tmp.getIs_default());
			result.setIs_media_merchant(tmp.getIs_media_merchant());
			result.setIs_predeployment(tmp.getIs_predeployment());
			result.setLastdeploy_date(tmp.getLastdeploy_date());
			result.setModify_date(tmp.getModify_date());

			List<FrameEntity> tmpFrameList = scheduleInfo.getFrames(programId, 1, 0);
			if (tmpFrameList != null) {
				List<FrameEntity> frameList = new ArrayList<FrameEntity>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					int idx = tmpFrameList.get(i).getFrame_index();
					FrameEntity tmpFrame = scheduleInfo.getFrameData(programId, idx);
					FrameEntity frame = new FrameEntity();
					frame.setAuthority(tmpFrame.getAuthority());
					tmpStr = tmpFrame.getContent_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					frame.setContent_name(tmpStr);
					frame.setDefault_content_duration(tmpFrame.getDefault_content_duration());
					frame.setDefault_content_id(tmpFrame.getDefault_content_id());
					tmpStr = tmpFrame.getDefault_content_names();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					frame.setDefault_content_names(tmpStr);
					frame.setFrame_id(tmpFrame.getFrame_id());
					frame.setFrame_index(tmpFrame.getFrame_index());
					tmpStr = tmpFrame.getFrame_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					frame.setFrame_name(tmpStr);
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
				result.setFrameList(frameList);
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramAndFrameInfoByChannelNo(String programId, int channelNo) throws OpenApiServiceException {
		ProgramEntity result = new ProgramEntity();
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			ProgramEntity tmp = scheduleInfo.getProgram(programId);
			result.setProgram_id(tmp.getProgram_id());
			String tmpStr = null;
			tmpStr = tmp.getProgram_name();
			if (tmpStr != null)
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
			result.setProgram_name(tmpStr);
			result.setProgram_type(tmp.getProgram_type());
			result.setProgram_group_id(tmp.getProgram_group_id());
			result.setProgram_group_name(tmp.getProgram_group_name());
			result.setUser_id(tmp.getUser_id());
			result.setVersion(tmp.getVersion());
			result.setResolution(tmp.getResolution());
			result.setSchedult_limit(tmp.getSchedult_limit());
			result.setScreen_count(tmp.getScreen_count());
			result.setTemplate(tmp.getTemplate());
			result.setAspect_ratio(tmp.getAspect_ratio());
			result.setBgm_content_id(tmp.getBgm_content_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setDeleted(tmp.getDeleted());
			if (tmp.getSynchronization() == null) {
				result.setSynchronization("null");
			} else {
				result.setSynchronization(tmp.getSynchronization());
			}
			result.setResume(tmp.getResume());
			result.setDescription(tmp.getDescription());
			result.setDevice_group_ids(tmp.getDevice_group_ids());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setFrame_layout_type(tmp.getFrame_layout_type());
			result.setIs_bgm_with_content(tmp.getIs_bgm_with_content());
			result.setIs_default(tmp.getIs_default());
			result.setIs_media_merchant(tmp.getIs_media_merchant());
			result.setIs_predeployment(tmp.getIs_predeployment());
			result.setLastdeploy_date(tmp.getLastdeploy_date());
			result.setModify_date(tmp.getModify_date());
			result.setDevice_type(tmp.getDevice_type());
			result.setDevice_type_version(tmp.getDevice_type_version());

			List<FrameEntity> tmpFrameList = scheduleInfo.getFrames(programId, channelNo, 0);
			if (tmpFrameList != null) {
				List<FrameEntity> frameList = new ArrayList<FrameEntity>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					int idx = tmpFrameList.get(i).getFrame_index();
					FrameEntity tmpFrame = scheduleInfo.getFrameData(programId, idx, channelNo);
					FrameEntity frame = new FrameEntity();
					frame.setAuthority(tmpFrame.getAuthority());
					tmpStr = tmpFrame.getContent_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					frame.setContent_name(tmpStr);
					frame.setDefault_content_duration(tmpFrame.getDefault_content_duration());
					frame.setDefault_content_id(tmpFrame.getDefault_content_id());
					tmpStr = tmpFrame.getDefault_content_names();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					frame.setDefault_content_names(tmpStr);
					frame.setFrame_id(tmpFrame.getFrame_id());
					frame.setFrame_index(tmpFrame.getFrame_index());
					tmpStr = tmpFrame.getFrame_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					frame.setFrame_name(tmpStr);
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
					frame.setChannel_no(tmpFrame.getChannel_no());
					frameList.add(frame);
				}
				result.setFrameList(frameList);
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramInfoWithDeviceType(String programId) throws OpenApiServiceException {
		ScheduleImpl.getInstance();
		ProgramGroupInfoImpl.getInstance();
		ProgramEntity result = new ProgramEntity();
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			ProgramEntity tmp = scheduleInfo.getProgram(programId);

			Long programGroupId = 0L;
			String groupName = "";
			List list = scheduleInfo.getProgramGroupIdAndName(programId);
			if (list != null && list.size() != 0) {
				Map p = (Map) list.get(0);
				programGroupId = (Long) p.get("group_id");
				groupName = (String) p.get("group_name");
			}
			result.setProgram_id(tmp.getProgram_id());

			String tmpStr = null;
			tmpStr = tmp.getProgram_name();
			if (tmpStr != null)
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
			result.setProgram_name(tmpStr);

			result.setProgram_type(tmp.getProgram_type());
			result.setProgram_group_id(programGroupId);
			result.setProgram_group_name(groupName);
			result.setUser_id(tmp.getUser_id());
			result.setVersion(tmp.getVersion());
			result.setResolution(tmp.getResolution());
			result.setSchedult_limit(tmp.getSchedult_limit());
			result.setScreen_count(tmp.getScreen_count());
			result.setTemplate(tmp.getTemplate());
			result.setAspect_ratio(tmp.getAspect_ratio());
			result.setBgm_content_id(tmp.getBgm_content_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setDeleted(tmp.getDeleted());
			result.setDeploy_time(tmp.getDeploy_time());
			result.setDescription(tmp.getDescription());
			result.setDevice_group_ids(tmp.getDevice_group_ids());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setFrame_layout_type(tmp.getFrame_layout_type());
			result.setIs_bgm_with_content(tmp.getIs_bgm_with_content());
			result.setIs_default(tmp.getIs_default());
			result.setIs_media_merchant(tmp.getIs_media_merchant());
			result.setIs_predeployment(tmp.getIs_predeployment());
			result.setLastdeploy_date(tmp.getLastdeploy_date());
			result.setModify_date(tmp.getModify_date());
			result.setDevice_group_ids(tmp.getDevice_group_ids());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setDevice_type(tmp.getDevice_type());

		} catch (Exception ex) {
			logger.error(ex);
		}
		return result;
	}
}
