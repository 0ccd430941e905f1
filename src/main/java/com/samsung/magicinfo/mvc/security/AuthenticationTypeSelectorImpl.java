package com.samsung.magicinfo.mvc.security;

import com.samsung.magicinfo.openapi.auth.TokenRegistry;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;

/**
 * Simply selects authentication type between basic and token based. If
 * the credentials are a known token, token based authentication is used.
 * Otherwise, basic authentication is performed.
 * 
 */
@Service
public class AuthenticationTypeSelectorImpl implements AuthenticationTypeSelector {

    /**
     * Decides whether the supplied credentials are an issued token.
     */
    private final TokenRegistry tokenRegistry;

    @Autowired
    public AuthenticationTypeSelectorImpl(TokenRegistry tokenRegistry) {
        this.tokenRegistry = tokenRegistry;
    }

    @Override
    public Authentication selectAuthentication(String username, String credentials) {
        // Credentials the registry recognises as a token are used as a token and the username is
        // ignored. Everything else is username/password.
        if (isTokenBased(credentials)) {
            return new OpenAPIAuthenticationToken(credentials);
        }

        return new UsernamePasswordAuthenticationToken(username, credentials);
    }

    private boolean isTokenBased(String credentials) {
        return tokenRegistry.isToken(credentials);
    }
}
