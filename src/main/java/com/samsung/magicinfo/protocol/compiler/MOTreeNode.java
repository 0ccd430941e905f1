/*
 * Serializable bean for the attributes of one MO node, with no logic beyond getters and setters.
 * Fields start as null, zero or false until set. toString returns only nodeName, so any tree or
 * list that shows this object shows just the node name.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.io.Serializable;

/**
 * The values of one MO node (name, description, type, access and access type), held as the user
 * object of an MOTree node.
 */
public class MOTreeNode implements Serializable
{
    private static final long serialVersionUID = 2860175640983142813L;

    private String nodeName;
    private String description;
    private String type;
    private String access;
    /**
     * Set apart from the textual access; nothing in this class keeps the two in step.
     */
    private int accessType;
    private boolean isRecord;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    /**
     * Returns null when nodeName was never set.
     */
    public String toString() {
        return nodeName;
    }
}
