/*
 * Serves the content statistics REST endpoints. IntgratedContentStatistics reads a
 * V2StatisticsContentParam, picks a branch from its data and format strings, queries statistics,
 * proof-of-play and device DAOs, and flattens the rows into a list of V2StatisticsContentResource.
 * getDetailReportYearList returns the years for which proof-of-play report files exist.
 * contentExport turns similar data into a map of file name, sheet name, column keys, header labels
 * and rows, then either returns a PdfBuilder view or writes an Excel file straight to the
 * response. The report-file branches call RestAPIAuthorityCheckUtil before reading. The bean holds
 * mutable state shared by all requests: the column field, which getRequestedDataFromServer sets
 * and contentExport reads back under a lock, and service fields that contentExport fills lazily
 * when no setter has run.
 */
package com.samsung.magicinfo.restapi.statistics.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.advertisement.dao.ProofOfPlayRawFileDao;
import com.samsung.magicinfo.framework.advertisement.entity.PopCsvFileEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.ContentStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.NewContentFrequencyStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.NewContentFrequencyStatisticsForChartDao;
import com.samsung.magicinfo.framework.statistics.entity.ContentFrequencyDownloadReq;
import com.samsung.magicinfo.framework.statistics.entity.ProofOfPlayReceiveHistoryEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentCodeMediaEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentStorageEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeListEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.NewContentFrequencyEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentExportParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentTypeCount;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsDetailReportOnGeneralData;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsStorageData;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsYearListResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.service.statistics.ContentTypeStatisticsService;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import com.samsung.magicinfo.service.statistics.FrequencyStatisticsService;
import com.samsung.magicinfo.service.statistics.NewFrequencyStatisticsService;

import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2StatisticsContentService")
@Transactional
public class V2StatisticsContentServiceImpl implements V2StatisticsContentService {

	/**
	 * Logger keyed on the runtime class. The typeChart and storageUsageAll branches and the device
	 * lookup log caught exceptions here and carry on instead of rethrowing.
	 */
	protected Logger logger  = LoggingManagerV2.getLogger(this.getClass());
	
	/**
	 * Optional collaborators filled by the setters below. They start as null; the first time
	 * contentExport finds a DeviceStatisticsDownloadService or ContentTypeStatisticsService still
	 * null, it creates one and keeps it on the shared bean for later calls.
	 */
	private DeviceStatisticsDownloadService downloadService = null;
	private ContentTypeStatisticsService content_type_service = null;
	private FrequencyStatisticsService  content_frequency_service = null;
	/**
	 * Column layout chosen by the most recent getRequestedDataFromServer call. The service is a
	 * single bean shared by concurrent requests, so contentExport calls that method and reads this
	 * field inside one synchronized(this) block. Reading it outside the block could return the
	 * layout of another request's list.
	 */
	private String column = null;
	private ContentFrequencyDownloadReq contentFrequencyDownloadReq;
	public static List<NewContentFrequencyEntity>listCache = null;
	
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}
	
	/**
	 * Setter used for wiring. If it never runs, contentExport builds its own
	 * ContentTypeStatisticsService the first time the count export is used.
	 */
	public void setContentTypeService(ContentTypeStatisticsService content_type_service) {
		this.content_type_service = content_type_service;
	}
	
	public void setContentFrequencyService(FrequencyStatisticsService content_frequency_service) {
		this.content_frequency_service = content_frequency_service;
	}
	
	public void setNewContentFrequencyService(NewFrequencyStatisticsService new_content_frequency_service) {
	}

	public String getColumn() {
		return column;
	}

	/**
	 * getRequestedDataFromServer writes this each time it returns a list. The value is one of
	 * no_timeinfo, time_string, by_second, play_dow or log_quarter, and contentExport maps it to a
	 * column layout.
	 */
	public void setColumn(String column) {
		this.column = column;
	}

	/**
	 * Maps a period and unit pair to one NewFrequencyStatisticsService query and records in column
	 * how its rows should be laid out. Both strings are compared case-insensitively.
	 * simple_selected_period must not be null, because equalsIgnoreCase is called on it. For
	 * example, ("this_month", "dow") sets column to play_dow and returns getThisMonthListByDow.
	 * startDate and endDate are read only by the custom period. Callers must hold the lock on this
	 * bean so that the column they read matches the list returned.
	 */
	private List<NewContentFrequencyEntity> getRequestedDataFromServer(HttpServletRequest request,
			String simple_selected_period, String simple_selected_unit, String contentIds, String groupIds, String startDate, String endDate) {
		
		// A fresh service is built on each call from the current request, so nothing
		// query-specific is kept between exports.
		NewFrequencyStatisticsService NewFrequency = new NewFrequencyStatisticsService(request);

		if (simple_selected_period.equalsIgnoreCase("yesterday")) {

			// When the unit spans the whole period, such as day for yesterday or week for a week,
			// column is no_timeinfo, which contentExport turns into a layout with no time column.
			// Finer units choose a column that names the time bucket of each row.
			if (simple_selected_unit.equalsIgnoreCase("day")) {
				setColumn("no_timeinfo");
				return NewFrequency.getYesterdayListByDay(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("hour")) {
				setColumn("time_string");
				return NewFrequency.getYesterdayListByHour(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("second")) {
				// Only the second unit selects by_second. For that layout contentExport drops the
				// play count column and labels the time column with the seconds message.
				setColumn("by_second");
				return NewFrequency.getYesterdayListBySecond(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("this_week")) {
			// Day and hour buckets within a week share the time_string layout. contentExport later
			// picks the header label from the unit, so the same column reads as day or as hour.
			if (simple_selected_unit.equalsIgnoreCase("week")) {
				setColumn("no_timeinfo");
				return NewFrequency.getThisWeekListByWeek(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("day")) {
				setColumn("time_string");
				return  NewFrequency.getThisWeekListByDay(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("hour")) {
				setColumn("time_string");
				return  NewFrequency.getThisWeekListByHour(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("this_month")) {
			if (simple_selected_unit.equalsIgnoreCase("month")) {
				setColumn("no_timeinfo");
				return  NewFrequency.getThisMonthListByMonth(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("dow")) {
				// Day-of-week grouping uses play_dow, which contentExport shows through the
				// play_dow_string property under a weekday header.
				setColumn("play_dow");
				return  NewFrequency.getThisMonthListByDow(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("this_quarter")) {
			if (simple_selected_unit.equalsIgnoreCase("quarter")) {
				setColumn("no_timeinfo");
				return  NewFrequency.getThisQuarterListByQuarter(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("month")) {
				setColumn("time_string");
				return  NewFrequency.getThisQuarterListByMonth(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("this_year")) {
			if (simple_selected_unit.equalsIgnoreCase("year")) {
				setColumn("no_timeinfo");
				return NewFrequency.getThisYearListByYear(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("quarter")) {
				// Quarters within a year use log_quarter, which gives the export a leading quarter
				// column.
				setColumn("log_quarter");
				return NewFrequency.getThisYearListByQuarter(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("last_week")) {

			if (simple_selected_unit.equalsIgnoreCase("week")) {
				setColumn("no_timeinfo");
				return NewFrequency.getLastWeekListByWeek(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("day")) {
				setColumn("time_string");
				return NewFrequency.getLastWeekListByDay(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("hour")) {
				setColumn("time_string");
				return NewFrequency.getLastWeekListByHour(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("last_month")) {
			if (simple_selected_unit.equalsIgnoreCase("month")) {
				setColumn("no_timeinfo");
				return NewFrequency.getLastMonthListByMonth(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("dow")) {
				setColumn("play_dow");
				return NewFrequency.getLastMonthListByDow(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("last_quarter")) {
			if (simple_selected_unit.equalsIgnoreCase("quarter")) {
				setColumn("no_timeinfo");
				return NewFrequency.getLastQuarterListByQuarter(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("month")) {
				setColumn("time_string");
				return NewFrequency.getLastQuarterListByMonth(contentIds, groupIds);
			}

		} else if (simple_selected_period.equalsIgnoreCase("last_year")) {
			if (simple_selected_unit.equalsIgnoreCase("year")) {
				setColumn("no_timeinfo");
				return NewFrequency.getLastYearListByYear(contentIds, groupIds);
			} else if (simple_selected_unit.equalsIgnoreCase("quarter")) {
				setColumn("log_quarter");
				return NewFrequency.getLastYearListByQuarter(contentIds, groupIds);
			}
		} else if (simple_selected_period.equalsIgnoreCase("custom")) {
			// A custom range always uses time_string and passes the unit through unchanged, so its
			// bucket size is whatever the caller sent.
			setColumn("time_string");
			return NewFrequency.getCustomList(startDate, endDate, contentIds, groupIds, simple_selected_unit);
		}
		
		// Any unmatched period or unit, including a known period with an unknown unit, returns
		// null and leaves column as it was. contentExport then exports with a null row list.
		return null;

	}

	
	public void devicePeroidErrorExcelDownload(String startDate, String endDate, HttpServletRequest request,
			HttpServletResponse response) {
	}

	/**
	 * Single entry point for the content statistics screens: body.getData() picks the kind of
	 * statistic and body.getFormat() its shape, and each branch appends
	 * V2StatisticsContentResource rows to one list. The report-file, storage and history branches
	 * return from inside their block, while countByType, countByDate and playFrequency fall
	 * through to the final return. A data value that matches no branch yields an empty list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Statistics Manage Authority')")
	public List<V2StatisticsContentResource> IntgratedContentStatistics(V2StatisticsContentParam body) throws Exception {
		List<V2StatisticsContentResource> resource = new ArrayList<V2StatisticsContentResource>();
		String data = body.getData();
		String format = body.getFormat();
        String startDate = body.getStartDate();
        String endDate = body.getEndDate();
        String time = body.getTime();
        String unit = body.getUnit();
		List<Long> groupIds = body.getGroupIds();
		List<String> contentIds = body.getContentIds();
		
		// Missing data and format get placeholder values so the comparisons below never run on
		// null. SUMMARY matches none of the data branches, so a request without data returns an
		// empty list.
		data = StrUtils.nvl(data).equals("") ? "SUMMARY":data;
		format = StrUtils.nvl(format).equals("") ? "INIT":format;
		
    	// The default range covers seven days including today: the start is today minus six days.
    	// If today is the 10th, the range runs from the 4th to the 10th, both formatted as
    	// yyyy-MM-dd.
    	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -6);
		Calendar todate = Calendar.getInstance();
		
        String todateFormat = dateFormat.format(todate.getTime());
        String fromdateFormat = dateFormat.format(cal.getTime());
        
        startDate = StrUtils.nvl(startDate).equals("") ? fromdateFormat:startDate;
        endDate = StrUtils.nvl(endDate).equals("") ? todateFormat:endDate;
        // A missing time becomes the empty string so the playFrequency switch can run. Switching
        // on a null String would throw, while the empty string matches no case and leaves the
        // result list empty.
        time = StrUtils.nvl(time).equals("") ? "":time;
        // Unit defaults to day, which matters for the playFrequency and custom queries that take a
        // unit.
        unit = StrUtils.nvl(unit).equals("") ? "day":unit;
		
		// English locale used when formatting dates through StrUtils.getDiffMin, whatever the
		// user's own locale is.
		Locale locale = new Locale("en");
		ContentTypeStatisticsService contentService = new ContentTypeStatisticsService();
		ContentStatisticsDao content_dao = new ContentStatisticsDao();
		
		UserContainer container = SecurityUtils.getUserContainer();
		// The caller's root group id scopes the registration counts. Root group 0 is handled
		// separately below by looking up the groups the user manages.
		Long root_group_id = container.getUser().getRoot_group_id();

		int org_id = Integer.parseInt(root_group_id.toString());
		
		// countByType with periodTable returns one row per media type, holding its total
		// registered count for the organization. Any other format under countByType returns an
		// empty list.
		if(data.equalsIgnoreCase("countByType")) {
			if(format.equalsIgnoreCase("periodTable")) {
				int count_table, total = 0;
				
				List<ContentTypeEntity> result_list = null;
				
				// A null result from the service leaves the list empty instead of failing.
				result_list = contentService.V2GetTotalRegisteredContent(org_id);
		        
		      //컨텐츠 타입별 카운트 리스트
				if(result_list != null) {
					int size = result_list.size();
					int count_chart[] = new int[size];
					String type_chart[] = new String[size];
					String type_table;
					for(int index = 0; index < size; index++) {
						V2StatisticsContentResource param = new V2StatisticsContentResource();
						count_table = result_list.get(index).getType_count();
						type_table = result_list.get(index).getMedia_type();
						count_chart[index] = result_list.get(index).getType_count();
						type_chart[index] = result_list.get(index).getMedia_type();
						total += result_list.get(index).getType_count();
						// Type codes are renamed for display: STRM becomes Streaming and VideoWall
						// becomes VWL. Other codes pass through unchanged.
						if(type_table.equals("STRM")) 
							type_table = "Streaming";
						else if(type_table.equals("VideoWall")) 
							type_table = "VWL"; 
						param.setType(type_table);
						param.setCount(count_table);
						resource.add(param);
					}
				}

			}
		}else {
			if(data.equalsIgnoreCase("countByDate")) {
				// typeTable builds flat rows of date, type and count for each registration date in
				// the range.
				if(format.equalsIgnoreCase("typeTable")) {
				
					List<ContentTypeEntity> result_list = null;
					String start_time, type;
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					
					// Scope of the query: with root group 0 the user's managed groups are passed,
					// or null when the user manages none. Otherwise the group matching the root
					// group id is passed as a one-element list.
					if(org_id == 0) {
						String loginUserId = container.getUser().getUser_id();
						List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(loginUserId);
						if(manageGroupList != null &&  manageGroupList.size() > 0) {
							result_list = content_dao.getRegisteredContentListByPeriod(startDate, endDate, manageGroupList);
						} else {
							result_list = content_dao.getRegisteredContentListByPeriod(startDate, endDate, null);
						}
					} else {
						List<UserGroup> orgList = new ArrayList<UserGroup>();
						orgList.add(userGroupInfo.getGroupById(org_id));
						result_list = content_dao.getRegisteredContentListByPeriod(startDate, endDate, orgList);
					}
					
					// result_list is used here without a null check, so the DAO must return a
					// list, possibly empty.
					int result_list_size = result_list.size();
					
					// Dates come from a separate distinct-date query. Each date is matched against
					// the registration rows by string equality, so both must share the same
					// yyyy-MM-dd text.
					List<ContentTypeEntity> distinct_date = content_dao.getDistinctDateByPeriod(startDate, endDate);
					int list_size = distinct_date.size(); 
					
					List<ContentCodeMediaEntity> media_list = content_dao.getMediaTypeList();
					int media_list_size = media_list.size();
					List<ContentTypeListEntity> content_list = new ArrayList<ContentTypeListEntity>();
					String tempDate = "";
					for(int index = 0; index < list_size; index++) {
						ContentTypeListEntity temp = new ContentTypeListEntity();
						
						start_time = distinct_date.get(index).getCreate_date().toString();
						temp.setCreate_date(start_time);
						
						// Three nested loops keep a row only when its date equals the current
						// distinct date, its media type appears in the media type list, and its
						// count is positive. For example, rows (D, MOVIE, 3) and (D, IMAGE, 0) for
						// date D emit just one resource, MOVIE with 3.
						for(int sub_index = 0; sub_index < result_list_size; sub_index++) {
							if(start_time.equals(result_list.get(sub_index).getCreate_date())) {
								for(int media_index = 0; media_index < media_list_size; media_index++) {					
									if(result_list.get(sub_index).getMedia_type().equals(media_list.get(media_index).getMedia_type())) {
										if(result_list.get(sub_index).getType_count() > 0) {
											
											V2StatisticsContentResource param = new V2StatisticsContentResource();
											
											tempDate   = result_list.get(sub_index).getCreate_date(); 
											type    = result_list.get(sub_index).getMedia_type();
											int count   = result_list.get(sub_index).getType_count();
											if(type.equals("STRM")) 
												type = "Streaming";
											
											// Timestamp.valueOf needs the create date as
											// yyyy-[m]m-[d]d followed by a time, so appending
											// midnight works only for plain date strings; anything
											// else throws IllegalArgumentException. A ' 00:00'
											// suffix is then removed from the formatted text where
											// present, leaving only the date.
											String tempDate_table = StrUtils.getDiffMin(Timestamp.valueOf(result_list.get(sub_index).getCreate_date() +" 00:00:00"), false, locale); 
											tempDate_table = tempDate_table.replace(" 00:00",""); 
											
											param.setDate(tempDate_table);
											param.setType(type);
											param.setCount(count);
											resource.add(param);
										}
									}
								}
							}
						}
					}
				} else if(format.equalsIgnoreCase("typeChart")) {
					
					// typeChart returns one resource per registration date. Each carries a count
					// for every known media type, with zero for types not registered that day, so
					// a chart has the same series on each date.
					List<ContentTypeEntity> result_list = null;
					UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
					
					if(org_id == 0) {
						String loginUserId = container.getUser().getUser_id();
						List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(loginUserId);
						if(manageGroupList != null &&  manageGroupList.size() > 0) {
							result_list = content_dao.getRegisteredContentListByPeriod(startDate, endDate, manageGroupList);
						} else {
							result_list = content_dao.getRegisteredContentListByPeriod(startDate, endDate, null);
						}
					} else {
						List<UserGroup> orgList = new ArrayList<UserGroup>();
						orgList.add(userGroupInfo.getGroupById(org_id));
						result_list = content_dao.getRegisteredContentListByPeriod(startDate, endDate, orgList);
					}
					
					int result_list_size = result_list.size();
					
					List<ContentTypeEntity> distinct_date = content_dao.getDistinctDateByPeriod(startDate, endDate);
					int list_size = distinct_date.size(); 
					
					List<ContentCodeMediaEntity> media_list = content_dao.getMediaTypeList();
					int media_list_size = media_list.size();

					// date and tempDate survive across outer iterations. date is rewritten only
					// when a row matches, and the check after the inner loop relies on that.
					String start_time, date = "", type, tempDate = "";
					try {
						for(int index = 0; index < list_size; index++) {
							List<V2StatisticsContentTypeCount> contentTypeList = new ArrayList<V2StatisticsContentTypeCount>();
							ContentTypeListEntity temp = new ContentTypeListEntity();

							start_time = distinct_date.get(index).getCreate_date().toString();
							temp.setCreate_date(start_time);

							for(int sub_index = 0; sub_index < result_list_size; sub_index++) {
								if(start_time.equals(result_list.get(sub_index).getCreate_date())) {

									date   = result_list.get(sub_index).getCreate_date(); 
									type    = result_list.get(sub_index).getMedia_type();
									int count   = result_list.get(sub_index).getType_count();	
									String tempDate_table = StrUtils.getDiffMin(Timestamp.valueOf(result_list.get(sub_index).getCreate_date() +" 00:00:00"), false, locale); 
									tempDate_table = tempDate_table.replace(" 00:00",""); 
									tempDate = tempDate_table;

									// This test and the one below are exact opposites: the first
									// row of a date run versus a later row of the same date. Both
									// add the same entry, so every matching row whose media type
									// is known adds one count entry, zero counts included.
									if(sub_index == 0 || !result_list.get(sub_index - 1).getCreate_date().equals(date)) {
										for(int media_index = 0; media_index < media_list_size; media_index++) {
											if(media_list.get(media_index).getMedia_type().equals(type)) {									
												V2StatisticsContentTypeCount contentTypeData = new V2StatisticsContentTypeCount();
												if(media_list.get(media_index).getMedia_type().equals("STRM"))
													contentTypeData.setContentType("Streaming");
												else
													contentTypeData.setContentType(media_list.get(media_index).getMedia_type());
												contentTypeData.setCount(count);	
												contentTypeList.add(contentTypeData);
											}
										}
									}
									if(!(sub_index == 0) && result_list.get(sub_index - 1).getCreate_date().equals(date)) {
										for(int media_index = 0; media_index < media_list_size; media_index++) {
											if(media_list.get(media_index).getMedia_type().equals(type)) {					
												V2StatisticsContentTypeCount contentTypeData = new V2StatisticsContentTypeCount();
												if(media_list.get(media_index).getMedia_type().equals("STRM"))
													contentTypeData.setContentType("Streaming");
												else
													contentTypeData.setContentType(media_list.get(media_index).getMedia_type());
												contentTypeData.setCount(count);	
												contentTypeList.add(contentTypeData);
											}	
										}
									}
								}
							}		
							// True only when some row matched the current date in this pass, since
							// date otherwise still holds an earlier date or the empty string.
							// Dates with no registrations get no resource.
							if(start_time.equals(date)) {
								V2StatisticsContentResource param = new V2StatisticsContentResource();
								ArrayList<String> contentTypes = new ArrayList<String>();
								ArrayList<String> contentAllTypes = new ArrayList<String>();

								for(V2StatisticsContentTypeCount contentType : contentTypeList) {
									contentTypes.add(contentType.getContentType());
								}
								// Zero filling: all media type names are listed with STRM renamed
								// to Streaming, the names already present are removed, and each
								// remaining one is added with count 0. With types MOVIE, IMAGE and
								// STRM and only MOVIE 2 on a date, the entry list becomes MOVIE 2,
								// IMAGE 0, Streaming 0.
								for(int media_index = 0; media_index < media_list_size; media_index++) {
									if(media_list.get(media_index).getMedia_type().equals("STRM"))
										contentAllTypes.add("Streaming");
									else
									contentAllTypes.add(media_list.get(media_index).getMedia_type());
								}
								contentAllTypes.removeAll(contentTypes);

								for (String contentType : contentAllTypes) {
									V2StatisticsContentTypeCount contentTypeData = new V2StatisticsContentTypeCount();
									contentTypeData.setContentType(contentType);
									contentTypeData.setCount(0);
									contentTypeList.add(contentTypeData);
								}
								param.setCountListByContentType(contentTypeList);
								param.setDate(tempDate);
								resource.add(param);
							}
						}
					}catch(Exception e) {
						// Any failure while building the chart is logged and swallowed. The caller
						// gets the resources built before the error instead of an exception.
						logger.error("",e);
					} 
				}
			} else {
				// detailReportOnGeneral lists the proof-of-play report files for one organization
				// and year: one resource per month file, each carrying the weekly files of that
				// month.
				if(data.equalsIgnoreCase("detailReportOnGeneral")) {
					if(format.equalsIgnoreCase("detailReportTable")) {	
						Calendar now = Calendar.getInstance();
						int thisYear = now.get(Calendar.YEAR);
						
						// Organization defaults to 1 and year to the current calendar year when
						// the request leaves them out.
						Long selected_organ_id = body.getOrganizationId() == null? 1L : body.getOrganizationId().longValue();
						String year   = StrUtils.nvl(body.getYear()).equals("") ? Integer.toString(thisYear) : body.getYear();
						ProofOfPlayRawFileDao popRawFileDao = new ProofOfPlayRawFileDao();
						
						// The authority check runs before any report list is read, against the
						// organization actually used, including the default.
						RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, selected_organ_id);
						// The three booleans select the report family. This branch passes all
						// false, while the VWL, media and event branches set the first, second and
						// third flag respectively.
						List<PopCsvFileEntity> monthList = popRawFileDao.getMonthReportListByRootGroupId(year, selected_organ_id.intValue(), false, false, false);
						MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
						
						String JAN = "Jan";
						String FEB = "Feb";
						String MAR = "Mar";
						String APR = "Apr";
						String MAY = "May";
						String JUN = "Jun";
						String JUL = "Jul";
						String AUG = "Aug";
						String SEP = "Sep";
						String OCT = "Oct";
						String NOV = "Nov";
						String DEC = "Dec";
						
						String month1, monthDownload;
						int weekSize, montSize = monthList.size();
						for(int i=0; i<montSize; i++) {
							month1 = monthList.get(i).getThe_month();
							monthDownload = null;
							
							V2StatisticsContentResource param = new V2StatisticsContentResource();
						
							// Month numbers arrive as text without leading zeros, so '7' maps to
							// Jul, while any other value, such as '07', leaves monthDownload null.
							// the_month must not be null, because switching on a null String
							// throws.
							switch (month1) {
				            case "1":  monthDownload = JAN;
				                     break;              
				            case "2":  monthDownload = FEB;
				                     break;
				            case "3":  monthDownload = MAR;
                            		break;
				            case "4":  monthDownload = APR;
			                     	break;              
				            case "5":  monthDownload = MAY;
			                     	break;
				            case "6":  monthDownload = JUN;
			                     	break;              
				            case "7":  monthDownload = JUL;
			                     	break;              
				            case "8":  monthDownload = AUG;
                            		break;
				            case "9":  monthDownload = SEP;
                                 	break;              
				            case "10":  monthDownload = OCT;
                                 	break;
				            case "11":  monthDownload = NOV;
                                 	break;
				            case "12": monthDownload = DEC;
                                 	break;              
				            default: break;
				        	}					
							
							
							param.setMonth(month1);
							param.setMonthDownload(monthDownload);
							param.setFileName(monthList.get(i).getFile_name());
							
							// The week query does not depend on the month index. Each month
							// iteration fetches the same full-year week list and keeps only rows
							// whose the_month text equals this month's, so month '3' keeps just
							// the weeks tagged '3'.
							List<PopCsvFileEntity> weekList = popRawFileDao.getWeekReportListByRootGroupId(year, selected_organ_id.intValue(), false, false, false);
							weekSize = weekList.size();
							// 월별리스트를 이용하여 주별 리스트를 가져옴
							List<V2StatisticsDetailReportOnGeneralData> weekData = new ArrayList<V2StatisticsDetailReportOnGeneralData>();
							
							for(int j=0; j<weekSize; j++) {

								String month = weekList.get(j).getThe_month();
								if(monthList.get(i).getThe_month().equals(month)) {
									V2StatisticsDetailReportOnGeneralData temp = new V2StatisticsDetailReportOnGeneralData();
									temp.setWeekOfYear(weekList.get(j).getWeek_of_year());
									temp.setFileName(weekList.get(j).getFile_name());
									weekData.add(temp);
								}
							}
							param.setWeekData(weekData);
							resource.add(param);
						}					
					}
					// Returns here even for a format other than detailReportTable, giving an empty
					// list.
					return resource;
				} else {
					// detailReportOnVWL has the same month and week structure as the general
					// report but reads the report family chosen by the first flag.
					if(data.equalsIgnoreCase("detailReportOnVWL")) {
						if(format.equalsIgnoreCase("detailReportTable")) {	
							Calendar now = Calendar.getInstance();
							int thisYear = now.get(Calendar.YEAR);
							
							Long selected_organ_id = body.getOrganizationId() == null? 1L : body.getOrganizationId().longValue();
							String year   = StrUtils.nvl(body.getYear()).equals("") ? Integer.toString(thisYear) : body.getYear();
							ProofOfPlayRawFileDao popRawFileDao = new ProofOfPlayRawFileDao();
							
							RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, selected_organ_id);
							// First flag true selects the VWL report files for the month list here
							// and for the week list below. The two calls must use the same flags,
							// or weeks would be matched to months of another family.
							List<PopCsvFileEntity> monthList = popRawFileDao.getMonthReportListByRootGroupId(year, selected_organ_id.intValue(), true, false, false);
							MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
							
							String JAN = "Jan";
							String FEB = "Feb";
							String MAR = "Mar";
							String APR = "Apr";
							String MAY = "May";
							String JUN = "Jun";
							String JUL = "Jul";
							String AUG = "Aug";
							String SEP = "Sep";
							String OCT = "Oct";
							String NOV = "Nov";
							String DEC = "Dec";
							
							String month1, monthDownload;
							int montSize = monthList.size();
							for(int i=0; i<montSize; i++) {
								month1 = monthList.get(i).getThe_month();
								monthDownload = null;
								V2StatisticsContentResource param = new V2StatisticsContentResource();
							
								switch (month1) {
					            case "1":  monthDownload = JAN;
					                     break;              
					            case "2":  monthDownload = FEB;
					                     break;
					            case "3":  monthDownload = MAR;
	                            		break;
					            case "4":  monthDownload = APR;
				                     	break;              
					            case "5":  monthDownload = MAY;
				                     	break;
					            case "6":  monthDownload = JUN;
				                     	break;              
					            case "7":  monthDownload = JUL;
				                     	break;              
					            case "8":  monthDownload = AUG;
                            		break;
					            case "9":  monthDownload = SEP;
                                 	break;              
					            case "10":  monthDownload = OCT;
                                 	break;
					            case "11":  monthDownload = NOV;
                                 	break;
					            case "12": monthDownload = DEC;
                                 	break;              
					            default: break;
					        	}		
								param.setMonth(month1);
								param.setMonthDownload(monthDownload);
								param.setFileName(monthList.get(i).getFile_name());
								
								// The same full-year week query runs on each month pass and is
								// filtered by the_month string.
								List<PopCsvFileEntity> weekList = popRawFileDao.getWeekReportListByRootGroupId(year, selected_organ_id.intValue(), true, false, false);
								int weekSize = weekList.size();
								
								// 월별리스트를 이용하여 주별 리스트를 가져옴
								List<V2StatisticsDetailReportOnGeneralData> weekData = new ArrayList<V2StatisticsDetailReportOnGeneralData>();

								for(int j=0; j<weekSize; j++) {

									String month = weekList.get(j).getThe_month();
									if(monthList.get(i).getThe_month().equals(month)) {
										V2StatisticsDetailReportOnGeneralData temp = new V2StatisticsDetailReportOnGeneralData();
										temp.setWeekOfYear(weekList.get(j).getWeek_of_year());
										temp.setFileName(weekList.get(j).getFile_name());
										weekData.add(temp);
									}
								}
								param.setWeekData(weekData);
								resource.add(param);
							}					
						}
						return resource;
					} else {
						// detailReportOnMedia repeats the month and week file listing with the
						// second flag set.
						if(data.equalsIgnoreCase("detailReportOnMedia")) {
							if(format.equalsIgnoreCase("detailReportTable")) {	
								Calendar now = Calendar.getInstance();
								int thisYear = now.get(Calendar.YEAR);
								
								Long selected_organ_id = body.getOrganizationId() == null? 1L : body.getOrganizationId().longValue();
								String year   = StrUtils.nvl(body.getYear()).equals("") ? Integer.toString(thisYear) : body.getYear();
								ProofOfPlayRawFileDao popRawFileDao = new ProofOfPlayRawFileDao();
								
								RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, selected_organ_id);
								// Flags false, true, false pick the media report files;
								// detailStatisticsMediaReport below uses the same flags.
								List<PopCsvFileEntity> monthList = popRawFileDao.getMonthReportListByRootGroupId(year, selected_organ_id.intValue(), false, true, false);
								MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
								
								String JAN = "Jan";
								String FEB = "Feb";
								String MAR = "Mar";
								String APR = "Apr";
								String MAY = "May";
								String JUN = "Jun";
								String JUL = "Jul";
								String AUG = "Aug";
								String SEP = "Sep";
								String OCT = "Oct";
								String NOV = "Nov";
								String DEC = "Dec";
								
								String month1, monthDownload;
								int montSize = monthList.size();
								for(int i=0; i<montSize; i++) {
									month1 = monthList.get(i).getThe_month();
									monthDownload = null;
									V2StatisticsContentResource param = new V2StatisticsContentResource();
								
									switch (month1) {
						            case "1":  monthDownload = JAN;
						                     break;              
						            case "2":  monthDownload = FEB;
						                     break;
						            case "3":  monthDownload = MAR;
		                            		break;
						            case "4":  monthDownload = APR;
					                     	break;              
						            case "5":  monthDownload = MAY;
					                     	break;
						            case "6":  monthDownload = JUN;
					                     	break;              
						            case "7":  monthDownload = JUL;
					                     	break;              
						            case "8":  monthDownload = AUG;
                                		break;
						            case "9":  monthDownload = SEP;
                                     	break;              
						            case "10":  monthDownload = OCT;
                                     	break;
						            case "11":  monthDownload = NOV;
                                     	break;
						            case "12": monthDownload = DEC;
                                     	break;              
						            default: break;
						        	}		
									param.setMonth(month1);
									param.setMonthDownload(monthDownload);
									param.setFileName(monthList.get(i).getFile_name());
									
									List<PopCsvFileEntity> weekList = popRawFileDao.getWeekReportListByRootGroupId(year, selected_organ_id.intValue(), false, true, false);
									int weekSize = weekList.size();
									
									// 월별리스트를 이용하여 주별 리스트를 가져옴
									List<V2StatisticsDetailReportOnGeneralData> weekData = new ArrayList<V2StatisticsDetailReportOnGeneralData>();

									for(int j=0; j<weekSize; j++) {

										String month = weekList.get(j).getThe_month();
										if(monthList.get(i).getThe_month().equals(month)) {
											V2StatisticsDetailReportOnGeneralData temp = new V2StatisticsDetailReportOnGeneralData();
											temp.setWeekOfYear(weekList.get(j).getWeek_of_year());
											temp.setFileName(weekList.get(j).getFile_name());
											weekData.add(temp);
										}
									}
									param.setWeekData(weekData);
									resource.add(param);
								}					
							}
							return resource;
						} else {
							if(data.equalsIgnoreCase("detailReportOnEvent")) {
								if(format.equalsIgnoreCase("detailReportTable")) {	
									Calendar now = Calendar.getInstance();
									int thisYear = now.get(Calendar.YEAR);
									
									Long selected_organ_id = body.getOrganizationId() == null? 1L : body.getOrganizationId().longValue();
									String year   = StrUtils.nvl(body.getYear()).equals("") ? Integer.toString(thisYear) : body.getYear();	
									ProofOfPlayRawFileDao eventPopRawFileDao = new ProofOfPlayRawFileDao();
									
									RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, selected_organ_id);
									// The only difference between this query and the general
									// report's is the third flag, set to true here.
									List<PopCsvFileEntity> monthList = eventPopRawFileDao.getMonthReportListByRootGroupId(year, selected_organ_id.intValue(), false, false, true);
									MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
									
									String JAN = "Jan";
									String FEB = "Feb";
									String MAR = "Mar";
									String APR = "Apr";
									String MAY = "May";
									String JUN = "Jun";
									String JUL = "Jul";
									String AUG = "Aug";
									String SEP = "Sep";
									String OCT = "Oct";
									String NOV = "Nov";
									String DEC = "Dec";
									
									String month1, monthDownload;
									int montSize = monthList.size();
									for(int i=0; i<montSize; i++) {
										month1 = monthList.get(i).getThe_month();
										monthDownload = null;
										V2StatisticsContentResource param = new V2StatisticsContentResource();
									
										switch (month1) {
							            case "1":  monthDownload = JAN;
							                     break;              
							            case "2":  monthDownload = FEB;
							                     break;
							            case "3":  monthDownload = MAR;
			                            		break;
							            case "4":  monthDownload = APR;
						                     	break;              
							            case "5":  monthDownload = MAY;
						                     	break;
							            case "6":  monthDownload = JUN;
						                     	break;              
							            case "7":  monthDownload = JUL;
						                     	break;              
							            case "8":  monthDownload = AUG;
	                            		break;
							            case "9":  monthDownload = SEP;
	                                 	break;              
							            case "10":  monthDownload = OCT;
	                                 	break;
							            case "11":  monthDownload = NOV;
	                                 	break;
							            case "12": monthDownload = DEC;
	                                 	break;              
							            default: break;
							        	}		
										param.setMonth(month1);
										param.setMonthDownload(monthDownload);
										param.setFileName(monthList.get(i).getFile_name());
										
										// Week files use the same flags as the month list, so
										// months and weeks come from the same family.
										List<PopCsvFileEntity> weekList = eventPopRawFileDao.getWeekReportListByRootGroupId(year, selected_organ_id.intValue()
												, false, false, true);
										int weekSize = weekList.size();
										
										// 월별리스트를 이용하여 주별 리스트를 가져옴
										List<V2StatisticsDetailReportOnGeneralData> weekData = new ArrayList<V2StatisticsDetailReportOnGeneralData>();

										for(int j=0; j<weekSize; j++) {

											String month = weekList.get(j).getThe_month();
											if(monthList.get(i).getThe_month().equals(month)) {
												V2StatisticsDetailReportOnGeneralData temp = new V2StatisticsDetailReportOnGeneralData();
												temp.setWeekOfYear(weekList.get(j).getWeek_of_year());
												temp.setFileName(weekList.get(j).getFile_name());
												weekData.add(temp);
											}
										}
										param.setWeekData(weekData);
										resource.add(param);
									}					
								}
								return resource;
							} else {
								// playFrequency returns per-content play counts and durations for
								// a period, bucketed by unit. Only the frequencyTable format
								// produces rows.
								if(data.equalsIgnoreCase("playFrequency")) {
									MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
									// Weekday names used when relabelling day-of-week rows:
									// play_dow 0 maps to Sunday, through 6 to Saturday.
									String SUN = "Sunday";
									String MON = "Monday";
									String TUE = "Tuesday";
									String WED = "Wednesday";
									String THU = "Thursday";
									String FRI = "Friday";
									String SAT = "Saturday";
									
									if(format.equalsIgnoreCase("frequencyTable")) {
										NewContentFrequencyStatisticsDao content_freq_dao = new NewContentFrequencyStatisticsDao();
										List<NewContentFrequencyEntity> contentFrequency = null;
										
										String[] dateThisWeek = null;
										
										// contentIds and groupIds must be present in the request;
										// a null list would throw here.
										String[] contentId = new String[contentIds.size()];
										for(int i=0; i<contentIds.size(); i++)
											contentId[i] = contentIds.get(i);

										// Group ids are joined with commas, so [3, 7] becomes
										// "3,7", and getDeviceIdListbyGroupIds splits them back to
										// resolve each group's devices. An empty group list gives
										// the empty string; its single blank entry fails to parse,
										// so the query gets no devices.
										String groupIdStr = "";
										for(int i=0; i<groupIds.size(); i++) {
											if(i == 0) {
												groupIdStr = groupIds.get(i).toString();
											}else {
												groupIdStr = groupIdStr + "," + groupIds.get(i).toString();
											}
										}
										
							        	
										// The outer switch is on the period and the inner one on
										// the unit. An unknown period, or a unit not listed under
										// it, leaves contentFrequency null and the response empty.
										switch (time) {
									      	case "yesterday"     : 	
									      						switch (unit) {
									      							
												                    // The DAO takes upper-case unit names. This branch
												                    // expects the request unit 'sec', while
												                    // getRequestedDataFromServer on the export path
												                    // expects 'second'.
												                    case "day" :  	 		contentFrequency = content_freq_dao.getYesterdayListBy(contentId, getDeviceIdListbyGroupIds(groupIdStr), "DAY");
																						
												                    														// Whole-period rows get a fixed English label in
												                    														// time_string, replacing what the DAO returned, so
												                    														// the table shows the period name.
												                    														for(NewContentFrequencyEntity myList : contentFrequency) {
												                    															myList.setTime_string("Yesterday");
												                    														}
												                    													break;                              
												                    case "hour" :  	 		contentFrequency = content_freq_dao.getYesterdayListBy(contentId, getDeviceIdListbyGroupIds(groupIdStr), "HOUR");
												                    													break;
												                    case "sec" :   	 		contentFrequency = content_freq_dao.getYesterdayListBy(contentId, getDeviceIdListbyGroupIds(groupIdStr), "SECOND");
												                    													break;
																				}
																				break;
									      	// DateUtils.getThisWeek supplies the week bounds as
									      	// element 0 and element 1. this_week and last_week
									      	// call the same DAO methods and differ only in these
									      	// bounds.
									      	case "this_week"     : 	dateThisWeek = DateUtils.getThisWeek();
									      						switch (unit) {
													  
																	                    	case "week" :  	 		contentFrequency = content_freq_dao.getWeekListByWeek(dateThisWeek[0], dateThisWeek[1], contentId, getDeviceIdListbyGroupIds(groupIdStr));
																						
																							    											for(NewContentFrequencyEntity myList : contentFrequency) {
																							    												myList.setTime_string("This Week");
																							    											}

																									    									break;	
																	                                        	
																	                    case "day" :   	 		contentFrequency = content_freq_dao.getWeekListByDay(dateThisWeek[0], dateThisWeek[1], contentId, getDeviceIdListbyGroupIds(groupIdStr));
																	                    														break;
																	                    case "hour" :  	 		contentFrequency = content_freq_dao.getWeekListByHour(dateThisWeek[0], dateThisWeek[1], contentId, getDeviceIdListbyGroupIds(groupIdStr));
																	                    														break;
																					}
																					break;
									      	case "last_week"     :	dateThisWeek = DateUtils.getLastWeek();
									      						switch (unit) {
													  
																	                    case "week" :  	 		contentFrequency = content_freq_dao.getWeekListByWeek(dateThisWeek[0], dateThisWeek[1], contentId, getDeviceIdListbyGroupIds(groupIdStr));																						

																							    											for(NewContentFrequencyEntity myList : contentFrequency) {
																							    												myList.setTime_string("Last Week");
																							    											}
																						                                        break;
																	                    case "day" :   	 		contentFrequency = content_freq_dao.getWeekListByDay(dateThisWeek[0], dateThisWeek[1], contentId, getDeviceIdListbyGroupIds(groupIdStr));
																	                    														break;                              
																	                    case "hour" :  	 		contentFrequency = content_freq_dao.getWeekListByHour(dateThisWeek[0], dateThisWeek[1], contentId, getDeviceIdListbyGroupIds(groupIdStr));
																	                    														break;
																					}
																					break;


									      	case "this_month"    :	switch (unit) {
									      
								                            // Month, quarter and year queries take a boolean
								                            // where true means the current period and false the
								                            // previous one, as the this_ and last_ cases show.
								                            case "month" :  	 				contentFrequency = content_freq_dao.getMonthListByMonth(contentId, getDeviceIdListbyGroupIds(groupIdStr), true);
																						
																							    											for(NewContentFrequencyEntity myList : contentFrequency) {
																							    												myList.setTime_string("This Month");
																							    											}
								                            															break;	                                        	
						                                 
								                            // Day-of-week rows are relabelled from play_dow. A
								                            // value outside 0 to 6 keeps the time_string the DAO
								                            // set.
								                            case "dow" :   	 				contentFrequency = content_freq_dao.getMonthListByDow(contentId, getDeviceIdListbyGroupIds(groupIdStr), true);
								                            																for(NewContentFrequencyEntity myList : contentFrequency) {
									                            																int dow = myList.getPlay_dow();
								                            																	
								                            																	if(dow == 0) {
								                            																		myList.setTime_string(SUN);
								                            																	}else if(dow == 1) {
								                            																		myList.setTime_string(MON);
								                            																	}else if(dow == 2) {
								                            																		myList.setTime_string(TUE);
								                            																	}else if(dow == 3) {
								                            																		myList.setTime_string(WED);
								                            																	}else if(dow == 4) {
								                            																		myList.setTime_string(THU);
								                            																	}else if(dow == 5) {
								                            																		myList.setTime_string(FRI);
								                            																	}else if(dow == 6) {
								                            																		myList.setTime_string(SAT);
								                            																	}
																							    											}

							                            																break;
									      	}
									      	break;
									      	case "last_month"    :	
									      						switch (unit) {
									      
								                            case "month" :  	 				contentFrequency = content_freq_dao.getMonthListByMonth(contentId, getDeviceIdListbyGroupIds(groupIdStr), false);
									                            																	    											for(NewContentFrequencyEntity myList : contentFrequency) {
									                            																	    												myList.setTime_string("Last Month");
									                            																	    											}
									    																break;	
									                            case "dow" :   	 				contentFrequency = content_freq_dao.getMonthListByDow(contentId, getDeviceIdListbyGroupIds(groupIdStr), false);
									                        																for(NewContentFrequencyEntity myList : contentFrequency) {
										                        																	int dow = myList.getPlay_dow();
									 	                            																	
									                            																	if(dow == 0) {
									                            																		myList.setTime_string(SUN);
									                            																	}else if(dow == 1) {
									                            																		myList.setTime_string(MON);
									                            																	}else if(dow == 2) {
									                            																		myList.setTime_string(TUE);
									                            																	}else if(dow == 3) {
									                            																		myList.setTime_string(WED);
									                            																	}else if(dow == 4) {
									                            																		myList.setTime_string(THU);
									                            																	}else if(dow == 5) {
									                            																		myList.setTime_string(FRI);
									                            																	}else if(dow == 6) {
									                            																		myList.setTime_string(SAT);
									                            																	}
									                            														    											}

									                    																break;
											      	}
											      	break;
							      	
									      	case "this_quarter":  
									      			switch (unit) {
											  
																            // Monthly buckets within a quarter keep the DAO's
																            // time_string as their label.
																            case "month" :   				 contentFrequency = content_freq_dao.getQuarterListByMonth(contentId, getDeviceIdListbyGroupIds(groupIdStr), true);
																                            																break;
																            case "quarter" : 				 contentFrequency = content_freq_dao.getQuarterListByQuarter(contentId, getDeviceIdListbyGroupIds(groupIdStr), true);
																								for(NewContentFrequencyEntity myList : contentFrequency) {
																									myList.setTime_string("This Quarter");
																								}
										    																break;
											  
													}
											  	    										break;
									      	case "last_quarter": 
									      	            switch (unit) {
							      
										                    case "month" :   				 contentFrequency = content_freq_dao.getQuarterListByMonth(contentId, getDeviceIdListbyGroupIds(groupIdStr), false);
										                                                                	break;
										                    case "quarter" : 				 contentFrequency = content_freq_dao.getQuarterListByQuarter(contentId, getDeviceIdListbyGroupIds(groupIdStr), false);
										                    														for(NewContentFrequencyEntity myList : contentFrequency) {
										                    															myList.setTime_string("Last Quarter");
										                    														}
										                            																	break;
							      
							            						}
							            						break;
									      	case "this_year": 
									      						switch (unit) {
									      
										                            case "year" :   				 contentFrequency = content_freq_dao.getYearListByYear(contentId, getDeviceIdListbyGroupIds(groupIdStr), true);
										                            																for(NewContentFrequencyEntity myList : contentFrequency) {
										                            																	myList.setTime_string("This Year");
										                            																}
										                            																	break;
										                            // Quarter rows are labelled from log_quarter with a
										                            // Q suffix, so quarter 2 becomes '2Q'.
										                            case "quarter" :    			 contentFrequency = content_freq_dao.getYearListByQuarter(contentId, getDeviceIdListbyGroupIds(groupIdStr), true);
										                            																for(NewContentFrequencyEntity myList : contentFrequency) {
										                            																	myList.setTime_string(Integer.toString(myList.getLog_quarter()) + "Q");
										                            																}
										                            																	break;
											      	}
											      	break;
							      		case "last_year": 
																switch (unit) {
												  
																	case "year" :   				 contentFrequency = content_freq_dao.getYearListByYear(contentId, getDeviceIdListbyGroupIds(groupIdStr), false);
																														for(NewContentFrequencyEntity myList : contentFrequency) {
																															myList.setTime_string("Last Year");
																														}
																								break;
																	case "quarter" : 				 contentFrequency = content_freq_dao.getYearListByQuarter(contentId, getDeviceIdListbyGroupIds(groupIdStr), false);
																															for(NewContentFrequencyEntity myList : contentFrequency) {
																																myList.setTime_string(Integer.toString(myList.getLog_quarter()) + "Q");
																															}

																														break;
													}
													break;
									      	case "custom" :
									      		// custom uses the request's dates, defaulted above
									      		// to the last seven days, and passes the unit
									      		// through unchanged.
									      		contentFrequency = content_freq_dao.getCustomList(startDate , endDate, contentId, getDeviceIdListbyGroupIds(groupIdStr), unit);
															break;
									    }
										// Null-safe size: an unmatched period or unit yields zero
										// rows.
										int tempSize = contentFrequency == null ? 0 : contentFrequency.size();
										
										// Each entity is copied field by field into a resource, so
										// a new entity field reaches the response only if it is
										// added here.
										for(int i=0; i<tempSize; i++) {
											NewContentFrequencyEntity temp = contentFrequency.get(i);
											V2StatisticsContentResource param = new V2StatisticsContentResource();
											
											param.setContentId(temp.getContent_id());
											param.setContentName(temp.getContent_name());
											param.setDuration(temp.getDuration());
											param.setDurationString(temp.getDuration_string());
											param.setLogQuarter(temp.getLog_quarter());
											param.setPlayCount(temp.getPlay_count());
											param.setPlayDow(temp.getPlay_dow());
											param.setPlayDowString(temp.getPlay_dow_string());
											// Start time is formatted only when present; rows
											// without one leave startTime unset.
											if(temp.getStart_time() != null) 
												param.setStartTime(StrUtils.getDiffMin(temp.getStart_time(), false, locale));
											param.setTimeString(temp.getTime_string());
											
											resource.add(param);
										}
									}
								} else {
									// detailStatisticsMediaReport with contentDetailReportTable
									// lists the same media report files as detailReportOnMedia,
									// using the same flags.
									if(data.equalsIgnoreCase("detailStatisticsMediaReport")) {
										if(format.equalsIgnoreCase("contentDetailReportTable")) {	
											MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
											Calendar now = Calendar.getInstance();
											int thisYear = now.get(Calendar.YEAR);
											
											Long selected_organ_id = body.getOrganizationId() == null? 1L : body.getOrganizationId().longValue();
											String year   = StrUtils.nvl(body.getYear()).equals("") ? Integer.toString(thisYear) : body.getYear();
											ProofOfPlayRawFileDao popRawFileDao = new ProofOfPlayRawFileDao();
											
											RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, selected_organ_id);
											List<PopCsvFileEntity> monthList = popRawFileDao.getMonthReportListByRootGroupId(year, selected_organ_id.intValue(), false, true, false);
											messageMgr = MessageSourceManagerImpl.getInstance();
											
											String JAN = "Jan";
											String FEB = "Feb";
											String MAR = "Mar";
											String APR = "Apr";
											String MAY = "May";
											String JUN = "Jun";
											String JUL = "Jul";
											String AUG = "Aug";
											String SEP = "Sep";
											String OCT = "Oct";
											String NOV = "Nov";
											String DEC = "Dec";
											
											String month1, monthDownload;
											int montSize = monthList.size();
											for(int i=0; i<montSize; i++) {
												month1 = monthList.get(i).getThe_month();
												monthDownload = null;
												V2StatisticsContentResource param = new V2StatisticsContentResource();
											
												switch (month1) {
									            case "1":  monthDownload = JAN;
									                     break;              
									            case "2":  monthDownload = FEB;
									                     break;
									            case "3":  monthDownload = MAR;
					                            		break;
									            case "4":  monthDownload = APR;
								                     	break;              
									            case "5":  monthDownload = MAY;
								                     	break;
									            case "6":  monthDownload = JUN;
								                     	break;              
									            case "7":  monthDownload = JUL;
								                     	break;              
									            case "8":  monthDownload = AUG;
		                                		break;
									            case "9":  monthDownload = SEP;
		                                     	break;              
									            case "10":  monthDownload = OCT;
		                                     	break;
									            case "11":  monthDownload = NOV;
		                                     	break;
									            case "12": monthDownload = DEC;
		                                     	break;              
									            default: break;
									        	}		
												param.setMonth(month1);
												param.setMonthDownload(monthDownload);
												param.setFileName(monthList.get(i).getFile_name());
												
												List<PopCsvFileEntity> weekList = popRawFileDao.getWeekReportListByRootGroupId(year, selected_organ_id.intValue(),
														false, true, false);
												int weekSize = weekList.size();
												
												// 월별리스트를 이용하여 주별 리스트를 가져옴
												List<V2StatisticsDetailReportOnGeneralData> weekData = new ArrayList<V2StatisticsDetailReportOnGeneralData>();
												
												for(int j=0; j<weekSize; j++) {

													String month = weekList.get(j).getThe_month();
													if(monthList.get(i).getThe_month().equals(month)) {
														V2StatisticsDetailReportOnGeneralData temp = new V2StatisticsDetailReportOnGeneralData();
														temp.setWeekOfYear(weekList.get(j).getWeek_of_year());
														temp.setFileName(weekList.get(j).getFile_name());
														weekData.add(temp);
													}
												}
												param.setWeekData(weekData);
												resource.add(param);
											}					
										}
										return resource;
									} else {
										// storageUsageByOrganization returns the storage rows of
										// the selected organizations, appended in request order.
										// selectedOrganizationIds must not be null.
										if(data.equalsIgnoreCase("storageUsageByOrganization")) {
											List<String> selectedOrg = body.getSelectedOrganizationIds();
							

											List<ContentStorageEntity> contentStorageList_table = new ArrayList<ContentStorageEntity>();

											String[] orgList = new String[selectedOrg.size()];
											
											for(int i=0; i<selectedOrg.size(); i++)
												orgList[i] = selectedOrg.get(i);
											
											
											
											for(int i=0; i<orgList.length; i++){
												
												if(orgList[i] != "")
													contentStorageList_table = content_dao.getContentStorageUsageList(orgList[i]);
												
												for(ContentStorageEntity contentStorage : contentStorageList_table) {
													V2StatisticsContentResource param = new V2StatisticsContentResource();
													
													param.setOrganizationName(contentStorage.getOrganization());
													param.setGroupName(contentStorage.getUser_group());
													param.setUserId(contentStorage.getUser_id());
													param.setUserName(contentStorage.getUser_name());
													// Usage is reported in megabytes from
													// system_usage_MB, while storageUsageAll below works
													// in bytes from system_usage.
													param.setStorageUsage(contentStorage.getSystem_usage_MB());
													resource.add(param);
												}
											}
											return resource;
										} else {
											if(data.equalsIgnoreCase("storageUsageAll")) {
												// storageUsageAll returns a single resource
												// describing the disk that holds CONTENTS_HOME. It
												// covers content usage per organization or for one
												// organization, plus system, available and total
												// sizes, each with a percentage of the disk.
												V2StatisticsContentResource param = new V2StatisticsContentResource();
												// Only the first selected id is used, and the value
												// AllOrg asks for a breakdown over every
												// organization. An empty list throws when its first
												// element is read, before the try block.
												List<String> selectedOrg = body.getSelectedOrganizationIds();
												
												/*1, Get data*/
												String organizationId = selectedOrg.get(0);
										
													/*Make contents path*/

			                                try {
                        
			                                     File[] roots = File.listRoots();
			                                     long totalSizeByte = 0;
			                                     long availableSizeByte = 0;
			                                     long usedSizeByte = 0;
			                                     long systemSizeByte = 0;
			                                     // driveHome is CONTENTS_HOME up to and including its
			                                     // first '/', with '/' turned into the platform
			                                     // separator. On Unix '/data/contents' gives '/', and
			                                     // on Windows 'C:/data/contents' gives 'C:\',
			                                     // matching that File.listRoots entry. A path without
			                                     // '/' gives idx -1 and an empty driveHome, which
			                                     // matches no root.
			                                     int idx = CommonConfig.get("CONTENTS_HOME").indexOf('/');
			                                     String driveHome = CommonConfig.get("CONTENTS_HOME").substring(0, idx+1).replace('/', File.separatorChar);
			                                                   
			                                     // Disk figures come from the matching root when it
			                                     // reports a positive total. Otherwise all three stay
			                                     // 0, so the double divisions below produce NaN or
			                                     // Infinity instead of throwing.
			                                     for (int i = 0; roots != null && i < roots.length; i++) {                        
			                                          if (roots[i].getPath().equals(driveHome)) {
			                                               if (roots[i].getTotalSpace() > 0) {
			                                                    totalSizeByte = roots[i].getTotalSpace();
			                                                    availableSizeByte = roots[i].getFreeSpace();
			                                                    usedSizeByte = totalSizeByte - availableSizeByte;
			                                               }
			                                          }
			                                     }		                     

												List<V2StatisticsStorageData> orgUsageDataList = new ArrayList<V2StatisticsStorageData>();
												V2StatisticsStorageData orgUsageData = new V2StatisticsStorageData();
												V2StatisticsStorageData systemSize = new V2StatisticsStorageData();
												V2StatisticsStorageData availableSize = new V2StatisticsStorageData();
												V2StatisticsStorageData totalSize = new V2StatisticsStorageData();

												// AllOrg path: usage is summed per organization
												// name. Entries are then built in the order ROOT
												// followed by the organization list, skipping names
												// with no usage.
												if(organizationId.equals("AllOrg")) {	
													UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
													List<UserGroup> organList = new ArrayList<UserGroup>();
												    List<String> organNameList = new ArrayList<String>();																					
													organList = userGroupInfo.getAllOrganizationGroupList();
													
													for(int i=0; i<organList.size(); i++) 
														organNameList.add(i, organList.get(i).getGroup_name());
													// ROOT is inserted at index 0 after the loop, so it
													// comes first and the organizations shift down by
													// one.
													organNameList.add(0, "ROOT");

													List<ContentStorageEntity> contentStorageList = new ArrayList<ContentStorageEntity>();
													HashMap<String, Long> organTotalDataforChart = new HashMap<String, Long>();	
													contentStorageList = content_dao.getContentStorageUsageList(organizationId);
													
													/*Get data size for each company*/

													Long totalContentSizeByte = 0L;

													if (contentStorageList != null && !contentStorageList.isEmpty()) {
														for (ContentStorageEntity contentStorage : contentStorageList) {
 															String orgName = contentStorage.getOrganization();
															Long orgTotalUsage = contentStorage.getSystem_usage();
	
															// Rows are summed per organization name: rows (A,
															// 100), (A, 50), (B, 30) give A = 150 and B = 30.
															if (!organTotalDataforChart.containsKey(orgName)) {
																organTotalDataforChart.put(orgName, orgTotalUsage);
															} else {
																Long tmp = 0L;
																tmp += organTotalDataforChart.get(orgName);
																tmp += orgTotalUsage;
																
																organTotalDataforChart.put(orgName, tmp);
															}
														}
														
														/*Build view data*/
														for (int i = 0; i < organNameList.size(); i++) {

															orgUsageData = new V2StatisticsStorageData();

															if (organTotalDataforChart.get(organNameList.get(i)) != null){
	
																Long orgSizeByte = organTotalDataforChart.get(organNameList.get(i));
																FileUtils.formatSize(orgSizeByte, true);
																totalContentSizeByte = totalContentSizeByte + orgSizeByte;
																
																// Percent of the whole disk, not of content: 150
																// bytes on a 1000-byte disk gives 15.000.
																// String.format uses the default locale, so the
																// decimal separator may not be a dot.
																double doubleTemp = ((double) orgSizeByte / (double) totalSizeByte) * 100;
																String orgSizePercent = String.format("%.3f", doubleTemp);
																
																orgUsageData.setValue(String.valueOf(orgSizeByte));
																orgUsageData.setPercent(orgSizePercent);
																orgUsageData.setName(organNameList.get(i));
	
																orgUsageDataList.add(orgUsageData);
															}
														}
														
														param.setOrgUsageDataList(orgUsageDataList);
													}

													// System size is what is used on the disk but not by
													// content: 600 bytes used with 180 bytes of content
													// gives 420.
													systemSizeByte = usedSizeByte -  totalContentSizeByte;

												} else {

													// Single-organization path: every row's system_usage
													// is added up, and the name shown is taken from the
													// last row.
													List<ContentStorageEntity> contentStorageList = new ArrayList<ContentStorageEntity>();
 													contentStorageList = content_dao.getContentStorageUsageList(organizationId);
													Long orgSizeByte = 0L;
													String orgName = null; 
													
													if (!contentStorageList.isEmpty() && contentStorageList != null) {														
														for (ContentStorageEntity contentStorage : contentStorageList) {
															orgName = contentStorage.getOrganization();
															orgSizeByte += contentStorage.getSystem_usage();
														}
	
														double doubleTemp = ((double) orgSizeByte / (double) totalSizeByte) * 100;
														String orgSizePercent = String.format("%.3f", doubleTemp);
														
														FileUtils.formatSize(orgSizeByte, true);	
														orgUsageData.setValue(String.valueOf(orgSizeByte));
														orgUsageData.setPercent(orgSizePercent);	
														orgUsageData.setName(orgName);
														
														param.setOrgUsageSize(orgUsageData);
													}
													// Only this organization's content is subtracted, so
													// other organizations' content counts as system
													// here.
													systemSizeByte = usedSizeByte -  orgSizeByte;												
												}	
												
												/*Build view data*/
												
												/*Available Size*/
												double doubleTemp = ((double) availableSizeByte / (double) totalSizeByte) * 100;
												// Available and system percentages use the same
												// formula, bytes over the disk total times 100, with
												// three decimals. Total is fixed at 100.
												String availableSizePercent = String.format("%.3f", doubleTemp);					
												availableSize.setValue(String.valueOf(availableSizeByte));
												availableSize.setPercent(availableSizePercent);
												availableSize.setName("Available");

												/*System Size*/
												doubleTemp = ((double) systemSizeByte / (double) totalSizeByte) * 100;
												String systemSizePercent = String.format("%.3f", doubleTemp);
												systemSize.setValue(String.valueOf(systemSizeByte));
												systemSize.setPercent(systemSizePercent);
												systemSize.setName("System");

												/*Total Size*/
												totalSize.setValue(String.valueOf(totalSizeByte));
												totalSize.setPercent("100");
												totalSize.setName("Total");

												param.setSystemSize(systemSize);
												param.setAvailableSize(availableSize);														
												param.setTotalSize(totalSize);
												

											} catch (Exception e) {
	                                // Any failure is logged, and the partly filled resource is
	                                // still added and returned.
	                                logger.error("",e);
	                           }
												
												resource.add(param);
												return resource;
											} else {
												// popFileHistoryPeriods lists the available history
												// tables as number and month pairs. table_no is cast
												// to String from the row map and parsed, so a
												// non-numeric or non-String value throws.
												if(data.equalsIgnoreCase("popFileHistoryPeriods")) {
													NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
													
													List<Map> result = content_freq_dao.getPOPFileHistoryTableList();

													for(int i=0; i<result.size(); i++) {
														V2StatisticsContentResource param = new V2StatisticsContentResource();
														
														param.setTableNo(Integer.valueOf((String)result.get(i).get("table_no")));
														param.setTableDate((String)result.get(i).get("table_date"));
														
														resource.add(param);
														
													}
													return resource;
												} else {
													if(data.equalsIgnoreCase("popFileHistory")) {
														// popFileHistory has three chart formats, all scoped
														// to the caller's organization name.
														UserContainer userContainer = SecurityUtils.getUserContainer();

														
														if(format.equalsIgnoreCase("historyChart")) {
															NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();

															String tableDate;
															// Without a search month, the first row of the
															// history table list supplies it, which assumes at
															// least one table exists.
															tableDate = StrUtils.nvl(body.getSearchMonth()).equals("") ? "" : body.getSearchMonth();
															
															if(tableDate.equals("")) {
																List<Map> result = content_freq_dao.getPOPFileHistoryTableList();
																tableDate = result.get(0).get("table_date").toString();
															}
															// The month text is mapped to the table number that
															// the per-day queries read.
															String tableNo = content_freq_dao.getPOPFileHistoryMappingInfoByDate(tableDate);																															
															int total_count = 0;
													
															// tableDate must start with year and month separated
															// by '-'. YearMonth gives the day count, so a
															// February in a leap year yields 29 rows.
															YearMonth yearMonthObject = YearMonth.of(Integer.valueOf(tableDate.split("-")[0]), Integer.valueOf(tableDate.split("-")[1]));
															
															final int daysInMonth = yearMonthObject.lengthOfMonth();
																												
															String[] days = new String[daysInMonth];
													
															int receivecount[] = new int[daysInMonth];
															String day; 															
													
															String orgName = userContainer.getUser().getOrganization();
															
															// One resource per day of the month, with the day
															// number as text in type. When the DAO returns null
															// for a day, the count is left at its default.
															for (int index = 1; index <= daysInMonth; index++) {
																V2StatisticsContentResource param = new V2StatisticsContentResource();
																day = String.valueOf(index);

																Integer count = content_freq_dao.getCntReceviedSuccessByDate(tableNo,  String.valueOf(index), orgName);

																param.setType(day);
																if(count != null) 
																	param.setCount(count);
															
																resource.add(param);
															}																															
														}else if(format.equalsIgnoreCase("receivedChart")) {
															NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
															// startDate is split as year-month-day: the first
															// two parts name the monthly table, and the third is
															// parsed as the day, so '07' becomes 7 and is passed
															// on as '7'.
															String[] dateArr = startDate.split("-");
															String tableDate =  dateArr[0]+"-"+dateArr[1];
															int intDay = Integer.valueOf(dateArr[2]);
															String orgName = userContainer.getUser().getOrganization();
															// Paging defaults to the first ten devices when the
															// request omits it.
															int pageSize = 10;
															if(body.getPageSize() != null)
																pageSize = body.getPageSize();
															
															int startIndex = 0;
															if(body.getStartIndex() != null)
																startIndex = body.getStartIndex();
															
															String tableNo = content_freq_dao.getPOPFileHistoryMappingInfoByDate(tableDate);
															List<Map> result = content_freq_dao.getReceviedSuccesDeviceList(tableNo, String.valueOf(intDay), orgName, startIndex, pageSize);
															// The full count is copied onto each returned row so
															// the client can page without a separate call.
															int totCnt = content_freq_dao.getAllCntReceviedSuccesDevice(tableNo, String.valueOf(intDay), orgName);
															for(int i=0; i < result.size(); i++) {
																V2StatisticsContentResource param = new V2StatisticsContentResource();														
																
																param.setDeviceId((String)result.get(i).get("device_id"));
																param.setDeviceName((String)result.get(i).get("device_name"));
																param.setGroupName((String)result.get(i).get("group_name"));
																param.setTotalCount(totCnt);

																resource.add(param);																
															}
														}else if(format.equalsIgnoreCase("notReceivedChart")) {
															NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
															String[] dateArr = startDate.split("-");
															String tableDate =  dateArr[0]+"-"+dateArr[1];
															int intDay = Integer.valueOf(dateArr[2]);
															String orgName = userContainer.getUser().getOrganization();
															int pageSize = 10;
															if(body.getPageSize() != null)
																pageSize = body.getPageSize();
															
															int startIndex = 0;
															if(body.getStartIndex() != null)
																startIndex = body.getStartIndex();
															
															String tableNo = content_freq_dao.getPOPFileHistoryMappingInfoByDate(tableDate);
															Timestamp calTimestamp = null;
															// startDate was defaulted above, so the timestamp is
															// normally set. It is passed to both the list query
															// and the count query.
															if (startDate != null && !startDate.equals(""))
																calTimestamp= DateUtils.string2Timestamp(startDate, "yyyy-MM-dd");
															List<Map> result = content_freq_dao.getNotReceviedDeviceList(tableNo, String.valueOf(intDay), orgName, calTimestamp, startIndex, pageSize);
															int totCnt = content_freq_dao.getAllCntNotReceviedDevice(tableNo, String.valueOf(intDay), orgName, calTimestamp);
															
															for(int i=0; i < result.size(); i++) {
																V2StatisticsContentResource param = new V2StatisticsContentResource();														
																
																param.setDeviceId((String)result.get(i).get("device_id"));
																param.setDeviceName((String)result.get(i).get("device_name"));
																param.setGroupName((String)result.get(i).get("group_name"));
																param.setTotalCount(totCnt);
																
																resource.add(param);																
															}
														}
														
														// Returns the rows built by the matched format; any
														// other format returns an empty list.
														return resource;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		// Reached by countByType, countByDate and playFrequency, and by any data value that
		// matched no branch.
		return resource;
	}
	
	
	/**
	 * Resolves a comma-separated list of group ids into one array of device ids by querying each
	 * group in turn. An id that fails to parse, or a database error, is logged, and the loop moves
	 * on to the next id.
	 */
	private String[] getDeviceIdListbyGroupIds(String groupIds) throws Exception {
		String groupIdList[] = groupIds.split(",");
		List<String> allDeviceIdList = new ArrayList<String>();
		List<Map<String, String>> tmpDeviceIdList = null;
		int size = groupIdList.length;

		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		for (int i = 0; i < size; i++) {
			try {
				tmpDeviceIdList = deviceInfo.getDeviceIdListByGroup(Integer.valueOf(groupIdList[i]));
			} catch (NumberFormatException e) {
				logger.error("",e);
			} catch (SQLException e) {
				logger.error("",e);
			}
			if(tmpDeviceIdList != null) {
				for (int j = 0; j < tmpDeviceIdList.size(); j++) {
					// Only the device_id entry of each row is kept, in group order.
					allDeviceIdList.add(tmpDeviceIdList.get(j).get("device_id"));
				}
			}
		}
		return allDeviceIdList.toArray(new String[allDeviceIdList.size()]);
	}
	
	/**
	 * Returns the years that have report files for an organization. Types CONTENT and EVENT run
	 * the same query; any other type yields an empty year list rather than an error.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Statistics Manage Authority')")
	public V2StatisticsYearListResource getDetailReportYearList(Long organizationId, String type) throws Exception {
		// Authority is checked for the requested organization before any query runs.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, organizationId);
		List yearMapList = new ArrayList();
		List<String> yearList = new ArrayList<String>();
		
		if(type.equals("CONTENT")) {
			ProofOfPlayRawFileDao popRawFileDao = new ProofOfPlayRawFileDao();
			yearMapList = popRawFileDao.getYearListByRootGroupId(organizationId.intValue());
		}else if(type.equals("EVENT")) {
			ProofOfPlayRawFileDao eventPopRawFileDao = new ProofOfPlayRawFileDao();
			yearMapList = eventPopRawFileDao.getYearListByRootGroupId(organizationId.intValue());
		}
		
		String year = null;
		for (int y=0; y<yearMapList.size(); y++) {
			Map map = (Map)yearMapList.get(y);
			// toString handles the_year whether the row map holds it as a number or as text, but a
			// missing key throws.
			year = map.get("the_year").toString();
			yearList.add(year);
		}
		
		V2StatisticsYearListResource resource = new V2StatisticsYearListResource();
		
		resource.setYearList(yearList);
		
		return resource;
	}

	/**
	 * Builds a downloadable report for the data kinds count, playFrequency, storageUsages and
	 * popFileHistory. Each branch fills a map with fileName, sheetName, columnNames (entity
	 * property keys), fieldNames (localized headers in the same order) and dataList. When
	 * exportType is PDF, in any case, the map is returned inside a PdfBuilder view. Otherwise the
	 * Excel file is written straight to the response and the method returns null, as it also does
	 * for an unknown data kind.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Statistics Manage Authority')")
	public ModelAndView contentExport(String exportType, V2StatisticsContentExportParam body, HttpServletRequest request, HttpServletResponse response, String localeData) throws Exception {
		String data = body.getData();
		String startDate = body.getStartDate();
		String endDate = body.getEndDate();

		// The locale comes from the localeData argument, else from the user's stored locale, else
		// English.
		if(StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if(userLocale == null || userLocale.equalsIgnoreCase("")) {
				localeData = "en";
			}else {
				localeData = userLocale;
			}
		}
		Locale locale = new Locale(localeData);
		// Labels are read from the resource/messages bundle. Each lookup passes the English text
		// as its default message, but that inner English lookup throws NoSuchMessageException when
		// a key is missing altogether.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		
		String fileName = "";
		String sheetName = "";
		
		// count exports registered content as two Excel sheets: per-date counts by type, and
		// totals by type. The PDF variant carries only the first.
		if(data.equalsIgnoreCase("count")) {
			String MessageKey1 = "MESSAGE_STATISTICS_TABLE_COLUMN_CONTENT_REGISTERED_DATE_P";
			String MessageKey2 = "TEXT_TITLE_MOVIE_P";
			String MessageKey3 = "TEXT_TITLE_SOUND_P";
			String MessageKey4 = "DID_CMS_IMAGE";
			String MessageKey5 = "TEXT_TITLE_OFFICE_P";
			String MessageKey6 = "TEXT_TITLE_FLASH_P";
			String MessageKey7 = "DID_LAYOUTS_COMMON_LFD";
			String MessageKey8 = "DID_LAYOUTS_COMMON_PDF";
			String MessageKey10 = "TEXT_TITLE_VIDEOWALL_P";
			String MessageKey11 = "BUTTON_PROM";

			String created_date = rms.getMessage(MessageKey1, null, rms.getMessage(MessageKey1, null, new Locale("en")), locale);
			String movie = rms.getMessage(MessageKey2, null, rms.getMessage(MessageKey2, null, new Locale("en")), locale);
			String sound = rms.getMessage(MessageKey3, null, rms.getMessage(MessageKey3, null, new Locale("en")), locale);
			String image = rms.getMessage(MessageKey4, null, rms.getMessage(MessageKey4, null, new Locale("en")), locale);
			String office = rms.getMessage(MessageKey5, null, rms.getMessage(MessageKey5, null, new Locale("en")), locale);
			String flash = rms.getMessage(MessageKey6, null, rms.getMessage(MessageKey6, null, new Locale("en")), locale);
			String lfd = rms.getMessage(MessageKey7, null, rms.getMessage(MessageKey7, null, new Locale("en")), locale);
			String pdf = rms.getMessage(MessageKey8, null, rms.getMessage(MessageKey8, null, new Locale("en")), locale);
			String vwl = rms.getMessage(MessageKey10, null, rms.getMessage(MessageKey10, null, new Locale("en")), locale);
			
			String MessageKey12 = "DID_CMS_FTP";
			String MessageKey18 = "COM_LIST_TITLE_URL";

			String ftp = rms.getMessage(MessageKey12, null, rms.getMessage(MessageKey12, null, new Locale("en")), locale);
			String cifs = "CIFS";
			String dlk = "DLK";
			String lft = "LFT";
			String strm = "STRM";
			String html = "HTML";
			String url = rms.getMessage(MessageKey18, null, rms.getMessage(MessageKey18, null, new Locale("en")), locale);
			String sapp = "SAPP";
			String mediaTypeKey = "MESSAGE_STATISTICS_LEFT_MENU_SUB_CONTENT_TYPE_P";
			String contentNumberKey = "MESSAGE_STATISTICS_TABLE_COLUMN_CONTENT_NUMBER_P";
			String media_type = rms.getMessage(mediaTypeKey, null, rms.getMessage(mediaTypeKey, null, new Locale("en")), locale);
			String media_count = rms.getMessage(contentNumberKey, null, rms.getMessage(contentNumberKey, null, new Locale("en")), locale);
			
			//1. create file name
			fileName = "Content Registered List.xls";
			
			// exportType must not be null. Any value other than PDF, in any case, produces an
			// Excel file.
			if(exportType.toUpperCase().equals("PDF")) { 
				fileName = "Content Registered List.pdf";
			}
			
			//2. create sheet name
			String[] sheetName0 = {"New Content list", "Total Content List"};

	        //create column name & field name
			List<String[]> columnNames = new ArrayList<String[]>();
	        // Column keys and header labels are paired by position, 18 of each, so adding a type
	        // means extending both arrays at the same index.
	        String[] registeredContentListColumnName = {"create_date", "movie_count", "sound_count", "image_count", "office_count", "flash_count", "lfd_count"
	        		, "pdf_count", "etc_count", "vwl_count", "ftp_count", "cifs_count", "dlk_count", "lft_count", "strm_count", "html_count", "url_count", "sapp_count"};
	        String[] contentTypeListColumnName = {"media_type", "type_count"};
	        
	        columnNames.add(0, registeredContentListColumnName);
	        columnNames.add(1, contentTypeListColumnName);
	        
	        List<String[]> fieldNames = new ArrayList<String[]>();
	        String[] registeredContentListFieldNames = {created_date, movie, sound, image, office, flash, lfd, pdf, "ETC",
	        		vwl, "FTP", "CIFS", "DLK", "LFT", "Streaming", "HTML", "URL", "SAPP"};
	        String[] contentTypeListFieldNames = {media_type, media_count};
	        fieldNames.add(0, registeredContentListFieldNames);
	        fieldNames.add(1, contentTypeListFieldNames);
	        

            /*For downloading pdf*/
            String sheetNamePdf = "New Content list";
            // The PDF arrays mirror the Excel ones, except that the streaming header reads STRM
            // instead of Streaming.
            String[] columnNamesPdf = {"create_date", "movie_count", "sound_count", "image_count", "office_count", "flash_count", "lfd_count"
            		, "pdf_count", "etc_count", "vwl_count", "ftp_count", "cifs_count", "dlk_count", "lft_count", "strm_count", "html_count", "url_count", "sapp_count"};
            String[] fieldNamesPdf = {created_date, movie, sound, image, office, flash, lfd, pdf, "ETC", vwl, "FTP"
            		, "CIFS", "DLK", "LFT", "STRM", "HTML", "URL", "SAPP"};
            
        	// Dates are parsed with the user's own date format first and, if that throws, as
        	// yyyy-MM-dd; a second failure propagates. Both are then reformatted to yyyy-MM-dd for
        	// the query.
        	SimpleDateFormat sdfFrom = new SimpleDateFormat(SecurityUtils.getUserContainer().getUser().getDate_format());
        	SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd");
        	Date start_date = null;
        	Date end_date = null;
        	
        	try {
        		start_date = sdfFrom.parse(startDate);
        		end_date = sdfFrom.parse(endDate);
        	}catch(Exception e) {
        		start_date = sdfTo.parse(startDate);
        		end_date = sdfTo.parse(endDate);

        	}

        	String startPeriodDate  = sdfTo.format(start_date);
        	String endPeriodDate  = sdfTo.format(end_date);        	
            
     	   	List<Object[]> dataDeviceList = new ArrayList<Object[]>();
        	
        	// Created on first use and kept on the shared bean when no setter supplied one.
        	if(content_type_service == null)
        		content_type_service = new ContentTypeStatisticsService(); // content typecount stasitics setting
        	
        	List<ContentTypeListEntity> resultList = content_type_service.getRegisteredContentListByPeriod(startPeriodDate, endPeriodDate, request);
        	// periodically count stastics for each type
        	
        	int dataListSize = resultList.size();

		
        	Object[] dataList = new Object[dataListSize];		
        	for(int index = 0; index < dataListSize ; index++)
        		dataList[index] = resultList.get(index);

        	// Sheet data goes in at index 0 and 1 to match the order of sheetName0, columnNames
        	// and fieldNames.
        	dataDeviceList.add(0, dataList);

         	// contenttype and media count
         	List<ContentTypeEntity> contentTypeResultList = content_type_service.getTotalRegisteredContents(request);

         	int contentTypedataListSize = contentTypeResultList.size();
         	
         	String promKey = "BUTTON_PROM";
         	String prom = rms.getMessage(promKey, null, rms.getMessage(promKey, null, new Locale("en")), locale);

 				int size = contentTypeResultList.size(); 
 				// Media type codes in the totals are replaced in place by localized labels. ETC
 				// stays ETC, STRM becomes Streaming, and any unlisted code is left as it is.
 				for(int index = 0; index < size; index++) {
         		String type = contentTypeResultList.get(index).getMedia_type();
					logger.debug(type);
         		if(type.equals("ETC")) {
					contentTypeResultList.get(index).setMedia_type("ETC");
         		} else if(type.equals("FLASH")) {
         			contentTypeResultList.get(index).setMedia_type(flash);
         		} else if(type.equals("IMAGE")) {
         			contentTypeResultList.get(index).setMedia_type(image);
         		} else if(type.equals("LFD")) {
         			contentTypeResultList.get(index).setMedia_type(lfd);
         		} else if(type.equals("MOVIE")) {
         			contentTypeResultList.get(index).setMedia_type(movie);
         		} else if(type.equals("OFFICE")) {
         			contentTypeResultList.get(index).setMedia_type(office);
         		} else if(type.equals("PDF")) {
         			contentTypeResultList.get(index).setMedia_type(pdf);
         		} else if(type.equals("SOUND")) {
         			contentTypeResultList.get(index).setMedia_type(sound);
         		} else if(type.equals("VWL")) {
         			contentTypeResultList.get(index).setMedia_type(vwl);
         		} else if(type.equals("PROM")) {
         			contentTypeResultList.get(index).setMedia_type(prom);
         		} else if(type.equals("FTP")) {
					contentTypeResultList.get(index).setMedia_type(ftp);
				} else if(type.equals("CIFS")) {
					contentTypeResultList.get(index).setMedia_type(cifs);
				} else if(type.equals("DLK")) {
					contentTypeResultList.get(index).setMedia_type(dlk);
				} else if(type.equals("LFT")) {
					contentTypeResultList.get(index).setMedia_type(lft);
				} else if(type.equals("STRM")) {
					contentTypeResultList.get(index).setMedia_type("Streaming");
				} else if(type.equals("HTML")) {
					contentTypeResultList.get(index).setMedia_type(html);
				} else if(type.equals("URL")) {
					contentTypeResultList.get(index).setMedia_type(url);
				} else if(type.equals("SAPP")) {
					contentTypeResultList.get(index).setMedia_type(sapp);
				}

             }
         	
              Object[] typeDataList = new Object[contentTypedataListSize];	
              for(int index = 0; index < contentTypedataListSize; index++) {		
            	  typeDataList[index] = contentTypeResultList.get(index);
              }

              dataDeviceList.add(1, typeDataList);
              
              Map<String, Object> dataMap = new HashMap<String, Object>();
              dataMap.put("fileName", fileName);

              
            	// The PDF export carries only the per-date list, under its own sheet name and
            	// arrays.
            	if(exportType.toUpperCase().equals("PDF")) {
                    dataMap.put("sheetName", sheetNamePdf);
                    dataMap.put("columnNames", columnNamesPdf);
                    dataMap.put("fieldNames", fieldNamesPdf);
                    dataMap.put("dataList", dataList);

                	PdfBuilder pdfView = new PdfBuilder();
                	return new ModelAndView(pdfView, dataMap);
             	}else {
 	    	       dataMap.put("sheetName", sheetName0);
 	    	       dataMap.put("columnNames", columnNames);
 	    	       dataMap.put("fieldNames", fieldNames);
 	    	       dataMap.put("dataList", dataDeviceList);
 	            
 	    	       if(downloadService == null)  
 	    		       downloadService = new DeviceStatisticsDownloadService();
 	    	       // Writes both sheets to the response. The method then returns null, since the
 	    	       // output has already been sent.
 	    	       downloadService.downloadExcel2SheetsFile(dataMap, response);
            	}
		}else if(data.equalsIgnoreCase("playFrequency")) {
			// playFrequency export: the rows come from getRequestedDataFromServer, and the columns
			// depend on the layout it reports.
			String content_name = rms.getMessage("TEXT_CONTENT_NAME_P", null, rms.getMessage("TEXT_CONTENT_NAME_P", null, new Locale("en")), locale);
			String play_count = rms.getMessage("MESSAGE_STATISTICS_TABLE_COLUMN_CONTENT_PLAY_TIME_P", null, rms.getMessage("MESSAGE_STATISTICS_TABLE_COLUMN_CONTENT_PLAY_TIME_P", null, new Locale("en")), locale);
			String log_quarter = rms.getMessage("MIS_TEXT_STATISTICS_POP_QUARTER_P", null, rms.getMessage("MIS_TEXT_STATISTICS_POP_QUARTER_P", null, new Locale("en")), locale);
			String play_dow_string = rms.getMessage("TEXT_WEEKDAY_P", null, rms.getMessage("TEXT_WEEKDAY_P", null, new Locale("en")), locale);
			String duration_string = rms.getMessage("TABLE_PLAY_TIME_P", null, rms.getMessage("TABLE_PLAY_TIME_P", null, new Locale("en")), locale);
			
			//content frequency menu
			String simple_selected_time = body.getTime();
			String simple_selected_unit = body.getUnit();
			
			//3. 콘텐츠 아이디 및 그룹아이디를 콤마로 구분하여 전달한다.
			List<String> contentIds = body.getContentIds();
			int i;
			
			String contentIdsStr = "";
			// Content ids are joined with commas and no spaces: ['a', 'b'] becomes 'a,b', and an
			// empty list gives the empty string.
			for(i = 0 ; i < contentIds.size(); i++) {
				if(i != 0)
					contentIdsStr = contentIdsStr + ",";
				
				contentIdsStr = contentIdsStr + contentIds.get(i);
			}

			List<Long> groupIds = body.getGroupIds();
			String groupIdsStr = "";
			for(i = 0; i < groupIds.size(); i++) {
				if(i != 0)
					groupIdsStr = groupIdsStr + ",";
				
				groupIdsStr = groupIdsStr + groupIds.get(i).toString();
			}

			//1. create file name
			fileName = "ContentFrequency_" + simple_selected_time + "_" + simple_selected_unit + ".xls";
			
			if(exportType.toUpperCase().equals("PDF")) { 
				fileName = "ContentFrequency_" + simple_selected_time + "_" + simple_selected_unit + ".pdf";
			}

			//2. create sheet name
			sheetName = "ContentFrequency_"+ simple_selected_time;

			// Same two-step date parsing as the count export; here the dates matter only for the
			// custom period.
			SimpleDateFormat sdfFrom = new SimpleDateFormat(SecurityUtils.getUserContainer().getUser().getDate_format());
	    	SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd");
	    	Date start_date = null;
	    	Date end_date = null;
	    	
	    	try {
	    		start_date = sdfFrom.parse(startDate);
	    		end_date = sdfFrom.parse(endDate);
	    	}catch(Exception e) {
	    		start_date = sdfTo.parse(startDate);
	    		end_date = sdfTo.parse(endDate);

	    	}
			
			//7. data 생성
    		List<NewContentFrequencyEntity> resultList;
    		String column_option;
    		// Locks the bean so that the list and the column layout read back come from the same
    		// call. Without the lock, a concurrent export could overwrite column in between.
    		synchronized (this) {
    			resultList = getRequestedDataFromServer(
    					request, simple_selected_time, simple_selected_unit, contentIdsStr, groupIdsStr, sdfTo.format(start_date), sdfTo.format(end_date));
    			column_option = getColumn();
    		}

			String columnNames[] = null;
			String fieldNames[] = null;
			
			ArrayList<String> myColumnNames = new ArrayList<String>();
			ArrayList<String> myFieldNames = new ArrayList<String>();
			// Layout per column option: column keys and headers are appended in matching order. An
			// unmatched option leaves both arrays empty.
			if (column_option.equalsIgnoreCase("no_timeinfo")) {
				myColumnNames.add("content_name");
				myColumnNames.add("play_count");
				myColumnNames.add("duration_string");
				
				myFieldNames.add(content_name);
				myFieldNames.add(play_count);
				myFieldNames.add(duration_string);
			} else if (column_option.equalsIgnoreCase("log_quarter")) {
				myColumnNames.add("log_quarter");
				myColumnNames.add("content_name");
				myColumnNames.add("play_count");
				myColumnNames.add("duration_string");
				
				myFieldNames.add(log_quarter);
				myFieldNames.add(content_name);
				myFieldNames.add(play_count);
				myFieldNames.add(duration_string);
			} else if (column_option.equalsIgnoreCase("play_dow")) {
				myColumnNames.add("play_dow_string");
				myColumnNames.add("content_name");
				myColumnNames.add("play_count");
				myColumnNames.add("duration_string");
				
				myFieldNames.add(play_dow_string);
				myFieldNames.add(content_name);
				myFieldNames.add(play_count);
				myFieldNames.add(duration_string);
			} else if (column_option.equalsIgnoreCase("time_string")) {
				String label_time_string = null;
				// The header for the time column follows the unit; a unit outside this list gives
				// a null header.
				if (simple_selected_unit.equalsIgnoreCase("quarter")) {
					label_time_string = rms.getMessage("MIS_TEXT_STATISTICS_POP_QUARTER_P", null, rms.getMessage("MIS_TEXT_STATISTICS_POP_QUARTER_P", null, new Locale("en")), locale);
				} else if (simple_selected_unit.equalsIgnoreCase("month")) {
					label_time_string = rms.getMessage("TEXT_MONTH2_P", null, rms.getMessage("TEXT_MONTH2_P", null, new Locale("en")), locale);
				} else if (simple_selected_unit.equalsIgnoreCase("dow")) {
					label_time_string = rms.getMessage("TEXT_WEEKDAY_P", null, rms.getMessage("TEXT_WEEKDAY_P", null, new Locale("en")), locale);
				} else if (simple_selected_unit.equalsIgnoreCase("week")) {
					label_time_string = rms.getMessage("MIS_TEXT_STATISTICS_POP_WEEK_P", null, rms.getMessage("MIS_TEXT_STATISTICS_POP_WEEK_P", null, new Locale("en")), locale);
				} else if (simple_selected_unit.equalsIgnoreCase("day")) {
					label_time_string = rms.getMessage("TEXT_DAY_P", null, rms.getMessage("TEXT_DAY_P", null, new Locale("en")), locale);
				} else if (simple_selected_unit.equalsIgnoreCase("hour")) {
					label_time_string = rms.getMessage("COM_TEXT_HOUR_P", null, rms.getMessage("COM_TEXT_HOUR_P", null, new Locale("en")), locale);
				} else if (simple_selected_unit.equalsIgnoreCase("second")) {
					label_time_string = rms.getMessage("COM_SID_SEC", null, rms.getMessage("COM_SID_SEC", null, new Locale("en")), locale);
				}
				myColumnNames.add("time_string");
				myColumnNames.add("content_name");
				myColumnNames.add("play_count");
				myColumnNames.add("duration_string");
				
				myFieldNames.add(label_time_string);
				myFieldNames.add(content_name);
				myFieldNames.add(play_count);
				myFieldNames.add(duration_string);
			} else if (column_option.equalsIgnoreCase("by_second")) {
				// by_second rows have no play count column, only time, name and duration.
				myColumnNames.add("time_string");
				myColumnNames.add("content_name");
				myColumnNames.add("duration_string");

				String time_string = rms.getMessage("COM_SID_SEC", null, rms.getMessage("COM_SID_SEC", null, new Locale("en")), locale);
				myFieldNames.add(time_string);
				myFieldNames.add(content_name);
				myFieldNames.add(duration_string);

			}

			columnNames = new String[myColumnNames.size()];
			columnNames = myColumnNames.toArray(columnNames);

			fieldNames = new String[myFieldNames.size()];
			fieldNames = myFieldNames.toArray(fieldNames);
			
			Object[] dataList = null;
			// A null result list, from an unmatched period or unit, is passed on as a null
			// dataList.
			if(resultList != null) {
	        	int dataListSize = resultList.size();
	        	
	        	dataList = new Object[dataListSize];		
	        	for(int index = 0; index < dataListSize; index++) {
	        		dataList[index] = resultList.get(index);
	        	}
			}
	          
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);
			
        	// PDF returns a view. Otherwise the single-sheet Excel file is written to the response
        	// and the method falls through to return null.
        	if(exportType.toUpperCase().equals("PDF")) {
            	PdfBuilder pdfView = new PdfBuilder();
            	return new ModelAndView(pdfView, dataMap);
         	}
            if(downloadService == null)
            	downloadService = new DeviceStatisticsDownloadService();
            downloadService.downloadExcelFile(dataMap, response);
		}else if(data.equalsIgnoreCase("storageUsages")) {
			String organization = rms.getMessage("TABLE_ORGANIZATION_P", null, rms.getMessage("TABLE_ORGANIZATION_P", null, new Locale("en")), locale);
			String user_group = rms.getMessage("COM_TABLE_GROUP_NAME_P", null, rms.getMessage("COM_TABLE_GROUP_NAME_P", null, new Locale("en")), locale);
			String user_id = rms.getMessage("COM_DID_ADMIN_USER_USERID", null, rms.getMessage("COM_DID_ADMIN_USER_USERID", null, new Locale("en")), locale);
			String user_name = rms.getMessage("COM_TEXT_USER_NAME_P", null, rms.getMessage("COM_TEXT_USER_NAME_P", null, new Locale("en")), locale);
			String system_usage = rms.getMessage("MIS_SID_STORAGE_SPACE_USAGE", null, rms.getMessage("MIS_SID_STORAGE_SPACE_USAGE", null, new Locale("en")), locale);
			// The unit suffix is appended to the localized header and is not itself translated.
			system_usage += " (MB)";
			int i;
			
			//1. create file name
			fileName = "ContentStorage.xls";
			
			if(exportType.toUpperCase().equals("PDF")) { 
				fileName = "ContentStorage.pdf";
			}

			//2. create sheet name
			sheetName = "ContentStorage";
			
			List<String> orgIdList = body.getSelectedOrganizationIds();
			
			//7. data 생성
			String columnNames[] = null;
			String fieldNames[] = null;
			
			ArrayList<String> myColumnNames = new ArrayList<String>();
			ArrayList<String> myFieldNames = new ArrayList<String>();

			myColumnNames.add("organization");
			myColumnNames.add("user_group");
			myColumnNames.add("user_id");
			myColumnNames.add("user_name");
			// system_usage_MB_float is the entity property read for the usage column.
			myColumnNames.add("system_usage_MB_float");
			
			myFieldNames.add(organization);
			myFieldNames.add(user_group);
			myFieldNames.add(user_id);
			myFieldNames.add(user_name);
			myFieldNames.add(system_usage);
		
			columnNames = new String[myColumnNames.size()];
			columnNames = myColumnNames.toArray(columnNames);

			fieldNames = new String[myFieldNames.size()];
			fieldNames = myFieldNames.toArray(fieldNames);
						
			ContentStatisticsDao contentStaticsDao = new ContentStatisticsDao();
			Map<String, Object> dataMap = new HashMap<String, Object>();
			Object[] dataList = null;
			List<ContentStorageEntity> resultListTotal = new ArrayList<ContentStorageEntity>();
			
			// dataListIndex rises in step with index, so the two always hold the same value.
			int dataListIndex = 0;
			// Rows of each selected organization are appended in request order.
			// selectedOrganizationIds must not be null.
			for (i = 0; i < orgIdList.size(); i++) {
				List<ContentStorageEntity> resultList = new ArrayList<ContentStorageEntity>();
				resultList = contentStaticsDao.getContentStorageUsageList(orgIdList.get(i));
				resultListTotal.addAll(resultList);
			}
			
			if (resultListTotal != null) {
				int dataListSize = resultListTotal.size();
				dataList = new Object[dataListSize];
				for (int index = 0; index < dataListSize; index++) {
					dataList[dataListIndex] = resultListTotal.get(index);
					dataListIndex++;
				}
			}
			
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);
			
			if(exportType.toUpperCase().equals("PDF")) {
				PdfBuilder pdfView = new PdfBuilder();
				return new ModelAndView(pdfView, dataMap);
			} else {
				if(downloadService == null)
					downloadService = new DeviceStatisticsDownloadService();
				downloadService.downloadExcelFile(dataMap, response);
			}
		}else if(data.equalsIgnoreCase("popFileHistory")) {
			// popFileHistory exports one month of receive history. searchMonth names both the
			// table to read and the sheet.
			String tableDate = body.getSearchMonth();
			NewContentFrequencyStatisticsForChartDao content_freq_dao = new NewContentFrequencyStatisticsForChartDao();
			String tableNo = content_freq_dao.getPOPFileHistoryMappingInfoByDate(tableDate);
			List<ProofOfPlayReceiveHistoryEntity> resultList = content_freq_dao.getMonthlyHistoryByTableNo(tableNo);
     	
			int dataListSize = resultList.size();
      	
			Object[] dataList = new Object[dataListSize];
			for(int index = 0; index < dataListSize ; index++) {
				dataList[index] = resultList.get(index);
			}
			fileName = "POP_RECEIVE_" + tableDate + ".xls";
			if(exportType.toUpperCase().equals("PDF")) { 
				fileName = "POP_RECEIVE_" + tableDate + ".pdf";
			}
      	
			// Thirty-one day columns are present whatever the month's length, and keys and headers
			// are the same strings.
			String[] columnName = {"device_id", "DAY1",  "DAY2",  "DAY3",  "DAY4",  "DAY5",
					"DAY6",  "DAY7",  "DAY8",  "DAY9",  "DAY10", "DAY11", "DAY12", "DAY13",
					"DAY14", "DAY15", "DAY16", "DAY17", "DAY18", "DAY19", "DAY20",
					"DAY21", "DAY22", "DAY23", "DAY24", "DAY25", "DAY26", "DAY27",
					"DAY28", "DAY29", "DAY30", "DAY31"};

			String[] fieldName = {"device_id", "DAY1",  "DAY2",  "DAY3",  "DAY4",  "DAY5",
					"DAY6",  "DAY7",  "DAY8",  "DAY9",  "DAY10", "DAY11", "DAY12", "DAY13",
					"DAY14", "DAY15", "DAY16", "DAY17", "DAY18", "DAY19", "DAY20",
					"DAY21", "DAY22", "DAY23", "DAY24", "DAY25", "DAY26", "DAY27",
					"DAY28", "DAY29", "DAY30", "DAY31"};

			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", tableDate);
			dataMap.put("columnNames", columnName);
			dataMap.put("fieldNames", fieldName);
			dataMap.put("dataList", dataList);
   
			if(exportType.toUpperCase().equals("PDF")) {
				PdfBuilder pdfView = new PdfBuilder();
				return new ModelAndView(pdfView, dataMap);
			}else {
				if(downloadService == null)
					downloadService = new DeviceStatisticsDownloadService();
				downloadService.downloadExcelFile(dataMap, response);
			}
		}	
		
		// Reached after an Excel file has been written, or when data matched no export kind.
		return null;
	}

}
