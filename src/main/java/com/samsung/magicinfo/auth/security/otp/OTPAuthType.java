package com.samsung.magicinfo.auth.security.otp;

import java.io.Serializable;

/**
 * OTP set-up data sent back to the client: the TOTP secret key and its QR code URL, or the key and
 * id of a new HOTP stored device.
 */
public class OTPAuthType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * For TOTP only secretKey and qrCode are set. For HOTP only deviceKey and deviceId are set.
     */
    private String secretKey;
    private String qrCode;
    private String deviceKey;
    /**
     * deviceId is a primitive, so it reads 0 when no HOTP device was made.
     */
    private long deviceId;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
