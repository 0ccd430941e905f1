/*
 * Handles self sign-up. One method rejects a user id that is already taken; the other validates
 * the request, creates or revives the account through createUser, then rereads the stored user to
 * build the response. A new id gets a fresh User tied to the requested organization, while an id
 * marked deleted is reused and updated in place. Accounts are always saved with is_approved "N",
 * and the response reports them as UNAPPROVED.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManager;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManagerImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.user.dkms.PIIDataManager;
import com.samsung.magicinfo.restapi.user.model.V2SignUpUserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource;
import com.samsung.magicinfo.restapi.user.model.V2UserResource;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2SignupService")
@Transactional
public class V2SignupServiceImpl implements V2SignupService {

	protected Logger logger = LoggingManagerV2.getLogger(V2SignupServiceImpl.class);

	@Autowired
	private PIIDataManager piiDataManager;

	public static final String ROOT = "ROOT";
	public static final String ORGANIZATION = "organization";


	/**
	 * Returns normally when the id is free and throws BAD_REQUEST_USERID_IS_DUPLICATED when the
	 * count is above zero.
	 */
	@Override
	public void checkUserIdIsDuplicated(V2SignUpUserInfoResource userResource) throws Exception {

		System.out.println(userResource);

		UserInfo userInfo = UserInfoImpl.getInstance();
		if(userInfo.getCountByUserIdForCheck(userResource.getUserId()) > 0) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USERID_IS_DUPLICATED);
	}

	@Override
	public V2UserResource createUserSignUp(V2SignUpUserInfoResource userResource) throws Exception{

		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		// Checks run in order: organization id present and non-zero, user id not taken, sign-up
		// time window open, no special characters in the id; each failure throws before anything
		// is written.
		if(userResource.getOrganizationId() == null || userResource.getOrganizationId() == 0) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMETERS);
		// A taken id here throws BAD_REQUEST_INVALID_PARAMETERS, not the duplicate code used by
		// checkUserIdIsDuplicated.
		if(userInfo.getCountByUserIdForCheck(userResource.getUserId()) > 0) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMETERS);

		UserContractManager userContractManager = UserContractManagerImpl.getInstance();
		if(!userContractManager.checkValidTimeForSignup()) throw new RestServiceException(RestExceptionCode.SERVICE_UNAVAILABLE_SIGNUP_RETRY);

		if(CommonUtils.isIncludeSpecialChar(userResource.getUserId())) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMETERS);
		}

		// A false result from createUser turns into INTERNAL_SERVER_ERROR below.
		boolean isCreated = createUser(userResource);
		V2UserResource result = new V2UserResource();

		if(isCreated){
			// The user is reread so the response carries stored values such as the create and
			// password change dates.
			User user = userInfo.getUserByUserId(userResource.getUserId());

			V2UserInfoResource data = new V2UserInfoResource();
			data.setUserId(user.getUser_id());
			data.setUserName(user.getUser_name());
			data.setEmail(user.getEmail());
			data.setTeam(user.getTeam());
			data.setJobPosition(user.getJob_position());
			data.setPhoneNum(user.getPhone_num());
			data.setMobileNum(user.getMobile_num());
			result.setUserInfo(data);

			// Status and cause are fixed strings here, not read from the record.
			result.setUserStatus("UNAPPROVED");
			result.setOrganizationName(user.getOrganization());
			result.setGroupId(user.getGroup_id());
			result.setRoleName(user.getRole_name());
			result.setUnApprovedCause("NEW");
			result.setSignUpDate(user.getCreate_date());
			result.setLastLoginDate(user.getLast_login_date());
			result.setPasswordChangeDate(user.getPassword_change_date());

		}else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
		}

		return result;
	}

	/**
	 * Returns the add or update result for a new or revived account.
	 */
	private boolean createUser(V2SignUpUserInfoResource userResource) throws Exception {

		UserInfo userInfo = UserInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		User user = null;
		boolean isNew = false;
		// The revive branch is reached only when getCountByUserIdForCheck returned zero while
		// getCountByUserId still finds the id with is_deleted "Y".
		if(userInfo.getCountByUserId(userResource.getUserId()) != 0 && userInfo.getIsDeletedByUserId(userResource.getUserId()).equals("Y")) {
			// re-sign up of a deleted user

			user = userInfo.getUserByUserId(userResource.getUserId());
			// The revived row keeps its stored organization and root group; the requested
			// organization id is ignored here.
			user.setApproval_type("TEXT_RE_SIGN_P");
		} else {
			// sign up
			user = new User();
			user.setUser_id(userResource.getUserId());
			// The organization is stored by name, looked up from the requested group id, with its
			// id kept as root_group_id.
			user.setOrganization(userGroupInfo.getGroupNameByGroupId(userResource.getOrganizationId()));
			user.setRoot_group_id(userResource.getOrganizationId());
			user.setOs_type("");
			user.setSerial_num("");
			user.setUsing_mobile("");
			isNew = true;
		}

		// REMOVE TAG
		user.setUser_name(userResource.getUserName().replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
		// The password and email are stored without the escaping applied to other fields, e.g. a
		// team of "<b>" becomes "&lt;b&gt;". User name, phone, mobile, team and job position must
		// be non-null.
		user.setPassword(userResource.getPassword());
		user.setEmail(userResource.getEmail());
		user.setPhone_num(userResource.getPhoneNum().replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
		user.setMobile_num(userResource.getMobileNum().replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
		user.setTeam(userResource.getTeam().replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
		user.setJob_position(userResource.getJobPosition().replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
		// Setting is_deleted to "N" also restores a revived account; "N" for is_approved leaves it
		// pending approval.
		user.setIs_approved("N");
		user.setIs_deleted("N");
		user.setIs_reset_pwd("N");

		/*** Password Check ***/
		UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
		// Any exception from the password check stops the method before the user is added or
		// updated.
		userPassword.isValidPassword(user.getUser_id(), user.getPassword(), user.getPassword(), user);

		boolean createFlag = false;

		// New ids are inserted with addUser(user, false); revived ones go through setUser.
		if (isNew) {
			createFlag = userInfo.addUser(user, false);
		} else {
			createFlag = userInfo.setUser(user);
		}

		return createFlag;
	}
}
