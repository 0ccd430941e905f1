package com.samsung.magicinfo.auth.security.strategies;

import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;

/**
 * The init, active and valid operations for one OTP kind. Implementations throw
 * RestServiceException when they fail.
 */
public interface AuthStrategy {
    /**
     * Init Authorization
     *
     * @param authModel
     */
    AuthModel init(AuthModel authModel);

    /**
     * Active Authorization
     *
     * @param authModel
     */
    AuthModel active(AuthModel authModel);

    /**
     * Valid Authorization
     * @param authModel
     */
    boolean valid(AuthModel authModel);

}
