package com.samsung.magicinfo.restapi.playlist.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTagCondition;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCopyResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistTagsResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2TagContentResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl
		implements V2PlaylistService {

	protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);

	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
	ContentInfo cInfo = ContentInfoImpl.getInstance();
	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority','Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PlaylistResourceResponse getActivePlaylistInfo(String playlistId, String productType, Long versionId) throws Exception {
		// The per-playlist authority check runs before any lookup. It is in addition to the role
		// check in @PreAuthorize.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		List<V2PlaylistItemResourceResponse> contentResourceList = new ArrayList<V2PlaylistItemResourceResponse>();
		V2PlaylistResourceResponse resource = new V2PlaylistResourceResponse();

		Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
		// Only the existence of an active version is checked here, even when a specific versionId
		// is requested.
		if (playlist == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		}

		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		TagInfoImpl tagInfo = TagInfoImpl.getInstance();

		// A positive versionId selects that version. Null, zero or a negative value falls back to
		// the active version.
		Long searchVersionId = 0L;

		if (versionId != null && versionId > 0) {
			searchVersionId = (long) versionId;
		} else {
			searchVersionId = playlist.getVersion_id();
		}
		String plGroupName = pInfo.getGroupName(playlist.getGroup_id());

		resource.setPlaylistId(playlist.getPlaylist_id());
		resource.setPlaylistName(playlist.getPlaylist_name());
		resource.setPlaylistType(playlist.getPlaylist_type());
		resource.setDeviceType(playlist.getDevice_type());
		resource.setDeviceTypeVersion(playlist.getDevice_type_version());

		// Play time is expected as "HH:MM:SS" and converted to seconds, e.g. "01:02:03" gives 3600
		// + 120 + 3 = 3723. A value with no colon is reported as 0.
		String[] convertToSeconds = playlist.getPlay_time().split(":");
		if(convertToSeconds.length == 1) {
			resource.setPlayTime(0L);
		} else {
			resource.setPlayTime(Long.valueOf(convertToSeconds[0])*3600 + Long.valueOf(convertToSeconds[1])*60 + Long.valueOf(convertToSeconds[2]));
		}
		resource.setLastModifiedDate(playlist.getLast_modified_date());
		resource.setVersionId(searchVersionId);

		resource.setShuffleFlag(playlist.getIs_shuffle());
		resource.setShareFlag(playlist.getShare_flag());
		resource.setGroupId(playlist.getGroup_id());
		resource.setOrganizationName(playlist.getOrganization_name());
		resource.setGroupName(plGroupName);
		resource.setMetaData(playlist.getPlaylist_meta_data());
		resource.setCreatorId(playlist.getCreator_id());
		resource.setTotalSize(playlist.getTotal_size());
		resource.setIgnoreTag(playlist.getIgnore_tag());
		resource.setEvennessPlayback(playlist.getEvenness_playback());

		// Categories are attached only when no explicit version was asked for (null or 0). The
		// version list further down follows the same rule.
		if (versionId == null || versionId == 0) {
			CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
			resource.setCategoryList(categoryInfo.getCategoryWithPlaylistId(playlistId));
		}

		List<Content> contentList;
		// Type "5" is a tag playlist. Its contents and the per-tag details come from the tag
		// tables of the chosen version.
		if (playlist.getPlaylist_type().equals("5")) { // 태그 플레이리스트
			ContentInfo contentDao = ContentInfoImpl.getInstance();
			contentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), searchVersionId);

			List<PlaylistContent> tagList = pInfo.getTagList(playlist.getPlaylist_id(), searchVersionId);
			if (tagList != null && !tagList.isEmpty()) {
				List<V2PlaylistTagsResourceResponse> trs = new ArrayList<>();
				for (PlaylistContent tag : tagList) {
					V2PlaylistTagsResourceResponse vr = new V2PlaylistTagsResourceResponse();
					vr.setTagId(tag.getTag_id());
					vr.setOrder(tag.getTag_order());
					vr.setName(tag.getTag_name());
					vr.setDuration(tag.getTag_duration());
					vr.setStartDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getStart_date())));
					vr.setExpiredDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getExpired_date())));
					// Multiple repeat types are returned separated by ';' instead of ','.
					vr.setRepeatType(tag.getRepeat_type().replace(",", ";"));
					
					// Tag type 1 keeps its condition as a single number string rather than a list
					// of condition rows. An empty string or the literal "null" leaves the
					// condition map empty.
					if(tag.getTag_type() == 1) {
						ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<>();
						Map<String, Object> condition = new HashMap<>();
						if (tag.getNumber_str() != null && !tag.getNumber_str().equals("") && !tag.getNumber_str().equals("null")) {
							condition.put("tag_condition", tag.getNumber_str());
						}
						tagConditioniList.add(condition);
						vr.setTagConditions(tagConditioniList);
						String conditionIdStr = playlistInfo.getTagConditionIdWithTagNumber(playlistId, searchVersionId, tag.getTag_id(), tag.getNumber_str());
						// With no stored condition id, the tag reports one zero row (total_size 0,
						// count 0) rather than leaving the count unset.
						if (conditionIdStr == null || conditionIdStr.equals("")) {
							List<Map> tagCount = new ArrayList<Map>();
							Map tempMap = new HashMap();
							tempMap.put("total_size", 0);
							tempMap.put("count", 0);
							tagCount.add(tempMap);
							vr.setTagCount(tagCount);
						} else {
							List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
							if (tagCount != null) {
								vr.setTagCount(tagCount);
							}
							List<Map> thumb = playlistInfo.getAllThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
							if (thumb != null) {
								List<V2TagContentResource> contents = convertMapToTagResources(thumb);
								vr.setContents(contents);
							}
						}
					} else {
						List<PlaylistTag> conditionList = playlistInfo.getPlaylistTagConditionList(playlistId, searchVersionId, tag.getTag_id());
						if (conditionList != null && conditionList.size() > 0) {
							List<String> conditionIds = new ArrayList<>();
							ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<>();
							for (PlaylistTag tagCondition : conditionList) {
								Map<String, Object> condition = new HashMap<>();
								condition.put("tag_condition_id", tagCondition.getTag_condition_id());
								condition.put("tag_condition", tagCondition.getTag_condition());
								conditionIds.add(String.valueOf(tagCondition.getTag_condition_id()));
								tagConditioniList.add(condition);
							}
							vr.setTagConditions(tagConditioniList);
							// List.toString joins the ids as "[3, 7]". Stripping the brackets
							// leaves "3, 7", the comma-separated id string that the count and
							// thumbnail queries take.
							String conditionIdStr = conditionIds.toString().replace("[", "").replace("]", "");
							List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
							if (tagCount != null) {
								vr.setTagCount(tagCount);
							}
							List<Map> thumb = playlistInfo.getAllThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
							if (thumb != null) {
								List<V2TagContentResource> contents = convertMapToTagResources(thumb);
								vr.setContents(contents);
							}
						} else {
							List<Map> thumbnailList = contentDao.getContentListWithThumbnailFromTagId(tag.getTag_id());
							if (thumbnailList != null && thumbnailList.size() > 0) {
								List<V2TagContentResource> contents = convertMapToContentResources(thumbnailList);
								vr.setContents(contents);
							}
						}
					}
					trs.add(vr);
				}
				resource.setTags(trs);
			}
		} else {
			contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), searchVersionId);
		}

		// A null content list counts as zero items.
		if (contentList != null) {
			resource.setContentCount(contentList.size());
		} else {
			resource.setContentCount(0);
		}

		// Each item comes from playlistContentList, while its duration, order and play-time flag
		// come from contentList at the same index i. The two lists must stay in the same order and
		// contentList must have an entry for every index.
		List playlistContentList = pInfo.getContentList(playlistId, searchVersionId);

		if (playlistContentList.size() != 0) {
			for (int i = 0; i < playlistContentList.size(); i++) {
				PlaylistContent tmpPlaylistContent = (PlaylistContent) playlistContentList.get(i);
				// An item id is looked up as content first. If no content is found, the else
				// branch looks it up as a nested playlist and marks the item as a sub playlist.
				Content content = cInfo.getContentAndFileActiveVerInfo(tmpPlaylistContent.getContent_id());
				Content tmpContent = contentList.get(i);
				V2PlaylistItemResourceResponse contentResource = new V2PlaylistItemResourceResponse();
				contentResource.setPlaylistId(tmpPlaylistContent.getPlaylist_id());

				if (content != null) {
					if (content.getContent_id() != null) {
						contentResource.setContentId(content.getContent_id());
					}
					if (tmpContent.getContent_duration() != null) {
						contentResource.setContentDuration(tmpContent.getContent_duration());
					}
					if (content.getContent_name() != null) {
						contentResource.setContentName(content.getContent_name());
					}
					if (content.getThumb_file_id() != null) {
						contentResource.setThumbFileId(content.getThumb_file_id());
					}
					if (content.getThumb_file_name() != null) {
						contentResource.setThumbFileName(content.getThumb_file_name());
					}
					
					// Only the file name is URL-encoded. The "_MEDIUM.PNG" suffix is appended
					// after encoding.
					contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id()
					+ "&thumb_filename=" + URLEncoder.encode(content.getThumb_file_name(), "UTF-8") + "_MEDIUM.PNG");
					if (content.getMedia_type() != null) {
						contentResource.setMediaType(content.getMedia_type());
					}
					if (!content.getMedia_type().equalsIgnoreCase("DLK")) {
						contentResource.setPlayTime(String.valueOf(tmpContent.getContent_duration()));
					}
					contentResource.setContentOrder((long) tmpContent.getContent_order());
					// The default play time flag is set only when the content row has a non-empty
					// play_time.
					if (tmpContent.getPlay_time() != null && !tmpContent.getPlay_time().equalsIgnoreCase("")) {
						contentResource.setHasDefaultPlayTime(true);
					} else {
						contentResource.setHasDefaultPlayTime(false);
					}

					contentResource.setStartDate(DateUtils.timestamp2StringDate(tmpPlaylistContent.getStart_date()));
					contentResource.setExpiredDate(content.getExpiration_date());
					contentResource.setCreator_id(content.getCreator_id());
					contentResource.setPlayTime(tmpPlaylistContent.getPlay_time());
					contentResource.setLastModifiedDate(content.getLast_modified_date());
				} else {
					Playlist playlistContent = pInfo.getPlaylistActiveVerInfo(tmpPlaylistContent.getContent_id());

					if (playlistContent != null) {

						if (playlistContent.getPlaylist_id() != null) {
							contentResource.setContentId(playlistContent.getPlaylist_id());
						}
						if (playlistContent.getPlaylist_name() != null) {
							contentResource.setContentName(playlistContent.getPlaylist_name());
						}

						ContentFile thumbFile = playlistInfo.getThumbFileInfo(playlistContent.getPlaylist_id());

						if (thumbFile != null) {
							if (thumbFile.getFile_id() != null) {
								contentResource.setThumbFileId(thumbFile.getFile_id());
							}
							if (thumbFile.getFile_name() != null) {
								contentResource.setThumbFileName(thumbFile.getFile_name());
							}
							contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id="
							+ thumbFile.getFile_id() + "&thumb_filename="
							+ URLEncoder.encode(thumbFile.getFile_name(), "UTF-8") + "_MEDIUM.PNG");

						}
						if (playlistContent.getPlay_time() != null) {
							contentResource.setPlayTime(playlistContent.getPlay_time());
						}

						contentResource.setIsSubPlaylist(true);
						contentResource.setCreator_id(playlistContent.getCreator_id());
						contentResource.setLastModifiedDate(playlistContent.getLast_modified_date());
					}
				}

				List<Content> contentListOfPlaylist = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), searchVersionId);
				// Tags are fetched per content id and per position in the playlist, so the same
				// content placed twice can carry different tags. The long order is passed on as an
				// int.
				List<Map> tagMap = pInfo.getContentTag(playlistId, searchVersionId, tmpContent.getContent_id(), Integer.parseInt(Long.toString(tmpContent.getContent_order())));
				if (tagMap != null && tagMap.size() > 0) {
					String matchType, tagList, tagVal;
					matchType = tagList = tagVal = "";
					matchType = matchType = (String) tagMap.get(0).get("match_type");

					contentResource.setTagMatchType(matchType);
					tagList = "";
					tagVal = "";

					// tag_id and tag_value are collected into two parallel comma-joined strings,
					// e.g. ids "1,4" and values "a,b". The match type is taken from the first row
					// only.
					for (int k = 0; k < tagMap.size(); k++) {
						if (k > 0) {
							tagList = tagList + ",";
							tagVal = tagVal + ",";
						}
						tagList = tagList + tagMap.get(k).get("tag_id");
						tagVal = tagVal + tagMap.get(k).get("tag_value");
					}

					contentResource.setTagList(tagList);
					contentResource.setTagValue(tagVal);
				}

				String contentTagValue = getContentTagVal(tmpContent.getContent_id());
				contentResource.setContentTagValue(contentTagValue);
				contentResourceList.add(contentResource);

			}
		} else {
			// An empty playlist still returns one item, which holds only the no-image thumbnail
			// path.
			V2PlaylistItemResourceResponse contentResource = new V2PlaylistItemResourceResponse();
			contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=NOIMAGE_THUMBNAIL&thumb_filename=NOIMAGE_THUMBNAIL.PNG"+"_MEDIUM.PNG");
			contentResourceList.add(contentResource);
		}

		if (versionId == null || versionId == 0) {
			resource.setPlaylistVersions(V2PlaylistFactory.getPlaylistVersionsResponse(playlistId, productType));
		}
		resource.setContents(contentResourceList);

		return resource;
	}

	/**
	 * Maps query rows to tag content resources by column name. version_id is set only when the row
	 * has a value for it.
	 */
	private List<V2TagContentResource> convertMapToContentResources(List<Map> thumb) {
		List<V2TagContentResource> contents = new ArrayList<>();
		for (Map map : thumb) {
			V2TagContentResource content = new V2TagContentResource();
			content.setContentName((String) map.get("content_name"));
			content.setContentId((String) map.get("content_id"));
			content.setMediaType((String) map.get("media_type"));
			if (Optional.ofNullable(map.get("version_id")).isPresent()) {
				content.setVersionId((Long) map.get("version_id"));
			}
			content.setCreatorId((String) map.get("creator_id"));
			content.setResolution((String) map.get("resolution"));
			content.setCreateDate((Timestamp) map.get("create_date"));
			content.setThumbFileName((String) map.get("thumb_file_name"));
			content.setThumbFileId((String) map.get("thumb_file_id"));
			content.setPlayTime((String) map.get("play_time"));
			content.setExpiredDate((String) map.get("expiration_date"));
			content.setLastModifiedDate((Timestamp) map.get("last_modified_date"));

			// The tag value is looked up separately for each row, so this costs one extra query
			// per content.
			String contentTagValue = getContentTagVal((String) map.get("content_id"));
			content.setContentTagValue(contentTagValue);
			contents.add(content);
		}
		return contents;
	}

	/**
	 * Copies the active version of a playlist into a new playlist under a fresh UUID, starting at
	 * version 1. The requested name, group, metadata and share flag replace those of the source.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2PlaylistResourceResponse copyPlaylist(HttpServletRequest request, String playlistId, V2PlaylistCopyResource resource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		UserGroupInfoImpl usrGrInfo = UserGroupInfoImpl.getInstance();
		Map<Long, Long> mapGroup = new LinkedHashMap<Long, Long>();
		String newPlaylistId = UUID.randomUUID().toString();
		try {
			Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);
			List<ContentTagEntity> tagArrayList = pInfo.getPlaylistContentTagEntityList(playlistId, curActiveVersion);

			Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
			List<PlaylistContent> pList = pInfo.getContentList(playlistId, curActiveVersion);

			boolean ret = false;
			User user = SecurityUtils.getLoginUser();
			playlist.setPlaylist_id(newPlaylistId);
			playlist.setPlaylist_name(resource.getPlaylistName());
			playlist.setGroup_id(resource.getGroupId());
			playlist.setTagList(tagArrayList);
			playlist.setPlaylist_meta_data(resource.getMetaData());
			playlist.setShare_flag(resource.getShareFlag());
			playlist.setVersion_id(1L);
			Long groupId = resource.getGroupId();
			// A missing or zero group id puts the copy in the login user's root group. For a user
			// where isMu() is true, the user's root group id is also passed to the lookup.
			if (groupId == null || groupId == 0L) {
				if (user.isMu()) {
					playlist.setGroup_id(playlistInfo.getRootId(getLoginUserId(), user.getRoot_group_id()));
				} else {
					playlist.setGroup_id(pInfo.getRootId(getLoginUserId()));
				}
			} else {
				playlist.setGroup_id(new Long(groupId));
			}
			// The copy belongs to the caller, not to the creator of the source playlist.
			playlist.setCreator_id(getLoginUserId());
			playlist.setArr_content_list(pList);
			playlist.setOrganization_id(user.getRoot_group_id());

			// Type "3" is a sync playlist. Its sync group rows are re-pointed at the new id and
			// version 1 so they are stored with the copy.
			if (playlist.getPlaylist_type().equals("3")) { // 싱크 플레이리스트
				List<SyncPlaylist> syncPlaylistList = pInfo.getSyncGroupInfo(playlistId, curActiveVersion);

				for (int i = 0; i < syncPlaylistList.size(); i++) {
					syncPlaylistList.get(i).setPlaylist_id(newPlaylistId);
					syncPlaylistList.get(i).setVersion_id(1L);
				}

				playlist.setSync_status_list(syncPlaylistList);
			} else if (playlist.getPlaylist_type().equals("5")) { // 태그 플레이리스트

				// For a tag playlist the tags replace the content list, and each tag id is written
				// into content_id.
				List<PlaylistContent> content_list = pInfo.getTagPlaylistTagList(playlistId, curActiveVersion);

				for (PlaylistContent tag : content_list) {
					tag.setContent_id(String.valueOf(tag.getTag_id()));
				}
				playlist.setArr_content_list(content_list);

				List<PlaylistTagCondition> conditionList = pInfo.getTagPlaylistTagConditionList(playlistId, curActiveVersion);
				// Tag condition mappings are written for the new id and version 1 before the
				// playlist row itself is added.
				for (PlaylistTagCondition condition : conditionList) {
					pInfo.addTagConditionMapping(newPlaylistId, 1L, condition.getTag_id(), condition.getTag_condition_id());
				}
			}

			// A non-positive result from addPlaylist is treated as failure.
			ret = pInfo.addPlaylist(playlist) > 0 ? true : false;
			if (!ret) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
			
			String eventType = "Add playlist";
			// The notice mail is sent only after the playlist was added.
			sendNoticeMail(playlist.getPlaylist_id(), eventType);
		} catch (Exception e) {
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		return getActivePlaylistInfo(newPlaylistId);
	}

}
