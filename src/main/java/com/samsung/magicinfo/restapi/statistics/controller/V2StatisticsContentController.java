/*
 * Serves content statistics under the same /restapi/v2.0/ems/statistics base path and passes every
 * computation to V2StatisticsContentService. A POST returns a list of content statistics; when the
 * body carries both paging fields, the response's paging metadata is rewritten from the request
 * and from the first result row. A GET returns the years in which an organization has detail
 * report data. A POST export returns the service's ModelAndView. Apart from the injected service
 * and the logger there is no shared state, so the handlers can be called in any order.
 */
package com.samsung.magicinfo.restapi.statistics.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentExportParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentParam;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsContentResource;
import com.samsung.magicinfo.restapi.statistics.model.V2StatisticsYearListResource;
import com.samsung.magicinfo.restapi.statistics.service.V2StatisticsContentService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * Provide statistics API 
 */
@Api(value="Statistics Management System", description  = "Operations pertaining to statistics in Statistics Management System", tags = "Statistics API Group")
@RestController
@RequestMapping( "/restapi/v2.0/ems/statistics")
@Validated
@ApiVersion(2.0)
public class V2StatisticsContentController {
    
    /**
     * Filled in by Spring field injection; the controller works only when Spring creates it as a
     * bean, otherwise this is null on the first call.
     */
    @Autowired
    private V2StatisticsContentService v2StatisticsContentService;
    
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());
	
    /**
     * Handles POST /contents. The body is bean-validated before entry, and the notes list the data
     * and format combinations, plus the extra fields each needs, that the service interprets. This
     * method adds only paging metadata on top of the service result.
     */
    @ApiOperation(value = "Get Integrated content statistics", 
    notes = "You can get the output by combining \"data\" and \"format\".\r\n"
		+ "In the case below, the first index and the second index are values \u200b\u200bof data and type respectively, and "
		+ "the values \u200b\u200bin parentheses are additional parameters required by the function.\r\n"
		+ "Case:\r\n"
		+ "- [data,format,(additional required parameters)]\r\n"
		+ "- [countByType,periodTable]\r\n"
		+ "- [countByDate,typeTable,(startDate,endDate)]\r\n"
		+ "- [countByDate,typeChart,(startDate,endDate)]\r\n"
		+ "- [detailReportOnGeneral,detailReportTable,(organizationId,year)]\r\n"
		+ "- [detailReportOnVWL,detailReportTable,(organizationId,year)]\r\n"
		+ "- [detailReportOnMedia,detailReportTable,(organizationId,year)]\r\n"
		+ "- [detailReportOnEvent,detailReportTable,(organizationId,year)]\r\n"
		+ "- [playFrequency,frequencyTable,(contentIds,groupIds,time,unit,startDate,endDate)]\r\n"
		+ "- [detailStatisticsMediaReport,contentDetailReportTable,(organizationId,year)]\r\n"
		+ "- [storageUsageByOrganization,(selectedOrganizationIds)]\r\n"
		+ "- [storageUsageAll,(selectedOrganizationIds)]\r\n"
		+ "- [popFileHistoryPeriods]\r\n"
		+ "- [popFileHistory,historyChart,(searchMonth)]\r\n"
		+ "- [popFileHistory,receivedChart,(startDate,pageSize,startIndex)]\r\n"
		+ "- [popFileHistory,notReceivedChart,(startDate,pageSize,startIndex)]\r\n"
		+ "Finally, in the case of \"playFrequency\", you need to specify the Unit for each Time type. For example, a unit of \"yesterday\" would be \"Day\".",
		authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "body", value = "Resource for statistics of contents.Combination of \"data\" and \"format\" and some paramters. Refer to API description.", required = false, dataType = "V2StatisticsContentParam") })
	@PostMapping(value = "/contents", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<List<V2StatisticsContentResource>>> IntgratedContentStatistics(@Valid @RequestBody V2StatisticsContentParam body) throws Exception {
		logger.info("[REST_v2.0][STATISTICS][IntgratedContentStatistics] Get Intgrated content statistics");
		
		// The service must return a non-null list, because its size and its first element are read
		// below.
		List<V2StatisticsContentResource> result = v2StatisticsContentService.IntgratedContentStatistics(body);
		
		// The row count of this page goes in as the builder's last argument; for paged requests
		// the total count is then overwritten below.
		ResponseBody<List<V2StatisticsContentResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, result.size());
		// Paging metadata is applied only when both pageSize and startIndex are present. If either
		// is null, the response keeps what the builder produced, as it does for the combinations
		// that have no paging.
		Integer pageSize = body.getPageSize();
		Integer startIndex = body.getStartIndex();
		if(pageSize != null && startIndex != null) {
			responseBody.setPageSize(pageSize);
			responseBody.setStartIndex(startIndex);
			// The overall total is read from the first row's totalCount only, so every row of a
			// paged result is expected to carry the same total. Example: pageSize 10, startIndex
			// 0, and the service returns 10 rows each with totalCount 57; the response then
			// reports pageSize 10, startIndex 0 and totalCount 57. The size check keeps get(0)
			// from throwing IndexOutOfBoundsException on an empty page, which reports a total of 0
			// instead.
			if(result.size() > 0) {
				responseBody.setTotalCount(result.get(0).getTotalCount());
			}else {
				responseBody.setTotalCount(0);
			}
		}

		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}
	
	/**
	 * Handles GET /detailreport/yearlist. Both query parameters are required, so Spring rejects a
	 * request missing either one before this runs, and a non-numeric organizationId fails
	 * conversion to Long. The type value is forwarded unchecked; CONTENT and EVENT in the
	 * annotation are documentation only.
	 */
	@ApiOperation(value = "Get a year list in which POP data is present by the organization.", 
			notes = "Get a year list in which POP data is present by the organization. Get EVENT and CONTENT data by organization.", 
			authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "organizationId", value = "organizationId.", required = true, dataType = "Long"), 
						 @ApiImplicitParam(name = "type", value = "detail report type.", dataType = "string", required = true, example = "CONTENT", allowableValues = "CONTENT,EVENT") })
	@GetMapping(value = "/detailreport/yearlist", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<ResponseBody<V2StatisticsYearListResource>> getDetailReportYearList(@RequestParam(value = "organizationId", required = true) Long organizationId, 
																							  @RequestParam(value = "type", required = true) String type) throws Exception {
		logger.info("[REST_v2.0][STATISTICS][getDetailReportYearList] Statistics for DetailReport of YearList");
		
		V2StatisticsYearListResource resource = v2StatisticsContentService.getDetailReportYearList(organizationId, type);
		
		// The single resource is wrapped in the common success body, without paging fields, and
		// returned with HTTP 200.
		ResponseBody<V2StatisticsYearListResource> responseBody = RestAPIUtil.successResponseBodyBuilder(resource);
		
		return new ResponseEntity<>(responseBody, HttpStatus.OK);
	}

	/**
	 * Handles POST /contents/export. The notes list the data values (count, playFrequency,
	 * storageUsages, popFileHistory) and the parameters each one needs. exportType, the optional
	 * locale (null when omitted), the validated body and the servlet request and response all go
	 * to the service unchanged.
	 */
	@ApiOperation(value = "Export content statistics", 
			notes = "You can export according to \"data\"\r\n"
			+ "In the case below, the first index is the value of \"data\" and the values \u200b\u200bin parentheses are additional parameters required by the function.\r\n"
			+ "Case:\r\n"
			+ "- [data,(additional required parameters)]\r\n"
			+ "- [count,(startDate,endDate)]\r\n"
			+ "- [playFrequency,(contentIds,groupIds,time,unit,startDate,endDate)]\r\n"
			+ "- [storageUsages,(selectedOrganizationIds)]\r\n"
			+ "- [popFileHistory,(searchMonth)]\r\n"
			+ "Finally, for \"playFrequency\", you need to specify the units for each time type. For example, the \"yesterday\" unit is \"Day\".", 
			authorizations = { @Authorization(value = "api_key") })
	@ApiImplicitParams({ @ApiImplicitParam(name = "exportType", value = "Export file type", required = true, dataType = "string", allowableValues = "EXCEL,PDF"),
						 @ApiImplicitParam(name = "locale", value = "Locale information", required = false, dataType = "string", allowableValues = "de,en,es,fr,it,ja,ko,pt,ru,sv,tr,ar,fa,pl,vi,zh_cn,zh_tw"),
						 @ApiImplicitParam(name = "body", value = "Resource for contents statistics export.", required = false, dataType = "V2StatisticsContentExportParam") })
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Download completed successfully.\n" 
	+ "The model below is not related to response.\n" 
	+ "(When download is complete, 'Code: 200' is transmitted without a response model)") })
	@PostMapping(value = "/contents/export", produces = MediaType.APPLICATION_JSON_VALUE)
	public ModelAndView contentExport(@RequestParam(value = "exportType", required = true) String exportType,
			@RequestParam(value = "locale", required = false) String locale,
			@Valid @RequestBody V2StatisticsContentExportParam body, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		logger.info("[REST_v2.0][STATISTICS][contentExport] export filtered content statistics");
		
		// The service's ModelAndView is returned as is for Spring MVC to render; unlike the list
		// endpoint, no ResponseBody wrapper or paging metadata is added.
		ModelAndView result =  v2StatisticsContentService.contentExport(exportType, body, request, response, locale);
		return result;
		
		
	}
}
