/*
 * Serves the REST endpoints for device time settings: it reads stored clock, timer and holiday
 * configuration per device, lists devices with their timer summaries, and pushes new settings to
 * connected devices or asks them for their current settings. Device round trips run in two phases:
 * updateTimeInfo and getCurrentStatusTime issue requests tagged with a freshly generated UUID.
 * getCurrentStatusTimeResult and reqSetTimeToDevice later read the result stored under an id
 * passed in or under the HTTP session id. The four batch methods first check the caller's
 * authority on every listed device and hand off to throwAuthException at the first refusal. A
 * device's model code yields a model kind and a timer count; these choose the "new" or "old"
 * stored configuration, decide whether timers 4 to 7 are handled, and, through separatableDevice,
 * decide how timer strings are converted.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.MDCTimeStrUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeHolidayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeTimerConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManager;
import com.samsung.magicinfo.framework.device.log.manager.DeviceLogManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeconfResource;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceTimeHolidayResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service( "V2DeviceTimeService" )
@Transactional
public class V2DeviceTimeServiceImpl implements V2DeviceTimeService {

    /**
     * Placeholder shown in list rows for any timer, or for the holiday count, that is null or
     * empty in the stored configuration, so the table cell is never blank.
     */
    private static final String BLANK_STRING = "-";

    /**
     * Shared by every method here; several log messages go out at error level even for ordinary
     * per-device failures such as an unknown id.
     */
    protected  Logger logger = LoggingManagerV2.getLogger(V2DeviceTimeServiceImpl.class);
    
    /**
     * Collaborators are obtained once per service instance, mostly as getInstance singletons.
     * Within this class, deviceDao supplies minimal device records and device codes, confManager
     * issues device requests and reads their result sets, and deviceConf reads stored time and
     * holiday configuration.
     */
    DeviceInfo deviceDao      = DeviceInfoImpl.getInstance();
    DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
    DeviceGroupDao devGroupDao = new DeviceGroupDao();
    DeviceLogManager logMgr = DeviceLogManagerImpl.getInstance();
    MonitoringManager          monMgr = MonitoringManagerImpl.getInstance();
    DeviceDao                 dao = new DeviceDao(null);
    AlarmManager       alarmManager = AlarmManagerImpl.getInstance();
    DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
    JobManager                jobMgr = JobManagerImpl.getInstance();
    
    MonitoringManagerInfo deviceMonitoringDao    = MonitoringManagerInfoImpl.getInstance("PREMIUM");
    /**
     * Obtained for product type "PREMIUM", the same product type that filterDeviceTimeList passes
     * to writeData for its per-row configuration lookups.
     */
    DeviceTimeConfManager deviceConf = DeviceTimeConfManagerImpl.getInstance("PREMIUM");
	DeviceSystemSetupConfManager deviceSetupConf             = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");
	MessageInfo msgInfo = MessageInfoImpl.getInstance();
	ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
	ContentInfo contentDao = ContentInfoImpl.getInstance();
    ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();

    final String ALL_MDC       = "ALL_MDC";
    /**
     * Compared case-insensitively with MDCTimeStrUtils.getModelKind; any other kind, including
     * null, takes the old-configuration path in the methods below.
     */
    final String MODEL_KIND_NEW = "NEW";
    final String REQUEST_ID = "requestId";

    /**
     * Sends one time configuration from obj to every listed device and reports the devices for
     * which requests were issued, plus the shared request id. The same obj is mutated in place
     * while the loop runs (timer conversion, holiday clearing, clock and timer combining), so each
     * later device starts from the values left by the previous iterations. Per-device errors only
     * move that device to failList; a bad timer sequence, however, throws out of the whole call.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Write Authority')")
    public V2DeviceReqServiceResource<String, String> updateTimeInfo(V2DeviceTimeconfResource obj) throws Exception{
        // Becomes true at the first device the caller may not access; the loop then breaks, so the
        // remaining ids are not checked.
        boolean checkFlag = false;
        List<String> deviceIds = obj.getDeviceIds();
        
        for (String deviceId : deviceIds) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
            } catch (Exception e) {
                checkFlag = true;
                break;
            }
        }
        
        if (checkFlag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
        }
        
        String modelKind = null;
    	int timerCnt     = 0;    	
    	V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<>();
    	List<String> successList = new ArrayList<String>();
    	List<String> failList = new ArrayList<String>();
    	
        // All-or-nothing connectivity check: if any single device is disconnected, the whole id
        // list is returned as failures. In that case no request id is set and no device receives a
        // request.
        for (String deviceId : deviceIds) {
            if (DeviceUtils.isConnected(deviceId) == false){
                resource.setFailList( deviceIds );
                logger.error("The device is not connected.");
                return resource;
            }
        }
    	
    	// One id tags every set request in this batch, and it is returned so the client can later
    	// look up the results for all devices together.
    	String requestId = UUID.randomUUID().toString();
    	
        for (String deviceId : deviceIds) {
            try {
            	// When no record comes back and the result is null, the dereference on the next
            	// line throws NullPointerException. The first catch below turns that into a
            	// failList entry for this device only.
            	Device device = deviceDao.getDeviceMinInfo( deviceId );
            	
    	    	String deviceModelCode = device.getDevice_model_code();
    	    	modelKind = MDCTimeStrUtils.getModelKind( deviceModelCode );
    	        timerCnt  = MDCTimeStrUtils.getTimerCnt( deviceModelCode );
    	      
    	        // Only new-model devices receive convert15to13, and only when the request marks
    	        // the device as not separatable. Timers 1 to 3 are converted whenever present,
    	        // while timers 4 to 7 are converted only for models reporting 7 timers.
    	        if( StringUtils.equalsIgnoreCase( modelKind, MODEL_KIND_NEW ) && !obj.isSeparatableDevice() ) {
    	        	if( obj.getTimerTimer1() != null ) { obj.setTimerTimer1( MDCTimeStrUtils.convert15to13( obj.getTimerTimer1() ) ); }
    	        	if( obj.getTimerTimer2() != null ) { obj.setTimerTimer2( MDCTimeStrUtils.convert15to13( obj.getTimerTimer2() ) ); }
    	        	if( obj.getTimerTimer3() != null ) { obj.setTimerTimer3( MDCTimeStrUtils.convert15to13( obj.getTimerTimer3() ) ); }
    	        	
    	        	if( timerCnt == 7 ){
    	        		if( obj.getTimerTimer4()!= null ) { obj.setTimerTimer4( MDCTimeStrUtils.convert15to13( obj.getTimerTimer4() ) ); }
    	        		if( obj.getTimerTimer5()!= null ) { obj.setTimerTimer5( MDCTimeStrUtils.convert15to13( obj.getTimerTimer5() ) ); }
    	        		if( obj.getTimerTimer6()!= null ) { obj.setTimerTimer6( MDCTimeStrUtils.convert15to13( obj.getTimerTimer6() ) ); }
    	        		if( obj.getTimerTimer7()!= null ) { obj.setTimerTimer7( MDCTimeStrUtils.convert15to13( obj.getTimerTimer7() ) ); }
    	        	}
    	        }
    	        // Clears the combined holiday field on the request object. Holidays are not sent
    	        // with the main configuration; they go out one request each further down, built
    	        // from getDeviceTimeHolidayList.
    	        obj.setTimer_holiday( null );
    	    	// combineTimeClock runs only when the request supplies clock settings, so a
    	    	// request without them leaves the clock part of obj as it was.
    	    	if( obj.getTimeClockConf() != null ) {
    	    	    obj.combineTimeClock();
    	    	} 
    		} catch (NullPointerException e) {
    		    logger.error("[REST_v2.0][DEVICE TIME SERVICE][getTimeInfo] This ID is not exist : " + deviceId);
    		    failList.add(deviceId);
    			continue;

    		} catch (Exception e) {
    			logger.error("", e);    			
    			failList.add(deviceId);
    			continue;
    		}
    	    
    	    // Validates that element i of the timer list carries sequence i+1, skipping null
    	    // elements. Example: a list with sequences [1, 3] fails at i = 1, reporting "Timer
    	    // Sequence[3]" against "sequence number of the array[2]". This exception is not
    	    // caught, so it ends the whole call, and devices earlier in the loop have already had
    	    // their requests issued.
    	    if(obj.getTimerConfTimerList()!=null && obj.getTimerConfTimerList().size()>0){    	        
    	        List<DeviceTimeTimerConf> timeList=obj.getTimerConfTimerList();
    	        
    	        for(int i=0;i<timeList.size();i++){
    	            if(timeList.get(i)!=null && (i+1)!=timeList.get(i).getTimerSeq()){
    	                int seq=i+1; 
    	                int timerSeq=timeList.get(i).getTimerSeq();
    	                
    	                throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_PATTERN, "parameter TimerConfTimerList : Timer Sequence["+timerSeq+"]","sequence number of the array["+seq+"]");
    	            }
    	        }
    	        
    	        // A failure while merging the timer list into obj fails only the current device;
    	        // the loop moves on to the next id.
    	        try {
    	            obj.combineTimerValues(obj.getTimerConfTimerList());
                } catch (Exception e) {
                    logger.error("", e);
                    failList.add(deviceId);
                    continue;
                }
    	    }
    		// Second phase: builds the configuration that is actually sent. The device is read
    		// again, and its model kind and timer count are recomputed from the model code.
    		try {
    			DeviceTimeConf tempTimeConf = new DeviceTimeConf();
    	    	Device device = deviceDao.getDeviceMinInfo( deviceId );
    	    	
    	    	String deviceModelCode = device.getDevice_model_code();
    	    	modelKind = MDCTimeStrUtils.getModelKind( deviceModelCode );
    	        timerCnt  = MDCTimeStrUtils.getTimerCnt( deviceModelCode );
    	        // Stays true for old-model devices. For new-model devices it is taken from the
    	        // configuration stored for this device, where any stored timer with 13
    	        // ';'-separated fields makes it false, and that flag controls converToTimeConf.
    	        boolean isSeparatableDevice = true;
    	        
    	        if( MODEL_KIND_NEW.equalsIgnoreCase( modelKind ) ) {
    	        	tempTimeConf = deviceConf.getDeviceNewTimeConf(deviceId, timerCnt );
    	        	isSeparatableDevice = separatableDevice( tempTimeConf, timerCnt );
    	        }
    	        logger.error("[SF00197953] isSeparatableDev just before converting timers: "  +  isSeparatableDevice  );
    			DeviceTimeConf deviceTimeConf = obj.converToTimeConf( isSeparatableDevice );
                deviceTimeConf.setDevice_id(deviceId);
    			
    		    // Issues the set request for the main configuration under the batch request id;
    		    // the device id is filled in just above because converToTimeConf builds a fresh
    		    // object from the shared request.
    		    confManager.reqSetTimeToDevice(deviceTimeConf, requestId);
    		    
    		    // Each holiday becomes its own request whose configuration holds only the device
    		    // id and a "seq;month1;day1;month2;day2" string. Example: seq 2, month1 "03", day1
    		    // "01", month2 "03", day2 "05" gives "2;3;1;3;5", because Integer.parseInt drops
    		    // leading zeros. A non-numeric month or day throws NumberFormatException, which
    		    // the generic catch turns into a failure after the main configuration was already
    		    // sent.
    		    List<DeviceTimeHolidayResource> holidayList = obj.getDeviceTimeHolidayList();
    		    if( holidayList != null && holidayList.size() > 0 ){
    		    	DeviceTimeConf info = new DeviceTimeConf();
    		    	info.setDevice_id( deviceId );
    		    	
    		    	for( DeviceTimeHolidayResource holiday : holidayList ) {
    		    		String tmp = holiday.getHolidaySeq()+";"+Integer.parseInt( holiday.getMonth1() )+";"+Integer.parseInt( holiday.getDay1() )+";"+Integer.parseInt( holiday.getMonth2() )+";"+Integer.parseInt( holiday.getDay2() );
    		    		info.setTimer_holiday( tmp );
    		    		confManager.reqSetTimeToDevice(info, requestId);
    		    	}
    		    }
                // Success here means every request for the device was issued without an exception,
                // not that the device applied the settings; the request id is how the outcome is
                // looked up.
                successList.add(deviceId);
    		} catch (NullPointerException e) {
    		    logger.error("[REST_v2.0][DEVICE TIME SERVICE][getTimeInfo] This ID is not exist : " + deviceId);
                failList.add(deviceId);
    			
    		} catch (Exception e) {
    			logger.error("", e);    			
    			failList.add(deviceId);
    		}
    	}
        
    	resource.setSuccessList(successList);
    	resource.setFailList(failList);
    	resource.setRequestId(requestId);
    	return resource;
    }
    
    /**
     * Returns one page of devices under a group, one row per device with its stored clock, timers
     * and holiday count formatted for display. Each parent row is followed by rows for its child
     * devices, and the group defaults to the caller's organization when none is given.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2PageResource<V2DeviceTimeListResource> filterDeviceTimeList(V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response) throws Exception{
        UserContainer userContainer = SecurityUtils.getUserContainer();
        response.setContentType("application/json;charset=UTF-8");
        V2PageResource<V2DeviceTimeListResource> result = new V2PageResource<V2DeviceTimeListResource>();
        String productType = "PREMIUM";
        String sortColumn = "device_name";
        String sortOrder = filter.getSortOrder();
        // If a group id is supplied, authority is checked on that group. Otherwise the group comes
        // from the user's organization: the user's root group id, or for users whose is_mu flag is
        // "Y" their current managed organization, mapped by organization name to a device group
        // id.
        String groupId = StrUtils.nvl(filter.getGroupId());
        if (!groupId.equals("")) {
            RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
        } else {
            UserInfo userInfo = UserInfoImpl.getInstance();
            long mngOrgId = userContainer.getUser().getRoot_group_id();

            if( userContainer.getUser().getIs_mu().equalsIgnoreCase( "Y" ) ){
                mngOrgId = userInfo.getCurMngOrgId( userContainer.getUser().getUser_id() );
            }
            String orgName = userInfo.getOrganGroupName(mngOrgId);
            groupId = String.valueOf(deviceGroupDao.getOrganGroupIdByName(orgName));
        }
        
        // isRoot is set when the organization record found for the group has a GROUP_ID equal to
        // the group itself, i.e. the requested group is an organization's top group.
        boolean isRoot = false;
        Map res = deviceGroupDao.getDeviceOrganizationByGroupId(Integer.parseInt(groupId));
        if (res != null && res.get("GROUP_ID") != null && Long.parseLong(groupId) == (long)res.get("GROUP_ID")) isRoot = true;
        
        // device_name stays the sort column when none is given; the sort order is taken from the
        // filter as is.
        if( !StrUtils.nvl(filter.getSortColumn()).equals("") )
            sortColumn = filter.getSortColumn();
        
        // A disconnection filter carries its period as the last underscore-separated part.
        // Example: "device_status_view_disconnection_7" splits into status
        // "device_status_view_disconnection" and period "7". The default "device_status_view_all"
        // has prefix "device_status_view", which does not match, so it is kept whole and no period
        // is set.
        String connectionStatus = StrUtils.nvl(filter.getConnectionStatus()).equals("") ? "device_status_view_all" : filter.getConnectionStatus();
        String disconnectPeriod = null;
        int lastindex = connectionStatus.lastIndexOf( "_" );
        if (connectionStatus.substring( 0, lastindex ).equals( "device_status_view_disconnection" )) {
            disconnectPeriod = connectionStatus.substring( lastindex + 1 );
            connectionStatus = connectionStatus.substring( 0, lastindex );
        }
        
        // The list query here does not filter by expiration, and the custom input value is fixed
        // at "0".
        String expirationDate = "device_status_view_all";
        String customInputVal = "0";
        
        // List filters are flattened into comma-separated strings by convertString. tagIds stays
        // null when absent, whereas the other filters default to an empty string.
        String groupIds = "";
        if (filter.getGroupIds() != null) groupIds = convertString(filter.getGroupIds());
        
        String tagIds = null;
        if (filter.getTagIds() != null) tagIds = convertString(filter.getTagIds());
        
        String alarmTypes = "";
        if (filter.getAlarmTypes() != null) alarmTypes = convertString(filter.getAlarmTypes());
        
        String functionTypes = "";
        if (filter.getFunctionTypes() != null) functionTypes = convertString(filter.getFunctionTypes());
        
        
        // Prefixes every '[', ']' and '%' with '^'. Example: "50%[a]" becomes "50^%^[a^]". Only
        // this escaped text goes into the common search keyword, while setSrc_name below receives
        // the raw filter text.
        String searchText = StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
        searchText = searchText.replaceAll( "\\[", "^[" );
        searchText = searchText.replaceAll( "]", "^]" );
        searchText = searchText.replaceAll( "%", "^%" );

        String inputSources = "";
        if (filter.getInputSources() != null) inputSources = convertString(filter.getInputSources());
        
        String deviceType = "";
        if (filter.getDeviceType() != null) deviceType = convertString(filter.getDeviceType());
        
        // This local dao shadows the DeviceDao field. The ListManager runs the
        // "getDeviceSystemInfoConfList" section with the condition registered below under the key
        // "condition", and this manager also serves the child-row lookups further down.
        DeviceSystemInfoConfManager dao = DeviceSystemInfoConfManagerImpl.getInstance(productType);
        ListManager listMgr = new ListManager(dao, "commonlist");

        SelectCondition condition = new SelectCondition();
        condition.setSort_name(sortColumn);
        condition.setOrder_dir(sortOrder);
        condition.setGroup_id(Long.valueOf(groupId));
        condition.setSrc_name(filter.getSearchText());
        condition.setIsRoot(isRoot);
        condition.setStatus_view_mode(connectionStatus);
        if (disconnectPeriod != null) {
            condition.setDisconn_period(disconnectPeriod);
        }
        condition.setExpiration_date(expirationDate);
        condition.setCustom_input_val(customInputVal);
        condition.setFilter_group_ids(groupIds);
        // Role and user id come from the security context, so the query is scoped to the calling
        // user in addition to the group.
        condition.setRole_name(SecurityUtils.getUserContainer().getUser().getRole_name());
        condition.setUser_id( SecurityUtils.getUserContainer().getUser().getUser_id() );
        condition.setTagFilter(tagIds);
        condition.setSourceFilter(inputSources);
        if (StringUtils.isNotBlank( alarmTypes )) condition.setAlarmFiltersByString( alarmTypes );
        if (StringUtils.isNotBlank( functionTypes )) condition.setFunctionFiltersByString( functionTypes );
        if(deviceType != null && !deviceType.equals("")) condition.setDevice_type(deviceType);
        
        // The comma-separated source filter is turned into a list of Long values; a non-numeric
        // entry throws NumberFormatException and fails the whole request.
        if (StringUtils.isNotBlank( condition.getSourceFilter() )) {
            List<Long> sourceList = new ArrayList<Long>();
            String[] arrSourceFilter = condition.getSourceFilter().split( "," );
            for (String tag : arrSourceFilter) {
                sourceList.add(Long.parseLong(tag));
            }
            condition.setSourceFilterList(sourceList);
        }
        searchText = StrUtils.nvl(searchText).equals("") ? "" : searchText;
        if (StringUtils.isNotBlank( searchText )) {
            condition.setCommonSearchKeyword(searchText);
        }

        PageManager pageMgr = null;
        List<DeviceSystemInfoConf> list = null;
        listMgr.addSearchInfo("condition", condition);
        listMgr.setLstSize(Integer.valueOf(filter.getPageSize()));
        listMgr.setSection( "getDeviceSystemInfoConfList" );
        
        // The page is fetched with the filter's start index and page size. The page manager is
        // read only afterwards, because the totals it reports come from this execution.
        list = listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());
        
        pageMgr = listMgr.getPageManager();
        
        
        response.setContentType("application/json;charset=UTF-8");
        List<V2DeviceTimeListResource> timeList = new ArrayList<V2DeviceTimeListResource>();
        
        result.setRecordsReturned( list.size() );
        result.setRecordsTotal( pageMgr.getTotalRowCount() );
        result.setRecordsFiltered( pageMgr.getTotalRowCount() );
        result.setStartIndex( filter.getStartIndex() );
        if (sortColumn != null && !"".equals( sortColumn )) {
            result.setSortColumn( sortColumn );
            result.setSortOrder( sortOrder );
        }
        result.setPageSize(pageMgr.getInfo().getPageSize());
        
        // totalChildCount is a running sum over all parent rows so far, and each parent row's
        // childCount is set to that cumulative value. Example: parents with 2 and 3 children get 2
        // and then 5. The count that writeData had set on the row is replaced.
        int totalChildCount = 0;
        // cnt counts every row produced, parents plus the children that were found; it is passed
        // to writeData as text.
        int cnt = 0;
        for (int i = 0; i < list.size();i++) {
            V2DeviceTimeListResource resource = new V2DeviceTimeListResource();
            DeviceSystemInfoConf info = list.get( i );
            
            
            resource = writeData( cnt+"", productType, info, request);
            cnt++;
            if (info.getHas_child() != null && info.getHas_child()) {
                totalChildCount = (int) (totalChildCount + info.getChild_cnt());
            }
            // A row is marked invalid when the device's code record reports it as not valid;
            // without a code record the flag is left as writeData set it.
            DeviceCode deviceCode = deviceDao.getDeviceCode(info.getDevice_id());
            if (deviceCode != null){
            	resource.setInvalidDevice(!deviceCode.checkIs_valid());
            }
            resource.setChildCount( totalChildCount );
            timeList.add(resource);
            // Child devices are looked up by id parentId + "_" + n for n from 1 to child_cnt, e.g.
            // "AA_1" and "AA_2". A missing child is skipped without a row, and child rows do not
            // get the invalid or childCount adjustments that parents get.
            if (info.getHas_child() != null && info.getHas_child()) {
                for (int j = 0; j < info.getChild_cnt(); j++) {
                    V2DeviceTimeListResource childResource = new V2DeviceTimeListResource();
                    DeviceSystemInfoConf childDevice = dao.getDeviceSystemInfoConf(info.getDevice_id() + "_" + (j + 1));
                    if (childDevice != null) {
                        childResource = writeData( cnt+"" , productType, childDevice, request );
                        timeList.add(childResource);
                        cnt++;
                    }
                }
            }
        }

        // The returned page is built from timeList and the page manager.
        result = V2PageResource.createPageResource(timeList,pageMgr);
        return result;
    }
    
    /**
     * Reads the stored time configuration of each device from the database without contacting the
     * devices. Each device becomes either a success entry in camel-case form or a failure entry
     * with its id.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2CommonBulkResultResource<V2DeviceTimeconfResource,String> getTimeInfo(V2CommonIds body) throws Exception{
        List<String> deviceIds = body.getIds();
        
        boolean checkFlag = false;
        for (String deviceId : deviceIds) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
            } catch (Exception e) {
                checkFlag = true;
                break;
            }
        }
        
        if (checkFlag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
        }
        
        V2CommonBulkResultResource<V2DeviceTimeconfResource, String> resource = new V2CommonBulkResultResource<V2DeviceTimeconfResource, String>();
        List<V2DeviceTimeconfResource> successList = new ArrayList<V2DeviceTimeconfResource>();
        List<String> failList = new ArrayList<String>();
        // An unknown device id is logged and listed as failed; the remaining devices are still
        // processed.
        for (String deviceId : deviceIds) {
            Device device = deviceDao.getDeviceMinInfo( deviceId );
            if( device == null ) {
                logger.error("[REST_v2.0][DEVICE SERVICE][getGeneralInfo] " + deviceId);
                failList.add(deviceId);
                continue;
            }
            
            String deviceModelCode = device.getDevice_model_code();
            int timerCnt = MDCTimeStrUtils.getTimerCnt( deviceModelCode );
        
            DeviceTimeConf timeConf = new DeviceTimeConf();
            String modelKind = MDCTimeStrUtils.getModelKind( deviceModelCode );
            Boolean isSeparatableDevice = true;
            // New-model devices load the new configuration sized by their timer count, expand the
            // clock and timer values, and derive separability from the timers. Old-model devices
            // load the old configuration, and their separability stays true.
            if( MODEL_KIND_NEW.equalsIgnoreCase( modelKind ) ) {
                timeConf = deviceConf.getDeviceNewTimeConf(deviceId, timerCnt );
                timeConf.fillTimeClock();
                timeConf.newfillTimerValues();
                isSeparatableDevice = separatableDevice( timeConf, timerCnt );
            }
            else
                timeConf = deviceConf.getDeviceOldTimeConf(deviceId);

            V2DeviceTimeconfResource timeConfCamel = DeviceModelConverter.newConvertTimeinfoToCamelStyle(timeConf);
            timeConfCamel.setModelKind( modelKind );
            timeConfCamel.setSeparatableDevice( isSeparatableDevice );
            // support is reported true only when the device's time_zone_version is exactly "0"; a
            // null version leaves it false.
            timeConfCamel.setSupport(false);    //default setSupport false
            if( "0".equals( device.getTime_zone_version() ) ) {
                timeConfCamel.setSupport( true );
            }   
            timeConfCamel.setDeviceCheck("sucess");
            timeConfCamel.setTimerCount( timerCnt ); 
            // Stored holidays are copied onto the resource one by one, each with holidaySeq set to
            // 0 instead of a stored sequence.
            List<DeviceTimeHolidayConf> tmpHolidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
            if( tmpHolidayList != null && tmpHolidayList.size() > 0 ) {
                for( int i = 0 ; i < tmpHolidayList.size() ; i ++ ) {
                    DeviceTimeHolidayConf tmp = tmpHolidayList.get( i );
                    DeviceTimeHolidayResource holiday = new DeviceTimeHolidayResource();
                    holiday.setDeviceId( tmp.getDevice_id() );
                    holiday.setMonth1( tmp.getMonth1() );
                    holiday.setMonth2( tmp.getMonth2() );
                    holiday.setDay1( tmp.getDay1() );
                    holiday.setDay2( tmp.getDay2() );
                    holiday.setHolidaySeq( 0 );
                    timeConfCamel.addDeviceTimeHolidayResource(holiday);
                }
            }
            
            // Every success entry carries the same input source list, built from the code and name
            // tables in RESTDeviceUtils.
            timeConfCamel.setInputSourceList( RESTDeviceUtils.getInputSourceList( RESTDeviceUtils.INPUTSOURCE_CODE, RESTDeviceUtils.INPUTSOURCE_NAME ) );
            successList.add(timeConfCamel);
        }
        
        resource.setSuccessList( successList );
        resource.setFailList( failList );
        return resource;
    }
    
    /**
     * Asks each connected device to report its current time settings under a freshly generated id.
     * The client polls getCurrentStatusTimeResult with that id; the success list in this response
     * is left empty, so the id is what the client uses.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority')")
    public V2DeviceReqServiceResource<String, String> getCurrentStatusTime(V2CommonIds body) throws Exception{
        List<String> deviceIds = body.getIds();
        
        boolean checkFlag = false;
        for (String deviceId : deviceIds) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
            } catch (Exception e) {
                checkFlag = true;
                break;
            }
        }
        
        if (checkFlag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
        }
        
        V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
        List<String> successList = new ArrayList<String>();
        List<String> failList = new ArrayList<String>();

        // Same all-or-nothing connectivity check as updateTimeInfo: one disconnected device
        // returns the whole id list as failures with no request id.
        for (String deviceId : deviceIds) {
            if (DeviceUtils.isConnected(deviceId) == false){
                resource.setFailList( deviceIds );
                logger.error("The device is not connected.");
                return resource;
            }
        }
        
        String sessionId = UUID.randomUUID().toString();
        
        // The lookups in the try only detect a missing device, through NullPointerException, and
        // add it to failList. Their return values are discarded, and the read request below is
        // issued for each id after the try regardless of what happened.
        for (String deviceId : deviceIds) {
            try{
                Device device = deviceDao.getDeviceMinInfo( deviceId );
                
                String deviceModelCode = device.getDevice_model_code();
                MDCTimeStrUtils.getModelKind( deviceModelCode );
                MDCTimeStrUtils.getTimerCnt( deviceModelCode );
            }  catch (NullPointerException e) {
                logger.error("[REST_v2.0][DEVICE TIME SERVICE][getCurrentStatusTime] This ID is not exist : " + deviceId);
                failList.add(deviceId);
                
            }
            confManager.reqGetTimeFromDevice(deviceId, sessionId);
        }
        
        resource.setRequestId( sessionId );
        resource.setSuccessList( successList );
        resource.setFailList( failList );
        return resource;
    }
    
    /**
     * Collects the results of earlier read requests stored under body.getRequestId(), one success
     * or failure entry per device.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2CommonBulkResultResource<V2DeviceTimeconfResource, String> getCurrentStatusTimeResult(
            V2DeviceReqServiceConf body) throws Exception {
        List<String> deviceIds = body.getDeviceIds();
        
        boolean checkFlag = false;
        for (String deviceId : deviceIds) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
            } catch (Exception e) {
                checkFlag = true;
                break;
            }
        }
        
        if (checkFlag) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
        }

        String requestId = body.getRequestId();
        boolean flag = false;
        V2CommonBulkResultResource<V2DeviceTimeconfResource, String> resource = new V2CommonBulkResultResource<V2DeviceTimeconfResource, String>();
        List<V2DeviceTimeconfResource> successList = new ArrayList<V2DeviceTimeconfResource>();
        List<String> failList = new ArrayList<String>();
        
        for(String deviceId : deviceIds) {
            try {
                // At step 4 the read request is issued again for each device under the same
                // request id and the device is reported as failed without reading any result.
                if (body.getStep() != null && body.getStep() == 4) {
                    confManager.reqGetTimeFromDevice(deviceId, requestId);
                    failList.add(deviceId);
                    continue;
                }
                Device device = deviceDao.getDeviceMinInfo( deviceId );
                if( device == null ) {
                    logger.error("[REST_v2.0][DEVICE SERVICE][getGeneralInfo] " + deviceId);
                    failList.add(deviceId);
                    continue;
                }
                String deviceModelCode = device.getDevice_model_code();
                String modelKind       = MDCTimeStrUtils.getModelKind( deviceModelCode );
                int    timerCnt        = MDCTimeStrUtils.getTimerCnt( deviceModelCode );
                // Results are looked up under the request id with the key "GET_DEVICE_TIME_CONF".
                // null means no reply is stored yet, and the device is reported as failed with
                // code SVC823 logged.
                DeviceTimeConf info = confManager.getTimeResultSet(deviceId, requestId, "GET_DEVICE_TIME_CONF");
                
                if( info == null ) {
                    logger.error("[REST_v2.0][DEVICE TIME SERVICE][getCurrentStatusTimeResult] " + ExceptionCode.SVC823[0] + " , " + ExceptionCode.SVC823[2]);
                    failList.add(deviceId);
                    continue;
                }
                boolean isSeparatableDevice = true;
                // For new-model devices the reported configuration is expanded and used directly.
                // For old-model devices the reported values are discarded and the stored old
                // configuration is read from the database instead.
                if( MODEL_KIND_NEW.equalsIgnoreCase( modelKind ) ) {
                    info.fillTimeClock();
                    info.newfillTimerValues();
                    isSeparatableDevice = separatableDevice( info, timerCnt );
                }
                else
                    info = deviceConf.getDeviceOldTimeConf(deviceId);
                V2DeviceTimeconfResource timeConfCamel = DeviceModelConverter.newConvertTimeinfoToCamelStyle(info);
                timeConfCamel.setSeparatableDevice( isSeparatableDevice );
                timeConfCamel.setDeviceId( deviceId );
                timeConfCamel.setTimerCount( timerCnt );
                timeConfCamel.setModelKind( modelKind );
                
                // Holidays always come from the database rather than from the device reply, again
                // with holidaySeq set to 0.
                List<DeviceTimeHolidayConf> tmpHolidayList = deviceConf.getDeviceTimeHolidayConf(deviceId);
                if( tmpHolidayList != null && tmpHolidayList.size() > 0 ) {
                    for( DeviceTimeHolidayConf tmp : tmpHolidayList ) {
                        DeviceTimeHolidayResource holiday = new DeviceTimeHolidayResource();
                        holiday.setDeviceId( tmp.getDevice_id() );
                        holiday.setMonth1( tmp.getMonth1() );
                        holiday.setMonth2( tmp.getMonth2() );
                        holiday.setDay1( tmp.getDay1() );
                        holiday.setDay2( tmp.getDay2() );
                        holiday.setHolidaySeq( 0 );
                        timeConfCamel.addDeviceTimeHolidayResource(holiday);
                    }
                }
                timeConfCamel.setInputSourceList( RESTDeviceUtils.getInputSourceList( RESTDeviceUtils.INPUTSOURCE_CODE, RESTDeviceUtils.INPUTSOURCE_NAME ) );
                successList.add(timeConfCamel);
            }catch (Exception e) {
                logger.error("[REST_v2.0][DEVICE TIME SERVICE][getCurrentStatusTimeResult]", e);
                failList.add(deviceId);
            }
        }
        resource.setSuccessList( successList );
        resource.setFailList( failList );
        return resource;
    }
    
    
    /**
     * Reports whether a set request stored under the caller's HTTP session id succeeded. It reads
     * the result under the key "SET_DEVICE_TIME_CONF" and answers "success" only when timer_clock
     * equals "SUCCESS" ignoring case, otherwise "error", including when nothing is stored. Per the
     * servlet API, getSession() creates a session if the request has none.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
    public V2CommonStatusResource reqSetTimeToDevice(String deviceId, HttpServletRequest request) throws Exception{
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
        V2CommonStatusResource resource = new V2CommonStatusResource();
        resource.setId( deviceId );
        
        // This local shadows the confManager field and is fetched again from the same getInstance
        // call.
        DeviceConfManager confManager = null;
        DeviceTimeConf dtc = null;
        try {
            confManager = DeviceConfManagerImpl.getInstance();
            dtc = confManager.getTimeResultSet(deviceId, request.getSession().getId(), "SET_DEVICE_TIME_CONF");
        } catch( Exception e ) {
            logger.error( "[REST_v2.0][DEVICE TIME SERVICE][reqSetTimeToDevice] " + RestExceptionCode.INTERNAL_SERVER_ERROR.getMessage(), e);
            throw new RestServiceException( RestExceptionCode.INTERNAL_SERVER_ERROR );
        }
        if (dtc != null && dtc.getTimer_clock() != null && dtc.getTimer_clock().equalsIgnoreCase("SUCCESS")) {
            resource.setStatus( "success" );
        }
        else{
            resource.setStatus( "error" );
        }
        return resource;
    }
    //----------------------------------------------
    //-- private
    //----------------------------------------------
    private V2DeviceTimeListResource writeData(String cnt, String productType, DeviceSystemInfoConf deviceSystemInfo, HttpServletRequest request) throws Exception {
        // Builds one list row from a device's system info plus its stored time configuration.
        // Clock and timer strings are formatted for display, timers 4 to 7 are filled only for
        // 7-timer models, and anything missing shows as the "-" placeholder. The first argument
        // does not affect the row.
        V2DeviceTimeListResource resource = new V2DeviceTimeListResource();
        
        resource.setCheck("");
        resource.setDeviceId( deviceSystemInfo.getDevice_id() );
        resource.setDeviceType( deviceSystemInfo.getDevice_type() );
        resource.setDeviceName( deviceSystemInfo.getDevice_name() );
        resource.setDeviceModelName( deviceSystemInfo.getDevice_model_name() );
        resource.setDeviceTypeVersion( deviceSystemInfo.getDevice_type_version() );

        // A child device counts as powered only if it and its parent are both connected. The
        // parent id is the text before the first underscore, e.g. "AA_2" is checked against "AA".
        boolean power = DeviceUtils.isConnected(deviceSystemInfo.getDevice_id());
        if (power && deviceSystemInfo.getIs_child()) {
            if (DeviceUtils.isConnected(deviceSystemInfo.getDevice_id().split("_")[0]) == false) {
                power = false;
            }
        }
        resource.setPower( power );
        
        if(deviceSystemInfo.getError_flag() != null)
            resource.setIsErrorFlag( Boolean.valueOf(deviceSystemInfo.getError_flag()) );
        String deviceId = deviceSystemInfo.getDevice_id();
        
        String device_model_code = null;
        String modelKind         = null;
        int    timerCnt          = 1;
        
        // This local shadows the deviceDao field; the device record supplies the model code that
        // decides the model kind and timer count below.
        DeviceInfo deviceDao      = DeviceInfoImpl.getInstance();
        
        Device     device         = deviceDao.getDeviceMinInfo( deviceId );
        
        device_model_code = device.getDevice_model_code();
        modelKind         = MDCTimeStrUtils.getModelKind( device_model_code );
        timerCnt          = MDCTimeStrUtils.getTimerCnt( device_model_code );
        
        DeviceTimeConfManager dao = DeviceTimeConfManagerImpl.getInstance(productType);
        DeviceTimeConf info = null; 
        // DB에서 설정값 가져오기
        if( modelKind.equalsIgnoreCase( MODEL_KIND_NEW ) ){
            info = dao.getDeviceNewTimeConf(deviceId, timerCnt );
        } 
        else {
            info = dao.getDeviceOldTimeConf(deviceId);
        }
        
        SecurityUtils.getLocale();
        String strClock   = null;
        // Timers start as "-", so any timer that is not stored shows a dash. The clock starts as
        // null, which leaves clockTime and currentTime unset on the row.
        String strTimer1  = BLANK_STRING;
        String strTimer2  = BLANK_STRING;
        String strTimer3  = BLANK_STRING;
        String strTimer4  = BLANK_STRING;
        String strTimer5  = BLANK_STRING;
        String strTimer6  = BLANK_STRING;
        String strTimer7  = BLANK_STRING;
        String strHolidayCnt = BLANK_STRING;
        
        // Combines the user's date and time patterns, e.g. "yyyy-MM-dd" and "HH:mm" become
        // "yyyy-MM-dd HH:mm". The clock is formatted with this pattern and parsed back with it
        // further down, so sdf.parse throws ParseException if newClockToDate returns text in
        // another form.
        String userDateFormat = SecurityUtils.getUserDateFormat();
        userDateFormat += " " + SecurityUtils.getUserTimeFormat();
        if(info.getTimer_clock() != null && !info.getTimer_clock().equals("")){
            strClock = MDCTimeStrUtils.newClockToDate(info.getTimer_clock(), userDateFormat);
        }
        if(info.getTimer_timer1() != null && !info.getTimer_timer1().equals("")){
            strTimer1 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer1());
        }
        if(info.getTimer_timer2() != null && !info.getTimer_timer2().equals("")){
            strTimer2 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer2());
        }
        if(info.getTimer_timer3() != null && !info.getTimer_timer3().equals("")){
            strTimer3 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer3());
        }

        // Only 7-timer models show timers 4 to 7; for other models those columns keep "-" even if
        // values are stored.
        if( timerCnt == 7 )
        {
        	if(info.getTimer_timer4() != null && !info.getTimer_timer4().equals("")){
        		strTimer4 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer4());
        	}
        	if(info.getTimer_timer5() != null && !info.getTimer_timer5().equals("")){
        		strTimer5 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer5());
        	}
        	if(info.getTimer_timer6() != null && !info.getTimer_timer6().equals("")){
        		strTimer6 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer6());
        	}
        	if(info.getTimer_timer7() != null && !info.getTimer_timer7().equals("")){
        		strTimer7 = MDCTimeStrUtils.newTimerToDate(info.getTimer_timer7());
        	}
        }
        
        // A null holiday count keeps the "-" placeholder; otherwise the count is shown as its
        // decimal text.
        if(info.getHoliday_cnt() != null) {
            strHolidayCnt = info.getHoliday_cnt().toString();
        }
        
        resource.setMdcUpdateTime(info.getMdc_update_time());   //lastUpdateTime
        if( strClock != null ){
            resource.setClockTime( strClock );
            // The formatted clock is parsed back into a Timestamp for currentTime, so its
            // precision is limited to the fields of the user's pattern; for example, seconds are
            // lost when the pattern has none.
            SimpleDateFormat sdf = new SimpleDateFormat(userDateFormat);
            Date tempDate = sdf.parse(strClock);
            Timestamp time = new Timestamp(tempDate.getTime());
            resource.setCurrentTime( time );
        }
        resource.setTimerTimer1Table( strTimer1 );
        resource.setTimerTimer2Table( strTimer2 );
        resource.setTimerTimer3Table( strTimer3 );
        resource.setTimerTimer4Table( strTimer4 );
        resource.setTimerTimer5Table( strTimer5 );
        resource.setTimerTimer6Table( strTimer6 );
        resource.setTimerTimer7Table( strTimer7 );
        resource.setTimerHoliday( strHolidayCnt );
        
        resource.setDeviceModelKind( modelKind );
        resource.setVwtId( deviceSystemInfo.getVwt_id() );
        resource.setIconErrorSw( deviceSystemInfo.getIcon_error_sw() );
        resource.setIconErrorHw( deviceSystemInfo.getIcon_error_hw() );
        resource.setIconAlarm( deviceSystemInfo.getIcon_alarm() );
        resource.setIconProcessContentDownload( deviceSystemInfo.getIcon_process_content_download() );
        resource.setIconProcessLog( deviceSystemInfo.getIcon_process_log() );
        resource.setIconProcessSwDownload( deviceSystemInfo.getIcon_process_sw_download() );
        resource.setIconMemo( deviceSystemInfo.getIcon_memo() );
        resource.setIconBackup( deviceSystemInfo.getIcon_backup() );
        resource.setWebcam( deviceSystemInfo.getWebcam() );
        // Recomputes the same timer count from the model code that was used above to decide
        // whether timers 4 to 7 are filled.
        resource.setTimerCount( MDCTimeStrUtils.getTimerCnt( device_model_code ) );
        
        resource.setHasChild( deviceSystemInfo.getHas_child() );
        
        if( info.getChild_cnt() != null ) {
            resource.setChildCount( deviceSystemInfo.getChild_cnt() );
        } else {
            resource.setChildCount( 0L );
        }
        
        if( deviceSystemInfo.getIs_child() != null ) {
            resource.setIsChild( deviceSystemInfo.getIs_child() );
        }
        
        resource.setDeviceModelCode( device_model_code );
        
        return resource;
    }
    
    /**
     * Returns false as soon as one examined timer string splits on ';' into exactly 13 fields,
     * otherwise true. Null timers are ignored, and timers 4 to 7 are examined only when timeCnt is
     * 7. Example: "1;2;3;4;5;6;7;8;9;10;11;12;13" has 13 fields and gives false, whereas a
     * 15-field timer leaves the result true. String.split drops trailing empty fields, so "a;b;;"
     * counts as 2.
     */
    public Boolean separatableDevice( DeviceTimeConf timeConf, int timeCnt ) {
        Boolean result = true;
        if( timeConf.getTimer_timer1() != null){ 
            String[] tmpTimerArr = timeConf.getTimer_timer1().split( ";" );
            if( tmpTimerArr.length == 13 ) {
                result= false;
            }
        }
        if( timeConf.getTimer_timer2() != null){ 
            String[] tmpTimerArr = timeConf.getTimer_timer2().split( ";" );
            if( tmpTimerArr.length == 13 ) {
                result= false;
            }
        }
        if( timeConf.getTimer_timer3() != null){ 
            String[] tmpTimerArr = timeConf.getTimer_timer3().split( ";" );
            if( tmpTimerArr.length == 13 ) {
                result= false;
            }
        }
        
        if( timeCnt == 7 ){
        	if( timeConf.getTimer_timer4() != null){ 
        		String[] tmpTimerArr = timeConf.getTimer_timer4().split( ";" );
        		if( tmpTimerArr.length == 13 ) {
        			result= false;
        		}
        	}
        	if( timeConf.getTimer_timer5() != null){ 
        		String[] tmpTimerArr = timeConf.getTimer_timer5().split( ";" );
        		if( tmpTimerArr.length == 13 ) {
        			result= false;
        		}
        	}
        	if( timeConf.getTimer_timer6() != null){ 
        		String[] tmpTimerArr = timeConf.getTimer_timer6().split( ";" );
        		if( tmpTimerArr.length == 13 ) {
        			result= false;
        		}
        	}
        	if( timeConf.getTimer_timer7() != null){ 
        		String[] tmpTimerArr = timeConf.getTimer_timer7().split( ";" );
        		if( tmpTimerArr.length == 13 ) {
        			result= false;
        		}
        	}
        }
        
        return result;
    }
    
    /**
     * Joins the list's elements with commas in list order using their string forms, e.g. [3, 7, 9]
     * gives "3,7,9". An empty list gives "", a null element is appended as "null", and a null list
     * throws NullPointerException, which is why callers check for null first.
     */
    public String convertString( List list ) {
        String result = "";
        if(!list.isEmpty() && list.size()>0) {
            StringBuffer strBuf = new StringBuffer();
            for(int i = 0; i < list.size(); i++) {
                strBuf.append(list.get(i));
                if(i < list.size() - 1 )
                    strBuf.append(",");
            }
            result = strBuf.toString();
        }
        return result;
    }
}
