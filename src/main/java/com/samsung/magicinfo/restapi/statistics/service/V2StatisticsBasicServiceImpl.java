/*
 * Serves REST statistics requests: device and content counts for dashboard charts and tables, and
 * Excel or PDF exports of the same data. integratedStatisticsDevice and
 * integratedStatisticsSummary each branch on a keyword in the request, read the logged-in user
 * from SecurityUtils to scope results to that user's organization or groups, and fill resource
 * objects with counts plus chart colors and labels. deviceExport looks up localized column
 * headers, fetches rows from one of the statistics services held in fields, and either returns a
 * PdfBuilder view or writes an Excel file straight to the response. getDeviceIdListbyGroupIds
 * turns a comma-separated group id string into device ids for the connection-history branch and
 * for returnAudienceEntity. The service fields can be set by setters, and deviceExport creates a
 * default instance for any that is still null when a branch needs it.
 */
package com.samsung.magicinfo.restapi.statistics.service;

import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.advertisement.dao.FaceAudienceBasedDao;
import com.samsung.magicinfo.framework.common.ListEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceConnHistoryInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.statistics.dao.DeviceApproveStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.ScheduleStatisticsDao;
import com.samsung.magicinfo.framework.statistics.dao.StatisticsDataDao;
import com.samsung.magicinfo.framework.statistics.entity.ApprovedDeviceTableEntity;
import com.samsung.magicinfo.framework.statistics.entity.DeviceConnHistoryEntity;
import com.samsung.magicinfo.framework.statistics.entity.PeriodApprovedDeviceEntity;
import com.samsung.magicinfo.framework.statistics.entity.connection.DeviceGroupConnectionEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.ContentTypeEntity;
import com.samsung.magicinfo.framework.statistics.entity.content.FaceAudienceBasedEntity;
import com.samsung.magicinfo.framework.statistics.entity.schedule.ScheduleGroupEntity;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsBasicParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsDeviceResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsSummaryResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsSummaryStatusData;
import com.samsung.magicinfo.service.statistics.DeviceApproveStatisticsService;
import com.samsung.magicinfo.service.statistics.DeviceConnHistoryStatisticsService;
import com.samsung.magicinfo.service.statistics.DeviceConnectionStatisticsService;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;
import com.samsung.magicinfo.service.statistics.ErrorOccurrenceStatisticsService;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2StatisticsBasicService")
@Transactional
public class V2StatisticsBasicServiceImpl implements V2StatisticsBasicService {

	protected Logger logger = LoggingManagerV2.getLogger(getClass());

	/**
	 * These service fields start as null. deviceExport fills a field with a new default instance
	 * the first time its branch finds it null, and later calls on the same bean reuse that
	 * instance.
	 */
	private DeviceConnectionStatisticsService device_connection_service = null;
	private DeviceStatisticsDownloadService downloadService = null;
	private DeviceConnHistoryStatisticsService device_conn_history_service = null;
	private ErrorOccurrenceStatisticsService device_error_service = null;
	private DeviceApproveStatisticsService device_approve_service = null;

	/**
	 * Setter injection point. If it is never called, the first Excel export creates its own
	 * DeviceStatisticsDownloadService.
	 */
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}

	/**
	 * Used only by the connectionStatus export. A null value is replaced lazily there.
	 */
	public void setDeviceConnectionService(DeviceConnectionStatisticsService device_connection_service) {
		this.device_connection_service = device_connection_service;
	}

	/**
	 * Used only by the connectionHistoryTable export, which creates a default instance when none
	 * was set.
	 */
	public void setDeviceConnHistoryStatisticsService(DeviceConnHistoryStatisticsService device_conn_history_service) {
		this.device_conn_history_service = device_conn_history_service;
	}

	public void setDeviceErrorService(ErrorOccurrenceStatisticsService device_error_service) {
		this.device_error_service = device_error_service;
	}

	/**
	 * Used only by the approvalStatusTable export, which creates a default instance when none was
	 * set.
	 */
	public void setDeviceApproveService(DeviceApproveStatisticsService device_approve_service) {
		this.device_approve_service = device_approve_service;
	}

	/**
	 * Builds the chart or table rows for one device statistic selected by body.getData(). Each
	 * branch reads different parts of the body: only connectionHistoryTable uses groupIds, and
	 * only the history and requestDate branches use the date range. A keyword that matches no
	 * branch returns an empty list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Statistics Manage Authority')")
	public List<V2StatisticsDeviceResource> integratedStatisticsDevice(V2StatisticsBasicParam body) throws Exception {

		String data = body.getData();
		String startDate = body.getStartDate();
		String endDate = body.getEndDate();

		List<Long> groupIds = body.getGroupIds();

		// When nvl gives an empty string, data becomes "INIT". That value matches none of the
		// branches below, so the method returns an empty list instead of failing on a missing
		// keyword.
		data = StrUtils.nvl(data).equals("") ? "INIT" : data;

		List<String> device_id_list = null;

		String organName = null;

		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

		DeviceApproveStatisticsDao deviceDao = new DeviceApproveStatisticsDao();
		// UserInfo
		UserContainer container = SecurityUtils.getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		// The root group id is converted to an int by parsing its string form. A value outside the
		// int range throws NumberFormatException before any branch runs.
		int org_id = Integer.parseInt(root_group_id.toString());

		List<V2StatisticsDeviceResource> records = new ArrayList<V2StatisticsDeviceResource>();

		ListEntity list = new ListEntity();

		// Counts only approved devices and splits them into connected and disconnected. Devices
		// that are not approved are ignored entirely. Example: 5 devices, 4 approved, 3 of those
		// connected gives connection 3 and disconnection 1.
		if (data.equalsIgnoreCase("connectionStatus")) {
			int connected_count = 0;
			int disconnected_count = 0;
			int list_size = 0;
			int total_cnt = 0;
			// UserInfo
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

			organName = userGroupInfo.getGroupNameByGroupId(root_group_id);

			device_id_list = null;

			V2StatisticsDeviceResource resource = new V2StatisticsDeviceResource();

			// A user whose root group is named ROOT (any case) gets the child devices of org_id.
			// Any other organization is looked up by its group name instead.
			if (organName.equalsIgnoreCase("ROOT")) {
				device_id_list = deviceGroupDao.getChildDeviceIdList(org_id, true);
			} else {
				device_id_list = deviceGroupDao.getChildDeviceIdListByOrganName(organName);
			}
			list_size = device_id_list.size();
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
			for (int i = 0; i < list_size; i++) {
				// Connection and approval are asked per device from the monitoring manager, so the
				// cost grows with the number of devices in the organization.
				boolean is_connected = motMgr.isConnected(device_id_list.get(i));
				boolean is_approved = motMgr.getApprovalStatus(device_id_list.get(i));

				logger.debug("TEST " + is_approved);

				if (is_approved) {
					if (is_connected) {
						connected_count++;
					} else {
						disconnected_count++;
					}
					total_cnt++;
				}
			}

			resource.setConnection(connected_count);

			resource.setDisconnection(disconnected_count);

			records.add(resource);

		} else if (data.equalsIgnoreCase("panelStatusTable")) {
			int connected_count = 0;
			int panel_on_count = 0;
			int panel_off_count = 0;
			int list_size = 0;
			V2StatisticsDeviceResource resource = new V2StatisticsDeviceResource();

			// UserInfo
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

			organName = userGroupInfo.getGroupNameByGroupId(root_group_id);

			device_id_list = null;

			if (organName.equalsIgnoreCase("ROOT")) {
				device_id_list = deviceGroupDao.getChildDeviceIdList(org_id, true);
			} else {
				device_id_list = deviceGroupDao.getChildDeviceIdListByOrganName(organName);
			}
			list_size = device_id_list.size();
			MonitoringManager motMgr = MonitoringManagerImpl.getInstance();

			panel_on_count = 0;
			panel_off_count = 0;
			for (int i = 0; i < list_size; i++) {
				long is_panel_on = 0;
				boolean is_connected = motMgr.isConnected(device_id_list.get(i));

				// A connected device with no playing-content entity counts as panel off. Otherwise
				// only a panel status of 0 counts as on, and any other value counts as off.
				if (is_connected) {
					CurrentPlayingEntity temp = motMgr.getPlayingContent(device_id_list.get(i));
					if (temp == null) {
						panel_off_count++;
					} else {
						// a panel status of 0 means the panel is on
						is_panel_on = temp.getPanelStatus();
						if (is_panel_on == 0) {
							panel_on_count++;
						} else {
							panel_off_count++;
						}
					}
				}
			}

			V2StatisticsSummaryStatusData pannelOn = new V2StatisticsSummaryStatusData();
			V2StatisticsSummaryStatusData pannelOff = new V2StatisticsSummaryStatusData();
			V2StatisticsSummaryStatusData serverDisconnectedData = new V2StatisticsSummaryStatusData();

			// Each status slice carries a fill color, a shared highlight color, its count as a
			// string and a display label for the chart.
			pannelOn.setColor("#c51b8a");
			pannelOn.setHighlight("#f03b20");
			pannelOn.setValue(Integer.toString(panel_on_count));
			pannelOn.setLabel("Panel On Devices");
			resource.setPannelOn(pannelOn);

			pannelOff.setColor("#fa9fb5");
			pannelOff.setHighlight("#f03b20");
			pannelOff.setValue(Integer.toString(panel_off_count));
			pannelOff.setLabel("Panel Off Devices");
			resource.setPannelOff(pannelOff);

			serverDisconnectedData.setColor("#fde0dd");
			serverDisconnectedData.setHighlight("#f03b20");
			// The disconnected count is derived, not counted. Example: 10 devices with 4 panels on
			// and 3 off gives 10 - 4 - 3 = 3 disconnected.
			serverDisconnectedData.setValue(Integer.toString(list_size - panel_on_count - panel_off_count));
			serverDisconnectedData.setLabel("Disconnected");
			resource.setServerDisconnectedData(serverDisconnectedData);

			int total_count = panel_on_count + panel_off_count;

			records.add(resource);

		} else if (data.equalsIgnoreCase("connectionHistoryTable")) {
			DeviceConnHistoryInfo device_dao = DeviceConnHistoryInfoImpl.getInstance();
			Long orgId = container.getUser().getRoot_group_id();
			Long groupId = container.getUser().getGroup_id();
			List<DeviceConnHistoryEntity> result_list = null;

			// Joins the requested group ids with commas, so [3, 7] becomes "3,7". An empty string
			// means no group filter was given.
			String groupIdsStr = "";
			if (groupIds != null && groupIds.size() > 0) {
				for (int i = 0; i < groupIds.size(); i++) {
					if (i != 0) {
						groupIdsStr += ",";
					}
					groupIdsStr += groupIds.get(i).toString();
				}
			}

			// Root users (organization id 0) with no group filter read history for every device.
			// Any group filter is resolved to device ids through getDeviceIdListbyGroupIds. The
			// same 1000L argument is passed in each filtered query.
			if (orgId == 0) // ROOT
			{
				if (groupIdsStr.equals("")) {
					result_list = device_dao.getPeriodDeviceConnHistoryDataAllDevices(startDate, endDate);
				} else {
					result_list = device_dao.getPeriodDeviceConnHistoryData(startDate, endDate, getDeviceIdListbyGroupIds(groupIdsStr), 1000L);
				}
			} else { // Not ROOT
				if (groupIdsStr.equals("")) {
					// A non-root user with no filter is limited to the devices under the user's
					// own group_id, not the organization id.
					DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
					List<String> devList = null;
					devList = deviceGroupInfo.getChildDeviceIdList(groupId.intValue(), true);
					result_list = device_dao.getPeriodDeviceConnHistoryData(startDate, endDate, devList.toArray(new String[devList.size()]), 1000L);
				} else {
					result_list = device_dao.getPeriodDeviceConnHistoryData(startDate, endDate, getDeviceIdListbyGroupIds(groupIdsStr), 1000L);
				}

			}

			int length = result_list.size();
			for (int i = 0; i < length; i++) {
				// A null or empty disconnect time is normalized to an empty string, so that cell
				// is blank rather than null.
				String disconnected = StrUtils.nvl(result_list.get(i).getDisconnected_time_string()).equals("") ? "" : result_list.get(i).getDisconnected_time_string();

				V2StatisticsDeviceResource resource = new V2StatisticsDeviceResource();
				resource.setMacAdd(result_list.get(i).getDevice_id());
				resource.setDeviceName(result_list.get(i).getDevice_name());
				resource.setDeviceGroup(result_list.get(i).getGroup_name());
				resource.setConnected(result_list.get(i).getConnected_time_string());
				resource.setDisconnected(disconnected);
				resource.setDuration(result_list.get(i).getDuration_string());

				resource.setBootReason(result_list.get(i).getBoot_reason());
				resource.setShutdownReason(result_list.get(i).getShutdown_reason());

				resource.setBootTime(result_list.get(i).getBoot_time_string());
				resource.setShutdownTime(result_list.get(i).getShutdown_time_string());

				records.add(resource);
			}

		} else if (data.equalsIgnoreCase("approvalStatusTable")) {
			// The approval table is restricted to the exact role name "Server Administrator". Any
			// other role gets a RestServiceException even though it already passed @PreAuthorize.
			if (!container.getUser().getRole_name().equals("Server Administrator")) {
				throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
			}
			Long groupId = container.getUser().getGroup_id();
			List<String> organ_device_list = null;

			// total = devices of the organization + unapproved devices
			organ_device_list = deviceGroupDao.V2GetChildDeviceIdList(groupId.intValue(), true);

			List<ApprovedDeviceTableEntity> result_list = new ArrayList<ApprovedDeviceTableEntity>();
			ApprovedDeviceTableEntity approve_info_entity = new ApprovedDeviceTableEntity();
			int unapproved_device;
			V2StatisticsDeviceResource resource = new V2StatisticsDeviceResource();
			// Approved means the devices in the user's group tree, and the unapproved count comes
			// from the DAO. Example: 40 approved plus 5 unapproved gives total 45, with connection
			// set to 45 - 5 = 40 and disconnection to 5.
			int approved_device = organ_device_list.size();
			int unapproved_device_count = deviceDao.getUnApprovedDeiveListCount();
			int total_device_number = approved_device + unapproved_device_count;
			unapproved_device = unapproved_device_count;
			list.setTotalRecords(total_device_number);
			resource.setConnection(total_device_number - unapproved_device_count);
			resource.setDisconnection(unapproved_device_count);

			V2StatisticsSummaryStatusData approvedData = new V2StatisticsSummaryStatusData();
			V2StatisticsSummaryStatusData unapprovedData = new V2StatisticsSummaryStatusData();

			approvedData.setColor("#78c679");
			approvedData.setHighlight("#f03b20");
			approvedData.setValue(Integer.toString(approved_device));
			approvedData.setLabel("Approved Devices");
			resource.setApprovedData(approvedData);

			unapprovedData.setColor("#c2e699");
			unapprovedData.setHighlight("#f03b20");
			unapprovedData.setValue(Integer.toString(unapproved_device));
			unapprovedData.setLabel("Unapproved Devices");
			resource.setUnapprovedData(unapprovedData);
			records.add(resource);
		} else if (data.equalsIgnoreCase("requestDateTable")) {
			String group_name = container.getUser().getGroup_name();
			Long group_id = container.getUser().getGroup_id();
			List<PeriodApprovedDeviceEntity> result_list = null;
			result_list = deviceDao.getPeriodApprovedDeviceList(startDate, endDate, group_name, group_id);

			int total = 0;
			int length = result_list.size();
			String[] createDates = new String[length];
			int[] device_number = new int[length];

			for (int i = 0; i < length; i++) {
				V2StatisticsDeviceResource resource = new V2StatisticsDeviceResource();
				// create_date is expected to be a bare yyyy-mm-dd date. A midnight time is
				// appended so that Timestamp.valueOf accepts it, and any other shape throws
				// IllegalArgumentException. The " 00:00" time text in the formatted result is then
				// removed.
				String tempDate = StrUtils.getDiffMin(Timestamp.valueOf(result_list.get(i).getCreate_date() + " 00:00:00"), false, null);
				tempDate = tempDate.replace(" 00:00", "");
				resource.setDate(tempDate);
				resource.setCount(Integer.toString(result_list.get(i).getDevice_number()));

				total = total + result_list.get(i).getDevice_number();
				records.add(resource);
			}

			// chart labels (quoted dates) and values
			for (int i = 0; i < length; i++) {
				// The second pass builds the chart labels. They use the same formatting as the
				// rows, but each date is wrapped in double quotes.
				String tempDate = "\"" + StrUtils.getDiffMin(Timestamp.valueOf(result_list.get(i).getCreate_date() + " 00:00:00"), false, null) + "\"";
				tempDate = tempDate.replace(" 00:00", "");

				createDates[i] = tempDate;
				device_number[i] = result_list.get(i).getDevice_number();
			}
			// The chart resource is always added last. Example: three period entries give four
			// records, three table rows followed by the data/label resource, and callers must read
			// the final element differently.
			V2StatisticsDeviceResource resource = new V2StatisticsDeviceResource();

			resource.setData(device_number);
			resource.setLabel(createDates);
			records.add(resource);
		}
		return records;

	}

	/**
	 * Returns a single summary resource for the keyword in data. A keyword that matches no branch,
	 * including the "INIT" default, returns a resource with none of its data fields set.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Statistics Manage Authority')")
	public V2StatisticsSummaryResource integratedStatisticsSummary(String data) throws SQLException {

		data = StrUtils.nvl(data).equals("") ? "INIT" : data;

		V2StatisticsSummaryResource resource = new V2StatisticsSummaryResource();

		UserContainer container = SecurityUtils.getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());

		MonitoringManagerInfo monitoringManager = MonitoringManagerInfoImpl.getInstance();

		String organization = container.getUser().getOrganization();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if (data.equalsIgnoreCase("connectionStatus")) {

			int connectedCount = 0;
			int disconnectedCount = 0;
			int totalCount = 0;

			try {
				// Uses the organizations this user manages. When that lookup returns null, it
				// falls back to a one-element list holding the user's own organization.
				List<String> orgNames = DeviceUtils.getOrgByOrgManagerUserId(userContainer.getUser().getRoot_group_id(), userContainer.getUser().getUser_id());

				if (orgNames == null) {
					orgNames = Collections.singletonList(userContainer.getUser().getOrganization());
				}
				connectedCount = monitoringManager.getConnectionFromDBInfo(orgNames, null, null);
				totalCount = monitoringManager.getDeviceCountByOrgList(orgNames);
				// Disconnected is derived from the two counts. Example: 12 devices with 9
				// connected gives 3 disconnected.
				disconnectedCount = totalCount - connectedCount;
			} catch (Exception e) {
				logger.error("[MagicInfo_StatisticsAjaxController] fail to get connectionInfo e : " + e.getMessage());
				connectedCount = 0;
				disconnectedCount = 0;
				totalCount = 0;
			}

			V2StatisticsSummaryStatusData connectedData = new V2StatisticsSummaryStatusData();
			V2StatisticsSummaryStatusData disconnectedData = new V2StatisticsSummaryStatusData();

			connectedData.setColor("#2b8cbe");
			connectedData.setHighlight("#f03b20");
			connectedData.setValue(Integer.toString(connectedCount));
			connectedData.setLabel("Connected");
			resource.setConnectedData(connectedData);

			disconnectedData.setColor("#a6bddb");
			disconnectedData.setHighlight("#f03b20");
			disconnectedData.setValue(Integer.toString(disconnectedCount));
			disconnectedData.setLabel("Disconnected");
			resource.setDisconnectedData(disconnectedData);

		} else if (data.equalsIgnoreCase("approvalStatus")) {

			int unapprovedDevice = 0;
			int totalCount = 0;
			int approvedDevice = 0;

			// Unapproved devices are added to the organization's device count to form the total.
			// Subtracting them again means approved equals that device count. Example: 30 devices
			// plus 4 unapproved gives total 34 and approved 30.
			unapprovedDevice = monitoringManager.getNonApprovalCount(null);
			totalCount = monitoringManager.getDeviceCount(organization, null) + unapprovedDevice;
			approvedDevice = totalCount - unapprovedDevice;

			V2StatisticsSummaryStatusData approvedData = new V2StatisticsSummaryStatusData();
			V2StatisticsSummaryStatusData unapprovedData = new V2StatisticsSummaryStatusData();

			unapprovedData.setColor("#addd8e");
			unapprovedData.setHighlight("#f03b20");
			unapprovedData.setValue(Integer.toString(unapprovedDevice));
			unapprovedData.setLabel("Unapproved Devices");
			resource.setUnapprovedData(unapprovedData);

			approvedData.setColor("#31a354");
			approvedData.setHighlight("#f03b20");
			approvedData.setValue(Integer.toString(approvedDevice));
			approvedData.setLabel("Approved Devices");
			resource.setApprovedData(approvedData);

		} else if (data.equalsIgnoreCase("registeredContents")) {
			UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

			StatisticsDataDao statisticsDataDao = new StatisticsDataDao();

			List<ContentTypeEntity> result_list = null;
			
			List<UserGroup> groupList = null;
			// A root user is scoped to the user groups they manage, and falls back to every
			// content type when they manage none. A non-root user is scoped to the single group of
			// their organization.
			if (org_id == 0) {// ROOT

				groupList = userGroupInfo.getUserManageGroupListByUserId(SecurityUtils.getLoginUserId());
				if (groupList != null && groupList.size() > 0) {
					result_list = statisticsDataDao.V2GetBeanListContentTypeCheckOrganId(groupList);
				} else {
					result_list = statisticsDataDao.V2GetBeanListContentType();
				}
			} else { // Not ROOT
				groupList = new ArrayList<UserGroup>();
				groupList.add(userGroupInfo.getGroupById(org_id));
				result_list = statisticsDataDao.getBeanListContentTypeCheckOrganId(groupList);
			}

			// mediaType and mediaCount are parallel arrays with one slot per result row. When
			// result_list is null, the resource's type and count stay unset.
			if (result_list != null) {
				int total_count = 0;
				int size = result_list.size();
				String[] mediaType = new String[size];
				int[] mediaCount = new int[size];

				for (int index = 0; index < size; index++) {
					String type = result_list.get(index).getMedia_type();
					int count = result_list.get(index).getType_count();
					String typeName = "";

					// The code "STRM" is shown as "Streaming". Every other media type code is
					// passed through unchanged.
					if (type.equals("STRM")) {
						mediaType[index] = "Streaming";
					} else {
						mediaType[index] = type;
					}
					// A count of zero or less leaves the slot at its default of 0 and is not added
					// to the total.
					if (count > 0) {
						total_count = total_count + count;
						mediaCount[index] = count;
					}
				}
				resource.setType(mediaType);
				resource.setCount(mediaCount);

			}

		}

		return resource;

	}

	/**
	 * Maps a day index from 0 to 6 onto SUN through SAT, so 3 gives "WED". Any other value returns
	 * an empty string.
	 */
	String getDOW(int dow) {
		String dowToDay = "";
		switch (dow) {
		case 0:
			dowToDay = "SUN";
			break;
		case 1:
			dowToDay = "MON";
			break;
		case 2:
			dowToDay = "TUE";
			break;
		case 3:
			dowToDay = "WED";
			break;
		case 4:
			dowToDay = "THU";
			break;
		case 5:
			dowToDay = "FRI";
			break;
		case 6:
			dowToDay = "SAT";
			break;
		default:
			break;
		}
		return dowToDay;
	}

	/**
	 * Picks an audience query from the period keyword and the unit. Yesterday and either week
	 * keyword pass the unit through to the query. For this_month and last_month, the boolean
	 * passed is true for this month and false for last month. A WEEK unit uses the by-day query,
	 * and any unit other than DAY, HOUR or WEEK uses the by-month query. A period keyword that
	 * matches none of these returns null.
	 */
	public List<FaceAudienceBasedEntity> returnAudienceEntity(String amsAudienceBasedShow, String unit, String groupIds, String type) throws Exception {

		FaceAudienceBasedDao FaceAudienceBasedDao1 = new FaceAudienceBasedDao();
		List<FaceAudienceBasedEntity> audienceBasedEntity = null;
		if (amsAudienceBasedShow.equalsIgnoreCase("yesterday")) {
			audienceBasedEntity = FaceAudienceBasedDao1.getYesterdayListBy(getDeviceIdListbyGroupIds(groupIds), unit, type);

		} else if (amsAudienceBasedShow.equalsIgnoreCase("this_week") || amsAudienceBasedShow.equalsIgnoreCase("last_week")) {
			audienceBasedEntity = FaceAudienceBasedDao1.getWeekListBy(getDeviceIdListbyGroupIds(groupIds), unit, amsAudienceBasedShow, type);
		} else {
			if (amsAudienceBasedShow.equalsIgnoreCase("this_month")) {
				if (unit.equalsIgnoreCase("DAY")) {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByDay(getDeviceIdListbyGroupIds(groupIds), true, type);
				} else if (unit.equalsIgnoreCase("HOUR")) {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByHour(getDeviceIdListbyGroupIds(groupIds), true, type);
				} else if (unit.equalsIgnoreCase("WEEK")) {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByDay(getDeviceIdListbyGroupIds(groupIds), true, type);
				} else {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByMonth(getDeviceIdListbyGroupIds(groupIds), true, type);
				}
			} else if (amsAudienceBasedShow.equalsIgnoreCase("last_month")) {
				if (unit.equalsIgnoreCase("DAY")) {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByDay(getDeviceIdListbyGroupIds(groupIds), false, type);
				} else if (unit.equalsIgnoreCase("HOUR")) {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByHour(getDeviceIdListbyGroupIds(groupIds), false, type);
				} else if (unit.equalsIgnoreCase("WEEK")) {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByDay(getDeviceIdListbyGroupIds(groupIds), false, type);
				} else {
					audienceBasedEntity = FaceAudienceBasedDao1.getMonthListByMonth(getDeviceIdListbyGroupIds(groupIds), false, type);
				}
			}
		}
		return audienceBasedEntity;
	}

	// collects the device ids of all groups in a comma separated group id list
	private String[] getDeviceIdListbyGroupIds(String groupIds) throws Exception {
		// Splits the comma-joined ids, so "3,7" becomes ["3", "7"]. An empty string yields one
		// empty element, and the parse failure logged for it leaves an empty result array.
		String[] groupIdList = groupIds.split(",");
		List<String> allDeviceIdList = new ArrayList<String>();
		List<Map<String, String>> tmpDeviceIdList = null;
		DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();

		int size = groupIdList.length;
		for (int i = 0; i < size; i++) {
			// A NumberFormatException or SQLException for one id is logged and the loop moves on
			// to the next id instead of aborting the whole lookup.
			try {
				tmpDeviceIdList = deviceInfo.getDeviceIdListByGroup(Integer.valueOf(groupIdList[i]));
			} catch (NumberFormatException e) {
				logger.error("", e);
			} catch (SQLException e) {
				logger.error("", e);
			}
			if (tmpDeviceIdList != null) {
				for (int j = 0; j < tmpDeviceIdList.size(); j++) {
					// Each row map is read for its "device_id" entry. The ids are appended in
					// group order and then in row order.
					allDeviceIdList.add(tmpDeviceIdList.get(j).get("device_id"));
				}
			}
		}
		return allDeviceIdList.toArray(new String[allDeviceIdList.size()]);
	}

	/**
	 * Summarizes schedule coverage over the child groups of the user's organization. The result
	 * list holds one ScheduleGroupEntity at index 0, or is empty if anything throws, in which case
	 * the error is only logged.
	 */
	public List<ScheduleGroupEntity> getCurrentStatusData(HttpServletRequest request) {
		ScheduleStatisticsDao schedule_dao = new ScheduleStatisticsDao();
		DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();

		// UserInfo
		UserContainer container = SecurityUtils.getUserContainer();
		Long root_group_id = container.getUser().getRoot_group_id();
		int org_id = Integer.parseInt(root_group_id.toString());

		List<ScheduleGroupEntity> result_list = new ArrayList<ScheduleGroupEntity>();
		List<Long> group_list = null;
		int cnt = 0;
		int schedule_assigned = 0;
		int schedule_unassigned = 0;

		try {
			group_list = deviceGroupDao.getChildGroupIdList(org_id, true);
			int group_list_cnt = group_list.size();

			ScheduleGroupEntity element = new ScheduleGroupEntity();

			for (int index = 0; index < group_list_cnt; index++) {
				int group_id = group_list.get(index).intValue();
				DeviceGroup temp = deviceGroupDao.getGroup(group_id);
				if (temp != null) {
					// top level groups are not counted
					if (temp.getP_group_id() == 0) {
						continue;
					} else {
						List<String> result = schedule_dao.getNonDefaultGroupScheduleData(group_id);
						// A group counts as assigned only when it has at least one non-default
						// schedule entry.
						if (result.size() == 0) {
							schedule_unassigned++;
						} else {
							schedule_assigned++;
						}
					}
				} else {
					continue;
				}
				cnt++;
			}

			element.setTotal_group_number(cnt);
			element.setSchedule_include(schedule_assigned);
			element.setSchedule_not_include(schedule_unassigned);
			result_list.add(0, element);
		} catch (Exception e) {
			logger.error("", e);
		}
		return result_list;
	}

	/**
	 * Exports one statistic chosen by body.getData(). A PDF export returns a ModelAndView for
	 * Spring to render. An Excel export writes to the response itself and the method returns null.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Statistics Manage Authority')")
	public ModelAndView deviceExport(String exportType, @Valid V2StatisticsBasicParam body, HttpServletRequest request, HttpServletResponse response, String localeData) throws Exception {
		String data = body.getData();
		String startDate = body.getStartDate();
		String endDate = body.getEndDate();
		List<Long> groupIds = new ArrayList<Long>();

		// A null group list is replaced with an empty list. groupIdsStr then stays "" and means no
		// group filter for the history export.
		if (body.getGroupIds() != null) {
			groupIds = body.getGroupIds();
		}

		String groupIdsStr = "";
		for (int i = 0; i < groupIds.size(); i++) {
			if (i != 0) {
				groupIdsStr += ",";
			}
			groupIdsStr += groupIds.get(i).toString();
		}
		Locale locale = null;

		// Locale precedence is the explicit localeData, then the user's stored locale, then "en".
		if (StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();

			if (userLocale != null && !userLocale.equalsIgnoreCase("")) {
				localeData = userLocale;
			} else {
				localeData = "en";
			}
		}
		locale = new Locale(localeData);
		// A new message source is built for each call, reading the "resource/messages" bundles.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String fileName = null, sheetName = null;
		String[] fieldNames = null, columnNames = null;
		Map<String, Object> dataMap = null;
		Object[] dataList = null;

		if (data.equalsIgnoreCase("connectionStatus")) {
			String MessageKey1 = "MESSAGE_STATISTICS_TABLE_COLUMN_CONNECTION_CONNECTED_DEVICE_NUMBER_P";
			String MessageKey2 = "MESSAGE_STATISTICS_TABLE_COLUMN_CONNECTION_DISCONNECTED_DEVICE_NUMBER_P";
			String MessageKey3 = "MESSAGE_STATISTICS_TABLE_COLUMN_CONNECTION_GROUP_NAME_P";
			String MessageKey4 = "MESSAGE_STATISTICS_TABLE_COLUMN_APPROVE_TOTAL_DEVICE_NUMBER_P";

			// Spring's four-argument getMessage returns the default text when the key is missing
			// for the locale. Here that default is itself an English lookup of a message key.
			String group_name = rms.getMessage(MessageKey3, null, rms.getMessage(MessageKey1, null, new Locale("en")), locale);
			String total_device = rms.getMessage(MessageKey4, null, rms.getMessage(MessageKey1, null, new Locale("en")), locale);
			String connected = rms.getMessage(MessageKey1, null, rms.getMessage(MessageKey1, null, new Locale("en")), locale);
			String disconnected = rms.getMessage(MessageKey2, null, rms.getMessage(MessageKey2, null, new Locale("en")), locale);
			// This three-argument getMessage has no default, so Spring throws
			// NoSuchMessageException if the key is absent in every applicable bundle.
			String organization = rms.getMessage("TABLE_ORGANIZATION_P", null, locale);

			fileName = "GroupConnectionStatus.xls";

			// exportType is compared in upper case, so "pdf" and "PDF" both pick the PDF file
			// name. Every other value produces the Excel file.
			if (exportType.toUpperCase().equals("PDF")) {
				fileName = "GroupConnectionStatus.pdf";
			}
			sheetName = "Device Group Connection";

			// columnNames holds the entity property names to read, and fieldNames holds the
			// localized headers. The two arrays are matched by index, so they must stay the same
			// length and order.
			columnNames = new String[] {"organization_name", "group_name", "total_device_number", "connection_count", "disconnection_count"};
			fieldNames = new String[] {organization, group_name, total_device, connected, disconnected};

			if (device_connection_service == null) {
				device_connection_service = new DeviceConnectionStatisticsService();
			}

			List<DeviceGroupConnectionEntity> resultList = device_connection_service.getDeviceGroupConnectionCurrentStatusData(request);
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

			if (resultList != null) {
				for (DeviceGroupConnectionEntity device : resultList) {
					// Each row gets its organization name looked up from its group id before the
					// rows are handed to the exporter.
					device.setOrganization_name(groupDao.getOrgNameByGroupId(device.getGroup_id()));
				}
			}
			int dataListSize = resultList.size();
			dataList = new Object[dataListSize];
			for (int index = 0; index < dataListSize; index++) {
				dataList[index] = resultList.get(index);
			}
			// The PDF view and the Excel download receive the same map with these five keys.
			dataMap = new HashMap<String, Object>();
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);

			// Only the PDF path returns here. The Excel path writes the file to the response and
			// then falls through to the final return null.
			if (exportType.toUpperCase().equals("PDF")) {
				PdfBuilder pdfView = new PdfBuilder();
				return new ModelAndView(pdfView, dataMap);
			} else {
				if (downloadService == null) {
					downloadService = new DeviceStatisticsDownloadService();
				}
				downloadService.downloadExcelFile(dataMap, response);
			}
		} else if (data.equalsIgnoreCase("connectionHistoryTable")) {
			String MessageKey1 = "TABLE_MAC_ADDR_P";
			String MessageKey2 = "TABLE_DEVICE_NAME_P";
			String MessageKey3 = "COM_TABLE_GROUP_NAME_P";
			String MessageKey4 = "COM_MIS_TEXT_CONNECTED_P";
			String MessageKey5 = "TEXT_DISCONNECTED_P";
			String MessageKey6 = "TABLE_DURATION_P";

			String device_id = rms.getMessage(MessageKey1, null, rms.getMessage(MessageKey1, null, new Locale("en")), locale);
			String device_name = rms.getMessage(MessageKey2, null, rms.getMessage(MessageKey2, null, new Locale("en")), locale);
			String group_name = rms.getMessage(MessageKey3, null, rms.getMessage(MessageKey3, null, new Locale("en")), locale);
			String connected_time = rms.getMessage(MessageKey4, null, rms.getMessage(MessageKey4, null, new Locale("en")), locale);
			String disconnected_time = rms.getMessage(MessageKey5, null, rms.getMessage(MessageKey5, null, new Locale("en")), locale);
			String duration = rms.getMessage(MessageKey6, null, rms.getMessage(MessageKey6, null, new Locale("en")), locale);
			String organization = rms.getMessage("TABLE_ORGANIZATION_P", null, locale);
			// The boot and shutdown headers are fixed English text and are not localized.
			String boot_reason = "BOOT REASON";
			String shutdown_reason = "SHUTDOWN REASON";

			fileName = "DeviceConnectionHistoryStatus.xls";

			if (exportType.toUpperCase().equals("PDF")) {
				fileName = "DeviceConnectionHistoryStatus.pdf";
			}
			sheetName = "Device Connection History Status";

			columnNames = new String[] {"device_id", "device_name", "group_name", "connected_time_string", "disconnected_time_string", "duration_string", "organization_name", "boot_reason",
					"shutdown_reason"};
			fieldNames = new String[] {device_id, device_name, group_name, connected_time, disconnected_time, duration, organization, boot_reason, shutdown_reason};

			// The dates are first parsed with the user's own date format, and then with yyyy-MM-dd
			// if that fails. If both fail, the second ParseException propagates out of the method.
			SimpleDateFormat sdfFrom = new SimpleDateFormat(SecurityUtils.getUserContainer().getUser().getDate_format());
			SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd");
			Date start_date = null;
			Date end_date = null;

			try {
				start_date = sdfFrom.parse(startDate);
				end_date = sdfFrom.parse(endDate);
			} catch (Exception e) {
				start_date = sdfTo.parse(startDate);
				end_date = sdfTo.parse(endDate);
			}

			if (device_conn_history_service == null) {
				device_conn_history_service = new DeviceConnHistoryStatisticsService();
			}

			// Unlike the on-screen table, this query receives the raw date strings, the
			// comma-joined group ids and 65535L.
			List<DeviceConnHistoryEntity> resultList = device_conn_history_service.getPeriodDeviceConnHistoryData(startDate, endDate, groupIdsStr, 65535L);
			DeviceGroupInfo groupDao = DeviceGroupInfoImpl.getInstance();

			// When the service returns null, nothing is exported and the method returns null.
			if (resultList != null) {
				for (DeviceConnHistoryEntity deviceConnHistory : resultList) {
					try {
						// The group id is stored as a string and parsed to a long here. A failure
						// for one row is logged, and that row is exported without an organization
						// name.
						deviceConnHistory.setOrganization_name(groupDao.getOrgNameByGroupId(Long.parseLong(deviceConnHistory.getGroup_id())));
					} catch (Exception e) {
						logger.error(e);
					}
				}

				int dataListSize = resultList.size();
				dataList = new Object[dataListSize];
				for (int index = 0; index < dataListSize; index++) {
					dataList[index] = resultList.get(index);
				}
				dataMap = new HashMap<String, Object>();
				dataMap.put("fileName", fileName);
				dataMap.put("sheetName", sheetName);
				dataMap.put("columnNames", columnNames);
				dataMap.put("fieldNames", fieldNames);
				dataMap.put("dataList", dataList);

				if (exportType.toUpperCase().equals("PDF")) {
					PdfBuilder pdfView = new PdfBuilder();
					return new ModelAndView(pdfView, dataMap);
				} else {
					if (downloadService == null) {
						downloadService = new DeviceStatisticsDownloadService();
					}
					downloadService.downloadExcelFile(dataMap, response);
				}
			}
		} else if (data.equalsIgnoreCase("approvalStatusTable")) {

			String MessageKey1 = "MESSAGE_STATISTICS_TABLE_COLUMN_APPROVE_REQUESTED_DATE_P";
			String MessageKey2 = "MESSAGE_STATISTICS_TABLE_COLUMN_APPROVE_REQUESTED_DEVICE_NUMBER_P";

			String request_date = rms.getMessage(MessageKey1, null, rms.getMessage(MessageKey1, null, new Locale("en")), locale);
			String device_number = rms.getMessage(MessageKey2, null, rms.getMessage(MessageKey2, null, new Locale("en")), locale);

			fileName = "ApprovedDeviceList.xls";

			if (exportType.toUpperCase().equals("PDF")) {
				fileName = "ApprovedDeviceList.pdf";
			}
			sheetName = "Approved Device";

			columnNames = new String[] {"create_date", "device_number"};
			fieldNames = new String[] {request_date, device_number};

			SimpleDateFormat sdfFrom = new SimpleDateFormat(SecurityUtils.getUserContainer().getUser().getDate_format());
			SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd");
			Date start_date = null;
			Date end_date = null;

			try {
				start_date = sdfFrom.parse(startDate);
				end_date = sdfFrom.parse(endDate);
			} catch (Exception e) {
				start_date = sdfTo.parse(startDate);
				end_date = sdfTo.parse(endDate);
			}

			if (device_approve_service == null) {
				device_approve_service = new DeviceApproveStatisticsService();
			}

			// The parsed dates are re-formatted as yyyy-MM-dd before the query. A date entered in
			// the user's own format therefore reaches the service in one fixed form.
			List<PeriodApprovedDeviceEntity> resultList = device_approve_service.getPeriodApprovedDeviceData(sdfTo.format(start_date), sdfTo.format(end_date), request);

			int dataListSize = resultList.size();
			dataList = new Object[dataListSize];
			for (int index = 0; index < dataListSize; index++) {
				dataList[index] = resultList.get(index);
			}
			dataMap = new HashMap<String, Object>();
			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);

			if (exportType.toUpperCase().equals("PDF")) {
				PdfBuilder pdfView = new PdfBuilder();
				return new ModelAndView(pdfView, dataMap);
			} else {
				if (downloadService == null) {
					downloadService = new DeviceStatisticsDownloadService();
				}
				downloadService.downloadExcelFile(dataMap, response);
			}
		}
		// Reached after every Excel export, after a history export with no results, and when data
		// matches none of the three export branches.
		return null;

	}
}
