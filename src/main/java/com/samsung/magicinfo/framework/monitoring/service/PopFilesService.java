/*
 * Rolls up the proof-of-play rows a device reports for one log date into hour, day, month and year
 * totals stored through PopFilesDao. insertPopFiles first groups the rows into a content id → file
 * id → pop file type tree. For each leaf it sums the rows into 24 hourly slots. insertPopFilesHour
 * merges those slots into hour records when collection is set to "hour", and always returns the
 * day's total. That total is then added to the existing day, month and year records, or written as
 * new ones. The method returns false at the first failed hour, day, month or year insert and true
 * after every leaf completes.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.advertisement.dao.PopFilesDao;
import com.samsung.magicinfo.framework.advertisement.entity.PopInfoEntity;
import com.samsung.magicinfo.framework.advertisement.entity.PopRawEntity;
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
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.logging.log4j.Logger;

public class PopFilesService {
	Logger logger = LoggingManagerV2.getLogger (PopFilesService.class);
	
	/**
	 * A single DAO instance held by the service serves every lookup, update and insert below.
	 */
	PopFilesDao dao = new PopFilesDao() ;
	
	/**
	 * Check the repetition of the pop files by DB.(pop_file_type)
	 * 
	 *  
	 * @param log_date
	 * @param deviceId
	 * @param pop_file_type
	 * 
	 * @throws SQLException
	 */
	public boolean checkDuplicationByDB (String log_date, String deviceId, String pop_file_type) throws SQLException {
		// Pure delegation: the answer comes from the DAO lookup keyed on date, device and file
		// type.
		return dao.checkDuplicationByDB(log_date, deviceId, pop_file_type);
	}

	/**
	 * Insert POP files using pop_file_play_history
	 *
	 *
	 * @param popFiles
	 * @param logDate
	 * @param deviceId
	 *
	 *  
	 * @throws SQLException
	 */
	public boolean  insertPopFiles(ArrayList<String[]> popFiles, String logDate, String deviceId) throws SQLException {
		// These checks throw IllegalArgumentException before any database work starts.
		Validate.notNull(popFiles, "Pop Files Play History is required");
		Validate.notNull(deviceId, "Device ID is required");
		Validate.notNull(logDate, "Log date is required");
		
		boolean useHourTable = false;
		// logDate must be "yyyy-MM-dd", because Timestamp.valueOf throws IllegalArgumentException
		// for any other shape.
		Timestamp dayTimestamp = Timestamp.valueOf(logDate+" 00:00:00");
		// The first seven characters keep "yyyy-MM" and the first four keep "yyyy", giving the
		// first instant of the month and the year used as the month and year record keys.
		Timestamp monthTimestamp = Timestamp.valueOf(logDate.substring(0, 7)+"-01 00:00:00");
		Timestamp yearTimestamp = Timestamp.valueOf(logDate.substring(0, 4)+"-01-01 00:00:00");
		
		try {
			// Only the exact value "hour" turns the hour table on. A missing key, any other value
			// or a ConfigException leaves useHourTable false.
			String popCollectionLevel = CommonConfig.get("pop.db.collection.level");
			if (popCollectionLevel != null){
				logger.error("[POP] statistics files collection level: "+popCollectionLevel);
				switch(popCollectionLevel){
				case "hour":
					useHourTable = true;
					break;
				default:
					useHourTable = false;
					break;
				}
			}	
		} catch (ConfigException e) {
			logger.error("", e);
		}
		
		// Rows that fail to parse are already dropped here, so every list in the tree holds at
		// least one row.
		HashMap<String, HashMap<String, HashMap<String, ArrayList<PopRawEntity>>>> mapRawByContentId = popFilesRawData(popFiles);
		// content_id 별로 loop..
		Set<String> contentIdSet = mapRawByContentId.keySet();
		Iterator<String> contentIdIter = contentIdSet.iterator();
		// name is refreshed from the first row of each leaf and is passed only to the year record
		// calls.
		String name = "";

		while (contentIdIter.hasNext()) {
			String 	contentId 		= contentIdIter.next();
			HashMap<String, HashMap<String, ArrayList<PopRawEntity>>> 	mapRawByFileId
				= mapRawByContentId.get(contentId);
			// file_id 별로 로 loop..
			Set<String> fileSet = mapRawByFileId.keySet();
			Iterator<String> fileIdIter	= fileSet.iterator();

			while(fileIdIter.hasNext()){
				String fileId = fileIdIter.next();
				HashMap<String, ArrayList<PopRawEntity>> mapRawByType = mapRawByFileId.get(fileId);
				// Pop_File_Type별로 loop..
				Set<String> typeSet = mapRawByType.keySet();
				Iterator<String> typeIter = typeSet.iterator();
				while(typeIter.hasNext()){
					String pop_type_id  = typeIter.next();
					ArrayList<PopRawEntity> popRawList = mapRawByType.get(pop_type_id);
					if(popRawList != null && !popRawList.isEmpty()){
						name = popRawList.get(0).getName();
					}
					PopInfoEntity dailyInfo = null;
					try {
						// The hour step runs first because its return value, the summed play count
						// and duration of the leaf, is what the day, month and year records add.
						// Any exception aborts the whole call with false.
						dailyInfo = insertPopFilesHour(deviceId, logDate, contentId, fileId, pop_type_id, getHourArray(popRawList), useHourTable);
					} catch (Exception e) {
						logger.error("[STATISTICS] - catched in insertPopFilesHour"
								+ " (device_id: " + deviceId 
								+ " content_id: " + contentId 
								+ " fileId" + fileId 
								+ " pop_file_type:" + pop_type_id 
								+ ")",  e);
						return false;				
					}
					
					// Daily Table 처리
					PopInfoEntity originalDayPopInfo;
					// Day records are read, then updated or inserted. An existing record gets this
					// batch's duration and play count added to it, so sending the same rows twice
					// counts them twice.
					originalDayPopInfo = dao.getPopFilesDayInfo(deviceId,
							dayTimestamp, contentId, fileId, pop_type_id);
					if (originalDayPopInfo != null) {
						// dailyInfo is never null here, because insertPopFilesHour always returns
						// a fresh entity.
						originalDayPopInfo.addDuration(dailyInfo.getDuration());
						originalDayPopInfo.addPlayCount(dailyInfo.getPlay_count());

						dao.updatePopFilesDayInfo(deviceId, dayTimestamp,
								contentId, fileId, pop_type_id, originalDayPopInfo);						
					} else {
						try {
							// The new day record also gets the weekday index, 0 for Sunday through
							// 6 for Saturday.
							dao.insertPopFilesDayInfo(deviceId, dayTimestamp,
									contentId, fileId, pop_type_id, dailyInfo, extractDayOfWeekFrom(logDate));
						} catch (Exception e) {
							logger.error("[STATISTICS] - catched in insertPopFilesDayInfo"
									+ " (device_id: " + deviceId 
									+ " content_id: " + contentId 
									+ " fileId" + fileId 
									+ " pop_file_type:" + pop_type_id 
									+ ")",  e);
							return false;		
						}
					}

					// Monthly Table 처리
					PopInfoEntity originalMonthPopInfo;
					originalMonthPopInfo = dao.getPopFilesMonthInfo(deviceId,
							monthTimestamp, contentId, fileId, pop_type_id);
					if (originalMonthPopInfo != null) {
						originalMonthPopInfo.addDuration(dailyInfo.getDuration());
						originalMonthPopInfo.addPlayCount(dailyInfo.getPlay_count());

						dao.updatePopFilesMonthInfo(deviceId, monthTimestamp,
								contentId, fileId, pop_type_id, originalMonthPopInfo);
					} else {
						try {
							dao.insertPopFilesMonthInfo(deviceId, monthTimestamp,
									contentId, fileId, pop_type_id, dailyInfo, extractQuarterOfYearFrom(logDate));
						} catch (Exception e) {
							logger.error("[STATISTICS] - catched in insertPopFilesMonthInfo"
									+ " (device_id: " + deviceId 
									+ " content_id: " + contentId 
									+ " fileId" + fileId 
									+ " pop_file_type:" + pop_type_id 
									+ ")",  e);
							return false;				
						}
					}	
					
					// Yearly Table 처리
					PopInfoEntity originalYearPopInfo;
					
					originalYearPopInfo = dao.getPopFilesYearInfo(deviceId,
							yearTimestamp, contentId, fileId, pop_type_id);
					if (originalYearPopInfo != null) {
						originalYearPopInfo.addDuration(dailyInfo.getDuration());
						originalYearPopInfo.addPlayCount(dailyInfo.getPlay_count());

						// Year records are the only level that also receives the content name.
						dao.updatePopFilesYearInfo(deviceId, yearTimestamp, contentId, fileId, pop_type_id, originalYearPopInfo, name);
					} else {
						try {
							dao.insertPopFilesYearInfo(deviceId, yearTimestamp,	contentId, fileId, pop_type_id, dailyInfo, name);
						} catch (Exception e) {
							logger.error("[STATISTICS] - catched in insertPopFilesMonthInfo"
									+ " (device_id: " + deviceId 
									+ " content_id: " + contentId 
									+ " fileId" + fileId 
									+ " pop_file_type:" + pop_type_id 
									+ ")",  e);
							return false;	
						}
					}
				} // Pop_File_Type별로 loop 종료..
			} // file_id 별로 로 loop 종료..
		} // content_id 별로 loop 종료..
		// This point is reached only when every leaf in the tree finished without a caught
		// failure.
		return true;
	}	
	
	/**
	 * Walks the 24 hourly slots and skips those that are null. With the hour table on, each slot
	 * is merged into an existing hour record and updated at once. Slots without a record are
	 * stamped with their hour and collected for a single batch insert at the end. Every non-empty
	 * slot is added to the returned day total, whether or not the hour table is used.
	 */
	private PopInfoEntity insertPopFilesHour(String deviceId, String logDate, String contentId, String fileId, String pop_file_type, PopInfoEntity[] arrSumByHour, boolean useHourTable) throws SQLException{
		
		PopInfoEntity dailyPlayInfo = new PopInfoEntity();
		
		String logDateStr = "";
		// PopInfo 테이블의 엔티티 리스트
		List<PopInfoEntity> popInfoEntityList = new ArrayList<>(); 
		
		for(int i = 0; i < 24; i ++){
			if(arrSumByHour[i] == null)
				// 해당 시간에 데이터가 없는 경우
				continue;
			if(useHourTable) {
				// Timestamp.valueOf needs a two-digit hour, so hour 7 becomes "logDate 07:00:00"
				// while hour 15 stays "logDate 15:00:00".
				if (i < 10) {
					logDateStr = logDate + " 0" + i + ":00:00";
				} else {
					logDateStr = logDate + " " + i + ":00:00";
				}
				PopInfoEntity originalHourPopInfo = dao.getPopFilesHourInfo(deviceId,
						Timestamp.valueOf(logDateStr), contentId, fileId,
						pop_file_type);
				if (originalHourPopInfo != null) {
					// The timestamp is reset on the fetched record so the update targets this
					// exact hour.
					originalHourPopInfo.setLogDateStr(Timestamp.valueOf(logDateStr));
					originalHourPopInfo.addDuration(arrSumByHour[i].getDuration());
					originalHourPopInfo.addPlayCount(arrSumByHour[i].getPlay_count());
					dao.updatePopFilesHourInfo(deviceId, contentId, fileId,
							pop_file_type, originalHourPopInfo);
				} else {
					Timestamp log_date;
					try {
						log_date = Timestamp.valueOf(logDateStr);
					} catch (java.lang.IllegalArgumentException e){
						logger.error("[STATISTICS] IllegalArgumentException has been occured for logDateStr: " + logDateStr + " index: " + i);
						continue;
					}
					// The raw slot entity itself becomes the new hour row, after it is stamped
					// with its hour.
					arrSumByHour[i].setLogDateStr(log_date);
					popInfoEntityList.add(arrSumByHour[i]);						
				}
			}
			// Day Table Update를 위하여 play_count 및 duration을 더한다.
			dailyPlayInfo.addPlayCount(arrSumByHour[i].getPlay_count());
			dailyPlayInfo.addDuration(arrSumByHour[i].getDuration());				
			
		}
		
		if (useHourTable) {
			// The batch insert is skipped when every hour already had a record or none had data.
			if (!popInfoEntityList.isEmpty())
				dao.insertPopFilesHourInfo(deviceId, contentId, fileId,
						pop_file_type, popInfoEntityList);
		}
		
		return dailyPlayInfo;
	}

	
	/**
	 * Buckets raw rows by hour of day, taken from Date.getHours in the JVM's default time zone.
	 * Each row adds its duration and a play count of 1 to its slot. For example, rows at 09:10
	 * lasting 30 and at 09:50 lasting 15 both land in slot 9, which receives two counts and both
	 * durations. Hours with no rows stay null.
	 */
	private PopInfoEntity[] getHourArray(ArrayList<PopRawEntity> popRawList){
		PopInfoEntity arrHour[] = new PopInfoEntity[24];
		// accessFlag marks which slots have been created, so a slot is allocated only on the first
		// row of its hour.
		boolean accessFlag[] = new boolean[24];
		
		for(int i = 0; i < 24; i ++){
			accessFlag[i] = false;
		}
		
		{
			PopRawEntity tmpPopRaw;
			int duration;
			int hour;
			for (PopRawEntity aPopRawList : popRawList) {
				tmpPopRaw = aPopRawList;
				hour = tmpPopRaw.getTime().getHours();
				duration = tmpPopRaw.getDuration();
				if (accessFlag[hour] == false) {
					accessFlag[hour] = true;
					arrHour[hour] = new PopInfoEntity();
				}

				arrHour[hour].addDuration(duration);
				arrHour[hour].addPlayCount(1);
			}
		}
		return arrHour;
	}
	
	/**
	 * @param popFiles
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, HashMap<String, HashMap<String, ArrayList<PopRawEntity>>>> 
	popFilesRawData(ArrayList<String[]> popFiles)
	{
		// Builds the content id → file id → pop file type → row list tree used by insertPopFiles.
		// Rows with the same three keys share one list, in input order.
		HashMap<String, HashMap<String, HashMap<String, ArrayList<PopRawEntity>>>> mapRaw;
		
		mapRaw= new HashMap<String, HashMap<String, HashMap<String, ArrayList<PopRawEntity>>>>();
		// Each row is time|duration|content_id|file_id|pop_file_type|name. A bad row is logged
		// and skipped, and parsing goes on with the next row.
		{

			// pop time|duration|content_id|file_id|pop_file_type|name

			for (String[] args : popFiles)
			{
				try{
				String content_id =args[2];
				String file_id = args[3];
				String pop_file_type = args[4];
				String name = args[5];
				
				// The row is fully parsed before any map is touched, so a row that throws on a
				// short array, bad time or bad duration leaves the tree unchanged.
				final PopRawEntity raw = new PopRawEntity();
				raw.setTime(Timestamp.valueOf(args[0]));
				raw.setDuration(Integer.parseInt(args[1]));
				raw.setName(name);
				// content_id로 key를 가진 map
				HashMap<String, HashMap<String, ArrayList<PopRawEntity>>> contentData 
					= mapRaw.get(content_id);
				// Get-or-create at three levels: each branch creates only the missing maps and
				// starts a new single-row list, and only the last branch appends to an existing
				// list.
				if(contentData == null){
					// 새로운 content_id인 경우
					HashMap<String, HashMap<String, ArrayList<PopRawEntity>>> newContentData = 
							new HashMap<String, HashMap<String, ArrayList<PopRawEntity>>>();
					HashMap<String, ArrayList<PopRawEntity>> newFileData = 
							new HashMap<String, ArrayList<PopRawEntity>>();
					ArrayList<PopRawEntity> newList = new ArrayList<PopRawEntity>();
					newList.add(raw);
					newFileData.put(pop_file_type, newList);
					newContentData.put(file_id, newFileData);
					mapRaw.put(content_id, newContentData);
				}else{
					// 이미 등록된 content_id 가 있으나 여전히 새로운 file_id 인 경우
					HashMap<String, ArrayList<PopRawEntity>> fileData 
						= contentData.get(file_id);
					if(fileData == null){
						HashMap<String, ArrayList<PopRawEntity>> newFileData = 
								new HashMap<String, ArrayList<PopRawEntity>>();
						ArrayList<PopRawEntity> newList = new ArrayList<PopRawEntity>();
						newList.add(raw);
						newFileData.put(pop_file_type, newList);
						contentData.put(file_id, newFileData);
					}else{
						// 이미 등록된 content_id 이고 file_id 도 있으나 새로운 pop_file_type 인 경우
						ArrayList<PopRawEntity> typeList 
							= fileData.get(pop_file_type);
						if(typeList == null){
							ArrayList<PopRawEntity> newList = new ArrayList<PopRawEntity>();
							newList.add(raw);
							fileData.put(pop_file_type, newList);
						}else{
							// pop_data에 추가한다.
							typeList.add(raw);
						}
					}
				}
				}catch(Exception e){
					logger.error("", e);
				}
			}
		}
		return mapRaw;
	}
	
	/**
	 * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6. A
	 * parse failure returns 0, the same as Sunday.
	 */
	private int extractDayOfWeekFrom(String logDate) {
		int result = 0;
		try {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(logDate);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			
			result = cal.get(Calendar.DAY_OF_WEEK)-1;
		} catch (ParseException e) {
			logger.warn("Couldn't parse log date: "+logDate, e);
		}
		return result;
	}
	
	/**
	 * Calendar.MONTH is zero-based, so May (4) gives 4/3+1 = 2 and December (11) gives 4. A parse
	 * failure returns 0, which no real quarter uses.
	 */
	private int extractQuarterOfYearFrom(String logDate) {
		int result = 0;
		try {
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(logDate);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			
			result = (cal.get(Calendar.MONTH)/3)+1;
		} catch (ParseException e) {
			logger.warn("Couldn't parse log date: "+logDate, e);
		}
		return result;
	}
}
