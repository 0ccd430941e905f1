/*
 * Reads a display's security and lock settings and saves them. setRMQL builds a GET that asks only
 * for the settings the stored configuration already holds, plus the whole MISC node, optionally
 * for child displays. response copies each reported value into a new DeviceSecurityConf, marks it
 * initialized and saves it. For a request with a session id, the raw result set also goes into the
 * service status store. When NOC support is on and the device's group is a NOC group, the same
 * entity is pushed to NOC.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeviceUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSecurityConfManagerImpl;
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
import java.util.HashMap;

import org.apache.logging.log4j.Logger;

public class GetDeviceSecurityConfActivity extends ClientOpActivity {

	Logger logger = LoggingManagerV2.getLogger(GetDeviceSecurityConfActivity.class);

	boolean isLiteDevice = false;
	@Override
	protected void doPreprocess(HashMap parammap) {
	}

	@Override
	protected Object response(ResultSet rs) throws ServiceException {

		try {
			String targetChildIndex = rs.getResultAddress();

			DeviceSecurityConf info = new DeviceSecurityConf();
			//if targetChild is null, targetChild is not exist.
			if(targetChildIndex == null){
				info.setDevice_id(ctxt.getDevice().getDevice_id());
			}
			else{
				// A child reply gets its own row id. For example, device D1 with result address 2
				// is saved as D1_2.
				info.setDevice_id(ctxt.getDevice().getDevice_id() + "_" + targetChildIndex);
			}

			isLiteDevice = ctxt.getDevice().getDevice_type().equals( "LPLAYER");

			// Maintenance
			if(rs.getString(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", targetChildIndex) != null){
				// Each field is set only when the device reported its path, so values missing from
				// the reply are not set on the entity. These first four are read as int and
				// widened to long; later ones use getLong or stay strings.
				info.setMnt_safety_lock((long)rs.getInt(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", targetChildIndex));
			}
			// Misc

			if(rs.getString(".MO.DISPLAY_CONF.MISC.REMOCON", targetChildIndex) != null){
				info.setMisc_remocon((long)rs.getInt(".MO.DISPLAY_CONF.MISC.REMOCON", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.MISC.PANEL_LOCK", targetChildIndex) != null){
				info.setMisc_panel_lock((long)rs.getInt(".MO.DISPLAY_CONF.MISC.PANEL_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.MISC.ALL_LOCK", targetChildIndex) != null){
				info.setMisc_all_lock((long)rs.getInt(".MO.DISPLAY_CONF.MISC.ALL_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT", targetChildIndex) != null){
				info.setMisc_block_usb_port(rs.getLong(".MO.DISPLAY_CONF.MISC.BLOCK_USB_PORT", targetChildIndex));
			}

			// Security
			if(rs.getString(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK", targetChildIndex) != null){
				info.setBluetooth_lock(rs.getLong(".MO.DISPLAY_CONF.SECURITY.BLUETOOTH_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK", targetChildIndex) != null){
				info.setWifi_lock(rs.getLong(".MO.DISPLAY_CONF.SECURITY.WIFI_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK", targetChildIndex) != null){
				// The source lock is kept as the raw string, not as a number.
				info.setSource_lock(rs.getString(".MO.DISPLAY_CONF.SECURITY.SOURCE_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK", targetChildIndex) != null){
				info.setScreen_monitoring_lock(rs.getLong(".MO.DISPLAY_CONF.SECURITY.SCREEN_MONITORING_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION", targetChildIndex) != null){
				info.setMisc_block_network_connection(rs.getLong(".MO.DISPLAY_CONF.MISC.BLOCK_NETWORK_CONNECTION", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK", targetChildIndex) != null){
				info.setMisc_server_network_setting(rs.getLong(".MO.DISPLAY_CONF.MISC.SERVER_NETWORK_SETTING_LOCK", targetChildIndex));
			}
			if(rs.getString(".MO.DISPLAY_CONF.MISC.WHITE_LIST", targetChildIndex) != null){
				// The white list is also stored as the string the device sent.
				info.setMisc_white_list(rs.getString(".MO.DISPLAY_CONF.MISC.WHITE_LIST", targetChildIndex));
			}	

			// Advanced
			if(rs.getString(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex) != null){
				info.setTouch_control_lock(rs.getLong(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", targetChildIndex));
			}

			// Mark security settings as initialized
			info.setIs_init_security(true);

			// The save runs even when the reply held none of the paths. In that case only the
			// device id and the initialized flag are set.
			DeviceSecurityConfManager securityDao = DeviceSecurityConfManagerImpl.getInstance();
			securityDao.setDeviceSecurityConf(info);

			// A non-empty session id means the request came from the UI
			if(!ctxt.getServiceParamMap().get("session_id").toString().equals("")){
				System.out.println("[Security GetResponse] SECURITY GET Response by UI !!!");
				// The result set is kept under the same id as the saved row, so a child reply is
				// found under the suffixed id.
				ServiceStatusManager statusManager = ServiceStatusManagerImpl.getInstance();
				//if targetChild is null, targetChild is not exist.
				if(targetChildIndex == null){
					statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(), ctxt.getDevice().getDevice_id(), rs);
				} 
				else{
					statusManager.setResultset(ctxt.getServiceParamMap().get("session_id").toString(), ctxt.getServiceID(), ctxt.getDevice().getDevice_id() + "_" + targetChildIndex, rs);
				}
			}
			
			// The NOC sync has its own try, so any failure there is logged without undoing the
			// save above. This includes a missing or non-numeric group id, which makes
			// Long.valueOf throw.
			try {
				if(DeviceUtils.isSupportNOC()) {

					DeviceInfo deviceDao = DeviceInfoImpl.getInstance();
					
					DeviceNocInfo nocDao = DeviceNocInfoImpl.getInstance();
					// The group is looked up by info's device id, which for a child reply carries
					// the _index suffix.
					String groupId = deviceDao.getDeviceGroupIdByDeviceId(info.getDevice_id());
					boolean nocGroup = nocDao.isNocSupportGroup(Long.valueOf(groupId));
					
					// save security information on NOC external DB
					if(nocGroup) {
						DeviceNocManager nocService = DeviceNocManagerImpl.getInstance();
						nocService.thingworxUpdateSecurity(info);
						logger.error("[GetDeviceDisplayConfActivity] success to updated security information : " + info.getDevice_id());
					}
					
				}
			} catch (Exception e) {
				logger.error("[GetDeviceDisplayConfActivity] failed to updated security information : " + info.getDevice_id());
			}
			
		} catch (RMQLException e) {
			// An RMQL or SQL error is logged and ends the work early, skipping the save or the
			// status store if they were not yet reached. The method returns null either way.
			logger.error("", e);
		} catch (SQLException e) {
			logger.error("", e);
		}
		return null;
	}

	@Override
	protected RMQL setRMQL(Device device, Long service_id, HashMap parammap) throws Exception {
		RMQL rmql = RMQLInstanceCreator.getInstance(device, "GET", service_id);

		DeviceSecurityConfManager securityMgr = DeviceSecurityConfManagerImpl.getInstance();

		// The stored configuration decides which paths to request: a setting with no stored value
		// is not asked for.
		DeviceSecurityConf securityConf = securityMgr.getDeviceSecurityConf(device.getDevice_id());

		// childIndex stays null when no parameter map is given. Otherwise it is whatever string
		// array the caller put under childIndex, which may be null.
		String[] childIndex = null;
		if(parammap != null)
			childIndex = (String[])parammap.get("childIndex");

		//Maintenance
		if(securityConf.getMnt_safety_lock() != null)
			rmql.addMO(".MO.DISPLAY_CONF.MAINTENANCE.SAFETY_LOCK", childIndex, "0" );

		//Advanced
		if(securityConf.getTouch_control_lock() != null)
			rmql.addMO(".MO.DISPLAY_CONF.ADVANCED.TOUCH_CONTROL_LOCK", childIndex, "0" );


		//Security(node)
		if(securityConf.getBluetooth_lock() != null ||securityConf.getWifi_lock() != null || securityConf.getSource_lock() != null
				|| securityConf.getScreen_monitoring_lock() != null){
			// The SECURITY node is requested as a whole when any of its four stored settings
			// exists, and response then reads each leaf under it. MISC, added next, is requested
			// in every case, so the misc locks, the USB and network blocks and the white list are
			// always asked for.
			rmql.addMO(".MO.DISPLAY_CONF.SECURITY", childIndex, "" );
		}

		//Misc(node)
		rmql.addMO(".MO.DISPLAY_CONF.MISC", childIndex, "");

		return rmql;
	}




}
