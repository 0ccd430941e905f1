/*
 * Keeps the server secret key. Construction makes sure a security record exists and inserts one
 * with a fresh key if the table is empty. getSecretKey checks the cache, then the database, and
 * generates and stores a key only if both lack one. getInstance lazily creates a shared instance
 * with double-checked locking.
 */
package com.samsung.magicinfo.framework.security.manager;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.framework.security.dao.SecurityDao;
import com.samsung.magicinfo.framework.security.entity.SecurityInfoEntity;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Arrays;

import org.springframework.stereotype.Service;

@Service
public class SecurityInfoImpl implements SecurityInfo {
	private final SecurityDao securityDao = new SecurityDao();
	private final static SecureRandom secureRandom = new SecureRandom();

	/**
	 * Marked volatile so a thread that passes the unlocked null check sees a fully constructed
	 * instance.
	 */
	private static volatile SecurityInfoImpl instance = null;

	public static SecurityInfoImpl getInstance() throws Exception {
		if (instance == null) {
			synchronized (SecurityInfoImpl.class) {
				if (instance == null) instance = new SecurityInfoImpl();
			}
		}
		return instance;
	}

	public SecurityInfoImpl() throws Exception {
		init();
	}

	private void init() throws Exception {
		SecurityInfoEntity securityInfo = securityDao.getSecurityInfo();
		// An existing record is left untouched and the cache stays empty until getSecretKey loads
		// it.
		if (null == securityInfo) {
			securityInfo = new SecurityInfoEntity();
			String secretKey = makeSecretKey();
			securityInfo.setSecret_key(secretKey);
			CacheFactory.getCache().set("SECRET_KEY", secretKey);
			addSecurityInfo(securityInfo);
		}
	}

	@Override
	public SecurityInfoEntity getSecurityInfo() throws Exception {
		return securityDao.getSecurityInfo();
	}

	@Override
	public void addSecurityInfo(SecurityInfoEntity securityInfoEntity) throws SQLException {
		securityDao.addSecurityInfo(securityInfoEntity);
	}

	@Override
	public String getSecretKey() throws Exception {
		Object obj = CacheFactory.getCache().get("SECRET_KEY");
		// An empty cached string counts as a miss.
		if (obj != null && !((String) obj).isEmpty())
			return (String) obj;

		String secretKey = securityDao.getSecretKey();
		// A missing or empty stored key is replaced with a new one, written back through
		// setSecretKey.
		if (secretKey == null || secretKey.isEmpty()) {
			secretKey = makeSecretKey();
			securityDao.setSecretKey(secretKey);
		}
		CacheFactory.getCache().set("SECRET_KEY", secretKey);
		return secretKey;
	}

	private String makeSecretKey() {
		final int secretKeyLength = 64;
		byte[] key = new byte[secretKeyLength];
		secureRandom.nextBytes(key);

		String result = "";
		try {
			// The 64 random bytes are hashed in their Arrays.toString text form, such as "[12, -3,
			// ...]".
			result = SecurityUtils.getHashSha(Arrays.toString(key), 2);
		} catch (Exception e) {
		} finally {
			// Keeps the method from returning null.
			if (null == result) {
				result = "";
			}
		}

		// Cuts the hash to at most 64 characters. Shorter output is returned whole.
		return result.length() > secretKeyLength ? result.substring(0, secretKeyLength) : result;
	}
}
