package com.samsung.magicinfo.restapi.playlist.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2DeletePlaylistRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCommonResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteFail;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistTagsResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2TagContentResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {
    
    protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);
    
    /**
     * Joins the elements' string forms with commas, for example [a, b, c] gives "a,b,c". An empty
     * list gives "". The list must not be null.
     */
    public String convertString(List list)
    {
	String result = "";
	if (!list.isEmpty() && list.size() > 0)	    
	{
	    StringBuffer strBuf = new StringBuffer();
	    for (int i=0; i < list.size(); i++) 
	    {
		strBuf.append(list.get(i));
		if (i<list.size()-1) {
		    strBuf.append(",");
		}
	    }
	    result = strBuf.toString();
	}	    
	return result;	    
    }    

    /**
     * Deletes playlists according to the wrapper's delete method:
     * GO_TO_RECYCLEBIN moves them to the recycle bin,
     * GO_TO_RECYCLEBIN_FORCE forces the move to the recycle bin,
     * DELETE_FORCE deletes them permanently.
     * 
     * @param wrapper bulk delete request
     * @param request javax.servlet.HttpServletRequest
     * @return v2 result resource; empty if the delete method is unknown
     **/
    @PreAuthorize("hasAnyAuthority('Content Manage Authority','Playlist Manage Authority')")	    
    @Override
    public V2CommonResultResource<String,V2PlaylistDeleteFail> deletePlaylistByDeleteMethod(V2DeletePlaylistRequestWrapper wrapper, HttpServletRequest request) throws Exception {

        V2CommonResultResource<String, V2PlaylistDeleteFail> resource = new V2CommonResultResource<>();

	// The method name is matched case-insensitively. Any other value, including null, matches no
	// branch.
	if("GO_TO_RECYCLEBIN".equalsIgnoreCase(wrapper.getDeleteMethod()))
	{
	    resource = gotoRecyclebin(wrapper);
	}
	else if("GO_TO_RECYCLEBIN_FORCE".equalsIgnoreCase(wrapper.getDeleteMethod()))
	{
	    resource = forceGotoRecyclebin(wrapper, request);	
	}
	else if("DELETE_FORCE".equalsIgnoreCase(wrapper.getDeleteMethod()))
	{
	    resource = permanentlyDeletePlaylist(wrapper, request);	    
	}
        
        return resource;
    }
    
    /**
     * Move Playlist to Group
     * @param resource ids of the playlists to move
     * @param groupId toward the group
     * @return v2 result resource
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    @Override
    public V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> movePlaylist(V2CommonIds resource, String groupId) throws Exception {
	// Authority is checked for every id before anything moves. The first failure stops the loop
	// and raises an auth exception, so either all ids pass or no playlist is moved.
	boolean flag = false;
	List<String> playlistIds = resource.getIds();
	for ( int i = 0; (playlistIds != null) && (i < playlistIds.size()); i++ ) {
	    try {
		// A null, empty or non-numeric groupId makes parseLong throw here, and that is handled
		// like a failed authority check for the whole request.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId),
							 playlistIds.get(i));				
	    }catch(Exception e) {	
		flag = true;
		break;
	    }
	}
	if ( flag ) {
	    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
	}
	final UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
	V2CommonResultResource<V2PlaylistResourceResponse,  V2PlaylistCommonResource> resourceList = new V2CommonResultResource<>();
	new V2PlaylistResourceResponse();
	List<V2PlaylistResourceResponse> successResourceList = new ArrayList<V2PlaylistResourceResponse>();
	List<V2PlaylistCommonResource> failResourceList = new ArrayList<V2PlaylistCommonResource>();

	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

	List<NotificationData> notiDataList = new ArrayList<>();
	// From here on, each id is handled on its own. A failure is recorded in the fail list and the
	// loop goes on with the next id, so one request can return both successes and failures.
	for (int i=0; (playlistIds != null) && (i < playlistIds.size()); i++)
	{
	    try
	    {
		if (groupId == null || groupId.equals("")) {
		    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");    
		}
		else if (pInfo.setPlaylistGroup(playlistIds.get(i), new Long(groupId)) > 0) {
		    
		    // send noti mail
		    try {
			// This runs only after setPlaylistGroup has already reported a changed row. An error
			// here is caught per id below, so the id is listed as failed even though its group was
			// changed.
			NotificationData notiData = new NotificationData();
			Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistIds.get(i));

			notiData.setName(playlist.getPlaylist_name());
			notiData.setOrgId(playlist.getOrganization_id());
			notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
			notiData.setUserName(SecurityUtils.getUserContainer().getUser().getUser_id());
			notiDataList.add(notiData);
		    }catch(Exception e) {
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		    }
		    successResourceList.add(getActivePlaylistInfo(playlistIds.get(i)));

		} else {
                   // An update that touches zero rows is reported as an SQL error for this id.
                   throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	    }
	    catch(RestServiceException e){
		logger.error(e);
		V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
		obj.setPlaylistId(playlistIds.get(i));
		obj.setGroupId(groupId);
		obj.setReason(e.getErrorMessage());
		obj.setReasonCode(e.getErrorCode());
		failResourceList.add(obj);
	    } catch(Exception e2) {
		logger.error(e2);
		RestExceptionCode errorCode = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
		V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
		obj.setPlaylistId(playlistIds.get(i));
		obj.setGroupId(groupId);
		obj.setReason(errorCode.getMessage());
		obj.setReasonCode(errorCode.getCode());
		failResourceList.add(obj);
	    }
	}//end for loop

	// send mail
	if(notiDataList != null && notiDataList.size() > 0) {
	    MailUtil.sendPlaylistEventMail(notiDataList, "Edit playlist");    
	}

	resourceList.setSuccessList(successResourceList);
	resourceList.setFailList(failResourceList);
	return resourceList;
    }
    
    /**
     * Each call appends exactly one element to refPlaylistList: a list of rulesetId/rulesetName
     * maps, or null when no ruleset uses the content. The n-th element therefore matches the n-th
     * call.
     */
    public void setRefRulesetList(String contentId, ArrayList refPlaylistList) {
	List<Map<String, Object>> list;
	RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
	try {
	    List<RuleSet> rulesetList = rulesetDao.getRulesetUsingContents(contentId);
	    if (rulesetList != null && rulesetList.size() > 0) {
		list =  new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		
		for (int i=0; i < rulesetList.size(); i++) {
		    map = new HashMap<String, Object>(); 
		    RuleSet ruleset = rulesetList.get(i);
		    map.put("rulesetId", ruleset.getRuleset_id());
		    map.put("rulesetName", ruleset.getName());
		    list.add(map);
		}
		refPlaylistList.add(list);
	    } else {
		refPlaylistList.add(null);    
	    }
	    
	} catch (Exception e) {
	    // Any failure, including one from the lookup itself, is logged and rethrown as an SQL
	    // error.
	    logger.error("", e);
	    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
	}
    }
    
    
	/**
	 * @param playlistId playlist id (required)
	 * @param productType product type
	 * @return The V2PlaylistResourceResponse with the playlist's items or tags
	 * @throws Exception
	 */
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	@Override
	public V2PlaylistResourceResponse getPlaylistDetails(String playlistId, String productType) throws Exception {
		// A missing active version is reported as not found before any field is read.
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		if(playlist == null)
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		List<V2PlaylistItemResourceResponse> items = new ArrayList<V2PlaylistItemResourceResponse>();
		V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
		String plGroupName = playlistInfo.getGroupName( playlist.getGroup_id() );
		res.setPlaylistId(playlist.getPlaylist_id());
		res.setPlaylistName(playlist.getPlaylist_name());
		res.setPlaylistType(playlist.getPlaylist_type());
		res.setDeviceType(playlist.getDevice_type());
		res.setDeviceTypeVersion(playlist.getDevice_type_version());
		// Play time is read as "HH:MM:SS", for example "01:02:03" gives 1*3600 + 2*60 + 3 = 3723
		// seconds. A value with no colon gives 0. A value with a colon must have at least three
		// fields, and play time must not be null.
		String[] convertToSeconds = playlist.getPlay_time().split(":");
		if(convertToSeconds.length == 1) {
			res.setPlayTime(0L);
		} else {
			res.setPlayTime(Long.valueOf(convertToSeconds[0])*3600 + Long.valueOf(convertToSeconds[1])*60 + Long.valueOf(convertToSeconds[2]));
		}
		res.setLastModifiedDate(playlist.getLast_modified_date());
		res.setVersionId(playlist.getVersion_id());
		res.setShuffleFlag( playlist.getIs_shuffle() );
		res.setShareFlag(playlist.getShare_flag());
		res.setGroupId(playlist.getGroup_id());
		res.setGroupName(plGroupName);
		res.setMetaData(playlist.getPlaylist_meta_data());
		res.setCreatorId(playlist.getCreator_id());
		res.setTotalSize(playlist.getTotal_size());
		res.setDefaultContentDuration(playlist.getDefault_content_duration());
		
        CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		res.setCategoryList(categoryInfo.getCategoryWithPlaylistId(playlistId));
		
		ContentInfo contentDao = ContentInfoImpl.getInstance();
		TagInfoImpl.getInstance();
		
		List<Map> thumb;
		if(playlist != null) {
		    // tag
		    if(playlist.getPlaylist_type().equals("5")) {
			List<PlaylistContent> tagList = playlistInfo.getTagList( playlistId, playlist.getVersion_id() );
			List<V2PlaylistTagsResourceResponse> trs = new ArrayList<V2PlaylistTagsResourceResponse>();
			for(PlaylistContent tag : tagList) {
			    V2PlaylistTagsResourceResponse vr = new V2PlaylistTagsResourceResponse();
			    vr.setTagId(tag.getTag_id());
			    vr.setTagType(tag.getTag_type());
			    vr.setOrder(tag.getTag_order());
			    vr.setName(tag.getTag_name());
			    vr.setDuration(tag.getTag_duration());
			    vr.setStartDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getStart_date())));
			    vr.setExpiredDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getExpired_date())));
			    // Commas in the repeat type become semicolons, for example "MON,TUE" gives
			    // "MON;TUE". The repeat type must not be null.
			    vr.setRepeatType(tag.getRepeat_type().replace(",", ";"));
			    if(tag.getTag_type() == 1) {
				ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<Map<String, Object>>();
				Map<String,Object> condition = new HashMap<String,Object>();
				
				// The literal text "null" counts as no condition. The condition map is still added
				// even when empty, so tagConditions always holds one entry for this tag type.
				if (tag.getNumber_str() != null && !tag.getNumber_str().equals("") &&  !tag.getNumber_str().equals("null"))
				    condition.put("tagCondition", tag.getNumber_str());
				    
				tagConditioniList.add(condition);
				vr.setTagConditions(tagConditioniList);
				String conditionIdStr = playlistInfo.getTagConditionIdWithTagNumber(playlistId, playlist.getVersion_id(), tag.getTag_id(), tag.getNumber_str());
				// Without a condition id, no contents are set and the tag count is a single
				// placeholder entry with total_size 0 and count 0.
				if (conditionIdStr != null && !conditionIdStr.equals("")) {
				    List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
				    if (tagCount != null) vr.setTagCount(tagCount);	
				    thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
				    if (thumb != null) {
					List<V2TagContentResource>  contents = convertMapToTagResources(thumb);
					vr.setContents(contents);
				    }
				} else {
				    List<Map> tagCount = new ArrayList<Map>();
				    Map tempMap = new HashMap();
				    tempMap.put("total_size", 0);
				    tempMap.put("count", 0);
				    tagCount.add(tempMap);
				    vr.setTagCount(tagCount);
				}
			    } else {
				List<PlaylistTag> conditionList = playlistInfo.getPlaylistTagConditionList(playlistId, playlist.getVersion_id(), tag.getTag_id());
				if(conditionList != null && conditionList.size() > 0) {
				    List<String> conditionIds = new ArrayList<String>();
				    ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<Map<String, Object>>();
				    for(PlaylistTag tagCondition : conditionList) {
					Map<String,Object> condition = new HashMap<String,Object>();
					condition.put("tagConditionId", tagCondition.getTag_condition_id());
					condition.put("tagCondition", tagCondition.getTag_condition());
					conditionIds.add( String.valueOf( tagCondition.getTag_condition_id() ) );
					tagConditioniList.add(condition);
				    }
				    vr.setTagConditions(tagConditioniList);
				    // The ids are joined through List.toString with the brackets removed, so [12,
				    // 34] becomes "12, 34", with a space after each comma.
				    String conditionIdStr = conditionIds.toString().replace("[", "").replace("]", "");
				    List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
				    if (tagCount != null) vr.setTagCount(tagCount);
				    thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
				    if (thumb != null) {
					List<V2TagContentResource>  contents = convertMapToTagResources(thumb);
					vr.setContents(contents);
				    }
				} else {
				    List<Map> thumbnailList = contentDao.getContentListWithThumbnailFromTagId(tag.getTag_id());
				    if(thumbnailList != null && thumbnailList.size() > 0) {
					List<V2TagContentResource>  contents = convertMapToContentResources(thumbnailList);
					vr.setContents(contents);
				    }
				}
			    }
			    trs.add(vr);
						
			}
			res.setTags(trs);
			// These setters run after the common ones above and overwrite them. In particular,
			// groupName ends up as playlist.getGroup_name(), not the plGroupName looked up
			// earlier.
			res.setMetaData(playlist.getPlaylist_meta_data());
			res.setPlaylistName(playlist.getPlaylist_name());
			res.setDeviceType( playlist.getDevice_type() );
			res.setDeviceTypeVersion( playlist.getDevice_type_version() );
			res.setPlaylistType( playlist.getPlaylist_type() );
			res.setShareFlag( playlist.getShare_flag() );
			res.setGroupId( playlist.getGroup_id() );
			res.setGroupName( playlist.getGroup_name() );
			res.setHasSubPlaylist( playlist.getHas_sub_playlist() );
			res.setEvennessPlayback( playlist.getEvenness_playback() );
			res.setIgnoreTag( playlist.getIgnore_tag() );
			res.setVersionId( playlist.getVersion_id() );					
		    } else {
			List<PlaylistContent> contentList = playlistInfo.getContentList(playlistId, playlist.getVersion_id());	
			items = V2PlaylistFactory.playlistItemResourceResponseListBuilder(playlistInfo, contentDao, playlist, contentList);
			res.setContents(items);
			// The sync status list has one entry per sync group, in the order getSyncGroupInfo
			// returns them.
			if(playlist.getPlaylist_type().equalsIgnoreCase("3")) {
			    List<String> syncStatus = new ArrayList<String>();
			    List<SyncPlaylist> syncStatusInfo = playlistInfo.getSyncGroupInfo(playlist.getPlaylist_id(), playlist.getVersion_id());
			    for (int i=0; i<syncStatusInfo.size(); i++)
				syncStatus.add(syncStatusInfo.get(i).getIs_sync());

			    res.setSyncGroupStatus(syncStatus);
			}
			
			// Same overwrite as in the tag branch. groupName here also comes from
			// playlist.getGroup_name().
			res.setMetaData(playlist.getPlaylist_meta_data());
			res.setPlaylistName(playlist.getPlaylist_name());
			res.setDeviceType( playlist.getDevice_type() );
			res.setDeviceTypeVersion( playlist.getDevice_type_version() );
			res.setPlaylistType( playlist.getPlaylist_type() );
			res.setSyncGroupCount ( (long) playlistInfo.getCountSyncGroup( playlistId, playlist.getVersion_id()) );
			res.setAmsMode( playlist.getAms_mode() );
			res.setAmsDirectPlay( playlist.getAms_direct_play() );
			res.setShuffleFlag( playlist.getIs_shuffle() );
			res.setShareFlag(playlist.getShare_flag());
			res.setGroupId( playlist.getGroup_id() );
			res.setGroupName( playlist.getGroup_name() );
			res.setHasSubPlaylist( playlist.getHas_sub_playlist() );
			res.setVersionId( playlist.getVersion_id() );
		    }
		    // Version history is attached for both tag and non-tag playlists.
		    res.setPlaylistVersions(V2PlaylistFactory.getPlaylistVersionsResponse(playlistId, productType));	
		} 
		
		return res;
	}
	
	/**
	 * Builds one resource per row, keyed by column name. A missing key leaves that field null. A
	 * value of another type fails the cast with a ClassCastException. Each row also triggers its
	 * own getContentTagVal call.
	 */
	private List<V2TagContentResource> convertMapToTagResources(List<Map> thumb) {
	    List<V2TagContentResource> contents = new ArrayList<V2TagContentResource>();
	    for(Map map : thumb) {
		V2TagContentResource content = new V2TagContentResource();
		content.setThumbFileName((String)map.get("file_name"));
		content.setThumbFileId((String)map.get("file_id"));
		content.setExpiredDate((String)map.get("expiration_date"));
		content.setContentId((String)map.get("content_id"));
		content.setContentName((String)map.get("content_name"));
		content.setCreatorId((String)map.get("creator_id"));
		content.setMediaType((String)map.get("media_type"));
		content.setPlayTime((String)map.get("play_time"));
		content.setLastModifiedDate((Timestamp)map.get("last_modified_date"));		
		String contentTagValue = getContentTagVal((String)map.get("content_id"));
		content.setContentTagValue(contentTagValue);
		contents.add(content);
	    }
	    return contents;
	} 

	/**
	 * Only the thumbnail file name and id are copied. All other resource fields stay unset.
	 */
	private List<V2TagContentResource> convertMapToTagResourcesFromContent(List<Content> cont) {
	    List<V2TagContentResource> contents = new ArrayList<V2TagContentResource>();
	    for (Content c : cont) {
		V2TagContentResource content = new V2TagContentResource();
		content.setThumbFileName(c.getThumb_file_name());
		content.setThumbFileId(c.getThumb_file_id());
		contents.add(content);
	    }
	    return contents;	    
	} 
	
    
}
