/*
 * Declares the settings summary calls: device and system summaries, one device's queue, keepalive
 * history by history type, and exporting the device summary.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceKeepaliveResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceQueueResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingDeviceSummaryResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingSystemSummaryResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Function: SETTING / SUMMARY FUNCTIONS<br>
 */
public interface V2SettingSummaryService {
    V2SettingDeviceSummaryResource getDeviceSummary() throws Exception;

    V2SettingSystemSummaryResource getSystemSummary() throws Exception;

    /**
     * Returns queue entries for the single device given by its id.
     */
    List<V2SettingDeviceQueueResource> getDeviceQueue(String deviceId) throws Exception;

    V2SettingDeviceKeepaliveResource getKeepaliveHistory(String historyType) throws Exception;
    
    /**
     * Writes the exported device summary straight to the servlet response in the format named by
     * fileType instead of returning it.
     */
    void exportDeviceSummary(HttpServletRequest request, HttpServletResponse response, String fileType) throws Exception;
}
