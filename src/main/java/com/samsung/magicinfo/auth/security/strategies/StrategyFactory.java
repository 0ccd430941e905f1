/*
 * Maps an exact, case-sensitive name, "TOTP" or "HOTP", to a new strategy instance. Any other
 * value, including null or "totp", yields null.
 */
package com.samsung.magicinfo.auth.security.strategies;

import com.samsung.magicinfo.auth.security.strategies.impl.HotpAuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.impl.TotpAuthStrategy;

public class StrategyFactory {

    public static AuthStrategy getInstance(String type) {
        if ("TOTP".equals(type)) {
            return new TotpAuthStrategy();
        } else if ("HOTP".equals(type)) {
            return new HotpAuthStrategy();
        }
        return null;
    }

}
