/*
 * Reads user groups through the shared UserGroupInfo singleton and maps each UserGroup entity onto
 * a UserGroupResource inside a ResponseBody. getUserGroupList and getChildUserGroupList share one
 * flow: they list the children of a group, and at the top level (null, empty or "0") they append
 * the group with id 0 itself after those children. getUserGroup returns a single group as the item
 * rather than a list. Each method sets API version 1.0 and reports "Success", or "Fail" with the
 * exception message on SQLException. Spring Security lets a method run only if the caller holds
 * one of three user authorities.
 */
package com.samsung.magicinfo.ums.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.ums.model.UserGroupResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("UserGroupService")
@Transactional
public class UserGroupServiceImpl implements UserGroupService
{
	protected Logger logger = LoggingManagerV2.getLogger(UserGroupServiceImpl.class);
	LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();
	public static final String ROOT_GROUP_ID = "0";

	/**
	 * Singleton DAO shared by all three methods; every group read goes through it.
	 */
	UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();

	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getUserGroupList()
	{
		ResponseBody responseBody = new ResponseBody();
		// The version label is set before any lookup, so it appears on both success and failure
		// responses.
		responseBody.setApiVersion("1.0");

		long id = 0;
		UserGroup userGroup = null;
		List<UserGroup> groupList = new ArrayList<UserGroup>();
		List<UserGroupResource> result = new ArrayList<UserGroupResource>();
		// Fixed at "0", so this method always takes the top-level branch below and never reaches
		// the per-group branch.
		String groupId = "0";

		try
		{
			if (groupId == null || "".equals(groupId) || "0".equals(groupId))
			{
				// first step
				id = 0;
				groupList = userGroupDao.getChildGroupList(id, false);

				for (UserGroup entity : groupList)
				{
					UserGroupResource userGroupResource = new UserGroupResource();
					userGroupResource.setGroupId(entity.getGroup_id());
					userGroupResource.setRootGroupId(entity.getRoot_group_id());
					userGroupResource.setParentGroupId(entity.getP_group_id());
					userGroupResource.setGroupDepth(entity.getGroup_depth());
					userGroupResource.setGroupName(entity.getGroup_name());

					result.add(userGroupResource);
				}

				// user group get
				userGroup = userGroupDao.getGroupById(id);

				// The group with id 0 is appended after its children, so with children A and B the
				// items read [A, B, group 0].
				UserGroupResource userGroupResourceRoot = new UserGroupResource();

				userGroupResourceRoot.setGroupId(userGroup.getGroup_id());
				userGroupResourceRoot.setRootGroupId(userGroup.getRoot_group_id());
				userGroupResourceRoot.setParentGroupId(userGroup.getP_group_id());
				userGroupResourceRoot.setGroupDepth(userGroup.getGroup_depth());
				userGroupResourceRoot.setGroupName(userGroup.getGroup_name());

				result.add(userGroupResourceRoot);
			} else if (!"0".equals(groupId))
			{
				// child groups of the given group
				id = Long.valueOf(groupId);

				groupList = userGroupDao.getChildGroupList(id, false);

				for (UserGroup entity : groupList)
				{
					UserGroupResource userGroupResource = new UserGroupResource();
					userGroupResource.setGroupId(entity.getGroup_id());
					userGroupResource.setRootGroupId(entity.getRoot_group_id());
					userGroupResource.setParentGroupId(entity.getP_group_id());
					userGroupResource.setGroupDepth(entity.getGroup_depth());
					userGroupResource.setGroupName(entity.getGroup_name());

					result.add(userGroupResource);
				}
			}
			// Items are set only on success; on SQLException the list built so far is never
			// attached and the response carries no items.
			responseBody.setItems(result);
			responseBody.setStatus("Success");
		} catch (SQLException e)
		{
			// The message comes from the SQLException; no error code is set on this path.
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;

	}

	/**
	 * Same flow as getUserGroupList but driven by the argument: null, empty or "0" yields the
	 * top-level children plus group 0 last, and any other value lists only that group's direct
	 * children.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getChildUserGroupList(String groupId)
	{
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		long id = 0;
		UserGroup userGroup = null;
		List<UserGroup> groupList = new ArrayList<UserGroup>();
		List<UserGroupResource> result = new ArrayList<UserGroupResource>();

		try
		{
			if (groupId == null || "".equals(groupId) || "0".equals(groupId))
			{
				// first step
				id = 0;
				groupList = userGroupDao.getChildGroupList(id, false);

				for (UserGroup entity : groupList)
				{
					UserGroupResource userGroupResource = new UserGroupResource();
					userGroupResource.setGroupId(entity.getGroup_id());
					userGroupResource.setRootGroupId(entity.getRoot_group_id());
					userGroupResource.setParentGroupId(entity.getP_group_id());
					userGroupResource.setGroupDepth(entity.getGroup_depth());
					userGroupResource.setGroupName(entity.getGroup_name());

					result.add(userGroupResource);
				}

				// user group get
				userGroup = userGroupDao.getGroupById(id);

				UserGroupResource userGroupResourceRoot = new UserGroupResource();

				userGroupResourceRoot.setGroupId(userGroup.getGroup_id());
				userGroupResourceRoot.setRootGroupId(userGroup.getRoot_group_id());
				userGroupResourceRoot.setParentGroupId(userGroup.getP_group_id());
				userGroupResourceRoot.setGroupDepth(userGroup.getGroup_depth());
				userGroupResourceRoot.setGroupName(userGroup.getGroup_name());

				result.add(userGroupResourceRoot);
			} else if (!"0".equals(groupId))
			{
				// child groups of the given group
				id = Long.valueOf(groupId);

				// The id was parsed just above. A non-numeric value has already thrown
				// NumberFormatException, which escapes the method because only SQLException is
				// handled.
				groupList = userGroupDao.getChildGroupList(id, false);

				for (UserGroup entity : groupList)
				{
					UserGroupResource userGroupResource = new UserGroupResource();
					userGroupResource.setGroupId(entity.getGroup_id());
					userGroupResource.setRootGroupId(entity.getRoot_group_id());
					userGroupResource.setParentGroupId(entity.getP_group_id());
					userGroupResource.setGroupDepth(entity.getGroup_depth());
					userGroupResource.setGroupName(entity.getGroup_name());

					result.add(userGroupResource);
				}
			}
			responseBody.setItems(result);
			responseBody.setStatus("Success");
		} catch (SQLException e)
		{
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;

	}

	/**
	 * Returns one group as a single UserGroupResource item, not a list, and userCount stays at 0.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getUserGroup(String groupId)
	{

		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		// Parsed outside the try, so a null or non-numeric id throws NumberFormatException to the
		// caller instead of producing a "Fail" response.
		long id = Long.valueOf(groupId);
		UserGroup userGroup = null;
		UserGroupResource userGroupResource = new UserGroupResource();
		try
		{
			userGroup = userGroupDao.getGroupById(id);

			userGroupResource.setGroupId(userGroup.getGroup_id());
			userGroupResource.setRootGroupId(userGroup.getRoot_group_id());
			userGroupResource.setParentGroupId(userGroup.getP_group_id());
			userGroupResource.setGroupDepth(userGroup.getGroup_depth());
			userGroupResource.setGroupName(userGroup.getGroup_name());

			responseBody.setItems(userGroupResource);
			responseBody.setStatus("Success");
		} catch (SQLException e)
		{
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

}
