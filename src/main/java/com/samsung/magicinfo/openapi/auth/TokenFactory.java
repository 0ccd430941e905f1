package com.samsung.magicinfo.openapi.auth;

/**
 * 토큰을 생성하는 클래스
 *
 */
public interface TokenFactory {

    /**
     * Implementations return a new token string on each call.
     */
    String generateToken();
}
