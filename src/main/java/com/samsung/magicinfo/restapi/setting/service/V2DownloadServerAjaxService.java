/*
 * Declares a single edge-server search that takes the request, the response, a type and a domain,
 * returns a ResponseBody and may throw SQLException.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.model.ResponseBody;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2DownloadServerAjaxService {

	public ResponseBody edgeServerSearch(HttpServletRequest request, String type, String domain, HttpServletResponse response) throws SQLException;

}
