/*
 * Serves the REST v2 display calls by combining stored display settings, requests sent to devices
 * through the configuration manager, and a paged list query. Reads load each device's stored row
 * and convert it to camel-case resources. Updates and status requests first require every listed
 * device to be connected, then send one request per device under a shared random request id. A
 * caller then polls getCurrentStatusDisplayWithRequestId with that id and the device ids, and once
 * a device has answered, its freshly stored settings come back.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.protocol.constants.CommonConstants;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDisplayListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Display control of devices for the REST v2 API: the stored display settings, sending new ones to
 * devices, asking devices for their current ones and the display list page. Bulk methods report
 * each device on a success or fail list.
 */
@Service("V2DeviceDisplayService")
@Transactional
public class V2DeviceDisplayServiceImpl implements V2DeviceDisplayService {

	/**
	 * Each error line carries the method name and the device id, so a failing device in a bulk
	 * call can be traced.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceDisplayServiceImpl.class);

	/**
	 * Passed as the last argument to every device request and every answer lookup here, so sending
	 * and reading use the same value.
	 */
	private static final String ALL_MDC = "ALL_MDC";

	/**
	 * Manager singletons fetched once when the bean is built; the display manager is asked for its
	 * "PREMIUM" instance and also serves the paged list query.
	 */
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	DeviceDisplayConfManager displayDao = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");

	/**
	 * Reads only stored settings and never contacts devices, so no connection is needed; a device
	 * whose read or conversion throws goes on the fail list while the rest continue.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<DeviceDisplayConfResource, String> getDisplayControlInfo(V2CommonIds deviceIds) throws Exception {
		// Authority is checked for every id before the first read.
		checkAuthority(deviceIds.getIds());

		V2CommonBulkResultResource<DeviceDisplayConfResource, String> resource = new V2CommonBulkResultResource<DeviceDisplayConfResource, String>();
		List<DeviceDisplayConfResource> successList = new ArrayList<DeviceDisplayConfResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : deviceIds.getIds()) {
			try {
				successList.add(getDisplayInfoFromDB(deviceId));
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE DISPLAY SERVICE][getDisplayControlInfo] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Sends the given display settings to each listed device and returns the shared request id
	 * only when at least one send finished without an exception; the answers are read later with
	 * getCurrentStatusDisplayWithRequestId.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceReqServiceResource<String, String> updateDisplayInfo(DeviceDisplayConfResource param) throws Exception {
		List<String> deviceIds = param.getDeviceIds();
		checkAuthority(deviceIds);

		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		// One device that is not connected fails the whole request.
		for (String deviceId : deviceIds) {
			if (!DeviceUtils.isConnected(deviceId)) {
				// The whole input list is reported as failed and nothing is sent to any device;
				// the success list and the request id stay unset.
				resource.setFailList(deviceIds);
				logger.error("The device is not connected.");
				return resource;
			}
		}

		MonitoringManager motMgr = MonitoringManagerImpl.getInstance();
		// One random id groups the requests for all devices in this call.
		String requestId = UUID.randomUUID().toString();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		// The camel-case request is converted once into the snake-case entity the configuration
		// manager takes.
		DeviceDisplayConf obj = DeviceModelConverter.newConvertDisplayConfToSnakeStyle(param);
		for (String deviceId : deviceIds) {
			try {
				// Each device gets its own clone, so setting its id never changes the shared
				// template or another device's copy.
				DeviceDisplayConf deviceDisplayConf = (DeviceDisplayConf) obj.clone();
				deviceDisplayConf.setDevice_id(deviceId);
				confManager.reqSetDisplayToDevice(deviceDisplayConf, requestId, ALL_MDC);
				// Power off marks the device disconnected at once; power on also wakes it over the
				// LAN unless it is showing input source 1000.
				if ("0".equals(deviceDisplayConf.getBasic_power())) {
					DeviceUtils.setDisconnected(deviceId);
				} else if ("1".equals(deviceDisplayConf.getBasic_power())) {
					// The stored IP address and subnet mask are needed to address the wake-on-LAN
					// call.
					Device device = deviceDao.getDeviceMinInfo(deviceId);
					CurrentPlayingEntity cpe = motMgr.getPlayingContent(deviceId);
					// When no playing content is known, the wake-up is still sent; only a known
					// standby input source skips it.
					if (cpe == null || cpe.getInputSource() != CommonConstants.NETWORK_STANDBY_MODE) {
						new WakeOnLan().wol(device.getIp_address(), device.getSubnet_mask(), device.getDevice_id());
					}
				}
				// A device counts as a success only once the request and any power handling
				// finish; a failure in the lookup or the wake-up puts it on the fail list even
				// though its settings request may already have gone out.
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE DISPLAY SERVICE][updateDisplayInfo] " + deviceId, e);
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
	 * Asks each listed device to report its current display settings and returns the request id to
	 * read the answers with. As with updates, one disconnected device fails every id and nothing
	 * is sent.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<String, String> getCurrentStatusDisplay(V2CommonIds deviceIds) throws Exception {
		checkAuthority(deviceIds.getIds());

		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		for (String deviceId : deviceIds.getIds()) {
			if (!DeviceUtils.isConnected(deviceId)) {
				resource.setFailList(deviceIds.getIds());
				logger.error("The device is not connected.");
				return resource;
			}
		}

		String requestId = UUID.randomUUID().toString();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : deviceIds.getIds()) {
			try {
				// Only sends the request; nothing here waits for the device to answer.
				confManager.reqGetDisplayFromDevice(deviceId, requestId, ALL_MDC);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE DISPLAY SERVICE][getCurrentStatusDisplay] " + deviceId, e);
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
	 * Polls the answers to an earlier update or status request: body holds the request id returned
	 * then and the device ids to check.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<DeviceDisplayConfResource, String> getCurrentStatusDisplayWithRequestId(V2DeviceReqServiceConf body) throws Exception {
		checkAuthority(body.getDeviceIds());

		V2CommonBulkResultResource<DeviceDisplayConfResource, String> resource = new V2CommonBulkResultResource<DeviceDisplayConfResource, String>();
		List<DeviceDisplayConfResource> successList = new ArrayList<DeviceDisplayConfResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : body.getDeviceIds()) {
			// The answer only tells that the device has replied; the values come from the stored
			// settings it updated. A device that has not answered yet is on the fail list.
			DeviceDisplayConf info = confManager.getDisplayResultSet(deviceId, body.getRequestId(), "GET_DEVICE_DISPLAY_CONF", ALL_MDC);
			// Falls back to the answer to an update under the same id, so ids from either
			// updateDisplayInfo or getCurrentStatusDisplay work here. Both lookups sit outside the
			// try, so an exception from them ends the whole call instead of failing one device.
			if (info == null) {
				info = confManager.getSettingResultByDisplay(deviceId, body.getRequestId(), "SET_DEVICE_DISPLAY_CONF");
			}
			if (info == null) {
				failList.add(deviceId);
				continue;
			}
			try {
				// Reads the stored row rather than the answer, using the same conversion as
				// getDisplayControlInfo.
				successList.add(getDisplayInfoFromDB(deviceId));
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE DISPLAY SERVICE][getCurrentStatusDisplayWithRequestId] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * Builds one page of the display list from the filter, then places each parent's stored child
	 * rows right after it.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceDisplayListResource> filterDeviceDisplayList(V2DeviceFilter filter, HttpServletResponse response) throws Exception {
		// The filter's search terms become the SelectCondition stored under the key "condition"
		// for the list query.
		SelectCondition condition = RESTDeviceUtils.makeDeviceListCondition(filter);

		ListManager listMgr = new ListManager(displayDao, "commonlist");
		listMgr.addSearchInfo("condition", condition);
		listMgr.setLstSize(Integer.valueOf(filter.getPageSize()));
		listMgr.setSection("getDeviceDisplayConfList");
		// Fetches the page that starts at the filter's start index with the filter's page size;
		// child rows come from separate lookups below and are not part of this query.
		List<DeviceDisplayConf> list = listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());
		PageManager pageMgr = listMgr.getPageManager();

		// The content type is set on the servlet response directly, before the result is built.
		response.setContentType("application/json;charset=UTF-8");

		// A parent's row is followed by one row for each of its children "<parentId>_1" ... that is
		// stored; childCount is the running total of children up to that row.
		List<V2DeviceDisplayListResource> displayList = new ArrayList<V2DeviceDisplayListResource>();
		// Example: parents with 2 and 3 children, in that order, get childCount 2 and 5; a later
		// parent with no children also gets 5, and child rows get no count at all.
		long totalChildCount = 0;
		for (DeviceDisplayConf info : list) {
			V2DeviceDisplayListResource resource = writeData(info);
			// A null has_child counts as having no children.
			if (info.getHas_child() != null && info.getHas_child()) {
				totalChildCount += info.getChild_cnt();
			}
			DeviceCode deviceCode = deviceDao.getDeviceCode(info.getDevice_id());
			// With no stored code row, invalidDevice is left unset; child rows are never checked.
			if (deviceCode != null) {
				resource.setInvalidDevice(!deviceCode.checkIs_valid());
			}
			resource.setChildCount(totalChildCount);
			displayList.add(resource);
			if (info.getHas_child() != null && info.getHas_child()) {
				for (int j = 0; j < info.getChild_cnt(); j++) {
					// For child_cnt 3 this looks up "<id>_1", "<id>_2" and "<id>_3"; a missing
					// child is skipped and leaves no placeholder row.
					DeviceDisplayConf child = displayDao.getDeviceDisplayConf(info.getDevice_id() + "_" + (j + 1));
					if (child != null) {
						displayList.add(writeData(child));
					}
				}
			}
		}

		V2PageResource<V2DeviceDisplayListResource> result = V2PageResource.createPageResource(displayList, pageMgr);
		// The start index is copied from the filter onto the page result.
		result.setStartIndex(filter.getStartIndex());
		return result;
	}

	/**
	 * Loads one device's stored display settings and returns them in camel case, with the device
	 * id, the list of input sources and the PC-mode flag filled in.
	 */
	private DeviceDisplayConfResource getDisplayInfoFromDB(String deviceId) throws Exception {
		DeviceDisplayConf deviceDisplayConf = displayDao.getDeviceDisplayConf(deviceId);
		DeviceDisplayConfResource displayInfoCamel = DeviceModelConverter.newConvertDisplayInfoToCamelStyle(deviceDisplayConf);
		displayInfoCamel.setDeviceId(deviceId);
		displayInfoCamel.setInputSourceList(RESTDeviceUtils.getInputSourceList());
		// With no input source stored the display counts as being in PC mode.
		boolean isPcMode = true;
		if (displayInfoCamel.getBasicSource() != null) {
			isPcMode = DeviceUtils.checkPcMode(displayInfoCamel.getBasicSource());
		}
		displayInfoCamel.setPcMode(isPcMode);
		return displayInfoCamel;
	}

	/**
	 * Copies the fields the list page shows from one stored row; it is used for parents and
	 * children alike, so it sets neither childCount nor invalidDevice.
	 */
	private V2DeviceDisplayListResource writeData(DeviceDisplayConf info) {
		V2DeviceDisplayListResource resource = new V2DeviceDisplayListResource();
		resource.setCheck("");
		resource.setDeviceId(info.getDevice_id());
		resource.setDeviceName(info.getDevice_name());
		resource.setDeviceType(info.getDevice_type());
		resource.setDeviceTypeVersion(info.getDevice_type_version());
		resource.setDeviceModelName(info.getDevice_model_name());

		// A child shows as powered only when its parent is connected too.
		boolean power = DeviceUtils.isConnected(info.getDevice_id());
		if (power && info.getIs_child() != null && info.getIs_child()) {
			// The parent id is the text before the first underscore; for example "abc_2" checks
			// "abc".
			power = DeviceUtils.isConnected(info.getDevice_id().split("_")[0]);
		}
		resource.setPower(power);
		resource.setErrorFlag(info.getError_flag());
		resource.setMdcUpdateTime(info.getMdc_update_time());
		resource.setBasicVolume(info.getBasic_volume());
		resource.setBasicMute(info.getBasic_mute());
		resource.setBasicSource(info.getBasic_source());
		resource.setBasicPanelStatus(info.getBasic_panel_status());
		resource.setDiagnosisMonitorTemperature(info.getDiagnosis_monitor_temperature());
		resource.setDiagnosisAlarmTemperature(info.getDiagnosis_alarm_temperature());
		resource.setBrightness(info.getPv_brightness());
		resource.setMiscOsd(info.getMisc_osd());
		resource.setPanelOnTime(info.getDiagnosis_panel_on_time());
		resource.setVwtId(info.getVwt_id());
		resource.setWebcam(info.getWebcam());
		resource.setHasChild(info.getHas_child());
		resource.setIsChild(info.getIs_child());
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
