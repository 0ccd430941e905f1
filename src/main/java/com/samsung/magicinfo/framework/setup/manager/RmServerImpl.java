/*
 * Keeps the list of remote management servers held by RmServerDao and pushes changes out to
 * devices. Adds and updates that change at least one row call setDeviceRmServerTriggering. That
 * method walks the connection list from the PREMIUM monitoring store and sends a system-setup
 * request to each connected device; deletes send nothing. getRmServerMOString flattens the first
 * 100 stored servers into one delimited string, and getPagedList serves paged listings for a
 * single section name.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceSystemSetupConf;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManager;
import com.samsung.magicinfo.framework.device.service.deviceConf.DeviceConfManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManager;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerImpl;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfo;
import com.samsung.magicinfo.framework.monitoring.manager.MonitoringManagerInfoImpl;
import com.samsung.magicinfo.framework.setup.dao.RmServerDao;
import com.samsung.magicinfo.framework.setup.entity.RmServerEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class RmServerImpl implements RmServer {
    
    /**
     * Created by the constructor, so each instance has its own DAO, and every database call of
     * this class goes through it.
     */
    private RmServerDao dao = null;

    /**
     * Page size used by getRmServerList, so at most 100 servers are read there and, through it, in
     * getRmServerMOString.
     */
    private static final int MAX_Rm_SERVER = 100;
    Logger logger = LoggingManagerV2.getLogger(RmServerImpl.class);

    private RmServerImpl() {
        dao = new RmServerDao();
    }

    /**
     * Builds a new instance, with a new DAO, on every call, so callers share no state through it.
     */
    public static RmServerImpl getInstance() {
        return new RmServerImpl();
    }

    @Override
    public int addRmServer(RmServerEntity RmEntity) throws SQLException, ConfigException {
        int result = dao.addRmServer(RmEntity);

        // The DAO count must be positive before devices are told to reload their settings; a count
        // of zero sends nothing.
        if (result > 0) {
            setDeviceRmServerTriggering();
        }

        return result;
    }

    @Override
    public int updateRmServer(RmServerEntity dlsEntity) throws SQLException {
        int result = dao.updateRmServer(dlsEntity);
        if (result > 0) {
            setDeviceRmServerTriggering();
        }
        return result;
    }

    @Override
    public int deleteRmServer(RmServerEntity dlsEntity) throws SQLException {
        // Only the server name from the entity is used as the key, and no device push follows a
        // delete.
        int result = dao.deleteRmServer(dlsEntity.getServer_name());
        return result;
    }

    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        int totCount = 0;
        List retList = null;

        // Any other section leaves the list null and the count 0, and a null section throws
        // NullPointerException.
        if (section.equals("getRmServerList")) {
            totCount = dao.getRmServerListCnt(condition);
            retList = dao.getRmServerListPage(condition, startPos, pageSize);
        }

        return new PagedListInfo(retList, totCount);
    }

    @Override
    public List<RmServerEntity> getRmServerList() throws Exception {
        List<RmServerEntity> retList = null;
        // Start position 1 with a null condition fetches the first page of up to MAX_Rm_SERVER
        // entries.
        retList = dao.getRmServerListPage(null, 1, MAX_Rm_SERVER);
        return retList;
    }

    /**
     * Returns true in every case; any exception, including an interrupted sleep, is logged and
     * ends the loop at that device.
     */
    public boolean setDeviceRmServerTriggering() {
        try {
            MonitoringManager monMgr = MonitoringManagerImpl.getInstance();
            // This local dao hides the field for the rest of the method, so connection info comes
            // from the monitoring store and not from RmServerDao.
            MonitoringManagerInfo dao = MonitoringManagerInfoImpl.getInstance("PREMIUM");
            DeviceConfManager confManager = DeviceConfManagerImpl.getInstance();
            Map connectionInfoMap = null;
            String deviceId = null;

            int sendCount = 0;
            int len = 0;

            List connectionInfo = dao.getConnectionInfo();
            len = connectionInfo.size();
            if (len > 0) {
                getRmServerMOString();
            }

            for (int i = 0; i < len; i++) {
                connectionInfoMap = (Map) connectionInfo.get(i);
                deviceId = (String) connectionInfoMap.get("device_id");

                // Only devices the monitoring manager reports as connected get a request, and the
                // request carries just the device id.
                if (monMgr.isConnected(deviceId)) {
                    DeviceSystemSetupConf info = new DeviceSystemSetupConf();
                    info.setDevice_id(deviceId);
                    confManager.reqSetSystemSetupToDevice(info, "");
                    sendCount++;
                }

                // brief pause to throttle requests to the devices
                if ((sendCount % 20) == 0) {
                    // sendCount is a multiple of 20 after every twentieth send and also while it
                    // is still 0, so the 1 ms sleep also runs for each device checked before the
                    // first send.
                    Thread.sleep(1);
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }
        return true;

    }

    @Override
    public String getRmServerMOString() {
        StringBuffer rtn = new StringBuffer("");

        try {
            List<RmServerEntity> dlsEntityList = getRmServerList();
            if (dlsEntityList == null) {
                return rtn.toString();
            }

            // Two servers (rm1, h1, null port, SSL true) and (rm2, h2, port 9000, SSL null) give
            // "rm1;h1;8080;1;@rm2;h2;9000;0;", where each record ends in ";" and "@" goes between
            // records.
            for (int i = 0; i < dlsEntityList.size(); i++) {
                if (i > 0) {
                    rtn.append("@");
                }
                rtn.append(dlsEntityList.get(i).getServer_name() == null ? "" : dlsEntityList.get(i).getServer_name())
                        .append(";");
                rtn.append(dlsEntityList.get(i).getIp_address() == null ? "" : dlsEntityList.get(i).getIp_address())
                        .append(";");
                // A null port becomes 8080, and a null or false SSL flag becomes 0.
                rtn.append(dlsEntityList.get(i).getPort() == null ? "8080" : dlsEntityList.get(i).getPort())
                        .append(";");
                rtn.append(dlsEntityList.get(i).getUse_ssl() == null ? "0"
                        : (dlsEntityList.get(i).getUse_ssl() == true ? "1" : "0"));

                rtn.append(";");

            }
        } catch (Exception e) {

            // On failure the records appended so far are returned instead of an error.
            return rtn.toString();
        }

        return rtn.toString();
    }

    @Override
    public RmServerEntity getRmServerInfo(String serverName) throws SQLException {
        return dao.getRmServerInfo(serverName);
    }

}
