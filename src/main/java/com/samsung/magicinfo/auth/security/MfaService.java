/*
 * Decides whether a password sign-in may finish without further OTP steps. When the server's
 * MFA_ENABLE setting is off, it returns false and checks nothing. Otherwise it copies the
 * request's username and OTP values into an AuthResource and runs it through the AuthStateContext
 * state objects. It reports each unmet requirement by throwing RestServiceException with a code
 * from OTP_EXCEPTION_LIST. The login controller rethrows those codes to the client instead of
 * counting a failed sign-in.
 */
package com.samsung.magicinfo.auth.security;

import com.samsung.magicinfo.auth.model.AuthenticationResource;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.auth.security.state.AuthState;
import com.samsung.magicinfo.auth.security.state.AuthStateContext;
import com.samsung.magicinfo.auth.security.state.impl.ValidAuthState;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

@Component("MfaService")
public class MfaService {
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * The login controller matches a RestServiceException's error code against these strings to
     * decide whether to rethrow it.
     */
    public static final List<String> OTP_EXCEPTION_LIST = Arrays.asList( RestExceptionCode.UNAUTHORIZED_REQUIRED_OTP_VALUE.getCode()
                                                                        , RestExceptionCode.UNAUTHORIZED_REQUIRED_OTP_SETTING.getCode()
                                                                        , RestExceptionCode.UNAUTHORIZED_HOTP_INVALID.getCode()
                                                                        , RestExceptionCode.UNAUTHORIZED_TOTP_INVALID.getCode()
                                                                        , RestExceptionCode.UNAUTHORIZED_TOTP_WARNING.getCode()
                                                                        , RestExceptionCode.UNAUTHORIZED_TOTP_LOCK.getCode()
                                                                        , RestExceptionCode.WRONG_FORMAT_OTP_VALUE.getCode()
    );

    public boolean isValidMfa(AuthenticationResource resource) throws Exception {

        if(!isEnableMfa()) return false;

        try {
            AuthResource authResource = new AuthResource();
            authResource.setUsername(resource.getUsername());
            authResource.setHotp(resource.getHotp());
            authResource.setTotp(resource.getTotp());

            // A request reporting an auth device with auth_enable set must carry a TOTP value. The
            // value is first checked through ValidAuthState, then the device's browser and OS data
            // is copied onto the resource.
            if (resource.getUserAuthDevice() != null && resource.getUserAuthDevice().isAuth_enable()) {

                // A null or empty TOTP fails with UNAUTHORIZED_REQUIRED_OTP_VALUE before any state
                // check.
                if (resource.getTotp() == null || resource.getTotp().isEmpty()) {
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REQUIRED_OTP_VALUE);
                }

                AuthStateContext authStateContext = new AuthStateContext();
                authStateContext.setState(new ValidAuthState());

                authStateContext.auth(authResource);

                UserAuthDevice userAuthDevice = getUserAuthDevice(resource);
                authResource.setUserAuthDevice(userAuthDevice);
            }

            // A second context chooses the state from the resource itself. A non-null OTPAuthType
            // means setup is still needed and goes back to the client under "otpAuthInfo" in the
            // exception details.
            AuthStateContext authStateContext = new AuthStateContext();

            AuthState authState = authStateContext.getState(authResource);
            OTPAuthType otpAuthType = authState.auth(authResource);

            if (otpAuthType != null) {
                Map<String, Object> details = new HashMap<String, Object>();
                details.put("otpAuthInfo", otpAuthType);
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REQUIRED_OTP_SETTING, details);
            }

            return true;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Copies only browser name and version and OS name and version. It is called only inside the
     * branch that has already checked the request's device for null.
     */
    private UserAuthDevice getUserAuthDevice(AuthenticationResource resource) {
        UserAuthDevice userAuthDevice = new UserAuthDevice();
        userAuthDevice.setBrowser_name(resource.getUserAuthDevice().getBrowser_name());
        userAuthDevice.setBrowser_version(resource.getUserAuthDevice().getBrowser_version());
        userAuthDevice.setOs_name(resource.getUserAuthDevice().getOs_name());
        userAuthDevice.setOs_version(resource.getUserAuthDevice().getOs_version());

        return userAuthDevice;
    }

    /**
     * An absent MFA_ENABLE key means disabled. A present value is cast to Boolean, so a value of
     * any other type throws ClassCastException.
     */
    public boolean isEnableMfa() {
        ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
        Map infoMap = serverSetupDao.getServerCommonInfo();

        boolean mfaEnable = false;
        if (infoMap.get("MFA_ENABLE") != null) {
            mfaEnable = (Boolean) infoMap.get("MFA_ENABLE");
        }

        return mfaEnable;

    }

}
