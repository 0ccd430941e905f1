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

@Service("v2PlaylistService")
@Transactional
public class V2PlaylistServiceImpl implements V2PlaylistService {

    protected Logger logger = LoggingManagerV2.getLogger(V2PlaylistServiceImpl.class);

    final int CONTENT_ID_INDEX = 0;
    final int CONTENT_ORDER_INDEX = 1;
    final int MATCH_TYPE_INDEX = 2;

    PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl("PREMIUM");
    PlaylistInfo playlistInfo = PlaylistInfoImpl.getInstance();
    ContentInfo cInfo = ContentInfoImpl.getInstance();
    PlaylistLog pLog = new PlaylistLog();
    PlaylistLogInterface logInfo = DAOFactory.getPlaylistLogInfoImpl("PREMIUM");
    LeftMenuGroupTreeDao treeDao = new LeftMenuGroupTreeDao();
    ResourceBundleMessageSource rms = new ResourceBundleMessageSource();

    private DeviceStatisticsDownloadService downloadService = null;

    public void setDownloadService(DeviceStatisticsDownloadService downloadService) {
        this.downloadService = downloadService;
    }

	/**
	 * This holds what the content builders return. The defaults are empty or zero, so reading from
	 * an instance that was never built yields an empty playlist body.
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

	private enum contentBuilderType {
		CREATE, UPDATE
	}

	// 콘텐츠의 태그 값들을 콤마로 이어 붙인 문자열로 반환
	private String getContentTagVal(String contentId) {
		// Tags are joined with "," and no spaces, so "a" and "b" give "a,b". A null or empty tag
		// list gives "".
		TagInfo tagInfo = TagInfoImpl.getInstance();
		List<TagEntity> tagEntities = tagInfo.getContentTagList(contentId);
		String contentTagVal = "";
		if (tagEntities != null && tagEntities.size() > 0) {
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
	 * The body always returns true, so a caller without the authority gets Spring Security's
	 * access-denied exception rather than false.
	 */
	@PreAuthorize("hasAnyAuthority('Playlist Manage Authority')")
	public boolean canReadUnshared() {
		return true;
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2PlaylistResourceResponse createPlaylist(V2PlaylistResource resource) throws Exception {

		// The group authority check runs only when a group is given.
		if (resource.getGroupId() != null) {
			RestAPIAuthorityCheckUtil.checkPostAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, resource.getGroupId());
		}
		String productType = resource.getProductType();
		// Every create gets a fresh random id, so resending the same resource makes a second
		// playlist.
		String playlistId = UUID.randomUUID().toString();

		List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
		ArrayList<ContentTagEntity> tagArrayList = new ArrayList<ContentTagEntity>();
		boolean addSubPlaylist = false;

		// The AMS mode is kept only for type "1"; every other type stores it as empty.
		if (!"1".equals(resource.getPlaylistType())) {
			resource.setAmsMode("");
		}

		Long totalPlayTime = 0L;
		Map<Long, String> syncDurationMap = new HashMap<Long, String>();
		Map<String, Long> totalSizeMapByContentId = new HashMap<String, Long>();

		// 만료된 콘텐츠 재생목록 생성 기능 block
		if (!ObjectUtils.isEmpty(resource.getContents())) {
			// Any expired item stops the create before anything is written. The caller gets only
			// the expired items, flagged with includeExpireContent.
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
		// A type "5" playlist is built from tags rather than from the item list. Version 0 is
		// passed because the playlist is new.
		if ("5".equals(resource.getPlaylistType())) {
			plci = tagPlaylistContentListBuilder(playlistId, 0L, tags, productType);
		} else {
			plci = playlistContentListBuilder(resource, playlistId, 0L, contents, productType, contentBuilderType.CREATE);
		}

		contentList = plci.getContents();
		totalSizeMapByContentId = plci.getTotalSizeMapByContentId();
		tagArrayList = plci.getTagArrayList();
		totalPlayTime = plci.getTotalPlayTime();
		addSubPlaylist = plci.getAddSubPlaylist();

		Playlist pl = playlistBuilder(resource, playlistId, contentList, tagArrayList, totalSizeMapByContentId, totalPlayTime, addSubPlaylist);
		// A zero result skips only the mail. The last-memory update and the read-back still run.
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
		setAmsLastMemory(resource.getLastMemories());
		// This returns the playlist as read back from storage by its active version, not the built
		// object.
		return getActivePlaylistInfo(pl.getPlaylist_id());
	}

	@Override
	@PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
	public V2PlaylistResourceResponse editPlaylist(String playlistId, V2PlaylistResource resource,
			HttpServletRequest request) throws Exception {
		String productType = resource.getProductType();
		String playlistType = resource.getPlaylistType();
		// This local pInfo, chosen by the request's product type, hides the "PREMIUM" field for
		// the rest of this method.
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
		// This version is both read for the current state and passed to the builders for the
		// update.
		Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);

		List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
		ArrayList<ContentTagEntity> tagArrayList = new ArrayList<ContentTagEntity>();
		boolean addSubPlaylist = false;
		boolean isChanged = false;

		if (!"1".equals(resource.getPlaylistType())) {
			resource.setAmsMode("");
		}

		Playlist playlist = pInfo.getPlaylistVerInfo(playlistId, curActiveVersion);
		if (playlist == null) {
			throw new RestServiceException(RestExceptionCode.DATA_NOT_FOUND_FORMAT, "playlist information");
		}

		// For type "6" the old size and play time are captured before any rebuild, so that the
		// difference can be pushed to parent playlists. For example, an old play time of 120 and a
		// new one of 150 gives a change of 30.
		if ("6".equals(resource.getPlaylistType())) {
			oldTotalSize = playlist.getTotal_size();
			oldTotalPlayTime = ContentUtils.getPlayTimeStr(playlist.getPlay_time());
			isNestedPlaylist = true;
		}
		// This runs after the lookup, so an unknown id is reported as not found before authority
		// is checked.
		RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

		// 만료된 콘텐츠 재생목록 생성 기능 block
		if (!ObjectUtils.isEmpty(resource.getContents())) {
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
		if ("5".equals(playlistType)) {
			plci = tagPlaylistContentListBuilder(playlistId, curActiveVersion, tags, productType);
			isChanged = true;
		} else if (playlistId != null && resource.getContents() != null && !resource.getContents().isEmpty()) {
			plci = playlistContentListBuilder(resource, playlistId, curActiveVersion, contents, productType, contentBuilderType.UPDATE);
			isChanged = true;
		} 

		contentList = plci.getContents();
		totalSizeMapByContentId = plci.getTotalSizeMapByContentId();
		tagArrayList = plci.getTagArrayList();
		totalPlayTime = plci.getTotalPlayTime();
		addSubPlaylist = plci.getAddSubPlaylist();

		// A new version is written only when contents or tags were rebuilt above.
		if (isChanged) {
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
				// These deltas are set only when a new version was saved, and they stay 0
				// otherwise. They are used only for type "6".
				changeInTotalPlayTime = ContentUtils.getPlayTimeStr(pl.getPlay_time()) - oldTotalPlayTime;
				changeInTotalSize = pl.getTotal_size() - oldTotalSize;

				sendNoticeMail(pl.getPlaylist_id(), eventType);
			}
		}

		boolean ret = false;
		if (playlistId != null) {
			// Name and metadata are written together, and only when at least one of them is
			// non-empty.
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

			// The active version is switched only when this call wrote no new content version,
			// since a rebuilt version already becomes the one returned.
			if (!isChanged) {
				// active version set for playlist
				boolean bVersionChanged = false;
				// Compares the long values, not the Long references, so equal version ids from
				// different boxes still count as unchanged.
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

		// ret is true if the name/metadata, group or active-version update reported at least one
		// row.
		if (ret) {
			if (isNestedPlaylist) {

				PlaylistDao playlistDao = new PlaylistDao();
				// Parents are adjusted only for nested playlists, by the deltas computed above.
				playlistDao.updateParentPlaylists(playlistId, changeInTotalPlayTime, changeInTotalSize);

			}

			// MAIL 발송..
			sendNoticeMail(playlistId, "Edit playlist");
		}
		// Schedule and event triggers are set on every successful edit, whether or not anything
		// was written.
		ScheduleInfo scheduleInfo = ScheduleInfoImpl.getInstance();

		scheduleInfo.setPlaylistTrigger(playlist.getPlaylist_id());
		EventInfo eInfo = EventInfoImpl.getInstance();
		eInfo.setPlaylistTrigger(playlist.getPlaylist_id());
		
		setAmsLastMemory(resource.getLastMemories());
		// This unlocks contents held under the session id created at the start of this call.
		cmsDao.setContentUnlockBySessionID(sessionId);

		return getActivePlaylistInfo(playlistId);
	}

	
    /**
     * 현재 플레이 리스트를 새 ID의 플레이 리스트로 저장한다.
     */
    @Override
    @PreAuthorize("hasAnyAuthority('Content Write Authority', 'Content Manage Authority', 'Playlist Write Authority', 'Playlist Manage Authority')")
    public V2PlaylistResourceResponse playlistSaveAs(String playlistId, V2PlaylistResource resource) throws Exception {

        // Authority is checked against the source playlist, before its id is replaced.
        RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.PLAYLIST, playlistId);

        String productType = resource.getProductType();
        String deviceType = resource.getDeviceType();
        String playlistType = resource.getPlaylistType();
        ContentInfo cmsDao = ContentInfoImpl.getInstance();

        String sessionId = UUID.randomUUID().toString().toUpperCase();
        Long curActiveVersion = pInfo.getPlaylistActiveVersionId(playlistId);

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
            List<V2PlaylistItemResourceResponse> expiredContents = checkContentExpireDate(resource);
            if (expiredContents != null && !expiredContents.isEmpty()) {
                V2PlaylistResourceResponse res = new V2PlaylistResourceResponse();
                res.setIncludeExpireContent(true);
                res.setContents(expiredContents);
                return res;
            }
        }

        List<PlaylistContent> contentList = new ArrayList<PlaylistContent>();
        // From here playlistId names the new copy. The version passed to the builder below is
        // still the source's active version.
        playlistId = UUID.randomUUID().toString();
        int inx = 0;
        boolean isChanged = false;
        List<V2PlaylistItemResource> contents = resource.getContents();
        List<V2PlaylistTagsResource> tags = resource.getTags();
        PlaylistContentInformation plci = new PlaylistContentInformation();
        if ("5".equals(playlistType)) {
            plci = tagPlaylistContentListBuilder(playlistId, curActiveVersion, tags, productType);
            isChanged = true;
        } else if (playlistId != null && !resource.getContents().isEmpty()
                || !playlist.getIs_shuffle().equalsIgnoreCase(isShuffleFlagString)) {
            plci = playlistContentListBuilder(resource, playlistId, curActiveVersion, contents, productType, contentBuilderType.UPDATE);
            isChanged = true;
        }

        contentList = plci.getContents();
        totalSizeMapByContentId = plci.getTotalSizeMapByContentId();
        tagArrayList = plci.getTagArrayList();
        totalPlayTime = plci.getTotalPlayTime();
        addSubPlaylist = plci.getAddSubPlaylist();
        // When nothing is rebuilt, no playlist row is written under the new id.
        if (isChanged) {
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
                sendNoticeMail(pl.getPlaylist_id(), eventType);
            }
        }
        setAmsLastMemory(resource.getLastMemories());

        cmsDao.setContentUnlockBySessionID(sessionId);
        return getActivePlaylistInfo(playlistId);
    }

}
