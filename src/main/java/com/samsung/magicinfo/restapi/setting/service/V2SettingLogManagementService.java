/*
 * Declares the log-management operations of the v2 settings REST layer: paged server system logs
 * and notification mail history, exports of each written to an HttpServletResponse, lookup of one
 * notification by id, and download of its attached files.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFilter;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface V2SettingLogManagementService {
	public V2PageResource getServerLogs(V2SettingLogFilter listQueryFilter) throws Exception;
	public void exportServerLog( V2SettingLogFilter listQueryFilter, HttpServletResponse response) throws Exception;
	
	public V2PageResource getNotificationHistoryList(V2ListQueryFilter listQueryFilter) throws Exception;
	/**
	 * Unlike the other listing methods, the mail-history export takes search and sort values as
	 * separate strings rather than a filter object.
	 */
	public void exportAlarmMailHistory(String searchText, String sortColumn, String sortOrder, HttpServletResponse response) throws Exception;
	public NotificationHistoryEntity getNotificationInformation(Long historyId) throws Exception;
	public void downloadMailAttachedFile(Long historyId, HttpServletRequest request,HttpServletResponse response) throws Exception;

}
