/*
 * Implements the personal-data operations as the Spring bean named PIIDataManager, and every one
 * of them hands its input back unchanged.
 */
package com.samsung.magicinfo.restapi.user.dkms;

import org.springframework.stereotype.Service;

@Service("PIIDataManager")
public class PIIDataManagerImpl implements PIIDataManager {

	@Override
	public void connect() {
		
	}

	@Override
	public String hash(String pii, String salt) {
		return pii;
	}

	@Override
	public String encryptData(String pii, String dynamicKeySource) {
		return pii;
	}

	@Override
	public String decryptData(String encryptedPii) {
		return encryptedPii;
	}

	@Override
	public boolean checkIsEncrypted(String value) {
		return false;
	}

}
