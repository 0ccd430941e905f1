/*
 * Holds one user's multi-factor login state: a failure counter, the last login time, a secret key,
 * creation and expiry timestamps, the current OTP value, and the OTP auth type and device.
 * Creating an instance stamps the last login date with the current time. Callers then move the
 * state forward through addLoginFailCount and setCurrentTimeToLastLoginDate. The string OTP setter
 * checks the format before storing and throws a REST exception on bad input, while the int
 * overload stores any value.
 */
package com.samsung.magicinfo.auth.security.strategies.model;

import com.samsung.common.utils.CommonUtils;
import com.samsung.magicinfo.auth.security.otp.MfaConstants;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * User Auth model
 *
 */
public class AuthModel implements Serializable {

    private static final long serialVersionUID = -414584131104585162L;


    // when authModel is created => init loginFailCount
    private long loginFailCount = 0L;
    /**
     * Never null right after construction, because the constructor fills it; only setLastLoginDate
     * can later clear it.
     */
    private Timestamp lastLoginDate;

    OTPAuthType otpAuthType;
    UserAuthDevice userAuthDevice;

    private String userId;
    private boolean enable;
    private String secretKey;
    private Timestamp createDate;
    private Timestamp expiredDate;
    /**
     * Kept as an int, so leading zeros in the entered code are lost once parsed; for example,
     * "0123" is stored as 123.
     */
    private int otp;

    public AuthModel() {
        Date nowDate = new Date();
        lastLoginDate = new Timestamp(nowDate.getTime());
    }

    public long getLoginFailCount() {
        return loginFailCount;
    }

    /**
     * Increments first and then returns the new value, so the first failure on a fresh model
     * returns 1 and the third returns 3.
     */
    public long addLoginFailCount() {
        this.loginFailCount += 1;
        return this.loginFailCount;
    }

    public void setLoginFailCount(long loginFailCount) {
        this.loginFailCount = loginFailCount;
    }

    public Timestamp getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Timestamp lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    /**
     * Resets the last login time to now, as the constructor does, and returns that same Timestamp
     * so the caller can use it without a second getter call.
     */
    public Timestamp setCurrentTimeToLastLoginDate() {
        Date nowDate = new Date();
        lastLoginDate = new Timestamp(nowDate.getTime());
        return lastLoginDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Timestamp expiredDate) {
        this.expiredDate = expiredDate;
    }

    public int getOtp() {
        return otp;
    }

    /**
     * The integer check runs first, then the length must equal MfaConstants.OTP_SIZE; either
     * failure throws WRONG_FORMAT_OTP_VALUE and leaves the stored otp unchanged.
     */
    public void setOtp(String otp) {
        if (CommonUtils.isInteger(otp) == false) {
            throw new RestServiceException(RestExceptionCode.WRONG_FORMAT_OTP_VALUE);
        }
        if (otp.length() != MfaConstants.OTP_SIZE) {
            throw new RestServiceException(RestExceptionCode.WRONG_FORMAT_OTP_VALUE);
        }
        // Parsing happens only after both checks pass, so the value stored always came from a
        // string of exactly OTP_SIZE characters.
        this.otp = Integer.parseInt(otp);
    }

    /**
     * Skips the format and length checks of the String overload, so any int, including a negative
     * one, is accepted.
     */
    public void setOtp(int otp) {
        this.otp = otp;
    }

    public OTPAuthType getOtpAuthType() {
        return otpAuthType;
    }

    public void setOtpAuthType(OTPAuthType otpAuthType) {
        this.otpAuthType = otpAuthType;
    }

    public UserAuthDevice getUserAuthDevice() {
        return userAuthDevice;
    }

    public void setUserAuthDevice(UserAuthDevice userAuthDevice) {
        this.userAuthDevice = userAuthDevice;
    }
}
