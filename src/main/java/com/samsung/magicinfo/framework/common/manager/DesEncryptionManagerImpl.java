/*
 * Encrypts and decrypts passwords with Triple DES, using a Base64 key read from the
 * encrypt.manager.key setting when the single instance is built. The plaintext is the user ID
 * followed by the password, and the ciphertext is passed around as Base64. Decryption strips the
 * ID's length back off the front.
 */
package com.samsung.magicinfo.framework.common.manager;

import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.StrUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.logging.log4j.Logger;
import org.apache.xml.security.Init;
import org.apache.xml.security.utils.Base64;

public class DesEncryptionManagerImpl implements EncryptionManager {
	Logger logger = LoggingManagerV2.getLogger(EncryptionManagerImpl.class);
	private String keyStr = null;
	private SecretKey secretkey = null;

	static {
		Init.init();
	}
	
	private static volatile EncryptionManager instance = null;
	private DesEncryptionManagerImpl(){
		try{
			if(keyStr == null){
				String tempKey = StrUtils.nvl(CommonConfig.get("encrypt.manager.key").trim());
				keyStr = tempKey;
			}
			// Key setup failures, such as a key shorter than the 24 bytes DESedeKeySpec needs, are
			// logged and leave secretkey null. This makes every later encrypt and decrypt call
			// fail inside its catch and return null.
			byte[] keyBytes = Base64.decode(keyStr);
			DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
			secretkey = SecretKeyFactory.getInstance("DESede").generateSecret(keySpec);
		}catch(Exception e){
			logger.error(e);
		}
	}
	
	
	public static EncryptionManager getInstance(){
		if(instance == null){
			synchronized(EncryptionManagerImpl.class){
				if(instance == null){
					instance = new DesEncryptionManagerImpl();
				}
			}
		}
		return instance;
	}
	
	@Override
	public String getDecryptionPassword(String id, String encPassword) {
		byte[] decryptedString = null;
		try{
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.DECRYPT_MODE, secretkey);
			
			byte[] decodedBytes = Base64.decode(encPassword);
			if(decodedBytes == null){
				return null;
			}
			decryptedString = cipher.doFinal(decodedBytes);
		}catch(Exception e){
			logger.error(e);
		}
		
		if(decryptedString == null){
			return null;
		}
		
		String plainString = new String(decryptedString);
		
		// Removes as many leading characters as the ID has: with ID admin and decrypted text
		// adminpw1 the result is pw1. The ID must match the one used to encrypt.
		return plainString.substring(id.length());
	}

	@Override
	public String getEncryptionPassword(String id, String password) {
		String plainString = id + password;
		
		byte[] encryptedString = null;
		try{
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.ENCRYPT_MODE, secretkey);
			
			encryptedString = cipher.doFinal(plainString.getBytes());
			
		}catch(Exception e){
			logger.error(e);
		}
		
		return encryptedString == null ? null : Base64.encode(encryptedString);
	}

}
