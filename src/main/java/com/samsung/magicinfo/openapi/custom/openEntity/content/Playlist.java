/*
 * Serializable bean describing one playlist: ID and version, name, creator and timestamps, size,
 * play time, deletion and shuffle flags, metadata, group and organization, plus a main Content, a
 * content count and the list of entries. Accessors only store and return fields. The name and
 * metadata fields carry the CdataField annotation.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import com.samsung.magicinfo.openapi.annotation.CdataField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class Playlist implements Serializable {
	
	/**
	 * Fixed serialization version; it must stay unchanged for previously serialized Playlist data
	 * to deserialize.
	 */
	static final long serialVersionUID = 5129313076378744082L;
	
	private String playlistId;
	private Long versionId;
	@CdataField
	private String playlistName;
	private String creatorId;
	private Timestamp createDate;
	private Timestamp lastModifiedDate;
	private Long totalSize;
	private String playTime;
	private String isDeleted;
	private String isShuffle;
	@CdataField	
	private String playlistMetaData;
	private Long groupId;
	private String groupName;
	private long organizationId;
	
	
	/**
	 * Nested Content, which is itself Serializable, so it is written along with the playlist.
	 */
	private Content mainContent;
	/**
	 * Stored separately from playlistContentList; nothing here keeps it equal to that list's size,
	 * so whoever fills the bean sets both.
	 */
	private int contentCount;
	/**
	 * Holds the framework's PlaylistContent entity, not the PlaylistContent class in this package;
	 * the fully qualified name keeps the two apart.
	 */
	private List<com.samsung.magicinfo.framework.content.entity.PlaylistContent> playlistContentList;
	public String getPlaylistId() {
		return playlistId;
	}
	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}
	public Long getVersionId() {
		return versionId;
	}
	public void setVersionId(Long versionId) {
		this.versionId = versionId;
	}
	public String getPlaylistName() {
		return playlistName;
	}
	public void setPlaylistName(String playlistName) {
		this.playlistName = playlistName;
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
	public String getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getIsShuffle() {
		return isShuffle;
	}
	public void setIsShuffle(String isShuffle) {
		this.isShuffle = isShuffle;
	}
	public String getPlaylistMetaData() {
		return playlistMetaData;
	}
	public void setPlaylistMetaData(String playlistMetaData) {
		this.playlistMetaData = playlistMetaData;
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
	public long getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
	public Content getMainContent() {
		return mainContent;
	}
	public void setMainContent(Content mainContent) {
		this.mainContent = mainContent;
	}
	
	public int getContentCount() {
		return contentCount;
	}
	public void setContentCount(int contentCount) {
		this.contentCount = contentCount;
	}
	/**
	 * Raw List in both accessors: the compiler does not check element types, so callers must put
	 * framework PlaylistContent objects in and cast them on the way out.
	 */
	public List getPlaylistContentList() {
		return playlistContentList;
	}
	public void setPlaylistContentList(List playlistContentList) {
		this.playlistContentList = playlistContentList;
	}
	
	
	
		
}
