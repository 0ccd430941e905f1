/*
 * Declares the calls that push device, group, LED cabinet, status and server data to the NOC side.
 * DeviceNocInfoImpl obtains an implementation through DeviceNocManagerImpl.getInstance(). It calls
 * thingworxCreateDevice when groups gain NOC support and thingworxDeleteDevice when they lose it.
 */
package com.samsung.magicinfo.framework.device.noc.manager;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSecurityConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceTimeConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.LedCabinet;
import com.samsung.magicinfo.framework.device.noc.entity.DeviceFault;
import com.samsung.magicinfo.framework.monitoring.entity.CurrentPlayingEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceNocManager {
	/**
	 * Receives a list of device ids, as DeviceNocInfoImpl builds it from group membership after
	 * the NOC flag has been set.
	 */
	public Boolean thingworxCreateDevice(List<String> deviceIdList) throws SQLException;
	public Boolean thingworxCreateCabinets(List<Map> cabinetlist) throws SQLException;
	public Boolean thingworxUpdateDiagnostics() throws SQLException;
	/**
	 * Unlike creation, takes the ids as one comma-separated string, e.g. "d1,d2", as joined in
	 * DeviceNocInfoImpl.deleteDeviceByGroup.
	 */
	public Boolean thingworxDeleteDevice(String deviceIdList) throws SQLException;
	public Boolean thingworxUpdateGeneralAndSetup(List<String> updateInfo) throws SQLException;
	public Boolean thingworxUpdateDisplayControl(DeviceDisplayConf display) throws SQLException;
	public Boolean thingworxUpdateSecurity(DeviceSecurityConf security) throws SQLException;
	public Boolean thingworxUpdateTime(DeviceTimeConf schedule) throws SQLException;
	/**
	 * Three overloads share this name: one takes a comma-separated id string with a group, one
	 * only a group id, and one takes several id lists plus a group.
	 */
	public Boolean thingworxUpdateDeviceGroup(String deviceIdList, Long groupId) throws SQLException;
	public Boolean thingworxUpdateDeviceGroup(Long groupId) throws SQLException;
	public Boolean thingworxUpdateLedCabinets(List<LedCabinet> modifiedLedCabinetProperties, int updatetype) throws SQLException;
	public Boolean thingworxUpdateFaultStatus(DeviceFault deviceFault) throws SQLException;
	public Boolean thingworxUpdateAlarmStatus(DeviceFault deviceFault) throws SQLException;
	public Boolean thingworxUpdateScreenCapture(String screenCapture) throws SQLException;
	public Boolean thingworxSetServerInfo() throws SQLException;
	public Boolean thingworxDeleteServer() throws SQLException;
	public Boolean thingworxUpdateDiagnosticsRealTime(CurrentPlayingEntity alive, String deviceId) throws SQLException;
	public Boolean thingworxDeleteCabinets(String ledCabinets) throws SQLException;
	public Boolean thingworxUpdateOrganization() throws SQLException;
	/**
	 * The only method here that declares no SQLException.
	 */
	public Boolean thingworxUpdateDeviceGroup(List<String> deivceGroup, List<String> deviceIdList, List<String> ecrDeviceList, Long groupid);

}
