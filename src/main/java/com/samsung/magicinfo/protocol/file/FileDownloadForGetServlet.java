/*
 * Streams a stored content file back to an HTTP GET caller, optionally starting at a byte offset.
 * The extension of the requested path picks the response content type through FileLoaderServlet's
 * lookup. Only when paramPathConfName is CONTENTS_HOME is the relative path joined under the
 * contents_home folder, passed through the traversal checker and read out in 1 KB chunks. A
 * missing file or any exception becomes a 500 error, and the finally block closes the channel, the
 * file stream and the response output whatever happened.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

/**
 * 파일 다운로드
 */
public class FileDownloadForGetServlet extends HttpServlet {
	private static final long serialVersionUID = -4188887666725307081L;
	private static Logger logger = LoggingManagerV2.getLogger(FileLoaderServlet.class);

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		String fileoffset, filepath;
		StrUtils util = new StrUtils();

		String paramPathConfName = StrUtils.nvl(request.getParameter("paramPathConfName"));

		fileoffset = request.getParameter("fileoffset");
		filepath = util.nvl(request.getParameter("filepath"));

		if (filepath == null || filepath.isEmpty()) {
			response.sendError(500, "filepath is null");
			logger.error("[MagicInfo_HTTP] download fail for GET protocal, filepath is null");
			return;
		}

		FileInputStream fileIS = null;
		FileChannel fileChannel = null;
		BufferedOutputStream os = null;
		try {
			// Only a dot after the first character counts as an extension, so a path with no dot,
			// or one whose only dot is at the start, is sent as application/unknown.
			int dotidx = filepath.lastIndexOf(".");
			if (dotidx > 0) {
				String extension = filepath.substring(dotidx + 1, filepath.length());
				String contentType = FileLoaderServlet.getContentType(extension.toLowerCase());

				response.setContentType(contentType);
			} else {
				response.setContentType("application/unknown");
			}

			os = new BufferedOutputStream(response.getOutputStream());

			// Any other paramPathConfName value writes nothing beyond the content type, leaving an
			// empty response body.
			if (paramPathConfName.equals("CONTENTS_HOME")) {

				String topPath = CommonConfig.get("CONTENTS_HOME") + File.separator + "contents_home";
				filepath = topPath + File.separator + filepath;
				filepath = SecurityUtils.directoryTraversalChecker(filepath, request.getRemoteAddr());

				File file = SecurityUtils.getSafeFile(filepath);

				if (file.exists()) {
					if (fileoffset == null)
						fileoffset = "0";

					// A non-numeric offset throws NumberFormatException, which the outer catch
					// turns into a 500 carrying its message.
					long fileOffsetLong = Long.parseLong(fileoffset);

					// The remaining byte count decides which header form is used. A
					// 3,000,000,000-byte file read from offset 0 exceeds Integer.MAX_VALUE
					// (2,147,483,647), so its length is sent as a header string instead of through
					// the int-based setter.
					if (file.length() - fileOffsetLong <= Integer.MAX_VALUE) {
						response.setContentLength((int) (file.length() - fileOffsetLong));
					} else {
						response.addHeader("Content-Length", Long.toString(file.length() - fileOffsetLong));
					}

					fileIS = new FileInputStream(file);
					fileChannel = fileIS.getChannel();

					if (file.length() > 0) {
						int binaryRead;
						ByteBuffer buf = ByteBuffer.allocate(1024);
						// Positional reads at fileOffsetLong leave the channel position untouched,
						// so the loop advances the offset itself by each read count and ends when
						// a read returns -1 at end of file.
						while ((binaryRead = fileChannel.read(buf, fileOffsetLong)) != -1) {
							buf.flip();
							os.write(buf.array(), 0, binaryRead);
							buf.clear();
							fileOffsetLong += binaryRead;
						}
					}
				} else {
					response.sendError(500, "Cannot find the content");
					logger.error("[MagicInfo_HTTP] download fail for GET protocal, Cannot find the content");
				}
			}

		} catch (Exception e) {
			logger.error("[MagicInfo_HTTP] download fail for GET protocal");
			response.sendError(500, e.getMessage());
		} finally {
			if (fileChannel != null) {
				try{
					fileChannel.close();
				}catch(Exception e){}
			}

			if (fileIS != null) {
				try{
					fileIS.close();
				}catch(Exception e){}
			}

			if (os != null) {
				try{
					os.close();
				}catch(Exception e){}
			}
		}
	}
}
