package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCommonResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteAllRecycleResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistListResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Playlist REST service for the premium product type. Every public method runs in a transaction.
 */
@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {
	
	protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);
	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> recoveryRecycle(V2CommonIds resource) throws Exception {
		
		boolean flag = false;
		List<String> playlistIds = resource.getIds();
		// Every id is authority-checked before anything is restored, so one failing id rejects the
		// whole request and no playlist is restored. The id list must not be null; an empty list
		// yields empty success and fail lists.
		for(int i=0; i< playlistIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		
		// 권한 체크
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
		}
		
		V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> resourceList
			= new V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>();
		
		
		List<V2PlaylistResourceResponse> successResourceList = new ArrayList<V2PlaylistResourceResponse>();
		List<V2PlaylistCommonResource> failResourceList = new ArrayList<V2PlaylistCommonResource>();
		List<NotificationData> notiDataList = new ArrayList<NotificationData>();
		
		// Unlike the authority pass, failures here are per id: each failing playlist goes to the
		// fail list and the loop moves on.
		for(int i=0; i<playlistIds.size(); i++) {
			
			try {

				if (!SecurityUtils.checkWritePermissionWithOrgAndId("Playlist", playlistIds.get(i))) {
					throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
				}

				// A count of zero or less means nothing was restored, which is reported as an SQL
				// error for this id only.
				if (pInfo.restorePlaylist(playlistIds.get(i)) <= 0) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
				} 
				
				// Reads the active version after the restore, so the success entry shows the
				// restored state.
				V2PlaylistResourceResponse res = getActivePlaylistInfo(playlistIds.get(i));
				successResourceList.add(res);
			} catch(RestServiceException e) {
				logger.error(e);
				
				V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
				obj.setPlaylistId(playlistIds.get(i));
				obj.setReason(e.getErrorMessage());
				obj.setReasonCode(e.getErrorCode());
				failResourceList.add(obj);
			} catch (Exception e) {
				logger.error(e);
				
				// Any non-REST exception is reported with the generic unknown code, not its own
				// message.
				RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
				V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
				obj.setPlaylistId(playlistIds.get(i));
				obj.setReason(error.getMessage());
				obj.setReasonCode(error.getCode());
				failResourceList.add(obj);
			}
			
		}
		
		if(notiDataList != null && notiDataList.size() > 0 ) {
			MailUtil.sendPlaylistEventMail(notiDataList, "Restore playlist");
		}
		
		resourceList.setSuccessList(successResourceList);
		resourceList.setFailList(failResourceList);
		
		return resourceList;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority','Playlist Manage Authority')")
	public V2PlaylistDeleteAllRecycleResource deleteAllRecycle(HttpServletRequest request) throws Exception {

		String productType = "PREMIUM";
		
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		// One session id per call, shared by the deletability check and the delete of every
		// playlist below.
		String sessionId = UUID.randomUUID().toString().toUpperCase();
		
		List<NotificationData> notiDataList = new ArrayList<NotificationData>();
		
		V2PlaylistDeleteAllRecycleResource resource = new V2PlaylistDeleteAllRecycleResource();
		
		String playlist_list = "";
		
		String[] aval = null;
		
		// Collect the ids of all playlists in the recycle bin
		int pageSize = 10000;
		
		V2PlaylistFilter filter = new V2PlaylistFilter();
		filter.setGroupType("DELETED");
		filter.setProductType("PREMIUM");
		// Only the first page of up to 10000 deleted playlists is read; anything beyond it stays
		// in the recycle bin after this call.
		filter.setPageSize(pageSize);
		filter.setStartIndex(1);
		
		V2PageResource tmpPlaylistSource = this.getPlaylistByFilter(filter);
		
		List<V2PlaylistListResourceResponse> pplist = new ArrayList<V2PlaylistListResourceResponse>();
		if(tmpPlaylistSource != null && tmpPlaylistSource.getList() != null) {
			pplist = tmpPlaylistSource.getList();
			
			resource.setPlaylistList(pplist.stream().map(p -> {
				Map<String, Object> map = new HashMap<String, Object>();
				
				map.put("playlistId", p.getPlaylistId());
				
				return map;
			}).collect(Collectors.toList()));
		}
		
		playlist_list = pplist.stream()
				.map(V2PlaylistListResourceResponse::getPlaylistId)
				.collect(Collectors.joining(","));
		
		// An empty bin joins to an empty string, which leaves aval null and is rejected just
		// below.
		if(playlist_list.length() > 0)
			aval = playlist_list.split(",");
		
		int nCannotDelPlaylist = 0;
		ArrayList cannotDelPlaylistList = new ArrayList();
		ArrayList refScheduleList = new ArrayList();
		
		if(aval == null || aval.length <= 0){
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
		} else {

			NotificationData notiData = null;
			Playlist playlist = null;
			
			for(int i = 0; aval != null && i < aval.length; i++) {
				boolean bDeletable = pInfo.isDeletablePlaylist(aval[i], this.getLoginUserId(), sessionId);
				if(bDeletable) {
					
					// Notification details are best effort: a failed lookup is logged and the
					// playlist is still deleted.
					try {
						notiData = new NotificationData();
						playlist = pInfo.getPlaylistActiveVerInfo(aval[i]);
						
						notiData.setName(playlist.getPlaylist_name());
						notiData.setOrgId(playlist.getOrganization_id());
						notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
						notiData.setUserName(this.getLoginUserId());
						
						notiDataList.add(notiData);
					} catch (Exception e) {
						logger.error(e);
					}
					
					// Marks the playlist deleted under this call's session, then removes it for
					// good.
					pInfo.deletePlaylist(aval[i], this.getLoginUserId(), sessionId);
					pInfo.deletePlaylistCompletely(aval[i]);
				} else {
					List list1 = sInfo.getProgramByPlaylistId(aval[i]);
					
					if(list1 !=null && list1.size() >0){
						// Names are cut to 25 characters for display.
						cannotDelPlaylistList.add(nCannotDelPlaylist, StrUtils.cutCharLen(pInfo.getPlaylistName(aval[i]), 25));
						String programName = "";
						Map programMap = null;
						
						for(int j = 0; j < list1.size(); j ++){
							programMap = (Map)list1.get(j);
							
							// Links of all referencing schedules are appended with no separator
							// between them.
							programName += this.getScheduleLink(request, programMap, productType);
						}
						
						refScheduleList.add(nCannotDelPlaylist, programName);
					}else{
						// An undeletable playlist with no referencing schedule still gets an empty
						// entry, so refScheduleList has one entry per undeletable playlist.
						refScheduleList.add(nCannotDelPlaylist, "");
					}
					nCannotDelPlaylist++;
				}
			}
			
			// Both lists are set only when at least one playlist could not be deleted; otherwise
			// they stay unset in the response.
			if(nCannotDelPlaylist > 0) {
				resource.setCannotDelPlaylistList(cannotDelPlaylistList);
				resource.setRefScheduleList(refScheduleList);
			}
			
			// A single mail covers every playlist deleted in this call, and none is sent when
			// nothing was collected.
			if(notiDataList != null && notiDataList.size() > 0 ) {
				MailUtil.sendPlaylistEventMail(notiDataList, "Delete playlist permanently");
			}
			
		}
		
		return resource;
	}
	
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority','Playlist Read Authority', 'Playlist Write Authority', 'Playlist Manage Authority','Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PlaylistResourceResponse getActivePlaylistInfo(String playlistId) throws Exception {
		// Version 0 is passed when the caller gives no version id.
		return this.getActivePlaylistInfo(playlistId, "PREMIUM", 0L);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority','Playlist Read Authority', 'Playlist Write Authority', 'Playlist Manage Authority','Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PlaylistResourceResponse getActivePlaylistInfo(String playlistId, Long versionId) throws Exception {
		return this.getActivePlaylistInfo(playlistId, "PREMIUM", versionId);
	}
	
}
