package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResourceResponse;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Service for Playlist View api
 */
@Deprecated
public interface V2PlaylistViewService {

    /**
     * Get playlist view
     *
     * @param playlistId playlist id
     * @param siteId site id
     * @return playlist view info
     *
     * @throws Exception
     */
    public String getPlayListView(String playlistId,String siteId) throws Exception;


    /**
     * Get playlist edit page info
     *
     * @param playlistId playlist id
     * @param siteId site id
     * @return playlist edit page info
     * @throws Exception
     */
    public Map<String,Object> getPlayListEdit(String playlistId,String siteId)throws Exception;

    /**
     * Save playlist change
     *
     * @param playlistId playlist id
     * @param siteId site id
     * @param name playlist name
     * @param desc playlist description
     * @param cat category id
     * @param tg category tag id
     * @return save success or fail info
     * @throws Exception
     */
    public String getPlayListSaveChange(String playlistId, String siteId, String name, String desc, String cat,
            String tg,
            HttpServletRequest request) throws Exception;

    /**
     * Get playlist change version info
     *
     * @param siteId site id
     * @param playlistId playlist id
     * @param version playlist version
     * @return playlist version info
     * @throws Exception
     */
    public String getPlayListChangeVersion(String siteId, String playlistId, String version)throws Exception;

    /**
     * Get playlist tag info
     *
     * @param siteId site id
     * @param playlistId playlist id
     * @param contentTagName content tag name str id
     * @param keyword search key word
     * @param searchType search type
     * @return
     * @throws Exception
     */
    public String getPlayListTagInfo(String siteId, String playlistId, String contentTagName,String keyword,
            String searchType, HttpServletResponse response)throws Exception;

    /**
     * Find all playlist details
     *
     * @param playlistId playlist id
     * @param siteId site id
     * @throws Exception
     */
    V2PlaylistResourceResponse getPlaylistDetails(String playlistId,String siteId)throws Exception;

}
