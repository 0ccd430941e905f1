package com.samsung.magicinfo.mvc.security;

import org.springframework.security.core.Authentication;

/**
 * Turns login credentials into the Authentication object handed to the authentication manager.
 */
public interface AuthenticationTypeSelector {
    
    /**
     * Selects the desired authentication type. Can be username/password based or token based.
     * 
     * @param username
     *            The given username
     * 
     * @param credentials
     *            The provided credentials
     * 
     * @return The selected type of Authentication
     */
    Authentication selectAuthentication(String username, String credentials);
}
