/*
 * Serializable bean describing one content item: ID and version, name and media type, creator and
 * timestamps, size, play time, resolution, a deletion flag, metadata, group, thumbnail, a
 * streaming flag, organization and a nested ContentVWL. It holds no logic; every accessor passes
 * its field straight through. The name and metadata fields carry the project's CdataField
 * annotation.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;
import java.sql.Timestamp;

public class Content implements Serializable {

	/**
	 * Fixed serialization version; changing it makes Java deserialization of previously serialized
	 * Content data fail with InvalidClassException.
	 */
	static final long serialVersionUID = 240194892989140559L;

	private String contentId;
	/**
	 * Boxed Long, so an unset version reads as null; organizationId below is a primitive and reads
	 * as 0 instead.
	 */
	private Long versionId;
	@CdataField
    private String contentName;
    private String mediaType;
    private String creatorId;
    /**
     * java.sql.Timestamp, which carries nanoseconds beyond the milliseconds of java.util.Date.
     */
    private Timestamp createDate;
    private Timestamp lastModifiedDate;
    private Long totalSize;
    private String playTime;
    private String resolution;
    /**
     * Flags such as isDeleted and isStreaming are Strings, not booleans, so their accepted values
     * are not fixed by this class.
     */
    private String isDeleted;
    @CdataField    
    private String contentMetaData;
    private Long groupId;
    private String groupName;
    private String thumbFileId;
    private String thumbFileName;
    private String isStreaming;
    private long organizationId;
    /**
     * Serialized together with this Content; if set, its class must implement Serializable or Java
     * serialization throws NotSerializableException.
     */
    private ContentVWL contentVWL;
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public Long getVersionId() {
		return versionId;
	}
	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}
	public String getContentName() {
		return contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public String getMediaType() {
		return mediaType;
	}
	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
	public String getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public Timestamp getLastModifiedDate() {
		return lastModifiedDate;
	}
	public void setLastModifiedDate(Timestamp lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}
	public Long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}
	public String getPlayTime() {
		return playTime;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getContentMetaData() {
		return contentMetaData;
	}
	public void setContentMetaData(String contentMetaData) {
		this.contentMetaData = contentMetaData;
	}
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getThumbFileId() {
		return thumbFileId;
	}
	public void setThumbFileId(String thumbFileId) {
		this.thumbFileId = thumbFileId;
	}
	public String getThumbFileName() {
		return thumbFileName;
	}
	public void setThumbFileName(String thumbFileName) {
		this.thumbFileName = thumbFileName;
	}
	public String getIsStreaming() {
		return isStreaming;
	}
	public void setIsStreaming(String isStreaming) {
		this.isStreaming = isStreaming;
	}
	/**
	 * Returns a primitive, so callers cannot tell an unset organization from ID 0.
	 */
	public long getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
	public ContentVWL getContentVWL() {
		return contentVWL;
	}
	public void setContentVWL(ContentVWL contentVWL) {
		this.contentVWL = contentVWL;
	}
}
