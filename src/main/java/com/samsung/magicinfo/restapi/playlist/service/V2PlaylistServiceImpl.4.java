package com.samsung.magicinfo.restapi.playlist.service;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.CommonUtils;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.LinkedUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.common.DAOFactory;
import com.samsung.magicinfo.framework.content.constants.ContentConstants;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.entity.Playlist;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.playlist.manager.common.PlaylistInterface;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfo;
import com.samsung.magicinfo.framework.scheduler.manager.EventInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfo;
import com.samsung.magicinfo.framework.scheduler.manager.ScheduleInfoImpl;
import com.samsung.magicinfo.framework.scheduler.manager.common.ScheduleInterface;
import com.samsung.magicinfo.framework.user.manager.UserGroupInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.playlist.model.V2DeletePlaylistRequestWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistAddContentsResponse;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistContentResourceIdWrapper;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteCheckResource;
import com.samsung.magicinfo.restapi.playlist.model.V2PlaylistDeleteFail;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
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
                DeleteContentUtils.checkPlaylistFromSchedule(playlistId, ip);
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
                    String playlistName = playlistInfo.getPlaylistName(playlistId);
                    setRefScheduleList(playlistId, refScheduleList, "PREMIUM");
                    setRefRulesetList(playlistId, refRulesetList);
                    checkResource.setRefScheduleList(refScheduleList);
                    checkResource.setRefRulesetList(refRulesetList);
                    obj.setId(playlistId);
                    obj.setPlaylistName(playlistName);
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
                        sendNoticeMail(playlistId, "Delete playlist permanently");
                    } catch (Exception e) {
                        logger.error(e);
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN);
                    }
                    try {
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

    @Override
    public V2PlaylistAddContentsResponse addContentsToPlaylists(V2PlaylistContentResourceIdWrapper wrapper, HttpServletRequest request) throws Exception {
        UserGroupInfoImpl userGroupInfo = UserGroupInfoImpl.getInstance();
        String addedContents = wrapper.getContentIds().stream().collect(Collectors.joining(":"));
        List<NotificationData> notiDataList = new ArrayList<>();
        List<String> failedPlaylist = new ArrayList<>();
        List<String> successfulPlaylist = new ArrayList<>();
        if (wrapper.getContentIds() != null && !wrapper.getContentIds().isEmpty()) {
            for (String playlistId : wrapper.getPlaylistIds()) {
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
                        throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
                    }
                } else {
                    failedPlaylist.add(thisPlaylist.getPlaylist_name());
                }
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

    public String getLoginUserId() {
        if (SecurityUtils.getUserContainer() == null) {
            return "";
        }
        return SecurityUtils.getUserContainer().getUser().getUser_id();
    }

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

    public String getScheduleLink(HttpServletRequest request, Map map, String productType) {
        String programId = (String) map.get("PROGRAM_ID");

        Map<String, String> map_program = new HashMap<String, String>();
        AbilityUtils ability = new AbilityUtils();

        boolean canEditSchedule = false;
        boolean canReadSchedule = false;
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
            isDeleted = sInfo.isDeleted(programId);
        } catch (SQLException e) {
            logger.error("", e);
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR_SQLERROR);
        }

        if (canReadSchedule) { //프로그램 링크를 걸어준다.
            if (productType.equalsIgnoreCase("PREMIUM")) {
                map_program.put("isSelectMenu", "PREMIUM_TRASH");
            }
            map_program.put("groupType", "TRASH");

            programUrl = request.getContextPath() + "/schedule/program/programMain.htm?cmd=EDIT&progId=" + programId + "&group_type=ALL&group_name=ALL&productType=" + productType + "&isSelectMenu=" + productType + "";
            programSelectUrl = request.getContextPath() + "/schedule/scheduleAdmin.htm?cmd=QUERY&group_type=ALL&productType=" + productType + "&selId=" + programId + "&isSelect=TRUE&isSelectMenu=" + productType + "";
            programSelectUrl_delete = LinkedUtils.getLinkedURL(productType, "SCHEDULE", "SELECT", map_program);

            if (canEditSchedule) {
                if (isDeleted.equals("Y")) {
                    programName += "<a href='" + programSelectUrl_delete + "' target='content_ifrm' title='" + (String) map.get("PROGRAM_NAME") + "' ><img src='./images/common/button/btn5_default_02.gif' onClick='hidePlaylistMessagePanel()' border='0'></a>&nbsp;" + StrUtils.cutCharLen((String) map.get("PROGRAM_NAME"), 25) + "<br>";
                } else {
                    programName += "<a href='" + programSelectUrl + "' target='content_ifrm' title='" + (String) map.get("PROGRAM_NAME") + "' ><img src='./images/arrow/linked.png' onClick='hidePlaylistMessagePanel()'border='0'></a>&nbsp;" + "<a href='" + programUrl + "' target='content_ifrm' onClick='hidePlaylistMessagePanel()'>" + StrUtils.cutCharLen((String) map.get("PROGRAM_NAME"), 25) + "</a><br>";
                }
            } else {
                if (isDeleted.equals("Y")) {
                    programName += StrUtils.cutCharLen((String) map.get("PROGRAM_NAME"), 25) + "<br>";
                } else {
                    programName += "<a href='" + programSelectUrl + "' target='content_ifrm' title='" + (String) map.get("PROGRAM_NAME") + "' ><img src='./images/arrow/linked.png' onClick='hidePlaylistMessagePanel()' border='0'></a>&nbsp;" + StrUtils.cutCharLen((String) map.get("PROGRAM_NAME"), 25) + "<br>";
                }
            }
        } else {
            programName += StrUtils.cutCharLen((String) map.get("PROGRAM_NAME"), 25) + "<br>";
        }
        return programName;
    }
}
