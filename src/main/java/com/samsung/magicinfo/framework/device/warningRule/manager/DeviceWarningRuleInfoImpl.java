/*
 * Implements the warning-rule operations by passing each call to a DeviceWarningRuleDao and
 * returning its result, letting its SQLException propagate. Callers get either one shared instance
 * from getInstance() or a new instance from getInstance(SqlSession). Either way, the dao built in
 * the constructor, with the given session or null, serves every later call on that instance.
 */
package com.samsung.magicinfo.framework.device.warningRule.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.warningRule.dao.DeviceWarningRuleDao;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceThreshold;
import com.samsung.magicinfo.framework.device.warningRule.entity.DeviceWarningRule;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.Logger;

public class DeviceWarningRuleInfoImpl implements DeviceWarningRuleInfo {

    Logger logger = LoggingManagerV2.getLogger(DeviceWarningRuleInfoImpl.class);
    /**
     * Created lazily by the no-argument getInstance and then reused for every such call.
     */
    private static DeviceWarningRuleInfoImpl instance = null;
    private DeviceWarningRuleDao dao = null;

    /**
     * synchronized so concurrent first calls cannot each create and store their own instance; the
     * shared instance builds its dao with a null session.
     */
    public synchronized static DeviceWarningRuleInfo getInstance() {
        if (instance == null) {
            instance = new DeviceWarningRuleInfoImpl(null);
        }
        return instance;
    }

    /**
     * Not cached: each call returns a new instance whose dao is constructed with the given
     * session, so callers holding their own session get a separate object each time.
     */
    public static DeviceWarningRuleInfo getInstance(final SqlSession sqlSession) {
        return new DeviceWarningRuleInfoImpl(sqlSession);
    }

    /**
     * Private so that instances come only from the two getInstance factories.
     */
    private DeviceWarningRuleInfoImpl(SqlSession sqlSession) {
        if (dao == null) {
            dao = new DeviceWarningRuleDao(sqlSession);
        }
    }

    /**
     * Each boolean result in this class is whatever the dao reports; no checks are added here.
     */
    @Override
    public boolean addDeviceWarningRuleInfo(DeviceWarningRule info) throws SQLException {
        return dao.addDeviceWarningRuleInfo(info);
    }

    @Override
    public boolean addDeviceWarningDetails(DeviceThreshold info) throws SQLException {
        return dao.addDeviceWarningDetails(info);
    }

    @Override
    public boolean addMapGroupWarningRule(Long ruleId, Long groupId) throws SQLException {
        return dao.addMapGroupWarningRule(ruleId, groupId);
    }

    @Override
    public boolean deleteWarningRuleElement(Long ruleId, String optionId) throws SQLException {
        return dao.deleteWarningRuleElement(ruleId, optionId);
    }

    @Override
    public DeviceWarningRule getWarningRuleInfo(Long warningRuleId) throws SQLException {
        return dao.getWarningRuleInfo(warningRuleId);
    }

    @Override
    public List<DeviceThreshold> getWarningRuleDetails(Long warningRuleId) throws SQLException {
        return dao.getWarningRuleDetails(warningRuleId);
    }

    @Override
    public List<DeviceThreshold> getWarningRuleDetailsByDeviceGroupId(Long groupId) throws SQLException {
        return dao.getWarningRuleDetailsByDeviceGroupId(groupId);
    }

    /**
     * Comes from DBListExecuter; the dao takes the filter map first, then the start row and page
     * size, so the arguments are reordered here.
     */
    @Override
	public PagedListInfo getPagedList(int startRow, int pageSize, Map paramMap, String userId) throws Exception {
		return dao.getDeviceWarningRuleList(paramMap, startRow, pageSize);
	}

    @Override
    public List<DeviceThreshold> getWarningRuleElementList() throws SQLException {
        return dao.getWarningRuleElementList();
    }

    @Override
    public boolean deleteWarningRuleElementByRuleId(Long ruleId) throws SQLException {
        return dao.deleteWarningRuleElementByRuleId(ruleId);
    }

    @Override
    public boolean deleteWarningRuleInfo(String[] ruleIdList) throws SQLException {
        return dao.deleteWarningRuleInfo(ruleIdList);
    }

    @Override
    public DeviceWarningRule getWarningRule(Long ruleId) throws SQLException {
        return dao.getWarningRule(ruleId);
    }

    @Override
    public List<Map> getGroupListByWarningRule(Long ruleId) throws SQLException {
        return dao.getGroupListByWarningRule(ruleId);
    }

    @Override
    public boolean deleteGroupMapByRuleId(Long ruleId) throws SQLException {
        return dao.deleteGroupMapByRuleId(ruleId);
    }

    @Override
    public DeviceWarningRule getWarningRuleByDeviceId(String deviceId) throws SQLException {
        return dao.getWarningRuleByDeviceId(deviceId);
    }

    @Override
    public List<Long> getGroupIdListByRuleId(Long ruleId) throws SQLException {
        return dao.getGroupIdListByRuleId(ruleId);
    }

    @Override
    public boolean deleteGroupMapByGroupId(Long[] groupId) throws SQLException {
        return dao.deleteGroupMapByGroupId(groupId);
    }

}
