/*
 * Renders the content list of one content group as an HTML page, but only for users holding the
 * "Content Read Authority" ability. The group comes from dir_id, with the user's root content
 * group used when it is absent, empty or "0". The tree manager builds the markup, and the servlet
 * only wraps it in html and body tags. Only GET is handled.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.TreeManager;
import com.samsung.magicinfo.framework.content.manager.TreeManagerImpl;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;
import com.samsung.magicinfo.protocol.file.FileUploadHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class ContentListServlet extends HttpServlet{
	private static final long serialVersionUID = -1143056137010460527L;
	private Logger logger = LoggingManagerV2.getLogger(FileUploadHelper.class);
	
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		PrintWriter out = res.getWriter();
				
		String userId = SecurityUtils.getUserIdFromRequest(req);
		// A missing user id becomes an empty string so the ability lookup still runs; such a user
		// then gets the 610 error unless the lookup returns the ability.
		if(userId == null) userId = "";
		// Blank or missing template and deviceType parameters default to "N" and "ALL".
		String template = StrUtils.nvl(req.getParameter("template")).equals("") ? "N" : req.getParameter("template");
		String deviceType = StrUtils.nvl(req.getParameter("deviceType")).equals("") ? "ALL" : req.getParameter("deviceType");
		String dir_id = req.getParameter("dir_id");
		String treeTable = "";
		System.out.println("[By Author] C_dir_id "  + dir_id + " "+ template);
		try {
			//-Content Read Authority
			AbilityDao abilityDao = new AbilityDao();
			List abilityList = abilityDao.getAllAbilityListByUserId(userId);
			boolean flagContentReadAbility = false;
			// Each list entry is a map whose ABILITY_NAME value is compared by exact,
			// case-sensitive match; the loop stops at the first hit.
			for(int i = 0; i < abilityList.size(); i++){
				String abilityName = (String)((Map)abilityList.get(i)).get("ABILITY_NAME");
				if(abilityName.equals("Content Read Authority")){
					flagContentReadAbility = true;
					break;
				}
			}
			
			if(!flagContentReadAbility){
				res.sendError(610, CMSExceptionCode.APP610[2]);
				return;
			}
			//-Content Read Authority
			TreeManager treeManager = TreeManagerImpl.getInstance();
			// The URL ends with an empty filepath= parameter so a content path can be appended to
			// it.
			String image_url = req.getContextPath() + "/servlet/FileLoader?paramPathConfName=CONTENTS_HOME&filepath=";
			if(dir_id == null || dir_id.equals("") || dir_id.equals("0")){
				ContentInfo cInfo = ContentInfoImpl.getInstance();
				Long rootGroupId = cInfo.getRootId(userId);
				logger.debug("\n$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
				logger.debug("\n**************** rootGroupId : " + rootGroupId);
				logger.debug("\n**************** userId : " +userId);
				logger.debug("\n**************** image_url : " +image_url);
				treeTable = treeManager.getContentListByGroupIdForAuthor(userId, rootGroupId, image_url, template, deviceType);
			}else{
				logger.debug("\n$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
				logger.debug("\n**************** groupId : " + new Long(dir_id));
				logger.debug("\n**************** userId : " +userId);
				logger.debug("\n**************** image_url : " +image_url);
				// A dir_id that is not a number throws here and lands in the catch below.
				treeTable = treeManager.getContentListByGroupIdForAuthor(userId, new Long(dir_id), image_url, template, deviceType);
			}
				out.println("<html>");
				out.println("<body>");
				out.println(treeTable);
				out.println("</body>");
				out.println("</html>");
				out.close();
		}catch (Exception sql) {
			logger.error(sql);
		}
	
	}
}
