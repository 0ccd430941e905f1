/*
 * Serves the version 2.0 REST authentication endpoints: issuing tokens by password, refresh token,
 * authorization code or HMAC, checking credentials, managing one-time-password devices, resetting
 * passwords and MFA, and returning the server secret key. Each handler does its own light routing
 * and permission checks and hands token and user work to the injected services or to singleton
 * managers such as UserInfoImpl and SecurityInfoImpl. The caller's identity comes from
 * SecurityUtils. Handlers that act on a user id compare it case-insensitively with the logged-in
 * user and run authority or organization permission checks only when the two differ. Failures are
 * reported by throwing RestServiceException with a RestExceptionCode, not by building error
 * bodies.
 */
package com.samsung.magicinfo.restapi.auth.controller;

import com.samsung.common.cache.CacheFactory;
import com.samsung.common.config.CommonConfig;
import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.auth.security.MfaService;
import com.samsung.magicinfo.auth.security.otp.UserAuthDevice;
import com.samsung.magicinfo.auth.security.strategies.AuthStrategyContext;
import com.samsung.magicinfo.auth.security.strategies.impl.TotpAuthStrategy;
import com.samsung.magicinfo.auth.security.strategies.model.AuthModel;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.framework.security.manager.SecurityInfo;
import com.samsung.magicinfo.framework.security.manager.SecurityInfoImpl;
import com.samsung.magicinfo.framework.user.entity.User;
import com.samsung.magicinfo.framework.user.manager.UserInfo;
import com.samsung.magicinfo.framework.user.manager.UserInfoImpl;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.protocol.compiler.ConfigException;
import com.samsung.magicinfo.restapi.auth.model.V2AuthServerInfo;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResource;
import com.samsung.magicinfo.restapi.auth.model.V2AuthenticationResponse;
import com.samsung.magicinfo.restapi.auth.model.V2HmacAuthenticationRequest;
import com.samsung.magicinfo.restapi.auth.service.V2AuthenticationService;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2SettingServerResource;
import com.samsung.magicinfo.restapi.setting.model.config.V2PasswordPolicySettings;
import com.samsung.magicinfo.restapi.setting.service.V2SettingMyAccountService;
import com.samsung.magicinfo.restapi.setting.service.V2SettingServerService;
import com.samsung.magicinfo.restapi.setting.service.V2SettingServerServiceImpl;
import com.samsung.magicinfo.restapi.user.model.V2UserEncyptionTokenResource;
import com.samsung.magicinfo.restapi.user.model.V2UserInfoResource4Password;
import com.samsung.magicinfo.restapi.user.service.V2UserMfaService;
import com.samsung.magicinfo.restapi.user.service.V2UserService;
import com.samsung.magicinfo.restapi.utils.RestAPIAuthorityCheckUtil;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2TokenUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Authentication", description = "Authentication", tags = {"Authentication API Group"})
@RestController
@RequestMapping(value = "/restapi/v2.0/auth")
@Validated
@ApiVersion(2.0)
public class V2AuthenticationController {

	// Wire values of the request's grantType field, matched case-insensitively; USER_ID is read
	// only by the code endpoint.
	enum GRANT_TYPE{
		PASSWORD("password"), REFRESH("refresh_token"), CODE("code"), USER_ID("user_id");
		private String type;
		private GRANT_TYPE(String type){this.type = type;}
		public String getType(){return type;}
	}

	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// Issues, refreshes, checks and deletes tokens for every login flow here; reconfirm also
	// reuses its refresh flow to mint the token it returns.
	@Autowired
	private V2AuthenticationService v2AuthenticationService;

	// Used only by reconfirm, to verify the current user's password when MFA is off.
	@Autowired
	private V2SettingMyAccountService v2SettingMyAccountService;

	// Drives the email reset-code flow, both sending the code and validating it.
	@Autowired
	private V2UserService v2UserService;

	// Resets MFA setup, with separate calls for the caller's own account and for another user's.
	@Autowired
	private V2UserMfaService v2UserMfaService;

	@KPI
	@LogProperty(eventType = "Login")
	@ApiOperation(value = "Get auth token and refesh token.",
			notes = "Get auth token and refesh token")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for user authentication", 
				dataType = "V2AuthenticationResource") 
	})
	@ApiResponses({
		@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, Token is invalid value.\n errorCode : 400002, Refresh toekn is invalid value."),
		@ApiResponse(code = 401, message = "Unauthorized \nerrorCode : 401000, Unauthorized \nerrorCode : 401002, Login failed.\n"
				+ "errorCode : 401003, Token is expired.\n"
				+ "errorCode : 401004, Refresh token is expired.\n"
				+ "errorCode : 401007, The account is locked\n"
				+ "errorCode : 401008, The account is not approved")
	})	

	@PostMapping(
			produces = "application/json")
	public ResponseEntity<V2AuthenticationResponse> authenticationRequest(@RequestBody V2AuthenticationResource resource, HttpServletRequest context) throws Exception {
		V2AuthenticationResponse res = null;

		// Dispatch on grant type: "REFRESH_TOKEN" matches the refresh branch because case is
		// ignored, and any other value except code, including null and user_id, falls through to
		// password authentication.
		if(GRANT_TYPE.REFRESH.getType().equalsIgnoreCase(resource.getGrantType())){
			res = v2AuthenticationService.refreshTokenAuthentication(resource, context);
		}else if(GRANT_TYPE.CODE.getType().equalsIgnoreCase(resource.getGrantType())){
			// For the code grant the JWT is first fetched from the external auth server, then
			// passed to the service together with the original resource.
			String jwtToken = V2TokenUtils.getJwtTokenFromAuthServer(resource);
			res = v2AuthenticationService.codeTypeAuthentication(resource, jwtToken, context);
		}else{
			res = v2AuthenticationService.passwordTypeAuthentication(resource, context);
		}

		// Whichever branch ran, its result is returned with 200; failures reach the client only as
		// exceptions thrown by the service.
		return ResponseEntity.ok(res);
	}
	
	@PostMapping(value = "check",
            produces = "application/json")
	public ResponseEntity<V2AuthenticationResponse> authenticationRequestCheck(@RequestBody V2AuthenticationResource resource, HttpServletRequest context) throws Exception {
		V2AuthenticationResponse res = new V2AuthenticationResponse();
		
		// Wraps the service check so that every failure surfaces as one of three codes:
		// NOT_ACCEPTABLE for any OTP-related error, UNAUTHORIZED_USER_LOCKED for a locked account,
		// and UNAUTHORIZED otherwise.
		try{
			res = v2AuthenticationService.checkAuthentication(resource, context);
		}catch(RestServiceException e){
			// An exception thrown inside this catch block is not caught by the sibling catch
			// below, so the mapped code reaches the client unchanged.
			if(MfaService.OTP_EXCEPTION_LIST.contains(e.getErrorCode())) {
				throw  new RestServiceException(RestExceptionCode.NOT_ACCEPTABLE);
			}
			
			if(e.getErrorCode().equals(RestExceptionCode.UNAUTHORIZED_USER_LOCKED.getCode())) {
				throw  new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_LOCKED);
			}
			
			//UNAUTHORIZED is returned when the check fails
			throw  new RestServiceException(RestExceptionCode.UNAUTHORIZED);
		} catch (Exception e){
			//UNAUTHORIZED is returned when the check fails
			throw  new RestServiceException(RestExceptionCode.UNAUTHORIZED);
		}
		return ResponseEntity.ok(res);
	}

	@PostMapping(value = "code",
			produces = "application/json")
	public ResponseEntity<V2AuthenticationResponse> authenticationRequestWithCode(@RequestBody V2AuthenticationResource resource, HttpServletRequest context) throws Exception {
		V2AuthenticationResponse res = new V2AuthenticationResponse();
		
		// The JWT is requested on every call, even when the user_id lookup below answers first and
		// the token goes unused.
		String jwtToken = V2TokenUtils.getJwtTokenFromAuthServer(resource);
			
		
		// A user_id grant that carries a code resolves the code to a user id through the shared
		// cache instead of authenticating.
		if(GRANT_TYPE.USER_ID.getType().equalsIgnoreCase(resource.getGrantType()) && null != resource.getCode()){
			String userId = null;
			try{
				// The cache entry AUTH_CODE is read as a map from code to user id; when it exists
				// the response returns at once with that user id, which is null for an unknown
				// code, and no token is issued.
				Map authCodeMap = (Map)CacheFactory.getCache().get("AUTH_CODE");
				if(null != authCodeMap){
					userId = (String)authCodeMap.get(resource.getCode());
					res.setUserId(userId);
					return ResponseEntity.ok(res);
				}
			}catch(Exception e){
				// A cache failure is only logged; control then falls through to the JWT path
				// below.
				logger.error("",e);
			}
		}

		// Without a JWT the empty response object is returned, so the client gets 200 with no
		// token rather than an error.
		if(jwtToken != null){
			res = v2AuthenticationService.codeTypeAuthentication(resource, jwtToken, context);
		}

		return ResponseEntity.ok(res);
	}


	@ApiOperation(value = "HMAC authentication",
			notes = "HMAC authentication")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for HMAC authentication",
		dataType = "V2HmacAuthenticationRequest") 
	})
	@ApiResponses({
		@ApiResponse(code = 400, message = "Bad Request \n errorCode : 400002, Token is invalid value.\n errorCode : 400002, Refresh toekn is invalid value."),
		@ApiResponse(code = 401, message = "Unauthorized \nerrorCode : 401000, Unauthorized \nerrorCode : 401002, Login failed.\n"
				+ "errorCode : 401003, Token is expired.\n"
				+ "errorCode : 401004, Refresh token is expired.\n"
				+ "errorCode : 401007, The account is locked\n"
				+ "errorCode : 401008, The account is not approved")
	})
	@PostMapping(value = "hmac",
			produces = "application/json")
	public ResponseEntity<V2AuthenticationResponse> hmacAuthenticationRequest(@RequestBody V2HmacAuthenticationRequest resource, HttpServletRequest context) throws Exception {
		// HMAC verification and token issue happen entirely in the service, and any failure
		// propagates as its exception.
		V2AuthenticationResponse res = v2AuthenticationService.hmacTypeAuthentication(resource, context);

		return ResponseEntity.ok(res);
	}

	@ApiOperation(value = "Delete refesh token on storage",
			notes = "Delete refesh token on storage")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for user authentication", 
				dataType = "V2AuthenticationResource") 
	})
	@DeleteMapping(
			produces = "application/json")
	public ResponseEntity<V2AuthenticationResponse> deleteRefreshToken(@RequestBody V2AuthenticationResource resource) throws Exception {
		V2AuthenticationResponse res = new V2AuthenticationResponse();
		// The service returns the token it removed, and it is echoed back in the refreshToken
		// field.
		String deletedToken = v2AuthenticationService.deleteRefreshToken(resource);
		res.setRefreshToken(deletedToken);
		return ResponseEntity.ok(res);
	}

	@GetMapping(value="/checkAuth", 
			produces = "application/json")
	public ResponseEntity<V2AuthServerInfo> checkAuth() throws Exception {
		String useAuth = null;
		V2AuthServerInfo info = new V2AuthServerInfo();
		try {
			// Only the value true, in any case, enables the auth-server block; any other value
			// leaves every field of the info object unset.
			useAuth = CommonConfig.get("auth.server.use");
			if(useAuth != null && useAuth.equalsIgnoreCase("true")) {
				info.setUrl(CommonConfig.get("auth.server.url"));
				info.setClient_id(CommonConfig.get("auth.server.client.id"));
				info.setRedirect_uri(CommonConfig.get("auth.server.client.redirecturl"));
				info.setResponse_type(CommonConfig.get("auth.server.client.responsetype"));
				info.setExit_uri(CommonConfig.get("auth.server.logout.url"));
			}
		} catch (ConfigException e) {
			// A ConfigException is logged and the response is still 200; fields set before the
			// failing lookup stay in the body.
			logger.error("",e);
		}
		return ResponseEntity.ok(info);
	}

	@ApiOperation(value = "get auth device list",
			notes = "get auth device list")
	@GetMapping(value="/devices/{userId}", 
			produces = "application/json")
	public ResponseEntity<ResponseBody<List<UserAuthDevice>>> getAuthDeviceList(@PathVariable String userId) throws Exception {
		V2AuthenticationResponse res = new V2AuthenticationResponse();
		UserContainer userContainer = SecurityUtils.getUserContainer();
		// No user container means no authenticated session, which is reported as
		// UNAUTHORIZED_USER_NOT_APPROVED.
		if(userContainer == null){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
		}
		User loginUser = userContainer.getUser();
		// Reading your own devices needs no further check; for another user id, both the authority
		// check and read permission in that user's organization must pass.
		if(!userId.equalsIgnoreCase(loginUser.getUser_id())){
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
			if(!SecurityUtils.checkReadPermissionWithOrgAndId("User", userId)){	
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "read");
			}
		}
		UserInfo userInfo = UserInfoImpl.getInstance();
		// Devices are listed for the user id in the path, and the total count is the size of that
		// list.
		List<UserAuthDevice> userAuthDeviceList = userInfo.getUserStoredDevice(userId);
		ResponseBody responseBody = new ResponseBody();
		HttpStatus status = HttpStatus.OK;
		responseBody.setStatus("Success");
		responseBody.setItems(userAuthDeviceList);
		responseBody.setTotalCount(userAuthDeviceList.size());
		responseBody.setApiVersion("2.0");
		return new ResponseEntity<>(responseBody, status);
	}

	@ApiOperation(value = "delete auth device",
			notes = "delete auth device")
	@DeleteMapping(value="/devices/{userId}/{authDeviceId}", 
			produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonDeleteResult>> deleteAuthDevice(@PathVariable String userId, @PathVariable int authDeviceId) throws Exception {
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if(userContainer == null){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
		}
		User loginUser = userContainer.getUser();
		// Same rule as the device listing, except that deleting another user's device needs write
		// permission.
		if(!userId.equalsIgnoreCase(loginUser.getUser_id())){
			RestAPIAuthorityCheckUtil.checkAuthority(RestAPIAuthorityCheckUtil.AuthorityCheckType.USER, userId);
			if(!SecurityUtils.checkWritePermissionWithOrgAndId("User", userId)){
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_PERMISSION_NOT_HAVE, "write");
			}
		}	
		UserInfo userInfo = UserInfoImpl.getInstance();
		// Only a device of the user in the path is deleted; any other id counts as not found.
		int result = userInfo.getUserAuthDevice(userId).stream().anyMatch(device -> device.getAuth_device_id() == authDeviceId)
				? userInfo.deleteUserDevice(authDeviceId) : 0;
		// A result below 1 covers both an id not owned by the path user and a delete that removed
		// nothing; both are reported as UNAUTHORIZED_USER_NOT_APPROVED.
		if(result < 1){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
		}
		ResponseBody<V2CommonDeleteResult> responseBody = new ResponseBody<V2CommonDeleteResult>();
		responseBody.setApiVersion("2.0");
		V2CommonDeleteResult v2CommonDeleteResult = new V2CommonDeleteResult();
		List<String> resultList = new ArrayList<String>();
		// The deleted id is reported in string form, so 7 becomes "7".
		resultList.add(authDeviceId + "");
		v2CommonDeleteResult.setDeletedSuccessList(resultList);
		responseBody.setItems(v2CommonDeleteResult);
		responseBody.setStatus("Success");
		// ExceptionCode.HTTP200 is read as an array whose first and third elements supply the
		// success code and message.
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Check password, otp", notes = "Check password or otp and check user information data when password or otp is entered in edit", authorizations = {
			@Authorization(value = "api_key")
	})

	@PostMapping(value = "reconfirm", produces = "application/json")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "password or otp", value = "password", required = true, dataType = "String"),
	})
	public ResponseEntity<ResponseBody<String>> settingUserCheckPassword(@RequestBody V2AuthenticationResource resource, HttpServletRequest context) throws Exception {
		//check - useMfa
		V2SettingServerService v2SettingServerService = new V2SettingServerServiceImpl();
		// Server settings are loaded on every call, so the current MFA setting decides which
		// credential is checked.
		V2SettingServerResource settingResource = v2SettingServerService.getServerSettings();
		V2PasswordPolicySettings passwordPolicy = settingResource.getPasswordPolicy();

		//check - userContainer
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if(userContainer == null){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
		}

		//check - mfa or password
		Boolean check = false;
		// With MFA enabled only the TOTP is checked and any password is ignored; with MFA off only
		// the password is checked.
		if(passwordPolicy.getMfa_enable()) {
			AuthModel authModel = new AuthModel();
			authModel.setUserId(userContainer.getUser().getUser_id());
			AuthStrategyContext authContext = null;
			// A missing totp leaves check false, so the request is rejected below; a non-numeric
			// totp makes parseInt throw NumberFormatException.
			if(resource.getTotp() != null){
				authModel.setOtp(Integer.parseInt(resource.getTotp()));
				authContext = new AuthStrategyContext(new TotpAuthStrategy());
				// An invalid code throws here, so check becomes true only after the TOTP strategy
				// accepts the code.
				if(!authContext.valid(authModel)) {
					throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
				}
				check = true;
			}
		} else {
			check = v2SettingMyAccountService.checkPassword(resource.getPassword());
		}

		if(!check) {
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
		}

		//generate encription token
		V2AuthenticationResponse res = v2AuthenticationService.refreshTokenAuthentication(resource, context);
		// Only the token string from the refresh flow goes into the success body; the other
		// response fields are dropped.
		ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(res.getToken());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Send password token to e-mail",
	notes = "The password token is sent to the specified email.")	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for password token.",
		dataType = "V2UserInfoResource4Password") 
	})
	@PostMapping( 
			value = "/reset/{authType}",
			produces = "application/json")
	@ApiResponses({
		@ApiResponse(code = 404, message = "User Id or User email is not exist."),
		@ApiResponse(code = 503, message = "Service Unavailable \n errorcode : 503900, SMTP information do not exists on the server settings."),
	})
	public ResponseEntity<ResponseBody<V2UserInfoResource4Password>> sendValidationTokenToEmail(@PathVariable("authType") String authType, @Valid @RequestBody V2UserInfoResource4Password resource) throws Exception {
		// The authType path segment overrides any authType in the body before the service picks
		// the delivery flow.
		resource.setAuthType(authType);
		// The service looks up the user and sends the code; an unknown user or missing SMTP
		// settings surface as its exceptions.
		V2UserInfoResource4Password ret = v2UserService.sendEmailForAuthenticationCode(resource);
		ResponseBody<V2UserInfoResource4Password> responseBody = RestAPIUtil.successResponseBodyBuilder(ret);

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "reset - otp setup information", notes = "reset user's otp information")
	@ApiImplicitParams({
		
	})
	@PostMapping(value="/user/reset/{authType}/{userId}", produces = "application/json")
	@ApiResponses({
		@ApiResponse(code = 404, message = "User Id is not exist."),
		@ApiResponse(code = 503, message = "Service Unavailable \n errorcode : 503900, SMTP information do not exists on the server settings."),
	})
	public ResponseEntity<ResponseBody> resetMfa(@PathVariable("authType") String authType, @NotNull @NotEmpty @PathVariable("userId") String userId) throws Exception{
		// Resetting MFA requires an authenticated session, with the same error as the other
		// user-scoped endpoints.
		UserContainer userContainer = SecurityUtils.getUserContainer();
		if(userContainer == null){
			throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_USER_NOT_APPROVED);
		}
		ResponseBody responseBody = null;
		
		try {
			User loginUser = userContainer.getUser();
			// Resetting your own MFA needs no permission check; for another user, lacking read
			// permission in that user's organization is reported as
			// UNAUTHORIZED_NOT_FOUND_USER_DETAIL.
			if(userId.equalsIgnoreCase(loginUser.getUser_id())){
				responseBody = v2UserMfaService.resetMyMfa(userId);
			}else {
				if(!SecurityUtils.checkReadPermissionWithOrgAndId("User", userId)){
					throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
				}
				responseBody = v2UserMfaService.resetMfa(userId);
			}
		} catch(Exception e){
			// Every failure, including the permission error above, is logged with a user-reset tag
			// and rethrown unchanged.
			logger.error("[REST_v2.0][USER][RESET]", e);
			throw e;
		}
		

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Check if the password token is valid",
	notes = "Check if the password token is valid.")	
	@ApiImplicitParams({
		@ApiImplicitParam(name = "resource", value = "Resource for validation token.", 
				dataType = "V2UserEncyptionTokenResource") 
	})
	@PostMapping( 
			value = "/reset/valid/{authType}",
			produces = "application/json")
	@ApiResponses({
		@ApiResponse(code = 400, message = "Bad Request \nerrorCode : 400729, The authentication code do not match.."),
		@ApiResponse(code = 404, message = "Data not Found \nerrorCode : 404001, The authentication token is not found."),
		@ApiResponse(code = 408, message = "Request timeout \nerrorCode : 408700, The authentication code has expired."),
	})
	public ResponseEntity<ResponseBody<V2UserEncyptionTokenResource>> isValidationToken(@PathVariable("authType") String authType, @Valid @RequestBody V2UserEncyptionTokenResource resource) throws Exception {
		// As with the send endpoint, the authType path segment replaces the body's value before
		// the code is validated.
		resource.setAuthType(authType);
		// Mismatched, missing or expired codes surface as the service's exceptions; only a valid
		// code reaches the success body.
		V2UserEncyptionTokenResource ret = v2UserService.isValidEmailAuthenticationCode(resource);
		ResponseBody<V2UserEncyptionTokenResource> responseBody = RestAPIUtil.successResponseBodyBuilder(ret);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	
	

	@ApiOperation(value = "get secret key",
			notes = "get secret key",
			authorizations = {
					@Authorization(value = "api_key")
			})
	@GetMapping(value="/secretKey", produces = "application/json")
	public ResponseEntity<ResponseBody<String>> getSecretKey() {
		User loginUser = SecurityUtils.getLoginUser();
		// requireNonNull turns a missing login user into a NullPointerException rather than a
		// RestServiceException.
		String loginUserRole = Objects.requireNonNull(loginUser).getRole_name();
			// The role name must equal Server Administrator exactly, case included, or the request
			// is refused.
			if(!"Server Administrator".equals(loginUserRole)){
				throw new RestServiceException(RestExceptionCode.FORBIDDEN_NOT_SERVER_ADMINISTRATOR);
		}
		String secretKey = "";
		// A failure while reading the key is only logged, and the endpoint still answers 200
		// instead of an error.
		try{
			SecurityInfo securityInfo = SecurityInfoImpl.getInstance();
			secretKey = securityInfo.getSecretKey();
		}catch(Exception e){
			logger.error("", e);
		}
		ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(secretKey);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
}
