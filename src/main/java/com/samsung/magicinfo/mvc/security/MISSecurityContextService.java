/*
 * Fills the HTTP session and request with data the UI needs after sign-in. createSecurityContext
 * puts the organization list on the request and the user id on the session, and computes read
 * permissions from the user's authorities combined with license flags from CommonConfig. When
 * device read is allowed, it stores per-user device menu settings on the session. For an EXT_LOGIN
 * command it also copies content-list parameters into request attributes, and any exception is
 * rethrown as a ServletException.
 */
package com.samsung.magicinfo.mvc.security;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceMenuEntity;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManager;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceMenuManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MISSecurityContextService {
	
	private final UserGroupInfo userGroupInfo;
	
	@Autowired
	public MISSecurityContextService(UserGroupInfo userGroupInfo) {
		this.userGroupInfo = userGroupInfo;
	}
	
	public void createSecurityContext(HttpServletRequest request, UserContainer userContainer) throws ServletException {
		try {
			// getSession() creates a session if none exists, so the attributes below always have a
			// target.
			HttpSession session = request.getSession();
			// Runs before the user id is stored, so a database failure here leaves the session
			// without userId.
			setCompanyList(request);
			session.setAttribute("userId",userContainer.getUser().getUser_id());
			boolean bool_reg_lic_lite=false;
			boolean bool_reg_lic_videowall=false;
			// A missing key keeps the flag false, and Boolean.parseBoolean turns any value other
			// than a case-insensitive "true" into false.
			if(CommonConfig.get("BOOL_REG_LIC_LITE")!=null){
				 bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
			}
			if(CommonConfig.get("BOOL_REG_LIC_VIDEOWALL")!=null){
				 bool_reg_lic_videowall = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_VIDEOWALL"));
			}
			
			boolean canReadDevice = userContainer.checkAuthority("Device Read");
			// Lite and videowall reads need both the authority and the matching license flag.
			boolean canReadLite = userContainer.checkAuthority("Lite Device Read") && bool_reg_lic_lite ;
			boolean canReadVideoWall = userContainer.checkAuthority("Videowall Read") && bool_reg_lic_videowall;
			
			// setUpMenu acts only on canReadDevice.
			setUpMenu(userContainer, session, canReadDevice, canReadLite, canReadVideoWall);
			
			String cmd = StrUtils.nvl(request.getParameter("cmd"));

			// The comparison ignores case, so "ext_login" also triggers the rewrite.
			if (cmd.equalsIgnoreCase("EXT_LOGIN")) {
				rewriteAttributes(request);
			}
		} catch ( Exception e ) {
			throw new ServletException(e);
		}
	}
	
	private void setCompanyList(HttpServletRequest request) throws SQLException {
		// Stored on the request, not the session, so the list lasts only for this request.
		List lfdCompanyList = userGroupInfo.getAllOrganizationGroup();
		request.setAttribute("lfdCompanyList", lfdCompanyList);
	}

	private void setUpMenu(UserContainer userContainer, HttpSession session,
			boolean canReadDevice, boolean canReadLite, boolean canReadVideoWall) throws SQLException {

		if(canReadDevice){
			setDeviceMenuAttributes(userContainer, session);
		}
	}

	private void setDeviceMenuAttributes(UserContainer userContainer, HttpSession session) throws SQLException{
		DeviceMenuManager menuDao = DeviceMenuManagerImpl.getInstance();
		DeviceMenuEntity menuEntity = menuDao.getDeviceMenuInfoByUserId(userContainer.getUser().getUser_id());
		// With no stored menu row, none of the five DEVICE_MENU attributes is set, and any earlier
		// session values stay in place.
		if(menuEntity!=null) {
			session.setAttribute("DEVICE_MENU_GENERAL", menuEntity.getGeneral());
			session.setAttribute("DEVICE_MENU_NETWORK", menuEntity.getNetwork());
			session.setAttribute("DEVICE_MENU_SYSTEM_INFO", menuEntity.getSystem_info());
			session.setAttribute("DEVICE_MENU_SYSTEM_SETUP", menuEntity.getSystem_setup());
			session.setAttribute("DEVICE_MENU_DISPLAY", menuEntity.getDisplay());
		}
	}
	
	/**
	 * Copies content-list parameters under content_-prefixed names, except search_id and
	 * selContentId, which keep their names, and sets startPage to "content". A missing parameter
	 * gives a null value, which under the Servlet API removes that attribute.
	 */
	private void rewriteAttributes(HttpServletRequest request) {
		String group_id = request.getParameter("group_id");
		String group_type = request.getParameter("group_type");
		String media_type = request.getParameter("media_type");
		String list_type = request.getParameter("list_type");
		String search_text = request.getParameter("search_text");
		String search_id = request.getParameter("search_id");
		String selContentId = request.getParameter("selContentId");

		request.setAttribute("startPage", "content");
		request.setAttribute("content_group_id", group_id);
		request.setAttribute("content_group_type", group_type);
		request.setAttribute("content_media_type", media_type);
		request.setAttribute("content_list_type", list_type);
		request.setAttribute("content_search_text", search_text);
		request.setAttribute("search_id", search_id);
		request.setAttribute("selContentId", selContentId);
	}

}
