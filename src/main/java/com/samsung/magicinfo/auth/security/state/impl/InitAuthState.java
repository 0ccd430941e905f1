/*
 * Starts an enrollment and returns what the client needs to set it up. With no code it begins TOTP
 * enrollment. With a TOTP code it first checks that code against the user's stored secret, then
 * begins registering a stored device through HOTP. Either way the strategy caches a pending model,
 * which ActiveAuthState later confirms.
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

public class InitAuthState implements AuthState {
    @Override
    public OTPAuthType auth(AuthResource authResource) {
        AuthModel authModel = new AuthModel();
        authModel.setUserId(authResource.getUsername());
        AuthStrategyContext authContext = null;
        if (authResource.getTotp() == null && authResource.getHotp() == null) {
            authContext = new AuthStrategyContext(new TotpAuthStrategy());
            authModel = authContext.init(authModel);
        } else {
            // An HOTP code alone cannot start device registration; a TOTP code is required to
            // prove the user first.
            if (authResource.getTotp() == null) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REQUIRED_OTP_VALUE);
            }
            // A separate model is used because the TOTP check writes the user's stored secret into
            // whatever model it receives.
            AuthModel totpAuthModel = new AuthModel();
            totpAuthModel.setUserId(authResource.getUsername());
            totpAuthModel.setOtp(authResource.getTotp());
            AuthStrategyContext totpContext = new AuthStrategyContext(new TotpAuthStrategy());
            if (!totpContext.valid(totpAuthModel)) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
            }
            authModel.setUserAuthDevice(authResource.getUserAuthDevice());
            authContext = new AuthStrategyContext(new HotpAuthStrategy());
            authModel = authContext.init(authModel);
        }
        return authModel.getOtpAuthType();
    }
}
