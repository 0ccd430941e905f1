/*
 * REST controller under /restapi/v2.0/ems/settings that reads and updates server-wide and
 * per-organization settings, checks LDAP connections, lists and downloads server log files, and
 * serves policy, MFA, ICP and common configuration data. Every handler except the MFA one passes
 * its inputs to V2SettingServerService and wraps the result with
 * RestAPIUtil.successResponseBodyBuilder in a 200 response. The server-wide settings read and both
 * settings updates first require the logged-in user's organization id to be 0. The log download
 * checks the requested file name in this class before the service is called.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.common.utils.SecurityUtils;
import com.samsung.magicinfo.auth.security.MfaService;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfo;
import com.samsung.magicinfo.framework.setup.manager.ServerSetupInfoImpl;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.setting.model.V2CommonConfigResource;
import com.samsung.magicinfo.restapi.setting.model.V2MfaSettings;
import com.samsung.magicinfo.restapi.setting.model.V2PrivacyPolicyResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingCommonResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFileResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingOrganResource;
import com.samsung.magicinfo.restapi.setting.model.V2SettingServerResource;
import com.samsung.magicinfo.restapi.setting.model.config.MFA;
import com.samsung.magicinfo.restapi.setting.model.config.V2LdapServerSettings;
import com.samsung.magicinfo.restapi.setting.service.V2SettingServerService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Operations pertaining to setting in Statistics Management System", tags = {
"Setting API Group" })
@RestController
@RequestMapping("/restapi/v2.0/ems/settings")
@Validated
@ApiVersion(2.0)
public class V2SettingServerController {

	private final Logger logger = LoggingManagerV2.getLogger(getClass());

	// Every handler except getAuthConfigurations gets its data from this service, so behavior
	// beyond the organization gate and the file-name check lives there.
	@Autowired
	private V2SettingServerService v2SettingServerService;

	// Used only by getAuthConfigurations, to report whether MFA is enabled alongside the stored
	// MFA entries.
	@Autowired
	private MfaService mfaService;


	// Unlike the configurations endpoints, this read has no organization check here and returns
	// whatever the service builds.
	@ApiOperation(value = "Common config information", notes = "Common config information", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/servers/common-config", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonConfigResource>> getCommonConfig() throws Exception {
		V2CommonConfigResource resource = v2SettingServerService.getCommonConfig();

	    ResponseBody<V2CommonConfigResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource); 
	    return new ResponseEntity<ResponseBody<V2CommonConfigResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Server Settings", notes = "Server settings", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/servers/configurations", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SettingServerResource>> getServerSettings() throws Exception {

		// The organization gate runs before the service call, so callers outside organization 0
		// never reach the settings lookup.
		Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
	    // The Long is unboxed and compared with 0. For example, a caller in organization 5 gets
	    // UNAUTHORIZED_NOT_FOUND_USER_DETAIL, while a caller in organization 0 passes.
	    if (loginUserOrgId != 0) {
	    	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
	    }

		V2SettingServerResource resource = v2SettingServerService.getServerSettings();

	    ResponseBody<V2SettingServerResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource); 
	    return new ResponseEntity<ResponseBody<V2SettingServerResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Server Settings for each organization", notes = "Server settings for each organization", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "orgId", value = "Organization Id value.", required = false, dataType = "long", example = "") })
	@GetMapping(value = "/servers/configurations/{orgId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SettingOrganResource>> getOrganSettings(@PathVariable(value = "orgId", required = true) Long orgId) throws Exception {

		// The service checks the organization: organization-0 users can read any orgId, other
		// callers only their own.
		V2SettingOrganResource resource = v2SettingServerService.getOrganSettings(orgId);

	    // The service returns the resource for the path orgId, and it is sent back unchanged in
	    // the success body.
	    ResponseBody<V2SettingOrganResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource); 
	    return new ResponseEntity<ResponseBody<V2SettingOrganResource>>(responseBody, HttpStatus.OK);
	}

	
	// Shares its path with getServerSettings and differs only by the PUT method. A body that fails
	// @Valid is rejected during binding, before the organization gate runs.
	@ApiOperation(value = "Update Main Settings", notes = "Update main settings", authorizations = { @Authorization(value = "api_key") })
	@PutMapping(value = "/servers/configurations", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SettingServerResource>> updateServerSettings(@Valid @RequestBody V2SettingServerResource resource) throws Exception {

		Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
	    if (loginUserOrgId != 0) {
	    	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
	    }

	    // The response carries the resource the service returns, not the request body, so values
	    // the service changes or fills in are what the client sees.
	    V2SettingServerResource updated = v2SettingServerService.updateServerSettings(resource);

	    ResponseBody<V2SettingServerResource> responseBody = RestAPIUtil.successResponseBodyBuilder(updated);
	    return new ResponseEntity<ResponseBody<V2SettingServerResource>>(responseBody, HttpStatus.OK);
	}

	// Has the same Java name as the PUT above, but Spring routes by path. This one matches only
	// when an orgId segment follows /configurations.
	@ApiOperation(value = "Update Settings", notes = "Update settings for each organization", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "orgId", value = "Organization Id value.", required = true, dataType = "long", example = "0") })
	@PutMapping(value = "/servers/configurations/{orgId}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SettingOrganResource>> updateServerSettings(@PathVariable(value = "orgId", required = true) Long orgId, @Valid @RequestBody V2SettingOrganResource resource) throws Exception {
		
		// The gate checks the caller's organization, not the orgId in the path, so only
		// organization-0 users can update any organization. The read of the same path lets
		// callers read their own organization.
		Long loginUserOrgId = SecurityUtils.getLoginUserOrganizationId();
	    if (loginUserOrgId != 0) {
	    	throw new RestServiceException(RestExceptionCode.UNAUTHORIZED_NOT_FOUND_USER_DETAIL);
	    }

	    // The orgId from the path and the validated body go to the service together, and the
	    // body's own contents do not choose the organization here.
	    V2SettingOrganResource updated = v2SettingServerService.updateOrganSettings(orgId, resource);

	    ResponseBody<V2SettingOrganResource> responseBody = RestAPIUtil.successResponseBodyBuilder(updated);
	    return new ResponseEntity<ResponseBody<V2SettingOrganResource>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Check LDAP connection", notes = "", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/servers/ldap-connection-check", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Boolean>> checkLDAPConnection(@Valid @RequestBody V2LdapServerSettings resource) throws Exception {
		// The connection outcome travels as the Boolean inside a 200 response. Any exception the
		// service throws propagates instead of producing a body here.
		Boolean check = v2SettingServerService.checkLdapConnection(resource);

	    ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(check);
	    return new ResponseEntity<ResponseBody<Boolean>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get server log files", notes = "get server log files", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "logType", value = "The type of log for getting the path and getting the logs based on the log type", required = true, dataType = "string", example = "0") })
	@GetMapping(value = "/logs", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2SettingLogFileResource>>> getServerLogFileListWithType(@RequestParam(name = "logType", defaultValue = "LOG_TOMCAT_POPUP") String logType) throws Exception {
		List<V2SettingLogFileResource> resultList = v2SettingServerService.getServerLogFileList(logType);

	    ResponseBody<List<V2SettingLogFileResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resultList); 
	    return new ResponseEntity<ResponseBody<List<V2SettingLogFileResource>>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get server log files", notes = "get server log files", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "startIndex", value = "Log query starting point.", required = true, dataType = "int", example = "0"),
		@ApiImplicitParam(name = "pageSize", value = "The number of log lists to show.", required = true, dataType = "int", example = "10")
	})
	@GetMapping(value = "/logs/{startIndex}/{pageSize}", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<List<V2SettingLogFileResource>>> getServerLogFileList(@PathVariable(value = "startIndex", required = true) Integer startIndex, 
	@PathVariable(value = "pageSize", required = true) Integer pageSize) throws Exception {

		// startIndex and pageSize pass straight to the service with no range check here. For
		// example, 0 and 10 request the first ten entries.
		List<V2SettingLogFileResource> resultList = v2SettingServerService.getServerLogFileList(startIndex, pageSize);

	    ResponseBody<List<V2SettingLogFileResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resultList); 
	    return new ResponseEntity<ResponseBody<List<V2SettingLogFileResource>>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Download log file with the log file name", notes = "Download log file with the log file name", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({
		@ApiImplicitParam(name = "logFileName", value = "After checking the log file name, the log file name you want to download", required = true, dataType = "String")
	})
	@PostMapping(value = "/logs/{logFileName}/download", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<Boolean>> downloadLogFileWithType(@PathVariable(value = "logFileName") String logFileName, @Valid @RequestBody(required = false) String logType, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The body is optional (required = false), so a download without a body falls back to
		// LOG_RUNTIME_POPUP before the service picks a log location.
		if(logType == null)
			logType = "LOG_RUNTIME_POPUP";
		// The name is checked before the service sees it. A rejected name returns 400 with false
		// in the body, and no file is written to the response.
		if (!isPlainFileName(logFileName)) {
			ResponseBody<Boolean> badRequestBody = RestAPIUtil.successResponseBodyBuilder(false);
			return new ResponseEntity<ResponseBody<Boolean>>(badRequestBody, HttpStatus.BAD_REQUEST);
		}
		// The service receives the raw servlet request and response so it can stream the file
		// itself. The method still returns a JSON body of true afterwards.
		v2SettingServerService.downloadLogfile(logFileName, logType ,request, response);

	    ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(true); 
	    return new ResponseEntity<ResponseBody<Boolean>>(responseBody, HttpStatus.OK);
	}

	// Accepts only a bare file name: it must be non-empty, unchanged by File.getName, not "." or
	// "..", and free of both slash kinds.
	private static boolean isPlainFileName(String fileName) {
		if (fileName == null || fileName.isEmpty()) {
			return false;
		}
		// getName strips any leading directories. For "server.log", getName gives "server.log",
		// which matches, so it passes. For "../a.log", getName gives "a.log", which differs, so it
		// is rejected.
		String name = new File(fileName).getName();
		// ".." survives getName unchanged, so it needs its own check. On a system whose separator
		// is '/', getName leaves "a\\b.log" whole, and only the backslash test rejects it.
		return name.equals(fileName) && !"..".equals(name) && !".".equals(name)
				&& fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0;
	}

	@ApiOperation(value = "Stop device log collect forcely", notes = "Stop device log collect forcely", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/log-collect/stop", produces = { MediaType.APPLICATION_JSON_VALUE })
	public ResponseEntity<ResponseBody<Boolean>> stopLogCollect() throws Exception {
		// Stopping is done entirely by the service. The handler reports true whenever no exception
		// is thrown.
		v2SettingServerService.stopLogCollect();

	    ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(true); 
	    return new ResponseEntity<ResponseBody<Boolean>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get DB Information For Encryption", notes = "Get DB Information For Encryption", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/database-info", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Map<String, String>>> getDatabaseInformation() throws Exception {
		// The map from the service is passed through as is, with no filtering of keys or values in
		// this class.
		Map<String, String> resource = v2SettingServerService.getDatabaseInformation();

	    ResponseBody<Map<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource); 
	    return new ResponseEntity<ResponseBody<Map<String, String>>>(responseBody, HttpStatus.OK);
	}
	
	// The ApiOperation declares no api_key authorization, unlike most handlers in this class.
	@ApiOperation(value = "Get privacy policy list", notes = "Get privacy policy list")
	@GetMapping(value = "/privacy-policy", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2PrivacyPolicyResource>>> getPrivacyPolicyList() throws Exception {
		List<V2PrivacyPolicyResource> resource = v2SettingServerService.getPrivacyPolicyList();

	    ResponseBody<List<V2PrivacyPolicyResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
	    // Only this list endpoint sets totalCount, which becomes the list size. For example, three
	    // policies give totalCount 3.
	    responseBody.setTotalCount(resource.size());
	    return new ResponseEntity<ResponseBody<List<V2PrivacyPolicyResource>>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get HTTP warning page", notes = "Get HTTP warning page")
	@GetMapping(value = "/HTTPWarningPage", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<String>> getHTTPWarningPage() throws Exception {
		// The page content comes back from the service as a single string inside the standard
		// success body.
		String resource = v2SettingServerService.getHTTPWarningPage();

		ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		return new ResponseEntity<ResponseBody<String>>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get privacy policy", notes = "Get privacy policy")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "id", value = "After checking the entire policy list, use the id to check the policy of a specific country", required = true, dataType = "String")
	})
	@GetMapping(value = "/privacy-policy/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2PrivacyPolicyResource>> getPrivacyPolicy(@NotNull @NotEmpty @PathVariable(value = "id") String id) throws Exception {
		V2PrivacyPolicyResource resource = v2SettingServerService.getPrivacyPolicy(id);

	    ResponseBody<V2PrivacyPolicyResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
	    return new ResponseEntity<ResponseBody<V2PrivacyPolicyResource>>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get privacy policy list by date", notes = "Get privacy policy list by country and date")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "countryCode", value = "Country code", required = true, dataType = "String"),
		@ApiImplicitParam(name = "date", value = "Date", required = true, dataType = "String")
	})
	@GetMapping(value = "/privacy-policy/{countryCode}/{date}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2PrivacyPolicyResource>>> getPrivacyPolicyListByDate(@NotNull @NotEmpty @PathVariable(value = "countryCode") String countryCode, @NotNull @NotEmpty @PathVariable(value = "date") String date) throws Exception {
		// countryCode and date stay strings here. Any parsing or format rules for the date belong
		// to the service.
		List<V2PrivacyPolicyResource> resource = v2SettingServerService.getPrivacyPolicyListByDate(countryCode, date);

	    ResponseBody<List<V2PrivacyPolicyResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource); 
	    return new ResponseEntity<ResponseBody<List<V2PrivacyPolicyResource>>>(responseBody, HttpStatus.OK);
	}

	// Get setting information without authorization, logout state is also available.
	@ApiOperation(value = "Get Common Information without authorization", notes = "Get Common Information")
	@GetMapping(value = "/common-settings", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2SettingCommonResource>> getCommonSettings() throws Exception {
		V2SettingCommonResource resource = v2SettingServerService.getCommonSettings();

		ResponseBody<V2SettingCommonResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
	    return new ResponseEntity<ResponseBody<V2SettingCommonResource>>(responseBody, HttpStatus.OK);
	}

	// Builds its result from two sources instead of the settings service: the stored MFA entries
	// read through the ServerSetupInfoImpl singleton, and the enable flag from MfaService.
	@GetMapping(value = "/mfa/configurations", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity getAuthConfigurations() throws Exception {
		ServerSetupInfo serverSetupDao = ServerSetupInfoImpl.getInstance();
		// Passes null as the only argument, and the returned entries go into the response
		// unfiltered.
		List<MFA> mfaList = serverSetupDao.getServerMfaInfo(null);

		V2MfaSettings v2MfaSettings = new V2MfaSettings();
		v2MfaSettings.setMfa_enable(this.mfaService.isEnableMfa());
		v2MfaSettings.setMfaList(mfaList);

		ResponseBody<V2MfaSettings> responseBody = RestAPIUtil.successResponseBodyBuilder(v2MfaSettings);
		// The ResponseEntity is declared raw, so the body type is fixed only by the V2MfaSettings
		// built above.
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Get ICP certificate link Information", notes = "Get ICP Information")
	@GetMapping(value = "/icp", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<Map<String, String>>> getIcpInfo() throws Exception {
		// The ICP map from the service is returned unchanged in the success body.
		Map<String, String> resource = v2SettingServerService.getIcpInfo();

	    ResponseBody<Map<String, String>> responseBody = RestAPIUtil.successResponseBodyBuilder(resource); 
	    return new ResponseEntity<ResponseBody<Map<String, String>>>(responseBody, HttpStatus.OK);
	}
}
