/*
 * Manages RM rules on top of DeviceRMRuleDao and keys each rule by its version. Adding a version
 * that already exists overwrites that row and queues the old file for deletion. Deleting a rule
 * queues its file through DeleteFileDao before the row is removed. Binding devices first clears
 * their existing links. Deployment only inserts a DEPLOY_DEVICE_CONFIG reservation that carries
 * the rule and the device. The shared instance uses a null session, while getInstance(session)
 * builds a new object for each call.
 */
package com.samsung.magicinfo.framework.device.rmrule.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDao;
import com.samsung.magicinfo.framework.content.dao.DeleteFileDaoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceSystemSetupConfManagerImpl;
import com.samsung.magicinfo.framework.device.rmrule.dao.DeviceRMRuleDao;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.reservation.ReservationManager;
import com.samsung.magicinfo.protocol.reservation.ReservationManagerImpl;
import com.samsung.magicinfo.protocol.reservation.ScheduleReservation;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceRMRuleInfoImpl implements DeviceRMRuleInfo {
	
	Logger logger = LoggingManagerV2.getLogger(DeviceRMRuleInfoImpl.class);
	
	private static DeviceRMRuleInfoImpl instance;
	/**
	 * Synchronized lazy creation, so concurrent first callers receive the same shared instance.
	 */
	public synchronized static DeviceRMRuleInfo getInstance(){
		if(instance == null){
			instance = new DeviceRMRuleInfoImpl((SqlSession)null);
		}
		return instance;
	}
	
	/**
	 * Not cached: each call returns a new object whose DAO uses the given session.
	 */
	public static DeviceRMRuleInfo getInstance(SqlSession session){
		return new DeviceRMRuleInfoImpl(session);
	}
	
	
	private DeviceRMRuleDao dao = null;
	private DeviceRMRuleInfoImpl(SqlSession session){
		// Field initializers run before this body, so dao is always null here and a new DAO is
		// created.
		if(dao == null){
			dao = new DeviceRMRuleDao(session);
		}
	}
	
	/**
	 * Returns -1 without touching the database if the version or file path is null. A new version
	 * is inserted under a fresh sequence id. An existing version keeps its old id, has its old
	 * file queued for deletion, and then has its row updated. For example, if the old rule has id
	 * 5, the method returns 5.
	 */
	@Override
	public long addRMRule(DeviceRMRule rmrule) throws SQLException {
		
		if(rmrule.getVersion() == null)
			return -1;
		
		if(rmrule.getFile_path() == null)
			return -1;
		
		DeviceRMRule oldRule = dao.getRMRuleByVersion(rmrule.getVersion());
		
		// If there is a new rmrule or new version
		if(oldRule == null){			
			return dao.addRMRule(rmrule);
		}
		else {
			
			// The old id is copied in so that the returned value names the row that
			// setRMRuleByVersion updates.
			rmrule.setRmrule_id(oldRule.getRmrule_id());
						
			String file_path = null;
			try {
				file_path = CommonConfig.get("UPLOAD_HOME") + oldRule.getFile_path();
				DeleteFileDao deleteFileDao = DeleteFileDaoImpl.getInstance();
				// The old file is only queued here, not deleted. If UPLOAD_HOME cannot be read,
				// the update still goes ahead.
				deleteFileDao.insert(file_path);
			} catch (ConfigException e) {
				// If the upload home cannot be read, log it and go on
				logger.error("Need to delete file manually. : " + file_path);
			}
			
			// set every fields with new values
			dao.setRMRuleByVersion(rmrule);
			return rmrule.getRmrule_id();
		}
	}
	
	
	@Override
	public DeviceRMRule getRMRule(Long rmrule_id) throws SQLException {
		return dao.getRMRule(rmrule_id);
	}

	
	@Override
	public DeviceRMRule getRMRuleByVersion(String version) throws SQLException {
		return dao.getRMRuleByVersion(version);
	}
	

	/**
	 * The result depends only on the SelectCondition stored under "condition"; the position, size
	 * and section arguments are not read.
	 */
	@Override
	public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
		return dao.getRMRuleList(condition);
	}
	

	/**
	 * If CONTENTS_HOME cannot be read, the method returns false before any file is queued or any
	 * row is deleted. Otherwise it queues the rule's file and then deletes the row.
	 */
	@Override
	public boolean deleteRMRule(Long rmrule_id) throws SQLException {
		
		DeleteFileDao deleteFileDao = DeleteFileDaoImpl.getInstance();
		
		String contents_home = null;
		try {
			contents_home = CommonConfig.get("CONTENTS_HOME");
		} catch (ConfigException e) {
			logger.error("Failed to delete rm rule file. Cannot get contents home.");
			return false;
		}
		
		DeviceRMRule rmrule = getRMRule(rmrule_id);
		String filepath = rmrule.getFile_path();
		deleteFileDao.insert(contents_home + filepath);
		
		return dao.deleteRMRule(rmrule_id);
	}
	
	
	@Override
	public boolean deleteRMRule(List<Long> rmruleIdList)
			throws SQLException {
		
		DeleteFileDao deleteFileDao = DeleteFileDaoImpl.getInstance();
		
		String contents_home = null;
		try {
			contents_home = CommonConfig.get("CONTENTS_HOME");
		} catch (ConfigException e) {
			logger.error("Failed to delete rm rule file. Cannot get contents home.");
			return false;
		}
		
		if(rmruleIdList == null)
			return false;
		
		// All files are queued before the single batch delete, so an exception while looking up a
		// rule leaves every row in place.
		for(Long rmrule_id : rmruleIdList){			
			DeviceRMRule rmrule = getRMRule(rmrule_id);
			String filepath = rmrule.getFile_path();
			deleteFileDao.insert(contents_home + filepath);
		}
	
		return dao.deleteRMRule(rmruleIdList);
	}
	

	/**
	 * Throws "NoTarget" for a null or empty id array, checked before "WrongRmRule" for a null
	 * rule. Existing links for the same devices are removed first, and then the devices are linked
	 * to the rule's id.
	 */
	@Override
	public boolean addRMRuleDevice(DeviceRMRule rmrule, String[] deviceIds) throws Exception {
			
		if(deviceIds == null || deviceIds.length <= 0)
			throw new Exception("NoTarget");
		
		if(rmrule == null)
			throw new Exception("WrongRmRule");
		
		List<String> deviceIdArr = new ArrayList<String>();
		for(String deviceId : deviceIds){
			deviceIdArr.add(deviceId);
		}
		
		dao.deleteRMRuleDevice(deviceIdArr);
		
		return dao.addRMRuleDevice(rmrule.getRmrule_id(), deviceIdArr);
	}
	

	@Override
	public DeviceRMRule getRMRuleByDeviceId(String deviceId) throws Exception {
		return dao.getRMRuleByDeviceId(deviceId);
	}
		
	
	// return 0 : deploy service added
	// return -1 : no rm rule set
	// return -2 : no rm rule
	@Override
	public int deployToDevice(Device device, DeviceRMRule rmrule) throws Exception {
			
		// The device setting is checked before the rule, so a device with no rm_rule_version
		// returns -1 even when a rule is passed.
		DeviceSystemSetupConfManager deviceSetupMgr = DeviceSystemSetupConfManagerImpl.getInstance();
		DeviceSystemSetupConf setupConf = deviceSetupMgr.getDeviceSystemSetupConf(device.getDevice_id()); 
		
		if(setupConf.getRm_rule_version() == null){
			return -1;
		}
		
		if(rmrule == null){
			return -2;
		}
		else {
			ReservationManager reserveManager = ReservationManagerImpl.getInstance();
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("deploy_type", "RM_RULE");
			params.put("rm_rule", rmrule);
			params.put("device", device);

			// request reservation service 'deploy device configuration'
			ScheduleReservation schRsv = new ScheduleReservation();
			schRsv.setService_id("DEPLOY_DEVICE_CONFIG");
			schRsv.setService_params(params);
			// Returning 0 means only that the reservation was inserted, not that the device has
			// received the rule.
			reserveManager.insert(schRsv);
			
		}
	
		return 0;
	}


}
