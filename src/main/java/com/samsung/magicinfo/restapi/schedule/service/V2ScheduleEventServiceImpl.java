/*
 * Implements the REST v2 service for event schedules and for the events (named condition sets)
 * those schedules use: paged listing and export, create, edit, rename, soft delete, restore,
 * permanent delete, and pushing condition or stop messages to devices. Every operation reaches
 * storage through singleton managers fetched with getInstance, and device messaging goes through
 * EventManager instances created inside the calls. Most mutating methods first run
 * RestAPIAuthorityCheckUtil and V2ContentScheduleValidator checks, then derive a license-gated
 * permission from CommonConfig flags plus the caller's abilities, and only then touch data.
 * Private helpers turn stored entities into response resources and write events with their
 * conditions for several public methods. The two fields are a logger and a download service that
 * the Excel export path reassigns.
 */
package com.samsung.magicinfo.restapi.schedule.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.EventConditionEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventScheduleEventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramGroup;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventManager;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventScheduleInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.schedule.model.EventScheduleCondition;
import com.samsung.magicinfo.restapi.schedule.model.NewEventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2DeviceGroupInfo;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventConditionResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventResource;
import com.samsung.magicinfo.restapi.schedule.model.TTV2EventSummaryInfo;
import com.samsung.magicinfo.restapi.schedule.model.V2EventDataResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventDeleteResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventIdDeleteResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventIdResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventNameCheckResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleAllListResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEdit;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEditResource;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleEventSending;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleFilter;
import com.samsung.magicinfo.restapi.schedule.model.V2EventScheduleResource;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleDeleteParam;
import com.samsung.magicinfo.restapi.schedule.model.V2ScheduleRestoreResource;
import com.samsung.magicinfo.restapi.schedule.utils.V2ContentScheduleValidator;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2ScheduleEventService")
@Transactional
public class V2ScheduleEventServiceImpl implements V2ScheduleEventService {

	/**
	 * Records per-item failures in recoveryEventSchedule and deletionEvent, and failed condition
	 * inserts in createEventEntity.
	 */
	protected final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	/**
	 * Excel writer used by eventScheduleExport; that method assigns a new
	 * DeviceStatisticsDownloadService before each Excel download, so a value set through
	 * setDownloadService is replaced on that path.
	 */
	private DeviceStatisticsDownloadService downloadService = null;

	/**
	 * Setter for external wiring of downloadService; nothing else in this class reads the field
	 * before eventScheduleExport reassigns it.
	 */
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}

	/**
	 * Returns one page of either event schedules or events, picked by filter.getGroupType(): any
	 * non-blank value other than MANAGE (case-insensitive) lists schedules through
	 * eventScheduleInfo, while a blank value or MANAGE lists events through eventInfo. Both paths
	 * build a SelectConditionScheduleAdmin, let ListManager run the query for the chosen section,
	 * then map each row into V2EventScheduleAllListResource with its device groups and summed
	 * device count. For example groupType "ALL" takes the schedule path and groupType "manage" the
	 * event path.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2PageResource getQuery(V2EventScheduleFilter filter) throws Exception {

		// A non-blank group id must pass the post-authority check for event-schedule groups before
		// any query runs; Long.parseLong throws NumberFormatException for a non-numeric id, so
		// such a request fails here.
		if (!StrUtils.nvl(filter.getGroupId()).equals("")) RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(filter.getGroupId()));
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		// Collects the mapped rows of whichever branch runs; it becomes the content of the
		// returned V2PageResource.
		List<V2EventScheduleAllListResource> records = new ArrayList<V2EventScheduleAllListResource>();
		ListEntity list = new ListEntity();		
		// Upper-case labels the event branch reports in place of the stored condition types Text,
		// Number and Bool, matched case-insensitively; any other stored value passes through
		// unchanged.
		String textStr = "TEXT";
		String numberStr = "NUMBER";
		String trueFalseStr = "BOOL";

		// A blank group type stays null, and null sends the request to the event branch below.
		String strGroup = null;
		if (!StrUtils.nvl(filter.getGroupType()).equals("")) {
			strGroup = filter.getGroupType();
		}

		// These defaults are replaced by filter.getStartIndex() and filter.getPageSize() in both
		// branches, so the filter's paging values are the ones used.
		int startIndex = 0;
		int results = 25;
		String strNameLike = null;
		String strFrameCount = null;
		// The caller's organization name is handed to the query as userRootGroup in both branches.
		String strRootGroup = userContainer.getUser().getOrganization();
		// "-1" is the search id used when the filter gives none; only the schedule branch passes
		// it into the condition.
		String strSearchId = "-1";
		
		// Schedule branch: runs for any group type that is present and not MANAGE.
		if ((strGroup != null) && (!strGroup.equalsIgnoreCase("MANAGE"))) {

			// Schedules default to newest modification first unless the filter names a sort column
			// or order.
			String sort_name = "MODIFY_DATE";
			String order_dir = "DESC";
			if (!StrUtils.nvl(filter.getSortColumn()).equals("")) sort_name = filter.getSortColumn();
			if (!StrUtils.nvl(filter.getSortOrder()).equals("")) order_dir = filter.getSortOrder();

			String strEndModifiedDate = "";
			String strStartModifiedDate = "";
			String strDevGroupIds = "";
			String strSearchContentIds = "";
			String strGroupId = null;

			startIndex = filter.getStartIndex();
			results = filter.getPageSize();

			// Each [, ] and % in the search text gets a ^ prefix before it is used as the name
			// pattern; for example "50%[a]" becomes "50%^[a]", then "50%^[a^]", then "50^%^[a^]".
			// The event branch passes search text without this step.
			if (!StrUtils.nvl(filter.getSearchText()).equals("")) {
				strNameLike = filter.getSearchText();
				strNameLike = strNameLike.replaceAll("\\[", "^[");
				strNameLike = strNameLike.replaceAll("]", "^]");
				strNameLike = strNameLike.replaceAll("%", "^%");
			}
			if (!StrUtils.nvl(filter.getSearchId()).equals("")) strSearchId = filter.getSearchId();
			if (!StrUtils.nvl(filter.getGroupId()).equals("")) strGroupId = filter.getGroupId();
			if (!StrUtils.nvl(filter.getStartModifiedDate()).equals("")) strStartModifiedDate = filter.getStartModifiedDate();
			if (!StrUtils.nvl(filter.getEndModifiedDate()).equals("")) strEndModifiedDate = filter.getEndModifiedDate();

			// Device-group filter ids are joined by convertString into a comma list, e.g. [3, 17]
			// becomes "3,17"; a null or empty list leaves the empty string.
			List<Long> searchSearchDevGroupIdList = filter.getDevGroupIds();
			if (searchSearchDevGroupIdList != null && searchSearchDevGroupIdList.size() > 0) {
				strDevGroupIds = convertString(searchSearchDevGroupIdList);
			}
			
			SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();

			ListManager listMgr = null;
			// ListManager pages over eventScheduleInfo; the section set below decides which query
			// it runs.
			listMgr = new ListManager(eventScheduleInfo, "commonlist");

			// Default search conditions
			conditionList.setSearch_id(strSearchId);
			conditionList.setSort_name(sort_name);
			conditionList.setOrder_dir(order_dir);
			conditionList.setNameLike(strNameLike);
			// An explicit group id wins over the group type: the id string is stored through
			// setGroupType, so the query receives the group id in place of the type value.
			if (strGroupId != null) {
				conditionList.setGroupType(strGroupId);
			} else {
				conditionList.setGroupType(strGroup);
			}
			conditionList.setFrameCount(strFrameCount);
			conditionList.setUserRootGroup(strRootGroup);
			conditionList.setDevice_type(filter.getDeviceType());
			conditionList.setSelect_content_ids(strSearchContentIds);
			conditionList.setSelect_devgroup_ids(strDevGroupIds);
			conditionList.setStart_modified_date(strStartModifiedDate);
			conditionList.setEnd_modified_date(strEndModifiedDate);

			// The query reads its criteria from the object registered under the key "condition".
			listMgr.addSearchInfo("condition", conditionList);

			// ListManager's list size comes from the filter's page size.
			listMgr.setLstSize(Integer.valueOf(results));

			// Auth
			if (userContainer.checkAuthority("Content Schedule Write")) {
				// Users holding Content Schedule Write get the admin section; everyone else gets
				// the per-user section, which also receives their user group id under
				// "UserGroupId".
				listMgr.setSection("getScheduleAdminInfo");
			} else {
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			}

			// V2dbexecute runs the query for the requested window and fills the PageManager read
			// next, so getPageManager must come after this call.
			List infoList = listMgr.V2dbexecute(startIndex, results);
			PageManager pageMgr = null;
			pageMgr = listMgr.getPageManager();

			list.setRecordsReturned(infoList.size());
			list.setTotalRecords(pageMgr.getTotalRowCount());
			list.setRecordsFiltered(pageMgr.getTotalRowCount());
			list.setTypeFilterList(listMgr.getTypeFilterListToString());
			list.setStartIndex(startIndex);

			if (sort_name != null && !sort_name.equals("")) {
				list.setSort(sort_name);
				list.setDir(order_dir);
			}

			list.setResults(pageMgr.getInfo().getPageSize());

			String strForCheckBox = "";
			EventScheduleEntity info = null;

			V2EventScheduleAllListResource data;
			int size = infoList.size();
			List<TTV2DeviceGroupInfo> deviceGroups;
			String[] tempDeviceGroupIds, tempDeviceGroupNames;
			String deviceGroupIds, deviceGroupNames;
			TTV2DeviceGroupInfo deviceGroup;
			DeviceGroupInfo deviceGroupDao = null;
			deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			
			// Each row is an EventScheduleEntity in this branch; it is copied field by field into
			// a new resource.
			for (int i = 0; i < size; i++) {
				info = (EventScheduleEntity) infoList.get(i);
				// Schedules with no stored device type are reported as iPLAYER.
				String deviceType = "iPLAYER";
				data = new V2EventScheduleAllListResource();
				if (info.getDevice_type() != null && !info.getDevice_type().equalsIgnoreCase("")) {
					deviceType = info.getDevice_type();
				}
				data.setDeviceType(deviceType);
				data.setScheduleName(info.getSchedule_name());				
				data.setProgramId(info.getSchedule_id());				
				Timestamp modifyTime = null;
				if (info.getModify_date() != null)
					modifyTime = info.getModify_date();
				data.setModifyDate(modifyTime);
				data.setCheckBox(strForCheckBox);
				
				// Device group ids and names come as two comma-separated strings matched by
				// position; ids "5,9" with names "Lobby,Hall" yield group 5 Lobby and group 9
				// Hall. The list is set only when both strings are non-empty, otherwise
				// deviceGroups stays unset on the resource.
				deviceGroupIds = StrUtils.nvl(info.getDevice_group_id());
				deviceGroupNames = StrUtils.nvl(info.getDevice_group_name());
				if (!deviceGroupIds.isEmpty() && !deviceGroupNames.isEmpty()) {
					tempDeviceGroupIds = deviceGroupIds.split(",");
					tempDeviceGroupNames = deviceGroupNames.split(",");
					deviceGroups = new ArrayList<TTV2DeviceGroupInfo>();
					for (int j = 0; j < tempDeviceGroupIds.length; j++) {
						deviceGroup = new TTV2DeviceGroupInfo();
						deviceGroup.setGroupId(Long.parseLong(tempDeviceGroupIds[j]));
						deviceGroup.setGroupName(tempDeviceGroupNames[j]);
						deviceGroups.add(deviceGroup);
					}
					data.setDeviceGroups(deviceGroups);
				}
				
				// Device count is the sum of getCntDeviceInDeviceGroup over every group id; with
				// groups 5 and 9 holding 3 and 4 devices the row shows 7. A missing or empty id
				// string leaves 0.
				int dCnt = 0;
				if (deviceGroupDao != null && info.getDevice_group_id() != null && !info.getDevice_group_id().equals("")) {
					String[] arrGroupId = info.getDevice_group_id().split(",");
					for (int j = 0; j < arrGroupId.length; j++) {
						dCnt += deviceGroupDao.getCntDeviceInDeviceGroup(Integer.parseInt(arrGroupId[j]));
					}
				}
				data.setDeviceCount(dCnt);
				data.setGroupName(StrUtils.nvl(info.getGroup_name()));				
				data.setGroupId(info.getGroup_id());
				Timestamp lastDeployTime = null;
				if (info.getLastdeploy_date() != null) 
					lastDeployTime = info.getLastdeploy_date();
				data.setLastdeployDate(lastDeployTime);	

				records.add(data);
			}
			
			// The page resource takes totals from pageMgr, then startIndex and pageSize are
			// overwritten with the values the request asked for.
			V2PageResource resource = V2PageResource.createPageResource(records,pageMgr);
			resource.setStartIndex(startIndex);
			resource.setPageSize(results);
			return resource;
			
		} else {
			
			// Event branch: unlike the schedule branch, sort column and order stay null when the
			// filter gives none.
			String sort_name = null;
			String order_dir = null;
			if (!StrUtils.nvl(filter.getSortColumn()).equals("")) sort_name = filter.getSortColumn();
			if (!StrUtils.nvl(filter.getSortOrder()).equals("")) order_dir = filter.getSortOrder();

			startIndex = filter.getStartIndex();
			results = filter.getPageSize();

			// Search text is used as given here, without the ^ prefixing of the schedule branch.
			if (!StrUtils.nvl(filter.getSearchText()).equals("")) strNameLike = filter.getSearchText();
			if (!StrUtils.nvl(filter.getSearchId()).equals("")) strSearchId = filter.getSearchId();

			SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();

			ListManager listMgr = null;
			// ListManager pages over eventInfo in this branch.
			listMgr = new ListManager(eventInfo, "commonlist");

			// A user whose root group id is 0 gets organ id -1 in the condition; any other user
			// gets the id that getOrgGroupIdByOrgGroupName returns for their organization name.
			if (userContainer.getUser().getRoot_group_id() == 0) {
				conditionList.setOrgan_id(-1);
			} else {
				EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
				String orgGroupName = null;
				int organ_id = 0;
				orgGroupName = userContainer.getUser().getOrganization();
				organ_id = esGroupInfo.getOrgGroupIdByOrgGroupName(orgGroupName);

				conditionList.setOrgan_id(organ_id);
			}

			// Default search conditions
			conditionList.setSort_name(sort_name);
			conditionList.setOrder_dir(order_dir);
			conditionList.setNameLike(strNameLike);
			conditionList.setGroupType(strGroup);
			conditionList.setUserRootGroup(strRootGroup);
			conditionList.setDevice_type(filter.getDeviceType());

			listMgr.addSearchInfo("condition", conditionList);

			listMgr.setLstSize(Integer.valueOf(results));

			// Auth
			if (userContainer.checkAuthority("Content Schedule Write")) {
				// Writers get the PROGRAM_LIST section; others get the same per-user section and
				// user group id as in the schedule branch.
				listMgr.setSection("PROGRAM_LIST");
			} else {
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			}

			// As above, the page manager holds totals only after V2dbexecute has run.
			List infoList = listMgr.V2dbexecute(startIndex, results);
			PageManager pageMgr = null;
			pageMgr = listMgr.getPageManager();

			list.setRecordsReturned(infoList.size());
			list.setTotalRecords(pageMgr.getTotalRowCount());
			list.setRecordsFiltered(pageMgr.getTotalRowCount());
			list.setTypeFilterList(listMgr.getTypeFilterListToString());
			list.setStartIndex(startIndex);

			if (sort_name != null && !sort_name.equals("")) {
				list.setSort(sort_name);
				list.setDir(order_dir);
			}

			list.setResults(pageMgr.getInfo().getPageSize());

			String strForCheckBox = "";
			EventEntity info = null;

			V2EventScheduleAllListResource data;
			int size = infoList.size();
			List<TTV2DeviceGroupInfo> deviceGroups;
			String[] tempDeviceGroupIds, tempDeviceGroupNames;
			String deviceGroupIds, deviceGroupNames;
			TTV2DeviceGroupInfo deviceGroup;
			DeviceGroupInfo deviceGroupDao = null;
			deviceGroupDao = DeviceGroupInfoImpl.getInstance();
			// Rows here are EventEntity; name, id, description and normalized condition type are
			// copied, then the same device-group pairing and device count as the schedule branch
			// are applied.
			for (int i = 0; i < size; i++) {
				data = new V2EventScheduleAllListResource();
				info = (EventEntity) infoList.get(i);
				data.setEventName(info.getEvent_name());
				data.setProgramId(info.getEvent_id());
				String conditionTypeStr = info.getCondition_type();

				// Example: a stored "number" or "Number" is reported as NUMBER.
				if (info.getCondition_type().equalsIgnoreCase("Text")) {
					conditionTypeStr = textStr;
				} else if (info.getCondition_type().equalsIgnoreCase("Number")) {
					conditionTypeStr = numberStr;
				} else if (info.getCondition_type().equalsIgnoreCase("Bool")) {
					conditionTypeStr = trueFalseStr;
				}
				data.setConditionType(conditionTypeStr);
				data.setDescription(info.getDescription());
				
				Timestamp modifyTime = null;
				if (info.getModify_date() != null)
					modifyTime = info.getModify_date();
				data.setModifyDate(modifyTime);
				data.setCheckBox(strForCheckBox);
				
				deviceGroupIds = StrUtils.nvl(info.getDevice_group_id());
				deviceGroupNames = StrUtils.nvl(info.getDevice_group_name());
				if (!deviceGroupIds.isEmpty() && !deviceGroupNames.isEmpty()) {
					tempDeviceGroupIds = deviceGroupIds.split(",");
					tempDeviceGroupNames = deviceGroupNames.split(",");
					deviceGroups = new ArrayList<TTV2DeviceGroupInfo>();
					for (int j = 0; j < tempDeviceGroupIds.length; j++) {
						deviceGroup = new TTV2DeviceGroupInfo();
						deviceGroup.setGroupId(Long.parseLong(tempDeviceGroupIds[j]));
						deviceGroup.setGroupName(tempDeviceGroupNames[j]);
						deviceGroups.add(deviceGroup);
					}
					data.setDeviceGroups(deviceGroups);
				}
				
				int dCnt = 0;
				if (deviceGroupDao != null && info.getDevice_group_id() != null && !info.getDevice_group_id().equals("")) {
					String[] arrGroupId = info.getDevice_group_id().split(",");
					for (int j = 0; j < arrGroupId.length; j++) {
						dCnt += deviceGroupDao.getCntDeviceInDeviceGroup(Integer.parseInt(arrGroupId[j]));
					}
				}
				data.setDeviceCount(dCnt);
				data.setGroupName(StrUtils.nvl(info.getGroup_name()));
				data.setGroupId(info.getGroup_id());
				Timestamp lastDeployTime = null;
				if (info.getLastdeploy_date() != null)
					lastDeployTime = info.getLastdeploy_date();
				data.setLastdeployDate(lastDeployTime);				
				records.add(data);				
			}

			V2PageResource resource = V2PageResource.createPageResource(records,pageMgr);
			resource.setStartIndex(startIndex);
			resource.setPageSize(results);
			return resource;
		}
	}

	/**
	 * Deletes the schedules in a colon-separated id list, e.g. "a:b" handles a then b. With
	 * isDeletePerm "true" each is removed permanently; otherwise each is soft-deleted and then
	 * reassigned to the organization-level group of the group it was in. Returns "Ok" or "Not Ok"
	 * from the deleted flag.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public String deleteSchedules(String eventId, String isDeletePerm, String user_id) throws Exception {
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
		String strProgId = eventId;
		boolean deleted = false;
		String[] targetEventScheduleIdList = strProgId.split(":");
		for (String targetEventScheduleId : targetEventScheduleIdList) {
			// Exact, case-sensitive match: only the string "true" selects permanent deletion, and
			// a null isDeletePerm throws NullPointerException here.
			if (isDeletePerm.equals("true")) {
				deleted = eventScheduleInfo.deleteSchedulePerm(targetEventScheduleId, user_id);
			} else {
				deleted = eventScheduleInfo.deleteSchedule(targetEventScheduleId, user_id);
				// After a soft delete the schedule's current group is read from the first row of
				// getProgramGroupIdAndName; that row's group_id maps through getProgramOrgGroupId
				// to the organization group, which updateProgramGroup then assigns. An empty
				// result list throws IndexOutOfBoundsException.
				List scheduleGroup = eventScheduleInfo.getProgramGroupIdAndName(targetEventScheduleId);
				Map scheduleGroupMap = (Map) scheduleGroup.get(0);
				Long group_id = (Long) scheduleGroupMap.get("group_id");
				int scheduleOrgId = esGroupInfo.getProgramOrgGroupId(group_id.intValue());
				eventScheduleInfo.updateProgramGroup(scheduleOrgId + "", targetEventScheduleId, user_id);
			}
		}
		String result = "";
		if (deleted) {
			result = "Ok";
		} else {
			result = "Not Ok";
		}
		return result;
	}

	/**
	 * Deletes events from a colon-separated id list, but only those no schedule references: an
	 * event is deleted with its conditions when getEventScheduleIdListByEventId returns null, an
	 * empty list, or a list whose first entry is null. Referenced events stay in place and their
	 * names are collected. Returns "Ok" when the deleted flag is true, otherwise "Used".
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public String deleteEventSchedules(String eventScheduleId) throws SQLException {
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		String strEventId = eventScheduleId;
		boolean deleted = false;

		String[] eventIdList = strEventId.split(":");
		String result = "";
		List<String> cannotDeleteEventNameList = new ArrayList<String>();
		for (String eventId : eventIdList) {
			List eventScheduleIdList = eventScheduleInfo.getEventScheduleIdListByEventId(eventId);
			if (eventScheduleIdList == null || eventScheduleIdList.size() == 0 || eventScheduleIdList.get(0) == null) {
				deleted = eventInfo.deleteEventWithCondition(eventId);
			} else {
				EventEntity eventEntity = eventInfo.getEvent(eventId);
				if (eventEntity != null) {
					String eventName = eventEntity.getEvent_name();
					cannotDeleteEventNameList.add(eventName);
				}
			}
		}
		if (deleted) {
			result = "Ok";
		} else {
			result = "Used";
		}
		return result;
	}

	/**
	 * Deletes the schedules of a group type within the caller's organization through the manager,
	 * recording the caller as the acting user, and sets a JSON content type on the response.
	 * Returns "Ok" or "Fail" from the manager's result.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public String deleteEventSchedulesAll(String group_type, String isDeletePerm, HttpServletResponse response) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		String userOrg = userContainer.getUser().getOrganization();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		response.setContentType("application/json; charset=UTF-8");

		// A blank group type becomes null before it is passed to the manager.
		String strGroup = null;
		if (!StrUtils.nvl(group_type).equals("")) {
			strGroup = group_type;
		}

		isDeletePerm = "false";
		boolean flag = false;
		if (isDeletePerm.equals("true")) {
			flag = eventScheduleInfo.deleteAllSchedulePerm(strGroup, userOrg, userId);
		} else {
			flag = eventScheduleInfo.deleteAllSchedule(strGroup, userOrg, userId);
		}
		String result = "";
		if (flag) {
			result = "Ok";
		} else {
			result = "Fail";
		}
		return result;
	}

	/**
	 * Builds a map with status "success" and a data map describing one event and its conditions in
	 * the order getConditionListByEventId returns them. For each condition a content id takes
	 * precedence over a playlist id when resolving a name and thumbnail. If getEvent returns null,
	 * event.getCondition_type() throws NullPointerException.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String, Object> getEventScheduleConditions(String eventId, HttpServletRequest request) throws SQLException {
		eventId = StrUtils.nvl(eventId).equals("") ? "" : eventId;
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		SecurityUtils.getLocale();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		EventEntity event = eventInfo.getEvent(eventId);
		List<EventConditionEntity> events = eventInfo.getConditionListByEventId(eventId);
		String eventType = event.getCondition_type();
		data.put("eventId", eventId);
		// The HTTP session id is echoed in the response under sessionId.
		data.put("sessionId", request.getSession().getId());
		data.put("eventName", event.getEvent_name());
		data.put("eventDescription", event.getDescription());
		data.put("eventType", eventType);
		// conditionSize and eventSize both carry the number of conditions.
		data.put("conditionSize", events.size());
		data.put("modifiedDate", event.getModify_date());
		data.put("eventSize", events.size());
		List<LinkedHashMap<String, Object>> eventMap = new ArrayList<LinkedHashMap<String, Object>>();
		for (EventConditionEntity conditionEntity : events) {
			LinkedHashMap<String, Object> conditionMap = new LinkedHashMap<String, Object>();
			conditionMap.put("conditionIndex", conditionEntity.getCondition_index());
			conditionMap.put("eventType", eventType);
			// compString is included only when set, while the numeric comparison fields are always
			// written, even for Text events.
			if (conditionEntity.getComp_string() != null) {
				conditionMap.put("compString", conditionEntity.getComp_string());
			}
			conditionMap.put("compFirstValue", conditionEntity.getComp_number_value());
			conditionMap.put("compFirstSign", conditionEntity.getComp_number_sign());
			conditionMap.put("compSecondValue", conditionEntity.getComp_sub_number_value());
			conditionMap.put("compSecondSign", conditionEntity.getComp_sub_number_sign());
			// Content name, thumbnail and id keys are added only when the active version lookup
			// returns content; otherwise they are left out of the condition map.
			if (conditionEntity.getContent_id() != null) {
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				Content content = cInfo.getContentActiveVerInfo(conditionEntity.getContent_id());
				if (content != null) {
					System.out.println("not null");
					conditionMap.put("contentName", content.getContent_name());
					conditionMap.put("contentFileId", content.getThumb_file_id());
					conditionMap.put("contentFileName", content.getThumb_file_name());
					conditionMap.put("contentId", conditionEntity.getContent_id());
				}
			} else if (conditionEntity.getPlaylist_id() != null) {
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
				Playlist playlist = pInfo.getPlaylistActiveVerInfo(conditionEntity.getPlaylist_id());
				// For a playlist the thumbnail comes from the content referenced by its active
				// version, while contentId below still carries the playlist id; a null playlist
				// short-circuits to null content.
				Content content = playlist != null ? cInfo.getContentActiveVerInfo(playlist.getContent_id()) : null;
				if (content != null) {
					conditionMap.put("contentName", content.getContent_name());
					conditionMap.put("contentFileId", content.getThumb_file_id());
					conditionMap.put("contentFileName", content.getThumb_file_name());
					conditionMap.put("contentId", conditionEntity.getPlaylist_id());
				}
			}
			if (conditionEntity.getMessage_text() != null) {
				conditionMap.put("messageText", conditionEntity.getMessage_text());
			}
			conditionMap.put("channelNo", conditionEntity.getChannel_no());
			eventMap.add(conditionMap);
		}
		data.put("events", eventMap);
		result.put("data", data);
		result.put("status", "success");
		return result;
	}
	
	/**
	 * Returns a list with at most one calendar-style entry for the schedule and event pair: the
	 * event id, an empty title, and start and end spanning whole days, formed by appending "
	 * 00:00:00" to the start date and " 23:59:59" to the stop date. When no matching row exists
	 * the list is empty.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public List<LinkedHashMap<String, Object>> getEventScheduleEvent(String eventScheduleId, String eventId, HttpServletRequest request) throws SQLException {
		LinkedHashMap<String, Object> event = new LinkedHashMap<String, Object>();
		List<LinkedHashMap<String, Object>> events = new ArrayList<LinkedHashMap<String, Object>>();
		EventScheduleInfo info = EventScheduleInfoImpl.getInstance();
		// Null ids become empty strings before the lookup.
		eventId = StrUtils.nvl(eventId).equals("") ? "" : eventId;
		eventScheduleId = StrUtils.nvl(eventScheduleId).equals("") ? "" : eventScheduleId;
		EventScheduleEventEntity eventEntity = info.getEventScheudleWidhscheduleIdWidthEventId(eventScheduleId, eventId);
		if (eventEntity != null) {
			String startDate = eventEntity.getStart_date();
			String endDate = eventEntity.getStop_date();
			event.put("id", eventId);
			event.put("title", "");
			event.put("start", startDate + " 00:00:00");
			event.put("end", endDate + " 23:59:59");
			events.add(event);
		}
		return events;
	}

	/**
	 * Prepares form data for a new event schedule without saving anything: a fresh lower-case UUID
	 * as schedule id, the HTTP session id, a default schedule group, and the PREMIUM events
	 * visible to the caller's organization as name and id pairs.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public NewEventResource newEvent(HttpServletRequest request) throws Exception {
		NewEventResource resource = new NewEventResource();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String sessionId = request.getSession().getId();
		String eventScheduleId = UUID.randomUUID().toString().toLowerCase();
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		String orgName = userContainer.getUser().getOrganization();
		boolean isAdminOrg = false;
		int organ_id = 0;

		// For the ROOT organization the default group is found in two steps: the first child of
		// group 0 gives the organization group, and that group's first child is the default,
		// labeled "organization - group". Other organizations use the first child of
		// getProgramGroupForOrg. Each step needs at least one child; an empty list throws
		// IndexOutOfBoundsException.
		if (orgName.equalsIgnoreCase("ROOT")) {
			isAdminOrg = true;
			List<ProgramGroup> esGroupList = esGroupInfo.getChildGroupList(0, false);
			Long groupId = esGroupList.get(0).getGroup_id();
			String orgranizationName = esGroupList.get(0).getGroup_name();

			// safeLongToInt converts the long group id to the int that getChildGroupList takes.
			esGroupList = esGroupInfo.getChildGroupList(CommonUtils.safeLongToInt(groupId.longValue()), false);
			resource.setEventGroupId(String.valueOf(esGroupList.get(0).getGroup_id()));
			resource.setEventGroupName(orgranizationName +" - "+esGroupList.get(0).getGroup_name());
		} else {
			int groupId = esGroupInfo.getProgramGroupForOrg(orgName);

			List<ProgramGroup> esGroupList = esGroupInfo.getChildGroupList(groupId, false);
			resource.setEventGroupId(String.valueOf(esGroupList.get(0).getGroup_id()));
			resource.setEventGroupName(esGroupList.get(0).getGroup_name());
		}

		// isAdminOrg is true only for ROOT and is passed with the organization id so the event
		// list is built for that scope.
		organ_id = esGroupInfo.getOrgGroupIdByOrgGroupName(orgName);
		List<EventEntity> listEvent = eventInfo.getEventListBySchOrgId(organ_id, isAdminOrg, "PREMIUM");
		List<LinkedHashMap<String, Object>> eventList = new ArrayList<LinkedHashMap<String, Object>>();
		for (EventEntity event : listEvent) {
			LinkedHashMap<String, Object> eventMap = new LinkedHashMap<String, Object>();
			eventMap.put("eventName", event.getEvent_name());
			eventMap.put("eventId", event.getEvent_id());
			eventList.add(eventMap);
		}
		resource.setEventIdList(eventList);
		resource.setEventScheduleId(eventScheduleId);
		resource.setSessionId(sessionId);
		return resource;
	}
	
	/**
	 * Lists the PREMIUM events available to the caller's organization as id and name pairs, the
	 * same selection newEvent and getEventScheduleResource offer, with isAdminOrg true only for
	 * the ROOT organization.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventListResource getEventSchedules() throws Exception {
		V2EventListResource result = new V2EventListResource();
		List<V2EventIdResource> resource = new ArrayList<V2EventIdResource>();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		String orgName = userContainer.getUser().getOrganization();
		boolean isAdminOrg = false;
		int organ_id = 0;

		if (orgName.equalsIgnoreCase("ROOT")) {
			isAdminOrg = true;
		} 
		organ_id = esGroupInfo.getOrgGroupIdByOrgGroupName(orgName);
		List<EventEntity> listEvent = eventInfo.getEventListBySchOrgId(organ_id, isAdminOrg, "PREMIUM");
		V2EventIdResource data;
		for (EventEntity event : listEvent) {
			data = new V2EventIdResource();
			data.setEventName(event.getEvent_name());
			data.setEventId(event.getEvent_id());
			resource.add(data);
		}
		result.setEventIdList(resource);
		return result;
	}

	/**
	 * Returns the full schedule view from getEventScheduleResource together with a permission flag
	 * telling the client whether it may edit. The schedule must first pass editor validation and
	 * the event-schedule authority check, either of which throws; after that the data is returned
	 * even when permission is false.
	 */
	@PreAuthorize("hasAnyAuthority('Device Write Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventDataResource getEventSchedule(String scheduleId) throws Exception {

		if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(scheduleId, RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE)) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
		}
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, scheduleId);
			
		V2EventDataResource result = new V2EventDataResource();
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		
		// License gate: each of the five BOOL_REG_LIC_* settings is parsed with
		// Boolean.parseBoolean only when present, so an absent key counts as false and any text
		// other than "true" in any letter case is false. If any one is true, SlmLicenseCheck
		// becomes true; for example BOOL_REG_LIC_LITE=true alone is enough.
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		
		boolean authority = false;
		
		// Without the license both abilities are false and permission stays false. "Content
		// Schedule Write" grants editing on every schedule; "Content Schedule Add" grants it only
		// where checkEventSchedulePermission accepts the login user for this schedule.
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;

		EventScheduleInfo info = EventScheduleInfoImpl.getInstance();
		// The per-schedule database check runs only when the manage ability is absent, because ||
		// stops at the first true operand.
		if ((scheduleManage || (scheduleWrite && info.checkEventSchedulePermission(SecurityUtils.getLoginUserId(), scheduleId)))) {
			authority = true;
		}
		result.setPermission(authority);
		result.setData(getEventScheduleResource(scheduleId));
		return result;
	}

	/**
	 * Deletes schedules after an authority check on user_id and the same license-gated permission
	 * as getEventSchedule. The value "ALL" together with isDeletePerm "true" permanently deletes
	 * every schedule listed by getDeletedEventList; otherwise the comma-separated ids are deleted
	 * one by one, permanently or soft with reassignment to the organization group. Deletions are
	 * recorded under the user_id argument.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String,Object> deleteEvent(String scheduleId, String isDeletePerm, String user_id) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, user_id);
		LinkedHashMap<String,Object> result = new LinkedHashMap<String, Object>();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		
		boolean authority = false;
		
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;

		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
		// Null arguments become empty strings so the equals checks below never dereference null.
		String strProgId = StrUtils.nvl(scheduleId).equals("") ? "" : scheduleId;
		isDeletePerm = StrUtils.nvl(isDeletePerm).equals("") ? "" : isDeletePerm;

		String userId = userContainer.getUser().getUser_id();
		if ((scheduleManage || (scheduleWrite && eventScheduleInfo.checkEventSchedulePermission(userId, strProgId)))) {
			authority = true;
			if (isDeletePerm.equals("true") && strProgId.equals("ALL")) {
				// Entries without a schedule_id are skipped.
				List<Map<String,String>> eventList = eventScheduleInfo.getDeletedEventList();
				for(Map<String,String> eventMap: eventList) {
					if(eventMap.get("schedule_id")!=null) {
						eventScheduleInfo.deleteSchedulePerm(eventMap.get("schedule_id"), user_id);						
					}
				}
			} else {
				boolean deleted = false;
				// Ids are comma-separated on this path, unlike the colon-separated lists of
				// deleteSchedules and deleteEventSchedules.
				String[] targetEventScheduleIdList = strProgId.split(","); 
				for (String targetEventScheduleId : targetEventScheduleIdList) {
					if (isDeletePerm.equals("true")) {
						deleted = eventScheduleInfo.deleteSchedulePerm(targetEventScheduleId, user_id);
					} else {
						deleted = eventScheduleInfo.deleteSchedule(targetEventScheduleId, user_id);
						List scheduleGroup = eventScheduleInfo.getProgramGroupIdAndName(targetEventScheduleId);
						Map scheduleGroupMap = (Map) scheduleGroup.get(0);
						Long group_id = (Long) scheduleGroupMap.get("group_id");
						int scheduleOrgId = esGroupInfo.getProgramOrgGroupId(group_id.intValue());
						eventScheduleInfo.updateProgramGroup(scheduleOrgId + "", targetEventScheduleId, user_id);
					}
				}
				// A false deleted flag after the loop is raised as an SQL error through
				// RestServiceException.
				if (!deleted) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);			
				}
			}
		}
		// The map holds only the permission entry; false means no deletion was attempted.
		result.put("permission", authority);
		return result;
	}
	
	/**
	 * Sends a forced stop to every device of every device group of each given schedule. Every id
	 * must pass the authority check and editor validation, either of which throws. If the
	 * license-gated permission fails for any id, no stop is sent, the returned id list is empty
	 * and permission is false.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventScheduleEventSending stopEventSchedule(V2EventScheduleEventSending eventInfo) throws Exception {
		List<String> scheduleIds = eventInfo.getScheduleIds();
		for (String scheduleId : scheduleIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, scheduleId);
			if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(scheduleId, RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE)) {
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
			}

		}
		
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		// authority starts true and is cleared by the first schedule the caller may not edit,
		// which also ends the loop below.
		boolean authority = true;
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		
		List<String> completedScheduleIds = new ArrayList<String>();
		V2EventScheduleEventSending resource = new V2EventScheduleEventSending();
		EventScheduleInfo esInfo = EventScheduleInfoImpl.getInstance();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String userId = userContainer.getUser().getUser_id();
		
		for (String scheduleId : scheduleIds) {
			if (scheduleManage || (scheduleWrite && esInfo.checkEventSchedulePermission(userId, scheduleId))) {
				//ok
			} else {
				authority = false;
				break;
			}
		}

		if (authority) {
			// Example: a schedule mapped to device groups "4,7" issues two sends, each with its
			// own random request id and the device ids getChildDeviceIdList returns for that
			// group. A schedule with no device groups sends nothing but is still listed as
			// completed.
			for (String scheduleId : scheduleIds) {
				EventManager eManager = new EventManager();
				Map<String, String> m = esInfo.getDeviceGroupIdsAndName(scheduleId);
				String deviceGroupIds = m.get("device_group_ids");
				DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
				if (deviceGroupIds != null && !deviceGroupIds.isEmpty()) {
					String[] arrDeviceGroupId = deviceGroupIds.split(",");
					for (int i = 0; i < arrDeviceGroupId.length; i++) {
						String requestId = UUID.randomUUID().toString();
						List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[i]), false);
						eManager.sendForstStopEventToDevice(requestId, arrDeviceId.toArray(new String[arrDeviceId.size()]));
					}
				}
				completedScheduleIds.add(scheduleId);
			}
		}
		resource.setScheduleIds(completedScheduleIds);
		resource.setPermission(authority);
		return resource;
	}
	
	/**
	 * For a Text event, collects the start and end condition strings of the schedule's event
	 * entries that match the event id and index_no, under data.conditionText. Each text comes from
	 * the condition looked up by its index, and the end text is added only when the end condition
	 * index is non-zero. A blank program id returns an empty map without status.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String, Object> getConditionEventSchedule(String programId, String eventId, String index_no) throws Exception {
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		String program_id = StrUtils.nvl(programId).equals("") ? "" : programId;
		String event_id = StrUtils.nvl(eventId).equals("") ? "" : eventId;
		// For entries whose event id matches, index_no must be numeric, since Integer.valueOf
		// throws NumberFormatException on a blank or non-numeric value.
		index_no = StrUtils.nvl(index_no).equals("") ? "" : index_no;
		if (!program_id.equals("")) {
			List<EventScheduleEventEntity> eseList = eventScheduleInfo.getEventScheduleEventByEventScheduleId(program_id);
			EventEntity event = eventInfo.getEvent(event_id);
			String conditionType = event.getCondition_type();
			data.put("conditionType", conditionType);
			List<LinkedHashMap<String, Object>> eventList = new ArrayList<LinkedHashMap<String, Object>>();
			if (conditionType.equalsIgnoreCase("Text")) {
				for (EventScheduleEventEntity ese : eseList) {
					if (event_id.equalsIgnoreCase(ese.getEvent_id()) && ese.getIndex_no() == Integer.valueOf(index_no)) {
						LinkedHashMap<String, Object> eventMap = new LinkedHashMap<String, Object>();
						EventConditionEntity startCondition = eventInfo.getConditionByEventIdAndIndex(ese.getEvent_id(), (int) ese.getStart_condition_index());
						CharSequence startConditionText = startCondition.getComp_string();
						eventMap.put("startConditionText", startConditionText);
						if ((int) ese.getEnd_condition_index() != 0) {
							EventConditionEntity endCondition = eventInfo.getConditionByEventIdAndIndex(ese.getEvent_id(), (int) ese.getEnd_condition_index());
							CharSequence endConditionText = endCondition.getComp_string();
							eventMap.put("endConditionText", endConditionText);
						}
						eventList.add(eventMap);
					}
					data.put("conditionText", eventList);
				}
			}
			result.put("data", data);
			result.put("status", "success");

		}
		return result;
	}

	/**
	 * Lists every event entry of a schedule as condition type, event id, event name and index
	 * number, resolving each event through getEvent, with status "success". A blank id is passed
	 * on as "".
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String, Object> getEventsSchedule(String programId) throws Exception {
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		programId = StrUtils.nvl(programId).equals("") ? "" : programId;
		List<EventScheduleEventEntity> eseList = eventScheduleInfo.getEventScheduleEventByEventScheduleId(programId);
		List<LinkedHashMap<String, Object>> eventList = new ArrayList<LinkedHashMap<String, Object>>();
		for (EventScheduleEventEntity ese : eseList) {
			LinkedHashMap<String, Object> event = new LinkedHashMap<String, Object>();
			EventEntity e = eventInfo.getEvent(ese.getEvent_id());
			event.put("conditionType", e.getCondition_type());
			event.put("eventId", e.getEvent_id());
			event.put("eventName", e.getEvent_name());
			event.put("indexNo", ese.getIndex_no());
			eventList.add(event);
		}
		result.put("data", eventList);
		result.put("status", "success");

		return result;
	}
	
	/**
	 * Restores soft-deleted schedules into groupId and reports success or failure per id.
	 * Authority is checked for every id before any change; one failure throws a single auth
	 * exception and restores nothing. A non-blank target group must also pass its own check.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> recoveryEventSchedule(String groupId, V2CommonIds resource) throws Exception {
		
		boolean flag = false;
		List<String> programIds = resource.getIds();
		
		for (int i = 0; i < programIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, programIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
		}
		if (!StrUtils.nvl(groupId).equals("")) RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(groupId));
		
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		List<V2ScheduleRestoreResource> successResourceList = new ArrayList<V2ScheduleRestoreResource>();
		List<V2ScheduleRestoreResource> failResourceList = new ArrayList<V2ScheduleRestoreResource>();
		V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource> resourceList = new V2CommonResultResource<V2ScheduleRestoreResource, V2ScheduleRestoreResource>();
		// Per id, a false recoverSchedule result is thrown so it lands in the fail list with its
		// message; on success the schedule is read back and written with updateEventSchedule. One
		// id's failure is logged and does not stop the others.
		for (int i = 0; i < programIds.size(); i++) {
			try {
				boolean recover = false;
				V2ScheduleRestoreResource result = new V2ScheduleRestoreResource();
				recover = eventScheduleInfo.recoverSchedule(programIds.get(i), groupId);
				if (!recover) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);			
				}
				EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(programIds.get(i));
				eventScheduleInfo.updateEventSchedule(eventScheduleEntity);
				result.setId(programIds.get(i));
				result.setGroupId(groupId);
				successResourceList.add(result);
			} catch (Exception e) {
				logger.error(e);
				V2ScheduleRestoreResource obj = new V2ScheduleRestoreResource();
				obj.setId(programIds.get(i));
				obj.setReason(e.getMessage());
				failResourceList.add(obj);
			}
		}
		
		resourceList.setSuccessList(successResourceList);
		resourceList.setFailList(failResourceList);

		return resourceList;
	}
	
	/**
	 * Returns a freshly generated UUID under data.eventId with status "success"; nothing is stored
	 * by this call.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String, Object> newCondition() throws Exception {
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		String eventId = UUID.randomUUID().toString();
		data.put("eventId", eventId);
		result.put("data", data);
		result.put("status", "success");
		return result;
	}
	
	/**
	 * Deletes unreferenced events from a comma-separated list after an all-or-nothing permission
	 * check: with the license, "Content Schedule Write" covers every event and "Content Schedule
	 * Add" covers those where checkEventManagerPermission accepts the caller. The first id that
	 * fails sets permission false and nothing is deleted. Referenced events are skipped as in
	 * deleteEventSchedules.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String,Object> deleteEvents(String parm_eventId) throws Exception {
		LinkedHashMap<String,Object> result = new LinkedHashMap<String,Object>();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		
		boolean authority = false;
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		boolean deleted = false;

		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		String eventIdStr = parm_eventId;
		String[] eventIdList = eventIdStr.split(",");
		String userId = userContainer.getUser().getUser_id();
		
		authority = true;
		for (String eventId : eventIdList) {
			if (scheduleManage || (scheduleWrite && eventScheduleInfo.checkEventManagerPermission(userId, eventId))) {
				// ok
			} else {
				authority = false;
				break;
			}
		}
		
		if (authority) {
			List<String> cannotDeleteEventNameList = new ArrayList<String>();
			for (String eventId : eventIdList) {
				List eventScheduleIdList = eventScheduleInfo.getEventScheduleIdListByEventId(eventId);
				if (eventScheduleIdList == null || eventScheduleIdList.size() == 0 || eventScheduleIdList.get(0) == null) {
					deleted = eventInfo.deleteEventWithCondition(eventId);
				} else {
					EventEntity eventEntity = eventInfo.getEvent(eventId);
					if (eventEntity != null) {
						String eventName = eventEntity.getEvent_name();
						cannotDeleteEventNameList.add(eventName);
					}
				}
			}
			// A false deleted flag after the loop raises BAD_REQUEST_USED_ITEM_NOT_DELETE for
			// "event"; otherwise status is set to success.
			if (!deleted) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_USED_ITEM_NOT_DELETE, "event");			
			} else {
				result.put("status", "success");
			}
		}
		result.put("permission", authority);
		return result;	    	    
	}
	
	
	/**
	 * Creates an event schedule and queues it with reserveSchedule. The target schedule group must
	 * pass the post-authority check and each listed device group the device check, either of which
	 * throws. The schedule is saved with device type SPLAYER, version 1 and deleted "N" and mapped
	 * to its group, then each condition becomes an event entry indexed by its position. A failed
	 * insert raises an SQL error; otherwise the saved values are echoed back.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventScheduleEditResource deployEventSchedule(V2EventScheduleEditResource resource, HttpServletRequest request) throws Exception {

		// Long.parseLong needs a numeric event group id; null or text throws NumberFormatException
		// before any write.
		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(resource.getEventGroupId()));
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String eventScheduleId = StrUtils.nvl(resource.getEventScheduleId()).equals("") ? "" : resource.getEventScheduleId();
		List<EventScheduleCondition> conditionList = resource.getConditionList();
		
		// Builds the comma list of device group ids in request order, e.g. groups 3 and 8 give
		// "3,8"; the comma follows every element but the last. getDeviceGroups() must not be null.
		String deviceGroupIds = "";
		for (int i = 0; i < resource.getDeviceGroups().size(); i++) {
			long deviceGroupId = resource.getDeviceGroups().get(i).getGroupId();
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceGroupId);
			deviceGroupIds += String.valueOf(deviceGroupId);
			if (resource.getDeviceGroups().size() - 1 != i) {
				deviceGroupIds += ",";
			}
		}

		String eventName = StrUtils.nvl(resource.getEventScheduleName()).equals("") ? "" : resource.getEventScheduleName();
		String eventGroupId = StrUtils.nvl(resource.getEventGroupId()).equals("") ? "" : resource.getEventGroupId();
		String eventGroupName = StrUtils.nvl(resource.getEventGroupName()).equals("") ? "" : resource.getEventGroupName();
		EventScheduleEntity eventScheduleEntity = new EventScheduleEntity();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		
		// A blank schedule id gets a new lower-case UUID, so the client may either supply the id
		// or let the server create it.
		if ("".equals(eventScheduleId)) {
			eventScheduleId = UUID.randomUUID().toString().toLowerCase();
		}
		eventScheduleEntity.setSchedule_id(eventScheduleId);
		eventScheduleEntity.setDevice_type("SPLAYER");
		boolean ret = false;
		eventScheduleEntity.setUser_id(userContainer.getUser().getUser_id());
		eventScheduleEntity.setSchedule_name(eventName);
		eventScheduleEntity.setVersion(1);
		eventScheduleEntity.setDeleted("N");
		eventScheduleEntity.setProgram_group_id(Long.valueOf(eventGroupId));
		eventScheduleEntity.setProgram_group_name(eventGroupName);
		// The group mapping is written before addEventSchedule, and is written even when that
		// insert then returns false.
		eventScheduleInfo.addScheduleGroupMap(eventScheduleEntity.getSchedule_id(), eventScheduleEntity.getProgram_group_id());
		ret = eventScheduleInfo.addEventSchedule(eventScheduleEntity);
		
		if (ret) {
			if (conditionList != null) {
				for (int i = 0; i < conditionList.size(); i++) {
					EventScheduleCondition condition = conditionList.get(i);
					// Condition i becomes event entry i, so entry indexes follow list order
					// starting at 0.
					EventScheduleEventEntity ese = new EventScheduleEventEntity(eventScheduleId, i);
					ese.setEceByEventScheduleCondition(condition);
					eventScheduleInfo.addEventScheduleEvent(ese);
					// The device group mapping is written inside the condition loop, so with a
					// null or empty condition list no device groups are attached; the ids read
					// back are placed on the entity that reserveSchedule receives.
					eventScheduleInfo.updateDeviceGroup(deviceGroupIds, eventScheduleId, userContainer.getUser().getUser_id(), request.getRemoteAddr());
					Map m = eventScheduleInfo.getDeviceGroupIdsAndName(eventScheduleId);
					eventScheduleEntity.setDevice_group_ids((String) m.get("device_group_ids"));
				}
			}
		}
	
		if (ret) {
			eventScheduleInfo.reserveSchedule(eventScheduleEntity);
			V2EventScheduleEditResource newResource = new V2EventScheduleEditResource();
			newResource.setEventScheduleId(eventScheduleId);
			newResource.setConditionList(conditionList);
			newResource.setDeviceGroups(resource.getDeviceGroups());
			newResource.setEventScheduleName(eventName);
			newResource.setEventGroupId(eventGroupId);
			newResource.setEventGroupName(eventGroupName);
			return newResource;
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);			
		}
	}

	/**
	 * Replaces an existing schedule's name, group, event entries and device groups, raises its
	 * version by one, and queues it again through reserveSchedule. The schedule, the new group and
	 * each device group must pass authority checks, and the schedule must pass editor validation,
	 * before anything is written.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventScheduleEditResource editEventSchedule(String scheduleId, V2EventScheduleEdit body, HttpServletRequest request) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, scheduleId);
		// Long.parseLong needs a numeric body group id; the move target is checked alongside the
		// schedule itself.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(body.getEventGroupId()));
		if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(scheduleId, RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE)) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
		}
		V2EventScheduleEditResource resource = new V2EventScheduleEditResource();
		
		UserContainer userContainer = SecurityUtils.getUserContainer();	
		List<EventScheduleCondition> eventScheduleConditions = body.getConditionList();

		String deviceGroupIds = "";
		for (int i = 0; i < body.getDeviceGroups().size(); i++) {
			long deviceGroupId = body.getDeviceGroups().get(i).getGroupId();
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceGroupId);
			deviceGroupIds += String.valueOf(deviceGroupId);
			if (body.getDeviceGroups().size() - 1 != i) {
				deviceGroupIds += ",";
			}
		}
		
		String eventName = StrUtils.nvl(body.getEventScheduleName()).equals("") ? "" : body.getEventScheduleName();
		String eventGroupId = StrUtils.nvl(body.getEventGroupId()).equals("") ? "" : body.getEventGroupId();	
		String eventGroupName = StrUtils.nvl(body.getEventGroupName()).equals("") ? "" : body.getEventGroupName();
		
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		// The stored entity is loaded first so its version can be incremented, e.g. version 3 is
		// saved as 4.
		EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(scheduleId);
		
		boolean ret = false;
		// The old group mapping is removed before the new one is added, so a move between groups
		// leaves a single mapping.
		eventScheduleInfo.deleteScheduleGroupMap(scheduleId);
		eventScheduleEntity.setSchedule_name(eventName);
		eventScheduleEntity.setVersion(eventScheduleEntity.getVersion() + 1);
		eventScheduleEntity.setDeleted("N");
		eventScheduleEntity.setProgram_group_id(Long.valueOf(eventGroupId));
		eventScheduleEntity.setProgram_group_name(eventGroupName);
		eventScheduleInfo.addScheduleGroupMap(eventScheduleEntity.getSchedule_id(), eventScheduleEntity.getProgram_group_id());
		
		ret = eventScheduleInfo.updateEventSchedule(eventScheduleEntity);
		// All old event entries are deleted whether or not the update succeeded; new ones are
		// inserted only when ret is true.
		eventScheduleInfo.deleteEventScheduleEvent(scheduleId);

		if (ret) {
			if (eventScheduleConditions != null) {
				for (int i = 0; i < eventScheduleConditions.size(); i++) {
					EventScheduleCondition condition = eventScheduleConditions.get(i);
					// Null conditions are skipped but still use up their index: [c0, null, c2]
					// stores entries 0 and 2. The device group update below runs for each element,
					// null or not.
					if (condition != null) {
						EventScheduleEventEntity ese = new EventScheduleEventEntity(scheduleId, i);
						ese.setEceByEventScheduleCondition(condition);
						eventScheduleInfo.addEventScheduleEvent(ese);
						
					}
					eventScheduleInfo.updateDeviceGroup(deviceGroupIds, scheduleId, userContainer.getUser().getUser_id(), request.getRemoteAddr());
					Map m = eventScheduleInfo.getDeviceGroupIdsAndName(scheduleId);
					eventScheduleEntity.setDevice_group_ids((String) m.get("device_group_ids"));
				}
			}
		}

		if (ret) {
			eventScheduleInfo.reserveSchedule(eventScheduleEntity);
			resource.setConditionList(eventScheduleConditions);
			resource.setDeviceGroups(body.getDeviceGroups());
			resource.setEventScheduleName(eventName);
			resource.setEventGroupId(eventGroupId);
			resource.setEventGroupName(eventGroupName);
			return resource;
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);		
		}
	}
	
	/**
	 * Renames a schedule and moves it to another schedule group without touching its events, then
	 * writes its current device groups back and returns the refreshed view from
	 * getEventScheduleResource. Authority checks cover the schedule and the new group, and the
	 * schedule must pass editor validation.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventScheduleResource simpleUpdateEventSchedule(String scheduleId, TTV2EventSummaryInfo summary) throws Exception {
		Long newGroupId = summary.getEventScheduleGroupId();

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, scheduleId);
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, newGroupId);
		if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(scheduleId, RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE)) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
		}
		
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventScheduleEntity entity = eventScheduleInfo.getEventSchedule(scheduleId);

		// A schedule id that loads nothing is reported as an invalid scheduleId parameter.
		if (entity == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "scheduleId");
		}
		
		// The device group mapping is read before the update so the same ids can be written back
		// afterwards.
		Map<String, String> deviceMappingInfo = eventScheduleInfo.getDeviceGroupIdsAndName(scheduleId);
	
		entity.setSchedule_name(summary.getEventScheduleName());		
		boolean isUpdatedSchedule = eventScheduleInfo.updateEventSchedule(entity);
		
		String strNewGroupId = String.valueOf(newGroupId);
		String userId = SecurityUtils.getLoginUserId();
		boolean isUpdatedScheduleGroup = eventScheduleInfo.updateProgramGroup(strNewGroupId, scheduleId, userId);
		
		boolean isUpdatedDeviceGroup = false;
		String deviceGroupIds = deviceMappingInfo.get("device_group_ids");
		// Device groups are written back with the existing ids; a schedule without any counts as
		// updated for this step.
		if (deviceGroupIds != null && !deviceGroupIds.isEmpty()) {
			isUpdatedDeviceGroup = eventScheduleInfo.updateDeviceGroup(deviceGroupIds, scheduleId, userId, "REST API v2.0");
		} else {
			isUpdatedDeviceGroup = true;
		}

		// All three writes must report success, otherwise
		// INTERNAL_SERVER_ERROR_EVENT_SCHEDULE_UPDATE is thrown; the method itself does not undo
		// steps already taken, so that depends on the transaction's rollback rules.
		if (isUpdatedSchedule && isUpdatedScheduleGroup && isUpdatedDeviceGroup) {
			return getEventScheduleResource(scheduleId);
		} else {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_EVENT_SCHEDULE_UPDATE);
		}
	}
	
	/**
	 * Checks a name with isEventNameUnique. A unique name returns available true and the name; a
	 * taken name returns available false and a message. A blank or null name returns the resource
	 * with nothing set.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventNameCheckResource checkEventScheduleName(String eventName) throws Exception {
		V2EventNameCheckResource result = new V2EventNameCheckResource();
		String event_name = StrUtils.nvl(eventName).equals("") ? "" : eventName;
		if (!event_name.equals("")) {
			EventInfo eventInfo = EventInfoImpl.getInstance();
			boolean ret = eventInfo.isEventNameUnique(event_name);
			if (ret) {
				result.setAvailable(true);
				result.setEventName(eventName);
			} else {
				result.setAvailable(false);
				result.setMessage("This name is already used.");
			}
		}
		return result;
	}
	
	/**
	 * Sends an event value to the devices of a schedule. Only scheduleIds.get(0) is used, checked
	 * and returned, and an empty list throws IndexOutOfBoundsException. With permission, each
	 * device group whose device list is non-empty receives sendEventToDevice with its own request
	 * id, provided both eventId and eventValue are non-empty.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventScheduleEventSending sendCondition(V2EventScheduleEventSending eventInfo) throws Exception {
		List<String> scheduleIds = eventInfo.getScheduleIds();
		String eventId = eventInfo.getEventId();
		String eventValue = eventInfo.getEventConditionName();
		String scheduleId = scheduleIds.get(0);
		// The authority check and editor validation apply to this first id only.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, scheduleId);
		if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(scheduleId, RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE)) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
		}
		
		UserContainer userContainer = SecurityUtils.getUserContainer();	
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		
		boolean authority = false;
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		
		List<String> completedScheduleIds = new ArrayList<String>();
		V2EventScheduleEventSending resource = new V2EventScheduleEventSending();
		EventManager eManager = new EventManager();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		// The device group mapping is read before the permission decision, so it is fetched even
		// when nothing will be sent.
		Map<String, String> m = eventScheduleInfo.getDeviceGroupIdsAndName(scheduleId);
		String deviceGroupIds = m.get("device_group_ids");
		String userId = userContainer.getUser().getUser_id();
		// Same rule as getEventSchedule: the manage ability alone, or the add ability plus
		// checkEventSchedulePermission for this schedule.
		if (scheduleManage || (scheduleWrite && eventScheduleInfo.checkEventSchedulePermission(userId, scheduleId))) {
			authority = true;
			DeviceGroupInfo dGroupInfo = DeviceGroupInfoImpl.getInstance();
			if (deviceGroupIds != null && !deviceGroupIds.equals("")) {
				String[] arrDeviceGroupId = deviceGroupIds.split(",");
				for (int i = 0; i < arrDeviceGroupId.length; i++) {
					List<String> arrDeviceId = dGroupInfo.getChildDeviceIdList(Integer.parseInt(arrDeviceGroupId[i]), false);
					// Example: groups "2,6" where group 6 has no devices result in a single send,
					// to the devices of group 2.
					if (eventId.length() > 0 && eventValue.length() > 0 && arrDeviceId != null && arrDeviceId.size() > 0) {
						String requestId = UUID.randomUUID().toString();
						eManager.sendEventToDevice(eventId, eventValue, requestId, arrDeviceId.toArray(new String[arrDeviceId.size()]));
					}
				}
			}
		}
		// The schedule id and inputs are echoed even when permission is false, so clients read the
		// permission flag to know whether anything was sent.
		completedScheduleIds.add(scheduleId);
		resource.setEventId(eventId);
		resource.setScheduleIds(completedScheduleIds);
		resource.setEventConditionName(eventValue);
		resource.setPermission(authority);
		return resource;
	}

	/**
	 * Permanently deletes every schedule listed by getDeletedEventList and returns id, name and
	 * owner of each. A null or empty list raises BAD_REQUEST_RECYCLE_BIN_EMPTY. Entries without a
	 * schedule_id are skipped; a listed id that no longer loads, or a failed delete, stops the
	 * loop with BAD_REQUEST_PARAMETER_INVALID.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public List<V2EventDeleteResource> schPermDelete() throws Exception {
		List<V2EventDeleteResource> resource = new ArrayList<V2EventDeleteResource>();
		V2EventDeleteResource evnetResource = null;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		List<Map<String,String>> eventList = eventScheduleInfo.getDeletedEventList();
		String userId = null;

		if(eventList!=null && eventList.size()>0) {
			for(Map<String,String> eventMap: eventList) {
				if(eventMap.get("schedule_id")!=null) {
					evnetResource = null;
					// The entity is read before deletion because its name and owner are needed for
					// the result.
					EventScheduleEntity scheduleId = eventScheduleInfo.getEventSchedule(eventMap.get("schedule_id"));
					if (scheduleId != null) {
						evnetResource = new V2EventDeleteResource();
						evnetResource.setScheduleId(scheduleId.getSchedule_id());
						evnetResource.setScheduleName(scheduleId.getSchedule_name());
						evnetResource.setScheduleUserID(scheduleId.getUser_id());		
						Boolean deleted = eventScheduleInfo.deleteSchedulePerm(eventMap.get("schedule_id"), userId);
						if (deleted) {
							if (evnetResource != null) {
								resource.add(evnetResource);
							}
						} else {
							throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "scheduleId");		
						}
					} else {
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "scheduleId");		
					}
				}
			}	
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
		}
		return resource;
	}
	
	/**
	 * Despite the parameter name, the colon-separated ids are event ids: unreferenced events are
	 * deleted with their conditions and referenced ones skipped. The map holds status "Used" when
	 * the deleted flag is false and is empty otherwise.
	 */
	@Deprecated
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public LinkedHashMap<String, Object> deleteEvent(String scheduleId) throws Exception {
		
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		String strEventId = scheduleId;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		boolean deleted = false;

		String[] eventIdList = strEventId.split(":");
		List<String> cannotDeleteEventNameList = new ArrayList<String>();
		for (String eventId : eventIdList) {
			List eventScheduleIdList = eventScheduleInfo.getEventScheduleIdListByEventId(eventId);
			if(eventScheduleIdList == null || eventScheduleIdList.size() == 0 || eventScheduleIdList.get(0) == null) {
				deleted = eventInfo.deleteEventWithCondition(eventId);
			} else {
				EventEntity eventEntity = eventInfo.getEvent(eventId);
				if (eventEntity != null) {
					String eventName = eventEntity.getEvent_name();
					cannotDeleteEventNameList.add(eventName);
				}
			}
		}
		
		if (!deleted) {
			result.put("status", "Used");
		} 
		return result;
	}
	
	/**
	 * Checks authority for one event and delegates to deleteEventPermanently, whose result reports
	 * success or failure instead of throwing for an in-use event.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2EventIdDeleteResource permanentDeleteEvent(String eventId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE_EVENT, eventId);
		return deleteEventPermanently(eventId);
	} 
	
	/**
	 * Checks every event id first, so one unauthorized id throws before anything is deleted, then
	 * deletes each through deleteEventPermanently and returns the per-id results in request order.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public List<V2EventIdDeleteResource> permanentDeleteEvents(V2CommonIds ids) throws Exception {
		List<String> eventIds = ids.getIds();
		for (String eventId : eventIds) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE_EVENT, eventId);
		}
		List<V2EventIdDeleteResource> deletedEvents = new ArrayList<V2EventIdDeleteResource>();
		for (String eventId : eventIds) {
			deletedEvents.add(deleteEventPermanently(eventId));
		}
		return deletedEvents;
	}
	
	/**
	 * Deletes one event and its conditions when the license-gated permission holds and no schedule
	 * references it. Deletion gives delete "success" with permission true; a referenced id whose
	 * event does not load gives "fail" with the DATA_NOT_FOUND message; every other case gives
	 * "fail" with the BAD_REQUEST_USED_EVENT_SCHEDULE_NOT_DELETE message.
	 */
	private V2EventIdDeleteResource deleteEventPermanently(String eventId) throws ConfigException, SQLException {
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		V2EventIdDeleteResource result = new V2EventIdDeleteResource();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		boolean authority = true;
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		boolean isDeleted = false;

		String userId = userContainer.getUser().getUser_id();
		// Permission here uses checkEventManagerPermission, the event-level check, rather than the
		// schedule-level one used for schedules.
		if (!(scheduleManage || (scheduleWrite && eventScheduleInfo.checkEventManagerPermission(userId, eventId)))) {
			authority = false;
		} 
		
		if (authority) {
			List eventScheduleIdList = eventScheduleInfo.getEventScheduleIdListByEventId(eventId);
			if(eventScheduleIdList == null || eventScheduleIdList.size() == 0 || eventScheduleIdList.get(0) == null) {
				isDeleted = eventInfo.deleteEventWithCondition(eventId);
			} else {
				EventEntity eventEntity = eventInfo.getEvent(eventId);
				if (eventEntity == null) {
					result.setEventId(eventId);
					result.setDelete("fail");
					result.setMessage(RestExceptionCode.DATA_NOT_FOUND.getMessage());
					return result;
				}
			}
		}
		result.setEventId(eventId);
		if (!isDeleted) {
			result.setDelete("fail");	
			result.setMessage(RestExceptionCode.BAD_REQUEST_USED_EVENT_SCHEDULE_NOT_DELETE.getMessage());
		} else {
			result.setDelete("success");	
			result.setPermission(authority);
		}
		return result;
	}
	
	/**
	 * Joins list elements by their string forms with commas, e.g. [3, 17] becomes "3,17"; an empty
	 * list gives "" and a null list throws NullPointerException.
	 */
	public String convertString(List list) {
		String result = "";
		if (!list.isEmpty() && list.size() > 0) {
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				strBuf.append(list.get(i));
				if (i < list.size() - 1) {
					strBuf.append(",");
				}
			}
			result = strBuf.toString();
		}
		return result;
	}
	
	/**
	 * Deletes schedules and reports per-id success or failure. Every id must pass editor
	 * validation and the authority check before anything happens, and the first failure throws one
	 * auth exception. Each id then needs the license-gated permission; denied ids go to the fail
	 * list with the permission-denied message while the rest proceed.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public V2CommonResultResource<String, V2CommonDeleteFail> deletionEvent(V2ScheduleDeleteParam resource) throws Exception {
		boolean flag = false;
		List<String> programIds = resource.getIds();
		for (int i = 0; i < programIds.size(); i++) {
			if (!V2ContentScheduleValidator.isValidActionAsScheduleEditor(programIds.get(i), RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE)) {
				flag = true;
				break;
			}
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, programIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if (flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE);
		}
	
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}
		
		V2CommonResultResource<String, V2CommonDeleteFail> result = new V2CommonResultResource<String, V2CommonDeleteFail>();
		List<String> successList = new ArrayList<String>();
		List<V2CommonDeleteFail> failList = new ArrayList<V2CommonDeleteFail>();	
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		boolean authority = false;
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
		String userId = userContainer.getUser().getUser_id();
		
		for (int i = 0; i < programIds.size(); i++) {
			try {
				authority = false;
				if (!(scheduleManage || (scheduleWrite && eventScheduleInfo.checkEventSchedulePermission(userId, programIds.get(i))))) {
					V2CommonDeleteFail obj = new V2CommonDeleteFail();
					obj.setId(programIds.get(i));
					obj.setReason(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED.getMessage());
					failList.add(obj);
				} else {
					authority = true;	
					boolean deleted = false;
					// DELETE_FORCE, in any letter case, deletes permanently; any other method
					// soft-deletes, rewrites the entity through updateEventSchedule, records
					// success, and moves the schedule to the organization group of its current
					// group.
					if(resource.getDeleteMethod().equalsIgnoreCase("DELETE_FORCE")) {						
						deleted = eventScheduleInfo.deleteSchedulePerm(programIds.get(i), userId);
						if (!deleted) {
							throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);			
						} else {
							successList.add(programIds.get(i));
						}
					} else {
						deleted = eventScheduleInfo.deleteSchedule(programIds.get(i), userId);
						// A false result is thrown as an SQL error so the catch below records it
						// in the fail list with its message and the loop continues with the next
						// id.
						if (!deleted) {
							throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);			
						} else {
							EventScheduleEntity eventScheduleEntity = eventScheduleInfo.getEventSchedule(programIds.get(i));
							eventScheduleInfo.updateEventSchedule(eventScheduleEntity);
							successList.add(programIds.get(i));
					
							List scheduleGroup = eventScheduleInfo.getProgramGroupIdAndName(programIds.get(i));
							Map scheduleGroupMap = (Map) scheduleGroup.get(0);
							Long group_id = (Long) scheduleGroupMap.get("group_id");
							int scheduleOrgId = esGroupInfo.getProgramOrgGroupId(group_id.intValue());
							eventScheduleInfo.updateProgramGroup(scheduleOrgId + "", programIds.get(i), userId);
						}
					}
				}
			} catch (Exception e) {
				logger.error(e);
				V2CommonDeleteFail obj = new V2CommonDeleteFail();
				obj.setId(programIds.get(i));
				obj.setReason(e.getMessage());
				failList.add(obj);
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}
	
	/**
	 * Runs the same schedule or event query as getQuery for the requested window and writes the
	 * rows as an Excel or PDF file with headers localized through the resource/messages bundle.
	 * PDF returns a ModelAndView backed by PdfBuilder; Excel is written straight to the response
	 * and null is returned.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public ModelAndView eventScheduleExport(V2EventScheduleFilter filter, String exportType, HttpServletResponse response, String localeData) throws Exception {
		
		if (!StrUtils.nvl(filter.getGroupId()).equals("")) RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE, Long.parseLong(filter.getGroupId()));
		
		UserContainer userContainer = SecurityUtils.getUserContainer();
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		EventInfo eventInfo = EventInfoImpl.getInstance();
		
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		// Locale is the localeData argument when given, otherwise the user's locale, otherwise
		// "en".
		if (StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
			if (userLocale != null && !userLocale.equalsIgnoreCase("")) {
				localeData = userLocale;
			} else {
				localeData = "en";
			}
		}
		Locale locale = new Locale(localeData);
		
		String textStr = "Text";
		String numberStr = "Number";
		String trueFalseStr = "True or False";		
	
		String strGroup = null;
		if (!StrUtils.nvl(filter.getGroupType()).equals("")) {
			strGroup = filter.getGroupType();
		}
		
		int startIndex = 0;
		int results = 25;
		String strNameLike = null;
		String strFrameCount = null;
		String strRootGroup = userContainer.getUser().getOrganization();
		String strSearchId = "-1";
		
		List infoList = null;
		
		// Same branch choice as getQuery: a present group type other than MANAGE exports
		// schedules, otherwise events.
		if ((strGroup != null) && (!strGroup.equalsIgnoreCase("MANAGE"))) {
			
			String sort_name = null;
			String order_dir = null;
			if (!StrUtils.nvl(filter.getSortColumn()).equals("")) sort_name = filter.getSortColumn();
			// Order defaults to DESC here, while the sort column stays null unless the filter
			// names one.
			order_dir = "DESC";
			if (!StrUtils.nvl(filter.getSortOrder()).equals("")) order_dir = filter.getSortOrder();
			
			String strEndModifiedDate = "";
			String strStartModifiedDate = "";
			String strDevGroupIds = "";
			String strSearchContentIds = "";
			String strGroupId = null;
			
			startIndex = filter.getStartIndex();
			results = filter.getPageSize();

			if (!StrUtils.nvl(filter.getSearchText()).equals("")) {
				strNameLike = filter.getSearchText();
				strNameLike = strNameLike.replaceAll("\\[", "^[");
				strNameLike = strNameLike.replaceAll("]", "^]");
				strNameLike = strNameLike.replaceAll("%", "^%");
			}
			if (!StrUtils.nvl(filter.getSearchId()).equals("")) strSearchId = filter.getSearchId();
			if (!StrUtils.nvl(filter.getGroupId()).equals("")) strGroupId = filter.getGroupId();
			if (!StrUtils.nvl(filter.getStartModifiedDate()).equals("")) strStartModifiedDate = filter.getStartModifiedDate();
			if (!StrUtils.nvl(filter.getEndModifiedDate()).equals("")) strEndModifiedDate = filter.getEndModifiedDate();

			List<Long> searchSearchDevGroupIdList = filter.getDevGroupIds();
			if (searchSearchDevGroupIdList != null && searchSearchDevGroupIdList.size() > 0) {
				strDevGroupIds = convertString(searchSearchDevGroupIdList);
			}
			SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();

			ListManager listMgr = null;			
			listMgr = new ListManager(eventScheduleInfo, "commonlist");

			// Default search conditions
			conditionList.setSearch_id(strSearchId);
			conditionList.setSort_name(sort_name);
			conditionList.setOrder_dir(order_dir);
			conditionList.setNameLike(strNameLike);
			if (strGroupId != null) {
				conditionList.setGroupType(strGroupId);
			} else {
				conditionList.setGroupType(strGroup);
			}
			conditionList.setFrameCount(strFrameCount);
			conditionList.setUserRootGroup(strRootGroup);
			conditionList.setDevice_type(filter.getDeviceType());
			conditionList.setSelect_content_ids(strSearchContentIds);
			conditionList.setSelect_devgroup_ids(strDevGroupIds);
			conditionList.setStart_modified_date(strStartModifiedDate);
			conditionList.setEnd_modified_date(strEndModifiedDate);

			listMgr.addSearchInfo("condition", conditionList);

			// Auth
			if (userContainer.checkAuthority("Content Schedule Write")) {
				listMgr.setSection("getScheduleAdminInfo");
			} else {
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			}

			infoList = listMgr.V2dbexecute(startIndex, results);

		} else {
			
			String sort_name = null;
			String order_dir = null;
			if (!StrUtils.nvl(filter.getSortColumn()).equals("")) sort_name = filter.getSortColumn();
			if (!StrUtils.nvl(filter.getSortOrder()).equals("")) order_dir = filter.getSortOrder();

			startIndex = filter.getStartIndex();
			results = filter.getPageSize();

			if (!StrUtils.nvl(filter.getSearchText()).equals("")) strNameLike = filter.getSearchText();
			if (!StrUtils.nvl(filter.getSearchId()).equals("")) strSearchId = filter.getSearchId();
			
			SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();

			ListManager listMgr = null;
			listMgr = new ListManager(eventInfo, "commonlist");

			if (userContainer.getUser().getRoot_group_id() == 0) {
				conditionList.setOrgan_id(-1);
			} else {
				EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
				String orgGroupName = null;
				int organ_id = 0;
				orgGroupName = userContainer.getUser().getOrganization();
				organ_id = esGroupInfo.getOrgGroupIdByOrgGroupName(orgGroupName);

				conditionList.setOrgan_id(organ_id);
			}

			// Default search conditions
			conditionList.setSort_name(sort_name);
			conditionList.setOrder_dir(order_dir);
			conditionList.setNameLike(strNameLike);
			conditionList.setGroupType(strGroup);
			conditionList.setUserRootGroup(strRootGroup);
			conditionList.setDevice_type(filter.getDeviceType());

			listMgr.addSearchInfo("condition", conditionList);

			// Auth
			if (userContainer.checkAuthority("Content Schedule Write")) {
				listMgr.setSection("PROGRAM_LIST");
			} else {
				listMgr.setSection("getScheduleByUser");
				listMgr.addSearchInfo("UserGroupId", userContainer.getUser().getGroup_id());
			}

			infoList = listMgr.V2dbexecute(startIndex, results);
		}
		
		// Export type is upper-cased with EXCEL as the default for blank input; only PDF selects
		// the PDF path, so "pdf" gives a .pdf file and any other value, such as "CSV", produces an
		// .xls download.
		exportType = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType.toUpperCase();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String fileExtension = "xls";
		if (exportType.equalsIgnoreCase("PDF")) fileExtension = "pdf";
		String fileName = "EventScheduleList" + "." + fileExtension;
		String sheetName = "EventSchedule";
		String msgScheduleName = rms.getMessage("TEXT_SCHEDULE_NAME_P", null, locale);
		String msgDeviceGroup = rms.getMessage("TEXT_DEVICE_GROUP_P", null, locale);
		String msgScheduleGroup = rms.getMessage("TEXT_SCHEDULE_GROUP_P", null, locale);
		String msgLastModifyDate = rms.getMessage("TEXT_LASTDEPLOY_DATE_P", null, locale);
		// columnNames and fieldNames are paired by position: schedule_name gets the schedule-name
		// header, group_name the schedule-group header, device_group_name the device-group header
		// and modify_date the header from TEXT_LASTDEPLOY_DATE_P.
		String[] columnNames = { "schedule_name", "group_name", "device_group_name", "modify_date" };
		String[] fieldNames = { msgScheduleName, msgScheduleGroup, msgDeviceGroup, msgLastModifyDate };
		int dataListSize = infoList.size();
		// Query rows are copied into an Object[] stored as dataList for the file writers.
		Object[] dataList = new Object[dataListSize];
		for (int index = 0; index < dataListSize; index++) {
			dataList[index] = infoList.get(index);
		}
		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("columnNames", columnNames);
		dataMap.put("fieldNames", fieldNames);
		dataMap.put("dataList", dataList);
		
		if (exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);
		} else {
			// A new download service instance is created here for each Excel export.
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
			return null;
		}
	}
	
	/**
	 * Creates an event under a new lower-case UUID through createEventEntity and returns it as
	 * read back by getEventResource.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public TTV2EventResource addEvent(TTV2EventResource resource) throws Exception {
		String eventId = UUID.randomUUID().toString().toLowerCase();
		this.createEventEntity(eventId, resource);
		return this.getEventResource(eventId);
	}
		
	/**
	 * After the event authority check, requires the license-gated permission, using
	 * checkEventManagerPermission for Add-only users, and throws FORBIDDEN_PERMISSION_DENIED
	 * otherwise; then returns the event through getEventResource.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Read Authority', 'Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public TTV2EventResource getEvent(String eventId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE_EVENT, eventId);
		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();
		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null)
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null)
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null)
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null)
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null)
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			SlmLicenseCheck = true;
		}
		boolean scheduleWrite = ability.checkAuthority("Content Schedule Add") && SlmLicenseCheck;
		boolean scheduleManage = ability.checkAuthority("Content Schedule Write") && SlmLicenseCheck;
		EventScheduleInfo eventScheduleInfo = EventScheduleInfoImpl.getInstance();
		String userId = userContainer.getUser().getUser_id();
		if (!(scheduleManage || (scheduleWrite && eventScheduleInfo.checkEventManagerPermission(userId, eventId)))) {
			throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
		} 
		return this.getEventResource(eventId);
	}
		
	/**
	 * Rewrites an existing event through createEventEntity under the same id, which raises its
	 * version and queues the schedules that use it again, then returns the stored result.
	 */
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority',  'Content Schedule Manage Authority')")
	public TTV2EventResource updateEvent(String eventId, TTV2EventResource resource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE_EVENT, eventId);
		this.createEventEntity(eventId, resource);
		return this.getEventResource(eventId);
	}
	
	/**
	 * Writes an event and its conditions for both create and update. An existing event with this
	 * id is deleted together with its conditions and re-added with version + 1; a new one starts
	 * at version 1 and must have a unique name. The caller's organization group must pass the
	 * event authority check first, and after the conditions are saved an update also bumps and
	 * re-reserves every schedule referencing the event.
	 */
	private void createEventEntity(String eventId, TTV2EventResource resource) throws Exception {
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();	
		EventInfo eventInfo = EventInfoImpl.getInstance();
		int organId = esGroupInfo.getOrgGroupIdByOrgGroupName(SecurityUtils.getLoginUser().getOrganization());
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.EVENT_SCHEDULE_EVENT, Long.valueOf(organId));		
		String eventName = resource.getEventName();
		String eventType = resource.getEventType();
		String eventDescription = resource.getEventDescription();
		boolean isDatalinkEnabled = resource.getIsDatalinkEnabled();
		String datalinkInput = resource.getDatalinkInput();
		String datalinkServerAddress = resource.getDatalinkServerAddress();
		List<TTV2EventConditionResource> eventConditions = resource.getEventConditions();
		// API types TEXT, NUMBER and BOOL become the stored forms Text, Number and Bool, which
		// getEventResource maps back; other values are stored unchanged.
		if (eventType.equals("TEXT")) {
			eventType = "Text";
		} else if (eventType.equals("NUMBER")) {
			eventType = "Number";
		} else if (eventType.equals("BOOL")) {
			eventType = "Bool";
		}	
		long version = 1L;
		boolean isModified = false;

		// Example: an existing event at version 2 is deleted with its conditions and re-added at
		// version 3.
		EventEntity originalEventEntity = eventInfo.getEvent(eventId);
		if (originalEventEntity != null) {
			version = originalEventEntity.getVersion() + 1L;
			eventInfo.deleteEvent(eventId);
			eventInfo.deleteConditionByEventId(eventId);
			isModified = true;
		}
		
		// Name uniqueness is checked only on create; an update keeps or changes the name without
		// this check.
		if (!isModified) {
			boolean isUniqueName = eventInfo.isEventNameUnique(eventName);
			if (!isUniqueName) {
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_SAME_ITEM_EXIST, "eventName");
			}
		}
		EventEntity eventEntity = new EventEntity();
		eventEntity.setEvent_id(eventId);
		eventEntity.setEvent_name(eventName);
		eventEntity.setCondition_type(eventType);
		eventEntity.setDescription(eventDescription);
		eventEntity.setDatalink_enable(isDatalinkEnabled);
		eventEntity.setVersion(version);
		eventEntity.setUser_id(SecurityUtils.getLoginUser().getUser_id());
		eventEntity.setOrgan_id(organId);
		// Server address and value location are stored only when datalink is enabled, and as ""
		// otherwise.
		eventEntity.setServer_name(isDatalinkEnabled ? datalinkServerAddress : "");
		eventEntity.setValue_location(isDatalinkEnabled ? datalinkInput : "");
		boolean isAdded = eventInfo.addEvent(eventEntity);
		
		if (!isAdded) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		} 
		if (eventConditions != null) {
			for (int i = 0; i < eventConditions.size(); i++) {
				TTV2EventConditionResource condition = eventConditions.get(i);
				if (condition != null) {
					EventConditionEntity conditionEntity = new EventConditionEntity(condition.getConditionIndex(), eventId);
					if (eventType.equalsIgnoreCase("Text")) {
						conditionEntity.setComp_string(condition.getCompString());
					
					} else if (eventType.equalsIgnoreCase("Number")) {
						conditionEntity.setComp_string(condition.getCompString());
						conditionEntity.setComp_number_value(condition.getCompNumberValue());
						conditionEntity.setComp_number_sign(condition.getCompNumberSign());
						// The second number comparison is stored only when its value is present
						// and at least 0; for example -1 leaves both sub fields unset.
						if (condition.getCompSubNumberValue() != null) {
							int compSubNumberValue = condition.getCompSubNumberValue();
							if (compSubNumberValue >= 0) {
								conditionEntity.setComp_sub_number_value(compSubNumberValue);
								conditionEntity.setComp_sub_number_sign(condition.getCompSubNumberSign());
							}
						}
					
					} else if (eventType.equalsIgnoreCase("Bool")) {
						conditionEntity.setComp_boolean(condition.getCompBoolean());
					}
					String playlistId = StrUtils.nvl(condition.getPlaylistId());
					String contentId = StrUtils.nvl(condition.getContentId());
					// A playlist id wins when both a playlist id and a content id are given.
					if (playlistId.isEmpty() && contentId.isEmpty()) {
						conditionEntity.setChannel_no(-1);
					
					} else {
						if (!playlistId.isEmpty()) {
							conditionEntity.setPlaylist_id(playlistId);
						} else {
							conditionEntity.setContent_id(contentId);
						}
						conditionEntity.setChannel_no(-1);
					}
					// Channel number is clamped to at least -1: a request value of -5 stores -1,
					// while 3 stores 3.
					conditionEntity.setChannel_no(Math.max(condition.getChannelNo(), -1));
					conditionEntity.setMessage_text(condition.getMessageText());
					conditionEntity.setFont(condition.getFont());
					conditionEntity.setSize(condition.getSize());
					// Boolean style flags are stored as "Y" or "N".
					conditionEntity.setBold(condition.getIsBold() ? "Y" : "N");
					conditionEntity.setUnderline(condition.getHasUnderline() ? "Y" : "N");
					conditionEntity.setItalic(condition.getIsItalic() ? "Y" : "N");
					conditionEntity.setColor(condition.getColor());
					conditionEntity.setBg_color(condition.getBgColor());
					// Direction, speed and position are stored in lower case, and the request must
					// supply all three since toLowerCase is called on each.
					conditionEntity.setDirection(condition.getDirection().toLowerCase());
					conditionEntity.setSpeed(condition.getSpeed().toLowerCase());
					conditionEntity.setPosition(condition.getPosition().toLowerCase());

					// A failed condition insert is logged with the condition and raised as an SQL
					// error.
					if (!eventInfo.addCondition(conditionEntity)) {
						logger.error("Error during insert condition to DB - " + "conditionArrStr : " + condition);
						throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
					}
				}
			}
		}
		
		// Each schedule using the updated event gets its current device group ids reloaded,
		// version + 1, an update and reserveSchedule, so those schedules are queued again with the
		// changed event. Rows without a schedule_id are skipped.
		if (isModified) {
			EventScheduleInfo scheduleInfo = EventScheduleInfoImpl.getInstance();	
			List eventScheduleIds = scheduleInfo.getEventScheduleIdListByEventId(eventId);
			for (int i = 0; i < eventScheduleIds.size(); i++) {
				String scheduleId = (String) ((Map) eventScheduleIds.get(i)).get("schedule_id");
				if (scheduleId != null && !scheduleId.isEmpty()) {
					EventScheduleEntity eventScheduleEntity = scheduleInfo.getEventSchedule(scheduleId);
					Map map = scheduleInfo.getDeviceGroupIdsAndName(scheduleId);
					eventScheduleEntity.setDevice_group_ids((String) map.get("device_group_ids"));
					eventScheduleEntity.setVersion(eventScheduleEntity.getVersion() + 1);
					scheduleInfo.updateEventSchedule(eventScheduleEntity);
					scheduleInfo.reserveSchedule(eventScheduleEntity);
				}
			}
		}
	}
	
	/**
	 * Reads an event and its conditions into the API shape, mapping stored condition types back to
	 * TEXT, NUMBER and BOOL, "Y"/"N" flags back to booleans case-insensitively, and upper-casing
	 * direction, speed and position, e.g. a stored "left" is returned as "LEFT". A missing event
	 * raises DATA_NOT_FOUND_FORMAT.
	 */
	private TTV2EventResource getEventResource(String eventId) throws SQLException {
		TTV2EventResource resource = new TTV2EventResource();
		
		EventInfo eventInfo = EventInfoImpl.getInstance();	
		EventEntity entity = eventInfo.getEvent(eventId);
		if (entity == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "EventEntity");
		}
		String eventType = entity.getCondition_type();
		if (eventType.equals("Text")) {
			eventType = "TEXT";
		} else if (eventType.equals("Number")) {
			eventType = "NUMBER";
		} else if (eventType.equals("Bool")) {
			eventType = "BOOL";
		}
				
		resource.setEventId(entity.getEvent_id());
		resource.setEventName(entity.getEvent_name());
		resource.setEventType(eventType);
		resource.setEventDescription(entity.getDescription());
		resource.setIsDatalinkEnabled(entity.isDatalink_enable());
		resource.setDatalinkInput(entity.getValue_location());
		resource.setDatalinkServerAddress(entity.getServer_name());
		resource.setVersion(entity.getVersion());
		resource.setUserId(entity.getUser_id());
		resource.setOrganId(entity.getOrgan_id());
		resource.setModifiedDate(entity.getModify_date());
		
		List<TTV2EventConditionResource> conditionResources = new ArrayList<TTV2EventConditionResource>();
		List<EventConditionEntity> conditionEntities = eventInfo.getConditionListByEventId(eventId);
		
		// When the condition list is null the resource carries no condition list at all rather
		// than an empty one.
		if (conditionEntities != null) {
			for (EventConditionEntity conditionEntity : conditionEntities) {
				TTV2EventConditionResource conditionResource = new TTV2EventConditionResource();	
				conditionResource.setConditionIndex(conditionEntity.getCondition_index());
				conditionResource.setEventId(conditionEntity.getEvent_id());	
				conditionResource.setCompBoolean(conditionEntity.isComp_boolean());	
				conditionResource.setCompString(conditionEntity.getComp_string());			
				conditionResource.setCompNumberValue(conditionEntity.getComp_number_value());		
				conditionResource.setCompNumberSign(conditionEntity.getComp_number_sign());		
				conditionResource.setCompSubNumberValue(conditionEntity.getComp_sub_number_value());
				conditionResource.setCompSubNumberSign(conditionEntity.getComp_sub_number_sign());			
				conditionResource.setContentId(conditionEntity.getContent_id());				
				conditionResource.setPlaylistId(conditionEntity.getPlaylist_id());		
				conditionResource.setMessageText(conditionEntity.getMessage_text());
				conditionResource.setFont(conditionEntity.getFont());
				conditionResource.setSize(conditionEntity.getSize());
				conditionResource.setIsBold(conditionEntity.getBold().equalsIgnoreCase("Y") ? true : false);
				conditionResource.setHasUnderline(conditionEntity.getUnderline().equalsIgnoreCase("Y") ? true : false);
				conditionResource.setIsItalic(conditionEntity.getItalic().equalsIgnoreCase("Y") ? true : false);
				conditionResource.setColor(conditionEntity.getColor());	
				conditionResource.setPosition(conditionEntity.getPosition().toUpperCase());
				conditionResource.setBgImage(conditionEntity.getBg_image());
				conditionResource.setBgColor(conditionEntity.getBg_color());	
				conditionResource.setDirection(conditionEntity.getDirection().toUpperCase());
				conditionResource.setSpeed(conditionEntity.getSpeed().toUpperCase());
				conditionResource.setChannelNo(conditionEntity.getChannel_no());
				
				// Name and thumbnail come from the active version of the condition's content id
				// and are set only when that lookup returns content.
				ContentInfo contentDao = ContentInfoImpl.getInstance();
				Content contentInfo = contentDao.getThumbInfoOfActiveVersion(conditionEntity.getContent_id());
				
				if (contentInfo != null) {
					conditionResource.setContentPlaylistName(contentInfo.getContent_name());
					conditionResource.setThumbFileId(contentInfo.getThumb_file_id());
					conditionResource.setThumbFileName(contentInfo.getThumb_file_name());
					
				} 
				conditionResources.add(conditionResource);
			}	
			resource.setEventConditions(conditionResources);
		}
		return resource;
	}
	
	/**
	 * Builds the full schedule view: every PREMIUM event the caller's organization may pick, the
	 * schedule's selected event entries each with their conditions, the device groups, and the
	 * schedule's name, group and modify date. A schedule id that loads nothing raises
	 * DATA_NOT_FOUND_FORMAT naming that id.
	 */
	private V2EventScheduleResource getEventScheduleResource(String scheduleId) throws SQLException, ConfigException {
		EventInfo eventInfo = EventInfoImpl.getInstance();
		EventScheduleInfo info = EventScheduleInfoImpl.getInstance();
		EventScheduleGroupInfo esGroupInfo = EventScheduleGroupInfoImpl.getInstance();
		V2EventScheduleResource resource = new V2EventScheduleResource();
		List<LinkedHashMap<String, Object>> events = new ArrayList<LinkedHashMap<String, Object>>();
		String organizationName = SecurityUtils.getLoginUserOrganization();

		// ROOT, in any letter case, marks the admin organization for the selectable-event list.
		boolean isAdminOrg = organizationName.equalsIgnoreCase("ROOT");
		int organizationId = esGroupInfo.getOrgGroupIdByOrgGroupName(organizationName);
		List<EventEntity> listEvent = eventInfo.getEventListBySchOrgId(organizationId, isAdminOrg, "PREMIUM");
		List<LinkedHashMap<String, Object>> eventListAll = new ArrayList<LinkedHashMap<String, Object>>();
		for (EventEntity eventEntity : listEvent) {
			LinkedHashMap<String, Object> eventMap = new LinkedHashMap<String, Object>();
			eventMap.put("eventName", eventEntity.getEvent_name());
			eventMap.put("eventId", eventEntity.getEvent_id());
			eventListAll.add(eventMap);
		}
		
		EventScheduleEntity eventScheduleEntity = info.getEventSchedule(scheduleId);
		if (eventScheduleEntity == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, ("Event-Schedule(" + scheduleId + ")"));
		}
		List<EventScheduleEventEntity> eventList = info.getEventScheduleEventByEventScheduleId(scheduleId);
		Map<String, String> deviceGroupMappingInfo = info.getDeviceGroupIdsAndName(scheduleId);
		
		// Device groups are set only when both comma lists are present and non-empty; ids and
		// names are paired by position as in getQuery.
		if (deviceGroupMappingInfo != null && deviceGroupMappingInfo.get("device_group_ids") != null && !deviceGroupMappingInfo.get("device_group_ids").equals("") && deviceGroupMappingInfo.get("group_names") != null && !deviceGroupMappingInfo.get("group_names").equals("")) {
			String[] groupIds = deviceGroupMappingInfo.get("device_group_ids").split(",");
			String[] groupNames = deviceGroupMappingInfo.get("group_names").split(",");
			List<TTV2DeviceGroupInfo> deviceGroups = new ArrayList<TTV2DeviceGroupInfo>();
			for (int i = 0; i < groupIds.length; i++) {
				TTV2DeviceGroupInfo deviceGroup = new TTV2DeviceGroupInfo();
				deviceGroup.setGroupId(Long.parseLong(groupIds[i]));
				deviceGroup.setGroupName(groupNames[i]);
				deviceGroups.add(deviceGroup);
			}
			resource.setDeviceGroups(deviceGroups);
		}
		
		if (eventList != null) {
			for (EventScheduleEventEntity eventSchedule : eventList) {
				LinkedHashMap<String, Object> event = new LinkedHashMap<String, Object>();
				String startDate = eventSchedule.getStart_date();
				String endDate = eventSchedule.getStop_date();
				event.put("eventId", eventSchedule.getEvent_id());
				event.put("eventName", eventSchedule.getEvent_name());
				event.put("index", eventSchedule.getIndex_no());
				event.put("startDate", eventSchedule.getStart_date());
				event.put("stopDate", eventSchedule.getStop_date());
				// start and end span whole days: the start date plus " 00:00:00" and the stop date
				// plus " 23:59:59".
				event.put("start", startDate + " 00:00:00");
				event.put("end", endDate + " 23:59:59");
				event.put("conditionType", eventSchedule.getCondition_type());
				event.put("startConditionIndex", eventSchedule.getStart_condition_index());
				event.put("endConditionIndex", eventSchedule.getEnd_condition_index());
				// An end condition index below 1 means the entry reports a duration; otherwise
				// durationHour and durationMin are both 0.
				if (eventSchedule.getEnd_condition_index() < 1) {
					event.put("duration", eventSchedule.getDuration());
					// duration is in seconds: split into whole hours and remaining minutes
					long duration = eventSchedule.getDuration();
					// Example: 5430 seconds gives 1 hour, leaving 1830, which gives 30 minutes;
					// the remaining 30 seconds are dropped. Values under 60 give 0 and 0.
					if (duration >= 3600L) {
						event.put("durationHour", duration / 3600L);
						duration %= 3600L;
						
					} else {
						event.put("durationHour", 0);
					}
					if (duration >= 60L) {
						event.put("durationMin", duration / 60L);
					
					} else {
						event.put("durationMin", 0);
					}
				} else {
					event.put("durationHour", 0);
					event.put("durationMin", 0);
				}
				event.put("onChannel", eventSchedule.isOn_channel());
				event.put("onContent", eventSchedule.isOn_content());
				event.put("onMessage", eventSchedule.isOn_message());
				// Each selected event's full condition list is loaded and attached under
				// eventInfo, once per entry.
				List<EventConditionEntity> eventListById = eventInfo.getConditionListByEventId(eventSchedule.getEvent_id());
				List<LinkedHashMap<String, Object>> eventConditionList = new ArrayList<LinkedHashMap<String, Object>>();
				
				for (EventConditionEntity conditionEntity : eventListById) {
					LinkedHashMap<String, Object> conditionMap = new LinkedHashMap<String, Object>();
					conditionMap.put("conditionIndex", conditionEntity.getCondition_index());
					if (conditionEntity.getComp_string() != null) {
						conditionMap.put("compString", conditionEntity.getComp_string());
					}
					conditionMap.put("compBoolean", conditionEntity.isComp_boolean());
					conditionMap.put("compFirstValue", conditionEntity.getComp_number_value());
					conditionMap.put("compFirstSign", conditionEntity.getComp_number_sign());
					conditionMap.put("compSecondValue", conditionEntity.getComp_sub_number_value());
					conditionMap.put("compSecondSign", conditionEntity.getComp_sub_number_sign());
				
					// Unlike getEventScheduleConditions, contentId is put even when the content
					// lookup finds nothing; a playlist condition reports its playlist id there and
					// takes name and thumbnail from the content of its active playlist version.
					if (conditionEntity.getContent_id() != null) {
						ContentInfo cInfo = ContentInfoImpl.getInstance();
						Content content = cInfo.getContentActiveVerInfo(conditionEntity.getContent_id());
						
						if (content != null) {
							conditionMap.put("contentName", content.getContent_name());
							conditionMap.put("contentFileId", content.getThumb_file_id());
							conditionMap.put("contentFileName", content.getThumb_file_name());
						}
						conditionMap.put("contentId", conditionEntity.getContent_id());
	
					} else if (conditionEntity.getPlaylist_id() != null) {
						ContentInfo cInfo = ContentInfoImpl.getInstance();
						PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
						Playlist playlist = pInfo.getPlaylistActiveVerInfo(conditionEntity.getPlaylist_id());
						Content content = playlist != null ? cInfo.getContentActiveVerInfo(playlist.getContent_id()) : null;
						
						if (content != null) {
							conditionMap.put("contentName", content.getContent_name());					
							conditionMap.put("contentFileId", content.getThumb_file_id());
							conditionMap.put("contentFileName", content.getThumb_file_name());
						}
						conditionMap.put("contentId", conditionEntity.getPlaylist_id());
					}			
			
					if (conditionEntity.getMessage_text() != null) {
						conditionMap.put("messageText", conditionEntity.getMessage_text());
					}				
					conditionMap.put("channelNo", conditionEntity.getChannel_no());
					
					// Style fields are included only when set, so clients must handle absent font,
					// flag, color, direction, size and position keys.
					if (conditionEntity.getFont() != null) {
						conditionMap.put("font", conditionEntity.getFont());
					}
					
					if (conditionEntity.getBold() != null) {
						conditionMap.put("bold", conditionEntity.getBold());
					}
					
					if (conditionEntity.getUnderline() != null) {
						conditionMap.put("underline", conditionEntity.getUnderline());
					}
					if (conditionEntity.getItalic() != null) {
						conditionMap.put("italic", conditionEntity.getItalic());
					}
					
					if (conditionEntity.getColor() != null) {
						conditionMap.put("color", conditionEntity.getColor());
					}										
							
					if (conditionEntity.getBg_color() != null) {
						conditionMap.put("bgColor", conditionEntity.getBg_color());
					}
					
					if (conditionEntity.getDirection() != null) {
						conditionMap.put("direction", conditionEntity.getDirection());
					}
					
					if (conditionEntity.getSize() != null) {
						conditionMap.put("size", conditionEntity.getSize());
					}
					
					if (conditionEntity.getPosition() != null) {
						conditionMap.put("position", conditionEntity.getPosition());
					}					
					eventConditionList.add(conditionMap);
				}	
				event.put("eventInfo", eventConditionList);
				events.add(event);
			}
		}
			
		// eventIdList holds every selectable event, while selectedEventList holds only the entries
		// this schedule uses.
		resource.setEventIdList(eventListAll);
		resource.setSelectedEventList(events);
		resource.setEventScheduleId(scheduleId);
		resource.setEventScheduleName(eventScheduleEntity.getSchedule_name());
		resource.setEventGroupId(eventScheduleEntity.getProgram_group_id());
		resource.setEventGroupName(eventScheduleEntity.getProgram_group_name());
		resource.setLastModifiedDate(eventScheduleEntity.getModify_date());
		return resource;
	}


}
