/*
 * Serves the REST v2 security calls: reading stored security settings, a paged list of them,
 * sending new settings to devices, asking devices for their current ones and reading the answers,
 * plus storing a device's unique code. Sends first require every listed device to be connected,
 * then go out one per device under a shared random request id. getCurrentStatusSecurityResult
 * takes that id and returns the freshly stored settings of each device that has answered. The
 * device-level methods check authority for each device id before doing anything, while the
 * unique-code methods work only on the code store.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSecurityListResource;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceSecurityConfResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Security control of devices (locks, blocked ports) for the REST v2 API, and the unique code a
 * device registers once. Bulk methods report each device on a success or fail list.
 */
@Service("V2DeviceSecurityService")
@Transactional
public class V2DeviceSecurityServiceImpl implements V2DeviceSecurityService {

	/**
	 * Error lines carry the method name and the device id, so a failed device in a bulk call can
	 * be found.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceSecurityServiceImpl.class);

	/**
	 * Passed as the last argument to every device request and every answer lookup here, so sending
	 * and reading use the same value.
	 */
	private static final String ALL_MDC = "ALL_MDC";

	/**
	 * Singletons fetched when the bean is built; the security manager's "PREMIUM" instance serves
	 * both single reads and the paged list query.
	 */
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");

	/**
	 * Reads stored settings only, never the device, so no connection is needed; a device whose
	 * read or conversion throws goes on the fail list and the rest continue.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public V2CommonBulkResultResource<DeviceSecurityConfResource, String> getSecurityInfo(V2CommonIds ids) throws Exception {
		// Authority is checked for every id before the first read.
		checkAuthority(ids.getIds());

		V2CommonBulkResultResource<DeviceSecurityConfResource, String> resource = new V2CommonBulkResultResource<DeviceSecurityConfResource, String>();
		List<DeviceSecurityConfResource> successList = new ArrayList<DeviceSecurityConfResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : ids.getIds()) {
			try {
				successList.add(getSecurityInfoFromDB(deviceId));
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SECURITY SERVICE][getSecurityInfo] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Builds one page of the security list from the filter and places each parent's stored child
	 * rows right after it.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public V2PageResource<V2DeviceSecurityListResource> filterDeviceSecurityList(V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response) throws Exception {
		SelectCondition condition = RESTDeviceUtils.makeDeviceListCondition(filter);

		ListManager listMgr = new ListManager(securityDao, "commonlist");
		listMgr.addSearchInfo("condition", condition);
		listMgr.setLstSize(Integer.valueOf(filter.getPageSize()));
		listMgr.setSection("getDeviceSecurityConfList");
		// Fetches the page that starts at the filter's start index; child rows are looked up one
		// by one below and are not part of this query.
		List<DeviceSecurityConf> list = listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());
		PageManager pageMgr = listMgr.getPageManager();

		response.setContentType("application/json;charset=UTF-8");

		// A parent's row is followed by one row for each stored child "<parentId>_1" ...;
		// childCount is the running total of children up to that row.
		List<V2DeviceSecurityListResource> securityList = new ArrayList<V2DeviceSecurityListResource>();
		// Example: parents with 1 and 4 children get childCount 1 and 5, and a childless parent
		// after them also gets 5; child rows get no count.
		long totalChildCount = 0;
		for (DeviceSecurityConf info : list) {
			V2DeviceSecurityListResource resource = writeData(info);
			// A null has_child counts as having no children.
			if (info.getHas_child() != null && info.getHas_child()) {
				totalChildCount += info.getChild_cnt();
			}
			DeviceCode deviceCode = deviceDao.getDeviceCode(info.getDevice_id());
			// Without a stored code row, invalidDevice is left unset; child rows are never
			// checked.
			if (deviceCode != null) {
				resource.setInvalidDevice(!deviceCode.checkIs_valid());
			}
			resource.setChildCount(totalChildCount);
			securityList.add(resource);
			if (info.getHas_child() != null && info.getHas_child()) {
				for (int j = 0; j < info.getChild_cnt(); j++) {
					// For child_cnt 2 this looks up "<id>_1" and "<id>_2"; a missing child is
					// skipped.
					DeviceSecurityConf child = securityDao.getDeviceSecurityConf(info.getDevice_id() + "_" + (j + 1));
					if (child != null) {
						securityList.add(writeData(child));
					}
				}
			}
		}

		V2PageResource<V2DeviceSecurityListResource> result = V2PageResource.createPageResource(securityList, pageMgr);
		result.setStartIndex(filter.getStartIndex());
		return result;
	}

	/**
	 * Sends the given security settings to each listed device and returns the shared request id
	 * only when at least one send did not throw.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public V2DeviceReqServiceResource<String, String> updateSecurityInfo(DeviceSecurityConfResource param) throws Exception {
		List<String> deviceIds = param.getDeviceIds();
		checkAuthority(deviceIds);

		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		// One device that is not connected fails the whole request.
		for (String deviceId : deviceIds) {
			if (!DeviceUtils.isConnected(deviceId)) {
				// Every input id is reported failed and nothing is sent; the success list and the
				// request id stay unset.
				resource.setFailList(deviceIds);
				logger.error("The device is not connected.");
				return resource;
			}
		}

		// One random id groups the requests for all devices in this call.
		String requestId = UUID.randomUUID().toString();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		// Converted once; each device gets its own clone below, so setting its device id never
		// changes the template.
		DeviceSecurityConf obj = DeviceModelConverter.convertSecurityConfToSnakeStyle(param);
		for (String deviceId : deviceIds) {
			try {
				DeviceSecurityConf deviceSecurityConf = (DeviceSecurityConf) obj.clone();
				deviceSecurityConf.setDevice_id(deviceId);
				// No power handling follows, unlike the display update, so a device fails here
				// only if cloning or sending its request throws.
				confManager.reqSetSecurityToDevice(deviceSecurityConf, requestId, ALL_MDC);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SECURITY SERVICE][updateSecurityInfo] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		// When every device failed, no request id is returned, so there is nothing to poll.
		if (successList.size() > 0) {
			resource.setRequestId(requestId);
		}
		return resource;
	}

	/**
	 * Asks each listed device to report its security settings; the answers are read with
	 * getCurrentStatusSecurityResult and the returned request id. One disconnected device fails
	 * every id.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public V2DeviceReqServiceResource<String, String> getCurrentStatusSecurity(V2CommonIds ids) throws Exception {
		checkAuthority(ids.getIds());

		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		for (String deviceId : ids.getIds()) {
			if (!DeviceUtils.isConnected(deviceId)) {
				resource.setFailList(ids.getIds());
				logger.error("The device is not connected.");
				return resource;
			}
		}

		String requestId = UUID.randomUUID().toString();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : ids.getIds()) {
			try {
				// Only sends the request; nothing here waits for the answer.
				confManager.reqGetSecurityFromDevice(deviceId, requestId, ALL_MDC);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SECURITY SERVICE][getCurrentStatusSecurity] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		if (successList.size() > 0) {
			resource.setRequestId(requestId);
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Polls the answers for the request id in conf, which may come from updateSecurityInfo or
	 * getCurrentStatusSecurity.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Security Authority')")
	public V2CommonBulkResultResource<DeviceSecurityConfResource, String> getCurrentStatusSecurityResult(V2DeviceReqServiceConf conf) throws Exception {
		checkAuthority(conf.getDeviceIds());

		V2CommonBulkResultResource<DeviceSecurityConfResource, String> resource = new V2CommonBulkResultResource<DeviceSecurityConfResource, String>();
		List<DeviceSecurityConfResource> successList = new ArrayList<DeviceSecurityConfResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : conf.getDeviceIds()) {
			// The answer only tells that the device has replied; the values come from the stored
			// settings it updated.
			DeviceSecurityConf info = confManager.getSecurityResultSet(deviceId, conf.getRequestId(), "GET_DEVICE_SECURITY_CONF", ALL_MDC);
			// Falls back to the answer to an update under the same id. Both lookups sit outside
			// the try, so an exception from them ends the whole call instead of failing one
			// device.
			if (info == null) {
				info = confManager.getSecurityResultSet(deviceId, conf.getRequestId(), "SET_DEVICE_SECURITY_CONF", ALL_MDC);
			}
			// A device with no answer of either kind yet goes on the fail list; a later call with
			// the same id looks again.
			if (info == null) {
				failList.add(deviceId);
				continue;
			}
			try {
				// Reads the stored row rather than the answer, using the same conversion as
				// getSecurityInfo.
				successList.add(getSecurityInfoFromDB(deviceId));
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SECURITY SERVICE][getCurrentStatusSecurityResult] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Stores the unique code a device registers on its first start. A device that already has one
	 * keeps it and false is returned.
	 */
	@Override
	public boolean setUniqueCode(String deviceId, String uniqueCode) throws Exception {
		if (deviceDao.checkDeviceCode(deviceId)) {
			return false;
		}
		// addDeviceCode takes the code first and the device id second.
		deviceDao.addDeviceCode(uniqueCode, deviceId);
		return true;
	}

	@Override
	public boolean hasUniqueCode(String deviceId) throws Exception {
		// True when a code is already stored for the device; setUniqueCode uses the same check to
		// refuse a second code.
		return deviceDao.checkDeviceCode(deviceId);
	}

	/**
	 * Converts the stored row to camel case and sets the device id from the argument; unlike the
	 * display read, it adds no input source list and no PC-mode flag.
	 */
	private DeviceSecurityConfResource getSecurityInfoFromDB(String deviceId) throws Exception {
		DeviceSecurityConfResource securityInfoCamel = DeviceModelConverter.convertSecurityInfoToCamelStyle(securityDao.getDeviceSecurityConf(deviceId));
		securityInfoCamel.setDeviceId(deviceId);
		return securityInfoCamel;
	}

	/**
	 * Copies the fields the security list shows from one stored row, for parents and children
	 * alike; childCount and invalidDevice are left to the caller.
	 */
	private V2DeviceSecurityListResource writeData(DeviceSecurityConf info) {
		V2DeviceSecurityListResource resource = new V2DeviceSecurityListResource();
		resource.setCheck("");
		resource.setDeviceId(info.getDevice_id());
		resource.setDeviceName(info.getDevice_name());
		resource.setDeviceType(info.getDevice_type());
		resource.setDeviceTypeVersion(info.getDevice_type_version());

		// A child shows as powered only when its parent is connected too.
		boolean power = DeviceUtils.isConnected(info.getDevice_id());
		if (power && info.getIs_child() != null && info.getIs_child()) {
			// The parent id is the text before the first underscore; for example "abc_1" checks
			// "abc".
			power = DeviceUtils.isConnected(info.getDevice_id().split("_")[0]);
		}
		resource.setPower(power);
		resource.setMntSafetyLock(info.getMnt_safety_lock());
		resource.setMiscRemocon(info.getMisc_remocon());
		resource.setMiscPanelLock(info.getMisc_panel_lock());
		resource.setMiscAllLock(info.getMisc_all_lock());
		// String.valueOf on a null value would give the text "null", so a missing value is kept as
		// null instead.
		resource.setMiscBlockUsbPort(info.getMisc_block_usb_port() == null ? null : String.valueOf(info.getMisc_block_usb_port()));
		resource.setMiscBlockNetworkConnection(info.getMisc_block_network_connection() == null ? null : String.valueOf(info.getMisc_block_network_connection()));
		resource.setMiscServerNetworkSetting(info.getMisc_server_network_setting());
		resource.setBluetoothLock(info.getBluetooth_lock());
		resource.setWifiLock(info.getWifi_lock());
		// The stored source lock is one string; DeviceUtils turns it into the list the resource
		// holds.
		resource.setSourceLock(DeviceUtils.stringToSourceLockList(info.getSource_lock()));
		resource.setScreenMonitoringLock(info.getScreen_monitoring_lock());
		resource.setRemoteControlServerLock(info.getRemote_control_server_lock());
		resource.setIconErrorSw(info.getIcon_error_sw());
		resource.setIconErrorHw(info.getIcon_error_hw());
		resource.setIconAlarm(info.getIcon_alarm());
		resource.setIconProcessContentDownload(info.getIcon_process_content_download());
		resource.setIconProcessLog(info.getIcon_process_log());
		resource.setIconProcessSwDownload(info.getIcon_process_sw_download());
		resource.setIconMemo(info.getIcon_memo());
		resource.setIconBackup(info.getIcon_backup());
		return resource;
	}

	// One device the user may not reach rejects the whole request.
	private void checkAuthority(List<String> deviceIds) throws Exception {
		for (String deviceId : deviceIds) {
			try {
				// Any exception from the per-device check is dropped in favour of the authority
				// error from throwAuthException.
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
			} catch (Exception e) {
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE);
			}
		}
	}
}
