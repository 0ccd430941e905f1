/*
 * Returns job data as text, choosing the kind by the ReqType header. "JobXML" writes the XML
 * stored for the JobID header. Any other value writes the job's name and its device mapping,
 * joined by a single separator character. GET goes through doPost, and any exception is reported
 * as status 600 with the exception text.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.job.manager.JobFileManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class JobEditServlet extends HttpServlet {
	private static final long serialVersionUID = 2801869640486120740L;
	private Logger logger = LoggingManagerV2.getLogger(JobEditServlet.class);

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");

		try {
			String reqType = StrUtils.nvl(request.getHeader("ReqType"));
			String jobId = StrUtils.nvl(request.getHeader("JobID"));

			// Every ReqType other than "JobXML", including an empty one, takes the
			// name-and-devices branch.
			if (reqType.equals("JobXML")) {
				JobFileManager fileMgr = new JobFileManager();
				String jobXml = fileMgr.getJobXML(jobId);

				PrintWriter out = response.getWriter();
				out.println(jobXml);
				out.close();

			} else {
				JobManager jobMgr = JobManagerImpl.getInstance();
				String jobName = jobMgr.getJobName(jobId);
				String deviceMapStr = jobMgr.getJobMapDevice(jobId);

				PrintWriter out = response.getWriter();
				// 8593 is the up arrow used as separator
				out.println(jobName + (char) 8593 + deviceMapStr);
				out.close();
			}

		} catch (Exception e) {
			// 600 is outside the standard HTTP status range, so a client has to check for this
			// exact code to detect a failure here.
			response.sendError(600, e.toString());
			logger.error(e);
		}
	}
}
