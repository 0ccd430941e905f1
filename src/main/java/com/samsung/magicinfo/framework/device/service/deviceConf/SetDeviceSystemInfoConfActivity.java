/*
 * Sends a device's system time and registers the reply. setRMQL builds a "SET" RMQL request
 * holding the system time MO when the DeviceSystemInfoConf in params has one. response stores the
 * device's result set with the service status manager only when that MO reports SUCCESS, and
 * always returns null.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.HashMap;

import org.apache.logging.log4j.Logger;

/**
 * RMQL 시스템 정보 설정을 담당하는 Activity
 *
 */
public class SetDeviceSystemInfoConfActivity extends ClientOpActivity {
	/**
	 * 로거 객체 생성
	 */
	private Logger logger = LoggingManagerV2.getLogger(this.getClass());

	/*
	 * [로직] 
	 * 1) 요청 보내기 전 파라메터 추가
	 */
	@Override
	protected void doPreprocess(HashMap params) {
		
	}
	
	/*
	 * [로직] 
	 * 1) 최종 결과 등록
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		// Read before the try so it is available whether or not the status lookup succeeds.
		String session_id = (String) ctxt.getServiceParamMap().get("session_id");
		try{
			// A missing or non-SUCCESS status stores nothing, so a failed or skipped time change
			// leaves no result set for the session.
			if (rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME") != null && rs.getString(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME").equals("SUCCESS") ) {
				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
				statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
			}
		}catch(RMQLException e){
			// A read error is only logged; the method still returns normally.
			logger.error( "", e);
		}
		// Always returns null; success is signalled only through the stored result set.
		return null;
	}

	
	
	/*
	 * [로직] 
	 * 1) 파라메터 RMQL 에 등록
	 * 2) RMQL 생성 후 리턴
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params) throws Exception {
		RMQL rmql = null;
		
		// The request is built before params is checked; a null params map makes the next line
		// throw a NullPointerException.
		rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
		
		DeviceSystemInfoConf info = (DeviceSystemInfoConf) params.get("device_system_info_conf");
				
		// A null system time adds no MO, which sends a request with nothing to set.
		if (info.getSystem_time() != null) {
			rmql.addMO(".MO.DEVICE_CONF.SYSTEM_INFO.SYSTEM_TIME", info.getSystem_time().toString());
		}
		
		return rmql;
	}

	

}
