/*
 * Declares data access for saved message searches: add, read by id, change the user and title, and
 * delete. It also declares three listings (recent, the user's own, and shared), each with a count
 * method that takes the same condition map. The list methods take a start index and count for
 * paging.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface MesgSearchInfo extends DBListExecuter {

	public long addMesgSearch(MessageSearch messageSearch) throws SQLException;

	public MessageSearch getMesgSearchBySearchId(Long search_id) throws SQLException;

	public long setMesgSearch(Long search_id, String user_id, String title) throws SQLException;

	public int deleteMesgSearch(Long search_id) throws SQLException;

	public int getCountRecentMesgSearchList(Map condition) throws SQLException;

	public List getRecentMesgSearchList(Map condition, int startIndex, int count);

	public int getCountMyMesgSearchList(Map condition) throws SQLException;

	public List getMyMesgSearchList(Map condition, int startIndex, int count);

	public int getCountSharedMesgSearchList(Map condition) throws SQLException;

	public List getSharedMesgSearchList(Map condition, int startIndex, int count);

	/**
	 * Unlike the list methods above, this paging entry from DBListExecuter takes a page number and
	 * page size plus an ordering string.
	 */
	@Override
	public PagedListInfo getPagedList(int pageNo, int pageSize, Map condition, String orderBy) throws Exception;

}
