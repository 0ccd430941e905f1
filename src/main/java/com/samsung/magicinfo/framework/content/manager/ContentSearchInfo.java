/*
 * Declares storage and listing of saved content searches, plus the content and playlist list
 * queries driven by a ContentSearch. Each kind of saved search list comes as a count method and a
 * page method taking startPos and pageSize. getPagedList picks the kind by its section string and
 * pairs the two results into a PagedListInfo.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ContentSearchInfo extends DBListExecuter {
	public long addContentSearch(ContentSearch ContentSearch) throws SQLException;
	public ContentSearch getContentSearchBySearchId(Long searchId) throws SQLException;
	public String getContentSearchStmtBySearchId(Long searchId) throws SQLException;
	/**
	 * Updates the share and save flags of an existing saved search, found by its id.
	 */
	public long setContentSearch(Long searchId, String isShare, String isSave) throws SQLException;
	public int deleteContentSearch(Long searchId) throws SQLException;
	
	public int getCountRecentContentSearchList(Map condition) throws SQLException;
	public List getRecentContentSearchList(Map condition, int startPos, int pageSize) throws SQLException;
	public int getCountMyContentSearchList(Map condition) throws SQLException;
	public List getMyContentSearchList(Map condition, int startPos, int pageSize) throws SQLException;
	public int getCountSharedContentSearchList(Map condition) throws SQLException;
	public List getSharedContentSearchList(Map condition, int startPos, int pageSize) throws SQLException;
	public PagedListInfo getPagedList(int startPos, int i, Map map, String string) throws Exception;
	/**
	 * Turns a ContentSearch into query conditions for the given user and device type, and returns
	 * one page of results.
	 */
	public PagedListInfo getContentList(String userId, String deviceType, String deviceTypeVersion, ContentSearch search) throws Exception;
	public PagedListInfo getPlaylistList(String userId, String deviceType, ContentSearch search) throws Exception;
	
}
