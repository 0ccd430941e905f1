/*
 * Exposes ruleset, play-rule (result) and condition operations as JSON REST endpoints, and every
 * handler hands the real work to the injected V2RulesetService. Most handlers then build a
 * ResponseBody envelope themselves, with apiVersion "2.0", a status string and, for single items,
 * the HTTP200 code and message. List handlers copy paging fields from a V2PageResource, and the
 * bulk delete and group-move handlers turn a non-empty fail list into an error status. The group
 * move and recycle-bin purge start from RestAPIUtil.successResponseBodyBuilder instead, and export
 * returns the service's ModelAndView directly. Update handlers write the path id into the body
 * before calling the service.
 */
package com.samsung.magicinfo.restapi.ruleset.controller;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.common.model.V2CommonIds;
import com.samsung.magicinfo.restapi.common.model.V2CommonResultResource;
import com.samsung.magicinfo.restapi.device.model.V2DownloadContentResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionPreview;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionPreviewFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ConditionResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2ResultResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetDeleteParam;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetListFilter;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetListResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetResource;
import com.samsung.magicinfo.restapi.ruleset.model.V2RulesetRestoreParam;
import com.samsung.magicinfo.restapi.ruleset.service.V2RulesetService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import edu.emory.mathcs.backport.java.util.Arrays;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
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
import org.springframework.web.servlet.ModelAndView;

@Api(value = "Ruleset Management System", description = "Operations pertaining to Ruleset in Ruleset Management System", tags = "Ruleset API Group")
@RestController
@RequestMapping("/restapi/v2.0/cms/rulesets")
@Validated
@ApiVersion(2.0)
public class V2RulesetController {

    /**
     * This is the only collaborator, and it holds all ruleset, result and condition logic. No
     * handler catches anything, so exceptions thrown by the service leave the handler as they are;
     * each handler declares throws Exception for this reason.
     */
    @Autowired
    V2RulesetService v2RulesetService;

    /**
     * The logger is keyed to the runtime class. Only the ruleset list, group move, export and
     * recycle-bin handlers write info lines, each tagged with a [REST_v2.0] prefix and the handler
     * name.
     */
    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    /* Ruleset Management List */
    @ApiOperation(value = "Search for content based on filters",
            notes = "It is designed so that you can search by using one or several filter items.\r\n" +
                    "When calling API, query rulesets from startIndex and return as many as pageSize.",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/filter", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2RulesetListResource>>> getRulesets(
            @Valid @RequestBody V2RulesetListFilter filter) throws Exception {
        logger.info("[REST_v2.0][Ruleset][getList] get Ruleset List by filter");

        // The service applies the filter, including its paging values, and returns one page.
        // totalCount is taken from getRecordsTotal and is separate from the number of items. For
        // example, with a record total of 45, a start index of 20 and a page size of 10, items
        // holds at most 10 entries while totalCount stays 45.
        V2PageResource<V2RulesetListResource> queriedList = v2RulesetService.getRulesets(filter);
        ResponseBody<List<V2RulesetListResource>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setTotalCount(queriedList.getRecordsTotal());
        responseBody.setStartIndex(queriedList.getStartIndex());
        responseBody.setPageSize(queriedList.getPageSize());
        responseBody.setItems(queriedList.getList());
        // Status is "Success" unconditionally here, because no fail list exists for a query; a
        // failure reaches the client only as an exception from the service.
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Get specific Ruleset information */
    @ApiOperation(value = "Get specific Ruleset information",
            notes = "Get information about specific Ruleset based on Ruleset ID",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rulesetId",
                    value = "Id of a specific Ruleset.",
                    required = true,
                    dataType = "string",
                    example = "94656F46-D6D1-454A-A08C-2250D367F615")
    })
    @GetMapping(value = "/{rulesetId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2RulesetResource>> getRuleset(@PathVariable String rulesetId) throws Exception {
        // The id goes straight from the path to the service with no format check. If the service
        // returns null for an unknown id, the client receives null items inside a "Success"
        // envelope.
        V2RulesetResource resource = v2RulesetService.getRuleset(rulesetId);
        ResponseBody<V2RulesetResource> responseBody = new ResponseBody<>();
        responseBody.setItems(resource);
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        // The code and message come from positions 0 and 2 of ExceptionCode.HTTP200, the same pair
        // that every single-item success response in this controller uses.
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* create Ruleset rules */
    @KPI
    @LogProperty(eventType = "Add Ruleset")
    @ApiOperation(value = "Create a Ruleset",
            notes = "Create a Ruleset. Only IPLAYER 1,2, SPLAYER 6,7 support Ruleset feature.",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2RulesetResource>> createRuleset(@RequestBody V2RulesetResource resource) throws Exception {
        // This body has no @Valid, so Spring does not enforce constraints declared on
        // V2RulesetResource for this call. The service gets the object exactly as deserialized,
        // and whatever it returns becomes the items of the response.
        V2RulesetResource newResource = v2RulesetService.createRuleset(resource);
        ResponseBody<V2RulesetResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        // totalCount is fixed at 1 because each call creates exactly one ruleset.
        responseBody.setTotalCount(1);
        responseBody.setItems(newResource);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Edit specific Ruleset information */
    @KPI
    @LogProperty(eventType = "Edit Ruleset")
    @ApiOperation(value = "Update Ruleset details",
            notes = "This API is a detailed edit and update function of the Ruleset.\r\n" +
                    "Only the values of the used parameters are changed. Remove everything else.",
            authorizations = @Authorization("api_key")
    )
    @PutMapping(value = "/{rulesetId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2RulesetResource>> updateRuleset(@PathVariable("rulesetId") String rulesetId, @RequestBody V2RulesetResource resource) throws Exception {
        // The path id overwrites any rulesetId in the body before the service sees it, so the URL
        // decides which ruleset changes. Without this step, the service would use whatever id the
        // body carried, possibly none.
        resource.setRulesetId(rulesetId);
        V2RulesetResource newResource = v2RulesetService.updateRuleset(resource);
        ResponseBody<V2RulesetResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(newResource);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* delete Ruleset information */
    @LogProperty(eventType = "Delete Ruleset")
    @ApiOperation(value = "Delete Rulesets in several ways",
            notes = "Integrate multiple delete functions.\n " +
                    "You can delete one or multiple rulesets. \n" +
                    "Available deleteMethod values are 'GO_TO_RECYCLEBIN’, " +
                    "'GO_TO_RECYCLEBIN_FORCE’, 'DELETE_PERMANENTLY’.",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/deleted-rulesets", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource>> deleteRulesets(@Valid @RequestBody V2RulesetDeleteParam resource, HttpServletRequest request) throws Exception {
        ResponseBody<V2CommonResultResource> responseBody = new ResponseBody<>();
        // A fresh result object is created up front so that items is never null. If deleteMethod
        // matches none of the three names, no service call is made and the method returns 200 with
        // this empty result. In that case the status is set only if the fail list is non-empty.
        V2CommonResultResource result = new V2CommonResultResource<>();
        HttpStatus status = HttpStatus.OK;
        // The service methods take String[], so the id list is copied into an array of exactly its
        // size. For three ids, the array has length 3.
        String[] rulesetIds = new String[resource.getRulesetIds().size()];
        // List.toArray fills and returns the given array when it is large enough, so this
        // reassignment keeps the same three-element array. An empty list yields a zero-length
        // array that is still passed to the chosen service method.
        rulesetIds = resource.getRulesetIds().toArray(rulesetIds);

        // Method names are compared case-insensitively, so "go_to_recyclebin" also selects this
        // branch. Here the service builds the whole result, including any fail list, and this
        // branch sets no status itself.
        if ("GO_TO_RECYCLEBIN".equalsIgnoreCase(resource.getDeleteMethod())) {
            result = v2RulesetService.gotoRecyclebin(rulesetIds);
        } else if ("GO_TO_RECYCLEBIN_FORCE".equalsIgnoreCase(resource.getDeleteMethod())) {
            // Only the forced recycle-bin move passes the caller's remote address to the service.
            // The service returns just the handled ids, which become the success list here;
            // nothing in this branch adds to the fail list.
            String[] delList = v2RulesetService.gotoRecyclebinForce(rulesetIds, request.getRemoteAddr());
            result.setSuccessList(Arrays.asList(delList));
            responseBody.setStatus("Success");
        } else if ("DELETE_PERMANENTLY".equalsIgnoreCase(resource.getDeleteMethod())) {
            // Permanent deletion has the same shape: the returned id array becomes the success
            // list, and the status is set to "Success" before the shared fail check below.
            String[] delList = v2RulesetService.deleteRulesetPermanently(rulesetIds);
            result.setSuccessList(Arrays.asList(delList));
            responseBody.setStatus("Success");
        }
        // A non-empty fail list overrides any earlier status. For example, if three ids are sent
        // and one lands in the fail list, the response is "Fail" with HTTP 400. The items still
        // carry the full result, so the client can see which ids went through.
        if (result.getFailList() != null && result.getFailList().size() > 0) {
            responseBody.setStatus("Fail");
            status = HttpStatus.BAD_REQUEST;
        }
        responseBody.setItems(result);
        // totalCount is the number of ids requested, not the number deleted; in the example above
        // it stays 3 even though one id failed.
        responseBody.setTotalCount(resource.getRulesetIds().size());
        responseBody.setApiVersion("2.0");
        return new ResponseEntity<>(responseBody, status);
    }

    /* restore Ruleset information */
    @LogProperty(eventType = "Restore Ruleset")
    @ApiOperation(value = "Restore deleted Ruleset from recycle-bin",
            notes = "Restore deleted Rulesets from recycle bin to default group.",
            authorizations = @Authorization("api_key")
    )
    @PutMapping(value = "/deleted-rulesets", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2RulesetResource>>> restoreRulesets(@RequestBody V2RulesetRestoreParam param) throws Exception {
        // The id list is converted to an array and passed with the target groupId taken from the
        // same body. A null rulesetIds list throws here, before the service is reached.
        List<V2RulesetResource> restoredList = v2RulesetService.restoreRulesets(param.getRulesetIds().toArray(new String[param.getRulesetIds().size()]), param.getGroupId());
        ResponseBody<List<V2RulesetResource>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        // totalCount is set to 1 no matter how many ids are restored, so the size of the items
        // list gives the actual count.
        responseBody.setTotalCount(1);
        responseBody.setItems(restoredList);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Result Management List */
    @ApiOperation(value = "Search for Play rules based on filters",
            notes = "It is designed so that you can search by using one or several filter-items. \r\n" +
                    "If send \"isPublic\" value as \"true\", it returns Play rule list of Rule Management. ",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/results/filter", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ResultResource>>> getResults(
            @Valid @RequestBody V2ResultListFilter filter) throws Exception {
        // This uses the same paging envelope as the ruleset list. According to the operation
        // notes, the isPublic flag in the filter chooses the shared Rule Management list; that
        // choice is made inside the service, not here.
        V2PageResource<V2ResultResource> queriedList = v2RulesetService.getResults(filter);
        ResponseBody<List<V2ResultResource>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setTotalCount(queriedList.getRecordsTotal());
        responseBody.setStartIndex(queriedList.getStartIndex());
        responseBody.setPageSize(queriedList.getPageSize());
        responseBody.setItems(queriedList.getList());
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Get specific Play rule detail information */
    @ApiOperation(value = "Get specific Play rule detail information",
            notes = "Get information of specific Play rule.",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resultId",
                    value = "Ids of multiple specific result.",
                    required = true,
                    dataType = "string",
                    example = "94656F46-D6D1-454A-A08C-2250D367F615")
    })
    @GetMapping(value = "/results/{resultId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ResultResource>> getResult(@PathVariable String resultId) throws Exception {
        // The result id passes straight through to the service. Unlike getRuleset, this response
        // sets no errorCode or errorMessage, only the version, items and status.
        V2ResultResource queriedItem = v2RulesetService.getResult(resultId);
        ResponseBody<V2ResultResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setItems(queriedItem);
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Create Play rules */
    @LogProperty(eventType = "Add Result")
    @ApiOperation(value = "Create a Play rule",
            notes = "Create a Play rule. \r\n" +
                    "If send \"isPublic\" value as \"true\", it will be uploaded on Play rule of Rule Management.",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/results", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ResultResource>> createResult(@RequestBody V2ResultResource resource) throws Exception {
        // There is no @Valid on this body, so the service receives the result as deserialized. Any
        // isPublic handling described in the operation notes happens inside the service.
        V2ResultResource newResource = v2RulesetService.createResult(resource);
        ResponseBody<V2ResultResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(newResource);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Edit specific Play rule information */
    @LogProperty(eventType = "Edit Result")
    @ApiOperation(value = "Update a Play rule",
            notes = "This API is a detailed edit and update function of the Play. \r\n" +
                    "Only the values of the used parameters are changed. Remove everything else.",
            authorizations = @Authorization("api_key")
    )
    @PutMapping(value = "/results/{resultId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ResultResource>> updateResult(@PathVariable String resultId, @RequestBody V2ResultResource resource) throws Exception {
        // The path resultId replaces any id in the body, so the URL alone selects the play rule to
        // update.
        resource.setResultId(resultId);
        V2ResultResource newResource = v2RulesetService.updateResult(resource);
        ResponseBody<V2ResultResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(newResource);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* delete Play rule information */
    @LogProperty(eventType = "Delete Result")
    @ApiOperation(value = "Delete Play rules",
            notes = "You can delete one or multiple Play rules.",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "resultId",
                    value = "Id List of specific result.",
                    required = true,
                    dataType = "string")
    })
    @PostMapping(value = "/results/deleted-results", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<String>>> deleteResults(@RequestBody List<String> resultIds) throws Exception {
        // The body is a bare JSON array of ids. Because @RequestBody is required by default,
        // Spring rejects a missing body before this method runs.
        ResponseBody<List<String>> responseBody = new ResponseBody<>();
        // The service returns the ids it deleted. The status is "Success" without checking how
        // many of the requested ids appear in that list, and totalCount stays 1.
        List<String> deletedIds = v2RulesetService.deleteResults(resultIds);
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(deletedIds);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Condition Management List */
    @ApiOperation(value = "Search for conditions based on filters",
            notes = "It is designed so that you can search by using one or several filter-items. \r\n" +
                    "If send \"isPublic\" value as \"true\", it returns Condition list of Rule Management. ",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/conditions/filter", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ConditionResource>>> getConditions(
            @Valid @RequestBody V2ConditionListFilter filter) throws Exception {
        // This uses the same paging envelope as the other list handlers: totalCount comes from the
        // page's record total, and items holds only the current page.
        V2PageResource<V2ConditionResource> queriedList = v2RulesetService.getConditions(filter);
        ResponseBody<List<V2ConditionResource>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setTotalCount(queriedList.getRecordsTotal());
        responseBody.setStartIndex(queriedList.getStartIndex());
        responseBody.setPageSize(queriedList.getPageSize());
        responseBody.setItems(queriedList.getList());
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Condition Rule Preview  */
    @ApiOperation(value = "Get Condition device preview list",
            notes = "This API returns device lists which meet each Condition. \r\n" +
                    "Only screen size, screen rotation, device name, device model name support Preview function. ",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/conditions/preview", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ConditionPreview>>> getConditionPreview(
            @Valid @RequestBody V2ConditionPreviewFilter filter) throws Exception {
        // The service finds the devices that meet each condition in the filter and returns them as
        // one page. The envelope copies the paging fields exactly as the list handlers do.
        V2PageResource<V2ConditionPreview> queriedList = v2RulesetService.getConditionPreview(filter);
        ResponseBody<List<V2ConditionPreview>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setTotalCount(queriedList.getRecordsTotal());
        responseBody.setStartIndex(queriedList.getStartIndex());
        responseBody.setPageSize(queriedList.getPageSize());
        responseBody.setItems(queriedList.getList());
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Get specific Condition detail information */
    @ApiOperation(value = "Get specific Condition rule detail information",
            notes = "Get information of specific Condition rule.",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "conditionId",
                    value = "Id of a specific condition.",
                    required = true,
                    dataType = "string",
                    example = "94656F46-D6D1-454A-A08C-2250D367F615")
    })
    @GetMapping(value = "/conditions/{conditionId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ConditionResource>> getCondition(
            @PathVariable String conditionId) throws Exception {
        // The condition id passes straight through. Like getResult, this response carries no
        // errorCode or errorMessage.
        V2ConditionResource queriedItem = v2RulesetService.getCondition(conditionId);
        ResponseBody<V2ConditionResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setItems(queriedItem);
        responseBody.setStatus("Success");
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Create Condition rules */
    @KPI
    @LogProperty(eventType = "Add Condition")
    @ApiOperation(value = "Create a Condition rule",
            notes = "Create a Condition rule\r\n" +
                    "If send \"isPublic\" value as \"true\", it will be uploaded on Condition rule of Rule Management.",
            authorizations = @Authorization("api_key"))
    @PostMapping(value = "/conditions", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ConditionResource>> createCondition(@RequestBody V2ConditionResource resource) throws Exception {
        // The condition is created as deserialized, without @Valid. The service's returned
        // resource is sent back with totalCount 1.
        V2ConditionResource newResource = v2RulesetService.createCondition(resource);
        ResponseBody<V2ConditionResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(newResource);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Edit Condition information */
    @KPI
    @LogProperty(eventType = "Edit Condition")
    @ApiOperation(value = "Update Condition rule",
            notes = "This API is a detailed edit and update function of the Condition rule. \r\n" +
                    "Only the values of the used parameters are changed. Remove everything else.",
            authorizations = @Authorization("api_key")
    )
    @PutMapping(value = "/conditions/{conditionId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2ConditionResource>> updateCondition(@PathVariable("conditionId") String conditionId, @RequestBody V2ConditionResource resource) throws Exception {
        // The path conditionId overwrites the body's id so that the URL decides which condition is
        // edited; the service sees only the overwritten value.
        resource.setConditionId(conditionId);
        V2ConditionResource newResource = v2RulesetService.updateCondition(resource);
        ResponseBody<V2ConditionResource> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(newResource);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* delete Condition information */
    @LogProperty(eventType = "Delete Condition")
    @ApiOperation(value = "Delete Condition rules",
            notes = "You can delete one or multiple Condition rules.",
            authorizations = @Authorization("api_key")
    )
    @PostMapping(value = "/conditions/deleted-conditions", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<String>>> deleteConditions(@NotNull @Valid @RequestBody List<String> conditionIds) throws Exception {
        // The class-level @Validated makes the @NotNull on this list take effect, so a null list
        // is rejected before the service is called. The service returns the deleted ids, and the
        // status is "Success" regardless of how many ids that list holds.
        List<String> deleted = v2RulesetService.deleteConditions(conditionIds);
        ResponseBody<List<String>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        responseBody.setTotalCount(1);
        responseBody.setItems(deleted);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Change group of Ruleset */
    @LogProperty(eventType = "Move Ruleset")
    @ApiOperation(value = "Change group of Rulesets",
            notes = "Move multiple Ruleset to one specified group.\r\n" +
                    "The multiple Ruleset Ids can be specified in an array-list",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupId",
                    value = "Id of specific group",
                    required = true,
                    dataType = "String")
    })
    @PostMapping(value = "/{groupId}/moved-rulesets", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource>> updateRulesetGroup(@NotNull @PathVariable(value = "groupId", required = true) Long groupId, @NotNull @RequestBody V2CommonIds resource, HttpServletRequest request) throws Exception {
        // groupId is bound as a Long, so a non-numeric path segment fails type conversion before
        // this line runs. The ids to move come from the body's V2CommonIds.
        logger.info("[REST_v2.0][Ruleset][updateRulesetGroup] Modify group of specific ruleset");

        // The service moves each listed ruleset into the group and reports the ids that succeeded
        // and failed in one result.
        V2CommonResultResource items = v2RulesetService.updateRulesetGroup(resource, groupId);
        // The builder starts from a success envelope around the result. The raw ResponseBody type
        // lets the builder's return value be used without a generic cast.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(items);
        HttpStatus status = HttpStatus.OK;
        // Any failed id turns the response into HTTP 500 with status "Fail", unlike
        // deleteRulesets, which uses 400 for the same situation.
        if (items.getFailList() != null && items.getFailList().size() > 0) {
            status = HttpStatus.INTERNAL_SERVER_ERROR;
            responseBody.setStatus("Fail");
        }
        // totalCount is the number of ids requested, so moving 5 rulesets where 2 fail still
        // reports 5.
        responseBody.setTotalCount(resource.getIds().size());

        // This log line is written for both outcomes and lists the requested ids.
        logger.info("[REST_v2.0][Ruleset][updateRulesetGroup][" + resource.getIds() + "] finish successfully.");
        return new ResponseEntity<>(responseBody, status);
    }

    /* Get Content List in Ruleset */
    @ApiOperation(value = "Get Content List of Ruleset",
            notes = "This API returns contents information which are included in specific Ruleset.",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rulesetId",
                    value = "Id of a specific Ruleset.",
                    required = true,
                    dataType = "string",
                    example = "94656F46-D6D1-454A-A08C-2250D367F615")
    })
    @GetMapping(value = "/{rulesetId}/contents", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2ResultResource.Content>>> getContentsInRuleset(@PathVariable String rulesetId)
            throws Exception {
        // Content is a type nested in V2ResultResource, so the service returns the content entries
        // of the ruleset's results directly. GET /{rulesetId}/contents shares its shape with
        // /{rulesetId}/{deviceId}; Spring prefers the pattern with the literal "contents" segment,
        // so a request using "contents" as a device id lands here.
        List<V2ResultResource.Content> resource = v2RulesetService.getContentsInRuleset(rulesetId);
        ResponseBody<List<V2ResultResource.Content>> responseBody = new ResponseBody<>();
        responseBody.setItems(resource);
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Ruleset Export */
    @ApiOperation(value = "Export Ruleset list using filters",
            notes = "Download a list of Ruleset as an Excel file based on a filter.\r\n" +
                    "To include only the values you want, set the tables you need as a filter.",
            authorizations = @Authorization("api_key"),
            tags = "Ruleset API Group")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "exportType",
                    value = "Export file type",
                    required = true,
                    dataType = "string",
                    defaultValue = "EXCEL")
    })
    @PostMapping(value = {"/filter/export"}, produces = MediaType.APPLICATION_JSON_VALUE)
    public ModelAndView export(@RequestParam(value = "exportType", required = true, defaultValue = "EXCEL") String exportType, @Valid @RequestBody V2RulesetListFilter filter, HttpServletResponse response) throws Exception {
        logger.info("[REST_v2.0][Ruleset][export] Get export of ruleset list.");
        // The export type, filter and servlet response all go to the service, and its ModelAndView
        // is returned unchanged. The controller builds no envelope and sets no status for this
        // route.
        ModelAndView result = v2RulesetService.export(exportType, filter, response);

        return result;
    }

    /* Get content download status in Ruleset */
    @ApiOperation(value = "Get Contents download status of Rulesets",
            notes = "This API returns content download progress and status of Rulesets",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rulesetId",
                    value = "Id of a specific Ruleset.",
                    required = true,
                    dataType = "string",
                    example = "94656F46-D6D1-454A-A08C-2250D367F615"),
            @ApiImplicitParam(name = "deviceId",
                    value = "Id of a specific device.",
                    required = true,
                    dataType = "string",
                    example = "98-83-89-7D-49-A7")
    })
    @GetMapping(value = "/{rulesetId}/{deviceId}", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<List<V2DownloadContentResource>>> getRulesetContentDownloadStatus(@PathVariable String rulesetId, @PathVariable String deviceId)
            throws Exception {
        // This two-variable route is chosen only when the second segment is not "contents",
        // because that literal segment takes precedence. Both ids pass to the service without
        // checks.
        List<V2DownloadContentResource> resource = v2RulesetService.getRulesetContentDownloadStatus(rulesetId, deviceId);
        // A raw ResponseBody is used here, so the list is accepted without a generic check. The
        // envelope fields match those of the other single-item successes.
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setItems(resource);
        responseBody.setApiVersion("2.0");
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

    /* Force delete All */
    @ApiOperation(value = "Empty the Ruleset recycle-bin",
            notes = "Delete all rulesets in recycle-bin.",
            authorizations = @Authorization("api_key")
    )
    @ApiImplicitParams({

    })
    @DeleteMapping(value = "/recycle-bin", produces = MediaType.APPLICATION_JSON_VALUE)
    public ResponseEntity<ResponseBody<V2CommonResultResource>> deleteAll() throws Exception {
        logger.info("[REST_v2.0][RULESET][deleteAll] empty recycle-bin");
        // The service purges every ruleset in the recycle bin and returns a common result with
        // success and fail lists.
        V2CommonResultResource result = v2RulesetService.deleteAll();
        // The success builder wraps the result, and HTTP 200 is returned even when the result's
        // fail list is non-empty, because this handler, unlike the group move, does not inspect
        // it.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        return new ResponseEntity<>(responseBody, HttpStatus.OK);
    }

}
