/*
 * Bean of four properties, each null until its setter is called; AuthenticationRequest extends it
 * with a password, so a password login carries the same fields.
 */
package com.samsung.magicinfo.auth.model;

import com.samsung.magicinfo.auth.model.base.ModelBase;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;

/**
 * Login request fields that the MFA check reads: the user, the one-time codes and the device.
 */
public class AuthenticationResource extends ModelBase {

    private static final long serialVersionUID = 1L;

    private String username;
    /**
     * TOTP and HOTP codes are kept as strings rather than numbers, so a code with leading zeros
     * reaches the check unchanged.
     */
    private String totp;
    private String hotp;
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
