/*
 * Authenticates OpenAPIAuthenticationToken requests against the TokenRegistry. The token string is
 * taken from the credentials. When the registry reports the token valid and holds
 * AuthenticationInfo for it, the stored UserContainer becomes the principal of a new
 * UsernamePasswordAuthenticationToken that carries that user's authorities and the original
 * details. Otherwise null is returned, which Spring Security's ProviderManager treats as this
 * provider not deciding.
 */
package com.samsung.magicinfo.mvc.security;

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

@Service("tokenAuthenticationProvider")
public class TokenAuthenticationProvider implements AuthenticationProvider {
  private final TokenRegistry tokenRegistry;

  @Autowired
  public TokenAuthenticationProvider(TokenRegistry tokenRegistry) {
    this.tokenRegistry = tokenRegistry;
  }

  @Override
  public Authentication authenticate(Authentication authentication) throws AuthenticationException {
    // Throws IllegalArgumentException for any other Authentication type.
    Assert.isInstanceOf(OpenAPIAuthenticationToken.class, authentication, "Only OpenAPIAuthenticationToken is supported");

    OpenAPIAuthenticationToken authToken = (OpenAPIAuthenticationToken) authentication;

    String token = authToken.getCredentials().toString();

    if (tokenRegistry.isValidToken(token)) {
      AuthenticationInfo authenticationInfo = tokenRegistry.getAuthenticationInfo(token);
      // A token reported valid but without stored info gets the same null result as an invalid
      // one.
      if (authenticationInfo == null) {
        return null;
      } else {
        UserContainer userContainer = (UserContainer) authenticationInfo.getUserInfo().getUserObject();
        // The original credentials are kept, and the authorities come from the stored user.
        UsernamePasswordAuthenticationToken result = new UsernamePasswordAuthenticationToken(userContainer, authentication.getCredentials(), userContainer.getAuthorities());
        result.setDetails(authentication.getDetails());

        return result;
      }
    }

    return null;
  }

  @Override
  public boolean supports(Class<?> authentication) {
    // Subclasses of OpenAPIAuthenticationToken are also accepted.
    return OpenAPIAuthenticationToken.class.isAssignableFrom(authentication);
  }
}
