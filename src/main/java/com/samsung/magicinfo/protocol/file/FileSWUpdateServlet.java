/*
 * Serves a registered software package to a device that asks for it by software ID, reading from
 * an optional byte offset. doPost, which doGet also reaches, checks that cmd is download and
 * resolves the file under UPLOAD_HOME through SoftwareManager. It then marks the device's download
 * as downloading and streams the file in 1 KB chunks. Failures are reported through an error
 * response header rather than an HTTP status code, and nothing is streamed when the EU SaaS flag
 * and an S3 upload home are both configured. The static helpers provide a lazily built
 * extension-to-MIME lookup and a range-checked long-to-int conversion.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManager;
import com.samsung.magicinfo.framework.device.software.manager.SoftwareManagerImpl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class FileSWUpdateServlet extends HttpServlet {
	private static final long serialVersionUID = -4188887666725307081L;
	private static Hashtable fileExts;
	private Logger logger = LoggingManagerV2.getLogger(FileLoaderServlet.class);

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		StrUtils util = new StrUtils();

		request.setCharacterEncoding("UTF-8");
		String file_path = null; // 파일의 서버 절대 경로
		String file_offset = null; // 파일에서 읽기 시작할 Offset
		String software_id = null; // Software id
		String file_length = null; // Length
		String cmd = null; // 명령 (download만 지원)
		String device_id;

		cmd = util.nvl(request.getParameter("cmd"));
		software_id = util.nvl(request.getParameter("software_id"));
		file_offset = util.nvl(request.getParameter("file_offset"));
		device_id = util.nvl(request.getParameter("device_id"));

		FileChannel fileChannel = null;
		FileInputStream fileIS = null;
		BufferedOutputStream os = null;

		// A missing command or software ID ends the request with only an error header holding the
		// text null, before any output stream is opened.
		if (cmd == null || cmd == "" || software_id == null || software_id.equals("")) {
			response.setHeader("error", "null");
			return;
		}
		SoftwareManager swMgr = SoftwareManagerImpl.getInstance();

		try {
			// Any command other than download, in any letter case, is rejected through the catch
			// block's error header.
			if (!cmd.equalsIgnoreCase("download"))
				throw new Exception("do not have cmd");

			String iegbn = request.getHeader("user-agent");
			if (iegbn != null && iegbn.indexOf("MSIE 5.5") != -1) // 익스플로러 5.5이면
			{
				response.setHeader("Content-Type", "doesn/matter; charset=UTF-8");
			} else {
				response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");
			}
			response.setContentType("application/unknown");

			String s3Path = null;
			// Streaming is skipped only when saas.eu.enable equals TRUE, ignoring case, and
			// s3.UPLOAD_HOME is also set; the response then carries headers only.
			if (CommonConfig.get("saas.eu.enable") != null && CommonConfig.get("saas.eu.enable").equalsIgnoreCase("TRUE")
				&& CommonConfig.get("s3.UPLOAD_HOME") != null){
				// S3 저장소 사용 시에는 파일을 전송하지 않음
			}else{
				String home_path = CommonConfig.get("UPLOAD_HOME");
				// A non-numeric software_id throws NumberFormatException here, and its message
				// becomes the error header.
				file_path = home_path + swMgr.getFilePathFromRsvId(Long.valueOf(software_id));

				File file = SecurityUtils.getSafeFile(file_path);

				if (!file.exists()) {
				System.out.println("file error");
				throw new Exception("do not exists file!");
				}
				if (file_offset == null || file_offset.equals(""))
					file_offset = "0";
				// file_length is never taken from the request, so it always becomes the full file
				// size, which puts fileEnd past the end of the file whenever the offset is above
				// zero.
				if (file_length == null || file_length.equals(""))
					file_length = String.valueOf(file.length());
				long length = file.length();
				long fileOffset = Long.valueOf(file_offset);
				long fileLength = Long.valueOf(file_length);

				// An offset at or past the end is refused: for a 1,000-byte file, offset 1,000
				// fails while offset 999 sends one byte.
				if (fileOffset >= length)
					throw new Exception("file seek fail (length error)");

				long fileOffsetLong = Long.parseLong(file_offset);

				logger.error(
						"[FileSWUpdateServlet] device_id : " + device_id + " software_id : " + software_id + " file_offset : " + file_offset + " file_length : " + file_length);
				// The status is set before any byte is written, so a transfer that fails
				// mid-stream is still left at downloading by this method.
				swMgr.setDownloadStatus(Long.valueOf(software_id), device_id, "downloading");
				fileIS = new FileInputStream(file);
				fileChannel = fileIS.getChannel();
				os = new BufferedOutputStream(response.getOutputStream());

				Long fileEnd = fileLength + fileOffset;

				int binaryRead;
				ByteBuffer buf = ByteBuffer.allocate(1024);
				// The loop ends at fileEnd or on a -1 end-of-file read, whichever comes first.
				// With offset 200 on a 1,000-byte file, fileEnd is 1,200, so it is the -1 read
				// after the last byte that stops the loop.
				while (fileOffsetLong < fileEnd) {
					binaryRead = fileChannel.read(buf, fileOffsetLong);
					if (binaryRead == -1) {
						break;
					} else {
						buf.flip(); // changes the mode of the ByteBuffer from write (fill) to read (drain)
						os.write(buf.array(), 0, binaryRead);
						buf.clear();
					}

					fileOffsetLong += binaryRead;
				}
			}

		} catch (Exception ex) {
			// Exceptions without a message, such as a bare NullPointerException, get a fixed
			// fallback text in the error header.
			if (ex.getMessage() != null) {
				response.setHeader("error", ex.getMessage());
				logger.info(ex.getMessage());
			} else
				response.setHeader("error", "unknow error");
			logger.error("", ex);
		} finally {
			// All three closes share one try block, so an IOException on one close skips the ones
			// after it and is only logged.
			try {
				if (fileIS != null)
					fileIS.close();
				if (fileChannel != null)
					fileChannel.close();
				if (os != null)
					os.close();
			} catch (IOException ioe) {
				logger.error("", ioe);
			}
		}
	}

	/**
	 * Returns null for a null extension and application/unknown for any extension missing from the
	 * table; the table is built on first use.
	 */
	public static String getContentType(String extension) {
		if (extension == null) {
			return null;
		}

		if (fileExts == null) {
			loadContentTypes();
		}
		String contentType = (String) fileExts.get(extension);
		if (contentType == null) {
			contentType = "application/unknown";
		}
		return contentType;
	}

	/**
	 * Replaces the whole table on each call, and zip is the only extension it maps.
	 */
	public static void loadContentTypes(){
		fileExts = new Hashtable();
		fileExts.put("zip", "application/zip");
	}

	/**
	 * long 값을 값 손실 없이 int로 변환함
	 */
	public static int safeLongToInt(long l) {
		// For example, 3,000,000,000 is above Integer.MAX_VALUE and throws
		// IllegalArgumentException, while 42 is returned unchanged.
		if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE)
			throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
		return (int) l;
	}

}
