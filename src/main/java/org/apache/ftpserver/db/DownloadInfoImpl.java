/*
 * Implements DownloadInfo as a singleton that hands each user-account call to one DownloadDao
 * created in its private constructor. Callers reach it only through getInstance. Most methods
 * simply return or rethrow whatever the DAO gives.
 */
package org.apache.ftpserver.db;

import com.samsung.common.db.PagedListInfo;

import java.sql.SQLException;
import java.util.Map;

import org.apache.ftpserver.ftplet.User;

/**
 * Download 관련 정보 Instance
 *
 */
public class DownloadInfoImpl implements DownloadInfo {

    /**
     * Set by getInstance on its first call and returned on later calls.
     */
    private static DownloadInfoImpl instance;
    /**
     * Package-private; assigned once, in the constructor.
     */
    DownloadDao dao = null;

    /**
     * Creates the instance while the static field is still null, then returns that field.
     */
    public static DownloadInfo getInstance() {
        if (instance == null) {
            synchronized (DownloadInfoImpl.class) {
                instance = new DownloadInfoImpl();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DownloadInfoImpl() {
        if (dao == null)
            dao = new DownloadDao();
    }

    @Override
    public PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception {
        return null;
    }

    @Override
    public void addUser(User user) throws SQLException {
        dao.addUser(user);
    }

    @Override
    public void updateUser(User user) throws SQLException {
        dao.updateUser(user);
    }

    @Override
    public void delUser(String name) throws SQLException {
        dao.delUser(name);
    }

    @Override
    public Map getUserByName(String name) throws SQLException {
        return dao.getUserByName(name);
    }

    @Override
    public String[] getAllUserName() throws SQLException {
        return dao.getAllUserName();
    }

    @Override
    public boolean isAdmin(String name) throws SQLException {
        return dao.isAdmin(name);
    }

    @Override
    public String getPassword(String name) throws SQLException {
        return dao.getPassword(name);
    }

    @Override
    public boolean isAuthenticateDevice(String deviceId, String password) {
        // Declares no SQLException, because the DAO method logs it and returns false.
        return dao.isAuthenticateDevice(deviceId, password);
    }

    @Override
    public int getUserCountByName(String userId) {
        return 0;
    }

    @Override
    public int setFtpAccount(String id, String oldEncPassword, String newEncPassword) throws SQLException {
        // The id fills the DAO's hostName parameter, which the mapper binds as user_name; the
        // affected-row count is returned to the caller unchecked.
        return dao.updatePasswordMI_SYSTEM_FTP_USER(id, oldEncPassword, newEncPassword);
    }

    @Override
    public String selectEncPasswordMI_SYSTEM_FTP_USER(String user_name) throws SQLException {
        return dao.selectEncPasswordMI_SYSTEM_FTP_USER(user_name);
    }

}
