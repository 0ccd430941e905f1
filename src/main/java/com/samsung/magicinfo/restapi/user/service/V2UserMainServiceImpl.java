/*
 * Builds the payloads for the user-management screens of a version 2.0 REST API: a flat list of
 * user groups, and menu descriptors that list the buttons, export links, search label, column
 * widths and column header keys each screen shows. Every menu method follows the same path: it
 * reads the caller's authorities through AbilityUtils, creates Menu objects, stores them by key in
 * one MenuEntity, marks it "success", and wraps it in a ResponseBody; viewUnauthorizedPage returns
 * it in a HashMap instead. Only getUserGroupList and the device-permission step of getMain and
 * getGroup touch the database, through the UserGroupInfo and ServerSetupInfo singletons. No
 * per-request state is kept in fields, so the methods can be called in any order.
 */
package com.samsung.magicinfo.restapi.user.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.common.Menu;
import com.samsung.magicinfo.framework.common.MenuEntity;
import com.samsung.magicinfo.framework.common.MessageSourceManager;
import com.samsung.magicinfo.framework.common.MessageSourceManagerImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.entity.UserGroup;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.ums.model.UserGroupResource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;

@Deprecated
@Service("V2UserMainService")
@Transactional
public class V2UserMainServiceImpl implements V2UserMainService {

	protected Logger logger = LoggingManagerV2.getLogger(V2UserMainServiceImpl.class);

	/**
	 * Compared case-insensitively with the logged-in user's organization name, so "root", "Root"
	 * and "ROOT" all count as the root organization.
	 */
	public final static String ROOT = "ROOT";
	public final static String ADMINISTRATORS = "Administrators";
	public final static String YES = "Y";
	public final static String NO = "N";
	public final static String USER_DASHBOARD = "userInfoDashboard";
	public final static String ORGANIZATION = "organization";
	public final static String TOTAL_IN_COUNT = "totalInCount";
	public final static String TOTAL_OUT_COUNT = "totalOutCount";
	public final static String UNAPPROVED_COUNT = "unapprovedCount";
	public final static String ORGANIZATION_LIST = "organizationList";

	LeftMenuGroupTreeDao tree_dao = new LeftMenuGroupTreeDao();

	/**
	 * String form of the group id that getUserGroupList treats as the top of the group tree. That
	 * method works with the numeric id 0 when this value is chosen.
	 */
	public final static String ROOT_GROUP_ID = "0";

	/**
	 * Singleton group DAO obtained once, when the bean is constructed. Because the bean is shared,
	 * every request uses this same reference.
	 */
	UserGroupInfo userGroupDao = UserGroupInfoImpl.getInstance();
	protected final ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

	/**
	 * Returns the groups directly under group 0, followed by group 0 itself, each copied into a
	 * UserGroupResource that carries id, root id, parent id, depth and name. On an SQLException
	 * the ResponseBody gets status "Fail" and the exception message, and items are left unset.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getUserGroupList() {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		List<UserGroup> groupList = new ArrayList<>();
		List<UserGroupResource> result = new ArrayList<>();

		try {
			long id = 0;
			String groupId = ROOT_GROUP_ID;
			if (groupId != null && !"".equals(groupId) && !ROOT_GROUP_ID.equals(groupId)) {
				if (!ROOT_GROUP_ID.equals(groupId)) {
					id = Long.valueOf(groupId);
					groupList = userGroupDao.getChildGroupList(id, false);
					for (UserGroup entity : groupList) {
						UserGroupResource userGroupResource = new UserGroupResource();
						userGroupResource.setGroupId(entity.getGroup_id());
						userGroupResource.setRootGroupId(entity.getRoot_group_id());
						userGroupResource.setParentGroupId(entity.getP_group_id());
						userGroupResource.setGroupDepth(entity.getGroup_depth());
						userGroupResource.setGroupName(entity.getGroup_name());
						result.add(userGroupResource);
					}
				}
			} else {
				// The root branch: the child lookup and the self lookup that follow both use id 0.
				id = 0;

				// The false argument is passed straight to getChildGroupList. The resources are
				// added in the order that call returns the groups.
				groupList = userGroupDao.getChildGroupList(id, false);
				for (UserGroup entity : groupList) {
					UserGroupResource userGroupResource = new UserGroupResource();
					userGroupResource.setGroupId(entity.getGroup_id());
					userGroupResource.setRootGroupId(entity.getRoot_group_id());
					userGroupResource.setParentGroupId(entity.getP_group_id());
					userGroupResource.setGroupDepth(entity.getGroup_depth());
					userGroupResource.setGroupName(entity.getGroup_name());
					result.add(userGroupResource);
				}
				// Group 0 is appended after its children, so the list always ends with the root
				// entry. For example, two child groups give three items: child, child, root.
				UserGroup userGroup = userGroupDao.getGroupById(id);
				UserGroupResource userGroupResource = new UserGroupResource();
				userGroupResource.setGroupId(userGroup.getGroup_id());
				userGroupResource.setRootGroupId(userGroup.getRoot_group_id());
				userGroupResource.setParentGroupId(userGroup.getP_group_id());
				userGroupResource.setGroupDepth(userGroup.getGroup_depth());
				userGroupResource.setGroupName(userGroup.getGroup_name());
				result.add(userGroupResource);
			}

			// Items and the "Success" status are set only after every lookup has finished. A
			// failure part-way through therefore never returns a partial list marked as
			// successful.
			responseBody.setItems(result);
			responseBody.setStatus("Success");
		} catch (SQLException e) {
			logger.error("", e);
			responseBody.setErrorMessage(e.getMessage());
			responseBody.setStatus("Fail");
		}

		return responseBody;
	}

	/**
	 * Builds the menu for the main user list. The entries are chosen by three things: the "User
	 * Write" authority, whether the caller has the server-admin role, and whether the caller
	 * belongs to the root organization. Export links are scoped to groupId. The resulting
	 * MenuEntity is the same, key for key, as the one getGroup builds.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getMain(HttpServletRequest request, String groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");

		// If StrUtils.nvl reports the value as empty, groupId becomes the empty string; any other
		// value passes through unchanged. In the empty case the export URLs below end in
		// "&group_id=" with nothing after it.
		groupId = StrUtils.nvl(groupId).equals("") ? "" : groupId;

		// The logged-in user's container is read from the security context. It supplies the role
		// name and organization name used to pick entries.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();

		// The two flags gate different entries: canWriteUser controls add, delete and role-change
		// buttons, while canManageUser only affects the device-permission button further down.
		boolean canWriteUser = ability.checkAuthority("User Write");
		boolean canManageUser = ability.checkAuthority("User Approval");
		String loginUserRole = userContainer.getUser().getRole_name();
		boolean isRootOrg = ROOT.equalsIgnoreCase(userContainer.getUser().getOrganization());
		MenuEntity resultMenu = new MenuEntity();

		Locale locale = SecurityUtils.getLocale();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

		Menu add;
		// The "addUser" entry appears only for callers with "User Write".
		if (canWriteUser) {
			add = new Menu();
			add.setName("TEXT_TITLE_ADD_USER_P");
			add.setUrl(request.getContextPath() + "/user/userList.htm");
			resultMenu.putMenu("addUser", add);
		}

		// The variable add is reassigned to a fresh Menu object, so the "addUser" entry already
		// stored is not changed. Both entries can appear together under different keys.
		if (RoleUtils.isServerAdminRole(loginUserRole)) {
			add = new Menu();
			add.setName("TEXT_TITLE_CREATE_ORGAN_P");
			add.setUrl(request.getContextPath() + "/user/userList.htm");
			resultMenu.putMenu("addOrg", add);
		}

		// Delete and change-role both require "User Write". Edit-organization additionally
		// requires that the caller is in the root organization.
		if (canWriteUser) {
			Menu delete = new Menu();
			delete.setName("COM_BUTTON_DELETE");
			delete.setUrl(request.getContextPath() + "/user/userList.htm");
			delete.setClassName("hasMultiChk");
			resultMenu.putMenu("userDelete", delete);

			// isRootOrg comes from the case-insensitive comparison with ROOT above.
			if (isRootOrg) {
				Menu editOrgan = new Menu();
				editOrgan.setName("BUTTON_EDIT_ORGAN_P");
				editOrgan.setClassName("hasMultiChk");
				resultMenu.putMenu("editOrgan", editOrgan);
			}

			Menu editUserRole = new Menu();
			editUserRole.setName("TABLE_CHANGE_ROLE_P");
			editUserRole.setClassName("hasMultiChk");
			resultMenu.putMenu("editUserRole", editUserRole);
		}

		// The export entry is marked as having a submenu and holds two children, Excel and PDF.
		// Their subKeys are "excel" and "pdf".
		Menu export = new Menu();
		export.setName("BUTTON_EXPORT_P");
		export.setSubMenu(true);
		resultMenu.putMenu("export", export);
		Menu excel = new Menu();
		excel.setName("COM_TEXT_EXCEL_P");
		// The URL is the request context path plus a fixed export path plus groupId. For example,
		// context path "/app" and groupId "12" give
		// "/app/user/excelExport.htm?cmd=USER&menu=EXCEL&group_id=12". The PDF link differs only
		// in menu=PDF.
		excel.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=EXCEL" + "&group_id=" + groupId);
		excel.setSubKey("excel");
		export.addSubMenu(excel);
		Menu pdf = new Menu();
		pdf.setName("DID_LAYOUTS_COMMON_PDF");
		pdf.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=PDF" + "&group_id=" + groupId);
		pdf.setSubKey("pdf");
		export.addSubMenu(pdf);

		// Both DAOs are fetched as singletons for each call. They are needed only for the
		// device-permission check below.
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		try {

			// The organization name is first turned into its group id, because the permission
			// setting is looked up by id.
			long orgId = userGroupInfo.getOrgGroupIdByName(userContainer.getUser().getOrganization());
			Boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);

			// The device-permission button needs two things: the setting must be switched on for
			// the caller's organization, and the caller must have "User Approval". Having "User
			// Write" does not add it.
			if (permissions_func && canManageUser) {
				Menu devicePermission = new Menu();
				devicePermission.setName("MIS_TEXT_DEVICE_PERMISSIONS_P");
				devicePermission.setUrl(request.getContextPath() + "/user/userList.htm");
				devicePermission.setClassName("hasOneChk hasDevicePermission");
				resultMenu.putMenu("devicePermission", devicePermission);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}

		// Unlike the other entries, whose names are message keys, the search label is resolved now
		// for the caller's locale. It is two localised labels joined by a comma: the user-id
		// label, then the user-name label.
		Menu search = new Menu();
		search.setName(messageMgr.getMessageSource("COM_DID_ADMIN_USER_USERID", locale) + ","
				+ messageMgr.getMessageSource("COM_TEXT_USER_NAME_P", locale));
		resultMenu.putMenu("search_long_box", search);

		// Eight width values are set here and eight header keys below, in the same order. The
		// first pair is "37px" with "check", and the last pair is "" with "TEXT_JOIN_DATE_P".
		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("200px");
		tableWidth.setTable("220px");
		tableWidth.setTable("200px");
		tableWidth.setTable("200px");
		tableWidth.setTable("230px");
		tableWidth.setTable("200px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("COM_DID_ADMIN_USER_USERID");
		tableHeader.setTable("COM_TEXT_USER_NAME_P");
		tableHeader.setTable("SETUP_NEW_STRING29_P");
		tableHeader.setTable("COM_TABLE_GROUP_NAME_P");
		tableHeader.setTable("TABLE_ROLE_NAME_P");
		tableHeader.setTable("LDAP ID");
		tableHeader.setTable("TEXT_JOIN_DATE_P");
		resultMenu.putMenu("tableHeader", tableHeader);

		// The status is set on the MenuEntity itself; the ResponseBody that wraps it gets no
		// status of its own here.
		resultMenu.setStatus("success");

		responseBody.setItems(resultMenu);

		return responseBody;
	}

	/**
	 * Builds the same menu as getMain for the same inputs: the same keys, the same conditions, and
	 * the same export URLs scoped to groupId.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody getGroup(HttpServletRequest request, String groupId) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");

		// Same empty-id rule as in getMain: a value StrUtils.nvl reports as empty becomes "".
		groupId = StrUtils.nvl(groupId).equals("") ? "" : groupId;

		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();

		boolean canWriteUser = ability.checkAuthority("User Write");
		boolean canManageUser = ability.checkAuthority("User Approval");
		String loginUserRole = userContainer.getUser().getRole_name();
		boolean isRootOrg = ROOT.equalsIgnoreCase(userContainer.getUser().getOrganization());
		MenuEntity resultMenu = new MenuEntity();

		Locale locale = SecurityUtils.getLocale();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

		Menu add;
		if (canWriteUser) {
			add = new Menu();
			add.setName("TEXT_TITLE_ADD_USER_P");
			add.setUrl(request.getContextPath() + "/user/userList.htm");
			resultMenu.putMenu("addUser", add);
		}

		if (RoleUtils.isServerAdminRole(loginUserRole)) {
			add = new Menu();
			add.setName("TEXT_TITLE_CREATE_ORGAN_P");
			add.setUrl(request.getContextPath() + "/user/userList.htm");
			resultMenu.putMenu("addOrg", add);
		}

		if (canWriteUser) {
			Menu userDelete = new Menu();
			userDelete.setName("COM_BUTTON_DELETE");
			userDelete.setUrl(request.getContextPath() + "/user/userList.htm");
			userDelete.setClassName("hasMultiChk");
			resultMenu.putMenu("userDelete", userDelete);

			if (isRootOrg) {
				Menu editOrgan = new Menu();
				editOrgan.setName("BUTTON_EDIT_ORGAN_P");
				editOrgan.setClassName("hasMultiChk");
				resultMenu.putMenu("editOrgan", editOrgan);
			}

			Menu editUserRole = new Menu();
			editUserRole.setName("TABLE_CHANGE_ROLE_P");
			editUserRole.setClassName("hasMultiChk");
			resultMenu.putMenu("editUserRole", editUserRole);
		}

		Menu export = new Menu();
		export.setName("BUTTON_EXPORT_P");
		export.setSubMenu(true);
		resultMenu.putMenu("export", export);
		Menu excel = new Menu();
		excel.setName("COM_TEXT_EXCEL_P");
		excel.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=EXCEL" + "&group_id=" + groupId);
		excel.setSubKey("excel");
		export.addSubMenu(excel);
		Menu pdf = new Menu();
		pdf.setName("DID_LAYOUTS_COMMON_PDF");
		pdf.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=PDF" + "&group_id=" + groupId);
		pdf.setSubKey("pdf");
		export.addSubMenu(pdf);

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		// As in getMain, an SQLException here only drops the device-permission entry; the rest of
		// the menu is still returned.
		try {
			long orgId = userGroupInfo.getOrgGroupIdByName(userContainer.getUser().getOrganization());
			Boolean permissions_func = serverSetupDao.checkPermissionsDeviceByOrgId(orgId);

			if (permissions_func && canManageUser) {
				Menu devicePermission = new Menu();
				devicePermission.setName("MIS_TEXT_DEVICE_PERMISSIONS_P");
				devicePermission.setUrl(request.getContextPath() + "/user/userList.htm");
				devicePermission.setClassName("hasOneChk hasDevicePermission");
				resultMenu.putMenu("devicePermission", devicePermission);
			}
		} catch (SQLException e) {
			logger.error("", e);
		}

		Menu search = new Menu();
		search.setName(messageMgr.getMessageSource("COM_DID_ADMIN_USER_USERID", locale) + ","
				+ messageMgr.getMessageSource("COM_TEXT_USER_NAME_P", locale));
		resultMenu.putMenu("search_long_box", search);

		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("200px");
		tableWidth.setTable("220px");
		tableWidth.setTable("200px");
		tableWidth.setTable("200px");
		tableWidth.setTable("230px");
		tableWidth.setTable("200px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("COM_DID_ADMIN_USER_USERID");
		tableHeader.setTable("COM_TEXT_USER_NAME_P");
		tableHeader.setTable("SETUP_NEW_STRING29_P");
		tableHeader.setTable("COM_TABLE_GROUP_NAME_P");
		tableHeader.setTable("TABLE_ROLE_NAME_P");
		tableHeader.setTable("LDAP ID");
		tableHeader.setTable("TEXT_JOIN_DATE_P");
		resultMenu.putMenu("tableHeader", tableHeader);

		resultMenu.setStatus("success");

		responseBody.setItems(resultMenu);

		return responseBody;
	}

	/**
	 * Builds the menu for the screen of users waiting for approval. Its export links are fixed to
	 * group_type=NONAPPROVED rather than a group id, and its search entry is stored under "search"
	 * instead of "search_long_box".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody unapprovedMain(HttpServletRequest request) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		AbilityUtils ability = new AbilityUtils();

		boolean canWriteUser = ability.checkAuthority("User Write");
		MenuEntity resultMenu = new MenuEntity();

		Locale locale = SecurityUtils.getLocale();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

		Menu messgae;
		// Approve and reject are gated by "User Write", not by "User Approval". Each entry is a
		// fresh Menu under its own key, so reusing the variable does not overwrite the first
		// entry.
		if (canWriteUser) {
			messgae = new Menu();
			messgae.setName("COM_BUTTON_APPROVAL");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasOneChk");
			resultMenu.putMenu("userApproval", messgae);

			messgae = new Menu();
			messgae.setName("BUTTON_REJECT_P");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasOneChk");
			resultMenu.putMenu("userReject", messgae);
		}

		Menu export = new Menu();
		export.setName("BUTTON_EXPORT_P");
		export.setSubMenu(true);
		resultMenu.putMenu("export", export);
		Menu excel = new Menu();
		excel.setName("COM_TEXT_EXCEL_P");
		// No group_id parameter is added here. For example, context path "/app" gives
		// "/app/user/excelExport.htm?cmd=USER&menu=EXCEL&group_type=NONAPPROVED".
		excel.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=EXCEL&group_type=NONAPPROVED");
		excel.setSubKey("excel");
		export.addSubMenu(excel);
		Menu pdf = new Menu();
		pdf.setName("DID_LAYOUTS_COMMON_PDF");
		pdf.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=PDF&group_type=NONAPPROVED");
		pdf.setSubKey("pdf");
		export.addSubMenu(pdf);

		// Localised the same way as getMain: the user-id and user-name labels joined by a comma.
		Menu search = new Menu();
		search.setName(messageMgr.getMessageSource("COM_DID_ADMIN_USER_USERID", locale) + ","
				+ messageMgr.getMessageSource("COM_TEXT_USER_NAME_P", locale));
		resultMenu.putMenu("search", search);

		// Five widths are set here to match the five header keys below. The first header is
		// "check" at 37px, and the last width is "".
		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("250px");
		tableWidth.setTable("250px");
		tableWidth.setTable("250px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("TABLE_TYPE_P");
		tableHeader.setTable("COM_DID_ADMIN_USER_USERID");
		tableHeader.setTable("COM_TEXT_USER_NAME_P");
		tableHeader.setTable("TABLE_ORGANIZATION_P");
		resultMenu.putMenu("tableHeader", tableHeader);

		resultMenu.setStatus("success");

		responseBody.setItems(resultMenu);

		return responseBody;
	}

	/**
	 * Builds the menu for the withdrawn-users screen. It has only one optional button (remove), no
	 * export entry, and a four-column table.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody withdrawnUserMain(HttpServletRequest request) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		AbilityUtils ability = new AbilityUtils();

		boolean canWriteUser = ability.checkAuthority("User Write");
		MenuEntity resultMenu = new MenuEntity();

		Locale locale = SecurityUtils.getLocale();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();

		Menu messgae;

		// The remove button is stored under "userRemove" and requires "User Write".
		if (canWriteUser) {
			messgae = new Menu();
			messgae.setName("COM_BUTTON_DELETE");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasMultiChk");
			resultMenu.putMenu("userRemove", messgae);
		}

		Menu search = new Menu();
		search.setName(messageMgr.getMessageSource("COM_DID_ADMIN_USER_USERID", locale) + ","
				+ messageMgr.getMessageSource("COM_TEXT_USER_NAME_P", locale));
		resultMenu.putMenu("search", search);

		// Four widths are set here to match the four header keys below; the withdrawal-date column
		// gets the empty width.
		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("300px");
		tableWidth.setTable("300px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("COM_DID_ADMIN_USER_USERID");
		tableHeader.setTable("COM_TEXT_USER_NAME_P");
		tableHeader.setTable("TABLE_WITHDRAWAL_DATE_P");
		resultMenu.putMenu("tableHeader", tableHeader);

		resultMenu.setStatus("success");

		responseBody.setItems(resultMenu);

		return responseBody;
	}

	/**
	 * Builds the menu for the role list. Its export URLs use cmd=ROLE, and the table has three
	 * columns: check, role name and user count.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody rolesMain(HttpServletRequest request) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		AbilityUtils ability = new AbilityUtils();

		boolean canWriteUser = ability.checkAuthority("User Write");
		MenuEntity resultMenu = new MenuEntity();

		Menu messgae;

		// Add, change-role and delete-role are all created only for callers with "User Write".
		// Without that authority, the menu has only export, search and the table settings.
		if (canWriteUser) {
			messgae = new Menu();
			messgae.setName("COM_BUTTON_ADD");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			resultMenu.putMenu("addRole", messgae);

			messgae = new Menu();
			messgae.setName("TABLE_CHANGE_ROLE_P");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasMultiChk");
			resultMenu.putMenu("editRole", messgae);

			messgae = new Menu();
			messgae.setName("COM_BUTTON_DELETE");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasMultiChk");
			resultMenu.putMenu("deleteRole", messgae);
		}

		Menu export = new Menu();
		export.setName("BUTTON_EXPORT_P");
		export.setSubMenu(true);
		resultMenu.putMenu("export", export);
		Menu excel = new Menu();
		excel.setName("COM_TEXT_EXCEL_P");
		// The role exports take no group or type parameter, just cmd=ROLE plus menu=EXCEL or
		// menu=PDF.
		excel.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=ROLE&menu=EXCEL");
		excel.setSubKey("excel");
		export.addSubMenu(excel);
		Menu pdf = new Menu();
		pdf.setName("DID_LAYOUTS_COMMON_PDF");
		pdf.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=ROLE&menu=PDF");
		pdf.setSubKey("pdf");
		export.addSubMenu(pdf);

		Menu search = new Menu();
		// Here the search name is left as the raw message key, not resolved through the message
		// source as the other methods do. A client therefore receives the key text itself.
		search.setName("COM_TEXT_USER_NAME_P");
		resultMenu.putMenu("search", search);

		// Three widths are set here to match the three header keys below.
		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("600px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("TABLE_ROLE_NAME_P");
		tableHeader.setTable("TABLE_USER_COUNT_P");
		resultMenu.putMenu("tableHeader", tableHeader);
		resultMenu.setStatus("success");

		responseBody.setItems(resultMenu);

		return responseBody;
	}

	/**
	 * Builds the menu for the LDAP group-sync screen. It has no export or search entries, and it
	 * adds a per-column sort list next to the widths and headers.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public ResponseBody ldapGroupSyncMain(HttpServletRequest request) {
		ResponseBody responseBody = new ResponseBody();
		responseBody.setApiVersion("2.0");
		AbilityUtils ability = new AbilityUtils();

		boolean canWriteUser = ability.checkAuthority("User Write");
		MenuEntity resultMenu = new MenuEntity();

		// All four buttons (add, edit, delete and sync) require "User Write". The delete entry's
		// key is spelled "deleteldapGroupSync", and a client has to use that exact key.
		if (canWriteUser) {

			Menu addLdapGroupSync = new Menu();
			addLdapGroupSync.setName("COM_BUTTON_ADD");
			addLdapGroupSync.setUrl(request.getContextPath() + "/user/userList.htm");
			resultMenu.putMenu("addLdapGroupSync", addLdapGroupSync);

			Menu editLdapGroupSync = new Menu();
			editLdapGroupSync.setName("COM_BUTTON_EDIT");
			editLdapGroupSync.setUrl(request.getContextPath() + "/user/userList.htm");
			editLdapGroupSync.setClassName("hasOneChk");
			resultMenu.putMenu("editLdapGroupSync", editLdapGroupSync);

			Menu deleteLdapGroupSync = new Menu();
			deleteLdapGroupSync.setName("COM_BUTTON_DELETE");
			deleteLdapGroupSync.setUrl(request.getContextPath() + "/user/userList.htm");
			deleteLdapGroupSync.setClassName("hasMultiChk");
			resultMenu.putMenu("deleteldapGroupSync", deleteLdapGroupSync);

			Menu startSync = new Menu();
			startSync.setName("COM_TEXT_SYNC_P_KR_EBD");
			startSync.setUrl(request.getContextPath() + "/user/userList.htm");
			startSync.setClassName("hasMultiChk");
			resultMenu.putMenu("startSync", startSync);
		}

		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("100px");
		tableWidth.setTable("100px");
		tableWidth.setTable("150px");
		tableWidth.setTable("150px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("TABLE_ORGANIZATION_P");
		tableHeader.setTable("TEXT_GROUP_P");
		tableHeader.setTable("MIS_TEXT_LDAP_ORGAN_P");
		tableHeader.setTable("COM_TEXT_ROLE_P");
		tableHeader.setTable("MIS_SID_20_TIME_OF_LAST_SYNC");
		resultMenu.putMenu("tableHeader", tableHeader);

		// Six sort entries are set, matching the six widths and six header keys. Only the first
		// column, the checkbox, is marked "no-sort"; the other five are left empty.
		Menu tableSort = new Menu();
		tableSort.setTable("no-sort");
		tableSort.setTable("");
		tableSort.setTable("");
		tableSort.setTable("");
		tableSort.setTable("");
		tableSort.setTable("");
		resultMenu.putMenu("tableSort", tableSort);

		resultMenu.setStatus("success");

		responseBody.setItems(resultMenu);

		return responseBody;
	}

	/**
	 * Builds the same entries, widths and headers as unapprovedMain, including the NONAPPROVED
	 * export links. The MenuEntity is returned inside a plain HashMap under the key "list" rather
	 * than a ResponseBody, so there is no apiVersion field.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('User Read Authority', 'User Write Authority', 'User Approval Authority')")
	public HashMap<String, Object> viewUnauthorizedPage(HttpServletRequest request) {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		AbilityUtils ability = new AbilityUtils();
		
		boolean canWriteUser = ability.checkAuthority("User Write");
		boolean canManageUser = ability.checkAuthority("User Approval");
		boolean isRootOrg = ROOT.equalsIgnoreCase(userContainer.getUser().getOrganization());
		String loginUserRole = userContainer.getUser().getRole_name();
		ModelAndView mav = new ModelAndView();
		
		MenuEntity resultMenu = new MenuEntity();
		
		Locale locale = SecurityUtils.getLocale();
		MessageSourceManager messageMgr = MessageSourceManagerImpl.getInstance();
		
		Menu messgae;

		// As in unapprovedMain, approve and reject depend only on "User Write".
		if (canWriteUser) {
			messgae = new Menu();
			messgae.setName("COM_BUTTON_APPROVAL");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasOneChk");
			resultMenu.putMenu("userApproval", messgae);

			messgae = new Menu();
			messgae.setName("BUTTON_REJECT_P");
			messgae.setUrl(request.getContextPath() + "/user/userList.htm");
			messgae.setClassName("hasOneChk");
			resultMenu.putMenu("userReject", messgae);
		}

		Menu export = new Menu();
		export.setName("BUTTON_EXPORT_P");
		export.setSubMenu(true);
		resultMenu.putMenu("export", export);
		Menu excel = new Menu();
		excel.setName("COM_TEXT_EXCEL_P");
		excel.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=EXCEL&group_type=NONAPPROVED");
		excel.setSubKey("excel");
		export.addSubMenu(excel);
		Menu pdf = new Menu();
		pdf.setName("DID_LAYOUTS_COMMON_PDF");
		pdf.setUrl(request.getContextPath() + "/user/excelExport.htm?cmd=USER&menu=PDF&group_type=NONAPPROVED");
		pdf.setSubKey("pdf");
		export.addSubMenu(pdf);

		Menu search = new Menu();
		search.setName(messageMgr.getMessageSource("COM_DID_ADMIN_USER_USERID", locale) + ","
				+ messageMgr.getMessageSource("COM_TEXT_USER_NAME_P", locale));
		resultMenu.putMenu("search", search);

		Menu tableWidth = new Menu();
		tableWidth.setTable("37px");
		tableWidth.setTable("250px");
		tableWidth.setTable("250px");
		tableWidth.setTable("250px");
		tableWidth.setTable("");
		resultMenu.putMenu("tableWidth", tableWidth);

		Menu tableHeader = new Menu();
		tableHeader.setTable("check");
		tableHeader.setTable("TABLE_TYPE_P");
		tableHeader.setTable("COM_DID_ADMIN_USER_USERID");
		tableHeader.setTable("COM_TEXT_USER_NAME_P");
		tableHeader.setTable("TABLE_ORGANIZATION_P");
		resultMenu.putMenu("tableHeader", tableHeader);

		resultMenu.setStatus("success");
		
		// The map holds exactly one entry, "list", which is the MenuEntity with status "success".
		HashMap<String, Object> resultList = new HashMap<String, Object>();
		resultList.put("list", resultMenu); 
		return resultList;
	}
}
