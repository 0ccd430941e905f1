/*
 * Sends a device's system-setup configuration as an RMQL SET command and, when the device answers,
 * saves only the settings it accepted. setRMQL turns the request payload into one managed-object
 * (MO) entry per non-null field, encoding the secret fields first. response reads the same payload
 * again from the service parameters and checks each MO result for SUCCESS. It copies each accepted
 * value into a fresh entity and persists it, replacing device tags if the tag MO succeeded. It
 * then stores the raw result set for the session. The two methods read the payload under the same
 * "device_system_setup_conf" key, so the key and its conversion must stay the same in both.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceSystemSetupConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.service.bootstrap.GetProductUpdateActivity;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.protocol.exception.ServiceException;
import com.samsung.magicinfo.protocol.rmql.RMQL;
import com.samsung.magicinfo.protocol.rmql.RMQLException;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.protocol.servicemanager.ClientOpActivity;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManager;
import com.samsung.magicinfo.protocol.servicestatus.ServiceStatusManagerImpl;
import com.samsung.magicinfo.protocol.util.RMQLInstanceCreator;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;

/**
 * Client activity for one device; the service framework calls setRMQL to build the outgoing
 * command and response with the device's per-MO results.
 */
public class SetDeviceSystemSetupConfActivity extends ClientOpActivity
{
	/**
	 * True when the device type is "LPLAYER"; set during response, after all the results have been
	 * read.
	 */
	boolean isLiteDevice = false;
	Logger logger = LoggingManagerV2.getLogger(SetDeviceSystemSetupConfActivity.class);

	/**
	 * No preprocessing is needed, because both the command and its result handling read the
	 * payload straight from the parameter map.
	 */
	@Override
	protected void doPreprocess(HashMap map) {
	}
	
	/**
	 * Returns null on every path; its work is done by side effects. A setting reaches the database
	 * only when the device reported SUCCESS for its MO, so a field the device rejected or never
	 * saw keeps its stored value.
	 */
	@Override
	protected Object response(ResultSet rs) throws ServiceException {
		String session_id = (String) ctxt.getServiceParamMap().get("session_id");
		DeviceSystemSetupConf systemSetup	= null;
		// systemSetup stays null when the parameter map or the payload is missing; every later
		// branch that reads it depends on the payload being present.
		if(ctxt.getServiceParamMap()!=null&&ctxt.getServiceParamMap().get("device_system_setup_conf")!=null){
			if (ctxt.getServiceParamMap().get("device_system_setup_conf") instanceof DeviceSystemSetupConf){
				systemSetup	= (DeviceSystemSetupConf) ctxt.getServiceParamMap().get("device_system_setup_conf");
			}else if (ctxt.getServiceParamMap().get("device_system_setup_conf") instanceof LinkedTreeMap){
				Gson gson = new Gson();
	            String json = gson.toJson(ctxt.getServiceParamMap().get("device_system_setup_conf"));
	            systemSetup = gson.fromJson(json,DeviceSystemSetupConf.class);			
			}else{
				systemSetup = new DeviceSystemSetupConf();
			}
		}	
		// Starts empty, and only the accepted fields are copied into it, so the entity saved below
		// holds just the settings the device took.
		DeviceSystemSetupConf info = new DeviceSystemSetupConf();
		// Passed to DeviceUtils.decode; it is the same false flag that setRMQL passes to encode.
		boolean useRandomIV = false;
		
		try {
			// The time zone may come from one shared value or from a per-device map. The shared
			// value wins when it is non-empty; otherwise the value for this device id is used. For
			// example, an empty shared index with a per-device value of "12" stores "12".
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX").equals("SUCCESS")){
					if(systemSetup.getTime_zone_index()!=null && !systemSetup.getTime_zone_index().equals("")){
						info.setTime_zone_index(systemSetup.getTime_zone_index());						
					}else{
						if((systemSetup.getMulti_time_zone_index(ctxt.getDevice().getDevice_id())!=null && !systemSetup.getMulti_time_zone_index(ctxt.getDevice().getDevice_id()).equals(""))){
							info.setTime_zone_index(systemSetup.getMulti_time_zone_index(ctxt.getDevice().getDevice_id()));
						}	
					}
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING").equals("SUCCESS")){
					// Same shared-then-per-device choice as the time zone, but only null is
					// treated as absent here, not the empty string.
					if(systemSetup.getDay_light_saving()!=null){
						info.setDay_light_saving(systemSetup.getDay_light_saving());
					}else{
						if(systemSetup.getMulti_day_light_saving(ctxt.getDevice().getDevice_id())!=null){
							info.setDay_light_saving(systemSetup.getMulti_day_light_saving(ctxt.getDevice().getDevice_id()));
						}	
					}				
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL").equals("SUCCESS")){
					info.setDay_light_saving_manual(systemSetup.getDay_light_saving_manual());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING").equals("SUCCESS")){
					info.setAuto_time_setting(systemSetup.getAuto_time_setting());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING").equals("SUCCESS")){
					info.setOn_timer_setting(systemSetup.getOn_timer_setting());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING").equals("SUCCESS")){
					info.setOff_timer_setting(systemSetup.getOff_timer_setting());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL").equals("SUCCESS")){
					info.setMagicinfo_server_url(systemSetup.getMagicinfo_server_url());
					
					// The stored URL is read before the new configuration is saved, so it still
					// holds the old value for the comparison below.
					DeviceInfo deviceMgr = DeviceInfoImpl.getInstance();
					Device currDevice = deviceMgr.getDevice(ctxt.getDevice().getDevice_id());
					// When the device already had a URL that differs from the requested one, it is
					// marked disconnected with the current time. A device with no stored URL is
					// not marked.
					if (currDevice.getMagicinfo_server_url() != null && !currDevice.getMagicinfo_server_url().equals(systemSetup.getMagicinfo_server_url())) {
						MonitoringManager statusMgr = MonitoringManagerImpl.getInstance();
						statusMgr.setDisconnected(ctxt.getDevice().getDevice_id(), "Server URL Changed", (new Date()));
					}
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE").equals("SUCCESS")){
					info.setIs_reverse(systemSetup.getIs_reverse());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER").equals("SUCCESS")){
					info.setTunneling_server(systemSetup.getTunneling_server());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL").equals("SUCCESS")){
					info.setTrigger_interval(systemSetup.getTrigger_interval());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT").equals("SUCCESS")){
					info.setBandwidth(systemSetup.getBandwidth());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME").equals("SUCCESS")){
					DeviceSystemSetupConfDao systemSetupDao = new DeviceSystemSetupConfDao();
					// The stored switch time fills any half the request leaves empty.
					String ori_switch_time = systemSetupDao.getSwitchTimefromDevice(ctxt.getDevice().getDevice_id());
					String switch_time = null;
					// For a two-part request, an empty half is filled from the stored value before
					// it is persisted; otherwise the requested string is persisted as received.
					if(systemSetup.getSwitch_time().indexOf(";")>-1){
						// The limit of 2 keeps any further semicolons in the second part, for
						// example "5;10;15" splits into "5" and "10;15".
						String[] switch_time_array = systemSetup.getSwitch_time().split(";",2);
						if(ori_switch_time!=null)
						{
							String[] ori_switch_time_array = ori_switch_time.split(";",2);
							// Both strings must split into two parts; a stored value without ";"
							// leaves switch_time null, and the requested string is then saved as
							// received. Example: request ";30" with stored "10;20" gives "10" and
							// then "10;30".
							if(switch_time_array.length==2&&ori_switch_time_array.length==2){
								if((switch_time_array[0]==null||switch_time_array[0].equals(""))){
									switch_time = ori_switch_time_array[0];
								}else{
									switch_time = switch_time_array[0];
								}
								if((switch_time_array[1]==null||switch_time_array[1].equals(""))){
									switch_time += ";"+ori_switch_time_array[1];
								}else{
									switch_time += ";"+switch_time_array[1];
								}
							}
						}
					}else{
						switch_time = "0";
					}
					// The merged value is used only when it was built and the request contained
					// ";"; in every other case the raw requested string is stored.
					info.setSwitch_time(switch_time != null && systemSetup.getSwitch_time().indexOf(";")>-1 ? switch_time : systemSetup.getSwitch_time());
				}
			}

			// Set only when the monitoring interval was accepted; it decides whether the
			// connection is reloaded after the configuration is saved.
			boolean connReloadFlag = false;
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL").equals("SUCCESS")){
					info.setMonitoring_interval(systemSetup.getMonitoring_interval());
					connReloadFlag = true;
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL").equals("SUCCESS")){
					info.setChild_monitoring_interval(systemSetup.getChild_monitoring_interval());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE").equals("SUCCESS")){
					info.setFtp_connect_mode(systemSetup.getFtp_connect_mode());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH").equals("SUCCESS")){
					info.setRepository_path(systemSetup.getRepository_path());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL").equals("SUCCESS")){
					info.setScreen_capture_interval(systemSetup.getScreen_capture_interval());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR").equals("SUCCESS")){
					info.setBg_color(systemSetup.getBg_color());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING_AUTHORIZATION")!=null){
				// An empty authorization value is skipped, so the stored value is left unchanged.
				// The value sent to the device was encoded in setRMQL, and it is decoded here with
				// the device id before it is stored.
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING_AUTHORIZATION").equals("SUCCESS") && !StringUtils.isEmpty(systemSetup.getProxy_setting_authorization())){
					try {
						info.setProxy_setting_authorization(DeviceUtils.decode(ctxt.getDevice().getDevice_id(), systemSetup.getProxy_setting_authorization(), useRandomIV));
					} catch (Exception e) {
						logger.error("device proxy_setting_authorization decryption failed.", e);
					}
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING").equals("SUCCESS")){
					info.setProxy_setting(systemSetup.getProxy_setting());				
				}
			}
		
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST").equals("SUCCESS")){
					info.setProxy_exclude_list(systemSetup.getProxy_exclude_list());
				}
			}

			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME").equals("SUCCESS")){
					info.setConnection_limit_time(systemSetup.getConnection_limit_time());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH").equals("SUCCESS")){
					info.setMnt_folder_path(systemSetup.getMnt_folder_path());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL").equals("SUCCESS")){
					info.setSystem_restart_interval(systemSetup.getSystem_restart_interval());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT").equals("SUCCESS")){
					info.setLog_mnt(systemSetup.getLog_mnt());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT").equals("SUCCESS")){
					info.setProof_of_play_mnt(systemSetup.getProof_of_play_mnt());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT").equals("SUCCESS")){
					info.setContent_mnt(systemSetup.getContent_mnt());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION").equals("SUCCESS")){
					info.setScreen_rotation(systemSetup.getScreen_rotation());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE").equals("SUCCESS")){
					info.setPlay_mode(systemSetup.getPlay_mode());
				}
			}
			// Unlike the other fields, this one is always written: 1 on SUCCESS, and 0 when the MO
			// is missing or failed.
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RESET_PASSWORD")!=null && rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RESET_PASSWORD").equals("SUCCESS")){
				info.setReset_password(1L);
			}else{
				info.setReset_password(0L);
			}

			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME").equals("SUCCESS")){
					info.setComputer_name(systemSetup.getComputer_name());
				}
			}

			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD").equals("SUCCESS")){
					info.setVnc_password(systemSetup.getVnc_password());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET").equals("SUCCESS")){
					info.setAuto_ip_set(systemSetup.getAuto_ip_set());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET").equals("SUCCESS")){
					info.setAuto_computer_name_set(systemSetup.getAuto_computer_name_set());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER").equals("SUCCESS")){
					info.setUse_mpplayer(systemSetup.getUse_mpplayer());
				}
			}
			
			// The FTP port result is only printed when it is not SUCCESS; the port is never copied
			// into the saved entity.
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT")!=null){
				if(!rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT").equals("SUCCESS")){
					System.out.println("SETUP_EXT.FTP_PORT Result is "+ rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT"));
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER") != null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER").equals("SUCCESS")){
					// The device acknowledges DOWNLOAD_SERVER, but the value saved is the
					// request's edge-server object, stored as download_server.
					info.setDownload_server(systemSetup.getEdgeServer());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION").equals("SUCCESS")){
					info.setPlayer_resolution(systemSetup.getPlayer_resolution());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD").equals("SUCCESS")){
					info.setHas_child(systemSetup.getHas_child());
				}
			}

			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE").equals("SUCCESS")){
					info.setFiledata_del_size(systemSetup.getFiledata_del_size());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL").equals("SUCCESS")){
					info.setContent_ready_interval(systemSetup.getContent_ready_interval());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT").equals("SUCCESS")){
					info.setPlayer_start_timeout(systemSetup.getPlayer_start_timeout());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.PROCESS.EVENT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.PROCESS.EVENT").equals("SUCCESS")){
					info.setLast_sent_event(systemSetup.getLast_sent_event());
				}
			}
	
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG").equals("SUCCESS")){
					// Tags are replaced as a whole: all of the device's tags are deleted, then
					// each listed id is added again. Id 0 is skipped, so a list of just ["0"]
					// leaves the device with no tags.
					DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
					systemSetupDao.deleteDeviceTagAll(ctxt.getDevice().getDevice_id());
					List<String> tmp = systemSetup.getTag_id_list();
					
					for( int i = 0; i < tmp.size(); i++){
						// Long.parseLong throws NumberFormatException on a non-numeric id, and
						// that exception is not one of the two caught below.
						Long tagId = Long.parseLong(tmp.get(i));
						if(tagId != 0L) systemSetupDao.setDeviceTag(ctxt.getDevice().getDevice_id(), tagId);
					}
				}
			}

			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE").equals("SUCCESS")){
					info.setContents_progress_enable(systemSetup.getContents_progress_enable());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT").equals("SUCCESS")){
					info.setContents_progress_unit(systemSetup.getContents_progress_unit());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL").equals("SUCCESS")){
					info.setContents_progress_interval(systemSetup.getContents_progress_interval());
				}
			}				
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE").equals("SUCCESS")){
					info.setContents_download_mode(systemSetup.getContents_download_mode());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.URL_LAUNCHER")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.URL_LAUNCHER").equals("SUCCESS")){
					info.setUrl_launcher(systemSetup.getUrl_launcher());
				}
			}			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE").equals("SUCCESS")){
					info.setPin_code(systemSetup.getPin_code());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY").equals("SUCCESS")){
					info.setProtocol_priority(systemSetup.getProtocol_priority());
				}
			}	
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD").equals("SUCCESS")){
					info.setSmart_download(systemSetup.getSmart_download());
				}
			}
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.THIRD_APPLICATION_UPDATE_DOMAIN")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.THIRD_APPLICATION_UPDATE_DOMAIN").equals("SUCCESS")){
					info.setThird_application_update_domain(systemSetup.getThird_application_update_domain());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING").equals("SUCCESS")){
					info.setRm_data_setting(systemSetup.getRm_data_setting());
				}
			}
			
			if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE")!=null){
				if(rs.getString(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE").equals("SUCCESS")){
					info.setAms_play_mode(systemSetup.getAms_play_mode());
				}
			}			
			
			// The device id is set last, so the manager can tell which device's row to update.
			info.setDevice_id(ctxt.getDevice().getDevice_id());
			// getDevice_type() must be non-null here, or equals throws before the configuration is
			// saved.
			isLiteDevice = ctxt.getDevice().getDevice_type().equals("LPLAYER");
			DeviceSystemSetupConfManager systemSetupDao = DeviceSystemSetupConfManagerImpl.getInstance();
			systemSetupDao.setDeviceSystemSetupConf(info);
			// The reload runs after the new interval has been saved.
			if(connReloadFlag){
				// monitoring interval changed: reload the device connection
				MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
				monMgr.connectionReload(ctxt.getDevice().getDevice_id(), 1);
			}
			
			ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
			// Keeps the raw per-MO results under the session, service and device ids, so the
			// caller can see which settings succeeded.
			statusManager.setResultset(session_id, ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);	
		}
		catch (RMQLException e){
			logger.error(StringUtils.EMPTY, e);
		} catch (SQLException e) {
			logger.error(StringUtils.EMPTY, e);
		}
		return null;
	}
	
	/**
	 * Builds a SET command for the device with one MO for each non-null field of the payload.
	 * Returns null without sending anything if encoding the proxy authorization or the PIN code
	 * fails.
	 */
	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap params)
			throws Exception {
			RMQL rmql = RMQLInstanceCreator.getInstance(device, "SET", service_id);
			DeviceSystemSetupConf info	= null;
			// Must convert the payload exactly as response does, since response checks results
			// against the fields sent from this same object.
			if (params.get("device_system_setup_conf") instanceof DeviceSystemSetupConf){
				info = (DeviceSystemSetupConf) params.get("device_system_setup_conf");
			}else if (params.get("device_system_setup_conf") instanceof LinkedTreeMap){
				Gson gson = new Gson();
	            String json = gson.toJson(params.get("device_system_setup_conf"));
	            info = gson.fromJson(json,DeviceSystemSetupConf.class);			
			}else{
				info = new DeviceSystemSetupConf();
			}
			// Passed as false to DeviceUtils.encode, the same flag that response uses when
			// decoding.
			boolean useRandomIV = false;
			// Only null is treated as absent here, so an empty time zone index is still sent, even
			// though response would not store it.
			if(info.getTime_zone_index() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX", info.getTime_zone_index().toString());
			}else{
				if((info.getMulti_time_zone_index(device.getDevice_id()) != null)){
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.TIME_ZONE_INDEX", info.getMulti_time_zone_index(device.getDevice_id()).toString());
				}	
			}
			if(info.getDay_light_saving() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING", info.getDay_light_saving().toString());
			}else{
				if((info.getMulti_day_light_saving(device.getDevice_id()) != null)){
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING", info.getMulti_day_light_saving(device.getDevice_id()).toString());
				}
			}
			if(info.getDay_light_saving_manual() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DAY_LIGHT_SAVING_MANUAL", info.getDay_light_saving_manual().toString());
			}
			if(info.getAuto_time_setting() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.AUTO_TIME_SETTING", info.getAuto_time_setting().toString());
			}
			if(info.getOn_timer_setting() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.ON_TIMER_SETTING", info.getOn_timer_setting().toString());
			}
			if(info.getOff_timer_setting() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.OFF_TIMER_SETTING", info.getOff_timer_setting().toString());
			}
			if(info.getIs_reverse() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.IS_REVERSE", info.getIs_reverse().toString());
			}
			if(info.getTunneling_server() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.TUNNELING_SERVER", info.getTunneling_server().toString());
			}
			if(info.getTrigger_interval() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.TRIGGER_INTERVAL", info.getTrigger_interval().toString());
			}
			if(info.getSwitch_time() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PAGE_SWITCH_TIME", info.getSwitch_time().toString());
			}
			if(info.getBandwidth() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.BANDWIDTH_LIMIT", info.getBandwidth().toString());
			}
			if(info.getMonitoring_interval() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.MONITORING_INTERVAL", info.getMonitoring_interval().toString());
			}
			if(info.getChild_monitoring_interval() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.CHILD_MONITORING_INTERVAL", info.getChild_monitoring_interval().toString());
			}
			if(info.getFtp_connect_mode() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.FTP_CONNECT_MODE", info.getFtp_connect_mode().toString());
			}
			if(info.getRepository_path() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.REPOSITORY_PATH", info.getRepository_path().toString());
			}			
			if(info.getScreen_capture_interval() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_CAPTURE_INTERVAL", info.getScreen_capture_interval().toString());
			}
			if(info.getBg_color() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.BG_COLOR", info.getBg_color().toString());
			}
			// The proxy authorization and exclude list are sent only together with a proxy
			// setting. A null exclude list is sent as an empty string, so the device still
			// receives that MO.
			if(info.getProxy_setting() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING", info.getProxy_setting());
				if(info.getProxy_setting_authorization() != null){
					try {
						// The authorization is encoded with the device id and written back into
						// info before it is added, so the MO carries the encoded form.
						info.setProxy_setting_authorization(DeviceUtils.encode(ctxt.getDevice().getDevice_id(), info.getProxy_setting_authorization(), useRandomIV));
						rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_SETTING_AUTHORIZATION", info.getProxy_setting_authorization());						
					} catch (Exception e) {
						logger.error("Proxy_setting_authorization Encryption Failed", e);
						// Returning null means no command is built, so the request can never go
						// out with a plain-text authorization.
						return null;
					}
				}
				if(info.getProxy_exclude_list() != null){
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST", info.getProxy_exclude_list().toString());
				}else{
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PROXY_EXCLUDE_LIST", "");
				}
			}
			if(info.getConnection_limit_time() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.CONNECTION_LIMIT_TIME", info.getConnection_limit_time().toString());
			}
			if(info.getMnt_folder_path() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.MNT_FOLDER_PATH", info.getMnt_folder_path().toString());
			}
			if(info.getSystem_restart_interval() != null ){
				// A value that starts with a space gets a leading ";", for example " 03:00" is
				// sent as "; 03:00". charAt(0) throws on an empty string.
				if(info.getSystem_restart_interval().charAt(0) == ' '){
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL", ";"+info.getSystem_restart_interval().toString());
				}else{
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.SYSTEM_RESTART_INTERVAL", info.getSystem_restart_interval().toString());
				}
			}
			if(info.getLog_mnt() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.LOG_MNT", info.getLog_mnt().toString());
			}
			if(info.getProof_of_play_mnt() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PROOF_OF_PLAY_MNT", info.getProof_of_play_mnt().toString());
			}
			if(info.getContent_mnt() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.CONTENT_MNT", info.getContent_mnt().toString());
			}	
			if(info.getScreen_rotation() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.SCREEN_ROTATION", info.getScreen_rotation().toString());
			}
			if(info.getPlay_mode() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAY_MODE", info.getPlay_mode().toString());
			}
			if(info.getReset_password() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.RESET_PASSWORD", info.getReset_password().toString());
			}
			if(info.getMagicinfo_server_url() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.MAGICINFO_SERVER_URL", info.getMagicinfo_server_url().toString());
			}
			// Changing the mount folder or the repository path also adds a REBOOT MO set to
			// "true".
			if(info.getMnt_folder_path() != null || info.getRepository_path() != null){
				rmql.addMO(".MO.DEVICE_CONF.REBOOT", "true");
			}
			if(info.getComputer_name() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.COMPUTERNAME", info.getComputer_name().toString());
			}
			if(info.getVnc_password() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.VNC_PASSWORD", info.getVnc_password().toString());
			}
			if(info.getAuto_ip_set() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_IP_SET", info.getAuto_ip_set().toString());
			}
			if(info.getAuto_computer_name_set() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.AUTO_COMPUTERNAME_SET", info.getAuto_computer_name_set().toString());
			}
			
			if(info.getUse_mpplayer() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.USE_MPPLAYER", info.getUse_mpplayer().toString());
			}
			
			if(info.getFtp_port() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_EXT.FTP_PORT", info.getFtp_port().toString());
			}
			// The datalink server is sent, but response has no branch for it, so it is not copied
			// into the saved entity.
			if(info.getDatalink_server() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.SERVER", info.getDatalink_server().toString());
			}
			if(info.getFiledata_del_size() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.FILEDATA_DEL_SIZE", info.getFiledata_del_size().toString());
			}
			if(info.getContent_ready_interval() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.CONTENT_READY_INTERVAL", info.getContent_ready_interval().toString());
			}
			if(info.getPlayer_start_timeout() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.PLAYER_START_TIMEOUT", info.getPlayer_start_timeout().toString());
			}
			if(info.getLast_sent_event() != null){
				rmql.addMO(".MO.DEVICE_CONF.PROCESS.EVENT", info.getLast_sent_event().toString());
			}
			
			// Two encodings are chosen by whether a condition list is present: VAR_TAG for
			// conditional tags, and SYSTEM_SETUP_DATALINK.TAG for plain tags.
			if(info.getTag_id_list() != null && info.getTag_id_list().size() > 0){
				StringBuffer moValue = new StringBuffer();
				TagInfoImpl tagDao = TagInfoImpl.getInstance();
				List<String> tmp = info.getTag_id_list();
				List<String> conditions = info.getTag_condition_list();
				// A list of just "0" means clear, so an empty value is sent to whichever tag MO
				// applies.
				if(tmp.size() == 1 && tmp.get(0).equals("0")){
					if (conditions !=null) {
						rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.VAR_TAG", "");
					} else {
						rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG", "");
					}
				} else {
					if (conditions !=null) {
						for( int i = 0; i < tmp.size(); i++){
							// Entries with an empty or null condition id are skipped; the
							// conditions list is read by the same index as the tag id list.
							if(conditions.get(i) != null && !"".equals(conditions.get(i))) {
								int tagId = Integer.parseInt(tmp.get(i));
								TagEntity tagEntity = tagDao.getTag( tagId );
								// Fetches the stored condition row for this tag and condition id;
								// its TAG_CONDITION column supplies the third field of the entry.
								Map<String, Object> tagCondition = tagDao.getTagConditionFromTagId(tagId, Long.parseLong(conditions.get(i)));
								String tagConditionValue = (String)tagCondition.get("TAG_CONDITION");
								
								if(tagId > 0 && tagEntity != null){
									// A ";" separator goes before every entry after index 0,
									// giving entries such as
									// "name:type:condition;name2:type2:condition2".
									if(i > 0)
										moValue.append(";");
									if(conditions.size() > i)
										moValue.append(tagEntity.getTag_name() + ":" + tagEntity.getTag_type() + ":" + tagConditionValue);
								}
							}
						}
						rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.VAR_TAG", moValue.toString());
					} else {
						for( int i = 0; i < tmp.size(); i++){
							int tagId = Integer.parseInt(tmp.get(i));
							TagEntity tagEntity = tagDao.getTag( tagId );
							// Ids that are not positive, or that have no tag record, are left out.
							// Example: ids ["3","5"] with tag values "A" and "B" produce
							// "3;A@5;B".
							if(tagId > 0 && tagEntity != null){
								if(i > 0)
									moValue.append("@");
								moValue.append(tagId + ";");
								moValue.append(tagEntity.getTag_value());
							}
						}
						rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP_DATALINK.TAG", moValue.toString());
					}
				}
			}
			
			if(info.getContents_progress_enable() != null){
				// The Boolean is sent as "1" or "0" rather than "true" or "false".
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.ENABLE", info.getContents_progress_enable() ? "1" : "0");
			}
			if(info.getContents_progress_unit() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_UNIT", info.getContents_progress_unit());
			}
			if(info.getContents_progress_interval() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWN_PROGRESS.MEASURE_INTERVAL", info.getContents_progress_interval().toString());
			}
			
			if(info.getAms_play_mode() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.FACE_RECOGNITION.PLAY_MODE", info.getAms_play_mode().toString());
			}

			if(info.getEdgeServer() != null){
				// The edge-server object is turned into its MO string by GetProductUpdateActivity,
				// so this command uses the same format as that activity.
				GetProductUpdateActivity getProductUpdateActivity = new GetProductUpdateActivity();
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_SERVER", getProductUpdateActivity.getEdgeServerMOStringFromInfo(info.getEdgeServer()));
			}
			
			if(info.getPlayer_resolution() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PLAYER_RESOLUTION", info.getPlayer_resolution().toString());
			}
			if(info.getHas_child() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.HAS_SIGNAGE_CHILD", info.getHas_child().toString());
			}
			if(info.getContents_download_mode() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.DOWNLOAD_MODE", info.getContents_download_mode().toString());
			}
			if(info.getUrl_launcher() != null){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.URL_LAUNCHER", info.getUrl_launcher());
			}
			if(info.getPin_code() != null){
				try {
					// The PIN is encoded in place before it is sent, and as with the proxy
					// authorization, a failure returns null so no command is built.
					info.setPin_code(DeviceUtils.encode(ctxt.getDevice().getDevice_id(), info.getPin_code(), useRandomIV));
					rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PIN_CODE", info.getPin_code());
				} catch (Exception e) {
					logger.error("Pin_code Encryption Failed", e);
					return null;
				}
			}
			// A negative protocol priority, like a negative RM data setting or smart-download
			// value below, means the field is left out of the command.
			if(info.getProtocol_priority() != null && info.getProtocol_priority() >= 0){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.PROTOCOL_PRIORITY", info.getProtocol_priority().toString());
			}
			
			if(info.getRm_data_setting() != null && info.getRm_data_setting() >= 0){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.RM_DATA_SETTING", info.getRm_data_setting().toString());
			}
			
			if(info.getSmart_download() != null && info.getSmart_download() >= 0){
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.SMART_DOWNLOAD", info.getSmart_download().toString());
			}
			if(info.getThird_application_update_domain() != null) {
				rmql.addMO(".MO.DEVICE_CONF.SYSTEM_SETUP.THIRD_APPLICATION_UPDATE_DOMAIN", info.getThird_application_update_domain());
			}
			
			// The command holds only the MOs added above; response later expects a result for each
			// of them under the same names.
			return rmql; 
	}
}
