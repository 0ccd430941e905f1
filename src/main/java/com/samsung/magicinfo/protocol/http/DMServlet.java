/*
 * Handles a log-collection request chosen by dname: "server" copies the server's runtime log files
 * into the contents log folder, and any other non-empty value sends a "log" request to each device
 * found for that name. Either way it first makes sure the contents log folder exists, then answers
 * with a small HTML page listing what was done or NO DATA FOUND. GET is routed through the POST
 * handler.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfo;
import com.samsung.magicinfo.framework.device.deviceInfo.manager.DeviceInfoImpl;
import com.samsung.magicinfo.protocol.interfaces.WSCall;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class DMServlet extends HttpServlet {
	private static final long serialVersionUID = -5926708996604777574L;
	private Logger logger = LoggingManagerV2.getLogger(DMServlet.class);

	/**
	 * Escapes the five HTML-special characters; & is replaced first so the entities added later
	 * are not escaped again, e.g. "<a&b>" becomes "&lt;a&amp;b&gt;". A null argument becomes the
	 * text "null".
	 */
	private static String escapeHtml(String s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");

		doPost(req, res);
	}
	
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		
		String dname = StrUtils.nvl(req.getParameter("dname"));
		DeviceInfo deviceDao;
		deviceDao = DeviceInfoImpl.getInstance();
		List lst = new ArrayList();
    	PrintWriter out = res.getWriter();
    	
		try
		{			
			String RLOG_HOME = "";
            String CLOG_HOME = "";
            
			String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME");
			String RUNTIME_HOME = CommonConfig.get("RUNTIME_HOME");
			// When the RUNTIME_HOME setting is missing, a fixed default path is used instead.
			if (RUNTIME_HOME == null) {
				RUNTIME_HOME = "C:/Magicinfo-i/runtime";
			}
            // Slashes become the platform separator and a trailing separator is added so names can
            // be appended directly, e.g. "/opt/rt" gives "/opt/rt/" and RLOG_HOME "/opt/rt/logs/"
            // on a Unix-like system.
            CONTENTS_HOME = CONTENTS_HOME.replace('/', File.separatorChar) + File.separatorChar;
            RUNTIME_HOME = RUNTIME_HOME.replace('/', File.separatorChar) + File.separatorChar;
            
            RLOG_HOME = RUNTIME_HOME + "logs" + File.separatorChar;
            CLOG_HOME = CONTENTS_HOME + "log" + File.separatorChar;
            
            File cms_home = SecurityUtils.getSafeFile(CLOG_HOME);			
	       	if (!cms_home.exists())
	       	{
	       		// mkdir creates only the last folder, so this fails if the contents home itself is
	       		// missing; the failure is only logged and processing continues.
	       		boolean ret = cms_home.mkdir();
	       		if(!ret)
	       		{
	       			logger.error("returned fail");
	       		}
	       	}
	       	
	       	String tval = "";
	       	String sval = "";
	       	String tmpstr = "";
	       	
			if(!dname.equals(""))
			{
				if(dname.equals("server"))
				{
	                File tmpfile = SecurityUtils.getSafeFile(RLOG_HOME);
	                // list() returns null when the path is not a readable directory, in which case
	                // nothing is copied but the copy message is still reported.
	                String[] tmplist = tmpfile.list();
	                if (tmplist != null)
	                {
		                for (int i=0;i<tmplist.length;i++)
		                {
		                	tval  = CLOG_HOME + tmplist[i];
		                    sval = RLOG_HOME + tmplist[i];
		                    File sfile = SecurityUtils.getSafeFile(sval);
		                    // Each entry keeps its name in the target folder; the copy is
		                    // delegated to FileUtils.mkCopyBat together with the contents home.
		                    if (sfile.exists()) FileUtils.mkCopyBat(sval, tval, CONTENTS_HOME);
		                }
	                }
	                tmpstr = "wsrm.log copyed.";
				}else
				{
	                lst =  deviceDao.getDMInfo(dname);
	                for (int i=0;i<lst.size();i++)
	                {
	                	Device dinfo = (Device)lst.get(i);
	                	// Queues a "log" request for each matching device; name and id are escaped
	                	// before going into the HTML reply.
	                	WSCall.setPlayerRequest(dinfo.getDevice_id(), "log");
	                	tmpstr = tmpstr + "[" + escapeHtml(dinfo.getDevice_name()) + " : " + escapeHtml(dinfo.getDevice_id()) +"]";
	                }
	                if (lst.size()==0) tmpstr = "NO DATA FOUND.";
				}
			}else
			{
				tmpstr = "NO DATA FOUND.";
			}
			
			out.println("<html>");
			out.println("<body>");
			out.println("--- WSCALL List ---<br>");
			out.println(tmpstr);
			out.println("</body>");
			out.println("</html>");
			out.close();			

		}
		catch(Exception e){
			res.sendError(600, e.toString());
		}
		
	}

}
