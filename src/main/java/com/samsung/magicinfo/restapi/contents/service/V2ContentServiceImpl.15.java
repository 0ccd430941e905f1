package com.samsung.magicinfo.restapi.contents.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.FileUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.ContentXmlManager;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import com.samsung.magicinfo.framework.ruleset.entity.Result;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.magicinfo.framework.ruleset.manager.RulesetUtils;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.file.UrlFilesToDownload;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.contents.model.V2ContentEdit;
import com.samsung.magicinfo.restapi.contents.model.V2ContentResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);
	private static List<String> imageFexts =
			Arrays.asList(new String[] { "gif", "jpeg", "jpg", "png", "bmp", "wmf", "emf", "tif", "tiff" });

	private String CONTENTS_HOME = null;

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2ContentResource updateContentDetail(String contentId,	V2ContentEdit resource) throws Exception {
		// Access is checked on the content itself and, when a target group is given, on that group
		// too.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		if(!StrUtils.nvl(resource.getGroupId()).equals("")){
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(resource.getGroupId())));
		}
		 
		ContentInfo cInfo = ContentInfoImpl.getInstance();
	
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String orgName = SecurityUtils.getUserContainer().getUser().getOrganization();

		long orgId = userGroupInfo.getOrgGroupIdByName(orgName);

		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();

		Map infoMap = serverSetupDao.getServerInfoByOrgId(orgId);

		// The per-organization approval flag decides below whether play times are synced into
		// playlists.
		boolean contentsApprovalEnable = (Boolean) infoMap.get("CONTENTS_APPROVAL_ENABLE");

		String contentName = resource.getContentName().trim();
		String contentMetaData = resource.getContentMetaData();

		// A hidden content is stored with the "no share" flag, a visible one with the "share"
		// flag.
		String strShareFlag = (resource.getIsHidden() == true ? ContentConstants.SHARE_FLAG_NO.toString() : ContentConstants.SHARE_FLAG_YES.toString());

		String strGroupId = resource.getGroupId();
		String strVersionId = resource.getVersionId();
		String content_type = cInfo.getMediaTypeByContentId(contentId); 

		// An empty stream address is replaced by "CONTENT" before it reaches the URL update.
		String strmAddress = resource.getStrmAddress().equals("") ? "CONTENT" : resource.getStrmAddress();
		String userId = this.getLoginUserId();
		
		// When expiration is not activated, a far-future date is used so the content does not
		// expire.
		String expirationDate = resource.getIsExpirationDateActivated() ? resource.getExpirationDate() : "29991231";
		
		PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();
		LogInfoImpl.getInstance();


		ContentLog cLog = new ContentLog();
		cLog.setUser_id(this.getLoginUserId());

		PlaylistLog pLog = new PlaylistLog();
		pLog.setUser_id(this.getLoginUserId());

		int shareFlag = 0;
		Long groupID = 0L;
		Long versionID = 0L; 

		if (strShareFlag.length() > 0) {
			shareFlag = Integer.parseInt(strShareFlag);
		}
		if (strGroupId.length() > 0) {
			groupID = new Long(strGroupId);
		}
		// Without an explicit version the currently stored version is used, so later template work
		// always has a version id.
		if(strVersionId != null && strVersionId.length() > 0) {
			versionID = Long.parseLong(strVersionId);
		}else {
			versionID = cInfo.getVersionInfoByContentId(contentId);
		}

		// Streaming contents store their URL and queue it for download before the general info
		// update.
		if (content_type.equalsIgnoreCase("STRM")) {
			cInfo.updateUrlSetting(contentId, contentName, strmAddress);

			UrlFilesToDownload urlFilesToDownload = UrlFilesToDownload.getInstance();
			urlFilesToDownload.getUrlFiles(userId, groupID, contentId, contentName, strmAddress, "");
		}

		if (contentId.length() > 0) {
			boolean ret = false;

			// ret records whether any update touched a row; each update runs on its own, so one
			// failing to match does not block the others.
			if (((contentName.length() > 0) || (contentMetaData.length() >0) || (strShareFlag.length() > 0)) && cInfo.setContentInfo(contentId, contentName, contentMetaData, shareFlag) > 0) {
				ret = true;
			}

			if ((strGroupId.length() > 0) && cInfo.setContentGroup(contentId, groupID) > 0) {
				ret = true;
			}

			if(strVersionId != null && strVersionId.length() > 0) {
				// With global content approval enabled the version is set as active with false as
				// the last argument, otherwise with true.
				if (StrUtils.nvl(CommonConfig.get("contentApproval.enable")).equalsIgnoreCase("TRUE")) {
					if (cInfo.setActiveVersion(contentId, versionID, false) > 0) {
						ret = true;
					}
				} else if (cInfo.setActiveVersion(contentId, versionID, true) > 0) {
					ret = true;
				}
			}
			
			
			Long oldVersion = 0L;
						
			if (!contentsApprovalEnable) {
				 //active version id 동기화 이후 다시 쿼리필요
				Content content = cInfo.getContentActiveVerInfo(contentId); 
				String contentDuration = content.getPlay_time();				
				// The previous version is taken as one below the next version number; with a next
				// version of 5 this looks up version 4.
				oldVersion = cInfo.getContentNextVer(content.getContent_id()) - 1L;
			
				Content oldContent = cInfo.getContentVerInfo(content.getContent_id(), oldVersion);
				String oldContentDuration = "0"; 
				
				if (oldContent != null) {
					oldContentDuration = oldContent.getPlay_time();
				}
				
				// The playlist duration sync below runs only if the current or the previous
				// version had a real play time; a missing value on both stays unsynced.
				boolean existPlaytime = true;
				if ((contentDuration == null) || contentDuration.equals("") || contentDuration.equals("-")) {
					if ((oldContentDuration == null) || oldContentDuration.equals("") || oldContentDuration.equals("-")) {
						existPlaytime = false;
					}
					
					// Without a usable play time, 30 seconds is used so the split below always
					// gets three numeric fields.
					contentDuration = "00:00:30";					
				}				

				// sync play time of upper playlists
				String[] tokens = contentDuration.split(":");
				int hours = Integer.parseInt(tokens[0]);
				int minutes = Integer.parseInt(tokens[1]);
				int seconds = Integer.parseInt(tokens[2]);
				// Converts "HH:MM:SS" to seconds; "01:02:03" gives 3600 + 120 + 3 = 3723. A value
				// without three numeric fields throws here.
				int duration = 3600 * hours + 60 * minutes + seconds;

				if (existPlaytime) {

					pInfo.setContentDuraionByContentID(content.getContent_id(), duration);
				}

				List pIDList = cInfo.getPlaylistListUsingContent(content.getContent_id());

				if (pIDList != null && pIDList.size() != 0) {
					String pId = null;
					Map map = null;
					List<Playlist> pList = null;
					Long playTime = null;
					String hms = null;

					for (int j = 0; j < pIDList.size(); j++) {
						map = (Map) pIDList.get(j);
						pId = (String) map.get("PLAYLIST_ID");

						// Every version of each playlist that uses this content is recalculated,
						// not only its active version.
						pList = pInfo.getPlaylistAllVerInfo(pId);

						if (pList != null) {
							for (Playlist p : pList) {
								// set playtime of upper playlists
								playTime = pInfo.getSumOfContentDuration(p.getPlaylist_id(), p.getVersion_id());

								if ((playTime != null) && existPlaytime) {
									// The playlist play time is rebuilt from the sum of its
									// content durations, so the content duration must be stored
									// before this loop.
									pInfo.setPlaytime(p.getPlaylist_id(), p.getVersion_id(), ContentUtils.getPlayTimeFormattedStr(playTime));
								}
							}
						}
					}
				}
				
				contentDuration = content.getPlay_time();
				if ((contentDuration == null) || contentDuration.equals("") || contentDuration.equals("-")) {
					contentDuration = "00:00:05";
				}

				tokens = contentDuration.split(":");
				hours = Integer.parseInt(tokens[0]);
				minutes = Integer.parseInt(tokens[1]);
				seconds = Integer.parseInt(tokens[2]);
				duration = 3600 * hours + 60 * minutes + seconds;
			}
			
			List dlkContentList = null;
			String mediaType = cInfo.getMediaTypeByContentId(contentId);
			// Template content carries linked DLK contents; each one gets a rewritten main file
			// and a new version that points at the template's chosen version.
			if(content_type.equals("TEMPLATE") || mediaType.equals("LFT")) {
				dlkContentList = cInfo.getDlkContentIdByTemplateId(contentId);
				if(dlkContentList != null && dlkContentList.size() > 0) {
					for(int i = 0 ; i < dlkContentList.size() ; i++) {
						ContentXmlManager contentXmlManager = new ContentXmlManager();
						Map dlkContent = (Map)dlkContentList.get(i);
						String dlkContentId = dlkContent.get("DLK_CONTENT_ID").toString();
						
						// The next version number is read before any write so the DLK content
						// version update below uses the value that follows the current one.
						long nextVersion = cInfo.getContentNextVer(dlkContentId);
						
						ContentFile contentFile = cInfo.getMainFileInfo(dlkContentId);
						
						if(contentFile != null) {
							String dlkMainFileId = contentFile.getFile_id();
							// A fresh upper-case UUID names both the new file id and its folder,
							// so the existing DLK file is left in place.
							String newDlkMainFileId = UUID.randomUUID().toString().toUpperCase();
							// The template file is taken from the version chosen in this request,
							// or from the stored version when none was given.
							String templateMainFileId = cInfo.getFileInfoByContentIdVersionId(contentId, String.valueOf(versionID));
							
							ContentFile dlkFile = cInfo.getFileInfo(dlkMainFileId);
							String dlkFilePath = dlkFile.getFile_path() + File.separator + dlkFile.getFile_name();
							
							ContentFile templateFile = cInfo.getFileInfo(templateMainFileId);
							ContentFile contentDlkFile = new ContentFile();
							String CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
							String newDlkFilePath = CONTENTS_HOME + File.separator + newDlkMainFileId;
							String newDlkFilePathFile = CONTENTS_HOME + File.separator + newDlkMainFileId + File.separator + dlkFile.getFile_name();
							File fileCmsFile = SecurityUtils.getSafeFile(newDlkFilePath);
							
							// The target folder must exist before modifyTemplateInfo writes the
							// new DLK file into it.
							if(!fileCmsFile.exists()) {
								fileCmsFile.mkdir();
							}
		
							contentXmlManager.modifyTemplateInfo(templateFile, dlkFilePath, newDlkFilePathFile, nextVersion, contentId, dlkContentId);
							
							contentDlkFile.setFile_id(newDlkMainFileId);
							contentDlkFile.setFile_path(newDlkFilePath);
							contentDlkFile.setFile_name(dlkFile.getFile_name());
							contentDlkFile.setCreator_id(this.getLoginUserId());
							contentDlkFile.setFile_type("DLK");
							contentDlkFile.setFile_size(dlkFile.getFile_size());
							String hashCode = "";
							long fileSize = 0;
							// Hash and size are read from the newly written file, so this must
							// follow modifyTemplateInfo.
							hashCode = FileUtils.getHash(SecurityUtils.getSafeFile(newDlkFilePathFile));
							fileSize = SecurityUtils.getSafeFile(newDlkFilePathFile).length();
													
							// The file row is added before the hash update and the version switch
							// that reference its id.
							cInfo.addFile(contentDlkFile);
							cInfo.updateThumbnailIdOfDlkByContentId(contentId, String.valueOf(versionID), dlkContentId);
							cInfo.updateHashCodeByMainFileId(newDlkMainFileId, fileSize, hashCode);							
							cInfo.updateVersionAndMainFileIdInContentVersionInfo(nextVersion, newDlkMainFileId, dlkContentId);
							ScheduleInfo schInfo = ScheduleInfoImpl.getInstance();
							// Schedules and events using the DLK content are marked so they pick
							// up the new version.
							schInfo.setContentTrigger(dlkContentId);
	
							EventInfo eInfo = EventInfoImpl.getInstance();
							eInfo.setContentTrigger(dlkContentId);
						}
					}
				}
			}			
		}
		
		// Mail failures are logged only, so a notification problem never aborts the edit.
		try {

			// send mail for event notification
			List<NotificationData> notifications = new ArrayList<NotificationData>();

			notifications.add(makeNotificationData(contentId));

			if (notifications.size() > 0) {
				MailUtil.sendContentEventMail(notifications, "Edit content");
			}
		} catch (Exception e) {
			logger.error(e);
		}
		
		try {
			
			// Only an eight-character date such as the "29991231" default is stored; any other
			// length is logged and skipped.
			if(expirationDate.length() == 8) {
				cInfo.setExpirationDate(contentId, expirationDate);
			}else {
				logger.error("[EDIT] expirationDate("+ expirationDate + ") contentId(" + contentId +")" );
			}

			// Rulesets are rebuilt here together with the expiration date; an exception from
			// either is logged and the edit still returns the detail.
			rulesetUpdate(contentId);
		}catch (Exception ex) {
			logger.error("[EDIT] expirationDate("+ expirationDate + ") contentId(" + contentId +") " ,ex);
		}

		V2ContentResource contentResource = getContentDetail(contentId);
		if (contentResource == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, contentId);
		}

		return contentResource;
	}

	/**
	 * Wraps a single id so both entry points share the ruleset rebuild.
	 */
	private boolean rulesetUpdate(String contentId) {
		String[] contentIds = new String[1];
		contentIds[0] = contentId;

		return rulesetUpdate(contentIds);
	}

	/**
	 * Rebuilds the metadata file of every ruleset that uses any given content and marks its
	 * schedules. Always returns false; errors are logged, not thrown.
	 */
	private boolean rulesetUpdate(String[] contentIds) {

		try {
			RuleSetInfo rulesetInfo = RuleSetInfoImpl.getInstance();

			// ruleset
			Map<String, RuleSet> rulesets = new HashMap<String, RuleSet>();

			for (String contentId : contentIds) {
				List<RuleSet> rulesetList = rulesetInfo.getRulesetUsingContents(contentId);

				// A ruleset used by several of the contents is collected once, keyed by its id.
				for (RuleSet ruleset : rulesetList) {
					if (!rulesets.containsKey(ruleset.getRuleset_id())) {
						rulesets.put(ruleset.getRuleset_id(), ruleset);
					}
				}
			}

			for (RuleSet ruleset : rulesets.values()) {
				List<Condition> conditions = rulesetInfo.getConditionsInRuleset(ruleset.getRuleset_id());
				List<Result> results = rulesetInfo.getResultsInRuleset(ruleset.getRuleset_id());

				List<Map<String, String>> contents = rulesetInfo.getContentsInRuleset(ruleset.getRuleset_id());
				ArrayList<Map<String, String>> newContents = new ArrayList<>();
				JSONArray contentsJson = null;

				// Nulls are serialized so every key in the content maps survives into the JSON
				// passed to the meta file.
				Gson gson = new GsonBuilder().serializeNulls().create();
				contentsJson = new JSONArray(gson.toJson(contents));
				JSONArray rulesJson = new JSONArray(ruleset.getRule_tree());

				ContentFile ruleMetaFile = RulesetUtils.makeRuleMetaFile(ruleset, conditions, results, contentsJson, rulesJson);

				// The file id is replaced only when a new meta file was made; otherwise the
				// existing id is kept.
				if (ruleMetaFile != null) {
					ruleset.setFile_id(ruleMetaFile.getFile_id());
				}

				ruleset.setConditions(conditions);
				ruleset.setResults(results);
				RulesetUtils.editRulesetAndDeleteOldFile(true, ruleset);

				ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
				scheduleInfo.setContentTrigger(ruleset.getRuleset_id());
			}

		} catch (Exception e) {
			logger.error(e);
		}

		return false;
	}

	/**
	 * Matching ignores case, so "JPG" and "jpg" are both accepted.
	 */
	private boolean supportedImageType(String fext) {
		if (imageFexts.contains(fext.toLowerCase()))
			return true;

		return false;
	}

	private boolean supportedVideoType(String fext) {
		if (videoFexts.contains(fext.toLowerCase()))
			return true;

		return false;
	}

}
