/*
 * A state whose auth performs no check and always returns null, whatever the resource holds.
 */
package com.samsung.magicinfo.auth.security.state.impl;

import com.samsung.magicinfo.auth.security.AuthResource;
import com.samsung.magicinfo.auth.security.otp.OTPAuthType;
import com.samsung.magicinfo.auth.security.state.AuthState;

public class BlockAuthState implements AuthState {
    @Override
    public OTPAuthType auth(AuthResource authResource) {
        return null;
    }
}
