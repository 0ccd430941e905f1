/*
 * Streams a stored job file to the client from a byte offset, so a partial download can resume.
 * The FileID header selects a metadata record from JobManager. Its file_name, after the traversal
 * check, locates the file at CONTENTS_HOME/jobs_home/<FileID>/<name>. The FileOffset header, which
 * defaults to 0, sets where reading starts. A missing FileID or file gives 500 "File Not Found",
 * and any other failure closes the streams and sends 500.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.device.job.manager.JobManager;
import com.samsung.magicinfo.framework.device.job.manager.JobManagerImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.logging.log4j.Logger;

public class JobFileLoaderServlet extends HttpServlet {
	private static final long serialVersionUID = -5363030422453756322L;
	private Logger logger = LoggingManagerV2.getLogger(JobFileLoaderServlet.class);
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		String fileoffset = null;
		String fileID = null;
		BufferedOutputStream os = null;
		FileInputStream fileIS = null;
		FileChannel fileChannel = null;

		try {
			// The configured path may use '/', so it is converted to the platform separator before
			// jobs_home is appended.
			String JOBS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "jobs_home";

			fileoffset = request.getHeader("FileOffset");
			fileID = request.getHeader("FileID");

			if (fileID == null || fileID.equals("")) {
				response.sendError(500, "File Not Found");
				return;
			}

			JobManager jobMgr = JobManagerImpl.getInstance();
			Map fileMeta = jobMgr.getFileMeta(fileID);
			String fileName = (String) fileMeta.get("file_name");
			fileName = SecurityUtils.directoryTraversalChecker(fileName, request.getRemoteAddr());

			os = new BufferedOutputStream(response.getOutputStream());

			File file = SecurityUtils.getSafeFile(JOBS_HOME + File.separator + fileID + File.separator + fileName);
			// This check runs before any byte is written, so sendError can still set the status.
			if (!file.exists()) {
				response.sendError(500, "File Not Found");
				return;
			}

			fileIS = new FileInputStream(file);
			fileChannel = fileIS.getChannel();

			if (fileoffset == null)
				fileoffset = "0";

			// A FileOffset header that is not numeric throws NumberFormatException, which the
			// catch turns into a 500.
			long fileOffsetLong = Long.parseLong(fileoffset);

			if (file.length() > 0) {
				int binaryRead;
				ByteBuffer buf = ByteBuffer.allocate(1024 * 1024);

				// A positional read does not move the channel's position, so the offset is
				// advanced by hand. The read returns -1 once the offset reaches the end, so an
				// offset past the end sends nothing. For example, a 2.5 MiB file read from 0
				// returns 1048576, then 1048576, then 524288, then -1.
				while ((binaryRead = fileChannel.read(buf, fileOffsetLong)) != -1) {
					// The data always starts at index 0 of the backing array, so writing
					// binaryRead bytes from the array is exact; clear resets the buffer for the
					// next read.
					buf.flip();
					os.write(buf.array(), 0, binaryRead);
					buf.clear();

					fileOffsetLong += binaryRead;
				}
			}
		} catch (Exception e) {
			// ClientAbortException means the client closed the connection, so it is not logged as
			// an error.
			if (! (e instanceof ClientAbortException)){
				logger.error(e);
			}

			if (fileIS != null) {
				try {fileIS.close();} catch (Exception ex) {}
			}

			if (os != null) {
				try {os.close();} catch (Exception ex) {}
			}

			if (fileChannel != null) {
				try {fileChannel.close();} catch (Exception ex) {}
			}

			// The finally block closes the same streams again; each close is wrapped so the
			// repeated calls cannot throw.
			response.sendError(500, "");
		}  finally {
			if (fileIS != null) {
				try {fileIS.close();} catch (Exception ex) {}
			}

			if (os != null) {
				try {os.close();} catch (Exception ex) {}
			}

			if (fileChannel != null) {
				try {fileChannel.close();} catch (Exception ex) {}
			}
		}
	}
}
