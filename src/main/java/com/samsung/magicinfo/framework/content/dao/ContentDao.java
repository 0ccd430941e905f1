/*
 * Data-access layer for content over a MyBatis mapper. It reads and writes content rows and their
 * versions, files, groups, locks, approvers, FTP/CIFS/URL/ads settings, template element data,
 * polling logs and advertisement index assignments. Most public methods forward to getMapper() on
 * the default session and turn failures into null, 0, false or -1. Multi-step writes such as
 * addContent, setActiveVersion, deleteContent and setContentGroup open their own session with
 * openNewSession(false), pass it to private overloads, roll back at the first step whose row count
 * is not positive, and commit only at the end. List queries first build an enriched copy of the
 * caller's map through createMap or createContentListWithExtraParams; these resolve the user's
 * organization through the UserInfoImpl, UserGroupInfoImpl and AbilityInfoImpl singletons, escape
 * search text and add the constant keys the mapper reads.
 */
package com.samsung.magicinfo.framework.content.dao;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfo;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ConvertDataInfoImpl;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.EventInfoDao;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.content.entity.TemplateDisplay;
import com.samsung.magicinfo.framework.content.entity.TemplateElement;
import com.samsung.magicinfo.framework.content.entity.TemplateElementData;
import org.apache.ftpserver.db.DownloadInfoImpl;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import com.samsung.magicinfo.framework.content.entity.ContentPollingLog;
import com.samsung.magicinfo.framework.content.entity.ShareFolder;
import com.samsung.magicinfo.restapi.common.model.V2ParentsGroup;
import java.util.Date;
import java.util.Iterator;
import com.samsung.magicinfo.framework.content.entity.ContentInsightIndexMapEntity;
import com.samsung.magicinfo.framework.content.entity.ContentProductCodeHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueWithLastModifiedDateEntity;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;
import java.util.UUID;

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper>
{
	/**
	 * Errors swallowed by the catch blocks below are reported through this logger, mostly at error
	 * level, before a neutral value is returned.
	 */
	private Logger logger = LoggingManagerV2.getLogger(ContentDao.class);
	
	public ContentDao()
	{
		super();
	}
	
	public ContentDao(SqlSession sqlSession)
	{
		super(sqlSession);
	}
	
	public String getContentName(String contentId) throws SQLException
	{
		return getMapper().getContentName(contentId);
	}
	
	public String getContentOrgCreatorId(String contentId) throws SQLException
	{
		return getMapper().getContentOrgCreatorId(contentId);
	}
	
	public List<Content> getContentAllVerInfo(String contentId) throws SQLException
	{
		return getMapper().getContentAllVerInfo(contentId);
	}

	public Map getAdsContentActiveVersionInfo(String contentId) throws SQLException {
		return getMapper().getAdsContentActiveVersionInfo(contentId);
	}
	
	public Content getContentActiveVerInfo(String contentId) throws SQLException
	{
		return getMapper().getContentActiveVerInfo(contentId);
	}
	
	public String getContentActiveVerVwtId(String contentId) throws SQLException
	{
		return getMapper().getContentActiveVerVwtId(contentId);
	}

	public Content getContentActiveVerInfoTemporary(String contentId) throws SQLException
	{
		// Only the first row of the temporary-version query is used; an empty result list yields
		// null instead of throwing.
		List<Content> contentList = getMapper().getContentActiveVerInfoTemporary(contentId);
		return (contentList.size() > 0) ? contentList.get(0) : null;
	}

	public Content getThumbInfoOfActiveVersion(String contentId) throws SQLException
	{
		return getMapper().getThumbInfoOfActiveVersion(contentId);
	}

	public Map getThumbFileInfoOfActiveVersion(String contentId) throws SQLException
	{
		return getMapper().getThumbFileInfoOfActiveVersion(contentId);
	}
	public Map getThumbFileInfoOfActiveVersionTemporary(String contentId) throws SQLException
	{
		return getMapper().getThumbFileInfoOfActiveVersionTemporary(contentId);
	}
	
	public Content getContentVerInfo(String contentId,Long versionId) throws SQLException
	{
		return getMapper().getContentVerInfo(contentId, versionId);
	}
	
	/**
	 * Copies the request map and adds the organization, search condition and sort parameters.
	 * @param oldMap request parameters (creatorID, searchText, searchID, sortColumn, ...)
	 * @return parameter map for the search queries
	 */
	private Map<String, Object> createMap(Map oldMap) throws SQLException {
		
		// Every derived key is written to this copy, so the caller's map is left unchanged and can
		// be reused for the next page or count call.
		Map<String, Object> map = new HashMap<String, Object>(oldMap);

		String userId					= (String) map.get("creatorID");
		String searchText			= (String) map.get("searchText");
		String searchId				= (String) map.get("searchID");
		String sortColumn			= (String) map.get("sortColumn");
		// byUserOrganizationId must arrive as a Long here, unlike createContentListWithExtraParams
		// where it is parsed from a String; another type throws ClassCastException, which the
		// public callers catch and turn into null or 0.
		Long	byUserOrganizationId = (Long) map.get("byUserOrganizationId");
		Long	groupID = (Long)map.get("groupID");
		Long 	shareFolderId = (Long)map.get("shareFolderId");

		UserInfo uInfo = UserInfoImpl.getInstance();

		// An explicit organization always wins; otherwise the creator's root group id is used, and
		// a root group id of 0 leaves organizationId out of the map entirely.
		if( byUserOrganizationId != null ){
			map.put("organizationId", byUserOrganizationId);
		} else {
			Long organizationId = uInfo.getRootGroupIdByUserId(userId);
			if (organizationId != 0) {
				map.put("organizationId", organizationId);
			}
		}	
		if (groupID != null) map.put("groupID", groupID);

		if (userId != null) {
			map.put("userId", userId);
		}

		if(shareFolderId != null) {		//If request for shared content use organizationID ""
			map.put("organizationId", "");
		}

		if (StringUtils.isNotEmpty(searchText)) {
			// The text is uppercased and each underscore gets a ^ in front, e.g. "my_clip" becomes
			// "MY^_CLIP"; null or empty text keeps whatever value was copied from the request.
			map.put("searchText", searchText.toUpperCase().replaceAll("_","^_"));
		}
	
		// A non-empty searchID loads the saved ContentSearch; non-numeric text throws
		// NumberFormatException out of getContentSearch, and the public callers report that as an
		// empty result.
		ContentSearch cs = getContentSearch(searchId);
		if (cs != null) {
			map.put("search", cs);

			// searchRootId is the root content group of the creator of the saved search, which may
			// differ from the requesting user.
			map.put("searchRootId", getRootId(cs.getCreator_id()));

			map.put("searchConstGROUPED", "GROUPED");
			map.put("searchConstUNGROUPED", "UNGROUPED");
			map.put("searchConstSHARED", "SHARED");
			map.put("searchConstORGAN", "ORGAN");
			map.put("searchConstSHARE_FLAG_DEFAULT",  ContentConstants.SHARE_FLAG_DEFAULT);
			map.put("searchConstMEDIA_TYPE_TEMPLATE_EXTENSION", "LFT");
			
			// Saved start and end dates are turned into yyyy-MM-dd HH:mm:ss strings; a missing
			// date simply leaves its key out of the map.
			if (cs.getSearch_start_date() != null) {
				map.put("searchStartDate", DateUtils.timestamp2String(cs.getSearch_start_date(), "yyyy-MM-dd HH:mm:ss"));
			}
			if (cs.getSearch_end_date() != null) {
				map.put("searchEndDate", DateUtils.timestamp2String(cs.getSearch_end_date(), "yyyy-MM-dd HH:mm:ss"));
			}
		}

		if (StringUtils.isNotEmpty(sortColumn)) {
			// Only the column name is uppercased here; any sort order in the request is passed
			// through as copied.
			map.put("sortColumn", sortColumn.toUpperCase());
		}
		map.put("ConstMEDIA_TYPE_FOR_AUTHOR", ContentConstants.getMediaTypeForAuthor());
		return map;
	}
	
	/**
	 * 검색 리스트를 페이지 단위로 가져오는 메소드
	 * @param startPos 1부터 시작하는 시작 위치
	 * @param pageSize 페이지당 row개수
	 * @return List
	 */
	public List<Content> getSearchListPage(Map map, int startPos, int pageSize) throws SQLException
	{
		// createMap and the mapper call share one try block, so any failure, including a bad
		// searchID or a wrong parameter type, is logged and returned as null rather than thrown.
		try {		
			Map<String, Object> newMap = createMap(map);			

			// The caller's 1-based position becomes a 0-based offset: startPos 1 with pageSize 20
			// asks for rows 0 to 19, startPos 21 for rows 20 to 39.
			startPos = startPos - 1;
			newMap.put("startPos", startPos);
			newMap.put("pageSize", pageSize);
			return getMapper().getSearchListPage(newMap);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
		
	}
	
	/**
	 * 검색 리스트를 가져오는 메소드
	 * @param map 검색 조건 (creatorID : 로그인유저 ID, searchID : 검색조건 ID, searchText : 검색어)
	 * @return List
	 */	
	public List<Content> getSearchList(Map map) throws SQLException
	{
		// Same parameter building as getSearchListPage, without paging keys; any failure is logged
		// and returns null.
		try {
			Map<String, Object> newMap = createMap(map);
			return getMapper().getSearchList(newMap);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	
	/**
	 * 검색 조건에 만족 하는 row수
	 * @return int row count of search condition
	 */
	public int getSearchListCnt(Map map) throws SQLException
	{
		// Failures are logged and counted as 0, so a caller cannot tell an error from a search
		// with no matches.
		try {
			Map<String, Object> newMap = createMap(map);
			return getMapper().getSearchListCnt(newMap);
		} catch (Exception e) {
			logger.error(e);
			return 0;
		}
	}

	/**
	 * Content검색 조건 정보들을 가져온다.
	 * @param searchId
	 * @return ContentSearch
	 * @throws SQLException throws if fail to execute SQL statement
	 */
	private ContentSearch getContentSearch(String searchId) throws NumberFormatException, SQLException {

		// A null or empty searchId returns null, which tells createMap to add none of the
		// saved-search keys.
		ContentSearch cs = null;
		if (StringUtils.isNotEmpty(searchId)) {
			ContentSearchInfo searchInfo = ContentSearchInfoImpl.getInstance();
			cs = searchInfo.getContentSearchBySearchId(Long.parseLong(searchId));
		}
		return cs;
	}

	/**
	 * delete된 content 리스트를 가져오는 메소드
	 * @param creatorId 로그인유저 ID
	 * @return
	 */
	public List  getAllDeletedContentList(String creatorId) throws SQLException
	{
		try
		{
			// The organization passed to the query is the creator's root group id; any exception,
			// including one from the user lookup, is logged and yields null.
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			return getMapper().getAllDeletedContentList(creatorId, organizationId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * 작성자와 무관하게 사용자 조직(또는 관리 그룹)의 delete된 content 리스트를 가져오는 메소드
	 * @param creatorId 로그인유저 ID
	 * @return
	 */
	public List getAllDeletedContentListWithoutCreatorId(String creatorId) throws SQLException
	{
		try
		{
			UserInfo uInfo = UserInfoImpl.getInstance();
			// When the root group id is 0, the groups the user manages are fetched and passed
			// along; for any other id the manage-group list stays null.
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			List<UserGroup> manageGroupList = null;
			if (organizationId == 0) {
				UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
				manageGroupList = userGroupInfo.getUserManageGroupListByUserId(creatorId);
			}
			
			return getMapper().getAllDeletedContentListWithoutCreatorId(organizationId, manageGroupList);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * Content List 를 반환한다.
	 * @param creatorId
	 * @param mediaType
	 * @return 조회된 Content List
	 * @throws SQLException
	 */
	public List getAllContentList(String creatorId, String mediaType) throws SQLException
	{
		try
		{
			// The parameter map is built by hand here rather than through createMap;
			// mediaTypeTemplate is fixed to LFT and the organization is the creator's root group
			// id.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("creatorId", creatorId);
			map.put("mediaType", mediaType);
			map.put("mediaTypeTemplate", "LFT");
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			map.put("organizationId", organizationId);

			return getMapper().getAllContentList(map);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	public List getAllContentList(String creatorId, Long groupId, String mediaType) throws SQLException
	{
		try
		{
			// Same query as the two-argument overload, with groupId added to the map so the mapper
			// can narrow by group.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("creatorId", creatorId);
			map.put("groupId", groupId);
			map.put("mediaType", mediaType);
			map.put("mediaTypeTemplate", "LFT");
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			map.put("organizationId", organizationId);
			
			return getMapper().getAllContentList(map);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * 컨텐츠 리스트 가져오는 메소드 .
	 * @param map 조회 조건
	 * @return List Content 리스트
	 */
    public List<Content> getContentList(Map map) throws SQLException {
    	
		try {
		
			// Only createContentListWithExtraParams runs here; unlike getContentListPage there is
			// no paging, no tag or category narrowing and no float device type version.
			Map<String, Object> newMap = createContentListWithExtraParams(map);
			return getMapper().getContentList(newMap);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
        
    }

    /**
     * 컨텐츠 리스트를 페이지 단위로 가져오는 메소드
     * @param map 조회 조건 (contentFilter, tagFilter, category, isTLFD, ...)
     * @param startPos 1부터 시작하는 시작 위치
     * @param pageSize 페이지당 row개수
     * @return List Content 리스트
     **/
    public List<Content> getContentListPage(Map map, int startPos, int pageSize) throws SQLException {
    	try {
		// Extra parameters are built first, then deviceTypeVersion is overwritten with a float
		// parsed from the original map, because the copied map still holds the caller's String.
		Map<String, Object> newMap = createContentListWithExtraParams(map);
		putDeviceTypeVersion(map, newMap);

		// Converts the 1-based startPos to a 0-based offset before it is stored: 1 becomes 0, 11
		// becomes 10.
		startPos = startPos - 1;
     			newMap.put("startPos",startPos);
				newMap.put("pageSize", pageSize);

				// A non-empty contentFilter replaces the media_type_filter list that
				// createContentListWithExtraParams may have built, using the raw contentFilter
				// value instead.
				if(newMap.get("contentFilter") != null && !newMap.get("contentFilter").equals("")){
					newMap.put("media_type_filter", newMap.get("contentFilter"));
				}
				
				String searchWord = null;
				// tagInputType is expected as a String; a value of another type fails the cast and
				// the search word falls back to null.
				try {
					searchWord = (String)newMap.get("tagInputType");
				} catch (Exception e) {
					searchWord = null;
				}
				
				List<String> contentIds = new ArrayList<String>();
				
				// tag 와 category 둘다 선택 한 경우  tag 와 category의 교집합
				if(newMap.get("tagFilter") != null && !newMap.get("tagFilter").equals("") 
						&& newMap.get("category") != null && !newMap.get("category").equals("")){
					
					// tagFilter must be a String array and category a comma-separated String, so
					// "3,8" becomes ["3", "8"]; one mapper query resolves both filters together
					// into content ids.
					String[] tag = (String[])newMap.get("tagFilter");
					String category = (String) newMap.get("category");
					String[] categoryList = category.split(",");
					
					List<Map<String, String>> contentIdList = getMapper().getCategorywithTagFilter(categoryList,tag,searchWord);
					for (Map content : contentIdList) {
						contentIds.add((String)content.get("content_id"));
					}
					
					// When nothing matches, the placeholder id "null" is added so contentIdList is
					// never an empty list once a tag or category filter was given.
					if(contentIds.size() == 0)
						contentIds.add("null");
					
					newMap.put("contentIdList", contentIds);
				}else {
					
					// tag 만 선택 한 경우
					if(newMap.get("tagFilter") != null && !newMap.get("tagFilter").equals("")){
						
						// This else branch runs only when tag and category are not both set, so at
						// most one of the two lookups below fills contentIds.
						String[] tag = (String[])newMap.get("tagFilter");
						List<Map<String, String>> contentIdList = getMapper().getcontentIdfromTag(tag,searchWord);
						for (Map content : contentIdList) {
							contentIds.add((String)content.get("content_id"));
						}
						
						if(contentIds.size() == 0)
							contentIds.add("null");
						
						newMap.put("contentIdList", contentIds);
					}
					// category 만 선택 한 경우
					if(newMap.get("category") != null && !newMap.get("category").equals("")){
						
						String category = (String) newMap.get("category");
						String[] categoryList = category.split(",");
						List<Map<String, String>> contentIdList = getMapper().getcontentIdfromCategory(categoryList);
						
						for (Map content : contentIdList) {
							contentIds.add((String)content.get("content_id"));
						}
						
						
						if(contentIds.size() == 0)
							contentIds.add("null");
						
						newMap.put("contentIdList", contentIds);
					}
				}
				
				// isTLFD is read from the caller's original map; the value "Y" switches to the
				// TLFD page query and stores isTLFD as the string "true" for it.
				if(map.get("isTLFD") != null && ((String)map.get("isTLFD")).equals("Y")){// TLFD
					
					newMap.put("isTLFD", "true");
					return getMapper().getTLFDListPage(newMap);
				} else { // Normal
					return getMapper().getContentListPage(newMap);
				}
    	} catch (Exception e) {
    		// Any exception from the helpers, casts or number parsing is logged here and the page
    		// is returned as null.
    		logger.error(e);
    		return null;
    	}
    }

    /**
     * 컨텐츠 리스트 개수 가져오는 메소드
     * @param map 조회 조건 (contentFilter, tagFilter, category, isTLFD, ...)
     * @return int 컨텐츠 개수
     **/
    public int getContentListCnt(Map map) throws SQLException {
    	
		try {
		// This mirrors getContentListPage step for step, minus the paging keys, so the count
		// matches the pages; any change to one of the two should be made to the other.
		Map<String, Object> newMap = createContentListWithExtraParams(map);
		putDeviceTypeVersion(map, newMap);
		
		
				
				if(newMap.get("contentFilter") != null && !newMap.get("contentFilter").equals("")){
					newMap.put("media_type_filter", newMap.get("contentFilter"));
				}
				
				String searchWord = null;
				try {
					searchWord = (String)newMap.get("tagInputType");
				} catch (Exception e) {
					searchWord = null;
				}
				
				List<String> contentIds = new ArrayList<String>();
				
				// tag 와 category 둘다 선택 한 경우  tag 와 category의 교집합
				if(newMap.get("tagFilter") != null && !newMap.get("tagFilter").equals("") 
						&& newMap.get("category") != null && !newMap.get("category").equals("")){
					
					String[] tag = (String[])newMap.get("tagFilter");
					String category = (String) newMap.get("category");
					String[] categoryList = category.split(",");
					
					List<Map<String, String>> contentIdList = getMapper().getCategorywithTagFilter(categoryList,tag,searchWord);
					for (Map content : contentIdList) {
						contentIds.add((String)content.get("content_id"));
					}
					
					if(contentIds.size() == 0)
						contentIds.add("null");
					
					newMap.put("contentIdList", contentIds);
				}else {
				
					// tag 만 선택 한 경우
					if(newMap.get("tagFilter") != null && !newMap.get("tagFilter").equals("")){
						String[] tag = (String[])newMap.get("tagFilter");
						List<Map<String, String>> contentIdList = getMapper().getcontentIdfromTag(tag,searchWord);
						for (Map content : contentIdList) {
							contentIds.add((String)content.get("content_id"));
						}
						if(contentIds.size() == 0)
							contentIds.add("null");
						
						newMap.put("contentIdList", contentIds);
					}
					// category 만 선택 한 경우
					if(newMap.get("category") != null && !newMap.get("category").equals("")){
						String category = (String) newMap.get("category");
						String[] categoryList = category.split(",");
						List<Map<String, String>> contentIdList = getMapper().getcontentIdfromCategory(categoryList);
						for (Map content : contentIdList) {
							contentIds.add((String)content.get("content_id"));
						}
						
						if(contentIds.size() == 0)
							contentIds.add("null");
						
						newMap.put("contentIdList", contentIds);
					}
				}
				
				// Same TLFD switch as the page query, so counts and pages come from the same kind
				// of list.
				if(map.get("isTLFD") != null &&((String)map.get("isTLFD")).equals("Y")){// TLFD
					newMap.put("isTLFD", "true");
					return getMapper().getTLFDListCnt(newMap);
				} else { // Normal
					return getMapper().getContentListCnt(newMap);
				}
	    	} catch (Exception e) {
	    		// Errors are logged with their stack trace and counted as 0.
	    		logger.error("", e);
	    		return 0;
	    	}
    }
    
    public int getRejectCnt(long userGroupId) throws SQLException {
    	return getMapper().getRejectCnt(userGroupId);
    }
	
	// Puts the requested device type version as a float, defaulting to TYPE_VERSION_1_0 when blank
	private void putDeviceTypeVersion(Map map, Map<String, Object> newMap) {
		// A blank or missing deviceTypeVersion becomes the TYPE_VERSION_1_0 value as text and is
		// parsed back; "2.0" gives 2.0f, and non-numeric text throws NumberFormatException to the
		// caller, where the list methods catch it.
		String deviceTypeVersion = StringUtils.isBlank((String) map.get("deviceTypeVersion")) ? Float.toString(CommonDataConstants.TYPE_VERSION_1_0) : (String) map.get("deviceTypeVersion");
		float f_deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		if (null != deviceTypeVersion) {
			f_deviceTypeVersion = Float.parseFloat(deviceTypeVersion);
		}
		newMap.put("deviceTypeVersion", f_deviceTypeVersion);
	}
    
   /**
    * file정보를 가져오는 메소드
    * @param fileId String 
    * @return ContentFile
    * @see ContentFile    
    */
	public ContentFile getFileInfo(String fileId) throws SQLException
	{
		return getMapper().getFileInfo(fileId);
	}
	
	public List<ContentFile> getFilesByIds(List<String> fileIds) throws SQLException
	{
		// Ids are fetched in batches of at most 500 per query: 1200 ids run as 500, 500 and 200,
		// and the last branch moves index past the end so the loop stops.
		int index = 0;
		List<ContentFile> files = new ArrayList<ContentFile>();
		// Null or empty input returns an empty list; any failure during batching discards the
		// partial results and returns null.
		if (fileIds != null && fileIds.size() > 0) {
			try {
				while(fileIds.size()-index > 0) {
					if (fileIds.size()-index > 500) {
						files.addAll(getMapper().getFilesByIds(fileIds.subList(index, index+500)));
						index = index + 500;
					} else {
						files.addAll(getMapper().getFilesByIds(fileIds.subList(index, fileIds.size())));
						index = index + fileIds.size();
					}
				}
			} catch (Exception se) {
				files = null;
			}
		}
		
		return files;
	}
	/**
	 * content의 main file정보를 가져오는 메소드
	 * @param contentId String 
	 * @return ContentFile
	 * @see ContentFile
	 */
	public ContentFile getMainFileInfo(String contentId) throws SQLException
	{
		return getMapper().getMainFileInfo(contentId);
	}

	/**
	 * Ruleset file정보를 가져오는 메소드
	 * @param rulesetId String 
	 * @return ContentFile
	 * @see ContentFile
	 */
	public ContentFile getRulesetFileInfo(String rulesetId) throws SQLException
	{
		return getMapper().getRulesetFileInfo(rulesetId);
	}
	
	public ContentFile getMainFileInfoTemporary(String contentId) throws SQLException
	{
		List<ContentFile> list =  getMapper().getMainFileInfoTemporary(contentId);
		// A null or empty result gives null; otherwise only the first row is returned.
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}
	
	public String getMainFileName(String contentId) throws SQLException
	{
		return getMapper().getMainFileName(contentId);
	}
	
	public ContentFile getThumbFileInfo(String contentId) throws SQLException
	{
		return getMapper().getThumbFileInfo(contentId);
	}
	
	public List<Map> getContentUseInPlaylist(String contentId) throws SQLException
	{
		return getMapper().getContentUseInPlaylist(contentId);
	}
	
	public List<Map> getContentUseInSchedule(String contentID) throws SQLException
	{
		return getMapper().getContentUseInSchedule(contentID);
	}
	
	/**
	 * content SFI file정보를 가져오는 메소드
	 * @param contentId String
	 * @return ContentFile
	 * @see ContentFile
	 */
	public ContentFile getSfiFileInfo(String contentId) throws SQLException
	{
		return getMapper().getSfiFileInfo(contentId);
	}
	
	public ContentFile getMainFileInfoOfTmpVer(String contentId) throws SQLException
	{
		return getMapper().getMainFileInfoOfTmpVer(contentId);
	}

	public ContentFile getThumbFileInfoOfTempVer(String contentId) throws SQLException
	{
		return getMapper().getThumbFileInfoOfTempVer(contentId);
	}
	
	public String getFileHash(String fileId) throws SQLException
	{
		return getMapper().getFileHash(fileId);
	}
	
	public Long getFileSize(String contentId) throws SQLException
	{
		return getMapper().getFileSize(contentId);
	}
	
	public int updateFileSize(String fileID, Long fileSize, Long old_total_size) throws SQLException
	{
		// The total is adjusted only when exactly one file row was updated: a stored total of 1000
		// with old_total_size 300 and fileSize 500 becomes 1200.
		if ( getMapper().update_UpdateFileSize(fileSize, fileID) == 1) { // success update
			Long totalSize = getTotalSize(fileID);
			totalSize = totalSize - old_total_size + fileSize;
			
			getMapper().update2_UpdateFileSize(totalSize, fileID);
		}

		// The return value is 0 whether or not the update took place, so callers cannot use it to
		// detect success.
		return 0;
	}
	
	public Long getTotalSize(String contentId) throws SQLException
	{
		return getMapper().getTotalSize(contentId);
	}
	
	public String getFileName(String fileId) throws SQLException
	{
		return getMapper().getFileName(fileId);
	}
	
	public String getFilePath(String fileId) throws SQLException
	{
		return getMapper().getFilePath(fileId);
	}
	
	public List getThumbFileList(String contentID) throws SQLException
	{
		return getMapper().getThumbFileList(contentID);
	}

	public List getThumbMovieFileList(String contentID) throws SQLException
	{
		return getMapper().getThumbMovieFileList(contentID);
	}
	
	/**
	 * content파일 리스트 가져오는 메소드
	 * @param contentId String content ID
	 * 
	 * @return List ContentFile리스트
	 * @see ContentFile
	 */
	public List<ContentFile> getFileList(String contentId) throws SQLException
	{		
		try
		{
			// Failures are logged and returned as null; the same pattern holds for the file list
			// getters that follow.
			return getMapper().getFileList(contentId);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}
	
	public List<ContentFile> getFileListForApi(String fileRefId) throws SQLException
	{		
		try
		{
			return getMapper().getFileListForApi(fileRefId);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}
	

	public List<ContentFile> getFileList(String contentId, Long versionId) throws SQLException
	{		
		try
		{
			// Reads the files of one specific version rather than the active one.
			return getMapper().getFileListByContentAndVersion(contentId, versionId);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}
	
	public List<ContentFile> getFileListPage(String contentId, Long versionId, int startPos, int pageSize) throws SQLException
	{		
		try
		{
			// The 1-based startPos becomes a 0-based offset before the mapper call.
			startPos = startPos - 1;
			return getMapper().getFileListPage(contentId, versionId, startPos, pageSize);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}
	
	public int getFileListCnt(String contentId, Long versionId) throws SQLException
	{		
		try
		{
			// Errors are logged and counted as 0 files.
			return getMapper().getFileListCnt(contentId, versionId);
		} catch (Exception se) {
			logger.error(se);
			return 0;
		}
	}
	
	public List<ContentFile> getActiveFileList(String contentId) throws SQLException
	{		
		try
		{
			return getMapper().getActiveFileList(contentId);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}
	
	public List<ContentFile> getActiveFileListByType(String contentId, boolean isThumbnail) throws SQLException
	{		
		try
		{
			// isThumbnail selects which kind of active file the query returns; errors give null.
			return getMapper().getActiveFileListByType(contentId, isThumbnail);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}


	public List<ContentFile> getActiveFileListPage(String contentId,
			int startPos, int pageSize) throws SQLException {
		try{
			// The pre-decrement turns the 1-based startPos into a 0-based offset in the same
			// expression that passes it on.
			return getMapper().getActiveFileListPage(contentId, --startPos,
					pageSize);
		} catch(Exception e){
			logger.error(e);
			return null;
		}
	}
	
	
	/**
	 * 
	 * @param contentId
	 * @return 콘텐츠 파일의 갯수
	 * @throws SQLException
	 */
	public int getActiveFileListCnt(String contentId) throws SQLException{
		try{
			return getMapper().getActiveFileListCnt(contentId);
		} catch(Exception e){
			logger.error(e);
			return 0;
		}
	}
	

	public Boolean isExistFile(ContentFile file) throws Exception {
		// Runs the check on the default mapper by passing a null session.
		return isExistFile(file, null);
	}

	private Boolean isExistFile(ContentFile file, SqlSession session) throws Exception {

		boolean b = false;

		// Streaming main files are always reported as absent, so addContent and addFile insert a
		// file row for them.
		if (file.getFile_type().equalsIgnoreCase("STRM_MAIN")) {
			return false;
		}
		
		// 유럽향 SaaS는 파일Id가 존재할때만 isExist를 true로 return
		if(CommonConfig.get("saas.eu.enable") != null && CommonConfig.get("saas.eu.enable").equalsIgnoreCase("TRUE")){
			try {
				b = (getMapper(session).existFileByIDCnt(file.getFile_id()) > 0);
			} catch (Exception e) {
				logger.error(e);
			}

			return b;
		}

		
		try {
			// A file id that is found settles the question; for the FtpMetadata.FTP and
			// CifsMetadata.CIFS names an unknown id means absent, with no hash lookup.
			if (file.getFile_id() != null && !file.getFile_id().isEmpty()) {
				b = (getMapper(session).existFileByIDCnt(file.getFile_id()) > 0);

				if (b) {
					return true;
				} else if (file.getFile_name().equalsIgnoreCase("FtpMetadata.FTP") || file.getFile_name().equalsIgnoreCase("CifsMetadata.CIFS"))
					return false;
			}

			// Otherwise a file with the same name, size and hash counts as existing, which lets
			// addContent reuse identical bytes uploaded under another id instead of inserting a
			// second row.
			b = (getMapper(session).numberOfExistingFileByHash(file.getFile_name(), file.getFile_size(), file.getHash_code()) > 0);

		} catch (Exception e) {
			// Errors are logged and the last computed value is returned, which is false when no
			// check had completed.
			logger.error(e);
		}

		return b;
	}

	private Boolean isExistFileByID(String fileId, SqlSession session) throws SQLException {
		try {
			// A null session uses the default mapper, a given one keeps the check inside the
			// caller's transaction; errors report false.
			if (session == null)
				return getMapper().existFileByIDCnt(fileId) > 0;
			else
				return getMapper(session).existFileByIDCnt(fileId) > 0;
		} catch(Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isExistFileByID(String fileId) throws SQLException {
		return isExistFileByID(fileId, null);
	}

	private Boolean isExistFileByHash(String fileName, Long fileSize, String hashCode, SqlSession session) throws SQLException {

		try {
			// Same session handling as isExistFileByID, matching on name, size and hash; errors
			// report false.
			if (session == null)
				return getMapper().numberOfExistingFileByHash(fileName, fileSize, hashCode) > 0;
			else
				return getMapper(session).numberOfExistingFileByHash(fileName, fileSize, hashCode) > 0;
		} catch(Exception e) {
			logger.error(e);
			return false;
		}
	}

	public int numberOfExistingFileByHash(String fileName, Long fileSize, String hashCode) throws SQLException{
		return getMapper().numberOfExistingFileByHash(fileName, fileSize, hashCode);
	}
	
	public String getFileIdByHash(String fileName, String hashCode) throws SQLException{
		return getMapper().getFileIdByHash(fileName, hashCode);
	}
	
	public Boolean isExistFileByHash(String fileName, Long fileSize, String hashCode) throws SQLException {
		return isExistFileByHash(fileName, fileSize, hashCode, null);
	}

	public String getFileIDByHash(String fileName, Long fileSize, String hashCode) throws SQLException {
		return getMapper().getFileIDByHash(fileName, fileSize, hashCode);
	}

	public String getFileIDByHashCreator(String fileName, Long fileSize, String hashCode, String creatorId) throws SQLException {
		return getMapper().getFileIDByHashCreator(fileName, fileSize, hashCode, creatorId);
	}
	
	public Boolean isExistFileByIDAndHash(String fileId, String fileName, String hashCode) throws SQLException {
		try {
			// A file counts only when id, name and hash all match in one row; errors report false.
			return getMapper().numberOfExistingFileByIDAndHash(fileId, fileName, hashCode) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isExistContentID(String contentId, String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			// Existence is checked with both the creator id and the creator's root group id; any
			// error reports false.
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			return getMapper().numberOfExistActiveContentID(contentId, creatorId, organizationId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	// MEGA 에서 MW 에 해당 ContentId 가 존재하는지 체크 T/F 리턴
	public Boolean isExistContentForCidMapping(String contentId, String creatorId) throws SQLException{
		// Same check as the private overload, but on the default mapper and the default UserInfo
		// instance.
		try{			
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			
			return getMapper().numberOfExistContentForCidMapping(contentId, creatorId, organizationId)>0;
		}catch(Exception e){
			logger.error(e);
		}
		return false;
	}	
	
	private Boolean isExistContentForCidMapping(String contentId, String creatorId, SqlSession session) throws SQLException{
		try{			
			// The session-bound UserInfo is used so the organization lookup runs on the caller's
			// session; any failure reports false, which makes addContent insert a new content row.
			UserInfo uInfo = UserInfoImpl.getInstance(session);
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			
			return getMapper(session).numberOfExistContentForCidMapping(contentId, creatorId, organizationId)>0;
		}catch(Exception e){
			logger.error(e);
		}
		return false;
	}
	
	public Boolean isExistContentID(String contentId) throws SQLException {
		try {
			// Checks the id alone, with no creator or organization scope.
			return getMapper().numberOfExistContentID(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	private Boolean isExistContentVersion(String contentId, Long versionId, SqlSession session) throws SQLException {
		try {
			// A null session uses the default mapper; errors report false.
			if (session == null)
				return getMapper().numberOfExistContentVersion(contentId, versionId) > 0;
			else
				return getMapper(session).numberOfExistContentVersion(contentId, versionId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isExistContentVersion(String contentId, Long versionId) throws SQLException {
		return isExistContentVersion(contentId, versionId, null);
	}

	public Boolean isUpdatableContent(String contentId) throws SQLException {
		try {
			// Positive count means the content can be updated; errors report false.
			return getMapper().numberOfUpdatableContent(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isDeletableFile(String fileId, String contentId) throws SQLException {
		try {
			// A file counts as deletable only when the count query finds zero rows; any error
			// reports it as not deletable.
			return getMapper().numberOfDeletableFile(fileId, contentId) == 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isDeletableFileByVersion(String fileId, String contentId, long versionId) throws SQLException {
		try {
			// Same rule as isDeletableFile, restricted to one version of the content.
			return getMapper().numberOfDeletableFileByVersion(fileId, contentId, versionId) == 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isDeletableContent(String contentId, String sessionId) throws SQLException {
		// Returns false at the first use found, in this order: locked for sessionId or reported by
		// SessionInfo.isExistTarget, used by a ruleset, a playlist, as a template of other
		// content, as an element of DLK content, by a schedule program, by convert data, by an
		// event, or as DLK input data; true only when none match.
		ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
		ConvertDataInfoImpl convertData = ConvertDataInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		SessionInfo sessionInfo = SessionInfoImpl.getInstance();
		EventInfoDao eventInfoDao = new EventInfoDao();
		RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
		
		if (isLockedContent(contentId, sessionId) || sessionInfo.isExistTarget(contentId)) {
			return false;
		}
		if(rulesetDao.isUsedContentsForRuleset(contentId)){
			return false;
		}
		if(isUsedForPlaylist(contentId)){
			return false;
		}
		List listTemplateContent = this.getContentByTemplateId(contentId);
		if(listTemplateContent != null && listTemplateContent.size() != 0){
			return false;
		}		
		List listDlkElementContent = this.getDlkContentsIncludedElementContentId(contentId);
		if(listDlkElementContent != null && listDlkElementContent.size() != 0){
			return false;
		}		
		List list1 = sInfo.getProgramByContentId(contentId);
		if (list1 != null && list1.size() != 0) return false;
		List list5 = convertData.getConvertDataNameByContentId(contentId);
		if (list5 != null && list5.size() != 0) return false;
		List list6 = eventInfoDao.getEventIdListByContentId(contentId);
		if (list6 != null && list6.size() != 0) return false;
		List list7 = contentInfo.getDlkContentIdByIputDataContentId(contentId);
		if (list7 != null && list7.size() != 0) return false;
		return true;
	}
	
	public Boolean isLockedContent(String contentId, String sessionId) throws SQLException {
		try {
			// A positive count means locked; errors are logged and treated as unlocked.
			return getMapper().numberOfLockedContent(contentId, sessionId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}
	
	public Boolean isUsedForPlaylist(String contentId) throws SQLException {
		try {
			// Errors are logged and treated as not used in any playlist.
			return getMapper().numberOfUsedForPlaylist(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public Boolean isUsedForLitePlaylist(String contentId) throws SQLException {
		try {
			return getMapper().numberOfUsedForLitePlaylist(contentId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}
	
	public int addContent(Content content) throws SQLException, Exception {

		// The whole insert runs in one transaction; an SQLException rolls it back and returns -1,
		// while other exceptions propagate after the finally block closes the session.
		SqlSession session = openNewSession(false); 

		try {
			return addContent(content, session);
		}
		catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		}
		finally {
			session.close();
		}
	}

	public int addContentForMega(Content content) throws SQLException, Exception {

		// Same transaction handling as addContent, for the variant that keeps the incoming version
		// number.
		SqlSession session = openNewSession(false);

		try{
			return addContentForMega(content, session);
		}catch(SQLException e){
			logger.error(e);
			session.rollback();
			return -1;
		}finally{
			session.close();
		}
	}

	private int addContent(Content content, SqlSession session) throws SQLException, Exception {

		// Every backslash in the name and metadata becomes "<", so "a\b" is stored as "a<b".
		content.setContent_name(StrUtils.nvl(content.getContent_name()).replaceAll("\\\\", "<"));
		content.setContent_meta_data(StrUtils.nvl(content.getContent_meta_data()).replaceAll("\\\\", "<"));

		// The content row is inserted only when none exists for this id and original creator;
		// re-adding an existing id keeps its row and only replaces the temporary version.
		if(!isExistContentForCidMapping(content.getContent_id(), content.getOrg_creator_id(), session)){
			if(getMapper(session).addContentInfo(content) <= 0){ 
				session.rollback();
				return -1;
			}
		}

		// New data always goes into version 0, the temporary version; it is marked active at once
		// only for media types in getMediaTypeForAuthor.
		content.setVersion_id(0L);
		if (ContentConstants.getMediaTypeForAuthor().contains(content.getMedia_type())){
			content.setIs_active("Y");
		}
		else{
			content.setIs_active("N");
		}

		// An earlier version 0 row and its file mappings are removed first, so the insert below
		// starts from an empty version 0.
		if (isExistContentVersion(content.getContent_id(), (long)0, session)){
			deleteVersionContent(content.getContent_id(), (long) 0, session);
		}

		if(addContentVersionInfo(content, session) <= 0){ 
			session.rollback();
			return -1;
		}

		// Regular content has its group mapping replaced by a delete followed by an insert; TLFD
		// content only gets a TLFD group mapping added.
		if(!content.getMedia_type().equals("TLFD")){
			getMapper(session).deleteMapGroupContent(content.getContent_id());
			if (getMapper(session).addMapGroupContent(content.getContent_id(), content.getGroup_id()) <= 0) {
				session.rollback();
				return -1;
			}
		}else{
			if (getMapper(session).addMapGroupTLFD(content.getContent_id(), content.getGroup_id()) <= 0) {
				session.rollback();
				return -1;
			}
		}

		if(content.getArr_file_list() != null){
			for (int i = 0; i < content.getArr_file_list().size(); i++) {
				ContentFile file = (ContentFile) content.getArr_file_list().get(i);

				// A file row is inserted when no matching file exists, and always for a zero-size
				// DLK file; a file found by id or by hash is reused and only mapped.
				if (!isExistFile(file, session) || (file.getFile_size() == 0 && file.getFile_type().equalsIgnoreCase("DLK"))) {
					if (getMapper(session).addFile(file) <= 0) {
						session.rollback();
						return -1;
					}
				}

				// The content-file mapping for version 0 is added unless it already exists; a
				// failed insert rolls back the whole content.
				if (!isExistMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id(), session) 
						&& getMapper(session).addMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id()) <= 0) {
					session.rollback();
					return -1;
				}
			}
		}

		// The approval status is written on the same session; an SQLException from it is only
		// logged and does not abort the insert.
		setApprovalStatus(content.getContent_id(), content.getApproval_status(), "", session);

		// For UNAPPROVED content, a creator in the ROOT organization gets the user admin as
		// approver; otherwise each approver of the creator's root group is mapped once, skipping
		// pairs already present.
		if(content.getApproval_status() != null && content.getApproval_status().equalsIgnoreCase("UNAPPROVED")){	
			UserInfo userInfo = UserInfoImpl.getInstance();

			if(userInfo.getOrganNameByUserId(content.getCreator_id()).equals("ROOT")){
				this.addContentApproverMap(content.getContent_id(), "admin", session);
			}
			else{				
				List<Map> approverList = userInfo.getContentApproverListByGroupId(userInfo.getRootGroupIdByUserId(content.getCreator_id()));				
				if(approverList != null){					
					for(int i=0; i<approverList.size(); i++){					
						String tmpUserId = (String)approverList.get(i).get("user_id");					

						if(!this.isContentApproverMap(content.getContent_id(), tmpUserId, session)){						
							this.addContentApproverMap(content.getContent_id(), tmpUserId, session);
						}						
					}				
				}
			}
		}

		// Name, metadata, share flag and polling interval are written last and the modified date
		// touched; only after that succeeds is the transaction committed and 1 returned.
		if ( setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag(), content.getPolling_interval(), session) <= 0) { 
			session.rollback();
			return -1;
		}

		session.commit();
		return 1;
	}

	private int addContentForMega(Content content, SqlSession session) throws SQLException, Exception {

		// The content name must not be null here, while null metadata is replaced by an empty
		// string before the backslash replacement.
		content.setContent_name(content.getContent_name().replaceAll("\\\\", "<"));

		if(content.getContent_meta_data() == null){
			content.setContent_meta_data("");
		}else{
			content.setContent_meta_data(content.getContent_meta_data().replaceAll("\\\\", "<"));
		}
		
		// isModify is true when the id already exists for the original creator; the content row is
		// then kept and the previous version is replaced.
		boolean isModify = isExistContentForCidMapping(content.getContent_id(), content.getOrg_creator_id(), session);
		if(!isModify){
			if(getMapper(session).addContentInfo(content)<=0){ 
				session.rollback();
				return -1;
			}
		}
		
		if(isModify){
			// The version one below the incoming one is removed: an incoming version 3 deletes
			// version 2 and its file mappings.
			deleteVersionContent(content.getContent_id(), content.getVersion_id()- 1, session);
		}

		if(addContentVersionInfo(content, session) <= 0){ 
			session.rollback();
			return -1;
		}

		getMapper(session).deleteMapGroupContent(content.getContent_id());
		if (getMapper(session).addMapGroupContent(content.getContent_id(), content.getGroup_id()) <= 0) {
			session.rollback();
			return -1;
		}

		if(content.getArr_file_list()!=null){
			for (int i = 0; i < content.getArr_file_list().size(); i++) {
				ContentFile file = (ContentFile) content.getArr_file_list().get(i);

				// Every file must arrive with a non-empty id; a missing one rolls back the whole
				// content and returns -1.
				if(file.getFile_id()==null || file.getFile_id().equals("")){  // mega

					session.rollback();
					return -1;
				}            	
				// As in addContent, the content-file mapping is added whether or not the file
				// already exists, so every file is mapped to this content version.
				if (!isExistFile(file, session)) {
					if (getMapper(session).addFile(file) <= 0) { 
						session.rollback();
						return -1;
					}
				}

				if (!isExistMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id(), session) 
						&& getMapper(session).addMapContentFile(content.getContent_id(), content.getVersion_id(), file.getFile_id()) <= 0) {
					session.rollback();
					return -1;
				}
			}
		}
		
		if ( setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag(), content.getPolling_interval(), session) <= 0) {
			session.rollback();
			return -1;
		}

		session.commit();
		return 1;
	}

	private boolean isExistMapContentFile(String contentId, Long versionId, String fileId, SqlSession session) throws SQLException {
		try {
			// Errors are logged and reported as false, which makes callers attempt the mapping
			// insert.
			return getMapper(session).numberOfMapContentFile(contentId, versionId, fileId) > 0;
		}
		catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public boolean isExistMapContentFile(String contentId, Long versionId, String fileId) throws SQLException {
		return isExistMapContentFile(contentId, versionId, fileId, null);
	}

	public Long setActiveVersion(String contentId, boolean bTrigger) throws SQLException, Exception {

		// Promotes version 0 to a new numbered version in its own transaction; an SQLException
		// rolls back and returns -1.
		SqlSession session = openNewSession(false);

		try {
			return setActiveVersion(contentId, bTrigger, session);
		}
		catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return (long) -1;
		}
		finally {
			session.close();
		}
	}

	private Long setActiveVersion(String contentId, boolean bTrigger, SqlSession session) throws SQLException, Exception {

		// getContentNextVer adds one to the mapper's value, so a stored 3 gives version 4 and no
		// value gives 1.
		Long versionId = getContentNextVer(contentId, session);
		// The files of version 0 are read before it is deleted, through the default mapper rather
		// than the session.
		List fileList = getFileList(contentId, (long) 0);

		// By adding a new version, previous version of content should be changed to non active.		
		// versionId of Temp should be changed to active.
		if (setTempVersionContentActive(contentId, versionId, session) <= 0) {
			// This also fails when there is no version 0 at all, since setTempVersionContentActive
			// then returns 0.
			session.rollback();
			return (long) -1;
		}

		// Deleting the Temp version (versionId 0)
		if (isExistContentVersion(contentId, (long) 0, session)) {
			deleteVersionContent(contentId, (long) 0, session);
		}

		// Adding new version file list
		if (fileList != null) {
			for (int i = 0; i < fileList.size(); i++) {
				ContentFile file = (ContentFile) fileList.get(i);

				// Each file of the old version 0 is mapped to the new version number unless that
				// mapping already exists.
				if (!isExistMapContentFile(contentId, versionId, file.getFile_id(), session) 
						&& getMapper(session).addMapContentFile(contentId, versionId, file.getFile_id()) <= 0) {
					session.rollback();
					return (long) -1;
				}
			}
		}

		// set other versionId inactive
		getMapper(session).setOtherVersionInactive(contentId, versionId);

		// Changed modified date of content
		if (getMapper(session).setContentModifiedDate(contentId) <= 0) {
			session.rollback();
			return (long) -1;
		}
		
		// Triggers are set only after the commit, so a failure while setting them leaves the new
		// version in place.
		session.commit();
		
		// set playlist trigger 
		if (bTrigger) {
			// Schedule and event triggers are set for the content, then a playlist trigger for
			// each playlist that uses it.
			ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
			sInfo.setContentTrigger(contentId);
			EventInfo eInfo = EventInfoImpl.getInstance();
			eInfo.setContentTrigger(contentId);
			List pList = this.getPlaylistListUsingContent(contentId);
			for (int i = 0; i < pList.size(); i++) {
				Map map = (Map) pList.get(i);
				String playlistId = (String) map.get("playlist_id");
				sInfo.setPlaylistTrigger(playlistId);
			}
		}
		
		// Returns the new active version number, or -1 when a step failed.
		return versionId;
	}
	
	public int setAdsContentActiveVersion(String contentId, Long versionId) throws SQLException {

		SqlSession session = openNewSession(false);

		try {
			// Changed version of content to activate version
			if (getMapper(session).setAdsContentActiveVersion(contentId, versionId) <= 0) {
				session.rollback();
				return -1;
			}

			// set other versionId inactive
			getMapper(session).setOtherAdsContentVersionInactive(contentId, versionId);

			// Changed modified date of content
			if (getMapper(session).setContentModifiedDate(contentId) <= 0) {
				session.rollback();
				return -1;
			}
			
			session.commit();
		} catch (Exception e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
		
		
		return 1;
	}
	
	

	public int setActiveVersion(String contentId, Long versionId, boolean bTrigger) throws SQLException, Exception {
		SqlSession session = openNewSession(false);
		try {
			// Switches to an existing version instead of creating one; zero rows updated means the
			// version is missing, and nothing is committed.
			if(getMapper(session).setVersionContentActive(contentId, versionId) <=0){
				session.rollback();
				return -1;
			}else{
				getMapper(session).setOtherVersionInactive(contentId, versionId);
			}
			
			if(getMapper(session).setContentModifiedDate(contentId) <=0){
				session.rollback();
				return -1;
			}
			
			session.commit();

			// After the commit, schedule and event triggers are set, then every distinct tag id of
			// the content is passed in one playlist trigger call.
			if(bTrigger) {
				// TRIGGER : Set Schedule, Event, Content TAG trigger & Playlist Node trigger
				ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
				sInfo.setScheduleTrigger(contentId);
				
				EventInfo eInfo = EventInfoImpl.getInstance();
				eInfo.setContentTrigger(contentId);
				
				TagInfo tagInfo = TagInfoImpl.getInstance();
				List<TagEntity> tagList = tagInfo.getContentTagList(contentId);
				
				if((tagList != null)&&(tagList.size() > 0)) {
					List<Long> triggerTagList = new ArrayList<Long>();
					for(TagEntity tag : tagList) {
						// The contains check removes repeats, so tags 4, 4 and 9 yield the list
						// [4, 9].
						if(!triggerTagList.contains((long)tag.getTag_id())) {
							triggerTagList.add((long)tag.getTag_id());
						}
					}
					//tag trigger
					if(triggerTagList.size() > 0){
						tagInfo.setPlaylistTrigger(triggerTagList);			
					}	
				}
			}
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}

	public List getPlaylistListUsingContent(String contentId) throws SQLException {
		return getMapper().getPlaylistListUsingContent(contentId);
	}
	
	public List getActivePlaylistListUsingContent(String contentId) throws SQLException {
		return getMapper().getActivePlaylistListUsingContent(contentId);
	}
	
	public List getPlaylistVersionListUsingContent(String playlistId, String contentId) throws SQLException {
		return getMapper().getPlaylistVersionListUsingContent(playlistId, contentId);
	}
	
	public List getLitePlaylistListUsingContent(String contentId) throws SQLException {
		return getMapper().getLitePlaylistListUsingContent(contentId);
	}
	
	public int setContentActive(String contentID, Long versionID) throws SQLException {
		return getMapper().setContentActive(contentID, versionID);
	}
	
	private int setTempVersionContentActive(String contentId, Long versionId, SqlSession session) throws SQLException {
		// Version 0 is read on the session and copied as an active row under the new version
		// number; without a version 0 the method returns 0.
		Content content = getMapper(session).getContentVerInfo(contentId, new Long(0));
		int cnt = 0;
		if(content!=null){
			content.setIs_active("Y");
			content.setVersion_id(versionId);
			cnt = addContentVersionInfo(content, session);
			if(cnt<=0){
				return -1;
			}
		}
		return cnt;
	}
	
	public Long getContentNextVer(String contentId) throws SQLException {
		SqlSession session = null;
		try{
			// A short-lived session is opened for the lookup and always closed in finally; an
			// SQLException is rethrown.
			session = openNewSession(true);
			return getContentNextVer(contentId,session);
		}catch(SQLException se){ 
			throw se; 
		}
	    finally {
	      if (session != null) {
	    	  session.close();
	      }
	    }
		
	}
	
	private Long getContentNextVer(String contentId, SqlSession session) throws SQLException {
		Long returnValue = getMapper(session).getContentNextVer(contentId);
		
		// A null or non-positive value gives 1, otherwise the value plus one.
		if(returnValue != null && returnValue > 0) {
			return returnValue + 1;
		} else {
			return 1L;
		}
	}
	
	private Long getContentMaxVer(String contentId) throws SQLException{
		Long returnValue = getMapper().getContentMaxVer(contentId);
			
		// A null or non-positive value becomes 0, which deleteMaxVersionContent treats as nothing
		// to delete.
		if(returnValue != null && returnValue.intValue() > 0) {
			return returnValue;
		} else {
			return 0L;
		}
	}
	
	
	public Long getContentActiveVer(String contentId) throws SQLException{
		Long returnValue = getMapper().getContentActiveVer(contentId);
		
		// Same normalisation as getContentMaxVer; setApprovalStatus passes the result straight to
		// setActiveVersion.
		if(returnValue != null && returnValue.intValue() > 0) {
			return returnValue;
		} else {
			return 0L;
		}
	}
	
	public int addAdsContentVersionInfo(Map adsSetting) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The commit happens only when the private overload returns without throwing.
			int cnt = addAdsContentVersionInfo(adsSetting, session);
			session.commit();
			return cnt;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	private int addAdsContentVersionInfo(Map adsSetting, SqlSession session) throws SQLException {
		// On a failed insert the session is rolled back and closed here before -1 is returned.
		if(getMapper(session).addAdsContentVersionInfo(adsSetting)<=0){
			session.rollback();
			session.close();
			return -1;
		};	
		return 1;
	}
	

	public int addContentVersionInfo(Content content) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Commits after the private overload; an SQLException rolls back and returns -1.
			int cnt = addContentVersionInfo(content, session);
			session.commit();
			return cnt;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	private int addContentVersionInfo(Content content, SqlSession session) throws SQLException {
		
		// On a failed insert the session is rolled back and closed here before -1 is returned.
		if(getMapper(session).addContentVersionInfo(content)<=0){
			session.rollback();
			session.close();
			return -1;
		}
		
		String media_type = content.getMedia_type();		
		// For LFD, LFT, VWL, DLK and TLFD media the device type version is stored as well, and a
		// failure there aborts the insert.
		if(((media_type.equals("LFD"))||(media_type.equals("LFT"))||(media_type.equals("VWL"))||(media_type.equals("DLK")) || (media_type.equals("TLFD")))){
			if(setDeviceTypeVersionByMediaType(content.getContent_id(), content.getDevice_type_version(), session)<=0) {
				session.rollback();
				session.close();
				return -1; 
			}
			
			// LFT content is additionally marked as a template for this version.
			if("LFT".equals(media_type)){
				getMapper(session).updateAsTemplateByContentIdAndVersionId(content.getContent_id(),"Y", content.getVersion_id());
			}			
		}
		// Every successful version insert ends by touching the content's modified date; that
		// update must affect a row.
		if(getMapper(session).setContentModifiedDate(content.getContent_id())<=0){
			session.rollback();
			session.close();
			return -1;			
		}
		return 1;
	}

	private int setDeviceTypeVersionByMediaType(String content_id, float device_type_version, SqlSession session) {
		int cnt = 0;
		try {
			// SQL errors are logged and, like zero rows updated, reported as -1.
			cnt = getMapper(session).setDeviceTypeVersionByMediaType(device_type_version, content_id);
		} catch (SQLException e) {
			logger.error("", e);
		}
		if (cnt <= 0) {
			return -1;
		}
		return cnt;
	}

	public int addContentInfo(Content content) throws SQLException {
		return getMapper().addContentInfo(content);
	}

	public int addMapContentFile(String contentId, Long versionId, String fileId) throws SQLException {
		return getMapper().addMapContentFile(contentId, versionId, fileId);
	}

	public int addMapGroupContent(String contentId, Long groupId) throws SQLException {
		return getMapper().addMapGroupContent(contentId, groupId);
	}

	public int setContentInfo(String contentId, String contentName, String contentMetaData, int shareFlag, int pollingInterval) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Commits after the private overload; an SQLException rolls back and returns -1.
			int cnt = setContentInfo(contentId, contentName, contentMetaData, shareFlag, pollingInterval, session);
			session.commit();
			return cnt;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	
	private int setContentInfo(String contentId, String contentName, String contentMetaData, int shareFlag, int pollingInterval, SqlSession session) throws SQLException {
		// Both the content update and the modified-date touch must affect a row; the caller is
		// responsible for the commit.
		if(getMapper(session).setContentInfo(contentId, contentName, contentMetaData, shareFlag, pollingInterval) <=0){
			session.rollback();
			return -1;
		};		
		if(getMapper(session).setContentModifiedDate(contentId)  <=0 ){
			session.rollback();
			return -1;
		};
		return 1;
	}

	public int deleteContent(String contentId, String userId, String sessionId) throws SQLException {
		SqlSession session = this.openNewSession(false);
		try {
			// Soft delete in one transaction: mark deleted, move to the user's root group, touch
			// the modified date, then release locks held by sessionId without checking that count.
			if( getMapper(session).setIsdeleteContent(contentId)<=0){
				session.rollback();
				return -1;
			};
			if( getMapper(session).setRootGroupToMapContentGroup(contentId, getRootId(userId))<=0){
				session.rollback();
				return -1;
			}
			if( getMapper(session).setContentModifiedDate(contentId)<=0){
				session.rollback();
				return -1;
			}
			getMapper(session).setContentUnlockBySessionID(sessionId);
			session.commit();
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	
	public int deleteMaxVersionContent(String contentId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// The highest version is read outside this session; 0 means there is no version and
			// nothing is deleted.
			Long versionId = getContentMaxVer(contentId);
			
			if(versionId<=0){
				session.rollback();
				return -1;
			}			
			if( getMapper(session).deleteContentVersion(contentId, versionId)<=0){
				session.rollback();
				return -1;
			}
			session.commit();			
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}
	
	private int deleteVersionContent(String contentId, Long versionId, SqlSession session) throws SQLException {
		try {
			// Returns -1 when either delete touches no row, without undoing the other; only an
			// SQLException rolls the session back.
			if( getMapper(session).deleteContentVersion(contentId, versionId)==0)
				return -1;
			if( getMapper(session).deleteMapContentVersionFile(contentId, versionId)==0)
				return -1;

			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		}
	}
	
	public int deleteVersionContent(String contentId, Long versionId) throws SQLException{
		// Runs the delete on its own session, closed in finally; an SQLException is rethrown.
		SqlSession session = openNewSession(true);
		try{
			return deleteVersionContent(contentId, versionId, session);
		} catch(SQLException se){ 
			throw se; 
		}
	    finally {
	      if (session != null) {
	    	  session.close();
	      }
	    }
	}

	public int restoreContent(String contentId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Reverses the soft delete and refreshes the modified date; both updates must change a
			// row before the commit.
			if( getMapper(session).restoreContent(contentId)<=0){
				session.rollback();
				return -1;
			};
			if( getMapper(session).setContentModifiedDate(contentId)<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return 1;
		} catch (SQLException e) {
			logger.error(e);
			session.rollback();
			return -1;
		} finally {
			session.close();
		}
	}

	public int deleteContentCompletely(String contentId) throws SQLException {
		return getMapper().deleteContentCompletely(contentId);
	}

	public int setContentLock(String contentId, String sessionId) throws SQLException {
		return getMapper().setContentLock(contentId, sessionId);
	}

	public int setContentUnlockBySessionID(String sessionId) throws SQLException {
		
		int result = -1;
		
		// Retries a few times on SQL failure; the last failure is rethrown
		for (int retry = 5; retry > 0; retry--) {
			try {
				result = getMapper().setContentUnlockBySessionID(sessionId);
				// Success sets retry to 0 so the loop's decrement ends it; at most five attempts
				// are made, with a 1 ms sleep after each failure.
				retry = 0;
			} catch (SQLException ex) {
				if (retry == 1) {
					throw ex;
				}
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
		return result;

	}

	public int deleteAllContentLockData() throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Content lock rows are cleared without checking the count; the value returned is the
			// number of playlist lock rows removed.
			getMapper(session).deleteAllContentLockData();
			int cnt = getMapper(session).deleteAllPlaylistLockData();
			session.commit();
			return cnt;
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int setContentModifiedDate(String contentId) throws SQLException {
		return getMapper().setContentModifiedDate(contentId);
	}
	
	public int setContentGroup(String contentId, Long groupId) throws SQLException {
		SqlSession session = openNewSession(false);
		try {	
			// Group change and modified-date touch share one transaction; on success the
			// modified-date row count is returned.
			if((getMapper(session).setContentGroup(contentId, groupId) <=0)){
				session.rollback();
				return -1;
			}
			int cnt = getMapper(session).setContentModifiedDate(contentId);
			if(cnt<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return cnt;	
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int setContentShare(String contentId, Long shareFlag) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Same pattern as setContentGroup for the share flag.
			if((getMapper(session).setContentShare(contentId, shareFlag) <=0)){
				session.rollback();
				return -1;
			}
			int cnt = getMapper(session).setContentModifiedDate(contentId);
			if(cnt<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return cnt;	
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int setContentMetaData(String contentId, String metaData) throws SQLException {
		SqlSession session = openNewSession(false);
		try {
			// Same pattern as setContentGroup for the metadata.
			if((getMapper(session).setContentMetaData(contentId, metaData) <=0)){
				session.rollback();
				return -1;
			}
			int cnt = getMapper(session).setContentModifiedDate(contentId);
			if(cnt<=0){
				session.rollback();
				return -1;
			}
			session.commit();
			return cnt;	
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
			return -1;
		} finally {
			session.close();
		}
	}

	public int addFile(ContentFile file) throws SQLException {
		try {
			// An existing file by the isExistFile rules returns 1 without a write; a failing check
			// is logged and the insert is tried anyway.
			if (isExistFile(file)==true) {
				return 1;
			}
		} catch (Exception e) {
			logger.error("",e);
		}
		return getMapper().addFile(file);
	}

	public int deleteFile(String fileId) throws SQLException {
		logger.error("[JORDAN deleteFile][DELETE mi_cms_info_file.file_id = ]"+fileId);
		return getMapper().deleteFile(fileId);
	}

	public int deleteFileInfoIfNoExistFile(String fileId) throws SQLException{
		logger.error("[JORDAN deleteFileInfoIfNoExistFile][DELETE mi_cms_info_file.file_id = ]"+fileId);
		return 0;
	}
	
	public int setFileHashCode(String fileId, String hashCode) throws SQLException {
		return getMapper().setFileHashCode(fileId, hashCode);
	}
	
	public String getHashCodeFromContentByFileName(String fileName, String fileType) throws SQLException{
		try {
			// Errors give an empty string instead of null.
			return getMapper().getHashCodeFromContentByFileName(fileName, fileType);
		}catch(Exception e) {
			logger.error(e);
			return "";
		}
	}
	
	public String getHashCodeFromContentByFileNameAndSize(String fileName, String fileType, long fileSize) throws SQLException{
		try {
			return getMapper().getHashCodeFromContentByFileNameAndSize(fileName, fileType, fileSize);
		}catch(Exception e) {
			logger.error(e);
			return "";
		}
	}
	
	public int setFilePath(String fileId, String filePath) throws SQLException {
		return getMapper().setFilePath(fileId, filePath);
	}

	public Long getRootId(String userId) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		// The root content group of the user is found with the user id, the root organization and
		// PARENT_GROUP_OF_UNGROUPED; addDefaultGroup treats null as no default group yet.
		long organizationId = uInfo.getRootGroupIdByUserId(userId);
		return getMapper().getRootId(userId, new Long(organizationId), ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}
	
	public Long getTLFDRootId(String userId) throws SQLException {
		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(userId);
		return getMapper().getTLFDRootId(userId, new Long(organizationId), ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}
	
	public Boolean isExistGroupName(String groupName, String userId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(userId);
			
			// Name matches are scoped by user id and the user's root organization; errors report
			// false.
			return getMapper().numberOfExistingGroupName(groupName, userId, organizationId) > 0 ? true : false;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}
	
	public Boolean isExistGroupName(String groupName, String userId, long organizationId) throws SQLException {
		try {
			// Same check with a caller-supplied organization.
			return getMapper().numberOfExistingGroupName(groupName, userId, organizationId) > 0 ? true : false;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public long getGroupId(String groupName, String userId, long organizationId) throws SQLException {
		try {
			
			// Errors are logged and reported as -1.
			return getMapper().getGroupId(groupName, userId, organizationId);
		} catch (Exception e) {
			logger.error(e);
			return -1;
		}
	}

	public Long getGroupId(String contentId) throws SQLException {
		Long value = getMapper().getGroupIdByContentId(contentId);
		return value;
	}

	public String getGroupName(Long groupId) throws SQLException {
		String value = getMapper().getGroupName(groupId);
		return value;
	}
	
	public Long getRoot_GroupId(String groupID) throws SQLException{

		// groupID must be numeric text; anything else throws NumberFormatException.
		Long deviceGroupId = getMapper().getRoot_GroupId(Long.parseLong(groupID));

		return deviceGroupId;
	}
	
	public Group getGroupInfo(Long groupId) throws SQLException {
		return getMapper().getGroupInfo(groupId);
	}
	
	public List<Group> getGroupList(String creatorId) throws SQLException {
		try {
			long organizationId = 0;
			UserInfo uInfo = UserInfoImpl.getInstance();
			User user = uInfo.getUserByUserId(creatorId);
			
			// Users for whom isMu is true use their current managed organization, other users
			// their root group; errors give null.
			if(user.isMu())
			{
				organizationId = uInfo.getCurMngOrgId(creatorId);
			}
			else
			{
				organizationId = uInfo.getRootGroupIdByUserId(creatorId);				
			}
				
			return getMapper().getGroupList(creatorId, organizationId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	public List<Group> getGroupList(String creatorId, long organization_id) throws SQLException {
		try {
			return getMapper().getGroupList(creatorId, organization_id);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	
	
	public List<Group> getOrganizationList() throws SQLException {
		try {
			return getMapper().getOrganizationList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}
	

	public Long addGroup(Group group) throws SQLException {
		// Group ids come from the MI_CMS_INFO_CONTENT_GROUP sequence; a non-positive value returns
		// -1 before any insert.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		
		if (groupId <= 0) {
			return -1L;
		}
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		// for group_id
		Group newGroup = new Group();
		// Only these six fields are copied into the new group; the organization is the creator's
		// root group id.
		newGroup.setGroup_id(groupId);
		newGroup.setP_group_id(group.getP_group_id());
		newGroup.setGroup_depth(group.getGroup_depth());
		newGroup.setGroup_name(group.getGroup_name());
		newGroup.setCreator_id(group.getCreator_id());
		newGroup.setOrganization_id(uInfo.getRootGroupIdByUserId(group.getCreator_id()));
		
		if (getMapper().addGroup(newGroup) < 1) {
			return -1L;
		}
		return groupId;
	}
	
	public Long addGroup(String table, Group group) throws SQLException {
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		
		if (groupId <= 0) {
			return -1L;
		}
		
		UserInfo uInfo = UserInfoImpl.getInstance();
		// for group_id
		Group newGroup = new Group();
		newGroup.setGroup_id(groupId);
		newGroup.setP_group_id(group.getP_group_id());
		newGroup.setGroup_depth(group.getGroup_depth());
		newGroup.setGroup_name(group.getGroup_name());
		newGroup.setCreator_id(group.getCreator_id());
		newGroup.setOrganization_id(uInfo.getRootGroupIdByUserId(group.getCreator_id()));
		
		// Same as addGroup(Group), but the insert targets the table name given by the caller.
		if (getMapper().addGroupTable(table, newGroup) < 1) {
			return -1L;
		}
		return groupId;
	}

	public Long addGroup(Group group, long organizationId) throws SQLException {
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		
		if (groupId <= 0) {
			return -1L;
		}
		
		// for group_id
		Group newGroup = new Group();
		newGroup.setGroup_id(groupId);
		newGroup.setP_group_id(group.getP_group_id());
		newGroup.setGroup_depth(group.getGroup_depth());
		newGroup.setGroup_name(group.getGroup_name());
		newGroup.setCreator_id(group.getCreator_id());
		// The caller's organization is stored instead of looking one up.
		newGroup.setOrganization_id(organizationId);
		
		if (getMapper().addGroup(newGroup) < 1) {
			return -1L;
		}
		return groupId;
	}

	public Long addDefaultGroup(String userId) throws SQLException {
		// A sequence value is drawn even when a default group already exists and its id is
		// returned instead.
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		if (groupId <= 0)
			return -1L;

		Long orgGroupId = getRootId(userId);
		// With no root group yet, a group named default is created under PARENT_GROUP_OF_UNGROUPED
		// at GROUP_DEPTH_OF_UNGROUPED in the user's organization.
		if (orgGroupId == null) {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(userId);

			Group newGroup = new Group();
			newGroup.setGroup_id(groupId);
			newGroup.setP_group_id(ContentConstants.PARENT_GROUP_OF_UNGROUPED);
			newGroup.setGroup_depth(ContentConstants.GROUP_DEPTH_OF_UNGROUPED);
			newGroup.setGroup_name("default");
			newGroup.setCreator_id(userId);
			newGroup.setOrganization_id(organizationId);

			if (getMapper().addGroup(newGroup) < 1)
				return -1L;
			return groupId;
		}

		return orgGroupId;
	}

	public Long addDefaultGroup(String userId, long organizationId)
			throws SQLException {
		long groupId = SequenceDB.getNextValue("MI_CMS_INFO_CONTENT_GROUP");
		// A group is created only when no default group exists for the user and organization and
		// the sequence value is positive; otherwise -1 comes back, including when one already
		// exists.
		if (getMapper().isExistDefaultGroup(userId, organizationId) <= 0
				&& groupId > 0) {

			Group newGroup = new Group();
			newGroup.setGroup_id(groupId);
			newGroup.setP_group_id(ContentConstants.PARENT_GROUP_OF_UNGROUPED);
			newGroup.setGroup_depth(ContentConstants.GROUP_DEPTH_OF_UNGROUPED);
			newGroup.setGroup_name("default");
			newGroup.setCreator_id(userId);
			newGroup.setOrganization_id(organizationId);

			if (getMapper().addGroup(newGroup) < 1)
				return -1L;
			return groupId;
		}
		return -1L;
	}

	public int setGroupInfo(Group group) throws SQLException {
		// Ids of 0 and below are refused with 0 and a fatal log entry before any update.
		if (group.getGroup_id() <= 0) {
			logger.fatal("Block to set device group of root_group_id");
			return 0;
		}

		return getMapper().setGroupInfo(group);
	}

	public int setGroupInfo(String table, Group group) throws SQLException {
		// Same refusal rule for the table-specific update.
		if (group.getGroup_id() <= 0) {
			logger.fatal("Block to set device group of root_group_id");
			return 0;
		}

		return getMapper().setGroupInfoTable(table, group);
	}

	public Boolean isDeletableGroup(Long groupId) throws SQLException {
		try {
			// A group is deletable only when the count is exactly 0; errors report false.
			return getMapper().getCountDeletableGroup(groupId) == 0L;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public int deleteGroup(Long groupId) throws SQLException {
		if (groupId <= 0) {
			logger.fatal("Block to remove device group of root_group_id");
			return 0;
		}

		try {
			// Zero rows deleted is reported as -1, so 0 only ever means a refused non-positive id.
			int cnt = getMapper().deleteGroup(groupId);
			return cnt > 0 ? cnt : -1;
		} catch (Exception e) {
			logger.error(e);
			return -1;
		}
	}

	public int deleteGroup(String table, Long groupId) throws SQLException {
		if (groupId <= 0) {
			logger.fatal("Block to remove device group of root_group_id");
			return 0;
		}

		try {
			// Same rules as deleteGroup, on the named table.
			int cnt = getMapper().deleteGroupTable(table, groupId);
			return cnt > 0 ? cnt : -1;
		} catch (Exception e) {
			logger.error(e);
			return -1;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getGroupedContentIdList(Long groupId) throws SQLException {
		try {
			// Errors are logged and returned as null.
			return getMapper().getGroupedContentIdList(groupId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}


	@SuppressWarnings("unchecked")
	public List<Group> getChildGroupList(Long groupId, boolean recursive,
			String creatorId) throws SQLException {
		// Direct children are added first, then each child's subtree in turn: for group 1 with
		// children 2 and 3, where 2 has child 4, the list is [2, 3, 4].
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		UserInfo uInfo = UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

		resList = getMapper().getChildGroupList(groupId, organizationId, creatorId);

		groupList.addAll(resList);

		if (recursive) {
			// Each recursive call looks up the creator's organization again.
			for (Group group : resList) {
				groupList.addAll(getChildGroupList(group.getGroup_id(),
						recursive, creatorId));
			}
		}

		return groupList;
	}

	@SuppressWarnings("unchecked")

	public List<Group> getChildGroupList(Long groupId, boolean recursive,
			String creatorId, long organizationId) throws SQLException {
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		// Same ordering as the other overload, with the caller's organization reused on every
		// level.
		resList = getMapper().getChildGroupList(groupId, organizationId, creatorId);

		groupList.addAll(resList);

		if (recursive) {
			for (Group group : resList) {
				groupList.addAll(getChildGroupList(group.getGroup_id(),
						recursive, creatorId, organizationId));
			}
		}

		return groupList;

	}

	@SuppressWarnings({ "unchecked"})
	public List<Long> getChildGroupIdList(int groupId, boolean recursive)
			throws SQLException {
		List<Long> rtList = new ArrayList<Long>();
		List<Map> groupIdList = null;

		// Recursive mode lists a child followed at once by its descendants, so 1 with children 2
		// (child 4) and 3 gives [2, 4, 3]; each id is read from the group_id key.
		groupIdList = getMapper().getChildGroupIdList(new Long(groupId));
		if (groupIdList != null) {
			for (int i = 0; i < groupIdList.size(); i++) {
				if (recursive) {
					Long group = (Long) groupIdList.get(i).get("group_id");
					rtList.add(group);
					List<Long> temp = getChildGroupIdList(group.intValue(),
							recursive);
					if (temp == null || temp.size() == 0)
						continue;
					rtList.addAll(temp);
				} else {
					rtList.add((Long) groupIdList.get(i).get("group_id"));
				}
			}
		}

		return rtList;
	}

	@SuppressWarnings("rawtypes")
	public List getCmsGroupItems(Long pGroupId, String creatorId)
			throws Exception {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			// The parent id is passed with GROUP_DEPTH_OF_UNGROUPED and the creator's root group
			// id; only SQLException is caught.
			return getMapper().getCmsGroupItems(pGroupId, creatorId,
					ContentConstants.GROUP_DEPTH_OF_UNGROUPED,
					uInfo.getRootGroupIdByUserId(creatorId));
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getCmsSelfGroupItems(Long groupId, String creatorId)
			throws Exception {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			// Same parameters as getCmsGroupItems, for the group's own items.
			return getMapper().getCmsSelfGroupItems(groupId, creatorId,
					ContentConstants.GROUP_DEPTH_OF_UNGROUPED,
					uInfo.getRootGroupIdByUserId(creatorId));
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List getAllContentByGroupIdForAuth(Long groupId, String creatorId,
			String deviceType) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// Player type names and author media types are supplied as constants for the query,
			// together with group, creator, device type and organization.
			map.put("ConstTYPE_PREMIUM", "iPLAYER");
			map.put("ConstTYPE_SOC", "SPLAYER");
			map.put("ConstTYPE_APLAYER", "APLAYER");
			map.put("ConstTYPE_WPLAYER", "WPLAYER");
			map.put("ConstMEDIA_TYPE_FOR_AUTHOR",
					ContentConstants.getMediaTypeForAuthor());
			map.put("groupId", groupId);
			map.put("creatorId", creatorId);
			map.put("deviceType", deviceType);

			UserInfo uInfo = UserInfoImpl.getInstance();
			map.put("organizationId", uInfo.getRootGroupIdByUserId(creatorId));

			return getMapper().getAllContentByGroupIdForAuth(map);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public Object getMaxDepth(String table) throws SQLException {
		try {
			// Errors are logged and returned as null.
			return getMapper().getMaxDepth(table);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Group> getDefaultContentGroup(String table, String creatorId,
			String sortType, String skipId) {
		try {
			// An empty or null sortType becomes ASC before the query runs.
			if (StringUtils.isEmpty(sortType)) {
				sortType = "ASC";
			}

			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getDefaultContentGroup(table, creatorId, uInfo.getRootGroupIdByUserId(creatorId), sortType, skipId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Group> getSpecificDepthUserGroupList(String table, int depth,
			String creatorId, String sortType, String skipId)
			throws SQLException {
		try {
			// Same ASC default as getDefaultContentGroup; depth selects the group level.
			if (StringUtils.isEmpty(sortType)) {
				sortType = "ASC";
			}

			UserInfo uInfo = UserInfoImpl.getInstance();
			return getMapper().getSpecificDepthUserGroupList(table, depth,
					creatorId, uInfo.getRootGroupIdByUserId(creatorId),
					sortType, skipId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public int updateVwlVersion(String contentId, int vwlVersion)
			throws SQLException {
		try {
			// SQL errors are logged and reported as 0 rows.
			return getMapper().updateVwlVersion(contentId, vwlVersion);
		} catch (SQLException e) {
			logger.error(e);
			return 0;
		}
	}

	@SuppressWarnings({ "unchecked" })
	public List<Content> getAllContentListByUser(String creatorId,
			boolean canReadUnsharedContent, Long currentUserOrganId)
			throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// ConstROOT_GROUP_ID is fixed to 0, while currentUserOrganId and
			// canReadUnsharedContent are passed through exactly as given.
			map.put("ConstROOT_GROUP_ID", 0);
			map.put("ConstSHARE_FLAG_DEFAULT",
					ContentConstants.SHARE_FLAG_DEFAULT);
			map.put("ConstMEDIA_TYPE_FOR_AUTHOR",
					ContentConstants.getMediaTypeForAuthor());
			map.put("currentUserOrganId", currentUserOrganId);
			map.put("canReadUnsharedContent", canReadUnsharedContent);
			map.put("creatorId", creatorId);

			return getMapper().getAllContentListByUser(map);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings({ "unchecked" })
	public List<Content> getAllContentListByType(boolean byAll,
			String mediaType, boolean canReadUnsharedContent,
			String currentUserId, Long currentUserOrganId) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// byAll and mediaType select the breadth of the list; the rest mirrors
			// getAllContentListByUser.
			map.put("ConstROOT_GROUP_ID", 0);
			map.put("ConstSHARE_FLAG_DEFAULT",
					ContentConstants.SHARE_FLAG_DEFAULT);
			map.put("currentUserOrganId", currentUserOrganId);
			map.put("canReadUnsharedContent", canReadUnsharedContent);
			map.put("currentUserId", currentUserId);
			map.put("mediaType", mediaType);
			map.put("byAll", byAll);

			return getMapper().getAllContentListByType(map);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}

	}

	public boolean updateDatalinkLFDToContentInfo(String contentId,
			long versionId, long pageCount) throws SQLException {
		try {
			// True when at least one row's page count was updated; SQL errors give false.
			return getMapper().updateDatalinkLFDToPageCount(contentId,
					versionId, pageCount) > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFtpContentSettingList() throws SQLException {
		try {
			return getMapper().getFtpContentSettingList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFtpContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getFtpContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public ContentFile getContentFileInfoByFileId(String fileId)
			throws SQLException {
		try {
			return getMapper().getContentFileInfoByFileId(fileId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFileListByContentId(String contentId) throws SQLException {
		try {
			return getMapper().getFileListByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getFileListByContentIdAndVersion(String contentId, long versionId)
			throws SQLException {
		try {
			return getMapper().getFileListByContentIdAndVersion(contentId, versionId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public Content getContentInfoByContentName(String contentName)
			throws SQLException {
		try {
			return getMapper().getContentInfoByContentName(contentName);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public long getVersionInfoByContentId(String contentId) throws SQLException {
		try {
			List<Long> verList = getMapper().getVersionInfoByContentId(contentId);
			// The first row's version is returned; no rows or an error give 0.
			if (verList != null && verList.size() > 0) {
				return verList.get(0);
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}

	public void updateContentVersionInfoWithFileId(String contentId,
			String mainFileId, long version) throws SQLException {
		try {
			// SQL errors are only logged, so callers cannot see whether the update ran.
			getMapper().updateContentVersionInfoWithFileId(contentId, mainFileId, version);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateContentVersionInfoWithFileId(String contentId, long version)
			throws SQLException {
		try {
			getMapper().updateContentVersionInfoWithFileIdContentIdVersion(contentId, version);
		} catch (SQLException e) {
			logger.error("", e);
		}

	}


	@SuppressWarnings("rawtypes")
	public List getCifsContentSettingList() throws SQLException {
		try {
			return getMapper().getCifsContentSettingList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getCifsContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getCifsContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}


	@SuppressWarnings("rawtypes")
	public List getUrlContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getUrlContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public List getAdsContentSettingByContentId(String contentId)
			throws SQLException {
		try {
			return getMapper().getAdsContentSettingByContentId(contentId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public void updateAdsSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			// SQL errors are only logged; the same holds for the other settings updates below that
			// return void.
			getMapper().updateAdsSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateAdsSettingContentName(String contentId, String contentName)
			throws SQLException {
		try {
			getMapper().updateAdsSettingContentName(contentId, contentName);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public int addFtpSetting(String contentId, String ftpContentName, int port,
			String ftpIP, String ftpLoginId, String ftpPassword,
			String ftpDirectory, long ftpRefreshInterval, String isSsl,
			String canRefresh, long loginRetryMaxCount, long loginRetryCount,
			String canLoginRetry) throws SQLException {
		// The settings are packed into a map keyed by the names the mapper reads, and the login
		// values are passed on as given.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("ftpContentName", ftpContentName);
		map.put("ftpIP", ftpIP);
		map.put("port", port);
		map.put("ftpLoginId", ftpLoginId);
		map.put("ftpPassword", ftpPassword);
		map.put("ftpDirectory", ftpDirectory);
		map.put("ftpRefreshInterval", ftpRefreshInterval);
		map.put("isSsl", isSsl);
		map.put("canRefresh", canRefresh);
		map.put("loginRetryMaxCount", loginRetryMaxCount);
		map.put("loginRetryCount", loginRetryCount);
		map.put("canLoginRetry", canLoginRetry);
		return getMapper().addFtpSetting(map);
	}

	public int addCifsSetting(String contentId, String cifsContentName,
			String cifsIP, String cifsLoginId, String cifsPassword,
			String cifsDirectory, long cifsRefreshInterval, String canRefresh,
			long loginRetryMaxCount, long loginRetryCount, String canLoginRetry)
			throws SQLException {
		// Same map building as addFtpSetting for a CIFS source, without a port or SSL flag.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("cifsContentName", cifsContentName);
		map.put("cifsIP", cifsIP);
		map.put("cifsLoginId", cifsLoginId);
		map.put("cifsPassword", cifsPassword);
		map.put("cifsDirectory", cifsDirectory);
		map.put("cifsRefreshInterval", cifsRefreshInterval);
		map.put("canRefresh", canRefresh);
		map.put("loginRetryMaxCount", loginRetryMaxCount);
		map.put("loginRetryCount", loginRetryCount);
		map.put("canLoginRetry", canLoginRetry);
		return getMapper().addCifsSetting(map);
	}


	public int addUrlSetting(String contentId, String urlContentName,
			String urlAddress) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("urlContentName", urlContentName);
		map.put("urlAddress", urlAddress);
		return getMapper().addUrlSetting(map);
	}

	public int updateUrlSetting(String contentId, String urlContentName,
			String urlAddress) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("urlContentName", urlContentName);
		map.put("urlAddress", urlAddress);
		return getMapper().updateUrlSetting(map);
	}

	public void updateFtpSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateFtpSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateCifsSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateCifsSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateUrlSettingAsDeleted(String contentId, String isDeleted)
			throws SQLException {
		try {
			getMapper().updateUrlSettingAsDeleted(contentId, isDeleted);
		} catch (SQLException e) {
			logger.error(e);
		}
	}


	public String getCodeFile(String fileType) throws SQLException {
		// The media type names are passed as constants; the first matching code is returned, or an
		// empty string when none is found.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fileType", fileType);
		map.put("ConstMEDIA_TYPE_IMAGE", "IMAGE");
		map.put("ConstMEDIA_TYPE_MOVIE", "MOVIE");
		map.put("ConstMEDIA_TYPE_FLASH", "FLASH");
		map.put("ConstMEDIA_TYPE_OFFICE", "OFFICE");
		map.put("ConstMEDIA_TYPE_PDF", "PDF");

		@SuppressWarnings("unchecked")
		List<String> list = getMapper().getCodeFile(map);
		return list != null && list.size() > 0 ? list.get(0) : "";
	}

	public long getGroupIdByContentId(String contentId) throws SQLException {
		return getMapper().getGroupIdByContentId(contentId);
	}


	@SuppressWarnings("rawtypes")
	public List getContentIdListByContentFileId(String contentFileId)
			throws SQLException {
		try {
			return getMapper().getContentIdListByContentFileId(contentFileId);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public boolean existContentForCidMappingOfUploader(String contentId,
			String creatorId) throws SQLException {
		try {
			UserInfo uInfo = UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			// Counts matching uploads scoped by creator and root organization; any error reports
			// false.
			int cnt = getMapper().countContentForCidMappingOfUploader(contentId, creatorId, organizationId);

			return cnt > 0;
		} catch (Exception e) {
			logger.error(e);
			return false;
		}
	}

	public boolean isDeletedContentByContentId(String contentId)
			throws SQLException {
		// True only when the stored deleted flag equals Y in any case.
		return getMapper().getDeletedContentByContentId(contentId).equalsIgnoreCase("Y");
	}

	public int addMapTemplateContent(String dlkContentId, long versionId,
			String contentType, String contentId) throws SQLException {
		Map<String, Object> map = new HashMap<String, Object>();
		// Each mapping row gets a fresh id from the MI_CMS_MAP_DLKCONTENT_LFDCONTENT sequence,
		// drawn once before the retries, so every attempt reuses the same id.
		map.put("dlkIdx", createNewId());
		map.put("dlkContentId", dlkContentId);
		map.put("versionId", versionId);
		map.put("contentType", contentType);
		map.put("contentId", contentId);
		int result = -1;

		// retry the insert up to 5 times; the last failure is rethrown
		int retry = 5;

		// At most five attempts: each failure lowers retry by one and sleeps 1 ms, and the failure
		// at retry 1 is rethrown.
		while (retry > 0) {
			try {
				result = getMapper().addMapTemplateContent(map);
				retry = 0;
			} catch (SQLException ex) {
				if (retry == 1) {
					throw ex;
				}
				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}

		}
		return result;
	}

	public String getLfdContentIdByDlkContentId(String dlkContentId)
			throws SQLException {

		// LFT is passed as the fixed media type for the lookup.
		return getMapper().getLfdContentIdByDlkContentId(dlkContentId, "LFT");
	}

	public List getContentIdListByDlkContentId(String dlkContentId, long versionId) throws SQLException {
		return getMapper().getContentIdListByDlkContentId(dlkContentId, versionId, "LFT");
	}

	public Boolean isExistTempateContentMapping(String contentId) throws SQLException {
		try {
			// Any matching template mapping makes this true; errors report false.
			int cnt = getMapper().countExistTempateContentMapping(contentId, "LFT");

			if (cnt > 0)
				return true;
			else
				return false;
		}catch (Exception e){
			logger.error(e);
			return false;
		}

	}

	public int updateUsedTemplateByContentId(String lfdContentId) throws SQLException {
		// The used-template flag becomes Y when any template mapping exists for the content,
		// otherwise N.
		return getMapper().updateUsedTemplateByContentId(lfdContentId, isExistTempateContentMapping(lfdContentId) ? "Y" : "N");
	}

	public String getContentIdByTemplateThumbnailFileId(String fileName, String creatorId) throws SQLException {
		String res = getMapper().getContentIdByTemplateThumbnailFileId(fileName, creatorId);

		// A null result is returned as an empty string.
		return res == null ? "" : res;
	}

	public void updateAsTemplateByContentId(String contentId, String creatorId) throws SQLException {
		try {
			getMapper().updateAsTemplateByContentId(contentId, creatorId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public String getFtpUserIdByContentId(String contentId) throws SQLException {
		List<String> ftpUserIdStrings = getMapper().getFtpUserIdByContentId(contentId);

		// The first value is returned, or an empty string for no rows or a null first value; the
		// FTP and CIFS getters below follow the same rule.
		if (ftpUserIdStrings == null || ftpUserIdStrings.size() == 0 || ftpUserIdStrings.get(0) == null) {
			return "";
		}

		return ftpUserIdStrings.get(0);
	}

	public String getFtpIpByContentId(String contentId) throws SQLException {
		List<String> ftpIpStrings = getMapper().getFtpIpByContentId(contentId);

		if (ftpIpStrings == null || ftpIpStrings.size() == 0 || ftpIpStrings.get(0) == null) {
			return "";
		}

		return ftpIpStrings.get(0);
	}

	public String getFtpPathByContentId(String contentId) throws SQLException {
		List<String> ftpPathStrings = getMapper().getFtpPathByContentId(contentId);

		if (ftpPathStrings == null || ftpPathStrings.size() == 0 || ftpPathStrings.get(0) == null) {
			return "";
		}

		return ftpPathStrings.get(0);
	}

	public String getCifsUserIdByContentId(String contentId) throws SQLException {
		List<String> ftpCifsUserIdStrings = getMapper().getCifsUserIdByContentId(contentId);

		if (ftpCifsUserIdStrings == null || ftpCifsUserIdStrings.size() == 0 || ftpCifsUserIdStrings.get(0) == null) {
			return "";
		}

		return ftpCifsUserIdStrings.get(0);
	}

	public String getCifsIpByContentId(String contentId) throws SQLException {
		List<String> ftpCifsIpStrings = getMapper().getCifsIpByContentId(contentId);

		if (ftpCifsIpStrings == null || ftpCifsIpStrings.size() == 0 || ftpCifsIpStrings.get(0) == null) {
			return "";
		}

		return ftpCifsIpStrings.get(0);
	}

	public String getCifsPathByContentId(String contentId) throws SQLException {
		List<String> ftpCifsPathStrings = getMapper().getCifsPathByContentId(contentId);

		if (ftpCifsPathStrings == null || ftpCifsPathStrings.size() == 0 || ftpCifsPathStrings.get(0) == null) {
			return "";
		}

		return ftpCifsPathStrings.get(0);
	}

	public boolean updateContentVersionInfoByContentId(long totalSize, String contentId) throws SQLException {
		try {
			int updated = getMapper().updateContentVersionInfoByContentId(totalSize, contentId);

			return updated > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	public boolean updateFtpSettingByContentId(String contentId, String ftpContentName, String ftpIP, int port,
			String ftpLoginId, String ftpPassword, String ftpDirectory, long ftpRefreshInterval, String canRefresh,
			long loginRetryMaxCount, long loginRetryCount, String canLoginRetry) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("contentId", contentId);
			map.put("ftpContentName", ftpContentName);
			map.put("ftpIP", ftpIP);
			map.put("port", port);
			map.put("ftpLoginId", ftpLoginId);
			map.put("ftpPassword", ftpPassword);
			map.put("ftpDirectory", ftpDirectory);
			map.put("ftpRefreshInterval", ftpRefreshInterval);
			map.put("canRefresh", canRefresh);
			map.put("loginRetryMaxCount", loginRetryMaxCount);
			map.put("loginRetryCount", loginRetryCount);
			map.put("canLoginRetry", canLoginRetry);

			int updated = getMapper().updateFtpSettingByContentId(map);

			return updated > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	public boolean updateCifsSettingByContentId(String contentId, String cifsContentName, String cifsIP,
			String cifsLoginId, String cifsPassword, String cifsDirectory, long cifsRefreshInterval, String canRefresh,
			long loginRetryMaxCount, long loginRetryCount, String canLoginRetry) throws SQLException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("contentId", contentId);
			map.put("cifsContentName", cifsContentName);
			map.put("cifsIP", cifsIP);
			map.put("cifsLoginId", cifsLoginId);
			map.put("cifsPassword", cifsPassword);
			map.put("cifsDirectory", cifsDirectory);
			map.put("cifsRefreshInterval", cifsRefreshInterval);
			map.put("canRefresh", canRefresh);
			map.put("loginRetryMaxCount", loginRetryMaxCount);
			map.put("loginRetryCount", loginRetryCount);
			map.put("canLoginRetry", canLoginRetry);

			int updated = getMapper().updateCifsSettingByContentId(map);

			return updated > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	public int deleteFileByFileNameByContentId(String contentId, String fileName) throws SQLException {
		// For each file id matched by name in the content, the file row is deleted only when no
		// content lists the file any more; the content-file mappings are not removed here.
		List<String> list = getMapper().selectForDeleteFileByFileNameByContentId(contentId, fileName);
		
		if(list != null && list.size() > 0){
			DownloadInfoImpl.getInstance();
			for(String fileId : list){
				List contentUsingFile = getContentIdListByContentFileId(fileId);
				if(contentUsingFile.size() == 0){

					logger.error("[MORVEN deleteFileByFileNameByContentId][DELETE mi_cms_info_file.file_id = ]" + fileId);
					// not used by any content ==> remove the file from the file table
					getMapper().deleteFileByFileNameByContentId(fileId);
				}
			}
		}

		// Always returns 1, whether or not any row was deleted.
		return 1;
	}

	public List getContentByTemplateId(String templateId) throws SQLException {
		return getMapper().getContentByTemplateId(templateId, "LFT");
	}

	public List getDlkContentsIncludedElementContentId(String contentId) throws SQLException {
		return getMapper().getDlkContentsIncludedElementContentId(contentId, "NOTLFT");
	}

	public int addTemplateElement(String contentId, long versionId, TemplateElement templateElement) throws SQLException {
		try {
			int						result = -1;
			int 					retry = 5;

			// Same five-attempt retry as addMapTemplateContent, but the final SQLException is
			// caught by the outer try and reported as 0 instead of thrown.
			while(retry > 0) {
				try {
					result = getMapper().addTemplateElement(contentId, versionId, templateElement);
					retry = 0;
				}catch(SQLException ex) {
					if(retry == 1) {
						throw ex;
					}
					try {
						retry--;
						Thread.sleep(1);
					} catch (InterruptedException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}

			return result;
		} catch (SQLException e) {
			logger.error(e);
			return 0;
		}
	}

	public int addTemplateDisplaySize(String contentId, long versionId, float displayWidth, float displayHeight) throws SQLException {
		try {
			int 					result = -1;
			int 					retry = 5;

			// Same five-attempt retry and 0-on-failure rule as addTemplateElement.
			while(retry > 0) {
				try {
					result = getMapper().addTemplateDisplaySize(contentId, versionId, displayWidth, displayHeight);
					retry = 0;
				}catch(SQLException ex) {
					if(retry == 1){
						throw ex;
					}
					try {
						retry--;
						Thread.sleep(1);
					} catch (InterruptedException e) {
						logger.error(e.getMessage(), e);
					}
				}
			}

			return result;
		} catch (SQLException e) {
			logger.error(e);
			return 0;
		}
	}

	public TemplateDisplay getTemplateDisplaySize(String contentId, long versionId) throws SQLException {
		try {
			return getMapper().getTemplateDisplaySize(contentId, versionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List<TemplateElement> getTemplateElementList(String contentId, long versionId) throws SQLException {
		try {
			return getMapper().getTemplateElementList(contentId, versionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public List<TemplateElementData> getTemplateElementDataList(String contentId, long versionId) throws SQLException {
		try {
			return getMapper().getTemplateElementDataList(contentId, versionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public int addTemplateElementData(String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, TemplateElementData templateElementData) throws SQLException {
		try {

			// Zero rows inserted and SQL errors are both reported as -1.
			int inserted = getMapper().addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData);

			if(inserted > 0)
				return inserted;
			else
				return -1;

		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public int addTemplateElementData(String lftContentId, long lftVersionId, String dlkContentId, long dlkVersionId, String templateElementDataList)  throws SQLException{
		try {

			// Splits on the pipe character and keeps empty trailing fields; at least 21 fields are
			// needed, index 14 is never read, and a shorter string throws
			// ArrayIndexOutOfBoundsException out of the method because only SQLException is
			// caught.
			String[] arrContentDataItem = templateElementDataList.split("[|]", -1);
			if(arrContentDataItem.length <= 0)
				return -1;

			TemplateElementData	templateElementData = new TemplateElementData();
			// The first four fields carry a letter that is stripped before parsing: "p2|e0|i1|d3"
			// gives page 2, element 0, item 1 and data 3.
			templateElementData.setPage_no(Integer.parseInt(arrContentDataItem[0].replace("p", "")));
			templateElementData.setElement_no(Integer.parseInt(arrContentDataItem[1].replace("e", "")));
			templateElementData.setItem_no(Integer.parseInt(arrContentDataItem[2].replace("i", "")));
			templateElementData.setData_no(Integer.parseInt(arrContentDataItem[3].replace("d", "")));
			templateElementData.setElement_name(arrContentDataItem[4]);
			templateElementData.setInput_type(arrContentDataItem[5]);
			templateElementData.setElement_type(arrContentDataItem[6]);
			templateElementData.setItem_type(arrContentDataItem[7]);
			templateElementData.setItem_name(arrContentDataItem[8]);
			// Boolean.parseBoolean gives true only for "true" in any case; every other value
			// becomes false.
			templateElementData.setIs_inner_datalink(Boolean.parseBoolean(arrContentDataItem[9]));
			templateElementData.setInput_data(arrContentDataItem[10]);
			templateElementData.setValue_location(arrContentDataItem[11]);
			templateElementData.setContent_src(arrContentDataItem[12]);
			templateElementData.setContent_id(arrContentDataItem[13]);
			templateElementData.setMain_tag(arrContentDataItem[15]);
			templateElementData.setTag_match_type(arrContentDataItem[16]);
			templateElementData.setView_h_v(arrContentDataItem[17]);
			templateElementData.setServer_address(arrContentDataItem[18]);
			templateElementData.setSub_tag(arrContentDataItem[19]);
			templateElementData.setConvert_table(arrContentDataItem[20]);

			// Zero rows inserted and SQL errors are both reported as -1.
			int inserted = getMapper().addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData);

			if(inserted > 0)
				return inserted;
			else
				return -1;

		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public int setTemplateContentParsed(String contentId, Long versionId) throws SQLException {
		return getMapper().setTemplateContentParsed(contentId, versionId);
	}

	public int setContentFileSize(String fileId, long fileSize) throws SQLException {
		try {
			// Zero rows updated and SQL errors are both reported as -1.
			int updated = getMapper().setContentFileSize(fileId, fileSize);

			if(updated > 0)
				return updated;
			else
				return -1;
		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public int setContentTotalSize(String contentId, long versionId, long fileSize) throws SQLException {
		try {
			int updated = getMapper().setContentTotalSize(contentId, versionId, fileSize);

			if(updated > 0)
				return updated;
			else
				return -1;
		} catch (SQLException e) {
			logger.error(e);
			return -1;
		}
	}

	public boolean getContentParsingState(String contentId) throws SQLException {
		try {
			// Any positive value from the mapper counts as parsed; SQL errors report false.
			int parsed = getMapper().getContentParsingState(contentId);
			return parsed > 0;
		} catch (SQLException e) {
			logger.error(e);
			return false;
		}
	}

	public List getAllTemplateElementDataList(String dlkContentId, long dlkVersionId) throws SQLException {
		try {
			return getMapper().getAllTemplateElementDataList(dlkContentId, dlkVersionId);
		} catch (SQLException e) {
			logger.error(e);
			return null;
		}
	}

	public void updateThumbnailIdOfDlkByContentId(String templateContentId, String versionId, String contentId) throws SQLException {
		try {
			// versionId arrives as text and is parsed to int; non-numeric text throws
			// NumberFormatException.
			getMapper().updateThumbnailIdOfDlkByContentId(templateContentId, Integer.parseInt(versionId), contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public List getDlkContentIdByTemplateId(String templateContentId) throws SQLException {
		return getMapper().getDlkContentIdByTemplateId(templateContentId);
	}

	public String getFileInfoByContentIdVersionId(String contentId, String versionId) throws SQLException {
		// versionId must be numeric text; the first value or an empty string is returned.
		List<String> list = getMapper().getFileInfoByContentIdVersionId(contentId, Integer.parseInt(versionId));

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getActiveVersionByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getActiveVersionByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getMediaTypeByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getMediaTypeByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public void updateHashCodeByMainFileId(String dlkMainFileId, long fileSize, String hashCode) throws SQLException {
		try {
			getMapper().updateHashCodeByMainFileId(dlkMainFileId, fileSize, hashCode);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void updateVersionAndMainFileIdInContentVersionInfo(long version, String mainFileId, String contentId) throws SQLException {
		try {
			getMapper().updateVersionAndMainFileIdInContentVersionInfo(version, mainFileId, contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public String getFtpPasswordByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getFtpPasswordByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getCifsPasswordByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getCifsPasswordByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public List getDlkContentIdByIputDataContentId(String iputDataContentId) throws SQLException {
		return getMapper().getDlkContentIdByIputDataContentId(iputDataContentId);
	}

	public String getCreatorIdByContentId(String contentId) throws SQLException {
		List<String> list = getMapper().getCreatorIdByContentId(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);

		return "";
	}

	public String getIsReadyForNextFtpThread(String contentId) throws SQLException {
		List<String> list = getMapper().getIsReadyForNextFtpThread(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);
		else
			return "";
	}

	public void setIsReadyForNextFtpThread(String isReady, String contentId) throws SQLException {
		try {
			getMapper().setIsReadyForNextFtpThread(isReady, contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public String getIsReadyForNextCifsThread(String contentId) throws SQLException {
		List<String> list = getMapper().getIsReadyForNextCifsThread(contentId);

		if(list != null && list.size() > 0)
			return list.get(0);
		else
			return "";
	}

	public void setIsReadyForNextCifsThread(String isReady, String contentId) throws SQLException {
		try {
			getMapper().setIsReadyForNextCifsThread(isReady, contentId);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public List<Content> getTempContentList() throws SQLException {
		try {
			return getMapper().getTempContentList();
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
	}

	public int deleteTempContentCompletely(String contentId) throws SQLException {
		return getMapper().deleteTempContentCompletely(contentId);
	}

	public int setContentUnlock() throws SQLException {
		// Content locks are cleared with at most five attempts; the playlist unlock then runs once
		// and its row count is returned.
		int							retry = 5;

		while(retry > 0) {
			try {

				getMapper().setContentContentUnlock();
				retry = 0;
			}catch(SQLException ex) {
				if(retry == 1){
					throw ex;
				}

				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}

		return getMapper().setPlaylistContentUnlock();
	}

	public int setContentUnlock(String contentId, String sessionId) throws SQLException {
		int								result = -1;
		int 							retry = 5;

		while(retry > 0) {
			try {
				// Same five-attempt retry as setContentUnlockBySessionID, returning the number of
				// rows unlocked.
				result = getMapper().setContentUnlock(contentId, sessionId);
				retry = 0;

			}catch(SQLException ex) {
				if(retry == 1) {
					throw ex;
				}

				try {
					retry--;
					Thread.sleep(1);
				} catch (InterruptedException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}

		return result;
	}

	public void setIsActive(String contentId, String isActive) throws SQLException {
		try {
			getMapper().setIsActive(contentId, isActive);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void setApprovalStatus(String contentId, String approvalStatus, String approvalOpinion) throws SQLException {
		try {
			// The status is written first; for APPROVED in any case the current active version is
			// activated again with triggers, and errors from that step are only logged.
			getMapper().setApprovalStatus(contentId, approvalStatus, approvalOpinion);

			Long versionId = getContentActiveVer(contentId);
			if("APPROVED".equalsIgnoreCase(approvalStatus)){
				try {
					setActiveVersion(contentId, versionId, true);
				} catch (Exception e) {
					logger.error("", e);
				}
			}
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public void setApprovalStatus(String contentId, String approvalStatus, String approvalOpinion, SqlSession session) throws SQLException {
		try {
			// The session variant writes only the status, with no reactivation or triggers; its
			// SQLException is logged and the caller's transaction goes on.
			getMapper(session).setApprovalStatus(contentId, approvalStatus, approvalOpinion);
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public int modifyDlkContentByConvertData(Content dlkContent) throws  SQLException {
		// One session carries the steps: add the DLK content as version 0, promote it to a new
		// version, mark it parsed, move element data and DLK mappings from the previous version to
		// the new one, delete the previous version, then commit; addContent and setActiveVersion
		// commit on this session themselves along the way.
		int						cnt = 0;
		SqlSession				session = openNewSession(false);

		try
		{
			cnt = addContent(dlkContent, session);
			if (cnt <= 0)
				session.rollback();

			// Active Version 설정
			long version = setActiveVersion(dlkContent.getContent_id(), true, session);
			if (version <= 0)
				session.rollback();

			cnt = getMapper(session).setTemplateContentParsed(dlkContent.getContent_id(), version);
			if (cnt <= 0)
				session.rollback();

			cnt = setTemplateElementDataVersionUp(dlkContent.getContent_id(), version, session);
			if (cnt <= 0)
				session.rollback();

			cnt = setMappingDlkContentVersionUp(dlkContent.getContent_id(), version, session);
			if (cnt <= 0)
				session.rollback();

			cnt = getMapper(session).deleteContentVersion(dlkContent.getContent_id(), version - 1);
			if (cnt <= 0)
				session.rollback();
			else{
				session.commit();
			}

		} catch (Exception e) {
			logger.error(e);
        }
		finally {
			session.rollback();
	        session.close();
        }
		return cnt;
	}

	private int setTemplateElementDataVersionUp(String dlkContentId, Long dlkVersionId, SqlSession session) throws SQLException {
		// Element data rows move from dlkVersionId - 1 to dlkVersionId: for version 5, the rows of
		// version 4 are relabelled 5.
		return getMapper(session).setTemplateElementDataVersionUp(dlkVersionId, dlkContentId, dlkVersionId -1);
	}

	private int setMappingDlkContentVersionUp(String contentId, Long newVersionId, SqlSession session) throws SQLException{
		// DLK mapping rows shift up one version in the same way.
		return getMapper(session).setMappingDlkContentVersionUp(contentId, newVersionId, newVersionId -1);
	}

    public List getMediaTypeByDeviceType(String param) throws SQLException {
        try {
            return getMapper().getMediaTypeByDeviceType(param);
        } catch (Exception e) {
            logger.error(e);
            return null;
        }
    }

    public List getMediaTypeByDeviceTypeAndVersion(String device_type, Float device_type_version) throws SQLException {
        List object = null;

        try {
            // A null version defaults to 1.0f; errors are logged and the result stays null.
            if (device_type_version == null) {
              device_type_version = 1.0f;
            }
            object = getMapper().getMediaTypeByDeviceTypeAndVersion(device_type, device_type_version);
        } catch (Exception e) {
            logger.error("", e);
        }

        return object;
    }

    public List<String> getFileTypeByDeviceTypeAndVersion(String device_type, Float device_type_version) throws SQLException {
        return getMapper().getFileTypeByDeviceTypeAndVersion(device_type, device_type_version);
    }

    public List getAllDeviceType() throws SQLException {
        try {
            return getMapper().getAllDeviceType();
        } catch (Exception e) {
            logger.error(e);
            return null;
        }

    }

    public String checkFileTypeByDeviceTypeAndContendID(String device_type, float device_type_version, String content_id) throws SQLException {

        List<String> result = getMapper().checkFileTypeByDeviceTypeAndContendID(device_type, device_type_version ,
                content_id);

        // The first value or an empty string is returned.
        return result != null && result.size() > 0 ? result.get(0) : "";
    }

    public int setAMSLastMemory(String contentId, Map data) throws SQLException {

        // gender and age must be Strings in the map; other types throw ClassCastException.
        String gender = (String) data.get("gender");
        String age = (String) data.get("age");

        return getMapper().setAMSLastMemory(gender, age, contentId);
    }

    public Map getAMSLastMemory(String contentId) throws SQLException {
        List<Map> list = getMapper().getAMSLastMemory(contentId);

        // The first row is returned, or an immutable empty map when there is none.
        if (list != null && list.size() > 0 && list.get(0) != null)
            return list.get(0);
        else
            return Collections.emptyMap();
    }

    public String isDelete(String contentId) throws SQLException {
        List<String> result = getMapper().isDelete(contentId);

        // The first value, or null when there is no row.
        if (result != null && result.size() > 0)
            return result.get(0);
        else
            return null;
    }

    public String getMainFileIdFromContentId(String ContentId) {
        String rtn = null;
        try {
            rtn = getMapper().getMainFileIdFromContentId(ContentId);

        } catch (SQLException e) {
            logger.error("", e);
        }
        return rtn;
    }

    public boolean updateVwlModelCountInfo(String content_id, String modelCountInfo) throws SQLException {
        boolean retVal = false;
        try {
            // True only when at least one row was updated; SQL errors give false.
            if (getMapper().updateVwlModelCountInfo(modelCountInfo, content_id) > 0) {
                retVal = true;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }
        return retVal;
    }

    public String getModelCountInfo(String content_id) {

        String rtn = null;
        try {
            rtn = getMapper().getModelCountInfo(content_id);

        } catch (SQLException e) {
            logger.error("", e);
        }
        return rtn;
    }

    public Object[] getContentPriority(String content_id) {
        Object[] obj = new Object[2];

        try {
            Map map = getMapper().getContentPriority(content_id);
            // A row of exactly two entries yields [device_type, device_type_version]; any other
            // size gives null, and an SQL error leaves both entries null.
            if (map.size() == 2) {
                obj[0] = map.get("device_type");
                obj[1] = map.get("device_type_version");
            } else {
                obj = null;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }

        return obj;

    }

    public boolean updateMultiVWL(String content_id) {
        boolean retVal = false;
        try {
            if (getMapper().updateMultiVWL(content_id) > 0) {
                retVal = true;
            }

        } catch (SQLException e) {
            logger.error("", e);
        }
        return retVal;

    }

    public int addMapVwlDevice(String content_id, Long deivce_group_id) throws SQLException {
        return getMapper().addMapVwlDevice(content_id, deivce_group_id);
    }

    public List getDeviceGroupListByMultiVwlContentId(String content_id) throws SQLException {
        return getMapper().getDeviceGroupListByMultiVwlContentId(content_id);
    }

    @Deprecated
    public Long getGroupIdfromContentId(String content_id) throws SQLException {
        throw new SQLException("org.postgresql.util.PSQLException: ERROR: column \"content_id\" does not exist in table MI_DMS_MAP_GROUP_DEVICE");
    }

    public String getMappingDevicesFilePath(String content_id) throws SQLException {

        Map map = getMapper().getMappingDevicesFilePath(content_id);

        // Joins FILE_PATH and FILE_NAME with the platform separator, so "/data" and "a.vwl" give
        // "/data/a.vwl" on Unix.
        return map.get("FILE_PATH") + File.separator + map.get("FILE_NAME");

    }

    public Map getMappingDeviceInformation(String contentID) throws SQLException {
        return getMapper().getMappingDeviceInformation(contentID);
    }

    public List getContentIdListByContentFileId(String contentFileId, String excludeContentId) throws SQLException {
        try {
            // Lists the content using the file while leaving out excludeContentId; errors give
            // null.
            return getMapper().getContentIdListByFileAndContentIds(contentFileId, excludeContentId);
        } catch (Exception e) {
            logger.error("", e);
            return null;
        }
    }

    public boolean isUsedAfterVersion(String fileId, long versionId) {
        try {
            // SQL errors report the file as unused.
            return getMapper().isUsedAfterVersion(fileId, versionId);
        } catch (SQLException e) {
            logger.error("", e);
            return false;
        }
    }

    public boolean isUsedThumbAfterVersion(String fileId, long versionId) {
        try {
            int count = 0;
            boolean result = false;
            // A positive count means the thumbnail is still used by a later version; SQL errors
            // report false.
            count = getMapper().isUsedThumbAfterVersion(fileId, versionId);
            if (count > 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (SQLException e) {
            logger.error("", e);
            return false;
        }
    }

    private void addWhereOrgan(Map map) throws SQLException {
        // Only for users outside the ROOT organization, each user of the same root group is mapped
        // to SHARE_FLAG_YES when the requester lacks Content Manage Authority and is a different
        // user, otherwise to null; the map is stored as whereOrganMap only when there are users.
        String creatorID = (String) map.get("creatorID");

        UserInfo uInfo = UserInfoImpl.getInstance();
        AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
        User user = uInfo.getAllByUserId(creatorID);
        String organization = user.getOrganization();
        List abilityList = abilityInfo.getAllAbilityListByUserId(creatorID);

        if (!organization.equalsIgnoreCase("ROOT")) {
            List<Map> userList = uInfo.getAllUserByRootGroupId(user.getRoot_group_id());
            if (userList.size() > 0) {
                Map organMap = new HashMap();
                for (Map userMap : userList) {
                    String userName = (String) userMap.get("user_id");
                    if (!abilityList.contains("Content Manage Authority")
                            && !creatorID.equalsIgnoreCase(userName)) {
                        organMap.put(userName, ContentConstants.SHARE_FLAG_YES);
                    } else {
                        organMap.put(userName, null);
                    }
                }
                map.put("whereOrganMap", organMap);
            }
        }
    }

    private Map<String, Object> createContentListWithExtraParams(Map oldMap) throws SQLException, ConfigException {

        // Works on a copy, so the caller's map stays unchanged; only useMultiVWL is later read
        // from the original.
        Map<String, Object> map = new HashMap<String, Object>(oldMap);

        String deviceFilter = (String) map.get("deviceFilter");
        String deviceType = (String) map.get("deviceType");
        String deviceTypeVersion = (String) map.get("deviceTypeVersion");
        String[] deviceFilterList = null;

        // deviceFilter wins over deviceType plus deviceTypeVersion; either is expanded by
        // CommonUtils into every supported device type and stored as deviceTypeArr, and with
        // neither set no device key is added.
        if (deviceFilter != null && !deviceFilter.equals("")) {
            deviceFilterList = CommonUtils.getAllSupportDeviceListByDeviceFilterList(deviceFilter.split(","));
        } else if (deviceType != null && !deviceType.equals("") && deviceTypeVersion != null && !deviceTypeVersion.equals("")) {
            String convertedDevice = CommonUtils.convertDeviceTypeAndVerisonToDeviceType(deviceType, deviceTypeVersion);
            deviceFilterList = CommonUtils.getAllSupportDeviceListByDeviceFilterList(convertedDevice.split(","));
        }

        if (deviceFilterList != null) {
            map.put("deviceTypeArr", deviceFilterList);
        }

        String listType = (String) map.get("listType");
        String creatorID = (String) map.get("creatorID");
        String searchCreator = (String) map.get("searchCreator");
        String groupID = (String) map.get("groupID");
        String searchText = (String) map.get("searchText");
        String sortColumn = (String) map.get("sortColumn");
        String sortOrder = (String) map.get("sortOrder");
        String media_type_filter = (String) map.get("media_type_filter");
        String approval_status = (String) map.get("approval_status");
        String search_start_date = (String) map.get("startDate");
        String search_end_date = (String) map.get("endDate");
        String created_date_from = (String) map.get("createdDateFrom");
        String created_date_to = (String) map.get("createdDateTo");

        // isContentApprove and myContentDelete are normalised through ContentUtils.nvl, and
        // isMultiApproval is always set to true.
        Boolean isContentApprove = ContentUtils.nvl((Boolean) map.get("isContentApprove"));
        map.put("isContentApprove", isContentApprove);
        map.put("isMultiApproval", true);

        Boolean canReadUnshared = (Boolean) map.get("canReadUnshared");
        Boolean myContentDelete = ContentUtils.nvl((Boolean) map.get("myContentDelete"));
        map.put("myContentDelete", myContentDelete);

        String expirationStatusFilter = (String) map.get("expirationStatusFilter");
        // Expiration and source filters also add the current day in yyyyMMdd form as curDate and
        // curDate2.
        if (expirationStatusFilter != null && expirationStatusFilter.length() > 0) {
          map.put("expirationStatusFilter", expirationStatusFilter);
          map.put("curDate", DateUtils.getCurrentTime("yyyyMMdd"));
        }
        String source = (String)map.get("source");
        if(source != null && source.length() > 0) {
          map.put("source", source);
          map.put("curDate2", DateUtils.getCurrentTime("yyyyMMdd"));
        }

        // A missing canReadUnshared is stored as false in the map, but the local variable stays
        // null, so the ORGAN check further down is skipped.
        if (canReadUnshared == null) {
            map.put("canReadUnshared", false);
        }

        UserInfo uInfo = UserInfoImpl.getInstance();

        // Organization resolution runs only when a creatorID is present in the request.
        if (map.get("creatorID") != null && map.get("creatorID") != "") {

            long organizationId = 0;

            // byUserOrganizationId must be numeric text here; without it the logged-in user's root
            // group from SecurityUtils is used, or else the current managed organization or root
            // group of creatorID.
            if (map.get("byUserOrganizationId") != null && !"".equals(map.get("byUserOrganizationId"))) {
                String byUserOrganizationId = (String) map.get("byUserOrganizationId");

                organizationId = Long.valueOf(byUserOrganizationId).longValue();

            } else {
                if (SecurityUtils.getUserContainer() != null) {
                    organizationId = SecurityUtils.getUserContainer().getUser().getRoot_group_id();
                } else {
                    User logged = uInfo.getUserInfo((String) map.get("creatorID"));
                    if(logged.isMu()) {
                        organizationId = uInfo.getCurMngOrgId((String) map.get("creatorID"));
                    } else {
                        organizationId = uInfo.getRootGroupIdByUserId((String) map.get("creatorID"));
                    }
                }
            }

            // An organization of 0 leaves organizationId out; TLFD lists remove it again after it
            // is set.
            if(organizationId != 0) {
                map.put("organizationId", Long.valueOf(organizationId));
                if (map.containsKey("isTLFD") && map.get("isTLFD").equals("Y")) {
                    map.remove("organizationId");
                }
            }

            //If User have this permission "Content All Manager", don't check organizationID
            User logged = uInfo.getUserInfo((String) map.get("creatorID"));
            // hasPermission is always stored; the organization limit is dropped only when the user
            // also has the role name Content All Manager.
            if (logged != null) {

                boolean hasPermission = hasRoleForAllContents(logged);
                map.put("hasPermission", Boolean.valueOf(hasPermission));
                if (hasPermission && logged.getRole_name().equals("Content All Manager")) {
                    map.remove("organizationId");
                }
            }
        }

        // listType must be present, since it is compared directly; UNGROUPED lists add the
        // creator's root group as groupRootId.
        if (listType.equalsIgnoreCase("UNGROUPED")) {
            map.put("groupRootId", getRootId(creatorID));
        }

        if (listType.equalsIgnoreCase("DELETED")) {
            map.put("listType", "DELETED");
        }

        // groupID is a comma list where a trailing c adds direct children: "5,7c" gives 5, 7 and
        // the direct children of 7, while "0c" adds only 0; the child lookup uses the logged-in
        // user when a security container exists.
        if (groupID != null && !"".equals(groupID)) {
            String userId = null;
            if (SecurityUtils.getUserContainer() != null) {
                User user = SecurityUtils.getLoginUser();
                userId = user.getUser_id();
            } else {
                userId = (String) map.get("creatorID");
            }

            List groupIdList = new ArrayList();
            String groupArr[] = groupID.split(",");

            for (int i = 0; i < groupArr.length; i++) {
                boolean recursive = false;
                String tmpGroupId = groupArr[i];
                // indexOf finds a c anywhere in the entry, but only the last character is cut off
                // before parsing.
                if (tmpGroupId.indexOf("c") != -1) {
                    tmpGroupId = tmpGroupId.substring(0, tmpGroupId.length() - 1);
                    recursive = true;
                }
                groupIdList.add(Long.valueOf(Long.parseLong(tmpGroupId)));

                if (tmpGroupId.equals("0"))
                    continue;
                if (recursive) {
                    List<Group> tmp = getChildGroupList(Long.valueOf(tmpGroupId), false, userId);
                    for (int j = 0; j < tmp.size(); j++) {
                        groupIdList.add((tmp.get(j)).getGroup_id());
                    }
                }
            }
            map.put("groupIds", groupIdList);
        }

        // ORGAN lists for users who may not read unshared content get the per-user share map from
        // addWhereOrgan.
        if (canReadUnshared != null && !canReadUnshared.booleanValue() && listType.equalsIgnoreCase("ORGAN")) {
            addWhereOrgan(map);
        }

        if (searchText != null && searchText.length() > 0) {
            // Search text is uppercased with a ^ before each underscore and opening bracket, so
            // "a_[b" becomes "A^_^[B".
            map.put("searchText",
                    searchText.toUpperCase().replaceAll("_", "^_").replaceAll("\\[", "^["));
        }

        if (searchCreator != null && searchCreator.length() > 0) {
            // Creator search gets the same uppercase and underscore escaping, without the bracket
            // rule.
            map.put("searchCreator", searchCreator.toUpperCase().replaceAll("_", "^_"));
        }

        if (sortColumn != null && sortColumn.length() > 0) {
            // The sort order is uppercased only when a sort column is given.
            map.put("sortColumn", ((String) map.get("sortColumn")).toUpperCase());

            if (sortOrder != null && sortOrder.length() > 0) {
                map.put("sortOrder", ((String) map.get("sortOrder")).toUpperCase());
            }
        }

        if (approval_status != null && approval_status.length() > 0) {
            map.put("approval_status", approval_status);
        }

        if (media_type_filter != null && media_type_filter.length() > 0) {
            // A comma string becomes a list, so "IMAGE,MOVIE" gives [IMAGE, MOVIE].
            String media_type_filter_array[] = media_type_filter.split(",");
            if (media_type_filter_array != null && media_type_filter_array.length > 0) {
                map.put("media_type_filter", Arrays.asList(media_type_filter_array));
            }
        }

        if (search_start_date != null && search_start_date.length() > 0) {
            // Date-only start and end values are widened to whole days by appending 00:00:00 and
            // 23:59:59.
            map.put("searchStartDate", search_start_date + " 00:00:00");
        }

        if (search_end_date != null && search_end_date.length() > 0) {
            map.put("searchEndDate", search_end_date + " 23:59:59");
        }

        if (created_date_from != null && created_date_from.length() > 0) {
            // A created date already in yyyy-MM-dd HH:mm:ss form is kept; a date-only value gets
            // the start-of-day or end-of-day time appended.
            if (DateUtils.checkFormat("yyyy-MM-dd HH:mm:ss", created_date_from))
                map.put("createdDateFrom", created_date_from);
            else
                map.put("createdDateFrom", created_date_from + " 00:00:00");
        }

        if (created_date_to != null && created_date_to.length() > 0) {
            if (DateUtils.checkFormat("yyyy-MM-dd HH:mm:ss", created_date_to))
                map.put("createdDateTo", created_date_to);
            else
                map.put("createdDateTo", created_date_to + " 23:59:59");
        }

        if (map.get("creatorID") != null && map.get("creatorID") != "") {
            // For TLFD lists of users with a non-zero organization, creatorID is removed from the
            // map.
            User logged = uInfo.getUserInfo((String) map.get("creatorID"));

            Long	organizationId;

            // if user is a mu, we need to get cur org id
            if(logged.isMu()) {
                organizationId = uInfo.getCurMngOrgId((String) map.get("creatorID"));
            } else {
                organizationId = uInfo.getRootGroupIdByUserId((String) map.get("creatorID"));
            }

            if(organizationId.longValue() != 0) {
                if (map.containsKey("isTLFD") && map.get("isTLFD").equals("Y"))
                    map.remove("creatorID");
            }
        }

        // These five values are converted from numeric text to Long, with empty or missing ones
        // set to null.
        castToLong(map, "screen_count");
        castToLong(map, "x_count");
        castToLong(map, "y_count");
        castToLong(map, "x_range");
        castToLong(map, "y_range");

        // Fixed constant keys the mapper's queries read by name.
        map.put("ConstCONTENT_TYPE_CONTENT", "CONTENT");
        map.put("ConstCONTENT_TYPE_TEMPLATE", "TEMPLATE");
        map.put("ConstGROUP_TYPE_UNGROUPED", "UNGROUPED");
        map.put("ConstGROUP_TYPE_GROUPED", "GROUPED");
        map.put("ConstGROUP_TYPE_USER", "USER");
        map.put("ConstGROUP_TYPE_ORGAN", "ORGAN");
        map.put("ConstGROUP_TYPE_ALL", "ALL");
        map.put("ConstGROUP_TYPE_DELETED", "DELETED");
        map.put("ConstGROUP_TYPE_SUBMITTED", "SUBMITTED");
        map.put("ConstGROUP_TYPE_SHAREFOLDER", "SHAREFOLDER");
        map.put("ConstMEDIA_TYPE_SOUND", "SOUND");
        map.put("ConstMEDIA_TYPE_VWL", "VWL");
        map.put("ConstMEDIA_TYPE_TEMPLATE_EXTENSION", "LFT");
        map.put("ConstMEDIA_TYPE_MOVIE", "MOVIE");
        map.put("ConstMEDIA_TYPE_FLASH", "FLASH");
        map.put("ConstMEDIA_TYPE_IMAGE", "IMAGE");
        map.put("ConstMEDIA_TYPE_PDF", "PDF");
        map.put("ConstMEDIA_TYPE_OFFICE", "OFFICE");
        map.put("ConstMEDIA_TYPE_FTP", "FTP");
        map.put("ConstMEDIA_TYPE_CIFS", "CIFS");
        map.put("ConstMEDIA_TYPE_RULE", "RULE");
        map.put("ConstMEDIA_TYPE_STRM", "STRM");
        map.put("ConstMEDIA_TYPE_DLK", "DLK");
        map.put("ConstSHARE_FLAG_DEFAULT", ContentConstants.SHARE_FLAG_DEFAULT);
        map.put("ConstTYPE_PREMIUM", "iPLAYER");
        map.put("ConstTYPE_ALL", "ALL");
        map.put("ConstTYPE_LITE", "LPLAYER");
        map.put("ConstTYPE_SOC", "SPLAYER");
        map.put("ConstTYPE_SOC2", "S2PLAYER");
        map.put("ConstTYPE_SOC3", "S3PLAYER");
        map.put("ConstTYPE_SOC4", "S4PLAYER");
        map.put("ConstTYPE_SOC5", "S5PLAYER");
        map.put("ConstTYPE_SOC6", "S6PLAYER");
        map.put("ConstTYPE_SOC7", "S7PLAYER");
        map.put("ConstTYPE_SOC9", "S9PLAYER");
        map.put("ConstTYPE_SOC10", "S10PLAYER");
        map.put("ConstTYPE_APLAYER", "APLAYER");
        map.put("ConstTYPE_WPLAYER", "WPLAYER");
        // Type-version constants are stored as Float values here, while ConstTYPE_VERSION_1_0
        // below is stored as a String.
        map.put("TYPE_VERSION_10_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_10_0.floatValue()));
        map.put("TYPE_VERSION_9_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_9_0.floatValue()));
        map.put("TYPE_VERSION_7_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_7_0.floatValue()));
        map.put("TYPE_VERSION_6_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_6_0.floatValue()));
        map.put("TYPE_VERSION_5_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_5_0.floatValue()));
        map.put("TYPE_VERSION_4_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_4_0.floatValue()));
        map.put("TYPE_VERSION_3_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_3_0.floatValue()));
        map.put("TYPE_VERSION_2_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_2_0.floatValue()));
        map.put("TYPE_VERSION_1_0", Float.valueOf(CommonDataConstants.TYPE_VERSION_1_0.floatValue()));
        map.put("ConstMEDIA_TYPE_LFD", "LFD");

        map.put("ConstTYPE_VERSION_1_0", Float.toString(CommonDataConstants.TYPE_VERSION_1_0.floatValue()));
        map.put("ConstTYPE_THIRDPARTY", "3rdPartyPLAYER");
        map.put("ConstPLAYLIST_TYPE_PREMIUM", "0");
        map.put("ConstPLAYLIST_TYPE_SYNCPLAY", "3");
        map.put("ConstPLAYLIST_TYPE_AMS", "1");
        map.put("ConstPLAYLIST_TYPE_VWL", "2");
        map.put("ConstPLAYLIST_TYPE_ADVERTISEMENT", "4");
        map.put("ConstAPPROVED", "APPROVED");
        map.put("ConstUNAPPROVED", "UNAPPROVED");
        map.put("ConstREJECTED", "REJECTED");
        // useMultiVWL is taken from the original map, with a blank value becoming N.
        map.put("useMultiVWL", StringUtils.isBlank((String)oldMap.get("useMultiVWL")) ? "N" : oldMap.get("useMultiVWL"));

        map.put("ConstMEDIA_TYPE_FOR_AUTHOR", ContentConstants.getMediaTypeForAuthor());

        return map;

    }

	@SuppressWarnings("rawtypes")
	private boolean hasRoleForAllContents(User logged) {
		// True as soon as any ability_name equals Content Manage Authority ignoring case; SQL
		// errors give false.
		AbilityInfo aInfo = (AbilityInfo) AbilityInfoImpl.getInstance();

		try {

			List abilityList = aInfo.getAllAbilityListByUserId(logged.getUser_id());
			Iterator<Map> it = abilityList.iterator();

			while (it.hasNext()) {
				String abilityValue;

				Map abilityMap = it.next();
				abilityValue = (String) abilityMap.get("ability_name");

				if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					return true;
				}
			}

		} catch (SQLException e) {
			logger.error("", e);
		}

		return false;
	}

	private void castToLong(Map<String, Object> map, String param) {
		// "4" becomes 4L, while an empty or missing value is stored as null; non-numeric text
		// throws NumberFormatException.
		String value = (String) map.get(param);

		if (value != null && value.length() > 0) {
			map.put(param, Long.parseLong(value));
		} else {
			map.put(param, null);
		}
	}

	private int createNewId() throws SQLException {
		return SequenceDB.getNextValue("MI_CMS_MAP_DLKCONTENT_LFDCONTENT");
	}

	public int deleteFileFromContentMap(String contentId, String fileId) throws SQLException {
		// The mapping is removed first so the usage query no longer sees this content; the file
		// row is then deleted only when isDeletableFile also agrees, and 1 is always returned.
		getMapper().deleteMapContentFile(contentId, fileId);

		List contentUsingFile = getContentIdListByContentFileId(fileId);

		//delete physical file if there is no content which uses the file.
		boolean canDelete = isDeletableFile(fileId, contentId);
		if (canDelete && contentUsingFile.size() == 0) {
			DownloadInfoImpl.getInstance();

			getMapper().deleteFileByFileNameByContentId(fileId);
		}

		return 1;
	}

	public int deleteFileFromContentMapByFileName(String contentId, String fileName) throws SQLException {

		// For each file matched by name, the mapping is removed first and the file row is deleted
		// when no content uses it any more; 1 is always returned.
		List<String> list = getMapper().selectForDeleteFileByFileNameByContentId(contentId, fileName);
		if (list != null && list.size() > 0) {
			DownloadInfoImpl.getInstance();
			for (String fileId : list) {
				getMapper().deleteMapContentFile(contentId, fileId);
				
				List contentUsingFile = getContentIdListByContentFileId(fileId);
				if (contentUsingFile.size() == 0) {
					getMapper().deleteFileByFileNameByContentId(fileId);
				}
			}
		}
		return 1;
	}

	public void setDeleteLock(String fileID, String deleteLock) throws SQLException {
		getMapper().setDeleteLock(fileID, deleteLock);
	}

	public String getDeleteLock(String fileID) throws SQLException {
		return getMapper().getDeleteLock(fileID);
	}

	public int setVersionId(String contentId, long oldVersionId, long newVersionId) throws SQLException, ConfigException, Exception {
		return getMapper().setVersionId(contentId, oldVersionId, newVersionId);
	}

	public void deleteContentFromDLK(String contentId) throws SQLException {
		getMapper().deleteContentFromDLK(contentId);
	}

	public List getPlaylistInfoUsingContent(String contentId) throws SQLException {
		return getMapper().getPlaylistInfoUsingContent(contentId);
	}

	public List getLitePlaylistInfoUsingContent(String contentId) throws SQLException {
		return getMapper().getLitePlaylistInfoUsingContent(contentId);
	}

	public void deleteContentIdFromDlkContentIdMap(String contentId) throws SQLException {
		getMapper().deleteContentIdFromDlkContentIdMap(contentId);
	}

	public long getLastestDlkVersionId(String contentId) throws SQLException {
		return getMapper().getLastestDlkVersionId(contentId);
	}

	public long getMaxContentVersionId(String contentId) throws SQLException {
		// Returns the mapper's value directly, without the plus-one applied by getContentNextVer.
		return getMapper().getContentNextVer(contentId);
	}

	public long getLastestDlkDataVersionId(String contentId) throws SQLException {
		return getMapper().getLastestDlkDataVersionId(contentId);
	}

	public long deleteOldVersionContent(String contentId, long maxVersionId) throws SQLException {
		return getMapper().deleteOldVersionContent(contentId, maxVersionId);
	}

	public int isExistMapVersionfile(String contentId, long versionId, String fileId) throws Exception {
		return getMapper().isExistMapVersionfile(contentId, versionId, fileId);
	}

	public List getContentInfoByContentIdAndVersion(String contentId, long versionId) throws SQLException {
		return getMapper().getContentInfoByContentIdAndVersion(contentId, versionId);
	}

	public int getUsedContentCount(long organizationId) throws SQLException {
		return getMapper().getUsedContentCount(organizationId);
	}

	public int getUnapprovedContentCnt(long organizationId) throws SQLException {
		return getMapper().getUnapprovedContentCnt(organizationId);
	}

	public int getUnapprovedContentCnt() throws SQLException {
		return getMapper().getUnapprovedContentCnt();
	}

	public List<Map> getContentListWithThumbnailFromTagId(long tagId) throws SQLException {
		return getMapper().getContentListWithThumbnailFromTagId(tagId);
	}

	public List<Map> getContentListWithThumbnailFromTagNumber(long tagId, String[] tagConditionEqual, String[] tagConditionUp, String[] tagConditionDown) throws SQLException {
		return getMapper().getContentListWithThumbnailFromTagNumber(tagId, tagConditionEqual, tagConditionUp, tagConditionDown);
	}

	public List<Map> getContentListWithThumbnailFromTagBoolean(long tagId, long tagConditionId) throws SQLException {
		return getMapper().getContentListWithThumbnailFromTagBoolean(tagId, tagConditionId);
	}

	public List<Content> getTagContentList(long tagId) throws SQLException {
		return getMapper().getTagContentList(tagId);
	}

	public List<TagEntity> getTagFromContentId(String contentId) throws SQLException {
		return getMapper().getTagFromContentId(contentId);
	}

	@SuppressWarnings("unchecked")
	public List getContentApproverListByContentId(String contentId) throws SQLException {
		return getMapper().getContentApproverListByContentId(contentId);
	}

	@SuppressWarnings("unchecked")
	public List getContentApproverInfoByUserId(String userId) throws SQLException {
		return getMapper().getContentApproverInfoByUserId(userId);
	}

	public int addContentApproverMap(String contentId, String userId) throws SQLException {
		return getMapper().addContentApproverMap(contentId, userId);
	}

	public int addContentApproverMap(String contentId, String userId, SqlSession session) throws SQLException {
		return getMapper(session).addContentApproverMap(contentId, userId);
	}

	public int deleteContentApproverMap(String contentId, String userId) throws SQLException {
		return getMapper().deleteContentApproverMap(contentId, userId);
	}

	public int deleteContentApproverMapByContentId(String contentId) throws SQLException {
		return getMapper().deleteContentApproverMapByContentId(contentId);
	}

	public boolean setThumbnailMap(String contentId, String fileId, long index, String mode) throws SQLException {
		return getMapper().setThumbnailMap(contentId, fileId, index, mode);
	}

	public List<Map<String, Object>> getMovieThumbnails(String contentId, String mode) throws SQLException {
		return getMapper().getMovieThumbnails(contentId, mode);
	}

	public boolean deleteContentApproverMapByUserId(String userId) throws SQLException {
		return getMapper().deleteContentApproverMapByUserId(userId);
	}

	public boolean deleteThumbMovieMap(String contentId) throws SQLException {
		return getMapper().deleteThumbMovieMap(contentId);
	}

	public String getThumbIdByMainFileId(String main_file_id) throws SQLException {
		return getMapper().getThumbIdByMainFileId(main_file_id);
	}

	public List<Group> getTLFDGroupList(String creatorId) {

		try {
			// When the root group id is 0, the groups the user manages are passed along; errors
			// are logged and give null.
			UserInfo uInfo = (UserInfo) UserInfoImpl.getInstance();
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

			List<UserGroup> userManageGroupList = null;
			if (organizationId == 0) {
				UserGroupInfo userGroupInfo = (UserGroupInfo) UserGroupInfoImpl.getInstance();
				userManageGroupList = userGroupInfo.getUserManageGroupListByUserId(creatorId);
			}

			return getMapper().getTLFDGroupList(creatorId, organizationId, userManageGroupList);
		} catch (Exception e) {
			logger.error(e);
		}

		return null;
	}

	public List<Group> getTLFDChildGroupList(Long groupId, boolean recursive, String creatorId) throws SQLException {

		// Same ordering as getChildGroupList: direct children first, then each child's subtree,
		// with the manage-group list used when the organization is 0.
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		UserInfo uInfo = (UserInfo) UserInfoImpl.getInstance();
		long organizationId = uInfo.getRootGroupIdByUserId(creatorId);

		List<UserGroup> userManageGroupList = null;
		if (organizationId == 0) {
			UserGroupInfo userGroupInfo = (UserGroupInfo) UserGroupInfoImpl.getInstance();
			userManageGroupList = userGroupInfo.getUserManageGroupListByUserId(creatorId);
		}

		resList = getMapper().getTLFDChildGroupList(groupId, organizationId, creatorId, userManageGroupList);
		groupList.addAll(resList);

		if (recursive) {
			for (Group group : resList) {
				groupList.addAll(getTLFDChildGroupList(group.getGroup_id(), recursive, creatorId));
			}
		}

		return groupList;
	}

	public Long getTLFDOrganizationIdByGroupId(long groupId) throws SQLException {
		return getMapper().getTLFDOrganizationIdByGroupId(groupId);
	}

	public List<Long> getTLFDGroupIdsByOrgId(long orgId) throws SQLException {
		return getMapper().getTLFDGroupIdsByOrgId(orgId);
	}

	public List<Group> getTLFDListByGroupId(long groupId) throws SQLException {
		return getMapper().getTLFDListByGroupId(groupId);
	}

	public int setTLFDGroup(String contentId, Long groupId) throws SQLException {
		int cnt = -1;

		SqlSession session = openNewSession(false);
		try {
			// The target must exist as a TLFD group; a missing group or failed update returns -1,
			// success returns the modified-date row count, and an SQLException rolls back and
			// returns cnt as it stood.
			if (getMapper(session).isExistTLFDGroup(groupId) <= 0) {
				session.rollback();
				return cnt;
			}
			if (getMapper(session).setTLFDGroup(contentId, groupId) <= 0) {
				session.rollback();
				return cnt;
			}

			cnt = getMapper(session).setContentModifiedDate(contentId);
			if (cnt <= 0) {
				session.rollback();
				return -1;
			}

			session.commit();
		} catch (SQLException e) {
			session.rollback();
			logger.error(e);
		} finally {
			session.close();
		}
		return cnt;
	}

	public Content getTLFDInfo(String contentID) throws SQLException {
		return getMapper().getTLFDInfo(contentID);
	}

	public Long getTLFDRoot_GroupId(String groupID) throws SQLException {
		return getMapper().getTLFDRoot_GroupId(Long.parseLong(groupID));
	}

	public int addTLFDGroup(Long groupId, String groupName, Long pGroupId, Long groupDepth, String creatorId, Long organizationId) throws SQLException {
		return getMapper().addTLFDGroup(groupId, groupName, pGroupId, groupDepth, creatorId, organizationId);
	}

	public List<Map> getSupportedDeviceTypeByContentType(String contentType) throws SQLException {
		return getMapper().getSupportedDeviceTypeByContentType(contentType);
	}
	
	public boolean updateContentForStartPageRefreshInterval(Content content) throws SQLException {
		return getMapper().updateContentForStartPageRefreshInterval(content);
	}
	
	public boolean isForceDeletableContent(String contentId) throws SQLException {
		// Content counts as force-deletable only when no sync-play use is found.
		int count = getMapper().numberOfSyncPlayUsingContent(contentId);
		
		if (count > 0) {
			return false;
		} 
		
		return true;
	}

	@SuppressWarnings("rawtypes")
	public boolean checkMappingSchedule(long groupId) throws SQLException {

		boolean rtn = false;

		// The group list is read before the try, so its SQL errors propagate; later errors are
		// logged and the result computed so far is returned.
		List groups = getMapper().getAllContentGroups(groupId);

		try {
			if (groups != null && groups.size() > 0) {
				List contents = null;
				for (Iterator g_i = groups.iterator(); g_i.hasNext();) {
					Group group = (Group) g_i.next();
					contents = getGroupedContentIdList(group.getGroup_id());

					if (contents != null && contents.size() > 0) {
						String contentId;
						for (Iterator c_i = contents.iterator(); c_i.hasNext();) {
							Map content = (Map) c_i.next();
							contentId = (String) content.get("content_id");
							// The lock check runs with a null sessionId; the break leaves only the
							// inner loop, and rtn stays true once set.
							if (!isDeletableContent(contentId, null)) {
								//found content
								//it cannot be deleted
								rtn = true;
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}

		return rtn;
	}

	public Content getThumbnailByFileId(String fileId) throws SQLException {
		return getMapper().getThumbnailByFileId(fileId);
	}

	public Map getThumbnailByThumbnailFileId(String thumbnailFileId) throws SQLException {
		return getMapper().getThumbnailByThumbnailFileId(thumbnailFileId);
	}

	public List<ShareFolder> getShareFolderList(long groupId) throws SQLException {
		return getMapper().getShareFolderList(groupId);
	}
	
	public List<ContentPollingLog> getContentPollingHistory(String contentId) throws SQLException {
		return getMapper().getContentPollingHistory(contentId);
	}

	public long getDefaultContentGroupId(String userId, long orgnizationId) throws SQLException {
		// Same root-group query as getRootId, but with the caller's organization instead of a
		// lookup.
		return getMapper().getRootId(userId, orgnizationId, ContentConstants.PARENT_GROUP_OF_UNGROUPED);
	}
	
	public int addPollingInfo(String contentId, Date pollingTime, String pollingStatus, int fileCount, String statusDescription, String creatorId) throws SQLException {
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("pollingTime", pollingTime);
		map.put("pollingStatus", pollingStatus);
		map.put("fileCount", fileCount);
		map.put("statusDescription", statusDescription);
		map.put("creatorId", creatorId);
		
		return getMapper().addPollingInfo(map);
	}

	public int addPollingFileInfo(String contentId, Date pollingTime, String fileName, long fileSize, String fileStatus, String creatorId) throws SQLException {
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contentId", contentId);
		map.put("pollingTime", pollingTime);
		map.put("fileName", fileName);
		map.put("fileSize", fileSize);
		map.put("fileStatus", fileStatus);
		map.put("creatorId", creatorId);
		
		return getMapper().addPollingFileInfo(map);
	}

	public int deletePollingInfo(String contentId) throws SQLException {
		return getMapper().deletePollingInfo(contentId);
	}

	public int deletePollingFileInfo(String contentId) throws SQLException {
		return getMapper().deletePollingFileInfo(contentId);
	}

	public boolean deleteOldPollingInfoAndPollingFileInfo(String contentId) {
		SqlSession session = openNewSession(false);
		try {
			// File rows go before the polling rows in one transaction; any exception rolls back
			// and returns false.
			getMapper(session).deleteOldPollingFileInfo(contentId);
			getMapper(session).deleteOldPollingInfo(contentId);

			session.commit();
			
			return true;
		} catch (Exception e) {
			session.rollback();
			logger.error(e);
		} finally {
			session.close();
		}
		
		return false;
	}

	public String getOneContentByFileId(String fileId) throws SQLException {
		return getMapper().getOneContentByFileId(fileId);
	}

	public String getFileIdFromContentByFileNameAndSize(String contentId, String fileName, long fileSize) throws SQLException {
		return getMapper().getFileIdFromContentByFileNameAndSize(contentId, fileName, fileSize);
	}

	public List getPollableCifsContentSettingList() throws SQLException {
		return getMapper().getPollableCifsContentSettingList();
	}

	public List getPollableFtpContentSettingList() throws SQLException {
		return getMapper().getPollableFtpContentSettingList();
	}
	
	public void setIsReadyForAllCifsThread(String isReady) throws SQLException {
		getMapper().setIsReadyForAllCifsThread(isReady);
	}
	
	public void setIsReadyForAllFtpThread(String isReady) throws SQLException {
		getMapper().setIsReadyForAllFtpThread(isReady);
	}
	
	public int getCntContentByOrganizationId(Long organizationId) throws SQLException {
		return getMapper().getCntContentByOrganizationId(organizationId);
	}
	
	public void changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(Long groupId, String fromUserId, Long organizationId) throws SQLException {
		getMapper().changeGroupIdOf_MI_CMS_MAP_GROUP_CONTENT(groupId, fromUserId, organizationId);
	}
	public void changeCreatorIdOf_MI_CMS_INFO_CONTENT(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		getMapper().changeCreatorIdOf_MI_CMS_INFO_CONTENT(fromUserId, toUserId, organizationId);
	}

	public void updateRulesetGroup(String current_creator, String new_creator) throws SQLException {
		getMapper().updateRulesetGroup(current_creator, new_creator);
	}

	public void changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		getMapper().changeCreatorIdOf_MI_CMS_INFO_CONTENT_VERSION(fromUserId, toUserId, organizationId);
	}
	
	public void changeCreatorIdOf_MI_CMS_INFO_FILE(String fromUserId, String toUserId, Long organizationId) throws SQLException {
		getMapper().changeCreatorIdOf_MI_CMS_INFO_FILE(fromUserId, toUserId, organizationId);
	}
	
	public void deleteGroupByCreatorId(String creatorId) throws SQLException {
		getMapper().deleteGroupByCreatorId(creatorId);
	}

	public long getCntAllContents(String creatorId, Long organizationId) throws SQLException {
		return getMapper().getCntAllContents(creatorId, organizationId);
	}
	
	public String getPlayTimeOfLftByDlk(String contentId) throws SQLException {
		return getMapper().getPlayTimeOfLftByDlk(contentId);
	}
	
	public boolean setContentPlayTime(String contentId, String playTime) throws SQLException {
		return getMapper().setContentPlayTime(contentId, playTime);
	}
	
	public boolean setExpirationDate(String contentId, String expirationDate) throws SQLException {
		return getMapper().setExpirationDate(contentId, expirationDate);
	}
	
	public List getExpiredContentList() throws SQLException {
		return getMapper().getExpiredContentList(DateUtils.getCurrentTime("yyyyMMdd"));
	}

	public boolean isContentApproverMap(String contentId, String userId, SqlSession session) throws SQLException {
		return getMapper(session).countContentApproverMap(contentId,userId) > 0 ;
	}
	
	
	public List<Group> getGroupList(long organization_id) throws SQLException {
		return getMapper().getGroupListByOrganizationId(organization_id);
	}

	public List<Group> getTLFDGroupListByOrgId(Long organizationId) throws SQLException {
		try {
			return getMapper().getTLFDGroupListByOrgId(organizationId);
		} catch (Exception e) {
			logger.error(e);
		}

		return null;
	}

	public List<String> getContentIdListByContentName(String[] contentNameList) throws SQLException {
		return getMapper().getContentIdListByContentName(contentNameList);
	}

	public List<String> getContentIdListByRegex(String regex) throws SQLException {
		return getMapper().getContentIdListByRegex(regex);
	}

	public List<Group> getContentGroupBySearch(String searchText, long organizationId, String userId) throws SQLException {
		return getMapper().getContentGroupBySearch(searchText, organizationId, userId);
	}

	public List<Group> getTLFDGroupBySearch(String searchText, Long organizationId) throws SQLException{
		return getMapper().getTLFDGroupBySearch(searchText, organizationId);
	}

	public List<V2ParentsGroup> getParentsGroupList(int pGroupId) throws SQLException {
		return getMapper().getParentsGroupList(pGroupId);
	}

	public Long getOrganizationIdByGroupId(Long groupId) throws SQLException {
		return getMapper().getOrganizationIdByGroupId(groupId);
	}

	public Long getTLFDOrganizationIdByGroupId(Long groupId) throws SQLException {
		return getMapper().getTLFDOrganizationIdByGroupId(groupId);
	}

	/**
	 * Get related contentIds by fileId
	 */
	public List<String> getContentIdsByFileId(String fileId) throws SQLException {
		return getMapper().getContentIdsByFileId(fileId);
	}

	public List<Group> getSubGroupList(Long groupId, boolean isRecursive, Long organId) throws SQLException{
		List<Group> groupList = new ArrayList<Group>();
		List<Group> resList = null;

		// Same ordering as getChildGroupList, limited to the given organization on every level.
		resList  = getMapper().getSubGroupList(groupId, organId);

		groupList.addAll(resList);

		if (isRecursive) {
			for (Group g : resList) {
				groupList.addAll(getSubGroupList(g.getGroup_id(), isRecursive, organId));
			}
		}

		return groupList;
	}

	public Group getTLFDGroupInfo (Long groupId) throws SQLException {

		return getMapper().getTLFDGroupInfo(groupId);
	}

	public List<Content> getContentListByFilter(Map filter, int startPos, int pageNumSize) throws SQLException {
		try {
			// Same flow as getContentListPage, but the no-match placeholder is "-1" and any error
			// returns null.
			Map<String, Object> newFilter = createContentListWithExtraParams(filter);
			putDeviceTypeVersion(filter, newFilter);

			// The 1-based startPos becomes a 0-based offset.
			--startPos;

			newFilter.put("startPos", startPos);
			newFilter.put("pageSize", pageNumSize);

			if(newFilter.get("contentFilter") != null && !newFilter.get("contentFilter").equals(""))
			{
				newFilter.put("media_type_filter", newFilter.get("contentFilter"));
			}

			String type = null;
			try {
				type = (String) newFilter.get("tagInputType");
			} catch (Exception e) {
				type = null;
			}

			List<String> contentIds = new ArrayList<String>();

			List<Map<String, String>> contentIdList;

			String[] categoryList;
			if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals("") && (newFilter.get("category") != null && !newFilter.get("category").equals("")))
			{
				String[] tag = ((String[]) newFilter.get("tagFilter"));
				String category = (String) newFilter.get("category");

				categoryList = category.split(",");

				contentIdList = getMapper().getCategorywithTagFilter(categoryList, tag, type);

				for (Map contentId : contentIdList) {
					contentIds.add((String) contentId.get("content_id"));
				}
				if(contentIds.size() == 0)
				{
					// no content to show
					contentIds.add("-1");
				}
				newFilter.put("contentIdList", contentIds);
			}
			else 
			{
				if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals(""))
				{
					String[] tag = ((String[]) newFilter.get("tagFilter"));


					contentIdList = getMapper().getcontentIdfromTag(tag, type);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

				if(newFilter.get("category") != null && !newFilter.get("category").equals(""))
				{
					String category = (String) newFilter.get("category");

					categoryList = category.split(",");

					contentIdList = getMapper().getcontentIdfromCategory(categoryList);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

			}

			if(filter.get("isTLFD") != null && ((String) filter.get("isTLFD")).equals("Y"))
			{
				newFilter.put("isTLFD", "true");
				return getMapper().getTLFDListPage(newFilter);
			}
			else
				return getMapper().getContentListPage(newFilter);
		}
		catch(Exception e )
		{
			logger.error(e);
		}

		return null;
	}


	public int getContentListByFilterCnt(Map filter) throws SQLException {
		try {
			// Count counterpart of getContentListByFilter; the two must build the same filters so
			// counts match pages.
			Map<String, Object> newFilter = createContentListWithExtraParams(filter);
			putDeviceTypeVersion(filter, newFilter);

			if(newFilter.get("contentFilter") != null && !newFilter.get("contentFilter").equals(""))
			{
				newFilter.put("media_type_filter", newFilter.get("contentFilter"));
			}

			String type = null;
			try {
				type = (String) newFilter.get("tagInputType");
			} catch (Exception e) {
				type = null;
			}

			List<String> contentIds = new ArrayList<String>();

			List<Map<String, String>> contentIdList;

			String[] categoryList;
			if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals("") && (newFilter.get("category") != null && !newFilter.get("category").equals("")))
			{
				String[] tag = ((String[]) newFilter.get("tagFilter"));
				String category = (String) newFilter.get("category");

				categoryList = category.split(",");

				contentIdList = getMapper().getCategorywithTagFilter(categoryList, tag, type);

				for (Map contentId : contentIdList) {
					contentIds.add((String) contentId.get("content_id"));
				}
				if(contentIds.size() == 0)
				{
					// no content to show
					contentIds.add("-1");
				}
				newFilter.put("contentIdList", contentIds);
			}
			else 
			{
				if(newFilter.get("tagFilter") != null && !newFilter.get("tagFilter").equals(""))
				{
					String[] tag = ((String[]) newFilter.get("tagFilter"));


					contentIdList = getMapper().getcontentIdfromTag(tag, type);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

				if(newFilter.get("category") != null && !newFilter.get("category").equals(""))
				{
					String category = (String) newFilter.get("category");

					categoryList = category.split(",");

					contentIdList = getMapper().getcontentIdfromCategory(categoryList);

					for (Map contentId : contentIdList) {
						contentIds.add((String) contentId.get("content_id"));
					}
					if(contentIds.size() == 0)
					{
						// no content to show
						contentIds.add("-1");
					}
					newFilter.put("contentIdList", contentIds);
				}

			}

			if(filter.get("isTLFD") != null && ((String) filter.get("isTLFD")).equals("Y"))
			{
				newFilter.put("isTLFD", "true");
				return getMapper().getTLFDListCnt(newFilter);
			}
			else
				return getMapper().getContentListCnt(newFilter);
		}
		catch(Exception e )
		{
			logger.error(e);
		}

		return 0;
	}

	/**
	 * Gets unapproved content cnt
	 */
  public int V2GetUnapprovedContentCnt() throws SQLException {
		return getMapper().V2GetUnapprovedContentCnt();
  }

	/**
	 * Gets unapproved content cnt
	 */
  public int V2GetUnapprovedContentCnt(Long organizationId) throws SQLException {
		return getMapper().V2GetUnapprovedContentCnt(organizationId);
  }

	public int getAllContentCount() throws SQLException {		
		return getMapper().getAllContentCount();
	}
	
  public List<Map> getContentCountByContentType() throws SQLException {
    return getMapper().getContentCountByContentType();
  }

  public List<Map> getContentCountByContentResolution() throws SQLException {
    return getMapper().getContentCountByContentResolution();
  }
  
	public int getContentGroupTotalCount() throws SQLException {
		return getMapper().getContentGroupTotalCount();
	}

	public List<ContentInsightIndexMapEntity> getValueIdsByContentIdAndIndexId(String contentId, String indexId) throws SQLException {
		return getMapper().getValueIdsByContentIdAndIndexId(contentId, indexId);
	}

	public void addProductCodeHistory(SqlSession connection, String contentId) throws SQLException {
		List<InsightIndexValueWithLastModifiedDateEntity> productCodeValueList = getMapper(connection).getAssignedAdvertisementByContentId(contentId, "PRODUCT_CODE");

		// Each call writes a new history header under a random UUID, then one value row per
		// product code assigned as read on this connection, so inside setAdvertisement it records
		// the state after the changes.
		String historyId = UUID.randomUUID().toString();
		getMapper(connection).addProductCodeHistory(contentId, historyId);

		for (InsightIndexValueWithLastModifiedDateEntity productCodeValueEntity : productCodeValueList) {
			Long valueId = productCodeValueEntity.getValue_id();
			String value = productCodeValueEntity.getValue();

			getMapper(connection).addProductCodeHistoryValue(historyId, valueId, value);

		}
	}

	public boolean setAdvertisement(String contentId, String indexId, List<Long> assignValueIds, List<Long> removeValueIds) {

		SqlSession connection = openNewSession(false);
		try {
			// All assignments run first, then removals, on one connection; a PRODUCT_CODE index
			// also writes a history snapshot, both lists must be non-null, and any exception rolls
			// back and returns false.
			for (Long valueId : assignValueIds) {
				getMapper(connection).assignAdvertisement(contentId, indexId, valueId);
			}

			for (Long valueId : removeValueIds) {
				getMapper(connection).removeAssignedAdvertisement(contentId, indexId, valueId);
			}
			if (StringUtils.equals(indexId, "PRODUCT_CODE")) {
				addProductCodeHistory (connection, contentId);

			}

			connection.commit();

		} catch (Exception e) {
			logger.error(e.getMessage());
			connection.rollback();

			return false;
		}finally{
			connection.close();
		}

		return true;
	}

	public List<InsightIndexValueWithLastModifiedDateEntity> getAssignedAdvertisementByContentId(String contentId, String type) throws SQLException {
		return getMapper().getAssignedAdvertisementByContentId(contentId, type);
	}

	public List<String> getContentIdListByMappedValueId(SqlSession connection, Long valueId) throws SQLException {
		return getMapper(connection).getContentIdListByMappedValueId(valueId);
	}

	public int deleteProductCodeHistoryByDate (String date) throws SQLException {
		return getMapper().deleteProductCodeHistoryByDate(date);
	}


	public List<ContentProductCodeHistoryEntity> getContentProductCodeHistory(String contentId) throws SQLException {
		List<ContentProductCodeHistoryEntity> list = getMapper().getProductCodeHistoryByContentId(contentId);

		// One extra query per history entry attaches its list of values.
		for (ContentProductCodeHistoryEntity history : list) {
			List<String> values = getMapper().getProductCodeHistoryValueListByHistoryId(history.getHistory_id());

			history.setValues(values);
		}

		return list;
	}

	public int removeAssignedAdvertisement(String contentId) throws SQLException {
		return getMapper().removeAssignedAdvertisement(contentId, null, null);
	}


	public int getContentFileCount(String ext) throws SQLException {
		return getMapper().getContentFileCount(ext);
	}

	public List<String> getUnapprovedContentIdList(Long organizationId) throws SQLException {
		return getMapper().getUnapprovedContentIdList(organizationId);
	}

	/*
	 * Ads Content
	 */
	public List<V2AdsContentPublisherInfo> getAdsContentPublisherInfoSuggestionListByUser(String userId, int count)
			throws SQLException {
		List<V2AdsContentPublisherInfo> suggestionList = getMapper().getAdsContentPublisherInfoSuggestionListByUser(userId,
				count);
		return suggestionList;
	}

	public List<String> getAdsContentAdUnitIdSuggestionListByUser(String userId, int count)
			throws SQLException {
		List<String> suggestionList = getMapper().getAdsContentAdUnitIdSuggestionListByUser(userId, count);
		return suggestionList;
	}

	public int existPublisherInfoByPublisherId(String publisherId, String userId) throws SQLException{
	  return getMapper().existPublisherInfoByPublisherId(publisherId, userId);
	}
	
	public int existAdUnitIdById(String adUnitId, String userId) throws SQLException{
	  return getMapper().existAdUnitIdById(adUnitId, userId);
	}	

	public boolean updateAdsContentPublisherSuggestionInfo(V2AdsContentPublisherInfo publisherInfo, String userId)
			throws SQLException {
		boolean result = getMapper().updateAdsContentPublisherSuggestionInfo(publisherInfo, userId);
		return result;
	}

	public boolean updateAdsContentAdUnitIdSuggestionInfo(String adUnitId, String userId)
			throws SQLException {
		boolean result = getMapper().updateAdsContentAdUnitIdSuggestionInfo(adUnitId, userId);
		return result;
	}
	
	public int addAdsContentPublisherInfoSuggestion(V2AdsContentPublisherInfo publisherInfo, String userId) throws SQLException {
		int result = getMapper().addAdsContentPublisherInfoSuggestion(publisherInfo, userId);
		return result;
	}

	public int addAdsContentAdUnitIdSuggestion(String adUnitId, String userId) throws SQLException {
		int result = getMapper().addAdsContentAdUnitIdSuggestion(adUnitId, userId);
		return result;
	}

	public V2AdsContentPublisherInfo getPublisherInfoById(String publisherId, String userId) throws SQLException {
		V2AdsContentPublisherInfo result = getMapper().getPublisherInfoById(publisherId, userId);
		return result;
	}
	
	public String getAdUnitIdById(String adUnitId, String userId) throws SQLException {
		return getMapper().getAdUnitIdById(adUnitId, userId);
	}
	
	public int deletePublisherInfoById(String publisherId, String userId) throws SQLException {
		return getMapper().deletePublisherInfoById(publisherId, userId);
	}
	
	public int deleteAdUnitIdInfoById(String adUnitId, String userId) throws SQLException {
		return getMapper().deleteAdUnitIdInfoById(adUnitId, userId);
	}	

	public int getCountByOrganId (Long organId) throws SQLException {
		return getMapper().getCountByOrganId(organId);
	}
}
