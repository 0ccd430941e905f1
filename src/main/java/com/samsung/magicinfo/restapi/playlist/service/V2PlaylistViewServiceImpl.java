/*
 * Serves read-side views of a stored playlist to REST callers and, in one method, saves edits to
 * its name, metadata, share flag and group. Each public method loads the playlist's active version
 * (or a requested version) through a playlist DAO and reshapes the rows for the client.
 * getPlaylistDetails returns a typed response object, getPlayListEdit returns a plain map, and the
 * remaining methods return or write JSON text. Playlists of type "5" are built from tag rows and
 * their conditions, other types from content rows, with type "3" also reporting sync-group state.
 * The only shared state is the logger, and since the class is @Transactional each public call runs
 * inside a Spring transaction.
 */
package com.samsung.magicinfo.restapi.playlist.service;

import com.google.gson.Gson;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistTagsResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2TagContentResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Playlist view 를 위한 조회서비스
 */
@Deprecated
@Service("V2PlaylistViewService")
@Transactional
public class V2PlaylistViewServiceImpl implements V2PlaylistViewService {
	/**
	 * Used only by the inner catch in getPlayListTagInfo; other methods turn errors into JSON
	 * status fields or let them propagate.
	 */
	private Logger logger = LoggingManagerV2.getLogger(V2PlaylistViewServiceImpl.class);

	/**
	 * Builds the typed detail response for the active version of a playlist. It checks playlist
	 * authority, loads the active version, and fails with a not-found RestServiceException when
	 * there is none. It then copies the common fields and branches on type: "5" fills tag entries
	 * with their conditions, counts and thumbnails, and any other type fills content items through
	 * V2PlaylistFactory. Both branches end by attaching the version list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public V2PlaylistResourceResponse getPlaylistDetails(String playlistId, String productType) throws Exception {
		// Runs before any playlist data is read, so a caller without rights on this playlist id
		// gets no part of the response.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		Locale locale = SecurityUtils.getLocale();
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		// Only the active version is read, so every later lookup below uses
		// playlist.getVersion_id() from this row.
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		if (playlist == null) {
			// This is the only not-found handling in the method; past this point playlist is
			// non-null.
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		}
		List<V2PlaylistItemResourceResponse> items = new ArrayList();
		V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
		// The group name looked up here is later replaced in both branches by
		// playlist.getGroup_name(), so the final response carries the value from the playlist row.
		String plGroupName = playlistInfo.getGroupName(playlist.getGroup_id());
        res.setPlaylistId((playlist.getPlaylist_id()));
        res.setPlaylistName(playlist.getPlaylist_name());
        res.setPlaylistType(playlist.getPlaylist_type());
        res.setDeviceType(playlist.getDevice_type());
        res.setDeviceTypeVersion(playlist.getDevice_type_version());
        // play time "HH:mm:ss" converted to seconds
        String[] convertToSeconds =playlist.getPlay_time().split(":");
        // Expects three colon-separated parts, e.g. "01:02:03" gives 1*3600 + 2*60 + 3 = 3723
        // seconds; a value without any colon yields 0.
        if (convertToSeconds.length==1)
        	res.setPlayTime(0L);
        else {
        	res.setPlayTime(Long.valueOf(convertToSeconds[0]) * 3600L + Long.valueOf(convertToSeconds[1]) * 60L + Long.valueOf(convertToSeconds[2]));
        }
        
        res.setLastModifiedDate(playlist.getLast_modified_date());
        res.setVersionId(playlist.getVersion_id());
        res.setShuffleFlag(playlist.getIs_shuffle());
        res.setShareFlag(playlist.getShare_flag());
        res.setGroupId(playlist.getGroup_id());
        res.setGroupName(plGroupName);
        res.setMetaData(playlist.getPlaylist_meta_data());
		res.setCreatorId(playlist.getCreator_id());
		res.setTotalSize(playlist.getTotal_size());

        CategoryInfo categoryInfo =  CategoryInfoImpl.getInstance(); 
		
		// Categories are looked up by playlist id alone, so the list does not depend on which
		// version is active.
		res.setCategoryList(categoryInfo.getCategoryWithPlaylistId(playlistId));

         ContentInfo contentDao = ContentInfoImpl.getInstance();

        if (playlist != null) {
            // Type "5" stores tags instead of contents; each tag row becomes one
            // V2PlaylistTagsResourceResponse and no content items are set.
            if (playlist.getPlaylist_type().equals("5")) {
                List<PlaylistContent> tagList = playlistInfo.getTagList(playlistId, playlist.getVersion_id());
                List<V2PlaylistTagsResourceResponse> trs = new ArrayList();
                for (PlaylistContent tag : tagList) {
                	V2PlaylistTagsResourceResponse vr = new V2PlaylistTagsResourceResponse();
                	vr.setTagId(tag.getTag_id());
                	vr.setOrder(tag.getTag_order());
                	vr.setName(tag.getTag_name());
                	vr.setDuration(tag.getTag_duration());
                	vr.setStartDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getStart_date())));
                	vr.setExpiredDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getExpired_date())));
                	// Stored repeat types are comma-separated and sent back semicolon-separated,
                	// e.g. "a,b" becomes "a;b".
                	vr.setRepeatType(tag.getRepeat_type().replace(",", ";"));
                    // Tag type 1 carries its condition as the number string on the tag row itself,
                    // while other types keep their conditions as separate condition rows fetched
                    // below.
                    if (tag.getTag_type() == 1) {
                        ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<Map<String, Object>>();
                        Map<String, Object> condition = new HashMap<String, Object>();
                        // An empty string or the literal text "null" counts as no condition, so
                        // the list then holds one empty map rather than being empty.
                        if (tag.getNumber_str() != null && !tag.getNumber_str().equals("") && !tag.getNumber_str().equals("null")) {
                            condition.put("tag_condition", tag.getNumber_str());
                        }
                        tagConditioniList.add(condition);
                        vr.setTagConditions(tagConditioniList);
                        // Turns the tag's number string into the condition ids stored for this
                        // playlist, version and tag; those ids drive the count and thumbnail
                        // queries.
                        String conditionIdStr = playlistInfo.getTagConditionIdWithTagNumber(playlistId, playlist.getVersion_id(),tag.getTag_id(), tag.getNumber_str());
                        if (conditionIdStr != null && !conditionIdStr.equals("")) {
                            // Tag ids are converted to Long here because the count query takes a
                            // Long while the thumbnail query below takes the raw id.
                            List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
                            if (tagCount != null)
                            	vr.setTagCount(tagCount);
                            List<Map> thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
                            if (thumb != null) {
                            	List<V2TagContentResource> contents = convertMapToTagResources(thumb);
                            	vr.setContents(contents);
                            }
                        } else {
                            // When no condition ids resolve, a single zeroed entry {total_size: 0,
                            // count: 0} stands in for the count, and no thumbnails are attached.
                            List<Map> tagCount = new ArrayList<Map>();
                            Map tempMap = new HashMap();
                            tempMap.put("total_size", 0);
                            tempMap.put("count", 0);
                            tagCount.add(tempMap);
                            vr.setTagCount(tagCount);
                        }
                    } else {
                        // Non-number tags read their condition rows for this playlist, version and
                        // tag; each row adds both an entry to the response and its id to the query
                        // list.
                        List<PlaylistTag> conditionList = playlistInfo.getPlaylistTagConditionList(playlistId, playlist.getVersion_id(), tag.getTag_id());
                        if (conditionList != null && conditionList.size() > 0) {
                            List<String> conditionIds = new ArrayList<String>();
                            ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<Map<String, Object>>();
                            for (PlaylistTag tagCondition : conditionList) {
                                Map<String, Object> condition = new HashMap<String, Object>();
                                condition.put("tag_condition_id", tagCondition.getTag_condition_id());
                                condition.put("tag_condition", tagCondition.getTag_condition());
                                conditionIds.add(String.valueOf(tagCondition.getTag_condition_id()));
                                tagConditioniList.add(condition);
                            }
                            vr.setTagConditions(tagConditioniList);
                            // List.toString separates with ", ", so ids [3, 7] become "[3, 7]" and
                            // then "3, 7" once the brackets are stripped.
                            String conditionIdStr = conditionIds.toString().replace("[", "").replace("]", "");
                            List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
                            if (tagCount != null)
                            	vr.setTagCount(tagCount);
                            List<Map> thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
                            if (thumb != null ) {
                            	List<V2TagContentResource> contents = convertMapToTagResources(thumb);
                            	vr.setContents(contents);
                            }
                        } else {
                            // With no condition rows, the tag falls back to all content carrying
                            // that tag; these rows use the richer content converter and are only
                            // set when non-empty.
                            List<Map> thumbnailList = contentDao.getContentListWithThumbnailFromTagId(tag.getTag_id());
                                if (thumbnailList != null && thumbnailList.size() > 0) {
                                	List<V2TagContentResource> contents = convertMapToContentResources(thumbnailList);
                                	vr.setContents(contents);
                                }
                            }
                        }
                        // Every tag row is added, whichever branch filled it, so the output order
                        // follows the order returned by getTagList.
                        trs.add(vr);
                }
                // The fields repeated below overwrite the earlier values; only this branch sets
                // hasSubPlaylist, evennessPlayback and ignoreTag.
                res.setTags(trs);
            	res.setMetaData(playlist.getPlaylist_meta_data());
				res.setPlaylistName(playlist.getPlaylist_name());
				res.setDeviceType(playlist.getDevice_type());
				res.setDeviceTypeVersion(playlist.getDevice_type_version());
				res.setPlaylistType(playlist.getPlaylist_type());
				
				res.setShareFlag(playlist.getShare_flag());
				
				res.setGroupId(playlist.getGroup_id());
				res.setGroupName(playlist.getGroup_name());
				res.setHasSubPlaylist(playlist.getHas_sub_playlist());
				
				res.setEvennessPlayback(playlist.getEvenness_playback());
				res.setIgnoreTag(playlist.getIgnore_tag());
				res.setVersionId(playlist.getVersion_id());
            } else {
                // Other playlist types read the content rows of the active version and hand them
                // to V2PlaylistFactory to build the item list.
                List<PlaylistContent> contentList = playlistInfo.getContentList(playlistId, playlist.getVersion_id());
                items = V2PlaylistFactory.playlistItemResourceResponseListBuilder(playlistInfo, contentDao, playlist, contentList);
                res.setContents(items);
                // Type "3" also reports each sync group's is_sync value, in the order returned by
                // getSyncGroupInfo.
                if(playlist.getPlaylist_type().equalsIgnoreCase("3")) {
	                List<String> syncStatus = new ArrayList<>();
	                List<SyncPlaylist> syncStatusInfo = playlistInfo.getSyncGroupInfo(playlist.getPlaylist_id(), playlist.getVersion_id());
	                for (int i=0; i<syncStatusInfo.size(); i++) {
	                	syncStatus.add(syncStatusInfo.get(i).getIs_sync());
	                }
	                res.setSyncGroupStatus(syncStatus);
                }
                res.setMetaData(playlist.getPlaylist_meta_data());
				res.setPlaylistName(playlist.getPlaylist_name());
				res.setDeviceType(playlist.getDevice_type());
				res.setDeviceTypeVersion(playlist.getDevice_type_version());
				res.setPlaylistType(playlist.getPlaylist_type());
				// The sync group count is widened to long for the response; AMS mode and
				// direct-play are set only in this branch.
				res.setSyncGroupCount((long) playlistInfo.getCountSyncGroup(playlistId, playlist.getVersion_id()));
				res.setAmsMode(playlist.getAms_mode());
				res.setAmsDirectPlay(playlist.getAms_direct_play());
				res.setShuffleFlag(playlist.getIs_shuffle());
				res.setShareFlag(playlist.getShare_flag());
				
				res.setGroupId(playlist.getGroup_id());
				res.setGroupName(playlist.getGroup_name());
				res.setHasSubPlaylist(playlist.getHas_sub_playlist());
				res.setVersionId(playlist.getVersion_id());
			}	                
            // Both branches attach the version list, built from productType, so the caller's
            // product type selects which DAO lists the versions.
            res.setPlaylistVersions(V2PlaylistFactory.getPlaylistVersionsResponse(playlistId, productType));
        }        
		return res;
	}
	
	/**
	 * Converts rows from the tag thumbnail queries, reading only the "file_name" and "file_id"
	 * keys; a row whose values are not Strings fails with ClassCastException.
	 */
	private List<V2TagContentResource> convertMapToTagResources(List<Map> thumb) {
		List<V2TagContentResource> contents = new ArrayList<>();
		for (Map map : thumb) {
			V2TagContentResource content = new V2TagContentResource();
			content.setThumbFileName((String) map.get("file_name"));
			content.setThumbFileId((String) map.get("file_id"));
			contents.add(content);
		}
		return contents;
	}
	
	/**
	 * Converts rows from the tag-to-content lookup into full content entries; "version_id" must
	 * hold a Long and "create_date" a Timestamp, or the cast throws ClassCastException.
	 */
	private List<V2TagContentResource> convertMapToContentResources(List<Map> thumb) {
		List<V2TagContentResource> contents = new ArrayList<>();
		for (Map map : thumb) {
			V2TagContentResource content = new V2TagContentResource();
			content.setContentName((String) map.get("content_name"));
			content.setContentId((String) map.get("content_id"));
			content.setMediaType((String) map.get("media_type"));
			content.setVersionId((Long) map.get("version_id"));
			content.setCreatorId((String) map.get("creator_id"));
			content.setResolution((String) map.get("resolution"));
			content.setCreateDate((Timestamp) map.get("create_date"));
			content.setThumbFileName((String) map.get("thumb_file_name"));
			content.setThumbFileId((String) map.get("thumb_file_id"));
			contents.add(content);
		}
		return contents;
	}
	

	/**
	 * Returns the same tag or content data as getPlaylistDetails, but as an ordered map with
	 * camelCase keys. Playlist rows come from the DAO that DAOFactory picks for productType, while
	 * tag condition counts and thumbnails come from the PlaylistInfoImpl singleton. No error is
	 * raised for an unknown playlist: the map then holds only "playlistId".
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public Map<String, Object> getPlayListEdit(String playlistId, String productType) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		Locale locale = SecurityUtils.getLocale();
		PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		Map<String, Object> results = new LinkedHashMap<String, Object>();
		Map<String, Object> datas = new LinkedHashMap<String, Object>();
		Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
		List<Playlist> playlistAll = pInfo.getPlaylistAllVerInfo(playlistId);
		ArrayList<Map> playlistContentList = new ArrayList<Map>();
		List<PlaylistContent> contentList = null;

		ContentInfo contentDao = ContentInfoImpl.getInstance();

		if (playlist != null) {
			// Tag playlists put one map per tag into "contents", with raw thumbnail rows passed
			// through unconverted.
			if (playlist.getPlaylist_type().equals("5")) {
				List<PlaylistContent> tagList = pInfo.getTagList(playlistId, playlist.getVersion_id());
				for (PlaylistContent tag : tagList) {
					Map<String, Object> contentInfo = new HashMap<String, Object>();
					contentInfo.put("tagId", tag.getTag_id());
					contentInfo.put("tagOrder", tag.getTag_order());
					contentInfo.put("tagName", tag.getTag_name());
					contentInfo.put("tagDuration", tag.getTag_duration());
					// Missing tag dates become empty strings, so the keys are present with a
					// usable value in every tag map.
					if (tag.getStart_date() == null)
						contentInfo.put("startDate", "");
					else
						contentInfo.put("startDate", DateUtils.timestamp2StringDate(tag.getStart_date()));
					if (tag.getExpired_date() == null)
						contentInfo.put("expiredDate", "");
					else
						contentInfo.put("expiredDate", DateUtils.timestamp2StringDate(tag.getExpired_date()));
					// Repeat type is re-delimited the same way as in getPlaylistDetails, e.g.
					// "a,b" becomes "a;b".
					contentInfo.put("repeatType", tag.getRepeat_type().replace(",", ";"));
					if (tag.getTag_type() == 1) {
						ArrayList<Map> tagConditioniList = new ArrayList<Map>();
						Map<String, Object> condition = new HashMap<String, Object>();
						if (tag.getNumber_str() != null && !tag.getNumber_str().equals("") && !tag.getNumber_str().equals("null")) {
							condition.put("tag_condition", tag.getNumber_str());
						}
						tagConditioniList.add(condition);
						// The key is used as spelled; changing it changes the map the caller
						// receives.
						contentInfo.put("tagConditioniList", tagConditioniList);
						// Resolution works as in getPlaylistDetails: the tag's number string
						// selects condition ids, and an empty result gets the zeroed count entry
						// below.
						String conditionIdStr = playlistInfo.getTagConditionIdWithTagNumber(playlistId, playlist.getVersion_id(),
								tag.getTag_id(), tag.getNumber_str());
						if (conditionIdStr != null && !conditionIdStr.equals("")) {
							List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
							if (tagCount != null)
								contentInfo.put("tagCount", tagCount);
							List<Map> thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
							if (thumb != null)
								contentInfo.put("thumbnailList", thumb);
						} else {
							List<Map> tagCount = new ArrayList<Map>();
							Map tempMap = new HashMap();
							tempMap.put("total_size", 0);
							tempMap.put("count", 0);
							tagCount.add(tempMap);
							contentInfo.put("tagCount", tagCount);
						}
					} else {
						List<PlaylistTag> conditionList = pInfo.getPlaylistTagConditionList(playlistId, playlist.getVersion_id(),
								tag.getTag_id());
						if (conditionList != null && conditionList.size() > 0) {
							List<String> conditionIds = new ArrayList<String>();
							ArrayList<Map> tagConditioniList = new ArrayList<Map>();
							for (PlaylistTag tagCondition : conditionList) {
								Map<String, Object> condition = new HashMap<String, Object>();
								condition.put("tag_condition_id", tagCondition.getTag_condition_id());
								condition.put("tag_condition", tagCondition.getTag_condition());
								conditionIds.add(String.valueOf(tagCondition.getTag_condition_id()));
								tagConditioniList.add(condition);
							}
							contentInfo.put("tagConditioniList", tagConditioniList);

							// Joins condition ids the same way as the detail view, e.g. ids 3 and
							// 7 become "3, 7".
							String conditionIdStr = conditionIds.toString().replace("[", "").replace("]", "");
							List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
							if (tagCount != null)
								contentInfo.put("tagCount", tagCount);
							List<Map> thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
							if (thumb != null)
								contentInfo.put("thumbnailList", thumb);
						} else {
							// Without condition rows the tag falls back to its tagged content,
							// added only when at least one row exists.
							List<Map> thumbnailList = contentDao.getContentListWithThumbnailFromTagId(tag.getTag_id());
							if (thumbnailList != null && thumbnailList.size() > 0) {
								contentInfo.put("thumbnailList", thumbnailList);
							}
						}
					}
					playlistContentList.add(contentInfo);
				}
				
				// Shared playlist fields are written after the per-tag loop; "playslistShare" is
				// the key as spelled.
				datas.put("playlistMetaData", playlist.getPlaylist_meta_data());
				datas.put("playlistName", playlist.getPlaylist_name());
				datas.put("deviceType", playlist.getDevice_type());
				datas.put("deviceTypeVersion", playlist.getDevice_type_version());
				datas.put("playlistType", playlist.getPlaylist_type());

				datas.put("playslistShare", playlist.getShare_flag());
				datas.put("playlistGroupId", playlist.getGroup_id());
				datas.put("playlistGroupName", playlist.getGroup_name());
				datas.put("evennessPlayback", playlist.getEvenness_playback());
				datas.put("ignoreTag", playlist.getIgnore_tag());
				datas.put("contents", playlistContentList);
			} else {
				// Non-tag playlists emit one map per content row, keeping the order of
				// getContentList.
				contentList = pInfo.getContentList(playlistId, playlist.getVersion_id());
				for (int idx = 0; idx < contentList.size(); idx++) {
					Map contentInfo = new HashMap();
					PlaylistContent tmpContent = contentList.get(idx);
					contentInfo.put("contentId", tmpContent.getContent_id());
					contentInfo.put("contentOrder", tmpContent.getContent_order());
					contentInfo.put("contentDuration", tmpContent.getContent_duration());
					contentInfo.put("contentDurationMill", tmpContent.getContent_duration_milli());
					contentInfo.put("effectInName", tmpContent.getEffect_in_name());
					contentInfo.put("effectInDuration", tmpContent.getEffect_in_duration());
					contentInfo.put("effectInDirection", tmpContent.getEffect_in_direction());
					contentInfo.put("effectOutName", tmpContent.getEffect_out_name());
					contentInfo.put("effectOutDuration", tmpContent.getEffect_out_duration());
					contentInfo.put("effectOutDirection", tmpContent.getEffect_out_direction());
					contentInfo.put("startDate", DateUtils.timestamp2StringDate(tmpContent.getStart_date()));
					contentInfo.put("expiredDate", DateUtils.timestamp2StringDate(tmpContent.getExpired_date()));
					contentInfo.put("mediaType", tmpContent.getMedia_type());
					contentInfo.put("randomCount", tmpContent.getRandom_count());
					contentInfo.put("gender", tmpContent.getGender());
					contentInfo.put("age", tmpContent.getAge());
					contentInfo.put("amsRecogType", tmpContent.getAms_recog_type());
					// The stored sync play id is shown one higher, e.g. "0" becomes 1; a null or
					// non-numeric value throws NumberFormatException, and this method has no
					// catch, so the whole call fails.
					contentInfo.put("syncPlayId", Integer.parseInt(tmpContent.getSync_play_id()) + 1);
					contentInfo.put("effectInDelayDuration", tmpContent.getEffect_in_delay_duration());
					contentInfo.put("effectOutDelayDuration", tmpContent.getEffect_out_delay_duration());
					contentInfo.put("effectInDelayDirection", tmpContent.getEffect_in_delay_direction());
					contentInfo.put("effectOutDelayDirection", tmpContent.getEffect_out_delay_direction());
					contentInfo.put("effectInDelayDiv", tmpContent.getEffect_in_delay_div());
					contentInfo.put("effectOutDelayDiv", tmpContent.getEffect_out_delay_div());
					
					contentInfo.put("isIndependentPlay", tmpContent.getIs_independent_play());
					// Missing start and expiry times become empty strings rather than null.
					if (tmpContent.getStart_time() == null)
						contentInfo.put("startTime", "");
					else
						contentInfo.put("startTime", tmpContent.getStart_time());
					if (tmpContent.getExpired_time() == null)
						contentInfo.put("expiredTime", "");
					else
						contentInfo.put("expiredTime", tmpContent.getExpired_time());
					contentInfo.put("repeatType", tmpContent.getRepeat_type().replace(",", ";"));
					contentInfo.put("playWeight", tmpContent.getPlay_weight());
					contentInfo.put("is_sub_playlist", tmpContent.getIs_sub_playlist());
					// The contiguous flag is sent as the text "true" or "false", not as a boolean.
					if (tmpContent.getContiguous()) {
						contentInfo.put("contiguous", "true");
					} else {
						contentInfo.put("contiguous", "false");
					}
					// Content order is passed through a string into an int, so an order above
					// Integer.MAX_VALUE throws NumberFormatException.
					List<Map> tagMap = pInfo.getContentTag(playlistId, playlist.getVersion_id(), tmpContent.getContent_id(),
							Integer.parseInt(Long.toString(tmpContent.getContent_order())));
					// Match type is taken from the first tag row only; tag ids and values are each
					// joined with U+2191, e.g. rows (4, "a") and (9, "b") give "4↑9" and "a↑b".
					if (tagMap != null && tagMap.size() > 0) {
						contentInfo.put("tagMatchType", tagMap.get(0).get("match_type"));
						String tagList = "";
						String tagVal = "";
						for (int k = 0; k < tagMap.size(); k++) {
							if (k > 0) {
								tagVal += "\u2191";
								tagList += "\u2191";
							}
							tagList += tagMap.get(k).get("tag_id");
							tagVal += tagMap.get(k).get("tag_value");
						}
						contentInfo.put("tagList", tagList);
						contentInfo.put("tagValue", tagVal);
					}
					playlistContentList.add(contentInfo);
				}
				// Here sync status is a single comma-joined string, e.g. "x,y", whereas
				// getPlaylistDetails returns a list.
				if(playlist.getPlaylist_type().equalsIgnoreCase("3")) {
					String syncGroupStatus="";
					List<SyncPlaylist> syncStatusInfo = pInfo.getSyncGroupInfo(playlist.getPlaylist_id(), playlist.getVersion_id());
					for (int i=0; i<syncStatusInfo.size(); i++) {
						if (i>0) syncGroupStatus += ",";
						syncGroupStatus += syncStatusInfo.get(i).getIs_sync();
					}
					datas.put("syncGroupStatus", syncGroupStatus);
				}
				datas.put("playlistMetaData", playlist.getPlaylist_meta_data());
				datas.put("playlistName", playlist.getPlaylist_name());
				datas.put("deviceType", playlist.getDevice_type());
				datas.put("deviceTypeVersion", playlist.getDevice_type_version());
				datas.put("playlistType", playlist.getPlaylist_type());
				// The sync group count and AMS fields are added only for non-tag playlists.
				datas.put("syncGroupCnt", pInfo.getCountSyncGroup(playlistId, playlist.getVersion_id()));
				datas.put("playlistAmsMode", playlist.getAms_mode());
				datas.put("playlistDirectPlay", playlist.getAms_direct_play());
				datas.put("playlistShuffle", playlist.getIs_shuffle());
				datas.put("playslistShare", playlist.getShare_flag());
				datas.put("playlistGroupId", playlist.getGroup_id());
				datas.put("playlistGroupName", playlist.getGroup_name());
				datas.put("hasSubPlaylist", playlist.getHas_sub_playlist());
				datas.put("contents", playlistContentList);
			}
		}

		// Added for every call, including when no playlist was found.
		datas.put("playlistId", playlistId);

		Map<String, String> playlistStatus = new HashMap<String, String>();
		List contentLists = new ArrayList();

		return datas;
	};

	/**
	 * Saves name, metadata, share flag and group for a playlist and reports the outcome as JSON
	 * text. A caller without the "Content Write" ability gets {"status":"fail"} before playlist
	 * authority is checked. Blank inputs take defaults, the name, metadata and share update runs
	 * only when a value differs from the active version, and the group update follows. Exceptions
	 * inside the try become a fail status with the exception message.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public String getPlayListSaveChange(String playlistId, String productType ,String selPlaylistName, String selGroupId,
			String selShareFlag, String selMetaData,  HttpServletRequest request) throws Exception {

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		// Each license key counts only when present and parseBoolean accepts it, which means the
		// text "true" in any letter case, e.g. "TRUE".
		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}

		// Any one enabled license is enough for SlmLicenseCheck, which canWriteContent requires
		// together with the write ability.
		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

		AbilityUtils ability = new AbilityUtils();
		boolean canWriteContent = ability.checkAuthority("Content Write") && SlmLicenseCheck;

		// A blank product type falls back to "PREMIUM", which decides the DAO implementation
		// returned by DAOFactory.
		playlistId = StrUtils.nvl(playlistId).equals("") ? "" : playlistId;
		productType = StrUtils.nvl(productType).equals("") ? "PREMIUM" : productType;

		Locale locale = SecurityUtils.getLocale();
		Map<String, Object> results = new LinkedHashMap<String, Object>();
		// The write check returns a fail JSON string instead of throwing, so callers must read the
		// status field.
		if (!ability.checkAuthority("Content Write")) {
			results.put("status", "fail");
			return new JSONObject(results).toString();
		}
		// This check sits outside the try, so its exceptions reach the caller instead of becoming
		// a fail status.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		SecurityUtils.getUserContainer();
		try {
			// Blank inputs get defaults: name "NO_TITLE", group "0", share "0", metadata "".
			String playlistName = StrUtils.nvl(selPlaylistName).equals("") ? "NO_TITLE" : selPlaylistName;
			String groupId = StrUtils.nvl(selGroupId).equals("") ? "0" : selGroupId;
			String shareFlag = StrUtils.nvl(selShareFlag).equals("") ? "0" : selShareFlag;
			String metaData = StrUtils.nvl(selMetaData).equals("") ? "" : selMetaData;

			PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);
			DAOFactory.getPlaylistLogInfoImpl(productType);
			PlaylistLog pLog = new PlaylistLog();
			pInfo.getPlaylistActiveVersionId(playlistId);
			boolean ret = false;
			if (playlistId != null) {
				Playlist activePlaylist = pInfo.getPlaylistActiveVerInfo(playlistId);
				// A non-numeric share flag throws NumberFormatException here, which the catch
				// below turns into a fail status.
				int nShareFlag = Integer.parseInt(shareFlag);
				// Writing only on a change in name, metadata or share flag avoids an update when
				// the values already match the active version.
				if (!activePlaylist.getPlaylist_name().equals(playlistName) || !activePlaylist.getPlaylist_meta_data().equals(metaData)
						|| (activePlaylist.getShare_flag() != nShareFlag)) {
					int nProc = pInfo.setPlaylistInfo(playlistId, playlistName, metaData, nShareFlag);
					if (nProc > 0) {
						ret = true;
					}
				}
				// With the "0" default the length check passes for blank input, so the group
				// mapping is written whenever the method gets this far.
				if (groupId.length() > 0) {
					// A non-numeric group id throws NumberFormatException, reported through the
					// catch as a fail status.
					int nProc = pInfo.setPlaylistGroup(playlistId, new Long(groupId));
					if (nProc > 0) { // 플레이 리스트 그룹 매핑
						ret = true;
					}
				}
			}
			// Success is reported whether or not either update changed a row.
			results.put("status", "success");
			String resultStr = new JSONObject(results).toString();
			return resultStr;
		} catch (Exception e) {
			results.put("status", "fail");
			results.put("message", e.getMessage());
			return new JSONObject(results).toString();
		}
	}

	/**
	 * Lists the contents of one given playlist version as JSON, with a blank version id meaning
	 * "1". The result holds "contentLists", "status" and an empty "datas" object; a non-numeric
	 * version id or any DAO error yields a fail status with the exception message.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public String getPlayListChangeVersion(String playlistId, String productType, String versionId) throws Exception {

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

		AbilityUtils ability = new AbilityUtils();
		boolean canWriteContent = ability.checkAuthority("Content Write") && SlmLicenseCheck;

		playlistId = StrUtils.nvl(playlistId).equals("") ? "" : playlistId;
		productType = StrUtils.nvl(productType).equals("") ? "PREMIUM" : productType;

		Locale locale = SecurityUtils.getLocale();
		Map<String, Object> results = new LinkedHashMap<String, Object>();
		Map<String, Object> datas = new LinkedHashMap<String, Object>();
		// The authority check runs outside the try, so its exceptions propagate instead of
		// producing a fail JSON.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		try {
			versionId = StrUtils.nvl(versionId).equals("") ? "1" : versionId;

			PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);

			ContentInfoImpl.getInstance();

			// Contents are read for the requested version, not the active one.
			List<Content> contentList = pInfo.getContentListOfPlaylist(playlistId, Long.valueOf(versionId));

			List contentLists = new ArrayList();
			// Each entry keeps name, play time, thumbnail id and name, and resolution, in DAO
			// order.
			for (int i = 0; i < contentList.size(); i++) {
				LinkedHashMap<String, Object> playlistContent = new LinkedHashMap<String, Object>();
				playlistContent.put("contentName", contentList.get(i).getContent_name());
				playlistContent.put("contentPlayTime", contentList.get(i).getPlay_time());
				playlistContent.put("fileId", contentList.get(i).getThumb_file_id());
				playlistContent.put("fileName", contentList.get(i).getThumb_file_name());
				playlistContent.put("resolution", contentList.get(i).getResolution());
				contentLists.add(playlistContent);
			}

			results.put("contentLists", contentLists);

			results.put("status", "success");
			results.put("datas", datas);
			String resultStr = new JSONObject(results).toString();
			return resultStr;
		} catch (Exception e) {
			results.put("status", "fail");
			results.put("message", e.getMessage());
			return new JSONObject(results).toString();
		}
	}
	
	/**
	 * Writes tag information straight to the servlet response as JSON built by Gson and returns
	 * null, because the body is already sent. For tag type "1" the conditionId text is parsed into
	 * exact numbers and ranges and resolved to condition ids before thumbnails are fetched. Other
	 * types query with conditionId as given and add the tag name, id and condition list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public String getPlayListTagInfo(String playlistId, String productType, String tagId, String conditionId, String tagType,
			HttpServletResponse response) throws Exception {
		// The header is set before any output, because the writer is obtained and closed at the
		// end of this method.
		response.setHeader("Content-Type", "text/html;charset=UTF-8");
		
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		// Blank parameters become empty strings, so the comparisons below never see null.
		tagId = StrUtils.nvl(tagId).equals("") ? "" : tagId;
		conditionId = StrUtils.nvl(conditionId).equals("") ? "" : conditionId;
		tagType = StrUtils.nvl(tagType).equals("") ? "" : tagType;

		Map<String, Object> results = new LinkedHashMap<String, Object>();
		List contentLists = new ArrayList();
		try {
			TagInfo tagInfo = TagInfoImpl.getInstance();
			PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

			ContentInfoImpl.getInstance();

			if (tagType != null && tagType.equals("1")) {
				if (conditionId != null && !conditionId.equals("")) {
					boolean chk = true;
					List<String> equals = new ArrayList<String>();
					List<String> ups = new ArrayList<String>();
					List<String> downs = new ArrayList<String>();
					// Entries are split on commas and trimmed; e.g. "3, 5-10, 7" gives equals [3,
					// 7], downs [5] and ups [10], and entries matching neither pattern are
					// ignored.
					String[] tempConditionList = conditionId.split(",");
					for (String temp : tempConditionList) {
						String tagCondition = temp.trim();
						String regexInequality = "^([0-9]*)(-)([0-9]*)$";
						String regexNumber = "^([0-9]*)$";
						if (tagCondition.matches(regexInequality)) {
							String[] list = null;
							// A leading dash such as "-10" matches the range pattern but is
							// skipped here, while "5-" splits to one element and makes list[1]
							// throw, caught below as a fail status.
							if (tagCondition.indexOf("-") > 0) {
								list = tagCondition.split("-");
								ups.add(list[1]);
								downs.add(list[0]);
							}
						} else if (tagCondition.matches(regexNumber)) {
							equals.add(tagCondition);
						} else {
							chk = true;
						}
					}
					if (chk) {
						String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
						String[] tagConditionUp = ups.toArray(new String[ups.size()]);
						String[] tagConditionDown = downs.toArray(new String[downs.size()]);
						// The parsed numbers are resolved to condition ids, replacing the raw
						// text; an empty tagId throws NumberFormatException, caught by the outer
						// catch.
						conditionId = pInfo.getConditionIdWithTagNumber(Long.valueOf(tagId), tagConditionEqual, tagConditionUp, tagConditionDown);
					}
					// Thumbnail lookup errors are logged here and recorded as fail with the
					// message.
					try {
						List<Map> thumb = null;
						if (conditionId != null) {
							thumb = pInfo.getThumbContentAtTagPlaylistAll(Long.valueOf(tagId), conditionId);
						}
						if (thumb != null) {
							results.put("data", thumb);
						}
						results.put("status", "success");
					} catch (Exception e) {
						logger.error("", e);
						results.put("status", "fail");
						results.put("message", e.getMessage());
					}
				} else {
					List<Map> thumb = null;
					if (conditionId != null) {
						// With no condition text, thumbnails are fetched for the whole tag using
						// an empty condition string.
						thumb = pInfo.getThumbContentAtTagPlaylistAll(Long.valueOf(tagId), "");
					}
					if (thumb != null) {
						results.put("data", thumb);
					}
				}
			} else {
				// Non-number tag types pass conditionId to the thumbnail query as given.
				List<Map> thumb = pInfo.getThumbContentAtTagPlaylistAll(Long.valueOf(tagId), conditionId);
				results.put("data", thumb);
				
				List<Map<String, Object>> tagList = tagInfo.getTagInfoWithTagCondition(Long.valueOf(tagId));

				// Tag name and id come from the first row; each row adds a condition only when
				// both its name and id are non-null.
				if (tagList != null && tagList.size() > 0) {
					if (tagList.get(0).get("tag_value") != null) {
						results.put("tagName", tagList.get(0).get("tag_value"));
					}
					if (tagList.get(0).get("tag_id") != null) {
						results.put("tagId", tagList.get(0).get("tag_id"));
					}

					List<Map<String, Object>> tagConditionList = new ArrayList<Map<String, Object>>();
					for (Map<String, Object> tagCondition : tagList) {
						if (tagCondition.get("tag_condition") != null && tagCondition.get("tag_condition_id") != null) {
							Map<String, Object> tagConditionMap = new LinkedHashMap<String, Object>();
							tagConditionMap.put("conditionName", tagCondition.get("tag_condition"));
							tagConditionMap.put("conditionId", tagCondition.get("tag_condition_id"));
							tagConditionList.add(tagConditionMap);
						}
					}
					results.put("tagConditionList", tagConditionList);
				}
			}

			results.put("status", "success");
		} catch (Exception e) {
			results.put("status", "fail");
			results.put("message", e.getMessage());
		}
		// Gson serializes the raw DAO maps as they are, so column names appear as keys in the
		// output.
		Gson gson = new Gson();
		// getWriter is outside the try, so a failure to obtain it propagates to the caller.
		PrintWriter out = response.getWriter();
		out.print(gson.toJson(results));
		out.flush();
		out.close();

		// Null is returned because the JSON has already been written and the writer closed.
		return null;
	}

	/**
	 * Lists every version of the playlist with its id, active flag, and a relative time from
	 * create_date formatted for the user's locale; a null DAO result yields an empty list.
	 */
	private List<Map> getPlaylistVersionList(String productType, String playlistID) throws SQLException {
		Locale locale = SecurityUtils.getLocale();

		PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);
		List playlistList = pInfo.getPlaylistAllVerInfo(playlistID);

		ArrayList<Map> playlistVersionList = new ArrayList<Map>();

		if (playlistList != null) {
			for (int idx = 0; idx < playlistList.size(); idx++) {
				Map contentInfo = new HashMap();
				Playlist tmpPlaylist = (Playlist) playlistList.get(idx);
				contentInfo.put("versionId", tmpPlaylist.getVersion_id());
				// "lastModified" here is computed from each version's create date, not from its
				// last-modified date.
				contentInfo.put("lastModified", StrUtils.getDiffMin(tmpPlaylist.getCreate_date(), false, locale));
				contentInfo.put("isActive", tmpPlaylist.getIs_active());
				playlistVersionList.add(contentInfo);
			}
		}
		return playlistVersionList;
	}

	/**
	 * Builds the playlist view as JSON text: a permission flag, the active version's fields under
	 * "datas", its content list, the version list, and "canWrite". A caller without read
	 * permission gets only {"permission":false}. Any error after the permission check, including
	 * an unknown playlist id, becomes a fail status with the exception message.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public String getPlayListView(String playlistId, String productType) throws Exception {

		boolean bRegLicLfd = false;
		boolean bool_reg_lic_soc = false;
		boolean bool_reg_lic_android = false;
		boolean bool_reg_lic_sinage = false;
		boolean bool_reg_lic_lite = false;
		boolean SlmLicenseCheck = false;

		if (CommonConfig.get("BOOL_REG_LIC_LFD") != null) {
			bRegLicLfd = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LFD"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SOC") != null) {
			bool_reg_lic_soc = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SOC"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_ANDROID") != null) {
			bool_reg_lic_android = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_ANDROID"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_SIGNAGE") != null) {
			bool_reg_lic_sinage = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_SIGNAGE"));
		}
		if (CommonConfig.get("BOOL_REG_LIC_LITE") != null) {
			bool_reg_lic_lite = Boolean.parseBoolean(CommonConfig.get("BOOL_REG_LIC_LITE"));
		}

		if (bool_reg_lic_soc || bRegLicLfd || bool_reg_lic_android || bool_reg_lic_sinage || bool_reg_lic_lite) {
			bRegLicLfd = true;
			SlmLicenseCheck = true;
		}

		AbilityUtils ability = new AbilityUtils();
		boolean canWriteContent = ability.checkAuthority("Content Write") && SlmLicenseCheck;

		playlistId = StrUtils.nvl(playlistId).equals("") ? "" : playlistId;
		productType = StrUtils.nvl(productType).equals("") ? "PREMIUM" : productType;

		Locale locale = SecurityUtils.getLocale();
		Map<String, Object> results = new LinkedHashMap<String, Object>();
		Map<String, Object> datas = new LinkedHashMap<String, Object>();

		// This view checks read permission through SecurityUtils by organization and id instead of
		// RestAPIAuthorityCheckUtil, and returns early on denial.
		if (!SecurityUtils.checkReadPermissionWithOrgAndId("Playlist", playlistId)) {
			results.put("permission", false);
            String resultStr = new JSONObject(results).toString();
        	return resultStr;
        }
        else {
        	results.put("permission", true);
        }
		
		try {
			PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);

			ContentInfoImpl.getInstance();

			Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
			// An unknown playlist id makes playlist null, so this call throws
			// NullPointerException, which the catch turns into a fail status.
			String plGroupName = pInfo.getGroupName(playlist.getGroup_id());

			datas.put("playlistName", playlist.getPlaylist_name());
			datas.put("playlistType", playlist.getPlaylist_type());
			datas.put("deviceType", playlist.getDevice_type());
			datas.put("deviceTypeVersion", playlist.getDevice_type_version());
			datas.put("playTime", playlist.getPlay_time());
			// Last modified is sent as relative text built for the user's locale, not as a
			// timestamp.
			datas.put("lastModified", StrUtils.getDiffMin(playlist.getLast_modified_date(), false, locale));
			datas.put("playlistVersion", playlist.getVersion_id());
			datas.put("shuffle", playlist.getIs_shuffle());
			datas.put("share", playlist.getShare_flag());
			datas.put("group", playlist.getGroup_id());
			datas.put("groupName", plGroupName);
			datas.put("metaData", playlist.getPlaylist_meta_data());
			datas.put("defaultContentDuration", playlist.getDefault_content_duration());

			datas.put("ignoreTag", playlist.getIgnore_tag());
			datas.put("evennessPlayback", playlist.getEvenness_playback());

			List contentLists = new ArrayList();
			List<Content> ContentList = null;

			// Tag playlists read tagged content and also expose the raw tag rows under "tags";
			// other types read the version's content list.
			if (playlist.getPlaylist_type().equals("5")) {
				ContentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
				List<PlaylistContent> tagList = pInfo.getTagList(playlist.getPlaylist_id(), playlist.getVersion_id());
				datas.put("tags", tagList);
			} else {
				ContentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
			}

			if (ContentList != null ) {
				for (Content content : ContentList) {
					LinkedHashMap<String, Object> playlistContent = new LinkedHashMap<String, Object>();
					playlistContent.put("contentName", content.getContent_name());
					playlistContent.put("contentPlayTime", content.getPlay_time());
					playlistContent.put("fileId", content.getThumb_file_id());
					playlistContent.put("fileName", content.getThumb_file_name());
					playlistContent.put("resolution", content.getResolution());
					// Boolean.TRUE.equals treats null as false, so "isSubPlaylist" appears only on
					// entries that are sub-playlists.
					if (Boolean.TRUE.equals(content.getIs_sub_playlist())) {
						playlistContent.put("isSubPlaylist", true);
					}
					playlistContent.put("resolution", content.getResolution());
					contentLists.add(playlistContent);
				}
			}
			results.put("contentLists", contentLists);

			// The version list is read from the same DAO type chosen by productType.
			results.put("playlistVersionList", getPlaylistVersionList(productType, playlistId));

			results.put("status", "success");
			// canWrite is true only when the user has "Content Write" and at least one license
			// flag is enabled.
			results.put("canWrite", canWriteContent);
			results.put("datas", datas);
			String resultStr = new JSONObject(results).toString();
			return resultStr;
		} catch (Exception e) {
			results.put("status", "fail");
			results.put("message", e.getMessage());
			return new JSONObject(results).toString();
		}
	}
}
