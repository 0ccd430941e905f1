/*
 * Serves face-based content statistics by translating each request into one call on a mapper
 * obtained from SqlSessionBaseDao's getMapper(). Every public method first reduces the caller's
 * filter map to selection conditions through parseSelectedConditions, then either normalizes a
 * DAY/HOUR unit, passes an isThis flag through, or turns date strings into a whole-day Timestamp
 * range. Each then calls the mapper method of the same name. Each public method has a ForChart
 * partner with the same parameters and preparation that differs only in the mapper method it
 * calls. Mapper exceptions are logged and swallowed, so callers receive null rather than an
 * exception.
 */
package com.samsung.magicinfo.framework.statistics.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.statistics.entity.content.FaceContentBasedEntity;
import com.samsung.magicinfo.framework.statistics.util.FaceConditionFilterUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.Logger;

/**
 * Holds no query state of its own beyond the logger, so each call depends only on its arguments
 * and the mapper.
 */
public class FaceContentBasedStatisticsDao extends
        SqlSessionBaseDao<FaceContentBasedStatisticsDaoMapper> {

    /**
     * Instance field rather than static, so every DAO object carries its own reference to the same
     * named logger.
     */
    Logger logger = LoggingManagerV2
            .getLogger(FaceContentBasedStatisticsDao.class);

    /**
     * Builds a new map holding every entry of mapFilter whose key FaceConditionFilterUtil does not
     * flag as a filter key. For example, a map with one condition key holding two options plus one
     * flagged filter key yields a one-entry map with that two-option list. The lists are put by
     * reference, not copied, so later changes to them show in both maps. A null mapFilter throws
     * NullPointerException here, and an empty one yields an empty map.
     */
    private HashMap<String, ArrayList<String>> parseSelectedConditions(HashMap mapFilter) {
        HashMap<String, ArrayList<String>> conditionMap = new HashMap<String, ArrayList<String>>();

        Set<String> keySet = mapFilter.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String condition = iterator.next();

            // filter keys are not selection conditions
            if(FaceConditionFilterUtil.isFilterKey(condition)) {
                continue;
            }

            // The cast is checked against ArrayList at runtime, so a value of any other type, such
            // as a String array, throws ClassCastException. A null value passes the cast and is
            // stored as null.
            ArrayList<String> optionList = (ArrayList<String>) mapFilter.get(condition);
            conditionMap.put(condition, optionList);
        }
        return conditionMap;
    }

    /**
     * Returns rows for the previous period bucketed by the given unit, after reducing the filter
     * map to selection conditions.
     */
    public List<FaceContentBasedEntity> getYesterdayListBy(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, String unit) {

        List<FaceContentBasedEntity> data_list = null;
        String unitParameter = null;
        // The unit is matched case-insensitively and then replaced by its upper-case form, so the
        // mapper only ever receives "DAY" or "HOUR". For example, "hour" becomes "HOUR". A null
        // unit throws NullPointerException from equalsIgnoreCase itself.
        if (unit.equalsIgnoreCase("DAY")) {
            unitParameter = "DAY";
        } else if (unit.equalsIgnoreCase("HOUR")) {
            unitParameter = "HOUR";
        } else {
            // Any other unit, such as "WEEK", is logged and rejected by throwing
            // NullPointerException before the filter map is parsed or the database is touched.
            logger.error("input param error (unit)");
            throw new NullPointerException();
        }

        // Parsing runs outside the try block, so a ClassCastException or NullPointerException from
        // it reaches the caller instead of producing a null result.
        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        // On any mapper failure, the stack trace is logged and data_list keeps its initial null,
        // so callers must check for null as well as for an empty list.
        try {
            data_list = getMapper().getYesterdayListBy(contentIdList, deviceIdList,
                    selectColumn, conditionMap, unitParameter);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getYesterdayListBy. It applies the same unit check and condition parsing
     * but calls the mapper's chart query.
     */
    public List<FaceContentBasedEntity> getYesterdayListByForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, String unit) {

        List<FaceContentBasedEntity> data_list = null;
        String unitParameter = null;
        if (unit.equalsIgnoreCase("DAY")) {
            unitParameter = "DAY";
        } else if (unit.equalsIgnoreCase("HOUR")) {
            unitParameter = "HOUR";
        } else {
            logger.error("input param error (unit)");
            throw new NullPointerException();
        }

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getYesterdayListByForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, unitParameter);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Takes no unit or dates. The isThis flag goes to the mapper unchanged and selects which month
     * the mapper queries, so the only preparation here is condition parsing.
     */
    public List<FaceContentBasedEntity> getMonthListByMonth(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getMonthListByMonth(contentIdList, deviceIdList, selectColumn,
                    conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getMonthListByMonth, identical apart from the mapper method called.
     */
    public List<FaceContentBasedEntity> getMonthListByMonthForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getMonthListByMonthForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Monthly statistics grouped by day of week. It prepares its arguments the same way as
     * getMonthListByMonth, and isThis is again passed through untouched.
     */
    public List<FaceContentBasedEntity> getMonthListByDow(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getMonthListByDow(contentIdList, deviceIdList, selectColumn,
                    conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getMonthListByDow. A mapper exception here also yields null instead of an
     * empty list.
     */
    public List<FaceContentBasedEntity> getMonthListByDowForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getMonthListByDowForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Quarter statistics grouped by quarter. It has no parameter validation, so a null
     * contentIdList or deviceIdList is handed straight to the mapper.
     */
    public List<FaceContentBasedEntity> getQuarterListByQuarter(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getQuarterListByQuarter(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getQuarterListByQuarter with the same argument handling.
     */
    public List<FaceContentBasedEntity> getQuarterListByQuarterForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getQuarterListByQuarterForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Quarter statistics broken down by month. Apart from the mapper method, its preparation
     * matches the other isThis-based queries.
     */
    public List<FaceContentBasedEntity> getQuarterListByMonth(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getQuarterListByMonth(contentIdList, deviceIdList, selectColumn,
                    conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getQuarterListByMonth.
     */
    public List<FaceContentBasedEntity> getQuarterListByMonthForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getQuarterListByMonthForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Year statistics grouped by year, with isThis passed through as in the month and quarter
     * queries.
     */
    public List<FaceContentBasedEntity> getYearListByYear(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getYearListByYear(contentIdList, deviceIdList, selectColumn,
                    conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getYearListByYear, identical apart from the mapper method called.
     */
    public List<FaceContentBasedEntity> getYearListByYearForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getYearListByYearForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Year statistics broken down by quarter, prepared the same way as the other isThis-based
     * queries.
     */
    public List<FaceContentBasedEntity> getYearListByQuarter(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getYearListByQuarter(contentIdList, deviceIdList, selectColumn,
                    conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getYearListByQuarter.
     */
    public List<FaceContentBasedEntity> getYearListByQuarterForChart(String[] contentIdList,
            String[] deviceIdList, String selectColumn, HashMap mapFilter, boolean isThis) {

        List<FaceContentBasedEntity> data_list = null;

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getYearListByQuarterForChart(contentIdList, deviceIdList,
                    selectColumn, conditionMap, isThis);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Week statistics by hour over a caller-given date range rather than an isThis flag.
     */
    public List<FaceContentBasedEntity> getWeekListByHour(String start_date, String end_date,
            String[] contentIdList, String[] deviceIdList, String selectColumn, HashMap mapFilter) {

        List<FaceContentBasedEntity> data_list = null;
        // Timestamp.valueOf requires the yyyy-[m]m-[d]d hh:mm:ss form, so start_date and end_date
        // must be bare dates with no time part. The start is widened to midnight and the end to
        // 23:59:59, so equal start and end dates cover one full day. A malformed or null date
        // throws IllegalArgumentException outside the try block, so it is not turned into a null
        // result.
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getWeekListByHour(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getWeekListByHour, with the same whole-day range conversion and the same
     * exceptions for bad dates.
     */
    public List<FaceContentBasedEntity> getWeekListByHourForChart(String start_date,
            String end_date, String[] contentIdList, String[] deviceIdList, String selectColumn,
            HashMap mapFilter) {

        List<FaceContentBasedEntity> data_list = null;
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getWeekListByHourForChart(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Week statistics by day over the given range. The end timestamp stops at whole seconds, so
     * the range ends at 23:59:59 of end_date.
     */
    public List<FaceContentBasedEntity> getWeekListByDay(String start_date, String end_date,
            String[] contentIdList, String[] deviceIdList, String selectColumn, HashMap mapFilter) {

        List<FaceContentBasedEntity> data_list = null;
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getWeekListByDay(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getWeekListByDay.
     */
    public List<FaceContentBasedEntity> getWeekListByDayForChart(String start_date,
            String end_date, String[] contentIdList, String[] deviceIdList, String selectColumn,
            HashMap mapFilter) {

        List<FaceContentBasedEntity> data_list = null;
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getWeekListByDayForChart(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Week statistics grouped by week over the given range. It performs the same date conversion
     * and condition parsing as the other week queries.
     */
    public List<FaceContentBasedEntity> getWeekListByWeek(String start_date, String end_date,
            String[] contentIdList, String[] deviceIdList, String selectColumn, HashMap mapFilter) {

        List<FaceContentBasedEntity> data_list = null;
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getWeekListByWeek(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getWeekListByWeek, identical apart from the mapper method called.
     */
    public List<FaceContentBasedEntity> getWeekListByWeekForChart(String start_date,
            String end_date, String[] contentIdList, String[] deviceIdList, String selectColumn,
            HashMap mapFilter) {

        List<FaceContentBasedEntity> data_list = null;
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        try {
            data_list = getMapper().getWeekListByWeekForChart(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Combines a caller-given date range with a DAY/HOUR unit, so both kinds of preparation used
     * elsewhere apply here.
     */
    public List<FaceContentBasedEntity> getCustomList(String start_date, String end_date,
            String[] contentIdList, String[] deviceIdList, String selectColumn, HashMap mapFilter,
            String unit) {

        List<FaceContentBasedEntity> data_list = null;
        // Dates are converted before the unit is checked, so a call with both a malformed date and
        // a bad unit fails with IllegalArgumentException rather than the unit's
        // NullPointerException.
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
        String unitParameter = null;
        if (unit.equalsIgnoreCase("DAY")) {
            unitParameter = "DAY";
        } else if (unit.equalsIgnoreCase("HOUR")) {
            unitParameter = "HOUR";
        } else {
            // A unit other than DAY or HOUR in any case is logged and rejected before the mapper
            // is called, exactly as in getYesterdayListBy.
            logger.error("input param error (unit)");
            throw new NullPointerException();
        }

        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        // The mapper receives the Timestamp pair, the upper-cased unit and the parsed conditions.
        // Any failure there leaves the result null.
        try {
            data_list = getMapper().getCustomList(startDate, endDate, contentIdList, deviceIdList,
                    selectColumn, conditionMap, unitParameter);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }

    /**
     * Chart variant of getCustomList. Its date conversion, unit check and condition parsing happen
     * in the same order, so the same input errors surface the same way.
     */
    public List<FaceContentBasedEntity> getCustomListForChart(String start_date, String end_date,
            String[] contentIdList, String[] deviceIdList, String selectColumn, HashMap mapFilter,
            String unit) {

        List<FaceContentBasedEntity> data_list = null;
        Timestamp startDate = Timestamp.valueOf(start_date + " 00:00:00");
        Timestamp endDate = Timestamp.valueOf(end_date + " 23:59:59");
        String unitParameter = null;
        if (unit.equalsIgnoreCase("DAY")) {
            unitParameter = "DAY";
        } else if (unit.equalsIgnoreCase("HOUR")) {
            unitParameter = "HOUR";
        } else {
            logger.error("input param error (unit)");
            throw new NullPointerException();
        }
        // Parsing happens only after both dates and the unit have passed, so a rejected request
        // never inspects mapFilter.
        HashMap<String, ArrayList<String>> conditionMap = parseSelectedConditions(mapFilter);

        // The chart query receives the same argument list as getCustomList's query, and a failure
        // in it is likewise logged and returned as null.
        try {
            data_list = getMapper().getCustomListForChart(startDate, endDate, contentIdList,
                    deviceIdList, selectColumn, conditionMap, unitParameter);
        } catch (Exception e) {
            logger.error("", e);
        }

        return data_list;
    }
}
