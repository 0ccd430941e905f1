/*
 * Picks which OTP authentication step applies to a request and runs it. getState(AuthResource)
 * looks at the submitted codes, the user's stored secret and any pending enrollment entries in the
 * shared cache, then stores the chosen AuthState. auth then delegates to that state. getState or
 * setState must run before auth, since the state field starts unset.
 */
package com.samsung.magicinfo.auth.security.state;

import com.samsung.common.cache.CacheFactory;
import com.samsung.magicinfo.auth.security.AuthResource;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.state.impl.ActiveAuthState;
import com.samsung.magicinfo.auth.security.state.impl.InitAuthState;
import com.samsung.magicinfo.auth.security.state.impl.ValidAuthState;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;

public class AuthStateContext {
    private AuthState state = null;

    /**
     * OTP Auth State setter
     *
     * @param state
     */
    public void setState(AuthState state) {
        this.state = state;
    }

    /**
     * get State
     */
    public AuthState getState() {
        return state;
    }


    public AuthState getState(AuthResource authResource) throws Exception {
        UserInfo userInfo = UserInfoImpl.getInstance();
        //init
        if (authResource.getTotp() == null && authResource.getHotp() == null && userInfo.getUserInfo(authResource.getUsername()).getSecret_key() == null) {
            state = new InitAuthState();
        } else if (authResource.getTotp() != null && authResource.getUserAuthDevice() != null) {  //set stored device
            state = new InitAuthState();
        } else {
            //active status
            if (CacheFactory.getCache().get("INIT_TOTP" + authResource.getUsername()) != null && authResource.getTotp() != null) {

                state = new ActiveAuthState();
            } else if (CacheFactory.getCache().get("INIT_HOTP" + authResource.getUsername()) != null && authResource.getHotp() != null) {

                state = new ActiveAuthState();
            } else {
                state = new ValidAuthState();
            }
        }
        return state;
    }

    public OTPAuthType auth(AuthResource authResource) {
        return state.auth(authResource);
    }
}
