package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.constants.DeviceMOConstants;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Logger;

// Turns result sets from device settings and device getting calls into DeviceControl entities,
// grouping the values into general, setup, display and security configuration objects.
public class DeviceConfManagerImpl implements DeviceConfManager {

    private Logger logger = LoggingManagerV2.getLogger(DeviceConfManagerImpl.class);

    @Override
    public DeviceControl parsingSettingResultSetToEntity(Map<String, Object> deviceConf, String deviceId, ResultSet rs) {

    	try {
    		Map<String, String> generalMO = DeviceMOConstants.getGeneralEntityMO();
    		Map<String, String> setupMO = DeviceMOConstants.getSetupEntityMO();
    		Map<String, String> displayMO = DeviceMOConstants.getDisplayEntityMO();
    		Map<String, String> securityMO = DeviceMOConstants.getSecurityEntityMO();

    		Map<String, Object> generalResult = new HashMap<String, Object>();
    		Map<String, Object> setupResult = new HashMap<String, Object>();
    		Map<String, Object> displayResult = new HashMap<String, Object>();
    		Map<String, Object> securityResult = new HashMap<String, Object>();

    		// Keys of deviceConf are entity property names; each is looked up in setup, then
    		// display, then security, then general, so a name present in more than one map lands
    		// only in the first category that has it. Names in none of the maps are dropped.
    		for(String entity: deviceConf.keySet()){
    			if(setupMO.containsKey(entity)){
    				String moPath = setupMO.get(entity);
	    			try{
    					// A value is kept only when the result set reports exactly "SUCCESS" for
    					// its MO path; any other status, or null, leaves the property out of the
    					// entity as if it had not been sent.
    					if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
    						setupResult.put(entity, deviceConf.get(entity));
    					}
	    			}catch(RMQLException e){
	    				logger.error("", e);
	    			}
    			}else{
    				if(displayMO.containsKey(entity)){
    					String moPath = displayMO.get(entity);
    	    			try{
    	    				if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
        						displayResult.put(entity, deviceConf.get(entity));
        					}
    	    			}catch(RMQLException e){
    	    				logger.error("", e);
    	    			}
    				}else{
    					if(securityMO.containsKey(entity)){
    						String moPath = securityMO.get(entity);
        	    			try{
        	    				if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
            						securityResult.put(entity, deviceConf.get(entity));
            					}
        	    			}catch(RMQLException e){
        	    				logger.error("", e);
        	    			}
    					}else{
	    					if(generalMO.containsKey(entity)){
	    						String moPath = generalMO.get(entity);
	        	    			try{
	        	    				if(rs.getString(moPath) != null && rs.getString(moPath).contentEquals("SUCCESS")){
	            						generalResult.put(entity, deviceConf.get(entity));
	            					}
	        	    			}catch(RMQLException e){
	        	    				logger.error("", e);
	        	    			}
	    					}
    					}
    				}

    			}
    		}

    		// Convert each of the 4 property categories to its entity
    		DeviceControl device = new DeviceControl();
    		ObjectMapper mapper = new ObjectMapper();
    		// Result maps may hold names the target class lacks, so unknown properties must not
    		// abort the conversion.
    		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    		// An empty string becomes null for object-typed fields instead of failing conversion.
    		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
    		mapper.configure(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES, false);


    			try{
    				// An empty category yields a null sub-entity, not an object with only
    				// device_id set, so callers can tell "nothing applied" from "applied with
    				// defaults".
    				if(!setupResult.isEmpty()){
        	    		DeviceSystemSetupConf setup = mapper.convertValue(setupResult, DeviceSystemSetupConf.class);
        	    		setup.setDevice_id(deviceId);
        	    		device.setSetup(setup);
        	    	}else{
        	    		device.setSetup(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSetup(null);
    	    	}


    			try{
    	    		if(!securityResult.isEmpty()){
        	    		DeviceSecurityConf security = mapper.convertValue(securityResult, DeviceSecurityConf.class);
        	    		security.setDevice_id(deviceId);
        	    		device.setSecurity(security);
        	    	}else{
        	    		device.setSecurity(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSecurity(null);
    	    	}

    			try{
    	    		if(!displayResult.isEmpty()){
        	    		DeviceDisplayConf display = mapper.convertValue(displayResult, DeviceDisplayConf.class);
        	    		display.setDevice_id(deviceId);
        	    		device.setDisplay(display);
        	    	}else{
        	    		device.setDisplay(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setDisplay(null);
    	    	}


    			try{
    				if(!generalResult.isEmpty()){
        	    		DeviceGeneralConf general = mapper.convertValue(generalResult, DeviceGeneralConf.class);
        	    		general.setDevice_id(deviceId);
        	    		device.setGeneral(general);
        	    	}else{
        	    		device.setGeneral(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setGeneral(null);
    	    	}


    		return device;
    	}catch(Exception e1){
    		logger.error("", e1);
    		return null;
    	}

	}

	/**
	 * Same as the full overload with all four categories enabled.
	 */
	@Override
	public DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs){
		return parsingGettingResultSetToEntity(deviceId, rs, true, true, true, true);
	}

	/**
	 * Unlike the settings parser, the MO maps here go the other way: MO path to entity property
	 * name, and the stored value is the device's reported string rather than a status.
	 */
	@Override
    public DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs, boolean flagGeneral, boolean flagSetup, boolean flagDisplay, boolean flagSecurity) {
		try {
			// Iteration follows the keys of the result's tree map, so only MO paths actually
			// present in the response are considered.
			Map resultMap = rs.getTreeMap();

			Map<String, String> generalMO = DeviceMOConstants.getGeneralMOEntity();
			Map<String, String> setupMO = DeviceMOConstants.getSetupMOEntity();
			Map<String, String> displayMO = DeviceMOConstants.getDisplayMOEntity();
			Map<String, String> securityMO = DeviceMOConstants.getSecurityMOEntity();

			// Get MO key-value
			Map<String, Object> generalResult = new HashMap<String, Object>();
			Map<String, Object> setupResult = new HashMap<String, Object>();
			Map<String, Object> displayResult = new HashMap<String, Object>();
			Map<String, Object> securityResult = new HashMap<String, Object>();
			Iterator entries = resultMap.keySet().iterator();

			while (entries.hasNext()) {
			  String mo = entries.next().toString();

			  // Order matters: setup, display, security, general. The continue after each matched
			  // category stops a path from also filling a later one, but a path whose category
			  // flag is false falls through and may still be picked up by a later category that
			  // maps it.
			  if(flagSetup == true && setupMO.containsKey(mo)){
				  try{
						// Paths with a null value are skipped, so the converted entity keeps its
						// default for that field.
						if(rs.getString(mo)!=null){
							setupResult.put(setupMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
				  continue;
			  }
			  if(flagDisplay == true && displayMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							displayResult.put(displayMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
				  continue;
			  }
			  if(flagSecurity == true && securityMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							securityResult.put(securityMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
				  continue;
			  }
			  // Last category; no continue needed since nothing follows.
			  if(flagGeneral == true && generalMO.containsKey(mo)){
				  try{
						if(rs.getString(mo)!=null){
							generalResult.put(generalMO.get(mo), rs.getString(mo));
						}
				  }catch(RMQLException e){
					  logger.error("", e);
				  }
			  }

			}

    		DeviceControl device = new DeviceControl();
    		// Only this parser sets the target id; the settings parser leaves it unset.
    		device.setTargetId(deviceId);
    		ObjectMapper mapper = new ObjectMapper();
    		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
    		mapper.configure(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES, false);


    		try{
    	    		if(!setupResult.isEmpty()){
        	    		DeviceSystemSetupConf setup = mapper.convertValue(setupResult, DeviceSystemSetupConf.class);
        	    		setup.setDevice_id(deviceId);
        	    		device.setSetup(setup);
        	    	}else{
        	    		device.setSetup(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSetup(null);
    	    	}

    			try{
    	    		if(!securityResult.isEmpty()){
        	    		DeviceSecurityConf security = mapper.convertValue(securityResult, DeviceSecurityConf.class);
        	    		security.setDevice_id(deviceId);
        	    		device.setSecurity(security);
        	    	}else{
        	    		device.setSecurity(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setSecurity(null);
    	    	}

    			try{
    	    		if(!displayResult.isEmpty()){
        	    		DeviceDisplayConf display = mapper.convertValue(displayResult, DeviceDisplayConf.class);
        	    		display.setDevice_id(deviceId);
        	    		device.setDisplay(display);
        	    	}else{
        	    		device.setDisplay(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setDisplay(null);
    	    	}


    			try{
    	    		if(!generalResult.isEmpty()){
        	    		DeviceGeneralConf general = mapper.convertValue(generalResult, DeviceGeneralConf.class);
        	    		general.setDevice_id(deviceId);
        	    		device.setGeneral(general);
        	    	}else{
        	    		device.setGeneral(null);
        	    	}
    	    	}catch(Exception e){
    	    		logger.error("", e);
    	    		device.setGeneral(null);
    	    	}

    		return device;

		}catch(Exception e1){
			logger.error("", e1);
			return null;
		}

	}


}
