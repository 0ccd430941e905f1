package com.samsung.magicinfo.restapi.playlist.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2ContentTagLogResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentEffectResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistTagsResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {

	protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);

	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

	PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();

	private enum contentBuilderType {
		CREATE, UPDATE
	}

	/**
	 * Notification data for all ids is gathered before a single mail call, so one failing id sends
	 * no mail at all. Any failure, including a missing active playlist, surfaces as
	 * INTERNAL_SERVER_ERROR_SQLERROR.
	 */
	private void sendNoticeMail(List<String> playlistIds, String eventType) throws Exception {
		UserGroupInfoImpl userGroupInfo = UserGroupInfoImpl.getInstance();

		try {
			List<NotificationData> notiDataList = new ArrayList<>();
			for (String playlistId : playlistIds) {
				Playlist p = playlistInfo.getPlaylistActiveVerInfo(playlistId);
				NotificationData notiData = new NotificationData();

				notiData.setName(p.getPlaylist_name());
				notiData.setOrgId(p.getOrganization_id());
				notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(p.getOrganization_id()));
				notiData.setUserName(getLoginUserId());

				notiDataList.add(notiData);
			}

			MailUtil.sendPlaylistEventMail(notiDataList, eventType);
		} catch (Exception e) {
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	}

	private void sendNoticeMail(String playlistId, String eventType) throws Exception {
		List<String> ids = new ArrayList<>();
		ids.add(playlistId);

		sendNoticeMail(ids, eventType);
	}

	/**
	 * Maps sync order to the raw duration string for synced (Y) items. A repeated order keeps the
	 * last item's value.
	 */
	private Map<Long, String> makeSyncPlaylistDurationMap(List<V2PlaylistItemResource> items) {
		Map<Long, String> map = new HashMap<>();

		for (V2PlaylistItemResource i : items) {
			if ("Y".equals(i.getSyncStatus())) {
				map.put(i.getSyncOrder(), i.getSyncDuration());
			}
		}

		return map;
	}

	/**
	 * A sub-playlist row has sync id "0", no duration, no start or expiry window, and is not
	 * contiguous.
	 */
	private PlaylistContent subPlaylistContentBuilder(String playlistId, Long order) throws Exception {
		PlaylistContent subPlaylist = new PlaylistContent();

		subPlaylist.setIs_sub_playlist(true);
		subPlaylist.setContent_id(playlistId);
		subPlaylist.setSync_play_id("0");
		subPlaylist.setContent_order(order);
		subPlaylist.setContent_duration(null);
		subPlaylist.setExpired_date(null);
		subPlaylist.setExpired_time(null);
		subPlaylist.setStart_date(null);
		subPlaylist.setStart_time(null);
		subPlaylist.setContiguous(false);

		return subPlaylist;
	}

	/**
	 * Sums sync durations of unsynced (N) items per sync play id and returns the largest sum. For
	 * example, group A with 10 and 20 and group B with 25 gives 30. Each duration must parse as a
	 * whole number.
	 */
	private long getLongestNoSyncTotalPlaytime(List<V2PlaylistItemResource> items) {
		Map<String, Long> map = new HashMap<>();

		for (V2PlaylistItemResource i : items) {
			if ("N".equals(i.getSyncStatus())) {
				Long totalPlaytime = map.get(i.getSyncPlayId());

				if (totalPlaytime == null) {
					totalPlaytime = 0L;
				}

				totalPlaytime = totalPlaytime + Long.valueOf(i.getSyncDuration());

				map.put(i.getSyncPlayId(), totalPlaytime);
			}
		}
		// With no item of sync status N the map is empty, so the Optional is empty and get()
		// throws NoSuchElementException.
		long max = map.entrySet().stream().max(Comparator.comparing(Map.Entry<String, Long>::getValue)).get().getValue();

		return max;
	}

	private PlaylistContentInformation playlistContentListBuilder(V2PlaylistResource resource,
										   String playlistId,
										   Long curActiveVersion,
										   List<V2PlaylistItemResource> contents,
										   String productType,
										   contentBuilderType builderType) throws Exception {
		ContentInfo cmsDao = ContentInfoImpl.getInstance();

		Long version_id = curActiveVersion + 1L;

		String playlistType = resource.getPlaylistType();

		List<PlaylistContent> contentList;
		PlaylistContent pContent;

		Map<String, Long> totalSizeMapByContentId = new HashMap<>();
		Long totalPlayTime = 0L;
		Long content_duration;

		Map<Long, String> syncDurationMap = new HashMap<>();
		if ("3".equals(resource.getPlaylistType())) {
			syncDurationMap = makeSyncPlaylistDurationMap(contents);
		}

		//최소 재생 시간
		if (!StringUtils.equals("3", resource.getPlaylistType()) && !StringUtils.equals("4", resource.getPlaylistType())) {
			// This mutates the caller's items and their effects. A null duration becomes 0 first
			// so the comparison does not unbox null, and effects must be non-null for any item
			// that gets raised.
			contents.forEach(content -> {
					if (content.getContentDuration() == null) {
						content.setContentDuration(0L);
					}

					if ( // 이 컨텐츠들은 변경하지 않음
							!StringUtils.equals(content.getMediaType(), "CIFS")
							&& !StringUtils.equals(content.getMediaType(), "FTP")
							&& !StringUtils.equals(content.getMediaType(), "ADS")
							&& !StringUtils.equals(content.getMediaType(), "MOVIE")) {
							if (content.getContentDuration() < ContentConstants.MINIMUM_CONTENT_DURATION) {
								content.setContentDuration(ContentConstants.MINIMUM_CONTENT_DURATION);
								content.getEffects().setContentDuration(ContentConstants.MINIMUM_CONTENT_DURATION);
							}
					}
			});
		}

		boolean addSubPlaylist = false;
		ArrayList<ContentTagEntity> tagArrayList = new ArrayList<>();
		int inx = 0;

		contentList = new ArrayList<>();
		boolean foundSyncGroup = false;

		for (V2PlaylistItemResource item : contents) {
			// Reset each pass so a row reused from a previous item is never carried forward.
			pContent = null;		// 매번 새로 만들도록 한다.
			Content content = cmsDao.getContentActiveVerInfo(item.getContentId());

			// pList stays null on create, and the duration helpers receive that null.
			List<PlaylistContent> pList = null;
			if (builderType == contentBuilderType.UPDATE) {
				pList = pInfo.getContentList(playlistId, curActiveVersion);
			}

			// 컨텐츠인 경우
			if (content != null) {
				// 같은 아이디와 오더면 같은 컨텐츠임.
				boolean foundContent = false;
				// On update, a stored row with the same content id and order is reused, and its
				// saved duration is copied onto the content so the duration lookup below can see
				// it.
				if (builderType == contentBuilderType.UPDATE) {
					for (PlaylistContent tempContent : pList) {
						if (item.getContentId().equals(tempContent.getContent_id())
								&& item.getContentOrder().longValue() == tempContent.getContent_order().longValue()) {
							foundContent = true;
							pContent = tempContent;
							content.setContent_duration(tempContent.getContent_duration());
							break;
						}
					}
				}

				if (!foundContent) {
					pContent = new PlaylistContent();
				}

				// Keyed by id, so a content used twice contributes its size once.
				totalSizeMapByContentId.put(content.getContent_id(), content.getTotal_size());

				pContent.setContent_id(content.getContent_id());

				// 편집 시 재설정
				if (builderType == contentBuilderType.UPDATE && "1".equals(playlistType)
						&& resource.getIsChangedAMSMode()) {
					pContent.setAms_recog_type("none");
				}

				pContent.setRandom_count(item.getRandomCount());
				pContent.setPlay_weight(item.getPlayWeight());

				String sync_play_id = "0";
				// Sync playlists keep the client's sync order. Other types use position inx + 1,
				// which counts every item, sub-playlists included.
				if ("3".equals(resource.getPlaylistType())) {
					sync_play_id = item.getSyncPlayId();
					pContent.setContent_order(item.getSyncOrder());
				} else {
					pContent.setContent_order(new Long(inx + 1));
				}

				pContent.setSync_play_id(sync_play_id);
				pContent.setPlaylist_id(playlistId);
				if (builderType == contentBuilderType.UPDATE) {
					content.setContent_order(inx + 1);
				}

				//DURATION
				if (!"4".equalsIgnoreCase(resource.getPlaylistType())) {
					content_duration = 0L;
					if (builderType == contentBuilderType.UPDATE && playlistType.equals("3")) {
						content_duration = getSyncContentDuration(resource, content, item.getContentOrder(), productType, resource.getDeviceType(), pList);
					} else {
						content_duration = getContentDuration(resource, content, item.getContentOrder(), productType, resource.getDeviceType(), pList);
					}

					pContent.setContent_duration(content_duration);
					if (!"3".equals(resource.getPlaylistType())) {
						pContent.setContent_duration_milli(content.getPlay_time_milli());
					}
				}

				V2PlaylistContentEffectResource effects = item.getEffects();
				// Effects are applied only when they name this same content id and order, and
				// effects must not be null.
				if (effects.getContentId().equals(content.getContent_id())
						&& effects.getContentOrder() == item.getContentOrder().longValue()) {
					pContent = setPlaylistContentEffects(productType, resource.getPlaylistType(), pContent, effects);
				}

				//TAG모드인 경우 TAG 설정
				if ("PREMIUM".equals(productType) && item.getContentTag() != null) {
					tagArrayList = makeContentTagEntities(tagArrayList, item.getContentTag(), content, inx, inx + 1);
				}

				// Sync playlists skip per-item totals. Their total comes from the sync durations
				// or from the longest unsynced group.
				if (pContent.getContent_duration() != null && !"3".equals(resource.getPlaylistType())) {
					totalPlayTime = totalPlayTime + pContent.getContent_duration();
				}

				if ("3".equals(resource.getPlaylistType())) {
					if ("Y".equals(item.getSyncStatus()) && !"".equals(item.getSyncDuration())) {
						foundSyncGroup = true;
						// The lookup key is the sync order, which was stored as this row's content
						// order for type 3 above.
						String time = syncDurationMap.get(pContent.getContent_order());
						String[] timeArr = time.split(":");

						// Runs once, at the first synced item, when the total is still zero. It
						// expects sync orders 1 to size as keys, each holding a whole number of
						// seconds, because the raw map values are summed without splitting on a
						// colon.
						if (totalPlayTime.longValue() == 0L) {
							for (int i = 1; i <= syncDurationMap.size(); i++) {
								totalPlayTime = totalPlayTime + Long.valueOf(syncDurationMap.get(Long.valueOf(i)));
							}
						}

						// A sync duration is either "seconds" or "seconds:milli". For example,
						// "12:500" gives duration 12 and milli "500", and "12" gives 12 and an
						// empty milli.
						if (timeArr.length == 1) {
							pContent.setContent_duration(Long.valueOf(timeArr[0]));
							pContent.setContent_duration_milli("");
						} else {
							pContent.setContent_duration(Long.valueOf(timeArr[0]));
							pContent.setContent_duration_milli(timeArr[1]);
						}
					} else if ("N".equals(item.getSyncStatus()) && StringUtils.isNotBlank(item.getSyncDuration())) {
						pContent.setContent_duration(Long.valueOf(item.getSyncDuration()));
					}
				}

				contentList.add(pContent);
			} else {
				// 서브 플레이리스트인 경우
				Playlist subplaylist = playlistInfo.getPlaylistActiveVerInfo(item.getContentId());
				if (subplaylist != null) {
					// The sub-playlist's play time string is converted to seconds before it is
					// added.
					totalPlayTime = totalPlayTime + Long.valueOf(DateUtils.changeFormatTimeToSecond(subplaylist.getPlay_time()));
					totalSizeMapByContentId.put(subplaylist.getPlaylist_id(), subplaylist.getTotal_size());
					PlaylistContent subPlaylistContent = subPlaylistContentBuilder(item.getContentId(), new Long(inx + 1));
					contentList.add(subPlaylistContent);
					addSubPlaylist = true;
				}
			}
			inx += 1;
		}

		// With no synced item, the playlist lasts as long as its longest unsynced group.
		if ("3".equals(resource.getPlaylistType()) && !foundSyncGroup) {
			totalPlayTime = getLongestNoSyncTotalPlaytime(contents);
		}

		return new PlaylistContentInformation()
				.contentsBuilder(contentList)
				.totalPlayTimeBuilder(totalPlayTime)
				.tagArrayListBuilder(tagArrayList)
				.totalSizeMapByContentIdBuilder(totalSizeMapByContentId)
				.addSubPlaylistBuilder(addSubPlaylist);
	}

	/**
	 * Each tag becomes one row whose content id is the tag id as text and whose tag order is its
	 * position. The total play time sums every content the tag conditions match.
	 */
	private PlaylistContentInformation tagPlaylistContentListBuilder(String playlistId, Long curActiveVersion, List<V2PlaylistTagsResource> contents, String productType) throws Exception {
		TagInfo tagInfo = TagInfoImpl.getInstance();
		ContentInfo cmsDao = ContentInfoImpl.getInstance();

		// Condition mappings for non-number tags are written under this next version straight
		// away.
		Long nowVersion = curActiveVersion + 1L;

		List<PlaylistContent> contentList;

		Map<String, Long> totalSizeMapByContentId = new HashMap<>();
		Long totalPlayTime = 0L;

		ArrayList<ContentTagEntity> tagArrayList = new ArrayList<>();
		int inx = 0;

		contentList = new ArrayList<>();

		for (V2PlaylistTagsResource _iValue : contents) {
			TagEntity tag = tagInfo.getTag(_iValue.getTagId().intValue());
			PlaylistContent pContent = new PlaylistContent();
			pContent.setPlaylist_id(playlistId);
			pContent.setContent_id(_iValue.getTagId() + "");
			pContent.setTag_order(inx + 1);
			pContent.setTag_duration(_iValue.getDuration());
			if (!"".equals(StrUtils.nvl(_iValue.getExpireDate()))) {
				pContent.setExpired_date(DateUtils.string2Timestamp(_iValue.getExpireDate(), "yyyy-MM-dd"));
			}

			if (!"".equals(StrUtils.nvl(_iValue.getStartDate()))) {
				pContent.setStart_date(DateUtils.string2Timestamp(_iValue.getStartDate(), "yyyy-MM-dd"));
			}

			contentList.add(pContent);

			List<Map> mapList = new ArrayList<>();

			// With no conditions, contents are matched on the tag id alone.
			if (_iValue.getTagConditions() == null || _iValue.getTagConditions().isEmpty()) {
				Map<String, Long> map = new HashMap<>();
				map.put("tag_id", (long) _iValue.getTagId().intValue());
				mapList.add(map);
			} else {
				// For tag type 1, each condition set is a comma list of numbers and ranges.
				// number_str ends up holding the last set.
				if (tag != null && tag.getTag_type().longValue() == 1L) {
					for (String set : _iValue.getTagConditions()) {
						pContent.setNumber_str(set);
						// TAG 값이 입력되는 경우 tag_condition_id 값 추출 하는 곳
						if ("".equals(StrUtils.nvl(set))) {
							String conditionData = playlistInfo.getConditionIdWithTagNumber(Long.valueOf(tag.getTag_id()), null, null, null);
							if (conditionData != null) {
								String[] temp = conditionData.split(",");
								for (String conditionId : temp) {
									Long condition_id = Long.valueOf(conditionId.trim());
									Map<String, Long> map = new HashMap<>();
									map.put("tag_id", (long) tag.getTag_id());
									map.put("tag_condition_id", condition_id);
									mapList.add(map);
								}
							}
						} else {
							List<String> equals = new ArrayList<>();
							List<String> ups = new ArrayList<>();
							List<String> downs = new ArrayList<>();

							// For example, "3, 5-10, 7" gives equals [3, 7], downs [5] and ups
							// [10]. Tokens matching neither pattern are ignored.
							String[] tempConditionList = set.split(",");

							for (String temp : tempConditionList) {
								String tagConditionStr = temp.trim();
								String regexInequality = "^([0-9]*)(-)([0-9]*)$";
								String regexNumber = "^([0-9]*)$";

								if (tagConditionStr.matches(regexInequality)) {
									String[] list = null;
									// A token starting with the dash, such as "-10", is skipped
									// because its dash sits at index 0.
									if (tagConditionStr.indexOf("-") > 0) {
										list = tagConditionStr.split("-");
										ups.add(list[1]);
										downs.add(list[0]);
									}
								} else if (tagConditionStr.matches(regexNumber)) {
									equals.add(tagConditionStr);
								}
							}

							String[] tagConditionEqual = equals.toArray(new String[equals.size()]);
							String[] tagConditionUp = ups.toArray(new String[ups.size()]);
							String[] tagConditionDown = downs.toArray(new String[downs.size()]);

							String conditionData = playlistInfo.getConditionIdWithTagNumber(Long.valueOf(_iValue.getTagId().intValue()), tagConditionEqual, tagConditionUp, tagConditionDown);
							if (conditionData != null) {
								String[] temp = conditionData.split(",");
								for (String conditionId : temp) {
									String trimedConditionId = conditionId.trim();
									Map<String, Long> map = new HashMap<>();
									map.put("tag_id", (long) _iValue.getTagId().intValue());
									map.put("tag_condition_id", Long.valueOf(trimedConditionId));
									mapList.add(map);
								}
							}
						}
					}
				} else {
					for (String set : _iValue.getTagConditions()) {
						String tag_condition_id = set;
						// NOT_ASSIGN is stored as condition id -1. Any other value must parse as a
						// number.
						if (tag_condition_id != null && tag_condition_id.equals("NOT_ASSIGN")) {
							tag_condition_id = "-1";
						}

						// Value가 동일한 데이터는 미등록
						pInfo.checkExistTagCondition(playlistId, nowVersion, (long) _iValue.getTagId().intValue(), Long.valueOf(tag_condition_id));

						// 태그값 등록
						pInfo.addTagConditionMapping(playlistId, nowVersion, Long.valueOf(_iValue.getTagId().intValue()), Long.valueOf(tag_condition_id));

						Map<String, Long> map = new HashMap<>();
						map.put("tag_id", (long) _iValue.getTagId().intValue());
						map.put("tag_condition_id", Long.valueOf(tag_condition_id));
						mapList.add(map);
					}
				}
			}
			if (mapList != null && mapList.size() > 0) {
				List<Map> pList = playlistInfo.getContentListFromTagId(mapList);
				if (pList != null && pList.size() > 0) {
					for (Map item : pList) {
						String contentId = (String) item.get("content_id");
						Content content1 = cmsDao.getContentActiveVerInfo(contentId);
						if (content1 != null) {
							totalSizeMapByContentId.put(content1.getContent_id(), content1.getTotal_size());

							// A content without a play time counts the tag's duration instead. A
							// content matched by several tags is added once per match here but
							// only once to the size map.
							if (content1.getPlay_time() == null || content1.getPlay_time().equals("")) {
								totalPlayTime = totalPlayTime + pContent.getTag_duration();
							} else {
								totalPlayTime = totalPlayTime + ContentUtils.getPlayTimeStr(content1.getPlay_time());
							}
						}
					}
				}
			}
			inx += 1;
		}

		return new PlaylistContentInformation()
				.contentsBuilder(contentList)
				.totalPlayTimeBuilder(totalPlayTime)
				.tagArrayListBuilder(tagArrayList)
				.totalSizeMapByContentIdBuilder(totalSizeMapByContentId);
	}

	@SuppressWarnings("unchecked")
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2ContentTagLogResource> getContentTagList(String playlistId) throws Exception {
		List<V2ContentTagLogResource> resource = new ArrayList<>();
		
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		TagInfo tagInfo = TagInfoImpl.getInstance();

		// A null id becomes "" before the lookup.
		playlistId = StrUtils.nvl(playlistId).equals("") ? "" : playlistId;
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		
		// Authority is checked only for an existing playlist. An unknown id fails with
		// BAD_REQUEST_PLAYLIST_NOT_ACTIVE_INFO.
		if(playlist != null) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

			List<PlaylistContent> list = playlistInfo.getTagList(playlist.getPlaylist_id(), playlist.getVersion_id());
			List<ContentLog> logList = tagInfo.getlogContentTag(list);
			
			ObjectMapper mapper = new ObjectMapper();

			for( int i= 0; i < logList.size(); i++) {
				V2ContentTagLogResource tempResource = new V2ContentTagLogResource();

				// The round trip through JSON yields a plain map, so ConvertUtil can reshape the
				// keys before binding to the resource.
				String jsonString = mapper.writeValueAsString(logList.get(i));
				Map<String, Object> map = mapper.readValue(jsonString, new TypeReference<Map<String,Object>>() { });
				map = ConvertUtil.convertMap(map);
				tempResource = mapper.convertValue(map, V2ContentTagLogResource.class);

				resource.add(tempResource);
			}
			
			return resource;
		} else {	
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PLAYLIST_NOT_ACTIVE_INFO, playlistId);
		}
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Read Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMappingInfo(List<String> playlistIds)
			throws Exception {
		
		// Every id is checked before any mapping is read, so one refused id rejects the whole
		// request.
		for(String playlistId : playlistIds)
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		return playlistInfo.getPlaylistScheduleMapping(playlistIds);
	}
}
