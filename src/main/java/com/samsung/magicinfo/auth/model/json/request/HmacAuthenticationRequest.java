/*
 * Bean of three strings bound from the request. It extends ModelBase and not
 * AuthenticationResource, so it carries no password, one-time codes or device.
 */
package com.samsung.magicinfo.auth.model.json.request;

import com.samsung.magicinfo.auth.model.base.ModelBase;

/**
 * HMAC login request of /auth/hmac: user id, hash and time.
 */
public class HmacAuthenticationRequest extends ModelBase {

    private static final long serialVersionUID = 1L;

    private String userid;
    private String hash;
    /**
     * Kept as a string and not parsed in this class; an empty or malformed value is stored as
     * given.
     */
    private String time;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
