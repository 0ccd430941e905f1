/*
 * Serves the schedule (program) group tree to the REST layer. The three read methods fetch groups
 * through the program group DAOs and copy each entity's id, parent id, depth, name and description
 * into a ScheduleGroupResource. createGroup inserts a new child under a given parent. The read
 * methods wrap their result in a ResponseBody with API version 1.0 and a Success or Fail status,
 * and turn SQL errors into a Fail body rather than throwing. Spring Security checks authorities
 * before each call, and creation needs write or manage authority. The methods share no mutable
 * state.
 */
package com.samsung.magicinfo.dms.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.dms.model.ScheduleGroupResource;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.scheduler.dao.ProgramGroupDao;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class to control REST API to create and load schedule group
 */
@Service("ContentScheduleGroupService")
@Transactional
public class ContentScheduleGroupServiceImpl implements ContentScheduleGroupService {
	protected Logger logger = LoggingManagerV2.getLogger(ContentScheduleGroupServiceImpl.class);
	/**
	 * Table name and menu label for schedule groups; createGroup declares locals with the same
	 * values and passes those to the tree DAO.
	 */
	protected String table = "MI_CDS_INFO_PROGRAM_GROUP";
	protected String menu = "Schedule";

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', " +
			" 'Content Schedule Manage Authority')")
	public ResponseBody getRootGroups() {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		UserContainer userContainer = SecurityUtils.getUserContainer();
		User user = userContainer.getUser();
		ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
		List<ProgramGroup> lists = new ArrayList<>();
		String organization = SecurityUtils.getLoginUserOrganization();
		List<ScheduleGroupResource> result = new ArrayList<>();

		try {
			// A user whose root group id is 0 gets the children of group 0 as roots; otherwise the
			// organization's root group is looked up. If neither case applies, lists stays the
			// empty list and the call still reports Success with no items.
			if (user.getRoot_group_id() == Long.valueOf("0"))
				lists = groupDao.getChildGroupList(0, false);
			else if (organization != null)
				lists = groupDao.getRootGroupById("PREMIUM", "SCHGRP", organization);

			// Each entity becomes one resource, kept in the order the DAO returned it.
			for (ProgramGroup entity : lists) {
				ScheduleGroupResource scheduleGroupResource = new ScheduleGroupResource();
				scheduleGroupResource.setGroupId(entity.getGroup_id());
				scheduleGroupResource.setParentGroupId(entity.getP_group_id());
				scheduleGroupResource.setGroupDepth(entity.getGroup_depth());
				scheduleGroupResource.setGroupName(entity.getGroup_name());
				scheduleGroupResource.setDescription(entity.getDescription());
				result.add(scheduleGroupResource);
			}
			responseBody.setItems(result);
			responseBody.setStatus("Success");
		} catch (SQLException e) {
			// Only SQLException is caught here: it is logged with its stack trace and its message
			// is returned in a Fail body.
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', " +
			" 'Content Schedule Manage Authority')")
	public ResponseBody listGroupInfo(Long groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		ScheduleGroupResource scheduleGroupResource = new ScheduleGroupResource();
		ProgramGroupDao programGroupDao = new ProgramGroupDao();
		try {
			// The Long id is narrowed to int because the DAO takes an int. A null groupId, or a
			// null group result, throws on this or the next lines and is handled by the catch-all
			// below.
			ProgramGroup programGroup = programGroupDao.getGroup((int) groupId.longValue());

			scheduleGroupResource.setGroupId(programGroup.getGroup_id());
			scheduleGroupResource.setParentGroupId(programGroup.getP_group_id());
			scheduleGroupResource.setGroupDepth(programGroup.getGroup_depth());
			scheduleGroupResource.setGroupName(programGroup.getGroup_name());
			scheduleGroupResource.setDescription(programGroup.getDescription());
			responseBody.setItems(scheduleGroupResource);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority', " +
			" 'Content Schedule Manage Authority')")
	public ResponseBody getChildGroups(String groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		ProgramGroupInfo groupDao = ProgramGroupInfoImpl.getInstance();
		List<ProgramGroup> lists = new ArrayList<>();
		List<ScheduleGroupResource> result = new ArrayList<>();
		try {
			// A non-numeric groupId throws NumberFormatException, which the SQLException handler
			// does not catch, so it reaches the caller.
			int id = Integer.parseInt(groupId);
			// false is passed as the second flag, as getRootGroups does for group 0.
			lists = groupDao.getChildGroupList(id, false);
			for (ProgramGroup entity : lists) {
				ScheduleGroupResource scheduleGroupResource = new ScheduleGroupResource();
				scheduleGroupResource.setGroupId(entity.getGroup_id());
				scheduleGroupResource.setParentGroupId(entity.getP_group_id());
				scheduleGroupResource.setGroupDepth(entity.getGroup_depth());
				scheduleGroupResource.setGroupName(entity.getGroup_name());
				scheduleGroupResource.setDescription(entity.getDescription());
				result.add(scheduleGroupResource);
			}
			responseBody.setItems(result);
			responseBody.setStatus("Success");
		} catch (SQLException e) {
			logger.error("", e);

			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Content Schedule Manage Authority')")
	public ResponseBody createGroup(ProgramGroup group) throws Exception {
		ResponseBody responsebody = new ResponseBody();
		LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
		ScheduleInfoDAO sInfoDao = new ScheduleInfoDAO();
		String table = "MI_CDS_INFO_PROGRAM_GROUP";
		String menu = "Schedule";

		try {
			// A null parent id throws here and propagates, since only SQLException is caught
			// below.
			String parentGroupId = group.getP_group_id().toString();
			String newName = group.getGroup_name();
			// The depth read for the parent id in this table is passed on as the new group's depth
			// value.
			long depth = treeDao.get_GroupDepth(parentGroupId, table);
			Long root_group_id = null;

			// The root group id is looked up from the parent's id and handed to the insert
			// together with the depth.
			root_group_id = sInfoDao.getProgramGroupRoot(group.getP_group_id().intValue());

			User user = SecurityUtils.getLoginUser();
			String userId = null;
			// With no logged-in user the call stops with AccessDeniedException before any row is
			// written; this exception is not caught here.
			if (user == null) {
				throw new AccessDeniedException("no userId");
			} else {
				userId = user.getUser_id();
			}


			// depth + "" turns the long into a string for the tree DAO, so a depth of 2 is sent as
			// "2".
			treeDao.setGroupTreeCreate(menu, table, parentGroupId, newName, depth + "", root_group_id, userId);

			// Only the status is set on success; no items are returned for the created group.
			responsebody.setStatus("Success");
			return responsebody;
		} catch (SQLException e) {
			logger.error("", e);

			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
			return responsebody;
		}
	}

}
