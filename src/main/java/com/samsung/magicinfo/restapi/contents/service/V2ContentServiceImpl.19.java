package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DocumentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentIds;
import com.samsung.magicinfo.restapi.contents.model.V2ContentWebAuthorResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.http.MediaType;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public void contentDownload(V2ContentIds contents, HttpServletRequest request, HttpServletResponse response) throws Exception {

		List<String> contentIds = contents.getContentIds();

		boolean flag = false;
        // 사용자 정보 가져오기
        User currentUser = SecurityUtils.getUserContainer().getUser();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		if(contentIds != null) {
			for(int i=0; i < contentIds.size(); i++) {

				try {
					RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentIds.get(i));
					Content content = contentInfo.getContentAndFileActiveVerInfo(contentIds.get(i));
					// An uploader may only download unapproved content they created. Any other
					// user's unapproved content marks the whole request as refused.
					if (content.getApproval_status().equalsIgnoreCase("UNAPPROVED") && currentUser.getRole_name().equalsIgnoreCase("Content Uploader")) {
						if (!content.getCreator_id().equalsIgnoreCase(currentUser.getUser_id())) {
							flag = true;
						}
					}
				} catch (Exception e) {
					flag = true;
					break;
				}
			}

			// The check runs for all ids before any file is touched, so one refused id means
			// nothing is downloaded.
			if (flag) {
				RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
			}

			currentUser.getUser_id();

			String downloadPath = null;

			//컨텐츠 다운로드
			downloadPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "contents_download";
			File downloadPahHome = SecurityUtils.getSafeFile(downloadPath);

			if (!downloadPahHome.exists()) {
				downloadPahHome.mkdir();
			}

			// Every request writes to the same fixed zip path under UPLOAD_HOME, replacing
			// whatever an earlier request left there.
			String zipFilePath = downloadPath + File.separator + "download.zip";

			ZipOutputStream zos = null;
			FileOutputStream fos = null;
			InputStream inputStream = null;
			InputStreamReader reader = null;

			try {
				fos = new FileOutputStream(zipFilePath);
				zos = new ZipOutputStream(fos);

				// Each content is looked up again here, after the authority pass, to build its zip
				// entries.
				for(String contentId : contentIds) {
					try {
						Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);

						List<ContentFile> fileList = content.getArr_file_list();
						// LFD and SAPP content is zipped using the folder layout described by the
						// SupportFileItems of its main file.
						if(StringUtils.isNoneBlank(content.getMedia_type())
								&& (content.getMedia_type().equalsIgnoreCase("LFD") || content.getMedia_type().equalsIgnoreCase("SAPP"))){

							String mainFileId = content.getMain_file_id();
							HashMap<String,String> supportFileItemsMap = new HashMap<>();
							for(int i=0; i < fileList.size(); i++){

								if(mainFileId.equalsIgnoreCase(fileList.get(i).getFile_id())) {

									inputStream = null;
									reader = null;
									try {
										XPath xpath = XPathFactory.newInstance().newXPath();
										String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
										File file = new File(filePath);
										inputStream = new FileInputStream(file);
										reader = new InputStreamReader(inputStream, "UTF-8");
										InputSource is = new InputSource(reader);
										Document document = DocumentUtils.getDocumentBuilderFactoryInstance().newDocumentBuilder().parse(is);
										NodeList cols = (NodeList) xpath.evaluate("/Content/SupportFileItems/FileItem", document, XPathConstants.NODESET);

										for (int j = 0; j < cols.getLength(); j++) {

											Node node = cols.item(j);

											if (node instanceof Element) {
												Element element = (Element) node;
												String fileId = element.getElementsByTagName("FileID").item(0).getTextContent();
												String realFullPath = element.getElementsByTagName("RealFullPath").item(0).getTextContent();
												String pureFileItem = element.getElementsByTagName("PureFileItem").item(0).getTextContent();

												int startIndex = 0;
												// Cuts the folder part out of RealFullPath by ending
												// just before the last occurrence of PureFileItem
												// and dropping the separator in front of it. For
												// example, "./img/a.png" with "a.png" gives endIndex
												// 6 and, after skipping "./", the entry folder
												// "img".
												int endIndex = realFullPath.lastIndexOf(pureFileItem);

												if ((realFullPath.indexOf("./") == 0) || (realFullPath.indexOf(".\\") == 0))
													startIndex = 2;

												// Requires at least one folder character between the
												// prefix and the file name. When the item sits at
												// the root, or PureFileItem is not found (endIndex
												// -1), nothing is recorded and the file is zipped
												// under its plain name.
												if (startIndex <= endIndex - 1) {
													realFullPath = realFullPath.substring(startIndex, endIndex - 1);

													// In this branch the map is keyed by file id, so
													// each support file is placed into its own folder
													// inside the zip.
													supportFileItemsMap.put(fileId, realFullPath);
												}
											}
										}
									} catch (Exception e) {
										logger.error("[ContentFileDownloadServlet] fail file compress", e);
									} finally {
										if (reader != null) reader.close();
										if (inputStream != null) inputStream.close();
									}

									// Only the first file whose id equals the main file id is
									// parsed for the support-file layout.
									break;
								}
							}

							for(int i=0; i < fileList.size(); i++){

								ContentFile contentFile = fileList.get(i);
								String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();

								if (supportFileItemsMap.containsKey(contentFile.getFile_id()))
									CommonUtils.addToZipFile(filePath, supportFileItemsMap.get(contentFile.getFile_id()), zos);
								else
									CommonUtils.addToZipFile(filePath, zos);
							}

						}else if(StringUtils.isNoneBlank(content.getMedia_type()) && content.getMedia_type().equalsIgnoreCase("HTML")){
							String mainFileId = content.getMain_file_id();
							HashMap<String,String> supportFileItemsMap = new HashMap<>();
							List<ContentFile> contentFileList = new ArrayList<>();
							for(int i=0; i < fileList.size(); i++){

								if(mainFileId.equalsIgnoreCase(fileList.get(i).getFile_id())) {

									inputStream = null;
									reader = null;
									try {
										XPath xpath = XPathFactory.newInstance().newXPath();
										String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
										File file = new File(filePath);
										inputStream = new FileInputStream(file);
										reader = new InputStreamReader(inputStream, "UTF-8");
										InputSource is = new InputSource(reader);
										Document document = DocumentUtils.getDocumentBuilderFactoryInstance().newDocumentBuilder().parse(is);

										NodeList cols = (NodeList) xpath.evaluate("/Content/SupportFileItems/FileItem", document, XPathConstants.NODESET);

										for (int j = 0; j < cols.getLength(); j++) {

											Node node = cols.item(j);

											if (node instanceof Element) {
												Element element = (Element) node;
												String fileId = element.getElementsByTagName("FileID").item(0).getTextContent();
												String realFullPath = element.getElementsByTagName("RealFullPath").item(0).getTextContent();
												String pureFileItem = element.getElementsByTagName("PureFileItem").item(0).getTextContent();

												int startIndex = 0;
												int endIndex = realFullPath.lastIndexOf(pureFileItem);

												if ((realFullPath.indexOf("./") == 0) || (realFullPath.indexOf(".\\") == 0))
													startIndex = 2;

												if (startIndex <= endIndex - 1) {

													realFullPath = realFullPath.substring(startIndex, endIndex - 1);

													// In this branch the map is keyed by folder rather
													// than file id, so it is written here but only
													// contentFileList is read when the zip is built.
													supportFileItemsMap.put(realFullPath, fileId);
													ContentFile contentFileTemp = new ContentFile();
													contentFileTemp.setFile_id(fileId);
													contentFileTemp.setFile_path(realFullPath);
													contentFileTemp.setFile_name(pureFileItem);

													contentFileList.add(contentFileTemp);
												}
											}
										}
									} catch (Exception e) {
										logger.error("[ContentFileDownloadServlet] fail file compress", e);
									} finally {
										if (reader != null) reader.close();
										if (inputStream != null) inputStream.close();
									}

									break;
								}
							}

							for(int i=0; i < fileList.size(); i++){

								ContentFile contentFile = fileList.get(i);
								String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
								boolean contain = false;

								// Every matching entry in contentFileList adds the same file
								// again, once per matching entry, under that entry's folder. The
								// plain-name fallback is used only when no entry matched.
								for (int j = 0; j < contentFileList.size(); j++) {
									if (contentFile.getFile_id().equals(contentFileList.get(j).getFile_id())) {
										CommonUtils.addToZipFile(filePath, contentFileList.get(j).getFile_path(), zos);
										contain = true;
									}
								}

								if (!contain) {
									CommonUtils.addToZipFile(filePath, zos);
								}
							}
						} else{
							for(int i=0; i < fileList.size(); i++){
								String filePath = fileList.get(i).getFile_path() + File.separator + fileList.get(i).getFile_name();
								CommonUtils.addToZipFile(filePath, zos);
							}
						}
					} catch (SQLException e){
						logger.error("[ContentFileDownloadServlet] fail file compress", e);
					}
				}

			} catch (Exception e){
				logger.error(e);
			} finally {
				if (zos != null) try { zos.close();   } catch (Exception e) { logger.error(e); }
				if (fos != null) try { fos.close();   } catch (Exception e) { logger.error(e); }
				// The streams of the last parsed main file are closed again here in case an
				// exception escaped between opening and the inner finally.
				if (reader != null) try { reader.close();   } catch (Exception e) { logger.error(e); }
				if (inputStream != null) try { inputStream.close();   } catch (Exception e) { logger.error(e); }
			}

			File file = new File(SecurityUtils.directoryTraversalChecker(zipFilePath, null));
			String mime = "application/zip";

			FileUtils.setFileToResponse(request, response, file, mime);
		} else {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentIds");
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public void mediaContentDownload(String contentId, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 사용자 정보 가져오기
		User currentUser = SecurityUtils.getUserContainer().getUser();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		// Only an empty id is rejected here, and a null id throws before this check.
		if(contentId.isEmpty()) {
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "contentId");
		}

		try {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
			Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
			if (content.getApproval_status().equalsIgnoreCase("UNAPPROVED") && currentUser.getRole_name().equalsIgnoreCase("Content Uploader")) {
				if (!content.getCreator_id().equalsIgnoreCase(currentUser.getUser_id())) {
					RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
				}
			}
		} catch (Exception e) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
		}

		try {
			String downloadPath = null;

			//컨텐츠 다운로드
			ContentFile contentFile = contentInfo.getMainFileInfo(contentId);

			downloadPath = CommonConfig.get("UPLOAD_HOME") + File.separator + "contents_download";
			File downloadPathHome = SecurityUtils.getSafeFile(downloadPath);

			if (!downloadPathHome.exists()) {
				downloadPathHome.mkdir();
			}

			// The copy is named after the main file and placed in the shared download folder,
			// where it replaces any earlier copy with the same name.
			String destFilePath = downloadPath + File.separator + contentFile.getFile_name();

			// Only IMAGE and MOVIE main files can be downloaded this way. Anything else is
			// reported as not supported.
			if(StringUtils.isNoneBlank(contentFile.getMedia_type()) && (contentFile.getMedia_type().equalsIgnoreCase("IMAGE") ||
					contentFile.getMedia_type().equalsIgnoreCase("MOVIE"))) {
				String srcFilePath =  contentFile.getFile_path() + File.separator + contentFile.getFile_name();
				File destFile = new File(destFilePath);
				File srcFile = new File(srcFilePath);

				Files.copy(srcFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

				// The length comes from the stored file size, not from the copied file.
				response.setContentLength(contentFile.getFile_size().intValue());

				FileUtils.setFileToResponse(request, response, destFile, String.valueOf(MediaType.APPLICATION_OCTET_STREAM));

			}else{
				logger.error("[ContentFileDownloadServlet] fail filetype is not Image/Movie");
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_NOT_SUPPORTED_FOR_DOWNLOAD, "contentIds");
			}

		} catch (SQLException e) {
			logger.error("[ContentFileDownloadServlet] fail file download SQLException", e);
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_NOT_SUPPORTED_FOR_DOWNLOAD, "contentIds");
		} catch (Exception e) {
			logger.error("[ContentFileDownloadServlet] fail file download", e);
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_FAIL_TO_DOWNLOAD_FILE, "contentIds");
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentWebAuthorResource contentWebAuthor() throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		V2ContentWebAuthorResource resource = new V2ContentWebAuthorResource();
		String token = null;
		String loginId = userContainer.getUser().getUser_id();
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getUserByUserId(loginId);

		String locale = user.getLocale();
		// A missing or empty locale falls back to English for the editor.
		if(locale == null || (locale != null && locale.isEmpty())) locale = "en";

		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		// A fresh token is issued on every call, and it is bound to the current session's user
		// container.
		token = tr.issueToken(loginId, userContainer, "PREMIUM");

		resource.setUserId(loginId);
		resource.setToken(token);
		// A missing webauthor.context setting is passed through nvl before the path is built.
		resource.setWebAuthorPath("/" + StrUtils.nvl(CommonConfig.get("webauthor.context")) + "/index.jsp");
		resource.setLanguage(locale);

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2ContentWebAuthorResource contentWebAuthor(V2AuthenticationResource reqResource) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		String jwtToken = reqResource.getRefreshToken();
		V2ContentWebAuthorResource resource = new V2ContentWebAuthorResource();
		String token = null;
		String loginId = userContainer.getUser().getUser_id();
		UserInfo userInfo = UserInfoImpl.getInstance();
		User user = userInfo.getUserByUserId(loginId);

		String locale = user.getLocale();
		if(locale == null || (locale != null && locale.isEmpty())) locale = "en";

		TokenRegistry tr = TokenRegistry.getTokenRegistry();
		// Here the token is tied to the refresh token given in the request, rather than issued on
		// its own as in the variant without a request body.
		token = tr.issueWebAuthorToken(loginId, userContainer, "PREMIUM", jwtToken);

		resource.setUserId(loginId);
		resource.setToken(token);
		resource.setWebAuthorPath("/" + StrUtils.nvl(CommonConfig.get("webauthor.context")) + "/index.jsp");
		resource.setLanguage(locale);

		return resource;
	}

}
