/*
 * Exposes a REST endpoint that returns one user's profile together with data a user edit screen
 * uses: the role list for the caller, organization lists, managed-organization info and whether
 * the caller can write users. The caller comes from the security context and the target user from
 * the user manager, and permission is checked before the target is loaded. Any exception,
 * including a denied permission or an unknown id, becomes a 404 response with status Fail and the
 * exception message.
 */
package com.samsung.magicinfo.ums.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.ums.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;
import io.swagger.models.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "User Basic Management System", description = "Operations pertaining to User Basic in User Basic Management System", tags = {"User API Group"})
@RestController
@RequestMapping(value={"/restapi/v1.0/users"})
public class UserApiController {

	protected Logger logger = LoggingManagerV2.getLogger(UserApiController.class);

	// One message source is shared by all requests; getUser sets its base name on every call
	// before reading messages.
	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	private UserService userService;

	@Autowired
	public UserApiController(UserService userService) {
		this.userService = userService;
	}

    @GetMapping(value="/{userId}", produces="application/json")
    @ApiOperation(value="Get User by userId",httpMethod = "GET" ,notes="Fetch the user details",response = Response.class,authorizations=@Authorization(value="api_key"))
	@ApiResponses(value = {
			@ApiResponse(code = 200, message = "Given user found by userId"),
			@ApiResponse(code = 404, message = "Given user not found"),
			@ApiResponse(code = 500,message="Internal server error due to encoding the data"),
			@ApiResponse(code = 400,message="Bad request due to decoding the data"),
			@ApiResponse(code = 412,message="Pre condition failed due to required data not found")})
    public ResponseEntity<ResponseBody> getUser(@PathVariable("userId") String userId){

        ResponseBody<Object> responseBody = new ResponseBody<Object>();
        responseBody.setApiVersion("1.0");

		try {

            rms.setBasename("resource/messages");
			Locale locale = SecurityUtils.getLocale();

			UserInfo userInfo = UserInfoImpl.getInstance();
			RoleInfo roleInfo = RoleInfoImpl.getInstance();
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
			LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
			AbilityUtils ability = new AbilityUtils();
			boolean canWriteUser = ability.checkAuthority("User Write");

        	String MessageKey = "TEXT_ROOT_GROUP_NAME_P";
			// Looks up the root group name for the caller's locale, using the English text as the
			// default when that locale has no entry.
			String adminGroupName = rms.getMessage(MessageKey, null, rms.getMessage(MessageKey, null, new Locale("en")), locale);
			User loginUser = SecurityUtils.getUserContainer().getUser();
			String pUserId = SecurityUtils.getLoginUserId();
			List organizationList = new ArrayList();
			boolean isServerAdmin = false;

			// pUser is the signed-in user loaded fresh by id; its root group and scope select the
			// role list further down.
			User pUser = userInfo.getAllByUserId(pUserId);

			String userID = StrUtils.nvl(userId);

			// Checked before the target is loaded, so a denied id and an unknown id both end in
			// the same 404 path.
			if (! SecurityUtils.checkReadPermissionWithOrgAndId("User", userID)) {
				throw new Exception("Permission denied");
			}

			User user = null;
			// An empty or missing path id falls back to the signed-in user from the security
			// container.
			if (userID != null && !"".equals(userID)) {
				user = userInfo.getAllByUserId(userID);
				if ( user == null ) {
					throw new Exception("No data founed~~~");
				}
			} else {
				user = SecurityUtils.getUserContainer().getUser();
			}

			// Only a user in root group 0 gets an organization list: the localized root group name
			// first, then every organization group.
			if (user.getRoot_group_id() == 0L) {
				Map oMap = new HashMap();
				oMap.put("group_name", adminGroupName);
				organizationList.add(oMap);
				List list = userGroupInfo.getAllOrganizationGroup();
				for(int i = 0; i < list.size(); i++) {
					organizationList.add(list.get(i));
				}
			}

			List<String> mngOrgGroupList = null;
			if(user.getRoot_group_id() == 0L) {
				mngOrgGroupList = userGroupInfo.getMngOrgGroupList();
			}

			String curMngOrg = "";
			// The current managed organization is fetched only for users whose isMu flag is set;
			// otherwise it stays empty text.
			if(user.isMu()) {
				curMngOrg = userGroupInfo.getCurMngOrgGroup(user.getUser_id());
			}

			Long rootGroupId = pUser.getRoot_group_id();
			String scope = RoleUtils.getUserScope(pUser);
			Map map = new HashMap();
			map.put("root_group_id", rootGroupId);
			map.put("scope", scope);

			List roleList = roleInfo.getChildRoleListByRootGroupId(map);

			// A caller in the server administrator role also gets a synthetic Server Administrator
			// entry with role id 1 added to the role list.
			if (RoleUtils.isServerAdminRole(loginUser)) {
				Map<String, String> serverAdminRole = new HashMap<String, String>();
				serverAdminRole.put("role_name", "Server Administrator");
				serverAdminRole.put("role_id", "1");
				serverAdminRole.put("scope", "ALL");
				serverAdminRole.put("root_group_id", "0");
				serverAdminRole.put("is_default", "Y");
				roleList.add(serverAdminRole);
				isServerAdmin = true;
			}
			// For callers that are neither Server Administrator nor Administrator, the first entry
			// named Administrator is removed from the list; only that one entry goes.
			if (!loginUser.getRole_name().equals("Server Administrator") && !loginUser.getRole_name().equals("Administrator")) {
				int roleListSize = roleList.size();
				int idx = 0;
				for (idx = 0; idx < roleListSize; idx++) {
					if (((Map) roleList.get(idx)).get("role_name").equals("Administrator")) {
						roleList.remove(idx);
						break;
					}
				}
			}

			result.put("isServerAdmin", isServerAdmin);
			result.put("userID", user.getUser_id());
			result.put("userName", user.getUser_name());
			result.put("email", user.getEmail());
			result.put("userOrg", user.getOrganization());
			result.put("userGroup", user.getGroup_name());
			result.put("userGroupID", user.getGroup_id());
			result.put("role", user.getRole_name());
			result.put("team", user.getTeam());
			result.put("position", user.getJob_position());
			result.put("phoneNum", user.getPhone_num());
			result.put("mobileNum", user.getMobile_num());
			// Dates are sent as text made relative to now and formatted for the caller's locale; a
			// user who never signed in has no last login date (empty text).
			result.put("signUpDate", StrUtils.getDiffMin(user.getCreate_date(), false, locale));
			result.put("lastLoginDate", user.getLast_login_date() == null ? "" : StrUtils.getDiffMin(user.getLast_login_date(), false, locale));
			result.put("role_list", roleList);
			// canWriteUser is sent as the text true or false, not as a boolean.
			result.put("canWriteUser", String.valueOf(canWriteUser));
			result.put("org_list", organizationList);
			result.put("mngOrgGroupList", mngOrgGroupList);
			result.put("curMngOrg", curMngOrg);
			// ldapId is present only when the user has a non-blank LDAP id.
			if (StringUtils.isNotBlank(user.getLdap_user_id())) {
				result.put("ldapId", user.getLdap_user_id());
			}

			responseBody.setItems(result);

			responseBody.setStatus("Success");

			// A single user is returned, so paging is fixed at one item from index 0.
			responseBody.setTotalCount(1);
			responseBody.setStartIndex(0);
			responseBody.setPageSize(1);

		} catch (Exception e) {
            // Every failure maps to HTTP 404 whatever its cause, and the body carries the 404
            // status text as its error code.
            logger.error("", e);
            responseBody.setStatus("Fail");
            responseBody.setErrorCode(HttpStatus.NOT_FOUND.toString());
            responseBody.setErrorMessage(e.getMessage());
            return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.NOT_FOUND);
		}

		return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
    }


}
