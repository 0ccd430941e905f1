/*
 * Handles an S-Box child monitoring report by reading per-cabinet readings packed into delimited
 * strings of an RMQL result set and turning each cabinet's slice into an LedCabinet. Each cabinet
 * is flagged against the warning thresholds of the device's group and then stored. After the
 * cabinets are stored, the new cabinet list may be pushed to Thingworx. The parent device's child
 * and connected-child counts are then rebuilt from the cabinet manager's list, and the device is
 * saved. The caller gets a NOTIFY response object whose RESULT is SUCCESS, or FAIL when any step
 * throws.
 */
package com.samsung.magicinfo.framework.monitoring.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSboxConfManagerImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.LedCabinetConfManagerImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfo;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocInfoImpl;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManager;
import com.samsung.magicinfo.framework.device.noc.manager.DeviceNocManagerImpl;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceThreshold;
import com.samsung.magicinfo.framework.device.warningRule.manager.DeviceWarningRuleInfo;
import com.samsung.magicinfo.framework.device.warningRule.manager.DeviceWarningRuleInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLDriver;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ServiceOpActivity;
import com.samsung.magicinfo.protocol.util.RMQLDriverUtil;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

public class SboxMonitoringServiceActivity extends ServiceOpActivity {
	private Logger logger = LoggingManagerV2.getLogger(SboxMonitoringServiceActivity.class);

	/**
	 * Returns the response business object built by the web-service RMQL driver; param must hold
	 * the incoming ResultSet under the key "resultset". Exceptions raised inside are turned into a
	 * FAIL reply, and only a failure while building that reply escapes as a ServiceException.
	 */
	@Override
	public Object process(HashMap param) throws ServiceException {
		ResultSet result = (ResultSet) param.get("resultset");
		Device sboxDevice = null;
		
		try {
			String device_id = result.getAttribute("DEVICE_ID");
			String mo_event = result.getAttribute("MO_EVENT");
			String event_id = result.getAttribute("EVENT_ID");

			// All three attributes are required; throwing here lands in the catch block below, so
			// the sender still receives a FAIL notification.
			if(device_id == null) {
				throw new ServiceException("No device_sn found");
			}
			if(mo_event == null) {
				throw new ServiceException("No mo_event found");
			}
			if(event_id == null) {
				throw new ServiceException("No event_id found");
			}

			// The group id read next must be a numeric string, since Long.valueOf parses it;
			// anything else ends in the FAIL reply.
			DeviceInfo deviceInfoImpl = DeviceInfoImpl.getInstance();
			
			//Get group ID
			String group_id = deviceInfoImpl.getDeviceGroupIdByDeviceId(device_id);
			
			//Get threshold information by device group ID
			LedCabinetConfManager cabinetMgr = LedCabinetConfManagerImpl.getInstance();
			DeviceWarningRuleInfo ruleInfoImpl = DeviceWarningRuleInfoImpl.getInstance();
			
			List<DeviceThreshold> threshold_list = ruleInfoImpl.getWarningRuleDetailsByDeviceGroupId(Long.valueOf(group_id));
			
			// Each threshold stays -1 when the group defines no rule for that element, and -1
			// disables the matching error check in the cabinet loop.
			int element_IC_Th = -1;
			int element_LOD_Th = -1;
			int element_POWER_Th = -1;
			int element_Temperture_Th = -1;
			
			if(threshold_list != null) {
				// Element ids are matched exactly and case-sensitively; if the same id appears
				// twice the later entry wins, and a non-numeric element value throws and ends in
				// the FAIL reply.
				for(int i = 0; i < threshold_list.size(); ++i) {
					if(threshold_list.get(i).getElement_id().equals("IC"))
						element_IC_Th = Integer.valueOf(threshold_list.get(i).getElement_value());
					else if(threshold_list.get(i).getElement_id().equals("LOD"))
						element_LOD_Th = Integer.valueOf(threshold_list.get(i).getElement_value());
					else if(threshold_list.get(i).getElement_id().equals("POWER"))
						element_POWER_Th = Integer.valueOf(threshold_list.get(i).getElement_value());
					else if(threshold_list.get(i).getElement_id().equals("TEMPERATURE"))
						element_Temperture_Th = Integer.valueOf(threshold_list.get(i).getElement_value());
				}
			}
			
			logger.info("[SBOX] SBOX deviceId " + device_id);

			// Per-cabinet readings arrive as one string per field with values separated by ';', so
			// entry i of each array below belongs to the cabinet at position i of cabinet_ids.
			String[]  group_info = null;
			String[]  group_block = null;
			String[]  cabinet_ids = null;
			String[]  redundanceArr = null;
			String[]  cabinet_types = null;
			String[]  power_temp = null;
			String[]  hdbt_temp = null;
			String[]  lod_temp = null;
			String[]  model_temp = null;
			String[]  manufacture_temp = null;
			String[]  temperature_temp = null;
			String[]  voltate_status = null;
			String[]  resolution = null;
			String[]  physize = null;
			String[]  aspectration = null;
			String[]  modules = null;
			String[]  pitch = null;
			String[]  luminance = null;
			String[]  abl = null;
			String[]  autosource = null;
			String[]  ic = null;
			String[]  fw_version = null;
			String[]  fpga_version = null;
			String[]  xyPositionArr = null;
			String[]  faultArr = null;
			String group_resolution = null;
			String[] group_position = null;
			
			Date  la_st = null;
    
			if(mo_event != null)
			{
				// Only the SBOX_CHILD event carries cabinet data; the parsing and storing below
				// run for it alone.
				if(mo_event.equals(".MO.MONITORING_INFO.SBOX_CHILD")) 
				{    	 	
					// Each field is taken only when present and non-empty, leaving its array null
					// otherwise so the loop falls back to a default.
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP").equals("")) {
						group_info = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP").split(":");
					}

					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.BLOCK") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.BLOCK").equals("")) {
						group_block = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.BLOCK").split(":");
					}
					
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP_RESOLUTION") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP_RESOLUTION").equals("")) {
						group_resolution = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP_RESOLUTION");
					}
					
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP_POSITION") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP_POSITION").equals("")) {
						group_position = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.GROUP_POSITION").split(",");
					}
					
					// GROUP must split on ':' into exactly two parts, for example "3:1"; only the
					// first part, 3, is used as the cabinet group id.
					if(group_info == null || group_info.length != 2) {
						throw new ServiceException("Invalid MO (.MO.MONITORING_INFO.SBOX_CHILD.GROUP)" + device_id);
					}

					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ID_LIST") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ID_LIST").equals("")) {
						cabinet_ids 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ID_LIST").split(";");
					}
					// The number of ';'-separated ids sets how many cabinets the loop visits; the
					// other lists may be shorter.
					int count = cabinet_ids.length;
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.SIGNAL_REDUNDANCY") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.SIGNAL_REDUNDANCY").equals("")) {				
						redundanceArr 		=  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.SIGNAL_REDUNDANCY").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE").equals("")) {
						cabinet_types 	=  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.CABINET_TYPE").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.POWER") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.POWER").equals("")) {				
						power_temp 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.POWER").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.HDBT") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.HDBT").equals("")) {				
						hdbt_temp 	  	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.HDBT").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LOD") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LOD").equals("")) {				
						lod_temp 		  	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LOD").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULE_PRODUCT_NUMBER") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULE_PRODUCT_NUMBER").equals("")) {				
						model_temp 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULE_PRODUCT_NUMBER").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULE_DATE") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULE_DATE").equals("")) {				
						manufacture_temp 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULE_DATE").split(";");				
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MONITOR_TEMPERATURE") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MONITOR_TEMPERATURE").equals("")){
						temperature_temp	= result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MONITOR_TEMPERATURE").split(";");					
					}
					// A single scan time applies to every cabinet in this report.
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LAST_SCANNED_TIME") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LAST_SCANNED_TIME").equals("")){    	    
						la_st = result.getDate(".MO.MONITORING_INFO.SBOX_CHILD.LAST_SCANNED_TIME");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.VOLTAGE_STATUS") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.VOLTAGE_STATUS").equals("")) {				
						voltate_status 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.VOLTAGE_STATUS").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.RESOLUTION") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.RESOLUTION").equals("")) {				
						resolution 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.RESOLUTION").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.PHY_SIZE") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.PHY_SIZE").equals("")) {				
						physize 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.PHY_SIZE").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ASPECT_RATIO") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ASPECT_RATIO").equals("")) {				
						aspectration 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ASPECT_RATIO").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULES") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULES").equals("")) {				
						modules 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.MODULES").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.PITCH") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.PITCH").equals("")) {				
						pitch 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.PITCH").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LUMINANCE") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LUMINANCE").equals("")) {				
						luminance 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.LUMINANCE").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ABL") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ABL").equals("")) {				
						abl 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.ABL").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.AUTO_SOURCE") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.AUTO_SOURCE").equals("")) {				
						autosource 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.AUTO_SOURCE").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.IC") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.IC").equals("")) {				
						ic 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.IC").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FW_VERSION") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FW_VERSION").equals("")) {				
						fw_version 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FW_VERSION").split(";");
					}
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FPGA_VERSION") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FPGA_VERSION").equals("")) {				
						fpga_version 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FPGA_VERSION").split(";");
					}
										
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FAULT") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FAULT").equals("")) {				
						faultArr 	  =  result.getString(".MO.MONITORING_INFO.SBOX_CHILD.FAULT").split(";");
					}
					
					if(result.getString(".MO.MONITORING_INFO.SBOX_CHILD.POSITION") != null && !result.getString(".MO.MONITORING_INFO.SBOX_CHILD.POSITION").equals("")) {				
						xyPositionArr = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.POSITION").split(";");
					}

					// Device record whose child counts are updated and saved near the end.
					sboxDevice = deviceInfoImpl.getDevice(device_id);

					Long group_id_temp = Long.parseLong(group_info[0]) ;
					Long block_id = 0L;
					// BLOCK needs at least two ':'-separated parts, and the second one is the
					// block id, so "0:5" gives 5; without a BLOCK value every cabinet gets block
					// 0.
					if(group_block != null) {
						block_id = Long.parseLong(group_block[1]) ;
					}
					
					// Group geometry is stored only when both resolution and position are present;
					// a GROUP_POSITION of "100,200" gives X 100 and Y 200.
					if(group_resolution != null && group_position != null)
						cabinetMgr.setLedCabinetGroupInfo(device_id, group_id_temp, group_resolution, Long.valueOf(group_position[0]), Long.valueOf(group_position[1]));

					// Cabinets built in this pass, later handed to Thingworx together with the
					// failure count.
					List<LedCabinet> cabinet_sync = new ArrayList<LedCabinet>();
					int cabinet_failcnt = 0;
					
					for(int i = 0 ; i < count ; i++) {
						// A "FAIL" id stops the loop, so cabinets after it are skipped and
						// cabinet_failcnt can only end as 0 or 1.
						if(cabinet_ids[i].equals("FAIL")) {
							cabinet_failcnt++;
							break;
						}
						
						boolean isLODError = false;
						boolean isTemperatureError = false;
						boolean isVoltageError = false;
						boolean isICError = false;
						
						LedCabinet cabinet = new LedCabinet(device_id);

						cabinet.setCabinet_group_id(group_id_temp);
						cabinet.setCabinet_id(Long.parseLong(cabinet_ids[i]));
						
						if(redundanceArr != null) {
							cabinet.setSignal_path(Long.parseLong(redundanceArr[i]));
						}
						cabinet.setBlock_id(block_id);
						
						// An empty CABINET_TYPE entry, such as the middle one of "1;;2", leaves
						// the cabinet type unset instead of being parsed.
						if(cabinet_types != null && StringUtils.isEmpty(cabinet_types[i]) == false)
							cabinet.setCabinet_type(Long.parseLong(cabinet_types[i]));

						// The length check lets a shorter list cover only the first cabinets;
						// later ones get an empty string here, and 0 for the numeric fields
						// further down.
						if(power_temp != null && power_temp.length >= i+1){
							cabinet.setPower(power_temp[i]);
						}else{
							cabinet.setPower("");
						}

						if(hdbt_temp != null && hdbt_temp.length >= i+1){
							cabinet.setHdbt(hdbt_temp[i]);
						}else{
							cabinet.setHdbt("");
						}

						if(lod_temp != null && lod_temp.length >= i+1){
							cabinet.setOpen_detection(lod_temp[i]);
							// The LOD entry holds ':'-separated counts that are summed; "1:0:2"
							// sums to 3, which marks an LOD error against a threshold of 2, since
							// only a sum strictly above the threshold counts.
							String[] lod_err_detail = lod_temp[i].split(":");
							int lod_err_num = 0;
							for(int k = 0; k < lod_err_detail.length; ++k)
							{
								int tmp = Integer.valueOf(lod_err_detail[k]);
								lod_err_num += tmp;
							}
							if((element_LOD_Th != -1) && (lod_err_num > element_LOD_Th))
							{
								isLODError = true;
							}
						}else{
							cabinet.setOpen_detection("");
						}

						if(model_temp != null && model_temp.length >= i+1){
							cabinet.setModule_product_number(model_temp[i]);
						}else{
							cabinet.setModule_product_number("");
						}
						
						if(manufacture_temp != null && manufacture_temp.length >= i+1){
							cabinet.setModule_date(manufacture_temp[i]);
						}else{
							cabinet.setModule_date("");
						}
						
						// Temperature is an error only when strictly above the threshold: 71
						// against 70 flags it, 70 does not.
						if(temperature_temp != null && temperature_temp.length >= i+1){
							cabinet.setCurrent_temperature(Long.parseLong(temperature_temp[i]));
							if((element_Temperture_Th != -1) && (Integer.valueOf(temperature_temp[i]) > element_Temperture_Th)) {
								isTemperatureError = true;
							}
						}else{
							cabinet.setCurrent_temperature(0L);
						}
						
						if(voltate_status != null && voltate_status.length >= i+1){
							cabinet.setVoltage_status(voltate_status[i]);
							//check power error
							String[] voltageerr_detail = voltate_status[i].split(":0");
							// The voltage entry is split on ":0" and the error is set when the
							// piece count exceeds the POWER threshold; "1:1:1" gives one piece and
							// "1:0:1" gives two ("1" and ":1"), so a threshold of 1 flags only the
							// second, and "1:0" gives one since split drops trailing empty
							// strings.
							if((element_POWER_Th != -1) && (voltageerr_detail.length > element_POWER_Th)) {
								isVoltageError = true;
							}
						}else{
							cabinet.setVoltage_status("");
						}

						if(resolution != null && resolution.length >= i+1){
							cabinet.setResolution(resolution[i]);
						}else{
							cabinet.setResolution("");
						}
						
						if(physize != null && physize.length >= i+1){
							cabinet.setPhy_size(physize[i]);
						}else{
							cabinet.setPhy_size("");
						}

						if(aspectration != null && aspectration.length >= i+1){
							cabinet.setAspect_ratio(aspectration[i]);
						}else{
							cabinet.setAspect_ratio("");
						}
						
						if(modules != null && modules.length >= i+1){
							cabinet.setModules(modules[i]);
						}else{
							cabinet.setModules("");
						}
						
						if(pitch != null && pitch.length >= i+1){
							cabinet.setPitch(pitch[i]);
						}else{
							cabinet.setPitch("");
						}
					
						if(luminance != null && luminance.length >= i+1){
							cabinet.setLuminance( Long.valueOf(luminance[i]) );
						}else{
							cabinet.setLuminance( 0L );
						}
						
						if(abl != null && abl.length >= i+1){
							cabinet.setAbl( Long.valueOf(abl[i]) );
						}else{
							cabinet.setAbl( 0L );
						}

						if(autosource != null && autosource.length >= i+1){
							cabinet.setAuto_source( Long.valueOf(autosource[i]) );
						}else{
							cabinet.setAuto_source( 0L );
						}
						
						if(ic != null && ic.length >= i+1){
							cabinet.setIc(ic[i]);
							// IC errors use the same ":0" piece count as voltage, compared with
							// the IC threshold.
							String[] err_detail = ic[i].split(":0");
							if((element_IC_Th != -1) && (err_detail.length > element_IC_Th)) {
								isICError = true;
							}
						}
						else{
							cabinet.setIc("");
						}
						
						// Fault has no else branch, so a cabinet past the end of the FAULT list
						// gets no fault value set here.
						if(faultArr != null && faultArr.length >= i+1) {
							cabinet.setFault( faultArr[i]==null?"":faultArr[i] );
						}

						if(fw_version != null && fw_version.length >= i+1) {
							cabinet.setFw_version(fw_version[i]);
						}else{
							cabinet.setFw_version("");
						}

						if(fpga_version != null && fpga_version.length >= i+1){
							cabinet.setFpga_version(fpga_version[i]);
						}else{
							cabinet.setFpga_version("");
						}
						
						// Each POSITION entry is an "x,y" pair, so "2,3" gives X 2 and Y 3;
						// cabinets without an entry are placed at 0,0.
						if(xyPositionArr != null && xyPositionArr.length >= i+1) {
							cabinet.setPosition_X( Long.valueOf(xyPositionArr[i].split(",")[0]) );
							cabinet.setPosition_Y( Long.valueOf(xyPositionArr[i].split(",")[1]) );
						}else{
							cabinet.setPosition_X(0L);
							cabinet.setPosition_Y(0L);
						}	
						
						if(la_st != null){
							cabinet.setLast_scanned_time(la_st);
						}
						
						// Flags are only ever written as "ERROR"; a cabinet without that error
						// gets no value set for the flag here.
						if(isLODError == true)
						{
							cabinet.setIsLODError("ERROR");
						}
						
						if(isTemperatureError == true)
						{
							cabinet.setIsTemperatureError("ERROR");
						}
						
						if(isVoltageError == true)
						{
							cabinet.setIsVoltageError("ERROR");
						}						
						
						if(isICError == true)
						{
							cabinet.setIsICError("ERROR");
						}
						
						// Each cabinet is written before the next one is parsed, so a parse error
						// in a later entry does not undo the calls already made for earlier
						// cabinets.
						cabinetMgr.setLedCabinetConf(cabinet);						
						cabinet_sync.add(cabinet);
					}

					// The Thingworx push is best-effort: any exception is logged and swallowed, so
					// it cannot turn the reply into FAIL.
					try {
						// Thingworx update about LED Cabinets...
						if(DeviceUtils.isSupportNOC() == true){
							DeviceNocInfo nocInfoImpl = DeviceNocInfoImpl.getInstance();
							String groupId = deviceInfoImpl.getDeviceGroupIdByDeviceId(device_id);
							// The push happens only when NOC support is enabled and the device's
							// group is a NOC-supported group.
							boolean ck = nocInfoImpl.isNocSupportGroup(Long.valueOf(groupId));
							if(ck == true) {
								DeviceNocManager nocmgr = DeviceNocManagerImpl.getInstance();
								nocmgr.thingworxUpdateLedCabinets(cabinet_sync, cabinet_failcnt);
							}
						}
					}catch(Exception e) {
						logger.error("[SBOXMonitoringServiceActivity][thingworx] failed to call api for update cabinet info. :" + device_id);
					}

					String ext_num = null;
					String ext_info = null;

					if(null != result.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER")) {
						ext_num = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_NUMBER");
					}
					
					if(null != result.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO")) {
						ext_info = result.getString(".MO.MONITORING_INFO.SBOX_CHILD.EXTERNAL_POWER_INFO");
					}
					
					// External power settings are saved only when both number and info are
					// present; the device id comes from the inherited ctxt rather than from the
					// DEVICE_ID attribute.
					if(null != ext_num && null != ext_info) {
						DeviceSboxConfManager sboxMgr = DeviceSboxConfManagerImpl.getInstance();
						sboxMgr.setExternalPower(ctxt.getDevice().getDevice_id(), ext_num, ext_info);
					}
				}
			}

			// The first id decides: when the report begins with "FAIL" the child counts are left
			// as they were.
			if(!cabinet_ids[0].equals("FAIL")) {
				// Counts come from the list the cabinet manager returns for the device, not from
				// cabinet_sync, so they reflect what is stored rather than only this report.
				List<LedCabinet> cabinets = cabinetMgr.getLedCabinetList(device_id);
				sboxDevice.setChild_cnt((long)(cabinets.size()));//set child count
	
				Long conn_count = 0L;
				if(cabinets != null)
				{
					for( LedCabinet cabinet : cabinets )
					{
						// A cabinet counts as connected unless its power value is exactly "0"; an
						// empty or null power still counts as connected.
						if(!"0".equals(cabinet.getPower()))
						{
							conn_count++;
						}
					}
				}
				sboxDevice.setConn_child_cnt(conn_count);//set connected child count
			}
			
			// Saves the device, including any child counts set above.
			deviceInfoImpl.setDevice(sboxDevice);

			// Make RMQL
			RMQL rmql = RMQLInstanceCreator.getInstance(sboxDevice, "NOTIFY", null);
			// RESULT SUCCESS is sent only once every step above has finished without throwing.
			rmql.addParam("RESULT", "SUCCESS");

			RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
			return driver.createAppBOForResponse(rmql);
			
		}catch(Exception e) {
			// The failure reply reloads the device from DEVICE_ID because sboxDevice may still be
			// null when the error happened.
			logger.info("[SBOX] SBOX - Cabinet Monitoring Exception " + e.getMessage());
			logger.error("", e);
			try {
				String device_id = result.getAttribute("DEVICE_ID");
				DeviceInfo deviceInfoImpl = DeviceInfoImpl.getInstance();
				Device device = deviceInfoImpl.getDevice(device_id);
				RMQL rmql = RMQLInstanceCreator.getInstance(device, "NOTIFY", null);
				rmql.addParam("RESULT", "FAIL");

				RMQLDriver driver = RMQLDriverUtil.getWSRMQLDriver();
				return driver.createAppBOForResponse(rmql);				
			}catch(Exception ee) {
				// Only an error while building the FAIL reply reaches the caller, wrapped as a
				// ServiceException.
				throw new ServiceException(ee);
			}
		}
	}
}
