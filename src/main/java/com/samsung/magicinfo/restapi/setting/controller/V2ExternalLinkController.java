/*
 * Exposes REST endpoints under /restapi/v2.0/ems/settings/external-links to list, create and
 * delete external links, each a link ID paired with a URL. Every handler calls
 * V2ExternalLinkService once. It then wraps the result in a fresh ResponseBody stamped with API
 * version 2.0, status Success, and a code and message taken from ExceptionCode.HTTP200. No handler
 * catches exceptions; anything the service throws leaves through the throws clause, so a 200
 * response means the service call returned normally. The handlers share no state beyond the
 * injected service.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.setup.entity.ExternalLinkEntity;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.service.V2ExternalLinkService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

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

@Api(value = "Setting External Link", tags = { "Setting API Group" })
@RestController
@RequestMapping("/restapi/v2.0/ems/settings/external-links")
@Validated
@ApiVersion(2.0)
public class V2ExternalLinkController {

	@Autowired
	private V2ExternalLinkService externalLinkService;

	private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

	@ApiOperation(value = "Get External Links", notes = "Get All External Links", authorizations = {@Authorization(value = "api_key")})
	@GetMapping(value = "", produces = "application/json")
	public ResponseEntity<ResponseBody> getExternalLinks() throws Exception {
		logger.info("[REST][SETTING][getExternalLinks] Get External Links");
		ResponseBody responseBody = new ResponseBody();
		// The list size becomes totalCount, so an empty list still answers 200 with empty items
		// and totalCount 0.
		List<ExternalLinkEntity> result = externalLinkService.getExternalLinks();
		
		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		// Index 0 of the HTTP200 array supplies the error code and index 2 the message; no handler
		// in this class reads index 1.
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		responseBody.setTotalCount(result.size());
		return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Create External Link", notes = "Create External Link", authorizations = {@Authorization(value = "api_key")})
	@ApiImplicitParams({
		@ApiImplicitParam(name = "linkId", value = "This is the name of the External Link and is used as the ID.", dataType = "String", required = true),
		@ApiImplicitParam(name = "linkUrl", value = "This is the URL to connect to.", dataType = "String", required = true),
	})
	@PostMapping(value = "", produces="application/json")
	public ResponseEntity<ResponseBody<ExternalLinkEntity>> addExternalLink(@RequestBody ExternalLinkEntity externalLink, HttpServletResponse response)
			throws Exception {
		logger.info("[REST][SETTING][addExternalLink] Create External Link");
		ResponseBody responseBody = new ResponseBody();
		// Only linkId and linkUrl are read from the JSON body and passed to the service; any other
		// fields sent in ExternalLinkEntity are ignored. The entity the service returns, not the
		// request object, goes back as items.
		ExternalLinkEntity result = externalLinkService.addExternalLink(externalLink.getLinkId(), externalLink.getLinkUrl());

		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		// Unlike the list handler, no totalCount is set here. The raw ResponseEntity constructor
		// lets the untyped ResponseBody match the declared generic return type.
		return new ResponseEntity(responseBody, HttpStatus.OK);
	}

	@ApiOperation(value = "Create External Link", notes = "Create External Link", authorizations = {@Authorization(value = "api_key")})
	@ApiImplicitParams({ @ApiImplicitParam(name = "linkId", value = "Link ID for External Link deletion", required = true, dataType = "String") })
	@DeleteMapping(value = "/{linkId}", produces="application/json")
	public ResponseEntity<ResponseBody> deleteExternalLink(@PathVariable(value = "linkId") String linkId) throws Exception {
		logger.info("[REST][SETTING][deleteExternalLink] Create External Link");
		ResponseBody responseBody = new ResponseBody();
		// The controller does not check whether a link with this ID existed; it reports success
		// whenever the service call returns without throwing.
		externalLinkService.deleteExternalLink(linkId);
		
		// Items is an empty string rather than null or an empty list, so clients of the delete
		// call receive a string in the items field.
		responseBody.setItems("");
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<ResponseBody>(responseBody, HttpStatus.OK);
	}
}
