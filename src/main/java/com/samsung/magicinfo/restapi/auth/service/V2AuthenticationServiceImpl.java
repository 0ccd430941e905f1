/*
 * Implements the sign-in flows on Spring Security. Each flow builds an authentication token
 * carrying request details and passes it to one of several managers or to the database provider.
 * On success it stores the result in the security context and, except for the plain check, issues
 * an access token and a refresh token built from the same id claim. Through V2TokenUtils the pair
 * is cached under the refresh token and the UserContainer under the access token, and a replaced
 * access token is blocked. Failures become RestServiceException codes; in the password and code
 * flows non-OTP failures add to the user's fail count, and success resets it.
 */
package com.samsung.magicinfo.restapi.auth.service;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.utils.RoleUtils;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.MfaService;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.mvc.security.DbAuthenticationProvider;
import com.samsung.magicinfo.mvc.security.ExtendedWebAuthenticationDetailsSource;
import com.samsung.magicinfo.mvc.security.HmacAuthenticationToken;
import com.samsung.magicinfo.mvc.security.JwtAuthenticationToken;
import com.samsung.magicinfo.mvc.security.exception.LoginFailRetryCount;
import com.samsung.magicinfo.mvc.security.exception.UserNotApprovedAuthenticationException;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResponse;
import com.samsung.magicinfo.restapi.auth.model.V2HmacAuthenticationRequest;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import io.jsonwebtoken.Claims;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("v2AuthenticationService")
@Transactional
public class V2AuthenticationServiceImpl implements V2AuthenticationService {

    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Used only by hmacTypeAuthentication.
     */
    @Autowired
    private AuthenticationManager authenticationManager;

    /** Password sign-ins: an LDAP user's password is checked by the directory, and the retry limit applies. */
    @Autowired
    @Qualifier("fullAuthenticationManager")
    private AuthenticationManager fullAuthenticationManager;

    /**
     * Used only by refreshTokenAuthentication, to authenticate the JwtAuthenticationToken built
     * from the pair.
     */
    @Autowired
    @Qualifier("jwtAuthenticationManager")
    private AuthenticationManager jwtAuthenticationManager;

    /**
     * Called directly by the code flow, which switches its code-type flag on; nothing in this
     * class switches it off again.
     */
    @Autowired
    DbAuthenticationProvider dbAuthenticationProvider;

    /**
     * Both lazy fields are injected as proxies, so TokenUtils and MfaService are resolved on first
     * use rather than when this service is created.
     */
    @Lazy
    @Autowired
    private TokenUtils tokenUtils;

    @Lazy
    @Autowired
    private MfaService mfaService;

    /**
     * Used only in the code flow; the loaded details' own stored password becomes the credential.
     */
    @Autowired
    private UserDetailsService userDetailsService;


    /**
     * Swaps a valid pair for a new access token while keeping the refresh token. Example: for a
     * pair cached as R→A, a call with A and R authenticates, generates A2 from R's subject and id
     * claim, stores R→A2 and A2→user, and blocks A. A later call still sending A fails with
     * REFRESH_TOKEN_INVALID, because the cached value is now A2.
     */
    @Override
    @Transactional
    @SuppressWarnings({"unchecked", "rawtypes"})
    public V2AuthenticationResponse refreshTokenAuthentication(V2AuthenticationResource resource, HttpServletRequest request) throws Exception {

        // Get token, refresh token.
        String token = resource.getToken();
        String refreshToken = resource.getRefreshToken();

        // Validation token and refresh token.
        if (StrUtils.isEmpty(token)) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "Token");
        if (StrUtils.isEmpty(refreshToken)) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "Refresh token");

        // Any RestServiceException from the expiry check, not only the one thrown here, is
        // reported as REFRESH_TOKEN_EXPIRED; other exceptions propagate unchanged.
        try {
            // Refresh token is used for update token.
            // check validation refresh token.
            if (tokenUtils.isExpiredToken(refreshToken)) throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REFRESH_TOKEN_EXPIRED);
        } catch(RestServiceException re) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REFRESH_TOKEN_EXPIRED);
        }

        // get user_id from refresh token
        String userId = tokenUtils.getClaimFromToken(refreshToken, Claims::getSubject);

        // redis에서 토큰을 가져와 보고 있으면 사용, 없으면 오류
        // redis에서 삭제 되었을 경우도 있기 때문에 로그인한 사용자들의 정보가 있는지 확인
        Map<String, Object> map = V2TokenUtils.lookupTokenFromCache(refreshToken);

        // A refresh token with no cache entry, such as one revoked by deleteRefreshToken, is
        // rejected even before it expires.
        if (map == null || map.isEmpty()) throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REFRESH_TOKEN_INVALID);

        // the stored token must match the given token
        String storedToken = (String) map.get("token");
        // Only the access token last stored under this refresh token is accepted.
        if (storedToken == null || !storedToken.equals(token)) throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_REFRESH_TOKEN_INVALID);

        // Authenticate refresh token and get new token.
        JwtAuthenticationToken jwtAuthenticationToken = new JwtAuthenticationToken(userId, null, token, refreshToken, true);
        ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
        jwtAuthenticationToken.setDetails(authenticationDetailsSource.buildDetails(request));

        // If authentication fails here, nothing has been generated or stored yet, so the cache and
        // the old token stay as they were.
        Authentication authentication = jwtAuthenticationManager.authenticate(jwtAuthenticationToken);
        SecurityContextHolder.getContext().setAuthentication(authentication);

        // make new token
        String uniqueKey = tokenUtils.getClaimFromToken(refreshToken, Claims::getId);
        // Reusing the refresh token's id keeps the new access token tied to the same pair as the
        // one it replaces.
        String newToken = tokenUtils.generateToken(userId, uniqueKey);

        V2TokenUtils.storeTokenToCacheWithTTL(refreshToken, newToken);

        TokenUtils.setBlockToken(token);

        // 세션을 사용하지 않으므로 동일한 키값으로 userContainer 값 업데이트
        UserContainer userContainer = (UserContainer) authentication.getPrincipal();
        V2TokenUtils.storeUserContainerToCacheWithTTL(newToken, userContainer);

        return createAuthenticationResponse(newToken, refreshToken);
    }

    /**
     * Resolves a username from an auth-server JWT. If that yields none and MFA is enabled, it uses
     * the one-time code stored in the cached AUTH_CODE map instead. The account then passes the
     * admin check, code-type authentication with its own stored password, and MFA, and is issued a
     * token pair. The code is removed from AUTH_CODE only after success.
     */
    @SuppressWarnings("unchecked")
    @Override
    public V2AuthenticationResponse codeTypeAuthentication(V2AuthenticationResource resource, String jwtToken, HttpServletRequest request) throws Exception {

        // login success token
        String token = null;

        // login user (account id)
        String userId = null;

        // Username is saml Attributes mapping value
        String username = null;

        // refresh Token
        String refreshToken = null;

        try {

            // 1 saml gen token
            username = V2TokenUtils.getUsernameFromAuthServerJwtToken(jwtToken);

            // check redis
            if (null == username && mfaService.isEnableMfa()) {
                // If the cache holds no AUTH_CODE map, this lookup throws NullPointerException,
                // which the generic catch turns into UNAUTHORIZED.
                Map<String, String> authCodeMap = (Map<String, String>) CacheFactory.getCache().get("AUTH_CODE");
                username = authCodeMap.get(resource.getCode());
            }

            // 2. fail: a user name in the request alone is not accepted
            if (null == username) {
                // userId is still null here, so if this reaches addLoginFailCount, no fail count
                // is recorded.
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED);
            }


            /* get user_id by LocalUser Obj(saml Attributes mapping value) */
            // UserContainer Setting
            UserContainer userContainer = new UserContainer();

            // UserInfo Get
            UserInfo uInfo = UserInfoImpl.getInstance();
            User user = uInfo.getUserInfo(username);

            // 서버 Admin Login 시도 체크
            if (resource.getIsAdmin()) {
                // Trace: an admin sign-in for a non-admin account throws LOGIN_FAIL before userId
                // is assigned. Unless that code is OTP-listed, the catch ends in
                // addLoginFailCount, which reports UNAUTHORIZED and counts nothing.
                if (!RoleUtils.isServerAdminRole(user)) {
                    //어드민 로그인 요청인데 Admin 계정이 아니라면 Error
                    throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_LOGIN_FAIL);
                }
            }

            userContainer.setUser(user);

            // userDetails load
            UserDetails userDetails = this.userDetailsService.loadUserByUsername(username);

            // user_id
            userId = user.getUser_id();

            // user id password validation
            UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(userDetails, userDetails.getPassword());
            // The token above pairs the loaded UserDetails with its own stored password, so no
            // client-supplied password takes part in this check.
            ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
            usernamePasswordAuthenticationToken.setDetails(authenticationDetailsSource.buildDetails(request));

            // Activate code type authentication on the provider
            dbAuthenticationProvider.setCodeTypeAuthentication(true);
            // Authenticate Code Type
            Authentication authentication = dbAuthenticationProvider.authenticate(usernamePasswordAuthenticationToken);

            /* After authenticate code type, return success then continue */
            SecurityContextHolder.getContext().setAuthentication(authentication);
            // isValidMfa receives the resource only after its username has been replaced with the
            // resolved account id, so this must run first.
            resource.setUsername(userId);

            // Here the security context is set before the MFA check, whereas the password and
            // check flows set it only after MFA passes.
            mfaService.isValidMfa(resource);

            token = tokenUtils.generateToken(userId);
            refreshToken = afterGenerateTokenProcess(token, userId, authentication);

            // AUTH_CODE remove
            Map<String, String> authCodeMap = (Map<String, String>) CacheFactory.getCache().get("AUTH_CODE");
            // The code is consumed only once tokens exist, so a failed attempt above leaves it in
            // AUTH_CODE. The map is written back so the cache holds the change.
            if (null != authCodeMap) {
                authCodeMap.remove(resource.getCode());
                CacheFactory.getCache().set("AUTH_CODE", authCodeMap);
            }

        } catch (LoginFailRetryCount e) {
            // A locked account reports the configured maximum, for example retryCount 5 when the
            // limit is 5.
            Map<String, Object> countMap = new HashMap<>();
            UserContractManager userContractManager = UserContractManagerImpl.getInstance();
            countMap.put("retryCount", userContractManager.getMaxRetryCount());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_LOCKED, countMap);
        } catch (UserNotApprovedAuthenticationException e) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
        } catch (RestServiceException e) {
            //인증실패 카운트증가 예외, MFA 예외는 Fail Count증가 제외
            if (MfaService.OTP_EXCEPTION_LIST.contains(e.getErrorCode())) {
                // OTP-listed errors skip the fail count and are rethrown with the same code, their
                // details extended with userId; a null details map is replaced by a new one.
                Map<String, Object> detailMap = e.getErrorDetails();
                if (null == detailMap) {
                    detailMap = new HashMap<>();
                }
                detailMap.put("userId", userId);
                throw new RestServiceException(e.getRestExceptionCode(), detailMap);
            } else {
                // addLoginFailCount always throws, so no catch branch falls through to the
                // response below.
                addLoginFailCount(userId);
            }
        } catch (Exception e) {
            addLoginFailCount(userId);
        }

        // Reached only when the try block completed, so token is set unless generateToken returned
        // null, which would raise LOGIN_FAIL.
        V2AuthenticationResponse response = makeAuthenticationResponse(token, userId, refreshToken);

        return response;
    }

    /**
     * Verifies credentials and MFA with the same manager and error mapping as the password flow
     * but issues no tokens. On success it returns an empty response, which NON_NULL serializes
     * without fields.
     */
    @Override
    @Transactional
    public V2AuthenticationResponse checkAuthentication(V2AuthenticationResource resource, HttpServletRequest request) throws Exception {
        // Authenticate and set session.
        String userId = null;
        try {
            userId = resource.getUsername();
            UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(resource.getUsername(), resource.getPassword());
            ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
            usernamePasswordAuthenticationToken.setDetails(authenticationDetailsSource.buildDetails(request));
            Authentication authentication = fullAuthenticationManager.authenticate(usernamePasswordAuthenticationToken);
            // OTP 확인
            mfaService.isValidMfa(resource);
            // Set only after MFA passes, so an OTP failure leaves no authentication in the
            // context.
            SecurityContextHolder.getContext().setAuthentication(authentication);
        } catch (LoginFailRetryCount e) {
            Map<String, Object> countMap = new HashMap<>();
            UserContractManager userContractManager = UserContractManagerImpl.getInstance();
            countMap.put("retryCount", userContractManager.getMaxRetryCount());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_LOCKED, countMap);
        } catch (UserNotApprovedAuthenticationException e) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
        } catch(RestServiceException e) {
            // 인증실패 카운트증가 예외, MFA 예외는 Fail Count증가 제외
            if (MfaService.OTP_EXCEPTION_LIST.contains(e.getErrorCode())) {
                throw e;
            } else {
                addLoginFailCount(userId);
            }
        } catch (Exception e) {
            addLoginFailCount(userId);
        }
        return new V2AuthenticationResponse();

    }

    /**
     * Signs in with username and password, checks MFA, then issues a token pair.
     * makeAuthenticationResponse builds the result and also resets the fail count.
     */
    @Override
    @Transactional
    public V2AuthenticationResponse passwordTypeAuthentication(V2AuthenticationResource resource, HttpServletRequest request) throws Exception {

        // login success token
        String token = null;

        // login user (account id)
        String userId = null;

        // refresh Token
        String refreshToken = null;

        try {
            // Captured before authenticating so failures count against the name sent. Example: a
            // wrong password makes the manager throw; the generic catch passes this name to
            // addLoginFailCount, which adds a failure and throws UNAUTHORIZED.
            userId = resource.getUsername();

            UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(resource.getUsername(), resource.getPassword());
            ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
            usernamePasswordAuthenticationToken.setDetails(authenticationDetailsSource.buildDetails(request));

            // authentication Password Type
            Authentication authentication = fullAuthenticationManager.authenticate(usernamePasswordAuthenticationToken);

            // check token
            mfaService.isValidMfa(resource);

            SecurityContextHolder.getContext().setAuthentication(authentication);

            token = tokenUtils.generateToken(userId);
            refreshToken = afterGenerateTokenProcess(token, userId, authentication);

        } catch (LoginFailRetryCount e) {
            Map<String, Object> countMap = new HashMap<>();
            UserContractManager userContractManager = UserContractManagerImpl.getInstance();
            countMap.put("retryCount", userContractManager.getMaxRetryCount());
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_LOCKED, countMap);
        } catch (UserNotApprovedAuthenticationException e) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
        } catch (RestServiceException e) {
            //인증실패 카운트증가 예외, MFA 예외는 Fail Count증가 제외
            if (MfaService.OTP_EXCEPTION_LIST.contains(e.getErrorCode())) {
                throw e;
            } else {
                addLoginFailCount(userId);
            }
        } catch (Exception e) {
            addLoginFailCount(userId);
        }

        V2AuthenticationResponse response = makeAuthenticationResponse(token, userId, refreshToken);

        return response;

    }

    /**
     * Creates the refresh token for a freshly issued access token. It records the pair under the
     * refresh token, which refreshTokenAuthentication later checks, and the principal under the
     * access token. The principal must be a UserContainer, or the cast throws ClassCastException.
     */
    private String afterGenerateTokenProcess(String token, String userId, Authentication authentication) {


        // new token
        String uniqueKey = tokenUtils.getClaimFromToken(token, Claims::getId);
        // The refresh token gets the access token's id claim, which a refresh later reuses for the
        // next access token.
        String refreshToken = tokenUtils.generateRefreshToken(userId, uniqueKey);

        // token 을 생성하면 토큰과 refresh token가 페어(pair)로 저장되고, refresh token의 ttl을 사용한다.
        V2TokenUtils.storeTokenToCacheWithTTL(refreshToken, token);

        // 세션을 사용하지 않으므로 동일한 키값으로 userContainer 값 업데이트
        UserContainer userContainer = (UserContainer) authentication.getPrincipal();
        V2TokenUtils.storeUserContainerToCacheWithTTL(token, userContainer);

        return refreshToken;
    }

    /**
     * A null token is the only failure signal checked here; any caller passing null gets
     * LOGIN_FAIL.
     */
    private V2AuthenticationResponse makeAuthenticationResponse(String token, String userId, String refreshToken) {
        if (token != null) { // authentication success
            UserContractManager userDao = UserContractManagerImpl.getInstance();
            // Errors while updating the counters are only logged, so a database failure does not
            // undo a successful sign-in.
            try {
                // fail count reset
                userDao.deleteUserFailCount(userId);
                // 인증성공시 매번 LOGIN_COUNT증가시킨다
                userDao.updateLoginCount(userId);
            } catch (SQLException e) {
                logger.error("",e);
            }

            // set token
            V2AuthenticationResponse response = createAuthenticationResponse(token, refreshToken);

            return response;

        } else { // authentication fail
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_LOGIN_FAIL);
        }
    }

    /**
     * Signs in with a user id, hash and time checked by the default authenticationManager, then
     * issues tokens like the other flows. Only an unapproved user gets its own code. Any other
     * exception is logged and leaves token null, so makeAuthenticationResponse throws LOGIN_FAIL
     * and no fail count is recorded.
     */
    @Override
    public V2AuthenticationResponse hmacTypeAuthentication(V2HmacAuthenticationRequest hmacAuthentication, HttpServletRequest request) throws Exception {
        // userId에 해당하는 계정 존재 여부
        // 존재: hash값을 비교
        // 비존재: 에러

        // login success token
        String token = null;

        // login user (account id)
        String userId = null;

        // refresh Token
        String refreshToken = null;

        try {
            userId = hmacAuthentication.getUserid();
            HmacAuthenticationToken hmacToken = new HmacAuthenticationToken(hmacAuthentication.getUserid(), hmacAuthentication.getHash(), hmacAuthentication.getTime());
            ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();
            hmacToken.setDetails(authenticationDetailsSource.buildDetails(request));

            Authentication authentication = authenticationManager.authenticate(hmacToken);
            SecurityContextHolder.getContext().setAuthentication(authentication);

            token = tokenUtils.generateToken(userId);
            refreshToken = afterGenerateTokenProcess(token, userId, authentication);

        } catch (UserNotApprovedAuthenticationException e) {
            throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
        } catch (Exception e) {
            logger.error(e);
        }

        return makeAuthenticationResponse(token, userId, refreshToken);

    }

    /**
     * Never returns normally. It records one failed attempt when userId is known, then throws
     * UNAUTHORIZED. A null userId records nothing, and a database error while recording also ends
     * in UNAUTHORIZED.
     */
    private V2AuthenticationResponse addLoginFailCount(String userId) {
        UserContractManager userDao = UserContractManagerImpl.getInstance();
        if (userId != null) {
            try {
                userDao.addUserFailCount(userId);
            } catch (SQLException e1) {
                throw new RestServiceException(RestExceptionCode.UNAUTHORIZED);
            }
        }
        throw new RestServiceException(RestExceptionCode.UNAUTHORIZED);
    }

    /**
     * Revokes a sign-in by dropping both cache entries keyed by the refresh token and blocking the
     * access token if one is sent. An empty access token is allowed, so the refresh token alone
     * suffices. It returns the refresh token; after this, refreshTokenAuthentication rejects it as
     * REFRESH_TOKEN_INVALID.
     */
    @Override
    public String deleteRefreshToken(V2AuthenticationResource resource) throws Exception {
        // Validation refresh token
        String refreshToken = resource.getRefreshToken();
        if (StrUtils.isEmpty(refreshToken)) throw new RestServiceException(RestExceptionCode.BAD_REQUEST_PARAMETER_INVALID, "Refresh token");

        // delete token in redis
        V2TokenUtils.deleteTokenOnCache(refreshToken);

        // delete web author token in redis
        V2TokenUtils.deleteWebAuthorTokenOnCache(refreshToken);

        // block token
        String token = resource.getToken();
        if (StrUtils.isNotEmpty(token))
            TokenUtils.setBlockToken(token);

        return refreshToken;
    }

    /**
     * Takes the display preferences from the user held by SecurityUtils.getUserContainer(). The
     * OTP type, user id and device list stay null and so are omitted from the JSON.
     */
    private V2AuthenticationResponse createAuthenticationResponse(String token, String refreshToken) {

        User user = SecurityUtils.getUserContainer().getUser();

        return V2AuthenticationResponse.V2AuthenticationResponseBuilder.aV2AuthenticationResponse()
            .token(token)
            .refreshToken(refreshToken)
            .dateFormat(user.getDate_format())
            .scheduleFirstDay(user.getSchedule_first_day())
            .timeFormat(user.getTime_format()).build();

    }
}
