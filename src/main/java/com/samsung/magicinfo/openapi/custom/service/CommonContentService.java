/*
 * Serves the open API's content operations for a single caller: listing and looking up content,
 * groups, media and file types, versions, tags, categories and thumbnails, and creating, changing,
 * deleting and restoring content and groups. The caller first passes its session token to
 * setToken, which resolves the user container. Most methods then read that container for the user
 * ID, root group and authorities. Typical methods fetch a singleton such as ContentInfoImpl, call
 * it, post-process each row (escaping names, filling file names, formatting play time) and wrap
 * the rows in a ResultList. Other paths write JNLP launch files for uploader, downloader and
 * editor clients, start background CIFS or FTP download threads, or rewrite DLK content files when
 * convert tables change.
 */
package com.samsung.magicinfo.openapi.custom.service;

import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.db.PagedListInfo;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.common.FileManager;
import com.samsung.magicinfo.framework.common.FileManagerImpl;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.dao.ConvertDataDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.ContentReference;
import com.samsung.magicinfo.framework.content.entity.ContentSearch;
import com.samsung.magicinfo.framework.content.entity.ConvertData;
import com.samsung.magicinfo.framework.content.entity.ConvertTable;
import com.samsung.magicinfo.framework.content.entity.ConvertTableMap;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.content.entity.TemplateElementData;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfo;
import com.samsung.magicinfo.framework.content.manager.ContentCodeInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfo;
import com.samsung.magicinfo.framework.content.manager.ContentSearchInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentXmlEditor;
import com.samsung.magicinfo.framework.content.manager.ContentXmlEditorInfo;
import com.samsung.magicinfo.framework.content.manager.XPathContentEditorImpl;
import com.samsung.magicinfo.framework.monitoring.dao.DownloadStatusDAO;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.openapi.custom.domain.log.LogIF;
import com.samsung.magicinfo.openapi.custom.domain.log.LogImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.ResultList;
import com.samsung.magicinfo.openapi.custom.openEntity.log.SelectConditionLog;
import com.samsung.magicinfo.openapi.custom.service.builder.ContentDownloaderJnlpStringBuilder;
import com.samsung.magicinfo.openapi.custom.service.builder.ContentEditorJnlpStringBuilder;
import com.samsung.magicinfo.openapi.custom.service.builder.ContentUploaderJnlpStringBuilder;
import com.samsung.magicinfo.openapi.impl.OpenApiExceptionCode;
import com.samsung.magicinfo.openapi.impl.OpenApiParameterValidator;
import com.samsung.magicinfo.openapi.impl.OpenApiServiceException;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.file.CifsFileDownloadThread;
import com.samsung.magicinfo.protocol.file.CifsFilesToDownload;
import com.samsung.magicinfo.protocol.file.FtpFileDownloadThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Prototype scope makes the container create a new instance for each lookup or injection, so the
 * token and user fields below belong to one caller and are not shared with other requests.
 */
@Service("openApiCommonContentService")
@Scope("prototype")
public class CommonContentService {

	static Logger logger = LoggingManagerV2.getLogger(CommonContentService.class);

	/**
	 * Session token of the caller. It is set through setToken and passed on as the session ID to
	 * deletability checks and launch files.
	 */
	String token = null;
	/**
	 * Caller resolved from the token. It stays null until setToken runs, so any method that reads
	 * user.getUser() needs setToken called first.
	 */
	private UserContainer user = null;
	private TokenRegistry tokenRegistry = TokenRegistry.getTokenRegistry();

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
		// The user container is looked up once here and kept, so changing the token later also
		// replaces the user.
		this.user = (UserContainer) tokenRegistry.getUserObject(token);
	}

	/**
	 * Returns one page of content visible to userId, filtered by the search condition and the
	 * player type. An unknown userId raises U001. The search and the per-row enrichment with group
	 * ID, main file name and play time run in one try, so a failure there is only logged and the
	 * ResultList comes back without its list and count set.
	 */
	@PreAuthorize("hasAnyRole('Content Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority'," +
			" 'Lite Content Schedule Write Authority', 'Lite Content Schedule Add Authority'," +
			" 'Videowall Schedule Write Authority', 'Videowall Schedule Add Authority', 'Lite Playlist Write Authority', 'Lite Playlist Manage Authority'," +
			" 'Playlist Write Authority', 'Playlist Manage Authority')")
	public ResultList getContentList(String userId, ContentSearch condition, String deviceType) throws OpenApiServiceException {

		try {
			UserInfo userInfo = UserInfoImpl.getInstance();

			// A SQL failure during the user check is only logged, and the listing continues.
			int count = userInfo.getCountByUserId(userId);

			if (count == 0)
				throw (new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]));
		} catch (SQLException ex) {
			logger.error(ex);
		}

		// Default player version, used when the device type names no numbered S player.
		String deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0 + "";

		// ALL becomes an empty type, which matches none of the branches below, so the version
		// stays at the 1.0 default.
		if (deviceType.equalsIgnoreCase("ALL"))
			deviceType = "";
		// Each numbered S player name maps to SPLAYER plus its own version constant, compared
		// ignoring case; for example s3player becomes SPLAYER with TYPE_VERSION_3_0. Names not
		// listed here pass through unchanged with the 1.0 version.
		if (deviceType.equalsIgnoreCase("S2PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0 + "";
		} else if (deviceType.equalsIgnoreCase("S3PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_3_0 + "";
		} else if (deviceType.equalsIgnoreCase("S4PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_4_0 + "";
		} else if (deviceType.equalsIgnoreCase("S5PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_5_0 + "";
		} else if (deviceType.equalsIgnoreCase("S6PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_6_0 + "";
		} else if (deviceType.equalsIgnoreCase("S7PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_7_0 + "";
		} else if (deviceType.equalsIgnoreCase("S9PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_9_0 + "";
		} else if (deviceType.equalsIgnoreCase("S10PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_10_0 + "";
		}

		ContentSearchInfo mgr = ContentSearchInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;

		List<Content> contentList = null;
		List<Content> openContentList = new ArrayList<Content>();
		try {
			// The version is passed as the string form of the float constant chosen above.
			pagedList = mgr.getContentList(userId, deviceType, deviceTypeVersion, condition);
			contentList = pagedList.getPagedResultList();
			ContentInfo mgr2 = null;
			Content content = null;
			String tmpStr = null;
			String fileId = null;
			mgr2 = ContentInfoImpl.getInstance();
			for (int i = 0; i < contentList.size(); i++) {
				content = contentList.get(i);
				tmpStr = content.getContent_name();
				if (tmpStr != null)
					tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				content.setContent_name(tmpStr);
				// The group ID is fetched separately for each content row, one lookup per row.
				content.setGroup_id(contentInfo.getGroupId(content.getContent_id()));

				fileId = content.getMain_file_id();
				// The main file name is resolved from the file ID and copied onto the row.
				content.setMain_file_name(mgr2.getFileName(fileId));

				// Play time gains a fractional part: 12 with milliseconds 500 becomes 12.500, and
				// 12 with no millisecond value becomes 12.0. A null or empty play time is left as
				// is.
				if(content.getPlay_time() != null && !content.getPlay_time().equals("")) {
					if(content.getPlay_time_milli() != null && !content.getPlay_time_milli().equals("")) {
						content.setPlay_time(content.getPlay_time() + "." + content.getPlay_time_milli());
					}else {
						content.setPlay_time(content.getPlay_time() + ".0");
					}
				}

				openContentList.add(content);
			}
			resultList.setResultList(openContentList);
			// The total count comes from the pager, so it can exceed the number of rows on this
			// page.
			resultList.setTotalCount(pagedList.getTotalRowCount());

		} catch (Exception ex) {
			logger.error(ex);
		}

		return resultList;
	}

	/**
	 * Lists all content owned by userId, with main and thumbnail file names filled in. When the
	 * caller asks for their own content, full access is passed; for another user, the caller's
	 * Content Manage authority decides.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public ResultList getContentListByUser(String userId) throws OpenApiServiceException {
		ContentInfo mgr = ContentInfoImpl.getInstance();
		List<Content> contentList = null;
		ResultList resultList = new ResultList();
		try {

			UserInfo userInfo = UserInfoImpl.getInstance();

			int count = userInfo.getCountByUserId(userId);

			if (count == 0)
				throw (new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]));

			// Comparing userId with the caller's own ID decides the second argument: true for
			// self, otherwise the result of the authority check.
			if (userId.equals(user.getUser().getUser_id()))
				contentList = mgr.getAllContentListByUser(userId, true, user.getUser().getRoot_group_id());
			else
				contentList = mgr.getAllContentListByUser(userId, user.checkAuthority("Content Manage"), user.getUser().getRoot_group_id());
			Content content = new Content();
			String fileId = null;
			for (int i = 0; i < contentList.size(); i++) {
				content = contentList.get(i);
				fileId = content.getMain_file_id();
				content.setMain_file_name(mgr.getFileName(fileId));
				fileId = content.getThumb_file_id();
				// The thumbnail file name is resolved the same way as the main file name.
				content.setThumb_file_name(mgr.getFileName(fileId));
			}
			// The count is the list size, since this query is not paged.
			resultList.setTotalCount(contentList.size());
			resultList.setResultList(contentList);
		} catch (SQLException e) {
			logger.error(e);
		}
		return resultList;
	}

	/**
	 * Lists content of one media type. The type is checked first against the author media types
	 * and then against the media type table. An unrecognised type, or a SQL failure during the
	 * check, ends with C102.
	 */
	@PreAuthorize("hasAnyRole('Content Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority'," +
			" 'Lite Content Schedule Write Authority', 'Lite Content Schedule Add Authority'," +
			" 'Videowall Schedule Write Authority', 'Videowall Schedule Add Authority', 'Lite Playlist Write Authority', 'Lite Playlist Manage Authority'," +
			" 'Playlist Write Authority', 'Playlist Manage Authority')")
	public ResultList getContentListByType(String contentType, boolean byAll) throws OpenApiServiceException {
		boolean bContentType = false;
		try {
			// Types in the author list are accepted without a database lookup.
			if(!ContentConstants.getMediaTypeForAuthor().contains(contentType)){
				ContentCodeInfo contentCodeInfo = ContentCodeInfoImpl.getInstance();
				List tmpList = contentCodeInfo.getMediaTypeList();
				Map map = null;
				String mediaType = null;
				for (int i = 0; i < tmpList.size(); i++) {
					map = (Map) tmpList.get(i);
					mediaType = (String) map.get("media_type");
					// The match against the media_type column is exact and case sensitive.
					if (mediaType.equals(contentType)) {
						bContentType = true;
						break;
					}
				}
			}
			else
				bContentType = true;
		} catch (SQLException ex) {
			logger.error(ex);
		}

		if(!bContentType)
			throw (new OpenApiServiceException(OpenApiExceptionCode.C102[0], OpenApiExceptionCode.C102[1]));

		ContentInfo mgr = ContentInfoImpl.getInstance();
		List<Content> contentList = null;
		ResultList resultList = new ResultList();
		try {
			// byAll, the Content Manage authority, the caller's user ID and the root group are all
			// handed to the query, which decides visibility.
			contentList = mgr.getAllContentListByType(byAll, contentType, user.checkAuthority("Content Manage"), user.getUser().getUser_id(), user.getUser().getRoot_group_id());
			Content content = new Content();
			String fileId = null;
			for (int i = 0; i < contentList.size(); i++) {
				content = contentList.get(i);
				fileId = content.getMain_file_id();
				content.setMain_file_name(mgr.getFileName(fileId));
				fileId = content.getThumb_file_id();
				content.setThumb_file_name(mgr.getFileName(fileId));
			}
			resultList.setTotalCount(contentList.size());
			resultList.setResultList(contentList);
		} catch (Exception ex) {
			logger.error(ex);
		}

		return resultList;
	}


	/**
	 * Returns the caller's root content group followed by its descendant groups, with the root
	 * group always first. The caller must exist, otherwise U001 is raised.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getContentGroupList() throws OpenApiServiceException {
		String userId = user.getUser().getUser_id();
		ContentInfo contentMgr = ContentInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		List<Group> groupList = new ArrayList<Group>();
		// groupId starts at -1 and recursive at true, and neither changes, so the root lookup
		// branch and the recursive child query always run.
		Long groupId = -1L;
		Boolean recursive = true;
		try {

			UserInfo userInfo = UserInfoImpl.getInstance();

			int count = userInfo.getCountByUserId(userId);

			if (count == 0)
				throw (new OpenApiServiceException(OpenApiExceptionCode.U001[0], OpenApiExceptionCode.U001[1]));

			List<Group> orgGroupList = null;
			if (groupId == -1) {
				// The root group of the caller is added to the list before any child.
				groupId = contentMgr.getRootId(userId);
				Group sourceEntity = contentMgr.getGroupInfo(groupId);
				groupList.add(sourceEntity);
			}
			if (recursive != null) {
				orgGroupList = contentMgr.getChildGroupList(groupId, recursive, userId);
			} else {
				orgGroupList = contentMgr.getChildGroupList(groupId, false, userId);
			}
			// When the child query returns null, the result is left without a list and count even
			// though the root group was found.
			if (orgGroupList != null) {
				Group sourceEntity = null;
				for (int i = 0; i < orgGroupList.size(); i++) {
					sourceEntity = orgGroupList.get(i);
					groupList.add(sourceEntity);
				}
				resultList.setResultList(groupList);
				resultList.setTotalCount(groupList.size());
			}
		} catch (SQLException e) {
			logger.error(e);
		}

		return resultList;
	}

	/**
	 * Returns the active version of one content, or the TLFD record for TLFD media, with play time
	 * formatted and the name escaped. A missing ID raises C101; a SQL failure is logged and null
	 * is returned.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public Content getContentInfo(String contentId) throws OpenApiServiceException {
		Content result = null;

		try {
			ContentInfo mgr = ContentInfoImpl.getInstance();

			if (!mgr.isExistContentID(contentId)) {
				throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}

			String mediaType = mgr.getMediaTypeByContentId(contentId);

			// TLFD content is read through its own query; every other media type uses the active
			// version.
			if(mediaType.equals("TLFD")){
				result = mgr.getTLFDInfo(contentId);
			} else {
				result = mgr.getContentActiveVerInfo(contentId);
			}

			// Same play time formatting as in getContentList: 12 with milliseconds 500 gives
			// 12.500.
			if(result.getPlay_time() != null && !result.getPlay_time().equals("")) {
				if(result.getPlay_time_milli() != null && !result.getPlay_time_milli().equals("")) {
					result.setPlay_time(result.getPlay_time() + "." + result.getPlay_time_milli());
				}else {
					result.setPlay_time(result.getPlay_time() + ".0");
				}
			}

			String tmpStr = null;
			tmpStr = result.getContent_name();
			if (tmpStr != null) tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
			result.setContent_name(tmpStr);
		} catch (SQLException ex) {
			logger.error(ex);
		}

		return result;
	}

	/**
	 * Same as getContentInfo, but always reads the TLFD record whatever the stored media type.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public Content getTLFDInfo(String contentId) throws OpenApiServiceException {
		Content result = null;

		try {
			ContentInfo mgr = ContentInfoImpl.getInstance();

			if (!mgr.isExistContentID(contentId)) {
				throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}

			result = mgr.getTLFDInfo(contentId);

			if(result.getPlay_time() != null && !result.getPlay_time().equals("")) {
				if(result.getPlay_time_milli() != null && !result.getPlay_time_milli().equals("")) {
					result.setPlay_time(result.getPlay_time() + "." + result.getPlay_time_milli());
				}else {
					result.setPlay_time(result.getPlay_time() + ".0");
				}
			}
			String tmpStr = null;
			tmpStr = result.getContent_name();
			if (tmpStr != null) tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
			result.setContent_name(tmpStr);
		} catch (SQLException ex) {
			logger.error(ex);
		}

		return result;
	}

	/**
	 * Lists the media types a player type supports. When isLiteVersion is true, a fixed list of
	 * four types is returned. Otherwise the table is queried by type and version, and PROM is
	 * taken out.
	 */
	@PreAuthorize("hasAnyRole('Content Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority'," +
			" 'Lite Content Schedule Write Authority', 'Lite Content Schedule Add Authority'," +
			" 'Videowall Schedule Write Authority', 'Videowall Schedule Add Authority', 'Lite Playlist Write Authority', 'Lite Playlist Manage Authority'," +
			" 'Playlist Write Authority', 'Playlist Manage Authority')")
	public ResultList getMediaTypeList(String deviceType) throws OpenApiServiceException {
		ResultList resultList = new ResultList();

		List<String> mediaTypeList = new ArrayList<String>();
		String tmpStr = null;

		// Unknown device types keep the 1.0 version and are queried under their own name.
		Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		// iPLAYER and SPLAYER must match exactly, while the numbered S player names match in any
		// case.
		if (deviceType.equals("iPLAYER")) {
			deviceType = "iPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		} else if (deviceType.equals("SPLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		} else if (deviceType.equalsIgnoreCase("S2PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
		} else if (deviceType.equalsIgnoreCase("S3PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_3_0;
		} else if (deviceType.equalsIgnoreCase("S4PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_4_0;
		} else if (deviceType.equalsIgnoreCase("S5PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_5_0;
		} else if (deviceType.equalsIgnoreCase("S6PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_6_0;
		} else if (deviceType.equalsIgnoreCase("S7PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_7_0;
		} else if (deviceType.equalsIgnoreCase("S9PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_9_0;
		} else if (deviceType.equalsIgnoreCase("S10PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_10_0;
		}

		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if(openApiParameterValidator.isLiteVersion()){
			mediaTypeList.add("IMAGE");
			mediaTypeList.add("MOVIE");
			mediaTypeList.add("OFFICE");
			mediaTypeList.add("FLASH");
		}else {
			ContentInfo contentInfo = ContentInfoImpl.getInstance();
			try {
				List tmpList = contentInfo.getMediaTypeByDeviceTypeAndVersion(deviceType, deviceTypeVersion);
				for (int i = 0; i < tmpList.size(); i++) {
						tmpStr = (String) tmpList.get(i);
						mediaTypeList.add(tmpStr);
				}
				// List.remove with a String removes only the first PROM entry, if there is one.
				mediaTypeList.remove("PROM");
			} catch (SQLException ex) {
				logger.error(ex);
			}
		}


		resultList.setResultList(mediaTypeList);
		resultList.setTotalCount(mediaTypeList.size());
		return resultList;
	}

	/**
	 * Lists the file extensions allowed for a media type on a player type and version, read from
	 * the file_type column of each row.
	 */
	@PreAuthorize("hasAnyRole('Content Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority'," +
			" 'Lite Content Schedule Write Authority', 'Lite Content Schedule Add Authority'," +
			" 'Videowall Schedule Write Authority', 'Videowall Schedule Add Authority', 'Lite Playlist Write Authority', 'Lite Playlist Manage Authority'," +
			" 'Playlist Write Authority', 'Playlist Manage Authority')")
	public ResultList getFileTypeList(String mediaType, String deviceType) throws OpenApiServiceException {
		ResultList resultList = new ResultList();

		ContentCodeInfo mgr = ContentCodeInfoImpl.getInstance();
		List<String> fileTypeList = new ArrayList<String>();

		Float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		// iPLAYER, SPLAYER and S2PLAYER must match exactly here, while S3PLAYER and above match in
		// any case. For example, S2PLAYER becomes SPLAYER with TYPE_VERSION_2_0.
		if (deviceType.equals("iPLAYER")) {
			deviceType = "iPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		} else if (deviceType.equals("SPLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
		} else if (deviceType.equals("S2PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_2_0;
		}else if (deviceType.equalsIgnoreCase("S3PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_3_0;
		} else if (deviceType.equalsIgnoreCase("S4PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_4_0;
		} else if (deviceType.equalsIgnoreCase("S5PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_5_0;
		} else if (deviceType.equalsIgnoreCase("S6PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_6_0;
		} else if (deviceType.equalsIgnoreCase("S7PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_7_0;
		} else if (deviceType.equalsIgnoreCase("S9PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_9_0;
		} else if (deviceType.equalsIgnoreCase("S10PLAYER")) {
			deviceType = "SPLAYER";
			deviceTypeVersion = CommonDataConstants.TYPE_VERSION_10_0;
		}

		try {
			List tmpList = mgr.getFileTypeListByDeviceTypeAndVersion(mediaType, deviceType, deviceTypeVersion);
			Map map = null;
			for (int i = 0; i < tmpList.size(); i++) {
				map = (Map) tmpList.get(i);
				String fileType = (String) map.get("file_type");
				fileTypeList.add(fileType);
			}
		} catch (SQLException ex) {
			logger.error(ex);
		}
		resultList.setResultList(fileTypeList);
		resultList.setTotalCount(fileTypeList.size());
		return resultList;
	}

	/**
	 * Creates a content group under group_info's parent and returns true. It raises V003 when the
	 * name already exists for the creator, or when the insert yields no positive ID.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean addContentGroup(Group group_info) throws OpenApiServiceException {
		boolean ret = false;
		ContentInfo cinfo = ContentInfoImpl.getInstance();

		String user_id = group_info.getCreator_id();
		// A missing or blank creator falls back to the caller, and the group object is updated to
		// match.
		if (user_id == null || user_id.trim().equals("")) {
			user_id = user.getUser().getUser_id();
			group_info.setCreator_id(user_id);
		}

		Long this_group_index = group_info.getIndex();
		Long this_group_id = -9L;

		boolean bExistGroupName = false;

		try {
			// Name uniqueness is checked per creator. A SQL failure here is logged and treated as
			// the name not existing.
			bExistGroupName = cinfo.isExistGroupName(group_info.getGroup_name(), user_id);
		}catch(SQLException e) {
			logger.error(e);
		}

		if (bExistGroupName)
			throw (new OpenApiServiceException(OpenApiExceptionCode.V003[0], OpenApiExceptionCode.V003[1] + "- group_name"));


		try {
			logger.debug("Update group name as " + group_info.getGroup_name());
			Group pGroup = cinfo.getGroupInfo(group_info.getP_group_id());
			// The depth is one below the parent and the organization is inherited from it; under a
			// parent at depth 2 the new group gets depth 3.
			group_info.setGroup_depth(pGroup.getGroup_depth() + 1);
			group_info.setOrganization_id(pGroup.getOrganization_id());
			this_group_id = cinfo.addGroup(group_info);
		} catch (Exception e) {
			logger.error(e);
		}
		// this_group_id stays -9 when addGroup or the parent lookup throws, so any such failure
		// lands on this check.
		if (this_group_id <= 0)
			throw (new OpenApiServiceException(OpenApiExceptionCode.V003[0], OpenApiExceptionCode.V003[1] + "- group_name"));

		ret = true;
		Long temp_p_group_id = group_info.getP_group_id();
		logger.debug("Temp group parent id : " + temp_p_group_id);
		// When the group's index equals its parent ID, the passed object's parent ID is repointed
		// to the new group. This change is visible to the caller but is not stored.
		if (this_group_index.equals(temp_p_group_id)) {
			logger.debug("Change Parent group id");
			group_info.setP_group_id(this_group_id);
		}

		return ret;
	}

	/**
	 * Renames one content group and returns true when at least one row is updated. The name must
	 * pass checkGroupName (G123), the group must exist (G103), and the group named default cannot
	 * be renamed (G116).
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean modifyContentGroup(Long groupId, String newGroupName) throws OpenApiServiceException {
		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if(!openApiParameterValidator.checkGroupName(newGroupName))
			throw (new OpenApiServiceException(OpenApiExceptionCode.G123[0], OpenApiExceptionCode.G123[1]));

		boolean ret = false;
		try {
			ContentInfo cinfo = ContentInfoImpl.getInstance();


			Group group_info = cinfo.getGroupInfo(groupId);

			if(group_info == null)
				throw (new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]));

			if(group_info.getGroup_name().equals("default"))
				throw (new OpenApiServiceException(OpenApiExceptionCode.G116[0], OpenApiExceptionCode.G116[1]));



			group_info.setGroup_name(newGroupName);
			logger.debug("Update group name as " + group_info.getGroup_name());

			if (cinfo.setGroupInfo(group_info) > 0)
				ret = true;

		} catch (SQLException e) {
			logger.error(e);
		}
		return ret;
	}

	/**
	 * Deletes a content group together with all the content in it. The group must exist, must not
	 * be default and must be deletable. All contained content is checked before any is removed, so
	 * a single non-deletable item (G118) leaves everything in place.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean deleteContentGroup(Long group_id) throws OpenApiServiceException {
		boolean ret = false;

		try {
			String target_table = "MI_CMS_INFO_CONTENT_GROUP";

			logger.debug("Delete group of which name is " + group_id + " from " + target_table + " table ");
			ContentInfo cinfo = ContentInfoImpl.getInstance();

			Group group = cinfo.getGroupInfo(group_id);

			if(group == null)
				throw (new OpenApiServiceException(OpenApiExceptionCode.G103[0], OpenApiExceptionCode.G103[1]));

			if(group.getGroup_name().equals("default"))
				throw (new OpenApiServiceException(OpenApiExceptionCode.G116[0], OpenApiExceptionCode.G116[1]));

			if(!cinfo.isDeletableGroup(group_id)){
				throw (new OpenApiServiceException(OpenApiExceptionCode.G117[0], OpenApiExceptionCode.G117[1]));
			}

			List content_list = cinfo.getGroupedContentIdList(group_id);
			ContentLog cLog = new ContentLog();

			if(content_list != null){
				// The first pass only checks each content for deletability with the caller's
				// token.
				for (int j = 0; j < content_list.size(); j++) {
					Map map = (Map) content_list.get(j);
					String content_id = (String) map.get("content_id");
					if(!cinfo.isDeletableContent(content_id, getToken())){
						throw (new OpenApiServiceException(OpenApiExceptionCode.G118[0], OpenApiExceptionCode.G118[1]));
					}
				}
					// The second pass removes each content completely. A failure (C103) stops the
					// loop, with earlier content already gone and the group still present.
					for(int j=0; j<content_list.size(); j++){
						Map map = (Map)content_list.get(j);
						String content_id = (String)map.get("content_id");
					if(cinfo.deleteContentCompletely(content_id)>0){
						cLog.setEvent_type("Delete content");
						cLog.setContent_id(content_id);
					}else{
						throw(new OpenApiServiceException(OpenApiExceptionCode.C103[0], OpenApiExceptionCode.C103[1]));
					}
				}
			}

			// The group itself is deleted last; zero affected rows raises G105.
			if (cinfo.deleteGroup(group_id) > 0)
				ret = true;
			else
				throw (new OpenApiServiceException(OpenApiExceptionCode.G105[0], OpenApiExceptionCode.G105[1]));

		} catch (SQLException e) {
			logger.error(e);
		}
		return ret;
	}

	/**
	 * Lists every version of one content, with escaped names and group IDs filled in. Missing
	 * content raises C101.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public ResultList getContentVersionList(String contentId) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		List<Content> cList = null;

		try {
			ContentInfo cInfo = ContentInfoImpl.getInstance();

			if (!cInfo.isExistContentID(contentId)) {
				throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}


			cList = cInfo.getContentAllVerInfo(contentId);

			Content content_tmp = new Content();
			String tmpStr = null;
			for (int i = 0; i < cList.size(); i++) {
				content_tmp = cList.get(i);
				tmpStr = content_tmp.getContent_name();
				if (tmpStr != null) {
					tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
				}
				content_tmp.setContent_name(tmpStr);

				content_tmp.setGroup_id(cInfo.getGroupId(content_tmp.getContent_id()));
				// Writes the modified row back at the same index; the row object is already the
				// one held in the list.
				cList.set(i, content_tmp);
			}
			resultList.setTotalCount(cList.size());
			resultList.setResultList(cList);

		} catch (SQLException e) {
			logger.error(e);
		}
		return resultList;
	}

	/**
	 * Makes versionID the active version of contentID and returns true when a row changes. Missing
	 * content raises C101; other errors are logged and give false.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean setContentActiveVersion(String contentID, Long versionID) throws OpenApiServiceException {
		boolean ret = false;

		ContentInfo cInfo = ContentInfoImpl.getInstance();

		try {

			if (!cInfo.isExistContentID(contentID)) {
				throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}

		} catch (SQLException e) {
			// Only SQL failures from the existence check land here, and the version change is
			// still attempted.
			logger.error(e);
		}
		try {
			if (cInfo.setActiveVersion(contentID, versionID, true) > 0) {
				ret = true;
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return ret;
	}

	/**
	 * Registers a CIFS folder as content. It checks that the local target does not exist yet, logs
	 * on to the share to test the credentials, then starts a background thread that downloads and
	 * refreshes the folder. Failures throw an Exception carrying a localized message.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public boolean addCifsContent(String cifsContentName, String cifsAddress, String cifsDirectory, String group_id, String loginId, String password, String refreshInterval) throws Exception {
		String user_id = user.getUser().getUser_id();
		String contentId = UUID.randomUUID().toString();
		int maxSizeOfDirectory = 50;
		boolean isValid = true;
		boolean checkLogon = false;

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		Long rootGroupId = cInfo.getRootId(user_id);
		// Group 0 stands for the caller's root group.
		if (group_id.equals("0")) {
			group_id = rootGroupId.toString();
		}
		// CONTENTS_HOME, with forward slashes converted to the platform separator, followed by a
		// contents_home folder.
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

		// Only the last 50 characters of a long directory are kept; a 60 character path keeps
		// characters 10 to 59.
		if (cifsDirectory.length() > maxSizeOfDirectory) {
			cifsDirectory = cifsDirectory.substring(cifsDirectory.length() - maxSizeOfDirectory, cifsDirectory.length());
		}
		// The local target path is built from the contents home, server address, login, directory
		// and user.
		String localPathByIp = ContentUtils.getCifsLocalPath(CONTENTS_HOME, cifsAddress, loginId, cifsDirectory, user_id);
		logger.info("[CDV_CIFS] " + contentId + cifsContentName + ContentUtils.getFolderIp(cifsAddress) + loginId + cifsDirectory + refreshInterval +
				" by " + user_id + " in " + group_id);

		// Messages come from resource/messages in the US locale, each falling back to the generic
		// access failure text.
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String defaultErrorMessage = rms.getMessage("MIS_TEXT_CIFS_SERVER_ACCESS_FAILURE_P", null, "Failed to connect to the Remote Server.", Locale.US);
		String invalidFilesMessage = rms.getMessage("MIS_TEXT_FTP_INVALID_FILES_P", null, defaultErrorMessage, Locale.US);
		String loginFailureMessage = rms.getMessage("MIS_TEXT_CIFS_SERVER_LOGIN_FAILURE_P", null, defaultErrorMessage, Locale.US);
		String sameContentMessage = rms.getMessage("MIS_TEXT_FTP_SAME_CONTENT_P", null, defaultErrorMessage, Locale.US);
		String invalidPathMessage = rms.getMessage("MIS_TEXT_FTP_INVALID_PATH_P", null, defaultErrorMessage, Locale.US);

		// An existing local folder means this source is already registered, so the request is
		// rejected before any network access.
		if (SecurityUtils.getSafeFile(localPathByIp).isDirectory()) {
			isValid = false;

			throw new Exception(sameContentMessage);
		}

		if (isValid) {
            SMBClient client = new SMBClient();
			Connection connection = null;
			Session smbSession = null;
			DiskShare share = null;
			try {
				// The directory is converted by changePath before it is used as the share name.
				cifsDirectory = CifsFilesToDownload.changePath(cifsDirectory);
				String[] splitDomainAndUserId = CifsFilesToDownload.splitDomainAndUserId(loginId);
				String domain = null;
				String userId = null;
                // When the split gives two or more parts, the first is the domain and the second
                // the user. Otherwise the whole login ID is the user and the domain stays null.
                if (splitDomainAndUserId != null && splitDomainAndUserId.length > 0) {
					if (splitDomainAndUserId.length > 1) {
						domain = splitDomainAndUserId[0];
						userId = splitDomainAndUserId[1];
                    } else {
						userId = loginId;
                    }
                } else {
					userId = loginId;
                }
                connection = client.connect(cifsAddress);
                AuthenticationContext ac = new AuthenticationContext(userId, password.toCharArray(), domain);
                // Authentication runs on the connection, and the resulting session then opens the
                // share named by the converted directory.
                smbSession = connection.authenticate(ac);
				share = (DiskShare) smbSession.connectShare(cifsDirectory);
				if (share.isConnected()) {
					checkLogon = true;
				}
			} catch (Exception se) {
				// Any connection, authentication or share error surfaces as the login failure
				// message.
				throw new Exception(loginFailureMessage);
			} finally {
				// Resources close in reverse order of opening: share, then session, then
				// connection.
				if (share != null) {
					share.close();
				}

				if (smbSession != null) {
					smbSession.close();
				}

				if (connection != null) {
					connection.close();
				}
			}
		}

		try {
			if (isValid && checkLogon) {
				logger.info("[CList] Start CIFS " + localPathByIp);
				long nGroupId = Long.parseLong(group_id);
				long nRefreshInterval = Long.parseLong(refreshInterval);
				boolean scheduledJob = false;
				String canRefresh = "Y";
				long nLoginRetryMaxCount = 1L;
				String canLoginRetry = "Y";
				// The refresh and retry settings passed here are fixed: refresh allowed, login
				// retry allowed with a maximum of one, and not a scheduled job.
				Runnable runCifs = new CifsFileDownloadThread(user_id, nGroupId, contentId, cifsContentName, cifsAddress, loginId, password, localPathByIp, cifsDirectory, nRefreshInterval, scheduledJob, canRefresh, nLoginRetryMaxCount, canLoginRetry);
				Thread threadCifs = new Thread(runCifs);
				threadCifs.start();
			}
			return true;

		} catch (Exception ex) {
			logger.error("", ex);
			// Errors here, such as a non-numeric group ID or refresh interval, become the generic
			// access failure message.
			throw new Exception(defaultErrorMessage);
		}

	}

	/**
	 * Registers an FTP folder as content, much like addCifsContent. It rejects an existing local
	 * target, connects and logs in, and checks the directory and the first listed file's
	 * extension. It then starts a background download thread.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public boolean addFtpContent(String ftpContentName, String ftpAddress, String ftpDirectory,
			String ftpPort, String group_id, String loginId, String password, String refreshInterval) throws Exception {
		String miUserId = "";
		String contentId = "";
		int maxSizeOfDirectory = 50;

		boolean isValid = true;
		boolean checkLogon = false;
		// The port is parsed before any other check, so a non-numeric port throws
		// NumberFormatException to the caller.
		int port = Integer.parseInt(ftpPort);

		ContentInfo cInfo = ContentInfoImpl.getInstance();
		miUserId = user.getUser().getUser_id();
		Long rootGroupId = cInfo.getRootId(miUserId);
		contentId = UUID.randomUUID().toString();
		if (group_id.equals("0")) {
			group_id = rootGroupId.toString();
		}
		String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";

		// Same 50 character tail truncation as for CIFS.
		if (ftpDirectory.length() > maxSizeOfDirectory) {
			ftpDirectory = ftpDirectory.substring(ftpDirectory.length() - maxSizeOfDirectory, ftpDirectory.length());
		}
		logger.info("[CDV_FTP] " + ftpContentName + ContentUtils.getFolderIp(ftpAddress) +
				ftpPort + loginId + ftpDirectory + refreshInterval + " by " + miUserId + " in " + group_id);

		String localPathByIp = ContentUtils.getFtpLocalPath(CONTENTS_HOME, ftpAddress, loginId, ftpDirectory, miUserId);
		ResourceBundleMessageSource rms = new ResourceBundleMessageSource();
		rms.setBasename("resource/messages");
		String defaultErrorMessage = rms.getMessage("MIS_TEXT_CIFS_SERVER_ACCESS_FAILURE_P", null, "Failed to connect to the Remote Server.", Locale.US);
		String invalidFilesMessage = rms.getMessage("MIS_TEXT_FTP_INVALID_FILES_P", null, defaultErrorMessage, Locale.US);
		String invalidParamsMessage = rms.getMessage("MIS_TEXT_FTP_PARAM_INVALID_P", null, defaultErrorMessage, Locale.US);
		String loginFailureMessage = rms.getMessage("MESSAGE_UPLOADER_FAIL_LOGIN_FTP_P", null, defaultErrorMessage, Locale.US);
		String sameContentMessage = rms.getMessage("MIS_TEXT_FTP_SAME_CONTENT_P", null, defaultErrorMessage, Locale.US);
		String invalidPathMessage = rms.getMessage("MIS_TEXT_FTP_INVALID_PATH_P", null, defaultErrorMessage, Locale.US);

		// All six text fields must be non-empty, otherwise the invalid parameters message is
		// thrown. The port is not part of this check.
		if ((!ftpContentName.equalsIgnoreCase("")) && (!ftpAddress.equalsIgnoreCase("")) && (!loginId.equalsIgnoreCase("")) && (!password.equalsIgnoreCase("")) && (!ftpDirectory.equalsIgnoreCase("")) && !refreshInterval.equalsIgnoreCase("")) {
			if (SecurityUtils.getSafeFile(localPathByIp).isDirectory()) {
				isValid = false;

				throw new Exception(sameContentMessage);
			}
			if (isValid) {
				FTPClient client = null;
				int reply = 0;
				try {
					client = new FTPClient();
					// The control channel encoding is set to euc-kr for file names.
					client.setControlEncoding("euc-kr");
					client.setDefaultPort(port);
					client.connect(ftpAddress, port);
					reply = client.getReplyCode();
					// A reply code that is not a positive completion after connecting means the
					// server refused the session.
					if (!FTPReply.isPositiveCompletion(reply)) {
						throw new Exception(defaultErrorMessage);
					}
					checkLogon = true;
					if (!client.login(loginId, password)) {
						throw new Exception(loginFailureMessage);
					}
					checkLogon = true;
					client.setFileType(FTPClient.BINARY_FILE_TYPE);
					client.enterLocalPassiveMode();

					FTPFile[] ftpFiles = null;
					// A directory that cannot be entered is reported as an invalid path.
					if (!client.changeWorkingDirectory(ftpDirectory)) {
						isValid = false;
						throw new Exception(invalidPathMessage);
					}
					if (checkLogon && isValid) {
						ftpFiles = client.listFiles();
						try {
							if ((ftpFiles != null) && (ftpFiles.length > 0)) {
								for (FTPFile file : ftpFiles) {
									String ftpFileName = file.getName();
									boolean validType = false;
									// The extension is the text after the last dot. A name without
									// a dot yields the whole name as its extension.
									String[] tempName = ftpFileName.split("[.]");
									int sizeOfSplitedName = 0;
									if (tempName.length > 0) {
										sizeOfSplitedName = tempName.length - 1;
										// validType is true when the extension has no file code;
										// that marks the file as unsupported and rejects the
										// request.
										validType = cInfo.getCodeFile(tempName[sizeOfSplitedName].toUpperCase()).equalsIgnoreCase("");
										System.out.println("[File checker] fileName validType " + ftpFileName + " " + validType);
									}
									if (validType) {
										isValid = false;
										throw new Exception(invalidFilesMessage);
									}
									isValid = true;
									// only the first listed file is checked
									break;
								}
							} else {
								// An empty directory listing is rejected as having no valid files.
								isValid = false;
								throw new Exception(invalidFilesMessage);
							}

						} catch (Exception ex) {
							isValid = false;
							logger.error("", ex);
							// Any error during the file check is replaced by the invalid path
							// message.
							throw new Exception(invalidPathMessage);
						}
						client.logout();
					}
				} catch (Exception ex) {
					checkLogon = false;
					logger.error("", ex);
					// Every exception from the block above, including the more specific messages,
					// reaches the caller as the generic access failure message.
					throw new Exception(defaultErrorMessage);
				} finally {
					// Disconnects whenever the client is still connected, whether the check passed
					// or failed.
					if (client != null && client.isConnected()) {
						try {

							client.disconnect();
						} catch (IOException e) {
							System.out.println("Disconnected!");
						}
					}
				}
			}
			try {
				// The download thread runs only after both the login and the file check succeeded.
				if (isValid && checkLogon) {
					logger.info("[CList] Start FTP " + localPathByIp);
					long nGroupId = Long.parseLong(group_id);
					long nRefreshInterval = Long.parseLong(refreshInterval);
					boolean scheduledJob = false;
					String canRefresh = "Y";
					long nLoginRetryMaxCount = 1;
					String canLoginRetry = "Y";
					Runnable runFTP = new FtpFileDownloadThread(miUserId, nGroupId, contentId, ftpContentName, ftpAddress, port, loginId, password, localPathByIp, ftpDirectory, nRefreshInterval, scheduledJob, canRefresh, nLoginRetryMaxCount, canLoginRetry);
					Thread threadFTP = new Thread(runFTP);
					threadFTP.start();

				}
				return true;

			} catch (Exception ex) {
				logger.error("", ex);
				throw new Exception(defaultErrorMessage);
			}

		} else {
			isValid = false;
			throw new Exception(invalidParamsMessage);
		}

	}

	/**
	 * Writes a JNLP launch file for the uploader client and returns the URL that serves it. The
	 * locale must be valid, otherwise C104 is raised. Null is returned when no classpath root
	 * resource is found, and an empty string when writing or configuration fails.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public String addContent(Boolean isSecure, String locale) throws OpenApiServiceException {
		OpenApiParameterValidator openApiParameterValidator=new OpenApiParameterValidator();
		if(!openApiParameterValidator.isLocale(locale))
			throw (new OpenApiServiceException(OpenApiExceptionCode.C104[0], OpenApiExceptionCode.C104[1]));

		String ret = "";
		try {
			String user_id = user.getUser().getUser_id();
			// The file name depends only on the user ID and the user's creation date. Each user
			// therefore always gets the same name, and a later call writes over the previous file.
			String jnlpFileName = "uploader_" + user_id + "_"
					+  DateUtils.date2String(user.getUser().getCreate_date(), "yyyyMMddHHmmss") + ".jnlp";
			String sessionId = getToken();

			FileWriter writer = null;
			PrintWriter fout = null;

			URL urlValue = Thread.currentThread().getContextClassLoader().getResource("/");

			if (urlValue == null) {
				return null;
			}

			// %20 in the URL path is turned back into spaces so the folder can be resolved on
			// disk.
			String topPath = urlValue.getPath();
			topPath = topPath.replaceAll("%20", " ");
			// Launch files live two levels above the classpath root, under uploader/jnlp.
			topPath = topPath + "../../uploader/jnlp/";

			logger.debug("addContent = " + (topPath + jnlpFileName));

			SecurityUtils.getSafeFile(topPath).mkdirs();

			File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
			jnlpFile.createNewFile();
			String ftpPort = CommonConfig.get("download.server.ftp.port");
			String url = CommonConfig.get("web_url");

			// Secure requests switch the configured web URL from http to https.
			if(isSecure){
				url = url.replace("http://", "https://");
			}

			// A fresh token is issued for the client. Its Base64 form goes into the URL path and
			// the raw token into the launch file.
			String newToken = issueToken();
			String newTokenEncode = Base64.encode(newToken.getBytes());

			// isUserScopeGrouped is true only when the user's scope is exactly GROUPED.
			ContentUploaderJnlpStringBuilder uploaderJnlpBuilder = new ContentUploaderJnlpStringBuilder()
				.addServerUrl(url)
				.addUrlToken(newTokenEncode)
				.addJnlpFilename(jnlpFileName)
				.addLocale(locale)
				.addSessionId(sessionId)
				.addUserId(user_id)
				.addToken(newToken)
				.addFtpPort(Integer.valueOf(ftpPort))
				.addUserGroupId(user.getUser().getGroup_id())
				.addIsUserScopeGrouped(user.getScope().equals("GROUPED"));

			writer = new FileWriter(jnlpFile);
			fout = new PrintWriter(writer);
			fout.write(uploaderJnlpBuilder.build());
			fout.close();

			writer.close();

			ret = url + "/uploader/" + newTokenEncode + "/jnlp/" + jnlpFileName;
		} catch (IOException e) {
			logger.error(e);
		} catch (ConfigException e) {
			logger.error(e);
		}

		return ret;
	}

	/**
	 * Inserts a content record supplied whole by the caller; an existing ID raises C106. Returns
	 * true when the insert affected rows.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean addContentForMega(Content content) throws ConfigException, SQLException, Exception {
		String contentId = content.getContent_id();
		ContentInfo cmsDao = ContentInfoImpl.getInstance();

		if (cmsDao.isExistContentID(contentId)) {
			throw (new OpenApiServiceException(OpenApiExceptionCode.C106[0], OpenApiExceptionCode.C106[1]));
		}
		int retVal = cmsDao.addContentForMega(content);
		// setTemplateContentParsed runs only when the insert affected rows, using the content's
		// own version ID.
		if (retVal > 0) cmsDao.setTemplateContentParsed(contentId, content.getVersion_id());

		if (retVal > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Updates name, metadata and share flag, then the group, then the active version. Returns true
	 * only when all three steps change rows. A missing ID raises C101.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean modifyContent(Content content) throws OpenApiServiceException {
		boolean ret = false;
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		String contentID = content.getContent_id();

		try {

			if (!contentInfo.isExistContentID(contentID)) {
				throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}

			String contentName = content.getContent_name();
			String contentMetaData = content.getContent_meta_data();

			int iResult = contentInfo.setContentInfo(contentID, contentName, contentMetaData, content.getShare_flag());
			if(iResult > 0){
				ret = true;
			}

			// The group is changed only if the info update succeeded. A failed step leaves ret
			// false and, through short-circuit evaluation, skips the rest.
			if(ret && contentInfo.setContentGroup(contentID, content.getGroup_id()) > 0){
				ret = true;
			}else {
				ret = false;
			}
		} catch (SQLException e) {
			logger.error(e);
		} catch (ConfigException e) {
			logger.error(e);
		}
		try {
			// The active version is set only when both earlier steps succeeded.
			if (ret && contentInfo.setActiveVersion(contentID, content.getVersion_id(), true) > 0) {
				ret = true;
			} else {
				ret = false;
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return ret;
	}

	/**
	 * Adds a new record for existing content, then calls the schedule trigger for it. An active
	 * version of 0 means the content is unknown (C101), and a failed insert raises C105.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean modifyContentForMega(Content content) throws ConfigException, SQLException, Exception {
		String contentId = content.getContent_id();
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		Long contentVer = cmsDao.getContentActiveVer(contentId);

		if (contentVer == 0) throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));

		int retVal = cmsDao.addContentForMega(content);
		if (retVal > 0) {
			ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();
			// setScheduleTrigger is called with the content ID only after a successful insert.
			sInfo.setScheduleTrigger(contentId);
			return true;
		} else {
			throw (new OpenApiServiceException(OpenApiExceptionCode.C105[0], OpenApiExceptionCode.C105[1]));
		}
	}

	/**
	 * Tries to delete one content and reports the outcome in a single ContentReference. When the
	 * content cannot be deleted, the reference lists the names of playlists and programs that
	 * still use it.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public ResultList deleteContent(String contentID) throws OpenApiServiceException {
		String sessionID = getToken();
		ResultList resultList = null;
		ArrayList<ContentReference> result_list = null;
		ContentReference contentReference = null;
		ArrayList refPlaylistList = null;
		ArrayList refScheduleList = null;
		List list = null;
		List pList = null;
		String tmpStr = null;

		try {
			ContentInfo cInfo = ContentInfoImpl.getInstance();

			ContentLog cLog = new ContentLog();
			resultList = new ResultList();
			result_list = new ArrayList<ContentReference>();
			refPlaylistList = new ArrayList();
			refScheduleList = new ArrayList();

			if (!cInfo.isExistContentID(contentID)) {
				throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}


			contentReference = new ContentReference();
			contentReference.setContent_id(contentID);
			tmpStr = cInfo.getContentName(contentID);
			if (tmpStr != null) tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
			contentReference.setContent_name(tmpStr);

			// Deletability is checked with the caller's token; the delete call also receives the
			// user ID and the token.
			if (cInfo.isDeletableContent(contentID, sessionID)) {
				if (cInfo.deleteContent(contentID, user.getUser().getUser_id(), sessionID) > 0) {
					cLog.setEvent_type("Delete content");
					cLog.setContent_id(contentID);
					contentReference.setDelete_result(true);
				}
			} else {
				// The reference is marked not deleted before the names of its users are collected.
				contentReference.setDelete_result(false);

				ScheduleInfo sInfo = ScheduleInfoImpl.getInstance();

				pList = cInfo.getPlaylistListUsingContent(contentID);
				if (pList != null && pList.size() != 0) {
					for (int j = 0; j < pList.size(); j++) {
						Map map = (Map) pList.get(j);
						// Playlist and program names are escaped the same way as content names.
						tmpStr = ((String) map.get("PLAYLIST_NAME"));
						if (tmpStr != null) tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
						refPlaylistList.add(tmpStr);
					}
				}
				list = sInfo.getProgramByContentId(contentID);
				if (list != null && list.size() != 0) {
					for (int j = 0; j < list.size(); j++) {
						Map map = (Map) list.get(j);
						tmpStr = (String) map.get("PROGRAM_NAME");
						if (tmpStr != null) tmpStr = tmpStr.replace("<", "&lt;").replace(">", "&gt;");
						refScheduleList.add(tmpStr);
					}
				}

				// Reference lists are attached only when non-empty, so they stay unset when
				// nothing refers to the content.
				if (refPlaylistList != null && refPlaylistList.size() != 0) {
					contentReference.setRefPlaylistList(refPlaylistList);
				}
				if (refScheduleList != null && refScheduleList.size() != 0) {
					contentReference.setRefScheduleList(refScheduleList);
				}
			}
			result_list.add(contentReference);
		} catch (SQLException e) {
			logger.error(e);
		} catch (ConfigException e) {
			logger.error(e);
		}
		// After a logged SQL or configuration error, the result still holds whatever references
		// had been added.
		resultList.setTotalCount(result_list.size());
		resultList.setResultList(result_list);
		return resultList;
	}

	/**
	 * Permanently removes content that is already marked deleted; anything else raises U123.
	 * Returns the string true or false.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public String removeContent(String contentID) throws OpenApiServiceException, SQLException, ConfigException {
		String retval = "false";
		ContentInfo cInfo = ContentInfoImpl.getInstance();

		Content content = cInfo.getContentActiveVerInfo(contentID);
		String deleted = content.getIs_deleted();

		// Is_deleted must equal Y, compared ignoring case.
		if (!deleted.equalsIgnoreCase("Y"))
			throw (new OpenApiServiceException(OpenApiExceptionCode.U123[0], OpenApiExceptionCode.U123[1]));

		if (cInfo.deleteContentCompletely(contentID) > 0) {
			retval = "true";
		}

		return retval;
	}

	/**
	 * Restores content that is marked deleted and returns the string true when a row changes.
	 * Content not marked deleted raises U124.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public String restoreContent(String contentID) throws OpenApiServiceException, SQLException, ConfigException {
		String retval = "false";
		ContentInfo cInfo = ContentInfoImpl.getInstance();

		Content content = cInfo.getContentActiveVerInfo(contentID);
		String isDeleted = content.getIs_deleted();

		if (!isDeleted.equalsIgnoreCase("Y"))
			throw (new OpenApiServiceException(OpenApiExceptionCode.U124[0], OpenApiExceptionCode.U124[1]));

		if (cInfo.restoreContent(contentID) > 0) {
			retval = "true";
		}
		return retval;
	}

	/**
	 * Writes a downloader JNLP file for a comma list of content IDs and returns its URL, built as
	 * in addContent.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public String downloadContent(String content_id_list, Boolean isSecure, String locale) throws OpenApiServiceException {
		OpenApiParameterValidator openApiParameterValidator=new OpenApiParameterValidator();
		if(!openApiParameterValidator.isLocale(locale))
			throw (new OpenApiServiceException(OpenApiExceptionCode.C104[0], OpenApiExceptionCode.C104[1]));

		String ret = "";
		try {
			String user_id = user.getUser().getUser_id();
			String jnlpFileName = "downloader_" + user_id + "_"
					+  DateUtils.date2String(user.getUser().getCreate_date(), "yyyyMMddHHmmss")  + ".jnlp";

			FileWriter writer = null;
			PrintWriter fout = null;

			URL urlValue = Thread.currentThread().getContextClassLoader().getResource("/");

			if (urlValue == null) {
				return null;
			}

			String topPath = urlValue.getPath();
			topPath = topPath.replaceAll("%20", " ");
			topPath = topPath + "../../uploader/jnlp/";

			logger.debug("downloadContent = " + (topPath + jnlpFileName));

			// mkdirs also returns false when the folder already exists, so this log line appears
			// on repeat calls as well.
			boolean ret2 = SecurityUtils.getSafeFile(topPath).mkdirs();
			if (!ret2)
				logger.error("returned fail");

			File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);
			jnlpFile.createNewFile();
			String ftpPort = CommonConfig.get("download.server.ftp.port");
			String url = CommonConfig.get("web_url");

			if(isSecure){
				url = url.replace("http://", "https://");
			}

			String newToken = issueToken();
			String newTokenEncode = Base64.encode(newToken.getBytes());

			// The content ID list is passed on as the raw string the caller gave.
			ContentDownloaderJnlpStringBuilder downloaderJnlpBuilder = new ContentDownloaderJnlpStringBuilder()
				.addServerUrl(url)
				.addUrlToken(newTokenEncode)
				.addJnlpFilename(jnlpFileName)
				.addLocale(locale)
				.addUserId(user_id)
				.addToken(newToken)
				.addFtpPort(Integer.valueOf(ftpPort))
				.addContentIdListAsString(content_id_list);


			writer = new FileWriter(jnlpFile);
			fout = new PrintWriter(writer);

			fout.write(downloaderJnlpBuilder.build());

			fout.close();

			writer.close();

			ret = url + "/uploader/" + newTokenEncode + "/jnlp/" + jnlpFileName;
		} catch (ConfigException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		}
		return ret;
	}

	/**
	 * Writes an editor JNLP file for one existing content and returns its URL, built as in
	 * addContent. An unknown content ID raises C101.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public String modifyContentFile(String contentId, Boolean isSecure, String locale) throws OpenApiServiceException {
		OpenApiParameterValidator openApiParameterValidator=new OpenApiParameterValidator();
		if(!openApiParameterValidator.isLocale(locale))
			throw (new OpenApiServiceException(OpenApiExceptionCode.C104[0], OpenApiExceptionCode.C104[1]));

		String ret = "";

		try {

			ContentInfo contentInfo = ContentInfoImpl.getInstance();

			if (!contentInfo.isExistContentID(contentId)) {
					throw (new OpenApiServiceException(OpenApiExceptionCode.C101[0], OpenApiExceptionCode.C101[1]));
			}

			String user_id = user.getUser().getUser_id();
			String jnlpFileName = "editor_" + user_id + "_"
					+  DateUtils.date2String(user.getUser().getCreate_date(), "yyyyMMddHHmmss")  + ".jnlp";
			String sessionId = getToken();

			FileWriter writer = null;
			PrintWriter fout = null;

			URL urlValue = Thread.currentThread().getContextClassLoader().getResource("/");
			if (urlValue == null)
				return null;

			String topPath = urlValue.getPath();

			topPath = topPath.replaceAll("%20", " ");
			topPath = topPath + "../../uploader/jnlp/";

			logger.debug("modifyContentFile = " + (topPath + jnlpFileName));

			SecurityUtils.getSafeFile(topPath).mkdirs();

			File jnlpFile = SecurityUtils.getSafeFile(topPath + jnlpFileName);

			jnlpFile.createNewFile();

			String ftpPort = CommonConfig.get("download.server.ftp.port");

			// The content's original creator ID is written into the launch file.
			String org_creator_id = contentInfo.getContentOrgCreatorId(contentId);

			String url = CommonConfig.get("web_url");

			if(isSecure){
				url = url.replace("http://", "https://");
			}

			String newToken = issueToken();
			String newTokenEncode = Base64.encode(newToken.getBytes());

			ContentEditorJnlpStringBuilder editorJnlpBuilder = new ContentEditorJnlpStringBuilder()
				.addServerUrl(url)
				.addUrlToken(newTokenEncode)
				.addJnlpFilename(jnlpFileName)
				.addLocale(locale)
				.addUserId(user_id)
				.addToken(newToken)
				.addFtpPort(Integer.valueOf(ftpPort))
				.addSessionId(sessionId)
				.addContentId(contentId)
				.addOrgCreatorId(org_creator_id);

			writer = new FileWriter(jnlpFile);
			fout = new PrintWriter(writer);
			fout.write(editorJnlpBuilder.build());
			fout.close();

			writer.close();

			ret = url + "/uploader/" + newTokenEncode + "/jnlp/" + jnlpFileName;

		} catch (SQLException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		} catch (ConfigException e) {
			logger.error(e);
		}

		return ret;
	}

	/**
	 * Returns one page of content log entries for the caller between two dates. Both dates are
	 * required (V105 for the start, V104 for the end), and a period rejected by checkPeriod
	 * returns null.
	 */
	public ResultList getContentLogList(SelectConditionLog condition) throws Exception {
		LogIF mgr = LogImpl.getInstance();

		ResultList resultList = new ResultList();
		PagedListInfo pagedList = null;
		List tmpList = null;

		String userId = user.getUser().getUser_id();
		String section = "getContentLogList";
		int startPos = condition.getStart_index();
		int pageSize = condition.getPage_size();

		// The caller's own user ID always replaces any user in the condition.
		condition.setUserID(userId);

		// The sort order defaults to ascending.
		if (condition.getSortOrder() == null) {
			condition.setSortOrder("asc");
		}

		if (condition.getStartDate() == null) {
			throw (new OpenApiServiceException(OpenApiExceptionCode.V105[0], OpenApiExceptionCode.V105[1]));
		}

		if (condition.getEndDate() == null) {
			throw (new OpenApiServiceException(OpenApiExceptionCode.V104[0], OpenApiExceptionCode.V104[1]));
		}

		OpenApiParameterValidator openApiParameterValidator = new OpenApiParameterValidator();
		if(!openApiParameterValidator.checkPeriod(condition.getStartDate(), condition.getEndDate())){
			return null;
		}
		String startTime = "00:00:00";
		String endTime = "23:59:59";

		// Dates are widened to whole days: start D becomes D 00:00:00 and end E becomes E
		// 23:59:59, so both end days are included.
		condition.setStartDate(condition.getStartDate() + " " + startTime);
		condition.setEndDate(condition.getEndDate() + " " + endTime);
		// The start index and page size were read before the condition was changed, straight from
		// the request.
		pagedList = mgr.getLogList(condition, startPos, pageSize, section);

		if (pagedList != null) {
			tmpList = pagedList.getPagedResultList();
			resultList.setResultList(tmpList);
			resultList.setTotalCount(pagedList.getTotalRowCount());
		}

		return resultList;

	}

	/**
	 * Returns a token for a launch file. When saas.no_token.enable equals TRUE in any case, the
	 * registry's onloadUserContainer supplies it; otherwise a new token is issued for the user.
	 */
	private String issueToken() throws ConfigException {
		if(StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")){
			return tokenRegistry.onloadUserContainer(user);
		} else {
			return tokenRegistry.issueToken(user);
		}
	}

	/**
	 * Returns the stored download progress string for one content on one device.
	 */
	public String getContentDownloadProgress(String deviceId, String contentId) throws SQLException
	{
		DownloadStatusDAO dao = new DownloadStatusDAO();
		String progress = dao.getDownloadProgress(deviceId, contentId, "content");

		return progress;
	}

	/**
	 * Looks up a group ID by exact name among the caller's root group and its descendants. Returns
	 * the first match, or null when none matches.
	 */
	public Long getGroupIdByName(String name) throws OpenApiServiceException{
		Long id = null;
		ResultList contentGroupList = getContentGroupList();
		List<?> grouplist = contentGroupList.getResultList();
		for (Object item : grouplist) {
			if (item instanceof Group) {
				Group group = (Group) item;
				if(group.getGroup_name().equals(name)){
					id = group.getGroup_id();
					break;
				}
			}
		}

		return id;
	}

	/**
	 * Finds the first content ID whose name equals contentName among all content visible to userId
	 * for the device type. Returns an empty string when nothing matches.
	 */
	public String getContentIdByName(String userId, String contentName, String deviceType) throws OpenApiServiceException{
		ContentSearch condition = new ContentSearch();
		// A single page covering every row: start 1 with the largest int as page size.
		condition.setPageSize(Integer.MAX_VALUE);
		condition.setSearchType("all");
		condition.setStartPos(1);

		ResultList resList = getContentList(userId, condition, deviceType);
		List valuesList =  resList.getResultList();

		for(Object resVal : valuesList ){
			if(resVal instanceof Content ){
				Content content = (Content) resVal;
				// Names from getContentList have their angle brackets escaped, so a name
				// containing < or > only matches when passed in escaped form.
				if(content.getContent_name().equals(contentName)){
					return content.getContent_id();
				}

			}
		}
		return "";
	}

	/**
	 * Averages the progress of every download recorded for a device and returns it as a whole
	 * percent. No rows gives 0.
	 */
	public int getTotalContentDownloadProgress(String deviceId) throws SQLException, OpenApiServiceException
	{

		DownloadStatusDAO dao = new DownloadStatusDAO();

		List progressList = dao.getTotalDownloadProgress(deviceId);

		double size = progressList.size();
		double TotalProgress = 0;
		if(size == 0){
			return 0;
		}
		for(int j = 0; j<size; j++){
			Map userMap = (Map) progressList.get(j);
			String progressStr = (String)userMap.get("PROGRESS");
			if(progressStr.contains("%")){
				// Strips a space-percent suffix so the value parses as an integer; 40 % becomes
				// 40.
				progressStr = progressStr.replaceAll(" %", "");
			}
			TotalProgress += Integer.valueOf(progressStr);
		}

		// The sum is divided by the maximum possible sum: rows 40 % and 60 give 100 / 200 * 100 =
		// 50. The cast truncates, so 66.6 becomes 66.
		int result = (int)(TotalProgress / (size * 100) * 100);

		return result;
	}

	/**
	 * Lists convert tables with their entries. Both tables and entries are fetched with paging
	 * arguments 0 and 1000.
	 */
	public ResultList getConvertTableList() throws SQLException, OpenApiServiceException {
		ConvertDataDao convertDataDao = new ConvertDataDao();

		ResultList resultList = new ResultList();
		List<ConvertTable> convertTableList = new ArrayList<ConvertTable>();
		Map map = new HashMap();

		List<ConvertData> tableList = convertDataDao.getConvertDataListPage(map, 0, 1000);
		for (ConvertData convertData : tableList) {
			ConvertTable convertTable = new ConvertTable();
			convertTable.setConvert_data_name(convertData.getConvert_data_name());
			convertTable.setConvert_type(convertData.getConvert_type());
			convertTable.setCreate_date(convertData.getCreate_date());

			List<ConvertData> dataList = convertDataDao.getConvertDataViewPage(convertData.getConvert_data_name(), 0, 1000);
			for (ConvertData cd : dataList) {
				String toData = cd.getTo_data();
				// Target values are XML escaped for the response, so a&b becomes a&amp;b.
				cd.setTo_data(StringEscapeUtils.escapeXml10(toData));
			}

			convertTable.setConvertDataList(dataList);

			convertTableList.add(convertTable);
		}

		resultList.setResultList(convertTableList);
		resultList.setTotalCount(convertTableList.size());

		return resultList;
	}

	/**
	 * Creates a convert table and its entries. Returns the string true only when the table insert
	 * returns 1 and every entry insert is counted.
	 */
	public String addConvertTable(ConvertTable convertTable) throws SQLException, OpenApiServiceException {
		String retval = "false";

		List<ConvertData> convertDataList = convertTable.getConvertDataList();
		Set<Object> seenFromData = new HashSet<Object>();
		// Duplicate from values are rejected before anything is written; two rows both from A give
		// false.
		for (ConvertData convertData : convertDataList) {
			Object fromData = convertData.getFrom_data();
			if (seenFromData.contains(fromData)) {
				return retval;
			}
			seenFromData.add(fromData);
		}

		int count = 0;

		ConvertDataDao convertDataDao = new ConvertDataDao();

		int result = convertDataDao.addConvertDataTable(convertTable.getConvert_data_name(), convertTable.getConvert_type());
		if (result == 1) {
			for (ConvertData convertData : convertDataList) {
				// Entries are inserted under each entry's own table name, and the per-row results
				// are summed.
				count = count + convertDataDao.addConvertDataList(convertData.getConvert_data_name(), convertData.getFrom_data(), convertData.getTo_data());
			}

			// Three entries each adding one row give 3, which matches the list size.
			if (count == convertDataList.size()) {
				retval = "true";
			}
		}

		return retval;

	}

	/**
	 * Replaces a convert table. It rewrites each DLK file mapped to the old table, renames the
	 * table when the name changed, then swaps the old entries for the new ones. Returns true when
	 * deletes plus inserts equal the old plus new entry counts.
	 */
	public String modifyConvertTable(ConvertTable oldConvertTable, ConvertTable newConvertTable) throws SQLException, OpenApiServiceException {
		String retval = "false";

		int count = 0;

		ConvertDataDao convertDataDao = new ConvertDataDao();

		List<ConvertData> convertDataList = newConvertTable.getConvertDataList();
		Set<Object> seenFromData = new HashSet<Object>();
		for (ConvertData convertData : convertDataList) {
			Object fromData = convertData.getFrom_data();
			if (seenFromData.contains(fromData)) {
				return retval;
			}
			seenFromData.add(fromData);
		}

		List<ConvertTableMap> convertTableMapList = convertDataDao.getConvertTableMapByConvertTableName(oldConvertTable.getConvert_data_name());
		try {

			for (ConvertTableMap convertTableMap : convertTableMapList) {
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				// Each mapped DLK content is read with its active file; missing content is
				// skipped.
				Content dlkContent = contentInfo.getContentAndFileActiveVerInfo(convertTableMap.getDlk_content_id());
				if (dlkContent != null) {
					String oldFileName = FileUtils.getPathFile(dlkContent.getMain_file_id(), dlkContent.getMain_file_name());
					// The rewritten file goes under a new upper-case UUID folder, apart from the
					// old file's path.
					String newContentFileId = UUID.randomUUID().toString().toUpperCase();
					String newFileFolder = FileUtils.getPathFolder(newContentFileId);
					String newFileName = FileUtils.getPathFile(newContentFileId, dlkContent.getMain_file_name());

					FileUtils.makeFolder(newFileFolder);
					ContentXmlEditorInfo xPathContentEditor = new XPathContentEditorImpl();
					ContentXmlEditor contentXmlEditor = new ContentXmlEditor(xPathContentEditor);

					// The editor reads the old file and writes to the new path using the map and
					// both tables. Only when it reports true is the content updated.
					boolean bRet = contentXmlEditor.modifyConvertData(oldFileName, newFileName, convertTableMap, oldConvertTable, newConvertTable);
					int iRet = -1;
					if (bRet) {
						// A content built from the new file is stored for the DLK content through
						// modifyDlkContentByConvertData.
						dlkContent = ContentUtils.addNewContent(newFileName, convertTableMap.getDlk_content_id(), newContentFileId, dlkContent, user);
						iRet = contentInfo.modifyDlkContentByConvertData(dlkContent);
					}
				}
			}

		} catch (ConfigException e) {
			logger.error("", e);
		}

		// The rename runs before the entry changes, because the deletes and inserts below use the
		// new name.
		if (!oldConvertTable.getConvert_data_name().equals(newConvertTable.getConvert_data_name())) {
			convertDataDao.editConvertDataTable(oldConvertTable.getConvert_data_name(), newConvertTable.getConvert_data_name());
			convertDataDao.editConvertTableFromConvertTableMap(oldConvertTable.getConvert_data_name(), newConvertTable.getConvert_data_name());
		}

		List<ConvertData> oldDataList = oldConvertTable.getConvertDataList();
		for (ConvertData convertData : oldDataList) {
			// Old entries are deleted by their from value under the new table name.
			count = count + convertDataDao.deleteConvertDataList(newConvertTable.getConvert_data_name(), convertData.getFrom_data());
		}

		List<ConvertData> newDataList = newConvertTable.getConvertDataList();
		for (ConvertData convertData : newDataList) {
			count = count + convertDataDao.addConvertDataList(newConvertTable.getConvert_data_name(), convertData.getFrom_data(), convertData.getTo_data());
		}

		// For 2 old and 3 new entries, true needs a total of 5 affected rows.
		if (count == oldDataList.size() + newDataList.size()) {
			retval = "true";
		}

		return retval;
	}

	/**
	 * Deletes a convert table. Each mapped DLK file is first rewritten through the XML editor,
	 * then the table's mappings and the table itself are dropped. Returns true when the table
	 * delete affects exactly one row.
	 */
	public String deleteConvertTable(String tableName) throws OpenApiServiceException, SQLException, ConfigException {
		String retval = "false";

		ConvertDataDao convertDataDao = new ConvertDataDao();

		List<ConvertTableMap> convertTableMapList = convertDataDao.getConvertTableMapByConvertTableName(tableName);
		try {

			for (ConvertTableMap convertTableMap : convertTableMapList) {
				ContentInfo contentInfo = ContentInfoImpl.getInstance();
				Content dlkContent = contentInfo.getContentAndFileActiveVerInfo(convertTableMap.getDlk_content_id());
				if (dlkContent == null) {
					continue;
				}
				String oldFileName = FileUtils.getPathFile(dlkContent.getMain_file_id(), dlkContent.getMain_file_name());
				String newContentFileId = UUID.randomUUID().toString().toUpperCase();
				String newFileFolder = FileUtils.getPathFolder(newContentFileId);
				String newFileName = FileUtils.getPathFile(newContentFileId, dlkContent.getMain_file_name());

				FileUtils.makeFolder(newFileFolder);
				ContentXmlEditorInfo xPathContentEditor = new XPathContentEditorImpl();
				ContentXmlEditor contentXmlEditor = new ContentXmlEditor(xPathContentEditor);

				// The editor writes to the new path from the old file and the map; only a true
				// result updates the content.
				boolean bRet = contentXmlEditor.deleteConvertTable(oldFileName, newFileName, convertTableMap);
				int iRet = -1;
				if (bRet) {
					dlkContent = ContentUtils.addNewContent(newFileName, convertTableMap.getDlk_content_id(), newContentFileId, dlkContent, user);
					iRet = contentInfo.modifyDlkContentByConvertData(dlkContent);
				}
			}

		} catch (ConfigException e) {
			logger.error("", e);
		}

		// Mappings are removed before the table itself.
		convertDataDao.deleteConvertTableFromConvertTableMap(tableName);

		int result = convertDataDao.deleteConvertDataTable(tableName);
		if (result == 1) {
			retval = "true";
		}

		return retval;
	}

	/**
	 * Reads a DLK file and records template element rows for the MediaSlide elements on page 1.
	 * One row is written per CIFS or FTP data item, linking the template, the DLK content and the
	 * item's content ID.
	 */
	public void getDlkInfoByDlkContentId(String dlk_content_id) throws SQLException, ParserConfigurationException, SAXException, IOException, XPathExpressionException, ConfigException {
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		TemplateElementData templateElementData = new TemplateElementData();
		String dlkContentId = dlk_content_id;
		// The active version is read as a string and parsed, so a missing or non-numeric value
		// throws.
		long dlkVersionId = Long.valueOf(cInfo.getActiveVersionByContentId(dlk_content_id));
		String lftContentId = null;
		long lftVersionId = 0;
		String inputType = "Media";
		int dataNo = 0;

		templateElementData.setIs_inner_datalink(false);
		templateElementData.setInput_type(inputType);

		String dlkMainFileId = cInfo.getMainFileInfo(dlk_content_id).getFile_id();
		ContentFile dlkFile = cInfo.getFileInfo(dlkMainFileId);
		// The DLK main file's path and name are joined into the path of the XML to parse.
		String dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name();

		DocumentBuilderFactory documentBuilderFactory = DocumentUtils.getDocumentBuilderFactoryInstance();
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();

		Document document = documentBuilder.parse(dlkFilePath);

		XPathExpression lftExpr = xpath.compile("/DataLinkContentMeta/LFDContent/@id");
		Object lftObj = lftExpr.evaluate(document, XPathConstants.NODESET);
		NodeList lftNode = (NodeList) lftObj;
		// The template content ID is the id attribute of the first LFDContent node.
		lftContentId = lftNode.item(0).getTextContent();
		lftVersionId = Integer.parseInt(cInfo.getActiveVersionByContentId(lftContentId));

		XPathExpression expr = xpath.compile("/DataLinkContentMeta/Page");
		Object obj = expr.evaluate(document, XPathConstants.NODESET);
		NodeList pageNodes = (NodeList) obj;

		for (int i = 0; i < pageNodes.getLength(); i++) {
			Element pageNode = (Element) pageNodes.item(i);
			String pageNo = pageNode.getAttribute("no");

			// Only page 1 is handled; other pages are skipped.
			if (pageNo.equals("1")) {
				templateElementData.setPage_no(Integer.parseInt(pageNo));
				NodeList elementNodes = pageNode.getElementsByTagName("Element");

				for (int j = 0; j < elementNodes.getLength(); j++) {
					Element elementNode = (Element) elementNodes.item(j);
					String elementType = elementNode.getAttribute("type");

					if (elementType.equals("MediaSlide")) {
						templateElementData.setElement_type(elementType);
						// The element number and the item number both come from the element's no
						// attribute.
						templateElementData.setElement_no(Integer.parseInt(elementNode.getAttribute("no")));
						templateElementData.setItem_no(Integer.parseInt(elementNode.getAttribute("no")));
						// The element name is the value of the first child node, so the name text
						// must come first inside the element.
						templateElementData.setElement_name(elementNode.getFirstChild().getNodeValue());

						NodeList dataNodes = elementNode.getElementsByTagName("Data");
						System.out.println(dataNodes.getLength());
						// The data index k is stored as the data number, counting from 0.
						for (int k = 0; k < dataNodes.getLength(); k++) {
							dataNo = k;
							templateElementData.setData_no(dataNo);

							Element dataNode = (Element) dataNodes.item(k);
							NodeList fileInfo = dataNode.getElementsByTagName("FileInfo");
							String fullContentFileId = fileInfo.item(0).getTextContent();
							// The text after the first dot decides the source: for
							// folder\item.CIFS it is CIFS.
							String content = StringUtils.substringAfter(fullContentFileId, ".");
							String contentServer = StringUtils.substringBefore(fullContentFileId, "\\");
							String contentType = null;

							System.out.println(fullContentFileId);
							System.out.println(content);

							if (content.equals("CIFS") || content.equals("FTP")) {

								if (content.equals("CIFS")) {
									contentType = "CIFS";
								} else {
									contentType = "FTP";
								}

								String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
								// The referenced CIFS or FTP file is read from contents home by
								// its relative path.
								String contentFilePath = CONTENTS_HOME + File.separator + fullContentFileId;

								Document document2 = documentBuilder.parse(contentFilePath);

								// The XPath becomes /CIFSContent/@cid or /FTPContent/@cid,
								// depending on the source.
								XPathExpression expr3 = xpath.compile("/" + contentType + "Content/@cid");
								NodeList nodes2 = (NodeList) expr3.evaluate(document2, XPathConstants.NODESET);

								String contentId = nodes2.item(0).getTextContent();
								templateElementData.setContent_id(contentId);

								// The same TemplateElementData object is reused for every row and
								// carries the latest page, element, data and content values.
								cInfo.addTemplateElementData(lftContentId, lftVersionId, dlkContentId, dlkVersionId, templateElementData);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Links a DLK content to its mapped contents and convert tables, then extracts its template
	 * element data. Returns true unless something throws.
	 */
	public String addDlkInfo(String dlk_content_id, long dlk_version_id, String dlkMapContentList, List<ConvertTableMap> convertTableList)
			throws OpenApiServiceException, SQLException, ConfigException, XPathExpressionException, ParserConfigurationException, SAXException, IOException {
		String retval = "false";
		// Content IDs arrive as a comma separated list; IDs without active content are skipped.
		String[] arrDlkMapContentList = dlkMapContentList.split(",");
		ConvertDataDao convertDataDao = new ConvertDataDao();
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		Content content = null;
		String type = null;
		Long dlkActiveVersion;
		try {
			// Falls back to the given version when the active version lookup fails for any reason.
			dlkActiveVersion = Long.valueOf(cInfo.getActiveVersionByContentId(dlk_content_id));
		} catch (Exception e) {
			dlkActiveVersion = dlk_version_id;
		}
		for (String contentId : arrDlkMapContentList) {
			content = cInfo.getContentAndFileActiveVerInfo(contentId);
			if (content != null) {
				if ("LFT".equalsIgnoreCase(content.getMedia_type())) {
					type = "LFT";
				} else {
					type = "NOTLFT";
				}
				// Each content is stored with its media type under the DLK's active version.
				cInfo.addTemplateContent(dlk_content_id, dlkActiveVersion, content.getMedia_type(), contentId);
			}

		}
		for (ConvertTableMap convertTable : convertTableList) {
			// Convert table mappings use the version passed in, not the active version found
			// above.
			convertDataDao.addMappingDLKConvertDataTable(dlk_content_id, dlk_version_id, convertTable);
		}

		// Template element data is read from the DLK file only after the mappings are in place.
		getDlkInfoByDlkContentId(dlk_content_id);
		retval = "true";

		return retval;

	}

	/**
	 * Lists the DLK contents that use the given template. A SQL failure leaves an empty result.
	 */
	public ResultList getDLKmappingList(String lft_content_id) {
		ResultList resultList = new ResultList();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		try {
			List<Content> dlkContentList = contentInfo.getContentByTemplateId(lft_content_id);
			resultList.setResultList(dlkContentList);
			resultList.setTotalCount(dlkContentList.size());
		} catch (SQLException e) {
			logger.error("", e);
		}

		return resultList;

	}

	/**
	 * Lists the content carrying one tag. Errors are logged and an empty result is returned.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getTagContentList(long tagId) {
		ResultList resultList = new ResultList();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		try {
			List<Content> contentList = contentInfo.getTagContentList(tagId);
			resultList.setResultList(contentList);
			resultList.setTotalCount(contentList.size());
		} catch (Exception e) {
			logger.error("", e);
		}
		return resultList;
	}

	/**
	 * Replaces the tags of each content in a comma list with the tags in tagId, each also mapped
	 * with every condition in tagConditionId. The playlist trigger is then called once for the
	 * union of old and new tag IDs.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean setTagContent(String contentID, String tagId, String tagConditionId) throws OpenApiServiceException {
		boolean ret = false;

		TagInfo tagInfo = TagInfoImpl.getInstance();

		String tagList[] = tagId.split(",");
		String[] contentIdListTemp = contentID.split(",");
		List<Long> beforeDelTagIds = new ArrayList<Long>();

		try {
			for (String contentId : contentIdListTemp) {
				List<Map<String, String>> tagIds = tagInfo.getTagIdFromContentId(contentId);

				if (tagIds != null && tagIds.size() > 0) {

					// Tag IDs held before the change are collected without duplicates, so removed
					// tags are included in the trigger call.
					for (Map map : tagIds) {
						long tag = (long) map.get("tag_id");
						if (!beforeDelTagIds.contains(tag)) {
							beforeDelTagIds.add(tag);
						}
					}
				}

				// All existing tag mappings of the content are removed before the new ones are
				// written.
				tagInfo.deleteTagInfoFromContentId(contentId);
				int i = 0;
				for (String tag : tagList) {

					// Empty entries, as in 3,,5, are skipped.
					if (tag == null || tag.equals("")) {
					} else {
						tagInfo.setContentTagMapping(contentId, tag);

						// An empty condition string splits into one empty element, so one
						// condition mapping call is still made with an empty value.
						String[] tagConditionList = tagConditionId.split(",");
						if(tagConditionList != null){
							for(String tagCondition : tagConditionList){
								tagInfo.setContentTagMapping(contentId, tag, tagCondition);
							}
						}
						// A non-numeric tag makes Long.valueOf throw after its mappings were
						// written. The catch then returns false without undoing earlier changes.
						if (!beforeDelTagIds.contains(Long.valueOf(tag))) {
							beforeDelTagIds.add(Long.valueOf(tag));
						}

					}
					i++;
				}
			}
			// Called once, with all the collected IDs, after every content has been processed.
			tagInfo.setPlaylistTrigger(beforeDelTagIds);
			ret = true;
		} catch (Exception e) {
			ret = false;
			logger.error("", e);
		}

		return ret;
	}

	/**
	 * Replaces the category of each content in a comma list with categoryId. Returns false if any
	 * step throws, and contents handled before the failure keep the change.
	 */
	@PreAuthorize("hasRole('Content Write Authority')")
	public Boolean setCategory(String contentID, String categoryId) throws OpenApiServiceException {
		boolean ret = false;
		Map<String, Object> results = new LinkedHashMap<String, Object>();
		CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		try {
			String[] contentIdListTemp = contentID.split(",");
			for (String contentId : contentIdListTemp) {
				categoryInfo.deleteCategoryFromContentId(contentId);
				categoryInfo.setCategoryFromContentId(categoryId, contentId);
			}
			ret = true;
			results.put("status", "success");
		} catch (Exception e) {
			logger.error("", e);
			ret = false;
			results.put("status", "fail");
			results.put("message", e.getMessage());
		}
		return ret;
	}

	/**
	 * Lists the categories under the given parent group, or the top-level categories when no group
	 * is given.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getCategoryList(String groupId) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		try {
			CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
			List<CategoryEntity> categoryList = new ArrayList<CategoryEntity>();
			if(groupId != null && !groupId.equals("")){
				categoryList = categoryInfo.getCategoryWithPgroupId(Long.valueOf(groupId));
			} else {
				String organization = null;
				// Users in group 0 get the categories of all organizations; other users pass null
				// as the organization.
				if(user.getUser().getGroup_id() == 0L) organization = "ALL";
				categoryList = categoryInfo.getCategoryWithPgroupId(0L, organization);
			}
			resultList.setResultList(categoryList);
			resultList.setTotalCount(categoryList.size());
		} catch (Exception e) {
			logger.error("", e);
		}

		return resultList;
	}

	/**
	 * Lists the files of one content. Errors are logged and an empty result is returned.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getContentFileList(String contentId) throws OpenApiServiceException {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		try {
			List<ContentFile> filsList = contentInfo.getFileListForApi(contentId);
			resultList.setResultList(filsList);
			resultList.setTotalCount(filsList.size());
		} catch (Exception e) {
			logger.error("", e);
		}

		return resultList;
	}

	/**
	 * Returns one file record, or null when the lookup fails.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ContentFile getFileInfo(String fileId) throws OpenApiServiceException {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ContentFile contentFile = null;
		try {
			contentFile = contentInfo.getFileInfo(fileId);
		} catch (Exception e) {
			logger.error("", e);
		}
		return contentFile;
	}

	/**
	 * Returns the thumbnail URL for a content file in the requested size. A blank size gives the
	 * stored thumbnail, SMALL and MEDIUM add a suffix to the stored name, and HD is generated when
	 * missing. An unknown size yields no URL.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getContentThumbnailByFileId(String fileId, String size) throws OpenApiServiceException {
		ResultList resultList = new ResultList();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();

		try {
			List<String> urlList = new ArrayList<String>();

			Content content = contentInfo.getThumbnailByFileId(fileId);
			if(content != null){
				if(StringUtils.isBlank(size)){
					// URLs are wrapped in CDATA so their ampersands survive XML output.
					urlList.add("<![CDATA[MagicInfo/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + content.getThumb_file_name() + "]]>");
				} else {
					String filename = "";
					switch(size.toUpperCase()){
						case "SMALL" :
							// The suffix follows the full name: pic.jpg becomes pic.jpg_SMALL.PNG.
							filename = content.getThumb_file_name()+"_SMALL.PNG";
							break;
						case "MEDIUM" :
							filename = content.getThumb_file_name()+"_MEDIUM.PNG";
							break;
						case "HD" :
							// HD drops the extension first: pic.jpg becomes pic_HD.PNG.
							filename = FilenameUtils.removeExtension(content.getThumb_file_name())+"_HD.PNG";

							StringBuffer sb = new StringBuffer();
							sb.append(ContentUtils.getThumbnailHome());
							sb.append(File.separator);
							sb.append(content.getThumb_file_id());
							sb.append(File.separator);
							sb.append(filename);
							File hdThumbnailFile = new File(sb.toString());

							// generate the HD thumbnail when it does not exist yet
							if(!hdThumbnailFile.exists()) {
								// Generation uses the first content that references this file. An
								// empty list throws IndexOutOfBoundsException, which this catch
								// does not handle.
								List contentIdList = contentInfo.getContentIdListByContentFileId(fileId);
								String contentId = ((Map)contentIdList.get(0)).get("content_id").toString();
								Map<String, String> hdThumbnailInfo = contentInfo.getHDThumbnailInfo(contentId);

								if(hdThumbnailInfo.get("result").toString().equals("success")){
									filename = hdThumbnailInfo.get("filename");
								} else {
									// A failed generation clears the name, so no URL is added.
									filename = "";
								}
							}
							break;
					}
					if(StringUtils.isNotBlank(filename)){
						urlList.add("<![CDATA[MagicInfo/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id() + "&thumb_filename=" + filename + "]]>");
					}
				}
			}
			resultList.setResultList(urlList);
		} catch (SQLException | ConfigException e) {
			logger.error("", e);
		}

		return resultList;

	}

	/**
	 * Returns the URLs of HD thumbnails for a content, creating five of them from its file when
	 * none exist yet.
	 */
	@PreAuthorize("hasRole('Content Read Authority')")
	public ResultList getContentThumbnail(String contentId, String mode) throws OpenApiServiceException {
		// Thumbnails are always looked up in HD_THUMBNAIL mode, whatever mode is passed.
		mode = "HD_THUMBNAIL";
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		ResultList resultList = new ResultList();
		try {
			List<String> urlList = new ArrayList<String>();
			List<Map<String, Object>> results = contentInfo.getMovieThumbnails(contentId, mode);

			if (results != null && results.size() > 0) {

				for (Map<String, Object> thumbFile : results) {
					if (thumbFile != null && thumbFile.get("file_name") != null && thumbFile.get("file_id") != null) {
						urlList.add("<![CDATA[MagicInfo/servlet/ContentThumbnail?thumb_id=" + thumbFile.get("file_id") + "&thumb_filename=" + thumbFile.get("file_name") + "]]>");
					}
				}

			} else {
				// With no thumbnails yet, the main file of the active version is located on disk.
				long contnetVersion = contentInfo.getContentActiveVer(contentId);
				Content content = contentInfo.getContentVerInfo(contentId, contnetVersion);

				ContentFile contentFile = contentInfo.getFileInfo(content.getMain_file_id());
				File file = new File(contentFile.getFile_path() + File.separator + contentFile.getFile_name());

				FileManager fileManager = FileManagerImpl.getInstance();

				try{
					if(file.exists()){
						String HD_THUMBNAIL = "HD_THUMBNAIL";
						long width = 0;
						long height = 0;
						String resolution = content.getResolution();

						// resolution is stored as "<width>x<height>"
						if(resolution != null && !resolution.equals("")){
							// For 1920x1080 the width is 1920 and the height 1080; a value without
							// x leaves both at 0.
							String resolutionArray[] = resolution.split("x");
							if(resolutionArray != null && resolutionArray.length > 1){
								if(resolutionArray[0] != null && !resolutionArray[0].equals("")) width = Long.valueOf(resolutionArray[0].trim());
								if(resolutionArray[1] != null && !resolutionArray[1].equals("")) height = Long.valueOf(resolutionArray[1].trim());
							}
						}

						// Five frames are taken at seconds 1 to 5 and numbered 1 to 5.
						fileManager.createMovieThumbnail(file, content.getContent_id(), "HD_THUMBNAIL_1", HD_THUMBNAIL, "00:00:01", "1", width, height);
						fileManager.createMovieThumbnail(file, content.getContent_id(), "HD_THUMBNAIL_2", HD_THUMBNAIL, "00:00:02", "2", width, height);
						fileManager.createMovieThumbnail(file, content.getContent_id(), "HD_THUMBNAIL_3", HD_THUMBNAIL, "00:00:03", "3", width, height);
						fileManager.createMovieThumbnail(file, content.getContent_id(), "HD_THUMBNAIL_4", HD_THUMBNAIL, "00:00:04", "4", width, height);
						fileManager.createMovieThumbnail(file, content.getContent_id(), "HD_THUMBNAIL_5", HD_THUMBNAIL, "00:00:05", "5", width, height);

						// Thumbnails are queried again after creation to build the URL list.
						results = contentInfo.getMovieThumbnails(contentId, mode);

						if (results != null && results.size() > 0) {
							for (Map<String, Object> thumbFile : results) {
								if (thumbFile != null && thumbFile.get("file_name") != null && thumbFile.get("file_id") != null) {
									urlList.add("<![CDATA[MagicInfo/servlet/ContentThumbnail?thumb_id=" + thumbFile.get("file_id") + "&thumb_filename=" + thumbFile.get("file_name") + "]]>");
								}
							}
						}
					}else{
						throw new Exception("error create thumbnail. contentfile is not exist!");
					}
				}catch(Exception e){
					logger.error("", e);
					// Creation errors are rethrown and then logged by the outer catch, which
					// leaves the result without a URL list.
					throw new Exception("error create thumbnail. error : " + e.getMessage());
				}
			}
			resultList.setResultList(urlList);
		} catch (Exception e) {
			logger.error("", e);
		}

		return resultList;

	}

	@PreAuthorize("hasRole('Content Write Authority')")
	public static boolean uploadContent(MultipartFile contentFile, String groupId, String categoryIds) throws OpenApiServiceException {
		boolean rtn = false;
		return rtn;
	}
}
