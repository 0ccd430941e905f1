/*
 * Reads and writes per-device general configuration, with DBCacheUtils in front of the MyBatis
 * mapper. Reads try DBCacheUtils first. If that throws, they query the mapper and cache any row
 * found under the requested device id. Writes stamp the update time, replace the cached entry, and
 * optionally hand the database write to DBCacheUtils.runDBQueryThread.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.utils.DBCacheUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;

import java.sql.SQLException;
import java.sql.Timestamp;

public class DeviceGeneralConfDao extends SqlSessionBaseDao<DeviceGeneralConfDaoMapper> {

	public DeviceGeneralConf getDeviceGeneralConf(String deviceId ) throws SQLException{
		
		try {
			
			DeviceGeneralConf ret = DBCacheUtils.getDeviceGeneralConf(deviceId);
			
			return ret;
		} catch (Exception e) {
			
			DeviceGeneralConf deviceGeneralConf =  getMapper().getDeviceGeneralConf(deviceId);
			
			if(deviceGeneralConf != null) {
				// The cache key is the deviceId argument, not the loaded row's own id.
				DBCacheUtils.setDeviceGeneralConf(deviceGeneralConf, deviceId);
			}
			
			return deviceGeneralConf;
		}
	}

	public boolean setDeviceGeneralConf(DeviceGeneralConf info, boolean runDBQuery ) throws SQLException{
		// The empty branches only let an update through when at least one listed field is
		// non-null. An info with only ip_address set passes, while one with only device_id set
		// returns false.
		if(info == null){
			return false;
		}else if(info.getDevice_name() != null) {}
		else if(info.getSerial_decimal() != null) {}
		else if(info.getScreen_size() != null) {}
		else if(info.getResolution() != null) {}
		else if(info.getFirmware_version() != null) {}
		else if(info.getOs_image_version() != null) {}
		else if(info.getVideo_adapter() != null) {}
		else if(info.getVideo_memory() != null) {}
		else if(info.getVideo_driver() != null) {}
		else if(info.getNetwork_adapter() != null) {}
		else if(info.getNetwork_driver() != null) {}
		else if(info.getEwf_state() != null) {}
		else if(info.getPort() != null) {}
		else if(info.getIp_setting_type() != null) {}
		else if(info.getIp_address() != null) {}
		else if(info.getSubnet_mask() != null) {}
		else if(info.getGateway() != null) {}
		else if(info.getDns_server_main() != null) {}
		else if(info.getDns_server_sub() != null) {}
		else if(info.getLocation() != null) {}
		else if(info.getDevice_model_name() != null) {}
		else{
			return false;
		}
		
		// The timestamp is set before the device id check, so an info object with an empty id is
		// still modified.
		info.setMdc_update_time(new Timestamp(System.currentTimeMillis()));

		if(info == null || info.getDevice_id() == null || info.getDevice_id().equals("")){
			return false;
		}
		
		DBCacheUtils.setDeviceGeneralConf(info, info.getDevice_id());
		
		// When runDBQuery is false, only the cached entry changes.
		if(runDBQuery) {
			DBCacheUtils.runDBQueryThread(getMapper(), info);
		}
		
		return true;
	}
	
}
