/*
 * Serves the v2 REST device endpoints. Each public method is guarded by a Spring Security
 * authority expression, and most then check access to the given device before they read from the
 * singleton data managers or send a request to devices through the configuration manager. Requests
 * to devices work in two steps: the request method makes a random UUID request id and fills
 * success and fail lists, and a later call with that id reads the answer the device left. Bulk
 * methods catch exceptions per device, so one failure moves only that id to the fail list. Device
 * conversion keeps the chosen type in a static map between its request and result calls, and the
 * exports reuse the paged list methods with a very large page size.
 */
package com.samsung.magicinfo.restapi.device.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.export.PdfBuilder;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.RequestUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.WakeOnLan;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceCode;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceServiceConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSoftwareConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTag;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceGroupInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceTimeConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;
import com.samsung.magicinfo.framework.device.preconfig.entity.DevicePreconfig;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfo;
import com.samsung.magicinfo.framework.device.preconfig.manager.DevicePreconfigInfoImpl;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceWarningRule;
import com.samsung.magicinfo.framework.device.warningRule.manager.DeviceWarningRuleInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ScheduleInfoEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ScheduleAdminEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ProgramGroupInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.service.builder.DeviceVncViewerJnlpStringBuilder;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.exception.ParsingException;
import com.samsung.magicinfo.restapi.common.model.V2CommonBulkResultResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonGroupData;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonStatusResource;
import com.samsung.magicinfo.restapi.common.model.V2CommonUpdateResult;
import com.samsung.magicinfo.restapi.device.model.V2DeletedDevice;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetScanInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceCabinetSendCmdWrapper;
import com.samsung.magicinfo.restapi.device.model.V2DeviceConversion;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDeleteResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceDisplayConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExpireResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFilter;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFlipConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceFlipResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceGeneralConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLedCabinetWithGroupResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLicenseConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceListResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLogFileResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceLogProcess;
import com.samsung.magicinfo.restapi.device.model.V2DeviceNoticeListResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfig;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfigData;
import com.samsung.magicinfo.restapi.device.model.V2DevicePreconfigResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetConfig;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetCopyParam;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetDeleteResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetDeployStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetFilter;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetResource;
import com.samsung.magicinfo.restapi.device.model.V2DevicePresetResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceReqServiceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSaveChannelConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceScheduleInfo;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSecurityConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceServerStatus;
import com.samsung.magicinfo.restapi.device.model.V2DeviceServiceConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSetSboxLayoutResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSoftwareConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceStatusResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSystemSetupConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceSystemUsageResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTag;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagAssignment;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTagResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTimeConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceTypeResource;
import com.samsung.magicinfo.restapi.device.model.V2DeviceVncConf;
import com.samsung.magicinfo.restapi.device.model.V2DeviceWarningRule;
import com.samsung.magicinfo.restapi.device.model.V2DownloadContentResource;
import com.samsung.magicinfo.restapi.device.model.V2FlipResource;
import com.samsung.magicinfo.restapi.device.model.V2RemoteControlIds;
import com.samsung.magicinfo.restapi.device.model.V2ServerConfig;
import com.samsung.magicinfo.restapi.device.model.V2UpcommingExpirySchedule;
import com.samsung.magicinfo.restapi.device.utils.RESTDeviceUtils;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFileResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.rms.model.DeviceDisplayConfResource;
import com.samsung.magicinfo.rms.model.DeviceFilter;
import com.samsung.magicinfo.rms.model.DeviceLedCabinetResource;
import com.samsung.magicinfo.rms.model.GeneralInfoResource;
import com.samsung.magicinfo.rms.service.DeviceService;
import com.samsung.magicinfo.rms.util.DeviceModelConverter;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

/**
 * Devices for the REST v2 API: lists and details, notifications, tags, presets, LED cabinets and
 * external power, log collection, conversions, remote control and the other device requests.
 * Where the v1 device service already does the same work it is handed on to it.
 */
@Service("V2DeviceService")
@Transactional
public class V2DeviceServiceImpl implements V2DeviceService {

	/**
	 * Protected, so a subclass logs under this class's name; the per-device failures below are
	 * logged here with a bracketed tag naming the method and the device id.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(V2DeviceServiceImpl.class);

	/**
	 * Passed as the last argument of the cabinet, display and external power calls to the
	 * configuration manager, and as the key when their results are read back, so a request and its
	 * result lookup use the same value.
	 */
	private static final String ALL_MDC = "ALL_MDC";

	/** Device type chosen for each pending conversion request, by request id. */
	private static final Map<String, String> CONVERSION_TYPES = new ConcurrentHashMap<String, String>();

	/**
	 * The v1 service. Methods that forward to it either return its ResponseBody as it is, or
	 * compare its status with the exact text "Success" to sort ids into success and fail lists.
	 */
	@Autowired
	private DeviceService deviceService;

	/**
	 * Singleton managers fetched once per bean instance; since this is a Spring service bean,
	 * every request through it shares these same instances.
	 */
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	DeviceGroupInfo deviceGroupDao = DeviceGroupInfoImpl.getInstance();
	DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
	/**
	 * The monitoring manager answers connection state and what a device is playing now; getDevice
	 * takes its power flag from here, while most other methods ask DeviceUtils.isConnected.
	 */
	MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
	DevicePreconfigInfo preconfigInfo = DevicePreconfigInfoImpl.getInstance();
	LedCabinetConfManager ledCabinetMgr = LedCabinetConfManagerImpl.getInstance();

	/**
	 * Pages the approved devices the filter finds and expands each parent in place. The page
	 * totals come only from the rows the query returned, while the list can hold more entries,
	 * because the children of a parent are appended right after it.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceListResource> getAllDeviceList(V2DeviceFilter filter, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The filter becomes the SQL condition; search_id is only added when it is not blank, so a
		// blank value does not narrow the query.
		SelectCondition condition = RESTDeviceUtils.makeDeviceListCondition(filter);
		ListManager listMgr = new ListManager(deviceDao, "commonlist");
		listMgr.addSearchInfo("condition", condition);
		if (StringUtils.isNotBlank(filter.getSearchId())) {
			listMgr.addSearchInfo("search_id", filter.getSearchId());
		}
		listMgr.setLstSize(filter.getPageSize());
		// The section names the query the list manager runs; V2dbexecute uses startIndex and
		// pageSize, and the totals it leaves in the page manager are read on the next line.
		listMgr.setSection("getApprovedDeviceListWithFilter");
		List<DeviceGeneralConf> list = listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());
		PageManager pageMgr = listMgr.getPageManager();
		// The content type is set on the response here, although the body itself is written from
		// the returned page by the caller.
		response.setContentType("application/json;charset=UTF-8");

		// A parent's row is followed by one row for each of its children "<parentId>_1" ... that
		// is stored; childCount is the running total of children up to that row.
		List<V2DeviceListResource> deviceList = new ArrayList<V2DeviceListResource>();
		// Worked example: parent A with 2 children followed by parent B with 3 gives A childCount
		// 2 and B childCount 5, while a row without children just repeats the total reached so
		// far; the child entries themselves never get a childCount.
		long totalChildCount = 0;
		for (DeviceGeneralConf info : list) {
			V2DeviceListResource resource = toListResource(info, request);
			if (info.getHas_child() != null && info.getHas_child()) {
				totalChildCount += info.getChild_cnt();
			}
			resource.setChildCount(totalChildCount);
			deviceList.add(resource);
			if (info.getHas_child() != null && info.getHas_child()) {
				for (int j = 0; j < info.getChild_cnt(); j++) {
					// Child ids are the parent id plus "_1" up to "_" and child_cnt, e.g. "P_1"
					// and "P_2" for a count of 2; a child with no stored row is skipped, so fewer
					// entries than child_cnt may follow the parent.
					DeviceGeneralConf child = deviceDao.getDeviceGeneralConf(info.getDevice_id() + "_" + (j + 1), true);
					if (child != null) {
						deviceList.add(toListResource(child, request));
					}
				}
			}
		}
		// The page resource takes its totals from the page manager, not from deviceList.size(), so
		// appended children do not change the total count.
		V2PageResource<V2DeviceListResource> result = V2PageResource.createPageResource(deviceList, pageMgr);
		result.setStartIndex(filter.getStartIndex());
		return result;
	}

	/**
	 * Lists the devices that are not yet approved; rows come back as raw column maps rather than
	 * entities, so each field is cast by hand.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceListResource> getUnapprovedDeviceList(V2DeviceFilter filter) throws Exception {
		// Each "[", "]" and "%" of the search text is prefixed with "^": "50%[a]" becomes
		// "50^%^[a^]". A null search text becomes empty, and the result is upper-cased when it is
		// stored as src_name.
		String searchText = StrUtils.nvl(filter.getSearchText()).replaceAll("\\[", "^[").replaceAll("]", "^]").replaceAll("%", "^%");
		ListManager listMgr = new ListManager(deviceDao, "list");
		// With no sort column or order given, the newest devices come first (create_date,
		// descending).
		listMgr.addSearchInfo("sort", StrUtils.nvl(filter.getSortColumn()).equals("") ? "create_date" : filter.getSortColumn());
		listMgr.addSearchInfo("dir", StrUtils.nvl(filter.getSortOrder()).equals("") ? "desc" : filter.getSortOrder());
		listMgr.addSearchInfo("src_name", searchText.toUpperCase());
		listMgr.setLstSize(filter.getPageSize());
		listMgr.setSection("getNonApprovedDeviceList");
		List<Map<String, Object>> rows = listMgr.V2dbexecute(filter.getStartIndex(), filter.getPageSize());
		PageManager pageMgr = listMgr.getPageManager();

		List<V2DeviceListResource> deviceList = new ArrayList<V2DeviceListResource>();
		for (Map<String, Object> row : rows) {
			V2DeviceListResource resource = new V2DeviceListResource();
			resource.setDeviceId((String) row.get("device_id"));
			resource.setDeviceName((String) row.get("device_name"));
			resource.setDeviceType((String) row.get("device_type"));
			resource.setDeviceModelName((String) row.get("device_model_name"));
			resource.setIpAddress((String) row.get("ip_address"));
			resource.setSerialDecimal((String) row.get("serial_decimal"));
			resource.setCreateDate((Timestamp) row.get("create_date"));
			// Power is the live connection state of the device, not a stored column of the row.
			resource.setPower(DeviceUtils.isConnected((String) row.get("device_id")));
			deviceList.add(resource);
		}
		V2PageResource<V2DeviceListResource> result = V2PageResource.createPageResource(deviceList, pageMgr);
		result.setStartIndex(filter.getStartIndex());
		return result;
	}

	/**
	 * Maps one general-settings row to a list entry and adds live state: connection, current
	 * playback and capture URLs, the preset result counts and the validity of the device code.
	 * Each call makes several more lookups per device, so the cost of a list grows with the page
	 * size and with the children appended.
	 */
	private V2DeviceListResource toListResource(DeviceGeneralConf info, HttpServletRequest request) throws Exception {
		V2DeviceListResource resource = new V2DeviceListResource();
		String deviceId = info.getDevice_id();
		resource.setCheck("");
		resource.setDeviceId(deviceId);
		resource.setDeviceName(info.getDevice_name());
		resource.setDeviceType(info.getDevice_type());
		resource.setDeviceTypeVersion(info.getDevice_type_version());
		resource.setDeviceModelName(info.getDevice_model_name());
		// A child shows as powered only when its parent is connected too.
		boolean power = DeviceUtils.isConnected(deviceId);
		if (power && info.getIs_child() != null && info.getIs_child()) {
			// Child ids look like "parent_n", so the text before the first underscore is the
			// parent id: for "X_3" the connection of "X" is checked. A disconnected child is not
			// checked further, as it is already shown off.
			power = DeviceUtils.isConnected(deviceId.split("_")[0]);
		}
		resource.setPower(power);
		resource.setErrorFlag(info.getError_flag());
		resource.setGroupName(info.getGroup_name());
		// A null group id stays null here, whereas a number becomes its decimal text.
		resource.setGroupPathId(info.getGroup_id() == null ? null : String.valueOf(info.getGroup_id()));
		resource.setIpAddress(info.getIp_address());
		resource.setMacAddress(info.getMac_address());
		resource.setLocation(info.getLocation());
		resource.setScreenSize(info.getScreen_size());
		resource.setScreenRotation(info.getScreen_rotation() == null ? null : String.valueOf(info.getScreen_rotation()));
		// Any rotation other than 0 is reported as portrait; null or 0 is reported as landscape.
		resource.setLandscape(info.getScreen_rotation() != null && info.getScreen_rotation() != 0 ? "portrait" : "landscape");
		resource.setResolution(info.getResolution());
		resource.setFirmwareVersion(info.getFirmware_version());
		resource.setFirmwareIndicators(info.getFirmware_indicators());
		resource.setApplicationVersion(info.getApplication_version());
		resource.setOsImageVersion(info.getOs_image_version());
		resource.setPlayerVersion(info.getPlayer_version());
		resource.setRuleVersion(info.getRule_version());
		resource.setSerialDecimal(info.getSerial_decimal());
		resource.setEwfState(info.getEwf_state());
		resource.setTunnelingServer(info.getTunneling_server());
		resource.setVwtId(info.getVwt_id());
		resource.setWebcam(info.getWebcam());
		resource.setHasChild(info.getHas_child());
		resource.setIsChild(String.valueOf(info.getIs_child()));
		resource.setCreateDate(info.getCreate_date());
		resource.setLastConnectionTime(info.getLast_connection_time());
		resource.setDiskSpaceRepository(info.getDisk_space_repository() == null ? null : String.valueOf(info.getDisk_space_repository()));
		resource.setSupportCabinetSetting(DeviceUtils.isSupported("cabinetSetting", info.getDevice_type()));
		resource.setSupportExternalPower(DeviceUtils.isSupportExternalPower(info.getSupport_flag()));
		resource.setIconErrorSw(info.getIcon_error_sw());
		resource.setIconErrorHw(info.getIcon_error_hw());
		resource.setIconAlarm(info.getIcon_alarm());
		resource.setIconProcessContentDownload(info.getIcon_process_content_download());
		resource.setIconProcessLog(info.getIcon_process_log());
		resource.setIconProcessSwDownload(info.getIcon_process_sw_download());
		resource.setIconMemo(info.getIcon_memo());
		resource.setIconBackup(info.getIcon_backup());

		CurrentPlayingEntity playing = monMgr.getPlayingContent(deviceId);
		// Capture and thumbnail URLs are built from the request's context path and the current
		// playback; a null map leaves both unset.
		HashMap<String, String> status = DeviceUtils.getV2DeviceStatusInfos(request.getContextPath(), info, false, playing, false);
		if (status != null) {
			resource.setCaptureUrl(status.get("captureUrl"));
			resource.setThumbUrl(status.get("thumbUrl"));
		}
		if (playing != null) {
			// The basic source is only filled when something is playing; otherwise it keeps its
			// default.
			resource.setBasicSource(playing.getInputSource());
		}

		Device device = deviceDao.getDeviceMinInfo(deviceId);
		if (device != null && StringUtils.isNotEmpty(device.getPre_config_version())) {
			// For "3;10;2" the version is "3", 10 succeeded and 2 failed. With fewer than three
			// parts only the version is set, and counts that are not numbers make Integer.valueOf
			// throw out of the whole list call.
			String[] temp = device.getPre_config_version().split(";");
			resource.setPreconfigVersion(temp[0]);
			if (temp.length > 2) {
				resource.setPreconfigSuccess(Integer.valueOf(temp[1]));
				resource.setPreconfigFailed(Integer.valueOf(temp[2]));
			}
		}
		DeviceCode deviceCode = deviceDao.getDeviceCode(deviceId);
		if (deviceCode != null) {
			// The flag is inverted: a code that fails its validity check marks the device invalid;
			// with no code row the flag stays unset.
			resource.setInvalidDevice(!deviceCode.checkIs_valid());
		}
		return resource;
	}

	/**
	 * Builds the detail view of one device from its monitoring-view row plus live state, group
	 * path, playback, preset, tags, security locks and the caller's own rights; an unknown id
	 * gives DATA_NOT_FOUND for "deviceId".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceResource getDevice(String deviceId, HttpServletRequest request) throws Exception {
		// The device-level authority check runs before any lookup, so a caller without access
		// learns nothing about whether the device exists.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		Device device = deviceDao.getMonitoringViewDevice(deviceId);
		if (device == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "deviceId");
		}

		V2DeviceResource resource = new V2DeviceResource();
		resource.setDeviceId(device.getDevice_id());
		// String.valueOf gives the text "null" for a null group id or device type version rather
		// than leaving the field null.
		resource.setGroupId(String.valueOf(device.getGroup_id()));
		resource.setIpAddress(device.getIp_address());
		resource.setDeviceName(device.getDevice_name());
		resource.setDeviceType(device.getDevice_type());
		resource.setDeviceTypeVersion(String.valueOf(device.getDevice_type_version()));
		resource.setDeviceModelName(device.getDevice_model_name());
		resource.setSoftwareUpdateVersion(device.getSoftwareUpdateVersion());
		resource.setFirmwareVersion(device.getFirmware_version());
		resource.setApplicationVersion(device.getApplication_version());
		resource.setThirdApplicationVersion(device.getThird_application_version());
		resource.setThirdApplicationLastUpdated(device.getThird_application_last_updated());
		resource.setThirdApplicationLogSize(device.getThird_application_log_size());
		resource.setThirdApplicationUpdateDomain(device.getThird_application_update_domain());
		resource.setDiskSpaceRepository(device.getDisk_space_repository());
		resource.setDiskSpaceAvailable(device.getDisk_space_available());
		resource.setMapLocation(device.getMap_location());
		resource.setLocation(device.getLocation());
		resource.setRmRuleVersion(device.getRm_rule_version());
		resource.setSerialDecimal(device.getSerial_decimal());
		// The decimal serial fills both serial fields of the resource.
		resource.setDeviceSerial(device.getSerial_decimal());
		resource.setCreateDate(device.getCreate_date());
		resource.setLastConnectionTime(device.getLast_connection_time());
		resource.setSupportFlag(device.getSupport_flag());
		resource.setSupportCabinetSetting(DeviceUtils.isSupported("cabinetSetting", device.getDevice_type()));
		resource.setSupportExternalPower(DeviceUtils.isSupportExternalPower(device.getSupport_flag()));
		resource.setHasChild(device.getHas_child());
		resource.setErrorFlag(device.getError_flag());
		resource.setPlayerVersion(device.getPlayer_version());
		resource.setLandscape(device.getScreen_rotation() != null && device.getScreen_rotation() != 0 ? "portrait" : "landscape");
		resource.setCabinetGroupSetting(DeviceUtils.convertCabinetGroupSetting(device.getCabinet_group_layout()));

		// Group names are joined in the order getGroupNamePath returns them, with " > " between:
		// groups Root, Store and Floor give "Root > Store > Floor"; a device without a group gets
		// an empty string.
		List<DeviceGroup> groups = device.getGroup_id() == null ? null : DeviceUtils.getGroupNamePath(device.getGroup_id().intValue());
		StringBuilder groupName = new StringBuilder();
		if (groups != null) {
			for (DeviceGroup group : groups) {
				if (groupName.length() > 0) {
					groupName.append(" > ");
				}
				groupName.append(group.getGroup_name());
			}
		}
		resource.setDeviceGroupName(groupName.toString());

		// The capture shown is the last screen capture, or the powered-off picture.
		List<DeviceMonitoring> monitorings = deviceDao.getMonitoringInfoByDeviceIdList(new String[] {deviceId});
		if (monitorings != null && !monitorings.isEmpty()) {
			HashMap<String, String> status = DeviceUtils.getDeviceStatusInfos(request.getContextPath(), monitorings.get(0), false);
			resource.setCaptureUrl(status.get("captureUrl"));
			resource.setThumbUrl(status.get("thumbUrl"));
		}

		// Here power comes from the monitoring manager. When the device is off and has a last
		// connection time, the difference that getDiffMin computes from that time is added as the
		// disconnected time.
		boolean power = monMgr.isConnected(deviceId);
		resource.setPower(power);
		if (!power && device.getLast_connection_time() != null) {
			resource.setDisconnectedTime(DeviceUtils.getDiffMin(device.getLast_connection_time(), true));
		}

		CurrentPlayingEntity playing = monMgr.getPlayingContent(deviceId);
		if (playing != null) {
			resource.setCurrentChannel(playing.getContentChannel());
			resource.setContentChannel(playing.getContentChannel());
			resource.setInputSource(DeviceUtils.getInputSource(String.valueOf(playing.getInputSource())));
			resource.setContentScheduleName(playing.getProgramName());
			resource.setContentScheduleId(playing.getProgramId());
			resource.setMessageScheduleName(playing.getMessageScheduleName());
			resource.setMessageScheduleId(playing.getMessageScheduleId());
			resource.setMessageScheduleLastModifiedDate(playing.getMessageLastDeployTime());
			resource.setEventScheduleName(playing.getEventScheduleName());
			resource.setEventScheduleId(playing.getEventScheduleId());
			resource.setEventScheduleLastModifiedDate(playing.getEventLastDeployTime());
			// The default flag is read from the program of the current content schedule; any
			// failure, a missing program included, falls back to "N".
			try {
				ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
				resource.setIsDefaultContentSchedule(schInfo.getProgram(playing.getProgramId()).getIs_default());
			} catch (Exception e) {
				resource.setIsDefaultContentSchedule("N");
			}
		}

		// The preset version a device reports is "<version>;<succeeded>;<failed>".
		if (StringUtils.isNotEmpty(device.getPre_config_version())) {
			String[] temp = device.getPre_config_version().split(";");
			DevicePreconfig preconfig = preconfigInfo.getPreconfigByDeviceId(deviceId);
			// The version shows "-" when no preset is mapped to the device, even though the device
			// reported one; the mapped preset itself is attached either way, null included.
			resource.setPreconfigVersion(preconfig == null ? "-" : temp[0]);
			resource.setPreconfig(preconfig);
			if (temp.length > 2) {
				resource.setPreconfigSuccess(Integer.parseInt(temp[1]));
				resource.setPreconfigFailed(Integer.parseInt(temp[2]));
			}
		}

		// The device's tag rows are attached as its data, found by the one-element id array.
		resource.setData(deviceDao.getDeviceAndTagListByDeviceIds(new String[] {deviceId}));
		DeviceCode deviceCode = deviceDao.getDeviceCode(deviceId);
		if (deviceCode != null) {
			resource.setInvalidDevice(!deviceCode.checkIs_valid());
		}
		// The screen monitoring and remote control locks come from the PREMIUM security settings;
		// a device without such settings leaves both unset.
		DeviceSecurityConf security = DeviceSecurityConfManagerImpl.getInstance("PREMIUM").getDeviceSecurityConf(deviceId);
		if (security != null) {
			resource.setScreenMonitoringLock(security.getScreen_monitoring_lock());
			resource.setRemoteControlServerLock(security.getRemote_control_server_lock());
		}

		// These three flags describe the calling user's rights, not the device, so a client can
		// decide which actions to offer on this page.
		resource.setCanReadDevice(SecurityUtils.getUserContainer().checkAuthority("Device Read"));
		resource.setCanWriteDevice(SecurityUtils.getUserContainer().checkAuthority("Device Write"));
		resource.setCanControlDevice(SecurityUtils.getUserContainer().checkAuthority("Device Control"));
		return resource;
	}

	/**
	 * Pages devices in memory: the devices of the given group, of the whole system for a user
	 * whose root group id is 0, or of the user's organization group otherwise; the full list is
	 * loaded before it is sliced.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceScheduleInfo> getDevicesScheduleInfo(int startIndex, int pageSize, String groupId) throws Exception {
		List<Device> devices;
		if (StringUtils.isNotBlank(groupId)) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, Long.valueOf(groupId));
			devices = deviceDao.getDeviceListByGroupId(Long.valueOf(groupId));
		} else {
			User user = SecurityUtils.getUserContainer().getUser();
			devices = user.getRoot_group_id() == 0 ? deviceDao.getDeviceList()
					: deviceGroupDao.getChildDeviceList((int) deviceGroupDao.getOrganGroupIdByName(user.getOrganization()), true);
		}
		List<V2DeviceScheduleInfo> list = new ArrayList<V2DeviceScheduleInfo>();
		// startIndex counts from 1: startIndex 11 with pageSize 10 covers list positions 10 to 19,
		// the end is clipped to the list size, and a start below 1 begins at the first device.
		int end = Math.min(devices.size(), startIndex - 1 + pageSize);
		for (int i = Math.max(startIndex - 1, 0); i < end; i++) {
			V2DeviceScheduleInfo info = new V2DeviceScheduleInfo();
			info.deviceId = devices.get(i).getDevice_id();
			// With no schedule status the content schedule id and name stay null, but the device
			// is still listed.
			ScheduleInfoEntity schedule = monMgr.getScheduleStatus(info.deviceId);
			if (schedule != null) {
				info.contentScheduleId = schedule.getScheduleId();
				info.contentScheduleName = schedule.getScheduleName();
			}
			list.add(info);
		}
		// The total is the full device count, not the size of the slice, so a client can page
		// through the rest.
		V2PageResource<V2DeviceScheduleInfo> result = V2PageResource.createPageResource(list, devices.size());
		result.setStartIndex(startIndex);
		result.setPageSize(pageSize);
		return result;
	}

	/**
	 * The media ("MEDIA") or variable ("VARIABLE") tags set on a device.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2DeviceTag> getTagList(String deviceId, String type) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Variable tags are asked for when type equals "VARIABLE" in any case; any other value,
		// null included, gives media tags.
		List<DeviceTag> tags = deviceDao.getDeviceAndTagListByDeviceIds(new String[] {deviceId}, "VARIABLE".equalsIgnoreCase(type));
		List<V2DeviceTag> list = new ArrayList<V2DeviceTag>();
		for (DeviceTag tag : tags) {
			// Rows without a tag id are skipped, so a device that has no tags of that kind yields
			// an empty list.
			if (tag.getTag_id() == null) {
				continue;
			}
			V2DeviceTag v2 = new V2DeviceTag();
			v2.setDeviceId(tag.getDevice_id());
			v2.setDeviceName(tag.getDevice_name());
			v2.setTagId(tag.getTag_id());
			v2.setTagType(tag.getTag_type());
			v2.setTagName(tag.getTag_name());
			v2.setTagCondition(tag.getTag_condition());
			v2.setTagCondition_id(tag.getTag_condition_id());
			v2.setTagDesc(tag.getTag_desc());
			list.add(v2);
		}
		return list;
	}

	/**
	 * Assigns the tags one device at a time through the v1 service. A device whose answer is not
	 * "Success" goes to the fail list; exceptions from the v1 call are not caught here, so one of
	 * them ends the whole batch.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonBulkResultResource<V2DeviceTagResource, String> assignTag(V2DeviceTagAssignment tagInfo) throws Exception {
		V2CommonBulkResultResource<V2DeviceTagResource, String> result = new V2CommonBulkResultResource<V2DeviceTagResource, String>();
		List<V2DeviceTagResource> successList = new ArrayList<V2DeviceTagResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : tagInfo.getDeviceIds()) {
			ResponseBody body = deviceService.assignTag(deviceId, tagInfo);
			if ("Success".equals(body.getStatus())) {
				// On success the v1 items are taken as a list of tag resources and added in order;
				// the cast is unchecked.
				successList.addAll((List<V2DeviceTagResource>) body.getItems());
			} else {
				failList.add(deviceId);
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Forwarded to the v1 service, which builds the whole response body, status and items
	 * included.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getCabinetList(String deviceId, DeviceFilter devicefilter) {
		return deviceService.getCabinetList(deviceId, devicefilter);
	}

	/**
	 * Forwarded to the v1 service, which applies the cabinet settings and builds the response
	 * body.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public ResponseBody updateCabinetInfo(String deviceId, DeviceLedCabinetResource deviceLedCabinetResource) {
		return deviceService.updateCabinetInfo(deviceId, deviceLedCabinetResource);
	}

	/**
	 * Only the item of a successful v1 answer is returned, cast to the general-info resource; a
	 * null body or any other status becomes a generic internal-server-error exception.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority', 'Device Write Authority')")
	public GeneralInfoResource getRmServerVnc(String deviceId, String command, HttpServletRequest request) throws Exception {
		ResponseBody body = deviceService.getRmServerVnc(deviceId, command, request);
		if (body == null || !"Success".equals(body.getStatus())) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}
		return (GeneralInfoResource) body.getItems();
	}

	/**
	 * Registers a logo or default-content file as customize software; the id of the software is
	 * returned.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public Long uploadCustomizeFile(String softwareType, String softwareName, MultipartFile file) throws Exception {
		return deviceService.uploadCustomizeFile(softwareType, softwareName, file);
	}

	/**
	 * The software id and group id are handed to the v1 service, which publishes the registered
	 * file to that group.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public void publishCustomizeFile(String softwareId, String groupId) throws Exception {
		deviceService.publishCustomizeFile(softwareId, groupId);
	}

	/**
	 * The v1 service stores the uploaded rule file and returns its result string, passed on
	 * unchanged.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public String saveRmRuleFile(MultipartFile file) throws Exception {
		return deviceService.saveRmRuleFile(file);
	}

	/**
	 * Lists the playlists that will soon expire, within the program group of the user's
	 * organization; rows of section checkUpcomingExpiryDatePlaylist come back as Playlist
	 * entities.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2PlaylistResourceResponse> checkUpcomingExpiryDateOnPlaylist(int startIndex, int pageSize, String searchText, String sortColumn,
			String sortOrder) throws Exception {
		PagedListInfo pagedList = noticeList("checkUpcomingExpiryDatePlaylist", programGroupCondition(searchText, sortColumn, sortOrder), startIndex, pageSize);
		List<V2PlaylistResourceResponse> list = new ArrayList<V2PlaylistResourceResponse>();
		List<Playlist> playlists = pagedList.getPagedResultList();
		if (playlists != null) {
			for (Playlist playlist : playlists) {
				V2PlaylistResourceResponse resource = new V2PlaylistResourceResponse();
				resource.setPlaylistId(playlist.getPlaylist_id());
				resource.setPlaylistName(playlist.getPlaylist_name());
				resource.setVersionId(playlist.getVersion_id());
				resource.setPlaylistType(playlist.getPlaylist_type());
				resource.setDeviceType(playlist.getDevice_type());
				resource.setDeviceTypeVersion(playlist.getDevice_type_version());
				resource.setCreatorId(playlist.getCreator_id());
				resource.setGroupId(playlist.getGroup_id());
				resource.setGroupName(playlist.getGroup_name());
				resource.setLastModifiedDate(playlist.getLast_modified_date());
				resource.setTotalSize(playlist.getTotal_size());
				list.add(resource);
			}
		}
		// The page is built from the paged list's totals with the requested start and size.
		return V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceExpireResource> checkUpcomingExpiryDateDevice(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder)
			throws Exception {
		// Rows of this section are raw column maps; toStr keeps missing values null instead of
		// turning them into "null".
		PagedListInfo pagedList = noticeList("getCheckUpcomingExpiryDateDevice", programGroupCondition(searchText, sortColumn, sortOrder), startIndex, pageSize);
		List<V2DeviceExpireResource> list = new ArrayList<V2DeviceExpireResource>();
		List<Map> rows = pagedList.getPagedResultList();
		if (rows != null) {
			for (Map row : rows) {
				V2DeviceExpireResource resource = new V2DeviceExpireResource();
				resource.setDeviceId(toStr(row.get("device_id")));
				resource.setDeviceName(toStr(row.get("device_name")));
				resource.setProgramId(toStr(row.get("program_id")));
				resource.setProgramName(toStr(row.get("program_name")));
				// The program's stop date becomes the device's expiration date, as text.
				resource.setExpirationDate(toStr(row.get("stop_date")));
				list.add(resource);
			}
		}
		return V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2UpcommingExpirySchedule> checkUpcomingExpiryDateOnSchedule(int startIndex, int pageSize, String searchText, String sortColumn,
			String sortOrder) throws Exception {
		// Schedules nearing expiry come back as schedule admin entities of section
		// getCheckUpcomingExpiryDate.
		PagedListInfo pagedList = noticeList("getCheckUpcomingExpiryDate", programGroupCondition(searchText, sortColumn, sortOrder), startIndex, pageSize);
		List<V2UpcommingExpirySchedule> list = new ArrayList<V2UpcommingExpirySchedule>();
		List<ScheduleAdminEntity> schedules = pagedList.getPagedResultList();
		if (schedules != null) {
			for (ScheduleAdminEntity schedule : schedules) {
				V2UpcommingExpirySchedule resource = new V2UpcommingExpirySchedule();
				resource.setProgramId(schedule.getProgram_id());
				resource.setProgramName(schedule.getProgram_name());
				resource.setDeviceType(schedule.getDevice_type());
				resource.setDeviceTypeVersion(schedule.getDevice_type_version() == null ? null : String.valueOf(schedule.getDevice_type_version()));
				resource.setLastModifiedDate(schedule.getModify_date());
				resource.setDownloadStatus(schedule.getPublish_status());
				if (StringUtils.isNotBlank(schedule.getStop_date())) {
					// stop_date is text in yyyy-MM-dd form, parsed to midnight of that day in the
					// server's default time zone; a blank stop date leaves the expiration unset,
					// and text in another form makes parse throw.
					resource.setExpirationDate(new Timestamp(new SimpleDateFormat("yyyy-MM-dd").parse(schedule.getStop_date()).getTime()));
				}
				list.add(resource);
			}
		}
		return V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
	}

	/**
	 * The four device notification lists below share noticePage and differ only in the query
	 * section they run.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceNoticeListResource> checkContent(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder,
			HttpServletResponse response) throws Exception {
		return noticePage("getCheckDeviceListContent", startIndex, pageSize, searchText, sortColumn, sortOrder);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceNoticeListResource> checkSchedule(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder,
			HttpServletResponse response) throws Exception {
		return noticePage("getCheckDeviceListSchedule", startIndex, pageSize, searchText, sortColumn, sortOrder);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceNoticeListResource> checkStorage(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder,
			HttpServletResponse response) throws Exception {
		return noticePage("getCheckDeviceListStorage", startIndex, pageSize, searchText, sortColumn, sortOrder);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceNoticeListResource> checkTimezone(int startIndex, int pageSize, String searchText, String sortColumn, String sortOrder,
			HttpServletResponse response) throws Exception {
		return noticePage("getCheckDeviceListTimezone", startIndex, pageSize, searchText, sortColumn, sortOrder);
	}

	/**
	 * Runs one device notification query limited to the user's organization group, sorted by
	 * device_name unless a column is given, and maps each row to an entry with its live power
	 * state.
	 */
	private V2PageResource<V2DeviceNoticeListResource> noticePage(String section, int startIndex, int pageSize, String searchText, String sortColumn,
			String sortOrder) throws Exception {
		User user = SecurityUtils.getUserContainer().getUser();
		SelectCondition condition = userCondition(searchText, StrUtils.nvl(sortColumn).equals("") ? "device_name" : sortColumn, sortOrder);
		// The organization's device group id narrows the query; userCondition has already set the
		// user, role, search text and sort.
		condition.setOrg_id(deviceGroupDao.getOrganGroupIdByName(user.getOrganization()));
		PagedListInfo pagedList = noticeList(section, condition, startIndex, pageSize);
		List<V2DeviceNoticeListResource> list = new ArrayList<V2DeviceNoticeListResource>();
		List<DeviceGeneralConf> devices = pagedList.getPagedResultList();
		if (devices != null) {
			for (DeviceGeneralConf device : devices) {
				V2DeviceNoticeListResource resource = new V2DeviceNoticeListResource();
				resource.setDeviceId(device.getDevice_id());
				resource.setDeviceName(device.getDevice_name());
				resource.setDeviceType(device.getDevice_type());
				resource.setDeviceTypeVersion(device.getDevice_type_version());
				resource.setDeviceModelName(device.getDevice_model_name());
				resource.setGroupName(device.getGroup_name());
				resource.setIpAddress(device.getIp_address());
				resource.setLastConnectionTime(device.getLast_connection_time());
				resource.setPower(DeviceUtils.isConnected(device.getDevice_id()));
				resource.setDiskSpaceRepository(device.getDisk_space_repository());
				resource.setProgramName(device.getProgram_name());
				resource.setContentName(device.getContent_name());
				list.add(resource);
			}
		}
		return V2PageResource.createPageResource(list, pagedList, startIndex, pageSize);
	}

	/**
	 * A null result from the paged query becomes an empty list with total 0, so callers never meet
	 * a null container; they still check the result list inside it.
	 */
	private PagedListInfo noticeList(String section, SelectCondition condition, int startIndex, int pageSize) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("condition", condition);
		PagedListInfo pagedList = deviceDao.getPagedList(startIndex, pageSize, map, section);
		return pagedList != null ? pagedList : new PagedListInfo(new ArrayList(), 0);
	}

	/**
	 * Builds the condition every list here starts from: the caller's user id and role, the search
	 * text escaped as in the unapproved list (each "[", "]" and "%" gets a "^" prefix), the sort
	 * column as given and ascending order when none is given.
	 */
	private SelectCondition userCondition(String searchText, String sortColumn, String sortOrder) {
		User user = SecurityUtils.getUserContainer().getUser();
		SelectCondition condition = new SelectCondition();
		condition.setUser_id(user.getUser_id());
		condition.setRole_name(user.getRole_name());
		condition.setSrc_name(StrUtils.nvl(searchText).replaceAll("\\[", "^[").replaceAll("]", "^]").replaceAll("%", "^%"));
		condition.setSort_name(sortColumn);
		condition.setOrder_dir(StrUtils.nvl(sortOrder).equals("") ? "asc" : sortOrder);
		return condition;
	}

	// Schedules and playlists belong to program groups: the condition carries the program group of
	// the user's organization.
	private SelectCondition programGroupCondition(String searchText, String sortColumn, String sortOrder) throws Exception {
		User user = SecurityUtils.getUserContainer().getUser();
		ProgramGroupInfo programGroupInfo = ProgramGroupInfoImpl.getInstance();
		SelectCondition condition = userCondition(searchText, sortColumn, sortOrder);
		// The int program group id of the organization is widened to long to fill the org id,
		// which replaces nothing set by userCondition.
		condition.setOrg_id((long) programGroupInfo.getProgramGroupForOrg(user.getOrganization()));
		return condition;
	}

	/**
	 * Keeps null as null and calls toString on anything else, for the raw column maps.
	 */
	private static String toStr(Object value) {
		return value == null ? null : value.toString();
	}

	/**
	 * Sends the network-mode job to each device.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority')")
	public V2CommonUpdateResult networkMode(V2CommonIds param) throws Exception {
		JobManager jobMgr = JobManagerImpl.getInstance();
		V2CommonUpdateResult result = new V2CommonUpdateResult();
		for (String deviceId : param.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				// The current time in milliseconds is the job id, taken again for each device, so
				// devices in one call can get different ids.
				jobMgr.deployNetworkModeJobSchedule(String.valueOf(System.currentTimeMillis()), deviceDao.getDevice(deviceId));
				result.getSuccessList().add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][networkMode] " + deviceId, e);
				result.getFailList().add(deviceId);
			}
		}
		return result;
	}

	/**
	 * Asks the device for its system information and waits up to five seconds for the answer.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceSystemUsageResource deviceUsage(String deviceId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// A disconnected device is rejected as a bad deviceId before any request is sent to it.
		if (!DeviceUtils.isConnected(deviceId)) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "deviceId");
		}
		String requestId = UUID.randomUUID().toString();
		confManager.reqGetSystemInfoFromDevice(deviceId, requestId);
		DeviceSystemInfoConf info = null;
		// Polls once a second, up to five times; the first read follows a one-second sleep, so an
		// answer takes at least one second and the request thread is held for about five at most.
		for (int i = 0; i < 5 && info == null; i++) {
			Thread.sleep(1000L);
			info = confManager.getSystemInfoResultSet(deviceId, requestId, "GET_DEVICE_SYSTEM_INFO_CONF");
		}
		if (info == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "system usage of the device");
		}
		V2DeviceSystemUsageResource resource = new V2DeviceSystemUsageResource();
		resource.setDeviceId(deviceId);
		resource.setCpuUsage(info.getCpu_usage());
		resource.setRamUsage(info.getRam_usage());
		resource.setNetworkUsage(info.getNetwork_usage());
		resource.setDiskSpaceUsage(info.getDisk_space_usage());
		resource.setDiskSpaceAvailable(info.getDisk_space_available());
		resource.setSystemTime(info.getSystem_time());
		return resource;
	}

	/**
	 * Deploys again the content schedule and the message schedule the device has; the ids of the
	 * schedules sent are returned.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Schedule Write Authority', 'Device Write Authority')")
	public V2CommonIds deploySchedule(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Without a schedule status the device is reported as not found; a status whose schedule
		// and message ids are both null gives an empty id list.
		ScheduleInfoEntity schedule = monMgr.getScheduleStatus(deviceId);
		if (schedule == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "schedule of the device");
		}
		List<String> ids = new ArrayList<String>();
		if (schedule.getScheduleId() != null) {
			// The content schedule is deployed again with the version the status holds, before the
			// message schedule.
			ScheduleInfoImpl.getInstance().deploySchedule(deviceId, schedule.getScheduleId(), schedule.getScheduleVersion());
			ids.add(schedule.getScheduleId());
		}
		if (schedule.getMessageId() != null) {
			MessageInfo msgInfo = MessageInfoImpl.getInstance();
			msgInfo.deployMessage(deviceId, schedule.getMessageId(), schedule.getMessageVersion());
			ids.add(schedule.getMessageId());
		}
		V2CommonIds result = new V2CommonIds();
		result.setIds(ids);
		return result;
	}

	/**
	 * Sorts the ids by live connection state only; an unknown id is not connected, so it lands in
	 * the fail list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonUpdateResult isConnected(V2CommonIds param) throws Exception {
		V2CommonUpdateResult result = new V2CommonUpdateResult();
		for (String deviceId : param.getIds()) {
			if (DeviceUtils.isConnected(deviceId)) {
				result.getSuccessList().add(deviceId);
			} else {
				result.getFailList().add(deviceId);
			}
		}
		return result;
	}

	/**
	 * What the cabinet layout editor needs to sign in for the device: user, token, password and
	 * the device's group.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceSetSboxLayoutResource setSboxLayout(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// A disconnected device cannot open the editor, so the call ends with the connect-failure
		// error before any token is issued.
		if (!DeviceUtils.isConnected(deviceId)) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_ALL_DEVICE_CONNECT_FAIL);
		}
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String loginId = userContainer.getUser().getUser_id();
		// A new token is issued for the current user under the PREMIUM name; the password returned
		// is derived by the encryption manager from the login id and this token.
		String token = TokenRegistry.getTokenRegistry().issueToken(loginId, userContainer, "PREMIUM");
		V2DeviceSetSboxLayoutResource resource = new V2DeviceSetSboxLayoutResource();
		resource.setUserId(loginId);
		resource.setToken(token);
		resource.setUserPassword(EncryptionManagerImpl.getInstance().getEncryptionPassword(loginId, token));
		// The editor path is "/", the layoutauthor.context setting, then "/index.jsp"; an unset
		// setting gives "//index.jsp".
		resource.setLayoutAuthorPath("/" + StrUtils.nvl(CommonConfig.get("layoutauthor.context")) + "/index.jsp");
		resource.setLanguage(String.valueOf(SecurityUtils.getLocale()));
		resource.setDeviceGroupId(deviceDao.getDeviceGroupIdByDeviceId(deviceId));
		return resource;
	}

	/**
	 * Writes the viewer launch file (JNLP) for a VNC session with the device to the response.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority')")
	public void deviceVnc(String deviceId, V2DeviceVncConf param, HttpServletRequest request, HttpServletResponse response) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		Device device = deviceDao.getDevice(deviceId);
		if (device == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "deviceId");
		}
		String passwordParam = "";
		// The PASSWORD parameter line is only added when the device has a VNC password, and its
		// value is XML-escaped like the other values put into the JNLP text.
		if (StringUtils.isNotEmpty(device.getVnc_password())) {
			passwordParam = "       <param name='PASSWORD' value='" + StringEscape(device.getVnc_password()) + "'>\n";
		}
		// A newly issued token, Base64-encoded, becomes a path segment of the URL from which the
		// viewer loads its files.
		String urlToken = Base64.encode(SecurityUtils.issueToken().getBytes());
		String serverUrlPath = RequestUtils.getWebUrl(request) + "/uploader/" + urlToken + "/jnlp/";
		// The file name carries the time to the second: "VncViewer_", fourteen digits of
		// yyyyMMddHHmmss, then ".jnlp".
		String jnlpFileName = "VncViewer_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jnlp";
		// Width and height come from the request, else from the VNC_VIEWER_WIDTH and
		// VNC_VIEWER_HEIGHT settings, else default to 1500 by 800.
		String width = StringUtils.isNotBlank(param.getBrowserWidth()) ? param.getBrowserWidth() : StrUtils.nvl(CommonConfig.get("VNC_VIEWER_WIDTH"));
		String height = StringUtils.isNotBlank(param.getBrowserHeight()) ? param.getBrowserHeight() : StrUtils.nvl(CommonConfig.get("VNC_VIEWER_HEIGHT"));
		String jnlp = new DeviceVncViewerJnlpStringBuilder().addServerUrlPath(StringEscape(serverUrlPath))
				.addJnlpFilename(jnlpFileName).addBrowserWidth(StringEscape(width.equals("") ? "1500" : width))
				.addBrowserHeight(StringEscape(height.equals("") ? "800" : height)).addDeviceId(StringEscape(deviceId))
				.addTunnelingIp(StringEscape(StrUtils.nvl(device.getTunneling_server()))).addJnlpPasswordParam(passwordParam).build();

		// The JNLP media type and the attachment disposition make the browser save or launch the
		// file instead of showing it.
		response.setContentType("application/x-java-jnlp-file");
		response.setHeader("Content-Disposition", "attachment; filename=" + jnlpFileName + ";");
		OutputStream out = response.getOutputStream();
		out.write(jnlp.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/**
	 * commons-lang escapeXml escapes the characters &, <, >, double quote and apostrophe, so an
	 * inserted value cannot end the single-quoted attributes of the JNLP text; a null value stays
	 * null.
	 */
	private static String StringEscape(String value) {
		return StringEscapeUtils.escapeXml(value);
	}

	/**
	 * Asks the device for the settings of the given cabinets under a new request id, which
	 * getCabinetInfo then uses to read the answer. Only an exception from the request marks the
	 * device as failed.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<String, String> reqCabinetMdc(String deviceId, V2CommonIds param) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		String requestId = UUID.randomUUID().toString();
		try {
			confManager.reqGetCabinetConfFromDevice(deviceId, param.getIds(), requestId, ALL_MDC);
			resource.setSuccessList(new ArrayList<String>(Arrays.asList(deviceId)));
			resource.setFailList(new ArrayList<String>());
			// The request id is only set on success; a failed request leaves it unset and puts the
			// device in the fail list.
			resource.setRequestId(requestId);
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][reqCabinetMdc] " + deviceId, e);
			resource.setSuccessList(new ArrayList<String>());
			resource.setFailList(new ArrayList<String>(Arrays.asList(deviceId)));
		}
		return resource;
	}

	/**
	 * Reads the cabinet answer stored under the request id. A null result puts the device in the
	 * fail list, while an empty result gives two empty lists.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<V2DeviceLedCabinetResource, String> getCabinetInfo(String deviceId, String requestId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2CommonBulkResultResource<V2DeviceLedCabinetResource, String> result = new V2CommonBulkResultResource<V2DeviceLedCabinetResource, String>();
		List<V2DeviceLedCabinetResource> successList = new ArrayList<V2DeviceLedCabinetResource>();
		List<String> failList = new ArrayList<String>();
		List<LedCabinet> cabinets = confManager.getCabinetConfResultSet(deviceId, requestId, "GET_LED_CABINET_CONF", ALL_MDC);
		if (cabinets == null) {
			failList.add(deviceId);
		} else {
			for (LedCabinet cabinet : cabinets) {
				successList.add(V2DeviceLedCabinetFactory.v2DeviceLedCabinetResourceBuilder(cabinet));
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Reads the external power answer for the request id made by reqExternalPowerMdc; it is looked
	 * up with the same GET_LED_CABINET_CONF result type and the same ALL_MDC key as the cabinets.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<V2DeviceExternalPowerResource, String> getExternalPowerInfo(String deviceId, String requestId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2CommonBulkResultResource<V2DeviceExternalPowerResource, String> result = new V2CommonBulkResultResource<V2DeviceExternalPowerResource, String>();
		List<V2DeviceExternalPowerResource> successList = new ArrayList<V2DeviceExternalPowerResource>();
		List<String> failList = new ArrayList<String>();
		V2DeviceExternalPowerResource power = confManager.getExternalPowerConfResultSet(deviceId, requestId, "GET_LED_CABINET_CONF", ALL_MDC);
		if (power == null) {
			failList.add(deviceId);
		} else {
			successList.add(power);
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonUpdateResult saveExpiration(V2DeviceLicenseConf param) throws Exception {
		V2CommonUpdateResult result = new V2CommonUpdateResult();
		for (String deviceId : param.getDeviceIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				// The device is passed both as a one-element array and as the single id.
				DeviceUtils.changeExpiration(new String[] {deviceId}, deviceId, param.getCalDate());
				result.getSuccessList().add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][saveExpiration] " + deviceId, e);
				result.getFailList().add(deviceId);
			}
		}
		return result;
	}

	/**
	 * Sets the schedule channel each device plays.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonBulkResultResource<String, String> saveChannel(V2DeviceSaveChannelConf param, HttpServletRequest request) throws Exception {
		V2CommonBulkResultResource<String, String> result = new V2CommonBulkResultResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		// One request id covers all devices of this call.
		String requestId = UUID.randomUUID().toString();
		for (String deviceId : param.getDeviceIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				// A new display settings object carries only the device id and the schedule
				// channel.
				DeviceDisplayConf info = new DeviceDisplayConf();
				info.setDevice_id(deviceId);
				info.setChkSchChannel(param.getChannelNo());
				confManager.reqSetDisplayToDevice(info, requestId, ALL_MDC);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][saveChannel] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Starts (status INIT or START) or ends (END) log collection with a category script on the
	 * device, or with a request id tells whether the device has answered.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonStatusResource logProcess(String deviceId, V2DeviceLogProcess param, HttpServletRequest request) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2CommonStatusResource result = new V2CommonStatusResource();

		// With a request id the call only polls: the stored result for that id is returned,
		// falling back to "WAITING", and no log state changes.
		if (StringUtils.isNotBlank(param.getRequestId())) {
			result.setId(param.getRequestId());
			result.setStatus(StrUtils.nvl(confManager.GetDeviceLogProcessingResultSet(deviceId, param.getRequestId()), "WAITING"));
			return result;
		}

		String script = param.getScript();
		String type = logType(script);
		// "END", in any case, only marks the current record of the script as ended. Any other
		// status, none included, restarts collection: the old record of the script is deleted and
		// a new INIT record stored.
		if ("END".equalsIgnoreCase(param.getStatus())) {
			deviceDao.updateDeviceLogProcessStatus(deviceId, type, script, "END");
		} else {
			// Duration, packet size and diagnostic version that are empty or not plain digits
			// become 0: "30" gives 30 and "30s" gives 0. The commons-lang isNumeric accepts an
			// empty string, so emptiness is checked as well, and digits beyond the int range make
			// parseInt throw.
			int duration = StringUtils.isNumeric(param.getDuration()) && StringUtils.isNotEmpty(param.getDuration()) ? Integer.parseInt(param.getDuration()) : 0;
			int packetSize = StringUtils.isNumeric(param.getPacketSize()) && StringUtils.isNotEmpty(param.getPacketSize()) ? Integer.parseInt(param.getPacketSize()) : 0;
			int diagnosticVersion = StringUtils.isNumeric(param.getSmartDiagnosticVersion()) && StringUtils.isNotEmpty(param.getSmartDiagnosticVersion())
					? Integer.parseInt(param.getSmartDiagnosticVersion()) : 0;
			// The new record's token is the current time as fourteen digits of yyyyMMddHHmmss.
			String token = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			deviceDao.deleteDeviceLogProcessInfoByDeviceId(deviceId, script);
			deviceDao.addDeviceLogProcessInfo(deviceId, type, script, "INIT", new Timestamp(System.currentTimeMillis()), duration, packetSize, token,
					diagnosticVersion);
		}

		// The device is told to start or end under a new request id, returned for polling. The
		// status is "fail" when the device is not connected or the manager refuses, and the
		// database record has already been changed above by then.
		String requestId = UUID.randomUUID().toString();
		result.setId(requestId);
		if (DeviceUtils.isConnected(deviceId) && confManager.setDeviceLogProcessing(deviceId, script, requestId)) {
			result.setStatus("success");
		} else {
			result.setStatus("fail");
		}
		return result;
	}

	// The kind of log a category script collects, as the device log upload names it.
	private static String logType(String script) {
		// Matching ignores case, so "WPLAYER" gives wplayer; an unknown or null script gives
		// platform.
		if ("wplayer".equalsIgnoreCase(script) || "wplayer_api_nopswd".equalsIgnoreCase(script)) {
			return "wplayer";
		}
		if ("third_application_nopswd".equalsIgnoreCase(script)) {
			return "third_application";
		}
		return "platform";
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeletedDevice clearCollected(String deviceId, String script) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2DeletedDevice result = new V2DeletedDevice();
		result.setDeviceId(deviceId);
		// The device's log folder is the device id under CONTENTS_HOME/device_log.
		File folder = SecurityUtils.getSafeFile(deviceLogHome() + File.separator + deviceId);
		for (DeviceLogCollectEntity entity : deviceDao.getDeviceLogProcessInfo(deviceId)) {
			// A null script clears every collected log of the device; otherwise only the records
			// of that category script and their files go, each file deleted before its record.
			if (script == null || script.equals(entity.getCategory_script())) {
				DeviceUtils.deleteLogFile(folder, entity.getType(), entity.getFile_name());
				deviceDao.deleteDeviceLogProcessInfoByDeviceId(deviceId, entity.getCategory_script());
			}
		}
		// The result is success whenever no exception was thrown, even when no record matched.
		result.setResult("success");
		return result;
	}

	/**
	 * The log files collected from the device. While a collection is still running only the files
	 * already complete (10 MB parts) are listed.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2DeviceLogFileResource> getLogCollected(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		List<V2DeviceLogFileResource> list = new ArrayList<V2DeviceLogFileResource>();
		List<DeviceLogCollectEntity> entities = deviceDao.getDeviceLogProcessInfo(deviceId);
		if (entities == null || entities.isEmpty()) {
			return list;
		}
		// Only the first record's status decides whether collection has ended, even when the
		// device has records for several scripts.
		boolean ended = "END".equalsIgnoreCase(entities.get(0).getStatus());
		File folder = SecurityUtils.getSafeFile(deviceLogHome() + File.separator + deviceId);
		// A missing folder makes listFiles return null, which gives an empty list.
		File[] files = folder.listFiles();
		if (files == null) {
			return list;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
		for (File file : files) {
			String name = file.getName();
			// The two diagnosis key files in the folder are never listed, whether collection has
			// ended or not.
			if (DiagnosisConstants.key.equalsIgnoreCase(name)
					|| DiagnosisConstants.diagnosticKey.equalsIgnoreCase(name)) {
				continue;
			}
			// 10 * 1024 * 1024 is 10,485,760 bytes; while collection runs, smaller files are left
			// out, e.g. a 3 MB file shows only after the END status.
			if (!ended && file.length() < 10 * 1024 * 1024) {
				continue;
			}
			V2DeviceLogFileResource resource = new V2DeviceLogFileResource();
			resource.setFileName(name);
			resource.setModifiedDate(df.format(new Date(file.lastModified())));
			resource.setSize(file.length());
			list.add(resource);
		}
		return list;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public void logDownload(String deviceId, String script, String fileName, HttpServletRequest request, HttpServletResponse response) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// The path is built from the device folder and the requested name and passed through the
		// directory traversal checker, with the caller's address, before the file is opened.
		String path = SecurityUtils.directoryTraversalChecker(deviceLogHome() + File.separator + deviceId + File.separator + fileName, request.getRemoteAddr());
		sendFile(SecurityUtils.getSafeFile(path), response);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public void customizeDownload(String filePath, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Files are served relative to UPLOAD_HOME, whose forward slashes are turned into the
		// platform separator first.
		String home = CommonConfig.get("UPLOAD_HOME").replace('/', File.separatorChar);
		String path = SecurityUtils.directoryTraversalChecker(home + File.separator + filePath, request.getRemoteAddr());
		sendFile(SecurityUtils.getSafeFile(path), response);
	}

	/**
	 * CONTENTS_HOME with its forward slashes made platform separators, followed by the device_log
	 * folder.
	 */
	private static String deviceLogHome() throws ConfigException {
		return CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "device_log";
	}

	/**
	 * A missing path or a directory is reported as file not found. The name in the header is
	 * URL-encoded, so a space shows as "+", and the length is set from the file size before the
	 * bytes are copied.
	 */
	private static void sendFile(File file, HttpServletResponse response) throws Exception {
		if (file == null || !file.isFile()) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "file");
		}
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(file.getName(), "UTF-8") + ";");
		response.setContentLengthLong(file.length());
		Files.copy(file.toPath(), response.getOutputStream());
		response.getOutputStream().flush();
	}

	/**
	 * Returns null when the device has no warning rule; the mapping is the warning service's own.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceWarningRule getWarningRuleInfo(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		DeviceWarningRule rule = DeviceWarningRuleInfoImpl.getInstance().getWarningRuleByDeviceId(deviceId);
		return rule == null ? null : V2DeviceWarningServiceImpl.toV2Rule(rule);
	}

	/**
	 * Devices that can change their player type: S, W and Lite players.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2CommonUpdateResult getDeviceInfo(V2CommonIds param) throws Exception {
		V2CommonUpdateResult result = new V2CommonUpdateResult();
		for (String deviceId : param.getIds()) {
			// An unknown id fails like a device whose type cannot be converted.
			Device device = deviceDao.getDeviceMinInfo(deviceId);
			if (device != null && CONVERTIBLE_TYPES.contains(device.getDevice_type())) {
				result.getSuccessList().add(deviceId);
			} else {
				result.getFailList().add(deviceId);
			}
		}
		return result;
	}

	/**
	 * Order matters: the conversion type index picks from this list, so reordering it changes what
	 * each index means.
	 */
	private static final List<String> CONVERTIBLE_TYPES = Arrays.asList(DeviceUtils.S_PLAYER, DeviceUtils.L_PLAYER, DeviceUtils.W_PLAYER);

	/**
	 * Asks the devices to answer (their general information) and issues the request id with which
	 * the conversion to the chosen type (0 S, 1 Lite, 2 W player) is then done.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceReqServiceResource<String, String> requestDeviceConversion(V2DeviceConversion param) throws Exception {
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		String requestId = UUID.randomUUID().toString();
		// A missing or non-numeric type gives -1, and an index outside 0 to 2, e.g. "5", fails
		// too; either way every device is failed. "1" picks the second entry, L_PLAYER.
		int typeIndex = StringUtils.isNumeric(param.getType()) && StringUtils.isNotEmpty(param.getType()) ? Integer.parseInt(param.getType()) : -1;
		for (String deviceId : param.getDeivceIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				if (typeIndex < 0 || typeIndex >= CONVERTIBLE_TYPES.size() || !DeviceUtils.isConnected(deviceId)) {
					failList.add(deviceId);
					continue;
				}
				// Each connected device is asked for its general information under the shared
				// request id; its answer is what getDeviceConversionResult waits for.
				confManager.reqGetGeneralFromDevice(deviceId, requestId);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][requestDeviceConversion] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		// The chosen type is stored under the request id only when some device succeeded, and only
		// then is the id returned; success implies the index passed the range check, so the get
		// below cannot go out of range.
		if (!successList.isEmpty()) {
			CONVERSION_TYPES.put(requestId, CONVERTIBLE_TYPES.get(typeIndex));
			resource.setRequestId(requestId);
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public List<V2CommonStatusResource> getDeviceConversionResult(V2DeviceReqServiceConf param) throws Exception {
		// An unknown request id, or one already finished and removed, is rejected as invalid.
		String type = CONVERSION_TYPES.get(param.getRequestId());
		if (type == null) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "requestId");
		}
		List<V2CommonStatusResource> list = new ArrayList<V2CommonStatusResource>();
		boolean pending = false;
		for (String deviceId : param.getDeviceIds()) {
			V2CommonStatusResource status = new V2CommonStatusResource();
			status.setId(deviceId);
			// A device that has not yet answered the general request is waiting; once it has
			// answered, its stored type is overwritten with the chosen one and saved.
			if (confManager.getGeneralResultSet(deviceId, param.getRequestId()) == null) {
				status.setStatus("waiting");
				pending = true;
			} else {
				Device device = deviceDao.getDevice(deviceId);
				device.setDevice_type(type);
				status.setStatus(deviceDao.setDevice(device) ? "success" : "fail");
			}
			list.add(status);
		}
		// The entry is removed only when no listed device is waiting, so clients poll with the
		// same id until all have answered; any later call with it is then rejected.
		if (!pending) {
			CONVERSION_TYPES.remove(param.getRequestId());
		}
		return list;
	}

	/**
	 * Sets one display value (power, panel, safety lock, remote lock, input source, schedule
	 * channel, volume or mute) on each device.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority', 'Device Write Authority')")
	public V2DeviceReqServiceResource quickControl(List<String> deviceIds, String menu, String value, String productType) throws Exception {
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		String requestId = UUID.randomUUID().toString();
		for (String deviceId : deviceIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				DeviceDisplayConf info = new DeviceDisplayConf();
				info.setDevice_id(deviceId);
				// nvl turns a null menu into an empty string, which falls to the default branch.
				switch (StrUtils.nvl(menu)) {
					case "power":
						info.setBasic_power(value);
						break;
					case "panel":
						// Values of every menu but power must parse as a long: "abc" throws
						// NumberFormatException, which moves only this device to the fail list.
						info.setBasic_panel_status(Long.valueOf(value));
						break;
					case "safety":
						info.setMnt_safety_lock(Long.valueOf(value));
						break;
					case "remote":
						info.setMisc_remocon(Long.valueOf(value));
						break;
					case "save_source":
						info.setBasic_source(Long.valueOf(value));
						break;
					case "save_sch_channel":
						info.setChkSchChannel(Long.valueOf(value));
						break;
					case "save_sound":
						info.setBasic_volume(Long.valueOf(value));
						break;
					case "save_mute":
						info.setBasic_mute(Long.valueOf(value));
						break;
					default:
						// An unknown menu throws RestServiceException, which the catch below
						// rethrows, so it ends the whole call rather than failing one device.
						throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "menu");
				}
				// Powering on with value "1" also sends a Wake-on-LAN packet to the device's
				// stored IP address and subnet mask, before the display request.
				if ("power".equals(menu) && "1".equals(value)) {
					Device device = deviceDao.getDeviceMinInfo(deviceId);
					new WakeOnLan().wol(device.getIp_address(), device.getSubnet_mask(), deviceId);
				}
				confManager.reqSetDisplayToDevice(info, requestId, ALL_MDC);
				// After a power-off request the device is marked disconnected at once.
				if ("power".equals(menu) && "0".equals(value)) {
					DeviceUtils.setDisconnected(deviceId);
				}
				successList.add(deviceId);
			} catch (RestServiceException e) {
				throw e;
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][quickControl] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		// The request id is returned even when every device failed.
		resource.setRequestId(requestId);
		return resource;
	}

	/**
	 * Download progress of the contents of the content ("content") or event ("event") schedule the
	 * device has.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ResponseBody getContentsDownloadStatus(String deviceId, String scheduleType) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("device_id", deviceId);
		condition.put("dir", "asc");
		condition.put("sort", "content_name");
		// The program id of the device picks its schedule; the last deploy date of that program,
		// when present, is passed as stop_date in yyyy-MM-dd form.
		String programId = deviceDao.getProgramIdByDeviceId(deviceId);
		if (programId != null) {
			ProgramEntity program = scheduleDao.getProgram(programId);
			if (program != null && program.getLastdeploy_date() != null) {
				condition.put("stop_date", new SimpleDateFormat("yyyy-MM-dd").format(program.getLastdeploy_date()));
			}
		}
		condition.put("program_id", programId);

		// Only the first 1000 rows are fetched. "event" in any case selects the event schedule
		// query; anything else, null included, selects the content one.
		List<DownloadContentEntity> rows = "event".equalsIgnoreCase(scheduleType)
				? scheduleDao.getDownloadStatusForEventSchedule(0, 1000, condition)
				: scheduleDao.getDownloadStatusForContentSchedule(0, 1000, condition);
		List<V2DownloadContentResource> list = new ArrayList<V2DownloadContentResource>();
		if (rows != null) {
			for (DownloadContentEntity row : rows) {
				V2DownloadContentResource resource = new V2DownloadContentResource();
				resource.setContentId(row.getContent_id());
				resource.setContentName(row.getContent_name());
				resource.setTotalSize(row.getTotal_size());
				// A null progress shows as "0%".
				resource.setProgress(row.getProgress() != null ? row.getProgress() : "0%");
				resource.setIsRuleset(row.getIs_ruleset());
				list.add(resource);
			}
		}
		ResponseBody responseBody = new ResponseBody();
		responseBody.setItems(list);
		// The total is the size of the list built here, so it never exceeds the 1000 rows fetched.
		responseBody.setTotalCount(list.size());
		return responseBody;
	}

	/**
	 * Deletes one device at a time through the v1 service; a failure carries the v1 error message
	 * or the exception message as its reason.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Delete Authority')")
	public V2DeviceDeleteResource deleteDevice(List<String> deviceIds, HttpServletRequest request, HttpServletResponse response) throws Exception {
		V2DeviceDeleteResource result = new V2DeviceDeleteResource();
		List<V2DeletedDevice> successList = new ArrayList<V2DeletedDevice>();
		List<V2DeletedDevice> failList = new ArrayList<V2DeletedDevice>();
		for (String deviceId : deviceIds) {
			V2DeletedDevice deleted = new V2DeletedDevice();
			deleted.setDeviceId(deviceId);
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				ResponseBody body = deviceService.deleteDevice(deviceId);
				if ("Success".equals(body.getStatus())) {
					deleted.setResult("success");
					successList.add(deleted);
					// A success skips the failure lines below.
					continue;
				}
				deleted.setReason(body.getErrorMessage());
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][deleteDevice] " + deviceId, e);
				deleted.setReason(e.getMessage());
			}
			deleted.setResult("failure");
			failList.add(deleted);
		}
		// Every requested id is echoed back next to the success and fail lists.
		result.setDeviceIds(deviceIds);
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Pages the presets visible at the user's root group, newest update first unless a sort is
	 * given, with each preset's device groups and deploy counts.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DevicePreconfigResource> getPresetList(V2DevicePresetFilter filter) throws Exception {
		User user = SecurityUtils.getUserContainer().getUser();
		SelectCondition condition = userCondition(filter.getSearchText(), StrUtils.nvl(filter.getSortColumn()).equals("") ? "update_time" : filter.getSortColumn(),
				StrUtils.nvl(filter.getSortOrder()).equals("") ? "desc" : filter.getSortOrder());
		condition.setStart_index(filter.getStartIndex());
		condition.setPage_size(filter.getPageSize());
		// The user's root group id serves as the organization of the query.
		condition.setOrg_id(user.getRoot_group_id());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("condition", condition);
		PagedListInfo pagedList = preconfigInfo.getPagedList(filter.getStartIndex(), filter.getPageSize(), map, "getPreconfigList");

		List<V2DevicePreconfigResource> list = new ArrayList<V2DevicePreconfigResource>();
		List<DevicePreconfig> preconfigs = pagedList.getPagedResultList();
		for (DevicePreconfig preconfig : preconfigs) {
			V2DevicePreconfigResource resource = new V2DevicePreconfigResource();
			resource.setPreconfigId(preconfig.getPreconfig_id());
			resource.setName(preconfig.getName());
			resource.setVersion(preconfig.getVersion());
			resource.setDescription(preconfig.getDescription());
			resource.setCreateDate(preconfig.getCreate_date());
			resource.setUpdateTime(preconfig.getUpdate_time());
			resource.setOrganizationId(preconfig.getOrganization_id());
			// Organization id 0 is shown as "Common"; any other id shows its organization name.
			resource.setOrganizationName(preconfig.getOrganization_id() != null && preconfig.getOrganization_id() == 0 ? "Common" : preconfig.getOrganization_name());
			List<String> groupIds = new ArrayList<String>();
			for (Map<String, Object> group : preconfigInfo.getGroupMappingByPreconfig(preconfig.getPreconfig_id())) {
				groupIds.add(toStr(group.get("device_group_id")));
			}
			resource.setDeviceGroupIds(groupIds);
			// Counts the deploy rows whose status is SUCCESS against all rows: 3 SUCCESS rows out
			// of 5 gives completed 3 and total 5.
			long completed = 0;
			List<Map<String, Object>> statuses = preconfigInfo.getDeployStatusByPreconfigId(preconfig.getPreconfig_id());
			for (Map<String, Object> status : statuses) {
				if ("SUCCESS".equals(status.get("status"))) {
					completed++;
				}
			}
			resource.setCompletedDeployCount(completed);
			resource.setTotalDeployCount((long) statuses.size());
			list.add(resource);
		}
		return V2PageResource.createPageResource(list, pagedList, filter.getStartIndex(), filter.getPageSize());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DevicePresetResource preconfigitems(String presetId) throws Exception {
		DevicePreconfig preconfig = preconfigInfo.getPreconfigInfo(presetId);
		if (preconfig == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "presetId");
		}
		V2DevicePresetResource resource = new V2DevicePresetResource();
		List<V2CommonGroupData> groups = new ArrayList<V2CommonGroupData>();
		// Each mapped device group becomes an id and name; a null group id would make Long.valueOf
		// throw.
		for (Map<String, Object> group : preconfigInfo.getGroupMappingByPreconfig(presetId)) {
			V2CommonGroupData data = new V2CommonGroupData();
			data.setGroupId(Long.valueOf(toStr(group.get("device_group_id"))));
			data.setGroupName(toStr(group.get("group_name")));
			groups.add(data);
		}
		resource.setGroupMapping(groups);
		List<V2DeviceServiceConf> services = new ArrayList<V2DeviceServiceConf>();
		for (DeviceServiceConf service : preconfigInfo.getServiceConfigInfo(presetId)) {
			// Service entries are copied field by field by name through convert.
			services.add(convert(service, V2DeviceServiceConf.class));
		}
		resource.setDeviceServiceConfs(services);
		// Each part of the stored device control is wrapped only when present; the general
		// settings are not part of this view.
		DeviceControl control = preconfig.getDevice_control();
		if (control != null) {
			if (control.getDisplay() != null) {
				resource.setDisplay(new V2DeviceDisplayConf(control.getDisplay()));
			}
			if (control.getTime() != null) {
				resource.setTime(new V2DeviceTimeConf(control.getTime()));
			}
			if (control.getSetup() != null) {
				resource.setSetup(new V2DeviceSystemSetupConf(control.getSetup()));
			}
			if (control.getSecurity() != null) {
				resource.setSecurity(new V2DeviceSecurityConf(control.getSecurity()));
			}
		}
		// serverConfig is true only when preconfig.server.enable reads "true" in any case; unset
		// gives false.
		resource.setServerConfig(Boolean.valueOf(StrUtils.nvl(CommonConfig.get("preconfig.server.enable"))));
		return resource;
	}

	/**
	 * A new preset gets a random UUID id and version 1; its organization is the given one or else
	 * the caller's root group id.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DevicePresetResource savePreconfig(@Valid V2DevicePreconfigData data) throws Exception {
		DevicePreconfig preconfig = new DevicePreconfig();
		preconfig.setPreconfig_id(UUID.randomUUID().toString());
		preconfig.setVersion(1L);
		preconfig.setOrganization_id(data.getOrganizationId() != null ? data.getOrganizationId() : SecurityUtils.getUserContainer().getUser().getRoot_group_id());
		return storePreconfig(preconfig, data, true);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DevicePresetResource editPreconfig(@Valid V2DevicePreconfigData data, String preconfigId) throws Exception {
		DevicePreconfig preconfig = preconfigInfo.getPreconfigInfo(preconfigId);
		if (preconfig == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "presetId");
		}
		// Each edit raises the version by one, so 4 becomes 5; a null version restarts at 1.
		preconfig.setVersion(preconfig.getVersion() == null ? 1L : preconfig.getVersion() + 1);
		// The stored organization is kept unless a new one is given.
		if (data.getOrganizationId() != null) {
			preconfig.setOrganization_id(data.getOrganizationId());
		}
		return storePreconfig(preconfig, data, false);
	}

	/**
	 * Stores the preset with its settings (kept under the preset id like a device's), its servers
	 * and software, maps it to its device groups and sends it to their connected devices.
	 */
	private V2DevicePresetResource storePreconfig(DevicePreconfig preconfig, V2DevicePreconfigData data, boolean isNew) throws Exception {
		String preconfigId = preconfig.getPreconfig_id();
		preconfig.setName(data.getName());
		preconfig.setDescription(data.getDescription());
		// The preset row is added or updated first; every setting that follows is stored under the
		// same preset id.
		if (isNew) {
			preconfigInfo.addDevicePreconfigInfo(preconfig);
		} else {
			preconfigInfo.updatePreconfigInfo(preconfig);
		}

		V2DevicePresetConfig control = data.getDeviceControl();
		if (control != null) {
			if (control.getGeneral() != null) {
				DeviceGeneralConf general = convert(control.getGeneral(), DeviceGeneralConf.class);
				// The device id field holds the preset id, so the device settings managers store
				// the preset's values in their usual rows.
				general.setDevice_id(preconfigId);
				DeviceGeneralConfManager generalMgr = DeviceGeneralConfManagerImpl.getInstance();
				generalMgr.setDeviceGeneralConf(general);
			}
			if (control.getSetup() != null) {
				DeviceSystemSetupConf setup = convert(control.getSetup(), DeviceSystemSetupConf.class);
				setup.setDevice_id(preconfigId);
				DeviceSystemSetupConfManagerImpl.getInstance("PREMIUM").setDeviceSystemSetupConf(setup);
			}
			if (control.getDisplay() != null) {
				DeviceDisplayConf display = convert(control.getDisplay(), DeviceDisplayConf.class);
				display.setDevice_id(preconfigId);
				DeviceDisplayConfManager displayMgr = DeviceDisplayConfManagerImpl.getInstance("PREMIUM");
				// Display and security choose add or set by whether a row exists for the id;
				// general, setup and time always call their set method.
				if (displayMgr.getDeviceDisplayConf(preconfigId) == null) {
					displayMgr.addDeviceDisplayConf(display);
				} else {
					displayMgr.setDeviceDisplayConf(display);
				}
			}
			if (control.getTime() != null) {
				DeviceTimeConf time = convert(control.getTime(), DeviceTimeConf.class);
				time.setDevice_id(preconfigId);
				DeviceTimeConfManagerImpl.getInstance("PREMIUM").setDeviceLfdTime(time);
			}
			if (control.getSecurity() != null) {
				// the source lock is a list in the API and text in the store
				List<HashMap<String, Object>> sourceLock = control.getSecurity().getSourceLock();
				// The list is taken out before convert and put back after, so the caller's object
				// is unchanged and the text field of the entity is set from the list separately; a
				// null list leaves it unset.
				control.getSecurity().setSourceLock(null);
				DeviceSecurityConf security = convert(control.getSecurity(), DeviceSecurityConf.class);
				control.getSecurity().setSourceLock(sourceLock);
				if (sourceLock != null) {
					security.setSource_lock(DeviceUtils.sourceLockListToString(sourceLock));
				}
				security.setDevice_id(preconfigId);
				DeviceSecurityConfManager securityMgr = DeviceSecurityConfManagerImpl.getInstance("PREMIUM");
				if (securityMgr.getDeviceSecurityConf(preconfigId) == null) {
					securityMgr.addDeviceSecurityConf(security);
				} else {
					securityMgr.setDeviceSecurityConf(security);
				}
			}
			if (control.getSoftwareList() != null) {
				List<DeviceSoftwareConf> softwares = new ArrayList<DeviceSoftwareConf>();
				for (V2DeviceSoftwareConf software : control.getSoftwareList()) {
					softwares.add(convert(software, DeviceSoftwareConf.class));
				}
				// Software and service lists replace the stored ones: delete, then add. A null
				// list keeps the stored entries, while an empty list deletes them and adds none.
				preconfigInfo.deleteSoftwareConfig(preconfigId);
				preconfigInfo.addSoftwareConfigList(preconfigId, softwares);
			}
		}
		if (data.getDeviceServiceConfs() != null) {
			List<DeviceServiceConf> services = new ArrayList<DeviceServiceConf>();
			for (V2DeviceServiceConf service : data.getDeviceServiceConfs()) {
				services.add(convert(service, DeviceServiceConf.class));
			}
			preconfigInfo.deleteServiceConfig(preconfigId);
			preconfigInfo.addServiceConfigList(preconfigId, services);
		}

		// Group ids are joined with commas, so [3, 7] gives "3,7"; null gives an empty string,
		// which is both mapped and deployed.
		String groupIds = data.getDeviceGroupIds() == null ? "" : StringUtils.join(data.getDeviceGroupIds(), ",");
		DeviceUtils.setPreconfigGroupMap(preconfigId, groupIds);
		// The group mapping is stored before the preset is deployed to the same groups.
		DeviceUtils.deployPreconfig(preconfigId, groupIds);
		// The result is read back from the store, so it shows the settings as saved.
		return preconfigitems(preconfigId);
	}

	/**
	 * A preset counts as deleted only if it exists and the delete reports true; presets are
	 * deleted one by one, and an SQL error ends the whole call.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DevicePresetDeleteResource<String, String> deletePreconfig(@Valid V2CommonIds ids) throws SQLException {
		V2DevicePresetDeleteResource<String, String> result = new V2DevicePresetDeleteResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		for (String preconfigId : ids.getIds()) {
			if (preconfigInfo.getPreconfigInfo(preconfigId) != null && preconfigInfo.deletePreconfig(new String[] {preconfigId})) {
				successList.add(preconfigId);
			} else {
				failList.add(preconfigId);
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Copies a preset under a new name into a new preset; the description is kept unless a new one
	 * is given, and the organization is the source's.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DevicePresetResource copyPreconfig(String preconfigId, @Valid V2DevicePresetCopyParam params) throws Exception {
		DevicePreconfig source = preconfigInfo.getPreconfigInfo(preconfigId);
		if (source == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "presetId");
		}
		// Display, time, setup, security and services are read through preconfigitems; general
		// settings come straight from the stored control, because that view has none.
		V2DevicePresetResource sourceItems = preconfigitems(preconfigId);
		V2DevicePreconfigData data = new V2DevicePreconfigData();
		data.setName(params.getName());
		data.setDescription(params.getDescription() != null ? params.getDescription() : source.getDescription());
		data.setOrganizationId(source.getOrganization_id());
		V2DevicePresetConfig control = new V2DevicePresetConfig();
		control.setDisplay(sourceItems.getDisplay());
		control.setTime(sourceItems.getTime());
		control.setSetup(sourceItems.getSetup());
		control.setSecurity(sourceItems.getSecurity());
		if (source.getDevice_control() != null && source.getDevice_control().getGeneral() != null) {
			control.setGeneral(new V2DeviceGeneralConf(source.getDevice_control().getGeneral()));
		}
		data.setDeviceControl(control);
		// Group ids and software are not set on the copy's data.
		data.setDeviceServiceConfs(sourceItems.getDeviceServiceConfs());
		return savePreconfig(data);
	}

	/**
	 * An SQL error is logged and gives an empty list instead of an exception.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2DevicePresetDeployStatusResource> preconfigDeployStatus(String presetId) {
		List<V2DevicePresetDeployStatusResource> list = new ArrayList<V2DevicePresetDeployStatusResource>();
		try {
			for (Map<String, Object> row : preconfigInfo.getDeployStatusByPreconfigId(presetId)) {
				V2DevicePresetDeployStatusResource resource = new V2DevicePresetDeployStatusResource();
				resource.setPresetId(presetId);
				resource.setDeviceId(toStr(row.get("device_id")));
				resource.setDeviceName(toStr(row.get("device_name")));
				resource.setDeviceGroupName(toStr(row.get("group_name")));
				resource.setUpdateTime((Timestamp) row.get("report_time"));
				// The publish status is 1 for SUCCESS rows and 0 for any other status.
				resource.setPublishStatus("SUCCESS".equals(row.get("status")) ? 1 : 0);
				list.add(resource);
			}
		} catch (SQLException e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][preconfigDeployStatus] " + presetId, e);
		}
		return list;
	}

	/**
	 * The preset applied to the device and what the device reported on applying it. With count 0
	 * the device is first asked to upload its report.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DevicePresetResultResource getDevicePreconfigResult(String deviceId, int count) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2DevicePresetResultResource result = new V2DevicePresetResultResource();
		DevicePreconfig preconfig = preconfigInfo.getPreconfigInfoByDeviceId(deviceId);
		if (preconfig == null) {
			// A device with no preset gets only the message "no_preset".
			result.setMessage("no_preset");
			return result;
		}
		V2DevicePreconfig v2 = new V2DevicePreconfig();
		v2.setPreconfigId(preconfig.getPreconfig_id());
		v2.setName(preconfig.getName());
		v2.setVersion(preconfig.getVersion());
		v2.setDescription(preconfig.getDescription());
		v2.setCreateDate(preconfig.getCreate_date());
		v2.setUpdateTime(preconfig.getUpdate_time());
		v2.setOrganizationId(preconfig.getOrganization_id());
		v2.setOrganizationName(preconfig.getOrganization_name());
		result.setPreconfig(v2);
		// Only the first poll, with count 0, asks a connected device to upload its report; other
		// counts just read what is stored.
		if (count == 0 && DeviceUtils.isConnected(deviceId)) {
			confManager.reqGetRequestPreconfigResult(deviceId, UUID.randomUUID().toString());
		}
		try {
			result.setPreconfigResult(preconfigInfo.getPreconfigResultMap(deviceId, preconfig.getPreconfig_id()));
			result.setMessage("success");
		} catch (FileNotFoundException e) {
			result.setMessage("waiting");
		}
		return result;
	}

	/**
	 * Reads the same preconfig.server.enable setting as preconfigitems, false when unset.
	 */
	@Override
	public V2ServerConfig serverSettings() throws ConfigException {
		V2ServerConfig config = new V2ServerConfig();
		config.setServerConfig(Boolean.valueOf(StrUtils.nvl(CommonConfig.get("preconfig.server.enable"))));
		return config;
	}

	/**
	 * Whether the server at the URL answers an HTTP request.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceServerStatus checkServerStatus(String serverUrl) throws Exception {
		V2DeviceServerStatus status = new V2DeviceServerStatus();
		status.setServerUrl(serverUrl);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
			// Both timeouts are 5000 ms, so the call waits about ten seconds at most.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestMethod("GET");
			int code = connection.getResponseCode();
			connection.disconnect();
			// Any status below 500, 404 included, counts as success because the server answered;
			// 5xx or no answer is fail.
			status.setResult(code < 500 ? "success" : "fail");
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][checkServerStatus] " + serverUrl, e);
			status.setResult("fail");
		}
		return status;
	}

	/**
	 * Unknown properties are ignored, so convert can feed both camelCase and snake_case keys and
	 * the target keeps only the names it knows.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/**
	 * Copies the values of a settings object into another whose fields carry the same names in
	 * camelCase or snake_case (the REST models and the stored entities).
	 */
	@SuppressWarnings("unchecked")
	static <T> T convert(Object source, Class<T> type) {
		// The source becomes a map of its Jackson properties, name to value.
		Map<String, Object> values = MAPPER.convertValue(source, Map.class);
		Map<String, Object> both = new LinkedHashMap<String, Object>();
		PropertyNamingStrategy.SnakeCaseStrategy snake = new PropertyNamingStrategy.SnakeCaseStrategy();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			// an unset value stays unset (and never reaches a setter overload that parses text)
			if (entry.getValue() == null) {
				continue;
			}
			both.put(entry.getKey(), entry.getValue());
			// Each non-null value is stored under three spellings: as read, in snake_case and in
			// camelCase, so "basicPower" also gives "basic_power" and "basic_power" also gives
			// "basicPower"; when two source keys give the same name, the later put wins.
			both.put(snake.translate(entry.getKey()), entry.getValue());
			both.put(camel(entry.getKey()), entry.getValue());
		}
		// The target takes each name it knows; an unknown spelling is ignored.
		return MAPPER.convertValue(both, type);
	}

	/**
	 * Drops each underscore and upper-cases the next character: "mnt_safety_lock" becomes
	 * "mntSafetyLock". A trailing underscore is dropped, and "a__b" gives "aB".
	 */
	private static String camel(String name) {
		StringBuilder out = new StringBuilder();
		boolean upper = false;
		for (char c : name.toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				out.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return out.toString();
	}

	/**
	 * All cabinets of the device, or those of one group, returned as a single page whose total is
	 * the list size.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2PageResource<V2DeviceLedCabinetWithGroupResource> getDeviceLedCabinets(String deviceId, Long groupId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		List<LedCabinet> cabinets = groupId == null ? ledCabinetMgr.getLedCabinetList(deviceId) : ledCabinetMgr.getLedCabinetList(deviceId, groupId);
		List<V2DeviceLedCabinetWithGroupResource> list = V2DeviceLedCabinetFactory.v2DeviceLedCabinetWithGroupResource(cabinets);
		return V2PageResource.createPageResource(list, list.size());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceExternalPowerResource getDeviceExternalPower(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		DeviceSboxConfManager sboxMgr = DeviceSboxConfManagerImpl.getInstance();
		return sboxMgr.getExternalPower(deviceId);
	}

	/**
	 * Asks for the external power state under a new request id, which getExternalPowerInfo then
	 * reads; only an exception marks failure.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<String, String> reqExternalPowerMdc(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		String requestId = UUID.randomUUID().toString();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		try {
			confManager.reqSboxChildMonitoringNotifyFromDevice(deviceId, requestId);
			successList.add(deviceId);
			resource.setRequestId(requestId);
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][reqExternalPowerMdc] " + deviceId, e);
			failList.add(deviceId);
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	/**
	 * A null block id lists the given cabinets in every block; otherwise only those in that block.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public List<V2DeviceLedCabinetResource> getDeviceLedCabinetsDetails(String deviceId, List<String> cabinetIds, Long blockId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		List<LedCabinet> cabinets = blockId == null ? ledCabinetMgr.getLedCabinetList(deviceId, cabinetIds) : ledCabinetMgr.getLedCabinetList(deviceId, cabinetIds, blockId);
		List<V2DeviceLedCabinetResource> list = new ArrayList<V2DeviceLedCabinetResource>();
		for (LedCabinet cabinet : cabinets) {
			list.add(V2DeviceLedCabinetFactory.v2DeviceLedCabinetResourceBuilder(cabinet));
		}
		return list;
	}

	/**
	 * Sends new settings to the cabinets (or the external power, with no cabinet ids) of the
	 * device; the cabinets as stored are returned.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public List<V2DeviceLedCabinetResource> updateDeviceCaninetInfo(String deviceId, List<String> cabinetIds, V2DeviceLedCabinetResource resource, String sessionId)
			throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// The resource becomes the cabinet settings to send, with the device as parent.
		LedCabinet cabinet = V2DeviceLedCabinetFactory.getLedCabinet4UpdateCabinetInfo(resource);
		cabinet.setParent_device_id(deviceId);
		// The caller's session id serves as the request id.
		confManager.reqSetCabinetConfToDevice(cabinet, cabinetIds, sessionId, ALL_MDC);
		// With null cabinet ids an empty list is returned; otherwise the named cabinets are read
		// back as stored.
		return cabinetIds == null ? new ArrayList<V2DeviceLedCabinetResource>() : getDeviceLedCabinetsDetails(deviceId, cabinetIds, null);
	}

	/**
	 * Rebuilds the cabinets of the device from the number of cabinets found on each line.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public void scanDeviceCabinets(String deviceId, List<V2DeviceCabinetScanInfo> scanInfos) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Three parallel arrays; index i describes line i of the scan, so two lines with 4 and 6
		// cabinets give childCount {4, 6}.
		long[] childCount = new long[scanInfos.size()];
		String[] cabinetIps = new String[scanInfos.size()];
		String[] autoSetIds = new String[scanInfos.size()];
		for (int i = 0; i < scanInfos.size(); i++) {
			childCount[i] = scanInfos.get(i).getChildNumber();
			cabinetIps[i] = scanInfos.get(i).getCabinetIPAddress();
			autoSetIds[i] = scanInfos.get(i).getAutoSetId();
		}
		DeviceUtils.scanChildDevice(deviceId, childCount, cabinetIps, autoSetIds);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public void sendCommandOnCabinets(String deviceId, V2DeviceCabinetSendCmdWrapper wrapper) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Target cabinets are joined with semicolons, ["A","B"] giving "A;B"; null cabinets pass
		// null.
		String targets = wrapper.getCabinets() == null ? null : StringUtils.join(wrapper.getCabinets(), ";");
		DeviceUtils.sendChildCmd(deviceId, wrapper.getCommand(), targets);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public void sendCommandToSbox(String deviceId, String command, String value) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// A new request id is made and not returned, so this call offers no result to poll.
		confManager.reqSetSboxCmd(deviceId, null, command, value, UUID.randomUUID().toString());
	}

	/**
	 * The device types (with the newest version of each) in the device groups of the user's
	 * organization.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceStatusResource getDeviceListByUserId() throws Exception {
		User user = SecurityUtils.getUserContainer().getUser();
		// A root group id of 0 means the whole system, with no group id; otherwise the
		// organization's device group.
		boolean isRoot = user.getRoot_group_id() == 0;
		String groupId = isRoot ? null : String.valueOf(deviceGroupDao.getOrganGroupIdByName(user.getOrganization()));
		List<V2DeviceTypeResource> types = new ArrayList<V2DeviceTypeResource>();
		for (String deviceType : DeviceUtils.getDeviceTypeListByDeviceGroup(isRoot, groupId, null)) {
			V2DeviceTypeResource type = new V2DeviceTypeResource();
			type.setDeviceType(deviceType);
			type.setDeviceTypeVersion(DeviceUtils.getMaxDeviceVersion(deviceType));
			// The full type is the type with the version text appended; with no version, just the
			// type.
			type.setDeviceFullType(type.getDeviceTypeVersion() == null ? deviceType : deviceType + type.getDeviceTypeVersion());
			types.add(type);
		}
		V2DeviceStatusResource resource = new V2DeviceStatusResource();
		resource.setDetDeviceList(types);
		return resource;
	}

	/** Settings of a Flip device, by their stored (snake_case) names. */
	private static final List<String> FLIP_KEYS = Arrays.asList("basic_power", "cleanup_user_data", "cleanup_user_data_interval", "auto_save", "auto_power_off",
			"smtp", "print_server", "proxy_setting", "misc_block_network_connection", "misc_block_usb_port", "capture_lock", "pin_code", "device_name",
			"screen_monitoring_lock", "remote_control_server_lock");

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<V2DeviceFlipResource, String> getFlipInfo(V2CommonIds param) throws Exception {
		V2CommonBulkResultResource<V2DeviceFlipResource, String> result = new V2CommonBulkResultResource<V2DeviceFlipResource, String>();
		List<V2DeviceFlipResource> successList = new ArrayList<V2DeviceFlipResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : param.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				Device device = deviceDao.getDeviceMinInfo(deviceId);
				DeviceControl control = DeviceUtils.getDeviceControlInfo(deviceId, true);
				V2DeviceFlipResource resource = new V2DeviceFlipResource();
				// An unknown device fails with a null pointer, caught below, so only its id goes
				// to the fail list.
				resource.setDeviceType(device.getDevice_type());
				resource.setDeviceTypeVersion(device.getDevice_type_version());
				resource.setPower(DeviceUtils.isConnected(deviceId));
				// init is true only when the security settings say Boolean TRUE; missing security
				// settings give false.
				resource.setInit(control.getSecurity() != null && Boolean.TRUE.equals(control.getSecurity().getIs_init_security()));
				resource.setDeviceControl(toFlip(control));
				successList.add(resource);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][getFlipInfo] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Write Authority')")
	public V2DeviceReqServiceResource<String, String> reqSetCommonToDevice(V2DeviceFlipConf conf) throws Exception {
		// Keys are turned to snake_case and kept only when they are Flip keys with a value that is
		// not a nested object; values are sent as text, so autoPowerOff 1 goes as auto_power_off
		// "1".
		Map<String, Object> values = MAPPER.convertValue(conf, Map.class);
		PropertyNamingStrategy.SnakeCaseStrategy snake = new PropertyNamingStrategy.SnakeCaseStrategy();
		Map<String, Object> commonConf = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			String key = snake.translate(entry.getKey());
			if (FLIP_KEYS.contains(key) && entry.getValue() != null && !(entry.getValue() instanceof Map)) {
				commonConf.put(key, entry.getValue().toString());
			}
		}
		// SMTP and print server are nested objects, skipped above and sent instead in the text
		// form the model converter builds.
		if (conf.getSmtp() != null) {
			commonConf.put("smtp", DeviceModelConverter.convertDeviceSMTPToString(conf.getSmtp()));
		}
		if (conf.getPrintServer() != null) {
			commonConf.put("print_server", DeviceModelConverter.convertDevicePrintServerToString(conf.getPrintServer()));
		}

		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		String requestId = UUID.randomUUID().toString();
		for (String deviceId : conf.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				if (!DeviceUtils.isConnected(deviceId)) {
					failList.add(deviceId);
					continue;
				}
				// Each connected device gets a fresh copy of the map under the shared request id.
				confManager.reqSetCommonConfToDevice(new HashMap<String, Object>(commonConf), deviceId, requestId);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][reqSetCommonToDevice] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		// The request id is returned only when some device was sent the request.
		if (!successList.isEmpty()) {
			resource.setRequestId(requestId);
		}
		return resource;
	}

	/**
	 * Asks the devices for their current Flip settings.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2CommonBulkResultResource<String, String> reqGetCommonCurrentStatus(V2CommonIds param) throws Exception {
		Map<String, Object> commonConf = new HashMap<String, Object>();
		// Every Flip key is sent with an empty value.
		for (String key : FLIP_KEYS) {
			commonConf.put(key, "");
		}
		return requestCommon(param, commonConf);
	}

	/**
	 * Asks the devices for all their general, display and security settings.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<String, String> reqGetCommonAllStatus(V2CommonIds param) throws Exception {
		return requestCommon(param, null);
	}

	/**
	 * A map sends a get for its keys; null asks for all general, display and security settings in
	 * three requests under one request id.
	 */
	private V2DeviceReqServiceResource<String, String> requestCommon(V2CommonIds param, Map<String, Object> commonConf) throws Exception {
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		String requestId = UUID.randomUUID().toString();
		for (String deviceId : param.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				if (!DeviceUtils.isConnected(deviceId)) {
					failList.add(deviceId);
					continue;
				}
				if (commonConf != null) {
					confManager.reqGetCommonConfToDevice(new HashMap<String, Object>(commonConf), deviceId, requestId);
				} else {
					// The three types go one after another; an exception in any of them fails the
					// device even if earlier ones were sent.
					for (String type : Arrays.asList("general", "display", "security")) {
						confManager.reqGetAllCommonConfToDevice(type, deviceId, requestId);
					}
				}
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][requestCommon] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		if (!successList.isEmpty()) {
			resource.setRequestId(requestId);
		}
		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public V2DeviceReqServiceResource<V2FlipResource, String> getCommonGetResult(V2DeviceReqServiceConf param) throws Exception {
		V2DeviceReqServiceResource<V2FlipResource, String> resource = new V2DeviceReqServiceResource<V2FlipResource, String>();
		List<V2FlipResource> successList = new ArrayList<V2FlipResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : param.getDeviceIds()) {
			// Answers to a get are looked up first, then answers to a set, so one call reads
			// results of both kinds for the same request id.
			DeviceControl control = confManager.getCommonConfGetResult(deviceId, param.getRequestId());
			if (control == null) {
				control = confManager.getCommonConfSetResult(deviceId, param.getRequestId());
			}
			if (control == null) {
				failList.add(deviceId);
			} else {
				successList.add(toFlip(control));
			}
		}
		resource.setRequestId(param.getRequestId());
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		return resource;
	}

	// The Flip settings of a device, gathered from its stored general, setup, display and
	// security settings.
	@SuppressWarnings("unchecked")
	private V2FlipResource toFlip(DeviceControl control) {
		Map<String, Object> values = new HashMap<String, Object>();
		// Parts are read in order general, setup, display, security; a key found in a later part
		// overwrites an earlier one.
		for (Object part : Arrays.asList(control.getGeneral(), control.getSetup(), control.getDisplay(), control.getSecurity())) {
			if (part != null) {
				for (Map.Entry<String, Object> entry : ((Map<String, Object>) MAPPER.convertValue(part, Map.class)).entrySet()) {
					// Only Flip keys with values are kept, as camelCase text: basic_power 1
					// becomes basicPower "1".
					if (FLIP_KEYS.contains(entry.getKey()) && entry.getValue() != null) {
						values.put(camel(entry.getKey()), entry.getValue().toString());
					}
				}
			}
		}
		// printServer is the camel form of print_server; both text values are dropped and set
		// below from the display settings as typed objects.
		values.remove("smtp");
		values.remove("printServer");
		V2FlipResource flip = MAPPER.convertValue(values, V2FlipResource.class);
		if (control.getDisplay() != null) {
			DeviceDisplayConfResource display = new DeviceDisplayConfResource();
			display.setSmtp(control.getDisplay().getSmtp());
			display.setPrintServer(control.getDisplay().getPrint_server());
			flip.setSmtp(display.getSmtp());
			flip.setPrintServer(display.getPrintServer());
		}
		return flip;
	}

	/**
	 * The postboot result is given as "success" or "fail".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority', 'Device Write Authority')")
	public String sendPostboot(String deviceId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		return DeviceUtils.sendPostboot(deviceId) ? "success" : "fail";
	}

	/**
	 * Starts or stops remote control of each device, as the v1 remote-control call does for one.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority', 'Device Write Authority')")
	public V2CommonBulkResultResource<GeneralInfoResource, String> getRCServerVnc(V2RemoteControlIds param, String command, String protocol, HttpServletRequest request)
			throws Exception {
		V2CommonBulkResultResource<GeneralInfoResource, String> result = new V2CommonBulkResultResource<GeneralInfoResource, String>();
		List<GeneralInfoResource> successList = new ArrayList<GeneralInfoResource>();
		List<String> failList = new ArrayList<String>();
		for (String deviceId : param.getIds()) {
			try {
				// Each device goes through the v1 remote control call; protocol only appears in
				// the log line.
				ResponseBody body = deviceService.getRmServerVnc(deviceId, command, request);
				if (body != null && "Success".equals(body.getStatus())) {
					successList.add((GeneralInfoResource) body.getItems());
					continue;
				}
			} catch (Exception e) {
				// An exception is logged and the device falls through to the fail list, like a
				// non-success answer.
				logger.error("[REST_v2.0][DEVICE SERVICE][getRCServerVnc] " + deviceId + " " + protocol, e);
			}
			failList.add(deviceId);
		}
		result.setSuccessList(successList);
		result.setFailList(failList);
		return result;
	}

	/**
	 * Sends a process command (with its option, e.g. KEEP or DELETE) to each device.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Control Authority', 'Device Write Authority')")
	public V2DeviceReqServiceResource<String, String> processCommand(V2CommonIds param, String command, String option) throws Exception {
		V2DeviceReqServiceResource<String, String> resource = new V2DeviceReqServiceResource<String, String>();
		List<String> successList = new ArrayList<String>();
		List<String> failList = new ArrayList<String>();
		String requestId = UUID.randomUUID().toString();
		// The option follows a semicolon when present: command X with option KEEP gives "X;KEEP";
		// a blank option sends the command alone.
		String moValue = StringUtils.isBlank(option) ? command : command + ";" + option;
		for (String deviceId : param.getIds()) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
				if (!DeviceUtils.isConnected(deviceId)) {
					failList.add(deviceId);
					continue;
				}
				confManager.reqGetDevicePredefinedCmd(deviceId, moValue, requestId);
				successList.add(deviceId);
			} catch (Exception e) {
				logger.error("[REST_v2.0][DEVICE SERVICE][processCommand] " + deviceId, e);
				failList.add(deviceId);
			}
		}
		resource.setSuccessList(successList);
		resource.setFailList(failList);
		// The request id is returned even when every device failed.
		resource.setRequestId(requestId);
		return resource;
	}

	/** Life time of a sign-in token (token.lifetime), in seconds. */
	@Override
	public Integer getSessionExpiry() throws ConfigException {
		String lifetime = CommonConfig.get("token.lifetime");
		// "3600" gives 3600; unset, empty or non-numeric gives null, and digits beyond the int
		// range make valueOf throw.
		return StringUtils.isNumeric(lifetime) && StringUtils.isNotEmpty(lifetime) ? Integer.valueOf(lifetime) : null;
	}

	/** URL of the remote logger, when a remote logger and its scripts are configured; else "". */
	@Override
	public String remoteLoggerSettings() throws ConfigException {
		String url = StrUtils.nvl(CommonConfig.get("remote.logger.url"));
		String scriptsPath = StrUtils.nvl(CommonConfig.get("remote.logger.scripts.path"));
		// Both settings must be set; if either is empty the result is "".
		return url.equals("") || scriptsPath.equals("") ? "" : url;
	}

	@Override
	public List<V2SettingLogFileResource> fetchRemoteLogScriptsList() throws ConfigException {
		List<V2SettingLogFileResource> list = new ArrayList<V2SettingLogFileResource>();
		String scriptsPath = StrUtils.nvl(CommonConfig.get("remote.logger.scripts.path"));
		if (scriptsPath.equals("")) {
			return list;
		}
		File[] files = SecurityUtils.getSafeFile(scriptsPath).listFiles();
		if (files != null) {
			for (File file : files) {
				// Only regular files are listed, each with its full path; subfolders are skipped.
				if (file.isFile()) {
					V2SettingLogFileResource resource = new V2SettingLogFileResource();
					resource.setFile_path(file.getPath());
					resource.setFile_name(file.getName());
					resource.setFile_size(file.length());
					resource.setLast_modified(new Timestamp(file.lastModified()));
					list.add(resource);
				}
			}
		}
		return list;
	}

	/** The text of a remote-logger script, which must lie in the scripts folder and not be empty. */
	@Override
	public String parseLogScriptFile(String filePath) throws ParsingException, ConfigException {
		String scriptsPath = StrUtils.nvl(CommonConfig.get("remote.logger.scripts.path"));
		try {
			// Both paths are made canonical first, so "." and ".." parts are resolved before the
			// prefix check.
			File folder = SecurityUtils.getSafeFile(scriptsPath).getCanonicalFile();
			File file = SecurityUtils.getSafeFile(filePath).getCanonicalFile();
			// The file must lie inside the folder, its path starting with the folder path plus a
			// separator, so a sibling named "scripts2" does not pass for "scripts". An empty
			// setting, a non-file or an empty file is rejected.
			if (scriptsPath.equals("") || !file.getPath().startsWith(folder.getPath() + File.separator) || !file.isFile() || file.length() == 0) {
				throw new ParsingException("invalid log script file: " + filePath);
			}
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// IO errors come back as ParsingException carrying the same message.
			throw new ParsingException(e.getMessage());
		}
	}

	/**
	 * Exports one notification list (TIMEZONE, STOREGE, SCHEDULE or CONTENT) of the devices.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView noticeExport(String exportType, String type, String searchText, String sortColumn, String sortOrder, HttpServletResponse response,
			String locale) {
		try {
			V2PageResource<V2DeviceNoticeListResource> page;
			// Types match in any case; the storage list is chosen by the text STOREGE, and any
			// other type, null included, exports the content list.
			if ("TIMEZONE".equalsIgnoreCase(type)) {
				page = checkTimezone(1, EXPORT_ROWS, searchText, sortColumn, sortOrder, response);
			} else if ("STOREGE".equalsIgnoreCase(type)) {
				page = checkStorage(1, EXPORT_ROWS, searchText, sortColumn, sortOrder, response);
			} else if ("SCHEDULE".equalsIgnoreCase(type)) {
				page = checkSchedule(1, EXPORT_ROWS, searchText, sortColumn, sortOrder, response);
			} else {
				page = checkContent(1, EXPORT_ROWS, searchText, sortColumn, sortOrder, response);
			}
			// Columns name the resource properties and titles the message keys; the MAC-address
			// title heads the deviceId column.
			return export(exportType, "DeviceNotification", new String[] {"deviceName", "deviceId", "ipAddress", "deviceModelName", "groupName", "lastConnectionTime"},
					new String[] {"TABLE_DEVICE_NAME_P", "TABLE_MAC_ADDR_P", "TABLE_IP_ADDR_P", "TABLE_DEVICE_MODEL_NAME_P", "TABLE_GROUP_NAME_P", "TEXT_LAST_CONNECTION_P"},
					page.getList(), locale, response);
		} catch (Exception e) {
			// Any error is logged and null returned, so a failed export writes nothing from here.
			logger.error("[REST_v2.0][DEVICE SERVICE][noticeExport]", e);
			return null;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView expiryDatePlaylistExport(String exportType, String searchText, String sortColumn, String sortOrder, HttpServletResponse response, String locale) {
		try {
			return export(exportType, "PlaylistToExpire", new String[] {"playlistName", "groupName", "creatorId", "lastModifiedDate"},
					new String[] {"TABLE_PLAYLIST_NAME_P", "TABLE_GROUP_NAME_P", "TABLE_CREATOR_P", "TEXT_LAST_MODIFIED_P"},
					checkUpcomingExpiryDateOnPlaylist(1, EXPORT_ROWS, searchText, sortColumn, sortOrder).getList(), locale, response);
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][expiryDatePlaylistExport]", e);
			return null;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView expiryDateExport(String exportType, String searchText, String sortColumn, String sortOrder, HttpServletResponse response, String locale) {
		try {
			return export(exportType, "ScheduleToExpire", new String[] {"programName", "deviceType", "expirationDate", "lastModifiedDate"},
					new String[] {"TABLE_SCHEDULE_NAME_P", "TABLE_TYPE_P", "TEXT_EXPIRATION_DATE_P", "TEXT_LAST_MODIFIED_P"},
					checkUpcomingExpiryDateOnSchedule(1, EXPORT_ROWS, searchText, sortColumn, sortOrder).getList(), locale, response);
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][expiryDateExport]", e);
			return null;
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView expiryDateDeviceExport(String exportType, String searchText, String sortColumn, String sortOrder, HttpServletResponse response, String locale) {
		try {
			return export(exportType, "DeviceScheduleToExpire", new String[] {"deviceName", "deviceId", "programName", "expirationDate"},
					new String[] {"TABLE_DEVICE_NAME_P", "TABLE_MAC_ADDR_P", "TABLE_SCHEDULE_NAME_P", "TEXT_EXPIRATION_DATE_P"},
					checkUpcomingExpiryDateDevice(1, EXPORT_ROWS, searchText, sortColumn, sortOrder).getList(), locale, response);
		} catch (Exception e) {
			logger.error("[REST_v2.0][DEVICE SERVICE][expiryDateDeviceExport]", e);
			return null;
		}
	}

	/**
	 * Exports the approved devices the filter finds.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView deviceExport(V2DeviceFilter filter, String exportType, String category, HttpServletResponse response, String locale) throws Exception {
		// The filter is changed in place to the first row and EXPORT_ROWS rows; the columns use
		// snake_case because the rows are general-settings entities.
		filter.setStartIndex(1);
		filter.setPageSize(EXPORT_ROWS);
		SelectCondition condition = RESTDeviceUtils.makeDeviceListCondition(filter);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("condition", condition);
		List<DeviceGeneralConf> devices = deviceDao.getPagedList(1, EXPORT_ROWS, map, "getApprovedDeviceListWithFilter").getPagedResultList();
		return export(exportType, "DeviceList",
				new String[] {"device_name", "device_id", "ip_address", "device_model_name", "group_name", "firmware_version", "application_version", "last_connection_time"},
				new String[] {"TABLE_DEVICE_NAME_P", "TABLE_MAC_ADDR_P", "TABLE_IP_ADDR_P", "TABLE_DEVICE_MODEL_NAME_P", "TABLE_GROUP_NAME_P", "TEXT_FIRMWARE_VERSION_P",
						"TEXT_APPLICATION_VERSION_P", "TEXT_LAST_CONNECTION_P"},
				devices, locale, response);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority')")
	public ModelAndView ledCabinetsExport(String deviceId, HttpServletResponse response, String locale) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.DEVICE, deviceId);
		// Always an Excel file; the titles are plain text with no message key, so the fallback
		// shows them as given.
		return export("EXCEL", "LedCabinetList",
				new String[] {"cabinet_group_id", "cabinet_id", "resolution", "phy_size", "power", "current_temperature", "fw_version", "fpga_version", "fault"},
				new String[] {"Group", "Cabinet", "Resolution", "Size", "Power", "Temperature", "Firmware", "FPGA", "Fault"},
				ledCabinetMgr.getLedCabinetList(deviceId), locale, response);
	}

	/**
	 * One million rows: the exports ask for this page size so that everything fits in one page.
	 */
	private static final int EXPORT_ROWS = 1000000;

	/**
	 * Writes the rows as an Excel file to the response (null is returned), or gives the PDF view.
	 * Column titles are message keys, shown as given where no message exists.
	 */
	private ModelAndView export(String exportType, String name, String[] columns, String[] titles, List<?> rows, String localeData, HttpServletResponse response) {
		if (StrUtils.nvl(localeData).equals("")) {
			localeData = StrUtils.nvl(SecurityUtils.getUserContainer().getUser().getLocale());
		}
		// The locale is the argument, else the user's locale, else "en".
		Locale locale = new Locale(localeData.equals("") ? "en" : localeData);
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String[] fieldNames = new String[titles.length];
		for (int i = 0; i < titles.length; i++) {
			fieldNames[i] = rms.getMessage(titles[i], null, titles[i], locale);
		}
		boolean pdf = "PDF".equalsIgnoreCase(exportType);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The file name is the list name, "_", the current Timestamp text, then ".pdf" or ".xls";
		// a null row list becomes an empty array.
		dataMap.put("fileName", name + "_" + new Timestamp(System.currentTimeMillis()).toString() + (pdf ? ".pdf" : ".xls"));
		dataMap.put("sheetName", name);
		dataMap.put("columnNames", columns);
		dataMap.put("fieldNames", fieldNames);
		dataMap.put("dataList", rows == null ? new Object[0] : rows.toArray());
		// The PDF view is rendered later by Spring from dataMap, while the Excel file is written
		// to the response at once.
		if (pdf) {
			return new ModelAndView(new PdfBuilder(), dataMap);
		}
		new DeviceStatisticsDownloadService().downloadExcelFile(dataMap, response);
		return null;
	}
}
