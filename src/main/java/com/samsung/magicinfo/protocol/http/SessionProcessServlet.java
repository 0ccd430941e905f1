/*
 * Clears stored session data and then loads the MORepository singleton when the servlet container
 * initialises this servlet, so both happen once at start-up before any request is served.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.framework.content.manager.SessionInfo;
import com.samsung.magicinfo.framework.content.manager.SessionInfoImpl;
import com.samsung.magicinfo.protocol.repository.MORepository;

import java.sql.SQLException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;

/**
 * SessionProcessServlet
 * */
public class SessionProcessServlet extends HttpServlet{
	
	static final long serialVersionUID = 3808186457721798693L;

	private static Logger logger = LoggingManagerV2.getLogger(SessionProcessServlet.class);
	
	/**
	 * Servlet init
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init();
		try{
			
			SessionInfo sessionInfo  = SessionInfoImpl.getInstance();
			// The reset comes before the repository load, so the repository starts without stale
			// session entries.
			sessionInfo.resetSessionData();
			logger.error("\n\n\nStart loading new MORepository\n\n\n");
			MORepository.getInstance();
			logger.error("\n\n\nEnd loading new MORepository\n\n\n");
		}catch(SQLException e){
			// A database failure is only logged; init still returns normally and the servlet stays
			// in service.
			logger.error(e.toString(), e);
		}

	}
	
}
