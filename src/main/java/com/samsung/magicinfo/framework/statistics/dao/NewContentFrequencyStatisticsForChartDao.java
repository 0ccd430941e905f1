/*
 * Passes content play-frequency chart queries and proof-of-play (POP) file history queries to a
 * MyBatis mapper obtained through the base class's getMapper(). Chart methods turn a unit string
 * into one of three fixed values, or turn date strings into whole-day Timestamp bounds. They then
 * log any exception from the mapper instead of throwing it. The POP history methods let
 * SQLException reach the caller. updatePOPFileHistory is the one exception: it runs its check,
 * optional row creation and update in a session it commits, rolls back and closes itself.
 * getMonthlyHistoryByTableNo fills the organization filter from the logged-in user.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.statistics.entity.ProofOfPlayReceiveHistoryEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class NewContentFrequencyStatisticsForChartDao extends SqlSessionBaseDao<NewContentFrequencyStatisticsForChartDaoMapper> {

	/**
	 * Shared by every method here to record swallowed query errors and rejected unit values.
	 */
	Logger logger = LoggingManagerV2.getLogger(NewContentFrequencyStatisticsForChartDao.class);
	
	/**
	 * Matches unit without regard to case, so "hour" is sent as "HOUR". A null unit fails on the
	 * first equalsIgnoreCase call with a NullPointerException.
	 */
	public List<NewContentFrequencyEntity> getYesterdayListBy(String[] contentIdList, String[] deviceIdList, String unit) {
		
		List<NewContentFrequencyEntity> data_list = null;
		String unitParameter = null;
		
		if(unit.equalsIgnoreCase("DAY")){
			unitParameter = "DAY";
		}else if(unit.equalsIgnoreCase("HOUR")){
			unitParameter = "HOUR";
		}else if(unit.equalsIgnoreCase("SECOND")){
			unitParameter = "SECOND";
		}else{
			logger.error("input param error (unit)");
			// Unknown units stop here after logging, before any query runs, so the mapper only
			// ever receives DAY, HOUR or SECOND.
			throw new NullPointerException();
		}
		
		try { 
			data_list = getMapper().getYesterdayListBy(contentIdList, deviceIdList, unitParameter);
		} catch (Exception e) {
    		logger.error("",e);
    	}
		return data_list;
	}
	
	/**
	 * isThis goes to the mapper unchanged, and a failing query yields null, as in the other chart
	 * methods.
	 */
	public List<NewContentFrequencyEntity> getMonthListByMonth(String[] contentIdList, String[] deviceIdList, boolean isThis) {
			
			List<NewContentFrequencyEntity> data_list = null;
			try { 
				data_list = getMapper().getMonthListByMonth(contentIdList, deviceIdList, isThis);
			} catch (Exception e) {
	    		logger.error("",e);
	    	}
			return data_list;
		}
	
	public List<NewContentFrequencyEntity> getMonthListByDow(String[] contentIdList, String[] deviceIdList, boolean isThis) {
		
			List<NewContentFrequencyEntity> data_list = null;
			try { 
				data_list = getMapper().getMonthListByDow(contentIdList, deviceIdList, isThis);
			} catch (Exception e) {
	    		logger.error("",e);
	    	}
			return data_list;
		}

	public List<NewContentFrequencyEntity> getQuarterListByQuarter(String[] contentIdList, String[] deviceIdList, boolean isThis) {
		
			List<NewContentFrequencyEntity> data_list = null;
			try { 
				data_list = getMapper().getQuarterListByQuarter(contentIdList, deviceIdList, isThis);
			} catch (Exception e) {
	    		logger.error("",e);
	    	}
			// Unlike the other chart methods, the result passes through ensureNotNull before it is
			// returned.
			return ensureNotNull(data_list);
	}
	
	// A single null row from the query is replaced by one empty entity
	private List<NewContentFrequencyEntity> ensureNotNull(List<NewContentFrequencyEntity> input)
	{
		// For example, a list of [null] becomes [new NewContentFrequencyEntity()]. An empty list,
		// a longer list, or a single non-null row is returned as the same list object.
		if ( (input.size() == 1) && (input.get(0) == null) )
		{
			ArrayList<NewContentFrequencyEntity> result = new ArrayList<>(1);
			result.add(new NewContentFrequencyEntity());
			return result;
		}
		else
		{
			return input;
		}
	}

	public List<NewContentFrequencyEntity> getQuarterListByMonth(String[] contentIdList, String[] deviceIdList, boolean isThis) {
		
			List<NewContentFrequencyEntity> data_list = null;
			try { 
				data_list = getMapper().getQuarterListByMonth(contentIdList, deviceIdList, isThis);
			} catch (Exception e) {
	    		logger.error("",e);
	    	}
			return data_list;
	}

	public List<NewContentFrequencyEntity> getYearListByYear(String[] contentIdList, String[] deviceIdList, boolean isThis) {
		
			List<NewContentFrequencyEntity> data_list = null;
			try { 
				data_list = getMapper().getYearListByYear(contentIdList, deviceIdList, isThis);
			} catch (Exception e) {
	    		logger.error("",e);
	    	}
			return data_list;
	}

	public List<NewContentFrequencyEntity> getYearListByQuarter(String[] contentIdList, String[] deviceIdList, boolean isThis) {
		
		List<NewContentFrequencyEntity> data_list = null;
		try { 
			data_list = getMapper().getYearListByQuarter(contentIdList, deviceIdList, isThis);
		} catch (Exception e) {
    		logger.error("",e);
    	}
		return data_list;
	}
	
	/**
	 * start_date and end_date must be in yyyy-mm-dd form, because Timestamp.valueOf needs
	 * yyyy-mm-dd hh:mm:ss. A malformed date throws IllegalArgumentException before the try block,
	 * so it reaches the caller.
	 */
	public List<NewContentFrequencyEntity> getWeekListByHour(String start_date, String end_date, String[] contentIdList, String[] deviceIdList) {
		
		List<NewContentFrequencyEntity> data_list = null;
		// Widens the range to whole days: dates D and E become D 00:00:00 through E 23:59:59, so
		// both end days are fully included.
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			data_list = getMapper().getWeekListByHour(startDate, endDate, contentIdList, deviceIdList);
		} catch (Exception e) {
    		logger.error("",e);
    	}
		return data_list;
		
	}
	
	/**
	 * Uses the same whole-day bounds as getWeekListByHour; only the mapper query differs.
	 */
	public List<NewContentFrequencyEntity> getWeekListByDay(String start_date, String end_date, String[] contentIdList, String[] deviceIdList) {
		
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			data_list = getMapper().getWeekListByDay(startDate, endDate, contentIdList, deviceIdList);
		} catch (Exception e) {
    		logger.error("",e);
    	}
		return data_list;
		
	}
	
	/**
	 * Same bounds again; the three week queries differ only in the grouping their mapped
	 * statements use.
	 */
	public List<NewContentFrequencyEntity> getWeekListByWeek(String start_date, String end_date, String[] contentIdList, String[] deviceIdList) {
		
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		try {
			data_list = getMapper().getWeekListByWeek(startDate, endDate, contentIdList, deviceIdList);
		} catch (Exception e) {
    		logger.error("",e);
    	}
		return data_list;
		
	}
	
	/**
	 * Combines the whole-day bounds of the week queries with the unit check of getYesterdayListBy.
	 */
	public List<NewContentFrequencyEntity> getCustomList(String start_date, String end_date, String[] contentIdList, String[] deviceIdList, String unit) {
		
		List<NewContentFrequencyEntity> data_list = null;
		Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
		
		String unitParameter = null;
		
		if(unit.equalsIgnoreCase("DAY")){
			unitParameter = "DAY";
		}else if(unit.equalsIgnoreCase("HOUR")){
			unitParameter = "HOUR";
		}else if(unit.equalsIgnoreCase("SECOND") || unit.equalsIgnoreCase("sec")){
			unitParameter = "SECOND";
		}else{
			logger.error("input param error (unit)");
			throw new NullPointerException();
		}
		
		try {
			data_list = getMapper().getCustomList(startDate, endDate, contentIdList, deviceIdList, unitParameter);
		} catch (Exception e) {
    		logger.error("",e);
    	}
		return data_list;
	}
	
	/**
	 * From here on the methods do not catch SQLException from the mapper; it reaches the caller.
	 */
	public boolean updatePOPFileHistoryMappingInfo(String date) throws SQLException{
		return getMapper().updatePOPFileHistoryMappingInfo(date);
	}
	public String getPOPFileHistoryMappingInfoByDate(String date) throws SQLException{
		return getMapper().getPOPFileHistoryMappingInfoByDate(date);
	}
	public boolean isExistPOPFileHistoryMappingInfo(String date) throws SQLException{
		return getMapper().isExistPOPFileHistoryMappingInfo(date);
	}
	public boolean isExistPOPFileHistoryTableByDeviceId(String tableNo, String deviceId) throws SQLException{
		return getMapper().isExistPOPFileHistoryTableByDeviceId(tableNo, deviceId);
	}
	public int cntPOPFileHistoryMappingInfo() throws SQLException{
		return getMapper().cntPOPFileHistoryMappingInfo();
	}
	/**
	 * Uses its own session from openNewSession(false) instead of getMapper(), so the existence
	 * check, optional row creation and update are committed together by the explicit commit.
	 */
	public boolean updatePOPFileHistory(String deviceId, String status, String tableNo, String day) throws SQLException{
		int updateCount =0;
		
		SqlSession session = openNewSession(false);
		NewContentFrequencyStatisticsForChartDaoMapper mapper = getMapper(session);
		try{
			boolean isExistRow = mapper.isExistPOPFileHistoryTableByDeviceId(tableNo, deviceId);
			if(!isExistRow)
				mapper.initPOPFileHistoryTableByDeviceId(tableNo, deviceId);
			
			updateCount = mapper.updatePOPFileHistory(deviceId, status, tableNo, day);
			session.commit();
		}catch(SQLException e){
			// On SQLException the work is rolled back and updateCount stays 0, so the method
			// returns false. The finally block closes the session on every path.
			session.rollback();
		}finally{
			session.close();
		}
		// True only when the update reported at least one changed row.
		return updateCount > 0;
	}
	
	public boolean initPOPFileHistoryTable(String tableNo) throws SQLException{
		// A fresh map of device type names, keyed by constant name, is built on each call and
		// handed to the mapper as its constants parameter.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("TYPE_PREMIUM", "iPLAYER");  
		map.put("TYPE_SOC", "SPLAYER");
		map.put("TYPE_APLAYER", "APLAYER"); 
		map.put("TYPE_WPLAYER", "WPLAYER"); 
		map.put("TYPE_SOC4", "S4PLAYER"); 
		// The only value taken from CommonDataConstants rather than written literally.
		map.put("TYPE_VERSION_2_0", CommonDataConstants.TYPE_VERSION_2_0);
		map.put("TYPE_SIGNAGE", "SIGNAGE"); 
		map.put("TYPE_LEDBOX", "LEDBOX"); 
		map.put("TYPE_FLIP", "FLIP");
		return getMapper().initPOPFileHistoryTable(tableNo, map);
	}
	public boolean initPOPFileHistoryTableByDeviceId(String tableNo, String deviceId) throws SQLException{
		return getMapper().initPOPFileHistoryTableByDeviceId(tableNo, deviceId);
	}
	
	public int getCntNotReceviedByDate(String tableNo, String day, String orgName) throws SQLException{
		return getMapper().getCntNotReceviedByDate(tableNo, day, orgName);
	}
	public int getCntReceviedSuccessByDate(String tableNo, String day, String orgName) throws SQLException{
		return getMapper().getCntReceviedSuccessByDate(tableNo, day, orgName);
	}
	public Map getOldestPOPFileHistoryMappingInfo() throws SQLException{
		return getMapper().getOldestPOPFileHistoryMappingInfo();
	}
	public boolean deleteOldestPOPFileMappingInfo(String tableNo) throws SQLException{
		return getMapper().deleteOldestPOPFileMappingInfo(tableNo);
	}
	public boolean deleteOldestPOPFileHistoryTable(String tableNo) throws SQLException{
		return getMapper().deleteOldestPOPFileHistoryTable(tableNo);
	}
	public boolean insertNewPOPFileMappingInfo(String tableNo, String tableDate) throws SQLException{
		return getMapper().insertNewPOPFileMappingInfo(tableNo, tableDate);
	}
	public String getNewPOPFileMappingInfo() throws SQLException{
		return getMapper().getNewPOPFileMappingInfo();
	}
	/**
	 * @description 기간별 상영기록 수신 현황
	*/
	public List<ProofOfPlayReceiveHistoryEntity> getMonthlyHistoryByTableNo(String tableNo) throws SQLException{
		UserContainer userContainer =  SecurityUtils.getUserContainer();
		
		// With no user container, orgName stays an empty string rather than null, and the query
		// receives that string.
		String orgName = "";
		if (userContainer != null)
		{
			orgName = userContainer.getUser().getOrganization();
		}
		
		return getMapper().getMonthlyHistoryByTableNo(tableNo, orgName);
	}
	
	/**
	 * startPos and pageSize are passed through for paging. getAllCntReceviedSuccesDevice gives the
	 * total for the same tableNo, day and orgName.
	 */
	public List<Map> getReceviedSuccesDeviceList(String tableNo, String day, String orgName, int startPos, int pageSize) throws SQLException{
		return getMapper().getReceviedSuccesDeviceList(tableNo, day, orgName, startPos, pageSize);
	}
	public int getAllCntReceviedSuccesDevice(String tableNo, String day, String orgName) throws SQLException{
		return getMapper().getAllCntReceviedSuccesDevice(tableNo, day, orgName);
	}
	/**
	 * The same approvalDate should go to getAllCntNotReceviedDevice, so that the page and its
	 * total agree.
	 */
	public List<Map> getNotReceviedDeviceList(String tableNo, String day, String orgName, Timestamp approvalDate, int startPos, int pageSize) throws SQLException{
		return getMapper().getNotReceviedDeviceList(tableNo, day, orgName, approvalDate, startPos, pageSize);
	}
	public int getAllCntNotReceviedDevice(String tableNo, String day, String orgName, Timestamp approvalDate) throws SQLException{
		return getMapper().getAllCntNotReceviedDevice(tableNo, day, orgName, approvalDate);
	}
	public List<Map> getPOPFileHistoryTableList() throws SQLException{
		return getMapper().getPOPFileHistoryTableList();
	}
}
