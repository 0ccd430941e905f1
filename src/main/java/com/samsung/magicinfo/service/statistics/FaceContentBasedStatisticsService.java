package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.advertisement.dao.FaceAudienceBasedDao;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.FaceContentBasedStatisticsDao;
import com.samsung.magicinfo.framework.statistics.entity.content.FaceContentBasedEntity;
import com.samsung.magicinfo.framework.statistics.util.FaceConditionFilterUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class FaceContentBasedStatisticsService {
	Logger logger = LoggingManagerV2.getLogger(FaceContentBasedStatisticsService.class);
		
	private FaceContentBasedStatisticsDao content_freq_dao = null;
	private FaceAudienceBasedDao ams_content_freq_dao = null;
	HttpServletRequest request = null;
	ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
	
	/**
	 * The request must be non-null because its locale is read at once to load the labels. The DAOs
	 * are created here, one pair per service instance.
	 */
	public FaceContentBasedStatisticsService(HttpServletRequest request) {
         content_freq_dao = new FaceContentBasedStatisticsDao();
         ams_content_freq_dao = new FaceAudienceBasedDao();
         rms.setBasename("resource/messages");
         this.request = request;
         initRms();
	}
		
	static String SUN = null;
	static String MON = null;
	static String TUE = null;
	static String WED = null;
	static String THU = null;
	static String FRI = null;
	static String SAT = null;
		
	static String MALE = null;
	static String FEMALE = null;

	static String CHILD = null;
	static String ADULT = null;
	static String SENIOR = null;

	/**
	 * The labels are static, so every new instance overwrites them for all instances with the
	 * locale of its own request. translateOption and the day-of-week mapping always read the
	 * values set most recently.
	 */
	private void initRms() {
	    rms.setBasename("resource/messages");
	   
		MALE = rms.getMessage("TEXT_MALE_P", null, request.getLocale());
        FEMALE = rms.getMessage("TEXT_FEMALE_P", null, request.getLocale());
        
		CHILD = rms.getMessage("LIST_TITLE_CHILD", null, request.getLocale());
		ADULT = rms.getMessage("TEXT_ADULT_P", null, request.getLocale());
		SENIOR = rms.getMessage("LIST_TITLE_SENIOR", null, request.getLocale());
		
		SUN = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_SUN", null, request.getLocale());
		MON = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_MON", null, request.getLocale());
		TUE = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_TUE", null, request.getLocale());
		WED = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_WED", null, request.getLocale());
		THU = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_THU", null, request.getLocale());
		FRI = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_FRI", null, request.getLocale());
		SAT = rms.getMessage("DID_SCHEDULE_SINGLE_JS_CALENDAR_LONG_SAT", null, request.getLocale());
	}
	
	/**
	 * Gender and age codes are replaced with display labels in place, and the same list is
	 * returned. A null list is logged and returned as null, so callers must handle a null result.
	 */
	private List<FaceContentBasedEntity> translateOption(List<FaceContentBasedEntity> retList) {
		if (retList == null){
			logger.error("retList is null");
			return null;
		}
		for (FaceContentBasedEntity entity : retList) {
			entity.setGender(translateGenderOption(entity.getGender()));
			entity.setAge(translateAgeOption(entity.getAge()));
		}
		return retList;
	}
	
	/**
	 * "M" is matched in any letter case. Any other value ending in an uppercase "F" becomes the
	 * female label, and values that match neither are returned unchanged.
	 */
	private String translateGenderOption(String gender) {
		if (gender == null){
			return gender;
		}
		if (gender.equalsIgnoreCase("M")){
			return  MALE;
		}
		else if(gender.endsWith("F")){
			return FEMALE;
		}

		return gender;
	}
	
	/**
	 * "C" is matched in any letter case, while adult and senior match any value ending in
	 * uppercase "A" or "S". The checks run in that order, so "C" wins before the suffix tests, and
	 * unknown codes pass through unchanged.
	 */
	private String translateAgeOption(String age) {
		if (age == null){
			return age;
		}
		if (age.equalsIgnoreCase("C")){
			return CHILD;
		}
		else if(age.endsWith("A")){
			return ADULT;
		}
		else if(age.endsWith("S")){
			return SENIOR;
		}
		return age;
	}
	
		/**
	 * get list of device ids from all selected group ids
	 * @param groupIds
	 * @return device id list
	 */
	private String[] getDeviceIdListbyGroupIds(String groupIds) {
		// Group ids are comma separated. For example, "1,x,3" yields the devices of groups 1 and
		// 3, and x is logged and skipped. An empty string gives one empty token that fails to
		// parse, so the result is an empty array.
		String[] groupIdList = groupIds.split(",");
		List<String> allDeviceIdList = new ArrayList<String>();
		List<Map<String, String>> tmpDeviceIdList = null;
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		for (int i = 0, size = groupIdList.length; i < size; i++) {
			tmpDeviceIdList = null;
			try {
				// Each row returned for a group is a map, and only its "device_id" value is
				// collected. Ids that appear in more than one group are not removed, so they can
				// repeat.
				tmpDeviceIdList = deviceInfo.getDeviceIdListByGroup(Integer
						.valueOf(groupIdList[i]));
			} catch (NumberFormatException e) {
				logger.error("", e);
			} catch (SQLException e) {
				logger.error("", e);
			}
			// skip groups whose device list could not be read
			if (tmpDeviceIdList == null) {
				continue;
			}
			for (int j = 0; j < tmpDeviceIdList.size(); j++) {
				allDeviceIdList.add(tmpDeviceIdList.get(j)
						.get("device_id"));
			}
		}
		// Devices are returned in group order and then row order, never null, and possibly empty.
		return allDeviceIdList.toArray(new String[allDeviceIdList
				.size()]);
	}
	
	/**
	 * get yesterday's list of play count by day of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return yesterday's list of play count by day of all selected contents
	 */
	public List<FaceContentBasedEntity> getYesterdayListByDay(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		// The filter string is parsed into this map once and the same map is passed to the query,
		// so the query's WHERE conditions and the selected columns come from the same filters.
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		if (false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			// Content ids are split on commas with no trimming, so spaces around an id stay in the
			// value passed to the query.
			retList = content_freq_dao.getYesterdayListBy(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, "DAY");
			
		}else{
			// Chart queries take their column list from the raw filter string without a trailing
			// comma, while table queries build it from the parsed map.
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			retList = content_freq_dao.getYesterdayListByForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, "DAY");
		}
		
		
		// Gender and age are translated after the DAO call, so the DAO sees the raw codes and
		// callers get the labels.
		return translateOption(retList);
	}
	
	/**
	 * get yesterday's list of play count by hour of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return yesterday's list of play count by hour of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getYesterdayListByHour(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		if (false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			retList = content_freq_dao.getYesterdayListBy(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, "HOUR");
			
		}else{
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			retList = content_freq_dao.getYesterdayListByForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, "HOUR");
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this week's list of play count by week of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this week's list of play count by week of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getThisWeekListByWeek(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {

		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		// date[0] and date[1] are passed to the DAO as the start and end of the current week.
		String[] date = DateUtils.getThisWeek();
		List<FaceContentBasedEntity> retList = null;
		if (false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			retList = content_freq_dao.getWeekListByWeek(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}else{
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			retList = content_freq_dao.getWeekListByWeekForChart(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last week's list of play count by week of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last week's list of play count by week of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getLastWeekListByWeek(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		// Same as the weekly query, but over the range DateUtils gives for last week.
		String[] date = DateUtils.getLastWeek();
		List<FaceContentBasedEntity> retList = null;
		if (false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			retList = content_freq_dao.getWeekListByWeek(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}else{
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			retList = content_freq_dao.getWeekListByWeekForChart(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this week's list of play count by day of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this week's list of play count by day of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getThisWeekListByDay(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		// By-day week queries use the map-based column list for both table and chart, unlike the
		// period-total queries, which switch to the comma-free form for charts.
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		String[] date = DateUtils.getThisWeek();
		if(false == isChart){
			retList = content_freq_dao.getWeekListByDay(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}else{
			retList = content_freq_dao.getWeekListByDayForChart(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last week's list of play count by day of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last week's list of play count by day of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getLastWeekListByDay(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		String[] date = DateUtils.getLastWeek();
		if(false == isChart){
			retList = content_freq_dao.getWeekListByDay(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}else{
			retList = content_freq_dao.getWeekListByDayForChart(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this week's list of play count by hour of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this week's list of play count by hour of all selected contents
	 */
	public List<FaceContentBasedEntity> getThisWeekListByHour(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		// Like the by-day variant, the chart and table share one column list; only the DAO method
		// differs.
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		String[] date = DateUtils.getThisWeek();
		if(false == isChart){
			retList = content_freq_dao.getWeekListByHour(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}else{
			retList = content_freq_dao.getWeekListByHourForChart(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last week's list of play count by hour of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last week's list of play count by hour of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getLastWeekListByHour(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		String[] date = DateUtils.getLastWeek();
		if(false == isChart){
			retList = content_freq_dao.getWeekListByHour(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}else{
			retList = content_freq_dao.getWeekListByHourForChart(date[0], date[1],
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this month's list of play count by month of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this month's list of play count by month of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getThisMonthListByMonth(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			// The boolean selects the current month (true) or the previous month (false) inside
			// the DAO. The same flag convention is used for the quarter and year queries.
			retList = content_freq_dao.getMonthListByMonth(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}else{
			
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			
			retList = content_freq_dao.getMonthListByMonthForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
			
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last month's list of play count by month of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last month's list of play count by month of all selected contents
	 */
	public List<FaceContentBasedEntity> getLastMonthListByMonth(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			retList = content_freq_dao.getMonthListByMonth(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		} else {
			
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			
			retList = content_freq_dao.getMonthListByMonthForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
			
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this month's list of play count by day of week of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this month's list of play count by day of week of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getThisMonthListByDow(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			retList = content_freq_dao.getMonthListByDow(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}else{
			retList = content_freq_dao.getMonthListByDowForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}
		
		// Day numbers 0 to 6 map to Sunday through Saturday. A value outside that range leaves
		// play_dow_string unset, and the day labels must be loaded before this runs.
		for (FaceContentBasedEntity myList : retList) {
			int dow = myList.getPlay_dow();
			String dowString = null;
			if (dow == 0){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.SUN);
			}else if (dow == 1){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.MON);
			}else if (dow == 2){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.TUE);
			}else if (dow == 3){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.WED);
			}else if (dow == 4){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.THU);
			}else if (dow == 5){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.FRI);
			}else if (dow == 6){
				myList.setPlay_dow_string(FaceContentBasedStatisticsService.SAT);
			}
		}
		
		// translateOption runs after the day labels are set and changes only the gender and age
		// fields.
		return translateOption(retList);
	}
	
	/**
	 * get last month's list of play count by day of week of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last month's list of play count by day of week of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getLastMonthListByDow(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			retList = content_freq_dao.getMonthListByDow(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}else{
			retList = content_freq_dao.getMonthListByDowForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}
		
		// These day labels are fixed English abbreviations rather than the localized labels used
		// for this month, so the two views show different text for the same day.
		for (FaceContentBasedEntity myList : retList) {
			int dow = myList.getPlay_dow();
			String dowString = null;
			if (dow == 0){
				myList.setPlay_dow_string("Sun");
			}else if (dow == 1){
				myList.setPlay_dow_string("Mon");
			}else if (dow == 2){
				myList.setPlay_dow_string("Tue");
			}else if (dow == 3){
				myList.setPlay_dow_string("Wed");
			}else if (dow == 4){
				myList.setPlay_dow_string("Thu");
			}else if (dow == 5){
				myList.setPlay_dow_string("Fri");
			}else if (dow == 6){
				myList.setPlay_dow_string("Sat");
			}
		}
		
		// The day strings set above are kept; only gender and age are translated.
		return translateOption(retList);
	}
	
	/**
	 * get this quarter's list of play count by quarter of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this quarter's list of play count by quarter of all selected contents
	 */
	public List<FaceContentBasedEntity> getThisQuarterListByQuarter(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			// true selects the current quarter; the last-quarter method passes false.
			retList = content_freq_dao.getQuarterListByQuarter(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}else{
			
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			
			retList = content_freq_dao.getQuarterListByQuarterForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
			
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last quarter's list of play count by quarter of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last quarter's list of play count by quarter of all selected contents
	 */
	public List<FaceContentBasedEntity> getLastQuarterListByQuarter(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null;
		List<FaceContentBasedEntity> retList = null;

		if(false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			retList = content_freq_dao.getQuarterListByQuarter(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}else{
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			retList = content_freq_dao.getQuarterListByQuarterForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this quarters's list of play count by month of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this quarters's list of play count by month of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getThisQuarterListByMonth(
			String contentIds, String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		
		if(false ==isChart){
			// This groups the quarter's counts by month; true means the current quarter.
			retList = content_freq_dao.getQuarterListByMonth(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}else{
			retList = content_freq_dao.getQuarterListByMonthForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last quarter's list of play count by month of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last quarter's list of play count by month of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getLastQuarterListByMonth(
			String contentIds, String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;

		if(false ==isChart){
			retList = content_freq_dao.getQuarterListByMonth(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}else{
			retList = content_freq_dao.getQuarterListByMonthForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this year's list of play count by year of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this year's list of play count by year of all selected contents
	 */
	public List<FaceContentBasedEntity> getThisYearListByYear(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			// true selects the current year; getLastYearListByYear passes false for the previous
			// one.
			retList = content_freq_dao.getYearListByYear(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}else{
			
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			
			retList = content_freq_dao.getYearListByYearForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
			
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last year's list of play count by year of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last year's list of play count by year of all selected contents
	  
	 */
	public List<FaceContentBasedEntity> getLastYearListByYear(String contentIds,
			String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = null; 
		List<FaceContentBasedEntity> retList = null;
		
		if(false ==isChart){
			selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
			retList = content_freq_dao.getYearListByYear(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}else{
			selectColumn = FaceConditionFilterUtil.getSelectedConditionWithoutComma(conditionFilters);
			retList = content_freq_dao.getYearListByYearForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get this year's list of play count by quarter of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return this year's list of play count by quarter of all selected contents
	 
	 */
	public List<FaceContentBasedEntity> getThisYearListByQuarter(
			String contentIds, String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		
		if(false == isChart){
			// This groups the year's counts by quarter; true means the current year.
			retList = content_freq_dao.getYearListByQuarter(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}else{
			retList = content_freq_dao.getYearListByQuarterForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, true);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get last year's list of play count by quarter of all selected contents
	 * @param contentIds
	 * @param groupIds
	 * @return last year's list of play count by quarter of all selected contents
	 */
	public List<FaceContentBasedEntity> getLastYearListByQuarter(
			String contentIds, String groupIds, String conditionFilters, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		
		if(false ==isChart){
			retList = content_freq_dao.getYearListByQuarter(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}else{
			retList = content_freq_dao.getYearListByQuarterForChart(contentIds.split(","),
					getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, false);
		}
		
		return translateOption(retList);
	}
	
	/**
	 * get list of play count between start date and end date of all selected contents
	 * @param start_date
	 * @param end_date
	 * @param contentIds
	 * @param groupIds
	 * @return list of play count between start date and end date of all selected contents
	 */
	public List<FaceContentBasedEntity> getCustomList(String start_date, String end_date,
			String contentIds, String groupIds, String conditionFilters, String unit, boolean isChart) {
		HashMap mapFilter = new HashMap<String, String>(); 
		FaceConditionFilterUtil.set(conditionFilters, mapFilter);
		String selectColumn = FaceConditionFilterUtil.getSelectedCondition(mapFilter);
		List<FaceContentBasedEntity> retList = null;
		
		if(false ==isChart){
			// unit is passed straight to the DAO to choose how the custom range is grouped, and
			// the dates are passed on as given.
			retList = content_freq_dao.getCustomList(start_date, end_date,
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, unit);
		}else{
			// The chart variant uses the same map-based column list as the table variant, not the
			// comma-free form.
			retList = content_freq_dao.getCustomListForChart(start_date, end_date,
					contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), selectColumn, mapFilter, unit);
		}
		
		return translateOption(retList);
	}

}
