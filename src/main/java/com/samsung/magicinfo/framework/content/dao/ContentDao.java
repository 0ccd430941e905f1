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

public class ContentDao extends SqlSessionBaseDao<ContentDaoMapper>
{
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
		List<Content> contentList = getMapper().getContentActiveVerInfoTemporary(contentId);
		// Only the first row is used when several come back; no rows gives null.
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
		
		// The caller's map is copied so that the keys added here never leak back into it. Keys
		// that are not recomputed pass through unchanged.
		Map<String, Object> map = new HashMap<String, Object>(oldMap);

		String userId					= (String) map.get("creatorID");
		String searchText			= (String) map.get("searchText");
		String searchId				= (String) map.get("searchID");
		String sortColumn			= (String) map.get("sortColumn");
		Long	byUserOrganizationId = (Long) map.get("byUserOrganizationId");
		Long	groupID = (Long)map.get("groupID");
		Long 	shareFolderId = (Long)map.get("shareFolderId");

		UserInfo uInfo = UserInfoImpl.getInstance();

		if( byUserOrganizationId != null ){
			map.put("organizationId", byUserOrganizationId);
		} else {
			Long organizationId = uInfo.getRootGroupIdByUserId(userId);
			// A root group id of 0 leaves organizationId unset. Also, uInfo.getRootGroupIdByUserId
			// returns a Long, so a null here would throw on unboxing; that exception is caught and
			// logged by the public callers.
			if (organizationId != 0) {
				map.put("organizationId", organizationId);
			}
		}	
		if (groupID != null) map.put("groupID", groupID);

		if (userId != null) {
			map.put("userId", userId);
		}

		// This runs after the organization id was set above, so a shared-folder request always
		// overrides it with an empty string, whatever byUserOrganizationId or the user's root
		// group was.
		if(shareFolderId != null) {		//If request for shared content use organizationID ""
			map.put("organizationId", "");
		}

		if (StringUtils.isNotEmpty(searchText)) {
			// The search text is upper-cased and each underscore is prefixed with '^', e.g. "a_b"
			// becomes "A^_B".
			map.put("searchText", searchText.toUpperCase().replaceAll("_","^_"));
		}
	
		ContentSearch cs = getContentSearch(searchId);
		if (cs != null) {
			map.put("search", cs);

			// searchRootId comes from the saved search's creator, not from the requesting user.
			map.put("searchRootId", getRootId(cs.getCreator_id()));

			map.put("searchConstGROUPED", "GROUPED");
			map.put("searchConstUNGROUPED", "UNGROUPED");
			map.put("searchConstSHARED", "SHARED");
			map.put("searchConstORGAN", "ORGAN");
			map.put("searchConstSHARE_FLAG_DEFAULT",  ContentConstants.SHARE_FLAG_DEFAULT);
			map.put("searchConstMEDIA_TYPE_TEMPLATE_EXTENSION", "LFT");
			
			if (cs.getSearch_start_date() != null) {
				map.put("searchStartDate", DateUtils.timestamp2String(cs.getSearch_start_date(), "yyyy-MM-dd HH:mm:ss"));
			}
			if (cs.getSearch_end_date() != null) {
				map.put("searchEndDate", DateUtils.timestamp2String(cs.getSearch_end_date(), "yyyy-MM-dd HH:mm:ss"));
			}
		}

		if (StringUtils.isNotEmpty(sortColumn)) {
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
		try {		
			Map<String, Object> newMap = createMap(map);			

			// Callers pass a 1-based position; the mapper receives it 0-based, e.g. startPos 1
			// with pageSize 20 gives offset 0.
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
		try {
			Map<String, Object> newMap = createMap(map);
			// A failure returns 0, so a count of 0 can mean either no matches or an error.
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

		ContentSearch cs = null;
		// A null or empty searchId means no saved search is applied, and null is returned.
		if (StringUtils.isNotEmpty(searchId)) {
			ContentSearchInfo searchInfo = ContentSearchInfoImpl.getInstance();
			// searchId must be a decimal long; anything else throws NumberFormatException, which
			// propagates to the caller.
			cs = (ContentSearch) searchInfo.getContentSearchBySearchId((long)Long.parseLong(searchId));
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
			long organizationId = uInfo.getRootGroupIdByUserId(creatorId);
			List<UserGroup> manageGroupList = null;
			// When the user has no root organization (id 0), the lookup falls back to the groups
			// the user manages. Otherwise manageGroupList stays null.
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
		Map<String, Object> newMap = createContentListWithExtraParams(map);
		putDeviceTypeVersion(map, newMap);

		startPos = startPos - 1;
     			newMap.put("startPos",startPos);
				newMap.put("pageSize", pageSize);

				if(newMap.get("contentFilter") != null && !newMap.get("contentFilter").equals("")){
					newMap.put("media_type_filter", newMap.get("contentFilter"));
				}
				
				String searchWord = null;
				// A tagInputType that is not a String is treated as no search word instead of
				// failing the whole request.
				try {
					searchWord = (String)newMap.get("tagInputType");
				} catch (Exception e) {
					searchWord = null;
				}
				
				List<String> contentIds = new ArrayList<String>();
				
				// tag 와 category 둘다 선택 한 경우  tag 와 category의 교집합
				if(newMap.get("tagFilter") != null && !newMap.get("tagFilter").equals("") 
						&& newMap.get("category") != null && !newMap.get("category").equals("")){
					
					// tagFilter must hold a String[]; any other type fails the cast here, and the
					// failure is caught below as a null result.
					String[] tag = (String[])newMap.get("tagFilter");
					String category = (String) newMap.get("category");
					// The category value is a comma-separated list of ids, e.g. "3,7" gives
					// ["3","7"].
					String[] categoryList = category.split(",");
					
					List<Map<String, String>> contentIdList = getMapper().getCategorywithTagFilter(categoryList,tag,searchWord);
					for (Map content : contentIdList) {
						contentIds.add((String)content.get("content_id"));
					}
					
					// An empty match list is replaced by the single id "null", so the query
					// filters on an id that is expected to match nothing instead of receiving an
					// empty list.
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
				
				// isTLFD is read from the caller's original map and must be exactly "Y". The
				// mapper is then given the string "true" instead.
				if(map.get("isTLFD") != null && ((String)map.get("isTLFD")).equals("Y")){// TLFD
					
					newMap.put("isTLFD", "true");
					return getMapper().getTLFDListPage(newMap);
				} else { // Normal
					return getMapper().getContentListPage(newMap);
				}
    	} catch (Exception e) {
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
				
				if(map.get("isTLFD") != null &&((String)map.get("isTLFD")).equals("Y")){// TLFD
					newMap.put("isTLFD", "true");
					return getMapper().getTLFDListCnt(newMap);
				} else { // Normal
					return getMapper().getContentListCnt(newMap);
				}
	    	} catch (Exception e) {
	    		logger.error("", e);
	    		return 0;
	    	}
    }
    
    public int getRejectCnt(long userGroupId) throws SQLException {
    	return getMapper().getRejectCnt(userGroupId);
    }
	
	// Puts the requested device type version as a float, defaulting to TYPE_VERSION_1_0 when blank
	private void putDeviceTypeVersion(Map map, Map<String, Object> newMap) {
		// A blank or missing deviceTypeVersion falls back to TYPE_VERSION_1_0. A non-numeric value
		// throws NumberFormatException, which the callers catch.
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
		int index = 0;
		List<ContentFile> files = new ArrayList<ContentFile>();
		if (fileIds != null && fileIds.size() > 0) {
			try {
				// Ids are fetched in chunks of at most 500 per mapper call, e.g. 1234 ids give
				// calls of 500, 500 and 234. Any failure in any chunk discards the partial results
				// and makes the whole method return null. A null or empty input returns an empty
				// list.
				while(fileIds.size()-index > 0) {
					if (fileIds.size()-index > 500) {
						files.addAll(getMapper().getFilesByIds(fileIds.subList(index, index+500)));
						index = index + 500;
					} else {
						files.addAll(getMapper().getFilesByIds(fileIds.subList(index, fileIds.size())));
						// Adding the full size, not the remainder, always pushes index past the
						// end, so this branch is always the last pass through the loop.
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
		// Both a null list and an empty list give null.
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
		// Only when exactly one file row was updated is the stored total adjusted. The new total
		// is the old total minus old_total_size plus fileSize, e.g. 1000 - 200 + 350 = 1150. A
		// failed or zero-row update leaves the total as it was. The return value is always 0,
		// whatever happens.
		if ( getMapper().update_UpdateFileSize(fileSize, fileID) == 1) { // success update
			// getTotalSize is called with the file id here, even though its parameter is named
			// contentId; the same id is passed to update2_UpdateFileSize.
			Long totalSize = getTotalSize(fileID);
			totalSize = totalSize - old_total_size + fileSize;
			
			getMapper().update2_UpdateFileSize(totalSize, fileID);
		}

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
			// This converts the 1-based caller position to the 0-based offset the mapper expects.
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
			return getMapper().getActiveFileListByType(contentId, isThumbnail);
		} catch (Exception se) {
			logger.error(se);
			return null;
		}
	}

}
