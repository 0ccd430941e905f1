/*
 * Builds flat lists of node maps that describe a tag as a tree, with each child pointing at its
 * parent through "id" and "parentid". getTagMappingInfoByTagId puts the tag's content, playlists
 * and devices under three fixed branch nodes. getTagValueMappingInfoByTagId puts one node per tag
 * condition under the root and hangs a chain of thumbnail nodes under each condition. The data
 * comes from the TagInfoImpl, UserInfoImpl and PlaylistInfoImpl singletons, and localized labels
 * come from a "resource/messages" bundle read with the locale from SecurityUtils. Each list starts
 * with the root, and every parent is added before its children.
 */
package com.samsung.common.utils;

import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.Device;
import com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.support.ResourceBundleMessageSource;

public class TagUtils {
    
    /**
     * Returns the root node keyed by the numeric tag id, then the three branch nodes, then the
     * leaves for content, playlists and devices, in that order. The content and playlist lookups
     * are scoped by the user's root group id, while the device lookup is scoped by the
     * organization name derived from that same id.
     */
    public static ArrayList<Map<String, Object>> getTagMappingInfoByTagId(int tagId, String userId, String contextPath) throws SQLException, UnsupportedEncodingException{
        
        ArrayList<Map<String, Object>> tagMappingResult = new ArrayList<Map<String, Object>>();
        TagInfo tagDao  = TagInfoImpl.getInstance();
        UserInfo uInfo  = UserInfoImpl.getInstance();
        
        // The organization name is used only by the device query below.
        String orgName  = uInfo.getOrganNameByRootGroupId(uInfo.getRootGroupIdByUserId(userId));
        
        Map<String, Object> rootTagNodeInfo     = new HashMap<String, Object>();
        TagEntity tag                           = tagDao.getTag(tagId);
    
        rootTagNodeInfo.put("id"                , tagId);
        rootTagNodeInfo.put("isroot"            , true);
        rootTagNodeInfo.put("topic"             , tag.getTag_name());
        rootTagNodeInfo.put("background-color"  , "#3196ff");
        tagMappingResult.add(rootTagNodeInfo);
        
        // The three branch nodes have fixed string ids, and every leaf below names one of them as
        // its parentid. Their topics are stored as message-key strings, not translated text.
        Map<String, Object> contentNode     = new HashMap<String, Object>();
        contentNode.put("id"                , "contentNode");
        contentNode.put("parentid"          , tagId);
        contentNode.put("topic"             , "DID_MAIN_CONTENT");
        contentNode.put("depth"             , "1");
        tagMappingResult.add(contentNode);
        
        Map<String, Object> playlistNode    = new HashMap<String, Object>();
        playlistNode.put("id"               , "playlistNode");
        playlistNode.put("parentid"         , tagId);
        playlistNode.put("topic"            , "TEXT_TITLE_PLAYLIST_P");
        playlistNode.put("depth"            , "1");
        tagMappingResult.add(playlistNode);
        
        Map<String, Object> deviceNode      = new HashMap<String, Object>();
        deviceNode.put("id"                 , "deviceNode");
        deviceNode.put("parentid"           , tagId);
        deviceNode.put("topic"              , "TEXT_DEVICE_P");
        deviceNode.put("depth"              , "1");
        tagMappingResult.add(deviceNode);
        
        // The user's root group id is looked up again here and before each playlist query rather
        // than being kept in a local.
        List<Content> contentList  = tagDao.getTagContentListByTagIdAndOrgId(tagId,  uInfo.getRootGroupIdByUserId(userId));
        Content content = null;
        
        for (int i = 0; i < contentList.size(); i++) {
            Map<String, Object> contentMapInfo    = new HashMap<String, Object>();
            content = null;
            content = contentList.get(i);
            contentMapInfo.put("id"               , content.getContent_id());
            contentMapInfo.put("parentid"         , "contentNode");
            contentMapInfo.put("topic"            , content.getContent_name());
            contentMapInfo.put("contentType"      , content.getMedia_type());
            // Unlike the thumbnail nodes in getTagValueMappingInfoByTagId, this value is only
            // "thumb_id=" plus the file id, not a full servlet URL. Width and height are strings,
            // giving a 100 by 56 box.
            contentMapInfo.put("background-image"  , "thumb_id=" + content.getThumb_file_id());
            contentMapInfo.put("width"            , "100");
            contentMapInfo.put("height"           , "56");
            tagMappingResult.add(contentMapInfo);
        }

        List<Playlist> playlistList  = null;
        // This is the first of two playlist queries, and both attach their results to
        // "playlistNode". Nothing removes a playlist returned by both queries, so it would be
        // added twice with the same id.
        playlistList  = tagDao.getPlaylistInfoByTagIdAndOrgId(tagId, uInfo.getRootGroupIdByUserId(userId));

        for (int j = 0; j < playlistList.size(); j++) {
            Map<String, Object> playlistMapInfo   = new HashMap<String, Object>();
            playlistMapInfo.put("id"              , playlistList.get(j).getPlaylist_id());
            playlistMapInfo.put("parentid"        , "playlistNode");
            playlistMapInfo.put("topic"           , playlistList.get(j).getPlaylist_name());
            // The numeric playlist type code becomes a localized label through getPlaylistTypeStr.
            playlistMapInfo.put("playlistType"    , getPlaylistTypeStr(playlistList.get(j).getPlaylist_type()));
            tagMappingResult.add(playlistMapInfo);
        }

        // The second query reuses the playlistList variable, which the loop above no longer needs.
        playlistList  = tagDao.getTagPlaylistInfoByTagIdAndOrgId(tagId, uInfo.getRootGroupIdByUserId(userId));

        for (int j = 0; j < playlistList.size(); j++) {
            Map<String, Object> playlistMapInfo   = new HashMap<String, Object>();
            playlistMapInfo.put("id"              , playlistList.get(j).getPlaylist_id());
            playlistMapInfo.put("parentid"        , "playlistNode");
            playlistMapInfo.put("topic"           , playlistList.get(j).getPlaylist_name());
            playlistMapInfo.put("playlistType"    , getPlaylistTypeStr(playlistList.get(j).getPlaylist_type()));
            tagMappingResult.add(playlistMapInfo);
        }
        List<Device> deviceList  = tagDao.getDeviceListByTagIdAndOrgName(tagId, orgName);
        
        for (int j = 0; j < deviceList.size(); j++) {
            Map<String, Object> deviceMapInfo     = new HashMap<String, Object>();
            deviceMapInfo.put("id"                , deviceList.get(j).getDevice_id());
            deviceMapInfo.put("parentid"          , "deviceNode");
            deviceMapInfo.put("topic"             , deviceList.get(j).getDevice_name());
            deviceMapInfo.put("deviceType"        , deviceList.get(j).getDevice_type());
            deviceMapInfo.put("deviceTypeVersion" , deviceList.get(j).getDevice_type_version());
			
            // The device's group hierarchy is joined with ">" into one path string. For example,
            // groups [Root, Floor1, Lobby] give "Root>Floor1>Lobby", a single group gives just its
            // name, and an empty list gives "".
            List<DeviceGroup> groups = DeviceUtils.getGroupNamePath(deviceList.get(j).getGroup_id().intValue());
            List<String> search = new ArrayList<>();
            String groupPath = "";
            for(int k = 0; k < groups.size(); k++) {
            	if(k==0) {
            		groupPath += groups.get(k).getGroup_name();
            	} else {
            		groupPath += ">" + groups.get(k).getGroup_name();
            	}
            }
			
            deviceMapInfo.put("groupPath"         , groupPath);
            tagMappingResult.add(deviceMapInfo);
        
        }    
        return tagMappingResult;
    }
    
    /**
     * The root id is "root_" plus the tag id, so it can't clash with the condition ids used as
     * child ids. For example, tag 12 gives "root_12" while its condition 12 stays "12".
     */
    public static ArrayList<Map<String, Object>> getTagValueMappingInfoByTagId(int tagId, String userId, String contextPath) throws SQLException, UnsupportedEncodingException{
        
        // A new message source is built on each call and is used here only for the "not assigned"
        // label.
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource(); 
        rms.setBasename("resource/messages");
        Locale locale = SecurityUtils.getLocale();
        ArrayList<Map<String, Object>> tagMappingResult = new ArrayList<Map<String, Object>>();
        TagInfo tagDao  = TagInfoImpl.getInstance();
        UserInfo uInfo  = UserInfoImpl.getInstance();
        PlaylistInfo pInfo  = PlaylistInfoImpl.getInstance();
        
        // The list returned by the DAO is appended to below, so it must be mutable.
        List<Map<String, Object>> tagMap = tagDao.getTagConditionFromTagId(Long.valueOf(tagId));
        
        // This is a synthetic condition with id -1 for items that carry this tag but no condition
        // value. It is added last, so its node follows the real conditions.
        HashMap<String, Object> notAssignCondition = new HashMap<String, Object>();
        notAssignCondition.put("tag_id",tagId);
        notAssignCondition.put("tag_condition_id",-1);
        notAssignCondition.put("tag_condition",rms.getMessage("COM_DID_VWL_NOT_ASSIGNED", null, locale));
        
        tagMap.add(notAssignCondition);
        
        Map<String, Object> rootTagNodeInfo     = new HashMap<String, Object>();
        TagEntity tag                           = tagDao.getTag(tagId);
    
        rootTagNodeInfo.put("id"                , "root_" + tagId );
        rootTagNodeInfo.put("isroot"            , true);
        rootTagNodeInfo.put("topic"             , tag.getTag_name());
        rootTagNodeInfo.put("background-color"  , "#3196ff");
        
        tagMappingResult.add(rootTagNodeInfo);
        
        for (int i = 0; i < tagMap.size(); i++) {
            // The condition id becomes a string, for example -1 becomes "-1". That string serves
            // as the node id, as the parent of the first thumbnail, and as the lookup key for
            // thumbnails.
            String tagConditionId = String.valueOf(tagMap.get(i).get("tag_condition_id"));
            Map<String, Object> valueMapInfo    = new HashMap<String, Object>();
            valueMapInfo.put("id"               ,tagConditionId);
            valueMapInfo.put("parentid"         ,"root_" + tagId);
            valueMapInfo.put("topic"            ,(String)tagMap.get(i).get("tag_condition"));
            valueMapInfo.put("showExpander"     ,false);
            tagMappingResult.add(valueMapInfo); 
            // These are the thumbnails of all content in the tag playlists for this tag and
            // condition value.
            List<Map> thumb = pInfo.getThumbContentAtTagPlaylistAll((long)tagId,String.valueOf(tagMap.get(i).get("tag_condition_id")));
            for (int j = 0; j < thumb.size(); j++) {
                Map<String, Object> thumbMapInfo    = new HashMap<String, Object>();
                // Adding the condition id keeps node ids distinct when the same file appears under
                // several conditions. For example, file F1 under condition 7 gives "F1_7".
                thumbMapInfo.put("id"               ,thumb.get(j).get("file_id") + "_" + tagConditionId);
                // Thumbnails form a chain rather than siblings: the first one hangs on the
                // condition and each later one on the previous thumbnail. For example, with
                // condition 7, "F1_7" has parent "7" and "F2_7" has parent "F1_7".
                if(j==0){
                    thumbMapInfo.put("parentid"         ,tagConditionId);
                }else{
                    thumbMapInfo.put("parentid"         ,thumb.get(j-1).get("file_id") + "_" + tagConditionId);
                }
                thumbMapInfo.put("topic"            ,thumb.get(j).get("content_name"));
                thumbMapInfo.put("contentType"      ,thumb.get(j).get("media_type"));
                // The file name is URL-encoded as UTF-8 because it goes into a query string, and
                // that encoding is where the declared UnsupportedEncodingException comes from.
                thumbMapInfo.put("background-image" ,contextPath + "/servlet/ContentThumbnail?width=100&height=56&thumb_id="+  thumb.get(j).get("file_id") +"&thumb_filename=" + URLEncoder.encode((String)thumb.get(j).get("file_name"), "UTF-8"));
                thumbMapInfo.put("width"            ,"100");
                thumbMapInfo.put("height"           ,"56");
                thumbMapInfo.put("showEdge"     ,false);
                thumbMapInfo.put("showExpander"     ,false);
                tagMappingResult.add(thumbMapInfo); 
            }
        }
        
        return tagMappingResult;
    }
    
    /**
     * The playlist type code is matched as a string. Codes "1" to "6" each select their own label,
     * while "0" and any unmatched code, such as "9", return the general label set first.
     */
    private static String getPlaylistTypeStr(String playlistTypeNum){
        ResourceBundleMessageSource rms = new ResourceBundleMessageSource(); 
        rms.setBasename("resource/messages");
        Locale locale = SecurityUtils.getLocale();
        
        String playlistTypeStr = rms.getMessage("COM_TEXT_GENERAL_P" , null , locale);
        
        if (playlistTypeNum.equals("0")) {
            playlistTypeNum = rms.getMessage("COM_TEXT_GENERAL_P" , null , locale);
        } else if(playlistTypeNum.equals("1")) {
            playlistTypeStr = rms.getMessage("MIS_SID_AUDIENCE-TARGETED" , null , locale);
        } else if(playlistTypeNum.equals("2")) {
            playlistTypeStr = rms.getMessage("COM_DID_RMS_DEVICE_VIDEO_WALL" , null , locale); 
        } else if(playlistTypeNum.equals("3")) {
            playlistTypeStr = rms.getMessage("MIS_SID_SYNC_PLAY" , null , locale);
        } else if(playlistTypeNum.equals("4")) {
            playlistTypeStr = rms.getMessage("COM_DID_LFD_ADVERTISEMENT" , null , locale);
        } else if(playlistTypeNum.equals("5")) {
            playlistTypeStr = rms.getMessage("MIS_TEXT_TAG_P" , null , locale);
        } else if(playlistTypeNum.equals("6")) {
            playlistTypeStr = rms.getMessage("MIS_SID_NESTED" , null , locale);
        }
        return playlistTypeStr;
    }
}
