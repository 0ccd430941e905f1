/*
 * Keeps per-token state for the REST layer in the shared cache and obtains tokens from an external
 * auth server. Each cache entry is a small map stored under a prefix constant followed by the
 * HWUniqueKey.MD5 hash of a token or refresh token. Four private helpers do the storing (with or
 * without a lifetime), lookup and deletion, and turn cache errors into INTERNAL_SERVER_ERROR
 * RestServiceExceptions. Three prefixes hold the refresh-token pair, the time of the last API call
 * and the user container. The remaining methods exchange an authorization code for a JWT, read
 * claims from its body and drop web-author token registrations under a class-wide lock.
 */
package com.samsung.magicinfo.restapi.utils;

import com.google.gson.Gson;
import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.HWUniqueKey;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.JWTTokenObject;
import com.samsung.magicinfo.auth.security.MfaService;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.openapi.auth.TokenRegistry;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import io.jsonwebtoken.Claims;

import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class V2TokenUtils {

    protected static Logger logger = LoggingManagerV2.getLogger(V2TokenUtils.class);

    /**
     * Prefix for entries holding a refresh token with its access token; the full key is this
     * string followed by the hash of the refresh token.
     */
    public static String REFRESH_TOKEN_CACHE_PREFIX = "REFERESH_TOKEN";
    /**
     * Prefix for the entry recording when a token last made an API call, read back by
     * isExpiredTokenAPITimeout.
     */
    public static String LAST_API_CALLED_TIME = "LAST_API_CALLED_TIME";
    /**
     * Prefix for the entry holding the UserContainer of the token's user.
     */
    public static String USERCONTAINER_CONTEXT = "USERCONTAINER_CONTEXT";
    /**
     * Keys passed to TokenUtils.getTokenLifeTime; the results are treated as seconds both by the
     * TTL store methods and by isExpiredTokenAPITimeout, which multiplies by 1000.
     */
    public static String TOKEN_LIFE_TIME_KEY = "token.lifetime";
    public static String REFRESH_LIFE_TIME_KEY = "refreshToken.lifetime";
    /**
     * 30 * 24 * 60 * 60 = 2,592,000 seconds, the bound storeMD5ToCacheWithTTL compares memcached
     * lifetimes against.
     */
    public static int MAX_TIME_TO_LIVE_FOR_MEMCACHED_KEY_IN_SECONDS = 30*24*60*60; // 30 days in Seconds
    /**
     * Static, so every deleteWebAuthorTokenOnCache call contends for this one lock whatever token
     * it is given.
     */
    private static final Lock lock = new ReentrantLock();

    /**
     * Created once when the class loads and shared by all static methods; mfaService gates
     * auth-code recording and tokenUtils reads the subject claim in lookupUserContainerFromCache.
     */
    static MfaService mfaService = new MfaService();
    static TokenUtils tokenUtils = new TokenUtils();

    /**
     * Stores the refresh token with its access token under the refresh token's hash, passing no
     * lifetime to the cache. Helper failures are logged again and rethrown as
     * INTERNAL_SERVER_ERROR.
     */
    public static void storeTokenToCache(String refreshToken, String token) {
        Map<String, Object> map = new HashMap();
        map.put("refreshToken", refreshToken);
        map.put("token", token);
        try {
            storeMD5ToCache(REFRESH_TOKEN_CACHE_PREFIX, refreshToken, map);
        } catch (Exception e) {
            logger.error("Refresh token store error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }
    
    /**
     * Same entry as storeTokenToCache but expiring after the refresh-token lifetime;
     * Math.toIntExact throws if that lifetime exceeds int range, which the catch turns into
     * INTERNAL_SERVER_ERROR.
     */
    public static void storeTokenToCacheWithTTL(String refreshToken, String token) {
        Map<String, Object> map = new HashMap();
        map.put("refreshToken", refreshToken);
        map.put("token", token);
        try {
            int timeToLive = Math.toIntExact(TokenUtils.getTokenLifeTime(REFRESH_LIFE_TIME_KEY));
            storeMD5ToCacheWithTTL(REFRESH_TOKEN_CACHE_PREFIX, refreshToken, timeToLive, map);
        } catch (Exception e) {
            logger.error("Refresh token store error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Removes the entry written by either refresh-token store method, since both use the same
     * prefix and hash.
     */
    public static void deleteTokenOnCache(String refreshToken) {
        deleteMD5KeyOnCache(refreshToken, REFRESH_TOKEN_CACHE_PREFIX);
    }

    /**
     * Returns the map written by the store methods, holding the keys refreshToken and token.
     */
    public static Map<String, Object> lookupTokenFromCache(String refreshToken) {
        return lookupMD5FromCache(refreshToken, REFRESH_TOKEN_CACHE_PREFIX);
    }

    /**
     * Records the current time in milliseconds as a decimal string under the key time;
     * isExpiredTokenAPITimeout parses it back with Long.parseLong.
     */
    public static void storeAPICalledTimeToCache(String token) {
        Map<String, Object> map = new HashMap();
        map.put("time", System.currentTimeMillis() + "");
        try {
            storeMD5ToCache(LAST_API_CALLED_TIME, token, map);
        } catch (Exception e) {
            logger.error("Lastest Called Time of API by token store error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }
    
    /**
     * Same record, but the cache also expires it after the access-token lifetime.
     */
    public static void storeAPICalledTimeToCacheWithTTL(String token) {
        Map<String, Object> map = new HashMap();
        map.put("time", System.currentTimeMillis() + "");
        try {
            int timeToLive = Math.toIntExact(TokenUtils.getTokenLifeTime(TOKEN_LIFE_TIME_KEY));
            storeMD5ToCacheWithTTL(LAST_API_CALLED_TIME, token, timeToLive, map);
        } catch (Exception e) {
            logger.error("Lastest Called Time of API by token store error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }

    public static Map<String, Object> lookupLastAPITimeFromCache(String token) {
        return lookupMD5FromCache(token, LAST_API_CALLED_TIME);
    }

    public static void deleteLastestAPITimeOnCache(String token) {
        deleteMD5KeyOnCache(token, LAST_API_CALLED_TIME);
    }

    // Returns true if no API call is recorded for the token or more than the token lifetime has passed since the last one.
    public static boolean isExpiredTokenAPITimeout(String token) {
        boolean ret = true;
        Map<String, Object> map = lookupLastAPITimeFromCache(token);

        if (map != null && !map.isEmpty()) {
            Long currentTime = System.currentTimeMillis();
            Long lastestCalledTime = Long.parseLong((String) map.get("time"));
            // The lifetime is in seconds, so multiplying by 1000 matches currentTimeMillis. For
            // example, a 1800 s lifetime gives 1,800,000 ms, so a call recorded 1,800,001 ms ago
            // counts as expired.
            long lifeTime = TokenUtils.getTokenLifeTime(TokenUtils.TOKEN_LIFE_TIME_KEY) * 1000;

            ret = (currentTime - lastestCalledTime) > lifeTime;
        }

        // A missing or expired record is deleted, so later checks keep reporting expired until a
        // new call time is stored.
        if (ret)
            deleteLastestAPITimeOnCache(token);

        return ret;
    }

    /**
     * Stores with no lifetime; unlike the TTL variant, cache failures propagate as
     * RestServiceException from storeMD5ToCache.
     */
    public static void storeUserContainerToCache(String token, UserContainer container) {
        Map<String, Object> map = new HashMap();
        map.put("userContainer", container);
        storeMD5ToCache(USERCONTAINER_CONTEXT, token, map);
    }
    
    /**
     * Errors here, including an overflowing lifetime, are only logged and the method returns
     * normally, leaving no container cached.
     */
    public static void storeUserContainerToCacheWithTTL(String token, UserContainer container) {
        Map<String, Object> map = new HashMap();
        map.put("userContainer", container);
        try {
            int timeToLive = Math.toIntExact(TokenUtils.getTokenLifeTime(TOKEN_LIFE_TIME_KEY));
            storeMD5ToCacheWithTTL(USERCONTAINER_CONTEXT, token, timeToLive, map);
        } catch (Exception e) {
            logger.error("User container by token store error." + e.toString());
        }
    }


    /**
     * Returns the cached container only when its user id equals the token's subject claim; a
     * container for a different user, or no entry, yields null.
     */
    public static UserContainer lookupUserContainerFromCache(String token) {
        Map<String, Object> map = lookupMD5FromCache(token, USERCONTAINER_CONTEXT);
        UserContainer userContainer = null;

        if (map != null && !map.isEmpty()) {
            String tokenUserId = tokenUtils.getClaimFromToken(token, Claims::getSubject);
            userContainer = (UserContainer) map.get("userContainer");
            if(!tokenUserId.equals(userContainer.getUser().getUser_id())) {
                userContainer = null;
            }
        }
        return userContainer;
    }

    /**
     * Reads the token from the current request header, so it must run on a thread bound to a
     * servlet request, as currentRequestAttributes throws otherwise. The user is replaced only
     * when a container with a user is already cached, and the result is stored back without a
     * lifetime.
     */
    public static void updateUserInfoOnUserContainer(User user) {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        String token = request.getHeader(TokenUtils.tokenHeader);
        UserContainer userContainer = lookupUserContainerFromCache(token);
        if(userContainer != null && userContainer.getUser() != null) {
            userContainer.setUser(user);
            storeUserContainerToCache(token, userContainer);
        }
    }

    public static void deleteUserContainerFromCache(String token) {
        deleteMD5KeyOnCache(token, USERCONTAINER_CONTEXT);
    }

    /**
     * The key is keyPrefix followed by the hash, so the same token under different prefixes gives
     * distinct entries.
     */
    private static void storeMD5ToCache(String keyPrefix, String keyValue, Map<String, Object> targetMap) {
        String md5Hash = HWUniqueKey.MD5(keyValue);

        try {
            CacheFactory.getCache().set(keyPrefix + md5Hash, targetMap);
        } catch (Exception e) {
            logger.error("MD5Hash key to cache store error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }
    
    /**
     * Only redis and memcached receive the lifetime; any other cache type stores the map without
     * one.
     */
    private static void storeMD5ToCacheWithTTL( String keyPrefix, String keyValue, int timeToLive, Map<String, Object> targetMap ) {
        String md5Hash = HWUniqueKey.MD5(keyValue);
        String cacheType = CacheFactory.getCacheType();
        
        try {
            if (cacheType.equals("redis") || cacheType.equals("memcached")) {
            	
                // memcached reads expirations longer than 30 days as absolute Unix timestamps
            	if( cacheType.equals("memcached") && (timeToLive > MAX_TIME_TO_LIVE_FOR_MEMCACHED_KEY_IN_SECONDS) ) {
            		// Example: a 60-day lifetime of 5,184,000 s exceeds 2,592,000, so it becomes
            		// the current epoch second plus 5,184,000. toIntExact throws once that sum
            		// passes Integer.MAX_VALUE, and the catch turns that into
            		// INTERNAL_SERVER_ERROR.
            		long timeToLiveInTimeStamp = timeToLive + Instant.now().getEpochSecond();
            		timeToLive = Math.toIntExact(timeToLiveInTimeStamp);
            	}
                CacheFactory.getCache().set(keyPrefix + md5Hash, timeToLive, targetMap);
                
            } else {
                CacheFactory.getCache().set(keyPrefix + md5Hash, targetMap);
            }
        } catch (Exception e) {
            logger.error("MD5Hash key to cache store error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Arguments are (value, prefix), the reverse order of the store helpers. The empty map is
     * replaced by whatever the cache returns for prefix plus hash, so callers check for null as
     * well as empty.
     */
    private static Map<String, Object> lookupMD5FromCache(String token, String key) {
        String md5token = HWUniqueKey.MD5(token);
        Map<String, Object> map = new HashMap<>();
        try {
            map = (Map<String, Object>) CacheFactory.getCache().get(key + md5token);
        } catch (Exception e) {
            logger.error("cache lookup error. error : " + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
        return map;
    }

    /**
     * Same (value, prefix) argument order as lookupMD5FromCache; the key removed is prefix
     * followed by the hash.
     */
    private static void deleteMD5KeyOnCache(String token, String key) {
        String md5RefreshToken = HWUniqueKey.MD5(token);
        try {
            CacheFactory.getCache().delete(key + md5RefreshToken);
        } catch (Exception e) {
            logger.error("token delete error." + e.toString());
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Reads the user_name claim by decoding the middle, claims segment of the JWT with URL-safe
     * Base64 and mapping it with Gson; the header and signature segments are ignored. A token
     * without a dot makes split_string[1] throw ArrayIndexOutOfBoundsException.
     */
    public static String getUsernameFromAuthServerJwtToken(String jwtToken) throws Exception {
        if (null == jwtToken) {
            return null;
        }

        String[] split_string = jwtToken.split("\\.");
        String base64EncodedBody = split_string[1];
        Base64 base64Url = new Base64(true);
        String body = new String(base64Url.decode(base64EncodedBody));

        JWTTokenObject object = new Gson().fromJson(body, JWTTokenObject.class);
        return object.getUser_name();
    }

    /**
     * Exchanges an authorization code for a JWT with a POST to the configured token URL, using
     * HTTP Basic with the client id and secret from CommonConfig. Every failure is logged and
     * swallowed, so null is returned on any error. When MFA is enabled, the code is also recorded
     * against the token's user name.
     */
    public static String getJwtTokenFromAuthServer(V2AuthenticationResource code) throws Exception {
        // call auth server
        RestTemplate restTemplate = new RestTemplate();
        ResponseEntity<String> jwtTokenResponse = null;
        String credentials = null;
        String encodedCredentials = null;
        String jwtToken = null;

        try {
            credentials = CommonConfig.get("auth.server.client.id") + ":"
                    + CommonConfig.get("auth.server.client.secret");
            // Client id and secret are joined by a colon and Base64 encoded; for example, id abc
            // and secret xyz are sent as Basic YWJjOnh5eg==.
            encodedCredentials = new String(Base64.encodeBase64(credentials.getBytes()));

            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));

            headers.add("Authorization", "Basic " + encodedCredentials);

            HttpEntity<String> token_request = new HttpEntity<String>(headers);
            String targetResourceUrl = CommonConfig.get("auth.server.access.token.url");
            // The code is passed as a URI variable and encoded on expansion. The configured values
            // are appended without URL encoding, so they must already be URL-safe.
            targetResourceUrl += "?code={code}";
            targetResourceUrl += "&grant_type=" + CommonConfig.get("auth.server.client.grant_type");
            targetResourceUrl += "&redirect_uri=" + CommonConfig.get("auth.server.client.redirecturl");

            // The last argument fills the {code} variable in the URL.
            jwtTokenResponse = restTemplate.exchange(targetResourceUrl, HttpMethod.POST, token_request, String.class, code.getCode());

            if (jwtTokenResponse != null) {
                jwtToken = jwtTokenResponse.getBody();

                if (mfaService.isEnableMfa()) {
                    String username = getUsernameFromAuthServerJwtToken(jwtToken);

                    // The whole AUTH_CODE map is fetched, extended and written back, and a missing
                    // map starts empty. Keys are authorization codes and values are user names.
                    Map authCodeMap = (Map) CacheFactory.getCache().get("AUTH_CODE");
                    if (null == authCodeMap) {
                        authCodeMap = new HashMap();
                    }

                    authCodeMap.put(code.getCode(), username);
                    CacheFactory.getCache().set("AUTH_CODE", authCodeMap);
                }
            }
        } catch (Exception e) {
            logger.error("", e);
        }

        return jwtToken;
    }

    /**
     * Same decoding as getUsernameFromAuthServerJwtToken, returning the jti claim instead.
     */
    public static String getJtiFromAuthServerJwtToken(String jwtToken) throws Exception {
        if (null == jwtToken) {
            return null;
        }

        String[] split_string = jwtToken.split("\\.");
        String base64EncodedBody = split_string[1];
        Base64 base64Url = new Base64(true);
        String body = new String(base64Url.decode(base64EncodedBody));

        JWTTokenObject object = new Gson().fromJson(body, JWTTokenObject.class);
        return object.getJti();
    }

    /**
     * The global lock serializes removal from the two registries so that a jti and its token are
     * dropped together within this JVM. A jti that no web-author sign-in registered has nothing to
     * remove. Any failure is rethrown unchecked.
     */
    public static void deleteWebAuthorTokenOnCache(String refreshToken) {
        lock.lock();
        try {
            String jti = getJtiFromAuthServerJwtToken(refreshToken);
            // With redis, both registries are map caches addressed by entry; other cache types
            // fetch each registry as a whole map and remove from it.
            if (CommonConfig.get("cache.type").equalsIgnoreCase("redis")) {
                // JTI_TOKEN_REGISTRY maps a jti to its token, which is in turn the key in
                // TOKEN_REGISTRY, so the token entry is removed before the jti entry.
                Object token = CacheFactory.getCache().getMapCache("JTI_TOKEN_REGISTRY", jti, TokenRegistry.getNotDelete());
                if (token != null)
                    CacheFactory.getCache().removeMapCache("TOKEN_REGISTRY", token.toString());
                CacheFactory.getCache().removeMapCache("JTI_TOKEN_REGISTRY", jti);
            } else {
                Map<String, String> jtiTokenRegistry = (Map<String, String>) CacheFactory.getCache().get("JTI_TOKEN_REGISTRY");
                ((Map<String, V2AuthenticationResource>) CacheFactory.getCache().get("TOKEN_REGISTRY")).remove(jtiTokenRegistry.get(jti));
                ((Map<String, V2AuthenticationResource>) CacheFactory.getCache().get("JTI_TOKEN_REGISTRY")).remove(jti);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            lock.unlock();
        }
    }
}
