/*
 * Sends a file stored under the UPLOAD_HOME folder, named by the "filepath" request parameter.
 * doGet delegates to doPost. doPost takes the last path segment as the client-facing name and sets
 * Content-Disposition from the "download" flag. It picks the content type from that name's
 * extension through getContentType and the fileExts table. resolveInBase then requires the
 * canonical target to sit inside UPLOAD_HOME before the bytes are copied. Any exception leads to a
 * 404 when the response is not yet committed, followed by a log entry.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class FileCommonLoaderServlet extends HttpServlet {

	
	private static final long serialVersionUID = 8650327078485622670L;
	private Logger logger = LoggingManagerV2.getLogger(FileCommonLoaderServlet.class);
	
	// File extension -> MIME type
	private static final Hashtable<String, String> fileExts = new Hashtable<String, String>();
	static
	{
		fileExts.put("dwg", "application/acad");
		fileExts.put("ccad", "application/clariscad");
		fileExts.put("dxf", "application/dxf");
		fileExts.put("mdb", "application/msaccess");
		fileExts.put("doc", "application/msword");
		fileExts.put("bin", "application/octet-stream");
		fileExts.put("pdf", "application/pdf");
		fileExts.put("ai", "application/postscript");
		fileExts.put("ps", "application/postscript");
		fileExts.put("eps", "application/postscript");
		fileExts.put("rtf", "application/rtf");
		fileExts.put("xls", "application/vnd.ms-excel");
		fileExts.put("ppt", "application/vnd.ms-powerpoint");
		fileExts.put("cdf", "application/x-cdf");
		fileExts.put("csh", "application/x-csh");
		fileExts.put("dvi", "application/x-dvi");
		fileExts.put("js", "application/x-javascript");
		fileExts.put("latex", "application/x-latex");
		fileExts.put("mif", "application/x-mif");
		// This second put for "xls" replaces the earlier value, so lookups return
		// application/x-msexcel.
		fileExts.put("xls", "application/x-msexcel");
		fileExts.put("tcl", "application/x-tcl");
		fileExts.put("tex", "application/x-tex");
		fileExts.put("texinfo", "application/x-texinfo");
		fileExts.put("texi", "application/x-texinfo");
		fileExts.put("t", "application/x-troff");
		fileExts.put("tr", "application/x-troff");
		fileExts.put("roff", "application/x-troff");
		fileExts.put("man", "application/x-troff-man");
		fileExts.put("me", "application/x-troff-me");
		fileExts.put("ms", "application/x-troff-ms");
		fileExts.put("src", "application/x-wais-source");
		fileExts.put("zip", "application/zip");
		fileExts.put("au", "audio/basic");
		fileExts.put("snd", "audio/basic");
		fileExts.put("aif", "audio/x-aiff");
		fileExts.put("aiff", "audio/x-aiff");
		fileExts.put("aifc", "audio/x-aiff");
		fileExts.put("wav", "audio/x-wav");
		fileExts.put("gif", "image/gif");
		fileExts.put("ief", "image/ief");
		fileExts.put("jpeg", "image/jpeg");
		fileExts.put("jpg", "image/jpeg");
		fileExts.put("jpe", "image/jpeg");
		fileExts.put("tiff", "image/tiff");
		fileExts.put("tif", "image/tiff");
		fileExts.put("ras", "image/x-cmu-raster");
		fileExts.put("pnm", "image/x-portable-anymap");
		fileExts.put("pbm", "image/x-portable-bitmap");
		fileExts.put("pgm", "image/x-portable-graymap");
		fileExts.put("ppm", "image/x-portable-pixmap");
		fileExts.put("rgb", "image/x-rgb");
		fileExts.put("xbm", "image/x-xbitmap");
		fileExts.put("xpm", "image/x-xpixmap");
		fileExts.put("xwd", "image/x-xwindowdump");
		fileExts.put("gzip", "multipart/x-gzip");
		fileExts.put("css", "text/css");
		fileExts.put("html", "text/html");
		fileExts.put("htm", "text/html");
		fileExts.put("txt", "text/plain");
		fileExts.put("rtx", "text/richtext");
		fileExts.put("tsv", "text/tab-separated-values");
		fileExts.put("xml", "text/xml");
		fileExts.put("etx", "text/x-setext");
		fileExts.put("xsl", "text/xsl");
		fileExts.put("mpeg", "video/mpeg");
		fileExts.put("mpg", "video/mpeg");
		fileExts.put("mpe", "video/mpeg");
		fileExts.put("qt", "video/quicktime");
		fileExts.put("mov", "video/quicktime");
		fileExts.put("avi", "video/x-msvideo");
		fileExts.put("movie", "video/x-sgi-movie");
	  }
	
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		String filepath = null;
		String fullpath = null;
		String download = null;
		String topPath = null;
		ServletOutputStream os  = null;
		RandomAccessFile m_file = null;
		
		try {
			
			// A missing filepath is null, so the lastIndexOf call below throws. The outer catch
			// then turns that into a 404.
			filepath = request.getParameter("filepath");
			
			try {
				// If the lookup fails, topPath stays null. The path then becomes
				// "null/<filepath>", and new File(null) in resolveInBase throws, which also ends
				// in a 404.
				topPath = CommonConfig.get("UPLOAD_HOME");
			} catch (Exception ex1) {
				logger.error(ex1);
			}
			
			download = request.getParameter("download");
			
			// Whichever separator occurs last wins, so both slash styles work. For example,
			// "a/b\c.pdf" gives indexes 1 and 3 and the name "c.pdf". With no separator, both
			// indexes are -1 and the whole string is used.
			int idxSlash = filepath.lastIndexOf("/");
			int idxSlash2 = filepath.lastIndexOf("\\");
			
			if(idxSlash < idxSlash2) {
				idxSlash = idxSlash2;
			}
			String realname = filepath.substring(idxSlash + 1,filepath.length());
			
			// "B" sends only a filename, while "D" marks the reply as an attachment. Any other
			// value, or none, sends no Content-Disposition header.
			if(download != null) {
				if (download.equals("B")) {
					response.setHeader("Content-Disposition", "filename=" + realname + ";");
				}else if(download.equals("D")){
					response.setHeader("Content-Disposition", "attachment; filename="+ realname + ";");
				}
			}
			
			String iegbn = request.getHeader("user-agent");
			if (iegbn != null && iegbn.indexOf("MSIE 5.5") != -1) {
				response.setHeader("Content-Type", "doesn/matter; charset=UTF-8");
			}
			else {
				response.setHeader("Content-Type", "application/octet-stream; charset=UTF-8");
			}
			
			// Requiring dotIdx > 0 means a name that starts with a dot gets no extension. So
			// ".profile" is served as application/unknown, while "report.pdf" maps to
			// application/pdf.
			int dotIdx = realname.lastIndexOf(".");
			if(dotIdx > 0) {
				String extension = realname.substring(dotIdx + 1, realname.length());
				String contentType = getContentType(extension);
				response.setContentType(contentType);
			}
			else {
				response.setContentType("application/unknown");
			}
			
			os= response.getOutputStream();
			
			fullpath = topPath + "/" + filepath;
			File file = SecurityUtils.getSafeFile(fullpath);
			if(!file.exists())
				fullpath = topPath+ "/"+filepath;
	
			File target = resolveInBase(topPath, fullpath);
			m_file = new RandomAccessFile (target, "r");
			int binaryRead;
			// RandomAccessFile.read() returns one byte per call, as 0 to 255, and -1 at end of
			// file, so bytes are copied one at a time.
			while((binaryRead = m_file.read()) != -1) {
			    os.write(binaryRead);
			}
			os.close();
			m_file.close();

		} catch (Exception e) {
	        String message = e.getMessage();
			// Once bytes have been flushed, the status can no longer change. In that case the
			// error is only logged and the streams are closed.
			if(!response.isCommitted())
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			if(os!=null)
				os.close();
			if(m_file!=null)
				m_file.close();
			
			logger.error(message);
		}
	}
	
	/**
	 * Both paths are made canonical, which resolves "." and ".." segments and symbolic links
	 * before comparing. Appending a separator to the base keeps a sibling folder from passing.
	 * With base "/srv/up", the target "/srv/up2/x" fails, and so does "/srv/up/../etc/x", which
	 * resolves to "/srv/etc/x". The base folder itself fails too, because "/srv/up" does not start
	 * with "/srv/up/".
	 */
	private static File resolveInBase(String basePath, String fullPath) throws IOException {
		String base = new File(basePath).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		File target = new File(fullPath).getCanonicalFile();
		if (!target.getPath().startsWith(prefix)) {
			throw new IOException("Invalid file path");
		}
		return target;
	}
	
	/**
	 * A null extension returns null. Lookup is case-sensitive against the lowercase keys, so "PDF"
	 * finds no entry. Any unmatched extension falls back to "application/unknown".
	 */
	public static String getContentType(String extension) {
		
		if(extension == null) {
			return null;
		}
		
		String contentType = fileExts.get(extension);
		
		if(contentType == null) {
			contentType = "application/unknown";
		}
		return contentType;
	}

    
}
