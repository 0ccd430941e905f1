/*
 * Issues and checks HMAC-based one-time codes for stored devices. init makes a random key, pairs
 * it with a device id and caches the model under "INIT_HOTP" plus the user id. active must follow
 * for the same user: it reads that entry, checks the code, writes a device record with an expiry
 * and then clears the entry. valid checks a code against each stored device of the user, gated by
 * the server's STORED_DEVICE MFA setting and a failure counter. Every failure surfaces as
 * UNAUTHORIZED_HOTP_INVALID.
 */
package com.samsung.magicinfo.auth.security.strategies.impl;

import com.eatthepath.otp.HmacOneTimePasswordGenerator;
import com.samsung.common.cache.CacheFactory;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.auth.security.strategies.AuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.Strategy;
import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.sql.Timestamp;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.Logger;

@Strategy(type = AuthStrategy.class)
public class HotpAuthStrategy implements AuthStrategy {

    /**
     * Bit length handed to KeyGenerator: 64 bits give an 8-byte key, which Base64 turns into 12
     * characters of text.
     */
    public static final int KEYSIZE = 64;     //key size
    /**
     * Days a stored device stays valid when the server has no STORED_DEVICE MFA entry to supply a
     * period.
     */
    public static final int DEFAULT_EXPIRED_DAY = 30;    //default expired day
    public static final String DEFAULT_AUTH_DEVICE_NAME = "";    //default stored device name

    static Logger logger = LoggingManagerV2.getLogger(com.samsung.magicinfo.auth.security.strategies.impl.HotpAuthStrategy.class);

    @Override
    public AuthModel init(AuthModel authModel) {
        try {
            HmacOneTimePasswordGenerator hotp = new HmacOneTimePasswordGenerator();
            // The key generator is built from the generator's own HMAC algorithm name, so the key
            // suits that algorithm.
            final KeyGenerator keyGenerator = KeyGenerator.getInstance(hotp.getAlgorithm());
            keyGenerator.init(KEYSIZE);
            final Key key = keyGenerator.generateKey();

            String secretKey = Base64.getEncoder().encodeToString(key.getEncoded());
            authModel.setSecretKey(secretKey);
            OTPAuthType otpAuthType = new OTPAuthType();
            otpAuthType.setDeviceKey(authModel.getSecretKey());
            UserInfo userInfo = UserInfoImpl.getInstance();
            // The device id goes to the client along with the key. active later passes it to the
            // generator as the counter for the expected code.
            otpAuthType.setDeviceId(userInfo.getAuthDeviceId());
            authModel.setOtpAuthType(otpAuthType);
            // The cached model also carries the UserAuthDevice that InitAuthState set, which
            // active later completes and stores.
            CacheFactory.getCache().set("INIT_HOTP" + authModel.getUserId(), authModel);
            return authModel;
        } catch (Exception e) {
            logger.info(e.getMessage());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
        }
    }

    @Override
    public AuthModel active(AuthModel authModel) {
        Key key;
        try {
            HmacOneTimePasswordGenerator hotp = new HmacOneTimePasswordGenerator();
            AuthModel initAuthModel = (AuthModel) CacheFactory.getCache().get("INIT_HOTP" + authModel.getUserId());
            // The key is built from the ASCII bytes of the stored Base64 text, the same way valid
            // builds it. A device accepted here therefore yields matching codes later.
            key = new SecretKeySpec((initAuthModel.getSecretKey()).getBytes(StandardCharsets.US_ASCII), "RAW");
            if (hotp.generateOneTimePassword(key, initAuthModel.getOtpAuthType().getDeviceId()) != authModel.getOtp()) {      //check from OTP
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
            } else {      //stored device active
                UserInfo userInfo = UserInfoImpl.getInstance();
                UserAuthDevice userAuthDevice = initAuthModel.getUserAuthDevice();

                userAuthDevice.setUser_id(authModel.getUserId());
                Timestamp currentTime = new Timestamp(System.currentTimeMillis());
                userAuthDevice.setCreate_date(currentTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentTime);
                int expiredDay = DEFAULT_EXPIRED_DAY;
                ServerSetupInfo serverSetupDao;
                serverSetupDao = ServerSetupInfoImpl.getInstance();
                // Only the first STORED_DEVICE entry's period is used. With a period of 14, a
                // device created at time T expires at T plus 14 days; with no entries it expires
                // at T plus 30.
                List<MFA> mfaList = serverSetupDao.getServerMfaInfo("STORED_DEVICE");
                if (mfaList != null && mfaList.size() > 0) {
                    expiredDay = mfaList.get(0).getPeriod();
                }
                cal.add(Calendar.DAY_OF_MONTH, expiredDay);
                userAuthDevice.setExpired_date(new Timestamp(cal.getTimeInMillis()));
                userAuthDevice.setSecret_key(initAuthModel.getSecretKey());
                userAuthDevice.setAuth_device_id(initAuthModel.getOtpAuthType().getDeviceId());
                userAuthDevice.setAuth_device_name(DEFAULT_AUTH_DEVICE_NAME);
                userAuthDevice.setAuth_enable(true);

                userInfo.addAuthDeviceInfo(userAuthDevice);
                // The pending entry is removed only after the record is written, so a failed write
                // leaves the enrollment pending.
                CacheFactory.getCache().delete("INIT_HOTP" + authModel.getUserId());
            }
        } catch (Exception e) {
            logger.info(e.getMessage());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
        }

        return null;
    }

    @Override
    public boolean valid(AuthModel authModel) {
        ServerSetupInfo serverSetupInfo;
        Key key;
        try {
            serverSetupInfo = ServerSetupInfoImpl.getInstance();
            List<MFA> mfaList = serverSetupInfo.getServerMfaInfo("STORED_DEVICE");
            // Missing, empty or disabled STORED_DEVICE settings reject the code before any key is
            // checked.
            if (mfaList == null) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
            } else if (mfaList.size() == 0) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);

            } else if (!mfaList.get(0).getAuth_enable()) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
            }

            HmacOneTimePasswordGenerator hotp = new HmacOneTimePasswordGenerator();
            UserInfo userInfo = UserInfoImpl.getInstance();
            UserContractManager userContractManager = UserContractManagerImpl.getInstance();
            // While the stored-device failures block the user, even a right code is refused.
            if (!userContractManager.checkUserFail(authModel.getUserId(), "STORED_DEVICE")) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
            }
            List<UserAuthDevice> userAuthDeviceList = userInfo.getUserAuthDevice(authModel.getUserId());

            // Devices are tried in list order. The first one whose code matches and whose expiry
            // is still in the future is recorded through updateUserDeviceByUserId and accepted. A
            // matching but expired device is skipped.
            for (UserAuthDevice userAuthDevice : userAuthDeviceList) {
                key = new SecretKeySpec((userAuthDevice.getSecret_key()).getBytes(StandardCharsets.US_ASCII), "RAW");
                if (hotp.generateOneTimePassword(key, userAuthDevice.getAuth_device_id()) == authModel.getOtp()) {
                    if (userAuthDevice.getExpired_date().after(new Timestamp(System.currentTimeMillis()))) {
                        userInfo.updateUserDeviceByUserId(authModel.getUserId(), userAuthDevice.getAuth_device_id());
                        return true;
                    }
                }
            }
            // No valid device matched: the failure counts toward the stored-device block.
            userContractManager.addUserFailCount(authModel.getUserId(), "STORED_DEVICE");
        } catch (Exception e) {
            // The gate's exceptions land here too and are rethrown with the same code, logged at
            // error level.
            logger.error(e.getMessage());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
        }
        // valid either returns true or throws. A non-matching code ends here after its failure is
        // counted.
        throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_HOTP_INVALID);
    }
}
