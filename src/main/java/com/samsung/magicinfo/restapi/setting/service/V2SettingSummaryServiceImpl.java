/*
 * Serves read-only summaries of the server and its devices to the settings REST layer, and each
 * public method requires the 'Server Setup Manage Authority' permission. Device and system
 * summaries are assembled on every call from the DeviceInfo singleton, JVM system properties,
 * filesystem roots, Tomcat's native OS call made by reflection, and Runtime memory. The queue and
 * keepalive lookups read per-device state from the in-memory message queue and the cache, and
 * throw DATA_NOT_FOUND when nothing is held for the id. The two autowired services are used only
 * by the Excel export.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.setup.entity.ServerDeviceReportEntity;
import com.samsung.magicinfo.protocol.queue.RequestContext;
import com.samsung.magicinfo.protocol.queue.RequestedMsgQueue;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceKeepaliveResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceQueueResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceSummaryResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingSystemSummaryResource;
import com.samsung.magicinfo.service.statistics.DeviceConnHistoryStatisticsService;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.spy.memcached.CASValue;

import org.apache.catalina.util.ServerInfo;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2SettingSummaryService")
@Transactional
public class V2SettingSummaryServiceImpl implements V2SettingSummaryService {

	protected Logger logger = LoggingManagerV2.getLogger(V2SettingSummaryServiceImpl.class);

	@Autowired
	private DeviceConnHistoryStatisticsService deviceConnHistoryService = null;

	@Autowired
	private DeviceStatisticsDownloadService downloadService = null;

	/**
	 * Setters let the two services be supplied directly as well as through field injection;
	 * exportDeviceSummary writes through both.
	 */
	public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
		this.downloadService = downloadService;
	}

	public void setDeviceConnHistoryStatisticsService(DeviceConnHistoryStatisticsService deviceConnHistoryService) {
		this.deviceConnHistoryService = deviceConnHistoryService;
	}

	/**
	 * Returns whatever device-level report the DAO gives. The model and firmware summaries are set
	 * only when their DAO list is non-null and non-empty, so otherwise those fields keep the
	 * resource's default value.
	 */
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingDeviceSummaryResource getDeviceSummary()
			throws Exception {

		DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
		V2SettingDeviceSummaryResource summary = new V2SettingDeviceSummaryResource();

		List<ServerDeviceReportEntity> serverDeviceReport = deviceDao.getServerDeviceReport();
		summary.setDeviceSummary(serverDeviceReport);

		List<ServerDeviceReportEntity> modelCounts = deviceDao.getDeviceModelCount();

		if(modelCounts != null && modelCounts.size() > 0) {
			List<V2SettingDeviceSummaryResource.ModelSummary> models = new ArrayList<V2SettingDeviceSummaryResource.ModelSummary>();
			for(ServerDeviceReportEntity modelCount : modelCounts) {
				// Each model row becomes one ModelSummary in the DAO's order; the firmware loop
				// below does the same with version and count.
				models.add(new V2SettingDeviceSummaryResource.ModelSummary(modelCount.getDevice_model_name(),modelCount.getModel_count()));
			}
			summary.setModelSummary(models);
		}

		List<ServerDeviceReportEntity> firmwareCounts = deviceDao.getDeviceFirmwareCount();

		if(firmwareCounts != null && firmwareCounts.size() > 0) {
			List<V2SettingDeviceSummaryResource.FirmwareSummary> firmwares = new ArrayList<V2SettingDeviceSummaryResource.FirmwareSummary>();
			for(ServerDeviceReportEntity firmwareCount : firmwareCounts) {
				firmwares.add(new V2SettingDeviceSummaryResource.FirmwareSummary(firmwareCount.getFirmware_version(),firmwareCount.getFirmware_count()));
			}
			summary.setFirmwareSummary(firmwares);
		}

		return summary;

	}

	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingSystemSummaryResource getSystemSummary() throws Exception {

		V2SettingSystemSummaryResource summary = new V2SettingSystemSummaryResource();
		V2SettingSystemSummaryResource.SystemInfo systeminfo = new V2SettingSystemSummaryResource.SystemInfo();
		systeminfo.setTomcatVersion(ServerInfo.getServerInfo().toString());
		systeminfo.setOsName(System.getProperty("os.name"));
		systeminfo.setOsImageVersion(System.getProperty("os.version"));
		systeminfo.setOsArchitecture(System.getProperty("os.arch"));
		systeminfo.setJvmVersion(System.getProperty("java.runtime.version"));
		systeminfo.setJvmVendor(System.getProperty("java.vm.vendor"));

		// Roots that report zero total space are left out of the storage list. The null check in
		// the loop condition means a null array yields no storage entries.
		File[] roots = File.listRoots();
		for(int i=0; roots != null && i < roots.length; i++) {
			if(roots[i].getTotalSpace() > 0) {
				V2SettingSystemSummaryResource.Storage storage = new V2SettingSystemSummaryResource.Storage();
				storage.setStorage(roots[i].toString());
				storage.setTotalSize(roots[i].getTotalSpace());
				storage.setFreeSize(roots[i].getFreeSpace());
				systeminfo.addStorage(storage);
			}
		}
		summary.setSystemInfo(systeminfo);

		V2SettingSystemSummaryResource.OsImageVersion osImageVersion = new V2SettingSystemSummaryResource.OsImageVersion();
		try{
			// Memory and process figures come from Tomcat's native OS.info(long[])
			long[] result = new long[16];
			String methodName = "info";
			Class<?> paramTypes[] = new Class[1];
			paramTypes[0] = result.getClass();
			Object paramValues[] = new Object[1];
			paramValues[0] = result;

			// The class is looked up by name at run time, so nothing here links to Tomcat's native
			// classes at compile time. If the class or method is missing or the call fails, the
			// catch logs the error and throws INTERNAL_SERVER_ERROR_UNKNOWN, so no partial summary
			// is returned.
			Method method = Class.forName("org.apache.tomcat.jni.OS").getMethod(methodName,paramTypes);
			method.invoke(null, paramValues);
			osImageVersion.setPhysicalMemory(result[0]);
			osImageVersion.setTotalPageFileSize(result[2]);
			osImageVersion.setMemoryLoad(result[6]);
			// Kernel and user times are divided by 1000 using integer division: 1,234,567 becomes
			// 1,234 and the remainder is dropped.
			osImageVersion.setProcessKernelTime(result[11]/1000L);
			osImageVersion.setAvailableMemory(result[1]);
			osImageVersion.setFreePageFileSize(result[3]);
			osImageVersion.setProcessUserTime(result[12]/1000L);
			summary.setOsImageVersion(osImageVersion);

		} catch (Exception e) {
			logger.error("",e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
		}

		V2SettingSystemSummaryResource.JvmInfo jvmInfo = new V2SettingSystemSummaryResource.JvmInfo();
		// All three values are in bytes. setMaxFreeMemory receives the heap ceiling from
		// maxMemory, and setTotalFreeMemorys receives the current heap size from totalMemory.
		jvmInfo.setFreeMemorySize(Runtime.getRuntime().freeMemory());
		jvmInfo.setMaxFreeMemory(Runtime.getRuntime().maxMemory());
		jvmInfo.setTotalFreeMemorys(Runtime.getRuntime().totalMemory());
		summary.setJvmInfo(jvmInfo);

		return summary;

	}

	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public List<V2SettingDeviceQueueResource> getDeviceQueue(String deviceId)
			throws Exception {

		List<V2SettingDeviceQueueResource> queues = new ArrayList<V2SettingDeviceQueueResource>();
		// A null list means the queue holds nothing for this device, and that is reported as
		// DATA_NOT_FOUND; an empty list returns an empty result.
		LinkedList<RequestContext> contextList = RequestedMsgQueue.getInstance().getMapList(deviceId);

		int index = 0;
		// The break test runs after the increment, so up to 101 entries are returned: after the
		// 101st add, index is 101 and 100 < 101 stops the loop.
		int limit = 100;

		if(contextList == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND);
		}
		for(RequestContext context : contextList) {
			V2SettingDeviceQueueResource queue = new V2SettingDeviceQueueResource();
			queue.setMessage_id(context.getMessageID());
			queue.setService_id(context.getWebServiceContext().getServiceID());
			// The SOAP body is rendered by its own toString. A null anywhere along this chain
			// throws and aborts the whole listing.
			queue.setMessage_context(((Object) context.getWebServiceContext().getMessageContext().getSOAPMessage().getMessage().getEnvelope().getBody()).toString());
			// The create time is passed to Timestamp, which reads it as milliseconds since the
			// epoch.
			queue.setCreate_time(new Timestamp(context.getCreateTime()));
			queues.add(queue);
			index++;
			if(limit < index) break;
		}

		return queues;

	}

	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2SettingDeviceKeepaliveResource getKeepaliveHistory(String deviceId)
			throws Exception {

		// The cache key is the fixed prefix joined directly to the device id. The result is a
		// single current-playing snapshot, not a list. A missing entry gives a null CASValue, and
		// that is reported as DATA_NOT_FOUND.
		CASValue<Object> casObj = CacheFactory.getCache().gets("CURRENTPLAYING_MEMORY_MAP" + deviceId, new CurrentPlayingEntity());
		if(casObj == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND);
		}
		// The cast assumes the cached value is a CurrentPlayingEntity; a null value would fail on
		// the getters below.
		CurrentPlayingEntity cPlayingEntity = (CurrentPlayingEntity) casObj.getValue();

		V2SettingDeviceKeepaliveResource resources = new V2SettingDeviceKeepaliveResource();

		resources.setProgram_id(cPlayingEntity.getProgramId());
		resources.setMessage_id(cPlayingEntity.getMessageScheduleId());
		resources.setEvent_id(cPlayingEntity.getEventScheduleId());
		resources.setInput_source(cPlayingEntity.getInputSource());
		resources.setKeepalive_time(cPlayingEntity.getKeepaliveTime());
		resources.setPanel_status(cPlayingEntity.getPanelStatus());
		resources.setPlayer_mode(cPlayingEntity.getPlayerMode());

		return resources;

	}

	/**
	 * Builds a three-sheet Excel report and streams it through downloadService into the response.
	 * The sheet names, column keys, headers and data arrays are matched to one another by list
	 * index.
	 */
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void exportDeviceSummary(HttpServletRequest request, HttpServletResponse response, String localeData) throws Exception
	{
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");

		// When StrUtils.nvl(localeData) is an empty string, the locale falls back to "en".
		if(StrUtils.nvl(localeData).equals("")) {
			localeData = "en";
		}
		Locale locale = new Locale(localeData);

		String device_name = "TABLE_DEVICE_NAME_P";
		String device_id = "COM_TABLE_DEVICE_ID_P";
		String ip_address = "TABLE_IP_ADDR_P";
		String device_model_name = "TABLE_DEVICE_MODEL_NAME_P";
		String firmware_version = "TABLE_FIRMWARE_VERSION_P";
		String serial_decimal = "MIS_TEXT_SERIAL_KEY_P";
		String device_count = "TABLE_DEVICE_COUNT_P";

		// Each header is looked up in the requested locale, with the English text as the default.
		// The English lookup runs first and has no default, so a key missing from the English
		// bundle throws Spring's NoSuchMessageException.
		String deviceName = rms.getMessage(device_name, null, rms.getMessage(device_name, null, new Locale("en")), locale);
		String deviceId = rms.getMessage(device_id, null, rms.getMessage(device_id, null, new Locale("en")), locale);
		String ipAddress = rms.getMessage(ip_address, null, rms.getMessage(ip_address, null, new Locale("en")), locale);
		String deviceModelName = rms.getMessage(device_model_name, null, rms.getMessage(device_model_name, null, new Locale("en")), locale);
		String firmwareVersion = rms.getMessage(firmware_version, null, rms.getMessage(firmware_version, null, new Locale("en")), locale);
		String serialDecinal = rms.getMessage(serial_decimal, null, rms.getMessage(serial_decimal, null, new Locale("en")), locale);
		String deviceCount = rms.getMessage(device_count, null, rms.getMessage(device_count, null, new Locale("en")), locale);

		String fileName = "ServerDeviceReport.xls";

		// Index 0 is the device list, 1 is models and 2 is firmware in sheetName, columnNames,
		// fieldNames and dataDeviceList alike; reordering one list without the others mislabels
		// sheets.
		String[] sheetName = {"Device List", "Device Model", "Device Firmware"};
		List<String[]> columnNames = new ArrayList<String[]>();
		String[] modelListColumnName = {"device_model_name", "model_count"};
		String[] firmwareListColumnName = {"firmware_version", "firmware_count"};
		// Column keys are entity property names, and fieldNames holds the localized header at the
		// same position; the count header is shared by the model and firmware sheets.
		String[] deviceListColumnName = {"device_name", "device_id", "ip_address", "device_model_name", "firmware_version", "serial_decimal"};
		columnNames.add(0, deviceListColumnName);
		columnNames.add(1, modelListColumnName);
		columnNames.add(2, firmwareListColumnName);

		List<String[]> fieldNames = new ArrayList<String[]>();
	    String[] modelListFieldNames = {deviceModelName, deviceCount};
	    String[] firmwareListFieldNames = {firmwareVersion, deviceCount};
	    String[] deviceListFieldNames = {deviceName, deviceId, ipAddress, deviceModelName, firmwareVersion, serialDecinal};
	    fieldNames.add(0, deviceListFieldNames);
	    fieldNames.add(1, modelListFieldNames);
	    fieldNames.add(2, firmwareListFieldNames);

	    List<Object[]> dataDeviceList = new ArrayList<Object[]>();
	    // Each service list is copied into an Object[] for the writer; a null list would throw at
	    // size().
	    List<ServerDeviceReportEntity> resultDeviceList= deviceConnHistoryService.getServerDeviceReportDeviceList();
	    int dataListSize = resultDeviceList.size();
		Object[] dataList = new Object[dataListSize];
		for(int index=0;index < dataListSize; index++)
		{
			dataList[index] = (Object)resultDeviceList.get(index);
		}
		dataDeviceList.add(0, dataList);
		List<ServerDeviceReportEntity> resultModelList= deviceConnHistoryService.getServerDeviceReportModelList();
		int dataModelListSize = resultModelList.size();
		Object[] dataModelList = new Object[dataModelListSize];
		for(int index=0;index < dataModelListSize; index++)
		{
			dataModelList[index] = (Object)resultModelList.get(index);
		}
		dataDeviceList.add(1,dataModelList);
		List<ServerDeviceReportEntity> resultFirmwareList= deviceConnHistoryService.getServerDeviceReportFirmwareList();
		int dataFirmwareListSize = resultFirmwareList.size();
		Object[] dataFirmwareList = new Object[dataFirmwareListSize];

		for(int index=0;index < dataFirmwareListSize; index++)
		{
			dataFirmwareList[index] = (Object)resultFirmwareList.get(index);
		}

		dataDeviceList.add(2, dataFirmwareList);

	    // These map keys form the contract read by downloadExcelSheetsFile, which also takes the
	    // fileName used for the download.
	    Map<String, Object> dataMap = new HashMap<String, Object>();
	    dataMap.put("fileName", fileName);
	    dataMap.put("sheetName", sheetName);
	    dataMap.put("columnNames", columnNames);
	    dataMap.put("fieldNames", fieldNames);
	    dataMap.put("dataList", dataDeviceList);

    	downloadService.downloadExcelSheetsFile(dataMap,response);
    }
}
