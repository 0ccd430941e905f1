/*
 * Exposes the insight index settings as REST endpoints that validate each request, hand it to
 * V2InsightIndexService, and wrap what comes back in a ResponseBody sent with HTTP 200. Create,
 * edit, filter, activate and delete take JSON bodies checked by bean validation before the handler
 * runs, while reads take the index id from the URL path. Most handlers build the body through
 * RestAPIUtil.successResponseBodyBuilder and log a line before and after the service call. The
 * controller keeps no state of its own beyond the injected service and logger, so calls need no
 * particular order.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexActivateResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexGroupResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexResource;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexWithValuesResource;
import com.samsung.magicinfo.restapi.setting.service.V2InsightIndexService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Insight Index Management System", tags = {"Setting API Group"})
@RestController
@RequestMapping(path = "/restapi/v2.0/ems/settings/insight-index")
@Validated
@ApiVersion(2.0)
public class V2InsightIndexManagementController {
	
	// One logger per controller instance, named after the runtime class.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	// Every handler delegates to this service; the controller itself holds no index data.
	@Autowired
	private V2InsightIndexService insightIndexService;
	
	// Posting to the root creates an index from a body that carries the index together with its
	// values, and the stored index is returned. Unlike the other handlers, it fills only the items
	// field on a plain ResponseBody instead of using RestAPIUtil's builder, and it writes no log
	// lines.
	@ApiOperation(value = "Create Insight Index", notes = "Create Insight Index", authorizations = {
			@Authorization(value = "api_key")
	})
	@PostMapping(value = "", produces = "application/json")
	public ResponseEntity<ResponseBody<V2InsightIndexResource>> addInsightIndex(@Valid @RequestBody V2InsightIndexWithValuesResource insightIndex) throws Exception {
		
		ResponseBody<V2InsightIndexResource> responseBody = new ResponseBody<>();
		
		// @Valid on the body means a request that fails its constraints is rejected before this
		// call is reached.
		V2InsightIndexResource result = insightIndexService.addInsightIndex(insightIndex);
		
		responseBody.setItems(result);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get a Insight Index", notes = "Get a Insight Index", authorizations = {
			@Authorization(value = "api_key")
	})
	@GetMapping(value = "/{indexId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2InsightIndexResource>> getInsightIndex(@PathVariable(value = "indexId") String indexId) throws Exception {
		logger.info("[REST_v2.0][SETTING][getInsightIndex] get insight index");
		V2InsightIndexResource result = insightIndexService.getInsightIndex(indexId);
		
		ResponseBody<V2InsightIndexResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][CONTENTS][getInsightIndex] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Edit a Insight Index", notes = "Edit a Insight Index", authorizations = {
			@Authorization(value = "api_key")
	})
	@PutMapping(value = "/{indexId}", produces = "application/json")
	public ResponseEntity<ResponseBody<V2InsightIndexResource>> editInsightIndex(@PathVariable(value = "indexId") String indexId, @Valid @RequestBody V2InsightIndexWithValuesResource resource) throws Exception {
		logger.info("[REST_v2.0][SETTING][editInsightIndex] edit insight index");
		// The id from the path overwrites any id in the body, so the URL alone decides which index
		// is edited.
		resource.setIndexId(indexId);
		V2InsightIndexResource result = insightIndexService.editInsightIndex(resource);
		
		ResponseBody<V2InsightIndexResource> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][CONTENTS][editInsightIndex] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Search for Insight Index based on filters", notes = "Search for Insight Index based on filters", authorizations = {
			@Authorization(value = "api_key")
	})
	@PostMapping(value = "/filter", produces = "application/json")
	public ResponseEntity<ResponseBody<V2PageResource<V2InsightIndexResource>>> getInsightIndexListWithFilter(@Valid @RequestBody V2InsightIndexListFilter filter) throws Exception {
		logger.info("[REST_v2.0][SETTING][getInsightIndexWithFilter] get insight index list with filter");
		V2PageResource<V2InsightIndexWithValuesResource> resources = insightIndexService.getInsightIndexListWithFilter(filter);
		
		// The page is unpacked into its list, start index, page size and total record count, so
		// the client receives the paging metadata alongside the items.
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(resources.getList(), resources.getStartIndex(), resources.getPageSize(), resources.getRecordsTotal());
		
		logger.info("[REST_v2.0][CONTENTS][getInsightIndexWithFilter] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Set activated state", notes = "Set activated state", authorizations = {
			@Authorization(value = "api_key")
	})
	@PutMapping(value = "/activate", produces = "application/json")
	public ResponseEntity<ResponseBody<V2CommonResultResource<String, String>>> setActivated(@Valid @RequestBody V2InsightIndexActivateResource resources) throws Exception {
		logger.info("[REST_v2.0][SETTING][setActivated] Activate Insight Index");
		V2CommonResultResource<String, String> result = insightIndexService.setActivated(resources);
		
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][CONTENTS][setActivated] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Delete Insight Index", notes = "Delete Insight Index", authorizations = {
			@Authorization(value = "api_key")
	})
	@PostMapping(value = "/delete", produces = "application/json")
	public ResponseEntity deleteInsightIndex(@Valid @RequestBody V2CommonIds insightIndexIds) throws Exception {
		logger.info("[REST_v2.0][SETTING][deleteInsightIndex] Delete Insight Index");
		V2CommonResultResource<String, String> result = insightIndexService.deleteInsightIndex(insightIndexIds);
		
		ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][SETTING][deleteInsightIndex] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Get Insight Index Groups", notes = "Get Insight Index Groups", authorizations = {
			@Authorization(value = "api_key")
	})
	@GetMapping(value = "/groups", produces = "application/json")
	public ResponseEntity<ResponseBody<List<V2InsightIndexGroupResource>>> getGroups() throws Exception {
		logger.info("[REST_v2.0][SETTING][V2InsightIndexResource] get groups");
		List<V2InsightIndexGroupResource> result = insightIndexService.getGroups();
		
		ResponseBody<List<V2InsightIndexGroupResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
		
		logger.info("[REST_v2.0][CONTENTS][V2InsightIndexResource] finish successfully.");
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
}
