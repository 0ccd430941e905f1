/*
 * Holds the same four fields as AuthenticationResource, but in a plain class with no parent type
 * that is not Serializable. Each getter returns what its setter stored, null until set.
 */
package com.samsung.magicinfo.auth.security;

import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;

/**
 * The user and one-time codes of a login, handed to the OTP auth states.
 */
public class AuthResource {

    private String username;
    private String totp;
    private String hotp;
    /**
     * The device of the user whose one-time codes the OTP states check.
     */
    private UserAuthDevice userAuthDevice;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTotp() {
        return totp;
    }

    public void setTotp(String totp) {
        this.totp = totp;
    }

    public String getHotp() {
        return hotp;
    }

    public void setHotp(String hotp) {
        this.hotp = hotp;
    }

    public UserAuthDevice getUserAuthDevice() {
        return userAuthDevice;
    }

    public void setUserAuthDevice(UserAuthDevice userAuthDevice) {
        this.userAuthDevice = userAuthDevice;
    }
}
