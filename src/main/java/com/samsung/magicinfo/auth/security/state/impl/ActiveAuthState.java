/*
 * Completes a pending enrollment. The submitted code goes with the user id to the matching
 * strategy's active, with TOTP preferred when both codes are present. On success the strategy
 * persists the pending secret or device; on a wrong code it throws. auth returns null, so the
 * caller gets no OTP auth type back.
 */
package com.samsung.magicinfo.auth.security.state.impl;

import com.samsung.magicinfo.auth.security.AuthResource;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.state.AuthState;
import com.samsung.magicinfo.auth.security.strategies.AuthStrategyContext;
import com.samsung.magicinfo.auth.security.strategies.impl.HotpAuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.impl.TotpAuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;

public class ActiveAuthState implements AuthState {

    @Override
    public OTPAuthType auth(AuthResource authResource) {
        AuthModel authModel = new AuthModel();
        authModel.setUserId(authResource.getUsername());
        AuthStrategyContext authContext = null;
        if (authResource.getTotp() != null) {
            authModel.setOtp(authResource.getTotp());
            authContext = new AuthStrategyContext(new TotpAuthStrategy());
        } else if (authResource.getHotp() != null) {
            authModel.setOtp(authResource.getHotp());
            authContext = new AuthStrategyContext(new HotpAuthStrategy());
        }
        authModel = authContext.active(authModel);

        return null;
    }

}
