/*
 * Answers content play-frequency statistics queries for one web request. Comma-separated content
 * and device-group id strings are turned into arrays and passed, with a period choice, to
 * NewContentFrequencyStatisticsDao. Each query method first expands the group ids into device ids
 * through the device-info singleton, then makes a single DAO call. Week queries get their dates
 * from DateUtils, and the month day-of-week queries also label each row with a localized weekday
 * name. Those labels come from the request's locale in the constructor and are kept in static
 * fields shared by every instance.
 */
package com.samsung.magicinfo.service.statistics;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.NewContentFrequencyStatisticsDao;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class NewFrequencyStatisticsService{
	Logger logger = LoggingManagerV2.getLogger(FrequencyStatisticsService.class);

	/**
	 * One DAO per service instance, created in the constructor and used by every query method.
	 */
	private NewContentFrequencyStatisticsDao content_freq_dao = null;	
	HttpServletRequest request = null;	
	ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
	
	/**
	 * Static, so building a new instance overwrites these labels for all instances with the
	 * messages for that request's locale; a row read through another instance gets whichever
	 * locale was loaded last.
	 */
	static String SUN = null, MON = null, TUE = null, WED = null, THU = null, FRI = null, SAT = null;
	static String MALE = null, FEMALE = null, CHILD = null, ADULT = null, SENIOR = null;

	/**
	 * The request must not be null, because initRms reads its locale right away.
	 */
	public NewFrequencyStatisticsService(HttpServletRequest request)
	{
		this.content_freq_dao = new NewContentFrequencyStatisticsDao();
		rms.setBasename("resource/messages");

		this.request = request;			
		
		initRms();
	}
	
	/**
	 * Looks up each label by message key under the "resource/messages" bundle for the request's
	 * locale. A missing key makes getMessage throw here rather than later during a query.
	 */
	private void initRms(){		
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
	 * Builds one flat array of device ids from a comma-separated list of group ids, keeping group
	 * order. For example, "3,7" yields group 3's devices followed by group 7's. A device in two
	 * listed groups, or a group listed twice, appears more than once.
	 */
	private String[] getDeviceIdListbyGroupIds(String groupIds) {
		// A null groupIds throws here. An empty string gives one empty element, which fails
		// parsing below, so the result is an empty array.
		String[] groupIdList = groupIds.split(",");
		List<String> allDeviceIdList = new ArrayList<String>();
		List<Map<String, String>> tmpDeviceIdList = null;
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		int size = groupIdList.length;
		for (int i = 0; i < size; i++) {
			// reset so a failed lookup does not re-add the previous group's devices
			tmpDeviceIdList = null;
			try {
				// Integer.valueOf does not trim, so " 7" or an empty element throws
				// NumberFormatException. That group is logged and skipped instead of failing the
				// whole query.
				tmpDeviceIdList = deviceInfo.getDeviceIdListByGroup(Integer.valueOf(groupIdList[i]));
			} catch (NumberFormatException e) {
				logger.error("", e);
			} catch (SQLException e) {
				logger.error("", e);
			}
			if(tmpDeviceIdList != null) {
				for (int j = 0; j < tmpDeviceIdList.size(); j++) {
					// Only the "device_id" column of each row is kept. A row without that key adds
					// null to the list.
					allDeviceIdList.add(tmpDeviceIdList.get(j).get("device_id"));
				}
			}
		}
		return allDeviceIdList.toArray(new String[allDeviceIdList.size()]);
	}	
	
	/**
	 * Yesterday's figures grouped by day, hour or second come from one DAO method, and the three
	 * public methods differ only in the unit string they pass. String.split drops trailing
	 * empties, so "a,b," becomes two content ids.
	 */
	public List<NewContentFrequencyEntity> getYesterdayListByDay(String contentIds, String groupIds)
	{
		return content_freq_dao.getYesterdayListBy(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), "DAY");		
	}
	
	public List<NewContentFrequencyEntity> getYesterdayListByHour(String contentIds, String groupIds)
	{
		return content_freq_dao.getYesterdayListBy(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), "HOUR");		
	}
	
	public List<NewContentFrequencyEntity> getYesterdayListBySecond(String contentIds, String groupIds)
	{
		return content_freq_dao.getYesterdayListBy(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), "SECOND");		
	}
	
	/**
	 * Each week query passes the first two elements of the DateUtils array as the first two DAO
	 * arguments. The This and Last variants differ only in which DateUtils method supplies them.
	 */
	public List<NewContentFrequencyEntity> getThisWeekListByWeek(String contentIds, String groupIds)
	{
		String[] date = DateUtils.getThisWeek();
		return content_freq_dao.getWeekListByWeek(date[0], date[1], contentIds.split(","), getDeviceIdListbyGroupIds(groupIds));				
	}
	
	public List<NewContentFrequencyEntity> getLastWeekListByWeek(String contentIds, String groupIds)
	{
		String[] date = DateUtils.getLastWeek();
		return content_freq_dao.getWeekListByWeek(date[0], date[1], contentIds.split(","), getDeviceIdListbyGroupIds(groupIds));				
	}
	
	public List<NewContentFrequencyEntity> getThisWeekListByDay(String contentIds, String groupIds)
	{
		String[] date = DateUtils.getThisWeek();
		return content_freq_dao.getWeekListByDay(date[0], date[1], contentIds.split(","), getDeviceIdListbyGroupIds(groupIds));				
	}
	
	public List<NewContentFrequencyEntity> getLastWeekListByDay(String contentIds, String groupIds)
	{
		String[] date = DateUtils.getLastWeek();
		return content_freq_dao.getWeekListByDay(date[0], date[1], contentIds.split(","), getDeviceIdListbyGroupIds(groupIds));
	}
	
	public List<NewContentFrequencyEntity> getThisWeekListByHour(String contentIds, String groupIds)
	{
		String[] date = DateUtils.getThisWeek();
		return content_freq_dao.getWeekListByHour(date[0], date[1], contentIds.split(","), getDeviceIdListbyGroupIds(groupIds));		
	}
	
	public List<NewContentFrequencyEntity> getLastWeekListByHour(String contentIds, String groupIds)
	{
		String[] date = DateUtils.getLastWeek();
		return content_freq_dao.getWeekListByHour(date[0], date[1], contentIds.split(","), getDeviceIdListbyGroupIds(groupIds));	
	}
	
	/**
	 * For the month, quarter and year queries, the This methods pass true and the Last methods
	 * pass false. That flag alone tells the DAO which period to use.
	 */
	public List<NewContentFrequencyEntity> getThisMonthListByMonth(String contentIds, String groupIds)
	{
		return content_freq_dao.getMonthListByMonth(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), true);	
	}
	
	public List<NewContentFrequencyEntity> getLastMonthListByMonth(String contentIds, String groupIds)
	{
		return content_freq_dao.getMonthListByMonth(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), false);	
	}
	
	/**
	 * Fills each row's weekday label from its numeric play_dow, counting from 0 for Sunday up to 6
	 * for Saturday. For example, a row with play_dow 3 gets the WED label. Any other value leaves
	 * the row's existing label unchanged, and the rows are changed in place in the list the DAO
	 * returned.
	 */
	public List<NewContentFrequencyEntity> getThisMonthListByDow(String contentIds, String groupIds)
	{
		List<NewContentFrequencyEntity> retList = content_freq_dao.getMonthListByDow(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), true);	
		
		for(NewContentFrequencyEntity myList : retList)
		{
			int dow = myList.getPlay_dow();
			
			String dowString = null;
			
			if(dow == 0) myList.setPlay_dow_string(SUN);
			else if(dow == 1) myList.setPlay_dow_string(MON);
			else if(dow == 2) myList.setPlay_dow_string(TUE);
			else if(dow == 3) myList.setPlay_dow_string(WED);
			else if(dow == 4) myList.setPlay_dow_string(THU);
			else if(dow == 5) myList.setPlay_dow_string(FRI);
			else if(dow == 6) myList.setPlay_dow_string(SAT);
		}

		return retList;	
	}
	
	/**
	 * Same weekday labelling as getThisMonthListByDow, but the DAO is asked for the previous month
	 * (flag false).
	 */
	public List<NewContentFrequencyEntity> getLastMonthListByDow(String contentIds, String groupIds)
	{
		List<NewContentFrequencyEntity> retList = content_freq_dao.getMonthListByDow(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), false);
		
		for(NewContentFrequencyEntity myList : retList)
		{
			int dow = myList.getPlay_dow();
			
			String dowString = null;
			
			if(dow == 0) myList.setPlay_dow_string(SUN);
			else if(dow == 1) myList.setPlay_dow_string(MON);
			else if(dow == 2) myList.setPlay_dow_string(TUE);
			else if(dow == 3) myList.setPlay_dow_string(WED);
			else if(dow == 4) myList.setPlay_dow_string(THU);
			else if(dow == 5) myList.setPlay_dow_string(FRI);
			else if(dow == 6) myList.setPlay_dow_string(SAT);
		}

		return retList;	
	}
	
	public List<NewContentFrequencyEntity> getThisQuarterListByQuarter(String contentIds, String groupIds)
	{
		return content_freq_dao.getQuarterListByQuarter(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), true);		
	}
	
	public List<NewContentFrequencyEntity> getLastQuarterListByQuarter(String contentIds, String groupIds)
	{
		return content_freq_dao.getQuarterListByQuarter(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), false);
	}
	
	public List<NewContentFrequencyEntity> getThisQuarterListByMonth(String contentIds, String groupIds)
	{
		return content_freq_dao.getQuarterListByMonth(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), true);
	}
	
	public List<NewContentFrequencyEntity> getLastQuarterListByMonth(String contentIds, String groupIds)
	{
		return content_freq_dao.getQuarterListByMonth(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), false);
	}
	
	public List<NewContentFrequencyEntity> getThisYearListByYear(String contentIds, String groupIds)
	{
		return content_freq_dao.getYearListByYear(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), true);
	}
	
	public List<NewContentFrequencyEntity> getLastYearListByYear(String contentIds, String groupIds)
	{
		return content_freq_dao.getYearListByYear(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), false);		
	}
	
	public List<NewContentFrequencyEntity> getThisYearListByQuarter(String contentIds, String groupIds)
	{
		return content_freq_dao.getYearListByQuarter(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), true);
	}
	
	public List<NewContentFrequencyEntity> getLastYearListByQuarter(String contentIds, String groupIds)
	{
		return content_freq_dao.getYearListByQuarter(contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), false);
	}
	
	/**
	 * Dates and unit are passed to the DAO as given, with no checks here. Only the content and
	 * group id strings are split or expanded first.
	 */
	public List<NewContentFrequencyEntity> getCustomList(String start_date, String end_date, String contentIds, String groupIds, String unit)
	{		
		return content_freq_dao.getCustomList(start_date, end_date, contentIds.split(","), getDeviceIdListbyGroupIds(groupIds), unit);						
	}
	
	/**
	 * The report methods take one content id, passed on without splitting, while the device ids
	 * still come from expanding groupIds.
	 */
	public List<NewContentFrequencyEntity> getYesterdayDetailReport(String contentId, String groupIds)
	{
		return content_freq_dao.getYesterdayDetailReport(contentId, getDeviceIdListbyGroupIds(groupIds));
	}
		
	public List<NewContentFrequencyEntity> getThisWeekListByWeekRepoert(String contentId, String groupIds)
	{
		String[] date = DateUtils.getThisWeek();
		return content_freq_dao.getWeekListByWeekReport(date[0], date[1], contentId, getDeviceIdListbyGroupIds(groupIds));				
	}	
	
	public List<NewContentFrequencyEntity> getLastWeekListByWeekRepoert(String contentId, String groupIds)
	{
		String[] date = DateUtils.getLastWeek();
		return content_freq_dao.getWeekListByWeekReport(date[0], date[1], contentId, getDeviceIdListbyGroupIds(groupIds));				
	}
	
	/**
	 * Unlike its neighbours, this method takes the period flag from the caller as a boxed Boolean
	 * and forwards it as is, so a null reaches the DAO.
	 */
	public List<NewContentFrequencyEntity> getMonthListByMonthReport(String contentId, String groupIds, Boolean isThis)
	{
		return content_freq_dao.getMonthListByMonthReport(contentId, getDeviceIdListbyGroupIds(groupIds), isThis);						
	}
		
	public List<NewContentFrequencyEntity> getThisQuarterListByQuarterReport(String contentId, String groupIds)
	{
		return content_freq_dao.getQuarterListByQuarterReport(contentId, getDeviceIdListbyGroupIds(groupIds), true);						
	}
	
	public List<NewContentFrequencyEntity> getLastQuarterListByQuarterReport(String contentId, String groupIds)
	{
		return content_freq_dao.getQuarterListByQuarterReport(contentId, getDeviceIdListbyGroupIds(groupIds), false);						
	}
	
	public List<NewContentFrequencyEntity> getThisYearListByYearReport(String contentId, String groupIds)
	{		
		return content_freq_dao.getYearListByYearReport(contentId, getDeviceIdListbyGroupIds(groupIds), true);
	}
	
	public List<NewContentFrequencyEntity> getLastYearListByYearReport(String contentId, String groupIds)
	{		
		return content_freq_dao.getYearListByYearReport(contentId, getDeviceIdListbyGroupIds(groupIds), false);		
	}
	
	public List<NewContentFrequencyEntity> getCustomListReport(String start_date, String end_date, String contentId, String groupIds)
	{		
		return content_freq_dao.getCustomListReport(start_date, end_date, contentId, getDeviceIdListbyGroupIds(groupIds));						
	}
	
	/**
	 * The array must hold at least two elements, or indexing throws
	 * ArrayIndexOutOfBoundsException. No group expansion happens here, so the lookup is limited
	 * only by content id and the two date values.
	 */
	public Timestamp getFirstPlayTime(String contentId, String[] date)
	{
		return content_freq_dao.getFirstPlayTime(date[0], date[1], contentId);
	}
	
	/**
	 * Takes the same inputs as getFirstPlayTime and has the same two-element requirement on the
	 * array.
	 */
	public Timestamp getLastPlayTime(String contentId, String[] date)
	{
		return content_freq_dao.getLastPlayTime(date[0], date[1], contentId);
	}
}
