/*
 * Declares four overloads of getPlayListAjax, a filter lookup and an export, each of which can
 * throw any Exception. The interface is marked deprecated, so the compiler warns at each use.
 */
package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Playlist lists for the list pages and their export.
 */
@Deprecated
public interface V2PlaylistListAjaxService {

	/**
	 * These overloads differ only in their parameters, so the argument types at a call pick which
	 * one is meant. This one returns a page, and the next returns a ResponseBody.
	 */
	V2PageResource getPlayListAjax(V2PlaylistFilter filter, String cmd, HttpServletRequest request, HttpServletResponse response) throws Exception;

	ResponseBody getPlayListAjax(V2PlaylistFilter filter) throws Exception;

	V2PageResource getPlayListAjax(int startIndex, int pageSize, HttpServletResponse response) throws Exception;

	/**
	 * These text parameters all share the type String, so the compiler cannot catch two swapped
	 * arguments. device_type and deviceType are separate positions, and start and length are the
	 * only ints before the response.
	 */
	V2PageResource getPlayListAjax(String sort, String dir, String cmd, String group_type, String group_id,
			String user_id, String byUserOrganizationId, String search_text, String search_id, String device_type,
			String isSelect, String selId, String isExceptVwl, String playlistType, String productType,
			String search_start_date, String search_end_date, String search_creator, String deviceType,
			String deviceTypeVersion, String adSchedule, String isVwl, String isSync, String isVwlMode, String userFilter, String category, int start,
			int length, HttpServletResponse response) throws Exception;

	V2PageResource getPlayListByFilter(V2PlaylistFilter filter, HttpServletResponse response) throws Exception;

	ModelAndView playlistExport(V2PlaylistFilter filter, String exportType, HttpServletResponse response) throws Exception;
}
