/*
 * Offers static helpers to encrypt and decrypt configuration values. The deprecated pair goes
 * through EncryptionManager and wraps results as ENC(...), while the current pair builds an
 * AES256Cipher from a key the caller supplies. getRandomKey produces letter-and-digit keys of a
 * chosen length from SecureRandom.
 */
package com.samsung.magicinfo.framework.setup.manager;

import com.samsung.common.utils.AES256Cipher;
import com.samsung.magicinfo.framework.common.manager.EncryptionManager;
import com.samsung.magicinfo.framework.common.manager.EncryptionManagerImpl;

import java.security.SecureRandom;

import org.apache.commons.lang3.RandomStringUtils;

public class ConfigEncryptionManagement {
	@Deprecated
	public static final String ENCRYPTION_HEADER = "ENC(";
	@Deprecated
	public static final String ENCRYPTION_FOOTER = ")";

	/**
	 * Four property names kept as a shared constant; nothing in this class reads them.
	 */
	public static final String[] ENCRYPTION_PROPERTY_KEYS = {
		"wsrm.username",
		"wsrm.password",
		"org.quartz.dataSource.databaseDS.user",
		"org.quartz.dataSource.databaseDS.password",
	};
	
	@Deprecated
    public static String getEncryption(String password) {
		EncryptionManager encMgr = EncryptionManagerImpl.getInstance();
		
    	String enc = encMgr.getEncryptionPassword("", password);

    	// A null from the encryption manager stays null instead of becoming an empty ENC()
    	// wrapper.
    	return enc == null ? null : ENCRYPTION_HEADER + enc + ENCRYPTION_FOOTER;  
    }
    
	@Deprecated
    public static String getDecryption(String encryptedText) {
		EncryptionManager encMgr = EncryptionManagerImpl.getInstance();

    	// Strips the wrapper by length without checking it, so the input must already be wrapped:
    	// "ENC(abc)" yields "abc".
    	String dec = encryptedText.substring(ENCRYPTION_HEADER.length(), encryptedText.length() - ENCRYPTION_FOOTER.length());
    	return encMgr.getDecryptionPassword("", dec);
    }
    
	public static String getEncryption(String plainText, String key) throws Exception
	{
		AES256Cipher cipher = null;
		String encPass = null;
		
		cipher = new AES256Cipher(key);
		encPass = cipher.aesEncode(plainText);
		
		return encPass;
	}
	
	public static String getDecryption(String encryptedText, String key) throws Exception
	{
		AES256Cipher cipher = null;
		
		cipher = new AES256Cipher(key);
		String decPass = cipher.aesDecode(encryptedText);
		
		return decPass;
	}
	
	public static String getRandomKey(int length)
	{
		return RandomStringUtils.random(length, 0, 0, true, true, null, new SecureRandom());
	}
}
