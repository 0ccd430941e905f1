/*
 * Handles the REST v2 device approval operations: listing and exporting devices that await
 * approval, checking whether devices may move into a group, approving devices into a group,
 * scanning child devices, replacing a device in a VWL layout, and reporting license usage. Each
 * interface method runs behind a Spring Security authority expression and inside the class-level
 * transaction. Each one gathers data from singleton managers and DAOs held in fields, then turns
 * database rows or entities into the REST model objects. Approval takes each requested device
 * through firmware, permission and group checks, then hands the actual approval to one of three
 * helper paths chosen from configuration. It sorts every device into an approved or an unapproved
 * list and raises the group's device total once at the end. The export methods build a map of file
 * name, sheet name, column keys, localized headers and rows, and a PDF view or the Excel download
 * service turns that map into a file.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDao;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGroupDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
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
import com.samsung.magicinfo.framework.device.vwlLayout.dao.VwlLayoutDao;
import com.samsung.magicinfo.framework.device.vwlLayout.entity.VwlLayout;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtParserImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.DOMVwtWriterImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManager;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwlLayoutManagerImpl;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParser;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlParserInfo;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlWriter;
import com.samsung.magicinfo.framework.device.vwlLayout.manager.VwtXmlWriterInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.protocol.http.vwlLayoutServlet;
import com.samsung.magicinfo.protocol.interfaces.WSCall;
import com.samsung.magicinfo.restapi.device.model.V2ChildDeviceScanInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApproval;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApprovalResources;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApproveResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceApprovedItem;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCheckPossibility;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReplacementInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceResource;
import com.samsung.magicinfo.restapi.device.model.V2LicenseUsageResource;
import com.samsung.magicinfo.restapi.device.model.V2VwlLayoutResource;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Service("V2DeviceApprovalService")
@Transactional
public class V2DeviceApprovalServiceImpl implements V2DeviceApprovalService {
	
	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceApprovalServiceImpl.class);

	/**
	 * Stays null until the setter runs or an export method assigns it. Both export methods replace
	 * it with a new instance on every call. Because the bean is shared, concurrent exports write
	 * to the same field.
	 */
	private DeviceStatisticsDownloadService downloadService = null;
	
	/**
	 * These managers are fetched once when the bean is built and reused by every request. Some
	 * methods fetch the same singletons again into locals, which refer to the same instances.
	 */
	private DeviceInfo deviceInfo = DeviceInfoImpl.getInstance();
	private DeviceGroupInfo deviceGroupInfo = DeviceGroupInfoImpl.getInstance();
	private DeviceGroupDao deviceGroupDao = new DeviceGroupDao();
	private DeviceLogManager logManager = DeviceLogManagerImpl.getInstance();
	private MonitoringManager monitoringManager = MonitoringManagerImpl.getInstance();

	/**
	 * Built with a null argument; getUnapprovedDevices uses it for its paged query of devices that
	 * are not yet approved.
	 */
	private DeviceDao deviceDao = new DeviceDao(null);

	private AlarmManager alarmManager = AlarmManagerImpl.getInstance();
	private DeviceConfManager deviceConfManager = DeviceConfManagerImpl.getInstance();
	private JobManager jobManager = JobManagerImpl.getInstance();

	private MonitoringManagerInfo monitoringManagerInfo = MonitoringManagerInfoImpl.getInstance("PREMIUM");
	private DeviceTimeConfManager deviceTimeConfManager = DeviceTimeConfManagerImpl.getInstance("PREMIUM");
	private DeviceSystemSetupConfManager deviceSystemSetupConfManager = DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM");

	private MessageInfo messageInfo = MessageInfoImpl.getInstance();
	private ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
	private ContentInfo contentInfo = ContentInfoImpl.getInstance();
	private ScheduleInfoDAO scheduleInfoDao = new ScheduleInfoDAO();

	/**
	 * Lets the download service be injected, but the export methods below overwrite it before they
	 * use it.
	 */
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}

	/**
	 * Get the list of unapproved devices.
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Only Approval Authority')")
	@Override
	public V2PageResource<V2DeviceResource> getUnapprovedDevices(int startIndex, int pageSize) throws Exception {

		// The list always sorts ascending by device name, because orderNumber is fixed at 1 here
		// and callers cannot choose another order.
		String order_dir = "asc";
		int orderNumber = 1; // device name
		
		String sortName = getSortNameByOrderNumber(orderNumber);
		
		SelectCondition selectCondition = new SelectCondition();
		selectCondition.setOrder_dir(order_dir);
		selectCondition.setSort_name(sortName);

		// The DAO receives the sort column and direction through this map under the keys "sort"
		// and "dir".
		Map<String, Object> condition = new HashMap<>();
		condition.put("sort", sortName);
		condition.put("dir", order_dir);
		condition.put("condition", condition);
		
		// startIndex and pageSize go straight to the DAO. The returned page holds rows as
		// case-insensitive maps keyed by column name.
		PagedListInfo info  = deviceDao.getNonApprovedDeviceList(startIndex, pageSize, condition);
		
		@SuppressWarnings("unchecked")
		List<CaseInsensitiveMap> deviceList = info.getPagedResultList();
		
		List<V2DeviceResource> list = new ArrayList<>();
		
		// Maps a device id to the group chosen for it before approval. It is read once per call
		// and shared by every row conversion below.
		Map<String, Long> preAssignedGroupMap = DBCacheUtils.getPreAssignedGroupMap();
		
		for(Map hash : deviceList) {
			list.add(getDeviceResourceFromMap(hash, preAssignedGroupMap));
		}

		// The start index is copied onto the page so the client can see which offset this page
		// answers.
		V2PageResource newResource = V2PageResource.createPageResource(list, info, pageSize); 
		newResource.setStartIndex(startIndex);

		return newResource;
	}

	/**
	 * Translates a column number into a sort column: 1 gives name, 2 id, 3 IP address, 4 model,
	 * and 5 serial. Any other number, such as 0 or 7, falls back to "create_date".
	 */
	private String getSortNameByOrderNumber(int orderNumber) {

		if (orderNumber == 1) {
			return "device_name";
		} else if (orderNumber == 2) {
			return "device_id";
		} else if (orderNumber == 3) {
			return "ip_address";
		} else if (orderNumber == 4) {
			return "device_model_name";
		} else if (orderNumber == 5) {
			return "serial_decimal";
		}
		return "create_date";
	}
	
	/**
	 * Returns null when the column is absent or null. Otherwise it casts the value, so a
	 * non-Timestamp value would throw ClassCastException.
	 */
	private Timestamp getCreateTimeFromDeviceMap(Map hash) {
		
		if (null == hash.get("create_date")) {
			return null;
		}
		return (Timestamp) hash.get("create_date");
	}

	/**
	 * UHD support is read from the character at index 3. For example, "00010" has '1' there and
	 * gives true, while a null flag or "000" (too short) gives false.
	 */
	private boolean getSupportUhdFromFlag(String supportFlag) {
		return supportFlag != null && supportFlag.length() >= 4 && supportFlag.charAt(3) == '1';
	}

	/**
	 * Cabinet-setting support is read from index 4. For example, "00001" gives true, while "0001"
	 * has only four characters and gives false.
	 */
	private boolean getSupportCabinetSettingFromFlag(String supportFlag) {
		return supportFlag != null && supportFlag.length() >= 5 && supportFlag.charAt(4) == '1';
	}

	/**
	 * Builds one list entry from a row of the non-approved query and attaches the pre-assigned
	 * group found through the id map and the group cache.
	 */
	private V2DeviceResource getDeviceResourceFromMap(Map deviceMap, Map<String, Long> preAssignedGroupMap) {
		
		Timestamp createTime =  getCreateTimeFromDeviceMap(deviceMap);
		String supportFlag = (String)deviceMap.get("support_flag");
		boolean supportUhd = getSupportUhdFromFlag(supportFlag);		
		boolean supportCabinetSetting = getSupportCabinetSettingFromFlag(supportFlag);
		
		V2DeviceResource resource = new V2DeviceResource();
		resource.setDeviceId((String) deviceMap.get("device_id"));
		resource.setDeviceType((String) deviceMap.get("device_type"));
		// String.valueOf turns a missing version into the text "null", not a null reference.
		resource.setDeviceTypeVersion(String.valueOf(deviceMap.get("device_type_version")));
		resource.setDeviceModelName((String) deviceMap.get("device_model_name"));
		// A missing serial becomes an empty string, so the resource never carries a null serial.
		resource.setSerialDecimal((String) (deviceMap.get("serial_decimal") != null  ? deviceMap.get("serial_decimal") : "") );
		resource.setIpAddress(StrUtils.nvl((String) deviceMap.get("ip_address")));
		resource.setCreateDate(createTime);
		resource.setDeviceName(StrUtils.nvl((String) deviceMap.get("device_name")));
		resource.setHasChild((Boolean) deviceMap.get("has_child"));
		resource.setSupportFlag((String) deviceMap.get("support_flag"));
		resource.setSupportUhd(supportUhd);
		resource.setSupportCabinetSetting(supportCabinetSetting);

		// Devices with no pre-assignment get null here and fall through to the "no group" values
		// below.
		Long preAssignedGroupId = preAssignedGroupMap.get(deviceMap.get("device_id"));
		
		DeviceGroup preAssignedGroup = null;
		if (preAssignedGroupId != null) {
			// The id resolves to a group only through the cached group map. If the cache is null
			// or lacks the id, the device is treated as having no pre-assigned group.
			Map<Long, DeviceGroup> groupCache = DeviceGroupInfoImpl.getInstance().getCacheDeviceGroup();
			preAssignedGroup = groupCache != null ? groupCache.get(preAssignedGroupId) : null;
		}
		// With no group, the id is reported as "-1" and the name as an empty string. A group whose
		// name is null would be reported as the text "null".
		resource.setGroupId(String.valueOf(preAssignedGroup != null ? preAssignedGroup.getGroup_id() : -1L));
		resource.setDeviceGroupName(String.valueOf(preAssignedGroup != null ? preAssignedGroup.getGroup_name() : ""));
		// Sets the model name a second time, now passed through nvl, so a null model name from the
		// row ends up as an empty string.
		resource.setDeviceModelName(StrUtils.nvl((String) deviceMap.get("device_model_name")));

		return resource;
	}


	/**
	 * Gets the possibility of device movement to a Device Group.
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public V2DeviceApprovalResources getPossibilityOfGroupMovement(List<String>deviceIds, String groupId) throws Exception {

		/** check group can be moved */
		Long groupIdLong = Long.parseLong(groupId);

		// After the group id is parsed (a non-numeric id throws NumberFormatException before any
		// device is checked), items with status "failure" go to the failed list and all others go
		// to the successful list.
		List<V2DeviceCheckPossibility> failedList = new ArrayList<>();
		List<V2DeviceCheckPossibility> successfulList = new ArrayList<>();

		// The 1-based position of each device in the request goes to the license check, so the
		// first device is checked with 1, the second with 2, and so on.
		long index = 1;
		for (String deviceId : deviceIds) {
			V2DeviceCheckPossibility item = getGroupMovementResultItem(deviceId, groupIdLong, index++);

			if ("failure".equalsIgnoreCase(item.getStatus())) {
				failedList.add(item);
			} else {
				successfulList.add(item);
			}
		}
		
		// The result repeats the requested ids and group id. Movable devices go in approveList and
		// rejected ones in unapproveList.
		V2DeviceApprovalResources result = new V2DeviceApprovalResources();
		result.setDeviceIds(deviceIds);
		result.setGroupId(groupId);
		result.setApproveList(successfulList);
		result.setUnapproveList(failedList);
		
		return result;
	}


	/**
	 * Maps the status code from DeviceUtils.checkGroupStatusToMove to one result item. A null
	 * code, FAIL_UNKNOWN_ERROR and FAIL_UNAVAILABLE_GROUP all give the "group type different"
	 * failure at the final else. Each other code is checked against licenses and then against the
	 * specific failure codes.
	 */
	private V2DeviceCheckPossibility getGroupMovementResultItem(String deviceId, Long groupIdLong, long index)
			throws Exception {
		
		String checkResult = DeviceUtils.checkGroupStatusToMove(deviceId, "", groupIdLong);
		V2DeviceCheckPossibility item = new V2DeviceCheckPossibility();
		
		String failureStatus = "failure";
		String successStatus = "success";

		if (null != checkResult && !"FAIL_UNKNOWN_ERROR".equalsIgnoreCase(checkResult)
				&& !"FAIL_UNAVAILABLE_GROUP".equalsIgnoreCase(checkResult)) {
			
            // License count is only checked when E2E is not enabled
            if (CommonConfig.get("e2e.enable") == null || CommonConfig.get("e2e.enable").equalsIgnoreCase("false")) {
            	
                // This runs before the specific failure codes below, so a device that exceeds the
                // license limit reports the limited-license code even when its group status would
                // also reject it.
                if (false == DeviceUtils.checkLicenseCountToMove(deviceId, groupIdLong, index)) {
                	
        			RestExceptionCode restExceptionCode = RestExceptionCode.SERVICE_CANNOT_MOVE_LIMITED_LICENSE;
        			item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

        			return item;
                }
            }
		
			// Besides reporting a failure, this branch changes data: when the target group holds
			// no devices, it clears the group's redundancy flag and deletes the group's
			// backup-player records. Calling the possibility check can therefore alter an empty
			// group.
			if ("FAIL_IS_REDUNDANCY_GROUP".equalsIgnoreCase(checkResult)) {
					
				RestExceptionCode restExceptionCode = RestExceptionCode.BAD_REQUEST_DEVICE_GROUP_TYPE_DIFFERENT;
				item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

					
				int deviceCount = deviceGroupDao.getCntDeviceInDeviceGroup(groupIdLong.intValue());
				if (0 == deviceCount) {
					deviceGroupDao.setIsRedundancy(groupIdLong, false);
					deviceInfo.deleteBackupPlayer(groupIdLong.intValue());
					deviceInfo.deleteBackupTargetPlayer(groupIdLong.intValue());
				}				
				return item;

			} else if ("FAIL_VWT_DEVICE".equalsIgnoreCase(checkResult)) {

				RestExceptionCode restExceptionCode = RestExceptionCode.BAD_REQUEST_CANNOT_MOVE_IN_VWL_GROUP_DEVICE;
				item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

				return item;

			} else if ("FAIL_SYNCPLAY_GROUP".equalsIgnoreCase(checkResult)) {

				RestExceptionCode restExceptionCode = RestExceptionCode.BAD_REQUEST_DEVICE_IN_SYNCPLAY_GROUP;
				item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

				return item;

			} else if ("FAIL_LOWER_PRIRORITY_DEVICE".equalsIgnoreCase(checkResult)) {

				RestExceptionCode restExceptionCode = RestExceptionCode.BAD_REQUEST_LOW_PRIORITY_DEVICE;
				item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

				return item;

			} else {
				// Every remaining status code counts as movable unless the target is a VWL group
				// that already holds devices.
				DeviceGroupDao devGroupDao = new DeviceGroupDao();

				boolean isVwlGroup = devGroupDao.getBooleanVwlGroupId(groupIdLong);
				int deviceCount = deviceGroupDao.getCntDeviceInDeviceGroup(groupIdLong.intValue());

				// A VWL group with at least one device rejects the move. An empty VWL group has
				// its VWL setting cancelled through cancelVwlGroup, and the device is then
				// reported as a success.
				if (isVwlGroup == true && 0 < deviceCount) {

					RestExceptionCode restExceptionCode = RestExceptionCode.BAD_REQUEST_CANNOT_ADD_DEVICE_TO_VWL_GROUP;
					item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

					return item;

				} else {
					if (isVwlGroup == true) {
						deviceGroupDao.cancelVwlGroup(groupIdLong + "");
					}
				}
			}

		} else {
			RestExceptionCode restExceptionCode = RestExceptionCode.BAD_REQUEST_DEVICE_GROUP_TYPE_DIFFERENT;
			item.setAllFields(deviceId, failureStatus, restExceptionCode.getMessage(), restExceptionCode.getCode());

			return item;
		}

		// A success item carries only the device id and status; no message or code is set.
		item.setDeviceId(deviceId);
		item.setStatus(successStatus);

		return item;
	}

	/**
	 * Approve devices.
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Only Approval Authority')")
	@Override
	public V2DeviceApproveResource approveDevices(V2DeviceApproval body) throws Exception {

		// The locale and login user id are forwarded unchanged to every per-device approval call.
		Locale locale = SecurityUtils.getLocale();
		String userId = SecurityUtils.getLoginUserId();

		V2DeviceApproveResource result = new V2DeviceApproveResource();

		List<V2DeviceApprovedItem> approvedList = new ArrayList<>();
		List<V2DeviceApprovedItem> unapprovedList = new ArrayList<>();

		// A non-numeric group id throws here, before any device is handled, and no result lists
		// are returned.
		Long groupId = Long.parseLong(body.getGroupId());
		List<String> deviceIds = body.getDeviceIds();
		
        // True only when the request holds more than one device. It reaches only the non-E2E
        // RESTDeviceUtils.approveDevice call.
        boolean sequenceFlag = (1 < deviceIds.size()) ? true : false;

        // Check device approval permission
 		if(!SecurityUtils.checkDeviceApprovalPermission()) {
 			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
 		}
        
        String deviceName = body.getDeviceName();
        String location = body.getLocation();
        // The list of slave numbers is joined with commas, so [1, 2] becomes "1,2", while a null
        // or empty list becomes "". The same joining applies to cabinet IPs and auto set IDs.
        String slaveNumber = convertString(body.getSlaveNumber());  // child_id
        String cabinetIP = convertString(body.getCabinetIP());
        String autoSetID = convertString(body.getAutoSetID());
        // One device type from the body applies to every device in the request. It decides how
        // setDeviceApprovalSuccessItem scans child devices.
        String deviceType = StrUtils.nvl(body.getDeviceType());

        DeviceGroupDao groups = new DeviceGroupDao();
        // The organization name of the target group is passed to each approval call.
        String organization = groups.getOrgNameByGroupId(groupId);
        // A single upper-case UUID serves as the session id for every device approved in this
        // request.
        String sessionId = UUID.randomUUID().toString().toUpperCase();
		String expiredDate = parseExpiredDate(body.getExpiredDate());

		DeviceGroupDao devGroupDao = new DeviceGroupDao();
		// Checked once. When true, every device that passes the firmware check fails with
		// NOT_APPROVAL_IN_VWL_GROUP; for users outside ROOT, the device must also pass the
		// permission check first.
		boolean isVwlGroup = devGroupDao.getBooleanVwlGroupId(groupId);

        User loginUser = SecurityUtils.getUserContainer().getUser();
        long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
        String loginUserOrgName = SecurityUtils.getLoginUserOrganization();

        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        // Tells whether the user's organization uses group-based device permissions, which selects
        // the authorization test applied to users outside ROOT.
        boolean hasDevicePermission = serverSetupDao.checkPermissionsDeviceByOrgId(loginUserOrgId);

        DeviceGroupInfo deviceGroup = DeviceGroupInfoImpl.getInstance();
        // Lists the groups the login user has authority over. Under group-based permissions, an
        // empty list places no restriction on the target group.
        List<Long> permissionDeviceGroupList = deviceGroup.getAllAuthorityDeviceGroups(loginUser.getUser_id());  
        // Counts successful approvals so the group's total can be raised once, after the loop.
        long approvalDeviceCount = 0;

     
    	// Each device gets its own item and its own try block, so one device's failure does not
    	// stop the others.
    	for(String deviceId : deviceIds) {
    		V2DeviceApprovedItem item = new V2DeviceApprovedItem();
    		
    		try {
        		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
        		
        		// A device with no device-code record is approved only if its stored type and
        		// version support the new protocol. Otherwise it fails with the old-firmware code
        		// and the loop moves to the next device.
        		DeviceCode deviceCode = deviceDao.getDeviceCode(deviceId);
        		
        		// Devices without a device code must support the new protocol
        		if (deviceCode == null) {

        			// If no type info is found, the dereference below throws. The catch at the end
        			// of the loop then reports the device as an unknown error.
        			DeviceGeneralConf device = deviceDao.getDeviceTypeInfo(deviceId);
        			String deviceTypeFromDB = device.getDevice_type();
        			Float deviceTypeVersionFromDB = device.getDevice_type_version();
        			
        			if (!RESTDeviceUtils.isSupportNewProtocol("", deviceTypeFromDB, deviceTypeVersionFromDB)){
                        item.setDeviceId(deviceId);
                        item.setStatus("failed");
                        item.setReason(RestExceptionCode.BAD_REQUEST_DEVICE_NOT_APPROVED_OLD_FIRMWARE.getMessage());
                        item.setReasonCode(RestExceptionCode.BAD_REQUEST_DEVICE_NOT_APPROVED_OLD_FIRMWARE.getCode());
        				unapprovedList.add(item);
        				continue;
        			}
        		}

        		// Users in the ROOT organization skip the authorization tests and go to the else
        		// branch further down.
        		if (!"ROOT".equals(loginUserOrgName)) {
                    boolean isApprovalAuthorized = true;
                    
                    // An unapproved-group code of -1 denies approval whatever the later tests
                    // decide, because those tests can only set the flag to false.
                    Long deviceUnapprovedGroupCode = deviceDao.getDeviceUnapprovedGroupCode(deviceId);

                    if (deviceUnapprovedGroupCode == -1)
                        isApprovalAuthorized = false;
                    
                    // Under group-based permissions, the target group must appear in the user's
                    // authorized list unless that list is empty. For example, with a list of [5,
                    // 7] and target 9, approval is denied.
                    if (hasDevicePermission == true) {
                        if (!permissionDeviceGroupList.isEmpty()){
                            if (permissionDeviceGroupList.contains(groupId) == false)
                                isApprovalAuthorized = false;
                        }
                    } else {
                        // Without group-based permissions, the organization owning the device's
                        // unapproved group must match the user's organization, ignoring case.
                        String deviceOrgName = deviceGroup.getParentOrgNameByGroupId(deviceUnapprovedGroupCode);
                        if (!deviceOrgName.equalsIgnoreCase(loginUserOrgName))
                            isApprovalAuthorized = false;
                    }

                    if (isApprovalAuthorized == true) {

            			if(isVwlGroup == true) {

                            item.setDeviceId(deviceId);
                            item.setStatus("failed");
                            item.setReason(RestExceptionCode.BAD_REQUEST_NOT_APPROVAL_IN_VWL_GROUP.getMessage());
                            item.setReasonCode(RestExceptionCode.BAD_REQUEST_NOT_APPROVAL_IN_VWL_GROUP.getCode());
            				unapprovedList.add(item);
            				continue;
            			}

            			String resultMsg;
            			
                        // When "e2e.enable" is "true" in any case, the SLM-direct call is used if
                        // "e2e.license.system" is set and is not SYSTEM_PBP. Otherwise
                        // approveDeviceForE2E is used. Both calls receive the full id list as well
                        // as the current device id.
                        if (CommonConfig.get("e2e.enable") != null && CommonConfig.get("e2e.enable").equalsIgnoreCase("true")) {
                        	
                            //E2E Key Case
                            if (CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)) {

                                Map<String, String> resultMap = DeviceUtils.approveDeviceForE2E_SLMDirect(deviceIds, groupId, deviceName, location, deviceId, locale, sessionId, userId, expiredDate, organization, "REST API v2.0", body.getSoldToCodeId(), body.getModelCd(), body.getSecorgId());
                                resultMsg = resultMap.get("message");

                            } else {
                                Map<String, String> resultMap = DeviceUtils.approveDeviceForE2E(deviceIds, groupId, deviceName, location, deviceId, locale, sessionId, userId, expiredDate, organization, "REST API v2.0", body.getAccountCode(), body.getBrandCode(), body.getModelCd());
                                resultMsg = resultMap.get("message");
                            }

                        } else {
                        	// Without E2E, the standard approval returns a message key directly
                        	// instead of a map.
                        	resultMsg = RESTDeviceUtils.approveDevice(groupId, deviceName, location, deviceId, locale, sessionId, userId, expiredDate, organization, "REST API v2.0", sequenceFlag);
                        }
                        
                		// Only "device_approval_success" counts the device and runs the child
                		// scan. "device_approval_max_connection_over" reports a license-quantity
                		// failure. Any other key, including null, is reported as an unknown error.
                		if ("device_approval_success".equals(resultMsg)) {

                			approvalDeviceCount = approvalDeviceCount + 1;

                			setDeviceApprovalSuccessItem(item, deviceId, deviceType, groupId, slaveNumber, cabinetIP, autoSetID);
            				approvedList.add(item);

                		} else if ("device_approval_max_connection_over".equals(resultMsg)) {

                			setDeviceApprovalMaxConnectionOver(item, deviceId);
            				unapprovedList.add(item);

                		} else {
                			setDeviceApprovalInternalServerError(item, deviceId);
            				unapprovedList.add(item);
                		}

                    } else {
                        // The device failed an authorization test above, so it is reported as not
                        // approved because the user is unauthorized.
                        item.setDeviceId(deviceId);
                        item.setStatus("failed");
                        item.setReason(RestExceptionCode.BAD_REQUEST_DEVICE_NOT_APPROVED_UNAUTHORIZED.getMessage());
                        item.setReasonCode(RestExceptionCode.BAD_REQUEST_DEVICE_NOT_APPROVED_UNAUTHORIZED.getCode());
        				unapprovedList.add(item);
                    }
                        
                } else {


        			// The ROOT branch repeats the VWL check, the approval call and the result
        			// handling without any authorization test. A change to one branch needs the
        			// same change in the other.
        			if(isVwlGroup == true) {

                        item.setDeviceId(deviceId);
                        item.setStatus("failed");
                        item.setReason(RestExceptionCode.BAD_REQUEST_NOT_APPROVAL_IN_VWL_GROUP.getMessage());
                        item.setReasonCode(RestExceptionCode.BAD_REQUEST_NOT_APPROVAL_IN_VWL_GROUP.getCode());
        				unapprovedList.add(item);
        				continue;
        			}
        			
        			String resultMsg;
        			
                    if (CommonConfig.get("e2e.enable") != null && CommonConfig.get("e2e.enable").equalsIgnoreCase("true")) {
                    	
                        //E2E Key Case
                        if (CommonConfig.get("e2e.license.system") != null && !CommonConfig.get("e2e.license.system").toUpperCase().equals(ExternalSystemUtils.SYSTEM_PBP)) {

                            Map<String, String> resultMap = DeviceUtils.approveDeviceForE2E_SLMDirect(deviceIds, groupId, deviceName, location, deviceId, locale, sessionId, userId, expiredDate, organization, "REST API v2.0", body.getSoldToCodeId(), body.getModelCd(), body.getSecorgId());
                            resultMsg = resultMap.get("message");

                        } else {
                            Map<String, String> resultMap = DeviceUtils.approveDeviceForE2E(deviceIds, groupId, deviceName, location, deviceId, locale, sessionId, userId, expiredDate, organization, "REST API v2.0", body.getAccountCode(), body.getBrandCode(), body.getModelCd());
                            resultMsg = resultMap.get("message");
                        }

                    } else {
                    	resultMsg = RESTDeviceUtils.approveDevice(groupId, deviceName, location, deviceId, locale, sessionId, userId, expiredDate, organization, "REST API v2.0", sequenceFlag);
                    }
                    
            		if ("device_approval_success".equals(resultMsg)) {

            			approvalDeviceCount = approvalDeviceCount + 1;

            			setDeviceApprovalSuccessItem(item, deviceId, deviceType, groupId, slaveNumber, cabinetIP, autoSetID);
        				approvedList.add(item);

            		} else if ("device_approval_max_connection_over".equals(resultMsg)) {

            			setDeviceApprovalMaxConnectionOver(item, deviceId);
        				unapprovedList.add(item);

            		} else {
            			setDeviceApprovalInternalServerError(item, deviceId);
        				unapprovedList.add(item);
            		}
                }
        	} catch (Exception e) {
        		// Any exception from the per-device work, including a NumberFormatException from
        		// the child-scan parsing, is logged and turned into an unknown-error item, and the
        		// loop goes on with the next device.
        		logger.error("", e);

    			item.setDeviceId(deviceId);
                item.setStatus("failed");
                item.setReason(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getMessage());
                item.setReasonCode(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN.getCode());
				unapprovedList.add(item);

        	}
    	}

    	// Update device group count.
    	if (0 < approvalDeviceCount) {
    		// The group's total is raised by the number of approved devices, and the group cache
    		// is then reloaded so later reads see the new count. Both steps are skipped when
    		// nothing was approved.
    		deviceGroupInfo.addGroupTotalCount(groupId, approvalDeviceCount);
    		deviceGroupInfo.updateCacheDeviceGroup();
    	}

		// The response repeats the requested ids and holds every device in exactly one of the two
		// lists.
		result.setDeviceIds(body.getDeviceIds());
		result.setApprovedList(approvedList);
		result.setUnapprovedList(unapprovedList);
		
		return result;
	}

	/**
	 * Normalizes the requested expiry date to yyyy-MM-dd. A null or empty value gives "".
	 * "INFINITE" in any case gives the infinity sign. For example, with the user format
	 * dd/MM/yyyy, "31/12/2030" becomes "2030-12-31". When the user has no date format, the input
	 * is assumed to be yyyy-MM-dd and is returned as given.
	 */
	private String parseExpiredDate(String rawExpiredDate) {
		
		String dateFormat = SecurityUtils.getUserContainer().getUser().getDate_format();
		if (null == dateFormat) {
			dateFormat = "yyyy-MM-dd";
		}

		String expireDate = StrUtils.nvl(rawExpiredDate);
		if ("INFINITE".equalsIgnoreCase(expireDate)) {
			return "\u221e";
		}
		else if (!"".equals(expireDate) && !"yyyy-MM-dd".equals(dateFormat)) {
			return StrUtils.convertDateFormat(expireDate, dateFormat, "yyyy-MM-dd");
		} else {
			return expireDate;
		}
	}

	/**
	 * Priority is refreshed before the device is read, so the item is filled from the stored
	 * record after approval. The device type from the request body, not the stored type, selects
	 * how child devices are scanned.
	 */
	private void setDeviceApprovalSuccessItem(V2DeviceApprovedItem item, String deviceId, String deviceType, Long groupId, String slaveNumber, String cabinetIP, String autoSetID) throws Exception {
		
    		DeviceUtils.refreshPriorityByDeviceType(groupId, deviceId);

    		Device device = deviceInfo.getDevice(deviceId);
    		
    		if ("SIGNAGE".equals(deviceType) || "RSIGNAGE".equals(deviceType)) {
        		
        		// For SIGNAGE types, slaveNumber must hold a single number. A list like "1,2"
        		// throws NumberFormatException here. An empty string skips the child scan.
        		if (null != slaveNumber && !"".equals(slaveNumber)) {
        			DeviceUtils.scanChildDevice(deviceId, Long.parseLong(slaveNumber));
        		}
                setDeviceApprovalItemFromDevice(item, device,"success", null);

    		} else if ("LEDBOX".equals(deviceType)|| "RLEDBOX".equals(deviceType)) {

    			// Cabinet IPs and auto set IDs are split on commas. Empty values give null arrays,
    			// which are passed to the scan as they are.
    			String[] cabinetIPArr = splitString(cabinetIP, ",");
    			String[] autoSetIDArr = splitString(autoSetID, ",");

	            // Without a slave number, no child scan runs and only the success fields are
	            // filled.
	            if (null == slaveNumber || "".equals(slaveNumber)) {
	                setDeviceApprovalItemFromDevice(item, device,"success", null);
	            } else if (0 <= slaveNumber.indexOf(',')) {
	                String[] slaveNumberArr = slaveNumber.split(",");
	                long[] slaveInfo = new long[slaveNumberArr.length];

	                for (int i = 0; i < slaveNumberArr.length; i++) {
	                    slaveInfo[i] = Long.parseLong(slaveNumberArr[i]);
	                }
	                DeviceUtils.scanChildDevice(deviceId, slaveInfo, cabinetIPArr, autoSetIDArr);

	                setDeviceApprovalItemFromDevice(item, device,"success", null);
	            }else {
	                long[] slaveInfo = new long[1];
	                slaveInfo[0] = Long.parseLong(slaveNumber);
	                DeviceUtils.scanChildDevice(deviceId, slaveInfo, cabinetIPArr, autoSetIDArr);

	                setDeviceApprovalItemFromDevice(item, device,"success", null);
	            }

    		} else {	// Other devices
                // Device types other than SIGNAGE and LEDBOX and their R variants get no child
                // scan.
                setDeviceApprovalItemFromDevice(item, device,"success", null);
    		}
	}

	/**
	 * Returns null rather than an empty array for null or empty input. Callers pass that null on
	 * to the scan.
	 */
	private String[] splitString(String value, String delimiter) {
		
		if (null == value || "".equals(value)) {
			return null;
		}
		
		return value.split(delimiter);
	}

	/**
	 * Reads the stored device and marks it failed. A null or empty id gives the GROUP_DELETE_FAIL
	 * code; any other id gives LICENSE_QUANTITY_EXCEED.
	 */
	private void setDeviceApprovalMaxConnectionOver(V2DeviceApprovedItem item, String deviceId) throws Exception {

		Device device = deviceInfo.getDevice(deviceId);

        if (null == deviceId || deviceId.isEmpty()) {
            setDeviceApprovalItemFromDevice(item, device, "failed", RestExceptionCode.INTERNAL_SERVER_ERROR_GROUP_DELETE_FAIL);
        } else {
            setDeviceApprovalItemFromDevice(item, device, "failed", RestExceptionCode.BAD_REQUEST_LICENSE_QUANTITY_EXCEED);
        }
	}

	/**
	 * Fills the item from the stored device with status "failed" and the unknown-error code.
	 */
	private void setDeviceApprovalInternalServerError(V2DeviceApprovedItem item, String deviceId) throws Exception {
		
		Device device = deviceInfo.getDevice(deviceId);
        setDeviceApprovalItemFromDevice(item, device, "failed", RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
	}

	/**
	 * Copies the identifying fields from the stored Device, so the reported group id is the one
	 * saved in the database, not the one requested. A reason and code are set only when a failure
	 * code is given, so success items carry neither.
	 */
	private void setDeviceApprovalItemFromDevice(V2DeviceApprovedItem item, Device device, String status, RestExceptionCode exceptionOnFailure) {
		
		item.setDeviceId(device.getDevice_id());
		item.setDeviceName(device.getDevice_name());
		item.setGroupId(device.getGroup_id());
		item.setDeviceModelName(device.getDevice_model_name());
		item.setDeviceType(device.getDevice_type());

		item.setStatus(status);
		if (null != exceptionOnFailure) {
			item.setReason(exceptionOnFailure.getMessage());
			item.setReasonCode(exceptionOnFailure.getCode());
		}
	}




	/**
	 * Scan the child devices of a device.
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public V2ChildDeviceScanInfo scanChildDevices(String deviceId, int countOfChildDevice) throws Exception {

		/** check authority */

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Widens the count to long for the helper calls and the parent record.
		long childCnt = countOfChildDevice;

		// The order matters here. Existing children are disconnected and dropped from the cache
		// while their ids can still be listed. Then the ids for the new count are computed, the
		// old child rows deleted, the parent's count updated and dummy rows added. Only after that
		// is the scan command sent.
		deleteChildDevicesFromCache(deviceId);
		List<String> childDeviceIdList = DeviceUtils.getChildDeviceIdList(deviceId, childCnt);

		try {
			// A failure in any database step is logged and raised as SQLERROR, which stops the
			// method before the command reaches the device.
			deviceInfo.deleteChildDevice(deviceId);

		} catch (Exception e) {
			logger.error("error while deleteChildDevice " + deviceId, e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		try {
			// The parent's child count is stored before the dummy children are added, so the count
			// already matches the ids added next.
			Device parentDevice = deviceInfo.getDevice(deviceId);
			parentDevice.setChild_cnt(childCnt);

			deviceInfo.setDevice(parentDevice);
		} catch (Exception e) {
			logger.error("error while setChild_cnt " + deviceId, e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

	    // A fresh id is sent with the command and returned in the response.
	    String requestId = UUID.randomUUID().toString();

		try {
			// The dummy rows are created with the type "SIG_CHILD" for the ids computed above.
			DeviceUtils.addDummyChildDevice(deviceId, childDeviceIdList, "SIG_CHILD");
		} catch (Exception e) {
			logger.error("error while adding dummy child" + deviceId, e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		// The command is sent only after the database is prepared. An exception from this call
		// leaves the method unchanged, without being wrapped.
		deviceConfManager.reqSetSignageCmd(deviceId, "SCAN_CHILD_INFO", String.valueOf(childCnt), requestId);

		V2ChildDeviceScanInfo info = new V2ChildDeviceScanInfo();
		info.setDeviceId(deviceId);
		info.setSignageCommand("SCAN_CHILD_INFO");
		info.setCountOfChildDevice(String.valueOf(childCnt));
		info.setRequestId(requestId);

		return info;
	}

	/**
	 * Does nothing when the device has no child list. Otherwise each child is marked disconnected
	 * in monitoring and its cached entities are removed.
	 */
	private void deleteChildDevicesFromCache(String deviceId) throws Exception {
		List<String> childDeviceIds = deviceInfo.getChildDeviceIdList(deviceId);
		
		if(null == childDeviceIds) {
			return;
		}

		for(String childDeviceId : childDeviceIds) {
			monitoringManager.setDisconnected(childDeviceId);
			DBCacheUtils.deleteDeviceEntities(childDeviceId);
		}
	}

	/**
	 * Replaces the device id in the requested URL with a newly connected player id. 
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	@Override
	public List<V2VwlLayoutResource> replaceDevice(String currentDeviceId, String newDeviceId, V2DeviceReplacementInfo body) throws Exception {

		// Authority is checked against both the target group of the new device and the device
		// being replaced.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, body.getNewDeviceGroupId(), currentDeviceId);

		Locale locale = SecurityUtils.getLocale();
		String userId = SecurityUtils.getLoginUserId();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		VwlLayoutManager vwlLayoutManager = VwlLayoutManagerImpl.getInstance();
		
		
		String newDeviceName = StrUtils.nvl(body.getNewDeviceName());
		String newDeviceLocation = StrUtils.nvl(body.getNewDeviceLocation());
		String newDeviceIpAddr = StrUtils.nvl(body.getNewDeviceIpAddr());
		Long newDeviceGroupId = body.getNewDeviceGroupId();

		// The group's current layout id and layout list are read before anything changes. The
		// deletion step later removes these earlier layouts, not the one written during this
		// replacement.
		String currentVwtId = deviceGroupInfo.getVwlLayoutIdByGroupId(newDeviceGroupId+"");
		List<VwlLayout> vwlLayoutList = vwlLayoutManager.getVwlLayoutsByGroupId(newDeviceGroupId.intValue());

		String organization = deviceGroupInfo.getOrgNameByGroupId(newDeviceGroupId);

		String sessionId = UUID.randomUUID().toString().toUpperCase();
		String newDeviceExpiredDate = StrUtils.nvl(body.getNewDeviceExpiredDate());
		
		// Only "INFINITE" is translated here. Unlike parseExpiredDate, no conversion from the
		// user's date format is done.
		if ("INFINITE".equalsIgnoreCase(newDeviceExpiredDate)) {
			newDeviceExpiredDate = "\u221e";
		}

		// Approves the new device into the group first. "device_approval_max_connection_over"
		// becomes an approval-exceed error, and any other non-success key becomes SQLERROR, both
		// before any file work.
		String approvalResult = DeviceUtils.approveAndreplace("", newDeviceGroupId, newDeviceName, newDeviceLocation, newDeviceId, locale, sessionId, userId, newDeviceExpiredDate, organization, newDeviceIpAddr);

		if ("device_approval_max_connection_over".equals(approvalResult)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_DEVICE_APPROVAL_EXCEED);
		} else if (!"device_approval_success".equals(approvalResult)) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		String vwtNewFileName;
		String vwtNewFilePath;

		// Copies the current layout file to a randomly named .VWL file under VWT_HOME/TEMP. Each
		// occurrence of the current device id in each line is replaced with the new id.
		try {
			VwlLayoutDao vwlLayoutDao = new VwlLayoutDao();
			VwlLayout vwlLayout = vwlLayoutDao.getVwlLayoutInfo(currentVwtId);
			String vwtCurrentFilePath = String.join(File.separator, Arrays.asList(CommonConfig.get("VWT_HOME"), currentVwtId, vwlLayout.getVwt_file_name()));
			String vwtTempPath = String.join(File.separator, Arrays.asList(CommonConfig.get("VWT_HOME"), "TEMP", ""));
			String vwtTempFileName = UUID.randomUUID().toString() + ".VWL";
			vwtNewFileName = vwtTempFileName;
			File currentFile = SecurityUtils.getSafeFile(vwtCurrentFilePath);
			File tmpFile = SecurityUtils.getSafeFile(vwtTempPath + vwtTempFileName);
			
			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			}
			vwtNewFilePath = tmpFile.getPath();

			// Try-with-resources closes the writer chain, flushing the BufferedWriter, before the
			// temp file is read again further down.
			try (
				FileOutputStream fos = new FileOutputStream(tmpFile.getPath());
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
				BufferedWriter output = new BufferedWriter(osw);
				FileInputStream fis = new FileInputStream(currentFile);
				InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
				BufferedReader br = new BufferedReader(isr))
			{
				// The whole file is read into memory. Lines are written back ending in "\n", so
				// CRLF line endings in the source become LF.
				List<String> lines = br.lines().collect(Collectors.toList());
				for (String str : lines) {
					output.write(str.replace(currentDeviceId, newDeviceId) + "\n");
				}

			} catch (Exception e) {
				// A read or write failure while copying is logged and passed on, so the
				// replacement stops before the old device is touched.
				logger.error("", e);
				throw e;
			}

		} catch (Exception e) {

			// Reaching this code needs a successful approval, so the newly approved device is
			// always deleted before VWL_FILE_CREATE is raised. A missing layout record fails the
			// same way as an I/O error.
			logger.error("", e);

			if ( "device_approval_success".equals(approvalResult) ) {
				deviceInfo.deleteDevice(newDeviceId);
			}
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_VWL_FILE_CREATE);
		}

		try {
			// The old device is deleted only after the new layout copy exists. Its connection and
			// schedule are reloaded, its connection info removed and an "agent restart" request
			// sent only if the delete reports true.
			if (deviceInfo.deleteDevice(currentDeviceId)) {
				monitoringManager.connectionReload(currentDeviceId, 0);
				monitoringManager.scheduleReload(currentDeviceId, 0);
				monitoringManager.deleteConnectionInfo(currentDeviceId);
				WSCall.setPlayerRequest(currentDeviceId, "agent restart");
			}

		} catch (Exception e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		// The writer builds a VWT from the temp copy and returns its id. The parser then records
		// monitor information for that id and file name.
		VwtXmlWriterInfo domXmlWriter = new DOMVwtWriterImpl();
		VwtXmlWriter vwtXmlWriter = new VwtXmlWriter(domXmlWriter);

		List<Device> deviceList = deviceInfo.getDeviceListByGroupId(newDeviceGroupId);
		String VWTid = domXmlWriter.writeVWTFile(vwtNewFilePath,vwtNewFileName);
		VwtXmlParserInfo domVwtXmlParser = new DOMVwtParserImpl();
		VwtXmlParser vwtXmlParser = new VwtXmlParser(domVwtXmlParser);
		vwtXmlParser.setVwtMonitorInfo(VWTid, vwtNewFileName);

		// Sends FINISH_LAYOUT to each device in the group by MAC address. The first failure aborts
		// the loop with VWL_FILE_CREATE, leaving the remaining devices undeployed while the old
		// device is already deleted.
		for(Device device : deviceList) {
			try {
				vwlLayoutManager.deployVwlLayout(device.getMac_address(), "FINISH_LAYOUT", VWTid, vwtNewFilePath);

			} catch (Exception e) {
				logger.error("", e);
				throw  new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_VWL_FILE_CREATE);
			}
		}
		// Temp layout files are cleaned only after every device has been sent the layout.
		vwlLayoutServlet.cleanTempLayoutFile();

		try {
			// Deletes the layouts captured before the replacement, together with their files. An
			// empty list gives an empty id array.
			String[] vwlIds = new String[vwlLayoutList.size()];

			for(int i = 0; i < vwlLayoutList.size(); i++) {
				vwlIds[i] = vwlLayoutList.get(i).getVwt_id();
			}

			vwlLayoutManager.deleteVwlLayoutInfoWithFile(vwlIds);

		} catch (Exception e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		// Reloads the group cache so it reflects the deleted and added devices.
		deviceGroupInfo.updateCacheDeviceGroup();


		// Re-reads the group's layouts after the change and copies each one into a response
		// resource. The create date is copied only when it is present.
		List<VwlLayout> list = vwlLayoutManager.getVwlLayoutsByGroupId(newDeviceGroupId.intValue());
		List<V2VwlLayoutResource> resources = new ArrayList<>();

		for (VwlLayout item : list) {
			V2VwlLayoutResource resource = new V2VwlLayoutResource();

	        resource.setVwtId(item.getVwt_id());
	        resource.setVwtFileName(item.getFileName());
	        resource.setCreatorId(item.getCreator_id());

			if ( null != item.getCreate_date() ) {
				resource.setCreateDate(item.getCreate_date());
			}

	        resource.setLinear(item.getIs_linear());
	        resource.setModelCountInfo(item.getModel_count_info());
	        resource.setModelCountMap(item.getModelCountMap());
	        resource.setxCount(item.getX_count());
	        resource.setyCount(item.getY_count());
	        resource.setxRange(item.getX_range());
	        resource.setyRange(item.getY_range());
	        resource.setDeviceModelName(item.getDevice_model_name());
	        resource.setDeviceNumber(item.getDevice_number());
	        resource.setUseCount(item.getUse_count());
		    resource.setGroupId(item.getGroup_id());
		    resource.setDeviceId(item.getDevice_id());
		    resource.setPosition(item.getPosition());
		    resource.setWidth(item.getWidth());
		    resource.setHeight(item.getHeight());
		    resource.setAngle(item.getAngle());
		    resource.setThumbFileName(item.getThumb_file_name());
		    resource.setMapId(item.getMap_id());
		    resource.setContentId(item.getContent_id());
		    resource.setPlayerType(item.getPlayer_type());
		    resource.setFileName(item.getFileName());
		    resource.setFileId(item.getFileId());

			resources.add(resource);
		}

		return resources;
	}

	/**
	 * License Usage Audit
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public List<V2LicenseUsageResource> getLicenseUsage() throws Exception {

        // Builds one usage row per license type that has a positive total, plus a fixed row for a
        // migration license. The unified-player row is always present.
        SlmLicenseManager licenseDao = SlmLicenseManagerImpl.getInstance();

		Set<String> productCodeList = licenseDao.getSupportProductCode();

		int cntSlmLicIntegrate = 0;
		int cntSlmLicLite = 0;
		int cntSlmLicMoblie = 0;
		int cntSlmLicAndroid = 0;
		int cntSlmLicRMS = 0;
		// The manager reports the migration license as an int; any value of 0 or more counts as
		// present.
		boolean hasMigrationLicense = -1 < licenseDao.hasMigrationLicense();

        boolean integrateLicense = false;
        // Among the codes grouped in the first case, only the first one met sets the unified
        // total, and which one comes first depends on the Set's iteration order. Codes not listed
        // are ignored.
        for(String productCode : productCodeList) {
            switch (productCode) {
                case "01014A":
                case "01015A":
                case "010120":
                case "010121":
                case "010V31":
                    if (integrateLicense == false) {
                        cntSlmLicIntegrate = licenseDao.getLicenseCountByProductCode(productCode);
                        integrateLicense = true;
                    }
                    break;
                case "010311":
                    cntSlmLicLite = licenseDao.getLicenseCountByProductCode(productCode);
                    break;
                case "01011N":
                    cntSlmLicAndroid = licenseDao.getLicenseCountByProductCode(productCode);
                    break;
                case "01064A":
                    cntSlmLicRMS = licenseDao.getLicenseCountByProductCode(productCode);
                    break;
            }
        }

        List<V2LicenseUsageResource> resources = new ArrayList<>();

        // The unified row's used count is always queried with "01015A", whichever code supplied
        // its total. A total of 0 is still reported.
        long licenseCount = licenseDao.getUsedLicenseCountByProductCode("01015A");
        V2LicenseUsageResource resource = new V2LicenseUsageResource();
        resource.setLicenseType("Unified Player");
        resource.setUsedLicenseCount(licenseCount);
        resource.setTotalLicenseCount(cntSlmLicIntegrate);
        resources.add(resource);

        // The lite, Android and RM rows are added only when their totals are above zero.
        if (cntSlmLicLite > 0) {
            licenseCount = licenseDao.getUsedLicenseCountByProductCode("010311");
            resource = new V2LicenseUsageResource();
            resource.setLicenseType("Lite Player");
            resource.setUsedLicenseCount(licenseCount);
            resource.setTotalLicenseCount(cntSlmLicLite);
            resources.add(resource);
        }
        if (cntSlmLicAndroid > 0) {
            licenseCount = licenseDao.getUsedLicenseCountByProductCode("01011N");
            resource = new V2LicenseUsageResource();
            resource.setLicenseType("Android Player");
            resource.setUsedLicenseCount(licenseCount);
            resource.setTotalLicenseCount(cntSlmLicAndroid);
            resources.add(resource);
        }
        if (cntSlmLicRMS > 0) {
            licenseCount = licenseDao.getUsedLicenseCountByProductCode("01064A");
            resource = new V2LicenseUsageResource();
            resource.setLicenseType("RM Player");
            resource.setUsedLicenseCount(licenseCount);
            resource.setTotalLicenseCount(cntSlmLicRMS);
            resources.add(resource);
        }
        // A migration license is reported as a fixed 1 used out of 1.
        if (hasMigrationLicense) {
            resource = new V2LicenseUsageResource();
            resource.setLicenseType("Migration License");
            resource.setUsedLicenseCount(1);
            resource.setTotalLicenseCount(1);
            resources.add(resource);
        }
		return resources;
	}

	/**
	 * Export the list of unapproved devices to an Excel or PDF file.
	 */
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public ModelAndView exportUnapprovedDevice(String exportType, String searchText, String sortColumn, String sortOrder, HttpServletResponse response, String localeData) {

		// Missing arguments fall back to create_date descending, empty search text and EXCEL. A
		// null searchText becomes "" here, so the replaceAll calls below are safe from null.
		if(StrUtils.nvl(sortColumn).equals("")) {
			sortColumn = "create_date";
		}

		if(StrUtils.nvl(sortOrder).equals("")) {
			sortOrder = "desc";
		}

		if(StrUtils.nvl(searchText).equals("")) {
			searchText = "";
		}

		if(StrUtils.nvl(exportType).equals("")) {
			exportType = "EXCEL";
		}

		SelectCondition condition = new SelectCondition();
		condition.setSort_name(sortColumn);
		condition.setOrder_dir(sortOrder);
		// Each [, ] and % in the search text gets a ^ before it, and the text is then upper-cased.
		// For example, "50%[a]" becomes "50^%^[A^]".
		searchText = searchText.replaceAll("\\[", "^[");
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		condition.setSrc_name(searchText.toUpperCase());

		// Any export type other than "PDF" (in any case) gets the xls extension.
		String fileExtension = exportType.toUpperCase().equals("PDF") ? "pdf" : "xls";

		Map<String, Object> dataMap = new HashMap<String, Object>();

		// The locale comes from the argument, then from the user's profile, then from "en".
		if (StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();

			if (userLocale != null && !userLocale.equalsIgnoreCase("")) {
				localeData = userLocale;
			} else {
				localeData = "en";
			}
		}

		Locale locale = new Locale(localeData);

		// Column headers are looked up in the resource/messages bundle. With Spring's defaults, a
		// missing key makes getMessage throw NoSuchMessageException.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		String deviceName 		= rms.getMessage("TABLE_DEVICE_NAME_P",                        null, locale);
		String deviceId 		= rms.getMessage("TABLE_MAC_ADDR_P",                           null, locale);
		String ipAddress 		= rms.getMessage("TABLE_IP_ADDR_P",                            null, locale);
		String deviceModelName 	= rms.getMessage("TABLE_DEVICE_MODEL_NAME_P",                  null, locale);
		String deviceSerial 	= rms.getMessage("TABLE_DEVICE_SERIAL_P",                      null, locale);
		String registerDate 	= rms.getMessage("ADMIN_DEVICEEVENT_ALARMRULE_ASSIGNRULE_CONTENTS_REGISTERED", null, locale);

		Timestamp nowTime = new Timestamp(System.currentTimeMillis());
		// Timestamp.toString puts spaces and colons into the file name, in the form yyyy-mm-dd
		// hh:mm:ss.fffffffff.
		String fileName = "UnapprovedDeviceList_"+ nowTime.toString() +"."+ fileExtension;
		String sheetName = "UnapprovedDeviceList";

		// The two arrays are matched by index: column key i is shown under header i.
		String[] columnNames 	= {"device_name",     "device_id",  "ip_address",   "device_model_name",  "serial_decimal", "create_date"};
		String[] fieldNames 	= {deviceName, deviceId, ipAddress, deviceModelName, deviceSerial, registerDate};

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();

		try {
			// Rows come from the getNonApprovedDevice section, fetched as one block of up to
			// 1,000,000 rows starting at the first.
			ListManager listMgr = new ListManager(deviceDao, "list");
			listMgr.addSearchInfo("sort", condition.getSort_name());
			listMgr.addSearchInfo("dir", condition.getOrder_dir());
			listMgr.addSearchInfo("src_name", condition.getSrc_name());
			listMgr.setSection("getNonApprovedDevice");
			@SuppressWarnings("unchecked")
			List<CaseInsensitiveMap> deviceList = listMgr.V2dbexecute(1, 1000000);

			int dataListSize = 0;

			Object[] dataList = null;
			// A null result leaves dataList null, so the export holds no rows.
			if (deviceList != null) {
				dataListSize = deviceList.size();
				dataList = new Object[dataListSize];
				for (int index = 0; index < dataListSize; index++) {
					Map<String, Object> hash = deviceList.get(index);

					Device device = new Device();
					device.setDevice_id((String) hash.get("device_id"));
					device.setDevice_name((String) hash.get("device_name"));
					device.setIp_address((String) hash.get("ip_address"));
					device.setDevice_model_name((String) hash.get("device_model_name"));
					device.setSerial_decimal((String) hash.get("serial_decimal"));
					device.setCreate_date((Timestamp) hash.get("create_date"));

					dataList[index] = device;
				}
			}

			dataMap.put("fileName", fileName);
			dataMap.put("sheetName", sheetName);
			dataMap.put("columnNames", columnNames);
			dataMap.put("fieldNames", fieldNames);
			dataMap.put("dataList", dataList);

		} catch (Exception e) {
			// Errors are only logged. The export still runs with a map that may be empty or partly
			// filled.
			logger.error(e);
		}

		// For PDF, a view is returned that renders dataMap. For Excel, the file is written
		// straight to the response and null is returned.
		if (exportType.equalsIgnoreCase("PDF")) {
			PdfBuilder pdfView = new PdfBuilder();
			return new ModelAndView(pdfView, dataMap);

		} else {
			downloadService = new DeviceStatisticsDownloadService();
			downloadService.downloadExcelFile(dataMap, response);
		}

		return null;
	}

	/**
	 * Export the list of device groups to an Excel file.
	 * @throws Exception 
	 */
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	@Override
	public ModelAndView exportUnapprovedGroupDevice(HttpServletResponse response, String localeData) throws Exception {

		// Authority is checked against the user's own group, which also limits the export to that
		// group's organization when its id is positive.
		UserContainer userContainer = SecurityUtils.getUserContainer();
        Long orgGroupId = userContainer.getUser().getGroup_id();
 		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, orgGroupId);

		SelectCondition condition = new SelectCondition();
		condition.setGroup_id(orgGroupId);

        Map<String, Object> dataMap = new HashMap<String, Object>();

		if (StrUtils.nvl(localeData).equals("")) {
			String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();

			if (userLocale != null && !userLocale.equalsIgnoreCase("")) {
				localeData = userLocale;
			} else {
				localeData = "en";
			}
		}

		Locale locale = new Locale(localeData);

		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

        // The group-id column header is the fixed text "Code" in every locale.
        String groupId = "Code";
		String organization = rms.getMessage("TABLE_ORGANIZATION_P",     null, locale);
		String groupName = rms.getMessage("COM_TABLE_GROUP_NAME_P", null, locale);

		Timestamp nowTime = new Timestamp(System.currentTimeMillis());
		String fileName = "DeviceGroupList_"+ nowTime.toString() +".xls";
		String sheetName = "DeviceGroupList";

		// The "description" column shows the organization name, which is written into each group's
		// description just before the group is exported.
		String[] columnNames = {"description",  "group_name",  "group_id"};
		String[] fieldNames= {organization,  groupName,  groupId};


        List<DeviceGroup> groupList = null;
        DeviceGroupInfo groupInfo = DeviceGroupInfoImpl.getInstance();

        try {
           User currentUser = SecurityUtils.getUserContainer().getUser();

            // Server admins, and non-MU users whose group is 0, get every group under 0. Other
            // users get the groups of the organization found by name. If that lookup fails, it is
            // logged and groupList stays null, giving an export with no rows.
            if (RoleUtils.isServerAdminRole(currentUser) || (!(currentUser.isMu()) && (currentUser.getGroup_id() == 0))) {
                groupList = groupInfo.getAllDeviceGroups(0);
            } else {
                String testOrg = currentUser.getOrganization();

                try{
                    int orgId = groupInfo.getDeviceGroupForUser(testOrg);
                    groupList = groupInfo.getAllDeviceGroups(orgId);
                } catch(Exception e){
                    logger.error(e);
                }
            }

            DeviceGroup ownOrg = null;
            // When the user's group id is positive, ownOrg is the top-level organization of that
            // group. Only groups directly under it are exported.
            if (condition.getGroup_id() > 0) {
                ownOrg = getOrganization(groupInfo.getGroup(condition.getGroup_id().intValue()), groupList);
            }

            int dataListSize = 0;
            Object[] dataList = null;
            if (groupList != null) {
                dataListSize = groupList.size();
                dataList = new Object[dataListSize];
				// The write index advances only for exported groups while the array has one slot
				// per group. For example, 5 groups with 3 exported leave slots 3 and 4 null.
				int index = 0;
                for (int i = 0; i < dataListSize; i++) {
                    DeviceGroup group = groupList.get(i);
                    // Groups with a parent id of 0 are organizations themselves and are not
                    // exported as rows.
                    if (group.getP_group_id() > 0
                                    && (ownOrg == null || ownOrg.getGroup_id().longValue() == group.getP_group_id().longValue())) {
                        DeviceGroup org = getOrganization(group, groupList);
                        group.setDescription(org.getGroup_name());
                        dataList[index++] = group;
                    }
                }

            }

            dataMap.put("fileName", fileName);
            dataMap.put("sheetName", sheetName);
            dataMap.put("columnNames", columnNames);
            dataMap.put("fieldNames", fieldNames);
            dataMap.put("dataList", dataList);

        } catch (SQLException e) {
            // Only SQLException is caught. Any other exception leaves the method before a download
            // starts.
            logger.error(e);
        }


        // The Excel file is written to the response even when building the rows failed.
        downloadService = new DeviceStatisticsDownloadService();
        downloadService.downloadExcelFile(dataMap, response);

		return null;
	}

    /**
     * Follows parent links up to the group whose parent id is 0. For example, C under B under A
     * (parent 0) gives A. If a parent is not in the list, the last group reached is returned
     * instead.
     */
    private DeviceGroup getOrganization(DeviceGroup currGroup, List<DeviceGroup> groupList) {
        DeviceGroup pGroup = null;

        if (currGroup.getP_group_id() == 0) {
            return currGroup;
        }
        for (DeviceGroup group : groupList) {
            if (group.getGroup_id().equals(currGroup.getP_group_id())) {
                pGroup = group;
                break;
            }
        }

        if (pGroup == null) {
            return currGroup;
        }

        if (pGroup.getP_group_id() == 0) {
            return pGroup;
        }
        return getOrganization(pGroup, groupList);
    }

    /**
     * Joins the elements with commas, so [1, 2, 3] gives "1,2,3". A null element shows as "null",
     * and a null or empty list gives "".
     */
    public String convertString(List list) {
    	if(null == list || list.isEmpty()) {
    		return "";
    	}

    	StringBuffer strBuf = new StringBuffer();
    	for(int i=0; i<list.size(); i++) {
    		strBuf.append(list.get(i));
    		if(i < list.size()-1)
    			strBuf.append(",");
    	}

    	return strBuf.toString();
    }

	
}
