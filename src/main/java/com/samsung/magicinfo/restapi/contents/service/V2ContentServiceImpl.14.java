package com.samsung.magicinfo.restapi.contents.service;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentXmlManager;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentUse;
import com.samsung.magicinfo.restapi.contents.model.V2ContentVersion;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	private String CONTENTS_HOME = null;

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public List<V2ContentVersion> getVersionList(String contentId) throws Exception {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		List<Content> contentAllVerInfo = contentInfo.getContentAllVerInfo(contentId);

		SecurityUtils.getLocale();

		ArrayList<V2ContentVersion> contentVersionResources = new ArrayList<V2ContentVersion>();
		if (contentAllVerInfo != null) {
			for (int i = 0; i < contentAllVerInfo.size(); i++) {
				V2ContentVersion contentVersionResource = new V2ContentVersion();
				Content content = contentAllVerInfo.get(i);
				contentVersionResource.setVersionId(content.getVersion_id());
				contentVersionResource.setLastModified(content.getCreate_date());
				contentVersionResource.setIsActive(content.getIs_active());
				contentVersionResource.setThumbnailId(content.getThumb_file_id());
				contentVersionResource.setCreatedBy(content.getCreator_id());

				contentVersionResources.add(contentVersionResource);
			}
		}

		return contentVersionResources;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority')")
	public List<V2ContentUse> getContentUseList(String contentId) throws Exception {
		ContentInfo contentInfo = ContentInfoImpl.getInstance();

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);

		List<V2ContentUse> contentUseList = new ArrayList<V2ContentUse>();
		List<Map> playlistInfo = contentInfo.getContentUseInPlaylist(contentId);
		List<Map> scheduleInfo = contentInfo.getContentUseInSchedule(contentId);

		long playlistInfoLength = (playlistInfo == null) ? 0 : playlistInfo.size();
		long scheduleInfoLength = (scheduleInfo == null) ? 0 : scheduleInfo.size();

		for (int i = 0; i < playlistInfoLength; i++) {
			V2ContentUse res = new V2ContentUse();
			String playlistId = (String) playlistInfo.get(i).get("playlist_id");
			String playlistVersion = getPlaylistVersionStr(playlistId, contentId);
			String playlistName = (String) playlistInfo.get(i).get("playlist_name");
			res.setPlaylist(playlistName + "(" + playlistVersion + ")");
			res.setPlaylistOrganization((String) playlistInfo.get(i).get("organization"));
			res.setPlaylistId(playlistId);
			contentUseList.add(res);
		}

		for (int i = 0; i < scheduleInfoLength; i++) {
			V2ContentUse res = new V2ContentUse();
			res.setSchedule((String) scheduleInfo.get(i).get("program_name"));
			res.setScheduleOrganization((String) scheduleInfo.get(i).get("organization"));
			res.setProgramId((String) scheduleInfo.get(i).get("program_id"));
			contentUseList.add(res);
		}

		return contentUseList;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ContentResource updateContentVersion(String contentId, String versionId) throws Exception {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();		
		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();
		long orgId = userGroupInfo.getOrgGroupIdByName(orgName);		
		Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);	
		boolean contentsApprovalEnable = false;
		if (infoMap != null && infoMap.get("CONTENTS_APPROVAL_ENABLE") != null){
			contentsApprovalEnable = (boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");
		}
		
		boolean ret = false;
		if (contentsApprovalEnable) {
			//WORK FLOW 활용시
			if (contentInfo.setActiveVersion(contentId, Long.valueOf(Long.parseLong(versionId)), false) > 0) {
				String mediaType = contentInfo.getMediaTypeByContentId(contentId);
				if (StringUtils.isNotBlank(mediaType)) {
					if (mediaType.equals("ADS")) {
						contentInfo.setAdsContentActiveVersion(contentId, Long.parseLong(versionId));
					}
				}
				ret = true;
			}
		} else {
			//WORK FLOW 미활용시
			//버전 업데이트
			if (contentInfo.setActiveVersion(contentId, Long.valueOf(Long.parseLong(versionId)), true) > 0) {
				ret = true;
				String mediaType = contentInfo.getMediaTypeByContentId(contentId);
				if (StringUtils.isNotBlank(mediaType)) {
					if (mediaType.equals("ADS")) {
						contentInfo.setAdsContentActiveVersion(contentId, Long.parseLong(versionId));
					}
					else if (StringUtils.isNotBlank(mediaType) && mediaType.equalsIgnoreCase("LFT")) {
						String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
						List dlkContentList = null;
						// 잘못 등록되어 있는 파일(참조하고 있는 DLK콘텐츠가 없음) 방어로직입니다.
						dlkContentList = contentInfo.getDlkContentIdByTemplateId(contentId);
						if (dlkContentList != null && dlkContentList.size() > 0) {
							for (int i =0 ; i < dlkContentList.size(); i++){
								ContentXmlManager contentXmlManager = new ContentXmlManager();
								Map dlkContent = (Map) dlkContentList.get(i);
								String dlkContentId = dlkContent.get("DLK_CONTENT_ID").toString();
								
								long nextVersion = contentInfo.getContentNextVer(dlkContentId);
								String dlkCreatorUserId = contentInfo.getCreatorIdByContentId(dlkContentId);
								String dlkMainFileId = contentInfo.getMainFileInfo(dlkContentId).getFile_id();
								String newDlkMainFileId = UUID.randomUUID().toString().toUpperCase();
								
								// 원본 템플릿 정보 조회
								String templateMainFileId = contentInfo.getFileInfoByContentIdVersionId(contentId, versionId);
								ContentFile dlkFile = contentInfo.getFileInfo(dlkMainFileId);
								String dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name(); 
								ContentFile dlkTemplateContentFile = contentInfo.getFileInfo(templateMainFileId);
								
								ContentFile contentDlkFile =  new ContentFile();
								
								// DLK 콘텐츠 새로운 주소로 업데이트
								String newDlkFilePath = CONTENTS_HOME + File.separator + newDlkMainFileId;
								String newDlkFilePathFile = CONTENTS_HOME + File.separator + newDlkMainFileId + File.separator + dlkFile.getFile_name();	// 저장될 위치
				
								// 주어진 경로에 폴더가 있는지 확인후 없으면 생성
								File fileCmsFile = SecurityUtils.getSafeFile(newDlkFilePath);
								if(!fileCmsFile.exists()) {
									boolean fSuccess = fileCmsFile.mkdir(); 
									if(!fSuccess) {
										logger.error("mkdir Fail");
									}
								}
								contentXmlManager.modifyTemplateInfo(dlkTemplateContentFile, dlkFilePath, newDlkFilePathFile, nextVersion, contentId, dlkContentId);
									
								contentDlkFile.setFile_id(newDlkMainFileId);	
								contentDlkFile.setFile_path(newDlkFilePath);
								contentDlkFile.setFile_name(dlkFile.getFile_name());
								contentDlkFile.setCreator_id(dlkCreatorUserId);
								contentDlkFile.setFile_type("DLK");
								contentDlkFile.setFile_size(dlkFile.getFile_size());
								
								String hashCode = "";
								long fileSize = 0;  
								hashCode = FileUtils.getHash(SecurityUtils.getSafeFile(newDlkFilePathFile));
								fileSize = SecurityUtils.getSafeFile(newDlkFilePathFile).length();
								
								contentInfo.addFile(contentDlkFile);
								
								contentInfo.updateThumbnailIdOfDlkByContentId(contentId, versionId, dlkContentId);
								
								contentInfo.updateHashCodeByMainFileId(newDlkMainFileId, fileSize , hashCode);
								
								contentInfo.updateVersionAndMainFileIdInContentVersionInfo(nextVersion, newDlkMainFileId.toUpperCase(), dlkContentId.toUpperCase());
										
								ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
								schInfo.setScheduleTrigger(dlkContentId);	
								List pList = contentInfo.getPlaylistListUsingContent(dlkContentId);
								EventInfo eInfo = EventInfoImpl.getInstance();
								eInfo.setContentTrigger(dlkContentId);
								for(int k=0; k < pList.size(); k++){
									Map map = (Map)pList.get(k);
									String playlistId = (String)map.get("playlist_id");
									eInfo.setPlaylistTrigger(playlistId);
								}
							}
						}
					}
				}
			}
		}
		if (!ret) {
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		try {
			List<NotificationData> notifications = new ArrayList<>();
			notifications.add(makeNotificationData(contentId));
			if (notifications.size() > 0) {
				MailUtil.sendContentEventMail(notifications, "Change content version");
			}
		} catch (Exception e) {
			logger.error(e);
		}

		V2ContentResource resource = getContentDetail(contentId);
		if (resource == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
		}
		return resource;
	}
}
