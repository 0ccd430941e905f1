package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.playlist.model.V2ContentTagLogResource;
import com.samsung.magicinfo.restapi.playlist.model.V2DeletePlaylistRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistAddContentsResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCategoryResourceRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCommonResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceIdWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistCopyResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteAllRecycleResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteFail;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistFilter;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistScheduleMappingResource;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Service for playlist api v2
 */
public interface V2PlaylistService {

    /**
     * Get Active Version Playlist Information
     *
     * @param playlistName
     * @return
     * @throws Exception
     */
    V2PlaylistResourceResponse getActivePlaylistInfo(String playlistName) throws Exception;

    /**
     * Get Active Version Playlist Information
     *
     * @param playlistName
     * @param contentId
     * @return
     * @throws Exception
     */
    V2PlaylistResourceResponse getActivePlaylistInfo(String playlistName, Long contentId) throws Exception;

    /**
     * Overload that also takes a domain string, with the playlist name and content id as in the
     * two-argument form.
     */
    V2PlaylistResourceResponse getActivePlaylistInfo(String domain, String playlistName, Long contentId)
            throws Exception;

    /**
     * Get Playlist content list
     *
     * @param playlistId
     * @return
     * @throws Exception
     */
    List<V2PlaylistContentResourceResponse> getPlaylistContents(String playlistId) throws Exception;

    /**
     * update playlists related categories
     *
     * @param categoryMapping
     * @return
     * @throws Exception
     */
    List<V2PlaylistResourceResponse> updatePlaylistCategories(
            V2PlaylistCategoryResourceRequestWrapper categoryMapping) throws Exception;

    /**
     * Create new playlist.
     *
     * @param playlistResource
     * @return
     */
    V2PlaylistResourceResponse createPlaylist(V2PlaylistResource playlistResource) throws Exception;

    /**
     * Get playlist schedule mapping info
     *
     * @param playlistNames
     * @return
     * @throws Exception
     */
    List<V2PlaylistScheduleMappingResource> getPlaylistScheduleMappingInfo(List<String> playlistNames) throws Exception;

    /**
     * edit playlist.
     *
     * @param playlistId
     * @param playlistResource
     * @return
     * @throws Exception
     */
    V2PlaylistResourceResponse editPlaylist(String playlistId, V2PlaylistResource playlistResource,
            HttpServletRequest request) throws Exception;

    /**
     * Copy playlist.
     *
     * @param playlistId
     * @param copyResource
     * @return
     * @throws Exception
     */
    V2PlaylistResourceResponse copyPlaylist(HttpServletRequest request, String playlistId,
            V2PlaylistCopyResource copyResource) throws Exception;

    /**
     * playlist saveAs.
     *
     * @param playlistId
     * @param playlistResource
     * @return
     * @throws Exception
     */
    V2PlaylistResourceResponse playlistSaveAs(String playlistId, V2PlaylistResource playlistResource) throws Exception;

    /**
     * Playlist DeleteAll Recycle
     *
     * @return
     * @throws Exception
     */
    V2PlaylistDeleteAllRecycleResource deleteAllRecycle(HttpServletRequest request) throws Exception;


    /**
     * playlist RecoveryRecycle
     *
     * @return
     * @throws Exception
     */
    V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> recoveryRecycle(V2CommonIds ids) throws Exception;

    /**
     * delete playlists
     *
     * @param request
     * @param httpServletRequest
     * @return
     * @throws Exception
     */
    V2CommonResultResource<String, V2PlaylistDeleteFail> deletePlaylistByDeleteMethod(V2DeletePlaylistRequestWrapper request, HttpServletRequest httpServletRequest) throws Exception;


    /**
     * move playlist.
     *
     * @param ids
     * @param targetFolderId
     * @return
     * @throws Exception
     */
    V2CommonResultResource<V2PlaylistResourceResponse, V2PlaylistCommonResource> movePlaylist(V2CommonIds ids, String targetFolderId)
            throws Exception;

    /**
     * Add playlist content.
     *
     * @param contentIdsRequest
     * @param httpServletRequest
     * @return
     * @throws Exception
     */
    V2PlaylistAddContentsResponse addContentsToPlaylists(V2PlaylistContentResourceIdWrapper contentIdsRequest,
            HttpServletRequest httpServletRequest) throws Exception;

    /**
     * Get content tag list
     *
     * @param contentId
     *
     * @return
     * @throws Exception
     */
    List<V2ContentTagLogResource> getContentTagList(String contentId) throws Exception;

    /**
     * Find all playlist details
     *
     * @param playlistId
     * @param siteId
     * @throws Exception
     */
    V2PlaylistResourceResponse getPlaylistDetails(String playlistId, String siteId) throws Exception;

    /**
     * Get playlists matching the filter
     *
     * @param v2PlaylistFilter
     *
     * @return
     * @throws Exception
     */
    V2PageResource getPlaylistByFilter(V2PlaylistFilter v2PlaylistFilter) throws Exception;

    /**
     * Export Csv/Excel playlist
     *
     * @param v2PlaylistFilter
     * @param type
     * @param response
     * @param lang
     * @return
     * @throws Exception
     */
    ModelAndView playlistExport(V2PlaylistFilter v2PlaylistFilter, String type, HttpServletResponse response,
            String lang) throws Exception;
}
