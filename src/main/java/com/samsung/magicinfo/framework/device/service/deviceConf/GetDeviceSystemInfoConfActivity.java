/*
 * Fetches a device's system usage figures in one GET and saves them. setRMQL asks for the whole
 * SYSTEM_INFO node. response copies the CPU, RAM, network and disk figures and the device's system
 * time into a DeviceSystemInfoConf keyed by the device id, then saves it. For a request with a
 * session id, it also puts the raw result set into the service status store.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemInfoConfManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class GetDeviceSystemInfoConfActivity extends ClientOpActivity{

	private Logger logger = LoggingManagerV2.getLogger(GetDeviceSystemInfoConfActivity.class);

	boolean isLiteDevice = false;
	
	@Override
	protected void doPreprocess(HashMap parammap) {
	}

	@Override
	protected Object response(ResultSet rs) throws ServiceException {

		try {
	        DeviceSystemInfoConf info = new DeviceSystemInfoConf();
	        info.setDevice_id(ctxt.getDevice().getDevice_id());

	        // Each value is set only when the reply has it. CPU, RAM and network are read as int
	        // and widened to long, while the disk figures stay strings.
	        if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.CPU_USAGE") != null)
	            info.setCpu_usage((long) rs.getInt(".MO.DEVICE_CONF.SYSTEM_INFO.CPU_USAGE"));

	        if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.RAM_USAGE") != null)
	        	 info.setRam_usage((long) rs.getInt(".MO.DEVICE_CONF.SYSTEM_INFO.RAM_USAGE"));

	        if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.NETWORK_USAGE") != null)
	            info.setNetwork_usage((long) rs.getInt(".MO.DEVICE_CONF.SYSTEM_INFO.NETWORK_USAGE"));

	        if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE") != null)
	            info.setDisk_space_usage(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_USAGE"));

	        if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE") != null)
	            info.setDisk_space_available(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.DISK_SPACE_AVAILABLE"));

	        if(rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME") != null){
	        	// The device's time is read as a date and converted by DateUtils to a timestamp
	        	// before it is stored.
	        	info.setSystem_time(DateUtils.dateTime2TimeStamp(rs.getDate(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME")));
	        }
		

	            
            if(ctxt.getDevice().getDevice_model_name() != null){
				isLiteDevice = ctxt.getDevice().getDevice_type().equals("LPLAYER");
            }
            
            // Save system info.
            DeviceSystemInfoConfManager systemInfoDao = DeviceSystemInfoConfManagerImpl.getInstance();
            systemInfoDao.setDeviceSystemInfoConf(info);
            
		} catch (Exception e) {
			// Any exception while reading or saving is only logged, and the save is then skipped.
			// The status store below still runs because it sits outside this try.
			logger.error("", e);
		} 
        
        // The result set is stored under the plain device id with no child suffix, and the method
        // returns null whatever happened.
        if(!ctxt.getServiceParamMap().get("session_id").toString().equals(""))
        {
        	System.out.println("[SystemInfo GetResponse] SYSTEM_INFO GET Response by UI !!!");
        	ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
        	statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
        }
        
		return null;
	}
	
	
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap parammap) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);
		
		// The whole node is requested with no child index, and response picks out the individual
		// paths.
		rmql.addMO(".MO.DEVICE_CONF.SYSTEM_INFO", "");

		return rmql;
	}
}
