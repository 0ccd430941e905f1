/*
 * Serves server system logs and notification mail history to the settings screens. It fills a
 * ListManager with search parameters, runs its V2dbexecute query, and wraps the rows and the
 * PageManager in a V2PageResource. The exports reuse the same queries, copy the rows into an
 * Object array, and hand a map of file name, sheet name, columns and rows to
 * DeviceStatisticsDownloadService, which writes a spreadsheet into the response. Attachment
 * download zips one history entry's files into a fresh UUID folder under UPLOAD_HOME/download,
 * streams the zip and then deletes it. The class keeps no state beyond its logger and fetches the
 * LogInfo or NotificationHistoryInfo instance it needs on each call.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.framework.content.manager.LogInfo;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.scheduler.entity.SelectConditionScheduleAdmin;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.framework.setup.manager.NotificationHistoryInfo;
import com.samsung.magicinfo.framework.setup.manager.NotificationHistoryInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFilter;
import com.samsung.magicinfo.restapi.utils.ServerSystemLogEventTypeUtils;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2SettingLogManagementService")
@Transactional
public class V2SettingLogManagementServiceImpl implements V2SettingLogManagementService {

	protected Logger logger = LoggingManagerV2.getLogger(V2SettingLogManagementServiceImpl.class);

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource getServerLogs(V2SettingLogFilter listQueryFilter) throws NumberFormatException, NoSuchMessageException, Exception {
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		// The caller's locale is used further down to turn each row's event type into a display
		// name.
		Locale locale = SecurityUtils.getLocale();

		String filterType = listQueryFilter.getFilterType();
		// A filter of "none" or empty is treated as ALL, and ALL adds no filterType key to the
		// query, so no type restriction is applied.
		if(filterType.equalsIgnoreCase("none") || filterType.equalsIgnoreCase("")) {
			filterType = "ALL";
		}

		int results = listQueryFilter.getPageSize();
		String searchText = null;
		String strRootGroup = "ROOT";
		User user = SecurityUtils.getUserContainer().getUser();

		// searchText stays null unless the filter carries non-empty text, so a blank search passes
		// null both to the name condition and to the searchText key.
		if (!StrUtils.nvl(listQueryFilter.getSearchText()).equals("")) {
			searchText = listQueryFilter.getSearchText();
		}

		SelectConditionScheduleAdmin conditionList = new SelectConditionScheduleAdmin();
		conditionList.setNameLike(searchText);
		conditionList.setUserRootGroup(strRootGroup);

		LogInfo logInfo = LogInfoImpl.getInstance();
		ListManager listMgr = new ListManager(logInfo,"commonlist");

		listMgr.addSearchInfo("condition", conditionList);		
		listMgr.addSearchInfo("userID", SecurityUtils.getLoginUserId());
		listMgr.addSearchInfo("sortColumn", listQueryFilter.getSortColumn());
		listMgr.addSearchInfo("sortOrder", listQueryFilter.getSortOrder());
		listMgr.addSearchInfo("startDate", listQueryFilter.getStartDate());
		listMgr.addSearchInfo("endDate", listQueryFilter.getEndDate());
		listMgr.addSearchInfo("endDate", listQueryFilter.getEndDate());
		listMgr.addSearchInfo("searchText", searchText);

		// Users without the server admin role are limited to their own root group through
		// organization_id; server admins get no organization restriction.
		if(!RoleUtils.isServerAdminRole(user)) {
			listMgr.addSearchInfo("organization_id", user.getRoot_group_id());
		}

		if(!filterType.equalsIgnoreCase("ALL")) listMgr.addSearchInfo("filterType", filterType);
 

		// The list size and the requested page size both come from getPageSize, and
		// getSystemLogList names the section ListManager executes.
		listMgr.setLstSize(Integer.valueOf(results));
		listMgr.setSection("getSystemLogList");

		List<SystemLogEntity> searchList = null;
		PageManager pageMgr = null;

		// V2dbexecute runs the query for the filter's start index and page size, and the
		// PageManager is read only after it.
		searchList = listMgr.V2dbexecute(listQueryFilter.getStartIndex(), listQueryFilter.getPageSize());
		pageMgr = listMgr.getPageManager();
		// Each row's event type is replaced in place by the name ServerSystemLogEventTypeUtils
		// returns for its menu, raw event type and locale; set writes the same object back.
		for (int i = 0; i < searchList.size(); i++) {
			SystemLogEntity log = searchList.get(i);
			log.setEvent_type(ServerSystemLogEventTypeUtils.getEventTypeName(log.getMenu(), log.getEvent_type(), locale));
			searchList.set(i, log);
		}
		V2PageResource resouce = V2PageResource.createPageResource(searchList, pageMgr);
		return resouce;
	}


	@Override
	public void exportServerLog( V2SettingLogFilter listQueryFilter, HttpServletResponse response) throws Exception {
		DeviceStatisticsDownloadService downloadService = new DeviceStatisticsDownloadService();


		String fileName = "ServerLog.xls";
		String sheetName = "ServerLog";
		// Rows come from getServerLogs with the same filter, so only the selected page is exported
		// and event types are already display names; the two arrays line up by position, e.g.
		// event_type at index 2 with the label "Event Type".
		String[] columnNames = { "menu","name", "event_type","event_time","user_id","ip_address"};
		String[] fieldNames = { "MENU", "Name", "Event Type", "Time","User ID","IP Address" };

		V2PageResource pageResource = getServerLogs(listQueryFilter);
		List<SystemLogEntity> resultList = (List<SystemLogEntity>) pageResource.getList();

		int dataListSize = resultList.size();

		Object[] dataList = new Object[dataListSize];

		for (int index = 0; index < dataListSize; index++) dataList[index] = resultList.get(index);

		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("columnNames", columnNames);
		dataMap.put("fieldNames", fieldNames);
		dataMap.put("dataList", dataList);

		downloadService.downloadExcelFile(dataMap, response);
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public V2PageResource getNotificationHistoryList(V2ListQueryFilter listQueryFilter) throws Exception {
		NotificationHistoryInfo notificationHistoryInfo = NotificationHistoryInfoImpl.getInstance();

		ListManager listMgr = new ListManager(notificationHistoryInfo, "list");

		User user = SecurityUtils.getLoginUser();

		String search_text = listQueryFilter.getSearchText();
		listQueryFilter.getSortOrder();


		// Null search text becomes empty so the toUpperCase call below never runs on null; the
		// query then receives the text upper-cased.
		search_text = StrUtils.nvl(search_text).equals("") ? "" : search_text;

		listMgr.addSearchInfo("sortColumn", listQueryFilter.getSortColumn());
		listMgr.addSearchInfo("sortOrder", listQueryFilter.getSortOrder());
		listMgr.addSearchInfo("search_text",search_text.toUpperCase());
		// History is always scoped to the login user's root group, with no server-admin exception
		// unlike the server log list.
		listMgr.addSearchInfo("org_id", user.getRoot_group_id());

		// execute query
		List<NotificationHistoryEntity> historyList = null;
		PageManager pageMgr = null;

		historyList = listMgr.V2dbexecute(listQueryFilter.getStartIndex(), listQueryFilter.getPageSize());

		// A row is flagged only when getAttachedFileFullPath returns at least one path, which
		// costs one extra lookup per row; other rows keep the entity's default.
		for(int i =0; i < historyList.size(); i++) {
			boolean hasAttachedFile =false;
			if(notificationHistoryInfo.getAttachedFileFullPath(historyList.get(i).getId()).size() > 0) {
				historyList.get(i).setHasAttachedFile(true);
			}
		}
		pageMgr = listMgr.getPageManager();
		// The page size from the filter is set on the PageManager explicitly before the resource
		// is built.
		pageMgr.setPageSize(listQueryFilter.getPageSize());
		V2PageResource resouce = V2PageResource.createPageResource(historyList, pageMgr);
		return resouce;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Server Setup Manage Authority')")
	public void exportAlarmMailHistory(String searchText, String sortColumn, String sortOrder, HttpServletResponse response) throws Exception {
		NotificationHistoryInfo notificationHistoryInfo = NotificationHistoryInfoImpl.getInstance();
		// Blank sort column and order default to id and desc, so null inputs still produce a
		// defined ordering.
		if(StrUtils.nvl(sortColumn).equals("")) {
			sortColumn = "id";
		}
		if(StrUtils.nvl(sortOrder).equals("")) {
			sortOrder = "desc";
		}
		if(StrUtils.nvl(searchText).equals("")) {
			searchText = "";
		}
		DeviceStatisticsDownloadService downloadService = new DeviceStatisticsDownloadService();

		String fileName = "NotificationHistory.xls";
		String sheetName = "Notification History";
		String[] columnNames = { "organization_name","title", "result_msg","send_time"};
		String[] fieldNames = { "Organization", "Subject", "SMTP Access","Date Sent" };
		ListManager listMgr = new ListManager(notificationHistoryInfo, "list");

		User user = SecurityUtils.getLoginUser();

		searchText = StrUtils.nvl(searchText).equals("") ? "" : searchText;
		listMgr.addSearchInfo("sortColumn", sortColumn);
		listMgr.addSearchInfo("sortOrder", sortOrder);
		listMgr.addSearchInfo("search_text",searchText.toUpperCase());
		listMgr.addSearchInfo("org_id", user.getRoot_group_id());


		List<NotificationHistoryEntity> historyList = null;
		int BIG_NUM = 1000000;
		// Start index 1 with a page size of 1000000 fetches up to a million matching rows in one
		// page, so the export is not limited to the page shown on screen.
		historyList = listMgr.V2dbexecute(1, BIG_NUM);

		int dataListSize = historyList.size();


		Object[] dataList = new Object[dataListSize];

		for (int index = 0; index < dataListSize; index++) {

			dataList[index] = historyList.get(index);
		}

		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("fileName", fileName);
		dataMap.put("sheetName", sheetName);
		dataMap.put("columnNames", columnNames);
		dataMap.put("fieldNames", fieldNames);
		dataMap.put("dataList", dataList);
		downloadService.downloadExcelFile(dataMap, response);
	}

	@Override
	public NotificationHistoryEntity getNotificationInformation(Long historyId) throws Exception {
		NotificationHistoryInfo notiHistoryInfo = NotificationHistoryInfoImpl.getInstance();

		NotificationHistoryEntity noti = notiHistoryInfo.getNotificationHistoryInfo(historyId);
		List<String> receiverList = notiHistoryInfo.getReceiverIDList(historyId);
		List<String> fileNameList =   notiHistoryInfo.getAttachedFileNames(historyId);
		noti.setReceiverList(receiverList);
		noti.setFileNameList(fileNameList);

		return noti;
	}

	@Override
	public void downloadMailAttachedFile(Long historyId, HttpServletRequest request,HttpServletResponse response) throws Exception {

		NotificationHistoryInfo notiInfo = NotificationHistoryInfoImpl.getInstance();

		List<String> attachedFileFullPath =  null;
		String zipFilePath = "";
		// Failures while preparing the paths are only logged, and the method continues with
		// whatever values were set before the failure.
		try {
			attachedFileFullPath =  notiInfo.getAttachedFileFullPath(historyId);
			String downloadPath= CommonConfig.get("UPLOAD_HOME") + File.separator + "download";;	
			File downloadPahHome = SecurityUtils.getSafeFile(downloadPath);

			// The download folder is created if absent, then a random UUID subfolder gives each
			// call its own download.zip.
			if (!downloadPahHome.exists()) downloadPahHome.mkdir();
			downloadPath = downloadPath + File.separator + UUID.randomUUID().toString();
			SecurityUtils.getSafeFile(downloadPath).mkdir();
			zipFilePath = downloadPath + File.separator + "download.zip"; 
		} catch(Exception e) {
			logger.error(e);
		}
		FileOutputStream fos   = null;
		ZipOutputStream  zos = null;
		try {
			fos = new FileOutputStream(zipFilePath);
			zos = new ZipOutputStream(fos);
			// Every attached path is added to one zip through CommonUtils.addToZipFile; the zip
			// stream is closed before the file stream so its data reaches the file first, and
			// close errors are ignored.
			for(String filePath : attachedFileFullPath)	CommonUtils.addToZipFile(filePath, zos);
		} catch(Exception e) {
			logger.error("Fail to file compress", e);
		} finally {
			if(zos != null) try {zos.close();} catch (Exception ex) {}
			if(fos != null) try {fos.close();} catch (Exception ex) {}
		}

		// The zip path goes through directoryTraversalChecker before the File is built for the
		// response.
		File file = new File (SecurityUtils.directoryTraversalChecker(zipFilePath, null));
		String mime = "application/zip";

		try {
			FileUtils.setFileToResponse(request, response, file, mime);
		} finally {
			file.delete();
			if (file.getParentFile() != null) file.getParentFile().delete();
		}
	}
}
