package com.samsung.magicinfo.ems.service;

import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.ems.model.EditTagInfoFilter;
import com.samsung.magicinfo.ems.model.EnvironmentNoticeFilter;
import com.samsung.magicinfo.ems.model.EnvironmentPriorityFilter;
import com.samsung.magicinfo.ems.model.Tag;
import com.samsung.magicinfo.ems.model.TagResource;

import java.sql.SQLException;
import java.util.List;

/**
 * Service contract behind the environment/dashboard endpoints; every operation answers with a
 * ResponseBody rather than a raw value, so callers read status and payload from that wrapper.
 */
public interface EnvironmentService { 

	/* ############################### */
	/* Manager >> Dashboard Service */
	/* ############################### */ 

	/* Dashboard List Information */	
	public ResponseBody listDashboardInfo();
	
	/* Create Dashboard Information */	
	public ResponseBody createDashboard(String dashboardName);
	
	/* Delete Dashboard Information */
	public ResponseBody deleteDashboard(String dashboardId);
	
	/* Update Dashboard Priority */	
	public ResponseBody updateDashboardPriority(EnvironmentPriorityFilter environmentFilter);
	
	/* Dashboard Disk Information */	
	public ResponseBody listDashboardStorageInfo();
	
	/* Notice Information */	
	public ResponseBody listDashboardNoticeInfo();

	/* Edit Notice Information */	
	public ResponseBody listEditNoticeInfo(String noticeId);
	
	/* Create Notice Information */	
	public ResponseBody createNoticeInfo(EnvironmentNoticeFilter notice, boolean toContentManager);
	
	/* Delete Notice Information */	
	public ResponseBody deleteNoticeInfo(String noticeId);
	
	/* Finding Last Login Information */	
	public ResponseBody listDashboardLoginInfo();
	
	/* Checking License Information */	
	public ResponseBody listLicense();
	
	/* Checking Menu List Information */	
	public ResponseBody listMenu() throws Exception;
		
	/* Obtaining Tag List Information */	
	public ResponseBody getTagListInfo(TagResource groupId) throws SQLException;

	/* Obtaining Category List Information */	
	public ResponseBody getCategoryInfo(String fileType) throws SQLException;
	
	/* Checking License Status Information */	
	public ResponseBody checkLicenseStatus() throws SQLException;

	/* Getting Detail License Information */	
	public ResponseBody getLicenseCheckDetail() throws SQLException;

	/* Getting Server Initial Setup Information */	
	public ResponseBody getServerSetupInfo() throws SQLException;

	/*
	 * Getting Device Type information were able to create with license
	 * Information */	
	public ResponseBody getUsedDeviceTypeInfoByLicense() throws SQLException;

	/* Getting Menu Count Information */	
	public ResponseBody getMenuItemCount() throws SQLException;
	
	/* ####################################### */
	/* Manager 1 >> Dashboard Service */
	/* ####################################### */ 
	
	/* Setting up Auto Patch device FTP account */ 	
	public ResponseBody setFtpAccount(String id, String country, String account) throws Exception;
	
	/* Create Tag */ 	
	public ResponseBody createTag(List<Tag> tag) throws SQLException;
	
	/* Getting TAG Name Information */ 	
	public ResponseBody getTagInfo(String TagId) throws SQLException;
	
	/* Editing TAG Information */ 	
	public ResponseBody editTagInfo(String TagId, EditTagInfoFilter tagFilter) throws Exception;
	
	/* Deleting TAG Information */ 	
	public ResponseBody deleteTagInfo(String TagId) throws Exception;

}
