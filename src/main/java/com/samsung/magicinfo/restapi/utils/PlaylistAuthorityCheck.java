/*
 * Checks whether the caller may use a playlist or playlist group by comparing organization ids
 * from getOrganizationId, which gives the current managed organization for MU users and the root
 * group id for others. Creating into a group takes one of two paths depending on the admin role.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.utils.RoleUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.restapi.exception.BaseRestException;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

class PlaylistAuthorityCheck extends RestAPIAuthorityCheck{
	final PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
	
	@Override
	void checkAuthorityById(UserContainer userContainer, String playlistId)	throws Exception {
		Long organizationId = getOrganizationId(userContainer);
		Playlist playList = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		if(playList == null){
			throw new BaseRestException("INVALID_PARAM","The playlist does not exist : " + playlistId);
		}
		// A playlist in another organization is denied; an unknown playlist id has already failed
		// with INVALID_PARAM.
		if (organizationId.longValue() != playList.getOrganization_id()){
			throwAuthException();
		}
	}

	@Override
	void checkAuthorityByGroupId(UserContainer userContainer, Long groupId)	throws Exception {
		Long organizationId = getOrganizationId(userContainer);
		Long targetOrgId = playlistInfo.getOrganizationIdByGroupId(groupId);
		
		if(targetOrgId == null){
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "groupId");
		}
		
		this.isAccessGroup(organizationId, targetOrgId);
	}

	@Override
	void checkPostAuthority(UserContainer userContainer, Long groupId) throws Exception {
		// Admin-role users are checked by organization; other users pass only if the group has no
		// creator or they created it, e.g. a group created by user a denies user b.
		if(RoleUtils.isAdminRole(userContainer.getUser())){
			this.checkAuthorityByGroupId(userContainer, groupId);
		}else{
			Group group = playlistInfo.getGroupInfo(groupId);
			if(group.getCreator_id() != null && !group.getCreator_id().equals(userContainer.getUser().getUser_id())){
				throwAuthException();
			}
		}
	}
	
}
