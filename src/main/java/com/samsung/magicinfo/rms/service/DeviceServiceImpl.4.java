package com.samsung.magicinfo.rms.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.DiagnosisConstants;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.constants.DeviceConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceLogCollectEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManagerImpl;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManager;
import com.samsung.magicinfo.framework.device.ruleProcessing.Manager.AlarmManagerImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ServerTimeDescCompare;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.scheduler.dao.ScheduleInfoDAO;
import com.samsung.magicinfo.framework.scheduler.entity.DownloadContentEntity;
import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;
import com.samsung.magicinfo.framework.scheduler.entity.ProgramEntity;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfo;
import com.samsung.magicinfo.framework.scheduler.manager.MessageInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.protocol.util.TimeUtil;
import com.samsung.magicinfo.rms.model.DeviceResource;
import java.io.File;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only device detail service. It gathers device, playback, download, fault, log-collection
 * and child-display data into one response.
 */
@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {

	/**
	 * Shared by every request; the singletons below are fetched once per service instance.
	 */
	protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);

	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	MonitoringManager monMgr =  MonitoringManagerImpl.getInstance();
	AlarmManager alarmManager = AlarmManagerImpl.getInstance();
	MessageInfo msgInfo = MessageInfoImpl.getInstance();
	ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
	ScheduleInfoDAO scheduleDao = new ScheduleInfoDAO();

	@Override
	@PreAuthorize("hasAnyAuthority('Device Read Authority', 'Device Write Authority')")
	public ResponseBody getDevice(String deviceId) {

		ResponseBody responseBody = new ResponseBody<>();

		DeviceResource results = new DeviceResource();

		Map<String, Object> datas = new LinkedHashMap<>();

		try {

			Device device = deviceDao.getMonitoringViewDevice(deviceId);

			// An unknown device id ends early with the RES905 code and message, and no items.
			if (device == null) {
				responseBody.setStatus("Fail");
				responseBody.setErrorCode(ExceptionCode.RES905[0]);
				responseBody.setErrorMessage(ExceptionCode.RES905[2]);
				return responseBody;
			}

			Map<String, Object> menu = new LinkedHashMap<>();

			results.setDeviceId(device.getDevice_id());
			results.setIpAddress(device.getIp_address());
			results.setDeviceName(device.getDevice_name());
			results.setDeviceType(device.getDevice_type());
			results.setDeviceModelName(device.getDevice_model_name());
			results.setSoftwareUpdateVersion(device.getSoftwareUpdateVersion());
			results.setFirmwareVersion(device.getFirmware_version());
			results.setApplicationVersion(device.getApplication_version());
			results.setDiskSpaceRepository(device.getDisk_space_repository());
			results.setMapLocation(device.getMap_location());
			results.setRmRuleVersion(device.getRm_rule_version());

			String groupName = "";

			// Joins the group path from the root, e.g. groups A, B, C give "A > B > C"; an empty
			// or null path leaves the name empty.
			List<DeviceGroup> groups = DeviceUtils.getGroupNamePath(device.getGroup_id().intValue());
			if(groups != null && groups.size() > 0)
			{
				for(int i=0; i<groups.size() ; i++)
				{
					if(!groupName.equals(""))
					{
						groupName += " > ";
					}

					groupName += groups.get(i).getGroup_name();
				}
			}

			results.setDeviceGroupName(groupName);

			results.setDeviceTypeVersion(device.getDevice_type_version());

			// Integer division truncates. 5368709120 bytes gives "5GB" and 524288000 gives
			// "500MB". Exactly 1073741824 bytes takes the MB branch and shows "1024MB". A null or
			// non-positive size shows "-".
			String diskAvailable = "-";
			if (device.getDisk_space_repository() != null && device.getDisk_space_repository() > 0) {
				if (device.getDisk_space_repository() > (1024 * 1024 * 1024)) {
					diskAvailable = (device.getDisk_space_repository() / (1024 * 1024 * 1024)) + "GB";
				} else {
					diskAvailable = (device.getDisk_space_repository() / (1024 * 1024)) + "MB";
				}
			}
			menu.put("diskAvailable" , diskAvailable);

			datas.put("menu", menu);

			String captureUrl = "/image/img/thumb_img_power.png";
			String thumbUrl = "/image/img/thumb_img_power.png";

			String[] deviceIdList = {deviceId};
			List<DeviceMonitoring> deviceList = deviceDao.getMonitoringInfoByDeviceIdList(deviceIdList);

			// With no monitoring row, get(0) throws and is only logged, so both URLs keep the
			// power thumbnail.
			try
			{
				DeviceMonitoring monitoring = deviceList.get(0);
				HashMap<String ,String> resultMap = DeviceUtils.getDeviceStatusInfos("", monitoring, false);
				captureUrl = resultMap.get("captureUrl");
				thumbUrl = resultMap.get("thumbUrl");
			}
			catch(Exception e)
			{
				logger.error("" ,e);
			}

			results.setCaptureUrl(captureUrl);
			results.setThumbUrl(thumbUrl);

			// Any non-zero rotation counts as portrait; null or 0 counts as landscape.
			if (device.getScreen_rotation() != null && device.getScreen_rotation() != 0) {
				results.setLandscape("portrait");
			} else {
				results.setLandscape("landscape");
			}

			String isDefaultContentSchedule = "N";

			final CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);

			// With no playing entity the program lookup throws and the exception is swallowed, so
			// the default flag stays "N".
			try {
				if (playingEntity != null) {
					results.setCurrentChannel(playingEntity.getContentChannel());
				}
				isDefaultContentSchedule = schInfo.getProgram(playingEntity.getProgramId()).getIs_default();
			} catch (Exception e) {
			}

			results.setPower(monMgr.isConnected(deviceId));

			if (device.getLast_connection_time() != null) {
				results.setLastConnectionTime(TimeUtil.getGMTTime(device.getLast_connection_time()));
			}

			String messageScheduleCreateDate = "-";

			if (playingEntity != null && playingEntity.getMessageScheduleId() != null) {
				try {
					// Lookup failures are ignored and the create date stays "-".
					messageScheduleCreateDate = msgInfo.getMessage(playingEntity.getMessageScheduleId(), 0).getCreate_date().toString();
				} catch (Exception e) {
				}
			}

			if (playingEntity != null && playingEntity.getEventScheduleId() != null &&
					playingEntity.getEventScheduleId().equals("00000000-0000-0000-0000-000000000000")) {
				try {
					List<EventEntity> eList = schInfo.getEventList(playingEntity.getEventScheduleId());
					results.seteList(eList);
				} catch	(Exception e) {
				}
			}

			if (playingEntity != null) {
				results.setContentScheduleName(playingEntity.getProgramName());
				results.setContentScheduleId(playingEntity.getProgramId());
				results.setDefaultContentSchedule(isDefaultContentSchedule);

				results.setMessageScheduleName(playingEntity.getMessageScheduleName());
				results.setMessageScheduleId(playingEntity.getMessageScheduleId());
				results.setMessageScheduleCreateDate(messageScheduleCreateDate);

				results.setEventScheduleName(playingEntity.getEventScheduleName());
				results.setEventScheduleId(playingEntity.getEventScheduleId());
			}

			datas.put("playingContentScheduleList", getNowPlayingContentList(deviceId));

			datas.put("contentDownloadStatus", getDownloadStatus("content", deviceId));

			datas.put("eventDownloadStatus", getDownloadStatus("event", deviceId));

			ClientFaultEntity playerError = monMgr.getClientFaultStatus(device.getDevice_id());

			List<ClientFaultEntity> hwSwError = alarmManager.getClientFaultListByDeviceId(device.getDevice_id());

			if (playerError != null && playerError.getFaultMapList() != null && playerError.getFaultMapList().size() > 0) {
				ArrayList<Map> playerErrorList = playerError.getFaultMapList();
				for (Map errorMap : playerErrorList) {

					String errorStr = null;

					if (errorMap.containsKey("SCH")) {
						errorStr = (String)errorMap.get("SCH");
					} else if (errorMap.containsKey("EVT")) {
						errorStr = (String)errorMap.get("EVT");
					} else if (errorMap.containsKey("NET")){
						errorStr = (String)errorMap.get("NET");
					}

					if (errorStr != null) {
						// Fields 1, 3 and 5 of the ';'-separated string are read as code, client
						// time and server time. Fewer fields throw and land in the outer catch,
						// which fails the whole response.
						String[] errorStringArr = errorStr.split(";");
						if (errorStringArr != null && errorStringArr.length > 0) {
							ClientFaultEntity cfe = new ClientFaultEntity();
							cfe.setCode(errorStringArr[1]);
							cfe.setClient_time(errorStringArr[3]);
							cfe.setServer_time(Timestamp.valueOf(errorStringArr[5]));
							// Player faults are appended to the alarm list so both kinds are
							// sorted and trimmed together.
							hwSwError.add(cfe);
						}
					}
				}
			}

			if (hwSwError != null && hwSwError.size() > 0) {
				List<ClientFaultEntity> hwSwErrorLatestList = null;
				try {
					// A sort failure is only logged, and the list is then trimmed in its current
					// order.
					Collections.sort(hwSwError, new ServerTimeDescCompare());
				} catch(Exception e) {
					logger.error("" ,e);
				}

				// Keeps at most the five newest faults; copying detaches the result from the
				// backing list.
				hwSwErrorLatestList = new ArrayList<ClientFaultEntity>(hwSwError.subList(0,hwSwError.size() > 5 ? 5 : hwSwError.size() ));

				for (ClientFaultEntity cfe : hwSwErrorLatestList) {
					String error_script =  alarmManager.getErrorScript(cfe.getCode());

					// The literal text "null" is treated as a missing script, the same as null or
					// empty.
					if(error_script == null || error_script.equals("") || error_script.equalsIgnoreCase("null"))
					{
						error_script = "Invalid Error Code";
					}

					cfe.setBody_format(error_script+"("+cfe.getCode()+")");
					// ISO-style client times such as "2020-01-01T10:00:00" become "2020-01-01
					// 10:00:00".
					cfe.setClient_time(cfe.getClient_time().replace("T", " "));
				}

				datas.put("errorList", hwSwErrorLatestList);
			}

			Map logCollect = new HashMap();
			String logCollectConfig = StrUtils.nvl(CommonConfig.get("device.log_collect"));
			
			// Log collection needs the config switch, an SPLAYER of type version 3 or later, and a
			// support flag longer than three characters whose third character is '1'.
			if(logCollectConfig != null && logCollectConfig.equalsIgnoreCase("true") && device.getDevice_type().equalsIgnoreCase("SPLAYER") && device.getDevice_type_version() >= 3 &&
					device.getSupport_flag()!=null && device.getSupport_flag().length() > 3 && device.getSupport_flag().charAt(2) == '1')
			{
				String countConfig = StrUtils.nvl(CommonConfig.get("device.log_collect.count"));

				int supportedCnt = 1;
				int activeCnt = 0;
				
				if(countConfig != null )
				{
					supportedCnt = Integer.parseInt(countConfig);
				}
				
				// With the default count of 1 and no active collection, availableCnt is 1 - 0 = 1.
				// It can go negative when more collections are running than the configured count.
				activeCnt = deviceDao.getLogProcessingDeviceCnt();

				List<DeviceLogCollectEntity> deviceLogCollectEntityList = deviceDao.getDeviceLogProcessInfo(deviceId);
				
				for(DeviceLogCollectEntity logEntity: deviceLogCollectEntityList)
				{
					if(logEntity != null && !logEntity.getStatus().equalsIgnoreCase("END")) {
					
						Map entityMap = new HashMap();
						entityMap.put("script" ,logEntity.getCategory_script());
						entityMap.put("startTime" , logEntity.getStart_time());
						entityMap.put("duration" ,logEntity.getDuration());
						entityMap.put("size" ,logEntity.getPacket_size());

						Map<String,String> errorMap = DeviceConstants.getDeviceLogCollectError();
						
						if(errorMap != null && errorMap.containsKey(logEntity.getStatus()))
						{
							String key = logEntity.getStatus();
							
							entityMap.put("status" , key+" ("+errorMap.get(key)+")");
						}
						
						// Only the last unfinished entry survives under "collectInfo", because
						// each one overwrites the key.
						logCollect.put("collectInfo" , entityMap);
					}
				}

				logCollect.put("isEnable" , Boolean.valueOf(logCollectConfig));
				logCollect.put("availableCnt",(supportedCnt - activeCnt));
				
				String homePath = CommonConfig.get("CONTENTS_HOME");
				String homeDir = "C:\\";
				if( homePath != null )
				{
					// Only the drive letter of the contents home is kept, e.g. "D:/magicinfo"
					// gives "D:\\". Without the setting, C: is used.
					homeDir = homePath.split(":")[0] + ":\\";
				}

				File[] roots = File.listRoots();

				long freeSizeLong = 0L;

				// Free space is reported only for the root matching that drive and having a
				// non-zero size; otherwise it stays 0.
				for (int i = 0; roots != null && i < roots.length; i++) {

					if(roots[i].getPath().equalsIgnoreCase(homeDir) && roots[i].getTotalSpace() > 0)
					{
						freeSizeLong = roots[i].getFreeSpace();
					}
				}

				logCollect.put("freeSize" ,freeSizeLong);

				DeviceLogCollectEntity logentity = null;
				
				if(deviceLogCollectEntityList != null && !deviceLogCollectEntityList.isEmpty())
				{
					// The first log-process entry decides which files are listed below.
					logentity = deviceLogCollectEntityList.get(0);
				}
				
				if(logentity != null) {

					String DEVICE_LOG_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "device_log";
					String logFileFolderPath = DEVICE_LOG_HOME + File.separator + deviceId;
					File logFileFolder = SecurityUtils.getSafeFile(logFileFolderPath);

					ArrayList<Map> collectedLogList = new ArrayList();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
					if (logFileFolder.exists()) {
						File[] files = logFileFolder.listFiles();
						if (files != null && files.length > 0) {
							for (int i = 0; i < files.length; i++) {


								// A finished collection lists every file in the device folder
								// except the two diagnosis key files.
								if(logentity.getStatus().equalsIgnoreCase("END"))
								{
									if(files[i].getName() != null && !DiagnosisConstants.key.equalsIgnoreCase(files[i].getName()) && !DiagnosisConstants.diagnosticKey.equalsIgnoreCase(files[i].getName())) {
										Map fileInfo = new HashMap();
										
										Date today = new Date(files[i].lastModified());
										
										String modifiedDate = df.format(today);
										
										fileInfo.put("fileName" ,files[i].getName());
										
										fileInfo.put("modifiedDate" ,modifiedDate);
										fileInfo.put("size" ,files[i].length());
										
										collectedLogList.add(fileInfo);
									}
								}
								else
								{
									// While a collection is still running, only files of at least
									// 10485760 bytes (10 MB) are listed, again excluding the key
									// files.
									if(files[i].length() >= 10 * 1024 * 1024 && files[i].getName() != null && !files[i].getName().equalsIgnoreCase(DiagnosisConstants.key) && !files[i].getName().equalsIgnoreCase(DiagnosisConstants.diagnosticKey)) {
										Map fileInfo = new HashMap();

										Date today = new Date(files[i].lastModified());

										String modifiedDate = df.format(today);

										fileInfo.put("fileName", files[i].getName());
										fileInfo.put("modifiedDate", modifiedDate);
										fileInfo.put("size" ,files[i].length());

										collectedLogList.add(fileInfo);
									}	
								}
							}
						}
					}

					logCollect.put("collectedLogList", collectedLogList);
				}
			}
			else
			{
				// Any device that fails the checks above gets only isEnable=false.
				logCollect.put("isEnable" , Boolean.valueOf("false"));
			}

			results.setHasChild(device.getHas_child());

			MonitoringManager mgr = MonitoringManagerImpl.getInstance();

			// Child displays are listed only for SIGNAGE or RSIGNAGE devices whose has-child flag
			// is true.
			if ((device.getDevice_type().equalsIgnoreCase("SIGNAGE") || device.getDevice_type().equalsIgnoreCase("RSIGNAGE")) && (device.getHas_child() != null && device.getHas_child() == true)) {

				List<String> childDeviceIdList = DeviceUtils.getChildDeviceIdList(deviceId,device.getChild_cnt());
				long child_cnt = childDeviceIdList.size();
				long signage_mon_interval = 60;

				DeviceDisplayConfManager displayConfDao = DeviceDisplayConfManagerImpl.getInstance();
				Device childDevice = null;
				String childDeviceId = null;
				String parnetId = null;
				String childId = null;
				String panelStatus = null;
				String lastScannedTime = null;
				DeviceDisplayConf displayConf = null;

				ArrayList<LinkedHashMap> slaveDeviceListMap = new ArrayList<LinkedHashMap>();


				if( childDeviceIdList != null && child_cnt > 0 )
				{

					for (int i = 0; i < child_cnt; i++) {

						LinkedHashMap tmpchild = new LinkedHashMap<String, Object>();
						childDeviceId = childDeviceIdList.get(i);
						childDevice = deviceDao.getDevice(childDeviceId);
						displayConf = displayConfDao.getDeviceDisplayConf(childDeviceId);
						// Child ids have the form parent_index, e.g. "ABC_2" gives parent "ABC"
						// and childId "2".
						parnetId = childDevice.getDevice_id().split("_")[0];
						childId = childDevice.getDevice_id().split("_")[1];

						boolean isConnectedChild = mgr.isConnected(childDeviceId);

						if (isConnectedChild) {
							// The panel status is inverted for output: stored 1 becomes "0" and
							// any other value becomes "1". Disconnected children show "-".
							if (displayConf.getBasic_panel_status() == 1) {
								panelStatus = "0";
							} else {
								panelStatus = "1";
							}
						} else {
							panelStatus = "-";
						}

						// A last connection time equal to the epoch (Timestamp(0)) is treated as
						// never scanned.
						if (childDevice.getLast_connection_time() != null && childDevice.getLast_connection_time().getTime() != new Timestamp(0).getTime()) {
							lastScannedTime = childDevice.getLast_connection_time().toString();
						} else {
							lastScannedTime = null;
						}

						tmpchild.put("childId", childId);
						tmpchild.put("isConnected", isConnectedChild);
						tmpchild.put("panelStatus", panelStatus);

						if (displayConf.getBasic_source() != null) {
							tmpchild.put("inputSource", displayConf.getBasic_source().toString() );
						}

						tmpchild.put("lastScannedTime", lastScannedTime);
						slaveDeviceListMap.add(tmpchild);
					}
				}
				results.setSlaveDeviceListMap(slaveDeviceListMap);
			}

			results.setLogCollect(logCollect);

			results.setResult(datas);

		} catch(Exception e){
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
			logger.error("" ,e);
			return responseBody;
		} 

		responseBody.setStatus("Success");
		responseBody.setItems(results);

		return responseBody;
	}

	/**
	 * Builds the download progress rows for the content or event schedule currently assigned to
	 * the device. Any type other than "event" is treated as content.
	 */
	private List<Map<String, Object>> getDownloadStatus(String type, String deviceId) throws SQLException {
		Map condition = new HashMap<>();
		condition.put("device_id", deviceId);
		condition.put("dir", "asc");
		condition.put("sort", "content_name");

		String program_id = deviceDao.getProgramIdByDeviceId(deviceId);
		if( program_id != null )
		{
			ProgramEntity programEntity = scheduleDao.getProgram( program_id );
			if (programEntity != null) {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				// Limits rows to the program's last deploy date, formatted as yyyy-MM-dd. Without
				// a program or a deploy date, no stop_date is set.
				if (programEntity.getLastdeploy_date() != null) {
					String currDateStr = sf.format(programEntity.getLastdeploy_date());
					condition.put("stop_date", currDateStr);
				}
			}
		}

		// Stored even when null, so the query runs without a program filter value.
		condition.put("program_id", program_id);

		List<Map<String, Object>> downloadStatus = new ArrayList<>();
		List<DownloadContentEntity> list = null;

		if (type.equalsIgnoreCase("event")) {
			// Returns at most the first 1000 rows, sorted by content name in ascending order.
			list = scheduleDao.getDownloadStatusForEventSchedule(0,1000, condition);
		} else {
			list = scheduleDao.getDownloadStatusForContentSchedule(0,1000, condition);
		}

		if(list != null && list.size() > 0)
		{
			for(int i=0;i<list.size() ; i++ )
			{
				Map tmpMap = new HashMap();
				DownloadContentEntity tmp = list.get(i);

				tmpMap.put("contentId", tmp.getContent_id());
				tmpMap.put("contentName", tmp.getContent_name());
				tmpMap.put("totalSize", tmp.getTotal_size());

				// A missing progress value is shown as "0%".
				if(tmp.getProgress() != null)
				{
					tmpMap.put("progress", tmp.getProgress());
				} else {
					tmpMap.put("progress", "0%");
				}

				downloadStatus.add(tmpMap);

			}
		}

		return downloadStatus;
	}
}
