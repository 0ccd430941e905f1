package com.samsung.magicinfo.auth.security;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import org.apache.logging.log4j.Logger;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * Issues and reads the signed JWT access and refresh tokens of the REST API. The subject is the
 * user id and the id claim is the login's unique key, which a refreshed token keeps. Lifetimes
 * are read in seconds from the config keys token.lifetime and refreshToken.lifetime. Each token also
 * carries a random value of its own, so a refresh in the same second as the login does not repeat
 * the token it replaces (which is then blocked). Tokens are
 * signed with a key made when the server starts, so a restart ends every login.
 */
@Component
public class TokenUtils {

    private static Logger logger = LoggingManagerV2.getLogger(TokenUtils.class);

    public static final String tokenHeader = "api_key";
    public static final String TOKEN_LIFE_TIME_KEY = "token.lifetime";
    public static final String REFRESH_LIFE_TIME_KEY = "refreshToken.lifetime";
    /**
     * 30 * 60 = 1800 seconds. The refresh default below is 24 * 60 * 60 = 86400 seconds.
     */
    private static final long DEFAULT_TOKEN_LIFE_TIME = 30 * 60;
    private static final long DEFAULT_REFRESH_LIFE_TIME = 24 * 60 * 60;
    private static final String BLOCK_TOKEN_LIST = "BLOCK_TOKEN_LIST";

    /**
     * 64 bytes, matching the 512-bit hash of HS512. Each JVM makes its own key, so only the
     * process that signed a token accepts it.
     */
    private static final byte[] secret = new byte[64];

    static {
        new SecureRandom().nextBytes(secret);
    }

    /**
     * Lifetime in seconds from the config key, or the default when the key is not set or not a number.
     */
    public static long getTokenLifeTime(String key) {
        // Any key other than REFRESH_LIFE_TIME_KEY falls back to the access-token default.
        long defaultLifeTime = REFRESH_LIFE_TIME_KEY.equals(key) ? DEFAULT_REFRESH_LIFE_TIME : DEFAULT_TOKEN_LIFE_TIME;
        try {
            String value = CommonConfig.get(key);
            if (value != null && !value.trim().isEmpty()) {
                // " 600 " gives 600. Zero or a negative value is used as it is and gives a token
                // that is already expired.
                return Long.parseLong(value.trim());
            }
        } catch (Exception e) {
            logger.error("token lifetime config error. key : " + key + ", " + e.toString());
        }
        return defaultLifeTime;
    }

    public String generateToken(UserDetails userDetails) {
        return generateToken(userDetails.getUsername());
    }

    public String generateToken(UserDetails userDetails, Date expiration) {
        // Makes a fresh unique key, so this starts a new login. The caller sets the expiry.
        return createToken(userDetails.getUsername(), UUID.randomUUID().toString(), expiration);
    }

    public String generateToken(String userId) {
        return generateToken(userId, UUID.randomUUID().toString());
    }

    public String generateToken(String userId, String uniqueKey) {
        return createToken(userId, uniqueKey, expirationAfter(TOKEN_LIFE_TIME_KEY));
    }

    public String generateRefreshToken(String userId, String uniqueKey) {
        return createToken(userId, uniqueKey, expirationAfter(REFRESH_LIFE_TIME_KEY));
    }

    /**
     * Throws UNAUTHORIZED_TOKEN_INVALID when the token is not one of this server's. The claims of an
     * expired token are still returned: expiry is checked by isExpiredToken.
     */
    public <T> T getClaimFromToken(String token, Function<Claims, T> claimsResolver) {
        return claimsResolver.apply(getAllClaimsFromToken(token));
    }

    /**
     * Null when the token cannot be read.
     */
    public String getUsernameFromToken(String token) {
        try {
            return getClaimFromToken(token, Claims::getSubject);
        } catch (Exception e) {
            return null;
        }
    }

    public Date getExpirationDateFromToken(String token) {
        return getClaimFromToken(token, Claims::getExpiration);
    }

    public boolean isExpiredToken(String token) {
        Date expiration = getExpirationDateFromToken(token);
        // A token without an expiry counts as expired. A token not signed here throws instead.
        return expiration == null || expiration.before(new Date());
    }

    public boolean validateToken(String token, UserDetails userDetails) {
        String username = getUsernameFromToken(token);
        // The null check short-circuits before isExpiredToken, which would throw for an unreadable
        // token.
        return username != null && username.equals(userDetails.getUsername()) && !isExpiredToken(token);
    }

    public boolean canTokenBeRefreshed(String token) {
        return !isExpiredToken(token);
    }

    /**
     * A new token for the same user and unique key with a new lifetime.
     */
    public String refreshToken(String token) {
        // Expired tokens are read too, so this does not check expiry itself. The new token gets
        // the access-token lifetime.
        Claims claims = getAllClaimsFromToken(token);
        return generateToken(claims.getSubject(), claims.getId());
    }

    /**
     * Adds the token to the cached set of tokens that are refused until they expire (logout,
     * refresh). DailyJob drops the expired ones from the set.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void setBlockToken(String token) {
        try {
            // Read, add, write back: synchronized so two concurrent blocks in this JVM cannot drop
            // one of the tokens.
            Set<String> tokenList = (Set<String>) CacheFactory.getCache().get(BLOCK_TOKEN_LIST);
            if (tokenList == null) {
                tokenList = new HashSet<String>();
            }
            tokenList.add(token);
            CacheFactory.getCache().set(BLOCK_TOKEN_LIST, tokenList);
        } catch (Exception e) {
            // On a cache error the token is not blocked and the failure is only logged.
            logger.error("block token store error." + e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public static boolean isBlockToken(String token) {
        try {
            Set<String> tokenList = (Set<String>) CacheFactory.getCache().get(BLOCK_TOKEN_LIST);
            return tokenList != null && tokenList.contains(token);
        } catch (Exception e) {
            // A cache error makes every token count as not blocked.
            logger.error("block token lookup error." + e.toString());
            return false;
        }
    }

    private String createToken(String userId, String uniqueKey, Date expiration) {
        return Jwts.builder()
                .setSubject(userId)
                .setId(uniqueKey)
                .claim("nonce", UUID.randomUUID().toString())
                .setIssuedAt(new Date())
                .setExpiration(expiration)
                .signWith(SignatureAlgorithm.HS512, secret)
                .compact();
    }

    private Date expirationAfter(String lifeTimeKey) {
        // Seconds to milliseconds: a lifetime of 1800 expires 1,800,000 ms from now.
        return new Date(System.currentTimeMillis() + getTokenLifeTime(lifeTimeKey) * 1000);
    }

    private Claims getAllClaimsFromToken(String token) {
        try {
            // jjwt checks the signature before the expiry, so the claims of an expired token are
            // still verified ones.
            return Jwts.parser().setSigningKey(secret).parseClaimsJws(token).getBody();
        } catch (ExpiredJwtException e) {
            return e.getClaims();
        } catch (Exception e) {
            // Malformed, unsigned, foreign-signed, null or empty tokens all end here.
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_TOKEN_INVALID);
        }
    }
}
