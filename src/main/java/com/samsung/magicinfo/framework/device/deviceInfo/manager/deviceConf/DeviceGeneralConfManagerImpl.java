/*
 * Thin service over DeviceGeneralConfDao that reads and updates one device's general configuration
 * by device id. Each getInstance call builds a new manager with its own dao, so no state is shared
 * between callers.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceGeneralConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGeneralConf;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

/**
 * <p>DeviceGeneralConfManagerImpl class.</p>
 */
public class DeviceGeneralConfManagerImpl implements DeviceGeneralConfManager {

    Logger logger = LoggingManagerV2.getLogger(DeviceGeneralConfManagerImpl.class);

    private DeviceGeneralConfDao dao = null;

    private DeviceGeneralConfManagerImpl() {
        dao = new DeviceGeneralConfDao();
    }

    /**
     * <p>getInstance.</p>
     *
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceGeneralConfManager} object.
     */
    public static DeviceGeneralConfManager getInstance() {
        return new DeviceGeneralConfManagerImpl();
    }

    /** {@inheritDoc} */
    @Override
    public DeviceGeneralConf getDeviceGeneralConf(String device_id)
            throws SQLException {
        return dao.getDeviceGeneralConf(device_id);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setDeviceGeneralConf(DeviceGeneralConf info)
            throws SQLException {
        // Always passes true as the dao's second argument, the same flag the display manager uses
        // on its update path; there is no count-then-insert fallback here, unlike the display
        // upsert.
        return dao.setDeviceGeneralConf(info, true);
    }

}
