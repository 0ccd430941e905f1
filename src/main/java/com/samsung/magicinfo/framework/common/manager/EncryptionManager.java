/*
 * Declares password encryption and decryption keyed by a user ID.
 */
package com.samsung.magicinfo.framework.common.manager;

public interface EncryptionManager {
	public String getEncryptionPassword(String id, String password);
	public String getDecryptionPassword(String id, String encPassword);
}
