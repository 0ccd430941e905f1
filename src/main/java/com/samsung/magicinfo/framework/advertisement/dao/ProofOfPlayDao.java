/*
 * Records device content-play logs in statistics tables. insertContentPlayHistory writes one raw
 * row per reported time range. insertNewContentPlayHistory is the aggregating path:
 * addPopSecondInfoList groups entries by content id and can also store each entry in the second
 * table; getHourArray puts them into 24 hour slots; addPopHourInfoList sums and upserts the hour
 * rows; the daily total is then merged into the day, month and year tables, updating a stored row
 * or inserting a new one. All writes of one call share a single batch SqlSession with autocommit
 * off, committed once at the end or rolled back on failure.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.advertisement.entity.PopInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.PopRawEntity;
import com.samsung.magicinfo.framework.advertisement.entity.PopSecondInfoRow;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class ProofOfPlayDao extends SqlSessionBaseDao<ProofOfPlayDaoMapper> {

    private Logger logger = LoggingManagerV2.getLogger(ProofOfPlayDao.class);

    /**
     * Element 0 is a header holding the device id and the log date; each later element holds a
     * time range, a content id and a play count. The returned value is only the result of the last
     * insert that ran, and stays false if no row was inserted.
     */
    public boolean insertContentPlayHistory(List<String[]> play_history) {
        boolean result = false;
        // An empty list throws here, before any session is opened.
        String device_id = play_history.get(0)[0];
        String log_date = play_history.get(0)[1];
        // Batch executor with autocommit off; the inserts are queued and committed after the
        // loop.
        SqlSession sqlSession = openNewSession(ExecutorType.BATCH, false);
        try {
            ContentInfo conInfo = ContentInfoImpl.getInstance(sqlSession);
            for (int i = 1; i < play_history.size(); i++) {
                String[] data = play_history.get(i);
                if (data != null && data.length > 1) {
                    String content_id = data[1];
                    String time_range = data[0];
                    String fileName = conInfo.getMainFileName(content_id);
                    Timestamp start_time;
                    try {
                        // Combining the two strings must give the "yyyy-mm-dd hh:mm:ss" form that
                        // Timestamp.valueOf accepts, so time_range is expected to be a time of
                        // day; a bad row is skipped rather than failing the whole batch.
                        start_time = Timestamp.valueOf(log_date + " " + time_range);
                    } catch (IllegalArgumentException e) {
                        logger.error("[STATISTICS] IllegalArgumentException has been occured for log_date: " + log_date + " time_range : " + time_range + " index: "
                                + i);
                        continue;
                    }
                    result = this.getMapper(sqlSession).insertContentPlayHistory(device_id, start_time, time_range, content_id, Integer.parseInt(data[2]), fileName);
                }
            }
            // The commit flushes every queued insert at once, so either all parsed rows are stored
            // or, on an exception, none are.
            sqlSession.commit();
        } catch (Exception e) {
            result = false;
            sqlSession.rollback();
            logger.error("", e);
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }
        return result;
    }

    /**
     * Each play_history entry holds a timestamp string, a duration and a content id; logDate is a
     * yyyy-MM-dd string that keys the hour, day, month and year rows. Returns false after any
     * failure, otherwise true.
     */
    public boolean insertNewContentPlayHistory(ArrayList<String[]> play_history, String logDate, String device_id, String log_id) throws SQLException {
        Validate.notNull(device_id, "Content Play History is required");
        Validate.notNull(device_id, "Device ID is required");
        Validate.notNull(logDate, "Log date is required");

        SqlSession sqlSession = this.openNewSession(ExecutorType.BATCH, false);
        try {
            Map<String, PopInfoEntity> mapNewDailyInfoToDay = new HashMap<String, PopInfoEntity>();
            Map<String, PopInfoEntity> mapNewDailyInfoToMonth = new HashMap<String, PopInfoEntity>();
            Map<String, PopInfoEntity> mapNewDailyInfoToYear = new HashMap<String, PopInfoEntity>();
            PopInfoEntity originalDayPopInfo, originalMonthPopInfo, originalYearPopInfo;

            PopInfoEntity dailyPlayInfoByContentId = null;

            // With the setting absent or unreadable, both finer tables stay enabled.
            boolean useHourTable = true;    // default: true
            boolean useSecondTable = true;  // default: true
            try {
                String popCollectionLevel = CommonConfig.get("pop.db.collection.level");
                if (popCollectionLevel != null) {
                    logger.error("[POP] statistics collection level: " + popCollectionLevel);

                    // "day" has no break and falls into "hour", so it turns off both the hour and
                    // the second table; "hour" turns off only the second table; any other value
                    // keeps both on.
                    switch (popCollectionLevel) {
                        case "day":
                            useHourTable = false;
                        case "hour":
                            useSecondTable = false;
                    }
                }
            } catch (ConfigException e) {
                logger.error("", e);
            }

            // Must run first, because it both stores the second rows and builds the per-content
            // grouping that the loop below aggregates.
            HashMap<String, ArrayList<PopRawEntity>> mapRawByContentId = this.addPopSecondInfoList(play_history, device_id, useSecondTable, sqlSession);

            Set<String> contentIdSet = mapRawByContentId.keySet();
            Iterator<String> contentIdIter = contentIdSet.iterator();

            while (contentIdIter.hasNext()) {
                String contentId = contentIdIter.next();

                ArrayList<PopRawEntity> popRawList = mapRawByContentId.get(contentId);
                try {
                    // Returns this content's total duration and play count for the log date,
                    // whether or not the hour table is in use. A failure here returns false
                    // straight away, so the rollback in the outer catch is not reached.
                    dailyPlayInfoByContentId = this.addPopHourInfoList(device_id, logDate, contentId, this.getHourArray(popRawList), useHourTable, sqlSession);
                } catch (Exception e) {
                    logger.error("[STATISTICS] - catched in addPopHourInfoList (device_id: " + device_id + " content_id: " + contentId + ")", e);
                    return false;
                }

                // Read-modify-write: when a stored row exists, its totals plus this batch's totals
                // are written back; otherwise the content is queued for insertion after the loop.
                originalDayPopInfo = this.getPopDayInfo(contentId, device_id, logDate, sqlSession);

                if (originalDayPopInfo != null) {
                    originalDayPopInfo.addDuration(dailyPlayInfoByContentId.getDuration());
                    originalDayPopInfo.addPlayCount(dailyPlayInfoByContentId.getPlay_count());

                    this.setPopDayInfo(contentId, device_id, originalDayPopInfo.getDuration(), originalDayPopInfo.getPlay_count(), logDate, sqlSession);
                } else {
                    // The same dailyPlayInfoByContentId object may go into all three maps; none of
                    // them changes it afterwards.
                    mapNewDailyInfoToDay.put(contentId, dailyPlayInfoByContentId);
                }

                originalMonthPopInfo = this.getPopMonthInfo(contentId, device_id, logDate, sqlSession);
                if (originalMonthPopInfo != null) {
                    originalMonthPopInfo.addDuration(dailyPlayInfoByContentId.getDuration());
                    originalMonthPopInfo.addPlayCount(dailyPlayInfoByContentId.getPlay_count());

                    this.setPopMonthInfo(contentId, device_id, originalMonthPopInfo.getDuration(), originalMonthPopInfo.getPlay_count(), logDate, sqlSession);
                } else {
                    mapNewDailyInfoToMonth.put(contentId, dailyPlayInfoByContentId);
                }

                originalYearPopInfo = this.getPopYearInfo(contentId, device_id, logDate, sqlSession);
                if (originalYearPopInfo != null) {
                    originalYearPopInfo.addDuration(dailyPlayInfoByContentId.getDuration());
                    originalYearPopInfo.addPlayCount(dailyPlayInfoByContentId.getPlay_count());

                    this.setPopYearInfo(contentId, device_id, originalYearPopInfo.getDuration(), originalYearPopInfo.getPlay_count(), logDate, sqlSession);
                } else {
                    mapNewDailyInfoToYear.put(contentId, dailyPlayInfoByContentId);
                }
            }

            // New rows are inserted only after every content id has been handled, one insert per
            // content id per table.
            if (mapNewDailyInfoToDay.size() != 0) {
                this.addPopDayInfoList(device_id, mapNewDailyInfoToDay, logDate, sqlSession);
            }

            if (mapNewDailyInfoToMonth.size() != 0) {
                this.addPopMonthInfoList(device_id, mapNewDailyInfoToMonth, logDate, sqlSession);
            }

            if (mapNewDailyInfoToYear.size() != 0) {
                this.addPopYearInfoList(device_id, mapNewDailyInfoToYear, logDate, sqlSession);
            }

            sqlSession.commit();
        } catch (Exception e) {
            if (sqlSession != null)
                sqlSession.rollback();
            logger.error("[MagicInfo_ProofOfPlay] fail to insert row on DB exception e : " + e.getMessage(), e);
            // Returns false after a rollback, so callers can tell a failed write from success.
            return false;
        } finally {
            if (sqlSession != null)
                sqlSession.close();
        }

        return true;
    }

    /**
     * Returns true when the mapper counts no rows for this device at midnight of log_date. It uses
     * the default mapper, not a batch session, and log_date must be yyyy-mm-dd.
     */
    public boolean checkDuplicationByDB(String log_date, String device_id) {
        Long cnt = null;
        try {
            cnt = getMapper().checkDuplicationByDB(Timestamp.valueOf(log_date + " 00:00:00"), device_id);
        } catch (SQLException e) {
            logger.error(e);
        }

        return cnt.intValue() < 1;
    }

    public Integer nextPopId() throws SQLException {
        return SequenceDB.getNextValue("MI_STATISTICS_CONTENT_SECOND");
    }

    /**
     * Groups entries by content id, keeping input order within each id. When useSecondTable is
     * set, ids are numbered in sequence from one read: if getMaxPopId returns 100 and there are
     * three entries, they get 100, 101 and 102. Second rows are written only after every entry has
     * parsed, so a bad entry writes none of them. The exception is rethrown so the caller rolls
     * back.
     */
    private HashMap<String, ArrayList<PopRawEntity>> addPopSecondInfoList(ArrayList<String[]> play_history, String device_id, boolean useSecondTable, SqlSession sqlSession) throws SQLException {
        HashMap<String, ArrayList<PopRawEntity>> mapRaw = new HashMap<String, ArrayList<PopRawEntity>>();
        int maxPopId = 0;
        List<PopSecondInfoRow> popSecondInfoRows = null;

        if (useSecondTable) {
            maxPopId = this.getMapper(sqlSession).getMaxPopId();
            popSecondInfoRows = new ArrayList<>();
        }

        try {
            for (String[] args : play_history) {
                PopRawEntity cbse = new PopRawEntity();

                cbse.setTime(Timestamp.valueOf(args[0]));
                cbse.setDuration(Integer.parseInt(args[1]));

                String content_id = args[2];
                ArrayList<PopRawEntity> arrCbse;

                if ((arrCbse = mapRaw.get(content_id)) == null) {
                    ArrayList<PopRawEntity> newArrCbse = new ArrayList<PopRawEntity>();
                    newArrCbse.add(cbse);
                    mapRaw.put(content_id, newArrCbse);

                } else {
                    arrCbse.add(cbse);
                    mapRaw.put(content_id, arrCbse);
                }

                // collect the row for the second table
                if (useSecondTable) {
                    // The first row takes maxPopId, the first id above the stored ones.
                    PopSecondInfoRow entityToSave = new PopSecondInfoRow(maxPopId, content_id, device_id, Timestamp.valueOf(args[0]), Integer.parseInt(args[1]));
                    popSecondInfoRows.add(entityToSave);
                    maxPopId++;
                }
            }

            if (useSecondTable && popSecondInfoRows != null && popSecondInfoRows.size() > 0) {
                for (PopSecondInfoRow popSecondInfoRow : popSecondInfoRows) {
                    this.getMapper(sqlSession).addPopSecondInfoList(popSecondInfoRow);
                }
            }

        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
        return mapRaw;
    }

    /**
     * log_date must be a full "yyyy-mm-dd hh:00:00" string, as built in addPopHourInfoList.
     */
    private PopInfoEntity getPopHourInfo(String contentId, String device_id, String log_date, SqlSession sqlSession) throws SQLException {
        return this.getMapper(sqlSession).getPopHourInfo(device_id, contentId, Timestamp.valueOf(log_date));
    }

    private PopInfoEntity getPopDayInfo(String contentId, String device_id, String logDate, SqlSession sqlSession) throws SQLException {
        return this.getMapper(sqlSession).getPopDayInfo(device_id, contentId, dayAsTimestamp(logDate));
    }

    private PopInfoEntity getPopMonthInfo(String contentId, String device_id, String logDate, SqlSession sqlSession) throws SQLException {
        return this.getMapper(sqlSession).getPopMonthInfo(device_id, contentId, monthAsTimestamp(logDate));
    }

    private PopInfoEntity getPopYearInfo(String contentId, String device_id, String logDate, SqlSession sqlSession) throws SQLException {
        return this.getMapper(sqlSession).getPopYearInfo(device_id, contentId, yearAsTimestamp(logDate));
    }

    /**
     * Each new content id gets a row keyed by midnight of the log date plus its day of week; a
     * null device id is passed as the string "null".
     */
    private void addPopDayInfoList(String deviceId, Map<String, PopInfoEntity> dailyPlayInfo, String logDate, SqlSession sqlSession) throws SQLException {
        Set<Map.Entry<String, PopInfoEntity>> entrySet = dailyPlayInfo.entrySet();
        for (Map.Entry<String, PopInfoEntity> entry : entrySet) {
            this.getMapper(sqlSession).addPopDayInfoList(deviceId == null ? "null" : deviceId, entry.getValue(), dayAsTimestamp(logDate), extractDayOfWeekFrom(logDate), entry.getKey());
        }
    }

    /**
     * Puts each raw entry in the slot for the hour of its timestamp and adds up duration and count
     * there. Example: entries at 09:10 (30), 09:50 (20) and 14:00 (15) give slot 9 with duration
     * 50 and count 2, and slot 14 with duration 15 and count 1. Slots with no plays stay null,
     * which callers use to skip them. accessFlag is true exactly where a slot has been created.
     */
    private PopInfoEntity[] getHourArray(ArrayList<PopRawEntity> popRawList) {
        PopInfoEntity[] arrHour = new PopInfoEntity[24];
        boolean[] accessFlag = new boolean[24];

        for (int i = 0; i < 24; i++) {
            accessFlag[i] = false;
        }

        for (PopRawEntity aPopRawList : popRawList) {
            PopRawEntity tmpPopRaw = aPopRawList;
            int hour = tmpPopRaw.getTime().getHours();
            int duration = tmpPopRaw.getDuration();

            if (!accessFlag[hour]) {
                accessFlag[hour] = true;
                arrHour[hour] = new PopInfoEntity();
            }

            arrHour[hour].addDuration(duration);
            arrHour[hour].addPlayCount(1);
        }

        return arrHour;
    }

    /**
     * For each filled hour, builds the key "logDate HH:00:00". A stored hour row gets its totals
     * raised through setPopHourInfo; new hours are collected for one list insert. The returned
     * daily total adds every filled hour, even when the hour table is off, except hours whose key
     * fails to parse, which are left out of both.
     */
    private PopInfoEntity addPopHourInfoList(String deviceId, String logDate, String contentId, PopInfoEntity[] arrSumByHour, boolean useHourTable, SqlSession sqlSession) throws SQLException {
        PopInfoEntity dailyPlayInfo = new PopInfoEntity();
        String logDateStr = "";
        PopInfoEntity originalHourPopInfo;

        List<PopInfoEntity> popInfoEntityList = new ArrayList<>();

        try {
            for (int i = 0; i < 24; i++) {
                if (arrSumByHour[i] != null) {
                    if (useHourTable) {
                        // Keeps the hour two digits, e.g. hour 7 gives "07:00:00" and hour 14
                        // gives "14:00:00".
                        if (i < 10)
                            logDateStr = logDate + " 0" + i + ":00:00";
                        else
                            logDateStr = logDate + " " + i + ":00:00";

                        originalHourPopInfo = this.getPopHourInfo(contentId, deviceId, logDateStr, sqlSession);

                        if (originalHourPopInfo != null) {
                            originalHourPopInfo.addDuration(arrSumByHour[i].getDuration());
                            originalHourPopInfo.addPlayCount(arrSumByHour[i].getPlay_count());

                            //원래 콘텐츠 재생 정보에 플레이 카운트 합산.
                            this.setPopHourInfo(contentId, deviceId, logDateStr, originalHourPopInfo.getDuration(), originalHourPopInfo.getPlay_count(), sqlSession);
                        } else {
                            Timestamp log_date;
                            try {
                                log_date = Timestamp.valueOf(logDateStr);
                            } catch (IllegalArgumentException e) {
                                logger.error("[STATISTICS] IllegalArgumentException has been occured for logDateStr: " + logDateStr + " index: " + i);
                                continue;
                            }
                            arrSumByHour[i].setLogDateStr(log_date);
                            popInfoEntityList.add(arrSumByHour[i]);
                        }
                    }
                    dailyPlayInfo.addPlayCount(arrSumByHour[i].getPlay_count());
                    dailyPlayInfo.addDuration(arrSumByHour[i].getDuration());
                }
            }

            // All new hours of this content go to the mapper in a single call.
            if (useHourTable && !popInfoEntityList.isEmpty())
                this.getMapper(sqlSession).addPopHourInfoList(deviceId == null ? "null" : deviceId, contentId, popInfoEntityList);
        } catch (Exception e) {
            logger.error("[MagicInfo_ProofOfPlay] fail to addPopHourInfoList e : " + e.getMessage());
            throw e;
        }
        return dailyPlayInfo;
    }

    /**
     * Month rows are keyed by the first day of the month and carry the quarter from
     * extractQuarterOfYearFrom.
     */
    private void addPopMonthInfoList(String deviceId, Map<String, PopInfoEntity> mapNewDailyInfo, String logDate, SqlSession sqlSession) throws SQLException {
        Set<Map.Entry<String, PopInfoEntity>> entrySet = mapNewDailyInfo.entrySet();
        for (Map.Entry<String, PopInfoEntity> entry : entrySet) {
            this.getMapper(sqlSession).addPopMonthInfoList(deviceId == null ? "null" : deviceId, entry.getValue(), monthAsTimestamp(logDate), extractQuarterOfYearFrom(logDate), entry.getKey());
        }
    }

    /**
     * Year rows are keyed by January 1 of the log date's year.
     */
    private void addPopYearInfoList(String deviceId, Map<String, PopInfoEntity> mapNewDailyInfo, String logDate, SqlSession sqlSession) throws SQLException {
        Set<Map.Entry<String, PopInfoEntity>> entrySet = mapNewDailyInfo.entrySet();
        for (Map.Entry<String, PopInfoEntity> entry : entrySet) {
            this.getMapper(sqlSession).addPopYearInfoList(deviceId == null ? "null" : deviceId, entry.getValue(), yearAsTimestamp(logDate), entry.getKey());
        }
    }

    /**
     * The duration and play count passed in are totals the caller has already summed with the
     * stored row, not increments.
     */
    private void setPopHourInfo(String contentId, String device_id, String log_date, int duration, int playcount, SqlSession sqlSession) throws SQLException {
        this.getMapper(sqlSession).setPopHourInfo(playcount, duration, Timestamp.valueOf(log_date), contentId, device_id);
    }

    private void setPopDayInfo(String contentId, String device_id, int duration, int playcount, String logDate, SqlSession sqlSession) throws SQLException {
        this.getMapper(sqlSession).setPopDayInfo(playcount, duration, dayAsTimestamp(logDate), contentId, device_id);
    }

    private void setPopMonthInfo(String contentId, String device_id, int duration, int playcount, String logDate, SqlSession sqlSession) throws SQLException {
        this.getMapper(sqlSession).setPopMonthInfo(playcount, duration, monthAsTimestamp(logDate), contentId, device_id);
    }

    private void setPopYearInfo(String contentId, String device_id, int duration, int playcount, String logDate, SqlSession sqlSession) throws SQLException {
        this.getMapper(sqlSession).setPopYearInfo(playcount, duration, yearAsTimestamp(logDate), contentId, device_id);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6. A
     * parse failure also returns 0, the same value as Sunday.
     */
    private int extractDayOfWeekFrom(String logDate) {
        int result = 0;
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(logDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            result = (cal.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (ParseException e) {
            logger.warn("Couldn't parse log date: " + logDate, e);
        }
        return result;
    }

    /**
     * Calendar.MONTH is zero-based, so May (4) gives 4 / 3 + 1 = 2, and January through March give
     * 1. A parse failure returns 0.
     */
    private int extractQuarterOfYearFrom(String logDate) {
        int result = 0;
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(logDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            result = cal.get(Calendar.MONTH) / 3 + 1;
        } catch (ParseException e) {
            logger.warn("Couldn't parse log date: " + logDate, e);
        }
        return result;
    }

    private Timestamp dayAsTimestamp(String logDate) {
        return Timestamp.valueOf(logDate + " 00:00:00");
    }

    /**
     * substring(0, 7) keeps "yyyy-MM", so logDate needs a zero-padded month; the result is the
     * first of that month at midnight, and shorter input throws.
     */
    private Timestamp monthAsTimestamp(String logDate) {
        return Timestamp.valueOf(logDate.substring(0, 7) + "-01 00:00:00");
    }

    /**
     * substring(0, 4) keeps the year, giving midnight on January 1.
     */
    private Timestamp yearAsTimestamp(String logDate) {
        return Timestamp.valueOf(logDate.substring(0, 4) + "-01-01 00:00:00");
    }
}
