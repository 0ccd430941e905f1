/*
 * Declares the MyBatis mapper that DeviceWarningRuleDao calls, covering inserts, reads, updates
 * and deletes for rule rows, their threshold rows and the links between rules and device groups.
 * Each @Param annotation names its argument as the mapped statement refers to it, such as rule,
 * threshold or ruleIdList.
 */
package com.samsung.magicinfo.framework.device.warningRule.dao;

import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceThreshold;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceWarningRule;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DeviceWarningRuleDaoMapper
{
	public boolean addDeviceWarningRuleInfo(@Param("rule") DeviceWarningRule rule) throws SQLException;
	public boolean addDeviceWarningDetails(@Param("threshold") DeviceThreshold threshold) throws SQLException;
	public boolean addMapGroupWarningRule(@Param("ruleId") Long ruleId, @Param("groupId") Long groupId) throws SQLException;
	public boolean deleteWarningRuleElement(@Param("ruleId") Long ruleId, @Param("elementId") String elementId) throws SQLException;
	public DeviceWarningRule getWarningRuleInfo(@Param("ruleId") Long ruleId) throws SQLException;
	public List<DeviceThreshold> getWarningRuleDetails(@Param("ruleId") Long ruleId) throws SQLException;
	public List<DeviceThreshold> getWarningRuleDetailsByDeviceGroupId(@Param("groupId") Long groupId) throws SQLException;
	/**
	 * Takes the same condition as getWarningRuleListAllCount; the DAO passes one object to both
	 * and combines the results into a single paged result.
	 */
	public List<DeviceWarningRule> getWarningRuleList(@Param("condition") SelectCondition condition) throws SQLException;
	public int getWarningRuleListAllCount(@Param("condition") SelectCondition condition) throws SQLException;
	public List<DeviceThreshold> getWarningRuleElementList() throws SQLException;
	/**
	 * The DAO calls this before re-inserting thresholds when an existing rule is saved again.
	 */
	public boolean deleteWarningRuleElementByRuleId(@Param("ruleId") Long ruleId) throws SQLException;
	/**
	 * The array comes from DeviceWarningRuleDao.deleteWarningRuleInfo, whose unused tail slots are
	 * null whenever empty ids were skipped.
	 */
	public boolean deleteWarningRuleInfo(@Param("ruleIdList") Long[] ruleIdList) throws SQLException;
	public boolean updateWarningRuleInfo(@Param("rule") DeviceWarningRule rule) throws SQLException;
	public List<Map> getGroupListByWarningRule(@Param("ruleId") Long ruleId) throws SQLException;
	public boolean deleteGroupMapByRuleId(@Param("ruleId") Long ruleId) throws SQLException;
	public DeviceWarningRule getWarningRuleByDeviceId(@Param("deviceId") String deviceId) throws SQLException;
	public List<Long> getGroupIdListByRuleId(@Param("ruleId") Long ruleId) throws SQLException;
	/**
	 * Takes an array of group ids, so links for several groups are removed in one call.
	 */
	public boolean deleteGroupMapByGroupId(@Param("groupIdList") Long[] groupIdList) throws SQLException;
}
