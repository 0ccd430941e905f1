/*
 * Serves the open API's read calls for content, content groups, users, media types and playlists,
 * each behind a Spring Security role check that runs before the method body. Each query method
 * fetches framework entities through a manager's static getInstance, copies their underscore-named
 * getters field by field into open-API beans, and wraps lists in a ResultList with a total count.
 * Content and playlist pages come from ContentImpl with a ContentCondition, groups and single
 * items from ContentInfoImpl or PlaylistInfoImpl, and users from the user group and user managers.
 * Caught exceptions are logged rather than rethrown, so callers receive whatever result object had
 * been built before the failure.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.custom.domain.content.ContentIF;
import com.samsung.magicinfo.openapi.custom.domain.content.ContentImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.content.Content;
import com.samsung.magicinfo.openapi.custom.openEntity.content.ContentCondition;
import com.samsung.magicinfo.openapi.custom.openEntity.content.ContentGroup;
import com.samsung.magicinfo.openapi.custom.openEntity.content.ContentUser;
import com.samsung.magicinfo.openapi.custom.openEntity.content.ContentVWL;
import com.samsung.magicinfo.openapi.custom.openEntity.content.Playlist;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * Prototype scope makes Spring create a new instance for each lookup or injection, so the token
 * field is not shared between callers that obtain their own instance.
 */
@Service("openApiContentService")
@Scope("prototype")
public class ContentService {
	/**
	 * Static, so it is shared by all instances; every catch block below reports through it and
	 * then carries on to return the partly built result.
	 */
	static Logger logger = LoggingManagerV2.getLogger(ContentService.class);
	
	/**
	 * Per-instance value set through setToken; it starts as null, and with prototype scope each
	 * obtained bean carries its own copy.
	 */
	String token = null;	
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;		
	}

	/**
	 * PreAuthorize makes Spring Security evaluate the role expression before the body runs, so a
	 * caller without the content read role gets an access-denied error and no query is made.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getContentList(String userId , ContentCondition condition) {
		ContentIF mgr = ContentImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Content> openContentList = new ArrayList<Content>();
		try{
			// The condition is passed through unchanged; filtering and paging happen inside
			// ContentImpl, which returns one page of rows together with the total row count across
			// all pages.
			pagedList = mgr.getContentList(userId, condition);
			List contentList = pagedList.getPagedResultList();
			for(int i=0; i < contentList.size(); i++){
				// The page is a raw list, so each element is cast to the framework Content entity;
				// an element of another type throws ClassCastException, which the catch below
				// logs.
				com.samsung.magicinfo.framework.content.entity.Content tmp = (com.samsung.magicinfo.framework.content.entity.Content) contentList.get(i);
				Content content = new Content();
				content.setContentId(tmp.getContent_id());
				content.setContentName(tmp.getContent_name());
				content.setContentMetaData(tmp.getContent_meta_data());
				content.setCreatorId(tmp.getCreator_id());
				content.setCreateDate(tmp.getCreate_date());
				content.setGroupId(tmp.getGroup_id());
				content.setGroupName(tmp.getGroup_name());
				content.setLastModifiedDate(tmp.getLast_modified_date());
				content.setMediaType(tmp.getMedia_type());
				content.setPlayTime(tmp.getPlay_time());
				content.setResolution(tmp.getResolution());
				content.setVersionId(tmp.getVersion_id());
				content.setIsDeleted(tmp.getIs_deleted());
				content.setIsStreaming(tmp.getIs_streaming());
				content.setOrganizationId(tmp.getOrganization_id());
				content.setThumbFileId(tmp.getThumb_file_id());
				content.setThumbFileName(tmp.getThumb_file_name());
				// The video-wall block is built only when the media type equals VWL ignoring case,
				// so both VWL and vwl attach it; every other media type leaves contentVWL unset on
				// the returned bean.
				if(tmp.getMedia_type().equalsIgnoreCase("VWL")){
					ContentVWL vwl = new ContentVWL();
					vwl.setIsLinearVwl(tmp.getIs_linear_vwl());
					vwl.setScreenCount(tmp.getScreen_count());
					vwl.setXCount(tmp.getX_count());
					vwl.setYCount(tmp.getY_count());
					vwl.setXRange(tmp.getX_range());
					vwl.setYRange(tmp.getY_range());
					content.setContentVWL(vwl);
				}	
				openContentList.add(content);
			}
			resultList.setResultList(openContentList);
			// The count is the pager's overall row count, not the size of this page: if the pager
			// reports 25 matching rows and returns 10 on this page, the list holds 10 entries
			// while the count says 25.
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}catch(Exception ex){
			logger.error(ex);
		}			
		return resultList;
	}
	
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getContentGroupList(String userId, Long groupId, Boolean recursive) {
		// Every group lookup in this method goes through the content manager; getPlaylistGroupList
		// repeats the same steps against the playlist manager.
		ContentInfo contentMgr = ContentInfoImpl.getInstance();		
		    
		ResultList resultList = new ResultList();
		List <ContentGroup> groupList = new ArrayList<ContentGroup>();
		try{
			List <Group> orgGroupList = null;	
			// A value of -1 asks for the caller's own root: the id is replaced by the user's root
			// id, and that root group is placed first in the result, before its children. groupId
			// must be non-null because intValue is called on it directly.
			if(groupId.intValue() == -1)
			{			
				groupId = contentMgr.getRootId(userId);
				Group sourceEntity = contentMgr.getGroupInfo(groupId);		
				ContentGroup targetEntity = new ContentGroup();
				targetEntity.setGroupId(sourceEntity.getGroup_id());
				targetEntity.setpGroupId(sourceEntity.getP_group_id());
				targetEntity.setGroupDepth(sourceEntity.getGroup_depth());
				targetEntity.setGroupName(sourceEntity.getGroup_name());
				targetEntity.setCreatorId(sourceEntity.getCreator_id());
				targetEntity.setCreateDate(sourceEntity.getCreate_date());
				targetEntity.setOrganizationId(sourceEntity.getOrganization_id());
				groupList.add(targetEntity);
			}
			
			// A null recursive flag is treated as false, so only direct children of the group are
			// fetched unless the caller passes true.
			if(recursive != null)
			{
				orgGroupList = contentMgr.getChildGroupList(groupId,recursive,userId);
			}
			else
			{
				orgGroupList = contentMgr.getChildGroupList(groupId,false,userId);
			}		
			
			// The list and count are set only when the child lookup returns a list; if it returns
			// null, the ResultList is returned as constructed, even when a root entry was already
			// added to groupList above.
			if(orgGroupList != null)
			{
				Group sourceEntity = null;
				ContentGroup targetEntity = null;
				for(int i=0; i<orgGroupList.size();i++){			
					sourceEntity = orgGroupList.get(i);		
					targetEntity = new ContentGroup();
					targetEntity.setGroupId(sourceEntity.getGroup_id());
					targetEntity.setpGroupId(sourceEntity.getP_group_id());
					targetEntity.setGroupDepth(sourceEntity.getGroup_depth());
					targetEntity.setGroupName(sourceEntity.getGroup_name());
					targetEntity.setCreatorId(sourceEntity.getCreator_id());
					targetEntity.setCreateDate(sourceEntity.getCreate_date());
					targetEntity.setOrganizationId(sourceEntity.getOrganization_id());
					groupList.add(targetEntity);
				}
				resultList.setResultList(groupList);
				// The count is the size of the assembled list, so it includes the prepended root
				// entry: a -1 request whose root has 3 children yields 4.
				resultList.setTotalCount(groupList.size());
			}		
		}catch(SQLException e){
			logger.error(e);
		}
		return resultList;
	}
	
	@PreAuthorize("hasRole('Content Manage Authority')")
	public ResultList getUserList(String userId) {
		ResultList resultList = new ResultList();
		
		UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
		UserInfo userDao = UserInfoImpl.getInstance();
		List contentUserList =new ArrayList();
		
		try	{
			// cnt is incremented on every add to contentUserList, so it ends equal to that list's
			// size and becomes the reported total.
			int cnt = 0;
		
			User user =userDao.getUserByUserId(userId);
			
			List groupList;		//organization group list
			
			// A root group id of 0 marks a user of the root organization, who is shown every
			// organization and its users; any other value limits the result to the user's own
			// organization.
			if(user.getRoot_group_id() == 0){	//root organization
				
				//root oraganization insert
				ContentUser cOrgan = new ContentUser();	
				// The root organization is emitted as a synthetic entry with id 0 and name ROOT,
				// flagged as an organization so clients can tell it apart from user rows.
				cOrgan.setId(String.valueOf(0));
				cOrgan.setName("ROOT");
				cOrgan.setIsOrganization(true);	
				contentUserList.add(cOrgan);
				cnt++;				
								
				//user by root organization list
				List userList = userDao.getAllApprovalUserByRootGroupId(0L, false);
				if(userList != null && userList.size() > 0)
				{	
					for(int j=0; j<userList.size(); j++)
					{						
						Map userMap = (Map)userList.get(j);
						String user_id = (String)userMap.get("USER_ID");							
						
						ContentUser cUser = new ContentUser();	//user data
						cUser.setId(user_id);						
						contentUserList.add(cUser);
						cnt++;
					}
				}
				
				//sub organization group list
				groupList = userGroupDao.getAllOrganizationGroup();
				
			}else{			//sub organization	
				// For a sub-organization user, a one-element list is built by hand with the same
				// GROUP_ID and GROUP_NAME keys that organization rows use, so the code below reads
				// both branches the same way.
				groupList = new ArrayList();
				
				Map map = new HashMap();
				map.put("GROUP_ID", user.getRoot_group_id());
				map.put("GROUP_NAME", user.getOrganization());				
				groupList.add(map);
			}
			
			// The root check is repeated because groupList alone does not tell the two branches
			// apart. Example: group 0 has users u1 and u2, and organizations A and B have a1 and
			// b1; the list becomes ROOT, u1, u2, A, a1, B, b1, with a count of 7.
			if(groupList != null && groupList.size() > 0 && user.getRoot_group_id() == 0)			//root organizaiton
			{	
				for(int i=0; i<groupList.size(); i++)
				{						
					Map map = (Map)groupList.get(i);
					Long group_id = (Long)map.get("GROUP_ID");
					String group_name = (String)map.get("GROUP_NAME");
						
					ContentUser cOrgan = new ContentUser();	//organization data
					cOrgan.setId(String.valueOf(group_id));
					cOrgan.setName(group_name);
					cOrgan.setIsOrganization(true);	
					contentUserList.add(cOrgan);
					cnt++;
					
					//user by organization list
					List userList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
					if(userList != null && userList.size() > 0)
					{	
						for(int j=0; j<userList.size(); j++)
						{						
							Map userMap = (Map)userList.get(j);
							String user_id = (String)userMap.get("USER_ID");							
							
							ContentUser cUser = new ContentUser();	//user data
							cUser.setId(user_id);						
							contentUserList.add(cUser);
							cnt++;
						}
					}
				}
			}else if(groupList != null && groupList.size() > 0)				//sub organization
			{				
				Map map = (Map)groupList.get(0);
				Long group_id = (Long)map.get("GROUP_ID");		
				
				//user by organization list
				List userList = userDao.getAllApprovalUserByRootGroupId(group_id, false);
				if(userList != null && userList.size() > 0)
				{	
					for(int j=0; j<userList.size(); j++)
					{						
						Map userMap = (Map)userList.get(j);
						String user_id = (String)userMap.get("USER_ID");							
						
						ContentUser cUser = new ContentUser();	//user data
						cUser.setId(user_id);						
						contentUserList.add(cUser);
						cnt++;
					}
				}
			}
		
			resultList.setResultList(contentUserList);
			resultList.setTotalCount(cnt);
		}catch(Exception e)	{
			logger.error(e);
		}
		
		return resultList;
	}
	
	@PreAuthorize("hasRole('Content Read Authority')")
	public Content getContentInfo(String contentId) {
		Content result = new Content();
		try{
			ContentInfo mgr = ContentInfoImpl.getInstance();
			com.samsung.magicinfo.framework.content.entity.Content content = mgr.getContentActiveVerInfo(contentId);
			result.setContentId(content.getContent_id());
			result.setVersionId(content.getVersion_id());
			result.setContentName(content.getContent_name());
			result.setContentMetaData(content.getContent_meta_data());
			result.setCreateDate(content.getCreate_date());
			result.setCreatorId(content.getCreator_id());
			result.setGroupId(content.getGroup_id());
			result.setGroupName(content.getGroup_name());
			result.setIsDeleted(content.getIs_deleted());
			result.setIsStreaming(content.getIs_streaming());
			result.setMediaType(content.getMedia_type());
			result.setLastModifiedDate(content.getLast_modified_date());
			result.setOrganizationId(content.getOrganization_id());
			result.setPlayTime(content.getPlay_time());
			result.setResolution(content.getResolution());			
			result.setTotalSize(content.getTotal_size());
			result.setThumbFileId(content.getThumb_file_id());
			result.setThumbFileName(content.getThumb_file_name());
			
			// Same video-wall rule as the list mapping: the ContentVWL block is attached only for
			// a VWL media type, compared ignoring case.
			if(content.getMedia_type().equalsIgnoreCase("VWL")){
				ContentVWL vwl = new ContentVWL();
				vwl.setIsLinearVwl(content.getIs_linear_vwl());
				vwl.setScreenCount(content.getScreen_count());
				vwl.setXCount(content.getX_count());
				vwl.setYCount(content.getY_count());
				vwl.setXRange(content.getX_range());
				vwl.setYRange(content.getY_range());
				result.setContentVWL(vwl);
			}			
		}catch(SQLException ex){
			logger.error(ex);
		}		

		return result;
	}
	
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getMediaTypeList() {
		ResultList resultList = new ResultList();;
		List<String> mediaTypeList = new ArrayList<String>();
		ContentCodeInfo mgr = ContentCodeInfoImpl.getInstance();
		try{
			List tmpList = mgr.getMediaTypeList();
			for (int i=0; i<tmpList.size(); i++){
				Map map = (Map) tmpList.get(i);
				String mediaType = (String)map.get("media_type");
				mediaTypeList.add(mediaType);
			}
			resultList.setResultList(mediaTypeList);
			// The count equals the number of names returned, because no paging applies to this
			// list.
			resultList.setTotalCount(mediaTypeList.size());
		}catch(SQLException ex){
			logger.error(ex);
		}      
		return resultList;
	}	
	
	/*
	 *  Methods for Playlist
	 */
	
	@PreAuthorize("hasRole('Playlist Read Authority')")
	public ResultList getPlaylistList(String userId , ContentCondition condition) {
		ContentIF mgr = ContentImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List<Playlist> openPlaylistList = new ArrayList<Playlist>();
		try{
			pagedList = mgr.getPlaylistList(userId, condition);
			List playlistList = pagedList.getPagedResultList();
			for(int i=0; i<playlistList.size(); i++){
				// Raw list again: each element is cast to the framework Playlist entity before its
				// fields are copied.
				com.samsung.magicinfo.framework.content.entity.Playlist tmp = (com.samsung.magicinfo.framework.content.entity.Playlist) playlistList.get(i);
				Playlist playlist = new Playlist();
				playlist.setPlaylistId(tmp.getPlaylist_id());
				playlist.setPlaylistName(tmp.getPlaylist_name());
				playlist.setPlaylistMetaData(tmp.getPlaylist_meta_data());
				playlist.setCreatorId(tmp.getCreator_id());
				playlist.setCreateDate(tmp.getCreate_date());
				playlist.setGroupId(tmp.getGroup_id());
				playlist.setGroupName(tmp.getGroup_name());
				playlist.setLastModifiedDate(tmp.getLast_modified_date());
				playlist.setPlayTime(tmp.getPlay_time());
				playlist.setVersionId(tmp.getVersion_id());
				playlist.setIsDeleted(tmp.getIs_deleted());
				playlist.setIsShuffle(tmp.getIs_shuffle());
				playlist.setOrganizationId(tmp.getOrganization_id());
				playlist.setContentCount(tmp.getContent_count());
				// For each playlist row the active version of its content_id is fetched as the
				// main content, one extra lookup per row: a page of 20 playlists causes 20 content
				// queries.
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				com.samsung.magicinfo.framework.content.entity.Content tmpContent = cInfo.getContentActiveVerInfo(tmp.getContent_id());
				// A missing main content leaves mainContent unset on that playlist rather than
				// dropping the row or failing the page.
				if(tmpContent!=null){
					Content content = new Content();
					content.setContentId(tmpContent.getContent_id());
					content.setContentName(tmpContent.getContent_name());
					content.setContentMetaData(tmpContent.getContent_meta_data());
					content.setCreatorId(tmpContent.getCreator_id());
					content.setCreateDate(tmpContent.getCreate_date());
					content.setGroupId(tmpContent.getGroup_id());
					content.setGroupName(tmpContent.getGroup_name());
					content.setLastModifiedDate(tmpContent.getLast_modified_date());
					content.setMediaType(tmpContent.getMedia_type());
					content.setPlayTime(tmpContent.getPlay_time());
					content.setResolution(tmpContent.getResolution());
					content.setVersionId(tmpContent.getVersion_id());
					content.setIsDeleted(tmpContent.getIs_deleted());
					content.setIsStreaming(tmpContent.getIs_streaming());
					content.setOrganizationId(tmpContent.getOrganization_id());
					content.setThumbFileId(tmpContent.getThumb_file_id());
					content.setThumbFileName(tmpContent.getThumb_file_name());
					// Video-wall details are attached to the main content only for a VWL media
					// type, compared ignoring case.
					if(tmpContent.getMedia_type().equalsIgnoreCase("VWL")){
						ContentVWL vwl = new ContentVWL();
						vwl.setIsLinearVwl(tmpContent.getIs_linear_vwl());
						vwl.setScreenCount(tmpContent.getScreen_count());
						vwl.setXCount(tmpContent.getX_count());
						vwl.setYCount(tmpContent.getY_count());
						vwl.setXRange(tmpContent.getX_range());
						vwl.setYRange(tmpContent.getY_range());
						content.setContentVWL(vwl);
					}	
					playlist.setMainContent(content);
				}
				openPlaylistList.add(playlist);
			}
			resultList.setResultList(openPlaylistList);
			// As in the content list, the count is the pager's total across all pages, not the
			// number of playlists on this page.
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}catch(Exception ex){
			logger.error(ex);
		}			
		return resultList;
	}
	
	@PreAuthorize("hasRole('Playlist Read Authority')")
	public ResultList getPlaylistGroupList(String userId, Long groupId, Boolean recursive) {
		// Mirrors getContentGroupList step for step, but resolves the root id, group info and
		// children from the playlist group tree.
		PlaylistInfo mgr = PlaylistInfoImpl.getInstance();		
		
		ResultList resultList = new ResultList();
		List <ContentGroup> groupList = new ArrayList<ContentGroup>();
		try{
			List <Group> orgGroupList = null;
			
			// -1 again means the caller's root playlist group, which is prepended before its
			// children; groupId must be non-null.
			if(groupId.intValue() == -1){
				groupId = mgr.getRootId(userId);
				Group sourceEntity = mgr.getGroupInfo(groupId);		
				ContentGroup targetEntity = new ContentGroup();
				targetEntity.setGroupId(sourceEntity.getGroup_id());
				targetEntity.setpGroupId(sourceEntity.getP_group_id());
				targetEntity.setGroupDepth(sourceEntity.getGroup_depth());
				targetEntity.setGroupName(sourceEntity.getGroup_name());
				targetEntity.setCreatorId(sourceEntity.getCreator_id());
				targetEntity.setCreateDate(sourceEntity.getCreate_date());
				targetEntity.setOrganizationId(sourceEntity.getOrganization_id());
				groupList.add(targetEntity);
			}			
			
			// A null recursive flag defaults to direct children only.
			if(recursive != null){
				orgGroupList = mgr.getChildGroupList(groupId,recursive,userId);
			}else{
				orgGroupList = mgr.getChildGroupList(groupId,false,userId);
			}
			
			// When the child lookup returns null, the result list and count stay unset even if the
			// root entry was added.
			if(orgGroupList != null)
			{
				Group sourceEntity = null;
				ContentGroup targetEntity = null;
				for(int i=0; i<orgGroupList.size();i++){			
					sourceEntity = orgGroupList.get(i);		
					targetEntity = new ContentGroup();
					targetEntity.setGroupId(sourceEntity.getGroup_id());
					targetEntity.setpGroupId(sourceEntity.getP_group_id());
					targetEntity.setGroupDepth(sourceEntity.getGroup_depth());
					targetEntity.setGroupName(sourceEntity.getGroup_name());
					targetEntity.setCreatorId(sourceEntity.getCreator_id());
					targetEntity.setCreateDate(sourceEntity.getCreate_date());
					targetEntity.setOrganizationId(sourceEntity.getOrganization_id());
					groupList.add(targetEntity);
				}
				resultList.setResultList(groupList);
				resultList.setTotalCount(groupList.size());
			}
		}catch(SQLException e){
			logger.error(e);
		}
		return resultList;
	}
	
	@PreAuthorize("hasRole('Playlist Read Authority')")
	public Playlist getPlaylistInfo(String playlistId) {
		Playlist result = new Playlist();
		try{
			PlaylistInfo mgr = PlaylistInfoImpl.getInstance();
			com.samsung.magicinfo.framework.content.entity.Playlist playlist = mgr.getPlaylistActiveVerInfo(playlistId);
			result.setPlaylistId(playlist.getPlaylist_id());
			result.setPlaylistName(playlist.getPlaylist_name());
			result.setPlaylistMetaData(playlist.getPlaylist_meta_data());
			result.setCreatorId(playlist.getCreator_id());
			result.setCreateDate(playlist.getCreate_date());
			result.setGroupId(playlist.getGroup_id());
			result.setGroupName(playlist.getGroup_name());
			result.setLastModifiedDate(playlist.getLast_modified_date());
			result.setPlayTime(playlist.getPlay_time());
			result.setVersionId(playlist.getVersion_id());
			result.setIsDeleted(playlist.getIs_deleted());
			result.setIsShuffle(playlist.getIs_shuffle());
			result.setOrganizationId(playlist.getOrganization_id());
			result.setContentCount(playlist.getContent_count());
			
			List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
			PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
			// Items are fetched by the active version's playlist id and version id, so items that
			// belong to other versions of the same playlist are not included.
			List<com.samsung.magicinfo.framework.content.entity.PlaylistContent> tmpContentList = pInfo.getContentList(playlist.getPlaylist_id(), playlist.getVersion_id());
			if(tmpContentList!=null){
				// Each framework item is copied into the open-API PlaylistContent, carrying order,
				// duration and the in and out transition effect fields; only the content id is
				// copied, and the item's content is not looked up.
				List<com.samsung.magicinfo.openapi.custom.openEntity.content.PlaylistContent> contentList2 = new ArrayList<com.samsung.magicinfo.openapi.custom.openEntity.content.PlaylistContent>();
				for(int i=0;i<tmpContentList.size(); i++){
					com.samsung.magicinfo.framework.content.entity.PlaylistContent tmpInfo = tmpContentList.get(i);
					com.samsung.magicinfo.openapi.custom.openEntity.content.PlaylistContent pContent = new com.samsung.magicinfo.openapi.custom.openEntity.content.PlaylistContent();
					pContent.setPlaylistId(tmpInfo.getPlaylist_id());
					pContent.setVersionId(tmpInfo.getVersion_id());
					pContent.setContentId(tmpInfo.getContent_id());
					pContent.setContentOrder(tmpInfo.getContent_order());
					pContent.setContentDuration(tmpInfo.getContent_duration());
					pContent.setEffectInDirection(tmpInfo.getEffect_in_direction());
					pContent.setEffectInDuration(tmpInfo.getEffect_in_duration());
					pContent.setEffectInName(tmpInfo.getEffect_in_name());
					pContent.setEffectOutDirection(tmpInfo.getEffect_out_direction());
					pContent.setEffectOutDuration(tmpInfo.getEffect_out_duration());
					pContent.setEffectOutName(tmpInfo.getEffect_out_name());
					contentList2.add(pContent);
				}
				result.setPlaylistContentList(contentList2);
			}
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			// The main content is resolved from the playlist's content_id as in getPlaylistList; a
			// null lookup leaves mainContent unset.
			com.samsung.magicinfo.framework.content.entity.Content tmpMainContent = cInfo.getContentActiveVerInfo(playlist.getContent_id());
			if(tmpMainContent!=null){
				Content content = new Content();
				content.setContentId(tmpMainContent.getContent_id());
				content.setContentName(tmpMainContent.getContent_name());
				content.setContentMetaData(tmpMainContent.getContent_meta_data());
				content.setCreatorId(tmpMainContent.getCreator_id());
				content.setCreateDate(tmpMainContent.getCreate_date());
				content.setGroupId(tmpMainContent.getGroup_id());
				content.setGroupName(tmpMainContent.getGroup_name());
				content.setLastModifiedDate(tmpMainContent.getLast_modified_date());
				content.setMediaType(tmpMainContent.getMedia_type());
				content.setPlayTime(tmpMainContent.getPlay_time());
				content.setResolution(tmpMainContent.getResolution());
				content.setVersionId(tmpMainContent.getVersion_id());
				content.setIsDeleted(tmpMainContent.getIs_deleted());
				content.setIsStreaming(tmpMainContent.getIs_streaming());
				content.setOrganizationId(tmpMainContent.getOrganization_id());
				content.setThumbFileId(tmpMainContent.getThumb_file_id());
				content.setThumbFileName(tmpMainContent.getThumb_file_name());
				// Video-wall details are attached only when the main content's media type is VWL,
				// compared ignoring case.
				if(tmpMainContent.getMedia_type().equalsIgnoreCase("VWL")){
					ContentVWL vwl = new ContentVWL();
					vwl.setIsLinearVwl(tmpMainContent.getIs_linear_vwl());
					vwl.setScreenCount(tmpMainContent.getScreen_count());
					vwl.setXCount(tmpMainContent.getX_count());
					vwl.setYCount(tmpMainContent.getY_count());
					vwl.setXRange(tmpMainContent.getX_range());
					vwl.setYRange(tmpMainContent.getY_range());
					content.setContentVWL(vwl);
				}
				result.setMainContent(content);
			}
		}catch(SQLException ex){
			logger.error(ex);
		}		
		return result;
	}
}
