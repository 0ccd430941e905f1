/*
 * Serves the playlist REST operations: create, edit, save-as, copy, read, list, export, move,
 * categorise, restore, recycle and delete. Methods that take playlist ids check playlist authority
 * through RestAPIAuthorityCheckUtil before writing or returning data. Writes share one path:
 * playlistContentListBuilder (item playlists) or tagPlaylistContentListBuilder (type 5) turns the
 * request into PlaylistContent rows and totals. These are packed into a
 * PlaylistContentInformation, playlistBuilder assembles them into a Playlist, pInfo.addPlaylist
 * stores it, and a notice mail and a re-read through getActivePlaylistInfo follow. The DAO and
 * manager instances held in fields are shared by all calls. Bulk operations usually check
 * authority for all ids first, then collect per-id successes and failures instead of aborting.
 */
package com.samsung.magicinfo.restapi.playlist.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.ContentUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.common.LeftMenuGroupTreeDao;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.entity.PlaylistLog;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistLogInterface;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.ContentTagEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistTagsResource;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.service.statistics.DeviceStatisticsDownloadService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfo;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCommonResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteAllRecycleResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistListResourceResponse;
import com.samsung.magicinfo.restapi.utils.V2PageResource;
import java.util.stream.Collectors;
import com.samsung.common.utils.DateUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.PlaylistTag;
import com.samsung.magicinfo.framework.content.entity.PlaylistTagCondition;
import com.samsung.magicinfo.framework.content.entity.SyncPlaylist;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCopyResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistTagsResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2TagContentResource;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Optional;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.LinkedUtils;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.restapi.playlist.model.V2DeletePlaylistRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistAddContentsResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceIdWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteCheckResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteFail;
import java.sql.SQLException;
import com.samsung.common.utils.PlaylistUtils;
import com.samsung.magicinfo.restapi.playlist.model.V2AmsInformationResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentEffectResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentTagResource;
import java.util.Iterator;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.magicinfo.framework.content.entity.ContentLog;
import com.samsung.magicinfo.restapi.playlist.model.V2ContentTagLogResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;
import com.samsung.magicinfo.restapi.utils.ConvertUtil;
import java.util.Comparator;
import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfo;
import com.samsung.magicinfo.framework.ruleset.manager.RuleSetInfoImpl;
import com.samsung.common.utils.page.ListManager;
import com.samsung.common.utils.page.PageManager;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.role.manager.AbilityInfo;
import com.samsung.magicinfo.framework.role.manager.AbilityInfoImpl;
import java.util.Locale;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.common.export.PdfBuilder;
import javax.servlet.http.HttpServletResponse;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.HtmlUtils;

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {

    protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);

    final int CONTENT_ID_INDEX = 0;
    final int CONTENT_ORDER_INDEX = 1;
    final int MATCH_TYPE_INDEX = 2;

    /**
     * Playlist DAO for the PREMIUM product type, shared by the methods here; editPlaylist and
     * movePlaylist declare a local variable of the same name that shadows it for their own body.
     */
    PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
    /**
     * Playlist manager singleton, used for active-version lookups, names, root groups, tag
     * conditions and tag content counts.
     */
    PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
    /**
     * Content manager singleton, used in getActivePlaylistInfo and getPlaylistContents to resolve
     * a playlist row's id to its active content and file data.
     */
    ContentInfo cInfo = ContentInfoImpl.getInstance();
    PlaylistLog pLog = new PlaylistLog();
    PlaylistLogInterface logInfo = DAOFactory.getPlaylistLogInfoImpl("PREMIUM");
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
    /**
     * Message source for export column titles; playlistExport sets its basename on every call
     * before reading messages.
     */
    ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

    /**
     * Set through setDownloadService, but playlistExport assigns a new
     * DeviceStatisticsDownloadService here before writing an Excel file, so that path does not use
     * the injected value.
     */
    private DeviceStatisticsDownloadService downloadService = null;

    public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
        this.downloadService = downloadService;
    }

	/**
	 * Result of the two content-list builders: the PlaylistContent rows, total play time in
	 * seconds, size per content or sub-playlist id, content tag entities, and whether a
	 * sub-playlist was added. Fields start at zero, empty collections and false, so a caller that
	 * skips both builders still reads usable empty values.
	 */
	private class PlaylistContentInformation implements Serializable {
		private Long				totalPlayTime		= 0L;
		private Map<String, Long>	totalSizeMapByContentId	= new HashMap<String, Long>();
		private List<PlaylistContent>		contents			= new ArrayList<PlaylistContent>();
		private ArrayList<ContentTagEntity>	tagArrayList		= new ArrayList<ContentTagEntity>();
		private boolean				addSubPlaylist 		= false;
		
		public PlaylistContentInformation() {
		}

		public Long getTotalPlayTime() {
			return totalPlayTime;
		}
		
		public Map<String, Long> getTotalSizeMapByContentId() {
			return totalSizeMapByContentId;
		}

		public List<PlaylistContent> getContents() {
			return contents;
		}
		public ArrayList<ContentTagEntity> getTagArrayList() {
			return tagArrayList;
		}
		public boolean getAddSubPlaylist() {
			return addSubPlaylist;
		}
		
		/**
		 * The builder-named setters return this, so the content-list builders can chain all five
		 * when they construct their result.
		 */
		public PlaylistContentInformation totalPlayTimeBuilder(Long totalPlayTime) {
			this.totalPlayTime = totalPlayTime;
			return this;
		}

		public PlaylistContentInformation totalSizeMapByContentIdBuilder(Map<String, Long> totalSizeMapByContentId) {
			this.totalSizeMapByContentId = totalSizeMapByContentId;
			return this;
		}
		public PlaylistContentInformation contentsBuilder(List<PlaylistContent> contents) {
			this.contents = contents;
			return this;
		}

		public PlaylistContentInformation tagArrayListBuilder(ArrayList<ContentTagEntity> tagArrayList) {
			this.tagArrayList = tagArrayList;
			return this;
		}
		public PlaylistContentInformation addSubPlaylistBuilder(boolean addSubPlaylist) {
			this.addSubPlaylist = addSubPlaylist;
			return this;
		}
	}

	/**
	 * Tells playlistContentListBuilder whether to look up the stored rows of the current version
	 * and reuse matching ones (UPDATE) or to build every row fresh (CREATE).
	 */
	private enum contentBuilderType {
		CREATE, UPDATE
	}

	// 콘텐츠의 태그 값들을 콤마로 이어 붙인 문자열로 반환
	private String getContentTagVal(String contentId) {
		TagInfo tagInfo = TagInfoImpl.getInstance();
		List<TagEntity> tagEntities = tagInfo.getContentTagList(contentId);
		String contentTagVal = "";
		if (tagEntities != null && tagEntities.size() > 0) {
			// k counts the values already appended, so a comma goes only between values: tag
			// values red and blue give "red,blue". A null or empty tag list leaves the empty
			// string.
			int k = 0;
			for (TagEntity tagEntity : tagEntities) {
				if (k > 0) {
					contentTagVal = contentTagVal + ",";
				}
				contentTagVal = contentTagVal + tagEntity.getTag_value();
				k++;
			}
		}
		return contentTagVal;
	}

	/**
	 * Returns true whenever the body runs; the decision is made by PreAuthorize, which rejects any
	 * caller without Playlist Manage Authority before the method is entered.
	 */
	@PreAuthorize("hasAnyAuthority('Playlist Manage Authority')")
	public boolean canReadUnshared() {
		return true;
	}

	/**
	 * Creates a playlist under a new random UUID. Expired items end the call early, with a
	 * response listing them and nothing stored. Otherwise rows come from tags for type 5 or from
	 * items for the other types, built against base version 0. The playlist is then stored, a
	 * notice is mailed when the insert reports rows, AMS last memories are saved, and the stored
	 * playlist is read back.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2PlaylistResourceResponse createPlaylist(V2PlaylistResource resource) throws Exception {

		// Group authority is checked only when a group is given; with no group, playlistBuilder
		// places the playlist in the login user's root group.
		if (resource.getGroupId() != null) {
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, resource.getGroupId());
		}
		String productType = resource.getProductType();
		String playlistId = UUID.randomUUID().toString();

		List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
		ArrayList<ContentTagEntity> tagArrayList = new ArrayList<ContentTagEntity>();
		boolean addSubPlaylist = false;

		// AMS mode is kept only for type 1; every other type is stored with an empty mode,
		// whatever the request sent.
		if (!"1".equals(resource.getPlaylistType())) {
			resource.setAmsMode("");
		}

		Long totalPlayTime = 0L;
		Map<Long, String> syncDurationMap = new HashMap<Long, String>();
		Map<String, Long> totalSizeMapByContentId = new HashMap<String, Long>();

		// 만료된 콘텐츠 재생목록 생성 기능 block
		if (!ObjectUtils.isEmpty(resource.getContents())) {
			// Runs only when items were sent. For type 5 this prunes expired content from the tags
			// and returns null, so creation goes on. For the other types any expired item makes
			// the call return includeExpireContent with those items.
			List<V2PlaylistItemResourceResponse> expiredContents = checkContentExpireDate(resource);
			if (expiredContents != null && !expiredContents.isEmpty()) {
				V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
				res.setIncludeExpireContent(true);
				res.setContents(expiredContents);
				return res;
			}
		}

		List<V2PlaylistItemResource> contents = resource.getContents();
		List<V2PlaylistTagsResource> tags = resource.getTags();
		if ("3".equals(resource.getPlaylistType())) {
			syncDurationMap = makeSyncPlaylistDurationMap(contents);
		}
		PlaylistContentInformation plci = new PlaylistContentInformation();
		int inx = 0;
		// Base version 0 is passed because the playlist is new; tagPlaylistContentListBuilder adds
		// one, so condition mappings for tag types other than 1 are written under version 1.
		if ("5".equals(resource.getPlaylistType())) {
			plci = tagPlaylistContentListBuilder(playlistId, 0L, tags, productType);
		} else {
			// CREATE makes the builder skip the stored-row lookup, so every item yields a fresh
			// row with its duration taken from getContentDuration and then from its effects.
			plci = playlistContentListBuilder(resource, playlistId, 0L, contents, productType, contentBuilderType.CREATE);
		}

		contentList = plci.getContents();
		totalSizeMapByContentId = plci.getTotalSizeMapByContentId();
		tagArrayList = plci.getTagArrayList();
		totalPlayTime = plci.getTotalPlayTime();
		addSubPlaylist = plci.getAddSubPlaylist();

		// playlistBuilder sums the sizes, formats the play time and resolves the group; it reads
		// the request again for name, flags, sync groups and type.
		Playlist pl = playlistBuilder(resource, playlistId, contentList, tagArrayList, totalSizeMapByContentId, totalPlayTime, addSubPlaylist);
		// addPlaylist returns a row count, and mail is sent only when it is positive. The event
		// name follows the type: 5 gives the tag text, 3 the sync text, and any other type the
		// plain text.
		if (pInfo.addPlaylist(pl) > 0) { // MAIL 발송..
			String playlistType = resource.getPlaylistType();
			String eventType = "";
			if ("5".equals(playlistType)) {
				eventType = "Add tag playlist";
			} else if ("3".equals(playlistType)) {
				eventType = "Add sync playlist";
			} else {
				eventType = "Add playlist";
			}
			sendNoticeMail(pl.getPlaylist_id(), eventType);
		}
		// AMS gender and age per content are saved after the insert attempt, whether or not it
		// reported rows.
		setAmsLastMemory(resource.getLastMemories());
		// The response is read back from storage, which runs getActivePlaylistInfo's own authority
		// check for the new id.
		return getActivePlaylistInfo(pl.getPlaylist_id());
	}

	/**
	 * Edits a playlist. Tags (type 5) or a non-empty item list are stored as a new version built
	 * with UPDATE. Otherwise only name, metadata, flags, group and, if requested, the active
	 * version change. For type 6 the size and play-time changes are passed on to parent playlists.
	 * The schedule and event triggers are set at the end on any call that gets that far.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2PlaylistResourceResponse editPlaylist(String playlistId, V2PlaylistResource resource,
			HttpServletRequest request) throws Exception {
		String productType = resource.getProductType();
		String playlistType = resource.getPlaylistType();
		// This local DAO shadows the PREMIUM field and is chosen by the request's product type, so
		// all reads and writes in this method use that type.
		PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);

		ContentInfo cmsDao = ContentInfoImpl.getInstance();

		PlaylistLog pLog = new PlaylistLog();
		pLog.setUser_id(getLoginUserId());
		pLog.setIp_address(request.getRemoteAddr());

		Long oldTotalPlayTime = 0L;
		Long oldTotalSize = 0L;

		Long changeInTotalPlayTime = 0L;
		Long changeInTotalSize = 0L;

		boolean isNestedPlaylist = false;

		String sessionId = UUID.randomUUID().toString().toUpperCase();
		// The active version is the base: the stored playlist is read at this version, and the
		// builders match stored rows against it.
		Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);

		List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
		ArrayList<ContentTagEntity> tagArrayList = new ArrayList<ContentTagEntity>();
		boolean addSubPlaylist = false;
		boolean isChanged = false;

		if (!"1".equals(resource.getPlaylistType())) {
			resource.setAmsMode("");
		}

		// A playlist with no stored row at its active version gives DATA_NOT_FOUND before any
		// authority check runs.
		Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
		if (playlist == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		}

		// For type 6 the old size and play time (in seconds via getPlayTimeStr) are kept, so the
		// deltas after storing can be passed to parent playlists.
		if ("6".equals(resource.getPlaylistType())) {
			oldTotalSize = playlist.getTotal_size();
			oldTotalPlayTime = ContentUtils.getPlayTimeStr(playlist.getPlay_time());
			isNestedPlaylist = true;
		}
		// Authority is checked after the existence lookup, so a missing playlist is reported as
		// not found rather than as forbidden.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		// 만료된 콘텐츠 재생목록 생성 기능 block
		if (!ObjectUtils.isEmpty(resource.getContents())) {
			// The same early exit as in createPlaylist: for non-tag types, any expired item
			// returns the list of expired items and nothing is changed.
			List<V2PlaylistItemResourceResponse> expiredContents = checkContentExpireDate(resource);
			if (expiredContents != null && !expiredContents.isEmpty()) {
				V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
				res.setIncludeExpireContent(true);
				res.setContents(expiredContents);
				return res;
			}
		}
		Long totalPlayTime = 0L;
		Long totalSize = 0L;
		Map totalSizeMapByContentId = new HashMap<String, Long>();
		List<V2PlaylistItemResource> contents = resource.getContents();
		List<V2PlaylistTagsResource> tags = resource.getTags();

		String isShuffleFlagString = resource.getShuffleFlag() ? "Y" : "N";

		int inx = 0;
		PlaylistContentInformation plci = new PlaylistContentInformation();
		// Type 5 always rebuilds from the tags, even an empty tag list. Other types rebuild only
		// when a non-empty item list is sent; otherwise plci keeps its empty defaults and
		// isChanged stays false, so no new version is stored.
		if ("5".equals(playlistType)) {
			plci = tagPlaylistContentListBuilder(playlistId, curActiveVersion, tags, productType);
			isChanged = true;
		} else if (playlistId != null && resource.getContents() != null && !resource.getContents().isEmpty()) {
			// UPDATE makes the builder reuse stored rows of curActiveVersion that match an item by
			// content id and order, so their saved fields carry over into the new rows.
			plci = playlistContentListBuilder(resource, playlistId, curActiveVersion, contents, productType, contentBuilderType.UPDATE);
			isChanged = true;
		} 

		contentList = plci.getContents();
		totalSizeMapByContentId = plci.getTotalSizeMapByContentId();
		tagArrayList = plci.getTagArrayList();
		totalPlayTime = plci.getTotalPlayTime();
		addSubPlaylist = plci.getAddSubPlaylist();

		if (isChanged) {
			// The new version is built from the request plus builder output; addPlaylist stores it
			// and sets it as the playlist's current data.
			Playlist pl = playlistBuilder(resource, playlistId, contentList, tagArrayList, totalSizeMapByContentId, totalPlayTime, addSubPlaylist);

			if (pInfo.addPlaylist(pl) > 0) {
				String eventType = "";
				if ("5".equals(playlistType)) {
					eventType = "Edit tag playlist";
				} else if ("3".equals(playlistType)) {
					eventType = "Edit Sync playlist";
				} else {
					eventType = "Edit playlist";
				}
				// The deltas are new minus old. Example: an old play time of 60 seconds and a new
				// one of 00:01:30 give +30. They are only used below for type 6, where the old
				// values were read.
				changeInTotalPlayTime = ContentUtils.getPlayTimeStr(pl.getPlay_time()) - oldTotalPlayTime;
				changeInTotalSize = pl.getTotal_size() - oldTotalSize;

				sendNoticeMail(pl.getPlaylist_id(), eventType);
			}
		}

		boolean ret = false;
		if (playlistId != null) {
			// setPlaylistInfo also writes the share flag, ignore-tag and evenness settings, so
			// those change only when a name or metadata is present.
			if (resource.getPlaylistName().length() > 0 || resource.getMetaData().length() > 0) {
				if (pInfo.setPlaylistInfo(playlistId, resource.getPlaylistName(), resource.getMetaData(),
						resource.getShareFlag(), resource.getIgnoreTag(), resource.getEvennessPlayback()) > 0) {
					ret = true;
				}
			}
			// group 정보도 업데이트
			if (pInfo.setPlaylistGroup(playlistId, resource.getGroupId()) > 0) {
				ret = true;
			}

			// Switching the active version is considered only when no new version was stored. A
			// versionId equal to the current active one is ignored, so no write happens for it.
			if (!isChanged) {
				// active version set for playlist
				boolean bVersionChanged = false;
				if (resource.getVersionId() != null && curActiveVersion.longValue()!= resource.getVersionId().longValue()) {
					bVersionChanged = true;
				}
				if (resource.getVersionId() != null && bVersionChanged && playlistId != null) {
					if (pInfo.setActiveVersion(playlistId, resource.getVersionId()) > 0) {
						ret = true;
					}
				}
			}
		}

		// ret is true when name/metadata, group or active version was written. In that case a
		// second "Edit playlist" notice is sent, so an edit that also stored a new version mails
		// twice.
		if (ret) {
			if (isNestedPlaylist) {

				PlaylistDao playlistDao = new PlaylistDao();
				// The parent playlists get the deltas computed above; these stay 0 when no new
				// version was stored, even for type 6.
				playlistDao.updateParentPlaylists(playlistId, changeInTotalPlayTime, changeInTotalSize);

			}

			// MAIL 발송..
			sendNoticeMail(playlistId, "Edit playlist");
		}
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		// Both the schedule trigger and the event trigger are set for this playlist on any call
		// that reaches here, changed or not.
		scheduleInfo.setPlaylistTrigger(playlist.getPlaylist_id());
		EventInfo eInfo = EventInfoImpl.getInstance();
		eInfo.setPlaylistTrigger(playlist.getPlaylist_id());
		
		setAmsLastMemory(resource.getLastMemories());
		cmsDao.setContentUnlockBySessionID(sessionId);

		return getActivePlaylistInfo(playlistId);
	}

	
    /**
     * 현재 플레이 리스트를 새 ID의 플레이 리스트로 저장한다.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    public V2PlaylistResourceResponse playlistSaveAs(String playlistId, V2PlaylistResource resource) throws Exception {

        // Authority is checked on the source playlist only; the copy goes to the group named in
        // the request, through playlistBuilder's group rule.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

        String productType = resource.getProductType();
        String deviceType = resource.getDeviceType();
        String playlistType = resource.getPlaylistType();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();

        String sessionId = UUID.randomUUID().toString().toUpperCase();
        Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);

        // The source must exist at its active version; its shuffle flag is compared below to
        // decide whether rows are rebuilt.
        Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);

        if (playlist == null) {
            throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
        }

        ArrayList<ContentTagEntity> tagArrayList = new ArrayList<ContentTagEntity>();
        boolean addSubPlaylist = false;

        if (!"1".equals(resource.getPlaylistType())) {
            resource.setAmsMode("");
        }

        Long totalPlayTime = 0L;

        Map<Long, String> syncDurationMap = new HashMap<Long, String>();
        Map<String, Long> totalSizeMapByContentId = new HashMap<String, Long>();
        String isShuffleFlagString = resource.getShuffleFlag() ? "Y" : "N";

        // 만료된 콘텐츠 재생목록 생성 기능 block
        if (!"5".equals(playlistType) && !resource.getContents().isEmpty()) {
            // Tag playlists (type 5) skip the expiry check here; other types return the list of
            // expired items before anything is stored.
            List<V2PlaylistItemResourceResponse> expiredContents = checkContentExpireDate(resource);
            if (expiredContents != null && !expiredContents.isEmpty()) {
                V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
                res.setIncludeExpireContent(true);
                res.setContents(expiredContents);
                return res;
            }
        }

        List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
        // From here playlistId names the new copy. The tag builder gets version 0, as for a new
        // playlist; the content builder below still gets the source's active version.
        playlistId = UUID.randomUUID().toString();
        int inx = 0;
        boolean isChanged = false;
        List<V2PlaylistItemResource> contents = resource.getContents();
        List<V2PlaylistTagsResource> tags = resource.getTags();
        PlaylistContentInformation plci = new PlaylistContentInformation();
        // Java groups the else-if condition as (id set and items sent) or (shuffle flag differs).
        // So a request that only changes the shuffle flag still rebuilds rows, from an empty item
        // list in that case.
        if ("5".equals(playlistType)) {
            plci = tagPlaylistContentListBuilder(playlistId, 0L, tags, productType);
            isChanged = true;
        } else if (playlistId != null && !resource.getContents().isEmpty()
                || !playlist.getIs_shuffle().equalsIgnoreCase(isShuffleFlagString)) {
            // The builder runs with the new id and the source's active version, so its stored-row
            // lookup queries the new id rather than the source playlist.
            plci = playlistContentListBuilder(resource, playlistId, curActiveVersion, contents, productType, contentBuilderType.UPDATE);
            isChanged = true;
        }

        contentList = plci.getContents();
        totalSizeMapByContentId = plci.getTotalSizeMapByContentId();
        tagArrayList = plci.getTagArrayList();
        totalPlayTime = plci.getTotalPlayTime();
        addSubPlaylist = plci.getAddSubPlaylist();
        if (isChanged) {
            Playlist pl = playlistBuilder(resource, playlistId, contentList, tagArrayList, totalSizeMapByContentId, totalPlayTime, addSubPlaylist);
            if (pInfo.addPlaylist(pl) > 0) {
                String eventType = "";
                if ("5".equals(playlistType)) {
                    // Save-as reuses the edit event names for the mail even though a new playlist
                    // id is stored.
                    eventType = "Edit tag playlist";
                } else if ("3".equals(playlistType)) {
                    eventType = "Edit Sync playlist";
                } else {
                    eventType = "Edit playlist";
                }
                sendNoticeMail(pl.getPlaylist_id(), eventType);
            }
        }
        setAmsLastMemory(resource.getLastMemories());

        cmsDao.setContentUnlockBySessionID(sessionId);
        return getActivePlaylistInfo(playlistId);
    }


	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> recoveryRecycle(V2CommonIds resource) throws Exception {
		
		boolean flag = false;
		List<String> playlistIds = resource.getIds();
		// Authority is checked for all ids up front. The first failure stops the loop, and
		// throwAuthException rejects the whole request before any restore.
		for(int i=0; i< playlistIds.size(); i++) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistIds.get(i));
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		
		// 권한 체크
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
		}
		
		V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> resourceList
			= new V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource>();
		
		
		List<V2PlaylistResourceResponse> successResourceList = new ArrayList<V2PlaylistResourceResponse>();
		List<V2PlaylistCommonResource> failResourceList = new ArrayList<V2PlaylistCommonResource>();
		List<NotificationData> notiDataList = new ArrayList<NotificationData>();
		
		for(int i=0; i<playlistIds.size(); i++) {
			
			try {

				// Each id must also pass the organization-aware write permission check. A failure
				// here lands only this id in the fail list with FORBIDDEN_PERMISSION_DENIED.
				if (!SecurityUtils.checkWritePermissionWithOrgAndId("Playlist", playlistIds.get(i))) {
					throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
				}

				// A restore count of zero or less is reported as an SQL error for this id; the
				// next ids are still processed.
				if (pInfo.restorePlaylist(playlistIds.get(i)) <= 0) {
					throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
				} 
				
				V2PlaylistResourceResponse res = getActivePlaylistInfo(playlistIds.get(i));
				successResourceList.add(res);
			} catch(RestServiceException e) {
				// A RestServiceException keeps its own code and message in the fail entry; any
				// other exception is reported as INTERNAL_SERVER_ERROR_UNKNOWN.
				logger.error(e);
				
				V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
				obj.setPlaylistId(playlistIds.get(i));
				obj.setReason(e.getErrorMessage());
				obj.setReasonCode(e.getErrorCode());
				failResourceList.add(obj);
			} catch (Exception e) {
				logger.error(e);
				
				RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
				V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
				obj.setPlaylistId(playlistIds.get(i));
				obj.setReason(error.getMessage());
				obj.setReasonCode(error.getCode());
				failResourceList.add(obj);
			}
			
		}
		
		if(notiDataList != null && notiDataList.size() > 0 ) {
			MailUtil.sendPlaylistEventMail(notiDataList, "Restore playlist");
		}
		
		resourceList.setSuccessList(successResourceList);
		resourceList.setFailList(failResourceList);
		
		return resourceList;
	}
	
	/**
	 * Empties the recycle bin for PREMIUM playlists. The deleted playlists are listed through
	 * getPlaylistByFilter. Each one isDeletablePlaylist allows is deleted with deletePlaylist and
	 * then deletePlaylistCompletely, after its notice data is gathered. The others are reported
	 * with the schedule programs that use them, as HTML link fragments.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Manage Authority','Playlist Manage Authority')")
	public V2PlaylistDeleteAllRecycleResource deleteAllRecycle(HttpServletRequest request) throws Exception {

		String productType = "PREMIUM";
		
		ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
		String sessionId = UUID.randomUUID().toString().toUpperCase();
		
		List<NotificationData> notiDataList = new ArrayList<NotificationData>();
		
		V2PlaylistDeleteAllRecycleResource resource = new V2PlaylistDeleteAllRecycleResource();
		
		String playlist_list = "";
		
		String[] aval = null;
		
		// Collect the ids of all playlists in the recycle bin
		int pageSize = 10000;
		
		// The filter asks for the DELETED group from index 1 with a page of 10000, so one call
		// handles at most that many playlists.
		V2PlaylistFilter filter = new V2PlaylistFilter();
		filter.setGroupType("DELETED");
		filter.setProductType("PREMIUM");
		filter.setPageSize(pageSize);
		filter.setStartIndex(1);
		
		// getPlaylistByFilter applies its own visibility rules, so only deleted playlists the
		// caller may see are listed and removed.
		V2PageResource tmpPlaylistSource = this.getPlaylistByFilter(filter);
		
		List<V2PlaylistListResourceResponse> pplist = new ArrayList<V2PlaylistListResourceResponse>();
		if(tmpPlaylistSource != null && tmpPlaylistSource.getList() != null) {
			pplist = tmpPlaylistSource.getList();
			
			resource.setPlaylistList(pplist.stream().map(p -> {
				Map<String, Object> map = new HashMap<String, Object>();
				
				map.put("playlistId", p.getPlaylistId());
				
				return map;
			}).collect(Collectors.toList()));
		}
		
		// The ids are joined with commas and split again. Example: ids a and b give "a,b" and then
		// {a, b}. No ids give the empty string, which leaves aval null and leads to
		// BAD_REQUEST_RECYCLE_BIN_EMPTY.
		playlist_list = pplist.stream()
				.map(V2PlaylistListResourceResponse::getPlaylistId)
				.collect(Collectors.joining(","));
		
		if(playlist_list.length() > 0)
			aval = playlist_list.split(",");
		
		int nCannotDelPlaylist = 0;
		ArrayList cannotDelPlaylistList = new ArrayList();
		ArrayList refScheduleList = new ArrayList();
		
		if(aval == null || aval.length <= 0){
			throw new RestServiceException(RestExceptionCode.BAD_REQUEST_RECYCLE_BIN_EMPTY);
		} else {

			NotificationData notiData = null;
			Playlist playlist = null;
			
			for(int i = 0; aval != null && i < aval.length; i++) {
				// isDeletablePlaylist decides per id, with the login user and a fresh session id;
				// its answer selects deletion or the reference report below.
				boolean bDeletable = pInfo.isDeletablePlaylist(aval[i], this.getLoginUserId(), sessionId);
				if(bDeletable) {
					
					// Gathering notice data is best effort: a failure is logged and the playlist
					// is still deleted, it just drops out of the mail.
					try {
						notiData = new NotificationData();
						playlist = pInfo.getPlaylistActiveVerInfo(aval[i]);
						
						notiData.setName(playlist.getPlaylist_name());
						notiData.setOrgId(playlist.getOrganization_id());
						notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
						notiData.setUserName(this.getLoginUserId());
						
						notiDataList.add(notiData);
					} catch (Exception e) {
						logger.error(e);
					}
					
					// Two steps, as in permanentlyDeletePlaylist: deletePlaylist first, then
					// deletePlaylistCompletely for the same id.
					pInfo.deletePlaylist(aval[i], this.getLoginUserId(), sessionId);
					pInfo.deletePlaylistCompletely(aval[i]);
				} else {
					// Schedule programs that reference the playlist; each one is rendered by
					// getScheduleLink and the fragments are concatenated in list order.
					List list1 = sInfo.getProgramByPlaylistId(aval[i]);
					
					if(list1 !=null && list1.size() >0){
						cannotDelPlaylistList.add(nCannotDelPlaylist, StrUtils.cutCharLen(pInfo.getPlaylistName(aval[i]), 25));
						String programName = "";
						Map programMap = null;
						
						for(int j = 0; j < list1.size(); j ++){
							programMap = (Map)list1.get(j);
							
							programName += this.getScheduleLink(request, programMap, productType);
						}
						
						refScheduleList.add(nCannotDelPlaylist, programName);
					}else{
						// An empty string stands for a non-deletable playlist that no schedule
						// program references.
						refScheduleList.add(nCannotDelPlaylist, "");
					}
					nCannotDelPlaylist++;
				}
			}
			
			// The two report lists are attached only when at least one playlist could not be
			// deleted.
			if(nCannotDelPlaylist > 0) {
				resource.setCannotDelPlaylistList(cannotDelPlaylistList);
				resource.setRefScheduleList(refScheduleList);
			}
			
			// One mail covers all playlists deleted in this call; none is sent when no notice data
			// was collected.
			if(notiDataList != null && notiDataList.size() > 0 ) {
				MailUtil.sendPlaylistEventMail(notiDataList, "Delete playlist permanently");
			}
			
		}
		
		return resource;
	}
	
	/**
	 * Reads the active version for the PREMIUM product type; version 0 tells the main overload to
	 * use the active version and to add categories and the version list.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority','Playlist Read Authority', 'Playlist Write Authority', 'Playlist Manage Authority','Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PlaylistResourceResponse getActivePlaylistInfo(String playlistId) throws Exception {
		return this.getActivePlaylistInfo(playlistId, "PREMIUM", 0L);
	}

	/**
	 * Reads a given version for the PREMIUM product type; null or 0 behaves as in the one-argument
	 * form.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority','Playlist Read Authority', 'Playlist Write Authority', 'Playlist Manage Authority','Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PlaylistResourceResponse getActivePlaylistInfo(String playlistId, Long versionId) throws Exception {
		return this.getActivePlaylistInfo(playlistId, "PREMIUM", versionId);
	}
	/**
	 * Builds the full response for a playlist. Header fields come from the active version. Type 5
	 * adds tag entries with conditions, counts and thumbnails. Then one item response is made per
	 * stored row of the chosen version, resolved as content or as a sub-playlist. Categories and
	 * the version list are added only when no specific version is requested.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority','Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PlaylistResourceResponse getActivePlaylistInfo(String playlistId, String productType, Long versionId) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		List<V2PlaylistItemResourceResponse> contentResourceList = new ArrayList<V2PlaylistItemResourceResponse>();
		V2PlaylistResourceResponse resource = new V2PlaylistResourceResponse();

		Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
		if (playlist == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		}

		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		TagInfoImpl tagInfo = TagInfoImpl.getInstance();

		Long searchVersionId = 0L;

		// A positive versionId selects that version's rows; null, 0 or a negative value use the
		// active version. Header fields still come from the active version either way.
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

		// Play time is stored as H:M:S text. Example: "01:02:03" splits into three parts and gives
		// 3600 + 120 + 3 = 3723 seconds. A value without a colon gives 0.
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

		// Categories are reported only for the default (active) view; a request for a specific
		// version omits them.
		if (versionId == null || versionId == 0) {
			CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
			resource.setCategoryList(categoryInfo.getCategoryWithPlaylistId(playlistId));
		}

		List<Content> contentList;
		// Tag playlists store tags in place of contents; contentList here is the content the tags
		// select for that version.
		if (playlist.getPlaylist_type().equals("5")) { // 태그 플레이리스트
			ContentInfo contentDao = ContentInfoImpl.getInstance();
			contentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), searchVersionId);

			// Each tag row becomes one tag entry with order, name, duration, date window and
			// repeat type, then its conditions and matching content.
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
					// Repeat types are stored comma-separated and reported semicolon-separated.
					vr.setRepeatType(tag.getRepeat_type().replace(",", ";"));
					
					// Tag type 1 keeps one number_str condition instead of condition rows, and its
					// condition ids are looked up from that string. A null, empty or literal
					// "null" string leaves an empty condition map in the list.
					if(tag.getTag_type() == 1) {
						ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<>();
						Map<String, Object> condition = new HashMap<>();
						if (tag.getNumber_str() != null && !tag.getNumber_str().equals("") && !tag.getNumber_str().equals("null")) {
							condition.put("tag_condition", tag.getNumber_str());
						}
						tagConditioniList.add(condition);
						vr.setTagConditions(tagConditioniList);
						String conditionIdStr = playlistInfo.getTagConditionIdWithTagNumber(playlistId, searchVersionId, tag.getTag_id(), tag.getNumber_str());
						// No matching condition ids: the tag reports a single count entry with
						// total_size 0 and count 0, and no thumbnails.
						if (conditionIdStr == null || conditionIdStr.equals("")) {
							List<Map> tagCount = new ArrayList<Map>();
							Map tempMap = new HashMap();
							tempMap.put("total_size", 0);
							tempMap.put("count", 0);
							tagCount.add(tempMap);
							vr.setTagCount(tagCount);
						} else {
							// Counts and thumbnails are both queried with the tag id and the
							// comma-separated condition ids.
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
						// For other tag types the conditions are the stored mapping rows for this
						// playlist, version and tag.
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
							// List.toString of ids 3 and 7 gives "[3, 7]"; stripping the brackets
							// leaves "3, 7", the form the count and thumbnail queries take.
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
							// A tag with no stored conditions shows all content carrying the tag,
							// with no count entry.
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
			// Non-tag playlists: the content list of the chosen version, read in parallel with the
			// stored rows below.
			contentList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), searchVersionId);
		}

		if (contentList != null) {
			resource.setContentCount(contentList.size());
		} else {
			resource.setContentCount(0);
		}

		// Stored rows of the version. contentList is read at the same index i for duration, order
		// and tag lookups, which assumes both queries return the same rows in the same order.
		List playlistContentList = pInfo.getContentList(playlistId, searchVersionId);

		if (playlistContentList.size() != 0) {
			for (int i = 0; i < playlistContentList.size(); i++) {
				PlaylistContent tmpPlaylistContent = (PlaylistContent) playlistContentList.get(i);
				// A row id that resolves to active content is a content item; otherwise it is
				// looked up as a playlist and, if found, reported as a sub-playlist.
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
					
					// The thumbnail file name is URL-encoded as UTF-8, and a null name is encoded
					// as empty; the medium-size suffix is appended after encoding.
					contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=" + content.getThumb_file_id()
					+ "&thumb_filename=" + URLEncoder.encode(StrUtils.nvl(content.getThumb_file_name()), "UTF-8") + "_MEDIUM.PNG");
					if (content.getMedia_type() != null) {
						contentResource.setMediaType(content.getMedia_type());
					}
					if (!content.getMedia_type().equalsIgnoreCase("DLK")) {
						contentResource.setPlayTime(String.valueOf(tmpContent.getContent_duration()));
					}
					contentResource.setContentOrder((long) tmpContent.getContent_order());
					// hasDefaultPlayTime is true when the content carries its own non-empty play
					// time.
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
					// Sub-playlist rows carry the child playlist id in content_id, so the child's
					// active version supplies name, thumbnail and play time.
					Playlist playlistContent = pInfo.getPlaylistActiveVerInfo(tmpPlaylistContent.getContent_id());

					if (playlistContent != null) {

						if (playlistContent.getPlaylist_id() != null) {
							contentResource.setContentId(playlistContent.getPlaylist_id());
						}
						if (playlistContent.getPlaylist_name() != null) {
							contentResource.setContentName(playlistContent.getPlaylist_name());
						}

						// The thumbnail of a sub-playlist comes from playlistInfo; without one the
						// item has no thumbnail path.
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

						// Marks the entry so clients can tell a nested playlist from a content
						// item with the same fields.
						contentResource.setIsSubPlaylist(true);
						contentResource.setCreator_id(playlistContent.getCreator_id());
						contentResource.setLastModifiedDate(playlistContent.getLast_modified_date());
					}
				}

				List<Content> contentListOfPlaylist = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), searchVersionId);
				// Tag links for this item are looked up by content id and its order within the
				// version; the long order is passed through its decimal string to an int.
				List<Map> tagMap = pInfo.getContentTag(playlistId, searchVersionId, tmpContent.getContent_id(), Integer.parseInt(Long.toString(tmpContent.getContent_order())));
				if (tagMap != null && tagMap.size() > 0) {
					String matchType, tagList, tagVal;
					matchType = tagList = tagVal = "";
					matchType = matchType = (String) tagMap.get(0).get("match_type");

					// The match type comes from the first tag row. Tag ids and values are joined
					// with commas: rows (1, a) and (4, b) give tag list "1,4" and tag value "a,b".
					contentResource.setTagMatchType(matchType);
					tagList = "";
					tagVal = "";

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

				// The content's own tag values are added for every row, in addition to the
				// playlist-level tag links above.
				String contentTagValue = getContentTagVal(tmpContent.getContent_id());
				contentResource.setContentTagValue(contentTagValue);
				contentResourceList.add(contentResource);

			}
		} else {
			// An empty playlist still returns one placeholder item with only the no-image
			// thumbnail path, so the contents list is never empty in the response.
			V2PlaylistItemResourceResponse contentResource = new V2PlaylistItemResourceResponse();
			contentResource.setThumbFilePath("/servlet/ContentThumbnail?thumb_id=NOIMAGE_THUMBNAIL&thumb_filename=NOIMAGE_THUMBNAIL.PNG"+"_MEDIUM.PNG");
			contentResourceList.add(contentResource);
		}

		// The version list is added only for the default view, like the categories above.
		if (versionId == null || versionId == 0) {
			resource.setPlaylistVersions(V2PlaylistFactory.getPlaylistVersionsResponse(playlistId, productType));
		}
		resource.setContents(contentResourceList);

		return resource;
	}

	/**
	 * Maps rows from getContentListWithThumbnailFromTagId, keyed by snake_case column names, into
	 * tag content resources. Each cast expects the column to hold that Java type, and version_id
	 * is copied only when present. Every row also costs one tag lookup through getContentTagVal.
	 */
	private List<V2TagContentResource> convertMapToContentResources(List<Map> thumb) {
		List<V2TagContentResource> contents = new ArrayList<>();
		for (Map map : thumb) {
			V2TagContentResource content = new V2TagContentResource();
			content.setContentName((String) map.get("content_name"));
			content.setContentId((String) map.get("content_id"));
			content.setMediaType((String) map.get("media_type"));
			// A missing version_id leaves the resource's version unset instead of casting null.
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

			String contentTagValue = getContentTagVal((String) map.get("content_id"));
			content.setContentTagValue(contentTagValue);
			contents.add(content);
		}
		return contents;
	}

	/**
	 * Copies the active version of a playlist into a new playlist with a random id at version 1.
	 * Name, group, metadata and share flag come from the request. Sync playlists copy their sync
	 * groups and tag playlists their tags and condition mappings. Any failure inside is logged and
	 * reported as an SQL error.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2PlaylistResourceResponse copyPlaylist(HttpServletRequest request, String playlistId, V2PlaylistCopyResource resource) throws Exception {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		// A group id of 0 is treated like no group: no post authority check, and the copy goes to
		// the user's root group.
		if (resource.getGroupId() != null && resource.getGroupId() != 0L) {
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, resource.getGroupId());
		}

		UserGroupInfoImpl usrGrInfo = UserGroupInfoImpl.getInstance();
		Map<Long, Long> mapGroup = new LinkedHashMap<Long, Long>();
		String newPlaylistId = UUID.randomUUID().toString();
		try {
			Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);
			// Content tag entities of the source's active version are carried over unchanged onto
			// the copy.
			List<ContentTagEntity> tagArrayList = pInfo.getPlaylistContentTagEntityList(playlistId, curActiveVersion);

			Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
			List<PlaylistContent> pList = pInfo.getContentList(playlistId, curActiveVersion);

			boolean ret = false;
			User user = SecurityUtils.getLoginUser();
			// The loaded source object is reused as the new record: id, name, group, tags,
			// metadata, share flag and version are overwritten before the insert.
			playlist.setPlaylist_id(newPlaylistId);
			playlist.setPlaylist_name(resource.getPlaylistName());
			playlist.setGroup_id(resource.getGroupId());
			playlist.setTagList(tagArrayList);
			playlist.setPlaylist_meta_data(resource.getMetaData());
			playlist.setShare_flag(resource.getShareFlag());
			playlist.setVersion_id(1L);
			Long groupId = resource.getGroupId();
			// Without a group, users for which isMu is true get the root from playlistInfo with
			// their organization; the others from pInfo by user id.
			if (groupId == null || groupId == 0L) {
				if (user.isMu()) {
					playlist.setGroup_id(playlistInfo.getRootId(getLoginUserId(), user.getRoot_group_id()));
				} else {
					playlist.setGroup_id(pInfo.getRootId(getLoginUserId()));
				}
			} else {
				playlist.setGroup_id(new Long(groupId));
			}
			playlist.setCreator_id(getLoginUserId());
			playlist.setArr_content_list(pList);
			playlist.setOrganization_id(user.getRoot_group_id());

			if (playlist.getPlaylist_type().equals("3")) { // 싱크 플레이리스트
				// Sync group rows are re-keyed to the new id and version 1, so addPlaylist stores
				// them for the copy.
				List<SyncPlaylist> syncPlaylistList = pInfo.getSyncGroupInfo(playlistId, curActiveVersion);

				for (int i = 0; i < syncPlaylistList.size(); i++) {
					syncPlaylistList.get(i).setPlaylist_id(newPlaylistId);
					syncPlaylistList.get(i).setVersion_id(1L);
				}

				playlist.setSync_status_list(syncPlaylistList);
			} else if (playlist.getPlaylist_type().equals("5")) { // 태그 플레이리스트

				// Tag playlists store tags as content rows, so each tag id is written into
				// content_id. Example: tag 12 becomes content id "12".
				List<PlaylistContent> content_list = pInfo.getTagPlaylistTagList(playlistId, curActiveVersion);

				for (PlaylistContent tag : content_list) {
					tag.setContent_id(String.valueOf(tag.getTag_id()));
				}
				playlist.setArr_content_list(content_list);

				// Condition mappings are inserted under the new id and version 1 before the
				// playlist itself is stored.
				List<PlaylistTagCondition> conditionList = pInfo.getTagPlaylistTagConditionList(playlistId, curActiveVersion);
				for (PlaylistTagCondition condition : conditionList) {
					pInfo.addTagConditionMapping(newPlaylistId, 1L, condition.getTag_id(), condition.getTag_condition_id());
				}
			}

			// A zero count is turned into an exception, which the catch below reports as an SQL
			// error like any other failure.
			ret = pInfo.addPlaylist(playlist) > 0 ? true : false;
			if (!ret) {
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
			}
			
			String eventType = "Add playlist";
			sendNoticeMail(playlist.getPlaylist_id(), eventType);
		} catch (Exception e) {
			// Every exception, including the one thrown just above and any authority or mail
			// failure inside, becomes INTERNAL_SERVER_ERROR_SQLERROR.
			logger.error("", e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
		return getActivePlaylistInfo(newPlaylistId);
	}


    /**
     * Moves playlists to the recycle bin without asking isDeletablePlaylist. All ids are
     * authority-checked first, and one failure rejects the request. Per id,
     * DeleteContentUtils.checkPlaylistFromSchedule runs with the caller's IP before the delete; an
     * exception from it or from the delete puts the id in the fail list.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    public V2CommonResultResource<String, V2PlaylistDeleteFail> forceGotoRecyclebin(V2DeletePlaylistRequestWrapper resource, HttpServletRequest request) throws Exception {
        boolean isFailAuthCheck = false;
        List<String> playlistIds = resource.getIds();
        for (int playlistCounter = 0; playlistCounter < playlistIds.size(); playlistCounter++) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistIds.get(playlistCounter));
            } catch (Exception e) {
                isFailAuthCheck = true;
                break;
            }
        }
        if (isFailAuthCheck) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
        }
        String ip = request.getRemoteAddr();
        String sessionID = UUID.randomUUID().toString().toUpperCase();
        V2CommonResultResource<String, V2PlaylistDeleteFail> result = new V2CommonResultResource<String, V2PlaylistDeleteFail>();
        List<String> successList = new ArrayList<>();
        List<V2PlaylistDeleteFail> failList = new ArrayList<V2PlaylistDeleteFail>();
        for (String playlistId : playlistIds) {
            try {
                // Runs before the delete, so an exception here leaves the playlist untouched and
                // only fails this id.
                DeleteContentUtils.checkPlaylistFromSchedule(playlistId, ip);
                int count = pInfo.deletePlaylist(playlistId, getLoginUserId(), sessionID);
                if (count > 0) {
                    successList.add(playlistId);
                    try {
                        // The notice is sent with successList, which holds every id moved so far
                        // in this call, not only the current one.
                        sendNoticeMail(successList, "Delete playlist");
                    } catch (Exception e) {
                        logger.error(e);
                        // A mail failure comes after the delete, so the id is already in
                        // successList and is also added to failList with the unknown-error code.
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
                    }
                } else {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PLAYLIST_NOT_DELETE, playlistId);
                }
            } catch (RestServiceException e) {
                logger.error(e);
                V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                obj.setId(playlistId);
                obj.setReason(e.getErrorMessage());
                obj.setReasonCode(e.getErrorCode());
                failList.add(obj);
            } catch (Exception e) {
                logger.error(e);
                RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
                V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                obj.setId(playlistId);
                obj.setReason(error.getMessage());
                obj.setReasonCode(error.getCode());
                failList.add(obj);
            }
        }
        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    /**
     * Moves playlists to the recycle bin only when isDeletablePlaylist allows it. The others fail
     * with the playlist name and the schedules and rulesets that reference it, so the client can
     * show why.
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    public V2CommonResultResource<String, V2PlaylistDeleteFail> gotoRecyclebin(V2DeletePlaylistRequestWrapper resource) throws Exception {
        boolean isFailAuthCheck = false;
        List<String> playlistIds = resource.getIds();
        for (int playlistCounter = 0; playlistCounter < playlistIds.size(); playlistCounter++) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistIds.get(playlistCounter));
            } catch (Exception e) {
                isFailAuthCheck = true;
                break;
            }
        }
        if (isFailAuthCheck) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
        }
        String sessionID = UUID.randomUUID().toString().toUpperCase();
        V2CommonResultResource<String, V2PlaylistDeleteFail> result = new V2CommonResultResource<String, V2PlaylistDeleteFail>();
        List<String> successList = new ArrayList<>();
        List<V2PlaylistDeleteFail> failList = new ArrayList<V2PlaylistDeleteFail>();
        for (String playlistId : playlistIds) {
            try {
                // A fresh session id is shared by the deletable check and the delete for all ids
                // in this call.
                boolean canDelete = pInfo.isDeletablePlaylist(playlistId, getLoginUserId(), sessionID);
                if (canDelete) {
                    int count = pInfo.deletePlaylist(playlistId, getLoginUserId(), sessionID);
                    if (count > 0) {
                        successList.add(playlistId);
                        try {
                            sendNoticeMail(successList, "Delete playlist");
                        } catch (Exception e) {
                            logger.error(e);
                            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
                        }
                    } else {
                        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PLAYLIST_NOT_DELETE, playlistId);
                    }
                } else {
                    V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                    V2PlaylistDeleteCheckResource checkResource = new V2PlaylistDeleteCheckResource();
                    ArrayList refScheduleList = new ArrayList();
                    ArrayList refRulesetList = new ArrayList();
                    RestExceptionCode error = RestExceptionCode.BAD_REQUEST_CANNOT_DELETE_CONTAINS_REFERENCED_ITEMS_IN_GROUP;
                    // Each fail entry gets its own lists; setRefScheduleList and setRefRulesetList
                    // each append exactly one element, a list of references or null.
                    String playlistName = playlistInfo.getPlaylistName(playlistId);
                    setRefScheduleList(playlistId, refScheduleList, "PREMIUM");
                    setRefRulesetList(playlistId, refRulesetList);
                    checkResource.setRefScheduleList(refScheduleList);
                    checkResource.setRefRulesetList(refRulesetList);
                    obj.setId(playlistId);
                    obj.setPlaylistName(playlistName);
                    // The reason text is the referenced-items message formatted with the word
                    // "playlists".
                    obj.setReason(error.generateFormattedMessages("playlists"));
                    obj.setReasonCode(error.getCode());
                    obj.setCheckResource(checkResource);
                    failList.add(obj);
                }
            } catch (RestServiceException e) {
                logger.error(e);
                V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                obj.setId(playlistId);
                obj.setReason(e.getErrorMessage());
                obj.setReasonCode(e.getErrorCode());
                failList.add(obj);
            } catch (Exception e) {
                RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
                logger.error(e);
                V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                obj.setId(playlistId);
                obj.setReason(error.getMessage());
                obj.setReasonCode(error.getCode());
                failList.add(obj);
            }
        }
        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    /**
     * Deletes each playlist in two steps, deletePlaylist then deletePlaylistCompletely, after the
     * same schedule check as forceGotoRecyclebin. The mail goes out between the steps. A mail
     * failure therefore leaves the playlist in the recycle bin, in successList and in failList.
     */
    public V2CommonResultResource<String, V2PlaylistDeleteFail> permanentlyDeletePlaylist(V2DeletePlaylistRequestWrapper resource, HttpServletRequest request) throws Exception {
        boolean isFailAuthCheck = false;
        List<String> playlistIds = resource.getIds();
        for (int playlistCounter = 0; playlistCounter < playlistIds.size(); playlistCounter++) {
            try {
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistIds.get(playlistCounter));
            } catch (Exception e) {
                isFailAuthCheck = true;
                break;
            }
        }
        if (isFailAuthCheck) {
            RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
        }
        String ip = request.getRemoteAddr();
        String sessionID = UUID.randomUUID().toString().toUpperCase();
        V2CommonResultResource<String, V2PlaylistDeleteFail> result = new V2CommonResultResource<String, V2PlaylistDeleteFail>();
        List<String> successList = new ArrayList<>();
        List<V2PlaylistDeleteFail> failList = new ArrayList<V2PlaylistDeleteFail>();
        for (String playlistId : playlistIds) {
            try {
                DeleteContentUtils.checkPlaylistFromSchedule(playlistId, ip);
                int count = pInfo.deletePlaylist(playlistId, getLoginUserId(), sessionID);
                if (count > 0) {
                    successList.add(playlistId);
                    try {
                        // This mail names only the current playlist, unlike the recycle-bin
                        // methods that pass the running success list.
                        sendNoticeMail(playlistId, "Delete playlist permanently");
                    } catch (Exception e) {
                        logger.error(e);
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
                    }
                    try {
                        // A count of zero from the complete delete is not treated as a failure;
                        // only an exception is, and it is reported as an SQL error.
                        count = pInfo.deletePlaylistCompletely(playlistId);
                        if (count <= 0) {
                        }
                    } catch (Exception e) {
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                    }
                } else {
                    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PLAYLIST_NOT_DELETE, playlistId);
                }
            } catch (RestServiceException e) {
                logger.error(e);
                V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                obj.setId(playlistId);
                obj.setReason(e.getErrorMessage());
                obj.setReasonCode(e.getErrorCode());
                failList.add(obj);
            } catch (Exception e) {
                RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
                logger.error(e);
                V2PlaylistDeleteFail obj = new V2PlaylistDeleteFail();
                obj.setId(playlistId);
                obj.setReason(error.getMessage());
                obj.setReasonCode(error.getCode());
                failList.add(obj);
            }
        }
        result.setSuccessList(successList);
        result.setFailList(failList);
        return result;
    }

    /**
     * Appends the same content ids to each playlist. All playlists are authority-checked before
     * any change. A playlist that would pass 200 items is skipped as failed. Results list playlist
     * names rather than ids, and one mail covers all successful ones.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    public V2PlaylistAddContentsResponse addContentsToPlaylists(V2PlaylistContentResourceIdWrapper wrapper, HttpServletRequest request) throws Exception {
        UserGroupInfoImpl userGroupInfo = UserGroupInfoImpl.getInstance();
        String addedContents = wrapper.getContentIds().stream().collect(Collectors.joining(":"));
        List<NotificationData> notiDataList = new ArrayList<>();
        List<String> failedPlaylist = new ArrayList<>();
        List<String> successfulPlaylist = new ArrayList<>();
        // An empty content id list changes nothing and ends in BAD_REQUEST_PARAMETER_INVALID.
        if (wrapper.getContentIds() != null && !wrapper.getContentIds().isEmpty()) {
            for (String playlistId : wrapper.getPlaylistIds()) {
                // Every playlist is checked before the first insert, so an authority failure
                // leaves all playlists unchanged.
                RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
            }
            for (String playlistId : wrapper.getPlaylistIds()) {
                // Limit check on the active version's count: 195 items plus 6 new give 201 and
                // fail, while 194 plus 6 give exactly 200 and are added.
                Playlist thisPlaylist = pInfo.getPlaylistActiveVerInfo(playlistId);
                // limit of 200 contents per playlist is reached
                if (thisPlaylist.getContent_count() + wrapper.getContentIds().size() > 200) {
                    failedPlaylist.add(thisPlaylist.getPlaylist_name());
                    // added successfully
                } else if (playlistInfo.addContentToPlaylist(playlistId, wrapper.getContentIds().toArray(new String[wrapper.getContentIds().size()]), getLoginUserId()) > 0) {
                    successfulPlaylist.add(thisPlaylist.getPlaylist_name());
                    try {
                        NotificationData notiData = new NotificationData();
                        notiData.setName(thisPlaylist.getPlaylist_name());
                        notiData.setOrgId(thisPlaylist.getOrganization_id());
                        notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(thisPlaylist.getOrganization_id()));
                        notiData.setUserName(getLoginUserId());
                        notiDataList.add(notiData);
                    } catch (Exception e) {
                        // A failure while gathering notice data stops the remaining playlists with
                        // an SQL error, after earlier playlists were already changed.
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                    }
                } else {
                    failedPlaylist.add(thisPlaylist.getPlaylist_name());
                }
                // Triggers are set for every playlist processed, including ones that failed the
                // limit or the insert.
                ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();
                scheduleInfo.setPlaylistTrigger(thisPlaylist.getPlaylist_id());
                EventInfo eInfo = EventInfoImpl.getInstance();
                eInfo.setPlaylistTrigger(thisPlaylist.getPlaylist_id());
            }

            if (notiDataList != null && notiDataList.size() > 0) {
                MailUtil.sendPlaylistEventMail(notiDataList, "Add to Playlist");
            }
            return V2PlaylistAddContentsResponse.V2PlaylistAddContentsResponseBuilder.aV2PlaylistAddContentsResponse().failedPlaylists(failedPlaylist).successfulPlaylists(successfulPlaylist).build();
        }
        throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "The content id");
    }

    private Map<String, String> getContentDurationByEffectList(String effectList) {
        Map<String, String> map = new HashMap<>();
        if (effectList == null || effectList.equalsIgnoreCase("")) {
            return map;
        }
        String[] arrEffectList = effectList.split(",");
        for (String effect : arrEffectList) {
            String[] arrEffectItem = effect.split("\u2191");
            map.put(arrEffectItem[8], arrEffectItem[7]);
        }
        return map;
    }

    /**
     * A zero duration becomes a default for PREMIUM: CONTENT_DURATION for iPLAYER,
     * LITE_CONTENT_DURATION for every other device type. Non-zero durations and other product
     * types pass through unchanged.
     */
    private Long getDefaultContentDuration(String productType, String deviceType, Long contentDuration) {
        if (contentDuration == 0 && CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
            if (deviceType.equalsIgnoreCase("iPLAYER")) {
                contentDuration = ContentConstants.CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("SPLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else if (deviceType.equalsIgnoreCase("S2PLAYER") || deviceType.equalsIgnoreCase("S3PLAYER")) {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            } else {
                contentDuration = ContentConstants.LITE_CONTENT_DURATION;
            }
        }
        return contentDuration;
    }

    /**
     * Empty string when no user container is bound to the current request, so callers can pass the
     * result on as a user id.
     */
    public String getLoginUserId() {
        if (SecurityUtils.getUserContainer() == null) {
            return "";
        }
        return SecurityUtils.getUserContainer().getUser().getUser_id();
    }

    /**
     * Appends exactly one element to refScheduleList: null when no schedule program uses the
     * playlist, or a list of maps with scheduleId and scheduleName. SQL errors become an SQL error
     * code.
     */
    public void setRefScheduleList(String playlistId, ArrayList refScheduleList, String productType) {
        ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);
        try {
            List programList = sInfo.getProgramByPlaylistId(playlistId);
            if (programList == null || (programList.size() == 0)) {
                refScheduleList.add(null);
            } else {
                String programName = "";
                Map map = null;
                List<Map<String, Object>> scheduleList = new ArrayList<>();
                String scheduleId = "";
                String scheduleName = "";
                for (int j = 0; j < programList.size(); j++) {
                    Map tmpmap = new HashMap();
                    map = (Map) programList.get(j);
                    scheduleId = (String) map.get("program_id");
                    scheduleName = (String) map.get("program_name");
                    tmpmap.put("scheduleId", scheduleId);
                    tmpmap.put("scheduleName", scheduleName);
                    scheduleList.add(tmpmap);
                }
                refScheduleList.add(scheduleList);
            }
        } catch (SQLException e) {
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }
    }

    /**
     * Renders one schedule program as an HTML fragment ending in a line break. Users who may read
     * schedules get link markup; everyone else gets the short name as plain text. Both names are
     * HTML-escaped; the shown text is cut to 25 characters, and the full name goes in the title
     * attribute. The map is read with the upper-case keys PROGRAM_ID and PROGRAM_NAME.
     */
    public String getScheduleLink(HttpServletRequest request, Map map, String productType) {
        String programId = (String) map.get("PROGRAM_ID");

        Map<String, String> map_program = new HashMap<String, String>();
        AbilityUtils ability = new AbilityUtils();

        boolean canEditSchedule = false;
        boolean canReadSchedule = false;
        // Schedule abilities are checked only for PREMIUM; other product types keep both flags
        // false and fall to plain text.
        if (CommonUtils.isUsable(productType, new String[]{"PREMIUM"})) {
            canEditSchedule = ability.checkAuthority("Content Schedule Write");
            canReadSchedule = ability.checkAuthority("Content Schedule Read");
        }

        String programUrl = "";
        String programSelectUrl = "";
        String isDeleted = "";
        String programSelectUrl_delete = "";
        String programName = "";

        map_program.put("contextPath", request.getContextPath());
        map_program.put("programId", programId);

        ScheduleInterface sInfo = DAOFactory.getScheduleInfoImpl(productType);
        try {
            // isDeleted is "Y" for a program in the schedule trash, which selects the LinkedUtils
            // view instead of the schedule admin link.
            isDeleted = sInfo.isDeleted(programId);
        } catch (SQLException e) {
            logger.error("", e);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }

        // Escaping is applied after cutting, so a 25-character cut never splits an HTML entity.
        String scheduleTitle = HtmlUtils.htmlEscape(StrUtils.nvl((String) map.get("PROGRAM_NAME")));
        String scheduleShortName = HtmlUtils.htmlEscape(StrUtils.nvl(StrUtils.cutCharLen((String) map.get("PROGRAM_NAME"), 25)));
        if (canReadSchedule) { //프로그램 링크를 걸어준다.
            if (productType.equalsIgnoreCase("PREMIUM")) {
                map_program.put("isSelectMenu", "PREMIUM_TRASH");
            }
            map_program.put("groupType", "TRASH");

            programUrl = request.getContextPath() + "/schedule/program/programMain.htm?cmd=EDIT&progId=" + programId + "&group_type=ALL&group_name=ALL&productType=" + productType + "&isSelectMenu=" + productType + "";
            programSelectUrl = request.getContextPath() + "/schedule/scheduleAdmin.htm?cmd=QUERY&group_type=ALL&productType=" + productType + "&selId=" + programId + "&isSelect=TRUE&isSelectMenu=" + productType + "";
            programSelectUrl_delete = LinkedUtils.getLinkedURL(productType, "SCHEDULE", "SELECT", map_program);

            // With edit rights, a deleted program gets an icon linking to its trash view, and a
            // live one gets an icon to the schedule list plus a name link to the program editor.
            // With read-only rights, a live program gets the icon link only and a deleted one
            // plain text.
            if (canEditSchedule) {
                if (isDeleted.equals("Y")) {
                    programName += "<a href='" + programSelectUrl_delete + "' target='content_ifrm' title='" + scheduleTitle + "' ><img src='./images/common/button/btn5_default_02.gif' onClick='hidePlaylistMessagePanel()' border='0'></a>&nbsp;" + scheduleShortName + "<br>";
                } else {
                    programName += "<a href='" + programSelectUrl + "' target='content_ifrm' title='" + scheduleTitle + "' ><img src='./images/arrow/linked.png' onClick='hidePlaylistMessagePanel()'border='0'></a>&nbsp;" + "<a href='" + programUrl + "' target='content_ifrm' onClick='hidePlaylistMessagePanel()'>" + scheduleShortName + "</a><br>";
                }
            } else {
                if (isDeleted.equals("Y")) {
                    programName += scheduleShortName + "<br>";
                } else {
                    programName += "<a href='" + programSelectUrl + "' target='content_ifrm' title='" + scheduleTitle + "' ><img src='./images/arrow/linked.png' onClick='hidePlaylistMessagePanel()' border='0'></a>&nbsp;" + scheduleShortName + "<br>";
                }
            }
        } else {
            programName += scheduleShortName + "<br>";
        }
        return programName;
    }
	
	/**
	 * Saves gender and age per content id for AMS. A null or empty list does nothing, and an entry
	 * missing either value is skipped.
	 */
	private void setAmsLastMemory(List<V2AmsInformationResource> lastMemories) throws SQLException{
		if(lastMemories==null||lastMemories.isEmpty()){
			return;
		}
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		for(V2AmsInformationResource ai: lastMemories){
			String contentId=ai.getContentId();
			String gender=ai.getGender(); String age= ai.getAge();
			// nvl turns null into "", so null and empty gender or age are both treated as missing.
			if(("".equals(StrUtils.nvl(gender))) || ("".equals(StrUtils.nvl(age)))){
				continue;
			}
			Map amsInfoMap = new HashMap();
			amsInfoMap.put("gender", gender);
			amsInfoMap.put("age", age);
			cmsDao.setAMSLastMemory(contentId, amsInfoMap); 
		} 
	} 
	
	/**
	 * Gives every listed playlist the same category ids. All ids pass the authority check before
	 * any change. Then each playlist's old links are deleted, the new ones set, the modified date
	 * refreshed and the playlist read back, and one notice mail covers them all.
	 */
	@Override
	public List<V2PlaylistResourceResponse> updatePlaylistCategories(V2PlaylistCategoryResourceRequestWrapper categories) throws Exception {
		List<V2PlaylistResourceResponse> resource = new ArrayList<V2PlaylistResourceResponse>();
		 
		CategoryInfo categoryInfo  = CategoryInfoImpl.getInstance();
		
		List <String> playlistIds = categories.getPlaylistIds();
		List <Long>   categoryIds = categories.getCategoryIds();
		
		//===========================[REST API check playlist autority]===========================
		boolean flag = false;
		for(String playlistId : playlistIds) {
			try {
				RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
			} catch (Exception e) {
				flag = true;
				break;
			}
		}
		if(flag) {
			RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
		}
		//========================================================================================
		
		for(String playlistId : playlistIds) {
			// Delete before set, so the stored categories become exactly categoryIds rather than a
			// union; an empty id list clears them.
			categoryInfo.deleteCategoryFromPlaylistId(playlistId);
			categoryInfo.setCategoryFromPlaylistId(categoryIds, playlistId);
			
			//====================================================수정된 플레이리스트 업데이트 날짜 셋팅.
			PlaylistUtils.updateLastModifiedDate(playlistId);
			
			resource.add(getActivePlaylistInfo(playlistId));
		}
		
		// The notice uses the "Add to Playlist" event name for this category change.
		noticeCategoryPlaylist(playlistIds);

		return resource;
	}

	/**
	 * Lists the items of the active version through V2PlaylistFactory. Sub-playlist rows are built
	 * from playlist data, other rows from the content's active version. Rows for which the factory
	 * returns null are left out.
	 */
	@Override
	public List<V2PlaylistContentResourceResponse> getPlaylistContents(
			String playlistId) throws Exception {
		
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		List<PlaylistContent> contentList = pInfo.getContentList(playlistId, playlist.getVersion_id());
		List<V2PlaylistContentResourceResponse> res = new ArrayList<V2PlaylistContentResourceResponse>();
		V2PlaylistContentResourceResponse pcrr = null;
		Content content;
		for(PlaylistContent pc: contentList) {
			// is_sub_playlist on the stored row decides the branch, rather than a lookup by id as
			// in getActivePlaylistInfo.
			if(pc.getIs_sub_playlist()) { 	// 하위 플레이리스트 정보 build
				pcrr = V2PlaylistFactory.playlistContentResourceResponseBuilder(playlistInfo, pc);
			}else { 				// 컨텐츠 정보 build
				content = cInfo.getContentAndFileActiveVerInfo(pc.getContent_id());
				pcrr = V2PlaylistFactory.playlistContentResourceResponseBuilder(cInfo, content);
			}
			// pcrr is reassigned on every row, so a null from the factory drops only that row.
			if(pcrr != null)
				res.add(pcrr);
		}
		
		return res;
	}
	
	/**
	 * Builds notice data for each playlist from its active version and sends one mail. A failed
	 * lookup aborts with an SQL error before any mail is sent.
	 */
	private void noticeCategoryPlaylist(List<String> lstPlaylistId) throws Exception {
		UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();

		List<NotificationData> notiDataList = new ArrayList<NotificationData>();
		for(String playlistId : lstPlaylistId)
		{
			try
			{

				NotificationData notiData = new NotificationData();				
				Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistId);
				notiData.setName(playlist.getPlaylist_name());
				notiData.setOrgId(playlist.getOrganization_id());
				notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
				notiData.setUserName(getLoginUserId());
				notiDataList.add(notiData);
			}
			catch (Exception e){
				logger.error(e);
				throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
			}
		}
		
		if(notiDataList != null && notiDataList.size() > 0)
			MailUtil.sendPlaylistEventMail(notiDataList, "Add to Playlist");
	}
	
	/**
	 * Returns the items whose content expiration text sorts before today's date in yyyyMMdd form.
	 * Example: an expiration value lower than today's eight-digit string is reported, while one
	 * equal to it, expiring today, is not. Ids that do not resolve to content, such as
	 * sub-playlists, are never reported.
	 */
	private List<V2PlaylistItemResourceResponse> checkPlaylistExpireDate(V2PlaylistResource resource) throws Exception {
		SecurityUtils.getLocale();
		@SuppressWarnings("unused")
		int cnt = 0;
		
		List<String> expiredContentList = new ArrayList<String>();

		List<V2PlaylistItemResource> contents = resource.getContents();
		
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		
		List<V2PlaylistItemResourceResponse> resContent = new ArrayList<V2PlaylistItemResourceResponse>();

		for (V2PlaylistItemResource item : contents) {
			Content content = cmsDao.getContentActiveVerInfo(item.getContentId());
			// The comparison is a plain String.compareTo, so it matches date order only while
			// expiration dates use the same eight-digit form.
			if(content != null && content.getExpiration_date()!=null &&  content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd"))<0) {		
				V2PlaylistItemResourceResponse vr = new V2PlaylistItemResourceResponse();
				vr.setContentId(content.getContent_id());
				vr.setContentName(content.getContent_name());
				vr.setExpiredDate(content.getExpiration_date());
				resContent.add(vr);
			}
		}
		return resContent;
	}

	
	/**
	 * For tag playlists each item's contentId carries a tag id, so it must be numeric for
	 * Long.valueOf. Every content carrying that tag whose expiration sorts before today is
	 * unlinked from the tag and drops out of the playlist. Nothing is returned.
	 */
	private void checkTagPlaylistExpireDate(V2PlaylistResource resource) throws Exception {
		SecurityUtils.getLocale();
		@SuppressWarnings("unused")
		int cnt = 0;
		
		List<String> expiredContentList = new ArrayList<String>();

		List<V2PlaylistItemResource> contents = resource.getContents();
		ContentInfo cmsDao = ContentInfoImpl.getInstance();
		TagInfo tagInfo = TagInfoImpl.getInstance();
		
		for (V2PlaylistItemResource item : contents) {
			// All content linked to the tag, with thumbnails; each row's content_id is resolved to
			// its active version for the expiry test.
			List<Map> thumbnailList = cmsDao.getContentListWithThumbnailFromTagId(Long.valueOf(item.getContentId()));
			Map mapContentInfo;
			for (int j = 0; j < thumbnailList.size(); j++){
				mapContentInfo = thumbnailList.get(j);
				Content content;
				content = cmsDao.getContentActiveVerInfo(mapContentInfo.get("content_id").toString());

				if(content != null && content.getExpiration_date()!=null &&  content.getExpiration_date().compareTo(DateUtils.getCurrentTime("yyyyMMdd"))<0) 
				{
					// The tag-content link itself is removed in storage, which affects other
					// playlists that use the same tag.
					tagInfo.deleteRelationOfTagAndContent(Long.valueOf(item.getContentId()), content.getContent_id());
					logger.error("[INFO][MagicInfo_ExpiredContentJob] REMOVE Expired Content[" + content.getContent_id()+ "] from Tag[" + Long.valueOf(item.getContentId()) + "]");
					
				}
			}

		}
		return;
	}
	

	/**
	 * Type 5 gets expired content pruned from its tags and returns null, which the callers treat
	 * as nothing expired. The other types return the list of expired items, possibly empty.
	 */
	private List<V2PlaylistItemResourceResponse> checkContentExpireDate(V2PlaylistResource resource) throws Exception {
		List<V2PlaylistItemResourceResponse> res = null;
		if("5".equals(resource.getPlaylistType())) {
			checkTagPlaylistExpireDate(resource);
		}else {
			res = checkPlaylistExpireDate(resource);
		}
		return res;
	}
	
	/**
	 * Maps each item's effect content order to its effect duration. When two items share an order,
	 * the later one wins, since put replaces the value.
	 */
	private Map<Long, Long> getContentDurationByEffectList(V2PlaylistResource resource){
		Map<Long, Long> map = new HashMap<>();
		
		List<V2PlaylistItemResource> items = resource.getContents();
		for(V2PlaylistItemResource item  : items) {
			V2PlaylistContentEffectResource effects = item.getEffects();
			map.put(effects.getContentOrder(), effects.getContentDuration());
		}
		
		return map;
	}
	
	/**
	 * Chooses a content duration in priority order. First the content's own play time, used only
	 * for PREMIUM, with 0 for other product types. Then a duration from the effects at the item's
	 * order. Then the stored row with the same id and order. Last, the device default when the
	 * content's duration is zero.
	 */
	private Long getContentDuration(V2PlaylistResource resource, Content content, long beforeOrder, String productType, String deviceType, List<PlaylistContent> contentList){
		Long contentDuration = 0L;
		
		// 재생 시간이 있는 컨텐츠는 재생 시간을 따른다 (PREMIUM 만).
		if(null!=content && null != content.getPlay_time() && !(content.getPlay_time().equals("-") || content.getPlay_time().equals(""))) { 
			// A play time of "-" or an empty string counts as none; any other value ends the
			// lookup here.
			if(productType.equalsIgnoreCase("PREMIUM")) {
				contentDuration = ContentUtils.getPlayTimeStr(content.getPlay_time());
			}
			return contentDuration;
		}
		
		// 사용자가 설정한 Each Content Duration 제일 높음 우선 순위
		Map<Long, Long> contentDurationMap = getContentDurationByEffectList(resource);
		// beforeOrder is the item's order as sent in the request; it is matched against the effect
		// orders collected above.
		if(contentDurationMap.containsKey(beforeOrder)) {
			contentDuration = contentDurationMap.get(beforeOrder);
			return contentDuration;
		}
		
		// 기존 플레이리스트  수정시
		if(contentList != null) {
			// Editing: the stored row of the current version with the same content id and order
			// keeps its saved duration.
			for(PlaylistContent playlistContent : contentList) {
				if(playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())
							&& playlistContent.getContent_order() == beforeOrder) {
					contentDuration = playlistContent.getContent_duration();
					return contentDuration;
				}
			}
		}
		
		// 처음 플레이리스트 생성 시
		// content duration 기본값 설정
		contentDuration = getDefaultContentDuration(productType, deviceType, content.getContent_duration());
		
		return contentDuration;
	}
	
	/**
	 * Sync-playlist variant, starting from a default of 30. The effects duration at the item's
	 * order wins first. A stored row with the same id and order then gives the content's play
	 * time, or the row's duration when the content has none. With no match, the device default is
	 * applied to the content's play time.
	 */
	private Long getSyncContentDuration(V2PlaylistResource resource, Content content, long beforeOrder, String productType, String deviceType, List<PlaylistContent> contentList){
		Long contentDuration = 30L; // Default 값 지정
		
		// 사용자가 설정한 Each Content Duration 제일 높음 우선 순위
		Map<Long, Long> contentDurationMap = getContentDurationByEffectList(resource);
		// This lookup comes first, so a duration set in the effects always beats the stored row
		// and the content's play time.
		if(contentDurationMap.containsKey(beforeOrder)) {
			contentDuration = contentDurationMap.get(beforeOrder);
			return contentDuration;
		}
		
		// 기존 플레이리스트  수정시
		if(contentList != null) {
			for(PlaylistContent playlistContent : contentList) {
				if(playlistContent.getContent_id().equalsIgnoreCase(content.getContent_id())
							&& playlistContent.getContent_order() == beforeOrder) {
					// A content play time takes precedence over the duration saved on the matching
					// row.
					if(content.getPlay_time() != null && !content.getPlay_time().equals("")) {
						// make sync content duration
						contentDuration = ContentUtils.getPlayTimeStr(content.getPlay_time());
					}else {
						contentDuration = playlistContent.getContent_duration();
					}
					return contentDuration;
				}
			}
		}
		
		// 처음 플레이리스트 생성 시
		// content duration 기본값 설정
		contentDuration = getDefaultContentDuration(productType, deviceType, ContentUtils.getPlayTimeStr(content.getPlay_time()));
		
		return contentDuration;
	}
	
	/**
	 * Returns a copy of the row carrying the effect settings from the request; BeanUtils copies
	 * the input into a new PlaylistContent first, so the input row keeps its values.
	 */
	private PlaylistContent setPlaylistContentEffects(String productType, String playlistType, PlaylistContent iContent, V2PlaylistContentEffectResource effects) {
		PlaylistContent pContent = new PlaylistContent();
		BeanUtils.copyProperties(iContent, pContent);
		
		pContent.setEffect_in_name(effects.getInName());
		pContent.setEffect_in_duration(effects.getInDuration());
		pContent.setEffect_in_direction(effects.getInDirection());
		pContent.setEffect_out_name(effects.getOutName());
		pContent.setEffect_out_duration(effects.getOutDuration());
		pContent.setEffect_out_direction(effects.getOutDirection());
		pContent.setContent_duration(effects.getContentDuration());
		
		// A non-positive effect duration becomes null for type 4 and 5 for type 1; other types
		// store the value as sent, zero or negative included.
		if(effects.getContentDuration() <= 0) {
			if("4".equals(playlistType)) {
				pContent.setContent_duration(null);
			}else if("1".equals(playlistType)) {
				pContent.setContent_duration(5L);
			}
		}
		
		// Dates arrive as yyyy-MM-dd text; a blank value clears the stored date instead of keeping
		// the old one.
		if(StrUtils.nvl(effects.getExpiredDate()).length() > 0) { // '2018-10-24' 로 입력이 넘오 옴.
			pContent.setExpired_date(DateUtils.string2Timestamp(effects.getExpiredDate(), "yyyy-MM-dd"));
		}else {
			pContent.setExpired_date(null);
		}
		
		if(StrUtils.nvl(effects.getStartDate()).length() > 0) { // '2018-10-24' 로 입력이 넘오 옴.
			pContent.setStart_date(DateUtils.string2Timestamp(effects.getStartDate(), "yyyy-MM-dd"));
		}else {
			pContent.setStart_date(null);
		}
		
		// Delay settings are copied only for type 2; other types keep whatever the input row
		// carried.
		if("2".equals(playlistType)) {
			pContent.setEffect_in_delay_duration(effects.getInDelayDuration());
			pContent.setEffect_in_delay_div(effects.getInDelayDiv());
			pContent.setEffect_out_delay_duration(effects.getOutDelayDuration());
			pContent.setEffect_out_delay_div(effects.getOutDelayDiv());
			pContent.setEffect_in_delay_direction(effects.getInDelayDirection());
			pContent.setEffect_out_delay_direction(effects.getOutDelayDirection());
		}
		
		// Fields below are copied only for the PREMIUM product type; other types keep the input
		// row's values.
		if("PREMIUM".equals(productType)) { // only Premium
			
			if("1".equals(playlistType)) {
				pContent.setGender(effects.getGender());
				pContent.setAge(effects.getAge());
				pContent.setAms_recog_type(effects.getAmsRecogType());
			}
			
			// ADVERTISEMENT_PLAYLIST 에서 IS_INDEPENDENT_PLAY 가 Y 일 때
			// START/EXPIRED TIME 이 비어 있는 경우 DB 에 해당 값을 입력 해준다.
			if(isIndependentPlayInAdvertisementPlaylist(playlistType, effects) && StringUtils.isBlank(effects.getStartTime())) {
				// For type 4 with independent play "Y", blank start and end times default to the
				// whole day, 00:00:00 to 23:59:59. Otherwise the sent values are stored as they
				// are, blank included.
				pContent.setStart_time("00:00:00");
			}else {
				pContent.setStart_time(effects.getStartTime());
			}
			if(isIndependentPlayInAdvertisementPlaylist(playlistType, effects) && StringUtils.isBlank(effects.getExpiredTime())) {
				pContent.setExpired_time("23:59:59");
			}else {
				pContent.setExpired_time(effects.getExpiredTime());
			}
			
			// Repeat type, independent play and contiguous flag are taken from the effects for
			// every PREMIUM playlist type.
			pContent.setRepeat_type(effects.getRepeatType());
			pContent.setIs_independent_play(effects.getIsIndependentPlay());
			pContent.setContiguous(effects.isContiguous());
		}
		
		return pContent;
	}

    /**
     * True only for type 4 with independent play exactly "Y"; StringUtils.equals returns false for
     * a null flag.
     */
    private boolean isIndependentPlayInAdvertisementPlaylist(String playlistType, V2PlaylistContentEffectResource effects){
        return "4".equals(playlistType) && StringUtils.equals(effects.getIsIndependentPlay(), "Y");
    }

	/**
	 * Returns a new list with field-by-field copies of the existing entries, plus one new entry
	 * when the item's tag resource names this content at this order. The builder passes contentInx
	 * = inx and orderValue = inx + 1, so the third item (inx 2) matches a tag on order 3 and gets
	 * an entry with content order 3.
	 */
	private ArrayList<ContentTagEntity> makeContentTagEntities(ArrayList<ContentTagEntity> iTagArrayList, V2PlaylistContentTagResource pcTag, Content content, int contentInx, int orderValue) {
	
		ArrayList<ContentTagEntity> tagArrayList = iTagArrayList
			.stream()
			.map(t -> { 
				ContentTagEntity ct = new ContentTagEntity();
				
				ct.setTag_id_list(t.getTag_id_list());
				ct.setTag_id(t.getTag_id());
				ct.setContent_id(t.getContent_id());
				ct.setMatch_type(t.getMatch_type());
				ct.setContent_order(t.getContent_order());
				return ct;
			})
			.collect(Collectors.toCollection(ArrayList::new));
			
		// contentOrder and contentId both are valid for identifier
		if(content.getContent_id().equals(pcTag.getContentId()) && orderValue == pcTag.getContentOrder()) {
			// The new entry takes the content id and match type from the request; its order is
			// recomputed from the position, not taken from the tag resource.
			ContentTagEntity tag = new  ContentTagEntity();
			
			tag.setContent_id(pcTag.getContentId());
			tag.setContent_order(contentInx + 1);
			tag.setMatch_type(pcTag.getMatchType());
			// Tag ids arrive as Long and are narrowed to int by a cast, so an id outside int range
			// would wrap.
			List<Integer> tagIdList = pcTag.getTagIds().stream().map(s-> (int) s.longValue()).collect(Collectors.toList());
			tag.setTag_id_list(new ArrayList<>(tagIdList));
			
			tagArrayList.add(tag);
		}
		
		return tagArrayList;
	}
	
	
	/**
	 * Assembles the Playlist record to store from the request and the builder output. Total size
	 * is summed from the size map, play time seconds are formatted back to text, and the group
	 * falls back to the user's root group. Sync groups or tag flags are added by type, and tags
	 * only for PREMIUM.
	 */
	private Playlist playlistBuilder(V2PlaylistResource resource, String playlistId, List<PlaylistContent> contentList, ArrayList<ContentTagEntity> tagArrayList, Map<String, Long> totalSizeMap, Long totalPlayTime, boolean isAddSubPlaylist) throws Exception {		
		UserGroupInfoImpl.getInstance();
		Long totalSize = 0L;
		// Type 5 sums every value in the map, skipping nulls, so each content is counted once.
		// Other types add the size of each row's id, so an id used in two rows counts twice: rows
		// A (100), B (50), A give 250.
		if(resource.getPlaylistType().equals("5")) {
			Iterator it = totalSizeMap.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				if(entry.getValue() != null) {
					totalSize = totalSize + (Long)entry.getValue();
				}
			}
		}else {
			for(int i=0;i< contentList.size();i++) {
				totalSize = totalSize + totalSizeMap.get(contentList.get(i).getContent_id()).longValue();
			}
		}
		
		// An empty or null name is stored as "NO_TITLE"; metadata null becomes the empty string.
		String playlistName = StrUtils.nvl(resource.getPlaylistName()).equals("") ? "NO_TITLE" : resource.getPlaylistName(); 
		Long groupId = resource.getGroupId();
		int shareFlag = resource.getShareFlag();
		String metaData = StrUtils.nvl(resource.getMetaData()).equals("")? "" : resource.getMetaData();
		User user = SecurityUtils.getLoginUser();
		
		Playlist pl = new Playlist();
		pl.setPlaylist_id(playlistId);
		pl.setPlaylist_name(playlistName);
		pl.setPlaylist_meta_data(metaData);
		pl.setDevice_type(resource.getDeviceType());
		// The device type version text is parsed as a float, so it must be present and numeric.
		pl.setDevice_type_version(Float.parseFloat(resource.getDeviceTypeVersion()));
		pl.setTotal_size(totalSize);
		pl.setPlay_time(ContentUtils.getPlayTimeFormattedStr(totalPlayTime));
		pl.setOrganization_id(user.getRoot_group_id());
		
		pl.setOrganization_id(user.getRoot_group_id());
		// A null or zero group id falls back to the user's root group, using the
		// organization-aware lookup for users for which isMu is true.
		if(groupId != null && groupId != 0) {

			pl.setGroup_id(new Long(groupId));
		}else {
			if(user.isMu()) {
				pl.setGroup_id(playlistInfo.getRootId(getLoginUserId(), user.getRoot_group_id()));
			}else {
				// group id 가 제공 되지 않았을 시 해당 계정에 최성위에 속한 group id (root group) 값을 셋팅 해 놓는다.
				pl.setGroup_id(pInfo.getRootId(getLoginUserId()));
			}
		}

		pl.setCreator_id(getLoginUserId());
		pl.setShare_flag(shareFlag);
		
		if(resource.getShuffleFlag()) {
			pl.setIs_shuffle("Y");
		}else {
			pl.setIs_shuffle("N");
		}
		if(isAddSubPlaylist) { 
			pl.setHas_sub_playlist(true);
		}else {
			pl.setHas_sub_playlist(false);
		}
		
		pl.setPlaylist_type(resource.getPlaylistType());
		pl.setAms_mode(resource.getAmsMode());
		pl.setAms_direct_play(resource.getAmsDirectPlay());
		//playlist_type 이 2(VWL) 인경우는 is_vwl 값을 Y로 넣어주고 그외에는 N 
		if("2".equals(resource.getPlaylistType())) {
			pl.setIs_vwl("Y");
		}else {
			pl.setIs_vwl("N");
		}
		pl.setDefault_content_duration(resource.getDefaultContentDuration());
		pl.setArr_content_list(contentList);
		// For type 3, one SyncPlaylist is made per distinct sync play id, with the sync status of
		// the first item in that group. groupingBy uses a HashMap, so the sync groups are not kept
		// in request order.
		if("3".equals(resource.getPlaylistType())) {
			ArrayList<SyncPlaylist> syncPlaylistList = new ArrayList<SyncPlaylist>();
			List<V2PlaylistItemResource> items = resource.getContents(); 
			Map<String, List<V2PlaylistItemResource>> tMap = items.stream().collect(Collectors.groupingBy(V2PlaylistItemResource::getSyncPlayId));
			tMap.entrySet().stream().forEach(entry -> {
				List<V2PlaylistItemResource> list = entry.getValue();
				if(list == null || list.isEmpty()) {
					return;
				}
				V2PlaylistItemResource item = list.get(0);
				SyncPlaylist sPlaylist = new SyncPlaylist();
				sPlaylist.setPlaylist_id(playlistId);
				sPlaylist.setSync_play_id(item.getSyncPlayId());
				sPlaylist.setIs_sync(item.getSyncStatus());
				syncPlaylistList.add(sPlaylist);
			});
			pl.setSync_status_list(syncPlaylistList);
		}else if("5".equals(resource.getPlaylistType())){
			pl.setIgnore_tag(resource.getIgnoreTag());
			pl.setEvenness_playback(resource.getEvennessPlayback());
		}
		// The content count is the number of rows; for type 5 that is the number of tags.
		pl.setContent_count(contentList.size());
		// Content tag entities are attached only for PREMIUM; other product types store no tag
		// list.
		if("PREMIUM".equals(resource.getProductType())) {
			pl.setTagList(tagArrayList);
		}
		
		return pl;
	}

	/**
	 * Sends one playlist event mail naming each playlist and its organization, read from the
	 * active version. Any failure, a missing playlist included, is logged and rethrown as an SQL
	 * error code.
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

	/**
	 * Wraps a single id in a list for the list form, so one-playlist events share the same lookup
	 * and error handling.
	 */
	private void sendNoticeMail(String playlistId, String eventType) throws Exception {
		List<String> ids = new ArrayList<>();
		ids.add(playlistId);

		sendNoticeMail(ids, eventType);
	}

	/**
	 * Maps sync order to duration text for items whose sync status is "Y"; items marked "N" are
	 * left out. Example: orders 1 and 2 with "10" and "12:500" give {1: "10", 2: "12:500"}.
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
	 * Builds the row that places another playlist inside this one. The child's id goes in
	 * content_id, with sync play id "0" and no duration or date window; the caller adds the
	 * child's play time to the total instead.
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
	 * Sums the sync durations of items marked "N" per sync play id and returns the largest sum.
	 * Example: group A with 10 and 20 and group B with 25 give 30. Durations must be whole-second
	 * numbers for Long.valueOf.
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
		// With no item marked "N" the map is empty, and Optional.get throws
		// NoSuchElementException.
		long max = map.entrySet().stream().max(Comparator.comparing(Map.Entry<String, Long>::getValue)).get().getValue();

		return max;
	}

	/**
	 * Turns the request's items into PlaylistContent rows and running totals. Each item resolves
	 * first as content, else as a sub-playlist; ids that are neither add no row, though the
	 * position counter still advances. For UPDATE, stored rows of the current version are matched
	 * by id and order and reused as the base. Durations come from the duration helpers, then
	 * effects, then sync values for type 3.
	 */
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
			// Except for types 3 and 4, a missing duration becomes 0. Unless the media type is
			// CIFS, FTP, ADS or MOVIE, anything below MINIMUM_CONTENT_DURATION is raised to it on
			// both the item and its effects. This changes the caller's request objects.
			contents.forEach(content -> {
					if (content.getContentDuration() == null) {
						content.setContentDuration(0L);
					}

					// The listed media types keep their durations as sent, even below the minimum.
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
			pContent = null;		// 매번 새로 만들도록 한다.
			// Each item is resolved to active content first; null means the id is tried as a
			// sub-playlist below.
			Content content = cmsDao.getContentActiveVerInfo(item.getContentId());

			List<PlaylistContent> pList = null;
			if (builderType == contentBuilderType.UPDATE) {
				// The stored rows are re-read for every item, one query per item, and are used by
				// both the match loop and the duration helpers.
				pList = pInfo.getContentList(playlistId, curActiveVersion);
			}

			// 컨텐츠인 경우
			if (content != null) {
				// 같은 아이디와 오더면 같은 컨텐츠임.
				boolean foundContent = false;
				// A stored row with the same id and order is reused as the base, so its saved
				// fields carry over, and its duration is copied onto the content for the lookups
				// below. Example: item X at order 2 matches stored row X/2 but not X/3.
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

				// Sizes are keyed by content id, so a content that appears twice keeps one map
				// entry; playlistBuilder still adds it once per row.
				totalSizeMapByContentId.put(content.getContent_id(), content.getTotal_size());

				pContent.setContent_id(content.getContent_id());

				// 편집 시 재설정
				if (builderType == contentBuilderType.UPDATE && "1".equals(playlistType)
						&& resource.getIsChangedAMSMode()) {
					// When editing a type 1 playlist whose AMS mode changed, the recognition type
					// is reset to "none"; setPlaylistContentEffects below may set it again from
					// the effects for PREMIUM.
					pContent.setAms_recog_type("none");
				}

				pContent.setRandom_count(item.getRandomCount());
				pContent.setPlay_weight(item.getPlayWeight());

				// Type 3 takes the item's sync order; other types use the position plus one, so
				// the third item gets order 3 even if an earlier id was dropped.
				String sync_play_id = "0";
				if ("3".equals(resource.getPlaylistType())) {
					sync_play_id = item.getSyncPlayId();
					pContent.setContent_order(item.getSyncOrder());
				} else {
					pContent.setContent_order(new Long(inx + 1));
				}

				pContent.setSync_play_id(sync_play_id);
				pContent.setPlaylist_id(playlistId);
				// In UPDATE mode the content's order is set to the new position too, though the
				// duration helpers match on the item's original order.
				if (builderType == contentBuilderType.UPDATE) {
					content.setContent_order(inx + 1);
				}

				//DURATION
				if (!"4".equalsIgnoreCase(resource.getPlaylistType())) {
					// Type 4 skips the duration lookup entirely; its duration comes only from the
					// effects below.
					content_duration = 0L;
					if (builderType == contentBuilderType.UPDATE && playlistType.equals("3")) {
						content_duration = getSyncContentDuration(resource, content, item.getContentOrder(), productType, resource.getDeviceType(), pList);
					} else {
						content_duration = getContentDuration(resource, content, item.getContentOrder(), productType, resource.getDeviceType(), pList);
					}

					pContent.setContent_duration(content_duration);
					if (!"3".equals(resource.getPlaylistType())) {
						// The millisecond part comes from the content's play time for non-sync
						// types; type 3 sets it from the sync duration further down.
						pContent.setContent_duration_milli(content.getPlay_time_milli());
					}
				}

				V2PlaylistContentEffectResource effects = item.getEffects();
				// Effects apply only when they name this content at this item's order.
				// setPlaylistContentEffects returns a new row, and its duration replaces the one
				// chosen above.
				if (effects.getContentId().equals(content.getContent_id())
						&& effects.getContentOrder() == item.getContentOrder().longValue()) {
					pContent = setPlaylistContentEffects(productType, resource.getPlaylistType(), pContent, effects);
				}

				//TAG모드인 경우 TAG 설정
				if ("PREMIUM".equals(productType) && item.getContentTag() != null) {
					// Tag entries are built for PREMIUM items that carry a content tag; each call
					// returns a new list with the previous entries copied.
					tagArrayList = makeContentTagEntities(tagArrayList, item.getContentTag(), content, inx, inx + 1);
				}

				// Type 3 totals are computed separately below; rows with a null duration, such as
				// a type 4 row with non-positive effect duration, add nothing.
				if (pContent.getContent_duration() != null && !"3".equals(resource.getPlaylistType())) {
					totalPlayTime = totalPlayTime + pContent.getContent_duration();
				}

				// For type 3, a synced item ("Y") with a duration takes it from the sync map; an
				// unsynced item ("N") with a non-blank duration uses that whole-second value.
				if ("3".equals(resource.getPlaylistType())) {
					if ("Y".equals(item.getSyncStatus()) && !"".equals(item.getSyncDuration())) {
						foundSyncGroup = true;
						// Looked up by content order, which for type 3 was set to the item's sync
						// order above, the same key makeSyncPlaylistDurationMap used.
						String time = syncDurationMap.get(pContent.getContent_order());
						String[] timeArr = time.split(":");

						// Runs once, at the first synced item, when the total is still zero. It
						// expects sync orders 1 to size as keys, each holding "seconds" or
						// "seconds:milli"; only the seconds part is summed.
						if (totalPlayTime.longValue() == 0L) {
							for (int i = 1; i <= syncDurationMap.size(); i++) {
								totalPlayTime = totalPlayTime + Long.valueOf(syncDurationMap.get(Long.valueOf(i)).split(":")[0]);
							}
						}

						// Durations read "seconds" or "seconds:milli". Example: "12:500" gives 12
						// and milli "500", while "10" gives 10 with an empty milli part.
						if (timeArr.length == 1) {
							pContent.setContent_duration(Long.valueOf(timeArr[0]));
							pContent.setContent_duration_milli("");
						} else {
							pContent.setContent_duration(Long.valueOf(timeArr[0]));
							pContent.setContent_duration_milli(timeArr[1]);
						}
					} else if ("N".equals(item.getSyncStatus()) && StringUtils.isNotBlank(item.getSyncDuration())) {
						// The duration text must be whole seconds here, since Long.valueOf is
						// applied to it directly.
						pContent.setContent_duration(Long.valueOf(item.getSyncDuration()));
					}
				}

				contentList.add(pContent);
			} else {
				// 서브 플레이리스트인 경우
				Playlist subplaylist = playlistInfo.getPlaylistActiveVerInfo(item.getContentId());
				// A sub-playlist adds its play time (H:M:S converted to seconds) and its size
				// under its own id; an id that is neither content nor playlist is skipped.
				if (subplaylist != null) {
					totalPlayTime = totalPlayTime + Long.valueOf(DateUtils.changeFormatTimeToSecond(subplaylist.getPlay_time()));
					totalSizeMapByContentId.put(subplaylist.getPlaylist_id(), subplaylist.getTotal_size());
					PlaylistContent subPlaylistContent = subPlaylistContentBuilder(item.getContentId(), new Long(inx + 1));
					contentList.add(subPlaylistContent);
					addSubPlaylist = true;
				}
			}
			// The position advances for every item, including skipped ones, so the orders of later
			// rows keep gaps.
			inx += 1;
		}

		// When no synced item with a duration was found, the total becomes the longest per-group
		// sum of unsynced durations rather than the sum over all items.
		if ("3".equals(resource.getPlaylistType()) && !foundSyncGroup) {
			totalPlayTime = getLongestNoSyncTotalPlaytime(contents);
		}

		// addSubPlaylist tells playlistBuilder to mark the playlist as containing sub-playlists.
		return new PlaylistContentInformation()
				.contentsBuilder(contentList)
				.totalPlayTimeBuilder(totalPlayTime)
				.tagArrayListBuilder(tagArrayList)
				.totalSizeMapByContentIdBuilder(totalSizeMapByContentId)
				.addSubPlaylistBuilder(addSubPlaylist);
	}

	/**
	 * Builds one row per tag, with the tag id in content_id, order by position, duration and date
	 * window. The tag's conditions are resolved into condition ids, and the play time and size of
	 * each content they select are added. For tag types other than 1 the condition mappings are
	 * written to storage here, against the base version plus one.
	 */
	private PlaylistContentInformation tagPlaylistContentListBuilder(String playlistId, Long curActiveVersion, List<V2PlaylistTagsResource> contents, String productType) throws Exception {
		TagInfo tagInfo = TagInfoImpl.getInstance();
		ContentInfo cmsDao = ContentInfoImpl.getInstance();

		// nowVersion is the version the new condition mappings belong to: 1 for a new playlist
		// (base 0), active version plus one when editing.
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
			// The tag id goes into content_id as text, the same form copyPlaylist produces for tag
			// rows.
			pContent.setContent_id(_iValue.getTagId() + "");
			pContent.setTag_order(inx + 1);
			pContent.setTag_duration(_iValue.getDuration());
			// Dates are parsed only when given as yyyy-MM-dd text; a blank value leaves the row's
			// date unset.
			if (!"".equals(StrUtils.nvl(_iValue.getExpireDate()))) {
				pContent.setExpired_date(DateUtils.string2Timestamp(_iValue.getExpireDate(), "yyyy-MM-dd"));
			}

			if (!"".equals(StrUtils.nvl(_iValue.getStartDate()))) {
				pContent.setStart_date(DateUtils.string2Timestamp(_iValue.getStartDate(), "yyyy-MM-dd"));
			}

			contentList.add(pContent);

			List<Map> mapList = new ArrayList<>();

			// With no conditions, content is selected by tag id alone.
			if (_iValue.getTagConditions() == null || _iValue.getTagConditions().isEmpty()) {
				Map<String, Long> map = new HashMap<>();
				map.put("tag_id", (long) _iValue.getTagId().intValue());
				mapList.add(map);
			} else {
				// Tag type 1 uses numeric conditions that are resolved to condition ids here,
				// without writing mappings; other types send condition ids directly.
				if (tag != null && tag.getTag_type().longValue() == 1L) {
					for (String set : _iValue.getTagConditions()) {
						// number_str ends up holding the last condition string when several are
						// sent.
						pContent.setNumber_str(set);
						// TAG 값이 입력되는 경우 tag_condition_id 값 추출 하는 곳
						if ("".equals(StrUtils.nvl(set))) {
							// An empty condition string selects every condition id of the tag, by
							// passing null for all three filter arrays.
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

							// Entries are comma-separated. Example: "1-5, 8" gives a range with
							// lower 1 and upper 5, plus an exact value 8. Entries matching neither
							// pattern, such as "a", are ignored.
							String[] tempConditionList = set.split(",");

							for (String temp : tempConditionList) {
								String tagConditionStr = temp.trim();
								String regexInequality = "^([0-9]*)(-)([0-9]*)$";
								String regexNumber = "^([0-9]*)$";

								if (tagConditionStr.matches(regexInequality)) {
									String[] list = null;
									// A range with nothing before the dash, such as "-5", matches
									// the pattern but is skipped by this index check.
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

							// Condition ids come back comma-separated and are trimmed before
							// parsing, so "3, 7" yields ids 3 and 7.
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
						// "NOT_ASSIGN" is stored as condition id -1; any other value must be a
						// numeric condition id.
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
			// Selected contents add to the totals: size per content id, and play time from the
			// content's own play time or, when it has none, the tag's duration. Example: tag
			// duration 10 selecting one content without play time and one of 20 seconds adds 30.
			if (mapList != null && mapList.size() > 0) {
				List<Map> pList = playlistInfo.getContentListFromTagId(mapList);
				if (pList != null && pList.size() > 0) {
					for (Map item : pList) {
						String contentId = (String) item.get("content_id");
						Content content1 = cmsDao.getContentActiveVerInfo(contentId);
						if (content1 != null) {
							totalSizeMapByContentId.put(content1.getContent_id(), content1.getTotal_size());

							// A content selected by two tags adds its play time once per tag but
							// keeps a single size entry.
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

	/**
	 * Returns the content tag log for the tags of the playlist's active version. Each ContentLog
	 * is written to JSON and read back as a map by Jackson, converted by ConvertUtil.convertMap,
	 * then mapped onto V2ContentTagLogResource.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority')")
	public List<V2ContentTagLogResource> getContentTagList(String playlistId) throws Exception {
		List<V2ContentTagLogResource> resource = new ArrayList<>();
		
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		TagInfo tagInfo = TagInfoImpl.getInstance();

		// A null id becomes the empty string; a playlist with no active version gives
		// BAD_REQUEST_PLAYLIST_NOT_ACTIVE_INFO.
		playlistId = StrUtils.nvl(playlistId).equals("") ? "" : playlistId;
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		
		if(playlist != null) {
			// Authority is checked only after the playlist is found, so an unknown id reports
			// not-active rather than forbidden.
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

			List<PlaylistContent> list = playlistInfo.getTagList(playlist.getPlaylist_id(), playlist.getVersion_id());
			List<ContentLog> logList = tagInfo.getlogContentTag(list);
			
			ObjectMapper mapper = new ObjectMapper();

			for( int i= 0; i < logList.size(); i++) {
				V2ContentTagLogResource tempResource = new V2ContentTagLogResource();

				// The JSON round trip turns the entity into a plain map so ConvertUtil can adjust
				// its keys before the resource mapping.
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

	/**
	 * Every id goes through checkAuthority before the single mapping query for all of them runs.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Read Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMappingInfo(List<String> playlistIds)
			throws Exception {
		
		for(String playlistId : playlistIds)
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		// One query returns the schedule mapping for the whole id list.
		return playlistInfo.getPlaylistScheduleMapping(playlistIds);
	}
    
    /**
     * Joins the elements with commas using their toString form. Example: [1, 2, 3] gives "1,2,3",
     * and an empty list gives the empty string.
     */
    public String convertString(List list)
    {
	String result = "";
	// The size test repeats the isEmpty test; together they just guard the join.
	if (!list.isEmpty() && list.size() > 0)	    
	{
	    StringBuffer strBuf = new StringBuffer();
	    for (int i=0; i < list.size(); i++) 
	    {
		strBuf.append(list.get(i));
		if (i<list.size()-1) {
		    strBuf.append(",");
		}
	    }
	    result = strBuf.toString();
	}	    
	return result;	    
    }    

    /**
     * Deletes playlists according to the wrapper's delete method:
     * GO_TO_RECYCLEBIN moves them to the recycle bin,
     * GO_TO_RECYCLEBIN_FORCE forces the move to the recycle bin,
     * DELETE_FORCE deletes them permanently.
     * 
     * @param wrapper bulk delete request
     * @param request javax.servlet.HttpServletRequest
     * @return v2 result resource; empty if the delete method is unknown
     **/
    @PreAuthorize("hasAnyAuthority('Content Manage Authority','Playlist Manage Authority')")	    
    @Override
    public V2CommonResultResource<String,V2PlaylistDeleteFail> deletePlaylistByDeleteMethod(V2DeletePlaylistRequestWrapper wrapper, HttpServletRequest request) throws Exception {

        V2CommonResultResource<String, V2PlaylistDeleteFail> resource = new V2CommonResultResource<>();

	// Method names are matched ignoring case; a null method matches none of the three names.
	if("GO_TO_RECYCLEBIN".equalsIgnoreCase(wrapper.getDeleteMethod()))
	{
	    resource = gotoRecyclebin(wrapper);
	}
	else if("GO_TO_RECYCLEBIN_FORCE".equalsIgnoreCase(wrapper.getDeleteMethod()))
	{
	    resource = forceGotoRecyclebin(wrapper, request);	
	}
	else if("DELETE_FORCE".equalsIgnoreCase(wrapper.getDeleteMethod()))
	{
	    resource = permanentlyDeletePlaylist(wrapper, request);	    
	}
        
        return resource;
    }
    
    /**
     * Move Playlist to Group
     * @param resource ids of the playlists to move
     * @param groupId toward the group
     * @return v2 result resource
     */
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    @Override
    public V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> movePlaylist(V2CommonIds resource, String groupId) throws Exception {
	// Each playlist is checked against the target group, parsed as a long. A non-numeric group id
	// makes the parse throw inside the try, which is reported as an authority failure for the
	// whole request.
	boolean flag = false;
	List<String> playlistIds = resource.getIds();
	for ( int i = 0; (playlistIds != null) && (i < playlistIds.size()); i++ ) {
	    try {
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId),
							 playlistIds.get(i));				
	    }catch(Exception e) {	
		flag = true;
		break;
	    }
	}
	if ( flag ) {
	    RestAPIAuthorityCheckUtil.throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST);
	}
	final UserGroupInfo userGroupInfo = UserGroupInfoImpl.getInstance();
	V2CommonResultResource<V2PlaylistResourceResponse,  V2PlaylistCommonResource> resourceList = new V2CommonResultResource<>();
	new V2PlaylistResourceResponse();
	List<V2PlaylistResourceResponse> successResourceList = new ArrayList<V2PlaylistResourceResponse>();
	List<V2PlaylistCommonResource> failResourceList = new ArrayList<V2PlaylistCommonResource>();

	// This local DAO, also PREMIUM, shadows the field for the rest of the method.
	PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");

	List<NotificationData> notiDataList = new ArrayList<>();
	for (int i=0; (playlistIds != null) && (i < playlistIds.size()); i++)
	{
	    try
	    {
		// An empty group id is recorded as a per-playlist failure with
		// BAD_REQUEST_PARAMETER_EMPTY.
		if (groupId == null || groupId.equals("")) {
		    throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_EMPTY, "groupId");    
		}
		else if (pInfo.setPlaylistGroup(playlistIds.get(i), new Long(groupId)) > 0) {
		    
		    // send noti mail
		    try {
			NotificationData notiData = new NotificationData();
			Playlist playlist = pInfo.getPlaylistActiveVerInfo(playlistIds.get(i));

			notiData.setName(playlist.getPlaylist_name());
			notiData.setOrgId(playlist.getOrganization_id());
			notiData.setOrgName(userGroupInfo.getGroupNameByGroupId(playlist.getOrganization_id()));
			notiData.setUserName(SecurityUtils.getUserContainer().getUser().getUser_id());
			notiDataList.add(notiData);
		    }catch(Exception e) {
			logger.error(e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		    }
		    // A moved playlist is read back through getActivePlaylistInfo, which runs its
		    // authority check again against the new group.
		    successResourceList.add(getActivePlaylistInfo(playlistIds.get(i)));

		} else {
                   throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}
	    }
	    catch(RestServiceException e){
		// Failures are recorded per playlist with the target group id, so the remaining playlists
		// are still moved.
		logger.error(e);
		V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
		obj.setPlaylistId(playlistIds.get(i));
		obj.setGroupId(groupId);
		obj.setReason(e.getErrorMessage());
		obj.setReasonCode(e.getErrorCode());
		failResourceList.add(obj);
	    } catch(Exception e2) {
		logger.error(e2);
		RestExceptionCode errorCode = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
		V2PlaylistCommonResource obj = new V2PlaylistCommonResource();
		obj.setPlaylistId(playlistIds.get(i));
		obj.setGroupId(groupId);
		obj.setReason(errorCode.getMessage());
		obj.setReasonCode(errorCode.getCode());
		failResourceList.add(obj);
	    }
	}//end for loop

	// send mail
	if(notiDataList != null && notiDataList.size() > 0) {
	    // One "Edit playlist" mail covers all moved playlists; none is sent when nothing moved.
	    MailUtil.sendPlaylistEventMail(notiDataList, "Edit playlist");    
	}

	resourceList.setSuccessList(successResourceList);
	resourceList.setFailList(failResourceList);
	return resourceList;
    }
    
    /**
     * Appends exactly one element to the given list: null when no ruleset uses the id, or a list
     * of maps with rulesetId and rulesetName. Errors become an SQL error code. gotoRecyclebin
     * passes a playlist id as contentId.
     */
    public void setRefRulesetList(String contentId, ArrayList refPlaylistList) {
	List<Map<String, Object>> list;
	RuleSetInfo rulesetDao = RuleSetInfoImpl.getInstance();
	try {
	    List<RuleSet> rulesetList = rulesetDao.getRulesetUsingContents(contentId);
	    if (rulesetList != null && rulesetList.size() > 0) {
		list =  new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		
		for (int i=0; i < rulesetList.size(); i++) {
		    map = new HashMap<String, Object>(); 
		    RuleSet ruleset = rulesetList.get(i);
		    map.put("rulesetId", ruleset.getRuleset_id());
		    map.put("rulesetName", ruleset.getName());
		    list.add(map);
		}
		refPlaylistList.add(list);
	    } else {
		refPlaylistList.add(null);    
	    }
	    
	} catch (Exception e) {
	    logger.error("", e);
	    throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
	}
    }
    
    
	/**
	 * @param playlistId playlist id (required)
	 * @param productType product type
	 * @return The V2PlaylistResourceResponse with the playlist's items or tags
	 * @throws Exception
	 */
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	@Override
	public V2PlaylistResourceResponse getPlaylistDetails(String playlistId, String productType) throws Exception {
		// Unlike getActivePlaylistInfo, this always reads the active version and uses
		// getThumbContentAtTagPlaylist for tag thumbnails. It also writes condition keys in
		// camelCase, builds content items through V2PlaylistFactory, and reports sync group status
		// and count and the default content duration.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);
		PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
		Playlist playlist = playlistInfo.getPlaylistActiveVerInfo(playlistId);
		if(playlist == null)
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		List<V2PlaylistItemResourceResponse> items = new ArrayList<V2PlaylistItemResourceResponse>();
		V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
		String plGroupName = playlistInfo.getGroupName( playlist.getGroup_id() );
		res.setPlaylistId(playlist.getPlaylist_id());
		res.setPlaylistName(playlist.getPlaylist_name());
		res.setPlaylistType(playlist.getPlaylist_type());
		res.setDeviceType(playlist.getDevice_type());
		res.setDeviceTypeVersion(playlist.getDevice_type_version());
		// Same H:M:S conversion: "00:10:05" gives 605 seconds, and a value without a colon gives
		// 0.
		String[] convertToSeconds = playlist.getPlay_time().split(":");
		if(convertToSeconds.length == 1) {
			res.setPlayTime(0L);
		} else {
			res.setPlayTime(Long.valueOf(convertToSeconds[0])*3600 + Long.valueOf(convertToSeconds[1])*60 + Long.valueOf(convertToSeconds[2]));
		}
		res.setLastModifiedDate(playlist.getLast_modified_date());
		res.setVersionId(playlist.getVersion_id());
		res.setShuffleFlag( playlist.getIs_shuffle() );
		res.setShareFlag(playlist.getShare_flag());
		res.setGroupId(playlist.getGroup_id());
		res.setGroupName(plGroupName);
		res.setMetaData(playlist.getPlaylist_meta_data());
		res.setCreatorId(playlist.getCreator_id());
		res.setTotalSize(playlist.getTotal_size());
		res.setDefaultContentDuration(playlist.getDefault_content_duration());
		
        CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
		res.setCategoryList(categoryInfo.getCategoryWithPlaylistId(playlistId));
		
		ContentInfo contentDao = ContentInfoImpl.getInstance();
		TagInfoImpl.getInstance();
		
		List<Map> thumb;
		if(playlist != null) {
		    // tag
		    if(playlist.getPlaylist_type().equals("5")) {
			// Tag rows of the active version; each becomes a tag entry with its type, conditions,
			// counts and thumbnails.
			List<PlaylistContent> tagList = playlistInfo.getTagList( playlistId, playlist.getVersion_id() );
			List<V2PlaylistTagsResourceResponse> trs = new ArrayList<V2PlaylistTagsResourceResponse>();
			for(PlaylistContent tag : tagList) {
			    V2PlaylistTagsResourceResponse vr = new V2PlaylistTagsResourceResponse();
			    vr.setTagId(tag.getTag_id());
			    vr.setTagType(tag.getTag_type());
			    vr.setOrder(tag.getTag_order());
			    vr.setName(tag.getTag_name());
			    vr.setDuration(tag.getTag_duration());
			    vr.setStartDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getStart_date())));
			    vr.setExpiredDate(StrUtils.nvl(DateUtils.timestamp2StringDate(tag.getExpired_date())));
			    vr.setRepeatType(tag.getRepeat_type().replace(",", ";"));
			    // Tag type 1 keeps a single number_str condition, resolved to condition ids; a
			    // null, empty or "null" string leaves the condition map empty.
			    if(tag.getTag_type() == 1) {
				ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<Map<String, Object>>();
				Map<String,Object> condition = new HashMap<String,Object>();
				
				if (tag.getNumber_str() != null && !tag.getNumber_str().equals("") &&  !tag.getNumber_str().equals("null"))
				    condition.put("tagCondition", tag.getNumber_str());
				    
				tagConditioniList.add(condition);
				vr.setTagConditions(tagConditioniList);
				String conditionIdStr = playlistInfo.getTagConditionIdWithTagNumber(playlistId, playlist.getVersion_id(), tag.getTag_id(), tag.getNumber_str());
				// Without matching condition ids the tag reports one count entry of zero size and
				// zero count and no thumbnails.
				if (conditionIdStr != null && !conditionIdStr.equals("")) {
				    List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
				    if (tagCount != null) vr.setTagCount(tagCount);	
				    thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
				    if (thumb != null) {
					List<V2TagContentResource>  contents = convertMapToTagResources(thumb);
					vr.setContents(contents);
				    }
				} else {
				    List<Map> tagCount = new ArrayList<Map>();
				    Map tempMap = new HashMap();
				    tempMap.put("total_size", 0);
				    tempMap.put("count", 0);
				    tagCount.add(tempMap);
				    vr.setTagCount(tagCount);
				}
			    } else {
				// Other tag types read their stored condition rows; with none, every content
				// carrying the tag is listed instead.
				List<PlaylistTag> conditionList = playlistInfo.getPlaylistTagConditionList(playlistId, playlist.getVersion_id(), tag.getTag_id());
				if(conditionList != null && conditionList.size() > 0) {
				    List<String> conditionIds = new ArrayList<String>();
				    ArrayList<Map<String, Object>> tagConditioniList = new ArrayList<Map<String, Object>>();
				    for(PlaylistTag tagCondition : conditionList) {
					Map<String,Object> condition = new HashMap<String,Object>();
					condition.put("tagConditionId", tagCondition.getTag_condition_id());
					condition.put("tagCondition", tagCondition.getTag_condition());
					conditionIds.add( String.valueOf( tagCondition.getTag_condition_id() ) );
					tagConditioniList.add(condition);
				    }
				    vr.setTagConditions(tagConditioniList);
				    String conditionIdStr = conditionIds.toString().replace("[", "").replace("]", "");
				    List<Map> tagCount = playlistInfo.getCntContentAtTagPlaylist(Long.valueOf(tag.getTag_id()), conditionIdStr);
				    if (tagCount != null) vr.setTagCount(tagCount);
				    thumb = playlistInfo.getThumbContentAtTagPlaylist(tag.getTag_id(), conditionIdStr);
				    if (thumb != null) {
					List<V2TagContentResource>  contents = convertMapToTagResources(thumb);
					vr.setContents(contents);
				    }
				} else {
				    List<Map> thumbnailList = contentDao.getContentListWithThumbnailFromTagId(tag.getTag_id());
				    if(thumbnailList != null && thumbnailList.size() > 0) {
					List<V2TagContentResource>  contents = convertMapToContentResources(thumbnailList);
					vr.setContents(contents);
				    }
				}
			    }
			    trs.add(vr);
						
			}
			res.setTags(trs);
			res.setMetaData(playlist.getPlaylist_meta_data());
			res.setPlaylistName(playlist.getPlaylist_name());
			res.setDeviceType( playlist.getDevice_type() );
			res.setDeviceTypeVersion( playlist.getDevice_type_version() );
			res.setPlaylistType( playlist.getPlaylist_type() );
			res.setShareFlag( playlist.getShare_flag() );
			res.setGroupId( playlist.getGroup_id() );
			res.setGroupName( playlist.getGroup_name() );
			res.setHasSubPlaylist( playlist.getHas_sub_playlist() );
			res.setEvennessPlayback( playlist.getEvenness_playback() );
			res.setIgnoreTag( playlist.getIgnore_tag() );
			res.setVersionId( playlist.getVersion_id() );					
		    } else {
			List<PlaylistContent> contentList = playlistInfo.getContentList(playlistId, playlist.getVersion_id());	
			// Content items are built by the factory from the stored rows of the active version,
			// including sub-playlist rows.
			items = V2PlaylistFactory.playlistItemResourceResponseListBuilder(playlistInfo, contentDao, playlist, contentList);
			res.setContents(items);
			// For sync playlists, one status per sync group in the order getSyncGroupInfo returns
			// them.
			if(playlist.getPlaylist_type().equalsIgnoreCase("3")) {
			    List<String> syncStatus = new ArrayList<String>();
			    List<SyncPlaylist> syncStatusInfo = playlistInfo.getSyncGroupInfo(playlist.getPlaylist_id(), playlist.getVersion_id());
			    for (int i=0; i<syncStatusInfo.size(); i++)
				syncStatus.add(syncStatusInfo.get(i).getIs_sync());

			    res.setSyncGroupStatus(syncStatus);
			}
			
			res.setMetaData(playlist.getPlaylist_meta_data());
			res.setPlaylistName(playlist.getPlaylist_name());
			res.setDeviceType( playlist.getDevice_type() );
			res.setDeviceTypeVersion( playlist.getDevice_type_version() );
			res.setPlaylistType( playlist.getPlaylist_type() );
			res.setSyncGroupCount ( (long) playlistInfo.getCountSyncGroup( playlistId, playlist.getVersion_id()) );
			res.setAmsMode( playlist.getAms_mode() );
			res.setAmsDirectPlay( playlist.getAms_direct_play() );
			res.setShuffleFlag( playlist.getIs_shuffle() );
			res.setShareFlag(playlist.getShare_flag());
			res.setGroupId( playlist.getGroup_id() );
			res.setGroupName( playlist.getGroup_name() );
			res.setHasSubPlaylist( playlist.getHas_sub_playlist() );
			res.setVersionId( playlist.getVersion_id() );
		    }
		    // The version list is always added here, using the caller's product type.
		    res.setPlaylistVersions(V2PlaylistFactory.getPlaylistVersionsResponse(playlistId, productType));	
		} 
		
		return res;
	}
	
	/**
	 * Maps rows from the tag thumbnail queries; these name the thumbnail columns file_name and
	 * file_id, unlike the thumb_file_* columns read by convertMapToContentResources.
	 */
	private List<V2TagContentResource> convertMapToTagResources(List<Map> thumb) {
	    List<V2TagContentResource> contents = new ArrayList<V2TagContentResource>();
	    for(Map map : thumb) {
		V2TagContentResource content = new V2TagContentResource();
		content.setThumbFileName((String)map.get("file_name"));
		content.setThumbFileId((String)map.get("file_id"));
		content.setExpiredDate((String)map.get("expiration_date"));
		content.setContentId((String)map.get("content_id"));
		content.setContentName((String)map.get("content_name"));
		content.setCreatorId((String)map.get("creator_id"));
		content.setMediaType((String)map.get("media_type"));
		content.setPlayTime((String)map.get("play_time"));
		content.setLastModifiedDate((Timestamp)map.get("last_modified_date"));		
		String contentTagValue = getContentTagVal((String)map.get("content_id"));
		content.setContentTagValue(contentTagValue);
		contents.add(content);
	    }
	    return contents;
	} 

	private List<V2TagContentResource> convertMapToTagResourcesFromContent(List<Content> cont) {
	    List<V2TagContentResource> contents = new ArrayList<V2TagContentResource>();
	    for (Content c : cont) {
		V2TagContentResource content = new V2TagContentResource();
		content.setThumbFileName(c.getThumb_file_name());
		content.setThumbFileId(c.getThumb_file_id());
		contents.add(content);
	    }
	    return contents;	    
	}

	/**
	 * Builds a ListManager query over the playlist DAO from the filter and returns one page. Blank
	 * filter fields fall back to defaults: submenu INIT, group type ALL, group 0, search id -1.
	 * Visibility flags come from the caller's abilities, and a search id of 0 or more switches to
	 * the search section.
	 */
	@Override
	@PreAuthorize("hasAnyAuthority('Content Read Authority', 'Content Write Authority', 'Content Manage Authority', 'Content Schedule Read Authority', 'Content Schedule Write Authority', 'Content Schedule Add Authority', 'Content Schedule Manage Authority')")
	public V2PageResource getPlaylistByFilter(final V2PlaylistFilter filter) throws Exception {
	    String sort = filter.getSortColumn();
		String sortOrder = filter.getSortOrder();
		String cmd = StrUtils.nvl(filter.getSubMenu()).equals("")?"INIT" : filter.getSubMenu();
		String groupType = StrUtils.nvl(filter.getGroupType()).equals("")?"ALL" : filter.getGroupType();
		String groupId = StrUtils.nvl(filter.getGroupId()).equals("")?"0" : filter.getGroupId();

		// Group authority is checked only for a specific group; group 0 lists without a group
		// check.
		if(!groupId.equals("0")) {
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, Long.parseLong(groupId));
		}

		String userId = StrUtils.nvl(filter.getUserId()).equals("")?"" : filter.getUserId();
		List<String> creatorIds = (filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty())?filter.getCreatorIds() : new ArrayList<String>();
		String userOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("")?"" : filter.getUserOrganizationId();
		String searchText = StrUtils.nvl(filter.getSearchText()).equals("")?"" : filter.getSearchText();
		String searchId = StrUtils.nvl(filter.getSearchId()).equals("") ?"-1":filter.getSearchId();
		String deviceType = filter.getDeviceType();
		List<String> playlist_type_list = filter.getPlaylistTypes();
		String playlist_type = null;
		// A null type list leaves the type unfiltered; an empty list sends "NONE"; a list
		// containing "on" selects types 0 to 6; otherwise the entries are joined, so [1, 3] gives
		// "1,3".
		if(playlist_type_list != null){
			if(playlist_type_list.isEmpty()){
				playlist_type = "NONE";
			}else{
				if(playlist_type_list.contains("on")){
					playlist_type = "0,1,2,3,4,5,6";
				}else{
					playlist_type = convertString(playlist_type_list);
				}
			}
		}
		String productType = StrUtils.nvl(filter.getProductType()).equals("")?"":filter.getProductType();

		String startModifiedDate = StrUtils.nvl(filter.getStartModifiedDate()).equals("")? "" : filter.getStartModifiedDate();
		String endModifiedDate = StrUtils.nvl(filter.getEndModifiedDate()).equals("")? "" : filter.getEndModifiedDate();
		String searchCreator = StrUtils.nvl(filter.getSearchCreator()).equals("") ? "" : filter.getSearchCreator();
		String deviceTypeParameter =  deviceType;
		String deviceTypeVersionParameter = filter.getDeviceTypeVersion();
		String adSchedule = filter.getAdSchedule();
		String isVwl = filter.getIsVwl();
		String isSync = filter.getIsSync();
		String isVwlMode = filter.getIsVwlMode();
		String category = "";

		List categoryList = filter.getCategoryIds();

		if(categoryList != null){
			if (categoryList.size() > 0) {
				category = convertString(categoryList);
			}
		}

		Locale locale = SecurityUtils.getLocale();
		UserContainer userContainer = SecurityUtils.getUserContainer();

		PlaylistInterface cmsDao = DAOFactory.getPlaylistInfoImpl(productType);

		//Page
    	int startIndex = 1;
        int results = 10;
        startIndex = filter.getStartIndex();
		results = filter.getPageSize();

		ContentInfoImpl ci =  ContentInfoImpl.getInstance();
		boolean canEditOthers = false;
		Boolean canReadUnshared = false;

		// The byUser submenu lists across all groups.
		if (cmd.equalsIgnoreCase("byUser")) {
			groupType = "ALL";
		}

		// canEditOthers decides below whether USER and ORGAN listings show all playlists or only
		// shared ones.
		canEditOthers = cmsDao.getCanEditOthers(userId, groupType, null);

		ListManager listMgr = new ListManager(cmsDao,"commonlist");
		
		// An SPLAYER device type must come with a device type version, or the request is rejected.
		// Other device types may omit it and then match any version.
		if(deviceTypeParameter != null) {
			listMgr.addSearchInfo("deviceType", deviceTypeParameter);
			if(deviceTypeVersionParameter != null && !deviceTypeVersionParameter.equals("")) {
				float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
				listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
			} else if(deviceTypeParameter.equalsIgnoreCase("SPLAYER")){
				throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_TOGETHER, "SPLAYER","DeviceTypeVersion");
			}
		}
		
		// isVwl "true" adds no condition; any other non-empty value limits the list to is_vwl "N".
		if(isVwl != null && !isVwl.equals("")) {
			if(isVwl.equals("true")) {
				isVwl = "";
			} else {
				listMgr.addSearchInfo("isVwl", "N");
			}
		} else {
			isVwl = "";
		}
		
		// isVwlMode adds a condition only when it is exactly "true"; other values leave the list
		// unfiltered.
		if(isVwlMode != null && !isVwlMode.equals("")) {
			if(isVwlMode.equals("true")) {
				listMgr.addSearchInfo("is_vwl_mode", "Y");
			}
		} 
		
		// A non-null isSync other than "true", the empty string included, limits the list to
		// use_sync_play "N"; null adds no condition.
		if(isSync != null) {
			if(isSync.equals("true")) {
				isSync = "";
			} else {
				listMgr.addSearchInfo("use_sync_play", "N");
			}
		} else {
			isSync = "";
		}

		// A non-empty adSchedule replaces the type list: "true" selects only type 4, any other
		// value every type except 4.
		if(adSchedule != null && !adSchedule.equals("")) {
			if(adSchedule.equals("true")) {
				playlist_type = "4";
			} else {
				playlist_type = "0,1,2,3,5,6";
			}
		}

		listMgr.addSearchInfo("sortColumn", sort);
		listMgr.addSearchInfo("sortOrder", sortOrder);

		// Escape LIKE special characters with '^'
		searchText = searchText.replaceAll("\\[", "^[");
		// Brackets are escaped before the percent sign. Example: 50%[a] becomes 50^%^[a^].
		searchText = searchText.replaceAll("]", "^]");
		searchText = searchText.replaceAll("%", "^%");
		listMgr.addSearchInfo("searchText", searchText);
		listMgr.addSearchInfo("isSelect", null);
		listMgr.addSearchInfo("selId", null);
		listMgr.addSearchInfo("searchCreator", searchCreator);
		

		//Category condition
		if(category != null && !category.equals("")) {
			listMgr.addSearchInfo("category", category);
		}
		//User Filter condition
		if(creatorIds != null && !creatorIds.isEmpty()) {
			listMgr.addSearchInfo("userFilter", creatorIds.toArray(new String[creatorIds.size()]));
		}
		// ADSchedule condition
		if(playlist_type != null){
			listMgr.addSearchInfo("playlist_type", playlist_type);
		}
		// USER and ORGAN views show all playlists to callers who can edit others' playlists, and
		// only shared ones otherwise.
		if (groupType.equalsIgnoreCase("USER") ||  groupType.equalsIgnoreCase("ORGAN")) {
			if (canEditOthers) {
				listMgr.addSearchInfo("viewRange", "all");
			} else {
				listMgr.addSearchInfo("viewRange", "shared");
			}
		}
		// creatorID is the filter's user for USER, the group's creator for GROUPED (or the
		// filter's user when the group has none), and the login user otherwise.
		if (groupType.equalsIgnoreCase("USER")) {
			listMgr.addSearchInfo("creatorID", userId);
		} else if (groupType.equalsIgnoreCase("GROUPED")) {
			Group targetGroup = cmsDao.getGroupInfo(Long.valueOf(groupId));
			if(targetGroup != null) {
				if(targetGroup.getCreator_id() != null) {
					userId= targetGroup.getCreator_id();
				}
			}
			listMgr.addSearchInfo("creatorID", userId);
		} else {
			listMgr.addSearchInfo("creatorID", getLoginUserId());
		}

		AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();
		List<Map> abilityList =  abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());

		// Unshared playlists are readable with Content Manage or Playlist Manage Authority for
		// PREMIUM, or Lite Playlist Manage Authority for other product types.
		for (Iterator<Map> it = abilityList.iterator(); it.hasNext();) {
			Map abilityMap = it.next();
			String abilityValue = (String) abilityMap.get("ability_name");
			if(productType.equalsIgnoreCase("PREMIUM")){
				if(abilityValue.equalsIgnoreCase("Content Manage Authority")) {
					canReadUnshared = true;
				}else if(abilityValue.equalsIgnoreCase("Playlist Manage Authority")){
					canReadUnshared = true;
				}
				continue;
			}
			if(abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")) {
				canReadUnshared = true;
			}
		}
		// A caller listing their own user id may always read unshared playlists.
		if(userId.equalsIgnoreCase(userContainer.getUser().getUser_id())){
			canReadUnshared = true;
		}

		listMgr.addSearchInfo("canReadUnshared", canReadUnshared);
		listMgr.addSearchInfo("searchID", searchId);
		listMgr.setLstSize(Integer.valueOf(results));

		listMgr.addSearchInfo("startDate", startModifiedDate);
		listMgr.addSearchInfo("endDate", endModifiedDate);
		// hasContentManage is passed to the query separately from the unshared-read flag.
		AbilityUtils ability = new AbilityUtils();
		boolean hasContentManage = ability.checkAuthority("Content Manage");
		listMgr.addSearchInfo("hasContentManage", hasContentManage);
		
		// searchId must be numeric; 0 or more selects the search section, and the default -1
		// selects the playlist list section.
		if(Long.parseLong(searchId) >= 0){
			listMgr.setSection("getSearchList");
		}else{
			if (groupType.equalsIgnoreCase("GROUPED")) {
				listMgr.addSearchInfo("groupID", groupId);
				listMgr.addSearchInfo("listType", groupType);
				listMgr.setSection("getPlaylistList");
			}else{
				listMgr.addSearchInfo("listType", groupType);;
				listMgr.setSection("getPlaylistList");
			}
		}
		
		// A non-empty organization id further limits the list to that user organization.
		if(userOrganizationId != null && !userOrganizationId.isEmpty()) {
			listMgr.addSearchInfo("byUserOrganizationId", userOrganizationId);
		}

		PageManager pageMgr = null;

		// V2dbexecute runs the chosen section for the page; the page manager read next describes
		// the same query.
		List<Playlist> playlistList = listMgr.V2dbexecute(startIndex, results);
		
		pageMgr = listMgr.getPageManager();

		PlaylistDao dao = new PlaylistDao();
		
        V2PageResource resource = new V2PageResource<V2PlaylistListResourceResponse>();


		try {
			List<V2PlaylistListResourceResponse> list = new ArrayList<>();
			List<V2PlaylistListResourceResponse> resList = V2PlaylistFactory.playlistListResourceResponseBuilder(playlistList, productType);

			// The page resource wraps the converted list with the paging data, and the start index
			// is echoed back.
			resource = V2PageResource.createPageResource(resList, pageMgr);
			resource.setStartIndex(startIndex);
			
		} catch (Exception e) {
			logger.error("[MagicInfo_Playlist] fail playlist list e : " + e.getMessage(), e);
			throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
		}

		return resource;
	}

    /**
     * Exports playlists matching the filter as Excel or PDF with localized column titles. It
     * rebuilds getPlaylistByFilter's query with some differences: section getPlaylistListByFilter,
     * a device type always added, no SPLAYER version rule and no group authority check. SPLAYER
     * versions are renamed S2PLAYER to S10PLAYER. It returns a PDF view, or writes the Excel file
     * to the response and returns null.
     */
    @Override
    public ModelAndView playlistExport(V2PlaylistFilter filter, String exportType, HttpServletResponse response, String localeData) throws Exception {
        // The basename is set before reading messages; rms is a shared field, so each call resets
        // it to the same value.
        rms.setBasename("resource/messages");

        // A blank export type means Excel; only "PDF", in any case, selects the PDF view and the
        // pdf extension.
        String type = StrUtils.nvl(exportType).equals("") ? "EXCEL" : exportType;

        String fileExtension = "xls";
        if (type.equalsIgnoreCase("PDF")) {
            fileExtension = "pdf";
        }

        String fileName = "PlalylistList."+fileExtension;
        String sheetName = "Playlist";

        // Locale comes from the parameter, else the user's locale, else "en".
        if (StrUtils.nvl(localeData).equals("")) {
            String userLocale = SecurityUtils.getUserContainer().getUser().getLocale();
            if(userLocale != null && !userLocale.equalsIgnoreCase("")) {
                localeData = userLocale;
            } else {
                localeData = "en";
            }
        }

        Locale locale = new Locale(localeData);
        Map<String, Object> dataMap = new HashMap<String, Object>();


        String[] columnNames = null;

        // When the CommonConfig UI flag checked here is "true", the device type column is left
        // out; columnNames and fieldNames must keep the same length and order.
        if( CommonConfig.get("yesco.ui.enable")!=null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")) {
        	columnNames = new String[] {"playlist_name", "content_count", "play_time", "total_size_str", "last_modified_date"};
        } else {
        	columnNames = new String[] {"device_type", "playlist_name", "content_count", "play_time", "total_size_str", "last_modified_date"};
        }

        // Each title is read in English first and used as the default for the requested locale, so
        // a missing translation shows the English text.
        String defaultMessage = rms.getMessage("TABLE_PLAYLIST_NAME_P", null, new Locale("en"));
        String playlistNameTitle = rms.getMessage("TABLE_PLAYLIST_NAME_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TABLE_CONTENT_COUNT_P",null, new Locale("en"));
        String contentCountTitle = rms.getMessage("TABLE_CONTENT_COUNT_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P",null, new Locale("en"));
        String modifiedDateTitle = rms.getMessage("TEXT_LAST_MODIFIED_DATE_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TEXT_PLAY_TIME_P",null, new Locale("en"));
        String playTimeTitle = rms.getMessage("TEXT_PLAY_TIME_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("TEXT_TOTAL_SIZE_P",null, new Locale("en"));
        String totalSize = rms.getMessage("TEXT_TOTAL_SIZE_P", null, defaultMessage, locale);
        defaultMessage = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, new Locale("en"));
        String SupportedDeviceTypeTitle = rms.getMessage("COM_MAPP_SID_SUPPORTED_DEVICES", null, defaultMessage, locale);

        String[] fieldNames = null;
        if( CommonConfig.get("yesco.ui.enable")!=null && CommonConfig.get("yesco.ui.enable").equalsIgnoreCase("true")) {
        	fieldNames = new String[] {playlistNameTitle, contentCountTitle, playTimeTitle, totalSize, modifiedDateTitle};
        } else {
        	fieldNames = new String[] {SupportedDeviceTypeTitle, playlistNameTitle, contentCountTitle, playTimeTitle, totalSize, modifiedDateTitle};
        }

        String sort = filter.getSortColumn();
        String sortOrder =filter.getSortOrder();
        String cmd =  StrUtils.nvl(filter.getSubMenu()).equals("") ? "INIT" : filter.getSubMenu();
        String groupType = StrUtils.nvl(filter.getGroupType()).equals("") ? "ALL" : filter.getGroupType();
        String groupId = StrUtils.nvl(filter.getGroupId()).equals("") ? "0" : filter.getGroupId();
        String userId = StrUtils.nvl(filter.getUserId()).equals("") ? "" : filter.getUserId();
        List<String> creatorIds = filter.getCreatorIds() != null && !filter.getCreatorIds().isEmpty() ? filter.getCreatorIds() : new ArrayList<String>();
        String userOrganizationId = StrUtils.nvl(filter.getUserOrganizationId()).equals("") ? "" : filter.getUserOrganizationId();
        String searchText =  StrUtils.nvl(filter.getSearchText()).equals("") ? "" : filter.getSearchText();
        String searchId =   StrUtils.nvl(filter.getSearchId()).equals("") ? "-1" : filter.getSearchId();
        String deviceType = filter.getDeviceType();
        List playlist_type_list = filter.getPlaylistTypes();
        String playlist_type = null;
        if (playlist_type_list != null) {
        	if (playlist_type_list.isEmpty()) {
        		playlist_type = "NONE";
        	} else {
        		if (playlist_type_list.contains("on")) {
        			playlist_type = "0,1,2,3,4,5,6";
        		} else {
        			playlist_type = convertString(playlist_type_list);
        		}
        	}
        }
        String productType = StrUtils.nvl(filter.getProductType()).equals("") ? "" : filter.getProductType();
        String startModifiedDate =StrUtils.nvl(filter.getStartModifiedDate()).equals("") ? "" : filter.getStartModifiedDate();
        String endModifiedDate = StrUtils.nvl(filter.getEndModifiedDate()).equals("") ? "" : filter.getEndModifiedDate();
        String searchCreator =  StrUtils.nvl(filter.getSearchCreator()).equals("") ? "" : filter.getSearchCreator();
        
        String deviceTypeParameter = deviceType;
        String deviceTypeVersionParameter = filter.getDeviceTypeVersion();
        String adSchedule = filter.getAdSchedule();
        String isVwl = filter.getIsVwl();

        // Here a blank isSync becomes null and adds no sync condition, whereas getPlaylistByFilter
        // adds use_sync_play "N" for a blank value.
        String isSync = StrUtils.nvl(filter.getIsSync()).equals("") ? null : filter.getIsSync();
        String isVwlMode = filter.getIsVwlMode();
      
        String category = "";
        List categoryList = filter.getCategoryIds();
        if (categoryList != null && categoryList.size() > 0) {
        	category = convertString(categoryList);
        }
        

        UserContainer userContainer = SecurityUtils.getUserContainer();

        response.setContentType("application/json;charset=UTF-8");

        PlaylistInterface cmsDao = DAOFactory.getPlaylistInfoImpl(productType);
        int startIndex = 1;
        int results = 10;

        startIndex = filter.getStartIndex();
        results = filter.getPageSize();
        ContentInfoImpl.getInstance();
        boolean canEditOthers = false;
        Boolean canReadUnshared = false;
        if(cmd.equalsIgnoreCase("byUser")){
        	groupType = "ALL";
        }
        canEditOthers = cmsDao.getCanEditOthers( userId,  groupType,  null);
        ListManager listMgr = new ListManager(cmsDao, "commonlist");

        // The device type is always added, null included, and device_type is added again below
        // when it is non-null.
        listMgr.addSearchInfo("deviceType", deviceTypeParameter);

        if(null != deviceTypeVersionParameter && !deviceTypeVersionParameter.equals("")) {
        	float deviceTypeVersionFloat = Float.valueOf(deviceTypeVersionParameter);
        	listMgr.addSearchInfo("deviceTypeVersion", deviceTypeVersionFloat);
        }

        if(null != isVwl && !isVwl.equals("")) {
            if(isVwl.equals("true")) {
            	isVwl = "";
            } else {
            	listMgr.addSearchInfo("isVwl", "N");
            }
        }else {
        	isVwl="";
        }

        if(null != isVwlMode && !isVwlMode.equals("") ) {
            if(isVwlMode.equals("true")) {
            	listMgr.addSearchInfo("is_vwl_mode", "Y");
            } 
        }

        if(null != isSync ) {
        	if(isSync.equals("true")) {
        		isSync = "";
        	} else {
        		listMgr.addSearchInfo("use_sync_play", "N");
        	}
        }else {
        	isSync="";
        }

        if (null != adSchedule && !adSchedule.equals("")) {
            if(adSchedule.equals("true")) {
            	playlist_type = "4";
            } else {
            	playlist_type = "0,1,2,3,5,6";
            }
        }

        listMgr.addSearchInfo("sortColumn", sort);
        listMgr.addSearchInfo("sortOrder", sortOrder);

        // escape pattern characters with '^' for the search query
        searchText = searchText.replaceAll("\\[", "^[");
        searchText = searchText.replaceAll("]", "^]");
        searchText = searchText.replaceAll("%", "^%");

        listMgr.addSearchInfo("searchText", searchText);
        listMgr.addSearchInfo("isSelect", null);
        listMgr.addSearchInfo("selId", null);

        listMgr.addSearchInfo("searchCreator", searchCreator);
        if(category != null && !category.equals("")){
        	listMgr.addSearchInfo("category", category);
        }

        if (creatorIds != null && !creatorIds.isEmpty()) {
        	listMgr.addSearchInfo("userFilter", creatorIds.toArray(new String[creatorIds.size()]));
        }

        if (playlist_type != null) listMgr.addSearchInfo("playlist_type", playlist_type);

        // Both deviceType and device_type keys are sent to the query when a device type is given.
        if (deviceType != null) listMgr.addSearchInfo("device_type", deviceType);

        if (groupType.equalsIgnoreCase("USER") || groupType.equalsIgnoreCase("ORGAN")) {
            if(canEditOthers){
            	listMgr.addSearchInfo("viewRange", "all");
            }else{
            	listMgr.addSearchInfo("viewRange", "shared");
            }
        }

        if (groupType.equalsIgnoreCase("USER")) {
            listMgr.addSearchInfo("creatorID", userId);
        }else if(groupType.equalsIgnoreCase("GROUPED")) {
        	Group targetGroup = cmsDao.getGroupInfo(Long.valueOf(groupId));
        	if(targetGroup != null && targetGroup.getCreator_id()!= null)
        		userId = targetGroup.getCreator_id();

        	listMgr.addSearchInfo("creatorID", userId);
        } else {
        	listMgr.addSearchInfo("creatorID", getLoginUserId());
        }

        AbilityInfo abilityInfo = AbilityInfoImpl.getInstance();

		List<Map> abilityList = abilityInfo.getAllAbilityListByUserId(userContainer.getUser().getUser_id());

		Iterator<Map> it = abilityList.iterator();
		while(it.hasNext()){
			Map abilityMap = it.next();
			String abilityValue = (String)abilityMap.get("ability_name");

			if(productType.equalsIgnoreCase("PREMIUM")){
				if(abilityValue.equalsIgnoreCase("Content Manage Authority")){
					canReadUnshared = true;
				}
				else if(abilityValue.equalsIgnoreCase("Playlist Manage Authority")){
					canReadUnshared = true;
				}
			}else{
				if(abilityValue.equalsIgnoreCase("Lite Playlist Manage Authority")){
					canReadUnshared = true;
				}
			}
		}

		if( userId.equalsIgnoreCase(userContainer.getUser().getUser_id())) {
			canReadUnshared = true;
		}

        listMgr.addSearchInfo("canReadUnshared", canReadUnshared);

        listMgr.addSearchInfo("searchID", searchId);
        listMgr.setLstSize(Integer.valueOf(results));


        listMgr.addSearchInfo("startDate", startModifiedDate);
        listMgr.addSearchInfo("endDate", endModifiedDate);
        // Same section choice as getPlaylistByFilter but with getPlaylistListByFilter; searchId
        // must be numeric.
        if (Long.parseLong(searchId) >= 0) {
        	listMgr.setSection("getSearchList");
        } else if(groupType.equalsIgnoreCase("GROUPED")){
        	listMgr.addSearchInfo("groupID", groupId);
        	listMgr.addSearchInfo("listType", groupType);
        	listMgr.setSection("getPlaylistListByFilter");
        } else {
        	listMgr.addSearchInfo("listType", groupType);
        	listMgr.setSection("getPlaylistListByFilter");
        }
        if(null != userOrganizationId && !userOrganizationId.isEmpty()) {
            listMgr.addSearchInfo("byUserOrganizationId", userOrganizationId);
        }

        List<Playlist> playlistList = (List<Playlist>)listMgr.V2dbexecute(startIndex, results);

		int dataListSize = 0;
		Object[] dataList = null;

		if(playlistList != null) {
			dataListSize = playlistList.size();
			dataList = new Object[dataListSize];
			for (int index = 0; index < dataListSize; index ++) {
				Playlist plList = playlistList.get(index);
				if(plList != null) {
					// SPLAYER names are mapped by exact float equality with the version constants;
					// a version matching none keeps the name SPLAYER.
					if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_2_0){
						plList.setDevice_type("S2PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_3_0){
						plList.setDevice_type("S3PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_4_0){
						plList.setDevice_type("S4PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_5_0){
						plList.setDevice_type("S5PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_6_0){
						plList.setDevice_type("S6PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_7_0){
						plList.setDevice_type("S7PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_9_0){
						plList.setDevice_type("S9PLAYER");
					} else if (plList.getDevice_type().equals("SPLAYER") && plList.getDevice_type_version() == CommonDataConstants.TYPE_VERSION_10_0){
						plList.setDevice_type("S10PLAYER");
					}
				}
				dataList[index] = playlistList.get(index);
			}
		}

        // The view or download writer reads these keys: file and sheet names, column keys,
        // localized titles and the row objects.
        dataMap.put("fileName", fileName);
        dataMap.put("sheetName", sheetName);
        dataMap.put("columnNames", columnNames);
        dataMap.put("fieldNames", fieldNames);
        dataMap.put("dataList", dataList);

        // PDF is rendered by the returned view; Excel is written straight to the response, so the
        // method returns null.
        if (type.equalsIgnoreCase("PDF")) {
        	 PdfBuilder pdfView = new PdfBuilder();
             return new ModelAndView(pdfView, dataMap);
        } else {
        	// A new service instance replaces the field before the Excel file is written to the
        	// response.
        	downloadService = new DeviceStatisticsDownloadService();
        	downloadService.downloadExcelFile(dataMap, response);
        }
        return null;
    }
}
