/*
 * Fronts a DeviceDisplayConfDao that reads and writes per-device display configuration, and adds
 * upsert logic and paged-list dispatch on top of plain delegation. The no-argument getInstance
 * caches one shared instance, while the productType variant builds a fresh one on each call; each
 * instance wraps its own dao. Writes through setDeviceDisplayConf first count the rows for the
 * device id and then choose update or insert, so a caller needs no prior add. The cache-flag
 * variant chooses between that path and a separate data path, and two methods turn exceptions into
 * a false result.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.dao.DeviceDisplayConfDao;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceDisplayConf;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.SelectCondition;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * <p>DeviceDisplayConfManagerImpl class.</p>
 */
public class DeviceDisplayConfManagerImpl implements DeviceDisplayConfManager {

    Logger logger = LoggingManagerV2
            .getLogger(DeviceDisplayConfManagerImpl.class);

    /**
     * Filled lazily by the synchronized getInstance and null until the first call.
     */
    static DeviceDisplayConfManager instance = null;

    private DeviceDisplayConfDao dao = null;

    private DeviceDisplayConfManagerImpl() {
        dao = new DeviceDisplayConfDao();
    }

    /**
     * <p>getInstance.</p>
     *
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager} object.
     */
    public synchronized static DeviceDisplayConfManager getInstance() {
        // Synchronizing on the class stops two first callers from building two instances.
        if (instance == null) {
            instance = new DeviceDisplayConfManagerImpl();
        }
        return instance;
    }

    private DeviceDisplayConfManagerImpl(String productType) {
        dao = new DeviceDisplayConfDao();
    }

    /**
     * <p>getInstance.</p>
     *
     * @param productType a {@link java.lang.String} object.
     * @return a {@link com.samsung.magicinfo.framework.device.deviceInfo.manager.deviceConf.DeviceDisplayConfManager} object.
     */
    public static DeviceDisplayConfManager getInstance(String productType) {
        // Returns a new instance on every call, not the cached one from getInstance().
        return new DeviceDisplayConfManagerImpl(productType);
    }

    /** {@inheritDoc} */
    @Override
    public DeviceDisplayConf getDeviceDisplayConf(String device_id)
            throws SQLException {

        return dao.getDeviceDisplayConf(device_id);
    }

    /** {@inheritDoc} */
    @Override
    public List<DeviceDisplayConf> getListDeviceDisplayConf(
            List<String> deviceIds) throws SQLException {
        return dao.getListDeviceDisplayConf(deviceIds);
    }

    /** {@inheritDoc} */
    @Override
    public boolean addDeviceDisplayConf(DeviceDisplayConf displayConf)
            throws SQLException {
        return dao.addDeviceDisplayConf(displayConf);

    }

    /** {@inheritDoc} */
    @Override
    public boolean addDeviceDisplayConf(List<DeviceDisplayConf> displayConfs)
            throws SQLException {
        return dao.addDeviceDisplayConf(displayConfs);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setDeviceDisplayConf(DeviceDisplayConf info)
            throws SQLException {

        boolean result = false;
        // Upsert: a count above zero means a row exists, so it updates with the dao flag true; a
        // count of zero inserts instead.
        int cnt = dao.cntDeviceDisplayConfByDeviceId(info.getDevice_id());
        if (cnt > 0) {
            result = dao.setDeviceDisplayConf(info, true);
        } else {
            result = dao.addDeviceDisplayConf(info);
        }
        return result;
    }

    /**
     * <p>cntDeviceDisplayConfByDeviceId.</p>
     *
     * @param deviceId a {@link java.lang.String} object.
     * @return a int.
     * @throws java.sql.SQLException if any.
     */
    @Override
    public int cntDeviceDisplayConfByDeviceId(String deviceId)
            throws SQLException {
        return dao.cntDeviceDisplayConfByDeviceId(deviceId);

    }

    /** {@inheritDoc} */
    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize,
                                      Map condition, String section) throws SQLException, ConfigException {
        PagedListInfo pagedListInfo = null;

        // Only the "getDeviceDisplayConfList" section is served; any other name returns null, and
        // a null section throws NullPointerException.
        if (section.equals("getDeviceDisplayConfList")) {
            pagedListInfo = dao.getDeviceDisplayConfList(startPos, pageSize,
                    condition);
        }
        return pagedListInfo;
    }

    /** {@inheritDoc} */
    @Override
    public List<DeviceDisplayConf> getDeviceDisplayConfFilterList(
            SelectCondition condition) throws SQLException, ConfigException {
        return dao.getDeviceDisplayConfFilterList(condition);
    }

    /** {@inheritDoc} */
    @Override
    public boolean addDeviceDisplayExtConf(DeviceDisplayConf displayConf)
            throws SQLException {
        return dao.addDeviceDisplayExtConf(displayConf);
    }

    /** {@inheritDoc} */
    @Override
    public boolean setDeviceDisplayExtConf(DeviceDisplayConf info)
            throws SQLException {
        // Passes the same true flag that the main update path uses.
        return dao.setDeviceDisplayExtConf(info, true);
    }

    /** {@inheritDoc} */
    @Override
    public boolean checkSameVWLLayout(String deviceId) throws SQLException {
        return dao.checkSameVWLLayout(deviceId);
    }

    /** {@inheritDoc} */
    @Override
    public boolean checkDifferentVWLPosition(String deviceId, Long child_cnt)
            throws SQLException {
        // Compares the dao's position count with child_cnt, which is unboxed, so a null child_cnt
        // throws NullPointerException; for example 4 and 4 give true, while 4 and 3 give false.
        int position_result = dao.checkDifferentVWLPosition(deviceId);

        if (child_cnt != position_result)
            return false;

        return true;
    }

    @Override
    public boolean setDeviceDisplayConf(DeviceDisplayConf info, Boolean cache)
            throws SQLException {

        boolean result = false;
        try {
            // With cache true this reuses the upsert above; with false it counts rows and then
            // calls the Data update or insert. A null cache throws inside the try, so the error is
            // logged and false is returned.
            if (cache) {
                result = this.setDeviceDisplayConf(info);
            } else {
                int cnt = dao.cntDeviceDisplayConfByDeviceId(info
                        .getDevice_id());
                if (cnt > 0) {
                    result = dao.setDeviceDisplayConfData(info);
                } else {
                    result = dao.addDeviceDisplayConfData(info);
                }
            }
        } catch (Exception e) {
            // Any failure, SQLException included, is logged and not rethrown, so callers see only
            // false.
            logger.error(e.toString());
        }

        return result;
    }

	@Override
	public boolean setDeviceDisplayConfData(DeviceDisplayConf info) throws SQLException {
		boolean result = false;
		try {
			// As in the cache-false path, failures here are logged and become false instead of
			// propagating.
			result = dao.setDeviceDisplayConfData(info);
		} catch (Exception e) {
            logger.error(e.toString());
        }
        return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean addDeviceDisplayConfData(DeviceDisplayConf info) throws SQLException {
		// Unlike setDeviceDisplayConfData, this one lets dao exceptions propagate.
		return dao.addDeviceDisplayConfData(info);
	}

	/** {@inheritDoc} */
	@Override
	public DeviceDisplayConf getDeviceDisplayConf(String deviceId, Boolean cache) throws SQLException {
		return dao.getDeviceDisplayConf(deviceId, cache);
	}

}
