/*
 * Wraps DeviceNetworkConfDao to read and update a device's network configuration, list rows
 * filtered by a SelectCondition, and serve paged lists. Every method delegates straight to the
 * dao, and any exception it raises propagates unchanged. getInstance builds a new manager and dao
 * on each call, so instances share no state.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceNetworkConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceNetworkConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * <p>DeviceNetworkConfManagerImpl class.</p>
 */
public class DeviceNetworkConfManagerImpl implements DeviceNetworkConfManager {

    Logger logger = LoggingManagerV2
            .getLogger(DeviceNetworkConfManagerImpl.class);

    private DeviceNetworkConfDao dao = null;

    private DeviceNetworkConfManagerImpl() {
        dao = new DeviceNetworkConfDao();
    }

    /**
     * <p>getInstance.</p>
     *
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceNetworkConfManager} object.
     */
    public static DeviceNetworkConfManager getInstance() {
        // There is no caching, so two calls return two distinct objects.
        return new DeviceNetworkConfManagerImpl();
    }

    /** {@inheritDoc} */
    @Override
    public DeviceNetworkConf getDeviceNetworkConf(String device_id)
            throws SQLException {
        return dao.getDeviceNetworkConf(device_id);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setDeviceNetworkConf(DeviceNetworkConf info)
            throws SQLException {
        // Updates only; this manager has no count-then-insert step, so the dao alone decides what
        // happens for a device that has no row.
        return dao.setDeviceNetworkConf(info);
    }

    /** {@inheritDoc} */
    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize,
                                      Map condition, String section) throws SQLException, ConfigException {
        PagedListInfo pagedListInfo = null;

        // Only the "getDeviceNetworkConfList" section name is recognised; any other name returns
        // null, and a null section throws NullPointerException.
        if (section.equals("getDeviceNetworkConfList")) {
            pagedListInfo = dao.getDeviceNetworkConfList(startPos, pageSize,
                    condition);
        }
        return pagedListInfo;
    }

    /** {@inheritDoc} */
    @Override
    public List<DeviceNetworkConf> getDeviceNetworkConfFilterList(
            SelectCondition condition) throws SQLException, ConfigException {
        return dao.getDeviceNetworkConfFilterList(condition);
    }
}
