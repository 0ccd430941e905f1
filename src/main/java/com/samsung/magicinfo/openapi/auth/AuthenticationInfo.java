/*
 * Holds one open API token with its user, product text, license flag and two timestamps that
 * decide whether it can still be used. The four-argument constructor sets checkTime, which
 * isAvailableNow measures from; syncTime and updateTime move it to keep the token alive. The
 * user-only constructor sets lastAccessTime, which isAvailableNowForMSSP measures from. Both
 * checks compare elapsed milliseconds with TokenRegistry.AVAILABLE.
 */
package com.samsung.magicinfo.openapi.auth;

import java.io.Serializable;

/**
 * 토큰과 아래와 관련된 정보를 가지고 있다.
 *
 */
public class AuthenticationInfo implements Serializable {

    private static final long serialVersionUID = 5885044530325332541L;

    private String            token;

    private UserInfo          userInfo;

    private long              checkTime;                              // 인증 시간

    private String            productInfo;

    private boolean           isLicensed;

    private long              lastAccessTime;                           // MSSP 전용

    public AuthenticationInfo(String token, UserInfo userInfo, String productInfo, boolean isLicensed) {
        this.setToken(token);
        this.userInfo = userInfo;
        setCheckTime(System.currentTimeMillis());
        this.setProductInfo(productInfo);
        setLicensed(isLicensed);
    }

    /**
     * Token, product info and checkTime stay unset here. checkTime is therefore 0, and
     * isAvailableNow is false unless AVAILABLE exceeds the current epoch milliseconds.
     */
    public AuthenticationInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        setLastAccessTime(System.currentTimeMillis());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void syncTime() {
        this.setCheckTime(System.currentTimeMillis());
    }

    public void updateTime(long checkTime) {
        this.setCheckTime(checkTime);
    }

    public boolean isAvailableNow() {
        long currentTime = System.currentTimeMillis();

        long elapsed = currentTime - this.getCheckTime();

        // The comparison is strict. If AVAILABLE were 60000 and checkTime 1000 ms ago, 1000 <
        // 60000 gives true, while at exactly 60000 ms it is already false. A checkTime in the
        // future gives a negative elapsed value and so true.
        return elapsed < TokenRegistry.AVAILABLE;
    }

    /**
     * Throws NullPointerException if the object was built with a null userInfo.
     */
    public String getUserId() {
        return userInfo.getUserId();
    }

    public String getUserName() {
        return userInfo.getUserName();
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isLicensed() {
        return isLicensed;
    }

    public void setLicensed(boolean isLicensed) {
        this.isLicensed = isLicensed;
    }

    public boolean isAvailableNowForMSSP() {
        long currentTime = System.currentTimeMillis();

        long elapsed = currentTime - this.lastAccessTime;

        // This uses the same strict window as isAvailableNow, but measured from lastAccessTime,
        // which only the user-only constructor and setLastAccessTime set.
        return elapsed < TokenRegistry.AVAILABLE;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

}
