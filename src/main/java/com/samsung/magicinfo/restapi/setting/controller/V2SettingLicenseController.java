/*
 * Exposes the server's license management as a versioned REST API: listing installed licenses,
 * validating keys, first, additional and free activations (online with a JSON company body,
 * offline with an uploaded key file), license return, issue histories, E2E license handling and
 * organization license allocation. Every handler follows one path: it logs, calls exactly one or
 * two methods on the injected V2SettingLicenseService, wraps the result in a ResponseBody and
 * returns it with HTTP 200. Bodies are built either through RestAPIUtil.successResponseBodyBuilder
 * or by setting API version, status, error code and message by hand. Beyond the injected service
 * and the logger the controller holds no state, and any exception from the service leaves the
 * handler before a body is returned.
 */
package com.samsung.magicinfo.restapi.setting.controller;

import com.samsung.common.exception.ExceptionCode;
import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.setup.entity.CompanyInfoEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseEntity;
import com.samsung.magicinfo.framework.setup.entity.SlmLicenseHistoryEntity;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.setting.model.V2BrandCodeResource;
import com.samsung.magicinfo.restapi.setting.model.V2OrgLicenseInfoResource;
import com.samsung.magicinfo.restapi.setting.model.V2SoldToCodeResource;
import com.samsung.magicinfo.restapi.setting.service.V2SettingLicenseService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;
import com.samsung.magicinfo.restapi.utils.V2PageResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import java.util.List;

import javax.validation.Valid;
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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@Api(value = "Setting Management System",
        description = "Operations pertaining to setting in Statistics Management System",
        tags = {"Setting API Group"})
@RestController
@RequestMapping("/restapi/v2.0/ems/settings/licenses")
@Validated
@ApiVersion(2.0)
public class V2SettingLicenseController {
    // Single collaborator for all business logic; each handler forwards its path variables,
    // parameters or bodies to it unchanged and only shapes the reply.
    @Autowired
    private V2SettingLicenseService v2SettingLicenseService;
    // Logger is resolved from the runtime class, so subclasses would log under their own name.
    private final Logger logger = LoggingManagerV2.getLogger(this.getClass());

    // Returns the installed license list; the service hands back a V2PageResource, and its list,
    // start index, page size and total record count are copied field by field into the response so
    // paging metadata reaches the client as the service computed it.
    @ApiOperation(
            value = "Get license information",
            notes = "Get licensed license list when entering license information.",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<List<SlmLicenseEntity>>> getLicenseList() throws Exception {
        this.logger.info("[REST][SETTING][getLicenses] Query License Information");
        V2PageResource<SlmLicenseEntity> list = this.v2SettingLicenseService.getLicenseList();
        // The builder receives the paging values separately from the list, so a client sees the
        // service's total count even if the list it got is only one page.
        ResponseBody<List<SlmLicenseEntity>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Checks a single key taken from the URL path and returns only the boolean the service
    // decides; a false result is still reported with HTTP 200, so clients must read the item value
    // rather than the status code.
    @ApiOperation(
            value = "Check License info ",
            notes = "Check function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = ""
    )})
    @GetMapping(
            value = {"/{licenseKey}/validation-check"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<Boolean>> checkLicense(@PathVariable(value = "licenseKey",required = true) String licenseKey) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][checkLicense] Check License is available");
        // The key is passed exactly as bound from the path segment, with no trimming or format
        // check in this controller.
        boolean result = this.v2SettingLicenseService.checkLicense(licenseKey);
        ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST_v2.0][SETTING][checkLicense] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Returns the hardware-unique key string produced by the service, wrapped in a success body;
    // the endpoint takes no input.
    @ApiOperation(
            value = "Check License info ",
            notes = "Check function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            value = {"/HWUniqueKey"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<String>> getHWUniqueKey() throws Exception {
        this.logger.info("[REST_v2.0][SETTING][getHWUniqueKey] Get HW unique Key");
        String result = this.v2SettingLicenseService.getHWUniqueKey();
        ResponseBody<String> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST_v2.0][SETTING][getHWUniqueKey] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // First activation over the network: the license key comes from the path and the company
    // details from a JSON body, and @Valid makes Spring reject a body that breaks the constraints
    // of CompanyInfoEntity before this method runs, so the service never sees an invalid company.
    @KPI
    @ApiOperation(
            value = "Online 1st-time activate License online",
            notes = "Online 1st-time activate license information.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    )})
    @PostMapping(
            value = {"/{licenseKey}/activations/on-line"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<Boolean>> firstActivationOnline(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey, @Valid @RequestBody CompanyInfoEntity company) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][firstActivationOnline] save activation online");
        // Both the key and the validated company object go to the service in one call; the boolean
        // it returns becomes the response item.
        boolean result = this.v2SettingLicenseService.firstActivationOnline(licenseKey, company);
        ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST_v2.0][SETTING][firstActivationOnline] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // First activation without network access: instead of company data the client uploads an
    // activation key file as the multipart part named file, and the handler accepts only
    // multipart/form-data requests.
    @KPI
    @ApiOperation(
            value = "1st-time activate License",
            notes = "1st-time activate license information.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    ), @ApiImplicitParam(
            name = "file",
            value = "Activation key file to upload",
            paramType = "form",
            dataType = "__file",
            required = false
    )})
    @PostMapping(
            value = {"/{licenseKey}/activations/off-line"},
            consumes = {"multipart/form-data"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<Boolean>> firstActivationOffline(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey, @NotNull @RequestPart(
            value = "file",
            required = true
    ) MultipartFile file) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][firstActivationOffline] save activation");
        boolean result = this.v2SettingLicenseService.firstActivationOffline(licenseKey, file);
        ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST_v2.0][SETTING][firstActivationOffline] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Pre-check for an additional activation of an existing key; like the other validation-check
    // endpoint it answers with a boolean item rather than an error status when the check fails.
    @ApiOperation(
            value = "Check Additional activation is available",
            notes = "Check Additional activation is available",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    )})
    @GetMapping(
            value = {"/{licenseKey}/additional-activations/validation-check"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<Boolean>> checkAdditionalActivation(@PathVariable(value = "licenseKey",required = true) String licenseKey) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][checkAdditionalActivaion] Check Additional activaion is available");
        boolean result = this.v2SettingLicenseService.checkAdditionalActivation(licenseKey);
        ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST_v2.0][SETTING][checkAdditionalActivaion] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Additional activation online is a PUT with no request body; the path key is the only input
    // forwarded to the service.
    @KPI
    @ApiOperation(
            value = "Additional activation",
            notes = "Additional activation",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    )})
    @PutMapping(
            value = {"/{licenseKey}/additional-activations/on-line"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<Boolean>> additionalActivationOnline(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][additionalActivationOnline] Get additional activation online");
        boolean result = this.v2SettingLicenseService.additionalActivationOnline(licenseKey);
        ResponseBody<Boolean> responseBody = RestAPIUtil.successResponseBodyBuilder(result);
        this.logger.info("[REST_v2.0][SETTING][additionalActivationOnline] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Offline counterpart of the additional activation: the key comes from the path and the
    // activation file from the required multipart part, and the boolean result is placed in a body
    // assembled by hand instead of through RestAPIUtil.
    @KPI
    @ApiOperation(
            value = "Additional activation",
            notes = "Additional activation",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    ), @ApiImplicitParam(
            name = "file",
            value = "Activation key file to upload",
            paramType = "form",
            dataType = "__file",
            required = true
    )})
    @PostMapping(
            value = {"/{licenseKey}/additional-activations/off-line"},
            consumes = {"multipart/form-data"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody> additionalActivationOffline(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey, @NotNull @RequestPart(
            value = "file",
            required = true
    ) MultipartFile file) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][additionalActivationOffline] Get additional activation online");
        // The raw ResponseBody is created before the service call; if the service throws, this
        // half-filled object is simply dropped and never returned.
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // The service result is stored only after the call returns, so items always holds the
        // actual activation outcome.
        boolean result = this.v2SettingLicenseService.additionalActivationOffline(licenseKey, file);
        responseBody.setItems(result);
        responseBody.setStatus("Success");
        // Error code and message are read from the first and third entries of
        // ExceptionCode.HTTP200, the same pair used by every hand-built body in this class.
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][additionalActivationOffline] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Returns a license: both the path key and the isConnected flag are forwarded, and the flag
    // stays a String here, so any interpretation of values such as true or false happens inside
    // the service.
    @KPI
    @ApiOperation(
            value = "Return license",
            notes = "Delete license function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    ), @ApiImplicitParam(
            name = "isConnected",
            value = "Check connection status.",
            required = true,
            dataType = "string",
            example = "false"
    )})
    @DeleteMapping(
            value = {"/{licenseKey}"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody> deleteLicense(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey, @RequestParam(value = "isConnected",required = true) String isConnected) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][deleteLicense] get all seting list");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // The service answers with a string rather than a boolean, and that string is what the
        // client receives as the response item.
        String licReturnKey = this.v2SettingLicenseService.deleteLicense(licenseKey, isConnected);
        responseBody.setItems(licReturnKey);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][deleteLicense] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Lists the free licenses currently available as plain strings; the total count is the size of
    // the returned list, so for three entries totalCount is 3, and the service must return a
    // non-null list for size() to succeed.
    @ApiOperation(
            value = "Get available freelicenses ",
            notes = "Get available freelicenses.",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            value = {"/available-free-licenses"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<List<String>>> getAvailableFreeLicense() throws Exception {
        this.logger.info("[REST][SETTING][getAvailableFreeLicense] Query get available free license");
        List<String> list = this.v2SettingLicenseService.getAvailableFreeLicense();
        ResponseBody<List<String>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setItems(list);
        // Here the total equals the list length because the service returns the full set at once,
        // unlike the paged history endpoints.
        responseBody.setTotalCount(list.size());
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Free license activation online, taking the path key and a JSON company body that @Valid
    // checks before the service is reached, mirroring firstActivationOnline but replying through a
    // hand-built body.
    @KPI
    @ApiOperation(
            value = "Online free license information verification",
            notes = "Save online free license function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @PostMapping(
            value = {"/{licenseKey}/free-activations/on-line"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody> freeActivationOnline(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey, @Valid @RequestBody CompanyInfoEntity company) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][freeActivationOnline] save Free License");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        boolean result = this.v2SettingLicenseService.freeActivationOnline(licenseKey, company);
        responseBody.setItems(result);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][freeActivationOnline] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Free license activation offline, taking the path key and a required multipart file part;
    // unlike the other offline endpoints this mapping declares no consumes type, yet the file
    // still has to arrive as a multipart part named file.
    @KPI
    @ApiOperation(
            value = "Free license information verification",
            notes = "Save free license function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = "01011N-FRDGVS-NCRI4K-T6OS"
    ), @ApiImplicitParam(
            name = "file",
            value = "Activation key file to upload",
            paramType = "form",
            dataType = "__file",
            required = true
    )})
    @PostMapping(
            value = {"/{licenseKey}/free-activations/off-line"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody> freeActivationOffline(@KPI("licenseKey") @PathVariable("licenseKey") String licenseKey, @NotNull @RequestPart(
            value = "file",
            required = true
    ) MultipartFile file) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][freeActivationOffline] save Free License");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // The key and the uploaded file go together to the service, whose boolean result becomes
        // the response item.
        boolean result = this.v2SettingLicenseService.freeActivationOffline(licenseKey, file);
        responseBody.setItems(result);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][freeActivationOffline] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Returns one page of license issue history; page is required and passed to the service
    // unchanged, while the total comes from a separate count query, so for 35 history rows any
    // page reports totalCount 35 however many rows that page holds.
    @ApiOperation(
            value = "Get license issued history",
            notes = "Get license issued history.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "page",
            value = "Get License History",
            required = true,
            dataType = "int",
            example = "1"
    )})
    @GetMapping(
            value = {"/issued-licenses"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<List<SlmLicenseHistoryEntity>>> getLicensesHistories(@RequestParam(value = "page",required = true) int page) throws Exception {
        this.logger.info("[REST][SETTING][getLicensesHistories] Query License issue history Information");
        // The count is fetched before the page itself; it is the overall number of history rows,
        // independent of the page argument.
        int cnt = this.v2SettingLicenseService.getLicensesHistoriesCnt();
        List<SlmLicenseHistoryEntity> list = this.v2SettingLicenseService.getLicensesHistories(page);
        ResponseBody<List<SlmLicenseHistoryEntity>> responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        responseBody.setItems(list);
        responseBody.setTotalCount(cnt);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Reads the stored company information used for E2E licensing; @ApiIgnore keeps this and the
    // other E2E endpoints out of the generated Swagger documentation while they stay reachable.
    @ApiOperation(
            value = "Get company info",
            notes = "Get company information.",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            value = {"/e2e/company-info"},
            produces = {"application/json"}
    )
    @ApiIgnore
    public ResponseEntity<ResponseBody<CompanyInfoEntity>> getCompanyInfo() throws Exception {
        this.logger.info("[REST_v2.0][SETTING][getCompanyInfo] get all seting list");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // Whatever the service returns, including null, is put into items without checks.
        CompanyInfoEntity company = this.v2SettingLicenseService.getCompanyInfo();
        responseBody.setItems(company);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][getCompanyInfo] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Saves company information from a JSON body; @Valid rejects a body violating
    // CompanyInfoEntity constraints before the service is called, and the boolean result is
    // returned as the item.
    @ApiOperation(
            value = "Save company info",
            notes = "Save company Info function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @PostMapping(
            value = {"/e2e/company-info"},
            produces = {"application/json"}
    )
    @ApiIgnore
    public ResponseEntity<ResponseBody> saveCompanyInfo(@Valid @RequestBody CompanyInfoEntity company) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][saveCompanyInfo] get all seting list");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        boolean result = this.v2SettingLicenseService.saveCompanyInfo(company);
        responseBody.setItems(result);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][saveCompanyInfo] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // E2E variant of the license list; it copies the service's V2PageResource paging fields into
    // the response exactly as getLicenseList does.
    @ApiOperation(
            value = "Display e2e license settings screen elements",
            notes = "E2E license settings function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            value = {"/e2e/licenses"},
            produces = {"application/json"}
    )
    @ApiIgnore
    public ResponseEntity<ResponseBody<List<SlmLicenseEntity>>> getE2ELicenseList() throws Exception {
        this.logger.info("[REST_v2.0][SETTING][getE2ELicenseList] get all seting list");
        V2PageResource<SlmLicenseEntity> list = this.v2SettingLicenseService.getE2ELicenseList();
        ResponseBody<List<SlmLicenseEntity>> responseBody = RestAPIUtil.successResponseBodyBuilder(list.getList(), list.getStartIndex(), list.getPageSize(), list.getRecordsTotal());
        this.logger.info("[REST_v2.0][SETTING][getE2ELicenseList] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Pages through E2E license issue history, optionally narrowed to one device; deviceId may be
    // absent and is then passed on as null, while startIndex is required.
    @ApiOperation(
            value = "Get E2E license issued history",
            notes = "Get E2E license issued history",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "deviceId",
            value = "deviceId",
            required = false,
            dataType = "String"
    ), @ApiImplicitParam(
            name = "startIndex",
            value = "Content query starting point.",
            required = true,
            dataType = "int"
    )})
    @GetMapping(
            value = {"/e2e/issued-licenses"},
            produces = {"application/json"}
    )
    @ApiIgnore
    public ResponseEntity<ResponseBody<List<SlmLicenseHistoryEntity>>> getE2ELicensesHistories(@RequestParam(value = "deviceId",required = false) String deviceId, @RequestParam("startIndex") int startIndex) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][getE2ELicensesHistories]");
        // The list and the count are both fetched with the same deviceId, so the total matches the
        // filter applied to the list.
        List<SlmLicenseHistoryEntity> list = this.v2SettingLicenseService.getE2ELicensesHistories(deviceId, startIndex);
        int totCnt = this.v2SettingLicenseService.getE2ELicensesHistoriesCnt(deviceId);
        // Start index and page size are sent as 0 and only the total count is meaningful; for
        // example a device with 12 history rows yields whatever slice the service returns from
        // startIndex with a total of 12.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(list, 0, 0, totCnt);
        this.logger.info("[REST_v2.0][CONTENTS][checkConvertibility] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Returns an E2E license identified only by the key in the URL path; the service's boolean
    // result becomes the item of a hand-built success body.
    @ApiOperation(
            value = "Return of E2E license",
            notes = "Delete E2E license function of license information.",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "licenseKey",
            value = "License key value.",
            required = true,
            dataType = "string",
            example = ""
    ), @ApiImplicitParam(
            name = "deviceId",
            value = "ID value of the device.",
            required = false,
            dataType = "string",
            example = ""
    )})
    @DeleteMapping(
            value = {"/e2e/{licenseKey}"},
            produces = {"application/json"}
    )
    @ApiIgnore
    public ResponseEntity<ResponseBody> deleteE2ELicense(@PathVariable String licenseKey) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][deleteE2ELicense] get all seting list");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // Nothing besides the path key reaches the service for this deletion.
        boolean result = this.v2SettingLicenseService.deleteE2ELicense(licenseKey);
        responseBody.setItems(result);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][deleteE2ELicense] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Moves an E2E license between devices; oldDeviceId and newDeviceId are both required request
    // parameters, so a request missing either is rejected during binding, and the service receives
    // just the two device IDs.
    @ApiOperation(
            value = "Swap license for E2E",
            notes = "Swap license for E2E",
            authorizations = {@Authorization("api_key")}
    )
    @ApiImplicitParams({@ApiImplicitParam(
            name = "oldDeviceId",
            value = "ID value of the device.",
            required = false,
            dataType = "string",
            example = ""
    ), @ApiImplicitParam(
            name = "newDeviceId",
            value = "ID value of the device.",
            required = false,
            dataType = "string",
            example = ""
    )})
    @PutMapping(
            value = {"/e2e/{licenseKey}"},
            produces = {"application/json"}
    )
    @ApiIgnore
    public ResponseEntity<ResponseBody> swapE2ELicense(@PathVariable String licenseKey, @RequestParam(value = "oldDeviceId",required = true) String oldDeviceId, @RequestParam(value = "newDeviceId",required = true) String newDeviceId) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][swapE2ELicense] Get additional activation online");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // The old device ID is passed first and the new one second; swapping the arguments would
        // reverse the direction of the move.
        boolean result = this.v2SettingLicenseService.swapE2ELicense(oldDeviceId, newDeviceId);
        responseBody.setItems(result);
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][swapE2ELicense] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Looks up sold-to codes for E2E, optionally filtered by the soldToCode parameter, which is
    // null when the client omits it.
    @ApiOperation(
            value = "Get soldToCode for E2E",
            notes = "Get SoldToCode for E2E",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            value = {"/e2e/sold-to-code"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<List<V2SoldToCodeResource>>> getSoldToCode(@RequestParam(value = "soldToCode", required = false) String soldToCode) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][swapE2ELicense] Get additional activation online");
        List<V2SoldToCodeResource> result = this.v2SettingLicenseService.getSoldToCode(soldToCode);
        // Start index and page size are passed as null because the result is not paged; the total
        // is the size of the returned list, so the service must not return null.
        ResponseBody<List<V2SoldToCodeResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, result.size());
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Fetches brand codes for E2E through a POST mapping that reads no body or parameters, then
    // reports the full list with its size as the total.
    @ApiOperation(
            value = "Get brandcode for E2E",
            notes = "Get brandcode for E2E",
            authorizations = {@Authorization("api_key")}
    )
    @PostMapping(
            value = {"/e2e/brand-code"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody<List<V2BrandCodeResource>>> getBrandCode() throws Exception {
        this.logger.info("[REST_v2.0][SETTING][getBrandCode] Get BrandCode For E2E");
        List<V2BrandCodeResource> result = this.v2SettingLicenseService.getBrandCode();
        // Same unpaged shape as the sold-to-code reply: null paging fields and a total equal to
        // the list length.
        ResponseBody<List<V2BrandCodeResource>> responseBody = RestAPIUtil.successResponseBodyBuilder(result, null, null, result.size());
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Returns how licenses are allocated to organizations as a list of V2OrgLicenseInfoResource,
    // with totalCount set to the number of entries returned.
    @ApiOperation(
            value = "Obtain the license information assigned to the organization.",
            notes = "Obtain the license information assigned to the organization.",
            authorizations = {@Authorization("api_key")}
    )
    @GetMapping(
            value = {"/organization"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody> getLicenseInfoAssignedToOrganization() throws Exception {
        this.logger.info("[REST_v2.0][SETTING][getLicenseInfoAssignedToOrganization]");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        // The list must be non-null because its size is read right after it is stored.
        List<V2OrgLicenseInfoResource> licenseInfoAssignedToOrganization = this.v2SettingLicenseService.getLicenseInfoAssignedToOrganization();
        responseBody.setItems(licenseInfoAssignedToOrganization);
        responseBody.setTotalCount(licenseInfoAssignedToOrganization.size());
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][getLicenseInfoAssignedToOrganization] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    // Replaces organization license allocations with the list sent in the JSON body; the service
    // reports success as a Boolean, which becomes the item.
    @ApiOperation(
            value = "Modify the license information assigned to the organization.",
            notes = "Modify the license information assigned to the organization.",
            authorizations = {@Authorization("api_key")}
    )
    @PutMapping(
            value = {"/organization"},
            produces = {"application/json"}
    )
    public ResponseEntity<ResponseBody> editLicenseInfoAssignedToOrganization(@RequestBody List<V2OrgLicenseInfoResource> licenseInfoAssignedToOrganization) throws Exception {
        this.logger.info("[REST_v2.0][SETTING][editLicenseInfoAssignedToOrganization]");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setApiVersion("2.0");
        Boolean b = this.v2SettingLicenseService.editLicenseInfoAssignedToOrganization(licenseInfoAssignedToOrganization);
        responseBody.setItems(b);
        // The total count echoes the number of entries the client submitted, not a count of rows
        // the service changed; sending four entries yields totalCount 4 whether the result is true
        // or false.
        responseBody.setTotalCount(licenseInfoAssignedToOrganization.size());
        responseBody.setStatus("Success");
        responseBody.setErrorCode(ExceptionCode.HTTP200[0]);
        responseBody.setErrorMessage(ExceptionCode.HTTP200[2]);
        this.logger.info("[REST_v2.0][SETTING][editLicenseInfoAssignedToOrganization] finish successfully.");
        return new ResponseEntity(responseBody, HttpStatus.OK);
    }
}
