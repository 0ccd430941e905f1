/*
 * Builds the open API's statistics summaries: device approval, errors, connections, panel state,
 * schedules, content types and play frequency. Each result is wrapped in a ResultList together
 * with its row count. A caller first hands a token to setToken, which looks up the logged-in user
 * in TokenRegistry, and most queries then limit their data to that user's root group id. Most
 * methods that take a start and end date first run OpenApiParameterValidator.checkPeriod and
 * return null when it fails. The methods pull raw rows from statistics DAOs and device group
 * managers, then sum, filter or relabel them in memory, and many of them log a caught exception
 * and return whatever was gathered before it.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.statistics.dao.ContentFrequencyStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.ContentStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.DeviceApproveStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.DeviceConnectionDao;
import com.samsung.magicinfo.framework.statistics.dao.DeviceErrorStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.ScheduleStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.StatisticsDataDao;
import com.samsung.magicinfo.framework.statistics.entity.ApprovedDeviceEntity;
import com.samsung.magicinfo.framework.statistics.entity.ApprovedDeviceTableEntity;
import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;
import com.samsung.magicinfo.framework.statistics.entity.PeriodApprovedDeviceEntity;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceConnectionEntity;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceGroupConnectionEntity;
import com.samsung.magicinfo.framework.statistics.entity.connection.DevicePanelOnEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentCodeMediaEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentPeriodFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTimeRangeFrequencyEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeListEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodGroupTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodNTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.error.PeriodTypeErrorEntity;
import com.samsung.magicinfo.framework.statistics.entity.schedule.GroupScheduleEntity;
import com.samsung.magicinfo.framework.statistics.entity.schedule.ScheduleGroupEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.service.statistics.FrequencyStatisticsService;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;

/**
 * With prototype scope Spring creates a new instance for each lookup, so the token and user held
 * below belong to that instance rather than being shared across callers.
 */
@Service("openApiPremiumStatisticsService")
@Scope("prototype")
public class PremiumStatisticsService 
{
	static Logger logger = LoggingManagerV2.getLogger(PremiumStatisticsService.class);
	/**
	 * Holds the last value passed to setToken; only getToken reads it back.
	 */
	String token = null;
	/**
	 * Stays null until setToken runs, and the query methods call user.getUser() without a null
	 * check, so setToken must be called before any method that reads the user's groups.
	 */
	private UserContainer user = null;
	public String getToken() 
	{
		return token;
	}
	public void setToken(String token)
	{
		this.token = token;
		// Looks the token up in the process-wide registry and caches the mapped UserContainer, so
		// later queries reuse it without another lookup.
		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		user = (UserContainer) tr.getUserObject(token);
	}	
	
	/**
	 * summary 승인/미승인 디바이스 수 가져오기
	 * @return 결과값(승인/미승인 디바이스 수)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Server Setup Manage Authority')")
    public ResultList getSummaryStatistics() throws OpenApiServiceException
	{
		// Produces exactly two rows, approved then unapproved, and does not use the stored user,
		// so its counts are not limited to the caller's organization.
		ResultList resultList = new ResultList();
    	StatisticsDataDao statisticsDataDao = new StatisticsDataDao();
    	List<Object> temp = null;
    	// Only the first element of the DAO result is read, and it is cast to a map whose keys
    	// approved_device and unapproved_device carry the two counts; an empty list makes get(0)
    	// throw.
    	temp = statisticsDataDao.getBeanListApprovedDevice();
    	Map<String, Object> data = (Map<String, Object>)temp.get(0);
    	
    	// Labels come from the resource/messages bundle in OpenApiParameterValidator.locale, so
    	// the status text of each row is localized while the counts are not.
    	ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");
        String MessageKey1 = "MESSAGE_STATISTICS_TABLE_COLUMN_APPROVE_APPROVE_DEVICE_NUMBER_P";
        String MessageKey2 = "MESSAGE_STATISTICS_TABLE_COLUMN_APPROVE_UNAPPROVE_DEVICE_NUMBER_P";
        String approvedDevice = rms.getMessage(MessageKey1, null, OpenApiParameterValidator.locale);
        String unapprovedDevice = rms.getMessage(MessageKey2, null, OpenApiParameterValidator.locale);
                		
		List<ApprovedDeviceEntity> list_data = new ArrayList<ApprovedDeviceEntity>();
		
		//approved device
		ApprovedDeviceEntity approved = new ApprovedDeviceEntity();
		approved.setStatus(approvedDevice);
		// The value goes through toString before parsing, so any numeric object works; text that
		// is not an integer throws NumberFormatException, and this method does not catch it.
		int approved_device = Integer.parseInt(data.get("approved_device").toString());
		approved.setCount(approved_device);		
		
		//unapproved device
		ApprovedDeviceEntity unapproved = new ApprovedDeviceEntity();
		unapproved.setStatus(unapprovedDevice);
		int unapproved_device = Integer.parseInt(data.get("unapproved_device").toString());
		unapproved.setCount(unapproved_device);
		
		//put to list
		list_data.add(0, approved);
		list_data.add(1, unapproved);		
		
		resultList.setResultList(list_data);
		resultList.setTotalCount(list_data.size());
		
		return resultList;
	}
	
	/**
	 * summary 기간별 에러 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(기간별 에러 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getErrorOccurrenceListByPeriod( String start_date, String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		// A failed period check returns null rather than an empty ResultList, so callers must
		// handle null.
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();
		DeviceErrorStatisticsDao device_error_dao = new	DeviceErrorStatisticsDao();
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		// The root group id is narrowed through its decimal text; an id outside the int range
		// would throw NumberFormatException.
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<PeriodErrorEntity> result_list = null;
		
		//get the distinct event dates in the period
		result_list	= device_error_dao.getDistinctDate(start_date, end_date);
		int	result_size	= result_list.size();
		
		try
		{		
			// Device ids come from the whole subtree under the user's root group, so the sums
			// cover every device of that organization.
			List<String> device_id_list	= device_group_info.getChildDeviceIdList(org_id, true);
			int	list_size =	device_id_list.size();
			
			//get lists from the other devices and add to the orginal list			
			for	(int	index = 0;	index	< list_size; index++)
			{
				String device_id = device_id_list.get(index);
				List<PeriodErrorEntity>	temp = new ArrayList<PeriodErrorEntity>();

				temp	= device_error_dao.getPeriodErrorDataForADevice(start_date, end_date,	device_id);
				int	temp_size =	temp.size();				
								
				// For each device, each output date is matched against that device's dated rows
				// and the alarm numbers are added on. For example, rows A:0 and B:0, with device 1
				// reporting A:2 and device 2 reporting A:1 and B:3, end as A:3 and B:3.
				for	(int	i	= 0; i	< result_size; i++)
				{
					String comp_date = result_list.get(i).getEvent_date();							
							
					for	(int	j	= 0; j	< temp_size; j++)
					{
						String target_date = temp.get(j).getEvent_date();								
								
						if(comp_date.equals(target_date))
						{
							int	alarm_cnt	= result_list.get(i).getAlarm_number();
							alarm_cnt	+= temp.get(j).getAlarm_number();
							result_list.get(i).setAlarm_number(alarm_cnt);								
						}
					}
				}
			}
		}		
		catch	(Exception e)
		{
			logger.debug(e.getCause());
		}	
		
		int	temp_count = result_list.size();

		//discard the null data
		for	(int	index	= 0; index	< temp_count;	index++)
		{
			int	count	= result_list.get(index).getAlarm_number();
			logger.debug("ERROR COUNT "	+ count);
			if(count	==	0)
			{
				result_list.remove(index);
				temp_count--;
				index--;
			}
		}		
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 에러 타입별 에러 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(에러 타입별 에러 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getErrorOccurrenceListByErrorType(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
				
		ResultList resultList = new ResultList();		
		DeviceErrorStatisticsDao device_error_dao = new DeviceErrorStatisticsDao();
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<PeriodTypeErrorEntity> result_list = null;
		
		//find which error names exist in the period
		result_list	= device_error_dao.getDistinctErrorTypeByPeriod(start_date, end_date);
		int	result_size	= result_list.size();
		
		try
		{
			List<String> device_id_list	= device_group_info.getChildDeviceIdList(org_id, true);
			int	list_size =	device_id_list.size();
			
			for	(int	index = 0;	index	< list_size; index++)
			{
				String device_id = device_id_list.get(index);
				List<PeriodTypeErrorEntity>	temp = new ArrayList<PeriodTypeErrorEntity>();
				
				temp	= device_error_dao.getPeriodTypeErrorDataForADevice(start_date, end_date,	device_id);
				int	temp_size =	temp.size();				
				
				// Each device's per-name counts are added to the row whose event name matches
				// exactly. For example, a row for "LFD Fan Fault" at 0 plus device counts 2 and 4
				// ends at 6.
				for	(int	i	= 0; i	< result_size; i++)
				{
					String comp_name = result_list.get(i).getEvent_name();
					
					for	(int	j	= 0; j	< temp_size; j++)
					{
						String target_name = temp.get(j).getEvent_name();
						
						if(comp_name.equals(target_name))
						{							
							int	alarm_cnt	= result_list.get(i).getEvent_number();							
							alarm_cnt	+= temp.get(j).getEvent_number();
							result_list.get(i).setEvent_number(alarm_cnt);																
						}
					}
				}
			}
		}				
		catch	(Exception	e)
		{
			logger.error("",  e);
		}
		
		int	temp_count = result_list.size();		
		
		//discard the null data
		for	(int	index	= 0; index	< temp_count;	index++)
		{
			int	count	= result_list.get(index).getEvent_number();
			
			logger.debug("ERROR COUNT "	+ count);
			
			if(count	==	0)
			{
				result_list.remove(index);
				temp_count--;
				index--;
			}
		}			
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 기간 및 타입별 에러 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(기간 및 타입별 에러 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getErrorOccurrenceListByPeriodAndType(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();		
		DeviceErrorStatisticsDao device_error_dao = new DeviceErrorStatisticsDao();
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<PeriodNTypeErrorEntity> result_list = null;
		
		//find which error names and dates exist in the period
		result_list	= device_error_dao.getErrorTypeNDateByPeriod(start_date, end_date);
		int	result_size	= result_list.size();
		
		try
		{
			List<String> device_id_list	= device_group_info.getChildDeviceIdList(org_id, true);
			int	list_size =	device_id_list.size();
			
			for	(int	index = 0;	index	< list_size; index++)
			{
				String device_id = device_id_list.get(index);
				List<PeriodNTypeErrorEntity> temp = new ArrayList<PeriodNTypeErrorEntity>();
				
				temp	= device_error_dao.getPeriodNTypeErrorDataForADevice(start_date, end_date,	device_id);
				
				int	temp_size =	temp.size();
				
				for	(int	i	= 0; i	< result_size; i++)
				{
					String event_date = result_list.get(i).getEvent_date();
					String event_name = result_list.get(i).getEvent_name();
					
					for	(int	j	= 0; j	< temp_size; j++)
					{
						String temp_date = temp.get(j).getEvent_date();
						String temp_name = temp.get(j).getEvent_name();
						
						// A device row adds to an output row only when both its date and its name
						// match. A row dated A for a name counts only that name's errors on A, not
						// its errors on B.
						if(temp_date.equals(event_date) && temp_name.equals(event_name))
						{							
							int	cnt	= result_list.get(i).getEvent_number();							
							cnt	+= temp.get(j).getEvent_number();
							result_list.get(i).setEvent_number(cnt);			
						}
					}
				}
			}
		}				
		catch	(Exception	e)
		{
			logger.error("",  e);
		}
		
		int	temp_count = result_list.size();	
		
		// Pairs whose summed count stays zero are dropped, using the same step-back removal so
		// consecutive zeros are all removed.
		for	(int	index	= 0; index	< temp_count;	index++)
		{
			int	count	= result_list.get(index).getEvent_number();
			
			logger.debug("ERROR COUNT "	+ count);
			
			//discard the null data
			if(count	==	0)
			{
				result_list.remove(index);
				temp_count--;
				index--;
			}
		}
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 디바이스 그룹별 에러 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(디바이스 그룹별 에러 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getErrorOccurrenceListByDeviceGroup(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
				
		ResultList resultList = new ResultList();		
		DeviceErrorStatisticsDao device_error_dao = new DeviceErrorStatisticsDao();
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		// This list starts empty and is filled with one row per non-organization group, instead of
		// being seeded by a DAO query.
		List<PeriodGroupErrorEntity> result_list = new ArrayList<PeriodGroupErrorEntity>();		
		
		try
		{
			// Every group id under the user's root group is visited, and each id is narrowed to
			// int for the later lookups.
			List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
			int	group_list_cnt = group_list.size();
			int	cnt = 0;
	
			for	(int	index	= 0; index	< group_list_cnt;	index++)
			{
				DeviceGroup	temp = device_group_info.getGroup(group_list.get(index).intValue());
				PeriodGroupErrorEntity temp_entity = new PeriodGroupErrorEntity();
				temp_entity.setGroup_name(temp.getGroup_name());

				// A parent id of 0 marks the organization group itself, which gets no row; only
				// its sub groups are reported.
				if(temp.getP_group_id() != 0)
				{
					// The group's device ids are read and each device's error count for the period
					// is added, so a group with devices 3, 0 and 2 reports 5.
					List<String> device_list = device_group_info.getChildDeviceIdList(group_list.get(index).intValue());
					int	device_cnt = device_list.size();					
					int	error_count = 0;
					
					for	(int	i	= 0; i	< device_cnt;	i++)
					{
						String device_id = device_list.get(i);
							
						error_count += device_error_dao.getErrorCountForADevice(start_date, end_date,	device_id);
						logger.debug("ERROR COUNT "	+ error_count);							
					}
					
					temp_entity.setEvent_number(error_count);
					// Inserting at cnt is the same as appending, because cnt grows by one for each
					// row added.
					result_list.add(cnt, temp_entity);
					cnt++;
				}
			}			
		}		
		catch	(Exception	e)
		{
			logger.debug(e.getMessage());
			logger.error("",  e);
		}
		
		int	temp_count = result_list.size();

		// Groups whose summed error count is zero are removed, so only groups that had errors in
		// the period remain.
		for	(int	index	= 0; index	< temp_count;	index++)
		{
			int	count	= result_list.get(index).getEvent_number();
						
			logger.debug("ERROR COUNT "	+ count);
			
			if(count	==	0)
			{
				result_list.remove(index);
				temp_count--;
				index--;
			}
		}		
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 디바이스 그룹 및 에러 타입별 에러 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(디바이스 그룹 및 에러 타입별 에러 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getErrorOccurrenceListByDeviceGroupAndErrorType(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
				
		ResultList resultList = new ResultList();			
		DeviceErrorStatisticsDao device_error_dao = new DeviceErrorStatisticsDao();
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<PeriodGroupTypeErrorEntity> result_list = new ArrayList<PeriodGroupTypeErrorEntity>();	
		// Each non-organization group is given one entry for each of these four fixed error names,
		// in this order. Each count is summed over the group's direct child devices, and the
		// zero-count pass further down removes any entry whose event number is 0.
		String error_type_list[] = {"Disk Space Limit", "LFD Lamp Fault", "LFD Bright Sensor Fault", "LFD Fan Fault"};
		// The number of fixed error names sets both the size of each group's template and the
		// bound of the matching loops.
		int	error_type_size	= error_type_list.length;
		
		try
		{
			List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
			int	group_list_cnt = group_list.size();
	
			for	(int	index	= 0; index	< group_list_cnt;	index++)
			{
				DeviceGroup	temp = device_group_info.getGroup(group_list.get(index).intValue());
				PeriodGroupTypeErrorEntity temp_entity = new PeriodGroupTypeErrorEntity();
				temp_entity.setGroup_name(temp.getGroup_name());

				if(temp.getP_group_id() != 0)	//to filter out organization
				{					
					List<PeriodGroupTypeErrorEntity> temp_result = new ArrayList<PeriodGroupTypeErrorEntity>();
					
					// Building the template in list order means index err_cnt in temp_result
					// always lines up with the same index in error_type_list, which the summing
					// step below relies on.
					for	(int	err_cnt	= 0; err_cnt < error_type_size;	err_cnt++)	//initialize the list
					{
						PeriodGroupTypeErrorEntity pten_etn	= new PeriodGroupTypeErrorEntity();
						pten_etn.setGroup_name(temp.getGroup_name());
						pten_etn.setEvent_name(error_type_list[err_cnt]);						
						temp_result.add(err_cnt, pten_etn);
					}					
					
					// For each device of the group, the per-type rows for the period are fetched
					// and matched against the fixed names.
					List<String> device_list = device_group_info.getChildDeviceIdList(group_list.get(index).intValue());
					for	(int	i	= 0; i	< device_list.size();	i++)
					{
						List<PeriodTypeErrorEntity> type_list = device_error_dao.getPeriodTypeErrorDataForADevice(start_date, end_date,	device_list.get(i));
						for	(int	j	= 0; j	< type_list.size();	j++)
						{
							for	(int	err_cnt	= 0; err_cnt < error_type_size;	err_cnt++)
							{
								// Only the four fixed names are counted; any other event name a
								// device reports is ignored here.
								if(error_type_list[err_cnt].equals(type_list.get(j).getEvent_name()))
								{
									PeriodGroupTypeErrorEntity pten_etn	= temp_result.get(err_cnt);
									pten_etn.setEvent_number(pten_etn.getEvent_number() + type_list.get(j).getEvent_number());
								}
							}
						}
					}
					
					logger.debug("TEST GROUP "	+	temp.getGroup_name());

					for	(int	err_cnt	= 0; err_cnt < error_type_size;	err_cnt++)
					{
						PeriodGroupTypeErrorEntity pten_etn	= temp_result.get(err_cnt);
													
						result_list.add(pten_etn);
					}					
				}
			}			
		}		
		catch	(Exception	e)
		{
			logger.debug(e.getMessage());
			logger.error("",  e);
		}
		
		int	temp_count = result_list.size();
		
		//discard the null data
		for	(int	index	= 0; index	< temp_count;	index++)
		{
			int	count	= result_list.get(index).getEvent_number();
						
			logger.debug("ERROR COUNT "	+ count);
			
			if(count	==	0)
			{
				result_list.remove(index);
				temp_count--;
				index--;
			}
		}
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 디바이스 그룹별 연결 상태 리스트 가져오기
	 * @return 결과값(디바이스 그룹별 연결 상태 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getConnectionStatusForEachDeviceGroupList() throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();		
		DeviceConnectionDao	connection_dao = new DeviceConnectionDao();
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		int	list_size	= 0;
		List<DeviceGroupConnectionEntity> result_list = new ArrayList<DeviceGroupConnectionEntity>();
		// Holds the name of the most recently seen organization group; the prefix given to a
		// "default" group depends on the organization group coming before it in the list.
		String org_name	= "";
		
		try
		{
			//get the all the groups that are children of organization
			List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
			int	group_list_cnt = group_list.size();
			
			int	cnt	= 0;
			for	(int	index	= 0; index	< group_list_cnt;	index++)
			{
				DeviceGroup	temp = device_group_info.getGroup(group_list.get(index).intValue());
				DeviceGroupConnectionEntity	temp_entity	= new DeviceGroupConnectionEntity();				
								
				// A group named exactly "default" is shown as the organization name, a space, then
				// "default", so default groups of different organizations can be told apart.
				if(temp.getGroup_name().equals("default"))
				{
					temp_entity.setGroup_name(org_name + " " + temp.getGroup_name());					
				}
				else
				{
					temp_entity.setGroup_name(temp.getGroup_name());
				}
				
				temp_entity.setGroup_id(temp.getGroup_id());				
				
				// The organization group itself gets no row, but its name is remembered for the
				// default groups that follow.
				if(temp.getP_group_id() != 0)	//to filter out organization
				{
					result_list.add(cnt, temp_entity);
					cnt++;
				}
				else
				{
					org_name = temp.getGroup_name();
				}
			}		
		
			MonitoringManager motMgr	=	MonitoringManagerImpl.getInstance();
			DeviceMonitoring monitoring	= new	DeviceMonitoring();
			
			//get the connection status for each device
			List<DeviceMonitoring> device_list = connection_dao.getApprovedDeviceList();
			list_size = device_list.size();			
			int	loop_cnt = result_list.size();	
							
			for	(int	i	= 0; i	< list_size; i++)
			{
				monitoring = device_list.get(i);
				String device_id = monitoring.getDevice_id();
				Long group_id = monitoring.getGroup_id();
				// Connection state is checked live for each device through the monitoring manager,
				// so the counts reflect the moment of the call.
				boolean is_connected = motMgr.isConnected(device_id);
				
				//increase the connection/disconnection count for the group that the device belongs to
				for	(int	index	= 0; index	< loop_cnt; index++)
				{
					// Devices with no group id are skipped, and group ids are compared as int
					// values.
					if(group_id != null && result_list.get(index).getGroup_id().intValue() == group_id.intValue())
					{
						if(is_connected)
						{
							int	count = result_list.get(index).getConnection_count();
							count += 1;
							result_list.get(index).setConnection_count(count);
						}
						else
						{
							int	count =	 result_list.get(index).getDisconnection_count();
							count += 1;
							result_list.get(index).setDisconnection_count(count);
						}						
						
						// Each matched device raises the group total by one, so a group's total
						// always equals its connected plus disconnected counts.
						result_list.get(index).setTotal_device_number(result_list.get(index).getTotal_device_number() + 1);
					}
				}
			}
		}		
		catch (Exception e) 
		{
			logger.error("",  e);
		}
		finally
		{
			logger.debug("DWR Function getDeviceGroupConnectionCurrentStatusData() execution completed!");			
		}
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 현재 디바이스 연결 상태 가져오기
	 * @return 결과값(현재 디바이스 연결 상태)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getCurrentDeviceConnectionStatusList() throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();
		DeviceGroupInfo device_group_info = DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());
		int connected_count = 0;
		int disconnected_count = 0;
		
		int list_size =	0;
		int total_cnt =	0;
		
		try
		{
			// Every device id under the user's root group is checked, approved or not.
			List<String> device_id_list	= device_group_info.getChildDeviceIdList(org_id, true);
			list_size =	device_id_list.size();
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();			
			
			//get the connection status for each device
			for	(int	i	= 0; i	< list_size; i++)
			{
				boolean is_connected = motMgr.isConnected(device_id_list.get(i));
								
				// Unapproved devices are skipped entirely, so the total counts approved devices
				// only. For example, 5 devices with 4 approved and 3 of those connected give total
				// 4, connected 3, disconnected 1.
				boolean is_approved	= motMgr.getApprovalStatus(device_id_list.get(i));
				
				logger.debug("TEST "	+	is_approved);
				
				if(is_approved)
				{
					if(is_connected)
					{
						connected_count++;
					}
					else
					{
						disconnected_count++;
					}
					total_cnt++;
				}
			}
		}				
		catch	(Exception e)
		{
			logger.error("",  e);
		}
		
		// Exactly one summary row is always returned; if the lookup failed, its counts reflect
		// only the devices checked before the failure.
		List<DeviceConnectionEntity> result_list = new ArrayList<DeviceConnectionEntity>();
		DeviceConnectionEntity result = new DeviceConnectionEntity();
		
		result.setTotal_device_number(total_cnt);
		result.setConnected_device_number(connected_count);
		result.setDisconnected_device_number(disconnected_count);
		
		result_list.add(0,	result);
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 단말기 on/off 상태 리스트 가져오기
	 * @return 결과값(단말기 on/off 상태 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getPanelOnOffStatusList() throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();
		DeviceGroupInfo device_group_info = DeviceGroupInfoImpl.getInstance();
		Long root_group_id = user.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());
		int connected_count = 0;
		int panel_on_count = 0;
		int panel_off_count = 0;
		
		int list_size =	0;
		
		try
		{
			List<String> device_id_list	= device_group_info.getChildDeviceIdList(org_id, true);
			list_size =	device_id_list.size();
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
			
			//get the connection and panel on status for each device
			for	(int	i	= 0; i	< list_size; i++)
			{	
				// Reset for each device so that a panel value cannot carry over from a previous
				// device.
				long is_panel_on = 0;
				
				boolean is_connected = motMgr.isConnected(device_id_list.get(i));
				
				// Only connected devices are counted, so on plus off always equals the connected
				// total; disconnected devices appear nowhere in the result.
				if(is_connected)
				{
					Object temp = motMgr.getPlayingContent(device_id_list.get(i));
					
					// A connected device with no playing-content record is counted as panel off.
					if(temp == null)
					{
						panel_off_count++;
					}
					else
					{						
						// A panel status of 0 is counted as on and any other value as off. For
						// example, statuses 0, 1 and 0 give on 2 and off 1.
						is_panel_on	= motMgr.getPlayingContent(device_id_list.get(i)).getPanelStatus();
						
						if(is_panel_on == 0)
						{
							panel_on_count++;
						}
						else
						{						
							panel_off_count++;
						}
					}
					
					connected_count++;
				}				
			}
		}		
		catch	(Exception	e)
		{
			logger.error("",  e);
		}
		
		// The result is always a single row, even when the device lookup failed and every count is
		// zero.
		List<DevicePanelOnEntity> result_list = new ArrayList<DevicePanelOnEntity>();	
		DevicePanelOnEntity result = new DevicePanelOnEntity();
		
		result.setTotal_connected_device_number(connected_count);
		result.setPanel_on_device_number(panel_on_count);
		result.setPanel_off_device_number(panel_off_count);
		
		result_list.add(0,	result);
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 기간별 승인 디바이스 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(기간별 승인 디바이스 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getApprovedDeviceListByPeriod(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();		
		DeviceApproveStatisticsDao device_dao = new DeviceApproveStatisticsDao();
		// This method uses the user's own group name and id instead of the root group, so its
		// scope follows the user's group.
		String group_name = user.getUser().getGroup_name();
		Long group_id = user.getUser().getGroup_id();		
		
		logger.debug("GROUP NAME IS "	+	group_name);
		List<PeriodApprovedDeviceEntity> result_list = null;		
		result_list	=	device_dao.getPeriodApprovedDeviceList(start_date, end_date, group_name, group_id);
		resultList.setResultList(result_list);
		// The DAO list is used without a null check.
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 현재 상태별 승인 디바이스 리스트 가져오기
	 * @return 결과값(현재 상태별 승인 디바이스 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getApprovedDeviceListByCurrentStatus() throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();		
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		DeviceApproveStatisticsDao device_dao = new DeviceApproveStatisticsDao();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	  group_id = Integer.parseInt(root_group_id.toString());		
		List<String> organ_device_list = null;
		
		//get the device id list in the group
		try
		{			
			// A failure here is only logged at debug and leaves the list null, and the size call
			// below depends on it being set.
			organ_device_list = device_group_info.getChildDeviceIdList(group_id, true);
		}		
		catch (Exception e)
		{
			logger.debug(e.getMessage());
		}		
				
		List<ApprovedDeviceTableEntity>	list_data = new ArrayList<ApprovedDeviceTableEntity>();
		ApprovedDeviceTableEntity temp = new ApprovedDeviceTableEntity();
		
		// The devices under the root group are taken as the approved count, the unapproved count
		// comes from the DAO with no group argument, and the total is their sum. For example, 8
		// approved and 2 unapproved give 10.
		int	total_device_number = organ_device_list.size();
		int	unapproved_device_count	= device_dao.getUnApprovedDeiveListCount();
		
		temp.setTotal_device_number(total_device_number	+	unapproved_device_count);
		temp.setApproved_device_number(total_device_number);
		temp.setUnapproved_device_number(unapproved_device_count);
		
		list_data.add(0, temp);
		
		resultList.setResultList(list_data);
		resultList.setTotalCount(list_data.size());
		
		return resultList;
	}
	
	/**
	 * summary 디바이스 그룹별 스케쥴 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(디바이스 그룹별 스케쥴 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getDeviceScheduleListByDeviceGroup(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}

		ResultList resultList = new ResultList();	
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();
		ScheduleStatisticsDao schedule_dao = new ScheduleStatisticsDao();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());		
		List<GroupScheduleEntity> result_list = new ArrayList<GroupScheduleEntity>();
		String org_name	= "";
		int	cnt	= 0;
		
		try
		{
			//get all groups to find the children of organization
			List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
			int	group_list_cnt = group_list.size();
			
			for	(int	index	= 0; index	< group_list_cnt;	index++)
			{
				int	  group_id = group_list.get(index).intValue();				
				DeviceGroup	 temp = device_group_info.getGroup(group_id);
				GroupScheduleEntity element	= new GroupScheduleEntity();
				// Schedules are fetched for every group, including the organization group, before
				// the checks below; the size of the returned list becomes the group's schedule
				// number.
				List<String> result	= schedule_dao.getGruoupScheduleData(start_date, end_date, group_id);
				
				// Group ids that resolve to no group are skipped without a row.
				if(temp	!=	null)
				{
					if(temp.getP_group_id() != 0)	//filter out organization
					{						
						element.setSchedule_number(result.size());
						
						String name	= temp.getGroup_name();
						
						// Default groups get the same organization-name prefix as in the
						// connection status list, so this also depends on the organization group
						// coming earlier in the list.
						if(name.equals("default"))
						{
							element.setGroup_name(org_name + " " + name);
						}
						else
						{
							element.setGroup_name(name);
						}
						
						result_list.add(cnt, element);	
						cnt++;
					}
					else
					{
						org_name = temp.getGroup_name();
					}				
				}
			}
		}		
		catch	(Exception	e)
		{			
			logger.error("",  e);
		}
		
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 현재 상태별 스케쥴 리스트 가져오기
	 * @return 결과값(현재 상태별 스케쥴 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getDeviceScheduleListByCurrentStatus() throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();		
		DeviceGroupInfo	device_group_info =	DeviceGroupInfoImpl.getInstance();		
		ScheduleStatisticsDao schedule_dao = new ScheduleStatisticsDao();		
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());		
		List<ScheduleGroupEntity> result_list = new ArrayList<ScheduleGroupEntity>();		
		int	cnt = 0;
		int	schedule_assigned = 0;
		int	schedule_unassigned	= 0;
		
		try
		{
			//get the list of the child group of organizations
			List<Long> group_list = device_group_info.getChildGroupIdList(org_id, true);
			int	group_list_cnt = group_list.size();
			// A single summary element collects the counts for all groups and is added once at the
			// end.
			ScheduleGroupEntity element	= new ScheduleGroupEntity();
			
			for	(int	index	= 0; index	< group_list_cnt;	index++)
			{
				int	  group_id = group_list.get(index).intValue();				
				DeviceGroup	 temp = device_group_info.getGroup(group_id);
				
				if(temp	!=	null)
				{
					if(temp.getP_group_id() != 0)	//filter out organization
					{
						// A group counts as unassigned when it has no non-default schedule and as
						// assigned otherwise.
						List<String> result	= schedule_dao.getNonDefaultGroupScheduleData(group_id);
						
						if(result.size() == 0)
						{
							schedule_unassigned++;
						}
						else
						{
							schedule_assigned++;
						}
						
						cnt++;
					}
				}
			}
			
			// The total equals assigned plus unassigned, for example 3 groups with schedules and 2
			// without give a total of 5.
			element.setTotal_group_number(cnt);
			element.setSchedule_include(schedule_assigned);
			element.setSchedule_not_include(schedule_unassigned);
			
			// The element is added only if the loop completes; after a failure the list stays
			// empty and the total count is 0.
			result_list.add(0,	element);			
		}		
		catch	(Exception	e)
		{
			logger.error("",  e);
		}

		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 기간별 컨텐츠 타입별 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(기간별 컨텐츠 타입별 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentTypeStatisticsByPeriod(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();	
		ContentStatisticsDao content_dao = new ContentStatisticsDao();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<ContentTypeEntity> result_list	= null;
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		
		try
		{
			//get the content list according to groups
			if(org_id == 0)
			{
				String loginUserId = user.getUser().getUser_id();										
				List<UserGroup> manageGroupList = userGroupInfo.getUserManageGroupListByUserId(loginUserId);
				
				if(manageGroupList != null && manageGroupList.size() > 0)
				{
				    result_list	= content_dao.getRegisteredContentListByPeriod(start_date, end_date, manageGroupList);
				}
				else
				{
					List<UserGroup> allOrgList = userGroupInfo.getAllOrganizationGroupList();
					result_list	= content_dao.getRegisteredContentListByPeriod(start_date, end_date, allOrgList);
				}	
			}
			else
			{
				// Otherwise the query is limited to the user's own organization group.
				List<UserGroup> orgList	= new ArrayList<UserGroup>();
				
				orgList.add(userGroupInfo.getGroupById(org_id));				
				result_list	= content_dao.getRegisteredContentListByPeriod(start_date, end_date, orgList);				
			}		
		}
		catch (SQLException e)
		{	
			logger.error(e.getMessage());
		}
        
		int	result_list_size = result_list.size();
		
		// Each distinct creation date in the period becomes one output row, in the order the DAO
		// returns them.
		List<ContentTypeEntity> distinct_date =	content_dao.getDistinctDateByPeriod(start_date,	end_date);
		int	list_size =	distinct_date.size();
		
		List<ContentTypeListEntity> temp_list =	new ArrayList<ContentTypeListEntity>();
		// The media type codes from the DAO decide which per-type setters are tried on each date's
		// row.
		List<ContentCodeMediaEntity> media_list	= content_dao.getMediaTypeList();
		int	media_list_size	= media_list.size();
		
		//for each date, set the count of each media type through the setter named after the media type
		for	(int	index	= 0; index	< list_size; index++)
		{
			ContentTypeListEntity	temp = new	ContentTypeListEntity();

			String start_time =	distinct_date.get(index).getCreate_date().toString();

			temp.setCreate_date(start_time);

			for	(int	sub_index = 0; sub_index < result_list_size; sub_index++)
			{
				// A content row is applied only to the output row whose date text matches its
				// creation date exactly.
				if(start_time.equals(result_list.get(sub_index).getCreate_date()))
				{
					for	(int	media_index = 0; media_index < media_list_size; media_index++)
					{
						if(result_list.get(sub_index).getMedia_type().equals(media_list.get(media_index).getMedia_type()))
						{
							try
							{
								// The count is read through the type_count getter by reflection,
								// and a null value becomes 0 before it is passed on.
								String	methodName = "getType_count";
								Object valueA = result_list.get(sub_index).getClass().getMethod(methodName).invoke(result_list.get(sub_index));
								valueA = (valueA == null) ? 0 : valueA;
								
								// The setter name is built from the media code with its first
								// letter upper case and the rest lower case. For example, "IMAGE"
								// becomes setImage_count and "MOVIE" becomes setMovie_count. A
								// code must be at least one character long, because substring on
								// an empty code throws and none of these handlers catch it.
								int	type_name_size = media_list.get(media_index).getMedia_type().length();
								
								String	upperCase =	media_list.get(media_index).getMedia_type().substring(0,	1).toUpperCase();
								String	lowerCase =	media_list.get(media_index).getMedia_type().substring(1, type_name_size).toLowerCase();
								
								String setMethodName = "set" + upperCase + lowerCase + "_count";
								temp.getClass().getMethod(setMethodName, new Class[]{int.class}).setAccessible(true);
								// Each matching row calls the setter, so a later row for the same
								// date and type replaces an earlier value instead of adding to it.
								temp.getClass().getMethod(setMethodName, new Class[]{int.class}).invoke(temp, valueA);								
							}						
							catch	(NoSuchMethodException	e)
							{
								logger.error("",  e);		
							}
							catch	(InvocationTargetException e)
							{
								logger.error("",  e);			
							}
							catch	(IllegalAccessException e)
							{
								logger.error("",  e);			
							}
						}
					}					
				}				
			}
			temp_list.add(index, temp);
		}
		
		resultList.setResultList(temp_list);
		resultList.setTotalCount(temp_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 컨텐츠 타입별 리스트 가져오기
	 * @return 결과값(컨텐츠 타입별 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentTypeStatisticsByType() throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();		
		ContentStatisticsDao	content_dao	= new ContentStatisticsDao();		
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());		
		
		// Localized labels from resource/messages replace the raw media codes in the rows returned
		// below.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String MessageKey2 = "TEXT_TITLE_MOVIE_P";
		String MessageKey3 = "TEXT_TITLE_SOUND_P";
		String MessageKey4 = "DID_CMS_IMAGE";
		String MessageKey5 = "TEXT_TITLE_OFFICE_P";
		String MessageKey6 = "TEXT_TITLE_FLASH_P";
		String MessageKey7 = "DID_LAYOUTS_COMMON_LFD";
		String MessageKey8 = "DID_LAYOUTS_COMMON_PDF";
		String MessageKey9 = "TEXT_MESSAGE_P";
		String MessageKey10 = "TEXT_TITLE_VIDEOWALL_P";
		String MessageKey11 = "BUTTON_PROM";
		String movie = rms.getMessage(MessageKey2, null, OpenApiParameterValidator.locale);
		String sound = rms.getMessage(MessageKey3, null, OpenApiParameterValidator.locale);
		String image = rms.getMessage(MessageKey4, null, OpenApiParameterValidator.locale);
		String office = rms.getMessage(MessageKey5, null, OpenApiParameterValidator.locale);
		String flash = rms.getMessage(MessageKey6, null, OpenApiParameterValidator.locale);
		String lfd = rms.getMessage(MessageKey7, null, OpenApiParameterValidator.locale);
		String pdf = rms.getMessage(MessageKey8, null, OpenApiParameterValidator.locale);
		String message = rms.getMessage(MessageKey9, null, OpenApiParameterValidator.locale);
		String vwl = rms.getMessage(MessageKey10, null, OpenApiParameterValidator.locale);	
		// The result of this lookup is not assigned to any variable.
		rms.getMessage(MessageKey11, null, OpenApiParameterValidator.locale);
			
		List<ContentTypeEntity> result_list	= null;
		
		// Totals come from the DAO for the user's root group, one row per media type.
		result_list	= content_dao.getTotalRegisteredContent(org_id);
					
		if	(result_list	!=	null)
		{
			int size = result_list.size();
			
			for	(int	index	= 0; index	< size; index++)
			{
				String type	= result_list.get(index).getMedia_type();
				
				logger.debug(type);
				
				// "ETC" keeps its literal text, and a code not listed in this chain stays
				// unchanged.
				if(type.equals("ETC"))
				{
					result_list.get(index).setMedia_type("ETC");
				}
				else if(type.equals("FLASH"))
				{
					result_list.get(index).setMedia_type(flash);
				}
				else if(type.equals("IMAGE"))
				{
					result_list.get(index).setMedia_type(image);
				}
				else if(type.equals("LFD"))
				{
					result_list.get(index).setMedia_type(lfd);
				}
				else if(type.equals("MOVIE"))
				{
					result_list.get(index).setMedia_type(movie);		
				}
				else if(type.equals("MSG"))
				{
					result_list.get(index).setMedia_type(message);
				}
				else if(type.equals("OFFICE"))
				{
					result_list.get(index).setMedia_type(office);
				}
				else if(type.equals("PDF"))
				{
					result_list.get(index).setMedia_type(pdf);
				}
				else if(type.equals("SOUND"))
				{
					result_list.get(index).setMedia_type(sound);
				}
				else if(type.equals("VWL"))
				{
					result_list.get(index).setMedia_type(vwl);
				}
			}			
			
			logger.debug("Function ends");
		}
		
		// The list may be null here; the count then becomes 0 and an error is logged.
		resultList.setResultList(result_list);
		
		if(result_list	!= null)
		{
			resultList.setTotalCount(result_list.size());
		}
		else
		{
			logger.error("resultList is null");
			resultList.setTotalCount(0);
		}		
		
		return resultList;
	}
	
	/**
	 * summary 기간별 컨텐츠 재생 빈도 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(기간별 컨텐츠 재생 빈도 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentPlayFrequencyByPeriod(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();			
		ContentFrequencyStatisticsDao content_freq_dao = new ContentFrequencyStatisticsDao();
		FrequencyStatisticsService frequencyStatisticsService = new FrequencyStatisticsService();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<ContentPeriodFrequencyEntity> result_list = null;

		// The DAO returns the top 10 play rows for the period and organization, and the service
		// regroups them by file name; the total counts the regrouped rows.
		result_list	= content_freq_dao.getTop10PlayContentsList(start_date, end_date, org_id);				
		List serviceResultList = (List)frequencyStatisticsService.arrangePeriodPlayCountByFileName(result_list);
		resultList.setResultList(serviceResultList);
		resultList.setTotalCount(serviceResultList.size());				
		
		return resultList;
	}
	
	/**
	 * summary 시간대별 컨텐츠 재생 빈도 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(시간대별 컨텐츠 재생 빈도 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentPlayFrequencyByTimeRange(
			String start_date,
			String end_date) throws OpenApiServiceException 
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		ResultList resultList = new ResultList();
		FrequencyStatisticsService frequencyStatisticsService = new FrequencyStatisticsService();			
		ContentFrequencyStatisticsDao	content_freq_dao = new ContentFrequencyStatisticsDao();		
		Long root_group_id = user.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());
		List<ContentTimeRangeFrequencyEntity> result_list = null;
		List<ContentTimeRangeFrequencyEntity> send_list = new ArrayList<ContentTimeRangeFrequencyEntity>();
		
		//find the content play count ranking for each hour		
		long d = System.currentTimeMillis();
		String time_range = "";
		// The loop runs 25 times, for i from 0 through 24, and each pass queries one hourly label.
		for (int i = 0; i < 25; i++) {
			String time = "" + i;
			// Single-digit hours get a leading zero, so 7 becomes "07:00:00" and 13 becomes
			// "13:00:00".
			if (time.length() == 1)
				time = "0" + time;

			time_range = time + ":00:00";

			// One DAO query runs for each hourly label, so this method makes 25 ranking queries
			// per call.
			result_list = content_freq_dao.getTimeRangePlayCountRankData(
					start_date, end_date, time_range, org_id);

			int size = result_list.size();

			List<ContentTimeRangeFrequencyEntity> tmp_list;
			tmp_list = frequencyStatisticsService
					.arrangeTimeRangeCountByFileName(result_list);

			// The arranged rows are appended only when the raw query returned rows; empty hours
			// add nothing.
			if (size > 0) {
				send_list.addAll(tmp_list);
			}

		}
		
		// The elapsed time is measured in milliseconds from System.currentTimeMillis and logged at
		// debug only.
		long f = System.currentTimeMillis() - d;
		logger.debug("Elapsed Time" + f);
		resultList.setResultList(send_list);
		resultList.setTotalCount(send_list.size());
		
		return resultList;
	}
	
	/**
	 * summary 디바이스 그룹별 컨텐츠 재생 빈도 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(디바이스 그룹별 컨텐츠 재생 빈도 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentPlayFrequencyByDeviceGroup(
			String start_date,
			String end_date,
			int request_type) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();		
		FrequencyStatisticsService frequencyStatisticsService = new FrequencyStatisticsService();
		
		try {
			// Ranking is delegated to the frequency service with the request type unchanged; on
			// failure the error is logged and a ResultList with no rows set is returned.
			List serviceResultList = (List)frequencyStatisticsService.getDeviceGroupContentRank(start_date, end_date, request_type);					
			resultList.setResultList(serviceResultList);
			resultList.setTotalCount(serviceResultList.size());					
		} catch (Exception e) {
			logger.error(e);		
		}
		
		return resultList;
	}

	/**
	 * summary 날짜 및 시간대별 컨텐츠 재생 빈도 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(날짜 및 시간대별 컨텐츠 재생 빈도 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentPlayFrequencyByDateAndTimeRange(
			String start_date,
			String end_date,
			int limit_count) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();			
		ContentFrequencyStatisticsDao content_freq_dao = new ContentFrequencyStatisticsDao();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<ContentTimeRangeFrequencyEntity> result_list = null;
		List<ContentTimeRangeFrequencyEntity> new_list	= new ArrayList<ContentTimeRangeFrequencyEntity>();
		
		long d = System.currentTimeMillis();
		// limit_count is passed to the DAO as given and applies before the merging below.
		result_list	= content_freq_dao.getDateTimeRangePlayCountRankData(start_date, end_date, org_id, limit_count);
		
		String historyFileName = "";
		int size = result_list.size();

		for (int index = 0; index < size; index++) {

			// A row with no file name takes its history file name and is marked "Deleted"; with no
			// history name either, it becomes "Default_content" with "-" placeholders.
			if (result_list.get(index).getFile_name() == null) {
				historyFileName = result_list.get(index)
						.getHistory_File_name();
				if (historyFileName == null) {
					result_list.get(index).setFile_name("Default_content");
					result_list.get(index).setContent_name("Default_content");
					result_list.get(index).setMedia_type("-");
					result_list.get(index).setLast_modified_date("-");
				} else {
					result_list.get(index).setFile_name(historyFileName);
					result_list.get(index).setContent_name(historyFileName);
					result_list.get(index).setLast_modified_date("Deleted");
					result_list.get(index).setMedia_type("-");
				}
			}

			// Rows are merged by file name and time range. The first row is always kept, and each
			// later row either adds its play count to the first matching kept row or is appended
			// when no kept row matches. For example, (a, 10:00, 3), (b, 10:00, 2), (a, 10:00, 4)
			// give (a, 10:00, 7) and (b, 10:00, 2).
			if (index != 0) {
				int newSize = new_list.size();
				for (int i = 0; i < newSize; i++) {

					if (result_list.get(index).getFile_name().equals(
							new_list.get(i).getFile_name())
							&& result_list.get(index).getTime_range().equals(
									new_list.get(i).getTime_range())) {

						int playCnt = (result_list.get(index)
								.getTotal_play_count()
								+ new_list.get(i).getTotal_play_count());

						// The sum is written into the kept row object itself, which is also an
						// element of result_list.
						new_list.get(i).setTotal_play_count(playCnt);
						break;
					}

					else if ((i + 1) == newSize) {
						new_list.add(result_list.get(index));
						break;
					}
				}

			} else {
				new_list.add(result_list.get(index));
			}

		}
		
		long f = System.currentTimeMillis() - d;
		logger.debug("getDateTimeRangePlayCountRankData Elapsed Time" + f);
		
		resultList.setResultList(new_list);
		resultList.setTotalCount(new_list.size());		
		
		return resultList;
	}
	
	/**
	 * summary 날짜별 컨텐츠 재생 빈도 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(날짜별 컨텐츠 재생 빈도 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentPlayFrequencyByDate(
			String start_date,
			String end_date,
			int limit_count) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		ResultList resultList = new ResultList();			
		ContentFrequencyStatisticsDao content_freq_dao = new ContentFrequencyStatisticsDao();
		Long root_group_id = user.getUser().getRoot_group_id();
		int	org_id = Integer.parseInt(root_group_id.toString());
		List<ContentTimeRangeFrequencyEntity> result_list = null;
		List<ContentTimeRangeFrequencyEntity> new_list	= new ArrayList<ContentTimeRangeFrequencyEntity>();
		
		long d = System.currentTimeMillis();
		result_list	= content_freq_dao.getDatePeriodPlayCountRankData(start_date, end_date, org_id, limit_count);
		
		String historyFileName = "";
		int size = result_list.size();
		int newSize = 0;

		// This uses the same null-name substitution and merge on file name plus time range as the
		// date-and-time method, applied to the DAO's per-date ranking rows.
		for (int index = 0; index < size; index++) {

			if (result_list.get(index).getFile_name() == null) {
				historyFileName = result_list.get(index)
						.getHistory_File_name();
				if (historyFileName == null) {
					result_list.get(index).setFile_name("Default_content");
					result_list.get(index).setContent_name("Default_content");
					result_list.get(index).setMedia_type("-");
					result_list.get(index).setLast_modified_date("-");
				} else {
					result_list.get(index).setFile_name(historyFileName);
					result_list.get(index).setContent_name(historyFileName);
					result_list.get(index).setLast_modified_date("Deleted");
					result_list.get(index).setMedia_type("-");
				}
			}

			if (index != 0) {
				newSize = new_list.size();
				for (int i = 0; i < newSize; i++) {

					// Rows match only when both file name and time range are equal; a match adds
					// the play counts and stops the scan.
					if (result_list.get(index).getFile_name().equals(
							new_list.get(i).getFile_name())
							&& result_list.get(index).getTime_range().equals(
									new_list.get(i).getTime_range())) {

						int playCnt = (result_list.get(index)
								.getTotal_play_count()
								+ new_list.get(i).getTotal_play_count());

						new_list.get(i).setTotal_play_count(playCnt);
						break;
					}

					else if ((i + 1) == newSize) {
						new_list.add(result_list.get(index));
						break;
					}
				}

			} else {
				new_list.add(result_list.get(index));
			}

		}
		
		long f = System.currentTimeMillis() - d;
		logger.debug("getDatePeriodPlayCountRankData Elapsed Time" + f);
		
		resultList.setResultList(new_list);
		resultList.setTotalCount(new_list.size());		
		
		return resultList;
	}
	
	/**
	 * summary 디바이스별 컨텐츠 재생 빈도 리스트 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(디바이스별 컨텐츠 재생 빈도 리스트)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getContentPlayFrequencyByDevice(
			String start_date,
			String end_date,
			int request_type,
			int limit) throws OpenApiServiceException
	{
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator(); 
		if(!openApiParameterValidator.checkPeriod( start_date, end_date )) 
		{
			return null;
		}
		
		ResultList resultList = new ResultList();		
		FrequencyStatisticsService frequencyStatisticsService = new FrequencyStatisticsService();
		try {
			// Delegates to the frequency service with request type and limit unchanged; a failure
			// is logged and a ResultList with no rows set is returned.
			List serviceResultList = (List)frequencyStatisticsService.getDeviceContentRank(start_date, end_date, request_type, limit);					
			resultList.setResultList(serviceResultList);
			resultList.setTotalCount(serviceResultList.size());				
		} catch (Exception e) {
			logger.error(e);		
		}
		
		return resultList;
	}
	
	/**
	 * summary 디바이스 연결 히스토리 가져오기
	 * @param start_date 시작날짜
	 * @param end_date 종료날짜
	 * @return 결과값(디바이스 연결 히스토리)
	 * @throws com.samsung.magicinfo.openapi.impl.OpenApiServiceException 
	 */
	@PreAuthorize("hasRole('Content Manage Authority')")
    public ResultList getDeviceConnectionHistory(
			String start_date,
			String end_date) throws OpenApiServiceException
	{
		ResultList resultList = new ResultList();	
		// The start and end dates go to the history manager as given, without the period check the
		// other methods use, and all devices are queried regardless of the user's group.
		DeviceConnHistoryInfo device_dao = DeviceConnHistoryInfoImpl.getInstance();
		List<DeviceConnHistoryEntity> result_list = device_dao.getPeriodDeviceConnHistoryDataAllDevices(start_date, end_date);															
						
		resultList.setResultList(result_list);
		resultList.setTotalCount(result_list.size());		
		
		return resultList;
	}
}
