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

/**
 * Operations that send get and set configuration requests to a device, and that read results keyed
 * by device, service and session ids.
 */
public interface DeviceConfManager 
{
	
	/**
	 * Clears the stored display results for the given device and session.
	 */
	void cleareDisplayResultSet( String device_id, String session_id );
	
	void clearSystemInfoResultSet( String device_id, String session_id );
	
	/**
	 * ledCabinetCount is passed as a String, not as a number.
	 */
	List<LedCabinet> getCabinetConfResultSet(String device_id, String service_id, String session_id, String ledCabinetCount);
	
	V2DeviceExternalPowerResource getExternalPowerConfResultSet(String device_id, String service_id, String session_id, String ledCabinetCount);
	
	/**
	 * Returns a summary of display results as a map from name to count.
	 */
	Map<String, Integer> getDisplayResultSetSummary( String device_id, String service_id, String session_id, String displayNum );
	
	DeviceDisplayConf getDisplayResultSet(String device_id, String service_id, String session_id, String displayNum);
	
	Map<String, String> getConnStatusResult(String device_id, String service_id, String session_id);
	
	DeviceSecurityConf getSecurityResultSet(String device_id,String service_id, String session_id, String displayNum);

	/**
	 * The ByDisplay, ByDisplayAll and ByDisplayExt variants each return a DeviceDisplayConf for
	 * the same keys, and only the first two declare SQLException.
	 */
	DeviceDisplayConf getSettingResultByDisplay(String device_id,
			String service_id, String session_id) throws SQLException;

	DeviceDisplayConf getSettingResultByDisplayAll(String device_id,
			String service_id, String session_id) throws SQLException;
	
	DeviceDisplayConf getSettingResultByDisplayExt(String device_id,
			String service_id, String session_id); 
	
	DeviceGeneralConf getSettingResultByGeneralConf(String device_id,
			String service_id, String session_id);

	DeviceNetworkConf getSettingResultByNetworkConf(String deviceId,
			String sessionId, String serviceId);


	DeviceSystemSetupConf getSettingResultBySystemSetup(String deviceId,
			String sessionId, String serviceId);

	Map<String, String> getSettingResultByTime(String deviceId,
			String sessionId, String serviceId);

	DeviceSystemInfoConf getSystemInfoResultSet(String device_id, String service_id, String session_id);

	DeviceTimeConf getTimeResultSet(String device_id, String service_id, String session_id);

	String getDevicePredefinedCmdResultSet(String device_id, String service_id, String session_id) throws Exception;

	/**
	 * The reqGet methods send a request to the device and return the call's result object; results
	 * are then read with the matching get methods.
	 */
	Object reqGetCabinetConfFromDevice(String device_id, List<String> cabinetIds, String service_id, String session_id) throws Exception;

	Object reqGetDisplayFromDevice(String device_id, String service_id, String session_id) throws Exception;

	Object reqGetSecurityFromDevice(String device_id, String service_id, String session_id) throws Exception;

	/**
	 * These reqGet calls take two ids rather than three, unlike the display and security variants.
	 */
	Object reqGetGeneralFromDevice(String deviceId, String sessionId)
			throws Exception;
	
	/**
	 * Unlike the other result getters, this one is keyed without a session id.
	 */
	DeviceGeneralConf getGeneralResultSet(String device_id, String service_id)  throws Exception;


	Object reqGetNetworkFromDevice(String deviceId, String sessionId)
			throws Exception;





	Object reqGetSystemInfoFromDevice(String deviceId, String sessionId)
			throws Exception;


	Object reqGetSystemSetupFromDevice(String deviceId, String sessionId)
			throws Exception;
	

	Object reqGetTimeFromDevice(String deviceId, String sessionId)
			throws Exception;

	/**
	 * The set requests take a configuration entity; cabinet and sbox calls also take the target
	 * LED cabinet ids.
	 */
	Object reqSetCabinetConfToDevice(LedCabinet info, List<String> cabinetIds, String service_id, String session_id)
			throws Exception;

	Object reqSetDisplayToDevice(DeviceDisplayConf info, String service_id, String session_id)
			throws Exception;

	Object reqSetSecurityToDevice(DeviceSecurityConf info, String service_id, String session_id)
			throws Exception;

	Object reqSetGeneralToDevice(DeviceGeneralConf info, String sessionId)
			throws Exception;



	Object reqSetNetworkToDevice(DeviceNetworkConf info, String sessionId)
			throws Exception;





	Object reqSetSystemInfoToDevice(DeviceSystemInfoConf info, String sessionId)
			throws Exception;


	/**
	 * The two reqSetSystemSetupToDevice overloads differ only in the number of id parameters.
	 */
	Object reqSetSystemSetupToDevice(DeviceSystemSetupConf info, String sessionId)
			throws Exception;
	Object reqSetSystemSetupToDevice(DeviceSystemSetupConf info, String sessionId,	String productType) throws Exception;

	Object reqSetTimeToDevice(DeviceTimeConf info, String sessionId)
			throws Exception;

	Object getNewTimeZoneListByDeviceId(String device_id, String Service_id, String session_id);

	Object reqGetRequestStatistics(String deviceId, String sessionId)
			throws Exception;

	Object reqGetRequestPreconfigResult(String deviceId, String sessionId)
			throws Exception;

	Object reqSetDeviceConnStatus(String device_id, String service_id, String session_id) throws Exception;

	/**
	 * This overload adds a command and a timeout in long to the connection status request.
	 */
	Object reqSetDeviceConnStatus(String device_id,
			String apiSetDeviceConnStatus, String moValue, String command,
			long timeout) throws Exception;

	Object reqSetDisasterAler(String device_id, String command,
			String sessionId) throws Exception;

	Object reqGetDatalinkAndMdcExt(String deviceId) throws Exception;

	Object reqGetDevicePredefinedCmd(String device_id, String service_id, String session_id) throws Exception;

	Object reqSetDevicePredefinedCmd(String device_id, String service_id, String session_id) throws Exception;

	boolean reqSetSignageCmd(String device_id, String service_id, String session_id, String commandType) throws Exception;

	boolean reqSetSboxCmd(String device_id, List<String> ledCabinetIds, String service_id, String session_id, String commandType) throws Exception;
	
	/**
	 * Starts log collection on the device with the given script; the result is then read with
	 * GetDeviceLogProcessingResultSet.
	 */
	boolean setDeviceLogProcessing(String device_id, String session_id, String script) throws Exception;
	
	String GetDeviceLogProcessingResultSet(String device_id, String session_id) throws Exception;

	boolean reqSetSboxAuthorCmd(String device_id, String session_id, String serviceId) throws Exception;

	/**
	 * The overload without layoutName and the one with it both deploy an SBOX layout for the
	 * customer.
	 */
	boolean deploySBOXLayout(String device_id, String customerID, String sessionId) throws Exception;

	boolean deploySBOXLayout(String device_id, String customerID, String sessionId, String layoutName) throws Exception;
			
	/**
	 * The common config map names the settings to set; the result is read later with
	 * getCommonConfSetResult.
	 */
	Object reqSetCommonConfToDevice(Map<String, Object> commonConfMap, String deviceId, String sessionId) throws Exception;
	
	Object reqGetCommonConfToDevice(Map<String, Object> commonConf, String deviceId, String sessionId) throws Exception;
	
	Object reqGetAllCommonConfToDevice(String deviceId, String sessionId, String str) throws Exception;
	
	DeviceControl getCommonConfSetResult(String deviceId, String sessionId);
	
	DeviceControl getCommonConfGetResult(String deviceId, String sessionId);
	
	DeviceControl parsingSettingResultSetToEntity(Map<String, Object> commonConfMap, String deviceId, ResultSet rs);
	
	DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs);
	
	/**
	 * The boolean flags choose which setting groups are parsed from the result set.
	 */
	DeviceControl parsingGettingResultSetToEntity(String deviceId, ResultSet rs, boolean isGeneral, boolean isDisplay, boolean isNetwork, boolean isTime);

	Object reqSboxChildMonitoringNotifyFromDevice(String deviceId, String service_id) throws Exception;

}
