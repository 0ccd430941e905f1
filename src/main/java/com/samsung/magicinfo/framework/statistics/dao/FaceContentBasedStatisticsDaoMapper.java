/*
 * Declares MyBatis queries that return statistics rows as lists of FaceContentBasedEntity, one
 * method per reporting window and grouping. Every method takes the same core inputs: a content id
 * array, a device id array, a select column string and a condition map. On top of these it adds a
 * boolean flag, a unit string or a start and end Timestamp pair, depending on the window. Each
 * plain method has a ForChart twin with an identical signature, so the two differ only in the
 * mapped statement their name binds to. The @Param names are the keys the statements read, so the
 * Java parameter mapFilter reaches them as conditionMap.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.content.FaceContentBasedEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaceContentBasedStatisticsDaoMapper {
	/**
	 * There is no date argument, so whatever period the rows cover is fixed inside the mapped
	 * statement; unit is the only input added to the shared ones.
	 */
	public List<FaceContentBasedEntity> getYesterdayListBy(@Param("contentIdList") String[] contentIdList, 
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn, 
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("unit") String unit) throws SQLException;

	/**
	 * Keeps exactly the parameter list of getYesterdayListBy; only the bound statement differs.
	 */
	public List<FaceContentBasedEntity> getYesterdayListByForChart(@Param("contentIdList") String[] contentIdList, 
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("unit") String unit) throws SQLException;	
	
	/**
	 * isThis is handed over as a plain boolean, and how it shapes the query is defined only in the
	 * mapped statement, not here.
	 */
	public List<FaceContentBasedEntity> getMonthListByMonth(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,			
			@Param("isThis") boolean isThis) throws SQLException;

	/**
	 * Chart twin of getMonthListByMonth, taking the same flag, filters and id arrays.
	 */
	public List<FaceContentBasedEntity> getMonthListByMonthForChart(@Param("contentIdList") String[] contentIdList, 
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,			
			@Param("isThis") boolean isThis) throws SQLException;	

	/**
	 * Same inputs as the month-by-month query; the grouping its name refers to is done entirely in
	 * the statement.
	 */
	public List<FaceContentBasedEntity> getMonthListByDow(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;

	/**
	 * Chart twin of getMonthListByDow with an identical signature.
	 */
	public List<FaceContentBasedEntity> getMonthListByDowForChart(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,						
			@Param("isThis") boolean isThis) throws SQLException;	

	/**
	 * Quarter queries follow the month pattern of id arrays, column, condition map and the isThis
	 * flag.
	 */
	public List<FaceContentBasedEntity> getQuarterListByQuarter(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * Chart twin of getQuarterListByQuarter.
	 */
	public List<FaceContentBasedEntity> getQuarterListByQuarterForChart(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * Same five parameters as getQuarterListByQuarter, bound to a different statement.
	 */
	public List<FaceContentBasedEntity> getQuarterListByMonth(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * Chart twin of getQuarterListByMonth.
	 */
	public List<FaceContentBasedEntity> getQuarterListByMonthForChart(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * Year queries keep the five-parameter shape used by the month and quarter methods.
	 */
	public List<FaceContentBasedEntity> getYearListByYear(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;

	/**
	 * Chart twin of getYearListByYear.
	 */
	public List<FaceContentBasedEntity> getYearListByYearForChart(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;	
	
	/**
	 * Same inputs as getYearListByYear, bound to its own statement.
	 */
	public List<FaceContentBasedEntity> getYearListByQuarter(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * Chart twin of getYearListByQuarter, the last of the flag-based methods.
	 */
	public List<FaceContentBasedEntity> getYearListByQuarterForChart(@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * The week queries drop the flag and put a startDate and endDate pair first in the parameter
	 * list, which the statement receives as Timestamp values under those names.
	 */
	public List<FaceContentBasedEntity> getWeekListByHour(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;

	/**
	 * Chart twin of getWeekListByHour with the same Timestamp range.
	 */
	public List<FaceContentBasedEntity> getWeekListByHourForChart(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;	
	
	/**
	 * Same six parameters as getWeekListByHour, bound to its own statement.
	 */
	public List<FaceContentBasedEntity> getWeekListByDay(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;

	/**
	 * Chart twin of getWeekListByDay.
	 */
	public List<FaceContentBasedEntity> getWeekListByDayForChart(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;	
	
	/**
	 * Same range and filters as the other week methods.
	 */
	public List<FaceContentBasedEntity> getWeekListByWeek(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;

	/**
	 * Chart twin of getWeekListByWeek.
	 */
	public List<FaceContentBasedEntity> getWeekListByWeekForChart(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;
	
	/**
	 * Only the custom queries take both a Timestamp range and a unit string, giving seven
	 * parameters.
	 */
	public List<FaceContentBasedEntity> getCustomList(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("unit") String unit) throws SQLException;

	/**
	 * Chart twin of getCustomList, with the same seven parameters in the same order.
	 */
	public List<FaceContentBasedEntity> getCustomListForChart(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("contentIdList") String[] contentIdList,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("unit") String unit) throws SQLException;
}
