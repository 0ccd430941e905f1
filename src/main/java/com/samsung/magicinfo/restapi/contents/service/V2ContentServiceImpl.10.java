package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentPublisherInfo;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSettingResource;
import com.samsung.magicinfo.restapi.contents.model.V2AdsContentSuggestionResource;
import com.samsung.magicinfo.restapi.contents.model.V2UrlContentSettingResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.apache.xml.security.utils.Base64;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {
	protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

	/**
	 * Builds the key/value map that ContentUtils.createAdsContentConfigFile turns into the ADS
	 * config file. Returns null when any step throws, for example a duration that is not a whole
	 * number.
	 */
	private Map createAdsContentConfigMap(V2AdsContentSettingResource adsContentResource) {
		Map<String, Object> adsContentConfigData = new HashMap<>();
		try {
			Long nImageDuration = null;
			Long nVideoDuration = null;
			// Only the exact value "Y" enables a duration. Any other value leaves that duration
			// null in the map.
			boolean setImageDuration = adsContentResource.getImageTypeSet().equals("Y");
			boolean setVideoDuration = adsContentResource.getVideoTypeSet().equals("Y");

			// Long.parseLong throws on blank or non-numeric text; the catch below then makes the
			// whole map null.
			if(setImageDuration) nImageDuration = Long.parseLong(adsContentResource.getImageDuration());
			if(setVideoDuration) nVideoDuration = Long.parseLong(adsContentResource.getVideoDuration());

			/**
			 * For API version V2, ad_unit_id can have null value.
			 */
			String adUnitId = adsContentResource.getAdUnitId();
			// A blank ad unit id is stored as null, not as an empty or whitespace string.
			adUnitId = (StringUtils.isNotBlank(adUnitId)? adUnitId : null);

			final String defaultContentFileId = adsContentResource.getDefaultContentFileId();
			ContentInfo cInfo = ContentInfoImpl.getInstance();
			// The config stores the file name looked up from the id, not the id itself.
			final String defaultContentFileName = cInfo.getFileName(defaultContentFileId);

			adsContentConfigData.put("publisher_id", adsContentResource.getPublisherId());
			adsContentConfigData.put("publisher_name", adsContentResource.getPublisherName());
			adsContentConfigData.put("api_key", adsContentResource.getApiKey());
			adsContentConfigData.put("api_key_secret", adsContentResource.getApiSecret());
			adsContentConfigData.put("ad_unit_id", adUnitId);
			adsContentConfigData.put("video_duration", nVideoDuration);
			adsContentConfigData.put("image_duration", nImageDuration);
			adsContentConfigData.put("default_content", defaultContentFileName);
		} catch (Exception e) {
			logger.error(e);
			return null;
		}
		return adsContentConfigData;
	}

	/**
	 * Writes the ADS config file, then creates or updates the web content under a fresh folder in
	 * CONTENTS_HOME. bChange true marks the call as an update, and adsContentId must then be the
	 * existing content id.
	 */
	private void createAdsContentUtil(V2AdsContentSettingResource adsContentResource, String adsContentId, boolean bChange) throws Exception {
		String CONTENTS_HOME = null;
		try {
			CONTENTS_HOME = ContentUtils.getContentsHome();
		} catch (ConfigException e) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "CONTENTS_HOME");
		}
		// A new folder name is generated on every call, so an update also writes into a new
		// folder.
		String lfdFileId = UUID.randomUUID().toString().toUpperCase();

		Map<String, Object> webContentData = null;
		// A null map from the config step is passed on unchecked; the null contentFile test below
		// covers that case.
		Map adsContentConfigData = createAdsContentConfigMap(adsContentResource);
		ContentFile contentFile = ContentUtils.createAdsContentConfigFile(adsContentConfigData);

		if(contentFile == null) {
			logger.error("[MagicInfo_createAdsContent] fail to create ADS Content config file.");
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "ADS");
		}
		else {
			Map adsContentSettingData = createAdsContentSettingMap(adsContentResource);

			if(adsContentSettingData == null) {
				logger.error("[MagicInfo_createAdsContent] fail to create ADS Content Settings.");
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "ADS");
			}

			// The settings map records the id of the config file written above, which links the
			// two.
			adsContentSettingData.put("adsContentConfigFileId", contentFile.getFile_id());
			webContentData = new HashMap<String, Object>();
			webContentData.put("adsSetting", adsContentSettingData);

			// Without the UPDATE mode a new content is created rather than the existing one being
			// replaced.
			if(bChange) webContentData.put("mode",  "UPDATE");

			// Any result other than 1 is a failure and ends the request with an error.
			if (ContentUtils.createWebContent(SecurityUtils.getLoginUserId(), "WPLAYER", 1.0f, CONTENTS_HOME + File.separator + lfdFileId, webContentData, "ADS", adsContentId, adsContentResource.getAdsContentName(), null) != 1) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_CREATE, "ADS");
			}
			// Suggestion info is stored only after the content was created successfully.
			setSuggestionInfo(adsContentResource);
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSettingResource createAdsContent(V2AdsContentSettingResource adsContentResource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		String group_id = adsContentResource.getGroupId();
		Long rootGroupId = cInfo.getRootId(getLoginUserId());

		V2AdsContentSettingResource newResource = new V2AdsContentSettingResource();
		String adsContentName = adsContentResource.getAdsContentName();
		String apiKey = adsContentResource.getApiKey();
		String apiSecret = adsContentResource.getApiSecret();
		String publisherId = adsContentResource.getPublisherId();
		String publisherName = adsContentResource.getPublisherName();
		String adUnitId = adsContentResource.getAdUnitId();

		String videoTypeSet = adsContentResource.getVideoTypeSet();
		String imageTypeSet = adsContentResource.getImageTypeSet();
		String videoDuration = adsContentResource.getVideoDuration();
		String imageDuration = adsContentResource.getImageDuration();

		String defaultContentName = adsContentResource.getDefaultContentName();
		String defaultContentFileId = adsContentResource.getDefaultContentFileId();

		String contentId = UUID.randomUUID().toString().toUpperCase();

		// All text fields must be non-blank, each duration must match its type flag, and the
		// default content file must be valid; otherwise the request is rejected before anything is
		// written.
		if(StringUtils.isBlank(adsContentName) || StringUtils.isBlank(publisherId)
			|| StringUtils.isBlank(publisherName) || StringUtils.isBlank(apiKey)
			|| StringUtils.isBlank(apiSecret)
			|| !checkContentTypeSetCorrect(imageTypeSet, imageDuration)
			|| !checkContentTypeSetCorrect(videoTypeSet, videoDuration)
			|| !checkDefaultContentFile(defaultContentFileId)
			|| StringUtils.isBlank(defaultContentName) ) {
			// = An invalid parameter was passed.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS);
		}

		// The group id "0" stands for the caller's root group. A null group id throws here, before
		// any check runs.
		if( group_id.equals( "0" ))
		{
			group_id = rootGroupId.toString();
		}

		// Long.parseLong throws NumberFormatException on a group id that is not numeric.
		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));

		createAdsContentUtil(adsContentResource, contentId, false);

		// A failed notification mail is only logged, so the content already created is kept.
		try {
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			contentNotiDataList.add(makeNotificationData(contentId));

			if (contentNotiDataList.size() > 0)
				MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
		} catch (Exception e) {
			logger.error("[MagicInfo_createAdsContent] fail to send notification", e);
		}

		Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
		if (content != null) {
			newResource.setContentId(contentId);
			newResource.setType(content.getMedia_type());
			newResource.setGroupId(String.valueOf(content.getGroup_id()));
			newResource.setAdsContentName(adsContentName);
			newResource.setApiKey(apiKey);
			newResource.setApiSecret(apiSecret);
			newResource.setPublisherId(publisherId);
			newResource.setPublisherName(publisherName);
			newResource.setAdUnitId(adUnitId);
			newResource.setImageTypeSet(imageTypeSet);
			newResource.setImageDuration(imageDuration);
			newResource.setVideoTypeSet(videoTypeSet);
			newResource.setVideoDuration(videoDuration);
			newResource.setDefaultContentName(defaultContentName);
			newResource.setDefaultContentFileId(defaultContentFileId);
		}

		return newResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSettingResource updateAdsContent(String contentId, V2AdsContentSettingResource adsContentResource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		ContentInfo cInfo = ContentInfoImpl.getInstance();
		String group_id = adsContentResource.getGroupId();
		Long rootGroupId = cInfo.getRootId(getLoginUserId());

		V2AdsContentSettingResource newResource = new V2AdsContentSettingResource();
		String adsContentName = adsContentResource.getAdsContentName();
		String apiKey = adsContentResource.getApiKey();
		String apiSecret = adsContentResource.getApiSecret();
		String publisherId = adsContentResource.getPublisherId();
		String publisherName = adsContentResource.getPublisherName();
		String adUnitId = adsContentResource.getAdUnitId();

		String videoTypeSet = adsContentResource.getVideoTypeSet();
		String imageTypeSet = adsContentResource.getImageTypeSet();
		String videoDuration = adsContentResource.getVideoDuration();
		String imageDuration = adsContentResource.getImageDuration();

		String defaultContentName = adsContentResource.getDefaultContentName();
		String defaultContentFileId = adsContentResource.getDefaultContentFileId();

		if (StringUtils.isBlank(adsContentName) || StringUtils.isBlank(publisherId)
				|| StringUtils.isBlank(publisherName) || StringUtils.isBlank(apiKey)
				|| StringUtils.isBlank(apiSecret)
				|| !checkContentTypeSetCorrect(imageTypeSet, imageDuration)
				|| !checkContentTypeSetCorrect(videoTypeSet, videoDuration)
				|| !checkDefaultContentFile(defaultContentFileId)
				|| StringUtils.isBlank(defaultContentName) ) {
			// = An invalid parameter was passed.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_INVALID_PARAMS);
		}

		Map oldSettings = cInfo.getAdsContentActiveVersionInfo(contentId);
		// The stored name is read from this result without a null check, so it relies on content
		// info being present whenever oldSettings is present.
		Content oldContentInfo = cInfo.getContentActiveVerInfo(contentId);

		if(oldSettings == null) {
			// = Content does not exist for update.
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_CONTENT_NOT_EXIST_FOR_UPDATE);
		} else {
			String oldAdsContentName = oldContentInfo.getContent_name();
			String oldApiKey = new String(Base64.decode((String)oldSettings.get("api_key")));
			String oldApiSecret = new String(Base64.decode((String)oldSettings.get("api_key_secret")));
			String oldPublisherId = (String)oldSettings.get("publisher_id");
			// Stored settings hold the key and secret Base64-encoded, so they are decoded here
			// before being compared with the plain request values; without the decode every update
			// would look like a change.
			String oldPublisherName = (String)oldSettings.get("publisher_name");
			String oldAdUnitId = (String)oldSettings.get("ad_unit_id");

			String oldVideoTypeSet = (String)oldSettings.get("video_type_set");
			String oldImageTypeSet = (String)oldSettings.get("image_type_set");
			String oldVideoDuration = (oldSettings.get("video_duration")).toString();
			String oldImageDuration = (oldSettings.get("image_duration")).toString();

			String oldDefaultContentName = (String)oldSettings.get("default_content");
			String oldDefaultContentFileId = (String)oldSettings.get("default_content_file_id");

			boolean hasChange  = false;

			// Each request field is compared as a string with its stored value. Durations are
			// compared through toString of the stored value, so a stored 10 matches a request
			// value of "10" but not "010".
			if(!oldAdsContentName.equals(adsContentName) ||
					!oldApiKey.equals(apiKey) ||
					!oldApiSecret.equals(apiSecret) ||
					!oldPublisherId.equals(publisherId) ||
					!oldPublisherName.equals(publisherName) ||
					!oldAdUnitId.equals(adUnitId) ||
					!oldVideoTypeSet.equals(videoTypeSet) ||
					!oldImageTypeSet.equals(imageTypeSet) ||
					!oldVideoDuration.equals(videoDuration) ||
					!oldImageDuration.equals(imageDuration) ||
					!oldDefaultContentName.equals(defaultContentName) ||
					!oldDefaultContentFileId.equals(defaultContentFileId) ) {
				hasChange = true;
			}

			// An update that changes nothing is rejected instead of writing a new version with
			// identical settings.
			if(hasChange == false) {
				// = Failed to update the Content. Content's current status and requested status are the same.
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_NO_CHANGES);
			}
		}

		if( group_id.equals( "0" ))
		{
			group_id = rootGroupId.toString();
		}

		// On update the target group is checked with checkAuthority, not checkPostAuthority as on
		// create.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.valueOf(Long.parseLong(group_id)));

		createAdsContentUtil(adsContentResource, contentId, true);

		try {
			List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
			contentNotiDataList.add(makeNotificationData(contentId));

			if (contentNotiDataList.size() > 0)
				MailUtil.sendContentEventMail(contentNotiDataList, "Edit content");
		} catch (Exception e) {
			logger.error("[MagicInfo_createAdsContent] fail to send notification", e);
		}

		Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
		if (content != null) {
			newResource.setContentId(contentId);
			newResource.setType(content.getMedia_type());
			newResource.setGroupId(String.valueOf(content.getGroup_id()));
			newResource.setAdsContentName(adsContentName);
			newResource.setApiKey(apiKey);
			newResource.setApiSecret(apiSecret);
			newResource.setPublisherId(publisherId);
			newResource.setPublisherName(publisherName);
			newResource.setAdUnitId(adUnitId);
			newResource.setImageTypeSet(imageTypeSet);
			newResource.setImageDuration(imageDuration);
			newResource.setVideoTypeSet(videoTypeSet);
			newResource.setVideoDuration(videoDuration);
			newResource.setDefaultContentName(defaultContentName);
			newResource.setDefaultContentFileId(defaultContentFileId);
		}

		return newResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSettingResource getAdsContent(String contentId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, contentId);
		ContentInfo contentInfo = ContentInfoImpl.getInstance();
		Content content = contentInfo.getContentAndFileActiveVerInfo(contentId);
		V2AdsContentSettingResource resource = new V2AdsContentSettingResource();

		Map adsSettings = contentInfo.getAdsContentActiveVersionInfo(contentId);
		if(content != null && adsSettings != null) {
			resource.setContentId(contentId);
			// Durations go through String.valueOf, so a missing value comes back as the text
			// "null".
			resource.setGroupId(Long.valueOf(content.getGroup_id()).toString());
			resource.setAdsContentName(content.getContent_name());
			resource.setPublisherId((String)adsSettings.get("publisher_id"));
			resource.setPublisherName((String)adsSettings.get("publisher_name"));
			resource.setApiKey(new String(Base64.decode((String)adsSettings.get("api_key"))));
			resource.setApiSecret(new String(Base64.decode((String)adsSettings.get("api_key_secret"))));
			resource.setAdUnitId((String)adsSettings.get("ad_unit_id"));
			resource.setImageTypeSet((String)adsSettings.get("image_type_set"));
			resource.setImageDuration(String.valueOf(adsSettings.get("image_duration")));

			resource.setVideoTypeSet((String)adsSettings.get("video_type_set"));
			resource.setVideoDuration(String.valueOf(adsSettings.get("video_duration")));

			resource.setDefaultContentName((String)adsSettings.get("default_content"));
			resource.setDefaultContentFileId((String)adsSettings.get("default_content_file_id"));
		}

		return resource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2AdsContentSuggestionResource getAdsContentSuggestionInfo() throws Exception {
		V2AdsContentSuggestionResource newResource = new V2AdsContentSuggestionResource();
		final String userId = SecurityUtils.getLoginUserId();
		final ContentInfo contentInfo = ContentInfoImpl.getInstance();
		final int numberOfRecentSuggestions = 5;
		List<String> adUnitIdList = null;
		List<V2AdsContentPublisherInfo> publisherInfoList = null;

		try {
			adUnitIdList = contentInfo.getAdsContentAdUnitIdSuggestionListByUser(userId, numberOfRecentSuggestions);
			newResource.setAdUnitIdList(adUnitIdList);
		} catch (Exception e) {
			logger.error(e);
		}

		try {
			publisherInfoList = contentInfo.getAdsContentPublisherInfoSuggestionListByUser(userId, numberOfRecentSuggestions);
			newResource.setPublisherInfoList(publisherInfoList);
		} catch (Exception e) {
			logger.error(e);
		}

		if(adUnitIdList == null && publisherInfoList == null) {
			// = Internal server error. A SQL error has occurred.
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return newResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2CommonResultResource deleteAdsContentSuggestionInfo(String suggestionType , String suggestionId) throws Exception {
		final String userId = SecurityUtils.getLoginUserId();
		List<String> deleteFailIds = new ArrayList<String>();
		List<String> deleteSuccessIds = new ArrayList<String>();

		final ContentInfo contentInfo = ContentInfoImpl.getInstance();
		V2CommonResultResource commonResultResource = new V2CommonResultResource();

		try {
			if("PUBLISHER_INFO_LIST".equals(suggestionType)){
				if(contentInfo.deletePublisherInfoById(suggestionId, userId) > 0) {
					deleteSuccessIds.add(suggestionId);
				} else {
					deleteFailIds.add(suggestionId);
				}
			} else if("AD_UNIT_ID_LIST".equals(suggestionType)){
				if(contentInfo.deleteAdUnitIdInfoById(suggestionId, userId) >0) {
					deleteSuccessIds.add(suggestionId);
				} else {
					deleteFailIds.add(suggestionId);
				}
			}

			commonResultResource.setFailList(deleteFailIds);
			commonResultResource.setSuccessList(deleteSuccessIds);

		} catch (Exception e) {
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return commonResultResource;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority')")
	public V2UrlContentSettingResource createUrlContent(V2UrlContentSettingResource urlContentResource) throws Exception {
		// An empty type defaults to "URL". A null type throws here.
		if (urlContentResource.getType().isEmpty()) urlContentResource.setType("URL");

		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, SecurityUtils.getLoginUserId());
		ContentInfo cInfo = ContentInfoImpl.getInstance();

		V2UrlContentSettingResource newResource = new V2UrlContentSettingResource();
		Long rootGroupId = cInfo.getRootId(getLoginUserId());
		String webContentName = urlContentResource.getUrlContentName();
		String webContentUrl = urlContentResource.getUrlAddress();
		String refreshInterval = urlContentResource.getRefreshInterval();
		String group_id = urlContentResource.getGroupId();
		String contentId = UUID.randomUUID().toString().toUpperCase();
		String lfdFileId = UUID.randomUUID().toString().toUpperCase();
		if(!StringUtils.isEmpty(webContentUrl)) {
			// Turns HTML-escaped ampersands back into plain ones, so "a?x=1&amp;y=2" becomes
			// "a?x=1&y=2".
			webContentUrl = webContentUrl.replaceAll("&amp;", "&");
		}

		if( group_id.equals( "0" ))
		{
			group_id = rootGroupId.toString();
		}

		RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT, Long.parseLong(group_id));

		Map<String, Object> webContentData = new HashMap<String, Object>();
		webContentData.put("webUrl", webContentUrl);
		webContentData.put("lfdFileId", lfdFileId);
		webContentData.put("refreshInterval", refreshInterval);

		String CONTENTS_HOME = null;
		try {
			// If the config lookup fails, CONTENTS_HOME stays null and the paths below are built
			// from the text "null".
			CONTENTS_HOME = CommonConfig.get("CONTENTS_HOME").replace('/', File.separatorChar) + File.separatorChar + "contents_home";
		} catch (ConfigException e) {
			logger.error(e);
		}
		File file = null;
		try {
			// The folder path must stay under CONTENTS_HOME; a failed check is rethrown as a
			// SecurityException and nothing is created.
			String validatedPath = SecurityUtils.directoryTraversalChecker(CONTENTS_HOME + File.separator + lfdFileId, null, CONTENTS_HOME);
			file = new File(validatedPath);
		} catch (SecurityException e) {
			logger.error("Directory traversal validation failed for lfdFileId: " + lfdFileId, e);
			throw new SecurityException("Invalid path detected: " + e.getMessage());
		}
		if (file != null && !file.exists()) {
			file.mkdir();
		}

		String deviceType = "";
		float deviceTypeVersion = 0.0f;

	    // When creation does not return 1, an empty resource is returned with no error.
	    if(ContentUtils.createWebContent(SecurityUtils.getLoginUserId(), deviceType, deviceTypeVersion, CONTENTS_HOME + File.separator + lfdFileId, webContentData, "URL", contentId, webContentName, null) == 1 ) {
			try {
				List<NotificationData> contentNotiDataList = new ArrayList<NotificationData>();
				contentNotiDataList.add(makeNotificationData( contentId ));
				if (contentNotiDataList.size() > 0)
					MailUtil.sendContentEventMail(contentNotiDataList, "Add content");
			} catch (Exception e) {
				logger.error( e );
			}

			Content content = cInfo.getContentAndFileActiveVerInfo(contentId);
			if (content != null) {
				newResource.setContentId(contentId);
				newResource.setType(content.getMedia_type());
				newResource.setGroupId(String.valueOf(content.getGroup_id()));
				newResource.setUserId(content.getCreator_id());
				newResource.setUrlContentName(content.getContent_name());
				newResource.setUrlAddress(content.getUrl_address());

				// For STRM media the address is taken from the first stored URL setting,
				// overriding the address on the content row.
				if(content.getMedia_type().equalsIgnoreCase("STRM")) {
					List settings = cInfo.getUrlContentSettingByContentId(contentId);
					if(settings.size() > 0) {
						Map setting = (Map)settings.get(0);
						newResource.setUrlAddress((String)setting.get("url"));
					}
				}
			}
		}
		return newResource;
	}

}
