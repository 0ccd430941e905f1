package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.util.List;
import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.AccessDeniedException;

/**
 * Base class for per-type authority checks; each method returns normally when access is allowed
 * and throws AccessDeniedException when it is not.
 */
abstract class RestAPIAuthorityCheck {
	final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
	final UserInfo userInfo = UserInfoImpl.getInstance();
	
	/**
	 * ID 값을 통한 권한 체크
	 * @param userContainer
	 * @param targetId
	 * @throws Exception
	 */
	abstract void checkAuthorityById(UserContainer userContainer, String targetId) throws Exception;

	/**
	 * 그룹 ID 값을 통한 권한 체크
	 * @param userContainer
	 * @param groupId group ID
	 * @throws Exception
	 */
	abstract void checkAuthorityByGroupId(UserContainer userContainer, Long groupId) throws Exception;
	
	/**
	 * Post 방식을 통한 권환 체크
	 * @param userContainer
	 * @param groupId
	 * @throws Exception
	 */
	abstract void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception;
	
	/**
	 * ID, groupId 값을 통한 권한 체크 (targetId 가 있으면 checkAuthorityById 실행, groupId 가 Long.MIN_VALUE 이 아니면 checkAuthorityByGroupId 실행.)
	 * @param userContainer
	 * @param targetGroupId
	 * @param targetId
	 * @throws Exception
	 */
	void checkAuthority(UserContainer userContainer, Long targetGroupId, String targetId) throws Exception {
		// This compares references, so an empty string that is not the interned literal still
		// reaches checkAuthorityById.
		if(targetId != null && targetId != ""){
			checkAuthorityById(userContainer, targetId);
		}
		
		// Long.MIN_VALUE means no group id was given; it is unboxed here, so a null targetGroupId
		// throws NullPointerException.
		if(targetGroupId != Long.MIN_VALUE){
			checkAuthorityByGroupId(userContainer, targetGroupId);
		}
	}
	
	/**
	 * 현재 사용자의 OrganizationId 를 구한다. (일반 유저는 최상위 그룹 아이디, MU의 경우 현재 관리 중인 organization 아이디.)
	 * @param userContainer
	 * @return long organizationId
	 * @throws Exception
	 */
	Long getOrganizationId(UserContainer userContainer) throws Exception{
		// For an MU user the id comes from getCurMngOrgId and is unboxed into a long.
		long organizationId = 0;
		final User user = userContainer.getUser();
		if(user.isMu()){
			organizationId = userInfo.getCurMngOrgId(user.getUser_id());
		}else{
			organizationId = user.getRoot_group_id();
		}
		return organizationId;
	}
	
	/**
	 * 권한이 있는지 체크 (권한이 없으면 exception 발생.)
	 * @param groupId
	 * @param groups
	 * @throws Exception
	 */
	void isAccessGroup(Long groupId, List<Group> groups) throws Exception{
		boolean isAccess = false;
		// Access is granted as soon as any group in the list has a matching id; an empty list
		// always denies access.
		for(Group group : groups){
			if(groupId.longValue() == group.getGroup_id().longValue()){
				isAccess = true;
				break;
			}
		}
		
		if(!isAccess){
			throwAuthException();
		}
	}
	
	void isAccessGroup(Long organizationId, Long targetOrganizationId) throws Exception {
		// A null target is denied rather than failing with NullPointerException on the comparison
		// below.
		if(targetOrganizationId == null){
			throwAuthException();
		}else if(organizationId.longValue() != targetOrganizationId.longValue()){
			throwAuthException();
		}
	}
	
	void isAccessOrgan(UserContainer userContainer, Long organId) throws Exception{
		Long userOrganId = getOrganizationId(userContainer);
		// If organId is null, the unboxing throws NullPointerException instead of an authorization
		// error.
		if(userOrganId.longValue() != organId.longValue()){
			this.throwAuthException();
		}
		
	}
	
	/**
	 * Auth Exception 던지기.
	 */
	void throwAuthException() throws Exception{
		Locale locale = SecurityUtils.getLocale();
		// Falls back to the English text when the key has no entry for the locale.
		String notAuthorizedMessage = rms.getMessage("MIS_SID_20_THE_USER_IS_NOT_AUTHORIZED", null, "The user is not authorized.", locale);
		throw new AccessDeniedException(notAuthorizedMessage);
	}
	
}
