package com.samsung.magicinfo.auth.security;

/**
 * Payload of a token issued by the external authorization server, read with Gson.
 */
public class JWTTokenObject {

    /**
     * Gson fills fields by name, so user_name and jti must keep the payload's key names.
     */
    private String user_name;
    private String jti;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getJti() {
        return jti;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }
}
