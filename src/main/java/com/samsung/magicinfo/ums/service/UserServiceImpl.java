/*
 * Implements user account operations using the logged-in user from SecurityUtils, the UserInfo and
 * UserGroupInfo singletons and an FTP user manager. Profile reads and writes act on the current
 * session's User object. Creation builds a new User from a UserFilter and, outside the sign-up
 * flow, also provisions an FTP account, default content and playlist groups and a device map menu
 * entry. Every method answers with a ResponseBody at API version 1.0 whose status is "Success" or
 * "Fail"; createUser alone lets an invalid organization escape as a RestServiceException.
 * @PreAuthorize guards only listDashboardUserInfo and createUser.
 */
package com.samsung.magicinfo.ums.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.ums.model.DashboardUserResource;
import com.samsung.magicinfo.ums.model.UserFilter;
import com.samsung.magicinfo.ums.model.UserOrganResource;
import com.samsung.magicinfo.ums.model.UserResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("UserService")
@Transactional
public class UserServiceImpl implements UserService
{
	protected Logger logger = LoggingManagerV2.getLogger(UserServiceImpl.class);

	/**
	 * ROOT is the stored organization name that listMyInfo displays as ADMINISTRATORS.
	 */
	public static final String ROOT = "ROOT";
	public static final String ADMINISTRATORS = "Administrators";

	public static final String YES = "Y";
	public static final String NO = "N";
	public static final String USER_DASHBOARD = "userInfoDashboard";
	/**
	 * Key under which the caller's organization is passed to the user count queries.
	 */
	public static final String ORGANIZATION = "organization";

	public static final String TOTAL_IN_COUNT = "totalInCount";
	public static final String TOTAL_OUT_COUNT = "totalOutCount";
	public static final String UNAPPROVED_COUNT = "unapprovedCount";

	public static final String ORGANIZATION_LIST = "organizationList";

	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
	Locale locale = null;

	/**
	 * List my information.
	 */
	@Override
	public ResponseBody listMyInfo()
	{
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		UserResource userResource = new UserResource();

		// Reads the session's user, so it needs an authenticated caller; the organization must be
		// non-null because equals is called on it.
		User user = SecurityUtils.getLoginUser();
		String userId = SecurityUtils.getLoginUserId();

		String userName = user.getUser_name();
		String team = user.getTeam();
		String position = user.getJob_position();
		String phone = user.getPhone_num();
		String mobile = user.getMobile_num();
		String email = user.getEmail();
		String organization = user.getOrganization();
		String group = user.getGroup_name();
		String role = user.getRole_name();

		// Display substitution only: an organization stored as "ROOT" is returned as
		// "Administrators", and the user object is not changed.
		if (organization.equals(ROOT))
		{
			organization = ADMINISTRATORS;
		}

		userResource.setUserId(userId);
		userResource.setUserName(userName);
		userResource.setEmail(email);
		userResource.setMobile(mobile);
		userResource.setPhone(phone);
		userResource.setOrganization(organization);
		userResource.setGroupName(group);
		userResource.setRole(role);
		userResource.setTeam(team);
		userResource.setPosition(position);

		responseBody.setItems(userResource);
		responseBody.setStatus("Success");

		return responseBody;

	}

	/**
	 * Update my information.
	 */
	@Override
	public ResponseBody updateMyInfo(UserFilter filter)
	{

		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		UserResource userResource = new UserResource();

		UserInfo userInfo = UserInfoImpl.getInstance();

		// This is the session's own User object. The setters below change it in place, and its
		// organization, group and role keep their current values.
		User user = SecurityUtils.getLoginUser();

		// Checks run in this order, and each failure returns "Fail" with no error code or message.
		// A null password or confirmation throws NullPointerException here or below instead.
		if (filter.getPassword().equals(""))
		{
			// password is required
			responseBody.setStatus("Fail");
			return responseBody;
		}

		if (filter.getConfirmPassword().equals(""))
		{
			responseBody.setStatus("Fail");
			return responseBody;
		}

		// password Be at least 8 characters and at most 50 characters.
		if (filter.getPassword().length() < 8 || filter.getPassword().length() > 50)
		{
			responseBody.setStatus("Fail");
			return responseBody;
		}

		// Length is checked before equality, so a 7-character password fails even when both fields
		// match, while 8 to 50 characters passes on to this comparison.
		if (!filter.getPassword().equals(filter.getConfirmPassword()))
		{
			// password is not equal
			responseBody.setStatus("Fail");
			return responseBody;
		}

		user.setUser_name(filter.getUserName());
		user.setTeam(filter.getTeam());
		user.setJob_position(filter.getPosition());
		user.setPhone_num(filter.getPhone());
		user.setMobile_num(filter.getMobile());
		user.setEmail(filter.getEmail());
		user.setPassword(filter.getPassword());

		// A successful self-update clears the reset-password flag.
		user.setIs_reset_pwd("N");

		try
		{
			// The profile is stored first and the FTP account second; an exception from either is
			// caught and reported as "Fail" with its message.
			userInfo.setUser(user);

			// keep the FTP server account in sync
			BaseUser ftpUser = new BaseUser();
			ftpUser.setName(user.getUser_id());
			// The FTP account is keyed by the same user id and given the new password from the
			// request.
			ftpUser.setPassword(filter.getPassword());

			UserManager userMgr = new DbUserManagerFactory().createUserManager();
			userMgr.save(ftpUser);

			// The response is built from the updated User, so it reflects the values just saved.
			userResource.setUserId(user.getUser_id());
			userResource.setUserName(user.getUser_name());
			userResource.setEmail(user.getEmail());
			userResource.setMobile(user.getMobile_num());
			userResource.setPhone(user.getPhone_num());
			userResource.setOrganization(user.getOrganization());
			userResource.setGroupName(user.getGroup_name());
			userResource.setRole(user.getRole_name());
			userResource.setTeam(user.getTeam());
			userResource.setPosition(user.getJob_position());

			responseBody.setItems(userResource);
			responseBody.setStatus("Success");

		} catch (Exception e)
		{
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;

	}

	/**
	 * List dashboard user information.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody listDashboardUserInfo()
	{

		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		Map<String, Object> map = new HashMap<String, Object>();

		DashboardUserResource data = new DashboardUserResource();

		UserContainer userContainer = SecurityUtils.getUserContainer();
		// Counts are scoped to the caller's organization, which is read from the session before
		// the try. A null container or user therefore throws here and is not turned into a "Fail"
		// response.
		String organization = userContainer.getUser().getOrganization();

		try
		{
			map.put(ORGANIZATION, organization);

			UserInfo userInfo = UserInfoImpl.getInstance();

			int totalInCount = userInfo.getCountAllUser(map);
			int totalOutCount = userInfo.getCountAllWithdrawalUser(map);

			data.setTotalInCount(totalInCount);
			data.setTotalOutCount(totalOutCount);

			// The unapproved count is looked up only for callers with approval permission; for
			// others it stays unset on the resource.
			if (SecurityUtils.checkUserApprovalPermission())
			{
				int nonApprovalCount = userInfo.getCountAllNonApprovedUser(map);
				data.setUnapprovedCount(nonApprovalCount);
			}

			responseBody.setItems(data);
			responseBody.setStatus("Success");
		} catch (Exception e)
		{
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	/**
	 * Add user information.
	 * 
	 * @param signUpPage - is sign up page
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Write Authority')")
	public ResponseBody createUser(UserFilter filter, boolean signUpPage)
	{

		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		UserResource userResource = new UserResource();

		User user = new User();

		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
		DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();

		// The FTP user and its manager are prepared up front but saved only on the administrator
		// path below.
		BaseUser ftpUser = new BaseUser();
		UserManager userMgr = new DbUserManagerFactory().createUserManager();
		ftpUser.setName(filter.getUserId());
		ftpUser.setPassword(filter.getPassword());

		user.setUser_id(filter.getUserId());
		user.setPassword(filter.getPassword());
		user.setUser_name(filter.getUserName());
		user.setEmail(filter.getEmail());
		user.setMobile_num(filter.getMobile());
		user.setPhone_num(filter.getPhone());
		user.setOrganization(filter.getOrganization());
		user.setGroup_name(filter.getGroupName());
		user.setRole_name(filter.getRole());
		user.setTeam(filter.getTeam());
		user.setJob_position(filter.getPosition());
		// New users start as not deleted; approval is decided by the signUpPage flag below.
		user.setIs_deleted("N");

		try
		{

			// The organization name must match an organization group, and -1 marks no match. The
			// Long is unboxed for the comparison, so a null result raises NullPointerException,
			// which the generic catch reports as "Fail".
			Long rootGroupID = userGroupInfo.getOrgGroupIdByName(filter.getOrganization());
			if (-1 == rootGroupID)
			{
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "Organization");
			}
			user.setRoot_group_id(rootGroupID);

			// Sign-up requests are stored unapproved with addUser(..., false) and get no FTP
			// account or default groups. Users created outside sign-up are approved at once and
			// fully provisioned.
			if (signUpPage)
			{
				user.setIs_approved("N");
				userInfo.addUser(user, false);

			} else
			{
				user.setIs_approved("Y");
				userInfo.addUser(user, true);

				// register the user ID with the FTP server
				userMgr.save(ftpUser);

				// Default content and playlist groups, then the device map menu entry, are created
				// after the user is added, all keyed by the requested user id.
				contentInfo.addDefaultGroup(filter.getUserId());
				playlintInfo.addDefaultGroup(filter.getUserId());

				menuDao.addDeviceMapMenuUser(filter.getUserId());

			}

			userResource.setUserId(user.getUser_id());
			userResource.setUserName(user.getUser_name());
			userResource.setEmail(user.getEmail());
			userResource.setMobile(user.getMobile_num());
			userResource.setPhone(user.getPhone_num());
			userResource.setOrganization(user.getOrganization());
			userResource.setGroupName(user.getGroup_name());
			userResource.setRole(user.getRole_name());
			userResource.setTeam(user.getTeam());
			userResource.setPosition(user.getJob_position());

			responseBody.setItems(userResource);
			responseBody.setStatus("Success");
		} 
		catch (RestServiceException rse)
		{
			// Rethrown so the invalid organization reaches the caller as a bad-request error
			// rather than a "Fail" body.
			throw rse;
		} 
		catch (Exception e)
		{
			// Any other failure is logged and reported as "Fail" with its message.
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;

	}

	/**
	 * Check duplicated user.
	 */
	@Override
	public ResponseBody checkDuplicatedUser(String userId)
	{

		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");

		UserInfo userInfo = UserInfoImpl.getInstance();

		// Always empty, so only the first branch below is taken and the id count alone decides the
		// result.
		String ldapFullId = "";

		try
		{

			if (ldapFullId == null || ldapFullId.equals(""))
			{
				// A count of 0 means the id is free and returns "Success" at once. A taken id, or
				// a lookup exception, falls through to the RES903 failure below.
				if (userInfo.getCountByUserIdForCheck(userId) == 0)
				{
					responseBody.setStatus("Success");

					return responseBody;
				}
			} 
			else if (userInfo.getCountByUserIdForCheck(userId) == 0 || userInfo.getCountByLDAPUserFullIdForCheck(ldapFullId) == 0)
			{
				// an LDAP id is always reported as taken
			}
		} catch (Exception e)
		{
			logger.error("", e);
		}

		responseBody.setStatus("Fail");
		// The error code and message come from entries 0 and 2 of the RES903 array.
		responseBody.setErrorCode(ExceptionCode.RES903[0]);
		responseBody.setErrorMessage(ExceptionCode.RES903[2]);

		return responseBody;

	}

	/**
	 * List user organization.
	 */
	@Override
	public ResponseBody listUserOrgan()
	{
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		UserOrganResource result = new UserOrganResource();
		UserInfo userInfo = UserInfoImpl.getInstance();
		ArrayList<Map> organizationList = new ArrayList<Map>();
		try
		{
			// All organizations are fetched first, but only server administrators get them copied
			// into the response.
			List<Map> list = userInfo.getOrganization();
			
			UserContainer userContainer = SecurityUtils.getUserContainer();
			// Other callers receive an empty list with status "Success", not an error.
			if (RoleUtils.isServerAdminRole(userContainer.getUser()) != false)
			{
				for (int i = 0; i < list.size(); i++)
				{
					Map data = new HashMap();
					// Each row's group_id and group_name are renamed to groupId and groupName;
					// other columns are dropped.
					data.put("groupId", list.get(i).get("group_id"));
					data.put("groupName", list.get(i).get("group_name"));
					organizationList.add(data);
				}
			}

			result.setORGANIZATION_LIST(organizationList);
			responseBody.setItems(result);
			responseBody.setStatus("Success");
		} catch (Exception e)
		{
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

}
