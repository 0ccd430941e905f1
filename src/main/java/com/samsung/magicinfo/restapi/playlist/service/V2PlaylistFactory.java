/*
 * Converts playlist, content, tag, file and version entities read through DAOs into the V2 REST
 * response objects. The item builder splits on whether an entry is a nested playlist or plain
 * content. The content path reuses shared helpers for tag lists, active file lists and device
 * type. The list builder works out a "fileId|fileName" thumbnail string per playlist through a
 * chain of fallbacks and attaches categories. All methods are static and keep no state between
 * calls; each reads its data fresh from the DAOs passed in or obtained from factories and
 * singletons.
 */
package com.samsung.magicinfo.restapi.playlist.service;

import com.samsung.common.utils.ContentUtils;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.PlaylistUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.dao.PlaylistDao;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.entity.PlaylistContent;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.restapi.playlist.model.V2ContentFileResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentEffectResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentTagResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistItemResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistListResourceResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistVersionResourceResponse;
import com.samsung.magicinfo.restapi.setting.model.V2TagResourceResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Holds only static builder methods and has no fields, so calls can be made in any order.
 */
public class V2PlaylistFactory {


    /**
     * Loads the tags attached to the content's id and maps each one into a response, keeping the
     * order the DAO returns.
     */
    private static List<V2TagResourceResponse> playlistContentTagsResourceBuilder(ContentInfo cInfo, Content content) throws Exception {
        List<TagEntity> tagList = cInfo.getTagFromContentId(content.getContent_id());
        List<V2TagResourceResponse> res = new ArrayList<>();
        for (TagEntity entity: tagList) {
            // Dates are rendered as "yyyy-MM-dd HH:mm:ss". A null tag condition array becomes an
            // empty list, so clients receive [] instead of null.
            V2TagResourceResponse vr = V2TagResourceResponse.V2TagResourceResponseBuilder.aV2TagResourceResponse()
                    .contentCount(entity.getContent_count())
                    .tagId(entity.getTag_id())
                    .tagName(entity.getTag_name())
                    .tagOrgan(entity.getTag_organ())
                    .tagType(entity.getTag_type())
                    .tagValue(entity.getTag_value())
                    .totalSize(entity.getTotal_size())
                    .createDate(DateUtils.timestamp2String(entity.getCreate_date(), "yyyy-MM-dd HH:mm:ss"))
                    .tagCondition(Arrays.asList(Optional.ofNullable(entity.getTag_condition()).orElse(new String[0])))
                    .tagDesc(entity.getTag_desc())
                    .build();
            res.add(vr);
        }
        return res;
    }

    /**
     * Maps only the content's active files, as returned by getActiveFileList, into response
     * entries in DAO order; the create date uses the same format as the tag builder.
     */
    private static List<V2ContentFileResourceResponse> playlistContentFilesResourceBuilder(ContentInfo contentInfo, Content content) throws Exception {
        List<ContentFile> ffiles = contentInfo.getActiveFileList(content.getContent_id());
        List<V2ContentFileResourceResponse> files = new ArrayList<>();
        for (ContentFile cf: ffiles) {
            V2ContentFileResourceResponse vf = V2ContentFileResourceResponse.V2ContentFileResourceResponseBuilder.aV2ContentFileResourceResponse()
                    .createDate(DateUtils.timestamp2String(cf.getCreate_date(), "yyyy-MM-dd HH:mm:ss"))
                    .creatorId(cf.getCreator_id())
                    .fileId(cf.getFile_id())
                    .fileName(cf.getFile_name())
                    .filePath(cf.getFile_path())
                    .fileSize(cf.getFile_size())
                    .fileType(cf.getFile_type())
                    .hashCode(cf.getHash_code())
                    .htmlStartPage(cf.getHtml_start_page())
                    .isStreaming(cf.getIs_streaming())
                    .isUploadCompleted(cf.getIs_upload_completed())
                    .refreshInterval(cf.getRefresh_interval())
                    .reqIndex(cf.getReqIndex())
                    .urlAddress(cf.getUrl_address())
                    .build();
            files.add(vf);
        }
        return files;
    }



    /**
     * Builds an entry for a nested playlist from its active version. Returns null when the id has
     * no active playlist version, so callers must handle null. A missing thumbnail gives empty
     * thumbnail fields.
     */
    public static V2PlaylistContentResourceResponse playlistContentResourceResponseBuilder(PlaylistInfo playlistInfo, PlaylistContent content) throws Exception {
        Playlist subPlaylist = null;
        V2PlaylistContentResourceResponse res = null;
        // The entry's content id is used as the nested playlist's id, and only its active version
        // is looked up.
        subPlaylist = playlistInfo.getPlaylistActiveVerInfo(content.getContent_id());
        if (subPlaylist != null) {
            // The thumbnail is only looked up once an active version exists, so a missing version
            // skips this DAO call entirely.
            ContentFile thumbnailFile = playlistInfo.getThumbFileInfo(content.getContent_id());

            res = V2PlaylistContentResourceResponse.V2PlaylistContentResourceResponseBuilder.aV2PlaylistContentResourceResponse()
                    .contentId(subPlaylist.getPlaylist_id())
                    .contentName(subPlaylist.getPlaylist_name())
                    .thumbFileId(thumbnailFile == null ? "" : StrUtils.nvl(thumbnailFile.getFile_id()))
                    .thumbFileName(thumbnailFile == null ? "" : StrUtils.nvl(thumbnailFile.getFile_name()))
                    .totalSize(subPlaylist.getTotal_size())
                    .deviceType(subPlaylist.getDevice_type())
                    .deviceTypeVersion(Float.toString(subPlaylist.getDevice_type_version()))
                    .playTime(subPlaylist.getPlay_time())
                    .isSubPlaylist(true)
                    .build();
        }
        return res;
    }


    /**
     * Builds one list row per playlist, in input order. The playlist DAO matching productType
     * supplies thumbnails and content lists, and the category DAO is queried once per playlist.
     */
    public static List<V2PlaylistListResourceResponse> playlistListResourceResponseBuilder(List<Playlist> playlists, String productType) throws Exception {
        PlaylistInterface pInfo = DAOFactory.getPlaylistInfoImpl(productType);
        PlaylistDao playlistDao = new PlaylistDao();
        ContentInfo contentDao = ContentInfoImpl.getInstance();
        SecurityUtils.getLocale();
        ContentFile thumbnailFile = null;
        String thumbnailInfo = "";
        List<V2PlaylistListResourceResponse> res = new ArrayList<>();
        
        for (Playlist playlist: playlists) {
            boolean hasSubPlaylist = false;
            // Type "5" is the tag playlist. Its thumbnail comes from the first content matched by
            // tags in this version; with no matches it gets the fixed NOIMAGE_THUMBNAIL
            // placeholder.
            if (playlist.getPlaylist_type().equals("5")) { // tag playlist
                List<Content> ContentList = pInfo.getTagContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                // A fresh ContentFile is always created in this branch, so tag playlists never
                // reach the fallback chain below.
                thumbnailFile = new ContentFile();
                if (ContentList != null && ContentList.size() > 0) {
                    thumbnailFile.setFile_id(ContentList.get(0).getThumb_file_id());
                    thumbnailFile.setFile_name(ContentList.get(0).getThumb_file_name());
                } else {
                    thumbnailFile.setFile_id("NOIMAGE_THUMBNAIL");
                    thumbnailFile.setFile_name("NOIMAGE_THUMBNAIL.PNG");
                }
                
            } else {
                // Only non-tag playlists can report hasSubPlaylist as true; for tag playlists it
                // stays false.
                thumbnailFile = pInfo.getThumbFileInfo(playlist.getPlaylist_id());
                if (playlist.getHas_sub_playlist()) {
                    hasSubPlaylist = true;
                }
            }
            
            // The thumbnail is sent as one string with the file id and name joined by a pipe, e.g.
            // id "T1" and name "t1.png" give "T1|t1.png".
            if(thumbnailFile != null) {
                thumbnailInfo  = thumbnailFile.getFile_id() + "|" + thumbnailFile.getFile_name();
            }else {
                
                // Fallback when the DAO has no thumbnail file: take the content_id of the
                // playlist's active version, then the thumbnail of that content's active version.
                Playlist playlistInfo = playlistDao.getPlaylistActiveVerInfo(playlist.getPlaylist_id());
                if(playlistInfo != null) {
                    Content contentInfo = contentDao.getThumbInfoOfActiveVersion(playlistInfo.getContent_id());
                    if(contentInfo != null) {
                        thumbnailInfo = contentInfo.getThumb_file_id() + "|" + contentInfo.getThumb_file_name();
                    }else {
                        // Last fallback: the first content listed in this playlist version
                        // supplies the thumbnail; an empty or null list leaves thumbnailInfo
                        // unchanged.
                        List<Content> tmpList = pInfo.getContentListOfPlaylist(playlist.getPlaylist_id(), playlist.getVersion_id());
                        if( tmpList!= null &&  tmpList.size() > 0) {
                            Content playlistContent =  tmpList.get(0);
                            if(playlistContent != null) {
                                thumbnailInfo = playlistContent.getThumb_file_id() + "|" + playlistContent.getThumb_file_name();
                            }
                        }
                    }
                }
            }

            V2PlaylistListResourceResponse vrs = V2PlaylistListResourceResponse.V2PlaylistListResourceResponseBuilder.aV2PlaylistListResourceResponse()
                    .playlistName(playlist.getPlaylist_name())
                    .playlistId(playlist.getPlaylist_id())
                    .deviceType(playlist.getDevice_type())
                    .deviceTypeVersion(Float.toString(playlist.getDevice_type_version()))
                    .contentCount(playlist.getContent_count())
                    .playTime(playlist.getPlay_time())
                    .totalSize(playlist.getTotal_size())
                    .shareFlag(playlist.getShare_flag())
                    .lastModifiedDate(playlist.getLast_modified_date())
                    .groupName(playlist.getGroup_name())
                    .groupId(playlist.getGroup_id())
                    .playlistMetaData(StrUtils.makeTag(playlist.getPlaylist_meta_data()))
                    .creatorId(playlist.getCreator_id())
                    .isVwl(playlist.getIs_vwl())
                    .playlistType(playlist.getPlaylist_type())
                    .versionId(playlist.getVersion_id())
                    .ignoreTag(playlist.getIgnore_tag())
                    .evennessPlayback(playlist.getEvenness_playback())
                    .thumbnailInfo(thumbnailInfo)
                    .hasSubPlaylist(hasSubPlaylist)
                    .build();

            // Categories are set only when at least one is linked to the playlist; otherwise the
            // field keeps the builder's default.
            CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
            List<CategoryEntity> categoryList = categoryInfo.getCategoryWithPlaylistId(playlist.getPlaylist_id());
            if(categoryList != null && categoryList.size() >0) {
                vrs.setCategories(categoryList);
            }
            
            res.add(vrs);
        }
        return res;
    }

    /**
     * Returns a list row with every field at the builder's defaults.
     */
    public static V2PlaylistListResourceResponse playlistListResourceResponseBuilder() throws Exception {
        V2PlaylistListResourceResponse res = V2PlaylistListResourceResponse.V2PlaylistListResourceResponseBuilder.aV2PlaylistListResourceResponse().build();
        return res;
    }

    /**
     * Builds a content entry for a playlist from a Content entity. It combines play time, the
     * derived device type, tags and active files. Null strings become empty through nvl, and a
     * null total size becomes 0.
     */
    public static V2PlaylistContentResourceResponse playlistContentResourceResponseBuilder(ContentInfo cInfo, Content content) throws Exception {
        Map<String, Long> fileIdFileSizeMap = new LinkedHashMap<>();
        String playTime = PlaylistUtils.getContentPlayTime(content);

        Map<String, String> deviceMap = getDeviceType(content);
        String deviceType = deviceMap.get("deviceType");
        String deviceTypeVersion = deviceMap.get("deviceTypeVersion");

        List<V2TagResourceResponse> tags = playlistContentTagsResourceBuilder(cInfo, content);

        List<V2ContentFileResourceResponse> files = playlistContentFilesResourceBuilder(cInfo, content);


        // content.getLast_modified_date() is dereferenced for toString, so the content must carry
        // a last-modified date.
        V2PlaylistContentResourceResponse res = V2PlaylistContentResourceResponse.V2PlaylistContentResourceResponseBuilder.aV2PlaylistContentResourceResponse()
                .contentId(StrUtils.nvl(content.getContent_id()))
                .contentName(StrUtils.nvl(content.getContent_name()))
                .thumbFileId(StrUtils.nvl(content.getThumb_file_id()))
                .thumbFileName(StrUtils.nvl(content.getThumb_file_name()))
                .mediaType(StrUtils.nvl(content.getMedia_type()))

                .totalSize(content.getTotal_size() == null ? 0l : content.getTotal_size().longValue())
                .lastModifiedDate(StrUtils.nvl(content.getLast_modified_date().toString()))
                .deviceType(deviceType)
                .deviceTypeVersion(deviceTypeVersion)
                .playTime(playTime)
                .expiredDate(StrUtils.nvl(content.getExpiration_date()))
                .tags(tags)
                .files(files)
                .resolution(content.getResolution())
                .build();
        return res;
    }

    /**
     * Builds one item per PlaylistContent, in the given order. Each item makes its own DAO calls,
     * so the number of queries grows with the list length.
     */
    public static List<V2PlaylistItemResourceResponse> playlistItemResourceResponseListBuilder(PlaylistInfo playlistInfo, ContentInfo cInfo, Playlist playlist, List<PlaylistContent> contents) throws Exception {
        List<V2PlaylistItemResourceResponse> list = new ArrayList<>();
        for (PlaylistContent pc: contents) {
            list.add(playlistItemResourceResponseBuilder(playlistInfo, cInfo, playlist, pc));
        }
        return list;
    }


    /**
     * Copies the transition effects, delay settings, schedule window and audience fields of a
     * playlist entry into an effect resource. Start and expiry timestamps are formatted through
     * DateUtils.
     */
    private static V2PlaylistContentEffectResource playlistContentEffectResourceBuilder( PlaylistContent content ) throws Exception {
        V2PlaylistContentEffectResource effectResource = new V2PlaylistContentEffectResource();
        effectResource.setInName(content.getEffect_in_name());
        effectResource.setInDuration(content.getEffect_in_duration());
        effectResource.setInDirection(content.getEffect_in_direction());
        effectResource.setOutName(content.getEffect_out_name());
        effectResource.setOutDuration(content.getEffect_out_duration());
        effectResource.setOutDirection(content.getEffect_out_direction());
        effectResource.setStartDate(DateUtils.timestamp2StringDate(content.getStart_date()));
        effectResource.setExpiredDate(DateUtils.timestamp2StringDate(content.getExpired_date()));
        effectResource.setAge(content.getAge());
        effectResource.setGender(content.getGender());
        effectResource.setAmsRecogType(content.getAms_recog_type());
        effectResource.setInDelayDuration(content.getEffect_in_delay_duration());
        effectResource.setOutDelayDuration(content.getEffect_out_delay_duration());
        effectResource.setInDelayDirection(content.getEffect_in_delay_direction());
        effectResource.setOutDelayDirection(content.getEffect_out_delay_direction());
        effectResource.setInDelayDiv(content.getEffect_in_delay_div());
        effectResource.setOutDelayDiv(content.getEffect_out_delay_div());
        effectResource.setIsIndependentPlay(content.getIs_independent_play());
        effectResource.setStartTime(content.getStart_time());
        effectResource.setExpiredTime(content.getExpired_time());
        // Commas in the repeat type become semicolons, e.g. "MON,TUE" becomes "MON;TUE"; the
        // repeat type must be non-null.
        effectResource.setRepeatType(content.getRepeat_type().replace(",",";"));
        effectResource.setContiguous(content.getContiguous());
        
        return effectResource;
    }
    

    /**
     * Builds one playlist item response. Name, thumbnail, size, device and play time come from the
     * nested playlist's active version or from the content's active version. Order, duration,
     * effects, sync id and tag matching come from the PlaylistContent row itself.
     */
    public static V2PlaylistItemResourceResponse playlistItemResourceResponseBuilder(PlaylistInfo playlistInfo, ContentInfo cInfo, Playlist playlist, PlaylistContent pc) throws Exception {
        
        V2PlaylistItemResourceResponse vr = new V2PlaylistItemResourceResponse();
        if (pc.getIs_sub_playlist() == true) {
            Playlist subPlaylist = playlistInfo.getPlaylistActiveVerInfo(pc.getContent_id());
            ContentFile thumbnailFile = playlistInfo.getThumbFileInfo(pc.getContent_id());
            // If the nested playlist has no active version, its name, size, device type and play
            // time stay unset, but the item is still flagged as a sub-playlist.
            if (subPlaylist != null) {
                vr.setContentName(subPlaylist.getPlaylist_name());
            }
            if (thumbnailFile != null) {
                vr.setThumbFileName(StrUtils.nvl(thumbnailFile.getFile_name()));
                vr.setThumbFileId(StrUtils.nvl(thumbnailFile.getFile_id()));
                vr.setThumbFilePath(StrUtils.nvl(thumbnailFile.getFile_path()));
            }
            if (subPlaylist != null) {
                vr.setTotalSize(subPlaylist.getTotal_size());
                vr.setDeviceType(subPlaylist.getDevice_type());
                vr.setDeviceTypeVersion(Float.toString(subPlaylist.getDevice_type_version()));
                vr.setPlayTime(subPlaylist.getPlay_time());
            }
            vr.setIsSubPlaylist(true);
            
        } else {
            // The content's active version, together with its files, supplies all the per-content
            // fields. The tag and file lists reuse the same helpers as the content builder.
            Content content = cInfo.getContentAndFileActiveVerInfo(pc.getContent_id());
            List<V2TagResourceResponse> tags = playlistContentTagsResourceBuilder(cInfo, content);
            List<V2ContentFileResourceResponse> files = playlistContentFilesResourceBuilder(cInfo, content);

            
            Map<String, String> deviceMap =  getDeviceType(content);;
            String deviceType = deviceMap.get("deviceType");;
            String deviceTypeVersion = deviceMap.get("deviceTypeVersion");;

            vr.setDeviceType(deviceType);
            vr.setDeviceTypeVersion(deviceTypeVersion);
            vr.setTotalSize(content.getTotal_size() == null ? 0l : content.getTotal_size().longValue());
            vr.setLastModifiedDate(content.getLast_modified_date());
            vr.setExpiredDate(StrUtils.nvl(content.getExpiration_date()));
            vr.setFiles(files);
            vr.setTags(tags);
            vr.setPlayTime(PlaylistUtils.getContentPlayTime(content));
            vr.setContentName(content.getContent_name());
            vr.setThumbFileName(StrUtils.nvl(content.getThumb_file_name()));
            vr.setThumbFileId(StrUtils.nvl(content.getThumb_file_id()));
            vr.setThumbFilePath(StrUtils.nvl(content.getThumb_file_path()));
            
            // play time is "HH:mm:ss"
            if(PlaylistUtils.getContentPlayTime(content) != null) {
                // Converts "HH:mm:ss" to seconds, e.g. "01:02:03" gives 1*3600 + 2*60 + 3 = 3723.
                String[] parsedArray = PlaylistUtils.getContentPlayTime(content).split(":");
                if(parsedArray.length > 1) {
                    Long playTimeSeconds = Long.valueOf(parsedArray[0]) * 3600 + Long.valueOf(parsedArray[1]) * 60 + Long.valueOf(parsedArray[2]);
                    vr.setPlayTimeInSeconds(playTimeSeconds);
                }
            }
        }

        // These fields come from the PlaylistContent row and are set for both nested playlists and
        // plain content.
        vr.setContentId(pc.getContent_id());
        vr.setContentOrder(pc.getContent_order());
        vr.setContentDuration(pc.getContent_duration());
        vr.setContentDurationMilli(pc.getContent_duration_milli());

        vr.setEffects(playlistContentEffectResourceBuilder(pc));
        vr.setMediaType(pc.getMedia_type());
        // The stored sync play id is parsed as an integer and shifted up by one, e.g. "0" becomes
        // "1"; a non-numeric value throws NumberFormatException.
        vr.setSyncPlayId(Integer.parseInt(pc.getSync_play_id())+1+"");
        // Overwrites the earlier sub-playlist flag with the row's own value; in that branch both
        // are true.
        vr.setIsSubPlaylist(pc.getIs_sub_playlist());
        vr.setRandomCount(pc.getRandom_count());
        vr.setPlayWeight(pc.getPlay_weight());

        // tag information
        List<Map> tagMap = playlistInfo.getContentTag(playlist.getPlaylist_id(), playlist.getVersion_id(), pc.getContent_id(), Integer.parseInt(Long.toString(pc.getContent_order())));
        // The tag rows above are fetched by playlist id, version, content id and content order.
        // The order is turned from long into int by parsing its decimal string.
        ArrayList<Long> tagIds = new ArrayList<>();
        ArrayList<String> tagValues = new ArrayList<>();
        
        // vt stays null when no tag rows exist, so the item's contentTag and tagMatchType are left
        // unset.
        V2PlaylistContentTagResource vt = null;
        // The match type is read from the first row only. Tag ids and values are collected row by
        // row into two parallel lists, so index k in each list refers to the same tag.
        if(tagMap != null && tagMap.size()>0) {
            
            vt = new V2PlaylistContentTagResource();
            vr.setTagMatchType((String)tagMap.get(0).get("match_type"));
            vt.setMatchType((String)tagMap.get(0).get("match_type"));
            
            for(int k = 0;k<tagMap.size();k++) {
                tagIds.add((Long)tagMap.get(k).get("tag_id"));
                tagValues.add((String)tagMap.get(k).get("tag_value"));
            }
            vt.setTagIds(tagIds);
            vt.setTagValues(tagValues);
            vr.setContentTag(vt);
        }
        return vr;
    }

    /**
     * Uses the content's own device type and version when the type is non-empty. Otherwise both
     * are derived through ContentUtils. The version is stringified, e.g. a float 2.0 gives "2.0".
     * The result always has exactly the keys "deviceType" and "deviceTypeVersion".
     */
    private static Map<String, String> getDeviceType(Content content) throws SQLException {

        String deviceType;
        String deviceTypeVersion;
        if (!"".equals(StrUtils.nvl(content.getDevice_type()))) {
            deviceType = content.getDevice_type();
            deviceTypeVersion = content.getDevice_type_version()+"";
        } else {
            Map typeMap = ContentUtils.getContentDeviceTypeAndVersion(content);
            deviceType = (String) typeMap.get("deviceType");
            deviceTypeVersion = typeMap.get("deviceTypeVersion").toString();
        }
        Map<String, String> map = new HashMap<>();
        map.put("deviceType", deviceType);
        map.put("deviceTypeVersion", deviceTypeVersion);

        return map;
    }
    /**
     * Lists every version of a playlist through the productType-specific DAO, in DAO order. A null
     * result gives an empty list.
     */
    public static List<V2PlaylistVersionResourceResponse> getPlaylistVersionsResponse(String playlistID, String productType) throws SQLException {
        PlaylistInterface pInfo =DAOFactory.getPlaylistInfoImpl(productType);
        List<Playlist> playlists = pInfo.getPlaylistAllVerInfo(playlistID);
        List<V2PlaylistVersionResourceResponse> res = new ArrayList<>();
        if (playlists != null) {
            res = playlists.stream().map(pl ->{
                // isActive is true only when is_active equals "Y" ignoring case. The response's
                // lastModifiedDate is filled from the version's create date.
                V2PlaylistVersionResourceResponse versionResp = V2PlaylistVersionResourceResponse.V2PlaylistVersionResourceResponseBuilder.aV2PlaylistVersionResourceResponse()
                .isActive("Y".equalsIgnoreCase(pl.getIs_active()))
                .lastModifiedDate(pl.getCreate_date())
                .createdBy(pl.getCreator_id())
                .versionId(pl.getVersion_id())
                .build();
                return versionResp;
            }).collect(Collectors.toList());
        }
        
        return res;
    }
    public static void playlistContentBuilder(V2PlaylistResource resource, V2PlaylistItemResource item, String playlistId, Content content, Map<String, Long> totalSizeMapByContentId) {
    }
}
