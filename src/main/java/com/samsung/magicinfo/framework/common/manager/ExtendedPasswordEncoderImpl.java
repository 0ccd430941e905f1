/*
 * A single shared encoder (private constructor, INSTANCE) that hashes with Spring's
 * BCryptPasswordEncoder and can tell an existing BCrypt hash from plain text.
 */
package com.samsung.magicinfo.framework.common.manager;

import java.util.regex.Pattern;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * The password encoder of user and FTP passwords: BCrypt.
 */
public class ExtendedPasswordEncoderImpl implements ExtendedPasswordEncoder {

	public static final ExtendedPasswordEncoderImpl INSTANCE = new ExtendedPasswordEncoderImpl();

	private static final Pattern BCRYPT_PATTERN = Pattern.compile("\\A\\$2(a|y|b)?\\$\\d\\d\\$[./0-9A-Za-z]{53}");

	private final BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();

	private ExtendedPasswordEncoderImpl() {
	}

	@Override
	public String encode(CharSequence rawPassword) {
		return encoder.encode(rawPassword);
	}

	@Override
	public boolean matches(CharSequence rawPassword, String encodedPassword) {
		// A null on either side gives false before the encoder is reached.
		return rawPassword != null && encodedPassword != null && encoder.matches(rawPassword, encodedPassword);
	}

	/** True when the value is already a BCrypt hash. */
	@Override
	public boolean isEncrypted(CharSequence password) {
		// The whole value must fit: "$2", an optional a, y or b, "$", two digits, "$", then 53
		// characters from . / digits and letters. So "$2a$10$" followed by 53 such characters
		// passes.
		return password != null && BCRYPT_PATTERN.matcher(password).matches();
	}
}
