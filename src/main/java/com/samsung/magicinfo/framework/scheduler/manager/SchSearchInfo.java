/*
 * Declares the contract for saved schedule searches: add one, read it by id, update its share and
 * save flags, and delete it. It also offers three listings (recent, own and shared), each as a
 * count and as a page starting at startPos with pageSize rows. getPagedList combines one count
 * with its matching page, chosen by a section name.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
* [SchSearchInfo]
* 
* Schedule Search Info Interface
* it supports functions about scheduler search information.
* 
*/
public interface SchSearchInfo extends DBListExecuter {
	public long addSchSearch(ScheduleSearch schSearch) throws SQLException;
	public ScheduleSearch getSchSearchBySearchId(Long searchId) throws SQLException;
	public long setSchSearch(Long searchId, String isShare, String isSave) throws SQLException;
	public int deleteSchSearch(Long searchId) throws SQLException;
	public int getCountRecentSchSearchList(Map condition) throws SQLException;
	public List getRecentSchSearchList(Map condition, int startPos, int pageSize);
	public int getCountMySchSearchList(Map condition) throws SQLException;
	public List getMySchSearchList(Map condition, int startPos, int pageSize);
	public int getCountSharedSchSearchList(Map condition) throws SQLException;
	public List getSharedSchSearchList(Map condition, int startPos, int pageSize);
	/**
	 * The section string picks which count and page pair is used; the implementation accepts
	 * getRecentList, getMyList and getSharedList.
	 */
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception;
}
