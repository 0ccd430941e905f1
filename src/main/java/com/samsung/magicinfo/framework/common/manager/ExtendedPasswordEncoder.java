/*
 * Adds to Spring's PasswordEncoder a check of whether a given password is already encrypted.
 */
package com.samsung.magicinfo.framework.common.manager;

import org.springframework.security.crypto.password.PasswordEncoder;

public interface ExtendedPasswordEncoder extends PasswordEncoder {

	boolean isEncrypted(CharSequence rawPassword);
}
