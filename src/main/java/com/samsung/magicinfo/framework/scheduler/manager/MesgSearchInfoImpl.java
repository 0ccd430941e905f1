/*
 * Stores, updates, deletes and lists saved message searches by passing each call straight to a
 * MesgSearchDao. The only added logic is the paged-list dispatch. Each getInstance call builds a
 * new object with its own DAO, so instances share nothing. The SqlSession variant hands the
 * caller's session to the DAO constructor. getPagedList picks one of three list kinds from a
 * section name and pairs that kind's total count with one page of rows.
 */
package com.samsung.magicinfo.framework.scheduler.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.magicinfo.framework.scheduler.dao.MesgSearchDao;
import com.samsung.magicinfo.framework.scheduler.entity.MessageSearch;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class MesgSearchInfoImpl implements MesgSearchInfo{
	/**
	 * Set once by a constructor and read by every method; it is the only state this class holds.
	 */
	private MesgSearchDao dao = null;
	private MesgSearchInfoImpl(){
		this.dao = new MesgSearchDao();
	}
	private MesgSearchInfoImpl(SqlSession sess){
		this.dao = new MesgSearchDao(sess);
	}
	public static MesgSearchInfoImpl getInstance(){
		return (new MesgSearchInfoImpl());
	}
	/**
	 * Use this form when the caller already holds a SqlSession, so the DAO works on that session.
	 */
	public static MesgSearchInfoImpl getInstance(SqlSession sess){
		return (new MesgSearchInfoImpl(sess));
	}

	@Override
	public long addMesgSearch(MessageSearch schSearch) throws SQLException {
		return dao.addMesgSearch(schSearch);
	}
	@Override
	public int deleteMesgSearch(Long searchId) throws SQLException {
		return dao.deleteMesgSearch(searchId);
	}

	@Override
	public MessageSearch getMesgSearchBySearchId(Long searchId) throws SQLException {
		return dao.getMesgSearchBySearchId(searchId);
	}

	@Override
	public long setMesgSearch(Long searchId, String isShare, String isSave) throws SQLException {
		return dao.setMesgSearch(searchId,isShare,isSave);
	}

	@Override
	public int getCountRecentMesgSearchList(Map condition) throws SQLException {
		return dao.getCountRecentMesgSearchList(condition);
	}

	@Override
	public List getRecentMesgSearchList(Map condition, int startPos, int pageSize) {
		return dao.getRecentMesgSearchList(condition, startPos, pageSize);
	}

	@Override
	public int getCountMyMesgSearchList(Map condition) throws SQLException {
		return dao.getCountMyMesgSearchList(condition);
	}

	@Override
	public List getMyMesgSearchList(Map condition, int startPos, int pageSize){
		return dao.getMyMesgSearchList(condition, startPos, pageSize);
	}

	@Override
	public int getCountSharedMesgSearchList(Map condition) throws SQLException {
		return dao.getCountSharedMesgSearchList(condition);
	}

	@Override
	public List getSharedMesgSearchList(Map condition, int startPos, int pageSize){
		return dao.getSharedMesgSearchList(condition, startPos, pageSize);
	}

	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		List resList = null;
		int totCount = 0;

		if(section.equals("getRecentList")){
			totCount = getCountRecentMesgSearchList(condition);
			resList = getRecentMesgSearchList(condition, startPos, pageSize);
		} else if(section.equals("getMyList")) {
			totCount = getCountMyMesgSearchList(condition);
			resList = getMyMesgSearchList(condition, startPos, pageSize);

		} else if(section.equals("getSharedList")) {
			totCount = getCountSharedMesgSearchList(condition);
			resList = getSharedMesgSearchList(condition, startPos, pageSize);
		}

       return (new PagedListInfo<MessageSearch>(resList, totCount));
	}

}
