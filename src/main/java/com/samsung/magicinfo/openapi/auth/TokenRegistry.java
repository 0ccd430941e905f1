/*
 * Keeps login tokens in a shared cache, each mapped to an AuthenticationInfo holding the user id,
 * user object, product string and a licensed flag, and issues, checks, refreshes and removes them.
 * Storage depends on two flags. When redisCache is set on first fetch of the singleton, the code
 * makes per-entry calls on a named map; otherwise the whole map sits under one cache key and
 * changes go through cas with merger or remover mutators. isMSSP, set in the constructor, sends
 * lookups to MSSP_TOKEN_REGISTRY, filled by onloadUserContainer with user ids as keys.
 * getAuthenticationInfo is the read path shared by validation, refresh and getUserObject, and
 * expired entries are pruned lazily while issuing and validating. Tokens from two external systems
 * are fetched over HTTP, and the RuleManager one is cached per user.
 */
package com.samsung.magicinfo.openapi.auth;

import com.google.gson.Gson;
import com.samsung.common.cache.CacheException;
import com.samsung.common.cache.CacheFactory;
import com.samsung.common.cache.Mutators;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.AbilityUtils;
import com.samsung.common.utils.ExternalSystemUtils;
import com.samsung.common.utils.MemcacheFailoverUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManager;
import com.samsung.magicinfo.framework.setup.manager.SlmLicenseManagerImpl;
import com.samsung.magicinfo.openapi.custom.openEntity.etc.MobileLicenseEntity;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;

import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.springframework.security.crypto.codec.Base64;

public class TokenRegistry {

	private static final Logger logger = LoggingManagerV2.getLogger(TokenRegistry.class);

	/**
	 * Checked against the Base64-decoded token in isToken: a dollar sign, exactly 16 hex digits,
	 * then a dollar sign and "t", e.g. "$0123456789abcdef$t".
	 */
	private static final Pattern TOKEN_PATTERN = Pattern.compile("\\$[0-9A-Fa-f]{16}\\$t");

	/**
	 * In non-Redis mode this is the single cache key holding the whole token map; in Redis mode it
	 * names the map whose entries are keyed by token.
	 */
	private static final String TOKEN_REGISTRY = "TOKEN_REGISTRY";
	/**
	 * In non-Redis mode this is only a prefix: each entry lives under its own key, this string
	 * plus the token or user id, e.g. "MSSP_TOKEN_REGISTRYadmin" for user id "admin".
	 */
	private static final String MSSP_TOKEN_REGISTRY = "MSSP_TOKEN_REGISTRY";
	/**
	 * Maps the jti taken from an auth-server JWT to the token issued for it; written only by
	 * registerWebAuthorToken.
	 */
	private static final String JTI_TOKEN_REGISTRY = "JTI_TOKEN_REGISTRY";

	/**
	 * Volatile so the double-checked locking in getTokenRegistry never hands out a half-built
	 * instance.
	 */
	private static volatile TokenRegistry registry = null;

	/**
	 * Static and public, so setAVAILABLE on any instance changes it for the whole process;
	 * 1,800,000 ms is 30 × 60 × 1000.
	 */
	public static long AVAILABLE = 1800000L; // 30 min.
	/**
	 * Pruning in deleteInvalidTokens starts only when the registry holds strictly more entries
	 * than this: with 50, a map of 50 is left alone and a map of 51 is scanned.
	 */
	public static int LIMIT_COUNT = 50;

	/**
	 * Static and null until setTokenFactory is called; registerToken and registerWebAuthorToken
	 * call generateToken on it, so issuing before that fails with a NullPointerException.
	 */
	private static TokenFactory tokenFactory = null;

	/**
	 * Static although set through an instance method; this class only stores and returns it.
	 */
	private static boolean useAuth = false;
	/**
	 * Overwritten from the license manager on every getMobileLicenseCount call.
	 */
	private int mobileLicenseCount = 0;
	/**
	 * Decided once, when getTokenRegistry first builds the instance; picks per-entry map calls
	 * (true) or cas on a whole map (false) in every method.
	 */
	private static boolean redisCache = false;

	/**
	 * Passed as the third argument of every getMapCache lookup and exposed through getNotDelete.
	 */
	private static int NOT_DELETE = 0;

	public static int getNotDelete() {
		return NOT_DELETE;
	}

	public boolean isUseAuth() {
		return useAuth;
	}
	public void setUseAuth(boolean useAuth) { TokenRegistry.useAuth = useAuth; }

	/**
	 * True only when "saas.no_token.enable" reads TRUE in any letter case; lookups, deletes and
	 * refreshes then use MSSP_TOKEN_REGISTRY instead of TOKEN_REGISTRY.
	 */
	private boolean isMSSP = false;

	private TokenRegistry() {
		try {
			// A ConfigException here is logged and leaves the mode off.
			if (StrUtils.nvl(CommonConfig.get("saas.no_token.enable")).equalsIgnoreCase("TRUE")) { //$NON-NLS-1$
				isMSSP = true;
			}
		} catch (ConfigException e) {
			logger.error("",e);
		}
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the cache type
	 * is read inside it. Any exception while reading "cache.type", including a missing value, is
	 * swallowed and leaves redisCache false, so the whole-map cas mode is the fallback.
	 */
	public static TokenRegistry getTokenRegistry() {
		if (registry == null) {
			synchronized (TokenRegistry.class) {
				if (registry == null) {
					registry = new TokenRegistry();
				}
				try {
					if (CommonConfig.get("cache.type").equalsIgnoreCase("redis")) {
						redisCache = true;
					}
				}catch (Exception e) {

				}
			}
		}

		return registry;
	}

	/**
	 * Returns null for a null token or an unknown one. In MSSP mode, Redis reads the entry
	 * straight from the MSSP map, while otherwise the map stored under prefix plus token is
	 * fetched and then searched for the same token. Cache failures are rethrown as CacheException,
	 * except in the non-MSSP Redis branch, where they are logged and null is returned.
	 */
	@SuppressWarnings("unchecked")
	public AuthenticationInfo getAuthenticationInfo(String token) {
		if (token == null) {
			return null;
		}

		AuthenticationInfo rtn = null;
		
		if (isMSSP) {
			try {
				if (redisCache) {
					Object o = CacheFactory.getCache().getMapCache(MSSP_TOKEN_REGISTRY, token, NOT_DELETE);
					if (o != null) {
						rtn = (AuthenticationInfo) o;
					}
				}else {
					Map<String, AuthenticationInfo> tokenRegistry = (Map<String, AuthenticationInfo>)CacheFactory.getCache().get(MSSP_TOKEN_REGISTRY+token);
					if(tokenRegistry != null) {
						logger.error("MSSP TOKEN REGISTRY SIZE ====="+tokenRegistry.size());
						rtn =  tokenRegistry.get(token);
					}
				}
			} catch (Exception e) {
				logger.error("An error occured when getting auth. info from MSSP TOKEN cache", e);
				throw new CacheException("An error occured when getting auth. info from cache", e);
			}
		}else {
			if(redisCache) {
				try {
					Object o = CacheFactory.getCache().getMapCache(TOKEN_REGISTRY, token, NOT_DELETE);
					if (o != null) {
						rtn = (AuthenticationInfo) o;
					}
				}catch (Exception e) {
					logger.error("[MagicInfo_TokenRegistry][REDIS] EXCEPTION", e);
				}
			}else {
				try {

					Map<String, AuthenticationInfo> tokenRegistry = (Map<String, AuthenticationInfo>)CacheFactory.getCache().get(TOKEN_REGISTRY);
					if(tokenRegistry != null) {
						rtn =  tokenRegistry.get(token);
					}
				} catch (Exception e) {
					logger.error("An error occured when getting auth. info from cache", e);
					throw new CacheException("An error occured when getting auth. info from cache", e);
				}
			}

		}
		
		return rtn;
	}

	/**
	 * Returns the user object stored at issue time, such as the UserContainer passed to
	 * issueToken, or null when the token is unknown; cache exceptions from the lookup propagate.
	 */
	public Object getUserObject(String token) {
		AuthenticationInfo authenticationInfo = getAuthenticationInfo(token);

		if (authenticationInfo != null) {
			return authenticationInfo.getUserInfo().getUserObject();
		}

		return null;
	}

	public String issueToken(String userId, Object userObject, String productInfo) {
		return registerToken(userId, userObject, productInfo);
	}

	/**
	 * Uses "not_supported" as the product, so tokens issued this way are never counted as
	 * mobile-licensed.
	 */
	public String issueToken(UserContainer userContainer) {
		return issueToken(userContainer.getUser().getUser_id(), userContainer, "not_supported");
	}

	/**
	 * Steps run in order: build UserInfo, generate the token, prune expired entries, then store.
	 * The new entry therefore never counts toward LIMIT_COUNT during its own pruning. productInfo
	 * must not be null, since equals is called on it. The entry always goes into TOKEN_REGISTRY,
	 * whatever the MSSP flag.
	 */
	@SuppressWarnings("unchecked")
	private String registerToken(String userId, Object userObject, String productInfo) {
		// make UserInfo object
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(userId);
		userInfo.setUserObject(userObject);

		// get generated token
		String token = tokenFactory.generateToken();

		// determine if the authentication should be considered as a mobile license consumer
		boolean isLicensed = false;
		// A "mobile" login first drops every expired token regardless of registry size, then is
		// marked as a licensed consumer.
		if (productInfo.equals("mobile")) {
			deleteInvalidLicensedTokens();

			isLicensed = true;
		}

		// Runs for every product, including after the mobile sweep; it scans only when the
		// registry holds more than LIMIT_COUNT entries.
		deleteInvalidTokens();

		// make AuthenticationInfo object
		AuthenticationInfo authInfo =
				new AuthenticationInfo(token, userInfo, productInfo, isLicensed);

		try {
			// Redis stores one map entry keyed by token; otherwise the token/info pair goes to cas
			// on the single TOKEN_REGISTRY key with MAP_ITEM_MERGER.
			if (redisCache) {
				try {
					CacheFactory.getCache().putMapCache(TOKEN_REGISTRY, token, authInfo);
				}catch (Exception e) {
					logger.error("[MagicInfo_TokenRegistry][REDIS] EXCEPTION", e);
					throw new CacheException("An error occured when updating auth. info in redis cache", e);
				}
			}else {
				// register
				CacheFactory.getCache().cas(TOKEN_REGISTRY, new AbstractMap.SimpleEntry<String, AuthenticationInfo>(token, authInfo), Mutators.MAP_ITEM_MERGER.operation());
			}
			return token;
		} catch (Exception e) {
			logger.error("An error occured when setting auth. info in cache", e);
			throw new CacheException("An error occured when setting auth. info in cache", e);
		}
	}

	/**
	 * Returns false for a null, unknown or expired token and deletes expired ones. A valid token
	 * has its access time refreshed only on the fetched object; no cache write follows here, and
	 * inspireToken is the path that stores the refreshed object.
	 */
	@SuppressWarnings("unchecked")
	public boolean isValidToken(String token) {
		boolean result = false;
		final AuthenticationInfo authInfo = getAuthenticationInfo(token);
		// The MSSP branch uses isAvailableNowForMSSP and sets the access time directly, while the
		// other branch uses isAvailableNow and syncTime.
		if(isMSSP) {
			if(authInfo != null) {
				if(authInfo.isAvailableNowForMSSP()) {
					// update last access time
					authInfo.setLastAccessTime(System.currentTimeMillis());
					result = true;
				}else{
					deleteToken(token);
					result = false;
					logger.error("Token is not valid(MSSP)");
				}
			}
		}else {
			if (authInfo != null) {
				if (authInfo.isAvailableNow()) {
					// update last access time
					authInfo.syncTime();
					result = true;
				}else {
					deleteToken(token);
					result = false;
				}
			}

			// Runs even when the token was null or unknown, so every non-MSSP validation may
			// trigger the size-based sweep.
			deleteInvalidTokens();
		}
		return result;
	}

	/**
	 * Like isValidToken, but writes the refreshed AuthenticationInfo back to the cache. Unlike
	 * isValidToken, an expired token returns false without being deleted, and no sweep runs. Write
	 * failures are rethrown as CacheException.
	 */
	@SuppressWarnings("unchecked")
	public boolean inspireToken(String token) {
		boolean result = false;
		final AuthenticationInfo authInfo = getAuthenticationInfo(token);
		if(isMSSP) {
			if(authInfo == null) {
				return false;
			}
			if(authInfo.isAvailableNowForMSSP()) {
				authInfo.setLastAccessTime(System.currentTimeMillis());
				// update the token info in cache
				try {
					// The MSSP write always goes through cas on prefix plus token, even when
					// redisCache is true.
					CacheFactory.getCache().cas(MSSP_TOKEN_REGISTRY+token, new AbstractMap.SimpleEntry<String, AuthenticationInfo>(token, authInfo), Mutators.MAP_ITEM_MERGER.operation());
					result = true;
				} catch (Exception e) {
					logger.error("An error occured when updating auth. info in MSSP cache", e);
					throw new CacheException("An error occured when updating auth. info in cache", e);
				}
			}
		}else {
			if(authInfo == null) {
				return false;
			}
			if (authInfo.isAvailableNow()) {
				// update last access time
				authInfo.syncTime();
				// update the token info in cache
				try {
					
					if (redisCache) {
						try {
							CacheFactory.getCache().putMapCache(TOKEN_REGISTRY, token, authInfo);
							result = true;
						}catch (Exception e) {
							result = false;
							logger.error("[MagicInfo_TokenRegistry][REDIS] EXCEPTION", e);
							throw new CacheException("An error occured when updating auth. info in redis cache", e);
						}
					}else {
						CacheFactory.getCache().cas(TOKEN_REGISTRY, new AbstractMap.SimpleEntry<String, AuthenticationInfo>(token, authInfo), Mutators.MAP_ITEM_MERGER.operation());
						result = true;
					}
					
					
				} catch (Exception e) {
					result = false;
					logger.error("An error occured when updating auth. info in cache", e);
					throw new CacheException("An error occured when updating auth. info in cache", e);
				}
			}
		}
		return result;
	}

	/**
	 * Removes one token from the registry for the current mode. Failures are only logged, so
	 * callers such as isValidToken and the sweeps carry on as if the token were gone.
	 */
	public void deleteToken(String token) {
		if (isMSSP) {
			try {
				if (redisCache) {
					CacheFactory.getCache().removeMapCache(MSSP_TOKEN_REGISTRY, token);
				}else {
					// Non-Redis MSSP entries each sit under their own key, so the remover is
					// applied to prefix plus token.
					CacheFactory.getCache().cas(MSSP_TOKEN_REGISTRY+token, token, Mutators.MAP_ITEM_REMOVER.operation());
				}
			} catch (Exception e) {
				logger.error("An error occured when setting auth. info in cache", e);
			}
		}else {
			try {
				if (redisCache) {
					CacheFactory.getCache().removeMapCache(TOKEN_REGISTRY, token);
				}else {
					CacheFactory.getCache().cas(TOKEN_REGISTRY, token, Mutators.MAP_ITEM_REMOVER.operation());
				}
			} catch (Exception e) {
				logger.error("An error occured when setting auth. info in cache", e);
			}
		}
	}

	/**
	 * Size-triggered sweep for the non-MSSP registry; in MSSP mode it does nothing. Redis asks
	 * only for the map size, while the other mode fetches the whole map and passes it on. Errors,
	 * including a missing map, are logged and not thrown.
	 */
	@SuppressWarnings("unchecked")
	private void deleteInvalidTokens() {
		if (!isMSSP) {
			try {
				if (redisCache) {
					int size = CacheFactory.getCache().getSizeMap(TOKEN_REGISTRY);
					logger.info("[MagicInfo_ToeknRegistry] token map size : " + size + " LIMIT_COUNT : " + LIMIT_COUNT);
					if (size > LIMIT_COUNT) {
						deleteTokens();
					}
				}else {
					Map<String, AuthenticationInfo> tokenRegistry = (Map<String, AuthenticationInfo>) CacheFactory.getCache().get(TOKEN_REGISTRY);

					if (tokenRegistry.size() > LIMIT_COUNT) {
						deleteTokens(tokenRegistry);
					}
				}

			} catch (Exception e) {
				logger.error("An error occured when accessing token registry in cache", e);
			}
		}
	}

	/**
	 * Redis-only full sweep: reads every stored AuthenticationInfo and deletes by token each one
	 * that isAvailableNow rejects. Entries without a token are skipped. In non-Redis mode it does
	 * nothing.
	 */
	private void deleteTokens() {
		if (redisCache) {
			List<Object> list = CacheFactory.getCache().readAllMap(TOKEN_REGISTRY);
			if (list != null && list.size() > 0) {
				for (Object o : list) {
					AuthenticationInfo authInfo = (AuthenticationInfo)o;
					if (!authInfo.isAvailableNow() ) {
						if (authInfo.getToken() != null) {
							deleteToken(authInfo.getToken());
						}
					}
				}
			}

		}
	}

	/**
	 * Collects the expired keys first and deletes them only after the loop, so no removal happens
	 * while the key set is being iterated. Each deletion is its own cas call on TOKEN_REGISTRY.
	 */
	private void deleteTokens(Map<String, AuthenticationInfo> tokenRegistry) {
		if (!isMSSP) {
			List<String> targetTokenList = new ArrayList<>();
			for (String key : tokenRegistry.keySet()) {
				AuthenticationInfo authInfo = tokenRegistry.get(key);

				if (!authInfo.isAvailableNow()) {
					targetTokenList.add(key);
				}
			}

			for (String targetToken : targetTokenList) {
				deleteToken(targetToken);
			}

			targetTokenList = null;
		}
	}

	/**
	 * Unlike deleteInvalidTokens, sweeps every expired entry with no size check. It is called only
	 * for "mobile" logins, and errors are logged and not thrown.
	 */
	@SuppressWarnings("unchecked")
	private void deleteInvalidLicensedTokens() {
		if (!isMSSP) {
			try {
				if (redisCache) {
					deleteTokens();
				}else {
					Map<String, AuthenticationInfo> tokenRegistry = (Map<String, AuthenticationInfo>) CacheFactory.getCache().get(TOKEN_REGISTRY);
					deleteTokens(tokenRegistry);
				}

			} catch (Exception e) {
				logger.error("An error occured when accessing token registry in cache", e);
			}
		}
	}

	/**
	 * Stores into a static field, so the factory is shared by every caller of the singleton.
	 */
	public void setTokenFactory(TokenFactory tokenFactory) {
		TokenRegistry.tokenFactory = tokenFactory;
	}

	public void setAVAILABLE(long available) {
		AVAILABLE = available;
	}

	public void setLIMIT_COUNT(int limit_count) {
		LIMIT_COUNT = limit_count;
	}

	/**
	 * Reads the connection count from the license manager on each call and stores it, so a value
	 * set through setMobileLicenseCount lasts only until the next read.
	 */
	public int getMobileLicenseCount() {
		SlmLicenseManager slmlicensemanager = SlmLicenseManagerImpl.getInstance();
		MobileLicenseEntity mobileLicenseEntity = slmlicensemanager.getMobileLicenseEntity();
		setMobileLicenseCount(mobileLicenseEntity.getConnection().intValue());
		return mobileLicenseCount;
	}

	public void setMobileLicenseCount(int mobileLicenseCount) {
		this.mobileLicenseCount = mobileLicenseCount;
	}

	/**
	 * Accepts only a Base64 string whose decoded text fully matches TOKEN_PATTERN. For example,
	 * text decoding to "$0123$t" fails because exactly 16 hex digits are required. A null token
	 * throws on getBytes.
	 */
	public boolean isToken(String token) {
		return Base64.isBase64(token.getBytes())
				&& TOKEN_PATTERN.matcher(new String(Base64.decode(token.getBytes()))).matches();
	}

	/**
	 * Registers the user in the MSSP registry keyed by user id, not by a generated token, and
	 * returns that id. In MSSP mode the id is the value later passed as the token to
	 * getAuthenticationInfo. Cache failures become CacheException.
	 */
	@SuppressWarnings("unchecked")
	public String onloadUserContainer(UserContainer userContainer) {

		// make AuthenticationInfo object
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(userContainer.getUser().getUser_id());
		userInfo.setUserObject(userContainer);
		AuthenticationInfo authInfo = new AuthenticationInfo(userInfo);
		try {
			if (redisCache) {
				CacheFactory.getCache().putMapCache(MSSP_TOKEN_REGISTRY,userContainer.getUser().getUser_id(),authInfo);
			}else {
				CacheFactory.getCache().cas(MSSP_TOKEN_REGISTRY+userContainer.getUser().getUser_id(), new AbstractMap.SimpleEntry<String, AuthenticationInfo>(userContainer.getUser().getUser_id(),authInfo), Mutators.MAP_ITEM_MERGER.operation());	
			}
		} catch (Exception e) {
			logger.error("An error occured when setting auth. info in MSSP cache", e);
			throw new CacheException("An error occured when setting auth. info in cache", e);
		}
		return userContainer.getUser().getUser_id();
	}

	/**
	 * Handles two system names; any other returns an empty string. The RuleManager branch posts a
	 * signed JSON request, reads "userLoginToken" and caches it per user. The PBP branch posts a
	 * client-credentials request and returns "access_token" without caching it. Errors inside
	 * either HTTP exchange are logged and not thrown.
	 */
	public String issueTokenFor3rdParty(String system, String userId) throws Exception {
		String token = "";
		if(system.equals(ExternalSystemUtils.SYSTEM_RULE_MANAGER)) {
			SlmLicenseManager LicenseMag = SlmLicenseManagerImpl.getInstance();
			String ruleManagerurl = CommonConfig.get("rulemanager.url");
			String ruleManagerAPIKey = CommonConfig.get("rulemanager.apiKey");
			String hwUniqueKey = LicenseMag.getHWUniqueKey();

			// Formats the current time in GMT to the second; the same string is used as hash input
			// and sent as the "date" field.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			String time = sdf.format(new Date(System.currentTimeMillis()));
			String beforeHash = hwUniqueKey + userId + time;
			String mHash = SecurityUtils.getHashSha(beforeHash, 2);
			Locale locale = SecurityUtils.getLocale();
			// Any locale other than Korean, German or English is sent as English.
			if (!(locale.equals(Locale.KOREAN) || locale.equals(Locale.GERMAN) || locale.equals(Locale.ENGLISH))) {
				locale = Locale.ENGLISH;
			}
			String authcode;
			AbilityUtils ability = new AbilityUtils();
			// The authcode depends only on whether the current user has the "RuleManager HQ"
			// authority.
			if (ability.checkAuthority("RuleManager HQ")) {
				authcode = "R0003";
			} else {
				authcode = "R0004";
			}

			// LinkedHashMap keeps the fields in insertion order in the JSON that Gson writes.
			Map<String, Object> json = new LinkedHashMap<>();
			json.put("apikey", ruleManagerAPIKey);
			json.put("userid", userId);
			json.put("hash", mHash);
			json.put("date", time);
			json.put("authcode", authcode);
			json.put("langcode", locale);
			Gson gson = new Gson();
			JSONObject resultJSON = null;
			URL url = new URL(ruleManagerurl + "/api/v1/mi/token");
			HttpURLConnection conn = null;
			OutputStream os = null;
			BufferedReader br = null;
			InputStreamReader isr = null;

			try {
				conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");

				os = conn.getOutputStream();
				os.write(gson.toJson(json).getBytes());
				os.flush();

				isr = new InputStreamReader(conn.getInputStream());
				br = new BufferedReader(isr);
				String output = "";
				StringBuffer response = new StringBuffer();

				// Any status other than 200 becomes an exception, which the catch below logs.
				if (conn.getResponseCode() != 200) {
					throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
				}

				while ((output = br.readLine()) != null) {
					response.append(output);
					resultJSON = new JSONObject(response.toString());
				}

			} catch (Exception e) {
				logger.error(e.toString());
				e.printStackTrace();
				logger.error(e.getMessage());
				logger.error("issueTokenFor3rdParty Exception");
			} finally {
				if (os != null) {
					os.close();
				}
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}

			if (resultJSON.getString("userLoginToken") != null) {
				token = resultJSON.getString("userLoginToken");
			} else {
				logger.error("issueToken for RuleManager Fail. userLoginToken null");
			}
			// Key is "<system>_TOKEN_REGISTRY<userId>". A new key is written with set; an existing
			// one is replaced with cas using the CAS id just read, so a concurrent change makes
			// the update fail instead of silently overwriting.
			CASValue<Object> casObj = CacheFactory.getCache().gets(ExternalSystemUtils.SYSTEM_RULE_MANAGER + "_" + TOKEN_REGISTRY + userId, null);
			if (casObj == null) {//insert token
				CacheFactory.getCache().set(ExternalSystemUtils.SYSTEM_RULE_MANAGER + "_" + TOKEN_REGISTRY + userId,token);
			}else {//update token
				CacheFactory.getCache().cas(ExternalSystemUtils.SYSTEM_RULE_MANAGER + "_" + TOKEN_REGISTRY + userId,casObj.getCas() ,token);
			}	
		}
		else if(system.equals(ExternalSystemUtils.SYSTEM_PBP)) {
			String PBPRestAPIDomain ="";
			String authStringEnc = "";

			try {
				// A null config value falls back to a fixed domain, and a ConfigException is
				// logged, leaving the domain empty.
				if(CommonConfig.get("pbp.restAPI.domain") == null) {
					PBPRestAPIDomain = "www.partner-api.example";
				}else {
					PBPRestAPIDomain = CommonConfig.get("pbp.restAPI.domain");
				}
			} catch (ConfigException e1) {
				logger.error("",e1);
			}

			try {
				authStringEnc = CommonConfig.get("pbp.basicToken");
			} catch (Exception e) {
				throw e;
			}

			Gson gson = new Gson();
			JSONObject resultJSON = null;
			URL url = new URL(PBPRestAPIDomain + "/lynkcloud/account/oauth/token");
			String param = "grant_type=client_credentials";

			HttpURLConnection conn = null;
			OutputStream os = null;
			BufferedReader br = null;
			InputStreamReader isr = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				// The configured value is sent as a prebuilt Basic credential; this branch does no
				// encoding of it.
				conn.setRequestProperty ("Authorization", "Basic " + authStringEnc);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setRequestProperty("Accept", "application/json;charset=utf-8");

				os = conn.getOutputStream();
				os.write(param.getBytes("UTF-8"));
				os.flush();

				isr = new InputStreamReader(conn.getInputStream());
				br = new BufferedReader(isr);
				String output = "";
				StringBuffer response = new StringBuffer();

				if (conn.getResponseCode() != 200) {
					throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
				}

				while ((output = br.readLine()) != null) {
					response.append(output);
					resultJSON = new JSONObject(response.toString());
				}

			} catch (Exception e) {
				logger.error(e.toString());
				e.printStackTrace();
				logger.error(e.getMessage());
				logger.error("issueTokenFor3rdParty Exception");
			} finally {
				if (os != null) {
					os.close();
				}
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}

			if (resultJSON.getString("access_token") != null) {
				token = resultJSON.getString("access_token");
			} else {
				logger.error("issueToken for RuleManager Fail. userLoginToken null");
			}

		}
		return token;
	}

	/**
	 * Returns the RuleManager token cached by issueTokenFor3rdParty, or an empty string for any
	 * other system. A missing cache entry fails inside the try and is logged, so the method then
	 * returns an empty string.
	 */
	public String getTokenFor3rdParty(String system, String userId) {
		String token = "";

		if(system.equals(ExternalSystemUtils.SYSTEM_RULE_MANAGER)) {
			try {
				CASResponse casResponse = null;
				int retryCnt = 0;
				// Repeats the read until isOKCASResponse, given the response variable and a retry
				// count that rises by one each pass, returns true.
				do {

					CASValue<Object> casObj = CacheFactory.getCache().gets(ExternalSystemUtils.SYSTEM_RULE_MANAGER + "_" + TOKEN_REGISTRY + userId, null);
					token = (String)casObj.getValue();
				}
				while(MemcacheFailoverUtils.isOKCASResponse(casResponse, retryCnt++) != true);
			} catch (Exception e) {
				logger.error("",e);
			}
		}

		return token;
	}
	/**
	 * Like issueToken, but also records which token belongs to the JWT's jti.
	 */
	public String issueWebAuthorToken(String userId, Object userObject, String productInfo, String jwtToken) {
		return registerWebAuthorToken(userId, userObject, productInfo, jwtToken);
	}
	/**
	 * Follows the same order as registerToken: generate, prune, store. It differs in extracting
	 * the jti before anything is stored, so an unparsable JWT throws a RuntimeException with no
	 * token entry written. In Redis mode the token entry and the jti-to-token entry are two
	 * separate puts, and in the other mode two separate cas calls on different keys.
	 */
	@SuppressWarnings("unchecked")
	private String registerWebAuthorToken(String userId, Object userObject, String productInfo, String jwtToken) {
		// make UserInfo object
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(userId);
		userInfo.setUserObject(userObject);

		// get generated token
		String token = tokenFactory.generateToken();

		// determine if the authentication should be considered as a mobile license consumer
		boolean isLicensed = false;
		if (productInfo.equals("mobile")) {
			deleteInvalidLicensedTokens();

			isLicensed = true;
		}

		deleteInvalidTokens();

		// jti for web token
		String jti = null;
		try {
			jti = V2TokenUtils.getJtiFromAuthServerJwtToken(jwtToken);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// make AuthenticationInfo object
		AuthenticationInfo authInfo =
				new AuthenticationInfo(token, userInfo, productInfo, isLicensed);

		try {
			if (redisCache) {
				try {
					CacheFactory.getCache().putMapCache(TOKEN_REGISTRY, token, authInfo);
					CacheFactory.getCache().putMapCache(JTI_TOKEN_REGISTRY, jti, token);
				}catch (Exception e) {
					logger.error("[MagicInfo_TokenRegistry][REDIS] EXCEPTION", e);
					throw new CacheException("An error occurred when updating auth. info in redis cache", e);
				}
			}else {
				// register token
				CacheFactory.getCache().cas(TOKEN_REGISTRY, new AbstractMap.SimpleEntry<String, AuthenticationInfo>(token, authInfo), Mutators.MAP_ITEM_MERGER.operation());
				// register jti token when WebAuthority login
				CacheFactory.getCache().cas(JTI_TOKEN_REGISTRY, new AbstractMap.SimpleEntry<String, String>(jti, token), Mutators.MAP_ITEM_MERGER.operation());
			}
			return token;
		} catch (Exception e) {
			logger.error("An error occurred when setting auth. info in cache", e);
			throw new CacheException("An error occurred when setting auth. info in cache", e);
		}
	}

}
