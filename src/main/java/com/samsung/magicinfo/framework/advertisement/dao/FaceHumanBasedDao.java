/*
 * Loads one device's daily face-detection history into hourly, daily, monthly and yearly
 * statistics. insertFaceHumanBasedHistory reads the device and date from row 0 and sets the shared
 * period fields. It groups the remaining rows by face key, inserts hourly rows per key while
 * summing view count and duration, then inserts one day row per key. Only when neither insert
 * failed does it fold the daily sums into month and year rows. setDayItems writes DAY, MONTH,
 * YEAR, DOW and QUARTER and the mapper wrappers read them, so it must run first for each history.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.entity.FaceInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.FaceKey;
import com.samsung.magicinfo.framework.advertisement.entity.FaceRawEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.Logger;

public class FaceHumanBasedDao extends SqlSessionBaseDao<FaceHumanBasedDaoMapper>{
	Logger logger = LoggingManagerV2.getLogger(FaceHumanBasedDao.class);

	/**
	 * Day of week (0 to 6) and quarter (1 to 4) of the current log date. They are sent with the
	 * day and month inserts.
	 */
	int DOW = 0;
	int QUARTER = 0;

	/**
	 * Midnight of the log date, of the first day of its month, and of January 1 of its year. These
	 * are the period keys for the mapper calls.
	 */
	Timestamp DAY = null;
	Timestamp MONTH = null;
	Timestamp YEAR = null;

	/**
	 * Expects logDate in yyyy-MM-dd form. Calendar numbers Sunday as 1 and months from 0, so
	 * Sunday gives DOW 0 and Saturday gives 6. August (MONTH 7) gives 7/3+1 = quarter 3. MONTH and
	 * YEAR are built from the first 7 and 4 characters of logDate.
	 */
	private void setDayItems(String logDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(logDate);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			DOW = cal.get(Calendar.DAY_OF_WEEK) -1;
			QUARTER = (cal.get(Calendar.MONTH) / 3) + 1;
		} catch (ParseException e) {
			logger.error("",e);
		}

		DAY = Timestamp.valueOf(logDate + " " + "00:00:00");
		MONTH = Timestamp.valueOf(logDate.substring(0, 7) + "-01 00:00:00");
		YEAR = Timestamp.valueOf(logDate.substring(0, 4) + "-01-01 00:00:00");
	}
	
	/**
	 * 해당 function은 아래와 같은 과정을 거친다.
	 * 1. PASS 1 to SPLIT by parsing the History of DateBased
	 * 2. PASS 2 to INSERT by looping the Splitted History
	 * @param play_history
	 * @return false if nothing could be split or the hour/day info was already inserted, true otherwise
	 * @throws SQLException
	 */
	public boolean insertFaceHumanBasedHistory(List<String[]> play_history) throws SQLException {
		int totalRows = play_history.size();
		// Row 0 holds the device id and log date; detail rows start at index 1.
		String[] common_info = play_history.get(0);
		String device_id = common_info[0];
		String log_date = common_info[1];
		boolean isDuplicated = false;

		// Setting day / row / month / quarter / year
		setDayItems(log_date);

		// Splitted by Ams Key. ex {key:value,value,value,value,value, key:value, key:value}
		HashMap mapRawByAmsKey = splitContentBasedHistoryByAmsKey(play_history, totalRows);
		// Reached when there is only the header row, or when every detail row had an unparsable
		// start time.
		if(mapRawByAmsKey.size() == 0){
			logger.error("[STATISTICS] splitted map size is zero");
			return false;
		}

		// mapDailyInfo holds the daily sums per key. The other two maps collect the keys that have
		// no month or year row yet, so they need an insert rather than an update.
		HashMap<FaceKey, FaceInfoEntity> mapDailyInfo = new HashMap<FaceKey, FaceInfoEntity>();
		HashMap<FaceKey, FaceInfoEntity> mapNewDailyInfoToMonth = new HashMap<FaceKey, FaceInfoEntity>();	
		HashMap<FaceKey, FaceInfoEntity> mapNewDailyInfoToYear = new HashMap<FaceKey, FaceInfoEntity>();	

		// PASS 2 TO INSERT
		// 1. Get KEY SET LIST
		Set<FaceKey> keySet = mapRawByAmsKey.keySet();
		for(Iterator<FaceKey> iterator = keySet.iterator(); iterator.hasNext();) {
			FaceKey amsKey = iterator.next();
			//		2. Get Raw list
			ArrayList<FaceRawEntity> amsRawList = (ArrayList<FaceRawEntity>) mapRawByAmsKey.get(amsKey);
			FaceInfoEntity tmpDailyPlayInfo = new FaceInfoEntity();
			
			// The sums are built before the hourly insert runs. If that insert fails, the key
			// still goes into mapDailyInfo and the day insert is still tried.
			try{
				//		3. Add hour_info
				this.addPopHourInfoList(device_id, amsKey, amsRawList, tmpDailyPlayInfo);
			}catch(Exception e){
				isDuplicated = true;
				logger.error("[STATISTICS] - Blocking Hour-info-DAO insert by using duplicate key value violates - (device_id: " + device_id + " content_id: " + amsKey + ")");
			}

			mapDailyInfo.put( amsKey, tmpDailyPlayInfo);
		}

		// A failure here or in any hourly insert sets isDuplicated. That stops the month and year
		// roll-up below, so a history sent again is not counted twice.
		try{
			//		4. Add day_info
			this.addPopDayInfoList(device_id, mapDailyInfo);
		}catch(Exception e){
			isDuplicated = true;
			logger.error("[STATISTICS] - Blocking Day-info-DAO insert by using duplicate key value violates - (device_id: " + device_id  + " log_date: " + log_date + ")");
		}

		// Blocking Insert function to aggregate db table raw data if it has already inserted day info list into db
		if(isDuplicated){
			return false;
		}


		// 5. iterate mapDailyInfo to update month, year data
		keySet = mapDailyInfo.keySet();
		for(Iterator<FaceKey> iterator = keySet.iterator(); iterator.hasNext();) {
			FaceKey amsKey = iterator.next();
			FaceInfoEntity tmpPopInfoToAdd = mapDailyInfo.get(amsKey);

			//add month_info
			FaceInfoEntity originalMonthPopInfo = this.getPopMonthInfo(amsKey, device_id);

			// If a row exists, today's sums are added to it and written back; for example, 120 s
			// already stored plus 30 s today gives 150 s. If no row exists, the key is queued for
			// a batch insert that uses today's sums as its starting values.
			if(originalMonthPopInfo!=null){
				originalMonthPopInfo.addDuration(tmpPopInfoToAdd.getDuration());
				originalMonthPopInfo.addViewCount(tmpPopInfoToAdd.getView_count());
				this.setPopMonthInfo(amsKey, device_id, originalMonthPopInfo.getDuration(), originalMonthPopInfo.getView_count());
			}else{
				mapNewDailyInfoToMonth.put(amsKey,tmpPopInfoToAdd);
			}

			//add year_info
			FaceInfoEntity originalYearPopInfo = this.getPopYearInfo(amsKey, device_id);

			if(originalYearPopInfo!=null){
				originalYearPopInfo.addDuration(tmpPopInfoToAdd.getDuration());
				originalYearPopInfo.addViewCount(tmpPopInfoToAdd.getView_count());
				this.setPopYearInfo(amsKey, device_id, originalYearPopInfo.getDuration(), originalYearPopInfo.getView_count());
			}else{
				mapNewDailyInfoToYear.put(amsKey,tmpPopInfoToAdd);
			}
		}


		if(mapNewDailyInfoToMonth.size() != 0){
			this.addPopMonthInfoList(device_id, mapNewDailyInfoToMonth);
		}
		if(mapNewDailyInfoToYear.size() != 0){
			this.addPopYearInfoList(device_id, log_date, mapNewDailyInfoToYear);
		}

		return true;
	}

	private FaceInfoEntity getPopMonthInfo(FaceKey amsKey, String device_id) throws SQLException {
		return this.getMapper().getPopMonthInfo(device_id,amsKey,MONTH);
	}

	private FaceInfoEntity getPopYearInfo(FaceKey amsKey, String device_id) throws SQLException {
		return this.getMapper().getPopYearInfo(device_id,amsKey,YEAR);
	}

	private void addPopDayInfoList(String deviceId, HashMap dailyPlayInfo) throws SQLException {
		this.getMapper().addPopDayInfoList(deviceId, dailyPlayInfo, DAY, DOW);
	}

	/**
	 * This method take a part in splitting purpose
	 * @param play_history
	 * @param totalRows
	 * @return HashMap<FaceKey,ArrayList<FaceRawEntity>>
	 */
	private HashMap splitContentBasedHistoryByAmsKey(List<String[]> play_history, int totalRows){
		HashMap mapRaw = new HashMap();

		// Starts at 1 to skip the header row. Columns are 0 for start time, 1 and 2 for the key
		// parts, and 3 and 4 for integers. Only an unparsable start time skips a row; a
		// non-numeric column 3 or 4 throws out of the method.
		for (int i = 1 ; i < totalRows ; i++) {
			String[] play_info = play_history.get(i);
			Timestamp start_time = null;
			try {
				start_time = Timestamp.valueOf(play_info[0]);
			} catch (IllegalArgumentException e) {
				logger.error("[STATISTICS] IllegalArgumentException has been occured for "+ play_info[0] +" index : " + i);
				continue;
			}
			FaceRawEntity cbse =  new FaceRawEntity(start_time, Integer.valueOf(play_info[3]), Integer.valueOf(play_info[4]));

			// Rows with equal keys share one list, so FaceKey's equals and hashCode decide the
			// grouping. The first key field is always null here.
			FaceKey amsKey = new FaceKey(null, play_info[1], play_info[2]);

			ArrayList<FaceRawEntity> arrCbse = null;

			if((arrCbse = (ArrayList<FaceRawEntity>) mapRaw.get(amsKey)) == null){
				ArrayList<FaceRawEntity> newArrCbse = new ArrayList<FaceRawEntity>();
				newArrCbse.add(cbse);
				mapRaw.put(amsKey, newArrCbse);
			}else{
				arrCbse.add(cbse);
				mapRaw.put(amsKey, arrCbse);
			}
		}

		return mapRaw;
	}


	/**
	 * For two rows with counts 2 and 3, the daily view count grows by 5 before the insert runs.
	 */
	private void addPopHourInfoList(String deviceId, FaceKey amsKey, ArrayList<FaceRawEntity> amsRawEntity, FaceInfoEntity dailyPlayInfo) throws SQLException {
		for(FaceRawEntity entity : amsRawEntity){
			dailyPlayInfo.addViewCount(entity.getCount());
			dailyPlayInfo.addDuration(entity.getDuration());
		}
		this.getMapper().addPopHourInfoList(deviceId, amsKey, amsRawEntity);
	}
	

	private void addPopMonthInfoList(String device_id,HashMap mapNewDailyInfo) throws SQLException {
		this.getMapper().addPopMonthInfoList(device_id, mapNewDailyInfo, MONTH, QUARTER);
	}

	private void addPopYearInfoList(String deviceId, String log_date, HashMap mapNewDailyInfo) throws SQLException {
		this.getMapper().addPopYearInfoList(deviceId, mapNewDailyInfo, Timestamp.valueOf(log_date.substring(0, 4) + "-01-01 00:00:00"));
	}

	private void setPopMonthInfo(FaceKey amsKey, String device_id, int duration, int playcount) throws SQLException {
		this.getMapper().setPopMonthInfo(device_id,amsKey,duration, playcount,MONTH);
	}

	private void setPopYearInfo(FaceKey amsKey, String device_id, int duration, int playcount) throws SQLException {
		this.getMapper().setPopYearInfo(device_id,amsKey,duration,playcount,YEAR);
	}


	/**
	 * Returns true when the mapper counts no rows for this device on that day, and false
	 * otherwise.
	 */
	public boolean checkDuplicationByDB(String log_date, String device_id) {
		Long cnt = null;
		try {

			cnt = this.getMapper().checkDuplicationByDB(device_id, Timestamp.valueOf(log_date + " 00:00:00"));
		} catch (SQLException e) {
			logger.error(e);
		}
		return cnt < 1 ? true : false;
	}
}
