/*
 * Adds the password to the username, one-time codes and device it inherits from
 * AuthenticationResource, so one request body carries all of them.
 */
package com.samsung.magicinfo.auth.model.json.request;

import com.samsung.magicinfo.auth.model.AuthenticationResource;

/**
 * Password login request of /auth.
 */
public class AuthenticationRequest extends AuthenticationResource {

    private static final long serialVersionUID = 1L;

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
