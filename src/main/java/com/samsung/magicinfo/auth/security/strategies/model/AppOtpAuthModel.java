/*
 * Adds a QR code string to the inherited user auth model, stored and returned unchanged.
 */
package com.samsung.magicinfo.auth.security.strategies.model;

/**
 * APP Auth model
 *
 */
public class AppOtpAuthModel extends AuthModel {
    String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

}
