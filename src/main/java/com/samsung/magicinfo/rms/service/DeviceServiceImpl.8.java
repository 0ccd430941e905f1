package com.samsung.magicinfo.rms.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.RmMonitoring;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.monitoring.entity.ClientFaultEntity;
import com.samsung.magicinfo.framework.monitoring.entity.ContentList;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.rms.model.DeviceRmMonitoring;
import com.samsung.magicinfo.rms.util.DeviceModelUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jodd.util.StringUtil;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DeviceService")
@Transactional
public class DeviceServiceImpl implements DeviceService {

	protected Logger logger = LoggingManagerV2.getLogger(DeviceServiceImpl.class);
	DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
	MonitoringManager monMgr = MonitoringManagerImpl.getInstance();

	@Override
	/**
	 * Get device monitoring information
	 * @return ResponseBody
	 * @throws Exception
	 */
	public ResponseBody getDeviceMonitoring(String[] deviceIds, Map<String, String> periodMap) throws Exception {
		ResponseBody responseBody = new ResponseBody();
		try {
			List<DeviceRmMonitoring> monitoringList = null;
			String errorPeriodValue = periodMap.get(DeviceModelUtils.PERIOD_DEVICE_ERROR_WARNING);
			// A missing period falls back to 10 minutes. A non-numeric value throws here and is
			// reported as a "Fail" response by the outer catch.
			Integer errorPeriod = errorPeriodValue == null ? null : Integer.valueOf(errorPeriodValue);
			if(errorPeriod == null) {
				errorPeriod = 10;
			}
			// When deviceIds is null or empty, no lookup is done and the response is "Success"
			// with null items.
			if(deviceIds != null && deviceIds.length > 0) {
				// Requests with more than 50 devices are rejected before any data access.
				if(deviceIds.length > 50) {
					responseBody.setStatus("Fail");
					responseBody.setErrorMessage("The maximum number of devices is 50.");
					return responseBody;
				}
				// This is the cutoff for counting errors and warnings: now minus errorPeriod
				// minutes. For example, 10 gives 10 * 60 * 1000 = 600000 ms earlier.
				Timestamp errorStandard = new Timestamp(System.currentTimeMillis() - (errorPeriod * 60 * 1000));
				
				// device monitoring list
				List<RmMonitoring> deviceList = deviceDao.getRmMonitoringList(deviceIds, errorStandard);
				monitoringList = new ArrayList<DeviceRmMonitoring>();
				for(RmMonitoring device : deviceList) {
					DeviceRmMonitoring monitoring = new DeviceRmMonitoring();
					String deviceId = device.getDevice_id();
					// The connection state is read once per device and decides whether current
					// playing content is looked up at all.
					boolean isConnected = monMgr.isConnected(deviceId);
					monitoring.setDeviceId(deviceId);
					monitoring.setConnectionStatus(isConnected);
					monitoring.setLastConnectionTime(device.getLast_connection_time());
					monitoring.setErrorCount(device.getError_count());
					monitoring.setWarningCount(device.getWarning_count());
					monitoring.setRmRuleVersion(device.getRm_rule_version());
					
					// retrieve current playing
					if(isConnected) {
						CurrentPlayingEntity playingEntity = monMgr.getPlayingContent(deviceId);
						if(playingEntity != null) {
							List<ContentList> playingContentList = null;
							// An active type of "event", in any case, selects the event schedule
							// contents. Any other type, or null, selects the regular contents.
							if(playingEntity.getActiveType() != null && playingEntity.getActiveType().equalsIgnoreCase("event")) {
								playingContentList = playingEntity.getEventScheduleContentLists();
							} else {
								playingContentList = playingEntity.getContentLists();
							}
							List<Map<String, Object>> playingList = null;
							// When the chosen list is null or empty, currentPlaying is set to null
							// rather than to an empty list.
							if(playingContentList != null && playingContentList.size() > 0) {
								playingList = new ArrayList<Map<String, Object>>();
								for(ContentList playingContent : playingContentList) {
									Map<String, Object> pc = new HashMap<String, Object>();
									pc.put("frameIndex", playingContent.getFrameIndex());
									pc.put("frameName", playingContent.getFrameName());
									pc.put("contentId", playingContent.getContentId());
									pc.put("contentName", playingContent.getContentName());
									playingList.add(pc);
								}
							}
							monitoring.setCurrentPlaying(playingList);
						}						
					}
					
					// retrieve rm data
					String rmDataPeriodValue = periodMap.get(DeviceModelUtils.PERIOD_RM_MONITORING);
					Integer rmDataPeriod = rmDataPeriodValue == null ? null : Integer.valueOf(rmDataPeriodValue);
					if(rmDataPeriod == null) {
						rmDataPeriod = 10;
					}
					
					String startTime = periodMap.get(DeviceModelUtils.OFFSET_RM_MONITORING_DATA);
					SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					// The offset string must match yyyy-MM-dd'T'HH:mm:ss. A missing or malformed
					// value throws and fails the whole request, not just this device.
					Date offset = transFormat.parse(startTime);
					
					Map<String,Object> rmData = getRmData(deviceId, offset, rmDataPeriod);
					monitoring.setRmData(rmData);
					
					monitoringList.add(monitoring);
				}				
			}
			responseBody.setItems(monitoringList);
			responseBody.setStatus("Success");
		} catch (Exception e) {
			logger.error("", e);
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.toString());
		}
		return responseBody;
	}
	
	/**
	 * Collects the RM data files of one device whose modification time falls inside the window
	 * from offsetGMT to offsetGMT plus period minutes. The result map always gets a "result" of
	 * success or fail, and sometimes a "message" and a "data" map of file name to content.
	 */
	private Map<String,Object> getRmData(String deviceId, Date offsetGMT, Integer period) {

	   String data = "";
	   Map<String,Object> resultMap = new HashMap<String,Object>();

	   try {
		   String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
		   CONTENTS_HOME = CONTENTS_HOME.replace('/', File.separatorChar);
		   String RM_MONITORING_DIR = CommonConfig.get("RM_MONITORING_DIR");
		   if (StringUtil.isEmpty(RM_MONITORING_DIR)) RM_MONITORING_DIR = "rm_monitoring";
		   // The path has the form CONTENTS_HOME/<RM_MONITORING_DIR>/<deviceId>, and the directory
		   // name defaults to "rm_monitoring".
		   String dirPath = CONTENTS_HOME + File.separator + RM_MONITORING_DIR + File.separator + deviceId;
		    
		   File directory = SecurityUtils.getSafeFile(dirPath);
		   if (!directory.exists()) {
			   resultMap.put("result", "fail");
			   resultMap.put("message", "Not exist");
			   return resultMap;
		   }
		   
		   // The clean period is counted in days. A missing or non-numeric setting keeps 1.
		   Integer cleanPeriod = 1;
		   try {
			   cleanPeriod = Integer.valueOf(CommonConfig.get("rm.data.clean.period"));			   
		   } catch(Exception e) {
			// use default
		   }
		   
		   // 1440 is the number of minutes in a day, so with cleanPeriod 2 the limit is 2880.
		   // Exceeding it only adds a message here.
		   if(period > 1440 * cleanPeriod) {
			   resultMap.put("message", "Max period is "+1440 * cleanPeriod + ". So period will be set to " + 1440 * cleanPeriod + ".");
		   }
		   File[] files = directory.listFiles(new FileFilter() {
			    public boolean accept(File subfile) {
			    	try {
			    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			    		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			    		Date lastModifiedDate = new Date(subfile.lastModified());
			    		// Formatting in GMT and parsing back with the same formatter drops the
			    		// milliseconds of the modification time.
			    		String GMTFileDateStr = sdf.format(lastModifiedDate);
			    		Date GMTfileDate = sdf.parse(GMTFileDateStr);
			    		
				    	Calendar cal = Calendar.getInstance();
				    	cal.setTime(offsetGMT);
				    	cal.add(Calendar.MINUTE, period);
				    	Date end = cal.getTime();
			    		// Both ends of the window are exclusive.
			    		if(GMTfileDate.after(offsetGMT) && lastModifiedDate.before(end)) {
				    		return true;
				    	}		    		
			    	} catch (Exception e) {
			    		// A file whose date handling throws is excluded rather than failing the
			    		// listing.
			    		logger.error(e);
			    	}
			    	return false;
			    }
		   });
		   
		   if (files != null && files.length > 0) {
			   // A missing or non-numeric rm.data.max.count keeps 100.
			   Integer maxFileCount = 100;
			   try {
				   maxFileCount = Integer.valueOf(CommonConfig.get("rm.data.max.count"));			   
			   } catch(Exception e) {
				// use default
			   }
			   // When the matching files exceed the limit, no data is returned at all.
			   if(files.length > maxFileCount) {
				   resultMap.put("result", "fail");
				   resultMap.put("message", "Too many files exist! The available number of files is " + files.length + ". (Max is 100)");
				   return resultMap;
			   }
			   
			   Map<String, Object> dataMap = new HashMap<String, Object>();
			   for(int i = 0; i < files.length; i++) {
				   if(files[i].exists()) {
					   FileInputStream fis = null;
					   BufferedReader reader = null;
					   StringBuffer sb = new StringBuffer();
					   try {
						   // The buffer is sized from the byte length and filled with a single
						   // read. A read error is logged and leaves that file's entry as the
						   // unfilled buffer or empty text.
						   int length = (int)files[i].length();
						   char[] tmp = new char[length];
						   fis = new FileInputStream(files[i]);
						   reader = new BufferedReader(new InputStreamReader(fis));
						   reader.read(tmp);
						   sb.append(tmp);
					   } catch (Exception ie) {
						   logger.error(ie.toString());
					   } finally {
						   if (fis != null) fis.close();
						   if (reader != null) reader.close();
					   }
					   dataMap.put(files[i].getName(),sb.toString());
				   }
			   }
			   resultMap.put("data", dataMap);
		   }
		   
		   // When no files match, "success" is returned without a "data" key.
		   resultMap.put("result", "success");
		  
	   } catch (Exception e) {
		   logger.error(e);
		   resultMap.put("result", "fail");
		   resultMap.put("message", "unexpected error!");
	   }

	   return resultMap;
	}
	
	@Override
	public ResponseBody getError(String[] deviceIds, String type, Integer period, Integer status) throws SQLException {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("1.0");
		try {
			// The factors are long so the millisecond offset cannot overflow int. A null period
			// throws NullPointerException, which is answered with RES905.
			Timestamp errorStandard = new Timestamp(System.currentTimeMillis() - (period*60L*1000L));
			List<ClientFaultEntity> clientFaultList = deviceDao.getErrorList(deviceIds, type, errorStandard, status);
			List<Map<String, Object>> resourceList = null;
			// Items are left unset when no faults are found.
			if (clientFaultList != null && clientFaultList.size() > 0) {
				responseBody.setItems(clientFaultList);
			}
			responseBody.setStatus("Success");	
		} catch (SQLException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorMessage(e.getMessage());
		} catch (NullPointerException e) {
			responseBody.setStatus("Fail");
			responseBody.setErrorCode(ExceptionCode.RES905[0]);
			responseBody.setErrorMessage(ExceptionCode.RES905[2]);
		}
		return responseBody;
	}
}
