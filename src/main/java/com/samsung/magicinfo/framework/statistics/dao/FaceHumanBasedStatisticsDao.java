/*
 * Wraps FaceHumanBasedStatisticsDaoMapper so callers can pass loose request values. Each public
 * method strips filter keys out of the raw map and, where it takes them, turns date strings or the
 * unit name into query parameters. It then forwards everything to the mapper method of the same
 * name. Every query call sits in a try block that logs any exception and returns null instead.
 * Input errors found before that block, such as an unknown unit, a malformed date or a null map,
 * are thrown to the caller rather than swallowed.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.content.FaceHumanBasedEntity;
import com.samsung.magicinfo.framework.statistics.util.FaceConditionFilterUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.Logger;

/**
 * The mapper comes from getMapper() in SqlSessionBaseDao, called afresh inside each query method.
 */
public class FaceHumanBasedStatisticsDao extends SqlSessionBaseDao<FaceHumanBasedStatisticsDaoMapper> {

    /** The logger. */
    Logger logger = LoggingManagerV2.getLogger(FaceHumanBasedStatisticsDao.class);

    /**
     * Builds a new map holding only the entries whose keys FaceConditionFilterUtil.isFilterKey
     * rejects, leaving the caller's map unmodified while sharing its option lists by reference.
     * Example: {A=[x], K=[y]} with K a filter key yields {A=[x]}. A null map throws
     * NullPointerException at keySet, and a value that is not an ArrayList throws
     * ClassCastException at the cast.
     */
    private HashMap<String, ArrayList<String>> parseSelectedConditions (HashMap mapFilter){
        HashMap<String, ArrayList<String>> conditionMap = new HashMap<String, ArrayList<String>>();

        Set<String> keySet = mapFilter.keySet();
        for( Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
            String condition = iterator.next();
            // Filter keys are skipped rather than copied, so the mapper never sees them in
            // conditionMap.
            if( FaceConditionFilterUtil.isFilterKey(condition) ) continue;

            ArrayList<String> optionList = (ArrayList<String>) mapFilter.get( condition );
            conditionMap.put( condition, optionList );
        }
        return conditionMap;
    }


    /**
     * unit is matched case-insensitively and normalised to upper case, so "hour" becomes "HOUR".
     * Any other value is logged and rejected with a NullPointerException, and a null unit fails
     * the same way on the equalsIgnoreCase call itself.
     */
    public List<FaceHumanBasedEntity> getYesterdayListBy(String[] deviceIdList,String selectColumn, HashMap mapFilter, String unit){
        List<FaceHumanBasedEntity> data_list = null;

        String unitParameter = null;
        if( unit.equalsIgnoreCase("DAY")){
            unitParameter = "DAY";
        }else if( unit.equalsIgnoreCase("HOUR")){
            unitParameter = "HOUR";
        }else{
            logger.error("input param error (unit)");
            // This throw sits outside the try block below, so it reaches the caller instead of
            // turning into a null result.
            throw new NullPointerException();
        }

        // Runs before the try, so a NullPointerException or ClassCastException from parsing the
        // map propagates rather than being logged.
        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getYesterdayListBy( deviceIdList,selectColumn, conditionMap, unitParameter );
        } catch (Exception e) {
            logger.error("", e);
        }
        return data_list;
    }

    /**
     * The month, quarter and year methods need no conversion: isThis is forwarded unchanged
     * alongside the filtered condition map.
     */
    public List<FaceHumanBasedEntity> getMonthListByMonth(String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis){
        List<FaceHumanBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getMonthListByMonth(deviceIdList, selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Same flow as getMonthListByMonth; only the mapper method called differs.
     */
    public List<FaceHumanBasedEntity> getMonthListByDow(String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis){
        List<FaceHumanBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getMonthListByDow(deviceIdList, selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Same flag-based flow, calling the quarter-by-quarter statement.
     */
    public List<FaceHumanBasedEntity> getQuarterListByQuarter(String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis){
        List<FaceHumanBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getQuarterListByQuarter(deviceIdList, selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Same flag-based flow, calling the quarter-by-month statement.
     */
    public List<FaceHumanBasedEntity> getQuarterListByMonth(String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis){
        List<FaceHumanBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getQuarterListByMonth(deviceIdList, selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Same flag-based flow, calling the year-by-year statement.
     */
    public List<FaceHumanBasedEntity> getYearListByYear(String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis){
        List<FaceHumanBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getYearListByYear(deviceIdList, selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Last of the flag-based wrappers; null is still returned on any mapper failure.
     */
    public List<FaceHumanBasedEntity> getYearListByQuarter(String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis){
        List<FaceHumanBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getYearListByQuarter(deviceIdList, selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * start_date and end_date must be in the yyyy-[m]m-[d]d form, because Timestamp.valueOf is
     * called on them once a time is appended. Anything else throws IllegalArgumentException before
     * the try, and a null string becomes the text "null 00:00:00", which fails the same way.
     */
    public List<FaceHumanBasedEntity> getWeekListByHour(String start_date, String end_date, String[] deviceIdList, String selectColumn, HashMap mapFilter){
        List<FaceHumanBasedEntity> data_list = null;

        // The start is pinned to midnight and the end to 23:59:59 of its own day, so passing the
        // same date twice spans that whole day.
        Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getWeekListByHour(startDate, endDate, deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Same date conversion as getWeekListByHour, forwarded to the by-day statement.
     */
    public List<FaceHumanBasedEntity> getWeekListByDay(String start_date, String end_date, String[] deviceIdList, String selectColumn, HashMap mapFilter){
        List<FaceHumanBasedEntity> data_list = null;

        Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getWeekListByDay(startDate, endDate, deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Same date conversion again, forwarded to the by-week statement.
     */
    public List<FaceHumanBasedEntity> getWeekListByWeek(String start_date, String end_date, String[] deviceIdList, String selectColumn, HashMap mapFilter){
        List<FaceHumanBasedEntity> data_list = null;

        Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getWeekListByWeek(startDate, endDate, deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Combines both conversions, and the dates are parsed first, so a malformed date is reported
     * before a bad unit is checked.
     */
    public List<FaceHumanBasedEntity> getCustomList(String start_date, String end_date, String[] deviceIdList, String selectColumn, HashMap mapFilter, String unit){
        List<FaceHumanBasedEntity> data_list = null;

        Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");

        // Same unit check as getYesterdayListBy; the normalised value is what the mapper's unit
        // parameter receives.
        String unitParameter = null;
        if( unit.equalsIgnoreCase("DAY")){
            unitParameter = "DAY";
        }else if( unit.equalsIgnoreCase("HOUR")){
            unitParameter = "HOUR";
        }else{
            logger.error("input param error (unit)");
            throw new NullPointerException();
        }

        // As in every wrapper, filter keys are removed only after the other inputs have passed
        // their checks.
        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);
        try {
            data_list = getMapper().getCustomList(startDate, endDate, deviceIdList, selectColumn, conditionMap, unitParameter);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }
}
