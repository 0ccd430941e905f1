/*
 * Reads and writes device warning rules through a MyBatis mapper, with most public methods passing
 * one call straight through. addDeviceWarningRuleInfo saves a rule by updating or inserting it and
 * then replacing its threshold rows. getWarningRule and getWarningRuleByDeviceId first read the
 * rule row and then attach its threshold rows, and the former also attaches its group rows. The
 * list method pairs rules with a total count, both computed from the same condition object.
 */
package com.samsung.magicinfo.framework.device.warningRule.dao;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceThreshold;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceWarningRule;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceWarningRuleDao extends SqlSessionBaseDao<DeviceWarningRuleDaoMapper> {

	/**
	 * Used only by addDeviceWarningRuleInfo, to log the exception it turns into false.
	 */
	Logger logger = LoggingManagerV2.getLogger(DeviceWarningRuleDao.class);

	public DeviceWarningRuleDao() {
	}

	public DeviceWarningRuleDao(SqlSession session) {
		super(session);
	}

	/**
	 * Expects the SelectCondition under the key "condition"; the rule list and the total count
	 * come from two separate queries on that same object and are wrapped together in a
	 * PagedListInfo.
	 */
	public PagedListInfo getDeviceWarningRuleList(Map condition, int startPos, int pageSize) throws SQLException {
		SelectCondition condObj = (SelectCondition)condition.get("condition");
		List<DeviceWarningRule> pgList = getMapper().getWarningRuleList(condObj);
		int totalCnt = getMapper().getWarningRuleListAllCount(condObj);
		return new PagedListInfo(pgList, totalCnt);
	}

	public boolean addDeviceWarningRuleInfo(DeviceWarningRule rule) throws SQLException {
		try
		{
			Long ruleId = rule.getRule_id();
			// Whether a row already exists decides between update and insert; on update the old
			// threshold rows are cleared first, so the loop below replaces them instead of adding
			// to them.
			DeviceWarningRule exist = getWarningRuleInfo(ruleId);
			if (exist != null) {
				// The delete reports false when the rule has no threshold rows; the rule row is
				// updated either way.
				deleteWarningRuleElementByRuleId(ruleId);
				updateWarningRuleInfo(rule);
			} else {
				getMapper().addDeviceWarningRuleInfo(rule);
			}

			List<DeviceThreshold> thresholdList = rule.getThresholdList();
			// Each threshold gets its own insert call; a null list throws, and like any other
			// failure in the try it is logged and reported as false.
			for(int i=0; i <thresholdList.size(); i++)
			{
				addDeviceWarningDetails(thresholdList.get(i));
			}
			return true;
		}
		catch(Exception ex)
		{
			logger.error("",ex);
			return false;
		}
	}

	public boolean addDeviceWarningDetails(DeviceThreshold threshold) throws SQLException {
		return getMapper().addDeviceWarningDetails(threshold);
	}

	public boolean addMapGroupWarningRule(Long ruleId, Long groupId) throws SQLException {
		return getMapper().addMapGroupWarningRule(ruleId, groupId);
	}

	public boolean deleteWarningRuleElement(Long ruleId, String elementId) throws SQLException {
		return getMapper().deleteWarningRuleElement(ruleId, elementId);
	}

	public DeviceWarningRule getWarningRuleInfo(Long ruleId) throws SQLException {
		return getMapper().getWarningRuleInfo(ruleId);
	}

	public List<DeviceThreshold> getWarningRuleDetails(Long ruleId) throws SQLException {
		return getMapper().getWarningRuleDetails(ruleId);
	}

	public List<DeviceThreshold> getWarningRuleDetailsByDeviceGroupId(Long groupId) throws SQLException {
		return getMapper().getWarningRuleDetailsByDeviceGroupId(groupId);
	}

	/**
	 * Makes three separate reads, the rule row, its thresholds and then its group rows, and sets
	 * the last two onto the rule object before returning it.
	 */
	public DeviceWarningRule getWarningRule(Long ruleId) throws SQLException {
		DeviceWarningRule warningRule = getMapper().getWarningRuleInfo(ruleId);
		List<DeviceThreshold> thresholdList = getMapper().getWarningRuleDetails(ruleId);
		List<Map> groupList = getMapper().getGroupListByWarningRule(ruleId);
		warningRule.setThresholdList(thresholdList);
		warningRule.setDevice_group_list(groupList);
		return warningRule;
	}

	public List<DeviceThreshold> getWarningRuleElementList() throws SQLException {
		return getMapper().getWarningRuleElementList();
	}

	public boolean deleteWarningRuleElementByRuleId(Long ruleId) throws SQLException {
		return getMapper().deleteWarningRuleElementByRuleId(ruleId);
	}

	public boolean deleteWarningRuleInfo(String[] ruleIds) throws SQLException {
		try
		{
			// The array is sized for every input, but empty strings are skipped without shifting,
			// so {"5","","7"} becomes {5, 7, null}.
			Long[] ruleList = new Long[ruleIds.length];
			int i =0;
			for(String ruleId : ruleIds)
			{
				if (!ruleId.isEmpty()) {
					ruleList[i] = Long.valueOf(ruleId);
					i++;
				}
			}

			return getMapper().deleteWarningRuleInfo(ruleList);
		}
		catch(Exception ex)
		{
			// Reached on any exception, for instance Long.valueOf failing on "abc"; unlike
			// addDeviceWarningRuleInfo, nothing is logged here.
			return false;
		}
	}

	public boolean updateWarningRuleInfo(DeviceWarningRule rule) throws SQLException {
		return getMapper().updateWarningRuleInfo(rule);
	}

	public List<Map> getGroupListByWarningRule(Long ruleId) throws SQLException {
		return getMapper().getGroupListByWarningRule(ruleId);
	}

	public boolean deleteGroupMapByRuleId(Long ruleId) throws SQLException {
		return getMapper().deleteGroupMapByRuleId(ruleId);
	}

	/**
	 * Returns null when no rule matches the device; otherwise only the thresholds are attached,
	 * and the group list stays as the mapper returned it.
	 */
	public DeviceWarningRule getWarningRuleByDeviceId(String deviceId) throws SQLException {
		DeviceWarningRule warningRule = getMapper().getWarningRuleByDeviceId(deviceId);
		if(warningRule!= null)
		{
			List<DeviceThreshold> thresholdList = getMapper().getWarningRuleDetails(warningRule.getRule_id());
			warningRule.setThresholdList(thresholdList);
		}
		return warningRule;
	}

	public List<Long> getGroupIdListByRuleId(Long ruleId) throws SQLException {
		return getMapper().getGroupIdListByRuleId(ruleId);
	}

	public boolean deleteGroupMapByGroupId(Long[] groupIdList) throws SQLException {
		return getMapper().deleteGroupMapByGroupId(groupIdList);
	}
}
