/*
 * Serves the user-management REST operations: reading a user's profile and the caller's own
 * profile, withdrawing and hard-deleting users, approving or rejecting sign-ups, issuing temporary
 * passwords, transferring an administrator role, device-group permission, and a three-step email
 * password reset. Bulk operations first run the authority check on every id and abort the whole
 * request on the first failure, before anything is changed; after that each user is processed on
 * its own, so one failure does not stop the rest. Password changes are written both to the user
 * store and to the FTP user store through Apache FtpServer's BaseUser. The reset flow shares one
 * cache entry per user, keyed "RESET_PASSWORD_MAP" plus the user id, and needs its calls in order:
 * send the code, validate it, then save the new password.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.dao.LogDao;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfo;
import com.samsung.magicinfo.framework.mu.manager.OrganizationGroupInfoImpl;
import com.samsung.magicinfo.framework.role.entity.Role;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserLogManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManager;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManagerImpl;
import com.samsung.magicinfo.protocol.entity.Mail;
import com.samsung.magicinfo.protocol.util.MailTemplet;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.protocol.util.mail.MailManager;
import com.samsung.magicinfo.protocol.util.mail.MailManagerInterface;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonOrganizationData;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.model.V2ApprovalResource;
import com.samsung.magicinfo.restapi.user.model.V2MeResource;
import com.samsung.magicinfo.restapi.user.model.V2MultiOrganizationInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2ResetPasswordResource;
import com.samsung.magicinfo.restapi.user.model.V2UserDeleteResource;
import com.samsung.magicinfo.restapi.user.model.V2UserEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource4Password;
import com.samsung.magicinfo.restapi.user.model.V2UserPasswordEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;
import com.samsung.magicinfo.restapi.user.model.V2UserWithdrawalResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.spy.memcached.CASValue;

import org.apache.commons.lang3.StringUtils;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

@Deprecated
@Service("V2UserMgrService")
@Transactional
public class V2UserMgrServiceImpl implements V2UserMgrService {
	protected Logger logger = LoggingManagerV2.getLogger(V2UserMgrServiceImpl.class);
	/**
	 * Shared by every method of this Spring singleton service. It starts without a basename, so
	 * each method that looks up messages sets "resource/messages" before its first getMessage
	 * call.
	 */
	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	/**
	 * Builds the profile view of one user. An empty id or the literal "undefined" means the
	 * logged-in user, taken from the security context. Any other id that is not the caller's own
	 * must pass both the REST authority check and the organization read-permission check. The
	 * status, the approval cause and the approval-only fields depend on the deleted and approved
	 * flags, and multi-organization users also get their managed-organization data.
	 */
	@Override
	public V2UserResource getUser(String userId) throws Exception {
		User loginUser = SecurityUtils.getUserContainer().getUser();
		String pUserId = SecurityUtils.getLoginUserId();
		// The caller's own id and the two placeholder values skip the authority check. The
		// placeholders fall through to the else branch below and resolve to the caller.
		if (!userId.equals(pUserId) && !userId.equals("undefined") && !userId.equals("")) {
			// Read Authority Check
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
		}
		V2UserResource resource = new V2UserResource();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		boolean isServerAdmin = false;
		if (RoleUtils.isServerAdminRole(loginUser)) {
			isServerAdmin = true;
		}
		User user = null;
		if (userId != null && !userId.equals("") && !userId.equals("undefined")) {
			if (!userId.equals(pUserId) && !SecurityUtils.checkReadPermissionWithOrgAndId("User", userId)) {
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "read");
			}
			// The basic record is read first so its flags can be checked. Only an active, approved
			// user is reloaded with getAllByUserId, so withdrawn or unapproved users are described
			// from the basic record.
			user = userInfo.getUserByUserId(userId);
			if (user.getIs_deleted().equals("N") && user.getIs_approved().equals("Y")) {
				user = userInfo.getAllByUserId(userId);
			}
		} else {
			user = SecurityUtils.getUserContainer().getUser();
		}
		String curMngOrg = "";
		if (user.isMu()) {
			curMngOrg = userGroupInfo.getCurMngOrgGroup(user.getUser_id());
		}
		// Deleted wins over unapproved: a user with is_deleted "Y" and is_approved "N" is reported
		// as WITHDRAWN. Only a user with neither flag set that way is APPROVED.
		String userStatus = "APPROVED";
		if (user.getIs_deleted().equals("Y")) {
			userStatus = "WITHDRAWN";
		} else if (user.getIs_approved().equals("N")) {
			userStatus = "UNAPPROVED";
		}
		if (userStatus.equalsIgnoreCase("UNAPPROVED")) {
			String approvalStr = "";
			// Approval types other than the two listed leave the cause as an empty string.
			if (user.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
				approvalStr = "MOVE ORGANIZATION";
			} else if (user.getApproval_type().equals("TEXT_NEW_P")) {
				approvalStr = "NEW";
			}
			resource.setUnApprovedCause(approvalStr);
		} else if (userStatus.equalsIgnoreCase("WITHDRAWN")) {
			resource.setWithdrawalDate(user.getWithdrawal_date());
		} else { // APPROVED
			// Device permission, LDAP id and join date are filled only for approved users.
			boolean device_permission = DeviceUtils.isDeviceGroupAuth(user);
			resource.setHasDevicePermission(device_permission);
			String ldapId = user.getLdap_user_id();
			// A blank LDAP id (null, empty or whitespace) is sent as "" rather than null.
			if (StringUtils.isBlank(ldapId)) {
				ldapId = "";
			}
			resource.setLdapId(ldapId);
			resource.setJoinDate(user.getCreate_date());
		}
		// user info part
		V2UserInfoResource userInfoData = new V2UserInfoResource();
		userInfoData.setUserId(user.getUser_id());
		userInfoData.setUserName(user.getUser_name());
		userInfoData.setEmail(user.getEmail());
		userInfoData.setTeam(user.getTeam());
		userInfoData.setJobPosition(user.getJob_position());
		userInfoData.setPhoneNum(user.getPhone_num());
		userInfoData.setMobileNum(user.getMobile_num());
		resource.setUserInfo(userInfoData);
		resource.setServerAdmin(isServerAdmin);
		resource.setOrganizationName(user.getOrganization());
		resource.setGroupId(user.getGroup_id());
		resource.setRoleName(user.getRole_name());
		resource.setSignUpDate(user.getCreate_date());
		resource.setLastLoginDate(user.getLast_login_date());
		resource.setCanWriteUser(String.valueOf(canWriteUser));
		resource.setCurMngOrg(curMngOrg);
		resource.setPasswordChangeDate(user.getPassword_change_date());
		resource.setUserStatus(userStatus);
		resource.setLocale(StrUtils.nvl(user.getLocale()));
		// Only the exact flag "Y" turns the reset flag on; any other value reports false.
		Boolean needPasswordReset = false;
		if (user.getIs_reset_pwd().equals("Y")) {
			needPasswordReset = true;
		}
		resource.setNeedPasswordReset(needPasswordReset);
		// For withdrawn or unapproved users this is the only place the LDAP id is set, and then
		// only when it is not blank.
		if (StringUtils.isNotBlank(user.getLdap_user_id())) {
			resource.setLdapId(user.getLdap_user_id());
		}
		// The manager flag becomes true for every multi-organization user. The detail block is
		// attached only when a current managing organization group name is found; otherwise the
		// response carries the flag without multiOrganizationInfo.
		boolean isMultiOrganizationManager = false;
		// user.isMu = Y
		if(user.isMu()) {
			V2MultiOrganizationInfoResource multiUserInfoData = new V2MultiOrganizationInfoResource();
			isMultiOrganizationManager=true;
			String multiUserId = user.getUser_id();
			OrganizationGroupInfo organizationGroupInfo= OrganizationGroupInfoImpl.getInstance();
			String organizationGroupName = userGroupInfo.getCurMngOrgGroup(multiUserId);
			if(organizationGroupName != null) {
				List<Long> mngOrgIdList = organizationGroupInfo.getMngOrgIdListByUserId(multiUserId);
				userGroupInfo.getCurMngOrgGroup(multiUserId);
				// The current organization id is resolved separately from the group name, then
				// turned back into a name for display.
				Long currentOrganizationId = userInfo.getCurMngOrgId(multiUserId);
				String currentOrganizationName = userInfo.getOrganGroupName(currentOrganizationId);
				Long organizationGroupId=organizationGroupInfo.getOrganizationGroupIdByOrganizationGroupName(organizationGroupName);
				multiUserInfoData.setOrganizationGroupId(organizationGroupId);
				multiUserInfoData.setOrganizationGroupName(organizationGroupName);
				multiUserInfoData.setCurrentOrganizationId(currentOrganizationId);
				multiUserInfoData.setCurrentOrganizationName(currentOrganizationName);
				List<V2CommonOrganizationData> orgList = new ArrayList<>();
				// Each managed organization id is paired with its group name, and the list keeps
				// the order returned by getMngOrgIdListByUserId.
				for (Long orgId : mngOrgIdList) {
					V2CommonOrganizationData orgData = new V2CommonOrganizationData();
					orgData.setOrganizationId(orgId);
					orgData.setOrganizationName(userGroupInfo.getGroupNameByGroupId(orgId));
					orgList.add(orgData);
				}
				multiUserInfoData.setOrganizationList(orgList);
				resource.setMultiOrganizationInfo(multiUserInfoData);
			}			
		}
		resource.setIsMultiOrganizationManager(isMultiOrganizationManager);
		return resource;
	}

	/**
	 * Builds the caller's own view by running getUser with the logged-in id, so the same checks
	 * and fields apply. It then adds multi-organization and first-login data from the session
	 * user.
	 */
	@Override
	public V2MeResource getMe() throws Exception {
		rms.setBasename("resource/messages");
		User user = SecurityUtils.getUserContainer().getUser();
		String userId = user.getUser_id();
		V2MeResource meResource = new V2MeResource();
		// Spring's BeanUtils.copyProperties on the next line copies each readable property of the
		// user resource onto a writable property of the same name in the me resource. Fields
		// without a matching name stay unset.
		V2UserResource userResource = getUser(userId);
		// user data copy
		BeanUtils.copyProperties(userResource, meResource);

		// is MU
		meResource.setIsMu(user.getIs_mu());

		// 관리 가능 조직 Group ID, 관리 가능 조직 그룹(명)
		long mngOrgId = -1;
		String mngOrgName = "";
		List<String> mngOrgGroupNameList = new ArrayList<>();
		// Only multi-organization users get a managing organization id, taken from the root group
		// id, and the list of groups they manage. For other users both stay unset in the response.
		if (user.isMu()) {
			mngOrgId = user.getRoot_group_id();
			meResource.setMngOrgId(user.getRoot_group_id());
			
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			List<UserGroup> userManageGroupList = null;
			userManageGroupList = userGroupInfo.getMngGroupListByUserId(user.getUser_id());
			meResource.setMngOrgGroupList(userManageGroupList);
		}

		// is First Login
		meResource.setFirstLogin(user.getIs_first_login());

		return meResource;
	}

	/**
	 * Soft-deletes (withdraws) users. After the all-or-nothing authority pass it requires the User
	 * Write ability, then handles each id in its own try block: rule checks, approver cleanup, the
	 * deleted flag, hand-over of content and playlists, and removal of logs, dashboard data and
	 * the current managing group. Each exception for an id becomes a fail entry carrying the
	 * exception message. The response also echoes the reason, with null turned into an empty
	 * string.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2UserWithdrawalResource withdrawnUser(HttpServletRequest request, V2UserDeleteResource resource)
			throws Exception {
		rms.setBasename("resource/messages");
		List<String> userIds = resource.getIds();
		String reason = resource.getReason();

		// check ids Authority
		boolean flag = false;
		// Stops at the first id that fails the check. The flag then turns the whole request into
		// an authority error, so no user is withdrawn.
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,
						userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}

		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		UserLogManagerImpl.getInstance();
		Locale locale = SecurityUtils.getLocale();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		// return resource => V2UserWithdrawalResource
		V2UserWithdrawalResource newResource = new V2UserWithdrawalResource();
		List<String> withdrawalUserId = new ArrayList<>(); // 성공
		List<V2CommonDeleteFail> withdrawalFailUserId = new ArrayList<>(); // 실패
		String loginUserId = SecurityUtils.getLoginUserId();

		// Without User Write the request fails after the authority pass, before any user is
		// touched.
		if (canWriteUser) {
			reason = StrUtils.nvl(reason);
			String orgName =  userContainer.getUser().getOrganization();
			Long userOrgId = userGroupInfo.getOrgGroupIdByName(orgName);
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			Map<String, Object> infoMap = serverSetupDao.getServerInfoByOrgId(userOrgId);
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			LogInfoImpl.getInstance();
			for (int i = 0; i < userIds.size(); i++) {
				String userId = userIds.get(i);
				try {
					// Withdrawing oneself is refused per id and lands in the fail list; the other
					// ids go on.
					if (userId.equals(SecurityUtils.getLoginUserId()))
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_YOURSELF_NOT_DELETE);
					User  deleteUser = userInfo.getUserByUserId(userId);
					// An unknown id becomes an invalid-parameter failure instead of a null
					// dereference below.
					if(deleteUser == null) {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "userId");
					}
					Role delUserRole = roleInfo.getRoleByUserId(deleteUser.getUser_id());
					User executer = userInfo.getUserByUserId(SecurityUtils.getLoginUserId());
					Role executerRole = roleInfo.getRoleByUserId(SecurityUtils.getLoginUserId());
					// The admin count belongs to the organization of the user being withdrawn, not
					// to the caller's organization.
					long orgId = userGroupInfo.getOrgGroupIdByName(deleteUser.getOrganization());
					int orgAdminCnt = userGroupInfo.getOrgAdminCount(orgId);
					// admin login : can delete the user. [except with admin user]
					if (deleteUser.getUser_id().equals("admin")) {
						// The rules are tried in order and the first match wins. The "admin"
						// account can never be withdrawn. A server administrator can only be
						// withdrawn by "admin". Only server administrators may withdraw
						// administrators. A server administrator cannot withdraw the last
						// administrator of a non-ROOT organization. Example: with orgAdminCnt 1, a
						// server-administrator executer and an administrator target in that
						// organization, the first three rules pass and the fourth throws the
						// require-an-admin error.
						throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
					} else if (RoleUtils.isServerAdminRole(delUserRole.getRole_name())
							&& (!executer.getUser_id().equals("admin"))) {
						throw new RestServiceException(RestExceptionCode.FORBIDDEN_SERVER_ADMINISTRATOR_NOT_DELETE);
					} else if (!RoleUtils.isServerAdminRole(executerRole.getRole_name()) && RoleUtils.isAdminRole(delUserRole.getRole_name())) {
						throw new RestServiceException(RestExceptionCode.FORBIDDEN_NOT_SERVER_ADMINISTRATOR);
					} else if (RoleUtils.isServerAdminRole(executerRole.getRole_name()) && orgAdminCnt <= 1 &&
							RoleUtils.isAdminRole(delUserRole.getRole_name()) && !deleteUser.getOrganization().equals("ROOT")) {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_REQUIRE_AN_ADMIN_IN_ORGANIZATION);
					} else {
						// The contents this user approves are read before the mapping is deleted
						// on the next line. Read afterwards, the list would come back empty and no
						// content would be checked.
						List tmpContentList = cInfo.getContentApproverInfoByUserId(userId);
						cInfo.deleteContentApproverMapByUserId(userId);
						userInfo.setContentApprover(userId, "N");
						// A content whose approver list is null or empty after the removal is set
						// to APPROVED with an empty reason, so it is not left waiting for an
						// approver that is gone.
						for(int j =0; j < tmpContentList.size(); j++){
							Map map = (Map) tmpContentList.get(j);
							List tmpApproverList =  cInfo.getContentApproverListByContentId((String)map.get("CONTENT_ID"));
							if (tmpApproverList == null || tmpApproverList.size() == 0) {
								cInfo.setApprovalStatus(((String)map.get("CONTENT_ID")),"APPROVED","");
							}
						}
						boolean userDeleteResult = userInfo.setIsDeletedByUserId(reason, userId, false);
						// The rule manager is told of the deletion only when the flag update
						// reports success and the config value "rulemanager.enable" is exactly
						// "true".
						if (userDeleteResult) {
							if (CommonConfig.get("rulemanager.enable") != null
									&& CommonConfig.get("rulemanager.enable").equals("true")) {
								ExternalSystemUtils exSystemUtils = new ExternalSystemUtils();
								exSystemUtils.ruleManagerDeleteUser(deleteUser.getUser_id());
							}
							
						} 
						// The content and playlist hand-over and the creator-group deletion run
						// whatever setIsDeletedByUserId returned.
						ContentInfo contentInfo = ContentInfoImpl.getInstance();
						contentInfo.transferContentToAdmin(deleteUser);
						contentInfo.deleteGroupByCreatorId(deleteUser.getUser_id());
						PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
						playlistInfo.transferPlaylistToAdmin(deleteUser);
						playlistInfo.deleteGroupByCreatorId(deleteUser.getUser_id());
						// for log
						try {
							// A failure to delete the user's logs is only logged and does not move
							// the user to the fail list.
							LogDao logdao = new LogDao();
							logdao.deleteLogByUserId(userId);
						} catch (Exception e) {
							logger.error(e);
						}
						userInfo.deleteDashboardUserInfoByUserId(userId);
						userGroupInfo.unsetCurMngOrgGroup(userId);
						withdrawalUserId.add(userId);
					}
				} catch (Exception e) {
					// Reached for every exception on this id, including the rule errors above, so
					// the loop continues with the next id. The fail entry's reason is the
					// exception message.
					V2CommonDeleteFail failData = new V2CommonDeleteFail();
					failData.setId(userId);
					failData.setReason(e.getMessage());
					withdrawalFailUserId.add(failData);
				}
			}
			newResource.setWithdrawalSuccessList(withdrawalUserId);
			newResource.setWithdrawalFailList(withdrawalFailUserId);
			newResource.setReason(reason);
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return newResource;
	}

	/**
	 * Hard-deletes users that were already withdrawn. Ids of users that do not exist or are not
	 * marked deleted are skipped and appear in neither list. A deletion counts as success only
	 * when deleteUser reports exactly 1. Any other count, or an exception, puts the id in the fail
	 * list, whose entries carry the id without a reason.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2CommonResultResource removeUser(V2CommonIds body) throws SQLException, Exception {
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserLogManagerImpl.getInstance();
		List<String> userId = body.getIds();
		
		// check ids Authority
		boolean flag = false;
		for (int i = 0; i < userId.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,
						userId.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
		
		V2CommonResultResource data = new V2CommonResultResource();
		List<String> removedUserId = new ArrayList<>();
		List<String> removedFailUserId = new ArrayList<>();
		if (canWriteUser) {
			for (int i = 0; i < userId.size(); i++) {
				String delUserId = userId.get(i);
				try {
					// 탈퇴한 사용자가 있으면
					User removeUser = userInfo.getUserByUserId(delUserId);
					// The deleted flag is compared ignoring case, so "y" also qualifies.
					if (removeUser != null && removeUser.getIs_deleted().equalsIgnoreCase("Y")) {
						int removeUserResult = userInfo.deleteUser(delUserId);
						if (removeUserResult == 1) {
							try {
								removedUserId.add(delUserId);
							} catch (Exception e) {
								logger.error(e.getMessage());
							}
						} else {
							removedFailUserId.add(delUserId);
						}
					}
				} catch (Exception e) {
					logger.error(e);
					removedFailUserId.add(delUserId);
				}
			}
			// Fail ids are wrapped after the loop; unlike withdrawnUser, no reason is attached.
			List<V2CommonDeleteFail> failDataList = new ArrayList<>();
			for (String failUserId : removedFailUserId) {
				V2CommonDeleteFail failData = new V2CommonDeleteFail();
				failData.setId(failUserId);
				failDataList.add(failData);
			}			
			data.setFailList(failDataList);
			data.setSuccessList(removedUserId);
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return data;
	}

	/**
	 * Dispatches on approvalStatus: "APPROVED" goes to approval, "REJECTED" goes to rejectUser,
	 * and any other value is an invalid-parameter error. The group, when given, and every id are
	 * checked for authority first; a failure on any id rejects the whole request.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2ApprovalResource approvalCheck(V2ApprovalResource resource) throws Exception {
		String approvalStatus = resource.getApprovalStatus();
		Long groupId = resource.getGroupId();
		Long roleId = resource.getRoleId();
		String rejectReason = resource.getRejectReason();
		List<String> userIds = resource.getIds();
		
		// check groupId Authority
		if(groupId != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId);
		}
		
		// check ids Authority
		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER,
						userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
		
		UserInfo userInfo = UserInfoImpl.getInstance();
		if (approvalStatus.equals("APPROVED")) {
			return approval(userIds, groupId, roleId);
		} else if (approvalStatus.equals("REJECTED")) {
			// Every user is scanned before any rejection. A single pending organization move
			// refuses the whole request, so no user in it is rejected.
			for (int i = 0; i < userIds.size(); i++) {
				User rejectUser = userInfo.getUserByUserId(userIds.get(i));
				if (rejectUser.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
					throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ORGANIZATION_MOVE_NOT_REJECT);
				}
			}
			return rejectUser(userIds, rejectReason);
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "approvalStatus");
		}
	}
	
	/**
	 * Approves each user into the given group and role. Authority is checked per user against the
	 * target group, and the whole call fails if any check fails. New sign-ups also get an FTP
	 * account with their stored password and default content and playlist groups;
	 * organization-move approvals do not. Each approved user gets the device map menu entry. The
	 * response only echoes the status, group id and role id.
	 */
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2ApprovalResource approval(List<String> userIds, Long groupId, Long roleId)
			throws Exception {
		// initialize resource message
		rms.setBasename("resource/messages");
		
		// check approval user Authority
		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, groupId, userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
		
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		UserInfo userInfo = UserInfoImpl.getInstance();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		UserLogManagerImpl.getInstance();
		V2ApprovalResource newResource = new V2ApprovalResource();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		SecurityUtils.getLoginUserId();
		SecurityUtils.getLocale();
		if (canWriteUser) {
			for (String userId : userIds) {
				// get user & role & group information and set user
				User user = userInfo.getUserByUserId(userId);
				// The role name and group come from the same ids on every pass. A role id with no
				// name gives an empty role name.
				String roleName = roleInfo.getNameByRoleId(roleId);
				roleName = StrUtils.nvl(roleName);
				UserGroup userGroup = userGroupInfo.getGroupById(groupId);
				user.setRole_name(roleName);
				user.setGroup_name(userGroup.getGroup_name());
				// delete map information and approval user
				userInfo.deleteMappingInfoByUserID(user.getUser_id());
				// Runs after the user's mapping rows were cleared on the line above, and stores
				// the user carrying the role and group names set just before.
				userInfo.setApprovalByUser(user);
				// check approval user type and add FTP user
				if (user.getApproval_type().equals("TEXT_NEW_P")) {
					// Reached only for approval type "TEXT_NEW_P". The FTP account receives the
					// password value held in the stored user record.
					BaseUser ftpUser = new BaseUser();
					ftpUser.setName(user.getUser_id());
					ftpUser.setPassword(user.getPassword());
					UserManager userMgr = new DbUserManagerFactory().createUserManager();
					userMgr.save(ftpUser);
					// Add default groups.
					ContentInfo contentInfo = ContentInfoImpl.getInstance();
					contentInfo.addDefaultGroup(user.getUser_id());
					PlaylistInfo playlintInfo = PlaylistInfoImpl.getInstance();
					playlintInfo.addDefaultGroup(user.getUser_id());
				}
				DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
				menuDao.addDeviceMapMenuUser(user.getUser_id());
				newResource.setApprovalStatus("APPROVED");
				newResource.setGroupId(groupId);
				newResource.setRoleId(roleId);
			}
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return newResource;
	}
	
	/**
	 * Rejects pending sign-ups. Users whose approval type is an organization move are skipped. For
	 * each other user a localized rejection mail is built from the HTML template and sent when
	 * SMTP is enabled; then the rejection is recorded and the user record is deleted. A send
	 * failure is only logged, and the rejection still goes through.
	 */
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2ApprovalResource rejectUser(List<String> userIds, String rejectReason) throws Exception {
		// initialize resource message
		rms.setBasename("resource/messages");
		
		// check rejection user Authority
		boolean flag = false;
		for (int i = 0; i < userIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER);
		}
		
		String loginUserId = SecurityUtils.getLoginUserId();
		UserInfo userInfo = UserInfoImpl.getInstance();
		V2ApprovalResource newResource = new V2ApprovalResource();
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		RoleInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		UserLogManagerImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		Locale locale = SecurityUtils.getLocale();
		rejectReason = StrUtils.nvl(rejectReason);
		// Get ServerInfo by MineGroup
		String orgName =  userContainer.getUser().getOrganization();
		// SMTP settings come from the organization of the logged-in user, not from each rejected
		// user's organization.
		Long userOrgId = userGroupInfo.getOrgGroupIdByName(orgName);
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Map<String, Object> infoMap = serverSetupDao.getServerInfoByOrgId(userOrgId);
		if (canWriteUser) {
			// The SMTP flag and the template settings are read once and reused for every rejected
			// user.
			boolean mailEnable = (Boolean) infoMap.get("SMTP_ENABLE");
			String templetURL = CommonConfig.get("mail.templet.url");
			String templetPath = CommonConfig.get("mail.templet.path");
			for (String userId : userIds) {
				User rejectUser = userInfo.getUserByUserId(userId);
				// Organization-move requests are skipped here as well, so calling rejectUser
				// directly still leaves them pending.
				if (rejectUser.getApproval_type().equals("TEXT_MOVE_ORGAN_P")) {
					continue;
				} else {
					// Each key is first read in English, and that English text is passed as the
					// default for the localized lookup. A locale without the key therefore falls
					// back to English.
					String MessageKey1 = "MESSAGE_USER_REJECT_JOIN_P";
					String defaultMessage1 = rms.getMessage(MessageKey1, null, new Locale("en"));
					String MessageKey2 = "TEXT_REJECT_P";
					String defaultMessage2 = rms.getMessage(MessageKey2, null, new Locale("en"));
					String MessageKey3 = "TEXT_REJECT_REASON_P";
					String defaultMessage3 = rms.getMessage(MessageKey3, null, new Locale("en"));
					Mail mail = new Mail();
					// The mail goes from the logged-in user's address to the rejected user's
					// address.
					mail.setFrom(SecurityUtils.getUserContainer().getUser().getEmail());
					mail.setToList(rejectUser.getEmail());
					mail.setSubject(rms.getMessage(MessageKey2, null, defaultMessage2, locale));
					String contentTitle = rms.getMessage(MessageKey1, null, defaultMessage1, locale);
					String subTitle = rms.getMessage(MessageKey2, null, defaultMessage2, locale);
					String content = rms.getMessage(MessageKey3, null, defaultMessage3, locale) + " : ";
					MailTemplet mt = new MailTemplet(templetPath + "/mail_templete.html");
					mt.set("templetURL", templetURL);
					mt.set("mailTitle", contentTitle);
					mt.set("subTitle", subTitle);
					// Only CRLF pairs become HTML breaks: "a\r\nb" becomes "a<br>b", while a lone
					// "\n" stays as it is.
					String reasonBr = rejectReason.replaceAll("\r\n", "<br>");
					mt.set("contentName", content);
					mt.set("content", reasonBr);
					mail.setBody(mt.getContent());
					boolean rejectUserResult = false;
					// setRejectUser sits in finally, so the rejection is stored whether the mail
					// was sent or threw. With mail disabled it is stored directly.
					if (mailEnable) {
						try {
							MailManagerInterface mailManager = MailManager.getInstance();
							mailManager.sendEmail(mail, infoMap);
						} catch (Exception me) {
							logger.error("Failed to send mail.");
						} finally {
							rejectUserResult = userInfo.setRejectUser(rejectReason, userId);
						}
					} else {
						rejectUserResult = userInfo.setRejectUser(rejectReason, userId);
					}
					// The record is deleted after the rejection is stored, for every rejected
					// user.
					userInfo.deleteUser(userId);
				}
			}
			newResource.setApprovalStatus("REJECTED");
			newResource.setRejectReason(rejectReason);
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return newResource;
	}
	/**
	 * Resets a user's password to a fresh 18-character temporary one and returns it in the
	 * response items under "tempPW", with status "success". The password and is_reset_pwd "Y" are
	 * saved to the user store, and the FTP user gets the same temporary password. When callers
	 * reset their own account, the session user and the token user container are updated too.
	 */
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody resetPassword(HttpServletRequest request, String userId) throws Exception {
		// initialize resource message
		rms.setBasename("resource/messages");
		// check user id Authority
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
		
		// create response body
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		Locale locale = SecurityUtils.getLocale();
		String loginUserId = SecurityUtils.getLoginUserId();
		String MessageKey = "TEXT_ROOT_GROUP_NAME_P";
		UserLogManagerImpl.getInstance();

		AbilityUtils ability = new AbilityUtils();
		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		boolean canWriteUser = ability.checkAuthority("User Write");
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		// The English text is the default for the localized lookup, so a missing translation falls
		// back to English.
		String adminGroupName = rms.getMessage(MessageKey, null, rms.getMessage(MessageKey, null, new Locale("en")),
				locale);
		if (canWriteUser) {
			userId = StrUtils.nvl(userId);
			User user = userInfo.getAllByUserId(userId);
			String userGroup = user.getGroup_name();
			userGroupInfo.getAllOrganizationGroup();
			if (userGroup.equals("ROOT")) {
				String organization = adminGroupName;
				userGroup = adminGroupName;
			}
			String tempPW = getPasswd();
			user.setPassword(tempPW);
			// With is_reset_pwd set to "Y", getUser reports needPasswordReset as true until a
			// later save sets the flag back to "N".
			user.setIs_reset_pwd("Y");
			userInfo.setUser(user);
			// Keeps the caller's in-memory session user in step with the new password when callers
			// reset their own account.
			if (SecurityUtils.getLoginUserId().equals(userId)) {
				SecurityUtils.getUserContainer().getUser().setPassword(user.getPassword());
				V2TokenUtils.updateUserInfoOnUserContainer(SecurityUtils.getUserContainer().getUser());
			}
			// The FTP account gets the plain temporary password, saved through a user manager
			// created from a new DbUserManagerFactory.
			BaseUser ftpUser = new BaseUser();
			ftpUser.setName(userId);
			ftpUser.setPassword(tempPW);
			UserManager userMgr = new DbUserManagerFactory().createUserManager();
			userMgr.save(ftpUser);
			result.put("status", "success");
			result.put("tempPW", tempPW);
			responseBody.setItems(result);

		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return responseBody;
	}
	/**
	 * Checks whether a user can take over the caller's administrator role. The candidate must not
	 * be the caller, must exist, must be not deleted and approved, and must share the caller's
	 * root group id. On success the status is "Success", the localized confirmation text goes in
	 * the errorMessage field and items is an empty map. Any failed condition throws
	 * BAD_REQUEST_ADMIN_NOT_TRANSFER.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody checkTransfer(String newUserId) throws SQLException, Exception {
		// initialize resource message
		rms.setBasename("resource/messages");
		
		// create response body
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		String newAdminID = newUserId;
		boolean checked = false;
		UserInfo userInfo = UserInfoImpl.getInstance();
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		Locale locale = SecurityUtils.getLocale();
		if (newAdminID.equals(SecurityUtils.getLoginUserId()) == false) {
			if (userInfo.getCountByUserId(newAdminID) > 0) {
				if (userInfo.getIsDeletedByUserId(newAdminID).equals("N")
						&& userInfo.getIsApprovedByUserId(newAdminID).equals("Y")) {
					User newAdmin = userInfo.getAllByUserId(newAdminID);
					// Root group ids are Long objects compared with equals, so equal values match
					// even when they are different instances.
					if (newAdmin.getRoot_group_id().equals(SecurityUtils.getLoginUser().getRoot_group_id())) {
						checked = true;
					}
				}
			}
		}
		String transferMSG = "";
		if (checked) {
			responseBody.setStatus("Success");
			String MessageKey = "MESSAGE_USER_AVAILABLE_ID_TRANSFER_ADMIN_P";
			transferMSG = rms.getMessage(MessageKey, null, rms.getMessage(MessageKey, null, new Locale("en")), locale);
			responseBody.setErrorMessage(transferMSG);		
			responseBody.setItems(result);
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ADMIN_NOT_TRANSFER);
		} 
		return responseBody;
	}
	/**
	 * Swaps roles between the caller and a new administrator: the caller takes the role named
	 * newRoleName, and the new administrator takes the caller's former role. It needs User Write
	 * and an administrator or server-administrator role. Afterwards the new administrator's group
	 * is marked with setCanDeleteByGroupId. The success message is always the English text.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody saveTransfer(HttpServletRequest request, String userId, String newAdminID, String newRoleName)
			throws SQLException, Exception {
		// initialize resource message
		rms.setBasename("resource/messages");
		
		// create response body
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		boolean checked = false;
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		Locale locale = SecurityUtils.getLocale();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = SecurityUtils.getLoginUser();
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		if (canWriteUser && (RoleUtils.isServerAdminRole(user) || RoleUtils.isAdminRole(user))) {
			long roleID = roleInfo.getRoleIdByRoleName(newRoleName);
			// The caller's current role id must be read before the next line renames the caller's
			// role. Read after it, the new administrator would receive newRoleName instead of the
			// former role.
			long adminRoleId = roleInfo.getRoleIdByRoleName(user.getRole_name());
			user.setRole_name(roleInfo.getNameByRoleId(roleID));
			// The role name on the user record and the role mapping are both written, once for the
			// caller and once for the new administrator.
			userInfo.setUser(user);
			roleInfo.setRoleIdMapRoleUserByUserId(roleID, SecurityUtils.getLoginUserId());

			User newAdmin = userInfo.getAllByUserId(newAdminID);
			newAdmin.setRole_name(roleInfo.getNameByRoleId(adminRoleId));
			userInfo.setUser(newAdmin);
			roleInfo.setRoleIdMapRoleUserByUserId(adminRoleId, newAdminID);
			// The group name is resolved within the new administrator's root group id.
			long groupId = userGroupInfo.getGroupIdByName(newAdmin.getGroup_name(), newAdmin.getRoot_group_id());
			userGroupInfo.setCanDeleteByGroupId(groupId);
			String MessageKey = "MESSAGE_USER_SUCCESS_TRANSFER_ADMIN_P";
			String transferMSG = rms.getMessage(MessageKey, null, new Locale("en"));
			responseBody.setStatus("Success");
			responseBody.setErrorMessage(transferMSG);
			responseBody.setItems(result);
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return responseBody;
	}
	
	/**
	 * Lists the users mapped to a role. A caller in ROOT sees every mapped user; other callers see
	 * only users whose organization equals their own. A role id that does not parse, including
	 * null turned into "", is logged and yields Success with empty items, and an SQL error does
	 * the same. No "user_list" key is present when no user is mapped.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getUsingRoleUsers(String role_id) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		RoleInfo roleInfo = RoleInfoImpl.getInstance();
		String roleId = StrUtils.nvl(role_id);
		try {
			List<Map> userRoleList = roleInfo.getMappedUseListrByRoleId(Long.parseLong(roleId));
			int size = userRoleList.size();
			UserContainer userContainer = SecurityUtils.getUserContainer();
			String orgName = userContainer.getUser().getOrganization();
			if (size > 0) {
				HashMap<String, Object> userId = new HashMap<String, Object>();
				for (int i = 0; i < userRoleList.size(); i++) {
					if (orgName.equals("ROOT")) {
						// Keys use the index in the full list, so filtered rows leave gaps. With
						// three users where only the second belongs to another organization, the
						// map holds user_0 and user_2.
						userId.put("user_" + i, userRoleList.get(i).get("user_id"));
					} else {
						if (userRoleList.get(i).get("organization").toString().equals(orgName)) {
							userId.put("user_" + i, userRoleList.get(i).get("user_id"));
						}
					}
				}
				result.put("user_list", userId);
			}
		} catch (NumberFormatException | SQLException e) {
			logger.error("", e);
		}
		responseBody.setStatus("Success");
		responseBody.setItems(result);
		return responseBody;
	}
	
	/**
	 * Reports device-group permission for a user. Multi-organization users are refused with
	 * FORBIDDEN_USER_ID_MU, and other users without device-group authority get a permission error.
	 * On success items holds "organization" with the root group id only when that id is above
	 * zero; otherwise items is empty.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody checkDevicePermission(String userId) throws SQLException, Exception {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		userId = StrUtils.nvl(userId);
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getAllByUserId(userId);
		if(user.isMu()) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_USER_ID_MU);
		} else {
			if(DeviceUtils.isDeviceGroupAuth(user)) {
				responseBody.setStatus("Success");
				if(user.getRoot_group_id() > 0) {
					result.put("organization", user.getRoot_group_id());
				}
				responseBody.setItems(result);
			} else {
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE);
			}
		}
		return responseBody;
	}
	
	/**
	 * Grants a user permission on device groups. The authority check runs on the normalized id,
	 * then the User Write ability is required. The group id string is passed unparsed to
	 * addPermissionsDeviceGroup. A false result becomes an SQL-error exception, and a true result
	 * returns "permission": true.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody updateDeviceGroup(String strGroupId, String userId) throws SQLException, Exception {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		userId = StrUtils.nvl(userId);
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
		if (!new AbilityUtils().checkAuthority("User Write")) {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		DeviceGroupDao device_dao = new DeviceGroupDao();
		boolean dbResult = device_dao.addPermissionsDeviceGroup(userId, strGroupId);
		if(dbResult) {
			responseBody.setStatus("Success");
			result.put("permission", true);
			responseBody.setItems(result);
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		return responseBody;
	}
	
	
	
	
	/**
	 * Builds an 18-character temporary password from a SecureRandom. Each draw rnd in 0..12 picks
	 * a class by rnd % 3: 0 gives an uppercase letter A-Z, 1 a lowercase letter a-z, and 2 a digit
	 * 0-9. Uppercase therefore has five of the thirteen values and the other two classes have four
	 * each.
	 */
	private String getPasswd() {
		SecureRandom rand = new SecureRandom();
		StringBuffer sb = new StringBuffer("");
		int rnd = 0;
		char ch;
		int prev = -1;
		for (int i = 0; i < 18; i++) {
			rnd = Math.abs(rand.nextInt(13));
			// A draw in the same class as the previous one is discarded and i is stepped back, so
			// exactly 18 characters are still appended. Example: prev 4 (lowercase) and rnd 7 (7 %
			// 3 = 1) is redrawn. Because the test needs prev above zero, the draw after rnd 0 is
			// never discarded, so two uppercase letters can follow each other only there.
			if (prev > 0 && prev % 3 == rnd % 3) {
				i--;
				continue;
			}
			prev = rnd;
			switch (rnd) {
			case 0:
			case 3:
			case 6:
			case 9:
			case 12:
				ch = (char) (rand.nextInt(26) + 65); // 大字母
				sb.append(ch);
				break;
			case 1:
			case 4:
			case 7:
			case 10:
				ch = (char) (rand.nextInt(26) + 97); // 小字母
				sb.append(ch);
				break;
			case 2:
			case 5:
			case 8:
			case 11:
				sb.append(Math.abs(rand.nextInt(10))); // 随机数
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns null without any lookup.
	 */
	@Override
	public ResponseBody listDashboardUserInfo() {
		return null;
	}
	
	/**
	 * Step one of the self-service reset. It confirms the user exists and, when an email is given,
	 * that it matches the stored one ignoring case; then it stores a new code in the cache and
	 * mails it. The request object is returned as it is.
	 */
	@Override
	public V2UserInfoResource4Password sendEmailForAuthenticationCode(V2UserInfoResource4Password resource4Password) throws Exception {
		UserInfo userInfo = UserInfoImpl.getInstance();
		checkUserByIdNameEmail(userInfo, resource4Password);		
		sendAuthenticationCode(userInfo, resource4Password, resource4Password.getLocale());
		return resource4Password;
	}
	
	/**
	 * Step two of the self-service reset. It reads the user's cache entry with its CAS version and
	 * refuses an empty entry. It rejects a code older than the time window or not equal to the
	 * stored hash, then marks the entry authenticated so saveResetPassword may proceed.
	 */
	@Override
	public V2UserEncyptionTokenResource isValidEmailAuthenticationCode(V2UserEncyptionTokenResource resource) throws Exception{
		CASValue<Object> casObj = null;
		String resetPasswordHash = null;
		long resetPasswordTime = 0;
		long currTime = System.currentTimeMillis();
		Map<String, Object> resetPwInfoMap = null;
		try {
			 casObj = CacheFactory.getCache().gets("RESET_PASSWORD_MAP" + resource.getUserId(), new HashMap());
			 resetPwInfoMap = (Map<String, Object>) casObj.getValue();
		        // An empty map means no code was issued, or the entry was already removed.
		        if(resetPwInfoMap.size() == 0) {
		            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "authentication token(" + resource.getEncryptionToken() + ")");
		        }
			resetPasswordHash = (String) resetPwInfoMap.get("RESET_PASSWORD_HASH_VALUE");
			resetPasswordTime = (Long) resetPwInfoMap.get("RESET_PASSWORD_SETTING_TIME");
		} catch (SQLException e) {
			logger.error("isValidEmailAuthenticationCode error!" + e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		} catch(RestServiceException re) {
			// A RestServiceException whose code string equals "404001" is rethrown as
			// DATA_NOT_FOUND_FORMAT, without the token text in the message.
			if(re.getRestExceptionCode().getCode().equals("404001")) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "authentication token");
			}
		} catch (Exception e) {
			logger.error("isValidEmailAuthenticationCode error!" + e.getMessage());
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		}
		// The age is measured from the time stored when the code was sent. Example: stored 1000
		// and now 181001 give 180001, which is over the limit, so the entry is deleted and a
		// timeout is thrown; the user must request a new code.
		if(currTime - resetPasswordTime > 180000) { // after 3 minute
			deleteResetPasswordInfo(resource.getUserId());
			throw new RestServiceException(RestExceptionCode.REQUEST_TIMEOUT_USER_PW_AUTH_CODE);
		}
		// The submitted token must match the stored hash exactly, including case.
		if(!(resetPasswordHash.equals(resource.getEncryptionToken()))) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_PW_AUTH_CODE_NOT_MATCH);
		}
		resetPwInfoMap.put("RESET_PASSWORD_AUTHENTICATED_FLAG", true);
		// The write uses the CAS version read above, so with memcached semantics it applies only
		// if the entry was not changed since that read.
		CacheFactory.getCache().cas("RESET_PASSWORD_MAP" + resource.getUserId(), casObj.getCas(), resetPwInfoMap);

		V2UserEncyptionTokenResource ret = new V2UserEncyptionTokenResource();
		ret.setUserId(resource.getUserId());
		return ret;
	}
	
	/**
	 * Step three of the self-service reset. It needs the stored hash to match the submitted token
	 * and the authenticated flag set by step two. The new password is checked by
	 * UserPasswordManager.isValidPassword, then saved to the FTP store and after that to the user
	 * store with is_reset_pwd "N". Finally the cache entry is deleted, so the same token cannot be
	 * used again.
	 */
	@Override
	public V2UserPasswordEncyptionTokenResource saveResetPassword(V2UserPasswordEncyptionTokenResource resource) throws Exception{
		Boolean canResetPassword = false;
		String resetPasswordHash = null;
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = null;
		Map<String, Object> modelMap = new HashMap();
		MappingJackson2JsonView jsonView = new MappingJackson2JsonView();
		Map<String, Object> resetPwInfoMap = null;
		CASValue<Object> casObj = null;
		try {
			 casObj = CacheFactory.getCache().gets("RESET_PASSWORD_MAP" + resource.getUserId(), new HashMap());
			 resetPwInfoMap = (Map<String, Object>) casObj.getValue();
			if(resetPwInfoMap.size() == 0) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_PW_TOKEN);
			}
			resetPasswordHash = (String) resetPwInfoMap.get("RESET_PASSWORD_HASH_VALUE");
			canResetPassword = (Boolean) resetPwInfoMap.get("RESET_PASSWORD_AUTHENTICATED_FLAG");
		} catch(RestServiceException re) {
			// Only a code string equal to "404701" is rethrown here; other exceptions while
			// reading the cache are logged.
			if(re.getRestExceptionCode().getCode().equals("404701")) {
				throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_PW_TOKEN);
			}
		}catch (Exception e) {
			logger.error("saveResetPassword error!" + e.getMessage());
		}
		
		if(!(resetPasswordHash.equals(resource.getEncryptionToken()))) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USER_PW_AUTH_CODE_NOT_MATCH);
		} else {
			// A flag that is null or false, meaning step two did not succeed for this entry, ends
			// in INTERNAL_SERVER_ERROR_UNKNOWN.
			if(canResetPassword != null && canResetPassword) {
				user = userInfo.getAllByUserId(resource.getUserId());
				if(user == null) {
					throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, resource.getUserId());
				}
				UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
				userPassword.isValidPassword(resource.getUserId(), resource.getPassword(), resource.getPasswordConfirm(), user);
				user.setPassword(resource.getPassword());
				user.setIs_reset_pwd("N");
				BaseUser ftpUser = new BaseUser();					
				ftpUser.setName(user.getUser_id());
				ftpUser.setPassword(resource.getPassword());
				UserManager userMgr = new DbUserManagerFactory().createUserManager();
				// The FTP save runs first. If it throws FtpException, the user store is not
				// updated and the cache entry is kept.
				try {
					userMgr.save(ftpUser);
					userInfo.setUser(user);
				} catch (FtpException e) {
					logger.error("saveResetPassword error! " + e.getMessage());
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
				}
				// Removing the entry after success makes the code single-use.
				deleteResetPasswordInfo(resource.getUserId());
				V2UserPasswordEncyptionTokenResource ret = new V2UserPasswordEncyptionTokenResource();
				ret.setUserId(resource.getUserId());
				return ret;
			} else {
				logger.error("saveResetPassword error! : canResetPassword is null or not true.");
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
		}
	}
	
	/**
	 * Removes a user's reset entry from the cache. Errors are only logged, so callers carry on. It
	 * is called when a code expires and after a successful reset.
	 */
	private void deleteResetPasswordInfo(String userId) {
		try {
		CacheFactory.getCache().delete("RESET_PASSWORD_MAP" + userId);
		}catch(Exception e) {
			logger.error("UserPasswordResetController error!" + e.getMessage());
		}
	}
	
	/**
	 * Confirms the user exists, then compares the email ignoring case. A null email in the request
	 * skips the email check, and the user's name is not compared.
	 */
	private User checkUserByIdNameEmail(UserInfo userInfo, V2UserInfoResource4Password resource) throws Exception {
		User user = userInfo.getAllByUserId(resource.getUserId());
		if(user == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, resource.getUserId());	
		}
		if(resource.getEmail() != null && !resource.getEmail().equalsIgnoreCase(user.getEmail())) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, resource.getEmail());
		}
		return user;
	}
	
	/**
	 * Returns the root group id of the user's organization, or -2 when that organization's
	 * SMTP_ENABLE value, read as text, is empty or "false" in any case. sendAuthenticationCode
	 * treats -2 as no mail server.
	 */
	private long getUserSMTPInfo(UserInfo userInfo, V2UserInfoResource4Password resource) throws Exception {
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		Long orgId = null;
		Map serverSetupMap = null;
		String smtpEnable = null;
		orgId = userInfo.getRootGroupIdByUserId(resource.getUserId());
		serverSetupMap = serverSetupDao.getServerInfoByOrgId(orgId);
		smtpEnable = serverSetupMap.get("SMTP_ENABLE").toString();
		if (smtpEnable == null || smtpEnable.equals("") || smtpEnable.equalsIgnoreCase("false")) {
			return -2;
		}
		return orgId;
	}
	
	/**
	 * Generates the reset code and stores it under the user's cache key, together with its
	 * creation time and an authenticated flag of false. It then mails the code to the user through
	 * MailUtil, for the organization found by getUserSMTPInfo.
	 */
	private void sendAuthenticationCode(UserInfo userInfo, V2UserInfoResource4Password resource, String userLocale) throws Exception {
		rms.setBasename("resource/messages");
		// The locale string from the request selects the language of the mail body; the title
		// stays in English.
		Locale locale = new Locale(userLocale);
		Map<String, Object> modelMap = new HashMap();
		boolean isExistUser = false;
	    Map<String, Object> resetPwValues = null;
		Long orgId = null;
		if((orgId = getUserSMTPInfo(userInfo, resource)) == -2) {
			throw new RestServiceException(RestExceptionCode.SERVICE_UNAVAILABLE_SMTP_SERVER_NOT_EXIST);
		}
		String resetPasswordHash = null;
		long passwordResetExpirationInMilliSec = System.currentTimeMillis();
		String mailTitle = null;
		String mailContent = null;
		// The seed joins the user id, email, current time and a random long as text. For example,
		// user "u1", a null email, time 5000 and random -42 give "u1null5000-42".
		// SecurityUtils.getEncryptedPassword turns this into the code that is both stored and
		// mailed.
		resetPasswordHash = resource.getUserId() + resource.getEmail() + passwordResetExpirationInMilliSec
				+ new SecureRandom().nextLong();
		resetPasswordHash = SecurityUtils.getEncryptedPassword(resetPasswordHash);
		
		CASValue<Object> casObj = null;
		try {
			casObj = CacheFactory.getCache().gets("RESET_PASSWORD_MAP" + resource.getUserId(), new HashMap());
		} catch (Exception e) {
			logger.error("V2UserMgr Service CacheFactory.getCache().gets error!"+e.getMessage());
		}
		
        resetPwValues = (Map<String, Object>)casObj.getValue();
        // When there is no entry yet, the map is created here, so the first request for a user
        // starts from empty.
        if(resetPwValues == null) {
        	resetPwValues = new HashMap<String, Object>();
        }
		resetPwValues.put("RESET_PASSWORD_HASH_VALUE", resetPasswordHash);
		resetPwValues.put("RESET_PASSWORD_SETTING_TIME", passwordResetExpirationInMilliSec);
		// The flag goes back to false on every new code, so each new code must be validated again
		// before a save is allowed.
		resetPwValues.put("RESET_PASSWORD_AUTHENTICATED_FLAG", false);
		
		// A failed cas write is only logged and the mail is still sent; the cache then keeps
		// whatever entry it had before.
		try {
			// casUniqueKey must be used. use to confirm password reset auth.
			CacheFactory.getCache().cas("RESET_PASSWORD_MAP" + resource.getUserId(), casObj.getCas(), resetPwValues);
		} catch (Exception e) {
			logger.error("V2UserMgr Service CacheFactory.getCache().cas error!"+e.getMessage());
		}
		
		mailTitle = "MagicINFO password reset link";
		mailContent = rms.getMessage("MIS_SID_SERVER_HERE_IS_YOUR_AUTHENTICATION_CODE", null, locale) + " ";

		// These lookups pass no default text, so a key missing from the bundle is not replaced by
		// a fallback string.
		mailContent += rms.getMessage("MIS_SID_SERVER_ENTER_AUTHENTICATION_CODE_IN_FIELD", null, locale) + "<br>";
		mailContent += "Authentication Code: " + resetPasswordHash;
				
		MailUtil.makeMail(mailTitle, mailContent, resource.getUserId(), orgId, "");
		logger.info("UserPasswordResetController: mail sent to " + resource.getUserId() + " orgId:" + orgId);
	}

	/**
	 * Sets a new 18-character temporary password and returns it in the resource. A target whose
	 * role name is exactly "Server Administrator" or "Administrator" can only be reset by a caller
	 * holding a server-administrator or administrator role. As in resetPassword, is_reset_pwd
	 * becomes "Y" and the FTP user gets the same password. For the caller's own account only the
	 * session user's password is updated, without the token container update that resetPassword
	 * makes.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public V2ResetPasswordResource issueTemporaryPassword(String userId, HttpServletRequest request) throws Exception
	{
		
		// check role Authority
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
		
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getAllByUserId(userId);
		String roleName = user.getRole_name();
		String loginUserId = SecurityUtils.getLoginUserId();
		UserLogManagerImpl.getInstance();
		AbilityUtils ability = new AbilityUtils();
		boolean canWriteUser = ability.checkAuthority("User Write");
		V2ResetPasswordResource resource = new V2ResetPasswordResource();
		if (canWriteUser) {
			if(StringUtils.equals(roleName, "Server Administrator") || StringUtils.equals(roleName, "Administrator")) {
				User loginUser = SecurityUtils.getUserContainer().getUser();
				if(!RoleUtils.isServerAdminRole(loginUser) && !RoleUtils.isAdminRole(loginUser)) {
					throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);	
				}
			}
			String tempPW = getPasswd();
			user.setPassword(tempPW);
			user.setIs_reset_pwd("Y");
			userInfo.setUser(user);
			if (SecurityUtils.getLoginUserId().equals(userId)) {
				SecurityUtils.getUserContainer().getUser().setPassword(user.getPassword());
			}
			BaseUser ftpUser = new BaseUser();
			ftpUser.setName(userId);
			ftpUser.setPassword(tempPW);
			UserManager userMgr = new DbUserManagerFactory().createUserManager();
			userMgr.save(ftpUser);
			resource.setResetPassword(tempPW);
		} else {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
		}
		return resource;
	}
}
