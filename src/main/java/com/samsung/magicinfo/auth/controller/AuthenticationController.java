/*
 * Exposes three JSON endpoints under /auth: POST /auth signs a user in with a password, GET
 * /auth/refresh renews a token, and POST /auth/hmac signs in with an HMAC hash and timestamp. Each
 * sign-in builds a Spring Security token carrying request details. It then authenticates that
 * token, stores the result in the security context, reloads the user's details and issues a token
 * through the shared TokenUtils. Password sign-ins also pass an MFA check. They keep a per-user
 * failure count through UserContractManager, adding to it on ordinary failures and clearing it on
 * success.
 */
package com.samsung.magicinfo.auth.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.model.json.request.AuthenticationRequest;
import com.samsung.magicinfo.auth.model.json.request.HmacAuthenticationRequest;
import com.samsung.magicinfo.auth.model.json.response.AuthenticationResponse;
import com.samsung.magicinfo.auth.security.MfaService;
import com.samsung.magicinfo.auth.security.TokenUtils;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserContractManager;
import com.samsung.magicinfo.framework.user.manager.UserContractManagerImpl;
import com.samsung.magicinfo.mvc.security.ExtendedWebAuthenticationDetailsSource;
import com.samsung.magicinfo.mvc.security.HmacAuthenticationToken;
import com.samsung.magicinfo.mvc.security.exception.LoginFailRetryCount;
import com.samsung.magicinfo.mvc.security.exception.UserNotApprovedAuthenticationException;
import com.samsung.magicinfo.restapi.exception.RestServiceException;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auth")
public class AuthenticationController {

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /**
     * Default manager, used only by the HMAC endpoint; password sign-ins use the qualified manager
     * below.
     */
    @Autowired
    private AuthenticationManager authenticationManager;

    /** Password sign-ins: an LDAP user's password is checked by the directory, and the retry limit applies. */
    @Autowired
    @Qualifier("fullAuthenticationManager")
    private AuthenticationManager fullAuthenticationManager;

    /**
     * One instance serves every request, both for issuing and for refreshing tokens.
     */
    private TokenUtils tokenUtils = new TokenUtils();

    @Lazy
    @Autowired
    private MfaService mfaService;

    @Autowired
    private UserDetailsService userDetailsService;

    /**
     * The password is checked before MFA, so OTP prompts reach only callers who know the password.
     * The security context is set only after MFA passes. Any exception from MFA skips the token
     * entirely.
     */
    @KPI
    @LogProperty(eventType="Login")
    @RequestMapping(method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<?> authenticationRequest(@RequestBody AuthenticationRequest authenticationRequest, String device, HttpServletRequest context) throws AuthenticationException {
        String token = null;
        String userId = null;
        try {
            userId = authenticationRequest.getUsername();
            UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(
                    authenticationRequest.getUsername(),
                    authenticationRequest.getPassword()
            );

            ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();

            // Attaches details built from the servlet request so the authentication providers can
            // read the request context.
            usernamePasswordAuthenticationToken.setDetails(authenticationDetailsSource.buildDetails(context));

            // A failure here throws, and the catch blocks below map the exception type to a
            // status.
            Authentication authentication = this.fullAuthenticationManager.authenticate(usernamePasswordAuthenticationToken);

            // The boolean result is ignored; MFA blocks a sign-in only by throwing.
            mfaService.isValidMfa(authenticationRequest);

            SecurityContextHolder.getContext().setAuthentication(authentication);

            // The token is generated from freshly loaded details, not from the Authentication
            // object.
            UserDetails userDetails = this.userDetailsService.loadUserByUsername(authenticationRequest.getUsername());

            token = tokenUtils.generateToken(userDetails);

        } catch (LoginFailRetryCount e) {
            // A retry-limit lock answers 423 Locked and does not add to the failure count.
            logger.error("[TO_DELETE] LoginFailRetryCount" + e.toString());
            return new ResponseEntity<>(HttpStatus.LOCKED);
        } catch (UserNotApprovedAuthenticationException e) {
            // An unapproved user gets 406 Not Acceptable, also without counting a failure.
            logger.error("[TO_DELETE] UserNotApprovedAuthenticationException=>" + e.toString());
            return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
        } catch (RestServiceException e) {
            // OTP codes are rethrown so that prompts and OTP errors reach the client and never
            // count as a failed password. Other RestServiceException codes count as a failure.
            if(MfaService.OTP_EXCEPTION_LIST.contains(e.getErrorCode())) {
                // OTP 인증
                throw e;
            } else {
                return addLoginFailCount(userId);
            }
        }  catch (Exception e) {
            // Any other failure, wrong credentials included, adds to the count and answers 401.
            return addLoginFailCount(userId);
        }

        if(token != null) {
            UserContractManager userDao = UserContractManagerImpl.getInstance();
            try {
                // Success resets the failure count. A database error is only logged, and the
                // sign-in still succeeds.
                userDao.deleteUserFailCount(userId);
            } catch (SQLException e1) {
                logger.error("", e1);
            }
            // Read after the security context was set above. The user's date format, time format
            // and schedule first day are returned with the token.
            User user = SecurityUtils.getLoginUser();
            AuthenticationResponse authenticationResponse =
                    new AuthenticationResponse(token, user.getDate_format(), user.getTime_format(), user.getSchedule_first_day());

            return ResponseEntity.ok(authenticationResponse);
        }

        // Reached only when generateToken returned null.
        return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
    }

    /**
     * Adds one failure for the named user. A null userId skips the database. The answer is 401 in
     * every case, including a database error.
     */
    private ResponseEntity addLoginFailCount(String userId) {
        UserContractManager userDao = UserContractManagerImpl.getInstance();
        if(userId != null) {
            try {
                userDao.addUserFailCount(userId);
            } catch (SQLException e1) {
                logger.error("", e1);
                return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
            }
        }
        return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
    }


    /**
     * The user-load result is discarded. Under the UserDetailsService contract, an unknown user
     * ends in an exception before any refresh. When TokenUtils refuses the refresh, the answer is
     * 400 with an empty body.
     */
    @RequestMapping(value = "/refresh", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<?> authenticationRequest(HttpServletRequest request) {
        String token = request.getHeader(TokenUtils.tokenHeader);

        String username = tokenUtils.getUsernameFromToken(token);
        this.userDetailsService.loadUserByUsername(username);

        if (tokenUtils.canTokenBeRefreshed(token)) {
            String refreshedToken = tokenUtils.refreshToken(token);
            return ResponseEntity.ok(new AuthenticationResponse(refreshedToken));
        } else {
            return ResponseEntity.badRequest().body(null);
        }
    }

    /**
     * The user id, hash and time go to the default manager. There is no MFA check and no failure
     * counting here. Any exception is logged and answers 401, and a success returns only the
     * token.
     */
    @RequestMapping(value = "/hmac", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<?> hamcAuthenticationRequest(@RequestBody HmacAuthenticationRequest authenticationRequest, HttpServletRequest context) throws AuthenticationException {
        String token = null;
        String userId = null;
        try {
            userId = authenticationRequest.getUserid();
            HmacAuthenticationToken hmacToken = new HmacAuthenticationToken(
                    authenticationRequest.getUserid(),
                    authenticationRequest.getHash(),
                    authenticationRequest.getTime());

            ExtendedWebAuthenticationDetailsSource authenticationDetailsSource = new ExtendedWebAuthenticationDetailsSource();

            hmacToken.setDetails(authenticationDetailsSource.buildDetails(context));

            Authentication authentication = this.authenticationManager.authenticate(hmacToken);

            SecurityContextHolder.getContext().setAuthentication(authentication);

            // Loaded by the request's user id, the same value passed into the HMAC token.
            UserDetails userDetails = this.userDetailsService.loadUserByUsername(userId);
            token = tokenUtils.generateToken(userDetails);
        }  catch (Exception e) {
            logger.error(e);
            return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
        }

        if(token != null) {
            return ResponseEntity.ok(new AuthenticationResponse(token));
        }

        return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
    }
}
