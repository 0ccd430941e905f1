/*
 * Encrypts text with AES-256 in CBC mode under a fresh random 16-byte IV per call, sending the IV
 * in front of the cipher text, all in Base64, so equal texts encrypt differently. The key is
 * derived from the key text by AES256Cipher.keyHash; note the argument orders differ: encrypt
 * takes the text first, decrypt the key first.
 */
package com.samsung.common.utils;

import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 with a random IV per message: Base64 of the IV followed by the cipher text.
 * The AES key is the SHA-256 of the key text.
 */
public class AesCbcCipher {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String encrypt(String plainText, String key) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES256Cipher.keyHash(key), "AES"), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
		// Layout is 16 IV bytes and then the cipher text; a 5-byte text pads to 16, giving 32
		// bytes and 44 Base64 characters.
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array());
	}

	public static String decrypt(String key, String encodedText) throws GeneralSecurityException {
		byte[] data = Base64.getDecoder().decode(encodedText);
		// Anything up to 16 bytes would hold no cipher text after the IV.
		if (data.length <= IV_LENGTH) {
			throw new GeneralSecurityException("Encrypted text too short");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES256Cipher.keyHash(key), "AES"),
				new IvParameterSpec(Arrays.copyOf(data, IV_LENGTH)));
		// Only the bytes after the IV are decrypted, using the IV read back from the front.
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
	}
}
