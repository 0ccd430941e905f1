/*
 * Declares the MyBatis queries behind FaceHumanBasedStatisticsDao, each returning a list of
 * FaceHumanBasedEntity. Unlike the content-keyed mapper it takes no content id array and has no
 * chart twins. Each method takes device ids, a select column string and a condition map, plus a
 * boolean flag, a unit string or a Timestamp range.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.magicinfo.framework.statistics.entity.content.FaceHumanBasedEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FaceHumanBasedStatisticsDaoMapper {
	/**
	 * The DAO only ever passes "DAY" or "HOUR" as unit, having normalised the caller's text first.
	 */
	public List<FaceHumanBasedEntity> getYesterdayListBy(@Param("deviceIdList") String[] deviceIdList, 
			@Param("selectColumn") String selectColumn, 
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("unit") String unit) throws SQLException;
			
	/**
	 * The DAO forwards isThis untouched, so any meaning it has lives in the statement.
	 */
	public List<FaceHumanBasedEntity> getMonthListByMonth(@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,			
			@Param("isThis") boolean isThis) throws SQLException;

	public List<FaceHumanBasedEntity> getMonthListByDow(@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;

	/**
	 * Same four parameters as the month methods, with the quarter grouping done in the statement.
	 */
	public List<FaceHumanBasedEntity> getQuarterListByQuarter(@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	

	public List<FaceHumanBasedEntity> getQuarterListByMonth(@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * Year queries keep the same four-parameter shape as the month and quarter ones.
	 */
	public List<FaceHumanBasedEntity> getYearListByYear(@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	public List<FaceHumanBasedEntity> getYearListByQuarter(@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("isThis") boolean isThis) throws SQLException;
	
	/**
	 * startDate and endDate arrive from the DAO already set to 00:00:00 and 23:59:59 of their
	 * days.
	 */
	public List<FaceHumanBasedEntity> getWeekListByHour(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException; 
	
	public List<FaceHumanBasedEntity> getWeekListByDay(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;	
	
	/**
	 * Same range and filters as the hour and day week queries.
	 */
	public List<FaceHumanBasedEntity> getWeekListByWeek(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter) throws SQLException;	
	
	/**
	 * The only method here taking both a Timestamp range and a unit; the DAO validates the unit
	 * before calling.
	 */
	public List<FaceHumanBasedEntity> getCustomList(@Param("startDate") Timestamp startDate, 
			@Param("endDate") Timestamp endDate,
			@Param("deviceIdList") String[] deviceIdList,
			@Param("selectColumn") String selectColumn,  
			@Param("conditionMap") HashMap<String, ArrayList<String>> mapFilter,
			@Param("unit") String unit) throws SQLException;
}
