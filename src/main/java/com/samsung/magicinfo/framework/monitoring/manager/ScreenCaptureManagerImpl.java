package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.magicinfo.framework.monitoring.dao.ScreenCaptureDAO;
import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;

import java.sql.SQLException;

/**
 * ScreenCaptureManager에 대한 Constructor, DAO 는 Singleton 처리함.
 */
public class ScreenCaptureManagerImpl implements ScreenCaptureManager {

    /**
     * Instance and DAO are shared by the whole process once created.
     */
    private static ScreenCaptureManagerImpl _instance;
    private static ScreenCaptureDAO _dao;

    /**
     * Static method 를 제공, Instance 반환
     * 
     * @return Instance
     */
    public static ScreenCaptureManagerImpl getInstance() {
        // The null check runs outside the lock and is not repeated inside, so two threads can each
        // create an instance; the last assignment wins.
        if (_instance == null) {
            synchronized (ScreenCaptureManagerImpl.class) {
                _instance = new ScreenCaptureManagerImpl();
            }
        }

        // The DAO is checked on every call, not only on first creation, so it is built even if the
        // instance already existed; the same unlocked check applies.
        if (_dao == null) {
            synchronized (ScreenCaptureManagerImpl.class) {
                _dao = new ScreenCaptureDAO();
            }
        }

        return _instance;
    }

    /**
     * Screen Capture Info 변경
     * 
     * @param sci
     * @return
     * @throws SQLException
     */
    public boolean updateScreenCapture(ScreenCaptureEntity sci) throws SQLException {
        // Relies on getInstance having set _dao first; a static _dao that is still null would
        // throw here.
        return _dao.updateScreenCapture(sci);
    }
}
