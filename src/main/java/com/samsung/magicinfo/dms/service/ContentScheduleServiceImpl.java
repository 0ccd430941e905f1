/*
 * Serves content-schedule requests: it counts and pages schedules, expands one schedule into
 * channel, frame and item maps for display, creates, edits, copies, deploys and deletes schedules,
 * reorders item priorities and reports publish progress per device. Most public methods catch
 * their own exceptions and answer with a ResponseBody whose status is "Success" or "Fail".
 * Creation and editing both go through addScheduleItem, which inserts items into a ProgramEntity
 * held by the shared scheduleMgr and calls updateSchedule after each insert; saveProgram or
 * updateProgram then persists the program. Editing calls delScheduleItem before addScheduleItem,
 * so every frame is emptied before the request's items are added back.
 */
package com.samsung.magicinfo.dms.service;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.dms.model.ContentScheduleDashboardResource;
import com.samsung.magicinfo.dms.model.ContentScheduleItemResource;
import com.samsung.magicinfo.dms.model.ContentScheduleResource;
import com.samsung.magicinfo.dms.model.DeletedContentScheduleResource;
import com.samsung.magicinfo.dms.model.PublishStatusResource;
import com.samsung.magicinfo.dms.model.ScheduleFilter;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.content.dao.ContentDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.dashboard.entity.UserDashboardEntity;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManager;
import com.samsung.magicinfo.framework.dashboard.manager.DashboardManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfo;
import com.samsung.magicinfo.framework.monitoring.manager.DownloadStatusInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.AdScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.AdSlotEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ChannelEntity;
import com.samsung.magicinfo.framework.scheduler.entity.CommonProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ContentsScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.DetailDownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.FrameEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManager;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleManagerImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleUtility;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ProgramGroupInterface;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.protocol.util.dao.ServerSetupDao;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ContentScheduleService")
@Transactional
public class ContentScheduleServiceImpl implements ContentScheduleService {

	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Schedule DAO chosen by the "PREMIUM" key. The delete, list and distinct-frame queries below
	 * use it, while getContentSchedule, getPublishStatus and deployContentSchedule fetch their own
	 * instance by the same key.
	 */
	ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");
	/**
	 * Singleton that holds programs being edited: newScheudle, loadProgram and getScheudle hand
	 * out a ProgramEntity, updateSchedule stores item changes on it, and saveProgram,
	 * saveAdProgram, updateProgram or removeSchedule finish the work on it.
	 */
	ScheduleManager scheduleMgr = ScheduleManagerImpl.getInstance();
	/**
	 * Nothing in this class assigns locale, so every message lookup below receives null as its
	 * locale.
	 */
	Locale locale = null;
	/**
	 * Shared device-group manager. listContentSchedules reassigns it from getInstance, and
	 * getDetailPublishStatus reads it for group device counts and group details.
	 */
	DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();

	/**
	 * Modes for getDetailPublishStatus. Detail mode appends per-device XML-like fragments and a
	 * now/total trailer to the caller's buffer; total mode writes only a summary status, now and
	 * total into the caller's map.
	 */
	final int PUBLISH_DETAIL_MODE = 1;
	final int PUBLISH_TOTAL_MODE = 2;
	
	ResponseBody responseBody = new ResponseBody();
	
	/**
	 * Builds the schedule dashboard from four ScheduleInfo counters. Mapped schedules become the
	 * running count, all schedules the total, today's content-schedule count the reserved count,
	 * and unmapped schedules the not-set-device count. The user id is read from the security
	 * context, so the caller must be authenticated. The status is "Success" whenever no exception
	 * is thrown.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody listDashboardScheduleInfo() throws SQLException {
		ResponseBody responseBody = new ResponseBody();
		ContentScheduleDashboardResource data = new ContentScheduleDashboardResource();
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();			

		ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
		Map<String, Object> dashboardSchedule = new HashMap<String, Object>();
		
		
		long runningCount = 0;
		long totalCount = 0;
		long reservedCount = 0;
		long notSetDeviceCount = 0;

		boolean useDashboard = false;
		DashboardManager dashboardInfo = DashboardManagerImpl.getInstance();
		List<UserDashboardEntity> list = dashboardInfo.getDashboard(userId);
		for(UserDashboardEntity entity: list){

			if(entity.getDashboard_name().equals("scheduleInfoDashboard")){
				useDashboard = true;
				
			}	
		}
		
			runningCount=schInfo.getMapedScheduleCount();
			totalCount=schInfo.getAllScheduleCount();
			reservedCount = schInfo.getContentScheduleCntToday();
			notSetDeviceCount=schInfo.getNotMapedScheduleCount();
			
		data.setRunningCount(runningCount);
		data.setTotalCount(totalCount);
		data.setReservedCount(reservedCount);
		data.setNotSetDeviceCount(notSetDeviceCount);
		
		responseBody.setStatus("Success");
		responseBody.setItems(data);
		return responseBody;
	}

	
	/**
	 * Soft-deletes every id in the comma-separated programId, acting as the user in the security
	 * context rather than the userId argument. Each id is deleted on its own, and ids for which
	 * deleteSchedule returns false are collected. So "a,b,c" with b refused yields notDeletedList
	 * [b] and status "Success". An exception stops the loop, ids already deleted stay deleted, and
	 * the reply is "Fail" with the exception message and no list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority( 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody deleteContentSchedule(String programId, String userId) {
		ResponseBody responseBody = new ResponseBody();
		DeletedContentScheduleResource result = new DeletedContentScheduleResource();
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		// String.split drops trailing empty tokens, so "a,b," gives two ids. An inner empty token,
		// as in "a,,b", is passed to deleteSchedule as an empty id.
		String[] programIdList = programId.split(",");
		
		List<String> notDeletedList = new ArrayList<String>();
		
		try {
			
			if (programIdList != null) {
				for (int i = 0; i < programIdList.length; i++) {
					
					if (!infoDao.deleteSchedule(programIdList[i], userContainer.getUser().getUser_id())) {
						notDeletedList.add(programIdList[i]);
					}
				}
				result.setStatus("success");
			}
		} catch (Exception e) {
			// The exception is caught here, so it never leaves the method and the caller sees only
			// a "Fail" body carrying the message.
			logger.error(e.getMessage().toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		
		result.setNotDeletedList(notDeletedList);
		
		responseBody.setStatus("Success");
		responseBody.setItems(result);
		
		return responseBody;
	}

	/**
	 * Follows the same flow as deleteContentSchedule but goes through deleteSchedulePerm, which
	 * also receives the logged-in user's IP address. The reply items are a map with a "status"
	 * key, set once the loop finishes, and a "notDeletedList" key listing the ids the DAO refused.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority( 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody permanentlyDeleteContentSchedule(String programId, String userId) {
		ResponseBody responseBody = new ResponseBody();
		LinkedHashMap<String,Object> result = new LinkedHashMap<String,Object>();
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		
		String[] programIdList = programId.split(",");
		
		List<String> notDeletedList = new ArrayList<String>();
		
		try {
			
			if (programIdList != null) {
				for (int i = 0; i < programIdList.length; i++) {
					// Both the user id and the IP are looked up again for every id. A failure in
					// either lookup ends the loop through the catch below.
					if (!infoDao.deleteSchedulePerm(programIdList[i], userContainer.getUser().getUser_id(), SecurityUtils.getLoginUser().getUserIP())) {
						notDeletedList.add(programIdList[i]);
					}
				}
				result.put("status", "success");
			}
			result.put("notDeletedList", notDeletedList);
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		
		result.put("notDeletedList", notDeletedList);
		
		responseBody.setStatus("Success");
		responseBody.setItems(result);
		
		return responseBody;
	}

		
	/**
	 * Pages schedules for the grid. It turns the filter into a SelectConditionScheduleAdmin, picks
	 * the query section and fetches one page through ListManager. It then builds one map per row
	 * with localized labels, publish status, device-group names and device counts. Rows are
	 * fetched only when productType is "PREMIUM", and every per-row enrichment below is gated on
	 * the same check.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody listContentSchedules(int startIndex, int pageSize, ScheduleFilter filter) throws Exception {		
		ResponseBody responseBody = new ResponseBody();
		ListEntity list = new ListEntity();
		Hashtable<String, Object> conditionMap = new Hashtable<String, Object>();
		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();		
    	UserContainer userContainer = SecurityUtils.getUserContainer();
        // A fresh message source is created on each call with basename "resource/messages". The
        // five labels are resolved once here and reused for every row.
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
        rms.setBasename("resource/messages");

        String contentExits = rms.getMessage("TEXT_EXIST_P", null, locale);
        String contentDExists = rms.getMessage("TEXT_NOT_EXIST_P", null, locale);
        String creatorMapped = rms.getMessage("text.default_map", null, locale);
        String creatorNotMapped = rms.getMessage("TEXT_DEFAULT_NOT_MAP_P", null, locale);
        String strDefault = rms.getMessage("TEXT_DEFAULT_SCHEDULE_P", null, locale);
        String strRootGroup = null;
        		
		// The user's organization is set as the root group of the query condition, so rows come
		// from that organization's schedules.
		strRootGroup = userContainer.getUser().getOrganization();
        		
		int orderNumber = filter.getOrderNumber();
		String groupId = filter.getGroupId();
		String order_dir = filter.getSortOrder(); 
		String strSearchId = filter.getSearchId();
		String strGroup = filter.getGroupType();
		String sort_name = filter.getSortColumn();
		String strNameLike = filter.getSearchText();			
		String strFrameCount =  filter.getFrameCount();
		String endModifiedDate =  filter.getEndModifiedDate();
		String startModifiedDate =  filter.getStartModifiedDate();
		String searchContentIds =  filter.getSearchContentIds();
	    String searchDevGroupIds =  filter.getSearchDevGroupIds();
	    String scheduleType = filter.getScheduleType();
 		String device_type = filter.getDeviceType();
 		String productType = filter.getProductType();	 		
 		String selId = filter.getSelectId();	
 		String isSelect = filter.getIsSelect(); 
 		        		      		        				
		// section names the ListManager query. It stays empty unless productType is "PREMIUM", in
		// which case it is chosen further down.
		String section = "";
		// A known orderNumber overrides the sort column from the filter: 0 and 7 sort by
		// modify_date, 1 by program_name, 3 by device_type and 6 by publish_status. Any other
		// number, such as 2, keeps the filter's sortColumn as sent.
		if (orderNumber == 0) {
			sort_name = "modify_date";
		} else if (orderNumber == 1) {
			sort_name = "program_name";
		} else if (orderNumber == 3) {
			sort_name = "device_type";
		} else if (orderNumber == 6) {
			sort_name = "publish_status";
		} else if (orderNumber == 7) {
			sort_name = "modify_date";
		}
		
		conditionList.setSearch_id(strSearchId);
		conditionList.setSort_name(sort_name);
		conditionList.setOrder_dir(order_dir);
		conditionList.setNameLike(strNameLike);
		conditionList.setGroupType(strGroup);
 		conditionList.setFrameCount(strFrameCount);
 		conditionList.setUserRootGroup(strRootGroup);	
 		conditionList.setDevice_type(device_type);
 		conditionList.setSelId(selId);
 		conditionList.setIsSelect(isSelect);
 		   		
 		conditionList.setSelect_content_ids(searchContentIds);	
 		conditionList.setSelect_devgroup_ids(searchDevGroupIds);	    		   		
 		conditionList.setStart_modified_date(startModifiedDate);
 		conditionList.setEnd_modified_date(endModifiedDate);	 
             	      	    		
		// Program type is filtered only when the request names one; an empty or null scheduleType
		// leaves the condition unset.
		if (scheduleType != null && !scheduleType.equals("")) {	// general, advertisement, sync play
			conditionList.setProgram_type(scheduleType);		
		}                        

		// A non-empty groupId replaces the groupType set above with the expanded id list from
		// processGroupId. For example, "4c,9" becomes 4, then the child group ids of 4, then 9.
		if (groupId != null && !groupId.equals("")) {
			String tempGroupIds = processGroupId(groupId);
			conditionList.setGroupType(tempGroupIds);
		}				
				
		// Trash views and users without Content Schedule Write authority use the per-user query,
		// restricted by the user's group id. Everyone else gets the admin query over the whole
		// condition. strGroup must not be null here.
		if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) { 
			if (strGroup.equals("TRASH") || !userContainer.checkAuthority("Content Schedule Write")) {
				section = "getScheduleByUser";
				conditionMap.put("UserGroupId", userContainer.getUser().getGroup_id());
			} else {
				section = "getScheduleAdminInfo";
			}				
		}
		
		// frame group by select
		List<ScheduleAdminEntity> frameList = infoDao
				.getDistinctFrames(conditionList);
		// Distinct frame counts are queried for any product type, but only PREMIUM turns them into
		// the colon-joined string that every row later carries as framevals.
		String strFrameVal = null;
		if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {
			strFrameVal = getFrameVal(frameList);
		}				
		
		
		PageManager pageMgr = null;
		// ListManager runs the "commonlist" query on infoDao for the given start index and page
		// size. It keeps a PageManager whose total row count feeds the paging fields below.
		ListManager listMgr = new ListManager(infoDao, "commonlist");
		List infoList = null;
		if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {
			conditionMap.put("condition", conditionList);
			infoList = listMgr.dbexecuteWithTypeFilterNotUsedRequest(startIndex, pageSize, conditionMap, section);
		}
		
		pageMgr = listMgr.getPageManager();
		// recordsReturned is the size of this page, while totalRecords and recordsFiltered both
		// carry the full row count, so no separate filtered count is reported.
		list.setRecordsReturned(infoList.size());
		list.setTotalRecords(pageMgr.getTotalRowCount());
		list.setRecordsFiltered(pageMgr.getTotalRowCount());
		list.setTypeFilterList(listMgr.getTypeFilterListToString());
		list.setStartIndex(startIndex);

		// Sort metadata is echoed only when a sort column is known, either from the filter or from
		// the orderNumber mapping above.
		if (sort_name != null && !sort_name.equals("")) {
			list.setSort(sort_name);
			list.setDir(order_dir);
		}
		list.setResults(pageMgr.getInfo().getPageSize());

		int size = infoList.size();

		List<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();
		if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {
			deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
		}
		
		// Each row is cast to CommonProgramEntity; the list query must return that type or the
		// cast throws ClassCastException.
		for (int i = 0; i < size; i++) {
			CommonProgramEntity info = (CommonProgramEntity)infoList.get(i);
			HashMap<String, Object> data = new HashMap<String, Object>();
			
			data.put("checkbox", "");
			
			String contentMapping = "";
			String defaultMapping = "";
			// Rows without a device type are reported as iPLAYER version 1.0; rows that have one
			// use the stored type and version.
			String deviceType = "iPLAYER";
			Float deviceTypeVersion = 1.0f;
			
			// In this query, content_id carries a Y or N flag rather than an id. Y becomes the
			// localized exists label, N the not-exists label, and any other value an empty string.
			// The value must not be null.
			if ((info.getContent_id()).equalsIgnoreCase("Y")) {
				contentMapping = contentExits;
			} else if ((info.getContent_id()).equalsIgnoreCase("N")) {
				contentMapping = contentDExists;
			}
			
			// Creator-group mapping follows the same pattern: N and Y choose the localized
			// not-mapped or mapped label, and null or other values leave it empty.
			if (info.getCreator_group_attached() != null && info.getCreator_group_attached().equalsIgnoreCase("N")) {
				defaultMapping = creatorNotMapped;  
			} else if (info.getCreator_group_attached() != null && info.getCreator_group_attached().equalsIgnoreCase("Y")) {
				defaultMapping = creatorMapped;
			} 

			if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {
				if (info.getDevice_type() != null && !info.getDevice_type().equalsIgnoreCase("")) {
					deviceType = info.getDevice_type(); 
					deviceTypeVersion = info.getDevice_type_version();
				} 					
				data.put("deviceType", deviceType);
				data.put("deviceTypeVersion", deviceTypeVersion);
			}					
			data.put("programName", info.getProgram_name());
			data.put("programId", info.getProgram_id());	
			data.put("programType", info.getProgram_type());			
		
			// Publish status is looked up only for schedules mapped to a device group. Element 0
			// of the DAO result is a status code and element 1 a map of counts. Code 0 gives
			// "published" with publishTotalCount, 1 gives "publishing" with total and current
			// counts, and 2 gives "waiting". Any other code, a null code or an unmapped schedule
			// leaves publishStatus empty.
			if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {			// publish status
				DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();								
				String publishStatus = "";				
				if (info.getDevice_group_id() != null && !info.getDevice_group_id().equals("")) {
					Object[] rtn = downloadInfo.getDownloadStatusListByProgramId(info.getProgram_id());					
					if (rtn != null) {
						if( rtn[0] != null) {
							switch ((Integer) rtn[0]) {
							case 0:				// published  : 성공
								publishStatus = "published";
								if (rtn[1] != null) {
									Map resultMap = (Map) rtn[1];
									if (resultMap.get("deviceCount") != null) {
										data.put("publishTotalCount", ((Integer)resultMap.get("deviceCount")).intValue());
									} 
								}
								break;
							case 1:			// publishing : 부분 성공
								publishStatus = "publishing";
								if (rtn[1] != null) {
									Map resultMap = (Map) rtn[1];
									if (resultMap.get("deviceCount") != null) {
										data.put("publishTotalCount", ((Integer)resultMap.get("deviceCount")).intValue());
									}
									if (resultMap.get("completeCount") != null) {
										data.put("publishCurrentCount", resultMap.get("completeCount"));
									} 								
								}
								break;
							case 2:
								publishStatus = "waiting";		// 이력은 있지만 Agent 에서 응답이 없는 경우
								break;
							
							}
						}
					}									
				}					
				data.put("publishStatus", publishStatus);
			}	
			
			// modify_date is turned into text and parsed back with Timestamp.valueOf, which
			// accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form, before TimeUtil converts it
			// for display.
			data.put("modifyDate", TimeUtil.getGMTTime(Timestamp.valueOf(info.getModify_date().toString())));
			data.put("isSync", info.getUse_sync_play());
			data.put("isVwl", info.getUse_multi_vwl());	
			data.put("isAdSchedule", info.getUse_ad_schedule());
			

			if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {
				// When device-group permissions apply to this user, the device groups shown and
				// counted come from getScheduleMappingDeviceGroupAuth instead of the group list
				// stored on the row.
				boolean existUserIdByPermissions = DeviceUtils.isDeviceGroupAuth(userContainer.getUser().getRole_name(), userContainer.getUser().getUser_id());
			
				List<DeviceGroup> deviceGroupList =null;
				if(existUserIdByPermissions && deviceGroupInfo != null){
					deviceGroupList = deviceGroupInfo.getScheduleMappingDeviceGroupAuth(info.getProgram_id(), userContainer.getUser().getUser_id(), true);
				}
				
				// In the permission case, the names of the permitted groups are joined with
				// commas, so groups A and B give "A,B", and a null group list gives an empty name.
				// Otherwise the stored name is used, with null turned into an empty string by
				// StrUtils.nvl.
				if(existUserIdByPermissions && (info.getDevice_group_name() != null && !info.getDevice_group_name().equals(""))){
					String groupNameByPermissions = "";
					
					if(deviceGroupList != null){
						for(DeviceGroup deviceGroup : deviceGroupList){
							if(groupNameByPermissions.length() > 0){
								groupNameByPermissions = groupNameByPermissions + ",";
							}
							groupNameByPermissions = groupNameByPermissions + deviceGroup.getGroup_name();
						}	
					}															
					
					data.put("deviceGroupName", groupNameByPermissions);
				}else{
					data.put("deviceGroupName", StrUtils.nvl(info.getDevice_group_name())); 
				}
				
				if (info.getDevice_group_id() != null && !info.getDevice_group_id().equals("")) {
					data.put("device_group_id", info.getDevice_group_id());
				}
				// device_group_id may be null here; isVWLLayoutGroup receives it as is, and its
				// boolean answer is stored as onVWLMenu.
				boolean onVWLMenu = deviceGroupInfo.isVWLLayoutGroup(info.getDevice_group_id());
				if(onVWLMenu){
					data.put("onVWLMenu", true);
				} else {
					data.put("onVWLMenu", false);
				}
				
				// The device count is the sum of devices per group: the permitted groups in the
				// permission case, or the comma-separated device_group_id otherwise. For "3,7"
				// with 4 and 2 devices, deviceCount is 6. A non-numeric id throws
				// NumberFormatException, which is not caught and leaves the method.
				int dCnt = 0;
				if(existUserIdByPermissions){
					if(deviceGroupList != null){
						for(DeviceGroup deviceGroup : deviceGroupList){
							dCnt += deviceGroupInfo.getCntDeviceInDeviceGroup(deviceGroup.getGroup_id().intValue());
						}
					}						
				}else if (deviceGroupInfo != null && !(info.getDevice_group_id() == null || info.getDevice_group_id().equals(""))) {
					String[] arrGroupId = info.getDevice_group_id().split(",");
					for (int j = 0; j < arrGroupId.length; j++) {	
						dCnt += deviceGroupInfo.getCntDeviceInDeviceGroup(Integer.parseInt(arrGroupId[j]));
					}
				}
				
				data.put("deviceCount", dCnt);	
			}
			
			
			// For the "default" group type, the group name and id are both replaced by the
			// localized default-schedule label, whatever the row holds.
			if ("default".equalsIgnoreCase(strGroup)) {
				data.put("groupName", StrUtils.nvl(strDefault));
				data.put("groupId", StrUtils.nvl(strDefault));
			} else {
				data.put("groupName", StrUtils.nvl(info.getGroup_name()));
				data.put("groupId", info.getGroup_id());
			}
		
			// channelCount, contentId, creatorMapped and framevals are added only for PREMIUM,
			// while contentExist repeats the same content label for every product type.
			if (CommonUtils.isUsable(productType, new String[] { "PREMIUM" }) ) {
				data.put("channelCount", info.getChannelCount());
				data.put("contentId", contentMapping);
				data.put("creatorMapped", defaultMapping);		
				data.put("framevals", strFrameVal);	
			}
			
			data.put("contentExist", contentMapping);
			data.put("deployTime", info.getDeploy_time());			
			data.put("useSyncPlay", info.getUse_sync_play());	
			
			// lastdeployDate is added only when set, so clients must handle the key being absent.
			if( info.getLastdeploy_date() != null ){
				data.put("lastdeployDate", info.getLastdeploy_date().toString());
			}
			
			data.put("creatorId", info.getUser_id());
			
			records.add(data);
		}

		list.setData(records);
		
		// totalCount on the body repeats the page manager's full row count already reported in the
		// list.
		responseBody.setTotalCount(pageMgr.getTotalRowCount());
		responseBody.setStatus("Success");
		responseBody.setItems(list);
		
		return responseBody;
	}
	
	/**
	 * Expands a comma-separated program group list. A token containing "c" has every "c" removed
	 * and is followed by the ids from getChildGroupList for that group; other tokens are copied as
	 * is. For "5c,9" where group 5 has children 11 and 12, the result is "5,11,12,9". An
	 * SQLException is logged and the group is kept without its children. A non-numeric token
	 * throws NumberFormatException.
	 */
	private String processGroupId(String groupId) {
		String result = "";
		ProgramGroupInterface programGroupDao = ProgramGroupImpl.getInstance();
		
		String[] groupIdList = groupId.split(",");
		for (int i = 0; i < groupIdList.length; i++) {
			if (result.length() > 0) {
				result = result + ",";
			}
			
			if (groupIdList[i].contains("c")) {
				result = result + groupIdList[i].replace("c", "");
				try {
					List<ProgramGroup> prgoramGroupList = programGroupDao.getChildGroupList(Integer.parseInt(groupIdList[i].replace("c", "")), true);
					if (prgoramGroupList != null && prgoramGroupList.size() > 0) {
						for (ProgramGroup item  : prgoramGroupList) {
							if (result.length() > 0) {
								result = result + ",";
							}
							result = result + item.getGroup_id().toString();
						}
					}
					
				} catch (SQLException e) {
					logger.error("",e);
				}
			} else {
				result = result + groupIdList[i];
			}
		
		}
		return result.toString();
	}
	

	/**
	 * Joins the frame count of each entity with colons in list order, so counts 1, 2 and 4 give
	 * "1:2:4" and an empty list gives an empty string.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	private String getFrameVal(List<ScheduleAdminEntity> frameList) {		
		StringBuffer strFrameBuffer = new StringBuffer();
		
		int frameCount = 0;
		frameCount = frameList.size();		
		for (int i = 0; i < frameCount; i++) {
			if (i == 0) {
				strFrameBuffer.append(String.valueOf(frameList.get(i).getFrameCount()));
			} else {
				strFrameBuffer.append(":").append(String.valueOf(frameList.get(i).getFrameCount()));
			}
		}

		return strFrameBuffer.toString();
	}
	
	/**
	 * Computes how many devices have finished receiving a schedule. For each group id in the comma
	 * list, it adds the group's device count to total and reads download detail rows. now counts
	 * devices whose rows are all complete, or takes the running total when a group has no rows.
	 * Detail mode appends fragments to buffer and total mode fills publishStatusMap; the caller
	 * owns both and must pass the one its mode uses.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public void getDetailPublishStatus(int mode, String strProgramId, String strDeviceGroupId, StringBuffer buffer, Map<String, String> publishStatusMap) throws NumberFormatException, SQLException {
		String published = "published";
		String publishing = "publishing";
		String waiting = "waiting";
		String failed = "failed";

		int total =  0;
		int now = 0;
		
		ScheduleInfoDAO dao = new ScheduleInfoDAO();

		// Empty tokens from the split are skipped, so "3,,7" is processed as groups 3 and 7. A
		// non-numeric token throws NumberFormatException to the caller.
		String[] groupIdList = strDeviceGroupId.split(",");		
		for (String groupId : groupIdList) {
			if (groupId != null && groupId.length() > 0) {
				// total accumulates across all groups, while the detail rows below are read one
				// group at a time.
				total += deviceGroupInfo.getCntDeviceInDeviceGroup(Integer.parseInt(groupId));
				
				List<DetailDownloadContentEntity> list = dao.getScheduleDetailPublishStatusList(strProgramId, Long.parseLong(groupId));
				int listSize = list.size();
				if (list == null || listSize <= 0) {

					// With no detail rows for this group, now is assigned the running total of
					// every group processed so far rather than being incremented.
					now = total;
					// In detail mode, each row from getSchedulePublishStatusList becomes one
					// device element under this group. SUCCESS maps to progress 100 and published,
					// FAIL to progress 0 and failed, and any other status to progress 0 and
					// waiting.
					if (mode == PUBLISH_DETAIL_MODE && total > 0) {
						DeviceGroup deviceGroup = deviceGroupInfo.getGroup(Integer.parseInt(groupId)); 
						
						List<DetailDownloadContentEntity> scheduleList = dao.getSchedulePublishStatusList(strProgramId, Long.parseLong(groupId));
						for( DetailDownloadContentEntity detailDownloadContentEntity : scheduleList) {
	
								buffer.append("<device>");
								buffer.append("<device_group_id>" + deviceGroup.getGroup_id() + "</device_group_id>"); 
								buffer.append("<device_group_name>" + deviceGroup.getGroup_name() + "</device_group_name>" );
								buffer.append("<device_name>" +detailDownloadContentEntity.getDevice_name()+ "</device_name>" );
								
								if ("SUCCESS".equalsIgnoreCase(detailDownloadContentEntity.getStatus())) {
									buffer.append("<progress>100</progress>" );
									buffer.append("<status>" + published +"</status>");
								} else if("FAIL".equalsIgnoreCase(detailDownloadContentEntity.getStatus())){
									buffer.append("<progress>0</progress>" );
									buffer.append("<status>"+failed+"</status>");
								} else {
									buffer.append("<progress>0</progress>" );
									buffer.append("<status>"+ waiting +"</status>");
								}
								buffer.append("</device>");
												
						}
					}

				} else {
					// Rows are expected to arrive grouped by device id. The walk tracks the
					// current device and its row counts, and closes a device each time the id
					// changes. Nothing is emitted for the group when the first row has no device
					// id.
					String oldDeviceId = list.get(0).getDevice_id();				
					if (oldDeviceId != null) {						
						float deviceTotal =  0;
						float deviceNow = 0;
						int jj = 0;
						for (jj = 0; jj < listSize; jj++) {
							DetailDownloadContentEntity detailDownloadContentEntity = list.get(jj);
							
							if (detailDownloadContentEntity != null) {
								// A change of device id closes the previous device using row jj-1,
								// the last row of that device. Its progress is
								// deviceNow/deviceTotal*100 truncated, so 2 of 3 complete rows
								// give 66. All rows complete counts as published and increments
								// now, none complete is waiting, and anything in between is
								// publishing.
								if (detailDownloadContentEntity.getDevice_id() != null  && !oldDeviceId.equals(detailDownloadContentEntity.getDevice_id())) {
									if (mode == PUBLISH_DETAIL_MODE ) {
										buffer.append("<device>");
										buffer.append("<device_group_id>" + list.get(jj-1).getGroup_id() + "</device_group_id>"); 
										buffer.append("<device_group_name>" + list.get(jj-1).getGroup_name() + "</device_group_name>" );
										buffer.append("<device_name>" +list.get(jj-1).getDevice_name()+ "</device_name>" );
										buffer.append("<progress>" + (int)(deviceNow / deviceTotal * 100) + "</progress>");
										buffer.append("<status>");
									}
									if ( deviceTotal > 0) {	
										if (mode == PUBLISH_DETAIL_MODE ) {
											if (deviceTotal == deviceNow) {									
												buffer.append(published);
												now++;								
											} else if (deviceNow == 0) {							
												buffer.append(waiting);
											} else {				
												buffer.append(publishing);
											}
										} else if (mode == PUBLISH_TOTAL_MODE ) {									
											// Total mode emits nothing per device and only counts
											// devices whose rows are all complete.
											if (deviceTotal == deviceNow) {																			
												now++;								
											}
										}		
									}
									
									if (mode == PUBLISH_DETAIL_MODE ) {
										buffer.append("</status>");
										buffer.append("</device>");
									}
									// Counters restart for the new device before the current row
									// is counted below, so the row that triggered the change
									// belongs to the new device.
									oldDeviceId = detailDownloadContentEntity.getDevice_id();
									deviceTotal = 0;
									deviceNow = 0;																		
								}
								
								// A row counts as complete only when its progress text is exactly
								// "100 %"; every non-null row counts toward the device total.
								if (detailDownloadContentEntity.getProgress() != null && detailDownloadContentEntity.getProgress().equals("100 %")) {
									deviceNow++;
								}
								deviceTotal++;

							}
						}
						
						// After the loop, jj equals listSize, so row jj-1 is the last row. The
						// final device is closed here because the loop closes a device only when
						// the next one starts.
						if (list.get(jj-1).getDevice_name() != null) {
							if (mode == PUBLISH_DETAIL_MODE) {
								buffer.append("<device>");
								buffer.append("<device_group_id>" + list.get(jj-1).getGroup_id() + "</device_group_id>"); 
								buffer.append("<device_group_name>" + list.get(jj-1).getGroup_name() + "</device_group_name>" );
								buffer.append("<device_name>" +list.get(jj-1).getDevice_name()+ "</device_name>" );
								buffer.append("<progress>" + (int)(deviceNow / deviceTotal * 100) + "</progress>");
								buffer.append("<status>");
								
								if ( deviceTotal > 0) {	
									if (deviceTotal == deviceNow) {									
										buffer.append(published);
										now++;							
									} else if (deviceNow == 0) {							
										buffer.append(waiting);
									} else {				
										buffer.append(publishing);
									}
								}							
								buffer.append("</status>");
								buffer.append("</device>");
							} else if (mode == PUBLISH_TOTAL_MODE ) {
								if (deviceTotal > 0 && deviceTotal == deviceNow) {
									now++;
								}															
							}									
						}
					} // first device null check

					
				}
			}
		}
		
		// Detail mode ends the fragment with now and total summed over all groups.
		if (mode == PUBLISH_DETAIL_MODE ) {
			buffer.append("<now>"+ now +"</now>");		
			buffer.append("<total>"+ total +"</total>");		
		} else if (mode == PUBLISH_TOTAL_MODE ) {
							
			String status = "";
			
			// Total mode derives one status. Equal counts give published, which includes 0 of 0.
			// No finished device gives publishing if getCheckContentPublishCount finds a count
			// above zero for the program, and waiting otherwise. Any other split, such as 2 of 5,
			// gives publishing. The counts are stored as strings.
			if (total == now) {
				status = published;
			} else if (now == 0) {
				ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();
				
				if (scheduleDao.getCheckContentPublishCount(strProgramId) > 0 ) {
					status = publishing;
				} else {
					status = waiting;
				}					
			} else {
				status = publishing;
			}		
			publishStatusMap.put("status", status);
			publishStatusMap.put("now", now +"");
			publishStatusMap.put("total", total +"");
		}
	}
	
	/**
	 * Returns one schedule as nested maps for a calendar view. Channels hold frames, and frames
	 * hold schedule items with timing, repeat, thumbnail and color; these are followed by program
	 * attributes and per-device download progress. The program is loaded into scheduleMgr for the
	 * user's group and organization and then read back from it, and a failure there is only
	 * logged. A missing program row gives a "Fail" body with code and message from
	 * ExceptionCode.RES905.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority')")
	public ResponseBody getContentSchedule(String programId) throws SQLException, ConfigException {
		ResponseBody responseBody = new ResponseBody();
		LinkedHashMap<String,Object> result = new LinkedHashMap<String,Object>();
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		
 		LinkedHashMap<String, Object> channelMap = new LinkedHashMap<String, Object>();
 		UserContainer userContainer = SecurityUtils.getUserContainer();
 		ProgramEntity program = null;
		try {
			scheduleMgr.loadProgram(userContainer.getUser().getGroup_id(), userContainer.getUser().getOrganization(), data, programId, "");

			program = scheduleMgr.getScheudle(programId);			
		} catch (Exception e1) {
			logger.error("",e1);
		}
		PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
 		
		List<String> deviceTypeList = new ArrayList<String>();
 		List<ChannelEntity> channelList = program.getChannelList();
 		List<ContentsScheduleEntity> contentScheduleList = null;
 		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();    	
 		ScheduleInfoDAO scheduleInfoDao  = new ScheduleInfoDAO();
 		
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
		ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");		
		
		// programEntity comes from the DAO row and supplies the name, group, device type and flags
		// below. program is the in-memory copy whose channel list drives the maps.
		CommonProgramEntity programEntity = info.getProgram(programId);
		if(programEntity == null){
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);	
			return responseBody;
		}

		// The map holds "device_group_ids" as a comma-separated string and "group_names"; both are
		// used below.
		Map deviceGroupMap = info.getDeviceGroupIdsAndName(programId);	
		String mainFrameId = "";
		conditionList.setProgram_id(programId);
		
		List<LinkedHashMap<String,Object>> channelLists = new ArrayList<LinkedHashMap<String,Object>>();
		if(channelList != null && channelList.size() > 0){
	   		for (ChannelEntity channelEntity : channelList) {
				LinkedHashMap<String,Object> channel = new LinkedHashMap<String,Object>();
				int channelNo = channelEntity.getChannel_no();
				channel.put("channelName", channelEntity.getChannel_name());
				channel.put("channelNo", channelNo);
        		List<FrameEntity> frameList = channelEntity.getFrameList();
        		if(frameList != null){
            		List<LinkedHashMap<String,Object>> frameLists = new ArrayList<LinkedHashMap<String,Object>>();
            		
            		for (int j = 0; j < frameList.size(); j++) {
            			FrameEntity frame = frameList.get(j);
            			LinkedHashMap<String,Object> frameMap = new LinkedHashMap<String,Object>();
            			frameMap.put("frameId", frame.getFrame_id());
            			frameMap.put("frameName", frame.getFrame_name());
            			frameMap.put("frameIndex", frame.getFrame_index());
            			frameMap.put("isMainFrame", frame.getIs_main_frame());
            			frameMap.put("x", frame.getX());
            			frameMap.put("y", frame.getY());
            			frameMap.put("width", frame.getWidth());
            			frameMap.put("height", frame.getHeight());
            			frameMap.put("lineData", frame.getLine_data());
            			// mainFrameId is declared outside the channel loop, so it carries the last
            			// main frame seen so far into each later channel's entry.
            			if("Y".equalsIgnoreCase(frame.getIs_main_frame())){
            				mainFrameId = frame.getFrame_id();
            			}

            			List<LinkedHashMap<String, Object>> newScheduleList = new ArrayList<LinkedHashMap<String, Object>>();
            			List<ContentsScheduleEntity> scheduleList = frame.getScheduleList();
            			long maxIndex = 0;
            			if(scheduleList != null) {
            				for (int k = 0; k < scheduleList.size(); k++) {
            					LinkedHashMap<String, Object> schedule = new LinkedHashMap<String, Object>();
            					String contentType = scheduleList.get(k).getContent_type();
            					schedule.put("id", scheduleList.get(k).getSchedule_id());
            					schedule.put("fileName", scheduleList.get(k).getFile_name());
            					schedule.put("fileId", scheduleList.get(k).getFile_id());
            					
            					// A schedule type other than "00" marks a hardware input-source
            					// item. Title and contentId both become the source name from
            					// getInputSource, and contentType is reported as HW_IS whatever
            					// content_type holds.
            					if (scheduleList.get(k).getSchedule_type() != null && !scheduleList.get(k).getSchedule_type().equals("00")) {
            						String inputSource = getInputSource(scheduleList.get(k).getHw_input_source());
            						schedule.put("title", inputSource);
            						schedule.put("contentId", inputSource);
            						schedule.put("contentType", "HW_IS");
            					} else {
            						schedule.put("contentType", contentType);
            						// Playlist items take their title from the playlist's active
            						// version; other items use the stored content name.
            						// contentType must not be null on this path.
            						if (contentType.equals("PLAYLIST")) {
            							Playlist playlist = pInfo.getPlaylistActiveVerInfo(scheduleList.get(k).getContent_id());
            							schedule.put("contentId", scheduleList.get(k).getContent_id());
            							schedule.put("title", playlist.getPlaylist_name());
            						} else {
            							schedule.put("contentId", scheduleList.get(k).getContent_id());
            							schedule.put("title", scheduleList.get(k).getContent_name());
            						}
            					}
            										
            					// On device types that support input-source repeat, an item whose
            					// content id is itself a source name accepted by checkInputSource
            					// shows that name as its title.
            					if (ScheduleUtility.isSupportInputSourceRepeat(programEntity.getDevice_type(), programEntity.getDevice_type_version()) && checkInputSource(scheduleList.get(k).getContent_id())) {
            						schedule.put("title", scheduleList.get(k).getContent_id());
            					}
            					
          
            					schedule.put("safetyLock", scheduleList.get(k).getSafetyLock());
            					String thumbnailPath = "";
            					String tempThumbFileId = "";
            					String tempThumbFileName = "";
            					// Thumbnail source: a playlist uses its own thumbnail file, or
            					// else the thumbnail of the first content in its active version.
            					// Ordinary content uses the thumbnail of its active version.
            					// Hardware input-source items keep an empty path.
            					if ("PLAYLIST".equalsIgnoreCase(contentType)) {
            						PlaylistDao playlistDao = new PlaylistDao();
            						String contentId = scheduleList.get(k).getContent_id();
            						ContentFile thumbContent = playlistDao.getThumbFileInfo(contentId);
            						if (thumbContent != null && thumbContent.getFile_id() != null && thumbContent.getFile_name() != null) {
            							tempThumbFileId = thumbContent.getFile_id();
        								tempThumbFileName = thumbContent.getFile_name();
            						} else {
            							Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(contentId);
    									List<Content> tmpList = pInfo.getContentListOfPlaylist(playlistInfo.getPlaylist_id(), playlistInfo.getVersion_id());
    									if(tmpList != null && tmpList.size() > 0 ){
    										Content playlistContent = tmpList.get(0);
    										if(playlistContent != null){
    											tempThumbFileName = playlistContent.getThumb_file_name();
		    									tempThumbFileId = playlistContent.getThumb_file_id();
    										}
    									}
            						}
            						thumbnailPath = "/servlet/ContentThumbnail?thumb_id=" + tempThumbFileId + "&thumb_filename=" + tempThumbFileName;
            					} else if (!"HW_IS".equalsIgnoreCase(contentType) && (scheduleList.get(k).getSchedule_type() == null || scheduleList.get(k).getSchedule_type().equals("00"))) {
            						ContentInfo contentDao = ContentInfoImpl.getInstance();
									Content contentInfo = contentDao.getThumbInfoOfActiveVersion(scheduleList.get(k).getContent_id());
            						tempThumbFileId = contentInfo.getThumb_file_id();
            						tempThumbFileName = contentInfo.getThumb_file_name();
            						thumbnailPath = "/servlet/ContentThumbnail?thumb_id=" + tempThumbFileId + "&thumb_filename=" + tempThumbFileName;
            					}  
            					
            					schedule.put("thumbnailPath", thumbnailPath);
            					schedule.put("repeatType", scheduleList.get(k).getRepeat_type());
            					schedule.put("weekdays", scheduleList.get(k).getWeekdays());				
            					schedule.put("monthdays", scheduleList.get(k).getMonthdays());	
            								
            					// The end time is start plus duration seconds, so a 09:00:00 start
            					// with duration 5400 ends at 10:30:00. On a parse error the error
            					// is logged and endDate stays null.
            					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            					Date date = null;
            					Date endDate = null;
                    			try {
                    				date = sdf.parse(scheduleList.get(k).getStart_date()+ " " + scheduleList.get(k).getStart_time());
                    				endDate = new Date(date.getTime() + scheduleList.get(k).getDuration() * 1000);
                    			} catch (ParseException e) {
                    				logger.error("",e);
                    			}   	
        		
                    			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    			
                    			schedule.put("playerMode", scheduleList.get(k).getPlayer_mode());
                    			
                    			List<LinkedHashMap<String, Object>> rangesMapList = new ArrayList<LinkedHashMap<String, Object>>();
                    			LinkedHashMap<String, Object> rangesMap = new LinkedHashMap<String, Object>();
                    			DateFormat endTime = new SimpleDateFormat("HH:mm:ss");
                    			// Each repeat type shapes the calendar fields. once uses full
                    			// start and end timestamps. daily, day_of_week and day_of_month
                    			// keep the start date with the end time of day, add stopDate, and
                    			// give a range from the start date at 00:00:00 to the stop date at
                    			// 23:59:59. daily and day_of_month allow all weekdays, and
                    			// day_of_month also records the month days in the range. Any other
                    			// repeat type adds no start, end or range.
                    			switch (scheduleList.get(k).getRepeat_type()) {
	                    			case "once":
	                    				schedule.put("start", scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
	                    				schedule.put("end", df.format(endDate));
	                    				
	                    				break;
	                    			case "daily":
	                    				schedule.put("start", scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
	                    				schedule.put("end", scheduleList.get(k).getStart_date() + " " + endTime.format(endDate));
	                    				schedule.put("stopDate", scheduleList.get(k).getStop_date());
                    					
	                    				rangesMap.put("start",scheduleList.get(k).getStart_date() + " 00:00:00");
	                    				rangesMap.put("end", scheduleList.get(k).getStop_date() + " 23:59:59");
	                    				rangesMapList.add(rangesMap);
	                    				schedule.put("ranges", rangesMapList);
	                    				schedule.put("dow", "[0,1,2,3,4,5,6]");
	                    				
	                    				break;
	                    			case "day_of_week":
	                    				String weekdays = scheduleList.get(k).getWeekdays();
	                    				String[] weekdaysArray = weekdays.split(",");
	                    				schedule.put("start", scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
	                    				schedule.put("end", scheduleList.get(k).getStart_date() + " " + endTime.format(endDate));
	                    				schedule.put("stopDate", scheduleList.get(k).getStop_date());
	                    				
	                    				rangesMap.put("start",scheduleList.get(k).getStart_date() + " 00:00:00");
	                    				rangesMap.put("end", scheduleList.get(k).getStop_date() + " 23:59:59");
	                    				rangesMapList.add(rangesMap);
	                    				

	                    				// Weekday names become day numbers, with Sunday as 0
	                    				// through Saturday as 6, so "mon,wed,sun" becomes
	                    				// "[1,3,0]". Unlike the other cases, dow is stored here as
	                    				// a StringBuffer rather than a String.
	                    				StringBuffer dow = new StringBuffer();
	                    				dow.append("[");
	                    				for (int index = 0; index < weekdaysArray.length; index++) {
	                    					if (index > 0) {
	                    						dow.append(",");
	                    					}
	                    					switch (weekdaysArray[index]) {
	                    						case "mon":	dow.append("1"); break;
		                    					case "tue": dow.append("2"); break;
		                    					case "wed": dow.append("3"); break;
		                    					case "thu": dow.append("4"); break;
		                    					case "fri": dow.append("5"); break;
		                    					case "sat": dow.append("6"); break;
		                    					case "sun": dow.append("0"); break;
	                    					}
	                    				}
	                    				dow.append("]");
	                    				
	                    				schedule.put("ranges", rangesMapList);
	                    				schedule.put("dow", dow);
	                    				
	                    				break;
	                    			case "day_of_month":
	                    				String monthdays = scheduleList.get(k).getMonthdays();
	                    				schedule.put("start", scheduleList.get(k).getStart_date() + " " + scheduleList.get(k).getStart_time());
	                    				schedule.put("end", scheduleList.get(k).getStart_date() + " " + endTime.format(endDate));
	                    				schedule.put("stopDate", scheduleList.get(k).getStop_date());
	                    				
	                    				rangesMap.put("start",scheduleList.get(k).getStart_date() + " 00:00:00");
	                    				rangesMap.put("end", scheduleList.get(k).getStop_date() + " 23:59:59");
	                    				rangesMap.put("month",monthdays);
	                    				rangesMapList.add(rangesMap);
	                    				schedule.put("ranges", rangesMapList);
	                    				schedule.put("dow", "[0,1,2,3,4,5,6]");
	                    				break;
                    			}
            					
            					// Priority is reported as the item's index. maxIndex keeps the
            					// highest priority in the frame and stays 0 for a frame without
            					// items.
            					long currentIndex = scheduleList.get(k).getPriority(); 
            					schedule.put("index", currentIndex);
            					if(maxIndex < currentIndex){
            						maxIndex = currentIndex;
            					}
            					
            					schedule.put("scheduleId", scheduleList.get(k).getSchedule_id());
            					
            					// 스케줄별 색상 적용
            					String color = getColor(k);
            					// The color depends on the item's position k in the frame and
            					// cycles through getColor's six values, so the seventh item reuses
            					// the first color.
            					schedule.put("color", color);
            					
            					schedule.put("size", scheduleList.get(k).getFile_size());
            					schedule.put("allDay", false);     				
       
            					schedule.put("cifsSlideTime", scheduleList.get(k).getSlide_transition_time());
            					newScheduleList.add(schedule);
            				}
            			}
                		frameMap.put("maxIndex", maxIndex);
            			frameMap.put("scheduleList", newScheduleList);
            			
            			frameLists.add(frameMap);
            		}
            		
            		channel.put("mainFrameId", mainFrameId);
            		channel.put("frameList", frameLists);
        		}
        	
        		channelLists.add(channel);
	   		}
		}      		
 
   		String deviceGroupIds = (String)deviceGroupMap.get("device_group_ids"); 
   		// isAdSchedule is always false and canWriteContent always true in this reply.
   		result.put("isAdSchedule", false);
   		result.put("canWriteContent", true);
   		result.put("programId", programEntity.getProgram_id());	
   		data.put("deviceType", programEntity.getDevice_type());	
		data.put("deviceTypeVersion", programEntity.getDevice_type_version());	
		data.put("numberOfChannel", channelLists.size());	
		data.put("deviceGroupId", deviceGroupIds);
		data.put("programName", programEntity.getProgram_name());		
		data.put("channelList", channelLists);		

		data.put("deviceGroupName", deviceGroupMap.get("group_names"));
		data.put("scheduleName", programEntity.getProgram_name());
		data.put("scheudleGroup", programEntity.getProgram_group_name());
		data.put("lastModified", programEntity.getModify_date());
		data.put("programGroupName", programEntity.getProgram_group_name());
		data.put("programGroupId", programEntity.getProgram_group_id());
		// type is read from the in-memory program, while the surrounding fields come from the DAO
		// row.
		data.put("type", program.getProgram_type());
		
		// For the schedule type label, sync play takes precedence over advertisement, which takes
		// precedence over general. A flag counts only when it is exactly "Y".
		if (programEntity.getUse_sync_play() != null && programEntity.getUse_sync_play().equals("Y")) {
			data.put("scheduleType", messageMgr.getMessageSource("MIS_SID_SYNC_PLAY", locale));
		} else if (programEntity.getUse_ad_schedule() != null && programEntity.getUse_ad_schedule().equals("Y")) {
			data.put("scheduleType", messageMgr.getMessageSource("COM_DID_LFD_ADVERTISEMENT", locale));
		} else {
			data.put("scheduleType", messageMgr.getMessageSource("COM_TEXT_GENERAL_P", locale));
		}

		deviceTypeList.add("SIG_CHILD");
		
		// Each non-empty group id triggers the same program-level download query, since only
		// programId is passed. Each pass writes the same keys, so the last pass decides the
		// values. deviceGroupIds must not be null.
		String[] groupIdList = deviceGroupIds.split(",");
		for (String groupId : groupIdList) {
			if (groupId != null && groupId.length() > 0) {

				DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
				
				Object[] rtn = downloadInfo.getDownloadStatusListByProgramId(programId);				
				if (rtn != null && rtn.length > 1) {
					Map resultMap = (Map) rtn[1];
					if (resultMap != null) {
						float total = 0;
						float complete = 0;					
						if (resultMap.get("deviceCount") != null) {
							total = (float)((Integer)resultMap.get("deviceCount")).intValue();
							data.put("deviceUseCount", resultMap.get("deviceCount")); 
						}
						if (resultMap.get("completeCount") != null) {
							complete = (float)((Integer)resultMap.get("completeCount")).intValue();
						}
						
						// programStatus is "complete/total" and value is the completion
						// percentage, so 3 of 4 devices give "3/4" and 75.0. value is 0 when
						// either count is 0.
						data.put("programStatus", (int)complete + "/" + (int)total);
						
						if (total > 0 && complete > 0) {
							data.put("value", (complete / total) * 100);
						} else {
							data.put("value", 0);
						}
						
						// Agent 에서 응답이 오지 않는 디바이스 처리.
						if (resultMap.get("deviceList") != null) {
							// Devices listed with a complete value of 0 that DeviceUtils reports
							// as disconnected are marked NetworkError. The value may arrive as
							// Integer or Long; any other type leaves it at -1 and the device
							// untouched. The annotated list goes into the top-level result, not
							// into data.
							List<String> deviceList = (List<String>)resultMap.get("deviceList");
							if (deviceList != null && deviceList.size() > 0) {
								List<Map> rtnDeviceList = downloadInfo.getProgressInfoByDeviceId(programId, deviceList);
								if (rtnDeviceList != null && rtnDeviceList.size() > 0) {
									for (int i = 0; i < rtnDeviceList.size(); i++) {
										Map map = rtnDeviceList.get(i);
										if (map.get("complete") != null) {
											int tempComplete = -1;
											if (map.get("complete").getClass().equals(Integer.class)) {
												tempComplete = (int)map.get("complete");
											} else if (map.get("complete").getClass().equals(Long.class)) {
												tempComplete = CommonUtils.safeLongToInt((long)map.get("complete"));
											}
											
											if (tempComplete == 0) {
												if (!DeviceUtils.isConnected((String)map.get("device_id"))) {
													map.put("device_status", "NetworkError");
												} 
											}
										}										
									}
									result.put("deviceStatusList", rtnDeviceList);
								}
							}
						}
						
						
					}
				}
				
			}
		}
		data.put("description", programEntity.getDescription());
		
		result.put("deviceType", programEntity.getDevice_type());	
				
 		result.put("data", data);

		responseBody.setStatus("Success");
		responseBody.setItems(result);
		return responseBody;
	}
	
	/**
	 * Creates a schedule in scheduleMgr for the requested device type and echoes its first channel
	 * and frame along with a default program group. It then adds the request's items and saves the
	 * program. The session id is an empty string throughout. The data map is returned even when
	 * saving fails, with the status telling the outcome.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody createContentSchedule(ContentScheduleResource params) throws ConfigException, SQLException {
		ResponseBody responseBody = new ResponseBody();
		LinkedHashMap<String,Object> data = new LinkedHashMap<String,Object>();
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String sessionId = "";
		ProgramEntity program = scheduleMgr.newScheudle(params.getDeviceType(), params.getDeviceTypeVersion(), sessionId, userContainer.getUser().getUser_id(), null, locale);
		
		List<ChannelEntity> channelList = program.getChannelList();
		try {
				// The new program must have at least one channel; without one, the lookup throws
				// and the catch answers "Fail" before any item is added. With no frames, data
				// stays empty and the method still goes on to add items and save.
				ChannelEntity channel = channelList.get(0);
				List<FrameEntity> frameList = channel.getFrameList();
			
				if(frameList != null && frameList.size() > 0){
					FrameEntity frame = frameList.get(0);
					data.put("programId", program.getProgram_id() );	
					data.put("programName", program.getProgram_name());
					data.put("channelNo", String.valueOf(channel.getChannel_no()));
					data.put("channelName", channel.getChannel_name());
					data.put("frameId", frame.getFrame_id());
					data.put("frameName", frame.getFrame_name());
					data.put("sessionId", sessionId);
					data.put("syncPlay", params.isSyncPlay() + "");
					data.put("isVwl", params.isVwlType());
					data.put("deviceType", params.getDeviceType());
					data.put("deviceTypeVersion", String.valueOf(params.getDeviceTypeVersion()));
					data.put("scheudleDesText", "");      	
		        	
					String userOrganization = userContainer.getUser().getOrganization();
					ProgramGroupInterface programGroupDao = ProgramGroupImpl.getInstance();
					
					// For the ROOT organization, the default group is the first child of the first
					// top-level group, and its name is reported as "organization - group". With no
					// top-level groups, the reply is "Fail" with no message and nothing is saved.
					if ("ROOT".equalsIgnoreCase(userOrganization)) {
			            List<ProgramGroup> prgoramGroupList = programGroupDao.getChildGroupList(0, false);
			            if (prgoramGroupList == null || prgoramGroupList.size() < 1) {
							responseBody.setStatus("Fail");
			                return responseBody;
			            }
			            Long groupId = prgoramGroupList.get(0).getGroup_id();
			            String orgranizationName = prgoramGroupList.get(0).getGroup_name();
			            prgoramGroupList = programGroupDao.getChildGroupList(CommonUtils.safeLongToInt(groupId), false);
			            data.put("programGroupId", String.valueOf(prgoramGroupList.get(0).getGroup_id())); 
			            data.put("programGroupName", orgranizationName + " - "
			                    + prgoramGroupList.get(0).getGroup_name());
			        } else {
			            // Other organizations start from the user's root group id and switch to
			            // the organization's program group when that lookup succeeds. A failed
			            // lookup is logged and the root group id is kept. The first child group
			            // becomes the default.
			            int groupId = userContainer.getUser().getRoot_group_id().intValue();
			            try {
			                groupId = programGroupDao
			                        .getProgramGroupForOrg(userOrganization);
			            } catch (Exception e) {
			                logger.error("",e);
			            }
			            List<ProgramGroup> prgoramGroupList = programGroupDao.getChildGroupList(groupId, false);
			            data.put("programGroupId", String.valueOf(prgoramGroupList.get(0).getGroup_id()));		            
			            data.put("programGroupName", prgoramGroupList.get(0).getGroup_name());
			        }
					
					data.put("status", "success");
				}
		}catch (Exception e) {
			logger.error(e.getMessage().toString());
			responseBody.setStatus("Fail");			
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
        // ==============================
        // Add Schedule Item
        // ==============================
		addScheduleItem(program, params);
		
		// ==============================
        // Save Schedule
        // ==============================
		try {
	 		// The map returned by addScheduleItem above is not checked, so items that failed to be
	 		// added do not stop the save. saveProgram takes the sync and video-wall flags as
	 		// "true"/"false" strings and the source marker "mobile"; a false return gives "Fail"
	 		// with a fixed message.
	 		String isSync = params.isSyncPlay() ? "true" : "false";
	 		String isVwl = params.isVwlType()? "true" : "false";
			if (scheduleMgr.saveProgram(program.getProgram_id(), params.getScheduleName(), params.getScheduleGroupId(), params.getDeviceGroupIds(),
					params.getDescription(), params.getDeployReserve(), params.getDeployReserveResource(), 
					params.getContentSyncOn(), sessionId, params.getBackgroundMusic(), 
					isSync, isVwl, params.getContentMute(),  "mobile", params.getResume())) {
				responseBody.setStatus("Success");
			} else {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("do not save program!");
				logger.error("[MagicInfo_Schedule] Do not save program! ");
			}
		} catch (Exception e) {
			responseBody.setStatus("Fail");			
			responseBody.setErrorMessage(e.getMessage());
			logger.error("[MagicInfo_Schedule] deploy schedule error! "+e.getMessage(), e);
		}	
		responseBody.setItems(data);
        return responseBody;
	}

	/**
	 * Empties the schedule list of every frame in every channel of the program and calls
	 * updateSchedule after each frame. The result gets "status" and a reason only on failure, so
	 * success returns an empty map. A missing schedule list or frame list records a failure but
	 * the loop continues, so later failures overwrite earlier ones.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String,Object> delScheduleItem(ProgramEntity program, ContentScheduleResource params) {

		LinkedHashMap<String,Object> result = new LinkedHashMap<String,Object>();
		try {
			if (program != null) {
				List<ChannelEntity> channelList = program.getChannelList(); 
				if (channelList != null) {
					for (int i = 0; i < channelList.size(); i++) {
						List<FrameEntity> frameList = channelList.get(i).getFrameList();
						if (frameList != null) {
							for (int j = 0; j < frameList.size(); j++) {
								
								List<ContentsScheduleEntity> scheduleList = frameList.get(j).getScheduleList();
								if (scheduleList == null) {
									result.put("status", "fail");
									result.put("fail", "scheduleList null");
								} else {
									program.getChannelList().get(i).getFrameList().get(j).setScheduleList(new ArrayList<ContentsScheduleEntity>());
									scheduleMgr.updateSchedule(program, program.getProgram_id());
								}
							}
						} else {
							logger.info("[MagicInfo_Schedule] frameList null : programId = " + program.getProgram_id());
							result.put("status", "fail");
							result.put("fail", "frameList null");
						}									
					}
				} else {
					logger.info("[MagicInfo_Schedule] channelList null : programId = " + program.getProgram_id());
					result.put("status", "fail");
					result.put("fail", "channelList null");
				}
			} else {
				logger.info("[MagicInfo_Schedule] program is null");
				result.put("status", "fail");
				result.put("fail", "program null");
			}
		}catch (Exception e) {
			result.put("status", "fail");
			result.put("message", e.getMessage());
		}	
		
		return result;
	}
	
	/**
	 * Converts each request item into a ContentsScheduleEntity and inserts it into the matching
	 * channel and frame of the in-memory program, calling updateSchedule after each insert. An
	 * exception while building one item is logged and recorded, and the loop moves on to the next
	 * item. The returned map reflects the last item processed, with status and either scheduleId
	 * or a message.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String,Object> addScheduleItem(ProgramEntity program, ContentScheduleResource params) {

		LinkedHashMap<String,Object> result = new LinkedHashMap<String,Object>();
    	UserContainer userContainer = SecurityUtils.getUserContainer();
		
		List<ContentScheduleItemResource> itemList = params.getItemList();
		
		if(itemList != null && itemList.size() > 0){
			for (ContentScheduleItemResource contentScheduleItemResource : itemList) {
				String contentName = contentScheduleItemResource.getContentName();
				int channelNo = contentScheduleItemResource.getChannelNo();	 
				String frameId = contentScheduleItemResource.getFrameId();	
				String startDate = contentScheduleItemResource.getStartDate();
				String stopDate = contentScheduleItemResource.getStopDate();
				String startTime = contentScheduleItemResource.getStartTime();
				String duration = contentScheduleItemResource.getDuration();
				String contentId = contentScheduleItemResource.getContentId();
				String contentType = contentScheduleItemResource.getContentType();					
				String repeatType = contentScheduleItemResource.getRepeatType();
				String weekdays = contentScheduleItemResource.getWeekdays();
				String monthday = contentScheduleItemResource.getMonthday();	
				String scheduleType = contentScheduleItemResource.getScheduleType();
				
				String inputSource = contentScheduleItemResource.getInputSource();
				
				String isSync = contentScheduleItemResource.getIsSync();
				String cifsSlideTime = contentScheduleItemResource.getCifsSlideTime();
				String playerMode = contentScheduleItemResource.getPlayerMode();

				int priority = contentScheduleItemResource.getPriority();
				String safetyLock = contentScheduleItemResource.getSafetyLock();
				
				boolean check = false;
				long currentIndex = 0;
				try {			
	        	
					ContentsScheduleEntity content = new ContentsScheduleEntity();
	
					// contentScheduleInit prepares the entity for this program before the request
					// fields are copied onto it; scheduleId in the result is read from the entity
					// after insertion.
					scheduleMgr.contentScheduleInit(program.getProgram_id(), content);

					content.setContent_name(contentName);
					content.setStart_date(startDate);
					content.setStop_date(stopDate);
					content.setStart_time(startTime);
					// duration must be a decimal integer string. Otherwise Integer.valueOf throws,
					// and this item is skipped through the catch below.
					content.setDuration(Integer.valueOf(duration));
					
					content.setContent_id(contentId);				        
	
					content.setPlayer_mode(playerMode);
					      
	
					// The program's current index is read and incremented here, but it is stored
					// back only when the item is actually inserted.
					currentIndex = program.getCurrentIndex();

					
					String mediaType = contentType;
					
					currentIndex ++;
					
					// For HW_IS items, device types that support input-source repeat keep type
					// HW_IS with schedule type "00". SPLAYER and LPLAYER clear the content, use
					// schedule type "01" for input source "1000" and "03" for any other, and fill
					// in channel defaults. Other device types set no schedule type here.
					if (contentType.equals("HW_IS")) {
						
						String deviceType = program.getDevice_type();
						
						if(ScheduleUtility.isSupportInputSourceRepeat(deviceType, program.getDevice_type_version()) ) {
							content.setContent_type("HW_IS");
							content.setSchedule_type("00");				        	
						} else if (deviceType.equals("SPLAYER") || deviceType.equals("LPLAYER")) {
							
							// LFD의 주문형 상품의 경우
							content.setContent_id("");
				        	if (inputSource.equals("1000")) {
				        		content.setSchedule_type("01");	// 패널오프
				        	} else {
				        		content.setSchedule_type("03");	// 채널
				        	}		        	
				        	content.setHw_input_source(inputSource);
				        	
				        	// 주문형 상품스케줄의 default 값
				        	content.setContent_type("");
				        	// The priority set here is replaced further down by the item's own
				        	// priority, which is applied to every content type.
				        	content.setPriority(0);
				        	content.setHw_AtvDtv("-1"); 			// 채널인 경우
				        	content.setHw_AirCable("-1"); 			// 채널인 경우
				        	content.setHw_MajorCH("0"); 			// 채널인 경우
				        	content.setHw_MinorCH("0"); 			// 채널인 경우
				        	content.setHw_Volume("-1"); 			// 채널인 경우
				        	content.setHw_sch_ch("-1"); 			// 채널인 경우
				        	
			        	}
					} else {

						PlaylistDao playlistDao = new PlaylistDao();		
						
						// Playlists take their file size from the active version. Their thumbnail
						// comes from the playlist thumb file, or else from the active version of
						// the playlist's content id.
						if (contentType.equals("PLAYLIST")) {	
							ContentFile thumbContent = playlistDao.getThumbFileInfo(contentId);
							content.setFile_size(playlistDao.getPlaylistActiveVerInfo(contentId).getTotal_size());
							if (thumbContent != null && thumbContent.getFile_id() != null && thumbContent.getFile_name() != null) {
								content.setFile_id(thumbContent.getFile_id());
								content.setFile_name(thumbContent.getFile_name());
							} else {
								Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(contentId);
								if(playlistInfo != null){
									ContentInfo contentDao = ContentInfoImpl.getInstance();
									Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
									content.setFile_id(contentInfo.getThumb_file_id());
									content.setFile_name(contentInfo.getThumb_file_name());

								}
							}
						 } else {
							// Other content reads its thumbnail through a map with "file_id" and
							// "file_name" keys, and its size from the active version.
							ContentDao contentDao = new ContentDao();
		            		Map<String, Object> thumbContent = contentDao.getThumbFileInfoOfActiveVersion(contentId);
		            		content.setFile_size(contentDao.getContentActiveVerInfo(contentId).getTotal_size());

		            		content.setFile_id((String)thumbContent.get("file_id"));
		            		content.setFile_name((String)thumbContent.get("file_name"));
						 }
						
						// Only CIFS items keep a slide time. A blank or null value gives 0, and a
						// value that fails to parse, such as "abc", also falls back to 0.
						if (contentType.equals("CIFS")) {
							int slideTime = 0;
							
							try {
								if (cifsSlideTime != null && !cifsSlideTime.equals("")) {
									slideTime = Integer.valueOf(cifsSlideTime);
								}
							} catch (Exception e) {
								slideTime = 0;
							}
							
							content.setSlide_transition_time(slideTime);
						} else {
							content.setSlide_transition_time(0);
						}	
					
						content.setSchedule_type("00");
										        	
						content.setContent_type(contentType);
					}
			        
					// isSync is set only for the exact string "true"; anything else leaves the
					// entity's default.
					if (isSync != null && isSync.equals("true")) {
						content.setIsSync(true);
					} 
					
					content.setRepeat_type(repeatType);
					content.setWeekdays(weekdays);
					content.setMonthdays(monthday);

				    content.setPriority(priority);										        					        
				    
				    content.setSafetyLock(safetyLock);
				    
					content.setChannel_no(channelNo);
	
					Date date = new Date();
					Timestamp timestamp = new Timestamp(date.getTime());
					content.setModify_date(timestamp);
					content.setCreate_date(timestamp);
					
					content.setUser_id(userContainer.getUser().getUser_id());
	
					// The item goes to every frame of the matching channel whose id equals
					// frameId. When frameId is "new", the condition holds for each frame, so the
					// same entity is added to all frames of that channel. A channel number with no
					// match adds nothing and leaves the result map as it was.
					if (program != null) {
						List<ChannelEntity> channelList = program.getChannelList(); 	
						if (channelList != null) {
							for (int i = 0; i < channelList.size(); i++) {
								if (channelList.get(i).getChannel_no() == Integer.valueOf(channelNo)) {
									List<FrameEntity> frameList = channelList.get(i).getFrameList();
									if (frameList != null) {
										for (int j = 0; j < frameList.size(); j++) {
								        	if (frameList.get(j).getFrame_id().equals(frameId) || frameId.equals("new")) {
								        		List<ContentsScheduleEntity> scheduleList = frameList.get(j).getScheduleList();
							        			// SPLAYER programs reject LFD and LFT content on any
							        			// frame whose line data is not "ZeroFrameOnly",
							        			// recording a failure instead of inserting.
							        			if (program.getDevice_type().equals("SPLAYER") && mediaType != null && (mediaType.equals("LFD") || mediaType.equals("LFT")) 
							        					&&  !frameList.get(j).getLine_data().equals("ZeroFrameOnly") ) {
										        	result.put("status", "fail");
										        	result.put("message", "LFD content is not played on the multiFrame schedule.");
							        			} else {
									        		if (scheduleList == null) {
											        	scheduleList = new ArrayList<ContentsScheduleEntity>();
									        		}
	
									        		// Items with schedule type "03" get no frame index;
									        		// all others take the index of the frame they are
									        		// placed in.
									        		if(!content.getSchedule_type().equals("03")) {
											        	content.setFrame_index(frameList.get(j).getFrame_index());
	
										        	}
									        		
									        		scheduleList.add(content);
									        		frameList.get(j).setScheduleList(scheduleList);
									        		channelList.get(i).setFrameList(frameList);
						
									        		// The updated lists and index are written back to
									        		// the program and handed to scheduleMgr before the
									        		// next item is processed, so each item starts from
									        		// the index the previous insert stored.
									        		program.setChannelList(channelList);
									        		program.setCurrentIndex(currentIndex);
									        		scheduleMgr.updateSchedule(program, program.getProgram_id());									        		
												        	
												    result.put("scheduleId", content.getSchedule_id());
				 									result.put("status", "success");
				 									check = true;
							        			}
								        	}
								        }
						        	} else {
						        		result.put("status", "fail");
				        				result.put("message", "frameList null");
						        	}
								}
							}
						} else {
							result.put("status", "fail");
							result.put("fail", "channelList null");
						}
					}
				} catch (Exception e) {
					logger.error("",e);
					result.put("status", "fail");
					result.put("message", e.getMessage());
				}
			}
		}
		return result;
	}
	
	/**
	 * Replaces a schedule's items and attributes. The program in scheduleMgr is emptied by
	 * delScheduleItem, refilled by addScheduleItem from the request, and then updateProgram stores
	 * the name, group, device groups and options. The maps returned by both item steps are not
	 * checked; only updateProgram's result and exceptions decide the status.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody editContentSchedule(String programId, ContentScheduleResource params) throws ConfigException, SQLException {
		ResponseBody responseBody = new ResponseBody();
		
		String sessionId = "";
		try {
			ProgramEntity program = scheduleMgr.getScheudle(programId);
			if (program == null) {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("[MagicInfo_Schedule] Do not get program! ");
				return responseBody;
			}
			LinkedHashMap<String,Object> result = delScheduleItem(program, params);
			result = addScheduleItem(program, params);
			
			if (scheduleMgr.updateProgram(programId, params.getScheduleName(), params.getScheduleGroupId(), params.getDeviceGroupIds(), params.getDescription(),
					params.getDeployReserve(), params.getDeployReserveResource(), 
					params.getContentSyncOn(), sessionId, params.getBackgroundMusic(), 
					params.getContentMute(), "mobile", params.getResume())) {
				responseBody.setStatus("Success");
				return responseBody;
			} else {
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("[MagicInfo_Schedule] Do not save program! ");
				return responseBody;
			}
		} catch (Exception e) {
			logger.error("",e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage("[MagicInfo_Schedule] deploy schedule error! " + e.getMessage());
			return responseBody;
		}
	}
		
	
	/**
	 * Maps a schedule to device groups and reserves it. The requested group list is merged by
	 * checkDeviceGroupAuth and written with updateDeviceGroup. The program row is then reloaded so
	 * reserveSchedule sees the new group ids. The status follows updateDeviceGroup's return alone,
	 * and a missing program skips the reservation without changing the status.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody deployContentSchedule(String programId, ContentScheduleResource params) throws ConfigException, SQLException {
		ResponseBody responseBody = new ResponseBody();
		LinkedHashMap<String,Object> result = new LinkedHashMap<String,Object>();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		ScheduleInterface infoDao = DAOFactory.getScheduleInfoImpl("PREMIUM");
		
		try {
			String strGroupId = params.getDeviceGroupIds();
			
			strGroupId = checkDeviceGroupAuth(programId, strGroupId, userContainer.getUser().getUser_id(), userContainer.getUser().getRole_name(), "PREMIUM");
			
			boolean deleted = infoDao.updateDeviceGroup(strGroupId, programId, userContainer.getUser().getUser_id(), "mobile");
			
			CommonProgramEntity program = infoDao.getProgram(programId);
			if(program != null) {
				Map m = infoDao.getDeviceGroupIdsAndName(programId);
				program.setDevice_group_ids((String)m.get("device_group_ids"));
				infoDao.reserveSchedule(program);
			}

    		if(deleted) {
    			responseBody.setStatus("Success");
				return responseBody;
    		} else {
    			responseBody.setStatus("Fail");
				return responseBody;
    		}
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responseBody.setStatus("Fail");			
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}		
	}


	/**
	 * Duplicates the in-memory program by giving it new ids in place. For LFD this covers the
	 * program, channels, frames and schedule items; for ADV it also covers each slot, with items
	 * moved to the new slot and the current user. It then calls saveProgram or saveAdProgram with
	 * the source programId and, on success, removeSchedule for that id. Other program types fall
	 * through with no status set, and a null program ends in the catch as "Fail".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")	
	public ResponseBody copyContentSchedule(String programId, ContentScheduleResource params) throws ConfigException, SQLException {
		ResponseBody responseBody = new ResponseBody();
		
    	String newProgramId = UUID.randomUUID().toString();
    	UserContainer userContainer = SecurityUtils.getUserContainer();
    	String userId = userContainer.getUser().getUser_id();
		String sessionId = "";
	 	LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();      	
	 	ProgramEntity program = null;
	 	try {

	 		program = scheduleMgr.getScheudle(programId);

	 		// LFD
	 		if (program.getProgram_type().equals("LFD")) {
			 	program.setProgram_id(newProgramId);
	        	
	        	if (program.getChannelList() != null) {
	        		List<ChannelEntity> channelList = program.getChannelList();	        		
	        		for (int i = 0; i < channelList.size(); i++) {
	        			channelList.get(i).setProgram_id(newProgramId);

	        			if (channelList.get(i).getFrameList() != null) {
	        				for (int j = 0; j < channelList.get(i).getFrameList().size(); j++) {
	        					// Every frame gets a fresh UUID and its items a fresh schedule id,
	        					// so the copy shares no frame or item id with the source.
	        					String newFrameId = UUID.randomUUID().toString();
	        					
	        					channelList.get(i).getFrameList().get(j).setProgram_id(newProgramId);
	        					channelList.get(i).getFrameList().get(j).setFrame_id(newFrameId);
	        					
	        					if (channelList.get(i).getFrameList().get(j).getScheduleList() != null) {
	        						for (int k = 0; k < channelList.get(i).getFrameList().get(j).getScheduleList().size(); k++) {
	        							String newScheduleId = UUID.randomUUID().toString();
	        							channelList.get(i).getFrameList().get(j).getScheduleList().get(k).setProgram_id(newProgramId);
	        							channelList.get(i).getFrameList().get(j).getScheduleList().get(k).setSchedule_id(newScheduleId);
	        						}
	        					}	
        					}
	        			}	        			
	        		}

	        	}

	    		if (scheduleMgr.saveProgram(programId, params.getScheduleName(), params.getScheduleGroupId(), params.getDeviceGroupIds(),
	    				params.getDescription(), params.getDeployReserve(), params.getDeployReserveResource(), 
	    				params.getContentSyncOn(), sessionId, params.getBackgroundMusic(), 
	    				params.isSyncPlay() + "", params.isVwlType() + "", params.getContentMute(), "mobile", params.getResume())) {
	    			scheduleMgr.removeSchedule(programId);
	    			responseBody.setStatus("Success");
	    		} else {
	    			responseBody.setStatus("Fail");
					responseBody.setErrorMessage("[MagicInfo_Schedule] Do not save program! ");
	    		}
	 		} else if (program.getProgram_type().equals("ADV")) {
	 			logger.error("[GetAdScheduleController] save as new programId : " + newProgramId);
	 	    	
	 			String CACHEDKEY = sessionId + newProgramId;
	 			
	 			program.setProgram_id(newProgramId);
	 	        	
	 			if (program.getChannelList() != null) {
	 				List<ChannelEntity> channelList = program.getChannelList();
	 	        	for( int i= 0;i<channelList.size();i++){
	 	            	channelList.get(i).setProgram_id(newProgramId);

	 	        		if (channelList.get(i).getFrameList() != null) {
	 	        			
	 	        			for (int j = 0; j < channelList.get(i).getFrameList().size(); j++) {
	 	        				String newFrameId = UUID.randomUUID().toString();
	 	        				channelList.get(i).getFrameList().get(j).setProgram_id(newProgramId);
	 	        				channelList.get(i).getFrameList().get(j).setFrame_id(newFrameId);
	 	        					      					        					
	 	    	        			if (channelList.get(i).getFrameList().get(j).getSlotList() != null) {
	 	    	        				for (int k = 0; k < channelList.get(i).getFrameList().get(j).getSlotList().size(); k++) {
	 	    	        					// A new slot id is generated per slot and given to
	 	    	        					// both the slot and its items, keeping the items
	 	    	        					// linked to their slot in the copy.
	 	    	        					String newSlotId = UUID.randomUUID().toString();
	 	    	        					channelList.get(i).getFrameList().get(j).getSlotList().get(k).setProgram_id(newProgramId);
	 	    	        					channelList.get(i).getFrameList().get(j).getSlotList().get(k).setFrame_id(newFrameId);
	 	    	        					channelList.get(i).getFrameList().get(j).getSlotList().get(k).setSlot_id(newSlotId);
	 	    	        					
	 	    	        					if (channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList() != null) {
	 	    	        						for (int l = 0; l < channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().size(); l++) {
	 	    	        							String newScheduleId = UUID.randomUUID().toString();
	 	    	        							channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setSchedule_id(newScheduleId);
	 	    	        							channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setProgram_id(newProgramId);
	 	    	        							channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setSlot_id(newSlotId);
	 	    	        							channelList.get(i).getFrameList().get(j).getSlotList().get(k).getScheduleList().get(l).setUser_id(userId);
	 	    	        						}
	 	    	        					}	
	 		    	        				
	 	    	        				}
	 	    	        			}

	 		            		}
	 	        			}
	 	        		}
	 	        	}
	 	        	

	 	    	if (scheduleMgr.saveAdProgram(programId, 
	 	    			params.getScheduleName(), params.getScheduleGroupId(), params.getDeviceGroupIds(), params.getDescription(), 
	 	    			params.getDeployReserve(), params.getDeployReserveResource(), sessionId, "mobile")) {
	 	    		scheduleMgr.removeSchedule(programId);
	 	    		responseBody.setStatus("Success");
	 	    	} else {
	 	    		responseBody.setStatus("Fail");
					responseBody.setErrorMessage("[MagicInfo_Schedule] Do not save program! ");
	 	    	}
	 		}
		} catch (Exception e) {
			logger.error(e.getMessage().toString());
			responseBody.setStatus("Fail");			
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}	
		
		return responseBody;
	}
	
	/**
	 * Reports download progress for one schedule: completed and total device counts as
	 * "complete/total", a percentage, and a device list in which devices with nothing completed
	 * that are not connected are marked NetworkError. The inner status is "SUCCESS" while the body
	 * status is "Success". Any exception in the progress lookup gives "Fail" with a prefixed
	 * message.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority')")
	public ResponseBody getPublishStatus(String programId) throws SQLException, ConfigException {	

		ResponseBody responseBody = new ResponseBody();
		PublishStatusResource result = new PublishStatusResource();		
    	List<Map<String, Object>> deviceList = new ArrayList<Map<String, Object>>();
    	LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		DeviceInfoImpl.getInstance();
		ScheduleInterface info = DAOFactory.getScheduleInfoImpl("PREMIUM");
		Map deviceGroupMap = info.getDeviceGroupIdsAndName(programId);	
    	String strDeviceGroupId = (String)deviceGroupMap.get("device_group_ids");
    			
    	try {
    		DownloadStatusInfo downloadInfo = DownloadStatusInfoImpl.getInstacne();
			
			Object[] rtn = downloadInfo.getDownloadStatusListByProgramId(programId);				
			if (rtn != null && rtn.length > 1) {
				Map resultMap = (Map) rtn[1];
				if (resultMap != null) {
					float total = 0;
					float complete = 0;					
					if (resultMap.get("deviceCount") != null) {
						total = (float)((Integer)resultMap.get("deviceCount")).intValue();
					}
					if (resultMap.get("completeCount") != null) {
						complete = (float)((Integer)resultMap.get("completeCount")).intValue();
					}
					
					result.setProgramStatus((int)complete + "/" + (int)total);
					
					// value is the completion percentage, so 1 of 4 devices gives 25.0; it is 0
					// when either count is 0.
					if (total > 0 && complete > 0) {
						result.setValue((complete / total) * 100);
					} else {
						result.setValue(0);
					}
					
					// Agent 에서 응답이 오지 않는 디바이스 처리.
					if (resultMap.get("deviceList") != null) {
						List<String> deviceList1 = (List<String>)resultMap.get("deviceList");
						if (deviceList1 != null && deviceList1.size() > 0) {
							List<Map> rtnDeviceList = downloadInfo.getProgressInfoByDeviceId(programId, deviceList1);
							if (rtnDeviceList != null && rtnDeviceList.size() > 0) {
								for (int i = 0; i < rtnDeviceList.size(); i++) {
									Map map = rtnDeviceList.get(i);
									if (map.get("complete") != null) {
										int tempComplete = -1;
										// complete may be Integer or Long. Other types keep -1, so
										// such devices are left as they are.
										if (map.get("complete").getClass().equals(Integer.class)) {
											tempComplete = (int)map.get("complete");
										} else if (map.get("complete").getClass().equals(Long.class)) {
											tempComplete = CommonUtils.safeLongToInt((long)map.get("complete"));
										}
										
										if (tempComplete == 0) {
											if (!DeviceUtils.isConnected((String)map.get("device_id"))) {
												map.put("device_status", "NetworkError");
											} 
										}
									}										
								}
								result.setDeviceStatusList(rtnDeviceList);
							}
						}
					}					
				}
			}
			
    		result.setStatus("SUCCESS");
    	} catch (Exception e) {
    		logger.error(e.getMessage().toString());
			responseBody.setStatus("Fail");			
			responseBody.setErrorMessage("[MagicInfo_ScheduleController] fail download status information! e : " + e.getMessage());
			return responseBody;
		}	
    	responseBody.setStatus("Success");		
		responseBody.setItems(result);
        return responseBody;
	}
	
	/**
	 * Moves one item to a new priority within its program and shifts the items between the old and
	 * new positions by one, keeping the rest in order. The requested value is clamped to the
	 * program's current minimum and maximum. An empty or non-numeric priority, an unknown program
	 * or an unknown schedule id answers "Fail".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ResponseBody editContentSchedulePriority(String programId,String scheduleId, ContentScheduleResource params)
			throws ConfigException, SQLException {
		
		ResponseBody responseBody = new ResponseBody();
				
		if (params.getPriority() == null || "".equals(params.getPriority())) {
			logger.error("[MagicInfo_Schedule][editContentSchedulePriority] Priority value is empty! ");
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage("[MagicInfo_Schedule] Priority value is empty! ");
			return responseBody;
		}
		
		try {
			
			Long requestPriority = Long.parseLong(params.getPriority());
			ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
			Long maxPriority = schInfo.getMaxPriorityByProgramId(programId);
			Long minPriority = schInfo.getMinPriorityByProgramId(programId);
			
			if(maxPriority == null || minPriority == null) {
				logger.error("[MagicInfo_Schedule][editContentSchedulePriority] Invalid parameter - program id ");
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("[MagicInfo_Schedule] Invalid parameter - program id ");
				return responseBody;
			}
			
			// Clamping example: with priorities ranging from 1 to 5, a request of 9 becomes 5 and
			// a request of 0 becomes 1.
			if(requestPriority >= maxPriority)
				requestPriority = maxPriority;
			else if (requestPriority <= minPriority)
				requestPriority = minPriority;
			
			
			Long originalPriority = schInfo.getPriorityByScheduleId(programId, scheduleId);
			if(originalPriority == null) {
				logger.error("[MagicInfo_Schedule][editContentSchedulePriority] Invalid parameter - schedule id ");
				responseBody.setStatus("Fail");
				responseBody.setErrorMessage("[MagicInfo_Schedule] Invalid parameter - schedule id ");
				return responseBody;
			}
			
			//가져온 Priority 값이 요청한 값과 다를 경우 실행 
			if(requestPriority.longValue() != originalPriority.longValue()) {
				//해당 program에 속한 모든 Schedule 과 Priority 각각 가져오기.
				List<Map<String, Object>> scheduleMapList = schInfo.getScheduleIdAndPriorityByProgramId(programId);
				
				if(scheduleMapList.isEmpty() || scheduleMapList.size() == 0) {
					logger.error("[MagicInfo_Schedule][editContentSchedulePriority] Invalid parameter - program id ");
					responseBody.setStatus("Fail");
					responseBody.setErrorMessage("[MagicInfo_Schedule] Invalid parameter - program id ");
					return responseBody;
				}
				
				// Moving an item from 2 to 4 lowers the items at 3 and 4 to 2 and 3 and sets the
				// moved item to 4. Moving from 4 to 2 raises the items at 2 and 3 to 3 and 4 and
				// sets the moved item to 2. Items outside the range keep their values, and every
				// item sharing the original priority takes the requested one. New priorities are
				// written into the maps as strings.
				for(Map<String, Object> scheduleItem : scheduleMapList) {
					Long currentPriority = Long.parseLong(scheduleItem.get("priority").toString());
					
					//조정되어야 하는 priority 속성의 변경 
					if(requestPriority > originalPriority) {
						if(originalPriority < currentPriority && currentPriority <= requestPriority) {
							scheduleItem.put("priority", ""+(currentPriority-1));
						} else if (originalPriority.equals(currentPriority)) {
							scheduleItem.put("priority", requestPriority.toString());
						}
					}
					//기존 우선순위보다 요청한  우선순위가 작으면 
					//해당 priority 값들 +1 시켜준다
					else {
						if(requestPriority <= currentPriority && currentPriority < originalPriority ) {
							scheduleItem.put("priority", ""+(currentPriority+1));
						} else if (originalPriority.equals(currentPriority)) {
							scheduleItem.put("priority", requestPriority.toString());
						}
					}
				}
				
				// The whole list is written back in one call, including items whose priority did
				// not change.
				if(!schInfo.updateSchedulePriorityByProgramId(programId, scheduleMapList)) {
					logger.error("[MagicInfo_Schedule][editContentSchedulePriority] Failed to update priority value! ");
					responseBody.setStatus("Fail");
					responseBody.setErrorMessage("[MagicInfo_Schedule] Failed to update priority value! ");
					return responseBody;
				}
				
				responseBody.setStatus("Success");
			} else {
				// When the clamped request equals the current priority, nothing is written and the
				// reply is still "Success".
				responseBody.setStatus("Success");
			}
			
		}catch(Exception e) {
			logger.error(e.getMessage());
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
			return responseBody;
		}
		return responseBody;
	}

	/**
	 * Decides the device-group list to store for a schedule. When the permission feature is off,
	 * or the role is Administrator or Server Administrator, the request is returned unchanged.
	 * Otherwise the groups returned by getScheduleMappingDeviceGroupAuth for this program and user
	 * are appended. A request of "3" with groups 7 and 9 gives "3,7,9", and an empty request gives
	 * "7,9". Duplicates are not removed, and roleName must not be null.
	 */
	public String checkDeviceGroupAuth(String strProgId, String strGroupId, String userId, String roleName, String productType) throws SQLException {
		ServerSetupDao serverSetupDao = new ServerSetupDao();
		
		boolean permissions_func = serverSetupDao.checkPermissionsDevice();
		
		if(!permissions_func || roleName.equals("Administrator") || roleName.equals("Server Administrator")){
			//Permission 권한 기능을 사용하지 않거나 Administrator는 무조건 사용
			return strGroupId;
		}
		
		String result = strGroupId;
		
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
		
		List<DeviceGroup> deviceList = deviceGroupDao.getScheduleMappingDeviceGroupAuth(strProgId, userId, false);
		
		if(deviceList != null && deviceList.size() > 0){
			
			if(result.length() > 0){
				result = result + ",";
			}
			
			result = result + deviceList.get(0).getGroup_id();	
			
			for(int i = 1; i<deviceList.size(); i++){
				result = result + "," + deviceList.get(i).getGroup_id();
			}
		}
		
		return result;
	}
	
	/**
	 * Turns a stored input-source code string into its display name; unknown codes give an empty
	 * string. The argument must not be null, because switching on a null String throws
	 * NullPointerException.
	 */
	public String getInputSource(String inputsource){
		
	    switch(inputsource){
	    case "20": return "PC";
	    case "30": return "BNC";
	    case "24": return "DVI";
	    case "12": return "AV";
	    case "4": return "S-Video";
	    case "8": return "Component";
	    case "32": return "MagicInfo";
	    case "96": return "MagicInfo-S";
	    case "80": return "PlugInModule";
	    case "33": return "HDMI1";
	    case "35": return "HDMI2";
	    case "49": return "HDMI3";
	    case "51": return "HDMI4";
	    case "34": return "HDMI1_PC";
	    case "36": return "HDMI2_PC";
	    case "50": return "HDMI3_PC";
	    case "52": return "HDMI4_PC";
	    case "37": return "Display Port";
	    case "38": return "Display Port2";
	    case "64": return "DTV";
	    case "31": return "DVI_VIDEO";
	    case "13": return "AV2";
	    case "14": return "Ext";
		case "85": return "HDBaseT";
	    case "97": return "WiFi";
	    case "48": return "ATV";
	    case "1000": return "PanelOff";
		default:  return "";
	    }
	}

	/**
	 * Picks a display color by position and wraps after six, so index 7 gives the second color.
	 * The index must not be negative.
	 */
	public String getColor (int index) {
		String[] colors = { "#80cbff", "#6ee6a9", "#ff92b1", "#b22222", "#ff8c00", "#7B68EE" };
		
		if (index >= colors.length) {
			index = index % colors.length;
		}
		return colors[index];
	}
	
	/**
	 * Tells whether a content id is one of the listed source names. "Component" has an empty
	 * statement and falls through to the next case, so it returns true as well. A null argument
	 * throws NullPointerException.
	 */
	public boolean checkInputSource (String inputsource) {
		switch(inputsource){
		case "PC": return true;
		case "BNC": return true;
		case "DVI": return true;
		case "AV": return true;
		case "S-Video": return true;
		case "Component":;
		case "MagicInfo": return true;
		case "MagicInfo-S": return true;
		case "PlugInModule": return true;
		case "HDMI1": return true;
		case "HDMI2": return true;
		case "HDMI3": return true;
		case "HDMI4": return true;
		case "HDMI1_PC": return true;
		case "HDMI2_PC": return true;
		case "HDMI3_PC": return true;
		case "HDMI4_PC": return true;
		case "DisplayPort": return true;
		case "DisplayPort2": return true;
		case "DTV": return true;
		case "ATV": return true;
		case "DVI_VIDEO": return true;
		case "AV2": return true;
		case "Ext": return true;
		case "HDBaseT": return true;
		case "WiFi": return true;
		case "PanelOff": return true;
		default:  return false;
		}
	}
}
