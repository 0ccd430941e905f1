/*
 * Serves installer files and layout content to clients over HTTP, with the action chosen by the
 * "cmd" request parameter. doGet sets the request encoding and hands off to doPost, which holds
 * every branch. Download commands copy a file to the response body through NIO channels with a
 * 4096-byte direct buffer. Each matching "length" command writes no body and instead reports the
 * file's size in bytes in a "FileSize" response header. Failures are reported with the
 * non-standard HTTP status 600 and a message. "ffmpeg", "ffmpeglength", "preview" and
 * "previewlength" are matched case-sensitively, and the remaining commands ignore case.
 */
package com.samsung.magicinfo.protocol.file;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;

public class FFmpegDownloadServlet extends HttpServlet {
	
	private static final long serialVersionUID = -3161866407287043158L;
	private Logger logger = LoggingManagerV2.getLogger(FFmpegDownloadServlet.class);
	
	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		// The encoding must be set before the first getParameter call, because parameters are
		// decoded only once, when they are first parsed.
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html; charset=UTF-8");
		
		doPost(req, res);
	}

	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		
		res.setContentType("text/html; charset=UTF-8");
		
		String cmd = "";
		// An empty cmd falls into the first branch, so a bare request downloads ffmpeg.exe. A cmd
		// that matches no branch leaves the response with no body.
		cmd = StrUtils.nvl(req.getParameter("cmd")).equals("") ? "" : req.getParameter("cmd");

		// No command (or "ffmpeg") streams the ffmpeg executable
		if (cmd.equals("ffmpeg") || cmd.equals("")) {
			InputStream in = null;
			OutputStream out = null;
			ReadableByteChannel inChannel = null;
			WritableByteChannel outChannel = null;
			
			try {
				String ffmpegPath;
				ffmpegPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar) + File.separatorChar + "ffmpeg.exe";
				
				in = new FileInputStream(SecurityUtils.directoryTraversalChecker(ffmpegPath, null));
				inChannel = Channels.newChannel(in);
				out = res.getOutputStream();
				outChannel = Channels.newChannel(out);
				ByteBuffer buf = ByteBuffer.allocateDirect(4096);
				// Each read fills the buffer. flip() sets the limit to the bytes just read and the
				// position to 0, so write sends exactly those bytes, and clear() readies the
				// buffer for the next read. The loop ends only when read returns -1 at end of
				// file.
				while(true) {
					int ret = inChannel.read(buf);
					if (ret == -1) {
						break;
					}
					buf.flip();
					outChannel.write(buf);
					buf.clear();
				}
			}catch (Exception e) {
				// The exception text becomes the message of a status 600 error.
				res.sendError(600, e.toString());
			}finally {
				try {
					if(in!=null)
						in.close();
					if(out!=null)
						out.close();
					if(inChannel!=null)
						inChannel.close();
					if(outChannel!=null )
						outChannel.close();
				}catch (IOException ioe) {
					logger.error("", ioe);
				}
			}
		}
		else if(cmd.equals("ffmpeglength")) {
			try {
				String previwerPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);
				File previewFile = SecurityUtils.getSafeFile(previwerPath + File.separatorChar + "ffmpeg.exe");
				if(!(previewFile.exists() && previewFile.isFile()))
				{
					res.sendError(600, "File doesn't exist");
				}
				// The size is sent as a decimal byte count, for example "FileSize: 1048576" for a
				// 1 MiB file.
				res.setHeader("FileSize", String.valueOf(previewFile.length()));
			} catch (Exception e) {
				res.sendError(600, "File doesn't exist");
			}
		}
		else if(cmd.equals("preview")) {
			InputStream in = null;
			ReadableByteChannel inChannel = null;

			try {

				// The preview package lives in the same uploader folder as ffmpeg.exe and is
				// streamed the same way.
				String previewPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar) + File.separatorChar + "MpPreview.zip";
				in = new FileInputStream(SecurityUtils.directoryTraversalChecker(previewPath, null));
				inChannel = Channels.newChannel(in);
				OutputStream out = res.getOutputStream();
				WritableByteChannel outChannel = Channels.newChannel(out);
				ByteBuffer buf = ByteBuffer.allocateDirect(4096);
				while(true) {
					int ret = inChannel.read(buf);
					if (ret == -1) break;
					buf.flip();
					outChannel.write(buf);
					buf.clear();
				}
			} catch (Exception e) {
				res.sendError(600, e.toString());
			}finally{
				if(in!=null)
					in.close();
				if(inChannel!=null)
					inChannel.close();
			}
		} else if(cmd.equals("previewlength")) {
			try {
				String previwerPath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);

				File previewFile = SecurityUtils.getSafeFile(previwerPath + File.separatorChar + "MpPreview.zip");
				
				if(!(previewFile.exists() && previewFile.isFile()))
				{
					res.sendError(600, "File doesn't exist");
				}
				res.setHeader("FileSize", String.valueOf(previewFile.length()));
			} catch (Exception e) {
				res.sendError(600, "File doesn't exist");
			}
		} else if( cmd.equalsIgnoreCase("FileDownLoad")){
			InputStream in = null;
			
			try {

				String fileName = StrUtils.nvl(req.getParameter("fileName")).equals("") ? "" : req.getParameter("fileName");
				// The client-supplied name is checked on its own, together with the caller's
				// address, before it is joined to the folder. The joined path is then checked
				// again below.
				fileName = SecurityUtils.directoryTraversalChecker(fileName, req.getRemoteAddr());
				String filePath = CommonConfig.get("uploader_path").replace('/', File.separatorChar) + File.separatorChar + fileName;
				in = new FileInputStream(SecurityUtils.directoryTraversalChecker(filePath, null));
				ReadableByteChannel inChannel = Channels.newChannel(in);
				OutputStream out = res.getOutputStream();
				WritableByteChannel outChannel = Channels.newChannel(out);
				ByteBuffer buf = ByteBuffer.allocateDirect(4096);
				while(true){
					int ret = inChannel.read(buf);
					if (ret == -1) break;
					buf.flip();
					outChannel.write(buf);
					buf.clear();
				}
				
			} catch (Exception e) {
				res.sendError(600, e.toString());
			}finally{
				try {	
					if(in!=null)
						in.close();
				}catch (IOException ioe) {
					logger.error("", ioe);
				}
			}
		} else if( cmd.equalsIgnoreCase("FileLength")){
			try {
				String fileName = StrUtils.nvl(req.getParameter("fileName")).equals("") ? "" : req.getParameter("fileName");
				fileName = SecurityUtils.directoryTraversalChecker(fileName, req.getRemoteAddr());
				String filePath = CommonConfig.get("uploader_path").replace('/', File.separatorChar);
				
				File previewFile = SecurityUtils.getSafeFile(filePath + File.separatorChar + fileName);
				if(!(previewFile.exists() && previewFile.isFile()))
				{
					res.sendError(600, "File doesn't exist");
				}
				res.setHeader("FileSize", String.valueOf(previewFile.length()));
			} catch (Exception e) {
				res.sendError(600, "File doesn't exist");
			}
		} else if( cmd.equalsIgnoreCase("LayoutAuthorFileDownload")){
			InputStream in = null;
			ReadableByteChannel inChannel = null;
			OutputStream out = null;
			WritableByteChannel outChannel = null;
			
			try {

				String fileName = StrUtils.nvl(req.getParameter("fileName")).equals("") ? "" : req.getParameter("fileName");
				// Decoding happens before the traversal check, so the check sees the decoded name.
				// For example, "my%20layout.vwl" becomes "my layout.vwl", and a '+' becomes a
				// space.
				fileName = URLDecoder.decode(fileName,"UTF-8");
				String fileId   = StrUtils.nvl(req.getParameter("fileId")).equals("") ? "" : req.getParameter("fileId");
				
				fileName = SecurityUtils.directoryTraversalChecker(fileName, req.getRemoteAddr());
				// The extension is the text after the last dot, so "a.b.MDD" gives "MDD". A name
				// with no dot gives index -1, and the whole name is treated as the extension.
				int index = fileName.lastIndexOf(".");
				String extension = fileName.substring(index+1);
				String filePath = "";	
				
				String ContentView = StrUtils.nvl(req.getParameter("ContentView")).equals("") ? "" : req.getParameter("ContentView");
				 
				// MDD files are read from CONTENTS_HOME/<extension>/<fileName>, and the folder
				// name keeps the request's case. For example, "x.mdd" maps to
				// CONTENTS_HOME/mdd/x.mdd.
				if(extension.equalsIgnoreCase("MDD")) {
					filePath =   CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + extension + File.separator + fileName;
				}else if(extension.equalsIgnoreCase("VWL")) {
					 
					// A non-empty ContentView selects the content store,
					// CONTENTS_HOME/CONTENTS_DIR/<fileId>/<fileName>. Otherwise the file is taken
					// from VWT_HOME/<fileId>/<fileName>. Extensions other than MDD and VWL leave
					// filePath as the empty string.
					if(!ContentView.equals("")){
						filePath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)  + File.separator + CommonConfig.get("CONTENTS_DIR") + File.separator + fileId + File.separator + fileName;
					}else {
						filePath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) +  File.separator + fileId + File.separator + fileName;  	
					}
				}

				in = new FileInputStream(SecurityUtils.directoryTraversalChecker(filePath,null));
				inChannel = Channels.newChannel(in);
				out = res.getOutputStream();
				outChannel = Channels.newChannel(out);
				ByteBuffer buf = ByteBuffer.allocateDirect(4096);
				while(true){
					int ret = inChannel.read(buf);
					if (ret == -1) break;
					buf.flip();
					outChannel.write(buf);
					buf.clear();
				}
				
			} catch (Exception e) {
				res.sendError(600, e.toString());
			}finally{
				// Each close has its own try block. If the failure came before a resource was
				// assigned, its null close throws and is swallowed, and the remaining closes still
				// run.
				try {	
					in.close();
				} catch (Exception e1) {
				}
				try {
					inChannel.close();
				} catch (Exception e1) {
				}
				try {
					out.close();
				} catch (Exception e1) {
				}
				try {
					outChannel.close();
				} catch (Exception e1) {
				}
			}
		} else if( cmd.equalsIgnoreCase("LayoutAuthorFileLength")){
			try {
				String fileName = StrUtils.nvl(req.getParameter("fileName")).equals("") ? "" : req.getParameter("fileName");
				fileName = URLDecoder.decode(fileName,"UTF-8");
				String fileId   = StrUtils.nvl(req.getParameter("fileId")).equals("") ? "" : req.getParameter("fileId");
				String ContentView = StrUtils.nvl(req.getParameter("ContentView")).equals("") ? "" : req.getParameter("ContentView");
				// Path selection repeats the LayoutAuthorFileDownload rules exactly, so a length
				// reply always describes the same file that the download branch would send.
				fileName = SecurityUtils.directoryTraversalChecker(fileName, req.getRemoteAddr());
				int index = fileName.lastIndexOf(".");
				String extension = fileName.substring(index+1);
				String filePath = "";
				
				if(extension.equalsIgnoreCase("MDD")) {
					filePath =   CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separator + extension + File.separator + fileName;
				}else if(extension.equalsIgnoreCase("VWL")) {
					if(!ContentView.equals("")){
						filePath = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)  + File.separator + CommonConfig.get("CONTENTS_DIR") + File.separator + fileId + File.separator + fileName;
					}else {
						filePath = CommonConfig.get("VWT_HOME").replace('/', File.separatorChar) +  File.separator + fileId + File.separator + fileName;  	
					}
				}
				
				File file = SecurityUtils.getSafeFile(filePath);
				if(!(file.exists() && file.isFile())){
					res.sendError(600, "File doesn't exist");
				}
				res.setHeader("FileSize",String.valueOf(file.length()));
			
			} catch (Exception e) {
				res.sendError(600, "File doesn't exist");
			}
		}
	}
}
