/*
 * Serves paged playlist lists for the REST layer and exports a filtered list as PDF or Excel. Most
 * list paths follow one pattern: default each blank filter value, copy it into a ListManager as
 * named search info, add the caller's creator and visibility rules, pick a query section, run
 * V2dbexecute, then read the PageManager and build a V2PageResource through V2PlaylistFactory. The
 * ResponseBody variant instead builds a plain condition map for PlaylistDao and assembles
 * PlaylistResource items, with their thumbnails, itself. The DAO fields and the message source are
 * created once per service instance and shared by all calls.
 */
package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.cms.model.PlaylistResource;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.CommonListManager;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistLogInterface;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistListResourceResponse;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2PlaylistListAjaxService")
@Transactional
@Deprecated
public class V2PlaylistListAjaxServiceImpl implements V2PlaylistListAjaxService {

	/**
	 * Records the exceptions that the list builders catch, including the failures that are turned
	 * into a Fail status or an empty page.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Message source shared by all calls; playlistExport sets its basename at the start of each
	 * call, before it looks up any column title.
	 */
	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
	/**
	 * Can be injected through the setter, but playlistExport replaces it with a new instance on
	 * every Excel export.
	 */
	private DeviceStatisticsDownloadService downloadService = null;
	
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}

	/**
	 * Playlist interface fixed to the PREMIUM product type; the ResponseBody list uses it for all
	 * tagged-content, thumbnail and content-list lookups, whatever product type the filter
	 * carries.
	 */
	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
	PlaylistInfo playlistInfo	 = PlaylistInfoImpl.getInstance();
	ContentInfo cInfo = ContentInfoImpl.getInstance();

	PlaylistLog pLog = new PlaylistLog();
	PlaylistLogInterface logInfo = DAOFactory.getPlaylistLogInfoImpl("PREMIUM");

	/**
	 * Runs both the page query and the count query of the ResponseBody list; both get the same
	 * condition map, so the total counts the same filtered rows as the page.
	 */
	PlaylistDao pDao = new PlaylistDao();
	ContentDao contentTreeDao = new ContentDao();
	LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
	 /**
	  * Returns true only when the call passes through the Spring security proxy; a caller without
	  * Playlist Manage Authority is rejected with AccessDeniedException before the body runs.
	  */
	 @PreAuthorize("hasAnyAuthority('Playlist Manage Authority')")
	 public boolean canReadUnshared() {
		return true;
	}

	/**
	 * Returns true when any of the user's abilities is named Playlist Manage Authority, compared
	 * without regard to case. An empty ability list gives false. Unlike the ListManager paths,
	 * Content Manage Authority does not count here.
	 */
	private boolean hasPlaylistManageAbility(String userId) throws Exception {
		List<Map> abilityList = AbilityInfoImpl.getInstance().getAllAbilityListByUserId(userId);
		for (Map abilityMap : abilityList) {
			if ("Playlist Manage Authority".equalsIgnoreCase((String) abilityMap.get("ability_name"))) {
				return true;
			}
		}
		return false;
	}
	 
	/**
	 * Reads the filter and runs the post-authority check for the playlist group, then returns
	 * null, so the caller gets no page from this overload. A null or non-numeric group id makes
	 * Long.parseLong throw NumberFormatException before the check runs.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PageResource getPlayListAjax(V2PlaylistFilter filter, String cmd, HttpServletRequest request, HttpServletResponse response) throws Exception {
	 
		int startIndex = filter.getStartIndex();
		int pageSize = filter.getPageSize();

		String groupType = filter.getGroupType();
		String groupId = filter.getGroupId();
		String sortColumn = filter.getSortColumn();
		String sortOrder = filter.getSortOrder();
		String deviceType = filter.getDeviceType();
		String searchText = filter.getSearchText();
		String endModifiedDate =  filter.getEndModifiedDate();
		String startModifiedDate = filter.getStartModifiedDate();
		List<String> creatorIds = filter.getCreatorIds();
		String userOrganizationId = filter.getUserOrganizationId();
		String searchId = filter.getSearchId();
		
		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));
		
		return null;
	
	}
	
	@Override	
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public ResponseBody getPlayListAjax(V2PlaylistFilter filter) throws Exception {
		// Built before the try so that both the success path and the catch below fill and return
		// the same object.
		ResponseBody responsebody = new ResponseBody();
		try {
		    int startIndex = filter.getStartIndex();
			int pageSize = filter.getPageSize();
	
			String groupType = filter.getGroupType();
			String groupId = filter.getGroupId();
			String sortColumn = filter.getSortColumn();
			String sortOrder = filter.getSortOrder();
			String deviceType = filter.getDeviceType();
			String searchText = filter.getSearchText();
			String endModifiedDate =  filter.getEndModifiedDate();
			String startModifiedDate = filter.getStartModifiedDate();
			
			// Used only in the thumbnail fallback, to look up the thumbnail of the active
			// version's content.
			ContentInfo contentDao = ContentInfoImpl.getInstance();
			UserContainer container = SecurityUtils.getUserContainer();
			boolean canEditOthers = true;
			// Starts as true but is always replaced by the ability check below before it is put
			// into the condition map.
			Boolean canReadUnshared = true;
			String userId = SecurityUtils.getLoginUserId();
			
			// The condition map drives both the page and the count query. The search id is fixed
			// at -1, and the creator is always the logged-in user, whatever the filter holds.
			Map conditionMap = new HashMap();
			conditionMap.put("device_type", deviceType);
			conditionMap.put("sortColumn", sortColumn);
			conditionMap.put("sortOrder", sortOrder);
			conditionMap.put("searchText", searchText);
			conditionMap.put("isSelect", null);
			conditionMap.put("selId", null);
			conditionMap.put("searchCreator", "");
			conditionMap.put("creatorID", userId);
			conditionMap.put("searchID", "-1");
			conditionMap.put("startDate", startModifiedDate);
			conditionMap.put("endDate", endModifiedDate);
			conditionMap.put("listType", groupType);
			// Any exception from the ability lookup other than AccessDeniedException goes straight
			// to the outer catch. The RestServiceException thrown here is also an Exception, so
			// the outer catch turns it into a Fail response as well.
			try {
				canReadUnshared = hasPlaylistManageAbility(userId);
			} catch(AccessDeniedException e) {
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
			}
			conditionMap.put("canReadUnshared", canReadUnshared);
			
			// A null group type throws NullPointerException here, which the outer catch reports as
			// a Fail status.
			if(groupType.equalsIgnoreCase("GROUPED")) {
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			} else {
				conditionMap.put("groupID", groupId);
				conditionMap.put("listType", groupType);
			}
			
			// startIndex and pageSize are passed to the DAO as given, with no defaults or bounds
			// applied here.
			List<Playlist> playlistList = pDao.getPlaylistListPage(conditionMap, startIndex, pageSize);
			List<PlaylistResource> list = new ArrayList<PlaylistResource>();
			for (int i = 0; i < playlistList.size(); i++) {
				
				Playlist playlist = playlistList.get(i);
				
				Playlist version = pInfo.getPlaylistActiveVerInfo(playlist.getPlaylist_id());
				

				PlaylistResource resource = new PlaylistResource();
				PlaylistDao playlistDao = new PlaylistDao();
				// set thumbnails				
				ContentFile thumbnailFile = null;
				
				// Chooses how the thumbnail is found. Type "5" uses its tagged content. Every
				// other type tries, in order: the playlist's own thumbnail file, the active
				// version's content, and the first content of the playlist. A null playlist type
				// throws here and fails the whole response.
				if (playlist.getPlaylist_type().equals("5")) {
					// type 5: thumbnail of the first tagged content
					List<Content> ContentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
					
					thumbnailFile = new ContentFile();
					
					// initialize thumbnail Info 
					if(ContentList != null && ContentList.size() > 0) {
						resource.setThumbFileName(ContentList.get(0).getThumb_file_name());
						// Builds the servlet path from the first tagged content: the file name is
						// URL-encoded as UTF-8 and "_MEDIUM.PNG" is appended. For example, id 12
						// with name "a b.png" gives thumb_id=12&thumb_filename=a+b.png_MEDIUM.PNG.
						resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id="+ContentList.get(0).getThumb_file_id() + "&thumb_filename="+URLEncoder.encode(ContentList.get(0).getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
					} else {
						// With no tagged content, both the name and the path point to a fixed
						// NOIMAGE placeholder, so type-5 rows always carry a thumbnail.
						resource.setThumbFileName("NOIMAGE_THUMBNAIL.PNG");
						resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=NOIMAGE_THUMBNAIL&thumb_filename=NOIMAGE_THUMBNAIL.PNG_MEDIUM.PNG");
					}
					
				} else {
					 // Second source: the thumbnail file stored for the playlist itself, looked up
					 // by playlist id only.
					 thumbnailFile = pInfo.getThumbFileInfo(playlist.getPlaylist_id()); 

					 if (thumbnailFile != null) {
					      resource.setThumbFileName(thumbnailFile.getFile_name());
					      resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id="+ thumbnailFile.getFile_id() + "&thumb_filename=" + URLEncoder.encode(thumbnailFile.getFile_name(), "UTF-8") + "_MEDIUM.PNG");
					      
					 } else {
					      // Third source: the active version record, which gives the content id
					      // whose thumbnail is used.
					      Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(playlist.getPlaylist_id());
					      
					      
					      if (playlistInfo != null) {
					    	  
					    	  Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
								
							  // initialize thumbnail Info 
							  if (contentInfo != null) {
								  // Only the file name field is set, as "id|name" with no path;
								  // for example, id 7 and name x.png give "7|x.png".
								  String thumbnailInfo = contentInfo.getThumb_file_id() + "|" + contentInfo.getThumb_file_name();
								  resource.setThumbFileName(thumbnailInfo);  
							  } else {
								  // Last source: the first content of the playlist's current
								  // version. If the list is empty or its first entry is null, the
								  // resource keeps no thumbnail at all.
								  List<Content> tmpList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
								  if(tmpList != null && tmpList.size() > 0) {
									  Content playlistContent = tmpList.get(0);
									  if(playlistContent != null) {
										  resource.setThumbFileName(playlistContent.getThumb_file_name());
										  resource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + playlistContent.getThumb_file_id() + "&thumb_filename=" + URLEncoder.encode(playlistContent.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
									  }
								  }
							  }				  
					      }
					 }
				}
			
				resource.setPlaylistId(playlist.getPlaylist_id());
				// Each "<" becomes "&lt", so "a<b" is stored as "a&ltb".
				resource.setPlaylistName(playlist.getPlaylist_name().replaceAll("<", "&lt"));
				resource.setDeviceType(playlist.getDevice_type());
				resource.setDeviceTypeVersion(playlist.getDevice_type_version() + "");
				resource.setContentCount(playlist.getContent_count());
				// A value with no colon gives 0. Otherwise the first three parts are read as
				// hours, minutes and seconds; for example, "01:02:03" gives 3600 + 120 + 3 = 3723.
				String[] convertToSeconds = playlist.getPlay_time().split(":");
				if(convertToSeconds.length == 1) {
					resource.setPlayTime(0L);	
				} else {
					resource.setPlayTime(Long.valueOf(convertToSeconds[0]) * 3600 + Long.valueOf(convertToSeconds[1]) * 60 + Long.valueOf(convertToSeconds[2]));	
				}
				
				resource.setTotalSize(playlist.getTotal_size());
				// The date is turned into text and parsed back as a java.sql.Timestamp before
				// TimeUtil converts it to GMT.
				resource.setLastModifiedDate(TimeUtil.getGMTTime(Timestamp.valueOf(playlist.getLast_modified_date().toString())));
				resource.setShareFlag(playlist.getShare_flag());
				resource.setGroupName(playlist.getGroup_name());
				resource.setMetaData(playlist.getPlaylist_meta_data());
				resource.setCreatorId(playlist.getCreator_id());
				resource.setPlaylistType(playlist.getPlaylist_type());
				resource.setVersionId(playlist.getVersion_id());
				 list.add(resource);	
			}
			
			// The count is read only after every row has been built, so an exception in any row
			// leaves the total unset and the status Fail.
			int totalCount = pDao.getPlaylistListCnt(conditionMap);
			responsebody.setTotalCount(totalCount);
			responsebody.setItems(list);
			responsebody.setStatus("Success");
			
		} catch (Exception e) {
			// Only the message is logged. The caller always receives the body, never the
			// exception, with the status telling success from failure.
			logger.error(e.getMessage());
			responsebody.setStatus("Fail");
			responsebody.setErrorMessage(e.getMessage());
		}
		
		return responsebody;
	}
	/**
	 * Lists page startIndex/pageSize with fixed defaults: newest modification first, PREMIUM
	 * product, search id -1, and every other filter null. The arguments are passed by position, so
	 * the local deviceType lands in device_type and deviceVersion lands in the deviceType
	 * parameter; all of them are null, so none of them filters.
	 */
	@Override
	 public V2PageResource getPlayListAjax(int startIndex, int pageSize, HttpServletResponse response) throws Exception {
		String sortColumn = "last_modified_date";
		String sortOrder = "desc";
		String cmd = "";
		
		String groupType = null;
		String groupId = null;
		String creatorId = null;
		String byUserOrganizationId = null;
		String searchText = null;
		String searchId = "-1";
		String deviceType = null;
		String isSelect = null;
		String selId = null;
		String productType = "PREMIUM";
		String startDate = null;
		String endDate = null;
		String searchCreator = null;
		String deviceVersion = null;
		String updateContentOnly = null;
		String deviceTypes = null;
		String isVwl = null;
		String isSync = null;
		String isVwlMode = null;		
		String userFilter = null;
		String category = null;
		String playlistType = null;
		return getPlayListAjax(sortColumn, sortOrder, cmd, groupType, groupId, creatorId, byUserOrganizationId, searchText,
			searchId, deviceType, isSelect, selId, updateContentOnly, playlistType, productType, startDate, endDate, searchCreator, deviceVersion,
			deviceTypes, updateContentOnly, isVwl, isSync, isVwlMode, userFilter, category, startIndex, pageSize,
			response);

	 }
	/**
	 * Builds the ListManager query from loose request parameters and returns one page. Blank
	 * values are defaulted first. A non-blank device_type short-circuits to an empty page. The
	 * rest becomes search info, creator and visibility rules, and a query section. Paging uses
	 * start and length as given.
	 */
	@Override
	public V2PageResource getPlayListAjax(String sort, String dir, String cmd, String group_type, String group_id,
			String user_id, String byUserOrganizationId, String search_text, String search_id, String device_type,
			String isSelect, String selId, String isExceptVwl, String playlistType, String productType,
			String search_start_date, String search_end_date, String search_creator, String deviceType,
			String deviceTypeVersion, String adSchedule, String isVwl, String isSync, String isVwlMode,String userFilter, String category, int start,
			int length, HttpServletResponse response) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();

        // The group check runs only for an explicit group id. A non-numeric id throws
        // NumberFormatException before any default is applied.
        if (!StrUtils.nvl(group_id).equals("")) {
        	RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(group_id));
        }
        
		// Defaults: group type ALL, group id "0" and search id "-1"; the other text filters become
		// "" when null or blank.
		group_type = StrUtils.nvl(group_type).equals("") ? "ALL" : group_type;
		group_id = StrUtils.nvl(group_id).equals("") ? "0" : group_id;
		user_id = StrUtils.nvl(user_id).equals("") ? "" : user_id;
		byUserOrganizationId = StrUtils.nvl(byUserOrganizationId).equals("") ? "" : byUserOrganizationId;
		search_text =	StrUtils.nvl(search_text).equals("") ? "" : search_text;
		search_id =	StrUtils.nvl(search_id).equals("") ? "-1" : search_id;
		String playlist_type = playlistType;
		productType =	StrUtils.nvl(productType).equals("") ? "" : productType;

		search_start_date = StrUtils.nvl(search_start_date).equals("") ? "" : search_start_date;
		search_end_date = StrUtils.nvl(search_end_date).equals("") ? "" : search_end_date;
		search_creator = StrUtils.nvl(search_creator).equals("") ? "" : search_creator;

		// Turns the literal text "null" into a real null, so no device-type filter is applied.
		if ("null".equals(deviceType)) {
			deviceType = null;
		}

		// GROUPED repeats the group check; when the id was blank it now runs against the defaulted
		// group "0".
		if (group_type.equalsIgnoreCase("GROUPED")) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(group_id));
		}
		
		String deviceTypeParameter = deviceType;
		String deviceTypeVersionParameter = deviceTypeVersion;		

		Locale loc = SecurityUtils.getLocale();
		// After the defaulting above, search_id is never null here; this step only turns the
		// literal text "null" into "-1".
		if(search_id == null || search_id.equalsIgnoreCase("null")) search_id = "-1";
		
		response.setContentType("application/json;charset=UTF-8");

		PlaylistInterface cmsDao = null;

		// The DAO is chosen by product type; productType may be "" here, and the same value later
		// decides which abilities count.
		cmsDao = DAOFactory.getPlaylistInfoImpl(productType);

		// a device_type filter yields an empty page
		if (device_type != null && !device_type.equals("")) {
			CommonListManager cmsWrapper = new CommonListManager();
			int cnt = 0;
			int startIndex = 1;
			List<V2PlaylistListResourceResponse> resList = new ArrayList<V2PlaylistListResourceResponse>();
			V2PageResource<V2PlaylistListResourceResponse> resource = new V2PageResource<V2PlaylistListResourceResponse>();
			// The page holds no rows and a zero total, and its start index is set to 1 whatever
			// start was requested.
			resource = V2PageResource.createPageResource(resList, 0);
			resource.setStartIndex(startIndex);
			return resource;
		}

		int startIndex = start;
		int results = length;

		ContentInfoImpl.getInstance();

		boolean canEditOthers = false;
		Boolean canReadUnshared = false;

		// The byUser sub-menu lists across all groups.
		if (cmd.equalsIgnoreCase("byUser")) {
			group_type = "ALL";
		}
		
		// Decides further down whether USER or ORGAN listings see all playlists or only shared
		// ones.
		canEditOthers = cmsDao.getCanEditOthers(user_id, group_type, null);
		ListManager listMgr = new ListManager(cmsDao, "commonlist");

		listMgr.addSearchInfo("deviceType", deviceTypeParameter);
		// A version such as "2.0" is sent as the float 2.0f; a non-numeric value throws
		// NumberFormatException.
		if (deviceTypeVersionParameter != null && !deviceTypeVersionParameter.equals("")) {
			float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
			listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
		}

		// "true" applies no filter; any other non-null value restricts to isVwl = N; null also
		// applies no filter.
		if (isVwl != null) {
			if (isVwl.equals("true")) {
				isVwl = "";
			} else {
				listMgr.addSearchInfo("isVwl", "N");
			}
		} else {
			isVwl = "";
		}

		// Only the exact text "true" adds the is_vwl_mode = Y filter.
		if ((isVwlMode != null) && isVwlMode.equals("true")) {
			listMgr.addSearchInfo("is_vwl_mode", "Y");
		}

		// Same rule as isVwl: anything but "true" restricts to use_sync_play = N, and null applies
		// no filter.
		if (isSync != null) {
			if (isSync.equals("true")) {
				isSync = "";
			} else {
				listMgr.addSearchInfo("use_sync_play", "N");
			}
		} else {
			isSync = "";
		}

		// A non-null adSchedule replaces the caller's playlistType: "true" selects type "4", and
		// any other value selects the list "0,1,2,3,5,6".
		if (adSchedule != null) {
			if (adSchedule.equals("true")) {
				playlist_type = "4";
			} else {
				playlist_type = "0,1,2,3,5,6";
			}
		}
		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", dir);

		// escape special characters for the search
		search_text = search_text.replaceAll("\\[", "^[");
		search_text = search_text.replaceAll("]", "^]");
		search_text = search_text.replaceAll("%", "^%");
		// The three replacements run in this order, so "50%[a]" becomes "50^%^[a^]".
		listMgr.addSearchInfo("searchText", search_text);

		listMgr.addSearchInfo("isSelect", isSelect);
		listMgr.addSearchInfo("selId", selId);
		listMgr.addSearchInfo("searchCreator", search_creator);

		if (category != null && !category.equals("")) {
			listMgr.addSearchInfo("category", category);
		}

		if (userFilter != null && !userFilter.equals("")) {
			// A comma list such as "u1,u2" becomes the array {"u1","u2"}; empty parts between
			// commas are kept, trailing ones are dropped by split.
			String[] userFilterStr = userFilter.split(",");
			listMgr.addSearchInfo("userFilter", userFilterStr);
		}

		if (playlist_type != null) {
			listMgr.addSearchInfo("playlist_type", playlist_type);
		}

		// Past the early return, device_type can only be null or empty here, so at most an empty
		// value is added.
		if (device_type != null) {
			listMgr.addSearchInfo("device_type", device_type);
		}

		// Only USER and ORGAN listings carry a view range; it depends on canEditOthers computed
		// above.
		if (group_type.equalsIgnoreCase("USER") || group_type.equalsIgnoreCase("ORGAN")) {
			if (canEditOthers) {
				listMgr.addSearchInfo("viewRange", "all");
			} else {
				listMgr.addSearchInfo("viewRange", "shared");
			}
		}

		// USER filters on the logged-in user and is then treated as ALL for the list type. GROUPED
		// replaces user_id with the group's creator, which also feeds the own-user check below.
		// Every other type filters on the logged-in user.
		if (group_type.equalsIgnoreCase("USER")) {
			listMgr.addSearchInfo("creatorID", getLoginUserId());
			group_type = "ALL";
		} else if (group_type.equalsIgnoreCase("GROUPED")) {
			user_id = (cmsDao.getGroupInfo(Long.valueOf(group_id))).getCreator_id();
			listMgr.addSearchInfo("creatorID", user_id);
		} else {
			listMgr.addSearchInfo("creatorID", getLoginUserId());
		}
		
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		// For PREMIUM, Content Manage or Playlist Manage Authority lets the caller read unshared
		// playlists; for any other product type only Lite Playlist Manage Authority does.
		List<Map> abilityList =	abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());
		for (Map abilityMap: abilityList) {
			String abilityValue = (String)abilityMap.get("ability_name");
			if (productType.equalsIgnoreCase("PREMIUM")) {
				if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					canReadUnshared = true;
				} else if (abilityValue.equalsIgnoreCase("Playlist Manage Authority")) {
					canReadUnshared = true;
				}
			} else {
				if (abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")) {
					canReadUnshared = true;
				}
			}
		}
		
		// Also true when the requested user, or the group creator for GROUPED, is the caller,
		// compared without regard to case.
		if (user_id.equalsIgnoreCase(userContainer.getUser().getUser_id())) {
			canReadUnshared = true;
		}
		
		listMgr.addSearchInfo("canReadUnshared", canReadUnshared);
		listMgr.addSearchInfo("searchID", search_id);
		// Page size for the manager; it must be set along with all search info before V2dbexecute
		// runs.
		listMgr.setLstSize(Integer.valueOf(results));
		listMgr.addSearchInfo("startDate", search_start_date);
		listMgr.addSearchInfo("endDate", search_end_date);

		// A non-negative search id selects the saved-search query and ignores group type.
		// Otherwise getPlaylistListByFilter runs, with groupID added only for GROUPED. A
		// non-numeric search id throws NumberFormatException here.
		if (Long.parseLong(search_id) >= 0) {
			listMgr.setSection("getSearchList");
		} else if (group_type.equalsIgnoreCase("GROUPED")) {
			listMgr.addSearchInfo("groupID", group_id);
			listMgr.addSearchInfo("listType", group_type);
			listMgr.setSection("getPlaylistListByFilter");
		} else {
			listMgr.addSearchInfo("listType", group_type);
			listMgr.setSection("getPlaylistListByFilter");
		}

		if (byUserOrganizationId != null && !byUserOrganizationId.isEmpty()) {
			listMgr.addSearchInfo("byUserOrganizationId", byUserOrganizationId);
		}		

		PageManager pageMgr = null;
		// Runs the selected section; getPageManager is read afterwards because it holds the total
		// row count of this execution.
		List<Playlist> playlistList = listMgr.V2dbexecute(startIndex, results);
		pageMgr = listMgr.getPageManager();

		// Summary of the page that was returned: row count, total and filtered count, and the sort
		// used when a sort column was given.
		ListEntity list = new ListEntity();
		list.setRecordsReturned(playlistList.size());
		list.setTotalRecords(pageMgr.getTotalRowCount());
		list.setRecordsFiltered(pageMgr.getTotalRowCount());
		list.setStartIndex(startIndex);
		if (sort != null && !sort.equals("")) {
			list.setSort(sort);
			list.setDir(dir);

		}
		list.setResults(pageMgr.getInfo().getPageSize());

		ConvertUtil conv = new ConvertUtil();
		PlaylistDao contentDao = new PlaylistDao();

		V2PageResource resource = new V2PageResource<Object>();
			try {
				List<Object> list1 = new ArrayList<Object>();
				// A failure while converting rows is logged, and the empty resource created above
				// is returned in its place, with no error status.
				List<V2PlaylistListResourceResponse> resList = V2PlaylistFactory.playlistListResourceResponseBuilder(playlistList, productType);
				resource = V2PageResource.createPageResource(resList, pageMgr);
				resource.setStartIndex(startIndex);
			} catch (Exception e) {
				logger.error("[MagicInfo_Playlist] fail playlist list e : " + e.getMessage(), e);				
			}
		return resource;
	}
	
	/**
	 * Filter-based variant of the ListManager query. It differs from the loose-parameter overload
	 * in several ways: cmd defaults to INIT; creatorIds become the user filter; USER filters on
	 * the filter's user id; GROUPED and ALL use the getPlaylistList section; there is no
	 * device_type short-circuit or group check up front; and a conversion failure is rethrown
	 * instead of returning an empty page.
	 */
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	@Override
	public V2PageResource getPlayListByFilter(V2PlaylistFilter filter, HttpServletResponse response) throws Exception {
		String sort = filter.getSortColumn();
		String sortOrder = filter.getSortOrder();		
		String cmd = StrUtils.nvl(filter.getSubMenu()).equals("") ? "INIT" : filter.getSubMenu();
		String groupType = StrUtils.nvl(filter.getGroupType()).equals("") ? "ALL" : filter.getGroupType();
		String groupId = StrUtils.nvl(filter.getGroupId()).equals("") ? "0" : filter.getGroupId();
		String userId = StrUtils.nvl(filter.getUserId()).equals("") ? "" : filter.getUserId();
		// An absent creator list becomes an empty list, so no userFilter is added below.
		List<String> creatorIds = (filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty()) ? filter.getCreatorIds() : new ArrayList<String>();
		String userOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("") ? "" : filter.getUserOrganizationId();
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
		String searchId = StrUtils.nvl(filter.getSearchId()).equals("") ? "-1" : filter.getSearchId();
		String deviceType = filter.getDeviceType();
		List playlist_type_list = filter.getPlaylistTypes();
		String playlistType = null;
		if(playlist_type_list != null && playlist_type_list.size() > 0) {
			// Playlist types are joined with commas, so [1, 3] becomes "1,3".
			playlistType = convertString(playlist_type_list); 
		}
		
		String productType = StrUtils.nvl(filter.getProductType()).equals("") ? "" : filter.getProductType();
	
		String startModifiedDate = StrUtils.nvl(filter.getStartModifiedDate()).equals("") ? "" : filter.getStartModifiedDate();
		String endModifiedDate = StrUtils.nvl(filter.getEndModifiedDate()).equals("") ? "" : filter.getEndModifiedDate();
		String searchCreator = StrUtils.nvl(filter.getSearchCreator()).equals("") ? "" : filter.getSearchCreator();
		String deviceTypeParameter = deviceType;
		String deviceTypeVersionParameter = filter.getDeviceTypeVersion();
		String adSchedule = filter.getAdSchedule();
		String isVwl = filter.getIsVwl();
		String isSync = filter.getIsSync();
		String isVwlMode = filter.getIsVwlMode();
		String category = "";
		List categoryList = filter.getCategoryIds();
		if(categoryList != null && categoryList.size() > 0) {
			category = convertString(categoryList);
		}
		
		Locale loc = SecurityUtils.getLocale();		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		response.setContentType("application/json;charset=UTF-8");
		PlaylistInterface cmsDao = null;

			cmsDao = DAOFactory.getPlaylistInfoImpl(productType);		
	
		// These defaults are replaced by the filter's start index and page size before the query
		// runs.
		int startIndex = 1;
		int results = 10;
		
		ContentInfoImpl.getInstance();

		boolean canEditOthers = false;
		Boolean canReadUnshared = false;

		if (cmd.equalsIgnoreCase("byUser")) {
			groupType = "ALL";
		}
		
		canEditOthers = cmsDao.getCanEditOthers(userId, groupType, null);
		startIndex = filter.getStartIndex();
		results = filter.getPageSize();
		ListManager listMgr = new ListManager(cmsDao, "commonlist");

		listMgr.addSearchInfo("deviceType", deviceTypeParameter);
		if (deviceTypeVersionParameter != null && !deviceTypeVersionParameter.equals("")) {
			float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
			listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
		}

		// Here an empty isVwl counts as absent, the same as null, so it adds no filter.
		if (isVwl != null && !isVwl.equals("")) {
			if (isVwl.equals("true")) {
				isVwl = "";
			} else {
				listMgr.addSearchInfo("isVwl", "N");
			}
		} else {
			isVwl = "";
		}

		if ((isVwlMode != null) && !isVwlMode.equals("") && isVwlMode.equals("true")) {
			listMgr.addSearchInfo("is_vwl_mode", "Y");
		}

		if (isSync != null ) {
			if (isSync.equals("true")) {
				isSync = "";
			} else {
				listMgr.addSearchInfo("use_sync_play", "N");
			}
		} else {
			isSync = "";
		}

		if (adSchedule != null && !adSchedule.equals("")) {
			if (adSchedule.equals("true")) {
				playlistType = "4";
			} else {
				playlistType = "0,1,2,3,5,6";
			}
		}
		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", sortOrder);

		// escape special characters for the search
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		listMgr.addSearchInfo("searchText", searchText);

		listMgr.addSearchInfo("isSelect", null);
		listMgr.addSearchInfo("selId", null);
		listMgr.addSearchInfo("searchCreator", searchCreator);

		if (category != null && !category.equals("")) {
			listMgr.addSearchInfo("category", category);
		}

		if (creatorIds != null && !creatorIds.isEmpty()) {
			// Creator ids are passed as a String array, in the same form the other overload builds
			// from its comma list.
			listMgr.addSearchInfo("userFilter", creatorIds.toArray(new String[creatorIds.size()]));
		}

		if (playlistType != null) {
			listMgr.addSearchInfo("playlist_type", playlistType);
		}

		if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
			if (canEditOthers) {
				listMgr.addSearchInfo("viewRange", "all");
			} else {
				listMgr.addSearchInfo("viewRange", "shared");
			}
		}
		
		// USER uses the filter's userId, which may be "", and keeps USER as the list type.
		if (groupType.equalsIgnoreCase("USER")) {
			listMgr.addSearchInfo("creatorID", userId);
		} else if (groupType.equalsIgnoreCase("GROUPED")) {
			userId = (cmsDao.getGroupInfo(Long.valueOf(groupId))).getCreator_id();
			listMgr.addSearchInfo("creatorID", userId);
		} else {
			listMgr.addSearchInfo("creatorID", getLoginUserId());
		}
		
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList =	abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());
		for (Map abilityMap: abilityList) {
			String abilityValue = (String)abilityMap.get("ability_name");
			if (productType.equalsIgnoreCase("PREMIUM")) {
				if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					canReadUnshared = true;
				} else if (abilityValue.equalsIgnoreCase("Playlist Manage Authority")) {
					canReadUnshared = true;
				}
			} else {
				if (abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")) {
					canReadUnshared = true;
				}
			}
		}
		
		if (userId.equalsIgnoreCase(userContainer.getUser().getUser_id())) {
			canReadUnshared = true;
		}
		
		listMgr.addSearchInfo("canReadUnshared", canReadUnshared);
		listMgr.addSearchInfo("searchID", searchId);
		listMgr.setLstSize(Integer.valueOf(results));
		listMgr.addSearchInfo("startDate", startModifiedDate);
		listMgr.addSearchInfo("endDate", endModifiedDate);

		if (Long.parseLong(searchId) >= 0) {
			listMgr.setSection("getSearchList");
		} else if (groupType.equalsIgnoreCase("GROUPED")) {
			listMgr.addSearchInfo("groupID", groupId);
			listMgr.addSearchInfo("listType", groupType);
			// Both non-search branches use the getPlaylistList section, where the other overload
			// and the export use getPlaylistListByFilter.
			listMgr.setSection("getPlaylistList");
		} else {
			listMgr.addSearchInfo("listType", groupType);
			listMgr.setSection("getPlaylistList");
		}

		if (userOrganizationId != null && !userOrganizationId.isEmpty()) {
			listMgr.addSearchInfo("byUserOrganizationId", userOrganizationId);
		}		

		PageManager pageMgr = null;
		List<Playlist> playlistList = listMgr.V2dbexecute(startIndex, results);
		pageMgr = listMgr.getPageManager();

		PlaylistDao contentDao = new PlaylistDao();

		V2PageResource resource = new V2PageResource<Object>();

			try {
				List<Object> list1 = new ArrayList<Object>();
				List<V2PlaylistListResourceResponse> resList = V2PlaylistFactory.playlistListResourceResponseBuilder(playlistList, productType);
				resource = V2PageResource.createPageResource(resList, pageMgr);
				resource.setStartIndex(startIndex);
			} catch (Exception e) {
				logger.error("[MagicInfo_Playlist] fail playlist list e : " + e.getMessage(), e);
				// Unlike the loose-parameter overload, a conversion failure reaches the caller as
				// an SQL-error RestServiceException.
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
			}

		return resource;
	}
	
	/**
	 * Returns "" when no user container is bound, so callers can put the value into search info
	 * without a null check.
	 */
	public String getLoginUserId() {
		if(SecurityUtils.getUserContainer() ==null )
			return "";
		else
			return SecurityUtils.getUserContainer().getUser().getUser_id();
	}
	
	/**
	 * Joins the items with commas using their toString; ["a","b","c"] gives "a,b,c", and an empty
	 * list gives "". A null list throws NullPointerException.
	 */
	public String convertString(List list) {
		String result = "";
		if(!list.isEmpty() && list.size() > 0) {
			StringBuffer strBuf = new StringBuffer();
			for(int i = 0; i < list.size(); i++) {
				strBuf.append(list.get(i));
				if (i < list.size() - 1) {
					strBuf.append(",");
				}
			}
			result = strBuf.toString();
		}
		return result;
	}	
	
	/**
	 * Runs the same filtered query as getPlayListByFilter and exports the rows. PDF returns a
	 * ModelAndView rendered by PdfBuilder. Any other type writes an Excel file straight to the
	 * response and returns null. Column keys and localized titles are paired by position in the
	 * data map.
	 */
	@Override
	public ModelAndView playlistExport(V2PlaylistFilter filter, String exportType, HttpServletResponse response) throws Exception {
		rms.setBasename("resource/messages");
		// A blank export type means EXCEL; only "PDF", ignoring case, changes the file extension
		// and the output path.
		String type = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType;
		String fextention = "xls";
		
		if(type.equalsIgnoreCase("PDF")) {
			fextention = "pdf";
		} 
				
		String fileName = "PlalylistList" + "." + fextention;
		String sheetName = "Playlist";	
		Locale loc = SecurityUtils.getLocale();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String[] columnNames = null;
		// With this flag set to "true" the device_type column is left out; fieldNames below follow
		// the same rule, so the two arrays stay aligned.
		if(CommonConfig.get("yesco.ui.enable") != null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")) {
			String[] tmp = { "playlist_name", "content_count", "play_time", "total_size_str", "last_modified_date"};
			columnNames = tmp;
		} else {
			String[] tmp = { "device_type", "playlist_name", "content_count", "play_time", "total_size_str", "last_modified_date"};
			columnNames = tmp;
		}
		
		// Each title is first read in English and then used as the fallback when the caller's
		// locale has no message for that key.
		String defaultMessage = rms.getMessage("TABLE_PLAYLIST_NAME_P", null, new Locale("en"));
		String playlistNameTitle = rms.getMessage("TABLE_PLAYLIST_NAME_P", null, defaultMessage, loc);
		
		defaultMessage = rms.getMessage("TABLE_CONTENT_COUNT_P", null, new Locale("en"));
		String contentCountTitle = rms.getMessage("TABLE_CONTENT_COUNT_P", null, defaultMessage, loc);
		
		defaultMessage = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, new Locale("en"));
		String modifiedDateTitle = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, defaultMessage, loc);
		
		defaultMessage = rms.getMessage("TEXT_PLAY_TIME_P", null, new Locale("en"));
		String playTimeTitle = rms.getMessage("TEXT_PLAY_TIME_P", null, defaultMessage, loc);
		
		defaultMessage = rms.getMessage("TEXT_TOTAL_SIZE_P", null, new Locale("en"));
		String totalSize = rms.getMessage("TEXT_TOTAL_SIZE_P", null, defaultMessage, loc);
		
		defaultMessage = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, new Locale("en"));
		String SupportedDeviceTypeTitle = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, defaultMessage, loc);

		// fieldNames[i] is the header of columnNames[i]; adding or removing a column requires the
		// same change in both arrays.
		String[] fieldNames = null;
		if(CommonConfig.get("yesco.ui.enable") != null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")) {
			String[] tmp = {playlistNameTitle, contentCountTitle, playTimeTitle, totalSize, modifiedDateTitle};
			fieldNames = tmp;
		} else {
			String[] tmp = {SupportedDeviceTypeTitle, playlistNameTitle, contentCountTitle, playTimeTitle, totalSize, modifiedDateTitle};
			fieldNames = tmp;
		}
		
		String sort = filter.getSortColumn();
		String sortOrder = filter.getSortOrder();		
		String cmd = StrUtils.nvl(filter.getSubMenu()).equals("") ? "INIT" : filter.getSubMenu();
		String groupType = StrUtils.nvl(filter.getGroupType()).equals("") ? "ALL" : filter.getGroupType();
		String groupId = StrUtils.nvl(filter.getGroupId()).equals("") ? "0" : filter.getGroupId();
		String userId = StrUtils.nvl(filter.getUserId()).equals("") ? "" : filter.getUserId();
		List<String> creatorIds = (filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty()) ? filter.getCreatorIds() : new ArrayList<String>();
		String userOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("") ? "" : filter.getUserOrganizationId();
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
		String searchId = StrUtils.nvl(filter.getSearchId()).equals("") ? "-1" : filter.getSearchId();
		String deviceType = filter.getDeviceType();
		List playlist_type_list = filter.getPlaylistTypes();
		String playlistType = null;
		if(playlist_type_list != null && playlist_type_list.size() > 0) {
			playlistType = convertString(playlist_type_list); 
		}
		
		String productType = StrUtils.nvl(filter.getProductType()).equals("") ? "" : filter.getProductType();
	
		String startModifiedDate = StrUtils.nvl(filter.getStartModifiedDate()).equals("") ? "" : filter.getStartModifiedDate();
		String endModifiedDate = StrUtils.nvl(filter.getEndModifiedDate()).equals("") ? "" : filter.getEndModifiedDate();
		String searchCreator = StrUtils.nvl(filter.getSearchCreator()).equals("") ? "" : filter.getSearchCreator();
		String deviceTypeParameter = deviceType;
		String deviceTypeVersionParameter = filter.getDeviceTypeVersion();
		String adSchedule = filter.getAdSchedule();
		String isVwl = filter.getIsVwl();
		// An empty isSync becomes null here, so it adds no filter below, as in
		// getPlayListByFilter.
		String isSync = StrUtils.nvl(filter.getIsSync()).equals("") ? null: filter.getIsSync();
		String isVwlMode = filter.getIsVwlMode();
		String category = "";
		List categoryList = filter.getCategoryIds();
		if(categoryList != null && categoryList.size() > 0) {
			category = convertString(categoryList);
		}
		
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		response.setContentType("application/json;charset=UTF-8");
		PlaylistInterface cmsDao = DAOFactory.getPlaylistInfoImpl(productType);
		
		int startIndex = 1;
		int results = 10;
		
		ContentInfoImpl.getInstance();

		boolean canEditOthers = false;
		Boolean canReadUnshared = false;

		if (cmd.equalsIgnoreCase("byUser")) {
			groupType = "ALL";
		}
		
		canEditOthers = cmsDao.getCanEditOthers(userId, groupType, null);
		// The filter's start index and page size replace the defaults, so the export covers one
		// page, not every row.
		startIndex = filter.getStartIndex();
		results = filter.getPageSize();
		ListManager listMgr = new ListManager(cmsDao, "commonlist");

		listMgr.addSearchInfo("deviceType", deviceTypeParameter);
		if (deviceTypeVersionParameter != null && !deviceTypeVersionParameter.equals("")) {
			float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
			listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
		}

		if (isVwl != null && !isVwl.equals("")) {
			if (isVwl.equals("true")) {
				isVwl = "";
			} else {
				listMgr.addSearchInfo("isVwl", "N");
			}
		} else {
			isVwl = "";
		}

		if ((isVwlMode != null) && !isVwlMode.equals("") && isVwlMode.equals("true")) {
			listMgr.addSearchInfo("is_vwl_mode", "Y");
		}

		if (isSync != null ) {
			if (isSync.equals("true")) {
				isSync = "";
			} else {
				listMgr.addSearchInfo("use_sync_play", "N");
			}
		} else {
			isSync = "";
		}

		if (adSchedule != null && !adSchedule.equals("")) {
			if (adSchedule.equals("true")) {
				playlistType = "4";
			} else {
				playlistType = "0,1,2,3,5,6";
			}
		}
		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", sortOrder);

		// escape special characters for the search
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		listMgr.addSearchInfo("searchText", searchText);

		listMgr.addSearchInfo("isSelect", null);
		listMgr.addSearchInfo("selId", null);
		listMgr.addSearchInfo("searchCreator", searchCreator);

		if (category != null && !category.equals("")) {
			listMgr.addSearchInfo("category", category);
		}

		if (creatorIds != null && !creatorIds.isEmpty()) {
			listMgr.addSearchInfo("userFilter", creatorIds.toArray(new String[creatorIds.size()]));
		}

		if (playlistType != null) {
			listMgr.addSearchInfo("playlist_type", playlistType);
		}

		// A non-null device type is added here, as in the loose-parameter overload.
		if (deviceType != null) {
			listMgr.addSearchInfo("device_type", deviceType);
		}

		if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
			if (canEditOthers) {
				listMgr.addSearchInfo("viewRange", "all");
			} else {
				listMgr.addSearchInfo("viewRange", "shared");
			}
		}

		if (groupType.equalsIgnoreCase("USER")) {
			listMgr.addSearchInfo("creatorID", userId);
		} else if (groupType.equalsIgnoreCase("GROUPED")) {
			userId = (cmsDao.getGroupInfo(Long.valueOf(groupId))).getCreator_id();
			listMgr.addSearchInfo("creatorID", userId);
		} else {
			listMgr.addSearchInfo("creatorID", getLoginUserId());
		}
		
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList =	abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());
		for (Map abilityMap: abilityList) {
			String abilityValue = (String)abilityMap.get("ability_name");
			if (productType.equalsIgnoreCase("PREMIUM")) {
				if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					canReadUnshared = true;
				} else if (abilityValue.equalsIgnoreCase("Playlist Manage Authority")) {
					canReadUnshared = true;
				}
			} else {
				if (abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")) {
					canReadUnshared = true;
				}
			}
		}
		
		if (userId.equalsIgnoreCase(userContainer.getUser().getUser_id())) {
			canReadUnshared = true;
		}
		
		listMgr.addSearchInfo("canReadUnshared", canReadUnshared);
		listMgr.addSearchInfo("searchID", searchId);
		listMgr.setLstSize(Integer.valueOf(results));
		listMgr.addSearchInfo("startDate", startModifiedDate);
		listMgr.addSearchInfo("endDate", endModifiedDate);

		if (Long.parseLong(searchId) >= 0) {
			listMgr.setSection("getSearchList");
		} else if (groupType.equalsIgnoreCase("GROUPED")) {
			listMgr.addSearchInfo("groupID", groupId);
			listMgr.addSearchInfo("listType", groupType);
			// The export uses getPlaylistListByFilter, not the getPlaylistList section of
			// getPlayListByFilter, so the two may return different rows for the same filter.
			listMgr.setSection("getPlaylistListByFilter");
		} else {
			listMgr.addSearchInfo("listType", groupType);
			listMgr.setSection("getPlaylistListByFilter");
		}

		if (userOrganizationId != null && !userOrganizationId.isEmpty()) {
			listMgr.addSearchInfo("byUserOrganizationId", userOrganizationId);
		}		
		// The data map is filled only after this query, so any query exception stops the export
		// before any output is written.
		List<Playlist> playlistList = listMgr.V2dbexecute(startIndex, results);
		int dataListSize = 0;
		Object[] dataList = null;
		
		// A null result leaves dataList null in the data map.
		if(playlistList != null)
		{
			dataListSize = playlistList.size();
			dataList = new Object[dataListSize];
			
			for(int index =0; index < dataListSize; index++)
			{
				Playlist plList = playlistList.get(index);
				
				// map SPLAYER versions to their export device type names
				if(plList != null) {
					// SPLAYER rows are renamed by exact float comparison of their version with the
					// constants, for example 2.0 to S2PLAYER and 10.0 to S10PLAYER. Other versions
					// and other device types keep their names. A null device type throws
					// NullPointerException.
					if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_2_0.floatValue()) {
						plList.setDevice_type("S2PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_3_0.floatValue()) {
						plList.setDevice_type("S3PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_4_0.floatValue()) {
						plList.setDevice_type("S4PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_5_0.floatValue()) {
						plList.setDevice_type("S5PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_6_0.floatValue()) {
						plList.setDevice_type("S6PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_7_0.floatValue()) {
						plList.setDevice_type("S7PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_9_0.floatValue()) {
						plList.setDevice_type("S9PLAYER");
					} else if(plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_10_0.floatValue()) {
						plList.setDevice_type("S10PLAYER");
					}
				}
				// Stores the same entity that was renamed in place above, so the export sees the
				// new device type.
				dataList[index] = playlistList.get(index);
			}
		}

		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("columnNames", columnNames);
		dataMap.put("fieldNames", fieldNames);
		dataMap.put("dataList", dataList);
		if(type.equalsIgnoreCase("PDF")) {
			// The view renders the file later from the data map; nothing is written to the
			// response here.
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);
			
		} else {
			// The Excel file is written to the response directly, and the method then returns
			// null.
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
		}
		
		return null;

		
	}
}
