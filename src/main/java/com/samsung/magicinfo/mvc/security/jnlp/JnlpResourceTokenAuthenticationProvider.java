/*
 * Checks a JNLP resource token against the injected TokenRegistry and, when the registry accepts
 * it and holds authentication info for it, turns it into an authenticated Spring Security token
 * whose principal is the stored UserContainer. Validity is tested first and the stored info
 * fetched second; if either step fails, null is returned instead of an exception.
 */
package com.samsung.magicinfo.mvc.security.jnlp;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.auth.AuthenticationInfo;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service("jnlpResourceTokenAuthenticationProvider")
public class JnlpResourceTokenAuthenticationProvider implements AuthenticationProvider {
	private final TokenRegistry tokenRegistry;
	
	@Autowired
	public JnlpResourceTokenAuthenticationProvider(TokenRegistry tokenRegistry) {
		this.tokenRegistry = tokenRegistry;
	}
	
	/**
	 * Apply authentication based on the JNLP resource token. "Authentication" instance is internally created during filter processing.
	 * Authentication instance must hold the token as its credentials.
	 */
	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        // Because supports() accepts every class, any token type can reach this method, and the
        // assertion throws IllegalArgumentException for anything other than a
        // JnlpResourceAuthenticationToken.
        Assert.isInstanceOf(JnlpResourceAuthenticationToken.class, authentication, "Only JnlpResourceAuthenticationToken is supported");
        JnlpResourceAuthenticationToken authToken = (JnlpResourceAuthenticationToken) authentication;

        // The string form of the credentials is the key used for both registry lookups below.
        String token = authToken.getCredentials().toString();
        
        if (tokenRegistry.isValidToken(token)) {
            AuthenticationInfo authenticationInfo = tokenRegistry.getAuthenticationInfo(token);
            if(authenticationInfo == null) {
    			return null;
    		}
    		
    		// The three-argument constructor marks the result as authenticated, with the stored
    		// UserContainer as principal, its authorities as the granted ones and the original
    		// credentials kept.
    		UserContainer userContainer = (UserContainer) authenticationInfo.getUserInfo().getUserObject();
    		UsernamePasswordAuthenticationToken result = new UsernamePasswordAuthenticationToken(userContainer,
    				authentication.getCredentials(), userContainer.getAuthorities());
    		
    		// Copies the request details, if any, from the incoming token.
    		result.setDetails(authentication.getDetails());
    		
    		return result;
        }
		return null;
	}
	
	@Override
	public boolean supports(Class<?> authentication) {
		return true;
	}
}
