/*
 * Declares device configuration operations in two broad groups: req methods that take a device id
 * or a configuration entity plus a session id and return an Object or a boolean, and getter
 * methods that take device and session ids, often with a service id, and return a typed entity,
 * map or string. Every req method declares throws Exception, while most getters declare no checked
 * exception, so callers handle failures differently for the two groups. A few methods turn an RMQL
 * ResultSet into a DeviceControl entity.
 */
package com.samsung.magicinfo.framework.device.service.deviceConf;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceControl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemInfoConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.protocol.rmql.ResultSet;
import com.samsung.magicinfo.restapi.device.model.V2DeviceExternalPowerResource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceConfManager 
{
	
	/**
	 * Both clear methods take only device and session ids, so clearing is scoped to a device and
	 * session rather than to one service.
	 */
	void cleareDisplayResultSet( String device_id, String session_id );
	
	void clearSystemInfoResultSet( String device_id, String session_id );
	
	/**
	 * The type argument appears only on the cabinet, external power, display summary, display and
	 * security getters, next to the service id.
	 */
	List<LedCabinet> getCabinetConfResultSet(String deviceId, String sessionId, String serviceId, String type);
	
	V2DeviceExternalPowerResource getExternalPowerConfResultSet(String deviceId, String sessionId, String serviceId, String type);
	
	/**
	 * Returns integer values keyed by string instead of a full DeviceDisplayConf.
	 */
	Map<String, Integer> getDisplayResultSetSummary( String deviceId, String sessionId, String serviceId, String type );
	
	DeviceDisplayConf getDisplayResultSet(String deviceId, String sessionId, String serviceId, String type);
	
	Map<String, String> getConnStatusResult(String deviceId, String sessionId, String serviceId);
	
	DeviceSecurityConf getSecurityResultSet(String deviceId,String sessionId, String serviceId, String type);

	/**
	 * This method and getSettingResultByDisplayAll may throw SQLException, unlike the Ext variant
	 * and the other getSettingResultBy getters.
	 */
	DeviceDisplayConf getSettingResultByDisplay(String deviceId,
			String sessionId, String serviceId) throws SQLException;

	DeviceDisplayConf getSettingResultByDisplayAll(String deviceId,
			String sessionId, String serviceId) throws SQLException;
	
	DeviceDisplayConf getSettingResultByDisplayExt(String deviceId,
			String sessionId, String serviceId); 
	
	DeviceGeneralConf getSettingResultByGeneralConf(String deviceId,
			String sessionId, String serviceId);

	DeviceNetworkConf getSettingResultByNetworkConf(String deviceId,
			String sessionId, String serviceId);


	DeviceSystemSetupConf getSettingResultBySystemSetup(String deviceId,
			String sessionId, String serviceId);

	/**
	 * Unlike the other getSettingResultBy methods this returns a string map, while
	 * getTimeResultSet gives the typed DeviceTimeConf.
	 */
	Map<String, String> getSettingResultByTime(String deviceId,
			String sessionId, String serviceId);

	DeviceSystemInfoConf getSystemInfoResultSet(String deviceId, String sessionId, String serviceId);

	DeviceTimeConf getTimeResultSet(String deviceId, String sessionId, String serviceId);

	/**
	 * Takes a command string where other getters take a service id, and may throw any Exception.
	 */
	String getDevicePredefinedCmdResultSet(String deviceId, String sessionId, String cmd) throws Exception;

	/**
	 * Cabinet, display and security get and set requests also take a mode string; the cabinet
	 * calls add a list of child ids next to the device id.
	 */
	Object reqGetCabinetConfFromDevice(String deviceId, List<String> childIds, String sessionId, String mode) throws Exception;

	Object reqGetDisplayFromDevice(String deviceId, String sessionId, String mode) throws Exception;

	Object reqGetSecurityFromDevice(String deviceId, String sessionId, String mode) throws Exception;

	Object reqGetGeneralFromDevice(String deviceId, String sessionId)
			throws Exception;
	
	/**
	 * Unlike the other result getters, this one is keyed without a service id.
	 */
	DeviceGeneralConf getGeneralResultSet(String deviceId, String sessionId)  throws Exception;


	Object reqGetNetworkFromDevice(String deviceId, String sessionId)
			throws Exception;





	Object reqGetSystemInfoFromDevice(String deviceId, String sessionId)
			throws Exception;


	Object reqGetSystemSetupFromDevice(String deviceId, String sessionId)
			throws Exception;
	

	Object reqGetTimeFromDevice(String deviceId, String sessionId)
			throws Exception;

	/**
	 * Set requests for cabinet, display, security, general, network, system info, system setup and
	 * time take the configuration entity in place of a device id.
	 */
	Object reqSetCabinetConfToDevice(LedCabinet ledCabinet, List<String> childIds, String sessionId, String mode)
			throws Exception;

	Object reqSetDisplayToDevice(DeviceDisplayConf displayConf, String sessionId, String mode)
			throws Exception;

	Object reqSetSecurityToDevice(DeviceSecurityConf securityConf, String sessionId, String mode)
			throws Exception;

	Object reqSetGeneralToDevice(DeviceGeneralConf generalConf, String sessionId)
			throws Exception;



	Object reqSetNetworkToDevice(DeviceNetworkConf networkConf, String sessionId)
			throws Exception;





	Object reqSetSystemInfoToDevice(DeviceSystemInfoConf systemInfo, String sessionId)
			throws Exception;


	/**
	 * The second reqSetSystemSetupToDevice overload also takes the product type.
	 */
	Object reqSetSystemSetupToDevice(DeviceSystemSetupConf systemSetup, String sessionId)
			throws Exception;
	Object reqSetSystemSetupToDevice(DeviceSystemSetupConf systemSetup, String sessionId,	String productType) throws Exception;

	Object reqSetTimeToDevice(DeviceTimeConf timeConf, String sessionId)
			throws Exception;

	Object getNewTimeZoneListByDeviceId(String deviceId, String sessionId, String serviceId);

	Object reqGetRequestStatistics(String deviceId, String sessionId)
			throws Exception;

	Object reqGetRequestPreconfigResult(String deviceId, String sessionId)
			throws Exception;

	/**
	 * reqSetDisasterAler takes the same device id, moPath and moValue triple as this overload.
	 */
	Object reqSetDeviceConnStatus(String deviceId, String moPath, String moValue) throws Exception;

	/**
	 * This overload adds a session id and a timeout in long to the connection status request.
	 */
	Object reqSetDeviceConnStatus(String deviceId,
			String moPath, String moValue, String sessionId,
			long timeout) throws Exception;

	Object reqSetDisasterAler(String deviceId, String moPath,
			String moValue) throws Exception;

	Object reqGetDatalinkAndMdcExt(String deviceId) throws Exception;

	Object reqGetDevicePredefinedCmd(String deviceId, String moValue, String sessionId) throws Exception;

	Object reqSetDevicePredefinedCmd(String deviceId, String moValue, String sessionId) throws Exception;

	/**
	 * The signage, SBOX and SBOX author commands report a boolean outcome instead of an Object.
	 */
	boolean reqSetSignageCmd(String deviceId, String signageCmd, String value, String sessionId) throws Exception;

	boolean reqSetSboxCmd(String deviceId, List<String> childIds, String cmd, String value, String sessionId) throws Exception;
	
	/**
	 * Pairs with GetDeviceLogProcessingResultSet, which reads a String result for the same device
	 * and session.
	 */
	boolean setDeviceLogProcessing(String deviceId, String categoryScript, String sessionId) throws Exception;
	
	String GetDeviceLogProcessingResultSet(String device_id, String session_id) throws Exception;

	boolean reqSetSboxAuthorCmd(String deviceId, String authorCmd, String authorValue) throws Exception;

	/**
	 * The overload without filePath and the one with it both deploy an SBOX layout.
	 */
	boolean deploySBOXLayout(String deviceId, String layoutType, String layoutId) throws Exception;

	boolean deploySBOXLayout(String deviceId, String layoutType, String layoutId, String filePath) throws Exception;
			
	/**
	 * Common configuration travels as a String-to-Object map; reqGetAllCommonConfToDevice takes a
	 * getType string instead of a map.
	 */
	Object reqSetCommonConfToDevice(Map<String, Object> commonConfMap, String deviceId, String sessionId) throws Exception;
	
	Object reqGetCommonConfToDevice(Map<String, Object> commonConf, String deviceId, String sessionId) throws Exception;
	
	Object reqGetAllCommonConfToDevice(String getType, String deviceId, String sessionId) throws Exception;
	
	/**
	 * Set and get results of common configuration are read separately, each by device and session
	 * id only.
	 */
	DeviceControl getCommonConfSetResult(String deviceId, String sessionId);
	
	DeviceControl getCommonConfGetResult(String deviceId, String sessionId);
	
	/**
	 * The setting parser also takes the map that was sent, while the getting parsers need only
	 * device id and ResultSet; the six-argument overload adds flags for the general, setup,
	 * display and security groups.
	 */
	DeviceControl parsingSettingResultSetToEntity(Map<String, Object> commonConfMap, String deviceId, ResultSet rs);
	
	DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs);
	
	DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs, boolean flagGeneral, boolean flagSetup, boolean flagDisplay, boolean flagSecurity);

	Object reqSboxChildMonitoringNotifyFromDevice(String deviceId, String sessionId) throws Exception;

}
