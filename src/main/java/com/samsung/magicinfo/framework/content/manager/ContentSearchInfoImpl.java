/*
 * Stores saved content searches and runs content and playlist list queries for a user. Simple
 * calls pass straight to a ContentSearchDao, and getPagedList combines a count call with a page
 * call chosen by section name. getContentList and getPlaylistList turn a ContentSearch into a
 * condition map and hand it to the content or playlist manager's getPagedList. For content, that
 * map also reflects the user's organization, abilities and group or trash filter. Instances come
 * from getInstance, optionally built on a given SqlSession.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.dao.ContentSearchDao;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;

public class ContentSearchInfoImpl implements ContentSearchInfo {
	private ContentSearchDao dao = null;
	
	private ContentSearchInfoImpl() {
		this.dao = new ContentSearchDao();
	}

	/**
	 * Builds the DAO on the caller's SqlSession instead of using the default DAO constructor.
	 */
	private ContentSearchInfoImpl(SqlSession session) {
		this.dao = new ContentSearchDao(session);
	}

	/**
	 * Each call returns a new instance with its own DAO.
	 */
	public static ContentSearchInfoImpl getInstance() {
		return new ContentSearchInfoImpl();
	}

	public static ContentSearchInfoImpl getInstance(SqlSession session) {
		return new ContentSearchInfoImpl(session);
	}
	
	@Override
    public long addContentSearch(ContentSearch ContentSearch) throws SQLException{
		return dao.addContentSearch(ContentSearch);
	}

	@Override
	public int deleteContentSearch(Long searchId) throws SQLException {
		return dao.deleteContentSearch(searchId);
	}

	@Override
	public ContentSearch getContentSearchBySearchId(Long searchId) throws SQLException {
		return dao.getContentSearchBySearchId(searchId);
	}

	/**
	 * Builds a readable summary of a saved search. Each field that is present is appended followed
	 * by " / ", in the order media type, date range, creator, group name and keyword, so the
	 * result keeps a trailing separator. For example, media type IMAGE with keyword sale gives
	 * "IMAGE / sale / ", and a search with nothing set gives an empty string.
	 */
	@Override
	public String getContentSearchStmtBySearchId(Long searchId) throws SQLException {
		StringBuffer searchCondition = new StringBuffer("");
		
    	ContentSearch search = dao.getContentSearchBySearchId(searchId);
    	
    	if(search.getSearch_media_type() != null && !search.getSearch_media_type().equals("")){
    		searchCondition.append(search.getSearch_media_type());
    		searchCondition.append(" / ");
    	}
    	
    	// The date part is written when either bound exists, as "start ~ end" with a missing side
    	// left blank, so an end date alone yields " ~ end / ".
    	if(search.getSearch_start_date()!= null || search.getSearch_end_date() != null){
    		if(search.getSearch_start_date()!= null){
    			searchCondition.append(DateUtils.timestamp2String(search.getSearch_start_date(),"yyyy-MM-dd"));	
    		}
    		searchCondition.append(" ~ ");
    		if(search.getSearch_end_date() != null){
    			searchCondition.append(DateUtils.timestamp2String(search.getSearch_end_date(),"yyyy-MM-dd"));
    		}
    		searchCondition.append(" / ");
    	}
    	
    	if(search.getSearch_creator() != null && !search.getSearch_creator().equals("")){
    		searchCondition.append(search.getSearch_creator());
    		searchCondition.append(" / ");    		
    	}
    	
    	// Together with the next check, any non-null group type appends the group name exactly
    	// once, whether or not the type is GROUPED.
    	if(search.getSearch_group_type() != null && search.getSearch_group_type().equals( "GROUPED")){
    		searchCondition.append(search.getSearch_group_name());
    		searchCondition.append(" / ");    		
    	}
    	
    	if(search.getSearch_group_type() != null && !search.getSearch_group_type().equals( "GROUPED")){
    		searchCondition.append(search.getSearch_group_name());
    		searchCondition.append(" / ");
    	}
    	
		    	
    	if(search.getSearch_keyword() != null && !search.getSearch_keyword().equals("")){	    	
	    	searchCondition.append(search.getSearch_keyword());
	    	searchCondition.append(" / ");    		
		}
		   	
        return searchCondition.toString();
	}
	
	@Override
	public long setContentSearch(Long searchId, String isShare, String isSave) throws SQLException {
		return dao.setContentSearch(searchId, isShare, isSave);
	}
	
	@Override
	public int getCountRecentContentSearchList(Map condition) throws SQLException {
		return dao.getCountRecentContentSearchList(condition);
	}

	@Override
	public List getRecentContentSearchList(Map condition, int startPos, int pageSize) throws SQLException {
		return dao.getRecentContentSearchList(condition, startPos, pageSize);
	}

	@Override
	public int getCountMyContentSearchList(Map condition) throws SQLException {
		return dao.getCountMyContentSearchList(condition);
	}

	@Override
	public List getMyContentSearchList(Map condition, int startPos, int pageSize) throws SQLException {
		return dao.getMyContentSearchList(condition, startPos, pageSize);
	}

	@Override
	public int getCountSharedContentSearchList(Map condition) throws SQLException {
		return dao.getCountSharedContentSearchList(condition);
	}

	@Override
	public List getSharedContentSearchList(Map condition, int startPos, int pageSize) throws SQLException {
		return dao.getSharedContentSearchList(condition, startPos, pageSize);
	}

	/**
	 * Chooses the count and page queries by section: getRecentList, getMyList or getSharedList,
	 * compared case-sensitively. Any other section leaves the list null and the total 0, and a
	 * null section throws.
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		List resList = null;
		int totCount = 0;
		
		if (section.equals("getRecentList")) {
			totCount = getCountRecentContentSearchList(condition);
			resList = getRecentContentSearchList(condition, startPos, pageSize);
		} else if (section.equals("getMyList")) {
			totCount = getCountMyContentSearchList(condition);
			resList = getMyContentSearchList(condition, startPos, pageSize);
		} else if (section.equals("getSharedList")) {
			totCount = getCountSharedContentSearchList(condition);
			resList = getSharedContentSearchList(condition, startPos, pageSize);
		}
		
		return new PagedListInfo(resList, totCount);
	}
	
	/**
	 * Builds the condition map for one page of content, then calls the content manager's
	 * getPagedList with section getContentList. Paging comes from the ContentSearch start position
	 * and page size.
	 */
	public PagedListInfo getContentList(String userId, String deviceType, String deviceTypeVersion, ContentSearch condition) throws Exception {
		ContentInfo mgr = ContentInfoImpl.getInstance();
		UserInfo uInfo = UserInfoImpl.getInstance();
		UserGroupInfo uGroupInfo = UserGroupInfoImpl.getInstance();
		
		Map map = new HashMap();
		map.put("sortColumn", condition.getSortName());
		map.put("sortOrder", condition.getSortDir());
		// Only the search text goes through StrUtils.checkSearchText; the other filters are put in
		// as given.
		map.put("searchText", StrUtils.checkSearchText(condition.getSearchText()));
		map.put("media_type_filter", condition.getSearchMediaType()); 
		map.put("creatorID", condition.getSearchCreatorId());
		map.put("expirationStatusFilter", condition.getExpirationStatusFilter()); 
		// orgId, used only for the TLFD group lookup below, is the user's current managed
		// organization id when isMu() is true. Otherwise it is the group id found by the user's
		// organization name.
		boolean isMultiuser = uInfo.getAllByUserId(userId).isMu(); 
		String orgName = uInfo.getOrganNameByUserId(userId);		
		long orgId = -1;						
		if(isMultiuser) {
			orgId = uInfo.getCurMngOrgId(userId);		
		} else {
			orgId = uGroupInfo.getOrgGroupIdByName(orgName);						
		}
		
		
		// A search type that is neither blank nor "all" (ignoring case) means trash, giving
		// DELETED, or a group id, giving GROUPED with that groupID. Otherwise, TLFD media outside
		// the ROOT organization, or for an isMu user, gives GROUPED over every TLFD group of
		// orgId. Anything else gives ALL.
		if(condition.getSearchType()!= null && !condition.getSearchType().equalsIgnoreCase("all") && !condition.getSearchType().trim().equals("")) {
			if(condition.getSearchType().equalsIgnoreCase("trash")){
				map.put("listType", "DELETED");
			}else{
				map.put("groupID", condition.getSearchType()); 
	    		map.put("listType", "GROUPED");
	    	}
		} else if("TLFD".equals(condition.getSearchMediaType()) &&  (!orgName.equals("ROOT") || (isMultiuser))) {					
			map.put("listType", "GROUPED");
			List<Long>groupIds = mgr.getTLFDGroupIdsByOrgId(orgId);
			// Group ids are joined with commas, so [3, 7] becomes "3,7" and an empty list becomes
			// an empty string.
			String groupId = StringUtils.join(groupIds, ',');						
			map.put("groupID", String.valueOf(groupId));
		} else {
			map.put("listType", "ALL");
		}				
			
		// A given creator id switches listType to USER, even after a group or trash choice above.
		// Without one, creatorID is replaced by the requesting user's id.
		if(condition.getSearchCreatorId() != null && !condition.getSearchCreatorId().equals("")){
			map.put("creatorID", condition.getSearchCreatorId());
			map.put("listType", "USER");
		} else {
			map.put("creatorID", userId);			
		}			
		
		// Content managers can look into unshared contents created by others
		Boolean canReadUnshared = false;
		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userId);
		String abilityValue;							
		// The flag becomes true if any of the user's abilities is named "Content Manage
		// Authority", ignoring case. Every entry is checked, and the flag is never reset.
		for (Iterator<Map> it = abilityList.iterator(); it.hasNext();) {
			Map abilityMap = it.next() ;
			abilityValue = (String) abilityMap.get("ability_name");
			if (abilityValue.equalsIgnoreCase("Content Manage Authority")) {
				canReadUnshared = true;
			}
		}
		// Users can always read their own unshared contents
		if (userId.equalsIgnoreCase(condition.getSearchCreatorId())) {
			canReadUnshared = true;
		}
		map.put("canReadUnshared", canReadUnshared);	
		map.put("deviceType", deviceType);
		map.put("deviceTypeVersion", deviceTypeVersion);

		// for filter by category when selected TLFD		
		if (condition.getSearchMediaType() != null && condition.getSearchMediaType().equals("TLFD")) {
			// isTLFD is set only when the media type is exactly TLFD, whichever listType was
			// chosen above.
			map.put("isTLFD", "Y");
		}
		
		
        PagedListInfo result = mgr.getPagedList(
        	condition.getStartPos(),
        	condition.getPageSize(),
        	map,
        	"getContentList");
        
        return result;
	}
	
	/**
	 * Builds the condition map for one page of playlists and runs the playlist manager's
	 * getPagedList with section getPlaylistList. This path has no organization or ability
	 * handling.
	 */
	public PagedListInfo getPlaylistList(String userId, String deviceType, ContentSearch condition) throws Exception {
		
		PlaylistInfo mgr = PlaylistInfoImpl.getInstance();
		
		Map map = new HashMap();
		map.put("sortColumn", condition.getSortName());
		map.put("sortOrder", condition.getSortDir());
		map.put("searchText", condition.getSearchText());
		map.put("creatorID", condition.getSearchCreatorId());
		
		// Trash is tested first with the literal as the receiver, so a null search type falls
		// through and gives ALL. Blank or "all" also give ALL, and any other value is treated as a
		// group id with GROUPED.
		if ("trash".equalsIgnoreCase(condition.getSearchType())) {
			map.put("listType", "DELETED");
		} else if (condition.getSearchType() == null || condition.getSearchType().equalsIgnoreCase("all") ||
				condition.getSearchType().trim().equals("")) {
			map.put("listType", "ALL");
		} else {
			map.put("groupID", condition.getSearchType()); 
			map.put("listType", "GROUPED");
		}
		// The creator filter falls back to the requesting user's id when none is given, but
		// listType is left unchanged here.
		if(condition.getSearchCreatorId() != null && !condition.getSearchCreatorId().equals("") )
			map.put("creatorID", condition.getSearchCreatorId());
		else{
			map.put("creatorID", userId);
		}

        // This map uses the key device_type, while getContentList uses deviceType.
        map.put("device_type", deviceType);
        
        PagedListInfo result = mgr.getPagedList(condition.getStartPos(), condition.getPageSize(), map, "getPlaylistList");
        
        return result;
	}
}
