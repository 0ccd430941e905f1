/*
 * Stores and reads face-detection audience and traffic statistics per device through a MyBatis
 * mapper. Each insert method takes string-column rows for one device and one log date, groups them
 * by key, and sums the counts per key. It writes hourly rows unless the configured collection
 * level is day, then merges the sums into day, month and year rows: existing rows are updated, and
 * missing ones are batch-inserted. The date-derived fields are shared instance state: setDayItems
 * must run before any day, month or year mapper call, and each insert call overwrites them with
 * its own log date. The read methods forward period and device filters to the mapper and return
 * null when the query fails.
 */
package com.samsung.magicinfo.framework.advertisement.dao;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.advertisement.entity.AudienceInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.AudienceKey;
import com.samsung.magicinfo.framework.advertisement.entity.AudienceRawEntity;
import com.samsung.magicinfo.framework.advertisement.entity.FaceTrafficEntity;
import com.samsung.magicinfo.framework.advertisement.entity.TrafficKey;
import com.samsung.magicinfo.framework.statistics.entity.content.FaceAudienceBasedEntity;
import com.samsung.magicinfo.framework.statistics.util.FaceConditionFilterUtil;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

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

public class FaceAudienceBasedDao extends SqlSessionBaseDao<FaceAudienceBasedDaoMapper> {
	Logger logger = LoggingManagerV2.getLogger(FaceAudienceBasedDao.class);
	
	/**
	 * Date parts of the current log date, set by setDayItems and passed to mapper inserts. DOW
	 * runs from 0 for Sunday to 6 for Saturday, QUARTER from 1 to 4, and WOY holds 1 until a date
	 * has been parsed.
	 */
	int DOW = 0;
	int QUARTER = 0;
	int WOY = 1; 
	/**
	 * Midnight of the log date, the first of its month and January 1 of its year. They stay null
	 * until setDayItems runs, and the get and set helpers use them to select the existing day,
	 * month or year row.
	 */
	Timestamp DAY = null;
	Timestamp MONTH = null;
	Timestamp YEAR = null;

	/**
	 * Derives the period fields from a string that starts with yyyy-MM-dd; SimpleDateFormat.parse
	 * reads only the leading date, so trailing text is ignored. If parsing fails, the error is
	 * logged and DOW, QUARTER and WOY keep their earlier values, while the timestamps below are
	 * still built.
	 */
	private void setDayItems(String logDate){
		try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
            Date date = sdf.parse(logDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date );
            // Calendar.DAY_OF_WEEK is 1 for Sunday, so subtracting one gives 0 to 6.
            DOW = cal.get(Calendar.DAY_OF_WEEK) -1;
            // Calendar.MONTH is zero-based: a month of 05 reads as 4, and 4 / 3 + 1 gives quarter
            // 2; months 10 to 12 read as 9 to 11 and give 4.
            QUARTER = cal.get(Calendar.MONTH) / 3 + 1;
            // Week numbering follows the default Calendar for the JVM locale, so the first week
            // and first weekday depend on that locale.
            WOY =  cal.get(Calendar.WEEK_OF_YEAR);
        } catch (ParseException e) {
    		logger.error("", e); 
        }  
        // Built from substrings rather than the parsed Date, so logDate needs at least ten
        // characters or substring throws. The first 7 plus -01 gives the month start, and the
        // first 4 plus -01-01 the year start; malformed digits make Timestamp.valueOf throw
        // IllegalArgumentException.
        DAY =  Timestamp.valueOf(logDate.substring(0, 10) + " 00:00:00");
        MONTH =  Timestamp.valueOf(logDate.substring(0, 7) + "-01 00:00:00");
        YEAR =   Timestamp.valueOf(logDate.substring(0, 4) + "-01-01 00:00:00");
	}
	
	/**
	 * Returns false only when no row has a usable start time. Failures in the day, month and year
	 * lookups and writes propagate as SQLException, while hour-insert failures are only logged.
	 */
	public boolean insertFaceAudienceBasedHistroy(List<String[]> play_history, String logDate) throws SQLException{
		
		int totalRows = play_history.size();

		// The list must not be empty, since get(0) throws otherwise. The device id from column 3
		// of the first row is used for every row, even if later rows carry another id.
		String[] common_info = play_history.get(0);
		String device_id = common_info[3]; 
		String log_date = logDate;
		boolean useHourTable = true;
		
		// ams.db.collection.level 값을 읽어들임
    	try {
    		// Only the value day, in any case, switches the hour table off; a missing setting or a
    		// ConfigException leaves hourly rows on.
    		String amsCollectionLevel = CommonConfig.get("ams.db.collection.level");
    		if(amsCollectionLevel!=null){
    			logger.error("[AMS-Audience] statistics collection level: " + amsCollectionLevel);
    			if(amsCollectionLevel.equalsIgnoreCase("day"))
    				useHourTable = false;
    		}
		} catch (ConfigException e) { logger.error("", e); }

    	// Must run before the loops below, because the day, month and year helpers read the fields
    	// it sets.
    	setDayItems(log_date);
        HashMap mapRawByAudienceKey = splitAudienceBasedHistoryByAudienceKey(play_history, totalRows, device_id);
        // An empty map means every row was skipped for a bad start time, so nothing is written.
        if(mapRawByAudienceKey.size() == 0){
        	logger.error("[STATISTICS] splitted map size is zero");
        	return false;
        }
        
        HashMap mapDailyInfo = new HashMap();
        HashMap mapNewDailyInfoToDay = new HashMap();
        HashMap mapNewDailyInfoToMonth = new HashMap();
        HashMap mapNewDailyInfoToYear = new HashMap();
               
        Set keySet = mapRawByAudienceKey.keySet();
        Iterator iterator = keySet.iterator();
        
        while(iterator.hasNext()){ 
        	AudienceKey audienceKey = (AudienceKey)iterator.next(); 
        	
        	ArrayList<AudienceRawEntity> audienceRawList = (ArrayList)mapRawByAudienceKey.get(audienceKey);
        	// Fresh accumulator per key; addPopHourInfoList fills its sums before it attempts the
        	// hour insert.
        	AudienceInfoEntity tmpDailyPlayInfo = new AudienceInfoEntity();
        	
        	try{
        		addPopHourInfoList(device_id, audienceKey, audienceRawList, tmpDailyPlayInfo, useHourTable);
        	}catch(Exception e){
        		// The failure is logged and swallowed. Summing happens before the insert, so the
        		// totals in tmpDailyPlayInfo still reach the day, month and year steps.
        		logger.error("[STATISTICS] - Blocking Hour-info-DAO insert by using duplicate key value violates - " 
               		   + "(device_id: " + device_id + " content_id: " + audienceKey + ")");
        	}
        	
        	mapDailyInfo.put(audienceKey, tmpDailyPlayInfo);
        }
        
        keySet = mapDailyInfo.keySet();
        iterator = keySet.iterator();
        
        while(iterator.hasNext()){
        	AudienceKey audienceKey = (AudienceKey)iterator.next();
        	
        	AudienceInfoEntity tmpPopInfoToAdd = (AudienceInfoEntity)mapDailyInfo.get(audienceKey); 	
        	// Each key is merged separately at day, month and year level: an existing row gets the
        	// new sums added and is rewritten, and a missing one is queued for a batch insert.
        	// Example: a stored day row with dwell time 100 plus 40 from this batch is written
        	// back as 140.
        	AudienceInfoEntity originalDayPopInfo = getPopDayInfo(audienceKey, device_id); 
        	
        	if(originalDayPopInfo != null){
        		originalDayPopInfo.addDwellTime(tmpPopInfoToAdd.getDwell_time());
        		originalDayPopInfo.addTotalCount(tmpPopInfoToAdd.getTotal_count());
        		originalDayPopInfo.addAttentionCount(tmpPopInfoToAdd.getAttention_count());
        		originalDayPopInfo.addAttentionTime(tmpPopInfoToAdd.getAttention_time());
        		setPopDayInfo(audienceKey, device_id, originalDayPopInfo); 
        	}else{
        		// When a key is new at several levels, the same entity object is queued in each
        		// map, so those inserts share one set of sums.
        		AudienceInfoEntity tmpPopInfo = tmpPopInfoToAdd;
        		mapNewDailyInfoToDay.put(audienceKey, tmpPopInfo);  
        	}
 
        		//이번 달 정보 UPDATE 작업
        	AudienceInfoEntity originalMonthPopInfo = getPopMonthInfo(audienceKey, device_id); 
        	
        	if(originalMonthPopInfo != null){
       			originalMonthPopInfo.addDwellTime(tmpPopInfoToAdd.getDwell_time());
       			originalMonthPopInfo.addTotalCount(tmpPopInfoToAdd.getTotal_count());
       			originalMonthPopInfo.addAttentionCount(tmpPopInfoToAdd.getAttention_count());
       			originalMonthPopInfo.addAttentionTime(tmpPopInfoToAdd.getAttention_time());
       			setPopMonthInfo(audienceKey, device_id, originalMonthPopInfo); 
       		}else{
       			AudienceInfoEntity tmpPopInfo = tmpPopInfoToAdd;
       			mapNewDailyInfoToMonth.put(audienceKey, tmpPopInfo); 
       		}
       		
 
       		//이번 연도 정보 UPDATE 작업
       		AudienceInfoEntity originalYearPopInfo = getPopYearInfo(audienceKey, device_id);
       		
       		if(originalYearPopInfo != null){ 
       			originalYearPopInfo.addDwellTime(tmpPopInfoToAdd.getDwell_time());
       			originalYearPopInfo.addTotalCount(tmpPopInfoToAdd.getTotal_count());
       			originalYearPopInfo.addAttentionCount(tmpPopInfoToAdd.getAttention_count());
       			originalYearPopInfo.addAttentionTime(tmpPopInfoToAdd.getAttention_time());
       			setPopYearInfo(audienceKey, device_id, originalYearPopInfo); 
       		}else{
       			AudienceInfoEntity tmpPopInfo = tmpPopInfoToAdd;
       			mapNewDailyInfoToYear.put(audienceKey, tmpPopInfo); 
       		}
 
         }
 
        
        // Batch inserts run only for non-empty maps and only after all updates. A key that is new
        // for the day but already has a month row is inserted at day level and updated at month
        // level.
        if(mapNewDailyInfoToDay.size() != 0) 
        	addPopDayInfoList(device_id, mapNewDailyInfoToDay);
        
        if(mapNewDailyInfoToMonth.size() != 0) 
        	addPopMonthInfoList(device_id, mapNewDailyInfoToMonth);
        
        if(mapNewDailyInfoToYear.size() != 0) 
        	addPopYearInfoList(device_id, log_date, mapNewDailyInfoToYear);
        
        
        return true;
	}

	/**
	 * Follows the same flow as the audience insert, but keyed by content id alone and summing only
	 * total_count. The day level is always one batch insert with no read-and-add step.
	 */
	public boolean insertFaceTrafficBasedHistroy(List<String[]> play_history, String logDate) throws SQLException{
		
		int totalRows = play_history.size();

		String[] common_info = play_history.get(0);
		String device_id = common_info[3]; 
		String log_date = logDate;
		boolean useHourTable = true;
		
		// ams.db.collection.level 값을 읽어들임
    	try {
    		String amsCollectionLevel = CommonConfig.get("ams.db.collection.level");
    		if(amsCollectionLevel!=null){
    			logger.error("[AMS-Traffic] statistics collection level: " + amsCollectionLevel);
    			if(amsCollectionLevel.equalsIgnoreCase("day"))
    				useHourTable = false;
    		}
		} catch (ConfigException e) { logger.error("", e); }

    	setDayItems(log_date);
    	
        HashMap mapRawByTrafficeKey = splitTrafficBasedHistoryByAudienceKey(play_history, totalRows, device_id);
        if(mapRawByTrafficeKey.size() == 0){
        	logger.error("[STATISTICS] splitted map size is zero");
        	return false;
        }
        
        HashMap mapDailyInfo = new HashMap();
        HashMap mapNewDailyInfoToMonth = new HashMap();
        HashMap mapNewDailyInfoToYear = new HashMap();
               
        Set keySet = mapRawByTrafficeKey.keySet();
        Iterator iterator = keySet.iterator();
        
        while(iterator.hasNext()){ 
        	TrafficKey trafficKey = (TrafficKey)iterator.next(); 
 
           	ArrayList<FaceTrafficEntity> trafficRawList = (ArrayList)mapRawByTrafficeKey.get(trafficKey);
        	// Accumulator per content key; addTrafficHourInfo sums total_count into it before the
        	// optional hour insert, so a failed hour insert still leaves full totals.
        	FaceTrafficEntity tmpDailyPlayInfo = new FaceTrafficEntity();
        	
        	try{
        		addTrafficHourInfo(device_id, trafficKey, trafficRawList, tmpDailyPlayInfo, useHourTable);
        	}catch(Exception e){
        		logger.error("[STATISTICS] - Blocking Hour-info-DAO insert by using duplicate key value violates - " 
               		   + "(device_id: " + device_id + " content_id: " + trafficKey.getContentId() + ")");
        	}
        	
        	mapDailyInfo.put(trafficKey, tmpDailyPlayInfo);
        } 
       
    	try{
    		// Inserts one day row for every key at once, with the log date, weekday and week of
    		// year. If this throws, for example on the duplicate key named in the log, the method
    		// returns false before the month and year totals are touched.
    		getMapper().addTrafficPopDayInfoList(device_id, mapDailyInfo, DAY, DOW, WOY);
    	}catch(Exception e){
    		logger.error("[STATISTICS] - Blocking Day-info-DAO insert by using duplicate key value violates - " 
           		   + "(device_id: " + device_id + " log_date: " + log_date+ ")");
    		return false;
    	}
    	

        keySet = mapDailyInfo.keySet();
        iterator = keySet.iterator();
        
        // Set when any key lacks a month or year row; each one matches whether its queue map has
        // entries.
        boolean newMonth = false; 
        boolean newYear = false;
        while(iterator.hasNext()){
        	TrafficKey trafficKey = (TrafficKey)iterator.next();
        	
        	FaceTrafficEntity tmpPopInfoToAdd = (FaceTrafficEntity)mapDailyInfo.get(trafficKey);
        	
        	//이번 달 정보 UPDATE 작업
        	FaceTrafficEntity originalMonthPopInfo = getMapper().getTrafficPopMonthInfo(device_id, trafficKey, MONTH);
        	// An existing month row gets the batch count added, then only its total_count is
        	// written back, matched by MONTH, device and the stored row's content id. Example: a
        	// stored 30 plus 12 from this batch writes 42.
        	if(originalMonthPopInfo != null){
       			originalMonthPopInfo.addTotalCount(tmpPopInfoToAdd.getTotal_count());
       			getMapper().setTrafficPopMonthInfo(originalMonthPopInfo.getTotal_count(),  MONTH, device_id, originalMonthPopInfo.getContent_id()); 
       		}else{
       			newMonth = true;
       			FaceTrafficEntity tmpPopInfo = tmpPopInfoToAdd;
       			mapNewDailyInfoToMonth.put(trafficKey, tmpPopInfo); 
       		}
       		
 
       		//이번 연도 정보 UPDATE 작업
       		FaceTrafficEntity originalYearPopInfo = getMapper().getTrafficPopYearInfo(device_id, trafficKey, YEAR);
       		// Same merge at year level, matched by YEAR.
       		if(originalYearPopInfo != null){ 
       			originalYearPopInfo.addTotalCount(tmpPopInfoToAdd.getTotal_count());
       			getMapper().setTrafficPopYearInfo(originalYearPopInfo.getTotal_count(), YEAR, device_id, originalYearPopInfo.getContent_id());
       		}else{
       			newYear = true;
       			FaceTrafficEntity tmpPopInfo = tmpPopInfoToAdd;
       			mapNewDailyInfoToYear.put(trafficKey, tmpPopInfo); 
       		}
         }
 
        
        // Month inserts also carry QUARTER; year inserts carry only the year start.
        if(newMonth) 
        	getMapper().addTrafficPopMonthInfoList(device_id, mapNewDailyInfoToMonth, MONTH, QUARTER);
        
        if(newYear) 
        	getMapper().addTrafficPopYearInfoList(device_id, mapNewDailyInfoToYear, YEAR); 
        
        return true;
	}
	
	
	/**
	 * Groups rows by content id, gender and age, turning each row into an AudienceRawEntity.
	 * Columns: 0 start time, 1 content id, 2 content name, 3 device id, 4 device name, 5 gender, 6
	 * age, 7 total count, 8 attention count, 9 duration, 10 attention time. Rows with a bad start
	 * time are logged and skipped. Non-numeric count columns throw NumberFormatException, and rows
	 * with fewer than 11 columns throw ArrayIndexOutOfBoundsException; the caller catches neither.
	 */
	private HashMap splitAudienceBasedHistoryByAudienceKey(List<String[]> play_history, int totalRows, String device_id) {
        HashMap mapRaw = new HashMap();
        
        for(int i=0; i < totalRows; i++){ 
        	String[] play_info = play_history.get(i); 
        	
        	Timestamp start_time;
        	try{
        		// Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss with an optional fraction;
        		// anything else lands in the catch and the row is skipped.
        		start_time = Timestamp.valueOf(play_info[0]);
        	}catch(IllegalArgumentException e){
        		logger.error("[STATISTICS] Audience IllegalArgumentException has been occured for " + play_info[0] + " index : " + i);
        		continue;
        	}
        	
			int totalCount = Integer.valueOf(play_info[7]);
			int attentionCount = Integer.valueOf(play_info[8]);
			int duration = Integer.valueOf(play_info[9]);
			int attentionTime = Integer.valueOf(play_info[10]);
			
			String contentId = play_info[1];
			String contentName = play_info[2];
			String deviceId = play_info[3];
			String deviceName = play_info[4];
			
			String gender = play_info[5];
			String age = play_info[6];
			
			// The counts are passed as total count, duration, attention count, attention time,
			// which is columns 7, 9, 8, 10, not column order.
			AudienceRawEntity audienceRaw = new AudienceRawEntity(
					start_time, totalCount, duration, attentionCount, attentionTime, 
					contentName, deviceId, deviceName 
					);
			
			if(play_info[2].isEmpty()){
				play_info[2] = "NOT SUPPORT";
			}

			// Rows share one list when their keys are equal under AudienceKey's equals and
			// hashCode; the first row for a key creates the list.
			AudienceKey audienceKey = new AudienceKey(contentId, gender, age);
			ArrayList<AudienceRawEntity> arrAbse;
            
			if((arrAbse = (ArrayList)mapRaw.get(audienceKey)) == null){
				ArrayList<AudienceRawEntity> newArrAbse = new ArrayList();
				newArrAbse.add(audienceRaw);
				mapRaw.put(audienceKey, newArrAbse);
            }else{
            	arrAbse.add(audienceRaw);
            	mapRaw.put(audienceKey, arrAbse);
            }  
        }
        
        return mapRaw;
   }
	
	/**
	 * Groups rows by content id alone. Columns: 0 start time, 1 content id, 2 content name, 3
	 * device id, 4 device name, 5 total count. Bad start times skip the row, and a non-numeric
	 * count throws NumberFormatException to the caller.
	 */
	private HashMap splitTrafficBasedHistoryByAudienceKey(List<String[]> play_history, int totalRows, String device_id) {
        HashMap mapRaw = new HashMap();
        
        for(int i=0; i < totalRows; i++){ 
        	String[] play_info = play_history.get(i); 
        	
        	Timestamp start_time;
        	try{
        		start_time = Timestamp.valueOf(play_info[0]);
        	}catch(IllegalArgumentException e){
        		logger.error("[STATISTICS] Traffic IllegalArgumentException has been occured for " + play_info[0] + " index : " + i);
        		continue;
        	}
        	
			String contentId = play_info[1];
			String contentName = play_info[2]; 
			String deviceId = play_info[3];
			String deviceName = play_info[4]; 
			
			int totalCount = Integer.valueOf(play_info[5]); 
			
			FaceTrafficEntity trafficRaw = new FaceTrafficEntity(start_time,
					contentId, contentName, deviceId, deviceName, totalCount);
			
			if(play_info[2].isEmpty()){
				play_info[2] = "NOT SUPPORT";
			}

			// Every row with the same content id falls into one group, whatever its device or
			// time.
			TrafficKey trafficKey = new TrafficKey(contentId);
			ArrayList<FaceTrafficEntity> arrTbse;
            
			if((arrTbse = (ArrayList)mapRaw.get(trafficKey)) == null){
				ArrayList<FaceTrafficEntity> newArrTbse = new ArrayList();
				newArrTbse.add(trafficRaw);
				mapRaw.put(trafficKey, newArrTbse);
            }else{
            	arrTbse.add(trafficRaw);
            	mapRaw.put(trafficKey, arrTbse);
            }  
        }
        
        return mapRaw;
   }
	
	/**
	 * Adds the four measures of every raw row into dailyPlayInfo, which the caller reads
	 * afterwards; the content and device names end up as those of the last row. The hour insert
	 * receives the raw rows and runs only after summing, so an exception from it leaves the sums
	 * complete.
	 */
	private void addPopHourInfoList(String deviceId, AudienceKey audienceKey, 
			ArrayList<AudienceRawEntity> audienceRawEntity, AudienceInfoEntity dailyPlayInfo, boolean useHourTable) throws SQLException{
		
		for(AudienceRawEntity rawEntity: audienceRawEntity){
			dailyPlayInfo.addTotalCount(rawEntity.getTotalCount());
			dailyPlayInfo.addDwellTime(rawEntity.getDwellTime());
			dailyPlayInfo.addAttentionCount(rawEntity.getAttentionCount());
			dailyPlayInfo.addAttentionTime(rawEntity.getAttentionTime());
			dailyPlayInfo.setContent_name(rawEntity.getContentName());
			dailyPlayInfo.setDevice_name(rawEntity.getDeviceName());
		}
		
		if(useHourTable)
			getMapper().addAudiencePopHourInfoList(deviceId, audienceKey, audienceRawEntity);
	}

	/**
	 * Bulk-inserts day rows for keys with no stored row, tagged with the shared DAY, DOW and WOY.
	 */
	private void addPopDayInfoList(String deviceId, HashMap dailyPlayInfo) throws SQLException{
		getMapper().addAudiencePopDayInfoList(deviceId, dailyPlayInfo, DAY, DOW, WOY);
	}

	/**
	 * Fetches the stored day row for this device and key at DAY; the caller treats null as no row
	 * yet and queues an insert.
	 */
	private AudienceInfoEntity getPopDayInfo(AudienceKey audienceKey, String device_id) throws SQLException{
		
		return getMapper().getAudiencePopDayInfo(device_id, audienceKey, DAY);
	}

	/**
	 * Month lookup at MONTH; null means the key has no month row yet.
	 */
	private AudienceInfoEntity getPopMonthInfo(AudienceKey audienceKey, String device_id) throws SQLException{
		return getMapper().getAudiencePopMonthInfo(device_id, audienceKey, MONTH);
	}
	
	/**
	 * Writes the merged totals back to the day row selected by DAY, key and device.
	 */
	private void setPopDayInfo(AudienceKey audienceKey, String device_id, AudienceInfoEntity audienceInfoEntity) throws SQLException{

		getMapper().setAudiencePopDayInfo(audienceInfoEntity, DAY, audienceKey, device_id); 
	}

	/**
	 * Writes merged totals back to the month row at MONTH.
	 */
	private void setPopMonthInfo(AudienceKey audienceKey, String device_id, AudienceInfoEntity audienceInfoEntity) throws SQLException{
		getMapper().setAudiencePopMonthInfo(audienceInfoEntity, MONTH, audienceKey, device_id); 
	}

	/**
	 * Year lookup at YEAR; null queues the key for insert.
	 */
	private AudienceInfoEntity getPopYearInfo(AudienceKey audienceKey, String device_id) throws SQLException{
		return getMapper().getAudiencePopYearInfo(device_id, audienceKey, YEAR);
	}
	
	private void setPopYearInfo(AudienceKey audienceKey, String device_id, AudienceInfoEntity audienceInfoEntity) throws SQLException{
		getMapper().setAudiencePopYearInfo(audienceInfoEntity, YEAR, audienceKey, device_id); 
	}
	
	/**
	 * Bulk-inserts new month rows with the month start and its QUARTER.
	 */
	private void addPopMonthInfoList(String deviceId, HashMap mapNewDailyInfo) throws SQLException{
		getMapper().addAudiencePopMonthInfoList(deviceId, mapNewDailyInfo, MONTH, QUARTER); 
	}
	
	/**
	 * Recomputes the year start from logDate. This gives the same value as YEAR when logDate is
	 * the string passed to setDayItems.
	 */
	private void addPopYearInfoList(String deviceId, String logDate, HashMap mapNewDailyInfo) throws SQLException{
		Timestamp startTime = Timestamp.valueOf( logDate.substring(0, 4) + "-01-01 00:00:00");
		getMapper().addAudiencePopYearInfoList(deviceId, mapNewDailyInfo, startTime);
	}
	
	/**
	 * Keeps only the entries whose key FaceConditionFilterUtil.isFilterKey does not report as a
	 * filter key. Each kept value must be an ArrayList or the cast throws ClassCastException, and
	 * the lists themselves are shared with mapFilter.
	 */
	private HashMap<String, ArrayList<String>> parseSelectedConditions(HashMap mapFilter){
		HashMap<String, ArrayList<String>> conditionMap = new HashMap<String, ArrayList<String>>();
		
		Set<String> keySet = mapFilter.keySet(); 
        Iterator<String> iterator = keySet.iterator();
        
        while(iterator.hasNext()){
        	String condition = iterator.next();
        	
        	if(FaceConditionFilterUtil.isFilterKey(condition)) 
        		continue;

        	ArrayList<String> optionList = (ArrayList)mapFilter.get(condition);
        	conditionMap.put(condition, optionList);
        } 

		return conditionMap;
	}	

	
	/**
	 * Passes null for both date bounds and upper-cases unit; a null unit throws
	 * NullPointerException outside the try. A SQLException is logged and null is returned, so
	 * callers must handle null.
	 */
	public List<FaceAudienceBasedEntity> getYesterdayListBy(String[] deviceList, String unit, String type){
		List<FaceAudienceBasedEntity> data_list = null;
		
		try {
			data_list = getMapper().getYesterdayListBy(deviceList, null, null, unit.toUpperCase(), type);


		} catch (SQLException e) { logger.error("", e); }
		return data_list;
	}

	/**
	 * amsAudienceBasedShow equal to last_week, in any case, selects last week; any other value
	 * selects this week. DateUtils gives the first and last day as date strings, which are widened
	 * here to 00:00:00 through 23:59:59 so the last day counts in full.
	 */
	public List<FaceAudienceBasedEntity> getWeekListBy(String[] deviceList, String unit, String amsAudienceBasedShow, String type){

		List<FaceAudienceBasedEntity> data_list = null;
		
		String[] thisWeek = DateUtils.getThisWeek();
		String[] lastWeek = DateUtils.getLastWeek();
		Timestamp startDate = null;
		Timestamp endDate = null;

		try { 
		if(amsAudienceBasedShow.equalsIgnoreCase("last_week")){
			startDate = Timestamp.valueOf(lastWeek[0]+" 00:00:00");
			endDate = Timestamp.valueOf(lastWeek[1]+" 23:59:59");
			data_list = getMapper().getWeekListBy(deviceList, startDate, endDate, unit.toUpperCase(), type);

		}else{
			startDate = Timestamp.valueOf(thisWeek[0]+" 00:00:00");
			endDate = Timestamp.valueOf(thisWeek[1]+" 23:59:59");
			data_list = getMapper().getWeekListBy(deviceList, startDate, endDate, unit.toUpperCase(), type);

		}
		} catch (SQLException e) { logger.error("", e); }
		
		return data_list;
	}

	
	/**
	 * Like the read methods below, catches any Exception, logs it and returns null instead of a
	 * list.
	 */
	public List<FaceAudienceBasedEntity> getMonthListByMonth(String[] deviceIdList, boolean isThis, String type){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			data_list = getMapper().getMonthListByMonth(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	/*******************************************************
	 * traffic base
	 */
	public List<FaceTrafficEntity> getTrafficMonthListByDay(String[] deviceIdList, boolean isThis, String type){
		// Traffic query by day; deviceIdList, isThis and type go to the mapper unchanged, and any
		// failure yields null.
		List<FaceTrafficEntity> data_list = null;
		try {
			data_list = getMapper().getTrafficMonthListByDay(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	/*******************************************************
	 * traffic base
	 */
	public List<FaceTrafficEntity> getTrafficMonthListByWeek(String[] deviceIdList, boolean isThis, String type){
		// Traffic query by week, with the same null-on-failure result.
		List<FaceTrafficEntity> data_list = null;
		try {
			data_list = getMapper().getTrafficMonthListByWeek(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	/*******************************************************
	 * traffic base
	 */
	public List<FaceTrafficEntity> getTrafficMonthListByHour(String[] deviceIdList, boolean isThis, String type){
		// Traffic query by hour, with the same null-on-failure result.
		List<FaceTrafficEntity> data_list = null;
		try {
			data_list = getMapper().getTrafficMonthListByHour(deviceIdList, isThis, type);
 		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	
	public List<FaceAudienceBasedEntity> getMonthListByDay(String[] deviceIdList, boolean isThis, String type){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			// Failures of any kind are logged and produce null.
			data_list = getMapper().getMonthListByDay(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	

	public List<FaceAudienceBasedEntity> getMonthListByHour(String[] deviceIdList, boolean isThis, String type){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			// Hourly audience query; errors produce null.
			data_list = getMapper().getMonthListByHour(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}

	public List<FaceAudienceBasedEntity> getMonthListByDow(String[] deviceIdList, boolean isThis){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			// Unlike its neighbours, takes no type argument.
			data_list = getMapper().getMonthListByDow(deviceIdList, isThis);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	/*******************************************************
	 * quarter생성
	 */
	public List<FaceAudienceBasedEntity> getQuarterListByQuarter(String[] deviceIdList, boolean isThis){
		// Quarter query with no type argument; failures yield null.
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			data_list = getMapper().getQuarterListByQuarter(deviceIdList, isThis);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	/*******************************************************
	 * quarter 통계만들기 ==>> using month
	 */
	public List<FaceAudienceBasedEntity> getQuarterListByMonth(String[] deviceIdList, boolean isThis){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			// Quarter figures requested from the month-level query in the mapper.
			data_list = getMapper().getQuarterListByMonth(deviceIdList, isThis);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}

	public List<FaceAudienceBasedEntity> getYearListByYear(String[] deviceIdList, boolean isThis, String type){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			// Year query; any exception is logged and null returned.
			data_list = getMapper().getYearListByYear(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	public List<FaceAudienceBasedEntity> getYearListByQuarter(String[] deviceIdList, boolean isThis, String type){
		List<FaceAudienceBasedEntity> data_list = null;
		try {
			// Year-by-quarter query; any exception is logged and null returned.
			data_list = getMapper().getYearListByQuarter(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	

/**
 * Builds an inclusive range from midnight of start_date to 23:59:59 of end_date, both given as
 * yyyy-MM-dd. It maps unit, in any case, to one of DAY, HOUR, WEEK, MONTH, YEAR or DOW; for
 * example, week becomes WEEK. Any other unit is logged and throws NullPointerException. A bad date
 * throws IllegalArgumentException before the unit is checked, and neither exception is caught;
 * query failures return null.
 */
public List<FaceAudienceBasedEntity> getCustomList(String start_date, String end_date, String[] deviceIdList, String unit, String type) {
		
		List<FaceAudienceBasedEntity> data_list = null;
		
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		String unitParameter = null;
		if(unit.equalsIgnoreCase("DAY")) unitParameter = "DAY";
		else if(unit.equalsIgnoreCase("HOUR")) unitParameter = "HOUR";
		else if(unit.equalsIgnoreCase("WEEK")) unitParameter = "WEEK";
		else if(unit.equalsIgnoreCase("MONTH")) unitParameter = "MONTH";
		else if(unit.equalsIgnoreCase("YEAR")) unitParameter = "YEAR";
		else if(unit.equalsIgnoreCase("DOW")) unitParameter = "DOW";
		else {
			logger.error("input param error (unit)");
			throw new NullPointerException();
		}
		
		try {
			data_list = getMapper().getCustomList(startDate, endDate, deviceIdList, unitParameter, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	
	
	////////////////////////////////////////////////////
	// add traffic
	//////////////////////////////////////
	private void addTrafficHourInfo(String deviceId, TrafficKey trafficKey, 
			ArrayList<FaceTrafficEntity> audienceRawEntity, FaceTrafficEntity dailyPlayInfo, boolean useHourTable) throws SQLException{
		
		// Sums only total_count across the raw rows, and the names come from the last row. The
		// hour insert runs after summing and only when useHourTable is true.
		for(FaceTrafficEntity rawEntity: audienceRawEntity){
			dailyPlayInfo.addTotalCount(rawEntity.getTotal_count()); 
			dailyPlayInfo.setContent_name(rawEntity.getContent_name());
			dailyPlayInfo.setDevice_name(rawEntity.getDevice_name());
		}
		
		if(useHourTable)
			getMapper().addTrafficPopHourInfoList(deviceId, trafficKey, audienceRawEntity);
	}
	
	/**
	 * Unlike the audience variant, passes no date bounds. Unit is upper-cased, so a null unit
	 * throws NullPointerException, and a SQLException returns null.
	 */
	public List<FaceTrafficEntity> getTrafficYesterdayListBy(String[] deviceList, String unit, String type){
		List<FaceTrafficEntity> data_list = null;
		
		try {
			data_list = getMapper().getTrafficYesterdayListBy(deviceList, unit.toUpperCase(), type); 
		} catch (SQLException e) { logger.error("", e); }
		return data_list;
	}

	/**
	 * Uses the same this-week or last-week selection and day widening as getWeekListBy, sent to
	 * the traffic query.
	 */
	public List<FaceTrafficEntity> getTrafficWeekListBy(String[] deviceList, String unit, String amsAudienceBasedShow, String type){

		List<FaceTrafficEntity> data_list = null;
		
		String[] thisWeek = DateUtils.getThisWeek();
		String[] lastWeek = DateUtils.getLastWeek();
		Timestamp startDate = null;
		Timestamp endDate = null;

		try { 
		if(amsAudienceBasedShow.equalsIgnoreCase("last_week")){
			startDate = Timestamp.valueOf(lastWeek[0]+" 00:00:00");
			endDate = Timestamp.valueOf(lastWeek[1]+" 23:59:59");
			data_list = getMapper().getTrafficWeekListBy(deviceList, startDate, endDate, unit.toUpperCase(), type); 
		}else{
			startDate = Timestamp.valueOf(thisWeek[0]+" 00:00:00");
			endDate = Timestamp.valueOf(thisWeek[1]+" 23:59:59");
			data_list = getMapper().getTrafficWeekListBy(deviceList, startDate, endDate, unit.toUpperCase(), type);
		}
		} catch (SQLException e) { logger.error("", e); }
		
		return data_list;
	}


	public List<FaceTrafficEntity> getTrafficMonthListByDow(String[] deviceIdList, boolean isThis){
		List<FaceTrafficEntity> data_list = null;
		try {
			// Traffic day-of-week query with no type argument; failures give null.
			data_list = getMapper().getTrafficMonthListByDow(deviceIdList, isThis);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	public List<FaceTrafficEntity> getTrafficMonthListByMonth(String[] deviceIdList, boolean isThis, String type){
		List<FaceTrafficEntity> data_list = null;
		try {
			// Traffic month query; failures give null.
			data_list = getMapper().getTrafficMonthListByMonth(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	/*******************************************************
	 * quarter생성
	 */
	public List<FaceTrafficEntity> getTrafficQuarterListByQuarter(String[] deviceIdList, boolean isThis){
		List<FaceTrafficEntity> data_list = null;
		try {
			// Traffic quarter query with no type argument; failures give null.
			data_list = getMapper().getTrafficQuarterListByQuarter(deviceIdList, isThis);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}

	public List<FaceTrafficEntity> getTrafficYearListByQuarter(String[] deviceIdList, boolean isThis, String type){
		List<FaceTrafficEntity> data_list = null;
		try {
			// Traffic year-by-quarter query; failures give null.
			data_list = getMapper().getTrafficYearListByQuarter(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
	
	public List<FaceTrafficEntity> getTrafficYearListByYear(String[] deviceIdList, boolean isThis, String type){
		List<FaceTrafficEntity> data_list = null;
		try {
			// Traffic year query; failures give null.
			data_list = getMapper().getTrafficYearListByYear(deviceIdList, isThis, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}

	/**
	 * Same inclusive date range and unit mapping as getCustomList, sent to the traffic query, with
	 * the same exceptions for a bad unit or date.
	 */
	public List<FaceTrafficEntity> getTrafficCustomList(String start_date, String end_date, String[] deviceIdList, String unit, String type){
		
		List<FaceTrafficEntity> data_list = null;
		
		Timestamp startDate = Timestamp.valueOf(start_date+" 00:00:00");
		Timestamp endDate = Timestamp.valueOf(end_date+" 23:59:59");
		
		String unitParameter = null;
		if(unit.equalsIgnoreCase("DAY")) unitParameter = "DAY";
		else if(unit.equalsIgnoreCase("HOUR")) unitParameter = "HOUR";
		else if(unit.equalsIgnoreCase("WEEK")) unitParameter = "WEEK";
		else if(unit.equalsIgnoreCase("MONTH")) unitParameter = "MONTH";
		else if(unit.equalsIgnoreCase("YEAR")) unitParameter = "YEAR";
		else if(unit.equalsIgnoreCase("DOW")) unitParameter = "DOW";
		else {
			logger.error("input param error (unit)");
			throw new NullPointerException();
		}
		
		try {
			data_list = getMapper().getTrafficCustomList(startDate, endDate, deviceIdList, unitParameter, type);
		} catch (Exception e) { logger.error("", e); }
		
		return data_list;
	}
}
