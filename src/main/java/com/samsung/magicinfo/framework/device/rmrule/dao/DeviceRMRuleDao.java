/*
 * Stores RM rules and their links to devices through the mapper that the base class supplies via
 * getMapper(). New rule ids come from a database sequence before the insert. The list read runs a
 * row query and a count query with the same condition and pairs the results for paging. Most other
 * methods pass straight through to the mapper.
 */
package com.samsung.magicinfo.framework.device.rmrule.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SequenceDB;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.rmrule.entity.DeviceRMRule;
import com.samsung.magicinfo.framework.device.warningRule.dao.DeviceWarningRuleDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceRMRuleDao extends SqlSessionBaseDao<DeviceRMRuleDaoMapper>{

	Logger logger = LoggingManagerV2.getLogger(DeviceWarningRuleDao.class);
	
	public DeviceRMRuleDao(){
		super();
	}
	
	public DeviceRMRuleDao(SqlSession session) {
		super(session);
	}
	
	
	/**
	 * The id is drawn from the MI_DMS_INFO_RMRULE sequence before the insert so it can be returned
	 * to the caller. The method returns -1 when the sequence yields a value of zero or less, or
	 * when the insert reports 0 rows. For example, sequence value 7 with 1 row inserted returns 7.
	 */
	public long addRMRule(DeviceRMRule rmrule) throws SQLException {		
		long rmrule_id = SequenceDB.getNextValue("MI_DMS_INFO_RMRULE");
		
		if(rmrule_id <= 0)
			return -1;
		
		long result = getMapper().addRMRule(rmrule, rmrule_id);
		
		if(result == 0)
			return -1;
		
		return rmrule_id;
	}

	
	public DeviceRMRule getRMRule(Long rmrule_id) throws SQLException {
		return getMapper().getRMRule(rmrule_id);
	}

	public DeviceRMRule getRMRuleByVersion(String version) throws SQLException {
		return getMapper().getRMRuleByVersion(version);
	}
	
	/**
	 * The SelectCondition stored under the key "condition" is passed to both queries, so the total
	 * count uses the same filter as the returned rows.
	 */
	public PagedListInfo getRMRuleList(Map condition) throws SQLException {	
		SelectCondition condObj = (SelectCondition)condition.get("condition");	
		
		List<DeviceRMRule> rmruleList = getMapper().getRMRuleList(condObj);
		int totalCnt = getMapper().getRMRuleListTotalCount(condObj);
		
		return new PagedListInfo(rmruleList, totalCnt);
	}
	
	
	/**
	 * The single id is wrapped in a one-element list so both overloads run the same list-based
	 * mapper delete.
	 */
	public boolean deleteRMRule(Long rmrule_id) throws SQLException {
		List<Long> rmrule_id_list = new ArrayList<Long>();
		rmrule_id_list.add(rmrule_id);
		return  getMapper().deleteRMRule(rmrule_id_list);
	}
	
	
	public boolean deleteRMRule(List<Long> rmrule_id_list) throws SQLException {		
		return getMapper().deleteRMRule(rmrule_id_list);
	}
	
	
	public boolean addRMRuleDevice(Long rmrule_id, List<String> deviceIds) throws SQLException {
		return getMapper().addRMRuleDevice(rmrule_id, deviceIds);
	}
	
	
	public DeviceRMRule getRMRuleByDeviceId(String deviceId) throws SQLException {
		return getMapper().getRMRuleByDeviceId(deviceId);
	}
	
	
	public boolean deleteRMRuleDevice(List<String> deviceIds) throws SQLException {
		return getMapper().deleteRMRuleDevice(deviceIds);
	}
	
	
	public boolean setRMRuleByVersion(DeviceRMRule rmrule) throws SQLException {
		return getMapper().setRMRuleByVersion(rmrule);
	}

}
