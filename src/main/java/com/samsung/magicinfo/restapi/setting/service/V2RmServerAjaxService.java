package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.model.ResponseBody;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Search for remote control servers; paging values arrive as strings, and the filter flags are
 * passed through unparsed.
 */
public interface V2RmServerAjaxService {
    public ResponseBody remoteControlServerSearch (HttpServletRequest request, String start, String length, String PK_Members,
            String isSyncDevice, String is_rmserver, String isSyncZoneDevice, String isSyncMonResource, HttpServletResponse response)
            throws Exception;

}
