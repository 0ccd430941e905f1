/*
 * Turns one device's daily playback log into stored statistics. The log is grouped by key into raw
 * hourly rows, summed into a day rollup, and then added to existing month and year rows or
 * inserted as new ones. The public insert first calls setDayItems, which fills the DOW, QUARTER,
 * DAY, MONTH and YEAR fields that the private helpers pass to the mapper, so those helpers depend
 * on that call having run for the same log date. If any hourly or daily write throws, the insert
 * returns false before month or year totals change.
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

public class FaceContentBasedDao extends SqlSessionBaseDao<FaceContentBasedDaoMapper> {
    
	Logger logger = LoggingManagerV2.getLogger(FaceContentBasedDao.class);
	/**
	 * Per-call date fields, overwritten by each setDayItems call. They are instance state, so two
	 * inserts running at once on one instance would each write with the other's dates.
	 */
	int DOW = 0;
	int QUARTER = 0;
	Timestamp DAY = null;
	Timestamp MONTH = null;
	Timestamp YEAR = null;
	    
    private void setDayItems(String logDate){
		try{
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
			Date date = sdf.parse(logDate);

    		Calendar cal = Calendar.getInstance();
    		cal.setTime(date);
    		// Calendar numbers Sunday as 1, so DOW runs from 0 for Sunday to 6 for Saturday.
    		DOW = cal.get(Calendar.DAY_OF_WEEK)-1;
    		// Calendar.MONTH is zero-based: any day in May gives 4, and 4/3+1 is quarter 2.
    		QUARTER = (cal.get(Calendar.MONTH)/3) + 1;
		}catch(ParseException e){
			logger.error("", e);
		}
		// These lines run even if parsing failed, and then DOW and QUARTER keep their earlier
		// values. MONTH and YEAR come from the first 7 and the first 4 characters of logDate,
		// giving midnight on the first day of the month and of the year.
		DAY = Timestamp.valueOf(logDate+" 00:00:00");
		MONTH = Timestamp.valueOf(logDate.substring(0,7)+"-01 00:00:00");
		YEAR = Timestamp.valueOf(logDate.substring(0,4)+"-01-01 00:00:00");
	} 

	public boolean insertFaceContentBasedHistroy(List<String[]> play_history) throws SQLException{
		
		int totalRows = play_history.size();
        // Row 0 is a header holding the device id and the log date; an empty list throws
        // IndexOutOfBoundsException here.
        String[] common_info = play_history.get(0);
        String device_id   = common_info[0];
        String log_date  = common_info[1];
        boolean isDuplicated = false;
        setDayItems(log_date);
        HashMap mapRawByFaceKey = splitContentBasedHistoryByFaceKey(play_history, totalRows);
        
        // Reached when the list holds only the header row, or when every data row has an
        // unparseable start time.
        if(mapRawByFaceKey.size()==0){
			//splitted map size is zero
			logger.error("[STATISTICS] splitted map size is zero");
			return false;
		}
	
		HashMap mapDailyInfo = new HashMap<FaceKey, FaceInfoEntity>();
		HashMap mapNewDailyInfoToMonth = new HashMap<FaceKey, FaceInfoEntity>();
		HashMap mapNewDailyInfoToYear = new HashMap<FaceKey, FaceInfoEntity>();

		Set<FaceKey> keySet = mapRawByFaceKey.keySet();
		Iterator<FaceKey> iterator = keySet.iterator();

		while(iterator.hasNext()) {
			FaceKey faceKey = iterator.next();
			ArrayList<FaceRawEntity> faceRawList = (ArrayList<FaceRawEntity>) mapRawByFaceKey.get(faceKey);
			
			FaceInfoEntity tmpDailyPlayInfo = new FaceInfoEntity();
			// A failing hour insert is recorded but the loop goes on, so the day rollup is still
			// attempted, and the totals summed before the mapper call still go into mapDailyInfo.
			try{
				addPopHourInfoList(device_id, faceKey, faceRawList, tmpDailyPlayInfo);
				
			}catch(Exception e){
				isDuplicated = true;
				logger.error("[STATISTICS] - Blocking Hour-info-DAO insert by using duplicate key value violates - (device_id: "+device_id+" content_id: "+faceKey+")");
			}
			mapDailyInfo.put(faceKey, tmpDailyPlayInfo);
		}
		
		try{
			addPopDayInfoList(device_id, mapDailyInfo);
		}catch(Exception e){
			isDuplicated = true;
			logger.error("[STATISTICS] - Blocking Day-info-DAO insert by using duplicate key value violates - (device_id: "+device_id+" log_date: "+log_date+")");
		}
		
		// Any failed hourly or daily write ends the insert here, so month and year totals change
		// only after all of the day's writes succeeded.
		if(isDuplicated == true) return false;
		
		keySet = mapDailyInfo.keySet();
		iterator = keySet.iterator();

		while(iterator.hasNext()) {
			FaceKey faceKey = iterator.next();
			FaceInfoEntity tmpPopInfoToAdd = (FaceInfoEntity)mapDailyInfo.get(faceKey);

			//for Monthly
			FaceInfoEntity originalMonthPopInfo = getPopMonthInfo(faceKey, device_id);
			// An existing month row is raised by the day's totals and written back; otherwise the
			// key waits for one batch insert. For example, a stored duration of 120 with 3 views
			// plus the day's 30 with 1 view is written as 150 and 4.
			if(originalMonthPopInfo!=null){
				originalMonthPopInfo.addDuration(tmpPopInfoToAdd.getDuration());
				originalMonthPopInfo.addViewCount(tmpPopInfoToAdd.getView_count());
				setPopMonthInfo(faceKey, device_id, originalMonthPopInfo.getDuration(), originalMonthPopInfo.getView_count());
			}else{
				FaceInfoEntity tmpPopInfo = tmpPopInfoToAdd;
				mapNewDailyInfoToMonth.put(faceKey, tmpPopInfo);
			}

			//for Yearly
			FaceInfoEntity originalYearPopInfo = getPopYearInfo(faceKey, device_id);
			if(originalYearPopInfo!=null){
				originalYearPopInfo.addDuration(tmpPopInfoToAdd.getDuration());
				originalYearPopInfo.addViewCount(tmpPopInfoToAdd.getView_count());
				setPopYearInfo(faceKey, device_id, originalYearPopInfo.getDuration(), originalYearPopInfo.getView_count());
			}else{
				// The same entity object goes into both new-row maps; it is not copied.
				FaceInfoEntity tmpPopInfo = tmpPopInfoToAdd;
				mapNewDailyInfoToYear.put(faceKey, tmpPopInfo);
			}
		}
		
		if(mapNewDailyInfoToMonth.size()!=0){
			addPopMonthInfoList(device_id, mapNewDailyInfoToMonth);	
		}
		if(mapNewDailyInfoToYear.size()!=0){
			addPopYearInfoList(device_id, log_date, mapNewDailyInfoToYear);	
		}
		
		return true;
	}
	
	private FaceInfoEntity getPopMonthInfo(FaceKey faceKey, String device_id) throws SQLException{
		return getMapper().getPopMonthInfo(device_id,  faceKey, MONTH);		
	}
	private FaceInfoEntity getPopYearInfo(FaceKey faceKey, String device_id) throws SQLException{
		return getMapper().getPopYearInfo(device_id, faceKey, YEAR);		
	}	
	private void addPopDayInfoList(String deviceId, HashMap dailyPlayInfo) throws SQLException{
		getMapper().addPopDayInfoList(deviceId, dailyPlayInfo, DAY, DOW);
	}
	
	private HashMap splitContentBasedHistoryByFaceKey(List<String[]> play_history, int totalRows) {
		 
		HashMap mapRaw = new HashMap<FaceKey, ArrayList<FaceRawEntity>>();


		// Starts at 1 to skip the header. A row whose column 0 is not a valid timestamp is logged
		// and skipped, but a non-numeric column 3 or 4 throws NumberFormatException out of the
		// method, because that parsing sits outside the try.
		for(int i = 1; i < totalRows; i++) {
			
			String play_info[] = play_history.get(i);	
			
			Timestamp start_time;
			try{
				start_time = Timestamp.valueOf(play_info[0]);
			}catch(IllegalArgumentException e){
				logger.error("[STATISTICS] IllegalArgumentException has been occured for "+play_info[0]+" index : "+i);
				continue;
			}
			FaceRawEntity cbse = new FaceRawEntity(start_time, Integer.valueOf(play_info[3]), Integer.valueOf(play_info[4]));
			// The key is built from columns 5, 1 and 2, and rows are grouped through FaceKey's
			// equals and hashCode.
			FaceKey faceKey = new FaceKey(play_info[5], play_info[1], play_info[2]);
			
			ArrayList<FaceRawEntity> arrCbse;
			if((arrCbse=(ArrayList<FaceRawEntity>)mapRaw.get(faceKey))==null){
				ArrayList<FaceRawEntity> newArrCbse = new ArrayList<FaceRawEntity>();
				newArrCbse.add(cbse);
				mapRaw.put(faceKey, newArrCbse);	
			}else{
				arrCbse.add(cbse);
				mapRaw.put(faceKey, arrCbse);		
			}
		}
		return mapRaw;
	}
	/**
	 * View counts and durations are summed into dailyPlayInfo before the mapper call, so the
	 * caller's totals are complete even when the insert throws.
	 */
	private void addPopHourInfoList(String deviceId, FaceKey faceKey,  ArrayList<FaceRawEntity> faceRawEntity, FaceInfoEntity dailyPlayInfo) throws SQLException{
		for(FaceRawEntity rawEntity : faceRawEntity){
			dailyPlayInfo.addViewCount(rawEntity.getCount());
			dailyPlayInfo.addDuration(rawEntity.getDuration());
		}
		getMapper().addPopHourInfoList(deviceId, faceKey, faceRawEntity);
	}
		private void addPopMonthInfoList(String deviceId, HashMap mapNewDailyInfo) throws SQLException{
			getMapper().addPopMonthInfoList(deviceId, mapNewDailyInfo, MONTH, QUARTER);
		}
	
		private void addPopYearInfoList(String deviceId, String logDate, HashMap mapNewDailyInfo) throws SQLException{
			Timestamp startTime = Timestamp.valueOf(logDate.substring(0,4)+"-01-01 00:00:00");
			getMapper().addPopYearInfoList(deviceId, mapNewDailyInfo, startTime);
		}

		private void setPopMonthInfo(FaceKey faceKey, String device_id, int duration, int view_count) throws SQLException{
			// Passes view_count to the mapper before duration, the reverse of this helper's own
			// parameter order.
			getMapper().setPopMonthInfo(view_count, duration, MONTH, faceKey, device_id);
		}
		private void setPopYearInfo(FaceKey faceKey, String device_id, int duration, int view_count) throws SQLException{
			getMapper().setPopYearInfo(view_count, duration, YEAR, faceKey, device_id);
		}
	
	public boolean checkDuplicationByDB(String log_date, String device_id) throws SQLException {
		Long count = getMapper().checkDuplicationByDB(Timestamp.valueOf(log_date+" 00:00:00"), device_id);
		// Returns true when the count for that device and day is below 1, that is, when nothing is
		// stored yet; one or more rows give false.
		return count<1L?true:false;
	}
}
