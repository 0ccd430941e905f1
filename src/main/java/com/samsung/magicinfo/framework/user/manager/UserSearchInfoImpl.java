/*
 * Service for saved user searches, kept by UserSearchDao. Each public method passes its arguments
 * to the DAO and returns the DAO's result unchanged. getPagedList is the exception: it picks the
 * recent, own or shared list by a section name and pairs that list with a total count. Each
 * getInstance call builds a new object with its own DAO, either a default one or one given the
 * caller's SqlSession, so instances share no state.
 */
package com.samsung.magicinfo.framework.user.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.user.dao.UserSearchDao;
import com.samsung.magicinfo.framework.user.entity.UserSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;


public class UserSearchInfoImpl implements UserSearchInfo{
	/**
	 * Set once by a constructor; every query method delegates to it.
	 */
	private UserSearchDao dao = null;

	/**
	 * Constructors are private, so instances come only from the getInstance factories.
	 */
	private UserSearchInfoImpl(){
		this.dao = new UserSearchDao();
	}
	private UserSearchInfoImpl(SqlSession session){
		this.dao = new UserSearchDao(session);
	}

	public static UserSearchInfoImpl getInstance(){
		return new UserSearchInfoImpl();
	}
	

	/**
	 * Hands the caller's SqlSession to the DAO, so its queries go through that session.
	 */
	public static UserSearchInfoImpl getInstance(SqlSession session) {
		return new UserSearchInfoImpl(session);
	}

	
	public long addUserSearch(UserSearch search)throws SQLException{
		
		return this.dao.addUserSearch(search);
	}


	public int deleteUserSearch(Long searchId) throws SQLException {
		return dao.deleteUserSearch(searchId);
	}
		
		
	public int getExistSearchBySearchId(long searchId) throws SQLException{

		return this.dao.getExistSearchBySearchId(searchId);
	}


	public UserSearch getUserSearchBySearchId(Long searchId)throws SQLException{

		return this.dao.getUserSearchBySearchId(searchId);
	}


	public long setUserSearch(Long searchId, String isShare, String isSave)	throws SQLException {
		
		return this.dao.setUserSearch(searchId, isShare, isSave);
	}


	public int getCountRecentUserSearchList(Map map)
			throws SQLException {

		return this.dao.getCountRecentUserSearchList(map);
	}


	public List getRecentUserSearchList(Map map)	throws SQLException {

		return this.dao.getRecentUserSearchList(map);
	}


	public int getCountMyUserSearchList(Map map)
			throws SQLException {

		return this.dao.getCountMyUserSearchList(map);
	}


	/**
	 * startPos and pageSize are passed through to the DAO; the matching total comes from
	 * getCountMyUserSearchList with the same map.
	 */
	public List getMyUserSearchList(Map map,int startPos,int pageSize)throws SQLException{

		return this.dao.getMyUserSearchList(map, startPos, pageSize);
	}


	public int getCountSharedUserSearchList(Map map)throws SQLException{

		return dao.getCountSharedUserSearchList(map);
	}


	public List getSharedUserSearchList(Map map,int startPos,int pageSize)throws SQLException{
		
		return this.dao.getSharedUserSearchList(map, startPos, pageSize);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize,Map condition, String section) throws  Exception{
		int totCount =0;
		List resList = null;
			
			// A null section throws NullPointerException on the string switch. An unmatched name
			// leaves resList null and totCount 0.
			switch(section){
			
			case "getRecentList":
				// The recent list ignores startPos and pageSize and reports a fixed total of 10,
				// whatever number of rows comes back.
				totCount = 10;
				resList = this.getRecentUserSearchList(condition);
				break;
			case "getMyList":
				// Count and page come from two separate queries that share the same condition map.
				totCount =this.getCountMyUserSearchList(condition);
				resList = this.getMyUserSearchList(condition,startPos,pageSize);
				break;
			case "getSharedList":
				totCount =this.getCountSharedUserSearchList(condition);
				resList = this.getSharedUserSearchList(condition,startPos,pageSize);
				break;
			}
			
		
		return new PagedListInfo(resList,totCount);
	}
	

}
