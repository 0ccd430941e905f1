/*
 * An authentication failure whose QueryStringAppendable query string holds only the bare
 * retryCount key.
 */
package com.samsung.magicinfo.mvc.security.exception;

import org.springframework.security.core.AuthenticationException;
import org.springframework.web.util.UriComponentsBuilder;

public class LoginFailRetryCount extends AuthenticationException implements QueryStringAppendable {

    public LoginFailRetryCount(String msg) {
        super(msg);
    }

    public static final long serialVersionUID = -724503105328392717L;

    private static final String RETRY_COUNT = "retryCount";

    @Override
    public String resolveQueryString() {
        UriComponentsBuilder ucb = UriComponentsBuilder.newInstance();
        // queryParam gets the name with no values, so the string is "?retryCount", with no equals
        // sign and no value.
        return ucb.queryParam(RETRY_COUNT).build().toUriString();
    }
}
