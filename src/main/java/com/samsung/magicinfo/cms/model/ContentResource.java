/*
 * Holds content metadata as a mutable bean whose no-arg constructor gives most fields non-null
 * defaults: empty strings, zeros, "N" flags and false. Because the class omits null properties
 * from JSON, those defaulted fields always appear in the output. Fields the constructor leaves
 * unset, such as the tag and category lists, the file list, the model count info and map, the
 * approval status and the main file URL, are left out until they are set. The ignore annotations
 * keep sessionId and contentMetaData out of JSON entirely.
 */
package com.samsung.magicinfo.cms.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.common.constants.CommonDataConstants;
import com.samsung.magicinfo.framework.content.entity.ContentFile;

import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops only null values; primitives such as shareFlag, screenCount and xCount can never
 * be null, so they are always written, even as 0.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ContentResource
{
    /**
     * Defaults are set here rather than left null so that they stay in the NON_NULL output; for
     * example, a fresh instance writes contentName as "" and versionId as 0.
     */
    public ContentResource()
    {
        this.contentId = "";
        this.versionId = 0L;
        this.contentName = "";
        this.mediaType = "";
        this.creatorId = "";
        Timestamp createdAt = new Timestamp(0L);
        // Dates are plain strings that default to empty; the Swagger example on each field shows
        // the expected text form.
        this.createDate = "";
        this.lastModifiedDate = "";
        this.totalSize = 0L;
        this.playTime = 0L;
        this.resolution = "";
        // These flags are strings that default to "N", while existFlv and multiVwl further down
        // are booleans.
        this.isDeleted = "N";
        this.isActive = "N";
        this.shareFlag = 0;
        this.groupId = 0L;
        this.groupName = "";
        this.mainFileId = "";
        this.thumbFileId = "";
        this.sfiFileId = "";
        this.mainFileName = "";
        this.thumbFilePath = "";
        this.thumbFileName = "";
        this.isLinearVwl = "N";
        this.isStreaming = "N";
        this.organizationId = 0;
        this.orgCreatorId = "";
        this.existFlv = false;
        this.mainFileExtension = "";
        this.contentOrder = 0;
        this.contentDuration = 0L;
        this.vwlVersion = 0;
        this.pollingInterval = 0;
        this.isUsedTemplate = "N";
        this.templatePageCount = 0L;
        this.deviceType = "";
        // The field initializer already holds this constant before the constructor body runs; this
        // line assigns it again, so a new instance always starts with it.
        this.deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
        this.multiVwl = false;
        this.playTimeMilli = "";
        this.approvalOpinion = "";
        this.streamingUrl = "";
    }

    /**
     * Raw List, so the compiler does not check element types and callers must cast; the list is
     * null until set and is therefore omitted from JSON.
     */
    public List getTagList() {
        return tagList;
    }

    public void setTagList(List tagList) {
        this.tagList = tagList;
    }

    public List getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List categoryList) {
        this.categoryList = categoryList;
    }

    private List categoryList;
    private List tagList;

    public String getStreamingUrl() {
        return streamingUrl;
    }

    public void setStreamingUrl(String streamingUrl) {
        this.streamingUrl = streamingUrl;
    }

    private String streamingUrl;

    public String getContentId()
    {
        return contentId;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    /**
     * Boxed Long, so it can be set to null, which drops it from JSON; a caller that unboxes the
     * result into a long then gets a NullPointerException.
     */
    public Long getVersionId()
    {
        return versionId;
    }

    public void setVersionId(Long versionId)
    {
        this.versionId = versionId;
    }

    public String getContentName()
    {
        return contentName;
    }

    public void setContentName(String contentName)
    {
        this.contentName = contentName;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public String getCreatorId()
    {
        return creatorId;
    }

    public void setCreatorId(String creatorId)
    {
        this.creatorId = creatorId;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public String getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate)
    {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Long getTotalSize()
    {
        return totalSize;
    }

    public void setTotalSize(Long totalSize)
    {
        this.totalSize = totalSize;
    }

    public Long getPlayTime()
    {
        return playTime;
    }

    public void setPlayTime(Long playTime)
    {
        this.playTime = playTime;
    }

    public String getResolution()
    {
        return resolution;
    }

    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }

    public String getIsDeleted()
    {
        return isDeleted;
    }

    public void setIsDeleted(String deleted)
    {
        isDeleted = deleted;
    }

    public String getIsActive()
    {
        return isActive;
    }

    public void setIsActive(String isActive)
    {
        this.isActive = isActive;
    }

    public int getShareFlag()
    {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag)
    {
        this.shareFlag = shareFlag;
    }

    /**
     * Never written to JSON because of the ignore annotation on the field, but code can still read
     * and set it.
     */
    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getContentMetaData()
    {
        return contentMetaData;
    }

    public void setContentMetaData(String contentMetaData)
    {
        this.contentMetaData = contentMetaData;
    }

    public Long getGroupId()
    {
        return groupId;
    }

    public void setGroupId(Long groupId)
    {
        this.groupId = groupId;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getMainFileId()
    {
        return mainFileId;
    }

    public void setMainFileId(String mainFileId)
    {
        this.mainFileId = mainFileId;
    }

    public String getThumbFileId()
    {
        return thumbFileId;
    }

    public void setThumbFileId(String thumbFileId)
    {
        this.thumbFileId = thumbFileId;
    }

    public String getSfiFileId()
    {
        return sfiFileId;
    }

    public void setSfiFileId(String sfiFileId)
    {
        this.sfiFileId = sfiFileId;
    }

    /**
     * Returns the stored list itself, so changes by the caller are visible in this object; it is
     * null until set.
     */
    public List<ContentFile> getArrFileList()
    {
        return arrFileList;
    }

    public void setArrFileList(List<ContentFile> arrFileList)
    {
        this.arrFileList = arrFileList;
    }

    public String getMainFileName()
    {
        return mainFileName;
    }

    public void setMainFileName(String mainFileName)
    {
        this.mainFileName = mainFileName;
    }

    public String getThumbFilePath()
    {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath)
    {
        this.thumbFilePath = thumbFilePath;
    }

    public String getThumbFileName()
    {
        return thumbFileName;
    }

    public void setThumbFileName(String thumbFileName)
    {
        this.thumbFileName = thumbFileName;
    }

    public String getIsLinearVwl()
    {
        return isLinearVwl;
    }

    public void setIsLinearVwl(String isLinearVwl)
    {
        this.isLinearVwl = isLinearVwl;
    }

    public String getModelCountInfo()
    {
        return modelCountInfo;
    }

    public void setModelCountInfo(String modelCountInfo)
    {
        this.modelCountInfo = modelCountInfo;
    }

    public Map<String, Integer> getModelCountMap()
    {
        return modelCountMap;
    }

    public void setModelCountMap(Map<String, Integer> modelCountMap)
    {
        this.modelCountMap = modelCountMap;
    }

    /**
     * The constructor does not set screenCount or the x/y count and range fields; as primitives
     * they start at 0 and are still always serialized.
     */
    public int getScreenCount()
    {
        return screenCount;
    }

    public void setScreenCount(int screenCount)
    {
        this.screenCount = screenCount;
    }

    public int getxCount()
    {
        return xCount;
    }

    public void setxCount(int xCount)
    {
        this.xCount = xCount;
    }

    public int getyCount()
    {
        return yCount;
    }

    public void setyCount(int yCount)
    {
        this.yCount = yCount;
    }

    public int getxRange()
    {
        return xRange;
    }

    public void setxRange(int xRange)
    {
        this.xRange = xRange;
    }

    public int getyRange()
    {
        return yRange;
    }

    public void setyRange(int yRange)
    {
        this.yRange = yRange;
    }

    public String getIsStreaming()
    {
        return isStreaming;
    }

    public void setIsStreaming(String isStreaming)
    {
        this.isStreaming = isStreaming;
    }

    /**
     * Primitive long, unlike the boxed groupId, so it cannot be null and always appears in JSON;
     * the constructor's int 0 is widened to it.
     */
    public long getOrganizationId()
    {
        return organizationId;
    }

    public void setOrganizationId(long organizationId)
    {
        this.organizationId = organizationId;
    }

    public String getOrgCreatorId()
    {
        return orgCreatorId;
    }

    public void setOrgCreatorId(String orgCreatorId)
    {
        this.orgCreatorId = orgCreatorId;
    }

    /**
     * Boolean getter with the "is" prefix, so Jackson exposes it under the property name existFlv.
     */
    public boolean isExistFlv()
    {
        return existFlv;
    }

    public void setExistFlv(boolean existFlv)
    {
        this.existFlv = existFlv;
    }

    public String getMainFileExtension()
    {
        return mainFileExtension;
    }

    public void setMainFileExtension(String mainFileExtension)
    {
        this.mainFileExtension = mainFileExtension;
    }

    public int getContentOrder()
    {
        return contentOrder;
    }

    public void setContentOrder(int order)
    {
        this.contentOrder = order;
    }

    public Long getContentDuration()
    {
        return contentDuration;
    }

    public void setContentDuration(Long contentDuration)
    {
        this.contentDuration = contentDuration;
    }

    public int getVwlVersion()
    {
        return vwlVersion;
    }

    public void setVwlVersion(int vwlVersion)
    {
        this.vwlVersion = vwlVersion;
    }

    /**
     * Boxed Boolean, unlike existFlv, so it can hold null; the constructor starts it at false, so
     * it appears in output unless set to null.
     */
    public Boolean getMultiVwl()
    {
        return multiVwl;
    }

    public void setMultiVwl(Boolean multiVwl)
    {
        this.multiVwl = multiVwl;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public float getDeviceTypeVersion()
    {
        return deviceTypeVersion;
    }

    public void setDeviceTypeVersion(float deviceTypeVersion)
    {
        this.deviceTypeVersion = deviceTypeVersion;
    }

    public int getPollingInterval()
    {
        return pollingInterval;
    }

    public void setPollingInterval(int pollingInterval)
    {
        this.pollingInterval = pollingInterval;
    }

    /**
     * Held as a string, separately from the Long playTime; the constructor defaults it to "".
     */
    public String getPlayTimeMilli()
    {
        return playTimeMilli;
    }

    public void setPlayTimeMilli(String playTimeMilli)
    {
        this.playTimeMilli = playTimeMilli;
    }

    public String getIsUsedTemplate()
    {
        return isUsedTemplate;
    }

    public void setIsUsedTemplate(String isUsedTemplate)
    {
        this.isUsedTemplate = isUsedTemplate;
    }

    public Long getTemplatePageCount()
    {
        return templatePageCount;
    }

    public void setTemplatePageCount(Long templatePageCount)
    {
        this.templatePageCount = templatePageCount;
    }

    /**
     * Not set in the constructor, so it is null and left out of JSON until assigned, whereas
     * approvalOpinion defaults to "".
     */
    public String getApprovalStatus()
    {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus)
    {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalOpinion()
    {
        return approvalOpinion;
    }

    public void setApprovalOpinion(String approvalOpinion)
    {
        this.approvalOpinion = approvalOpinion;
    }

    /**
     * Also null by default and omitted from output until a caller supplies it.
     */
    public String getMainFileUrl()
    {
        return mainFileUrl;
    }

    public void setMainFileUrl(String mainFileUrl)
    {
        this.mainFileUrl = mainFileUrl;
    }

    private String contentId;

    private Long versionId;
    private String contentName;
    private String mediaType;
    private String creatorId;

    @ApiModelProperty(example = "2016-01-01 00:00:00")
    private String createDate;

    @ApiModelProperty(example = "2016-01-01 00:00:00")
    private String lastModifiedDate;

    private Long totalSize;
    private Long playTime;
    private String resolution;
    private String isDeleted; //default는 N
    private String isActive;  //default는 N
    private int shareFlag;

    /**
     * Excluded from JSON in both directions, so it can be set only in code.
     */
    @JsonIgnore
    private String sessionId;

    @JsonIgnore
    private String contentMetaData;

    private Long groupId;
    private String groupName;

    private String mainFileId;
    private String thumbFileId;
    private String sfiFileId;
    private List<ContentFile> arrFileList;
    private String mainFileName;
    private String thumbFilePath;
    private String thumbFileName;
    private String isLinearVwl;


    private String modelCountInfo;
    private Map<String, Integer> modelCountMap;


    private int screenCount;
    private int xCount;
    private int yCount;
    private int xRange;
    private int yRange;


    private String isStreaming;
    private long organizationId;
    private String orgCreatorId;
    private boolean existFlv;
    private String mainFileExtension;
    private int contentOrder;

    private Long contentDuration;
    private int vwlVersion;
    private Boolean multiVwl;

    private String deviceType;
    /**
     * The declared default here and the constructor's assignment use the same constant.
     */
    private float deviceTypeVersion = CommonDataConstants.TYPE_VERSION_1_0;
    private int pollingInterval;
    private String playTimeMilli;

    private String isUsedTemplate;
    private Long templatePageCount;

    private String approvalStatus;
    private String approvalOpinion;
    private String mainFileUrl;
}
