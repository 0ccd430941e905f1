package com.samsung.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 of strings with a key given as text (its SHA-256 is the AES key, and its
 * first 16 bytes the IV), as Base64. Decoding text that was not encoded with the same key throws.
 */
public class AES256Cipher {
	/**
	 * A new Cipher is made per call because a Cipher object holds state while it works; only the
	 * key and IV specs are shared.
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private final SecretKeySpec keySpec;
	private final IvParameterSpec ivSpec;

	public AES256Cipher(String key) {
		byte[] hash = keyHash(key);
		this.keySpec = new SecretKeySpec(hash, "AES");
		// AES takes a 16-byte IV, so only the first 16 of the 32 hash bytes are used. The key uses
		// all 32.
		this.ivSpec = new IvParameterSpec(Arrays.copyOf(hash, 16));
	}

	public String aesEncode(String plainText) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
	}

	public String aesDecode(String encodedText) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		// Text that is not Base64 throws IllegalArgumentException from the decoder, not
		// GeneralSecurityException.
		return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText)), StandardCharsets.UTF_8);
	}

	/**
	 * Package-private so that AesCbcCipher derives the same 32-byte key from the same text. Every
	 * Java platform must provide SHA-256, so the catch is not expected to run.
	 */
	static byte[] keyHash(String key) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
