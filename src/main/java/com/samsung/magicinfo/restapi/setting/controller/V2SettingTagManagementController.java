/*
 * Exposes REST endpoints under /restapi/v2.0/ems/settings/tags for listing, creating, reading,
 * editing and deleting tags, for managing each tag's conditions, and for reading the content,
 * thumbnail, mapping and organization-group data tied to them. Every handler logs one info line,
 * passes its path variables, parameters and body unchanged to the injected
 * V2SettingTagManagementService, and wraps what comes back in a ResponseBody returned with HTTP
 * 200. The controller keeps no request state of its own; the service and the logger are its only
 * fields. An exception from the service leaves the handler before any success envelope is built.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.content.entity.Content;
import com.samsung.magicinfo.framework.content.entity.Group;
import com.samsung.magicinfo.framework.setup.entity.TagConditionEntity;
import com.samsung.magicinfo.framework.setup.entity.TagEntity;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteResult;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.setting.model.V2SettingTagListFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SettingTagThumbAndMapping;
import com.samsung.magicinfo.restapi.setting.service.V2SettingTagManagementService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Operations pertaining to Setting in Setting Management System", tags = "Setting API Group")
@RestController
@RequestMapping(value = "/restapi/v2.0/ems/settings/tags")
@Validated
@ApiVersion(2.0)
public class V2SettingTagManagementController {
	/**
	 * Single service that does all lookup and persistence for these endpoints. It is
	 * field-injected by Spring, so it stays null if the class is constructed by hand outside the
	 * container.
	 */
	@Autowired
	private V2SettingTagManagementService v2SettingTagManagementService;

	/**
	 * Logger resolved from the runtime class; each handler writes one info line tagged
	 * [REST][SETTING] before calling the service.
	 */
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	@ApiOperation(value = "Get all tag lists", notes = "Query all tag infomation lists", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/filter", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<TagEntity>>> getTagListWithFilter(@Valid @RequestBody V2SettingTagListFilter filter) throws Exception{
		logger.info("[REST][SETTING][getTagListWithFilter] Query all tag infomation lists");
		// The service returns the page rows together with the paging figures that the builder
		// below copies into the envelope.
		V2PageResource<TagEntity> list = v2SettingTagManagementService.getTagListWithFilter(filter);
		// The four-argument builder carries the rows plus start index, page size and total record
		// count. For example, 42 matching tags requested from index 0 with page size 10 give up to
		// 10 tags alongside the figures 0, 10 and 42.
		ResponseBody<List<TagEntity>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(),
				list.getStartIndex(),
				list.getPageSize(),
				list.getRecordsTotal());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * POST to the bare collection path creates a tag from the validated JSON body; the response
	 * echoes the entity the service returns, not the request object.
	 */
	@ApiOperation(value = "Add tag infomation", notes = "Add tag information", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = { "" }, produces = MediaType.APPLICATION_JSON_VALUE)

	public ResponseEntity<ResponseBody<TagEntity>> addTagInfo(@Valid @RequestBody TagEntity tag) throws Exception {
		logger.info("[REST][SETTING][addTagInfo] Add Tag Information");
		ResponseBody<TagEntity> responseBody = new ResponseBody<>();
		// Called before any envelope field is set, so a failing add throws out of the method and
		// no Success body is produced.
		TagEntity result = v2SettingTagManagementService.addTagInfo(tag);
		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		// Index 0 of ExceptionCode.HTTP200 supplies the code and index 2 the message; every
		// handler that builds its envelope by hand fills it from these same two slots.
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Reads one tag by its path id; the id stays a String here, and any parsing or not-found
	 * handling is left to the service.
	 */
	@ApiOperation(value = "Get detail tag information", notes = "Inquire detailed information about tag. ", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/{tagId}", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tagId",
		value = "tagId",
		required = false,
		dataType = "String")
	})
	public ResponseEntity<ResponseBody<TagEntity>> getTagInfo(@PathVariable("tagId") String tagId) throws Exception {
		logger.info("[REST][SETTING][getTagInfo] Detail Tag Inforamtion Search ");
		ResponseBody<TagEntity> responseBody = new ResponseBody<>();
		TagEntity result = v2SettingTagManagementService.getTagInfo(tagId);
		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * The tag id comes from the path and the new values from the validated body; both go to the
	 * service, which decides what is applied, and its returned entity becomes the response item.
	 */
	@ApiOperation(value = "Edit tag", notes = "Only name and desc can be changed.", authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams(
		@ApiImplicitParam(name = "tagId",
		value = "tagId",
		required = false,
		dataType = "String",
		example="2")
	)
	
	@PutMapping(value = "/{tagId}", produces = MediaType.APPLICATION_JSON_VALUE)	
	public ResponseEntity<ResponseBody<TagEntity>> editTagInfo(@PathVariable("tagId") String tagId, @Valid @RequestBody TagEntity tag) throws Exception {
		logger.info("[REST][SETTING][editTagInfo] Edit Tag Infomation");
		ResponseBody<TagEntity> responseBody = new ResponseBody<>();
		TagEntity result = v2SettingTagManagementService.editTagInfo(tagId, tag);
		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Bulk delete uses POST with a JSON array of id strings in the body, for example ["3","7"].
	 * The list carries no validation annotation, so an empty array reaches the service as is.
	 */
	@ApiOperation(value = "Delete tags", notes = "Delete tags.", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/deleted-tags", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2CommonDeleteResult>> deleteTagInfo(@RequestBody List<String> tagIds) throws Exception {
		logger.info("[REST][SETTING][deleteTagInfo] Delete Tag Inforamtion");
		ResponseBody<V2CommonDeleteResult> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		// The V2CommonDeleteResult built by the service is returned as items, so the reported
		// outcome comes from the service, not from this method.
		V2CommonDeleteResult result = v2SettingTagManagementService.deleteTagInfo(tagIds);
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Lists the conditions defined under one tag, addressed by the tag id in the path.
	 */
	@ApiOperation(value = "Tag Condition Search", notes = "Tag condition list search when adding tag value in tag value item after clicking specific tag name", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/{tagId}/conditions", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({	
		@ApiImplicitParam(name = "tagId",
		value = "tagId",
		required = true,
		dataType = "String")
	})
	public ResponseEntity<ResponseBody<List<TagConditionEntity>>> getCondition(@PathVariable("tagId") String tagId) throws Exception {
		logger.info("[REST][SETTING][getCondition] Tag Condition Information Search");
		List<TagConditionEntity> list = v2SettingTagManagementService.getCondition(tagId);
		ResponseBody<List<TagConditionEntity>> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		responseBody.setItems(list);
		// totalCount mirrors the list size, with no paging applied; for example, a tag with three
		// conditions yields three items and totalCount 3.
		responseBody.setTotalCount(list.size());
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Replaces conditions in bulk from a JSON array body; the array goes to the service with the
	 * path tag id, and the list the service returns becomes items.
	 */
	@ApiOperation(value = "Update tag condition to tag", notes = "Tag condition is updated when tag value is updated in tag value item", authorizations = { @Authorization(value = "api_key") })
	@PutMapping(value = "/{tagId}/conditions", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({	
		@ApiImplicitParam(name = "tagId",
		value = "Id of Tag",
		required = true,
		dataType = "String"),
		@ApiImplicitParam(name = "tagCondition",
		value = "Condition of Tag ",
		required = true,
		dataType = "String")
	})
	public ResponseEntity<ResponseBody<List<TagConditionEntity>>> updateCondition(@PathVariable("tagId") String tagId,
			@NotNull @RequestBody List<TagConditionEntity> tagConditionList) throws Exception {
		logger.info("[REST][SETTING][updateCondition] Update Tag Condition Information");
		ResponseBody<List<TagConditionEntity>> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		List<TagConditionEntity> resources;
		resources = v2SettingTagManagementService.updateConditionList(tagId, tagConditionList);
		responseBody.setItems(resources);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	@ApiOperation(value = "Add tag condition to tag", notes = "Tag condition is added when tag value is added in tag value item", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/{tagId}/conditions", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({	
			@ApiImplicitParam(name = "tagId",
			value = "Id of Tag",
			required = true,
			dataType = "String"),
			@ApiImplicitParam(name = "tagCondition",
			value = "Condition of Tag ",
			required = true,
			dataType = "String")
	})
	public ResponseEntity<ResponseBody<TagConditionEntity>> addCondition(@PathVariable("tagId") String tagId,
			@NotNull @NotEmpty @RequestParam("tagCondition") String tagCondition) throws Exception {
		logger.info("[REST][SETTING][addCondition] Add Tag Condition Information");
		ResponseBody<TagConditionEntity> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		TagConditionEntity resources;
		resources = v2SettingTagManagementService.addCondition(tagId, tagCondition);
		responseBody.setItems(resources);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Removes one condition addressed by both the tag id and the condition id, each taken from the
	 * path.
	 */
	@ApiOperation(value = "Delete tag condition", notes = "Delete tag condition when tag value is deleted from tag value item when specific tag name is clicked", authorizations = { @Authorization(value = "api_key") })
	@DeleteMapping(value = "/{tagId}/conditions/{tagConditionId}", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({	
			@ApiImplicitParam(name = "tagId",
			value = "tagId",
			required = true,
			dataType = "String"),
			@ApiImplicitParam(name = "tagConditionId",
			value = "tagConditionId",
			required = true,
			dataType = "String")
	})	
	public ResponseEntity<ResponseBody<V2CommonDeleteResult>> deleteCondition(@PathVariable("tagId") String tagId,
			@PathVariable("tagConditionId") String tagConditionId) throws Exception {
		logger.info("[REST][SETTING][deleteCondition] Delete Tag Condition Information");
		ResponseBody responseBody = new ResponseBody<>();
		// The service is called before the envelope is filled, and nothing it returns is used; a
		// failure throws before any Success status is set.
		v2SettingTagManagementService.deleteCondition(tagId, tagConditionId);
		responseBody.setApiVersion("2.0");
		// items is set to an empty string, so a successful delete carries no payload beyond the
		// success code and message.
		responseBody.setItems("");
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Looks up content mapped to selected conditions of a tag. The condition ids come in the
	 * validated V2CommonIds body, which is why this read uses POST.
	 */
	@ApiOperation(value = "Get mapped content info list", notes = "Get mapped content info list", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/{tagId}/conditions/contents", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tagId",
		value = "tagId",
		required = true,
		dataType = "String")
	})
	public ResponseEntity<ResponseBody<List<Content>>> getMappedContentListWithTagAndConditions(
		@PathVariable("tagId") String tagId,
		@Valid @RequestBody V2CommonIds conditionIds,
		@RequestParam(value = "deviceType", required = false, defaultValue = "") String deviceType,
		@RequestParam(value = "deviceTypeVersion", required = false, defaultValue = "") String deviceTypeVersion
	) throws Exception {
		logger.info("[REST][SETTING][getMappedContentListWithTagAndConditions] Get mapped content info list");
		// deviceType and deviceTypeVersion default to empty strings when omitted, so the service
		// receives "" rather than null when a caller sends neither.
		List<Content> contentList = v2SettingTagManagementService
			.getMappedContentListWithTagAndConditions(tagId, conditionIds, deviceType, deviceTypeVersion);
		
		// The single-argument builder wraps the list without the paging figures that
		// getTagListWithFilter supplies.
		ResponseBody<List<Content>> responseBody = RestAPIUtil.successResponseBodyBuilder(contentList);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * The service assembles the thumbnail and mapping summary for the path tag and the condition
	 * ids in the body into one V2SettingTagThumbAndMapping, which is returned as the single item.
	 */
	@ApiOperation(value = "Get Tag Thumb", notes = "Get main Tag thumbfile information and total files size and count", authorizations = { @Authorization(value = "api_key") })
	@PostMapping(value = "/{tagId}/conditions/thumbnail", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({	
		@ApiImplicitParam(name = "tagId", 
		value = "tagId", 
		required = true, 
		dataType = "String")
	})
	public ResponseEntity<ResponseBody<V2SettingTagThumbAndMapping>> getThumbAndMappingInfoWithTagAndConditions(
			@PathVariable("tagId") String tagId, 
			@Valid @RequestBody V2CommonIds v2CommonIds
		) throws Exception {
		logger.info("[REST][SETTING][getThumbAndMappingInfoWithTagAndConditions] Get contents tag log");
		V2SettingTagThumbAndMapping v2TagThumResource = v2SettingTagManagementService.getThumbAndMappingInfoWithTagAndConditions(tagId, v2CommonIds);
		ResponseBody<V2SettingTagThumbAndMapping> responseBody = new ResponseBody<>();
		responseBody.setApiVersion("2.0");
		responseBody.setItems(v2TagThumResource);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Mapping rows come back as loosely typed maps, so the response items have no fixed schema at
	 * this layer, and the envelope is declared with the raw ResponseBody type.
	 */
	@ApiOperation(value = "Tag mapping information search", notes = "Tag mapping information is called when specific tag is clicked after selecting specific tag.", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/{tagId}/mapping-info", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "tagId", 
			value = "Id of specific Tag.", 
			required = true, 
			dataType = "String",
			example=""),
	})
	public ResponseEntity<ResponseBody> getTagMapingInfo(@PathVariable("tagId") String tagId) throws Exception {
		logger.info("[REST][SETTING][deleteCondition] Tag Mapping Information Search");
		ResponseBody responseBody = new ResponseBody<>();
		ArrayList<Map<String, Object>> result = v2SettingTagManagementService.getTagMapingInfo(tagId);
		responseBody.setItems(result);
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		// totalCount equals the number of mapping rows; for example, two mapped rows give
		// totalCount 2.
		responseBody.setTotalCount(result.size());
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * GET /groups is a literal path, so it is matched before GET /{tagId}; it lists the
	 * organization groups available for tags.
	 */
	@ApiOperation(value = "Get tag organization group information", notes = "Get tag organization group information", authorizations = { @Authorization(value = "api_key") })
	@GetMapping(value = "/groups", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<Group>>> getTagOrganInfo() throws Exception {
		logger.info("[REST][SETTING][getTagOrganInfo] GET_ORGAN_IDS");
		List<Group> list = v2SettingTagManagementService.getTagOrganInfo();
		ResponseBody<List<Group>> responseBody = new ResponseBody<>();		
		responseBody.setApiVersion("2.0");
		responseBody.setItems(list);
		// totalCount is the full list size because no paging is applied; for example, four groups
		// give totalCount 4.
		responseBody.setTotalCount(list.size());
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
}
