/*
 * Exposes the version 2.0 POP endpoints for listing zip files newer than an optional datetime,
 * downloading one zip file by name, and reporting the server's current time. Each handler hands
 * the lookup to V2PopService. It then either wraps the result in a success ResponseBody with HTTP
 * 200 or, for the download, streams the file bytes straight into the servlet response.
 */
package com.samsung.magicinfo.restapi.pop.controller;

import com.samsung.common.logger.LoggingManagerV2;
import com.samsung.common.model.ResponseBody;
import com.samsung.magicinfo.mvc.handler.ApiVersion;
import com.samsung.magicinfo.restapi.exception.RestExceptionCode;
import com.samsung.magicinfo.restapi.exception.RestServiceException;
import com.samsung.magicinfo.restapi.pop.model.V2MISDateTimeResource;
import com.samsung.magicinfo.restapi.pop.model.V2PopZipFileResource;
import com.samsung.magicinfo.restapi.pop.service.V2PopService;
import com.samsung.magicinfo.restapi.utils.RestAPIUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Validated
@RequestMapping("/restapi/v2.0/pop")
@ApiVersion(2.0)
public class V2POPController {

    private final Logger logger = LoggingManagerV2.getLogger(getClass());

    @Autowired
    V2PopService v2PopService;

    @GetMapping(value = "/files", produces = "application/json")
    public ResponseEntity<ResponseBody<List<V2PopZipFileResource>>> getPopZipFiles(
            @RequestParam(value = "datetime", required = false) String startDatetime
    ) throws Exception {
        // Logging
        logger.info("[REST_v2.0][POP] : getPopZipFiles.");

        // Get ZipFile Name/Meta information List
        List<V2PopZipFileResource> response = v2PopService.getPopZipFiles(startDatetime);
        // The whole list is passed along with the fixed arguments 1 and 100 and its own size.
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(response,1, 100, response.size());

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

    @GetMapping(value = "/files/{fileName}")
    public void getPopZipFile(@PathVariable(value = "fileName") String fileName,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws Exception {

        // Get ZipFile
        File file = v2PopService.getPopZipFile(fileName);

        // Stream the zip file to the response
        int read = 0;
        // Bytes are copied in 4096-byte chunks, so a 10,000-byte file takes three reads (4096,
        // 4096, 1808) before read returns -1.
        byte[] buffer = new byte[4096];
        // The servlet container looks up the media type from the file path, and it may be null
        // when the extension is unknown.
        String mediaType = request.getServletContext().getMimeType(file.getAbsolutePath());
        // This stream is opened outside the try-with-resources, so the finally block owns flushing
        // and closing it. A failed service lookup above has already thrown, so nothing reaches the
        // response in that case.
        OutputStream outs = new BufferedOutputStream(response.getOutputStream());

        try (InputStream isr = new BufferedInputStream(new FileInputStream(file))) {
            // Headers are set before the first byte is written, because once buffered output is
            // flushed the response is committed.
            response.setHeader("Content-Disposition",  "attachment; filename=\"" + file.getName() + "\"");
            response.setContentLength((int) file.length());
            response.setContentType(mediaType);
            while ((read = isr.read(buffer)) != -1) {
                outs.write(buffer, 0, read);
            }
        } catch (IOException ioe) {
            // Read or write failures become an internal server error, and the finally block still
            // runs.
            throw new RestServiceException(RestExceptionCode.INTERNAL_SERVER_ERROR);
        } finally {
            // Flush or close errors are only logged, so they do not replace an exception already
            // thrown from the try block.
            try {
                outs.flush();
                outs.close();
            }catch (Exception e){
                logger.error(e.getMessage());
            }
        }
    }

    @GetMapping(value = "/now", produces = "application/json")
    public ResponseEntity<ResponseBody<V2MISDateTimeResource>> getMISServerDateTime(
    ) throws Exception {
        // Logging
        logger.info("[REST_v2.0][POP] : get MIServer Current Datetime : getMISServerDateTime.");

        V2MISDateTimeResource response = v2PopService.getServerDateTime();
        ResponseBody responseBody = RestAPIUtil.successResponseBodyBuilder(response);

        return new ResponseEntity(responseBody, HttpStatus.OK);
    }

}
