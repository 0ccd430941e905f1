/*
 * Accepts multipart content uploads over HTTP, with GET handed to the POST handler, and turns each
 * uploaded file into stored files and content records. The handler reads the request parameters
 * and the session user, checks access when a content id is given, resolves the organization root
 * id and the storage folders, and then parses the multipart body. A "SAPP" upload must carry a
 * .wgt file and an SSSP_CONFIG.XML file, which become one web content. An "HTML" zip also becomes
 * web content. Every other supported file is hashed, matched against stored files by name, size
 * and hash, and saved either as a new content or as a new version of the given content, with
 * thumbnails and, for new versions, refreshed playlists and triggers. Each outcome is added to one
 * JSON array, which is written once in the finally block.
 */
package com.samsung.magicinfo.protocol.http;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.CMSExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Servlet that handles content file uploads.
 */
public class ContentFileUploadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private Logger logger = LoggingManagerV2.getLogger(ContentFileUploadServlet.class);

	/**
	 * Whitelist of lower-case extensions checked by supportContentType. The lookup lower-cases the
	 * extension first, so "JPG" matches "jpg", but an entry added here in upper case could never
	 * match. Passing this list is needed but not enough: outside the SAPP path, a media type must
	 * also be found for the extension or given as contentType.
	 */
	private static List<String> fexts = Arrays.asList("gif", "jpeg", "jpg", "png", "swf", "bmp",
			"asf", "avi", "mpeg", "mpg", "ts", "trp", "m2v", "m2p", "mp4", "m1v", "m4v", "m4t",
			"vob", "m2t", "tsp", "mov", "asx", "wmv", "tp", "doc", "docx", "ppt", "pptx", "xls",
			"xlsx", "htm", "html", "pps", "ppsx", "pdf", "mp3", "ogg", "wav", "wma", "mp2", "ac3", "pcm", "lpcm",
			"flv", "wmf", "emf", "tif", "tiff", "mid", "mkv", "ra", "rm", "ram", "rmvb", "3gp", "svi", "m2ts", "divx", "mts", "vro", "zip", "xml", "wgt");

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The encoding must be set before any parameter is read, or it has no effect on how those
		// parameters are decoded. The GET request is then handled exactly as a POST, so a GET
		// without a multipart body ends with the 602 error.
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		doPost(request, response);
	}

	/**
	 * The order of early exits matters because none of them has written a body yet. The checks run
	 * as access check, then root id lookup, then multipart check, then config lookup. After
	 * getWriter is called, every outcome is reported as JSON entries rather than as an HTTP error
	 * status.
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		UserInfo uInfo = UserInfoImpl.getInstance();
		// Stays 0 only until getRootId succeeds. If the lookup throws, the request ends with 404
		// before the value is ever used.
		long orgCreatorId = 0;
		
		String groupId = request.getParameter("groupId");
		// The user id comes from the session, not from the request. It feeds the root id lookup,
		// the approval check, every creator field and the JSON error log.
		String userId = (String) request.getSession().getAttribute("userId");
		String updatedContentId = request.getParameter("contentId");		
		String contentType = request.getParameter("contentType");
		String webContentName = request.getParameter("webContentName");
		
		if( webContentName != null ) {
			// getParameter has already decoded the form encoding, and this decodes the value once
			// more. URLDecoder turns "+" into a space and "%20" into a space. For example,
			// "My+Page" becomes "My Page".
			webContentName = URLDecoder.decode(webContentName, "UTF-8");
		}
		String startPage = request.getParameter("startPage");
		String refreshInterval = request.getParameter("refreshInterval");
		String mode = request.getParameter("mode");
		
		
		boolean contentUpdate = false;
		// Only a non-empty contentId switches to update mode. An empty string is treated the same
		// as an absent one, so a new content is created.
		if(updatedContentId != null && !updatedContentId.equals("")) {
			contentUpdate = true;
			// a new version only for a content the caller may reach, as the content upload of the REST API checks it
			try {
				// Any exception from the authority check, whatever its cause, is answered with 403
				// and nothing else is done. The check runs before the multipart body is parsed, so
				// a refused update never writes a file.
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, updatedContentId);
			} catch (Exception e) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "Access Denied");
				return;
			}
		}
		
		try {
			// The root id fills org_creator_id on every content created or versioned here, and it
			// also serves as the fallback group. A SQLException is reported as 404.
			orgCreatorId = cmsDao.getRootId(userId);
		} catch (SQLException e1) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "NOT FOUND");
			return;
		}
		
		// Four spellings mean "no group": null, empty, "0" and the literal text "null". For
		// example, groupId="null" with root id 57 stores new content in group "57". Any other
		// value is later parsed with Long.valueOf, so a non-numeric value fails there and produces
		// the JSON error entry.
		if (groupId == null || groupId.equals("") || groupId.equals("0") || groupId.equals("null")) {
			groupId = String.valueOf(orgCreatorId);
		}
		 			
		if (!ServletFileUpload.isMultipartContent(request)) {
			// 602 is not a standard HTTP status. The code and its message come from
			// CMSExceptionCode.APP602, so callers must expect it as the reply to a non-multipart
			// request.
			response.sendError(602, CMSExceptionCode.APP602[2]);
			return;
		}

		String CONTENTS_HOME = null;
		String THUMBNAIL_HOME = null;
		try {
			// Forward slashes in the configured paths are turned into the platform separator.
			// Uploads go into a "contents_home" subfolder. For example, "C:/data" on Windows
			// becomes "C:\data\contents_home". A missing key raises ConfigException and is
			// answered with 404.
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar)+ File.separatorChar+"contents_home";
			THUMBNAIL_HOME = CommonConfig.get("THUMBNAIL_HOME").replace('/', File.separatorChar);
		} catch (ConfigException e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "NOT FOUND");
			return;
		}

		// save contents file in CONTENTS_HOME
		File cmsHome = SecurityUtils.getSafeFile(CONTENTS_HOME);
		// mkdir creates only the last folder, so the configured CONTENTS_HOME parent must already
		// exist. Its return value is not checked, and a failure only shows up later when a file is
		// written.
		if (!cmsHome.exists()) {
			cmsHome.mkdir();
		}

		// The factory runs with its default settings. Parts are held in memory or in temporary
		// files until item.write copies them to their final place.
		ServletFileUpload uploadHandler = new ServletFileUpload(new DiskFileItemFactory());

		// From here on, every outcome is reported in the JSON body with the normal status. The
		// writer is obtained once and closed in the finally block.
		PrintWriter writer = response.getWriter();
		response.setContentType("application/json");

		JSONArray json = new JSONArray();

		ContentCodeInfo codeDao = ContentCodeInfoImpl.getInstance();
		FileManager fileManager = FileManagerImpl.getInstance();

		// varialbe for duplicated contents
		boolean bExistFile = false;
		boolean bMustAddContent = false;

		// unsupported content file list
		List<String> doNotSupportContentList = new ArrayList<String>();
		
		// Content Approval
		boolean contentsApprovalEnable = false;		
		
		// Approval stays off on any failure here, including a missing CONTENTS_APPROVAL_ENABLE
		// key. In that case unboxing the null Boolean throws NullPointerException, which is
		// swallowed, and new content is then stored as APPROVED.
		try{
			long orgId = uInfo.getRootGroupIdByUserId(userId);
			ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
			Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);
			contentsApprovalEnable = (Boolean)infoMap.get("CONTENTS_APPROVAL_ENABLE");
		}catch(Exception e){}
		
		try {
			// The parsed list is walked twice. The first pass only looks for categoryId, so the
			// category is known before any file is processed, whatever the order of the form
			// fields.
			List<FileItem> items = uploadHandler.parseRequest(request);
			String categoryId = null;
			for (FileItem item : items) {
				// Locks the shared servlet instance, so item handling from concurrent requests to
				// this servlet runs one item at a time.
				synchronized (this) {
					if (item.isFormField()) {
				        // A blank categoryId is ignored. If several are sent, the last non-blank
				        // value wins.
				        if (item.getFieldName().equals("categoryId") && item.getString() != null && !item.getString().equals("")) {
				        	categoryId = item.getString();
				        }
					}			
				}
			}
			
			// sapp upload
			if("SAPP".equalsIgnoreCase(contentType)) {
				File wgtFile = null;
				File configFile = null;
				String wgtFileID = null;
				String configFileID = null;
				String contentId = null;
				
				// Counts the files that were saved. The web content is created only when the count
				// reaches 2, which means one .wgt file and one config file were both saved.
				int success = 0;
				Map data = new HashMap();				
				String status = null;
				String message = null;
				
				for( FileItem item : items ) {
					synchronized (this) {
						if (!item.isFormField()) {
							String fileName = item.getName();
							// Everything after the last dot is the extension, and everything
							// before it is the name. For example, "app.wgt" gives "wgt" and "app".
							// A name with no dot makes lastIndexOf return -1, so the substring
							// call throws and the request ends in the outer catch.
							String fext = fileName.substring(fileName.lastIndexOf(".") + 1,fileName.length());
							String contentName = fileName.substring(0, fileName.lastIndexOf("."));
							String mediaType = null;
							// The config file is matched by its whole name, ignoring case. Any
							// other file is skipped without being listed as unsupported.
							if (fext.equalsIgnoreCase("wgt") || fileName.toUpperCase().equals("SSSP_CONFIG.XML")) {
								mediaType = contentType;
								// a format that we do not support
								if (mediaType == null || mediaType.equals("") || !(supportContentType(fext))) {
									doNotSupportContentList.add(fileName);
									break;
								}
								
								long fileSize = item.getSize();
								// Each file gets its own upper-case UUID folder under
								// CONTENTS_HOME. Two uploads with the same file name therefore
								// never overwrite each other.
								String fileID = UUID.randomUUID().toString().toUpperCase();
								
								// The joined path is passed through directoryTraversalChecker
								// before use, so a part name that escapes the folder is not
								// written as given. The per-file folder must exist before
								// item.write.
								File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
								file.getParentFile().mkdir();
								item.write(file);
								// Compares the size the part reported with the bytes actually
								// written. On a mismatch the file and its folder are removed and
								// the exception ends the whole request through the outer catch.
								if (fileSize != file.length()) {
									file.delete();
									file.getParentFile().delete();
									throw new Exception("Uploaded file size is differ with original file size. Delete upload file and folder." + fileName);
								}

								String thumbnailFileId = null;
								if (fext.equalsIgnoreCase("wgt")) {
									wgtFile = file;
									wgtFileID = fileID;
									success += 1;
								} 
								else if (fileName.toUpperCase().equals("SSSP_CONFIG.XML")) {
									configFile = file;
									configFileID = fileID;
									success += 1;
								}
							}							
						}
					}
				}

				// data carries the refresh interval, the .wgt size, the config file path and the
				// config file's folder id. createWebContent reads these together with the .wgt
				// path and folder id.
				if (success == 2) {
					try {
						data.put("refreshInterval", refreshInterval);
						data.put("fileSize", wgtFile.length());
						data.put("configFilePath", configFile.getPath());
						data.put("configFileTempField2", configFileID);
						
						// An "update" mode, checked ignoring case, is passed on as "UPDATE". Any
						// other mode value leaves the key out.
						if(mode != null && mode.equalsIgnoreCase("update")) {
							data.put("mode", "UPDATE");
						}
						
						if( contentUpdate) {
							contentId = updatedContentId;
						}
						else {
							contentId = java.util.UUID.randomUUID().toString().toUpperCase();
						}
						
							
						// A return code of 1 counts as success and any other code as failure. If
						// the call throws, status stays null, and org.json drops a null value, so
						// that entry then has no status key.
						int code = ContentUtils.createWebContent(userId, "", (float) 0.0, wgtFile.getPath(), data, contentType, contentId, webContentName, wgtFileID);
						if (code != 1) {
							status = "fail";
						
						} else {
							status = "success";
						}
						
					} 
					catch (Exception e) {
						logger.error("", e);
					}
					
					JSONObject jsono = new JSONObject();
					jsono.put("name", webContentName);
					jsono.put("size", wgtFile.length());
					jsono.put("status", status);
					json.put(jsono);
				}
				else {
					JSONObject jsono = new JSONObject();
					jsono.put("status", "fail to upload sssp content");
					json.put(jsono);
				}
				
				// Removes both temporary files and their UUID folders after the web content was
				// built from them. File.delete on a folder succeeds only once the folder is empty,
				// which is why each file is deleted before its parent.
				try {
					if (wgtFile.exists()) {
						wgtFile.delete();
						File parentFile = wgtFile.getParentFile();
						parentFile.delete();
					}
					if (configFile.exists()) {
						configFile.delete();
						File parentFile = configFile.getParentFile();
						parentFile.delete();
					}
					logger.info("[MagicInfo_UploadSAppContent] delete temp Folder");
				}
				catch(Exception e) {
					logger.error("[MagicInfo_UploadSAppContent] fail to delete temp Folder", e);
				}
			}
			else {
				for (FileItem item : items) {
					synchronized (this) {
						if (!item.isFormField()) {
							String fileName = item.getName();
							// Splits the name the same way as the SAPP path. For example,
							// "clip.final.MP4" gives extension "MP4" and name "clip.final".
							String fext = fileName.substring(fileName.lastIndexOf(".") + 1,fileName.length());
							String contentName = fileName.substring(0, fileName.lastIndexOf("."));
							String mediaType = null;
							// HTML and the author media types are taken from the request as given.
							// Every other upload gets its media type from a lookup on the
							// upper-cased extension.
							if (contentType != null && (contentType.equals("HTML") || ContentConstants.getMediaTypeForAuthor().contains(contentType))) {
								mediaType = contentType;
							}
							else {
								mediaType =  StrUtils.nvl(codeDao.getMediaTypeByFileType(fext.toUpperCase()));
							}
							
							// a format that we do not support
							if (mediaType == null || mediaType.equals("") || !(supportContentType(fext))) {
								doNotSupportContentList.add(fileName);
								continue;
							}
							
							long fileSize = item.getSize();
							String fileID = java.util.UUID.randomUUID().toString().toUpperCase();							
							String contentId = null;
							// In update mode every file in the request targets the same content
							// id, so each accepted file adds another version of that content.
							if( contentUpdate) {
								contentId = updatedContentId;
							}
							else {
								contentId = java.util.UUID.randomUUID().toString().toUpperCase();
							}	
								
							File file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + fileID + File.separator + fileName, null));
							file.getParentFile().mkdir();
							item.write(file);
							if (fileSize != file.length()) {
								file.delete();
								file.getParentFile().delete();
								throw new Exception("Uploaded file size is differ with original file size. Delete upload file and folder." + fileName);
							}
							
							String thumbnailFileId = null;
							// Only a zip is built into web content on the HTML path. The zip and
							// its UUID folder are removed after createWebContent, whatever the
							// result.
							if( contentType != null && !contentType.isEmpty() && contentType.equals("HTML") ) {
								String status = null;
								String message = null;
								
								if( fext.equalsIgnoreCase("zip") ) {
									try {
										Map data = new HashMap();	
										
										data.put("startPage", startPage);									
										data.put("refreshInterval", refreshInterval);
										data.put("fileSize", fileSize);
										
										if(mode != null && mode.equalsIgnoreCase("update")) {
											data.put("mode", "UPDATE");
										}
											
										int code = ContentUtils.createWebContent(userId, "", (float) 0.0, file.getPath(), data, contentType, contentId, webContentName, fileID);
										
										// A return code of 1 counts as success, as on the SAPP
										// path. The JSON entry reports the original part name and
										// size.
										if (code != 1) {
											status = "fail";
										
										} else {
											status = "success";
										}
										
										try {
											file.delete();
											File parentFile = file.getParentFile();
											parentFile.delete();
											logger.info("[MagicInfo_UploadHtmlContent] delete temp Folder");
										}
										catch(Exception e) {
											logger.error("[MagicInfo_UploadHtmlContent] fail to delete temp Folder", e);
										}
									} 
									catch (Exception e) {
										logger.error("", e);
									}
									
									JSONObject jsono = new JSONObject();
									jsono.put("name", item.getName());
									jsono.put("size", item.getSize());
									jsono.put("status", status);
									json.put(jsono);
								}
								
							}
							else {
							
								// This hash, together with the file name and size, is the key used
								// to detect a file that is already stored. Both the update path
								// and the new-content path use it.
								String hashId = FileUtils.getHash(file);	
								
								String strmUrl = null;
								
								if( contentUpdate ) {
									// Collects the file records inserted for this version, that is
									// the main file and the thumbnail. It is attached to the
									// content only when a new thumbnail record is added.
									List fileListToSave = new ArrayList();	
									boolean createThumbnail = true;
																			
									//CHECK FILE EXIST
									bExistFile = false;
									if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
										bExistFile = true;
									}
									
									// For a stream content, the uploaded file's text is read as
									// the stream URL. If reading fails, the error is logged,
									// strmUrl stays null and the URL setting is skipped later.
									if( mediaType.equalsIgnoreCase("STRM") ) {
										BufferedReader br = null;		 
										try {
											char[] c = new char[(int)file.length()];
								 
											br = new BufferedReader(new FileReader(file));							 
											br.read(c);							
											strmUrl = new String(c);
										} 
										catch (FileNotFoundException e) {
											logger.error("",e);
										} 
										catch (Exception e) {
											logger.error("",e);
										}
										finally {		 
											try {
												br.close();
											} 
											catch (IOException e) {
												logger.error("",e);
											}
										}
									}
									
									// When an identical file is already stored, the new copy is
									// deleted. fileID and file are then pointed at the stored
									// copy, so the metadata, thumbnail and mapping steps below all
									// use it.
									if (bExistFile) {
										file.delete();
										fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
										file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME+File.separatorChar+fileID+File.separatorChar+fileName, null));
									}								
									else {
										ContentFile cmsContentFile = new ContentFile();
										// Seven video extensions, compared ignoring case, are
										// marked as streaming "Y". Every other file is marked "N".
										if( fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || 
											fext.equalsIgnoreCase("avi")  || fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || 
											fext.equalsIgnoreCase("asf")) {
											cmsContentFile.setIs_streaming("Y");
										}	
										else {
											cmsContentFile.setIs_streaming("N");
										}
										cmsContentFile.setFile_id(fileID);
										cmsContentFile.setHash_code(hashId);
										cmsContentFile.setFile_type("MAIN");
										cmsContentFile.setFile_name(fileName);
										cmsContentFile.setFile_size(fileSize);
										cmsContentFile.setCreator_id(userId);
										cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);
										// The main file record is inserted before the version
										// exists. It stays even if the version steps below fail.
										cmsDao.addFile(cmsContentFile);										
										
										fileListToSave.add(cmsContentFile);
									}										
									
									try {
										// The new version number is one past the highest existing
										// one. For example, if the highest is 3, the new version
										// is 4. The group is read from the content itself, so the
										// new version stays in its current group whatever groupId
										// was sent.
										long versionId = cmsDao.getMaxContentVersionId(contentId) + 1;
										long existGroupId = cmsDao.getGroupId(contentId);
										
										Content content = new Content();
										content.setMain_file_id(fileID);
										content.setMain_file_Extension(fext.toUpperCase());
										content.setContent_id(contentId);
										content.setVersion_id(versionId);
										content.setCreator_id(userId);
										content.setMedia_type(mediaType);
										content.setGroup_id(existGroupId);
										content.setShare_flag(1);
										content.setContent_meta_data("");
										content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));										
										content.setTotal_size(fileSize);
										// The version is stored as inactive first. It is switched
										// over only after its version row and its file mappings
										// have been written.
										content.setIs_active("N");
										content.setOrg_creator_id(String.valueOf(orgCreatorId));
										
										String thumbFileId = null;
										// When the main file is a stored duplicate that already
										// has a thumbnail, that thumbnail's id and name are
										// reused. createThumbnail=false then makes the image step
										// below regenerate under the same id.
										if (bExistFile) {
											thumbFileId = cmsDao.getThumbIdByMainFileId(fileID);
											
											if (thumbFileId != null) {
												ContentFile thumbFile = cmsDao.getFileInfo(thumbFileId);
												content.setThumb_file_id(thumbFileId);
												content.setThumb_file_name(thumbFile.getFile_name());
												createThumbnail = false;
											}
										}
										//create Thumbnails 
										if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
											content.setThumb_file_id("SOUND_THUMBNAIL");
											content.setThumb_file_name("SOUND_THUMBNAIL.PNG");
											
											// The comparison is case-sensitive, so only an
											// upper-case "MP3" extension takes the branch with the
											// getMP3PlayTime fallback and the try block. Other
											// sound files use the file metadata alone.
											if (fext.equals("MP3")) {
												try {
													String[] fileMeta = fileManager.getFileMeta(file);
													if (fileMeta[0] != null) {
														String play_time = fileMeta[0];
														// A time longer than 8 characters is split. The
														// first 8 characters become the play time, and
														// everything after the separator at index 8 becomes
														// the milliseconds. For example, "00:03:25.480"
														// gives "00:03:25" and "480".
														if (play_time.length() > 8) {
															content.setPlay_time(play_time.substring(0,8));
															content.setPlay_time_milli(play_time.substring(9,play_time.length()));
														}
														else {
															content.setPlay_time(play_time);
														}
													}
													else {
														String play_time = fileManager.getMP3PlayTime(file);
														if (play_time.length() > 8) {
															content.setPlay_time(play_time.substring(0,8));
															content.setPlay_time_milli(play_time.substring(9,play_time.length()));
														}
														else {
															content.setPlay_time(play_time);
														}
													}
												}catch (Exception e) {
													content.setPlay_time("");
												}
											}
											else {
												String[] fileMeta = fileManager.getFileMeta(file);
												if (fileMeta[0] != null) {
													String play_time = fileMeta[0];
													if (play_time.length() > 8) {
														content.setPlay_time(play_time.substring(0,8));
														content.setPlay_time_milli(play_time.substring(9,play_time.length()));
													}
													else {
														content.setPlay_time(play_time);
													}
												}
												else {
													content.setPlay_time("");
												}
											}
										}
										else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
											boolean addThumbFile = true;
											ContentFile cmsThumbFile = new ContentFile();
											
											thumbnailFileId = null;
											if( createThumbnail ) {
												thumbnailFileId = java.util.UUID.randomUUID().toString().toUpperCase();										
											}
											else {
												thumbnailFileId = thumbFileId;
											}
											
											// The returned map is read for "status", "resolution",
											// "playTime" and "file". An "error" status throws, and
											// the catch below logs it, so no version row is
											// written.
											Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);
											
											if(thumbnailMap != null && thumbnailMap.get("status") != null && (thumbnailMap.get("status")).equals("error") ) {
												throw new Exception("error create thumbnail");
											}
											
											if(thumbnailMap != null && thumbnailMap.get("resolution") != null ) {
												content.setResolution((String)thumbnailMap.get("resolution"));
											}
											
											if(thumbnailMap != null && thumbnailMap.get("playTime") != null ) {
												String play_time = (String)thumbnailMap.get("playTime");
												if (play_time.length() > 8) {
													content.setPlay_time(play_time.substring(0,8));
													content.setPlay_time_milli(play_time.substring(9,play_time.length()));
												}
												else {
													content.setPlay_time(play_time);
												}
											}										
											
											File thumbnail = null;
											if(thumbnailMap != null && thumbnailMap.get("file") != null ) {
												thumbnail = (File)thumbnailMap.get("file");
											}
											
											// A null hash means no usable thumbnail, and the
											// NOIMAGE placeholder is used. Otherwise a stored
											// thumbnail with the same name, size and hash is
											// reused by its id.
											String thmubHash = FileUtils.getHash(thumbnail);	
											if (thmubHash == null) {
												content.setThumb_file_id("NOIMAGE_THUMBNAIL");
												content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");												
											}									
											else {
												if (cmsDao.isExistFileByHash(fileName+".png", thumbnail.length(), thmubHash)) {
													thumbnailFileId = cmsDao.getFileIDByHash(fileName+".png", thumbnail.length(), thmubHash);
												}
												content.setThumb_file_id(thumbnailFileId);
												content.setThumb_file_name(fileName+".png");
											}									
											
											addThumbFile = true;
											
											File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
											// If an entry named by the thumbnail id already exists
											// under THUMBNAIL_HOME, no new thumbnail record is
											// added and no resized copies are written.
											File thumbnailFileChk = new File(SecurityUtils.directoryTraversalChecker(THUMBNAIL_HOME+"/"+thumbnailFileId, null));
											if(thumbnailFileChk.exists()){
												addThumbFile = false;
											}
											if (addThumbFile) {
												cmsThumbFile.setFile_id(thumbnailFileId);
												cmsThumbFile.setHash_code(thmubHash);
												cmsThumbFile.setFile_type("THUMBNAIL");
												cmsThumbFile.setFile_name(fileName+".png");
												cmsThumbFile.setFile_size(thumbnail.length());
												// On this path the thumbnail record is stored with
												// "SYSTEM" as its creator. The new-content path
												// stores the uploading user instead.
												cmsThumbFile.setCreator_id("SYSTEM");
												cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);
												cmsDao.addFile(cmsThumbFile);
												
												if (cmsThumbFile != null ) {
													fileListToSave.add(cmsThumbFile);
												}											
												content.setArr_file_list(fileListToSave);											
												if(thumbnailMap != null && thumbnailMap.get("resolution") != null ) {
													content.setResolution((String)thumbnailMap.get("resolution"));
												}
												
												if(thumbnailMap != null && thumbnailMap.get("playTime") != null ) {
													String play_time = (String)thumbnailMap.get("playTime");
													if (play_time.length() > 8) {
														content.setPlay_time(play_time.substring(0,8));
														content.setPlay_time_milli(play_time.substring(9,play_time.length()));
													}
													else {
														content.setPlay_time(play_time);
													}
												}
												
												try{
													// Makes sure THUMBNAIL_HOME and the per-thumbnail
													// folder exist. A failed mkdir is only logged, and
													// the PNG writes below then fail into the catch.
													if (!fileCmsHome.exists()) {
														boolean fSuccess = fileCmsHome.mkdir();
														if (!fSuccess) {
															logger.error("mkdir Fail");
														}
													}
													
													String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
													File fileCmsFile = SecurityUtils.getSafeFile(filePath);
													if (!fileCmsFile.exists()) {
														boolean fSuccess = fileCmsFile.mkdir();
														if (!fSuccess) {
															logger.error("mkdir Fail");
														}
													}
													
													// The source image is read from the thumbnail's
													// folder under CONTENTS_HOME. The rendered copies go
													// to THUMBNAIL_HOME under the thumbnail record's id
													// and name.
													String image_url = CONTENTS_HOME + "/"+ content.getThumb_file_id() + "/" + content.getThumb_file_name();
													String thumb_url = THUMBNAIL_HOME + "/"+ cmsThumbFile.getFile_id() + "/" + cmsThumbFile.getFile_name();
													
													File checkFile = SecurityUtils.getSafeFile(thumb_url);
													if (!checkFile.exists()) {
														File thumbFile = SecurityUtils.getSafeFile(image_url);
														if(thumbFile.exists()){
															BufferedImage bufferedImage = ImageIO.read(thumbFile);
															if (bufferedImage == null) {
																logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
																throw new NullPointerException();
															}
															int orgWidth = bufferedImage.getWidth();
															int orgHeight = bufferedImage.getHeight();
															int smallWidth = 50;
															int smallHeight = 38;
															int mediumWidth = 165;
															int mediumHeight = 109;									
															
															// calc medium size of image
															if (orgWidth / mediumWidth > orgHeight/mediumHeight) {
																mediumHeight = orgHeight * mediumWidth / orgWidth;
																if (mediumHeight % 2 != 0) {
																	mediumHeight += 1;
																}
															}
															else {
																mediumWidth = orgWidth * mediumHeight / orgHeight;
																if (mediumWidth % 2 != 0) {
																	mediumWidth += 1;
																}
															}
															
															// calc small size of image
															if (orgWidth/smallWidth > orgHeight/smallHeight) {
																smallHeight = orgHeight * smallWidth / orgWidth;
																if (smallHeight % 2 != 0) {
																	smallHeight += 1;
																}
															}
															else {
																smallWidth = orgWidth * smallHeight / orgHeight;
																if (smallWidth % 2 != 0) {
																	smallWidth += 1;
																}
															}
															
															// Extreme aspect ratios can scale a side down to 0.
															// For example, 10000x10 gives a medium height of
															// 10*165/10000=0. That side is raised to 1 so the
															// resize and the PNG write still get a valid size.
															if (mediumWidth < 1) {
																mediumWidth = 1;
															}
															if (mediumHeight < 1) {
																mediumHeight = 1;
															}
															if (smallWidth < 1) {
																smallWidth = 1;
															}
															if (smallHeight < 1) {
																smallHeight = 1;
															}
															
															File thumb_File = SecurityUtils.getSafeFile(thumb_url);
															File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url+"_SMALL.PNG");
															File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url+"_MEDIUM.PNG");
															
															// Writes three PNGs: a full-size copy at thumb_url,
															// plus "_SMALL.PNG" and "_MEDIUM.PNG" copies at the
															// same path with the suffix added.
															ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
															ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
															ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);
															
															// HD Thumbnail Generate
															Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME, thumbnailFileId, content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");
															
															if(hdThumbnailMap != null && hdThumbnailMap.get("status") != null && (hdThumbnailMap.get("status")).equals("error") ) {
																logger.error( "HD Thumbnail create error." );
															}
														}
													}
												}catch(Exception e) {
													// Any failure while writing the copies is rethrown
													// under a single message. The update catch then logs
													// it, and the version is not stored.
													logger.error("[ContentFileUploadServlet] error create thumbnail");
													throw new Exception("error create thumbnail!");
												}
											}
										}
										else {
											// The stream URL read earlier is stored only when it
											// was read successfully. Stream contents always use
											// the fixed STRM placeholder thumbnail.
											if( content.getMedia_type().equalsIgnoreCase("STRM") ) {
												if( strmUrl != null ) {
													cmsDao.updateUrlSetting(content.getContent_id(), content.getContent_name(), strmUrl);
												}
												
												content.setThumb_file_id("STRM_THUMBNAIL");
												content.setThumb_file_name("STRM_THUMBNAIL.PNG");
											}
											else if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
												content.setThumb_file_id("OFFICE_THUMBNAIL");
												content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
												// Placeholder types set thumbnailFileId too, so that
												// the placeholder id is what gets mapped to the
												// version below.
												thumbnailFileId = "OFFICE_THUMBNAIL";
											} 
											else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
												content.setThumb_file_id("FLASH_THUMBNAIL");
												content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
												thumbnailFileId = "FLASH_THUMBNAIL";
											}
											else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
												content.setThumb_file_id("PDF_THUMBNAIL");
												content.setThumb_file_name("PDF_THUMBNAIL.PNG");
												thumbnailFileId = "PDF_THUMBNAIL";
											}
											else {
												content.setThumb_file_id("ETC_THUMBNAIL");
												content.setThumb_file_name("ETC_THUMBNAIL.PNG");
												thumbnailFileId = "ETC_THUMBNAIL";
											}											
										}
										
										logger.info("[MagicInfo_ContentFileUpload] content update! contentId : "+ contentId + " new version : " + versionId + " fileId : " + fileID);
										
										// Order matters here: the version row first, then the main
										// file mapping, then the thumbnail mapping, and only then
										// the activation call for the new version.
										cmsDao.addContentVersionInfo(content);
										cmsDao.addMapContentFile(contentId, versionId, fileID);
										
										// Sound and stream versions leave thumbnailFileId null, so
										// their mapping falls back to ETC_THUMBNAIL even though
										// the content itself names another placeholder.
										if( thumbnailFileId == null ) {
											thumbnailFileId = "ETC_THUMBNAIL";
										}
										cmsDao.addMapContentFile(contentId, versionId, thumbnailFileId);
										
										cmsDao.setActiveVersionForUploader(contentId, versionId, false);
										
										try
										{
											// Update Playtime, TotalSize of Playlist
											PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
											
											// Each playlist version that holds this content gets
											// its durations, play time and total size recomputed
											// from the new version. Any failure is logged and does
											// not undo the content version.
											List<Map> playlistInfoList = playlistInfo.getPlaylistInfoByContentId(contentId);
											
											for(int idx = 0; idx < playlistInfoList.size(); idx ++)
											{
												Map mapPlaylistInfo = playlistInfoList.get(idx);
												String sPlaylistId = mapPlaylistInfo.get("playlist_id").toString();
												long lVersionId = Long.parseLong(mapPlaylistInfo.get("version_id").toString());										
												Playlist curPlaylist = playlistInfo.getPlaylistVerInfo(sPlaylistId, lVersionId);
												
												if(curPlaylist != null)
												{
													// Both conditions must hold: playlist type "4" is
													// skipped, and so is a content whose new play time
													// is empty.
													if(!"4".equals(curPlaylist.getPlaylist_type())
															&& !StringUtils.isEmpty(content.getPlay_time())) // Template는 제외
													{
														if("3".equals(curPlaylist.getPlaylist_type())) // 멀티존 플레이리스트인 경우, 같은 사이즈의 존들 중 자신보다 큰 존의 재생시간으로 갱신
														{
															List<PlaylistContent> playlistContentList = playlistInfo.getContentList(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id());
															
															PlaylistContent playlistContent0 = playlistContentList.get(0);
															PlaylistContent playlistContentN = playlistContentList.get(playlistContentList.size()-1);
															
															// A multi-zone list is read as equal groups laid end
															// to end, one group per sync_play_id. For example,
															// sync ids [0,0,1,1,2,2] give 3 groups of 2, and
															// slot i then covers entries i, i+2 and i+4.
															int iGroupCount = Integer.valueOf(playlistContentN.getSync_play_id()).intValue()
																				- Integer.valueOf(playlistContent0.getSync_play_id()).intValue() + 1;
															int iContentCount = playlistContentList.size() / iGroupCount;
															
															for(int i = 0; i < iContentCount; i++)
															{
																Long lMaxPlayTime = 0L;
																String sMaxPlayTimeMilli = "";
																
																for(int j = 0; j < iGroupCount; j++)
																{
																	PlaylistContent tmpPlaylistContent = playlistContentList.get(i + iContentCount * j);
																	if(tmpPlaylistContent.getContent_id().equals(content.getContent_id()))
																	{
																		// The uploaded content's entries take the new
																		// duration first, so the maximum taken over the slot
																		// already includes it.
																		tmpPlaylistContent.setContent_duration( ContentUtils.getPlayTimeStr(content.getPlay_time()) );
																		tmpPlaylistContent.setContent_duration_milli( content.getPlay_time_milli() );
																	}
																	
																	// 정렬과 정확한 적용을 위해 소수점 포함 재생시간 비교하지 않고, millisecond는 사전순으로 비교한다.
																	if(lMaxPlayTime < tmpPlaylistContent.getContent_duration())
																	{
																		lMaxPlayTime = tmpPlaylistContent.getContent_duration();
																		sMaxPlayTimeMilli = tmpPlaylistContent.getContent_duration_milli(); 
																	}
																	else if(lMaxPlayTime == tmpPlaylistContent.getContent_duration()
																			&& sMaxPlayTimeMilli.compareTo(tmpPlaylistContent.getContent_duration_milli()) < 0)
																	{
																		lMaxPlayTime = tmpPlaylistContent.getContent_duration();
																		sMaxPlayTimeMilli = tmpPlaylistContent.getContent_duration_milli(); 
																	}
																}
																
																for(int j = 0; j < iGroupCount; j++)
																{
																	PlaylistContent tmpPlaylistContent = playlistContentList.get(i + iContentCount * j);
	
																	// Every entry in the slot gets the slot's longest
																	// duration, so all zones of that slot play for the
																	// same time.
																	playlistInfo.setContentDurationByVersionOfPlaylist(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), tmpPlaylistContent.getContent_id(), lMaxPlayTime);
																	playlistInfo.setContentDurationMilliByVersionOfPlaylist( curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), tmpPlaylistContent.getContent_id(), sMaxPlayTimeMilli);
																}
															}
														}
														else 
														{
															// In single-zone playlists only this content's own
															// entries change. The other entries keep their
															// stored durations.
															playlistInfo.setContentDurationByVersionOfPlaylist(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), content.getContent_id(), ContentUtils.getPlayTimeStr(content.getPlay_time()));
															playlistInfo.setContentDurationMilliByVersionOfPlaylist(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), content.getContent_id(), content.getPlay_time_milli());
														}
													}
													
													// The list is loaded again so the totals below use
													// the durations just written.
													List<PlaylistContent> playlistContentList = playlistInfo.getContentList(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id());
													
													long lPlayTime = 0;
													long lTotalSize = 0;							
													
													if("3".equals(curPlaylist.getPlaylist_type()))
													{
														PlaylistContent playlistContent0 = playlistContentList.get(0);
														PlaylistContent playlistContentN = playlistContentList.get(playlistContentList.size()-1);
														
														int iGroupCount = Integer.valueOf(playlistContentN.getSync_play_id()).intValue()
																			- Integer.valueOf(playlistContent0.getSync_play_id()).intValue() + 1;
														int iContentCount = playlistContentList.size() / iGroupCount;

														String sContentList = "";
														
														for(int i = 0; i < iContentCount; i++)
														{
															List<PlaylistContent> unduplicatedPlaylistContentList = new ArrayList<PlaylistContent>();
															
															for(int j = 0; j < iGroupCount; j++)
															{
																PlaylistContent tmpPlaylistContent = playlistContentList.get(i + iContentCount * j);
																
																// Play time adds only the first group's durations,
																// because all groups of a slot now share one
																// duration. Total size adds each content's
																// active-version size once, tracked through the
																// "|"-joined list of ids.
																if( j == 0 ) lPlayTime += tmpPlaylistContent.getContent_duration();
																if(!sContentList.contains(tmpPlaylistContent.getContent_id()))
																{
																	sContentList += tmpPlaylistContent.getContent_id() + "|";
																	unduplicatedPlaylistContentList.add(tmpPlaylistContent);
																}
															}
															
															for(int j = 0; j < unduplicatedPlaylistContentList.size(); j++)
															{
																PlaylistContent tmpPlaylistContent = unduplicatedPlaylistContentList.get(j);
																Content tmpContent = cmsDao.getContentActiveVerInfo(tmpPlaylistContent.getContent_id());
																if(tmpContent != null) lTotalSize += tmpContent.getTotal_size();
															}
														}
													}
													else
													{
														String sContentList = "";
														
														for(int idx2 = 0; idx2 < playlistContentList.size(); idx2++)
														{
															PlaylistContent playlistContent = playlistContentList.get(idx2);
															Content contentInfo = cmsDao.getContentActiveVerInfo(playlistContent.getContent_id());
															// A null duration adds nothing. A content found
															// again later in the list is not counted twice in
															// the size.
															if(playlistContent.getContent_duration() != null) lPlayTime += playlistContent.getContent_duration();
															if(contentInfo != null && contentInfo.getTotal_size() != null && !sContentList.contains(contentInfo.getContent_id()))
															{
																sContentList += contentInfo.getContent_id() + "|";
																lTotalSize += contentInfo.getTotal_size();
															}
														}
													}
													
													// Type "4" playlists keep their play time, but their
													// total size is still updated.
													String sPlayTime = ContentUtils.getPlayTimeFormattedStr(lPlayTime);
													if(!"4".equals(curPlaylist.getPlaylist_type()))
														playlistInfo.setPlaytime(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), sPlayTime);
													playlistInfo.setTotalSize(curPlaylist.getPlaylist_id(), curPlaylist.getVersion_id(), lTotalSize);
													
													logger.info("[SF00179387]UPDATED playTime and totalSize of Playlist["+curPlaylist.getPlaylist_id()+"]["+curPlaylist.getPlaylist_name()+"]ver["+curPlaylist.getVersion_id()+"]["+sPlayTime+"]["+lTotalSize+"]");
												}
											}
										} catch (Exception ex) {
											logger.error("[SF00179387]can NOT update playTime and totalSize of Playlist", ex);
										}
										
										// After a new version is stored, the schedules, events and
										// tag-based playlists that use this content are flagged
										// through their triggers.
										ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
										sInfo.setScheduleTrigger(contentId);
										
										EventInfo eInfo = EventInfoImpl.getInstance();
										eInfo.setContentTrigger(contentId);
																												
										TagInfo tagInfo = TagInfoImpl.getInstance();
										List<TagEntity> tagList = tagInfo.getContentTagList(contentId);
										
										if( tagList != null && tagList.size() > 0 ) {
											List<Long> triggerTagList = new ArrayList<Long>();										
											
											// Tag ids are deduplicated so each tag triggers its
											// playlists only once.
											for( TagEntity tag : tagList ) {
												if( !triggerTagList.contains(Long.valueOf(tag.getTag_id())) ) {
													triggerTagList.add(Long.valueOf(tag.getTag_id()));
												}
											}
											
											if( triggerTagList.size() > 0 ) {
												tagInfo.setPlaylistTrigger(triggerTagList);
											}
										}
										
									}
									catch(Exception e) {
										logger.error("[MagicInfo_ContentFileUpload] fail update content error : " + e.getMessage(), e);
									}
								} else {
									ContentFile cmsContentFile = new ContentFile();
									if( fext.equalsIgnoreCase("mpeg") || fext.equalsIgnoreCase("mpg") || fext.equalsIgnoreCase("wmv") || 
										fext.equalsIgnoreCase("avi")  || fext.equalsIgnoreCase("mov") || fext.equalsIgnoreCase("mp4") || 
										fext.equalsIgnoreCase("asf")) {
										cmsContentFile.setIs_streaming("Y");
									}	
									else {
										cmsContentFile.setIs_streaming("N");
									}
									
									//CHECK FILE EXIST
									bExistFile = false;
									if (cmsDao.isExistFileByHash(fileName, fileSize, hashId)) {
										bExistFile = true;
									}
									
									if (bExistFile) {
										ContentFile existFile = cmsDao.getMainFileInfo(contentId);
										if( existFile == null ) existFile = cmsDao.getMainFileInfoOfTmpVer(contentId);
										
										if( existFile != null ) {
											if (existFile.getFile_name().equals(cmsContentFile.getFile_name()) &&
											    existFile.getFile_size().equals(cmsContentFile.getFile_size()) &&
											    existFile.getHash_code().equalsIgnoreCase(cmsContentFile.getHash_code())) {
												bMustAddContent = false;
											} 
											else {
												bMustAddContent = true;
											}
										}
									}
									else {
										bMustAddContent = true;
									}
									
									// As in update mode, a stored duplicate replaces the file just
									// written. The new content then points at the existing file
									// id.
									if (bExistFile) {
										file.delete();
										fileID = cmsDao.getFileIDByHash(fileName, fileSize, hashId);
										file = new File(SecurityUtils.directoryTraversalChecker(CONTENTS_HOME+File.separatorChar+fileID+File.separatorChar+fileName, null));
									}
									
									// start SFI
									ContentFile cmsSFIContentFile = new ContentFile();
									
									// Office and flash uploads also get an SFI file record built
									// from the start page and size. It is added to the content's
									// file list further down.
									if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
										Map data = new HashMap();
										data.put("startPage", startPage);
										data.put("fileSize", fileSize);
										cmsSFIContentFile = ContentUtils.createSfiFile(data, userId, contentId, hashId, fileID, fileName);								
									}
									// end SFI
									
									cmsContentFile.setFile_type("MAIN");
									cmsContentFile.setFile_id(fileID);
									cmsContentFile.setHash_code(hashId);
									cmsContentFile.setFile_name(fileName);
									cmsContentFile.setFile_size(fileSize);
									cmsContentFile.setCreator_id(userId);
									cmsContentFile.setFile_path(CONTENTS_HOME + File.separator + fileID);	
									
									codeDao.getFileTypeListByFileType(fext.toUpperCase(), mediaType);
									
									Content content = new Content();

									// A new content always starts at version 1 in the resolved
									// group. Long.valueOf throws on a non-numeric groupId, and
									// that ends the request in the outer catch.
									content.setVersion_id(1L);
									content.setContent_id(contentId);
									content.setGroup_id(Long.valueOf(groupId));
									content.setShare_flag(1);
									content.setContent_meta_data("");
									content.setCreator_id(userId);					
									content.setMedia_type(mediaType);
									content.setOrganization_id(uInfo.getRootGroupIdByUserId(userId));
									content.setTotal_size(fileSize);
									

									// start SFI
									if (!cmsSFIContentFile.getFile_id().equals("")) {
										content.setSfi_file_id(cmsSFIContentFile.getFile_id());
									}
									// end SFI
									
									content.setIs_active("Y");
									
									content.setOrg_creator_id(String.valueOf(orgCreatorId));
									
									ContentFile cmsThumbFile = null;
									
									logger.error("[ContentFileUploadServlet] content name : "+content.getContent_name()+" content Media Type : "+content.getMedia_type());
									// layout type contents are not supported here
									if (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("LFT") || content.getMedia_type().equalsIgnoreCase("VWL") || content.getMedia_type().equalsIgnoreCase("PROM")) {
										doNotSupportContentList.add(contentName);
										break;
									}
									
									//create Thumbnails 
									else if (content.getMedia_type().equalsIgnoreCase("SOUND")) {
										content.setThumb_file_id("SOUND_THUMBNAIL");
										content.setThumb_file_name("SOUND_THUMBNAIL.PNG");
										
										if (fext.equals("MP3")) {
											try {
												String[] fileMeta = fileManager.getFileMeta(file);
												if (fileMeta[0] != null) {
													String play_time = fileMeta[0];
													if (play_time.length() > 8) {
														
														content.setPlay_time(play_time.substring(0,8));
														content.setPlay_time_milli(play_time.substring(9,play_time.length()));
													}
													else {
														content.setPlay_time(play_time);
													}
												}
												else {
													String play_time = fileManager.getMP3PlayTime(file);
													if (play_time.length() > 8) {
														content.setPlay_time(play_time.substring(0,8));
														content.setPlay_time_milli(play_time.substring(9,play_time.length()));
													}
													else {
														content.setPlay_time(play_time);
													}
												}
											}catch (Exception e) {
												content.setPlay_time("");
											}
										}
										else {
											String[] fileMeta = fileManager.getFileMeta(file);
											if (fileMeta[0] != null) {
												String play_time = fileMeta[0];
												if (play_time.length() > 8) {
													content.setPlay_time(play_time.substring(0,8));
													content.setPlay_time_milli(play_time.substring(9,play_time.length()));
												}
												else {
													content.setPlay_time(play_time);
												}
											}
											else {
												content.setPlay_time("");
											}
										}
									}
									else if (content.getMedia_type().equalsIgnoreCase("IMAGE") || content.getMedia_type().equalsIgnoreCase("MOVIE")) {
										//create ThumbnailFile 
										cmsThumbFile = new ContentFile();
										
										// New uploads always get a fresh thumbnail id. A stored
										// thumbnail with the same name, size and hash is still
										// reused by its id.
										thumbnailFileId = java.util.UUID.randomUUID().toString().toUpperCase();
										Map<String, Object> thumbnailMap = fileManager.createThumbnailFile(file, thumbnailFileId, content);
										
										if(thumbnailMap != null && thumbnailMap.get("status") != null && (thumbnailMap.get("status")).equals("error") ) {
											throw new Exception("error create thumbnail");
										}
										File thumbnail = null;
										if(thumbnailMap != null && thumbnailMap.get("file") != null ) {
											thumbnail = (File)thumbnailMap.get("file");
										}
										String thmubHash = FileUtils.getHash(thumbnail);									
										if (thmubHash == null) {
											content.setThumb_file_id("NOIMAGE_THUMBNAIL");
											content.setThumb_file_name("NOIMAGE_THUMBNAIL.PNG");											
										}									
										else {
											if (cmsDao.isExistFileByHash(fileName+".png", thumbnail.length(), thmubHash)) {
												thumbnailFileId = cmsDao.getFileIDByHash(fileName+".png", thumbnail.length(), thmubHash);
											}											
											
											content.setThumb_file_id(thumbnailFileId);
											content.setThumb_file_name(fileName+".png");
										}									
										
										cmsThumbFile.setFile_id(thumbnailFileId);
										cmsThumbFile.setHash_code(thmubHash);
										cmsThumbFile.setFile_type("THUMBNAIL");
										cmsThumbFile.setFile_name(fileName+".png");
										cmsThumbFile.setFile_size(thumbnail.length());
										cmsThumbFile.setCreator_id(userId);
										cmsThumbFile.setFile_path(CONTENTS_HOME + File.separator + thumbnailFileId);									
										
										
										if(thumbnailMap != null && thumbnailMap.get("resolution") != null ) {
											content.setResolution((String)thumbnailMap.get("resolution"));
										}
										
										if(thumbnailMap != null && thumbnailMap.get("playTime") != null ) {
											String play_time = (String)thumbnailMap.get("playTime");
											if (play_time.length() > 8) {
												content.setPlay_time(play_time.substring(0,8));
												content.setPlay_time_milli(play_time.substring(9,play_time.length()));
											}
											else {
												content.setPlay_time(play_time);
											}
										}
									} else if (content.getMedia_type().equalsIgnoreCase("OFFICE")) {
										content.setThumb_file_id("OFFICE_THUMBNAIL");
										content.setThumb_file_name("OFFICE_THUMBNAIL.PNG");
									} else if (content.getMedia_type().equalsIgnoreCase("FLASH")) {
										content.setThumb_file_id("FLASH_THUMBNAIL");
										content.setThumb_file_name("FLASH_THUMBNAIL.PNG");
									} 
									else if (content.getMedia_type().equalsIgnoreCase("PDF")) {
										content.setThumb_file_id("PDF_THUMBNAIL");
										content.setThumb_file_name("PDF_THUMBNAIL.PNG");
									} 								
									else {
										content.setThumb_file_id("ETC_THUMBNAIL");
										content.setThumb_file_name("ETC_THUMBNAIL.PNG");
									}
									
									// Content names are cut to their first 100 characters. For
									// example, a 130-character name keeps characters 0 to 99.
									if(contentName.length() > 100) {
										contentName = contentName.substring(0,100);
									}
									content.setContent_name(contentName);
									content.setMain_file_id(fileID);
									content.setMain_file_Extension(fext.toUpperCase());
									
									// Content Approval
									// 서버 셋업에서의 Approval 기능이 체크 되어 있지 않다면 기본 값으로 설정
									if (contentsApprovalEnable){
										if (content.getMain_file_Extension().equalsIgnoreCase("LFT")){
											content.setApproval_status("APPROVED");
										} else {
											AbilityUtils abilityUtils = new AbilityUtils();
											if (abilityUtils.isContentApprovalAuthority(userId)){
												// Content Approval Authority 관련 기능으로, Authority가 존재 할 때
												content.setApproval_status("APPROVED");
											} else {
												content.setApproval_status("UNAPPROVED");
											}
										}
									} else {
										content.setApproval_status("APPROVED");
									}
									
									// The file list holds the main file, then the thumbnail when
									// one was made, then the SFI file for office and flash.
									// addContent receives it together with the content.
									List fileListToSave = new ArrayList();
									
									// start SFI
									fileListToSave.add(cmsContentFile);
									if (cmsThumbFile != null ) {
										fileListToSave.add(cmsThumbFile);
									}
									if (mediaType.equalsIgnoreCase("OFFICE") || mediaType.equalsIgnoreCase("FLASH")) {
										fileListToSave.add(cmsSFIContentFile);
									}
									// end SFI
									
									content.setArr_file_list(fileListToSave);
									
									// save content category mapping
									if (categoryId != null) {
										CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
										categoryInfo.setCategoryFromContentId(categoryId, contentId);
									}											
									
									cmsDao.addContent(content);									
									
									try{
										// also save the thumbnail files under THUMBNAIL_HOME
										File fileCmsHome = SecurityUtils.getSafeFile(THUMBNAIL_HOME);
										if (!fileCmsHome.exists()) {
											boolean fSuccess = fileCmsHome.mkdir();
											if (!fSuccess) {
												logger.error("mkdir Fail");
											}
										}
										
										String filePath = THUMBNAIL_HOME + File.separator + content.getThumb_file_id();
										File fileCmsFile = SecurityUtils.getSafeFile(filePath);
										if (!fileCmsFile.exists()) {
											boolean fSuccess = fileCmsFile.mkdir();
											if (!fSuccess) {
												logger.error("mkdir Fail");
											}
										}
										
										// Here both paths use the content's thumbnail id and name,
										// so placeholder thumbnails are looked up under
										// CONTENTS_HOME as well. A copy is made only when the
										// source exists and the target does not.
										String image_url = CONTENTS_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
										String thumb_url = THUMBNAIL_HOME + "/" + content.getThumb_file_id() + "/" + content.getThumb_file_name();
										
										File checkFile = SecurityUtils.getSafeFile(thumb_url);
										if (!checkFile.exists()) {									
											File thumbFile = SecurityUtils.getSafeFile(image_url);
											if(thumbFile.exists()){
												BufferedImage bufferedImage = ImageIO.read(thumbFile);
												if (bufferedImage == null) {
													logger.error("[ContentFileUploadServlet] null thumbnail image : " + thumbFile.getPath());
													throw new NullPointerException();
												}
												int orgWidth = bufferedImage.getWidth();
												int orgHeight = bufferedImage.getHeight();
												int smallWidth = 50;
												int smallHeight = 38;
												int mediumWidth = 165;
												int mediumHeight = 109;									
												
												// calc medium size of image
												if (orgWidth / mediumWidth > orgHeight/mediumHeight) {
													mediumHeight = orgHeight * mediumWidth / orgWidth;
													if (mediumHeight % 2 != 0) {
														mediumHeight += 1;
													}
												}
												else {
													mediumWidth = orgWidth * mediumHeight / orgHeight;
													if (mediumWidth % 2 != 0) {
														mediumWidth += 1;
													}
												}
												
												// calc small size of image
												if (orgWidth/smallWidth > orgHeight/smallHeight) {
													smallHeight = orgHeight * smallWidth / orgWidth;
													if (smallHeight % 2 != 0) {
														smallHeight += 1;
													}
												}
												else {
													smallWidth = orgWidth * smallHeight / orgHeight;
													if (smallWidth % 2 != 0) {
														smallWidth += 1;
													}
												}
												
												if (mediumWidth < 1) {
													mediumWidth = 1;
												}
												if (mediumHeight < 1) {
													mediumHeight = 1;
												}
												if (smallWidth < 1) {
													smallWidth = 1;
												}
												if (smallHeight < 1) {
													smallHeight = 1;
												}
												
												File thumb_File = SecurityUtils.getSafeFile(thumb_url);
												File thumb_smallFile = SecurityUtils.getSafeFile(thumb_url+"_SMALL.PNG");
												File thumb_mediumFile = SecurityUtils.getSafeFile(thumb_url+"_MEDIUM.PNG");
												
												ImageIO.write(fileManager.createResizedCopy(bufferedImage, orgWidth, orgHeight), "PNG", thumb_File);
												ImageIO.write(fileManager.createResizedCopy(bufferedImage, smallWidth, smallHeight), "PNG", thumb_smallFile);
												ImageIO.write(fileManager.createResizedCopy(bufferedImage, mediumWidth, mediumHeight), "PNG", thumb_mediumFile);
												
												// HD Thumbnail Generate
												Map<String, Object> hdThumbnailMap = fileManager.createThumbnailFile(file, THUMBNAIL_HOME, thumbnailFileId, content, ContentConstants.HD_THUMB_WIDTH, ContentConstants.HD_THUMB_HEIGHT, "_HD.PNG");
												
												if(hdThumbnailMap != null && hdThumbnailMap.get("status") != null && (hdThumbnailMap.get("status")).equals("error") ) {
													logger.error( "HD Thumbnail create error." );
												}
											}
										}
									}catch(Exception e) {
										// A thumbnail failure at this point reaches the outer
										// catch after addContent has already run. The response
										// gets an error entry, and the remaining items are not
										// processed.
										logger.error("[ContentFileUploadServlet] error create thumbnail");
										throw new Exception("error create thumbnail!");
									}
									
									// The content becomes active only once its thumbnails are
									// written. Its name, metadata, share flag and group are then
									// set again through their own calls.
									cmsDao.setActiveVersion(contentId, true);
									
									JSONObject jsono = new JSONObject();
									jsono.put("name", item.getName());
									jsono.put("size", item.getSize());
									jsono.put("contentId", content.getContent_id());
									json.put(jsono);
									
									cmsDao.setContentInfo(content.getContent_id(), content.getContent_name(), content.getContent_meta_data(), content.getShare_flag());
									cmsDao.setContentGroup(content.getContent_id(), content.getGroup_id());			
								}							
							}
						}
					}
				}
			}

			// Rejected files are reported as one entry that holds the "error" message and the list
			// of names. The entries of files accepted in the same request are kept beside it.
			if( doNotSupportContentList != null && doNotSupportContentList.size() > 0 ) {
				JSONObject jsono = new JSONObject();
				jsono.put("message", "error");					
				jsono.put("doNotSupportContentList", doNotSupportContentList);				
				json.put(jsono);
			}					
			
		} catch (Exception e) {
			// Entries added before the failure stay in the array, and one error entry is added
			// after them. The cause is logged but is not sent to the caller.
			JSONObject jsono = new JSONObject();
			jsono.put("message", "error");					
			json.put(jsono);
			logger.error("[MagicInfo_ContentUpload][" + userId + "] fail file upload! message : " + e.getMessage(), e);
		} 
		finally {
			// Runs on every path after getWriter, so the caller always receives a JSON array, even
			// one made only of error entries.
			writer.write(json.toString());
			writer.close();
		}
	}

	/**
	 * The check ignores case. For example, "MP4" becomes "mp4" and is accepted, while "webm" is
	 * refused. Every caller passes a non-null extension, so lower-casing cannot fail here.
	 */
	private boolean supportContentType(String fext) {		
		if( fexts.contains(fext.toLowerCase()) ) return true;

		return false;
	}
}
