/*
 * Serves the category settings endpoints: lookup, create, rename and delete, each delegating to
 * V2SettingCategoryService. Every handler fills a ResponseBody by hand with API version 2.0, a
 * "Success" status and the code and message taken from ExceptionCode.HTTP200, then returns it with
 * HTTP 200. Inputs arrive as query parameters or path segments rather than JSON bodies, and
 * class-level @Validated makes the @NotNull and @NotEmpty checks on parameters take effect. Any
 * exception thrown by the service propagates out of the handler instead of producing this success
 * body.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.setup.entity.CategoryEntity;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.service.V2SettingCategoryService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System", description = "Operations pertaining to Setting in Setting Management System", tags = {"Setting API Group"})
@RestController
@RequestMapping(value = "/restapi/v2.0/ems/settings/categories")
@Validated
@ApiVersion(2.0)
public class V2SettingCategoryController {
	
	// Filled by Spring field injection; each handler's data work goes through it.
	@Autowired
	private V2SettingCategoryService v2SettingCategoryService;
	
	// Logger named after the runtime class of the controller.
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
	// getCategory
	@ApiOperation(value = "Category search", notes = "Return child category information. ", authorizations = {
			@Authorization(value = "api_key")
	})
	@GetMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({
			// The parameter is optional, so when it is omitted the service receives null and
			// decides what to return.
			@ApiImplicitParam(name = "categoryId", value = "Category Id for searchig. If empty, return organization category information", required = false, dataType = "String", defaultValue = ""),
	})
	public ResponseEntity<ResponseBody> getCategory(HttpServletRequest request, @RequestParam(value = "categoryId", required = false) String categoryId,
			HttpServletResponse response) throws Exception {
		
		logger.info("[REST][SETTING][getCategory] Category Information Search");
		ResponseBody responseBody = new ResponseBody<>();
		
		// The returned list must be non-null, because its size() is read below to fill the total
		// count.
		List<CategoryEntity> result = v2SettingCategoryService.getCategory(categoryId);
		
		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		// Index 0 of HTTP200 supplies the code and index 2 the message; index 1 is not used here.
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		// Only this lookup reports a total count; an empty list yields 0.
		responseBody.setTotalCount(result.size());
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * addCategory
	 * 
	 * @PARAM categoryName
	 * @PARAM pGroupId
	 * @return new ResponseEntity<ResponseBody,HttpStatus.OK>
	 * @throws Exception
	 */
	@ApiOperation(value = "Create category", notes = "The corresponding category is created when the category creation button is clicked.", authorizations = {
			@Authorization(value = "api_key")
	})
	@ApiImplicitParams({
			// Both values are query parameters; a missing or empty one fails validation before the
			// service is called.
			@ApiImplicitParam(name = "categoryName", value = "Category name", required = true, dataType = "string", example = "Category 1" ),
			@ApiImplicitParam(name = "pGroupId", value = "Parent Group Id", required = true, dataType = "string"),
	})
	@PostMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<CategoryEntity>> addCategory( @NotNull @NotEmpty @RequestParam("categoryName") String categoryName, @NotNull @NotEmpty @RequestParam("pGroupId") String pGroupId,
			HttpServletResponse response) throws Exception {
		
		logger.info("[REST][SETTING][addCategory] Create Category Information");
		ResponseBody responseBody = new ResponseBody<>();
		
		// The service creates the category under the given parent group and returns the new
		// entity.
		CategoryEntity result = v2SettingCategoryService.addCategory(categoryName, pGroupId);
		
		responseBody.setApiVersion("2.0");
		responseBody.setItems(result);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * updateCategoryName
	 * 
	 * @PARAM categoryId
	 * @PARAM categoryName
	 * @return new ResponseEntity<ResponseBody,HttpStatus.OK>
	 * @throws Exception
	 */
	@ApiOperation(value = "Update category group name", notes = "The corresponding category is created when the category creation button is clicked..", authorizations = {
			@Authorization(value = "api_key")
	})
	@PutMapping(value = "/{categoryId}/names/{categoryName}",  produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({
			// Both id and new name come from path segments, so the name must fit in a single URL
			// segment.
			@ApiImplicitParam(name = "categoryId", value = "Category Id required for category change.", required = true, dataType = "String"),
			@ApiImplicitParam(name = "categoryName", value = "Category name to be changed", required = true, dataType = "String"),
	})
	public ResponseEntity<ResponseBody<CategoryEntity>> updateCategoryName(@PathVariable("categoryId") String categoryId, @PathVariable("categoryName")String categoryName) throws Exception {
		
		logger.info("[REST][SETTING][updateGroupName] Update Category Group Name Information");
		ResponseBody responseBody = new ResponseBody<>();
		
		// The API version is set before the service call here, but the response is only built if
		// the call returns normally.
		responseBody.setApiVersion("2.0");
		
		// The service returns the renamed category entity, which becomes the response items.
		CategoryEntity resources = v2SettingCategoryService.updateCategoryName(categoryId, categoryName);
		
		responseBody.setItems(resources);
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * deleteCategory
	 * 
	 * @PARAM categoryId
	 * @return new ResponseEntity<ResponseBody>
	 * @throws Exception
	 */
	@ApiOperation(value = "Delete category", notes = "Delete the selected category information..", authorizations = {
			@Authorization(value = "api_key")
	})
	@DeleteMapping(value = "/{categoryId}", produces = MediaType.APPLICATION_JSON_VALUE)
	@ApiImplicitParams({
			// Deletion takes only the id from the path; nothing is read from a body.
			@ApiImplicitParam(name = "categoryId", value = "Category Id for category deletion", required = true, dataType = "String", example = "3")
	})
	public ResponseEntity<ResponseBody> deleteCategory(@PathVariable("categoryId") String categoryId) throws SQLException, Exception {
		
		logger.info("[REST][SETTING][deleteCategory] Delete Category Information");
		ResponseBody responseBody = new ResponseBody<>();
		
		// The service returns nothing, so success is signalled only by reaching the lines below
		// without an exception.
		v2SettingCategoryService.deleteCategory(categoryId);
		
		// An empty string is placed in items so the field is present even though there is no
		// entity to return.
		responseBody.setItems("");
		responseBody.setApiVersion("2.0");
		responseBody.setStatus("Success");
		responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
		responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
}
