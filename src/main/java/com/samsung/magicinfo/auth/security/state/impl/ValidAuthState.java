/*
 * Authenticates a user who has finished enrollment. The TOTP code is checked if present; otherwise
 * the HOTP code is checked against the user's stored devices. A request with neither code is
 * rejected. Success returns null, and failure is signalled only by RestServiceException, with the
 * strategies adding their own lock and fail-count errors.
 */
package com.samsung.magicinfo.auth.security.state.impl;

import com.samsung.magicinfo.auth.security.AuthResource;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.state.AuthState;
import com.samsung.magicinfo.auth.security.strategies.AuthStrategyContext;
import com.samsung.magicinfo.auth.security.strategies.impl.HotpAuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.impl.TotpAuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

public class ValidAuthState implements AuthState {
    @Override
    public OTPAuthType auth(AuthResource authResource) {
        AuthModel authModel = new AuthModel();
        authModel.setUserId(authResource.getUsername());
        authModel.setUserAuthDevice(authResource.getUserAuthDevice());
        AuthStrategyContext authContext = null;
        // When both codes are sent, only the TOTP code is checked and the HOTP code is ignored.
        if (authResource.getTotp() != null) {
            authModel.setOtp(authResource.getTotp());
            authContext = new AuthStrategyContext(new TotpAuthStrategy());
        } else if (authResource.getHotp() != null) {
            authModel.setOtp(authResource.getHotp());
            authContext = new AuthStrategyContext(new HotpAuthStrategy());
        } else {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REQUIRED_OTP_VALUE);
        }
        if (!authContext.valid(authModel)) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
        }
        // Null here means success; callers tell the outcomes apart by whether an exception was
        // thrown.
        return null;
    }

}
