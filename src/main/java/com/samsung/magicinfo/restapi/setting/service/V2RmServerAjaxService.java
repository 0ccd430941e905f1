package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.model.ResponseBody;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Search for remote control servers; sort and search values are passed through unparsed, then the
 * page size and start index arrive as strings.
 */
public interface V2RmServerAjaxService {
    public ResponseBody remoteControlServerSearch (HttpServletRequest request, String sort, String dir, String orderCol,
            String orderDir, String search_text, String results, String startIndex, HttpServletResponse response)
            throws Exception;

}
