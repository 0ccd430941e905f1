/*
 * Declares environment-setting operations: dashboard entries and their priority, notices,
 * licenses, menus, tags, categories, server setup and the FTP account. Most return the shared
 * ResponseBody wrapper; only setFtpAccount returns its own resource type.
 */
package com.samsung.magicinfo.restapi.setting.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.ems.model.EnvironmentNoticeFilter;
import com.samsung.magicinfo.ems.model.EnvironmentPriorityFilter;
import com.samsung.magicinfo.ems.model.Tag;
import com.samsung.magicinfo.ems.model.TagResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingFtpAccountResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingsetFtpAccountFilter;

import java.sql.SQLException;
import java.util.List;

public interface V2EnvironmentService {

	/**
	 * Methods from here through listLicense declare no checked exceptions; those from listMenu
	 * onward declare SQLException or Exception, which callers must handle.
	 */
	ResponseBody listDashboardInfo();

	ResponseBody createDashboard(String type);

	ResponseBody deleteDashboard(String type);

	ResponseBody updateDashboardPriority(EnvironmentPriorityFilter environmentPriorityFilter);

	ResponseBody listDashboardStorageInfo();

	ResponseBody listDashboardNoticeInfo();

	ResponseBody listEditNoticeInfo(String type);

	/**
	 * The flag on equal titles is a separate argument rather than part of the filter, so each
	 * caller chooses it per call.
	 */
	ResponseBody createNoticeInfo(EnvironmentNoticeFilter environmentNoticeFilter, boolean isAllowEqualTitle);

	ResponseBody deleteNoticeInfo(String type);

	ResponseBody listDashboardLoginInfo();

	ResponseBody listLicense();

	ResponseBody listMenu() throws Exception;

	ResponseBody getTagListInfo(TagResource tagResource) throws SQLException;

	ResponseBody getCategoryInfo(String host) throws SQLException;

	ResponseBody checkLicenseStatus() throws SQLException;

	ResponseBody getLicenseCheckDetail() throws SQLException;

	ResponseBody getServerSetupInfo() throws SQLException;

	ResponseBody getUsedDeviceTypeInfoByLicense() throws SQLException;

	ResponseBody getMenuItemCount() throws SQLException;

	V2SettingFtpAccountResource setFtpAccount(V2SettingsetFtpAccountFilter v2SettingsetFtpAccountFilter) throws Exception;

	ResponseBody createTag(List<Tag> list) throws Exception;

}
