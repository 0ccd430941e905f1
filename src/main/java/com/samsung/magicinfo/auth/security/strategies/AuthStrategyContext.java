/*
 * Holds one AuthStrategy fixed at construction and forwards init, active and valid to it
 * unchanged. A state switches between TOTP and HOTP just by choosing the constructor argument.
 */
package com.samsung.magicinfo.auth.security.strategies;

import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;

public class AuthStrategyContext {

    private AuthStrategy strategy;

    public AuthStrategyContext(AuthStrategy strategy) {
        this.strategy = strategy;
    }

    public AuthModel init(AuthModel authModel) {
        return strategy.init(authModel);
    }

    public AuthModel active(AuthModel authModel) {
        return strategy.active(authModel);
    }

    public boolean valid(AuthModel authModel) {
        return strategy.valid(authModel);
    }
}
