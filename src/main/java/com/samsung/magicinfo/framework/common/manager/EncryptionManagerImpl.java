/*
 * Encrypts and decrypts passwords with AES256Cipher, keyed by the encrypt.manager.key setting,
 * which the constructor loads into keyStr through getSecretKey. The plaintext is the ID followed
 * by the password, and decryption removes the ID's length from the front.
 */
package com.samsung.magicinfo.framework.common.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AES256Cipher;
import com.samsung.common.utils.StrUtils;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.Init;

public class EncryptionManagerImpl implements EncryptionManager {
	Logger logger = LoggingManagerV2.getLogger(EncryptionManagerImpl.class);
	private String keyStr = null;
	private SecretKey secretkey = null;

	static {
		Init.init();
	}
	
	private static volatile EncryptionManager instance = null;
	private EncryptionManagerImpl(){
		secretkey = getSecretKey();
	}
		
	/**
	 * Reads the key string from configuration only while keyStr is null, and logs any failure. It
	 * returns the secretkey field as it stands; the cipher methods use keyStr, not this result.
	 */
	public SecretKey getSecretKey(){
		try{
			if(null != secretkey){
				return secretkey;
			}
			if(keyStr == null){
				String tempKey = StrUtils.nvl(CommonConfig.get("encrypt.manager.key").trim());
				keyStr = tempKey;
			}
		}catch(Exception e){
			logger.error(e);
		}	
		return secretkey;
	}
	
	public static EncryptionManager getInstance(){
		if(instance == null){
			synchronized(EncryptionManagerImpl.class){
				if(instance == null){
					instance = new EncryptionManagerImpl();
				}
			}
		}
		return instance;
	}
	
	@Override
	public String getDecryptionPassword(String id, String encPassword) {

		AES256Cipher cipher = null;
		String decPass = null;
		try{
			cipher = new AES256Cipher(keyStr);
			decPass = cipher.aesDecode(encPassword);
			// With a null ID the whole decoded text is returned; any exception from the cipher is
			// swallowed and yields null.
			if (decPass != null && id != null) {
				decPass = decPass.substring(id.length());
			}
		}catch(Exception e){
		}
		
		return decPass;
	}

	@Override
	public String getEncryptionPassword(String id, String password) {
		AES256Cipher cipher = null;
		String plainString = id + password;
		String encPass = null;
		try{
			cipher = new AES256Cipher(keyStr);
			encPass = cipher.aesEncode(plainString);
		}catch(Exception e){
		}
		
		return encPass;
	}

}
