package com.samsung.magicinfo.restapi.contents.service;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.DeleteContentUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.NotificationData;
import com.samsung.magicinfo.framework.content.manager.ContentInfo;
import com.samsung.magicinfo.framework.content.manager.ContentInfoImpl;
import com.samsung.magicinfo.framework.content.manager.LogInfoImpl;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfo;
import com.samsung.magicinfo.framework.content.manager.PlaylistInfoImpl;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfo;
import com.samsung.magicinfo.framework.setup.manager.CategoryInfoImpl;
import com.samsung.magicinfo.framework.setup.manager.TagInfo;
import com.samsung.magicinfo.framework.setup.manager.TagInfoImpl;
import com.samsung.magicinfo.protocol.util.MailUtil;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteCheckResource;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteFail;
import com.samsung.magicinfo.restapi.contents.model.V2ContentDeleteParam;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.logging.log4j.Logger;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service that moves content into the recycle bin. Every public method runs in one Spring
 * transaction and needs 'Content Manage Authority'.
 */
@Service("V2ContentService")
@Transactional
public class V2ContentServiceImpl implements V2ContentService {

  protected Logger logger = LoggingManagerV2.getLogger(V2ContentServiceImpl.class);

  /**
   * Soft-deletes each id on its own and reports it in the success list or the fail list. One
   * failed id does not stop the others. Only the authority pre-check fails the whole request.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Manage Authority')")
  public V2CommonResultResource<String, V2ContentDeleteFail> gotoRecyclebin(
      V2ContentDeleteParam param) throws Exception {

    boolean isAuthFailed = false;

    List<String> contentIds = param.getContentIds();

    // This pass is all-or-nothing. If any single id fails the authority check, the request is
    // rejected before anything is deleted.
    for (int i = 0; i < contentIds.size(); i++) {
      try {
        RestAPIAuthorityCheckUtil
            .checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
                contentIds.get(i));
      } catch (Exception e) {
        isAuthFailed = true;
        break;
      }
    }

    if (isAuthFailed) {
      RestAPIAuthorityCheckUtil
          .throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
    }

    LogInfoImpl.getInstance();

    ContentInfo cInfo = ContentInfoImpl.getInstance();
    TagInfo tagInfo = TagInfoImpl.getInstance();
    CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();

    V2CommonResultResource<String, V2ContentDeleteFail> result =
        new V2CommonResultResource<String, V2ContentDeleteFail>();
    List<String> successList = new ArrayList<String>();
    List<V2ContentDeleteFail> failList = new ArrayList<V2ContentDeleteFail>();

    String sessionId = UUID.randomUUID().toString();

    List<NotificationData> notifications = new ArrayList<NotificationData>();
    List<Long> triggerTagList = new ArrayList<Long>();

    // The loop index i keeps each fail entry tied to the id that caused it. Every exception is
    // caught per id, so the loop always reaches the end of the list.
    for (int i = 0; i < contentIds.size(); i++) {
      try {
        List<TagEntity> tagList = new ArrayList<TagEntity>();
        // A missing read permission is raised as RestServiceException. The catch below turns it
        // into a fail entry for this id alone.
        if (!SecurityUtils.checkReadPermissionWithOrgAndId("Content", contentIds.get(i))) {
          throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE,
              "content read");
        }

        // Root group not allowed access another group content
        Content curContent = cInfo.getContentAndFileActiveVerInfo(contentIds.get(i));
        if (curContent != null) {
          // A root group id of 0 skips the organization match. Any other value must equal the
          // content's organization. A null content skips this check entirely.
          if (SecurityUtils.getLoginUser().getRoot_group_id().longValue() != 0) {
            if ((SecurityUtils.getLoginUser().getRoot_group_id().longValue() != curContent
                .getOrganization_id())) {
              throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_DENIED);
            }
          }
        }

        // The same sessionId is passed to isDeletableContent and deleteContent for every id in
        // this call.
        if (!cInfo.isDeletableContent(contentIds.get(i), sessionId)) {

          V2ContentDeleteFail obj = new V2ContentDeleteFail();
          V2ContentDeleteCheckResource checkResource = new V2ContentDeleteCheckResource();
          RestExceptionCode error = RestExceptionCode.BAD_REQUEST_USED_ITEM_NOT_DELETE;

          ArrayList refPlaylistList = new ArrayList();
          ArrayList refScheduleList = new ArrayList();
          ArrayList refEventList = new ArrayList();
          ArrayList refRulesetList = new ArrayList();
          ArrayList refConvertDataList = new ArrayList();
          String contentName = cInfo.getContentName(contentIds.get(i));

          // When content is still in use, every kind of reference is gathered, so the caller can
          // see which playlists, schedules, events, rulesets and convert data block the delete.
          setRefPlaylistList(contentIds.get(i), refPlaylistList, "PREMIUM");
          setRefScheduleList(contentIds.get(i), refScheduleList, "PREMIUM");
          setRefEventList(contentIds.get(i), refEventList);
          setRefRulesetList(contentIds.get(i), refRulesetList);
          setRefConvertDataList(contentIds.get(i), refConvertDataList);

          obj.setId(contentIds.get(i));
          obj.setReason(error.generateFormattedMessages("content"));
          obj.setReasonCode(error.getCode());
          obj.setContentName(contentName);

          checkResource.setRefEventList(refEventList);
          checkResource.setRefPlaylistList(refPlaylistList);
          checkResource.setRefScheduleList(refScheduleList);
          checkResource.setRefRulesetList(refRulesetList);
          checkResource.setRefConvertDataList(refConvertDataList);
          obj.setResource(checkResource);

          failList.add(obj);
        } else {
          // Tags, categories, settings and notifications are cleaned up only when deleteContent
          // reports at least one affected row.
          if (cInfo.deleteContent(contentIds.get(i),
              cInfo.getContentOrgCreatorId(contentIds.get(i)), sessionId) > 0) {
            tagList = tagInfo.getContentTagList(contentIds.get(i));
            if (tagList != null && tagList.size() > 0) {
              for (TagEntity tag : tagList) {
                // Tag ids are collected without duplicates across all contents. The playlist
                // trigger then fires once per tag after the loop, not once per content.
                if (!triggerTagList.contains((long) tag.getTag_id())) {
                  triggerTagList.add((long) tag.getTag_id());
                }
              }
              tagInfo.deleteTagInfoFromContentId(contentIds.get(i));
            }
            categoryInfo.deleteCategoryFromContentId(contentIds.get(i));

            // A notification that cannot be built is only logged, so the delete still counts as a
            // success.
            try {
              notifications.add(makeNotificationData(contentIds.get(i)));
            } catch (Exception e) {
              logger.error(e);
            }

            List adsList = cInfo.getAdsContentSettingByContentId(contentIds.get(i));

            List ftpList = cInfo.getFtpContentSettingByContentId(contentIds.get(i));

            List cifsList = cInfo.getCifsContentSettingByContentId(contentIds.get(i));

            // An ADS, FTP or CIFS setting is flagged "Y" only when that kind of setting exists for
            // the content.
            if (adsList != null && adsList.size() > 0) {
              cInfo.updateAdsSettingAsDeleted(contentIds.get(i), "Y");
            }

            if (ftpList != null && ftpList.size() > 0) {
              cInfo.updateFtpSettingAsDeleted(contentIds.get(i), "Y");
            }

            if (cifsList != null && cifsList.size() > 0) {
              cInfo.updateCifsSettingAsDeleted(contentIds.get(i), "Y");
            }
            successList.add(contentIds.get(i));
          } else {
            RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_DELETE_FAIL;
            V2ContentDeleteFail obj = new V2ContentDeleteFail();
            obj.setId(contentIds.get(i));
            obj.setReason(error.generateFormattedMessages("content"));
            obj.setReasonCode(error.getCode());
            failList.add(obj);
          }
        }

      } catch (RestServiceException e) {
        logger.error(e);

        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(e.getErrorMessage());
        obj.setReasonCode(e.getErrorCode());

        failList.add(obj);
      } catch (Exception e) {
        logger.error(e);
        RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(error.getMessage());
        obj.setReasonCode(error.getCode());
        failList.add(obj);
      }
    }

    // Both the batched trigger and the single mail are skipped when no content was deleted.
    if (triggerTagList.size() > 0) {
      tagInfo.setPlaylistTrigger(triggerTagList);
    }

    if (notifications.size() > 0) {
      MailUtil.sendContentEventMail(notifications, "Delete content");
    }
    result.setSuccessList(successList);
    result.setFailList(failList);

    return result;

  }

  /**
   * Unlike gotoRecyclebin, this method first strips the content's references from playlists,
   * schedules, convert data, DLK and event conditions, then deletes it. There is no per-id read
   * permission or root-group check.
   */
  @Override
  @PreAuthorize("hasAnyAuthority('Content Manage Authority')")
  public V2CommonResultResource<String, V2ContentDeleteFail> forceGotoRecyclebin(
      V2ContentDeleteParam param) throws Exception {

    boolean isAuthFailed = false;
    List<String> contentIds = param.getContentIds();

    for (int i = 0; i < contentIds.size(); i++) {
      try {
        RestAPIAuthorityCheckUtil
            .checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT,
                contentIds.get(i));
      } catch (Exception e) {
        isAuthFailed = true;
        break;
      }
    }

    if (isAuthFailed) {
      RestAPIAuthorityCheckUtil
          .throwAuthException(RestAPIAuthorityCheckUtil.AuthorityCheckType.CONTENT);
    }

    ContentInfo cInfo = ContentInfoImpl.getInstance();
    LogInfoImpl.getInstance();
    TagInfo tagInfo = TagInfoImpl.getInstance();
    CategoryInfo categoryInfo = CategoryInfoImpl.getInstance();
    PlaylistInfo pInfo = PlaylistInfoImpl.getInstance();

    V2CommonResultResource<String, V2ContentDeleteFail> result =
        new V2CommonResultResource<String, V2ContentDeleteFail>();
    List<String> successList = new ArrayList<String>();
    List<V2ContentDeleteFail> failList = new ArrayList<V2ContentDeleteFail>();

    String sessionId = UUID.randomUUID().toString();

    List<NotificationData> notifications = new ArrayList<NotificationData>();
    List<Long> triggerTagList = new ArrayList<Long>();

    SecurityUtils.getUserContainer();

    // The fixed value "mobile" is passed as the ip to every DeleteContentUtils call below.
    String ip = "mobile";

    for (int i = 0; i < contentIds.size(); i++) {
      try {

        // Content that cannot be force-deleted adds every entry from getReferredItemsByContentId
        // to failList. This can be more than one entry per id.
        if (!cInfo.isForceDeletableContent(contentIds.get(i))) {
          List<V2ContentDeleteFail> tempList = getReferredItemsByContentId(contentIds.get(i));
          failList.addAll(tempList);
        } else {
          // Remove the playlist versions that hold this content before deleting it
          List pList = pInfo.getActivePlaylistCountOne(contentIds.get(i));

          if (pList != null) {
            Map map = null;
            String playlistId = null;
            Long versionId = null;
            String creatorId = null;
            Long activeVersionId = null;

            // Each row is one playlist version that holds the content. Both version_id and the
            // active version id are unboxed, so a null in either throws. That is caught below as
            // an unknown error for this id.
            for (int j = 0; j < pList.size(); j++) {
              map = (Map) pList.get(j);
              playlistId = (String) map.get("playlist_id");
              versionId = (Long) map.get("version_id");

              activeVersionId = pInfo.getPlaylistActiveVersionId(playlistId);

              // Only the active version is checked against schedules before it is removed.
              if (versionId.longValue() == activeVersionId.longValue()) {
                DeleteContentUtils.checkPlaylistFromSchedule(playlistId, ip);
              }

              Boolean isExistPlaylist = pInfo.isExistMapPlaylistID(playlistId, activeVersionId);

              // If the active version is removed while the playlist id is still mapped, the
              // highest remaining version becomes active. If it was not mapped, the whole playlist
              // and its sub-playlist mappings are deleted below.
              if ((versionId.longValue() == activeVersionId.longValue()) && isExistPlaylist) {
                creatorId = pInfo.getCreatorIdByPlaylistId(playlistId);
                pInfo.deletePlaylistVersion(playlistId,
                    Long.toString(activeVersionId.longValue()), creatorId);

                Long maxVersionId = pInfo.getPlaylistMaxVer(playlistId);
                pInfo.setVersionPlaylistActive(playlistId, maxVersionId);

              } else {
                creatorId = pInfo.getCreatorIdByPlaylistId(playlistId);
                pInfo.deletePlaylistVersion(playlistId, Long.toString(versionId.longValue()),
                    creatorId);
              }

              if ((versionId.longValue() == activeVersionId.longValue()) && !isExistPlaylist) {
                pInfo.deleteSubPlaylistMapping(playlistId);
                pInfo.deletePlaylist(playlistId);
              }
            }
          }

          // These reference clean-ups all run before the content row is deleted. Their effects are
          // not undone here if the delete later fails, apart from a rollback of the surrounding
          // transaction.
          DeleteContentUtils.checkContentFromPlaylist(contentIds.get(i), ip);
          DeleteContentUtils.checkContentFromSchedule(contentIds.get(i), ip);
          DeleteContentUtils.checkContentFromConvertTable(contentIds.get(i));

          DeleteContentUtils.checkContentFromDLK(contentIds.get(i), ip);
          DeleteContentUtils.checkContentFromEventCondition(contentIds.get(i));

          // Check content is exist in DEFAULT or TEMP table
          Content curContent = cInfo.getContentAndFileActiveVerInfo(contentIds.get(i));
          if (curContent == null) {
            curContent = cInfo.getTLFDInfo(contentIds.get(i));
            if (curContent == null) {
              throw new RestServiceException(
                  RestExceptionCode.INTERNAL_SERVER_ERROR_CONTENT_MANAGEMENT_FAIL);
            }
          }

          // Delete contents
          if (cInfo.deleteContent(contentIds.get(i), curContent.getCreator_id(), sessionId) > 0) {

            List<TagEntity> tagList = tagInfo.getContentTagList(contentIds.get(i));
            if (tagList != null && tagList.size() > 0) {
              for (TagEntity tag : tagList) {
                if (!triggerTagList.contains((long) tag.getTag_id())) {
                  triggerTagList.add((long) tag.getTag_id());
                }
              }
              tagInfo.deleteTagInfoFromContentId(contentIds.get(i));
            }
            categoryInfo.deleteCategoryFromContentId(contentIds.get(i));

            try {
              notifications.add(makeNotificationData(contentIds.get(i)));
            } catch (Exception e) {
              logger.error(e);
            }

            successList.add(contentIds.get(i));
          } else {
            // When zero rows are deleted, this path reports an unknown error. The normal path
            // reports a delete-fail code instead.
            RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
            V2ContentDeleteFail obj = new V2ContentDeleteFail();
            obj.setId(contentIds.get(i));
            obj.setReason(error.getMessage());
            obj.setReasonCode(error.getCode());
            failList.add(obj);
          }
        }
      } catch (RestServiceException e) {
        logger.error(e);

        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(e.getErrorMessage());
        obj.setReasonCode(e.getErrorCode());

        failList.add(obj);
      } catch (Exception e) {
        RestExceptionCode error = RestExceptionCode.INTERNAL_SERVER_ERROR_UNKNOWN;
        logger.error(e);
        V2ContentDeleteFail obj = new V2ContentDeleteFail();
        obj.setId(contentIds.get(i));
        obj.setReason(error.getMessage());
        obj.setReasonCode(error.getCode());
        failList.add(obj);
      }
    }

    if (triggerTagList.size() > 0) {
      tagInfo.setPlaylistTrigger(triggerTagList);
    }

    if (notifications.size() > 0) {
      MailUtil.sendContentEventMail(notifications, "Delete content");
    }

    result.setSuccessList(successList);
    result.setFailList(failList);
    return result;
  }
}
