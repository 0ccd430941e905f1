/*
 * When the container initializes this servlet, it deletes all content lock data through the
 * content manager. A SQLException is only logged, so initialization still completes.
 */
package com.samsung.magicinfo.framework.content.manager;

import com.samsung.common.logger.LoggingManagerV2;

import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

public class CleanUpServlet extends HttpServlet{

	private static final long serialVersionUID = 3808186457721798693L;
	private Logger logger = LoggingManagerV2.getLogger(CleanUpServlet.class);
	
	public void init() throws ServletException
	{		
		ContentInfo contentInfo = ContentInfoImpl.getInstance();

		try
		{
			contentInfo.deleteAllContentLockData();
		} catch (SQLException e)
		{
			logger.error("", e);
		}
	}
}
