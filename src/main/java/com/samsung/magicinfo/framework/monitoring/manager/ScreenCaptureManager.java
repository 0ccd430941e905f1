/*
 * Declares one operation that updates a screen capture record from a ScreenCaptureEntity,
 * reporting success as a boolean.
 */
package com.samsung.magicinfo.framework.monitoring.manager;

import com.samsung.magicinfo.framework.monitoring.entity.ScreenCaptureEntity;

import java.sql.SQLException;

/**
 * Screen Capture Info를 Update 처리
 */
public interface ScreenCaptureManager {

    public boolean updateScreenCapture(ScreenCaptureEntity sc) throws SQLException;

}
