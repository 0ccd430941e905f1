package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistListResourceResponse;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {
    protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PageResource getPlaylistByFilter(final V2PlaylistFilter filter) throws Exception {
	    String sort = filter.getSortColumn();
		String sortOrder = filter.getSortOrder();
		String cmd = StrUtils.nvl(filter.getSubMenu()).equals("")?"INIT" : filter.getSubMenu();
		String groupType = StrUtils.nvl(filter.getGroupType()).equals("")?"ALL" : filter.getGroupType();
		String groupId = StrUtils.nvl(filter.getGroupId()).equals("")?"0" : filter.getGroupId();

		// Group 0 means no specific group, so authority is checked only for a real group. A
		// non-numeric id throws NumberFormatException.
		if(!groupId.equals("0")) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));
		}

		String userId = StrUtils.nvl(filter.getUserId()).equals("")?"" : filter.getUserId();
		List<String> creatorIds = (filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty())?filter.getCreatorIds() : new ArrayList<String>();
		String userOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("")?"" : filter.getUserOrganizationId();
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("")?"" : filter.getSearchText();
		String searchId = StrUtils.nvl(filter.getSearchId()).equals("") ?"-1":filter.getSearchId();
		String deviceType = filter.getDeviceType();
		List<String> playlist_type_list = filter.getPlaylistTypes();
		String playlist_type = null;
		// A null list adds no type condition, and an empty list becomes "NONE". A list containing
		// "on" selects all types 0 to 6.
		if(playlist_type_list != null){
			if(playlist_type_list.isEmpty()){
				playlist_type = "NONE";
			}else{
				if(playlist_type_list.contains("on")){
					playlist_type = "0,1,2,3,4,5,6";
				}else{
					playlist_type = convertString(playlist_type_list);
				}
			}
		}
		String productType = StrUtils.nvl(filter.getProductType()).equals("")?"":filter.getProductType();

		String startModifiedDate = StrUtils.nvl(filter.getStartModifiedDate()).equals("")? "" : filter.getStartModifiedDate();
		String endModifiedDate = StrUtils.nvl(filter.getEndModifiedDate()).equals("")? "" : filter.getEndModifiedDate();
		String searchCreator = StrUtils.nvl(filter.getSearchCreator()).equals("") ? "" : filter.getSearchCreator();
		String deviceTypeParameter =  deviceType;
		String deviceTypeVersionParameter = filter.getDeviceTypeVersion();
		String adSchedule = filter.getAdSchedule();
		String isVwl = filter.getIsVwl();
		String isSync = filter.getIsSync();
		String isVwlMode = filter.getIsVwlMode();
		String category = "";

		List categoryList = filter.getCategoryIds();

		if(categoryList != null){
			if (categoryList.size() > 0) {
				category = convertString(categoryList);
			}
		}

		Locale locale = SecurityUtils.getLocale();
		UserContainer userContainer = SecurityUtils.getUserContainer();

		PlaylistInterface cmsDao = DAOFactory.getPlaylistInfoImpl(productType);

		//Page
    	int startIndex = 1;
        int results = 10;
        startIndex = filter.getStartIndex();
		results = filter.getPageSize();

		ContentInfoImpl ci =  ContentInfoImpl.getInstance();
		boolean canEditOthers = false;
		Boolean canReadUnshared = false;

		// This must run before getCanEditOthers, so that a "byUser" request is evaluated with
		// group type ALL.
		if (cmd.equalsIgnoreCase("byUser")) {
			groupType = "ALL";
		}

		canEditOthers = cmsDao.getCanEditOthers(userId, groupType, null);

		ListManager listMgr = new ListManager(cmsDao,"commonlist");
		
		if(deviceTypeParameter != null) {
			listMgr.addSearchInfo("deviceType", deviceTypeParameter);
			// A non-numeric version throws NumberFormatException. For SPLAYER, the version is
			// mandatory.
			if(deviceTypeVersionParameter != null && !deviceTypeVersionParameter.equals("")) {
				float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
				listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
			} else if(deviceTypeParameter.equalsIgnoreCase("SPLAYER")){
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_TOGETHER, "SPLAYER","DeviceTypeVersion");
			}
		}
		
		// "true" means no VWL restriction, and any other non-empty value keeps only non-VWL
		// playlists.
		if(isVwl != null && !isVwl.equals("")) {
			if(isVwl.equals("true")) {
				isVwl = "";
			} else {
				listMgr.addSearchInfo("isVwl", "N");
			}
		} else {
			isVwl = "";
		}
		
		if(isVwlMode != null && !isVwlMode.equals("")) {
			if(isVwlMode.equals("true")) {
				listMgr.addSearchInfo("is_vwl_mode", "Y");
			}
		} 
		
		// Unlike isVwl, an empty string here is not "true", so it still restricts the list to
		// playlists without sync play.
		if(isSync != null) {
			if(isSync.equals("true")) {
				isSync = "";
			} else {
				listMgr.addSearchInfo("use_sync_play", "N");
			}
		} else {
			isSync = "";
		}

		// adSchedule takes priority over any type list from playlistTypes. "true" keeps only type
		// 4, and anything else keeps every type except 4.
		if(adSchedule != null && !adSchedule.equals("")) {
			if(adSchedule.equals("true")) {
				playlist_type = "4";
			} else {
				playlist_type = "0,1,2,3,5,6";
			}
		}

		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", sortOrder);

		// Escape LIKE special characters with '^'
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		listMgr.addSearchInfo("searchText", searchText);
		listMgr.addSearchInfo("isSelect", null);
		listMgr.addSearchInfo("selId", null);
		listMgr.addSearchInfo("searchCreator", searchCreator);
		

		//Category condition
		if(category != null && !category.equals("")) {
			listMgr.addSearchInfo("category", category);
		}
		//User Filter condition
		if(creatorIds != null && !creatorIds.isEmpty()) {
			listMgr.addSearchInfo("userFilter", creatorIds.toArray(new String[creatorIds.size()]));
		}
		// ADSchedule condition
		if(playlist_type != null){
			listMgr.addSearchInfo("playlist_type", playlist_type);
		}
		// The view range is set only for USER and ORGAN listings. It widens to all only for users
		// who may edit others' playlists.
		if (groupType.equalsIgnoreCase("USER") ||  groupType.equalsIgnoreCase("ORGAN")) {
			if (canEditOthers) {
				listMgr.addSearchInfo("viewRange", "all");
			} else {
				listMgr.addSearchInfo("viewRange", "shared");
			}
		}
		// USER uses the requested userId. GROUPED uses the group's creator when known, else the
		// requested userId. Every other type uses the login user.
		if (groupType.equalsIgnoreCase("USER")) {
			listMgr.addSearchInfo("creatorID", userId);
		} else if (groupType.equalsIgnoreCase("GROUPED")) {
			Group targetGroup = cmsDao.getGroupInfo(Long.valueOf(groupId));
			if(targetGroup != null) {
				if(targetGroup.getCreator_id() != null) {
					userId= targetGroup.getCreator_id();
				}
			}
			listMgr.addSearchInfo("creatorID", userId);
		} else {
			listMgr.addSearchInfo("creatorID", getLoginUserId());
		}

		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList =  abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());

		for (Iterator<Map> it = abilityList.iterator(); it.hasNext();) {
			Map abilityMap = it.next();
			String abilityValue = (String) abilityMap.get("ability_name");
			// For PREMIUM, either content or playlist manage authority grants unshared read. The
			// continue skips the Lite check. Other product types rely on the Lite authority only.
			if(productType.equalsIgnoreCase("PREMIUM")){
				if(abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					canReadUnshared = true;
				}else if(abilityValue.equalsIgnoreCase("Playlist Manage Authority")){
					canReadUnshared = true;
				}
				continue;
			}
			if(abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")) {
				canReadUnshared = true;
			}
		}
		// userId may by now be the creator of a GROUPED target group. So listing your own, or your
		// own group's, playlists always allows unshared items. The match ignores case.
		if(userId.equalsIgnoreCase(userContainer.getUser().getUser_id())){
			canReadUnshared = true;
		}

		listMgr.addSearchInfo("canReadUnshared", canReadUnshared);
		listMgr.addSearchInfo("searchID", searchId);
		listMgr.setLstSize(Integer.valueOf(results));

		listMgr.addSearchInfo("startDate", startModifiedDate);
		listMgr.addSearchInfo("endDate", endModifiedDate);
		AbilityUtils ability = new AbilityUtils();
		boolean hasContentManage = ability.checkAuthority("Content Manage");
		listMgr.addSearchInfo("hasContentManage", hasContentManage);
		
		// searchId defaults to "-1", which selects the plain playlist list. A value of 0 or more
		// runs the saved-search section instead.
		if(Long.parseLong(searchId) >= 0){
			listMgr.setSection("getSearchList");
		}else{
			if (groupType.equalsIgnoreCase("GROUPED")) {
				listMgr.addSearchInfo("groupID", groupId);
				listMgr.addSearchInfo("listType", groupType);
				listMgr.setSection("getPlaylistList");
			}else{
				listMgr.addSearchInfo("listType", groupType);;
				listMgr.setSection("getPlaylistList");
			}
		}
		
		if(userOrganizationId != null && !userOrganizationId.isEmpty()) {
			listMgr.addSearchInfo("byUserOrganizationId", userOrganizationId);
		}

		PageManager pageMgr = null;

		List<Playlist> playlistList = listMgr.V2dbexecute(startIndex, results);
		
		pageMgr = listMgr.getPageManager();

		PlaylistDao dao = new PlaylistDao();
		
        V2PageResource resource = new V2PageResource<V2PlaylistListResourceResponse>();


		// Any failure while building the response is logged and reported as
		// INTERNAL_SERVER_ERROR_SQLERROR.
		try {
			List<V2PlaylistListResourceResponse> list = new ArrayList<>();
			List<V2PlaylistListResourceResponse> resList = V2PlaylistFactory.playlistListResourceResponseBuilder(playlistList, productType);

			resource = V2PageResource.createPageResource(resList, pageMgr);
			resource.setStartIndex(startIndex);
			
		} catch (Exception e) {
			logger.error("[MagicInfo_Playlist] fail playlist list e : " + e.getMessage(), e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return resource;
	}
}
