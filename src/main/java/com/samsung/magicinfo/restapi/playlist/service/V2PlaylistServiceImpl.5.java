package com.samsung.magicinfo.restapi.playlist.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.PlaylistUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2AmsInformationResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentEffectResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentTagResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("v2PlaylistService")  
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService  {
	protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);
	/**
	 * This DAO is always the PREMIUM implementation, whatever product type a request carries.
	 */
	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
	ContentInfo cInfo = ContentInfoImpl.getInstance();
	
	private void setAmsLastMemory(List<V2AmsInformationResource> lastMemories) throws SQLException{
		if(lastMemories==null||lastMemories.isEmpty()){
			return;
		}
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		for(V2AmsInformationResource ai: lastMemories){
			String contentId=ai.getContentId();
			String gender=ai.getGender(); String age= ai.getAge();
			// Entries missing either gender or age are skipped without error.
			if(("".equals(StrUtils.nvl(gender))) || ("".equals(StrUtils.nvl(age)))){
				continue;
			}
			Map amsInfoMap = new HashMap();
			amsInfoMap.put("gender", gender);
			amsInfoMap.put("age", age);
			cmsDao.setAMSLastMemory(contentId, amsInfoMap); 
		} 
	} 
	
	@Override
	public List<V2PlaylistResourceResponse> updatePlaylistCategories(V2PlaylistCategoryResourceRequestWrapper categories) throws Exception {
		List<V2PlaylistResourceResponse> resource = new ArrayList<V2PlaylistResourceResponse>();
		 
		CategoryInfo categoryInfo  = CategoryInfoImpl.getInstance();
		
		List <String> playlistIds = categories.getPlaylistIds();
		List <Long>   categoryIds = categories.getCategoryIds();
		
		//===========================[REST API check playlist autority]===========================
		boolean flag = false;
		// Every playlist is checked before anything is changed, so one denied id rejects the whole
		// request and no playlist is modified.
		for(String playlistId : playlistIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
		}
		//========================================================================================
		
		for(String playlistId : playlistIds) {
			// Categories are replaced, not merged: existing links are removed before the new ones
			// are set.
			categoryInfo.deleteCategoryFromPlaylistId(playlistId);
			categoryInfo.setCategoryFromPlaylistId(categoryIds, playlistId);
			
			//====================================================수정된 플레이리스트 업데이트 날짜 셋팅.
			PlaylistUtils.updateLastModifiedDate(playlistId);
			
			resource.add(getActivePlaylistInfo(playlistId));
		}
		
		// One notification covers the whole batch, and it is sent only after every playlist has
		// been updated.
		noticeCategoryPlaylist(playlistIds);

		return resource;
	}

	@Override
	public List<V2PlaylistContentResourceResponse> getPlaylistContents(
			String playlistId) throws Exception {
		
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		// The playlist must have an active version; contents are read for that version only.
		List<PlaylistContent> contentList = pInfo.getContentList(playlistId, playlist.getVersion_id());
		List<V2PlaylistContentResourceResponse> res = new ArrayList<V2PlaylistContentResourceResponse>();
		V2PlaylistContentResourceResponse pcrr = null;
		Content content;
		for(PlaylistContent pc: contentList) {
			// Sub-playlist entries are built from playlist data and the rest from the active
			// content version. A null result is left out of the response.
			if(pc.getIs_sub_playlist()) { 	// 하위 플레이리스트 정보 build
				pcrr = V2PlaylistFactory.playlistContentResourceResponseBuilder(playlistInfo, pc);
			}else { 				// 컨텐츠 정보 build
				content = cInfo.getContentAndFileActiveVerInfo(pc.getContent_id());
				pcrr = V2PlaylistFactory.playlistContentResourceResponseBuilder(cInfo, content);
			}
			if(pcrr != null)
				res.add(pcrr);
		}
		
		return res;
	}
	
	private void noticeCategoryPlaylist(List<String> lstPlaylistId) throws Exception {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		List<NotificationData> notiDataList = new ArrayList<NotificationData>();
		for(String playlistId : lstPlaylistId)
		{
			try
			{

				NotificationData notiData = new NotificationData();				
				Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
				notiData.setName(playlist.getPlaylist_name());
				notiData.setOrgId(playlist.getOrganization_id());
				notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
				notiData.setUserName(getLoginUserId());
				notiDataList.add(notiData);
			}
			catch (Exception e){
				logger.error(e);
				// Any failure while collecting notification data is reported as an SQL error, and
				// no mail is sent.
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
			}
		}
		
		// No mail is sent when there are no playlists.
		if(notiDataList != null && notiDataList.size() > 0)
			MailUtil.sendPlaylistEventMail(notiDataList, "Add to Playlist");
	}
	
	private List<V2PlaylistItemResourceResponse> checkPlaylistExpireDate(V2PlaylistResource resource) throws Exception {
		SecurityUtils.getLocale();
		@SuppressWarnings("unused")
		int cnt = 0;
		
		List<String> expiredContentList = new ArrayList<String>();

		List<V2PlaylistItemResource> contents = resource.getContents();
		
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		
		List<V2PlaylistItemResourceResponse> resContent = new ArrayList<V2PlaylistItemResourceResponse>();

		for (V2PlaylistItemResource item : contents) {
			Content content = cmsDao.getContentActiveVerInfo(item.getContentId());
			// Expiration dates are compared as strings against today in yyyyMMdd form, so this
			// only works when stored dates use that same format. Strictly less than means content
			// expiring today still counts as valid.
			if(content != null && content.getExpiration_date()!=null &&  content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd"))<0) {		
				V2PlaylistItemResourceResponse vr = new V2PlaylistItemResourceResponse();
				vr.setContentId(content.getContent_id());
				vr.setContentName(content.getContent_name());
				vr.setExpiredDate(content.getExpiration_date());
				resContent.add(vr);
			}
		}
		return resContent;
	}

	
	private void checkTagPlaylistExpireDate(V2PlaylistResource resource) throws Exception {
		SecurityUtils.getLocale();
		@SuppressWarnings("unused")
		int cnt = 0;
		
		List<String> expiredContentList = new ArrayList<String>();

		List<V2PlaylistItemResource> contents = resource.getContents();
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		for (V2PlaylistItemResource item : contents) {
			// contentId must be numeric here; anything else throws NumberFormatException before
			// any tag is touched.
			List<Map> thumbnailList = cmsDao.getContentListWithThumbnailFromTagId(Long.valueOf(item.getContentId()));
			Map mapContentInfo;
			for (int j = 0; j < thumbnailList.size(); j++){
				mapContentInfo = thumbnailList.get(j);
				Content content;
				content = cmsDao.getContentActiveVerInfo(mapContentInfo.get("content_id").toString());

				if(content != null && content.getExpiration_date()!=null &&  content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd"))<0) 
				{
					tagInfo.deleteRelationOfTagAndContent(Long.valueOf(item.getContentId()), content.getContent_id());
					logger.error("[INFO][MagicInfo_ExpiredContentJob] REMOVE Expired Content[" + content.getContent_id()+ "] from Tag[" + Long.valueOf(item.getContentId()) + "]");
					
				}
			}

		}
		return;
	}
	

	private List<V2PlaylistItemResourceResponse> checkContentExpireDate(V2PlaylistResource resource) throws Exception {
		List<V2PlaylistItemResourceResponse> res = null;
		// Type "5" items carry a tag id in contentId. Expired content is detached from the tag
		// instead of being reported, so this branch returns null rather than a list.
		if("5".equals(resource.getPlaylistType())) {
			checkTagPlaylistExpireDate(resource);
		}else {
			res = checkPlaylistExpireDate(resource);
		}
		return res;
	}
	
	private Map<Long, Long> getContentDurationByEffectList(V2PlaylistResource resource){
		Map<Long, Long> map = new HashMap<>();
		
		List<V2PlaylistItemResource> items = resource.getContents();
		for(V2PlaylistItemResource item  : items) {
			V2PlaylistContentEffectResource effects = item.getEffects();
			// Every item must have effects. If two items share a content order, the later item's
			// duration replaces the earlier one.
			map.put(effects.getContentOrder(), effects.getContentDuration());
		}
		
		return map;
	}
	
	private Long getContentDuration(V2PlaylistResource resource, Content content, long beforeOrder, String productType, String deviceType, List<PlaylistContent> contentList){
		Long contentDuration = 0L;
		
		// 재생 시간이 있는 컨텐츠는 재생 시간을 따른다 (PREMIUM 만).
		if(null!=content && null != content.getPlay_time() && !(content.getPlay_time().equals("-") || content.getPlay_time().equals(""))) { 
			if(productType.equalsIgnoreCase("PREMIUM")) {
				contentDuration = ContentUtils.getPlayTimeStr(content.getPlay_time());
			}
			return contentDuration;
		}
		
		// 사용자가 설정한 Each Content Duration 제일 높음 우선 순위
		Map<Long, Long> contentDurationMap = getContentDurationByEffectList(resource);
		// The duration set by the user for this order wins over any stored value.
		if(contentDurationMap.containsKey(beforeOrder)) {
			contentDuration = contentDurationMap.get(beforeOrder);
			return contentDuration;
		}
		
		// 기존 플레이리스트  수정시
		if(contentList != null) {
			for(PlaylistContent playlistContent : contentList) {
				// An existing row is reused only when both its id (case-insensitive) and its order
				// match.
				if(playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())
							&& playlistContent.getContent_order() == beforeOrder) {
					contentDuration = playlistContent.getContent_duration();
					return contentDuration;
				}
			}
		}
		
		// 처음 플레이리스트 생성 시
		// content duration 기본값 설정
		contentDuration = getDefaultContentDuration(productType, deviceType, content.getContent_duration());
		
		return contentDuration;
	}
	
	private Long getSyncContentDuration(V2PlaylistResource resource, Content content, long beforeOrder, String productType, String deviceType, List<PlaylistContent> contentList){
		Long contentDuration = 30L; // Default 값 지정
		
		// 사용자가 설정한 Each Content Duration 제일 높음 우선 순위
		Map<Long, Long> contentDurationMap = getContentDurationByEffectList(resource);
		if(contentDurationMap.containsKey(beforeOrder)) {
			contentDuration = contentDurationMap.get(beforeOrder);
			return contentDuration;
		}
		
		// 기존 플레이리스트  수정시
		if(contentList != null) {
			for(PlaylistContent playlistContent : contentList) {
				if(playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())
							&& playlistContent.getContent_order() == beforeOrder) {
					// For sync playlists, a content play time overrides the stored duration of an
					// existing row.
					if(content.getPlay_time() != null && !content.getPlay_time().equals("")) {
						// make sync content duration
						contentDuration = ContentUtils.getPlayTimeStr(content.getPlay_time());
					}else {
						contentDuration = playlistContent.getContent_duration();
					}
					return contentDuration;
				}
			}
		}
		
		// 처음 플레이리스트 생성 시
		// content duration 기본값 설정
		contentDuration = getDefaultContentDuration(productType, deviceType, ContentUtils.getPlayTimeStr(content.getPlay_time()));
		
		return contentDuration;
	}
	
	private PlaylistContent setPlaylistContentEffects(String productType, String playlistType, PlaylistContent iContent, V2PlaylistContentEffectResource effects) {
		PlaylistContent pContent = new PlaylistContent();
		// Fields not set below keep the values from iContent. This covers delay effects outside
		// type "2" and the PREMIUM-only fields for other products.
		BeanUtils.copyProperties(iContent, pContent);
		
		pContent.setEffect_in_name(effects.getInName());
		pContent.setEffect_in_duration(effects.getInDuration());
		pContent.setEffect_in_direction(effects.getInDirection());
		pContent.setEffect_out_name(effects.getOutName());
		pContent.setEffect_out_duration(effects.getOutDuration());
		pContent.setEffect_out_direction(effects.getOutDirection());
		pContent.setContent_duration(effects.getContentDuration());
		
		// A non-positive duration becomes null for type "4" and 5 for type "1". Other types keep
		// the value as given.
		if(effects.getContentDuration() <= 0) {
			if("4".equals(playlistType)) {
				pContent.setContent_duration(null);
			}else if("1".equals(playlistType)) {
				pContent.setContent_duration(5L);
			}
		}
		
		// A blank date clears the stored value. A non-blank date must match yyyy-MM-dd.
		if(StrUtils.nvl(effects.getExpiredDate()).length() > 0) { // '2018-10-24' 로 입력이 넘오 옴.
			pContent.setExpired_date(DateUtils.string2Timestamp(effects.getExpiredDate(), "yyyy-MM-dd"));
		}else {
			pContent.setExpired_date(null);
		}
		
		if(StrUtils.nvl(effects.getStartDate()).length() > 0) { // '2018-10-24' 로 입력이 넘오 옴.
			pContent.setStart_date(DateUtils.string2Timestamp(effects.getStartDate(), "yyyy-MM-dd"));
		}else {
			pContent.setStart_date(null);
		}
		
		if("2".equals(playlistType)) {
			pContent.setEffect_in_delay_duration(effects.getInDelayDuration());
			pContent.setEffect_in_delay_div(effects.getInDelayDiv());
			pContent.setEffect_out_delay_duration(effects.getOutDelayDuration());
			pContent.setEffect_out_delay_div(effects.getOutDelayDiv());
			pContent.setEffect_in_delay_direction(effects.getInDelayDirection());
			pContent.setEffect_out_delay_direction(effects.getOutDelayDirection());
		}
		
		if("PREMIUM".equals(productType)) { // only Premium
			
			if("1".equals(playlistType)) {
				pContent.setGender(effects.getGender());
				pContent.setAge(effects.getAge());
				pContent.setAms_recog_type(effects.getAmsRecogType());
			}
			
			// ADVERTISEMENT_PLAYLIST 에서 IS_INDEPENDENT_PLAY 가 Y 일 때
			// START/EXPIRED TIME 이 비어 있는 경우 DB 에 해당 값을 입력 해준다.
			if(isIndependentPlayInAdvertisementPlaylist(playlistType, effects) && StringUtils.isBlank(effects.getStartTime())) {
				pContent.setStart_time("00:00:00");
			}else {
				pContent.setStart_time(effects.getStartTime());
			}
			if(isIndependentPlayInAdvertisementPlaylist(playlistType, effects) && StringUtils.isBlank(effects.getExpiredTime())) {
				pContent.setExpired_time("23:59:59");
			}else {
				pContent.setExpired_time(effects.getExpiredTime());
			}
			
			pContent.setRepeat_type(effects.getRepeatType());
			pContent.setIs_independent_play(effects.getIsIndependentPlay());
			pContent.setContiguous(effects.isContiguous());
		}
		
		return pContent;
	}

    private boolean isIndependentPlayInAdvertisementPlaylist(String playlistType, V2PlaylistContentEffectResource effects){
        return "4".equals(playlistType) && StringUtils.equals(effects.getIsIndependentPlay(), "Y");
    }

	private ArrayList<ContentTagEntity> makeContentTagEntities(ArrayList<ContentTagEntity> iTagArrayList, V2PlaylistContentTagResource pcTag, Content content, int contentInx, int orderValue) {
	
		// Each entry is copied so the caller's list is never changed. The copies still share the
		// same tag_id_list object as the originals.
		ArrayList<ContentTagEntity> tagArrayList = iTagArrayList
			.stream()
			.map(t -> { 
				ContentTagEntity ct = new ContentTagEntity();
				
				ct.setTag_id_list(t.getTag_id_list());
				ct.setTag_id(t.getTag_id());
				ct.setContent_id(t.getContent_id());
				ct.setMatch_type(t.getMatch_type());
				ct.setContent_order(t.getContent_order());
				return ct;
			})
			.collect(Collectors.toCollection(ArrayList::new));
			
		// contentOrder and contentId both are valid for identifier
		if(content.getContent_id().equals(pcTag.getContentId()) && orderValue == pcTag.getContentOrder()) {
			ContentTagEntity tag = new  ContentTagEntity();
			
			tag.setContent_id(pcTag.getContentId());
			tag.setContent_order(contentInx + 1);
			tag.setMatch_type(pcTag.getMatchType());
			// Tag ids are narrowed to int, so ids must fit in an int to be kept intact.
			List<Integer> tagIdList = pcTag.getTagIds().stream().map(s-> (int) s.longValue()).collect(Collectors.toList());
			tag.setTag_id_list(new ArrayList<>(tagIdList));
			
			tagArrayList.add(tag);
		}
		
		return tagArrayList;
	}
	
	
	private Playlist playlistBuilder(V2PlaylistResource resource, String playlistId, List<PlaylistContent> contentList, ArrayList<ContentTagEntity> tagArrayList, Map<String, Long> totalSizeMap, Long totalPlayTime, boolean isAddSubPlaylist) throws Exception {		
		UserGroupInfoImpl.getInstance();
		Long totalSize = 0L;
		// Type "5" sums every non-null size in the map. Other types sum per entry of contentList,
		// so a repeated content id is counted twice (e.g. A=10 twice plus B=5 gives 25). An id
		// missing from the map throws.
		if(resource.getPlaylistType().equals("5")) {
			Iterator it = totalSizeMap.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				if(entry.getValue() != null) {
					totalSize = totalSize + (Long)entry.getValue();
				}
			}
		}else {
			for(int i=0;i< contentList.size();i++) {
				totalSize = totalSize + totalSizeMap.get(contentList.get(i).getContent_id()).longValue();
			}
		}
		
		// A blank name is saved as NO_TITLE.
		String playlistName = StrUtils.nvl(resource.getPlaylistName()).equals("") ? "NO_TITLE" : resource.getPlaylistName(); 
		Long groupId = resource.getGroupId();
		int shareFlag = resource.getShareFlag();
		String metaData = StrUtils.nvl(resource.getMetaData()).equals("")? "" : resource.getMetaData();
		User user = SecurityUtils.getLoginUser();
		
		Playlist pl = new Playlist();
		pl.setPlaylist_id(playlistId);
		pl.setPlaylist_name(playlistName);
		pl.setPlaylist_meta_data(metaData);
		pl.setDevice_type(resource.getDeviceType());
		// The device type version must parse as a float, or the build fails.
		pl.setDevice_type_version(Float.parseFloat(resource.getDeviceTypeVersion()));
		pl.setTotal_size(totalSize);
		pl.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
		pl.setOrganization_id(user.getRoot_group_id());
		
		pl.setOrganization_id(user.getRoot_group_id());
		// When groupId is null or 0, the playlist goes to the user's root group. For an MU user
		// that group is looked up from the user's root group id.
		if(groupId != null && groupId != 0) {

			pl.setGroup_id(new Long(groupId));
		}else {
			if(user.isMu()) {
				pl.setGroup_id(playlistInfo.getRootId(getLoginUserId(), user.getRoot_group_id()));
			}else {
				// group id 가 제공 되지 않았을 시 해당 계정에 최성위에 속한 group id (root group) 값을 셋팅 해 놓는다.
				pl.setGroup_id(pInfo.getRootId(getLoginUserId()));
			}
		}

		pl.setCreator_id(getLoginUserId());
		pl.setShare_flag(shareFlag);
		
		if(resource.getShuffleFlag()) {
			pl.setIs_shuffle("Y");
		}else {
			pl.setIs_shuffle("N");
		}
		if(isAddSubPlaylist) { 
			pl.setHas_sub_playlist(true);
		}else {
			pl.setHas_sub_playlist(false);
		}
		
		pl.setPlaylist_type(resource.getPlaylistType());
		pl.setAms_mode(resource.getAmsMode());
		pl.setAms_direct_play(resource.getAmsDirectPlay());
		//playlist_type 이 2(VWL) 인경우는 is_vwl 값을 Y로 넣어주고 그외에는 N 
		if("2".equals(resource.getPlaylistType())) {
			pl.setIs_vwl("Y");
		}else {
			pl.setIs_vwl("N");
		}
		pl.setDefault_content_duration(resource.getDefaultContentDuration());
		pl.setArr_content_list(contentList);
		if("3".equals(resource.getPlaylistType())) {
			ArrayList<SyncPlaylist> syncPlaylistList = new ArrayList<SyncPlaylist>();
			List<V2PlaylistItemResource> items = resource.getContents(); 
			// Items are grouped by sync play id, giving one SyncPlaylist per group whose is_sync
			// comes from the group's first item. A null sync play id makes groupingBy throw, and
			// group order is not fixed.
			Map<String, List<V2PlaylistItemResource>> tMap = items.stream().collect(Collectors.groupingBy(V2PlaylistItemResource::getSyncPlayId));
			tMap.entrySet().stream().forEach(entry -> {
				List<V2PlaylistItemResource> list = entry.getValue();
				if(list == null || list.isEmpty()) {
					return;
				}
				V2PlaylistItemResource item = list.get(0);
				SyncPlaylist sPlaylist = new SyncPlaylist();
				sPlaylist.setPlaylist_id(playlistId);
				sPlaylist.setSync_play_id(item.getSyncPlayId());
				sPlaylist.setIs_sync(item.getSyncStatus());
				syncPlaylistList.add(sPlaylist);
			});
			pl.setSync_status_list(syncPlaylistList);
		}else if("5".equals(resource.getPlaylistType())){
			pl.setIgnore_tag(resource.getIgnoreTag());
			pl.setEvenness_playback(resource.getEvennessPlayback());
		}
		// The count always comes from contentList, including for type "5".
		pl.setContent_count(contentList.size());
		// Tags are stored only for PREMIUM playlists.
		if("PREMIUM".equals(resource.getProductType())) {
			pl.setTagList(tagArrayList);
		}
		
		return pl;
	}
}
