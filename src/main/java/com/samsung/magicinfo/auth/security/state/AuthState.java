package com.samsung.magicinfo.auth.security.state;

import com.samsung.magicinfo.auth.security.AuthResource;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;

/**
 * One step of the OTP login flow, picked per request by AuthStateContext.
 */
public interface AuthState {
    /**
     * OTP Authorization
     *
     * @param authResource
     * @return OTP auth type, or null
     */
    OTPAuthType auth(AuthResource authResource);

}
