/*
 * Describes one program group as a mutable bean: Long ids and depth, name, description, a Boolean
 * root flag and a creator. It matches DeviceGroup field for field, except that it lacks groupType,
 * createDate and defaultProgramId.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.schedule;

import java.io.Serializable;

/**
 * A program (schedule) group.
 */
public class ProgramGroup implements Serializable {

    static final long serialVersionUID = 1L;

    private Long groupId;
    /**
     * The accessors getpGroupId and setpGroupId keep a lowercase p, so bean introspection names
     * the property pGroupId.
     */
    private Long pGroupId;
    private Long groupDepth;
    private String groupName;
    private String description;
    /**
     * This is a Boolean read through getIsRoot, so it may be null besides true or false.
     */
    private Boolean isRoot;
    private String creatorId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(Boolean isRoot) {
        this.isRoot = isRoot;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
}
