/*
 * Keeps one status row per server MAC and answers whether the server is alive. setServerTime
 * checks for an existing row, then updates it or inserts one. The class is reached through a
 * lazily created single instance.
 */
package com.samsung.magicinfo.protocol.util.dao;

import com.samsung.common.db.mybatis.SqlSessionBaseDao;
import com.samsung.common.logger.LoggingManagerV2;

import java.sql.SQLException;

import org.apache.logging.log4j.Logger;

public class ServerStatusDao extends SqlSessionBaseDao<ServerStatusDaoMapper> {
    Logger logger = LoggingManagerV2.getLogger(ServerStatusDao.class);
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ServerStatusDao instance = null;

    private ServerStatusDao() {
    }

    public static ServerStatusDao getInstance() {
        if (instance == null) {
            instance = new ServerStatusDao();
        }

        return instance;
    }

    private boolean addServerStatus(String server_mac) throws SQLException {
        return getMapper().addServerStatus(server_mac);
    }

    private boolean updateServerStatus(String server_mac) throws SQLException {
        return getMapper().updateServerStatus(server_mac);
    }

    /**
     * Any exception is logged at debug level and reported as false. In setServerTime, a failed
     * lookup therefore leads to an insert attempt.
     */
    public boolean isExistServerStatus(String server_mac) throws SQLException {
        boolean ret = false;
        try {
            ret = getMapper().isExistServerStatus(server_mac);
        } catch (Exception e) {
            logger.debug("ErrMsg:" + e);
        }
        return ret;
    }

    /**
     * A failed query is reported as not alive, with the error only at debug level.
     */
    public boolean isAliveServer() throws SQLException {
        boolean ret = false;
        try {
            ret = getMapper().isAliveServer();
        } catch (Exception e) {
            logger.debug("ErrMsg:" + e);
        }
        return ret;
    }

    /**
     * The existence check comes first so that each MAC keeps a single row: update when present,
     * insert otherwise.
     */
    public void setServerTime(String server_mac) throws SQLException {
        if (isExistServerStatus(server_mac)) {
            updateServerStatus(server_mac);
        } else {
            addServerStatus(server_mac);
        }
    }

}
