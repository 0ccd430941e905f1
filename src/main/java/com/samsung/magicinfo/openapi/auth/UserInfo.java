package com.samsung.magicinfo.openapi.auth;

import java.io.Serializable;

/**
 * The user a token was issued to: the user id and the user object (a UserContainer) kept with it.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String userName;

    /**
     * Typed as Object, so readers must cast it, and it must itself be Serializable for this object
     * to serialize.
     */
    private Object userObject;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
}
