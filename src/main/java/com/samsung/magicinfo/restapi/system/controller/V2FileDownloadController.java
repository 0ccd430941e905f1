/*
 * Exposes a GET endpoint for downloading a file named by a root directory key and a path, with an
 * optional device id, offset and save-as flag. Spring validates the parameters first. The call is
 * then logged and handed straight to the injected download service. That service receives the raw
 * request and response and so produces the reply itself, since the handler returns nothing. The
 * controller keeps no per-request state.
 */
package com.samsung.magicinfo.restapi.system.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.system.service.V2FileDownloadService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Authorization;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.DefaultValue;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = " APIs to Get System Information", description = "System Related API Group", tags = {
        "System API Group" })
@RestController
@RequestMapping(value = "/restapi/v2.0/sms/system")
@Validated
@ApiVersion(2.0)
public class V2FileDownloadController {

    // Field-injected by Spring, so it is null if the controller is built by hand, as in a plain
    // unit test.
    @Autowired
    private V2FileDownloadService v2FileDownloadService;

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    @ApiOperation(value = "Download file", notes = "Download file.", authorizations = {@Authorization(value = "api_key")})
    @ApiImplicitParams({
            // allowableValues only feeds the Swagger docs; the @Pattern regex on homeDir enforces
            // the same twenty keys and must match the whole value, so USER_HOME passes while
            // USER_HOME/sub or user_home fails.
            @ApiImplicitParam(name = "homeDir", required = true, dataType = "string", value = "Root directory type value", allowableValues = "PRODUCT_HOME, NOTICE_HOME, USER_HOME, IMAGE_HOME, SCHEDULE_HOME, CONTENTS_HOME,JNLP_HOME, JOBS_RESULT_HOME, ALARM_RULE_HOME, VWT_HOME, SOFTWARE_HOME, ADMIN_HOME,CAPTURE_DIR, REMOTE_JOB_RESULT, POP_REPORT, FACE_REPORT, COLLECTED_LOG, DIAGNOSIS_LFD,DIAGNOSIS_SERVER, LOGO_DIR"),
            @ApiImplicitParam(name = "filePath", required = true, dataType = "string", value = "Download file path"),
            @ApiImplicitParam(name = "deviceId", dataType = "string", required = false, value = "Id value of specific device"),
            @ApiImplicitParam(name = "fileOffset", dataType = "long", required = false, value = "File offset value"),
            @ApiImplicitParam(name = "isSaveAs", dataType = "boolean", required = false, value = "Save as check", defaultValue = "false")
    })
    @GetMapping(value = "/file-download", produces = "application/json")
    public void downloadFile(
            @Pattern(regexp = "PRODUCT_HOME|NOTICE_HOME|USER_HOME|IMAGE_HOME|SCHEDULE_HOME|CONTENTS_HOME|JNLP_HOME|JOBS_RESULT_HOME|ALARM_RULE_HOME|VWT_HOME|SOFTWARE_HOME|ADMIN_HOME|CAPTURE_DIR|REMOTE_JOB_RESULT|POP_REPORT|FACE_REPORT|COLLECTED_LOG|DIAGNOSIS_LFD|DIAGNOSIS_SERVER|LOGO_DIR",
                    message = "[homeDir] Not allowed homeDir value.")
            @NotNull @NotEmpty @RequestParam(value = "homeDir", required = true) String homeDir,
            @NotNull @NotEmpty @RequestParam(value = "filePath", required = true) String filePath,
            @Nullable @RequestParam(value = "deviceId", required = false) String deviceId,
            @Nullable @RequestParam(value = "fileOffset", required = false) Long fileOffset,
            @RequestParam(value = "isSaveAs", required = false, defaultValue = "false") @DefaultValue("false") boolean isSaveAs,
            HttpServletRequest req, HttpServletResponse res) throws Exception {
        logger.info("[REST_v2.0][SYSTEM][getMenu] Get specific menu information");
        // Arguments pass through unchanged: fileOffset stays null when omitted and isSaveAs is
        // false when omitted. The service must write the reply to res, because this handler
        // returns void.
        v2FileDownloadService.downloadFile(homeDir, filePath, deviceId, fileOffset, isSaveAs, req, res);
    }

}
