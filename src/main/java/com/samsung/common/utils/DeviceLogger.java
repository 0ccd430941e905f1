package com.samsung.common.utils;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceLogger {
    static Logger logger = LoggingManagerV2.getLogger(DeviceLogger.class);

    final static int maxDeviceIdIn = 10; 
    static List<String> deviceIdList = new ArrayList<String>();
    
    static Boolean deviceLogOn = null;
    static String deviceLogLevel = null;
    static String deviceLogPath = null;
    static List<String> deviceLogEnableDevices = new ArrayList<String>();

    private static void getDeviceLoggerConfig() {
    	
    	 try {
    		 	deviceLogLevel = CommonConfig.get("device.log4j.level");
    		 	deviceLogPath = CommonConfig.get("device.log4j.path");
    		 	
    		 	deviceLogEnableDevices = DeviceUtils.getLogEnabledApprovedDevicesListFromDB();
    		 	if( deviceLogEnableDevices!= null && deviceLogEnableDevices.isEmpty() == false) {
    		 		deviceLogOn = true;
    		 	} else {
    		 		deviceLogOn = false;
    		 	}
    	  } catch(Exception e ) {
    	 }
    	 
    	 if (deviceLogOn == null) {
    		 deviceLogOn = false;
    	 }
    	 if (deviceLogLevel == null) {
    		 deviceLogLevel = "INFO";    		 
    	 }
    	 
    	 if (deviceLogPath == null) {
    		 deviceLogPath = ".";    		 
    	 }
    	 
    	 logger.info("DeviceLogger getDeviceLog4jConfig, on="+deviceLogOn+",level="+deviceLogLevel+",path="+deviceLogPath);    	
    }
    
	public static  boolean isDeviceLoggerOn(String deviceId) {    	

    	if (deviceLogOn == null) {
    		getDeviceLoggerConfig();
    	}
    	
    	if (deviceLogOn == false) {
    		return false;
    	}
    	
    	if( deviceLogEnableDevices.size() ==1 && deviceLogEnableDevices.get(0).isEmpty() ) {
    		//select all;
    		return true;
    	}
    	if(deviceLogEnableDevices.contains(deviceId) == true) {
    		return true;
    	}
    	return false;
    }    
    
	public static void updateDeviceLogger() {
		getDeviceLoggerConfig();
	}
    
    public static boolean isDeviceIn(String deviceId)
    {   	
    	for(int i=0; i<deviceIdList.size();i++) {
    		if(deviceId.equals(deviceIdList.get(i)))
    				return true;
    	}    	
    	return false;    	
    }
    
    public static Logger getDeviceLogger(String deviceId) 
    {
    	 	Logger m_logger = null;
    	 
    	 try {
    		 
    		 if ( deviceLogOn == null ||  deviceLogOn == false ) {
    			 return m_logger;
    		 }    		 
    		 String loggerName = "deviceId_"+ deviceId;
        	 m_logger = LoggingManagerV2.getLogger(loggerName); 
        	 
        	 if(isDeviceIn(deviceId) == false) {   

        		 String path = deviceLogPath + deviceId +".log";
        		 if (!isInDeviceLogFolder(path)) {
        			 throw new IllegalArgumentException("Invalid device log path for deviceId: " + deviceId);
        		 }
        		 LoggingManagerV2.initDeviceLoggerConfig(loggerName,path,deviceLogLevel);        		     	  
        		 deviceIdList.add(deviceId);
        		 logger.info("DeviceLogger set !!!. deivceId ="+ deviceId +",path="+ path+",deviceId_size="+deviceIdList.size());
        	 }        	         	
    	 } catch(Exception e) {
    		 logger.error("", e);
    		 return null;
    	 }
    	 return m_logger;
    } 

    private static boolean isInDeviceLogFolder(String path) throws IOException {
    	File base = new File(deviceLogPath + "_").getCanonicalFile().getParentFile();
    	File target = new File(path).getCanonicalFile().getParentFile();
    	return base != null && base.equals(target);
    }
}
