/*
 * Declares the MyBatis mapper for per-user device menu settings and for monitoring layouts.
 * Callers get a proxy that runs the mapped statement for each method, using the @Param names as
 * bind keys. Menu settings are keyed by user_id: one insert takes a value for each of seven menu
 * categories, a delete and a lookup use the user id alone, and ten setters each take a code and a
 * user id. Layout methods take a whole MonitoringLayout, a layout id or a layout name, and every
 * method may throw SQLException.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMenuEntity;
import com.samsung.magicinfo.framework.monitoring.entity.MonitoringLayout;

import java.sql.SQLException;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceMenuDaoMapper {

	/**
	 * The seven strings follow the category order general, network, system info, system setup,
	 * display, security and LED cabinet, and each is bound under the name shown. All seven are
	 * Strings, so the compiler cannot catch two arguments passed in swapped positions.
	 */
	boolean addDeviceMapMenuUser(@Param("user_id")String user_id,
			@Param("menu_general")String menu_general ,
			@Param("menu_network")String menu_network,
			@Param("menu_system_info")String menu_system_info,
			@Param("menu_system_setup")String menu_system_setup,
			@Param("menu_display")String menu_display,
			@Param("menu_security")String menu_security,
			@Param("menu_led_cabinet")String menu_led_cabinet) throws SQLException;

	boolean deleteMapMenuUserByUserId(@Param("user_id")String user_id) throws SQLException;
	DeviceMenuEntity getDeviceMenuInfoByUserId(@Param("user_id")String user_id) throws SQLException;

	/**
	 * Every setter through setVideowallDisplayMenuMapToCode has the same (code, user_id)
	 * signature, and only the mapped statement decides which stored value it changes.
	 */
	boolean setGeneralMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;

	boolean setNetworkMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;
	
	boolean setSystemInfoMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;
	
	boolean setSystemSetupMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;
	
	boolean setDisplayMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;
	
	boolean setSecurityMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;
	
	boolean setLedCabinetMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;
	
	/**
	 * The three videowall setters match the general, system info and display setters in both
	 * signature and bind names.
	 */
	boolean setVideowallGeneralMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;

	boolean setVideowallSystemInfoMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;

	boolean setVideowallDisplayMenuMapToCode(@Param("code")String code,@Param("user_id")String user_id) throws SQLException;

	/**
	 * The layout is bound as "layout", so the mapped statement reads its properties through that
	 * prefix.
	 */
	boolean addMonitoringLayout(@Param("layout")MonitoringLayout layout) throws SQLException;

	boolean setMonitoringLayout(@Param("layout")MonitoringLayout layout) throws SQLException;

	boolean delMonitoringLayout(@Param("layoutId")long layoutId) throws SQLException;

	List<MonitoringLayout> getMonitoringLayoutList() throws SQLException;

	int checkMonitoringLayoutName(@Param("name") String name) throws SQLException;

	MonitoringLayout getMonitoringLayout(@Param("layoutId") long layoutId) throws SQLException;

	int getMonitoringLayoutId(@Param("name") String name) throws SQLException;

}
