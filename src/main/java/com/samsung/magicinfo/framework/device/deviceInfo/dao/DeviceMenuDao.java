/*
 * Wraps the device-menu mapper for per-user menu codes and monitoring layouts. Each method gets
 * the mapper through getMapper from SqlSessionBaseDao, forwards its arguments unchanged and
 * returns the mapper's result as is. The only values set in this class are the seven fixed code
 * strings written by addDeviceMapMenuUser. The class keeps no state apart from its logger.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMenuEntity;
import com.samsung.magicinfo.framework.monitoring.entity.MonitoringLayout;

import java.sql.SQLException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class DeviceMenuDao extends SqlSessionBaseDao<DeviceMenuDaoMapper> {

	Logger logger = LoggingManagerV2.getLogger(DeviceMenuDao.class);

	public DeviceMenuDao() {
	}

	/**
	 * Passes the user id followed by seven fixed code strings to the mapper. Each position is a
	 * separate argument of the mapper call, so reordering the literals changes which value each
	 * binding receives.
	 */
	public boolean addDeviceMapMenuUser(String user_id) throws SQLException {
		return getMapper().addDeviceMapMenuUser(user_id, "111000000011", "1000111100", "111111000000", "10011000001000000000000", 
				"111100000110", "11111100", "11111111111111");
	}

	/**
	 * This removes the user's menu codes through the mapper and returns the mapper's boolean
	 * result.
	 */
	public boolean deleteMapMenuUserByUserId(String user_id) throws SQLException {
		return getMapper().deleteMapMenuUserByUserId(user_id);
	}
	
	/**
	 * The entity comes back from the mapper unchanged, including null when the mapper returns
	 * null.
	 */
	public DeviceMenuEntity getDeviceMenuInfoByUserId(String user_id) throws SQLException {
		return getMapper().getDeviceMenuInfoByUserId(user_id);
	}

	/**
	 * This and each setter below replace one code for one user. Each passes the code first and the
	 * user id second, matching the mapper's argument order.
	 */
	public boolean setGeneralMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setGeneralMenuMapToCode(code, user_id);
	}

	public boolean setNetworkMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setNetworkMenuMapToCode(code, user_id);
	}

	public boolean setSystemInfoMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setSystemInfoMenuMapToCode(code, user_id);
	}

	public boolean setSystemSetupMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setSystemSetupMenuMapToCode(code, user_id);
	}
	
	public boolean setDisplayMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setDisplayMenuMapToCode(code, user_id);
	}
	
	public boolean setSecurityMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setSecurityMenuMapToCode(code, user_id);
	}

	public boolean setLedCabinetMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setLedCabinetMenuMapToCode(code, user_id);
	}

	public boolean setVideowallGeneralMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setVideowallGeneralMenuMapToCode(code, user_id);
	}

	public boolean setVideowallSystemInfoMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setVideowallSystemInfoMenuMapToCode(code, user_id);
	}

	public boolean setVideowallDisplayMenuMapToCode(String code, String user_id) throws SQLException {
		return getMapper().setVideowallDisplayMenuMapToCode(code, user_id);
	}
	
	/**
	 * The add, update and delete methods for layouts return the mapper's boolean without any
	 * checks here.
	 */
	public boolean addMonitoringLayout(MonitoringLayout layout) throws SQLException {
		return getMapper().addMonitoringLayout(layout);
	}

	public boolean setMonitoringLayout(MonitoringLayout layout) throws SQLException {
		return getMapper().setMonitoringLayout(layout);
	}
	
	/**
	 * The layout id is a primitive long, so a missing id cannot be passed as null.
	 */
	public boolean delMonitoringLayout(long layoutId) throws SQLException {
		return getMapper().delMonitoringLayout(layoutId);
	}

	public List<MonitoringLayout> getMonitoringLayoutList() throws SQLException {
		return getMapper().getMonitoringLayoutList();
	}
	
	/**
	 * This returns the mapper's int unchanged, and the caller decides what the value means.
	 */
	public int checkMonitoringLayoutName(String name) throws SQLException {
		return getMapper().checkMonitoringLayoutName(name);
	}

	public MonitoringLayout getMonitoringLayout(long layoutId) throws SQLException {
		return getMapper().getMonitoringLayout(layoutId);
	}
	
	/**
	 * The layout name is the only key this method uses to look up the id.
	 */
	public int getMonitoringLayoutId(String name) throws SQLException {
		return getMapper().getMonitoringLayoutId(name);
	}
}
