/*
 * Issues and checks time-based codes through one shared GoogleAuthenticator. init creates
 * credentials and an otpauth URL, caching the model under "INIT_TOTP" plus the user id. active
 * needs that entry: it checks a code against the pending secret, and on success saves it as the
 * user's secret and clears the entry. valid checks a code against the saved secret, refusing users
 * that the "OTP_APP" failure record marks as locked and counting each wrong code.
 */
package com.samsung.magicinfo.auth.security.strategies.impl;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.strategies.AuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.Strategy;
import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorKey;
import com.warrenstrange.googleauth.GoogleAuthenticatorQRGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

@Strategy(type = AuthStrategy.class)
public class TotpAuthStrategy implements AuthStrategy {

    static Logger logger = LoggingManagerV2.getLogger(com.samsung.magicinfo.auth.security.strategies.impl.TotpAuthStrategy.class);

    /**
     * Holder class: the authenticator is created when getInstance first touches it, and JVM class
     * initialization makes that happen once.
     */
    private static class GoogleAuthSingleton {
        private static final GoogleAuthenticator instance = new GoogleAuthenticator();
    }

    public static GoogleAuthenticator getInstance() {
        return GoogleAuthSingleton.instance;
    }

    @Override
    public AuthModel init(AuthModel authModel) {

        try {
            GoogleAuthenticator gAuth = getInstance();
            GoogleAuthenticatorKey key = gAuth.createCredentials();
            authModel.setSecretKey(key.getKey());

            OTPAuthType otpAuthType = new OTPAuthType();
            otpAuthType.setSecretKey(authModel.getSecretKey());
            // The otpauth URL carries the issuer label, the user id as account name and the
            // secret. It is returned as text for the client to render as a QR code.
            String QRCode = GoogleAuthenticatorQRGenerator.getOtpAuthTotpURL("MagicINFO", authModel.getUserId(), key);
            otpAuthType.setQrCode(QRCode);

            authModel.setOtpAuthType(otpAuthType);
            // The model is cached so active can read the pending secret; nothing is saved to the
            // user until active succeeds.
            CacheFactory.getCache().set("INIT_TOTP" + authModel.getUserId(), authModel);
            return authModel;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_INVALID);
        }
    }

    @Override
    public AuthModel active(AuthModel authModel) {
        AuthModel initAuthModel;
        try {
            initAuthModel = (AuthModel) CacheFactory.getCache().get("INIT_TOTP" + authModel.getUserId());
            GoogleAuthenticator gAuth = getInstance();

            // authorize compares the code with the one the secret yields for the current time
            // window.
            if (!gAuth.authorize(initAuthModel.getSecretKey(), authModel.getOtp())) {
                Map<String, Object> details = new HashMap<>();
                UserContractManager userContractManager = UserContractManagerImpl.getInstance();
                // A wrong code advances the pending model's fail counter. isBlockLogin weighs that
                // count and the last login date against the "OTP_APP_WARNING" rule to choose
                // between a warning and a plain rejection.
                if (userContractManager.isBlockLogin(initAuthModel.addLoginFailCount(), initAuthModel.getLastLoginDate(), "OTP_APP_WARNING")) {
                    Date current = new Date();
                    // "Z" formats the zone offset as text such as "+0900", which is sent alongside
                    // epoch milliseconds.
                    details.put("timeZone", new SimpleDateFormat("Z").format(current));//For time calc
                    details.put("timestamp", current.getTime());//For time calc
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_WARNING, details);
                } else {
                    // The details give the pending model's fail count as text, plus the maximum
                    // retry count.
                    details.put("failCount", initAuthModel.getLoginFailCount() + "");
                    details.put("retryCount", userContractManager.getMaxRetryCount());
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_INVALID, details);
                }
            } else {
                UserInfo userInfo = UserInfoImpl.getInstance();
                // Only now does the pending secret become the user's key. Clearing the entry stops
                // AuthStateContext from choosing ActiveAuthState for this user's TOTP codes.
                userInfo.setUserSecretKey(authModel.getUserId(), initAuthModel.getSecretKey());
                CacheFactory.getCache().delete("INIT_TOTP" + authModel.getUserId());
            }
        } catch (RestServiceException e) {
            logger.error(e.getMessage());
            throw e;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_INVALID);
        }
        return null;

    }

    @Override
    public boolean valid(AuthModel authModel) {
        GoogleAuthenticator gAuth = getInstance();
        UserInfo userInfo = UserInfoImpl.getInstance();
        UserContractManager userContractManager = UserContractManagerImpl.getInstance();
        Map userFailInfoMap = null;
        try {
            // A user already locked under "OTP_APP" gets UNAUTHORIZED_TOTP_LOCK before the code is
            // checked, so even a right code fails.
            userFailInfoMap = userContractManager.getUserFailInfo(authModel.getUserId(), "OTP_APP");
            if (!userContractManager.checkUserFail(authModel.getUserId(), "OTP_APP", userFailInfoMap)) {
                Map<String, Object> details = new HashMap<>();
                details.put("retryCount", userContractManager.getMaxRetryCount());
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_LOCK, details);
            }
            User user = userInfo.getUserInfo(authModel.getUserId());
            // The user's stored secret is written into the model passed in, so the caller's model
            // holds it afterwards.
            authModel.setSecretKey(user.getSecret_key());
        } catch (RestServiceException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_INVALID);
        }
        // Success returns true without touching the fail count.
        if (gAuth.authorize(authModel.getSecretKey(), authModel.getOtp())) {
            return true;
        } else {
            try {
                // The failure is counted and the record re-read, so the wrong code that reaches
                // the limit already gets UNAUTHORIZED_TOTP_LOCK.
                userContractManager.addUserFailCount(authModel.getUserId(), "OTP_APP");
                userFailInfoMap = userContractManager.getUserFailInfo(authModel.getUserId(), "OTP_APP");
                if (!userContractManager.checkUserFail(authModel.getUserId(), "OTP_APP", userFailInfoMap)) {
                    Map<String, Object> details = new HashMap<>();
                    details.put("retryCount", userContractManager.getMaxRetryCount());
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_LOCK, details);
                } else {
                    Map<String, Object> details = new HashMap<>();
                    // With login_count 3 and a maximum of 5, the details carry failCount "3" and
                    // retryCount 5; without that key the details are empty. A login_count that is
                    // not a Long ends in the generic catch as UNAUTHORIZED_TOTP_INVALID.
                    if (userFailInfoMap.containsKey("login_count")) {
                        long count = (Long) userFailInfoMap.get("login_count");
                        details.put("failCount", count + "");
                        details.put("retryCount", userContractManager.getMaxRetryCount());
                    }
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_INVALID, details);
                }
            } catch (RestServiceException e) {
                throw e;
            } catch (Exception e) {
                logger.error(e.getMessage());
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOTP_INVALID);
            }
        }
    }

}
