/*
 * Pairs an id and a name with a flag saying whether the entry is an organization rather than a
 * user.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import java.io.Serializable;

/**
 * A user or an organization that owns contents.
 */
public class ContentUser implements Serializable {

    static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Defaults to false; because the getter is getIsOrganization, bean introspection sees a
     * property named isOrganization.
     */
    private boolean isOrganization;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(boolean isOrganization) {
        this.isOrganization = isOrganization;
    }
}
