/*
 * Carries one group's ids, depth, name, creator, creation time and organization id as a
 * serializable bean with no logic of its own.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A content or playlist group.
 */
public class ContentGroup implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * groupId, pGroupId and groupDepth are boxed Long, so each can be null, while organizationId
     * is a primitive long that defaults to 0.
     */
    private Long groupId;
    private Long pGroupId;
    private Long groupDepth;
    private String groupName;
    private String creatorId;
    /**
     * The Timestamp is stored and returned as the same object, so a caller that changes it also
     * changes this group's value.
     */
    private Timestamp createDate;
    private long organizationId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Bean tools derive the property name from these method names, getpGroupId and setpGroupId, so
     * renaming them changes the property name seen by such tools.
     */
    public Long getpGroupId() {
        return pGroupId;
    }

    public void setpGroupId(Long pGroupId) {
        this.pGroupId = pGroupId;
    }

    public Long getGroupDepth() {
        return groupDepth;
    }

    public void setGroupDepth(Long groupDepth) {
        this.groupDepth = groupDepth;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }
}
