/*
 * Stand-in for the maker's decoder of encrypted (.aisr) media, a library that no registry serves.
 * It decodes nothing: the keys and the format belong to that library. Every input is one it cannot
 * read, so decrypt fails as the library does on such input, and an encrypted upload is refused.
 */
package com.samsung.scas.core;

public class LynkAisrDecrypt {

	private int mode = -1;

	/** Mode 0 is a whole image, mode 1 the moov box of an MP4. */
	public void init(int mode) {
		if (mode != 0 && mode != 1) {
			throw new IllegalArgumentException("Unknown decrypt mode: " + mode);
		}
		this.mode = mode;
	}

	public byte[] decrypt(byte[] data) {
		if (mode < 0) {
			throw new IllegalStateException("Decrypt is not initialized.");
		}
		throw new IllegalArgumentException("Cannot decrypt data of " + (data == null ? 0 : data.length) + " bytes: not a readable encrypted stream.");
	}
}
