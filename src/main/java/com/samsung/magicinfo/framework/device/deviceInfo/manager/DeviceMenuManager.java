/*
 * Declares menu-map and monitoring-layout operations for devices, with no implementation here.
 * Menu maps are grouped by category, such as general, network, system info, system setup, display
 * and three video wall groups. Each is read as a list of string-to-string maps and written as one
 * string, both keyed by a string code. Monitoring layouts are added, read, updated, deleted and
 * listed as whole MonitoringLayout objects, addressed by a numeric id, and can also be looked up
 * by layout name.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMenuEntity;
import com.samsung.magicinfo.framework.monitoring.entity.MonitoringLayout;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public interface DeviceMenuManager {
	/**
	 * Creates the menu-map user row keyed by code; the paired delete call takes the same kind of
	 * code, though its name says it works by user id.
	 */
	public boolean addDeviceMapMenuUser(String code) throws SQLException;

	public boolean deleteMapMenuUserByUserId(String code) throws SQLException;

	public DeviceMenuEntity getDeviceMenuInfoByUserId(String id) throws SQLException;

	/**
	 * Menu-map getters declare no SQLException, unlike the setters, so callers of reads have no
	 * checked database exception to catch.
	 */
	public List<HashMap<String, String>> getGeneralMenuMapByCode(String code);

	public boolean setGeneralMenuMapToCode(String code, String general_menu) throws SQLException;

	public List<HashMap<String, String>> getNetworkMenuMapByCode(String code);

	public boolean setNetworkMenuMapToCode(String code, String network_menu) throws SQLException;

	public List<HashMap<String, String>> getSystemInfoMenuMapByCode(String code);

	public boolean setSystemInfoMenuMapToCode(String code, String system_info_menu) throws SQLException;

	public List<HashMap<String, String>> getSystemSetupMenuMapByCode(String code);

	public boolean setSystemSetupMenuMapToCode(String code, String system_setup_menu) throws SQLException;

	public List<HashMap<String, String>> getDisplayMenuMapByCode(String code);

	public boolean setDisplayMenuMapToCode(String code, String display_menu) throws SQLException;

	/**
	 * Security and LED cabinet menu maps can only be written through this interface, since no
	 * getter is declared for either.
	 */
	public boolean setSecurityMenuMapToCode(String code, String key_menu) throws SQLException;

	/**
	 * Interface methods are implicitly public, so omitting the modifier here and below changes
	 * nothing for callers.
	 */
	boolean setLedCabinetMenuMapToCode(String code, String ledCabinetMenu) throws SQLException;

	public List<HashMap<String, String>> getVideoWallGeneralMenuMapByCode(String code);

	public boolean setVideoWallGeneralMenuMapToCode(String code, String videoWallMenu) throws SQLException;

	public List<HashMap<String, String>> getVideoWallSystemInfoMenuMapByCode(String code);

	public boolean setVideoWallSystemInfoMenuMapToCode(String code, String videoWallMenu) throws SQLException;

	public List<HashMap<String, String>> getVideoWallDisplayMenuMapByCode(String code);

	public boolean setVideoWallDisplayMenuMapToCode(String code, String videoWallMenu) throws SQLException;

	boolean addMonitoringLayout(MonitoringLayout monitoringLayoutVo) throws SQLException;
	
	public MonitoringLayout getMonitoringLayout(long monitoringLayoutId) throws SQLException;
	
	boolean setMonitoringLayout(MonitoringLayout monitoringLayoutVo) throws SQLException;
	
	//[Monitoring 삭제하기]
	boolean delMonitoringLayout(long monitoringLayoutId)  throws SQLException;
	
	//[data 조회하기]
	List<MonitoringLayout> getMonitoringLayoutList() throws SQLException;
	
	/**
	 * Returns an int result for a layout name; the interface does not say what values mean.
	 */
	int checkMonitoringLayoutName(String layoutName) throws SQLException; 
	
	/**
	 * Returns the layout id as an int, while getMonitoringLayout and delMonitoringLayout take a
	 * long, so callers pass it on through a widening conversion.
	 */
	int getMonitoringLayoutId(String layoutName) throws SQLException;
}
