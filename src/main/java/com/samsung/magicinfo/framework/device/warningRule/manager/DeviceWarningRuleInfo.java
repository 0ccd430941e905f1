/*
 * Declares the data operations for device warning rules: the rule record, its threshold entries
 * and the mapping of rules to device groups, with paging inherited from DBListExecuter. Thresholds
 * can be fetched by rule id or by device group id, and group mappings by rule id or by group id,
 * so a rule is reachable from its own id, from a group, or from a device through
 * getWarningRuleByDeviceId.
 */
package com.samsung.magicinfo.framework.device.warningRule.manager;

import com.samsung.common.db.DBListExecuter;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceThreshold;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceWarningRule;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface DeviceWarningRuleInfo extends DBListExecuter {
    public boolean addDeviceWarningRuleInfo(DeviceWarningRule info) throws SQLException;

    public boolean addDeviceWarningDetails(DeviceThreshold info) throws SQLException;

    public boolean addMapGroupWarningRule(Long ruleId, Long groupId) throws SQLException;

    public boolean deleteWarningRuleElement(Long ruleId, String optionId) throws SQLException;

    /**
     * Looks up by rule id like getWarningRule; both return a single DeviceWarningRule rather than
     * a list.
     */
    public DeviceWarningRule getWarningRuleInfo(Long warningRuleId) throws SQLException;

    public DeviceWarningRule getWarningRule(Long ruleId) throws SQLException ;

    public List<DeviceThreshold> getWarningRuleDetails(Long warningRuleId) throws SQLException;

    public List<DeviceThreshold> getWarningRuleDetailsByDeviceGroupId(Long groupId) throws SQLException;

    public List<DeviceThreshold> getWarningRuleElementList() throws SQLException;

    public boolean deleteWarningRuleElementByRuleId(Long ruleId) throws SQLException;

    /**
     * Takes rule ids as strings, unlike the Long ids used elsewhere, so several rules go in one
     * call.
     */
    public boolean deleteWarningRuleInfo(String[] ruleIdList) throws SQLException;

    public List<Map> getGroupListByWarningRule(Long ruleId) throws SQLException;

    public boolean deleteGroupMapByRuleId(Long ruleId) throws SQLException;

    public DeviceWarningRule getWarningRuleByDeviceId(String deviceId) throws SQLException ;
    
    public List<Long> getGroupIdListByRuleId(Long ruleId) throws SQLException;
    
    /**
     * Accepts an array so mappings for several groups are removed in one call.
     */
    public boolean deleteGroupMapByGroupId(Long[] groupId) throws SQLException;
}
