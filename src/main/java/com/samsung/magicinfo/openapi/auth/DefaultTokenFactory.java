/*
 * Builds a token by wrapping a random hex key from KeyGenerators.string() in "$" and "$t" and
 * Base64-encoding the bytes.
 */
package com.samsung.magicinfo.openapi.auth;

import org.springframework.security.crypto.codec.Base64;
import org.springframework.security.crypto.keygen.KeyGenerators;

/**
 * 토큰을 생성하는 클래스
 */
public class DefaultTokenFactory implements TokenFactory {

    @Override
    public String generateToken() {    
        String token = "$" + KeyGenerators.string().generateKey() + "$t";
        return new String(Base64.encode(token.getBytes()));
    }

}
