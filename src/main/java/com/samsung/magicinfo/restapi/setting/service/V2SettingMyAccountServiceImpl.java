/*
 * Serves the logged-in user's own account settings: reading their profile, updating profile fields
 * and password, checking a password, and withdrawing the account. Every operation acts on the user
 * from the SecurityUtils login context, not on an id supplied in the request. An update first
 * verifies the current password with checkPasswordUtil, then applies the supplied fields to the
 * session user and saves it. It then copies a new password to the FTP user store, optionally hands
 * the caller's role to another user of the same root group, refreshes the token container, and
 * returns a fresh read. checkPasswordUtil is shared by the update and checkPassword paths, and it
 * checks LDAP users through LDAPService and all others through the password encoder.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.exception.BasicException;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.common.manager.ExtendedPasswordEncoderImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.role.manager.RoleInfo;
import com.samsung.magicinfo.framework.role.manager.RoleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManager;
import com.samsung.magicinfo.framework.user.manager.UserPasswordManagerImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2SettingMyAccountResource;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;
import com.samsung.magicinfo.service.user.LDAPService;

import org.apache.commons.lang3.StringUtils;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.usermanager.DbUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Function: SETTING / MY ACCOUNT FUNCTIONS<br>
 */

@Service("V2SettingMyAccountService")
@Transactional
public class V2SettingMyAccountServiceImpl implements V2SettingMyAccountService {
    
	/**
	 * Shared encoder whose matches() compares a plaintext password against the stored password of
	 * a non-LDAP user.
	 */
	private PasswordEncoder passwordEncoder = ExtendedPasswordEncoderImpl.INSTANCE;
	
    protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

    protected Logger logger = LoggingManagerV2.getLogger(V2SettingMyAccountServiceImpl.class);

    /**
     * Reloads the full record from the store by login id, so after an update it shows the saved
     * values, while the organization id comes from the login context.
     */
    @Override
    public V2SettingMyAccountResource getMyInformation() throws Exception {
        UserInfo userInfo = UserInfoImpl.getInstance();
        User user = userInfo.getAllByUserId(SecurityUtils.getLoginUserId());
        V2SettingMyAccountResource resource = new V2SettingMyAccountResource(user);
        resource.setOrganizationId(SecurityUtils.getLoginUserOrganizationId());
        
        return resource;
    }

    @Override
    public V2SettingMyAccountResource updateMyInformation(V2SettingMyAccountResource resource) throws Exception {
    	// The session's login user object is changed in place and then saved, so the session copy
    	// and the store stay in step.
    	User user = SecurityUtils.getLoginUser();
    	String currPassword = resource.getCurrentPassword();
        String password = resource.getPassword();
        String confirmPassword = resource.getPasswordConfirm();
        Boolean checkPw = false;

        // A blank current password also fails here, because checkPasswordUtil returns false for
        // blank input before any comparison.
        checkPw = checkPasswordUtil(currPassword);
        if(!checkPw){
        	throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_IS_INCORRECT);
        }
        
        // The password changes only when both fields are non-empty; if only one is given, the old
        // password is kept without error. A BasicException from matchPasswordCheck is rethrown
        // with the same code and reason.
        if (StringUtils.isNotEmpty(password) && StringUtils.isNotEmpty(confirmPassword)) {
        	UserPasswordManager userPassword = UserPasswordManagerImpl.getInstance();
            try {
				userPassword.matchPasswordCheck(password, confirmPassword);
				user.setPassword(password);
			} catch (BasicException e) {
				throw new BaseRestException(e.getCode(), e.getReason()); 
			}
        }
        
        // set user objects
        if (StringUtils.isNotEmpty(resource.getUserName())) {
            user.setUser_name(resource.getUserName());
        }
        
        if (resource.getTeam() != null) { // empty allowed
            user.setTeam(resource.getTeam());
        }

        if (resource.getPosition() != null) { // empty allowed
            user.setJob_position(resource.getPosition());
        }

        // Like team and position, phone, mobile and email are tested only for null, so an empty
        // string clears them.
        if (resource.getPhoneNum() != null) {
            user.setPhone_num(resource.getPhoneNum());
        }

        if (resource.getMobileNum() != null) {
            user.setMobile_num(resource.getMobileNum());
        }

        if (resource.getEmail() != null) {
            user.setEmail(resource.getEmail());
        }

        // First day, date format and time format skip empty strings, so these values can be
        // replaced but never cleared.
        if (StringUtils.isNotEmpty(resource.getFirstDay())) {
            user.setSchedule_first_day(resource.getFirstDay());
        }
        
        if (StringUtils.isNotEmpty(resource.getDateFormat())) {
            user.setDate_format(resource.getDateFormat());
        }
        
        if (StringUtils.isNotEmpty(resource.getTimeFormat())) {
            user.setTime_format(resource.getTimeFormat());
        }
                
        // change password flag and update user to database & memory
        user.setIs_reset_pwd("N");
        // The reset-password flag is set to "N" on every successful update, even one that leaves
        // the password unchanged.
        UserInfo userInfo = UserInfoImpl.getInstance();
        userInfo.setUser(user);
        
        // Update ftp user's password
        if (StringUtils.isNotEmpty(password) && StringUtils.isNotEmpty(confirmPassword)) {
            // The FTP account, keyed by the same user id, gets the same new password; this runs
            // after the user record is already saved.
            BaseUser ftpUser = new BaseUser();
            ftpUser.setName(user.getUser_id());
            ftpUser.setPassword(password);
            UserManager userMgr = new DbUserManagerFactory().createUserManager();
            userMgr.save(ftpUser);
        }
        
        // The handover runs only when both a new role id and a non-blank next admin id are given;
        // the caller takes newRoleId and the next admin receives the caller's former role.
        if (resource.getNewRoleId() != null && StringUtils.isNotBlank(resource.getNextAdminId())) { // withdraw admin
            RoleInfo roleInfo = RoleInfoImpl.getInstance();
            UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
            String nextAdmin = resource.getNextAdminId();
            User newAdmin = userInfo.getAllByUserId(nextAdmin);
            
            if (newAdmin == null) {
            	throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_NEW_ADMIN);
            }
            
            // Only an administrator hands his role over, and only to a user of his own organization.
            if ((!RoleUtils.isAdminRole(user) && !RoleUtils.isServerAdminRole(user))
            		|| newAdmin.getRoot_group_id().longValue() != user.getRoot_group_id().longValue()) {
            	throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
            }
            
            long roleId = resource.getNewRoleId();
            // This must be read before role_name is overwritten below. For example, a caller whose
            // role name maps to id 2 and who asks for role 3 ends with role 3, and the next admin
            // gets role 2.
            long adminRoleId = roleInfo.getRoleIdByRoleName(user.getRole_name());
            
            // Role id 1 is refused after the permission checks but before any write, so a refused
            // request changes no roles.
            if(roleId == 1)
            {
            	throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CANNOT_SET_ROLE_SERVER_ADMIN);
            } 
            user.setRole_name(roleInfo.getNameByRoleId(roleId));
            userInfo.setUser(user);
            // The role-user mapping is updated separately from role_name on the user record, and
            // both are needed for the role change to apply.
            roleInfo.setRoleIdMapRoleUserByUserId(roleId, SecurityUtils.getLoginUserId());
            
            newAdmin.setRole_name(roleInfo.getNameByRoleId(adminRoleId));
            userInfo.setUser(newAdmin);
            roleInfo.setRoleIdMapRoleUserByUserId(adminRoleId, nextAdmin);
            // The new admin's group id is resolved by group name within its root group before the
            // group is updated.
            long groupId = userGroupInfo.getGroupIdByName(newAdmin.getGroup_name(), newAdmin.getRoot_group_id());
            userGroupInfo.setCanDeleteByGroupId(groupId);
        }
        
        // Pushes the changed user into the token container so that later requests see the new name
        // and role.
        V2TokenUtils.updateUserInfoOnUserContainer(user);
        
        return getMyInformation();
    }

    /**
     * A blank password gets its own error before the shared check, and a wrong password throws
     * instead of returning false, so this returns true or throws.
     */
    @Override
    public Boolean checkPassword(String password) throws Exception {
    	if(StringUtils.isBlank(password)){
    		throw new RestServiceException(RestExceptionCode.BAD_REQUEST_ENTER_NEW_PASSWORD);
    	}

    	boolean rightPw = false;
        rightPw=checkPasswordUtil(password);
        
        if(rightPw) return true;
        else throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PASSWORD_DONOT_MATCH);
    }

    @Override
    public Boolean withdrawMyAccount() throws Exception {
    	// Roles are compared by exact name, so only the two administrator role names are refused
    	// withdrawal.
    	String loginUserRole = SecurityUtils.getLoginUser().getRole_name();
    	if(loginUserRole.equals("Administrator") || loginUserRole.equals("Server Administrator"))
    	{
    		throw new RestServiceException(RestExceptionCode.SERVICE_UNAVAILABLE_ADMIN_WITHDRAW_NOT_ALLOWED);
    	}
    	else
    	{
    		UserInfo userInfo = UserInfoImpl.getInstance();
    		// The account is flagged deleted first and read back afterwards, so the transfers
    		// below receive the record as it stands after deletion.
    		userInfo.setIsDeletedByUserId("", SecurityUtils.getLoginUserId(), true);
    		
    		ContentInfo contentInfo = ContentInfoImpl.getInstance();
    		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
    		User removeUser = userInfo.getUserByUserId(SecurityUtils.getLoginUserId());
            contentInfo.transferContentToAdmin(removeUser);
            playlistInfo.transferPlaylistToAdmin(removeUser);
    		return true;
    	}

    }

    /* common method for checking password */
    private Boolean checkPasswordUtil(String password) {
    	
    	// Returning false here makes updateMyInformation report an incorrect password rather than
    	// a missing one.
    	if(StringUtils.isBlank(password)){
    		return false;
    	}

    	boolean rightPw = false;
        // HTML entities are turned back into characters before comparison, and "&amp;" goes first,
        // so "a&amp;lt;b" becomes "a&lt;b" and then "a<b".
        password = password.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&apos;", "'");
        User user = SecurityUtils.getLoginUser();
        
        // A user counts as an LDAP user when ldap_info is non-blank.
        boolean isLdapUser = StringUtils.isNotBlank(user.getLdap_info());
        if(isLdapUser) {
            String ldapLoginCheck = LDAPService.getLDAPPassword(user.getUser_id(),password);

            // LDAP succeeds only when the service returns exactly "LDAP"; any other value,
            // including null, leaves the result false.
            if(StringUtils.isNotBlank(ldapLoginCheck) && (ldapLoginCheck.equals("LDAP"))) {
                rightPw = true;
            }
        } else {//General user
            rightPw = passwordEncoder.matches(password, user.getPassword());
        }
        
        return rightPw;
    }

}
