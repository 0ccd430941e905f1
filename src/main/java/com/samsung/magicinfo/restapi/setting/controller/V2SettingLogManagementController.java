/*
 * Serves the system-log and alarm-mail-history endpoints under /restapi/v2.0/ems/settings/logs:
 * filtered paged queries, a single-record lookup, exports and an attachment download. Each handler
 * writes an info line, passes its input to the injected V2SettingLogManagementService and, for the
 * query endpoints, wraps the returned V2PageResource or entity in a success ResponseBody through
 * RestAPIUtil with HTTP 200. The export and download handlers hand the raw servlet response to the
 * service, which produces the output itself. The class keeps no state beyond the injected service
 * and its logger, so calls can come in any order.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.setup.entity.NotificationHistoryEntity;
import com.samsung.magicinfo.framework.setup.entity.SystemLogEntity;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;
import com.samsung.magicinfo.restapi.setting.model.V2SettingLogFilter;
import com.samsung.magicinfo.restapi.setting.service.V2SettingLogManagementService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Setting Management System",
    description = "Operations pertaining to Setting in Setting Management System",
    tags = {"Setting API Group"})
@Validated
@RestController
@RequestMapping ( value = "/restapi/v2.0/ems/settings/logs" )
@ApiVersion(2.0)
public class V2SettingLogManagementController {

	// Field injection means this stays null if the class is built outside Spring. Every endpoint
	// in the class depends on it.
	@Autowired
	private V2SettingLogManagementService v2SettingLogManagementService;
	

	//log4j2
	private final Logger logger = LoggingManagerV2.getLogger(getClass());
	
    
    // POST is used so the whole V2SettingLogFilter can travel as a JSON body. @Valid without a
    // BindingResult means a body that breaks the filter's constraints is rejected by Spring before
    // this method runs.
    @ApiOperation(
            value = "System Log search with filter",
            notes = "Setting Log Record Criteria Query",
            authorizations = {@Authorization(value = "api_key")}
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filter", value = "Search filter for list of logs.", required = true, dataType = "V2SettingLogFilter")
        })
    @PostMapping(value = "/system-logs/filter", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<SystemLogEntity>>> getServerLogs(
        @Valid @RequestBody V2SettingLogFilter filter
    )
            throws Exception{
        
        logger.info("[REST][SETTING][getServerLogs] Log Infomation Search");
        
        // The returned list holds only the current page, while recordsTotal carries the overall
        // match count. For example, a page of 20 rows out of 45 matches reports 45, not 20.
        // startIndex and pageSize are copied back unchanged so the client can request the next
        // page.
        V2PageResource list = v2SettingLogManagementService.getServerLogs(filter);
        // getList() is cast without a check, so nothing here verifies that the elements really are
        // SystemLogEntity.
        ResponseBody<List<SystemLogEntity>> responseBody = RestAPIUtil
                .successResponseBodyBuilder(
                        (List<SystemLogEntity>) list.getList(),
                        list.getStartIndex(),
                        list.getPageSize(),
                        list.getRecordsTotal());
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // This takes the same filter body as the search endpoint, but the service writes the file
    // straight into the HttpServletResponse. With a void return and a response argument, Spring
    // treats the response as handled and adds no body of its own.
    @ApiOperation(
            value = "Export logs using filters",
            notes = "Download a list of logs as an Excel based on a filter."
                    ,
            authorizations = {@Authorization(value = "api_key")}
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "filter", value = "Export filter condition", required = true, dataType = "V2SettingLogFilter")
        })
    @PostMapping(value = "/system-logs/export", produces = MediaType.APPLICATION_JSON_VALUE)
    public void exportServerLog(
            @Valid @RequestBody V2SettingLogFilter filter,
            HttpServletResponse response )
            throws Exception{
        
        logger.info("[REST][SETTING][exportAlarmMailHistory] Export alarm mail logs");
        
        v2SettingLogManagementService.exportServerLog(filter, response);
    }

    
    // Paging and sorting arrive as query parameters rather than a body. startIndex and pageSize
    // must each be at least 1, so a request with 0 fails method validation and never reaches the
    // service.
    @ApiOperation(value = "Query notification history list", 
            notes = "Inquires the notification mail history.",
            authorizations = {@Authorization(value = "api_key") }                      
            )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startIndex", value = "Index of start page", required = true, dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "The number of lists to show.", required = true, dataType = "int"),
            @ApiImplicitParam(name = "searchText", value = "Search for name.", required = false, dataType = "string", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "id"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc")
    })
    @GetMapping(value = "/alarm-mail-logs", produces = MediaType.APPLICATION_JSON_VALUE )
    public ResponseEntity<ResponseBody<List<NotificationHistoryEntity>>> getNotificationHistoryList( 
            @RequestParam(value="startIndex", required = true)
            @Min(value = 1, message="Minimum value of startIndex is 1") final int startIndex,
            @RequestParam(value="pageSize", required = true)
            @Min(value = 1, message="Minimum value of pageSize is 1") final int pageSize,
            @RequestParam(value="searchText", required = false) final String searchText, 
            @RequestParam(value="sortColumn", required = false) final String sortColumn, 
            @RequestParam(value="sortOrder", required = false) final String sortOrder )
            throws Exception
    {
        logger.info("[REST][SETTING][getNotificationHistoryList] Query NotificationHistory List");
        
        // Every field is copied from the request as it stands, nulls included. Any default for
        // search text or sorting must come from beyond this method.
        V2ListQueryFilter filter = new V2ListQueryFilter();
        filter.setStartIndex(startIndex);
        filter.setPageSize(pageSize);
        filter.setSearchText(searchText);
        filter.setSortColumn(sortColumn);
        filter.setSortOrder(sortOrder);
        
        // This endpoint uses the same page-wrapping pattern as the system-log search. The list is
        // again cast unchecked to the entity type named in the response.
        V2PageResource list = v2SettingLogManagementService.getNotificationHistoryList(filter);
        ResponseBody<List<NotificationHistoryEntity>> responseBody = RestAPIUtil
                .successResponseBodyBuilder(
                        (List<NotificationHistoryEntity>) list.getList(),
                        list.getStartIndex(),
                        list.getPageSize(),
                        list.getRecordsTotal());
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // historyId is bound as a Long path variable, so a non-numeric segment fails type conversion
    // before this method is entered.
    @ApiOperation(value = "Query notification Detail", 
            notes = "Inquires the notification mail detail information.",
            authorizations = {@Authorization(value = "api_key") }            
            )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "historyId", value = "Get a historyId from the alarm mail log list and search for a specific history", required = true, dataType = "Long"),
    })
    @GetMapping(value = "/alarm-mail-logs/{historyId}", produces = MediaType.APPLICATION_JSON_VALUE )
    public ResponseEntity<ResponseBody<NotificationHistoryEntity>> getNotificationInformation( 
        @PathVariable(value = "historyId") final Long historyId
    )
            throws Exception{
        
        logger.info("[REST][SETTING][getNotificationInformation] Query Notification Information");
        
        // The entity is wrapped as returned, with no null check at this level.
        NotificationHistoryEntity resource = v2SettingLogManagementService.getNotificationInformation(historyId);
        
        ResponseBody<NotificationHistoryEntity> responseBody = 
                RestAPIUtil.successResponseBodyBuilder(resource);
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    // GET /alarm-mail-logs/export shares its prefix with /alarm-mail-logs/{historyId}. Spring
    // prefers the literal pattern, so "export" reaches this handler and is never parsed as an id.
    // No paging parameters are passed to the service, and the same null-when-omitted rule applies
    // to the three filters.
    @ApiOperation(
            value = "Export alarm mail logs using filters",
            notes = "Download a list of alarm mail logs as an Excel file based on a filter.",
            authorizations = {@Authorization(value = "api_key")}
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchText", value = "Search for name.", required = false, dataType = "string", defaultValue = ""),
            @ApiImplicitParam(name = "sortColumn", value = "Sort by column name.", required = false, dataType = "string", defaultValue = "id"),
            @ApiImplicitParam(name = "sortOrder", value = "Sort by order.", required = false, dataType = "string", defaultValue = "desc")
    })
    @GetMapping(value = "/alarm-mail-logs/export", produces = MediaType.APPLICATION_JSON_VALUE )
    public void exportAlarmMailHistory(
            @RequestParam(value="searchText", required = false) final String searchText, 
            @RequestParam(value="sortColumn", required = false) final String sortColumn, 
            @RequestParam(value="sortOrder", required = false) final String sortOrder, 
            HttpServletResponse response )
            throws Exception{
        
        logger.info("[REST][SETTING][exportAlarmMailHistory] Export alarm mail logs");
        
        v2SettingLogManagementService.exportAlarmMailHistory(searchText, sortColumn, sortOrder, response);
    }
    
    // The suppression covers the raw ResponseBody type used in the signature and body. The service
    // receives both the request and the response and writes the attachment itself.
    @SuppressWarnings("rawtypes")
    @ApiOperation(value = "Download alarm mail attached files",
            notes = "Download alarm mail attached files",
            authorizations = {@Authorization(value = "api_key")} )
    @ApiImplicitParams({
        @ApiImplicitParam(name = "historyId", value = "Get a historyId from the alarm mail log list and download attached files", required = true, dataType = "Long")
    })
    @PostMapping(value = "/alarm-mail-logs/{historyId}/attached-files/download",
        produces = MediaType.APPLICATION_JSON_VALUE )

    public ResponseEntity<ResponseBody> downloadMailAttachedFile( 
            @PathVariable(value="historyId") final Long historyId,
            final HttpServletRequest request,
            final HttpServletResponse response )
    		throws Exception{
        
        //log4j2 
        logger.info("[REST_v2.0][SETTING][mailAttachedFileDownload] This function mailAttachedFileDownload");
        
        // The body is created before the download but only filled in afterwards. If the service
        // throws, the exception propagates and no success status is set.
        ResponseBody responseBody = new ResponseBody();
        v2SettingLogManagementService.downloadMailAttachedFile(historyId, request, response);
        
        // Version and status are set by hand here instead of through RestAPIUtil, so no data field
        // is filled.
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        

        logger.info("[REST_v2.0][CONTENTS][contentDownload] finish successfully.");
        
        return new ResponseEntity<>(responseBody, HttpStatus.OK);            
   }    
    
}
