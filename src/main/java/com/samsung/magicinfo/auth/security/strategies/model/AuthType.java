package com.samsung.magicinfo.auth.security.strategies.model;

/**
 * User Approve Type
 *
 */
public enum AuthType {

    /**
     * These are the credential kinds a user can authenticate with. Persisted or serialized names
     * depend on these constant names, so renaming one affects them.
     */
    PASSWORD, OTP, DEVICE, HMAC, REFRESH

}
