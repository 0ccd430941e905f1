/*
 * Declares the operations callers use on personal data: connecting, salted hashing, encrypting
 * with a key source, decrypting and detecting encrypted values.
 */
package com.samsung.magicinfo.restapi.user.dkms;

public interface PIIDataManager {

	public void connect();
	
	public String hash(String pii, String salt);
	
	public String encryptData(String pii, String dynamicKeySource);
	
	public String decryptData(String encryptedPii);
	
	public boolean checkIsEncrypted(String encryptedPii);
}
