/*
 * Servlet that returns the author content folder tree as HTML. doGet, also used for POST, first
 * checks that the requesting user holds the Content Read Authority ability. It then asks
 * TreeManager for the AUTHOR_TREE items under either the given dir_id or the user's root folder,
 * and wraps the returned markup in html and body tags.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.TreeManager;
import com.samsung.magicinfo.framework.content.manager.TreeManagerImpl;
import com.samsung.magicinfo.framework.role.dao.AbilityDao;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

/**
 * 컨텐츠 폴더 트리 조회 서블릿
 */
public class FolderListServlet extends HttpServlet
{
	private static final long	serialVersionUID	= 3477131262389395928L;

	private Logger				logger				= LoggingManagerV2.getLogger(FolderListServlet.class);

	/**
	 * GetMethod
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");

		PrintWriter out = res.getWriter();

		String userId = SecurityUtils.getUserIdFromRequest(req);
		String template = req.getParameter("template");
		String dir_id = req.getParameter("dir_id");
		String treeTable = "";

		System.out.println("[By Author] F_dir_id " + dir_id + " " + template);

		try
		{
			AbilityDao abilityDao = new AbilityDao();
			boolean flagContentReadAbility = false;

			// The scan stops at the first match; if no entry is named Content Read Authority, the
			// flag stays false.
			List abilityList = abilityDao.getAllAbilityListByUserId(userId);
			for (int i = 0; i < abilityList.size(); i++)
			{
				String abilityName = (String) ((Map) abilityList.get(i)).get("ABILITY_NAME");
				if (abilityName.equals("Content Read Authority"))
				{
					flagContentReadAbility = true;
					break;
				}
			}

			// 컨텐츠 읽기 권한이 없으면 거부
			if (!flagContentReadAbility)
			{
				// A user without the ability gets custom status 610 with the message from
				// CMSExceptionCode.APP610[2], and no tree is built.
				res.sendError(610, CMSExceptionCode.APP610[2]);
				return;
			}

			/* 컨텐츠 트리 컨트롤러 */
			TreeManager treeManager = TreeManagerImpl.getInstance();

			/* cms dao */
			ContentInfo cmsDao = ContentInfoImpl.getInstance();

			// A missing or empty dir_id means the top of the tree: the root id that ContentInfo
			// returns for this user.
			if (dir_id == null || dir_id.equals(""))
			{
				treeTable = treeManager.getAuthorTreeItems(userId, req.getContextPath(), cmsDao.getRootId(userId), "AUTHOR_TREE");
			}
			else
			{
				// dir_id must be a decimal number; any other text throws NumberFormatException,
				// which the catch below only logs.
				treeTable = treeManager.getAuthorTreeItems(userId, req.getContextPath(), new Long(dir_id), "AUTHOR_TREE");
			}

			out.println("<html>");
			out.println("<body>");
			out.println(treeTable);
			out.println("</body>");
			out.println("</html>");

			out.close();
		}
		catch (Exception sql)
		{
			// Errors are logged without sending an error status, so the client may get an empty or
			// partial page.
			logger.error(sql);
		}
	}

	/**
	 * PostMethod
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		doGet(req, resp);
	}
}
