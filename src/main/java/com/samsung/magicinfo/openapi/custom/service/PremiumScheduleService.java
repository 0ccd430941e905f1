/*
 * Serves as the schedule side of an open API, covering programs, frames, channels, content and
 * hardware schedules, messages, groups and events. It turns each request into calls on the
 * scheduler, message, group, content, device and event managers, which it gets through
 * getInstance. setToken must run first: it resolves the caller's UserContainer from TokenRegistry
 * into the user field, which most methods read for user id, group and organization. Read methods
 * copy manager rows into fresh entities and escape angle brackets in names. Write methods fill
 * defaults, call a manager, and report the outcome as a status string or an
 * OpenApiServiceException.
 */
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
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameTemplateEntity;
import com.samsung.magicinfo.framework.scheduler.entity.MessageGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleCondition;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.sql.SQLException;
import com.samsung.magicinfo.framework.scheduler.entity.MessageEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionMessageAdmin;
import java.sql.Timestamp;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.openapi.custom.openEntity.schedule.ProgramAddResult;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import java.util.HashMap;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import java.util.Date;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.scheduler.dao.MessageInfoDAO;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleAdminInfoImpl;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.dao.EventScheduleInfoDao;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionContentLog;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventManager;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.log.LogIF;
import com.samsung.magicinfo.openapi.custom.domain.log.LogImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ChannelInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ChannelInfoImpl;

/**
 * Prototype scope gives each lookup of this bean its own instance, so the token and user fields
 * written by setToken belong to that one instance and are not shared with callers holding another
 * instance.
 */
@Service("openApiPremiumScheduleService")
@Scope("prototype")
public class PremiumScheduleService {
	/**
	 * The logger is static and shared by every instance; it is obtained with ContentService's
	 * class, so entries written here appear under that class name.
	 */
	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);
	/**
	 * Holds the caller's session token as given to setToken. Program, frame and schedule writes
	 * forward it as their session id, and the event senders pass it to EventManager.
	 */
	String token = null;
	/**
	 * Stays null until setToken resolves it; most methods dereference user.getUser() without a
	 * null check, so calling them before setToken throws a NullPointerException.
	 */
	private UserContainer user = null;

	public String getToken() {
		return token;
	}

	/**
	 * Stores the token, then looks up the object registered for it in the process-wide
	 * TokenRegistry and casts it to UserContainer; this must happen before any method that reads
	 * the user field.
	 */
	public void setToken(String token) {
		this.token = token;
		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		user = (UserContainer) tr.getUserObject(token);
	}

	/**
	 * Returns one page of programs for the caller, filtered by device type, with each row copied
	 * into a new ScheduleAdminEntity. totalCount is the manager's total row count across all
	 * pages, not the size of this page, so a caller can page through the full set.
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getProgramListWithDeviceType(ProgramCondition condition, String deviceType) throws OpenApiServiceException {
		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		try {
			// The group id is turned into text for the user-scoped query; a null group id throws
			// here and ends in the catch block.
			String userId = user.getUser().getUser_id();
			String userOrg = user.getUser().getOrganization();
			String userGroupId = user.getUser().getGroup_id().toString();
			// The caller is validated through the schedule manager before any query runs; an
			// exception from it is handled by the same catch as a query failure.
			mgr.checkUserInfo(userId);
			// Any letter case of ALL is replaced by the empty string before it reaches the
			// manager; every other value is passed through unchanged.
			if (deviceType.equalsIgnoreCase("ALL")) {
				deviceType = "";
			}

			// This in-method check does not deny access, it only picks the query: holders of
			// Content Schedule Write get getScheduleList for the whole organization, everyone else
			// gets getUserScheduleList narrowed by their user group id.
			if (user.checkAuthority("Content Schedule Write")) {
				pagedList = mgr.getScheduleList(userOrg, condition, deviceType);
			} else {
				pagedList = mgr.getUserScheduleList(userOrg, userGroupId, condition, deviceType);
			}
			// When the manager returns no page, resultList is returned with neither a list nor a
			// total set.
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList();
				List<ScheduleAdminEntity> scheduleList = new ArrayList<ScheduleAdminEntity>();
				String tmpStr = null;

				for (int i = 0; i < tmpList.size(); i++) {
					// The raw list is cast element by element, which assumes the manager's page
					// holds ScheduleAdminEntity rows; any other type throws into the catch.
					ScheduleAdminEntity tmpSch = (ScheduleAdminEntity) tmpList.get(i);
					ScheduleAdminEntity sch = new ScheduleAdminEntity();
					sch.setProgram_id(tmpSch.getProgram_id());
					tmpStr = tmpSch.getProgram_name();
					// Only angle brackets are replaced, so a program named "Lobby <A>" is returned
					// as "Lobby &lt;A&gt;"; a null name stays null.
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
					// Device type and version are copied only in this variant; getProgramList
					// leaves them unset on each row.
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
		// Delegates for channel 1, so the result carries device type fields and each frame's
		// channel number, which getProgramAndFrameInfo leaves out.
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
			// Only a case-insensitive ALL is rewritten to the empty string; a null deviceType
			// throws here and is handled by the catch.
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
				// The total is the manager's row count for the whole query, which can be larger
				// than the number of rows in this page.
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
		// Builds a detached copy of a program and its frames on channel 1. Frames are listed first
		// and then each one's full data is fetched by index, so a program with N frames costs N +
		// 2 manager calls. Failures are only logged, and the caller receives whatever was copied
		// before the error, possibly an empty entity.
		ProgramEntity result = new ProgramEntity();
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			// An unknown program id makes tmp null, so the next line throws into the catch and an
			// empty ProgramEntity is returned.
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
			// A null synchronization value is replaced by the four-letter text "null" rather than
			// left as a null reference.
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

			// The listing is used only for its frame indexes; the arguments are the program id,
			// channel 1 and 0, and the full frame data is read afterwards with getFrameData.
			List<FrameEntity> tmpFrameList = scheduleInfo.getFrames(programId, 1, 0);
			if (tmpFrameList != null) {
				List<FrameEntity> frameList = new ArrayList<FrameEntity>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					int idx = tmpFrameList.get(i).getFrame_index();
					// This two-argument getFrameData takes no channel number, unlike the
					// three-argument call in getProgramAndFrameInfoByChannelNo.
					FrameEntity tmpFrame = scheduleInfo.getFrameData(programId, idx);
					FrameEntity frame = new FrameEntity();
					frame.setAuthority(tmpFrame.getAuthority());
					// Content name, default content names and frame name are each escaped the same
					// way as the program name, so "<main>" becomes "&lt;main&gt;".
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
				// The frame list is set only when the listing was not null; otherwise the returned
				// program has no frame list at all.
				result.setFrameList(frameList);
			}
		} catch (Exception ex) {
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramAndFrameInfoByChannelNo(String programId, int channelNo) throws OpenApiServiceException {
		// Same copy as getProgramAndFrameInfo, but for any channel, and it adds device type,
		// device type version and each frame's channel number. For example, channelNo 2 lists the
		// frames of channel 2 and fetches each one with getFrameData(programId, idx, 2).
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
			// Device type and version are copied here but not by getProgramAndFrameInfo, so the
			// two methods return different field sets for the same program.
			result.setDevice_type(tmp.getDevice_type());
			result.setDevice_type_version(tmp.getDevice_type_version());

			// The channel number is passed both to the listing and to every per-frame fetch, so
			// all frames in the result belong to the requested channel.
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
					// The channel number copied here comes from the fetched frame data, not from
					// the channelNo argument.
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
			// Only the first row of the lookup is used; any further rows are ignored.
			List list = scheduleInfo.getProgramGroupIdAndName(programId);
			if (list != null && list.size() != 0) {
				Map p = (Map) list.get(0);
				// The casts expect a Long under group_id and a String under group_name; any other
				// type throws ClassCastException into the catch, and a partly filled result is
				// returned.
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
			// This variant copies deploy_time but not synchronization or resume, which the
			// frame-info methods do copy.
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



	/**
	 * Get program info, including its program group id and parent group name.
	 * Names are returned with '<' and '>' escaped.
	 *
	 * @param programId
	 * @return program
	 * @throws OpenApiServiceException
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ProgramEntity getProgramInfo(String programId) throws OpenApiServiceException{


		ScheduleImpl.getInstance();
		// The program group manager is kept because the parent group name is looked up through it
		// further down.
		ProgramGroupInfo programDao = ProgramGroupInfoImpl.getInstance();
		ProgramEntity result = new ProgramEntity();


		try {
	        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
	        ProgramEntity tmp = scheduleInfo.getProgram(programId);
	        // Only the group id is read from this lookup; unlike getProgramInfoWithDeviceType, the
	        // group_name value in the row is not used.
	        List list =  scheduleInfo.getProgramGroupIdAndName(programId);
	        Long   programGroupId = (long) 0;
	        String groupName = "";

	        if( list  != null &&  list.size() != 0){
	            Map p = (Map)list.get(0);
	            // A null group_id in the row is stored as null, and the comparison below then
	            // throws while unboxing it, ending in the catch with the result still empty apart
	            // from its defaults.
	            programGroupId= (Long)p.get("group_id");
	        }

	        // A programGroupId of 0 means the lookup returned no rows; the parent-name call is
	        // skipped and groupName stays the empty string.
	        if( programGroupId  != 0){
	            groupName= programDao.getParentGroupNameByGroupId(programGroupId);
	        }
	        result.setProgram_id(tmp.getProgram_id());
	        String tmpStr = null;

			// Angle brackets in the name are replaced with HTML entities, so a name such as "a<b>"
			// is returned as "a&lt;b&gt;". Names are stored unescaped; only this copy is changed.
			tmpStr = tmp.getProgram_name();
	        if (tmpStr != null)
	        	tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	        result.setProgram_name (tmpStr);
	        result.setProgram_type(tmp.getProgram_type());
	        result.setProgram_group_id(programGroupId);
	        result.setProgram_group_name(groupName);
	        result.setUser_id(tmp.getUser_id());
	        result.setVersion(tmp.getVersion());
	        result.setResolution(tmp.getResolution() );
	        result.setSchedult_limit(tmp.getSchedult_limit()  );
	        result.setScreen_count(tmp.getScreen_count());
	        result.setTemplate(tmp.getTemplate()  );
	        result.setAspect_ratio(tmp.getAspect_ratio()  );
	        result.setBgm_content_id(tmp.getBgm_content_id()  );
	        result.setCreate_date(tmp.getCreate_date()  );
	        result.setDeleted(tmp.getDeleted()  );
	        result.setDeploy_time(tmp.getDeploy_time()  );
	        result.setDescription(tmp.getDescription()  );
	        result.setDevice_group_ids(tmp.getDevice_group_ids()  );
	        result.setDevice_groups(tmp.getDevice_groups() );
	        result.setFrame_layout_type(tmp.getFrame_layout_type()  );
	        result.setIs_bgm_with_content(tmp.getIs_bgm_with_content());
	        result.setIs_default(tmp.getIs_default()  );
	        result.setIs_media_merchant(tmp.getIs_media_merchant()  );
	        result.setIs_predeployment(tmp.getIs_predeployment()  );
	        result.setLastdeploy_date(tmp.getLastdeploy_date()  );
	        result.setModify_date(tmp.getModify_date()  );
	        result.setDevice_group_ids(tmp.getDevice_group_ids()  );
	        result.setDevice_groups(tmp.getDevice_groups() );
		} catch (Exception ex) {
			logger.error(ex);
		}




		return result;
	}

	/**
     * @param programId   : program ID(eg.PR1)
     * @param frameIndex  : it is relative index int current program on user defined layout.
     * @return frame
	 * @throws OpenApiServiceException
     */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public FrameEntity  getFrameInfo(String programId, int frameIndex) throws OpenApiServiceException{
		// Failures are only logged, so a missing frame yields an empty FrameEntity rather than an
		// exception.
		FrameEntity result = new FrameEntity();

		try {
	        ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

	        // The two-argument getFrameData is used here, so no channel number is given for the
	        // frame index.
	        FrameEntity tmpFrame = scheduleInfo.getFrameData(programId, frameIndex);
	        result.setAuthority( tmpFrame.getAuthority());

	        String tmpStr = null;
			tmpStr = tmpFrame.getContent_name();
	        if (tmpStr != null)
	        	tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	        result.setContent_name (tmpStr);

	        result.setDefault_content_duration( tmpFrame.getDefault_content_duration());
            result.setDefault_content_id( tmpFrame.getDefault_content_id()  );
            // Only the content name and the frame name are escaped in this method; default content
            // names are copied as stored.
            result.setDefault_content_names( tmpFrame.getDefault_content_names()  );
            result.setFrame_id( tmpFrame.getFrame_id()  );
            result.setFrame_index( tmpFrame.getFrame_index()  );

			tmpStr = tmpFrame.getFrame_name();
	        if (tmpStr != null)
	        	tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
            result.setFrame_name(tmpStr  );
            result.setHeight( tmpFrame.getHeight()  );
            result.setIs_main_frame( tmpFrame.getIs_main_frame()  );
            result.setLine_data(tmpFrame.getLine_data());
            result.setProgram_id(tmpFrame.getProgram_id()  );
            result.setScreen_index( tmpFrame.getScreen_index()  );
            result.setUser_group_ids( tmpFrame.getUser_group_ids()  );
            result.setUser_groups( tmpFrame.getUser_groups()  );
            result.setVersion( tmpFrame.getVersion()  );
            result.setWidth( tmpFrame.getWidth()  );
            result.setX( tmpFrame.getX()  );
            result.setY( tmpFrame.getY()  );
            // The channel number is taken from the stored frame data, since the request gives no
            // channel.
            result.setChannel_no(tmpFrame.getChannel_no());
		} catch (Exception ex) {
			logger.error(ex);
		}

		return result;
	}

	/**
	 * Frame list of channel 1.
	 *
	 * @param programId  : program ID(eg.PR1)
	 * @return frame list
	 * @throws OpenApiServiceException
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList  getFrameList(String programId) throws OpenApiServiceException{

		// Channel 1 is fixed here; frames on other channels are reached through
		// getFrameListByChannelNo.
		return this.getFrameListByChannelNo(programId, 1);
	}

	/**
	 * @param programId
	 *            : program ID(eg.PR1)
	 * @param channelNo : TV channel Number.
	 * @return frame list
	 * @throws OpenApiServiceException
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getFrameListByChannelNo(String programId, int channelNo)
			throws OpenApiServiceException {

		// The result of this getInstance call is not stored; the frame lookups below go through
		// ScheduleInfoImpl.
		ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			// The listing supplies only frame indexes; each frame's full data is fetched
			// separately in the loop, one manager call per frame.
			List<FrameEntity> tmpFrameList = scheduleInfo.getFrames(programId,channelNo,0);

			String tmpStr = null;

			if (tmpFrameList != null) {
				List<FrameEntity> frameList = new ArrayList<FrameEntity>();
				for (int i = 0; i < tmpFrameList.size(); i++) {
					int idx = tmpFrameList.get(i).getFrame_index();
					// Passing channelNo here keeps the fetched frame on the same channel as the
					// listing; frame indexes alone can repeat across channels.
					FrameEntity tmpFrame = scheduleInfo.getFrameData(programId,idx, channelNo);
					FrameEntity frame = new FrameEntity();
					frame.setAuthority(tmpFrame.getAuthority());
					tmpStr = tmpFrame.getContent_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">","&gt;");
					frame.setContent_name(tmpStr);
					frame.setDefault_content_duration(tmpFrame.getDefault_content_duration());
					frame.setDefault_content_id(tmpFrame.getDefault_content_id());
					// Default content names are copied unescaped in this method, unlike the
					// content name and frame name around it.
					frame.setDefault_content_names(tmpFrame.getDefault_content_names());
					frame.setFrame_id(tmpFrame.getFrame_id());
					frame.setFrame_index(tmpFrame.getFrame_index());
					tmpStr = tmpFrame.getFrame_name();
					if (tmpStr != null)
						tmpStr = tmpStr.replace("<", "&lt;").replace(">","&gt;");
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
				resultList.setResultList(frameList);
				// totalCount here is the number of frames copied, so it always equals the list
				// size rather than a pager total.
				resultList.setTotalCount(frameList.size());
			}

		} catch (Exception ex) {
			// A failure is only logged; the caller gets an empty ResultList, or none of the frames
			// if the listing itself failed.
			logger.error(ex);
		}

		return resultList;
	}

		/**
		 * Organizations other than ROOT only see their own templates.
		 *
		 * @param templateType
		 * @param resolution
		 * @param organization
		 * @return frame template list
		 * @throws OpenApiServiceException
		 */
		@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList getFrameTemplateList( String templateType, String resolution, String organization) throws OpenApiServiceException{
	        ResultList resultList = new ResultList();

	    	// Example: a caller whose organization is Sales and who asks for Ops is queried as
	    	// Sales, while a ROOT caller asking for Ops is queried as Ops. This runs before the
	    	// try, so a null user or organization throws to the caller instead of being logged.
	    	String tokenOrg = user.getUser().getOrganization();
	    	if(!tokenOrg.equalsIgnoreCase("ROOT")){
	    		organization = tokenOrg;
	    	}
	        try {
	            ScheduleInfo scheduleInfo  = ScheduleInfoImpl.getInstance();
	            List<FrameTemplateEntity> tmpFrameTemplateList = scheduleInfo.getFrameTemplates(templateType,resolution,organization);

	            if (tmpFrameTemplateList != null) {
	                List<FrameTemplateEntity> frameTemplateList = new ArrayList<FrameTemplateEntity> ();
	                for (int i = 0; i < tmpFrameTemplateList.size(); i++) {
	                    // Template entities are added by reference into a new list; they are not
	                    // copied field by field and no names are escaped.
	                    frameTemplateList.add(tmpFrameTemplateList.get(i));
	                }
	                resultList.setResultList(frameTemplateList);
	                resultList.setTotalCount(frameTemplateList.size());
	            }
	        } catch (Exception ex) {
	            logger.error(ex);
	        }

	        return resultList;
	    }

	    /**
	     * @param program_id       : program ID(eg.PR1)
	     * @param channelNo
	     * @param frame_index      : it is relative index int current program on user defined layout.
	     * @param sch              : schedule condition
	     *
	     * @return List<ContentsScheduleEntity>
	     * @throws OpenApiServiceException
	     */
	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList  getContentScheduleListWithChannelNo(String program_id, int channelNo, int frame_index, ScheduleCondition sch) throws OpenApiServiceException{
	        // Returns one page of content schedules for one frame of one channel, each copied into
	        // a new entity with the content name and playlist name escaped; totalCount is the
	        // manager's total row count.
	        ResultList resultList = new ResultList();

	        try {
	            ScheduleInfoImpl.getInstance();
	            ScheduleIF openMgr = ScheduleImpl.getInstance();

	            // Start position and page size come from the ScheduleCondition; the manager
	            // returns one page plus the total across all pages.
	            PagedListInfo pagedList = openMgr.getContentScheduleList(program_id, channelNo, frame_index, sch);

	            // This is an unchecked cast, and the loop reads each element as a
	            // ContentsScheduleEntity.
	            List<ContentsScheduleEntity> tmpSchList = (List<ContentsScheduleEntity>)pagedList.getPagedResultList();

	            if (tmpSchList != null) {

	                List<ContentsScheduleEntity> schList = new ArrayList<ContentsScheduleEntity> ();
	                String tmpStr = null;

	                for (int j=0; j < tmpSchList.size(); j++) {

	                    ContentsScheduleEntity tmpSch = tmpSchList.get(j);
	                    ContentsScheduleEntity sch_tmp = new ContentsScheduleEntity();
	                    sch_tmp.setContent_duration(tmpSch.getContent_duration());
	                    sch_tmp.setContent_id(tmpSch.getContent_id());

	                    // Content names and playlist names are escaped the same way as program
	                    // names, so "<promo>" is returned as "&lt;promo&gt;".
	                    tmpStr = tmpSch.getContent_name();
	                    if (tmpStr != null)
	                        tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	                    sch_tmp.setContent_name(tmpStr);

	                    sch_tmp.setContent_type(tmpSch.getContent_type());
	                    sch_tmp.setCreate_date(tmpSch.getCreate_date());
	                    sch_tmp.setDuration(tmpSch.getDuration());
	                    sch_tmp.setFrame_index(tmpSch.getFrame_index());
	                    sch_tmp.setIn_effect_direction(tmpSch.getIn_effect_direction());
	                    sch_tmp.setIn_effect_duration(tmpSch.getIn_effect_duration());
	                    sch_tmp.setIn_effect_type(tmpSch.getIn_effect_type());
	                    sch_tmp.setIs_streaming(tmpSch.getIs_streaming());
	                    sch_tmp.setModify_date(tmpSch.getModify_date());
	                    sch_tmp.setMonthdays(tmpSch.getMonthdays());
	                    sch_tmp.setOut_effect_direction(tmpSch.getOut_effect_direction());
	                    sch_tmp.setOut_effect_duration(tmpSch.getOut_effect_duration());
	                    sch_tmp.setOut_effect_type(tmpSch.getOut_effect_type());

	                    tmpStr = tmpSch.getPlaylist_name();
	                    if (tmpStr != null)
	                        tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
	                    sch_tmp.setPlaylist_name(tmpStr);

	                    sch_tmp.setPriority(tmpSch.getPriority());
	                    sch_tmp.setProgram_id(tmpSch.getProgram_id());
	                    sch_tmp.setRepeat_time(tmpSch.getRepeat_time());
	                    sch_tmp.setRepeat_type(tmpSch.getRepeat_type());
	                    sch_tmp.setSchedule_id(tmpSch.getSchedule_id());
	                    sch_tmp.setSchedule_type(tmpSch.getSchedule_type());
	                    sch_tmp.setScreen_index(tmpSch.getScreen_index());
	                    sch_tmp.setStart_date(tmpSch.getStart_date());
	                    sch_tmp.setStart_time(tmpSch.getStart_time());
	                    sch_tmp.setStop_date(tmpSch.getStop_date());
	                    sch_tmp.setStreaming_allowed(tmpSch.getStreaming_allowed());
	                    sch_tmp.setUser_id(tmpSch.getUser_id());
	                    sch_tmp.setWeekdays(tmpSch.getWeekdays());
	                    schList.add(sch_tmp);
	                }
	                resultList.setResultList(schList);
	                // The total is the pager's row count for the whole query, not the number of
	                // rows copied into this page.
	                resultList.setTotalCount(pagedList.getTotalRowCount());
	            }
	        } catch (Exception ex) {
	            logger.error(ex);
	        }
	        return resultList;
	    }

	    /**
	     * Content schedule list of channel 1.
	     *
	     * @param program_id
	     * @param frameIndex
	     * @param sch
	     * @return
	     * @throws OpenApiServiceException
	     */
	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList getContentScheduleList(String program_id, int frameIndex, ScheduleCondition sch) throws OpenApiServiceException{
	        // This is a shortcut for channel 1. It carries its own @PreAuthorize, because calling
	        // another method on this instance does not pass through a Spring proxy, so the role
	        // check on the called method does not apply here.
	        return getContentScheduleListWithChannelNo(program_id, 1, frameIndex, sch);
	    }

	    /**
	     * @param program_id
	     * @param sch
	     * @return
	     * @throws OpenApiServiceException
	     */
	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList  getHWConstraintList(String program_id, ScheduleCondition sch) throws OpenApiServiceException{
	        // Returns one page of hardware constraint schedules for a program, copied into new
	        // entities.
	        ResultList resultList = new ResultList();

	        try {
	            ScheduleInfoImpl.getInstance();
	            ScheduleIF openMgr = ScheduleImpl.getInstance();

	            // The hardware constraint list is paged the same way as the content schedule list,
	            // from the ScheduleCondition.
	            PagedListInfo pagedList = openMgr.getHWConstraintList(program_id, sch);

	            List<ContentsScheduleEntity> tmpSchList = (List<ContentsScheduleEntity>)pagedList.getPagedResultList();

	            if (tmpSchList != null) {

	                List<ContentsScheduleEntity> schList = new ArrayList<ContentsScheduleEntity> ();

	                for (int j=0; j < tmpSchList.size(); j++) {

	                    ContentsScheduleEntity tmpSch = tmpSchList.get(j);
	                    ContentsScheduleEntity sch_tmp = new ContentsScheduleEntity();
	                    // Only identity, timing, weekdays and the Hw_ fields are copied; content,
	                    // effect and date fields are left at the new entity's defaults.
	                    sch_tmp.setDuration(tmpSch.getDuration());
	                    sch_tmp.setProgram_id(tmpSch.getProgram_id());
	                    sch_tmp.setRepeat_type(tmpSch.getRepeat_type());
	                    sch_tmp.setSchedule_id(tmpSch.getSchedule_id());
	                    sch_tmp.setSchedule_type(tmpSch.getSchedule_type());
	                    sch_tmp.setStart_time(tmpSch.getStart_time());
	                    sch_tmp.setUser_id(tmpSch.getUser_id());
	                    sch_tmp.setWeekdays(tmpSch.getWeekdays());

	                    sch_tmp.setHw_AirCable(tmpSch.getHw_AirCable());
	                    sch_tmp.setHw_AtvDtv(tmpSch.getHw_AtvDtv());
	                    sch_tmp.setHw_MajorCH(tmpSch.getHw_MajorCH());
	                    sch_tmp.setHw_MinorCH(tmpSch.getHw_MinorCH());
	                    sch_tmp.setHw_input_source(tmpSch.getHw_input_source());
	                    sch_tmp.setHw_Volume(tmpSch.getHw_Volume());

	                    schList.add(sch_tmp);
	                }
	                resultList.setResultList(schList);
	                resultList.setTotalCount(pagedList.getTotalRowCount());
	            }
	        } catch (Exception ex) {
	            logger.error(ex);
	        }
	        return resultList;
	    }

    /**
     * Get program group list for the current user's organization.
     *
     * @return ResultList(program group list, total count)
     */

	    @PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	    public ResultList getProgramGroupList() throws Exception{
	        // Lists every program group under the caller's organization, copied into new
	        // ProgramGroup entities, with totalCount equal to the list size.
	        ScheduleIF mgr = ScheduleImpl.getInstance();
	        ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
	        ResultList resultList = new ResultList();
	        List<ProgramGroup> groupList = new ArrayList<ProgramGroup> ();

	        try {
	            String userId = user.getUser().getUser_id();
	            String organName = user.getUser().getOrganization();
	            // The walk starts at the program group that belongs to the caller's organization
	            // name.
	            int groupId = groupDao.getProgramGroupForOrg(organName);
	            // recursive is true, so the child list covers all descendants and not just direct
	            // children.
	            boolean recursive = true;
	            // Only SQLException is caught below, so an exception from this check, or from a
	            // null user, propagates to the caller, as the throws Exception clause allows.
	            mgr.checkUserInfo(userId);

	            List<ProgramGroup> programGroup = null;
	            programGroup = groupDao.getChildGroupList(groupId, recursive);

	            if (programGroup != null) {
	                ProgramGroup sourceEntity = null;
	                ProgramGroup targetEntity = null;
	                for (int i=0; i < programGroup.size(); i++) {
	                    sourceEntity = programGroup.get(i);
	                    targetEntity = new ProgramGroup();
	                    // Group names are copied unescaped here, so name lookups built on this
	                    // list compare against the stored text.
	                    targetEntity.setGroup_id(sourceEntity.getGroup_id());
	                    targetEntity.setP_group_id(sourceEntity.getP_group_id());
	                    targetEntity.setGroup_depth(sourceEntity.getGroup_depth());
	                    targetEntity.setGroup_name(sourceEntity.getGroup_name());
	                    targetEntity.setDescription(sourceEntity.getDescription());
	                    targetEntity.setIs_root(sourceEntity.getIs_root());
	                    targetEntity.setCreator_id(sourceEntity.getCreator_id());
	                    groupList.add(targetEntity);
	                }
	                resultList.setResultList(groupList);
	                // totalCount is the number of groups copied, since this list is not paged.
	                resultList.setTotalCount(groupList.size());
	            }
	        } catch (SQLException e) {
	           logger.error(e);
	        }
	        return resultList;
	    }

       @PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
		public ResultList getMessageGroupList() throws Exception{
			// Lists every message group under the caller's organization; it works the same way as
			// getProgramGroupList, using the message group manager.
			ScheduleIF mgr = ScheduleImpl.getInstance();
			UserInfoImpl.getInstance();
			MessageGroupInfo groupDao = MessageGroupInfoImpl.getInstance();
			ResultList resultList = new ResultList();
			List<MessageGroup> groupList = new ArrayList<MessageGroup> ();
			boolean recursive;

			try {
				String userId = user.getUser().getUser_id();
				String organName = user.getUser().getOrganization();
				// The message group that belongs to the caller's organization is the root of the
				// recursive child listing below.
				int groupId = groupDao.getMessageGroupForOrg(organName);

				recursive = true;
				// As in getProgramGroupList, only SQLException is caught, so a failed user check
				// propagates to the caller.
				mgr.checkUserInfo(userId);

				List<MessageGroup> messageGroup = null;
				messageGroup = groupDao.getChildGroupList(groupId, recursive);

				if (messageGroup != null) {
					MessageGroup sourceEntity = null;
					MessageGroup targetEntity = null;
					for (int i = 0; i < messageGroup.size(); i++) {
						sourceEntity = messageGroup.get(i);
						targetEntity = new MessageGroup();
						targetEntity.setGroup_id(sourceEntity.getGroup_id());
						targetEntity.setP_group_id(sourceEntity.getP_group_id());
						targetEntity.setGroup_depth(sourceEntity.getGroup_depth());
	                    targetEntity.setGroup_name(sourceEntity.getGroup_name());
	                    targetEntity.setDescription(sourceEntity.getDescription());
	                    targetEntity.setIs_root(sourceEntity.getIs_root());
	                    targetEntity.setCreator_id(sourceEntity.getCreator_id());
	                    groupList.add(targetEntity);
	                }
	                resultList.setResultList(groupList);
	                resultList.setTotalCount(groupList.size());
	            }
	        } catch (SQLException e) {
	           logger.error(e);
	        }
	        return resultList;
	    }

         /**
         * @param  messageId
         * @return messageIdx
         * @throws SQLException
         */
		 public String getMessageIdx(String messageId) throws SQLException{
			 // This method has no PreAuthorize annotation and does not read user; it passes the
			 // message id straight to MessageInfo.getMessageIdx and returns its result.
			 MessageInfo messageInfo = MessageInfoImpl.getInstance();
			 String result = messageInfo.getMessageIdx(messageId);
			 return result;
		}

	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public MessageEntity getMessageInfoWithIdAndIdx( String messageId, int idx) throws OpenApiServiceException{
		// Reads one message at a given index and copies it into a new entity; any failure is
		// logged and an empty or partly filled entity is returned.
		MessageEntity result = new MessageEntity();
		try {
						
			MessageInfo messageInfo = MessageInfoImpl.getInstance();			
			// The idx argument picks which stored row of the message is read; the other message
			// getters in this class always pass 0.
			MessageEntity tmp = messageInfo.getMessage(messageId, idx);
			result.setMessage_id(tmp.getMessage_id());
			String tmpStr = null;
			tmpStr = tmp.getMessage_name();
			// The escaped name and text are written back onto tmp, the entity returned by the
			// manager, and result is then filled from tmp.
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_name(tmpStr);
			}			
			tmpStr = null;
			tmpStr = tmp.getMessage_text();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_text(tmpStr);
			}			
			result.setMessage_name(tmp.getMessage_name());
			result.setMessage_text(tmp.getMessage_text());
			result.setMessage_group_id(tmp.getMessage_group_id());
			result.setMessage_group_name(tmp.getMessage_group_name());
			result.setVersion(tmp.getVersion());
			result.setFont(tmp.getFont());
			result.setSize(tmp.getSize());
			result.setBold(tmp.getBold());
			result.setUnderline(tmp.getUnderline());
			result.setItalic(tmp.getItalic());
			result.setColor(tmp.getColor());
			result.setPosition(tmp.getPosition());
			result.setBg_image(tmp.getBg_image());
			result.setBg_color(tmp.getBg_color());
			result.setBg_transparency(tmp.getBg_transparency());
			result.setDirection(tmp.getDirection());
			result.setSpeed(tmp.getSpeed());
			result.setStart_time(tmp.getStart_time());
			result.setDuration(tmp.getDuration());
			result.setUser_id(tmp.getUser_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setModify_date(tmp.getModify_date());
			result.setIs_deleted(tmp.getIs_deleted());
			result.setIs_instant(tmp.getIs_instant());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setRepeat_type(tmp.getRepeat_type());
			result.setWeekdays(tmp.getWeekdays());
			result.setMonthdays(tmp.getMonthdays());
			result.setEnd_date(tmp.getEnd_date());
			result.setDevice_type(tmp.getDevice_type());
			// Device group ids and names come from a separate lookup keyed only by message id, so
			// they are the same whatever idx was requested.
			Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
			// Group names and ids are set only when the lookup map has entries; the keys read are
			// group_names and device_group_ids.
			if (m.size() > 0 && (m != null)) {
				result.setDevice_groups_names(m.get("group_names"));
				result.setDevice_groups_ids(m.get("device_group_ids"));
			} 
		} catch (Exception ex){
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public MessageEntity getMessageInfoWithDeviceType( String messageId) throws OpenApiServiceException{
		// Reads index 0 of the message. Compared with getMessageInfoWithIdAndIdx, it omits repeat
		// type, weekdays and monthdays but keeps device type and the background fields.
		ScheduleImpl.getInstance();
		MessageEntity result = new MessageEntity();
		try {
						
			MessageInfo messageInfo = MessageInfoImpl.getInstance();			
			// Index 0 is fixed, so this method cannot read any other stored row of the message.
			MessageEntity tmp = messageInfo.getMessage(messageId, 0);
			result.setMessage_id(tmp.getMessage_id());
			String tmpStr = null;
			tmpStr = tmp.getMessage_name();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_name(tmpStr);
			}			
			tmpStr = null;
			tmpStr = tmp.getMessage_text();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_text(tmpStr);
			}			

			result.setMessage_name(tmp.getMessage_name());
			result.setMessage_text(tmp.getMessage_text());
			result.setMessage_group_id(tmp.getMessage_group_id());
			result.setMessage_group_name(tmp.getMessage_group_name());
			result.setVersion(tmp.getVersion());
			result.setFont(tmp.getFont());
			result.setSize(tmp.getSize());
			result.setBold(tmp.getBold());
			result.setUnderline(tmp.getUnderline());
			result.setItalic(tmp.getItalic());
			result.setColor(tmp.getColor());
			result.setPosition(tmp.getPosition());
			result.setBg_image(tmp.getBg_image());
			result.setBg_color(tmp.getBg_color());
			result.setBg_transparency(tmp.getBg_transparency());
			result.setEnd_date(tmp.getEnd_date());
			result.setDirection(tmp.getDirection());
			result.setSpeed(tmp.getSpeed());
			result.setStart_time(tmp.getStart_time());
			result.setDuration(tmp.getDuration());
			result.setUser_id(tmp.getUser_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setModify_date(tmp.getModify_date());
			result.setIs_deleted(tmp.getIs_deleted());
			result.setIs_instant(tmp.getIs_instant());
			result.setDevice_groups(tmp.getDevice_groups());
			result.setDevice_type(tmp.getDevice_type());
			// The same device group lookup as in getMessageInfoWithIdAndIdx adds the group names
			// and ids when the map is not empty.
			Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
			if (m.size() > 0 && (m != null)) {
				result.setDevice_groups_names(m.get("group_names"));
				result.setDevice_groups_ids(m.get("device_group_ids"));
			}  
		} catch (Exception ex){
			logger.error(ex);
		}
		return result;
	}
		
	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getMessageListWithDeviceType(SelectConditionMessageAdmin condition, String deviceType) throws OpenApiServiceException {

		// Returns one page of messages, each with a display status worked out from its device
		// groups, start time and duration. The caller's condition object is changed by this call.
		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();

		try {
			String userOrg = user.getUser().getOrganization();
			String userId = user.getUser().getUser_id();		
			int startPos = condition.getStart_index();
			int pageSize = condition.getPage_size();
	
			// A failed user check is only logged, and the listing still runs.
			try {
				mgr.checkUserInfo(userId);
			} catch (Exception e) {
				logger.error("",e);
			}
			// A case-insensitive ALL becomes the empty string before it is written into the
			// condition.
			if(deviceType.equalsIgnoreCase("ALL")){
				deviceType = "";
			}
			// The caller's id, organization and device type overwrite the fields on the condition
			// object passed in, so the caller's own condition is modified.
			condition.setUserId(userId);
			condition.setUserRootGroup(userOrg);
			condition.setDevice_type(deviceType);
		
			// The start index and page size read from the condition above are passed separately,
			// alongside the condition itself.
			PagedListInfo pagedList = mgr.getMessageList(condition, startPos, pageSize);
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList() ;
				List<MessageEntity> messageList = new ArrayList<MessageEntity>();
				// The current time is read once before the loop, so every row in the page is
				// classified against the same instant.
				long currTime = System.currentTimeMillis();
				String tmpStr = null;
				//fill up messageList with tmpList
				for (int i=0; i <tmpList.size(); i++) {
					// Rows are plain maps keyed by column name; each value is cast to the type the
					// entity expects, and a different type throws into the catch.
					Map tmpMsg = (Map)tmpList.get(i);
					MessageEntity msg = new MessageEntity();
					msg.setCreate_date((Timestamp)tmpMsg.get("create_date"));
					msg.setDevice_groups_names((String)tmpMsg.get("device_group"));

					msg.setDuration((Long)tmpMsg.get("duration"));
					msg.setMessage_id((String)tmpMsg.get("message_id"));
					
					// Only angle brackets are escaped: "a<b>" becomes "a&lt;b&gt;"; ampersands and
					// quotes pass through unchanged.
					tmpStr = (String)tmpMsg.get("message_name");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}					
					msg.setMessage_name(tmpStr);
					
					tmpStr = (String)tmpMsg.get("message_text");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}	
					msg.setMessage_text(tmpStr);
					
					msg.setModify_date((Timestamp)tmpMsg.get("modify_date"));
					msg.setVersion((Long)tmpMsg.get("version"));
					msg.setIs_deleted((String)tmpMsg.get("is_deleted"));
					msg.setMessage_group_id((Long)tmpMsg.get("group_id"));

					// String.valueOf turns the Timestamp into its text form, or into "null" when
					// the column is null. That text is parsed back with Timestamp.valueOf below,
					// so a null start_time ends the whole listing in the catch.
					msg.setStart_time(String.valueOf( (Timestamp) tmpMsg.get("start_time")));
					
					// String.valueOf turns a null bg_image or bg_color into the text "null" rather
					// than a null reference.
					msg.setBg_image(String.valueOf( (String) tmpMsg.get("bg_image")));
					msg.setBg_color(String.valueOf( (String) tmpMsg.get("bg_color")));
					
										
					//set message display status
					// 1) if the device_group value is empty, the status should be unused
					// 2) if the message is reservation or already displayed, the status has different strings
					String strMsgStatus = null;
					// Example: a start of 10:00:00 with duration 90 is multiplied by 1000 into
					// milliseconds. At 09:59 the status is reservation, at 10:01:00 start + 90000
					// ms is still later so it is displaying, and at 10:02:00 it is completed. An
					// empty or null device_group gives no_used whatever the time.
					Timestamp start_time = Timestamp.valueOf(msg.getStart_time());
					Long duration = msg.getDuration();
					if(msg.getDevice_groups_names() == null || msg.getDevice_groups_names().equals("") ){
						strMsgStatus = "no_used";
					} else if(start_time.getTime() > currTime){
						strMsgStatus =  "reservation";
					} else if(start_time.getTime() + duration*1000 > currTime){
						strMsgStatus =  "displaying";
					} else {
						strMsgStatus =  "completed";
					}
					msg.setStatus(strMsgStatus);
					
					msg.setDevice_type((String)tmpMsg.get("device_type"));
					// The version is read through toString and parsed as a float, so any numeric
					// column type is accepted; a null value throws into the catch.
					msg.setDevice_type_version(Float.parseFloat(tmpMsg.get("device_type_version").toString()));
					messageList.add(msg);
				}

				resultList.setResultList(messageList);
				// The total comes from the pager, so it counts all matching messages, not only
				// this page.
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex){
			logger.error(ex);
		}
		return resultList;
	}
	
	
	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public MessageEntity getMessageInfo( String messageId) throws OpenApiServiceException{
		// Reads index 0 of a message. Compared with getMessageInfoWithDeviceType, it leaves out
		// background color, transparency, end date and device type.
		ScheduleImpl.getInstance();
		MessageEntity result = new MessageEntity();
		try {
						
			MessageInfo messageInfo = MessageInfoImpl.getInstance();			
			MessageEntity tmp = messageInfo.getMessage(messageId, 0);
			result.setMessage_id(tmp.getMessage_id());
			String tmpStr = null;
			tmpStr = tmp.getMessage_name();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_name(tmpStr);
			}			
			// Unlike the other single-message getters, tmpStr is not reset to null before this
			// line; it is overwritten by the message text in any case.
			tmpStr = tmp.getMessage_text();
			if(tmpStr != null){
				tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				tmp.setMessage_text(tmpStr);
			}			

			result.setMessage_name(tmp.getMessage_name());
			result.setMessage_text(tmp.getMessage_text());
			result.setMessage_group_id(tmp.getMessage_group_id());
			result.setMessage_group_name(tmp.getMessage_group_name());
			result.setVersion(tmp.getVersion());
			result.setFont(tmp.getFont());
			result.setSize(tmp.getSize());
			result.setBold(tmp.getBold());
			result.setUnderline(tmp.getUnderline());
			result.setItalic(tmp.getItalic());
			result.setColor(tmp.getColor());
			result.setPosition(tmp.getPosition());
			result.setBg_image(tmp.getBg_image());
			result.setDirection(tmp.getDirection());
			result.setSpeed(tmp.getSpeed());
			result.setStart_time(tmp.getStart_time());
			result.setDuration(tmp.getDuration());
			result.setUser_id(tmp.getUser_id());
			result.setCreate_date(tmp.getCreate_date());
			result.setModify_date(tmp.getModify_date());
			result.setIs_deleted(tmp.getIs_deleted());
			result.setIs_instant(tmp.getIs_instant());
			result.setDevice_groups(tmp.getDevice_groups());
			// Device group names and ids are added only when the lookup map has entries.
			Map<String, String> m = messageInfo.getDeviceGroupIdsAndName(messageId);
			if (m.size() > 0 && (m != null)) {
				result.setDevice_groups_names(m.get("group_names"));
				result.setDevice_groups_ids(m.get("device_group_ids"));
			}  
		} catch (Exception ex){
			logger.error(ex);
		}
		return result;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Read Authority', 'Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public ResultList getMessageList(SelectConditionMessageAdmin condition, String deviceType) throws OpenApiServiceException {

		// Same listing, status logic and condition changes as getMessageListWithDeviceType, but
		// rows carry neither background fields nor device type and version.
		// getMessageIdByMessageName relies on this method.
		ScheduleIF mgr = ScheduleImpl.getInstance();
		ResultList resultList = new ResultList();

		try {
			String userOrg = user.getUser().getOrganization();
			String userId = user.getUser().getUser_id();		
			int startPos = condition.getStart_index();
			int pageSize = condition.getPage_size();
	
			try {
				mgr.checkUserInfo(userId);
			} catch (Exception e) {
				logger.error("",e);
			}
			if(deviceType.equalsIgnoreCase("ALL")){
				deviceType = "";
			}
			condition.setUserId(userId);
			condition.setUserRootGroup(userOrg);
			condition.setDevice_type(deviceType);
			
			// Paging uses the start index and page size read from the condition before it was
			// updated.
			PagedListInfo pagedList = mgr.getMessageList(condition, startPos, pageSize);
			if (pagedList != null) {
				List tmpList = pagedList.getPagedResultList() ;
				List<MessageEntity> messageList = new ArrayList<MessageEntity>();
				long currTime = System.currentTimeMillis();
				String tmpStr = null;
				//fill up messageList with tmpList
				for (int i=0; i <tmpList.size(); i++) {
					Map tmpMsg = (Map)tmpList.get(i);
					MessageEntity msg = new MessageEntity();
					msg.setCreate_date((Timestamp)tmpMsg.get("create_date"));
					msg.setDevice_groups_names((String)tmpMsg.get("device_group"));

					msg.setDuration((Long)tmpMsg.get("duration"));
					msg.setMessage_id((String)tmpMsg.get("message_id"));
					
					tmpStr = (String)tmpMsg.get("message_name");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}					
					msg.setMessage_name(tmpStr);
					
					tmpStr = (String)tmpMsg.get("message_text");
					if(tmpStr != null){
						tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
					}	
					msg.setMessage_text(tmpStr);
					
					msg.setModify_date((Timestamp)tmpMsg.get("modify_date"));
					msg.setVersion((Long)tmpMsg.get("version"));
					msg.setIs_deleted((String)tmpMsg.get("is_deleted"));
					msg.setMessage_group_id((Long)tmpMsg.get("group_id"));

					msg.setStart_time(String.valueOf( (Timestamp) tmpMsg.get("start_time")));

										
					//set message display status
					// 1) if the device_group value is empty, the status should be unused
					// 2) if the message is reservation or already displayed, the status has different strings
					String strMsgStatus = null;
					// Status is derived as in getMessageListWithDeviceType: no_used for an empty
					// device_group, reservation before the start, displaying until start plus
					// duration times 1000 ms, then completed.
					Timestamp start_time = Timestamp.valueOf(msg.getStart_time());
					Long duration = msg.getDuration();
					if(msg.getDevice_groups_names() == null || msg.getDevice_groups_names().equals("") ){
						strMsgStatus = "no_used";
					} else if(start_time.getTime() > currTime){
						strMsgStatus =  "reservation";
					} else if(start_time.getTime() + duration*1000 > currTime){
						strMsgStatus =  "displaying";
					} else {
						strMsgStatus =  "completed";
					}
					msg.setStatus(strMsgStatus);
					
					messageList.add(msg);
				}

				resultList.setResultList(messageList);
				resultList.setTotalCount(pagedList.getTotalRowCount());
			}
		} catch (Exception ex){
			logger.error(ex);
		}
		return resultList;
	}
	
	
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addProgramGroup(ProgramGroup programGroup) throws OpenApiServiceException {
		// Adds a program group after checking its fields, and returns a status string; nothing is
		// thrown to the caller, even on an exception.
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		String returnMsg = "";
		int result = 0;
		
		try {
			// Rejected input: a null or 0 group id, a null or negative parent id, a null or
			// non-positive depth, or a null or empty name. For example, group_id 5, p_group_id 0,
			// depth 1 and name "A" pass, while p_group_id -1 or depth 0 return "Invalid
			// parameters".
			if (programGroup.getGroup_id() == null || programGroup.getGroup_id() == 0 || programGroup.getP_group_id() == null || programGroup.getP_group_id()<0 || programGroup.getGroup_depth() == null || programGroup.getGroup_depth()<=0
					|| programGroup.getGroup_name() == null || programGroup.getGroup_name().equals("")) {
				returnMsg = "Invalid parameters";
			} else {
				// The creator is always the caller, and the description is overwritten with
				// "Default Group" whatever the request held.
				programGroup.setCreator_id(user.getUser().getUser_id());
				programGroup.setDescription("Default Group");
				result=programGroupInfo.addGroup(programGroup);
				// addGroup results of 0 or more count as success; any negative value counts as
				// failure.
				if(result>-1) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
			
				
		} catch(Exception ex) {
			// On an exception returnMsg is still the empty string, and that is what the caller
			// receives.
			logger.error(ex);
		}
		return returnMsg;
	}

	/**
	 * Add program information
	 * 	including channel, frame and content schedule
	 * @param program
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public ProgramAddResult addProgramWithCompleteInformation(ProgramEntity program) throws OpenApiServiceException {
		ProgramAddResult programAddResult = new ProgramAddResult();
		List<String> mappingInfoList = new ArrayList<String>();
		// Programs created here are always SPLAYER at the 2.0 version constant; the type fields on
		// the incoming entity are overwritten further down.
		String deviceType = "SPLAYER";
		Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0; //Default device type
		

		ScheduleIF openMgr = ScheduleImpl.getInstance();
		// The caller's token is used as the session id for the program insert.
		String sessionId = token;
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false;  //process result 
		String userId = null; 
				
		//set user information
		
		userId = user.getUser().getUser_id();
		//check whether user information exist & have authority
		try{
			// A failed user check is logged and turned into an error through throwErrorMessage
			// with an empty message, before anything is written.
			openMgr.checkUserInfo(userId);
		}catch(Exception e){
			logger.error("",e);
			openMgr.throwErrorMessage("");
		}
		
		try {
			program.setUser_id(userId);
			
			// A random UUID becomes the program id; it is also put into the result, so the caller
			// learns the id even though it supplied none.
			String program_id = UUID.randomUUID().toString(); //generate idx numbers 	
			program.setProgram_id(program_id);
			
			// Schedule limit 0, screen count 1, version 1, type LFD and deleted flag N are forced
			// whatever the request held.
			program.setSchedult_limit(Long.valueOf(0L));  //set default value
			program.setScreen_count(Long.valueOf(1L)); //set default value
			program.setVersion(Long.valueOf(1L));  //set default value
			program.setProgram_type("LFD"); //LFD type
			program.setDeleted("N");
			programAddResult.setProgramId(program_id);
		
		    Map<String, String> dsIdMap = new HashMap<>();
			program.setDevice_type(deviceType);
			program.setDevice_type_version(deviceTypeVersion);
			
			//group name info	
		    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
			// A program group id is required: a null id throws on intValue into the outer catch,
			// and an id with no stored group raises S015.
			Long group_id = (Long) program.getProgram_group_id();	
			ProgramGroup programGroup;	
            programGroup = programGroupInfo.getGroup(group_id.intValue());				
            if (programGroup == null) {
            	throw new OpenApiServiceException(OpenApiExceptionCode.S015[0], OpenApiExceptionCode.S015[1]);
            }
			String group_name = programGroup.getGroup_name();
			program.setGroup_name(group_name);				
		
			//program option setting
			if(program.getDeploy_time() == null || program.getDeploy_time().equals("")) {
				// An empty or null deploy_time is stored as the four-letter text "null".
				program.setDeploy_time("null");   //deploy_time 설정 this is for fail safe 
			}
			// Synchronization is kept only when it is exactly "1"; any other value, for example
			// "yes" or "true", becomes "0". Resume below follows the same rule.
			if(program.getSynchronization() == null || program.getSynchronization().equals("") || (!program.getSynchronization().equals("1"))) {
				program.setSynchronization("0");   //synchronization option 0 : no 1 : yes
			}
			// StringUtils.isBlank treats null, empty and whitespace-only values alike, so each of
			// them becomes "0".
			if(StringUtils.isBlank(program.getResume()) || (!program.getResume().equals("1"))) {
				program.setResume("0");   //play of the last content, 0 : no 1 : yes
			}
			if(program.getFrame_layout_type() == null || program.getFrame_layout_type().equals("")) {
				program.setFrame_layout_type("fixed");   //frame layout option 
			}
			if(program.getResolution() == null || program.getResolution().equals("")) {
				program.setResolution("1920*1080");   //player resolution
			}
			if(program.getIs_media_merchant() == null || program.getIs_media_merchant().equals("")) {
				program.setIs_media_merchant("N");   
			}
			// Is_default is kept only when it is exactly "Y"; lowercase "y" and every other value
			// become "N".
			if(program.getIs_default() == null || program.getIs_default().equals("") || (!program.getIs_default().equals("Y"))) {
				program.setIs_default("N");   
			}
			program.setIs_bgm_with_content("");
			
			// The program row must exist before any channel, frame or schedule is added, because
			// each of those carries this program_id; a false result raises S201.
			result = scheduleInfo.addProgram(program, sessionId);  //return boolean
			if(!result)
				throw new OpenApiServiceException(OpenApiExceptionCode.S201[0], OpenApiExceptionCode.S201[1]);
			
			
			//add channel,frame,contents schedule information
			List<ChannelEntity> cList = program.getChannelList();

			// Channels, then each channel's frames, then each frame's schedules are inserted in
			// nesting order, and each child gets its program id and channel number from its parent
			// here.
			for(ChannelEntity ce : cList) {
				ce.setProgram_id(program_id);
				try {
					// addChannel reports most problems, such as "Already exist channel", as a
					// returned string that is ignored here, so only a thrown exception starts the
					// cleanup below.
					addChannel(ce);  //return String
				}catch(Exception e) {
					//if error then delete all information from DB
					scheduleInfo.deleteProgram(program_id);
					// Cleanup removes both the program row and all of its data before rethrowing,
					// so a failed add leaves nothing behind for this program id. The rethrow
					// reaches the outer catch.
					scheduleInfo.deleteAllProgramData(program_id);
					throw e;
				}
				
				List<FrameEntity> fList = ce.getFrameList();
				for(FrameEntity fe : fList) {
					fe.setProgram_id(program_id);
					fe.setChannel_no(ce.getChannel_no());
					try {
					    // addFrame throws for a missing or wrongly typed default content but
					    // returns "Operation failed" for a failed insert, and only the thrown case
					    // triggers cleanup.
					    addFrame(fe);  //return String
					}catch(Exception e) {
						scheduleInfo.deleteProgram(program_id);
						scheduleInfo.deleteAllProgramData(program_id);
						throw e;
					}
					
					List<ContentsScheduleEntity> csList = fe.getScheduleList();
					for(ContentsScheduleEntity cs : csList ) {
						cs.setProgram_id(program_id);
						cs.setChannel_no(ce.getChannel_no());
						cs.setFrame_index(fe.getFrame_index());
						cs.setUser_id(userId);
						
						
	    				String genCsId = null; // 생성된 csId
						
						try {
						    // The caller's schedule_id is passed as the id to store, with no
						    // version increase or deployment per schedule; deployment happens once
						    // through reserveSchedule after all inserts.
						    genCsId = addContentScheduleForMega(cs, true, false, false,cs.getSchedule_id());  //add
							// Each entry is "returned;given". Because addContentScheduleForMega
							// stores the given id before inserting, both halves match unless the
							// manager changes the id during the insert.
							mappingInfoList.add(genCsId + ";"+cs.getSchedule_id());
						}catch(Exception e) {
							// The failing schedule is marked "fail" in the request entity before
							// the program data is removed.
							cs.setSchedule_id("fail");
							scheduleInfo.deleteProgram(program_id);
							scheduleInfo.deleteAllProgramData(program_id);
 							throw e;
 						}
						
	    				dsIdMap.put(genCsId, cs.getSchedule_id());
					}
				}
			}
			
			//after DB insert finished , then perform schedulereserve
			reserveSchedule(program_id);
			
		}catch(Exception ex){
			// Failures anywhere in the try, including S205 from reserveSchedule after the inserts,
			// are logged and passed to throwErrorMessage with the exception's message.
			logger.error(ex);
			openMgr.throwErrorMessage(ex.getMessage());
		}
		
		// The mapping list is attached here, so it is returned only when no error has been thrown.
		programAddResult.setMappingInfoList(mappingInfoList);
		return programAddResult;		
		
	}
	
	/**
	 * Modify program information
	 * 	including channel, frame and content schedule
	 * @param program
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public ProgramEntity modifyProgramWithCompleteInformation(ProgramEntity program) throws OpenApiServiceException {

		// Replaces a program's basic data and its whole channel, frame and schedule tree. It then
		// raises the version, reserves the schedule, and returns the program as re-read from the
		// store.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		
		String sessionId = token;
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		boolean result = false; //process result
		String userId = null;	// user id
		
		//set user id
		if(program.getUser_id() != null && !program.getUser_id().equals("")) {
			// A user id on the request takes precedence over the caller's own id and is stored as
			// the program's user.
			userId = program.getUser_id();
		}else {
			userId = user.getUser().getUser_id();
		}
		//check whether user information exist & have authority
		try{
			// A failed user check is only logged here, unlike addProgramWithCompleteInformation,
			// which stops with an error.
			openMgr.checkUserInfo(userId);
		}catch(Exception e){
			logger.error("",e);
		}		
		
		ProgramEntity retProgram = null;
		
		try {
			String program_id = program.getProgram_id();
			
			program.setUser_id(userId);
			// The stored version is read and incremented, so a stored version of 3 is written as 4
			// together with the basic information.
			program.setVersion(scheduleInfo.getProgramVersion(program_id)+ 1L );	 //set program version
			// The basic update must succeed before any child data is touched; a false result
			// raises S201 and nothing is deleted.
			result = scheduleInfo.modifyProgramWithBasicInformation(program, sessionId);  //return boolean 
			if(!result)
				throw new OpenApiServiceException(OpenApiExceptionCode.S201[0], OpenApiExceptionCode.S201[1]);
						
			// need to delete existing data, then add new all data
			program.getProgram_id();
			
			// All existing channels, frames and schedules are removed, and the loops below insert
			// everything again from the request.
			scheduleInfo.deleteAllProgramData(program_id);
			
			//add channel, frame, schedule
			List<ChannelEntity> cList = program.getChannelList();
			
		    Map<String, String> dsIdMap = new HashMap<>(); 
			for(ChannelEntity ce : cList) {
				ce.setProgram_id(program_id);
				addChannel(ce);  //return String
				
				List<FrameEntity> fList = ce.getFrameList();
				for(FrameEntity fe : fList) {
					fe.setProgram_id(program_id);
					fe.setChannel_no(ce.getChannel_no());
					addFrame(fe);  //return String				
					
					List<ContentsScheduleEntity> csList = fe.getScheduleList();
					for(ContentsScheduleEntity cs : csList ) {
						cs.setProgram_id(program_id);
						cs.setChannel_no(ce.getChannel_no());
						cs.setFrame_index(fe.getFrame_index());
						cs.setUser_id(userId);
						// The schedule ids from the request are kept as given, and no per-schedule
						// version increase or deployment is requested.
						addContentScheduleForMega(cs, false, false, false, cs.getSchedule_id());
						dsIdMap.put(cs.getSchedule_id(), cs.getSchedule_id());
					}
				}
			}
			
	        // The version is raised once after all inserts; a false result raises S206 before the
	        // schedule is reserved.
	        programVersionUp(program_id);
			
			//after DB insert finished , then perform schedulereserve
			reserveSchedule(program_id);
			
			// The response is rebuilt from the store rather than from the request, so it shows
			// what was actually saved.
			retProgram  = scheduleInfo.getProgram(program_id);
			List<ChannelEntity> channelList = null;
			channelList = scheduleInfo.getChannelListByProgramId(program_id);
			
			for (ChannelEntity ce : channelList) {
				List<FrameEntity> fList = scheduleInfo.getFrames(program_id, ce.getChannel_no(), 0);
				for (FrameEntity fe : fList) {
					List<ContentsScheduleEntity> csList = 
							scheduleInfo.getContentSchedules(program_id, ce.getChannel_no(), 0, fe.getFrame_index());
					fe.setScheduleList(csList);
				}
				ce.setFrameList(fList);
			}
			
			retProgram.setChannelList(channelList);
			
		}catch(Exception ex){
			logger.error(ex);
			// Any failure is logged and handed to throwErrorMessage with the exception's message;
			// retProgram is still null if that call returns.
			openMgr.throwErrorMessage(ex.getMessage());
		}	
		return retProgram;
		
	}
	
	/**
	 * reserve schedule for specific program
	 * @param programId
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public Boolean reserveSchedule(String programId) throws Exception {
		
		// Public and annotated, but also called directly by the add and modify methods. It reloads
		// the program by id and hands it to ScheduleInfo.reserveSchedule.
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		
		ProgramEntity program = scheduleInfo.getProgram(programId);
		boolean ret = scheduleInfo.reserveSchedule(program);
		
		// A false result becomes S205, with the program id appended to the message text.
		if(ret)
			return true;
		else
			throw new OpenApiServiceException(OpenApiExceptionCode.S205[0], OpenApiExceptionCode.S205[1]+programId);
	}
	
	
	/**
	 * change version of the program for specific program id
	 * @param programId
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public Boolean programVersionUp(String programId) throws Exception {
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		
		// A false result from the manager becomes S206, with the program id appended to the
		// message.
		boolean ret = scheduleInfo.programVersionUp(programId);
		
		if(ret)
			return true;
		else
			throw new OpenApiServiceException(OpenApiExceptionCode.S206[0], OpenApiExceptionCode.S206[1]+programId);
	}
	
	
	/**
	 * create program
	 * @param program
	 * @param deviceType
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addProgramWithBasicInformation(ProgramEntity program, String deviceType) throws OpenApiServiceException {
		
		// The flag switches to the older reply style: "Operation successful" instead of the new
		// program id, with any other outcome thrown.
		boolean onBackwardCompatibility = false;
		
		// "N/A" selects iPLAYER and the older reply style; any other device type string keeps the
		// newer style, which returns the program id.
		if (deviceType.equals("N/A") ) {
			deviceType="iPLAYER";
			onBackwardCompatibility = true;
		}
		
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = ""; //return message
		String sessionId = token;
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false;  // process result 	
		String userId = null;		//user id 
		
		//set user information 
		userId = user.getUser().getUser_id();
		
		// check if user id exists & having authority
		try{
			// A failed user check is only logged, and the program is still created.
			openMgr.checkUserInfo(userId);
		}catch(Exception e){
			logger.error("",e);
		}
		
		try {
			
			program.setUser_id(userId);
			
			// A random UUID becomes the program id; in the newer reply style it is the value
			// returned on success.
			String program_id = UUID.randomUUID().toString(); //generate idx numbers 	
			program.setProgram_id(program_id);
			
			program.setSchedult_limit(Long.valueOf(0L));  //set default value
			program.setScreen_count(Long.valueOf(1L)); //set default value
			program.setVersion(Long.valueOf(1L));  //set default value
			program.setDeleted("N");
		
		    DeviceGroupInfoImpl.getInstance(); 
		    program.getDevice_group_ids();
			
			//Determine device type version
			Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0; //Default device type
			// Mapping: iPLAYER and SPLAYER get the 1.0 constant, and S2PLAYER is stored as SPLAYER
			// with the 2.0 constant. Any other name is stored as given with the 1.0 default.
			if(deviceType.equals("iPLAYER")) {
			    deviceType = "iPLAYER";
				deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
			}else if(deviceType.equals("SPLAYER")) {
			    deviceType = "SPLAYER";
				deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
			}else if(deviceType.equals("S2PLAYER")) {
			    deviceType = "SPLAYER";
				deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
			}
			
			program.setDevice_type(deviceType);
			program.setDevice_type_version(deviceTypeVersion);
			
			//group name info	
		    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
			Long group_id = (Long) program.getProgram_group_id();	

            // An unknown group id makes programGroup null, so the next line throws into the catch;
            // unlike addProgramWithCompleteInformation, no S015 is raised.
            ProgramGroup programGroup = programGroupInfo.getGroup(group_id.intValue());				
			String group_name = programGroup.getGroup_name();
			program.setGroup_name(group_name);				
		
			//program option setting
			if(program.getDeploy_time() == null || program.getDeploy_time().equals("")) {
				program.setDeploy_time("null");   //deploy_time 설정 this is for fail safe 
			}
			if(program.getSynchronization() == null || program.getSynchronization().equals("") || (!program.getSynchronization().equals("1"))) {
				program.setSynchronization("0");   //synchronization option 0 : no 1 : yes
			}
			if(StringUtils.isBlank(program.getResume()) || (!program.getResume().equals("1"))) {
				program.setResume("0");   //play of the last content, 0 : no 1 : yes
			}
			if(program.getFrame_layout_type() == null || program.getFrame_layout_type().equals("")) {
				program.setFrame_layout_type("fixed");   //frame layout option 
			}
			if(program.getResolution() == null || program.getResolution().equals("")) {
				program.setResolution("1920*1080");   //player resolution
			}
			if(program.getIs_media_merchant() == null || program.getIs_media_merchant().equals("")) {
				program.setIs_media_merchant("N");   
			}
			if(program.getIs_default() == null || program.getIs_default().equals("") || (!program.getIs_default().equals("Y"))) {
				program.setIs_default("N");   
			}
			// Only SPLAYER programs, including those mapped from S2PLAYER, get an empty
			// is_bgm_with_content; other types keep the request's value.
			if (deviceType.equals("SPLAYER")){
				program.setIs_bgm_with_content("");
			}
			
			
			// The program is stored with its basic information only; channels, frames and
			// schedules are added by separate calls.
			result = scheduleInfo.addProgramWithBasicInformation(program, sessionId);  //return boolean 
			if (onBackwardCompatibility) {
				if(result)
					returnMsg = "Operation successful";
				else
					returnMsg = "Operation failed";				
			}else {
				// In the newer style a failed insert is returned as the text "Operation failed"
				// rather than thrown.
				if(result)
					returnMsg = program_id;
				else
					returnMsg = "Operation failed";
			}
			
		}catch(Exception ex){
			logger.error(ex);
			// An exception reaches throwErrorMessage with returnMsg still empty, because the
			// message is set only after the insert returns.
			openMgr.throwErrorMessage(returnMsg);
		}

		if(onBackwardCompatibility) {
			// In the older style, any outcome other than success is thrown, including "Operation
			// failed" from a false insert result.
			if( !returnMsg.equals("Operation successful"))
				openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;	
		
	}
	
	
	//Add a frame into a specific program , channel
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addFrame(FrameEntity frame) throws OpenApiServiceException, SQLException {
	
		String returnMsg = ""; //return message 
		new ProgramEntity();
		 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false;  //process result 
		
		// Each call gives the frame a new random id, version 1 and the caller's token as session
		// id, overwriting any values on the request.
		frame.setFrame_id(UUID.randomUUID().toString());
		frame.setSession_id(token);
		frame.setVersion(Long.valueOf(1L));
		
		// check the default content of the frame
		if (frame.getDefault_content_id() != null){
			ContentInfo mgr = ContentInfoImpl.getInstance();
			// A default content must exist as an active version, or C101 is raised before anything
			// is written.
			Content content = mgr.getContentActiveVerInfo(frame.getDefault_content_id());
			// check if exist
			if (content == null)
				throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
			// check if it is proper type
			String contentType = content.getMedia_type();
			// Only MOVIE and FLASH media types, in any letter case, are accepted as default
			// content; any other type raises S007.
			if (contentType.equalsIgnoreCase("MOVIE") || contentType.equalsIgnoreCase("FLASH")){	
				// The long duration is turned into text and parsed as an int, so 30 stays 30,
				// while a value beyond the int range throws NumberFormatException.
				frame.setDefault_content_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
				frame.setDefault_content_names(content.getContent_name());
			}else{
				throw new OpenApiServiceException(OpenApiExceptionCode.S007[0], OpenApiExceptionCode.S007[1]
						);
			}
		} 
		
		// insert frame 
		result = scheduleInfo.addFrameWithoutTemp(frame);
		
		if(result) {
			// After a successful insert, the line data of this frame's program and channel is set
			// from the frame's line_data.
			returnMsg	= "Operation successful";
			
			//Update line data
			scheduleInfo.setLinedataByProgramId(frame.getProgram_id(), frame.getChannel_no(), frame.getLine_data());
			
		}else{
   		   // A failed insert is returned as a string, not thrown, so callers must check the text.
   		   returnMsg = "Operation failed";
		}
		
		return returnMsg;
	}

	
	/**
	 * Add content into a specific program , channel
	 * @param schedule
	 * @return
	 * @throws OpenApiServiceException 
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String addContentSchedule(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {
		// Delegates with returnGeneratedSchId false, so success returns "Operation successful"
		// rather than the new schedule id.
		return addContentScheduleAndRtnGenSchId(schedule, false);
	}

	/**
	 * Add content into a specific program , channel, return generated sch_id
	 * @param schedule
	 * @return
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String addContentScheduleForMega(ContentsScheduleEntity schedule, boolean returnGeneratedSchId, boolean programVersionUp, boolean deployProgram, String schId) throws Exception {
		
		// Inserts one content schedule under the id given by the caller, and passes the
		// version-increase and deploy flags on to the manager. Every failure is thrown.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
				
		String userId = user.getUser().getUser_id();  //set user id
		//check if user have authority		
		try {
			openMgr.checkUserInfo(userId);
		}catch(Exception e) {
			logger.error("This user id does not exist :"+userId);
			// Unlike most methods here, a failed user check is rethrown, so nothing is inserted
			// for an unknown user.
			throw e;
		}

		// The schedule id comes from the schId argument rather than a generated UUID;
		// addProgramWithCompleteInformation passes the entity's own id.
		schedule.setSchedule_id(schId);	
		schedule.setUser_id(userId);	
		schedule.setSession_id(token);
		
		// A null or empty repeat type defaults to "once".
		if(schedule.getRepeat_type() == null || schedule.getRepeat_type().equals("")) {
			schedule.setRepeat_type("once");   //set once as default 
		}
		
		// check the content
		if (schedule.getContent_id() != null) {
			// A non-empty playlist name marks the content id as a playlist. Duration and name are
			// then taken from the request and the type is set to PLAYLIST, with no content lookup.
			if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
				//playlist case
				schedule.setContent_duration(schedule.getDuration());
				schedule.setContent_name(schedule.getPlaylist_name());
				schedule.setContent_type("PLAYLIST");
			} else {
				ContentInfo mgr = ContentInfoImpl.getInstance();
				// The content must exist as an active version (C101). No expiration check is done
				// here, unlike addContentScheduleAndRtnGenSchId.
				Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
				// check if exist
				if (content == null)
					throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
				// The long duration is turned into text and parsed as an int; a value beyond the
				// int range throws NumberFormatException.
				schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
				schedule.setContent_name(content.getContent_name());
				schedule.setContent_type(content.getMedia_type());
				schedule.setPlaylist_name("");
			}
		} else {
			// A null content id raises S008 before any store call.
			throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
		}
		
		
	    // Every schedule added here is written with type "00"; the hardware constraint methods
	    // reject that same value.
	    schedule.setSchedule_type("00");

		
		// Only an exact "Y" is kept for either streaming flag, so "y" or "yes" are stored as "N".
		if(schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
			schedule.setIs_streaming("N");   
		}
		if(schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
			schedule.setStreaming_allowed("N");  
		}
		// Channel 0, the int default, is treated as unset and becomes channel 1.
		if(schedule.getChannel_no() == 0) {
			schedule.setChannel_no(1);   //channel 1 as default value
		}

		String returnMsg = ""; //return message 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false; //process result 
		try {
			//insert schedule 
			result = scheduleInfo.addContentScheduleWithoutTemp(schedule, programVersionUp, deployProgram);
			// A false insert result raises S204; the catch below logs it and rethrows it.
			if(!result)
				throw new OpenApiServiceException(OpenApiExceptionCode.S204[0], OpenApiExceptionCode.S204[1]);
			
			if (returnGeneratedSchId) {
				returnMsg = schedule.getSchedule_id();	
			} else {
				returnMsg = "Operation successful";
			}		
			
		}catch(Exception ex){
			logger.error(ex);
			throw ex;
		}
		
		return returnMsg;
		
	}
	
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String addContentScheduleAndRtnGenSchId(ContentsScheduleEntity schedule, boolean returnGeneratedSchId) throws OpenApiServiceException, SQLException {
		
		// Inserts one content schedule under a new random id. It returns that id or "Operation
		// successful" depending on the flag, and returns "Operation failed" instead of throwing
		// when the insert fails.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
				
		String userId = user.getUser().getUser_id();  //set user id
		//check whether user have authority		
		try {
			// A failed user check is only logged here.
			openMgr.checkUserInfo(userId);
		}catch(Exception e) {
			logger.error("",e);
		}
		
		// generate schedule id 
		schedule.setSchedule_id(UUID.randomUUID().toString());
		schedule.setUser_id(userId);	
		// The caller's token is stored as the schedule's session id.
		schedule.setSession_id(token);
		
		if(schedule.getRepeat_type() == null || schedule.getRepeat_type().equals("")) {
			schedule.setRepeat_type("once");   //set once as default 
		}
		
		// check the content
		if (schedule.getContent_id() != null) {
			// A non-empty playlist name takes the playlist path with no content lookup and no
			// expiration check.
			if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
				//playlist case
				schedule.setContent_duration(schedule.getDuration());
				schedule.setContent_name(schedule.getPlaylist_name());
				schedule.setContent_type("PLAYLIST");
			} else {
				ContentInfo mgr = ContentInfoImpl.getInstance();
				Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
				// check if exist
				if (content == null)
					throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
				// check if expiration date
				if ((content.getExpiration_date() != null) && (content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0)) {
				    // Expiration is compared as text against today's date formatted yyyyMMdd. An
				    // earlier date sorts lower and raises C109 with the content name appended,
				    // while an expiration equal to today is still accepted.
				    throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());
				}
				schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
				schedule.setContent_name(content.getContent_name());
				schedule.setContent_type(content.getMedia_type());
				schedule.setPlaylist_name("");
			}
		} else {
			throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
		}
		
		
	    schedule.setSchedule_type("00");

		
		if(schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
			schedule.setIs_streaming("N");   
		}
		if(schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
			schedule.setStreaming_allowed("N");  
		}
		if(schedule.getChannel_no() == 0) {
			schedule.setChannel_no(1);   //channel 1 as default value
		}

		String returnMsg = ""; //return message 
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();	
		boolean result = false; //process result 
		try {
			//insert schedule 
			result = scheduleInfo.addContentScheduleWithoutTemp(schedule);
			// The single-argument insert is used here, so no version increase or deployment flags
			// are passed.
			if(result) {
				if (returnGeneratedSchId) {
					returnMsg = schedule.getSchedule_id();	
				} else {
					returnMsg = "Operation successful";
				}		
			}
			else
				returnMsg = "Operation failed";
		}catch(Exception ex){
			// An exception from the insert is only logged, and the caller gets the empty string.
			logger.error(ex);

		}
		
		return returnMsg;
		
	}

  /**
   * Add Content Schedule And return generated SchID.
   *
   * @param schedule
   *
   * @return returnMsg
   * @throws Exception
   */
  @PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
  public String addContentScheduleAndRtnGenSchIdForMega(ContentsScheduleEntity schedule,
                                                        boolean returnGeneratedSchId,
                                                        boolean programVersionUp,
                                                        boolean deployProgram) throws Exception {

    // Same as addContentScheduleAndRtnGenSchId but with the manager flags for version increase and
    // deployment, and every failure after validation is thrown.
    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();
    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      // A failed user check is only logged, unlike addContentScheduleForMega, which rethrows it.
      logger.error("This user id does not exist :" + userId);
    }

    // A new random id is generated on every call, overwriting any schedule id on the request.
    schedule.setSchedule_id(UUID.randomUUID().toString());
    schedule.setUser_id(userId);
    schedule.setSession_id(token);
    if (schedule.getRepeat_type() == null || schedule.getRepeat_type().equals("")) {
      schedule.setRepeat_type("once");
    }

    if (schedule.getContent_id() == null) {
      throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
    } else if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
      schedule.setContent_duration(schedule.getDuration());
      schedule.setContent_name(schedule.getPlaylist_name());
      schedule.setContent_type("PLAYLIST");
    } else {
      ContentInfo mgr = ContentInfoImpl.getInstance();
      Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
      if (content == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
      } else if (content.getExpiration_date() != null
              && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1]
                                                                        + "- ContentName - " + content.getContent_name());
      } else {
        schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
        schedule.setContent_name(content.getContent_name());
        schedule.setContent_type(content.getMedia_type());
        schedule.setPlaylist_name("");
      }
    }

    schedule.setSchedule_type("00");

    if (schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
      schedule.setIs_streaming("N"); //Default
    }

    if (schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
      schedule.setStreaming_allowed("N");
    }

    if (schedule.getChannel_no() == 0) {
      schedule.setChannel_no(1);
    }

    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;

    try {

      // The version-increase and deploy flags go straight to the manager; a false result raises
      // S204, which the catch logs and rethrows.
      result = scheduleInfo.addContentScheduleWithoutTemp(schedule, programVersionUp, deployProgram);
      if (!result) {
        throw new OpenApiServiceException(OpenApiExceptionCode.S204[0], OpenApiExceptionCode.S204[1]);
      }
      if (returnGeneratedSchId) {
        returnMsg = schedule.getSchedule_id();
      } else {
        returnMsg = "Operation successful";
      }

    } catch (Exception ex) {
      logger.error(ex);
      throw ex;
    }

    return returnMsg;
  }

  /**
   * Add a new Hardware constraint to schedule.
   *
   * @param schedule
   *
   * @return returnMsg
   * @throws OpenApiServiceException, SQLException
   */
  @PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
  public String addHWConstraint(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {

    // Adds a hardware constraint entry, forcing a day-of-week repeat and blanking every
    // content-related field. It returns a status string.
    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();
    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      logger.error("", e);
    }

    schedule.setUser_id(userId);
    schedule.setSession_id(token);
    // Hardware constraints always repeat by day of week, so weekdays is the only repetition field
    // that matters here.
    schedule.setRepeat_type("day_of_week");

    //Set default value
    schedule.setScreen_index(0);
    // Dates, priority, content, effect and streaming fields are overwritten with blanks or zeros,
    // whatever the caller sent.
    schedule.setStart_date("");
    schedule.setStop_date("");
    schedule.setPriority(0L);
    schedule.setIs_streaming("N");
    schedule.setPlaylist_name("");
    schedule.setContent_id("");
    schedule.setContent_duration(0);
    schedule.setContent_name("");
    schedule.setContent_type("");
    schedule.setFrame_index(0);
    schedule.setRepeat_time(0);
    schedule.setIn_effect_direction("");
    schedule.setIn_effect_duration(0);
    schedule.setIn_effect_type("");
    schedule.setOut_effect_direction("");
    schedule.setOut_effect_duration(0);
    schedule.setOut_effect_type("");
    schedule.setMonthdays("");
    schedule.setStreaming_allowed("N");

    // A hardware constraint must not use the content schedule type "00"
    if (schedule.getSchedule_type().equals("00")) {
      // The schedule type must be set by the caller and must differ from "00"; a null type throws
      // a NullPointerException on the check above.
      throw new OpenApiServiceException(OpenApiExceptionCode.S101[0], OpenApiExceptionCode.S101[1]);
    }

    // Weekdays must not be null; an empty string still passes this check.
    if (schedule.getWeekdays() == null) {
      throw new OpenApiServiceException(OpenApiExceptionCode.S101[0], OpenApiExceptionCode.S101[1]);
    }

    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;
    try {
      result = scheduleInfo.addHWConstraint(schedule);
      if (result) {
        returnMsg = "Operation successful";
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      // An exception from the insert is only logged, and the caller gets the empty string.
      logger.error(ex);
    }

    return returnMsg;
  }

  @PreAuthorize("hasRole('Content Schedule Write Authority')")
  public String addFrameTemplate(FrameTemplateEntity frameTemplate) throws OpenApiServiceException {

    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;

    //Set Create User ID & Organization
    frameTemplate.setCreate_user_id(user.getUser().getUser_id());
    frameTemplate.setOrganization(user.getUser().getOrganization());

    try {
      result = scheduleInfo.saveFrameTemplate(frameTemplate);
      if (result) {
        returnMsg = "Operation successful";
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
    }
    return returnMsg;
  }

  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessageGroup(MessageGroup messageGroup) throws OpenApiServiceException {

    // Adds a message group after validating it. Every outcome other than success is turned into an
    // error through throwErrorMessage.
    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String returnMsg = "";
    MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();

    int result = -1;
    try {
      // Rules: group id non-null and non-zero, parent id at least 1, depth above 1, and a
      // non-empty name. So depth 1 or parent 0 give "Invalid parameters" here, although
      // addProgramGroup accepts both.
      if ((messageGroup.getGroup_id() != null && messageGroup.getGroup_id() != 0)
              && (messageGroup.getP_group_id() != null && messageGroup.getP_group_id() >= 1)
              && (messageGroup.getGroup_depth() != null && messageGroup.getGroup_depth() > 1)
              && (messageGroup.getGroup_name() != null && !messageGroup.getGroup_name().equals(""))) {

        //Set creator ID and default description
        messageGroup.setCreator_id(user.getUser().getUser_id());
        // The description is forced to "Default Group", and the creator is the caller.
        messageGroup.setDescription("Default Group");

        result = messageGroupInfo.addGroup(messageGroup);
        // Only -1 counts as failure; any other result, including other negative values, is
        // reported as success.
        if (result != -1) {
          returnMsg = "Operation successful";
        } else {
          returnMsg = "Operation failed";
        }
      } else {
        returnMsg = "Invalid parameters";
      }
    } catch (Exception ex) {
      logger.error(ex);
      openMgr.throwErrorMessage(returnMsg);
    }

    // "Invalid parameters" and "Operation failed" are both turned into errors here, so a normal
    // return always means success.
    if (!returnMsg.equals("Operation successful")) {
      openMgr.throwErrorMessage(returnMsg);
    }

    return returnMsg;
  }

  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessage(MessageEntity message, String deviceType) throws OpenApiServiceException, SQLException, ConfigException {
    // Delegates with idx 0 and returnGeneratedMessageId false, so success returns "Operation
    // successful" and any other outcome is thrown.
    return addMessageWithIdx(message, 0, deviceType, false);
  }

  /**
   * Add a new message
   *
   * @param message
   * @param idx
   *
   * @return returnMsg
   * @throws OpenApiServiceException, SQLException
   */
  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessageWithIdx(MessageEntity message, int idx, String deviceType
          , boolean returnGeneratedMessageId)
          throws OpenApiServiceException, SQLException, ConfigException {

    // Creates a message, or stores another row of an existing one. It maps the player name to a
    // device type and version, builds the start time, and deploys unless the target is SPLAYER
    // 1.0.
    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();

    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      // A failed user check is only logged.
      logger.error("", e);
    }

    String returnMsg = "";
    boolean result = false;

    MessageInfo messageInfo = MessageInfoImpl.getInstance();
    // A non-empty message id marks an edit and reads the stored row at index 0; a null or empty id
    // gets a new random UUID.
    if (message.getMessage_id() != null && !message.getMessage_id().equalsIgnoreCase("")) {//edit

      MessageEntity originalMsg = messageInfo.getMessage(message.getMessage_id(), 0);
      message.setDevice_type(originalMsg.getDevice_type());
      message.setDevice_type_version(originalMsg.getDevice_type_version());
    } else {//new message_id
      message.setMessage_id(UUID.randomUUID().toString());
    }

    // Empty is_deleted and speed values are stored as null rather than as empty strings.
    if (message.getIs_deleted() == null || message.getIs_deleted().equals("")) {
      message.setIs_deleted(null);
    }

    if (message.getSpeed() == null || message.getSpeed().equals("")) {
      message.setSpeed(null);
    }

    // Backslashes in the text become spaces, so "a\b" is stored as "a b". A null text throws here,
    // outside any catch.
    message.setMessage_text(message.getMessage_text().replace("\\", " "));
    message.setUser_id(userId);
    Date today = new Date();
    // Create and modify dates are both set to now, on an edit as well as on a new message.
    message.setCreate_date(new Timestamp(today.getTime()));
    message.setModify_date(new Timestamp(today.getTime()));
    // Example: S5PLAYER is stored as SPLAYER with the 5.0 constant. A name not listed below, such
    // as iPLAYER2, is stored as given with this 1.0 default.
    Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;

    //Map the player name to device type and version, e.g. S2PLAYER -> SPLAYER 2.0
    if (deviceType.equals("iPLAYER")) {
      deviceType = "iPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
    } else if (deviceType.equals("SPLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
    } else if (deviceType.equals("S2PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
    } else if (deviceType.equals("S3PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_3_0;
    } else if (deviceType.equals("S4PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_4_0;
    } else if (deviceType.equals("S5PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_5_0;
    } else if (deviceType.equals("S6PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_6_0;
    } else if (deviceType.equals("S7PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_7_0;
    } else if (deviceType.equals("S9PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_9_0;
    } else if (deviceType.equals("S10PLAYER")) {
      deviceType = "SPLAYER";
      deviceTypeVersion = CommonDataConstants.TYPE_VERSION_10_0;
    }

    message.setIdx(idx);
    message.setDevice_type(deviceType);
    message.setDevice_type_version(deviceTypeVersion);

    if (message.getWeekdays() == null) {
      message.setWeekdays("");
    }
    if (message.getMonthdays() == null) {
      message.setMonthdays("");
    }

    String start_time_str = null;
    // SPLAYER below 2.0 keeps start_time as sent. Every other type joins start_date and start_time
    // with a space, so a date D and "09:30:00" become "D 09:30:00".
    if (message.getDevice_type().equalsIgnoreCase("SPLAYER") && message.getDevice_type_version() < 2.0f) {
      start_time_str = message.getStart_time();
    } else {
      start_time_str = message.getStart_date() + " " + message.getStart_time();
    }
    message.setStart_time(start_time_str);

    try {
      result = messageInfo.addMessage(message);
      // Deployment happens only after the message row is stored.
      if (result) {
        //SPLAYER 1.0 messages are not deployed
        if (!deviceType.equalsIgnoreCase("SPLAYER") || deviceTypeVersion != CommonDataConstants.TYPE_VERSION_1_0) {
          // The stored message is deployed unless it is SPLAYER with the 1.0 constant.
          messageInfo.deployMessage(message);
        }

        if (returnGeneratedMessageId) {
          returnMsg = message.getMessage_id();
        } else {
          returnMsg = "Operation successful";
          if (!returnMsg.equals("Operation successful")) {
            openMgr.throwErrorMessage(returnMsg);
          }
        }
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
      // An exception reaches throwErrorMessage with whatever returnMsg held at that moment, often
      // the empty string.
      openMgr.throwErrorMessage(returnMsg);
    }

    // When the id was requested, a failed insert returns the text "Operation failed"; otherwise
    // any outcome other than success is thrown.
    if (!returnGeneratedMessageId && !returnMsg.equals("Operation successful")) {
      openMgr.throwErrorMessage(returnMsg);
    }

    return returnMsg;
  }

  @PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
  public String addMessageWithIdxForMega(MessageEntity message, int idx, String deviceType
          , boolean deployMessage)
          throws OpenApiServiceException, SQLException, ConfigException {

    // Creates or edits a message as SPLAYER 2.0 and deploys it only when deployMessage is true. On
    // success it returns the message id.
    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();

    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      logger.error("", e);
    }

    String returnMsg = "";
    boolean result = false;

    MessageInfo messageInfo = MessageInfoImpl.getInstance();
    if(message.getMessage_id() != null && !message.getMessage_id().equalsIgnoreCase("")) {//edit

      MessageEntity originalMsg = messageInfo.getMessage(message.getMessage_id(), 0);
      message.setDevice_type(originalMsg.getDevice_type());
      message.setDevice_type_version(originalMsg.getDevice_type_version());
    }else {//new message_id
      // A new message gets a random UUID, which is also the value returned on success.
      message.setMessage_id(UUID.randomUUID().toString());
    }

    if (message.getIs_deleted() == null || message.getIs_deleted().equals("")) {
      message.setIs_deleted(null);
    }

    if (message.getSpeed() == null || message.getSpeed().equals("")) {
      message.setSpeed(null);
    }

    // Backslashes in the text become spaces, as in addMessageWithIdx; a null text throws outside
    // the try.
    message.setMessage_text(message.getMessage_text().replace("\\", " "));
    message.setUser_id(userId);
    Date today = new Date();
    message.setCreate_date(new Timestamp(today.getTime()));
    message.setModify_date(new Timestamp(today.getTime()));

    //Always S2PLAYER
    message.setDevice_type("SPLAYER");
    // The version is forced together with the type, overwriting any values read from the stored
    // message in the edit branch above.
    message.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);
    message.setIdx(idx);

    try {
      result = messageInfo.addMessage(message);
      if (result) {

        // Deployment depends only on the flag, with no device type check.
        if(deployMessage) {
          messageInfo.deployMessage(message);
        }

        returnMsg = message.getMessage_id();
      } else {
        // A false insert result is returned as text, not thrown; only exceptions go to
        // throwErrorMessage.
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
      openMgr.throwErrorMessage(returnMsg);
    }

    return returnMsg;
  }

  @PreAuthorize("hasRole('Content Schedule Write Authority')")
  public String modifyProgramGroup(ProgramGroup programGroup) {

    // Overwrites a program group's stored data from the request, with fixed creator, description
    // and flags. It returns a status string and never throws.
    UserInfoImpl.getInstance();
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

    String returnMsg = "";
    boolean result = false;

    try {
      // Creator, description "Default Group", and the root and shared flags false are forced
      // before the update.
      programGroup.setCreator_id(user.getUser().getUser_id());
      programGroup.setDescription("Default Group");
      programGroup.setIs_root(false);
      programGroup.setIs_shared(false);
      result = programGroupInfo.setGroup(programGroup);
      if (result) {
        returnMsg = "Operation successful";
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      // An exception is only logged, and the caller gets the empty string.
      logger.error(ex);
    }

    return returnMsg;
  }

  @PreAuthorize("hasRole('Content Schedule Write Authority')")
  public String modifyProgramGroupName(ProgramGroup progGroup) {
    UserInfoImpl.getInstance();
    // Passes the group straight to updateGroupName with no validation; exceptions are logged and
    // yield the empty string.
    ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
    String returnMsg = "";
    boolean result = false;

    try {
      result = programGroupInfo.updateGroupName(progGroup);
      if (result) {
        returnMsg = "Operation successful";
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
    }
    return returnMsg;
  }

  @PreAuthorize("hasRole('Content Schedule Write Authority')")
  public String modifyProgramWithBasicInformation(ProgramEntity program, String deviceType) {

    // Updates a program's basic information after checking that every target device group can run
    // the program's stored device type. Each refusal is a returned message, not an exception.
    String returnMsg = "";
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;
    String sessionId = token;
    try {
      // validation check : older devices cannot assign schedule of newer FW.
      DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
      ProgramEntity xProgram = scheduleInfo.getProgram(program.getProgram_id());
      // The stored program's device type and version give its priority, which sets the minimum the
      // target groups must reach.
      Long xPriority = deviceGroupInfo.getPriority(xProgram.getDevice_type(), xProgram.getDevice_type_version());


      String device_group_ids = program.getDevice_group_ids();
      // The minimum priority is taken across the listed device groups.
      Long minimumPriority = deviceGroupInfo.getMinimumPriority(device_group_ids);


      // Example: a program priority of 3 with groups of priority 2 and 5 gives a minimum of 2,
      // which is below 3, so the update is refused with the old-version message. Groups of
      // priority 3 and 5 pass.
      if (device_group_ids == null || device_group_ids.equalsIgnoreCase("")) {
        return "Enter Device Group Ids";
      } else if (minimumPriority < xPriority) {
        return "This Schedule cannot be assign to old version device.";
      }

      // The stored user is always the caller, whatever the request held.
      program.setUser_id(user.getUser().getUser_id());
      result = scheduleInfo.modifyProgramWithBasicInformation(program, sessionId);
      if (result) {
        returnMsg = "Operation successful";
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
    }

    return returnMsg;

  }



  @PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
  public String modifyContentSchedule(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {

    // Updates one content schedule under the schedule id from the request. It uses the same
    // content and playlist checks as the add path but sets no repeat-type default.
    ScheduleIF openMgr = ScheduleImpl.getInstance();
    String userId = user.getUser().getUser_id();
    try {
      openMgr.checkUserInfo(userId);
    } catch (Exception e) {
      // A failed user check is only logged.
      logger.error("", e);
    }
    schedule.setUser_id(userId);
    schedule.setSession_id(token);

    if (schedule.getContent_id() == null) {
      throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
    } else if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
      schedule.setContent_duration(schedule.getDuration());
      schedule.setContent_name(schedule.getPlaylist_name());
      schedule.setContent_type("PLAYLIST");
    } else {
      ContentInfo mgr = ContentInfoImpl.getInstance();
      Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
      if (content == null) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
      } else if (content.getExpiration_date() != null
              && content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
        throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1]
                                                                        + "- ContentName - " + content.getContent_name());
      } else {
        schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
        schedule.setContent_name(content.getContent_name());
        schedule.setContent_type(content.getMedia_type());
        schedule.setPlaylist_name("");
      }
    }

    // The schedule is always rewritten as type "00", whatever the request held.
    schedule.setSchedule_type("00");

    if (schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
      schedule.setIs_streaming("N"); //Default
    }
    if (schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
      schedule.setStreaming_allowed("N");
    }
    String returnMsg = "";
    // Channel 0 is treated as unset and becomes channel 1.
    if (schedule.getChannel_no() == 0) {
      schedule.setChannel_no(1);
    }
    ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
    boolean result = false;

    try {
      // A false update is returned as "Operation failed"; an exception goes to throwErrorMessage
      // with the empty string.
      result = scheduleInfo.modifyContentScheduleWithoutTemp(schedule);
      if (result) {
        returnMsg = "Operation successful";
      } else {
        returnMsg = "Operation failed";
      }
    } catch (Exception ex) {
      logger.error(ex);
      openMgr.throwErrorMessage(returnMsg);
    }

    return returnMsg;
  }

	/***********************************************************
	 * MODIFY Operation
	 ***********************************************************/

	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String modifyContentScheduleForMega(ContentsScheduleEntity schedule, boolean programVersionUp, boolean deployProgram) throws OpenApiServiceException, SQLException {

		// Same as modifyContentSchedule, but the version-increase and deploy flags are passed to
		// the manager.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String userId = user.getUser().getUser_id();
		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}
		schedule.setUser_id(userId);
		schedule.setSession_id(token);

		if (schedule.getContent_id() == null) {
			// A null content id raises S008 before any lookup.
			throw new OpenApiServiceException(OpenApiExceptionCode.S008[0], OpenApiExceptionCode.S008[1]);
		}

		if (schedule.getPlaylist_name() != null && !schedule.getPlaylist_name().isEmpty()) {
			schedule.setContent_duration(schedule.getDuration());
			schedule.setContent_name(schedule.getPlaylist_name());
			schedule.setContent_type("PLAYLIST");
		} else {
			ContentInfo mgr = ContentInfoImpl.getInstance();
			Content content = mgr.getContentActiveVerInfo(schedule.getContent_id());
			if (content == null) {
				throw new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]);
			}
			// check expiration date
			if (content.getExpiration_date() != null) {
				if (content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd")) < 0) {
					throw new OpenApiServiceException(OpenApiExceptionCode.C109[0], OpenApiExceptionCode.C109[1] + "- ContentName - " + content.getContent_name());
				}
			}
			schedule.setContent_duration(Integer.parseInt(Long.toString(content.getContent_duration())));
			schedule.setContent_name(content.getContent_name());
			schedule.setContent_type(content.getMedia_type());
			schedule.setPlaylist_name("");
		}

		schedule.setSchedule_type("00");
		if (schedule.getIs_streaming() == null || !schedule.getIs_streaming().equals("Y")) {
			schedule.setIs_streaming("N");
		}

		if (schedule.getStreaming_allowed() == null || !schedule.getStreaming_allowed().equals("Y")) {
			schedule.setStreaming_allowed("N");
		}

		String returnMsg = "";
		if (schedule.getChannel_no() == 0)
			schedule.setChannel_no(1);

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {

			// The flags go straight to the manager together with the updated schedule.
			result = scheduleInfo.modifyContentScheduleWithoutTemp(schedule, programVersionUp, deployProgram);
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}

		return returnMsg;

	}

	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String modifyHWConstraint(ContentsScheduleEntity schedule) throws OpenApiServiceException, SQLException {

		// Updates a hardware constraint with the same forced defaults and checks as
		// addHWConstraint. It returns a status string, and exceptions from the update are only
		// logged.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String userId = user.getUser().getUser_id();

		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}

		schedule.setUser_id(userId);
		schedule.setSession_id(token);

		// The day-of-week repeat and the blanked content, effect and date fields mirror
		// addHWConstraint, so an update cannot attach content to a constraint.
		schedule.setRepeat_type("day_of_week");
		schedule.setScreen_index(0);
		schedule.setStart_date("");
		schedule.setStop_date("");
		schedule.setPriority(0l);
		schedule.setIs_streaming("N");

		schedule.setPlaylist_name("");
		schedule.setContent_id("");
		schedule.setContent_duration(0);
		schedule.setContent_name("");
		schedule.setContent_type("");
		schedule.setFrame_index(0);
		schedule.setRepeat_time(0);
		schedule.setIn_effect_direction("");
		schedule.setIn_effect_duration(0);
		schedule.setIn_effect_type("");
		schedule.setOut_effect_direction("");
		schedule.setOut_effect_duration(0);
		schedule.setOut_effect_type("");
		schedule.setMonthdays("");
		schedule.setStreaming_allowed("N");

		// A type of "00" is refused, as in addHWConstraint, and so is a null weekdays value.
		if (schedule.getSchedule_type().equals("00")) {
			throw new OpenApiServiceException(OpenApiExceptionCode.S101[0], OpenApiExceptionCode.S101[1]);
		}
		if (schedule.getWeekdays() == null) {
			throw new OpenApiServiceException(OpenApiExceptionCode.S101[0], OpenApiExceptionCode.S101[1]);
		}

		String returnMsg = "";

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			result = scheduleInfo.modifyHWConstraint(schedule);
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;

	}

	/***********************************************************
	 * Message
	 ***********************************************************/
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String modifyMessageGroup(MessageGroup messageGroup) {

		// Passes the group straight to setGroup with no validation; exceptions are logged and
		// yield the empty string.
		String returnMsg = "";

		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();

		boolean result = false;
		try {
			result = messageGroupInfo.setGroup(messageGroup);
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;

	}

	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String modifyMessage(MessageEntity message, String deviceType) {
		// Updates a message with the given device type and deploys it unless the type is SPLAYER.
		// It returns a status string and never throws.
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		boolean result = false;
		try {
			// The device mapping is checked first; an exception from it skips the update and
			// returns the empty string.
			messageInfo.checkDeviceMapping(message.getMessage_id(), message.getDevice_groups_ids());

			// Only the device type is set from the argument; the device type version on the
			// request is left as sent.
			message.setDevice_type(deviceType);
			result = messageInfo.setMessage(message);

			if (result) {
				// Every SPLAYER message, whatever its version, is left undeployed here, while
				// addMessageWithIdx skips only version 1.0.
				if (!deviceType.equalsIgnoreCase("SPLAYER"))
					messageInfo.deployMessage(message);

				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;

	}

	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String modifyMessageWithIdx(MessageEntity message, int idx) {
		// Updates one indexed row of a message, taking the device type from the target device
		// groups and keeping the original creation date.
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();

		boolean result = false;

		try {
			messageInfo.checkDeviceMapping(message.getMessage_id(), message.getDevice_groups_ids());

			// The creation date of the row at index 0 is carried over, so an update never changes
			// when the message was created.
			MessageEntity xMessage = messageInfo.getMessage(message.getMessage_id(), 0);
			Timestamp create_date = xMessage.getCreate_date();
			String device_group_ids = message.getDevice_groups_ids();
			DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

			String deviceType;
			Float deviceTypeVersion = null;

			// With groups listed, the type and version of the lowest-priority group are used. For
			// example, groups whose minimum priority maps to SPLAYER 2.0 store SPLAYER 2.0. With
			// no groups, the message becomes SPLAYER 1.0.
			if (device_group_ids != null && !device_group_ids.equalsIgnoreCase("")) {
				Long minimumPriority = deviceGroupInfo.getMinimumPriority(device_group_ids);

				deviceType = deviceGroupInfo.getDeviceTypeByMinimumPriority(minimumPriority);
				deviceTypeVersion = deviceGroupInfo.getDeviceTypeVersionByMinimumPriority(minimumPriority);
			} else {
				deviceType = "SPLAYER";
				deviceTypeVersion = 1.0F;
			}

			message.setDevice_type(deviceType);
			message.setDevice_type_version(deviceTypeVersion);
			message.setCreate_date(create_date);

			Date today = new Date();
			message.setModify_date(new Timestamp(today.getTime()));
			message.setIdx(idx);

			// A null weekdays or monthdays value is stored as the empty string.
			if (message.getWeekdays() == null) {
				message.setWeekdays("");
			}

			if (message.getMonthdays() == null) {
				message.setMonthdays("");
			}

			result = messageInfo.setMessageWithIdx(message);

			if (result) {
				// After a successful update the message is deployed unless it is SPLAYER with the
				// 1.0 version.
				if (!deviceType.equalsIgnoreCase("SPLAYER") || deviceTypeVersion != CommonDataConstants.TYPE_VERSION_1_0)
					messageInfo.deployMessage(message);

				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String modifyMessageWithIdxForMega(MessageEntity message, int idx, boolean deployMessage) {
		// Updates one indexed row of a message and deploys only on request. The device type and
		// version are derived from the target groups, as in modifyMessageWithIdx.
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		// These values are replaced further down by the type and version derived from the device
		// groups, before the message is saved.
		message.setDevice_type("SPLAYER");
		message.setDevice_type_version(CommonDataConstants.TYPE_VERSION_2_0);
		boolean result = false;

		try {
			messageInfo.checkDeviceMapping(message.getMessage_id(), message.getDevice_groups_ids());

			MessageEntity xMessage = messageInfo.getMessage(message.getMessage_id(), 0);
			Timestamp create_date = xMessage.getCreate_date();
			String device_group_ids = message.getDevice_groups_ids();
			DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

			String deviceType;
			Float deviceTypeVersion = null;

			if (device_group_ids != null && !device_group_ids.equalsIgnoreCase("")) {
				Long minimumPriority = deviceGroupInfo.getMinimumPriority(device_group_ids);

				deviceType = deviceGroupInfo.getDeviceTypeByMinimumPriority(minimumPriority);
				deviceTypeVersion = deviceGroupInfo.getDeviceTypeVersionByMinimumPriority(minimumPriority);
			} else {
				deviceType = "SPLAYER";
				deviceTypeVersion = 1.0F;
			}

			message.setDevice_type(deviceType);
			message.setDevice_type_version(deviceTypeVersion);
			message.setCreate_date(create_date);

			Date today = new Date();
			message.setModify_date(new Timestamp(today.getTime()));
			// Unlike modifyMessageWithIdx, null weekdays and monthdays are not replaced by empty
			// strings before saving.
			message.setIdx(idx);

			result = messageInfo.setMessageWithIdx(message);

			if (result) {
				// Deployment depends only on the flag, with no device type check.
				if (deployMessage) {
					messageInfo.deployMessage(message);
				}

				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}
		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;
	}

	/***********************************************************
	 * DELETE Operation
	 ***********************************************************/
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteProgramGroup(int group_id) throws OpenApiServiceException {

		// Deletes a program group as the caller, and turns every outcome other than success into
		// an error.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();

		String returnMsg = "";
		boolean result = false;

		String userId = user.getUser().getUser_id();
		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}

		try {
			// The caller's id is passed with the group id to delGroup.
			result = programGroupInfo.delGroup(group_id, userId);

			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		// A false result is thrown as "Operation failed"; an exception first goes to
		// throwErrorMessage with the empty string.
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}

		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteProgram(String programId) throws OpenApiServiceException, ConfigException, SQLException {
		// Deletes a program through the schedule admin manager, passing the caller's id. There is
		// no try block, so manager exceptions reach the caller unchanged.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();

		boolean result = false;

		result = scheduleAdminInfo.deleteSchedule(programId, user.getUser().getUser_id());

		if (result) {
			returnMsg = "Operation successful";
		} else {
			returnMsg = "Operation failed";
		}
		// A false result is turned into an error, so a normal return always means success.
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String deleteContentSchedule(String scheduleId) throws OpenApiServiceException {
		// Deletes one content schedule by id; an empty or null id gives "Invalid parameters",
		// which is then thrown like any other failure.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			if (scheduleId != null && !scheduleId.equals("")) {
				result = scheduleInfo.deleteContentScheduleByScheduleId(scheduleId);

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	/**
	 * MagicInfo MEGA: deletes a content schedule, optionally raising the program version
	 * and deploying the program.
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String deleteContentScheduleForMega(String scheduleId, boolean programVersionUp, boolean deployProgram) throws OpenApiServiceException {
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			if (scheduleId != null && !scheduleId.equals("")) {
				// The flags tell the manager whether to raise the program version and deploy after
				// removing the schedule.
				result = scheduleInfo.deleteContentScheduleByScheduleId(scheduleId, programVersionUp, deployProgram);

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteHWConstraint(String scheduleId) throws OpenApiServiceException {
		// Same steps and the same manager call as deleteContentSchedule; only the required role
		// differs, since the add authority is not accepted here.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		try {
			if (scheduleId != null && !scheduleId.equals("")) {
				result = scheduleInfo.deleteContentScheduleByScheduleId(scheduleId);

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteFrame(String frameId) throws OpenApiServiceException, SQLException {
		// Deletes a frame with its content schedules. The zero frame cannot be deleted, and line
		// data is reset to the zero frame in any channel left with a single frame.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;
		// The program id is read before anything is deleted, because it is needed for the channel
		// scan after the frame row is gone.
		String programId = scheduleInfo.getProgramIdByFrameId(frameId);
		// check a frame is zero frame.
		if (scheduleInfo.getFrameIndexByFrameId(frameId) == 0) {
			// This check runs outside the try, so S010 reaches the caller as is, not through
			// throwErrorMessage.
			throw new OpenApiServiceException(OpenApiExceptionCode.S010[0], OpenApiExceptionCode.S010[1]);
		}

		try {
			// delete content schedule using frame id
			List contentScheduleId = scheduleInfo.getContentScheduleIdByFrameId(frameId);
			// Each row is a map whose schedule_id is read with toString; a failed individual
			// delete is not checked.
			if (contentScheduleId != null && contentScheduleId.size() > 0) {
				for (int i = 0; i < contentScheduleId.size(); i++) {
					Map dev_map = (Map) contentScheduleId.get(i);
					scheduleInfo.deleteContentScheduleByScheduleId(dev_map.get("schedule_id").toString());
				}
			}
			// delete frame
			result = scheduleInfo.deleteFrameByFrameId(frameId);

			// Only a successful frame delete leads to the channel scan; a false result skips it
			// and is thrown as "Operation failed".
			if (result) {
				returnMsg = "Operation successful";
				// set line data to the zero frame when it is the only frame left in a channel
				List<ChannelEntity> cList = scheduleInfo.getChannelListByProgramId(programId);
				for (ChannelEntity ce : cList) {
					// Every channel of the program is scanned, not only the one the deleted frame
					// was on; a channel with exactly one frame left gets its line data reset.
					List<FrameEntity> frameList = scheduleInfo.getFrames(programId, ce.getChannel_no(), 0);
					if (frameList.size() == 1) {
						scheduleInfo.setLinedataToZeroFrame(programId, ce.getChannel_no());
					}
				}
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}

	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteFrameTemplate(Long template_id, String template_name) throws OpenApiServiceException {

		// Deletes a frame template by id only; exceptions are logged and yield the empty string,
		// with nothing thrown.
		String returnMsg = "";

		new ProgramEntity();

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		boolean result = false;

		try {
			result = scheduleInfo.deleteFrameTemplate(template_id);

			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
		}

		return returnMsg;
	}

	/***********************************************************
	 * Message
	 ***********************************************************/
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String deleteMessageGroup(Long groupId) throws OpenApiServiceException {

		// Deletes a message group by id, with every outcome other than success turned into an
		// error.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String userId = user.getUser().getUser_id();

		try {
			openMgr.checkUserInfo(userId);
		} catch (Exception e) {
			logger.error("", e);
		}

		String returnMsg = "";

		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();

		boolean result = false;
		try {
			// The Long id is narrowed with intValue, so an id beyond the int range wraps to a
			// different number.
			result = messageGroupInfo.delGroup(groupId.intValue());
			if (result) {
				returnMsg = "Operation successful";
			} else {
				returnMsg = "Operation failed";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}

		return returnMsg;
	}

	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String deleteMessage(String messageId) throws OpenApiServiceException, SQLException {
		// Marks a message as deleted and sends a deploy call to each device that used it; any
		// outcome other than success is thrown.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";

		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		MessageInfoDAO dao = new MessageInfoDAO();
		// Devices are looked up before the id check and outside the try, so an exception from this
		// lookup reaches the caller unchanged.
		List<Device> deviceList = dao.getDevcieByMessageId(messageId);
		boolean result = false;

		try {
			if (messageId != null && !messageId.equals("")) {
				// The device loop below runs whatever this result is, so devices receive the
				// deploy call even when the delete reports false.
				result = messageInfo.setDeleteMessage(messageId);
				// deploy the all-zero message id to every device that used the deleted message
				for (int i = 0; i < deviceList.size(); i++) {
					messageInfo.deployMessage(deviceList.get(i).getDevice_id(), "00000000-0000-0000-0000-000000000000", 1l);
				}

				if (result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			} else {
				returnMsg = "Invalid parameters";
			}

		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if (!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String deleteMessageWithIdx(String messageId, int idx) throws OpenApiServiceException, SQLException {
		// Deletes one indexed row of a message. There is no try block, so exceptions reach the
		// caller, while a false result is returned as text.
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		
		boolean result = false;
		
			result = messageInfo.deleteMessageWithIdx(messageId, idx);	
			
			if(result) {
				return "Operation successful";
			} else {
				return "Operation failed";
			}
	}

	
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">remove program for deleted programs</description>
		</unprotected>
		<variable>
		<qname name="program_id">parameter</qname>
		<description name="program_id">program_id for program.</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public String removeProgram(String programId) throws OpenApiServiceException {
		// Permanently removes a program, but only one whose deleted flag is already Y.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		
		String returnMsg = "";
		
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		boolean result = false;
		try {
			if(programId==null || programId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				// A program not flagged Y returns the refusal text directly; the early return
				// skips the final check, so it is not thrown. A missing program throws into the
				// catch instead.
				if(!(scheduleInfo.getProgram(programId).getDeleted().equals("Y"))) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}
				// The program is removed through ScheduleInfo.deleteProgram, the same call used
				// for cleanup in addProgramWithCompleteInformation.
				result = scheduleInfo.deleteProgram(programId);
				
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		} 
		// "Invalid parameters" and "Operation failed" are thrown here; only the not-deleted
		// refusal escapes as a returned value.
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">restore program for deleted programs</description>
		</unprotected>
		<variable>
		<qname name="program_id">parameter</qname>
		<description name="program_id">program_id for program.</description>
		</variable>
		<variable>
		<qname name="group_id">parameter</qname>
		<description name="group_id">group id for schedule</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public String restoreProgram(String programId, String groupId) throws OpenApiServiceException {
		// Restores a program flagged as deleted into a target group. The target must be a normal
		// group inside the same organization as the program's recorded group.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		
		String returnMsg = "";
		ScheduleAdminInfo scheduleAdminInfo = ScheduleAdminInfoImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		
		boolean result = false;
		try {
			if(programId==null || programId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				// Only programs whose deleted flag is Y can be restored; any other returns a
				// refusal text without throwing.
				boolean is_deleted = scheduleInfo.getProgram(programId).getDeleted().equals("Y");
				if(!(is_deleted)) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}	
				// The program's recorded group id stays 0 when the lookup is empty, and then no
				// destination can match it.
				Long targetGroupId = 0L;
				List list = scheduleInfo.getProgramGroupIdAndName(programId);
				if(list == null || list.size() == 0) {
					// NULL
				} else {
					Map p = (Map) list.get(0);
					targetGroupId = (Long) p.get("group_id");
				}
				
				// Groups described as "Organization" or "root node" are refused as targets. A
				// non-numeric groupId throws NumberFormatException into the catch.
				if("Organization".equals(programGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription()) || "root node".equals(programGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription())) {
					returnMsg = "Invalid target group_id - Org id does not accepted";
					return returnMsg;	
				}
				int destOrg = programGroupInfo.getProgramOrgGroupId(Integer.parseInt(groupId));
				
				// Example: a program recorded in group 7 can go to group 12 when group 12's
				// organization group is 7; if it is 9, the restore is refused.
				if(targetGroupId.intValue() != destOrg) {
					returnMsg = "Invalid target group_id - Cannot restore to another organization";
					return returnMsg;
				}
				// The restore is done by the schedule admin manager with the group id as given
				// text.
				result = scheduleAdminInfo.recoverSchedule(programId, groupId);
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">remove message for deleted messages</description>
		</unprotected>
		<variable>
		<qname name="message_id">parameter</qname>
		<description name="message_id">message_id for message.</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String removeMessage(String messageId) throws OpenApiServiceException {
		// Permanently removes a message, but only one whose is_deleted flag is already Y.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		boolean result = false;
		try {
			if(messageId==null || messageId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				// The stored row at index 0 decides the flag; a message not flagged Y returns the
				// refusal text without throwing.
				if(!(messageInfo.getMessage(messageId,0).getIs_deleted().equals("Y"))) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}
				// deleteMessage is used here, while deleteMessage in this class calls
				// setDeleteMessage on the manager.
				result = messageInfo.deleteMessage(messageId);	
				
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}								
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		} 
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">restore message for deleted messages</description>
		</unprotected>
		<variable>
		<qname name="message_id">parameter</qname>
		<description name="message_id">message_id for message.</description>
		</variable>
		<variable>
		<qname name="group_id">parameter</qname>
		<description name="group_id">group id for message</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Message Schedule Write Authority', 'Message Schedule Manage Authority')")
	public String restoreMessage(String messageId, String groupId) throws OpenApiServiceException {
		// Restores a message flagged as deleted into a target group, applying the same group rules
		// as restoreProgram.
		ScheduleIF openMgr = ScheduleImpl.getInstance();
		String returnMsg = "";
		MessageInfo messageInfo = MessageInfoImpl.getInstance();
		MessageGroupInfo messageGroupInfo = MessageGroupInfoImpl.getInstance();
		
		boolean result = false;
		try {
			if(messageId==null || messageId.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				boolean is_deleted = messageInfo.getMessage(messageId,0).getIs_deleted().equals("Y");
				if(!(is_deleted)) {
					returnMsg = "Target is not deleted schedule";
					return returnMsg;
				}
				// The message's stored group id is compared with the destination's organization
				// group below; the message is read a second time for it.
				Long targetMsgGid = messageInfo.getMessage(messageId,0).getMessage_group_id();
				
				// Groups described as "Organization" or "root node" are refused, and a non-numeric
				// group id throws into the catch.
				if("Organization".equals(messageGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription()) || "root node".equals(messageGroupInfo.getGroup(Integer.parseInt(groupId)).getDescription())) {
					returnMsg = "Invalid target group_id - Org id does not accepted";
					return returnMsg;
				}
				int destOrg = messageGroupInfo.getMessageOrgGroupId(Integer.parseInt(groupId));
				
				// Example: a message stored under group 4 can move to group 10 when group 10's
				// organization group is 4; otherwise the restore is refused.
				if(targetMsgGid.intValue() != destOrg) {
					returnMsg = "Invalid target group_id - Cannot restore to another organization";
					return returnMsg;
				}
				result = messageInfo.recoverSchedule(messageId, groupId);	
				
				if(result) {
					returnMsg = "Operation successful";
				} else {
					returnMsg = "Operation failed";
				}
			}
		} catch (Exception ex) {
			logger.error(ex);
			openMgr.throwErrorMessage(returnMsg);
		}
		if(!returnMsg.equals("Operation successful")) {
			openMgr.throwErrorMessage(returnMsg);
		}
		return returnMsg;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		<description name="desc">get program id by name</description>
		</unprotected>
		<variable>
		<qname name="program_name">parameterName</qname>
		<description name="program_name">program_name for program.</description>
		</variable>
	</parameter>
	</service>
	 */
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public String getProgramIdByProgramName(String programName) throws OpenApiServiceException {
		// Returns the program id for a name. An empty name returns the text "Invalid parameters"
		// as a value, and an exception returns the empty string.
		ScheduleImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		
		String returnMsg = "";
		try {
			if(programName==null || programName.equals("")) {
				returnMsg = "Invalid parameters";
			}else {
				// The result is passed on as is, so name-based helpers here receive whatever the
				// manager returns for an unknown name.
				returnMsg = scheduleInfo.getProgramIdByProgramName(programName);
			}
		} catch (Exception ex) {
			logger.error(ex);
		} 
		return returnMsg;
	}
	
	@PreAuthorize("hasRole('Content Schedule Read Authority')")
	public String getMappedMessageIdByGroupId(String group_id) throws OpenApiServiceException {
		// Returns the message id of the first row mapped to the group, or null when there is none.
		// Any exception, including a missing key, becomes M001.
		MessageInfo mgr = MessageInfoImpl.getInstance();
		String message_id = null;
		try {
			List list = mgr.getMappedMessageIdByGroupId(group_id);
			if(list.size() == 0) {
				//NULL
			} else {
				Map mlist = (Map) list.get(0);
				// Only the first row's message_id is read, through toString.
				message_id = mlist.get("message_id").toString();	
				
			}
		} catch (Exception e) {
			logger.error(e);
			throw new OpenApiServiceException(OpenApiExceptionCode.M001[0],OpenApiExceptionCode.M001[1]);
		}
		return message_id;
	}
	
	/**
	 * Returns one page of event schedules for the caller's organization, with a fixed filter:
	 * search id "-1", sorted by modify_date descending, group type ALL.
	 */
	public ResultList getEventScheduleList( int startPos, int pageSize) throws OpenApiServiceException {
		EventScheduleInfoDao dao = new EventScheduleInfoDao();
		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		
		conditionList.setSearch_id("-1");
		conditionList.setSort_name("modify_date");
		conditionList.setOrder_dir("desc");
		conditionList.setNameLike(null);
		conditionList.setGroupType("ALL");
		conditionList.setFrameCount(null);
		conditionList.setUserRootGroup(user.getUser().getOrganization());
		
		Map condition = new HashMap();
		// The DAO expects the filter wrapped in a map under the key "condition".
		condition.put("condition", conditionList);
		
		PagedListInfo pagedListInfo = null;
		try {
			pagedListInfo = dao.getScheduleAdminInfo(startPos, pageSize, condition);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		@SuppressWarnings("unchecked")
		List<EventScheduleEntity> eseList = pagedListInfo.getPagedResultList();
		
		// Entities from the DAO are returned as they are, with no copying and no name escaping.
		resultList.setResultList(eseList);
		resultList.setTotalCount(pagedListInfo.getTotalRowCount());
		
		return resultList;
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		  <description name="desc">
			출력콘텐츠중 이벤트들을 재생해야 할 디스플레이 리스트를 가지고 있는 스케줄 아이디가 필요하다.
		  </description>
		</unprotected>
		<variable>
		  <qname name="schedule_id">parameter</qname>
		  <description name="schedule_id">Event를 받을 디스플레이 리스트가 있는 스케줄 아이디가 필요(schedule_id)</description>
		</variable>
		<variable>
		  <qname name="event_id">parameter</qname>
		  <description name="event_id">보낼 이벤트의 아이디</description>
		</variable>
		<variable>
		  <qname name="event_value">parameter</qname>
		  <description name="event_value">보낼 이벤트의 값</description>
		</variable>
	</parameter>
	</service>
	*/
	public Boolean sendEventValue(String schedule_id, String event_id, String event_value) {
		// Sends one event value to every device under the device groups of a schedule. It returns
		// false if anything throws, by which point earlier groups may already have received it.
		EventManager eManager = new EventManager();
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		
		try {
			//device_group_ids 를 가져와야 한다.
			Map<String, String> m = esInfo.getDeviceGroupIdsAndName(schedule_id);
			// Device group ids are stored as comma-separated text; "3,8" means groups 3 and 8,
			// each parsed as an int below.
			String deviceGroupIds = m.get("device_group_ids");
			
			DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
			
			if(deviceGroupIds != null && !deviceGroupIds.equals("")) {
				String[] arrDeviceGroupId = deviceGroupIds.split(",");
				for(int i=0; i<arrDeviceGroupId.length; i++ ) {
					
					// The false flag is passed to getChildDeviceIdList for each group, and the
					// returned ids are the devices that receive the event.
					List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[i]),false);
		
					// A group is skipped when the event id or value is empty or when it has no
					// devices; the remaining groups are still processed.
					if(event_id.length() > 0 && event_value.length() > 0 && arrDeviceId != null && arrDeviceId.size() > 0) { 
						eManager.sendEventToDevice(event_id, event_value, token.toString(), arrDeviceId.toArray(new String[arrDeviceId.size()]));
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
			return false;
		}
		return true; 
	}
	
	/*
	<service>
	<parameter>
		<unprotected>
		  <description name="desc">
				각 스케줄 아이디로 세부 디스플레이 들을 알아낸다.(device_group 들)
				그 다음 device_group들로 하위의 모든 디스플레이들을 구한다.
				구한 디스플레이들에 이벤트 중지를 보낸다.
		  </description>
		</unprotected>
		<variable>
		  <qname name="schedule_ids">parameterName</qname>
		  <description name="schedule_id">스케줄 아이디 ;로 분리하여 복수개 넘길수 있도록 한다. </description>
		</variable>
	</parameter>
	</service>
	 */
	public Boolean stopEventSchedule(String schedule_ids) {
		// Schedule ids are separated by semicolons, so "A;B" stops both schedules. For each one, a
		// stop event is sent with the caller's token to every device under its device groups.
		String[] target_schedule_id_arr = schedule_ids.split(";");
		 
		try {
			for(int j=0; j < target_schedule_id_arr.length; j++){
				EventManager eManager = new EventManager();
				EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
				
				//device_group_ids 를 가져와야 한다.
				Map<String, String> m = esInfo.getDeviceGroupIdsAndName(target_schedule_id_arr[j]);
				String deviceGroupIds = m.get("device_group_ids");
			
				DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
			
				if(deviceGroupIds != null && !deviceGroupIds.equals("")) {
					
					String[] arrDeviceGroupId = deviceGroupIds.split(",");
				
					for(int i=0; i<arrDeviceGroupId.length; i++ ) {
						List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[i]),false);
						  
						// Unlike sendEventValue, the stop is sent even when a group has no
						// devices, with an empty array.
						eManager.sendForstStopEventToDevice(token, arrDeviceId.toArray(new String[arrDeviceId.size()]));
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
			return false;
		}
		return true; 
	}

	/*
	<service>
	<parameter>
		<unprotected>
		  <description name="desc">
				각 이벤트 아이디로 스케줄 들을 알아낸다.
				스케줄 아이디로 세부 디스플레이 들을 알아낸다.(device_group 들)
				그 다음 device_group들로 하위의 모든 디스플레이들을 구한다.
				구한 디스플레이들에 이벤트 중지를 보낸다.
		  </description>
		</unprotected>
		<variable>
		  <qname name="event_ids">parameterName</qname>
		  <description name="event_ids">이벤트 아이디들 ;로 분리하여 복수개 넘길수 있도록 한다. </description>
		</variable>
	</parameter>
	</service>
 */
	public Boolean stopEvent(String event_ids) {
		// Event ids are separated by semicolons. Each one is resolved to its event schedules, and
		// every device under those schedules' device groups receives a stop event.
		EventManager eManager = new EventManager();
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		String[] event_id_arr = event_ids.split(";");
		
		try {
			for(int idx=0; idx< event_id_arr.length; idx++){
				String event_id = event_id_arr[idx];
				// Each row of this list is a map whose schedule_id names one event schedule using
				// the event.
				List eventScheduleIdList = esInfo.getEventScheduleIdListByEventId(event_id);
				 
				for(int i=0; i < eventScheduleIdList.size(); i++) {
					String event_schedule_id = (String)((Map) eventScheduleIdList.get(i)).get("schedule_id");

					// Rows with a null or empty schedule id are skipped.
					if(event_schedule_id != null && event_schedule_id.length() > 0 && !event_schedule_id.equals("")){
						//device_group_ids 를 가져와야 한다.
						Map m = esInfo.getDeviceGroupIdsAndName(event_schedule_id);
						String deviceGroupIds = (String) m.get("device_group_ids");
						DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
					
						if(deviceGroupIds != null && !deviceGroupIds.equals("")) {
							String[] arrDeviceGroupId = deviceGroupIds.split(",");
							
							for(int j=0; j<arrDeviceGroupId.length; j++ ) {
								List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[j]),false);
								// One stop call is made per device group, with the caller's token
								// and that group's devices.
								eManager.sendForstStopEventToDevice(token, arrDeviceId.toArray(new String[arrDeviceId.size()]));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("",e);
			return false;
		}
		return true; 
	}
	
	/**
	 * Returns the conditions of one event without a total count; an SQLException is only logged,
	 * leaving the result list null.
	 */
	public ResultList getConditionListByEventId(String event_id) throws OpenApiServiceException {
		EventInfo eInfo = EventInfoImpl.getInstance();
		
		List<EventConditionEntity> eceList = null;
		try {
			eceList = eInfo.getConditionListByEventId(event_id);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		resultList.setResultList(eceList);
		
		return resultList;
	}

	/**
	 * Returns the events attached to one event schedule without a total count; an SQLException is
	 * only logged, leaving the list null.
	 */
	public ResultList getUsingEventListByEventScheduleId(String schedule_id) throws OpenApiServiceException {
		EventScheduleInfo dao = EventScheduleInfoImpl.getInstance();
		
		List<EventScheduleEventEntity> ese = null;
		try {
			ese = dao.getEventScheduleEventByEventScheduleId(schedule_id);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		resultList.setResultList(ese);
		
		return resultList;
	}
	
	/**
	 * Returns one page of events for the caller's organization with a fixed filter. It differs
	 * from getEventScheduleList in using group type "manage".
	 */
	public ResultList getEventList(int startPos, int pageSize) throws OpenApiServiceException {
		EventInfoDao dao = new EventInfoDao();
		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		
		conditionList.setSearch_id("-1");
		conditionList.setSort_name("modify_date");
		conditionList.setOrder_dir("desc");
		conditionList.setNameLike(null);
		conditionList.setGroupType("manage");
		conditionList.setFrameCount(null);
		conditionList.setUserRootGroup(user.getUser().getOrganization());
		
		Map condition = new HashMap();
		condition.put("condition", conditionList);
		
		PagedListInfo pagedListInfo = null;
		try {
			pagedListInfo = dao.getEventList(condition, startPos, pageSize);
		} catch (SQLException e) {
			logger.error("",e);
		}
		
		ResultList resultList = new ResultList();
		
		// Entities from the DAO are returned unchanged, with the pager's total row count.
		List<EventEntity> eventList = pagedListInfo.getPagedResultList();
		
		resultList.setResultList(eventList);
		resultList.setTotalCount(pagedListInfo.getTotalRowCount());
		
		return resultList;
	}
	
	@PreAuthorize("hasRole('Schedule Log Authority')")
	public ResultList getContentScheduleLogList(SelectConditionContentLog condition) throws Exception {
		// Returns one page of schedule log rows for the caller's organization, after filling in a
		// default hour range.
		LogIF mgr = LogImpl.getInstance();
		ResultList resultList = new ResultList();
		
		String userOrg = user.getUser().getOrganization();
		user.getUser().getUser_id();
		
		int startPos = condition.getStart_index();
		int pageSize = condition.getPage_size();
		
		// An empty or "-1" hour falls back to the full day: fromHour "-1" with toHour "5" queries
		// hours 0 to 5, and both empty query 0 to 23.
		String strFromHour = (!StrUtils.nvl(condition.getFromHour()).equals("") && !StrUtils.nvl(condition.getFromHour()).equals("-1") )? condition.getFromHour() : "0";
		String strToHour = (!StrUtils.nvl(condition.getToHour()).equals("") && !StrUtils.nvl(condition.getToHour()).equals("-1") )? condition.getToHour() : "23";
		condition.setFromHour(strFromHour);
		condition.setToHour(strToHour);
		// The caller's organization overwrites any organization on the condition, which is changed
		// in place.
		condition.setUserRootGroup(userOrg);
		
		PagedListInfo pagedList = mgr.getScheduleLogList(condition, startPos, pageSize);
		
		if(pagedList != null) {
			List tmpList = pagedList.getPagedResultList();
			
			new ArrayList<>();
			
			System.currentTimeMillis();
			
			// Log rows are passed through unchanged, with no copying or escaping.
			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}
		
		return resultList;
	}
	
	@PreAuthorize("hasAnyRole('Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority')")
	public ResultList getChannelList(String programId) throws OpenApiServiceException {
		// Returns the channels of a program, copying only number, name and description; totalCount
		// is the list size.
		ResultList resultList = new ResultList();
		
		try {
			ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
			
			List<ChannelEntity> tmpChannelList = scheduleInfo.getChannelListByProgramId(programId);
			
			if(tmpChannelList != null) {
				List<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
				
				for(int i = 0 ; i < tmpChannelList.size() ; i++) {
					ChannelEntity tmpChannel = tmpChannelList.get(i);
					
					ChannelEntity channel = new ChannelEntity();
					channel.setChannel_no(tmpChannel.getChannel_no());
					channel.setChannel_name(tmpChannel.getChannel_name());
					channel.setChannel_description(tmpChannel.getChannel_description());
					
					channelList.add(channel);
				}
			
				resultList.setResultList(channelList);
				resultList.setTotalCount(channelList.size());
			}
		} catch (Exception ex) {
			logger.error(ex);
		} 
		
		return resultList;
	}

	/**
     * <p>add channel.</p>
     *
     * @param  channel ChannelEntity
     * @return String result message
     * @throws SQLException SQL exception
	 * @throws OpenApiServiceException MagicInfo Open API exception
     */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String addChannel(ChannelEntity channel) throws OpenApiServiceException, SQLException {

		// Adds a channel to a program and reports the outcome as a string. Refusals such as a
		// duplicate number are returned, not thrown.
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		boolean bRet = false;
		String result = "";

		String programId = channel.getProgram_id();

		try {
			// Programs stored as SPLAYER with the 1.0 version get a refusal message, because
			// channels are not supported for that type.
			if(scheduleInfo.getDeviceTypeVersionByProgramId(programId).equals(CommonDataConstants.TYPE_VERSION_1_0)
					&& scheduleInfo.getDeviceTypeByProgramId(programId).equals("SPLAYER")){
				return "Old Type schedule does not support.";
			}

			// check channel order
			List<ChannelEntity> channelList = scheduleInfo.getChannelListByProgramId(channel.getProgram_id());

			int loopSize = channelList.size();
			int channelNo = channel.getChannel_no();

			// Numbers above 999 or below 0 are refused; channel 0 passes this check.
			if(channelNo > 999 || channelNo < 0) {
				return "channel NO must from 1 to 999";
			}

			// An existing channel with the same number is refused, so each number appears at most
			// once per program.
			for(int i = 0; i < loopSize ; i++ ) {
				if(channelNo == channelList.get(i).getChannel_no()){
					return "Already exist channel";
				}
			}


			ChannelInfo cInfo = ChannelInfoImpl.getInstance();

			// A null name becomes "Channel", and a null description becomes the empty string.
			if(channel.getChannel_name() == null){
				channel.setChannel_name("Channel");
			}
			if(channel.getChannel_description() == null){
				channel.setChannel_description("");
			}
			bRet = cInfo.addChannelForOpenAPI(channel);

		}catch (Exception e) {
			// Any exception is logged and reported as "Operation failed".
			logger.error("",e);
		}

		if(bRet){
			result = "Operation successful";
		}else{
			result = "Operation failed";
		}

		return result;
	}


	/**
     * <p>set channel.</p>
     *
     * @param programId String
     * @param targetChannelNo int
     * @param  channel ChannelEntity
     * @return String result message
     * @throws SQLException SQL exception
	 * @throws OpenApiServiceException MagicInfo Open API exception
     */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String setChannel(String programId, int targetChannelNo, ChannelEntity channel) throws OpenApiServiceException, SQLException {

		// The write authority is checked again in the method, and a caller without it gets an
		// error through throwErrorMessage.
		final boolean canReadAuth = user.checkAuthority("Content Schedule Write");

		ScheduleIF openMgr = ScheduleImpl.getInstance();

		if(!canReadAuth) openMgr.throwErrorMessage("No permission");

		boolean bRet = false;

		String result = "";

		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		try {
			// A version of -1 is taken to mean the program does not exist, and the method returns
			// a message without changing anything.
			if (scheduleInfo.getProgramVersion(programId) == -1) {
				return "No program id";
			}

			if(scheduleInfo.getDeviceTypeVersionByProgramId(programId).equals(CommonDataConstants.TYPE_VERSION_1_0)
					&& scheduleInfo.getDeviceTypeByProgramId(programId).equals("SPLAYER")){
				return "Old Type schedule does not support.";
			}
			// The target number must be between 0 and 999; the number carried in the channel
			// entity itself is not checked here.
			if(targetChannelNo > 999 || targetChannelNo < 0) {
				return "channel must from 1 to 999";
			}

			ChannelInfo cInfo = ChannelInfoImpl.getInstance();

			if(channel.getChannel_name() == null){
				channel.setChannel_name("Channel");
			}
			if(channel.getChannel_description() == null){
				channel.setChannel_description("");
			}
			// The channel at targetChannelNo is updated with the entity's data; any exception is
			// logged and reported as "Operation failed".
			bRet = cInfo.setChannelForOpenAPI(programId, targetChannelNo, channel);

		}catch (Exception e) {
			logger.error("",e);
		}

		if(bRet){
			result = "Operation successful";
		}else{
			result = "Operation failed";
		}

		return result;
	}


	/**
     * <p>delete channel.</p>
     *
     * @param programId String
     * @param channelNo int
     * @return String result message
     * @throws SQLException SQL exception
	 * @throws OpenApiServiceException MagicInfo Open API exception
	 * @throws ConfigException Configuration exception
     */
	@PreAuthorize("hasRole('Content Schedule Write Authority')")
	public String deleteChannel(String programId, int channelNo) throws OpenApiServiceException, SQLException, ConfigException {

		// Deletes a channel with its frames and schedules. The last channel of a program is kept,
		// and manager exceptions propagate since there is no try block.
		final boolean canReadAuth = user.checkAuthority("Content Schedule Write");

		ScheduleIF openMgr = ScheduleImpl.getInstance();

		if(!canReadAuth) openMgr.throwErrorMessage("No permission");

		boolean bRet = false;
		String result = "";
		boolean chInProgram = false;


		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
		List<ChannelEntity> channelList = scheduleInfo.getChannelListByProgramId(programId);
		int loopSize = channelList.size();
		// A single-channel program is refused before membership is checked, so it gets this
		// message even for a channel number it does not have.
		if(loopSize == 1) {
			return "you cannot delete all channel, at least 1";
		}


		for(int i = 0; i < loopSize ; i++ ) {
			if(channelNo == channelList.get(i).getChannel_no()){
				chInProgram = true;
			}
		}

		// A number not found among the program's channels returns a message and deletes nothing.
		if(!chInProgram){
			return "No channel in Program";
		}


		//delete schedule and frame
		scheduleInfo.deleteFrameByChannelNo(programId, channelNo);
		// Frames are removed first, then schedules, and the channel row last.
		scheduleInfo.deleteScheduleByChannelNo(programId, channelNo);


		ChannelInfo cInfo = ChannelInfoImpl.getInstance();

		bRet = cInfo.deleteChannelForOpenAPI(programId, channelNo);


		if(bRet){
			result = "Operation successful";
		}else{
			result = "Operation failed";
		}

		return result;
	}

	/**
     * <p>
     * add Event Info.
     * </p>
     *
     * @param eventEntity EventEntity
     * @return String event_id
     * @throws ConfigException Configuration exception
     * @throws SQLException SQL exception
     */
	public String addEvent(EventEntity eventEntity) throws ConfigException, SQLException {
		// Creates an event with a new random id, version 1 and the caller as user; it returns the
		// id, or failure text on a false result.
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean result = false;
		String eventId = UUID.randomUUID().toString();
		eventEntity.setEvent_id(eventId);
		eventEntity.setVersion(1L);
		eventEntity.setUser_id(user.getUser().getUser_id());
		result = eventInfo.addEvent(eventEntity);
		if(result)
			return eventId;
		else
			return "Fail to add event";
	}

	/**
     * <p>
     * add Event Condition.
     * </p>
     *
     * @param eventConditionEntity EventConditionEntity
     * @return String condition_index
     * @throws SQLException SQL exception
     * @throws ConfigException Configuration exception
     */
	public String addEventCondition(EventConditionEntity eventConditionEntity) throws SQLException, ConfigException {
		// Adds one condition and returns the entity's condition_index as text, as it stands after
		// addCondition.
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean result = false;
		result = eventInfo.addCondition(eventConditionEntity);
		if(result)
			return String.valueOf(eventConditionEntity.getCondition_index());
		else
			return "Fail to add event Condition";
	}


	/**
     * <p>
     * add EventSchedule Info.
     * </p>
     *
     * @param eventScheduleName String
     * @param programGroupId String
     * @return String schedule_id
     * @throws SQLException SQL exception
     */
	public String addEventSchedule(String eventScheduleName, String programGroupId) throws SQLException {
		// Creates an event schedule as SPLAYER, version 1, not deleted, and maps it to a program
		// group before storing the schedule row.
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		String eventSchId = UUID.randomUUID().toString();
		boolean result = false;
		EventScheduleEntity eventScheduleEntity = new EventScheduleEntity();
		eventScheduleEntity.setSchedule_id(eventSchId);
		eventScheduleEntity.setSchedule_name(eventScheduleName);
		eventScheduleEntity.setDevice_type("SPLAYER");
		eventScheduleEntity.setUser_id(user.getUser().getUser_id());
		eventScheduleEntity.setVersion(1L);
		eventScheduleEntity.setDeleted("N");

		// The group id text is parsed as a long, so a non-numeric value throws before anything is
		// stored.
		eventScheduleInfo.addScheduleGroupMap(eventScheduleEntity.getSchedule_id(),Long.parseLong(programGroupId));
		result = eventScheduleInfo.addEventSchedule(eventScheduleEntity);
        if(result)
            return eventSchId;
        else
            return "Fail to add event schedult";
    }

	/**
     * <p>
     * Attach Event to Schedule
     * </p>
     *
     * @param eventScheduleEventEntity EventScheduleEventEntity
     * @return boolean
     * @throws SQLException SQL exception
     */
	public boolean attachEventToSchedule(EventScheduleEventEntity eventScheduleEventEntity) throws SQLException {
		// Passes the entity straight to addEventScheduleEvent and returns its result.
		boolean result = false;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		result = eventScheduleInfo.addEventScheduleEvent(eventScheduleEventEntity);
		return result;
	}


	/**
     * <p>
     * modify Event Info.
     * </p>
     *
     * @param eventEntity EventEntity
     * @return String SUCCESS => Operation successful.
     * @throws ConfigException Configuration exception
     * @throws SQLException SQL exception
     */
	public String modifyEvent(EventEntity eventEntity) throws ConfigException, SQLException {
		// Replaces an event by deleting it and adding it again with the stored version plus one,
		// so version 4 becomes 5, and with the caller as user.
		boolean result = false;
		EventInfo eventInfo = EventInfoImpl.getInstance();
		EventEntity event = eventInfo.getEvent(eventEntity.getEvent_id());
		eventInfo.deleteEvent(eventEntity.getEvent_id());
		eventEntity.setEvent_id(eventEntity.getEvent_id());
		//Increase the version of event
		eventEntity.setVersion(event.getVersion() + 1);
		eventEntity.setUser_id(user.getUser().getUser_id());
		result = eventInfo.addEvent(eventEntity);
		if(result)
			return "SUCCESS";
		else
			return "Fail to modify event";
	}

	/**
     * <p>
     * modify Event Condition.
     * </p>
     *
     * @param eventConditionEntity EventConditionEntity
     * @return String SUCCESS => Operation successful.
     * @throws SQLException SQL exception
     * @throws ConfigException Configuration exception
     */
	public String modifyEventCondition(EventConditionEntity eventConditionEntity) throws SQLException, ConfigException {
		// Deletes every condition of the event and then adds only the one given, so the event ends
		// up with that single condition.
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean result = false;
		eventInfo.deleteConditionByEventId(eventConditionEntity.getEvent_id());
		result = eventInfo.addCondition(eventConditionEntity);
		if(result)
			return "SUCCESS";
		else
			return "Fail to modify event";
	}



	/**
     * <p>
     * modify EventSchedule Info.
     * </p>
     *
     * @param eventSchuduleId String
     * @param eventScheduleName String
     * @param programGroupId String
     * @return String SUCCESS => Operation successful.
     * @throws SQLException SQL exception
     */
	public String modifyEventSchedule(String eventSchuduleId, String eventScheduleName, String programGroupId) throws SQLException {
		// Replaces the schedule's program group mapping, raises its version by one, clears the
		// deleted flag, and renames it only when a name is given.
		boolean result = false;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		//Delete Schedule Group Map
		eventScheduleInfo.deleteScheduleGroupMap(eventSchuduleId);
		//Add Group Map
		eventScheduleInfo.addScheduleGroupMap(eventSchuduleId,Long.parseLong(programGroupId));
		//Get ScheduleEntity
		EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(eventSchuduleId);
		// Example: a stored version of 2 is saved as 3.
		long originVer = eventScheduleEntity.getVersion();
		eventScheduleEntity.setVersion(originVer+1);
		eventScheduleEntity.setDeleted("N");
		// A null name keeps the stored name; an empty string replaces it.
		if(eventScheduleName != null){
			eventScheduleEntity.setSchedule_name(eventScheduleName);
		}
        //Update
		result = eventScheduleInfo.updateEventSchedule(eventScheduleEntity);
        if(result)
            return "SUCCESS";
        else
            return "Fail to add event schedult";
    }

    /**
     * <p>
     * Delete Event
     * </p>
     *
     * @param eventId String
     * @return String SUCCESS => Operation successful.
     * @throws SQLException sql exception
     */
    public String deleteEvent(String eventId) throws SQLException {
		// Deletes an event together with its conditions in one manager call.
		boolean result = false;
        EventInfo eventInfo = EventInfoImpl.getInstance();
		result = eventInfo.deleteEventWithCondition(eventId);
		if(result)
            return "SUCCESS";
        else
            return "Fail to delete event";
    }

	/**
     * <p>
     * Delete Event Condition
     * </p>
     *
     * @param eventId String
     * @return String SUCCESS => Operation successful.
     * @throws SQLException SQL exception
     */
	public String deleteEventCondition(String eventId) throws SQLException {
		// Deletes every condition of the event, leaving the event itself in place.
		boolean result = false;
        EventInfo eventInfo = EventInfoImpl.getInstance();
		result = eventInfo.deleteConditionByEventId(eventId);
		if(result)
            return "SUCCESS";
        else
            return "Fail to delete event condition";
    }


    /**
     * <p>
     * Delete Event Schedule
     * </p>
     *
     * @param eventSchuduleId String
     * @return String SUCCESS => Operation successful.
     * @throws ConfigException Configuration exception
     * @throws SQLException SQL exception
     */
    public String deleteEventSchedule(String eventSchuduleId) throws ConfigException, SQLException {
		// Deletes the event schedule permanently, passing the value from the user's getId rather
		// than getUser_id.
		boolean result = false;
        EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		result = eventScheduleInfo.deleteSchedulePerm(eventSchuduleId, user.getUser().getId());

		if(result)
            return "SUCCESS";
        else
            return "Fail to delete event schedule";
    }




	/**
     * <p>
     * deploy Event Schedule
     * </p>
     *
     * @param deviceGroupIds String
     * @param eventScheduleId String
     * @return String
     * @throws Exception Service Exception
     */
	public String deployEventSchedule(String deviceGroupIds, String eventScheduleId) throws Exception {
        // Updates the schedule's device groups as the caller with the label "OpenAPI", reloads the
        // stored group ids into the entity, and reserves the schedule. Without an exception it
        // always returns SUCCESS.
        EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
        EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(eventScheduleId);
        eventScheduleInfo.updateDeviceGroup(deviceGroupIds, eventScheduleId, user.getUser().getUser_id(), "OpenAPI");
        // The group ids are read back from the store after the update, so the reserved entity
        // carries the stored list rather than the raw argument.
        Map m = eventScheduleInfo.getDeviceGroupIdsAndName(eventScheduleId);
        eventScheduleEntity.setDevice_group_ids((String)m.get("device_group_ids"));
        eventScheduleInfo.reserveSchedule(eventScheduleEntity);
        return "SUCCESS";
    }


	/**
     * <p>get program id by device group ID.</p>
     *
     * @param deviceGroupId long
     * @return String
     * @throws Exception Service Exception
     */
	@PreAuthorize("hasRole('Content Schedule Read Authority')")
	public String getProgramIdByDeviceGroupId(long deviceGroupId) throws Exception {

	    // Passes the device group id to the schedule admin manager and returns the program id it
	    // finds.
	    ScheduleImpl.getInstance();
        ScheduleAdminInfo sInfo = ScheduleAdminInfoImpl.getInstance();

	    String pId = sInfo.getProgramIdByDeviceGroupId(deviceGroupId);

	    return pId;
	}



	/**
     * <p>modify program device Type.</p>
     *
     * @param programId String
     * @param deviceType String
     * @return String
     * @throws SQLException SQL exception
     * @throws ConfigException Configuration exception
     */
	public String modifyProgramDeviceType(String programId, String deviceType) throws SQLException, ConfigException{
		// Changes a program's device type. A higher-priority target drops the program's device
		// group mappings; a lower-priority one replaces all channels with a single default channel
		// and frame. Equal priorities change nothing.
		Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;



		DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		ProgramEntity xProgram = scheduleInfo.getProgram(programId);
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		boolean result = false;


		//Basic Channel
		ChannelInfo cInfo = ChannelInfoImpl.getInstance();
		// The default channel 1 and a full-size zero frame are prepared in advance; they are used
		// only in the lower-priority branch.
		ChannelEntity ce = new ChannelEntity();
		ce.setProgram_id(programId);
		ce.setChannel_no(Integer.parseInt("1"));
		ce.setChannel_name("Default channel");
		ce.setChannel_description("");

		//Basic Frame
		FrameEntity fe = new FrameEntity();
		fe.setProgram_id(programId);
		fe.setIs_main_frame("Y");
		fe.setFrame_name("Default Frame 0");
		fe.setChannel_no(Integer.parseInt("1"));
		fe.setFrame_index(0);
		fe.setX(0.0);
		fe.setY(0.0);
		fe.setWidth(100.0);
		fe.setHeight(100.0);
		// The default frame covers 0 to 100 on both axes and carries line data "ZeroFrameOnly".
		fe.setLine_data("ZeroFrameOnly");
		fe.setDefault_content_id("");
		fe.setUser_group_ids("");
		fe.setUser_groups("");
		fe.setFrame_id(UUID.randomUUID().toString());

		// SPLAYER in any letter case maps to the 1.0 constant, and S2PLAYER to SPLAYER with 2.0.
		// Any other name keeps its own text with the 2.0 default.
		if(deviceType.equalsIgnoreCase("SPLAYER")){
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		} else if (deviceType.equals("S2PLAYER") ){
			deviceType="SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
		}

		long newPriority = deviceGroupInfo.getPriority(deviceType, deviceTypeVersion);
		// Example: a stored program of priority 2 and a target of priority 4 take the first
		// branch; a target of 1 takes the second.
		long xPriority = deviceGroupInfo.getPriority(xProgram.getDevice_type(), xProgram.getDevice_type_version());

		//New device type has the higher priority
		if(newPriority > xPriority){
			//Reset the mapped device groups to their default programs
			List groupIdDevice = scheduleInfo.getDeviceGroupMappedInProgram(xProgram.getProgram_id());

			// Each mapped device group is given its default program id before all mappings of this
			// program are deleted and its type is changed.
			String defaultProgramId = null;
			for(int i = 0 ; i < groupIdDevice.size() ; i++){
				Map groupIds = (Map)groupIdDevice.get(i);
				String groupId = String.valueOf(groupIds.get("device_group_id"));
				defaultProgramId = deviceGroupDao.getDefaultProgramId(Long.parseLong(groupId));
				scheduleInfo.setDefaultProgramId(Long.parseLong(groupId),defaultProgramId);
			}
			//delete DeviceGroup Mapped in program
			scheduleInfo.deleteDeviceGroupMappedInProgramByProgramId(xProgram.getProgram_id());

			//Modify deviceType and Priority
			scheduleInfo.modifyProgramDeviceTypeAndVersion(xProgram.getProgram_id(), deviceType, deviceTypeVersion);
		}
		//Current device type has the higher priority
		else if(xPriority > newPriority){

			//delete all frame, schedule and channel
		    List<ChannelEntity> chList = scheduleInfo.getChannelListByProgramId(programId);

			// Every channel's frames, schedules and channel row are deleted before the default
			// channel and frame are added and the type is changed.
			for (ChannelEntity chEntity : chList) {
				int i = chEntity.getChannel_no();
				scheduleInfo.deleteFrameByChannelNo(programId, i);
				scheduleInfo.deleteScheduleByChannelNo(programId, i);
				cInfo.deleteChannelForOpenAPI(programId, i);
			}

			// add default channel
			result = cInfo.addChannelForOpenAPI(ce);
			// A failed default channel or frame returns a failure text, and the type change below
			// is skipped.
			if(!result){
				return "add basic channel fail";
			}

			//add default frame
			result = scheduleInfo.addFrameWithoutTemp(fe);
			if(!result){
				return "add basic frame fail";
			}

			//Modify deviceType and Priority
			scheduleInfo.modifyProgramDeviceTypeAndVersion(programId, deviceType, deviceTypeVersion);


		}
		// Equal priorities fall through both branches and still return this text, with nothing
		// changed.
		return "Operation success";
	}


	/**
     * <p>Get the Id of the Program Group by Program Group Name.</p>
     *
     * @param groupName Program Group Name
     * @return Program Group ID
     * @throws Exception Service Exception
     */
	public Long getProgramGroupIdByProgramGroupName(String groupName) throws Exception {
		// Finds a group id by exact name among the caller's organization's program groups; the
		// first match wins and null means no match.
		Long programGroupId = null;

		ResultList resList = getProgramGroupList();
		List<?> grouplist = resList.getResultList();
		for (Object elem : grouplist) {
			if (!(elem instanceof ProgramGroup))
				continue;

			ProgramGroup pGroup = (ProgramGroup)elem;
			String name = pGroup.getGroup_name();
			// Names are compared as stored, since getProgramGroupList does not escape them.
			if(groupName.equals(name)) {
				programGroupId = pGroup.getGroup_id();
				break;
			}
		}

		return programGroupId;
	}


	/**
     * <p>Return Event ID from Event Name.</p>
     *
     * @param eventName Event Name
     * @return Event ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getEventIdByEventName(String eventName) throws OpenApiServiceException {
		// Finds an event id by exact name over the caller's organization's events in one page of
		// Integer.MAX_VALUE; the empty string means no match.
		String eventId = "";

		ResultList resList = getEventList(0, Integer.MAX_VALUE);
		List<?> eventList = resList.getResultList();
		for (Object elem : eventList) {
			if (!(elem instanceof EventEntity))
				continue;

			EventEntity event = (EventEntity)elem;
			String name = event.getEvent_name();
			if(eventName.equals(name)) {
				eventId = event.getEvent_id();
				break;
			}
		}

		return eventId;
	}


	/**
     * <p>Return Schedule ID from Schedule Name.</p>
     *
     * @param scheduleName Schedule Name
     * @param frameIndex Frame Index
     * @return Schedule ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getScheduleIdByScheduleName(String scheduleName, int frameIndex) throws OpenApiServiceException {
		// Treats scheduleName as a program name and returns the id of the first content schedule
		// in the given frame on channel 1, not one matched by name; the empty string when there is
		// none.
		String scheduleId = "";

		String programId = getProgramIdByProgramName(scheduleName);

		ScheduleCondition schedCondition = new ScheduleCondition();
		schedCondition.setStartPos(1);
		schedCondition.setPageSize(Integer.MAX_VALUE);

		// The program id from getProgramIdByProgramName is used as is, so "Invalid parameters" for
		// an empty name is passed on as a program id.
		ResultList resList = getContentScheduleList(programId, frameIndex, schedCondition);

		List<?> schedList = resList.getResultList();
		for (Object elem : schedList) {
			if (!(elem instanceof ContentsScheduleEntity))
				continue;

			ContentsScheduleEntity schedule = (ContentsScheduleEntity)elem;
			scheduleId = schedule.getSchedule_id();

			break;
		}

		return scheduleId;
	}


	/**
     * <p>Return Event Schedule ID from Event Schedule Name.</p>
     *
     * @param scheduleName Schedule Name
     * @return Schedule ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getEventScheduleIdByScheduleName(String scheduleName) throws OpenApiServiceException {
		String scheduleId = "";

		// Start position 1 and a page size of Integer.MAX_VALUE load every event schedule for the
		// organization in one page before the name scan.
		ResultList resList = getEventScheduleList(1, Integer.MAX_VALUE);

		List<?> schedList = resList.getResultList();
		for (Object elem : schedList) {
			if (!(elem instanceof EventScheduleEntity))
				continue;

			EventScheduleEntity schedule = (EventScheduleEntity)elem;
			String name = schedule.getSchedule_name();
			// The stored schedule name is compared exactly with the argument; a null stored name
			// throws here.
			if(name.equals(scheduleName)){
				scheduleId = schedule.getSchedule_id();
				break;
			}
		}

		return scheduleId;
	}


	/**
     * <p>Return Frame ID from Frame Name.</p>
     *
     * @param programName Program Name
     * @param frameName Frame Name
     * @return Frame ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getFrameIdByProgramFrameName(String programName, String frameName) throws OpenApiServiceException {
		String frameId = "";

		// Frames are taken from channel 1 only, through getFrameList.
		String programId = getProgramIdByProgramName(programName);

		ResultList resList = getFrameList(programId);

		List<?> schedList = resList.getResultList();
		for (Object elem : schedList) {
			if (!(elem instanceof FrameEntity))
				continue;

			FrameEntity frame = (FrameEntity)elem;
			String name = frame.getFrame_name();
			// Frame names in that list are escaped, so a frame stored as "A<1>" matches only when
			// "A&lt;1&gt;" is given.
			if(name.equals(frameName)){
				frameId = frame.getFrame_id();
				break;
			}
		}

		return frameId;
	}


	/**
     * <p>Return Message ID from Message Name.</p>
     *
     * @param messageName Message Name
     * @param searchId Search ID
     * @param deviceType Device Type
     * @return Message ID
     * @throws OpenApiServiceException Open API Service Exception
     */
	public String getMessageIdByMessageName(String messageName, String searchId, String deviceType) throws OpenApiServiceException {
		String msgId = "";

		// The message listing is run with ascending order, start index 1 and page size
		// Integer.MAX_VALUE, so all matching messages come in one page.
		final SelectConditionMessageAdmin msgCondition= new SelectConditionMessageAdmin();

		msgCondition.setOrder_dir("asc");
		msgCondition.setPage_size(Integer.MAX_VALUE);
		msgCondition.setStart_index(1);
		msgCondition.setSearch_id(searchId);

		ResultList resList = getMessageList(msgCondition, deviceType);

		List<?> msgList = resList.getResultList();
		for (Object elem : msgList) {
			if (!(elem instanceof MessageEntity))
				continue;

			MessageEntity msg = (MessageEntity)elem;
			String name = msg.getMessage_name();
			// Message names in the list are escaped, so a name containing angle brackets must be
			// given in its escaped form to match.
			if(name.equals(messageName)){
				msgId = msg.getMessage_id();
				break;
			}
		}

		return msgId;
	}


	/**
     * <p>Return Message Group ID from Message Group Name.</p>
     *
     * @param messageGroupName Message Group Name
     * @return Message Group ID
     * @throws Exception Service Exception
     */
	public Long getMessageGroupIdByMessageGroupName(String messageGroupName) throws Exception {
		// Finds a message group id by exact name among the caller's organization's message groups;
		// the first match wins and null means no match.
		Long msgGroupId = null;

		ResultList resList = getMessageGroupList();

		List<?> msgList = resList.getResultList();
		for (Object elem : msgList) {
			if (!(elem instanceof MessageGroup))
				continue;

			MessageGroup msgGroup = (MessageGroup)elem;
			String name = msgGroup.getGroup_name();
			if(name.equals(messageGroupName)){
				msgGroupId = msgGroup.getGroup_id();
				break;
			}
		}

		return msgGroupId;
	}
}
