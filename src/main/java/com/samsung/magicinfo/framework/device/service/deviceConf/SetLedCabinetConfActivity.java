/*
 * Applies LED cabinet settings to the child cabinets of a parent device and records the outcome.
 * setRMQL builds a SET request that sends each non-null setting to the cabinets named in the
 * "childIndex" parameter. response then reads the per-child result codes. For each cabinet, it
 * copies only the settings that were accepted into a new LedCabinet, saves it, and may forward the
 * saved list to the NOC service. Both methods act only when the view mode is CABINET_MDC, and both
 * read the same "led_cabinet_conf" object from the service parameters.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class SetLedCabinetConfActivity extends ClientOpActivity {
	boolean isLiteDevice = false;
	private Logger logger;
	
	public SetLedCabinetConfActivity() {
		logger= LoggingManagerV2.getLogger(getClass());
	}
	
	@Override
	protected void doPreprocess(HashMap params) {
	}

	/**
	 * Builds one LedCabinet per child address in the result set. The result set is stored under
	 * the session id whether or not parsing succeeded.
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		try {
			LedCabinet info = (LedCabinet)ctxt.getServiceParamMap().get("led_cabinet_conf");
			String mode = (String)ctxt.getServiceParamMap().get("led_cabinet_view_mode");
			// Each entry is the child address that answered. In CABINET_MDC mode it carries a
			// group id and a cabinet id.
			String[] childIndex = rs.getResultAddressAll();
			LedCabinetConfManager ledCabinetConfManager = LedCabinetConfManagerImpl.getInstance();
	        
			if ( childIndex != null && childIndex . length > 0 ) {

				List<LedCabinet> cabinetList = new ArrayList<LedCabinet>();

				for(String targetChildIndex : childIndex) {
					// Starts with the parent device id only, so any setting the device did not
					// accept stays at the constructor's default.
					LedCabinet cabinet = new LedCabinet(info.getParent_device_id());
					// The mode is matched case-insensitively. In any other mode no cabinet is
					// built or saved, and cabinetList reaches the NOC step empty.
					if(mode.toUpperCase().equals("CABINET_MDC")){
						
						// child index has the form "<group id>-<cabinet id>"
						if(!"0".equals(targetChildIndex) && targetChildIndex.indexOf("-") > 0) {
							// "3-5" sets group 3 and cabinet 5, and "3-0" sets group 3 only. "0"
							// or an address with no hyphen after its first character sets neither.
							// A non-numeric part makes parseLong throw NumberFormatException,
							// which neither catch below handles.
							cabinet.setCabinet_group_id(Long.parseLong(targetChildIndex.split("-")[0]));
							if(!"0".equals(targetChildIndex.split("-")[1])) {
								cabinet.setCabinet_id(Long.parseLong(targetChildIndex.split("-")[1]));
							}
						}
						
				        // Each block copies one requested value from info only when the device
				        // answered "SUCCESS" for that MO at this child. A null or any other reply
				        // leaves the field unset.
				        if((rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE",targetChildIndex) != null)
				           && (rs.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setCabinet_type(info.getCabinet_type());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.BASIC.ABL",targetChildIndex) != null)
				           && (rs.getString(".MO.CABINET_CONF.BASIC.ABL", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setAbl(info.getAbl());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.BASIC.SOURCE",targetChildIndex) != null)
					       && (rs.getString(".MO.CABINET_CONF.BASIC.SOURCE", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setInput_source(info.getInput_source());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.BASIC.GAMUT",targetChildIndex) != null)
				    	   && (rs.getString(".MO.CABINET_CONF.BASIC.GAMUT", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setGamut(info.getGamut());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.BASIC.BACKLIGHT",targetChildIndex) != null)
				    	   && (rs.getString(".MO.CABINET_CONF.BASIC.BACKLIGHT", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setBacklight(info.getBacklight());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.BASIC.OSD.NO_VIDEO",targetChildIndex) != null)
				    	   && (rs.getString(".MO.CABINET_CONF.BASIC.OSD.NO_VIDEO", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setOn_screen_display(info.getOn_screen_display());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC",targetChildIndex) != null)
				    	   && (rs.getString(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setPixel_rgb_cc(info.getPixel_rgb_cc());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC",targetChildIndex) != null)
				    	   && (rs.getString(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setModule_rgb_cc(info.getModule_rgb_cc());
				        }
				        
				        if((rs.getString(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION",targetChildIndex) != null)
				    	   && (rs.getString(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION", targetChildIndex).equals("SUCCESS"))){
				        	cabinet.setEdge_correction(info.getEdge_correction());
				        }
				        // Each cabinet is saved as soon as it is built, before the NOC update is
				        // attempted.
				        ledCabinetConfManager.setLedCabinetConf(cabinet);
						cabinetList.add(cabinet);
					}
				}
				
				// Any failure here, including a non-numeric group id in Long.valueOf, is only
				// logged. The saved cabinets and the status update below are not affected.
				try {
					if(DeviceUtils.isSupportNOC()){
						DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
						DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
						String groupId = deviceDao.getDeviceGroupIdByDeviceId(info.getParent_device_id());
						boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
						// The NOC update runs only when NOC support is on and the parent device's
						// group is a NOC-supported group.
						if(nocGroup){
							DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
							nocService.thingworxUpdateLedCabinets(cabinetList, 0);
						}
					}
				} catch (Exception e) {
					logger.error("[SBOXMonitoringServiceActivity][thingworx] failed to call api for update cabinet info. :" + info.getParent_device_id());
				}
			}
		}catch (RMQLException e) {
			logger.error("",e);
		}
		catch (SQLException e) {
			logger.error("",e);
		}
		// This step runs after either caught exception and also when no child addresses came back,
		// so the status entry is always written.
		String session_id = (String)ctxt.getServiceParamMap().get("session_id");
		ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
		statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
		
		// Always reports true, whatever the per-cabinet results were.
		return true;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params)
			throws Exception {
		RMQL rmql = null;
		
		// The request is a SET bound to this device and service id.
		if (device != null) {
			rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
		}
		
		// With no parameters no request is built, and the service gets null.
		if (params == null) {
			 logger.error("Error because of null params");
			return null;
		}
		LedCabinet info = (LedCabinet) params.get("led_cabinet_conf");
		String mode = (String)params.get("led_cabinet_view_mode");
		String [] childIndex = null;
		if (params != null) {
			childIndex = (String []) params.get("childIndex");
		}
		// Only CABINET_MDC adds MOs, and only for settings that are non-null in info. Each MO is
		// addressed to every index in childIndex, so all listed cabinets get the same value.
		if(mode.toUpperCase().equals("CABINET_MDC")) {
				if (info.getAbl() != null) {
					rmql.addMO(".MO.CABINET_CONF.BASIC.ABL", childIndex, info.getAbl().toString());
				}
				if (info.getInput_source() != null) {
					rmql.addMO(".MO.CABINET_CONF.BASIC.SOURCE", childIndex, info.getInput_source().toString());
				}
				if (info.getGamut() != null) {
					rmql.addMO(".MO.CABINET_CONF.BASIC.GAMUT", childIndex, info.getGamut().toString());
				}
				if (info.getBacklight() != null) {
					rmql.addMO(".MO.CABINET_CONF.BASIC.BACKLIGHT", childIndex, info.getBacklight().toString());
				}
				if (info.getOn_screen_display() != null) {
					// This value is passed as it is, while the other settings are converted with
					// toString.
					rmql.addMO(".MO.CABINET_CONF.BASIC.OSD.NO_VIDEO", childIndex, info.getOn_screen_display());
				}
				if (info.getPixel_rgb_cc() != null) {
					rmql.addMO(".MO.CABINET_CONF.CALIBRATION.PIXEL_RGB_CC", childIndex, info.getPixel_rgb_cc().toString());
				}
				if (info.getModule_rgb_cc() != null) {
					rmql.addMO(".MO.CABINET_CONF.CALIBRATION.MODULE_RGB_CC", childIndex, info.getModule_rgb_cc().toString());
				}
				if (info.getEdge_correction() != null) {
					rmql.addMO(".MO.CABINET_CONF.CALIBRATION.EDGE_CORRECTION", childIndex, info.getEdge_correction().toString());
				}
		}
		
		return rmql;
	}
}
